/*
 * Binds one message item of a stacked banner. The header, message and link views each take their
 * text and visibility from the item, and the link view also takes its click listener. The item is
 * not observed, so the views change only when setViewModel passes an item and the queued pass
 * runs.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.BR;
import com.pelratra.android.elvavo.results.list.common.SearchDisplayMessageItem;

/**
 * Binds one message of a banner over the search results: the header where there is one, the
 * message with its link, or the link on its own line.
 */
public class SearchDisplayMessageStackedBannerItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final MaterialTextView header;
    @NonNull
    public final MaterialTextView text;
    @NonNull
    public final MaterialTextView link;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SearchDisplayMessageItem mViewModel;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchDisplayMessageStackedBannerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, header 1, message 2, link 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchDisplayMessageStackedBannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in the item is observed.
        super(bindingComponent, root, 0);
        this.header = (MaterialTextView) bindings[1];
        this.text = (MaterialTextView) bindings[2];
        this.link = (MaterialTextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags served only to find these views in mapBindings, so they are cleared afterwards.
        this.mboundView0.setTag(null);
        this.header.setTag(null);
        this.text.setTag(null);
        this.link.setTag(null);
        setRootTag(root);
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
            setViewModel((SearchDisplayMessageItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SearchDisplayMessageItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Rebinds even when the same item is set again, since the dirty bit is set
        // unconditionally.
        super.requestRebind();
    }

    @Nullable
    public SearchDisplayMessageItem getViewModel() {
        return mViewModel;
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
        SearchDisplayMessageItem viewModel = mViewModel;
        // 0x3L covers a new item and a full rebind, so either one rewrites every view.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        // With a null item the views keep whatever was bound last; nothing is cleared or hidden.
        // Example: after setViewModel(null), bit 0x1L makes viewModelChanged true, but the null
        // check skips every write.
        if (viewModelChanged && viewModel != null) {
            TextViewBindingAdapter.setText(this.header, viewModel.getHeaderText());
            this.header.setVisibility(viewModel.getHeaderVisibility());
            // The message may carry a link span.
            this.text.setText(viewModel.getMessageText());
            // Without a link-handling movement method, spans in the text respond to no taps. The
            // item decides which method to use.
            this.text.setMovementMethod(viewModel.getMovementMethod());
            this.text.setVisibility(viewModel.getMessageVisibility());
            // Where the link stands apart from the text it is its own line.
            TextViewBindingAdapter.setText(this.link, viewModel.getLinkText());
            this.link.setVisibility(viewModel.getLinkVisibility());
            // A null listener from the item leaves the link view without a click handler.
            this.link.setOnClickListener(viewModel.getLinkClickListener());
        }
    }
}
