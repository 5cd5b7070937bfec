/*
 * Binds a removable traveler card to a RemovableTravelerItem, covering a title, two descriptions
 * and an image loaded from a path, with two tap targets: the whole card and a remove view. Nothing
 * is observed, so the views change only when setModel or invalidateAll sets a dirty bit and
 * executeBindings runs. Later changes inside the item are not picked up. Either dirty bit rebinds
 * every view, and two cached listener classes forward taps to the current item.
 */
package com.pelratra.android.appbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.profile.travelers.ui.RemovableTravelerItem;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripInfoCardBinding extends TravelersPwcRemovableItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // cached click listeners
    @Nullable
    private ModelClickListener mModelOnClickedAndroidViewViewOnClickListener;
    /**
     * Created on first use in executeBindings and reused after that, only retargeted to the
     * current model.
     */
    @Nullable
    private RemoveClickListener mModelOnRemoveClickedAndroidViewViewOnClickListener;

    public TripInfoCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 plus the five views passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TripInfoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
        );
        this.description.setTag(null);
        this.description2.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root layout is kept as a field because it receives the whole-card tap listener.
        this.mboundView0.setTag(null);
        this.remove.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // A full invalidation makes the first pass bind every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Either bit alone passes the single 0x3 mask in executeBindings, so a full
            // invalidation and a new model do the same work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        if (BR.model == variableId) {
            setModel((com.pelratra.android.appbase.profile.travelers.ui.RemovableTravelerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.appbase.profile.travelers.ui.RemovableTravelerItem Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered in any slot, so no change notification can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a setModel during this pass sets a bit for another
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelDescription2Visible = false;
        boolean modelImageVisible = false;
        java.lang.String modelImagePath = null;
        java.lang.CharSequence modelDescription = null;
        // modelDescription2Visible1 holds mModel, read once so the whole pass uses one instance.
        com.pelratra.android.appbase.profile.travelers.ui.RemovableTravelerItem modelDescription2Visible1 = mModel;
        RemoveClickListener modelOnRemoveClickedAndroidViewViewOnClickListener = null;
        java.lang.CharSequence modelTitle = null;
        java.lang.CharSequence modelDescription21 = null;
        ModelClickListener androidViewViewOnClickListenerValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, the texts and image path stay null, both visibility flags stay
                // false and both listeners stay null. That removes the card and remove taps.
                if (modelDescription2Visible1 != null) {
                    // read model.imagePath
                    modelImagePath = modelDescription2Visible1.getImagePath();
                    // read model.title
                    modelTitle = modelDescription2Visible1.getTitle();
                    // read model.description2
                    modelDescription21 = modelDescription2Visible1.getDescription2();
                    // read model.description
                    modelDescription = modelDescription2Visible1.getDescription();

                    // One ModelClickListener is cached and retargeted to the current item on each
                    // pass. setValue returns it because the item is non-null inside this check.
                    androidViewViewOnClickListenerValue = mModelOnClickedAndroidViewViewOnClickListener;
                    if (androidViewViewOnClickListenerValue == null) {
                        androidViewViewOnClickListenerValue = new ModelClickListener();
                        mModelOnClickedAndroidViewViewOnClickListener = androidViewViewOnClickListenerValue;
                    }
                    androidViewViewOnClickListenerValue = androidViewViewOnClickListenerValue.setValue(
                            modelDescription2Visible1);

                    modelOnRemoveClickedAndroidViewViewOnClickListener = mModelOnRemoveClickedAndroidViewViewOnClickListener;
                    if (modelOnRemoveClickedAndroidViewViewOnClickListener == null) {
                        modelOnRemoveClickedAndroidViewViewOnClickListener = new
                                RemoveClickListener();
                        mModelOnRemoveClickedAndroidViewViewOnClickListener = modelOnRemoveClickedAndroidViewViewOnClickListener;
                    }
                    modelOnRemoveClickedAndroidViewViewOnClickListener = modelOnRemoveClickedAndroidViewViewOnClickListener.setValue(
                            modelDescription2Visible1);
                    // read model.description2Visible
                    modelDescription2Visible = modelDescription2Visible1.isDescription2Visible();
                    // read model.imageVisible
                    modelImageVisible = modelDescription2Visible1.isImageVisible();

                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.description, modelDescription);
            TextViewBindingAdapter.setText(this.description2, modelDescription21);
            ViewVisibilityUtils.setViewVisible(this.description2, modelDescription2Visible);
            ViewVisibilityUtils.setViewVisible(this.image, modelImageVisible);
            // Only the image path is supplied to ImageBindings.setImageUrl; every other argument
            // is null.
            ImageBindings.setImageUrl(this.image, null, modelImagePath, null, null, null, null, null, null, null, null);
            this.mboundView0.setOnClickListener(androidViewViewOnClickListenerValue);
            this.remove.setOnClickListener(modelOnRemoveClickedAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    // Listener Stub Implementations
    public static class ModelClickListener implements android.view.View.OnClickListener{
        @Nullable
        private RemovableTravelerItem value;
        public ModelClickListener setValue(@Nullable RemovableTravelerItem value) {
            this.value = value;
            // A null item yields null, so no listener is installed with nothing to call.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the item's onClicked.
            value.onClicked(arg0);
        }
    }
    public static class RemoveClickListener implements android.view.View.OnClickListener{
        @Nullable
        private RemovableTravelerItem value;
        public RemoveClickListener setValue(@Nullable RemovableTravelerItem value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to the item's onRemoveClicked.
            value.onRemoveClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
