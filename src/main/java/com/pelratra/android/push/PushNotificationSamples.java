/*
 * Builds notifications from a fixed set of sample push payloads, so each kind of notification can
 * be produced on demand. createNotifications builds one RuntimeTypeAdapterFactory that maps string
 * labels to GcmPayload subclasses. It then queues one action per sample. Each action parses its
 * JSON string through createPayloadFromString, which wraps that factory in a new Gson, and calls
 * generateNotification on the resulting payload. The actions run in list order on the scheduler
 * from SchedulersProvider.main(), and the first action that throws is logged and ends the run.
 */
package com.pelratra.android.push;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.push.payload.AccessRequestTripPayload;
import com.pelratra.android.push.payload.AnonymousUserTripReminderPayload;
import com.pelratra.android.push.payload.BulkMarketingPayload;
import com.pelratra.android.push.payload.CreatedTripPayload;
import com.pelratra.android.push.payload.ExplorerPayload;
import com.pelratra.android.push.payload.FlightCheckInPayload;
import com.pelratra.android.push.payload.FlightNotificationPayload;
import com.pelratra.android.push.payload.FlightPromoPayload;
import com.pelratra.android.push.payload.GcmPayload;
import com.pelratra.android.push.payload.HotelXsellPayload;
import com.pelratra.android.push.payload.InternalUrlPayload;
import com.pelratra.android.push.payload.LegacyTripUpdatedPayload;
import com.pelratra.android.push.payload.MobileFlightPushPayload;
import com.pelratra.android.push.payload.MobilePushTriggerPayload;
import com.pelratra.android.push.payload.OnboardingPayload;
import com.pelratra.android.push.payload.PriceAlertPayload;
import com.pelratra.android.push.payload.RestrictionsPayload;
import com.pelratra.android.push.payload.SilentPingPayload;
import com.pelratra.android.push.payload.SimpleNotificationPayload;
import com.pelratra.android.push.payload.SharedTripPayload;
import com.pelratra.android.push.payload.TripCollabPayload;
import com.pelratra.android.push.payload.TripStatsReviewPayload;
import com.pelratra.android.push.payload.TripUpdatedPayload;

import app.functions.VoidAction;
import locator.ServiceLocator;
import schedulers.SchedulersProvider;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Developer tool to easily replicate incoming payloads and force generate them as
 * notifications.
 */
public class PushNotificationSamples {

