/*
 * Fills a hotel card from an ExploreBottomSheetHotelViewModel and drives three included child
 * bindings: the star row and two price layouts. The model's values come from plain getters, so
 * they are read again only after setViewModel or on a full rebind. The three local fields stand
 * for the child bindings, and a change reported by one only requests a rebind. executeBindings
 * sets every view, hands sub-models to the children, and then runs the children's own pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to all three
 * children.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.functions.Action1;
import com.squareup.picasso.Transformation;
import stars.HotelStarsViewModel;

import com.pelratra.android.explore.details.ExploreBottomSheetHotelViewModel;
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.HotelPriceViewModel;

/**
 * The card has no click callback of its own: the card's click listener and the thumbnail's layout
 * listener both come from the view model.
 */
public class HotelDetailsItemBinding extends ExploreMapBottomSheetHotelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Holds the listener attached to the thumbnail by the last pass, because ViewBindingAdapter
     * needs it to remove that listener before adding the new one.
     */
    private android.view.View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;

    static {
        // There are 17 binding slots. The includes tell mapBindings which child layouts sit inside
        // slot 1 (the content layout, with children at slots 13 and 14) and slot 4 (the stars and
        // reviews row, with its child at slot 12).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[] {"nearby_hotel_item_price", "nearby_hotel_item_price_pv"},
                        new int[] {13, 14},
                        new int[] {com.pelratra.android.AppResources.LayoutIds.nearby_hotel_item_price,
                                com.pelratra.android.AppResources.LayoutIds.nearby_hotel_item_price_pv});
        sIncludes.setIncludes(4, new String[] {"hotel_stars_row_white_data_binding"},
                        new int[] {12},
                        new int[] {com.pelratra.android.appbase.AppResources.LayoutIds.hotel_stars_row_white_data_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // hotelDetails and searchDetails are found by id and placed in slots 15 and 16, after all
        // tagged views and includes.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.hotelDetails, 15);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.searchDetails, 16);
    }

    // dirty flag: bits 0-2 track the included bindings, bit 3 the view model, bit 4 a full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;


    public HotelDetailsItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private HotelDetailsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observed fields, one per child binding; the casts place each
        // slot into the superclass's named fields, so slot 0 becomes hotelCard and slot 13 becomes
        // priceDetails.
        super(bindingComponent, root, 3
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9], (com.pelratra.android.core.uicomponents.FitTextView) bindings[10], (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.FrameLayout) bindings[15], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[8], (com.pelratra.android.databinding.PriceDetailsBinding) bindings[13], (com.pelratra.android.databinding.NearbyHotelItemPricePvBinding) bindings[14]
                , (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5], (com.pelratra.android.core.uicomponents.FitTextView) bindings[11]
                , (android.widget.LinearLayout) bindings[16], (com.pelratra.android.appbase.databinding.HotelStarsRowBinding) bindings[12], (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[2]);
        this.city.setTag(null);
        this.dates.setTag(null);
        this.hotelCard.setTag(null);
        this.hotelIdForDebugging.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.name.setTag(null);
        this.previouslyBookedTag.setTag(null);
        // Included layouts are registered as contained bindings of this one rather than having a
        // tag cleared.
        setContainedBinding(this.priceDetails);
        setContainedBinding(this.priceDetailsPv);
        this.reviewLabel.setTag(null);
        this.reviewScore.setTag(null);
        this.roomDetails.setTag(null);
        setContainedBinding(this.starsContainer);
        this.starsReviewsRow.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough for the first pass, because the 0x18 mask in executeBindings
            // includes it.
            mDirtyFlags = 0x10L;
        }
        // Each child keeps its own flags, so each must be invalidated as well or it would keep
        // showing stale views.
        starsContainer.invalidateAll();
        priceDetails.invalidateAll();
        priceDetailsPv.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then each child; pending work in any child makes the whole
        // card pending.
        if (starsContainer.hasPendingBindings()) {
            return true;
        }
        if (priceDetails.hasPendingBindings()) {
            return true;
        }
        if (priceDetailsPv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 56 is the binding id of the viewModel variable; any other id is refused with false.
        if (56 == variableId) {
            setViewModel((ExploreBottomSheetHotelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExploreBottomSheetHotelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is within the 0x18 mask, so a new model causes every view and every child model
            // to be set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so any LiveData they observe follows this card's
        // lifecycle.
        starsContainer.setLifecycleOwner(lifecycleOwner);
        priceDetails.setLifecycleOwner(lifecycleOwner);
        priceDetailsPv.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 are the children in the order priceDetailsPv, starsContainer,
        // priceDetails, matching bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangePriceDetailsPv((com.pelratra.android.databinding.NearbyHotelItemPricePvBinding) object, fieldId);
            case 1 :
                return onChangeStarsContainer((com.pelratra.android.appbase.databinding.HotelStarsRowBinding) object, fieldId);
            case 2 :
                return onChangePriceDetails((com.pelratra.android.databinding.PriceDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePriceDetailsPv(com.pelratra.android.databinding.NearbyHotelItemPricePvBinding PriceDetailsPv, int fieldId) {
        // Only fieldId 0 sets the bit; returning true makes the base class request a rebind, while
        // false ignores the event.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStarsContainer(com.pelratra.android.appbase.databinding.HotelStarsRowBinding StarsContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePriceDetails(com.pelratra.android.databinding.PriceDetailsBinding PriceDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and zeroed under the lock, so bits set during this pass
            // survive for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String dates = null;
        int priceDetailsPvVisibility = 0;
        int placeHolderResource = 0;
        java.lang.String personalizedRankingText = null;
        int cardWidthPercent = 0;
        java.lang.String viewModelReviewScore = null;
        java.lang.String viewModelHotelId = null;
        Transformation viewModelHotelImageScrimGenerator = null;
        java.lang.String name = null;
        java.lang.String city = null;
        int priceDetailsVisibility = 0;
        int starsContainerVisibility = 0;
        int starsRowVisibility = 0;
        int nameMaxLines = 0;
        HotelStarsViewModel viewModelHotelStarsViewModel = null;
        HotelPriceViewModel viewModelHotelPriceViewModel = null;
        ExploreBottomSheetHotelViewModel viewModel = mViewModel;
        java.lang.String viewModelRoomsDetailsText = null;
        Action1<android.widget.ImageView> viewModelHotelImageSuccessAction = null;
        java.lang.String viewModelReviewLabel = null;

        boolean viewModelPersonalizedRankingVisibility = false;
        android.view.View.OnClickListener viewModelOnHotelClick = null;
        android.view.View.OnLayoutChangeListener viewModelOnLayoutUpdateListener = null;
        boolean viewModelHotelIdVisibility = false;
        Action1<android.widget.ImageView> viewModelHotelImageFailureAction = null;
        java.lang.String viewModelLowResUrl = null;

        // All values are read in one block under 0x18; a child-only change such as 0x2 skips it,
        // and the setter block below with the same mask is skipped too.
        if ((dirtyFlags & 0x18L) != 0) {
            // With a null model every value stays at its default: null texts and listeners, false
            // visibility flags, and 0 for the ints, which is View.VISIBLE for the price and star
            // roots and 0 for max lines and card width.
            if (viewModel != null) {
                // read ViewModel.hotelImageScrimGenerator
                viewModelHotelImageScrimGenerator = viewModel.getHotelImageScrimGenerator();
                // read ViewModel.placeHolderResource
                placeHolderResource = viewModel.getPlaceHolderResource();
                // read ViewModel.hotelStarsViewModel
                viewModelHotelStarsViewModel = viewModel.getHotelStarsViewModel();
                // read ViewModel.priceVisibility
                priceDetailsVisibility = viewModel.getPriceVisibility();
                // read ViewModel.cardWidthPercent
                cardWidthPercent = viewModel.getCardWidthPercent();
                // read ViewModel.formattedDates
                dates = viewModel.getFormattedDates();
                // read ViewModel.hotelPriceViewModel
                viewModelHotelPriceViewModel = viewModel.getHotelPriceViewModel();
                // read ViewModel.getPersonalizedRankingText(getRoot().getContext())
                personalizedRankingText = viewModel.getPersonalizedRankingText(getRoot().getContext());
                // read ViewModel.getRoomsDetailsText(getRoot().getContext())
                viewModelRoomsDetailsText = viewModel.getRoomsDetailsText(getRoot().getContext());
                // read ViewModel.hotelImageFailureAction
                viewModelHotelImageFailureAction = viewModel.getHotelImageFailureAction();
                // read ViewModel.onLayoutUpdateListener
                viewModelOnLayoutUpdateListener = viewModel.onLayoutUpdateListener();
                // read ViewModel.reviewScore
                viewModelReviewScore = viewModel.getReviewScore();
                // read ViewModel.hotelId
                viewModelHotelId = viewModel.getHotelId();
                // read ViewModel.starsRowVisibility
                starsRowVisibility = viewModel.getStarsRowVisibility();
                // read ViewModel.lowResUrl
                viewModelLowResUrl = viewModel.getLowResUrl();
                // read ViewModel.pricePvVisibility
                priceDetailsPvVisibility = viewModel.getPricePvVisibility();
                // read ViewModel.city
                city = viewModel.getCity();
                // read ViewModel.onHotelClick
                viewModelOnHotelClick = viewModel.getOnHotelClick();
                // read ViewModel.hotelNameNumberOfLines
                nameMaxLines = viewModel.getHotelNameNumberOfLines();
                // read ViewModel.personalizedRankingVisibility
                viewModelPersonalizedRankingVisibility = viewModel.getPersonalizedRankingVisibility();
                // read ViewModel.reviewLabel
                viewModelReviewLabel = viewModel.getReviewLabel();
                // read ViewModel.name
                name = viewModel.getName();
                // read ViewModel.hotelImageSuccessAction
                viewModelHotelImageSuccessAction = viewModel.getHotelImageSuccessAction();
                // read ViewModel.hotelIdVisibility
                viewModelHotelIdVisibility = viewModel.getHotelIdVisibility();
            }
            // read safeUnbox(ViewModel.starsRowVisibility)
            starsContainerVisibility = androidx.databinding.ViewDataBinding.safeUnbox(starsRowVisibility);
        }

        // Uses the same mask as the read block, so views are only ever set from values that were
        // just read.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.city, city);
            TextViewBindingAdapter.setText(this.dates, dates);
            this.hotelCard.setOnClickListener(viewModelOnHotelClick);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.adjustCardWidth(this.hotelCard, cardWidthPercent);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.hotelIdForDebugging, viewModelHotelIdVisibility);
            this.hotelIdForDebugging.setText(viewModelHotelId);
            this.name.setMaxLines(nameMaxLines);
            this.name.setText(name);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.previouslyBookedTag, viewModelPersonalizedRankingVisibility);
            this.previouslyBookedTag.setText(personalizedRankingText);
            // Both price layouts get the same HotelPriceViewModel; which one shows depends only on
            // their separate visibility values.
            this.priceDetails.getRoot().setVisibility(priceDetailsVisibility);
            this.priceDetails.setViewModel(viewModelHotelPriceViewModel);
            this.priceDetailsPv.getRoot().setVisibility(priceDetailsPvVisibility);
            this.priceDetailsPv.setViewModel(viewModelHotelPriceViewModel);
            this.reviewLabel.setText(viewModelReviewLabel);
            this.reviewScore.setText(viewModelReviewScore);
            TextViewBindingAdapter.setText(this.roomDetails, viewModelRoomsDetailsText);
            this.starsContainer.getRoot().setVisibility(starsContainerVisibility);
            this.starsContainer.setViewModel(viewModelHotelStarsViewModel);
            // The previous listener is passed so the adapter can remove it before adding the new
            // one; a null new listener simply leaves the old one removed.
            ViewBindingAdapter.setOnLayoutChangeListener(this.thumbnail, mOldViewModelOnLayoutUpdateListener, viewModelOnLayoutUpdateListener);
            // The thumbnail's tag, cleared in the constructor, now holds the hotel id.
            this.thumbnail.setTag(viewModelHotelId);
            // Loads the low-res URL with the model's placeholder, scrim transformation and success
            // and failure actions; the other loader options are left null.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.thumbnail, viewModelLowResUrl, null, placeHolderResource, null, null, viewModelHotelImageScrimGenerator, viewModelHotelImageSuccessAction, viewModelHotelImageFailureAction, null, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // Saved only after the adapter call above, so the next pass removes exactly the
                // listener attached in this one.
                mOldViewModelOnLayoutUpdateListener = viewModelOnLayoutUpdateListener;
        }
        // The children run last, so the sub-models and visibilities just set on them are applied
        // in this same pass; they also run when only a child's bit was set.
        executeBindingsOn(starsContainer);
        executeBindingsOn(priceDetails);
        executeBindingsOn(priceDetailsPv);
    }
}
