/*
 * Renders one flight timeline item as a card: a header, a coloured status banner, departure and
 * arrival cities and times, a footer with the confirmation number, duration and operator, terminal
 * and gate details, direct-connect messages, and up to three action buttons. setEventDetails is
 * the entry point. It caches lastUpdateTime and disclaimer, runs the update helpers in a fixed
 * order, starts a status timer when the item has a timer type, and lays out the buttons last. Two
 * CountDownTimer fields persist across rebinds, and the inner timers read the hasCountdown flag
 * before writing status text. setSegNumAndLegNum should run before setEventDetails because
 * check-in setup reads legNum at bind time. stopTimerIfRunning cancels both timers.
 */
package com.pelratra.android.trips.views;

import checkin.AssistedCheckInListener;
import checkin.CheckInAnalytics;

import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;

import animation.AnimationEndListener;

import com.fullstory.FS;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources.AnimResources;
import com.pelratra.android.AppResources.ColorResources;
import com.pelratra.android.AppResources.DimenResources;
import com.pelratra.android.AppResources.DrawableResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.StyleResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.uicomponents.CopyToClipboardBottomSheetFragment;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.util.I18NUtils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.databinding.TripDetailsFlightEventBinding;
import com.pelratra.android.trips.boardingpass.BoardingPassActivity;
import com.pelratra.android.trips.common.RedEyeLabelHelper;
import com.pelratra.android.trips.common.ManageBookingListener;
import com.pelratra.android.trips.details.eventbuilders.FlightEventBuilder;
import com.pelratra.android.trips.details.items.timeline.FlightTimelineItem;
import com.pelratra.android.trips.details.items.timeline.HeaderData;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse.FlightStatus;
import com.pelratra.android.trips.util.DurationFormatter;
import com.pelratra.android.trips.util.TripsTextUtils;
import com.pelratra.android.trips.viewmodel.ManageBookingViewModel;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.TimeUnit;

import locator.ServiceLocator;
import tripdetails.tracking.BoardingPassTracking;

public class TripFlightStatusCardView extends MaterialCardView {

    /**
     * Gap handed to every BulletSpan in getBulletText; BulletSpan reads this int as pixels.
     */
    private static final int BULLET_GAP = 16;

    /**
     * Looked up once per card; it is only consulted to decide whether the direct-connect section
     * is shown.
     */
    private final AppFeatureConfig appConfig = (AppFeatureConfig) ServiceLocator.get(AppFeatureConfig.class);
    private TripDetailsFlightEventBinding binding;
    /**
     * Holds either a FlightCountdownTimer or a TimeAfterArrivalTimer. It survives rebinds so that
     * startCountdown can reuse a timer whose duration has not changed instead of restarting it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Counts down to the moment check-in opens and drives the check-in button text; it is
     * cancelled on every rebind before the buttons are configured again.
     */
    private CountDownTimer checkInOpenTimeDownTimer;
    /**
     * Cached together with disclaimer because setLastUpdatedTime is also rerun from
     * onWindowFocusChanged, where no item is at hand.
     */
    private ZonedDateTime lastUpdateTime;
    private String disclaimer;

    /**
     * legNum is the fallback leg number for fetching check-in templates; both values are passed to
     * the check-in listener when the button is tapped.
     */
    private int legNum;
    private int segNum;

    /**
     * True while the bound item has a timer type. Timer callbacks check it before touching
     * flightStatus so an older timer does not overwrite the status text of an item without a
     * countdown.
     */
    private boolean hasCountdown;

    public TripFlightStatusCardView(Context context) {
        super(context);
        inflateView(context);
    }