    /**
     * The four price-alert samples differ step by step. This one has neither "url" nor
     * "attachment". _WITH_URL adds "url", _WITH_IMAGE adds "attachment" as well, and
     * _WITH_BAD_IMAGE points "attachment" at a different host. Each of the four has its own
     * pushId.
     */
    private static final String PRICE_ALERT_PAYLOAD = "{\"pushId\": \"abdc\",\"acap\": \"View\",\"affiliate\": \"buzzalert\",\"body\": \"BOS to LAX 8. Jul - 10. Jul, $\\u00a0429\",\"ncap\": \"Close\",\"title\": \"PriceFormatter Alert\",\"hermesxp\":\"1850451-4\",\"vertical\":\"flight\",\"type\": \"farealert\"}";
    private static final String PRICE_ALERT_PAYLOAD_WITH_URL = "{\"pushId\": \"abdcu\",\"acap\": \"View\",\"affiliate\": \"buzzalert\",\"body\": \"BOS to LAX 8. Aug - 10. Aug, $\\u00a0429\",\"url\": \"http:\\/\\/www.travelsite.example\\/flights\\/BOS-MIA\\/2017-11-29\\/2017-12-01?a=farealert\",\"ncap\": \"Close\",\"title\": \"PriceFormatter Alert\",\"hermesxp\":\"1850451-4\",\"vertical\":\"flight\",\"type\": \"farealert\"}";
    private static final String PRICE_ALERT_PAYLOAD_WITH_IMAGE = "{\"pushId\": \"abdci\",\"acap\": \"View\",\"affiliate\": \"buzzalert\",\"body\": \"BOS to TYO 24. Mar - 1. Apr, $\\u00a0429\",\"url\": \"http:\\/\\/www.travelsite.example\\/flights\\/BOS-MIA\\/2017-11-29\\/2017-12-01?a=farealert\",\"attachment\": \"https:\\/\\/a1.cdn.example\\/res\\/images\\/horizon\\/common\\/frontdoor\\/man-tokyo-photo-left.jpg?v=9e72ced6d1736a33e0d3d8164f7e0e8d8eec2800\",\"ncap\": \"Close\",\"title\": \"PriceFormatter Alert w/ Big Image\",\"hermesxp\":\"1850451-4\",\"vertical\":\"flight\",\"type\": \"farealert\"}";
    /**
     * Has the same fields as PRICE_ALERT_PAYLOAD_WITH_IMAGE; only the pushId, title, body dates
     * and the attachment host differ.
     */
    private static final String PRICE_ALERT_PAYLOAD_WITH_BAD_IMAGE = "{\"pushId\": \"abdcbi\",\"acap\": \"View\",\"affiliate\": \"buzzalert\",\"body\": \"BOS to TYO 25. Mar - 2. Apr, $\\u00a0429\",\"url\": \"http:\\/\\/www.travelsite.example\\/flights\\/BOS-MIA\\/2017-11-29\\/2017-12-01?a=farealert\",\"attachment\": \"https:\\/\\/a1.broken.site\\/res\\/images\\/horizon\\/common\\/frontdoor\\/man-tokyo-photo-left.jpg?v=9e72ced6d1736a33e0d3d8164f7e0e8d8eec2800\",\"ncap\": \"Close\",\"title\": \"PriceFormatter Alert w/ Bad Image\",\"hermesxp\":\"1850451-4\",\"vertical\":\"flight\",\"type\": \"farealert\"}";
    /**
     * Carries no pushId, as do SIMPLE_NOTIFICATION and TRIP_ACCESS_PERMISSION. Numeric-looking
     * values such as "legN" and "teid" are quoted JSON strings, as in the other samples.
     */
    private static final String FLIGHT_CHECK_IN_PAYLOAD = "{\"type\":\"flight-checkin-24hr\",\"tid\":\"D3l4sc\",\"teid\":\"59532733\",\"legN\":\"0\",\"title\":\"Flight check-in\",\"dA\":\"LGA\",\"aA\":\"DEN\",\"body\":\"Please check-in on flight\"}";
    /**
     * The only sample here with no "type" field besides ANONYMOUS_USER_TRIP_REMINDER, which uses
     * "pushType" instead. It carries just title, body and url, and it is the last action queued in
     * createNotifications.
     */
    private static final String SIMPLE_NOTIFICATION = "{\"title\":\"Simple notification - title\",\"body\":\"Simple notification - body\",\"url\":\"http:\\/\\/www.travelsite.example\\/cars\"}";
    /**
     * In the three trip samples "kind" repeats "type" and "message" repeats "body". All three
     * share one userId and the pushId "abdc".
     */
    private static final String TRIP_CREATED_PAYLOAD = "{\"pushId\": \"abdc\",\"encodedTripId\":\"AblX95\",\"kind\":\"createdTrip\",\"type\":\"createdTrip\",\"message\":\"We've created a trip for your Ile Sainte-Marie flight reservation. Visit your trip to keep track of your bookings and plan the rest of your stay.\",\"title\":\"Your Ile Sainte-Marie Trip\",\"body\":\"We've created a trip for your Ile Sainte-Marie flight reservation. Visit your trip to keep track of your bookings and plan the rest of your stay.\",\"userId\":\"4523994069\"}";
    /**
     * Unlike the created and shared samples, this one also carries "tripEventId", "legN" and
     * "segN" as quoted strings.
     */
    private static final String TRIP_UPDATED_PAYLOAD = "{\"pushId\": \"abdc\",\"encodedTripId\":\"CnIQz2\",\"tripEventId\":\"260574485\",\"legN\":\"1\",\"segN\":\"2\",\"kind\":\"updatedTrip\",\"userId\":\"4523994069\",\"type\":\"updatedTrip\",\"title\":\"Trip updated\",\"message\":\"Your W Boston hotel booking has been added to your Boston Colleges Tour trip.\",\"body\":\"Your W Boston hotel booking has been added to your Boston Colleges Tour trip.\"}";
    private static final String TRIP_SHARED_PAYLOAD = "{\"pushId\": \"abdc\",\"encodedTripId\":\"AblX95\",\"kind\":\"sharedTrip\",\"type\":\"sharedTrip\",\"message\":\"Alex shared Ile Sainte-Marie with you\",\"title\":\"Your Ile Sainte-Marie Trip\",\"body\":\"Alex shared Ile Sainte-Marie with you\",\"userId\":\"4523994069\"}";
    /**
     * Holds only pushId and type; there is no title, body or url for generateNotification to read.
     */
    private static final String SILENT_PING_PAYLOAD = "{\"pushId\": \"abdc\",\"type\": \"silentPing\"}";
    private static final String FLIGHT_JIT_PAYLOAD = "{\"pushId\": \"abdc\",\"ncap\":\"Not Interested\",\"searchUrl\":\"\\/flights\\/SFO-BOS\\/2017-09-24\\/2017-09-30\\/2adults\",\"xp\":\"android_flight_push\",\"type\":\"mobile_flight_push\",\"acap\":\"Search\",\"title\":\"Your recent flight search\",\"body\":\"Daydreaming about your next trip? Flights from SFO to BOS now start from \u00a5100\"}";
    /**
     * Uses "heading" where most samples use "title", and gives the same text in both "message" and
     * "body".
     */
    private static final String INTERNAL_URL_PAYLOAD = "{\"pushId\": \"abdc\",\"type\":\"internal-url\",\"kind\":\"internal-url\",\"userId\":\"4578009939\",\"heading\":\"Example\",\"message\":\"Open example url\",\"body\":\"Open example url\",\"url\":\"https:\\/\\/www.example.com\\/\",\"mailingType\":\"breditorial\"}";
    /**
     * Carries "message" but no "body", plus a "year" value as a quoted string.
     */
    private static final String TRIP_STATS_REVIEW_PAYLOAD = "{\"pushId\": \"push123\",\"kind\":\"tripStatsReview\",\"type\":\"tripStatsReview\",\"title\":\"Review your trip stats\",\"message\":\"Your trip stats have been updated\",\"year\":\"2018\"}";
    /**
     * Spread over several lines for readability; the parser ignores the newlines and spaces
     * between tokens. Besides a later "dT", this differs from FLIGHT_GATE_CHANGE_PAYLOAD only by
     * the extra "dl" field and its title and body.
     */
    private static final String FLIGHT_DELAYED_PAYLOAD = "{\n" +
            "    \"pushId\": \"abdc\",    \"aA\": \"EWR\",\n" +
            "    \"dT\": \"1437734400000\",\n" +
            "    \"a\": \"UA\",\n" +
            "    \"c\": \"S\",\n" +
            "    \"dZ\": \"-14400\",\n" +
            "    \"g\": \"G22\",\n" +
            "    \"dl\": \"10\",\n" +
            "    \"type\": \"fn\",\n" +
            "    \"title\": \"UA1178: Delayed\",\n" +
            "    \"body\": \"UA1178 may be delayed 10 minutes\\nEstimated departure time: 6:40 am\",\n" +
            "    \"tr\": \"3\",\n" +
            "    \"n\": \"1178\"\n" +
            "}";
    /**
     * Shares type "fn" with FLIGHT_DELAYED_PAYLOAD, so both resolve to the same label in the
     * factory; only the fields differ.
     */
    private static final String FLIGHT_GATE_CHANGE_PAYLOAD = "{\n" +
            "    \"pushId\": \"abdc\",    \"aA\": \"EWR\",\n" +
            "    \"dT\": \"1437733800000\",\n" +
            "    \"a\": \"UA\",\n" +
            "    \"c\": \"S\",\n" +
            "    \"dZ\": \"-14400\",\n" +
            "    \"g\": \"G22\",\n" +
            "    \"type\": \"fn\",\n" +
            "    \"title\": \"UA1178: Gate Change\",\n" +
            "    \"body\": \"UA1178: Possible Gate Change\\nTerminal: 3 Gate: G22\",\n" +
            "    \"tr\": \"3\",\n" +
            "    \"n\": \"1178\"\n" +
            "}";

