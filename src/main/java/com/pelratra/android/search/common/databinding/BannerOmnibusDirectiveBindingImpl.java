/*
 * Concrete binding for banner_omnibus_directive that applies an OmnibusBanner's visibility and
 * click listeners to the views. The constructor maps the inflated views into an array, keeps the
 * root ConstraintLayout, and calls invalidateAll. setViewModel or setVariable sets a dirty bit and
 * requests a rebind; executeBindings later takes and clears the bits and applies the model's
 * values. mDirtyFlags is the shared state, guarded by synchronized(this): bit 0x1 marks a new view
 * model and bit 0x2 marks a full invalidation.
 */
package com.pelratra.android.search.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.search.common.BindingVariables;
import com.pelratra.android.search.common.CommonResourceIds;

public class BannerOmnibusDirectiveBindingImpl extends BannerOmnibusDirectiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(CommonResourceIds.CommonViewIds.kayakIcon, 2);
        sViewsWithIds.put(CommonResourceIds.CommonViewIds.title, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BannerOmnibusDirectiveBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each view the casts below read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BannerOmnibusDirectiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.closeBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Setting the 0x2 bit makes the first executeBindings apply values even before any view
        // model is set. The listeners are then null and false is passed for visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the
                // full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing. A
        // non-null value that is not an OmnibusBanner throws ClassCastException in the cast.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.pelratra.android.search.common.omnibus.OmnibusBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.search.common.omnibus.OmnibusBanner viewModel) {
        // The field is written before the dirty bit and the rebind request, so the bindings pass
        // that follows reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with a local field count of 0, so no observed field can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock. A setViewModel that races with this pass
        // therefore leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.search.common.omnibus.OmnibusBanner viewModel = mViewModel;
        boolean viewModelIsVisible = false;
        android.view.View.OnClickListener viewModelDismissBannerClickListener = null;
        android.view.View.OnClickListener viewModelOpenBrowserClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model keeps the defaults: both listeners null and visibility false.
                if (viewModel != null) {
                    // read viewModel.isVisible
                    viewModelIsVisible = viewModel.isVisible();
                    // read viewModel.getDismissBannerClickListener()
                    viewModelDismissBannerClickListener = viewModel.getDismissBannerClickListener();
                    // read viewModel.getOpenBrowserClickListener()
                    viewModelOpenBrowserClickListener = viewModel.getOpenBrowserClickListener();
                }
        }
        // Same mask as above: either a new model or a full invalidation reapplies all three
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

            this.closeBtn.setOnClickListener(viewModelDismissBannerClickListener);
            this.rootLayout.setOnClickListener(viewModelOpenBrowserClickListener);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.rootLayout, viewModelIsVisible);
        }
    }
    /**
     * Starts as all ones, so the binding counts as pending until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
