/*
 * Binds one trip timeline event into a RecyclerView row, and because rows are recycled, every view
 * it touches is set to shown or hidden on each bind. bindTo fills the shared text fields,
 * confirmation number, processing state and header first. It then branches: transit items get
 * arrival details, an optional live countdown and check-in, boarding-pass or quick-action buttons,
 * while other items hide the transit-only views and get quick actions. Event images are loaded
 * through Picasso, and the banners are chosen last. The single countDownTimer field is the only
 * state kept between binds.
 */
package com.pelratra.android.trips.details.viewholders

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import checkin.AssistedCheckInListener
import checkin.CheckInAnalytics
import com.pelratra.android.AppResources
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.ui.tooling.widget.text.textOrGone
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.TripEventBinding
import com.pelratra.android.trips.boardingpass.BoardingPassActivity
import com.pelratra.android.trips.common.RedEyeLabelHelper
import com.pelratra.android.trips.details.TripTaxiAndLocationBottomSheetFragment
import com.pelratra.android.trips.details.items.timeline.CarRentalTimelineItem
import com.pelratra.android.trips.details.items.timeline.EventItem
import com.pelratra.android.trips.details.items.timeline.FlightTimelineItem
import com.pelratra.android.trips.details.items.timeline.TimelineItem2 as TransitTimelineItem
import com.pelratra.android.trips.details.TripDetailsFormatter
import com.pelratra.android.trips.details.tripsbam.TripsBamBannerItemFactory
import com.pelratra.android.trips.model.EventProcessingStateUi
import com.pelratra.android.trips.models.details.events.EventFragment
import com.pelratra.android.trips.models.details.events.ProcessingState
import com.pelratra.android.trips.util.DurationFormatter
import com.squareup.picasso.Picasso
import app.datetime.DateTimeUtils as DateTimeParser
import app.datetime.TimeFormatter as TimeZoneUtils
import resources.ContextColors
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import phone.PhoneDialer
import app.settings.ApplicationSettings
import tripdetails.tracking.BoardingPassTracking

/**
 * Dependencies declared with by inject() are resolved lazily from Koin on first access, not when
 * the holder is constructed.
 */
class TimelineEventViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable<EventItem>, KoinComponent {
    private val binding: TripEventBinding = TripEventBinding.bind(view)
    private val applicationSettings: ApplicationSettings by inject()
    private val buildConfigHelper: AppConfiguration by inject()
    private val app: Application by inject()
    private val tripsBamItemFactory: TripsBamBannerItemFactory by inject()
    private val tripEventDetailsFormatter: TripDetailsFormatter by inject()
    /**
     * Holds the running arrival countdown so that a later bind of this recycled row can cancel it
     * before starting another one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Comes from the view that inflated the row, so the ContextUtils.castContextTo calls below
     * find listeners and activities through this same context.
     */
    private val context: Context
        get() = itemView.context

