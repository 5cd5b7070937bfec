/*
 * Binds a StaysHsiModel into a stay result card. The card has an image, a name, a description, a
 * price, a review score and label, a sponsor line, a view-deal button and an included star-rating
 * container. setModel stores the model, sets the model bit and requests a rebind. executeBindings
 * then reads every value from the model in one pass, pushes the values onto the views, and hands
 * the star rating model to the included binding. One AdClickListener, cached across passes,
 * forwards clicks on both the card and the view-deal button to the model's onAdClicked.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StarRatingViewModel;
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysHsiModel;

public class StaysResultItemBinding extends StaysHsiBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created lazily on the first rebind that has a non-null model, then reused, so later rebinds
     * only swap its model instead of allocating a new listener.
     */
    private StaysResultItemBinding.AdClickListener mModelOnAdClickedAndroidViewViewOnClickListener;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final StarsContainerBinding mboundView3;
    // Bit 0: model changed; bit 1: full rebind requested.
    private long mDirtyFlags;

    /**
     * Adapts a single model method to View.OnClickListener, so that one instance can sit on
     * several views.
     */
    public static class AdClickListener implements View.OnClickListener {
        private StaysHsiModel value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Passes along the clicked view, so the model can tell whether the card or the
            // view-deal button was pressed.
            this.value.onAdClicked(view);
        }

        public StaysResultItemBinding.AdClickListener setValue(StaysHsiModel staysHsiModel) {
            this.value = staysHsiModel;
            // Returns null for a null model, so a caller assigning the result as a listener clears
            // it instead of installing one that would call into null.
            if (staysHsiModel == null) {
                return null;
            }
            return this;
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        sIncludes = includedLayouts;
        // The stars include sits inside the view at slot 3, the reviewsStars LinearLayout, and its
        // binding takes slot 10.
        includedLayouts.setIncludes(3, new String[]{"search_stays_results_listitem_stars_container"}, new int[]{10}, new int[]{R.layout.search_stays_results_listitem_stars_container});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 11 to 13 hold views that have ids but no expressions, which brings the total to 14
        // slots, matching IncludedLayouts(14) and the count given to mapBindings.
        sparseIntArray.put(R.id.guideline, 11);
        sparseIntArray.put(R.id.adBadge, 12);
        sparseIntArray.put(R.id.divider, 13);
    }

    public StaysResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private StaysResultItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Base constructor arguments follow the base field order, not slot order. For example, the
        // ad badge ComposeView comes from slot 12 and the hotel image from slot 1.
        super(bindingComponent, view, 0, (ComposeView) bindings[12], (TextView) bindings[6], (View) bindings[13], (Guideline) bindings[11], (ImageView) bindings[1], (TextView) bindings[2], (FitTextView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[3], (TextView) bindings[8], (MaterialTextView) bindings[9]);
        this.mDirtyFlags = -1L;
        this.description.setTag(null);
        this.hotelImage.setTag(null);
        this.hotelName.setTag(null);
        CardView cardView = (CardView) bindings[0];
        this.mboundView0 = cardView;
        cardView.setTag(null);
        StarsContainerBinding starsContainerBinding = (StarsContainerBinding) bindings[10];
        this.mboundView3 = starsContainerBinding;
        // Makes the included star container part of this binding, alongside the
        // hasPendingBindings, invalidateAll and setLifecycleOwner overrides below that forward to
        // it.
        setContainedBinding(starsContainerBinding);
        this.price.setTag(null);
        this.reviewLabel.setTag(null);
        this.reviewScore.setTag(null);
        this.reviewsStars.setTag(null);
        this.sponsor.setTag(null);
        this.viewDealButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        CharSequence reviewLabelText;
        int descriptionVisibility;
        StaysResultItemBinding.AdClickListener adClickListener;
        int reviewScoreVisibility;
        CharSequence stayName;
        CharSequence priceText;
        CharSequence reviewScoreText;
        CharSequence sponsorText;
        int sponsorVisibility;
        int backgroundImagePlaceholder;
        int reviewLabelVisibility;
        CharSequence descriptionText;
        String backgroundImagePath;
        StarRatingViewModel starsContainerViewModel;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StaysHsiModel staysHsiModel = this.mModel;
        long modelDirtyFlags = 3 & dirtyFlags;
        // With a dirty flag set and a null model, everything falls back to null or 0. Texts are
        // cleared, every visibility is 0 (View.VISIBLE), both click listeners are removed and the
        // stars binding gets a null model.
        if (modelDirtyFlags == 0 || staysHsiModel == null) {
            reviewLabelText = null;
            descriptionVisibility = 0;
            adClickListener = null;
            reviewScoreVisibility = 0;
            stayName = null;
            priceText = null;
            reviewScoreText = null;
            sponsorText = null;
            sponsorVisibility = 0;
            descriptionText = null;
            backgroundImagePlaceholder = 0;
            reviewLabelVisibility = 0;
            backgroundImagePath = null;
            starsContainerViewModel = null;
        } else {
            reviewLabelText = staysHsiModel.getReviewLabelText();
            descriptionVisibility = staysHsiModel.getDescriptionVisibility();
            sponsorText = staysHsiModel.getSponsorText();
            reviewScoreVisibility = staysHsiModel.getReviewScoreVisibility();
            reviewLabelVisibility = staysHsiModel.getReviewLabelVisibility();
            priceText = staysHsiModel.getPriceText();
            sponsorVisibility = staysHsiModel.getSponsorVisibility();
            backgroundImagePlaceholder = staysHsiModel.getBackgroundImagePlaceholder();
            stayName = staysHsiModel.getStayName();
            reviewScoreText = staysHsiModel.getReviewScoreText();
            starsContainerViewModel = staysHsiModel.getStarsContainerViewModel();
            StaysResultItemBinding.AdClickListener cachedListener = this.mModelOnAdClickedAndroidViewViewOnClickListener;
            if (cachedListener == null) {
                cachedListener = new StaysResultItemBinding.AdClickListener();
                this.mModelOnAdClickedAndroidViewViewOnClickListener = cachedListener;
            }
            // The model is known to be non-null in this branch, so setValue returns the cached
            // listener itself.
            adClickListener = cachedListener.setValue(staysHsiModel);
            backgroundImagePath = staysHsiModel.getBackgroundImagePath();
            descriptionText = staysHsiModel.getDescriptionText();
        }
        if (modelDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.description, descriptionText);
            this.description.setVisibility(descriptionVisibility);
            // Only the image path and the placeholder resource are supplied. The placeholder goes
            // into two argument positions, and all remaining options are null.
            ImageBindings.setImageUrl(this.hotelImage, null, backgroundImagePath, backgroundImagePlaceholder, null, backgroundImagePlaceholder, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.hotelName, stayName);
            // The card and the view-deal button share one listener instance, so both trigger the
            // same onAdClicked call.
            this.mboundView0.setOnClickListener(adClickListener);
            // Only hands over the star model here. The included binding applies it to its own
            // views when its bindings execute just below.
            this.mboundView3.setModel(starsContainerViewModel);
            TextViewBindingAdapter.setText(this.price, priceText);
            TextViewBindingAdapter.setText(this.reviewLabel, reviewLabelText);
            this.reviewLabel.setVisibility(reviewLabelVisibility);
            TextViewBindingAdapter.setText(this.reviewScore, reviewScoreText);
            this.reviewScore.setVisibility(reviewScoreVisibility);
            TextViewBindingAdapter.setText(this.sponsor, sponsorText);
            this.sponsor.setVisibility(sponsorVisibility);
            this.viewDealButton.setOnClickListener(adClickListener);
        }
        // Runs on every pass, even when neither flag is set, so pending work in the stars binding
        // is flushed together with this binding.
        ViewDataBinding.executeBindingsOn(this.mboundView3);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending update in the stars container alone is enough to report pending bindings.
        return this.mboundView3.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // Invalidates the include too, so a full rebind also redraws the stars even if their model
        // object is unchanged.
        this.mboundView3.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle as this one.
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override // com.pelratra.android.databinding.StaysHsiBinding
    public void setModel(@Nullable StaysHsiModel staysHsiModel) {
        this.mModel = staysHsiModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 27 is accepted. Any other id returns false, and the model stays as it was.
        if (27 == variableId) {
            setModel((StaysHsiModel) variable);
            return true;
        }
        return false;
    }
}
