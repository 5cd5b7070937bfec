/*
 * Binds the booking site search screen to its view model. The search text comes from a LiveData on
 * the view model, which this binding observes under local field 0; each change marks a dirty bit
 * and triggers a pass that writes the text back into the field. When the view model itself
 * changes, the pass hooks the view model's text watcher into the field and hands its adapter to
 * the list. The clear button's click is routed through _internalCallbackOnClick to the view model
 * as it stands at click time.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.R9Toolbar;
import com.pelratra.android.profile.bookingsites.search.SearchBookingSitesViewModel;

/**
 * Binds the booking site search: the search field, which filters the sites as it changes, a clear
 * button, and the list of matching sites.
 */
public class SearchBookingSitesActivityBinding extends SearchBookingSitesActivityBinding2 implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar is bound to nothing but is looked up by id, at slot 4 of the mapBindings
        // array.
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    @NonNull
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits: searchTextValue 0x1L, viewModel 0x2L, full rebind 0x4L. Every bit starts set, so
     * the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchBookingSitesActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, search field 1, clear button 2, list 3, toolbar 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchBookingSitesActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the search text LiveData.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[2]
            , (EditText) bindings[1]
            , (R9Toolbar) bindings[4]
            , (LinearLayout) bindings[0]
            );
        this.transitionContents.setTag(null);
        this.searchText.setTag(null);
        this.searchClear.setTag(null);
        this.bookingSites.setTag(null);
        setRootTag(root);
        // The id 1 given here is the sourceId that reaches _internalCallbackOnClick.
        mCallback1 = new IndexedClickListener(this, 1);
        // Leaves only the full-rebind bit 0x4L set. The masks in executeBindings include that bit,
        // so the first pass binds text, watcher, adapter and click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchBookingSitesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchBookingSitesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the LiveData registered in executeBindings. Returning true makes
            // the base request a rebind.
            case 0:
                // searchTextValue changed.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchBookingSitesViewModel viewModel = mViewModel;
        // 0x6L is the view model bit plus the full-rebind bit. Example: with only 0x1L set, 0x1 &
        // 0x6 is 0, so a text change rewrites the field but leaves the watcher and adapter alone.
        boolean viewModelChanged = (dirtyFlags & 0x6L) != 0;
        LiveData<String> searchTextValueData = null;
        String searchTextValue = null;

        if (viewModel != null) {
            searchTextValueData = viewModel.getSearchText();
        }
        // Runs on every pass, also with a null view model. This way the observer follows whichever
        // LiveData the current view model gives, and is dropped when there is none.
        updateLiveDataRegistration(0, searchTextValueData);
        if (searchTextValueData != null) {
            searchTextValue = searchTextValueData.getValue();
        }

        // Runs on every pass; a null view model or LiveData value writes null.
        // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
        // text typed by the user and echoed back by the LiveData does not reset the cursor.
        TextViewBindingAdapter.setText(this.searchText, searchTextValue);
        if (viewModelChanged && viewModel != null) {
            // Typing filters the sites; the view model keeps the text.
            this.searchText.removeTextChangedListener(viewModel.getSearchTextWatcher());
            this.searchText.addTextChangedListener(viewModel.getSearchTextWatcher());
            this.bookingSites.setAdapter(viewModel.getSearchAdapter());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full rebind. The callback reads mViewModel at click time, so a new
            // view model needs no new listener.
            this.searchClear.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked, since 1 is the only callback. With no view model the click does
        // nothing.
        SearchBookingSitesViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onClearSearchClick();
        }
    }
}
