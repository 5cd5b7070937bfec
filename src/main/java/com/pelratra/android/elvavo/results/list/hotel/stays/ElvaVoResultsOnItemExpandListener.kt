package com.pelratra.android.elvavo.results.list.hotel.stays

/**
 * Told when a row of the streaming results list expands; the list view model's base takes one.
 */
interface ElvaVoResultsOnItemExpandListener
