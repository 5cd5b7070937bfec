/*
 * Draws the review summary header for a package hotel: the average score with its label, the
 * review count, up to four category donuts, and up to four sub-category lines with their
 * percentage highlighted. update() copies what it needs from the response into fields, and
 * updateUi() rebuilds the child views from those fields; restoring from SavedState uses the same
 * path. update() and startAnimation() share readyToAnimation and the donutViews queue to time the
 * donut animation. Donuts drawn before startAnimation() are set statically and queued, and a later
 * startAnimation() animates them from zero. If startAnimation() is called first, the following
 * update() animates its donuts at once.
 */
package com.pelratra.android.elvavo.results.details.packages;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.appbase.ui.component.DonutProgress;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.elvavo.model.hotel.modular.topsflops.TopsFlopsCategory;
import com.pelratra.android.elvavo.model.hotel.modular.topsflops.TopsFlopsSubCategory;
import com.pelratra.android.elvavo.results.list.hotel.HotelReviewFormatter;

import java.util.ArrayList;
import java.util.List;

public class PackageHotelReviewsView extends FrameLayout {

    /**
     * Caps both the category donuts and the sub-category lines.
     */
    private static final int TOPS_FLOPS_MAX_COUNT = 4;

    private List<TopsFlopsCategory> categories;
    private List<TopsFlopsSubCategory> subCategories;
    private String localizedReviewLabel;
    /**
     * Total rating count from the overview, used as both the plural quantity and the number in the
     * review count title.
     */
    private int topsFlopsCount;
    private int reviewScore;
    /**
     * Decides whether a newly built donut animates immediately or is drawn statically and queued.
     */
    private boolean readyToAnimation;
    /**
     * Donuts drawn statically and waiting for startAnimation() to animate them.
     */
    private List<DonutProgress> donutViews = new ArrayList<>(TOPS_FLOPS_MAX_COUNT);

    public PackageHotelReviewsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.elvavo_package_details_reviews_header, this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        return new SavedState(parcelable, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        categories = savedState.categories;
        subCategories = savedState.subCategories;
        localizedReviewLabel = savedState.localizedReviewLabel;
        topsFlopsCount = savedState.topsFlopsCount;
        reviewScore = savedState.reviewScore;
        setVisibility(savedState.visibility);

        // The header is rebuilt from the restored fields without going through update(), so
        // readyToAnimation keeps the value this instance already has.
        updateUi();
    }

    public void startAnimation() {
        if (readyToAnimation) {
            for (DonutProgress view : donutViews) {
                // Each queued donut replays from zero up to the progress it was given statically.
                // The flag is cleared, but the queue itself is not emptied here.
                animateDonut(view, view.getProgress());
            }
            readyToAnimation = false;
        } else {
            // Donuts queued by a restore stay static, so the next update() finds no queue and
            // animates.
            donutViews.clear();
            readyToAnimation = true;
        }
    }

    public void update(HotelModularResponse details) {
        // Six categories keep four, and two keep both.
        int previewTopsFlopsMaxCount = Math.min(TOPS_FLOPS_MAX_COUNT, details.getTopsFlops().getResponse().getCategories().size());
        // subList is a view backed by the response's own list rather than a separate copy.
        categories = details.getTopsFlops().getResponse().getCategories().subList(0, previewTopsFlopsMaxCount);

        subCategories = new ArrayList<>(TOPS_FLOPS_MAX_COUNT);
        int added = 0;
        // This scans every category, not only the four kept above, and each contributing category
        // gives just its first sub-category. If the first two categories have none, the lines come
        // from the third category onward.
        for (TopsFlopsCategory topsFlopsCategory : details.getTopsFlops().getResponse().getCategories()) {
            if (topsFlopsCategory.getSubCategories() != null && topsFlopsCategory.getSubCategories().size() > 0) {
                subCategories.add(topsFlopsCategory.getSubCategories().get(0));
                added++;

                if (added == TOPS_FLOPS_MAX_COUNT) {
                    break;
                }
            }
        }

        localizedReviewLabel = details.getOverview().getRatinglabel();
        topsFlopsCount = details.getOverview().getRatingcount();
        reviewScore = details.getOverview().getRatingavg();

        // Queued donuts mean the flag came from an earlier update(), not from startAnimation().
        if (!donutViews.isEmpty()) {
            readyToAnimation = false;
        }
        updateUi();

        // Marks that data is now shown, so the next startAnimation() animates the donuts queued
        // above instead of only setting the flag.
        readyToAnimation = true;
    }

    private void updateUi() {
        // Without categories, no view is touched, so the score and count titles are left as they
        // are.
        if (categories == null || categories.isEmpty()) {
            return;
        }

        TextView reviewScoreTitle = (TextView) findViewById(R.id.reviewScoreTitle);
        reviewScoreTitle.setText(getReviewScoreText());

        TextView reviewCountTitle = (TextView) findViewById(R.id.reviewCountTitle);
        reviewCountTitle.setText(getContext().getResources().getQuantityString(
                R.plurals.HOTEL_REVIEW_COUNT_REDESIGN,
                topsFlopsCount,
                String.valueOf(topsFlopsCount)));

        final ViewGroup categoriesContainer = (ViewGroup) findViewById(R.id.categoriesContainer);
        final ViewGroup subCategoriesContainer = (ViewGroup) findViewById(R.id.subCategoriesContainer);

        // Both containers and the donut queue are emptied so repeated calls never stack rows or
        // keep donuts from an earlier build.
        categoriesContainer.removeAllViews();
        subCategoriesContainer.removeAllViews();
        donutViews.clear();

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        for (TopsFlopsCategory topsFlopsCategory : categories) {
            inflateAndAddCategory(layoutInflater, topsFlopsCategory, categoriesContainer);
        }

        for (TopsFlopsSubCategory topsFlopsSubCategory : subCategories) {
            inflateAndAddSubCategory(layoutInflater, topsFlopsSubCategory, subCategoriesContainer);
        }
    }

