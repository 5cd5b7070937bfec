/*
 * Copies an ImagePanelUnitViewModel into the image panel views: five text views each get text and
 * a visibility, the root, the header and one extra view get visibilities, and the image view is
 * loaded from a static URL, a resizable URL and a placeholder resource. Changes set bits in
 * mDirtyFlags under the instance lock, and requestRebind later runs executeBindings, which takes
 * the bits, reads every model property once and applies them together. No model field is observed,
 * so changes made inside the model reach the views only after setViewModel or invalidateAll runs
 * again.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.R;

public class UnitImagePanelBindingImpl extends UnitImagePanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image CardView has no binding expression, so it is located by its id and stored at
        // slot 9; every other view is found by its tag.
        sViewsWithIds.put(R.id.image, 9);
    }
    // views
    @NonNull
    private final android.view.View mboundView6;

    public UnitImagePanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 root, 1 header, 2 label, 3 section title, 4 section subtitle, 5 image view,
        // 6 the view tied to isGradientVisible, 7 card title, 8 card description, 9 image card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UnitImagePanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.cardDescription.setTag(null);
        this.cardTitle.setTag(null);
        this.dynamicUnit.setTag(null);
        this.header.setTag(null);
        this.imageView.setTag(null);
        this.label.setTag(null);
        // This view has no public field; it is kept privately because its visibility is bound to
        // isGradientVisible.
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.sectionSubtitle.setTag(null);
        this.sectionTitle.setTag(null);
        // Stores this binding on the root view so a later lookup or bind on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own passes the 0x3 test in executeBindings, so the next pass
                // redraws every view from the current model.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and the value is not stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.ImagePanelUnitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.ImagePanelUnitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Here 0x1 does the same work as 0x2 from invalidateAll, because executeBindings tests
            // only 0x3, so either bit causes a full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change during this pass sets new bits
            // and triggers another pass rather than being dropped.
            mDirtyFlags = 0;
        }
        int viewModelPlaceHolderResource = 0;
        boolean viewModelCardDescriptionVisible = false;
        boolean viewModelCardTitleVisible = false;
        boolean viewModelTitleVisible = false;
        java.lang.String viewModelResizableImageUrl = null;
        boolean viewModelUnitVisible = false;
        java.lang.String viewModelCardTitle = null;
        boolean viewModelDescriptionVisible = false;
        java.lang.String viewModelLabel = null;
        boolean viewModelLabelVisible = false;
        boolean viewModelIsGradientVisible = false;
        // Read once, so a concurrent setViewModel cannot split one pass across two models.
        com.pelratra.android.lorrazo.viewmodels.ImagePanelUnitViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription = null;
        java.lang.CharSequence viewModelCardDescription = null;
        java.lang.String viewModelStaticImageUrl = null;
        boolean viewModelHeaderVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every view gets the defaults: null texts and URLs, false for
                // each visibility and placeholder resource 0.
                if (viewModel != null) {
                    // read viewModel.placeHolderResource
                    viewModelPlaceHolderResource = viewModel.getPlaceHolderResource();
                    // read viewModel.cardDescriptionVisible
                    viewModelCardDescriptionVisible = viewModel.getCardDescriptionVisible();
                    // read viewModel.cardTitleVisible
                    viewModelCardTitleVisible = viewModel.getCardTitleVisible();
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                    // read viewModel.resizableImageUrl
                    viewModelResizableImageUrl = viewModel.getResizableImageUrl();
                    // read viewModel.unitVisible
                    viewModelUnitVisible = viewModel.getUnitVisible();
                    // read viewModel.cardTitle
                    viewModelCardTitle = viewModel.getCardTitle();
                    // read viewModel.descriptionVisible
                    viewModelDescriptionVisible = viewModel.getDescriptionVisible();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.labelVisible
                    viewModelLabelVisible = viewModel.getLabelVisible();
                    // read viewModel.isGradientVisible
                    viewModelIsGradientVisible = viewModel.isGradientVisible();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.cardDescription
                    viewModelCardDescription = viewModel.getCardDescription();
                    // read viewModel.staticImageUrl
                    viewModelStaticImageUrl = viewModel.getStaticImageUrl();
                    // read viewModel.headerVisible
                    viewModelHeaderVisible = viewModel.getHeaderVisible();
                }
        }
        // Example: after setViewModel the flags are 0x1, 0x1 & 0x3 is 1, so this block runs; once
        // it finishes the flags are 0 and hasPendingBindings returns false.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardDescription, viewModelCardDescription);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.cardDescription, viewModelCardDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTitle, viewModelCardTitle);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.cardTitle, viewModelCardTitleVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dynamicUnit, viewModelUnitVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.header, viewModelHeaderVisible);
            // Passes null for the seven trailing options; how the static URL, the resizable URL
            // and the placeholder are chosen between is decided inside ImageBindings.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.imageView, viewModelStaticImageUrl, viewModelResizableImageUrl, viewModelPlaceHolderResource, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.label, viewModelLabelVisible);
            // The extra view is shown or hidden on its own flag, independently of whether an image
            // URL is present.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView6, viewModelIsGradientVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionSubtitle, viewModelDescription);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.sectionSubtitle, viewModelDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, viewModelTitle);
            // Text and visibility come from separate properties, so a title with text can still be
            // hidden and a visible title can have null text.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.sectionTitle, viewModelTitleVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