    /**
     * The affiliate "bulk_paid" differs from the type "bulk_marketing". In PUSH_TRAVEL_HACKS the
     * two fields carry the same value.
     */
    private static final String PUSH_SPECIAL_OFFERS = "{\"pushId\": \"abcdefc\",\"affiliate\":\"bulk_paid\",\"body\":\"Trust Bloom Co. to help make every mom feel loved\",\"url\":\"http:\\/\\/www.bloomshop.example\\/travelsite-shoppers-400217043?utm_source=Travelsite&utm_medium=SoloEmail&utm_campaign=Mday2020NoOffer\",\"title\":\"Show mom you care.\",\"type\":\"bulk_marketing\"}";
    private static final String PUSH_TRAVEL_HACKS = "{\"pushId\": \"abcdefa\",\"affiliate\":\"bulk_marketing\",\"body\":\"Here are some of the tools we\u2019ve created\",\"url\":\"http:\\/\\/www.travelsite.example\\/news\\/tools-for-travels-return\\/\",\"title\":\"Our top tools for when you\u2019re ready to travel\",\"type\":\"bulk_marketing\"}";
    /**
     * Its "url" points at an outside host. The deeplink variant below keeps the same body and type
     * but points "url" at a flight search path on the travel site.
     */
    private static final String PUSH_GREAT_GETAWAYS = "{\"pushId\": \"abcdefb\",\"affiliate\":\"flight_promo\",\"body\":\"Save 15% on select tours to Europe\",\"url\":\"http:\\/\\/www.tours.example\\/en\\/landing-pages\\/2020\\/march-sale?utm_source=Email&utm_medium=Media&utm_campaign=Travelsite_EU-NA-Sale2020\",\"title\":\"Book with confidence.\",\"type\":\"flight_promo\"}";
    private static final String PUSH_GREAT_GETAWAYS_WITH_DEEPLINK = "{\"pushId\": \"abcdefd\",\"affiliate\":\"flight_promo\",\"body\":\"Save 15% on select tours to Europe\",\"url\":\"https:\\/\\/www.travelsite.example\\/flights\\/ROM-BOS\\/2020-08-18\\/2020-08-21\",\"title\":\"Book with confidence. (Deeplink)\",\"type\":\"flight_promo\"}";
    /**
     * Has no pushId and no "body"; its text is only in "message".
     */
    private static final String TRIP_ACCESS_PERMISSION = "{\"title\": \"Trip permission access\",\"type\":\"accessRequestTrip\",\"message\":\"test@mail.example requested access to your trip\",\"encodedTripId\":\"BsUFIZ\"}";
    /**
     * The three collaboration samples share type "tripCollab", locale and encodedTripId, and
     * differ only in pushId, title and message.
     */
    private static final String TRIP_NEW_COLLABORATOR = "{\"pushId\": \"abcdfea\",\"title\": \"New Collaborator\",\"type\":\"tripCollab\",\"message\":\"travelbuddy joined Berlin Trip.\",\"locale\":\"us\",\"encodedTripId\":\"CgCw0Z\"}";
    private static final String TRIP_NEW_SAVED_ITEM = "{\"pushId\": \"abcdfeb\",\"title\": \"New Saved Item\",\"type\":\"tripCollab\",\"message\":\"travelbuddy saved a new item to Berlin Trip.\",\"locale\":\"us\",\"encodedTripId\":\"CgCw0Z\"}";
    private static final String TRIP_NEW_VOTE = "{\"pushId\": \"abcdfec\",\"title\": \"New Vote\",\"type\":\"tripCollab\",\"message\":\"travelbuddy voted in Berlin Trip.\",\"locale\":\"us\",\"encodedTripId\":\"CgCw0Z\"}";
    private static final String PUSH_EXPLORER = "{\"pushId\": \"abcdef\",\"affiliate\":\"explorer\",\"body\":\"2,000 bonus points are a great start, but the best perks and rewards come when you book an awesome stay \\uD83D\\uDCB0 Go ahead and search now.\",\"url\":\"http:\\/\\/www.travelsite.example\\/stays\",\"title\":\"\",\"type\":\"explorer\"}";
    private static final String PUSH_HOTEL_X_SELL = "{\"pushId\": \"abcdef\",\"affiliate\":\"hotel_xsell\",\"body\":\"HOTEL_X_SELL test body\",\"url\":\"http:\\/\\/www.travelsite.example\\/hotels\",\"title\":\"\",\"type\":\"hotel_xsell\"}";
    private static final String PUSH_RESTRICTIONS = "{\"pushId\": \"abcdef\",\"affiliate\":\"restrictions\",\"body\":\"Restrictions test body\",\"url\":\"http:\\/\\/www.travelsite.example\\/\",\"title\":\"\",\"type\":\"restrictions\"}";
    /**
     * Has no "type" field. Both "pushType" and "affiliate" hold the label registered for
     * AnonymousUserTripReminderPayload; which field decides the subtype is up to
     * RuntimeTypeAdapterFactory.
     */
    private static final String ANONYMOUS_USER_TRIP_REMINDER = "{\"pushId\": \"abcdef\",\"uid\":\"1234567\",\"affiliate\":\"anonymoususertripreminder\",\"brand\":\"kayak\",\"body\":\"Anonymous user trip reminder body\",\"url\":\"http:\\/\\/www.travelsite.example\\/trips\\/BXcqwz\",\"message\":\"You only have 2 days left to create an account and keep your saved results.\",\"title\":\"Last chance to save your New York Trip\",\"pushType\":\"anonymoususertripreminder\"}";
    /**
     * Carries both "type" and "pushType" with different values. Its body starts with a surrogate
     * pair written with single backslashes, which the Java compiler resolves before Gson sees the
     * string.
     */
    private static final String MOBILE_PUSH_TRIGGER = "{\"pushId\":\"a745b4ec-a9cf-4aeb-8ad6-bf3922c2cdc5\",\"type\":\"mobile_push_trigger\",\"hermesxp\":\"13043-1\",\"body\":\"\ud83c\udf0e  Hey there, globe-trotter. Where will you travel to next?\",\"url\":\"https:\\/\\/www.travelsite.example\\/flights\\/TAP,nearby-MEX,nearby\\/2018-02-01\\/2018-02-03?a=mobile_push_trigger&p=push\",\"pushType\":\"ns\"}";

