/*
 * Copies five strings from a HotelResultsToolbarViewModel into the hotel results toolbar through
 * the data binding dirty-bit cycle. The constructor resolves the inflated views into nine slots,
 * passes eight of them to the superclass, keeps the root and asks for a full rebind. setViewModel
 * and setVariable store the model and set its bit, and the rebind that follows runs
 * executeBindings, which takes and clears the bits under a lock and writes the views. No property
 * of the model is observed, so a change inside the same model reaches the views only after another
 * setViewModel or invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.HotelResultsToolbarViewModel;

/**
 * Binds the hotel results toolbar: the destination title, and a subtitle with the dates, the room
 * count and the guests.
 */
public class CustomToolbarSearchHotelResultsActivityBinding extends CustomToolbarSearchHotelResultsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6, 7 and 8 go to views that have an id but no expression; slots 0 to 5 are the
        // root and the five views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bedIconView, 6);
        sViewsWithIds.put(R.id.personsIconView, 7);
        sViewsWithIds.put(R.id.editSearchIcon, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CustomToolbarSearchHotelResultsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one array entry per slot, so the count of 9 must exceed the highest
        // slot used, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CustomToolbarSearchHotelResultsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // mark.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (FitTextView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView.setTag(null);
        this.subtitleBlock.setTag(null);
        this.datesSubtitleView.setTag(null);
        this.bedTitleView.setTag(null);
        this.personsTitleView.setTag(null);
        // Links the binding to its root view so DataBindingUtil can find it from that view later.
        setRootTag(root);
        // Replaces the all-set starting flags with 0x2, so the first pass writes every view even
        // before a view model is set.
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
        // Any other id returns false so the caller knows it was not taken; a non-null value of the
        // wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((HotelResultsToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HotelResultsToolbarViewModel viewModel) {
        // Stored before the bit is set, so the pass that follows reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter running during the pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotelResultsToolbarViewModel viewModel = mViewModel;
        // 0x3 covers the view model bit and the full rebind bit; after invalidateAll the flags are
        // 0x2, and 0x2 & 0x3 = 2, so every view is written.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            String viewModelTitleText = null;
            String viewModelDateSubtitleText = null;
            String viewModelRoomCountTitleText = null;
            String viewModelPersonsTitleText = null;
            String viewModelDisplaySummary = null;
            // With a null model all five values stay null, which clears the views rather than
            // leaving old text.
            if (viewModel != null) {
                viewModelTitleText = viewModel.getTitleText();
                viewModelDateSubtitleText = viewModel.getDateSubtitleText();
                viewModelRoomCountTitleText = viewModel.getRoomCountTitleText();
                viewModelPersonsTitleText = viewModel.getPersonsTitleText();
                viewModelDisplaySummary = viewModel.getDisplaySummary();
            }
            TextViewBindingAdapter.setText(this.titleTextView, viewModelTitleText);
            TextViewBindingAdapter.setText(this.datesSubtitleView, viewModelDateSubtitleText);
            TextViewBindingAdapter.setText(this.bedTitleView, viewModelRoomCountTitleText);
            TextViewBindingAdapter.setText(this.personsTitleView, viewModelPersonsTitleText);
            // The whole search summary is read out for the subtitle line.
            this.subtitleBlock.setContentDescription(viewModelDisplaySummary);
        }
    }
}
