/*
 * Binds a FlightSearchResultRowViewModel to the views of one flight result item through androidx
 * data binding, tracking pending work in a 64-bit dirty mask. It observes 33 values under local
 * field ids 0–32: 32 MutableLiveData objects plus the current ApprovalBadgeState, and a change to
 * id N sets bit 1L<<N. setViewModel sets bit 33 and invalidateAll sets bit 34. requestRebind leads
 * to executeBindings, which takes a snapshot of the mask and clears it, re-reads and re-registers
 * only the values whose bits are set, and then pushes them into views. Clicks on the main
 * container come back through an IndexedClickListener into _internalCallbackOnClick, while the
 * saved badge and sign-in button get reusable nested listeners that forward to the current view
 * model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.businesstrip.ApprovalBadgeState;
import com.pelratra.android.businesstrip.BusinessTripBadge;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult;
import com.pelratra.android.elvavo.results.list.flight.FlightResultBadge;

import callbacks.IndexedClickListener;
import app.elvavo.listitem.FlightSearchResultRowViewModel;
import shimmer.ShimmerBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Acts as the click callback for mCallback126 as well as the binding itself. Views cast in the
 * private constructor are handed to BaseItemBinding and reached through its fields, such as
 * airline, price and savedBadge.
 */
public class FlightResultItemBinding2 extends BaseItemBinding implements IndexedClickListener.ClickCallback {

    /**
     * Null tells mapBindings that this layout has no included sub-layouts to bind separately.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that have an id but no binding expression to their slots in
     * the bindings array. Bound views occupy slots 0–25 and these id-only views occupy slots
     * 26–39.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The highest slot filled here is 39, so the array must hold 40 entries, which is the size
     * passed to mapBindings in the public constructor.
     */
    static
    {
        sViewsWithIds.put(R.id.unlockPrivateDealsViewsGroup, 26);
        sViewsWithIds.put(R.id.unlockPrivateDealsIcon, 27);
        sViewsWithIds.put(R.id.unlockPrivateDealsText, 28);
        sViewsWithIds.put(R.id.unlockPrivateDealsDivider, 29);
        sViewsWithIds.put(R.id.badgeContainer, 30);
        sViewsWithIds.put(R.id.flexBoxBadges, 31);
        sViewsWithIds.put(R.id.badgeGroup, 32);
        sViewsWithIds.put(R.id.priceColumnContainer, 33);
        sViewsWithIds.put(R.id.paymentTypePenaltyHint, 34);
        sViewsWithIds.put(R.id.transportTypeBadge, 35);
        sViewsWithIds.put(R.id.transportTypeDivider, 36);
        sViewsWithIds.put(R.id.btnShareContainer, 37);
        sViewsWithIds.put(R.id.btnShare, 38);
        sViewsWithIds.put(R.id.previouslyBooked, 39);
    }

    /**
     * Created on the first bind that has a non-null view model and reused afterwards; each bind
     * only swaps the view model it points to, so no new listener object is allocated per rebind.
     */
    private FlightResultItemBinding2.SavedBadgeClickListener mViewModelOnSavedBadgeClickedAndroidViewViewOnClickListener;
    /**
     * Cached and reused in the same way as the saved-badge listener; executeBindings attaches it
     * to unlockPrivateDealsSignInButton.
     */
    private FlightResultItemBinding2.SignInButtonClickListener mViewModelOnSignInButtonClickedAndroidViewViewOnClickListener;

    /**
     * Bits 0–32 mark changed observed values by local field id, bit 33 marks a new view model, and
     * bit 34 marks a full invalidation; 35 bits do not fit in an int, hence a long. It starts at
     * -1 (every bit set) so hasPendingBindings reports true until the first bind. Every read and
     * write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * The BusinessTripBadge in slot 2 is not passed to the super constructor, so this class keeps
     * its own reference for executeBindings to update.
     */
    private final BusinessTripBadge mboundView2;
    /**
     * Attached to mainContainer only when bit 34 is set. It needs no refresh on setViewModel
     * because _internalCallbackOnClick reads mViewModel at click time.
     */
    private final android.view.View.OnClickListener mCallback126;