    private PushNotificationSamples() {
        // Only static methods
    }

    /**
     * Parses each sample payload and generates its notification through the regular
     * notification builder.
     */
    public static void createNotifications(Context context) {
        // Built once per call and shared by every queued action. Each parse registers the same
        // instance in its own Gson, so all samples see the same label table.
        RuntimeTypeAdapterFactory<GcmPayload> payloadTypeFactory = RuntimeTypeAdapterFactory.of(GcmPayload.class);

        // Each label equals the "type" value of one or more samples here: for example, "fn" covers
        // both flight-status samples and "tripCollab" covers the three collaboration samples. A
        // new sample type needs its label registered here before its payload class can be chosen.
        payloadTypeFactory.registerSubtype(FlightNotificationPayload.class, "fn")
                .registerSubtype(FlightCheckInPayload.class, "flight-checkin-24hr")
                .registerSubtype(MobileFlightPushPayload.class, "mobile_flight_push")
                .registerSubtype(InternalUrlPayload.class, "internal-url")
                .registerSubtype(MobilePushTriggerPayload.class, "mobile_push_trigger")
                .registerSubtype(PriceAlertPayload.class, "farealert")
                .registerSubtype(CreatedTripPayload.class, "createdTrip")
                .registerSubtype(SharedTripPayload.class, "sharedTrip")
                .registerSubtype(TripUpdatedPayload.class, "updatedTrip")
                .registerSubtype(LegacyTripUpdatedPayload.class, "tripUpdated")
                .registerSubtype(SilentPingPayload.class, "silentPing")
                .registerSubtype(TripStatsReviewPayload.class, "tripStatsReview")
                .registerSubtype(BulkMarketingPayload.class, "bulk_marketing")
                .registerSubtype(FlightPromoPayload.class, "flight_promo")
                .registerSubtype(AccessRequestTripPayload.class, "accessRequestTrip")
                .registerSubtype(TripCollabPayload.class, "tripCollab")
                .registerSubtype(ExplorerPayload.class, "explorer")
                .registerSubtype(HotelXsellPayload.class, "hotel_xsell")
                .registerSubtype(RestrictionsPayload.class, "restrictions")
                .registerSubtype(OnboardingPayload.class, "onboarding")
                .registerSubtype(AnonymousUserTripReminderPayload.class, "anonymoususertripreminder")
                .registerFallbackSubtype(SimpleNotificationPayload.class);

        // List order is the order in which the notifications are generated. There are 29 actions,
        // one per sample string. Adding a sample takes a constant, a create method and an entry
        // here.
        List<VoidAction> actionList = new ArrayList<>();
        actionList.add(() -> createFlightCheckinNotification(context, payloadTypeFactory));
        actionList.add(() -> createFlightDelayedNotification(context, payloadTypeFactory));
        actionList.add(() -> createFlightGateChangeNotification(context, payloadTypeFactory));
        actionList.add(() -> createPriceAlertNotification(context, payloadTypeFactory));
        actionList.add(() -> createPriceAlertNotificationWithUrl(context, payloadTypeFactory));
        actionList.add(() -> createPriceAlertNotificationWithImage(context, payloadTypeFactory));
        actionList.add(() -> createPriceAlertNotificationWithBadImage(context, payloadTypeFactory));
        actionList.add(() -> createTripCreatedNotification(context, payloadTypeFactory));
        actionList.add(() -> createTripSharedNotification(context, payloadTypeFactory));
        actionList.add(() -> createTripUpdatedNotification(context, payloadTypeFactory));
        actionList.add(() -> createFlightJitNotification(context, payloadTypeFactory));
        actionList.add(() -> createSilentPingNotification(context, payloadTypeFactory));
        actionList.add(() -> createInternalUrlNotification(context, payloadTypeFactory));
        actionList.add(() -> createTravelHacksNotification(context, payloadTypeFactory));
        actionList.add(() -> createGreatGetawaysNotification(context, payloadTypeFactory));
        actionList.add(() -> createSpecialOffersNotification(context, payloadTypeFactory));
        actionList.add(() -> createGreatGetawaysWithDeeplinkNotification(context, payloadTypeFactory));
        actionList.add(() -> createPushTriggerNotification(context, payloadTypeFactory));
        actionList.add(() -> createTripStatsReviewNotification(context, payloadTypeFactory));
        actionList.add(() -> createTripAccessPermissionNotification(context, payloadTypeFactory));
        actionList.add(() -> createTripCollaboratorNotification(context, payloadTypeFactory));
        actionList.add(() -> createTripSavedItemNotification(context, payloadTypeFactory));
        actionList.add(() -> createTripVoteNotification(context, payloadTypeFactory));
        actionList.add(() -> createExplorerNotification(context, payloadTypeFactory));
        actionList.add(() -> createHotelXSellNotification(context, payloadTypeFactory));
        actionList.add(() -> createRestrictionsNotification(context, payloadTypeFactory));
        // The onboarding sample comes from PushPayloadSamples rather than from the constants of
        // this class.
        actionList.add(() -> createOnboardingNotification(context, payloadTypeFactory));
        actionList.add(() -> createAnonymousUserTripReminderNotification(context, payloadTypeFactory));
        // The sample without a "type" field is queued last.
        actionList.add(() -> createSimpleFallbackNotification(context, payloadTypeFactory));

        // Looked up on every call, so the scheduler is whatever the locator provides at that
        // moment.
        SchedulersProvider schedulers = ServiceLocator.get(SchedulersProvider.class);

        // fromIterable emits the actions in list order, and doOnNext runs each one synchronously.
        // An exception from an action therefore becomes an onError signal for the stream.
        Observable.fromIterable(actionList)
                .doOnNext(VoidAction::call)
                .onErrorResumeNext(e -> {
                    // Failures are logged only at debug level, under a fixed tag.
                    Logger.debug("TestNotificationDelegate", "Error building notification", e);
                    return Observable.empty();
                })
                .subscribeOn(schedulers.main())
                .subscribe(RxErrorHandlers::doNothingWith, RxErrorHandlers.rx3LogExceptions());
    }

