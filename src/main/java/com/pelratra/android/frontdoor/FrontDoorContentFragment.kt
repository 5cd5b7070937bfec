/*
 * Runs the front door screen. It inflates a data-bound layout, binds the activity-scoped view
 * model and feeds the list adapter from the selected vertical's content. App bar offsets drive two
 * listeners: one fades and moves the tab icons, search field and hero image, and the other reports
 * feed rows that are at least 70% visible as impressions. A tab switch command runs a chain of
 * animations: the feed fades out, the switch lambda runs, and the feed slides back in. The binding
 * exists only between onCreateView and onDestroyView, so deferred callbacks check _binding before
 * they use it.
 */
package com.pelratra.android.frontdoor

import Eb.ImpressionType

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.common.ui.lifecycle.bindTo
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.view.dpToPx
import com.pelratra.android.core.ui.tooling.view.executeWhenLaidOut
import com.pelratra.android.core.ui.tooling.widget.recyclerview.FrontDoorItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.VisiblePositionMeasurement
import com.pelratra.android.databinding.FrontDoorContentBinding
import com.pelratra.android.frontdoor.ui.header.HeaderStyle
import com.pelratra.android.frontdoor.ui.header.HeaderUiState

import la.bindTo

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import kotlin.math.abs
import kotlin.math.min

