/*
 * Hosts the branded search front door: a tabbed pager with one search form per product in
 * frontDoorDependencies.orderedTabProducts, plus a headless RetainedSearchFragment that runs
 * current-location lookups for the forms. onCreate inflates the layout, adds the retained fragment
 * on first creation, sets up window insets and builds the pager and tabs. The launching intent is
 * read once, in onResumeFragments, to pick the starting tab and optionally show an error dialog.
 * The shouldReadIntent flag gates that read and survives recreation through the saved state
 * bundle. Every tab change is saved to FlightOriginStore and tracked as a screen event.
 */
package com.pelratra.android.elvavo.params.branded

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.OnApplyWindowInsetsListener
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.support.v4.view.WindowInsetsCompat
import android.util.Pair
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.cf.flightsearch.R
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.AppDependencies.FrontDoorDependencies
import com.pelratra.android.appbase.ui.component.NavigationDrawerVertical
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.BrandedFrontDoorBinding
import com.pelratra.android.smarty.model.SmartyResult
import com.pelratra.android.elvavo.params.CommonSearchPageType
import com.pelratra.android.elvavo.params.FlightOriginStore
import com.pelratra.android.elvavo.params.InvalidSearchDialog
import com.pelratra.android.elvavo.params.LocationSubscriber
import com.pelratra.android.elvavo.params.branded.fragment.RetainedSearchFragment
import com.pelratra.android.elvavo.params.branded.location.CarLocationResultCallback
import com.pelratra.android.elvavo.params.branded.location.CurrentLocationObserver
import com.pelratra.android.elvavo.params.branded.location.HotelLocationResultCallback
import com.pelratra.android.elvavo.params.branded.pager.SearchFormsPagerSetup
import com.pelratra.android.tracking.events.ScreenEvent
import io.c.g.d_2
import org.koin.android.scope.bindScope
import org.koin.android.scope.currentScope

class BrandedFrontDoorActivity : BaseActivity(), LocationSubscriber {

    private lateinit var binding: BrandedFrontDoorBinding

    /**
     * Injected lazily from the activity's Koin scope on first use; orderedTabProducts is the tab
     * order that every index lookup and trackFormView rely on.
     */
    private val frontDoorDependencies: FrontDoorDependencies by currentScope.inject()

    /**
     * True while the current intent still has to be applied; it starts true on a fresh launch, is
     * restored from saved state after recreation, and is cleared right before readIntent so each
     * intent is applied once.
     */
    private var shouldReadIntent = false

    /**
     * Looked up through the fragment manager on every access rather than cached, so it reflects
     * the instance restored after recreation; null if none is registered.
     */
    private val retainedFragment: RetainedSearchFragment?
        get() {
            val fragmentManager = supportFragmentManager
            return RetainedSearchFragment.findThisFragment(fragmentManager)
        }

    /**
     * Returns false when no retained fragment is present, otherwise whatever the fragment reports.
     */
    override fun unsubscribeCurrentLocation(): Boolean {
        val f = retainedFragment
        return f != null && f.unsubscribeCurrentLocation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindScope(currentScope)

        val parent = findViewById<FrameLayout>(R.id.navigation_drawer_activity_view_stub)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.branded_front_door_activity, parent, false)
        setContentView(binding.root)

        // A null bundle means a fresh launch, so the intent must be read; on recreation the saved
        // flag is kept, so a restored tab is not overridden by the old intent and the error dialog
        // is not shown again.
        shouldReadIntent = savedInstanceState?.getBoolean(KEY_SHOULD_READ_INTENT) ?: true

