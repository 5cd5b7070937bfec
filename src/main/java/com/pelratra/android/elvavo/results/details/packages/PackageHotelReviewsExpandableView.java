/*
 * Shows a hotel's reviews as a list that grows one block of MAX_REVIEWS_PER_BLOCK at a time. A
 * footer button under the list either loads the next block or collapses back to the first one.
 * update() resets the list from a response and adds the first block. After that, footer clicks
 * drive inflateAndAddReviewsBlock() and collapseReviews(), and tapping a review opens its URL in
 * the host's web view. The container holds one review row and one divider per shown review, then a
 * single footer; when all reviews fit in one block there is no footer and the trailing divider is
 * dropped. reviews and shownReviewsCount go into SavedState, and restoreUi() rebuilds the rows
 * from them.
 */
package com.pelratra.android.elvavo.results.details.packages;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.WebViewHost;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularReview;
import com.pelratra.android.elvavo.results.list.hotel.HotelReviewFormatter;
import com.pelratra.android.tracking.events.ReviewTracking;

import java.util.List;

/**
 * Review view that also has the load more button and "expand" logic. The user can expand 5 reviews
 * by 5 and when there are no more reviews to show then The user will see a "show less" button.
 */
public class PackageHotelReviewsExpandableView extends FrameLayout {

    private static final String DATE_PARSING_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Also fixes how many children collapseReviews() keeps: each review adds two children, its row
     * and its divider.
     */
    private static final int MAX_REVIEWS_PER_BLOCK = 5;

    /**
     * Full review list from the last update() or restore; null until one of them runs.
     */
    private List<HotelModularReview> reviews;
    /**
     * Number of reviews currently inflated, which is also the index of the next review to add; it
     * stays between 0 and reviews.size().
     */
    private int shownReviewsCount;
    private LinearLayout container;

