/*
 * Binds an ExploreDetailsHotelsViewModel to a hotels section: a title, a find-more button with its
 * click listener, a recycler list fed with adapter items and scroll listeners, and the visibility
 * of the root constraint layout. Changes arrive either through setViewModel or from the two
 * observed LiveData values, and each one ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and rewrites only the views whose inputs fall
 * under a set bit, so a new item list does not touch the texts.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel;
import com.pelratra.android.explore.details.ExplorePagerRecyclerView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExploreHotelsBinding extends ExploreMapBottomSheetHotelsBinding {
      private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
      /**
       * No view here is found by id except bed; every other view is located through its binding
       * tag.
       */
      private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
        static {
            // Puts R.id.bed at slot 4 so mapBindings can find that view by id; it reaches the
            // superclass as the ImageView argument.
            sViewsWithIds.put(com.pelratra.android.R.id.bed, 4);
          }
      // views
   @NonNull
         private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
                                          // dirty flag
      private  long mDirtyFlags = -1L;

    public ExploreHotelsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, indexes 0 to 4, and the private constructor casts
        // each slot to the type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExploreHotelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching localFieldId 0 and 1 in onFieldChange;
        // the order of the cast slots must match the superclass parameters.
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (ExplorePagerRecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        // Tags used to locate views during mapBindings are cleared once the views are held in
        // fields.
        this.findMoreHotelsButton.setTag(null);
        this.hotelList.setTag(null);
        this.hotelsTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows mDirtyFlags from its all-ones start value to the full-refresh bit, so the first
        // executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes all three masks tested in executeBindings (0xc, 0xd, 0xe), so
                // every getter is read and every view is written.
                mDirtyFlags = 0x8L;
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
          // Only variable id 56 is accepted; any other id returns false and leaves the binding
          // unchanged.
          if (56 == variableId) {
                     setViewModel((ExploreDetailsHotelsViewModel) variable);
        }
          else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setViewModel(@Nullable ExploreDetailsHotelsViewModel ViewModel) {
                  // The view model itself is not registered as an observable; only its
                  // hotelsVisible and hotelItems LiveData are watched, and those are registered
                  // inside executeBindings.
                  this.mViewModel = ViewModel;
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
        notifyPropertyChanged(56);
            super.requestRebind();
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for hotelsVisible, 1 for
        // hotelItems; returning true makes the library schedule a rebind.
        switch (localFieldId) {
                case 0 :
            return onChangeViewModelHotelsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
                case 1 :
            return onChangeViewModelHotelItems((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHotelsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHotelsVisible, int fieldId) {
        // Only fieldId 0 counts as a change; any other id sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHotelItems(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> viewModelHotelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock so that bits set while this pass runs
            // wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFindMoreButtonText = null;
        java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem> viewModelHotelItemsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> viewModelHotelItems = null;
        java.lang.String viewModelHotelsTitleText = null;
        com.pelratra.android.explore.details.ExploreDetailsHotelsViewModel viewModel = mViewModel;
        java.util.List<androidx.recyclerview.widget.RecyclerView.OnScrollListener> viewModelScrollListener = null;
        java.lang.Boolean viewModelHotelsVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHotelsVisible = null;
        android.view.View.OnClickListener viewModelFindMoreClickListener = null;

        // 0xf is every known bit; with nothing dirty no getter is called.
        if ((dirtyFlags & 0xfL) != 0) {
                    // 0xc means the view model was replaced or everything is invalid; these four
                    // getters are read only then and are not observed for later changes.
                    if((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getFindMoreButtonText()
                                viewModelFindMoreButtonText = viewModel.getFindMoreButtonText();
                                // read viewModel.getFindMoreClickListener()
                                viewModelFindMoreClickListener = viewModel.getFindMoreClickListener();
                                // read viewModel.getHotelsTitleText()
                                viewModelHotelsTitleText = viewModel.getHotelsTitleText();
                                // read viewModel.getScrollListener()
                                viewModelScrollListener = viewModel.getScrollListener();
                        }
                    }
                    // 0xd adds the hotelsVisible bit. Example: that LiveData emits,
                    // onChangeViewModelHotelsVisible sets 0x1, and 0x1 & 0xd is nonzero while 0x1
                    // & 0xc and 0x1 & 0xe are zero, so only the root visibility is updated.
                    if((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getHotelsVisible()
                                viewModelHotelsVisible = viewModel.getHotelsVisible();
                        }
                        // Registering even when the LiveData is null moves the observer to the
                        // current view model's LiveData, so an earlier view model's LiveData stops
                        // driving this binding.
                        updateLiveDataRegistration(0, viewModelHotelsVisible);


                        if (viewModelHotelsVisible != null) {
                                // read viewModel.getHotelsVisible().getValue()
                                viewModelHotelsVisibleGetValue = viewModelHotelsVisible.getValue();
                        }
                    }
                    // 0xe adds the hotelItems bit; a new item list rebinds the recycler list
                    // without touching the texts or the visibility.
                    if((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getHotelItems()
                                viewModelHotelItems = viewModel.getHotelItems();
                        }
                        updateLiveDataRegistration(1, viewModelHotelItems);


                        if (viewModelHotelItems != null) {
                                // read viewModel.getHotelItems().getValue()
                                viewModelHotelItemsGetValue = viewModelHotelItems.getValue();
                        }
                    }
            }
        // With a null view model the click listener, both texts and the scroll listener list are
        // all written as null here.
        if ((dirtyFlags & 0xcL) != 0) {

                this.findMoreHotelsButton.setOnClickListener(viewModelFindMoreClickListener);
                TextViewBindingAdapter.setText(this.findMoreHotelsButton, viewModelFindMoreButtonText);
                com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewOnScrollListeners(this.hotelList, viewModelScrollListener);
                TextViewBindingAdapter.setText(this.hotelsTitle, viewModelHotelsTitleText);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // The item list is passed as it is, which is null when there is no view model, no
                // LiveData or no value yet.
                com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.hotelList, viewModelHotelItemsGetValue, null, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Visibility of the whole section follows the Boolean from hotelsVisible, which
                // can be null before that LiveData holds a value.
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView0, viewModelHotelsVisibleGetValue);
        }
    }
  /* flag mapping
        flag 0 (0x1L): viewModel.hotelsVisible
        flag 1 (0x2L): viewModel.hotelItems
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
