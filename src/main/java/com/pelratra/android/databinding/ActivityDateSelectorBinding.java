/*
 * Gives the date selector activity typed access to four views located by their ids, plus a view
 * model variable. setViewModel stores the model, marks a dirty bit and requests a rebind.
 * executeBindings has no expressions to apply and only reads and clears the bits, so
 * hasPendingBindings turns false once the pass has run.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.dateselector.DateSelectorViewModel;

/**
 * Holds the date selector screen: its toolbar, the container the calendar fragment goes into, and
 * the pager with its tabs. The screen reads its view model from here; the layout binds no
 * expressions.
 */
public class ActivityDateSelectorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry no binding expressions, so mapBindings finds them by id. Each id maps
        // to the slot the private constructor reads, 1 to 4, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment, 2);
        sViewsWithIds.put(R.id.dateSelectorViewPager, 3);
        sViewsWithIds.put(R.id.datesSlidingTabs, 4);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FragmentContainerView fragment;
    @NonNull
    public final ViewPager dateSelectorViewPager;
    @NonNull
    public final TabLayout datesSlidingTabs;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DateSelectorViewModel mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDateSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityDateSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.fragment = (FragmentContainerView) bindings[2];
        this.dateSelectorViewPager = (ViewPager) bindings[3];
        this.datesSlidingTabs = (TabLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the id-mapped views are left as they are.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so a pass is pending right after construction.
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
        // Only BR.viewModel is accepted; other ids return false, and a value of another type fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((DateSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Notifying BR.viewModel lets callbacks registered on this binding see the change, even though
     * no view here depends on it.
     */
    public void setViewModel(@Nullable DateSelectorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DateSelectorViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the bits under the lock, so hasPendingBindings reports false after the
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DateSelectorViewModel viewModel = mViewModel;
    }
}
