package app.memory;

import android.os.Debug;

/** The private memory of this process, in MB, from its memory info (the performance log, Android 8.1 on). */
public final class MemoryStats {
    private MemoryStats() {
    }

    /**
     * Only the first entry is read, and a null or empty array, or a null first entry, gives 0.0.
     */
    public static double totalPrivateMemory(Debug.MemoryInfo[] infos) {
        if (infos == null || infos.length == 0 || infos[0] == null) return 0.0;
        // Dirty and clean private pages are counted in kilobytes, so dividing by 1024 gives
        // megabytes: 51200 + 10240 kB gives 60.0.
        return (infos[0].getTotalPrivateDirty() + infos[0].getTotalPrivateClean()) / 1024.0;
    }
}
