/*
 * Fills one row of the list of people a trip is shared with from a FellowTravelerItemViewModel:
 * divider visibility, display name, description text and visibility, access text, and the row's
 * click handling. Setting the view model, directly or through setVariable, marks dirty bit 0x1L
 * and requests a rebind; invalidateAll marks 0x2L. Later, executeBindings takes and clears the
 * bits under the lock. If either bit was set and a view model is present, it writes every value in
 * one pass. Values are read only at that moment, because nothing inside the view model is
 * observed.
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
import com.pelratra.android.trips.share.viewmodels.FellowTravelerItemViewModel;

/**
 * Binds one person a trip is shared with: name, email and access; a click on anyone but the owner
 * changes their access.
 */
public class TripShareFellowTravelerItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id-mapped views, so all five bound views are found
     * through their binding tags.
     */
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
    private final View mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private FellowTravelerItemViewModel mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TripShareFellowTravelerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of five slots, one per bound view, which the private
        // constructor casts by index. A layout whose tagged views have other types fails there
        // with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TripShareFellowTravelerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing inside the view model is observed, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view; the same is done for each bound
        // view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-rebind bit rather than adding to them.
            // executeBindings tests both 0x1L and 0x2L through the 0x3L mask, so no change is
            // lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; the flags return to 0 only inside executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id changes nothing and returns false. A
        // value of another type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((FellowTravelerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FellowTravelerItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so
            // this bit is either taken by a pass already under way or kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public FellowTravelerItemViewModel getViewModel() {
        return mViewModel;
    }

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
        FellowTravelerItemViewModel viewModel = mViewModel;
        // Example: after setViewModel the flags are 0x1L, and 0x1L & 0x3L = 0x1L, so this is true;
        // flags of 0 after a finished pass give false, and the pass writes nothing.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // With a null view model nothing is written, so the views keep whatever the previous pass
        // set.
        if (viewModelChanged && viewModel != null) {
            ViewVisibilityUtils.setViewVisible(this.mboundView1, viewModel.getShowDividerOnTop());
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.getTravelerDisplayName());
            TextViewBindingAdapter.setText(this.mboundView3, viewModel.getTravelerDescription());
            ViewVisibilityUtils.setViewVisible(this.mboundView3, viewModel.getTravelerDescriptionVisible());
            TextViewBindingAdapter.setText(this.mboundView4, viewModel.getTravelerShareAccessText());
            // The owner's row cannot be opened.
            this.mboundView0.setClickable(viewModel.isClickable());
            // setClickable runs first because View.setOnClickListener makes a view clickable
            // whenever it gets a non-null listener. For a non-clickable row, the listener is null,
            // so the false set just before stays in place and any earlier listener is removed.
            this.mboundView0.setOnClickListener(viewModel.isClickable() ? viewModel.getOnTripShareItemClicked() : null);
        }
    }
}
