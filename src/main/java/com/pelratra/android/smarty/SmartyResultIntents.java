/*
 * Builds and reads the result Intents that the Smarty picker hands back, with one extra key for
 * each kind of choice: a picked suggestion item, typed custom text, a car, flight,
 * ground-transfer, hotel or package history entry, a popular flight or hotel destination, the
 * current location, or an explore request. Each create method returns an Intent that carries its
 * payload. The receiving side asks the has or is methods which key is present, then calls the
 * matching get method. Each key is a private constant or a literal written and read by a pair of
 * methods here, so renaming a key means changing both sides together.
 */
package com.pelratra.android.smarty;

import android.content.Intent;

import com.pelratra.android.account.history.model.AccountHistoryCarSearch;
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch;
import com.pelratra.android.account.history.model.AccountHistorySymeTorSearch;
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch;
import com.pelratra.android.common.data.explore.ExploreRequest;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;
import com.pelratra.android.smarty.net.po.PopularDestinationResult;
import com.pelratra.android.smarty.net.po.PopularFlightDestination;

public class SmartyResultIntents {

    /**
     * The key strings are the contract between writer and reader. The ground-transfer key carries
     * the SymeTor history, and the explore key's value differs from its constant's name.
     */
    private static final String EXTRA_CAR_HISTORY = "SmartyResults.EXTRA_CAR_HISTORY";
    private static final String EXTRA_CUSTOM_TEXT = "SmartyResults.EXTRA_CUSTOM_TEXT";
    private static final String EXTRA_FLIGHT_HISTORY = "SmartyResults.EXTRA_FLIGHT_HISTORY";
    private static final String EXTRA_GROUND_TRANSFER_HISTORY = "SmartyResults.EXTRA_GROUND_TRANSFER_HISTORY";
    private static final String EXTRA_HOTEL_HISTORY = "SmartyResults.EXTRA_HOTEL_HISTORY";
    private static final String EXTRA_INCLUDE_NEARBY_AIRPORTS = "SmartyResults.EXTRA_INCLUDE_NEARBY_AIRPORTS";
    private static final String EXTRA_PACKAGE_HISTORY = "SmartyResults.EXTRA_PACKAGE_HISTORY";
    private static final String EXTRA_SMARTY_ITEM = "SmartyResults.EXTRA_SMARTY_ITEM";
    private static final String EXTRA_SMARTY_ITEM_INDEX = "SmartyResults.EXTRA_SMARTY_ITEM_INDEX";
    private static final String EXTRA_CURRENT_LOCATION = "SmartyResults.EXTRA_CURRENT_LOCATION";
    private static final String EXTRA_EXPLORE = "SmartyResults.EXPLORE";
    private static final String EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM = "SmartyResults.EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM";
    private static final String EXTRA_POPULAR_HOTEL_DESTINATION_ITEM = "SmartyResults.EXTRA_POPULAR_HOTEL_DESTINATION_ITEM";
    private static final String EXTRA_RECENT_LOCATION = "SmartyResults.EXTRA_RECENT_LOCATION";

    /**
     * Packs a chosen suggestion item. The boxed parameters make their extras optional. A null
     * includeNearbyAirports leaves the key absent, so the nearby-airports getters fall back to
     * false. A null index leaves its key absent, so getSmartyItemIndex returns null.
     * recentLocation is always written.
     */
    public static Intent createSmartyItemResult(SmartyResultBase smartyItem, Boolean includeNearbyAirports,
                                                Integer index, boolean recentLocation) {
        Intent intent = new Intent();
        intent.putExtra(SmartyResultIntents.EXTRA_SMARTY_ITEM, smartyItem);
        if (includeNearbyAirports != null) {
            intent.putExtra(SmartyResultIntents.EXTRA_INCLUDE_NEARBY_AIRPORTS, includeNearbyAirports.booleanValue());
        }
        if (index != null) {
            intent.putExtra(SmartyResultIntents.EXTRA_SMARTY_ITEM_INDEX, index.intValue());
        }
        intent.putExtra(SmartyResultIntents.EXTRA_RECENT_LOCATION, recentLocation);

        return intent;
    }

