package com.pelratra.android.common.calendar.legacy.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.res.ResourcesCompat
import com.pelratra.android.common.calendar.legacy.CalendarStringIds
import com.pelratra.android.common.calendar.legacy.model.CalendarColor
import java.text.NumberFormat
import java.time.LocalDate
import java.util.ArrayList
import java.util.Locale
import org.koin.java.KoinJavaComponent
import app.settings.ApplicationSettings

/**
 * A view that represents a day on the calendar view
 *
 * @param defStyleAttr the default style attribute
 */
public class CalendarDayView @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatCheckedTextView(context, attrs, defStyleAttr) {

    public companion object {
        /**
         * Room reserved in onCreateDrawableState for the custom states. At most one selection
         * state and one colour state are merged there, so six leaves spare slots; with fewer slots
         * the merged states would not fit.
         */
        private const val EXTRA_STATES: Int = 6
        private val STATE_DAY_ENABLED: IntArray =
            intArrayOf(android.R.attr.state_enabled)
        private val STATE_DAY_MIDDLE_SELECTED: IntArray =
            intArrayOf(CalendarStringIds.attr.cdv_state_day_selected)
        private val STATE_DAY_SELECTED_START: IntArray =
            intArrayOf(CalendarStringIds.attr.cdv_state_day_selected_start)
        private val STATE_DAY_SELECTED_END: IntArray =
            intArrayOf(CalendarStringIds.attr.cdv_state_day_selected_end)
        private val STATE_DAY_RED: IntArray =
            intArrayOf(CalendarStringIds.attr.cdv_state_day_red)
        private val STATE_DAY_YELLOW: IntArray =
            intArrayOf(CalendarStringIds.attr.cdv_state_day_yellow)
        private val STATE_DAY_GREEN: IntArray =
            intArrayOf(CalendarStringIds.attr.cdv_state_day_green)
        private val STATE_DAY_PRESSED: IntArray = intArrayOf(android.R.attr.state_pressed)
        private val STATE_DAY_SELECTED: IntArray = intArrayOf(android.R.attr.state_selected)
    }

    /**
     * Clears the previous colour states and applies the state of the new colour
     * to the selection drawable
     */
    public var color: CalendarColor? = null
        set(newColor) {
            // Only the colour states are replaced; the other states of the selection drawable
            // are kept. Null leaves the state with the colours removed.
            clearColors()
            field = newColor
            when (newColor) {
                CalendarColor.RED -> updateDrawableState(STATE_DAY_RED, true)
                CalendarColor.YELLOW -> updateDrawableState(STATE_DAY_YELLOW, true)
                CalendarColor.GREEN -> updateDrawableState(STATE_DAY_GREEN, true)
                null -> Unit
            }
        }

    public var dayMarkerColour: Int = 0

    public var dayMarkerOutlineSize: Float = 0f

    private var isEndSelection: Boolean = false

    private var isMiddleSelection: Boolean = false

    public var isShowingMarkedDay: Boolean = false

    public var isShowingMarkedDayBounds: Boolean = false

    private var isStartSelection: Boolean = false

    /**
     * Use this drawable when drawing the selection
     * See [setSelectionResource]
     */
    private lateinit var selectionDrawable: Drawable

    /**
     * This is the paint instance used for all drawing
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Bounds of the first line of text, updated by [onLayout]
     */
    private val textBounds: Rect = Rect()

    private var dayMarkerBounds: RectF = RectF(0.0f, 0.0f, 0.0f, 0.0f)

    private var dayMarkerDrawBounds: RectF = RectF()

    public var isDayMarkerRectangle: Boolean = true

    /**
     * Bounds of the selection drawable, updated by [updateDrawingRect]
     */
    private val drawRect: Rect = Rect()

    public var separatorHeight: Int

    /**
     * Padding used to define selection spacing for start, middle and end
     */
    private val selectionPadding: Int

    init {
        val styleableIds: IntArray =
            CalendarStringIds.styleable.CalendarDayView
        val obtainStyledAttributes: TypedArray =
            context.obtainStyledAttributes(attrs, styleableIds, 0, 0)
        val dimensionPixelSize: Int =
            obtainStyledAttributes.resources.getDimensionPixelSize(
                CalendarStringIds.dimen.calendar_day_separator_height
            )
        dayMarkerBounds = RectF(0.0f, 0.0f, 0.0f, 0.0f)
        val dimensionPixelSize2: Int =
            obtainStyledAttributes.resources.getDimensionPixelSize(
                CalendarStringIds.dimen.calendar_day_view_selection_default_padding
            )
        obtainStyledAttributes.recycle()
        separatorHeight = dimensionPixelSize
        selectionPadding = dimensionPixelSize2
        if (isInEditMode) {
            val now: LocalDate = LocalDate.now()
            setDate(now)
        }
    }

