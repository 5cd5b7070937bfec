/*
 * Binds the single sign-on screen to its view model. The list gets a vertical layout manager once,
 * and on each rebind with a view model it gets a new adapter built from the view model's login
 * method items. One dirty bit serves both a new view model and a full rebind. The list is not
 * observed, so items added to the view model later appear only after setViewModel or invalidateAll
 * triggers another pass.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter;
import com.pelratra.android.login.sso.SSOLoginMethodItem;
import com.pelratra.android.login.sso.SSOViewModel;
import java.util.ArrayList;

/**
 * Holds the single sign-on screen: its list shows the view model's login methods.
 */
public class SsoFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The list has no binding expression of its own, so it is found by its id and placed at
        // index 1 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.R.id.ssoLoginMethods, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final RecyclerView ssoLoginMethods;
    @Nullable
    private SSOViewModel mViewModel;
    /**
     * Dirty bits: full rebind 0x1L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SsoFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root FrameLayout at 0 and the list at 1, per sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SsoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ssoLoginMethods = (RecyclerView) bindings[1];
        // Set once here, because executeBindings only replaces the adapter and a RecyclerView
        // needs a layout manager to lay out its items.
        this.ssoLoginMethods.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Only the viewModel id is accepted; any other id returns false.
        if (com.pelratra.android.BR.viewModel == variableId) {
            setViewModel((SSOViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SSOViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Shares bit 0x1 with invalidateAll, so a new view model and a full rebind take the
            // same path.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public SSOViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SsoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.pelratra.android.R.layout.sso_fragment, root, attachToRoot);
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
        // A null view model leaves the previous adapter in place. When a view model is set,
        // getItems must not return null, since the ArrayList copy constructor throws on null.
        if ((dirtyFlags & 0x1L) != 0 && mViewModel != null) {
            // The adapter gets its own copy of the items, so changes to the view model's list
            // after this point do not reach it. Each pass builds a fresh adapter.
            ssoLoginMethods.setAdapter(new DefaultMutableAnyAdapter<SSOLoginMethodItem>(new ArrayList<>(mViewModel.getItems()), null));
        }
    }
}
