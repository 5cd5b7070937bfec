/*
 * Binds one TopDestinationViewModel to a destination card, pushing its name, low-resolution image
 * URL, placeholder, image success and failure actions, click listener, layout-change listener and
 * two visibilities onto the card's views. setModel and invalidateAll set dirty bits under the
 * object lock and request a rebind. executeBindings later snapshots and clears those bits, and if
 * either bit is set it rewrites every view in one pass. Nothing inside the model is observed, so a
 * changed model value reaches the views only after setModel or invalidateAll is called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.functions.Action1;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.TopDestinationViewModel;

public class DestinationCardBinding extends DestinationCardBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * The layout-change listener attached in the previous pass, kept so the adapter can remove it
     * before adding the new one.
     */
    private View.OnLayoutChangeListener mOldModelOnLayoutUpdateListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call overwrites it with 0x2
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    public DestinationCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates the six bound views, with index 0 being the root ConstraintLayout, then hands
        // the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DestinationCardBinding(@NonNull DataBindingComponent bindingComponent,
                                   @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[2], (ImageView) bindings[1],
                (FitTextView) bindings[4], (TextView) bindings[5],
                (ImageView) bindings[3]
        );

        this.clickArea.setTag(null);
        this.destinationImage.setTag(null);
        this.destinationName.setTag(null);
        this.mboundView0 = ((ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mostPopularTag.setTag(null);
        this.selectedMask.setTag(null);
        setRootTag(root);
        // Queues the first full pass, so the views are written once even before a model is set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long DFlag;
        String modelDestinationName = null;
        Action1<ImageView> modelImageSuccessAction = null;
        String modelDestinationImageUrl = null;
        // Reads and clears the dirty bits as one step under the lock, so a setModel arriving
        // mid-pass leaves fresh bits for the next pass instead of being lost.
        synchronized (this) {
            DFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int modelMostPopularTagVisibility = 0;
        int modelImagePlaceholder = 0;
        Action1<ImageView> modelImageFailureAction = null;
        View.OnClickListener modelClickListener = null;
        int modelSelectedMaskVisibility = 0;
        View.OnLayoutChangeListener modelOnLayoutUpdateListener = null;
        TopDestinationViewModel model = this.mModel;
        // Bits: 0x1 model, 0x2 full rebind
        long FlagModelNull = DFlag & 0x3;
        // With a null model the locals keep their defaults, so the pass below still runs and
        // writes null text, no click listener, a null image URL and visibility 0 (View.VISIBLE)
        // for both the tag and the mask.
        if (FlagModelNull != 0 && model != null) {
            modelDestinationName = model.getDestinationName();

            modelDestinationImageUrl = model.generateLowResolutionCityImageUrl();
            modelMostPopularTagVisibility = model.getMostPopularTagVisibility();
            modelImagePlaceholder = model.getImagePlaceholder();
            modelImageFailureAction = model.getImageFailureAction();

            modelClickListener = model.getClickListener();
            modelSelectedMaskVisibility = model.getSelectedMaskVisibility();
            modelOnLayoutUpdateListener = model.onLayoutUpdateListener();
            modelImageSuccessAction = model.getImageSuccessAction();
        }

        if (FlagModelNull != 0) {
            this.clickArea.setOnClickListener(modelClickListener);
            ViewBindingAdapter.setOnLayoutChangeListener(this.destinationImage, this.mOldModelOnLayoutUpdateListener, modelOnLayoutUpdateListener);
            // Only the URL, the placeholder and the two result actions are supplied; every other
            // adapter parameter is passed as null.
            ImageBindings.setImageUrl(this.destinationImage, modelDestinationImageUrl, null, modelImagePlaceholder, null, null, null, modelImageSuccessAction, modelImageFailureAction, null, null);
            TextViewBindingAdapter.setText(this.destinationName, modelDestinationName);
            this.mostPopularTag.setVisibility(modelMostPopularTagVisibility);
            this.selectedMask.setVisibility(modelSelectedMaskVisibility);
        }
        if (FlagModelNull != 0) {
            // Stored only after the adapter call above, which needs the previous listener in order
            // to detach it.
            this.mOldModelOnLayoutUpdateListener = modelOnLayoutUpdateListener;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    public void setModel(@Nullable TopDestinationViewModel model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        // 27 is the same variable id that setVariable accepts; bit 0x1 is already set, so the
        // requested pass rewrites every view.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 == variableId) {
            setModel((TopDestinationViewModel) variable);
            return true;
        }
        return false;
    }
}
