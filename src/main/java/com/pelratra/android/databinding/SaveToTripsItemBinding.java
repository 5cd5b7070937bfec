/*
 * Binds a trip model to a list row. The title text, the dates text and visibility, the divider
 * visibility and a thumbnail image are all read from the model, and a tap on the row layout calls
 * the model's onItemClicked. Setting the model marks 0x1 and invalidateAll marks 0x2; either bit
 * re-reads all seven model properties and applies them in one block. The row listener is attached
 * only on a full rebind, since it reads the current model when tapped.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callbacks.IndexedClickListener;

public class SaveToTripsItemBinding extends SaveToTripsItemBindingBase implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the guideline is located by id without a binding expression, and it takes slot 5.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.R.id.thumbnailGuideline, 5);
    }

    private long mDirtyFlags = -1;
    /**
     * Unlike the other bound views, the thumbnail is held here rather than by the superclass, and
     * it is filled from bindings[2].
     */
    private final ImageView thumbnail;
    private final View.OnClickListener mSaveToTripsClickCallback;
    public SaveToTripsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root layout at 0, the bound views at 1 to 4 and the guideline at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SaveToTripsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.dates.setTag(null);
        this.divider.setTag(null);
        this.thumbnail = (android.widget.ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.saveToTripsDialogItemLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Source id 1; the same listener is kept for the lifetime of the binding.
        mSaveToTripsClickCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both masks in executeBindings, so everything is rebound and the
                // listener is attached.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 27 is accepted, as the trip model; any other id returns false.
            if (27 == variableId) {
                setModel((com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.TripModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.TripModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a field count of 0, so nothing is observed and this always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a model set while binding runs stays dirty for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelThumbnailUrl = null;
        // These are the values used when the model is null: 0 for the placeholder and false for
        // both flags, with null strings and a null transformation.
        int modelThumbnailPlaceHolder = 0;
        boolean modelIsSubtitleAvailable = false;
        java.lang.String modelTitle = null;
        java.lang.String modelSubTitle = null;
        com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.TripModel model = mModel;
        com.squareup.picasso.Transformation modelTransformation = null;
        boolean modelIsDividerHidden = false;

        // With a null model every property keeps its default, so the texts and the image URL are
        // null and both flags are false.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.thumbnailUrl
                    modelThumbnailUrl = model.getThumbnailUrl();
                    // read model.thumbnailPlaceHolder
                    modelThumbnailPlaceHolder = model.getThumbnailPlaceHolder();
                    // read model.isSubtitleAvailable
                    modelIsSubtitleAvailable = model.isSubtitleAvailable();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.subTitle
                    modelSubTitle = model.getSubTitle();
                    // read model.transformation
                    modelTransformation = model.getTransformation();
                    // read model.isDividerHidden
                    modelIsDividerHidden = model.isDividerHidden();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full rebind; a later model change keeps the same listener, which
            // reads mModel at tap time.
            this.saveToTripsDialogItemLayout.setOnClickListener(mSaveToTripsClickCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.dates, modelSubTitle);
            // The text is set before the visibility, so the dates view receives the subtitle even
            // when isSubtitleAvailable is false.
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisible(this.dates, modelIsSubtitleAvailable);
            com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils.setViewVisibilityWithInvisibility(this.divider, modelIsDividerHidden);
            // The placeholder resource is passed in two argument positions and the other optional
            // arguments are null. With a null model the URL is null and the placeholder is 0.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.thumbnail, modelThumbnailUrl, null, modelThumbnailPlaceHolder, null, modelThumbnailPlaceHolder, modelTransformation, null, null, null, null);
            TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // model
        com.pelratra.android.trips.savetotrips.SelectTripBottomSheetViewModel.TripModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // A tap before any model is set does nothing. sourceId and view are not used, since the
        // row has one listener.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onItemClicked();
        }
    }
}
