/*
 * Derives a chip's lookup key from its name for ChipScorer. Every kind, 29 included, takes the
 * last whitespace-separated word; for example "Chip X 100" gives "100".
 */
package app.scoring;

import app.benchmark.ChipScorer;

/** Chip scorers picked by kind. 29: Qualcomm, by the last word, e.g. "SM8250" in "Qualcomm Technologies, Inc SM8250". */
public final class SwitchScorer extends ChipScorer {
    public final int kind;

    public SwitchScorer(int kind) {
        this.kind = kind;
    }

    @Override
    protected String key(String chipName) {
        switch (this.kind) {
            case 29:
            default:
                // trim keeps an all-blank name from splitting into an empty array, so words always
                // has at least one element.
                String[] words = chipName.trim().split("\\s+");
                return words[words.length - 1];
        }
    }
}
