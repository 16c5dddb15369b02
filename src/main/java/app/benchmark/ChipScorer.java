/*
 * Looks a chip up in ChipInfo.cpuTable by a key that subclasses derive from the reported name, and
 * returns its score or 0.
 */
package app.benchmark;

/** Scores a chip (0 to 100) by its entry in ChipInfo.cpuTable; each vendor names chips its way. */
public abstract class ChipScorer {
    public double score(String chipName) {
        if (chipName == null) {
            return 0.0d;
        }
        String key = key(chipName);
        for (ChipInfo chip : ChipInfo.cpuTable) {
            // Matching ignores case and stops at the first equal entry, so a duplicate name later
            // in the table is never used.
            if (chip.name.equalsIgnoreCase(key)) {
                return chip.score;
            }
        }
        return 0.0d;
    }

    /** The table name of a chip, from the name the system reports. */
    protected String key(String chipName) {
        return chipName.trim();
    }
}
