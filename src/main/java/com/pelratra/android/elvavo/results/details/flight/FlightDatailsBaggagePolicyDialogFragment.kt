/*
 * Shows a dialog with per-airline baggage allowances for one FlightProvider. show() puts the
 * provider into the fragment arguments. onCreateView reads the provider's receipt and finds the
 * carry-on and checked-bag fee lines. It then gathers the distinct airline names from their
 * allowances, turns each name into an AirlineBaggagePolicy with getAirlineBaggagePolicy, and
 * inflates one section per airline with feature rows and an optional link. Tapping the link
 * records a tracking event and opens the airline URL in WebViewActivity.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.core.util.Logger
import com.pelratra.android.elvavo.model.flight.FlightProvider
import com.pelratra.android.tracking.elvavo.FlightSearchDetailsTracking
import com.pelratra.android.trips.WebViewActivity
import org.koin.android.ext.android.inject

class FlightDatailsBaggagePolicyDialogFragment : DialogFragment() {

    private val buildConfigHelper: AppConfiguration by inject()

    /**
     * Recomputed from the arguments on every access. It throws if the arguments or the
     * KEY_PROVIDER entry are missing, or if the stored Parcelable is not a FlightProvider.
     */
    private val provider: FlightProvider
        @Suppress("DEPRECATION")
        get() = requireArguments().getParcelable<Parcelable>(KEY_PROVIDER)!! as FlightProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // rather than later.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.ThemeOverlay_Kayak_Dialog_Alert_RoundedBackground
        )
    }

    /**
     * Builds one airline block. The link row appears only when both the link text and the URL are
     * non-empty; otherwise it keeps the layout's default visibility.
     */
    private fun buildAirlineSection(
        inflater: LayoutInflater,
        container: ViewGroup,
        airlinePolicy: AirlineBaggagePolicy,
        shouldDisplayAirlineHeadline: Boolean,
        shouldDisplaySectionDivider: Boolean
    ): View {
        val airlineSection = inflater.inflate(
            R.layout.flight_baggage_policy_airline_section,
            container,
            false
        )
        airlineSection.findViewById<TextView>(R.id.airlineName).apply {
            isVisible = shouldDisplayAirlineHeadline
            text = airlinePolicy.airlineName
        }
        airlineSection.findViewById<View>(R.id.sectionDivider).apply {
            isVisible = shouldDisplaySectionDivider
        }
        val bagFeeLinkText = airlinePolicy.allowanceLinkText
        if (!bagFeeLinkText.isNullOrEmpty()) {
            val bagFeeLinkUrl = airlinePolicy.allowanceLink

            if (!bagFeeLinkUrl.isNullOrEmpty()) {
                setupBagFeeLink(
                    airlineSection,
                    bagFeeLinkText,
                    bagFeeLinkUrl
                )
            }
        }
        // Visibility is only ever switched on here, so an airline with neither carry-on nor
        // checked-bag data keeps the container's default visibility from the layout.
        val featureContainer = airlineSection.findViewById<ViewGroup>(R.id.featureContainer).apply {
            if (airlinePolicy.carryOn != null || airlinePolicy.checkedBag != null) {
                isVisible = true
            }
        }

        // The carry-on row is always added before the checked-bag row, which fixes their order on
        // screen.
        airlinePolicy.carryOn?.apply {
            featureContainer.addView(buildFeatureRow(inflater, featureContainer, this))
        }

        airlinePolicy.checkedBag?.apply {
            featureContainer.addView(buildFeatureRow(inflater, featureContainer, this))
        }

        return airlineSection
    }

    private fun buildFeatureRow(
        inflater: LayoutInflater,
        container: ViewGroup,
        feature: BaggagePolicyFeature
    ): View {
        val featureRow = inflater.inflate(
            R.layout.flight_baggage_policy_feature_row,
            container,
            false
        )
        // VectorDrawableCompat.create can return null. Because also is not null-safe, it still
        // runs in that case and clears the image with setImageDrawable(null).
        featureRow.findViewById<ImageView>(R.id.featureIcon).apply {
            VectorDrawableCompat.create(
                this.context.resources,
                feature.headerType.icon,
                this.context.theme
            )?.apply {
                // The tint colour depends only on the isMomondo configuration flag.
                val colorResId = if (buildConfigHelper.isMomondo) {
                    R.color.brand_black
                } else {
                    R.color.text_black
                }
                setTint(ContextCompat.getColor(context, colorResId))
            }.also {
                setImageDrawable(it)
            }
        }
        featureRow.findViewById<TextView>(R.id.featureRowTitle).apply {
            text = context.getText(feature.headerType.title)
        }
        featureRow.findViewById<TextView>(R.id.featureDimension).apply {
            text = feature.dimensions
        }
        return featureRow
    }

    /**
     * Matches each allowance list by exact airline name and uses only the first match. A feature
     * is created only when that match has a non-null allowance.
     */
    private fun getAirlineBaggagePolicy(
        airlineName: String,
        carryOnAllowance: List<FlightProvider.ReceiptLineAllowance>?,
        checkedBagAllowance: List<FlightProvider.ReceiptLineAllowance>?
    ): AirlineBaggagePolicy {
        val carryOnPolicy =
            carryOnAllowance
                ?.firstOrNull { it.airline == airlineName }
                ?.allowance?.let {
                    BaggagePolicyFeature(BaggagePolicyHeaderType.CARRY_ON, it)
                }

        val checkedBagPolicy =
            checkedBagAllowance
                ?.firstOrNull { it.airline == airlineName }
                ?.allowance?.let {
                    BaggagePolicyFeature(BaggagePolicyHeaderType.CHECKED_BAG, it)
                }

        // The link text and the URL each prefer the checked-bag entry and fall back to the
        // carry-on entry, but they are resolved independently. For example, a checked entry with a
        // URL and null missingData, plus a carry-on entry with missingData, pairs the carry-on
        // text with the checked-bag URL.
        val allowanceLinkText =
            checkedBagAllowance?.firstOrNull { it.airline == airlineName }?.missingData
                ?: carryOnAllowance?.firstOrNull { it.airline == airlineName }?.missingData

        val allowanceLinkUrl = checkedBagAllowance?.firstOrNull { it.airline == airlineName }?.airlineUrl
            ?: carryOnAllowance?.firstOrNull { it.airline == airlineName }?.airlineUrl

        return AirlineBaggagePolicy(
            airlineName,
            carryOnPolicy,
            checkedBagPolicy,
            allowanceLinkText,
            allowanceLinkUrl
        )
    }

    private fun setupBagFeeLink(parentView: View, bagFeeLinkText: String, bagFeeLinkUrl: String) {
        parentView.findViewById<TextView>(R.id.bagFeeLink).apply {
            isVisible = true
            text = bagFeeLinkText
            setOnClickListener {
                // The tracking event fires before the web view is opened, on every tap.
                FlightSearchDetailsTracking.onAirlineBaggagePolicyClick(provider)
                WebViewActivity.openURL(
                    this.context,
                    bagFeeLinkUrl,
                    bagFeeLinkText
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogView = inflater.inflate(
            R.layout.flight_baggage_policy_dialog,
            parent
        )

        val receipt = provider.receipt

        val carryOnBagLineItem =
            receipt?.find { it.feeType == FlightProvider.ReceiptLine.FeeType.CARRY_ON_BAG_FEE }
        val checkedBagsLineItem =
            receipt?.find { it.feeType == FlightProvider.ReceiptLine.FeeType.CHECKED_BAGS_FEE }

        // Null airline names are dropped. Carry-on names are de-duplicated here, while checked-bag
        // names are de-duplicated in the branches below.
        val carryOnAirlineNames = carryOnBagLineItem?.allowances?.mapNotNull { it.airline }?.distinct()

        val checkedInAirlineNames = checkedBagsLineItem?.allowances?.mapNotNull { it.airline }

        // Carry-on names come first and new checked-bag names are appended. For example, carry-on
        // [A, B, A] and checked [B, C] give [A, B, C]. A non-null but empty checked list reaches
        // the third branch and yields an empty list.
        val allNames = if (!carryOnAirlineNames.isNullOrEmpty()) {
            if (!checkedInAirlineNames.isNullOrEmpty()) {
                (carryOnAirlineNames + checkedInAirlineNames).distinct()
            } else {
                carryOnAirlineNames.distinct()
            }
        } else if (checkedInAirlineNames != null) {
            checkedInAirlineNames.distinct()
        } else {
            null
        }

        val airlines =
            if (allNames.isNullOrEmpty()) {
                // An empty or null name list is reported as a non-fatal exception and the dialog
                // shows no airline sections.
                Logger.crashlytics(java.lang.IllegalStateException("AirlineNames is null or empty"))
                emptyList()
            } else {
                allNames.map {
                    getAirlineBaggagePolicy(
                        it,
                        carryOnBagLineItem?.allowances,
                        checkedBagsLineItem?.allowances
                    )
                }
            }

        // When the receipt is null, both line items are null and airlines is already empty, so
        // this check only skips the container lookup.
        if (receipt != null) {
            val airlineContainer = dialogView.findViewById<ViewGroup>(R.id.airlineContainer)

            airlines.forEachIndexed { index, airlinePolicy ->
                val shouldDisplayAirlineHeadline = airlines.size > 1
                val shouldDisplaySectionDivider = index != airlines.size - 1
                airlineContainer.addView(
                    buildAirlineSection(
                        inflater,
                        airlineContainer,
                        airlinePolicy,
                        shouldDisplayAirlineHeadline,
                        shouldDisplaySectionDivider
                    )
                )
            }
        }

        dialogView.findViewById<View>(R.id.close).apply {
            setOnClickListener {
                dismiss()
            }
        }

        return dialogView
    }

    override fun onStart() {
        super.onStart()

        // Sets the window background to transparent, so only the inflated layout's own background
        // is drawn. dialog is non-null here because the fragment is shown as a dialog.
        dialog!!.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    companion object {
        private const val TAG = "BaggagePolicyDialogFragment.TAG"
        private const val KEY_PROVIDER = "BaggagePolicyDialogFragment.KEY_PROVIDER"

        /**
         * Stores the provider in the arguments, which survive fragment recreation. This is why the
         * provider getter reads it from them instead of keeping a field.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, provider: FlightProvider) {
            FlightDatailsBaggagePolicyDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_PROVIDER, provider) }
            }.show(fragmentManager, TAG)
        }
    }
}
