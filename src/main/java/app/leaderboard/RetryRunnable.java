/*
 * Runnable that reloads levels in the given LevelsFragment for the stored position. Every
 * caseIndex value leads to the same loadLevels(position) call.
 */
package app.leaderboard;

public final class RetryRunnable implements Runnable {
    public final LevelsFragment levelsFragment;
    public final int position;
    public final int caseIndex;

    public RetryRunnable(LevelsFragment levelsFragment, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.levelsFragment = levelsFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (caseIndex)
        {
            case 0:
                final int DEFAULT_INDEX = LevelsFragment.DEFAULT_INDEX;
                levelsFragment.loadLevels(position);
                break;
            default:
                final int DEFAULT_INDEX2 = LevelsFragment.DEFAULT_INDEX;
                levelsFragment.loadLevels(position);
                break;
        }
    }
}
