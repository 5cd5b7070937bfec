package com.pelratra.android.elvavo.results.list.common

import androidx.lifecycle.LiveData

/** For implementors to communicate whether the saved text badge be shown. */
interface SavedTextBadgeProvider {
    /**
     * Nullable, so callers must handle an implementor that provides no LiveData.
     */
    val savedTextBadgeVisible: LiveData<Boolean>?
}
