/*
 * Binds a TripTrainEventViewModel to a LinearLayout root and fourteen TextViews. Each TextView
 * gets text from the model, and four of them are shown or hidden by flags. setViewModel stores the
 * model, sets dirty bit 0x1L and schedules a rebind, while invalidateAll sets 0x2L.
 * executeBindings takes and clears the bits under the lock; when either bit was set, it writes
 * every view from the model, or blanks every text when the model is null.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.trips.viewmodel.TripTrainEventViewModel;

/**
 * Binds a train journey in a trip: departure and arrival times, cities, stations and platforms,
 * the duration, seats, baggage, the operator and the confirmation code.
 */
public class TripDetailsTrainEventViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @Nullable
    private TripTrainEventViewModel mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TripDetailsTrainEventViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen views are mapped: index 0 is the root LinearLayout and indexes 1 to 14 are the
        // TextViews that executeBindings fills, so the count must be the highest index plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TripDetailsTrainEventViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each view's binding tag is cleared once the view is stored in its field.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first pass writes all views even if no model has been set; in
        // that case it blanks them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TripTrainEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TripTrainEventViewModel viewModel) {
        // Stored before the bit is set under the lock; executeBindings reads the field only after
        // its snapshot, so the pass that follows this call sees the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public TripTrainEventViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The model's own changes are not observed, so new values reach the views only through
     * setViewModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripTrainEventViewModel viewModel = mViewModel;
        // Either bit counts: 0x1L for a new model, 0x2L for a full rebind. Example: setViewModel
        // on a clean binding leaves 0x1L, and 0x1L & 0x3L is 1, so the views are rewritten.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // With a model, each view takes the value of one getter; the root mboundView0 receives
        // nothing.
        if (viewModelChanged && viewModel != null) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModel.getTitle());
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.getDepartureTimeText());
            TextViewBindingAdapter.setText(this.mboundView3, viewModel.getDepartureCity());
            TextViewBindingAdapter.setText(this.mboundView4, viewModel.getDepartureStation());
            TextViewBindingAdapter.setText(this.mboundView5, viewModel.getDeparturePlatform());
            // The departure platform view is shown or hidden by its own flag after its text is
            // set; the arrival platform, baggage and operator views below follow the same pattern.
            ViewVisibilityUtils.setViewVisible(this.mboundView5, viewModel.getDeparturePlatformVisible());
            TextViewBindingAdapter.setText(this.mboundView6, viewModel.getDuration());
            TextViewBindingAdapter.setText(this.mboundView7, viewModel.getArrivalTimeText());
            TextViewBindingAdapter.setText(this.mboundView8, viewModel.getArrivalCity());
            TextViewBindingAdapter.setText(this.mboundView9, viewModel.getArrivalStation());
            TextViewBindingAdapter.setText(this.mboundView10, viewModel.getArrivalPlatform());
            ViewVisibilityUtils.setViewVisible(this.mboundView10, viewModel.getArrivalPlatformVisible());
            TextViewBindingAdapter.setText(this.mboundView11, viewModel.getSeats());
            TextViewBindingAdapter.setText(this.mboundView12, viewModel.getBaggage());
            ViewVisibilityUtils.setViewVisible(this.mboundView12, viewModel.getBaggageVisible());
            TextViewBindingAdapter.setText(this.mboundView13, viewModel.getOperator());
            ViewVisibilityUtils.setViewVisible(this.mboundView13, viewModel.getOperatedByVisible());
            TextViewBindingAdapter.setText(this.mboundView14, viewModel.getConfirmationCode());
        } else if (viewModelChanged) {
            // The array lists mboundView1 to mboundView14 in order, which are all the views the
            // model branch writes text to.
            for (TextView view : new TextView[] {this.mboundView1, this.mboundView2, this.mboundView3,
                    this.mboundView4, this.mboundView5, this.mboundView6, this.mboundView7, this.mboundView8,
                    this.mboundView9, this.mboundView10, this.mboundView11, this.mboundView12,
                    this.mboundView13, this.mboundView14}) {
                TextViewBindingAdapter.setText(view, null);
            }
        }
    }
}
