/*
 * Binds the redesigned flight result card by handing one row view model to both included layouts.
 * The card, container, badge, saved label and view model field sit in SearchResultListItemBinding;
 * this class adds the content child binding. setViewModel marks bit 0x1 and schedules a pass.
 * executeBindings gives the model to both children when that bit or the full rebind bit is set,
 * then runs each child's pending bindings. Invalidation, pending checks and the lifecycle owner
 * are forwarded to both children.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.elvavo.listitem.FlightSearchResultRowViewModel;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.businesstrip.BusinessTripBadge;

/**
 * Binds a flight result card (the redesigned one): the business trip badge, the saved label and
 * the result, the last two given the row's view model.
 */
public class ElvavoFlightsResultsListitemSearchresultV2Binding extends SearchResultListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots; the children for the two includes land at 3 and 4 inside the
        // ConstraintLayout at index 1, and the content include uses its v2 layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Included layouts inside the view at index 1.
        sIncludes.setIncludes(1, new String[] {"elvavo_results_saved_badge_text", "elvavo_flights_results_listitem_searchresult_content_v2"},
            new int[] {3, 4},
            new int[] {LayoutIds.elvavo_results_saved_badge_text, LayoutIds.elvavo_flights_results_listitem_searchresult_content_v2});
        sViewsWithIds = new SparseIntArray();
        // Found by id rather than by tag, so the badge lands at index 2 and gets no setTag(null)
        // below.
        sViewsWithIds.put(R.id.businessTripBadge, 2);
    }

    @NonNull
    private final FlightResultItemBindingBase content;
    /**
     * Dirty bits: viewModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoFlightsResultsListitemSearchresultV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ElvavoFlightsResultsListitemSearchresultV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; the row model is not watched here, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (BusinessTripBadge) bindings[2]
            , (CardView) bindings[0]
            , (ConstraintLayout) bindings[1]
            , (SavedTextBadgeBinding) bindings[3]
            );
        // content is kept here privately, whereas the other four views are fields of the
        // superclass.
        this.content = (FlightResultItemBindingBase) bindings[4];
        this.cardView.setTag(null);
        this.flightResultListItem.setTag(null);
        setContainedBinding(this.savedTextBadge);
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The constructor's call lands here, so the first pass runs with bit 0x2 and pushes
            // mViewModel, whatever it holds then, into both children.
            mDirtyFlags = 0x2L;
        }
        savedTextBadge.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (savedTextBadge.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A row model set through the generic variable id goes through setViewModel, so it gets
        // the same dirty bit.
        if (BR.viewModel == variableId) {
            setViewModel((FlightSearchResultRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlightSearchResultRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1; executeBindings tests it together with the full rebind bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        savedTextBadge.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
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
        FlightSearchResultRowViewModel viewModel = mViewModel;
        // Mask 0x3 covers both bits. After setViewModel dirtyFlags is 0x1, and after invalidateAll
        // it is 0x2; either gives a non-zero result, so the children receive the model. A pass
        // with no bits set skips the hand-off.
        boolean viewModelChanged = (dirtyFlags & 0x3L) != 0;

        if (viewModelChanged) {
            // The saved label and the result itself read the same row.
            this.savedTextBadge.setViewModel(viewModel);
            this.content.setViewModel(viewModel);
        }
        executeBindingsOn(savedTextBadge);
        // Children run after receiving the model, so their own pass already sees it; without this
        // their views would stay stale until their own rebind fires.
        executeBindingsOn(content);
    }
}
