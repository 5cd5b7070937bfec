/*
 * Builds every timeline row of a trip's details screen, then hands the rows to the adapter. Rows
 * are added in this order: a trip header, the display messages, each day's items (cart checkout
 * items first, then an optional divider and the day's other items), a notes section for owners or
 * editors, and a footer. Two sign-in prompts may then be inserted at index 1, just after the
 * header. While looping over the days, it resets and sets adapter state (the countdown flag and
 * the first upcoming position) and passes the adapter to the day items builder. The list is
 * swapped in without notification, and a full refresh is posted to the RecyclerView.
 */
package com.pelratra.android.trips.details;

import dispatch.ActionDispatcher;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import collections.CollectionExtensions;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.trips.details.eventbuilders.DayEventContext;
import com.pelratra.android.trips.details.eventbuilders.EventPositionCalculator;
import com.pelratra.android.trips.details.eventbuilders.FragmentPositionId;
import com.pelratra.android.trips.details.eventbuilders.TripDayItemsBuilder;
import com.pelratra.android.trips.details.items.timeline.AddNoteItem;
import com.pelratra.android.trips.details.items.timeline.AddToTripsItem;
import com.pelratra.android.trips.details.items.timeline.CartCheckoutItem;
import com.pelratra.android.trips.details.items.timeline.CreateNoteItem;
import com.pelratra.android.trips.details.items.timeline.DisplayMessageItem;
import com.pelratra.android.trips.details.items.timeline.MultipleMessagesItem;
import com.pelratra.android.trips.details.items.timeline.StickyHeaderTimelineItem;
import com.pelratra.android.trips.details.items.timeline.TimelineItem;
import com.pelratra.android.trips.details.items.timeline.TripHeaderItem;
import com.pelratra.android.trips.details.items.timeline.TripNoteItem;
import com.pelratra.android.trips.details.viewholders.FooterCardType;
import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.models.summaries.TripDisplayMessage;
import com.pelratra.android.trips.util.TripEventHelper;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;

import app.datetime.DateComparisons;

import freemium.SavedTripItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import seasonal.TripsSeasonalUrlUtils;

import com.pelratra.android.trips.timeline.DividerItem;
import com.pelratra.android.trips.timeline.DividerSize;
import tripstops.TripPlaceStop;

public class TripDetailsItemsBuilder {
    private final AppFeatureConfig appConfig;
    private final TripDayItemsBuilder eventDayItemBuilder;
    private final TripDetailsFormatter formatter;
    private final LoginController loginController;
    private final EventPositionCalculator tripCityStopPositionCalculator;
    private final TripsSeasonalUrlUtils tripsSeasonalUrlUtils;

