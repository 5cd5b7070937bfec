/*
 * Holds one timeline card's display data and its two tap actions as final fields, filled once from
 * a Builder. The constructor copies each builder field as is, so a builder reused after build does
 * not change items already built, while lists and other objects are shared by reference.
 * Subclasses pass their own builder up through the protected constructor, and the self-typed
 * Builder lets their setters and these mix in one chain. Tap actions arrive as Action1<View> and
 * are wrapped into View.OnClickListener at build time, which is what the getters hand out.
 */
package com.pelratra.android.trips.details.items.timeline;

import android.view.View;

import androidx.annotation.Nullable;

import app.functions.Action1;

import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.Place;
import com.pelratra.android.trips.models.details.events.ProcessingState;

import java.util.List;

import tripbam.TripBamEventData;

/**
 * One event card of the trip details timeline (a stay, a car, a cruise, a custom event, ...), built
 * only through {@link Builder}. What the builder never sets stays null, 0 or false. Transit events
 * extend it ({@link TimelineItem2}), flights further ({@link FlightTimelineItem}).
 */
public class EventItem extends StickyHeaderTimelineItem {

    /**
     * 0 when eventId was never called on the builder; the id is a plain int, so an unset id reads
     * the same as a real id of 0.
     */
    private final int tripEventId;
    @Nullable
    private final String tripId;
    @Nullable
    private final String eventTitle;
    @Nullable
    private final String eventSubTitle;
    @Nullable
    private final String eventAction;
    @Nullable
    private final String eventStatus;
    /**
     * CharSequence rather than String, so a formatted time can carry styled spans; the same holds
     * for the end time.
     */
    @Nullable
    private final CharSequence eventFormattedTime;
    @Nullable
    private final CharSequence eventEndFormattedTime;
    /**
     * For transit cards, TimelineItem2.Builder.arrivalLabel writes the arrival label into this
     * field.
     */
    @Nullable
    private final String eventEndAction;
    @Nullable
    private final String confirmationNumber;
    @Nullable
    private final EventFragment eventFragment;
    /**
     * The place and its phone number are set separately, and nothing ties the number to the place.
     */
    @Nullable
    private final Place eventPlace;
    @Nullable
    private final String eventPlacePhoneNumber;
    /**
     * Receipt text and merchant data are independent nullable fields; a card can have a receipt
     * listener with no receipt text, or the reverse.
     */
    @Nullable
    private final String eventBookingReceipt;
    @Nullable
    private final String bookingMerchantName;
    @Nullable
    private final String bookingWebsiteAction;
    @Nullable
    private final List<String> eventImages;
    @Nullable
    private final HeaderData headerData;
    @Nullable
    private final String providerName;
    @Nullable
    private final ProcessingState processingState;
    /**
     * The three flags default to false; each is set only by its builder setter: isViewOnly,
     * isCancelled or whisky.
     */
    private final boolean viewOnly;
    private final boolean cancelled;
    private final boolean whisky;
    private final long cancellationTimestamp;
    @Nullable
    private final TripBamEventData tripsBamData;
    /**
     * Built from the builder's Action1 by asClickListener and never set directly.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private final View.OnClickListener bookingReceiptButtonClickListener;

    /**
     * Takes Builder<?> so any subclass builder can be passed in. Every field is read here, so a
     * field added to Builder but not copied would stay at its default.
     */
    protected EventItem(Builder<?> builder) {
        this.tripEventId = builder.tripEventId;
        this.tripId = builder.tripId;
        this.eventTitle = builder.eventTitle;
        this.eventSubTitle = builder.eventSubTitle;
        this.eventAction = builder.eventAction;
        this.eventStatus = builder.eventStatus;
        this.eventFormattedTime = builder.eventFormattedTime;
        this.eventEndFormattedTime = builder.eventEndFormattedTime;
        this.eventEndAction = builder.eventEndAction;
        this.confirmationNumber = builder.confirmationNumber;
        this.eventFragment = builder.eventFragment;
        this.eventPlace = builder.eventPlace;
        this.eventPlacePhoneNumber = builder.eventPlacePhoneNumber;
        this.eventBookingReceipt = builder.eventBookingReceipt;
        this.bookingMerchantName = builder.bookingMerchantName;
        this.bookingWebsiteAction = builder.bookingWebsiteAction;
        this.eventImages = builder.eventImages;
        this.headerData = builder.headerData;
        this.providerName = builder.providerName;
        this.processingState = builder.processingState;
        this.viewOnly = builder.viewOnly;
        this.cancelled = builder.cancelled;
        this.whisky = builder.whisky;
        this.cancellationTimestamp = builder.cancellationTimestamp;
        this.tripsBamData = builder.tripsBamData;
        // Wrapping happens here, so the builder holds Action1 values and only the built item holds
        // OnClickListeners; a null action stays null.
        this.clickListener = asClickListener(builder.clickListener);
        this.bookingReceiptButtonClickListener = asClickListener(builder.bookingReceiptButtonClickListener);
    }

