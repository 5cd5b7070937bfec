/*
 * Builds the onboarding list items shown in trip summaries, mostly as lists of CardSummary cards
 * paired with a maximum item height. Card lists come from parallel arrays of string ids, tracking
 * labels and icon ids, zipped together by createCards. The two public card-list factories ask
 * AppConfiguration from ServiceLocator whether to use the three-card momondo set or the five-card
 * core set. Cards that mention the trips email address fetch it from ApplicationSettings and pass
 * it as the format argument of the explanation string.
 */
package com.pelratra.android.trips.summaries;

import android.content.Context;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.trips.models.summaries.CardSummary;
import com.pelratra.android.trips.models.summaries.CardSummary.CardSummaryBuilder;
import com.pelratra.android.trips.summaries.adapters.items.AllFilteredContentItem;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxItem;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxNoTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.CreateYourFirstTripItem;
import com.pelratra.android.trips.summaries.adapters.items.GetStartedItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem;
import com.pelratra.android.trips.util.TripsTextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import locator.ServiceLocator;
import app.settings.ApplicationSettings;

public class OnboardingItemFactory {

    /**
     * These tracking labels are attached to cards. The LABEL_FRONT_DOOR_ group marks the
     * get-started cards, and the EMAIL_SYNC_FRONT_DOOR_ group marks the connect-your-inbox cards
     * that share the same text.
     */
    private static final String LABEL_FRONT_DOOR_EMAIL_SYNC = "front-door-email-sync";
    private static final String LABEL_FRONT_DOOR_EXPERT = "front-door-expert";
    private static final String LABEL_FRONT_DOOR_ALL_PLANS = "front-door-all-plans";
    private static final String LABEL_FRONT_DOOR_OFFLINE = "front-door-offline";
    private static final String LABEL_FRONT_DOOR_SHARE = "front-door-share";
    private static final String LABEL_EMAIL_SYNC_FRONT_DOOR_ALL_SYSTEMS_GO = "email-sync-front-door-all-systems-go";
    private static final String LABEL_EMAIL_SYNC_TIMELINE = "email-sync-timeline";
    private static final String EMAIL_SYNC_FRONT_DOOR_EXPERT = "email-sync-front-door-expert";
    private static final String EMAIL_SYNC_FRONT_DOOR_ALL_PLANS = "email-sync-front-door-all-plans";
    private static final String EMAIL_SYNC_FRONT_DOOR_SHARE = "email-sync-front-door-share";
    private static final String EMAIL_SYNC_FRONT_DOOR_OFFLINE = "email-sync-front-door-offline";
    private static final String EMAIL_SYNC_FRONT_DOOR_EMAIL_SYNC = "email-sync-front-door-email-sync";
    private static final String EMAIL_SYNC_FRONT_DOOR_NO_THANKS_CREATE_TRIP = "email-sync-front-door-no-thanks-create-trip";

    /**
     * These labels are used only by the three momondo cards, in the same order as their titles.
     */
    private static final String MM_ONBOARDING_TRACKING_LABEL_1 = "trips-onboarding-go-anywhere";
    private static final String MM_ONBOARDING_TRACKING_LABEL_2 = "trips-onboarding-stay-updated";
    private static final String MM_ONBOARDING_TRACKING_LABEL_3 = "trips-onboarding-collaborate";

    /**
     * The constructor is private, so the class is only a holder for static factory methods.
     */
    private OnboardingItemFactory() {
    }

    /**
     * The address is read from settings on every call and passed as the single format argument.
     * The string behind stringId therefore needs one placeholder for it.
     */
    private static String constructTextWithEmail(final Context context, final int stringId) {
        final String emailAddress = ServiceLocator.get(ApplicationSettings.class).getTripsEmailAddress();
        return context.getString(stringId, emailAddress);
    }

    /**
     * The arrays are read in parallel up to headers.length. For example, four headers give four
     * cards, and card i takes entry i of each array. A shorter companion array throws
     * ArrayIndexOutOfBoundsException, while extra trailing entries are ignored. An empty headers
     * array gives an empty list.
     */
    private static List<CardSummary> createCards(final Context context, final int[] headers, final int[] explanations,
                                                 final String[] labels, final int[] icons) {
        final List<CardSummary> cards = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {
            cards.add(new CardSummaryBuilder()
                    .cardTitle(context.getString(headers[i]))
                    .cardExplanation(context.getString(explanations[i]))
                    .cardTrackLabel(labels[i])
                    .cardIconId(icons[i])
                    .build());
        }
        return cards;
    }

    /**
     * Momondo gets three cards; every other configuration gets five, the four shared cards plus a
     * create-first-trip card. maxListItemHeight is passed to the item unchanged.
     */
    public static ConnectYourInboxNoTripsItem createConnectYourInboxNoTripsItem(final int maxListItemHeight, final Context context) {
        final AppConfiguration appConfiguration = ServiceLocator.get(AppConfiguration.class);
        final List<CardSummary> cards = appConfiguration.isMomondo() ? createMomondoTripsCards(context) : createCoreConnectYourInboxNoTripsCards(context);
        return new ConnectYourInboxNoTripsItem(cards, maxListItemHeight);
    }

