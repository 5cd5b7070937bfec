/*
 * Lets the user pick 1 to 4 adults and 0 to 3 children with ages, then returns the choice as
 * Intent extras. Starting values come from saved instance state, or else from the launching
 * intent's extras. Each plus or minus click logs a tracking event, clamps the count and calls
 * updateUi, which recomputes button states, texts and child row visibility from the fields. Child
 * age pickers are wired only when the server config gives a maximum child age; without it the
 * child controls are disabled. Apply packs the extras and finishes, through the transition helper
 * when one was set up.
 */
package com.pelratra.android.elvavo.params;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.PopupMenu;

import app.functions.Action1;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.elvavo.ActivityTransitionHelper;
import com.pelratra.android.tracking.elvavo.PackageSearchTracking;

import locator.ServiceLocator;

import server.ServerConfigProvider;

public class PackageSearchOptionsActivity extends BaseActivity {

    /**
     * EXTRA_ keys are read from the launching intent and written to the result intent under the
     * same names.
     */
    public static final String EXTRA_ADULTS = "PackageSearchOptionsActivity.EXTRA_ADULTS";
    public static final String EXTRA_CHILDREN = "PackageSearchOptionsActivity.EXTRA_CHILDREN";
    public static final String EXTRA_CHILD1 = "PackageSearchOptionsActivity.EXTRA_CHILD1";
    public static final String EXTRA_CHILD2 = "PackageSearchOptionsActivity.EXTRA_CHILD2";
    public static final String EXTRA_CHILD3 = "PackageSearchOptionsActivity.EXTRA_CHILD3";
    public static final String EXTRA_USE_SCENE_TRANSITION = "PackageSearchOptionsActivity.EXTRA_USE_SCENE_TRANSITION";
    public static final String SCENE_TRANSITION_NAME = "PackageSearchOptionsActivity.SCENE_TRANSITION";

    /**
     * KEY_ names are used only for saving and restoring instance state.
     */
    private static final String KEY_ADULTS = "PackageSearchOptionsActivity.KEY_ADULTS";
    private static final String KEY_CHILDREN = "PackageSearchOptionsActivity.KEY_CHILDREN";
    private static final String KEY_CHILD1 = "PackageSearchOptionsActivity.KEY_CHILD1";
    private static final String KEY_CHILD2 = "PackageSearchOptionsActivity.KEY_CHILD2";
    private static final String KEY_CHILD3 = "PackageSearchOptionsActivity.KEY_CHILD3";

    private View applyButton;

    private TextView adultsView;
    private View adultsDecrement;
    private View adultsIncrement;

    private TextView childrenView;
    private View childrenDecrement;
    private View childrenIncrement;

    private View child1Block;
    private View child2Block;
    private View child3Block;

    private TextView child1AgeView;
    private TextView child2AgeView;
    private TextView child3AgeView;

    /**
     * Boxed so it can hold null; the click handlers, updateUi's text and setResultAndFinish each
     * treat null separately, and putSerializable keeps null across recreation.
     */
    private Integer adults;
    private int children;
    private int child1Age;
    private int child2Age;
    private int child3Age;

    private ActivityTransitionHelper transitionsDelegate;

    /**
     * Cleared in onCreate when the server config has no maximum child age, which disables the
     * children buttons and age views in updateUi.
     */
    private boolean childrenEnabled = true;
    private final ServerConfigProvider serverMonitor = ServiceLocator.get(ServerConfigProvider.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.package_search_params_search_options_activity);

        // Back just finishes without calling setResult, so the caller gets RESULT_CANCELED and
        // none of the edits.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

        // Defaults to true; when false, transitionsDelegate stays null and setResultAndFinish
        // falls back to plain finish().
        boolean useSceneTransition = getIntent().getBooleanExtra(EXTRA_USE_SCENE_TRANSITION, true);
        if (useSceneTransition) {
            transitionsDelegate = new ActivityTransitionHelper(this);
            transitionsDelegate.handleTransitionAnimations(savedInstanceState, SCENE_TRANSITION_NAME);
        }

        applyButton = findViewById(AppResources.id.applyButton);

        adultsView = findViewById(AppResources.id.adultsCount);
        adultsDecrement = findViewById(AppResources.id.adultsDecrement);
        adultsIncrement = findViewById(AppResources.id.adultsIncrement);

