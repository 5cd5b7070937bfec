/*
 * Keeps an ad card's views in step with a DraleVikViewState model. setModel stores the model, sets
 * dirty bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2 instead. executeBindings later
 * takes and clears the bits under the lock. If either bit is set, it reads every field of the
 * model and writes it to the views, so each pass rewrites the whole card. One AdClickListener is
 * created per binding and reused, with its model swapped on each pass. A null model leaves every
 * value at its default, which clears the texts, hides the price views and removes the click
 * listener.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.view.ViewVisibilityUtils;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds an DraleVikViewState to an ad card: title, subtitle, two prices with subtitles and
 * visibilities, logo image and description, and the card's click listener.
 */
public class AdvertItemBinding extends AdvertBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The advert view is found by its id rather than by a tag, and lands at index 8 of the
        // nine-slot bindings array built in the constructor.
        sViewsWithIds.put(AppResources.ViewIds.advert, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private AdClickListener mModelOnAdClickedAndroidViewViewOnClickListener;

    public AdvertItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a nine-element array, indexes 0 to 8, from
        // view tags and the sViewsWithIds id map; the private constructor then casts each slot to
        // its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AdvertItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[4]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag mapBindings used to find each bound view; the advert view at index 8 was
        // found by id and is left alone.
        this.firstPrice.setTag(null);
        this.firstPriceSubtitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.secondPrice.setTag(null);
        this.secondPriceSubtitle.setTag(null);
        this.subtitle.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        // setRootTag ties this binding to the root view so a later lookup on that view can return
        // it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 is replaced by 0x2;
                // nothing is lost because executeBindings tests both bits with the single mask
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not run since the last setModel or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the binding id of the model variable
        if (27 == variableId) {
            // A value of another type passed under this id fails the cast with ClassCastException.
            setModel((com.pelratra.android.elvavo.results.list.common.DraleVikViewState) variable);
        }
        else {
            // Any other id is reported as not handled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.elvavo.results.list.common.DraleVikViewState Model) {
        // The model field is written outside the lock; only the dirty bits are guarded.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells callbacks registered on this binding that the model variable
        // changed; requestRebind then schedules executeBindings instead of binding now.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is registered and no field
        // change ever arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits in one locked step means a setModel that arrives while
            // the views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelTitle = null;
        java.lang.CharSequence modelSecondPriceText = null;
        java.lang.CharSequence modelSecondPriceSubtitleText = null;
        android.view.View.OnClickListener modelOnAdClickedAndroidViewViewOnClickListener = null;
        boolean modelSecondPriceSubtitleVisible = false;
        java.lang.String modelLogoDescription = null;
        boolean modelFirstPriceSubtitleVisible = false;
        java.lang.String modelLogoUrl = null;
        java.lang.CharSequence modelFirstPriceText = null;
        java.lang.CharSequence modelFirstPriceSubtitleText = null;
        boolean modelFirstPriceVisible = false;
        com.pelratra.android.elvavo.results.list.common.DraleVikViewState model = mModel;
        java.lang.CharSequence modelSubtitle = null;
        boolean modelSecondPriceVisible = false;

        // 0x3 covers both bits, 0x1 from setModel and 0x2 from invalidateAll; when neither is set,
        // the views are left untouched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the reads are skipped and the defaults stand: null texts,
                // false visibilities and a null listener, so the card is blanked and not
                // clickable.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.firstPriceSubtitleVisible
                    modelFirstPriceSubtitleVisible = model.getFirstPriceSubtitleVisible();
                    // read model.secondPriceText
                    modelSecondPriceText = model.getSecondPriceText();
                    // read model.secondPriceSubtitleText
                    modelSecondPriceSubtitleText = model.getSecondPriceSubtitleText();
                    // read model.onAdClicked()
                    modelOnAdClickedAndroidViewViewOnClickListener = ((mModelOnAdClickedAndroidViewViewOnClickListener == null) ? (mModelOnAdClickedAndroidViewViewOnClickListener = new AdClickListener()) : mModelOnAdClickedAndroidViewViewOnClickListener).setValue(model);
                    // read model.secondPriceSubtitleVisible
                    modelSecondPriceSubtitleVisible = model.getSecondPriceSubtitleVisible();
                    // read model.firstPriceVisible
                    modelFirstPriceVisible = model.getFirstPriceVisible();
                    // read model.logoDescription
                    modelLogoDescription = model.getLogoDescription();
                    // read model.logoUrl
                    modelLogoUrl = model.getLogoUrl();
                    // read model.firstPriceText
                    modelFirstPriceText = model.getFirstPriceText();
                    // read model.secondPriceVisible
                    modelSecondPriceVisible = model.getSecondPriceVisible();
                    // read model.firstPriceSubtitleText
                    modelFirstPriceSubtitleText = model.getFirstPriceSubtitleText();
                    // read model.subtitle
                    modelSubtitle = model.getSubtitle();
                }


                // This uses the same test as the outer block, so it runs whenever the outer block
                // does.
                if((dirtyFlags & 0x3L) != 0) {

                    TextViewBindingAdapter.setText(this.firstPrice, modelFirstPriceText);
                    ViewVisibilityUtils.setViewVisible(this.firstPrice, modelFirstPriceVisible);
                    TextViewBindingAdapter.setText(this.firstPriceSubtitle, modelFirstPriceSubtitleText);
                    ViewVisibilityUtils.setViewVisible(this.firstPriceSubtitle, modelFirstPriceSubtitleVisible);
                    // Passing null here removes any earlier click handler from the card.
                    this.mboundView0.setOnClickListener(modelOnAdClickedAndroidViewViewOnClickListener);
                    TextViewBindingAdapter.setText(this.secondPrice, modelSecondPriceText);
                    ViewVisibilityUtils.setViewVisible(this.secondPrice, modelSecondPriceVisible);
                    TextViewBindingAdapter.setText(this.secondPriceSubtitle, modelSecondPriceSubtitleText);
                    ViewVisibilityUtils.setViewVisible(this.secondPriceSubtitle, modelSecondPriceSubtitleVisible);
                    TextViewBindingAdapter.setText(this.subtitle, modelSubtitle);
                    // Only the logo URL is passed; the other nine arguments are null.
                    ImageBindings.setImageUrl(this.thumbnail, modelLogoUrl, null, null, null, null, null, null, null, null, null);
                    TextViewBindingAdapter.setText(this.title, modelTitle);
                    // The content description is set only when getBuildSdkInt() returns 4 or more.
                    if (this.getBuildSdkInt() >= 4) {
                        this.thumbnail.setContentDescription(modelLogoDescription);
                    }

                }
        }
    }
    // Listener Stub Implementations
    public static class AdClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.elvavo.results.list.common.DraleVikViewState value;
        /**
         * Calls the click callback taken from the model stored by the last setValue, passing the
         * clicked view along.
         */
        public void onClick(android.view.View arg0) {
            this.value.getOnAdClickedListener().invoke(arg0);
        }
        public AdClickListener setValue(com.pelratra.android.elvavo.results.list.common.DraleVikViewState value) {
            // Returning null for a null model lets the caller set no listener at all; otherwise
            // the same instance is returned, so one object serves every rebind.
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/

}
