/*
 * Shows a booking's terms from a provider info and a room passed as intent extras, which getIntent
 * packs and onCreate unpacks. If either extra is missing, onCreate reports an error and closes the
 * screen. Otherwise showTAndC clears the container and adds rows in a fixed order: provider link
 * rows and a spacer, then a currency notice, then deposit, cancellation and other-info sections. A
 * section is added only when its data is present and non-empty.
 */
package com.pelratra.android.whisky.hotel.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.cf.flightsearch.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.whisky.common.WhiskyTagHandler
import com.pelratra.android.whisky.common.model.api.WhiskyProviderInfo
import com.pelratra.android.whisky.common.widget.HeaderAndBody
import com.pelratra.android.whisky.common.widget.WebLinkRow
import com.pelratra.android.whisky.hotel.model.api.Room

/**
 * Shows the terms and conditions related to a hotel booking on Whisky. This is made up of data from two sources:
 * WhiskyProviderInfo contains info about the partner, while RoomPolicy contains info about the
 * room (e.g. deposit policy)
 */
class HotelWhiskyTAndCActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.hotel_whisky_terms)
        supportActionBar?.setTitle(R.string.ABOUT_SCREEN_LABEL_TERMS_AND_CONDITIONS_NO_URL)

        // These keys must match the ones getIntent writes, or the reads return null.
        val partner = intent.getParcelableExtra<WhiskyProviderInfo>(EXTRA_PROVIDER_INFO)
        val room = intent.getParcelableExtra<Room>(EXTRA_ROOM_INFO)

        // Reports a non-fatal exception and closes the screen rather than rendering a partial
        // page.
        if (partner == null || room == null) {
            Logger.crashlytics(IllegalArgumentException("Provider Info and Room should be non-null"))
            finish()
        } else {
            showTAndC(partner, room)
        }
    }

    /**
     * run makes the container the receiver, so addView and removeAllViews act on it; clearing
     * first means a repeated call doesn't duplicate rows.
     */
    private fun showTAndC(partnerInfo: WhiskyProviderInfo, room: Room) = findViewById<ViewGroup>(R.id.terms_container).run {
        removeAllViews()
        // Terms and Conditions
        val termsAndConditions = partnerInfo.termsAndConditions
        // The link rows and trailing spacer are added only when the list is non-null and has at
        // least one entry.
        if (termsAndConditions != null && termsAndConditions.isNotEmpty()) {
            termsAndConditions.forEachIndexed { i, it ->
                val providerInfo = WebLinkRow(this@HotelWhiskyTAndCActivity).apply {
                    setText(getString(R.string.WHISKY_PROVIDER_INFO_PROMPT, partnerInfo.providerDisplayName, it.label))
                    setUrl(it.link)
                    setWebViewTitle(it.label)
                    // Only the first entry is tracked under the provider path; every later entry
                    // uses the privacy path. For example, with three entries, index 0 is provider
                    // and 1 and 2 are privacy.
                    setTrackEventInfo(if (i == 0) "booking/terms-and-notices/provider" else "booking/terms-and-notices/provider/privacy",
                            "show-terms-details",
                            "full-terms")
                }

                addView(providerInfo)
            }

            // Spacer
            addView(View(this@HotelWhiskyTAndCActivity).apply {
                minimumHeight = resources.getDimensionPixelSize(R.dimen.WHISKY_MARGIN_NORMAL)
            })
        }

        // The call order sets the on-screen order: the currency notice comes before the room
        // policy sections.
        showCurrencyChange(room, this)
        showRoomPolicyInfo(room, this)
    }

    private fun showCurrencyChange(room: Room, terms: ViewGroup) {
        val totalAmount = room.totalAmount
        // Shown only when the total amount carries a user currency; the message names the booking
        // currency code.
        if (totalAmount.userCurrency != null) {
            val bookingCurrencyCode = room.bookingCurrencyCode

            val msg = getString(R.string.HOTEL_WHISKY_BOOKING_CURRENCY_NOTICE, bookingCurrencyCode.code)
            val notice = HeaderAndBody(this)
            notice.headerText = getString(R.string.HOTEL_WHISKY_HEADER_CURRENCY)
            // Wraps the message in a paragraph, converts it through fromHtml, then toString keeps
            // only the plain text.
            notice.bodyText = StringUtils.fromHtml("<p>$msg</p>").toString()

            terms.addView(notice)
        }
    }

    private fun showRoomPolicyInfo(room: Room, terms: ViewGroup) {
        val roomPolicyInfo = room.roomPolicy
        if (roomPolicyInfo != null) {
            // Each policy list goes through StringUtils.asLines, and its section is skipped when
            // the result is empty.
            var multiPolicy = StringUtils.asLines(roomPolicyInfo.depositPolicies)
            if (multiPolicy.isNotEmpty()) {
                val deposit = HeaderAndBody(this)
                deposit.headerText = getString(R.string.HOTEL_WHISKY_HEADER_DEPOSIT_POLICY)
                deposit.bodyText = StringUtils.fromHtml(multiPolicy).toString()

                terms.addView(deposit)
            }

            // multiPolicy is reused for each policy list in turn.
            multiPolicy = StringUtils.asLines(roomPolicyInfo.cancellationPolicies)
            if (!multiPolicy.isNullOrEmpty()) {
                val cancellation = HeaderAndBody(this)
                cancellation.headerText = getString(R.string.HOTEL_WHISKY_HEADER_CANCELLATION_POLICY)
                cancellation.bodyText = StringUtils.fromHtml(multiPolicy).toString()

                terms.addView(cancellation)
            }

            multiPolicy = StringUtils.asLines(roomPolicyInfo.otherInfo)
            if (!multiPolicy.isNullOrEmpty()) {
                // Only the other-info text is parsed with a WhiskyTagHandler, passing null for the
                // image getter.
                val tagHandler = WhiskyTagHandler()
                val otherInfo = HeaderAndBody(this)
                otherInfo.headerText = getString(R.string.HOTEL_WHISKY_HEADER_OTHER_INFO)
                otherInfo.bodyText = StringUtils.fromHtml(multiPolicy, null, tagHandler).toString()
                // The divider is hidden only on this section, which is the last one added to the
                // container.
                otherInfo.dividerVisibility = false
                terms.addView(otherInfo)
            }
        }
    }

    companion object {

        /**
         * The keys are private, so code outside this class builds the intent through getIntent.
         */
        private const val EXTRA_PROVIDER_INFO = "HotelWhiskyTAndCActivity.EXTRA_PROVIDER_INFO"
        private const val EXTRA_ROOM_INFO = "HotelWhiskyTAndCActivity.EXTRA_ROOM_INFO"

        /**
         * JvmStatic lets Java callers call getIntent directly on the class; both objects must be
         * supplied, since onCreate finishes when either is absent.
         */
        @JvmStatic
        fun getIntent(context: Context, providerInfo: WhiskyProviderInfo, selectedRoom: Room): Intent {
            return Intent(context, HotelWhiskyTAndCActivity::class.java)
                    .putExtra(EXTRA_PROVIDER_INFO, providerInfo)
                    .putExtra(EXTRA_ROOM_INFO, selectedRoom)
        }
    }
}