    public TripDetailsItemsBuilder(AppFeatureConfig appConfig, LoginController loginController, TripDetailsFormatter formatter, TripDayItemsBuilder eventDayItemBuilder, EventPositionCalculator tripCityStopPositionCalculator, TripsSeasonalUrlUtils tripsSeasonalUrlUtils) {
        this.appConfig = appConfig;
        this.loginController = loginController;
        this.formatter = formatter;
        this.eventDayItemBuilder = eventDayItemBuilder;
        this.tripCityStopPositionCalculator = tripCityStopPositionCalculator;
        this.tripsSeasonalUrlUtils = tripsSeasonalUrlUtils;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    void buildItems(TripDetailsAdapter adapter, Context context, TripDetailsWrapper wrapper, FooterCardType footerCardType, Set<Long> expandedTimestamps, String tripsUserName, boolean isUserLoggedIn, ActionDispatcher<TripDetailsAction> actionDispatcher, RecyclerView recyclerView) {
        // Resets state left over from a previous build; -1 tells the day loop that no upcoming day
        // has been found yet.
        adapter.setCountdownIsShown(false);
        adapter.setFirstUpcomingEventPosition(-1);
        List<TimelineItem> items = new ArrayList<>();
        TripDetails tripDetails = wrapper.getTripDetails();
        List<TripDay> tripDays = tripDetails.getDays();
        items.add(new TripHeaderItem(wrapper.getTripDetails().getEncodedTripId(), this.tripsSeasonalUrlUtils.getSeasonalImageUrl(tripDetails.getFullTripId(), tripDetails.getDestinationImageUrl(), null, null, null)));
        // A null message list is treated as empty.
        List<TripDisplayMessage> messages = tripDetails.getDisplayMessages() != null ? tripDetails.getDisplayMessages() : new ArrayList<>();
        TripDetailsAdapterStickyHeader header = null;
        TripDisplayMessage concurMessage = new TripDisplayMessage(context.getString(AppResources.StringResources.CONCUR_TRIP_MESSAGE_HEADER), context.getString(AppResources.StringResources.CONCUR_TRIP_MESSAGE_DESC), null, null);
        // The contains check stops the imported-trip message from being prepended when an equal
        // message is already in the list.
        if (tripDetails.isPwcConcurImportedTrip() && !messages.contains(concurMessage)) {
            messages.add(0, concurMessage);
        }
        // One message becomes a DisplayMessageItem; two or more, such as three, become a single
        // MultipleMessagesItem row.
        if (messages != null && !messages.isEmpty()) {
            if (messages.size() > 1) {
                items.add(new MultipleMessagesItem(messages));
            } else {
                TripDisplayMessage tripDisplayMessage = messages.get(0);
                items.add(new DisplayMessageItem(tripDisplayMessage.getLocalizedHeaderText(), tripDisplayMessage.getLocalizedText(), tripDisplayMessage.getLocalizedLinkText(), tripDisplayMessage.getLinkUrl()));
            }
        }
        List tripEventDetails = tripDetails.getEventDetails();
        Map<FragmentPositionId, TripPlaceStop> eventPosition = this.tripCityStopPositionCalculator.calculatePosition(tripEventDetails, tripDays);
        // Null days count as zero, so the loop is skipped and the footer check below fails.
        int tripDaysCount = tripDays != null ? tripDays.size() : 0;
        int i = 0;
        while (i < tripDaysCount) {
            TripDay tripDay = tripDays.get(i);
            // A trip that starts and ends in the same year shows weekday and month-day; a trip
            // spanning two years adds the year to every date.
            String formattedDate = DateComparisons.sameYear(tripDetails.getStartTimestamp(), tripDetails.getEndTimestamp()) ? this.formatter.formatWeekdayMonthDay(Long.valueOf(tripDay.getDateTimestamp())) : this.formatter.formatMonthDayYear(Long.valueOf(tripDay.getDateTimestamp()));
            // Records the index the first not-passed day's rows will take. Example: header and one
            // message row, then a passed day 0 with three rows, gives day 1 position 5.
            if (!tripDay.isPassed() && adapter.getFirstUpcomingEventPosition() == -1) {
                adapter.setFirstUpcomingEventPosition(items.size());
            }
            // Tells the day builder whether this is the last day.
            DayEventContext eventContext = new DayEventContext(adapter, context, wrapper, tripDay, tripEventDetails, expandedTimestamps, i == tripDays.size() - 1, i, formattedDate, actionDispatcher, eventPosition);
            List<TimelineItem> dayItems = this.eventDayItemBuilder.createDayEventItems(eventContext);
            // Each day's rows may turn on the adapter's countdown flag, which was reset to false
            // above.
            TripTimelineExtensionsKt.updateCountdownVisibility(adapter, dayItems);
            // Splits the day's rows into cart checkout items (true) and the rest (false); checkout
            // rows go before the day's divider and header.
            Map<Boolean, List<TimelineItem>> separateCheckoutItemsFromTimelineItems = CollectionExtensions.groupBy(dayItems, item -> item instanceof CartCheckoutItem);
            List<TimelineItem> checkoutItems = separateCheckoutItemsFromTimelineItems.get(true);
            List<TimelineItem> nonCheckoutItems = separateCheckoutItemsFromTimelineItems.get(false);
            if (!CollectionUtils.isEmpty(checkoutItems)) {
                items.addAll(checkoutItems);
            }
            if (!CollectionUtils.isEmpty(nonCheckoutItems)) {
                // Every day section after the first is preceded by a small divider
                boolean isFirstStickyHeader = header == null;
                // A new header is created only for days that have rows other than checkout items,
                // so header always belongs to the last such day.
                TripDetailsAdapterStickyHeader header2 = new TripDetailsAdapterStickyHeader(i, formattedDate);
                header = header2;
                if (!isFirstStickyHeader) {
                    StickyHeaderTimelineItem divider = new DividerItem(DividerSize.SMALL);
                    divider.setStickyHeader(header2);
                    items.add(divider);
                }
                items.addAll(nonCheckoutItems);
            }
            i++;
        }
        // The notes rows reuse the last day's header, which is still null if no day had rows other
        // than checkout items.
        if (tripDetails.isOwnerOrEditor()) {
            StickyHeaderTimelineItem addNoteItem = new AddNoteItem();
            addNoteItem.setStickyHeader(header);
            items.add(addNoteItem);
            if (!CollectionUtils.isEmpty(tripDetails.getTripNotes())) {
                // Sorting a copy leaves the trip's own note list in its original order; for notes
                // last dated 100 and 200, the note at 200 comes first.
                List<TripNote> sortedNotes = new ArrayList<>(tripDetails.getTripNotes());
                // Most recent notes first
                Collections.sort(sortedNotes, (note1, note2) -> Long.compare(TripEventHelper.getMostRecentDateFromNote(note2), TripEventHelper.getMostRecentDateFromNote(note1)));
                for (TripNote tripNote : sortedNotes) {
                    StickyHeaderTimelineItem noteItem = TripNoteItem.from(tripNote);
                    noteItem.setStickyHeader(header);
                    items.add(noteItem);
                }
            }
            String tripName = wrapper.getTripDetails().getDisplayName();
            StickyHeaderTimelineItem createNoteItem = new CreateNoteItem(tripName, tripsUserName, tripDetails.getEncodedTripId());
            createNoteItem.setStickyHeader(header);
            items.add(createNoteItem);
        }
        // A footer is added only when a footer type is given and the trip has at least one day;
        // the large divider stands in for the notes section that owners and editors get.
        if (footerCardType != null && tripDaysCount > 0) {
            if (!tripDetails.isOwnerOrEditor()) {
                items.add(new DividerItem(DividerSize.LARGE));
            }
            items.add(footerCardType.getAdapterItem());
        }
        // Both prompts go in at index 1, shifting every later row; when both apply, SavedTripItem
        // ends at index 1 and AddToTripsItem at 2.
        if (!isUserLoggedIn) {
            items.add(1, new AddToTripsItem(tripDetails.getTripName()));
        }
        if (this.appConfig.Feature_Freemium_Saving() && !this.loginController.isUserSignedIn() && tripDetails.isOwner()) {
            items.add(1, new SavedTripItem(tripDetails.getModificationTimestamp()));
        }
        // This call does not notify the view; the posted notifyDataSetChanged runs later on the
        // RecyclerView's thread and redraws every row.
        adapter.updateDataObjects(items);
        recyclerView.post(() -> adapter.notifyDataSetChanged());
    }
}
