/*
 * Shows a hotel's reviews in blocks of five under a footer that offers more or fewer, and asks the
 * hosting activity for further blocks. update replaces the list and shows the first block, while
 * mergeReviews takes in a fetched page. Every change ends in restoreUi, which rebuilds all rows
 * from reviews and shownReviewsCount and then picks the footer. reachedTheBottom records that no
 * further page is expected, which stops fetching. SavedState parcels the list, count, visibility,
 * hotel id and that flag so the view survives recreation.
 */
package com.pelratra.android.elvavo.results.details.hotel;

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
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularReview;
import com.pelratra.android.elvavo.results.list.hotel.HotelReviewFormatter;
import com.pelratra.android.tracking.events.ReviewTracker;

import org.b.a.b.b_2;
import org.b.a.f;

import java.util.ArrayList;
import java.util.List;

public class HotelReviewsExpandableView extends FrameLayout {

    /**
     * The block size is used both for revealing and for fetching, and a fetched page shorter than
     * this marks the end.
     */
    public static final int MAX_REVIEWS_PER_BLOCK = 5;
    private static final String DATE_PARSING_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Once this many reviews are shown, the footer stops offering to fetch more from the server.
     */
    private static final int MAX_REVIEWS = 40;

    private final List<HotelModularReview> reviews = new ArrayList<>();
    private final LinearLayout container;
    private final TextView footer;

    /**
     * The number of leading entries of reviews that are rendered; every path that changes it keeps
     * it at or below reviews.size().
     */
    private int shownReviewsCount;
    /**
     * Cleared only by update, and set whenever a fetch or the footer logic concludes that there is
     * nothing more to load.
     */
    private boolean reachedTheBottom = false;
    private String hotelId;