    /**
     * This manually updates the state for the selection drawable associated with
     * this checked text view Must be separate from the drawable state
     * used by the view itself (provided by [.getDrawableState])
     * used when selected attribute changes.
     * See `cdv_state_day_selected` in attrs
     * @param state the drawable state to add/remove
     * @param insert true to add the state, false to remove it
     */
    private fun updateDrawableState(state: Int, insert: Boolean) {
        val currentState: IntArray = selectionDrawable.state
        // Insert appends even if the state is already present. Removal drops every occurrence, so
        // one removal undoes repeated inserts.
        if (insert) {
            setSelectionDrawableState(
                intArrayOf(
                    *currentState,
                    state,
                ),
                false,
            )
            return
        }
        val collection: MutableCollection<Int> = ArrayList()
        for (i2: Int in currentState) {
            if (i2 != state) {
                collection.add(i2)
            }
        }
        setSelectionDrawableState(collection.toIntArray(), false)
    }

    /**
     * This takes care of looping through all the given state objects before passing their
     * one-by-one to [updateDrawableState].
     * This manually updates the state for the selection drawable associated with
     * this checked text view Must be separate from the drawable state
     * used by the view itself (provided by [.getDrawableState])
     * used when selected attribute changes
     * @see .setSelectionDrawableState
     * @param states an array of state objects(ints) to modify as one
     * @param insert true to add the states, false to remove them
     */
    private fun updateDrawableState(states: IntArray, insert: Boolean) {
        for (i1: Int in states) {
            updateDrawableState(i1, insert)
        }
    }

    private fun clearColors() {
        updateDrawableState(
            STATE_DAY_RED + STATE_DAY_GREEN + STATE_DAY_YELLOW,
            false
        )
    }

    /**
     * Draws the marker used to indicate whether or not the day has been selected.
     * @param canvas the canvas to draw with
     */
    private fun drawDayMarker(canvas: Canvas) {
        // Worked example: text width 40 and an 8 px marker give a left of 20 - 4 = 16. The top
        // sits separatorHeight below the text's first line.
        dayMarkerDrawBounds.set(dayMarkerBounds)
        //center the draw bounds
        dayMarkerDrawBounds.offsetTo(
            (textBounds.width() / 2 - dayMarkerDrawBounds.width() / 2).toFloat(),
            (textBounds.bottom + separatorHeight).toFloat()
        )
        //draw the outline bounds behind the day marker
        if (isShowingMarkedDayBounds) drawDayMarkerBounds(canvas)
        //draw the actual marked day bounds
        paint.color = dayMarkerColour
        if (isDayMarkerRectangle) canvas.drawRect(dayMarkerDrawBounds, paint)
        else canvas.drawOval(dayMarkerDrawBounds, paint)
    }

    /**
     * Draws the day markers bounds as an outline
     * @param canvas the canvas to draw the bounds on
     * @see .drawDayMarker
     */
    private fun drawDayMarkerBounds(canvas: Canvas) {
        // The outline is drawn only when the day has some form of selection.
        if (!isSelected && !isStartSelection && !isEndSelection && !isMiddleSelection) return
        paint.color = Color.WHITE
        //draw the outline bounds behind the day marker
        dayMarkerDrawBounds.set(
            dayMarkerDrawBounds.left - dayMarkerOutlineSize,
            dayMarkerDrawBounds.top - dayMarkerOutlineSize,
            dayMarkerDrawBounds.right + dayMarkerOutlineSize,
            dayMarkerDrawBounds.bottom + dayMarkerOutlineSize
        )
        // The outline is always an oval, even for a rectangular marker. Example: an 8x8 marker
        // with a 2 px outline gives a 12x12 oval.
        canvas.drawOval(dayMarkerDrawBounds, paint)
        //shrink the bounds back to the marker's own size
        dayMarkerDrawBounds.set(
            dayMarkerDrawBounds.left + dayMarkerOutlineSize,
            dayMarkerDrawBounds.top + dayMarkerOutlineSize,
            dayMarkerDrawBounds.right - dayMarkerOutlineSize,
            dayMarkerDrawBounds.bottom - dayMarkerOutlineSize
        )
    }

