/*
 * Turns an incoming deep-link Uri into a TaskStackBuilder of activity intents, or null when
 * nothing can open it. buildIntent first expands tiny URLs and, in two specific builds, lets a
 * brand-specific flight handler try the link. Otherwise, for recognized hosts or the app's own
 * scheme, it asks each handler from getHandlers in list order until one returns intents. The
 * per-handler tryHandleDeeplink treats every successful match the same way: it flags the top
 * intent, marks it as launched from a deep link, merges the caller's bundle and triggers
 * attribution. The class has no fields; collaborators come from ServiceLocator on each call.
 */
package com.pelratra.android.linking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import app.linking.askkayak.AskKayakDeepLinkAction;
import assistant.AssistantDeepLinkIntentsFactory;
import deeplink.seo.SeoDeeplinkHandler;
import locator.ServiceLocator;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.core.toolkit.web.UriHostValidator;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.explore.ExploreIntentBuilder;
import com.pelratra.android.linking.flight.FlightDeepLinkHandler;
import com.pelratra.android.linking.flight.FlightLinkType;
import com.pelratra.android.trips.TripDetailsIntentBuilder;
import com.pelratra.android.trips.TripSummariesIntentFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * This class constructs TaskStackBuilder for a given deeplink.
 * Users of this class can take a deeplink and navigate onto the
 * appropriate activity using the intents produced from this class
 */
public class DeepLinkIntentBuilder {

    /**
     * Tries the handlers from getHandlers in list order and returns the first non-null intent
     * array. An earlier handler therefore wins over a later one that also matches. Returns null
     * when every handler declines.
     */
    private static Intent[] tryHandleDeeplink(final Context context, final Uri deepLink, Bundle bundle, final boolean primaryUser, final boolean skipAttribution) {
        for (final DeepLinkHandler handler : getHandlers(context, primaryUser)) {
            final Intent[] intents = tryHandleDeeplink(handler, deepLink, bundle, skipAttribution);
            if (intents != null) {
                return intents;
            }
        }

        return null;
    }

    /**
     * Runs one handler against the link. Skip-app links, links the handler does not claim, and
     * null or empty intent arrays all return null, so the caller moves on. Only a real match is
     * decorated and attributed.
     */
    private static Intent[] tryHandleDeeplink(final DeepLinkHandler handler, final Uri deepLink, Bundle bundle, final boolean skipAttribution) {
        // We skip the handling of any deepLink that's marks 'skip app' as true
        if (UriChecksKt.isSkipApp(deepLink)) return null;
        if (!handler.handles(deepLink)) return null;

        final Intent[] intents = handler.constructIntent(deepLink);

        // An empty array counts as no match, so a handler that returns new Intent[0] falls through
        // to the next handler.
        if (intents == null || intents.length <= 0) return null;

        // Only the last intent, the one on top of the task stack, gets the flags, the marker extra
        // and the bundle. The earlier intents form the back stack unchanged.
        final Intent intent = intents[intents.length - 1];
        // Don't create a new/duplicate instance of activity if it already exists
        // in the stack. Instead just bring that to front.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The marker is written before the caller's bundle is merged, so a bundle entry under the
        // same key replaces it.
        intent.putExtra("com.pelratra.android.linking.KEY_LAUNCHED_FROM_DEEP_LINK", true);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // Attribution runs only after a handler has produced intents, once per successful link.
        // The handler chooses whether this call waits for it (attributeBlocking) or continues at
        // once.
        if (!skipAttribution) {
            DeepLinkAttributionHelper attributionHelper = ServiceLocator.get(DeepLinkAttributionHelper.class);
            if (handler.isSynchronousAttributionRequired()) {
                attributionHelper.attributeBlocking(deepLink);
            } else {
                attributionHelper.attributeAsync(deepLink);
            }
        }

        return intents;
    }

    private DeepLinkIntentBuilder() {
        // Throwing here, rather than only hiding the constructor, also stops instantiation through
        // reflection.
        throw new AssertionError("static methods only");
    }

