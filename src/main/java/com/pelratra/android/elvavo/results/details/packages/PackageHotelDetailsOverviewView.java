/*
 * Shows the hotel description clipped to five lines, with a More/Less toggle and a fade gradient,
 * and hides itself when there is no description. updateUi redraws from the description and
 * expanded fields. When collapsed, it waits for the body text to lay out and shows the toggle only
 * if the text was cut off. A global layout listener keeps the last measured height for each state,
 * and on collapse the parent scroll view moves up by their difference. The description, expanded
 * flag and visibility are saved and restored through SavedState.
 */
package com.pelratra.android.elvavo.results.details.packages;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.TextViewCompat;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.util.OnLayoutListener;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.tracking.hotel.ReviewTracking;

public class PackageHotelDetailsOverviewView extends LinearLayout {

    private String description;
    private boolean expanded;
    /**
     * Both heights are null until a layout has happened in that state. reinitialize resets them so
     * heights from an earlier hotel are not used.
     */
    private Integer expandedHeight;
    private Integer collapsedHeight;

    public PackageHotelDetailsOverviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.elvavo_hotels_details_overview_view_layout, this);
        setOrientation(VERTICAL);

        // Runs after every layout pass and records the current height under whichever state is
        // active at that moment.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (expanded) {
                expandedHeight = getHeight();
            } else {
                collapsedHeight = getHeight();
            }
        });
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            description = savedState.description;
            expanded = savedState.expanded;
            // Visibility is restored first, then updateUi may change it based on the description.
            setVisibility(savedState.visibility);
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    public void readModularResponse(HotelModularResponse modularResponse) {
        // A null or failed response keeps the previous description, but the view is still redrawn.
        if (modularResponse != null && modularResponse.isSuccessful()) {
            description = modularResponse.getOverview().getDescription();
        }
        updateUi();
    }

    public void reinitialize() {
        description = null;
        expanded = false;
        expandedHeight = null;
        collapsedHeight = null;
        updateUi();
    }

    private void updateUi() {
        if (StringUtils.hasText(description)) {
            final TextView bodyText = (TextView) findViewById(R.id.body);
            bodyText.setText(description);
            // Integer.MAX_VALUE removes the line limit when expanded; collapsed text is capped at
            // 5 lines.
            bodyText.setMaxLines(expanded ? Integer.MAX_VALUE : 5);

            final View expandContractLayout = findViewById(R.id.expandContractLayout);
            expandContractLayout.setOnClickListener(view -> toggleExpanded());
            final TextView expandText = (TextView) findViewById(R.id.expand);
            final View gradientView = findViewById(R.id.gradient);
            if (expanded) {
                showExpandContractLayoutAndAdjust(expandContractLayout, gradientView);
                expandText.setText(R.string.HOTEL_DETAILS_LESS_BUTTON);
                gradientView.setVisibility(GONE);
            } else {
                // Ellipsis can only be checked once the TextView has a Layout, so the check waits
                // until after layout.
                bodyText.getViewTreeObserver().addOnGlobalLayoutListener(
                        new OnLayoutListener<TextView>(bodyText) {
                            @Override
                            protected void onLayout() {
                                if (isEllipsized(bodyText)) {
                                    showExpandContractLayoutAndAdjust(expandContractLayout, gradientView);
                                    expandText.setText(R.string.HOTEL_DETAILS_MORE_BUTTON);
                                    gradientView.setVisibility(VISIBLE);
                                } else {
                                    // Text that fits within five lines gets no toggle and gains
                                    // bottom padding instead.
                                    hideExpandContractLayoutAndAdjust(expandContractLayout, gradientView);
                                }
                            }
                        });
            }

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void hideExpandContractLayoutAndAdjust(View expandContractLayout, View gradientView) {
        // This bottom padding takes the place of the hidden toggle row;
        // showExpandContractLayoutAndAdjust sets it back to zero.
        findViewById(R.id.hotel_detail_description_layout).setPadding(
                0,
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.hotelsearch_description_bottom_padding));
        expandContractLayout.setVisibility(GONE);
        gradientView.setVisibility(GONE);
    }

    private void showExpandContractLayoutAndAdjust(View expandContractLayout, View gradientView) {
        findViewById(R.id.hotel_detail_description_layout).setPadding(0, 0, 0, 0);
        expandContractLayout.setVisibility(VISIBLE);
        gradientView.setVisibility(VISIBLE);
    }

    // True when the text fills its max lines and the last visible line is cut off.
    private boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        return layout != null && layout.getLineCount() >= TextViewCompat.getMaxLines(textView) &&
                layout.getEllipsisCount(TextViewCompat.getMaxLines(textView) - 1) > 0;
    }

    private void toggleExpanded() {
        expanded = !expanded;
        if (expanded) {
            ReviewTracking.onExpandDescriptionClick();
        }
        // The scroll correction applies only on collapse, and only once both heights have been
        // measured.
        if (!expanded && expandedHeight != null && collapsedHeight != null) {
            // Runs before updateUi, while the stored heights still describe the layouts from
            // before this toggle.
            restoreParentScrollViewPosition();
        }
        updateUi();
    }

    private void restoreParentScrollViewPosition() {
        // For example, an expanded height of 900 px and a collapsed height of 400 px move the
        // scroll position up by 500 px.
        int expandedToCollapsedDiff = expandedHeight - collapsedHeight;
        // The hosting Activity must contain a NestedScrollView with this id, or the cast or the
        // scroll call fails.
        NestedScrollView scrollView = (NestedScrollView) ((Activity) getContext()).findViewById(R.id.hotel_summary_scrollview);
        scrollView.scrollTo(scrollView.getScrollX(), scrollView.getScrollY() - expandedToCollapsedDiff);
    }

    /**
     * Fields are written as a string, a boolean and an int, and the Parcel constructor must read
     * them back in that order.
     */
    private static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final String description;
        private final boolean expanded;
        private final int visibility;

        private SavedState(Parcelable superState, PackageHotelDetailsOverviewView v) {
            super(superState);
            this.description = v.description;
            this.expanded = v.expanded;
            this.visibility = v.getVisibility();
        }

        private SavedState(Parcel in) {
            super(in);
            description = in.readString();
            expanded = ParcelUtils.readBoolean(in);
            visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(description);
            ParcelUtils.writeBoolean(dest, expanded);
            dest.writeInt(visibility);
        }
    }
}
