/*
 * Binds a hotel ad list item to a HotelAdItemViewModel spread over several root views. Three model
 * values are LiveData that are observed so each can refresh its own views alone. Setters and
 * LiveData callbacks only set dirty bits and request a rebind. executeBindings reads and clears
 * the bits under the lock, re-reads what each mask selects, and writes only the affected views.
 * The bits are 0x1 thumbnail visibility, 0x2 button text, 0x4 ad site block visibility, 0x8 model
 * replaced and 0x10 full invalidation.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.functions.Action1;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.HotelAdItemViewModel;

@SuppressWarnings({"unchecked", "deprecation"})
public class StaysAdItemBinding extends StaysDraleVikViewModel {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Cached click listener, created on the first bind with a non-null model and reused
    // afterwards; setValue only re-points it at the current model.
    private OnAdClickListener mModelOnAdClickedAndroidViewViewOnClickListener;
    // -1 sets every bit until invalidateAll replaces the value with 0x10.
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 19 to 22 in the mapped
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.rightTopBlock, 19);
        sViewsWithIds.put(AppResources.ViewIds.divider, 20);
        sViewsWithIds.put(AppResources.ViewIds.rightBottomBlock, 21);
        sViewsWithIds.put(AppResources.ViewIds.contentBarrier, 22);
    }

    // Slot 6 is a ConstraintLayout with no superclass field; here only its tag is cleared.
    private final ConstraintLayout boundView6;

    public StaysAdItemBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Twenty-three slots, indices 0 to 22, cover every view unpacked in the private
        // constructor.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 23, sIncludes, sViewsWithIds));
    }

    private StaysAdItemBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's main root. The 3 is the number of observed LiveData
        // slots, matching ids 0 to 2 in onFieldChange and updateLiveDataRegistration. Every
        // bindings index is positional and must match the superclass parameter order.
        super(bindingComponent, roots[0], 3
        , (ComposeView) bindings[5]
        , (FitTextView) bindings[4]
        , (FrameLayout) bindings[3]
        , (FitTextView) bindings[17]
        , (ImageView) bindings[1]
        , (Barrier) bindings[22]
        , (View) bindings[20]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (Guideline) bindings[0]
        , (FitTextView) bindings[15]
        , (FitTextView) bindings[16]
        , (ConstraintLayout) bindings[21]
        , (ConstraintLayout) bindings[19]
        , (TextView) bindings[14]
        , (LinearLayout) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[8]
        , (ImageView) bindings[2]
        , (TextView) bindings[7]
        , (MaterialTextView) bindings[18]
        );
        this.adBadge.setTag(null);
        this.adSite.setTag(null);
        this.adSiteBlock.setTag(null);
        this.adSiteUrl.setTag(null);
        this.backgroundImage.setTag(null);
        this.firstPrice.setTag(null);
        this.firstPriceLayout.setTag(null);
        this.firstPriceSubtitle.setTag(null);
        this.guideline.setTag(null);
        this.boundView6 = (ConstraintLayout) bindings[6];
        this.boundView6.setTag(null);
        this.price.setTag(null);
        this.priceSubtitle.setTag(null);
        this.secondPrice.setTag(null);
        this.secondPriceLayout.setTag(null);
        this.secondPriceSubtitle.setTag(null);
        this.subtitle.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        this.viewDealButton.setTag(null);
        // Every root is tagged with this binding, not just roots[0].
        setRootTag(roots);
        // The first pass runs with 0x10, so it writes every view and registers all three LiveData
        // observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask used by executeBindings (0x1f, 0x18, 0x19, 0x1a, 0x1c),
                // so one pass rewrites every view.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 27 is the only accepted variable id, and it is the same id setModel reports. Other ids
        // return false, and a value that is not a HotelAdItemViewModel throws ClassCastException.
        if (27 == variableId) {
            setModel((HotelAdItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable HotelAdItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is in every mask as well. Replacing the model therefore re-reads all plain
            // getters and moves all three LiveData observers onto the new model's instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for thumbnail
        // visibility, 1 for deal button text, 2 for ad site block visibility. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelThumbnailVisibility((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeModelViewDealButtonText((MutableLiveData<CharSequence>) object, fieldId);
            case 2 :
                return onChangeModelAdSiteBlockVisibility((MediatorLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelThumbnailVisibility(LiveData<Integer> ModelThumbnailVisibility, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, sets bit 0x1. Returning true
        // makes the binding schedule a rebind, and mask 0x19 then limits that pass to the
        // thumbnail visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelViewDealButtonText(MutableLiveData<CharSequence> ModelViewDealButtonText, int fieldId) {
        // Bit 0x2 limits the next pass to the deal button text under mask 0x1a.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAdSiteBlockVisibility(MediatorLiveData<Integer> ModelAdSiteBlockVisibility, int fieldId) {
        // Bit 0x4 limits the next pass to the ad site block visibility under mask 0x1c.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes arriving while
            // views are written set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelThumbnailVisibilityParentVisibleInteger2Int0 = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> modelViewDealButtonText = null;
        java.lang.CharSequence viewDealButtonText = null;
        java.lang.Integer adSiteBlockVisibilityParentVisibleInteger2Int0 = null;
        java.lang.CharSequence adSubtitle = null;
        int modelAdSiteUrlVisibilityInt0Int8 = 0;
        int modelFirstPriceVisibilityInt0Int8 = 0;
        java.lang.String modelSecondPriceText = null;
        int modelSecondPriceVisibilityInt0Int8 = 0;
        java.lang.String modelMainPriceSubtitleTextString = null;
        java.lang.CharSequence adTitle = null;
        java.lang.String modelThumbnailPath = null;
        int modelMainPriceVisibilityInt0Int8 = 0;
        java.lang.String adSiteText = null;
        java.lang.String firstPriceText = null;
        java.lang.String modelBackgroundImagePath = null;
        java.lang.String modelFirstPriceSubtitleText = null;
        int modelMainPriceSubtitleVisibilityInt0Int8 = 0;
        Action1<ImageView> modelThumbnailErrorAction = null;
        java.lang.String modelMainPriceText = null;
        int modelBackgroundImagePlaceholder = 0;
        int modelThumbnailVisibilityInt0Int8 = 0;
        java.lang.String modelThumbnailContentDescription = null;
        OnAdClickListener modelOnAdClickedAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelAdSiteBlockVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelThumbnailVisibility = null;
        int modelAdSiteBlockVisibilityInt0Int8 = 0;
        java.lang.String modelSecondPriceSubtitleText = null;

        // The model is read once, so the whole pass works from one model even if setModel runs
        // meanwhile.
        HotelAdItemViewModel model = mModel;

        // Example: a button-text change alone gives dirtyFlags 0x2. That value fails masks 0x18,
        // 0x19 and 0x1c but matches 0x1a, so only the deal button's text is re-read and set.
        if ((dirtyFlags & 0x1fL) != 0) {

                // Plain getters run only when the model is replaced or everything is invalidated
                // (bit 0x8 or 0x10). Changes that come only from LiveData skip them.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (model != null) {
                            // read model.mainPriceSubtitleVisibility
                            modelMainPriceSubtitleVisibilityInt0Int8 = model.getMainPriceSubtitleVisibility();
                            // read model.secondPriceText
                            modelSecondPriceText = model.getSecondPriceText();
                            // read model.backgroundImagePlaceholder
                            modelBackgroundImagePlaceholder = model.getBackgroundImagePlaceholder();
                            // read model.thumbnailContentDescription
                            modelThumbnailContentDescription = model.getThumbnailContentDescription();
                            // read model.secondPriceVisibility
                            modelSecondPriceVisibilityInt0Int8 = model.getSecondPriceVisibility();
                            // read model.thumbnailErrorAction
                            modelThumbnailErrorAction = model.getThumbnailErrorAction();
                            // read model.firstPriceSubtitleText
                            modelFirstPriceSubtitleText = model.getFirstPriceSubtitleText();
                            // read model.adSiteUrlVisibility
                            modelAdSiteUrlVisibilityInt0Int8 = model.getAdSiteUrlVisibility();
                            // read model.mainPriceSubtitleText
                            modelMainPriceSubtitleTextString = model.getMainPriceSubtitleText();
                            // read model.backgroundImagePath
                            modelBackgroundImagePath = model.getBackgroundImagePath();
                            // read model.mainPriceVisibility
                            modelMainPriceVisibilityInt0Int8 = model.getMainPriceVisibility();
                            // read model.adTitle
                            adTitle = model.getAdTitle();
                            // read model.secondPriceSubtitleText
                            modelSecondPriceSubtitleText = model.getSecondPriceSubtitleText();
                            // read model.firstPriceText
                            firstPriceText = model.getFirstPriceText();
                            // read model.firstPriceVisibility
                            modelFirstPriceVisibilityInt0Int8 = model.getFirstPriceVisibility();
                            // read model.mainPriceText
                            modelMainPriceText = model.getMainPriceText();
                            // read model.adSiteText
                            adSiteText = model.getAdSiteText();

                                // The listener is created lazily, once per binding.
                                if (mModelOnAdClickedAndroidViewViewOnClickListener == null) {
                                    mModelOnAdClickedAndroidViewViewOnClickListener = new OnAdClickListener();
                                }
                            // For a non-null model setValue returns the shared listener, now
                            // forwarding to this model.
                            modelOnAdClickedAndroidViewViewOnClickListener = mModelOnAdClickedAndroidViewViewOnClickListener.setValue(model);
                            // read model.thumbnailPath
                            modelThumbnailPath = model.getThumbnailPath();
                            // read model.adSubtitle
                            adSubtitle = model.getAdSubtitle();
                        }
                }
            // The LiveData is fetched from the model again, so a replaced model's instance takes
            // the place of the old one.
            if (((dirtyFlags & 0x19L) != 0)) {

                        if (model != null) {
                            // read model.thumbnailVisibility
                            modelThumbnailVisibility = model.getThumbnailVisibility();
                        }
                        // Moves the slot 0 observer onto the current LiveData. A null model or
                        // null LiveData clears the slot, and the thumbnail then falls to View.GONE
                        // below.
                        updateLiveDataRegistration(0, modelThumbnailVisibility);


                        // getValue() can be null, and null is mapped to View.GONE. For example, a
                        // null value gives 8 (GONE), while a value of 4 stays 4 (INVISIBLE).
                        if (modelThumbnailVisibility != null) {
                            // read model.thumbnailVisibility.getValue()
                            modelThumbnailVisibilityParentVisibleInteger2Int0 = modelThumbnailVisibility.getValue();
                        }


                        // read model.thumbnailVisibility.getValue() == null
                        boolean modelThumbnailVisibilityParentVisibleInteger2Int0Npgv = (modelThumbnailVisibilityParentVisibleInteger2Int0) == (null);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(modelThumbnailVisibilityParentVisibleInteger2Int0Npgv) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read model.thumbnailVisibility.getValue() == null ? View.GONE : model.thumbnailVisibility.getValue()
                        modelThumbnailVisibilityInt0Int8 = ((modelThumbnailVisibilityParentVisibleInteger2Int0Npgv) ? (View.GONE) : (modelThumbnailVisibilityParentVisibleInteger2Int0));
            }
            // Same pattern for the deal button text: a null model, LiveData or value leaves the
            // text null.
            if (((dirtyFlags & 0x1aL) != 0)) {

                        if (model != null) {
                            // read model.viewDealButtonText
                            modelViewDealButtonText = model.getViewDealButtonText();
                        }
                        updateLiveDataRegistration(1, modelViewDealButtonText);


                        if (modelViewDealButtonText != null) {
                            // read model.viewDealButtonText.getValue()
                            viewDealButtonText = modelViewDealButtonText.getValue();
                        }
            }
            // Same pattern for the ad site block visibility, with null again mapped to View.GONE.
            if (((dirtyFlags & 0x1cL) != 0)) {

                        if (model != null) {
                            // read model.adSiteBlockVisibility
                            modelAdSiteBlockVisibility = model.getAdSiteBlockVisibility();
                        }
                        updateLiveDataRegistration(2, modelAdSiteBlockVisibility);


                        if (modelAdSiteBlockVisibility != null) {
                            // read model.adSiteBlockVisibility.getValue()
                            adSiteBlockVisibilityParentVisibleInteger2Int0 = modelAdSiteBlockVisibility.getValue();
                        }


                        // read model.adSiteBlockVisibility.getValue() == null
                        boolean adSiteBlockVisibilityParentVisibleInteger2Int0Npgv = (adSiteBlockVisibilityParentVisibleInteger2Int0) == (null);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(adSiteBlockVisibilityParentVisibleInteger2Int0Npgv) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read model.adSiteBlockVisibility.getValue() == null ? View.GONE : model.adSiteBlockVisibility.getValue()
                        modelAdSiteBlockVisibilityInt0Int8 = ((adSiteBlockVisibilityParentVisibleInteger2Int0Npgv) ? (View.GONE) : (adSiteBlockVisibilityParentVisibleInteger2Int0));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Written under mask 0x1c only, so an ad site block change touches no other view.
            this.adSiteBlock.setVisibility(modelAdSiteBlockVisibilityInt0Int8);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adSite, adSiteText);
            // adSite and adSiteUrl both show adSiteText, but only adSiteUrl gets its own
            // visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.adSiteUrl, adSiteText);
            this.adSiteUrl.setVisibility(modelAdSiteUrlVisibilityInt0Int8);
            // The background image uses the model's path, and the same placeholder value goes into
            // two argument positions of setImageUrl.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.backgroundImage, null, modelBackgroundImagePath, modelBackgroundImagePlaceholder, null, modelBackgroundImagePlaceholder, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstPrice, firstPriceText);
            this.firstPriceLayout.setVisibility(modelFirstPriceVisibilityInt0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstPriceSubtitle, modelFirstPriceSubtitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, modelMainPriceText);
            this.price.setVisibility(modelMainPriceVisibilityInt0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceSubtitle, modelMainPriceSubtitleTextString);
            this.priceSubtitle.setVisibility(modelMainPriceSubtitleVisibilityInt0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondPrice, modelSecondPriceText);
            this.secondPriceLayout.setVisibility(modelSecondPriceVisibilityInt0Int8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondPriceSubtitle, modelSecondPriceSubtitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, adSubtitle);
            // The thumbnail request carries the model's error action. Its visibility is written
            // separately under mask 0x19.
            com.pelratra.android.core.ui.tooling.widget.image.ImageBindings.setImageUrl(this.thumbnail, null, modelThumbnailPath, null, java.lang.Boolean.FALSE, null, null, null, modelThumbnailErrorAction, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, adTitle);
            // With a null model this local is still null, so any previously set listener is
            // removed.
            this.viewDealButton.setOnClickListener(modelOnAdClickedAndroidViewViewOnClickListener);
            // The content description is set only when getBuildSdkInt() is at least 4.
            if(getBuildSdkInt() >= 4) {

                    this.thumbnail.setContentDescription(modelThumbnailContentDescription);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Kept under its own mask so that a thumbnail visibility change does not repeat the
            // image request above.
            this.thumbnail.setVisibility(modelThumbnailVisibilityInt0Int8);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Text comes from the LiveData and is null when the LiveData or its value is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewDealButton, viewDealButtonText);
        }
    }
    // Listener Stub Implementations
    public static class OnAdClickListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to, replaced on each setValue call.
         */
        private HotelAdItemViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model most recently given to setValue.
            this.value.onAdClicked(arg0); 
        }

        public OnAdClickListener setValue(HotelAdItemViewModel value) {
            this.value = value;
            // The field is always overwritten, but a null model returns null, so the caller
            // installs no listener at all.
            return value == null ? null : this;
        }
    }
}
