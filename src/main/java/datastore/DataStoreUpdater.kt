/*
 * Runs a suspend transform on a shared cached value while holding a coroutine mutex. It persists
 * and caches the result only when it differs, and fails once the shared flag is set.
 */
package datastore

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class DataStoreUpdater(
    private val lock: Mutex,
    private val initializeLock: Ref.BooleanRef,
    private val currentValue: Ref.ObjectRef<Any?>,
    private val store: DataStoreRegistry,
) {

    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        lock.lock()
        try {
            if (initializeLock.element) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val newValue = transform(currentValue.element)
            if (newValue != currentValue.element) {
                // Writing before assigning means a throwing write leaves the cached value
                // unchanged, and the finally block still releases the mutex.
                store.writeData(newValue)
                currentValue.element = newValue
            }
            return currentValue.element
        } finally {
            lock.unlock()
        }
    }
}
