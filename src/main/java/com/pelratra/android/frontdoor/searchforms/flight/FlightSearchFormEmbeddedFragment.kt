/*
 * Shows the flight search form inside a parent screen. It inflates a base binding and appends one
 * child binding per flight leg into its container. The activity-scoped view model drives the
 * screen through a command stream: launch activities for results, add leg views, or remove them.
 * Results from those launchers, and from a fragment result listener on the activity's fragment
 * manager, go back into the view model. The binding exists only between onCreateView and
 * onDestroyView, and leg views are bound with layout transitions suspended, then restored through
 * post.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import action.bindTo
import activityresult.registerForStartActivityForResult
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.PermissionsHost
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.tooling.view.updateTopMargin
import com.pelratra.android.core.ui.tooling.widget.tab.onTabSelected
import com.pelratra.android.core.ui.tooling.widget.text.fadeInAnimation
import com.pelratra.android.core.ui.tooling.widget.text.fadeOutAnimation
import com.pelratra.android.databinding.FlightSearchEmbeddedParamsBinding
import com.pelratra.android.databinding.FlightSearchFormBindingBase
import com.pelratra.android.frontdoor.searchforms.SearchFormHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FlightSearchFormEmbeddedFragment : BaseFragment(), PermissionsHost, SearchFormHost {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below throws while this
     * is null, so any view code must run inside that window.
     */
    private var _binding: FlightSearchFormBindingBase? = null

    /**
     * Scoped to the activity, so its flights and state outlive this fragment's view being
     * destroyed and recreated.
     */
    private val viewModel: FlightSearchFormViewModel by activityViewModel()

    private val binding
        get() = _binding ?: throw IllegalArgumentException(
            "This property is only valid between onCreateView and onDestroyView."
        )

    override val permissionsDelegate: PermissionsDelegate by inject()

    /**
     * The boolean passed to onSmartySelected marks the origin (true) versus the destination
     * (false) selection.
     */
    private val smartyOriginLauncher = registerForStartActivityForResult { result ->
        viewModel.onSmartySelected(result, true)
    }

    private val smartyDestinationLauncher = registerForStartActivityForResult { result ->
        viewModel.onSmartySelected(result, false)
    }

    private val dateSelectorLauncher = registerForStartActivityForResult { result ->
        val intent = result.data ?: return@registerForStartActivityForResult
        viewModel.onDateSelected(intent)
    }

    private fun addFlightView(item: FlightLegViewModel) {
        // Inflating with attachToRoot true appends the leg as the container's last child, so child
        // indices follow the order in which legs were added; onRemoveFlightView depends on that
        // order.
        val view = FlightSearchEmbeddedParamsBinding.inflate(layoutInflater, binding.container, true)
        val group = view.root as ViewGroup
        val transition = group.layoutTransition

        // Set up swap flights button animation
        val originName = view.originName
        val destinationName = view.destinationName
        val duration = 200L
        // Both names fade out, and only when the destination fade ends is the view model told to
        // finish the swap. Both then fade back in, so the values change while the text is hidden.
        item.onStartSwapAnimation.observe(viewLifecycleOwner, {
            originName.fadeOutAnimation(duration)
            destinationName.fadeOutAnimation(duration) {
                item.onEndSwapAnimation()
                originName.fadeInAnimation(duration)
                destinationName.fadeInAnimation(duration)
            }
        })

        // Add an additional top margin to the title of the first flight leg embedded form
        if (viewModel.flights.getOrNull(0) == item) {
            // The item is compared with the first element of viewModel.flights; with an empty list
            // getOrNull returns null and no leg gets the extra margin.
            view.title.updateTopMargin(resources.getDimensionPixelSize(R.dimen.gap_x_small))
        }

        // Bind without layout animations, then restore the original transition
        group.layoutTransition = null
        view.lifecycleOwner = viewLifecycleOwner
        view.viewModel = item
        view.originName.isFocusable = false
        view.destinationName.isFocusable = false
        // Restoring the saved transition is deferred to a later message-loop turn, so the layout
        // changes caused by the initial bind are not animated.
        group.post { group.layoutTransition = transition }
    }

    private fun bindViews() {
        viewModel.action.bindTo(this)
        // Observed with the view lifecycle, so commands stop arriving once the view is destroyed
        // and resume for the next view.
        viewModel.command.observe(viewLifecycleOwner, {
            when (it) {
                NoOpCommand -> Unit
                is OpenSmartyOriginCommand -> smartyOriginLauncher.launch(it.intent)
                is OpenSmartyDestinationCommand -> smartyDestinationLauncher.launch(it.intent)
                is AddFlightViewsCommand -> onAddFlightView(it)
                is RemoveFlightViewsCommand -> onRemoveFlightView(it)
                is OpenLegacyDatePickerCommand -> dateSelectorLauncher.launch(it.intent)
            }
        })
    }

    private fun onAddFlightView(command: AddFlightViewsCommand) {
        val (flights, clearExisting) = command
        val container = binding.container
        val transition = container.layoutTransition
        // When clearing, old legs are removed and new ones added with the container's transition
        // off. Without clearExisting, new legs are appended with the container's transition still
        // active.
        if (clearExisting) {
            container.layoutTransition = null
            container.removeAllViews()
        }
        flights.forEach { addFlightView(it) }
        if (clearExisting) {
            container.post { container.layoutTransition = transition }
        }
    }

    private fun onRemoveFlightView(command: RemoveFlightViewsCommand) {
        val (start, count) = command
        // start and count are child indices in the container, for example start 1 and count 2
        // removes the second and third legs; indices out of range make removeViews fail.
        binding.container.removeViews(start, count)
    }

    private fun setupViews() {
        binding.tabs.onTabSelected {
            viewModel.changePageTypeBy(it.position)
        }

        binding.buttonStartSearch.setOnClickListener {
            viewModel.onStartSearchClick()
        }
    }

    /**
     * Reads _binding instead of binding, so it returns null rather than throwing when no view
     * exists.
     */
    override val transitionTarget get() = _binding?.transitionTarget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The price calendar (OpenDatePickerDialogAction) is shown on the activity's fragment
        // manager, which is not this embedded form's parent, so its result is listened for there.
        requireActivity().supportFragmentManager.setFragmentResultListener("datePickerResult", this) { _, bundle ->
            val date = if (Build.VERSION.SDK_INT >= 33) {
                // API 33 and later use the typed getParcelable; older versions use the untyped
                // call and a cast, which throws if the stored value is not a CalendarDate.
                bundle.getParcelable("date", CalendarDate::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("date") as CalendarDate?
            }
            // A bundle without a date leaves the selected dates unchanged.
            if (date != null) {
                viewModel.updateDates(date)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FlightSearchFormBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the adapters of the flight legs' smarty lists
        binding.container.children.forEach { it.findViewById<RecyclerView>(R.id.smarty)?.adapter = null }
        // The adapters are cleared before _binding is nulled, since the binding getter throws
        // afterwards.
        _binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The spread copies permissions into an Array<String> for the view model's signature.
        viewModel.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the three view model refreshes below repeat each time the form
        // comes back into view.
        permissionsDelegate.onResume()

        viewModel.generateActivityInfo(requireContext())
        viewModel.updateBusinessTripSwitch()
        viewModel.resetFlightParamsIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lifecycle owner is set before the view model so the layout's LiveData bindings
        // follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // Handle errors
        viewModel.errorVisible.observe(viewLifecycleOwner, {
            if (it) {
                // Focus moves to the error only when it becomes visible; a false value leaves
                // focus where it is.
                binding.error.requestFocus()
            }
        })

        // Tabs, click listeners and command observation are set up before the existing legs are
        // re-added below.
        setupViews()
        bindViews()

        // The ViewModel already includes the flight views (the front door set its context before this view observed
        // its commands, and a saved state keeps them), but they need to be added to the new, empty container in order
        viewModel.flights.forEach { addFlightView(it) }

        viewModel.generateLannenexFlightSearchFormDataIfNeeded()
    }

}
