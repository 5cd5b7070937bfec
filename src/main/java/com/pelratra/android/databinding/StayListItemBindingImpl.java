/*
 * Binds a StayItemViewModel to one stay row in a results list, along with four included layouts:
 * stars container, smart tag, single price and dual price. The row's views get text, visibility,
 * backgrounds, tints, enabled state and click handlers from the model. Setting the model or any
 * observed value only ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and reapplies only the view groups whose masks they
 * hit. Three LiveData values of the price-alert toggle and the business-trip badge state are
 * observed through registration slots; onFieldChange maps each slot to its dirty bit. Five small
 * listener classes forward clicks to the current model and are reused across rebinds.
 */
package com.pelratra.android.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.businesstrip.ApprovalBadgeState;
import com.pelratra.android.businesstrip.BusinessTripBadge;
import com.pelratra.android.elvavo.results.list.hotel.HotelImageGalleryViewPager;
import com.pelratra.android.elvavo.results.list.hotel.badge.PropertyTypeBadge;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.PriceDisplayModel;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StarRatingViewModel;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel;
import com.pelratra.android.elvavo.results.list.hotel.viewmodel.PropertyTypeBadgeViewModel;

import java.util.List;

/**
 * Extends HotelStayNarrowContentBinding, which holds most view fields and the included bindings
 * smartTag, hotelPriceLayout and hotelDualPriceLayout. This class adds dirty tracking, the binding
 * pass and the click forwarders.
 */
public class StayListItemBindingImpl extends HotelStayNarrowContentBinding  {

    /**
     * Describes which slots of the 34-entry binding array are filled by included layouts rather
     * than by views inflated directly in this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to their array slots, so mapBindings can
     * still find them for the superclass fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 34 covers slots 0 to 33, used both by the included layouts and by the plain
        // id-only views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        // The parent at slot 7 (the ConstraintLayout later passed as the smart tag container)
        // holds the smart tag layout, whose binding lands in slot 27.
        sIncludes.setIncludes(7, new String[]{"search_stays_results_listitem_stay_smart_tag"}, new int[]{27}, new int[]{R.layout.search_stays_results_listitem_stay_smart_tag});
        // The parent at slot 13 (the LinearLayout passed as starsReviewsRow) holds the stars
        // container, whose binding lands in slot 26 and is kept in starsContainerBinding.
        sIncludes.setIncludes(13, new String[]{"search_stays_results_listitem_stars_container"}, new int[]{26}, new int[]{R.layout.search_stays_results_listitem_stars_container});
        // The parent at slot 20 holds two includes: single price at slot 28 and dual price at slot
        // 29. executeBindings shows exactly one of them, based on isDualPriceVisible.
        sIncludes.setIncludes(20, new String[]{"search_stays_results_listitem_stay_price", "search_stays_results_listitem_stay_dual_price"}, new int[]{28, 29}, new int[]{R.layout.search_stays_results_listitem_stay_price, R.layout.search_stays_results_listitem_stay_dual_price});
        // Slots 30 to 33 are views the superclass needs but that receive no bound values:
        // guideline, right content container, badge list and flow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 30);
        sViewsWithIds.put(R.id.rightContentContainer, 31);
        sViewsWithIds.put(R.id.llBadges, 32);
        sViewsWithIds.put(R.id.badgeListFlow, 33);
    }
    /**
     * Created lazily on the first binding with a non-null model, then re-pointed at each new model
     * instead of being recreated. The next four fields follow the same pattern.
     */
    private StayCtaClickListener ctaClickListener;
    private StayClickListener stayClickListener;
    private StayImageClickListener imageClickListener;
    private StayNameClickListener nameClickListener;
    private StayPriceAreaClickListener priceAreaClickListener;
    /**
     * Bit layout: 0x1 content-description LiveData, 0x2 single price include, 0x4 toggle-enabled
     * LiveData, 0x8 toggle-icon LiveData, 0x10 smart tag include, 0x20 business badge state, 0x40
     * dual price include, 0x80 model, 0x100 everything. Writes happen under synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * The stars include is held here instead of being passed to the superclass constructor. It
     * must be assigned before invalidateAll runs in the constructor, because invalidateAll
     * dereferences it.
     */
    private final StarsContainerBinding starsContainerBinding;