    /**
     * Sets the selection drawable and changes the state
     * according to the boolean variables
     * @param drawable the new drawable
     */
    private fun setSelectionDrawable(drawable: Drawable) {
        selectionDrawable = drawable
        // Only one state is applied, by priority: middle, start, end, selected, pressed. If none
        // of them holds, the new drawable keeps whatever state it already has.
        if (isMiddleSelection) {
            setSelectionDrawableState(STATE_DAY_MIDDLE_SELECTED, false)
        } else if (isStartSelection) {
            setSelectionDrawableState(STATE_DAY_SELECTED_START, false)
        } else if (isEndSelection) {
            setSelectionDrawableState(STATE_DAY_SELECTED_END, false)
        } else if (isSelected) {
            setSelectionDrawableState(STATE_DAY_SELECTED, false)
        } else if (isPressed) {
            setSelectionDrawableState(STATE_DAY_PRESSED, false)
        }
    }

    /**
     * Sets the drawable state for this view's selection drawable.
     * Use [.getDrawableState] to set this view's drawable state
     * @param state an array of drawable states
     * @param setEmptyState true to reset the current state, false to override it by the array of state values
     */
    private fun setSelectionDrawableState(state: IntArray, setEmptyState: Boolean) {
        if (setEmptyState) selectionDrawable.state = intArrayOf()
        else selectionDrawable.state = state
    }

    /**
     * Sets the selection states for this view
     * @param start true if this is the start selection
     * @param end true if this is the end selection
     * @param middle true if this is the middle selection
     */
    private fun setSelectionState(
        start: Boolean,
        end: Boolean,
        middle: Boolean,
    ) {
        isStartSelection = start
        isEndSelection = end
        isMiddleSelection = middle
    }

    private fun updateDrawingRect() {
        getDrawingRect(drawRect)

        // Vertical padding applies in every case. Horizontal padding is left off the side facing
        // neighbouring range days. Example: a 48 px wide view with 4 px padding, unselected, spans
        // 4..44.
        drawRect.top += selectionPadding
        drawRect.bottom -= selectionPadding

        // Make sure second selected (middle) touches edges of view
        if (isStartSelection) {
            // Start keeps its right edge flush so it joins the next day, and end keeps its left
            // edge flush.
            drawRect.left += selectionPadding
        } else if (isEndSelection) {
            drawRect.right -= selectionPadding
        } else if (!isMiddleSelection) {
            drawRect.left += selectionPadding
            drawRect.right -= selectionPadding
        }
    }

    /**
     * Create a new view's drawable state
     * @param extraSpace the extra space to create the drawable state for
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val onCreateDrawableState: IntArray =
            super.onCreateDrawableState(extraSpace + EXTRA_STATES)
        // The priority here is start, middle, end, which differs from setSelectionDrawable. When
        // more than one flag is set, the two can disagree.
        if (isStartSelection) {
            mergeDrawableStates(onCreateDrawableState, STATE_DAY_SELECTED_START)
        } else if (isMiddleSelection) {
            mergeDrawableStates(onCreateDrawableState, STATE_DAY_MIDDLE_SELECTED)
        } else if (isEndSelection) {
            mergeDrawableStates(onCreateDrawableState, STATE_DAY_SELECTED_END)
        }
        color?.let {
            when (it) {
                CalendarColor.RED -> {
                    mergeDrawableStates(onCreateDrawableState, STATE_DAY_RED)
                }
                CalendarColor.YELLOW -> {
                    mergeDrawableStates(onCreateDrawableState, STATE_DAY_YELLOW)
                }
                CalendarColor.GREEN -> {
                    mergeDrawableStates(onCreateDrawableState, STATE_DAY_GREEN)
                }
            }
        }

        return onCreateDrawableState
    }

    /**
     * Draws the view onto [canvas][Canvas] object.
     *
     * @param canvas the canvas to draw the view onto.
     */
    override fun onDraw(canvas: Canvas) {
        // The selection is drawn before the text so the text stays on top. The marker is drawn
        // last, over both.
        selectionDrawable.draw(canvas)

        super.onDraw(canvas)

        if (isShowingMarkedDay) {
            // Settings are looked up on every draw, so toggling the colour calendar takes effect
            // on the next redraw.
            val settings: ApplicationSettings =
                KoinJavaComponent.get(ApplicationSettings::class.java) as ApplicationSettings
            if (settings.isColorCalendarEnabled) {
                drawDayMarker(canvas)
            }
        }
    }

