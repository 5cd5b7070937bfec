/*
 * Hosts the date picker screen. It rebuilds a DateSelectorViewModel from either the launch intent
 * extras or the saved state, lets that model add the calendar fragment, and binds the layout to
 * it. Callers build the launch intent with the static helpers and can ask for a shared-element
 * scene transition, whose animation end is passed on to the fragment. The model drives the screen
 * through LiveData: a posted result intent ends the activity with RESULT_OK, and a flexible-dates
 * event opens the departure spinner. On save, the model and its fragment view model are written
 * back under the same keys read at creation.
 */
package com.pelratra.android.dateselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import action.ActionBindingsKt;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.R;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.databinding.ActivityDateSelectorBinding;
import com.pelratra.android.dateselector.calendar.CalendarFragment;
import com.pelratra.android.dateselector.calendar.FlexCalendarOption;
import com.pelratra.android.elvavo.ActivityTransitionHelper;

import locator.ServiceLocator;

import androidx.core.graphics.Insets;

public class DateSelectorActivity extends BaseActivity {

    /**
     * Key used by both the launch intent and the saved state, so onCreate can read the model from
     * either bundle through the same setupViewModel call.
     */
    public static final String VIEW_MODEL = "viewModel";

    /**
     * Shared element name used both when building the launch options and when the transition
     * helper runs the animation, so the two sides must use this same value.
     */
    private static final String SCENE_TRANSITION_NAME = "DateSelectorActivity.SCENE_TRANSITION";
    private static final String EXTRA_USE_SCENE_TRANSITION = "DateSelectorActivity.EXTRA_USE_SCENE_TRANSITION";
    /**
     * Written only by onSaveInstanceState; launch intents lack it, so a fresh fragment view model
     * is created on first start.
     */
    private static final String FRAGMENT_VIEW_MODEL = "fragmentViewModels";
    private static final String SHOW_COLOR_LEGEND = "showColorLegend";

    private DateSelectorViewModel viewModel;
    private ActivityDateSelectorBinding binding;
    private ActivityTransitionHelper transitionsDelegate;

    /**
     * Serialises the model into a parcelable bundle under VIEW_MODEL, which setupViewModel turns
     * back into a model.
     */
    public static Intent getActivityIntent(Context context, DateSelectorViewModel viewModel) {
        Intent intent = new Intent(context, DateSelectorActivity.class);
        intent.putExtra(VIEW_MODEL, DateSelectorViewModelMapperKt.toViewModelBundle(viewModel));
        return intent;
    }

    /**
     * Same intent plus a flag that makes handleTransitions set up the shared-element animation;
     * pair it with the options from getSceneTransitionBundle when starting the activity.
     */
    public static Intent getActivityIntentWithSceneTransition(Context context, DateSelectorViewModel viewModel) {
        Intent intent = getActivityIntent(context, viewModel);
        intent.putExtra(EXTRA_USE_SCENE_TRANSITION, true);
        return intent;
    }

    /**
     * Returns null when no fragment state was saved, and that null tells
     * instantiateFragmentViewModel to create a new fragment view model.
     */
    private DateSelectorBaseViewModel getFragmentViewModelFromBundle(Bundle savedInstanceState) {
        DateSelectorFragmentViewModelBundle bundle = savedInstanceState.getParcelable(FRAGMENT_VIEW_MODEL);
        if (bundle != null) {
            return DateSelectorBundleMapperKt.fromBundle(bundle);
        } else {
            return null;
        }
    }

