/*
 * Edits the room count, adult count, child count and per-child ages for a hotel search, and
 * returns them to the caller as intent extras. The static launch builds the intent but does not
 * start it: it hands the intent, a request code and an optional transition bundle to a callback.
 * The static getters read the same extra keys back, from either the launch intent or the result.
 * All counts and limits live in a RoomsGuestsDelegate; each button updates it and then re-renders
 * the whole screen from it, and it takes part in instance-state saving.
 */
package com.pelratra.android.elvavo.params;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.functions.ResultCallback;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ViewUtils;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.elvavo.TransitionsDelegate;
import com.pelratra.android.tracking.events.ExpiredSearchTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provides user access to a set of options for hotel search.
 */
public class HotelSearchOptionsActivity extends BaseActivity {

    private static final String EXTRA_USE_SCENE_TRANSITION = "HotelSearchOptionsActivity.EXTRA_USE_SCENE_TRANSITION";
    private static final String SCENE_TRANSITION_NAME = "HotelSearchOptionsActivity.SCENE_TRANSITION";
    private static final String EXTRA_ROOMS_COUNT = "HotelSearchOptionsActivity.EXTRA_ROOMS_COUNT";
    private static final String EXTRA_ADULTS_COUNT = "HotelSearchOptionsActivity.EXTRA_ADULTS_COUNT";
    private static final String EXTRA_CHILDREN_COUNT = "HotelSearchOptionsActivity.EXTRA_CHILDREN_COUNT";
    private static final String EXTRA_CHILD_AGES = "HotelSearchOptionsActivity.EXTRA_CHILD_AGES";

    /**
     * childAges must not be null, because it is copied into a String[] for the intent. A null
     * transitionView sends a null options bundle to the callback.
     */
    public static void launch(Activity activity, View transitionView, int roomsCount, int adultCount,
                              int childrenCount, boolean useSceneTiming, List<String> childAges, ResultCallback<Intent, Integer, Bundle> resultCallback) {
        String[] childAgeArray = new String[childAges.size()];
        childAges.toArray(childAgeArray);
        Intent intent = new Intent(activity, HotelSearchOptionsActivity.class);
        intent.putExtra(EXTRA_ROOMS_COUNT, roomsCount);
        intent.putExtra(EXTRA_ADULTS_COUNT, adultCount);
        intent.putExtra(EXTRA_CHILDREN_COUNT, childrenCount);
        intent.putExtra(EXTRA_USE_SCENE_TRANSITION, useSceneTiming);
        intent.putExtra(EXTRA_CHILD_AGES, childAgeArray);

        // The request code comes from an integer resource, so the code handling the result must
        // compare against the same resource.
        int requestCode = activity.getResources().getInteger(R.integer.REQUEST_HOTEL_SEARCH_OPTIONS);
        if (transitionView == null) {
            resultCallback.call(intent, requestCode, null);
        } else {
            Bundle bundle = getSceneTransitionBundle(activity, transitionView);
            resultCallback.call(intent, requestCode, bundle);
        }
    }

    public static int getRoomCount(Intent data, int defaultValue) {
        return data.getIntExtra(EXTRA_ROOMS_COUNT, defaultValue);
    }

    public static int getAdultCount(Intent data, int defaultValue) {
        return data.getIntExtra(EXTRA_ADULTS_COUNT, defaultValue);
    }

    public static int getChildCount(Intent data, int defaultValue) {
        return data.getIntExtra(EXTRA_CHILDREN_COUNT, defaultValue);
    }

    /**
     * Always returns a new list. A missing or empty array copies defaultValue, so a result with
     * zero children reports the defaults rather than an empty list.
     */
    public static List<String> getChildAges(Intent data, List<String> defaultValue) {
        String[] ages = data.getStringArrayExtra(EXTRA_CHILD_AGES);
        List<String> returnedAges = new ArrayList<>();
        if (ages == null || ages.length == 0) {
            returnedAges.addAll(defaultValue);
        } else {
            returnedAges.addAll(Arrays.asList(ages));
        }
        return returnedAges;
    }

    private TransitionsDelegate transitionsDelegate;

    private RoomsGuestsDelegate roomsGuestsDelegate;

    private TextView roomsCountView;
    private View roomsDecrement;
    private View roomsIncrement;
    private TextView adultsView;
    private View adultsDecrement;
    private View adultsIncrement;
    private TextView childrenView;
    private ViewGroup childAgeSelectorsView;
    private View childAgesView;
    private View childrenDecrement;
    private View childrenIncrement;
    private View limitWarning;

