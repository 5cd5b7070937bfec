/*
 * Binds a hotel search form's views to a HotelSearchFormViewModel through a 24-bit dirty mask held
 * in mDirtyFlags. Setting the view model, or a change in any of its 22 observed LiveData values,
 * sets one bit and asks for a rebind. executeBindings then takes and clears the mask, re-reads
 * only the LiveData whose bit is set (or all of them when the view-model or invalidate-all bit is
 * set), re-registers them under slots 0–21, and pushes the values into the views. Four date text
 * views write user edits back into their LiveData through inverse listeners. Clicks and the switch
 * toggle come back through index-numbered callbacks that call whatever view model is current at
 * that moment.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel;
import callbacks.IndexedClickListener;
import callbacks.IndexedCheckedChangeListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Acts both as the binding and as the target of its own indexed click and checked-change
 * listeners, so those listeners only carry an index (1, 2 or 3) and this class decides which
 * view-model method to call.
 */
public class HotelSearchFormBindingImpl extends HotelSearchFormFragmentEmbeddedBinding implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {

    /**
     * No included layouts, so mapBindings gets null and every bound view belongs to this layout
     * itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; these eight views have ids but no binding
     * expressions, and they fill slots 14–21 after the fourteen tagged views in slots 0–13.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Filled once in the static block, before any instance exists, because the first
        // constructor hands this table straight to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.locationContainer, 14);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.datesContainer, 15);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.checkInDateLayout, 16);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.dash, 17);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.checkoutDateLayout, 18);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.optionsScroll, 19);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.startSearchButton, 20);
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.transitionTarget, 21);
    }

    /**
     * Index 1, wired to the dates view; routes to onDatesClick through _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback56;
    /**
     * Index 2, wired to the business-trip switch; routes to onBusinessTripSwitcherCheckedChanged
     * with the new checked state.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback57;
    /**
     * Index 3, wired to the search-options view; routes to onOptionsClick.
     */
    private final android.view.View.OnClickListener mCallback58;
    /**
     * Reverse path of two-way binding for the check-in date view: when its text changes, the new
     * text is written into the view model's check-in date LiveData.
     */
    private androidx.databinding.InverseBindingListener checkInDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read first, so the LiveData receives exactly what the view
            // shows.
            String checkInDateandroidTextAttrChanged = TextViewBindingAdapter.getTextString(checkInDate);
            // localize variables for thread safety
            // mViewModel.getCheckInDateText()
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelCheckInDateText = null;
            // mViewModel
            HotelSearchFormViewModel mViewModel = HotelSearchFormBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel.getCheckInDateText() != null
            boolean mViewModelCheckInDateTextJavaLangObjectNull = false;