        setupRetainedFragmentContainer(savedInstanceState)
        handleWindowInsets()
        setupSupportedVerticals(frontDoorDependencies.orderedTabProducts)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SHOULD_READ_INTENT, shouldReadIntent)
    }

    /**
     * Reading the intent here rather than in onCreate means the pager adapter is already set and
     * the fragment manager has restored its state before readIntent hands it to
     * InvalidSearchDialog.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        if (shouldReadIntent) {
            shouldReadIntent = false
            readIntent(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        currentScope.c()
    }

    /**
     * Intents without EXTRA_FORCE_PAGE_TYPE_FROM_INTENT are ignored and the old intent is kept;
     * with it, the new intent becomes current and is re-read on the next onResumeFragments only if
     * the extra is true.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.hasExtra(EXTRA_FORCE_PAGE_TYPE_FROM_INTENT)) {
            setIntent(intent)
            shouldReadIntent = intent.getBooleanExtra(EXTRA_FORCE_PAGE_TYPE_FROM_INTENT, false)
        }
    }

    /**
     * Does nothing when the retained fragment is absent; otherwise the observer is passed on typed
     * as d_2 over the same result type.
     */
    fun kickOffCarsCurrentLocationSearch(observer: CurrentLocationObserver<List<SmartyResult>, CarLocationResultCallback>) {
        val retainedFragment = retainedFragment
        retainedFragment?.kickOffCarsCurrentLocationSearch(observer as d_2<List<SmartyResult>>)
    }

    /**
     * Same as the cars variant, for hotel results that pair a SmartyResult with its LatLng.
     */
    fun kickOffHotelCurrentLocationSearch(observer: CurrentLocationObserver<Pair<SmartyResult, LatLng>, HotelLocationResultCallback>) {
        val retainedFragment = retainedFragment
        retainedFragment?.kickOffHotelCurrentLocationSearch(observer as d_2<Pair<SmartyResult, LatLng>>)
    }

    override fun getNavigationDrawerVertical(): NavigationDrawerVertical {
        return NavigationDrawerVertical.SEARCH
    }

    override fun isRootLevelActivity(): Boolean {
        return true
    }

    private fun handleWindowInsets() {
        window.run {
            // Clears only the translucent-status bit and keeps all other flags; reassigning
            // attributes on the next line is what makes the window apply the modified params.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
            attributes = attributes
            // Lays content out behind the status bar, which is why the toolbar gets the top
            // padding set below.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // The toolbar gets this value as its top padding and zero on the other sides,
                // replacing any padding from the layout; the insets are returned unchanged.
                val topInset = insets.b()
                binding.toolbar.setPadding(0, topInset, 0, 0)
                return insets
            }
        })
    }

    /**
     * Pager and tabs must be built here, before selectValidItemInPagerWith runs, because that
     * method throws when the pager has no adapter.
     */
    private fun setupSupportedVerticals(supportedProducts: List<BrandedSearchVertical>) {
        SearchFormsPagerSetup(supportFragmentManager, supportedProducts)
                .withPager(binding.pager)
                .withTabLayout(binding.tabs)
                .setup()

        setupViewPager(supportedProducts.size)
    }

    private fun setupViewPager(supportedProductsSize: Int) {
        // Keeps every page but the current one alive; for example, 4 products give a limit of 3,
        // so switching tabs never rebuilds a form.
        binding.pager.offscreenPageLimit = supportedProductsSize - 1
        binding.pager.setPageTransformer(false, DepthPageTransformer())
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Persists the selected position and logs a screen event for the product at that
                // position.
                FlightOriginStore.saveSearchTabIndex(this@BrandedFrontDoorActivity, position)
                trackFormView(position)
            }
        })
    }

    private fun setupRetainedFragmentContainer(savedInstanceState: Bundle?) {
        // Added only on first creation; after recreation the fragment manager restores the
        // existing instance, and adding another would register a second one.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            fragmentManager.a()
                    .add(RetainedSearchFragment(), "BrandSearchFormsRetainedFragment.TAG")
                    .c()
        }
    }

    /**
     * A missing page-type extra falls through to the stored or default tab; the dialog is shown
     * only when the error message extra is present.
     */
    private fun readIntent(intent: Intent) {
        val initialPageTypeFromIntent = intent.getSerializableExtra(EXTRA_SEARCH_PAGE_TYPE) as BrandedSearchVertical?
        selectValidItemInPagerWith(initialPageTypeFromIntent)

        val validationErrorMessage = intent.getStringExtra(EXTRA_VALIDATION_ERROR_MESSAGE)
        if (validationErrorMessage != null) {
            InvalidSearchDialog.showWith(supportFragmentManager, validationErrorMessage)
        }
    }

    /**
     * Picks the first candidate index within 0 until the adapter count: the intent's page type,
     * then the stored tab, then the default. Example: with tabs [HOTELS, FLIGHTS] and an intent
     * asking for PACKAGES, indexOf gives -1 and is rejected; with nothing stored, the default
     * lookup returns FLIGHTS at index 1.
     */
    private fun selectValidItemInPagerWith(initialPageTypeFromIntent: BrandedSearchVertical?) {
        val pager = binding.pager
        val adapter = pager.adapter ?: throw IllegalStateException("Adapter should be setup before selecting search form")

        //1st priority: PageType extra
        var extraPageType: Int? = if (initialPageTypeFromIntent != null) indexOfSupportedList(initialPageTypeFromIntent) else null
        //2nd priority: Saved value
        if (!isValidPageTypeIndex(extraPageType, adapter)) {
            extraPageType = getPageTypeIndexFromStorage()
            //3rd priority: First available value
            if (!isValidPageTypeIndex(extraPageType, adapter)) {
                extraPageType = getDefaultValidPageTypeIndex()
            }
        }
        pager.setCurrentItem(extraPageType!!)
    }

    /**
     * An empty or missing stored value falls back to the default index; a stored value matching no
     * BrandedSearchVertical makes getSearchPageTypeFrom throw, and a known type that is not a tab
     * yields -1.
     */
    private fun getPageTypeIndexFromStorage(): Int {
        val storedPageType = FlightOriginStore.getSearchTab(this)
        return if (storedPageType != null && !storedPageType.isEmpty()) {
            indexOfSupportedList(getSearchPageTypeFrom(storedPageType))
        } else getDefaultValidPageTypeIndex()

    }

    private fun isValidPageTypeIndex(defaultTab: Int?, pagerAdapter: PagerAdapter): Boolean {
        // Null and the -1 from indexOf both fail here, as does any index at or past the adapter's
        // count.
        return defaultTab != null && defaultTab in 0..(pagerAdapter.count - 1)
    }

    /**
     * Uses a fixed preference of FLIGHTS, HOTELS, CARS, PACKAGES, independent of tab order; throws
     * if none of the four is in orderedTabProducts.
     */
    private fun getDefaultValidPageTypeIndex(): Int {
        return when {
            isSupported(BrandedSearchVertical.FLIGHTS) -> indexOfSupportedList(BrandedSearchVertical.FLIGHTS)
            isSupported(BrandedSearchVertical.HOTELS) -> indexOfSupportedList(BrandedSearchVertical.HOTELS)
            isSupported(BrandedSearchVertical.CARS) -> indexOfSupportedList(BrandedSearchVertical.CARS)
            isSupported(BrandedSearchVertical.PACKAGES) -> indexOfSupportedList(BrandedSearchVertical.PACKAGES)
            else -> {
                throw IllegalStateException("no search type was enabled")
            }
        }
    }

    /**
     * Returns -1 when the product is not a tab, which callers screen with isValidPageTypeIndex.
     */
    private fun indexOfSupportedList(pageType: BrandedSearchVertical): Int {
        return frontDoorDependencies.orderedTabProducts.indexOf(pageType)
    }

    private fun isSupported(pageType: BrandedSearchVertical): Boolean {
        return frontDoorDependencies.orderedTabProducts.contains(pageType)
    }

    private fun trackFormView(position: Int) {
        // Pager position i is taken to show orderedTabProducts[i].
        val searchPageType = frontDoorDependencies.orderedTabProducts[position]
        val trackingLabel = searchPageType.trackingScreenTag
        trackingManager.trackEvent(ScreenEvent.create(trackingLabel))
    }

    /**
     * Matches on commonSearchPageType.storageKey and returns the first hit in declaration order.
     */
    private fun getSearchPageTypeFrom(s: String): BrandedSearchVertical {
        for (t in BrandedSearchVertical.values()) {
            if (t.commonSearchPageType.storageKey == s) {
                return t
            }
        }
        throw IllegalArgumentException("no page type matching string: " + s)
    }

    companion object {

        const val EXTRA_CAR_REQUEST = "SearchFormsPagerActivity.EXTRA_CAR_REQUEST"
        const val EXTRA_FLIGHT_REQUEST = "SearchFormsPagerActivity.EXTRA_FLIGHT_REQUEST"
        const val EXTRA_HOTEL_REQUEST = "SearchFormsPagerActivity.EXTRA_HOTEL_REQUEST"
        const val EXTRA_PACKAGE_REQUEST = "SearchFormsPagerActivity.EXTRA_PACKAGE_REQUEST"

        /**
         * Bundle key that carries shouldReadIntent across recreation.
         */
        const val KEY_SHOULD_READ_INTENT = "SearchFormsPagerActivity.KEY_SHOULD_READ_INTENT"

        /**
         * Allows to specify a BrandedSearchVertical
         */
        const val EXTRA_SEARCH_PAGE_TYPE = "SearchFormsPagerActivity.EXTRA_SEARCH_PAGE_TYPE"
        /**
         * Allows to pass an initial validation error message.
         * When this extra is present, a dialog will be directly shown.
         */
        const val EXTRA_VALIDATION_ERROR_MESSAGE = "SearchFormsPagerActivity.EXTRA_VALIDATION_ERROR_MESSAGE"

        /**
         * When present on a new intent, that intent replaces the current one and its page type is read again.
         */
        const val EXTRA_FORCE_PAGE_TYPE_FROM_INTENT = "SearchFormsPagerActivity.EXTRA_FORCE_PAGE_TYPE_FROM_INTENT"

        /**
         * Null maps to null; otherwise returns the first BrandedSearchVertical in declaration
         * order whose commonSearchPageType is equal, and throws IllegalArgumentException if none
         * matches.
         */
        fun fromCommonSearchPageType(commonSearchPageType: CommonSearchPageType?): BrandedSearchVertical? {
            if (commonSearchPageType == null) {
                return null
            }

            for (pageType in BrandedSearchVertical.values()) {
                if (pageType.commonSearchPageType == commonSearchPageType) {
                    return pageType
                }
            }
            throw IllegalArgumentException("no page type matching string: " + commonSearchPageType)
        }
    }

}
