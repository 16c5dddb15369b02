/*
 * Holds the chip score table that ChipScorer searches by name, and keeps the detected CPU and GPU
 * names in static fields shared across the app.
 */
package app.benchmark;

import java.util.ArrayList;

/**
 * A chip and its benchmark score (0 to 100), and what the device benchmark found. The score table
 * the app shipped is not in this tree: cpuTable starts empty, so an unlisted chip scores 0.
 */
public final class ChipInfo {
    /**
     * The table is static and mutable, so whatever fills it changes the results of every scorer.
     */
    public static final ArrayList<ChipInfo> cpuTable = new ArrayList<>();
    public static String cpuName;
    public static String gpuName;

    public final String name;
    public final double score;

    public ChipInfo(String name, double score) {
        this.name = name;
        this.score = score;
    }
}
