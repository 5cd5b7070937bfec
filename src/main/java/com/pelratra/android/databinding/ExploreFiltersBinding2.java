/*
 * Binds the explore filters screen to an ExploreFiltersViewModel through Android data binding. It
 * maps the inflated views, wires the four included filter layouts (price, dates, distance,
 * themes), and keeps four filter-state views, a switch, a disclaimer, a shadow and an info view in
 * step with the view model's values. Each observed source, whether a LiveData field, the view
 * model or an included binding, has a local field id from 0 to 17. A change reaches onFieldChange,
 * which sets one bit in mDirtyFlags and asks for a rebind; executeBindings then takes the bits,
 * rereads only the matching sources and pushes them into the views. Clicks and switch changes come
 * back through the indexed listeners to the two callback methods, which forward them to the view
 * model when one is set.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callbacks.IndexedCheckedChangeListener;
import callbacks.IndexedClickListener;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.viewmodel.SingleLiveEvent;
import com.pelratra.android.explore.filters.viewmodels.DatesFilterViewModel;
import com.pelratra.android.explore.filters.viewmodels.ExploreFilterViewModel;
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel;
import com.pelratra.android.explore.filters.viewmodels.PriceFilterModel;
import com.pelratra.android.explore.filters.viewmodels.ThemesFilterModel;
import com.pelratra.android.explore.filters.views.ExploreHorizontalFilterStatesView;
import com.pelratra.android.elvavo.params.view.SlidingOptionsSelectorFrameLayout;

/**
 * Implements both callback interfaces so that the listeners built in the constructor can send
 * clicks and checked changes back here by index. The view model itself lives in the inherited
 * mViewModel, which setViewModel writes and the callbacks and executeBindings read.
 */
public class ExploreFiltersBinding2 extends ExploreFiltersBindingBase implements IndexedClickListener.ClickCallback, IndexedCheckedChangeListener.CheckedChangeCallback {

