/*
 * Car search parameter delegate whose form is shown inline, in an overlay run by an
 * InlineSearchViewDelegate on the same activity. The activity must also implement InlineFormHost2,
 * because opening, closing and back handling cast it to that type. The superclass search fields
 * are written to the Bundle in onSaveInstanceState and read back in readLocalChanges; when there
 * is no saved state, the live car store is cleared instead. When the overlay finishes closing, the
 * view delegate calls resetParamsFromStore.
 */
package com.pelratra.android.elvavo.params.inline;

import android.os.Bundle;
import android.view.View;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams;
import com.pelratra.android.elvavo.params.SearchParamsStorage;
import com.pelratra.android.elvavo.params.inline.view.InlineCarSearchFormView;
import com.pelratra.android.elvavo.params.CarSearchPageType;
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate;
import com.pelratra.android.elvavo.results.list.car.InlineCarsSearchFormViewModel;

import search.results2.PageSource;

import java.time.LocalDate;
import java.time.LocalTime;

public class InlineCarSearchParamsDelegate extends AbsCarSearchParamsDelegate {

    /**
     * Each key is used by one put in onSaveInstanceState and one get in readLocalChanges, so the
     * pairs must change together or the values read back as null.
     */
    private static final String KEY_PAGE_TYPE = "AbsCarSearchParamsDelegate.KEY_PAGE_TYPE";
    private static final String KEY_PICKUP_LOCATION = "AbsCarSearchParamsDelegate.KEY_PICKUP_LOCATION";
    private static final String KEY_PICKUP_DATE = "AbsCarSearchParamsDelegate.KEY_PICKUP_DATE";
    private static final String KEY_PICKUP_TIME = "AbsCarSearchParamsDelegate.KEY_PICKUP_TIME";
    private static final String KEY_DROPOFF_LOCATION = "AbsCarSearchParamsDelegate.KEY_DROPOFF_LOCATION";
    private static final String KEY_DROPOFF_DATE = "AbsCarSearchParamsDelegate.KEY_DROPOFF_DATE";
    private static final String KEY_DROPOFF_TIME = "AbsCarSearchParamsDelegate.KEY_DROPOFF_TIME";
    private static final String KEY_DRIVER_AGE = "AbsCarSearchParamsDelegate.KEY_DRIVER_AGE";

    private final InlineSearchViewDelegate<InlineCarSearchFormView> inlineSearchViewDelegate;

    public InlineCarSearchParamsDelegate(BaseActivity activity, InlineCarsSearchFormViewModel viewModel) {
        super(activity, false, viewModel);
        // The view delegate calls findViewById and inflates the stub right away, so the activity's
        // layout must already hold the toolbar and the inline form stub when this constructor
        // runs.
        inlineSearchViewDelegate = new InlineSearchViewDelegate<>(activity, AppResources.LayoutIds.elvavo_inlinesearch_cars, this::resetParamsFromStore);
    }

    @Override
    public InlineCarSearchFormView getSearchFormView() {
        return inlineSearchViewDelegate.getInlineForm();
    }

    private InlineFormHost2 getInlineFormHost() {
        // Throws ClassCastException if the activity does not implement InlineFormHost2.
        return (InlineFormHost2) activity;
    }

    @Override
    protected void kickOffManualSearch(View view, PageSource pageSource) {
        super.kickOffManualSearch(view, pageSource);
        // After the superclass starts the search, the overlay closes, which logs the closing and,
        // once the fade ends, resets the parameters from the store.
        inlineSearchViewDelegate.animateOverlayClosed(getInlineFormHost());
    }

    @Override
    public boolean showSearchInterstitial() {
        return false;
    }

    public boolean onBackPressed() {
        // Returns true after starting the close animation when the form is showing; false lets the
        // activity handle back itself.
        return inlineSearchViewDelegate.onBackPressed(getInlineFormHost());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The expanded flag is saved with the fields so restoreInstanceState can reopen the form
        // in the same state.
        inlineSearchViewDelegate.writeParentVisibility(outState);
        outState.putSerializable(KEY_PAGE_TYPE, pageType);
        outState.putParcelable(KEY_PICKUP_LOCATION, pickupLocation);
        outState.putSerializable(KEY_PICKUP_DATE, pickupLocalDate);
        outState.putSerializable(KEY_PICKUP_TIME, pickupLocalTime);
        outState.putParcelable(KEY_DROPOFF_LOCATION, dropoffLocation);
        outState.putSerializable(KEY_DROPOFF_DATE, dropoffLocalDate);
        outState.putSerializable(KEY_DROPOFF_TIME, dropoffLocalTime);
        outState.putSerializable(KEY_DRIVER_AGE, driverAge);
    }
    
    public void openInlineForm() {
        inlineSearchViewDelegate.animateOverlayOpen(getInlineFormHost());
    }

    @Override
    public void readLocalChanges(Bundle savedInstanceState) {
        // With no saved state the live car store is cleared and every field keeps its current
        // value.
        if (savedInstanceState == null) {
            SearchParamsStorage.clearCarsLiveStore(activity);
            return;
        }

        pageType = (CarSearchPageType) savedInstanceState.getSerializable(KEY_PAGE_TYPE);
        pickupLocation = savedInstanceState.getParcelable(KEY_PICKUP_LOCATION);
        pickupLocalDate = (LocalDate) savedInstanceState.getSerializable(KEY_PICKUP_DATE);
        pickupLocalTime = (LocalTime) savedInstanceState.getSerializable(KEY_PICKUP_TIME);
        dropoffLocation = savedInstanceState.getParcelable(KEY_DROPOFF_LOCATION);
        dropoffLocalDate = (LocalDate) savedInstanceState.getSerializable(KEY_DROPOFF_DATE);
        dropoffLocalTime = (LocalTime) savedInstanceState.getSerializable(KEY_DROPOFF_TIME);
        // getSerializable returns null for a missing key, so a bundle without an age leaves
        // driverAge null.
        driverAge = (Integer) savedInstanceState.getSerializable(KEY_DRIVER_AGE);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        // The layout listener is registered before the superclass restore; the expanded or
        // collapsed state is applied only once the form has been laid out.
        inlineSearchViewDelegate.restoreAnyExpandedState(savedInstanceState);
        super.restoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean supportsParamsTransitionAnimation() {
        return false;
    }

}