        childrenView = findViewById(AppResources.id.childrenCount);
        childrenDecrement = findViewById(AppResources.id.childrenDecrement);
        childrenIncrement = findViewById(AppResources.id.childrenIncrement);

        adultsDecrement.setOnClickListener((v) -> decrementAdults());
        adultsIncrement.setOnClickListener((v) -> incrementAdults());
        childrenDecrement.setOnClickListener((v) -> decrementChildren());
        childrenIncrement.setOnClickListener((v) -> incrementChildren());

        child1Block = findViewById(AppResources.id.child1Block);
        child2Block = findViewById(AppResources.id.child2Block);
        child3Block = findViewById(AppResources.id.child3Block);

        child1AgeView = findViewById(AppResources.id.child1Age);
        child2AgeView = findViewById(AppResources.id.child2Age);
        child3AgeView = findViewById(AppResources.id.child3Age);

        applyButton.setOnClickListener((v) -> setResultAndFinish());

        // Saved state takes precedence so edits survive recreation. A fresh launch defaults to 2
        // adults, 0 children and age 6 for each child slot.
        if (savedInstanceState != null) {
            adults = (Integer) savedInstanceState.getSerializable(KEY_ADULTS);
            children = savedInstanceState.getInt(KEY_CHILDREN);
            child1Age = savedInstanceState.getInt(KEY_CHILD1);
            child2Age = savedInstanceState.getInt(KEY_CHILD2);
            child3Age = savedInstanceState.getInt(KEY_CHILD3);
        } else {
            adults = getIntent().getIntExtra(EXTRA_ADULTS, 2);
            children = getIntent().getIntExtra(EXTRA_CHILDREN, 0);
            child1Age = getIntent().getIntExtra(EXTRA_CHILD1, 6);
            child2Age = getIntent().getIntExtra(EXTRA_CHILD2, 6);
            child3Age = getIntent().getIntExtra(EXTRA_CHILD3, 6);
        }

        // Listeners are attached only when maxAge is known. Otherwise a child count passed in the
        // intent is still shown, but neither it nor the ages can be changed.
        Integer maxAge = serverMonitor.serverConfig().getPackages().getChildAgeMax();
        if (maxAge != null) {
            child1Block.setOnClickListener((v) -> showAgePopupMenu(maxAge, child1AgeView, (age) -> child1Age = age));
            child2Block.setOnClickListener((v) -> showAgePopupMenu(maxAge, child2AgeView, (age) -> child2Age = age));
            child3Block.setOnClickListener((v) -> showAgePopupMenu(maxAge, child3AgeView, (age) -> child3Age = age));
        } else {
            childrenEnabled = false;
        }

