/*
 * Data binding for the sign-up outcome popup. setModel stores the confirmation model and marks it
 * dirty, and the framework later runs executeBindings. That call reads the dirty bits under the
 * lock and clears them, then writes the model's title and message into the two TextViews.
 * parentContent and close are only looked up, never written here.
 */
package com.pelratra.android.search.details.stays.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.BR;
import com.pelratra.android.R;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularSignUpConfirmation;

/**
 * Binds the stay email sign-up outcome popup (stays_details_email_signup_outcome_fragment): the
 * message's title and text; the fragment styles parentContent and wires close.
 */
public class StaysDetailsEmailSignupOutcomeBinding extends ViewDataBinding {

    /**
     * Maps ids to slots 3 and 4 of the bindings array. Slots 0 to 2 (root, title, text) are found
     * through their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parentContent, 3);
        sViewsWithIds.put(R.id.close, 4);
    }

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    public final LinearLayout parentContent;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView text;

    @Nullable
    protected HotelModularSignUpConfirmation mModel;

    /**
     * Dirty bits: model 0x1L, full rebind 0x2L. Every bit starts set, so the first pass binds
     * everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public StaysDetailsEmailSignupOutcomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slots 0 to 2 come from layout tags and slots 3 to 4
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StaysDetailsEmailSignupOutcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The trailing 0 means no observable fields are watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the binding tags the layout used to locate these views, once they have been
        // captured.
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.text = (TextView) bindings[2];
        this.text.setTag(null);
        this.parentContent = (LinearLayout) bindings[3];
        this.close = (ImageView) bindings[4];
        // Marks the root as bound to this instance so data binding can look it up from the view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so a rebind is still pending.
        invalidateAll();
    }

    @NonNull
    public static StaysDetailsEmailSignupOutcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is added by hand after inflating. attachToRoot true with a null root throws.
        final View view = inflater.inflate(R.layout.stays_details_email_signup_outcome_fragment, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new StaysDetailsEmailSignupOutcomeBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so all pending bits collapse to 0x2. executeBindings' 0x3
            // mask still picks that up.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model is accepted. Any other id returns false and changes nothing.
        if (BR.model == variableId) {
            setModel((HotelModularSignUpConfirmation) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable HotelModularSignUpConfirmation model) {
        this.mModel = model;
        synchronized(this) {
            // This sets the model bit. The text is updated only on the next executeBindings pass,
            // not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Nullable
    public HotelModularSignUpConfirmation getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads the bits and clears them under one lock, so a setModel arriving mid-pass marks
            // a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotelModularSignUpConfirmation model = mModel;
        // The mask 0x3 covers both the model bit and the full-rebind bit. For example, after
        // setModel the flags are 0x1 and 0x1 & 0x3 ≠ 0, so both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model sets both texts to null, which clears them.
            this.title.setText(model != null ? model.getTitle() : null);
            this.text.setText(model != null ? model.getMessage() : null);
        }
    }
}
