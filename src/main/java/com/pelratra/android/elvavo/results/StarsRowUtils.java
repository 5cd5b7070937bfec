/*
 * Static helpers that fill a LinearLayout of icon children as a star or circle rating row, showing
 * the first N children and hiding the rest, plus a text version of the same rating. The populate
 * variants differ in how they set the image: loaded through Picasso with margins, set and tinted,
 * picked from four vector drawables, or left untouched. Most helpers cast every child to
 * ImageView, so those rows must hold only ImageViews.
 */
package com.pelratra.android.elvavo.results;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.fullstory.FS;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.util.StringUtils;
import com.squareup.picasso.Picasso;

public class StarsRowUtils {
    private static final int CIRCLES_MARGIN_DP = 2;

    private StarsRowUtils() {
    }

    public static void clearAll(LinearLayout starslayout) {
        for (int ii = 0; ii < starslayout.getChildCount(); ii++) {
            ((ImageView) starslayout.getChildAt(ii)).setVisibility(View.GONE);
        }
    }

    public static String getStarsString(int stars, boolean circles) {
        String unit = circles ? "●" : "★";
        // Only counts from 1 to 5 yield symbols. Example: 3 without circles gives three ★, while
        // 0, a negative count or 6 gives an empty string.
        if (stars >= 1 && stars <= 5) {
            return StringUtils.repeat(unit, stars);
        }
        return "";
    }

    public static void populateStarsRow(LinearLayout starslayout, int stars, boolean circles) {
        Context context = starslayout.getContext();
        // This is 2 dp scaled by density and truncated: at density 2.75 it gives 5 px.
        int circleStarRightMarginPx = (int) (context.getResources().getDisplayMetrics().density * CIRCLES_MARGIN_DP);
        int defaultStarRightMarginPx = context.getResources().getDimensionPixelSize(AppResources.DimenResources.hotel_star_rating_margin);

        for (int ii = 0; ii < starslayout.getChildCount(); ii++) {
            ImageView starView = (ImageView) starslayout.getChildAt(ii);
            // A count above the number of children shows every child; zero or a negative count
            // hides them all.
            if (ii < stars) {
                int rid = circles ? AppResources.DrawableResources.hotel_rating_circle : AppResources.DrawableResources.hotel_rating_star;
                Picasso.get()
                        .load(rid)
                        .into(starView);
                starView.setVisibility(View.VISIBLE);
                int rightMargin = circles ? circleStarRightMarginPx : defaultStarRightMarginPx;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) starView.getLayoutParams();
                layoutParams.rightMargin = rightMargin;
                layoutParams.setMarginEnd(rightMargin);

                starView.setLayoutParams(layoutParams);
            } else {
                starView.setVisibility(View.GONE);
            }
        }
    }

    public static void populateStarsRowForHotelDetails(LinearLayout starslayout, int stars, boolean circles, boolean whiteText) {
        for (int ii = 0; ii < starslayout.getChildCount(); ii++) {
            ImageView starView = (ImageView) starslayout.getChildAt(ii);
            if (ii < stars) {
                int rid = circles ? AppResources.DrawableResources.ic_hotel_rating_circle_dark : AppResources.DrawableResources.ic_brivelio_star_alt;
                // The tint is white or black and is applied as a color filter over the drawable
                // set on the next line.
                final int tintColor = whiteText ? ContextCompat.getColor(starView.getContext(), AppResources.ColorResources.text_white) : ContextCompat.getColor(starView.getContext(), AppResources.ColorResources.text_black);
                FS.Resources_setImageResource(starView, rid);
                starView.setColorFilter(tintColor);
                starView.setVisibility(View.VISIBLE);
            } else {
                starView.setVisibility(View.GONE);
            }
        }
    }

    public static void populateStarsRowVector(LinearLayout starslayout, int stars, boolean circles, boolean blackScale) {
        for (int ii = 0; ii < starslayout.getChildCount(); ii++) {
            ImageView starView = (ImageView) starslayout.getChildAt(ii);
            if (ii < stars) {
                if (circles) {
                    // blackScale picks the dark drawables and its absence picks the white ones,
                    // for both circles and stars.
                    FS.Resources_setImageResource(starView, blackScale ? AppResources.DrawableResources.ic_review_circle : AppResources.DrawableResources.ic_review_circle_white);
                } else {
                    if (!blackScale) {
                        FS.Resources_setImageResource(starView, AppResources.DrawableResources.ic_review_star_white);
                    } else {
                        FS.Resources_setImageResource(starView, AppResources.DrawableResources.ic_review_star);
                    }
                }
                starView.setVisibility(View.VISIBLE);
            } else {
                starView.setVisibility(View.GONE);
            }
        }
    }


    public static void populateStarsRowVectorAdapter(LinearLayout starslayout, Integer stars, Boolean circles, Boolean blackScale) {
        // Null arguments become 0 stars and false flags, so a null count hides every child.
        populateStarsRowVector(starslayout, stars == null ? 0 : stars, circles != null && circles, blackScale != null && blackScale
        );
    }

    public static void populateStarsRowWhite(LinearLayout starslayout, int stars, boolean circles) {
        int count = starslayout.getChildCount();
        for (int ii = 0; ii < count; ii++) {
            // With circles, visible children start at index 5. Example: circles with 3 shows
            // children 5, 6 and 7. Without circles the first stars children show. Only visibility
            // changes; images are not touched.
            boolean isVisible = circles ? ii >= 5 && ii < 5 + stars : ii < stars;
            starslayout.getChildAt(ii).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
