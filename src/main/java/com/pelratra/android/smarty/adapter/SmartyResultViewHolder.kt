/*
 * Renders one search suggestion into a row of icon, title, subtitle and code views, and turns a
 * tap into a location event for the EventDispatcher. The binding logic lives in the companion's
 * bindIconView and bindTextView, which SmartyResultRowViewHolder also calls with its own flight
 * flag. bindIconView either loads an airline logo from the server or sets a static icon with a
 * tint. bindTextView picks two texts per result type through setTextAs or setTitleHideSubtitle,
 * each of which returns a two-item list. Both methods first reset margins, visibility or tint,
 * because recycled rows keep whatever an earlier result left on them.
 */
package com.pelratra.android.smarty.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.falseIfNull
import com.fullstory.FS
import com.pelratra.android.R
import app.settings.ApplicationSettings
import com.pelratra.android.frontdoor.searchforms.decorateSmartyIcon
import com.pelratra.android.frontdoor.searchforms.decorateSmartyTextView
import com.pelratra.android.smarty.SmartyLoggingMode
import com.pelratra.android.smarty.adapter.SmartyLocationEvent as LocationEvent
import com.pelratra.android.smarty.getIcon
import com.pelratra.android.smarty.model.SmartyHotelChain
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirline
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCity
import com.pelratra.android.smarty.model.SmartyResultCountry
import com.pelratra.android.smarty.model.SmartyResultCountryGroup
import com.pelratra.android.smarty.model.SmartyResultFreeRegion
import com.pelratra.android.smarty.model.SmartyResultGooglePlace
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultHotelBrand
import com.pelratra.android.smarty.model.SmartyResultHotelBrandGroup
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultNeighborhood
import com.pelratra.android.smarty.model.SmartyResultOffice
import com.pelratra.android.smarty.model.SmartyResultRail
import com.pelratra.android.smarty.model.SmartyResultRegion
import com.pelratra.android.smarty.model.SmartyResultRestaurant
import com.pelratra.android.smarty.model.SmartyResultSubRegion
import com.squareup.picasso.Picasso
import org.koin.java.KoinJavaComponent