            // With no view model set, or a view model whose getter returns null, the edit is
            // silently dropped and nothing is written back.
            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {


                mViewModelCheckInDateText = mViewModel.getCheckInDateText();

                mViewModelCheckInDateTextJavaLangObjectNull = (mViewModelCheckInDateText) != (null);
                if (mViewModelCheckInDateTextJavaLangObjectNull) {




                    // setValue makes the LiveData notify its observers, including this binding's
                    // slot 15; that sets bit 0x8000 and the next pass calls setText with the same
                    // string, which the adapter skips when the content is unchanged, so the round
                    // trip stops there.
                    mViewModelCheckInDateText.setValue(((java.lang.String) (checkInDateandroidTextAttrChanged)));
                }
            }
        }
    };
    /**
     * Same write-back as above, for the check-in day-of-week view and its LiveData, which is
     * observed in slot 16 (bit 0x10000).
     */
    private androidx.databinding.InverseBindingListener checkInDayOfWeekandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Captured before any null checks, so a later view-model swap cannot change which text
            // is sent.
            String checkInDayOfWeekandroidTextAttrChanged = TextViewBindingAdapter.getTextString(checkInDayOfWeek);
            // localize variables for thread safety
            // mViewModel
            HotelSearchFormViewModel mViewModel = HotelSearchFormBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel.getCheckInDayOfWeekText()
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelCheckInDayOfWeekText = null;
            // mViewModel.getCheckInDayOfWeekText() != null
            boolean mViewModelCheckInDayOfWeekTextJavaLangObjectNull = false;



            // Both the view model and its getter result are null-checked; a missing LiveData means
            // the edit is not stored anywhere.
            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {


                mViewModelCheckInDayOfWeekText = mViewModel.getCheckInDayOfWeekText();

                mViewModelCheckInDayOfWeekTextJavaLangObjectNull = (mViewModelCheckInDayOfWeekText) != (null);
                if (mViewModelCheckInDayOfWeekTextJavaLangObjectNull) {




                    mViewModelCheckInDayOfWeekText.setValue(((java.lang.String) (checkInDayOfWeekandroidTextAttrChanged)));
                }
            }
        }
    };
    /**
     * Write-back for the checkout date view; its LiveData is observed in slot 2, so the echo of
     * the edit comes back as bit 0x4.
     */
    private androidx.databinding.InverseBindingListener checkoutDateandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Text comes from the adapter's getTextString, which turns the view's CharSequence
            // into the String that the MutableLiveData holds.
            String checkoutDateandroidTextAttrChanged = TextViewBindingAdapter.getTextString(checkoutDate);
            // localize variables for thread safety
            // mViewModel.getCheckoutDateText()
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelCheckoutDateText = null;
            // mViewModel.getCheckoutDateText() != null
            boolean mViewModelCheckoutDateTextJavaLangObjectNull = false;
            // mViewModel
            HotelSearchFormViewModel mViewModel = HotelSearchFormBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;



            // mViewModel is read once into a local, so the null check and the later use see the
            // same object.
            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {


                mViewModelCheckoutDateText = mViewModel.getCheckoutDateText();

                mViewModelCheckoutDateTextJavaLangObjectNull = (mViewModelCheckoutDateText) != (null);
                if (mViewModelCheckoutDateTextJavaLangObjectNull) {




                    // Stores the edit; the following rebind for bit 0x4 finds the text unchanged
                    // and does not rewrite the view.
                    mViewModelCheckoutDateText.setValue(((java.lang.String) (checkoutDateandroidTextAttrChanged)));
                }
            }
        }
    };
    /**
     * Write-back for the checkout day-of-week view; its LiveData is observed in slot 14, so the
     * echo arrives as bit 0x4000.
     */
    private androidx.databinding.InverseBindingListener checkoutDayOfWeekandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edited text of checkoutDayOfWeek at the moment the change fires.
            String checkoutDayOfWeekandroidTextAttrChanged = TextViewBindingAdapter.getTextString(checkoutDayOfWeek);
            // localize variables for thread safety
            // mViewModel
            HotelSearchFormViewModel mViewModel = HotelSearchFormBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel.getCheckoutDayOfWeekText()
            androidx.lifecycle.MutableLiveData<java.lang.String> mViewModelCheckoutDayOfWeekText = null;
            // mViewModel.getCheckoutDayOfWeekText() != null
            boolean mViewModelCheckoutDayOfWeekTextJavaLangObjectNull = false;



            // Nothing happens unless both the view model and its day-of-week LiveData exist.
            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {


                mViewModelCheckoutDayOfWeekText = mViewModel.getCheckoutDayOfWeekText();

                mViewModelCheckoutDayOfWeekTextJavaLangObjectNull = (mViewModelCheckoutDayOfWeekText) != (null);
                if (mViewModelCheckoutDayOfWeekTextJavaLangObjectNull) {




                    // Passes the text on unchanged, with no trimming or parsing.
                    mViewModelCheckoutDayOfWeekText.setValue(((java.lang.String) (checkoutDayOfWeekandroidTextAttrChanged)));
                }
            }
        }
    };
    // One listener instance is reused across rebinds.
    private PropertyTypesClickListener mPropertyTypesClickListener;
    /**
     * One bit per observed LiveData (bits 0–21), bit 22 (0x400000) for a new view model, and bit
     * 23 (0x800000) for a full invalidation. Starting at -1 sets every bit, so the binding reports
     * pending work even before the constructor's invalidateAll narrows it to 0x800000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root and returns a 22-slot array of views, placing
     * tagged views at 0–13 and the id-mapped views at the slots listed in sViewsWithIds.
     */
    public HotelSearchFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 22 must equal the number of slots used, 0 through 21, or the array lookups in
        // the other constructor would go out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the slot array apart; the order and casts of the arguments below must match both the
     * superclass constructor's parameters and the slots mapBindings filled.
     */
    private HotelSearchFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 14–21 (the containers, dash image, scroll view, start button and transition view)
        // are passed up only as plain view references and never take part in the bindings here.
        super(bindingComponent, root, 22
                , (androidx.appcompat.widget.SwitchCompat) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.flexbox.FlexboxLayout) bindings[16]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.flexbox.FlexboxLayout) bindings[18]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (android.widget.ImageView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.google.android.material.card.MaterialCardView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (android.widget.HorizontalScrollView) bindings[19]
                , (android.widget.FrameLayout) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[11]
                , (com.google.android.material.textview.MaterialTextView) bindings[12]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (android.widget.TextView) bindings[20]
                , (android.view.View) bindings[21]
        );
        // Clears the binding tags on the fourteen views that mapBindings found by tag, slots 0–13,
        // so those tags are not left on the live views.
        this.businessTripSwitch.setTag(null);
        this.checkInDate.setTag(null);
        this.checkInDayOfWeek.setTag(null);
        this.checkoutDate.setTag(null);
        this.checkoutDayOfWeek.setTag(null);
        this.dates.setTag(null);
        this.hotelsFormRootLayout.setTag(null);
        this.location.setTag(null);
        this.locationLayout.setTag(null);
        this.locationSecondary.setTag(null);
        this.paramsContainer.setTag(null);
        this.propertyTypeOptions.setTag(null);
        this.searchFormError.setTag(null);
        this.searchOptions.setTag(null);
        // Marks the root view as belonging to this binding, so a lookup from the root view can
        // find this object again.
        setRootTag(root);
        // listeners
        mCallback56 = new IndexedClickListener(this, 1);
        // The second argument is the index that _internalCallbackOnCheckedChanged receives; that
        // method ignores it because this is the only checked-change listener.
        mCallback57 = new IndexedCheckedChangeListener(this, 2);
        // Shares the click callback with index 1; the index is what separates the search-options
        // click from the dates click.
        mCallback58 = new IndexedClickListener(this, 3);
        // Called last, after the listeners exist, because the first pass (bit 0x800000) attaches
        // mCallback56–58 and the text watchers to the views.
        invalidateAll();
    }

    /**
     * Forces a full rebind. Bit 0x800000 is part of every mask in executeBindings, so each
     * LiveData is re-read and re-registered and each view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any earlier bits are covered anyway, because every mask
            // includes 0x800000.
            mDirtyFlags = 0x800000L;
        }
        // Runs outside the lock so the rebind scheduling never happens while this object's monitor
        // is held.
        requestRebind();
    }

    /**
     * Any set bit means a pass is still owed. No child bindings exist, so nothing else has to be
     * asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses to take and clear the mask, so
            // the answer is not taken halfway through that hand-over.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by code that only knows variable ids; 56 is the single id this layout
     * accepts.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is left alone and reported with false, so the caller can tell the variable
        // does not belong to this layout.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replacing the view model marks bit 0x400000, which matches every mask, so the next pass
     * reads every LiveData from the new object and moves each registration away from the old one.
     */
    @Override
    public void setViewModel(HotelSearchFormViewModel ViewModel) {
        // Stored before the bit is set, so a rebind triggered by the flag cannot read the previous
        // view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        // Tells observers of this binding that property 56 changed, separately from the rebind of
        // its own views.
        notifyPropertyChanged(56);
        // Only schedules the rebind; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    /**
     * Entry point for change notifications from registered LiveData: localFieldId is the slot
     * given to updateLiveDataRegistration, and each case casts to the type stored in that slot and
     * sets its dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must stay in step with the updateLiveDataRegistration calls: for example
        // slot 15 is registered with the check-in date LiveData, and case 15 sets bit 0x8000, the
        // bit that executeBindings checks before reading that LiveData again.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLocationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelLocationHintTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModelCheckoutDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelPropertyTypesVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelLocationLiveFocus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelDatesTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6:
                return onChangeViewModelBusinessTripVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelLocationSecondaryText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8:
                return onChangeViewModelLocationHint((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9:
                return onChangeViewModelLocationTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10:
                return onChangeViewModelParamsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11:
                return onChangeViewModelSearchOptionsText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12:
                return onChangeViewModelLocationSecondaryTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 13:
                return onChangeViewModelPtcParamsVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 14:
                return onChangeViewModelCheckoutDayOfWeekText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15:
                return onChangeViewModelCheckInDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16:
                return onChangeViewModelCheckInDayOfWeekText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17:
                return onChangeViewModelBusinessTripEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 18:
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19:
                return onChangeViewModelDayOfWeekTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 20:
                return onChangeViewModelErrorMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 21:
                return onChangeViewModelPropertyTypeOptionsText((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is asked for.
        return false;
    }

    /**
     * Slot 0: sets bit 0x1, which re-reads the location text and then writes it into the location
     * view.
     */
    private boolean onChangeViewModelLocationText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocationText, int fieldId) {
        // Only fieldId 0 counts as a change of the whole value; any other id returns false and
        // leaves the mask untouched.
        if (fieldId == 0) {
            synchronized (this) {
                // ORed in under the lock, so bits from several changes pile up until one pass
                // handles them all.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1: bit 0x2 drives only the hint color of the location view.
     */
    private boolean onChangeViewModelLocationHintTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLocationHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2: bit 0x4 refreshes the checkout date text; this also fires right after the checkout
     * date write-back listener stores a user edit.
     */
    private boolean onChangeViewModelCheckoutDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCheckoutDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3: bit 0x8 drives only whether the property-type options view is visible.
     */
    private boolean onChangeViewModelPropertyTypesVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPropertyTypesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4: bit 0x10 re-reads the focus flag and passes it to setFocus on locationLayout.
     */
    private boolean onChangeViewModelLocationLiveFocus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLocationLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5: bit 0x20 recolors both date views at once, since they share one color value.
     */
    private boolean onChangeViewModelDatesTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6: bit 0x40 shows or hides the business-trip switch without touching its checked state,
     * which uses bit 0x20000.
     */
    private boolean onChangeViewModelBusinessTripVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBusinessTripVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7: bit 0x80 refreshes the secondary location text.
     */
    private boolean onChangeViewModelLocationSecondaryText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocationSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8: bit 0x100 refreshes the hint of the location view.
     */
    private boolean onChangeViewModelLocationHint(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocationHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9: bit 0x200 refreshes the main text color of the location view.
     */
    private boolean onChangeViewModelLocationTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLocationTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10: bit 0x400 shows or hides the dates view and the params container together.
     */
    private boolean onChangeViewModelParamsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParamsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11: bit 0x800 refreshes the search-options text.
     */
    private boolean onChangeViewModelSearchOptionsText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchOptionsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12: bit 0x1000 refreshes the text color of the secondary location view.
     */
    private boolean onChangeViewModelLocationSecondaryTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLocationSecondaryTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13 holds a MediatorLiveData; bit 0x2000 drives whether the search-options view is
     * visible.
     */
    private boolean onChangeViewModelPtcParamsVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelPtcParamsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 14: bit 0x4000 refreshes the checkout day-of-week text.
     */
    private boolean onChangeViewModelCheckoutDayOfWeekText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCheckoutDayOfWeekText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15: bit 0x8000 refreshes the check-in date text.
     */
    private boolean onChangeViewModelCheckInDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCheckInDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16: bit 0x10000 refreshes the check-in day-of-week text.
     */
    private boolean onChangeViewModelCheckInDayOfWeekText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCheckInDayOfWeekText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17: bit 0x20000 sets the checked state of the business-trip switch.
     */
    private boolean onChangeViewModelBusinessTripEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBusinessTripEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18: bit 0x40000 shows or hides the error view.
     */
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 19: bit 0x80000 recolors both day-of-week views together.
     */
    private boolean onChangeViewModelDayOfWeekTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDayOfWeekTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 20: bit 0x100000 refreshes the error text. Its mask below is 0xd00000, which is
     * 0xc00000 plus this bit.
     */
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21 holds a CharSequence rather than a String; bit 0x200000 refreshes the property-type
     * options text, with mask 0xe00000.
     */
    private boolean onChangeViewModelPropertyTypeOptionsText(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelPropertyTypeOptionsText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases: first it reads the LiveData picked by the dirty bits, registering each
     * under its slot, then it writes the matching views. Example: only the location text changed,
     * so the mask is 0x1; only the 0xc00001 read and the location setText run, and every other
     * view is left alone.
     */
    @Override
    protected void executeBindings() {
        // Work on a local copy, so bits set during this pass by a change notification land in the
        // cleared field and start a new pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared before any view is touched: a LiveData that changes while the views are
            // being set will not lose its update.
            mDirtyFlags = 0;
        }
        // viewModel
        HotelSearchFormViewModel viewModel = mViewModel;
        // viewModel.getLocationText()
        MutableLiveData<String> viewModelLocationText = null;
        // Values start as null or 0, so with no view model or no LiveData the views get null text
        // or a zero color id rather than stale data.
        String viewModelLocationTextGet = null;
        // viewModel.getLocationHintTextColor()
        MutableLiveData<Integer> viewModelLocationHintTextColor = null;
        Integer viewModelLocationHintTextColorGet = null;
        // viewModel.getCheckoutDateText()
        MutableLiveData<String> viewModelCheckoutDateText = null;
        String viewModelCheckoutDateTextGet = null;
        // viewModel.getPropertyTypesVisible()
        LiveData<Boolean> viewModelPropertyTypesVisible = null;
        Boolean viewModelPropertyTypesVisibleGet = null;
        // viewModel.getLocationLiveFocus()
        MutableLiveData<Boolean> viewModelLocationLiveFocus = null;
        Boolean viewModelLocationLiveFocusGet = null;
        // Holds the unboxed focus flag; safeUnbox turns a null Boolean into false.
        boolean viewModelLocationLiveFocusJavaLangObjectNull = false;
        // viewModel.getDatesTextColor()
        MutableLiveData<Integer> viewModelDatesTextColor = null;
        // Color values are unboxed to int, so an empty LiveData gives 0 here.
        int viewModelDatesTextColorGet = 0;
        // viewModel.getBusinessTripVisible()
        MutableLiveData<Boolean> viewModelBusinessTripVisible = null;
        Boolean viewModelBusinessTripVisibleGet = null;
        // viewModel.getLocationSecondaryText()
        MutableLiveData<String> viewModelLocationSecondaryText = null;
        String viewModelLocationSecondaryTextGet = null;
        // viewModel.getLocationHint()
        MutableLiveData<String> viewModelLocationHint = null;
        String viewModelLocationHintGet = null;
        // viewModel.getLocationTextColor()
        MutableLiveData<Integer> viewModelLocationTextColor = null;
        int viewModelLocationTextColorGet = 0;
        // viewModel.getParamsVisible()
        MutableLiveData<Boolean> viewModelParamsVisible = null;
        Boolean viewModelParamsVisibleGet = null;
        // viewModel.getSearchOptionsText()
        MutableLiveData<String> viewModelSearchOptionsText = null;
        String viewModelSearchOptionsTextGet = null;
        // viewModel.getOnLocationClicked()
        android.view.View.OnClickListener viewModelOnLocationClicked = null;
        // Stays null unless the view model exists, so the property-type view loses its click
        // listener when the view model is cleared.
        PropertyTypesClickListener viewModelOnPropertyTypesClickAndroidViewViewOnClickListenerNew = null;
        // viewModel.getLocationSecondaryTextColor()
        MutableLiveData<Integer> viewModelLocationSecondaryTextColor = null;
        int viewModelLocationSecondaryTextColorGet = 0;
        // viewModel.getPtcParamsVisible()
        MediatorLiveData<Boolean> viewModelPtcParamsVisible = null;
        Boolean viewModelPtcParamsVisibleGet = null;
        // viewModel.getCheckoutDayOfWeekText()
        MutableLiveData<String> viewModelCheckoutDayOfWeekText = null;
        String viewModelCheckoutDayOfWeekTextGet = null;
        // viewModel.getCheckInDateText()
        MutableLiveData<String> viewModelCheckInDateText = null;
        String viewModelCheckInDateTextGet = null;
        // viewModel.getCheckInDayOfWeekText()
        MutableLiveData<String> viewModelCheckInDayOfWeekText = null;
        String viewModelCheckInDayOfWeekTextGet = null;
        // viewModel.getBusinessTripEnabled()
        LiveData<Boolean> viewModelBusinessTripEnabled = null;
        Boolean viewModelBusinessTripEnabledGet = null;
        boolean viewModelBusinessTripEnabledJavaLangObjectNull = false;
        // viewModel.getErrorVisible()
        MutableLiveData<Boolean> viewModelErrorVisible = null;
        Boolean viewModelErrorVisibleGet = null;
        // viewModel.getDayOfWeekTextColor()
        MutableLiveData<Integer> viewModelDayOfWeekTextColor = null;
        int viewModelDayOfWeekTextColorGet = 0;
        // viewModel.getErrorMessage()
        MutableLiveData<String> viewModelErrorMessage = null;
        String viewModelErrorMessageGet = null;
        // viewModel.getPropertyTypeOptionsText()
        LiveData<CharSequence> viewModelPropertyTypeOptionsText = null;
        CharSequence viewModelPropertyTypeOptionsTextGet = null;

        // 0xffffff covers all 24 bits; with none set, the read phase is skipped and the write
        // phase below also matches nothing.
        if ((dirtyFlags & 0xffffffL) != 0) {


            // Each mask is 0xc00000 (new view model or full invalidation) plus that slot's own
            // bit, so a LiveData is re-read either when it changes or when everything has to be
            // refreshed.
            if ((dirtyFlags & 0xc00001L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationText
                    viewModelLocationText = viewModel.getLocationText();
                }
                // Runs even when the LiveData is null: this moves the observer from any old
                // instance to the new one, or drops it when null, so a replaced view model stops
                // driving the views.
                updateLiveDataRegistration(0, viewModelLocationText);

                // The value is read only after registration, so it is the latest value at the
                // moment observing starts.
                if (viewModelLocationText != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationText.getValue()
                    viewModelLocationTextGet = viewModelLocationText.getValue();
                }
            }


            if ((dirtyFlags & 0xc00002L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationHintTextColor
                    viewModelLocationHintTextColor = viewModel.getLocationHintTextColor();
                }
                updateLiveDataRegistration(1, viewModelLocationHintTextColor);

                if (viewModelLocationHintTextColor != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationHintTextColor.getValue()
                    viewModelLocationHintTextColorGet = viewModelLocationHintTextColor.getValue();
                }
            }


            if ((dirtyFlags & 0xc00004L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.checkoutDateText
                    viewModelCheckoutDateText = viewModel.getCheckoutDateText();
                }
                updateLiveDataRegistration(2, viewModelCheckoutDateText);

                if (viewModelCheckoutDateText != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.checkoutDateText.getValue()
                    viewModelCheckoutDateTextGet = viewModelCheckoutDateText.getValue();
                }
            }


            if ((dirtyFlags & 0xc00008L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.propertyTypesVisible
                    viewModelPropertyTypesVisible = viewModel.getPropertyTypesVisible();
                }
                updateLiveDataRegistration(3, viewModelPropertyTypesVisible);

                if (viewModelPropertyTypesVisible != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.propertyTypesVisible.getValue()
                    viewModelPropertyTypesVisibleGet = viewModelPropertyTypesVisible.getValue();
                }
            }


            if ((dirtyFlags & 0xc00010L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationLiveFocus
                    viewModelLocationLiveFocus = viewModel.getLocationLiveFocus();
                }
                updateLiveDataRegistration(4, viewModelLocationLiveFocus);

                if (viewModelLocationLiveFocus != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationLiveFocus.getValue()
                    viewModelLocationLiveFocusGet = viewModelLocationLiveFocus.getValue();
                }
                // The unboxed focus flag is computed here, inside the block, and is used only by
                // the matching setFocus write below under the same mask.
                viewModelLocationLiveFocusJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelLocationLiveFocusGet);
            }


            if ((dirtyFlags & 0xc00020L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.datesTextColor
                    viewModelDatesTextColor = viewModel.getDatesTextColor();
                }
                updateLiveDataRegistration(5, viewModelDatesTextColor);

                if (viewModelDatesTextColor != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.datesTextColor.getValue()
                    viewModelDatesTextColorGet = ViewDataBinding.safeUnbox(viewModelDatesTextColor.getValue());
                }
            }


            if ((dirtyFlags & 0xc00040L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.businessTripVisible
                    viewModelBusinessTripVisible = viewModel.getBusinessTripVisible();
                }
                updateLiveDataRegistration(6, viewModelBusinessTripVisible);

                if (viewModelBusinessTripVisible != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.businessTripVisible.getValue()
                    viewModelBusinessTripVisibleGet = viewModelBusinessTripVisible.getValue();
                }
            }


            if ((dirtyFlags & 0xc00080L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationSecondaryText
                    viewModelLocationSecondaryText = viewModel.getLocationSecondaryText();
                }
                updateLiveDataRegistration(7, viewModelLocationSecondaryText);

                if (viewModelLocationSecondaryText != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationSecondaryText.getValue()
                    viewModelLocationSecondaryTextGet = (java.lang.String) viewModelLocationSecondaryText.getValue();
                }
            }


            if ((dirtyFlags & 0xc00100L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationHint
                    viewModelLocationHint = viewModel.getLocationHint();
                }
                updateLiveDataRegistration(8, viewModelLocationHint);

                if (viewModelLocationHint != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationHint.getValue()
                    viewModelLocationHintGet = (java.lang.String) viewModelLocationHint.getValue();
                }
            }


            if ((dirtyFlags & 0xc00200L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationTextColor
                    viewModelLocationTextColor = viewModel.getLocationTextColor();
                }
                updateLiveDataRegistration(9, viewModelLocationTextColor);

                if (viewModelLocationTextColor != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationTextColor.getValue()
                    viewModelLocationTextColorGet = ViewDataBinding.safeUnbox(viewModelLocationTextColor.getValue());
                }
            }


            if ((dirtyFlags & 0xc00400L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.paramsVisible
                    viewModelParamsVisible = viewModel.getParamsVisible();
                }
                updateLiveDataRegistration(10, viewModelParamsVisible);

                if (viewModelParamsVisible != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.paramsVisible.getValue()
                    viewModelParamsVisibleGet = viewModelParamsVisible.getValue();
                }
            }


            if ((dirtyFlags & 0xc00800L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.searchOptionsText
                    viewModelSearchOptionsText = viewModel.getSearchOptionsText();
                }
                updateLiveDataRegistration(11, viewModelSearchOptionsText);

                if (viewModelSearchOptionsText != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.searchOptionsText.getValue()
                    viewModelSearchOptionsTextGet = (java.lang.String) viewModelSearchOptionsText.getValue();
                }
            }


            // Neither click listener here is LiveData, so only a new view model or a full
            // invalidation refreshes them, and only when a view model exists.
            if ((dirtyFlags & 0xc00000L) != 0 && viewModel != null) {

                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.onLocationClicked
                    viewModelOnLocationClicked = (viewModel).getOnLocationClicked();

                    // Created once and then only given a new target, so rebinds do not allocate a
                    // new listener each time.
                    if (mPropertyTypesClickListener == null) {
                            mPropertyTypesClickListener = new PropertyTypesClickListener();
                        }
                    // With a non-null view model setValue returns the listener itself; the
                    // null-returning case is never hit from here.
                    viewModelOnPropertyTypesClickAndroidViewViewOnClickListenerNew = mPropertyTypesClickListener.setValue(viewModel);
                }

            if ((dirtyFlags & 0xc01000L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationSecondaryTextColor
                    viewModelLocationSecondaryTextColor = viewModel.getLocationSecondaryTextColor();
                }
                updateLiveDataRegistration(12, viewModelLocationSecondaryTextColor);

                if (viewModelLocationSecondaryTextColor != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.locationSecondaryTextColor.getValue()
                    viewModelLocationSecondaryTextColorGet = ViewDataBinding.safeUnbox(viewModelLocationSecondaryTextColor.getValue());
                }
            }


            if ((dirtyFlags & 0xc02000L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.ptcParamsVisible
                    viewModelPtcParamsVisible = viewModel.getPtcParamsVisible();
                }
                updateLiveDataRegistration(13, viewModelPtcParamsVisible);

                if (viewModelPtcParamsVisible != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.ptcParamsVisible.getValue()
                    viewModelPtcParamsVisibleGet = viewModelPtcParamsVisible.getValue();
                }
            }


            if ((dirtyFlags & 0xc04000L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.checkoutDayOfWeekText
                    viewModelCheckoutDayOfWeekText = viewModel.getCheckoutDayOfWeekText();
                }
                updateLiveDataRegistration(14, viewModelCheckoutDayOfWeekText);

                if (viewModelCheckoutDayOfWeekText != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.checkoutDayOfWeekText.getValue()
                    viewModelCheckoutDayOfWeekTextGet = (java.lang.String) viewModelCheckoutDayOfWeekText.getValue();
                }
            }


            if ((dirtyFlags & 0xc08000L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.checkInDateText
                    viewModelCheckInDateText = viewModel.getCheckInDateText();
                }
                updateLiveDataRegistration(15, viewModelCheckInDateText);

                if (viewModelCheckInDateText != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.checkInDateText.getValue()
                    viewModelCheckInDateTextGet = (java.lang.String) viewModelCheckInDateText.getValue();
                }
            }


            if ((dirtyFlags & 0xc10000L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.checkInDayOfWeekText
                    viewModelCheckInDayOfWeekText = viewModel.getCheckInDayOfWeekText();
                }
                updateLiveDataRegistration(16, viewModelCheckInDayOfWeekText);

                if (viewModelCheckInDayOfWeekText != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.checkInDayOfWeekText.getValue()
                    viewModelCheckInDayOfWeekTextGet = (java.lang.String) viewModelCheckInDayOfWeekText.getValue();
                }
            }


            if ((dirtyFlags & 0xc20000L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.businessTripEnabled
                    viewModelBusinessTripEnabled = viewModel.getBusinessTripEnabled();
                }
                updateLiveDataRegistration(17, viewModelBusinessTripEnabled);

                if (viewModelBusinessTripEnabled != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.businessTripEnabled.getValue()
                    viewModelBusinessTripEnabledGet = viewModelBusinessTripEnabled.getValue();
                }
                // Unboxed into the switch's checked state; a missing or null value gives false, so
                // the switch shows unchecked.
                viewModelBusinessTripEnabledJavaLangObjectNull = ViewDataBinding.safeUnbox(viewModelBusinessTripEnabledGet);
            }


            if ((dirtyFlags & 0xc40000L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.errorVisible
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                updateLiveDataRegistration(18, viewModelErrorVisible);

                if (viewModelErrorVisible != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.errorVisible.getValue()
                    viewModelErrorVisibleGet = viewModelErrorVisible.getValue();
                }
            }


            if ((dirtyFlags & 0xc80000L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.dayOfWeekTextColor
                    viewModelDayOfWeekTextColor = viewModel.getDayOfWeekTextColor();
                }
                updateLiveDataRegistration(19, viewModelDayOfWeekTextColor);

                if (viewModelDayOfWeekTextColor != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.dayOfWeekTextColor.getValue()
                    viewModelDayOfWeekTextColorGet = ViewDataBinding.safeUnbox(viewModelDayOfWeekTextColor.getValue());
                }
            }


            // Triggered by a new view model, a full invalidation or bit 0x100000; for example a
            // mask of 0x100000 alone reaches this block and no other read.
            if ((dirtyFlags & 0xd00000L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.errorMessage
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(20, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.errorMessage.getValue()
                    viewModelErrorMessageGet = (java.lang.String) viewModelErrorMessage.getValue();
                }
            }


            // 0xe00000 fires on the property-type options text bit 0x200000 as well as on the two
            // global bits.
            if ((dirtyFlags & 0xe00000L) != 0) {
                if (viewModel != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.propertyTypeOptionsText
                    viewModelPropertyTypeOptionsText = viewModel.getPropertyTypeOptionsText();
                }
                updateLiveDataRegistration(21, viewModelPropertyTypeOptionsText);

                if (viewModelPropertyTypeOptionsText != null) {
                    // read com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel.propertyTypeOptionsText.getValue()
                    viewModelPropertyTypeOptionsTextGet = viewModelPropertyTypeOptionsText.getValue();
                }
            }
        }

        // Write phase: each block uses the same mask as the read that filled its value, so a view
        // is only written with a freshly read value.
        if ((dirtyFlags & 0xc20000L) != 0) {

            // Applied before the visibility block below; with no value the switch is set
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.businessTripSwitch, viewModelBusinessTripEnabledJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.businessTripSwitch, viewModelBusinessTripVisibleGet);
        }
        // Only the full-invalidation bit attaches these listeners, and only the constructor's
        // invalidateAll sets it at first; setViewModel does not reattach them, and none is needed
        // because the callbacks read mViewModel when they fire.
        if ((dirtyFlags & 0x800000L) != 0) {

            // Hooks the checked-change callback into the switch; the adapter's second slot, left
            // null, is the one for an inverse attribute listener.
            CompoundButtonBindingAdapter.setListeners(this.businessTripSwitch, mCallback57, null);
            // Installs the write-back listener for each date view; the first three null arguments
            // mean no before, on or after text-change hooks.
            TextViewBindingAdapter.setTextWatcher(this.checkInDate, null, null, null, checkInDateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.checkInDayOfWeek, null, null, null, checkInDayOfWeekandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.checkoutDate, null, null, null, checkoutDateandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.checkoutDayOfWeek, null, null, null, checkoutDayOfWeekandroidTextAttrChanged);
            // The dates view sends its clicks to index 1 and the search-options view to index 3,
            // matching the cases in _internalCallbackOnClick.
            this.dates.setOnClickListener(mCallback56);
            this.searchOptions.setOnClickListener(mCallback58);
        }
        // Bit 0x8000 also fires after the check-in write-back; setText skips the write when the
        // text already matches, which ends the round trip.
        if ((dirtyFlags & 0xc08000L) != 0) {

            TextViewBindingAdapter.setText(this.checkInDate, viewModelCheckInDateTextGet);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {

            // One color value from slot 5 is applied to both date views, so they can never differ
            // in color.
            TextViewStyler.setTextColorId(this.checkInDate, viewModelDatesTextColorGet);
            TextViewStyler.setTextColorId(this.checkoutDate, viewModelDatesTextColorGet);
        }
        if ((dirtyFlags & 0xc10000L) != 0) {

            TextViewBindingAdapter.setText(this.checkInDayOfWeek, viewModelCheckInDayOfWeekTextGet);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {

            // Both day-of-week views share the value from slot 19, like the date pair above.
            TextViewStyler.setTextColorId(this.checkInDayOfWeek, viewModelDayOfWeekTextColorGet);
            TextViewStyler.setTextColorId(this.checkoutDayOfWeek, viewModelDayOfWeekTextColorGet);
        }
        if ((dirtyFlags & 0xc00004L) != 0) {

            TextViewBindingAdapter.setText(this.checkoutDate, viewModelCheckoutDateTextGet);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {

            TextViewBindingAdapter.setText(this.checkoutDayOfWeek, viewModelCheckoutDayOfWeekTextGet);
        }
        // paramsContainer and dates share one visibility flag from slot 10, so they are shown and
        // hidden together.
        if ((dirtyFlags & 0xc00400L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dates, viewModelParamsVisibleGet);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.paramsContainer, viewModelParamsVisibleGet);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {

            TextViewBindingAdapter.setText(this.location, viewModelLocationTextGet);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {

            // Hint text is set directly on the view, while its color goes through TextViewUtils in
            // the block below.
            this.location.setHint(viewModelLocationHintGet);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {

            // Uses the Integer value as it was read, with no unboxing step in the read phase.
            TextViewUtils.setHintColorResId(this.location, viewModelLocationHintTextColorGet);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {

            TextViewStyler.setTextColorId(this.location, viewModelLocationTextColorGet);
        }
        // Both listeners come from the view model; with no view model both are null, which removes
        // them from locationLayout and propertyTypeOptions.
        if ((dirtyFlags & 0xc00000L) != 0) {

            this.locationLayout.setOnClickListener(viewModelOnLocationClicked);
            this.propertyTypeOptions.setOnClickListener(viewModelOnPropertyTypesClickAndroidViewViewOnClickListenerNew);
        }

        if ((dirtyFlags & 0xc00010L) != 0) {

            // Passes the unboxed flag from slot 4; a null or empty focus value arrives as false.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setFocus(this.locationLayout, viewModelLocationLiveFocusJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {

            TextViewBindingAdapter.setText(this.locationSecondary, viewModelLocationSecondaryTextGet);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {

            TextViewStyler.setTextColorId(this.locationSecondary, viewModelLocationSecondaryTextColorGet);
        }
        // Writes a CharSequence, so any styled text from slot 21 reaches the view unchanged.
        if ((dirtyFlags & 0xe00000L) != 0) {

            TextViewBindingAdapter.setText(this.propertyTypeOptions, viewModelPropertyTypeOptionsTextGet);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.propertyTypeOptions, viewModelPropertyTypesVisibleGet);
        }
        // The error text and the error visibility (bit 0x40000 below) are separate bits, so one
        // can change without the other being rewritten.
        if ((dirtyFlags & 0xd00000L) != 0) {

            TextViewBindingAdapter.setText(this.searchFormError, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {

            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.searchFormError, viewModelErrorVisibleGet);
        }
        if ((dirtyFlags & 0xc00800L) != 0) {

            TextViewBindingAdapter.setText(this.searchOptions, viewModelSearchOptionsTextGet);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {

            // Visibility of search options comes from the MediatorLiveData in slot 13, not from
            // paramsVisible, so it can differ from the dates and params container.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.searchOptions, viewModelPtcParamsVisibleGet);
        }
    }
    /**
     * Shared target of the two indexed click listeners; sourceId picks the action (1 for the dates
     * view, 3 for search options), and any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewModel!= null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel viewModel = mViewModel;



        // mViewModel is read once into a local at the top, so a click that lands just as the view
        // model is swapped uses one consistent object.
        switch(sourceId) {
            // Dates click: ignored when no view model is set, otherwise forwarded without the
            // view.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDatesClick();
                }
                break;
            }
            // Search-options click: the same null guard, then onOptionsClick.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onOptionsClick();
                }
                break;
            }
        }
    }
    /**
     * Target of the only checked-change listener (index 2), so sourceId is not examined; the new
     * checked state is passed straight on.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton button, boolean checked) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A toggle made while no view model is set is dropped; the switch still shows the new
        // state until a rebind sets it from slot 17.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // A change in the view model's business-trip LiveData comes back as bit 0x20000, and
            // the next pass writes the checked state onto the switch again.
            viewModel.onBusinessTripSwitcherCheckedChanged(checked);
        }
    }
    /**
     * Click listener that keeps a reference to the view model and hands the clicked view to
     * onPropertyTypesClick; executeBindings reuses one instance and only changes its target.
     */
    public static class PropertyTypesClickListener implements android.view.View.OnClickListener{
        /**
         * Replaced on each refresh of the click listeners in executeBindings; onClick uses
         * whichever view model was set last.
         */
        private HotelSearchFormViewModel value;
        /**
         * Returns itself so the caller can attach the result directly; for null it returns null,
         * meaning the view gets no listener instead of one with no target.
         */
        public PropertyTypesClickListener setValue(HotelSearchFormViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * The clicked view is passed along so the view model can act on that specific view.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onPropertyTypesClick(view); 
        }
    }
}
