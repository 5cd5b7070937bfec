/*
 * Binds a calendar feed model to a feed-link box, a link icon, a webcal URL text, and controls for
 * reading instructions and resetting the link. A dirty-flag bitmask records what changed: setModel
 * sets 0x1 and invalidateAll sets 0x2, and executeBindings later consumes the mask to choose which
 * views to refresh. Clicks from the four listeners reach _internalCallbackOnClick, which forwards
 * each one to the current model when one is set. Every read and write of the mask happens under
 * the binding's own lock.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callbacks.IndexedClickListener;

import com.pelratra.android.R;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;

/**
 * Binds a CalendarFeedModel to the calendar feed layout. Four clickable views share one
 * IndexedClickListener listener each, and each callback's source id (1 to 4) picks the model handler in
 * _internalCallbackOnClick.
 */
public class CalendarFeedBinding extends AccountTripsSettingsPwcCalendarFeedBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title and subtitle are found by id and land in slots 6 and 7 of the eight-slot
        // array, which the constructor reads back by those indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendarFeedTitle, 6);
        sViewsWithIds.put(R.id.calendarFeedSubtitle, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback238;
    private final View.OnClickListener mCallback239;
    private final View.OnClickListener mCallback237;
    private final View.OnClickListener mCallback240;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CalendarFeedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CalendarFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[3]
        );
        // Clears the tags that located these views during mapping, so the tags are free for other
        // use.
        this.linkBox.setTag(null);
        this.linkIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.readInstructions.setTag(null);
        this.resetLink.setTag(null);
        this.webcalUrl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback238 = new IndexedClickListener(this, 2);
        // Source ids fix the routing: 1 is the link box, 2 the link icon, 3 read instructions and
        // 4 reset link. One listener per view is created here and reused on every rebind.
        mCallback239 = new IndexedClickListener(this, 3);
        mCallback237 = new IndexedClickListener(this, 1);
        mCallback240 = new IndexedClickListener(this, 4);
        // The first pass therefore attaches listeners and reads the model even before setModel is
        // called; with no model the views get null defaults.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 27 belongs to this layout, and its value must be a CalendarFeedModel or
        // the cast throws. Other ids return false so the caller knows they were not consumed.
        if (27 == variableId) {
            setModel((com.pelratra.android.account.trips.pwc.CalendarFeedModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.account.trips.pwc.CalendarFeedModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // ORs rather than assigns, so a pending full invalidation (0x2) survives and both
            // refreshes run in the next pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 alone is enough because every model-dependent check in executeBindings
            // uses the 0x3 mask, which includes it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (local field count 0 in the constructor), so every change
        // report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the mask under the lock; a change arriving while views update sets
        // fresh bits for a later pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.account.trips.pwc.CalendarFeedModel modelFinalModel0 = mModel;
        boolean modelReadInstructionsVisible = false;
        CharSequence modelFeedLink = null;
        boolean modelResetLinkVisible = false;
        // Example: after setModel alone dirtyFlags is 0x1. 0x1 & 0x3 is nonzero, so the model is
        // read, but 0x1 & 0x2 is zero, so listeners are not reattached.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model, setViewVisible receives false for both controls and the URL text
            // is set to null.
            if (modelFinalModel0 != null) {
                // read model.feedLink
                modelFeedLink = modelFinalModel0.getFeedLink();
                // read model.isReadInstructionsVisible
                modelReadInstructionsVisible = modelFinalModel0.isReadInstructionsVisible();
                // read model.isResetLinkVisible
                modelResetLinkVisible = modelFinalModel0.isResetLinkVisible();
            }
        }
        // Listeners are attached only on full invalidation because they do not depend on the
        // model; they read mModel themselves when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.linkBox.setOnClickListener(mCallback237);
            this.linkIcon.setOnClickListener(mCallback238);
            this.readInstructions.setOnClickListener(mCallback239);
            this.resetLink.setOnClickListener(mCallback240);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewVisibilityUtils.setViewVisible(this.readInstructions, modelReadInstructionsVisible);
            ViewVisibilityUtils.setViewVisible(this.resetLink, modelResetLinkVisible);
            TextViewBindingAdapter.setText(this.webcalUrl, modelFeedLink);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case copies mModel into a local before the null check, so a concurrent
        // setModel(null) cannot clear it between check and call; clicks with no model are dropped.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.account.trips.pwc.CalendarFeedModel model = mModel;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onFeedLinkClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.account.trips.pwc.CalendarFeedModel model = mModel;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onReadInstructionsClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.account.trips.pwc.CalendarFeedModel model = mModel;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onFeedLinkCopyClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.pelratra.android.account.trips.pwc.CalendarFeedModel model = mModel;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.onResetLinkClicked(callbackArg_0);
                }
                break;
            }
        }
    }
}