    @Nullable
    private static View.OnClickListener asClickListener(@Nullable Action1<View> action) {
        // action::call makes a new OnClickListener each time, and its onClick passes the clicked
        // View to the action; e.g. a tapped card calls action.call(view). Two items built from one
        // builder therefore hold different listener objects around the same action.
        return action == null ? null : action::call;
    }

    /**
     * The value given to eventId on the builder.
     */
    public int getTripEventId() {
        return tripEventId;
    }

    @Nullable
    public String getTripId() {
        return tripId;
    }

    @Nullable
    public String getEventTitle() {
        return eventTitle;
    }

    @Nullable
    public String getEventSubTitle() {
        return eventSubTitle;
    }

    @Nullable
    public String getEventAction() {
        return eventAction;
    }

    @Nullable
    public String getEventStatus() {
        return eventStatus;
    }

    @Nullable
    public CharSequence getEventFormattedTime() {
        return eventFormattedTime;
    }

    @Nullable
    public CharSequence getEventEndFormattedTime() {
        return eventEndFormattedTime;
    }

    @Nullable
    public String getEventEndAction() {
        return eventEndAction;
    }

    @Nullable
    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    @Nullable
    public EventFragment getEventFragment() {
        return eventFragment;
    }

    @Nullable
    public Place getEventPlace() {
        return eventPlace;
    }

    @Nullable
    public String getEventPlacePhoneNumber() {
        return eventPlacePhoneNumber;
    }

    @Nullable
    public String getEventBookingReceipt() {
        return eventBookingReceipt;
    }

    @Nullable
    public String getBookingMerchantName() {
        return bookingMerchantName;
    }

    @Nullable
    public String getBookingWebsiteAction() {
        return bookingWebsiteAction;
    }

    /**
     * The same list object passed to eventImages, so later changes made to that list show here
     * too.
     */
    @Nullable
    public List<String> getEventImages() {
        return eventImages;
    }

    @Nullable
    public HeaderData getHeaderData() {
        return headerData;
    }

    @Nullable
    public String getProviderName() {
        return providerName;
    }

    /** The event's state while the service still handles it; null once settled. */
    @Nullable
    public ProcessingState getProcessingState() {
        return processingState;
    }

