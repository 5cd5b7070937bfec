/*
 * Declares a Parcelable range whose label and description are resolved against an Android Context.
 */
package com.pelratra.android.serverproperties

import android.content.Context
import android.os.Parcelable

interface AbstractPTCRange : Parcelable {

    fun label(context: Context): CharSequence

    fun description(context: Context): CharSequence

}
