/*
 * Keeps one flight result row's views in step with a FlightSearchResultRowViewModel. Setting the
 * view model, or a change in any of its 33 observed LiveData values or the one observed badge
 * state, sets a bit in a shared dirty mask under a lock and asks for a rebind. executeBindings
 * later takes and clears that mask. It re-reads only the values whose bits are set, moves the
 * observers to the current LiveData objects, and pushes the results into text, colour, visibility,
 * badge and listener setters. Bits 0–33 are the observed slots, bit 34 a new view model and bit 35
 * a full invalidation, so every step also runs when either of the top two bits is set.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.businesstrip.ApprovalBadgeState;
import com.pelratra.android.businesstrip.BusinessTripBadge;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.results.list.flight.FlightResultBadge;
import app.elvavo.listitem.FlightSearchResultRowViewModel;
import shimmer.ShimmerBindingAdapter;

/**
 * Binds the row layout's views, which the base class holds as fields, to a single view model
 * variable, and tracks 34 observable slots. It implements IndexedClickListener.ClickCallback so
 * the main container's click comes back through _internalCallbackOnClick rather than through a
 * per-bind listener object.
 */
public class FlightResultItemBinding3 extends FlightResultItemBindingBase implements IndexedClickListener.ClickCallback {
    /**
     * Created once in the constructor with index 1 and forwards to _internalCallbackOnClick, which
     * looks up mViewModel when the click happens; because it holds no view model it never needs
     * rebuilding, and executeBindings attaches it only on a full invalidation.
     */
    private final android.view.View.OnClickListener mCallback232;