    /**
     * Construct a TaskStackBuilder for the given deeplink
     *
     * @param context                            Application context
     * @param deepLink                           Deeplink to analyze
     * @param bundle                             A {@link Bundle} containing some values specific to the deeplink.
     * @param logFailures                        flag indicating if a message should be logged for each failure to parse and resolve a deeplink.
     * @param recognizedKayakHosts               nullable collection of the host names to consider as recognized Kayak host names.
     * @param skipAttribution                    true to skip the deeplink attribution.
     * @return TaskStackBuilder that can be used to launch the search activity
     */
    public static TaskStackBuilder buildIntent(final Context context, final Uri deepLink, Bundle bundle,
                                               final boolean primaryUser, final boolean logFailures,
                                               @Nullable Set<String> recognizedKayakHosts, final boolean skipAttribution) {
        // Short links are expanded first, so every later check (host, scheme, skip-app and
        // logging) sees the destination link rather than the short one.
        final Uri destinationDeepLink = TinyUrlExpander.isTinyUrl(deepLink)
                ? new TinyUrlExpander().expand(deepLink)
                : deepLink;

        Intent[] intents = null;
        final AppConfiguration appConfiguration = ServiceLocator.get(AppConfiguration.class);
        final ExploreIntentBuilder exploreIntentBuilder = ServiceLocator.get(ExploreIntentBuilder.class);

        // When isCheapflights() or isHotelscombined() is true, a FlightDeepLinkHandler of that
        // link type gets the first try. If it declines, intents stays null and the generic path
        // below still runs.
        if (appConfiguration.isCheapflights()) {
            // Cheapflights app specific deeplinks
            DeepLinkHandler cfSpecificDeeplinkHandler = new FlightDeepLinkHandler(
                    context, FlightLinkType.CHEAPFLIGHTS, exploreIntentBuilder);
            intents = tryHandleDeeplink(cfSpecificDeeplinkHandler, destinationDeepLink, bundle, skipAttribution);
        } else if (appConfiguration.isHotelscombined()) {
            // HotelsCombined app specific deeplinks
            DeepLinkHandler hcSpecificDeeplinkHandler = new FlightDeepLinkHandler(
                    context, FlightLinkType.HOTELSCOMBINED, exploreIntentBuilder);
            intents = tryHandleDeeplink(hcSpecificDeeplinkHandler, destinationDeepLink, bundle, skipAttribution);
        }

        // The generic handler list only sees links whose host is recognized or whose scheme is the
        // app's own; any other link goes straight to failure handling.
        if (intents == null &&
                (isRecognizedHost(destinationDeepLink, recognizedKayakHosts) || isValidAppScheme(destinationDeepLink))) {
            // If deeplink points to a Kayak url or the app scheme, try to handle them
            intents = tryHandleDeeplink(context, destinationDeepLink, bundle, primaryUser, skipAttribution);
        }

        if (intents != null && intents.length > 0) {
            // Intents are added in array order, so the first becomes the bottom of the back stack
            // and the last is the activity shown.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            for (Intent intent : intents) {
                taskStackBuilder.addNextIntent(intent);
            }
            return taskStackBuilder;
        } else {
            // Failures are logged only when the caller asks for it, and never for skip-app or
            // Hermes links.
            if (logFailures && !UriChecksKt.isSkipApp(destinationDeepLink) && !UriChecksKt.isHermes(destinationDeepLink)) {
                final Uri deepLinkUri = destinationDeepLink;
                // The Kotlin extension takes a function that must return Unit, hence the explicit
                // kotlin.Unit.INSTANCE.
                LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Can't parse deeplink", null, builder -> {
                    builder.addExtra("deeplink", deepLinkUri.toString());
                    return kotlin.Unit.INSTANCE;
                });
            }
        }

        return null;
    }

    /**
     * Builds a new list on each call. Order matters because the first matching handler wins, so
     * the fixed handlers and the SEO handler are always consulted before any feature-gated one.
     */
    private static List<DeepLinkHandler> getHandlers(Context context, boolean primaryUser) {
        List<DeepLinkHandler> handlerList = new ArrayList<>(Arrays.asList(new DeepLinkHandler[]{
                new AppRootDeeplinkHandler(context),
                new FeatureDeeplinkHandler(context),
                new HermesV2DeepLinkHandler(context),
                new HermesUriHandler(context),
                new AppStoreDeeplinkHandler(context),
                new PriceCheckDeepLinkHandler(context),
                new UrlRedirectDeepLinkHandler(context),
                new AccountPrefixDeepLinkHandler(context),
                new PasskeysDeepLinkHandler2(context),
                }));
        handlerList.add(ServiceLocator.get(SeoDeeplinkHandler.class));

        final AppFeatureConfig appFeatureConfig = ServiceLocator.get(AppFeatureConfig.class);
        final TripSummariesIntentFactory tripSummariesIntentFactory = ServiceLocator.get(TripSummariesIntentFactory.class);
        final ExploreIntentBuilder exploreIntentBuilder = ServiceLocator.get(ExploreIntentBuilder.class);
        final AssistantDeepLinkIntentsFactory askKayakIntentsFactory = ServiceLocator.get(AssistantDeepLinkIntentsFactory.class);

        // Each feature flag adds its handler only when the feature is on, so links for a disabled
        // vertical fall through to later handlers or fail.
        if (appFeatureConfig.Feature_Flights_Search()) {
            handlerList.add(new FlightDeepLinkHandler(context, exploreIntentBuilder));
        }

        // Price alerts, like the trip handlers below, are left out whenever
        // Feature_Server_NoPersonalData is on, even if their own flag is on.
        if (appFeatureConfig.Feature_Price_Alert()
                && !appFeatureConfig.Feature_Server_NoPersonalData()) {
            handlerList.add(new PriceAlertDeepLinkHandler(context));
        }

        if (appFeatureConfig.Feature_Hotels_Search()) {
            handlerList.add(new StaysDeepLinkHandler(context));
        }

        if (appFeatureConfig.Feature_Cars_Search()) {
            handlerList.add(new CarDeepLinkHandler(context));
        }

        if (appFeatureConfig.Feature_Package_Search()) {
            handlerList.add(new PackageSearchDeepLinkHandler(context));
        }

        if (appFeatureConfig.Feature_Ground_Transfer_Search()) {
            handlerList.add(new SymeTorDeepLinkHandler(context));
        }

        if (appFeatureConfig.Feature_Explore()) {
            handlerList.add(new ExploreDeepLinkHandler(context));
        }

        if (appFeatureConfig.Feature_Ask_Kayak_Explore()) {
            handlerList.add(new AskKayakDeepLinkAction(context, askKayakIntentsFactory));
        }

        if (appFeatureConfig.Feature_Trips()
                && !appFeatureConfig.Feature_Server_NoPersonalData()) {
            // TripDetailsIntentBuilder is requested from ServiceLocator only inside this branch,
            // so only when trips are enabled.
            final TripDetailsIntentBuilder tripDetailsIntentBuilder = ServiceLocator.get(TripDetailsIntentBuilder.class);
            handlerList.add(new TripCheckInDeeplinkHandler(context, tripSummariesIntentFactory, tripDetailsIntentBuilder));
            handlerList.add(new TripDeepLinkHandler(context, tripSummariesIntentFactory, tripDetailsIntentBuilder));
            handlerList.add(new AccountTripsDeepLinkHandler(context));
            handlerList.add(new FlightTrackerDeepLinkHandler(context));
        }

        return handlerList;
    }

    /**
     * A null Uri or a Uri without a host is never a recognized host.
     */
    private static boolean isRecognizedHost(Uri uri, @Nullable Set<String> recognizedKayakHosts) {
        if (uri == null) return false;

        String host = uri.getHost();
        if (host == null) return false;

        // With no caller-supplied set, UriHostValidator decides and may block the calling thread.
        // With a set, only an exact host string in the set counts, so an unlisted subdomain does
        // not match.
        if (recognizedKayakHosts == null) {
            UriHostValidator uriHostValidator = ServiceLocator.get(UriHostValidator.class);
            return uriHostValidator.isValidKayakHostBlocking(host);
        } else {
            return recognizedKayakHosts.contains(host);
        }
    }

    /**
     * The scheme must equal the configured one exactly: String.equals is case-sensitive, and a
     * link with no scheme gives false.
     */
    private static boolean isValidAppScheme(Uri uri) {
        AppConfiguration appConfiguration = ServiceLocator.get(AppConfiguration.class);
        if (uri == null) return false;

        String scheme = uri.getScheme();
        return scheme != null && scheme.equals(appConfiguration.getAppExpectedScheme());
    }
}
