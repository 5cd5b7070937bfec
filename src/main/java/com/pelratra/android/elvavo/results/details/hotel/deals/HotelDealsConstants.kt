/*
 * Keeps a file-private tag string for the member deals popup.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

private const val TAG_MEMBER_DEALS_POPUP = "ExplodedHotelDealsFragment.TAG_MEMBER_DEALS_POPUP"
