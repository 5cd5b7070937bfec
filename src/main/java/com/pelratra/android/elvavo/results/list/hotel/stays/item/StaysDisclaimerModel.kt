/*
 * Holds the data for a disclaimer banner: a string resource, a read-more URL and the movement
 * method that makes links in the text respond to taps. disclaimerText starts empty and is filled
 * by the view holder.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import search.results2.SearchResultItem

class StaysDisclaimerModel(
    val bannerSpannableResId: Int,
    val readMoreURL: String,
    val linkMovementMethod: MovementMethod = LinkMovementMethod.getInstance()
) : SearchResultItem {

    val disclaimerText: LiveData<CharSequence> = MutableLiveData<CharSequence>("")

}
