/*
 * Copies the elements of a Collection into an object array by walking its iterator, using the
 * reported size only as the starting capacity. Both methods share one growth rule and end by
 * trimming the array to the number of elements actually read. a builds its own array, while b
 * fills the caller's array when it is large enough.
 */
package kotlin.jvm.internal

import java.util.Arrays

/**
 * Collection-to-Array conversion utilities.
 *
 * The result array grows if the collection yields more elements than its size reported.
 */
object e_2 {
    /**
     * A shared empty array that a returns for empty input, so every such call gets the same
     * instance.
     */
    @JvmField
    val a: Array<Any?> = arrayOfNulls(size = 0)

    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        var result: Array<Any?> = a
        // A reported size of 0 returns the shared empty array even if the iterator would yield
        // elements.
        if (size != 0) {
            val it: Iterator<*> = collection.iterator()
            if (it.hasNext()) {
                result = arrayOfNulls(size = size)
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = it.next()
                    if (next >= result.size) {
                        if (!it.hasNext()) {
                            return result
                        }
                        // Grow by half, capped near Int.MAX_VALUE
                        var newSize = ((next * 3) + 1) ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = Arrays.copyOf(result, newSize)
                    } else if (!it.hasNext()) {
                        result = Arrays.copyOf(result, next)
                        return result
                    }
                    i = next
                }
            }
        }
        return result
    }

    @JvmStatic
    fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        var i = 0
        if (size == 0) {
            if (array.size > 0) {
                // A null in the first slot marks that no elements were written into the caller's
                // array.
                array[0] = null
            }
        } else {
            val it: Iterator<*> = collection.iterator()
            if (it.hasNext()) {
                // A caller array that is too small is replaced by a new one with the same
                // component type, so the result's runtime type matches the argument.
                var copyOf: Array<Any?> = if (size <= array.size) {
                    array
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>)
                }
                while (true) {
                    val next = i + 1
                    copyOf[i] = it.next()
                    if (next >= copyOf.size) {
                        if (!it.hasNext()) {
                            return copyOf
                        }
                        // Grow by half, capped near Int.MAX_VALUE
                        var newSize = ((next * 3) + 1) ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        copyOf = Arrays.copyOf(copyOf, newSize)
                    } else if (!it.hasNext()) {
                        // When the caller's array is reused and not full, the slot after the last
                        // element is set to null and the array is returned without copying, but
                        // after any growth copyOf is a new array and gets trimmed instead.
                        if (copyOf === array) {
                            array[next] = null
                            return array
                        }
                        return Arrays.copyOf(copyOf, next)
                    }
                    i = next
                }
            }
            // Reached when the size is non-zero but the iterator yields nothing.
            if (array.size > 0) {
                array[0] = null
            }
        }
        return array
    }
}
