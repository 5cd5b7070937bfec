/*
 * Hosts a set of date-selection pages in a view pager, with optional tabs, all driven by a
 * parcelable DateSelectorViewModel. The view model arrives in the launch intent built by
 * getActivityIntent or, after recreation, in the saved bundle together with the page view models
 * saved as an array. Both are handed to the parent's setup, and each attached DateSelectorFragment
 * is then given the parent's page view model for its position. onCreate must build the view model
 * before super.onCreate and the pager before the tabs. Closing through home or back notifies the
 * view model first.
 */
package com.pelratra.android.momondo.common.dates;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.k;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.databinding.ActivityDateSelectorBinding;
import com.pelratra.android.databinding.LayoutIconTabItemBinding;
import com.pelratra.android.momondo.common.ui.BaseViewModelActivity;
import com.pelratra.android.momondo.common.ui.TabViewModel;

import java.util.ArrayList;
import java.util.List;

public class DateSelectorActivity extends BaseViewModelActivity<DateSelectorViewModel, ActivityDateSelectorBinding> {

    public static final String VIEW_MODEL = "viewModel";

    private static final String FRAGMENT_VIEW_MODELS = "fragmentViewModels";

    /**
     * Callers need to start the screen through this intent: onCreate throws when there is neither
     * saved state nor extras, and it reads the view model under VIEW_MODEL.
     */
    public static Intent getActivityIntent(Context context, DateSelectorViewModel vm) {
        Intent intent = new Intent(context, DateSelectorActivity.class);
        intent.putExtra(VIEW_MODEL, vm);
        return intent;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is set up before super.onCreate because fragments restored there are
        // attached during that call, and onAttachFragment reads this.viewModel. A saved bundle
        // takes precedence over the intent, so state written in onSaveInstanceState is kept.
        setupViewModel(savedInstanceState != null ? savedInstanceState : getIntent().getExtras());
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_date_selector, null, false);
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());

        // The pager gets its adapter before setupTabs runs, because the tab-count check relies on
        // tabs created from that adapter. setupActionBar needs the toolbar from the content view
        // set above.
        setupViewPager();
        setupTabs();
        setupActionBar();

        // Fade in on pre-Lollipop devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
        }

        // Applies the view model bindings immediately rather than on the next frame, after the
        // pager, tabs and toolbar are configured.
        binding.executePendingBindings();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home counts as a cancel: the view model is told first, then RESULT_CANCELED is set
        // before finishing. On Lollipop and later, finishAfterTransition lets an exit transition
        // run.
        if (item.getItemId() == android.R.id.home) {
            viewModel.onCloseClicked();
            setResult(RESULT_CANCELED);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                finish();
            } else {
                finishAfterTransition();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // The fragment's own view model only supplies the position. It is then replaced by the
        // parent's instance for that position, so the fragment and the activity share one object,
        // including after recreation.
        if (fragment instanceof DateSelectorFragment) {
            DateSelectorFragment dateSelectorFragment = (DateSelectorFragment) fragment;
            int position = ((DateSelectorFragmentViewModel) dateSelectorFragment.getViewModel()).getPosition();
            DateSelectorFragmentViewModel viewModel = this.viewModel.getFragmentViewModel(position);
            dateSelectorFragment.setViewModel(viewModel);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both parts are written so that setupViewModel can rebuild them: the parent under
        // VIEW_MODEL and the page view models as a separate array.
        outState.putParcelable(VIEW_MODEL, viewModel);
        saveFragmentViewModels(outState);
    }

    @Override
    public void onBackPressed() {
        // The view model hears about the back press before the default handling finishes the
        // activity.
        viewModel.onBackPressed();
        super.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private void setupViewModel(Bundle savedState) {
        // A null bundle means the activity was neither restored nor started with extras, so there
        // is no view model to read.
        if (savedState == null) {
            throw new RuntimeException("This activity needs a view model");
        }

        viewModel = savedState.getParcelable(VIEW_MODEL);

        // Restore view models from state if any
        List<DateSelectorFragmentViewModel> fragmentViewModels = getFragmentViewModelsFromBundle(savedState);
        // fragmentViewModels is empty on a first launch from the intent, since only
        // onSaveInstanceState writes that array.
        viewModel.setup(this, getSupportFragmentManager(), fragmentViewModels);
    }

    private void setupViewPager() {
        k adapter = viewModel.getFragmentAdapter();
        binding.dateSelectorViewPager.setAdapter(adapter);
        binding.dateSelectorViewPager.addOnPageChangeListener(viewModel.getOnPageChangeListener());
        binding.dateSelectorViewPager.setCurrentItem(viewModel.getSelectedPage());
    }

    private void setupTabs() {
        // Tabs are built only when the view model allows them. setupWithViewPager creates one tab
        // per adapter page, and each tab must pair with exactly one TabViewModel, so a count
        // mismatch stops with a RuntimeException.
        if (viewModel.canShowTabs()) {
            binding.datesSlidingTabs.setupWithViewPager(binding.dateSelectorViewPager);

            // Assign a tab view models to each tab
            List<TabViewModel> tabViewModels = viewModel.getTabViewModels();
            if (binding.datesSlidingTabs.getTabCount() != tabViewModels.size()) {
                throw new RuntimeException("The number of tab view items is different from the number of tabs");
            }

            for (int i = 0; i < tabViewModels.size(); i++) {
                TabLayout.Tab tab = binding.datesSlidingTabs.getTabAt(i);
                LayoutIconTabItemBinding tabBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                        R.layout.layout_icon_tab_item, binding.datesSlidingTabs, false);

                assert tab != null;
                tab.setCustomView(tabBinding.getRoot());
                tabBinding.setViewModel(tabViewModels.get(i));

                // Once the tab title has been laid out with text, switch the toolbar to the overflow height
                tabBinding.tabTitle.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        TextView textView = (TextView) v;
                        if (textView.getLineCount() > 0) {
                            ViewGroup.LayoutParams params = binding.toolbar.getLayoutParams();
                            params.height = getResources().getDimensionPixelSize(R.dimen.
                                    calendar_toolbar_height_overflow);
                            binding.toolbar.setLayoutParams(params);
                        }

                        textView.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }
    }

    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.b(true);
        actionBar.a(viewModel.getTitle());
        actionBar.c(!viewModel.canShowTabs());
        actionBar.e(true);
    }

    private void saveFragmentViewModels(Bundle savedState) {
        List<DateSelectorFragmentViewModel> viewModels = viewModel.getFragmentViewModels();
        // putParcelableArray takes an array, so the list is copied element by element. List order
        // is kept, and getFragmentViewModelsFromBundle returns the entries in that same order.
        Parcelable[] viewModelsArray = new Parcelable[viewModels.size()];

        for (int i = 0; i < viewModels.size(); i++) {
            viewModelsArray[i] = viewModels.get(i);
        }

        savedState.putParcelableArray(FRAGMENT_VIEW_MODELS, viewModelsArray);
    }

    private List<DateSelectorFragmentViewModel> getFragmentViewModelsFromBundle(Bundle savedState) {
        List<DateSelectorFragmentViewModel> viewModels = new ArrayList<>();
        Parcelable[] serializableViewModels = savedState.getParcelableArray(FRAGMENT_VIEW_MODELS);

        if (serializableViewModels != null) {
            // Each entry is cast back to the page view model type. A missing array yields an empty
            // list rather than null.
            for (Parcelable parcelable : serializableViewModels) {
                viewModels.add((DateSelectorFragmentViewModel) parcelable);
            }
        }

        return viewModels;
    }

}
