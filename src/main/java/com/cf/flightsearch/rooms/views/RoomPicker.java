package com.cf.flightsearch.rooms.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.AppStyleables;
import com.cf.flightsearch.R;
import com.cf.flightsearch.models.RoomOccupantData;

import java.util.ArrayList;

/**
 * UI for a single room picker
 */

public class RoomPicker extends LinearLayout implements PickerChangeListener{
    private final LinearLayout ageContainer;
    private final TextView removeText;
    private final TextView roomTitleText;
    private final PickerForm adultPicker;
    private final PickerForm childrenPicker;
    /**
     * This is read once from attribute index 0 and defaults to false.
     */
    private final boolean removeHidden;
    private boolean animateOnAttach;
    private ArrayList<View> childAgeViews;

    public RoomPicker(Context context) {
        this(context, null);
    }

    public RoomPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.room_picker_view, this);
        ageContainer = (LinearLayout) findViewById(R.id.age_container);
        removeText = (TextView) findViewById(R.id.remove_txt);
        roomTitleText = (TextView) findViewById(R.id.room_title);
        adultPicker = (PickerForm) findViewById(R.id.adult_picker);
        childrenPicker = (PickerForm) findViewById(R.id.children_picker);
        removeText.setOnClickListener(new RemoveTextClickListener(this));

        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, AppStyleables.RoomPicker, 0 ,0);
        try {
            removeHidden = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
        initialize();
    }

    /**
     * Common initialization logic
     */
    private void initialize() {
        if(removeHidden){
            hideRemoveText();
        }
        adultPicker.setPickerChangeListener(this);
        childrenPicker.setPickerChangeListener(this);
        // The size is an initial capacity only.
        childAgeViews = new ArrayList<>(getResources().getInteger(R.integer.max_occupant_limit));
    }

    public void hideRemoveText() {
        removeText.setVisibility(GONE);
    }

    public void setMinSelection(int minSelection){
        adultPicker.setMinSelectionLimit(minSelection);
    }

    /**
     * Update room picker state to show a previously saved state
     * @param roomData room data such as adults, children and children ages
     */
    public void setSelectedRoomData(RoomOccupantData roomData) {
        // getChildAges must hold at least childrenCount entries, or the loop throws.
        int childrenCount = roomData.getChildCount();
        int[] childAge = roomData.getChildAges();
        adultPicker.setSelectedPickerData(roomData.getAdultCount());
        childrenPicker.setSelectedPickerData(childrenCount);
        for (int i = 0; i < childrenCount; i++) {
            setChildAge(i, childAge[i]);
        }
    }

    /**
     * Return user selection for adult children
     * @return occupant data for this room
     */
    public RoomOccupantData getSelectedRoomData() {
        int adultCount = adultPicker.getSelectedPickerData();
        int childrenCount = childrenPicker.getSelectedPickerData();
        // An empty room reports null, which the fragment drops from its occupant list.
        if (adultCount == 0 && childrenCount == 0) {
            return null;
        } else {
            // childAges stays null when there are no children.
            int[] childAges = null;
            if (childrenCount > 0) {
                childAges = new int[childrenCount];
                for (int i = 0; i < childrenCount; i++) {
                    // This relies on childAgeViews holding one view per child, in order, kept in
                    // step by onChildAdded and onChildRemoved.
                    childAges[i] = ((PickerForm) childAgeViews.get(i).findViewById(R.id.child_age_picker)).getSelectedPickerData();
                }
            }
            return new RoomOccupantData(adultCount, childAges);
        }
    }

    /**
     * Updates room title
     * @param roomTitle new room title
     */
    public void setRoomTitle(String roomTitle) {
        roomTitleText.setText(roomTitle);
    }

    /**
     * Set animate room picker action
     * Animation is applied on attach when set
     * @param animateOnAttach animate on attach
     */
    public void setAnimateRoomPicker(boolean animateOnAttach) {
        this.animateOnAttach = animateOnAttach;
    }

    /**
     * Does a animation for a room picker going out
     */
    public void animateOut() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setAnimationListener(new RoomPickerAnimateOutListener(this));
        startAnimation(scaleAnimation);
    }
    /**
     * Set child age on this room picker
     * @param childNumber child number in (0 based for array) order
     * @param childAge selected age for this child
     */
    private void setChildAge(int childNumber, int childAge) {
        PickerForm pickerForm = createChildPicker(childNumber, false);
        pickerForm.setSelectedPickerData(childAge);
    }

    private PickerForm createChildPicker(int index, boolean animateFrom){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent and attached to ageContainer below.
        View childAgeView = inflater.inflate(R.layout.age_picker_view, null);
        // Age pickers share one id, so their state is kept in this room's saved data instead.
        childAgeView.setSaveFromParentEnabled(false);
        PickerForm pickerForm = (PickerForm) childAgeView.findViewById(R.id.child_age_picker);
        // set title
        String[] title = getResources().getStringArray(R.array.child_title_start);
        // child_title_start needs an entry for every child index the children picker can reach, or
        // this index throws.
        String formTitle = String.format(title[index], getResources().getString(R.string.child_title_end));
        pickerForm.setTitle(formTitle);
        pickerForm.setPickerChangeListener(this);
        pickerForm.setAnimateFrom(animateFrom);

        childAgeViews.add(childAgeView);
        ageContainer.addView(childAgeView);
        if(animateFrom) {
            // bring the new picker into view
            pickerForm.getParent().requestChildFocus(pickerForm, pickerForm);
        }
        return pickerForm;
    }

    /**
     * Adds a child picker to end of list
     */
    @Override
    public void onChildAdded(int selectedValue) {
        // add new child age picker and set values
        createChildPicker(selectedValue, true);

    }

    /**
     * Does a animation for the child 'selectedValue' going out
     */
    @Override
    public void onChildAnimateOut(int selectedValue) {
        // selectedValue is the new, lower count, i.e. the index of the last age picker.
        View childView = childAgeViews.get(selectedValue);
        PickerForm pickerForm = (PickerForm) childView.findViewById(R.id.child_age_picker);
        pickerForm.animateOut(selectedValue);
    }

    /**
     * Removes a child picker from array list
     * @param selectedValue index
     */
    @Override
    public void onChildRemoved(int selectedValue) {
        // selectedValue is an int, so ArrayList.remove(int) removes by position, not by object.
        ageContainer.removeView(childAgeViews.get(selectedValue));
        childAgeViews.remove(selectedValue);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animateOnAttach){
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(400);
            startAnimation(scaleAnimation);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // The whole room, child ages included, is saved as one RoomOccupantData. It is null when
        // the room is empty.
        return new RoomPicker$SavedState(superState, getSelectedRoomData());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final RoomPicker$SavedState ss = (RoomPicker$SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // This recreates the age pickers from the saved child ages.
        if (ss.roomData != null) {
            setSelectedRoomData(ss.roomData);
        }
    }
}
