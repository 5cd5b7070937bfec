/*
 * Lists the phases of a hotel search; each constant carries five fixed flags exposed through
 * getters.
 */
package com.pelratra.android.search.hotels.model;

public enum SearchState {
    /**
     * The flags are, in order: repoll on user update, allows refresh, in progress, allows response
     * reuse, and refresh on server preferences update. Only the two expired states forbid response
     * reuse, and only SEARCH_FINISHED needs a refresh on server preference updates.
     */
    IDLE(false, false, false, true, false),
    SEARCH_REQUESTED(true, false, true, true, false),
    SEARCH_FIRST_PHASE_FINISHED(true, false, true, true, false),
    SEARCH_FINISHED(true, true, false, true, true),
    SEARCH_EXPIRED(true, true, false, false, false),
    SEARCH_CLIENT_EXPIRED(true, true, false, false, false),
    REPOLL_REQUESTED(true, false, true, true, false);

    private final boolean stateThatRequiresRepollOnUserUpdate;
    private final boolean stateThatAllowsRefresh;
    private final boolean stateThatIsInProgress;
    private final boolean stateThatAllowsResponseReuse;
    private final boolean stateThatRequiresRefreshOnServerPreferencesUpdate;

    /**
     * The first parameter feeds stateThatRequiresRepollOnUserUpdate despite its shorter name.
     */
    SearchState(boolean stateThatRequiresRepoll, boolean stateThatAllowsRefresh, boolean stateThatIsInProgress, boolean stateThatAllowsResponseReuse, boolean stateThatRequiresRefreshOnServerPreferencesUpdate) {
        this.stateThatRequiresRepollOnUserUpdate = stateThatRequiresRepoll;
        this.stateThatAllowsRefresh = stateThatAllowsRefresh;
        this.stateThatIsInProgress = stateThatIsInProgress;
        this.stateThatAllowsResponseReuse = stateThatAllowsResponseReuse;
        this.stateThatRequiresRefreshOnServerPreferencesUpdate = stateThatRequiresRefreshOnServerPreferencesUpdate;
    }

    public boolean isStateThatAllowsRefresh() {
        return stateThatAllowsRefresh;
    }

    public boolean isStateThatAllowsResponseReuse() {
        return stateThatAllowsResponseReuse;
    }

    public boolean isStateThatIsInProgress() {
        return stateThatIsInProgress;
    }

    public boolean isStateThatRequiresRefreshOnServerPreferencesUpdate() {
        return stateThatRequiresRefreshOnServerPreferencesUpdate;
    }

    public boolean isStateThatRequiresRepollOnUserUpdate() {
        return stateThatRequiresRepollOnUserUpdate;
    }

}