    /**
     * Filled in the static block: four included layouts placed under the view in slot 9, taking
     * slots 11 to 14 of the bindings array.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the sliding layout, subtitle and scroll view ids to slots 15, 16 and 17, which the
     * constructor passes to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View bottomShadow;
    /**
     * The four filter-state views share one type, and each gets a click listener, a selected flag
     * and a changed flag from its own sub-model. Only the price one also gets a visibility and a
     * title.
     */
    private final ExploreHorizontalFilterStatesView datesFilterStates;
    private final ExploreHorizontalFilterStatesView distanceFilterStates;
    /**
     * Its checked state follows the view model's covid switch event, and its own changes go back
     * through mCallback75.
     */
    private final SwitchCompat covidSwitch;
    /**
     * Slot 9, the view that sIncludes places the four included layouts under; nothing in
     * executeBindings updates it.
     */
    private final FrameLayout covidSwitchContainer;
    private final ExploreHorizontalFilterStatesView priceFilterStates;
    private final ExploreHorizontalFilterStatesView themesFilterStates;
    private final TextView priceDisclaimer;
    /**
     * 70 to 73 carry ids 1 to 4 for the price, dates, distance and themes states views, and 74
     * carries id 5 for the title. Each id selects one case in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback74;
    private final View.OnClickListener mCallback70;
    /**
     * Carries id 6 and leads to _internalCallbackOnCheckedChanged, which does not look at the id.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback75;
    private final View.OnClickListener mCallback71;
    private final View.OnClickListener mCallback72;
    private final View.OnClickListener mCallback73;
    /**
     * One bit per local field id, plus 0x20000 for a full invalidate; every read and write happens
     * under the lock on this. The constructor's call to invalidateAll replaces the starting value
     * of -1 with 0x20000 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // 18 slots in all: 0 to 10 for bound views, 11 to 14 for the includes and 15 to 17 for the
        // views listed in sViewsWithIds.
        sIncludes = new IncludedLayouts(18);
        // The names, slot numbers and layout resources are matched by position. Adding an include
        // means extending all three arrays in the same order and raising the slot count.
        sIncludes.setIncludes(9,
                new String[]{"explore_horizontal_price_filter", "explore_horizontal_dates_filter", "explore_horizontal_distance_filter", "explore_horizontal_themes_filter"},
                new int[]{11, 12, 13, 14},
                new int[]{R.layout.explore_horizontal_price_filter, R.layout.explore_horizontal_dates_filter, R.layout.explore_horizontal_distance_filter, R.layout.explore_horizontal_themes_filter});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filtersSlidingLayout, 15);
        sViewsWithIds.put(R.id.subtitle, 16);
        sViewsWithIds.put(R.id.filtersScrollView, 17);
    }

    /**
     * mapBindings walks root and fills an 18-slot array, using sIncludes and sViewsWithIds to
     * place each view or included binding. The private constructor then casts the slots.
     */
    public ExploreFiltersBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Slot numbers are fixed by the layout. Slots 5, 12, 13, 17, 15, 11, 16, 14 and 6 go to the
     * base class in the order of its constructor parameters, and the rest are kept in this class's
     * fields.
     */
    private ExploreFiltersBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of local field ids, 0 to 17, that onFieldChange dispatches on.
        super(bindingComponent, root, 18
                , (ConstraintLayout) bindings[5]
                , (com.pelratra.android.databinding.ExploreHorizontalDatesFilterBinding) bindings[12]
                , (com.pelratra.android.databinding.ExploreHorizontalDistanceFilterBinding) bindings[13]
                , (ScrollView) bindings[17]
                , (SlidingOptionsSelectorFrameLayout) bindings[15]
                , (com.pelratra.android.databinding.ExplorePriceFilterBinding) bindings[11]
                , (android.widget.TextView) bindings[16]
                , (com.pelratra.android.databinding.ThemesFilterBaseBinding) bindings[14]
                , (android.widget.TextView) bindings[6]
        );
        // Clears the tag of each mapped view once its slot has been taken; the same is done for
        // every view read from the array below.
        this.covidInfo.setTag(null);
        // Links each included binding to this one as its container. All four are linked before
        // setRootTag and before the listeners are built.
        setContainedBinding(this.datesFilterView);
        setContainedBinding(this.distanceFilterView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceFilterStates = (com.pelratra.android.explore.filters.views.ExploreHorizontalFilterStatesView) bindings[1];
        this.priceFilterStates.setTag(null);
        this.bottomShadow = (View) bindings[10];
        this.bottomShadow.setTag(null);
        this.datesFilterStates = (com.pelratra.android.explore.filters.views.ExploreHorizontalFilterStatesView) bindings[2];
        this.datesFilterStates.setTag(null);
        this.distanceFilterStates = (com.pelratra.android.explore.filters.views.ExploreHorizontalFilterStatesView) bindings[3];
        this.distanceFilterStates.setTag(null);
        this.themesFilterStates = (com.pelratra.android.explore.filters.views.ExploreHorizontalFilterStatesView) bindings[4];
        this.themesFilterStates.setTag(null);
        this.covidSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[7];
        this.covidSwitch.setTag(null);
        this.priceDisclaimer = (android.widget.TextView) bindings[8];
        this.priceDisclaimer.setTag(null);
        this.covidSwitchContainer = (android.widget.FrameLayout) bindings[9];
        this.covidSwitchContainer.setTag(null);
        setContainedBinding(this.priceFilterView);
        setContainedBinding(this.themesFilterView);
        this.title.setTag(null);
        // Stores this binding on the root view so that the binding can be found again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback74 = new IndexedClickListener(this, 5);
        // These ids must match the cases in _internalCallbackOnClick: 1 price, 2 dates, 3
        // distance, 4 themes, and 5 on mCallback74 for the title.
        mCallback70 = new IndexedClickListener(this, 1);
        // Built here but attached to covidSwitch only in executeBindings, inside the 0x20000
        // branch.
        mCallback75 = new IndexedCheckedChangeListener(this, 6);
        mCallback71 = new IndexedClickListener(this, 2);
        mCallback72 = new IndexedClickListener(this, 3);
        mCallback73 = new IndexedClickListener(this, 4);
        // Comes last so that the first pass sees 0x20000, attaches every listener and reads every
        // value.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this binding and of the four includes.
     */
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so pending per-field bits are replaced by the full-invalidate
        // bit. Every mask in executeBindings contains 0x20000, so nothing is lost.
        synchronized (this) {
            mDirtyFlags = 0x20000L;
        }
        // The includes are invalidated too; their passes run at the end of this binding's
        // executeBindings.
        priceFilterView.invalidateAll();
        datesFilterView.invalidateAll();
        distanceFilterView.invalidateAll();
        themesFilterView.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding's own bits are non-zero or any of the four includes has work. The lock
     * is released before the includes are asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceFilterView.hasPendingBindings()) {
            return true;
        }
        if (datesFilterView.hasPendingBindings()) {
            return true;
        }
        if (distanceFilterView.hasPendingBindings()) {
            return true;
        }
        if (themesFilterView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 56, the same id setViewModel reports through notifyPropertyChanged, is
     * accepted. Its value is cast to ExploreFiltersViewModel, so a value of another type throws
     * ClassCastException. Any other id leaves state untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new view model as local field 15, stores it, sets bit 0x8000 and requests a
     * rebind. Example: 0x8000 matches every 0x28xxx mask, so all values are read again and the
     * includes get the new model, but listeners are not attached again because 0x20000 is not set.
     * A null view model makes the next pass push defaults of false, 0 or null.
     */
    @Override
    public void setViewModel(com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel ViewModel) {
        updateRegistration(15, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * LiveData registrations observe through this owner, so it is passed on to all four includes
     * as well as to this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        priceFilterView.setLifecycleOwner(lifecycleOwner);
        datesFilterView.setLifecycleOwner(lifecycleOwner);
        distanceFilterView.setLifecycleOwner(lifecycleOwner);
        themesFilterView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the local field id given at registration time, the first argument of each
     * updateRegistration or updateLiveDataRegistration call. A true result marks this binding
     * dirty and leads the base class to request a rebind. Ids outside 0 to 17 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPriceDisclaimerVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeThemesFilterView((com.pelratra.android.databinding.ThemesFilterBaseBinding) object, fieldId);
            case 2:
                return onChangeViewModelDatesFilterModelIsDatesFilterSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelPriceFilterModelIsPriceFilterChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelDistanceFilterModelIsDistanceFilterChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelPriceFilterModelPriceFilterVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6:
                return onChangePriceFilterView((com.pelratra.android.databinding.ExplorePriceFilterBinding) object, fieldId);
            case 7:
                return onChangeViewModelThemesFilterModelIsThemesFilterSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelDatesFilterModelIsDatesFilterChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelDistanceFilterModelIsDistanceFilterSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelCovidSwitchChecked((com.pelratra.android.core.viewmodel.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 11:
                return onChangeDistanceFilterView((com.pelratra.android.databinding.ExploreHorizontalDistanceFilterBinding) object, fieldId);
            case 12:
                return onChangeViewModelThemesFilterModelIsThemesFilterChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13:
                return onChangeViewModelBottomShadowVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14:
                return onChangeDatesFilterView((com.pelratra.android.databinding.ExploreHorizontalDatesFilterBinding) object, fieldId);
            case 15:
                return onChangeViewModel((com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel) object, fieldId);
            case 16:
                return onChangeViewModelPriceFilterModelIsPriceFilterSelected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17:
                return onChangeViewModelPriceFilterModelPriceFilterLayoutTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below acts only on fieldId 0, the id under which a LiveData change or a
     * whole-object change is reported. It sets one dirty bit; for id n the bit is 1 << n, so id 0
     * here gives 0x1.
     */
    private boolean onChangeViewModelPriceDisclaimerVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPriceDisclaimerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Set when the included themes binding reports a change. No read mask in executeBindings
     * contains 0x2, so the pass that follows only reruns the includes at its end.
     */
    private boolean onChangeThemesFilterView(com.pelratra.android.databinding.ThemesFilterBaseBinding ThemesFilterView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 on its own makes the next pass reread isDatesFilterSelected and apply it to
     * datesFilterStates.
     */
    private boolean onChangeViewModelDatesFilterModelIsDatesFilterSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDatesFilterModelIsDatesFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 selects the isPriceFilterChanged read and the setFilterIsChanged call on
     * priceFilterStates.
     */
    private boolean onChangeViewModelPriceFilterModelIsPriceFilterChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPriceFilterModelIsPriceFilterChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is for a MediatorLiveData, as is the dates changed flag at 0x100.
     */
    private boolean onChangeViewModelDistanceFilterModelIsDistanceFilterChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelDistanceFilterModelIsDistanceFilterChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives priceFilterStates.setVisibility with the unboxed Integer.
     */
    private boolean onChangeViewModelPriceFilterModelPriceFilterVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPriceFilterModelPriceFilterVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40, like the other include bits, lies outside every read mask.
     */
    private boolean onChangePriceFilterView(com.pelratra.android.databinding.ExplorePriceFilterBinding PriceFilterView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 is for the themes selected flag.
     */
    private boolean onChangeViewModelThemesFilterModelIsThemesFilterSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelThemesFilterModelIsThemesFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is for the dates changed flag.
     */
    private boolean onChangeViewModelDatesFilterModelIsDatesFilterChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelDatesFilterModelIsDatesFilterChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is for the distance selected flag.
     */
    private boolean onChangeViewModelDistanceFilterModelIsDistanceFilterSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDistanceFilterModelIsDistanceFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 rereads the SingleLiveEvent and pushes its value to covidSwitch through
     * setChecked.
     */
    private boolean onChangeViewModelCovidSwitchChecked(com.pelratra.android.core.viewmodel.SingleLiveEvent<java.lang.Boolean> ViewModelCovidSwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 is for the distance include; it is outside every read mask.
     */
    private boolean onChangeDistanceFilterView(com.pelratra.android.databinding.ExploreHorizontalDistanceFilterBinding DistanceFilterView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 is for the themes changed flag.
     */
    private boolean onChangeViewModelThemesFilterModelIsThemesFilterChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelThemesFilterModelIsThemesFilterChanged, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 rereads the bottom shadow visibility.
     */
    private boolean onChangeViewModelBottomShadowVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBottomShadowVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 is for the dates include; it is outside every read mask.
     */
    private boolean onChangeDatesFilterView(com.pelratra.android.databinding.ExploreHorizontalDatesFilterBinding DatesFilterView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000 is shared with setViewModel, so a whole-object change on the view model rereads
     * everything that depends on it, as a new view model would, without registering it again.
     */
    private boolean onChangeViewModel(com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 is for the price selected flag.
     */
    private boolean onChangeViewModelPriceFilterModelIsPriceFilterSelected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPriceFilterModelIsPriceFilterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 17 breaks the 1 << n pattern. 1 << 17 is 0x20000, which invalidateAll uses, so this
     * handler sets 0x40000.
     */
    private boolean onChangeViewModelPriceFilterModelPriceFilterLayoutTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPriceFilterModelPriceFilterLayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the dirty bits and clears them under the lock, so a change that lands during the pass
     * sets a fresh bit for the next one. The first half reads values and refreshes LiveData
     * registrations, and the second applies them to views. Both halves use the same masks, most of
     * them a field's own bit ORed with the common 0x28000.
     */
    @Override
    protected void executeBindings() {
        // Example: posting to isDatesFilterSelected calls onFieldChange(2, ...), which sets 0x4.
        // In the next pass 0x4 passes 0x7b7bd, 0x28104 and 0x28004, so only that LiveData is
        // reread and only datesFilterStates.setFilterIsSelected runs before the includes' passes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on this one reference even if
        // setViewModel is called meanwhile.
        ExploreFiltersViewModel viewModel = mViewModel;
        // Defaults for when the view model, a sub-model or a LiveData is null: false for flags and
        // 0 for the price visibility. The two Boolean visibilities stay null and are passed to
        // setViewVisible as they are.
        java.lang.Boolean viewModelPriceDisclaimerVisibilityValue = null;
        boolean viewModelDatesFilterModelIsDatesFilterChangedValue = false;
        boolean viewModelDatesFilterModelIsDatesFilterSelectedValue = false;
        boolean viewModelDistanceFilterModelIsDistanceFilterChangedValue = false;
        boolean viewModelDistanceFilterModelIsDistanceFilterSelectedValue = false;
        boolean viewModelCovidSwitchCheckedValue = false;
        boolean viewModelPriceFilterModelIsPriceFilterChangedValue = false;
        int viewModelPriceFilterModelPriceFilterVisibilityValue = 0;
        boolean viewModelPriceFilterModelIsPriceFilterSelectedValue = false;
        boolean viewModelThemesFilterModelIsThemesFilterSelectedValue = false;
        boolean viewModelThemesFilterModelIsThemesFilterChangedValue = false;
        java.lang.Boolean viewModelBottomShadowVisibilityValue = null;
        boolean viewModelCovidSwitchVisible = false;
        // Declared outside the branches because the LiveData itself, not its value, is handed to
        // setFilterViewText later.
        MutableLiveData<java.lang.String> viewModelPriceFilterModelPriceFilterLayoutTitle = null;

        // 0x20000 is set by invalidateAll, 0x8000 by a new view model
        if ((dirtyFlags & 0x7b7bdL) != 0) {
            // The enclosing mask 0x7b7bd holds every bit except the include bits 0x2, 0x40, 0x800
            // and 0x4000. Each block here fetches its LiveData again and registers it under its
            // id; when null is registered because the model is missing, the old registration is
            // dropped, so a replaced view model stops reaching this binding.
            if ((dirtyFlags & 0x28001L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelPriceDisclaimerVisibility = null;
                if (viewModel != null) {
                    viewModelPriceDisclaimerVisibility = viewModel.getPriceDisclaimerVisibility();
                }
                // Registration id 0 matches case 0 of onFieldChange, so later changes to the
                // disclaimer LiveData set 0x1.
                updateLiveDataRegistration(0, viewModelPriceDisclaimerVisibility);
                if (viewModelPriceDisclaimerVisibility != null) {
                    viewModelPriceDisclaimerVisibilityValue = viewModelPriceDisclaimerVisibility.getValue();
                }
            }
            // The dates sub-model is fetched when either of its bits (0x4, 0x100) or a common bit
            // is set. Each flag is then read under its own narrower mask.
            if ((dirtyFlags & 0x28104L) != 0) {
                DatesFilterViewModel viewModelDatesFilterModel = null;
                if (viewModel != null) {
                    viewModelDatesFilterModel = viewModel.getDatesFilterModel();
                }
                if ((dirtyFlags & 0x28004L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelDatesFilterModelIsDatesFilterSelected = null;
                    if (viewModelDatesFilterModel != null) {
                        viewModelDatesFilterModelIsDatesFilterSelected = viewModelDatesFilterModel.isDatesFilterSelected();
                    }
                    updateLiveDataRegistration(2, viewModelDatesFilterModelIsDatesFilterSelected);
                    // safeUnbox turns a null value, or a missing LiveData, into false, so the
                    // filter shows as not selected.
                    viewModelDatesFilterModelIsDatesFilterSelectedValue = ViewDataBinding.safeUnbox(viewModelDatesFilterModelIsDatesFilterSelected != null
                            ? viewModelDatesFilterModelIsDatesFilterSelected.getValue() : null);
                }
                if ((dirtyFlags & 0x28100L) != 0) {
                    MediatorLiveData<java.lang.Boolean> viewModelDatesFilterModelIsDatesFilterChanged = null;
                    if (viewModelDatesFilterModel != null) {
                        viewModelDatesFilterModelIsDatesFilterChanged = viewModelDatesFilterModel.isDatesFilterChanged();
                    }
                    updateLiveDataRegistration(8, viewModelDatesFilterModelIsDatesFilterChanged);
                    viewModelDatesFilterModelIsDatesFilterChangedValue = ViewDataBinding.safeUnbox(viewModelDatesFilterModelIsDatesFilterChanged != null
                            ? viewModelDatesFilterModelIsDatesFilterChanged.getValue() : null);
                }
            }
            // Same pattern for distance, with bits 0x10 and 0x200 and a sub-model typed
            // ExploreFilterViewModel.
            if ((dirtyFlags & 0x28210L) != 0) {
                ExploreFilterViewModel viewModelDistanceFilterModel = null;
                if (viewModel != null) {
                    viewModelDistanceFilterModel = viewModel.getDistanceFilterModel();
                }
                if ((dirtyFlags & 0x28010L) != 0) {
                    MediatorLiveData<java.lang.Boolean> viewModelDistanceFilterModelIsDistanceFilterChanged = null;
                    if (viewModelDistanceFilterModel != null) {
                        viewModelDistanceFilterModelIsDistanceFilterChanged = viewModelDistanceFilterModel.isDistanceFilterChanged();
                    }
                    updateLiveDataRegistration(4, viewModelDistanceFilterModelIsDistanceFilterChanged);
                    viewModelDistanceFilterModelIsDistanceFilterChangedValue = ViewDataBinding.safeUnbox(viewModelDistanceFilterModelIsDistanceFilterChanged != null
                            ? viewModelDistanceFilterModelIsDistanceFilterChanged.getValue() : null);
                }
                if ((dirtyFlags & 0x28200L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelDistanceFilterModelIsDistanceFilterSelected = null;
                    if (viewModelDistanceFilterModel != null) {
                        viewModelDistanceFilterModelIsDistanceFilterSelected = viewModelDistanceFilterModel.isDistanceFilterSelected();
                    }
                    updateLiveDataRegistration(9, viewModelDistanceFilterModelIsDistanceFilterSelected);
                    viewModelDistanceFilterModelIsDistanceFilterSelectedValue = ViewDataBinding.safeUnbox(viewModelDistanceFilterModelIsDistanceFilterSelected != null
                            ? viewModelDistanceFilterModelIsDistanceFilterSelected.getValue() : null);
                }
            }
            // The covid switch event is read under its own bit 0x400 or the common bits, and
            // unboxed to false when absent.
            if ((dirtyFlags & 0x28400L) != 0) {
                SingleLiveEvent<java.lang.Boolean> viewModelCovidSwitchChecked = null;
                if (viewModel != null) {
                    viewModelCovidSwitchChecked = viewModel.getCovidSwitchChecked();
                }
                updateLiveDataRegistration(10, viewModelCovidSwitchChecked);
                viewModelCovidSwitchCheckedValue = ViewDataBinding.safeUnbox(viewModelCovidSwitchChecked != null
                        ? viewModelCovidSwitchChecked.getValue() : null);
            }
            // The price mask 0x78028 adds 0x8, 0x20, 0x10000 and the layout title's 0x40000 to the
            // common 0x28000. The selected flag is bit 16, which is why its own mask below is 0x38000
            // rather than 0x28xxx.
            if ((dirtyFlags & 0x78028L) != 0) {
                // Fetched once and shared by the four price reads below, each gated by its own
                // mask.
                PriceFilterModel viewModelPriceFilterModel = null;
                if (viewModel != null) {
                    viewModelPriceFilterModel = viewModel.getPriceFilterModel();
                }
                if ((dirtyFlags & 0x28008L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelPriceFilterModelIsPriceFilterChanged = null;
                    if (viewModelPriceFilterModel != null) {
                        viewModelPriceFilterModelIsPriceFilterChanged = viewModelPriceFilterModel.isPriceFilterChanged();
                    }
                    updateLiveDataRegistration(3, viewModelPriceFilterModelIsPriceFilterChanged);
                    viewModelPriceFilterModelIsPriceFilterChangedValue = ViewDataBinding.safeUnbox(viewModelPriceFilterModelIsPriceFilterChanged != null
                            ? viewModelPriceFilterModelIsPriceFilterChanged.getValue() : null);
                }
                if ((dirtyFlags & 0x28020L) != 0) {
                    MutableLiveData<java.lang.Integer> viewModelPriceFilterModelPriceFilterVisibility = null;
                    if (viewModelPriceFilterModel != null) {
                        viewModelPriceFilterModelPriceFilterVisibility = viewModelPriceFilterModel.getPriceFilterVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelPriceFilterModelPriceFilterVisibility);
                    viewModelPriceFilterModelPriceFilterVisibilityValue = ViewDataBinding.safeUnbox(viewModelPriceFilterModelPriceFilterVisibility != null
                            ? viewModelPriceFilterModelPriceFilterVisibility.getValue() : null);
                }
                // Title mask 0x68000 is its own bit 0x40000 plus the common bits. Only the
                // registration is refreshed, because priceFilterStates receives the LiveData
                // object and not its value.
                if ((dirtyFlags & 0x68000L) != 0) {
                    if (viewModelPriceFilterModel != null) {
                        viewModelPriceFilterModelPriceFilterLayoutTitle = viewModelPriceFilterModel.getPriceFilterLayoutTitle();
                    }
                    updateLiveDataRegistration(17, viewModelPriceFilterModelPriceFilterLayoutTitle);
                }
                if ((dirtyFlags & 0x38000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelPriceFilterModelIsPriceFilterSelected = null;
                    if (viewModelPriceFilterModel != null) {
                        viewModelPriceFilterModelIsPriceFilterSelected = viewModelPriceFilterModel.isPriceFilterSelected();
                    }
                    updateLiveDataRegistration(16, viewModelPriceFilterModelIsPriceFilterSelected);
                    viewModelPriceFilterModelIsPriceFilterSelectedValue = ViewDataBinding.safeUnbox(viewModelPriceFilterModelIsPriceFilterSelected != null
                            ? viewModelPriceFilterModelIsPriceFilterSelected.getValue() : null);
                }
            }
            // Themes follow the dates pattern, with bits 0x80 and 0x1000.
            if ((dirtyFlags & 0x29080L) != 0) {
                ThemesFilterModel viewModelThemesFilterModel = null;
                if (viewModel != null) {
                    viewModelThemesFilterModel = viewModel.getThemesFilterModel();
                }
                if ((dirtyFlags & 0x28080L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelThemesFilterModelIsThemesFilterSelected = null;
                    if (viewModelThemesFilterModel != null) {
                        viewModelThemesFilterModelIsThemesFilterSelected = viewModelThemesFilterModel.isThemesFilterSelected();
                    }
                    updateLiveDataRegistration(7, viewModelThemesFilterModelIsThemesFilterSelected);
                    viewModelThemesFilterModelIsThemesFilterSelectedValue = ViewDataBinding.safeUnbox(viewModelThemesFilterModelIsThemesFilterSelected != null
                            ? viewModelThemesFilterModelIsThemesFilterSelected.getValue() : null);
                }
                if ((dirtyFlags & 0x29000L) != 0) {
                    MutableLiveData<java.lang.Boolean> viewModelThemesFilterModelIsThemesFilterChanged = null;
                    if (viewModelThemesFilterModel != null) {
                        viewModelThemesFilterModelIsThemesFilterChanged = viewModelThemesFilterModel.isThemesFilterChanged();
                    }
                    updateLiveDataRegistration(12, viewModelThemesFilterModelIsThemesFilterChanged);
                    viewModelThemesFilterModelIsThemesFilterChangedValue = ViewDataBinding.safeUnbox(viewModelThemesFilterModelIsThemesFilterChanged != null
                            ? viewModelThemesFilterModelIsThemesFilterChanged.getValue() : null);
                }
            }
            // Kept as a nullable Boolean rather than unboxed, unlike the filter flags.
            if ((dirtyFlags & 0x2a000L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelBottomShadowVisibility = null;
                if (viewModel != null) {
                    viewModelBottomShadowVisibility = viewModel.getBottomShadowVisibility();
                }
                updateLiveDataRegistration(13, viewModelBottomShadowVisibility);
                if (viewModelBottomShadowVisibility != null) {
                    viewModelBottomShadowVisibilityValue = viewModelBottomShadowVisibility.getValue();
                }
            }
            // This value is not registered under any field id. It is refreshed only on a new view
            // model or a full invalidate, and stays false without a view model.
            if ((dirtyFlags & 0x28000L) != 0 && viewModel != null) {
                viewModelCovidSwitchVisible = viewModel.getCovidSwitchVisible();
            }
        }
        // On a new view model or a full invalidate, the covid info view's visibility is set from
        // getCovidSwitchVisible. The same view model, possibly null, is handed to all four
        // includes.
        if ((dirtyFlags & 0x28000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.covidInfo, viewModelCovidSwitchVisible);
            this.datesFilterView.setViewModel(viewModel);
            this.distanceFilterView.setViewModel(viewModel);
            this.priceFilterView.setViewModel(viewModel);
            this.themesFilterView.setViewModel(viewModel);
        }
        // Listeners are attached only on a full invalidate. setListeners gets null for the inverse
        // listener, so the switch carries mCallback75 alone.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.priceFilterStates.setOnClickListener(mCallback70);
            this.datesFilterStates.setOnClickListener(mCallback71);
            this.distanceFilterStates.setOnClickListener(mCallback72);
            this.themesFilterStates.setOnClickListener(mCallback73);
            CompoundButtonBindingAdapter.setListeners(this.covidSwitch, mCallback75, null);
            this.title.setOnClickListener(mCallback74);
        }
        // A missing price model or value unboxes to 0, which is View.VISIBLE, so the price states
        // view is shown in that case.
        if ((dirtyFlags & 0x28020L) != 0) {
            this.priceFilterStates.setVisibility(viewModelPriceFilterModelPriceFilterVisibilityValue);
        }
        // Skipped when the title LiveData is null, so the view keeps whatever it last received.
        if ((dirtyFlags & 0x68000L) != 0 && viewModelPriceFilterModelPriceFilterLayoutTitle != null) {
            this.priceFilterStates.setFilterViewText(viewModelPriceFilterModelPriceFilterLayoutTitle);
        }
        if ((dirtyFlags & 0x28008L) != 0) {
            this.priceFilterStates.setFilterIsChanged(viewModelPriceFilterModelIsPriceFilterChangedValue);
        }
        // Uses the price selected flag's own mask 0x38000, matching the read above.
        if ((dirtyFlags & 0x38000L) != 0) {
            this.priceFilterStates.setFilterIsSelected(viewModelPriceFilterModelIsPriceFilterSelectedValue);
        }
        // Reached on bit 0x2000 or the common bits; a null value is passed through as it is.
        if ((dirtyFlags & 0x2a000L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.bottomShadow, viewModelBottomShadowVisibilityValue);
        }
        if ((dirtyFlags & 0x28100L) != 0) {
            this.datesFilterStates.setFilterIsChanged(viewModelDatesFilterModelIsDatesFilterChangedValue);
        }
        if ((dirtyFlags & 0x28004L) != 0) {
            this.datesFilterStates.setFilterIsSelected(viewModelDatesFilterModelIsDatesFilterSelectedValue);
        }
        if ((dirtyFlags & 0x28010L) != 0) {
            this.distanceFilterStates.setFilterIsChanged(viewModelDistanceFilterModelIsDistanceFilterChangedValue);
        }
        if ((dirtyFlags & 0x28200L) != 0) {
            this.distanceFilterStates.setFilterIsSelected(viewModelDistanceFilterModelIsDistanceFilterSelectedValue);
        }
        if ((dirtyFlags & 0x29000L) != 0) {
            this.themesFilterStates.setFilterIsChanged(viewModelThemesFilterModelIsThemesFilterChangedValue);
        }
        if ((dirtyFlags & 0x28080L) != 0) {
            this.themesFilterStates.setFilterIsSelected(viewModelThemesFilterModelIsThemesFilterSelectedValue);
        }
        // CompoundButtonBindingAdapter.setChecked changes the switch only when the state differs.
        // When it does, mCallback75, attached above, is invoked as for a user change.
        if ((dirtyFlags & 0x28400L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.covidSwitch, viewModelCovidSwitchCheckedValue);
        }
        // Reached on bit 0x1 or the common bits.
        if ((dirtyFlags & 0x28001L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.priceDisclaimer, viewModelPriceDisclaimerVisibilityValue);
        }
        // Every pass ends by running the includes' pending work, whatever bits were set here.
        executeBindingsOn(priceFilterView);
        executeBindingsOn(datesFilterView);
        executeBindingsOn(distanceFilterView);
        executeBindingsOn(themesFilterView);
    }

    /**
     * Forwards the switch and its new state to the view model. sourceId is not checked, since 6 is
     * the only checked-change id, and nothing happens while no view model is set.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCovidSwitchStateChanged(callbackArg_0, callbackArg_1);
        }
    }

    /**
     * Ids outside 1 to 5 match no case and are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId matches the id given to each IndexedClickListener in the constructor. In every case, a
        // click that arrives while no view model is set is dropped.
        switch(sourceId) {
            // Id 1 comes from mCallback70 on priceFilterStates.
            case 1: {
                // localize variables for thread safety
                com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPriceFilterClicked();
                }
                break;
            }
            // Id 2 comes from mCallback71 on datesFilterStates.
            case 2: {
                // localize variables for thread safety
                com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDatesFilterClicked();
                }
                break;
            }
            // Id 3 comes from mCallback72 on distanceFilterStates.
            case 3: {
                // localize variables for thread safety
                com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDistanceFilterClicked();
                }
                break;
            }
            // Id 4 comes from mCallback73 on themesFilterStates.
            case 4: {
                // localize variables for thread safety
                com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onThemesFilterClicked();
                }
                break;
            }
            // Id 5 comes from mCallback74, which is set on title, and leads to onCovidInfoClicked.
            case 5: {
                // localize variables for thread safety
                com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCovidInfoClicked();
                }
                break;
            }
        }
    }
}
