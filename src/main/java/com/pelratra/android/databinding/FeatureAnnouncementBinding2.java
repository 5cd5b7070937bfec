/*
 * Binds the feature announcement layout to an AnnouncementsViewModel. The view model's close
 * handler goes onto closeButton, and its dots flag sets the visibility of dotIndicator. No
 * observable fields are registered, so view model values are read only after setViewModel or
 * invalidateAll sets bits in mDirtyFlags. Bit 1 stands for the view model and bit 2 for a full
 * pass. executeBindings takes and clears those bits under the object lock and applies both values
 * together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.featureannouncement.AnnouncementsViewModel;

public class FeatureAnnouncementBinding2 extends FeatureAnnouncementBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    public FeatureAnnouncementBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots; slots 3 and 4 come from the title and featuresList ids in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeatureAnnouncementBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0, (View) bindings[1], (TabLayout) bindings[2], (ViewPager2) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.closeButton.setTag(null);
        this.dotIndicator.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(AnnouncementsViewModel viewModel) {
        // There is no updateRegistration here. Later changes inside the view model cause no rebind
        // until setViewModel or invalidateAll runs again.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (56 != variableId) {
            return false;
        }
        setViewModel((AnnouncementsViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeType) {
        // Always false, because nothing is registered in a field slot.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean dotsVisible;
        long dirtyFlags;
        // Take and clear the pending bits in one locked step.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AnnouncementsViewModel viewModel = this.mViewModel;
        View.OnClickListener onCloseClicked = null;
        // Mask 3 is bit 1 or bit 2. With a null view model, dotsVisible falls back to false and
        // onCloseClicked stays null.
        if ((3 & dirtyFlags) != 0) {
            if (viewModel != null) {
                dotsVisible = viewModel.getDotsVisible();
            } else {
                dotsVisible = false;
            }
            if (viewModel != null) {
                onCloseClicked = viewModel.getOnCloseClicked();
            }
        } else {
            dotsVisible = false;
        }
        if ((dirtyFlags & 3) != 0) {
            this.closeButton.setOnClickListener(onCloseClicked);
            ViewVisibilityUtils.setViewVisible(this.dotIndicator, dotsVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone satisfies mask 3 in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // title and featuresList are handed to the base class by slot only; this class never
        // updates them.
        sparseIntArray.put(AppResources.ViewIds.title, 3);
        sViewsWithIds.put(AppResources.ViewIds.featuresList, 4);
    }
}
