/*
 * Renders one collapsible group of saved trip items (flights, trains, hotels, car rentals) as a
 * RecyclerView row. Each bind rebuilds one child view per saved event and indexes it by trip event
 * id. It then pushes streaming price-poll results into those views, marks the views still waiting
 * for a price, and refreshes the header, the per-type count summary and the search buttons. The
 * expanded flag is read from and written to the bound CollapsibleDateItem, so it survives view
 * recycling. Row clicks and popup actions are handed to the hosting TripDetailsActivity, and
 * search buttons build their intents through RxJava observables before starting them.
 */
package com.pelratra.android.trips.details.viewholders;

import timeline.vertical.CarResponseParam;
import timeline.vertical.CarResultMapper;
import timeline.vertical.FlightResponseParam;
import timeline.vertical.FlightResultMapper;
import timeline.vertical.HotelResponseParam;
import timeline.vertical.HotelResultMapper;
import analytics.AnalyticsEvent;
import tracking.TrackingType;
import app.network2.NetworkInfoProvider;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewExtensionsKt;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.search.common.SearchVertical;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.car.CarPollResponse;
import com.pelratra.android.elvavo.model.flight.FlightPollResponse;
import com.pelratra.android.elvavo.results.list.ElvaVoIntents;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.TripDetailsIntentVisitor;
import com.pelratra.android.trips.details.TripDetailsSearchIntents;
import com.pelratra.android.trips.details.TripProgressStep;
import com.pelratra.android.trips.details.items.timeline.CollapsibleDateItem;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.views.TripSavedCarView;
import com.pelratra.android.trips.views.TripSavedEventView;
import com.pelratra.android.trips.views.TripSavedFlightView;
import com.pelratra.android.trips.views.TripSavedHotelView;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Row holder for a date item's saved events. State copied from the item in bindTo is read by the
 * click listeners afterwards, so the listeners act on whatever item was bound last.
 */
public class TripTimelineSavedItemsViewHolder extends RecyclerView.ViewHolder implements Bindable<CollapsibleDateItem> {

    private TextView headingTextView;
    private TextView savedItemsCountTextView;

    private View headerDivider;

    private LinearLayout savedItemsLayout;

    private View searchButtonsLayout;
    private View searchButtonsDivider;
    private TextView findFlightsButton;
    private TextView findHotelsButton;
    private TextView findCarsButton;
    private TextView findTrainsButton;
    private TextView findTransferButton;
    private View findHotelsDivider;
    private View findCarsDivider;
    private View findTrainsDivider;
    private View findTransferDivider;

    private ImageView expanderCollapserImageView;

    /**
     * Looks up a saved event's child view by trip event id; updatePrices and
     * handlePriceUpdateStatus use it to find the view for a poll response. It is cleared and
     * refilled on every bind. If two events share an id, the later view replaces the earlier one
     * here, but both stay in the layout.
     */
    private Map<Integer, TripSavedEventView> savedEventViews = new HashMap<>();
    /**
     * Starts empty and is replaced on each bind by the bound item's map, so any change to that map
     * is shared with the item rather than copied.
     */
    private Map<Integer, StreamingPollResponse> priceUpdateResponses = new HashMap<>();

    /**
     * Set only in bindTo. toggleExpanded and updateUi read it, so the header click listeners rely
     * on a bind having happened first.
     */
    private CollapsibleDateItem item;
    private List<EventDetails> savedEvents;
    private boolean isEditor;
    private TripProgressStep priceUpdateStatus;

    /**
     * Resolved from the service locator once per holder. Each mapper turns a poll response plus
     * the matching event details into the model that the typed saved view's internalUpdate takes.
     */
    private final CarResultMapper responseCarMapper = locator.ServiceLocator.get(CarResultMapper.class);
    private final HotelResultMapper responseHotelMapper = locator.ServiceLocator.get(HotelResultMapper.class);
    private final FlightResultMapper responseFlightMapper = locator.ServiceLocator.get(FlightResultMapper.class);


