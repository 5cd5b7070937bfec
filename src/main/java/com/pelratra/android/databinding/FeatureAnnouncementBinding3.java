/*
 * Concrete binding for the feature-announcement layout rooted at a ScrollView, wiring an
 * AnnouncementsViewModel to the close button and the dot indicator. The constructor maps five view
 * slots, passes four of them to the base class and clears the tags of the tagged views.
 * setViewModel and invalidateAll mark mDirtyFlags and request a rebind. executeBindings then reads
 * dotsVisible and onCloseClicked and applies them. The observable field count is 0 and
 * onFieldChange always returns false, so only those two calls start a rebind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.featureannouncement.AnnouncementsViewModel;

public class FeatureAnnouncementBinding3 extends FeatureAnnouncementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with plain ids, keyed to their index in the bindings array: title goes to slot 3
        // and featuresList to slot 4, while slots 0 to 2 have their tags cleared in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.title, 3);
        sViewsWithIds.put(AppResources.ViewIds.featuresList, 4);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public FeatureAnnouncementBinding3(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private FeatureAnnouncementBinding3(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots go up in the order 1 (closeButton), 2 (dotIndicator), 4 as ViewPager2, and 3 as
        // TextView; the 0 before them is the local observable field count.
        super(bindingComponent, root, 0, (android.view.View) bindings[1],
                (com.google.android.material.tabs.TabLayout) bindings[2],
                (androidx.viewpager2.widget.ViewPager2) bindings[4],
                (android.widget.TextView) bindings[3]
        );
        this.closeButton.setTag(null);
        this.dotIndicator.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means invalidate all; bit 0x1 is set by setViewModel.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable AnnouncementsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under property id 56, the same id that setVariable
        // accepts.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setViewModel that arrives during binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelDotsVisible = false;
        android.view.View.OnClickListener viewModelOnCloseClicked = null;
        com.pelratra.android.featureannouncement.AnnouncementsViewModel viewModel = mViewModel;

        // Mask 0x3 covers both the view model bit and the invalidate-all bit, so either one
        // rereads the view model.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null view model the defaults stay: the close button gets a null click
            // listener, and the dot indicator is set with false.
            if (viewModel != null) {
                // read viewModel.dotsVisible
                viewModelDotsVisible = viewModel.getDotsVisible();
                // read viewModel.onCloseClicked
                viewModelOnCloseClicked = viewModel.getOnCloseClicked();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.closeButton.setOnClickListener(viewModelOnCloseClicked);
            ViewVisibilityUtils.setViewVisible(this.dotIndicator, viewModelDotsVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 56 leaves variableSet false.
        if (56 == variableId) {
            setViewModel((AnnouncementsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