    /**
     * Overrides the method from the [TextView] to handle changes to the [text bounds][.textBounds]
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // With no text, textBounds keeps its previous values, which start out empty.
        if (lineCount > 0) {
            getLineBounds(
                0,
                textBounds
            )
        }
        // Drawing bounds depend on the selection flags, so selection changes need a new layout
        // before they show.
        updateDrawingRect()
        selectionDrawable.bounds =
            drawRect
    }

    /**
     * Sets the date to be shown in this view.
     * @param date the date which day should be shown
     */
    public fun setDate(date: LocalDate) {
        // Disable past dates
        isEnabled = !date.isBefore(LocalDate.now())
        if (::selectionDrawable.isInitialized) {
            selectionDrawable.state =
                if (isEnabled) STATE_DAY_ENABLED else intArrayOf()
        }
        // Formatting with the default locale shows locale-specific digits.
        text = NumberFormat.getInstance(Locale.getDefault()).format(date.dayOfMonth)
    }

    /**
     * Sets the day markers size to be equal due to support for rectangle day marker
     */
    public fun setDayMarkerSize(size: Float) {
        // Width and height are equal, so the marker is a square or, with isDayMarkerRectangle
        // false, a circle.
        dayMarkerBounds = RectF(
            0F, 0F,
            size, size
        )
        dayMarkerDrawBounds = RectF()
    }

    /**
     * Sets the [end selection][.isEndSelection] on or off
     * @param endSelection true to turn the end selection on, false to turn off
     */
    public fun setEndSelection(endSelection: Boolean) {
        // This calls super rather than this class's setSelected, which on false would also clear
        // start, middle and end and toggle STATE_DAY_SELECTED.
        super.setSelected(endSelection)
        isChecked = endSelection
        // Resetting the other two flags keeps at most one of start, middle and end set.
        setSelectionState(false, endSelection, false)
        updateDrawableState(STATE_DAY_SELECTED_START + STATE_DAY_MIDDLE_SELECTED, false)
        updateDrawableState(
            STATE_DAY_SELECTED_END.copyOf(), isEndSelection
        )
    }

    /**
     * Sets the [middle selection][.isMiddleSelection] on or off
     * @param middleSelection true to turn the middle selection on, false to turn off
     */
    public fun setMiddleSelection(middleSelection: Boolean) {
        // Unlike start and end, this leaves the view's selected flag as it is and changes only the
        // checked state.
        isChecked = middleSelection
        setSelectionState(false, false, middleSelection)
        updateDrawableState(STATE_DAY_SELECTED_START + STATE_DAY_SELECTED_END, false)
        updateDrawableState(
            STATE_DAY_MIDDLE_SELECTED.copyOf(),
            middleSelection
        )
    }

    /**
     * Adds or removes the state [.STATE_DAY_PRESSED]
     * @param pressed true to add the state, false to remove it
     */
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        updateDrawableState(
            STATE_DAY_PRESSED.copyOf(), pressed
        )
    }

    /**
     * Selects or deselects this day and its check state; deselecting also
     * clears the start, middle and end selection
     * @param selected true to turn on the selection, false to turn it off
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        isChecked = selected
        // Each of these calls super.setSelected(false) and isChecked = false, so they don't loop
        // back into this override.
        if (!selected) {
            setStartSelection(false)
            setMiddleSelection(false)
            setEndSelection(false)
        }
        updateDrawableState(
            STATE_DAY_SELECTED.copyOf(),
            selected
        )
    }

    /**
     * Sets the selection drawable for the view using a drawable resource.
     * If the drawable can't be loaded, the current one is kept.
     *
     * @param resId        the drawable resource to be set as the view's selection drawable.
     */
    public fun setSelectionResource(resId: Int, context: Context) {
        // A null result leaves the current drawable in place.
        ResourcesCompat.getDrawable(resources, resId, context.theme)?.let {
            setSelectionDrawable(it)
        }
    }

    /**
     * Sets the selection start date by updating the [.isStartSelection]
     * member
     * @param startSelection true sets the start selection, false removes the start selection
     */
    public fun setStartSelection(startSelection: Boolean) {
        // Same reasons as setEndSelection: super keeps the override from clearing the other flags,
        // and only the start flag stays set.
        super.setSelected(startSelection)
        isChecked = startSelection
        setSelectionState(startSelection, false, false)
        updateDrawableState(STATE_DAY_SELECTED_START.copyOf(), startSelection)
    }

    public fun setTextColourStateResource(colourListRes: Int) {
        setTextColor(AppCompatResources.getColorStateList(context, colourListRes))
    }
}
