/*
 * Shows or hides a currency list screen's error and loading views from two Boolean LiveData values
 * on the model, and makes a tap on the error view ask the model to load currencies again. Pending
 * work is kept as bits in mDirtyFlags: 1 for the model, 2 for errorVisible, 4 for loadingVisible
 * and 8 for a full rebind. setModel, invalidateAll and the three change callbacks set bits, and
 * executeBindings takes and clears them under the object lock, then updates only the views whose
 * bits are set. A model change also re-registers both LiveData objects, so observation follows the
 * current model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.viewmodel.ViewModelLiveData;
import com.pelratra.android.preferences.currency.viewmodel.CurrencyListViewModel;

import callbacks.IndexedClickListener;

public class CurrencyListFragmentBinding2 extends CurrencyListFragmentBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 of the array built by mapBindings is reserved for the view with id currencyList,
        // which the private constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.currencyList, 3);
    }

    private final View.OnClickListener mCallback;
    // bits: 1 = model, 2 = model.errorVisible, 4 = model.loadingVisible, 8 = first binding
    private long mDirtyFlags = -1L;

    public CurrencyListFragmentBinding2(DataBindingComponent component, View root) {
        // Four slots are requested: index 3 is the list from sViewsWithIds, and indices 0 to 2
        // hold the root frame, the loading view and the error view that the private constructor
        // passes on.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private CurrencyListFragmentBinding2(DataBindingComponent component, View root, Object[] objects) {
        // The 3 is the number of observed local fields: 0 is the model, 1 its errorVisible
        // LiveData and 2 its loadingVisible LiveData, matching the ids used in updateRegistration,
        // updateLiveDataRegistration and onFieldChange.
        super(component, root, 3, (RecyclerView) objects[3], (EmptyExplanationLayout) objects[2], (LoadingLayout) objects[1], (FrameLayout) objects[0]);
        this.error.setTag(null);
        this.loadingView.setTag(null);
        this.transitionContents.setTag(null);
        setRootTag(root);
        // The single click listener is built with this binding as its callback and source id 1;
        // _internalCallbackOnClick ignores the id.
        this.mCallback = new IndexedClickListener(this, 1);
        // invalidateAll leaves only bit 8 set, and 8 is also part of the masks 11 and 13, so the
        // first executeBindings attaches the click listener and evaluates both visibilities.
        invalidateAll();
    }

    /**
     * Only a notification with field id 0 marks the model dirty (bit 1) and returns true to
     * request a rebind; any other id returns false and is ignored.
     */
    private boolean onChangeModel(CurrencyListViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onChangeModel, but it sets bit 2, which only the error view's mask 11 includes.
     */
    private boolean onChangeModelErrorVisible(ViewModelLiveData<Boolean> live, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule again with bit 4, which only the loading view's mask 13 includes.
     */
    private boolean onChangeModelLoadingVisible(ViewModelLiveData<Boolean> live, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The model is read at click time, so a tap before setModel or after setModel(null) does
        // nothing.
        CurrencyListViewModel viewModel = this.mModel;
        if (viewModel != null) {
            viewModel.loadCurrencies();
        }
    }

    @Override
    protected void executeBindings() {
        Boolean modelErrorVisibleGetValue;
        Boolean modelLoadingVisibleGetValue;
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets a fresh bit. A later pass then handles it instead of it being
        // lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CurrencyListViewModel viewModel = this.mModel;
        if ((dirtyFlags & 15) != 0) {
            // 11 is bits 1, 2 and 8, so the error value is re-read after a model change, an
            // errorVisible change or a full rebind. Example: a loadingVisible change alone gives
            // flags 4, and 4 & 11 is 0, so the error view is left alone.
            if ((dirtyFlags & 11) != 0) {
                ViewModelLiveData<Boolean> modelErrorVisible = null;
                if (viewModel != null) {
                    modelErrorVisible = viewModel.getErrorVisible();
                }
                // Passing null when there is no model replaces whatever LiveData slot 1 observed
                // before.
                updateLiveDataRegistration(1, modelErrorVisible);
                if (modelErrorVisible != null) {
                    modelErrorVisibleGetValue = modelErrorVisible.getValue();
                } else {
                    modelErrorVisibleGetValue = null;
                }
            } else {
                modelErrorVisibleGetValue = null;
            }
            // 13 is bits 1, 4 and 8, the loading counterpart of mask 11.
            if ((dirtyFlags & 13) != 0) {
                ViewModelLiveData<Boolean> modelLoadingVisible = null;
                if (viewModel != null) {
                    modelLoadingVisible = viewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(2, modelLoadingVisible);
                if (modelLoadingVisible != null) {
                    modelLoadingVisibleGetValue = modelLoadingVisible.getValue();
                } else {
                    modelLoadingVisibleGetValue = null;
                }
            } else {
                modelLoadingVisibleGetValue = null;
            }
        } else {
            modelErrorVisibleGetValue = null;
            modelLoadingVisibleGetValue = null;
        }
        // The listener is set only on a full rebind. It needs no update on a model change because
        // it reads mModel when clicked.
        if ((dirtyFlags & 8) != 0) {
            this.error.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 11) != 0) {
            // The value is null when there is no model, no LiveData, or the LiveData holds no
            // value.
            ViewVisibilityUtils.setViewVisible(this.error, modelErrorVisibleGetValue);
        }
        if ((dirtyFlags & 13) != 0) {
            ViewVisibilityUtils.setViewVisible(this.loadingView, modelLoadingVisibleGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so other pending bits are dropped. Nothing is lost,
            // because bit 8 alone selects every update in executeBindings.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object var, int fieldId) {
        // localFieldId is the slot given at registration: 0 from setModel, and 1 and 2 from
        // executeBindings. The casts rely on that pairing.
        switch (localFieldId) {
            case 0:
                return onChangeModel((CurrencyListViewModel) var, fieldId);
            case 1:
                return onChangeModelErrorVisible((ViewModelLiveData<Boolean>) var, fieldId);
            case 2:
                return onChangeModelLoadingVisible((ViewModelLiveData<Boolean>) var, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setModel(@Nullable CurrencyListViewModel viewModel) {
        // Registering first makes later notifications from this model arrive through onFieldChange
        // with local id 0.
        updateRegistration(0, viewModel);
        this.mModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 27 is the same variable id that setVariable routes here.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, reporting that this binding has no such variable.
        if (27 == variableId) {
            setModel((CurrencyListViewModel) variable);
            return true;
        }
        return false;
    }
}
