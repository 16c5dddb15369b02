package app.leaderboard;

/**
 * A deferred refresh of the Top-up screen's profile (DeferredActionRunnable kind 3 runs
 * profile.refreshProfileInfo()).
 */
public final class ProfileRefreshTask {
    public final ProfileFragment profile;

    public ProfileRefreshTask(ProfileFragment profile) {
        this.profile = profile;
    }
}
