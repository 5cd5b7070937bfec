/*
 * Shows a strip of collapsible explore filters (price, dates, distance, themes) and passes the
 * user's choices between its own filter view model and the parent fragment's view model. Each
 * filter's visibility LiveData drives showFilterView or hideFilterView, which slide a panel in or
 * out and toggle the bottom shadow. Filter values are forwarded to the matching parentViewModel
 * update calls. The whole strip stays hidden unless the parent's explore state is a Success with
 * results available; only then is that state passed on to the filter model. Bindings live from
 * onCreateView to onDestroyView, and every subscription is tied to viewLifecycleOwner.
 */
package com.pelratra.android.explore.filters

import activityresult.registerForStartActivityForResult
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.ExploreFiltersBindingBase
import com.pelratra.android.databinding.ExploreHorizontalDatesFilterBinding
import com.pelratra.android.databinding.ExploreHorizontalDistanceFilterBinding
import com.pelratra.android.databinding.ThemesFilterBaseBinding
import com.pelratra.android.databinding.ExplorePriceFilterBinding
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel
import com.pelratra.android.explore.model.ExploreState
import com.pelratra.android.explore.net.ExploreUIState
import com.pelratra.android.explore.ui.ExploreViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreHorizontalFiltersFragment : BaseFragment() {

    private val viewModel by viewModel<ExploreFiltersViewModel>()
    /**
     * Resolved with the parent fragment as owner, so it is the same instance the parent uses.
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    internal val parentViewModel by viewModel<ExploreViewModel>(ownerProducer = ::requireParentFragment)

    /**
     * Lazy because resources need an attached context; the value is read on the first animation
     * and kept after that.
     */
    private val mediumAnimTime by lazy { resources.getInteger(android.R.integer.config_mediumAnimTime).toLong() }
    private val shortAnimTime by lazy { resources.getInteger(android.R.integer.config_shortAnimTime).toLong() }

    /**
     * Assigned in onViewCreated. The exact-dates observer that launches it only runs once the view
     * lifecycle is started, and by then the launcher is set.
     */
    private lateinit var dateSelectorLauncher: ActivityResultLauncher<Intent>

    private var _binding: ExploreFiltersBindingBase? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    private lateinit var priceFilterBinding: ExplorePriceFilterBinding
    private lateinit var datesFilterBinding: ExploreHorizontalDatesFilterBinding
    private lateinit var distanceFilterBinding: ExploreHorizontalDistanceFilterBinding
    private lateinit var themesFilterBinding: ThemesFilterBaseBinding

    /**
     * Created once per fragment instance, so the same adapter is attached again when the view is
     * recreated. A click forwards the option to themesFilterModel.onThemeClicked.
     */
    private val themesFilterAdapter = ExploreThemesAdapter {
        handleThemesAdapterItemClick(it)
    }

    private fun handleThemesAdapterItemClick(entertainmentFilterOption: EntertainmentFilterOption) {
        viewModel.themesFilterModel.onThemeClicked(entertainmentFilterOption)
    }

    /**
     * The animated path slides the panel from 0 to minus its measured height over mediumAnimTime.
     * It also fades alpha from 1 to 0 over shortAnimTime, starting ALPHA_ANIM_DELAY ms in. The
     * shadow is hidden before the slide starts. The instant path hides only the view and leaves
     * the shadow alone. A view never laid out has measuredHeight 0 and does not slide.
     */
    private fun hideFilterView(hideView: View, shouldRunAnim: Boolean) {
        if (shouldRunAnim) {

            viewModel.hideBottomShadow()

            val translateRest = ObjectAnimator.ofFloat(
                hideView,
                View.TRANSLATION_Y,
                0f,
                -hideView.measuredHeight.toFloat()
            ).apply {
                duration = mediumAnimTime
                interpolator = DecelerateInterpolator()
            }
            val fadeOut = ObjectAnimator.ofFloat(hideView, View.ALPHA, 1f, 0f)
                .apply {
                    duration = shortAnimTime
                    startDelay = ALPHA_ANIM_DELAY
                    interpolator = LinearInterpolator()
                }
            // The set ends when the longer animator ends. For example, with 400 and 200 ms
            // durations the fade runs from 100 to 300 ms and the set ends at 400 ms, so the panel
            // is already transparent for the last 100 ms of the slide.
            AnimatorSet().apply {
                playTogether(translateRest, fadeOut)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        hideView.visibility = View.GONE
                        // Alpha is restored after the view is GONE so the next show does not start
                        // transparent.
                        hideView.alpha = 1f
                    }
                })
                start()
            }
        } else {
            hideView.translationY = 0f
            hideView.visibility = View.GONE
        }
    }

    /**
     * The root is hidden first on every emission. A null state, any non-Success UI state, or a
     * Success without results leaves the strip hidden and does not update the filter view model.
     */
    private fun onNewStateAndStatus(newState: ExploreState?) {
        binding.root.visibility = View.GONE
        val isSuccess = (newState?.uiState as? ExploreUIState.Success)
        isSuccess?.let {
            if (it.isResultsAvailable) {
                binding.root.visibility = View.VISIBLE
                viewModel.setExploreState(newState)
            }
        }
    }

    private fun showFilterView(showView: View, shouldRunAnim: Boolean) {
        // Resets alpha in case a hide fade was interrupted part way.
        showView.alpha = 1f

        if (shouldRunAnim) {
            // A spec of 0 is UNSPECIFIED on both axes. This measures the view at its natural size,
            // so its height is known even while it is GONE and it can start exactly one height
            // above its resting place.
            showView.measure(0, 0)
            showView.translationY = -showView.measuredHeight.toFloat()
            showView.animate()
                .translationY(0f)
                .setDuration(mediumAnimTime)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        viewModel.showBottomShadow()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Made visible only when the slide begins, so it never shows at its
                        // resting place before the offset takes effect.
                        showView.visibility = View.VISIBLE
                    }
                })
                .start()
        } else {
            showView.translationY = 0f
            showView.visibility = View.VISIBLE
            viewModel.showBottomShadow()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed in onDestroyView and added
     * again for each new view.
     */
    private fun subscribeOnFiltersViewsUpdates() {
        viewModel.distanceFilterModel
            .durationUpdated
            .observe(viewLifecycleOwner) {
                // The pair's second element is passed first and its first element second.
                parentViewModel.durationFilterUpdate(it.second, it.first)
            }

        viewModel.priceFilterModel
            .selectedMaxFlightPrice
            .observe(viewLifecycleOwner) { parentViewModel.priceFilterUpdate(it) }

        viewModel.datesFilterModel
            .dateSelections
            .observe(viewLifecycleOwner) { parentViewModel.datesFilterUpdate(it) }

        viewModel.datesFilterModel
            .onExactDatesLayoutClicked
            .observe(viewLifecycleOwner) {
                // REORDER_TO_FRONT brings an existing instance of the picker activity in the task
                // to the front instead of stacking a new one.
                dateSelectorLauncher.launch(
                    viewModel.datesFilterModel.createDatePickerIntent(requireActivity())
                        .apply { addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) }
                )
            }

        viewModel.themesFilterModel
            .themesAdapterItems
            .observe(viewLifecycleOwner) {
                themesFilterAdapter.updateThemesList(it)
            }

        // This observer and the three below map VISIBLE to showing the panel and any other value,
        // GONE or INVISIBLE, to hiding it. The view model decides whether each change animates.
        viewModel.priceFilterModel
            .priceFilterLayoutVisibility
            .observe(viewLifecycleOwner) { visibility ->
                when (visibility) {
                    View.VISIBLE -> {
                        showFilterView(priceFilterBinding.root, viewModel.shouldRunOpenAnim())
                    }
                    else -> {
                        hideFilterView(priceFilterBinding.root, viewModel.shouldRunClosedAnim())
                    }
                }
            }

        viewModel.datesFilterModel
            .datesFilterVisibility
            .observe(viewLifecycleOwner) { visibility ->
                when (visibility) {
                    View.VISIBLE -> {
                        showFilterView(datesFilterBinding.root, viewModel.shouldRunOpenAnim())
                    }
                    else -> {
                        hideFilterView(datesFilterBinding.root, viewModel.shouldRunClosedAnim())
                    }
                }
            }

        viewModel.distanceFilterModel
            .distanceFilterVisibility
            .observe(viewLifecycleOwner) { visibility ->
                when (visibility) {
                    View.VISIBLE -> {
                        showFilterView(distanceFilterBinding.root, viewModel.shouldRunOpenAnim())
                    }
                    else -> {
                        hideFilterView(distanceFilterBinding.root, viewModel.shouldRunClosedAnim())
                    }
                }
            }

        viewModel.themesFilterModel
            .themesFilterVisibility
            .observe(viewLifecycleOwner) { visibility ->
                when (visibility) {
                    View.VISIBLE -> {
                        showFilterView(themesFilterBinding.root, viewModel.shouldRunOpenAnim())
                    }
                    else -> {
                        hideFilterView(themesFilterBinding.root, viewModel.shouldRunClosedAnim())
                    }
                }
            }

        viewModel.themesFilterModel
            .themesFilterUpdated
            .observe(viewLifecycleOwner) {
                parentViewModel.themesFilterUpdate(it)
            }

        viewModel.covidSwitchChecked.observe(viewLifecycleOwner) {
            // Keeps the distance model's flag and the parent's command matching the switch on
            // every change, including the value posted from onViewCreated.
            viewModel.distanceFilterModel.covidModeEnabled = it

            parentViewModel.onCovidSwitchChangeCommand.value = it
        }

        viewModel.covidInfoClickEvent.observe(viewLifecycleOwner) {
            parentViewModel.onCovidInfoClickCommand.call()
        }

        val exploreState = parentViewModel.exploreState
        val lifecycle = viewLifecycleOwner.lifecycle

        lifecycle.coroutineScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // starts again on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                exploreState.collect { onNewStateAndStatus(it) }
            }
        }

        // The parent's hide request takes the same path as a map touch.
        parentViewModel.onHideFiltersCommand.observe(viewLifecycleOwner) {
            viewModel.onMapTouched()
        }

        parentViewModel.onHideFiltersPriceDisclaimerCommand.observe(viewLifecycleOwner) {
            viewModel.priceDisclaimerVisibility.value = false
        }

        // An expanded filter view is collapsed first; otherwise the back press goes through
        parentViewModel.checkBackPressPriorityActionCommand.observe(viewLifecycleOwner) {
            if (viewModel.atLeastOneFilterViewExpended()) {
                viewModel.onMapTouched()
            } else {
                parentViewModel.proceedWithBackPress()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = ExploreFiltersBindingBase.inflate(inflater, container, false)

        priceFilterBinding = binding.priceFilterView
        datesFilterBinding = binding.datesFilterView
        distanceFilterBinding = binding.distanceFilterView
        themesFilterBinding = binding.themesFilterView

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed so LiveData used in the layout's binding expressions refreshes with the view
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        themesFilterBinding.rvThemesList.adapter = themesFilterAdapter

        subscribeOnFiltersViewsUpdates()

        dateSelectorLauncher = registerForStartActivityForResult {
            it.data?.let { intent -> handleDatePickerResult(intent) }
        }

        // Runs only on first creation; after a restore the filter view model keeps its own switch
        // value. postValue delivers later on the main thread, while the distance flag is set right
        // away.
        if (savedInstanceState == null) {
            parentViewModel.exploreRequest?.let {
                viewModel.covidSwitchChecked.postValue(it.isCovidMode)
                viewModel.distanceFilterModel.covidModeEnabled = it.isCovidMode
            }
        }
    }

    /**
     * Public entry point that hands the picker's result intent to the dates filter model. The
     * launcher callback above also uses it.
     */
    fun handleDatePickerResult(data: Intent) {
        viewModel.datesFilterModel.handleDatePickerResult(data)
    }

    companion object {
        const val TAG = "ExploreHorizontalFiltersFragment.TAG"
        /**
         * Delay in milliseconds before the fade starts in hideFilterView.
         */
        const val ALPHA_ANIM_DELAY = 100L
    }
}
