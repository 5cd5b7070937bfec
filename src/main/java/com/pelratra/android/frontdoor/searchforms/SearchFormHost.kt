package com.pelratra.android.frontdoor.searchforms

import android.view.View

/**
 * A screen holding a search form: the results screen's opening transition starts from its
 * transition target, null when it has no view.
 */
interface SearchFormHost {
    val transitionTarget: View?
}
