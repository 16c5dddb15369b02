/*
 * Empty interface with no methods; LeaderboardAdapter2 stores an implementation of it as its
 * listener.
 */
package app.adapters;

public interface AgencyItemListener {
}