    /**
     * The text and icons are the same as in createCoreTripsGetStartedCards. Only the tracking
     * labels differ, so this set reports EMAIL_SYNC_FRONT_DOOR_ labels.
     */
    private static List<CardSummary> createCoreConnectYourInboxNoTripsCards(final Context context) {
        final int[] headerIds = {
                R.string.TRIPS_ON_BOARDING_TRAVEL_LIKE_AN_EXPERT,
                R.string.TRIPS_ON_BOARDING_ALL_IN_ONE_PLACE,
                R.string.TRIPS_ON_BOARDING_GO_OFF_THE_GRID,
                R.string.TRIPS_ON_BOARDING_SHARE_AND_COLLABORATE,
        };
        final int[] messageIds = {
                R.string.TRIPS_ON_BOARDING_BE_THE_FIRST_TO_KNOW,
                R.string.TRIPS_ON_BOARDING_SEE_YOUR_RESERVATION_DETAILS,
                R.string.TRIPS_ON_BOARDING_ACCESS_YOUR_ITINERARY_WITHOUT_INTERNET,
                R.string.TRIPS_ON_BOARDING_SHARE_YOUR_TRIPS_WITH_LOVED_ONES,
        };
        final String[] labels = {
                EMAIL_SYNC_FRONT_DOOR_EXPERT,
                EMAIL_SYNC_FRONT_DOOR_ALL_PLANS,
                EMAIL_SYNC_FRONT_DOOR_OFFLINE,
                EMAIL_SYNC_FRONT_DOOR_SHARE,
        };
        final int[] icons = {
                R.drawable.ic_trips_onboarding_travel_expert,
                R.drawable.ic_trips_onboarding_travel_plans,
                R.drawable.ic_trips_onboarding_go_off_the_grid,
                R.drawable.ic_trips_onboarding_share_collaborate,
        };

        // The four array-built cards come first and the email card is appended last, so the list
        // order is fixed at four plus one.
        final List<CardSummary> cardsList = new ArrayList<>(createCards(context, headerIds, messageIds, labels, icons));
        // Its explanation string id comes from TripsTextUtils, with the trips email address filled
        // into it.
        cardsList.add(new CardSummaryBuilder()
                .cardTitle(context.getString(R.string.TRIPS_ON_BOARDING_CREATE_YOUR_FIRST_TRIP))
                .cardExplanation(constructTextWithEmail(context, TripsTextUtils.getEmailSyncLongPromoText()))
                .cardTrackLabel(EMAIL_SYNC_FRONT_DOOR_EMAIL_SYNC)
                .cardIconId(R.drawable.ic_trips_onboarding_create_first_trip)
                .build());
        return cardsList;
    }

    /**
     * This gives the same five cards as the connect-your-inbox set, but each carries a
     * LABEL_FRONT_DOOR_ tracking label instead.
     */
    private static List<CardSummary> createCoreTripsGetStartedCards(final Context context) {
        final int[] cardHeaders = {
                R.string.TRIPS_ON_BOARDING_TRAVEL_LIKE_AN_EXPERT,
                R.string.TRIPS_ON_BOARDING_ALL_IN_ONE_PLACE,
                R.string.TRIPS_ON_BOARDING_GO_OFF_THE_GRID,
                R.string.TRIPS_ON_BOARDING_SHARE_AND_COLLABORATE,
        };
        final int[] cardExplanations = {
                R.string.TRIPS_ON_BOARDING_BE_THE_FIRST_TO_KNOW,
                R.string.TRIPS_ON_BOARDING_SEE_YOUR_RESERVATION_DETAILS,
                R.string.TRIPS_ON_BOARDING_ACCESS_YOUR_ITINERARY_WITHOUT_INTERNET,
                R.string.TRIPS_ON_BOARDING_SHARE_YOUR_TRIPS_WITH_LOVED_ONES,
        };

        final String[] trackLabels = {
                LABEL_FRONT_DOOR_EXPERT,
                LABEL_FRONT_DOOR_ALL_PLANS,
                LABEL_FRONT_DOOR_OFFLINE,
                LABEL_FRONT_DOOR_SHARE,
        };

        final int[] iconRefs = {
                R.drawable.ic_trips_onboarding_travel_expert,
                R.drawable.ic_trips_onboarding_travel_plans,
                R.drawable.ic_trips_onboarding_go_off_the_grid,
                R.drawable.ic_trips_onboarding_share_collaborate,
        };

        final List<CardSummary> cardsList = new ArrayList<>(createCards(context, cardHeaders, cardExplanations, trackLabels, iconRefs));
        cardsList.add(new CardSummaryBuilder()
                .cardTitle(context.getString(R.string.TRIPS_ON_BOARDING_CREATE_YOUR_FIRST_TRIP))
                .cardExplanation(constructTextWithEmail(context, TripsTextUtils.getEmailSyncLongPromoText()))
                .cardTrackLabel(LABEL_FRONT_DOOR_EMAIL_SYNC)
                .cardIconId(R.drawable.ic_trips_onboarding_create_first_trip)
                .build());
        return cardsList;
    }

