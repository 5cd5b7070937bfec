/*
 * Keeps a COVID info card in step with an ExploreCovidInfoViewModel. Calling setViewModel, or a
 * change in one of the model's seven LiveData values, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits and pushes only the affected values
 * into the active-case texts, the source text, the show-more link, the card and the list. Each
 * LiveData is tied to its own local field id, 0 to 6, and is re-registered whenever it is re-read,
 * so replacing the view model moves the observers onto the new model's LiveData. Clicks on the
 * link come back through the IndexedClickListener in mCallback and are passed to the view model.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

import com.pelratra.android.explore.details.CovidInfoListItem;
import com.pelratra.android.explore.details.ExploreCovidInfoViewModel;

/**
 * Binds an ExploreCovidInfoViewModel to the COVID info card. It also serves as the click listener
 * for the link through IndexedClickListener.
 */
public class ExploreDetailsItemBinding extends com.pelratra.android.databinding.CovidInfoBinding implements IndexedClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings only walks plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The divider is found by its id rather than by a binding tag, and mapBindings stores it
        // at slot 6, which is the slot the constructor hands to the superclass.
        sViewsWithIds.put(com.pelratra.android.AppResources.ViewIds.divider, 6);
    }

    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView activeCasesNumberView;
    @NonNull
    private final android.widget.TextView activeCasesLabelView;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView listView;
    /**
     * Built once in the constructor and attached to the link only on a full rebind;
     * _internalCallbackOnClick does not use the source id it reports.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ExploreDetailsItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views from the inflated root into an array indexed by binding
        // slot, and the private constructor then casts each slot to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExploreDetailsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (android.view.View) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]
        );
        // Each setTag(null) clears the tag that mapBindings used to locate that view.
        this.link.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.activeCasesNumberView = (android.widget.TextView) bindings[1];
        this.activeCasesNumberView.setTag(null);
        this.activeCasesLabelView = (android.widget.TextView) bindings[2];
        this.activeCasesLabelView.setTag(null);
        this.listView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.listView.setTag(null);
        this.source.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // The index 1 given here comes back as sourceId in _internalCallbackOnClick.
        mCallback = new IndexedClickListener(this, 1);
        // Sets only the full-rebind bit 0x100, which every mask in executeBindings includes, so
        // the first pass reads every field, attaches the click listener and sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: any pending field bits are dropped because 0x100
            // already covers all of them.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 56 is the binding id of the viewModel variable; any other id leaves the binding
        // untouched and returns false.
        if (56 == variableId) {
            setViewModel((ExploreCovidInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExploreCovidInfoViewModel ViewModel) {
        // The field is written before the flag is set, so a rebind started by the flag reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x80 is in every per-field mask and in the decorations mask, so a new model re-reads
            // and re-registers all seven LiveData and the decorations; it does not re-attach the
            // click listener.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings; an
        // unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActiveCasesNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowMoreVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelActiveCasesLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSourceLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelListItems((androidx.lifecycle.MutableLiveData<java.util.List<CovidInfoListItem>>) object, fieldId);
            case 6 :
                return onChangeViewModelListVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelActiveCasesNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelActiveCasesNumber, int fieldId) {
        // Only fieldId 0, meaning the observed value itself changed, sets bit 0x1; returning true
        // makes the base class request a rebind, while false ignores the event.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMoreVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowMoreVisible, int fieldId) {
        // Bit 0x2 feeds the link's visibility through mask 0x182.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // Bit 0x4 feeds the whole card's visibility through mask 0x184.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActiveCasesLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelActiveCasesLabel, int fieldId) {
        // Bit 0x8 feeds the active-cases label text through mask 0x188.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSourceLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSourceLabel, int fieldId) {
        // Bit 0x10 feeds the source text through mask 0x190.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListItems(androidx.lifecycle.MutableLiveData<java.util.List<CovidInfoListItem>> ViewModelListItems, int fieldId) {
        // Bit 0x20 feeds the adapter items through mask 0x1a0.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelListVisible, int fieldId) {
        // Bit 0x40 feeds the list's visibility through mask 0x1c0.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives while views are
        // being set lands in mDirtyFlags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelActiveCasesNumberGet = null;
        java.lang.Boolean viewModelShowMoreVisibleGet = null;
        java.lang.Boolean viewModelVisibleGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelActiveCasesLabel = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisible = null;
        java.lang.Boolean viewModelListVisibleGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSourceLabel = null;
        java.util.List<CovidInfoListItem> viewModelListItemsGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelActiveCasesNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowMoreVisible = null;
        java.lang.String viewModelActiveCasesLabelGet = null;
        java.lang.String viewModelSourceLabelGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelListVisible = null;
        androidx.lifecycle.MutableLiveData<java.util.List<CovidInfoListItem>> viewModelListItems = null;
        java.util.List viewModelDecorationsGetDecorations = null;
        ExploreCovidInfoViewModel viewModel = mViewModel;

        // 0x1ff is the union of every bit; if none is set, nothing is read, and every setter below
        // is skipped as well.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each mask is one LiveData bit plus 0x180. For example, a new activeCasesNumber value
            // sets 0x1: 0x1 & 0x181 is non-zero, so this block runs, while 0x1 & 0x182 is zero, so
            // the link's visibility is left alone.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.activeCasesNumber
                    viewModelActiveCasesNumber = viewModel.getActiveCasesNumber();
                }
                // Called even when viewModel is null, so a null LiveData clears slot 0 instead of
                // leaving the observer on the previous model's LiveData.
                updateLiveDataRegistration(0, viewModelActiveCasesNumber);

                // A null LiveData or an unset value leaves the text null.
                if (viewModelActiveCasesNumber != null) {
                    // read viewModel.activeCasesNumber.getValue()
                    viewModelActiveCasesNumberGet = viewModelActiveCasesNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showMoreVisible
                    viewModelShowMoreVisible = viewModel.getShowMoreVisible();
                }
                updateLiveDataRegistration(1, viewModelShowMoreVisible);

                if (viewModelShowMoreVisible != null) {
                    // read viewModel.showMoreVisible.getValue()
                    viewModelShowMoreVisibleGet = viewModelShowMoreVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
                updateLiveDataRegistration(2, viewModelVisible);

                if (viewModelVisible != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleGet = viewModelVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read viewModel.activeCasesLabel
                    viewModelActiveCasesLabel = viewModel.getActiveCasesLabel();
                }
                updateLiveDataRegistration(3, viewModelActiveCasesLabel);

                if (viewModelActiveCasesLabel != null) {
                    // read viewModel.activeCasesLabel.getValue()
                    viewModelActiveCasesLabelGet = viewModelActiveCasesLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sourceLabel
                    viewModelSourceLabel = viewModel.getSourceLabel();
                }
                updateLiveDataRegistration(4, viewModelSourceLabel);

                if (viewModelSourceLabel != null) {
                    // read viewModel.sourceLabel.getValue()
                    viewModelSourceLabelGet = viewModelSourceLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.listItems
                    viewModelListItems = viewModel.getListItems();
                }
                updateLiveDataRegistration(5, viewModelListItems);

                if (viewModelListItems != null) {
                    // read viewModel.listItems.getValue()
                    viewModelListItemsGet = viewModelListItems.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.listVisible
                    viewModelListVisible = viewModel.getListVisible();
                }
                updateLiveDataRegistration(6, viewModelListVisible);

                if (viewModelListVisible != null) {
                    // read viewModel.listVisible.getValue()
                    viewModelListVisibleGet = viewModelListVisible.getValue();
                }
            }
            // Decorations are not LiveData, so they are read again only when the model is replaced
            // or on a full rebind.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDecorations()
                        viewModelDecorationsGetDecorations = viewModel.getDecorations();
                    }
            }
        }

        if ((dirtyFlags & 0x100L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.link.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // A null Boolean reaches setViewVisible when the model or its LiveData is null or
            // holds no value.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.link, viewModelShowMoreVisibleGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.cardView, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.activeCasesNumberView, viewModelActiveCasesNumberGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.activeCasesLabelView, viewModelActiveCasesLabelGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.listView, viewModelDecorationsGetDecorations);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.listView, viewModelListVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Only the item list is passed, and the remaining adapter arguments are left null.
            com.pelratra.android.appbase.ui.component.RecyclerViewBindings.bindAdapterItems(this.listView, viewModelListItemsGet, null, null, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.source, viewModelSourceLabelGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ExploreCovidInfoViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click with no view model bound is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onShowMoreClick(callbackArg_0);
        }
    }
    // dirty flag: bits 0-6 track the view model's LiveData fields, bit 7 the view model, bit 8 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