    private void inflateAndAddCategory(LayoutInflater layoutInflater, TopsFlopsCategory category, ViewGroup container) {
        final View view = layoutInflater.inflate(R.layout.elvavo_package_details_reviews_category_layout, container, false);
        // A zero width with weight 1 shares the row equally, so four categories each take a
        // quarter of it.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(layoutParams);

        TextView label = (TextView) view.findViewById(R.id.label);
        label.setText(category.getName());

        DonutProgress progressBar = (DonutProgress) view.findViewById(R.id.donut);

        // The sentiment chooses one color for both the percentage text and the finished arc.
        int color = ContextCompat.getColor(getContext(), category.getSentiment().getColorResourceId());
        progressBar.setTextColor(color);
        progressBar.setFinishedStrokeColor(color);
        if (readyToAnimation) {
            animateDonut(progressBar, category.getScore());
        } else {
            progressBar.setProgress(category.getScore());
            donutViews.add(progressBar);
        }

        container.addView(view);
    }

    /**
     * ObjectAnimator drives the "progress" property through the view's setter on each frame, going
     * from 0 to the target over 1000 ms.
     */
    private void animateDonut(DonutProgress progressBar, int donutProgress) {
        ObjectAnimator donutProgressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, donutProgress);
        donutProgressAnimator.setDuration(1000);
        donutProgressAnimator.start();
    }

    private void inflateAndAddSubCategory(LayoutInflater layoutInflater, TopsFlopsSubCategory subCategory, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.elvavo_package_details_reviews_subcategory_layout, container, false);
        TextView text = (TextView) view.findViewById(R.id.text);
        text.setText(getSubcategoryTitleWithPercentValueHighlighted(subCategory));
        container.addView(view);
    }

    private CharSequence getSubcategoryTitleWithPercentValueHighlighted(TopsFlopsSubCategory subCategory) {
        // The HTML in the sub-category text is reduced to plain text before the "%" is searched
        // for.
        String formattedText = StringUtils.fromHtml(subCategory.getText()).toString();
        int indexOfPercents = formattedText.indexOf("%");
        // -1 means there is no sign, and 0 means nothing precedes it, so the text is returned
        // without styling.
        if (indexOfPercents <= 0) {
            return formattedText;
        }

        // For "Clean 85%" the sign is at index 8, so startIndex is 5 and the span covers " 85%". A
        // sign at index 1 or 2 starts the span at 0.
        int startIndex = indexOfPercents > 2 ? indexOfPercents - 3 : 0; // highlight up to three characters before "%" and the sign itself
        SpannableStringBuilder result = new SpannableStringBuilder(formattedText);
        int color = ContextCompat.getColor(getContext(), subCategory.getSentiment().getColorResourceId());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The span end is exclusive, so indexOfPercents + 1 includes the sign itself.
        result.setSpan(colorSpan, startIndex, indexOfPercents + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        result.setSpan(boldSpan, startIndex, indexOfPercents + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return result;
    }

    private String getReviewScoreText() {
        // The formatted average and the localized label are slotted into HOTEL_REVIEW_SCORE.
        String formattedReviewScore = HotelReviewFormatter.getFormattedReviewScore(reviewScore);
        return getContext().getString(R.string.HOTEL_REVIEW_SCORE, formattedReviewScore, localizedReviewLabel);
    }

    /**
     * Carries the header data and visibility through recreation but not the animation state. The
     * Parcel constructor must read fields in the order writeToParcel writes them.
     */
    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final List<TopsFlopsCategory> categories;
        private final List<TopsFlopsSubCategory> subCategories;
        private final String localizedReviewLabel;
        private final int topsFlopsCount;
        private final int reviewScore;
        private final int visibility;

        private SavedState(Parcelable parcelable, PackageHotelReviewsView reviewsView) {
            super(parcelable);
            categories = reviewsView.categories;
            subCategories = reviewsView.subCategories;
            localizedReviewLabel = reviewsView.localizedReviewLabel;
            topsFlopsCount = reviewsView.topsFlopsCount;
            reviewScore = reviewsView.reviewScore;
            visibility = reviewsView.getVisibility();
        }

        private SavedState(Parcel source) {
            super(source);
            categories = source.createTypedArrayList(TopsFlopsCategory.CREATOR);
            subCategories = source.createTypedArrayList(TopsFlopsSubCategory.CREATOR);
            localizedReviewLabel = source.readString();
            topsFlopsCount = source.readInt();
            reviewScore = source.readInt();
            visibility = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(categories);
            dest.writeTypedList(subCategories);
            dest.writeString(localizedReviewLabel);
            dest.writeInt(topsFlopsCount);
            dest.writeInt(reviewScore);
            dest.writeInt(visibility);
        }

    }

}
