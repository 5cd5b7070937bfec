/*
 * Shows the flight search form and drives it from an activity-scoped view model. The fragment
 * passes user actions and picker results into that model. It turns the model's commands into added
 * or removed flight leg rows and into launched picker activities. Each leg row binds its own view
 * model. Its origin and destination text edits are debounced and sent back to the shared model.
 * All view access goes through a binding that exists only between onCreateView and onDestroyView.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.PermissionsHost
import com.pelratra.android.common.calendar.domain.CalendarDate
import schedulers.SchedulersProvider
import activityresult.registerForStartActivityForResult
import action.bindTo
import androidx.appcompat.content.res.AppCompatResources
import com.pelratra.android.core.ui.tooling.view.textChanges
import com.pelratra.android.core.ui.tooling.widget.image.startDrawableAnimationIfAvailable
import com.pelratra.android.core.ui.tooling.widget.tab.onTabSelected
import com.pelratra.android.core.ui.tooling.widget.text.fadeInAnimation
import com.pelratra.android.core.ui.tooling.widget.text.fadeOutAnimation
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.debounceText
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.util.RxErrorHandlers.rx3LogExceptions
import com.pelratra.android.databinding.FlightSearchFormBindingBase
import com.pelratra.android.databinding.FlightSearchParamsBinding
import com.pelratra.android.frontdoor.searchforms.SearchFormFragment
import com.pelratra.android.frontdoor.searchforms.SearchFormHost
import com.pelratra.android.frontdoor.searchforms.drawableResId
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Also serves as the permissions host and the search form host, so its host can use its permission
 * delegate and transition target.
 */
class FlightSearchFormFragment : SearchFormFragment(), PermissionsHost, SearchFormHost {
    private var _binding: FlightSearchFormBindingBase? = null
    /**
     * Any access while _binding is null throws instead of returning null.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView.")
    override val permissionsDelegate: PermissionsDelegate by inject()
    private val schedulersProvider: SchedulersProvider by inject()

    /**
     * Scoped to the activity, so the model and its flight list outlive this fragment's view and
     * are shared with the activity.
     */
    private val viewModel: FlightSearchFormViewModel by activityViewModel()
    // Reads _binding directly so this is null, not an exception, when no view exists.
    override val transitionTarget get() = _binding?.transitionTarget

    /**
     * Results without data, such as a cancel that returns no intent, are dropped.
     */
    private val dateSelectorLauncher = registerForStartActivityForResult { result ->
        result.data?.let { viewModel.onDateSelected(it) }
    }

    /**
     * Both smarty launchers call the same handler, and the boolean tells it whether the origin or
     * the destination field was chosen.
     */
    private val smartyOriginLauncher = registerForStartActivityForResult { viewModel.onSmartySelected(it, true) }