    public HotelReviewsExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.elvavo_hotels_reviews_expandable_view, this);

        container = findViewById(R.id.container);
        footer = findViewById(R.id.footer);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Every saved field is restored before restoreUi, so the rows and footer are rebuilt from
        // the saved count rather than being left empty.
        if (state instanceof SavedState) {
            final SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            reviews.clear();
            reviews.addAll(savedState.reviews);
            shownReviewsCount = savedState.shownReviewsCount;
            hotelId = savedState.hotelId;
            reachedTheBottom = savedState.reachedTheBottom;
            setVisibility(savedState.visibility);
            restoreUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public void update(String hotelId, final HotelModularResponse response) {
        reviews.clear();
        reviews.addAll(response.getReviews());
        reachedTheBottom = false;
        this.hotelId = hotelId;
        // With 12 reviews this shows 5; with 3 it shows 3, and the footer then hides because there
        // is less than one block.
        shownReviewsCount = Math.min(reviews.size(), MAX_REVIEWS_PER_BLOCK);
        restoreUi();
    }

    /**
     * Places a fetched page starting at startIndex: entries that overlap the list replace existing
     * ones, and the rest are appended and also shown. A page for a different hotel is dropped.
     */
    void mergeReviews(String hotelIdToMerge, List<HotelModularReview> additionalReviews, int startIndex) {
        if (!hotelId.equals(hotelIdToMerge)) {
            return;
        }
        int addedCount = 0;
        if (additionalReviews != null && !additionalReviews.isEmpty()) {
            for (int i = 0; i < additionalReviews.size(); i++) {
                int currentIndex = startIndex + i;
                if (currentIndex < reviews.size()) {
                    reviews.set(currentIndex, additionalReviews.get(i));
                } else {
                    reviews.add(additionalReviews.get(i));
                    addedCount++;
                }
            }
        }
        // Showing 10 of 10, a page of 5 new reviews gives 15 shown and may fetch again, while a
        // page of 3 gives 13 and sets reachedTheBottom. An empty page, or one that only overwrote
        // entries, also ends fetching.
        if (addedCount > 0) {
            shownReviewsCount = shownReviewsCount + addedCount;
            if (addedCount < MAX_REVIEWS_PER_BLOCK) {
                reachedTheBottom = true;
            }
            restoreUi();
        } else {
            reachedTheBottom = true;
            restoreUi();
        }
    }

    /**
     * Rows are always rebuilt from scratch, so callers only adjust shownReviewsCount before
     * calling this.
     */
    private void restoreUi() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        container.removeAllViews();
        for (int i = 0; i < shownReviewsCount; i++) {
            inflateAndAddReview(inflater, reviews.get(i));
        }
        addAppropriateFooter();
    }

    /**
     * With 40 of 40 shown and reachedTheBottom false, MAX_REVIEWS rules out the more branch, so
     * the footer offers fewer.
     */
    private void addAppropriateFooter() {
        // Offer more while loaded reviews are hidden, or while full blocks suggest the server may have more
        if (shownReviewsCount < reviews.size()
                || (shownReviewsCount > 0 && shownReviewsCount >= MAX_REVIEWS_PER_BLOCK && shownReviewsCount < MAX_REVIEWS && !reachedTheBottom)) {
            setupFooter(true);
        } else if (shownReviewsCount > MAX_REVIEWS_PER_BLOCK) {
            // Everything loaded is shown and nothing more will come, but more than one block is
            // open, so the footer offers to collapse.
            setupFooter(false);
        } else {
            // At most one block and nothing more to show, so the footer hides and the flag ensures
            // later code never fetches.
            reachedTheBottom = true;
            footer.setVisibility(GONE);
        }
    }

    /**
     * The label and the click handler are set together, so the footer's text always matches its
     * action.
     */
    private void setupFooter(boolean isMoreButton) {
        footer.setText(getContext().getString(isMoreButton ? R.string.HOTEL_REVIEWS_MORE_BUTTON_TEXT : R.string.HOTEL_REVIEWS_FEWER_BUTTON_TEXT));
        footer.setOnClickListener(isMoreButton ? this::onMoreReviewsClicked : this::onLessReviewsClicked);
        footer.setVisibility(VISIBLE);
    }

    /**
     * Already loaded reviews are revealed first, up to five at a time without a request (7 loaded
     * with 5 shown becomes 7 shown). Only when all loaded reviews are shown does it ask the
     * activity for five more, starting at shownReviewsCount.
     */
    private void onMoreReviewsClicked(View view) {
        ReviewTracker.onMoreReviewsClick();
        if (shownReviewsCount < reviews.size()) {
            shownReviewsCount = Math.min(shownReviewsCount + MAX_REVIEWS_PER_BLOCK, reviews.size());
            restoreUi();
        } else if (!reachedTheBottom) {
            getActivity().fetchReviews(shownReviewsCount, MAX_REVIEWS_PER_BLOCK);
        }
    }

    private void onLessReviewsClicked(View view) {
        ReviewTracker.onLessReviewsClick();
        // Loaded reviews are kept, so a later more click reveals them again without fetching.
        if (shownReviewsCount > MAX_REVIEWS_PER_BLOCK) {
            container.removeViews(5, container.getChildCount() - 5);
            shownReviewsCount = MAX_REVIEWS_PER_BLOCK;
            restoreUi();
        }
    }

    private StreamingHotelResultDetailsActivity getActivity() {
        // The view's context must be this activity, or the cast throws.
        return (StreamingHotelResultDetailsActivity) getContext();
    }

    private void inflateAndAddReview(LayoutInflater inflater, final HotelModularReview review) {
        // The container is passed as parent only to get layout params, and the row is attached by
        // addView below.
        View reviewView = inflater.inflate(R.layout.hotelsearch_details_reviews_list_item, container, false);
        setUpReviewScore(reviewView, review);
        setUpReviewDate(reviewView, review);
        setUpPositiveText(reviewView, review);
        setUpNegativeText(reviewView, review);
        setUpNeutralText(reviewView, review);
        setUpReviewProvider(reviewView, review);
        // Tapping a row opens the review's URL in the host's web view, titled with the provider
        // name.
        reviewView.setOnClickListener(view -> {
            openReviewUrl(review);
            ReviewTracker.onReviewClick();
        });
        container.addView(reviewView);
    }

    private void setUpReviewScore(View reviewView, final HotelModularReview review) {
        ((TextView) reviewView.findViewById(R.id.reviewHeaderScore)).setText(HotelReviewFormatter.getFormattedReviewScore(review.getScore()));
    }

    private void setUpReviewDate(View reviewView, HotelModularReview review) {
        final TextView reviewDate = reviewView.findViewById(R.id.reviewDate);
        // review.getDateTime() must match DATE_PARSING_PATTERN, while the displayed text takes its
        // pattern from a string resource.
        final b_2 inputFormat = b_2.a(DATE_PARSING_PATTERN);
        final f reviewDateTime = f.a(review.getDateTime(), inputFormat);
        final String formattedString = reviewDateTime.a(b_2.a(getContext().getString(R.string.HOTEL_DETAIL_RESULT_REVIEWS_DATE_FORMAT_REDESIGNED)));

        reviewDate.setText(formattedString);
    }

    private void setUpPositiveText(View reviewView, HotelModularReview review) {
        final String pros = review.getProsCons().getPros();
        ((TextView) reviewView.findViewById(R.id.reviewPositiveText)).setText(pros);

        final View container = reviewView.findViewById(R.id.reviewPositiveContainer);
        // Each text block is hidden when StringUtils.hasText rejects its text; for pros and cons
        // the whole container hides, for neutral only the TextView.
        container.setVisibility(StringUtils.hasText(pros) ? VISIBLE : GONE);
    }

    private void setUpNegativeText(View reviewView, HotelModularReview review) {
        final String cons = review.getProsCons().getCons();
        ((TextView) reviewView.findViewById(R.id.reviewNegativeText)).setText(cons);

        final View container = reviewView.findViewById(R.id.reviewNegativeContainer);
        container.setVisibility(StringUtils.hasText(cons) ? VISIBLE : GONE);
    }

    private void setUpNeutralText(View reviewView, HotelModularReview review) {
        String neutral = review.getProsCons().getNeutral();
        final TextView neutralTextView = reviewView.findViewById(R.id.reviewNeutralText);
        neutralTextView.setText(neutral);
        neutralTextView.setVisibility(StringUtils.hasText(neutral) ? VISIBLE : GONE);
    }

    private void setUpReviewProvider(View reviewView, HotelModularReview review) {
        ((TextView) reviewView.findViewById(R.id.reviewProvider)).setText(review.getLogoTitle());
    }

    private void openReviewUrl(HotelModularReview review) {
        ((WebViewHost) getContext())
                .showWebView(review.getLogoTitle(), review.getReviewUrl(), false);
    }

    /**
     * The order of the writes in writeToParcel must match the order of the reads in the Parcel
     * constructor, field by field.
     */
    private static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final List<HotelModularReview> reviews;
        private final int shownReviewsCount;
        private final int visibility;
        private final String hotelId;
        private final boolean reachedTheBottom;

        private SavedState(Parcelable superState, HotelReviewsExpandableView view) {
            super(superState);
            this.reviews = view.reviews;
            this.shownReviewsCount = view.shownReviewsCount;
            this.visibility = view.getVisibility();
            this.hotelId = view.hotelId;
            this.reachedTheBottom = view.reachedTheBottom;
        }

        private SavedState(Parcel in) {
            super(in);
            reviews = in.createTypedArrayList(HotelModularReview.CREATOR);
            shownReviewsCount = in.readInt();
            visibility = in.readInt();
            hotelId = in.readString();
            // The boolean goes through ParcelUtils for both reading and writing, so the encoding
            // is the same on both sides.
            reachedTheBottom = ParcelUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeTypedList(reviews);
            out.writeInt(shownReviewsCount);
            out.writeInt(visibility);
            out.writeString(hotelId);
            ParcelUtils.writeBoolean(out, reachedTheBottom);
        }
    }
}
