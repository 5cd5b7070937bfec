/*
 * Shows an AlertViewModel's icon, title and message and colours them from the model. The colours
 * come from contentStyle and backgroundStyle, both called with the root view's Context; the
 * content colour goes to both texts and, on API 21 and above, tints the icon. setViewModel sets
 * dirty bit 0x1 and invalidateAll sets 0x2 under synchronized(this), and executeBindings takes and
 * clears the flags before reading the model once and writing every view. No fields are observed,
 * so model changes appear only after another setViewModel or invalidateAll.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.lorrazo.viewmodels.AlertViewModel;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UnitInfoBindingImpl extends UnitInfoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root container, kept so its background colour can be set.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UnitInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three child views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UnitInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.infoIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // First pass binds with whatever model is set, which may be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; executeBindings treats 0x1 and 0x2 alike.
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
        if (BR.viewModel == variableId) {
            // A value of the wrong type throws ClassCastException at the cast; unknown ids return
            // false.
            setViewModel((AlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AlertViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Returns false because no model field is tracked.
                return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during this pass schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelAlertTextMessage = null;
        int viewModelContentStyle = 0;
        java.lang.Integer viewModelActionIcon = null;
        java.lang.CharSequence viewModelTitle = null;
        int viewModelBackgroundStyleSafeUnbox = 0;
        java.lang.Integer viewModelBackgroundStyle = null;
        AlertViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the icon and texts stay null, the content colour 0 and the
                // background Integer null.
                if (viewModel != null) {
                    // read viewModel.actionIcon
                    viewModelActionIcon = viewModel.getActionIcon();
                    // read viewModel.alertTextMessage()
                    viewModelAlertTextMessage = viewModel.alertTextMessage();
                    // read viewModel.contentStyle(getRoot().getContext())
                    viewModelContentStyle = viewModel.contentStyle(getRoot().getContext());
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.backgroundStyle(getRoot().getContext())
                    viewModelBackgroundStyle = viewModel.backgroundStyle(getRoot().getContext());
                }

                // A null backgroundStyle becomes 0, which as a colour int is fully transparent,
                // instead of failing on unboxing.
                viewModelBackgroundStyleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackgroundStyle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindings.setAndroidImageSource(this.infoIcon, viewModelActionIcon);
            // contentStyle is used directly as a colour int for both text views, so it has to be a
            // resolved colour rather than a resource id.
            this.mboundView0.setBackgroundColor(viewModelBackgroundStyleSafeUnbox);
            this.message.setTextColor(viewModelContentStyle);
            TextViewBindingAdapter.setText(this.message, viewModelAlertTextMessage);
            this.title.setTextColor(viewModelContentStyle);
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            // Below API 21 the tint is skipped and the icon keeps its own colours.
            if(getBuildSdkInt() >= 21) {
                // image tinting needs API 21
                this.infoIcon.setImageTintList(Converters.convertColorToColorStateList(viewModelContentStyle));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
