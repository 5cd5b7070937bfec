/*
 * Counter control with minus and plus buttons. Button presses keep selectedValue between minLimit
 * and maxLimit, and each button is enabled or disabled at its limit. A styled attribute picks the
 * mode: mode 0 starts at the default adult count, and mode 2 is an age picker with its own age
 * limit, plural text and scale animations. Mode 1 reports each added or removed unit to
 * pickerChangeListener so a RoomPicker can add or drop age pickers. Every button-driven change
 * posts a RoomsChangedEvent on the shared EventBus, while setSelectedPickerData sets a value
 * silently.
 */
package com.cf.flightsearch.rooms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cf.flightsearch.AppStyleables;
import com.cf.flightsearch.R;
import com.cf.flightsearch.bus.EventBus;
import com.cf.flightsearch.rooms.events.RoomsChangedEvent;

/**
 * UI for adult/children room picker controls
 */

public class PickerForm extends GridLayout {
    private final TextView titleView;
    private final TextView numberView;
    private final ImageButton minusButton;
    private final ImageButton plusButton;
    /**
     * Read once from the styled attributes; with no attributes, as when built from code, it is 0.
     */
    private final int mode;
    /**
     * Lowest value the minus button can reach; 0 unless setMinSelectionLimit raises it.
     */
    int minLimit;
    int maxLimit;
    int selectedValue;
    boolean pendingAction;
    boolean animating;
    Handler handler;
    /**
     * Only consulted in mode 1; it may stay null, and then changes are simply not reported.
     */
    PickerChangeListener pickerChangeListener;
    /**
     * Must be set before the view is attached, because onAttachedToWindow reads it to decide on
     * the grow animation.
     */
    private boolean animateFrom;

    public PickerForm(Context context) {
        this(context, null);
    }