    public TripFlightStatusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public TripFlightStatusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    /**
     * attachToRoot is true, so the inflated layout becomes this card's child; every constructor
     * calls this, so binding is set before any other method runs.
     */
    private void inflateView(Context context) {
        binding = TripDetailsFlightEventBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setEventDetails(FlightTimelineItem eventItem, boolean isCardCompact) {
        // These two fields must be assigned before updateStatusBanner, which calls
        // setLastUpdatedTime and reads both.
        this.lastUpdateTime = eventItem.getLastUpdateTime();
        this.disclaimer = eventItem.getDisclaimer();

        updateHeader(eventItem, isCardCompact);
        updateStatusBanner(eventItem);
        updateDeparture(eventItem);
        updateArrival(eventItem);
        updateFooter(eventItem, isCardCompact);
        updateDepartureAndArrivalInfo(eventItem);

        // The direct-connect label and messages are shown only when the item has at least one
        // message and the feature flag is on.
        if (!eventItem.getMessages().isEmpty() && appConfig.Feature_Trips_Direct_Connect_Branding()) {
            updateDirectConnect(eventItem);
        }

        // A null listener is skipped here because updateFooter may already have installed its own
        // card click listener for compact cards without one.
        if (eventItem.getClickListener() != null) {
            setOnClickListener(eventItem.getClickListener());
        }

        // A timer type hands the status text to the timer; otherwise the plain status string is
        // shown, or the view is hidden when the string is empty.
        if (eventItem.getTimerType() != null) {
            hasCountdown = true;
            startCountdown(eventItem);
        } else {
            hasCountdown = false;
            TextViewExtensionsKt.setTextOrGone(binding.flightStatus, eventItem.getEventStatus());
        }

        // The previous check-in timer still holds a button reference, and its onTick and onFinish
        // would rewrite that button, so it is stopped before configureCardButtons may create a new
        // one.
        if (checkInOpenTimeDownTimer != null) {
            checkInOpenTimeDownTimer.cancel();
        }

        configureCardButtons(eventItem);
    }

    /**
     * Parameter order is legNum first, then segNum, which is the reverse of the method name.
     */
    public void setSegNumAndLegNum(int legNum, int segNum) {
        this.legNum = legNum;
        this.segNum = segNum;
    }

    private void updateHeader(FlightTimelineItem eventItem, boolean isCardCompact) {
        HeaderData headerData = eventItem.getHeaderData();
        // The header is shown only for non-compact cards that have header data; otherwise
        // setVisible hides the whole header root.
        boolean shouldShowHeader = !isCardCompact && headerData != null;
        ViewKt.setVisible(binding.headerLayout.getRoot(), shouldShowHeader);
        if (shouldShowHeader) {
            FS.Resources_setImageResource(binding.headerLayout.headerIcon, headerData.getIcon());
            binding.headerLayout.headerTitle.setText(headerData.getTitle());
            TextViewExtensionsKt.setTextOrGone(binding.headerLayout.headerSubTitle, headerData.getSubtitle());
            ViewKt.setVisible(binding.headerLayout.bookedLabel, headerData.getShowBookedLabel());
        }
    }

    private void updateStatusBanner(FlightTimelineItem eventItem) {
        // One colour serves both the status line and the title line.
        final int timelineStateTextColor = ContextCompat.getColor(getContext(), eventItem.getEventStatusTextColor());
        binding.flightStatus.setTextColor(timelineStateTextColor);
        binding.flightTitle.setTextColor(timelineStateTextColor);
        TextViewExtensionsKt.setTextOrGone(binding.flightTitle, eventItem.getEventSubTitle());

        // Recomputed on every bind because the text is relative to the current time.
        setLastUpdatedTime();
        binding.flightStatusBanner.setBackgroundColor(ContextCompat.getColor(getContext(), eventItem.getEventStatusColor()));
    }

    private void updateDeparture(FlightTimelineItem eventItem) {
        TextViewExtensionsKt.setTextOrGone(binding.departureCity,
                getContext().getString(StringResources.NAME_AND_PARENTHETICAL_CODE, eventItem.getEventTitle(), eventItem.getDepartureAirportCode()));
        binding.departureTime.setText(eventItem.getEventFormattedTime());
        binding.departureTime.setTextColor(ContextCompat.getColor(getContext(), eventItem.getEventStatusTimeTextColor()));
        // The flag is cleared first because a reused card may still carry the strikethrough from a
        // cancelled flight; it is set again only when the new status is cancelled.
        binding.departureTime.setPaintFlags(binding.departureTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        FlightStatus flightStatus = eventItem.getFlightStatus();
        if (flightStatus != null) {
            if (flightStatus.isCanceled()) {
                binding.departureTime.setPaintFlags(binding.departureTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // The strikethrough time is always struck; whether it shows at all depends only on
        // setTextOrGone finding text.
        TextViewExtensionsKt.setTextOrGone(binding.departureStrikethroughTime, eventItem.getDepartureStrikethroughTime());
        binding.departureStrikethroughTime.setPaintFlags(binding.departureStrikethroughTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void updateArrival(FlightTimelineItem eventItem) {
        // Without a diversion the scheduled city is the arrival. With a diversion, the scheduled
        // city moves to the struck-through view and the diverted city takes the arrival slot.
        if (TextUtils.isEmpty(eventItem.getDivertedCity())) {
            TextViewExtensionsKt.setTextOrGone(binding.arrivalCity,
                    getContext().getString(StringResources.NAME_AND_PARENTHETICAL_CODE, eventItem.getArrivalCity(), eventItem.getArrivalAirportCode()));
        } else {
            binding.arrivalStrikethroughCity.setVisibility(VISIBLE);
            binding.arrivalStrikethroughCity.setPaintFlags(binding.arrivalStrikethroughCity.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.arrivalStrikethroughCity.setText(
                    getContext().getString(StringResources.NAME_AND_PARENTHETICAL_CODE, eventItem.getArrivalCity(), eventItem.getArrivalAirportCode()));
            binding.arrivalCity.setText(
                    getContext().getString(StringResources.NAME_AND_PARENTHETICAL_CODE, eventItem.getDivertedCity(), eventItem.getDivertedAirportCode()));
        }

        binding.arrivalTime.setText(eventItem.getArrivalFormattedTime());
        binding.arrivalTime.setTextColor(ContextCompat.getColor(getContext(), eventItem.getEventStatusTimeTextColor()));
        // Same reset-then-strike pattern as the departure time, so a recycled card does not keep a
        // stale strikethrough.
        binding.arrivalTime.setPaintFlags(binding.arrivalTime.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        FlightStatus flightStatus = eventItem.getFlightStatus();
        if (flightStatus != null) {
            if (flightStatus.isCanceled()) {
                binding.arrivalTime.setPaintFlags(binding.arrivalTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        TextViewExtensionsKt.setTextOrGone(binding.arrivalStrikethroughTime, eventItem.getArrivalStrikethroughTime());
        binding.arrivalStrikethroughTime.setPaintFlags(binding.arrivalStrikethroughTime.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        showRedEyeIfAppropriate(eventItem);
    }

    private void updateFooter(FlightTimelineItem eventItem, boolean isCardCompact) {
        // View-only items hide the confirmation row and its divider; otherwise a missing
        // confirmation number falls back to the placeholder text.
        if (eventItem.isViewOnly()) {
            binding.confirmationLayout.setVisibility(GONE);
            binding.confirmationDivider.setVisibility(GONE);
        } else {
            TripsTextUtils.setTextOrPlaceholder(binding.confirmation, eventItem.getConfirmationNumber());
        }
        binding.duration.setText(eventItem.getFormattedDuration());


        // The operator row and divider are hidden when there is no operator; the text is still
        // assigned, even when empty.
        boolean shouldShowOperator = !TextUtils.isEmpty(eventItem.getOperatedBy());
        binding.operatorLayout.setVisibility(shouldShowOperator ? VISIBLE : GONE);
        binding.operatorDivider.setVisibility(shouldShowOperator ? VISIBLE : GONE);
        binding.operator.setText(eventItem.getOperatedBy());

        // Copy-to-clipboard taps are wired only when the item brings no click listener of its own.
        // A compact card first needs a card tap: that tap recolours the confirmation number as an
        // action and only then makes the confirmation row copyable.
        if (eventItem.getClickListener() == null) {
            if (isCardCompact) {
                setOnClickListener(v -> {
                    binding.confirmation.setTextColor(ContextCompat.getColor(getContext(), ColorResources.foreground_action_default));
                    setCopyToClipboardClickListener(binding.confirmationLayout, eventItem.getConfirmationNumber());
                });
            } else {
                setCopyToClipboardClickListener(binding.confirmationLayout, eventItem.getConfirmationNumber());
            }

            // setCopyToClipboardClickListener ignores empty text, so a missing operator installs
            // no listener.
            setCopyToClipboardClickListener(binding.operatorLayout, eventItem.getOperatedBy());
        }
    }

    /**
     * This code relies on getFlightStatus() being non-null whenever hasFlightTrackerInfo() is
     * true. When an item has a timer type, progress is left to the countdown, which sets it on
     * each tick.
     */
    private void updateDepartureAndArrivalInfo(FlightTimelineItem eventItem) {
        if (eventItem.hasFlightTrackerInfo()) {
            updateAdditionalInformation(eventItem);
            if (eventItem.getFlightStatus().isLanded()) {
                binding.flightProgress.setProgress(1.0f);
            } else if (eventItem.getTimerType() == null) {
                // No countdown
                binding.flightProgress.setProgress(0);
            }
            // Tracker data shows both info rows. Without it, departure info becomes INVISIBLE and
            // keeps its space, while arrival info is removed entirely.
            binding.departureInfo.setVisibility(View.VISIBLE);
            binding.arrivalInfo.setVisibility(View.VISIBLE);
        } else {
            // The progress indicator is hidden only when no timer is set, because an arrival
            // countdown still drives flightProgress.
            if (eventItem.getTimerType() == null) {
                binding.flightProgress.hideProgressIndicator();
            }
            binding.departureInfo.setVisibility(View.INVISIBLE);
            binding.arrivalInfo.setVisibility(View.GONE);
        }

        // The layout params are mutated and then reassigned so the view picks up the new height:
        // the full section height with tracker data, otherwise the collapsed height.
        final ViewGroup.LayoutParams layoutParams = binding.departureInfo.getLayoutParams();
        layoutParams.height = getContext().getResources()
                .getDimensionPixelSize(eventItem.hasFlightTrackerInfo() ? DimenResources.flightStatusCardAirportSectionHeight
                        : DimenResources.flightStatusCardAirportSectionCollapsedHeight);
        binding.departureInfo.setLayoutParams(layoutParams);
    }

    private void updateAdditionalInformation(FlightTimelineItem eventItem) {
        TripsTextUtils.setTextOrPlaceholder(binding.departureTerminal, eventItem.getDepartureTerminal());
        TripsTextUtils.setTextOrPlaceholder(binding.departureGate, eventItem.getDepartureGate());
        TripsTextUtils.setTextOrPlaceholder(binding.arrivalTerminal, eventItem.getArrivalTerminal());
        TripsTextUtils.setTextOrPlaceholder(binding.arrivalGate, eventItem.getArrivalGate());
        TripsTextUtils.setTextOrPlaceholder(binding.baggageClaim, eventItem.getBaggageClaim());

        // The plural label is used only for two or more seats; zero or one seat gets the singular.
        // For ["12A", "12B"] the text is "12A, 12B" under the plural label.
        binding.seatsLabel.setText(getContext().getString((eventItem.getSeats().size() > 1) ?
                StringResources.TRIPS_TRANSIT_DETAILS_SEATS_LABEL :
                StringResources.TRIPS_TRANSIT_DETAILS_SEAT_LABEL));
        String seatsText = TextUtils.join(", ", eventItem.getSeats());
        // INVISIBLE rather than GONE keeps the seat row's space in the layout for view-only items.
        if (eventItem.isViewOnly()) {
            binding.seatsLayout.setVisibility(INVISIBLE);
        } else {
            TripsTextUtils.setTextOrPlaceholder(binding.seats, seatsText);
        }

        if (eventItem.getClickListener() == null) {
            setCopyToClipboardClickListener(binding.departureTerminalLayout, eventItem.getDepartureTerminal());
            setCopyToClipboardClickListener(binding.departureGateLayout, eventItem.getDepartureGate());
            setCopyToClipboardClickListener(binding.arrivalTerminalLayout, eventItem.getArrivalTerminal());
            setCopyToClipboardClickListener(binding.arrivalGateLayout, eventItem.getArrivalGate());
            setCopyToClipboardClickListener(binding.baggageLayout, eventItem.getBaggageClaim());
            // The seat row is copyable only when it is visible, that is, when the item is not
            // view-only.
            if (!eventItem.isViewOnly()) {
                setCopyToClipboardClickListener(binding.seatsLayout, seatsText);
            }
        }
    }

    /**
     * Shows both direct-connect views; the label comes from a string resource styled by
     * SpannableTextUtils, and the messages become bullet lines.
     */
    private void updateDirectConnect(FlightTimelineItem eventItem) {
        binding.directConnectLabel.setVisibility(VISIBLE);
        binding.directConnectLabel.setText(SpannableTextUtils.makeAllDelimitedSubstringBoldWithColor(getContext().getString(StringResources.FLIGHT_TRACKER_DIRECT_CONNECT_LABEL),
                getContext(), ColorResources.foreground_graphic_base));
        binding.messageDetailsTextView.setVisibility(VISIBLE);
        binding.messageDetailsTextView.setText(getBulletText(getContext(), eventItem.getMessages()));
    }

    /**
     * Empty or null text installs no listener. A tap shows the copy sheet only when the context
     * resolves to a BaseActivity, and it goes through addPendingAction rather than being shown
     * directly.
     */
    private void setCopyToClipboardClickListener(View v, final String strToCopy) {
        if (!TextUtils.isEmpty(strToCopy)) {
            v.setOnClickListener(view -> {
                final BaseActivity baseActivity = ContextUtils.castContextTo(getContext(), BaseActivity.class);
                if (baseActivity != null) {
                    baseActivity.addPendingAction(() -> CopyToClipboardBottomSheetFragment.show(baseActivity.getSupportFragmentManager(),
                            CopyToClipboardBottomSheetFragment.LinkType.NONE, strToCopy, null, null));
                }
            });
        }
    }

    /**
     * Counterpart of hideDetailsForTransition. Each view gets its own Animation instance because
     * each needs its own end listener, and that listener makes the view VISIBLE once the fade
     * completes.
     */
    public void showDetailsAfterTransition() {
        Animation fadeInAnim = AnimationUtils.loadAnimation(getContext(), AnimResources.fade_in);
        fadeInAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.flightTitle.setVisibility(View.VISIBLE);
            }
        });
        binding.flightTitle.startAnimation(fadeInAnim);

        fadeInAnim = AnimationUtils.loadAnimation(getContext(), AnimResources.fade_in);
        fadeInAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                binding.flightStatus.setVisibility(View.VISIBLE);
            }
        });
        binding.flightStatus.startAnimation(fadeInAnim);
    }

    /**
     * INVISIBLE keeps both lines' space so the card does not change size during the transition.
     */
    public void hideDetailsForTransition() {
        binding.flightTitle.setVisibility(View.INVISIBLE);
        binding.flightStatus.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The "updated N ago" text depends on the current time, so it is refreshed whenever the
        // window regains focus.
        if (hasWindowFocus) {
            // Update Last Updated Time relative to current time.
            setLastUpdatedTime();
        }
    }

    /**
     * Each message gets a trailing newline, and both spans cover the message plus that newline.
     * For ["A", "B"] the text is "A\nB\n" with spans at [0,2) and [2,4), so the result always ends
     * in a newline.
     */
    private CharSequence getBulletText(Context context, List<String> messages) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (String message : messages) {
            int start = builder.length();
            builder.append(message).append("\n");
            builder.setSpan(new BulletSpan(BULLET_GAP), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new TextAppearanceSpan(context, StyleResources.FlightDirectConnectMessageSubtitle), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * No cached update time hides the line. Under one whole minute, including an update time later
     * than now, shows the "just now" string. Otherwise the smart duration is shown, and each
     * branch uses its disclaimer variant when a disclaimer is present.
     */
    private void setLastUpdatedTime() {
        if (lastUpdateTime == null) {
            binding.lastUpdateTime.setVisibility(View.GONE);
        } else {
            binding.lastUpdateTime.setVisibility(View.VISIBLE);
            // MINUTES.between truncates, so 59 seconds ago gives 0 ("just now") and 90 seconds ago
            // gives 1; the long result is narrowed to int.
            final int updatedMinsAgo = (int) ChronoUnit.MINUTES.between(lastUpdateTime, ZonedDateTime.now());

            final String updatedTime;
            if (updatedMinsAgo < 1) {
                updatedTime = !StringUtils.isEmpty(disclaimer)
                        ? getContext().getString(StringResources.FLIGHT_TRACKER_UPDATED_TIME_JUST_NOW_WITH_DISCLAIMER, disclaimer)
                        : getContext().getString(StringResources.FLIGHT_TRACKER_UPDATED_TIME_JUST_NOW);
            } else {
                final String timeAgo = DurationFormatter.smartDuration(updatedMinsAgo);
                updatedTime = !StringUtils.isEmpty(disclaimer)
                        ? getContext().getString(StringResources.FLIGHT_TRACKER_UPDATED_TIME_RELATIVE_WITH_DISCLAIMER, timeAgo, disclaimer)
                        : getContext().getString(StringResources.FLIGHT_TRACKER_UPDATED_TIME_RELATIVE, timeAgo);
            }
            binding.lastUpdateTime.setText(updatedTime);
        }
    }

    /**
     * The same duration means the same countdown. In that case the last remaining time is replayed
     * through onTick, which repaints the status without restarting the timer; the cast holds
     * because isSameCountdown already checked the type. Any other case cancels the old timer and
     * builds a new one for the item's timer type.
     */
    private void startCountdown(FlightTimelineItem eventItem) {
        if ((countDownTimer != null) && isSameCountdown(countDownTimer, eventItem.getTimerDurationMillis())) {
            // If the countdown has not changed, advance the current timer instead of resetting it.
            countDownTimer.onTick(((CountdownTimerState) countDownTimer).getMillisUntilFinished());
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // Any type not listed starts nothing, and the previous timer has already been
            // cancelled above.
            switch (eventItem.getTimerType()) {
                case TIME_AFTER_ARRIVAL:
                    countDownTimer = new TimeAfterArrivalTimer(eventItem.getTimerDurationMillis()).start();
                    break;
                case ARRIVAL_COUNTDOWN:
                    final FlightStatus flightStatus = eventItem.getFlightStatus();
                    // Chooses between two string resources depending on whether the tracked flight
                    // has already landed.
                    final int countdownType = flightStatus != null && flightStatus.isLanded() ?
                                              StringResources.TRIPS_STATUS_ARRIVES_IN_GATE : StringResources.TRIPS_STATUS_ARRIVES_IN;
                    // Arrival countdowns pass the updated flight duration as the progress
                    // denominator, plus the progress view to fill.
                    countDownTimer = new FlightCountdownTimer(true,
                            eventItem.getTimerDurationMillis(),
                            eventItem.getUpdatedFlightDurationMillis(),
                            eventItem.getEventStatus(),
                            countdownType,
                            binding.flightProgress)
                            .start();
                    break;
                case DEPARTURE_COUNTDOWN:
                    // Departure countdowns pass a denominator of 0 and no progress view, so the
                    // progress division in onTick never runs for them.
                    countDownTimer = new FlightCountdownTimer(false,
                            eventItem.getTimerDurationMillis(),
                            0,
                            eventItem.getEventStatus(),
                            StringResources.TRIPS_FLIGHT_STATUS_DEPARTS_IN,
                            null)
                            .start();
                    break;
                default:
                    // No-op
            }
        }
    }

    /**
     * Display the "Red-Eye Flight" label on the view corresponding to arrival and/or departure if appropriate.
     */
    private void showRedEyeIfAppropriate(FlightTimelineItem eventItem) {
        RedEyeLabelHelper.updateRedEyeLabelAndViewStatus(getContext(),
                binding.arrivalLabel,
                binding.textOvernightStays,
                eventItem);
    }

    /**
     * Only timers implementing CountdownTimerState can match, and they match when the duration
     * they were built with equals the new item's timer duration; CheckInCountdownTimer never
     * matches.
     */
    private boolean isSameCountdown(CountDownTimer existingTimer, long countdownDurationMillis) {
        return (existingTimer instanceof CountdownTimerState) &&
                ((CountdownTimerState) existingTimer).getDuration() == countdownDurationMillis;
    }

    private void configureCardButtons(FlightTimelineItem eventItem) {
        // Check-in counts as present when it is open now or when its opening time is known.
        boolean hasCheckInData = eventItem.isCheckInTime() || eventItem.getTimeBeforeCheckIn() != null;
        boolean hasBoardingPass = eventItem.containsBoardingPasses();
        // Rebuilt on every bind; its isVisible() decides whether manage booking takes a button.
        // The click callback reaches the context only if the context implements
        // ManageBookingListener, and it always returns null.
        ManageBookingViewModel manageBookingViewModel = new ManageBookingViewModel(
                eventItem.getBookingWebsiteAction(),
                eventItem.getTripName(),
                eventItem.getArrivalGate(),
                eventItem.getDepartureGate(),
                eventItem.getEventFragment() == null ? EventType.FLIGHT : eventItem.getEventFragment().getType(),
                ((flightImage, tripName) -> {
                    Context context = getContext();
                    if (context instanceof ManageBookingListener) {
                        ((ManageBookingListener) context).onManageBookingButtonPressed(flightImage, tripName);
                    }
                    return null;
                })
        );
        boolean hasManageBooking = manageBookingViewModel.isVisible();

        // Whenever two or three buttons show, button1 gets the secondary style and the rest get
        // the ghost style; a lone button is always ghost.
        int secondaryActionButtonBackgroundId = DrawableResources.secondary_button;
        int secondaryActionButtonTextColor = ContextCompat.getColor(getContext(), ColorResources.action_button_text_color);
        int ghostActionButtonBackgroundId = DrawableResources.background_cheddar_gray_outline_button;
        int ghostActionButtonTextColor = ContextCompat.getColor(getContext(), ColorResources.elevation_one_content);

        // Buttons fill from button1 in the priority check-in, boarding pass, manage booking, and
        // unused slots are hidden. For example, check-in plus manage booking without a boarding
        // pass gives check-in on button1, manage booking on button2, and button3 gone.
        if (hasCheckInData && hasBoardingPass && hasManageBooking) {
            configureCheckInButton(eventItem, binding.button1, secondaryActionButtonBackgroundId, secondaryActionButtonTextColor);
            configureBoardingPass(eventItem, binding.button2, ghostActionButtonBackgroundId, ghostActionButtonTextColor);
            configureManageBooking(manageBookingViewModel, binding.button3, ghostActionButtonBackgroundId, ghostActionButtonTextColor);
        } else if (hasCheckInData && (hasBoardingPass || hasManageBooking)) {
            configureCheckInButton(eventItem, binding.button1, secondaryActionButtonBackgroundId, secondaryActionButtonTextColor);
            if (hasBoardingPass) {
                configureBoardingPass(eventItem, binding.button2, ghostActionButtonBackgroundId, ghostActionButtonTextColor);
            } else {
                configureManageBooking(manageBookingViewModel, binding.button2, ghostActionButtonBackgroundId, ghostActionButtonTextColor);
            }
            binding.button3.setVisibility(GONE);
        } else if ((hasManageBooking && hasBoardingPass)) {
            configureManageBooking(manageBookingViewModel, binding.button1, secondaryActionButtonBackgroundId, secondaryActionButtonTextColor);
            configureBoardingPass(eventItem, binding.button2, ghostActionButtonBackgroundId, ghostActionButtonTextColor);
            binding.button3.setVisibility(GONE);
        } else if (hasCheckInData) {
            configureCheckInButton(eventItem, binding.button1, ghostActionButtonBackgroundId, ghostActionButtonTextColor);
            binding.button2.setVisibility(GONE);
            binding.button3.setVisibility(GONE);
        } else if (hasBoardingPass) {
            configureBoardingPass(eventItem, binding.button1, ghostActionButtonBackgroundId, ghostActionButtonTextColor);
            binding.button2.setVisibility(GONE);
            binding.button3.setVisibility(GONE);
        } else if (hasManageBooking) {
            configureManageBooking(manageBookingViewModel, binding.button1, ghostActionButtonBackgroundId, ghostActionButtonTextColor);
            binding.button2.setVisibility(GONE);
            binding.button3.setVisibility(GONE);
        } else {
            binding.button1.setVisibility(GONE);
            binding.button2.setVisibility(GONE);
            binding.button3.setVisibility(GONE);
        }
    }

    /**
     * A cancelled flight hides the button. Otherwise it becomes a live check-in button when
     * check-in is open, a countdown when the opening time is known, and is hidden in any other
     * case.
     */
    private void configureCheckInButton(FlightTimelineItem eventItem,
                                        MaterialTextView button,
                                        @DrawableRes int backgroundId,
                                        @ColorInt int textColor) {
        FlightStatus flightStatus = eventItem.getFlightStatus();
        if (flightStatus != null && flightStatus.isCanceled()) {
            button.setVisibility(GONE);
        } else {
            button.setBackgroundResource(backgroundId);
            button.setTextColor(textColor);
            if (eventItem.isCheckInTime()) {
                setupCheckInButton(eventItem, button, backgroundId, textColor);
            } else if (eventItem.getTimeBeforeCheckIn() != null) {
                // withZoneSameLocal keeps the wall-clock fields, so delta compares the opening
                // time's clock reading with the device's local clock. An opening at 14:00 seen at
                // 13:30 gives 1,800,000 ms.
                long delta = ChronoUnit.MILLIS.between(
                        LocalDateTime.now(ZoneId.systemDefault()),
                        eventItem.getTimeBeforeCheckIn().withZoneSameLocal(ZoneId.systemDefault()));
                // CountDownTimer.start() calls onFinish at once when the duration is zero or less,
                // so an opening time already passed goes straight to the live button.
                checkInOpenTimeDownTimer = new CheckInCountdownTimer(delta, eventItem, button, backgroundId, textColor).start();
            } else {
                button.setVisibility(GONE);
            }
        }
    }

    /**
     * Shared by the open-now path and CheckInCountdownTimer.onFinish. It re-enables the button
     * that the countdown disabled and uses the modify label when boarding passes already exist.
     */
    private void setupCheckInButton(FlightTimelineItem eventItem,
                                    MaterialTextView button,
                                    @DrawableRes int backgroundId,
                                    @ColorInt int textColor) {
        button.setVisibility(VISIBLE);
        button.setEnabled(true);
        button.setBackgroundResource(backgroundId);
        button.setTextColor(textColor);
        button.setText(eventItem.containsBoardingPasses() ?
                StringResources.TRIP_DETAILS_TIMELINE_MODIFY_CHECK_IN :
                StringResources.TRIP_DETAILS_TIMELINE_CHECK_IN);

        // Templates are fetched as soon as the button goes live. Without an
        // AssistedCheckInListener context, the button is visible and enabled but gets no click
        // listener here.
        AssistedCheckInListener checkInListener = ContextUtils.castContextTo(getContext(),
                AssistedCheckInListener.class);
        if (checkInListener != null) {
            checkInListener.fetchCheckInTemplates(
                    eventItem.getTripId(),
                    eventItem.getTripEventId(),
                    eventItem.getEventFragment() != null ? eventItem.getEventFragment().getLegnum() : legNum
            );

            button.setOnClickListener(view -> {
                CheckInAnalytics.onCheckInButtonPressed();
                // legNum and segNum are read when the button is tapped, so a later
                // setSegNumAndLegNum call changes what is sent.
                checkInListener.onCheckInButtonPressed(eventItem, legNum, segNum);
            });
        }
    }

    /**
     * The boarding pass IDs are captured when the button is bound, while the flight segment is
     * read again on each tap.
     */
    private void configureBoardingPass(FlightTimelineItem eventItem,
                                       MaterialTextView button,
                                       @DrawableRes int backgroundId,
                                       @ColorInt int textColor) {
        button.setBackgroundResource(backgroundId);
        button.setTextColor(textColor);
        if (!eventItem.containsBoardingPasses()) {
            button.setVisibility(GONE);
        } else {
            List<String> boardingPassIds = eventItem.getBoardingPassesId();
            button.setOnClickListener(v -> {
                TransitTravelSegment segment = eventItem.getFlightSegment();
                BoardingPassTracking.trackTimelineTapped();
                BoardingPassActivity.startBoardingPassActivity(getContext(), eventItem.getDepartureAirportCode(),
                        eventItem.getArrivalAirportCode(), eventItem.getDepartureGate(),
                        eventItem.getDepartureTerminal(), segment, boardingPassIds);
            });
            button.setText(StringResources.TRIPS_BOARDING_PASS_VIEW_BOARDING_PASS);
            button.setVisibility(VISIBLE);
        }
    }

    private void configureManageBooking(ManageBookingViewModel viewModel,
                                        MaterialTextView button,
                                        @DrawableRes int backgroundId,
                                        @ColorInt int textColor) {
        // Visibility always follows the view model, even when this button was chosen for it.
        ViewKt.setVisible(button, viewModel.isVisible());
        button.setBackgroundResource(backgroundId);
        button.setTextColor(textColor);
        button.setText(StringResources.TRIP_DETAILS_MANAGE_BOOKING);
        button.setOnClickListener(viewModel.getOnManageBookingClick());
    }

    /**
     * Both fields are nulled as well as cancelled. Otherwise startCountdown could match the
     * cancelled timer by duration and replay onTick on it instead of starting a new one.
     */
    public void stopTimerIfRunning() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (checkInOpenTimeDownTimer != null) {
            checkInOpenTimeDownTimer.cancel();
            checkInOpenTimeDownTimer = null;
        }
    }

    /**
     * Lets startCountdown identify a timer by its initial duration and replay its last tick after
     * a rebind.
     */
    private interface CountdownTimerState {
        long getDuration();

        long getMillisUntilFinished();
    }

    /**
     * Ticks every ten seconds to show the time left until check-in, then turns the same button
     * into the live check-in button.
     */
    private class CheckInCountdownTimer extends CountDownTimer {

        private final FlightTimelineItem eventItem;
        private final MaterialTextView checkInButton;
        @DrawableRes
        private final int backgroundRes;
        @ColorInt
        private final int textColor;

        /**
         * @param millisInFuture The number of millis in the future from the call to {@link #start()}
         *                       until the countdown is done and {@link #onFinish()} is called.
         * @param eventItem      The timeline item used to display data
         * @param button         The CheckIn button
         */
        CheckInCountdownTimer(long millisInFuture,
                              FlightTimelineItem eventItem,
                              MaterialTextView button,
                              @DrawableRes int backgroundId,
                              @ColorInt int textColor) {
            super(millisInFuture, TimeUnit.SECONDS.toMillis(10));
            this.backgroundRes = backgroundId;
            this.textColor = textColor;
            this.eventItem = eventItem;
            this.checkInButton = button;
            // Made visible but disabled at construction, so the button cannot be tapped before
            // check-in opens.
            checkInButton.setVisibility(VISIBLE);
            checkInButton.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // onTick here does not check hasCountdown; it only writes to this timer's own button.
            String untilCheckInMessage = DurationFormatter.untilCheckInLabel(millisUntilFinished);
            checkInButton.setText(untilCheckInMessage);
        }

        @Override
        public void onFinish() {
            setupCheckInButton(eventItem, checkInButton, backgroundRes, textColor);
        }
    }

    /**
     * A {@link CountDownTimer} that manages the countdown shown before departure and before arrival.
     */
    private class FlightCountdownTimer extends CountDownTimer implements CountdownTimerState {
        /**
         * duration is the timer length used for identity and scheduling, while durationMillis is
         * the flight length used only as the progress denominator.
         */
        private final boolean arrivalCountdown;
        private final long duration;
        private final long durationMillis;
        private final String flightStatus;
        private final int countdownTypeStringResId;
        private final FlightProgressView progressView;

        /**
         * Last remaining time delivered to onTick; startCountdown replays it after a rebind.
         */
        private long millisUntilFinished;

        /**
         * @param arrivalCountdown Must be true when the time used as a timer is the Arrival Time.
         *                         Must be false when the time used as a timer is the Departure Time.
         */
        FlightCountdownTimer(
                boolean arrivalCountdown,
                long duration,
                long durationMillis,
                String flightStatus,
                int flightCountdownStringResId,
                FlightProgressView progressView) {
            // Ticks every second even though the text shows whole minutes, so the progress bar
            // moves smoothly.
            super(duration, TimeUnit.SECONDS.toMillis(1));
            this.arrivalCountdown = arrivalCountdown;
            this.duration = duration;
            this.durationMillis = durationMillis;
            this.flightStatus = flightStatus;
            this.countdownTypeStringResId = flightCountdownStringResId;
            this.progressView = progressView;
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public long getMillisUntilFinished() {
            return millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // Skipped once the bound item has no countdown. An arrival countdown shows the arrived
            // string, while a departure countdown falls back to the plain status text.
            if (!hasCountdown) {
                return;
            }
            binding.flightStatus.setText(arrivalCountdown ?
                                         getContext().getString(StringResources.TRIPS_STATUS_ARRIVED) : flightStatus);
            // Only arrival countdowns carry a progress view, so only they fill the bar and switch
            // the banner to the alternate colours.
            if (progressView != null) {
                progressView.setProgress(1f);
                int statusTextColor = ContextCompat.getColor(getContext(), ColorResources.background_alt_action_content);
                binding.flightTitle.setTextColor(statusTextColor);
                binding.flightStatus.setTextColor(statusTextColor);
                binding.flightStatusBanner.setBackgroundColor(
                        ContextCompat.getColor(getContext(), ColorResources.background_alt_action));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Stored before the hasCountdown check, so a replay after a rebind still has the
            // latest value.
            this.millisUntilFinished = millisUntilFinished;
            if (hasCountdown) {
                // Minutes are truncated: 125,000 ms remaining shows as 2 minutes. The countdown
                // phrase is then combined with the status text through I18NUtils.
                final String countdownTime = DurationFormatter
                        .duration((int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                final String displayStatusString = getContext().getString(countdownTypeStringResId, countdownTime);
                binding.flightStatus.setText(((I18NUtils) ServiceLocator.get(I18NUtils.class))
                        .getString(StringResources.TRIPS_FLIGHT_STATUS_WITH_COUNTDOWN,
                                flightStatus, displayStatusString));

                if (progressView != null) {
                    // The fraction elapsed is 1 minus remaining over flight length; 30 minutes
                    // left of a 120-minute flight gives 0.75.
                    progressView.setProgress(1 - ((float) millisUntilFinished / durationMillis));
                }
            }
        }
    }

    /**
     * Tracks and displays the minutes after the scheduled arrival has passed.
     */
    private class TimeAfterArrivalTimer extends CountDownTimer implements CountdownTimerState {
        /**
         * duration is the time already past arrival when the timer was built, which is also the
         * value startCountdown compares against.
         */
        private final long duration;
        private long millisUntilFinished;
        private int minutesAfterArrival;

        TimeAfterArrivalTimer(long durationLeftMillis) {
            // The timer runs from the current time past arrival up to the threshold. With a
            // threshold T and 15 minutes already passed, it runs T minus 15 minutes, ticking once
            // per minute.
            super(FlightEventBuilder.TIME_AFTER_ARRIVAL_THRESHOLD_MILLISECONDS - durationLeftMillis,
                    TimeUnit.MINUTES.toMillis(1));
            duration = durationLeftMillis;
            // Whole minutes past arrival, truncated; this is the count shown first and incremented
            // on each real tick.
            minutesAfterArrival = (int) TimeUnit.MILLISECONDS.toMinutes(durationLeftMillis);
            // We use the difference between the arrival countdown threshold minus the initial duration, since
            // the timer should be configured to start when we are past the arrival time. We set it to the initial
            // time past arrival (duration), and it will increment up to the time-past-arrival threshold.
        }

        @Override
        public long getDuration() {
            return duration;
        }

        @Override
        public long getMillisUntilFinished() {
            return millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // Once the threshold is reached, the arrived string replaces the minutes count, unless
            // the bound item no longer has a countdown.
            if (hasCountdown) {
                binding.flightStatus.setText(StringResources.TRIPS_STATUS_ARRIVED);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A replay from startCountdown passes exactly the stored value, while real ticks pass
            // a new remaining time.
            final boolean replayed = millisUntilFinished == this.millisUntilFinished;
            this.millisUntilFinished = millisUntilFinished;
            if (hasCountdown) {
                // The post-increment formats the current minute count and then advances it for the
                // next one-minute tick. A replayed tick repeats the last count without advancing it.
                // The comparison below sees the advanced value, so the else branch runs only when
                // the shown count was -1 or lower.
                final String timeSinceArrivalTime = DurationFormatter.smartDuration(
                        replayed ? minutesAfterArrival - 1 : minutesAfterArrival++);
                if (minutesAfterArrival > 0) {
                    binding.flightStatus.setText(getContext()
                            .getString(StringResources.TRIPS_DETAIL_STATUS_LANDED_SHORT, timeSinceArrivalTime));
                } else {
                    binding.flightStatus.setText(StringResources.TRIPS_STATUS_ARRIVED);
                }
            }
        }
    }
}