    /**
     * Caches every child view once so rebinding does no lookups. The chevron and the whole header
     * row share the same toggle handler, so a tap on either expands or collapses the group.
     */
    public TripTimelineSavedItemsViewHolder(View itemView) {
        super(itemView);
        headingTextView = itemView.findViewById(R.id.savedItemsHeading);
        savedItemsCountTextView = itemView.findViewById(R.id.savedItemsCountDesc);
        headerDivider = itemView.findViewById(R.id.headerDivider);
        savedItemsLayout = itemView.findViewById(R.id.savedItemsLayout);
        searchButtonsLayout = itemView.findViewById(R.id.searchButtonsLayout);
        searchButtonsDivider = itemView.findViewById(R.id.searchButtonsDivider);
        findFlightsButton = itemView.findViewById(R.id.findFlights);
        findHotelsButton = itemView.findViewById(R.id.findHotels);
        findCarsButton = itemView.findViewById(R.id.findCars);
        findTrainsButton = itemView.findViewById(R.id.findTrains);
        findTransferButton = itemView.findViewById(R.id.findTransfer);
        findHotelsDivider = itemView.findViewById(R.id.findHotelsDivider);
        findCarsDivider = itemView.findViewById(R.id.findCarsDivider);
        findTrainsDivider = itemView.findViewById(R.id.findTrainsDivider);
        findTransferDivider = itemView.findViewById(R.id.findTransferDivider);

        expanderCollapserImageView = itemView.findViewById(R.id.expanderCollapser);
        expanderCollapserImageView.setOnClickListener((e) -> toggleExpanded());
        itemView.findViewById(R.id.savedItemsHeaderLayout).setOnClickListener((e) -> toggleExpanded());
    }

    @Override
    public void bindTo(CollapsibleDateItem data) {
        item = data;
        savedEvents = item.getSavedEvents();
        isEditor = item.isEditor();
        priceUpdateStatus = item.getPriceUpdateStatus();
        priceUpdateResponses = item.getPriceUpdateResponses();

        // The holder is recycled across items, so views and map entries from the previous bind are
        // dropped. Without this, child views would pile up and stale ids could receive prices.
        savedItemsLayout.removeAllViews();
        savedEventViews.clear();
        for (int i = 0; i < savedEvents.size(); i++) {
            EventDetails event = savedEvents.get(i);
            TripSavedEventView eventView = null;
            if (event != null) {
                eventView = inflateTripSavedEventView(event, i);
            }

            if (eventView != null) {
                bindTripSavedEventView(eventView, event);
                setupEventListenersTripSavedEventView(eventView, event);
                savedEventViews.put(event.getTripEventId(), eventView);
            }
        }

        updatePrices();
        handlePriceUpdateStatus();
        updateUi();
    }

    private void bindTripSavedEventView(TripSavedEventView eventView, EventDetails event) {
        eventView.bind(event);
    }


    private Context getContext() {
        return itemView.getContext();
    }

    /**
     * Appends one pluralised count to the shared builder. When prependBullet is set, a spaced
     * bullet separator goes first. Example: flights 2 then hotels 1 gives the flights plural for
     * 2, then " • ", then the stays plural for 1.
     */
    private void getItemTypeCountStr(Resources res, int pluralRes, int count, boolean prependBullet, StringBuilder sb) {
        String countStr = res.getQuantityString(pluralRes, count, count);
        if (prependBullet) {
            sb.append(" ").append("\u2022").append(" ");
        }
        sb.append(countStr);
    }

    /**
     * Returns null when no responses have been attached or when none has arrived yet for this
     * event's trip event id. Callers treat null as "no live price".
     */
    private StreamingPollResponse getSearchResultsResponse(EventDetails event) {
        StreamingPollResponse response = null;
        if (priceUpdateResponses != null) {
            response = priceUpdateResponses.get(event.getTripEventId());
        }
        return response;
    }

