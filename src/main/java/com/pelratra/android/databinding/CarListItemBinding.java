/*
 * Binds one car search result model onto a car list row, including a nested special-rate layout.
 * The constructor maps the inflated view tree into a 36-slot array, passes most views to the base
 * binding, keeps the rest as private fields and marks everything dirty. Setting the model, or a
 * change in one of its observed values, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes those bits and pushes only the affected values into the views. Three
 * cached click listeners forward clicks to the current model, and the nested special-rate binding
 * is invalidated, checked and executed together with this one.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Unchecked warnings are suppressed because onFieldChange casts its plain Object argument to
 * parameterized MutableLiveData types.
 */
@SuppressWarnings("unchecked")
public class CarListItemBinding extends BaseCarListItemBinding  {

    /**
     * Slot table for mapBindings with 36 entries, registering one included layout,
     * car_special_rate, under the view in slot 0; its binding object lands in slot 31 and becomes
     * specialRate.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        sIncludes.setIncludes(0
            , new String[] {"car_special_rate"}
            , new int[] {31}
            , new int[] {com.pelratra.android.AppResources.LayoutIds.car_special_rate});
        // These four views are located by resource id instead of a binding tag and land in slots
        // 32 to 35, which is why the constructor never clears their tags and executeBindings never
        // touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.thumbnailBackground, 32);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.badgesContainer, 33);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.barrier, 34);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.featuresBarrier, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text badges: executeBindings fills slots 10 and 11 with the delivery and car-sharing names,
     * and only toggles the visibility of 12, 13 and 15 from the locked, unlocked and
     * company-recommended flags.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Receives the business trip badge state from the model and is shown or hidden by the badges'
     * businessTripBadgeVisible flag.
     */
    @Nullable
    private final com.pelratra.android.businesstrip.BusinessTripBadge mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Share button container: its visibility comes from shareButtonVisibility and its click goes
     * to the share listener.
     */
    @Nullable
    private final android.widget.FrameLayout mboundView5;
    /**
     * Slots 7, 8 and 9 are shown only when the great deal, express book and mobile rate badge
     * flags are true.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private SaveBadgeClickListener mModelOnSaveBadgeClickedAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on the first bind that has a non-null model and is then
     * reused; later binds only point it at the current model through setValue.
     */
    @Nullable
    private ShareResultClickListener mModelOnShareResultClickedAndroidViewViewOnClickListener;
    @Nullable
    private DisclaimerIconClickListener mModelOnDisclaimerIconClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view and fills a 36-element array using sIncludes and
     * sViewsWithIds, and the private constructor then reads views out of that array by slot.
     */
    public CarListItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to the base constructor is the number of observed local field ids, matching the
     * four cases 0 to 3 in onFieldChange. The order of the cast slots must match the base
     * constructor's parameter order, or views would be wired to the wrong fields.
     */
    private CarListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.flexbox.FlexboxLayout) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[34]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.pelratra.android.databinding.CarSpecialRateBinding) bindings[31]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[32]
            );
        // Clearing each tag removes the layout tag that mapBindings used to find the view, so the
        // tag no longer carries binding data.
        this.agency.setTag(null);
        this.agencyScore.setTag(null);
        this.bags.setTag(null);
        this.bagsIcon.setTag(null);
        this.btnShare.setTag(null);
        this.carCardDisclaimer.setTag(null);
        this.carItemSubtitle.setTag(null);
        this.carItemTitle.setTag(null);
        this.contactlessIcon.setTag(null);
        this.doors.setTag(null);
        this.doorsIcon.setTag(null);
        this.electricCarsIv.setTag(null);
        this.electricCarsTv.setTag(null);
        this.externalImage.setTag(null);
        // The root ConstraintLayout is kept as mboundView0 so that executeBindings can set its
        // content description from ariaDescription.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.pelratra.android.businesstrip.BusinessTripBadge) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.passengers.setTag(null);
        this.passengersIcon.setTag(null);
        this.savedBadge.setTag(null);
        this.savedBadgeNew.setTag(null);
        this.savedBadgeNewLayout.setTag(null);
        // Registers the included binding so that changes reported by it come back through
        // onFieldChange as local field id 2.
        setContainedBinding(this.specialRate);
        this.thumbnail.setTag(null);
        // invalidateAll runs last, after every field is assigned, so the first bind can reach all
        // views; it replaces the initial -1 flag value with 0x20.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x20 rather than OR-ing it drops any earlier bits. That is enough because 0x20
     * falls inside the 0x30, 0x31, 0x32 and 0x38 masks, so the next pass runs every block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The nested binding is invalidated too, because executeBindingsOn at the end of each pass
        // only applies work it has pending itself.
        specialRate.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit of this binding is set, or if the included special-rate
     * binding still has its own work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (specialRate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 27 is accepted, and it sets the model. For any other id nothing is stored
     * and false is returned, so the caller can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored first, then bit 0x10 is set under the same lock that executeBindings
     * uses to take the flags. Example: 0x10 matches the 0x3b, 0x30, 0x31, 0x32 and 0x38 masks, so
     * the next pass re-reads every model value and moves all observer registrations to the new
     * model's objects.
     */
    @Override
    public void setModel(@Nullable com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * The included binding gets the same lifecycle owner, so its LiveData observations follow the
     * same lifecycle as this row.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        specialRate.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a local field id to its dirty bit: 0 is the saved badge icon LiveData, 1 the business
     * trip badge state, 2 the included special-rate binding and 3 the saved badge description
     * LiveData. An unknown id returns false, so no rebind is triggered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSavedBadgeIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelBusinessTripBadgeViewModel((com.pelratra.android.businesstrip.ApprovalBadgeState) object, fieldId);
            case 2 :
                return onChangeSpecialRate((com.pelratra.android.databinding.CarSpecialRateBinding) object, fieldId);
            case 3 :
                return onChangeModelSavedBadgeDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to fieldId 0 and returns false for any other field id,
     * leaving the flags unchanged. Here the icon LiveData sets bit 0x1.
     */
    private boolean onChangeModelSavedBadgeIcon(androidx.lifecycle.MutableLiveData<Integer> ModelSavedBadgeIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Sets 0x2, which the 0x32 block in executeBindings picks up to push the state into
     * mboundView14 again.
     */
    private boolean onChangeModelBusinessTripBadgeViewModel(com.pelratra.android.businesstrip.ApprovalBadgeState ModelBusinessTripBadgeViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Bit 0x4 appears in none of executeBindings' masks. The special-rate views are updated by the
     * unconditional executeBindingsOn call at the end of each pass instead.
     */
    private boolean onChangeSpecialRate(com.pelratra.android.databinding.CarSpecialRateBinding SpecialRate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Sets 0x8, which makes the next pass re-read the description LiveData and reapply the saved
     * badge content descriptions.
     */
    private boolean onChangeModelSavedBadgeDescription(androidx.lifecycle.MutableLiveData<String> ModelSavedBadgeDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Applies pending changes in two phases: first it reads values from the model for the dirty
     * groups, then it writes them into views under the same masks. This way a single LiveData
     * change touches only its own views.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being written sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at a default. With a null model the strings stay null, the booleans
        // false and the ints 0, which is View.VISIBLE, so rows bound to null show empty text with
        // those views still visible.
        java.lang.String modelSavedBadgeDescriptionGetValue = null;
        java.lang.String agencyScore = null;
        java.lang.String agencyLogoPathUrl = null;
        com.pelratra.android.businesstrip.ApprovalBadgeState modelBusinessTripBadgeViewModel = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSavedBadgeDescription = null;
        android.graphics.drawable.Drawable modelSaveBtnBg = null;
        java.lang.String modelElectricCarsText = null;
        int modelSavedBadgeVisibility = 0;
        android.graphics.drawable.Drawable modelShareBtnBg = null;
        java.lang.String modelAriaDescription = null;
        java.lang.Integer modelDimenSize = null;
        int modelShareButtonVisibility = 0;
        com.pelratra.android.elvavo.results.list.car.v2.CarResultBadges modelBadges = null;
        java.lang.Integer modelSavedBadgeIconGetValue = null;
        java.lang.String doorsText = null;
        java.lang.String bagsText = null;
        com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel model = mModel;
        int modelElectricCarsVisibility = 0;
        java.lang.String carCardSubtitleText = null;
        int modelCarCardSubtitleVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> modelSavedBadgeIcon = null;
        int modelAgencyLogoVisibility = 0;
        int modelAgencyScoreVisibility = 0;
        boolean modelCarCardDisclaimerVisible = false;
        java.lang.String modelCarCardTitle = null;
        java.lang.String modelExternalThumbnailUrl = null;
        int modelPassengersVisibility = 0;
        boolean modelMobileRateMobileRate = false;
        java.lang.String modelDeliveryDisplayName = null;
        boolean modelDeliveryVisible = false;
        boolean modelBusinessTripBadgeVisible = false;
        com.pelratra.android.elvavo.results.list.car.v2.CarSpecialRateModel modelSpecialRate = null;
        boolean modelGreatDealGreatDeal = false;
        int modelBagsVisibility = 0;
        java.lang.String modelPassengersText = null;
        boolean modelCarSharingVisible = false;
        java.lang.Integer modelShareBtnContentColor = null;
        boolean modelExpressBookExpressBook = false;
        boolean modelPrivateUnlockedPrivateUnlocked = false;
        boolean modelCompanyRecommendedCompanyRecommended = false;
        java.lang.String modelAgencyLogoDescription = null;
        java.lang.String modelThumbnailUrl = null;
        java.lang.String modelCarSharingDisplayName = null;
        boolean modelThumbnailUrlNull = false;
        int modelDoorsVisibility = 0;
        boolean modelPrivateLockedPrivateLocked = false;
        boolean modelExternalThumbnailUrlNull = false;
        int modelContactlessVisibility = 0;
        int modelSaveButtonVisibility = 0;
        int safeUnboxModelDimenSize = 0;
        SaveBadgeClickListener modelOnSaveBadgeClickedAndroidViewViewOnClickListener = null;
        ShareResultClickListener modelOnShareResultClickedAndroidViewViewOnClickListener = null;
        DisclaimerIconClickListener modelOnDisclaimerIconClickedAndroidViewViewOnClickListener = null;

        // 0x3b covers bits 0x1, 0x2, 0x8, 0x10 and 0x20, which is every bit except 0x4, so a pass
        // triggered only by the special-rate binding skips all reads.
        if ((dirtyFlags & 0x3bL) != 0) {

            // Plain model values are read only when the model was set or everything was
            // invalidated. After this block, the thumbnail and external URL checks hold true when
            // each URL is non-null, and a null dimenSize unboxes to 0.
            if ((dirtyFlags & 0x30L) != 0) {

                // Each listener is created once and reused. setValue returns the listener, or null
                // when the model is null, which clears the click handler on the view.
                if (model != null) {
                    // read model.electricCarsVisibility
                    modelElectricCarsVisibility = model.getElectricCarsVisibility();
                    // read model.carCardDisclaimerVisible
                    modelCarCardDisclaimerVisible = model.getCarCardDisclaimerVisible();
                    // read model::onSaveBadgeClicked
                    modelOnSaveBadgeClickedAndroidViewViewOnClickListener = ((mModelOnSaveBadgeClickedAndroidViewViewOnClickListener == null) ? (mModelOnSaveBadgeClickedAndroidViewViewOnClickListener = new SaveBadgeClickListener()) : mModelOnSaveBadgeClickedAndroidViewViewOnClickListener).setValue(model);
                    // read model.electricCarsText
                    modelElectricCarsText = model.getElectricCarsText();
                    // read model::onShareResultClicked
                    modelOnShareResultClickedAndroidViewViewOnClickListener = ((mModelOnShareResultClickedAndroidViewViewOnClickListener == null) ? (mModelOnShareResultClickedAndroidViewViewOnClickListener = new ShareResultClickListener()) : mModelOnShareResultClickedAndroidViewViewOnClickListener).setValue(model);
                    // read model.passengersVisibility
                    modelPassengersVisibility = model.getPassengersVisibility();
                    // read model.carCardTitle
                    modelCarCardTitle = model.getCarCardTitle();
                    // read model.bagsText
                    bagsText = model.getBagsText();
                    // read model.agencyLogoPathUrl
                    agencyLogoPathUrl = model.getAgencyLogoPathUrl();
                    // read model.shareButtonVisibility
                    modelShareButtonVisibility = model.getShareButtonVisibility();
                    // read model.doorsVisibility
                    modelDoorsVisibility = model.getDoorsVisibility();
                    // read model.savedBadgeVisibility
                    modelSavedBadgeVisibility = model.getSavedBadgeVisibility();
                    // read model.doorsText
                    doorsText = model.getDoorsText();
                    // read model.thumbnailUrl
                    modelThumbnailUrl = model.getThumbnailUrl();
                    // read model.contactlessVisibility
                    modelContactlessVisibility = model.getContactlessVisibility();
                    // read model.carCardSubtitleText
                    carCardSubtitleText = model.getCarCardSubtitleText();
                    // read model.agencyScore
                    agencyScore = model.getAgencyScore();
                    // read model.shareBtnContentColor
                    modelShareBtnContentColor = model.getShareBtnContentColor();
                    // read model.agencyLogoVisibility
                    modelAgencyLogoVisibility = model.getAgencyLogoVisibility();
                    // read model.externalThumbnailUrl
                    modelExternalThumbnailUrl = model.getExternalThumbnailUrl();
                    // read model.shareBtnBg
                    modelShareBtnBg = model.getShareBtnBg();
                    // read model::onDisclaimerIconClicked
                    modelOnDisclaimerIconClickedAndroidViewViewOnClickListener = ((mModelOnDisclaimerIconClickedAndroidViewViewOnClickListener == null) ? (mModelOnDisclaimerIconClickedAndroidViewViewOnClickListener = new DisclaimerIconClickListener()) : mModelOnDisclaimerIconClickedAndroidViewViewOnClickListener).setValue(model);
                    // read model.ariaDescription
                    modelAriaDescription = model.getAriaDescription();
                    // read model.badges
                    modelBadges = model.getBadges();
                    // read model.agencyLogoDescription
                    modelAgencyLogoDescription = model.getAgencyLogoDescription();
                    // read model.bagsVisibility
                    modelBagsVisibility = model.getBagsVisibility();
                    // read model.dimenSize
                    modelDimenSize = model.getDimenSize();
                    // read model.saveBtnBg
                    modelSaveBtnBg = model.getSaveBtnBg();
                    // read model.carCardSubtitleVisibility
                    modelCarCardSubtitleVisibility = model.getCarCardSubtitleVisibility();
                    // read model.agencyScoreVisibility
                    modelAgencyScoreVisibility = model.getAgencyScoreVisibility();
                    // read model.specialRate
                    modelSpecialRate = model.getSpecialRate();
                    // read model.passengersText
                    modelPassengersText = model.getPassengersText();
                    // read model.saveButtonVisibility
                    modelSaveButtonVisibility = model.getSaveButtonVisibility();
                }

                // read model.thumbnailUrl != null
                modelThumbnailUrlNull = (modelThumbnailUrl) != (null);
                // read model.externalThumbnailUrl != null
                modelExternalThumbnailUrlNull = (modelExternalThumbnailUrl) != (null);
                // read safeUnbox(model.dimenSize)
                safeUnboxModelDimenSize = androidx.databinding.ViewDataBinding.safeUnbox(modelDimenSize);

                // A null badges object leaves every badge flag false and both display names null,
                // so all badge views are hidden.
                if (modelBadges != null) {
                    // read model.badges.getExpressBook()
                    modelExpressBookExpressBook = modelBadges.getExpressBook();
                    // read model.badges.getBusinessTripBadgeVisible()
                    modelBusinessTripBadgeVisible = modelBadges.getBusinessTripBadgeVisible();
                    // read model.badges.getCompanyRecommended()
                    modelCompanyRecommendedCompanyRecommended = modelBadges.getCompanyRecommended();
                    // read model.badges.getPrivateLocked()
                    modelPrivateLockedPrivateLocked = modelBadges.getPrivateLocked();
                    // read model.badges.isDeliveryVisible()
                    modelDeliveryVisible = modelBadges.isDeliveryVisible();
                    // read model.badges.getCarSharingDisplayName()
                    modelCarSharingDisplayName = modelBadges.getCarSharingDisplayName();
                    // read model.badges.isCarSharingVisible()
                    modelCarSharingVisible = modelBadges.isCarSharingVisible();
                    // read model.badges.getDeliveryDisplayName()
                    modelDeliveryDisplayName = modelBadges.getDeliveryDisplayName();
                    // read model.badges.getGreatDeal()
                    modelGreatDealGreatDeal = modelBadges.getGreatDeal();
                    // read model.badges.getMobileRate()
                    modelMobileRateMobileRate = modelBadges.getMobileRate();
                    // read model.badges.getPrivateUnlocked()
                    modelPrivateUnlockedPrivateUnlocked = modelBadges.getPrivateUnlocked();
                }
            }
            // Example: a new saved badge icon emission sets only 0x1. That matches 0x3b and 0x31
            // but not 0x30, so only the icon is re-read here and only the two image sources are
            // reapplied below.
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.savedBadgeIcon
                    modelSavedBadgeIcon = model.getSavedBadgeIcon();
                }

                // Points slot 0 at the LiveData just read, so the previous model's icon LiveData
                // no longer drives this row.
                updateLiveDataRegistration(0, modelSavedBadgeIcon);

                // getValue can still be null if the LiveData has no value yet. That null is passed
                // on to setImageBindingSource.
                if (modelSavedBadgeIcon != null) {
                    // read model.savedBadgeIcon.getValue()
                    modelSavedBadgeIconGetValue = modelSavedBadgeIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read model.businessTripBadgeViewModel
                    modelBusinessTripBadgeViewModel = model.getBusinessTripBadgeViewModel();
                }

                // Observes the badge state object under local id 1, so its change notifications
                // come back through onFieldChange as bit 0x2.
                updateRegistration(1, modelBusinessTripBadgeViewModel);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    // read model.savedBadgeDescription
                    modelSavedBadgeDescription = model.getSavedBadgeDescription();
                }

                // Observes the description LiveData under local id 3. Its emissions set bit 0x8
                // and bring the flow back into this block.
                updateLiveDataRegistration(3, modelSavedBadgeDescription);

                if (modelSavedBadgeDescription != null) {
                    // read model.savedBadgeDescription.getValue()
                    modelSavedBadgeDescriptionGetValue = modelSavedBadgeDescription.getValue();
                }
            }
        }
        // Writes run under the same masks as the reads, so locals that were not read in this pass
        // are never pushed into views.
        if ((dirtyFlags & 0x30L) != 0) {
            this.agency.setVisibility(modelAgencyLogoVisibility);
            // The agency logo and thumbnail both go through setImageUrl with only the view, the
            // URL and a false flag set; every other argument is null.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.agency, null, agencyLogoPathUrl, null, (Boolean) false, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agencyScore, agencyScore);
            this.agencyScore.setVisibility(modelAgencyScoreVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bags, bagsText);
            this.bags.setVisibility(modelBagsVisibility);
            this.bagsIcon.setVisibility(modelBagsVisibility);
            // One size value sets both width and height of the share button and of savedBadgeNew.
            // A null dimenSize gives 0 for all four.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setDimenWidth(this.btnShare, safeUnboxModelDimenSize);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setDimenHeight(this.btnShare, safeUnboxModelDimenSize);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnShare, modelShareBtnBg);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageTint(this.btnShare, modelShareBtnContentColor);
            // The disclaimer listener is null when the model is null, which removes any earlier
            // click handler from the view.
            this.carCardDisclaimer.setOnClickListener(modelOnDisclaimerIconClickedAndroidViewViewOnClickListener);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.carCardDisclaimer, modelCarCardDisclaimerVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carItemSubtitle, carCardSubtitleText);
            this.carItemSubtitle.setVisibility(modelCarCardSubtitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carItemTitle, modelCarCardTitle);
            this.contactlessIcon.setVisibility(modelContactlessVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.doors, doorsText);
            this.doors.setVisibility(modelDoorsVisibility);
            this.doorsIcon.setVisibility(modelDoorsVisibility);
            this.electricCarsIv.setVisibility(modelElectricCarsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricCarsTv, modelElectricCarsText);
            this.electricCarsTv.setVisibility(modelElectricCarsVisibility);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageFromUrl(this.externalImage, modelExternalThumbnailUrl);
            // The external image is visible only when its URL is non-null. The same check on
            // thumbnailUrl drives the thumbnail below.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.externalImage, modelExternalThumbnailUrlNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelDeliveryDisplayName);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView10, modelDeliveryVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, modelCarSharingDisplayName);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView11, modelCarSharingVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView12, modelPrivateLockedPrivateLocked);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView13, modelPrivateUnlockedPrivateUnlocked);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView14, modelBusinessTripBadgeVisible);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView15, modelCompanyRecommendedCompanyRecommended);
            // The share container's visibility and click both come from the model, and a null
            // model leaves it with no listener.
            this.mboundView5.setVisibility(modelShareButtonVisibility);
            this.mboundView5.setOnClickListener(modelOnShareResultClickedAndroidViewViewOnClickListener);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView7, modelGreatDealGreatDeal);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView8, modelExpressBookExpressBook);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.mboundView9, modelMobileRateMobileRate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengers, modelPassengersText);
            this.passengers.setVisibility(modelPassengersVisibility);
            this.passengersIcon.setVisibility(modelPassengersVisibility);
            this.savedBadge.setVisibility(modelSavedBadgeVisibility);
            // savedBadge and savedBadgeNewLayout share one save listener instance, so both forward
            // to the same model's onSaveBadgeClicked.
            this.savedBadge.setOnClickListener(modelOnSaveBadgeClickedAndroidViewViewOnClickListener);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setDimenWidth(this.savedBadgeNew, safeUnboxModelDimenSize);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setDimenHeight(this.savedBadgeNew, safeUnboxModelDimenSize);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.savedBadgeNew, modelSaveBtnBg);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageTint(this.savedBadgeNew, modelShareBtnContentColor);
            this.savedBadgeNewLayout.setVisibility(modelSaveButtonVisibility);
            this.savedBadgeNewLayout.setOnClickListener(modelOnSaveBadgeClickedAndroidViewViewOnClickListener);
            // The special-rate model is handed to the included binding here, but its views change
            // only when executeBindingsOn runs at the end of this pass.
            this.specialRate.setSpecialRateModel(modelSpecialRate);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.thumbnail, modelThumbnailUrlNull);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.thumbnail, null, modelThumbnailUrl, null, (Boolean) false, null, null, null, null, null, null);
            // Content descriptions are set only when getBuildSdkInt() returns at least 4. The
            // external image and the thumbnail both use the card title.
            if (getBuildSdkInt() >= 4) {
                this.agency.setContentDescription(modelAgencyLogoDescription);
                this.externalImage.setContentDescription(modelCarCardTitle);
                this.mboundView0.setContentDescription(modelAriaDescription);
                this.thumbnail.setContentDescription(modelCarCardTitle);
            }
        }
        // Runs when the model changes or the badge state object notifies. A null state is passed
        // on as is.
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView14.setViewModel(modelBusinessTripBadgeViewModel);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // Both saved badge views get the same description text, taken from the LiveData's
                // current value.
                if (getBuildSdkInt() >= 4) {

                    this.savedBadge.setContentDescription(modelSavedBadgeDescriptionGetValue);
                    this.savedBadgeNew.setContentDescription(modelSavedBadgeDescriptionGetValue);
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Both saved badge views get the same icon value, which is null if the LiveData has
            // not emitted.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageBindingSource(this.savedBadge, modelSavedBadgeIconGetValue);
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageBindingSource(this.savedBadgeNew, modelSavedBadgeIconGetValue);
        }
        // The nested binding is executed on every pass, whatever the flags, so its own pending
        // changes, including those that set bit 0x4 here, are applied.
        androidx.databinding.ViewDataBinding.executeBindingsOn(specialRate);
    }
    // Listener Stub Implementations
    public static class SaveBadgeClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is replaced on each bind through setValue.
         */
        private com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel value;
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click with the clicked view to the model's onSaveBadgeClicked.
            this.value.onSaveBadgeClicked(view); 
        }
        /**
         * Stores the model and returns this listener, or null for a null model, so the caller can
         * attach the result directly as the view's click handler.
         */
        public SaveBadgeClickListener setValue(com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class ShareResultClickListener implements android.view.View.OnClickListener{
        /**
         * Same pattern as SaveBadgeClickListener, but it forwards to onShareResultClicked.
         */
        private com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel value;
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the model's share handler with the clicked view.
            this.value.onShareResultClicked(view); 
        }
        public ShareResultClickListener setValue(com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    public static class DisclaimerIconClickListener implements android.view.View.OnClickListener{
        /**
         * Same pattern as the other listeners, but it forwards to onDisclaimerIconClicked.
         */
        private com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel value;
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the model's disclaimer handler with the clicked view.
            this.value.onDisclaimerIconClicked(view); 
        }
        public DisclaimerIconClickListener setValue(com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