/** Shows the front door header with the search vertical tabs and the feed of the selected vertical. */
class FrontDoorContentFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so posted and listener callbacks read _binding instead.
     */
    private var _binding: FrontDoorContentBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so it outlives this fragment's view; its lifecycleOwner is
     * reassigned on every onViewCreated.
     */
    private val viewModel: FrontDoorViewModel by activityViewModel()
    private val visiblePositionMeasurement: VisiblePositionMeasurement by inject()
    /**
     * Created once on first access, which needs an attached context, and reused across view
     * recreations; only the main thread touches it, so no locking is used.
     */
    private val notificationsBadge: BadgeDrawable by lazy(LazyThreadSafetyMode.NONE) {
        NotificationBadgeDrawable(requireContext())
    }

    /**
     * The theme must be applied to the context before super.onAttach so that views inflated later
     * pick it up.
     */
    override fun onAttach(context: Context) {
        if (viewModel.isRegionalizedV1Header()) {
            context.setTheme(R.style.KayakMaterialTheme_Regionalized_TransparentStatusBar)
        } else {
            context.setTheme(R.style.KayakMaterialTheme_Cheddar_TransparentStatusBar)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FrontDoorContentBinding.inflate(inflater, container, false)
        setResultListener()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped before the animators are cancelled; clearAnimations removes their
        // listeners first, so no end callback touches the cleared binding.
        _binding = null
        clearAnimations()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveTabState(outState)
    }

    override fun onStart() {
        super.onStart()
        // defer the badge update until the view is attached
        requireView().post {
            if (_binding != null) {
                updateNotificationIcon(notificationsBadge, viewModel.notificationCounter.value)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFeedItems()
        setupNotificationsCenter()

        // The lifecycle owners are set before the view model variable is bound, so layout LiveData
        // bindings follow the view lifecycle and not the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        viewLifecycleOwner.lifecycle.addObserver(viewModel.updateBufferListener)

        // Header visuals are restored only on recreation; a fresh view starts in the expanded
        // layout state.
        if (savedInstanceState != null) restoreTabsState(savedInstanceState)

        binding.frontDoorRv.apply {
            // No default item animations; the fade-in end listener in animateTabsSwitch resets
            // this to null again.
            itemAnimator = null

            // Rows get spacing between them, but rows of type frontDoorTrips get no top gap.
            addItemDecoration(
                FrontDoorItemDecoration(
                    spacingItemOffset = resources.getDimensionPixelSize(R.dimen.gap_xxx_large),
                    spacingItemTop = resources.getDimensionPixelSize(R.dimen.gap_x_large),
                    itemTypesTopSpaceMissing = listOf(R.id.frontDoorTrips),
                ),
            )
        }

        setupCommands()
        setupAppBarBehaviour()
    }

    private fun setResultListener() {
        // Any result under this key creates a price alert; the result bundle itself is ignored.
        childFragmentManager.setFragmentResultListener(
            "NotificationPermissionBottomSheetFragment.REQUEST_KEY",
            this,
        ) { _, _ ->
            viewModel.createPriceAlert()
        }
    }

    private fun restoreTabsState(savedInstanceState: Bundle) {
        val appBinding = binding.includedAppBar
        // Deferred until layout so the tab views exist. The same saved values go to every tab, and
        // getFloat yields 0f for missing keys. The search field and hero values are applied only
        // for the Hero header style.
        appBinding.tabs.executeWhenLaidOut {
            appBinding.tabs.getTabViews().forEach {
                it.icon.alpha = savedInstanceState.getFloat(KEY_TABS_ICONS_ALPHA)
                it.collapsedIcon.alpha = savedInstanceState.getFloat(KEY_TABS_COLLAPSED_ICONS_ALPHA)
            }
            appBinding.tabs.translationY = savedInstanceState.getFloat(KEY_TABS_TRANSLATION_PROGRESS)

            val headerUiState = viewModel.headerUiState.value as HeaderUiState
            if (headerUiState.style is HeaderStyle.Hero) {
                appBinding.searchField.translationY = savedInstanceState.getFloat(SEARCH_FIELD_TRANSLATION_PROGRESS)
                appBinding.heroImageWrapper.root.alpha = savedInstanceState.getFloat(KEY_HERO_IMAGE_ALPHA)
            }
        }
    }

    private fun saveTabState(savedInstanceState: Bundle) {
        _binding?.let { fragmentBinding ->
            fragmentBinding.includedAppBar?.let { appBinding ->
                val tabs = appBinding.tabs.getTabViews().last()
                savedInstanceState.putFloat(KEY_TABS_ICONS_ALPHA, tabs.icon.alpha)
                savedInstanceState.putFloat(KEY_TABS_COLLAPSED_ICONS_ALPHA, tabs.collapsedIcon.alpha)
                savedInstanceState.putFloat(KEY_TABS_TRANSLATION_PROGRESS, appBinding.tabs.translationY)
                savedInstanceState.putFloat(SEARCH_FIELD_TRANSLATION_PROGRESS, appBinding.searchField.translationY)
                savedInstanceState.putFloat(KEY_HERO_IMAGE_ALPHA, appBinding.heroImageWrapper.root.alpha)
            }
        }
    }

    private fun setupAppBarBehaviour() {
        val appBar = binding.includedAppBar.appBar
        appBar.executeWhenLaidOut {
            // The previous header listener is removed before a new one is stored, so this field
            // never leaves two header-effect listeners on the bar.
            offSetListener?.let { appBar.removeOnOffsetChangedListener(it) }
            offSetListener = getAppBarOffsetListener().also { appBar.addOnOffsetChangedListener(it) }
            appBar.addOnOffsetChangedListener(
                OnOffsetChangedListener { _, verticalOffset ->
                    if (verticalOffset >= 0) return@OnOffsetChangedListener

                    _binding?.run {
                        // Only rows at least 70% on screen count, and their indexes are sent as
                        // IMPRESSION events on every offset change.
                        val visibleIndexes = visiblePositionMeasurement.getVisiblePositionsBy(frontDoorRv, minimumVisibilityPercentage = 70)
                        viewModel.dispatchImpressionsOf(visibleIndexes, ImpressionType.IMPRESSION)
                    }
                },
            )
        }
    }

    private fun setupCommands() {
        viewModel.action.bindTo(this)
        viewModel.message.bindTo(viewLifecycleOwner, view)
        // Each command carries the lambda that performs the switch; animateTabsSwitch invokes it
        // halfway through its animation.
        viewModel.switchTabCommand.observe(viewLifecycleOwner, ::animateTabsSwitch)
    }

    private var offSetListener: OnOffsetChangedListener? = null

    private fun getAppBarOffsetListener(): OnOffsetChangedListener {
        return OnOffsetChangedListener { _, verticalOffset ->
            if (!isAdded || _binding == null) return@OnOffsetChangedListener

            val appBinding = binding.includedAppBar
            val headerUiState = viewModel.headerUiState.value as HeaderUiState

            appBinding.apply {
                val tabsHeight = tabs.measuredHeight
                val tabsEffectArea = appBar.measuredHeight - stubToolbar.measuredHeight - tabsHeight
                // Example: tabs 100, app bar 600 and stub toolbar 150 give an effect area of 350.
                // At offset -135, delta = 35/350 = 0.1, so alpha2 = 0.3 and alpha1 = 0.6. The
                // expanded icons drop to 0.7 alpha and the collapsed icons rise to 0.6, with the
                // tabs moved by 0.1 × the max translation.
                if (abs(verticalOffset) > tabsHeight) {
                    val tabsTranslation = headerUiState.sizes.tabsMaxTranslationPx
                    val delta = (abs(verticalOffset) - tabsHeight).toFloat() / tabsEffectArea
                    val alpha2 = min(delta * TABS_FADE_OUT_FACTOR, 1f)
                    val alpha1 = min(delta * TABS_FADE_IN_FACTOR, 1f)
                    tabs.getTabViews().forEach {
                        it.icon.alpha = 1 - alpha2
                        it.collapsedIcon.alpha = alpha1
                    }
                    tabs.translationY = delta * tabsTranslation

                    // The search field moves by the tab translation less its own offset, so it
                    // trails the tabs. The hero fades out together with the expanded icons.
                    if (headerUiState.heroImage != null) {
                        val searchFieldTranslation = tabsTranslation - headerUiState.sizes.searchFieldMaxTranslationOffsetPx
                        searchField.translationY = delta * searchFieldTranslation
                        heroImageWrapper.root.alpha = 1 - alpha2
                    }
                } else {
                    // Within the first tabs-height of scroll, everything is held at the fully
                    // expanded state.
                    tabs.getTabViews().forEach {
                        it.icon.alpha = 1f
                        it.collapsedIcon.alpha = 0f
                    }
                    tabs.translationY = 0f

                    if (headerUiState.heroImage != null) {
                        searchField.translationY = 0f
                        heroImageWrapper.root.alpha = 1f
                    }
                }
            }
        }
    }

    private fun animateTabsSwitch(switchVertical: () -> Unit) {
        // A new switch cancels any running one. Because listeners are removed first, an earlier
        // switch lambda whose fade-out had not ended never runs.
        clearAnimations()
        binding.includedAppBar.searchField.apply {
            // Scales the field to 0.98 and fades it to 0.5 alpha, then reverses once, which takes
            // 2 × 150 ms before it is back to normal.
            animations += ObjectAnimator
                .ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, SEARCH_FIELD_ANIMATION_SCALE),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, SEARCH_FIELD_ANIMATION_SCALE),
                    PropertyValuesHolder.ofFloat(View.ALPHA, SEARCH_FIELD_ANIMATION_MIN_ALPHA),
                )
                .apply {
                    repeatCount = 1
                    repeatMode = ValueAnimator.REVERSE
                    duration = FADE_OUT_ANIMATION_DURATION
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
        }
        // The fade-out starts from the feed's current alpha; the content swap happens only once it
        // has fully ended.
        animations += ObjectAnimator
            .ofFloat(binding.frontDoorRv, View.ALPHA, 0f)
            .apply {
                duration = FADE_OUT_ANIMATION_DURATION
                addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            switchVertical()
                        }
                    },
                )
                start()
            }

        val animatorListenerAdapter = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                _binding?.frontDoorRv?.itemAnimator = null
            }
        }
        // It starts 150 ms later, just as the fade-out ends, and slides the feed up 20 dp while
        // fading it in over 300 ms, so a switch takes 450 ms in total.
        animations += ObjectAnimator
            .ofPropertyValuesHolder(
                binding.frontDoorRv,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, CONTENT_APPEARANCE_ANIMATION_TRANSLATION_Y.dpToPx.toFloat(), 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            )
            .apply {
                duration = FADE_IN_ANIMATION_DURATION
                startDelay = FADE_OUT_ANIMATION_DURATION
                interpolator = DecelerateInterpolator()
                addListener(animatorListenerAdapter)
                start()
            }
    }

    /**
     * These are the animators started by animateTabsSwitch, kept so that clearAnimations can stop
     * them on a new switch or on view destruction.
     */
    private val animations = mutableListOf<Animator>()
    private fun clearAnimations() {
        animations.forEach {
            it.removeAllListeners()
            it.cancel()
        }.also { animations.clear() }
    }

    private fun setupFeedItems() {
        viewModel.selectedVerticalContent.observe(viewLifecycleOwner) {
            val appBar = binding.includedAppBar.appBar
            // This is evaluated against the adapter before the new items are applied.
            val shouldScrollToTop = shouldScrollToTopOnFrontDoor(appBar, it, viewModel.adapter)
            val shouldUseDiff = isResumed

            // A full replace is done while the fragment is not resumed or when the content asks
            // for a full refresh; otherwise the diffing path is used.
            viewModel.adapter.updateItems(it.items, !shouldUseDiff || it.fullRefresh)

            if (shouldScrollToTop) {
                binding.frontDoorRv.scrollToPosition(0)
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun setupNotificationsCenter() {
        viewModel.notificationCounter.observe(viewLifecycleOwner) { updateNotificationIcon(notificationsBadge, it) }
        // The badge is attached on the icon's first layout so it is placed against real bounds;
        // the listener removes itself, so this happens once per view.
        binding.includedAppBar.notificationsIcon.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    BadgeUtils.attachBadgeDrawable(
                        notificationsBadge,
                        binding.includedAppBar.notificationsIcon,
                        binding.includedAppBar.notificationsIconContainer,
                    )
                }
            },
        )

        binding.includedAppBar.notificationsIconContainer.setOnClickListener {
            viewModel.openAccountNotifications()
        }
    }

    companion object {
        /**
         * This is in dp and converted to pixels by dpToPx when the animation is built.
         */
        const val CONTENT_APPEARANCE_ANIMATION_TRANSLATION_Y = 20

        /**
         * The fade-out length doubles as the start delay of the fade-in.
         */
        const val FADE_OUT_ANIMATION_DURATION = 150L
        const val FADE_IN_ANIMATION_DURATION = 300L

        const val SEARCH_FIELD_ANIMATION_SCALE = 0.98f
        const val SEARCH_FIELD_ANIMATION_MIN_ALPHA = 0.5f

        /**
         * These are the saved-state keys for the header visuals, all written by saveTabState.
         */
        const val KEY_TABS_ICONS_ALPHA = "FrontDoorFragment.KEY_TABS_ICONS_ALPHA"
        const val KEY_TABS_COLLAPSED_ICONS_ALPHA = "FrontDoorFragment.KEY_TABS_COLLAPSED_ICONS_ALPHA"
        const val KEY_TABS_TRANSLATION_PROGRESS = "FrontDoorFragment.KEY_TABS_TRANSLATION_PROGRESS"
        const val SEARCH_FIELD_TRANSLATION_PROGRESS = "FrontDoorFragment.SEARCH_FIELD_TRANSLATION_PROGRESS"
        const val KEY_HERO_IMAGE_ALPHA = "FrontDoorFragment.KEY_HERO_IMAGE_ALPHA"

        /**
         * With delta as the collapse progress, the collapsed icons are fully shown at 1/6 and the
         * expanded icons are fully hidden at 1/3.
         */
        const val TABS_FADE_IN_FACTOR = 6f
        const val TABS_FADE_OUT_FACTOR = 3f
    }
}