class SmartyResultViewHolder(
    itemView: View,
    private val eventDispatcher: EventDispatcher,
) : RecyclerView.ViewHolder(itemView) {

    private val icon = itemView.requireViewById<ImageView>(R.id.smarty_location_icon)
    private val titleText = itemView.requireViewById<TextView>(R.id.smarty_title_text)
    private val subtitleText = itemView.requireViewById<TextView>(R.id.smarty_subtitle_text)
    private val airportCodeText = itemView.requireViewById<TextView>(R.id.smarty_airport_code)

    /**
     * Styling runs once per holder rather than per bind, since none of these calls receives the
     * result.
     */
    init {
        icon.decorateSmartyIcon()
        titleText.decorateSmartyTextView()
        subtitleText.decorateSmartyTextView()
        airportCodeText.decorateSmartyTextView()
    }

    /**
     * The icon is bound without flight styling but the texts with it. So an airport whose subMetro
     * is not true still shows its city as the title here, while its icon gets no sub-row indent.
     */
    fun bindTo(result: SmartyResultBase) {
        with(Companion) {
            bindIconView(icon, result, false)
            bindTextView(titleText, subtitleText, airportCodeText, result, true)
        }

        // Unlike the row holder, this passes no index and true as the last argument.
        itemView.setOnClickListener {
            eventDispatcher.dispatch(
                LocationEvent(result, SmartyLoggingMode.LIST_ITEM, null, true)
            )
        }
    }

    companion object {
        /**
         * Clears any start indent a previous airport bind left on the recycled icon.
         * updateLayoutParams requires the view's layout params to be MarginLayoutParams.
         */
        private fun resetMargins(view: View) {
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 0
            }
        }

        /**
         * Sets the start margin to the gap_base dimension in whole pixels. Only airports that pass
         * the sub-row test in bindIconView get this.
         */
        private fun setSubRowMargins(view: View) {
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.marginStart =
                    view.context.resources.getDimensionPixelSize(R.dimen.gap_base)
            }
        }

        // Falls back to the search form texts when either value is blank.
        private fun setTextAs(
            title: String?,
            subtitle: String?,
            result: SmartyResultBase,
        ): List<String> {
            return if (!title.isNullOrBlank() && !subtitle.isNullOrBlank()) {
                listOf(title, subtitle)
            } else {
                // A null searchFormPrimary or searchFormSecondary becomes "", so the list always
                // holds two non-null strings. For example, title "Paris" with a blank subtitle
                // shows neither value, only the search form pair.
                listOf(result.searchFormPrimary ?: "", result.searchFormSecondary ?: "")
            }
        }

        /**
         * Hides the subtitle view and pads the list with an empty second entry, keeping the
         * two-item shape that bindTextView indexes into. bindTextView makes the subtitle visible
         * again at the start of the next bind.
         */
        private fun setTitleHideSubtitle(title: String, subtitle: View): List<String> {
            subtitle.visibility = View.GONE
            return listOf(title, "")
        }

        fun bindIconView(icon: ImageView, result: SmartyResultBase, isFlightStyle: Boolean) {
            // Runs first so a recycled icon starts without the sub-row indent; only the airport
            // branch below can add it again.
            resetMargins(icon)

            // The tint is cleared so the logo keeps its own colours. The path is resolved through
            // ApplicationSettings fetched from Koin, and Picasso loads it asynchronously, showing
            // the airline drawable if the load fails.
            if (result is SmartyResultAirline) {
                ImageViewCompat.setImageTintList(icon, null)
                val applicationSettings =
                    KoinJavaComponent.get<ApplicationSettings>(ApplicationSettings::class.java)
                val logoPath = applicationSettings.getServerImageUrl(result.squareLogoPath)
                Picasso.get()
                    .load(logoPath)
                    .error(R.drawable.ic_brivelio_airline)
                    .into(icon)
            } else {
                if (result is SmartyResultAirport) {
                    // Indents the icon only in flight style, and only when falseIfNull on subMetro
                    // gives false.
                    if (!result.subMetro.falseIfNull() && isFlightStyle) {
                        setSubRowMargins(icon)
                    }
                }

                // Cancels any logo load still pending from an earlier airline bind on this view;
                // otherwise it could replace the static icon once it finished.
                Picasso.get().cancelRequest(icon)
                FS.Resources_setImageResource(icon, result.getIcon(isFlightStyle))
                // The tint is restored here because the airline branch clears it on the same
                // recycled view.
                icon.imageTintList =
                    ContextCompat.getColorStateList(icon.context, R.color.elevation_app_content)
            }
        }

        fun bindTextView(
            title: TextView,
            subtitle: TextView,
            code: TextView,
            result: SmartyResultBase,
            isFlightStyle: Boolean,
        ) {
            // Resets both views on every bind, since only the airport branch shows the code and
            // setTitleHideSubtitle may have hidden the subtitle on a recycled row.
            code.visibility = View.GONE
            subtitle.visibility = View.VISIBLE
            // Every branch yields a two-item list, so texts[0] and texts[1] below always exist.
            // Types not listed fall to else and show only localizedDisplayName, which is empty
            // when null. For rail, a blank searchFormPrimary or searchFormSecondary is swapped for
            // name or cityName before setTextAs checks the pair.
            val texts = when (result) {
                is SmartyResultAddress ->
                    result.localizedDisplayName.orEmpty()
                        .let { setTitleHideSubtitle(it, subtitle) }

                is SmartyResultAirline ->
                    result.localizedDisplayName.orEmpty()
                        .let { setTitleHideSubtitle(it, subtitle) }

                is SmartyResultAirport -> {
                    code.text = result.airportCode
                    code.visibility = View.VISIBLE

                    // A null subMetro counts as false here. With isFlightStyle true and subMetro
                    // null, the title is localizedCityName and the subtitle is airportName. With
                    // subMetro true, or without flight style, the two swap.
                    if (result.subMetro != true && isFlightStyle) {
                        setTextAs(result.localizedCityName, result.airportName, result)
                    } else {
                        setTextAs(result.airportName, result.localizedCityName, result)
                    }
                }

                is SmartyResultCity ->
                    setTextAs(
                        result.localizedCityNameWithoutCountry,
                        result.country,
                        result,
                    )

                is SmartyResultNeighborhood ->
                    setTextAs(
                        result.searchFormPrimary,
                        result.searchFormSecondary,
                        result,
                    )

                is SmartyResultCountry ->
                    result.localizedDisplayName.orEmpty()
                        .let { setTitleHideSubtitle(it, subtitle) }

                is SmartyResultCountryGroup ->
                    result.localizedDisplayName.orEmpty()
                        .let { setTitleHideSubtitle(it, subtitle) }

                is SmartyResultFreeRegion ->
                    setTextAs(
                        result.searchFormPrimary,
                        result.searchFormSecondary,
                        result,
                    )

                is SmartyResultLandmark ->
                    setTextAs(
                        result.landmarkName,
                        result.localizedCityName,
                        result,
                    )

                is SmartyResultRegion ->
                    setTextAs(
                        result.localizedRegionName,
                        result.country,
                        result,
                    )

                is SmartyResultSubRegion ->
                    result.localizedDisplayName.orEmpty()
                        .let { setTitleHideSubtitle(it, subtitle) }

                is SmartyResultHotel ->
                    setTextAs(
                        result.hotelName,
                        result.localizedCityName,
                        result,
                    )

                is SmartyResultGooglePlace ->
                    result.localizedDisplayName.orEmpty()
                        .let { setTitleHideSubtitle(it, subtitle) }

                is SmartyHotelChain ->
                    result.localizedDisplayName.orEmpty()
                        .let { setTitleHideSubtitle(it, subtitle) }

                is SmartyResultHotelBrand ->
                    result.localizedDisplayName.orEmpty()
                        .let { setTitleHideSubtitle(it, subtitle) }

                is SmartyResultHotelBrandGroup ->
                    result.localizedDisplayName.orEmpty()
                        .let { setTitleHideSubtitle(it, subtitle) }

                is SmartyResultRestaurant ->
                    setTextAs(
                        result.restaurantName,
                        result.localizedCityName,
                        result,
                    )

                is SmartyResultOffice ->
                    setTextAs(
                        result.name,
                        result.searchFormSecondary,
                        result,
                    )

                is SmartyResultRail ->
                    setTextAs(
                        result.searchFormPrimary?.ifBlank { result.name }.orEmpty(),
                        result.searchFormSecondary?.ifBlank { result.cityName }.orEmpty(),
                        result,
                    )

                else ->
                    result.localizedDisplayName.orEmpty()
                        .let { setTitleHideSubtitle(it, subtitle) }
            }

            // The subtitle text is assigned even when that view is hidden.
            // SmartyResultRowViewHolder later reads these texts back to add highlighting.
            title.text = texts[0]
            subtitle.text = texts[1]
        }
    }
}
