/*
 * Binds a car rating category item to a row showing a category name, a rating text, a rating
 * progress bar and a list of policy items. The rating percentage is an ObservableInt registered as
 * local field 0, so its changes reach onFieldChange and set dirty bit 0x1. setViewModel sets 0x2
 * and invalidateAll sets 0x4. executeBindings turns those bits into the smallest refresh: a rating
 * change alone only moves the progress bar, while a new view model or a full invalidation
 * refreshes every view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.progressbar.ProgressBarDrawables;

import java.util.List;

public class CarProviderCategoryBinding extends ProviderRatingCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The details container is found by id and lands in slot 5 of the six-slot array.
        sViewsWithIds.put(R.id.providerCategoryDetails, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CarProviderCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CarProviderCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for ratingPerCent.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.providerCategoryName.setTag(null);
        this.providerCategoryRating.setTag(null);
        this.providerCategoryRatingBar.setTag(null);
        this.providerPolicies.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.details.car.CarRatingCategoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.elvavo.results.details.car.CarRatingCategoryItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 marks a new view model; ORing keeps any pending rating or full-refresh bits.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone is enough for a full refresh because both masks in executeBindings,
            // 0x6 and 0x7, include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the ratingPerCent observable registered in executeBindings.
                return onChangeViewModelRatingPerCent((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelRatingPerCent(androidx.databinding.ObservableInt ViewModelRatingPerCent, int fieldId) {
        // Only field id 0, a change of the whole observable, marks the rating dirty; any other id
        // is reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.elvavo.results.details.car.CarRatingCategoryItem viewModelFinalViewModel0 = mViewModel;
        List<com.pelratra.android.elvavo.results.details.car.CarPolicyItem> viewModelFinalViewModelVar_carPolicyItems = null;
        java.lang.String viewModelFinalViewModelVar_description = null;
        java.lang.Integer viewModelFinalViewModelVar_chartBar = null;
        java.lang.String viewModelFinalViewModelVar_ratingDisplayValue = null;
        int javaLangIntegerViewModelFinalModelRatingPerCentGet = 0;
        androidx.databinding.ObservableInt viewModelRatingPerCent = null;
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModelFinalViewModel0 != null) {
                // read viewModel.ratingPerCent
                viewModelRatingPerCent = viewModelFinalViewModel0.getRatingPerCent();
            }
            // Re-registers slot 0 on every pass that touches the rating. When the view model is
            // replaced, the listener moves from the old observable to the new one, and a null
            // observable leaves the slot unregistered.
            updateRegistration(0, viewModelRatingPerCent);

            // The remaining properties are read only for a new view model or a full refresh.
            // Example: ratingPerCent.set(80) yields dirtyFlags 0x1, and 0x1 & 0x6 is 0, so name,
            // rating text, drawable and policies are skipped and only the bar moves to 80.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModelFinalViewModel0 != null) {
                    // read viewModel.carPolicyItems
                    viewModelFinalViewModelVar_carPolicyItems = viewModelFinalViewModel0.getCarPolicyItems();
                    // read viewModel.description
                    viewModelFinalViewModelVar_description = viewModelFinalViewModel0.getDescription();
                    // read viewModel.ratingDisplayValue
                    viewModelFinalViewModelVar_ratingDisplayValue = viewModelFinalViewModel0.getRatingDisplayValue();
                    // read viewModel.chartBar
                    viewModelFinalViewModelVar_chartBar = viewModelFinalViewModel0.getChartBar();
                }
            }

            // A null view model or a null observable leaves the progress at 0.
            if (viewModelRatingPerCent != null) {
                // read viewModel.ratingPerCent.get()
                javaLangIntegerViewModelFinalModelRatingPerCentGet = viewModelRatingPerCent.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.providerCategoryName, viewModelFinalViewModelVar_description);
            TextViewBindingAdapter.setText(this.providerCategoryRating, viewModelFinalViewModelVar_ratingDisplayValue);
            ProgressBarDrawables.setProgressDrawable(this.providerCategoryRatingBar, viewModelFinalViewModelVar_chartBar);
            RecyclerViewBindings.bindAdapterItems(this.providerPolicies, viewModelFinalViewModelVar_carPolicyItems,
                    null, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.providerCategoryRatingBar.setProgress(javaLangIntegerViewModelFinalModelRatingPerCentGet);
        }
    }
}