    public PickerForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerForm(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the layout into this view so the findViewById calls below find its children.
        inflate(getContext(), R.layout.picker_form_view, this);
        titleView = (TextView) findViewById(R.id.form_title);
        numberView = (TextView) findViewById(R.id.form_number);
        minusButton = (ImageButton) findViewById(R.id.minus_btn);
        plusButton = (ImageButton) findViewById(R.id.plus_btn);

        minusButton.setOnClickListener(new MinusClickListener(this));
        plusButton.setOnClickListener(new PlusClickListener(this));

        // Attribute 0 is the mode and attribute 1 the title. The array is recycled in finally even
        // if reading fails, and the final mode must be assigned here because initialize reads it.
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, AppStyleables.PickerForm, 0, 0);
        try {
            mode = a.getInt(0, 0);
            setTitle(a.getString(1));
        } finally {
            a.recycle();
        }
        initialize();
    }

    /**
     * Common initialization logic for all picker controls
     */
    private void initialize() {
        // Limits are reset here. Mode 2 then overrides maxLimit and the start value in
        // configureChildrenMode, while mode 1 keeps the field default of 0.
        minLimit = 0;
        maxLimit = getResources().getInteger(R.integer.max_occupant_limit);
        pickerChangeListener = null;
        if (mode == 0) {
            // adult picker default selection
            selectedValue = getResources().getInteger(R.integer.default_adult_selection);
        }
        if (mode == 2){
            // configure age picker
            configureChildrenMode();
        }
        // Text and button states are refreshed last so they reflect the mode-specific start value.
        updateValueText();
        updateButtonStates();
        setupLongClickListeners();
    }

    /**
     * Setup long click(touch + hold) and repeated actions
     */
    private void setupLongClickListeners() {
        // One RepeatHandler is shared by both long-click listeners and by a single touch listener
        // set on both buttons, so repeat state is common to plus and minus.
        RepeatHandler repeatHandler = new RepeatHandler(this);
        plusButton.setOnLongClickListener(new PlusLongClickListener(this, repeatHandler));
        minusButton.setOnLongClickListener(new MinusLongClickListener(this, repeatHandler));
        RepeatTouchListener touchListener = new RepeatTouchListener(this, repeatHandler);
        plusButton.setOnTouchListener(touchListener);
        minusButton.setOnTouchListener(touchListener);
    }

    /**
     * Runs the given action after a short delay, unless one is already scheduled
     */
    private boolean postDelayedAction(Runnable action) {
        animating = true;
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(action, 200);
        }
        return true;
    }

    /**
     * Sets the picker control to the given value
     *
     * @param selectedValue new value
     */
    public void setSelectedPickerData(int selectedValue) {
        // No limit check, listener call or event happens here, so a caller restoring a children
        // count must build the age pickers itself, as RoomPicker.setSelectedRoomData does.
        this.selectedValue = selectedValue;
        updateValueText();
        updateButtonStates();
    }

    /**
     * Retrieve selected value from this picker
     *
     * @return currently selected value
     */
    public int getSelectedPickerData() {
        return selectedValue;
    }

    /**
     * Configures children age picker
     */
    private void configureChildrenMode() {
        // The age limit replaces the occupant limit set in initialize, and the start value becomes
        // the default age.
        maxLimit = getResources().getInteger(R.integer.max_children_age_limit);
        titleView.setBackgroundResource(R.color.subformTitleBackground);
        titleView.setTextColor(getResources().getColor(R.color.subformTitleText));
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        selectedValue = getResources().getInteger(R.integer.default_age_selection);
    }

    public void setPickerChangeListener(PickerChangeListener listener) {
        pickerChangeListener = listener;
    }

    /**
     * Decrements the current picker value
     */
    final void decrement() {
        // Example in mode 1: from 3 children the value drops to 2, and onChildAnimateOut(2)
        // targets the third age picker, whose 0-based index equals the new count.
        if (selectedValue > minLimit) {
            selectedValue--;
            updateValueText();
            updateButtonStates();
            if (mode == 1 && pickerChangeListener != null) {
                pickerChangeListener.onChildAnimateOut(selectedValue);
            }
            // Posted only when the value actually changed; a press at minLimit does nothing.
            EventBus.getInstance().post(new RoomsChangedEvent(true));
        }
    }

    /**
     * Increments the current picker value
     */
    final void increment() {
        if (selectedValue < maxLimit) {

            // The listener runs before the increment so it gets the new child's 0-based index:
            // from 2 children it receives 2, then the value becomes 3.
            if (mode == 1 && pickerChangeListener != null ) {
                pickerChangeListener.onChildAdded(selectedValue);
            }
            selectedValue++;
            updateValueText();
            updateButtonStates();
            EventBus.getInstance().post(new RoomsChangedEvent(true));
        }
    }

    /**
     * Updates increment and decrement button states
     */
    private void updateButtonStates() {

        // Equality checks: plus is disabled only at exactly maxLimit, and minus only at exactly
        // minLimit.
        if (selectedValue == maxLimit) {
            plusButton.setEnabled(false);
        } else {
            plusButton.setEnabled(true);
        }

        if (selectedValue == minLimit) {
            minusButton.setEnabled(false);
        } else {
            minusButton.setEnabled(true);
        }
    }

    /**
     * Sets picker title
     *
     * @param title new picker title
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Sets minimum selection limit
     *
     * @param minLimit min limit
     */
    public void setMinSelectionLimit(int minLimit) {
        // RoomsFragment reaches this through RoomPicker.setMinSelection(1) on the first room, so
        // that room's adult count cannot be lowered below 1 with the minus button.
        this.minLimit = minLimit;
    }

    /**
     * Sets current value in the view
     */
    public void updateValueText() {
        // getQuantityString uses the value both to choose the plural form and as the format
        // argument.
        if (mode == 2) {
            // age picker plural support
            String ageText = getResources().getQuantityString(R.plurals.child_age, selectedValue, selectedValue);
            numberView.setText(ageText);
        } else {
            numberView.setText(String.valueOf(selectedValue));
            // A zero count is shown in the inactive colour, and any other value in the primary
            // colour.
            if (selectedValue == 0) {
                numberView.setTextColor(getResources().getColor(R.color.inactiveText));
            } else {
                numberView.setTextColor(getResources().getColor(R.color.primaryText));
            }
        }
    }

    /**
     * Animate a child age picker view
     */
    public void animateOut(int selectedValue) {
        // Only age pickers animate; in other modes the call does nothing. The view shrinks to its
        // centre over 400 ms, and the listener receives the child index passed in, which shadows
        // the field.
        if (mode == 2) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            scaleAnimation.setAnimationListener(new PickerFormAnimateOutListener(this, selectedValue));
            startAnimation(scaleAnimation);
        }
    }

    /**
     * Set animate from for child picker
     */
    public void setAnimateFrom(boolean animateFrom) {
        this.animateFrom = animateFrom;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Age pickers created with animateFrom true, for a child the user just added, grow from
        // their centre over 400 ms when attached; pickers restored from saved data appear without
        // animation.
        if (mode == 2 & animateFrom){
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            startAnimation(scaleAnimation);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only selectedValue is saved; mode, limits and title are rebuilt by the constructor.
        final Parcelable superState = super.onSaveInstanceState();
        return new PickerForm$SavedState(superState, selectedValue);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state made by onSaveInstanceState above. The parent state is handed
        // back first, then the value and its text are restored.
        final PickerForm$SavedState ss = (PickerForm$SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        selectedValue = ss.selectedValue;
        updateValueText();
    }
}
