package com.pelratra.android.elvavo.results.list.hotel.viewmodel

import android.view.View

/**
 * UI representation of a badge state.
 *
 * @property visibility view visibility of the badge, View.GONE by default
 * @property title badge title, if any
 */
class BadgeUiState(val visibility: Int = View.GONE, val title: String? = null)