    /**
     * Builds a new Gson on every call, with the shared factory registered. The factory is taken as
     * a raw type, so any RuntimeTypeAdapterFactory can be passed in.
     */
    private static GcmPayload createPayloadFromString(String json, RuntimeTypeAdapterFactory factory) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(factory);
        Gson gson = gsonBuilder.create();

        // Asking for GcmPayload lets the registered factory choose the concrete subclass from the
        // JSON. Malformed JSON makes Gson throw here, and the exception reaches the Observable
        // through the calling action.
        return gson.fromJson(json, GcmPayload.class);
    }

    /**
     * Each create method follows the same two steps: parse one fixed sample, then let the chosen
     * payload subclass build and post its own notification with the given context.
     */
    private static void createPriceAlertNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PRICE_ALERT_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    private static void createPriceAlertNotificationWithUrl(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PRICE_ALERT_PAYLOAD_WITH_URL, factory);
        newPayload.generateNotification(context);
    }

    private static void createPriceAlertNotificationWithImage(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PRICE_ALERT_PAYLOAD_WITH_IMAGE, factory);
        newPayload.generateNotification(context);
    }

    private static void createPriceAlertNotificationWithBadImage(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PRICE_ALERT_PAYLOAD_WITH_BAD_IMAGE, factory);
        newPayload.generateNotification(context);
    }

    private static void createFlightCheckinNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(FLIGHT_CHECK_IN_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    /**
     * Parses the sample that has no "type" field. Which class it becomes depends on how
     * RuntimeTypeAdapterFactory treats a missing label alongside its fallback subtype.
     */
    private static void createSimpleFallbackNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(SIMPLE_NOTIFICATION, factory);
        newPayload.generateNotification(context);
    }

    private static void createTripCreatedNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(TRIP_CREATED_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    private static void createTripUpdatedNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(TRIP_UPDATED_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    private static void createTripSharedNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(TRIP_SHARED_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    /**
     * The silent-ping sample carries no visible text, so the result depends entirely on
     * SilentPingPayload.generateNotification.
     */
    private static void createSilentPingNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(SILENT_PING_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    private static void createFlightJitNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(FLIGHT_JIT_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    private static void createInternalUrlNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(INTERNAL_URL_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    private static void createTravelHacksNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PUSH_TRAVEL_HACKS, factory);
        newPayload.generateNotification(context);
    }

    private static void createGreatGetawaysNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PUSH_GREAT_GETAWAYS, factory);
        newPayload.generateNotification(context);
    }

    private static void createGreatGetawaysWithDeeplinkNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PUSH_GREAT_GETAWAYS_WITH_DEEPLINK, factory);
        newPayload.generateNotification(context);
    }

    private static void createSpecialOffersNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PUSH_SPECIAL_OFFERS, factory);
        newPayload.generateNotification(context);
    }

    private static void createPushTriggerNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(MOBILE_PUSH_TRIGGER, factory);
        newPayload.generateNotification(context);
    }

    private static void createTripStatsReviewNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(TRIP_STATS_REVIEW_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    /**
     * Runs second in the action list, right after the check-in sample.
     */
    private static void createFlightDelayedNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(FLIGHT_DELAYED_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    private static void createFlightGateChangeNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(FLIGHT_GATE_CHANGE_PAYLOAD, factory);
        newPayload.generateNotification(context);
    }

    private static void createTripAccessPermissionNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(TRIP_ACCESS_PERMISSION, factory);
        newPayload.generateNotification(context);
    }

    private static void createTripCollaboratorNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(TRIP_NEW_COLLABORATOR, factory);
        newPayload.generateNotification(context);
    }

    private static void createTripSavedItemNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(TRIP_NEW_SAVED_ITEM, factory);
        newPayload.generateNotification(context);
    }

    private static void createTripVoteNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(TRIP_NEW_VOTE, factory);
        newPayload.generateNotification(context);
    }

    private static void createExplorerNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PUSH_EXPLORER, factory);
        newPayload.generateNotification(context);
    }

    private static void createHotelXSellNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PUSH_HOTEL_X_SELL, factory);
        newPayload.generateNotification(context);
    }

    private static void createRestrictionsNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PUSH_RESTRICTIONS, factory);
        newPayload.generateNotification(context);
    }

    /**
     * Parses the sample whose label sits in "pushType" and "affiliate" rather than in "type".
     */
    private static void createAnonymousUserTripReminderNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(ANONYMOUS_USER_TRIP_REMINDER, factory);
        newPayload.generateNotification(context);
    }

    /**
     * The only create method that reads its JSON from another class, PushPayloadSamples.
     */
    private static void createOnboardingNotification(Context context, RuntimeTypeAdapterFactory factory) {
        final GcmPayload newPayload = createPayloadFromString(PushPayloadSamples.PUSH_ONBOARDING, factory);
        newPayload.generateNotification(context);
    }
}