    /**
     * Order matters: the common fields are written first, and the type-specific setup called later
     * overwrites some of them, for example eventTitle and eventStatus for flights and arrivalTime
     * for transit items.
     */
    override fun bindTo(item: EventItem) {
        binding.eventTitle.textOrGone = item.eventTitle
        binding.eventSubTitle.textOrGone = item.eventSubTitle
        binding.eventAction.textOrGone = item.eventAction
        binding.eventStatus.textOrGone = item.eventStatus
        binding.eventTime.textOrGone = item.eventFormattedTime
        binding.arrivalTime.textOrGone = item.eventEndFormattedTime
        binding.arrivalLabel.textOrGone = item.eventEndAction
        setupArrivalEventContainerVisibility(item)
        binding.root.setOnClickListener(item.clickListener)

        // The else branch is needed because a recycled row may still show the previous item's
        // number; view-only items and a null or empty number both hide it.
        if (!item.isViewOnly && !item.confirmationNumber.isNullOrEmpty()) {
            val confirmationNumberText = context.getString(AppResources.StringResources.TRIPS_DETAILS_CONFIRMATION_NUMBER_LABEL, item.confirmationNumber)
            binding.confirmationNumber.text = confirmationNumberText
            binding.confirmationNumber.visibility = View.VISIBLE
        } else {
            binding.confirmationNumber.visibility = View.GONE
        }

        // Without a processing state, both processing-state views are hidden so that stale text
        // from a previous item cannot remain.
        val processingState = item.processingState
        if (processingState != null) {
            showEventProcessingState(processingState)
        } else {
            binding.eventProcessingStateTitle.visibility = View.GONE
            binding.eventProcessingStateSubtitle.visibility = View.GONE
        }

        setHeaderInfo(item)

        // Transit items take the arrival, countdown and check-in path; every other EventItem only
        // gets the quick-action buttons.
        if (item is TransitTimelineItem) {
            setupTimelineTransitEventItem(item)
        } else {
            setupOtherEventItem(item)
        }

        val eventImages = item.eventImages
        // The image layout is hidden up front and shown again only when at least one URL resolves,
        // so cancelled events and empty image lists never show it.
        binding.eventImageLayout.root.visibility = View.GONE

        if (eventImages != null && !eventImages.isEmpty() && !item.isCancelled) {
            // The portrait_only boolean resource is used here to decide between the phone layout
            // and the wider layout.
            val isPhone = itemView.resources.getBoolean(AppResources.BoolIds.portrait_only)

            // getOrNull yields null past the end of the list, so with two images index 2 returns
            // null and the third ImageView stays GONE.
            fun getImageUrl(index: Int) = eventImages.getOrNull(index)?.let(applicationSettings::getServerImageUrl)
            // Wider layouts show up to three images, each view hidden first and revealed only if
            // its own URL exists.
            if (!isPhone) {
                (listOf(
                    binding.eventImageLayout.eventImage1,
                    binding.eventImageLayout.eventImage2,
                    binding.eventImageLayout.eventImage3
                )).forEachIndexed { index, view ->
                    view.visibility = View.GONE
                    getImageUrl(index)?.let {
                        binding.eventImageLayout.root.visibility = View.VISIBLE
                        view.visibility = View.VISIBLE

                        Picasso.get().load(it).into(view)
                    }
                }
            } else {
                // Phone layouts load only the first image into eventImage1; this branch leaves the
                // other two image views unchanged.
                getImageUrl(0)?.let {
                    binding.eventImageLayout.root.visibility = View.VISIBLE
                    Picasso.get().load(it).into(binding.eventImageLayout.eventImage1)
                }
            }
        }

        // The factory builds the banner model from the item's tripsBamData, and its dismiss
        // callback hides the banner's root view.
        binding.layoutTripBamBanner.model = tripsBamItemFactory.create(
            context, item.tripsBamData
        ) {
            // dismiss
            binding.layoutTripBamBanner.root.visibility = View.GONE
        }
        // Banners come last so their visibility reflects the final cancelled state of the item.
        setupBanners(item)
    }

    /**
     * Looked up by id on every access and may return null when the layout has no such view, which
     * is why callers use ?. on it.
     */
    private val boardingPassesLayout: View?
        get() = binding.root.findViewById(AppResources.ViewIds.boardingPassesLayout)

    /**
     * Needs both a non-empty phone number and an eventFragment.
     */
    private fun isContactNumberViewVisible(item: EventItem) = !item.eventPlacePhoneNumber.isNullOrEmpty() && item.eventFragment != null

    /**
     * Reads eventLocation's current visibility, so it must run after that visibility has been set,
     * as it is in setupQuickActionsButtons.
     */
    private fun isLocationDividerVisible(item: EventItem): Boolean {
        val hasBookingReceipt = !item.eventBookingReceipt.isNullOrEmpty() &&
                binding.eventLocation.visibility != View.GONE
        return hasBookingReceipt
    }