    /**
     * Back finishes without setting a result, so edits are discarded; it also skips the transition
     * delegate's finishing path.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The delegate writes its own values into the bundle; the view fields hold no state of
        // their own.
        roomsGuestsDelegate.saveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotelsearch_params_search_options_activity);

        Intent intent = getIntent();
        boolean useTransition = intent.getBooleanExtra(EXTRA_USE_SCENE_TRANSITION, true);
        if (useTransition) {
            this.transitionsDelegate = new TransitionsDelegate(this);
            this.transitionsDelegate.handleTransitionAnimations(savedInstanceState, SCENE_TRANSITION_NAME);
        }

        roomsCountView = (TextView) findViewById(R.id.roomsCount);
        roomsDecrement = findViewById(R.id.roomsDecrement);
        roomsIncrement = findViewById(R.id.roomsIncrement);
        adultsView = (TextView) findViewById(R.id.adultsCount);
        adultsDecrement = findViewById(R.id.adultsDecrement);
        adultsIncrement = findViewById(R.id.adultsIncrement);
        childrenView = (TextView) findViewById(R.id.childrenCount);
        childrenDecrement = findViewById(R.id.childrenDecrement);
        childrenIncrement = findViewById(R.id.childrenIncrement);
        childAgesView = findViewById(R.id.childAges);
        childAgeSelectorsView = (ViewGroup) findViewById(R.id.childAgeSelectors);
        limitWarning = findViewById(R.id.limitWarning);

        roomsDecrement.setOnClickListener(v -> decrementRooms());
        roomsIncrement.setOnClickListener(v -> incrementRooms());

        adultsDecrement.setOnClickListener(v -> decrementAdults());
        adultsIncrement.setOnClickListener(v -> incrementAdults());

        childrenDecrement.setOnClickListener(v -> decrementChildren());
        childrenIncrement.setOnClickListener(v -> incrementChildren());

        // When the launch intent lacks the extras, the counts default to 1 room, 2 adults and 0
        // children.
        int roomsCount = getRoomCount(getIntent(), 1);
        int adultsCount = getAdultCount(getIntent(), 2);
        int childrenCount = getChildCount(getIntent(), 0);
        List<String> childAges = getChildAges(getIntent(), StreamingHotelSearchRequest.DEFAULT_CHILD_AGES);
        roomsGuestsDelegate = new RoomsGuestsDelegate(roomsCount, adultsCount, childrenCount, childAges);

        // The delegate is built from the launch extras first and is then handed the saved bundle,
        // which is null on first creation.
        roomsGuestsDelegate.restoreInstanceState(savedInstanceState);

        findViewById(R.id.applyButton).setOnClickListener(v -> setResultAndFinish());

        // Renders the initial state, because no handler has run yet.
        updateUi();
    }

    /**
     * Each handler follows the same order: track the tap, change the delegate, then call updateUi
     * so the button enablement reflects the new limits.
     */
    private void decrementRooms() {
        ExpiredSearchTracker.onHotelSearchOptionsDecrementNumRoomsTapped();
        roomsGuestsDelegate.decrementRooms();
        updateUi();
    }

    private void incrementRooms() {
        ExpiredSearchTracker.onHotelSearchOptionsIncrementNumRoomsTapped();
        roomsGuestsDelegate.incrementRooms();
        updateUi();
    }

    private void decrementAdults() {
        ExpiredSearchTracker.onHotelSearchOptionsDecrementNumAdultsTapped();
        roomsGuestsDelegate.decrementAdults();
        updateUi();
    }

    private void incrementAdults() {
        ExpiredSearchTracker.onHotelSearchOptionsIncrementNumAdultsTapped();
        roomsGuestsDelegate.incrementAdults();
        updateUi();
    }

    private void decrementChildren() {
        ExpiredSearchTracker.onHotelSearchOptionsDecrementNumChildrenTapped();
        roomsGuestsDelegate.decrementChildren();
        updateUi();
    }

    private void incrementChildren() {
        ExpiredSearchTracker.onHotelSearchOptionsIncrementNumChildrenTapped();
        roomsGuestsDelegate.incrementChildren();
        updateUi();
    }

