/*
 * Binds an ExploreDiscoveryCardItem to a card. The item's image URL and error resource go to the
 * ImageView, its title goes to the TextView, and a click on the root LinearLayout is forwarded to
 * the item's onItemClicked. Dirty bit 0x1 marks a new item and 0x2 a full invalidate, and either
 * one triggers a single pass in executeBindings because no field is observed. The click goes
 * through a reusable ExploreCardClickListener that is pointed at the current item on each bind.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.frontdoor.explore.ExploreDiscoveryCardItem;

public class ExploreCardBinding extends ExploreCardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The listener is created lazily and reused across rebinds, so binding a new item does not
     * allocate a new one.
     */
    private ExploreCardClickListener mViewModelOnItemClickedAndroidViewViewOnClickListener;

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    private final android.widget.TextView mboundView2;

    public ExploreCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root, 1 the card image passed to the base class, and 2
        // the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExploreCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.exploreCardImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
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

    // 56 is the binding id of the viewModel variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((ExploreDiscoveryCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExploreDiscoveryCardItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitle = null;
        com.pelratra.android.frontdoor.explore.ExploreDiscoveryCardItem viewModel = mViewModel;
        int viewModelErrorImageRes = 0;
        ExploreCardClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the URL and title stay null, the error resource stays 0 and the
                // listener stays null, so the next block clears the text and the click handler.
                if (viewModel != null) {

                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.errorImageRes
                    viewModelErrorImageRes = viewModel.getErrorImageRes();

                    if (mViewModelOnItemClickedAndroidViewViewOnClickListener == null) {
                        mViewModelOnItemClickedAndroidViewViewOnClickListener = new ExploreCardClickListener();
                    }
                    // The item here is non-null, so setValue returns the shared listener itself
                    // rather than null.
                    viewModelOnItemClickedAndroidViewViewOnClickListener = mViewModelOnItemClickedAndroidViewViewOnClickListener.setValue(viewModel);
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the URL and error resource are supplied, and every other image option is passed
            // as null.
            ImageBindings.setImageUrl(this.exploreCardImage, viewModelImageUrl, null, viewModelErrorImageRes, null, null, null, null, null, null, null);
            // A null listener, which comes from a null item, removes the click handler.
            this.mboundView0.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
    }
    // Listeners
    public static class ExploreCardClickListener implements android.view.View.OnClickListener{
        /**
         * The item that the next click is forwarded to, replaced on every bind.
         */
        private ExploreDiscoveryCardItem value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0); 
        }

        public ExploreCardClickListener setValue(ExploreDiscoveryCardItem value) {
            this.value = value;
            // Returning null for a null item lets the result go straight into setOnClickListener
            // to remove the handler.
            return value == null ? null : this;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
      flag mapping end*/
}
