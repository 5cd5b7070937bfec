/*
 * Binds a LoginButtonViewModel to a login button layout made of a container, a text, an icon and a
 * progress bar. setModel stores the model and marks it dirty, requestRebind schedules
 * executeBindings, and executeBindings reads every model value once and pushes it into the views.
 * That includes a reusable click listener that forwards clicks to the model. Setters and
 * invalidateAll set bits in mDirtyFlags under a lock on this, and executeBindings takes and clears
 * them. The model is not observed, so changes inside it appear only after setModel or
 * invalidateAll is called again.
 */
package com.pelratra.android.appbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.BindingVariableIds;

public class LoginButtonBindingImpl extends LoginButtonBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts and no views that have an id without a binding
        // expression, so both lookup tables are empty.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private ClickListener mModelOnLoginButtonClickedAndroidViewViewOnClickListener;

    public LoginButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the number of view slots mapBindings fills from the layout's binding
        // tags; the private constructor below casts each slot by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoginButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            );
        // Clearing the tags removes the binding markers mapBindings read, leaving the views' tags
        // free.
        this.cardContainer.setTag(null);
        this.loginType.setTag(null);
        this.loginTypeIcon.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, which executeBindings treats like a model change because it
                // tests both bits; this also replaces the all-ones initial value.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariableIds.model == variableId) {
            setModel((com.pelratra.android.appbase.ui.component.LoginButtonViewModel) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.appbase.ui.component.LoginButtonViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setter that runs during binding
            // marks work for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickListener modelOnLoginButtonClickedAndroidViewViewOnClickListener = null;
        java.lang.CharSequence modelGetLoginButtonTextGetRoot = null;
        java.lang.Integer modelIconTintResId = null;
        boolean modelEnabled = false;
        boolean modelVisible = false;
        boolean modelLoading = false;
        int modelIconRes = 0;
        boolean modelIconVisible = false;
        com.pelratra.android.appbase.ui.component.LoginButtonViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model every value keeps its default: no click listener, null text, and
            // setViewVisible receives false for the container, icon and progress bar.
            if (model != null) {
                // read model::onLoginButtonClicked
                ClickListener modelOnLoginButtonClickedAndroidViewViewOnClickListeners = mModelOnLoginButtonClickedAndroidViewViewOnClickListener;
                if (modelOnLoginButtonClickedAndroidViewViewOnClickListeners == null) {
                    // A single listener instance is created lazily and reused across rebinds;
                    // setValue swaps in the current model.
                    modelOnLoginButtonClickedAndroidViewViewOnClickListeners = new ClickListener();
                    mModelOnLoginButtonClickedAndroidViewViewOnClickListener = modelOnLoginButtonClickedAndroidViewViewOnClickListeners;
                }
                modelOnLoginButtonClickedAndroidViewViewOnClickListener = modelOnLoginButtonClickedAndroidViewViewOnClickListeners.setValue(model);
                // read model.getLoginButtonText(getRoot().getContext())
                modelGetLoginButtonTextGetRoot = model.getLoginButtonText(getRoot().getContext());
                // read model.iconTintResId
                modelIconTintResId = model.getIconTintResId();
                // read model.enabled
                modelEnabled = model.isEnabled();
                // read model.loading
                modelLoading = model.isLoading();
                // read model.iconResId
                modelIconRes = model.getIconResId();
                // read model.iconVisible
                modelIconVisible = model.isIconVisible();
                // read model.visible
                modelVisible = model.isVisible();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.cardContainer.setOnClickListener(modelOnLoginButtonClickedAndroidViewViewOnClickListener);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.cardContainer, modelVisible);
            this.cardContainer.setEnabled(modelEnabled);
            TextViewBindingAdapter.setText(this.loginType, modelGetLoginButtonTextGetRoot);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageTint(this.loginTypeIcon, modelIconTintResId);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageBindingSource(this.loginTypeIcon, modelIconRes);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.loginTypeIcon, modelIconVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.progress, modelLoading);
            // The icon's content description copies the button text, so accessibility services
            // read the same label as the visible text.
            if (getBuildSdkInt() >= 4) {
                this.loginTypeIcon.setContentDescription(modelGetLoginButtonTextGetRoot);
            }
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.appbase.ui.component.LoginButtonViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onLoginButtonClicked(view); 
        }

        /**
         * Returning null for a null model makes executeBindings clear the container's listener
         * instead of installing one that would call a null model.
         */
        public ClickListener setValue(com.pelratra.android.appbase.ui.component.LoginButtonViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
