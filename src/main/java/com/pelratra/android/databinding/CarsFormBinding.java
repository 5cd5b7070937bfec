/*
 * Binds a car search form layout to a CarSearchFormViewModel. Each of the 33 LiveData values the
 * view model exposes is observed under its own local field id from 0 to 32, and a change to one of
 * them sets the matching bit in dirtyFlags, so the next executeBindings pass re-reads and
 * reapplies only the views that depend on it. Bit 33 marks a new view model and bit 34 marks a
 * full invalidation, and either one makes every value block run again. Text edits in the four date
 * and time views flow back into the view model's MutableLiveData through inverse listeners. Clicks
 * and the business trip switch reach the view model through indexed callbacks that read mViewModel
 * only when the event fires. After construction, every write to dirtyFlags is made inside
 * synchronized(this).
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedCheckedChangeListener;
import callbacks.IndexedClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewUtils;
import com.pelratra.android.frontdoor.searchforms.PageChangeListener;
import com.pelratra.android.frontdoor.searchforms.SearchTabLayouts;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel;
import com.pelratra.android.elvavo.params.CarSearchPageType;

/**
 * Implements both callback interfaces so that the indexed listeners built in the constructor can
 * route events back to _internalCallbackOnClick and _internalCallbackOnCheckedChanged, using the
 * small integer each listener was created with.
 */
public class CarsFormBinding extends CarSearchFormEmbeddedBinding implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {

