/*
 * Eight view model LiveData values occupy local field slots 0 to 7; executeBindings registers
 * each, reads its current value and pushes it into the search field, progress bar, list,
 * explanation block and its two texts, and a change to a registered value marks the binding dirty
 * for another pass. The query flows both ways: the text watcher writes typed text into the model's
 * query, and binding writes the query back into the field, each side skipping the write when the
 * values already match, which stops the two from feeding each other in a loop.
 */
package com.pelratra.android.appbase.databinding;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.pelratra.android.appbase.BindingVariableIds;
import com.pelratra.android.appbase.ui.component.RecyclerViewBindings;
import com.pelratra.android.businesstrip.TripApproverItem;
import com.pelratra.android.businesstrip.TripApproverSearchViewModel;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter;
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher;
import java.util.List;
import java.util.Objects;

/**
 * Binds a TripApproverSearchViewModel to select_trip_approver_fragment: the search field (two-way
 * with the model's query), the loading state, the approvers list (the model's adapter, filled with
 * its filtered approvers) and the explanation shown on an error or when nothing matches, which
 * runs the model's onErrorClick when tapped.
 */
public class SelectTripApproverFragmentBinding extends ViewDataBinding {

    public final EditText approverSearchQuery;
    public final ProgressBar approversLoading;
    public final RecyclerView approversList;
    public final LinearLayout approversExplanation;
    public final TextView approversExplanationTitle;
    public final TextView approversExplanationSubtitle;
    private TripApproverSearchViewModel mViewModel;
    private boolean mDirty = true;

    public SelectTripApproverFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven views: the root, then search field, loading bar, list, explanation block and its
        // title and subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private SelectTripApproverFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observed slots, one per LiveData that executeBindings registers.
        super(bindingComponent, root, 8);
        ((LinearLayout) bindings[0]).setTag(null);
        approverSearchQuery = (EditText) bindings[1];
        approversLoading = (ProgressBar) bindings[2];
        approversList = (RecyclerView) bindings[3];
        approversExplanation = (LinearLayout) bindings[4];
        approversExplanationTitle = (TextView) bindings[5];
        approversExplanationSubtitle = (TextView) bindings[6];
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        approverSearchQuery.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                TripApproverSearchViewModel model = mViewModel;
                // Writing only a differing value breaks the echo: after binding sets the field to
                // "ann", the watcher sees "ann" equal to the query and does nothing.
                if (model != null && !Objects.equals(model.getQuery().getValue(), s.toString())) {
                    model.getQuery().setValue(s.toString());
                }
            }
        });
        approversExplanation.setOnClickListener(v -> {
            // Read at click time, so the current model receives the tap and a null model ignores
            // it.
            if (mViewModel != null) mViewModel.onErrorClick();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariableIds.viewModel != variableId) {
            return false;
        }
        // Registrations still point at the old model's LiveData until the rebind this triggers
        // runs register again.
        mViewModel = (TripApproverSearchViewModel) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BindingVariableIds._all) {
            // Only a whole-object change (_all) counts; returning true lets ViewDataBinding
            // schedule the rebind.
            return false;
        }
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a LiveData change during this pass marks the
            // binding dirty again.
            mDirty = false;
        }
        TripApproverSearchViewModel model = mViewModel;
        Object searchVisible = register(0, model == null ? null : model.getSearchViewVisible());
        Object loadingVisible = register(1, model == null ? null : model.getLoadingVisible());
        Object contentVisible = register(2, model == null ? null : model.getContentVisible());
        Object explanationVisible = register(3, model == null ? null : model.getExplanationVisible());
        Object title = register(4, model == null ? null : model.getExplanationTitle());
        Object subtitle = register(5, model == null ? null : model.getExplanationSubtitle());
        Object approvers = register(6, model == null ? null : model.getFilteredApprovers());
        Object query = register(7, model == null ? null : model.getQuery());
        ViewVisibilityUtils.setViewVisible(approverSearchQuery, (Boolean) searchVisible);
        ViewVisibilityUtils.setViewVisible(approversLoading, (Boolean) loadingVisible);
        ViewVisibilityUtils.setViewVisible(approversList, (Boolean) contentVisible);
        ViewVisibilityUtils.setViewVisible(approversExplanation, (Boolean) explanationVisible);
        approversExplanationTitle.setText((CharSequence) title);
        approversExplanationSubtitle.setText((CharSequence) subtitle);
        // A null query leaves the field's text as it is, and an equal one skips setText so the
        // cursor stays put and the watcher is not fired.
        if (query != null && !query.equals(approverSearchQuery.getText().toString())) {
            approverSearchQuery.setText((CharSequence) query);
        }
        // The model's adapter is passed as a DefaultMutableAnyAdapter together with the filtered
        // approvers; with no model both are null.
        RecyclerViewBindings.bindAdapterItems(approversList, (List<TripApproverItem>) approvers, null,
                model == null ? null : (DefaultMutableAnyAdapter) model.getAdapter(), null);
    }

    private Object register(int localFieldId, LiveData<?> data) {
        // Replaces any observer already in this slot, so swapping the view model moves each slot
        // to the new LiveData; null data only clears the slot.
        updateLiveDataRegistration(localFieldId, data);
        return data == null ? null : data.getValue();
    }
}
