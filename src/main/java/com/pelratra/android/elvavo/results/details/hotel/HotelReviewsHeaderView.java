/*
 * Shows a hotel's review summary: a score line, a review count, one progress donut per visible
 * category and a highlighted text row per visible subcategory. update copies the data from a
 * HotelModularResponse into fields, and updateUi rebuilds the child views from those fields.
 * Donuts are either animated as they are built or drawn static and queued, depending on
 * readyToAnimation, which update and startAnimation toggle together. SavedState parcels the same
 * fields plus visibility, so a restore can rebuild the view through updateUi without a new
 * response.
 */
package com.pelratra.android.elvavo.results.details.hotel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.appbase.ui.component.DonutProgress;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.elvavo.model.hotel.modular.topsflops.TopsFlopsCategory;
import com.pelratra.android.elvavo.model.hotel.modular.topsflops.TopsFlopsSubCategory;
import com.pelratra.android.elvavo.results.list.hotel.HotelReviewFormatter;

import java.util.ArrayList;
import java.util.List;

public class HotelReviewsHeaderView extends FrameLayout {

    private final TextView reviewScoreTitle;
    private final TextView reviewCountTitle;
    private final ViewGroup categoriesContainer;
    private final ViewGroup subcategoriesContainer;

    /**
     * donuts created without animation are kept here so they can be animated on their values in startAnimation
     */
    private final List<DonutProgress> donutViews = new ArrayList<>();

    /**
     * flag that determines if donuts are animated as soon as they are created,
     * otherwise they are kept and animated when startAnimation is invoked
     */
    private boolean readyToAnimation;

    private List<TopsFlopsCategory> categories;
    private List<TopsFlopsSubCategory> subCategories;
    private String localizedReviewLabel;
    private int topsFlopsCount;
    private int reviewScore;

    public HotelReviewsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout directly, so the returned view is this
        // and the lookups below search the inflated children.
        final View view = inflate(context, R.layout.elvavo_hotels_details_reviews_header, this);

