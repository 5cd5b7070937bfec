/*
 * Binds one ExploreDestinationViewModel to a destination card: an image with an error image, name,
 * dates, passengers, cabin type, price, an availability label with tint and visibility, card width
 * and margins, and a wishlist icon with its container, loading spinner and click listener. The
 * view model is observed as one object, so any whole-object change notification marks the card
 * dirty and executeBindings re-reads every getter in one pass. A click on the inner constraint
 * layout goes through one IndexedClickListener into _internalCallbackOnClick, which forwards it to
 * the view model that is bound at that moment.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.viewmodels.ExploreDestinationViewModel;

import callbacks.IndexedClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExploreItemBinding extends ExploreDestinationAdapterItemBinding implements IndexedClickListener.ClickCallback {
      private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
      /**
       * Both tables are null, so every view is located by its binding tag and none by id.
       */
      private static final android.util.SparseIntArray sViewsWithIds = null;
      // views
   @NonNull
         private final CardView mboundView0;
   /**
    * Inner layout at index 1; it is the view that receives the item click listener.
    */
   @NonNull
         private final ConstraintLayout mboundView1;
   /**
    * Spinner at index 11, shown or hidden by the view model's wishlist loading flag.
    */
   @NonNull
         private final CircularProgressIndicator mboundView11;
   /**
    * Availability label at index 8; its text, compound drawable tint and visibility all come from
    * the view model.
    */
   @NonNull
         private final FitTextView mboundView8;
      // listeners
   @Nullable
         private final android.view.View.OnClickListener mCallback127;
                                          // dirty flag
      private  long mDirtyFlags = -1L;

    public ExploreItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, indexes 0 to 11, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ExploreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, local field 0, which holds the view model.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[10]
            );
        this.ivDestination.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (CircularProgressIndicator) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (FitTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCabinType.setTag(null);
        this.tvDates.setTag(null);
        this.tvDestinationName.setTag(null);
        this.tvPassengersCount.setTag(null);
        this.tvPrice.setTag(null);
        this.wishlistContainer.setTag(null);
        this.wishlistIcon.setTag(null);
        setRootTag(root);
        // One listener lives as long as this binding; the sourceId 1 it carries comes back to
        // _internalCallbackOnClick, which does not branch on it.
        mCallback127 = new IndexedClickListener(this, 1);
        // Sets the flags to 0x2, so the first pass also attaches mCallback127.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that attaches the click listener, so that happens on a full
                // refresh and not on view model changes.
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
          // Only id 56 is handled; other ids return false.
          if (56 == variableId) {
                     setViewModel((ExploreDestinationViewModel) variable);
        }
          else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public  void setViewModel(@Nullable ExploreDestinationViewModel ViewModel) {
              // updateRegistration moves the observer from the previous view model to this one, or
              // drops it for null, so notifications from an old item no longer rebind this card.
              updateRegistration(0, ViewModel);
                  this.mViewModel = ViewModel;
                synchronized(this) {
                    // A new view model sets 0x1, which re-reads every getter but leaves the click
                    // listener as it is.
                    mDirtyFlags |= 0x1L;
            }
        notifyPropertyChanged(56);
            super.requestRebind();
    }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
                case 0 :
            return onChangeViewModel((com.pelratra.android.explore.viewmodels.ExploreDestinationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.explore.viewmodels.ExploreDestinationViewModel viewModel, int fieldId) {
        // fieldId 0 is a notification for the whole object; notifications carrying any other
        // property id are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so that bits set during this pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAvailabilityLabel = null;
        int viewModelCardEndMargin = 0;
        android.view.View.OnClickListener viewModelWishlistIconClickListener = null;
        int viewModelCardStartMargin = 0;
        int viewModelDestinationErrorImage = 0;
        com.pelratra.android.explore.viewmodels.ExploreDestinationViewModel viewModel = mViewModel;
        int viewModelWishlistIconResId = 0;
        boolean viewModelShowWishlistLoading = false;
        int viewModelCardWidth = 0;
        boolean viewModelAvailabilityVisible = false;
        boolean viewModelWishlistContainerVisible = false;
        java.lang.String viewModelPassengersCount = null;
        java.lang.String viewModelDestinationImageUrl = null;
        java.lang.String viewModelDates = null;
        java.lang.String viewModelDestinationName = null;
        java.lang.Integer viewModelAvailabilityColor = null;
        java.lang.String viewModelWishlistContentDesc = null;
        java.lang.String viewModelCabinType = null;
        boolean viewModelWishlistIconVisible = false;
        java.lang.String viewModelPrice = null;
        int viewModelCardTopMargin = 0;

        // 0x3 means view model or full refresh; all getters are read together, so a change to a
        // single property still refreshes the whole card.
        if ((dirtyFlags & 0x3L) != 0) {
                    // With a null view model the declared defaults (null, 0, false) are bound, for
                    // example a card width of 0; the content description is resolved with the root
                    // view's context.
                    if (viewModel != null) {
                        // read viewModel.getShowWishlistLoading()
                        viewModelShowWishlistLoading = viewModel.getShowWishlistLoading();
                        // read viewModel.getCardStartMargin()
                        viewModelCardStartMargin = viewModel.getCardStartMargin();
                        // read viewModel.getWishlistIconClickListener()
                        viewModelWishlistIconClickListener = viewModel.getWishlistIconClickListener();
                        // read viewModel.getCardWidth()
                        viewModelCardWidth = viewModel.getCardWidth();
                        // read viewModel.getAvailabilityLabel()
                        viewModelAvailabilityLabel = viewModel.getAvailabilityLabel();
                        // read viewModel.getAvailabilityVisible()
                        viewModelAvailabilityVisible = viewModel.getAvailabilityVisible();
                        // read viewModel.getPrice()
                        viewModelPrice = viewModel.getPrice();
                        // read viewModel.getDestinationErrorImage()
                        viewModelDestinationErrorImage = viewModel.getDestinationErrorImage();
                        // read viewModel.getAvailabilityColor()
                        viewModelAvailabilityColor = viewModel.getAvailabilityColor();
                        // read viewModel.getWishlistIconResId()
                        viewModelWishlistIconResId = viewModel.getWishlistIconResId();
                        // read viewModel.getCardEndMargin()
                        viewModelCardEndMargin = viewModel.getCardEndMargin();
                        // read viewModel.getDestinationImageUrl()
                        viewModelDestinationImageUrl = viewModel.getDestinationImageUrl();
                        // read viewModel.getDates()
                        viewModelDates = viewModel.getDates();
                        // read viewModel.getWishlistContentDesc(getRoot().getContext())
                        viewModelWishlistContentDesc = viewModel.getWishlistContentDesc(getRoot().getContext());
                        // read viewModel.getCabinType()
                        viewModelCabinType = viewModel.getCabinType();
                        // read viewModel.getDestinationName()
                        viewModelDestinationName = viewModel.getDestinationName();
                        // read viewModel.getCardTopMargin()
                        viewModelCardTopMargin = viewModel.getCardTopMargin();
                        // read viewModel.getPassengersCount()
                        viewModelPassengersCount = viewModel.getPassengersCount();
                        // read viewModel.getWishlistContainerVisible()
                        viewModelWishlistContainerVisible = viewModel.getWishlistContainerVisible();
                        // read viewModel.getWishlistIconVisible()
                        viewModelWishlistIconVisible = viewModel.getWishlistIconVisible();
                    }
        }
        // Uses the same mask as the read block. Example: after a notify on the view model
        // dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so all views below are set, while 0x1 & 0x2
        // is zero, so the click listener is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // The image is loaded from the URL, and the error image resource id comes from the
                // same view model read.
                com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.ivDestination, viewModelDestinationImageUrl, null, null, null, viewModelDestinationErrorImage, null, null, null, null, null);
                // Card size and placement come from the view model: width first, then start, end
                // and top margins in that order.
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setLayoutWidth(this.mboundView0, viewModelCardWidth);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setMargins(this.mboundView0, viewModelCardStartMargin, viewModelCardEndMargin, viewModelCardTopMargin, null, null, null);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView11, viewModelShowWishlistLoading);
                TextViewBindingAdapter.setText(this.mboundView8, viewModelAvailabilityLabel);
                // The availability colour is an Integer and may be null; the label's text, tint
                // and visibility are set together in this pass.
                com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils.setCompoundDrawableTintResId(this.mboundView8, viewModelAvailabilityColor);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView8, viewModelAvailabilityVisible);
                TextViewBindingAdapter.setText(this.tvCabinType, viewModelCabinType);
                TextViewBindingAdapter.setText(this.tvDates, viewModelDates);
                TextViewBindingAdapter.setText(this.tvDestinationName, viewModelDestinationName);
                TextViewBindingAdapter.setText(this.tvPassengersCount, viewModelPassengersCount);
                TextViewBindingAdapter.setText(this.tvPrice, viewModelPrice);
                // The wishlist listener sits on the container, not on the icon, so taps anywhere
                // in the container reach it.
                this.wishlistContainer.setOnClickListener(viewModelWishlistIconClickListener);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.wishlistContainer, viewModelWishlistContainerVisible);
                // The icon resource id is 0 when no view model is bound.
                com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageBindingSource(this.wishlistIcon, viewModelWishlistIconResId);
                com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.wishlistIcon, viewModelWishlistIconVisible);
                        // The content description is applied only when the build SDK level is at
                        // least 4.
                        if(getBuildSdkInt() >= 4) {
                                wishlistIcon.setContentDescription(viewModelWishlistContentDesc);
                        }
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // mCallback127 does not depend on the view model, so it is attached only on a full
                // refresh.
                mboundView1.setOnClickListener(mCallback127);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
         // mViewModel is read at click time rather than captured when the listener was set, so the
         // click reaches the item bound now.
         com.pelratra.android.explore.viewmodels.ExploreDestinationViewModel viewModel = mViewModel;
         // A click that arrives before any view model is set, or after it is set to null, is
         // dropped.
         boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onItemClicked(callbackArg_0);
        }
    }
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