    /**
     * Maps an event type to its analytics label. A flight flagged as split gets the hacker-fare
     * label. Any type not listed yields null, which is passed to tracking as is.
     */
    private static String getTrackingLabel(EventDetails details) {
        switch (details.getType()) {
            case FLIGHT:
                if (details.isSplit()) {
                    return TrackingType.FLIGHT_HACKER_FARE.getLabel();
                }
                return TrackingType.FLIGHT.getLabel();
            case TRAIN:
                return TrackingType.TRAIN.getLabel();
            case HOTEL:
                return TrackingType.HOTEL.getLabel();
            case CAR_RENTAL:
                return TrackingType.CAR.getLabel();
            case TRANSFER:
                return TrackingType.TRANSFER.getLabel();
            default:
                return null;
        }
    }

    /**
     * The hosting activity, found by casting the view's context. onClickedSavedEvent checks the
     * result for null before using it.
     */
    private TripDetailsActivity getTripDetailsActivity() {
        return ContextUtils.castContextTo(getContext(), TripDetailsActivity.class);
    }

    /**
     * Runs after updatePrices. STARTED puts every child view into its loading state. NEXT does
     * this only for views whose id has no response yet, so views that already got a price keep it.
     * Any other step leaves the views as updatePrices set them.
     */
    private void handlePriceUpdateStatus() {
        switch (priceUpdateStatus) {
            case STARTED:
                for (TripSavedEventView savedEventView : savedEventViews.values()) {
                    savedEventView.priceUpdateStarted();
                }
                break;
            case NEXT:
                for (TripSavedEventView savedEventView : savedEventViews.values()) {
                    StreamingPollResponse response = priceUpdateResponses.get(savedEventView.getEventDetails().getTripEventId());
                    if (response == null) {
                        savedEventView.priceUpdateStarted();
                    }
                }
                break;
        }
    }

