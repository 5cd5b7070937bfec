/*
 * A FrameLayout bottom sheet that shows the cheapest flight provider and can grow to show the full
 * provider list, driven by a FlightProvidersViewModel taken from the hosting lifecycle owner.
 * setResponse posts a response to the view model, and the observers set up in init react to it:
 * they configure the cheapest-provider row, toggle visibility, fill the provider list, and run the
 * expand, collapse and deals-dialog commands. expand and collapse animate the expandable view's
 * height and post the expanded state, which isExpanded reads back. The context must be a
 * ViewModelStoreLifecycleOwner, or construction throws.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.pelratra.android.BR
import com.pelratra.android.common.view.DebouncedClickListener
import com.pelratra.android.common.view.ViewModelStoreLifecycleOwner
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.d1.FlightProvidersBottomSheetBinding
import com.pelratra.android.elvavo.model.common.NavigationProviderDisplayDataItem
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.results.details.flight.o3.FlightDealsDialog
import com.pelratra.android.elvavo.results.details.flight.p3.FlightProvidersViewModel

class FlightProvidersBottomSheet @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewLifecycleOwner: ViewModelStoreLifecycleOwner = ContextUtils.castContextTo(context, ViewModelStoreLifecycleOwner::class.java)!!
    private val viewModel = viewLifecycleOwner.provideViewModel(FlightProvidersViewModel::class.java)
    /**
     * Inflating with attach set to true adds the layout as a child of this view; setting the
     * lifecycle owner lets LiveData used in the layout's bindings update it, and BR.model gives
     * those bindings the view model.
     */
    private val binding = FlightProvidersBottomSheetBinding.inflate(
        LayoutInflater.from(context),
        this,
        true).apply {
        lifecycleOwner = viewLifecycleOwner
        setVariable(BR.model, viewModel)
    }

    init {
        // The sheet starts hidden and becomes visible only once a non-null response is observed.
        setBackgroundColor(Color.TRANSPARENT)
        visibility = GONE

        viewModel.responseLiveData.observe(viewLifecycleOwner, Observer { response ->
            setupCheapestProviderView()

            visibility = if (response == null) GONE else VISIBLE
        })

        // A change of provider index can change which provider is cheapest, so the row is
        // configured again.
        viewModel.providerDisplaysIndexLiveData.observe(viewLifecycleOwner, Observer { setupCheapestProviderView() })

        viewModel.navigationItem.observe(viewLifecycleOwner, Observer { setupFlightProvidersList(it) })
        viewModel.expandBottomSheetCommand.observe(viewLifecycleOwner, Observer { expand() })
        viewModel.collapseBottomSheetCommand.observe(viewLifecycleOwner, Observer { collapse() })
        viewModel.showFlightDealsDialogCommand.observe(viewLifecycleOwner, Observer { FlightDealsDialog.show(viewLifecycleOwner) })
    }

    /**
     * Measures the sheet at the parent's width to find its content height, then grows the
     * expandable view to fill what is left of the screen; with a 2000 px screen and a 600 px
     * measured sheet, it animates up to 1400 px.
     */
    private fun expand() {
        (parent as View).apply {

            // Retrieve screen dimensions
            val displayMetrics = DisplayMetrics()
            val windowManager = this@FlightProvidersBottomSheet.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            // Measure the bottom sheet at the parent's width with an unbounded height
            val parentWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            val parentHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            this@FlightProvidersBottomSheet.measure(parentWidth, parentHeight)
            // The animation starts from the view's current height, so calling expand during a
            // collapse continues smoothly from where the collapse reached.
            val animator = ValueAnimator.ofInt(binding.expandableView.height, displayMetrics.heightPixels - this@FlightProvidersBottomSheet.measuredHeight)
            animator.addUpdateListener { updateAnimator ->
                val layoutParams = binding.expandableView.layoutParams
                // The new height is written into the layout params on each frame, and
                // requestLayout is needed for that change to take effect.
                layoutParams.height = updateAnimator.animatedValue as Int
                binding.expandableView.requestLayout()
            }
            animator.interpolator = DecelerateInterpolator()
            val animationTime = this@FlightProvidersBottomSheet.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            animator.duration = animationTime
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(anim: Animator) {
                    // postValue applies the value later on the main thread, so isExpanded can
                    // still return the old state just after the animation starts.
                    viewModel.isBottomSheetExpanded().postValue(true)
                }
            })
            animator.start()
        }
    }

    /**
     * Does nothing unless there are both a providers list and a cheapest visible provider; that
     * provider's index selects its entry in providers.
     */
    private fun setupCheapestProviderView() {
        val providers = viewModel.responseLiveData.value?.providers
        val cheapestVisibleProvider = viewModel.getCheapestVisibleProvider()
        if (providers != null && cheapestVisibleProvider != null) {
            val isHackerFaresOnly = viewModel.responseLiveData.value?.isHackerFaresOnly ?:false
            // Only a response with hacker fares alone makes a tap on the row expand the sheet;
            // otherwise no click listener is set.
            val onClickListener = if (isHackerFaresOnly) object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    expand()
                }
            } else null
            binding.singleProviderView.configure(
                providers[cheapestVisibleProvider.index],
                cheapestVisibleProvider,
                viewModel.responseLiveData.value?.approvalDetails,
                onClickListener)
        }
    }

    private fun setupFlightProvidersList(navItem: NavigationProviderDisplayDataItem?) {
        val newResponse = viewModel.responseLiveData.value
        if (newResponse != null) {

            // Set farebreakdown + providers list if they aren't set yet
            val providerDisplaysIndex = navItem?.providerDisplaysIndex ?: viewModel.providerDisplaysIndexLiveData.value ?: 0
            binding.bottomSheetProviders.setResponse(newResponse, providerDisplaysIndex, null, null)
        }
    }

    /**
     * Shrinks the expandable view back to EXPANDABLE_VIEW_INITIAL_HEIGHT, starting from whatever
     * height it has now, and posts false when the animation starts.
     */
    fun collapse() {
        val animator = ValueAnimator.ofInt(binding.expandableView.height, EXPANDABLE_VIEW_INITIAL_HEIGHT)
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { updateAnimator ->
            val layoutParams = binding.expandableView.layoutParams
            layoutParams.height = updateAnimator.animatedValue as Int
            binding.expandableView.requestLayout()
        }
        animator.interpolator = DecelerateInterpolator()
        val animationTime = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        animator.duration = animationTime
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                viewModel.isBottomSheetExpanded().postValue(false)
            }
        })
        animator.start()
    }

    /**
     * Reads false until any expanded state has been posted.
     */
    val isExpanded: Boolean
        get() = viewModel.isBottomSheetExpanded().value ?: false

    fun setProviderDisplaysIndexByFareFamilyCode(fareFamilyCode: String) {
        viewModel.setProviderDisplaysIndexByFareFamilyCode(fareFamilyCode)
    }

    /**
     * The response is posted, not set, so the setupCheapestProviderView call below still sees the
     * previous value; the response observer runs setup again once the new value arrives.
     */
    fun setResponse(response: FlightDetailsResponse?) {
        viewModel.responseLiveData.postValue(response)
        viewModel.populateFlightDealsBadge(response)
        setupCheapestProviderView()
    }

    companion object {
        /**
         * Collapsed height of the expandable view, in pixels, that collapse animates to.
         */
        const val EXPANDABLE_VIEW_INITIAL_HEIGHT = 1
    }
}
