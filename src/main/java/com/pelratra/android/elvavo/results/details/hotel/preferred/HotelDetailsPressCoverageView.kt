/*
 * Shows a hotel's press coverage by binding a HotelDetailsPressCoverageViewModel to the view's
 * inflated layout. A caller passes a HotelModularResponse to readModularResponse, which builds a
 * new view model and sets it on both the field and the binding. When state is saved, the current
 * view model is packed into a SavedState parcel next to the superclass state. On restore it is
 * read back and rebound, so the content returns without a new response.
 */
package com.pelratra.android.elvavo.results.details.hotel.preferred

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.f_2
import com.cf.flightsearch.R
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.core.iris.k_2
import com.pelratra.android.d1.qr
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import k.b.c.c.b_2

class HotelDetailsPressCoverageView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), k.b.c.c.a {

    private val binding: qr = f_2.h(LayoutInflater.from(context), R.layout.elvavo_hotels_details_press_coverage_layout, this, true) as qr
    private var viewModel: HotelDetailsPressCoverageViewModel? = null

    // Resolved lazily from the Koin scope on first access
    private val applicationSettings: com.pelratra.android.core.t.a by lazy(k.b.g.a.a_4.b()) {
        val component: k.b.c.c.a = this
        val scope = if (component is b_2) component.a() else component.getKoin().e().i()
        scope.g<com.pelratra.android.core.t.a>(com.pelratra.android.core.t.a::class, null, null)
    }

    /**
     * Turns an IrisUrl into a full URL by its urlType: ABSOLUTE and PICASSO_ABSOLUTE return url
     * unchanged, RELATIVE goes through the settings' server URL, and PICASSO_RELATIVE goes through
     * the server image URL; any other type gives null.
     */
    private fun IrisUrl.buildAbsoluteUrl(): String? = when (urlType) {
        k_2.ABSOLUTE, k_2.PICASSO_ABSOLUTE -> url
        k_2.RELATIVE -> applicationSettings.getServerUrl(url)
        k_2.PICASSO_RELATIVE -> applicationSettings.getServerImageUrl(url)
        else -> null
    }

    override fun getKoin(): k.b.c.a = super.getKoin()

    /**
     * Only a SavedState carries a view model, so any other state goes to super untouched and the
     * current view model is left as it is.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)

            viewModel = state.viewModel
            // Setting the binding as well as the field keeps the two in step; a null saved view
            // model is bound as null.
            binding.viewModel = viewModel

        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? =
        HotelDetailsPressCoverageView.SavedState(super.onSaveInstanceState() as Parcelable, this)

    /**
     * A null response still yields a view model, one whose visible is false and whose articles are
     * null.
     */
    fun readModularResponse(response: HotelModularResponse?) {
        viewModel = HotelDetailsPressCoverageViewModel(response)
        binding.viewModel = viewModel
    }

    private class SavedState : View.BaseSavedState {

        val viewModel: HotelDetailsPressCoverageViewModel?

        constructor(superState: Parcelable, widget: HotelDetailsPressCoverageView) : super(superState) {
            this.viewModel = widget.viewModel
        }

        /**
         * Reads in the same order that writeToParcel writes: the superclass fields first, then the
         * view model, which may be null.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            viewModel = parcel.readParcelable(HotelDetailsPressCoverageViewModel::class.java.classLoader)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeParcelable(viewModel, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel): SavedState? {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
