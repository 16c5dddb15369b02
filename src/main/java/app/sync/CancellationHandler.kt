package app.sync

/**
 * Cancellation handler for a waiter of a lock.
 *
 * - Mode 0: releases the lock for the waiter's owner
 * - Any other mode: stores the waiter's owner in the lock first, then releases it
 */
class CancellationHandler(
    @JvmField val lock: OwnedLock,
    @JvmField val waiter: Waiter,
    @JvmField val mode: Int
) : (Throwable) -> Unit {

    override fun invoke(cause: Throwable) {
        // Mode 0 unlocks with whatever owner the lock already holds; other modes overwrite that
        // owner first.
        when (mode) {
            0 -> lock.unlock(waiter.owner)
            else -> {
                // The waiter's owner is stored before unlocking, so unlock runs with that owner
                // already recorded in the lock.
                OwnedLock.ownerUpdater.set(lock, waiter.owner)
                lock.unlock(waiter.owner)
            }
        }
    }
}
