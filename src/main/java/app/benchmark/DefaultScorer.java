package app.benchmark;

/** Scores a chip by the name the system reports, as it is. */
public final class DefaultScorer extends ChipScorer {
}
