/*
 * Binds the stops filter panel to a HorizontalFilterStopsViewModel. Five LiveData values drive the
 * more/less button's visibility and text, the clear button's enabled state, the exposed stop items
 * of the RecyclerView, and which of two areas is shown. Plain getters supply the click listeners
 * and item decorations. Each LiveData gets its own observable slot (0 to 4) and dirty bit, and
 * onFieldChange routes its change notifications to that bit, while setViewModel and invalidateAll
 * set further bits that force every value to be re-read. executeBindings clears the flags under
 * the lock, re-reads only the values whose masks match, and then pushes them into the views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DividerItemDecoration2;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;

import java.util.List;

public class StopsFilterBinding extends BaseStopsFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Views that carry ids but no bindings still get slots in the mapBindings array, at 7, 8
        // and 9, so the base class can hold references to them.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.stopsScroll, 7);
        viewsWithIds.put(R.id.title, 8);
        viewsWithIds.put(R.id.stopsContainer, 9);
    }
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public StopsFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: 0 to 6 are views that take part in binding, and 7 to 9 are the
        // id-only views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private StopsFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, one for each LiveData registered in
        // executeBindings. The remaining arguments pass slots 2 to 9 in the order the base class
        // constructor takes them.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.clearButton.setTag(null);
        this.doneButton.setTag(null);
        this.horizontalFilterFragment.setTag(null);
        // Slot 1 is the text view that receives the cancel listener, and slot 0 is the root
        // ConstraintLayout.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.moreButton.setTag(null);
        this.stops.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x1 is more/less visibility, 0x2 is clear-button enabled, 0x4 is
                // exposed stop items, 0x8 is expanded visibility and 0x10 is more/less text, one
                // for each LiveData slot 0 to 4. 0x20 is a replaced view model and 0x40 is full
                // invalidation.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any of the seven bits is set; executeBindings clears them all at
            // once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 56 is handled; other ids return false, and an object of the wrong type
        // for 56 fails the cast.
        if (56 == variableId) {
            setViewModel((com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsViewModel ViewModel) {
        // Setting bit 0x20 alone refreshes everything. Every mask in executeBindings includes
        // 0x20, so each LiveData getter is called again on the new view model and re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is more/less visible, 1
        // is clear enabled, 2 is exposed items, 3 is expanded visible and 4 is more/less text.
        // Each handler sets the bit equal to 1 shifted left by its slot, for example slot 3 gives
        // 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMoreOrLessVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelClearButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelStopExposedItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>>) object, fieldId);
            case 3 :
                return onChangeViewModelStopExpandedVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelMoreOrLessText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMoreOrLessVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMoreOrLessVisible, int fieldId) {
        // As in the other four handlers, only field id 0 sets the bit, and other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelClearButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelClearButtonEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStopExposedItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem>> ViewModelStopExposedItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStopExpandedVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStopExpandedVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMoreOrLessText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMoreOrLessText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a LiveData update arriving mid-pass sets a
            // new bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelStopExpandedVisibleGetValue = null;
        boolean viewModelStopExpandedVisibleGetValueNotViewModelStopExpandedVisibleGetValue = false;
        int viewModelMoreOrLessTextGetValue = 0;
        List<AdapterItem> viewModelStopExposedItemsGetValue = null;
        boolean viewModelClearButtonEnabledGetValue = false;
        java.lang.Boolean viewModelMoreOrLessVisibleGetValue = null;
        View.OnClickListener viewModelOnMoreOrLessClicked = null;
        View.OnClickListener viewModelOnFilterCancelled = null;
        List<DividerItemDecoration2> viewModelItemDecorations = null;
        View.OnClickListener viewModelOnFilterCleared = null;
        View.OnClickListener viewModelOnFilterApplied = null;
        LiveData<java.lang.Boolean> viewModelMoreOrLessVisible = null;
        LiveData<java.lang.Boolean> viewModelClearButtonEnabled = null;
        java.lang.Boolean viewModelClearButtonEnabledValue = null;
        LiveData<List<AdapterItem>> viewModelStopExposedItems = null;
        LiveData<java.lang.Boolean> viewModelStopExpandedVisible = null;
        LiveData<java.lang.Integer> viewModelMoreOrLessText = null;
        java.lang.Integer viewModelMoreOrLessTextValue = null;

        // 0x7f means any of the seven bits is set. Each later mask is 0x60 (view model set or full
        // invalidation) plus at most one LiveData bit. Example: when only the exposed-items
        // LiveData emits, dirtyFlags is 0x4, so only the 0x64 block re-reads that list and only
        // the adapter items of stops are rebound; the listeners, decorations and other values are
        // left as they are.
        if ((dirtyFlags & 0x7fL) != 0) {
                // Listeners and decorations come from plain getters that are not observed. They
                // are re-read only when the view model is replaced or everything is invalidated,
                // so swapping them inside the same view model does not reach the views until then.
                if ((dirtyFlags & 0x60L) != 0) {
                        if(viewModel != null) {
                                // read viewModel.getOnMoreOrLessClicked()
                                viewModelOnMoreOrLessClicked = viewModel.getOnMoreOrLessClicked();
                                // read viewModel.getOnFilterCancelled()
                                viewModelOnFilterCancelled = viewModel.getOnFilterCancelled();
                                // read viewModel.getItemDecorations()
                                viewModelItemDecorations = viewModel.getItemDecorations();
                                // read viewModel.getOnFilterCleared()
                                viewModelOnFilterCleared = viewModel.getOnFilterCleared();
                                // read viewModel.getOnFilterApplied()
                                viewModelOnFilterApplied = viewModel.getOnFilterApplied();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {

                        if(viewModel != null) {
                                // read viewModel.getMoreOrLessVisible()
                                viewModelMoreOrLessVisible = viewModel.getMoreOrLessVisible();
                        }

                        // Registering on each matching pass moves slot 0 to whatever LiveData the
                        // current view model returns. A null, as with no view model, leaves the
                        // slot unobserved.
                        updateLiveDataRegistration(0, viewModelMoreOrLessVisible);


                        if(viewModelMoreOrLessVisible != null) {
                                // read viewModel.getMoreOrLessVisible().getValue()
                                viewModelMoreOrLessVisibleGetValue = viewModelMoreOrLessVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if(viewModel != null) {
                                // read viewModel.getClearButtonEnabled()
                                viewModelClearButtonEnabled = viewModel.getClearButtonEnabled();
                        }

                        updateLiveDataRegistration(1, viewModelClearButtonEnabled);


                        if(viewModelClearButtonEnabled != null) {
                                // read viewModel.getClearButtonEnabled().getValue()
                                viewModelClearButtonEnabledValue = viewModelClearButtonEnabled.getValue();
                        }
                        // safeUnbox turns a null Boolean, from a missing view model or an unset
                        // LiveData, into false, so the clear button is disabled in that case.
                        viewModelClearButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelClearButtonEnabledValue);
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if(viewModel != null) {
                                // read viewModel.getStopExposedItems()
                                viewModelStopExposedItems = viewModel.getStopExposedItems();
                        }

                        updateLiveDataRegistration(2, viewModelStopExposedItems);


                        if(viewModelStopExposedItems != null) {
                                // read viewModel.getStopExposedItems().getValue()
                                viewModelStopExposedItemsGetValue = viewModelStopExposedItems.getValue();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if(viewModel != null) {
                                // read viewModel.getStopExpandedVisible()
                                viewModelStopExpandedVisible = viewModel.getStopExpandedVisible();
                        }

                        updateLiveDataRegistration(3, viewModelStopExpandedVisible);


                        if(viewModelStopExpandedVisible != null) {
                                // read viewModel.getStopExpandedVisible().getValue()
                                viewModelStopExpandedVisibleGetValue = viewModelStopExpandedVisible.getValue();
                        }
                        // The inverse is taken after unboxing, so a null value yields true here,
                        // while the fragment container below receives the raw null Boolean.
                        // Example: true gives the fragment container true and the stops list
                        // false; false gives the reverse.
                        viewModelStopExpandedVisibleGetValueNotViewModelStopExpandedVisibleGetValue = !(androidx.databinding.ViewDataBinding.safeUnbox(viewModelStopExpandedVisibleGetValue));
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if(viewModel != null) {
                                // read viewModel.getMoreOrLessText()
                                viewModelMoreOrLessText = viewModel.getMoreOrLessText();
                        }

                        updateLiveDataRegistration(4, viewModelMoreOrLessText);


                        if(viewModelMoreOrLessText != null) {
                                // read viewModel.getMoreOrLessText().getValue()
                                viewModelMoreOrLessTextValue = viewModelMoreOrLessText.getValue();
                        }
                        // A null Integer unboxes to 0 before it reaches setText.
                        viewModelMoreOrLessTextGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMoreOrLessTextValue);
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.clearButton.setEnabled(viewModelClearButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.clearButton.setOnClickListener(viewModelOnFilterCleared);
            // The four listeners are assigned together, and with no view model each view is given
            // a null listener.
            this.doneButton.setOnClickListener(viewModelOnFilterApplied);
            this.mboundView1.setOnClickListener(viewModelOnFilterCancelled);
            this.moreButton.setOnClickListener(viewModelOnMoreOrLessClicked);
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.stops, viewModelItemDecorations);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Both views are updated under one mask from the same read of the expanded-visibility
            // LiveData.
            ViewVisibilityUtils.setViewVisible(this.horizontalFilterFragment, viewModelStopExpandedVisibleGetValue);
            ViewVisibilityUtils.setViewVisible(this.stops, viewModelStopExpandedVisibleGetValueNotViewModelStopExpandedVisibleGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.moreButton.setText(viewModelMoreOrLessTextGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Receives the raw Boolean rather than an unboxed one, so a null value reaches
            // ViewVisibilityUtils as null.
            ViewVisibilityUtils.setViewVisible(this.moreButton, viewModelMoreOrLessVisibleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The stops list gets new items only on 0x4, 0x20 or 0x40, separately from the
            // decorations, which are set under 0x60.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.stops, viewModelStopExposedItemsGetValue, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