    /**
     * Builds the same item result with recentLocation forced to false, then adds
     * EXTRA_CURRENT_LOCATION as true so that isCurrentLocation reports the item as a
     * current-location pick.
     */
    public static Intent createSmartyItemResultFromLocation(SmartyResultBase smartyItem, Boolean includeNearbyAirports,
                                                            Integer index) {
        Intent intent = createSmartyItemResult(smartyItem, includeNearbyAirports, index, false);
        intent.putExtra(SmartyResultIntents.EXTRA_CURRENT_LOCATION, true);
        return intent;
    }

    /**
     * Marks a current-location choice that has no item, so for this intent hasSmartyItem returns
     * false while isCurrentLocation returns true.
     */
    public static Intent createCurrentLocationResult() {
        return new Intent().putExtra(EXTRA_CURRENT_LOCATION, true);
    }

    public static Intent createCarHistoryResult(AccountHistoryCarSearch history) {
        return new Intent().putExtra(SmartyResultIntents.EXTRA_CAR_HISTORY, history);
    }

    public static Intent createCustomTextResult(String text) {
        return new Intent().putExtra(SmartyResultIntents.EXTRA_CUSTOM_TEXT, text);
    }

    public static Intent createFlightHistoryResult(AccountHistoryFlightSearch history) {
        return new Intent().putExtra(SmartyResultIntents.EXTRA_FLIGHT_HISTORY, history);
    }

    public static Intent createSymeTorHistoryResult(AccountHistorySymeTorSearch symeTorSearch) {
        return new Intent().putExtra(SmartyResultIntents.EXTRA_GROUND_TRANSFER_HISTORY, symeTorSearch);
    }

    public static Intent createNearbyAirportsResult(boolean includeNearbyAirports) {
        return new Intent().putExtra(SmartyResultIntents.EXTRA_INCLUDE_NEARBY_AIRPORTS, includeNearbyAirports);
    }

    public static Intent createHotelHistoryResult(AccountHistoryHotelSearch history) {
        return new Intent().putExtra(SmartyResultIntents.EXTRA_HOTEL_HISTORY, history);
    }

    public static Intent createPackageHistoryResult(ApiPackageSearchHistory history) {
        return new Intent().putExtra(SmartyResultIntents.EXTRA_PACKAGE_HISTORY, history);
    }

    public static Intent createSmartyPopularFlightDestinationItemResult(PopularFlightDestination destination) {
        Intent intent = new Intent();
        intent.putExtra(SmartyResultIntents.EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM, destination);
        return intent;
    }

    /**
     * Reads false when the flag was never written, for example on history, custom text or
     * destination results.
     */
    public static boolean isCurrentLocation(Intent intent) {
        return intent.getBooleanExtra(EXTRA_CURRENT_LOCATION, false);
    }

    public static boolean hasCarSearchHistory(Intent intent) {
        return intent.hasExtra(EXTRA_CAR_HISTORY);
    }

    /**
     * The private constructor leaves only the static builders and readers usable.
     */
    private SmartyResultIntents() {
    }

    public static AccountHistoryCarSearch getCarSearchHistory(Intent intent) {
        return intent.getParcelableExtra(SmartyResultIntents.EXTRA_CAR_HISTORY);
    }

    public static String getCustomText(Intent intent) {
        return intent.getStringExtra(SmartyResultIntents.EXTRA_CUSTOM_TEXT);
    }

    public static AccountHistoryFlightSearch getFlightSearchHistory(Intent intent) {
        return intent.getParcelableExtra(SmartyResultIntents.EXTRA_FLIGHT_HISTORY);
    }

    public static AccountHistorySymeTorSearch getSymeTorSearchHistory(Intent intent) {
        return intent.getParcelableExtra(SmartyResultIntents.EXTRA_GROUND_TRANSFER_HISTORY);
    }

    public static AccountHistoryHotelSearch getHotelSearchHistory(Intent intent) {
        return intent.getParcelableExtra(SmartyResultIntents.EXTRA_HOTEL_HISTORY);
    }

    public static ApiPackageSearchHistory getPackageSearchHistory(Intent intent) {
        return intent.getParcelableExtra(SmartyResultIntents.EXTRA_PACKAGE_HISTORY);
    }