    /**
     * The layout is inflated straight into this FrameLayout, and container is the LinearLayout
     * that receives every review row, divider and footer.
     */
    public PackageHotelReviewsExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.elvavo_package_hotels_reviews_expandable_view, this);

        container = (LinearLayout) findViewById(R.id.container);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The list, count and visibility are saved on top of the framework's own state so the
        // expanded list survives recreation.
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

        reviews = savedState.reviews;
        shownReviewsCount = savedState.shownReviewsCount;
        setVisibility(savedState.visibility);

        // A null list means the view was saved before any update(), so there is nothing to
        // rebuild.
        if (reviews != null) {
            restoreUi();
        }
    }

    /**
     * Drops the previous rows and starts again from the first block. For example, with 12 reviews
     * this leaves 5 rows with dividers plus a "more" footer.
     */
    public void update(HotelModularResponse details) {
        reviews = details.getReviews();

        // Resetting to zero first stops inflateAndAddReviewsBlock() from removing a footer from
        // the now empty container.
        shownReviewsCount = 0;

        container.removeAllViews();
        inflateAndAddReviewsBlock();
    }

    /**
     * Inflates the first shownReviewsCount reviews in one pass, then picks the footer by the same
     * rules as a block load. It appends without clearing, so it relies on the container being
     * empty, as it is in a freshly inflated view.
     */
    private void restoreUi() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (int i = 0; i < shownReviewsCount; i++) {
            inflateAndAddReview(layoutInflater, reviews.get(i));
            inflateAndAddDivider(layoutInflater);
        }
        addAppropriateFooter(layoutInflater);
    }

    /**
     * With reviews still hidden it adds a "more" footer, e.g. 10 of 12 shown. With all reviews
     * shown and more than one block it adds a "fewer" footer. With everything in a single block it
     * only removes the trailing divider, so 3 of 3 leaves 5 children. With an empty list nothing
     * is added or removed.
     */
    private void addAppropriateFooter(LayoutInflater layoutInflater) {
        if (shownReviewsCount < reviews.size()) {
            inflateAndAddFooter(layoutInflater, true);
        } else if (reviews.size() > MAX_REVIEWS_PER_BLOCK) {
            inflateAndAddFooter(layoutInflater, false);
        } else if (shownReviewsCount > 0) {
            container.removeViewAt(container.getChildCount() - 1); // removing last divider
        }
    }

    private void inflateAndAddReviewsBlock() {
        // Only the "more" footer calls this with a nonzero count, so the last child is that
        // footer; on the first call from update() the container is empty.
        if (shownReviewsCount > 0) { // removing footer
            container.removeViewAt(container.getChildCount() - 1);
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // how much reviews we want to add to container
        int reviewsCountToAdd = Math.min(MAX_REVIEWS_PER_BLOCK, reviews.size() - shownReviewsCount);

        // adding reviews
        for (int i = 0; i < reviewsCountToAdd; i++) {
            // Offsetting by shownReviewsCount continues where the previous block ended. With 12
            // reviews and 10 shown, reviewsCountToAdd is min(5, 2) = 2, so indexes 10 and 11 are
            // added.
            inflateAndAddReview(layoutInflater, reviews.get(i + shownReviewsCount));
            inflateAndAddDivider(layoutInflater);
        }

        // This must be updated before addAppropriateFooter(), which compares it with the list size
        // to choose the footer.
        shownReviewsCount += reviewsCountToAdd;

        addAppropriateFooter(layoutInflater);
    }

    /**
     * Runs only from the "fewer" footer, which appears only when all reviews are shown and there
     * are more than one block. With 12 reviews, 24 children remain once the footer is gone.
     * removeViews(10, 14) keeps the first five rows and their dividers, and a "more" footer
     * follows.
     */
    private void collapseReviews() {
        container.removeViewAt(container.getChildCount() - 1); // removing footer

        shownReviewsCount = MAX_REVIEWS_PER_BLOCK;

        // keeping the first block of reviews, each followed by its divider
        int firstViewToRemove = MAX_REVIEWS_PER_BLOCK * 2;
        container.removeViews(firstViewToRemove, container.getChildCount() - firstViewToRemove);

        inflateAndAddFooter(LayoutInflater.from(getContext()), true);
    }

    private void inflateAndAddReview(LayoutInflater layoutInflater, final HotelModularReview review) {
        // Inflated with attachToRoot false, so the row takes its layout params from the container
        // but is appended explicitly by addView below.
        final View header = layoutInflater.inflate(R.layout.elvavo_package_details_reviews_list_item, container, false);
        setUpReviewScore(header, review);
        setUpReviewDate(header, review);
        setUpPositiveText(header, review);
        setUpNegativeText(header, review);
        setUpNeutralText(header, review);
        setUpReviewProvider(header, review);
        // The review URL is opened first, then the click is reported to ReviewTracking.
        header.setOnClickListener(v -> {
            openReviewUrl(review);
            ReviewTracking.onReviewClick();
        });
        container.addView(header);
    }

    private void setUpReviewScore(View header, HotelModularReview review) {
        TextView reviewScoreView = (TextView) header.findViewById(R.id.reviewHeaderScore);
        reviewScoreView.setText(HotelReviewFormatter.getFormattedReviewScore(review.getScore()));
    }

    private void setUpReviewDate(View header, HotelModularReview review) {
        TextView reviewDateView = (TextView) header.findViewById(R.id.reviewDate);
        org.b.a.b.b_2 dateTimeFormatter = org.b.a.b.b_2.a(DATE_PARSING_PATTERN);
        String date = org.b.a.f.a(review.getDateTime(), dateTimeFormatter).a(
                org.b.a.b.b_2.a(getContext().getString(R.string.HOTEL_DETAIL_RESULT_REVIEWS_DATE_FORMAT_REDESIGNED)));
        reviewDateView.setText(date);
    }

    private void setUpPositiveText(View header, HotelModularReview review) {
        String positiveText = review.getProsCons().getPros();
        TextView positiveTextView = (TextView) header.findViewById(R.id.reviewPositiveText);
        positiveTextView.setText(positiveText);

        // The whole positive block is hidden when pros are empty, not just the text.
        View positiveTextContainer = header.findViewById(R.id.reviewPositiveContainer);
        positiveTextContainer.setVisibility(StringUtils.hasText(positiveText) ? VISIBLE : GONE);
    }

    private void setUpNegativeText(View header, HotelModularReview review) {
        String negativeText = review.getProsCons().getCons();
        TextView negativeTextView = (TextView) header.findViewById(R.id.reviewNegativeText);
        negativeTextView.setText(negativeText);

        View negativeTextContainer = header.findViewById(R.id.reviewNegativeContainer);
        negativeTextContainer.setVisibility(StringUtils.hasText(negativeText) ? VISIBLE : GONE);
    }

    /**
     * Unlike pros and cons, the neutral text has no wrapping container, so the TextView itself is
     * hidden when empty.
     */
    private void setUpNeutralText(View header, HotelModularReview review) {
        String neutralText = review.getProsCons().getNeutral();
        TextView neutralTextView = (TextView) header.findViewById(R.id.reviewNeutralText);
        neutralTextView.setText(neutralText);
        neutralTextView.setVisibility(StringUtils.hasText(neutralText) ? VISIBLE : GONE);
    }

    private void setUpReviewProvider(View header, HotelModularReview review) {
        TextView reviewProvider = (TextView) header.findViewById(R.id.reviewProvider);
        reviewProvider.setText(review.getLogoTitle());
    }

    private void inflateAndAddDivider(LayoutInflater layoutInflater) {
        // Passing the container as root attaches the divider directly. Each divider is one child
        // in the count arithmetic of collapseReviews() and addAppropriateFooter().
        layoutInflater.inflate(R.layout.line_horizontal_with_margins_hotels, container);
    }

    /**
     * The footer is always appended last. loadMore chooses both its label and whether a click
     * loads the next block or collapses the list.
     */
    private void inflateAndAddFooter(LayoutInflater layoutInflater, boolean loadMore) {
        final TextView footer = (TextView) layoutInflater.inflate(R.layout.elvavo_package_details_reviews_list_expander_layout, container, false);

        int textRes = loadMore ? R.string.HOTEL_REVIEWS_MORE_BUTTON : R.string.HOTEL_REVIEWS_FEWER_BUTTON;
        footer.setText(getContext().getString(textRes));

        View.OnClickListener clickListener = loadMore ?
                v -> {
                    ReviewTracking.onMoreReviewsClick();
                    inflateAndAddReviewsBlock();
                }
                : v -> {
                    ReviewTracking.onLessReviewsClick();
                    collapseReviews();
                };
        footer.setOnClickListener(clickListener);
        container.addView(footer); // adding footer
    }

    private void openReviewUrl(HotelModularReview review) {
        // The hosting Context must implement WebViewHost, or this cast throws ClassCastException
        // when a review is tapped.
        WebViewHost webViewHost = (WebViewHost) getContext();
        webViewHost.showWebView(review.getLogoTitle(), review.getReviewUrl(), false);
    }

    /**
     * Carries the review list, shown count and visibility through recreation. The Parcel
     * constructor must read fields in exactly the order writeToParcel writes them.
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

        private final List<HotelModularReview> reviews;
        private final int shownReviewsCount;
        private final int visibility;

        private SavedState(Parcelable parcelable, PackageHotelReviewsExpandableView reviewsView) {
            super(parcelable);
            reviews = reviewsView.reviews;
            shownReviewsCount = reviewsView.shownReviewsCount;
            visibility = reviewsView.getVisibility();
        }

        private SavedState(Parcel source) {
            super(source);
            // A null list written by writeTypedList comes back as null, which
            // onRestoreInstanceState checks before rebuilding.
            reviews = source.createTypedArrayList(HotelModularReview.CREATOR);
            shownReviewsCount = source.readInt();
            visibility = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeTypedList(reviews);
            dest.writeInt(shownReviewsCount);
            dest.writeInt(visibility);
        }

    }

}
