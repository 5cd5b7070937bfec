/*
 * Shows a StatusActionModel in a row: a tinted status icon and status text that share one colour
 * and one visibility, an info icon shown only when the model has an info click listener, and a
 * coloured action text with its own listener and visibility. mModel is held in
 * StaysResultsListItemBinding. setModel stores it, sets dirty bit 0x1 and asks for a rebind, and
 * executeBindings writes all five views from one snapshot of the flags. The colour getters give
 * resource ids, which are resolved through the root's Context on each pass.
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
import com.pelratra.android.BR;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StatusActionModel;

/**
 * Binds the business travel line of a stay result: the policy status with its icon and colour, an
 * info button where there is more to tell, and the action to take.
 */
public class SearchStaysResultsListitemStayK4bBinding extends StaysResultsListItemBinding {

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
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchStaysResultsListitemStayK4bBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of views mapBindings collects from the row: the root layout and four
        // children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchStaysResultsListitemStayK4bBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the model is read once per pass and not observed.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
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
        if (BR.model == variableId) {
            setModel((StatusActionModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable StatusActionModel model) {
        // mModel is declared in the parent class and is written before the dirty bit, so the next
        // pass reads the new model.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty; only setModel and
        // invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock; a bit set after this point leads
            // to a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatusActionModel model = mModel;
        // True for a new model (0x1) or a full rebind (0x2), as after the constructor's
        // invalidateAll; a null model skips every write.
        boolean modelChanged = (dirtyFlags & 0x3L) != 0;

        if (modelChanged && model != null) {
            android.content.Context context = getRoot().getContext();
            // getStatusColor returns a colour resource id, not a colour; it is resolved once so
            // icon tint and status text get the same value. An id with no colour resource makes
            // ContextCompat.getColor throw Resources.NotFoundException.
            int statusColor = androidx.core.content.ContextCompat.getColor(context, model.getStatusColor());
            ImageBindings.setAndroidImageSource(this.mboundView1, model.getStatusIcon());
            this.mboundView1.setColorFilter(statusColor);
            // Icon and status text take the same value, so they are hidden or shown together; it
            // goes straight to setVisibility, so it has to be View.VISIBLE, INVISIBLE or GONE.
            this.mboundView1.setVisibility(model.getStatusVisibility());
            TextViewBindingAdapter.setText(this.mboundView2, model.getStatusText());
            this.mboundView2.setTextColor(statusColor);
            this.mboundView2.setVisibility(model.getStatusVisibility());
            this.mboundView3.setOnClickListener(model.getInfoClick());
            // The info icon is shown exactly when the listener is non-null; e.g. a null
            // getInfoClick clears the listener above and hides the icon here.
            ViewVisibilityUtils.setViewVisible(this.mboundView3, model.getInfoClick() != null);
            TextViewBindingAdapter.setText(this.mboundView4, model.getActionText());
            // The action colour is resolved on its own, so the action text can differ in colour
            // from the status.
            this.mboundView4.setTextColor(androidx.core.content.ContextCompat.getColor(context, model.getActionColor()));
            this.mboundView4.setVisibility(model.getActionVisibility());
            this.mboundView4.setOnClickListener(model.getActionClickListener());
        }
    }
}
