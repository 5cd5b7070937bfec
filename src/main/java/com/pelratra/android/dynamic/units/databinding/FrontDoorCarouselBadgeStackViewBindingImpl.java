/*
 * Pushes text, background, text colour and visibility from a CarouselUnitItemViewModel into two
 * badges, and shows or hides the whole row. The shared state is mDirtyFlags, a bit set guarded by
 * synchronized(this): setViewModel sets 0x1, invalidateAll sets 0x2, and each then requests a
 * rebind. executeBindings later snapshots and clears the flags, reads the model once and writes
 * every attribute whenever either bit is set. No field observers are registered, so changes inside
 * the model appear only after another setViewModel or invalidateAll.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.lorrazo.viewmodels.CarouselUnitItemViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class FrontDoorCarouselBadgeStackViewBindingImpl extends FrontDoorCarouselBadgeStackViewBinding  {

    /**
     * Both null because the layout has no included layouts and no views kept only by id, so
     * mapBindings finds views by their binding tags alone.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root row, kept so executeBindings can toggle its visibility as a whole.
     */
    private final android.widget.LinearLayout mboundView0;

    public FrontDoorCarouselBadgeStackViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the root: index 0 is the row and indexes 1 and
        // 2 are the badges, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FrontDoorCarouselBadgeStackViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        // Tags are cleared once mapping is done, because they served only to locate the views.
        this.badge1.setTag(null);
        this.badge2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so a later bind() on the same view can find it.
        setRootTag(root);
        // Forces a first full pass even before any model is set, so the views start in the
        // null-model state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; a pending 0x1 is dropped, but executeBindings tests
                // 0x3, so either bit leads to the same full update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, and a value that is not a
        // CarouselUnitItemViewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((CarouselUnitItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CarouselUnitItemViewModel ViewModel) {
        // Stored before the flag is raised, so the next executeBindings reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules the
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                // Nothing is observed, so no field change can mark the binding dirty.
                return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // raises a new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFinalBadge2Visible = false;
        java.lang.Integer viewModelFinalBadge1TextColorId = null;
        int viewModelFinalBadge2BgResIdSafeUnbox = 0;
        boolean viewModelInvertShowBadgesOnCorner = false;
        java.lang.Integer viewModelFinalBadge2TextColorId = null;
        int viewModelFinalBadge1BgResIdSafeUnbox = 0;
        int viewModelFinalBadge2TextColorIdSafeUnbox = 0;
        int viewModelFinalBadge1TextColorIdSafeUnbox = 0;
        java.lang.String viewModelBadge1Text = null;
        java.lang.String viewModelBadge2Text = null;
        boolean viewModelFinalBadge1Visible = false;
        java.lang.Integer viewModelBadge1BgResId = null;
        // Read once into a local so the whole pass uses one model instance even if setViewModel
        // runs meanwhile.
        CarouselUnitItemViewModel viewModel = mViewModel;
        java.lang.Integer viewModelBadge2BgResId = null;
        boolean viewModelShowBadgesOnCorner = false;

        // Bit 0x1 (new model) and bit 0x2 (invalidate) both lead to reading every property.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all locals keep their defaults: null texts, false visibilities
                // and ids that unbox to 0; showBadgesOnCorner stays false, so the row ends up
                // visible.
                if (viewModel != null) {
                    // read viewModel.badge2Text
                    viewModelBadge2Text = viewModel.getBadge2Text();
                    // read viewModel.badge1TextColorId
                    viewModelFinalBadge1TextColorId = viewModel.getBadge1TextColorId();
                    // read viewModel.badge2BgResId
                    viewModelBadge2BgResId = viewModel.getBadge2BgResId();
                    // read viewModel.badge1Text
                    viewModelBadge1Text = viewModel.getBadge1Text();
                    // read viewModel.showBadgesOnCorner
                    viewModelShowBadgesOnCorner = viewModel.getShowBadgesOnCorner();
                    // read viewModel.badge2TextColorId
                    viewModelFinalBadge2TextColorId = viewModel.getBadge2TextColorId();
                    // read viewModel.badge1Visible
                    viewModelFinalBadge1Visible = viewModel.getBadge1Visible();
                    // read viewModel.badge2Visible
                    viewModelFinalBadge2Visible = viewModel.getBadge2Visible();
                    // read viewModel.badge1BgResId
                    viewModelBadge1BgResId = viewModel.getBadge1BgResId();
                }

                // safeUnbox turns a null Integer into 0, so a missing colour or background id
                // reaches the view helpers as 0 instead of throwing NullPointerException.
                viewModelFinalBadge1TextColorIdSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFinalBadge1TextColorId);
                viewModelFinalBadge2BgResIdSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadge2BgResId);
            // read !(viewModel.showBadgesOnCorner)
            viewModelInvertShowBadgesOnCorner = !viewModelShowBadgesOnCorner;
                viewModelFinalBadge2TextColorIdSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFinalBadge2TextColorId);
                viewModelFinalBadge1BgResIdSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadge1BgResId);
    }
        // Views are written in a separate pass after all reads; for example, badge1Visible true
        // and badge2Visible false shows badge1 and not badge2, yet both still receive their text,
        // background and colour.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.badge1, viewModelBadge1Text);
            ViewVisibilityUtils.setBackgroundResource(this.badge1, viewModelFinalBadge1BgResIdSafeUnbox);
            TextViewStyler.setTextColorId(this.badge1, viewModelFinalBadge1TextColorIdSafeUnbox);
            ViewVisibilityUtils.setViewVisible(this.badge1, viewModelFinalBadge1Visible);
            TextViewBindingAdapter.setText(this.badge2, viewModelBadge2Text);
            ViewVisibilityUtils.setBackgroundResource(this.badge2, viewModelFinalBadge2BgResIdSafeUnbox);
            TextViewStyler.setTextColorId(this.badge2, viewModelFinalBadge2TextColorIdSafeUnbox);
            ViewVisibilityUtils.setViewVisible(this.badge2, viewModelFinalBadge2Visible);
            // The row is shown only when badges are not placed on the corner; for example,
            // showBadgesOnCorner true gives false here and hides it.
            ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelInvertShowBadgesOnCorner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