        updateUi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_ADULTS, adults);
        outState.putInt(KEY_CHILDREN, children);
        outState.putInt(KEY_CHILD1, child1Age);
        outState.putInt(KEY_CHILD2, child2Age);
        outState.putInt(KEY_CHILD3, child3Age);
    }

    /**
     * Null jumps to 3, one above the displayed default of 2. Values at or above 4 are clamped to
     * 4, so tapping at 4 keeps 4.
     */
    private void incrementAdults() {
        PackageSearchTracking.onHotelSearchOptionsIncrementNumAdultsTapped();
        if (adults == null) {
            adults = 3;
        } else if (adults >= 4) {
            adults = 4;
        } else {
            adults += 1;
        }
        updateUi();
    }

    /**
     * Null drops to 1, and the floor is also 1, so a count of 1 stays 1.
     */
    private void decrementAdults() {
        PackageSearchTracking.onHotelSearchOptionsDecrementNumAdultsTapped();
        if (adults == null) {
            adults = 1;
        } else if (adults <= 1) {
            adults = 1;
        } else {
            adults -= 1;
        }
        updateUi();
    }

    /**
     * Children stay within 0 to 3, matching the three child blocks.
     */
    private void incrementChildren() {
        PackageSearchTracking.onHotelSearchOptionsIncrementNumChildrenTapped();
        if (children >= 3) {
            children = 3;
        } else {
            children += 1;
        }
        updateUi();
    }

    private void decrementChildren() {
        PackageSearchTracking.onHotelSearchOptionsDecrementNumChildrenTapped();
        if (children <= 0) {
            children = 0;
        } else {
            children -= 1;
        }
        updateUi();
    }

    /**
     * Ages are added only for the first `children` slots; with children = 2, CHILD1 and CHILD2 are
     * set and CHILD3 is omitted. The adults extra is omitted when adults is null, while
     * EXTRA_CHILDREN is always set.
     */
    private void setResultAndFinish() {
        PackageSearchTracking.onHotelSearchOptionsApplyTapped();
        final Intent data = new Intent();

        if (adults != null) {
            data.putExtra(EXTRA_ADULTS, adults.intValue());
        }

        if (children > 0) {
            data.putExtra(EXTRA_CHILD1, child1Age);
        }

        if (children > 1) {
            data.putExtra(EXTRA_CHILD2, child2Age);
        }

        if (children > 2) {
            data.putExtra(EXTRA_CHILD3, child3Age);
        }

        data.putExtra(EXTRA_CHILDREN, children);

        setResult(Activity.RESULT_OK, data);

        if (transitionsDelegate != null) {
            transitionsDelegate.finishActivity();
        } else {
            finish();
        }
    }

    /**
     * Rebuilds all control states from the fields; called after each count change and once at the
     * end of onCreate.
     */
    private void updateUi() {
        final boolean hasChildren = children > 0;
        childrenDecrement.setEnabled(childrenEnabled && hasChildren);

        boolean childrenLessThanThree = children < 3;
        childrenIncrement.setEnabled(childrenEnabled && childrenLessThanThree);

        // Together with the check below, this enables adult buttons only within the 1 to 4 range
        // the click handlers enforce.
        boolean adultsNotAtLimit = adults < 4;
        adultsIncrement.setEnabled(adultsNotAtLimit);

        boolean adultsAboveTheMinimum = adults > 1;
        adultsDecrement.setEnabled(adultsAboveTheMinimum);

        // A null adults value is displayed as 2.
        final int adultCount = (adults == null ? 2 : adults);
        final int childrenCount = children;
        adultsView.setText(StringUtils.formatIntForDisplay(adultCount));
        childrenView.setText(StringUtils.formatIntForDisplay(childrenCount));
        childrenView.setEnabled(childrenCount > 0);

        // Blocks beyond the current count are hidden, but their ages stay in the fields and
        // reappear if the count rises again.
        child1Block.setVisibility(children >= 1 ? View.VISIBLE : View.GONE);
        child2Block.setVisibility(children >= 2 ? View.VISIBLE : View.GONE);
        child3Block.setVisibility(children >= 3 ? View.VISIBLE : View.GONE);

        child1AgeView.setEnabled(childrenEnabled);
        child2AgeView.setEnabled(childrenEnabled);
        child3AgeView.setEnabled(childrenEnabled);

        // Ages of 1 or below show the short under-two label, matching the popup's item id 1 for
        // under two.
        child1AgeView.setText(child1Age > 1 ? StringUtils.formatIntForDisplay(child1Age) : getString(AppResources.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_SHORT));
        child2AgeView.setText(child2Age > 1 ? StringUtils.formatIntForDisplay(child2Age) : getString(AppResources.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_SHORT));
        child3AgeView.setText(child3Age > 1 ? StringUtils.formatIntForDisplay(child3Age) : getString(AppResources.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_SHORT));
    }

    /**
     * Each menu item's id is the age it stands for: id 1 is under two, followed by ids 2 through
     * maxAge. With maxAge 17 that makes 17 items. The clicked id goes to the setter and the label
     * is updated at once, without calling updateUi.
     */
    private void showAgePopupMenu(int maxAge, TextView view, Action1<Integer> setter) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        Menu menu = popupMenu.getMenu();

        MenuItem.OnMenuItemClickListener listener = (item) -> {
            int selectedAge = item.getItemId();
            setter.call(selectedAge);

            view.setText(selectedAge > 1 ? StringUtils.formatIntForDisplay(selectedAge) : getString(AppResources.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_SHORT));
            return true;
        };

        menu.add(0, 1, 0, AppResources.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_YEARS).setOnMenuItemClickListener(listener);
        for (int age = 2; age <= maxAge; age++) {
            menu.add(0, age, 0, getString(AppResources.string.PACKAGE_PARAMS_CHILD_AGE_YEARS_OTHER, age)).setOnMenuItemClickListener(listener);
        }
        popupMenu.show();
    }
}
