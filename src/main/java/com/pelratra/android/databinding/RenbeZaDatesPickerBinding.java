/*
 * Binds a stay's dates row to a StayDatesViewModel through four LiveData values: whether the whole
 * row is visible, the dates text, the subtitle text, and whether the unavailable-hotel note is
 * visible. Each LiveData sits in a local field slot from 0 to 3, and a change in slot n sets dirty
 * bit 1<<n. Setting the view model sets 0x10, and a full rebind sets 0x20. On every pass
 * executeBindings re-reads all four values and updates all four views. It sets the row's click
 * listener only when the view model bit or the full-rebind bit is set.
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
import androidx.lifecycle.LiveData;
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.elvavo.results.details.hotel.StayDatesViewModel;

/**
 * Binds the dates of a stay in its details: the dates and the rooms and guests under them, and a
 * note when the hotel has nothing for those dates; a click changes the dates.
 */
public class RenbeZaDatesPickerBinding extends DatesPickerView {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id here: every view in the array carries a binding tag.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: viewDatesPickerVisible 0x1L, dates 0x2L, subtitle 0x4L,
     * unavailableHotelDisplayTextVisible 0x8L, viewModel 0x10L, full rebind 0x20L. Every bit
     * starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RenbeZaDatesPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 views: the root row and its three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RenbeZaDatesPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the four LiveData slots registered in executeBindings.
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.datesText.setTag(null);
        this.subtitleText.setTag(null);
        this.unavailableHotelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-rebind bit. It also makes viewModelChanged true, so the click
            // listener is set on the first pass.
            mDirtyFlags = 0x20L;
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
        // Either variable id sets the same view model. A value of another type fails the cast with
        // a ClassCastException.
        if (BR.viewModel == variableId || BR.model == variableId) {
            setViewModel((StayDatesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StayDatesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 falls inside the 0x30 mask, so after a new view model the next pass also
            // replaces the click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the registration order in executeBindings. For example, a new
        // subtitle value arrives in slot 2 and sets bit 0x4.
        switch (localFieldId) {
            case 0:
                // viewDatesPickerVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                // dates changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                // subtitle changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                // unavailableHotelDisplayTextVisible changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StayDatesViewModel viewModel = mViewModel;
        // 0x30 is the view model bit 0x10 plus the full-rebind bit 0x20. For example, if only the
        // dates changed, dirtyFlags is 0x2, 0x2 & 0x30 is 0, and the listener is left as it is.
        boolean viewModelChanged = (dirtyFlags & 0x30L) != 0;
        LiveData<Boolean> viewDatesPickerVisibleData = null;
        Boolean viewDatesPickerVisible = null;
        LiveData<CharSequence> datesData = null;
        CharSequence dates = null;
        LiveData<CharSequence> subtitleData = null;
        CharSequence subtitle = null;
        LiveData<Boolean> unavailableHotelDisplayTextVisibleData = null;
        Boolean unavailableHotelDisplayTextVisible = null;

        if (viewModel != null) {
            viewDatesPickerVisibleData = viewModel.getViewDatesPickerVisible();
        }
        // Each slot is registered even when its LiveData is null. With a null view model all four
        // slots are cleared and all four values stay null.
        updateLiveDataRegistration(0, viewDatesPickerVisibleData);
        if (viewDatesPickerVisibleData != null) {
            viewDatesPickerVisible = viewDatesPickerVisibleData.getValue();
        }
        if (viewModel != null) {
            datesData = viewModel.getDatesText();
        }
        updateLiveDataRegistration(1, datesData);
        if (datesData != null) {
            dates = datesData.getValue();
        }
        if (viewModel != null) {
            subtitleData = viewModel.getSubtitleText();
        }
        updateLiveDataRegistration(2, subtitleData);
        if (subtitleData != null) {
            subtitle = subtitleData.getValue();
        }
        if (viewModel != null) {
            unavailableHotelDisplayTextVisibleData = viewModel.getUnavailableHotelDisplayTextVisible();
        }
        updateLiveDataRegistration(3, unavailableHotelDisplayTextVisibleData);
        if (unavailableHotelDisplayTextVisibleData != null) {
            unavailableHotelDisplayTextVisible = unavailableHotelDisplayTextVisibleData.getValue();
        }

        // All four views are set on every pass, whichever bit triggered it.
        ViewVisibilityUtils.setViewVisible(this.mboundView0, viewDatesPickerVisible);
        TextViewBindingAdapter.setText(this.datesText, dates);
        TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        ViewVisibilityUtils.setViewVisible(this.unavailableHotelText, unavailableHotelDisplayTextVisible);
        // This uses the view model taken at the start of the pass. A null view model removes the
        // row's click listener.
        if (viewModelChanged) {
            // A click opens the date picker of the hotel details.
            this.mboundView0.setOnClickListener(viewModel != null ? viewModel.getOnClickListener() : null);
        }
    }
}
