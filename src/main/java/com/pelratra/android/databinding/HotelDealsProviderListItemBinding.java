/*
 * Binds a HotelDealModel to the views of one hotel deal provider row, including a nested
 * discount-coupon binding. The model exposes most row state as LiveData, and executeBindings
 * registers an observer on each under a local field id from 0 to 19. When one fires, onFieldChange
 * sets the matching bit in mDirtyFlags and a rebind is scheduled; two more bits mark a new model
 * (setModel) and a full invalidation (invalidateAll). executeBindings then takes and clears the
 * flags, re-reads only the values whose bits are set and pushes them into views through shared
 * binding helpers. Clicks on the two price disclaimer icons and the bobScore view come back
 * through _internalCallbackOnClick, which forwards them to whatever model is current at click
 * time.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.businesstrip.TripPolicyViewModel;
import com.pelratra.android.search.common.SearchVertical;
import com.pelratra.android.search.hotels.model.deals.CashBackPriceItem;
import com.pelratra.android.search.hotels.model.deals.HotelDealModel;
import com.pelratra.android.search.hotels.model.deals.PriceTextBinder;
import com.pelratra.android.search.hotels.model.deals.models.BadgeState;
import com.pelratra.android.search.hotels.model.deals.models.BookingButton;
import com.pelratra.android.search.hotels.model.deals.models.CashbackPoints;
import com.pelratra.android.search.hotels.model.deals.models.DealLogoModel;
import com.pelratra.android.search.hotels.model.deals.models.DealNameModel;
import com.pelratra.android.search.hotels.model.deals.models.DealPriceModel;
import com.pelratra.android.search.hotels.model.deals.models.PriceDetails;

/**
 * Implements IndexedClickListener.ClickCallback so three fixed click listeners built in the
 * constructor can route to one method keyed by an int id. The view fields it writes to (bobScore,
 * logo, price and the rest) come from HotelProviderBinding and are filled through its constructor.
 */
public class HotelDealsProviderListItemBinding extends HotelProviderBinding implements IndexedClickListener.ClickCallback {

    /**
     * Describes the single included layout: the root view at index 0 contains
     * layout_hotel_deals_discount_promo_item, whose binding is placed at index 18 of the 20-slot
     * view array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry an id but no binding expression to their slot; here only
     * discountCouponBadge, at index 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The three listeners are created once per binding with ids 1, 2 and 3. They read mModel only
     * when clicked, so they are attached on a full invalidation and keep working across model
     * changes.
     */
    @NonNull
    private final View.OnClickListener mCallback104;
    @NonNull
    private final View.OnClickListener mCallback105;
    @NonNull
    private final View.OnClickListener mCallback106;
    /**
     * One bit per source of change: bits 0 to 19 match the local field ids in onFieldChange, bit
     * 20 (0x100000) marks a new model from setModel and bit 21 (0x200000) marks invalidateAll. The
     * constructor's call to invalidateAll replaces the initial -1 with 0x200000 before any pass
     * runs. Read and written only inside synchronized (this).
     */
    private long mDirtyFlags = -1L;

    static {
        // 20 is the total number of view slots mapped from the layout, indexes 0 to 19; the
        // included layout's root takes slot 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"layout_hotel_deals_discount_promo_item"}, new int[]{18}, new int[]{R.layout.layout_hotel_deals_discount_promo_item});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.discountCouponBadge, 19);
    }