    /**
     * Inflates with attachToRoot false and then adds the view explicitly, so child order follows
     * savedEvents order. Types other than the four listed return null and show nothing. The bottom
     * divider is hidden only on the view at the final index of savedEvents.
     */
    private TripSavedEventView inflateTripSavedEventView(final EventDetails details, int eventViewIndex) {
        TripSavedEventView eventView = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        EventType type = details.getType();
        switch (type) {
            case FLIGHT:
                eventView = (TripSavedEventView) inflater.inflate(R.layout.trip_detail_saved_flight, savedItemsLayout, false);
                savedItemsLayout.addView(eventView);
                break;
            case TRAIN:
                eventView = (TripSavedEventView) inflater.inflate(R.layout.trip_detail_saved_train, savedItemsLayout, false);
                savedItemsLayout.addView(eventView);
                break;
            case HOTEL:
                eventView = (TripSavedEventView) inflater.inflate(R.layout.trip_detail_saved_hotel, savedItemsLayout, false);
                savedItemsLayout.addView(eventView);
                break;
            case CAR_RENTAL:
                eventView = (TripSavedEventView) inflater.inflate(R.layout.trip_detail_saved_car, savedItemsLayout, false);
                savedItemsLayout.addView(eventView);
                break;
        }

        if (eventView != null && eventViewIndex == savedEvents.size() - 1) {
            eventView.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        return eventView;
    }

    /**
     * Logs the view event, then asks the activity for the event's price alert. It builds the
     * destination intent by letting the event accept a TripDetailsIntentVisitor, which receives
     * the cached poll response. That response may be null when no price has arrived.
     */
    private void onClickedSavedEvent(EventDetails details) {
        StreamingPollResponse searchResponse = getSearchResultsResponse(details);
        TripDetailsActivity activity = getTripDetailsActivity();
        NetworkInfoProvider networkInfoProvider = locator.ServiceLocator.get(NetworkInfoProvider.class);
        if (activity != null) {
            // The label comes from getTrackingLabel and may be null for types it does not map.
            AnalyticsEvent.SAVE_FOR_LATER.trackEvent("view-saved-item", getTrackingLabel(details));
            PriceAlert priceAlert = activity.getAlertFor(details);
            activity.startActivity(details.accept(new TripDetailsIntentVisitor(activity, searchResponse, priceAlert, null,
                    locator.ServiceLocator.get(LannenexActivityInfoExtractor.class))));
            return;
        }
        if (activity != null && ((priceUpdateStatus != TripProgressStep.STARTED && priceUpdateStatus != TripProgressStep.NEXT)
                || networkInfoProvider.isDeviceOffline())) {
            activity.onUpdatePricePressed();
        }
    }

    /**
     * The popup menu exists only for editors; for viewers the button is hidden. The menu is
     * rebuilt on every tap, so "book" reflects the response and expiry state at tap time rather
     * than at bind time. Tapping the row opens the event only when it is neither expired nor
     * booked.
     */
    private void setupEventListenersTripSavedEventView(TripSavedEventView eventView, final EventDetails details) {
        final View popupButton = eventView.findViewById(R.id.popupMenu);
        final String trackingLabel = getTrackingLabel(details);

        if (isEditor) {
            popupButton.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(getContext(), popupButton);
                popup.getMenuInflater().inflate(R.menu.trips_saved_event, popup.getMenu());

                popup.getMenu().findItem(R.id.moveToAnotherTrip).setVisible(true);

                // Inside this lambda, item is the tapped MenuItem, which shadows the bound
                // CollapsibleDateItem field. Returning true marks the click as handled, and false
                // lets unknown ids fall through.
                popup.setOnMenuItemClickListener(item -> {
                    int itemId = item.getItemId();
                    if (itemId == R.id.book) {

                        onClickedSavedEvent(details);
                        return true;
                    } else if (itemId == R.id.moveToAnotherTrip) {

                        // Unlike onClickedSavedEvent, these menu actions call the activity without
                        // a null check, so they assume the context is a TripDetailsActivity.
                        getTripDetailsActivity().onMoveWatchedEventToAnotherTripPressed(details);
                        return true;
                    } else if (itemId == R.id.markAsBooked) {

                        AnalyticsEvent.SAVE_FOR_LATER.trackEvent("mark-as-booked", trackingLabel);
                        getTripDetailsActivity().showMarkAsBookedDialog(details);
                        return true;
                    } else if (itemId == R.id.delete) {

                        AnalyticsEvent.SAVE_FOR_LATER.trackEvent("swipe-to-delete", trackingLabel);
                        getTripDetailsActivity().showDeleteWatchedEventsConfirmationDialog(Collections.singletonList(details));
                        return true;
                    }
                    return false;
                });

                StreamingPollResponse searchResponse = getSearchResultsResponse(details);
                // Booking needs a live result, so the option is removed while no response exists
                // for this event or once the event has expired.
                if (searchResponse == null || details.isExpired()) {
                    popup.getMenu().removeItem(R.id.book);
                } else {
                    if (details.getType().isFlight()) {
                        // Assumes a flight event's response is a FlightPollResponse; the cast
                        // fails if another response type is stored under a flight's id. Example:
                        // when the split provider count is 3, the title becomes the hacker-fare
                        // string formatted with 3. A count of 1 keeps the default title.
                        int splitProviderCount = TripEventUtils.getSplitProviderCount((FlightPollResponse) searchResponse);
                        if (splitProviderCount > 1) {
                            popup.getMenu().findItem(R.id.book)
                                    .setTitle(getContext().getString(R.string.TRIPS_BOOK_HACKER_FARE, splitProviderCount));
                        }
                    }
                }
                popup.show();
            });
            popupButton.setVisibility(View.VISIBLE);
        } else {
            popupButton.setVisibility(View.GONE);
        }

