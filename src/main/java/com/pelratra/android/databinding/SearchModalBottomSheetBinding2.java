/*
 * Binds a bottom sheet of search messages to its view model. The view model supplies the icon,
 * category, title, body and action text, along with the list's items and decorations. Content is
 * rewritten when the view model is set or on a full rebind. The two click listeners are attached
 * only on a full rebind and look up the current view model when tapped; both the close view and
 * the action view end in onCloseClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import callbacks.IndexedClickListener;
import com.pelratra.android.BR;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import searchmodal.SearchModalViewModel;

/**
 * Binds the search message sheet: its icon, category, title and text, its list of points, and the
 * close and action buttons, which both close it.
 */
public class SearchModalBottomSheetBinding2 extends SearchModalBottomSheetBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchModalBottomSheetBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at index 0 and the seven bound views at 1 to 7. They are passed to
        // the parent in the order its constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchModalBottomSheetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the view model is not observed, so content changes only through
        // setViewModel.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.close.setTag(null);
        this.icon.setTag(null);
        this.category.setTag(null);
        this.title.setTag(null);
        this.body.setTag(null);
        this.list.setTag(null);
        this.done.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceIds _internalCallbackOnClick switches on: 1 for the close
        // view, 2 for the action view.
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // Leaves only the full-rebind bit 0x2L, which both checks in executeBindings match, so the
        // first pass binds content and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
            setViewModel((SearchModalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchModalViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchModalViewModel viewModel = mViewModel;
        // 0x3L is a new view model or a full rebind. Example: setViewModel leaves 0x1L set, so 0x1
        // & 0x3 rebinds the content, while 0x1 & 0x2 is 0 and the listeners stay as they are.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // A null view model skips all writes, so the sheet keeps what was shown before.
        if (viewModelChanged && viewModel != null) {
            ImageBindings.setImageFromUrl(this.icon, viewModel.getIconUrl());
            TextViewBindingAdapter.setText(this.category, viewModel.getCategory());
            TextViewBindingAdapter.setText(this.title, viewModel.getTitle());
            TextViewBindingAdapter.setText(this.body, viewModel.getBody());
            // The action view shows the view model's action text and, through mCallback2, also
            // closes the sheet.
            TextViewBindingAdapter.setText(this.done, viewModel.getAction());
            // The list's items are replaced on each content pass; the three trailing arguments are
            // left null.
            RecyclerViewBindings.bindAdapterItems(this.list, viewModel.getItems(), null, null, null);
            // Fully qualified because a different RecyclerViewBindings class from another package
            // is already imported by its simple name.
            com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations(this.list, viewModel.getItemDecorations());
        }
        // Listeners are set only on a full rebind. They read mViewModel when clicked, so swapping
        // the view model needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.close.setOnClickListener(mCallback1);
            this.done.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SearchModalViewModel viewModel = mViewModel;
        // Both ids run the same call. With no view model a tap does nothing, and an unknown id
        // falls through the switch.
        switch (sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
        }
    }
}