    public static boolean getIncludeNearbyAirports(Intent intent) {
        return intent.getBooleanExtra(SmartyResultIntents.EXTRA_INCLUDE_NEARBY_AIRPORTS, false);
    }

    /**
     * The return type is inferred from the caller's assignment. If the stored parcelable is a
     * different SmartyResultBase subtype, the cast fails with a ClassCastException at the call
     * site. Returns null when no item was written.
     */
    public static <T extends SmartyResultBase> T getSmartyItem(Intent intent) {
        return intent.getParcelableExtra(SmartyResultIntents.EXTRA_SMARTY_ITEM);
    }

    /**
     * Uses hasExtra to tell an absent index from a stored one and returns null rather than a
     * sentinel. For example, index 3 passed to createSmartyItemResult reads back as 3, and a null
     * index reads back as null.
     */
    public static Integer getSmartyItemIndex(Intent intent) {
        final Integer index;
        if (intent.hasExtra(SmartyResultIntents.EXTRA_SMARTY_ITEM_INDEX)) {
            index = intent.getIntExtra(SmartyResultIntents.EXTRA_SMARTY_ITEM_INDEX, -1);
        } else {
            index = null;
        }
        return index;
    }

    public static PopularFlightDestination getPopularFlightDestinationItem(Intent intent) {
        return intent.getParcelableExtra(EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM);
    }

    public static Intent createSmartyPopularHotelDestinationItemResult(PopularDestinationResult result) {
        Intent intent = new Intent();
        intent.putExtra(SmartyResultIntents.EXTRA_POPULAR_HOTEL_DESTINATION_ITEM, result);
        return intent;
    }

    public static PopularDestinationResult getPopularHotelDestinationItem(Intent intent) {
        return intent.getParcelableExtra(EXTRA_POPULAR_HOTEL_DESTINATION_ITEM);
    }

    /**
     * Only the presence of the key counts, so any stored value, even false, makes this return
     * true.
     */
    public static boolean isExplore(Intent intent) {
        return intent.hasExtra(EXTRA_EXPLORE);
    }

    /**
     * Unlike the other builders, this adds the flag to the intent it is given and returns that
     * same object, so the caller's intent is changed in place.
     */
    public static Intent createExploreResult(Intent intent) {
        return intent.putExtra(EXTRA_EXPLORE, true);
    }

    /**
     * Uses a key with the SmartyIntentBuilder prefix rather than the SmartyResults prefix, and
     * getExploreRequest must repeat the same literal.
     */
    public static Intent createExploreRequestResult(ExploreRequest result) {
        return new Intent().putExtra("SmartyIntentBuilder.EXTRA_EXPLORE_REQUEST", result);
    }

    public static ExploreRequest getExploreRequest(Intent intent) {
        return intent.getParcelableExtra("SmartyIntentBuilder.EXTRA_EXPLORE_REQUEST");
    }

    /**
     * No builder in this class writes this key, and the method returns null when the key is
     * absent.
     */
    public static String getReturnUserSearchRequest(Intent intent) {
        return intent.getStringExtra("SmartyIntentBuilder.EXTRA_USER_SEARCH_REQUEST");
    }

    public static boolean isRecentLocation(Intent intent) {
        return intent.getBooleanExtra(EXTRA_RECENT_LOCATION, false);
    }

    /**
     * Reads the same key with the same default as getIncludeNearbyAirports, so the two always
     * return the same value.
     */
    public static boolean isIncludeNearbyAirports(Intent intent) {
        return intent.getBooleanExtra(EXTRA_INCLUDE_NEARBY_AIRPORTS, false);
    }

    public static boolean hasPopularFlightDestinationItem(Intent intent) {
        return intent.hasExtra(EXTRA_POPULAR_FLIGHT_DESTINATION_ITEM);
    }

    public static boolean hasPopularHotelDestinationItem(Intent intent) {
        return intent.hasExtra(EXTRA_POPULAR_HOTEL_DESTINATION_ITEM);
    }

    public static boolean hasSmartyItem(Intent intent) {
        return intent.hasExtra(EXTRA_SMARTY_ITEM);
    }
}