        reviewScoreTitle = (TextView) view.findViewById(R.id.reviewScoreTitle);
        reviewCountTitle = (TextView) view.findViewById(R.id.reviewCountTitle);
        categoriesContainer = (ViewGroup) view.findViewById(R.id.categoriesContainer);
        subcategoriesContainer = (ViewGroup) view.findViewById(R.id.subcategoriesContainer);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        // Snapshots the current data fields and visibility, not the child views; the children are
        // rebuilt from this data on restore.
        return new SavedState(parcelable, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            final SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            categories = savedState.categories;
            subCategories = savedState.subCategories;
            localizedReviewLabel = savedState.localizedReviewLabel;
            topsFlopsCount = savedState.topsFlopsCount;
            reviewScore = savedState.reviewScore;
            // On a freshly created view readyToAnimation is false, so the updateUi call below
            // draws donuts at their final score and queues them.
            setVisibility(savedState.visibility);
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Call order matters: if update ran first, its donuts are queued and this animates each from 0
     * to its stored progress. If this runs first, it only arms the flag, so the next update
     * animates donuts as they are built.
     */
    public void startAnimation() {
        if (readyToAnimation) {
            for (DonutProgress donutView : donutViews) {
                // The queued donut already holds its target from setProgress, so getProgress
                // supplies the end value before the animator resets it to 0.
                animateDonut(donutView, donutView.getProgress());
            }
            readyToAnimation = false;
        } else {
            // Donuts queued by a restore stay static, so the next update finds no queue and
            // animates.
            donutViews.clear();
            readyToAnimation = true;
        }
    }

    public void update(HotelModularResponse modularResponse) {
        categories = modularResponse.getTopsFlops().getResponse().getVisibleCategories();
        subCategories = modularResponse.getTopsFlops().getResponse().getVisibleSubcategories();
        localizedReviewLabel = modularResponse.getOverview().getRatinglabel();
        topsFlopsCount = modularResponse.getOverview().getRatingcount();
        reviewScore = modularResponse.getOverview().getRatingavg();
        // Queued donuts mean the flag came from an earlier update, not from startAnimation.
        if (!donutViews.isEmpty()) {
            readyToAnimation = false;
        }
        updateUi();
        // Always left true, so a following startAnimation animates whatever this update queued; if
        // the donuts were already animated the queue is empty and that call just clears the flag.
        readyToAnimation = true;
    }

    private void updateUi() {
        // without categories nothing is updated
        if (categories == null || categories.isEmpty()) {
            // Returning early keeps the previous texts, children and queue unchanged.
            return;
        }

        // update texts
        reviewScoreTitle.setText(getReviewScoreText());
        // The plural form is picked by topsFlopsCount and the same number is passed as a string
        // format argument, e.g. 1 selects the singular form and 250 the plural.
        reviewCountTitle.setText(getContext().getResources().getQuantityString(R.plurals.HOTEL_REVIEW_COUNT_REDESIGN, topsFlopsCount, String.valueOf(topsFlopsCount)));

        // update containers
        categoriesContainer.removeAllViews();
        subcategoriesContainer.removeAllViews();

        // remove old references to donuts
        donutViews.clear();

        // inflate children views
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // With N categories this adds N-1 spacers, one before each category except the first.
        boolean firstView = true;
        for (TopsFlopsCategory category : categories) {
            inflateAndAddCategory(layoutInflater, category, firstView);
            firstView = false;
        }
        for (TopsFlopsSubCategory subCategory : subCategories) {
            inflateAndAddSubCategory(layoutInflater, subCategory);
        }
    }

    private void inflateAndAddCategory(LayoutInflater layoutInflater, TopsFlopsCategory category, boolean firstView) {
        // add a space between views if this is not the first view
        if (!firstView) {
            final Space space = new Space(getContext());
            // Weight 1 with zero width makes every spacer take an equal share of the width the
            // wrap-content donuts leave free, spreading the donuts evenly; weights only take
            // effect when the container is a LinearLayout.
            space.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            categoriesContainer.addView(space);
        }

        final View categoryView = layoutInflater.inflate(R.layout.elvavo_hotels_details_reviews_category_layout, categoriesContainer, false);

        final int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        categoryView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView categoryTitle = (TextView) categoryView.findViewById(R.id.label);
        categoryTitle.setText(category.getName());
        final DonutProgress donut = (DonutProgress) categoryView.findViewById(R.id.donut);
        // The sentiment decides one color used for both the donut text and its finished arc.
        final int color = ContextCompat.getColor(getContext(), category.getSentiment().getColorResourceId());
        donut.setTextColor(color);
        donut.setFinishedStrokeColor(color);

        // if ready, the donut is animated immediately
        if (readyToAnimation) {
            animateDonut(donut, category.getScore());
        } else {
            // otherwise keep it to be animated in startAnimation
            donut.setProgress(category.getScore());
            donutViews.add(donut);
        }

        categoriesContainer.addView(categoryView);
    }

    private void animateDonut(DonutProgress donutView, int progress) {
        // ObjectAnimator drives the donut through its setProgress method, counting from 0 up to
        // progress over 1000 ms.
        final ObjectAnimator animator = ObjectAnimator.ofInt(donutView, "progress", 0, progress);
        animator.setDuration(1000);
        animator.start();
    }

    private void inflateAndAddSubCategory(LayoutInflater layoutInflater, TopsFlopsSubCategory subCategory) {
        final View subcategoryView = layoutInflater.inflate(R.layout.elvavo_hotels_details_reviews_subcategory_layout, subcategoriesContainer, false);
        final TextView subcategoryTitle = (TextView) subcategoryView.findViewById(R.id.text);
        subcategoryTitle.setText(getSubcategoryTitleWithPercentValueHighlighted(subCategory));

        subcategoriesContainer.addView(subcategoryView);
    }

    private CharSequence getSubcategoryTitleWithPercentValueHighlighted(TopsFlopsSubCategory subCategory) {
        final String originalText = subCategory.getText();
        // An empty percent leaves the text plain, with no spans.
        if (subCategory.getTextPercent().isEmpty()) {
            // do not highlight if there is no percent value
            return originalText;
        }

        final SpannableStringBuilder text = new SpannableStringBuilder(originalText);
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                subCategory.getSentiment().getSubcategoryColorResourceId()));
        final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        // The highlighted range starts right after the textStart prefix and is as long as
        // textPercent, e.g. a 12-character start and "85%" cover characters 12 to 15, end
        // exclusive.
        text.setSpan(colorSpan, subCategory.getTextStart().length(), subCategory.getTextStart().length() + subCategory.getTextPercent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Color and bold use the same range so the percent reads as one highlighted token.
        text.setSpan(boldSpan, subCategory.getTextStart().length(), subCategory.getTextStart().length() + subCategory.getTextPercent().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    private String getReviewScoreText() {
        // The score is formatted by HotelReviewFormatter and combined with the localized label in
        // the HOTEL_REVIEW_SCORE string.
        final String reviewScore = HotelReviewFormatter.getFormattedReviewScore(this.reviewScore);
        return getContext().getString(R.string.HOTEL_REVIEW_SCORE, reviewScore, localizedReviewLabel);
    }

    /**
     * Carries the header's data across a state save; the readyToAnimation flag and the donut queue
     * are not stored, so a restored view starts with the flag false.
     */
    private static class SavedState extends BaseSavedState {

        private final List<TopsFlopsCategory> categories;
        private final List<TopsFlopsSubCategory> subCategories;
        private final String localizedReviewLabel;
        private final int topsFlopsCount;
        private final int reviewScore;
        private final int visibility;

        /**
         * Parcelable requires this public static CREATOR so the framework can rebuild SavedState
         * from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcelable superState, HotelReviewsHeaderView headerView) {
            super(superState);
            this.categories = headerView.categories;
            this.subCategories = headerView.subCategories;
            this.localizedReviewLabel = headerView.localizedReviewLabel;
            this.topsFlopsCount = headerView.topsFlopsCount;
            this.reviewScore = headerView.reviewScore;
            this.visibility = headerView.getVisibility();
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them: categories,
         * subcategories, label, count, score, visibility.
         */
        private SavedState(Parcel in) {
            super(in);
            categories = in.createTypedArrayList(TopsFlopsCategory.CREATOR);
            subCategories = in.createTypedArrayList(TopsFlopsSubCategory.CREATOR);
            localizedReviewLabel = in.readString();
            topsFlopsCount = in.readInt();
            reviewScore = in.readInt();
            visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Typed lists are written with each element's own writeToParcel and read back through
            // the matching element CREATOR.
            out.writeTypedList(categories);
            out.writeTypedList(subCategories);
            out.writeString(localizedReviewLabel);
            out.writeInt(topsFlopsCount);
            out.writeInt(reviewScore);
            out.writeInt(visibility);
        }
    }

}