    /**
     * Returns exactly three cards with no email card. Both public card-list factories call it when
     * isMomondo is true.
     */
    private static List<CardSummary> createMomondoTripsCards(final Context context) {
        int[] momondoHeaderIds = {
                R.string.MM_TRIPS_ON_BOARDING_TITLE_1,
                R.string.MM_TRIPS_ON_BOARDING_TITLE_2,
                R.string.MM_TRIPS_ON_BOARDING_TITLE_3,
        };
        int[] momondoMessageIds = {
                R.string.MM_TRIPS_ON_BOARDING_SUBTITLE_1,
                R.string.MM_TRIPS_ON_BOARDING_SUBTITLE_2,
                R.string.MM_TRIPS_ON_BOARDING_SUBTITLE_3,
        };
        String[] momondoTrackLabels = {
                MM_ONBOARDING_TRACKING_LABEL_1,
                MM_ONBOARDING_TRACKING_LABEL_2,
                MM_ONBOARDING_TRACKING_LABEL_3,
        };

        int[] momondoIconRefs = {
                R.drawable.ic_trips_onboarding_icon_1,
                R.drawable.ic_trips_onboarding_icon_2,
                R.drawable.ic_trips_onboarding_icon_3,
        };

        // All four arrays have three entries, so createCards yields three cards.
        return createCards(context, momondoHeaderIds, momondoMessageIds, momondoTrackLabels, momondoIconRefs);
    }

    /**
     * Built from plain strings rather than a CardSummary list. It uses the short promo text, which
     * takes no email argument.
     */
    public static ConnectYourInboxItem createTripsConnectYourInboxItem(final Context context) {
        return new ConnectYourInboxItem(context.getString(R.string.TRIPS_ON_BOARDING_GO_ON_AUTOPILOT),
                context.getString(TripsTextUtils.getEmailSyncShortPromoText()),
                LABEL_EMAIL_SYNC_TIMELINE);
    }

    /**
     * Takes no arguments; the item is constructed with no content passed in.
     */
    public static TripSummaryBaseItem createTripsFilteredItem() {
        return new AllFilteredContentItem();
    }

    /**
     * The activity serves only as the Context for resolving strings. The branch matches
     * createConnectYourInboxNoTripsItem, except that the core set carries different tracking
     * labels.
     */
    public static TripSummaryBaseItem createTripsGetStartedItem(final int maxListItemHeight, final BaseActivity attachedActivity) {
        final AppConfiguration appConfiguration = ServiceLocator.get(AppConfiguration.class);
        final List<CardSummary> cards = appConfiguration.isMomondo() ? createMomondoTripsCards(attachedActivity) : createCoreTripsGetStartedCards(attachedActivity);
        return new GetStartedItem(cards, maxListItemHeight);
    }

    /**
     * This is the only card here that calls shouldHideHorizonBackground. It is wrapped in
     * Collections.singletonList, which gives an immutable one-element list.
     */
    public static CreateYourFirstTripItem createTripsInboxSuccessfullyConnectedItem(final int maxListItemHeight, final Context context) {
        final CardSummary card = new CardSummaryBuilder()
                .cardTitle(context.getString(R.string.TRIPS_ON_BOARDING_ALL_SYSTEMS_GO))
                .cardExplanation(constructTextWithEmail(context, R.string.TRIPS_ON_BOARDING_ALL_SYSTEMS_GO_MESSAGE))
                .cardTrackLabel(LABEL_EMAIL_SYNC_FRONT_DOOR_ALL_SYSTEMS_GO)
                .cardIconId(R.drawable.ic_trips_onboarding_all_system_go)
                .shouldHideHorizonBackground()
                .build();
        return new CreateYourFirstTripItem(Collections.singletonList(card), maxListItemHeight);
    }

    /**
     * It shares its title and icon with the fifth core card, but the explanation asks the user to
     * forward a booking receipt to the email address. It also carries its own tracking label.
     */
    public static CreateYourFirstTripItem createTripsStartPlanningTripItem(final int maxListItemHeight, final Context context) {
        final CardSummary card = new CardSummaryBuilder()
                .cardTitle(context.getString(R.string.TRIPS_ON_BOARDING_CREATE_YOUR_FIRST_TRIP))
                .cardExplanation(constructTextWithEmail(context, R.string.TRIPS_ON_BOARDING_FORWARD_BOOKING_RECEIPT))
                .cardTrackLabel(EMAIL_SYNC_FRONT_DOOR_NO_THANKS_CREATE_TRIP)
                .cardIconId(R.drawable.ic_trips_onboarding_create_first_trip)
                .build();
        return new CreateYourFirstTripItem(Collections.singletonList(card), maxListItemHeight);
    }
}