    /**
     * No included layouts exist in this row, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views found by id rather than by binding tag, placing them in slots 27–39 of the
     * bindings array; all of them are passed to the base constructor as fields, but
     * executeBindings writes to none of them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 27 to 30 are the unlock-private-deals group, icon, text and divider; the sign-in
        // button that goes with them sits in slot 1 and is tagged, because a listener is bound to
        // it.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.unlockPrivateDealsViewsGroup, 27);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.unlockPrivateDealsIcon, 28);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.unlockPrivateDealsText, 29);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.unlockPrivateDealsDivider, 30);
        // The share container and button sit in slots 31 and 32 and receive no bound values from
        // this class.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.btnShareContainer, 31);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.btnShare, 32);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.flexBoxBadges, 33);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.badgeGroup, 34);
        // Slots 35 to 39 are likewise plain views; any logic for them lives outside this binding.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.priceColumnContainer, 35);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.paymentTypePenaltyHint, 36);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.transportTypeBadge, 37);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.transportTypeDivider, 38);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.previouslyBooked, 39);
    }
    // views
    private final BusinessTripBadge mboundView2;
    // value field
    private long mDirtyFlags = -1l;
    // listeners
    private ViewModelOnSavedBadgeClickedAndroidViewViewOnClickListenerImpl1 mViewModelOnSavedBadgeClickedAndroidViewViewOnClickListener;
    /**
     * Lazily created and then kept for the life of the binding, like the saved-badge listener
     * field above it; each bind pass only swaps the view model held inside through setValue.
     */
    private ViewModelOnSignInButtonClickedAndroidViewViewOnClickListenerImpl mViewModelOnSignInButtonClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated root and collects 40 views into an array, using binding tags
     * for bound views and sViewsWithIds for the rest, then hands that array to the private
     * constructor.
     */
    public FlightResultItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array indices must match the order in which the base class declares its view
     * fields, since each cast below feeds one constructor parameter in turn.
     */
    private FlightResultItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 34 is the number of observable slots the base class allocates, matching localFieldId 0
        // to 33 in onFieldChange and the slot numbers passed to the registration calls in
        // executeBindings.
        super(bindingComponent, root, 34
            , (android.widget.TextView) bindings[25]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[34]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.FrameLayout) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[22]
            , (com.pelratra.android.elvavo.results.list.flight.FlightBadgeView) bindings[11]
            , (com.google.android.flexbox.FlexboxLayout) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (com.pelratra.android.elvavo.results.list.flight.FlightBadgeView) bindings[9]
            , (com.pelratra.android.elvavo.results.list.flight.FlightBadgeView) bindings[10]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[20]
            , (com.pelratra.android.elvavo.results.list.flight.FlightBagsIncludedView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[36]
            , (com.pelratra.android.elvavo.results.details.common.PreviouslyBookedLayout) bindings[39]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[18]
            , (com.pelratra.android.elvavo.results.list.flight.FlightBadgeView) bindings[8]
            , (android.widget.LinearLayout) bindings[35]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[30]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[27]
            );
        // Clears the tag that mapBindings used to locate each bound view; only views that
        // executeBindings writes to appear in this list.
        this.airline.setTag(null);
        this.auHalfPriceBadge.setTag(null);
        this.badgeContainer.setTag(null);
        this.co2Badge.setTag(null);
        this.companyRecommendedBadge.setTag(null);
        this.covidBadge.setTag(null);
        this.fareFamilyBadge.setTag(null);
        this.fastestBadge.setTag(null);
        this.flexibleOption.setTag(null);
        this.flightBestBadge.setTag(null);
        this.flightCheapestBadge.setTag(null);
        this.hackerFareBadge.setTag(null);
        this.includedBags.setTag(null);
        this.legsContainer.setTag(null);
        this.mainContainer.setTag(null);
        // The business-trip badge in slot 2 has no field in the base class, so this binding keeps
        // its own reference for visibility and view-model updates.
        this.mboundView2 = (BusinessTripBadge) bindings[2];
        this.mboundView2.setTag(null);
        this.price.setTag(null);
        this.priceCheckExactMatchBadge.setTag(null);
        this.privateDealBadge.setTag(null);
        this.providerWebsites.setTag(null);
        this.savedBadge.setTag(null);
        this.savedBadgeContainer.setTag(null);
        this.sponsored.setTag(null);
        this.studentBadge.setTag(null);
        this.textPriceShimmer.setTag(null);
        this.totalPrice.setTag(null);
        this.unlockPrivateDealsSignInButton.setTag(null);
        // Tags the root with this binding so it can be retrieved from the root view later.
        setRootTag(root);
        // listeners
        mCallback232 = new IndexedClickListener(this, 1);
        // Schedules the first bind with the full-invalidate bit; mCallback232 must already exist
        // here because that bit is what makes executeBindings attach it to the main container.
        invalidateAll();
    }

    /**
     * Sets only bit 35 rather than all 36 bits: every read and write mask in executeBindings
     * includes bit 35 (the 0x8 part of 0xc…), so this one bit reruns the whole pass. Plain
     * assignment is enough because any other pending bit is covered anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000000l;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; the check is made under the same lock
     * the setters and executeBindings use for the mask.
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
     * Only variable id 56, the view model, is accepted; for any other id nothing is stored and
     * false is returned so the caller can tell this binding has no such variable. A value of
     * another type under id 56 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((FlightSearchResultRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, sets bit 34 so every read block in executeBindings reruns against
     * it, notifies property 56 and schedules a rebind. Null is accepted: the next pass then
     * unregisters every observer and passes null, false or 0 values to the view setters.
     */
    @Override
    public void setViewModel(FlightSearchResultRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000000l;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Called when an observed object in one of the 34 slots reports a change. localFieldId is the
     * slot number given to updateLiveDataRegistration or updateRegistration in executeBindings,
     * and each case casts to the type registered in that slot. Returning true makes the base class
     * schedule a rebind; a slot outside 0–33 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProviderSitesText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelCo2savingPercent((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelHackerFareBadgeText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelSponsoredBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFareFamilyBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                // Slot 5 holds the ApprovalBadgeState object itself, not a LiveData;
                // executeBindings registers it after unwrapping it from the LiveData in slot 19.
                return onChangeViewModelBusinessBadgeViewModelGetValue((com.pelratra.android.businesstrip.ApprovalBadgeState) object, fieldId);
            case 6 :
                return onChangeViewModelCo2BadgeTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelAirlineNameHighlightedContent((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 8 :
                return onChangeViewModelFlexibleOptionText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 9 :
                return onChangeViewModelBadgeContainerVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelFlexibleOptionVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelAuHalfPriceBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelPriceText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 13 :
                return onChangeViewModelCheapestBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge>) object, fieldId);
            case 14 :
                return onChangeViewModelPriceCheckExactMatchBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge>) object, fieldId);
            case 15 :
                return onChangeViewModelTotalPriceText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 16 :
                return onChangeViewModelProviderSitesVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelSavedBadgeContentDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelBestBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge>) object, fieldId);
            case 19 :
                return onChangeViewModelBusinessBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.businesstrip.ApprovalBadgeState>) object, fieldId);
            case 20 :
                return onChangeViewModelFareFamilyBadgeText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 21 :
                return onChangeViewModelCo2BadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeViewModelSavedBadgeDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 23 :
                return onChangeViewModelTotalPriceVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelAirlineNameHighlightedContentStyle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 25 :
                return onChangeViewModelCovidBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeViewModelCo2BadgeBgColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 27 :
                return onChangeViewModelFastestBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge>) object, fieldId);
            case 28 :
                return onChangeViewModelStudentBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeViewModelHackerFareBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeViewModelCompanyRecommendedVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onChangeViewModelAirlineNameTextContent((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 32 :
                return onChangeViewModelSavedBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 33 :
                return onChangeViewModelPriceTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 sets bit 0 (0x1), which reruns only the provider-sites text read and the
     * providerWebsites setText. As in every handler below, only fieldId 0 counts as a change; any
     * other id returns false and leaves the mask alone.
     */
    private boolean onChangeViewModelProviderSitesText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelProviderSitesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 1 (0x2), rerunning the CO2 saving percent read and the co2Badge setText.
     */
    private boolean onChangeViewModelCo2savingPercent(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelCo2savingPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 2 (0x4), rerunning only the hacker-fare badge text read and its setText.
     */
    private boolean onChangeViewModelHackerFareBadgeText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelHackerFareBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 3 (0x8), rerunning the sponsored visibility read and setViewVisible on
     * sponsored.
     */
    private boolean onChangeViewModelSponsoredBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSponsoredBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 4 (0x10), which drives only the fare-family badge visibility, not its text,
     * which has its own slot 20.
     */
    private boolean onChangeViewModelFareFamilyBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFareFamilyBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 5 (0x20) when the badge state object itself reports a change. Its block
     * shares mask 0xc00080020 with slot 19, so the state is re-read from the LiveData and
     * mboundView2 gets both its visibility and its view model again.
     */
    private boolean onChangeViewModelBusinessBadgeViewModelGetValue(com.pelratra.android.businesstrip.ApprovalBadgeState ViewModelBusinessBadgeViewModelGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 6 (0x40), rerunning the CO2 text colour read and setTextColorId on co2Badge.
     */
    private boolean onChangeViewModelCo2BadgeTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCo2BadgeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 7 (0x80), one of three bits under mask 0xc81000080, so a change in the
     * highlighted content also re-reads the airline text and the highlight style.
     */
    private boolean onChangeViewModelAirlineNameHighlightedContent(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelAirlineNameHighlightedContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets bit 8 (0x100), rerunning only the flexible-option text; its visibility has its
     * own slot 10.
     */
    private boolean onChangeViewModelFlexibleOptionText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelFlexibleOptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets bit 9 (0x200), rerunning setViewVisible on badgeContainer alone.
     */
    private boolean onChangeViewModelBadgeContainerVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBadgeContainerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets bit 10 (0x400), rerunning the flexibleOption visibility read and write.
     */
    private boolean onChangeViewModelFlexibleOptionVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlexibleOptionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets bit 11 (0x800), rerunning the half-price badge visibility.
     */
    private boolean onChangeViewModelAuHalfPriceBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAuHalfPriceBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets bit 12 (0x1000); for example, if only this bit is set, the pass reads the price
     * text and calls setText on price and touches nothing else.
     */
    private boolean onChangeViewModelPriceText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 sets bit 13 (0x2000), handing the new cheapest-badge value to
     * flightCheapestBadge.setBadgeViewModel.
     */
    private boolean onChangeViewModelCheapestBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge> ViewModelCheapestBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets bit 14 (0x4000), rebinding only priceCheckExactMatchBadge; the shimmer next to
     * the price is driven by the result object under bits 34 and 35, not by this slot.
     */
    private boolean onChangeViewModelPriceCheckExactMatchBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge> ViewModelPriceCheckExactMatchBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets bit 15 (0x8000), rerunning the total price text; its colour comes from slot 33
     * together with price.
     */
    private boolean onChangeViewModelTotalPriceText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelTotalPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets bit 16 (0x10000), rerunning providerWebsites visibility separately from its
     * text in slot 0.
     */
    private boolean onChangeViewModelProviderSitesVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProviderSitesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 sets bit 17 (0x20000), rerunning the saved badge content description, which is
     * written only when the platform API level check passes.
     */
    private boolean onChangeViewModelSavedBadgeContentDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSavedBadgeContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 sets bit 18 (0x40000), rebinding flightBestBadge with the new badge value.
     */
    private boolean onChangeViewModelBestBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge> ViewModelBestBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 sets bit 19 (0x80000) when a new ApprovalBadgeState is posted; the next pass
     * re-reads it, moves the slot-5 observer from the old state object to the new one, and updates
     * mboundView2.
     */
    private boolean onChangeViewModelBusinessBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.businesstrip.ApprovalBadgeState> ViewModelBusinessBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 sets bit 20 (0x100000), rerunning only the fare-family badge text.
     */
    private boolean onChangeViewModelFareFamilyBadgeText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelFareFamilyBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 sets bit 21 (0x200000), rerunning co2Badge visibility; text, text colour and
     * background tint have slots 1, 6 and 26.
     */
    private boolean onChangeViewModelCo2BadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCo2BadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 sets bit 22 (0x400000), rerunning the saved badge image source.
     */
    private boolean onChangeViewModelSavedBadgeDrawable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSavedBadgeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 sets bit 23 (0x800000), rerunning totalPrice visibility.
     */
    private boolean onChangeViewModelTotalPriceVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTotalPriceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 sets bit 24 (0x1000000), the highlight style, which shares mask 0xc81000080 with
     * slots 7 and 31, so all three airline values are read again.
     */
    private boolean onChangeViewModelAirlineNameHighlightedContentStyle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAirlineNameHighlightedContentStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 sets bit 25 (0x2000000), rerunning covidBadge visibility.
     */
    private boolean onChangeViewModelCovidBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCovidBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26 sets bit 26 (0x4000000), rerunning the co2Badge background tint.
     */
    private boolean onChangeViewModelCo2BadgeBgColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCo2BadgeBgColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27 sets bit 27 (0x8000000), rebinding fastestBadge.
     */
    private boolean onChangeViewModelFastestBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge> ViewModelFastestBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28 sets bit 28 (0x10000000), rerunning studentBadge visibility.
     */
    private boolean onChangeViewModelStudentBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStudentBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29 sets bit 29 (0x20000000), rerunning hackerFareBadge visibility, separate from its
     * text in slot 2.
     */
    private boolean onChangeViewModelHackerFareBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHackerFareBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30 sets bit 30 (0x40000000), rerunning companyRecommendedBadge visibility.
     */
    private boolean onChangeViewModelCompanyRecommendedVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCompanyRecommendedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31 sets bit 31 (0x80000000), the airline name text, which is the third bit in mask
     * 0xc81000080 next to bits 7 and 24.
     */
    private boolean onChangeViewModelAirlineNameTextContent(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelAirlineNameTextContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32 sets bit 32 (0x100000000), so its guard mask is 0xd00000000, that is 0x100000000
     * plus the 0xc00000000 for bits 34 and 35.
     */
    private boolean onChangeViewModelSavedBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSavedBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 33 sets bit 33 (0x200000000), giving mask 0xe00000000; this one colour is applied to
     * both price and totalPrice.
     */
    private boolean onChangeViewModelPriceTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPriceTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000l;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one bind pass. The mask is copied and zeroed under the lock, so a change that arrives
     * mid-pass sets a fresh bit and triggers another pass instead of being lost. Outside the lock,
     * each guarded block re-fetches its LiveData from the view model, re-registers that slot and
     * reads the current value. The second half writes to views under the same masks, so a view is
     * touched only when one of its inputs may have changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that a setViewModel call during the pass cannot switch models
        // halfway; that call sets bit 34 and causes another pass.
        FlightSearchResultRowViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model or a LiveData is null:
        // null text and Boolean values, false, 0 and null listeners.
        CharSequence viewModelProviderSitesTextGetValue = null;
        boolean viewModelPrivateDealBadgeVisible = false;
        MergedFlightSearchResult viewModelResult = null;
        StreamingFlightSearchRequest viewModelRequest = null;
        // A background resource of 0 is what setBackgroundResource gets when there is no view
        // model.
        int viewModelBackgroundDrawableRes = 0;
        ViewModelOnSignInButtonClickedAndroidViewViewOnClickListenerImpl viewModelOnSignInButtonClickedAndroidViewViewOnClickListener = null;
        ViewModelOnSavedBadgeClickedAndroidViewViewOnClickListenerImpl1 viewModelOnSavedBadgeClickedAndroidViewViewOnClickListener = null;
        String viewModelCurrencyCode = null;
        // Assigned only inside the bit-34/35 block, and its write sits under the same mask, so
        // this false default is never itself written.
        boolean hidePriceShimmer = false;
        CharSequence viewModelCo2savingPercentGetValue = null;
        CharSequence viewModelHackerFareBadgeTextGetValue = null;
        Boolean viewModelSponsoredBadgeVisibleGetValue = null;
        Boolean viewModelFareFamilyBadgeVisibleGetValue = null;
        // Unboxed int: a missing LiveData or null value becomes 0 through safeUnbox before it
        // reaches setTextColorId.
        int viewModelCo2BadgeTextColor = 0;
        CharSequence viewModelAirlineNameHighlightedContentGetValue = null;
        Integer viewModelAirlineNameHighlightedContentStyleGetValue = null;
        CharSequence viewModelAirlineNameTextContentGetValue = null;
        CharSequence viewModelFlexibleOptionTextGetValue = null;
        Boolean viewModelBadgeContainerVisibleGetValue = null;
        Boolean viewModelFlexibleOptionVisibleGetValue = null;
        Boolean viewModelAuHalfPriceBadgeVisibleGetValue = null;
        CharSequence viewModelPriceTextGetValue = null;
        FlightResultBadge viewModelCheapestBadgeViewModelGetValue = null;
        FlightResultBadge viewModelPriceCheckExactMatchBadgeViewModelGetValue = null;
        CharSequence viewModelTotalPriceTextGetValue = null;
        Boolean viewModelProviderSitesVisibleGetValue = null;
        String viewModelSavedBadgeContentDescriptionGetValue = null;
        FlightResultBadge viewModelBestBadgeViewModelGetValue = null;
        ApprovalBadgeState viewModelBusinessBadgeViewModelGetValue = null;
        // Stays false whenever no ApprovalBadgeState is available, and that false is then passed
        // to setViewVisible for mboundView2.
        boolean viewModelBusinessBadgeViewModelBadgeVisible = false;
        CharSequence viewModelFareFamilyBadgeTextGetValue = null;
        Boolean viewModelCo2BadgeVisibleGetValue = null;
        Integer viewModelSavedBadgeDrawableGetValue = null;
        Boolean viewModelTotalPriceVisibleGetValue = null;
        Boolean viewModelCovidBadgeVisibleGetValue = null;
        Integer viewModelCo2BadgeBgColorGetValue = null;
        FlightResultBadge viewModelFastestBadgeViewModelGetValue = null;
        Boolean viewModelStudentBadgeVisibleGetValue = null;
        Boolean viewModelHackerFareBadgeVisibleGetValue = null;
        Boolean viewModelCompanyRecommendedVisibleGetValue = null;
        Boolean viewModelSavedBadgeVisibleGetValue = null;
        // Same unboxing as the CO2 colour: a null priceTextColor value ends up as 0 for both price
        // views.
        int viewModelPriceTextColor = 0;

        // 0xfffffffff covers all 36 bits (slots 0–33, bit 34 and bit 35); with an empty mask no
        // reads happen, and since every write mask below is a subset, no writes happen either.
        if ((dirtyFlags & 0xfffffffffl) != 0) {


            // Every read block follows this pattern: 0xc00000000 (bits 34 and 35) OR the slot's
            // own bit, here 0x1 for slot 0. A new view model or a full invalidation reruns every
            // block, while a LiveData change reruns only its own.
            if ((dirtyFlags & 0xc00000001l) != 0) {
                    LiveData<CharSequence> viewModelProviderSitesText = null;

                    if (viewModel != null) {
                        // read viewModel.providerSitesText
                        viewModelProviderSitesText = viewModel.getProviderSitesText();
                    }
                    // Registration happens before the value is read. Passing the current LiveData
                    // moves the slot-0 observer to it, and passing null (no view model) drops the
                    // observer, so a replaced LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelProviderSitesText);


                    // With no LiveData the text stays null and setText receives null.
                    if (viewModelProviderSitesText != null) {
                        // read viewModel.providerSitesText.getValue()
                        viewModelProviderSitesTextGetValue = viewModelProviderSitesText.getValue();
                    }
            }
            // These plain getters run only on a new view model or a full invalidation. They are
            // not observed, so later changes to result, request, background, currency or the
            // private-deal flag reach the views only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc00000000l) != 0) {

                    if (viewModel != null) {
                        viewModelPrivateDealBadgeVisible = viewModel.isPrivateDealBadgeVisible();
                        viewModelResult = viewModel.getResult();
                        viewModelRequest = viewModel.getRequest();
                        viewModelBackgroundDrawableRes = viewModel.getBackgroundDrawableRes();
                        // reuse the listener instances between bindings
                        viewModelOnSignInButtonClickedAndroidViewViewOnClickListener = (((mViewModelOnSignInButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnSignInButtonClickedAndroidViewViewOnClickListener = new ViewModelOnSignInButtonClickedAndroidViewViewOnClickListenerImpl()) : mViewModelOnSignInButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        viewModelOnSavedBadgeClickedAndroidViewViewOnClickListener = (((mViewModelOnSavedBadgeClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnSavedBadgeClickedAndroidViewViewOnClickListener = new ViewModelOnSavedBadgeClickedAndroidViewViewOnClickListenerImpl1()) : mViewModelOnSavedBadgeClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // The currency code is passed to populateBagsCount together with the
                        // request and result.
                        viewModelCurrencyCode = viewModel.getCurrencyCode();
                    }

                    // the shimmer is hidden unless the result still shows it
                    hidePriceShimmer = !(viewModelResult != null ? viewModelResult.isPriceCheckExactPriceShimmerVisible() : false);
            }
            // CO2 percent block: bit 1 plus bits 34 and 35.
            if ((dirtyFlags & 0xc00000002l) != 0) {
                    LiveData<CharSequence> viewModelCo2savingPercent = null;

                    if (viewModel != null) {
                        // read viewModel.co2savingPercent
                        viewModelCo2savingPercent = viewModel.getCo2savingPercent();
                    }
                    // Slot 1 moves to the current CO2 LiveData, or is dropped when there is none.
                    updateLiveDataRegistration(1, viewModelCo2savingPercent);


                    if (viewModelCo2savingPercent != null) {
                        // read viewModel.co2savingPercent.getValue()
                        viewModelCo2savingPercentGetValue = viewModelCo2savingPercent.getValue();
                    }
            }
            // Hacker-fare text block, bit 2 (0x4).
            if ((dirtyFlags & 0xc00000004l) != 0) {
                    LiveData<CharSequence> viewModelHackerFareBadgeText = null;

                    if (viewModel != null) {
                        // read viewModel.hackerFareBadgeText
                        viewModelHackerFareBadgeText = viewModel.getHackerFareBadgeText();
                    }
                    updateLiveDataRegistration(2, viewModelHackerFareBadgeText);


                    if (viewModelHackerFareBadgeText != null) {
                        // read viewModel.hackerFareBadgeText.getValue()
                        viewModelHackerFareBadgeTextGetValue = viewModelHackerFareBadgeText.getValue();
                    }
            }
            // Sponsored visibility block, bit 3 (0x8); a null Boolean is passed on as is.
            if ((dirtyFlags & 0xc00000008l) != 0) {
                    LiveData<Boolean> viewModelSponsoredBadgeVisible = null;

                    if (viewModel != null) {
                        // read viewModel.sponsoredBadgeVisible
                        viewModelSponsoredBadgeVisible = viewModel.getSponsoredBadgeVisible();
                    }
                    updateLiveDataRegistration(3, viewModelSponsoredBadgeVisible);


                    if (viewModelSponsoredBadgeVisible != null) {
                        // read viewModel.sponsoredBadgeVisible.getValue()
                        viewModelSponsoredBadgeVisibleGetValue = viewModelSponsoredBadgeVisible.getValue();
                    }
            }
            // Fare-family visibility block, bit 4 (0x10).
            if ((dirtyFlags & 0xc00000010l) != 0) {
                    LiveData<Boolean> viewModelFareFamilyBadgeVisible = null;

                    if (viewModel != null) {
                        // read viewModel.fareFamilyBadgeVisible
                        viewModelFareFamilyBadgeVisible = viewModel.getFareFamilyBadgeVisible();
                    }
                    updateLiveDataRegistration(4, viewModelFareFamilyBadgeVisible);


                    if (viewModelFareFamilyBadgeVisible != null) {
                        // read viewModel.fareFamilyBadgeVisible.getValue()
                        viewModelFareFamilyBadgeVisibleGetValue = viewModelFareFamilyBadgeVisible.getValue();
                    }
            }
            // CO2 text colour block, bit 6 (0x40); slot 5 has no block of its own and is handled
            // in the business badge block.
            if ((dirtyFlags & 0xc00000040l) != 0) {
                    LiveData<Integer> viewModelCo2BadgeTextColorLiveData = null;

                    if (viewModel != null) {
                        // read viewModel.co2BadgeTextColor
                        viewModelCo2BadgeTextColorLiveData = viewModel.getCo2BadgeTextColor();
                    }
                    // safeUnbox below applies to the value only; a null LiveData is passed here
                    // first so that slot 6 is unregistered.
                    updateLiveDataRegistration(6, viewModelCo2BadgeTextColorLiveData);


                    // read safeUnbox(viewModel.co2BadgeTextColor.getValue())
                    viewModelCo2BadgeTextColor = ViewDataBinding.safeUnbox(viewModelCo2BadgeTextColorLiveData != null ? viewModelCo2BadgeTextColorLiveData.getValue() : null);
            }
            // 0xc81000080 joins bits 7, 24 and 31. The airline name, its highlighted part and the
            // highlight style are read together whenever any of them changes, because the airline
            // view is set in one call from all three.
            if ((dirtyFlags & 0xc81000080l) != 0) {
                    LiveData<CharSequence> viewModelAirlineNameHighlightedContent = null;
                    LiveData<Integer> viewModelAirlineNameHighlightedContentStyle = null;
                    LiveData<CharSequence> viewModelAirlineNameTextContent = null;

                    if (viewModel != null) {
                        // read viewModel.airlineNameHighlightedContent
                        viewModelAirlineNameHighlightedContent = viewModel.getAirlineNameHighlightedContent();
                        // read viewModel.airlineNameHighlightedContentStyle
                        viewModelAirlineNameHighlightedContentStyle = viewModel.getAirlineNameHighlightedContentStyle();
                        // read viewModel.airlineNameTextContent
                        viewModelAirlineNameTextContent = viewModel.getAirlineNameTextContent();
                    }
                    // Three separate slots keep one observer per LiveData; a change in any of them
                    // sets its own bit, and all three bits fall under this block's mask.
                    updateLiveDataRegistration(7, viewModelAirlineNameHighlightedContent);
                    updateLiveDataRegistration(24, viewModelAirlineNameHighlightedContentStyle);
                    updateLiveDataRegistration(31, viewModelAirlineNameTextContent);


                    // Each value is read on its own null check, so a missing style or highlight
                    // still lets the plain name through as non-null.
                    viewModelAirlineNameHighlightedContentGetValue = viewModelAirlineNameHighlightedContent != null ? viewModelAirlineNameHighlightedContent.getValue() : null;
                    viewModelAirlineNameHighlightedContentStyleGetValue = viewModelAirlineNameHighlightedContentStyle != null ? viewModelAirlineNameHighlightedContentStyle.getValue() : null;
                    viewModelAirlineNameTextContentGetValue = viewModelAirlineNameTextContent != null ? viewModelAirlineNameTextContent.getValue() : null;
            }
            // Flexible-option text block, bit 8 (0x100).
            if ((dirtyFlags & 0xc00000100l) != 0) {
                    LiveData<CharSequence> viewModelFlexibleOptionText = null;

                    if (viewModel != null) {
                        // read viewModel.flexibleOptionText
                        viewModelFlexibleOptionText = viewModel.getFlexibleOptionText();
                    }
                    updateLiveDataRegistration(8, viewModelFlexibleOptionText);


                    if (viewModelFlexibleOptionText != null) {
                        // read viewModel.flexibleOptionText.getValue()
                        viewModelFlexibleOptionTextGetValue = viewModelFlexibleOptionText.getValue();
                    }
            }
            // Badge container visibility block, bit 9 (0x200).
            if ((dirtyFlags & 0xc00000200l) != 0) {
                    LiveData<Boolean> viewModelBadgeContainerVisible = null;

                    if (viewModel != null) {
                        // read viewModel.badgeContainerVisible
                        viewModelBadgeContainerVisible = viewModel.getBadgeContainerVisible();
                    }
                    updateLiveDataRegistration(9, viewModelBadgeContainerVisible);


                    if (viewModelBadgeContainerVisible != null) {
                        // read viewModel.badgeContainerVisible.getValue()
                        viewModelBadgeContainerVisibleGetValue = viewModelBadgeContainerVisible.getValue();
                    }
            }
            // Flexible-option visibility block, bit 10 (0x400).
            if ((dirtyFlags & 0xc00000400l) != 0) {
                    LiveData<Boolean> viewModelFlexibleOptionVisible = null;

                    if (viewModel != null) {
                        // read viewModel.flexibleOptionVisible
                        viewModelFlexibleOptionVisible = viewModel.getFlexibleOptionVisible();
                    }
                    updateLiveDataRegistration(10, viewModelFlexibleOptionVisible);


                    if (viewModelFlexibleOptionVisible != null) {
                        // read viewModel.flexibleOptionVisible.getValue()
                        viewModelFlexibleOptionVisibleGetValue = viewModelFlexibleOptionVisible.getValue();
                    }
            }
            // Half-price badge visibility block, bit 11 (0x800).
            if ((dirtyFlags & 0xc00000800l) != 0) {
                    LiveData<Boolean> viewModelAuHalfPriceBadgeVisible = null;

                    if (viewModel != null) {
                        // read viewModel.auHalfPriceBadgeVisible
                        viewModelAuHalfPriceBadgeVisible = viewModel.getAuHalfPriceBadgeVisible();
                    }
                    updateLiveDataRegistration(11, viewModelAuHalfPriceBadgeVisible);


                    if (viewModelAuHalfPriceBadgeVisible != null) {
                        // read viewModel.auHalfPriceBadgeVisible.getValue()
                        viewModelAuHalfPriceBadgeVisibleGetValue = viewModelAuHalfPriceBadgeVisible.getValue();
                    }
            }
            // Price text block, bit 12 (0x1000).
            if ((dirtyFlags & 0xc00001000l) != 0) {
                    LiveData<CharSequence> viewModelPriceText = null;

                    if (viewModel != null) {
                        // read viewModel.priceText
                        viewModelPriceText = viewModel.getPriceText();
                    }
                    updateLiveDataRegistration(12, viewModelPriceText);


                    if (viewModelPriceText != null) {
                        // read viewModel.priceText.getValue()
                        viewModelPriceTextGetValue = viewModelPriceText.getValue();
                    }
            }
            // Cheapest badge block, bit 13 (0x2000); a null badge value is passed to
            // setBadgeViewModel as is.
            if ((dirtyFlags & 0xc00002000l) != 0) {
                    LiveData<FlightResultBadge> viewModelCheapestBadgeViewModel = null;

                    if (viewModel != null) {
                        // read viewModel.cheapestBadgeViewModel
                        viewModelCheapestBadgeViewModel = viewModel.getCheapestBadgeViewModel();
                    }
                    updateLiveDataRegistration(13, viewModelCheapestBadgeViewModel);


                    if (viewModelCheapestBadgeViewModel != null) {
                        // read viewModel.cheapestBadgeViewModel.getValue()
                        viewModelCheapestBadgeViewModelGetValue = viewModelCheapestBadgeViewModel.getValue();
                    }
            }
            // Exact-match badge block, bit 14 (0x4000).
            if ((dirtyFlags & 0xc00004000l) != 0) {
                    LiveData<FlightResultBadge> viewModelPriceCheckExactMatchBadgeViewModel = null;

                    if (viewModel != null) {
                        // read viewModel.priceCheckExactMatchBadgeViewModel
                        viewModelPriceCheckExactMatchBadgeViewModel = viewModel.getPriceCheckExactMatchBadgeViewModel();
                    }
                    updateLiveDataRegistration(14, viewModelPriceCheckExactMatchBadgeViewModel);


                    if (viewModelPriceCheckExactMatchBadgeViewModel != null) {
                        // read viewModel.priceCheckExactMatchBadgeViewModel.getValue()
                        viewModelPriceCheckExactMatchBadgeViewModelGetValue = viewModelPriceCheckExactMatchBadgeViewModel.getValue();
                    }
            }
            // Total price text block, bit 15 (0x8000).
            if ((dirtyFlags & 0xc00008000l) != 0) {
                    LiveData<CharSequence> viewModelTotalPriceText = null;

                    if (viewModel != null) {
                        // read viewModel.totalPriceText
                        viewModelTotalPriceText = viewModel.getTotalPriceText();
                    }
                    updateLiveDataRegistration(15, viewModelTotalPriceText);


                    if (viewModelTotalPriceText != null) {
                        // read viewModel.totalPriceText.getValue()
                        viewModelTotalPriceTextGetValue = viewModelTotalPriceText.getValue();
                    }
            }
            // Provider-sites visibility block, bit 16 (0x10000).
            if ((dirtyFlags & 0xc00010000l) != 0) {
                    LiveData<Boolean> viewModelProviderSitesVisible = null;

                    if (viewModel != null) {
                        // read viewModel.providerSitesVisible
                        viewModelProviderSitesVisible = viewModel.getProviderSitesVisible();
                    }
                    updateLiveDataRegistration(16, viewModelProviderSitesVisible);


                    if (viewModelProviderSitesVisible != null) {
                        // read viewModel.providerSitesVisible.getValue()
                        viewModelProviderSitesVisibleGetValue = viewModelProviderSitesVisible.getValue();
                    }
            }
            // Saved badge content description block, bit 17 (0x20000).
            if ((dirtyFlags & 0xc00020000l) != 0) {
                    LiveData<String> viewModelSavedBadgeContentDescription = null;

                    if (viewModel != null) {
                        // read viewModel.savedBadgeContentDescription
                        viewModelSavedBadgeContentDescription = viewModel.getSavedBadgeContentDescription();
                    }
                    updateLiveDataRegistration(17, viewModelSavedBadgeContentDescription);


                    if (viewModelSavedBadgeContentDescription != null) {
                        // read viewModel.savedBadgeContentDescription.getValue()
                        viewModelSavedBadgeContentDescriptionGetValue = viewModelSavedBadgeContentDescription.getValue();
                    }
            }
            // Best badge block, bit 18 (0x40000).
            if ((dirtyFlags & 0xc00040000l) != 0) {
                    LiveData<FlightResultBadge> viewModelBestBadgeViewModel = null;

                    if (viewModel != null) {
                        // read viewModel.bestBadgeViewModel
                        viewModelBestBadgeViewModel = viewModel.getBestBadgeViewModel();
                    }
                    updateLiveDataRegistration(18, viewModelBestBadgeViewModel);


                    if (viewModelBestBadgeViewModel != null) {
                        // read viewModel.bestBadgeViewModel.getValue()
                        viewModelBestBadgeViewModelGetValue = viewModelBestBadgeViewModel.getValue();
                    }
            }
            // 0xc00080020 is bits 5, 19, 34 and 35, so both a new state posted to the LiveData and
            // a change inside the current state object lead here.
            if ((dirtyFlags & 0xc00080020l) != 0) {
                    LiveData<ApprovalBadgeState> viewModelBusinessBadgeViewModel = null;

                    if (viewModel != null) {
                        // read viewModel.businessBadgeViewModel
                        viewModelBusinessBadgeViewModel = viewModel.getBusinessBadgeViewModel();
                    }
                    updateLiveDataRegistration(19, viewModelBusinessBadgeViewModel);


                    if (viewModelBusinessBadgeViewModel != null) {
                        // read viewModel.businessBadgeViewModel.getValue()
                        viewModelBusinessBadgeViewModelGetValue = viewModelBusinessBadgeViewModel.getValue();
                    }
                    // After unwrapping, the state object itself is observed in slot 5, and a null
                    // state removes that observer. This must come after the LiveData read, because
                    // the object to watch is only known from its current value.
                    updateRegistration(5, viewModelBusinessBadgeViewModelGetValue);


                    // Only a present state can make the badge visible; otherwise the flag stays
                    // false.
                    if (viewModelBusinessBadgeViewModelGetValue != null) {
                        // read viewModel.businessBadgeViewModel.getValue().getBadgeVisible()
                        viewModelBusinessBadgeViewModelBadgeVisible = viewModelBusinessBadgeViewModelGetValue.getBadgeVisible();
                    }
            }
            // Fare-family text block, bit 20 (0x100000).
            if ((dirtyFlags & 0xc00100000l) != 0) {
                    LiveData<CharSequence> viewModelFareFamilyBadgeText = null;

                    if (viewModel != null) {
                        // read viewModel.fareFamilyBadgeText
                        viewModelFareFamilyBadgeText = viewModel.getFareFamilyBadgeText();
                    }
                    updateLiveDataRegistration(20, viewModelFareFamilyBadgeText);


                    if (viewModelFareFamilyBadgeText != null) {
                        // read viewModel.fareFamilyBadgeText.getValue()
                        viewModelFareFamilyBadgeTextGetValue = viewModelFareFamilyBadgeText.getValue();
                    }
            }
            // CO2 badge visibility block, bit 21 (0x200000).
            if ((dirtyFlags & 0xc00200000l) != 0) {
                    LiveData<Boolean> viewModelCo2BadgeVisible = null;

                    if (viewModel != null) {
                        // read viewModel.co2BadgeVisible
                        viewModelCo2BadgeVisible = viewModel.getCo2BadgeVisible();
                    }
                    updateLiveDataRegistration(21, viewModelCo2BadgeVisible);


                    if (viewModelCo2BadgeVisible != null) {
                        // read viewModel.co2BadgeVisible.getValue()
                        viewModelCo2BadgeVisibleGetValue = viewModelCo2BadgeVisible.getValue();
                    }
            }
            // Saved badge drawable block, bit 22 (0x400000); the Integer is passed on boxed, so
            // null reaches the image setter as null.
            if ((dirtyFlags & 0xc00400000l) != 0) {
                    LiveData<Integer> viewModelSavedBadgeDrawable = null;

                    if (viewModel != null) {
                        // read viewModel.savedBadgeDrawable
                        viewModelSavedBadgeDrawable = viewModel.getSavedBadgeDrawable();
                    }
                    updateLiveDataRegistration(22, viewModelSavedBadgeDrawable);


                    if (viewModelSavedBadgeDrawable != null) {
                        // read viewModel.savedBadgeDrawable.getValue()
                        viewModelSavedBadgeDrawableGetValue = viewModelSavedBadgeDrawable.getValue();
                    }
            }
            // Total price visibility block, bit 23 (0x800000).
            if ((dirtyFlags & 0xc00800000l) != 0) {
                    LiveData<Boolean> viewModelTotalPriceVisible = null;

                    if (viewModel != null) {
                        // read viewModel.totalPriceVisible
                        viewModelTotalPriceVisible = viewModel.getTotalPriceVisible();
                    }
                    updateLiveDataRegistration(23, viewModelTotalPriceVisible);


                    if (viewModelTotalPriceVisible != null) {
                        // read viewModel.totalPriceVisible.getValue()
                        viewModelTotalPriceVisibleGetValue = viewModelTotalPriceVisible.getValue();
                    }
            }
            // Covid badge visibility block, bit 25 (0x2000000); bit 24 belongs to the airline
            // block above.
            if ((dirtyFlags & 0xc02000000l) != 0) {
                    LiveData<Boolean> viewModelCovidBadgeVisible = null;

                    if (viewModel != null) {
                        // read viewModel.covidBadgeVisible
                        viewModelCovidBadgeVisible = viewModel.getCovidBadgeVisible();
                    }
                    updateLiveDataRegistration(25, viewModelCovidBadgeVisible);


                    if (viewModelCovidBadgeVisible != null) {
                        // read viewModel.covidBadgeVisible.getValue()
                        viewModelCovidBadgeVisibleGetValue = viewModelCovidBadgeVisible.getValue();
                    }
            }
            // CO2 background tint block, bit 26 (0x4000000); unlike the text colour, this value is
            // left boxed.
            if ((dirtyFlags & 0xc04000000l) != 0) {
                    LiveData<Integer> viewModelCo2BadgeBgColor = null;

                    if (viewModel != null) {
                        // read viewModel.co2BadgeBgColor
                        viewModelCo2BadgeBgColor = viewModel.getCo2BadgeBgColor();
                    }
                    updateLiveDataRegistration(26, viewModelCo2BadgeBgColor);


                    if (viewModelCo2BadgeBgColor != null) {
                        // read viewModel.co2BadgeBgColor.getValue()
                        viewModelCo2BadgeBgColorGetValue = viewModelCo2BadgeBgColor.getValue();
                    }
            }
            // Fastest badge block, bit 27 (0x8000000).
            if ((dirtyFlags & 0xc08000000l) != 0) {
                    LiveData<FlightResultBadge> viewModelFastestBadgeViewModel = null;

                    if (viewModel != null) {
                        // read viewModel.fastestBadgeViewModel
                        viewModelFastestBadgeViewModel = viewModel.getFastestBadgeViewModel();
                    }
                    updateLiveDataRegistration(27, viewModelFastestBadgeViewModel);


                    if (viewModelFastestBadgeViewModel != null) {
                        // read viewModel.fastestBadgeViewModel.getValue()
                        viewModelFastestBadgeViewModelGetValue = viewModelFastestBadgeViewModel.getValue();
                    }
            }
            // Student badge visibility block, bit 28 (0x10000000).
            if ((dirtyFlags & 0xc10000000l) != 0) {
                    LiveData<Boolean> viewModelStudentBadgeVisible = null;

                    if (viewModel != null) {
                        // read viewModel.studentBadgeVisible
                        viewModelStudentBadgeVisible = viewModel.getStudentBadgeVisible();
                    }
                    updateLiveDataRegistration(28, viewModelStudentBadgeVisible);


                    if (viewModelStudentBadgeVisible != null) {
                        // read viewModel.studentBadgeVisible.getValue()
                        viewModelStudentBadgeVisibleGetValue = viewModelStudentBadgeVisible.getValue();
                    }
            }
            // Hacker-fare visibility block, bit 29 (0x20000000).
            if ((dirtyFlags & 0xc20000000l) != 0) {
                    LiveData<Boolean> viewModelHackerFareBadgeVisible = null;

                    if (viewModel != null) {
                        // read viewModel.hackerFareBadgeVisible
                        viewModelHackerFareBadgeVisible = viewModel.getHackerFareBadgeVisible();
                    }
                    updateLiveDataRegistration(29, viewModelHackerFareBadgeVisible);


                    if (viewModelHackerFareBadgeVisible != null) {
                        // read viewModel.hackerFareBadgeVisible.getValue()
                        viewModelHackerFareBadgeVisibleGetValue = viewModelHackerFareBadgeVisible.getValue();
                    }
            }
            // Company-recommended visibility block, bit 30 (0x40000000).
            if ((dirtyFlags & 0xc40000000l) != 0) {
                    LiveData<Boolean> viewModelCompanyRecommendedVisible = null;

                    if (viewModel != null) {
                        // read viewModel.companyRecommendedVisible
                        viewModelCompanyRecommendedVisible = viewModel.getCompanyRecommendedVisible();
                    }
                    updateLiveDataRegistration(30, viewModelCompanyRecommendedVisible);


                    if (viewModelCompanyRecommendedVisible != null) {
                        // read viewModel.companyRecommendedVisible.getValue()
                        viewModelCompanyRecommendedVisibleGetValue = viewModelCompanyRecommendedVisible.getValue();
                    }
            }
            // 0xd00000000 is bit 32 (0x100000000) plus bits 34 and 35: the saved badge visibility
            // slot.
            if ((dirtyFlags & 0xd00000000l) != 0) {
                    LiveData<Boolean> viewModelSavedBadgeVisible = null;

                    if (viewModel != null) {
                        // read viewModel.savedBadgeVisible
                        viewModelSavedBadgeVisible = viewModel.getSavedBadgeVisible();
                    }
                    updateLiveDataRegistration(32, viewModelSavedBadgeVisible);


                    if (viewModelSavedBadgeVisible != null) {
                        // read viewModel.savedBadgeVisible.getValue()
                        viewModelSavedBadgeVisibleGetValue = viewModelSavedBadgeVisible.getValue();
                    }
            }
            // 0xe00000000 is bit 33 (0x200000000) plus bits 34 and 35: the shared price colour
            // slot.
            if ((dirtyFlags & 0xe00000000l) != 0) {
                    LiveData<Integer> viewModelPriceTextColorLiveData = null;

                    if (viewModel != null) {
                        // read viewModel.priceTextColor
                        viewModelPriceTextColorLiveData = viewModel.getPriceTextColor();
                    }
                    updateLiveDataRegistration(33, viewModelPriceTextColorLiveData);


                    // read safeUnbox(viewModel.priceTextColor.getValue())
                    viewModelPriceTextColor = ViewDataBinding.safeUnbox(viewModelPriceTextColorLiveData != null ? viewModelPriceTextColorLiveData.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc81000080l) != 0) {
            // The write phase begins here. Each block reuses the mask of the read block that
            // produced its value; this call needs all three airline values at once, which is why
            // they share one mask.
            TextViewUtils.setHighlightedSpannable(this.airline, viewModelAirlineNameTextContentGetValue, viewModelAirlineNameHighlightedContentGetValue, viewModelAirlineNameHighlightedContentStyleGetValue);
        }
        if ((dirtyFlags & 0xc00000800l) != 0) {
            // A null Boolean from the LiveData is handed to setViewVisible unchanged; how null is
            // shown is up to that helper.
            ViewVisibilityUtils.setViewVisible(this.auHalfPriceBadge, viewModelAuHalfPriceBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0xc00000200l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.badgeContainer, viewModelBadgeContainerVisibleGetValue);
        }
        if ((dirtyFlags & 0xc00000002l) != 0) {
            // The CO2 badge takes its text directly through setText, not through
            // TextViewBindingAdapter like the other text fields.
            this.co2Badge.setText(viewModelCo2savingPercentGetValue);
        }
        if ((dirtyFlags & 0xc04000000l) != 0) {
            // The background tint uses the boxed CO2 colour value, so a null value is passed as
            // null rather than 0.
            TextViewUtils.setBackgroundDrawableTintResId(this.co2Badge, viewModelCo2BadgeBgColorGetValue);
        }
        if ((dirtyFlags & 0xc00000040l) != 0) {
            // The CO2 badge has four independent inputs (text, tint, text colour, visibility),
            // each written only when its own bit or bits 34 and 35 are set.
            TextViewStyler.setTextColorId(this.co2Badge, viewModelCo2BadgeTextColor);
        }
        if ((dirtyFlags & 0xc00200000l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.co2Badge, viewModelCo2BadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0xc40000000l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.companyRecommendedBadge, viewModelCompanyRecommendedVisibleGetValue);
        }
        if ((dirtyFlags & 0xc02000000l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.covidBadge, viewModelCovidBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0xc00100000l) != 0) {
            TextViewBindingAdapter.setText(this.fareFamilyBadge, viewModelFareFamilyBadgeTextGetValue);
        }
        if ((dirtyFlags & 0xc00000010l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.fareFamilyBadge, viewModelFareFamilyBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0xc08000000l) != 0) {
            // Each FlightBadgeView receives its badge value as a whole; there are separate slots
            // for fastest, best, cheapest and exact match.
            this.fastestBadge.setBadgeViewModel(viewModelFastestBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0xc00000100l) != 0) {
            TextViewBindingAdapter.setText(this.flexibleOption, viewModelFlexibleOptionTextGetValue);
        }
        if ((dirtyFlags & 0xc00000400l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.flexibleOption, viewModelFlexibleOptionVisibleGetValue);
        }
        if ((dirtyFlags & 0xc00040000l) != 0) {
            this.flightBestBadge.setBadgeViewModel(viewModelBestBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0xc00002000l) != 0) {
            this.flightCheapestBadge.setBadgeViewModel(viewModelCheapestBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0xc00000004l) != 0) {
            TextViewBindingAdapter.setText(this.hackerFareBadge, viewModelHackerFareBadgeTextGetValue);
        }
        if ((dirtyFlags & 0xc20000000l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.hackerFareBadge, viewModelHackerFareBadgeVisibleGetValue);
        }
        // Runs only for a new view model or a full invalidation. With a null model these steps
        // receive null request, result and currency, background 0, false, null listeners, which
        // clears the clicks, and true for hiding the shimmer.
        if ((dirtyFlags & 0xc00000000l) != 0) {
            // Static helpers on the view model class fill the bags view and the legs container
            // from the request and result read in this pass.
            FlightSearchResultRowViewModel.populateBagsCount(this.includedBags, viewModelRequest, viewModelResult, viewModelCurrencyCode);
            FlightSearchResultRowViewModel.populateLegs(this.legsContainer, viewModelRequest, viewModelResult);
            ViewVisibilityUtils.setBackgroundResource(this.mainContainer, viewModelBackgroundDrawableRes);
            ViewVisibilityUtils.setViewVisible(this.privateDealBadge, viewModelPrivateDealBadgeVisible);
            this.savedBadge.setOnClickListener(viewModelOnSavedBadgeClickedAndroidViewViewOnClickListener);
            // hidePriceShimmer is the negation of the result's shimmer flag, so a missing result
            // gives true.
            ShimmerBindingAdapter.hideShimmer(this.textPriceShimmer, hidePriceShimmer);
            this.unlockPrivateDealsSignInButton.setOnClickListener(viewModelOnSignInButtonClickedAndroidViewViewOnClickListener);
        }
        // Only on a full invalidation, which the constructor triggers: mCallback232 never changes,
        // so it is attached once and not again for each new view model.
        if ((dirtyFlags & 0x800000000l) != 0) {
            this.mainContainer.setOnClickListener(mCallback232);
        }
        // Visibility and view model for the business-trip badge both come from the same unwrapped
        // state and update together.
        if ((dirtyFlags & 0xc00080020l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.mboundView2, viewModelBusinessBadgeViewModelBadgeVisible);
            this.mboundView2.setViewModel(viewModelBusinessBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0xc00001000l) != 0) {
            TextViewBindingAdapter.setText(this.price, viewModelPriceTextGetValue);
        }
        // A single priceTextColor slot (bit 33) drives the colour of both the price and the total
        // price.
        if ((dirtyFlags & 0xe00000000l) != 0) {
            TextViewStyler.setTextColorId(this.price, viewModelPriceTextColor);
            TextViewStyler.setTextColorId(this.totalPrice, viewModelPriceTextColor);
        }
        if ((dirtyFlags & 0xc00004000l) != 0) {
            this.priceCheckExactMatchBadge.setBadgeViewModel(viewModelPriceCheckExactMatchBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0xc00000001l) != 0) {
            // Text and visibility of providerWebsites are separate slots (0 and 16) and may update
            // in different passes.
            TextViewBindingAdapter.setText(this.providerWebsites, viewModelProviderSitesTextGetValue);
        }
        if ((dirtyFlags & 0xc00010000l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.providerWebsites, viewModelProviderSitesVisibleGetValue);
        }
        if ((dirtyFlags & 0xc00400000l) != 0) {
            // The saved badge's image, click listener, content description and container
            // visibility come from four different masks.
            ImageBindings.setAndroidImageSource(this.savedBadge, viewModelSavedBadgeDrawableGetValue);
        }
        if ((dirtyFlags & 0xc00020000l) != 0) {

            // The content description is set only when the running platform's API level is at
            // least 4.
            if(getBuildSdkInt() >= 4) {
                this.savedBadge.setContentDescription(viewModelSavedBadgeContentDescriptionGetValue);
            }
        }
        if ((dirtyFlags & 0xd00000000l) != 0) {
            // Visibility goes on the container rather than on savedBadge itself.
            ViewVisibilityUtils.setViewVisible(this.savedBadgeContainer, viewModelSavedBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0xc00000008l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.sponsored, viewModelSponsoredBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0xc10000000l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.studentBadge, viewModelStudentBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0xc00008000l) != 0) {
            // Total price text and visibility have separate slots, 15 and 23.
            TextViewBindingAdapter.setText(this.totalPrice, viewModelTotalPriceTextGetValue);
        }
        if ((dirtyFlags & 0xc00800000l) != 0) {
            ViewVisibilityUtils.setViewVisible(this.totalPrice, viewModelTotalPriceVisibleGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impl #0
    public static class ViewModelOnSignInButtonClickedAndroidViewViewOnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model the next click is forwarded to; replaced on each bind pass through
         * setValue.
         */
        private FlightSearchResultRowViewModel value;
        /**
         * Returns this for a non-null model and null otherwise. The caller uses the return value
         * as the listener, so a null model means setOnClickListener(null) even though the cached
         * object is kept.
         */
        public ViewModelOnSignInButtonClickedAndroidViewViewOnClickListenerImpl setValue(FlightSearchResultRowViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is only attached after setValue returned it for a non-null model, so a
            // click reaches the model held at that point.
            this.value.onSignInButtonClicked(arg0); 
        }
    }
    // callback impl #1
    public static class ViewModelOnSavedBadgeClickedAndroidViewViewOnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same role as in the sign-in listener: the model that saved badge clicks are forwarded
         * to.
         */
        private FlightSearchResultRowViewModel value;
        /**
         * Returns null for a null model, so executeBindings clears the saved badge's click
         * listener instead of attaching one with no target.
         */
        public ViewModelOnSavedBadgeClickedAndroidViewViewOnClickListenerImpl1 setValue(FlightSearchResultRowViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's saved badge handler.
            this.value.onSavedBadgeClicked(arg0); 
        }
    }

    /**
     * Entry point for mCallback232: IndexedClickListener calls it with the index 1 given in the
     * constructor, and as this class has only that one indexed callback, sourceId is not checked.
     * The view model is read at click time, so a row bound to a new model reports the current one.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FlightSearchResultRowViewModel viewModel = mViewModel;
        // viewModel.getResult()
        com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult viewModelResult = null;
        // viewModel.getRequest()
        com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest viewModelRequest = null;



        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelRequest = viewModel.getRequest();
            viewModelResult = viewModel.getResult();

            // Passes the clicked view, the request and result fetched now rather than from the
            // last bind, and false as the third argument.
            viewModel.onResultClick(callbackArg_0, (viewModelRequest), false, (viewModelResult));
        }
    }
}
