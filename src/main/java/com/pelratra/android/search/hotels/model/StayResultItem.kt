/*
 * Marks stay results as items of the shared search results list.
 */
package com.pelratra.android.search.hotels.model

import search.results2.SearchResultItem

interface StayResultItem : SearchResultItem