    public static Bundle getSceneTransitionBundle(Activity activity, View anchorView) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, anchorView,
                SCENE_TRANSITION_NAME).toBundle();
    }

    /**
     * Does nothing unless the intent asked for a scene transition, which leaves
     * transitionsDelegate null; the result observer checks that null to choose how to finish.
     */
    private void handleTransitions(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra(EXTRA_USE_SCENE_TRANSITION, false)) {
            transitionsDelegate = new ActivityTransitionHelper(this);
            transitionsDelegate.setAnimationEndListener(() -> {
                // The fragment is looked up by container id each time the animation ends, so the
                // call reaches whatever fragment is attached at that moment.
                DateSelectorFragment fragment = (DateSelectorFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
                if (fragment != null) {
                    fragment.onAnimationEnd();
                }
            });
            transitionsDelegate.handleTransitionAnimations(savedInstanceState, SCENE_TRANSITION_NAME);
        }
    }

    /**
     * Hands the toolbar spinner to the model, which clicks it after a delay. Marking the spinner
     * as opened stops the flexible-dates observer from firing this again while the flag stays set.
     */
    private void openFlexibleDateDepartureSpinner() {
        AppCompatSpinner itemsSpinner = findViewById(R.id.itemsSpinner);
        FlexCalendarOption option = new FlexCalendarOption();
        option.setDepartureSpinner(itemsSpinner);
        viewModel.openFlexibleDatesSpinner(option);
        viewModel.flexibleDatesDelegate.setFlexibleDatesSpinnerOpened(true);
    }

    /**
     * Pairs with getFragmentViewModelFromBundle through the FRAGMENT_VIEW_MODEL key.
     */
    private void saveFragmentViewModel(Bundle bundle) {
        bundle.putParcelable(FRAGMENT_VIEW_MODEL, DateSelectorBundleMapperKt.toBundle(viewModel.getFragmentViewModel()));
    }

    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeButtonEnabled(true);
    }

    private void setupBottomInsets() {
        // Keep the fragment clear of the system insets on the left, right and bottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.fragment, (v, insets) -> {
            Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            params.leftMargin = systemInsets.left;
            params.bottomMargin = systemInsets.bottom;
            params.rightMargin = systemInsets.right;
            v.setLayoutParams(params);
            // Only the left, right and bottom system-bar insets become margins; the top inset is
            // not applied, and consuming the insets keeps them from reaching the fragment's
            // children.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Throws when neither saved state nor intent extras exist. With intent extras alone, only the
     * main model is present, so the fragment view model comes back null and is created fresh.
     */
    private void setupViewModel(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            throw new RuntimeException("This activity needs a view model");
        }

        viewModel = DateSelectorViewModelMapperKt.toDateSelectorViewModel(savedInstanceState.getParcelable(VIEW_MODEL));
        DateSelectorBaseViewModel fragmentViewModel = getFragmentViewModelFromBundle(savedInstanceState);
        viewModel.instantiateFragmentViewModel(this, fragmentViewModel);
    }

    private void showColorCodedLegends() {
        // Each true value inflates another legend view and adds it at the toolbar's end, using the
        // accessible-colour layout when that option is on; false or null adds nothing.
        viewModel.showColorCodedLegends.observe(this, v -> {
            if (v != null && v) {
                Toolbar.LayoutParams params = new Toolbar.LayoutParams(Gravity.END);
                params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.gap_base));

                View layout;
                if (viewModel.isA11YColorEnabled()) {
                    layout = LayoutInflater.from(this).inflate(R.layout.layout_calendar_color_coded_legends, null);
                } else {
                    layout = LayoutInflater.from(this).inflate(R.layout.layout_calendar_legacy_color_coded_legends, null);
                }
                CalendarFragment.showColorCodedLegend(layout, true);
                binding.toolbar.addView(layout, params);
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fragments re-attached during super.onCreate reach this point, and this hands each one
        // the current fragment view model.
        if (fragment instanceof DateSelectorFragment) {
            ((DateSelectorFragment) fragment).setViewModel(viewModel.getFragmentViewModel());
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Check and instantiate the View Model to display the data
        setupViewModel(bundle != null ? bundle : getIntent().getExtras());

        // Must come after setupViewModel, because restoring fragments here calls onAttachFragment,
        // which dereferences viewModel.
        super.onCreate(bundle);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back finishes without setting a result, so the caller sees the default
                // RESULT_CANCELED.
                finish();
            }
        });

        // Now that we have instantiated the View Model, add the date selector fragment
        viewModel.addDateSelectorFragment(getSupportFragmentManager());

        // Bind the actions observer
        ActionBindingsKt.bindTo(viewModel.actionEvents, this);

        // Init screen layout
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_date_selector, null, false);
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());
        setupBottomInsets();

        // The legends are set up unless the AppConfiguration flag is true and accessible colours
        // are off.
        if (!ServiceLocator.get(AppConfiguration.class).isMomondo() || viewModel.isA11YColorEnabled()) {
            showColorCodedLegends();
        }
        setupActionBar();
        // Applies the pending binding values now instead of waiting for the next frame.
        binding.executePendingBindings();

        handleTransitions(bundle);
        // Relies on the activity reference that instantiateFragmentViewModel stored, which
        // setupViewModel has already done.
        viewModel.observeFlexibleDatesUseClicked();
        viewModel.openFlexibleDateDepartureSpinnerEvent.observe(this, v -> openFlexibleDateDepartureSpinner());

        // The model posts the done intent here, and null values are ignored. When the transition
        // helper exists, the helper finishes the activity; otherwise finishAfterTransition runs
        // any reverse window transition.
        viewModel.setResultAndFinish.observe(this, intent -> {
            if (intent != null) {
                    setResult(RESULT_OK, intent);
                if (transitionsDelegate != null) {
                    transitionsDelegate.finishActivity();
                } else {
                    finishAfterTransition();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow cancels explicitly before finishing.
        if (id == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Save the View Model in the bundle too, so it can be restored when the activity is recreated
        super.onSaveInstanceState(bundle);
        // Stored under the same keys that setupViewModel reads, so on recreation onCreate takes
        // the saved-state branch and restores both models.
        bundle.putParcelable(VIEW_MODEL, DateSelectorViewModelMapperKt.toViewModelBundle(viewModel));
        saveFragmentViewModel(bundle);
        // The legend flag is saved only when the LiveData holds a value.
        if (viewModel.showColorCodedLegends.getValue() != null) {
            bundle.putBoolean(SHOW_COLOR_LEGEND, viewModel.showColorCodedLegends.getValue());
        }
    }
}
