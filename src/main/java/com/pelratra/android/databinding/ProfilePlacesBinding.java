/*
 * Binds the profile places screen's views to a PlacesViewModel. Six LiveData values from the view
 * model drive the visibility of the list, empty-state and loading views, plus the empty-state
 * image and its vertical bias. The description text, adapter and add-places click handler are
 * applied directly. setViewModel, invalidateAll and each observed LiveData set bits in a shared
 * dirty mask and request a rebind; executeBindings then reads and clears the mask and refreshes
 * only the views whose bits are set. Each refresh re-registers the LiveData observers, so a new
 * view model changes which LiveData objects are watched.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter;
import com.pelratra.android.profile.places.PlaceItem;
import com.pelratra.android.profile.places.PlacesViewModel;

/**
 * Dirty bits in mDirtyFlags: 0x1 places list visible, 0x2 empty-state image, 0x4 empty-state image
 * visible, 0x8 image vertical bias, 0x10 empty-state view visible, 0x20 loading view visible, 0x40
 * view model replaced, 0x80 full invalidation. The mask starts at -1, with every bit dirty, until
 * the constructor's invalidateAll replaces it.
 */
public class ProfilePlacesBinding extends PlacesBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LoadingLayout mboundView7;
    // variables
    @Nullable
    private AddPlacesClickListener mViewModelAddPlacesButtonClickAndroidViewViewOnClickListener;
    // control the flush flags
    private long mDirtyFlags = -1L;
    /**
     * Called with the local field id that updateLiveDataRegistration gave a LiveData, when that
     * LiveData emits. Ids 0 to 5 map in order to the six view-model LiveData fields; an unknown id
     * returns false, so no rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlacesListVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyStateImage((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyStateImageVisible((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyStateImageVerticalBias((MutableLiveData<Float>) object, fieldId);
            case 4 :
                return onChangeViewModelEmptyStateViewVisible((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingViewVisible((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers sets one dirty bit and returns true only when the change arrives with
     * field id 0; any other field id is ignored. Setting the bit under the lock keeps it from
     * being lost while executeBindings copies and clears the mask.
     */
    private boolean onChangeViewModelPlacesListVisible(MutableLiveData<Boolean> ViewModelPlacesListVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateImage(MutableLiveData<Integer> ViewModelEmptyStateImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateImageVisible(MutableLiveData<Boolean> ViewModelEmptyStateImageVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateImageVerticalBias(MutableLiveData<Float> ViewModelEmptyStateImageVerticalBias, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelEmptyStateViewVisible(MutableLiveData<Boolean> ViewModelEmptyStateViewVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisible(MutableLiveData<Boolean> ViewModelLoadingViewVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * mapBindings scans the inflated root into an eight-slot array, indices 0 to 7, which the
     * private constructor unpacks by index.
     */
    public ProfilePlacesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to the base class is the number of local observable field slots, matching ids 0
     * to 5 in onFieldChange and updateLiveDataRegistration.
     */
    private ProfilePlacesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (Button) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the tags on the bound views once mapBindings has used them to locate each view.
        this.addPlacesButton.setTag(null);
        this.description.setTag(null);
        this.emptyStateTitle.setTag(null);
        this.ivEmptyState.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (LoadingLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.placesList.setTag(null);
        this.tvPageDescription.setTag(null);
        setRootTag(root);
        // Schedules a first full binding pass, so every view is populated before any LiveData
        // emits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x80 is part of every mask in executeBindings, so
                // this one bit makes every view group refresh; for example, 0x80 & 0xc2 is
                // nonzero, so the empty-state image is reapplied.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including 0x80 from invalidateAll, means a refresh is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 56, the same id notified by setViewModel, is accepted. Any other id returns
     * false so the caller can tell it was not handled. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 56 :
                setViewModel((PlacesViewModel) variable);
                break;
            default:
               variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x40, which is in every mask, so the next pass re-reads all getters and moves all
     * six LiveData observers to the new instance. With a null view model, every read stays null
     * and those nulls are passed to the view setters.
     */
    @Override
    public void setViewModel(@Nullable PlacesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step. A change that arrives while views are
        // being updated then sets a fresh bit and is handled by a later pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingViewVisibleGetValue = null;
        java.lang.Float viewModelEmptyStateImageVerticalBiasGetValue = null;
        java.lang.String viewModelDescriptionText = null;
        java.lang.Integer viewModelEmptyStateImageGetValue = null;
        java.lang.Boolean viewModelEmptyStateViewVisibleGetValue = null;
        DefaultMutableAnyAdapter<PlaceItem> viewModelPlacesAdapter = null;
        PlacesViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelPlacesListVisibleGetValue = null;
        java.lang.Boolean viewModelEmptyStateImageVisibleGetValue = null;
        AddPlacesClickListener viewModelAddPlacesButtonClickAndroidViewViewOnClickListener = null;
        LiveData<Boolean> viewModelPlacesListVisible = null;
        LiveData<Integer> viewModelEmptyStateImage = null;
        LiveData<Boolean> viewModelEmptyStateImageVisible = null;
        LiveData<Float> viewModelEmptyStateImageVerticalBias = null;
        LiveData<Boolean> viewModelEmptyStateViewVisible = null;
        LiveData<Boolean> viewModelLoadingViewVisible = null;

        // 0xff covers all eight bits. For example, after the empty-state image emits, dirtyFlags
        // is 0x2, so only the 0xc2 block below reads a value and only ivEmptyState is updated.
        if ((dirtyFlags & 0xffL) != 0) {

                // Description text, adapter and click listener are not LiveData, so they are
                // re-read only when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0xc0L) != 0) {
                        // read viewModel != null
                        if (viewModel != null) {
                            // reuse the cached click listener, creating it on first use
                            if ((mViewModelAddPlacesButtonClickAndroidViewViewOnClickListener) == (null)) {

                                mViewModelAddPlacesButtonClickAndroidViewViewOnClickListener = new AddPlacesClickListener();
                            }

                            // Reuses one cached listener instance and points it at the current
                            // view model.
                            viewModelAddPlacesButtonClickAndroidViewViewOnClickListener = mViewModelAddPlacesButtonClickAndroidViewViewOnClickListener.setValue(viewModel);
                            // read viewModel.descriptionText
                            viewModelDescriptionText = viewModel.getDescriptionText();
                            // read viewModel.placesAdapter
                            viewModelPlacesAdapter = viewModel.getPlacesAdapter();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.placesListVisible
                            viewModelPlacesListVisible = viewModel.getPlacesListVisible();
                        }
                        // Runs even when the view model or its LiveData is null. Registering null
                        // drops the observer on the previous LiveData, so a replaced view model no
                        // longer marks this binding dirty.
                        updateLiveDataRegistration(0, viewModelPlacesListVisible);


                        // A LiveData with no value yet yields null here, and that null is passed
                        // on unchanged to the view setter.
                        if (viewModelPlacesListVisible != null) {
                            // read viewModel.placesListVisible.getValue()
                            viewModelPlacesListVisibleGetValue = viewModelPlacesListVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyStateImage
                            viewModelEmptyStateImage = viewModel.getEmptyStateImage();
                        }
                        updateLiveDataRegistration(1, viewModelEmptyStateImage);


                        if (viewModelEmptyStateImage != null) {
                            // read viewModel.emptyStateImage.getValue()
                            viewModelEmptyStateImageGetValue = viewModelEmptyStateImage.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyStateImageVisible
                            viewModelEmptyStateImageVisible = viewModel.getEmptyStateImageVisible();
                        }
                        updateLiveDataRegistration(2, viewModelEmptyStateImageVisible);


                        if (viewModelEmptyStateImageVisible != null) {
                            // read viewModel.emptyStateImageVisible.getValue()
                            viewModelEmptyStateImageVisibleGetValue = viewModelEmptyStateImageVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyStateImageVerticalBias
                            viewModelEmptyStateImageVerticalBias = viewModel.getEmptyStateImageVerticalBias();
                        }
                        updateLiveDataRegistration(3, viewModelEmptyStateImageVerticalBias);


                        if (viewModelEmptyStateImageVerticalBias != null) {
                            // read viewModel.emptyStateImageVerticalBias.getValue()
                            viewModelEmptyStateImageVerticalBiasGetValue = viewModelEmptyStateImageVerticalBias.getValue();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyStateViewVisible
                            viewModelEmptyStateViewVisible = viewModel.getEmptyStateViewVisible();
                        }
                        updateLiveDataRegistration(4, viewModelEmptyStateViewVisible);


                        if (viewModelEmptyStateViewVisible != null) {
                            // read viewModel.emptyStateViewVisible.getValue()
                            viewModelEmptyStateViewVisibleGetValue = viewModelEmptyStateViewVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadingViewVisible
                            viewModelLoadingViewVisible = viewModel.getLoadingViewVisible();
                        }
                        updateLiveDataRegistration(5, viewModelLoadingViewVisible);


                        if (viewModelLoadingViewVisible != null) {
                            // read viewModel.loadingViewVisible.getValue()
                            viewModelLoadingViewVisibleGetValue = viewModelLoadingViewVisible.getValue();
                        }
                }
        }
        // Applied under the same 0xc0 mask as the reads above, so these setters always receive
        // values read in this pass. If the view model is null, the listener, text and adapter are
        // all null.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.addPlacesButton.setOnClickListener(viewModelAddPlacesButtonClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.description, viewModelDescriptionText);
            RecyclerViewBindings.setRecyclerViewAdapter(this.placesList, viewModelPlacesAdapter);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // One flag, the empty-state view visibility, goes to the button, description and title
            // alike. The image has its own visibility flag at 0xc4.
            ViewVisibilityUtils.setViewVisible(this.addPlacesButton, viewModelEmptyStateViewVisibleGetValue);
            ViewVisibilityUtils.setViewVisible(this.description, viewModelEmptyStateViewVisibleGetValue);
            ViewVisibilityUtils.setViewVisible(this.emptyStateTitle, viewModelEmptyStateViewVisibleGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ImageBindings.setAndroidImageSource(this.ivEmptyState, viewModelEmptyStateImageGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The vertical bias has its own bit, so a bias change alone does not call
            // setAndroidImageSource again.
            ViewVisibilityUtils.setConstraintVerticalBias(this.ivEmptyState, viewModelEmptyStateImageVerticalBiasGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.ivEmptyState, viewModelEmptyStateImageVisibleGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The loading overlay is the only view bound to loadingViewVisible.
            ViewVisibilityUtils.setViewVisible(this.mboundView7, viewModelLoadingViewVisibleGetValue);
        }
        // The places list and the page description receive the same visibility value.
        if ((dirtyFlags & 0xc1L) != 0) {

            ViewVisibilityUtils.setViewVisible(this.placesList, viewModelPlacesListVisibleGetValue);
            ViewVisibilityUtils.setViewVisible(this.tvPageDescription, viewModelPlacesListVisibleGetValue);
        }
    }
    /**
     * Forwards button clicks to the view model's addPlacesButtonClick. One instance is cached per
     * binding and retargeted whenever the view model changes.
     */
    public static class AddPlacesClickListener implements View.OnClickListener{
        private PlacesViewModel value;
        public AddPlacesClickListener setValue(PlacesViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller can pass the result straight to
            // setOnClickListener and remove the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Expects setValue to have been called with a non-null view model before this listener
            // was attached to the button.
            this.value.addPlacesButtonClick(arg0); 
        }
    }
}