    /**
     * mapBindings walks the root view and fills a 40-slot array: tagged bound views go into slots
     * 0–25, and the views listed in sViewsWithIds go into slots 26–39.
     */
    public FlightResultItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled bindings array and casts each slot to the concrete view type the layout
     * declares; a slot holding a different type would fail here with ClassCastException.
     */
    private FlightResultItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 33 is the local field count, and it matches field ids 0–32 handled in onFieldChange
        // and used in the update registration calls. The order of the cast views must follow the
        // parameter order of the BaseItemBinding constructor.
        super(bindingComponent, root, 33,
                (android.widget.TextView) bindings[22]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (androidx.constraintlayout.widget.Group) bindings[32]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.FrameLayout) bindings[37]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[4]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[19]
                , (com.pelratra.android.elvavo.results.list.flight.FlightBadgeView) bindings[8]
                , (com.google.android.flexbox.FlexboxLayout) bindings[31]
                , (android.widget.TextView) bindings[9]
                , (com.pelratra.android.elvavo.results.list.flight.FlightBadgeView) bindings[6]
                , (com.pelratra.android.elvavo.results.list.flight.FlightBadgeView) bindings[7]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[17]
                , (com.pelratra.android.elvavo.results.list.flight.FlightBagsIncludedView) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[34]
                , (com.pelratra.android.elvavo.results.details.common.PreviouslyBookedLayout) bindings[39]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[15]
                , (com.pelratra.android.elvavo.results.list.flight.FlightBadgeView) bindings[5]
                , (android.widget.LinearLayout) bindings[33]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[18]
                , (com.google.android.material.textview.MaterialTextView) bindings[20]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[10]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[14]
                , (com.google.android.material.textview.MaterialTextView) bindings[16]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[36]
                , (android.view.View) bindings[29]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.Button) bindings[1]
                , (android.widget.TextView) bindings[28]
                , (androidx.constraintlayout.widget.Group) bindings[26]
                );
        // Clears the tag that mapBindings used to locate each bound view, so the view tag is free
        // for other use once binding has been set up.
        this.airline.setTag(null);
        this.auHalfPriceBadge.setTag(null);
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
        // Slot 2 is read here and not in the super call, matching the field this class declares
        // for it.
        this.mboundView2 = (com.pelratra.android.businesstrip.BusinessTripBadge) bindings[2];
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
        // Sets a tag on the root view that points at this binding, so the binding can later be
        // recovered from the view.
        setRootTag(root);
        // listeners
        mCallback126 = new IndexedClickListener(this, 1);
        // Replaces the initial -1 mask with bit 34 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000000L;
        }
        // Schedules executeBindings. The mask is set first so that the pass which runs sees the
        // full-invalidation bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero mask, including the -1 set at construction, means a bind is still owed. The
        // read is locked so it agrees with writers on other threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((FlightSearchResultRowViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(FlightSearchResultRowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 33 (0x200000000) appears in every value mask, so one OR here re-reads all 33
            // observed values and the unobserved fields such as result and request.
            mDirtyFlags |= 0x200000000L;
        }
        // Notifies observers of this binding that variable 56 changed, before the rebind is
        // requested.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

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
                // Id 5 is the only entry that is not a MutableLiveData: it is the
                // ApprovalBadgeState value itself, registered in executeBindings with
                // updateRegistration.
                return onChangeViewModelBusinessBadgeViewModelGetValue((com.pelratra.android.businesstrip.ApprovalBadgeState) object, fieldId);
            case 6 :
                return onChangeViewModelCo2BadgeTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelAirlineNameHighlightedContent((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 8 :
                return onChangeViewModelFlexibleOptionText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 9 :
                return onChangeViewModelFlexibleOptionVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelAuHalfPriceBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelPriceText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 12 :
                return onChangeViewModelCheapestBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge>) object, fieldId);
            case 13 :
                return onChangeViewModelPriceCheckExactMatchBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge>) object, fieldId);
            case 14 :
                return onChangeViewModelTotalPriceText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 15 :
                return onChangeViewModelProviderSitesVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelSavedBadgeContentDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelBestBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge>) object, fieldId);
            case 18 :
                return onChangeViewModelBusinessBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.businesstrip.ApprovalBadgeState>) object, fieldId);
            case 19 :
                return onChangeViewModelFareFamilyBadgeText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 20 :
                return onChangeViewModelCo2BadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelSavedBadgeDrawable((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelTotalPriceVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelAirlineNameHighlightedContentStyle((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 24 :
                return onChangeViewModelCovidBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeViewModelCo2BadgeBgColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 26 :
                return onChangeViewModelFastestBadgeViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge>) object, fieldId);
            case 27 :
                return onChangeViewModelStudentBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeViewModelHackerFareBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeViewModelCompanyRecommendedVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeViewModelAirlineNameTextContent((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 31 :
                return onChangeViewModelSavedBadgeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 32 :
                return onChangeViewModelPriceTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // Ids outside 0–32 are never registered by this class, so they leave the mask untouched
        // and report no change.
        return false;
    }
    /**
     * Id 0 sets bit 0x1, which feeds providerWebsites' text. Only fieldId 0, the whole-object
     * change, marks the bit; any other fieldId returns false without a rebind.
     */
    private boolean onChangeViewModelProviderSitesText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelProviderSitesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 sets bit 0x2, which re-reads co2savingPercent and sets it as co2Badge's text.
     */
    private boolean onChangeViewModelCo2savingPercent(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelCo2savingPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 sets bit 0x4, which re-reads hackerFareBadgeText for hackerFareBadge; visibility for
     * that badge is tracked separately under id 28.
     */
    private boolean onChangeViewModelHackerFareBadgeText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelHackerFareBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 sets bit 0x8, which re-reads sponsoredBadgeVisible and passes it to setViewVisible for
     * the sponsored view.
     */
    private boolean onChangeViewModelSponsoredBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSponsoredBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 sets bit 0x10, which drives fareFamilyBadge visibility; its text is tracked separately
     * under id 19.
     */
    private boolean onChangeViewModelFareFamilyBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFareFamilyBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 sets bit 0x20, which is paired with id 18 in mask 0x600040020. A change inside the
     * current ApprovalBadgeState therefore re-reads the whole business badge block, including
     * badgeVisible. Only a fieldId 0 notification counts; a change to any single named property is
     * ignored here.
     */
    private boolean onChangeViewModelBusinessBadgeViewModelGetValue(com.pelratra.android.businesstrip.ApprovalBadgeState ViewModelBusinessBadgeViewModelGetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 sets bit 0x40, which re-reads co2BadgeTextColor. The value is unboxed with safeUnbox,
     * so a null colour reaches setTextColorId as 0.
     */
    private boolean onChangeViewModelCo2BadgeTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCo2BadgeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 sets bit 0x80, one of three bits in mask 0x640800080. A change here re-reads the
     * highlighted content, its style and the airline text together, because all three go into one
     * setHighlightedSpannable call.
     */
    private boolean onChangeViewModelAirlineNameHighlightedContent(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelAirlineNameHighlightedContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 sets bit 0x100, which drives flexibleOption's text; its visibility is tracked under id
     * 9.
     */
    private boolean onChangeViewModelFlexibleOptionText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelFlexibleOptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 sets bit 0x200, which drives flexibleOption's visibility through setViewVisible.
     */
    private boolean onChangeViewModelFlexibleOptionVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFlexibleOptionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 sets bit 0x400, which drives auHalfPriceBadge's visibility.
     */
    private boolean onChangeViewModelAuHalfPriceBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAuHalfPriceBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 sets bit 0x800, which drives the price text. The price colour comes separately from id
     * 32.
     */
    private boolean onChangeViewModelPriceText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 sets bit 0x1000, which re-reads the FlightResultBadge and hands it to
     * flightCheapestBadge.setBadgeViewModel, possibly as null.
     */
    private boolean onChangeViewModelCheapestBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge> ViewModelCheapestBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 sets bit 0x2000, which feeds priceCheckExactMatchBadge.setBadgeViewModel.
     */
    private boolean onChangeViewModelPriceCheckExactMatchBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge> ViewModelPriceCheckExactMatchBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 sets bit 0x4000, which drives totalPrice's text; its visibility comes from id 22 and
     * its colour from id 32.
     */
    private boolean onChangeViewModelTotalPriceText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelTotalPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 sets bit 0x8000, which drives providerWebsites' visibility, separately from its text
     * under id 0.
     */
    private boolean onChangeViewModelProviderSitesVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProviderSitesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 sets bit 0x10000, which drives savedBadge's content description.
     */
    private boolean onChangeViewModelSavedBadgeContentDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSavedBadgeContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17 sets bit 0x20000, which feeds flightBestBadge.setBadgeViewModel.
     */
    private boolean onChangeViewModelBestBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge> ViewModelBestBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 sets bit 0x40000. Because the LiveData can hold a different ApprovalBadgeState, the
     * bind re-registers id 5 on the new value so later property changes come from the current
     * object.
     */
    private boolean onChangeViewModelBusinessBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.businesstrip.ApprovalBadgeState> ViewModelBusinessBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 19 sets bit 0x80000, which drives fareFamilyBadge's text.
     */
    private boolean onChangeViewModelFareFamilyBadgeText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelFareFamilyBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 20 sets bit 0x100000, which drives co2Badge's visibility. The badge's text, colour and
     * background come from ids 1, 6 and 25.
     */
    private boolean onChangeViewModelCo2BadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCo2BadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 21 sets bit 0x200000, which passes the Integer drawable value, unconverted and possibly
     * null, to ImageBindings.setAndroidImageSource for savedBadge.
     */
    private boolean onChangeViewModelSavedBadgeDrawable(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSavedBadgeDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22 sets bit 0x400000, which drives totalPrice's visibility.
     */
    private boolean onChangeViewModelTotalPriceVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTotalPriceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23 sets bit 0x800000, the style part of the airline mask 0x640800080. A style change
     * alone still re-reads and re-applies the text and highlighted content.
     */
    private boolean onChangeViewModelAirlineNameHighlightedContentStyle(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAirlineNameHighlightedContentStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 24 sets bit 0x1000000, which drives covidBadge's visibility.
     */
    private boolean onChangeViewModelCovidBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCovidBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 25 sets bit 0x2000000, which passes the Integer to setBackgroundDrawableTintResId for
     * co2Badge without unboxing, so null reaches the helper as null.
     */
    private boolean onChangeViewModelCo2BadgeBgColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCo2BadgeBgColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 26 sets bit 0x4000000, which feeds fastestBadge.setBadgeViewModel.
     */
    private boolean onChangeViewModelFastestBadgeViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.elvavo.results.list.flight.FlightResultBadge> ViewModelFastestBadgeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27 sets bit 0x8000000, which drives studentBadge's visibility.
     */
    private boolean onChangeViewModelStudentBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStudentBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 28 sets bit 0x10000000, which drives hackerFareBadge's visibility.
     */
    private boolean onChangeViewModelHackerFareBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHackerFareBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 29 sets bit 0x20000000, which drives companyRecommendedBadge's visibility.
     */
    private boolean onChangeViewModelCompanyRecommendedVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCompanyRecommendedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 30 sets bit 0x40000000, the text part of the airline group. It shares mask 0x640800080
     * with ids 7 and 23.
     */
    private boolean onChangeViewModelAirlineNameTextContent(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelAirlineNameTextContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 31 sets bit 0x80000000, which drives visibility of savedBadgeContainer, not savedBadge
     * itself.
     */
    private boolean onChangeViewModelSavedBadgeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSavedBadgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 32 sets bit 0x100000000, the only observed bit above 31; 1L<<32 needs the long mask. It
     * recolours both price and totalPrice in one step.
     */
    private boolean onChangeViewModelPriceTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPriceTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it under the lock. A change that arrives
            // during this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses one view model even if setViewModel runs on
        // another thread meanwhile.
        FlightSearchResultRowViewModel viewModel = mViewModel;
        // These defaults (null, false, 0) are what reach the views when the view model or a
        // LiveData is null. For example, a null co2BadgeTextColor leaves safeUnbox to produce 0.
        java.lang.CharSequence viewModelProviderSitesTextGetValue = null;
        boolean viewModelPrivateDealBadgeVisible = false;
        MergedFlightSearchResult viewModelResult = null;
        StreamingFlightSearchRequest viewModelRequest = null;
        int viewModelBackgroundDrawableRes = 0;
        FlightResultItemBinding2.SignInButtonClickListener viewModelOnSignInButtonClickedAndroidViewViewOnClickListener = null;
        FlightResultItemBinding2.SavedBadgeClickListener viewModelOnSavedBadgeClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelCurrencyCode = null;
        boolean viewModelResultIsPriceCheckExactPriceShimmerVisibleNot = false;
        java.lang.CharSequence viewModelCo2savingPercentGetValue = null;
        java.lang.CharSequence viewModelHackerFareBadgeTextGetValue = null;
        java.lang.Boolean viewModelSponsoredBadgeVisibleGetValue = null;
        java.lang.Boolean viewModelFareFamilyBadgeVisibleGetValue = null;
        int safeUnboxViewModelCo2BadgeTextColorGetValue = 0;
        java.lang.CharSequence viewModelAirlineNameHighlightedContentGetValue = null;
        java.lang.Integer viewModelAirlineNameHighlightedContentStyleGetValue = null;
        java.lang.CharSequence viewModelAirlineNameTextContentGetValue = null;
        java.lang.CharSequence viewModelFlexibleOptionTextGetValue = null;
        java.lang.Boolean viewModelFlexibleOptionVisibleGetValue = null;
        java.lang.Boolean viewModelAuHalfPriceBadgeVisibleGetValue = null;
        java.lang.CharSequence viewModelPriceTextGetValue = null;
        FlightResultBadge viewModelCheapestBadgeViewModelGetValue = null;
        FlightResultBadge viewModelPriceCheckExactMatchBadgeViewModelGetValue = null;
        java.lang.CharSequence viewModelTotalPriceTextGetValue = null;
        java.lang.Boolean viewModelProviderSitesVisibleGetValue = null;
        java.lang.String viewModelSavedBadgeContentDescriptionGetValue = null;
        FlightResultBadge viewModelBestBadgeViewModelGetValue = null;
        ApprovalBadgeState viewModelBusinessBadgeViewModelGetValue = null;
        boolean viewModelBusinessBadgeViewModelGetValueBadgeVisible = false;
        java.lang.CharSequence viewModelFareFamilyBadgeTextGetValue = null;
        java.lang.Boolean viewModelCo2BadgeVisibleGetValue = null;
        java.lang.Integer viewModelSavedBadgeDrawableGetValue = null;
        java.lang.Boolean viewModelTotalPriceVisibleGetValue = null;
        java.lang.Boolean viewModelCovidBadgeVisibleGetValue = null;
        java.lang.Integer viewModelCo2BadgeBgColorGetValue = null;
        FlightResultBadge viewModelFastestBadgeViewModelGetValue = null;
        java.lang.Boolean viewModelStudentBadgeVisibleGetValue = null;
        java.lang.Boolean viewModelHackerFareBadgeVisibleGetValue = null;
        java.lang.Boolean viewModelCompanyRecommendedVisibleGetValue = null;
        java.lang.Boolean viewModelSavedBadgeVisibleGetValue = null;
        int safeUnboxViewModelPriceTextColorGetValue = 0;

        // 0x7ffffffff covers bits 0–34, every bit in use. With an empty mask the read phase is
        // skipped, and every apply condition below is also false.
        if ((dirtyFlags & 0x7ffffffffL) != 0) {

            // Mask 0x600000001 is bit 0 plus the new view model and full-invalidation bits; every
            // per-value block below follows this pattern with its own field bit.
            if ((dirtyFlags & 0x600000001L) != 0) {
                    MutableLiveData<java.lang.CharSequence> viewModelProviderSitesText = null;
                    if (viewModel != null) {
                        // read viewModel.providerSitesText
                        viewModelProviderSitesText = viewModel.getProviderSitesText();
                    }
                    // Moves the observer for id 0 to the current LiveData. Passing null, when the
                    // view model is null, removes any earlier registration, so a detached view
                    // model stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelProviderSitesText);

                    if (viewModelProviderSitesText != null) {
                        // read viewModel.providerSitesText.getValue()
                        viewModelProviderSitesTextGetValue = viewModelProviderSitesText.getValue();
                    }
            }
            // Result, request, background, private-deal flag, currency code and the two listeners
            // are plain getters with no observer. They refresh only when a new view model is set
            // or on invalidateAll, not when their values change inside the same view model.
            if ((dirtyFlags & 0x600000000L) != 0) {
                    boolean viewModelResultIsPriceCheckExactPriceShimmerVisible = false;
                    if (viewModel != null) {
                        // read viewModel.privateDealBadgeVisible
                        viewModelPrivateDealBadgeVisible = viewModel.isPrivateDealBadgeVisible();
                        // read viewModel.result
                        viewModelResult = viewModel.getResult();
                        // read viewModel.request
                        viewModelRequest = viewModel.getRequest();
                        // read viewModel.backgroundDrawableRes
                        viewModelBackgroundDrawableRes = viewModel.getBackgroundDrawableRes();
                        // The listener object is built once and kept; later passes only re-point
                        // it at the current view model.
                        if (mViewModelOnSignInButtonClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnSignInButtonClickedAndroidViewViewOnClickListener = new SignInButtonClickListener();
                        }
                        // setValue returns the listener itself for a non-null view model. When the
                        // view model is null this block is skipped, so the local stays null and
                        // the button's click listener is cleared.
                        viewModelOnSignInButtonClickedAndroidViewViewOnClickListener = mViewModelOnSignInButtonClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        if (mViewModelOnSavedBadgeClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnSavedBadgeClickedAndroidViewViewOnClickListener = new SavedBadgeClickListener();
                        }
                        viewModelOnSavedBadgeClickedAndroidViewViewOnClickListener = mViewModelOnSavedBadgeClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel.currencyCode
                        viewModelCurrencyCode = viewModel.getCurrencyCode();
                    }

                    // With a null result the flag stays false. The negation below then yields
                    // true, which is the value hideShimmer receives.
                    if (viewModelResult != null) {
                        // read viewModel.result.isPriceCheckExactPriceShimmerVisible()
                        viewModelResultIsPriceCheckExactPriceShimmerVisible = viewModelResult.isPriceCheckExactPriceShimmerVisible();
                    }
                    // hideShimmer is given the opposite of the result's shimmer-visible flag. For
                    // example, isPriceCheckExactPriceShimmerVisible() returning true passes false.
                    viewModelResultIsPriceCheckExactPriceShimmerVisibleNot = !viewModelResultIsPriceCheckExactPriceShimmerVisible;
            }
            if ((dirtyFlags & 0x600000002L) != 0) {
                    MutableLiveData<java.lang.CharSequence> viewModelCo2savingPercent = null;
                    if (viewModel != null) {
                        // read viewModel.co2savingPercent
                        viewModelCo2savingPercent = viewModel.getCo2savingPercent();
                    }
                    updateLiveDataRegistration(1, viewModelCo2savingPercent);

                    if (viewModelCo2savingPercent != null) {
                        // read viewModel.co2savingPercent.getValue()
                        viewModelCo2savingPercentGetValue = viewModelCo2savingPercent.getValue();
                    }
            }
            if ((dirtyFlags & 0x600000004L) != 0) {
                    MutableLiveData<java.lang.CharSequence> viewModelHackerFareBadgeText = null;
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
            if ((dirtyFlags & 0x600000008L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelSponsoredBadgeVisible = null;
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
            if ((dirtyFlags & 0x600000010L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelFareFamilyBadgeVisible = null;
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
            // The Integer is kept local and only its unboxed form leaves the block, because
            // setTextColorId takes an int.
            if ((dirtyFlags & 0x600000040L) != 0) {
                    MutableLiveData<java.lang.Integer> viewModelCo2BadgeTextColor = null;
                    java.lang.Integer viewModelCo2BadgeTextColorGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.co2BadgeTextColor
                        viewModelCo2BadgeTextColor = viewModel.getCo2BadgeTextColor();
                    }
                    updateLiveDataRegistration(6, viewModelCo2BadgeTextColor);

                    if (viewModelCo2BadgeTextColor != null) {
                        // read viewModel.co2BadgeTextColor.getValue()
                        viewModelCo2BadgeTextColorGetValue = viewModelCo2BadgeTextColor.getValue();
                    }

                    // read safeUnbox(viewModel.co2BadgeTextColor.getValue())
                    safeUnboxViewModelCo2BadgeTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCo2BadgeTextColorGetValue);
            }
            // Mask 0x640800080 combines bits 7, 23 and 30 with bits 33 and 34. A change to any one
            // of the three airline values re-reads all three, since they are applied together.
            if ((dirtyFlags & 0x640800080L) != 0) {
                    MutableLiveData<java.lang.CharSequence> viewModelAirlineNameHighlightedContent = null;
                    MutableLiveData<java.lang.Integer> viewModelAirlineNameHighlightedContentStyle = null;
                    MutableLiveData<java.lang.CharSequence> viewModelAirlineNameTextContent = null;
                    if (viewModel != null) {
                        // read viewModel.airlineNameHighlightedContent
                        viewModelAirlineNameHighlightedContent = viewModel.getAirlineNameHighlightedContent();
                        // read viewModel.airlineNameHighlightedContentStyle
                        viewModelAirlineNameHighlightedContentStyle = viewModel.getAirlineNameHighlightedContentStyle();
                        // read viewModel.airlineNameTextContent
                        viewModelAirlineNameTextContent = viewModel.getAirlineNameTextContent();
                    }
                    // Three registrations under three ids, each pointing its change back to the
                    // shared airline mask.
                    updateLiveDataRegistration(7, viewModelAirlineNameHighlightedContent);
                    updateLiveDataRegistration(23, viewModelAirlineNameHighlightedContentStyle);
                    updateLiveDataRegistration(30, viewModelAirlineNameTextContent);

                    if (viewModelAirlineNameHighlightedContent != null) {
                        // read viewModel.airlineNameHighlightedContent.getValue()
                        viewModelAirlineNameHighlightedContentGetValue = viewModelAirlineNameHighlightedContent.getValue();
                    }
                    if (viewModelAirlineNameHighlightedContentStyle != null) {
                        // read viewModel.airlineNameHighlightedContentStyle.getValue()
                        viewModelAirlineNameHighlightedContentStyleGetValue = viewModelAirlineNameHighlightedContentStyle.getValue();
                    }
                    if (viewModelAirlineNameTextContent != null) {
                        // read viewModel.airlineNameTextContent.getValue()
                        viewModelAirlineNameTextContentGetValue = viewModelAirlineNameTextContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x600000100L) != 0) {
                    MutableLiveData<java.lang.CharSequence> viewModelFlexibleOptionText = null;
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
            if ((dirtyFlags & 0x600000200L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelFlexibleOptionVisible = null;
                    if (viewModel != null) {
                        // read viewModel.flexibleOptionVisible
                        viewModelFlexibleOptionVisible = viewModel.getFlexibleOptionVisible();
                    }
                    updateLiveDataRegistration(9, viewModelFlexibleOptionVisible);

                    if (viewModelFlexibleOptionVisible != null) {
                        // read viewModel.flexibleOptionVisible.getValue()
                        viewModelFlexibleOptionVisibleGetValue = viewModelFlexibleOptionVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x600000400L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelAuHalfPriceBadgeVisible = null;
                    if (viewModel != null) {
                        // read viewModel.auHalfPriceBadgeVisible
                        viewModelAuHalfPriceBadgeVisible = viewModel.getAuHalfPriceBadgeVisible();
                    }
                    updateLiveDataRegistration(10, viewModelAuHalfPriceBadgeVisible);

                    if (viewModelAuHalfPriceBadgeVisible != null) {
                        // read viewModel.auHalfPriceBadgeVisible.getValue()
                        viewModelAuHalfPriceBadgeVisibleGetValue = viewModelAuHalfPriceBadgeVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x600000800L) != 0) {
                    MutableLiveData<java.lang.CharSequence> viewModelPriceText = null;
                    if (viewModel != null) {
                        // read viewModel.priceText
                        viewModelPriceText = viewModel.getPriceText();
                    }
                    updateLiveDataRegistration(11, viewModelPriceText);

                    if (viewModelPriceText != null) {
                        // read viewModel.priceText.getValue()
                        viewModelPriceTextGetValue = viewModelPriceText.getValue();
                    }
            }
            if ((dirtyFlags & 0x600001000L) != 0) {
                    MutableLiveData<FlightResultBadge> viewModelCheapestBadgeViewModel = null;
                    if (viewModel != null) {
                        // read viewModel.cheapestBadgeViewModel
                        viewModelCheapestBadgeViewModel = viewModel.getCheapestBadgeViewModel();
                    }
                    updateLiveDataRegistration(12, viewModelCheapestBadgeViewModel);

                    if (viewModelCheapestBadgeViewModel != null) {
                        // read viewModel.cheapestBadgeViewModel.getValue()
                        viewModelCheapestBadgeViewModelGetValue = viewModelCheapestBadgeViewModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x600002000L) != 0) {
                    MutableLiveData<FlightResultBadge> viewModelPriceCheckExactMatchBadgeViewModel = null;
                    if (viewModel != null) {
                        // read viewModel.priceCheckExactMatchBadgeViewModel
                        viewModelPriceCheckExactMatchBadgeViewModel = viewModel.getPriceCheckExactMatchBadgeViewModel();
                    }
                    updateLiveDataRegistration(13, viewModelPriceCheckExactMatchBadgeViewModel);

                    if (viewModelPriceCheckExactMatchBadgeViewModel != null) {
                        // read viewModel.priceCheckExactMatchBadgeViewModel.getValue()
                        viewModelPriceCheckExactMatchBadgeViewModelGetValue = viewModelPriceCheckExactMatchBadgeViewModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x600004000L) != 0) {
                    MutableLiveData<java.lang.CharSequence> viewModelTotalPriceText = null;
                    if (viewModel != null) {
                        // read viewModel.totalPriceText
                        viewModelTotalPriceText = viewModel.getTotalPriceText();
                    }
                    updateLiveDataRegistration(14, viewModelTotalPriceText);

                    if (viewModelTotalPriceText != null) {
                        // read viewModel.totalPriceText.getValue()
                        viewModelTotalPriceTextGetValue = viewModelTotalPriceText.getValue();
                    }
            }
            if ((dirtyFlags & 0x600008000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelProviderSitesVisible = null;
                    if (viewModel != null) {
                        // read viewModel.providerSitesVisible
                        viewModelProviderSitesVisible = viewModel.getProviderSitesVisible();
                    }
                    updateLiveDataRegistration(15, viewModelProviderSitesVisible);

                    if (viewModelProviderSitesVisible != null) {
                        // read viewModel.providerSitesVisible.getValue()
                        viewModelProviderSitesVisibleGetValue = viewModelProviderSitesVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x600010000L) != 0) {
                    MutableLiveData<java.lang.String> viewModelSavedBadgeContentDescription = null;
                    if (viewModel != null) {
                        // read viewModel.savedBadgeContentDescription
                        viewModelSavedBadgeContentDescription = viewModel.getSavedBadgeContentDescription();
                    }
                    updateLiveDataRegistration(16, viewModelSavedBadgeContentDescription);

                    if (viewModelSavedBadgeContentDescription != null) {
                        // read viewModel.savedBadgeContentDescription.getValue()
                        viewModelSavedBadgeContentDescriptionGetValue = viewModelSavedBadgeContentDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x600020000L) != 0) {
                    MutableLiveData<FlightResultBadge> viewModelBestBadgeViewModel = null;
                    if (viewModel != null) {
                        // read viewModel.bestBadgeViewModel
                        viewModelBestBadgeViewModel = viewModel.getBestBadgeViewModel();
                    }
                    updateLiveDataRegistration(17, viewModelBestBadgeViewModel);

                    if (viewModelBestBadgeViewModel != null) {
                        // read viewModel.bestBadgeViewModel.getValue()
                        viewModelBestBadgeViewModelGetValue = viewModelBestBadgeViewModel.getValue();
                    }
            }
            // Mask 0x600040020 pairs the LiveData bit 18 with bit 5 of the badge state it holds.
            // Either kind of change reaches mboundView2.
            if ((dirtyFlags & 0x600040020L) != 0) {
                    MutableLiveData<ApprovalBadgeState> viewModelBusinessBadgeViewModel = null;
                    if (viewModel != null) {
                        // read viewModel.businessBadgeViewModel
                        viewModelBusinessBadgeViewModel = viewModel.getBusinessBadgeViewModel();
                    }
                    updateLiveDataRegistration(18, viewModelBusinessBadgeViewModel);

                    if (viewModelBusinessBadgeViewModel != null) {
                        // read viewModel.businessBadgeViewModel.getValue()
                        viewModelBusinessBadgeViewModelGetValue = viewModelBusinessBadgeViewModel.getValue();
                    }
                    // Registers the ApprovalBadgeState object itself under id 5, replacing any
                    // earlier object. If the LiveData now holds null, the old state is
                    // unregistered and the visibility flag below stays false.
                    updateRegistration(5, viewModelBusinessBadgeViewModelGetValue);

                    // badgeVisible is read only from a non-null state; with no state the badge
                    // gets false and a null view model.
                    if (viewModelBusinessBadgeViewModelGetValue != null) {
                        // read viewModel.businessBadgeViewModel.getValue().badgeVisible
                        viewModelBusinessBadgeViewModelGetValueBadgeVisible = viewModelBusinessBadgeViewModelGetValue.getBadgeVisible();
                    }
            }
            if ((dirtyFlags & 0x600080000L) != 0) {
                    MutableLiveData<java.lang.CharSequence> viewModelFareFamilyBadgeText = null;
                    if (viewModel != null) {
                        // read viewModel.fareFamilyBadgeText
                        viewModelFareFamilyBadgeText = viewModel.getFareFamilyBadgeText();
                    }
                    updateLiveDataRegistration(19, viewModelFareFamilyBadgeText);

                    if (viewModelFareFamilyBadgeText != null) {
                        // read viewModel.fareFamilyBadgeText.getValue()
                        viewModelFareFamilyBadgeTextGetValue = viewModelFareFamilyBadgeText.getValue();
                    }
            }
            if ((dirtyFlags & 0x600100000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelCo2BadgeVisible = null;
                    if (viewModel != null) {
                        // read viewModel.co2BadgeVisible
                        viewModelCo2BadgeVisible = viewModel.getCo2BadgeVisible();
                    }
                    updateLiveDataRegistration(20, viewModelCo2BadgeVisible);

                    if (viewModelCo2BadgeVisible != null) {
                        // read viewModel.co2BadgeVisible.getValue()
                        viewModelCo2BadgeVisibleGetValue = viewModelCo2BadgeVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x600200000L) != 0) {
                    MutableLiveData<java.lang.Integer> viewModelSavedBadgeDrawable = null;
                    if (viewModel != null) {
                        // read viewModel.savedBadgeDrawable
                        viewModelSavedBadgeDrawable = viewModel.getSavedBadgeDrawable();
                    }
                    updateLiveDataRegistration(21, viewModelSavedBadgeDrawable);

                    if (viewModelSavedBadgeDrawable != null) {
                        // read viewModel.savedBadgeDrawable.getValue()
                        viewModelSavedBadgeDrawableGetValue = viewModelSavedBadgeDrawable.getValue();
                    }
            }
            if ((dirtyFlags & 0x600400000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelTotalPriceVisible = null;
                    if (viewModel != null) {
                        // read viewModel.totalPriceVisible
                        viewModelTotalPriceVisible = viewModel.getTotalPriceVisible();
                    }
                    updateLiveDataRegistration(22, viewModelTotalPriceVisible);

                    if (viewModelTotalPriceVisible != null) {
                        // read viewModel.totalPriceVisible.getValue()
                        viewModelTotalPriceVisibleGetValue = viewModelTotalPriceVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x601000000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelCovidBadgeVisible = null;
                    if (viewModel != null) {
                        // read viewModel.covidBadgeVisible
                        viewModelCovidBadgeVisible = viewModel.getCovidBadgeVisible();
                    }
                    updateLiveDataRegistration(24, viewModelCovidBadgeVisible);

                    if (viewModelCovidBadgeVisible != null) {
                        // read viewModel.covidBadgeVisible.getValue()
                        viewModelCovidBadgeVisibleGetValue = viewModelCovidBadgeVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x602000000L) != 0) {
                    MutableLiveData<java.lang.Integer> viewModelCo2BadgeBgColor = null;
                    if (viewModel != null) {
                        // read viewModel.co2BadgeBgColor
                        viewModelCo2BadgeBgColor = viewModel.getCo2BadgeBgColor();
                    }
                    updateLiveDataRegistration(25, viewModelCo2BadgeBgColor);

                    if (viewModelCo2BadgeBgColor != null) {
                        // read viewModel.co2BadgeBgColor.getValue()
                        viewModelCo2BadgeBgColorGetValue = viewModelCo2BadgeBgColor.getValue();
                    }
            }
            if ((dirtyFlags & 0x604000000L) != 0) {
                    MutableLiveData<FlightResultBadge> viewModelFastestBadgeViewModel = null;
                    if (viewModel != null) {
                        // read viewModel.fastestBadgeViewModel
                        viewModelFastestBadgeViewModel = viewModel.getFastestBadgeViewModel();
                    }
                    updateLiveDataRegistration(26, viewModelFastestBadgeViewModel);

                    if (viewModelFastestBadgeViewModel != null) {
                        // read viewModel.fastestBadgeViewModel.getValue()
                        viewModelFastestBadgeViewModelGetValue = viewModelFastestBadgeViewModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x608000000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelStudentBadgeVisible = null;
                    if (viewModel != null) {
                        // read viewModel.studentBadgeVisible
                        viewModelStudentBadgeVisible = viewModel.getStudentBadgeVisible();
                    }
                    updateLiveDataRegistration(27, viewModelStudentBadgeVisible);

                    if (viewModelStudentBadgeVisible != null) {
                        // read viewModel.studentBadgeVisible.getValue()
                        viewModelStudentBadgeVisibleGetValue = viewModelStudentBadgeVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x610000000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelHackerFareBadgeVisible = null;
                    if (viewModel != null) {
                        // read viewModel.hackerFareBadgeVisible
                        viewModelHackerFareBadgeVisible = viewModel.getHackerFareBadgeVisible();
                    }
                    updateLiveDataRegistration(28, viewModelHackerFareBadgeVisible);

                    if (viewModelHackerFareBadgeVisible != null) {
                        // read viewModel.hackerFareBadgeVisible.getValue()
                        viewModelHackerFareBadgeVisibleGetValue = viewModelHackerFareBadgeVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x620000000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelCompanyRecommendedVisible = null;
                    if (viewModel != null) {
                        // read viewModel.companyRecommendedVisible
                        viewModelCompanyRecommendedVisible = viewModel.getCompanyRecommendedVisible();
                    }
                    updateLiveDataRegistration(29, viewModelCompanyRecommendedVisible);

                    if (viewModelCompanyRecommendedVisible != null) {
                        // read viewModel.companyRecommendedVisible.getValue()
                        viewModelCompanyRecommendedVisibleGetValue = viewModelCompanyRecommendedVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x680000000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelSavedBadgeVisible = null;
                    if (viewModel != null) {
                        // read viewModel.savedBadgeVisible
                        viewModelSavedBadgeVisible = viewModel.getSavedBadgeVisible();
                    }
                    updateLiveDataRegistration(31, viewModelSavedBadgeVisible);

                    if (viewModelSavedBadgeVisible != null) {
                        // read viewModel.savedBadgeVisible.getValue()
                        viewModelSavedBadgeVisibleGetValue = viewModelSavedBadgeVisible.getValue();
                    }
            }
            // 0x700000000 is bit 32 plus bits 33 and 34; it is the only mask whose field bit lies
            // above 31.
            if ((dirtyFlags & 0x700000000L) != 0) {
                    MutableLiveData<java.lang.Integer> viewModelPriceTextColor = null;
                    java.lang.Integer viewModelPriceTextColorGetValue = null;
                    if (viewModel != null) {
                        // read viewModel.priceTextColor
                        viewModelPriceTextColor = viewModel.getPriceTextColor();
                    }
                    updateLiveDataRegistration(32, viewModelPriceTextColor);

                    if (viewModelPriceTextColor != null) {
                        // read viewModel.priceTextColor.getValue()
                        viewModelPriceTextColorGetValue = viewModelPriceTextColor.getValue();
                    }

                    // read safeUnbox(viewModel.priceTextColor.getValue())
                    safeUnboxViewModelPriceTextColorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPriceTextColorGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x640800080L) != 0) {
            // Takes all three airline values at once, so the helper always receives a consistent
            // text, highlight and style; any of them may be null.
            TextViewUtils.setHighlightedSpannable(this.airline, viewModelAirlineNameTextContentGetValue, viewModelAirlineNameHighlightedContentGetValue, viewModelAirlineNameHighlightedContentStyleGetValue);
        }
        if ((dirtyFlags & 0x600000400L) != 0) {
            // Passes the Boolean as read, which is null when the view model or LiveData is null,
            // and does not unbox it first.
            ViewVisibilityUtils.setViewVisible(this.auHalfPriceBadge, viewModelAuHalfPriceBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x600000002L) != 0) {
            // Sets the text directly on co2Badge, whereas the other text views go through
            // TextViewBindingAdapter.setText, which skips the update when the content is
            // unchanged.
            this.co2Badge.setText(viewModelCo2savingPercentGetValue);
        }
        if ((dirtyFlags & 0x602000000L) != 0) {
            // Passes the Integer unboxed-free, unlike the text colour on the next step, so the
            // helper sees null rather than 0 for a missing value.
            TextViewUtils.setBackgroundDrawableTintResId(this.co2Badge, viewModelCo2BadgeBgColorGetValue);
        }
        if ((dirtyFlags & 0x600000040L) != 0) {
            TextViewStyler.setTextColorId(this.co2Badge, safeUnboxViewModelCo2BadgeTextColorGetValue);
        }
        if ((dirtyFlags & 0x600100000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.co2Badge, viewModelCo2BadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x620000000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.companyRecommendedBadge, viewModelCompanyRecommendedVisibleGetValue);
        }
        if ((dirtyFlags & 0x601000000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.covidBadge, viewModelCovidBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x600080000L) != 0) {
            TextViewBindingAdapter.setText(this.fareFamilyBadge, viewModelFareFamilyBadgeTextGetValue);
        }
        if ((dirtyFlags & 0x600000010L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.fareFamilyBadge, viewModelFareFamilyBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x604000000L) != 0) {
            // The same FlightBadgeView setter is used for the best, cheapest, fastest and
            // price-check badges, each from its own LiveData and bit.
            this.fastestBadge.setBadgeViewModel(viewModelFastestBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0x600000100L) != 0) {
            TextViewBindingAdapter.setText(this.flexibleOption, viewModelFlexibleOptionTextGetValue);
        }
        if ((dirtyFlags & 0x600000200L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.flexibleOption, viewModelFlexibleOptionVisibleGetValue);
        }
        if ((dirtyFlags & 0x600020000L) != 0) {
            this.flightBestBadge.setBadgeViewModel(viewModelBestBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0x600001000L) != 0) {
            this.flightCheapestBadge.setBadgeViewModel(viewModelCheapestBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0x600000004L) != 0) {
            TextViewBindingAdapter.setText(this.hackerFareBadge, viewModelHackerFareBadgeTextGetValue);
        }
        if ((dirtyFlags & 0x610000000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.hackerFareBadge, viewModelHackerFareBadgeVisibleGetValue);
        }
        // Runs only on bit 33 or 34, because these values are read from plain getters with no
        // observer behind them.
        if ((dirtyFlags & 0x600000000L) != 0) {
            // Static helpers on the view model class fill the bags view and the legs container
            // from the request and result. Both can be null when no view model is bound.
            FlightSearchResultRowViewModel.populateBagsCount(this.includedBags, viewModelRequest, viewModelResult, viewModelCurrencyCode);
            FlightSearchResultRowViewModel.populateLegs(this.legsContainer, viewModelRequest, viewModelResult);
            ViewVisibilityUtils.setBackgroundResource(this.mainContainer, viewModelBackgroundDrawableRes);
            ViewVisibilityUtils.setViewVisible(this.privateDealBadge, viewModelPrivateDealBadgeVisible);
            // Receives the cached listener, or null when there is no view model, which removes the
            // saved badge's click handling.
            this.savedBadge.setOnClickListener(viewModelOnSavedBadgeClickedAndroidViewViewOnClickListener);
            // The second argument is the negated shimmer flag computed in the read phase.
            ShimmerBindingAdapter.hideShimmer(this.textPriceShimmer, viewModelResultIsPriceCheckExactPriceShimmerVisibleNot);
            this.unlockPrivateDealsSignInButton.setOnClickListener(viewModelOnSignInButtonClickedAndroidViewViewOnClickListener);
        }
        // Only a full invalidation reattaches the container click listener. Because the listener
        // reads mViewModel at click time, a new view model needs no reattachment.
        if ((dirtyFlags & 0x400000000L) != 0) {
            this.mainContainer.setOnClickListener(mCallback126);
        }
        if ((dirtyFlags & 0x600040020L) != 0) {
            // The visibility flag and the state object are both applied from the same
            // ApprovalBadgeState read.
            ViewVisibilityUtils.setViewVisible(this.mboundView2, viewModelBusinessBadgeViewModelGetValueBadgeVisible);
            this.mboundView2.setViewModel(viewModelBusinessBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0x600000800L) != 0) {
            TextViewBindingAdapter.setText(this.price, viewModelPriceTextGetValue);
        }
        if ((dirtyFlags & 0x700000000L) != 0) {
            // One colour value, from id 32, is applied to both price and totalPrice so the two
            // always match.
            TextViewStyler.setTextColorId(this.price, safeUnboxViewModelPriceTextColorGetValue);
            TextViewStyler.setTextColorId(this.totalPrice, safeUnboxViewModelPriceTextColorGetValue);
        }
        if ((dirtyFlags & 0x600002000L) != 0) {
            this.priceCheckExactMatchBadge.setBadgeViewModel(viewModelPriceCheckExactMatchBadgeViewModelGetValue);
        }
        if ((dirtyFlags & 0x600000001L) != 0) {
            TextViewBindingAdapter.setText(this.providerWebsites, viewModelProviderSitesTextGetValue);
        }
        if ((dirtyFlags & 0x600008000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.providerWebsites, viewModelProviderSitesVisibleGetValue);
        }
        if ((dirtyFlags & 0x600200000L) != 0) {
            ImageBindings.setAndroidImageSource(this.savedBadge, viewModelSavedBadgeDrawableGetValue);
        }
        if ((dirtyFlags & 0x600010000L) != 0) {
            // getBuildSdkInt reports the device SDK level, and the content description is set only
            // when it is at least 4.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.savedBadge.setContentDescription(viewModelSavedBadgeContentDescriptionGetValue);
            }
        }
        if ((dirtyFlags & 0x680000000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.savedBadgeContainer, viewModelSavedBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x600000008L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.sponsored, viewModelSponsoredBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x608000000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.studentBadge, viewModelStudentBadgeVisibleGetValue);
        }
        if ((dirtyFlags & 0x600004000L) != 0) {
            TextViewBindingAdapter.setText(this.totalPrice, viewModelTotalPriceTextGetValue);
        }
        if ((dirtyFlags & 0x600400000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.totalPrice, viewModelTotalPriceVisibleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class SignInButtonClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the view model to call. It is never null while this listener is attached, because
         * setValue hands back null instead of this for a null view model.
         */
        private FlightSearchResultRowViewModel value;
        /**
         * Returns this only for a non-null view model. executeBindings passes the return value
         * straight to setOnClickListener, so a null view model clears the click listener.
         */
        public FlightResultItemBinding2.SignInButtonClickListener setValue(FlightSearchResultRowViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onSignInButtonClicked on whichever view model the last
            // bind stored.
            this.value.onSignInButtonClicked(arg0);
        }
    }
    public static class SavedBadgeClickListener implements android.view.View.OnClickListener{
        /**
         * Same contract as the sign-in listener: non-null whenever the listener is attached.
         */
        private FlightSearchResultRowViewModel value;
        /**
         * Returns null for a null view model, so the saved badge is left without a click listener
         * and onClick cannot reach a null value.
         */
        public FlightResultItemBinding2.SavedBadgeClickListener setValue(FlightSearchResultRowViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onSavedBadgeClicked on the view model stored by the last bind.
            this.value.onSavedBadgeClicked(arg0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel
        FlightSearchResultRowViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click while no view model is bound does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Passes the clicked view, the view model's current request and result, and a fixed
            // false to onResultClick. Request and result are read at click time rather than taken
            // from the last bind.
            viewModel.onResultClick(view, viewModel.getRequest(), false, viewModel.getResult());
        }
    }
}
