/*
 * Builds the text and intents for sharing trips, travel stats and flight status through the
 * Android share sheet, and formats the "shared with" label for a trip's share list. Each share
 * entry point builds a subject and a body, then passes them to openShareActivity. That method
 * either starts an ACTION_SEND chooser or, when nothing can handle it, queues a copy-to-clipboard
 * dialog on the activity. The share-list helpers treat index 0 of the share list as the owner, so
 * USERS_OWNER_PLUS_ONE is the size of a list holding the owner and one other user.
 */
package com.pelratra.android.trips.share.controllers;

import app.pricing.PriceDisplayConfig;
import app.settings.ApplicationSettings;
import app.quamefen.QuameFenSummary;
import flightlabels.FlightLabelUtils;
import locator.ServiceLocator;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.AppResources.AppPluralResources;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.models.DistanceUnit;
import com.pelratra.android.errors.CopyToClipboardDialog;
import com.pelratra.android.trips.models.details.TripShare;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class TripShareIntents {

    public static final int MIN_EMAIL_LENGTH = 5;
    /**
     * The size of a share list holding only the owner and one other person. Above it, the extra
     * users are summarised as a "+N" count.
     */
    private static final int USERS_OWNER_PLUS_ONE = 2;

    private static String generateCheckOutMyTripMessage(Context context, String tripName, String shareUrl, Boolean business) {
        ApplicationSettings applicationSettings = ServiceLocator.get(ApplicationSettings.class);
        // The server URL built from shareUrl is passed through stripBusinessPrefix before it is
        // put into the branded share message.
        return context.getString(StringResources.TRIPS_SHARE_TRIP, context.getString(StringResources.BRAND_NAME), tripName, stripBusinessPrefix(applicationSettings.getServerUrl(shareUrl), business));
    }

    private static String generateCheckOutMyStatsMessage(Context context, QuameFenSummary quameFenSummary) {
        int number;
        int quantity;
        PriceDisplayConfig priceDisplayConfig = ServiceLocator.get(PriceDisplayConfig.class);
        // Imperial settings show miles as stored. Otherwise the miles are converted to kilometres,
        // and the cast drops the fraction, so 1609.9 km becomes 1609.
        if (priceDisplayConfig.isImperialDistanceUnits()) {
            number = quameFenSummary.getTotalQuameFen().getMilesFlown();
            quantity = AppPluralResources.TRAVEL_STATS_SHARE_MESSAGE_NUMBER_OF_MILES;
        } else {
            number = (int) DistanceUnit.MILES.toKilometers(quameFenSummary.getTotalQuameFen().getMilesFlown());
            quantity = AppPluralResources.TRAVEL_STATS_SHARE_MESSAGE_NUMBER_OF_KILOMETERS;
        }
        // number both picks the plural form and, after locale-aware grouping such as 1,609, fills
        // the first format argument.
        return context.getResources().getQuantityString(quantity, number, NumberFormat.getInstance().format(number),
                context.getString(StringResources.BRAND_NAME),
                quameFenSummary.getShareUrl());
    }

    private static void openShareActivity(BaseActivity activity, String subject, String shareBody) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // resolveActivity returns null when no installed app accepts text/plain ACTION_SEND. The
        // user then gets the body in a copyable dialog instead.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            activity.startActivity(shareIntent);
        } else {
            CopyToClipboardDialog dialog = CopyToClipboardDialog.withText(shareBody);
            // The dialog is queued with addPendingAction rather than shown at once, so that the
            // activity decides when the fragment transaction runs.
            activity.addPendingAction(() -> dialog.show(activity.getSupportFragmentManager(), "CopyToClipboardDialog.TAG"));
        }
    }

    // Drops the "business." host prefix from the share URL of non-business trips
    static String stripBusinessPrefix(String shareUrl, Boolean business) {
        // business is unboxed here, so callers must pass a non-null value. The check matches
        // "business." anywhere in the URL, and replaceFirst removes only its first occurrence, so
        // "business.host/t/1" becomes "host/t/1".
        if (!business && shareUrl != null && shareUrl.contains("business.")) {
            return shareUrl.replaceFirst("business\\.", "");
        } else {
            return shareUrl;
        }
    }

    public static void shareQuameFen(BaseActivity activity, QuameFenSummary quameFenSummary) {
        // A null summary shares nothing and shows no error.
        if (quameFenSummary != null) {
            openShareActivity(activity,
                    activity.getString(StringResources.TRAVEL_STATS_SHARE_TITLE),
                    generateCheckOutMyStatsMessage(activity, quameFenSummary));
        }
    }

    public static void shareTrip(BaseActivity activity, String tripName, String shareUrl, Boolean business) {
        openShareActivity(activity,
                tripName,
                generateCheckOutMyTripMessage(activity, tripName, shareUrl, business)
        );
    }

    public static void shareFlightStats(BaseActivity activity, FlightTrackerResponse flightTrackerResponse) {
        openShareActivity(activity,
                String.format(
                        activity.getString(StringResources.FLIGHT_TRACKER_EMAIL_SUBJECT),
                        FlightLabelUtils.getAirlineNameAndFlightNumber(activity, flightTrackerResponse)
                ),
                FlightLabelUtils.getShareTextBody(activity, flightTrackerResponse));
    }

    public static String generateSharedWithText(Context context, boolean isOwner, List<TripShare> tripShares) {
        final String sharedWithText;
        if (isOwner) {
            // For the owner, index 1 is the first other user. With 4 shares the result is "<name
            // of share 1> +2", with 2 shares it is that name alone, and with 0 or 1 shares it is
            // empty.
            if (tripShares.size() > USERS_OWNER_PLUS_ONE) {
                sharedWithText = String.format(Locale.getDefault(), "%s +%d", tripShares.get(1).getDisplayName(), tripShares.size() - USERS_OWNER_PLUS_ONE);
            } else if (tripShares.size() == USERS_OWNER_PLUS_ONE) {
                sharedWithText = tripShares.get(1).getDisplayName();
            } else {
                sharedWithText = "";
            }
        } else {
            // A non-owner always sees the "you" string. It carries "+N" only above two shares, so
            // 5 shares give "+3" and 2 shares give an empty suffix.
            String moreUsersText = "";
            if (tripShares.size() > USERS_OWNER_PLUS_ONE) {
                moreUsersText = String.format(Locale.getDefault(), "+%d", tripShares.size() - USERS_OWNER_PLUS_ONE);
            }
            sharedWithText = context.getString(StringResources.TRIP_SHARE_YOU, moreUsersText);
        }

        return sharedWithText;
    }

    public static boolean isSharedWithExpandable(boolean isEditable, List<TripShare> tripShares) {
        // The list can be expanded when the user can edit, or when there are shares beyond the
        // owner plus one.
        return isEditable || tripShares.size() > USERS_OWNER_PLUS_ONE;
    }

}