    private val smartyDestinationLauncher = registerForStartActivityForResult { viewModel.onSmartySelected(it, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the picked date from the "datePickerResult" fragment result under the "date" key.
        // It uses the typed getParcelable on API 33 and above and the deprecated form below that.
        setFragmentResultListener("datePickerResult") { _, bundle ->
            val date = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("date", CalendarDate::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<CalendarDate>("date")
            }
            // A result bundle without a date leaves the dates unchanged.
            if (date != null) {
                viewModel.updateDates(date)
            }
        }

        // Observed with the fragment's own lifecycle rather than the view's. A true value moves
        // focus to the error view through the binding.
        viewModel.errorVisible.observe(this) {
            if (it) {
                binding.error.requestFocus()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FlightSearchFormBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the adapter of each row's smarty list before the binding is dropped. Rows without
        // that id are skipped because findViewById returns null.
        binding.container.children.forEach { it.findViewById<RecyclerView>(R.id.smarty)?.adapter = null }
        _binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The spread copies the Array<out String> into a plain Array<String> for the view model.
        viewModel.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    override fun onResume() {
        super.onResume()
        // The permission delegate resumes first, and then the view model refreshes activity info,
        // the business trip switch and the flight params.
        permissionsDelegate.onResume()
        viewModel.generateActivityInfo(requireContext())
        viewModel.updateBusinessTripSwitch()
        viewModel.resetFlightParamsIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the owner lets LiveData expressions in the layout update while the view is
        // alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        setupViews()
        bindViews()
        // The container is inflated empty, but the activity-scoped view model keeps its flights
        // (set by the activity's context before this view observes its commands, or kept across
        // recreation), so the rows are built from it.
        viewModel.flights.forEach { addFlightView(it, false) }
        // Runs after the existing rows are rebuilt, so any rows it adds through commands are
        // appended after them.
        viewModel.generateLannenexFlightSearchFormDataIfNeeded()
    }

    private fun setupViews() {
        binding.tabs.onTabSelected { viewModel.changePageTypeBy(it.position) }
        binding.close.setOnClickListener { viewModel.onCloseClick() }
        binding.buttonStartSearch.setOnClickListener { viewModel.onStartSearchClick() }
    }

    private fun bindViews() {
        viewModel.action.bindTo(this)
        viewModel.command.observe(viewLifecycleOwner) {
            when (it) {
                // NoOpCommand does nothing. Any command type not listed is logged as an error,
                // with the command as an extra, and is not thrown.
                NoOpCommand -> Unit
                is AddFlightViewsCommand -> onAddFlightView(it)
                is OpenLegacyDatePickerCommand -> dateSelectorLauncher.launch(it.intent)
                is OpenSmartyOriginCommand -> smartyOriginLauncher.launch(it.intent)
                is OpenSmartyDestinationCommand -> smartyDestinationLauncher.launch(it.intent)
                is RemoveFlightViewsCommand -> onRemoveFlightView(it)
                else -> Logger.errorWithExtras(message = "Unsupported event") { addExtra("eventId", it) }
            }
        }
        viewModel.closeIcon.observe(viewLifecycleOwner) {
            // A null icon, or a resource the drawable loader cannot resolve, keeps the current
            // close image.
            it?.let {
                AppCompatResources.getDrawable(requireContext(), it.drawableResId)?.let { drawable ->
                    binding.close.setImageDrawable(drawable)
                }
            }
        }
    }

    private fun addFlightView(flightViewModel: FlightLegViewModel, suppressAnimation: Boolean) {
        // Inflating with attachToParent true appends the row at the end of the container.
        val flightBinding = FlightSearchParamsBinding.inflate(layoutInflater, binding.container, true)
        val view = flightBinding.root
        // The row's own transition is kept here so it can be put back after binding when animation
        // is suppressed.
        val transition = (view as ViewGroup).layoutTransition
        val origin = flightBinding.origin
        val destination = flightBinding.destination

        // Fade both fields out, let the view model swap the values, then fade them back in.
        flightViewModel.onStartSwapAnimation.observe(viewLifecycleOwner) {
            // Each fade lasts 200 ms. The fade-in starts only when the destination fade-out ends,
            // so a swap takes about 400 ms.
            val animationDuration = 200L
            origin.fadeOutAnimation(animationDuration)
            destination.fadeOutAnimation(animationDuration) {
                flightViewModel.onEndSwapAnimation()
                origin.fadeInAnimation(animationDuration)
                destination.fadeInAnimation(animationDuration)
            }
        }

        // The row's layout transition is disabled while it is bound and restored on the next frame.
        if (suppressAnimation) {
            view.layoutTransition = null
        }

        flightBinding.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(flightViewModel)
        }
        // Each row's fields report through the shared view model, with a flag for origin or
        // destination, not through the leg model.
        setupTextChangeObserver(origin, true)
        setupTextChangeObserver(destination, false)
        if (suppressAnimation) {
            view.post { view.layoutTransition = transition }
        }
    }

    /**
     * With clearParent true, the container's transition is removed, every row is cleared and each
     * new row is built with suppressAnimation true. Both transitions come back on the next frame,
     * so a full rebuild does not animate.
     */
    private fun onAddFlightView(event: AddFlightViewsCommand) {
        val transition = binding.container.layoutTransition
        if (event.clearParent) {
            binding.container.layoutTransition = null
            binding.container.removeAllViews()
        }
        event.flightViewModels.forEach {
            addFlightView(it, event.clearParent)
        }
        if (event.scrollToBottom) {
            binding.scrollView.also {
                // Waits 300 ms so the new rows are laid out, then scrolls by the scroll view's
                // bottom coordinate to reach the end.
                it.postDelayed({ it.smoothScrollBy(0, it.bottom) }, BOTTOM_SCROLL_DELAY_MS)
            }
        }
        if (event.clearParent) {
            binding.container.also {
                it.post { it.layoutTransition = transition }
            }
        }
    }

    private fun onRemoveFlightView(event: RemoveFlightViewsCommand) {
        // Removes count rows starting at startPosition. For example, start 1 and count 2 drop the
        // second and third legs.
        binding.container.removeViews(event.startPosition, event.count)
    }

    private fun setupTextChangeObserver(view: EditText, isOrigin: Boolean) {
        // Text changes are debounced, turned into strings and subscribed on the io scheduler. They
        // are delivered on the main scheduler, and errors are logged instead of crashing.
        addSubscription(
            view.textChanges()
                .debounceText()
                .map { it.toString() }
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ viewModel.onSmartyTextChange(it, isOrigin) }, rx3LogExceptions())
        )
    }

    companion object {
        /**
         * The delay before the bottom scroll runs after rows are added.
         */
        private const val BOTTOM_SCROLL_DELAY_MS = 300L
    }
}
