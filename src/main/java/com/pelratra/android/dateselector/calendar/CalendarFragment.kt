/*
 * Shows a seven-column month calendar with weekday headers, range handles and range decorations,
 * plus either an inflated options view or a Compose date-time selector, and offers a static helper
 * that shows a color-coded price legend. onCreateView binds the view model, fills the weekday row,
 * observes accessibility focus requests and chooses between the options view and the Compose
 * selector. onViewCreated then sets up the grid, but it attaches the adapter only after a layout
 * callback, because cell sizes depend on the measured width. onStart asks the view model to scroll
 * to the start of the month after a short delay. The companion object gets settings and currency
 * through Koin, so the legend helper needs no fragment instance.
 */
package com.pelratra.android.dateselector.calendar

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.settings.ApplicationSettings
import com.pelratra.android.AppResources
import com.pelratra.android.common.calendar.legacy.ui.DragSelectRecyclerView
import com.pelratra.android.common.calendar.legacy.ui.GridSpacingItemDecoration
import com.pelratra.android.common.calendar.legacy.ui.view.CalendarHandleView
import com.pelratra.android.common.calendar.legacy.ui.view.CalendarRangeHandles
import com.pelratra.android.common.calendar.legacy.ui.view.CalendarRangeHandles.FlexRangeItemDecoratorParameters
import com.pelratra.android.common.calendar.utilities.getWeekDays
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.ColorUtils
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback
import com.pelratra.android.core.ui.tooling.view.requestAccessibilityFocus
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.databinding.FragmentCalendarBinding
import com.pelratra.android.datepicker.timepicker.DateRangeUiState
import com.pelratra.android.datepicker.timepicker.DateSelectionCard as DateTimeSelector
import com.pelratra.android.datepicker.timepicker.ModalDateTimeUiState
import com.pelratra.android.datepicker.timepicker.TimePickerBottomSheetRoute
import com.pelratra.android.dateselector.DateSelectorFragment
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.elvavo.results.list.hotel.stays.item.toVisibility
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class CalendarFragment : DateSelectorFragment<CalendarViewModel, FragmentCalendarBinding>() {

    /**
     * Set in setupCalendar and read inside its own onLayout so the listener can unregister itself;
     * using it before setupCalendar runs throws UninitializedPropertyAccessException.
     */
    lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself;
        // this assignment comes first because every setup call below goes through binding.
        bindingHolder = DataBindingUtil.inflate(
            inflater,
            AppResources.LayoutIds.fragment_calendar,
            container,
            false,
        )
        // Gives the layout's data-binding expressions access to the view model.
        binding.viewModel = viewModel
        // Both this call and setupTimeSelector test shouldInflateOptionsView, so the options view
        // and the Compose time selector are never both shown.
        inflateOptionsView()
        setupWeekdayDisplay()
        setupObservers()
        setupTimeSelector()

        return binding.root
    }

    override fun onAnimationEnd() {
        // Once the data-binding stub has been inflated, its proxy's viewStub is null, so a repeat
        // call skips inflation and only binds the selector variable again.
        inflateOptionsView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The grid is configured here rather than in onCreateView, because it registers a layout
        // listener on the recycler view.
        setupCalendar()
    }

    // Scrolls to the start of the month after a short delay.
    override fun onStart() {
        super.onStart()
        // Launched in the view lifecycle scope, so the job is cancelled if the view is destroyed
        // within the 100 ms delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(SCROLL_TO_POSITION_DELAY)
            viewModel.scrollToMonthStart()
        }
    }

    /**
     * Reads the range-decoration styling from the themed attributes; the cell height comes from a
     * plain dimension resource, not from the theme.
     */
    private fun createFlexRangeItemDecoratorParameters(context: Context): FlexRangeItemDecoratorParameters {
        // The accessibility colour theme replaces the normal activity theme when the view model
        // enables it. Both paths resolve the cf_ralviLorRangeStyle attribute.
        val themedContext = if (viewModel.isA11YCalendarColorsEnabled) {
            val contextThemeWrapper = ColorUtils.getContextThemeWrapper(ContextThemeWrapper(
                context,
                AppResources.StyleResources.DatePickerActivityTheme_A11Y,
            ), AppResources.R_attr.cf_ralviLorRangeStyle)

            contextThemeWrapper
        } else {
            ColorUtils.getContextThemeWrapper(context, AppResources.R_attr.cf_ralviLorRangeStyle)
        }

        // A null theme throws at once; the TypedArray obtained here has to be recycled once all
        // values are read.
        val attrs = themedContext.theme
            ?.obtainStyledAttributes(AppResources.R_styleable.CalendarFragment)
            ?: throw IllegalArgumentException("style attributes are missing")

        // Any attribute the style leaves unset falls back to false, 0f or -1, so a sparse style
        // still yields usable parameters.
        val parameters = FlexRangeItemDecoratorParameters(
            roundedCorners = attrs.getBoolean(
                AppResources.R_styleable.CalendarFragment_cf_ralviLorRangeRoundedCorners,
                false,
            ),
            cellHeight = context.resources.getDimension(AppResources.DimenResources.calendar_cell_width),
            cornerRadius = attrs.getDimension(
                AppResources.R_styleable.CalendarFragment_cf_ralviLorRangeCornerRadius,
                0f,
            ),
            dashColor = attrs.getColor(AppResources.R_styleable.CalendarFragment_cf_ralviLorRangeDashColor, -1),
            dashLength = attrs.getDimension(AppResources.R_styleable.CalendarFragment_cf_ralviLorRangeDashLength, 0f),
            gapLength = attrs.getDimension(AppResources.R_styleable.CalendarFragment_cf_ralviLorRangeGapLength, 0f),
            strokeWidth = attrs.getDimension(
                AppResources.R_styleable.CalendarFragment_cf_ralviLorRangeStrokeWidth,
                0f,
            ),
        )
        // Every value above has already been copied out as a plain Boolean, Float or Int, so the
        // array can be released before the parameters are returned.
        attrs.recycle()
        return parameters
    }

    @Composable
    fun TimePickerBottomSheet(
        dialogSelection: ModalDateTimeUiState.Selection?,
        dateRange: DateRangeUiState,
    ) {
        // A null selection means no sheet is shown; this function recomposes whenever the
        // collected selection changes.
        dialogSelection?.let { shownDialogSelection ->
            val uiState = ModalDateTimeUiState(
                selection = shownDialogSelection,
                dateTimeUiState = dateRange,
            )
            TimePickerBottomSheetRoute(
                uiState = uiState,
                eventSink = viewModel::submitEvent,
                onDismissRequest = viewModel::dismissTimePickerBottomSheet,
            )
        }
    }

    private fun inflateOptionsView() {
        // Nothing is inflated unless the flag is true and the view model also provides a selector.
        if (viewModel.shouldInflateOptionsView) {
            viewModel.calendarOptionsSelector?.let { inflateView(it) }
        }
    }

    private fun inflateView(selector: CalendarOption) {
        binding.optionsView.apply {
            viewStub?.setLayoutResource(selector.layoutId)
            viewStub?.inflate()
            // 45 is the binding variable id of the options selector
            this.binding?.setVariable(45, selector)
        }
    }

    /**
     * An offset of 0 puts the target item at the top edge; if no layout manager is set, the
     * nullable cast yields null and nothing scrolls.
     */
    private fun scrollCalendar(position: Int) {
        ((binding.recyclerView.layoutManager) as GridLayoutManager?)?.scrollToPositionWithOffset(position, 0)
    }

    private fun setItemSizeFromOrientation(recyclerView: DragSelectRecyclerView, context: Context) {
        // Example: a width of 1080 with 40 px of padding on each side gives (1080 - 80) / 7 = 142,
        // and integer division leaves 6 px unused.
        val padding = recyclerView.paddingStart + recyclerView.paddingEnd
        val itemWidth = (recyclerView.width - padding) / 7

        // Cells keep a fixed dimension height when the device allows rotation or is in landscape;
        // on a portrait-only device in portrait they are square, with the height equal to
        // itemWidth.
        val itemHeight = if (
            !context.resources.getBoolean(AppResources.BoolIds.portrait_only) ||
            context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            recyclerView.context.resources.getDimensionPixelSize(AppResources.DimenResources.calendar_cell_width)
        } else {
            itemWidth
        }

        viewModel.apply {
            itemSize = itemWidth
            // MATCH_PARENT lets each cell fill the span the grid gives it, rather than a fixed
            // pixel width.
            cellWidth = RecyclerView.LayoutParams.MATCH_PARENT
            this.itemHeight = itemHeight
        }
    }

    /**
     * This has to run after layout, since recyclerView.width is 0 before measurement and every
     * item size would come out as 0.
     */
    private fun setupAndSetAdapter(viewModel: CalendarViewModel, context: Context) {
        val recyclerView = binding.recyclerView

        setItemSizeFromOrientation(recyclerView, context)
        recyclerView.adapter = viewModel.adapter
    }

    private fun setupCalendar() {
        // Setup is skipped entirely while the fragment has no context.
        context?.let {
            val recyclerView = binding.recyclerView
            val viewTreeObserver = recyclerView.viewTreeObserver

            layoutListener = object : OnLayoutCallback<View>(recyclerView) {
                override fun onLayout() {
                    // The listener is removed first so that later layout passes don't recompute
                    // sizes and reset the adapter.
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                    setupAndSetAdapter(viewModel, it)
                }
            }

            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

            // There are seven spans, one per weekday; the view model's span size lookup decides
            // how many spans each item takes.
            val gridLayoutManager = GridLayoutManager(it, 7)

            gridLayoutManager.spanSizeLookup = viewModel.spanSizeLookup

            // The view model gets a way to scroll the grid without holding a reference to the
            // view.
            viewModel.setViewCallbacks(scrollCallback = { position -> scrollCalendar(position) })

            recyclerView.layoutManager = gridLayoutManager

            // Drag handles are only needed when a range can be selected.
            if (!viewModel.singleDateSelection) {
                recyclerView.setItemHandles(CalendarHandleView(requireContext(), viewModel.handleType))
            }
            val flexRangeItemDecoratorParameters = createFlexRangeItemDecoratorParameters(it)
            // The view model is passed as the range selection, so the decoration draws whatever
            // range it currently holds.
            recyclerView.addItemDecoration(
                CalendarRangeHandles(
                    itemDecoratorParameters = flexRangeItemDecoratorParameters,
                    rangeSelection = viewModel,
                ),
            )
            recyclerView.addItemDecoration(GridSpacingItemDecoration(7, 0, ITEM_DECORATION_BOTTOM_SPACING))
        }
    }

    private fun setupObservers() {
        viewModel.requestFocusOnApplyBtnForAccessibility.observe(viewLifecycleOwner) {
            // Moves the accessibility focus to the done button.
            requestAccessibilityFocus(binding.doneTextView)
        }
    }

    private fun setupTimeSelector() {
        val shouldInflateOptionsView = viewModel.shouldInflateOptionsView

        // The Compose view is hidden when the options view is used, and in that case its content
        // is never set.
        binding.composeViewTimeSelector.visibility = (!shouldInflateOptionsView).toVisibility()
        if (!shouldInflateOptionsView) {
            binding.composeViewTimeSelector.setContent {
                // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                // STARTED.
                val dateTimeUiState by viewModel.dateTimeUiState.collectAsStateWithLifecycle()
                val dialogSelection by viewModel.timePickerDialogSelection.collectAsStateWithLifecycle()

                BrivelioTheme {
                    DateTimeSelector(
                        uiState = dateTimeUiState,
                        onDateClick = viewModel::submitEvent,
                    )
                    // The sheet shares the theme and the date range state with the selector and
                    // shows nothing while no selection is pending.
                    TimePickerBottomSheet(dialogSelection, dateTimeUiState)
                }
            }
        }
    }

    /**
     * Updates the view presenting the weekday-names
     */
    private fun setupWeekdayDisplay() {
        val locale = Locale.getDefault()
        // The weekday names follow the device's default locale.
        val weekDays: List<CharSequence> = locale.getWeekDays(context)

        val weekDaysLayout: ViewGroup = binding.weekDayLayout.root as LinearLayout
        // The layout must hold exactly one TextView per weekday name; any other count throws
        // IllegalStateException.
        if (weekDays.size != weekDaysLayout.childCount) {
            error("No weekdays-views present")
        }
        for (i in 0 until weekDaysLayout.childCount) {
            // Child i receives name i, so the row follows the order of the list.
            val view: View = weekDaysLayout.getChildAt(i)
            (view as TextView).text = weekDays[i]
        }
    }

    companion object : KoinComponent {

        private const val ITEM_DECORATION_BOTTOM_SPACING = 100
        /**
         * With matches(), this fits only a whole string made of one ASCII letter.
         */
        private val DISALLOW_SINGLE_CHARACTER_CURRENCY_SYMBOLS_REGEX = Pattern.compile("[a-zA-Z]")
        const val TAG = "CalendarFragment.TAG"
        /**
         * The delay is in milliseconds, the unit that kotlinx.coroutines delay takes.
         */
        private const val SCROLL_TO_POSITION_DELAY = 100L

        @JvmStatic
        fun newInstance(viewModel: CalendarViewModel): CalendarFragment {
            // This is the way to create the fragment; the view model is put into the bundle before
            // any lifecycle callback runs.
            val instance = CalendarFragment()
            instance.addViewModelToBundle(viewModel)
            return instance
        }

        /**
         * The string resource takes the currency symbol as its format argument.
         */
        private fun updateLegendCellText(legendCell: TextView, @StringRes cellTextRes: Int, currencySymbol: String) {
            val context = legendCell.context
            val cellText = context.getString(cellTextRes, currencySymbol)
            legendCell.text = cellText
        }

        @JvmStatic
        fun showColorCodedLegend(legendView: View, enabled: Boolean?) {
            // A null or false value hides the legend, just as a disabled color-calendar setting
            // does.
            if (enabled == true) {
                val appSettings: ApplicationSettings = get()
                if (appSettings.isColorCalendarEnabled()) {
                    val context = legendView.context
                    val currencyRepository: CurrencyRepository = get()
                    // fromHtml turns HTML entities in the stored symbol into the characters they
                    // stand for before its length is checked.
                    val currencySymbol = StringUtils.fromHtml(currencyRepository.selectedCurrency.symbol).toString()
                    // Example: "€" is kept as it is; "US$" (length 3) and a single letter such as
                    // "R" are both replaced by the one_dollar_sign string.
                    val symbol =
                        if (currencySymbol.length > 1 || DISALLOW_SINGLE_CHARACTER_CURRENCY_SYMBOLS_REGEX.matcher(
                                currencySymbol,
                            ).matches()
                        ) {
                            context.getString(AppResources.StringResources.one_dollar_sign)
                        } else {
                            currencySymbol
                        }
                    updateLegendCellText(legendView.requireViewById<TextView>(AppResources.ViewIds.redLegend), AppResources.StringResources.calendar_price_scale_red, symbol)
                    updateLegendCellText(legendView.requireViewById<TextView>(AppResources.ViewIds.yellowLegend), AppResources.StringResources.calendar_price_scale_yellow, symbol)
                    updateLegendCellText(legendView.requireViewById<TextView>(AppResources.ViewIds.greenLegend), AppResources.StringResources.calendar_price_scale_green, symbol)

                    // The transition starts before the visibility change so that the change is
                    // animated; the legend and the weekday row resize and fade together, and a
                    // detached legend with no parent appears without animation.
                    legendView.parent?.let { parent ->
                        val transitionSet = TransitionSet()
                        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER)
                        transitionSet.addTransition(androidx.transition.ChangeBounds())
                        transitionSet.addTransition(Fade(Fade.IN))
                        transitionSet.addTarget(legendView)
                        val parentGroup = parent as ViewGroup
                        // The legend's parent must contain the weekday row; otherwise the non-null
                        // assertion throws.
                        transitionSet.addTarget(parentGroup.findViewById<View>(AppResources.ViewIds.weekDayLayout)!!)

                        TransitionManager.beginDelayedTransition(parentGroup, transitionSet)
                    }
                    legendView.visibility = View.VISIBLE
                    // Returning here skips the fallback below, which hides the legend.
                    return
                }
            }
            legendView.visibility = View.GONE
        }
    }
}
