/*
 * Holds a flight result card built from a container, a badge found by id, and two included
 * layouts, each with its own child binding. The card owns no variables, so its work is to pass the
 * binding lifecycle down. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to the saved label binding and then to the content binding.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.R;
import com.pelratra.android.businesstrip.BusinessTripBadge;

/**
 * Holds a flight result card: the business trip badge, the saved label and the result itself,
 * whose views the result view holder fills.
 */
public class ElvavoFlightsResultsListitemSearchresultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all; the include entry below places child bindings at 3 and 4 and ties
        // them to the view at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Included layouts inside the view at index 1.
        sIncludes.setIncludes(1, new String[] {"elvavo_results_saved_badge_text", "elvavo_flights_results_listitem_searchresult_content"},
            new int[] {3, 4},
            new int[] {LayoutIds.elvavo_results_saved_badge_text, LayoutIds.elvavo_flights_results_listitem_searchresult_content});
        sViewsWithIds = new SparseIntArray();
        // The badge has no binding tag, so mapBindings finds it by its id and stores it at index
        // 2.
        sViewsWithIds.put(R.id.businessTripBadge, 2);
    }

    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout resultContainer;
    @NonNull
    public final BusinessTripBadge businessTripBadge;
    @NonNull
    public final SavedTextBadgeBinding savedTextBadge;
    @NonNull
    public final FlightResultItemBindingBase content;
    /**
     * Dirty bits: full rebind 0x1L. Every bit starts set, so the first pass binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoFlightsResultsListitemSearchresultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ElvavoFlightsResultsListitemSearchresultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[0];
        this.resultContainer = (LinearLayout) bindings[1];
        this.businessTripBadge = (BusinessTripBadge) bindings[2];
        // Slots 3 and 4 hold the child bindings that mapBindings created for the includes, not
        // plain views.
        this.savedTextBadge = (SavedTextBadgeBinding) bindings[3];
        this.content = (FlightResultItemBindingBase) bindings[4];
        this.cardView.setTag(null);
        this.resultContainer.setTag(null);
        // Registering the children with this binding routes a child's own rebind request through
        // this parent.
        setContainedBinding(this.savedTextBadge);
        setContainedBinding(this.content);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Children are invalidated too, so a full rebind here also refreshes the included layouts.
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
        // Pending work in either child counts as pending for the card, so a caller waiting on this
        // binding also waits on theirs.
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
        // The layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded because each child binding holds its own lifecycle owner, which is set binding
        // by binding.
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
        // Runs each child's pending bindings on every pass, even though the card itself binds
        // nothing; the saved label goes first, then the content.
        executeBindingsOn(savedTextBadge);
        executeBindingsOn(content);
    }
}
