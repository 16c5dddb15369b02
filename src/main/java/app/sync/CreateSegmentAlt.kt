package app.sync

/**
 * CreateSegmentAlt — segment factory
 *
 * Creates a single segment in the semaphore's linked list of segments.
 */
object CreateSegmentAlt : Function2<Long, SemaphoreSegment, SemaphoreSegment> {
    /**
     * Create a new SemaphoreSegment with given id and previous segment.
     *
     * @param id segment id
     * @param prevSegment the segment this one follows
     * @return the new SemaphoreSegment
     */
    override fun invoke(id: Long, prevSegment: SemaphoreSegment): SemaphoreSegment {
        // Builds the same segment as CreateSegment: the given id, the given predecessor, and 0 as
        // the third argument.
        return SemaphoreSegment(id, prevSegment, 0)
    }
}
