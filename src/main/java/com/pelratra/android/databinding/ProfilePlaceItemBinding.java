/*
 * Binds a PlaceItem to a profile place item layout: a clickable ConstraintLayout, a place icon
 * loaded from a URL, a title and a display-name text. setViewModel stores the item, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears the bits
 * under the lock and, if either bit was set, reads every value from the item and its Place and
 * pushes all of them to the views. No LiveData or observable field is registered, so a change
 * inside the item reaches the views only when setViewModel or invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfilePlaceItemBinding extends ProfilePlaceItemBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have ids but no binding expressions. mapBindings stores them at slots 5
        // and 6, which is why the bindings array has 7 entries.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.placeIconContainer, 5);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.arrow, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Created on first use and reused on later rebinds; only the item inside it is replaced,
     * through setValue.
     */
    @Nullable
    private com.pelratra.android.databinding.ProfilePlaceItemBinding.PlaceClickListener mViewModelOnClickAndroidViewViewOnClickListener;

    public ProfilePlaceItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfilePlaceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slots 6 and 5 are the id-only views,
        // and slots 2 and 3 are the other views handed to the superclass.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.placeIcon.setTag(null);
        this.placeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for every binding, and executeBindings tests the mask 0x3, so
                // either bit triggers a full refresh.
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
        if (56 == variableId) {
            setViewModel((com.pelratra.android.profile.places.PlaceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.places.PlaceItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to, and returning false requests no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTitleVisibility = false;
        int viewModelErrorIconId = 0;
        com.pelratra.android.databinding.ProfilePlaceItemBinding.PlaceClickListener viewModelOnClickAndroidViewViewOnClickListenerMViewModel = null;
        java.lang.String viewModelPlaceRealDisplayName = null;
        com.pelratra.android.profile.places.PlaceItem viewModel = mViewModel;
        com.pelratra.android.appbase.user.model.Place viewModelPlace = null;
        java.lang.String viewModelPlaceName = null;
        java.lang.String viewModelImageUrl = null;

        // Any set bit rebinds all the views at once, because there are no separate groups here.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default: the texts are set to null, the
                // title flag is false, the error icon id is 0 and the click listener is removed.
                if (viewModel != null) {
                    // read viewModel.place
                    viewModelPlace = viewModel.getPlace();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.titleVisibility
                    viewModelTitleVisibility = viewModel.getTitleVisibility();
                    // read viewModel.errorIconId
                    viewModelErrorIconId = viewModel.getErrorIconId();
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListenerMViewModel = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new com.pelratra.android.databinding.ProfilePlaceItemBinding.PlaceClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }


                // A null Place leaves both names null, so the title and the display-name text are
                // set to null.
                if (viewModelPlace != null) {
                    // read viewModel.place.realDisplayName
                    viewModelPlaceRealDisplayName = viewModelPlace.getRealDisplayName();
                    // read viewModel.place.name
                    viewModelPlaceName = viewModelPlace.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListenerMViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPlaceRealDisplayName);
            // The icon is loaded from the item's image URL, and the item's error icon id is passed
            // as two of the adapter's arguments.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.placeIcon, viewModelImageUrl, null, viewModelErrorIconId, null, viewModelErrorIconId, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.placeTitle, viewModelPlaceName);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.placeTitle, viewModelTitleVisibility);
        }
    }
    // Forwards clicks to the bound place item
    public static class PlaceClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.places.PlaceItem value;
        @Override
        public void onClick(android.view.View view) {
            // Delegates to the stored item and passes the clicked view along.
            this.value.onClick(view); 
        }
        public com.pelratra.android.databinding.ProfilePlaceItemBinding.PlaceClickListener setValue(com.pelratra.android.profile.places.PlaceItem value) {
            this.value = value;
            // A null item yields null instead of this listener, so a caller never receives a
            // listener that would call onClick on a null item.
            return value == null ? null:this;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
