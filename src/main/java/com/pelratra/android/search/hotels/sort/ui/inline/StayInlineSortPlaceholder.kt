/*
 * Declares an empty internal class with no members or behaviour.
 */
package com.pelratra.android.search.hotels.sort.ui.inline

internal class StayInlineSortPlaceholder
