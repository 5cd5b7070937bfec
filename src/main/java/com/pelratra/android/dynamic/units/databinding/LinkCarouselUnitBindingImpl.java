/*
 * Binds a bubbles carousel view model to a unit that has a title, label, description, link text
 * and a paged carousel of items with a bubble indicator. setViewModel and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * object lock. On a full invalidation it wires the pager, bubbles and link listener, and on any
 * change it copies texts, visibilities and items. A link click goes through an
 * IndexedClickListener that has this binding as its callback and ends in the view model's
 * onLinkClick.
 */
package com.pelratra.android.dynamic.units.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.IndexedClickListener;

import com.pelratra.android.dynamic.units.BR;
import com.pelratra.android.dynamic.units.R;

/**
 * Implements the click callback so the link's listener can call back into this binding, which
 * reads the current view model only at click time.
 */
public class LinkCarouselUnitBindingImpl extends UnitBubblesCarouselBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 and 8 hold the header and the link barrier, placed by id. The root and the six bound
     * views take the remaining slots 0 to 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.linkBarrier, 8);
    }

    @NonNull
    private final View.OnClickListener mCallback19;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The constructor's
     * invalidateAll replaces this all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    public LinkCarouselUnitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root, the six bound views, the header and the barrier.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LinkCarouselUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must follow the parent constructor's parameter order. The root
        // layout is index 0, and the header and barrier are indices 7 and 8 from sViewsWithIds.
        super(bindingComponent, root, 0
                , (com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView) bindings[6]
                , (androidx.viewpager.widget.ViewPager) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (androidx.constraintlayout.widget.Barrier) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        // Tags are cleared only on the views this binding writes to; the header and barrier are
        // not touched here.
        this.bubbles.setTag(null);
        this.carouselItems.setTag(null);
        this.description.setTag(null);
        this.dynamicUnit.setTag(null);
        this.label.setTag(null);
        this.link.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings, which sees flag 0x2, can
        // attach it to the link.
        mCallback19 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value defaults to null or false, which is what the views receive when the view
        // model is null.
        String linkTextViewModelText = null;
        boolean viewModelLabelVisible = false;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelTitle = null;
        java.util.List<com.pelratra.android.lorrazo.viewmodels.CarouselItemData> viewModelItems = null;
        boolean viewModelTitleVisible = false;
        boolean viewModelDescriptionVisible = false;
        java.lang.String viewModelLabel = null;
        boolean viewModelUnitVisible = false;
        boolean viewModelLinkVisible = false;
        com.pelratra.android.lorrazo.viewmodels.BubblesCarouselUnitViewModel viewModel = mViewModel;

        // Runs for either bit, so both a new view model and a full invalidation reread every
        // property.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.linkText
                    linkTextViewModelText = viewModel.getLinkText();
                    // read viewModel.labelVisible
                    viewModelLabelVisible = viewModel.getLabelVisible();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.descriptionVisible
                    viewModelDescriptionVisible = viewModel.getDescriptionVisible();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.linkVisible
                    viewModelLinkVisible = viewModel.getLinkVisible();
                }


                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }


                if (viewModel != null) {
                    // read viewModel.titleVisible
                    viewModelTitleVisible = viewModel.getTitleVisible();
                }


                if (viewModel != null) {
                    // read viewModel.unitVisible
                    viewModelUnitVisible = viewModel.getUnitVisible();
                }
        }
        // Only a full invalidation reaches this block. After setViewModel alone dirtyFlags is 0x1,
        // and 0x1 & 0x2 is 0, so the pager, bubbles and click listener are wired once rather than
        // on every model change.
        if ((dirtyFlags & 0x2L) != 0) {

            com.pelratra.android.appbase.ui.component.BubblesPagerBindings.attachBubblesPager(this.bubbles, this.carouselItems);
            // Binds the pager's page-selected action with a null action and false.
            com.pelratra.android.core.ui.tooling.widget.viewpager.ViewPagerHelper.bindPageSelectedAction(this.carouselItems, null, (java.lang.Boolean)false);
            this.link.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The whole unit's visibility comes from unitVisible, separately from the per-view
            // visibility flags set below.
            com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.ViewPagerAnyBinder.bindAdapterItems(this.carouselItems, viewModelItems);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelDescription);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.description, viewModelDescriptionVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dynamicUnit, viewModelUnitVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.label, viewModelLabelVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, linkTextViewModelText);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.link, viewModelLinkVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.title, viewModelTitleVisible);
        }
    }

    /**
     * sourceId is not checked, since index 1 is the only listener this binding creates. A click
     * while no view model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.pelratra.android.lorrazo.viewmodels.BubblesCarouselUnitViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onLinkClick();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, which is harmless since 0x2 alone rereads
                // every property and also rewires the listeners.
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
        // Only viewModel is recognized and other ids return false; a non-null object of another
        // type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.lorrazo.viewmodels.BubblesCarouselUnitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.lorrazo.viewmodels.BubblesCarouselUnitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to take and clear the flags, so a
            // model set during a rebind keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // This method does not add bit 0x2, so unless a full invalidation is pending, the rebind
        // runs only the property block and leaves the listeners as they are.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, matching the local field
        // count of 0 passed to the parent.
        return false;
    }

}
