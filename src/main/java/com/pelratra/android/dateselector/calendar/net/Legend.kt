package com.pelratra.android.dateselector.calendar.net

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The heat map response's "legend" object; nothing in the app reads its contents.
 */
@Parcelize
class Legend : Parcelable
