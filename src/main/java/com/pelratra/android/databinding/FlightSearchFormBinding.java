/*
 * Binds a flight search form layout to a FlightSearchFormViewModel. Eighteen LiveData values from
 * the view model drive the text and visibility of the form's option rows, error line, business
 * trip switch and tab strip, and clicks on those views go back to view model methods. Each
 * observed LiveData has a slot number from 0 to 17 and a matching bit in mDirtyFlags. An onChange
 * method sets its bit, and executeBindings later reads and clears all bits and refreshes only the
 * views tied to the set bits. Bit 18 marks a new view model and bit 19 a full rebind; both are
 * folded into every refresh mask, so either one refreshes everything.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.text.TextViewStyler;
import com.pelratra.android.frontdoor.searchforms.SearchTabLayouts;
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel;
import com.pelratra.android.search.flight.data.model.TripType;
import callbacks.IndexedClickListener;
import callbacks.IndexedCheckedChangeListener;

/**
 * Implements both indexed callback interfaces so the listeners built in the constructor can take
 * this binding as their target and be told apart only by the index each one carries.
 */
public class FlightSearchFormBinding extends FlightSearchFormBindingBase implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {
    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to positions in the array that mapBindings fills, for views found by
     * id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 11 to 15 must match the casts of array[11] to array[15] in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.buttonStartSearch, 12);
        sViewsWithIds.put(R.id.transitionTarget, 13);
        sViewsWithIds.put(R.id.close, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
    }

    /**
     * Listener for the business trip switch, built with index 2, the one index that no click case
     * handles.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback80;
    /**
     * Each click listener is built once with a fixed index, and that index is the case in
     * _internalCallbackOnClick that serves the view it is attached to in executeBindings; for
     * example, index 1 goes on addFlight and calls onAddFlightClick.
     */
    private final View.OnClickListener mCallback79;
    private final View.OnClickListener mCallback81;
    private final View.OnClickListener mCallback82;
    private final View.OnClickListener mCallback83;
    private final View.OnClickListener mCallback84;
    private final View.OnClickListener mCallback85;
    private final View.OnClickListener mCallback86;
    /**
     * Holds one bit per reason to refresh. Bits 0 to 17 match the LiveData slots of the same
     * number, bit 18 (262144) marks a new view model and bit 19 (524288) a full rebind. Every read
     * and write of it happens under synchronized (this).
     */
    private long mDirtyFlags;

    /**
     * mapBindings walks the inflated view tree and returns the view array that the private
     * constructor casts into typed fields; a view whose runtime class doesn't match its cast fails
     * there with a ClassCastException.
     */
    public FlightSearchFormBinding(final DataBindingComponent bindingComponent, final View view) {
        // The 16 is the number of view slots (0..15) that mapBindings fills from the inflated
        // layout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Array positions are fixed by the layout: slots 11 to 15 come from sViewsWithIds and the rest
     * from binding tags. The 18 passed to super matches the LiveData slots 0 to 17 that
     * executeBindings registers and onFieldChange dispatches.
     */
    private FlightSearchFormBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 18, (MaterialTextView) array[2], (SwitchCompat) array[3], (MaterialTextView) array[12], (ImageView) array[14], (LinearLayout) array[11], (MaterialTextView) array[10], (LinearLayout) array[0], (ScrollView) array[15], (MaterialTextView) array[7], (MaterialTextView) array[6], (MaterialTextView) array[9], (MaterialTextView) array[8], (MaterialTextView) array[5], (MaterialTextView) array[4], (TabLayout) array[1], (View) array[13]);
        // Marks everything dirty, though invalidateAll at the end of the constructor replaces this
        // value with the single full-rebind bit.
        mDirtyFlags = -1L;
        // The eleven views found through binding tags have that tag reset to null once mapping is
        // done; the id-mapped views in slots 11 to 15 are left untouched.
        addFlight.setTag(null);
        businessTripSwitch.setTag(null);
        error.setTag(null);
        flightsFormRootLayout.setTag(null);
        searchOptionBags.setTag(null);
        searchOptionCabinClass.setTag(null);
        searchOptionFares.setTag(null);
        searchOptionStops.setTag(null);
        searchOptionTransportationType.setTag(null);
        searchOptionTravelers.setTag(null);
        tabs.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        // Listeners hold only this binding and an index, not the view model, so they stay valid
        // when setViewModel swaps the model. Indexes 1 and 3 to 8 match the cases in
        // _internalCallbackOnClick, and 2 is the checked-change index.
        mCallback79 = new IndexedClickListener(this, 1);
        mCallback86 = new IndexedClickListener(this, 8);
        mCallback82 = new IndexedClickListener(this, 4);
        mCallback83 = new IndexedClickListener(this, 5);
        mCallback84 = new IndexedClickListener(this, 6);
        mCallback80 = new IndexedCheckedChangeListener(this, 2);
        mCallback85 = new IndexedClickListener(this, 7);
        mCallback81 = new IndexedClickListener(this, 3);
        // Sets the full-rebind bit and requests the first binding pass, which attaches the
        // listeners and registers every LiveData slot.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for slot 5. Only field id 0, the id LiveData observers report
     * a value change with, sets the bit (32, bit 5); any other id returns false and requests no
     * rebind. Each onChange method below follows this pattern with its own bit.
     */
    private boolean onChangeViewModelAddButtonVisible(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 sets bit 4 (0x4), which executeBindings reads back through the 0xC0004 mask that
     * rewraps the bags text.
     */
    private boolean onChangeViewModelBagsCountText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBagsParamVisible(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 512L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12, bit 4096. It is the only slot whose value is unboxed, so a null value shows the
     * switch unchecked.
     */
    private boolean onChangeViewModelBusinessTripEnabled(final LiveData<Boolean> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 4096L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelBusinessTripVisible(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 16, bit 65536 (0x10000). Its refresh mask 0xD0000 is that bit plus the view-model and
     * full-rebind bits.
     */
    private boolean onChangeViewModelCabinClassText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 65536L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 15, bit 32768, sets only the error text; the error's visibility comes separately from
     * slot 13.
     */
    private boolean onChangeViewModelErrorMessage(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 32768L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelErrorVisible(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 8192L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 17, bit 131072 (0x20000), the highest slot bit, refreshed under mask 0xE0000.
     */
    private boolean onChangeViewModelFareTypeFilterText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 131072L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFareTypeVisible(final LiveData<Boolean> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 holds the lowest bit, 1. Its value is passed to SearchTabLayouts to configure the
     * tabs.
     */
    private boolean onChangeViewModelLivePageType(final MutableLiveData<TripType> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, bit 256. This one value controls the visibility of both the cabin class row and the
     * stops row.
     */
    private boolean onChangeViewModelParamsVisible(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 256L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11, bit 2048, observes a MediatorLiveData and controls the travelers row's visibility.
     */
    private boolean onChangeViewModelPtcParamsVisible(final MediatorLiveData<Boolean> mediatorLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelStopsFilterText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, bit 16, controls only the tab strip's visibility, separately from the tab
     * configuration in slot 0.
     */
    private boolean onChangeViewModelTabsVisible(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTransportationTypeText(final LiveData<String> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, bit 2, controls the transportation type row's visibility.
     */
    private boolean onChangeViewModelTransportationTypeVisible(final MediatorLiveData<Boolean> mediatorLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTravelersText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 16384L;
                return true;
            }
        }
        return false;
    }

    /**
     * The index isn't checked because the business trip switch is the only view given a
     * checked-change listener. With no view model, the new checked state isn't forwarded anywhere.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(final int n, final CompoundButton compoundButton, final boolean b) {
        final FlightSearchFormViewModel mViewModel = this.mViewModel;
        if (mViewModel != null) {
            mViewModel.onBusinessTripSwitcherCheckedChanged(b);
        }
    }

    /**
     * Maps a listener index to a view model action and reads mViewModel at click time, so a model
     * set after binding still receives clicks. A null view model, index 2 or any unknown index
     * ends without a call.
     */
    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        switch (n) {
            case 8: {
                final FlightSearchFormViewModel mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.onFareTypeClick();
                    return;
                }
                break;
            }
            case 7: {
                final FlightSearchFormViewModel mViewModel2 = this.mViewModel;
                if (mViewModel2 != null) {
                    mViewModel2.onStopsClick();
                    return;
                }
                break;
            }
            case 6: {
                final FlightSearchFormViewModel mViewModel3 = this.mViewModel;
                if (mViewModel3 != null) {
                    mViewModel3.onBagsClick();
                    return;
                }
                break;
            }
            case 5: {
                final FlightSearchFormViewModel mViewModel4 = this.mViewModel;
                if (mViewModel4 != null) {
                    mViewModel4.onCabinClick();
                    return;
                }
                break;
            }
            case 4: {
                final FlightSearchFormViewModel mViewModel5 = this.mViewModel;
                if (mViewModel5 != null) {
                    mViewModel5.onTransportationTypeClick();
                    return;
                }
                break;
            }
            case 3: {
                final FlightSearchFormViewModel mViewModel6 = this.mViewModel;
                if (mViewModel6 != null) {
                    mViewModel6.onTravelersClick();
                    return;
                }
                break;
            }
            case 1: {
                final FlightSearchFormViewModel mViewModel7 = this.mViewModel;
                if (mViewModel7 != null) {
                    mViewModel7.onAddFlightClick();
                    return;
                }
                break;
            }
        }
    }

    /**
     * Runs the pending refresh in three steps: take and clear the dirty bits, read the LiveData
     * the bits select while re-registering their observers, then push the values into the views.
     * Each mask pairs a slot bit with 0xC0000 (bits 18 and 19). For example, a bagsCountText
     * change sets only bit 4, so dirtyFlags is 4 and only the 0xC0004 blocks run. After
     * setViewModel, bit 0x40000 matches every slot mask, so all 18 slots are read but the listener
     * block is skipped.
     */
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Reading and zeroing under the lock means a change arriving during this pass sets a fresh
        // bit and is handled by a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FlightSearchFormViewModel viewModel = this.mViewModel;
        // Values stay null (or false) when their bit is clear or the view model is absent. Each is
        // pushed to a view only under the same mask as its read, so a default never overwrites a
        // view whose slot wasn't refreshed.
        TripType livePageTypeValue = null;
        Boolean transportationTypeVisibleValue = null;
        String bagsCountTextValue = null;
        String transportationTypeTextValue = null;
        Boolean tabsVisibleValue = null;
        Boolean addButtonVisibleValue = null;
        Boolean businessTripVisibleValue = null;
        String stopsFilterTextValue = null;
        Boolean paramsVisibleValue = null;
        Boolean bagsParamVisibleValue = null;
        Boolean fareTypeVisibleValue = null;
        Boolean ptcParamsVisibleValue = null;
        boolean businessTripChecked = false;
        Boolean errorVisibleValue = null;
        String travelersTextValue = null;
        String errorMessageValue = null;
        String cabinClassTextValue = null;
        String fareTypeFilterTextValue = null;
        // 0xFFFFF covers bits 0 to 19; when none is set there is nothing to read.
        if ((dirtyFlags & 0xFFFFFL) != 0x0L) {
            if ((dirtyFlags & 0xC0001L) != 0x0L) {
                final LiveData<TripType> livePageType = viewModel != null ? viewModel.getLivePageType() : null;
                // Registering with the slot number ties later changes of this LiveData to
                // onFieldChange case 0. With a null view model, null is registered, which drops
                // the observer on the previous LiveData.
                this.updateLiveDataRegistration(0, livePageType);
                if (livePageType != null) {
                    livePageTypeValue = livePageType.getValue();
                }
            }
            if ((dirtyFlags & 0xC0002L) != 0x0L) {
                final LiveData<Boolean> transportationTypeVisible = viewModel != null ? viewModel.getTransportationTypeVisible() : null;
                this.updateLiveDataRegistration(1, transportationTypeVisible);
                if (transportationTypeVisible != null) {
                    transportationTypeVisibleValue = transportationTypeVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xC0004L) != 0x0L) {
                final LiveData<String> bagsCountText = viewModel != null ? viewModel.getBagsCountText() : null;
                this.updateLiveDataRegistration(2, bagsCountText);
                if (bagsCountText != null) {
                    bagsCountTextValue = bagsCountText.getValue();
                }
            }
            if ((dirtyFlags & 0xC0008L) != 0x0L) {
                final LiveData<String> transportationTypeText = viewModel != null ? viewModel.getTransportationTypeText() : null;
                this.updateLiveDataRegistration(3, transportationTypeText);
                if (transportationTypeText != null) {
                    transportationTypeTextValue = transportationTypeText.getValue();
                }
            }
            if ((dirtyFlags & 0xC0010L) != 0x0L) {
                final LiveData<Boolean> tabsVisible = viewModel != null ? viewModel.getTabsVisible() : null;
                this.updateLiveDataRegistration(4, tabsVisible);
                if (tabsVisible != null) {
                    tabsVisibleValue = tabsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xC0020L) != 0x0L) {
                final LiveData<Boolean> addButtonVisible = viewModel != null ? viewModel.getAddButtonVisible() : null;
                this.updateLiveDataRegistration(5, addButtonVisible);
                if (addButtonVisible != null) {
                    addButtonVisibleValue = addButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xC0040L) != 0x0L) {
                final LiveData<Boolean> businessTripVisible = viewModel != null ? viewModel.getBusinessTripVisible() : null;
                this.updateLiveDataRegistration(6, businessTripVisible);
                if (businessTripVisible != null) {
                    businessTripVisibleValue = businessTripVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xC0080L) != 0x0L) {
                final LiveData<String> stopsFilterText = viewModel != null ? viewModel.getStopsFilterText() : null;
                this.updateLiveDataRegistration(7, stopsFilterText);
                if (stopsFilterText != null) {
                    stopsFilterTextValue = stopsFilterText.getValue();
                }
            }
            if ((dirtyFlags & 0xC0100L) != 0x0L) {
                final LiveData<Boolean> paramsVisible = viewModel != null ? viewModel.getParamsVisible() : null;
                this.updateLiveDataRegistration(8, paramsVisible);
                if (paramsVisible != null) {
                    paramsVisibleValue = paramsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xC0200L) != 0x0L) {
                final LiveData<Boolean> bagsParamVisible = viewModel != null ? viewModel.getBagsParamVisible() : null;
                this.updateLiveDataRegistration(9, bagsParamVisible);
                if (bagsParamVisible != null) {
                    bagsParamVisibleValue = bagsParamVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xC0400L) != 0x0L) {
                final LiveData<Boolean> fareTypeVisible = viewModel != null ? viewModel.getFareTypeVisible() : null;
                this.updateLiveDataRegistration(10, fareTypeVisible);
                if (fareTypeVisible != null) {
                    fareTypeVisibleValue = fareTypeVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xC0800L) != 0x0L) {
                final LiveData<Boolean> ptcParamsVisible = viewModel != null ? viewModel.getPtcParamsVisible() : null;
                this.updateLiveDataRegistration(11, ptcParamsVisible);
                if (ptcParamsVisible != null) {
                    ptcParamsVisibleValue = ptcParamsVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xC1000L) != 0x0L) {
                final LiveData<Boolean> businessTripEnabled = viewModel != null ? viewModel.getBusinessTripEnabled() : null;
                this.updateLiveDataRegistration(12, businessTripEnabled);
                // safeUnbox turns a missing LiveData or a null value into false, so the switch is
                // then shown unchecked.
                businessTripChecked = ViewDataBinding.safeUnbox(businessTripEnabled != null ? businessTripEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xC2000L) != 0x0L) {
                final LiveData<Boolean> errorVisible = viewModel != null ? viewModel.getErrorVisible() : null;
                this.updateLiveDataRegistration(13, errorVisible);
                if (errorVisible != null) {
                    errorVisibleValue = errorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0xC4000L) != 0x0L) {
                final LiveData<String> travelersText = viewModel != null ? viewModel.getTravelersText() : null;
                this.updateLiveDataRegistration(14, travelersText);
                if (travelersText != null) {
                    travelersTextValue = travelersText.getValue();
                }
            }
            if ((dirtyFlags & 0xC8000L) != 0x0L) {
                final LiveData<String> errorMessage = viewModel != null ? viewModel.getErrorMessage() : null;
                this.updateLiveDataRegistration(15, errorMessage);
                if (errorMessage != null) {
                    errorMessageValue = errorMessage.getValue();
                }
            }
            // 0xD0000 here and 0xE0000 below are bits 16 and 17, each combined with 0xC0000.
            if ((dirtyFlags & 0xD0000L) != 0x0L) {
                final LiveData<String> cabinClassText = viewModel != null ? viewModel.getCabinClassText() : null;
                this.updateLiveDataRegistration(16, cabinClassText);
                if (cabinClassText != null) {
                    cabinClassTextValue = cabinClassText.getValue();
                }
            }
            if ((dirtyFlags & 0xE0000L) != 0x0L) {
                final LiveData<String> fareTypeFilterText = viewModel != null ? viewModel.getFareTypeFilterText() : null;
                this.updateLiveDataRegistration(17, fareTypeFilterText);
                if (fareTypeFilterText != null) {
                    fareTypeFilterTextValue = fareTypeFilterText.getValue();
                }
            }
        }
        // Listeners are attached only on a full rebind (set by invalidateAll).
        if ((dirtyFlags & 0x80000L) != 0x0L) {
            // Listeners read mViewModel when they fire, so a view model swap (bit 18 alone)
            // doesn't need to reattach them.
            addFlight.setOnClickListener(this.mCallback79);
            // Sets only the checked-change listener; the null argument means no inverse-binding
            // attribute listener is attached.
            CompoundButtonBindingAdapter.setListeners(businessTripSwitch, this.mCallback80, null);
            searchOptionBags.setOnClickListener(this.mCallback84);
            searchOptionCabinClass.setOnClickListener(this.mCallback83);
            searchOptionFares.setOnClickListener(this.mCallback86);
            searchOptionStops.setOnClickListener(this.mCallback85);
            searchOptionTransportationType.setOnClickListener(this.mCallback82);
            searchOptionTravelers.setOnClickListener(this.mCallback81);
        }
        // View updates run after all values are read, and each uses the same mask as the read that
        // produced its value.
        if ((dirtyFlags & 0xC0020L) != 0x0L) {
            ViewVisibilityUtils.setViewVisible(addFlight, addButtonVisibleValue);
        }
        if ((dirtyFlags & 0xC1000L) != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(businessTripSwitch, businessTripChecked);
        }
        if ((dirtyFlags & 0xC0040L) != 0x0L) {
            ViewVisibilityUtils.setViewVisible(businessTripSwitch, businessTripVisibleValue);
        }
        if ((dirtyFlags & 0xC8000L) != 0x0L) {
            TextViewBindingAdapter.setText(error, errorMessageValue);
        }
        if ((dirtyFlags & 0xC2000L) != 0x0L) {
            ViewVisibilityUtils.setViewVisible(error, errorVisibleValue);
        }
        if ((dirtyFlags & 0xC0200L) != 0x0L) {
            ViewVisibilityUtils.setViewVisible(searchOptionBags, bagsParamVisibleValue);
        }
        if ((dirtyFlags & 0xC0004L) != 0x0L) {
            final MaterialTextView mTextView = searchOptionBags;
            // The bags text goes through TextViewStyler with a delimiter string read from
            // resources on each refresh, rather than through a plain setText.
            TextViewStyler.setWrapTextAt(mTextView, bagsCountTextValue, mTextView.getResources().getString(R.string.FLIGHT_BAGS_COUNT_WRAP_DELIMITER));
        }
        if ((dirtyFlags & 0xD0000L) != 0x0L) {
            TextViewBindingAdapter.setText(searchOptionCabinClass, cabinClassTextValue);
        }
        if ((dirtyFlags & 0xC0100L) != 0x0L) {
            // Both rows share slot 8, so in this binding they show or hide together.
            ViewVisibilityUtils.setViewVisible(searchOptionCabinClass, paramsVisibleValue);
            ViewVisibilityUtils.setViewVisible(searchOptionStops, paramsVisibleValue);
        }
        if ((dirtyFlags & 0xE0000L) != 0x0L) {
            TextViewBindingAdapter.setText(searchOptionFares, fareTypeFilterTextValue);
        }
        if ((dirtyFlags & 0xC0400L) != 0x0L) {
            ViewVisibilityUtils.setViewVisible(searchOptionFares, fareTypeVisibleValue);
        }
        if ((dirtyFlags & 0xC0080L) != 0x0L) {
            TextViewBindingAdapter.setText(searchOptionStops, stopsFilterTextValue);
        }
        if ((dirtyFlags & 0xC0008L) != 0x0L) {
            TextViewBindingAdapter.setText(searchOptionTransportationType, transportationTypeTextValue);
        }
        if ((dirtyFlags & 0xC0002L) != 0x0L) {
            ViewVisibilityUtils.setViewVisible(searchOptionTransportationType, transportationTypeVisibleValue);
        }
        if ((dirtyFlags & 0xC4000L) != 0x0L) {
            TextViewBindingAdapter.setText(searchOptionTravelers, travelersTextValue);
        }
        if ((dirtyFlags & 0xC0800L) != 0x0L) {
            ViewVisibilityUtils.setViewVisible(searchOptionTravelers, ptcParamsVisibleValue);
        }
        if ((dirtyFlags & 0xC0001L) != 0x0L) {
            // With no view model, the tab layout is configured with a null trip type.
            SearchTabLayouts.configureFlightTabLayout(tabs, livePageTypeValue);
        }
        if ((dirtyFlags & 0xC0010L) != 0x0L) {
            ViewVisibilityUtils.setViewVisible(tabs, tabsVisibleValue);
        }
    }

    /**
     * True while any bit is set, including bit 18 or 19 alone, so assigning a view model by itself
     * counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Assigns bit 19 rather than ORing it in. Any pending slot bits are dropped, which loses
     * nothing because bit 19 lies in every refresh mask; the pass is then scheduled outside the
     * lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 524288L;
        }
        this.requestRebind();
    }

    /**
     * Dispatches a LiveData change by its slot number n, the same number passed to
     * updateLiveDataRegistration, to the handler that sets that slot's bit; n2 is the field id
     * checked there. The casts rely on each slot holding the LiveData type registered for it, and
     * an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 17: {
                return this.onChangeViewModelFareTypeFilterText((MutableLiveData<String>) o, n2);
            }
            case 16: {
                return this.onChangeViewModelCabinClassText((MutableLiveData<String>) o, n2);
            }
            case 15: {
                return this.onChangeViewModelErrorMessage((MutableLiveData<String>) o, n2);
            }
            case 14: {
                return this.onChangeViewModelTravelersText((MutableLiveData<String>) o, n2);
            }
            case 13: {
                return this.onChangeViewModelErrorVisible((MutableLiveData<Boolean>) o, n2);
            }
            case 12: {
                return this.onChangeViewModelBusinessTripEnabled((LiveData<Boolean>) o, n2);
            }
            case 11: {
                return this.onChangeViewModelPtcParamsVisible((MediatorLiveData<Boolean>) o, n2);
            }
            case 10: {
                return this.onChangeViewModelFareTypeVisible((LiveData<Boolean>) o, n2);
            }
            case 9: {
                return this.onChangeViewModelBagsParamVisible((MutableLiveData<Boolean>) o, n2);
            }
            case 8: {
                return this.onChangeViewModelParamsVisible((MutableLiveData<Boolean>) o, n2);
            }
            case 7: {
                return this.onChangeViewModelStopsFilterText((MutableLiveData<String>) o, n2);
            }
            case 6: {
                return this.onChangeViewModelBusinessTripVisible((MutableLiveData<Boolean>) o, n2);
            }
            case 5: {
                return this.onChangeViewModelAddButtonVisible((MutableLiveData<Boolean>) o, n2);
            }
            case 4: {
                return this.onChangeViewModelTabsVisible((MutableLiveData<Boolean>) o, n2);
            }
            case 3: {
                return this.onChangeViewModelTransportationTypeText((LiveData<String>) o, n2);
            }
            case 2: {
                return this.onChangeViewModelBagsCountText((MutableLiveData<String>) o, n2);
            }
            case 1: {
                return this.onChangeViewModelTransportationTypeVisible((MediatorLiveData<Boolean>) o, n2);
            }
            case 0: {
                return this.onChangeViewModelLivePageType((MutableLiveData<TripType>) o, n2);
            }
        }
    }

    /**
     * 56 is the only variable id this binding accepts, the same id setViewModel notifies. Any
     * other id returns false, so the caller can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(final int n, final Object o) {
        if (56 == n) {
            this.setViewModel((FlightSearchFormViewModel)o);
            return true;
        }
        return false;
    }

    /**
     * Stores the model and sets bit 18 (262144), so the next pass re-reads and re-registers every
     * slot against it, then notifies property 56 and schedules the rebind. Passing null makes that
     * pass unregister all slots and push null or false values to the views.
     */
    @Override
    public void setViewModel(final FlightSearchFormViewModel flightSearchFormViewModel) {
        this.mViewModel = flightSearchFormViewModel;
        synchronized (this) {
            mDirtyFlags |= 262144L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }
}