    /**
     * Maps the inflated layout into a 20-slot array, using sIncludes and sViewsWithIds to place
     * the included binding at 18 and discountCouponBadge at 19, then hands that array to the
     * private constructor.
     */
    public HotelDealsProviderListItemBinding(DataBindingComponent BindingComponent, @NonNull View component) {
        this(BindingComponent, component, ViewDataBinding.mapBindings(BindingComponent, component, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each array slot to its view type in the order HotelProviderBinding's constructor takes
     * them. A slot index paired with the wrong type fails with a ClassCastException at inflation;
     * a wrong index of the right type silently binds data to the wrong view.
     */
    private HotelDealsProviderListItemBinding(DataBindingComponent BindingComponent, View component, Object[] changedFields) {
        super(BindingComponent, component, 20
                , (com.google.android.material.textview.MaterialTextView) changedFields[16]
                , (android.widget.ImageView) changedFields[9]
                , (com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton) changedFields[15]
                , (com.pelratra.android.core.uicomponents.FitTextView) changedFields[3]
                , (DiscountCoupon) changedFields[18]
                , (com.google.android.material.textview.MaterialTextView) changedFields[19]
                , (com.google.android.material.textview.MaterialTextView) changedFields[13]
                , (android.widget.ImageView) changedFields[4]
                , (com.google.android.material.textview.MaterialTextView) changedFields[14]
                , (com.google.android.material.textview.MaterialTextView) changedFields[12]
                , (com.pelratra.android.core.uicomponents.FitTextView) changedFields[5]
                , (com.google.android.material.textview.MaterialTextView) changedFields[7]
                , (com.google.android.material.textview.MaterialTextView) changedFields[10]
                , (android.view.View) changedFields[1]
                , (android.view.View) changedFields[2]
                , (com.google.android.material.textview.MaterialTextView) changedFields[11]
                , (com.pelratra.android.core.uicomponents.FitTextView) changedFields[6]
                , (android.widget.LinearLayout) changedFields[0]
                , (com.google.android.material.textview.MaterialTextView) changedFields[8]
                , (com.pelratra.android.businesstrip.RequestTripApprovalView) changedFields[17]
        );
        // Clears the layout's binding tags from each bound view so they do not stay as view tags;
        // the book button is the exception and keeps a fixed string tag instead of null.
        this.bobScore.setTag(null);
        this.bookNowIcon.setTag(null);
        this.bookingButton.setTag("TAG_PROVIDER_LIST_ITEM_BOOK_BUTTON");
        this.cashBackPoints.setTag(null);
        // Registers the included discount-coupon binding as a child, so it takes part in this
        // binding's lifecycle and pending checks.
        setContainedBinding(this.discountCoupon);
        this.hackerStayBadge.setTag(null);
        this.logo.setTag(null);
        this.memberRateBadge.setTag(null);
        this.mobileBadge.setTag(null);
        this.name.setTag(null);
        this.price.setTag(null);
        this.priceDetails.setTag(null);
        this.priceDisclaimerIcon1.setTag(null);
        this.priceDisclaimerIcon2.setTag(null);
        this.privateBadge.setTag(null);
        this.roomFreebies.setTag(null);
        this.rootProviderLayout.setTag(null);
        this.taxesAndFeesLabel.setTag(null);
        this.travelPolicyBadge.setTag(null);
        // Marks the root view as belonging to this binding so the binding can be looked up from
        // it.
        setRootTag(component);
        // listeners
        this.mCallback104 = new IndexedClickListener(this, 1);
        // The ids 1, 2 and 3 passed to IndexedClickListener are the sourceId cases in
        // _internalCallbackOnClick. Changing one here means changing it there too.
        this.mCallback105 = new IndexedClickListener(this, 2);
        this.mCallback106 = new IndexedClickListener(this, 3);
        // Runs after the listeners exist, so the first executeBindings sees bit 21 set and
        // attaches them together with every other view value.
        invalidateAll();
    }

    /**
     * True when this binding has any dirty bit, or when the included coupon binding reports
     * pending work. The child is asked outside the lock because its state is guarded by the child
     * itself.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (discountCoupon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 21 is set; every update mask in executeBindings includes 0x200000, so this
            // single bit forces every view group to rebind on the next pass.
            mDirtyFlags = 2097152L;
        }
        // The included binding is invalidated separately because its views are bound by its own
        // executeBindings, run from executeBindingsOn at the end of the pass.
        discountCoupon.invalidateAll();
        requestRebind();
    }

    /**
     * Called when an observed value changes; localFieldId is the id passed to
     * updateLiveDataRegistration or updateRegistration in executeBindings. Each handler sets bit 1
     * << localFieldId, for example id 13 (price) sets 0x2000, and returns true so a rebind is
     * scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelLogo((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.DealLogoModel>) object, fieldId);
            case 1:
                return onChangeModelRequestTripApprovalViewModel((androidx.lifecycle.LiveData<TripPolicyViewModel>) object, fieldId);
            case 2:
                return onChangeModelRequestTripApprovalVisible((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeModelRequestTripApprovalViewModelGetValue((com.pelratra.android.businesstrip.TripPolicyViewModel) object, fieldId);
            case 4:
                return onChangeModelFreebiesLabel((androidx.lifecycle.LiveData<CharSequence>) object, fieldId);
            case 5:
                return onChangeModelBobScore((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeModelBookingButton((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BookingButton>) object, fieldId);
            case 7:
                return onChangeModelMobileBadge((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BadgeState>) object, fieldId);
            case 8:
                return onChangeModelName((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.DealNameModel>) object, fieldId);
            case 9:
                return onChangeDiscountCoupon((DiscountCoupon) object, fieldId);
            case 10:
                return onChangeModelMemberRateBadge((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BadgeState>) object, fieldId);
            case 11:
                return onChangeModelPrivateBadge((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BadgeState>) object, fieldId);
            case 12:
                return onChangeModelPriceDisclaimer2Visible((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeModelPrice((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.DealPriceModel>) object, fieldId);
            case 14:
                return onChangeModelHackerStayBadge((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BadgeState>) object, fieldId);
            case 15:
                return onChangeModelBookNowVisible((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 16:
                return onChangeModelPriceDetails((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.PriceDetails>) object, fieldId);
            case 17:
                return onChangeModelBookingButton1((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BookingButton>) object, fieldId);
            case 18:
                return onChangeModelPriceDisclaimer1Visible((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 19:
                return onChangeModelCashbackPoints((androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.CashbackPoints>) object, fieldId);
        }
        // An id outside 0 to 19 falls through to false and leaves the flags unchanged.
        return false;
    }

    /**
     * The handlers below differ only in their bit. Each acts only on fieldId 0, the id reported
     * for a new whole value; any other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeModelLogo(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.DealLogoModel> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelRequestTripApprovalViewModel(final androidx.lifecycle.LiveData<TripPolicyViewModel> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelRequestTripApprovalVisible(final androidx.lifecycle.LiveData<Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 3 observes the TripPolicyViewModel held inside the LiveData rather than the LiveData
     * itself, so a change signalled by that object with fieldId 0 sets 0x8 and rebinds
     * travelPolicyBadge. A change reported under any other property id is ignored.
     */
    private boolean onChangeModelRequestTripApprovalViewModelGetValue(final com.pelratra.android.businesstrip.TripPolicyViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFreebiesLabel(final androidx.lifecycle.LiveData<CharSequence> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBobScore(final androidx.lifecycle.LiveData<Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBookingButton(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BookingButton> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelMobileBadge(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BadgeState> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelName(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.DealNameModel> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is left out of the 0x3ffdff gate in executeBindings, so a coupon change does no
     * view work in this binding beyond the closing executeBindingsOn(discountCoupon).
     */
    private boolean onChangeDiscountCoupon(final DiscountCoupon DiscountCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelMemberRateBadge(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BadgeState> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPrivateBadge(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BadgeState> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceDisclaimer2Visible(final androidx.lifecycle.LiveData<Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPrice(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.DealPriceModel> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelHackerStayBadge(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BadgeState> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBookNowVisible(final androidx.lifecycle.LiveData<Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceDetails(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.PriceDetails> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Second registration of the same getBookingButton() LiveData. Either bit 0x40 or 0x20000
     * triggers the booking-button block, which reads the secondary style from one registration and
     * every other button field from the other.
     */
    private boolean onChangeModelBookingButton1(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.BookingButton> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPriceDisclaimer1Visible(final androidx.lifecycle.LiveData<Boolean> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCashbackPoints(final androidx.lifecycle.LiveData<com.pelratra.android.search.hotels.model.deals.models.CashbackPoints> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to the included binding as well, so its LiveData observers follow the
     * same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        discountCoupon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the variable id this binding accepts for its model; any other id is rejected with
        // false and nothing changes.
        if (27 == variableId) {
            setModel((HotelDealModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, then sets bit 20 (0x100000), which every update mask in executeBindings
     * includes. The next pass therefore re-reads every LiveData from the new model and points each
     * registration at it. The click listeners are not reattached, because they read mModel at
     * click time. A null model binds defaults: false, 0 or null for every value.
     */
    @Override
    public void setModel(@Nullable HotelDealModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        // Notifies observers of this binding's property 27, the same id used by setVariable.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so changes that arrive during the pass set
     * fresh bits for the next pass instead of being lost. The first half reads each dirty group
     * into locals that default to false, 0 or null; the second half writes each group to its
     * views. Example: only bobScore's LiveData fires, so flags = 0x20; 0x20 & 0x300020 is nonzero,
     * so only the bobScore block reads and only bobScore's visibility is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once so the whole pass works on a single model even if setModel runs
        // meanwhile.
        HotelDealModel Model = mModel;

        boolean modelDiscountCouponVisible = false;
        boolean modelPriceDetailsGetValueVisible = false;
        int modelCashbackPointsGetValueIcon = 0;
        Boolean modelBookNowVisibleGetValue = null;
        Boolean modelRequestTripApprovalVisibleGetValue = null;
        DealPriceModel modelPriceGetValue = null;
        boolean modelBookingButtonGetValueBookButton = false;
        boolean modelCashbackPointsGetValueVisible = false;
        String modelNameGetValueName = null;
        boolean modelNameGetValueVisible = false;
        int modelPriceGetValuePriceTextColor = 0;
        boolean modelBookingButtonGetValueSecondaryStyle = false;
        CharSequence modelCashbackPointsGetValueLabel = null;
        boolean modelMobileBadgeGetValueVisible = false;
        PriceDetails modelPriceDetailsGetValue = null;
        TripPolicyViewModel modelRequestTripApprovalViewModelGetValue = null;
        Boolean modelPriceDisclaimer1VisibleGetValue = null;
        boolean modelLogoGetValueVisible = false;
        int modelHackerStayBadgeGetValueLabel = 0;
        String modelBookingButtonGetValueButtonLabel = null;
        CharSequence modelFreebiesLabelGetValue = null;
        String modelLogoGetValueUrl = null;
        int modelMemberRateBadgeGetValueLabel = 0;
        boolean modelHackerStayBadgeGetValueVisible = false;
        boolean modelBookingButtonGetValueAddToTripEnabled = false;
        boolean modelIncludesTaxesAndFees = false;
        CharSequence modelLogoGetValueContentDescription = null;
        boolean modelBookingButtonGetValueRestricted = false;
        Boolean modelBobScoreGetValue = null;
        CashBackPriceItem modelDiscountCouponViewModel = null;
        boolean modelPrivateBadgeGetValueVisible = false;
        boolean modelBookingButtonGetValueSaved = false;
        View.OnClickListener modelBookingButtonClickListener = null;
        boolean modelMemberRateBadgeGetValueVisible = false;
        int modelPrivateBadgeGetValueBadgeColor = 0;
        Boolean modelPriceDisclaimer2VisibleGetValue = null;

        // 0x3ffdff is bits 0 to 21 without bit 9, so a pass triggered only by the included coupon
        // binding skips every read below.
        if ((dirtyFlags & 0x3ffdffL) != 0) {
            // Each mask pairs one group's own bit with 0x300000 (new model or full invalidation);
            // 0x300001 is the logo, bit 0.
            if ((dirtyFlags & 0x300001L) != 0) {
                // read Model.logo.value
                LiveData<DealLogoModel> modelLogo = null;
                if (Model != null) {
                    modelLogo = Model.getLogo();
                }
                // Re-registering on each pass points slot 0 at the current model's LiveData, or
                // clears it when that is null, so a replaced model's LiveData no longer marks this
                // row dirty.
                updateLiveDataRegistration(0, modelLogo);
                DealLogoModel modelLogoGetValue = null;
                if (modelLogo != null) {
                    modelLogoGetValue = modelLogo.getValue();
                }
                // A null LiveData or null value leaves visible false and url and content
                // description null, and the view block still applies those defaults.
                if (modelLogoGetValue != null) {
                    modelLogoGetValueVisible = modelLogoGetValue.isVisible();
                    modelLogoGetValueUrl = modelLogoGetValue.getUrl();
                    modelLogoGetValueContentDescription = modelLogoGetValue.getContentDescription();
                }
            }
            // 0x30000a covers bit 1 (the LiveData) and bit 3 (the object inside it), so either
            // change re-reads the held view model.
            if ((dirtyFlags & 0x30000aL) != 0) {
                // read Model.requestTripApprovalViewModel.value
                LiveData<TripPolicyViewModel> modelRequestTripApprovalViewModel = null;
                if (Model != null) {
                    modelRequestTripApprovalViewModel = Model.getRequestTripApprovalViewModel();
                }
                updateLiveDataRegistration(1, modelRequestTripApprovalViewModel);
                if (modelRequestTripApprovalViewModel != null) {
                    modelRequestTripApprovalViewModelGetValue = modelRequestTripApprovalViewModel.getValue();
                }
                // Observes the held TripPolicyViewModel under id 3 so changes inside it rebind the
                // badge; when the value is null, null is registered and the previous object stops
                // being observed.
                updateRegistration(3, modelRequestTripApprovalViewModelGetValue);
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                // read Model.requestTripApprovalVisible.value
                LiveData<Boolean> modelRequestTripApprovalVisible = null;
                if (Model != null) {
                    modelRequestTripApprovalVisible = Model.getRequestTripApprovalVisible();
                }
                updateLiveDataRegistration(2, modelRequestTripApprovalVisible);
                if (modelRequestTripApprovalVisible != null) {
                    modelRequestTripApprovalVisibleGetValue = modelRequestTripApprovalVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x300010L) != 0) {
                // read Model.freebiesLabel.value
                LiveData<CharSequence> modelFreebiesLabel = null;
                if (Model != null) {
                    modelFreebiesLabel = Model.getFreebiesLabel();
                }
                updateLiveDataRegistration(4, modelFreebiesLabel);
                if (modelFreebiesLabel != null) {
                    modelFreebiesLabelGetValue = modelFreebiesLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                // read Model.bobScore.value
                LiveData<Boolean> modelBobScore = null;
                if (Model != null) {
                    modelBobScore = Model.getBobScore();
                }
                updateLiveDataRegistration(5, modelBobScore);
                if (modelBobScore != null) {
                    modelBobScoreGetValue = modelBobScore.getValue();
                }
            }
            // These four model properties are plain getters with no observer, so a change to them
            // shows only after setModel or invalidateAll. A null model keeps their defaults.
            if ((dirtyFlags & 0x300000L) != 0 && Model != null) {
                modelIncludesTaxesAndFees = Model.getIncludesTaxesAndFees();
                modelDiscountCouponViewModel = Model.getDiscountCouponViewModel();
                modelBookingButtonClickListener = Model.getBookingButtonClickListener();
                modelDiscountCouponVisible = Model.isDiscountCouponVisible();
            }
            // 0x320040 is bits 6 and 17, the two registrations of getBookingButton(), plus the
            // model and invalidation bits.
            if ((dirtyFlags & 0x320040L) != 0) {
                // the booking button is observed under two registrations
                LiveData<BookingButton> modelBookingButton = null;
                LiveData<BookingButton> modelBookingButton1 = null;
                if (Model != null) {
                    modelBookingButton = Model.getBookingButton();
                    modelBookingButton1 = Model.getBookingButton();
                }
                updateLiveDataRegistration(6, modelBookingButton);
                updateLiveDataRegistration(17, modelBookingButton1);
                BookingButton modelBookingButtonGetValue = null;
                if (modelBookingButton != null) {
                    modelBookingButtonGetValue = modelBookingButton.getValue();
                }
                BookingButton modelBookingButtonGetValue1 = null;
                if (modelBookingButton1 != null) {
                    modelBookingButtonGetValue1 = modelBookingButton1.getValue();
                }
                // Only the secondary style comes from the first read; restricted, book button,
                // add-to-trip, label and saved come from the second.
                if (modelBookingButtonGetValue != null) {
                    modelBookingButtonGetValueSecondaryStyle = modelBookingButtonGetValue.isSecondaryStyle();
                }
                if (modelBookingButtonGetValue1 != null) {
                    modelBookingButtonGetValueRestricted = modelBookingButtonGetValue1.isRestricted();
                    modelBookingButtonGetValueBookButton = modelBookingButtonGetValue1.isBookButton();
                    modelBookingButtonGetValueAddToTripEnabled = modelBookingButtonGetValue1.isAddToTripEnabled();
                    modelBookingButtonGetValueButtonLabel = modelBookingButtonGetValue1.getButtonLabel();
                    modelBookingButtonGetValueSaved = modelBookingButtonGetValue1.isSaved();
                }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                // read Model.mobileBadge.value
                LiveData<BadgeState> modelMobileBadge = null;
                if (Model != null) {
                    modelMobileBadge = Model.getMobileBadge();
                }
                updateLiveDataRegistration(7, modelMobileBadge);
                BadgeState modelMobileBadgeGetValue = null;
                if (modelMobileBadge != null) {
                    modelMobileBadgeGetValue = modelMobileBadge.getValue();
                }
                if (modelMobileBadgeGetValue != null) {
                    modelMobileBadgeGetValueVisible = modelMobileBadgeGetValue.isVisible();
                }
            }
            if ((dirtyFlags & 0x300100L) != 0) {
                // read Model.name.value
                LiveData<DealNameModel> modelName = null;
                if (Model != null) {
                    modelName = Model.getName();
                }
                updateLiveDataRegistration(8, modelName);
                DealNameModel modelNameGetValue = null;
                if (modelName != null) {
                    modelNameGetValue = modelName.getValue();
                }
                if (modelNameGetValue != null) {
                    modelNameGetValueVisible = modelNameGetValue.isVisible();
                    modelNameGetValueName = modelNameGetValue.getName();
                }
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                // read Model.memberRateBadge.value
                LiveData<BadgeState> modelMemberRateBadge = null;
                if (Model != null) {
                    modelMemberRateBadge = Model.getMemberRateBadge();
                }
                updateLiveDataRegistration(10, modelMemberRateBadge);
                BadgeState modelMemberRateBadgeGetValue = null;
                if (modelMemberRateBadge != null) {
                    modelMemberRateBadgeGetValue = modelMemberRateBadge.getValue();
                }
                if (modelMemberRateBadgeGetValue != null) {
                    // The label is an int passed to TextViewStyler.setTextResId later; it stays 0
                    // when there is no badge value.
                    modelMemberRateBadgeGetValueLabel = modelMemberRateBadgeGetValue.getLabel();
                    modelMemberRateBadgeGetValueVisible = modelMemberRateBadgeGetValue.isVisible();
                }
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                // read Model.privateBadge.value
                LiveData<BadgeState> modelPrivateBadge = null;
                if (Model != null) {
                    modelPrivateBadge = Model.getPrivateBadge();
                }
                updateLiveDataRegistration(11, modelPrivateBadge);
                BadgeState modelPrivateBadgeGetValue = null;
                if (modelPrivateBadge != null) {
                    modelPrivateBadgeGetValue = modelPrivateBadge.getValue();
                }
                if (modelPrivateBadgeGetValue != null) {
                    // The badge color is an int passed to TextViewStyler.setTextColorId; it stays
                    // 0 when there is no badge value.
                    modelPrivateBadgeGetValueBadgeColor = modelPrivateBadgeGetValue.getBadgeColor();
                    modelPrivateBadgeGetValueVisible = modelPrivateBadgeGetValue.isVisible();
                }
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                // read Model.isPriceDisclaimer2Visible.value
                LiveData<Boolean> modelPriceDisclaimer2Visible = null;
                if (Model != null) {
                    modelPriceDisclaimer2Visible = Model.isPriceDisclaimer2Visible();
                }
                updateLiveDataRegistration(12, modelPriceDisclaimer2Visible);
                if (modelPriceDisclaimer2Visible != null) {
                    modelPriceDisclaimer2VisibleGetValue = modelPriceDisclaimer2Visible.getValue();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                // read Model.price.value
                LiveData<DealPriceModel> modelPrice = null;
                if (Model != null) {
                    modelPrice = Model.getPrice();
                }
                updateLiveDataRegistration(13, modelPrice);
                if (modelPrice != null) {
                    modelPriceGetValue = modelPrice.getValue();
                }
                // The whole DealPriceModel is kept for PriceTextBinder.setPrice, which receives
                // null when there is no value; only the text color is pulled out here.
                if (modelPriceGetValue != null) {
                    modelPriceGetValuePriceTextColor = modelPriceGetValue.getPriceTextColor();
                }
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                // read Model.hackerStayBadge.value
                LiveData<BadgeState> modelHackerStayBadge = null;
                if (Model != null) {
                    modelHackerStayBadge = Model.getHackerStayBadge();
                }
                updateLiveDataRegistration(14, modelHackerStayBadge);
                BadgeState modelHackerStayBadgeGetValue = null;
                if (modelHackerStayBadge != null) {
                    modelHackerStayBadgeGetValue = modelHackerStayBadge.getValue();
                }
                if (modelHackerStayBadgeGetValue != null) {
                    modelHackerStayBadgeGetValueVisible = modelHackerStayBadgeGetValue.isVisible();
                    modelHackerStayBadgeGetValueLabel = modelHackerStayBadgeGetValue.getLabel();
                }
            }
            if ((dirtyFlags & 0x308000L) != 0) {
                // read Model.bookNowVisible.value
                LiveData<Boolean> modelBookNowVisible = null;
                if (Model != null) {
                    modelBookNowVisible = Model.isBookNowVisible();
                }
                updateLiveDataRegistration(15, modelBookNowVisible);
                if (modelBookNowVisible != null) {
                    modelBookNowVisibleGetValue = modelBookNowVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                // read Model.priceDetails.value
                LiveData<PriceDetails> modelPriceDetails = null;
                if (Model != null) {
                    modelPriceDetails = Model.getPriceDetails();
                }
                updateLiveDataRegistration(16, modelPriceDetails);
                if (modelPriceDetails != null) {
                    modelPriceDetailsGetValue = modelPriceDetails.getValue();
                }
                // The whole PriceDetails is kept for PriceTextBinder.setPriceDetails; visibility
                // is read separately and stays false without a value.
                if (modelPriceDetailsGetValue != null) {
                    modelPriceDetailsGetValueVisible = modelPriceDetailsGetValue.isVisible();
                }
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                // read Model.isPriceDisclaimer1Visible.value
                LiveData<Boolean> modelPriceDisclaimer1Visible = null;
                if (Model != null) {
                    modelPriceDisclaimer1Visible = Model.isPriceDisclaimer1Visible();
                }
                updateLiveDataRegistration(18, modelPriceDisclaimer1Visible);
                if (modelPriceDisclaimer1Visible != null) {
                    modelPriceDisclaimer1VisibleGetValue = modelPriceDisclaimer1Visible.getValue();
                }
            }
            if ((dirtyFlags & 0x380000L) != 0) {
                // read Model.cashbackPoints.value
                LiveData<CashbackPoints> modelCashbackPoints = null;
                if (Model != null) {
                    modelCashbackPoints = Model.getCashbackPoints();
                }
                updateLiveDataRegistration(19, modelCashbackPoints);
                CashbackPoints modelCashbackPointsGetValue = null;
                if (modelCashbackPoints != null) {
                    modelCashbackPointsGetValue = modelCashbackPoints.getValue();
                }
                if (modelCashbackPointsGetValue != null) {
                    modelCashbackPointsGetValueVisible = modelCashbackPointsGetValue.isVisible();
                    modelCashbackPointsGetValueLabel = modelCashbackPointsGetValue.getLabel();
                    modelCashbackPointsGetValueIcon = modelCashbackPointsGetValue.getIcon();
                }
            }
        }
        // Bit 21 is set only by invalidateAll, so the three fixed listeners are attached on the
        // first pass and after full invalidations, not on each model change.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.bobScore.setOnClickListener(mCallback106);
            this.priceDisclaimerIcon1.setOnClickListener(mCallback104);
            this.priceDisclaimerIcon2.setOnClickListener(mCallback105);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            // bobScore's visibility follows the LiveData's Boolean, which stays null when the
            // model, the LiveData or its value is null.
            ViewVisibilityUtils.setViewVisible(this.bobScore, modelBobScoreGetValue);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.bookNowIcon, modelBookNowVisibleGetValue);
        }
        // Applies the unobserved model properties; the booking button's click listener is replaced
        // here each time the model changes.
        if ((dirtyFlags & 0x300000L) != 0) {
            this.bookingButton.setOnClickListener(modelBookingButtonClickListener);
            this.discountCoupon.setModel(modelDiscountCouponViewModel);
            ViewVisibilityUtils.setViewVisible(this.discountCoupon.getRoot(), modelDiscountCouponVisible);
            ViewVisibilityUtils.setViewVisible(this.taxesAndFeesLabel, modelIncludesTaxesAndFees);
        }
        if ((dirtyFlags & 0x320040L) != 0) {
            // Applies all six button values in one call, so a change on either registration
            // reapplies the full button state, with the search vertical fixed to HOTELS.
            com.pelratra.android.elvavo.results.details.common.ProviderListItemBookButton.setupBookingButton(this.bookingButton, modelBookingButtonGetValueSaved, modelBookingButtonGetValueAddToTripEnabled, modelBookingButtonGetValueRestricted, modelBookingButtonGetValueBookButton, modelBookingButtonGetValueSecondaryStyle, modelBookingButtonGetValueButtonLabel, SearchVertical.HOTELS);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
            TextViewBindingAdapter.setText(this.cashBackPoints, modelCashbackPointsGetValueLabel);
            ViewVisibilityUtils.setViewVisible(this.cashBackPoints, modelCashbackPointsGetValueVisible);
            // The cashback icon int goes in as the first drawable argument; the other three are
            // passed null.
            TextViewStyler.setSvgDrawableIntoTextView(this.cashBackPoints, modelCashbackPointsGetValueIcon, null, null, null);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            TextViewStyler.setTextResId(this.hackerStayBadge, modelHackerStayBadgeGetValueLabel);
            ViewVisibilityUtils.setViewVisible(this.hackerStayBadge, modelHackerStayBadgeGetValueVisible);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            // setContentDescription is guarded to build SDK 4 and above; on lower builds only
            // visibility and image are set.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.logo.setContentDescription(modelLogoGetValueContentDescription);
            }
            ViewVisibilityUtils.setViewVisible(this.logo, modelLogoGetValueVisible);
            // Only the URL is supplied to ImageBindings.setImageUrl; every other argument is null.
            ImageBindings.setImageUrl(this.logo, modelLogoGetValueUrl, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            TextViewStyler.setTextResId(this.memberRateBadge, modelMemberRateBadgeGetValueLabel);
            ViewVisibilityUtils.setViewVisible(this.memberRateBadge, modelMemberRateBadgeGetValueVisible);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.mobileBadge, modelMobileBadgeGetValueVisible);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
            TextViewBindingAdapter.setText(this.name, modelNameGetValueName);
            ViewVisibilityUtils.setViewVisible(this.name, modelNameGetValueVisible);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            // The color id is applied before the price text is set from the DealPriceModel read
            // above.
            TextViewStyler.setTextColorId(this.price, modelPriceGetValuePriceTextColor);
            PriceTextBinder.setPrice(this.price, modelPriceGetValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.priceDetails, modelPriceDetailsGetValueVisible);
            PriceTextBinder.setPriceDetails(this.priceDetails, modelPriceDetailsGetValue);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.priceDisclaimerIcon1, modelPriceDisclaimer1VisibleGetValue);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.priceDisclaimerIcon2, modelPriceDisclaimer2VisibleGetValue);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            TextViewStyler.setTextColorId(this.privateBadge, modelPrivateBadgeGetValueBadgeColor);
            ViewVisibilityUtils.setViewVisible(this.privateBadge, modelPrivateBadgeGetValueVisible);
        }
        // roomFreebies gets its text only; no visibility is bound for it here.
        if ((dirtyFlags & 0x300010L) != 0) {
            TextViewBindingAdapter.setText(this.roomFreebies, modelFreebiesLabelGetValue);
        }
        // Runs when either the LiveData (bit 1) or the object inside it (bit 3) changed;
        // visibility follows separately under bit 2.
        if ((dirtyFlags & 0x30000aL) != 0) {
            this.travelPolicyBadge.setViewModel(modelRequestTripApprovalViewModelGetValue);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.travelPolicyBadge, modelRequestTripApprovalVisibleGetValue);
        }
        // Runs the coupon binding's pending work last, after its model was set above, within the
        // same pass.
        executeBindingsOn(discountCoupon);
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each IndexedClickListener in the constructor. Both price disclaimer
        // icons (1 and 2) lead to the same handler, and 3 is the bobScore view.
        switch (sourceId) {
            // Ids 1 and 2 both report a disclaimer click, so the two icons act alike; with a null
            // model any click is a no-op.
            case 1: {
                // localize variables for thread safety
                // Model
                com.pelratra.android.search.hotels.model.deals.HotelDealModel Model = mModel;
                // Model.isNotNull
                boolean ModelIsNotNull = (Model) != (null);
                // Model::onPriceDisclaimerClicked()


                if (ModelIsNotNull) {
                    Model.onPriceDisclaimerClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Model
                com.pelratra.android.search.hotels.model.deals.HotelDealModel Model = mModel;
                // Model.isNotNull
                boolean ModelIsNotNull = (Model) != (null);
                // Model::onPriceDisclaimerClicked()


                if (ModelIsNotNull) {
                    Model.onPriceDisclaimerClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Model
                com.pelratra.android.search.hotels.model.deals.HotelDealModel Model = mModel;
                // Model.isNotNull
                boolean ModelIsNotNull = (Model) != (null);
                // Model::onBOBClicked()


                if (ModelIsNotNull) {
                    // Only the bobScore view's listener (id 3) reaches this call.
                    Model.onBOBClicked();
                }
                break;
            }
        }
    }
}
