package com.pelratra.android.elvavo.results.list.hotel.stays

/**
 * What the results list runs after an expanded row is displayed; the list view model's base
 * takes one (or none).
 */
interface PostDisplayOnItemExpandedRunnable