    /**
     * Each stepper's buttons are enabled from the delegate's can-increment and can-decrement
     * checks. The children count label is disabled at zero, and the limit warning is shown only
     * when the delegate asks for it.
     */
    private void updateUi() {
        roomsDecrement.setEnabled(roomsGuestsDelegate.canDecrementRooms());
        roomsIncrement.setEnabled(roomsGuestsDelegate.canIncrementRooms());
        roomsCountView.setText(StringUtils.formatIntForDisplay(roomsGuestsDelegate.getRoomCount()));

        adultsDecrement.setEnabled(roomsGuestsDelegate.canDecrementAdults());
        adultsIncrement.setEnabled(roomsGuestsDelegate.canIncrementAdults());
        adultsView.setText(StringUtils.formatIntForDisplay(roomsGuestsDelegate.getAdultCount()));

        childrenDecrement.setEnabled(roomsGuestsDelegate.canDecrementChildren());
        childrenIncrement.setEnabled(roomsGuestsDelegate.canIncrementChildren());
        childrenView.setText(StringUtils.formatIntForDisplay(roomsGuestsDelegate.getChildCount()));
        childrenView.setEnabled(roomsGuestsDelegate.getChildCount() != 0);

        updateChildAgesUi();

        limitWarning.setVisibility(roomsGuestsDelegate.shouldShowLimitWarning() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reconciles the selector rows with the age list. Surplus rows are removed from the end,
     * missing rows are inflated, and then each row is rebound. For example, 3 rows and 1 age
     * leaves the first row bound to child 1.
     */
    private void updateChildAgesUi() {
        List<String> childAges = roomsGuestsDelegate.getChildAges();

        // Keep exactly one selector view per child.
        while (childAgeSelectorsView.getChildCount() > childAges.size()) {
            childAgeSelectorsView.removeView(childAgeSelectorsView.getChildAt(childAgeSelectorsView.getChildCount()
                    - 1));
        }

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        while (childAgeSelectorsView.getChildCount() < childAges.size()) {
            // attachToRoot is true, so each inflate adds a row to the group and raises its child
            // count, which ends the loop.
            layoutInflater.inflate(R.layout.hotelsearch_params_search_options_child_age_view, childAgeSelectorsView,
                    true);
        }

        for (int i = 0; i < childAgeSelectorsView.getChildCount(); ++i) {
            int childNumber = i + 1;
            updateChildAgeSelector(childNumber, childAges.get(i), childAgeSelectorsView.getChildAt(i));
        }

        // The ages section is hidden when the brand check is true or when there are no children.
        ViewUtils.setVisibility(childAgesView, !BrandConfig.isMomondo() && !childAges.isEmpty());
    }

    private void updateChildAgeSelector(int childNumber, String childAge, View selectorView) {
        final TextView numberView = (TextView) selectorView.findViewById(R.id.childNumber);
        final TextView ageLinkView = (TextView) selectorView.findViewById(R.id.childAgeLink);

        numberView.setText(getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_NUMBER_LABEL, childNumber));
        // A null age or either sentinel string shows the missing-age text, and "0" has its own
        // text. Any other value is parsed as a number and selects the plural form, so "5" gives
        // the form for 5 with 5 as its argument.
        if (childAge == null || "1L".equals(childAge) || "1S".equals(childAge)) {
            ageLinkView.setText(R.string.HOTEL_SEARCH_OPTIONS_CHILD_AGE_MISSING);
        } else if ("0".equals(childAge)) {
            ageLinkView.setText(R.string.HOTEL_SEARCH_OPTIONS_CHILD_AGE_ZERO);
        } else {
            int childAgeCount = Integer.parseInt(childAge);
            ageLinkView.setText(getResources().getQuantityString(R.plurals.HOTEL_SEARCH_OPTIONS_CHILD_AGE, childAgeCount, childAgeCount));
        }

        // The picker receives the 1-based child number and the age shown in the row when it was
        // bound.
        selectorView.setOnClickListener(v -> ChildAgePickerDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), childNumber, childAge));
    }

    /**
     * childNumber is 1-based, matching the number passed to the picker. Only the child-age rows
     * are redrawn; the counts and steppers are left as they are.
     */
    public void setChildAge(int childNumber, String childAge) {
        roomsGuestsDelegate.setChildAge(childNumber, childAge);

        updateChildAgesUi();
    }

    /**
     * The result uses the same extra keys that the static getters read. The ages go out as a
     * String[], which getChildAges expects.
     */
    private void setResultAndFinish() {
        ExpiredSearchTracker.onHotelSearchOptionsApplyTapped();
        Intent data = new Intent();
        data.putExtra(EXTRA_ROOMS_COUNT, roomsGuestsDelegate.getRoomCount());
        data.putExtra(EXTRA_ADULTS_COUNT, roomsGuestsDelegate.getAdultCount());
        data.putExtra(EXTRA_CHILDREN_COUNT, roomsGuestsDelegate.getChildCount());
        List<String> ages = roomsGuestsDelegate.getChildAges();
        String[] agesArray = new String[ages.size()];
        ages.toArray(agesArray);
        data.putExtra(EXTRA_CHILD_AGES, agesArray);
        setResult(RESULT_OK, data);
        if (transitionsDelegate != null) {
            transitionsDelegate.finishActivity();
        } else {
            finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Bundle getSceneTransitionBundle(Activity activity, View transitionView) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                transitionView, SCENE_TRANSITION_NAME);
        return options.toBundle();
    }
}
