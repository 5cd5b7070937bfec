package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.widget.spinner.SpinnerBindingAdapters;
import com.pelratra.android.dateselector.widgets.DateHourViewModel;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the time picker of the date selector: the spinner its view fills; the view model is held
 * for the view, which merges a new one into it.
 */
public class ViewDateHourBinding extends DateHourBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemsSpinner, 1);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /** The layout is inflated into its parent, so the binding is made from its root views. */
    public ViewDateHourBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewDateHourBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (Spinner) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            setViewModel((DateHourViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DateHourViewModel viewModel) {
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
        DateHourViewModel viewModel = mViewModel;
        // The spinner lists the selectable times (12:00), shows the selected one (the first when it
        // is not listed) and tells the model of another one picked; the listener is set first, as
        // setting the items and the selection can call it.
        if (viewModel != null) {
            List<String> times = new ArrayList<>();
            for (LocalTime time : viewModel.getSelectableTimes()) {
                times.add(time.toString());
            }
            SpinnerBindingAdapters.setOnItemSelectedListener(this.itemsSpinner, new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    LocalTime time = viewModel.getSelectableTimes().get(position);
                    if (!time.equals(viewModel.getSelectedTime())) {
                        viewModel.getOnTimeSelected().invoke(time);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            SpinnerBindingAdapters.setSpinnerStringItems(this.itemsSpinner, times);
            int selection = Math.max(0, viewModel.getSelectableTimes().indexOf(viewModel.getSelectedTime()));
            SpinnerBindingAdapters.setupSpinner(this.itemsSpinner, null, times.isEmpty() ? null : selection);
        }
    }
}