    /**
     * Requires a place and an eventFragment, plus either both coordinates or a non-empty raw
     * address. For example, a latitude with a null longitude and an empty address gives false.
     */
    private fun isLocationViewVisible(item: EventItem): Boolean {
        val place = item.eventPlace
        if (place == null || item.eventFragment == null) {
            return false
        }

        val hasLocation = place.latitude != null && place.longitude != null
        val hasAddress = !place.rawAddress.isNullOrEmpty()

        return hasLocation || hasAddress
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and EXTRA_EMAIL
     * pre-fills the trips address as the recipient.
     */
    private fun openEmailClient() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(applicationSettings.tripsEmailAddress))
        // ensure that the device has an available email client
        val activities = context.packageManager.queryIntentActivities(intent, 0)

        // Starting the intent only when a handler exists avoids an ActivityNotFoundException on
        // devices with no email app.
        if (activities.isNotEmpty()) {
            context.startActivity(intent)
        }
    }

    /**
     * Pairs the title and arrival city with their airport codes through the
     * NAME_AND_PARENTHETICAL_CODE string, overwriting the title that bindTo set.
     */
    private fun setFlightDetails(eventItem: FlightTimelineItem) {
        binding.eventStatus.visibility = View.GONE
        binding.eventTitle.textOrGone =
            context.getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE, eventItem.eventTitle, eventItem.departureAirportCode)
        binding.arrivalCity.textOrGone =
            context.getString(AppResources.StringResources.NAME_AND_PARENTHETICAL_CODE, eventItem.arrivalCity, eventItem.arrivalAirportCode)
        Picasso.get().load(applicationSettings.getServerImageUrl(eventItem.airlineLogoUrl)).into(binding.airlineLogo)
        binding.airlineLogo.visibility = View.VISIBLE
    }

    /**
     * The header is always made visible and always uses the calendar-event icon; bookedLabel shows
     * only when headerData exists and its flag is true.
     */
    private fun setHeaderInfo(item: EventItem) = with(binding.headerLayout) {
        root.visibility = View.VISIBLE

        headerIcon.setImageResource(AppResources.DrawableResources.ic_brivelio_calendar_event)
        headerTitle.text = context.getString(AppResources.StringResources.dummy_dashtext)
        headerTitle.text = item.eventTitle
        headerSubTitle.textOrGone = item.eventSubTitle
        bookedLabel.visibility = if (item.headerData?.showBookedLabel == true) View.VISIBLE else View.GONE
    }

    /**
     * Writes arrivalTime from arrivalFormattedTime, replacing the eventEndFormattedTime that
     * bindTo wrote earlier. The red-eye helper then updates arrivalLabel and textOvernightStays
     * together.
     */
    private fun setTransitDetails(eventItem: TransitTimelineItem) {
        binding.arrivalTime.text = eventItem.arrivalFormattedTime
        binding.arrivalTime.visibility =
            if (eventItem.arrivalFormattedTime == null) View.GONE else View.VISIBLE
        binding.travelDuration.textOrGone = DurationFormatter.durationWithLabel(eventItem.transitDuration)
        RedEyeLabelHelper.updateRedEyeLabelAndViewStatus(
            context,
            binding.arrivalLabel,
            binding.textOvernightStays,
            eventItem
        )
        // Flights get the airline logo and airport codes; other transit items hide the logo and
        // show station names instead.
        if (eventItem is FlightTimelineItem) {
            setFlightDetails(eventItem)
        } else {
            binding.airlineLogo.visibility = View.GONE
            binding.departureStationName.textOrGone = eventItem.departureStation
            binding.arrivalStationName.textOrGone = eventItem.arrivalStation
        }
    }

    /**
     * Both the end time and the end action must be non-empty; for example, a time with a null
     * action hides the container. Transit items later force it visible.
     */
    private fun setupArrivalEventContainerVisibility(item: EventItem) {
        val eventEndFormattedTime = item.eventEndFormattedTime
        val eventEndAction = item.eventEndAction
        val categoryDetailsLayoutVisibility = if (!eventEndFormattedTime.isNullOrEmpty() && !eventEndAction.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.arrivalEventContainer.visibility = categoryDetailsLayoutVisibility
    }

    /**
     * The first matching case wins. A cancelled item with isWhisky gets the cancellation banner; a
     * non-cancelled one with isWhisky and a provider name gets the whisky banner; every other
     * combination hides both banners.
     */
    private fun setupBanners(item: EventItem) = when {
        item.isCancelled && item.isWhisky -> {
            binding.layoutCancellationBanner.textMessage.text = context.getString(
                AppResources.StringResources.TRIPS_DETAILS_CANCELLED_EVENT_DESCRIPTION, tripEventDetailsFormatter.formatWeekdayMonthDay(item.cancellationTimestamp)
            )
            binding.layoutCancellationBanner.root.visibility = View.VISIBLE
            binding.layoutWhiskyBanner.root.visibility = View.GONE
        }
        !item.isCancelled && item.isWhisky && item.providerName != null -> {
            binding.layoutWhiskyBanner.textBannerMessageTitle.text = context.getString(
                AppResources.StringResources.TRIPS_DETAILS_WHISKY_BANNER_TITLE, item.providerName
            )
            // Only the email-address substring inside the description becomes clickable, and
            // tapping it goes to openEmailClient.
            binding.layoutWhiskyBanner.textMessage.text = SpannableTextUtils.makeSubStringClickable(
                context.getString(AppResources.StringResources.TRIPS_DETAILS_WHISKY_BANNER_DESCRIPTION, applicationSettings.tripsEmailAddress),
                context, applicationSettings.tripsEmailAddress,
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // Open email app to send an email.
                        openEmailClient()
                    }
                },
                AppResources.StyleResources.TripsEventsEmailLinkStyle
            )
            // LinkMovementMethod is required for a ClickableSpan in a TextView to receive taps.
            binding.layoutWhiskyBanner.textMessage.movementMethod = LinkMovementMethod.getInstance()
            binding.layoutWhiskyBanner.root.visibility = View.VISIBLE
            binding.layoutCancellationBanner.root.visibility = View.GONE
        }
        else -> {
            binding.layoutCancellationBanner.root.visibility = View.GONE
            binding.layoutWhiskyBanner.root.visibility = View.GONE
        }
    }

    /**
     * Replaces the quick-action buttons with the boarding-pass entry. If the layout has no
     * boardingPassesLayout, nothing is shown in their place.
     */
    private fun setupBoardingPassButton(eventItem: TransitTimelineItem) {
        binding.bottomActionButtonsLayout.visibility = View.GONE
        boardingPassesLayout?.let { boardingPassesLayout: View ->
            boardingPassesLayout.visibility = View.VISIBLE
            val boardingPassesId = eventItem.boardingPassesId
            // On tap, the event is tracked and then BoardingPassActivity opens with the flight
            // segment and the passes id; all other arguments are null.
            boardingPassesLayout.setOnClickListener {
                val flightSegment = eventItem.flightSegment
                BoardingPassTracking.trackTimelineTapped()
                BoardingPassActivity.startBoardingPassActivity(context, null, null, null, null, flightSegment, boardingPassesId)
            }
            boardingPassesLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Compares the parsed arrival time with the zoned value for the arrival time zone. At check-in
     * time the check-in button shows, plus boarding passes when present and not isMomondo.
     * Otherwise, passes with the zoned value still before arrival show boarding passes only, and
     * all remaining cases fall back to quick actions.
     */
    private fun setupBottomFlightViewButtons(item: TransitTimelineItem) {
        val arrivalDatetime = DateTimeParser.parseLocalDateTime(item.arrivalTime)
        val zonedArrivalDatetime = TimeZoneUtils.getZonedLocalDateTime(item.arrivalTimezoneId)
        when {
            item.isCheckInTime -> {
                setupCheckInButton(item)
                if (item.containsBoardingPasses() && !buildConfigHelper.isMomondo) {
                    setupBoardingPassButton(item)
                }
            }
            item.containsBoardingPasses() && zonedArrivalDatetime.isBefore(arrivalDatetime) && !buildConfigHelper.isMomondo -> {
                setupBoardingPassButton(item)
            }
            else -> {
                setupQuickActionsButtons(item)
            }
        }
    }

    /**
     * The label switches to the modify wording when boarding passes already exist. Check-in
     * templates are requested during bind, not on tap, whenever an eventFragment is present.
     */
    private fun setupCheckInButton(item: TransitTimelineItem) = with(binding) {
        bottomActionButtonsLayout.visibility = View.GONE
        bottomDivider.visibility = View.VISIBLE
        checkInLayout.visibility = View.VISIBLE
        checkInLayout.isEnabled = true
        checkInButtonText.setText(if (item.containsBoardingPasses()) AppResources.StringResources.TRIP_DETAILS_TIMELINE_MODIFY_CHECK_IN else AppResources.StringResources.TRIP_DETAILS_TIMELINE_CHECK_IN)
        itemView.findViewById<ImageView>(AppResources.ViewIds.checkInButtonImage)?.setImageDrawable(ContextColors.getDrawable(context, AppResources.DrawableResources.ic_check_in))
        checkInButtonText.setTextColor(ContextCompat.getColor(context, AppResources.ColorResources.text_brand))
        // This is null when the context does not implement AssistedCheckInListener; the tap then
        // still logs analytics but does nothing else.
        val assistedCheckInListener = ContextUtils.castContextTo(context, AssistedCheckInListener::class.java)
        item.eventFragment?.let { eventFragment: EventFragment ->
            assistedCheckInListener?.fetchCheckInTemplates(item.tripId, item.tripEventId, eventFragment.legnum)
        }
        checkInLayout.setOnClickListener {
            CheckInAnalytics.onCheckInButtonPressed()
            item.eventFragment?.let {
                // Forwards the whole item together with the fragment's leg and segment numbers.
                assistedCheckInListener?.onCheckInButtonPressed(item, it.legnum, it.segnum)
            }
        }
    }

    /**
     * Hides every transit-only view so that a row recycled from a transit item shows none of its
     * leftovers.
     */
    private fun setupOtherEventItem(item: EventItem) {
        binding.travelDuration.visibility = View.GONE
        binding.airlineLogo.visibility = View.GONE

        binding.textOvernightStays.visibility = View.GONE
        binding.arrivalCity.visibility = View.GONE
        binding.departureStationName.visibility = View.GONE
        binding.arrivalStationName.visibility = View.GONE
        setupQuickActionsButtons(item)
    }

    /**
     * Hides the boarding-pass and check-in layouts and shows the phone, receipt and location
     * buttons according to their own rules.
     */
    private fun setupQuickActionsButtons(item: EventItem) {
        val place = item.eventPlace
        boardingPassesLayout?.visibility = View.GONE
        binding.checkInLayout.visibility = View.GONE
        binding.bottomActionButtonsLayout.visibility = View.VISIBLE
        binding.bottomDivider.visibility = View.VISIBLE
        binding.eventContactNumber.visibility = if (isContactNumberViewVisible(item)) View.VISIBLE else View.GONE
        binding.eventReceipt.visibility = if (item.eventBookingReceipt.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.eventLocation.visibility = if (isLocationViewVisible(item)) View.VISIBLE else View.GONE
        // The phone divider simply mirrors the contact button, so both always appear or disappear
        // together.
        binding.phoneDivider.visibility = binding.eventContactNumber.visibility
        binding.locationDivider.visibility = if (isLocationDividerVisible(item)) View.VISIBLE else View.GONE

        binding.eventContactNumber.setOnClickListener {
            PhoneDialer.startDialer(context, item.eventPlacePhoneNumber.orEmpty())
        }
        binding.eventReceipt.setOnClickListener { v ->
            item.bookingReceiptButtonClickListener?.onClick(v)
        }
        binding.eventLocation.setOnClickListener {
            // addPendingAction defers showing the bottom sheet through the hosting BaseActivity.
            // place!! relies on the location button being visible only when isLocationViewVisible
            // found a non-null place. The agency name is passed only for car rentals and is an
            // empty string otherwise.
            val activity = ContextUtils.castContextTo(context, FragmentActivity::class.java) as BaseActivity?
            activity?.addPendingAction {
                item.eventFragment?.let {
                    TripTaxiAndLocationBottomSheetFragment.show(
                        activity.supportFragmentManager,
                        it.type,
                        place!!,
                        (item as? CarRentalTimelineItem)?.agencyName ?: ""
                    )
                }
            }
        }
    }

    /**
     * Forces the arrival container visible, overriding setupArrivalEventContainerVisibility.
     * Arrival details and the countdown are set up only when the item has an arrival time, but the
     * bottom buttons are always set up.
     */
    private fun setupTimelineTransitEventItem(item: TransitTimelineItem) {
        binding.arrivalEventContainer.visibility = View.VISIBLE
        binding.arrivalCity.textOrGone = item.arrivalCity
        if (item.hasArrivalTime()) {
            binding.arrivalLabel.visibility = View.VISIBLE
            setTransitDetails(item)
            startCountdownIfAppropriate(item)
        } else {
            binding.arrivalLabel.visibility = View.GONE
        }
        setupBottomFlightViewButtons(item)
    }

    private fun showEventProcessingState(processingState: ProcessingState) {
        // Maps the processing state to its UI counterpart by enum name, so valueOf throws
        // IllegalArgumentException if the two enums' constant names ever differ.
        val uiState = EventProcessingStateUi.valueOf(processingState.name)
        binding.eventProcessingStateTitle.setTextColor(ContextCompat.getColor(context, uiState.colorResId))
        binding.eventProcessingStateTitle.setText(uiState.subtitleResId)
        binding.eventProcessingStateTitle.visibility = View.VISIBLE

        // The subtitle string is formatted with the provider name, and the title color comes from
        // the UI state.
        binding.eventProcessingStateSubtitle.text = itemView.resources.getString(uiState.titleResId, processingState.providerName)
        binding.eventProcessingStateSubtitle.visibility = View.VISIBLE
    }

    /**
     * Any previous timer is cancelled first. A new one starts only for non-flight items whose
     * departure is before the zoned departure value and whose arrival is after the zoned arrival
     * value.
     */
    private fun startCountdownIfAppropriate(eventItem: TransitTimelineItem) {
        val departureDatetime = DateTimeParser.parseLocalDateTime(eventItem.departureTime)
        val arrivalDatetime = DateTimeParser.parseLocalDateTime(eventItem.arrivalTime)
        val zonedArrivalDatetime = TimeZoneUtils.getZonedLocalDateTime(eventItem.arrivalTimezoneId)
        val zonedDepartureDatetime = TimeZoneUtils.getZonedLocalDateTime(eventItem.departureTimezoneId)
        countDownTimer?.cancel()
        if (departureDatetime.isBefore(zonedDepartureDatetime) && arrivalDatetime.isAfter(zonedArrivalDatetime) && eventItem !is FlightTimelineItem) {
            // The countdown length is the gap from the zoned arrival value to the arrival time;
            // for example, a 90-minute gap gives 5,400,000 ms.
            val durationToArrivalTime = ChronoUnit.MILLIS.between(zonedArrivalDatetime, arrivalDatetime)

            countDownTimer?.cancel()
            countDownTimer = ArrivalCountdownTimer(
                durationToArrivalTime,
                eventItem.transitDuration
            ).start()
            binding.travelDuration.visibility = View.VISIBLE
        }
    }

    /**
     * Declared inner so that it can write to binding and read context. It ticks once per second
     * until the given duration runs out.
     */
    private inner class ArrivalCountdownTimer(
        duration: Long,
        private val durationMinutes: Int
    ) : CountDownTimer(duration, TimeUnit.SECONDS.toMillis(1)) {

        override fun onFinish() {
            // When the countdown ends, the text reverts to the static transit duration with its
            // label.
            binding.travelDuration.text = DurationFormatter.durationWithLabel(durationMinutes)
        }

        /**
         * Each tick formats the remaining milliseconds and inserts them into the
         * TRIPS_STATUS_ARRIVES_IN string.
         */
        override fun onTick(millisUntilFinished: Long) {
            val millisAsDuration = DurationFormatter.tripsDurationRemaining(millisUntilFinished)
            binding.travelDuration.text = String.format(
                context.getString(AppResources.StringResources.TRIPS_STATUS_ARRIVES_IN),
                millisAsDuration
            )
        }
    }
}
