/*
 * Binds the social connections screen by hand to a view model: a list fed by a StateFlow and two
 * views whose visibility comes from LiveData. Each observed source has a local field id equal to
 * its dirty bit (0 items, 1 loading, 2 failure), and setting a view model raises bit 3.
 * executeBindings copies and clears the bits, then re-reads only the sources whose own bit or the
 * view model bit is set, re-registering their observers. A null view model passes null items to
 * the list, hides both status views and removes the retry listener.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.R;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem;
import com.pelratra.android.preferences.social.SocialConnectionsViewModel;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The social connections screen (layout social_connections): the list of social sign-in sites,
 * and the loading and failure views, which the view model shows and hides; the failure view
 * retries when tapped.
 */
public class SocialConnectionsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView failureView;

    @Nullable
    private SocialConnectionsViewModel mViewModel;
    /** Bit 0: the items, bit 1: loading visibility, bit 2: failure visibility, bit 3: view model. */
    private long mDirtyFlags = -1L;

    private SocialConnectionsBinding(View root, Object[] bindings) {
        // Three observed fields, one for each source registered in executeBindings.
        super(DataBindingUtil.getDefaultComponent(), root, 3);
        // The root sits at index 0 and the three named views at 1 to 3, as mapBindings fills them
        // from the four bound views.
        this.recyclerView = (RecyclerView) bindings[1];
        this.loadingView = (ProgressBar) bindings[2];
        this.failureView = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        recyclerView.setTag(null);
        loadingView.setTag(null);
        failureView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SocialConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.social_connections, null, false);
        // Inflated with no parent, so the caller attaches the root itself.
        return new SocialConnectionsBinding(root, mapBindings(DataBindingUtil.getDefaultComponent(), root, 4, null, null));
    }

    @Nullable
    public SocialConnectionsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable SocialConnectionsViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 is part of every mask in executeBindings, so a new view model refreshes all
            // four bindings.
            mDirtyFlags |= 8L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone gives a full rebind because every block in executeBindings also tests
            // it. It also replaces the initial -1.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are set by id here; the view model enters only through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Marks only the source that changed: a new loading value arrives as localFieldId 1
            // and sets bit 1 (value 2). Returning true makes the base class schedule a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SocialConnectionsViewModel viewModel = mViewModel;
        // Mask 9 is bits 0 and 3: new items or a new view model. With flags 2 (loading changed), 2
        // & 9 is 0, so this block is skipped and only the mask 10 block runs.
        if ((dirtyFlags & 9L) != 0) {
            StateFlow<List<AdapterItem>> items = viewModel != null ? viewModel.getSocialConnectionItems() : null;
            // Moves the observer on field 0 to the current flow, or drops it when items is null,
            // so the flow of an old view model stops marking this binding dirty.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, items);
            RecyclerViewBindings.bindAdapterItems(recyclerView, items != null ? items.getValue() : null, null, null, null);
        }
        if ((dirtyFlags & 10L) != 0) {
            LiveData<Integer> loading = viewModel != null ? viewModel.getLoadingViewVisibility() : null;
            updateLiveDataRegistration(1, loading);
            Integer visibility = loading != null ? loading.getValue() : null;
            // A missing LiveData or a null value hides the view.
            loadingView.setVisibility(visibility != null ? visibility : View.GONE);
        }
        if ((dirtyFlags & 12L) != 0) {
            LiveData<Integer> failure = viewModel != null ? viewModel.getFailureViewVisibility() : null;
            updateLiveDataRegistration(2, failure);
            Integer visibility = failure != null ? failure.getValue() : null;
            failureView.setVisibility(visibility != null ? visibility : View.GONE);
        }
        // Only a new view model changes the retry listener, since the listener comes straight from
        // the view model and is not observed.
        if ((dirtyFlags & 8L) != 0) {
            failureView.setOnClickListener(viewModel != null ? viewModel.getFailureViewClickListener() : null);
        }
    }
}
