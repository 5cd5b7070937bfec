/*
 * Hosts a swipeable set of search forms for hotels, flights, cars and packages in a ViewPager,
 * with a TabLayout strip linked to it. The nested enum ties each form kind to its view factory,
 * title, tab icons, tracking tag and stored page type. The adapter builds the ordered list of
 * enabled kinds from feature flags once, in onCreateView, and every position, tab index and tag
 * lookup goes through that list. One params delegate per kind fills each page as the adapter
 * creates it, and receives restored state, activity results and permission results. onResume
 * applies pending resets from FlightOriginStore and refreshes pages and tabs, while the
 * page-change listener writes the selected tab back to that store.
 */
package com.pelratra.android.elvavo.params;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.cf.flightsearch.R;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.common.view.fragment.BaseFragment;
import com.pelratra.android.core.functions.ChoiceCallback;
import com.pelratra.android.core.util.ImageDrawableUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.dialog.NoInternetDialog;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.elvavo.params.net.FrontDoorRecentSearchesService;
import com.pelratra.android.elvavo.params.view.CarSearchFormView;
import com.pelratra.android.elvavo.params.view.FlightSearchFormView;
import com.pelratra.android.elvavo.params.view.HotelSearchFormView;
import com.pelratra.android.elvavo.params.view.PackageSearchFormView;
import com.pelratra.android.elvavo.params.view.SearchFormTabView;
import com.pelratra.android.elvavo.params.view.SearchFormView;
import com.pelratra.android.tracking.analytics.ScreenEvent;
import com.pelratra.android.tracking.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class SearchFormsPagerFragment extends BaseFragment {

    /**
     * Each constant carries a factory that builds its form view from a FragmentActivity, a title
     * string, selected and deselected tab icons, the screen tag sent when its page is shown, and
     * the CommonSearchPageType whose storage key records the selected tab. The order of the
     * constants does not set the tab order; the adapter constructor does.
     */
    public enum SearchFormType {
        HOTELS(HotelSearchFormView::new, R.string.MAIN_SCREEN_TILE_HOTEL_OPTION_LABEL, R.drawable.ic_front_door_hotels_selected, R.drawable.ic_front_door_hotels_deselected, "home/hotels", CommonSearchPageType.HOTELS),
        FLIGHTS(FlightSearchFormView::new, R.string.MAIN_SCREEN_TILE_FLIGHT_OPTION_LABEL, R.drawable.ic_front_door_flights_selected, R.drawable.ic_front_door_flights_deselected, "home/flights", CommonSearchPageType.FLIGHTS),
        CARS(CarSearchFormView::new, R.string.MAIN_SCREEN_TILE_CAR_OPTION_LABEL, R.drawable.ic_front_door_cars_selected, R.drawable.ic_front_door_cars_deselected, "home/cars", CommonSearchPageType.CARS),
        PACKAGES(PackageSearchFormView::new, R.string.MAIN_SCREEN_TILE_PACKAGE_OPTION_LABEL, R.drawable.ic_front_door_packages_selected, R.drawable.ic_front_door_packages_deselected, "home/packages", CommonSearchPageType.PACKAGES);

        private final ChoiceCallback<FragmentActivity, SearchFormView> viewConstructor;
        private final int titleId;
        private final int selectedIconResId;
        private final int defaultIconResId;
        private final String trackingScreenTag;
        private final CommonSearchPageType commonSearchPageType;

        SearchFormType(ChoiceCallback<FragmentActivity, SearchFormView> viewConstructor, int titleId, int selectedIconResId, int defaultIconResId, String trackingScreenTag, CommonSearchPageType commonSearchPageType) {
            this.viewConstructor = viewConstructor;
            this.titleId = titleId;
            this.selectedIconResId = selectedIconResId;
            this.defaultIconResId = defaultIconResId;
            this.trackingScreenTag = trackingScreenTag;
            this.commonSearchPageType = commonSearchPageType;
        }

        /**
         * Compares the storage key of each constant's CommonSearchPageType with the given string.
         * A key that matches no constant throws IllegalArgumentException instead of returning
         * null, so callers passing stored strings must be ready for that.
         */
        public static SearchFormType fromKey(String key) {
            // loop to make sure types are matching
            for (SearchFormType value : values()) {
                if (value.commonSearchPageType.getStorageKey().equals(key)) {
                    return value;
                }
            }
            throw new IllegalArgumentException("no page type matching string: " + key);
        }

        /**
         * Unlike fromKey, a null argument returns null. A non-null type is compared with each
         * constant's type by reference, and a type with no matching constant throws.
         */
        public static SearchFormType fromCommonSearchPageType(CommonSearchPageType type) {
            if (type == null) {
                return null;
            }

            // loop to make sure types are matching
            for (SearchFormType value : values()) {
                if (value.commonSearchPageType == type) {
                    return value;
                }
            }
            throw new IllegalArgumentException("no page type matching string: " + type);
        }

        public int getTitleId() {
            return titleId;
        }

        public int getSelectedIconResId() {
            return selectedIconResId;
        }

        public int getDefaultIconResId() {
            return defaultIconResId;
        }

        public String getTrackingScreenTag() {
            return trackingScreenTag;
        }

        public CommonSearchPageType getCommonSearchPageType() {
            return commonSearchPageType;
        }
    }

    /**
     * Centering of the top navigation buttons is allowed only when this many enabled kinds or
     * fewer are shown; see canCenterTopNavigationButtons.
     */
    private static final int MAX_ACCEPTABLE_VERTICALS_COUNT_FOR_CENTERING = 3;
    // used on device with DPI 160
    private static final int MIN_ALLOWED_DEVICE_WIDTH_FOR_CENTERING = 360;

    /**
     * Maps pager positions to enabled form kinds. enabledTypes is set only in the constructor, so
     * the page count, tab count and every position index stay aligned with it. searchViews
     * collects each view created so that feature changes can be forwarded to it.
     */
    private class SearchFormsPagerAdapter extends PagerAdapter {

        private List<SearchFormView> searchViews = new ArrayList<>();
        private List<SearchFormType> enabledTypes = new ArrayList<>();

        /**
         * Order here defines the tab order: flights comes first when either BrandConfig check is
         * true, otherwise hotels comes first, and cars then packages always follow. A kind whose
         * feature flag is off is left out and later positions shift; for example, with hotels off,
         * flights is position 0 and cars is position 1.
         */
        private SearchFormsPagerAdapter() {
            if (BrandConfig.isHotelscombined() || BrandConfig.isCheapflights()) {
                addFlightsIfEnabled();
                addHotelsIfEnabled();
            } else {
                addHotelsIfEnabled();
                addFlightsIfEnabled();
            }
            addCarsIfEnabled();
            addPackagesIfEnabled();
        }

        private void addFlightsIfEnabled() {
            if (FeatureFlags.get().Feature_Flights_Search()) {
                enabledTypes.add(SearchFormType.FLIGHTS);
            }
        }

        private void addHotelsIfEnabled() {
            if (FeatureFlags.get().Feature_Hotels_Search()) {
                enabledTypes.add(SearchFormType.HOTELS);
            }
        }

        private void addCarsIfEnabled() {
            if (FeatureFlags.get().Feature_Cars_Search()) {
                enabledTypes.add(SearchFormType.CARS);
            }
        }

        private void addPackagesIfEnabled() {
            if (FeatureFlags.get().Feature_Package_Search()) {
                enabledTypes.add(SearchFormType.PACKAGES);
            }
        }

        SearchFormType getEnabledType(int position) {
            return enabledTypes.get(position);
        }

        @Override
        public int getCount() {
            return enabledTypes.size();
        }

        /**
         * Each page is the SearchFormView itself, so the object instantiateItem returns serves as
         * the page key.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Runs for each live page when notifyDataSetChanged is called, as onResume does. The
         * view's onResume is invoked as a side effect, and the superclass result keeps the page
         * where it is instead of recreating it.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object instanceof SearchFormView) {
                SearchFormView view = (SearchFormView) object;

                // Refresh the view whenever the pager re-checks its position
                view.onResume();
            }

            return super.getItemPosition(object);
        }

        /**
         * Builds a fresh view for the kind at this position and tags it with the position so
         * getFormView can find it through findViewWithTag. The matching delegate populates it
         * before it is added to the container. The delegate fields must already be set, since each
         * case dereferences one of them.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SearchFormType searchFormType = enabledTypes.get(position);
            SearchFormView searchFormView = searchFormType.viewConstructor.call(getActivity());
            searchFormView.setTag(position);
            switch (searchFormType) {
                case HOTELS:
                    hotelParamsDelegate.updateUi((HotelSearchFormView) searchFormView);
                    break;
                case FLIGHTS:
                    flightParamsDelegate.updateUi((FlightSearchFormView) searchFormView);
                    break;
                case CARS:
                    carParamsDelegate.updateUi((CarSearchFormView) searchFormView);
                    break;
                case PACKAGES:
                    packageParamsDelegate.updateUi((PackageSearchFormView) searchFormView);
                    break;
                default:
                    throw new IllegalStateException("Unsupported searchPageType" + searchFormType);
            }
            container.addView(searchFormView);
            searchViews.add(searchFormView);
            return searchFormView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Forwards a feature change to every view created so far, in the order they were created.
         */
        public void onFeaturesChanged() {
            for (SearchFormView searchView : searchViews) {
                searchView.onFeaturesChanged();
            }
        }

        /**
         * Keeps every other page inside the retained range, so an enabled page is not destroyed by
         * swiping. For 4 kinds the limit is 3, and for 0 or 1 kind it is 0.
         */
        private int computeOffscreenPageLimit() {
            return Math.max(0, getCount() - 1);
        }

        /**
         * Only the hotels and cars delegates take permission results; a flights or packages
         * position matches no case, and the result is not passed on. The position is the pager's
         * current item, so only the visible form's delegate is notified.
         */
        private void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                int[] grantResults, int position) {
            switch (enabledTypes.get(position)) {
                case HOTELS:
                    hotelParamsDelegate.onRequestPermissionsResult(requestCode, permissions,
                            grantResults);
                    break;
                case CARS:
                    carParamsDelegate.onRequestPermissionsResult(requestCode, permissions,
                            grantResults);
                    break;
            }
        }
    }

    /**
     * Passes the page offset to the view only when the portrait_only resource is true; otherwise
     * pages move with no transform. The resource is read again on every call.
     */
    private class FormPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float offsetToCenter) {
            boolean portraitOnly = getResources().getBoolean(R.bool.portrait_only);
            if (portraitOnly) {
                ((SearchFormView) page).transformPage(offsetToCenter);
            }
        }
    }

    private ViewPager pager;
    private TabLayout tabs;
    private SearchFormsPagerAdapter adapter;

    /**
     * One delegate per form kind, created in onCreateView. They hold the params that fill each
     * form and are exposed through the getters further down.
     */
    private HotelParamsDelegate hotelParamsDelegate;
    private FlightParamsDelegate flightParamsDelegate;
    private CarParamsDelegate carParamsDelegate;
    private PackageParamsDelegate packageParamsDelegate;

    /**
     * Order matters here. The adapter must exist before the layout is chosen, because the choice
     * depends on the enabled count. findViews then wires the pager and tabs from the inflated
     * root, and initTabs needs the tabs that setupWithViewPager created. The delegates are built
     * last and restored from savedInstanceState, which is null on a first creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        adapter = new SearchFormsPagerAdapter();

        int layout = R.layout.search_forms_pager_fragment;
        if (canCenterTopNavigationButtons(adapter.enabledTypes.size())) {
            layout = R.layout.centered_search_forms_pager_fragment;
        }

        mRootView = inflater.inflate(layout, root, false);

        Toolbar toolbar = (Toolbar) mRootView.findViewById(R.id.toolbar);
        // The toolbar is optional in the layout; when present, it becomes the activity's action
        // bar.
        if (toolbar != null) {
            getSearchFormsPagerActivity().setUpActionBar(toolbar);
        }

        findViews();

        initTabs();

        SearchFormsPagerActivity activity = getSearchFormsPagerActivity();

        hotelParamsDelegate = new HotelParamsDelegate(activity);
        flightParamsDelegate = new FlightParamsDelegate(activity);
        carParamsDelegate = new CarParamsDelegate(activity);
        packageParamsDelegate = new PackageParamsDelegate(activity);

        hotelParamsDelegate.restoreInstanceState(savedInstanceState);
        flightParamsDelegate.restoreInstanceState(savedInstanceState);
        carParamsDelegate.restoreInstanceState(savedInstanceState);
        packageParamsDelegate.restoreInstanceState(savedInstanceState);

        return mRootView;
    }

    /**
     * Returns true whenever portrait_only is false, whatever the width or count. Otherwise the
     * width must be above MIN_ALLOWED_DEVICE_WIDTH_FOR_CENTERING dp and at most
     * MAX_ACCEPTABLE_VERTICALS_COUNT_FOR_CENTERING kinds may be enabled; for example, 411 dp with
     * 4 kinds gives false, and 411 dp with 3 kinds gives true.
     */
    private boolean canCenterTopNavigationButtons(int enabledVerticalsCount) {
        boolean portraitOnly = getResources().getBoolean(R.bool.portrait_only);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Density is pixels per dp, so dividing the width in pixels by it gives the width in dp.
        float pxDeviceWidthToDpi160 = getResources().getDisplayMetrics().density;
        float deviceWidthDpi160 = metrics.widthPixels / pxDeviceWidthToDpi160;

        return (deviceWidthDpi160 > MIN_ALLOWED_DEVICE_WIDTH_FOR_CENTERING && enabledVerticalsCount <= MAX_ACCEPTABLE_VERTICALS_COUNT_FOR_CENTERING) || !portraitOnly;
    }

    /**
     * Gives each tab a SearchFormTabView for the kind at the same index. It relies on
     * setupWithViewPager having made one tab per adapter position, so it must run after findViews.
     * onResume calls it again to rebuild the tab views.
     */
    private void initTabs() {
        for (int i = 0; i < adapter.enabledTypes.size(); i++) {
            SearchFormType enabledForm = adapter.enabledTypes.get(i);

            SearchFormTabView searchFormTabView = new SearchFormTabView(getActivity(), enabledForm);
            tabs.getTabAt(i).setCustomView(searchFormTabView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the hotels and cars delegates resume permission handling, the same two kinds that
        // receive permission results.
        hotelParamsDelegate.resumePermissionsDelegate();
        carParamsDelegate.resumePermissionsDelegate();

        // Each reset flag is consumed: the delegate reloads its params from the store, then the
        // flag is cleared so the reset runs once per request.
        if (FlightOriginStore.isResetFlightParams(getContext())) {
            flightParamsDelegate.resetParamsFromStore();
            FlightOriginStore.setResetFlightParams(getContext(), false);
        }
        if (FlightOriginStore.isResetHotelParams(getContext())) {
            hotelParamsDelegate.resetParamsFromStore();
            FlightOriginStore.setResetHotelParams(getContext(), false);
        }
        if (FlightOriginStore.isResetCarParams(getContext())) {
            carParamsDelegate.resetParamsFromStore();
            FlightOriginStore.setResetCarParams(getContext(), false);
        }
        if (FlightOriginStore.isResetPackageParams(getContext())) {
            packageParamsDelegate.resetParamsFromStore();
            FlightOriginStore.setResetPackageParams(getContext(), false);
        }

        // Makes the adapter's getItemPosition run for each live page, which calls onResume on the
        // form views.
        pager.getAdapter().notifyDataSetChanged();

        initTabs();

        // Null when no flight page has been created, including when flights are disabled.
        FlightSearchFormView flightSearchFormView = getFlightSearchFormView();
        if (flightSearchFormView != null) {
            // Refresh the recently clicked flights on the front door
            flightSearchFormView.refreshRecentlyClickedFlightsList();
        }
        FrontDoorRecentSearchesService.broadcastCurrentState(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The location search survives a configuration change such as rotation and is aborted on
        // any other pause, including when no activity is attached.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            hotelParamsDelegate.abortCurrentLocationSearch();
        }
    }

    @Override
    public void onFeaturesChanged() {
        super.onFeaturesChanged();
        adapter.onFeaturesChanged();
    }

    /**
     * Selects the requested kind if it is enabled. Otherwise it falls back to the tab saved in
     * FlightOriginStore, then to the first enabled kind in the order flights, hotels, cars,
     * packages, which need not match the tab order. For example, with tabs [hotels, flights,
     * cars], a request for PACKAGES and no saved tab, indexOf gives -1 and FLIGHTS is selected at
     * index 1. A saved key matching no constant makes fromKey throw, and having no kind enabled
     * throws IllegalStateException.
     */
    public void displaySearchForm(SearchFormType searchFormType) {
        int targetIndex = adapter.enabledTypes.indexOf(searchFormType);
        if (targetIndex >= 0 && targetIndex < adapter.getCount()) {
            pager.setCurrentItem(targetIndex);
        } else {
            int defaultIndex = -1;
            String savedSearchTab = FlightOriginStore.getSearchTab(getActivity());
            if (StringUtils.hasText(savedSearchTab)) {
                defaultIndex = adapter.enabledTypes.indexOf(SearchFormType.fromKey(savedSearchTab));
            }
            if (defaultIndex < 0 || defaultIndex >= adapter.getCount()) {
                if (adapter.enabledTypes.contains(SearchFormType.FLIGHTS)) {
                    defaultIndex = adapter.enabledTypes.indexOf(SearchFormType.FLIGHTS);
                } else if (adapter.enabledTypes.contains(SearchFormType.HOTELS)) {
                    defaultIndex = adapter.enabledTypes.indexOf(SearchFormType.HOTELS);
                } else if (adapter.enabledTypes.contains(SearchFormType.CARS)) {
                    defaultIndex = adapter.enabledTypes.indexOf(SearchFormType.CARS);
                } else if (adapter.enabledTypes.contains(SearchFormType.PACKAGES)) {
                    defaultIndex = adapter.enabledTypes.indexOf(SearchFormType.PACKAGES);
                } else {
                    throw new IllegalStateException("no search type was enabled");
                }
            }
            pager.setCurrentItem(defaultIndex);
        }
    }

    private SearchFormsPagerActivity getSearchFormsPagerActivity() {
        return (SearchFormsPagerActivity) getActivity();
    }

    /**
     * The background image exists only in some layouts. When it is present, the drawable is
     * decoded with the screen's pixel width and height as the target size and shown on a software
     * layer.
     */
    private void findViews() {
        ImageView background = (ImageView) findViewById(R.id.frontDoorBackground);
        if (background != null) {
            ImageView iv = background;
            iv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int scaledHeight = metrics.heightPixels;
            int scaledWidth = metrics.widthPixels;
            Bitmap b = ImageDrawableUtils.decodeSampledBitmapFromResource(getResources(), R.drawable.front_door_tablets_background, scaledWidth, scaledHeight);
            iv.setImageBitmap(b);
        }

        pager = (ViewPager) findViewById(R.id.searchFormsPager);
        // The offscreen limit and adapter are set before the transformer and listeners. The tabs
        // are linked only after the adapter is attached, so setupWithViewPager can build one tab
        // per page.
        pager.setOffscreenPageLimit(adapter.computeOffscreenPageLimit());
        pager.setAdapter(adapter);
        pager.setPageTransformer(false, new FormPageTransformer());

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Stores the selected kind's storage key, which displaySearchForm later reads back
                // through fromKey, then sends a screen event for the page.
                CommonSearchPageType type = adapter.getEnabledType(position).getCommonSearchPageType();
                FlightOriginStore.saveSearchTab(getActivity(), type.getStorageKey());

                trackFormView(position);
            }
        });

        pager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so the broadcast happens only once, on the
                        // first layout pass after the pager is set up.
                        pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        FrontDoorRecentSearchesService.broadcastCurrentState(getContext());
                    }
                });

        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);

        setupToolbarVisibleItems();
    }

    private void trackFormView(final int position) {
        // Sends a screen event tagged with the tracking tag of the kind at this position.
        String trackingScreenTag = adapter.getEnabledType(position).getTrackingScreenTag();
        Tracker tracker = org.koin.d.a_2.a(Tracker.class);
        tracker.trackEvent(ScreenEvent.create(trackingScreenTag));
    }

    /**
     * Each of these getters returns null when no created page holds a view of that type.
     */
    public FlightSearchFormView getFlightSearchFormView() {
        return getFormView(FlightSearchFormView.class);
    }

    public HotelSearchFormView getHotelSearchFormView() {
        return getFormView(HotelSearchFormView.class);
    }

    public CarSearchFormView getCarSearchFormView() {
        return getFormView(CarSearchFormView.class);
    }

    public PackageSearchFormView getPackageSearchFormView() {
        return getFormView(PackageSearchFormView.class);
    }

    /**
     * Dialogs are queued through addPendingAction rather than shown at once.
     */
    @Override
    public void showNoInternetDialog() {
        addPendingAction(() ->
                NoInternetDialog.showWith(getFragmentManager()));
    }

    public void showInvalidSearch(int title) {
        addPendingAction(() ->
                InvalidSearchDialog.showWith(getFragmentManager(), title));
    }

    public void showInvalidSearch(int txtId, Object... args) {
        addPendingAction(() ->
                InvalidSearchDialog.showWith(getFragmentManager(), getContext().getString(txtId, args)));
    }

    public void showInvalidSearch(int txtId, int numOfAttempts) {
        // The count shown is one more than numOfAttempts, so 2 attempts formats the string with 3.
        // The HTML message is built now, before queuing, and the queued action only shows it.
        final CharSequence dialogMessage = StringUtils.fromHtml(getString(txtId, numOfAttempts + 1));
        addPendingAction(() ->
                InvalidSearchDialog.showWith(getFragmentManager(), dialogMessage));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the form at the pager's current position receives the result, through the adapter.
        adapter.onRequestPermissionsResult(requestCode, permissions, grantResults, pager.getCurrentItem());
    }

    /**
     * Scans the tags 0 to getCount()-1 set by instantiateItem and returns the first view of the
     * requested type. Positions whose page has not been created, or is not attached to the pager,
     * are skipped.
     */
    private <T> T getFormView(Class<T> viewType) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = pager.findViewWithTag(i);
            if (viewType.isInstance(view)) {
                return viewType.cast(view);
            }
        }
        return null;
    }

    public HotelParamsDelegate getHotelParamsDelegate() {
        return hotelParamsDelegate;
    }

    public FlightParamsDelegate getFlightParamsDelegate() {
        return flightParamsDelegate;
    }

    public CarParamsDelegate getCarParamsDelegate() {
        return carParamsDelegate;
    }

    public PackageParamsDelegate getPackageParamsDelegate() {
        return packageParamsDelegate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result for request code 1221 unsubscribes the activity's current-location
        // updates. Every result is then passed to all four delegates, with no filtering here.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1221) {
            getSearchFormsPagerActivity().unsubscribeCurrentLocation();
        }

        flightParamsDelegate.onActivityResult(requestCode, resultCode, data);
        hotelParamsDelegate.onActivityResult(requestCode, resultCode, data);
        carParamsDelegate.onActivityResult(requestCode, resultCode, data);
        packageParamsDelegate.onActivityResult(requestCode, resultCode, data);
    }

    private void setupToolbarVisibleItems() {
        // With one enabled kind or none, the tab strip is hidden but keeps its space (INVISIBLE),
        // and the topLogo view is shown instead. topLogo is looked up without a null check, so the
        // layout must contain it.
        if (adapter.getCount() <= 1) {
            tabs.setVisibility(View.INVISIBLE);
            findViewById(R.id.topLogo).setVisibility(View.VISIBLE);
        }
    }
}
