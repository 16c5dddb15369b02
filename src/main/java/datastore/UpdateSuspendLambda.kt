/*
 * Defers a suspend call of block with the captured value until invoke.
 */
package datastore

internal class UpdateSuspendLambda(
    private val block: suspend (Any?) -> Any?,
    private val value: Any?,
) {
    suspend fun invoke(): Any? {
        return block.invoke(value)
    }
}