    public boolean isViewOnly() {
        return viewOnly;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Reflects only what was given to the builder's whisky setter.
     */
    public boolean isWhisky() {
        return whisky;
    }

    /** When the booking was canceled; 0 when it was not. */
    public long getCancellationTimestamp() {
        return cancellationTimestamp;
    }

    /** The rebooking service's state for this booking; null when the card has none. */
    @Nullable
    public TripBamEventData getTripsBamData() {
        return tripsBamData;
    }

    /** Opens the event's details; null when the card has no detail action. */
    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /** Opens the booking receipt; null when the card has no receipt action. */
    @Nullable
    public View.OnClickListener getBookingReceiptButtonClickListener() {
        return bookingReceiptButtonClickListener;
    }

    /**
     * Each setter overwrites the earlier value and returns the concrete builder, so subclasses'
     * setters stay reachable in one chain.
     */
    @SuppressWarnings("rawtypes")
    public static class Builder<T extends Builder<T>> {
        /**
         * Builder fields start at Java defaults (0, false, null), which is what the item gets for
         * any setter not called.
         */
        private int tripEventId;
        private String tripId;
        private String eventTitle;
        private String eventSubTitle;
        private String eventAction;
        private String eventStatus;
        private CharSequence eventFormattedTime;
        private CharSequence eventEndFormattedTime;
        private String eventEndAction;
        private String confirmationNumber;
        private EventFragment eventFragment;
        private Place eventPlace;
        private String eventPlacePhoneNumber;
        private String eventBookingReceipt;
        private String bookingMerchantName;
        private String bookingWebsiteAction;
        private List<String> eventImages;
        private HeaderData headerData;
        private String providerName;
        private ProcessingState processingState;
        private boolean viewOnly;
        private boolean cancelled;
        private boolean whisky;
        private long cancellationTimestamp;
        private TripBamEventData tripsBamData;
        /**
         * Tap actions are kept in the Action1 form until build.
         */
        private Action1<View> clickListener;
        private Action1<View> bookingReceiptButtonClickListener;

        /**
         * The unchecked cast returns this as T. It matches the real class when a subclass builder
         * names itself as T, as CarRentalTimelineItemBuilder does, and every setter returns
         * through it.
         */
        @SuppressWarnings("unchecked")
        public T getThis() {
            return (T) this;
        }

        /**
         * Subclasses override build to construct their own type; otherwise the chain ends with a
         * plain EventItem and their fields are dropped.
         */
        public EventItem build() {
            return new EventItem(this);
        }

        /**
         * Sets the field tripEventId despite the shorter setter name.
         */
        public T eventId(int tripEventId) {
            this.tripEventId = tripEventId;
            return getThis();
        }

        /**
         * tripId may stay null; the item does not require it.
         */
        public T tripId(@Nullable String tripId) {
            this.tripId = tripId;
            return getThis();
        }

        public T eventTitle(@Nullable String eventTitle) {
            this.eventTitle = eventTitle;
            return getThis();
        }

        public T eventSubTitle(@Nullable String eventSubTitle) {
            this.eventSubTitle = eventSubTitle;
            return getThis();
        }

        public T eventAction(@Nullable String eventAction) {
            this.eventAction = eventAction;
            return getThis();
        }

        public T eventStatus(@Nullable String eventStatus) {
            this.eventStatus = eventStatus;
            return getThis();
        }

        public T eventFormattedTime(@Nullable CharSequence eventFormattedTime) {
            this.eventFormattedTime = eventFormattedTime;
            return getThis();
        }

        public T eventEndFormattedTime(@Nullable CharSequence eventEndFormattedTime) {
            this.eventEndFormattedTime = eventEndFormattedTime;
            return getThis();
        }

        public T eventEndAction(@Nullable String eventEndAction) {
            this.eventEndAction = eventEndAction;
            return getThis();
        }

        public T confirmationNumber(@Nullable String confirmationNumber) {
            this.confirmationNumber = confirmationNumber;
            return getThis();
        }

        public T eventFragment(@Nullable EventFragment eventFragment) {
            this.eventFragment = eventFragment;
            return getThis();
        }

        public T eventPlace(@Nullable Place eventPlace) {
            this.eventPlace = eventPlace;
            return getThis();
        }

        public T eventPlacePhoneNumber(@Nullable String eventPlacePhoneNumber) {
            this.eventPlacePhoneNumber = eventPlacePhoneNumber;
            return getThis();
        }

        public T eventBookingReceipt(@Nullable String eventBookingReceipt) {
            this.eventBookingReceipt = eventBookingReceipt;
            return getThis();
        }

        public T bookingMerchantName(@Nullable String bookingMerchantName) {
            this.bookingMerchantName = bookingMerchantName;
            return getThis();
        }

        public T bookingWebsiteAction(@Nullable String bookingWebsiteAction) {
            this.bookingWebsiteAction = bookingWebsiteAction;
            return getThis();
        }

        public T eventImages(@Nullable List<String> eventImages) {
            this.eventImages = eventImages;
            return getThis();
        }

        /**
         * headerData is one immutable HeaderData value, so changing a header means building a new
         * HeaderData.
         */
        public T headerData(@Nullable HeaderData headerData) {
            this.headerData = headerData;
            return getThis();
        }

        public T processingState(@Nullable ProcessingState processingState) {
            this.processingState = processingState;
            return getThis();
        }

        public T providerName(@Nullable String providerName) {
            this.providerName = providerName;
            return getThis();
        }

        /**
         * A setter despite the getter-like name: it stores the flag and returns the builder.
         */
        public T isViewOnly(boolean viewOnly) {
            this.viewOnly = viewOnly;
            return getThis();
        }

        public T isCancelled(boolean cancelled) {
            this.cancelled = cancelled;
            return getThis();
        }

        public T whisky(boolean whisky) {
            this.whisky = whisky;
            return getThis();
        }

        /**
         * Stored as given and not checked against isCancelled; the two are set separately.
         */
        public T cancellationTimestamp(long cancellationTimestamp) {
            this.cancellationTimestamp = cancellationTimestamp;
            return getThis();
        }

        /**
         * Sets tripsBamData; only its name breaks the pattern of the other setters.
         */
        public T setIsTripsBamData(@Nullable TripBamEventData tripsBamData) {
            this.tripsBamData = tripsBamData;
            return getThis();
        }

        /**
         * Passing null leaves the card without a detail action, and getClickListener then returns
         * null.
         */
        public T clickListener(@Nullable Action1<View> clickListener) {
            this.clickListener = clickListener;
            return getThis();
        }

        /**
         * Same null rule as clickListener, applied to the receipt button.
         */
        public T bookingReceiptButtonClickListener(@Nullable Action1<View> bookingReceiptButtonClickListener) {
            this.bookingReceiptButtonClickListener = bookingReceiptButtonClickListener;
            return getThis();
        }
    }
}
