/*
 * Root of history items: every item counts as valid unless a subclass overrides isValid, and each
 * subclass decides expiry.
 */
package com.pelratra.android.account.history.model;

public abstract class SearchHistoryItem {

    public boolean isValid() {
        return true;
    }

    public abstract boolean isExpired();

}
