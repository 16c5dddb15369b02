package app.sync

/**
 * CreateSegment — segment factory
 *
 * Reference to createSegment: builds the semaphore segment that follows the given one.
 */
object CreateSegment : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    /**
     * Creates a new segment with the given id after [prevSegment].
     */
    override fun invoke(id: Long, prevSegment: SemaphoreSegment): SemaphoreSegment {
        // Every segment built here gets 0 as its third argument, whatever the id.
        return SemaphoreSegment(id, prevSegment, 0)
    }
}
