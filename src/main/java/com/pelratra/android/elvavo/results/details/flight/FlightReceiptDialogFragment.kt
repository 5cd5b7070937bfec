/*
 * Shows a flight provider's price breakdown as a dialog and hands a booking request back to the
 * hosting context. The static show method packs the provider, bookable flag, index and
 * multi-traveler flag into the fragment arguments, and every later read goes back to those
 * arguments. onCreateView builds the rows for each receipt line, the cancellation policy, the
 * estimated fees and the allowances through the private builders, picking one of two layouts on
 * the `momondo` flag. The book button leads through onBookNowClick, an optional approval dialog
 * and initiateBooking to the host's ReceiptInfoListener.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources.ColorResources
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.AppResources.StyleResources
import com.pelratra.android.AppResources.ViewIds
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.text.applyUnderlineSpan
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.elvavo.getActionLabel
import com.pelratra.android.elvavo.model.flight.FlightProvider
import com.pelratra.android.elvavo.model.flight.FlightProvider.CancellationPolicy
import com.pelratra.android.elvavo.model.flight.FlightProvider.ReceiptLine
import com.pelratra.android.elvavo.model.flight.FlightProvider.ReceiptLineAllowance
import com.pelratra.android.elvavo.results.details.common.ApprovalDialogHelper
import com.pelratra.android.elvavo.results.list.hotel.stays.item.toVisibility
import com.pelratra.android.tracking.elvavo.FeeAssistantTracking
import com.pelratra.android.tracking.elvavo.FlightSearchDetailsTracking
import com.pelratra.android.trips.WebViewActivity
import org.koin.android.ext.android.get

class FlightReceiptDialogFragment : DialogFragment() {

    /**
     * Icon per fee type for normal rows and the total row. It is mutable so onCreateView can swap
     * the TOTAL icon for multi-traveler results before any row is built; fee types missing from
     * the map get no icon set.
     */
    private val feeTypeIcons: MutableMap<ReceiptLine.FeeType, Int> = mutableMapOf(
        ReceiptLine.FeeType.TICKET_PRICE to DrawableResources.ic_flight_receipt_fare,
        ReceiptLine.FeeType.PAYMENT_FEE to DrawableResources.ic_flight_receipt_payment_method,
        ReceiptLine.FeeType.CARRY_ON_BAG_FEE to DrawableResources.ic_brivelio_bag_carryon,
        ReceiptLine.FeeType.CHECKED_BAGS_FEE to DrawableResources.ic_brivelio_bag_checked,
        ReceiptLine.FeeType.PERSONAL_ITEM_FEE to DrawableResources.ic_brivelio_bag_personal,
        ReceiptLine.FeeType.TOTAL to DrawableResources.ic_flight_receipt_total
    )

    /**
     * Icons used in place of feeTypeIcons when a line is prohibited outside the `momondo` layout.
     * Only CARRY_ON_BAG_FEE has an entry, so any other prohibited fee type gets no icon from
     * setupReceiptIcon.
     */
    private val feeTypeProhibitedIcons: Map<ReceiptLine.FeeType, Int> = mapOf(
        ReceiptLine.FeeType.CARRY_ON_BAG_FEE to DrawableResources.ic_brivelio_bag_carryon_na
    )

    /**
     * Read once, on first access, from the KEY_PTC argument written by show.
     */
    private val isMultiTraveler by lazy { requireArguments().getBoolean(KEY_PTC) }

    override fun getTheme(): Int = StyleResources.ThemeOverlay_Kayak_Dialog_Alert_RoundedBackground

    @Suppress("LongMethod")
    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.flight_receipt_dialog, container)

        val providerName: TextView = view.findViewById<TextView>(ViewIds.providerName)!!
        // Under `momondo` the provider name is wrapped in a subtitle string; otherwise it is shown
        // as is.
        providerName.text = if (momondo) {
            getString(StringResources.MM_FLIGHTS_PRICE_BREAKDOWN_SUB_TITLE, provider.name)
        } else {
            provider.name
        }
        // The name view is hidden when the resulting text is null or empty.
        providerName.visibility = (!providerName.text.isNullOrEmpty()).toVisibility()

        // This is a weird, but we want to update the icon if it's a multi traveler.
        if (isMultiTraveler) {
            // This swap must happen before the receipt lines below are built, because
            // buildTotalPriceRow reads the TOTAL icon from this map when the row is created.
            feeTypeIcons[ReceiptLine.FeeType.TOTAL] = DrawableResources.ic_brivelio_ticket_multi
        }

        // Lines are added in receipt order; a TOTAL line also brings in the cancellation policy,
        // placed just before the total.
        provider.receipt?.let { item->
            val receiptContainer: ViewGroup = view.findViewById<ViewGroup>(ViewIds.receiptContainer)!!
            item.forEach {
                buildReceiptLines(inflater, receiptContainer, view, it)
            }
        }

        val applicationSettings: ApplicationSettings = get()
        // The restriction counts only when companyRestriction exists and isDisabled is true; a
        // missing restriction leaves booking allowed.
        val isRestrictionOn = provider.companyRestriction?.isDisabled == true
        val shouldDisableBooking = applicationSettings.isBusinessTripMode &&
            get<AppFeatureConfig>().Feature_PWC_Search_Restrictions() && isRestrictionOn

        view.findViewById<View>(ViewIds.close)!!.setOnClickListener { dismiss() }
        val bookButton: TextView = view.findViewById<TextView>(ViewIds.bookButton)!!
        bookButton.setText(getActionLabel(bookable))
        // The button is disabled only when isK4bPWC is on and either booking is restricted or the
        // host is not clearly unsaved: isItemSaved() != false is true for a saved item and also
        // when there is no host. Example: isK4bPWC on, no restriction, host returns false, so the
        // button is enabled; with no host it is disabled.
        bookButton.isEnabled = !(isK4bPWC && (shouldDisableBooking || flightProviderHost?.isItemSaved() != false))

        bookButton.setOnClickListener {
            // With isK4bPWC on, the button is disabled on the first tap, so a second tap cannot
            // start another booking while this dialog is showing.
            if (isK4bPWC) {
                bookButton.isEnabled = false
            }
            onBookNowClick()
        }

        if (!momondo) {
            // Estimated fees and the bag-fee link are built only outside the `momondo` layout; an
            // empty list adds nothing.
            provider.receiptEstimated?.let { estimatedFees->
                if (estimatedFees.isNotEmpty()) buildEstimatedFeesLayout(inflater, view, estimatedFees)
            }

            // The link is set up only when both its text and its URL are non-null and non-empty.
            provider.bagFeeLinkText?.let {
                if (it.isNotEmpty()) {
                    provider.bagFeeLinkUrl?.let { url ->
                        if (url.isNotEmpty()) setupBagFeeLink(view, it, url)
                    }
                }
            }
        } else {
            if (provider.isGoodProvider()) {
                // Falls back to an empty message when the fragment has no activity.
                val message = activity?.getString(StringResources.FLIGHT_DETAILS_PROVIDER_INFO_DIALOG_QUALITY_BADGE_INFO, provider.name) ?: ""
                view.findViewById<TextView>(ViewIds.qualityBadgeInfo)!!.text = message
                view.findViewById<View>(ViewIds.qualityBadgeViews)!!.visibility = View.VISIBLE
            } else {
                view.findViewById<View>(ViewIds.qualityBadgeViews)!!.visibility = View.GONE
            }
        }

        return view
    }

    /**
     * Makes the bag-fee link visible and underlined; a tap records the tracking event first and
     * then opens the URL, using the link text as the page title.
     */
    private fun setupBagFeeLink(parentView: View, bagFeeLinkText: String, bagFeeLinkUrl: String) {
        val bagFeeLink = parentView.findViewById<TextView>(ViewIds.bagFeeLink)!!
        bagFeeLink.visibility = View.VISIBLE
        bagFeeLink.text = bagFeeLinkText
        bagFeeLink.applyUnderlineSpan()
        bagFeeLink.setOnClickListener {
            FeeAssistantTracking.onAirlineBaggageFeeTapped()
            WebViewActivity.openExternalURL(bagFeeLink.context, bagFeeLinkUrl, bagFeeLinkText)
        }
    }

    /**
     * Decides where one receipt line goes. A TOTAL line first adds the cancellation policy, if
     * any: as its own row in the container under `momondo`, otherwise as the separate label in the
     * parent view. Then the line is added as a normal row, except a TOTAL line outside `momondo`,
     * which uses the total-price layout.
     */
    private fun buildReceiptLines(inflater: LayoutInflater, receiptContainer: ViewGroup, parentView: View, receiptLine: ReceiptLine) {
        if (receiptLine.feeType == ReceiptLine.FeeType.TOTAL) {
            provider.cancellationPolicy?.let { policy->
                if (momondo) {
                    receiptContainer.addView(buildCancellationPolicyItemRow(inflater, receiptContainer, policy))
                } else {
                    showCancellationPolicyLabel(parentView)
                }
            }
        }

        if (momondo || receiptLine.feeType != ReceiptLine.FeeType.TOTAL) {
            receiptContainer.addView(buildReceiptLinemRow(inflater, receiptContainer, receiptLine))
        } else {
            receiptContainer.addView(buildTotalPriceRow(inflater, receiptContainer, receiptLine))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun buildEstimatedFeesLayout(inflater: LayoutInflater, parentView: View, estimatedFees: List<ReceiptLine>) {
        parentView.findViewById<View>(ViewIds.receiptEstimated)!!.visibility = View.VISIBLE
        val receiptContainer: ViewGroup = parentView.findViewById<ViewGroup>(ViewIds.receiptEstimatedContainer)!!
        for (fee in estimatedFees) {
            receiptContainer.addView(buildReceiptLinemRow(inflater, receiptContainer, fee))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun buildReceiptLinemRow(inflater: LayoutInflater, container: ViewGroup, receiptLine: ReceiptLine): View {
        val view = inflater.inflate(LayoutIds.flight_receipt_dialog_row, container, false)
        val prohibitedTextColor: Int = ContextCompat.getColor(requireContext(), ColorResources.brand_red)

        val receiptName: TextView = view.findViewById<TextView>(ViewIds.receiptName)!!
        receiptName.text = receiptLine.name
        if (!momondo && receiptLine.isProhibited) {
            receiptName.setTextColor(prohibitedTextColor)
        }

        val receiptValue: TextView = view.findViewById<TextView>(ViewIds.receiptValue)!!
        receiptValue.text = receiptLine.display
        if (!momondo && receiptLine.isProhibited) {
            receiptValue.setTextColor(prohibitedTextColor)
        }
        // Name and display are joined with no separator for accessibility.
        receiptValue.contentDescription = receiptLine.name + receiptLine.display

        val receiptMeta: TextView = view.findViewById<TextView>(ViewIds.receiptMeta)!!
        if (!receiptLine.meta.isNullOrEmpty()) {
            receiptMeta.text = receiptLine.meta
            receiptMeta.visibility = View.VISIBLE
        }

        if (receiptLine.feeType != null) {
            setupReceiptIcon(view, receiptLine)
        }

        receiptLine.allowances?.takeIf { it.isNotEmpty() }?.let {
            buildAllowancesLayout(inflater, view, it)
        }

        return view
    }

    /**
     * Picks the icon map by prohibited state. The resource is tinted through setUpIconTint, and
     * the view keeps its current image when no resource is found.
     */
    private fun setupReceiptIcon(parentView: View, receiptLine: ReceiptLine) {
        val receiptIcon: ImageView = parentView.findViewById<ImageView>(ViewIds.receiptIcon)!!
        val iconRes: Int? = if (!momondo && receiptLine.isProhibited) {
            feeTypeProhibitedIcons[receiptLine.feeType]
        } else {
            feeTypeIcons[receiptLine.feeType]
        }
        iconRes?.let {
            receiptIcon.setImageDrawable(setUpIconTint(receiptIcon.context, it, receiptLine))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCancellationPolicyLabel(parentView: View) {
        val cancellationPolicy: TextView = parentView.findViewById<TextView>(ViewIds.cancellationPolicy)!!
        cancellationPolicy.visibility = View.VISIBLE
        cancellationPolicy.text = getString(
            StringResources.FLIGHT_SEARCH_RESULT_DETAILS_PRICE_BREAKDOWN_CANCELLATION_POLICY,
            provider.cancellationPolicy.title,
            provider.cancellationPolicy.body
        )
    }

    /**
     * Builds a `momondo`-style row for the cancellation policy, reusing the receipt row layout
     * with a fixed cancellation icon, the title as name and the body as always-visible meta.
     */
    private fun buildCancellationPolicyItemRow(
        inflater: LayoutInflater,
        container: ViewGroup,
        cancellationPolicy: CancellationPolicy
    ): View {
        val view: View = inflater.inflate(LayoutIds.flight_receipt_dialog_row, container, false)
        val receiptIcon: ImageView = view.findViewById<ImageView>(ViewIds.receiptIcon)!!
        receiptIcon.setImageDrawable(VectorDrawableCompat.create(receiptIcon.context.resources, DrawableResources.ic_flights_receipt_cancellation, receiptIcon.context.theme))
        val receiptName: TextView = view.findViewById<TextView>(ViewIds.receiptName)!!
        receiptName.text = cancellationPolicy.title
        val receiptMeta: TextView = view.findViewById<TextView>(ViewIds.receiptMeta)!!
        receiptMeta.text = cancellationPolicy.body
        receiptMeta.visibility = View.VISIBLE
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun buildTotalPriceRow(inflater: LayoutInflater, container: ViewGroup, receiptLine: ReceiptLine): View {
        val icon: Int? = feeTypeIcons[ReceiptLine.FeeType.TOTAL]
        val view: View = inflater.inflate(LayoutIds.receipt_dialog_row_total_price, container, false)
        val value: TextView = view.findViewById<TextView>(ViewIds.receiptValue)!!
        val name: TextView = view.findViewById<TextView>(ViewIds.receiptName)!!

        name.text = receiptLine.name
        value.text = receiptLine.display
        if (icon != null) {
            setIcon(view, icon, receiptLine)
        }

        value.contentDescription = receiptLine.name + receiptLine.display
        return view
    }

    /**
     * Shows the airline alone when no allowance text exists, else the formatted
     * airline-plus-allowance string, with the airline name made bold in either case. A non-empty
     * missingData adds an underlined link that opens the airline URL.
     */
    private fun buildAllowanceRow(inflater: LayoutInflater, container: ViewGroup, allowance: ReceiptLineAllowance): View {
        val view: View = inflater.inflate(LayoutIds.receipt_dialog_allowance_row, container, false)
        val allowanceText: TextView = view.findViewById<TextView>(ViewIds.allowanceText)!!

        val allowanceDisplay: String = if (allowance.allowance.isNullOrEmpty()) {
            allowance.airline
        } else {
            get<I18NUtils>().getString(
                StringResources.FLIGHT_SEARCH_RESULT_DETAILS_PRICE_BREAKDOWN_AIRLINE_ALLOWANCE,
                allowance.airline,
                allowance.allowance
            )
        }
        allowanceText.text = SpannableTextUtils.makeSubstringBold(allowanceDisplay, allowance.airline)

        val airlineLinkText = view.findViewById<TextView>(ViewIds.airlineLinkText)!!
        if (!allowance.missingData.isNullOrEmpty()) {
            airlineLinkText.visibility = View.VISIBLE
            airlineLinkText.text = allowance.missingData
            airlineLinkText.applyUnderlineSpan()
            airlineLinkText.setOnClickListener {
                WebViewActivity.openExternalURL(airlineLinkText.context, allowance.airlineUrl, allowance.airline)
            }
        }

        return view
    }

    /**
     * Variant for the `momondo` layout: a missing allowance shows missingData in the "not
     * available" style, clickable when an airline URL exists; a present allowance uses the
     * "available" style.
     */
    private fun buildAllowanceRowForMomondo(
        inflater: LayoutInflater,
        container: ViewGroup,
        allowance: ReceiptLineAllowance,
        shouldShowAirlineName: Boolean
    ): View {
        val view: View = inflater.inflate(LayoutIds.receipt_dialog_allowance_row, container, false)
        val allowanceText: TextView = view.findViewById<TextView>(ViewIds.textView)!!

        val allowanceString: CharSequence = if (allowance.allowance.isNullOrEmpty()) {
            TextViewCompat.setTextAppearance(allowanceText, StyleResources.FlightReceiptAllowanceNotAvailable)
            allowance.airlineUrl?.also { url ->
                allowanceText.isClickable = true
                allowanceText.setOnClickListener {
                    WebViewActivity.openURL(context, url, allowance.airline)
                }
            }
            allowance.missingData
        } else {
            TextViewCompat.setTextAppearance(allowanceText, StyleResources.FlightReceiptAllowanceAvailable)
            allowance.allowance
        }
        // Example: allowances for two airlines, one being AirA with "1 bag", give "AirA 1 bag"
        // with only "AirA" bold; a single allowance shows just "1 bag".
        val finalString = if (shouldShowAirlineName) {
            SpannableStringBuilder()
                .withSpan(StyleSpan(Typeface.BOLD)) { builder ->
                    builder.append(allowance.airline)
                }
                .append(" ")
                .append(allowanceString)
        } else {
            allowanceString
        }

        allowanceText.text = finalString

        return view
    }

    /**
     * Reveals the allowance area inside the row and adds one row per allowance. The `momondo` flag
     * picks the builder, and the airline name is shown only when there is more than one allowance.
     */
    private fun buildAllowancesLayout(inflater: LayoutInflater, parentView: View, allowances: List<ReceiptLineAllowance>) {
        val allowanceContainer = parentView.findViewById<ViewGroup>(ViewIds.allowanceContainer)!!
        allowanceContainer.visibility = View.VISIBLE
        allowances.forEach {
            val row = if (momondo) {
                buildAllowanceRowForMomondo(inflater, allowanceContainer, it, allowances.size > 1)
            } else {
                buildAllowanceRow(inflater, allowanceContainer, it)
            }
            allowanceContainer.addView(row)
        }
    }

    /**
     * Spans exactly the text the action appends. Example: on an empty builder, appending "AirA"
     * gives from = 0 and length = 4, so the span covers 0 to 4 and later appends stay unstyled.
     */
    private fun SpannableStringBuilder.withSpan(span: Any, action: (SpannableStringBuilder) -> Unit): SpannableStringBuilder {
        val from = length
        action(this)
        setSpan(span, from, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Read from the arguments on every access, using the typed getParcelable on API 33 and later.
     * It throws if show did not store a provider.
     */
    private val provider: FlightProvider
        get() {
            val bundle = requireArguments()
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_PROVIDER, FlightProvider::class.java)
            } else {
                bundle.getParcelable(KEY_PROVIDER)
            }
            return requireNotNull(parcelable) as FlightProvider
        }

    /**
     * The index given to show, passed on unchanged to onProviderClick.
     */
    private val lannenexIndex: Int
        get() = requireArguments().getInt(KEY_LANNENEX_INDEX)

    private val bookable: Boolean
        get() = requireArguments().getBoolean(KEY_BOOKABLE)

    /**
     * Tints the icon for the line's prohibited state and places it in the row's receiptIcon view.
     */
    private fun setIcon(view: View, iconRes: Int, receiptLine: ReceiptLine) {
        val context = view.context
        val icon = setUpIconTint(context, iconRes, receiptLine)
        view.findViewById<ImageView>(ViewIds.receiptIcon)!!.setImageDrawable(icon)
    }

    /**
     * Returns null when the vector cannot be created, which leaves the ImageView empty. Prohibited
     * lines outside `momondo` are tinted brand red; all others get the tint from getIconTint.
     */
    private fun setUpIconTint(context: Context, iconRes: Int, receiptLine: ReceiptLine): VectorDrawableCompat? {
        val prohibitedIconColor: Int = ContextCompat.getColor(requireContext(), ColorResources.brand_red)
        val icon = VectorDrawableCompat.create(context.resources, iconRes, context.theme)
        icon ?: return null
        return if (!momondo && receiptLine.isProhibited) {
            icon.also {
                it.setTint(prohibitedIconColor)
            }
        } else {
            icon.also {
                it.setTint(getIconTint(context))
            }
        }
    }

    @ColorInt
    private fun getIconTint(context: Context): Int {
        val isMomondo = get<AppConfiguration>().isMomondo
        val colorRes = if (isMomondo) {
            ColorResources.brand_black
        } else {
            ColorResources.text_darkgray
        }
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * Null when the context is not a ReceiptInfoListener or the fragment is detached. Booking then
     * does nothing, and the button state treats a missing host as saved.
     */
    private val flightProviderHost: ReceiptInfoListener?
        get() = ContextUtils.castContextTo(context, ReceiptInfoListener::class.java)

    private val momondo: Boolean
        get() = get<AppConfiguration>().isMomondo

    /**
     * Resolved once, when the fragment instance is created, unlike `momondo`, which is read on
     * each access.
     */
    private val isK4bPWC: Boolean = get<AppFeatureConfig>().Feature_K4B_PwC()

    /**
     * When locked-down approval is on and the provider's travel policy requires approval, booking
     * waits for the user to confirm the approval dialog; otherwise it starts at once.
     */
    private fun onBookNowClick() {
        if (isLockedDownApprovalXPEnabled() && provider.travelPolicy?.requiresApproval == true) {
            get<ApprovalDialogHelper>().showApprovalConfirmationDialog(
                StringResources.TRIPS_EVENT_TYPE_FLIGHT,
                requireContext()
            ) { initiateBooking() }
        } else {
            initiateBooking()
        }
    }

    private fun isLockedDownApprovalXPEnabled(): Boolean {
        return get<LockedDownApprovalHelper>().isLockedDownApproval()
    }

    /**
     * Both the provider click and the tracking event happen only when a host listener exists;
     * without one the tap has no effect beyond what onBookNowClick already did.
     */
    private fun initiateBooking() {
        flightProviderHost?.let {
            it.onProviderClick(provider, lannenexIndex)
            FlightSearchDetailsTracking.onReceiptBookClick(provider)
        }
    }

    companion object {

        /**
         * Key values are shared by show and the property getters; changing one breaks reading
         * arguments saved under the old key.
         */
        private const val TAG = "ReceiptDialogFragment.TAG"
        private const val KEY_PROVIDER = "ReceiptDialogFragment.KEY_PROVIDER"
        private const val KEY_LANNENEX_INDEX = "ReceiptDialogFragment.KEY_LANNENEX_INDEX"
        private const val KEY_BOOKABLE = "ReceiptDialogFragment.KEY_BOOKABLE"
        private const val KEY_PTC = "ReceiptDialogFragment.KEY_PTC"

        /**
         * Entry point for opening the dialog. All state the fragment reads later comes from the
         * arguments set here, so they must be set before show is called.
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            provider: FlightProvider,
            bookable: Boolean,
            index: Int,
            isMultiTraveler: Boolean
        ) {
            val dialog = FlightReceiptDialogFragment()
            val args = Bundle().also {
                it.putParcelable(KEY_PROVIDER, provider)
                it.putBoolean(KEY_BOOKABLE, bookable)
                // This index is what initiateBooking passes on as the lannenex index.
                it.putInt(KEY_LANNENEX_INDEX, index)
                it.putBoolean(KEY_PTC, isMultiTraveler)
            }
            dialog.arguments = args
            dialog.show(fragmentManager, TAG)
        }
    }
}
