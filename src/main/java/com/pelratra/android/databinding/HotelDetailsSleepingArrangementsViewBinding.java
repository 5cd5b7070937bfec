/*
 * Binds the sleeping-arrangements section of the stay details from a
 * SleepingArrangementsViewModel. The model supplies the root's visibility and the items of a
 * RecyclerView of sleeping spaces. This class holds its views, variable and dirty flags itself and
 * offers its own inflate. setViewModel marks a dirty bit and schedules a pass. executeBindings
 * applies the model only when that bit or the full-rebind bit is set and a model is present.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.elvavo.results.details.hotel.SleepingArrangementsViewModel;

/**
 * Binds a rental's sleeping arrangements on the stay details page: the section shows only when
 * there are sleeping spaces, listed side by side.
 */
public class HotelDetailsSleepingArrangementsViewBinding extends ViewDataBinding {

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    public final RecyclerView sleepingSpaces;

    @Nullable
    protected SleepingArrangementsViewModel mViewModel;

    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HotelDetailsSleepingArrangementsViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root and the list; no views are mapped by ID alone and nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private HotelDetailsSleepingArrangementsViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the model's values are read once per pass, not observed.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sleepingSpaces = (RecyclerView) bindings[1];
        this.sleepingSpaces.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HotelDetailsSleepingArrangementsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated detached, so root only supplies layout parameters, then added only when asked;
        // root must be non-null when attachToRoot is true.
        final View view = inflater.inflate(R.layout.hotel_details_sleeping_arrangements_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // The default component is whatever DataBindingUtil has set globally, possibly null.
        return new HotelDetailsSleepingArrangementsViewBinding(DataBindingUtil.getDefaultComponent(), view);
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
            // True from construction until the first executeBindings clears the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; other IDs return false without any change.
        if (BR.viewModel == variableId) {
            setViewModel((SleepingArrangementsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SleepingArrangementsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SleepingArrangementsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SleepingArrangementsViewModel viewModel = mViewModel;
        // Mask 0x3 covers the viewModel bit 0x1 and the full-rebind bit 0x2; with no model the
        // section keeps its previous state.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.mboundView0.setVisibility(viewModel.getVisibility());
            // The layout manager is set only on the first qualifying pass; later passes reuse it
            // and never ask a newer model for one.
            if (this.sleepingSpaces.getLayoutManager() == null) {
                this.sleepingSpaces.setLayoutManager(viewModel.getRecyclerViewLayoutManager(getRoot().getContext()));
            }
            // Items are bound on every qualifying pass, after the layout manager is in place.
            RecyclerViewBindings.bindAdapterItems(this.sleepingSpaces, viewModel.getItems(), null, null, null);
        }
    }
}
