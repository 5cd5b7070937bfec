/*
 * Base dialog fragment for one hotel filter screen. Once the activity exists it fetches a view
 * model of the class the subclass names and then calls setupObservers, so subclasses can bind
 * LiveData to views. It opts into the options menu, lets FilterMenus show or hide the
 * individual-reset item from model state, and sends that item's clicks to the model. Both menu
 * callbacks read model, which is assigned only in onActivityCreated.
 */
package com.pelratra.android.elvavo.results.filters.hotel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.search.hotels.viewmodel.BaseHotelFilterViewModel;
import com.pelratra.android.elvavo.results.filters.FilterMenus;

public abstract class AbsFilterFragment<MODEL extends BaseHotelFilterViewModel> extends DialogFragment {

    protected MODEL model;

    public abstract int getTitleResId();

    protected abstract Class<MODEL> getModelClass();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProvider(this) scopes the model to this fragment, so it outlives configuration
        // changes but is not shared with the host activity.
        model = new ViewModelProvider(this).get(getModelClass());
        // Called after the assignment because subclass observers read model.
        setupObservers();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.resetIndividual) {
            model.resetIndividualFilter();
            // Returning true consumes the click, so the host activity's handler does not also see
            // it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        FilterMenus.setupFilterMenu(menu, model.isIndividualResetVisible());
    }

    protected void setupObservers() {
        // default optional
    }

    protected void addVisibilityObserver(@NonNull View rootView) {
        // A null value counts as hidden. The observer is tied to this view's lifecycle, so it
        // stops when the view is destroyed.
        model.getVisibilityLiveData().observe(getViewLifecycleOwner(), visible -> rootView.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE));
    }
}
