/*
 * Binds one hotel stay model to a map result card: texts, visibilities, the thumbnail, a
 * property-type badge, star rating, a single or dual price layout, a business trip badge and a
 * root click handler. setModel sets a dirty bit and requests a rebind, and executeBindings later
 * reads the model and pushes its values into the views and the included child bindings. Change
 * notices from the two price bindings and from the badge's ApprovalBadgeState come back through
 * onFieldChange, which sets further bits in mDirtyFlags. Every access to mDirtyFlags is done under
 * synchronized(this). Invalidation and the lifecycle owner are passed on to the four included
 * bindings.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.squareup.picasso.Transformation;

import com.pelratra.android.appbase.databinding.BusinessTripBadgeBinding;
import com.pelratra.android.businesstrip.ApprovalBadgeState;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.badge.PropertyTypeBadge;
import com.pelratra.android.elvavo.results.list.hotel.map.HotelMapStayItem;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StarRatingViewModel;
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.PropertyTypeBadgeViewModel;

/**
 * The superclass constructor fills the shared view fields (price layouts, badges, texts,
 * thumbnail) from the mapped view array, and mModel is a superclass field. This class adds the
 * views and included bindings that only it updates.
 */
public class HotelMapStayItemBinding extends HotelMapItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView10;
    private final BusinessTripBadgeBinding mboundView18;
    private final PropertyTypeBadge mboundView2;
    private final TextView mboundView4;
    private final LinearLayout mboundView5;
    private final StarsContainerBinding2 mboundView51;
    private final TextView mboundView6;
    private HotelMapStayItemBinding.StayClickListener mModelOnStayClickedAndroidViewViewOnClickListener;
    // Dirty bits: 1 price layout, 2 business trip badge model, 4 dual price layout, 8 model, 16 full rebind.
    private long mDirtyFlags;

    static {
        // Sized to 25 slots, the same count passed to mapBindings, so every slot index used below
        // must stay under 25.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The container in slot 5 gets the stars include in slot 19, which the constructor reads
        // back as mboundView51.
        sIncludes.setIncludes(5, new String[]{"search_stays_results_listitem_stars_container_white"}, new int[]{19}, new int[]{com.pelratra.android.R.layout.search_stays_results_listitem_stars_container_white});
        // Both price layouts are included under slot 10 (slots 20 and 21). Both always exist, and
        // executeBindings shows exactly one of them.
        sIncludes.setIncludes(10, new String[]{"search_stays_results_listitem_stay_map_price", "search_stays_results_listitem_stay_map_dual_price"}, new int[]{20, 21}, new int[]{com.pelratra.android.R.layout.search_stays_results_listitem_stay_map_price, com.pelratra.android.R.layout.search_stays_results_listitem_stay_map_dual_price});
        sIncludes.setIncludes(18, new String[]{"business_trip_badge"}, new int[]{22}, new int[]{com.pelratra.android.appbase.R.layout.business_trip_badge});
        // These two views are found by resource id rather than by tag and go to slots 23 and 24,
        // which the super constructor reads as the thumbnail container and the barrier.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.R.id.thumbnailContainer, 23);
        sViewsWithIds.put(com.pelratra.android.R.id.businessTripBadgeBarrier, 24);
    }

    public HotelMapStayItemBinding(DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree and returns the 25-slot array whose indices the
        // private constructor casts. A layout change that moves a view to another slot must change
        // both places.
        this(component, view, ViewDataBinding.mapBindings(component, view, 25, sIncludes, sViewsWithIds));
    }

    private HotelMapStayItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArray) {
        // The 3 is the number of observed fields, matching local field ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, view, 3, (FrameLayout) objArray[18], (Barrier) objArray[24], (TextView) objArray[13], (TextView) objArray[14], (StayMapDualPriceBinding) objArray[21], (TextView) objArray[15], (StayPriceLayoutBinding) objArray[20], (TextView) objArray[12], (TextView) objArray[17], (TextView) objArray[16], (TextView) objArray[11], (FitTextView) objArray[9], (TextView) objArray[7], (TextView) objArray[8], (TextView) objArray[3], (ImageView) objArray[1], (CardView) objArray[23]);
        // All bits set as a start. invalidateAll at the end of the constructor replaces this with
        // 16.
        mDirtyFlags = -1L;
        // Clears the tags that were used to locate each bound view during mapping.
        businessTripBadge.setTag(null);
        discountCouponBadge.setTag(null);
        hackerStayBadge.setTag(null);
        // Registers the included binding as a child of this one, so it shares this binding's
        // lifecycle handling.
        setContainedBinding(hotelDualPriceLayout);
        hotelIdForDebugging.setTag(null);
        setContainedBinding(hotelPriceLayout);
        mboundView0 = (ConstraintLayout) objArray[0];
        mboundView0.setTag(null);
        mboundView10 = (LinearLayout) objArray[10];
        mboundView10.setTag(null);
        mboundView18 = (BusinessTripBadgeBinding) objArray[22];
        setContainedBinding(mboundView18);
        mboundView2 = (PropertyTypeBadge) objArray[2];
        mboundView2.setTag(null);
        mboundView4 = (TextView) objArray[4];
        mboundView4.setTag(null);
        mboundView5 = (LinearLayout) objArray[5];
        mboundView5.setTag(null);
        mboundView51 = (StarsContainerBinding2) objArray[19];
        setContainedBinding(mboundView51);
        mboundView6 = (TextView) objArray[6];
        mboundView6.setTag(null);
        mobileBadge.setTag(null);
        previouslyBookedTag.setTag(null);
        briteRexVerdict.setTag(null);
        privateBadge.setTag(null);
        referenceLocation.setTag(null);
        reviewScore.setTag(null);
        reviewTextView.setTag(null);
        stayName.setTag(null);
        thumbnail.setTag(null);
        setRootTag(view);
        // Forces a full first bind, because 16 falls inside both masks checked in executeBindings.
        invalidateAll();
    }

    /**
     * Only property id 0 marks the dual price layout dirty (bit 4). Any other id returns false and
     * causes no rebind.
     */
    private boolean onChangeHotelDualPriceLayout(StayMapDualPriceBinding stayMapDualPriceBinding, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHotelPriceLayout(StayPriceLayoutBinding stayPriceLayoutBinding, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached through local field id 1, which updateRegistration in executeBindings ties to the
     * current badge state.
     */
    private boolean onChangeModelBusinessTripBadgeViewModel(ApprovalBadgeState approvalBadgeState, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step. A change notice that arrives while
        // binding runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The model is read once into a local, so the whole pass uses the same instance even if
        // setModel runs meanwhile.
        final HotelMapStayItem mModel = this.mModel;
        ApprovalBadgeState businessTripBadgeViewModel = null;
        HotelMapStayItemBinding.StayClickListener stayClickListener = null;
        PriceDisplayModel priceDisplayModel = null;
        StarRatingViewModel starRatingViewModel = null;
        PropertyTypeBadgeViewModel propertyTypeBadgeViewModel = null;
        Transformation imageTransformation = null;
        // This local shadows the stayName view field, which is why the view is reached through
        // this.stayName below.
        CharSequence stayName = null;
        CharSequence stayLocalName = null;
        CharSequence stayId = null;
        CharSequence hackerStayBadgeText = null;
        CharSequence personalizedRankingText = null;
        CharSequence noReviewsText = null;
        CharSequence reviewScoreText = null;
        CharSequence reviewsText = null;
        CharSequence locationText = null;
        CharSequence briteRexVerdictText = null;
        String stayImagePath = null;
        // These defaults remain when the model is null. Visibility 0 is View.VISIBLE, so every
        // view stays visible with null text.
        boolean dualPriceVisible = false;
        boolean singlePriceVisible = false;
        int hackerStayBadgeVisibility = 0;
        int discountCouponBadgeVisibility = 0;
        int personalizedRankingTextVisibility = 0;
        int briteRexVerdictTextColor = 0;
        int briteRexVerdictVisibility = 0;
        int mobileRateBadgeVisibility = 0;
        int noReviewsTextVisibility = 0;
        int locationVisibility = 0;
        int stayLocalNameVisibility = 0;
        int reviewsTextVisibility = 0;
        int privateBadgeVisibility = 0;
        int reviewScoreTextVisibility = 0;
        int stayIdForDebuggingVisibility = 0;
        int stayImagePlaceholder = 0;
        int stayImageErrorResource = 0;
        // 0x1A covers bits 2, 8 and 16, and 0x18 covers bits 8 and 16. If only the badge state
        // changed (flags 2), just the badge model is re-read and the full model read is skipped.
        // Bits 1 and 4 alone skip both blocks and only drive the child passes at the end.
        if ((0x1AL & dirtyFlags) != 0x0L) {
            if ((0x18L & dirtyFlags) != 0x0L) {
                if (mModel != null) {
                    hackerStayBadgeVisibility = mModel.getHackerStayBadgeVisibility();
                    stayLocalName = mModel.getStayLocalName();
                    dualPriceVisible = mModel.isDualPriceVisible();
                    discountCouponBadgeVisibility = mModel.getDiscountCouponBadgeVisibility();
                    personalizedRankingTextVisibility = mModel.getPersonalizedRankingTextVisibility();
                    stayImagePath = mModel.getStayImagePath();
                    personalizedRankingText = mModel.getPersonalizedRankingText();
                    noReviewsText = mModel.getNoReviewsText();
                    reviewScoreText = mModel.getReviewScoreText();
                    briteRexVerdictTextColor = mModel.getBriteRexVerdictTextColor();
                    locationText = mModel.getLocationText();
                    starRatingViewModel = mModel.getStarsContainerViewModel();
                    mobileRateBadgeVisibility = mModel.getMobileRateBadgeVisibility();
                    briteRexVerdictVisibility = mModel.getBriteRexVerdictVisibility();
                    noReviewsTextVisibility = mModel.getNoReviewsTextVisibility();
                    locationVisibility = mModel.getLocationVisibility();
                    priceDisplayModel = mModel.getPriceViewModel();
                    stayLocalNameVisibility = mModel.getStayLocalNameVisibility();
                    HotelMapStayItemBinding.StayClickListener setValue;
                    // One listener instance is kept and reused across rebinds, with only its held
                    // model swapped.
                    if ((setValue = this.mModelOnStayClickedAndroidViewViewOnClickListener) == null) {
                        setValue = new HotelMapStayItemBinding.StayClickListener();
                        this.mModelOnStayClickedAndroidViewViewOnClickListener = setValue;
                    }
                    // setValue returns null for a null model, so the root then gets no click
                    // handler.
                    stayClickListener = setValue.setValue(mModel);
                    stayName = mModel.getStayName();
                    reviewsTextVisibility = mModel.getReviewsTextVisibility();
                    privateBadgeVisibility = mModel.getPrivateBadgeVisibility();
                    reviewsText = mModel.getReviewsText();
                    stayId = mModel.getStayId();
                    imageTransformation = mModel.getStayImageTransformation();
                    stayImagePlaceholder = mModel.getStayImagePlaceholder();
                    propertyTypeBadgeViewModel = mModel.getPropertyTypeViewModel();
                    hackerStayBadgeText = mModel.getHackerStayBadgeText();
                    stayImageErrorResource = mModel.getStayImageErrorResource();
                    briteRexVerdictText = mModel.getBriteRexVerdictText();
                    stayIdForDebuggingVisibility = mModel.getStayIdForDebuggingVisibility();
                    reviewScoreTextVisibility = mModel.getReviewScoreTextVisibility();
                }
                // With a null model, dualPriceVisible stays false, so this is true and the single
                // price layout is shown.
                singlePriceVisible = !dualPriceVisible;
            }
            // Read under both masks, so a badge-only change still picks up the current badge
            // model.
            if (mModel != null) {
                businessTripBadgeViewModel = mModel.getBusinessTripBadgeViewModel();
            }
            // Re-points the listener for field id 1 at the current badge state, so its later
            // changes reach onChangeModelBusinessTripBadgeViewModel. Passing null drops the old
            // listener.
            updateRegistration(1, businessTripBadgeViewModel);
        }
        if ((0x18L & dirtyFlags) != 0x0L) {
            this.discountCouponBadge.setVisibility(discountCouponBadgeVisibility);
            TextViewBindingAdapter.setText(this.hackerStayBadge, hackerStayBadgeText);
            this.hackerStayBadge.setVisibility(hackerStayBadgeVisibility);
            // Both price layouts receive the same priceDisplayModel. Only their visibility
            // differs, set by the two complementary booleans.
            ViewVisibilityUtils.setViewVisible(this.hotelDualPriceLayout.getRoot(), dualPriceVisible);
            this.hotelDualPriceLayout.setModel(priceDisplayModel);
            TextViewBindingAdapter.setText(this.hotelIdForDebugging, stayId);
            this.hotelIdForDebugging.setVisibility(stayIdForDebuggingVisibility);
            ViewVisibilityUtils.setViewVisible(this.hotelPriceLayout.getRoot(), singlePriceVisible);
            this.hotelPriceLayout.setModel(priceDisplayModel);
            // Assigning null here removes any earlier handler when the model is null.
            this.mboundView0.setOnClickListener(stayClickListener);
            this.mboundView2.setModel(propertyTypeBadgeViewModel);
            TextViewBindingAdapter.setText(this.mboundView4, stayLocalName);
            this.mboundView4.setVisibility(stayLocalNameVisibility);
            this.mboundView51.setModel(starRatingViewModel);
            TextViewBindingAdapter.setText(this.mboundView6, noReviewsText);
            this.mboundView6.setVisibility(noReviewsTextVisibility);
            this.mobileBadge.setVisibility(mobileRateBadgeVisibility);
            TextViewBindingAdapter.setText(this.previouslyBookedTag, personalizedRankingText);
            this.previouslyBookedTag.setVisibility(personalizedRankingTextVisibility);
            TextViewBindingAdapter.setText(this.briteRexVerdict, briteRexVerdictText);
            this.briteRexVerdict.setVisibility(briteRexVerdictVisibility);
            TextViewStyler.setTextColorId(this.briteRexVerdict, briteRexVerdictTextColor);
            this.privateBadge.setVisibility(privateBadgeVisibility);
            TextViewBindingAdapter.setText(this.referenceLocation, locationText);
            this.referenceLocation.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.reviewScore, reviewScoreText);
            this.reviewScore.setVisibility(reviewScoreTextVisibility);
            TextViewBindingAdapter.setText(this.reviewTextView, reviewsText);
            this.reviewTextView.setVisibility(reviewsTextVisibility);
            TextViewBindingAdapter.setText(this.stayName, stayName);
            // Image path, placeholder, error resource and transformation all come from the model.
            // When the model is null all of them are null or 0.
            ImageBindings.setImageUrl(this.thumbnail, null, stayImagePath, stayImagePlaceholder, null, stayImageErrorResource, imageTransformation, null, null, null, null);
        }
        // Uses the same mask as the read above, so the badge binding gets a value only when that
        // value was actually re-read.
        if ((0x1AL & dirtyFlags) != 0x0L) {
            this.mboundView18.setViewModel(businessTripBadgeViewModel);
        }
        // Child bindings run on every pass and after this binding has pushed their new models, so
        // they bind fresh data in the same frame.
        ViewDataBinding.executeBindingsOn(this.mboundView51);
        ViewDataBinding.executeBindingsOn(this.hotelPriceLayout);
        ViewDataBinding.executeBindingsOn(this.hotelDualPriceLayout);
        ViewDataBinding.executeBindingsOn(this.mboundView18);
    }

    @Override
    public boolean hasPendingBindings() {
        // A pending state in this binding or in any of the four included bindings counts as
        // pending.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return mboundView51.hasPendingBindings() || hotelPriceLayout.hasPendingBindings() || hotelDualPriceLayout.hasPendingBindings() || mboundView18.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Any other pending bits are dropped, which is harmless
            // because 16 alone triggers every update.
            mDirtyFlags = 16L;
        }
        mboundView51.invalidateAll();
        hotelPriceLayout.invalidateAll();
        hotelDualPriceLayout.invalidateAll();
        mboundView18.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Field ids 0, 1 and 2 are the price layout, the badge state and the dual price layout.
        // Each handler marks only its own dirty bit.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeHotelDualPriceLayout((StayMapDualPriceBinding)o, n2);
            }
            case 1: {
                return this.onChangeModelBusinessTripBadgeViewModel((ApprovalBadgeState)o, n2);
            }
            case 0: {
                return this.onChangeHotelPriceLayout((StayPriceLayoutBinding)o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView51.setLifecycleOwner(lifecycleOwner);
        this.hotelPriceLayout.setLifecycleOwner(lifecycleOwner);
        this.hotelDualPriceLayout.setLifecycleOwner(lifecycleOwner);
        this.mboundView18.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(final HotelMapStayItem mModel) {
        // The field is set before the bit is raised, so the rebind that follows sees the new
        // model.
        this.mModel = mModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // 27 is the same variable id that setVariable accepts for the model.
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only the model variable is handled. Any other id returns false, so the caller knows the
        // value was not applied.
        if (27 == n) {
            this.setModel((HotelMapStayItem)o);
            return true;
        }
        return false;
    }

    /**
     * Click handler that holds the current model and passes each click on to that model's
     * onStayClicked.
     */
    public static class StayClickListener implements View.OnClickListener
    {
        private HotelMapStayItem value;

        /**
         * Returns itself only for a non-null model, which means the handler is never attached
         * while it holds null.
         */
        public StayClickListener setValue(final HotelMapStayItem value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(final View view) {
            // Uses the model held when the last binding pass ran, not one set later without a
            // rebind.
            this.value.onStayClicked(view);
        }
    }
}