        if (!details.isExpired() && !details.isBooked()) {
            eventView.setOnClickListener(view -> onClickedSavedEvent(details));
        }
    }

    /**
     * Builds a summary such as flights, then stays, then cars, then trains. Only non-zero counts
     * are included, joined by bullets. The first appended part sets prependBullet, so only later
     * parts get a separator. With all counts zero the string is empty.
     */
    private void setupItemsCountDescription(int flightsCount, int hotelsCount, int carsCount, int trainCount) {
        Resources res = getContext().getResources();
        StringBuilder savedItemsCountDesc = new StringBuilder();
        boolean prependBullet = false;
        if (flightsCount > 0) {
            getItemTypeCountStr(res, R.plurals.TRIPS_SAVED_FLIGHTS_COUNT, flightsCount, prependBullet, savedItemsCountDesc);
            prependBullet = true;
        }
        if (hotelsCount > 0) {
            getItemTypeCountStr(res, R.plurals.TRIPS_SAVED_STAYS_COUNT, hotelsCount, prependBullet, savedItemsCountDesc);
            prependBullet = true;
        }
        if (carsCount > 0) {
            getItemTypeCountStr(res, R.plurals.TRIPS_SAVED_CARS_COUNT, carsCount, prependBullet, savedItemsCountDesc);
            prependBullet = true;
        }
        if (trainCount > 0) {
            getItemTypeCountStr(res, R.plurals.TRIPS_SAVED_TRAINS_COUNT, trainCount, prependBullet, savedItemsCountDesc);
        }

        TextViewExtensionsKt.setTextOrGone(savedItemsCountTextView, savedItemsCountDesc.toString());
    }

    /**
     * Starts the search screen from the row's context, then lets ElvaVoIntents decide whether to
     * turn off the transition animation for that context.
     */
    private void startActivityAndSetupTransition(Intent intent) {
        getContext().startActivity(intent);
        ElvaVoIntents.disableTransitionAnimationIfRequired(getContext());
    }

    /**
     * Chooses an intent factory from the vertical. Only flights also receive the price responses.
     * Ground transportation needs no context. Any other vertical throws at once. The intent is
     * started when the observable emits it, and errors go to the handler from RxErrorHandlers
     * instead of being dropped.
     */
    private void startSearchParamsActivity(SearchVertical vertical) {
        Context context = itemView.getContext();
        Observable<Intent> intentObservable;
        switch (vertical) {
            case FLIGHTS:
                intentObservable = TripDetailsSearchIntents.forFlightEvents(context, savedEvents, priceUpdateResponses);
                break;
            case HOTELS:
                intentObservable = TripDetailsSearchIntents.forHotelEvents(context, savedEvents);
                break;
            case CARS:
                intentObservable = TripDetailsSearchIntents.forCarRentalEvents(context, savedEvents);
                break;
            case GROUND_TRANSPORTATION:
                intentObservable = TripDetailsSearchIntents.forSymeTorEvents(savedEvents);
                break;
            default:
                throw new RuntimeException("Only Flights, Hotel and Cars BrandedSearchPageType is supported");
        }
        Consumer<Intent> onSuccess = this::startActivityAndSetupTransition;
        intentObservable.subscribe(onSuccess, RxErrorHandlers.rx3LogExceptions());
    }

    /**
     * Flips the flag on the bound item itself, so the state stays with the item across recycling.
     * It then re-renders visibility without rebinding the child views.
     */
    private void toggleExpanded() {
        AnalyticsEvent.SAVE_FOR_LATER.trackEvent("toggle-saved-group");
        item.setExpanded(!item.isExpanded());
        updateUi();
    }

    /**
     * Counts cover every saved event, expired ones included, but only non-expired types decide
     * which search buttons appear. A button text of 0 means that button is hidden.
     */
    private void updateHeaderAndFooter() {
        int findFlightButtonText = 0;
        int findHotelButtonText = 0;
        int findCarButtonText = 0;
        int findTrainButtonText = 0;
        int findTransferButtonText = 0;
        Set<EventType> eventTypes = new HashSet<>();
        int flightsCount = 0;
        int trainCount = 0;
        int hotelsCount = 0;
        int carsCount = 0;
        for (EventDetails details : savedEvents) {
            if (details != null) {
                EventType type = details.getType();
                switch (type) {
                    case FLIGHT:
                        flightsCount++;
                        if (!details.isExpired()) {
                            eventTypes.add(type);
                        }
                        break;
                    case TRAIN:
                        trainCount++;
                        if (!details.isExpired()) {
                            eventTypes.add(type);
                        }
                        break;
                    case HOTEL:
                        hotelsCount++;
                        if (!details.isExpired()) {
                            eventTypes.add(type);
                        }
                        break;
                    case CAR_RENTAL:
                        carsCount++;
                        if (!details.isExpired()) {
                            eventTypes.add(type);
                        }
                        break;
                    default:
                        break;
                }
            }
        }


        // Exactly one active type gets the "find more" wording on that single button. Otherwise
        // each active type gets its generic button. Example: one live flight plus one expired
        // hotel gives eventTypes {FLIGHT}, so only the flights button shows, with the "find more
        // flights" text, while the summary still counts 1 flight and 1 stay.
        boolean isSingleProduct = eventTypes.size() == 1;
        if (isSingleProduct && eventTypes.contains(EventType.FLIGHT)) {
            findFlightButtonText = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_MORE_FLIGHTS;
        } else if (isSingleProduct && eventTypes.contains(EventType.HOTEL)) {
            findHotelButtonText = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_MORE_PROPERTIES;
        } else if (isSingleProduct && eventTypes.contains(EventType.CAR_RENTAL)) {
            findCarButtonText = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_MORE_CARS;
        } else if (isSingleProduct && eventTypes.contains(EventType.TRAIN)) {
            findTrainButtonText = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_MORE_TRAINS;
        } else if (isSingleProduct && eventTypes.contains(EventType.TRANSFER)) {
            findTransferButtonText = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_MORE_TRANSFER;
        } else {
            if (eventTypes.contains(EventType.FLIGHT)) {
                findFlightButtonText = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_FLIGHTS;
            }
            if (eventTypes.contains(EventType.HOTEL)) {
                findHotelButtonText = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_PROPERTIES;
            }
            if (eventTypes.contains(EventType.CAR_RENTAL)) {
                findCarButtonText = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_CARS;
            }
            if (eventTypes.contains(EventType.TRAIN)) {
                findTrainButtonText = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_TRAINS;
            }
            if (eventTypes.contains(EventType.TRANSFER)) {
                findTransferButtonText = R.string.TRIP_TIMELINE_WATCHED_GROUP_FIND_TRANSFER;
            }
        }

        // Uses the full list size, so null entries are counted in the heading even though they get
        // no view and no per-type count.
        int itemsCount = savedEvents.size();
        Resources res = getContext().getResources();
        String headerText = res.getQuantityString(R.plurals.TRIPS_SAVED_ITEMS_NUMBER, itemsCount, itemsCount);
        headingTextView.setText(headerText);
        setupItemsCountDescription(flightsCount, hotelsCount, carsCount, trainCount);

        if (findFlightButtonText != 0) {
            findFlightsButton.setText(findFlightButtonText);
            findFlightsButton.setVisibility(View.VISIBLE);
            findFlightsButton.setOnClickListener((view) -> startSearchParamsActivity(SearchVertical.FLIGHTS));
        } else {
            findFlightsButton.setVisibility(View.GONE);
        }

        if (findHotelButtonText != 0) {
            findHotelsButton.setText(findHotelButtonText);
            findHotelsButton.setVisibility(View.VISIBLE);
            // A divider separates a button from one shown before it. The hotels divider depends
            // only on the flights button, and the later dividers depend on whether flights or
            // hotels are shown.
            findHotelsDivider.setVisibility(findFlightButtonText != 0 ? View.VISIBLE : View.GONE);
            findHotelsButton.setOnClickListener((view) -> startSearchParamsActivity(SearchVertical.HOTELS));
        } else {
            findHotelsButton.setVisibility(View.GONE);
            findHotelsDivider.setVisibility(View.GONE);
        }

        if (findCarButtonText != 0) {
            findCarsButton.setText(findCarButtonText);
            findCarsButton.setVisibility(View.VISIBLE);
            findCarsDivider.setVisibility(findFlightButtonText == 0 && findHotelButtonText == 0 ? View.GONE : View.VISIBLE);
            findCarsButton.setOnClickListener((view) -> startSearchParamsActivity(SearchVertical.CARS));
        } else {
            findCarsButton.setVisibility(View.GONE);
            findCarsDivider.setVisibility(View.GONE);
        }

        if (findTrainButtonText != 0) {
            findTrainsButton.setText(findTrainButtonText);
            findTrainsButton.setVisibility(View.VISIBLE);
            findTrainsDivider.setVisibility(findFlightButtonText == 0 && findHotelButtonText == 0 ? View.GONE : View.VISIBLE);
            // train searches are started through the flights search
            findTrainsButton.setOnClickListener((view) -> startSearchParamsActivity(SearchVertical.FLIGHTS));
        } else {
            findTrainsButton.setVisibility(View.GONE);
            findTrainsDivider.setVisibility(View.GONE);
        }

        if (findTransferButtonText != 0) {
            findTransferButton.setText(findTransferButtonText);
            findTransferButton.setVisibility(View.VISIBLE);
            findTransferDivider.setVisibility(findFlightButtonText == 0 && findHotelButtonText == 0 ? View.GONE : View.VISIBLE);
            findTransferButton.setOnClickListener((view) -> startSearchParamsActivity(SearchVertical.GROUND_TRANSPORTATION));
        } else {
            findTransferButton.setVisibility(View.GONE);
            findTransferDivider.setVisibility(View.GONE);
        }

        // With no active type the whole search area is hidden. This runs after updateUi has set
        // the area visible, so it overrides that setting for the expanded state.
        if (eventTypes.isEmpty()) {
            searchButtonsLayout.setVisibility(View.GONE);
            searchButtonsDivider.setVisibility(View.GONE);
        }
    }

    /**
     * For each response, finds the view with the same trip event id and skips ids that have no
     * view, such as null or unsupported events. The casts assume the view subclass and details
     * subclass match the response type. Responses of any other type are ignored.
     */
    private void updatePrices() {
        for (Map.Entry<Integer, StreamingPollResponse> entry : priceUpdateResponses.entrySet()) {
            Integer tripEventId = entry.getKey();
            StreamingPollResponse response = entry.getValue();
            TripSavedEventView eventView = savedEventViews.get(tripEventId);
            if (eventView == null) {
                continue;
            }
            if (response instanceof FlightPollResponse) {
                TripSavedFlightView flightView = ((TripSavedFlightView) eventView);
                FlightPollResponse flightResponse = (FlightPollResponse) response;
                TransitDetails flightDetails = (TransitDetails) eventView.getEventDetails();
                flightView.internalUpdate(responseFlightMapper.map(new FlightResponseParam(flightResponse, flightDetails)));
            } else if (response instanceof HotelPollResponse) {
                TripSavedHotelView hotelView = ((TripSavedHotelView) eventView);
                HotelPollResponse hotelResponse = (HotelPollResponse) response;
                HotelDetails hotelDetails = (HotelDetails) eventView.getEventDetails();
                hotelView.internalUpdate(responseHotelMapper.map(new HotelResponseParam(hotelResponse, hotelDetails)));
            } else if (response instanceof CarPollResponse) {
                TripSavedCarView carView = ((TripSavedCarView) eventView);
                CarPollResponse carResponse = (CarPollResponse) response;
                CarRentalDetails carDetails = (CarRentalDetails) eventView.getEventDetails();
                carView.internalUpdate(responseCarMapper.map(new CarResponseParam(carResponse, carDetails)));
            }
        }
    }

    /**
     * Toggles the child list, the search area and both dividers together, and swaps the chevron
     * and its accessibility label. updateHeaderAndFooter must run after these settings so that it
     * can hide an empty search area.
     */
    private void updateUi() {
        if (item.isExpanded()) {
            savedItemsLayout.setVisibility(View.VISIBLE);
            headerDivider.setVisibility(View.VISIBLE);
            searchButtonsLayout.setVisibility(View.VISIBLE);
            searchButtonsDivider.setVisibility(View.VISIBLE);
            expanderCollapserImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brivelio_chevron_up));
            expanderCollapserImageView.setContentDescription(ContextCompat.getString(getContext(), R.string.ACCESSIBILITY_COLLAPSE_VIEW));
        } else {
            savedItemsLayout.setVisibility(View.GONE);
            headerDivider.setVisibility(View.GONE);
            searchButtonsLayout.setVisibility(View.GONE);
            searchButtonsDivider.setVisibility(View.GONE);
            expanderCollapserImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_brivelio_chevron_down));
            expanderCollapserImageView.setContentDescription(ContextCompat.getString(getContext(), R.string.ACCESSIBILITY_EXPAND_VIEW));
        }
        updateHeaderAndFooter();
    }
}
