/*
 * Shows a car result's place as an icon and a line of text, both read from a CarLocationModel.
 * setLocationModel stores the model in the superclass field, sets bit 0x1 and schedules a pass.
 * executeBindings then copies the model's icon and text into the locationIcon and locationText
 * views that the superclass holds, and it gives the visibility helper false when there is no icon.
 * A null model is bound like a model with no icon and no text.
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
import com.pelratra.android.elvavo.results.list.car.v2.CarLocationModel;

/**
 * Binds the pickup or drop-off place of a car result (the older card): the icon of the kind of
 * place, where there is one, and the place.
 */
public class ElvavoIxmeTraListitemSearchresultLocationBinding extends LocationContainerBinding {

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
    /**
     * Dirty bits: locationModel 0x1L, full rebind 0x2L. Every bit starts set, so the first pass
     * binds everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ElvavoIxmeTraListitemSearchresultLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the icon at 1 and the text at 2. The views carry binding
        // tags, so no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ElvavoIxmeTraListitemSearchresultLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings matched, which frees them for other use.
        this.locationIcon.setTag(null);
        this.locationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the full-rebind bit, which the mask in executeBindings counts as a change of
            // the model.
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
        // Any other variable id returns false, so the caller knows the value was not taken.
        if (BR.locationModel == variableId) {
            setLocationModel((CarLocationModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLocationModel(@Nullable CarLocationModel locationModel) {
        this.mLocationModel = locationModel;
        synchronized(this) {
            // The OR keeps a pending full rebind: 0x2 | 0x1 = 0x3 still gives one pass that
            // rebinds the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.locationModel);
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
        CarLocationModel locationModel = mLocationModel;
        // The mask 0x3 joins the model bit and the full-rebind bit. Flags of 0x1 after
        // setLocationModel or 0x2 after invalidateAll both pass, and flags of 0 skip every view
        // write.
        boolean locationModelChanged = (dirtyFlags & 0x3L) != 0;

        if (locationModelChanged) {
            Integer locationModelIcon = null;
            CharSequence locationModelText = null;
            // With a null model both values stay null, so the image helper gets a null source and
            // the text adapter gets null text.
            if (locationModel != null) {
                locationModelIcon = locationModel.getIcon();
                locationModelText = locationModel.getText();
            }
            ImageBindings.setAndroidImageSource(this.locationIcon, locationModelIcon);
            // The flag is true only when getIcon returned a non-null Integer, so the icon view's
            // visibility follows the model.
            ViewVisibilityUtils.setViewVisible(this.locationIcon, locationModelIcon != null);
            TextViewBindingAdapter.setText(this.locationText, locationModelText);
        }
    }
}