    /**
     * Null means mapBindings gets no included layouts to expand, so every slot in the bindings
     * array is a plain view of this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 20 to 25 of the 26-slot bindings array, so mapBindings can find these
     * views by id; slots 0 to 19 are filled from binding tags, and the private constructor casts
     * each slot to its view type.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 20 is later cast to MaterialCardView and slot 23 to ImageView, so the slot number
        // here must agree with the cast at the same index in the private constructor, or
        // construction fails with a ClassCastException.
        sViewsWithIds.put(AppResources.ViewIds.formContainer, 20);
        sViewsWithIds.put(AppResources.ViewIds.datesContainer, 21);
        sViewsWithIds.put(AppResources.ViewIds.pickupDateLayout, 22);
        sViewsWithIds.put(AppResources.ViewIds.dash, 23);
        sViewsWithIds.put(AppResources.ViewIds.dropoffDateLayout, 24);
        sViewsWithIds.put(AppResources.ViewIds.optionsScroll, 25);
    }
    // views
    @NonNull
    private final ImageView swapButton;

    // variables
    private CarsFormBinding.CarTypesClickListener mViewModelOnCarTypesClickAndroidViewViewOnClickListener;
    // listeners
    @Nullable
    private final View.OnClickListener datesClickCallback;
    /**
     * Click listener for the swap button, created with source id 1, which _internalCallbackOnClick
     * turns into onSwapClick.
     */
    @Nullable
    private final View.OnClickListener swapClickCallback;
    /**
     * Click listener for the driver age view, created with source id 4, which
     * _internalCallbackOnClick turns into onDriverAgeClick.
     */
    @Nullable
    private final View.OnClickListener driverAgeClickCallback;
    /**
     * Checked-change listener for the business trip switch, created with id 3; the checked
     * callback ignores the id because this is the only checked listener.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener businessTripCheckedCallback;
    // Inverse Binding Event Handlers
    private InverseBindingListener dropoffDateTextChangeListener = new InverseBindingListener() {
        // Runs from the text watcher attached to dropoffDate in executeBindings, and pushes the
        // view's current text into viewModel.dropoffDateText, the reverse of the one-way text
        // binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.dropoffDateText.getValue()
            String dropoffDateTextGet = TextViewBindingAdapter.getTextString(dropoffDate);
            // Reads mViewModel once into a local, so the null check and the use below see the same
            // object even if setViewModel runs in between.
            final CarSearchFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // A null view model or a null LiveData means the edit is dropped: the view keeps
                // the typed text and nothing is stored.
                final MutableLiveData<String> dropoffDateText = viewModel.getDropoffDateText();
                if (dropoffDateText != null) {
                    // setValue notifies the observer registered under local field 19, which sets
                    // bit 0x80000 and asks for a rebind; the next pass writes the same string
                    // back, and TextViewBindingAdapter.setText returns early when the text is
                    // unchanged, so the round trip does not loop.
                    dropoffDateText.setValue(dropoffDateTextGet);
                }
            }
        }
    };
    /**
     * Same inverse path for dropoffTime: the stored text reaches viewModel.dropoffTimeText, whose
     * observer is local field 12, bit 0x1000.
     */
    private InverseBindingListener dropoffTimeTextChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.dropoffTimeText.getValue()
            String dropoffTimeTextGet = TextViewBindingAdapter.getTextString(dropoffTime);
            // Local copy of the view model, for the same reason as in the other inverse listeners.
            final CarSearchFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                final MutableLiveData<String> dropoffTimeText = viewModel.getDropoffTimeText();
                if (dropoffTimeText != null) {
                    // Runs on the main thread because text watchers fire there, which
                    // MutableLiveData.setValue requires.
                    dropoffTimeText.setValue(dropoffTimeTextGet);
                }
            }
        }
    };
    /**
     * Inverse path for pickupDate into viewModel.pickupDateText, observed as local field 28, bit
     * 0x10000000.
     */
    private InverseBindingListener pickupDateTextChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pickupDateText.getValue()
            String pickupDateTextGet = TextViewBindingAdapter.getTextString(pickupDate);
            // Local copy, so a view model swap between the check and the write cannot split them.
            final CarSearchFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                final MutableLiveData<String> pickupDateText = viewModel.getPickupDateText();
                if (pickupDateText != null) {
                    // The write re-enters through onChangeViewModelPickupDateText, which dirties
                    // only bit 28, so only pickupDate is rewritten on the next pass.
                    pickupDateText.setValue(pickupDateTextGet);
                }
            }
        }
    };
    /**
     * Inverse path for pickupTime into viewModel.pickupTimeText, observed as local field 14, bit
     * 0x4000.
     */
    private InverseBindingListener pickupTimeTextChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pickupTimeText.getValue()
            String pickupTimeTextGet = TextViewBindingAdapter.getTextString(pickupTime);
            // Local copy of mViewModel, taken before the null check.
            final CarSearchFormViewModel viewModel = mViewModel;
            if (viewModel != null) {
                final MutableLiveData<String> pickupTimeText = viewModel.getPickupTimeText();
                if (pickupTimeText != null) {
                    // As with the other three views, if the LiveData getter returns null the edit
                    // is lost silently.
                    pickupTimeText.setValue(pickupTimeTextGet);
                }
            }
        }
    };
    // Guarded By: this
    private long dirtyFlags = -1L;

    /**
     * Entry point: mapBindings walks the root once and fills a 26-slot array, using sViewsWithIds
     * for slots 20 to 25, then hands the array to the private constructor.
     */
    public CarsFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CarsFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 33 passed up is the count of observed local fields, matching ids 0 to 32 in
        // onFieldChange; the casts below must follow the parameter order of the superclass
        // constructor.
        super(bindingComponent, root, 33
            , (SwitchCompat) bindings[14]
            , (MaterialTextView) bindings[15]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[23]
            , (ConstraintLayout) bindings[9]
            , (MaterialCardView) bindings[21]
            , (MaterialTextView) bindings[16]
            , (MaterialTextView) bindings[6]
            , (MaterialTextView) bindings[12]
            , (FlexboxLayout) bindings[24]
            , (LinearLayout) bindings[5]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[13]
            , (MaterialCardView) bindings[20]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[4]
            , (HorizontalScrollView) bindings[25]
            , (MaterialTextView) bindings[10]
            , (FlexboxLayout) bindings[22]
            , (LinearLayout) bindings[2]
            , (MaterialTextView) bindings[11]
            , (MaterialTextView) bindings[17]
            , (MaterialTextView) bindings[18]
            , (TabLayout) bindings[1]
            , (View) bindings[19]
            );
        // Clears the tag each bound view carried so mapBindings could locate it; from here on the
        // views are reached through fields only.
        this.businessTripSwitch.setTag(null);
        this.carTypeOptions.setTag(null);
        this.carsFormRootLayout.setTag(null);
        this.dates.setTag(null);
        this.driverAge.setTag(null);
        this.dropoff.setTag(null);
        this.dropoffDate.setTag(null);
        this.dropoffLayout.setTag(null);
        this.dropoffSecondary.setTag(null);
        this.dropoffTime.setTag(null);
        this.location.setTag(null);
        this.locationSecondary.setTag(null);
        // swapButton is the one view this class holds itself rather than through the superclass,
        // taken from slot 8.
        this.swapButton = (ImageView) bindings[8];
        this.swapButton.setTag(null);
        this.pickupDate.setTag(null);
        this.pickupLayout.setTag(null);
        this.pickupTime.setTag(null);
        this.searchFormError.setTag(null);
        this.startSearch.setTag(null);
        this.tabs.setTag(null);
        this.transitionTarget.setTag(null);
        // Attaches this binding to the root view, so the binding can later be found from that
        // view.
        setRootTag(root);
        // listeners
        datesClickCallback = new IndexedClickListener(this, 2);
        // Ids 1, 2 and 4 are the cases in _internalCallbackOnClick. An id that is missing from
        // that switch gives a click that does nothing, so the two places must change together.
        swapClickCallback = new IndexedClickListener(this, 1);
        driverAgeClickCallback = new IndexedClickListener(this, 4);
        businessTripCheckedCallback = new IndexedCheckedChangeListener(this, 3);
        // Replaces the initial -1 in dirtyFlags with bit 34 alone and requests the first rebind;
        // that first pass is the only one that attaches the listeners built just above.
        invalidateAll();
    }

    /**
     * Forces a complete rebind: every value block and every listener block in executeBindings runs
     * on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 34 (0x400000000) is part of every mask in
                // executeBindings, so any other pending bit would add nothing.
                dirtyFlags = 0x400000000L;
        }
        // Called outside the lock, so the scheduling it does never runs while dirtyFlags is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, for example 0x10 after only pickupHint changed and before
        // executeBindings clears it.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 is the only variable id this binding accepts, and it is routed to setViewModel; the
        // cast throws if the object passed is not a CarSearchFormViewModel.
        if (56 == variableId) {
            setViewModel((CarSearchFormViewModel) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id, and nothing is
            // changed.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CarSearchFormViewModel ViewModel) {
        // The field is written before the lock is taken; callbacks and inverse listeners read it
        // directly, so they see the new view model even before the rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 33 (0x200000000) is included in every value mask, together with bit 34. Swapping
            // the view model therefore re-reads all 33 LiveData values and moves each observer to
            // the new instances, without reattaching the fixed listeners that only bit 34
            // controls.
            dirtyFlags |= 0x200000000L;
        }
        // Tells this binding's own property-change listeners that variable 56 changed, before the
        // views are refreshed.
        notifyPropertyChanged(56);
        // Only schedules the update; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the first argument of updateLiveDataRegistration in
        // executeBindings; a mismatch would dirty the wrong views.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLivePageType((MutableLiveData<CarSearchPageType>) object, fieldId);
            case 1 :
                return onChangeViewModelDropoffTextColor((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCarTypeOptionsText((LiveData<CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelPickupTextColor((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelPickupHint((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelPickupTimeTextColor((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelDropoffHintTextColor((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelTabsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelBusinessTripVisible((MediatorLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelStartSearchButtonVisible((MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelPickupText((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeViewModelSwapButtonVisible((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelDropoffTimeText((MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeViewModelBusinessTripEnabled((LiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelPickupTimeText((MutableLiveData<String>) object, fieldId);
            case 15 :
                return onChangeViewModelErrorVisible((MutableLiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelDropOffFieldVisible((MutableLiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelDropoffHint((MutableLiveData<String>) object, fieldId);
            case 18 :
                return onChangeViewModelDropoffTextSecondaryColor((MutableLiveData<Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelDropoffDateText((MutableLiveData<String>) object, fieldId);
            case 20 :
                return onChangeViewModelDriverAgeVisible((MutableLiveData<Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelPickupSecondaryTextColor((MutableLiveData<Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelDriverAgeText((MutableLiveData<String>) object, fieldId);
            case 23 :
                return onChangeViewModelDatesTextColor((MutableLiveData<Integer>) object, fieldId);
            case 24 :
                return onChangeViewModelPickupHintTextColor((MutableLiveData<Integer>) object, fieldId);
            case 25 :
                return onChangeViewModelParamsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 26 :
                return onChangeViewModelPickupSecondaryText((MutableLiveData<String>) object, fieldId);
            case 27 :
                return onChangeViewModelCarTypesVisible((LiveData<Boolean>) object, fieldId);
            case 28 :
                return onChangeViewModelPickupDateText((MutableLiveData<String>) object, fieldId);
            case 29 :
                return onChangeViewModelDropoffText((MutableLiveData<String>) object, fieldId);
            case 30 :
                return onChangeViewModelErrorMessage((MutableLiveData<String>) object, fieldId);
            case 31 :
                return onChangeViewModelDropoffSecondaryText((MutableLiveData<String>) object, fieldId);
            case 32 :
                return onChangeViewModelPickupFieldBackground((MutableLiveData<Integer>) object, fieldId);
        }
        // An id outside 0 to 32 requests no rebind.
        return false;
    }
    /**
     * Local field 0, bit 0x1. fieldId 0 is what LiveData observation reports; any other id returns
     * false and leaves the flags alone.
     */
    private boolean onChangeViewModelLivePageType(MutableLiveData<CarSearchPageType> ViewModelLivePageType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1, bit 0x2; the next pass recolors the dropoff text.
     */
    private boolean onChangeViewModelDropoffTextColor(MutableLiveData<Integer> ViewModelDropoffTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2, bit 0x4; the next pass resets the text of carTypeOptions.
     */
    private boolean onChangeViewModelCarTypeOptionsText(LiveData<CharSequence> ViewModelCarTypeOptionsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3, bit 0x8, which drives the text color of location.
     */
    private boolean onChangeViewModelPickupTextColor(MutableLiveData<Integer> ViewModelPickupTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4, bit 0x10. For example, a new pickup hint ORs in 0x10; in executeBindings,
     * 0x10 & 0x600000010 is nonzero, so only the hint of location is reset, while the 0x600000000
     * listener block stays skipped.
     */
    private boolean onChangeViewModelPickupHint(MutableLiveData<String> ViewModelPickupHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5, bit 0x20. One value recolors both pickupTime and dropoffTime.
     */
    private boolean onChangeViewModelPickupTimeTextColor(MutableLiveData<Integer> ViewModelPickupTimeTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6, bit 0x40, the hint color of dropoff.
     */
    private boolean onChangeViewModelDropoffHintTextColor(MutableLiveData<Integer> ViewModelDropoffHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7, bit 0x80, the visibility of tabs.
     */
    private boolean onChangeViewModelTabsVisible(MutableLiveData<Boolean> ViewModelTabsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8, bit 0x100. The parameter type is MediatorLiveData, so the getter must return
     * one, or the cast in onFieldChange fails.
     */
    private boolean onChangeViewModelBusinessTripVisible(MediatorLiveData<Boolean> ViewModelBusinessTripVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 9, bit 0x200. It shows or hides startSearch and transitionTarget together.
     */
    private boolean onChangeViewModelStartSearchButtonVisible(MutableLiveData<Boolean> ViewModelStartSearchButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10, bit 0x400, the text of location.
     */
    private boolean onChangeViewModelPickupText(MutableLiveData<String> ViewModelPickupText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 11, bit 0x800, the visibility of swapButton.
     */
    private boolean onChangeViewModelSwapButtonVisible(MutableLiveData<Boolean> ViewModelSwapButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 12, bit 0x1000. It is also reached through the dropoffTime inverse listener.
     */
    private boolean onChangeViewModelDropoffTimeText(MutableLiveData<String> ViewModelDropoffTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 13, bit 0x2000. It drives the checked state of the switch, which in turn can
     * fire the business trip callback.
     */
    private boolean onChangeViewModelBusinessTripEnabled(LiveData<Boolean> ViewModelBusinessTripEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 14, bit 0x4000, the text of pickupTime.
     */
    private boolean onChangeViewModelPickupTimeText(MutableLiveData<String> ViewModelPickupTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 15, bit 0x8000, the visibility of searchFormError.
     */
    private boolean onChangeViewModelErrorVisible(MutableLiveData<Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 16, bit 0x10000, the visibility of dropoffLayout.
     */
    private boolean onChangeViewModelDropOffFieldVisible(MutableLiveData<Boolean> ViewModelDropOffFieldVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 17, bit 0x20000, the hint of dropoff.
     */
    private boolean onChangeViewModelDropoffHint(MutableLiveData<String> ViewModelDropoffHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 18, bit 0x40000, the text color of dropoffSecondary.
     */
    private boolean onChangeViewModelDropoffTextSecondaryColor(MutableLiveData<Integer> ViewModelDropoffTextSecondaryColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 19, bit 0x80000, the text of dropoffDate, which is also written back through its
     * inverse listener.
     */
    private boolean onChangeViewModelDropoffDateText(MutableLiveData<String> ViewModelDropoffDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 20, bit 0x100000, the visibility of driverAge.
     */
    private boolean onChangeViewModelDriverAgeVisible(MutableLiveData<Boolean> ViewModelDriverAgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 21, bit 0x200000, the text color of locationSecondary.
     */
    private boolean onChangeViewModelPickupSecondaryTextColor(MutableLiveData<Integer> ViewModelPickupSecondaryTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 22, bit 0x400000, the text of driverAge.
     */
    private boolean onChangeViewModelDriverAgeText(MutableLiveData<String> ViewModelDriverAgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 23, bit 0x800000. One color applies to both pickupDate and dropoffDate.
     */
    private boolean onChangeViewModelDatesTextColor(MutableLiveData<Integer> ViewModelDatesTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 24, bit 0x1000000, the hint color of location.
     */
    private boolean onChangeViewModelPickupHintTextColor(MutableLiveData<Integer> ViewModelPickupHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 25, bit 0x2000000, the visibility of the dates view.
     */
    private boolean onChangeViewModelParamsVisible(MutableLiveData<Boolean> ViewModelParamsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 26, bit 0x4000000, the text of locationSecondary.
     */
    private boolean onChangeViewModelPickupSecondaryText(MutableLiveData<String> ViewModelPickupSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 27, bit 0x8000000, the visibility of carTypeOptions.
     */
    private boolean onChangeViewModelCarTypesVisible(LiveData<Boolean> ViewModelCarTypesVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 28, bit 0x10000000, the text of pickupDate.
     */
    private boolean onChangeViewModelPickupDateText(MutableLiveData<String> ViewModelPickupDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 29, bit 0x20000000, the text of dropoff.
     */
    private boolean onChangeViewModelDropoffText(MutableLiveData<String> ViewModelDropoffText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 30, bit 0x40000000, the text of searchFormError.
     */
    private boolean onChangeViewModelErrorMessage(MutableLiveData<String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 31, bit 0x80000000, the highest bit that still fits in an int; the L suffix
     * keeps it a positive long.
     */
    private boolean onChangeViewModelDropoffSecondaryText(MutableLiveData<String> ViewModelDropoffSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 32, bit 0x100000000, beyond int range, which is why dirtyFlags is a long; its
     * mask in executeBindings is 0x700000000.
     */
    private boolean onChangeViewModelPickupFieldBackground(MutableLiveData<Integer> ViewModelPickupFieldBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One read of mViewModel for the whole pass, so all values come from the same view model.
        CarSearchFormViewModel viewModel = mViewModel;
        PageChangeListener viewModelPageChangeListener = null;
        View.OnClickListener viewModelOnDropOffClicked = null;
        View.OnClickListener viewModelOnPickupClicked = null;
        View.OnClickListener viewModelOnCarTypesClickAndroidViewViewOnClickListener = null;
        // These defaults are what reach the views when the view model is null. Text becomes null
        // and visibility inputs stay null, and the unboxed colors become 0 and the switch state
        // false.
        CarSearchPageType viewModelLivePageTypeGet = null;
        int viewModelDropoffTextColorGet = 0;
        CharSequence viewModelCarTypeOptionsTextGet = null;
        int viewModelPickupTextColorGet = 0;
        String viewModelPickupHintGet = null;
        int viewModelPickupTimeTextColorGet = 0;
        Integer viewModelDropoffHintTextColorGet = null;
        Boolean viewModelTabsVisibleGet = null;
        Boolean viewModelBusinessTripVisibleGet = null;
        Boolean viewModelStartSearchButtonVisibleGet = null;
        String viewModelPickupTextGet = null;
        Boolean viewModelSwapButtonVisibleGet = null;
        String viewModelDropoffTimeTextGet = null;
        boolean viewModelBusinessTripEnabledGet = false;
        String viewModelPickupTimeTextGet = null;
        Boolean viewModelErrorVisibleGet = null;
        Boolean viewModelDropoffFieldVisibleGet = null;
        String viewModelDropoffHintGet = null;
        int viewModelDropoffTextSecondaryColorGet = 0;
        String viewModelDropoffDateTextGet = null;
        Boolean viewModelDriverAgeVisibleGet = null;
        int viewModelPickupSecondaryTextColorGet = 0;
        String viewModelDriverAgeTextGet = null;
        int viewModelDatesTextColorGet = 0;
        Integer viewModelPickupHintTextColorGet = null;
        Boolean viewModelParamsVisibleGet = null;
        String viewModelPickupSecondaryTextGet = null;
        Boolean viewModelCarTypesVisibleGet = null;
        String viewModelPickupDateTextGet = null;
        String viewModelDropoffTextGet = null;
        String viewModelErrorMessageGet = null;
        String viewModelDropoffSecondaryTextGet = null;
        int viewModelPickupFieldBackgroundGet = 0;
        LiveData<CarSearchPageType> viewModelLivePageType = null;
        LiveData<Integer> viewModelDropoffTextColor = null;
        LiveData<CharSequence> viewModelCarTypeOptionsText = null;
        LiveData<Integer> viewModelPickupTextColor = null;
        LiveData<String> viewModelPickupHint = null;
        LiveData<Integer> viewModelPickupTimeTextColor = null;
        LiveData<Integer> viewModelDropoffHintTextColor = null;
        LiveData<Boolean> viewModelTabsVisible = null;
        LiveData<Boolean> viewModelBusinessTripVisible = null;
        LiveData<Boolean> viewModelStartSearchButtonVisible = null;
        LiveData<String> viewModelPickupText = null;
        LiveData<Boolean> viewModelSwapButtonVisible = null;
        LiveData<String> viewModelDropoffTimeText = null;
        LiveData<Boolean> viewModelBusinessTripEnabled = null;
        LiveData<String> viewModelPickupTimeText = null;
        LiveData<Boolean> viewModelErrorVisible = null;
        LiveData<Boolean> viewModelDropOffFieldVisible = null;
        LiveData<String> viewModelDropoffHint = null;
        LiveData<Integer> viewModelDropoffTextSecondaryColor = null;
        LiveData<String> viewModelDropoffDateText = null;
        LiveData<Boolean> viewModelDriverAgeVisible = null;
        LiveData<Integer> viewModelPickupSecondaryTextColor = null;
        LiveData<String> viewModelDriverAgeText = null;
        LiveData<Integer> viewModelDatesTextColor = null;
        LiveData<Integer> viewModelPickupHintTextColor = null;
        LiveData<Boolean> viewModelParamsVisible = null;
        LiveData<String> viewModelPickupSecondaryText = null;
        LiveData<Boolean> viewModelCarTypesVisible = null;
        LiveData<String> viewModelPickupDateText = null;
        LiveData<String> viewModelDropoffText = null;
        LiveData<String> viewModelErrorMessage = null;
        LiveData<String> viewModelDropoffSecondaryText = null;
        LiveData<Integer> viewModelPickupFieldBackground = null;

        // 0x7ffffffff covers all 35 bits in use, that is fields 0 to 32 plus the two whole-binding
        // bits, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7ffffffffL) != 0) {
            // The page change listener is read here too. It is not a LiveData and is not observed,
            // so a new listener is picked up only when livePageType changes or the view model is
            // replaced.
            if ((dirtyFlags & 0x600000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.livePageType
                    viewModelLivePageType = viewModel.getLivePageType();
                    // read viewModel.pageChangeListener
                    viewModelPageChangeListener = viewModel.getPageChangeListener();
                }
                // Registers the observer for local field 0 on the current LiveData; passing null,
                // as when the view model is null, removes the old registration so a previous view
                // model no longer dirties this binding.
                updateLiveDataRegistration(0, viewModelLivePageType);

                if (viewModelLivePageType != null) {
                    viewModelLivePageTypeGet = viewModelLivePageType.getValue();
                }
            }
            if ((dirtyFlags & 0x600000002L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffTextColor = viewModel.getDropoffTextColor();
                }
                updateLiveDataRegistration(1, viewModelDropoffTextColor);

                // safeUnbox turns a null LiveData or a null value into 0, so setTextColorId always
                // receives a primitive.
                viewModelDropoffTextColorGet = ViewDataBinding.safeUnbox(viewModelDropoffTextColor != null ? viewModelDropoffTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600000004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.carTypeOptionsText
                    viewModelCarTypeOptionsText = viewModel.getCarTypeOptionsText();
                }
                // Local field 2 must match case 2 in onFieldChange, which casts to LiveData of
                // CharSequence.
                updateLiveDataRegistration(2, viewModelCarTypeOptionsText);

                if (viewModelCarTypeOptionsText != null) {
                    // read viewModel.carTypeOptionsText.getValue()
                    viewModelCarTypeOptionsTextGet = viewModelCarTypeOptionsText.getValue();
                }
            }
            if ((dirtyFlags & 0x600000008L) != 0) {
                if (viewModel != null) {
                    viewModelPickupTextColor = viewModel.getPickupTextColor();
                }
                updateLiveDataRegistration(3, viewModelPickupTextColor);

                // A missing pickup text color becomes 0 through safeUnbox.
                viewModelPickupTextColorGet = ViewDataBinding.safeUnbox(viewModelPickupTextColor != null ? viewModelPickupTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600000010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pickupHint
                    viewModelPickupHint = viewModel.getPickupHint();
                }
                updateLiveDataRegistration(4, viewModelPickupHint);

                if (viewModelPickupHint != null) {
                    // read viewModel.pickupHint.getValue()
                    viewModelPickupHintGet = viewModelPickupHint.getValue();
                }
            }
            if ((dirtyFlags & 0x600000020L) != 0) {
                if (viewModel != null) {
                    viewModelPickupTimeTextColor = viewModel.getPickupTimeTextColor();
                }
                updateLiveDataRegistration(5, viewModelPickupTimeTextColor);

                viewModelPickupTimeTextColorGet = ViewDataBinding.safeUnbox(viewModelPickupTimeTextColor != null ? viewModelPickupTimeTextColor.getValue() : null);
            }
            // Runs only on a view model swap or a full invalidation, never on a single field
            // change, because these click listeners are plain getters and not LiveData.
            if ((dirtyFlags & 0x600000000L) != 0 && viewModel != null) {
                // read viewModel.onDropOffClicked
                viewModelOnDropOffClicked = viewModel.getOnDropOffClicked();
                // One CarTypesClickListener is kept for the life of the binding and only
                // re-pointed at the current view model, so no new listener is created on every
                // rebind.
                CarsFormBinding.CarTypesClickListener carTypesClickListener = this.mViewModelOnCarTypesClickAndroidViewViewOnClickListener;
                if (carTypesClickListener == null) {
                    carTypesClickListener = new CarsFormBinding.CarTypesClickListener();
                    this.mViewModelOnCarTypesClickAndroidViewViewOnClickListener = carTypesClickListener;
                }
                // setValue returns the listener itself here, because viewModel is already known to
                // be non-null inside this block.
                viewModelOnCarTypesClickAndroidViewViewOnClickListener = carTypesClickListener.setValue(viewModel);
                viewModelOnPickupClicked = viewModel.getOnPickupClicked();
            }
            if ((dirtyFlags & 0x600000040L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffHintTextColor = viewModel.getDropoffHintTextColor();
                }
                updateLiveDataRegistration(6, viewModelDropoffHintTextColor);

                // Kept as a boxed Integer, unlike the other colors, so a null value reaches
                // TextViewUtils.setHintColorResId unchanged.
                if (viewModelDropoffHintTextColor != null) {
                    viewModelDropoffHintTextColorGet = viewModelDropoffHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x600000080L) != 0) {
                if (viewModel != null) {
                    viewModelTabsVisible = viewModel.getTabsVisible();
                }
                updateLiveDataRegistration(7, viewModelTabsVisible);

                if (viewModelTabsVisible != null) {
                    viewModelTabsVisibleGet = viewModelTabsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600000100L) != 0) {
                if (viewModel != null) {
                    viewModelBusinessTripVisible = viewModel.getBusinessTripVisible();
                }
                updateLiveDataRegistration(8, viewModelBusinessTripVisible);

                if (viewModelBusinessTripVisible != null) {
                    // The value of a MediatorLiveData is read like any other LiveData; what feeds
                    // it is up to the view model.
                    viewModelBusinessTripVisibleGet = viewModelBusinessTripVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600000200L) != 0) {
                if (viewModel != null) {
                    viewModelStartSearchButtonVisible = viewModel.getStartSearchButtonVisible();
                }
                updateLiveDataRegistration(9, viewModelStartSearchButtonVisible);

                if (viewModelStartSearchButtonVisible != null) {
                    viewModelStartSearchButtonVisibleGet = viewModelStartSearchButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600000400L) != 0) {
                if (viewModel != null) {
                    viewModelPickupText = viewModel.getPickupText();
                }
                updateLiveDataRegistration(10, viewModelPickupText);

                if (viewModelPickupText != null) {
                    viewModelPickupTextGet = viewModelPickupText.getValue();
                }
            }
            if ((dirtyFlags & 0x600000800L) != 0) {
                if (viewModel != null) {
                    viewModelSwapButtonVisible = viewModel.getSwapButtonVisible();
                }
                updateLiveDataRegistration(11, viewModelSwapButtonVisible);

                if (viewModelSwapButtonVisible != null) {
                    viewModelSwapButtonVisibleGet = viewModelSwapButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600001000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffTimeText = viewModel.getDropoffTimeText();
                }
                updateLiveDataRegistration(12, viewModelDropoffTimeText);

                if (viewModelDropoffTimeText != null) {
                    viewModelDropoffTimeTextGet = viewModelDropoffTimeText.getValue();
                }
            }
            if ((dirtyFlags & 0x600002000L) != 0) {
                if (viewModel != null) {
                    viewModelBusinessTripEnabled = viewModel.getBusinessTripEnabled();
                }
                updateLiveDataRegistration(13, viewModelBusinessTripEnabled);

                // A null switch state becomes false, so with no view model the switch is
                // unchecked.
                viewModelBusinessTripEnabledGet = ViewDataBinding.safeUnbox(viewModelBusinessTripEnabled != null ? viewModelBusinessTripEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x600004000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupTimeText = viewModel.getPickupTimeText();
                }
                updateLiveDataRegistration(14, viewModelPickupTimeText);

                if (viewModelPickupTimeText != null) {
                    viewModelPickupTimeTextGet = viewModelPickupTimeText.getValue();
                }
            }
            if ((dirtyFlags & 0x600008000L) != 0) {
                if (viewModel != null) {
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                updateLiveDataRegistration(15, viewModelErrorVisible);

                if (viewModelErrorVisible != null) {
                    viewModelErrorVisibleGet = viewModelErrorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600010000L) != 0) {
                if (viewModel != null) {
                    viewModelDropOffFieldVisible = viewModel.getDropOffFieldVisible();
                }
                updateLiveDataRegistration(16, viewModelDropOffFieldVisible);

                if (viewModelDropOffFieldVisible != null) {
                    viewModelDropoffFieldVisibleGet = viewModelDropOffFieldVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600020000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffHint = viewModel.getDropoffHint();
                }
                updateLiveDataRegistration(17, viewModelDropoffHint);

                if (viewModelDropoffHint != null) {
                    viewModelDropoffHintGet = viewModelDropoffHint.getValue();
                }
            }
            if ((dirtyFlags & 0x600040000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffTextSecondaryColor = viewModel.getDropoffTextSecondaryColor();
                }
                updateLiveDataRegistration(18, viewModelDropoffTextSecondaryColor);

                viewModelDropoffTextSecondaryColorGet = ViewDataBinding.safeUnbox(viewModelDropoffTextSecondaryColor != null ? viewModelDropoffTextSecondaryColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600080000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffDateText = viewModel.getDropoffDateText();
                }
                updateLiveDataRegistration(19, viewModelDropoffDateText);

                if (viewModelDropoffDateText != null) {
                    viewModelDropoffDateTextGet = viewModelDropoffDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x600100000L) != 0) {
                if (viewModel != null) {
                    viewModelDriverAgeVisible = viewModel.getDriverAgeVisible();
                }
                updateLiveDataRegistration(20, viewModelDriverAgeVisible);

                if (viewModelDriverAgeVisible != null) {
                    viewModelDriverAgeVisibleGet = viewModelDriverAgeVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x600200000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupSecondaryTextColor = viewModel.getPickupSecondaryTextColor();
                }
                updateLiveDataRegistration(21, viewModelPickupSecondaryTextColor);

                // 0 when the LiveData or its value is null.
                viewModelPickupSecondaryTextColorGet = ViewDataBinding.safeUnbox(viewModelPickupSecondaryTextColor != null ? viewModelPickupSecondaryTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x600400000L) != 0) {
                if (viewModel != null) {
                    viewModelDriverAgeText = viewModel.getDriverAgeText();
                }
                updateLiveDataRegistration(22, viewModelDriverAgeText);

                if (viewModelDriverAgeText != null) {
                    viewModelDriverAgeTextGet = viewModelDriverAgeText.getValue();
                }
            }
            if ((dirtyFlags & 0x600800000L) != 0) {
                if (viewModel != null) {
                    viewModelDatesTextColor = viewModel.getDatesTextColor();
                }
                updateLiveDataRegistration(23, viewModelDatesTextColor);

                viewModelDatesTextColorGet = ViewDataBinding.safeUnbox(viewModelDatesTextColor != null ? viewModelDatesTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x601000000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupHintTextColor = viewModel.getPickupHintTextColor();
                }
                updateLiveDataRegistration(24, viewModelPickupHintTextColor);

                if (viewModelPickupHintTextColor != null) {
                    viewModelPickupHintTextColorGet = viewModelPickupHintTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x602000000L) != 0) {
                if (viewModel != null) {
                    viewModelParamsVisible = viewModel.getParamsVisible();
                }
                updateLiveDataRegistration(25, viewModelParamsVisible);

                if (viewModelParamsVisible != null) {
                    viewModelParamsVisibleGet = viewModelParamsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x604000000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupSecondaryText = viewModel.getPickupSecondaryText();
                }
                updateLiveDataRegistration(26, viewModelPickupSecondaryText);

                if (viewModelPickupSecondaryText != null) {
                    viewModelPickupSecondaryTextGet = viewModelPickupSecondaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x608000000L) != 0) {
                if (viewModel != null) {
                    viewModelCarTypesVisible = viewModel.getCarTypesVisible();
                }
                updateLiveDataRegistration(27, viewModelCarTypesVisible);

                if (viewModelCarTypesVisible != null) {
                    viewModelCarTypesVisibleGet = viewModelCarTypesVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x610000000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupDateText = viewModel.getPickupDateText();
                }
                updateLiveDataRegistration(28, viewModelPickupDateText);

                if (viewModelPickupDateText != null) {
                    viewModelPickupDateTextGet = viewModelPickupDateText.getValue();
                }
            }
            if ((dirtyFlags & 0x620000000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffText = viewModel.getDropoffText();
                }
                updateLiveDataRegistration(29, viewModelDropoffText);

                if (viewModelDropoffText != null) {
                    viewModelDropoffTextGet = viewModelDropoffText.getValue();
                }
            }
            if ((dirtyFlags & 0x640000000L) != 0) {
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(30, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageGet = viewModelErrorMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x680000000L) != 0) {
                if (viewModel != null) {
                    viewModelDropoffSecondaryText = viewModel.getDropoffSecondaryText();
                }
                updateLiveDataRegistration(31, viewModelDropoffSecondaryText);

                if (viewModelDropoffSecondaryText != null) {
                    viewModelDropoffSecondaryTextGet = viewModelDropoffSecondaryText.getValue();
                }
            }
            if ((dirtyFlags & 0x700000000L) != 0) {
                if (viewModel != null) {
                    viewModelPickupFieldBackground = viewModel.getPickupFieldBackground();
                }
                updateLiveDataRegistration(32, viewModelPickupFieldBackground);

                // Background resource for pickupLayout, unboxed to 0 when missing.
                viewModelPickupFieldBackgroundGet = ViewDataBinding.safeUnbox(viewModelPickupFieldBackground != null ? viewModelPickupFieldBackground.getValue() : null);
            }
        }
        // Write phase: each view is updated under the same mask that guarded its read, so a value
        // is never applied without having been read in this pass.
        if ((dirtyFlags & 0x600002000L) != 0) {
            // The adapter calls setChecked only when the state differs. A real change fires the
            // switch's OnCheckedChangeListener, so a value that arrives from businessTripEnabled
            // also reaches onBusinessTripSwitcherCheckedChanged. On the first pass the listener is
            // not yet attached, because setListeners runs below.
            CompoundButtonBindingAdapter.setChecked(this.businessTripSwitch, viewModelBusinessTripEnabledGet);
        }
        if ((dirtyFlags & 0x600000100L) != 0) {
            // Visibility follows the boxed Boolean; how null is treated is up to
            // ViewVisibilityUtils.
            ViewVisibilityUtils.setViewVisible(this.businessTripSwitch, viewModelBusinessTripVisibleGet);
        }
        // Runs only on bit 34, which is set by the constructor and invalidateAll. These listeners
        // do not depend on the view model because each one reads mViewModel when it fires, so
        // setViewModel does not reattach them.
        if ((dirtyFlags & 0x400000000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.businessTripSwitch, this.businessTripCheckedCallback, null);
            this.dates.setOnClickListener(this.datesClickCallback);
            this.driverAge.setOnClickListener(this.driverAgeClickCallback);
            // The three nulls leave the before-change and on-change hooks empty. The last argument
            // is invoked after each text change and forwards the new text to the view model.
            TextViewBindingAdapter.setTextWatcher(this.dropoffDate, null, null, null, dropoffDateTextChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.dropoffTime, null, null, null, dropoffTimeTextChangeListener);
            this.swapButton.setOnClickListener(this.swapClickCallback);
            TextViewBindingAdapter.setTextWatcher(this.pickupDate, null, null, null, pickupDateTextChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.pickupTime, null, null, null, pickupTimeTextChangeListener);
        }
        if ((dirtyFlags & 0x600000004L) != 0) {
            // Sets the CharSequence as given, so any spans the view model builds are kept.
            TextViewBindingAdapter.setText(this.carTypeOptions, viewModelCarTypeOptionsTextGet);
        }
        if ((dirtyFlags & 0x600000000L) != 0) {
            // These listeners are null when the view model is null, which removes any earlier
            // click handling from the three views.
            this.carTypeOptions.setOnClickListener(viewModelOnCarTypesClickAndroidViewViewOnClickListener);
            this.dropoffLayout.setOnClickListener(viewModelOnDropOffClicked);
            this.pickupLayout.setOnClickListener(viewModelOnPickupClicked);
        }
        if ((dirtyFlags & 0x608000000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.carTypeOptions, viewModelCarTypesVisibleGet);
        }
        if ((dirtyFlags & 0x602000000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.dates, viewModelParamsVisibleGet);
        }
        if ((dirtyFlags & 0x600400000L) != 0) {
            TextViewBindingAdapter.setText(this.driverAge, viewModelDriverAgeTextGet);
        }
        if ((dirtyFlags & 0x600100000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.driverAge, viewModelDriverAgeVisibleGet);
        }
        if ((dirtyFlags & 0x620000000L) != 0) {
            TextViewBindingAdapter.setText(this.dropoff, viewModelDropoffTextGet);
        }
        if ((dirtyFlags & 0x600020000L) != 0) {
            // The hint is set directly on the view rather than through an adapter, so a null hint
            // clears it.
            this.dropoff.setHint(viewModelDropoffHintGet);
        }
        if ((dirtyFlags & 0x600000040L) != 0) {
            // Hint color for dropoff, passed as a nullable Integer.
            TextViewUtils.setHintColorResId(this.dropoff, viewModelDropoffHintTextColorGet);
        }
        if ((dirtyFlags & 0x600000002L) != 0) {
            TextViewStyler.setTextColorId(this.dropoff, viewModelDropoffTextColorGet);
        }
        if ((dirtyFlags & 0x600080000L) != 0) {
            TextViewBindingAdapter.setText(this.dropoffDate, viewModelDropoffDateTextGet);
        }
        // A single datesTextColor value colors both date views, so they always match.
        if ((dirtyFlags & 0x600800000L) != 0) {
            TextViewStyler.setTextColorId(this.dropoffDate, viewModelDatesTextColorGet);
            TextViewStyler.setTextColorId(this.pickupDate, viewModelDatesTextColorGet);
        }
        if ((dirtyFlags & 0x600010000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.dropoffLayout, viewModelDropoffFieldVisibleGet);
        }
        if ((dirtyFlags & 0x680000000L) != 0) {
            TextViewBindingAdapter.setText(this.dropoffSecondary, viewModelDropoffSecondaryTextGet);
        }
        if ((dirtyFlags & 0x600040000L) != 0) {
            TextViewStyler.setTextColorId(this.dropoffSecondary, viewModelDropoffTextSecondaryColorGet);
        }
        if ((dirtyFlags & 0x600001000L) != 0) {
            TextViewBindingAdapter.setText(this.dropoffTime, viewModelDropoffTimeTextGet);
        }
        if ((dirtyFlags & 0x600000020L) != 0) {
            // dropoffTime takes its color from pickupTimeTextColor, as pickupTime does; dropoff
            // has no time color of its own.
            TextViewStyler.setTextColorId(this.dropoffTime, viewModelPickupTimeTextColorGet);
            TextViewStyler.setTextColorId(this.pickupTime, viewModelPickupTimeTextColorGet);
        }
        if ((dirtyFlags & 0x600000400L) != 0) {
            TextViewBindingAdapter.setText(this.location, viewModelPickupTextGet);
        }
        if ((dirtyFlags & 0x600000010L) != 0) {
            this.location.setHint(viewModelPickupHintGet);
        }
        if ((dirtyFlags & 0x601000000L) != 0) {
            // Hint color for location, boxed and possibly null, as for dropoff.
            TextViewUtils.setHintColorResId(this.location, viewModelPickupHintTextColorGet);
        }
        if ((dirtyFlags & 0x600000008L) != 0) {
            TextViewStyler.setTextColorId(this.location, viewModelPickupTextColorGet);
        }
        if ((dirtyFlags & 0x604000000L) != 0) {
            TextViewBindingAdapter.setText(this.locationSecondary, viewModelPickupSecondaryTextGet);
        }
        if ((dirtyFlags & 0x600200000L) != 0) {
            TextViewStyler.setTextColorId(this.locationSecondary, viewModelPickupSecondaryTextColorGet);
        }
        if ((dirtyFlags & 0x600000800L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.swapButton, viewModelSwapButtonVisibleGet);
        }
        // Text for pickupDate; through the inverse listener, the user's edits come back into
        // pickupDateText.
        if ((dirtyFlags & 0x610000000L) != 0) {
            TextViewBindingAdapter.setText(this.pickupDate, viewModelPickupDateTextGet);
        }
        if ((dirtyFlags & 0x700000000L) != 0) {
            // Applies the unboxed resource value, 0 when no value is present, to pickupLayout.
            ViewVisibilityUtils.setBackgroundResource(this.pickupLayout, viewModelPickupFieldBackgroundGet);
        }
        if ((dirtyFlags & 0x600004000L) != 0) {
            TextViewBindingAdapter.setText(this.pickupTime, viewModelPickupTimeTextGet);
        }
        // searchFormError text and visibility are driven by separate fields, bits 30 and 15, so
        // either one can change without the other.
        if ((dirtyFlags & 0x640000000L) != 0) {
            TextViewBindingAdapter.setText(this.searchFormError, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x600008000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.searchFormError, viewModelErrorVisibleGet);
        }
        if ((dirtyFlags & 0x600000200L) != 0) {
            // startSearch and transitionTarget share one visibility value.
            ViewVisibilityUtils.setViewVisible(this.startSearch, viewModelStartSearchButtonVisibleGet);
            ViewVisibilityUtils.setViewVisible(this.transitionTarget, viewModelStartSearchButtonVisibleGet);
        }
        if ((dirtyFlags & 0x600000080L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.tabs, viewModelTabsVisibleGet);
        }
        if ((dirtyFlags & 0x600000001L) != 0) {
            // Called whenever livePageType changes or the view model is replaced; it receives null
            // for both arguments when no view model is set.
            SearchTabLayouts.configureCarTabLayout(this.tabs, viewModelLivePageTypeGet, viewModelPageChangeListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        CarSearchFormViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once when the click happens, so the click goes to the view model
        // current at that moment.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Handles only ids 1, 2 and 4; any other id falls through and does nothing.
            switch(sourceId) {
                case 4: {
                    viewModel.onDriverAgeClick();
                    break;
                }
                case 2: {
                    viewModel.onDatesClick();
                    break;
                }
                case 1: {
                    viewModel.onSwapClick();
                    break;
                }
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        boolean viewModelJavaLangObjectNull = false;
        CarSearchFormViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The new state is passed on as is. Programmatic changes made by setChecked in
            // executeBindings arrive here as well as user toggles.
            viewModel.onBusinessTripSwitcherCheckedChanged(callbackArg_1);
        }
    }
    // Forwards clicks on the car type options to the view model
    public static class CarTypesClickListener implements View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each rebind that runs the
         * view model block.
         */
        private CarSearchFormViewModel value;
        /**
         * Returns null for a null view model, so the caller can clear the click listener instead
         * of attaching one that has no target.
         */
        public CarTypesClickListener setValue(CarSearchFormViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is not null-checked here. It is non-null whenever this listener is attached,
            // because executeBindings reaches setValue only with a non-null view model.
            this.value.onCarTypesClick(arg0); 
        }
    }
}
