/*
 * Holds one composable header per admin list section: tools, actions and options. Each header
 * renders AdminHeader with a fixed string resource. Because each header is a stored val rather
 * than a function, callers pass the same lambda instance every time they add that header to a lazy
 * list.
 */
package com.pelratra.android.admin.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import resources.R

// Section header content for the admin overview list.
internal object AdminOverviewComposables {

    internal val toolsHeader: @Composable LazyItemScope.() -> Unit = { AdminHeader(R.string.ADMIN_MODE_TITLE_TOOLS) }

    internal val actionsHeader: @Composable LazyItemScope.() -> Unit = { AdminHeader(R.string.ADMIN_MODE_TITLE_ACTIONS) }

    internal val optionsHeader: @Composable LazyItemScope.() -> Unit = { AdminHeader(R.string.ADMIN_MODE_TITLE_OPTIONS) }
}