    /**
     * mapBindings walks the inflated root and fills a 34-slot array, using sIncludes and
     * sViewsWithIds to place included bindings and id-only views.
     */
    public StayListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private StayListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed here is the number of observable registration slots, matching cases 0 to 6
        // in onFieldChange. The casts pull each view or included binding out of the slot that
        // sIncludes or sViewsWithIds assigned to it.
        super(bindingComponent, root, 7
            , (Flow) bindings[33]
            , (ConstraintLayout) bindings[20]
            , (ImageView) bindings[6]
            , (BusinessTripBadge) bindings[8]
            , (MaterialTextView) bindings[21]
            , (MaterialTextView) bindings[10]
            , (MaterialTextView) bindings[19]
            , (Guideline) bindings[30]
            , (HotelDualPriceLayoutBinding) bindings[29]
            , (MaterialTextView) bindings[23]
            , (HotelImageGalleryViewPager) bindings[1]
            , (HotelPriceLayoutBinding) bindings[28]
            , (LinearLayout) bindings[32]
            , (MaterialTextView) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[11]
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[3]
            , (MaterialTextView) bindings[14]
            , (MaterialTextView) bindings[22]
            , (PropertyTypeBadge) bindings[9]
            , (MaterialTextView) bindings[17]
            , (MaterialTextView) bindings[15]
            , (MaterialTextView) bindings[16]
            , (ConstraintLayout) bindings[31]
            , (MaterialTextView) bindings[18]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[5]
            , (SmartTagBinding) bindings[27]
            , (LinearLayout) bindings[13]
            , (ConstraintLayout) bindings[7]
            , (MaterialTextView) bindings[25]
            , (MaterialTextView) bindings[24]
            );
        // Every bit is set until invalidateAll below narrows the value to 0x100. Because every
        // mask tested in executeBindings includes 0x100, the first pass still rebinds everything.
        mDirtyFlags = 0xffffffffffffffffL;
        // Clearing the tags that the inflater set for slot mapping leaves the views' tags free
        // once binding has been built.
        bottomRightContent.setTag(null);
        btnShare.setTag(null);
        businessBadge.setTag(null);
        cheapestProviderName.setTag(null);
        companyRecommendedBadge.setTag(null);
        featuredAmenitiesList.setTag(null);
        // Registers the include as a child of this binding, so rebinds and lifecycle handling
        // reach it through this binding.
        setContainedBinding(this.hotelDualPriceLayout);
        hotelIdForDebugging.setTag(null);
        hotelImageGallery.setTag(null);
        setContainedBinding(this.hotelPriceLayout);
        localName.setTag(null);
        mainContainer.setTag(null);
        // Slot 26 is the stars container include set up in sIncludes. It is read here, after the
        // super call, because this field is not a superclass field.
        this.starsContainerBinding = (StarsContainerBinding) bindings[26];
        setContainedBinding(this.starsContainerBinding);
        name.setTag(null);
        newSavedBadge.setTag(null);
        newSavedBadgeContainer.setTag(null);
        noReviewLabel.setTag(null);
        promotedBadge.setTag(null);
        propertyBadge.setTag(null);
        referenceLocation.setTag(null);
        reviewLabel.setTag(null);
        reviewScore.setTag(null);
        roomDescription.setTag(null);
        savedBadge.setTag(null);
        shareBadgeContainer.setTag(null);
        setContainedBinding(this.smartTag);
        starsReviewsRow.setTag(null);
        topRightContent.setTag(null);
        tvUnavailableForSelectedDates.setTag(null);
        viewDealButton.setTag(null);
        // Tags the root with this binding so the binding can be found again from its view.
        setRootTag(root);
        // Runs last so that every field, including starsContainerBinding, is set before the
        // includes are invalidated and a rebind is scheduled.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this row and of all four includes. The binding itself happens on the
     * scheduled pass, not inside this call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 alone already matches every mask in
                // executeBindings, so other pending bits add nothing.
                mDirtyFlags = 0x100L;
        }
        starsContainerBinding.invalidateAll();
        smartTag.invalidateAll();
        hotelPriceLayout.invalidateAll();
        hotelDualPriceLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit or any of the four includes reports pending
     * work. For example, a pending stars rebind makes this true even when mDirtyFlags is 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag read needs the lock; the include checks run outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (starsContainerBinding.hasPendingBindings()) {
            return true;
        }
        if (smartTag.hasPendingBindings()) {
            return true;
        }
        if (hotelPriceLayout.hasPendingBindings()) {
            return true;
        }
        if (hotelDualPriceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry point used by code that sets variables by id. Only id 27, the same id setModel
     * notifies with, is accepted; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            // The cast throws ClassCastException if a non-null value of another type is passed for
            // id 27.
            setModel((StayItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and marks bit 0x80, which makes the next pass reread every model getter and
     * re-register the observed values. A null model is accepted; the views then get the default
     * values set up in executeBindings.
     */
    @Override
    public void setModel(@Nullable StayItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that variable 27 changed before the rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Passes the same owner to all four includes, so LiveData in them is observed under the same
     * lifecycle as this binding's own registrations.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        starsContainerBinding.setLifecycleOwner(lifecycleOwner);
        smartTag.setLifecycleOwner(lifecycleOwner);
        hotelPriceLayout.setLifecycleOwner(lifecycleOwner);
        hotelDualPriceLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an object registered in a slot changes. The slot number picks the handler, and
     * the handler's return value tells the caller whether a rebind is needed. Unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelPriceAlertToggleContentDescription((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeHotelPriceLayout((HotelPriceLayoutBinding) object, fieldId);
            case 2 :
                return onChangeModelPriceAlertToggleEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeModelPriceAlertToggleIcon((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeSmartTag((SmartTagBinding) object, fieldId);
            case 5 :
                return onChangeModelBusinessTripBadgeViewModel((ApprovalBadgeState) object, fieldId);
            case 6 :
                return onChangeHotelDualPriceLayout((HotelDualPriceLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning a change of the whole observed value, marks bit 0x1. Any other
     * fieldId is ignored and returns false. The six handlers below follow the same pattern, each
     * with its own bit.
     */
    private boolean onChangeModelPriceAlertToggleContentDescription(LiveData<String> ModelPriceAlertToggleContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    /**
     * The single price include is in slot 1. Its bit 0x2 matches none of the masks in
     * executeBindings, so a change there only reaches that include through executeBindingsOn at
     * the end of the pass.
     */
    private boolean onChangeHotelPriceLayout(HotelPriceLayoutBinding HotelPriceLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceAlertToggleEnabled(MutableLiveData<Boolean> ModelPriceAlertToggleEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPriceAlertToggleIcon(LiveData<Integer> ModelPriceAlertToggleIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10, like 0x2 and 0x40, causes no reread of model values here; it only leads to a pass
     * that runs executeBindingsOn on the includes.
     */
    private boolean onChangeSmartTag(SmartTagBinding SmartTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the observable badge state. Its bit 0x20 rebinds only businessBadge through the
     * 0x1a0 mask.
     */
    private boolean onChangeModelBusinessTripBadgeViewModel(ApprovalBadgeState ModelBusinessTripBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeHotelDualPriceLayout(HotelDualPriceLayoutBinding HotelDualPriceLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, reads only the model values whose masks are
     * hit, then pushes them into the views and finally into the includes. Example: if only the
     * icon LiveData changed, the bits are 0x8. Of the masks, only 0x1ad and 0x188 match, so only
     * the icon is reread and set on the two badge images.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A change arriving while this pass runs sets new bits in mDirtyFlags after they were
        // cleared here, so it leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StayItemViewModel model = mModel;
        // These defaults are what the views receive when the model is null: 0 for ints
        // (View.VISIBLE for the setVisibility calls), false for booleans and null for text,
        // drawables and listeners.
        int modelCheapestProviderNameVisibility = 0;
        StayNameClickListener nameClickHandlerClick = null;
        CharSequence modelCheapestProviderName = null;
        int modelCtaTint = 0;
        SpannableStringBuilder modelFeaturedAmenitiesCommaSeparated = null;
        boolean modelIsDualPriceVisible = false;
        boolean modelIsDualPriceVisibleBooleanNot = false;
        CharSequence modelNoReviewsText = null;
        CharSequence modelReviewScoreText = null;
        CharSequence modelReferenceLocationText = null;
        StarRatingViewModel modelStarsContainerViewModel = null;
        boolean modelFeaturedAmenitiesVisibility = false;
        int modelViewDealButtonBackground = 0;
        int modelReferenceLocationTextVisibility = 0;
        int modelStayLocalNameVisibility = 0;
        int modelRoomDescriptionTextVisibility = 0;
        StayClickListener stayClickHandlerClick = null;
        View.OnClickListener modelShareResultClickListener = null;
        PropertyTypeBadgeViewModel modelPropertyTypeModel = null;
        int modelPropertyTypeModelVisibility = 0;
        Drawable shareBtnBg = null;
        int modelReviewsTextVisibility = 0;
        StayCtaClickListener modelCtaHandlerClick = null;
        boolean modelShowShareButton = false;
        String modelSearchId = null;
        CharSequence modelViewDealButtonText = null;
        boolean modelCompanyRecommendedBadgeVisible = false;
        int modelDimenSize = 0;
        String modelThumbnailPath = null;
        int modelStayIdForDebuggingVisibility = 0;
        int modelReviewScoreTextVisibility = 0;
        boolean modelShowStarsContainer = false;
        CharSequence modelRoomDescriptionText = null;
        CharSequence localNameLocalName = null;
        View.OnClickListener modelPriceAlertToggleClickListener = null;
        boolean modelShowNewSaveBadge = false;
        int modelNoReviewsTextVisibility = 0;
        boolean modelSmartTagVisible = false;
        boolean modelIsViewDealButtonEnabled = false;
        boolean modelIsCartItem = false;
        PriceDisplayModel modelPriceViewModel = null;
        int textColorId = 0;
        CharSequence modelStayName = null;
        int modelPriceAlertToggleVisibility = 0;
        int modelReferenceLocationMaxLines = 0;
        CharSequence modelPromotedBadgeText = null;
        StayPriceAreaClickListener stayPriceAreaClickHandlerClick = null;
        int modelViewDealButtonVisibility = 0;
        CharSequence modelReviewsText = null;
        String modelStayId = null;
        Integer resultPosition = null;
        Drawable saveBtnBg = null;
        int modelPromotedBadgeVisibility = 0;
        List<String> modelPreferredAmenityIds = null;
        int modelButtonBgResId = 0;
        int modelUnavailableStayVisibility = 0;
        StayImageClickListener hotelImageClickHandlerClick = null;
        LiveData<String> modelPriceAlertToggleContentDescription = null;
        String modelPriceAlertToggleContentDescriptionGetValue = null;
        LiveData<Boolean> modelPriceAlertToggleEnabled = null;
        Boolean priceAlertToggleEnabledGetValue = null;
        boolean priceAlertToggleEnabledGetValueIsNull = false;
        boolean priceAlertToggleEnabledBooleanValue = false;
        LiveData<Integer> modelPriceAlertToggleIcon = null;
        Integer modelPriceAlertToggleIconGetValue = null;
        ApprovalBadgeState modelBusinessTripBadgeViewModel = null;

        // 0x1ad combines every bit that requires reading from the model: 0x100, 0x80, 0x20, 0x8,
        // 0x4 and 0x1. The include bits 0x2, 0x10 and 0x40 skip this whole block.
        if ((dirtyFlags & 0x1adL) != 0) {


            // Plain getters are reread only when the model itself was set or everything was
            // invalidated, because none of them are observed.
            if ((dirtyFlags & 0x180L) != 0) {

                if (model != null) {
                    modelCheapestProviderNameVisibility = model.getCheapestProviderNameVisibility();
                    // Reuses the single listener instance by re-pointing it at this model.
                    // setValue returns the listener only when the model is non-null, and it is
                    // non-null inside this branch.
                    nameClickHandlerClick = (((nameClickListener == null) ? (nameClickListener = new StayNameClickListener()) : nameClickListener).setValue(model));
                    modelCheapestProviderName = model.getCheapestProviderName();
                    modelCtaTint = model.getCtaTint();
                    modelFeaturedAmenitiesCommaSeparated = model.getFeaturedAmenitiesCommaSeparated();
                    modelIsDualPriceVisible = model.isDualPriceVisible();
                    modelNoReviewsText = model.getNoReviewsText();
                    modelReviewScoreText = model.getReviewScoreText();
                    modelReferenceLocationText = model.getReferenceLocationText();
                    modelStarsContainerViewModel = model.getStarsContainerViewModel();
                    modelFeaturedAmenitiesVisibility = model.getFeaturedAmenitiesVisibility();
                    modelViewDealButtonBackground = model.getViewDealButtonBackground();
                    modelReferenceLocationTextVisibility = model.getReferenceLocationTextVisibility();
                    modelStayLocalNameVisibility = model.getStayLocalNameVisibility();
                    modelRoomDescriptionTextVisibility = model.getRoomDescriptionTextVisibility();
                    stayClickHandlerClick = (((stayClickListener == null) ? (stayClickListener = new StayClickListener()) : stayClickListener).setValue(model));
                    modelShareResultClickListener = model.getShareResultClickListener();
                    modelPropertyTypeModel = model.getPropertyTypeModel();
                    shareBtnBg = model.getShareBtnBg();
                    modelReviewsTextVisibility = model.getReviewsTextVisibility();
                    // The CTA listener goes to viewDealButton only. The price-area listener goes
                    // to cheapestProviderName, and the image listener to the gallery.
                    modelCtaHandlerClick = (((ctaClickListener == null) ? (ctaClickListener = new StayCtaClickListener()) : ctaClickListener).setValue(model));
                    modelShowShareButton = model.getShowShareButton();
                    modelSearchId = model.getSearchId();
                    modelViewDealButtonText = model.getViewDealButtonText();
                    modelCompanyRecommendedBadgeVisible = model.getCompanyRecommendedBadgeVisible();
                    modelDimenSize = model.getDimenSize();
                    modelThumbnailPath = model.getThumbnailPath();
                    modelStayIdForDebuggingVisibility = model.getStayIdForDebuggingVisibility();
                    modelReviewScoreTextVisibility = model.getReviewScoreTextVisibility();
                    modelShowStarsContainer = model.getShowStarsContainer();
                    modelRoomDescriptionText = model.getRoomDescriptionText();
                    localNameLocalName = model.getStayLocalName();
                    modelPriceAlertToggleClickListener = model.getPriceAlertToggleClickListener();
                    modelShowNewSaveBadge = model.getShowNewSaveBadge();
                    modelNoReviewsTextVisibility = model.getNoReviewsTextVisibility();
                    modelSmartTagVisible = model.isSmartTagVisible();
                    modelIsViewDealButtonEnabled = model.isViewDealButtonEnabled();
                    modelIsCartItem = model.isCartItem();
                    modelPriceViewModel = model.getPriceViewModel();
                    textColorId = model.getCheapestProviderNameColor();
                    modelStayName = model.getStayName();
                    modelPriceAlertToggleVisibility = model.getPriceAlertToggleVisibility();
                    modelReferenceLocationMaxLines = model.getReferenceLocationMaxLines();
                    modelPromotedBadgeText = model.getPromotedBadgeText();
                    stayPriceAreaClickHandlerClick = (((priceAreaClickListener == null) ? (priceAreaClickListener = new StayPriceAreaClickListener()) : priceAreaClickListener).setValue(model));
                    modelViewDealButtonVisibility = model.getViewDealButtonVisibility();
                    modelReviewsText = model.getReviewsText();
                    modelStayId = model.getStayId();
                    // resultPosition is a boxed Integer and is passed as is, so it may stay null
                    // for the gallery setup below.
                    resultPosition = model.getResultPosition();
                    saveBtnBg = model.getSaveBtnBg();
                    modelPromotedBadgeVisibility = model.getPromotedBadgeVisibility();
                    modelPreferredAmenityIds = model.getPreferredAmenityIds();
                    modelButtonBgResId = model.getItemBackground();
                    modelUnavailableStayVisibility = model.getUnavailableStayVisibility();
                    hotelImageClickHandlerClick = (((imageClickListener == null) ? (imageClickListener = new StayImageClickListener()) : imageClickListener).setValue(model));
                }


                // the single price layout is shown whenever the dual one is not
                modelIsDualPriceVisibleBooleanNot = !modelIsDualPriceVisible;
                // With no property-type model, the badge visibility stays at the default 0.
                if (modelPropertyTypeModel != null) {
                    modelPropertyTypeModelVisibility = modelPropertyTypeModel.getVisibility();
                }
            }
            // The content description is reread when its own LiveData changed (0x1) or when the
            // model changed, because a new model may return a different LiveData.
            if ((dirtyFlags & 0x181L) != 0) {

                if (model != null) {
                    modelPriceAlertToggleContentDescription = model.getPriceAlertToggleContentDescription();
                }
                // Points slot 0 at the current LiveData, replacing any earlier one, so later
                // changes arrive as onFieldChange(0, ...). When the value is null, the slot
                // observes nothing.
                updateLiveDataRegistration(0, modelPriceAlertToggleContentDescription);


                if (modelPriceAlertToggleContentDescription != null) {
                    modelPriceAlertToggleContentDescriptionGetValue = modelPriceAlertToggleContentDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (model != null) {
                    modelPriceAlertToggleEnabled = model.getPriceAlertToggleEnabled();
                }
                // Slot 2 tracks the enabled LiveData in the same way. Its change sets bit 0x4.
                updateLiveDataRegistration(2, modelPriceAlertToggleEnabled);


                if (modelPriceAlertToggleEnabled != null) {
                    priceAlertToggleEnabledGetValue = modelPriceAlertToggleEnabled.getValue();
                }


                // The null check is kept in a boolean so the later unboxing can be skipped when
                // the LiveData holds no value.
                priceAlertToggleEnabledGetValueIsNull = priceAlertToggleEnabledGetValue == null;
                if ((dirtyFlags & 0x184L) != 0) {
                    if (priceAlertToggleEnabledGetValueIsNull) {
                            // 0x400 and 0x200 are set only in the local copy and never written
                            // back to mDirtyFlags.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (model != null) {
                    modelPriceAlertToggleIcon = model.getPriceAlertToggleIcon();
                }
                // Slot 3 tracks the icon LiveData. A null value from getValue reaches
                // setAndroidImageSource as is.
                updateLiveDataRegistration(3, modelPriceAlertToggleIcon);


                if (modelPriceAlertToggleIcon != null) {
                    modelPriceAlertToggleIconGetValue = modelPriceAlertToggleIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (model != null) {
                    modelBusinessTripBadgeViewModel = model.getBusinessTripBadgeViewModel();
                }
                // Uses updateRegistration, not the LiveData variant, because slot 5 holds an
                // observable state object rather than LiveData. Its changes set bit 0x20.
                updateRegistration(5, modelBusinessTripBadgeViewModel);
            }
        }
        // Runs outside the 0x1ad block, but 0x184 is fully inside 0x1ad, so the values it reads
        // were filled in above whenever this condition holds.
        if ((dirtyFlags & 0x184L) != 0) {
                // a missing value counts as disabled
                priceAlertToggleEnabledBooleanValue = priceAlertToggleEnabledGetValueIsNull ? false : priceAlertToggleEnabledGetValue.booleanValue();
        }
        // Applies every plain model value. The share and new-saved buttons get the same size and
        // tint, and name, local name, property badge, reference location and the stars row all
        // share the name-click listener.
        if ((dirtyFlags & 0x180L) != 0) {
            ViewBindingAdapter.setBackground(this.btnShare, shareBtnBg);
            ViewVisibilityUtils.setDimenWidth(this.btnShare, modelDimenSize);
            ViewVisibilityUtils.setDimenHeight(this.btnShare, modelDimenSize);
            ImageBindings.setImageTint(this.btnShare, modelCtaTint);
            ViewVisibilityUtils.setViewVisible(this.businessBadge, modelIsCartItem);
            TextViewBindingAdapter.setText(this.cheapestProviderName, modelCheapestProviderName);
            this.cheapestProviderName.setVisibility(modelCheapestProviderNameVisibility);
            this.cheapestProviderName.setOnClickListener(stayPriceAreaClickHandlerClick);
            TextViewStyler.setTextColorId(this.cheapestProviderName, textColorId);
            ViewVisibilityUtils.setViewVisible(this.companyRecommendedBadge, modelCompanyRecommendedBadgeVisible);
            TextViewBindingAdapter.setText(this.featuredAmenitiesList, modelFeaturedAmenitiesCommaSeparated);
            ViewVisibilityUtils.setViewVisible(this.featuredAmenitiesList, modelFeaturedAmenitiesVisibility);
            // Both price includes receive the same price model, and exactly one is visible. For
            // example, isDualPriceVisible true shows the dual layout and hides the single one.
            ViewVisibilityUtils.setViewVisible(this.hotelDualPriceLayout.getRoot(), modelIsDualPriceVisible);
            this.hotelDualPriceLayout.setModel(modelPriceViewModel);
            TextViewBindingAdapter.setText(this.hotelIdForDebugging, modelStayId);
            this.hotelIdForDebugging.setVisibility(modelStayIdForDebuggingVisibility);
            this.hotelImageGallery.setOnClickListener(hotelImageClickHandlerClick);
            // The gallery receives the stay id, thumbnail path, search id, preferred amenity ids
            // and position in a single static setup call. Each of these may be null when the model
            // is null.
            HotelImageGalleryViewPager.performDataBindingSetup(this.hotelImageGallery, modelStayId, modelThumbnailPath, modelSearchId, modelPreferredAmenityIds, resultPosition);
            this.hotelPriceLayout.setModel(modelPriceViewModel);
            ViewVisibilityUtils.setViewVisible(this.hotelPriceLayout.getRoot(), modelIsDualPriceVisibleBooleanNot);
            TextViewBindingAdapter.setText(this.localName, localNameLocalName);
            this.localName.setVisibility(modelStayLocalNameVisibility);
            this.localName.setOnClickListener(nameClickHandlerClick);
            this.mainContainer.setOnClickListener(stayClickHandlerClick);
            ViewVisibilityUtils.setBackgroundResource(this.mainContainer, modelButtonBgResId);
            this.starsContainerBinding.setModel(modelStarsContainerViewModel);
            TextViewBindingAdapter.setText(this.name, modelStayName);
            this.name.setOnClickListener(nameClickHandlerClick);
            ViewBindingAdapter.setBackground(this.newSavedBadge, saveBtnBg);
            ViewVisibilityUtils.setDimenWidth(this.newSavedBadge, modelDimenSize);
            ViewVisibilityUtils.setDimenHeight(this.newSavedBadge, modelDimenSize);
            ImageBindings.setImageTint(this.newSavedBadge, modelCtaTint);
            // The new-saved badge container and savedBadge both forward clicks to the model's
            // price-alert toggle listener.
            this.newSavedBadgeContainer.setOnClickListener(modelPriceAlertToggleClickListener);
            ViewVisibilityUtils.setViewVisible(this.newSavedBadgeContainer, modelShowNewSaveBadge);
            TextViewBindingAdapter.setText(this.noReviewLabel, modelNoReviewsText);
            this.noReviewLabel.setVisibility(modelNoReviewsTextVisibility);
            TextViewBindingAdapter.setText(this.promotedBadge, modelPromotedBadgeText);
            this.promotedBadge.setVisibility(modelPromotedBadgeVisibility);
            this.propertyBadge.setVisibility(modelPropertyTypeModelVisibility);
            this.propertyBadge.setOnClickListener(nameClickHandlerClick);
            this.propertyBadge.setModel(modelPropertyTypeModel);
            this.referenceLocation.setMaxLines(modelReferenceLocationMaxLines);
            TextViewBindingAdapter.setText(this.referenceLocation, modelReferenceLocationText);
            this.referenceLocation.setVisibility(modelReferenceLocationTextVisibility);
            this.referenceLocation.setOnClickListener(nameClickHandlerClick);
            TextViewBindingAdapter.setText(this.reviewLabel, modelReviewsText);
            this.reviewLabel.setVisibility(modelReviewsTextVisibility);
            TextViewBindingAdapter.setText(this.reviewScore, modelReviewScoreText);
            this.reviewScore.setVisibility(modelReviewScoreTextVisibility);
            TextViewBindingAdapter.setText(this.roomDescription, modelRoomDescriptionText);
            this.roomDescription.setVisibility(modelRoomDescriptionTextVisibility);
            this.savedBadge.setVisibility(modelPriceAlertToggleVisibility);
            this.savedBadge.setOnClickListener(modelPriceAlertToggleClickListener);
            this.shareBadgeContainer.setOnClickListener(modelShareResultClickListener);
            ViewVisibilityUtils.setViewVisible(this.shareBadgeContainer, modelShowShareButton);
            // The smart tag include is bound to the whole stay model, not to a sub-model like the
            // other includes.
            this.smartTag.setModel(model);
            ViewVisibilityUtils.setViewVisible(this.smartTag.getRoot(), modelSmartTagVisible);
            ViewVisibilityUtils.setViewVisible(this.starsReviewsRow, modelShowStarsContainer);
            this.starsReviewsRow.setOnClickListener(nameClickHandlerClick);
            this.tvUnavailableForSelectedDates.setVisibility(modelUnavailableStayVisibility);
            TextViewBindingAdapter.setText(this.viewDealButton, modelViewDealButtonText);
            this.viewDealButton.setVisibility(modelViewDealButtonVisibility);
            this.viewDealButton.setEnabled(modelIsViewDealButtonEnabled);
            this.viewDealButton.setOnClickListener(modelCtaHandlerClick);
            ViewVisibilityUtils.setBackgroundResource(this.viewDealButton, modelViewDealButtonBackground);
        }
        // The badge state is reapplied when it notified a change (0x20) or when the model or
        // everything was invalidated.
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.businessBadge.setViewModel(modelBusinessTripBadgeViewModel);
        }
        // The same icon value is applied to both save badges, so they always show the same image.
        if ((dirtyFlags & 0x188L) != 0) {
            ImageBindings.setAndroidImageSource(this.newSavedBadge, modelPriceAlertToggleIconGetValue);
            ImageBindings.setAndroidImageSource(this.savedBadge, modelPriceAlertToggleIconGetValue);
        }
        // Runs when the content-description LiveData changed or the model changed; the value may
        // be null.
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.newSavedBadge.setContentDescription(modelPriceAlertToggleContentDescriptionGetValue);
                this.savedBadge.setContentDescription(modelPriceAlertToggleContentDescriptionGetValue);
            }
        }
        // Both toggle views share one enabled state, which is false when the LiveData is missing
        // or holds null.
        if ((dirtyFlags & 0x184L) != 0) {
            this.newSavedBadgeContainer.setEnabled(priceAlertToggleEnabledBooleanValue);
            this.savedBadge.setEnabled(priceAlertToggleEnabledBooleanValue);
        }
        // The includes run after this binding has pushed their models above, so a model change
        // reaches them within the same pass.
        executeBindingsOn(starsContainerBinding);
        executeBindingsOn(smartTag);
        executeBindingsOn(hotelPriceLayout);
        executeBindingsOn(hotelDualPriceLayout);
    }

    /**
     * Click forwarder shared by every view bound to name clicks. onClick dereferences value, but
     * setValue hands out the listener only for a non-null model, so views of a null model get no
     * listener.
     */
    public static class StayNameClickListener implements View.OnClickListener {
        private StayItemViewModel value;

        @Override
        public void onClick(View view) {
            value.onStayNameClicked(view);
        }

        public StayNameClickListener setValue(StayItemViewModel value) {
            this.value = value;
            // Returning null for a null model makes setOnClickListener clear the view's listener
            // instead of installing one that would throw.
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks on mainContainer to onStayClicked of the current model. It uses the same
     * null rule as the other forwarders.
     */
    public static class StayClickListener implements View.OnClickListener {
        private StayItemViewModel value;

        @Override
        public void onClick(View view) {
            value.onStayClicked(view);
        }

        public StayClickListener setValue(StayItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards viewDealButton clicks to onStayCTAClicked. It is attached only when the model is
     * non-null.
     */
    public static class StayCtaClickListener implements View.OnClickListener {
        private StayItemViewModel value;

        @Override
        public void onClick(View view) {
            value.onStayCTAClicked(view);
        }

        public StayCtaClickListener setValue(StayItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks on the cheapest provider name to onStayPriceAreaClicked of the current
     * model.
     */
    public static class StayPriceAreaClickListener implements View.OnClickListener {
        private StayItemViewModel value;

        @Override
        public void onClick(View view) {
            value.onStayPriceAreaClicked(view);
        }

        public StayPriceAreaClickListener setValue(StayItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards clicks on the image gallery to onStayImageClicked of the current model.
     */
    public static class StayImageClickListener implements View.OnClickListener {
        private StayItemViewModel value;

        @Override
        public void onClick(View view) {
            value.onStayImageClicked(view);
        }

        public StayImageClickListener setValue(StayItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
