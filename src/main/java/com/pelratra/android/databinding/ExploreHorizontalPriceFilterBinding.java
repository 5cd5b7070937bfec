/*
 * Binds the horizontal price filter layout to an ExploreFiltersViewModel by observing the view
 * model and four LiveData values of its PriceFilterModel. Each change is recorded as a bit in
 * mDirtyFlags, and executeBindings pushes only the affected values into the slider and the title.
 * Bits 1, 8 and 16 are the selected maximum, maximum and minimum prices, bit 2 is the title and
 * bit 4 is the view model. Bit 32 comes from invalidateAll and forces a full pass. Change
 * callbacks arrive through onFieldChange, keyed by registration slots 0 to 4, and clicks on
 * mboundView3 come back through _internalCallbackOnClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;
import com.pelratra.android.AppResources;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.explore.filters.viewmodels.ExploreFiltersViewModel;
import com.pelratra.android.explore.filters.viewmodels.PriceFilterModel;

public class ExploreHorizontalPriceFilterBinding extends ExplorePriceFilterBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final TextView mboundView3;
    /**
     * The only click listener, with source id 1. It is created once in the constructor and
     * attached to mboundView3 on a full binding pass.
     */
    private final View.OnClickListener mCallback20;
    /**
     * Pending-update bits, always read or written while synchronized on this. executeBindings
     * takes and clears them in one step.
     */
    private long mDirtyFlags;

    public ExploreHorizontalPriceFilterBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots; slot 4 is found through the priceLayoutDivider id
        // registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExploreHorizontalPriceFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves five observable slots in the base class, matching cases 0 to 4 of
        // onFieldChange.
        super(bindingComponent, root, 5, (HorizontalSlider) bindings[2], (TextView) bindings[1], (View) bindings[4]);
        // -1 marks every bit dirty, but invalidateAll below replaces it with 32, which every mask
        // in executeBindings includes.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.priceFilterSlider.setTag(null);
        this.priceFilterTitle.setTag(null);
        setRootTag(root);
        this.mCallback20 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(ExploreFiltersViewModel viewModel) {
        // Slot 2 watches the view model object itself; registering again moves the watch off any
        // previous view model.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // 56 is the same id that setVariable accepts.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false and leaves the view model untouched.
        if (56 != variableId) {
            return false;
        }
        setViewModel((ExploreFiltersViewModel) variable);
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ExploreFiltersViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            PriceFilterModel priceFilterLayoutModel = viewModel.getPriceFilterModel();
            if (priceFilterLayoutModel != null) {
                priceFilterLayoutModel.onDoneButtonClicked();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeType) {
        // Maps each registration slot to its dirty bit: 0 to 1, 1 to 2, 2 to 4, 3 to 8 and 4 to
        // 16. A true result means a bit was set.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPriceFilterModelSelectedMaxFlightPrice((MutableLiveData) object, fieldChangeType);
            case 1:
                return onChangeViewModelPriceFilterModelPriceFilterLayoutTitle((MutableLiveData) object, fieldChangeType);
            case 2:
                return onChangeViewModel((ExploreFiltersViewModel) object, fieldChangeType);
            case 3:
                return onChangeViewModelPriceFilterModelMaxFlightPrice((MutableLiveData) object, fieldChangeType);
            case 4:
                return onChangeViewModelPriceFilterModelMinFlightPrice((MutableLiveData) object, fieldChangeType);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelPriceFilterModelSelectedMaxFlightPrice(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        // Only change type 0 counts; any other type is reported as unhandled and sets no bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelPriceFilterModelPriceFilterLayoutTitle(MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModel(ExploreFiltersViewModel exploreFiltersViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelPriceFilterModelMaxFlightPrice(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelPriceFilterModelMinFlightPrice(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int selectedMaximumPrice;
        int maximumPrice;
        int minimumPrice;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ExploreFiltersViewModel exploreFiltersViewModel = this.mViewModel;
        HorizontalSlider.OnProgressChangeListener onPriceFilterChangeListener = null;
        String priceFilterLayoutTitle = null;
        // 63 covers all six bits, so the price model is fetched whenever anything is pending.
        if ((63 & dirtyFlags) != 0) {
            PriceFilterModel priceFilterLayoutModel = exploreFiltersViewModel != null ? exploreFiltersViewModel.getPriceFilterModel() : null;
            // 61 is every bit except the title's 2. For example, if only the title changes,
            // dirtyFlags is 2, so this test fails, the prices stay 0 and the slider is skipped
            // further down.
            if ((61 & dirtyFlags) != 0) {
                LiveData<Integer> selectedMaxFlightPrice = priceFilterLayoutModel != null ? priceFilterLayoutModel.getSelectedMaxFlightPrice() : null;
                LiveData<Integer> maxFlightPrice = priceFilterLayoutModel != null ? priceFilterLayoutModel.getMaxFlightPrice() : null;
                LiveData<Integer> minFlightPrice = priceFilterLayoutModel != null ? priceFilterLayoutModel.getMinFlightPrice() : null;
                // Registering on each pass makes the binding follow the LiveData objects of
                // whichever PriceFilterModel is current; a null argument drops the old observer.
                updateLiveDataRegistration(0, selectedMaxFlightPrice);
                updateLiveDataRegistration(3, maxFlightPrice);
                updateLiveDataRegistration(4, minFlightPrice);
                Integer value = selectedMaxFlightPrice != null ? selectedMaxFlightPrice.getValue() : null;
                Integer maximumValue;
                if (maxFlightPrice != null) {
                    maximumValue = maxFlightPrice.getValue();
                } else {
                    maximumValue = null;
                }
                Integer minimumValue;
                if (minFlightPrice != null) {
                    minimumValue = minFlightPrice.getValue();
                } else {
                    minimumValue = null;
                }
                // safeUnbox turns a null value, or a missing LiveData, into 0.
                selectedMaximumPrice = ViewDataBinding.safeUnbox(value);
                maximumPrice = ViewDataBinding.safeUnbox(maximumValue);
                minimumPrice = ViewDataBinding.safeUnbox(minimumValue);
            } else {
                selectedMaximumPrice = 0;
                maximumPrice = 0;
                minimumPrice = 0;
            }
            // 36 is view-model bit 4 plus full-pass bit 32, so the listener is reread only when
            // the view model changes or everything is invalidated.
            if ((dirtyFlags & 36) != 0 && priceFilterLayoutModel != null) {
                onPriceFilterChangeListener = priceFilterLayoutModel.getOnPriceFilterChangeListener();
            }
            // 38 adds title bit 2 to those two bits.
            if ((dirtyFlags & 38) != 0) {
                LiveData<String> priceFilterLayoutTitleData = priceFilterLayoutModel != null ? priceFilterLayoutModel.getPriceFilterLayoutTitle() : null;
                updateLiveDataRegistration(1, priceFilterLayoutTitleData);
                if (priceFilterLayoutTitleData != null) {
                    priceFilterLayoutTitle = priceFilterLayoutTitleData.getValue();
                }
            }
        } else {
            selectedMaximumPrice = 0;
            maximumPrice = 0;
            minimumPrice = 0;
            priceFilterLayoutTitle = null;
        }
        // Bit 32 comes only from invalidateAll or the initial -1, so the click listener is set on
        // full passes only.
        if ((32 & dirtyFlags) != 0) {
            this.mboundView3.setOnClickListener(this.mCallback20);
        }
        if ((dirtyFlags & 36) != 0) {
            // Receives null when there is no view model or price model.
            this.priceFilterSlider.setListener(onPriceFilterChangeListener);
        }
        if ((61 & dirtyFlags) != 0) {
            // Minimum, maximum, a fixed 0 and the selected maximum go in one call, so all three
            // prices are pushed together when any one of them changes.
            HorizontalSlider.setSliderValues(this.priceFilterSlider, minimumPrice, maximumPrice, 0, selectedMaximumPrice);
        }
        if ((dirtyFlags & 38) != 0) {
            // Gets null when the title LiveData or its value is absent.
            TextViewBindingAdapter.setText(this.priceFilterTitle, priceFilterLayoutTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone is enough because every mask tested in executeBindings contains it.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 4 is located by this id; the divider is passed to the base class and not touched
        // again here.
        sparseIntArray.put(AppResources.ViewIds.priceLayoutDivider, 4);
    }
}
