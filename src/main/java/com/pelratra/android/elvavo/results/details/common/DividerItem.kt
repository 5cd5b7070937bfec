package com.pelratra.android.elvavo.results.details.common

/**
 * A divider row in a provider list, placed after the item it separates from the rows below.
 */
class DividerItem
