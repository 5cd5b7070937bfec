/*
 * Binds a ProfileMenuItem3 model to a clickable row with title and content texts; the root
 * layout's visibility and click handler come from the model. Setting the model marks bit 1 and
 * invalidateAll sets bit 2, and executeBindings rewrites all views when either is pending. Clicks
 * go through one reusable ModelClickListener, which forwards them to the model's onClicked with
 * the clicked view.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.ProfileMenuItem3;

public class ClickableTitleBinding extends BaseClickableTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created on the first bind that has a model, then reused; only the model it points at
     * changes.
     */
    private ModelClickListener mModelOnClickedAndroidViewViewOnClickListener;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    public ClickableTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        ModelClickListener modelClickListener;
        CharSequence contentText;
        CharSequence titleText;
        boolean visible;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProfileMenuItem3 profileMenuItem3 = this.mModel;
        // With no pending bits or a null model, the listener and both texts are null and visible
        // is false. So a null model clears the click handler and hides the root.
        if ((dirtyFlags & 3) == 0 || profileMenuItem3 == null) {
            modelClickListener = null;
            visible = false;
            contentText = null;
            titleText = null;
        } else {
            ModelClickListener listener = this.mModelOnClickedAndroidViewViewOnClickListener;
            if (listener == null) {
                listener = new ModelClickListener();
                this.mModelOnClickedAndroidViewViewOnClickListener = listener;
            }
            // Points the shared listener at the current model; the model is non-null on this
            // branch, so setValue returns the listener itself.
            modelClickListener = listener.setValue(profileMenuItem3);
            contentText = profileMenuItem3.getContent();
            titleText = profileMenuItem3.getTitle();
            visible = profileMenuItem3.isVisible();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.content, contentText);
            // The whole root layout is the click target, not the title or content view.
            this.mboundView0.setOnClickListener(modelClickListener);
            ViewVisibilityUtils.setViewVisible(this.mboundView0, visible);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 passes the mask-3 check, so the next executeBindings rewrites every view.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.pelratra.android.databinding.BaseClickableTitleBinding
    public void setModel(@Nullable ProfileMenuItem3 profileMenuItem3) {
        this.mModel = profileMenuItem3;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 != variableId) {
            return false;
        }
        setModel((ProfileMenuItem3) variable);
        return true;
    }

    private ClickableTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings filled 3 slots: slot 0 is the root layout, and slots 1 and 2 are the
        // FitTextViews handed to the base class.
        super(bindingComponent, root, 0, (FitTextView) bindings[2], (FitTextView) bindings[1]);
        // All bits set at first; invalidateAll below replaces this with 2.
        this.mDirtyFlags = -1L;
        this.content.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forwards a root click to the model's onClicked, passing the clicked view.
     */
    public static class ModelClickListener implements View.OnClickListener {
        private ProfileMenuItem3 value;

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            this.value.onClicked(arg0);
        }

        /**
         * Returns null for a null model, so the caller sets a null listener and the view has no
         * handler; otherwise it returns this for chaining.
         */
        public ModelClickListener setValue(ProfileMenuItem3 value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
}
