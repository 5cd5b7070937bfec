/*
 * Shows a fixed disclaimer card with a learn-more link and a notice whose title part is bold, and
 * shows or hides the whole card from one flag. The constructor inflates the layout, wires the link
 * to start the activity described by the intent from CubaDisclaimerDialogFragment, and formats the
 * notice text once. configure sets the flag and applies visibility. The flag is carried through
 * saved view state, so the card's visibility is reapplied after recreation.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.uicomponents.CubaDisclaimerDialogFragment;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.util.ParcelUtils;

public class CubaDisclaimerCardView extends FrameLayout {

    private boolean cubaLayover;

    public CubaDisclaimerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.elvavo_flights_details_cubadisclaimer, this);

        findViewById(com.pelratra.android.R.id.learnMore).setOnClickListener(v -> {
            Intent createLearnMoreIntent = CubaDisclaimerDialogFragment.createLearnMoreIntent(getResources());
            getContext().startActivity(createLearnMoreIntent);
        });

        TextView travelNoticeView = (TextView) findViewById(com.pelratra.android.R.id.cubaTravelNotice);
        String boldTravelNoticeTitle = getResources().getString(R.string.CUBA_TRAVEL_NOTICE_TITLE);
        // The title is inserted into the body format string and then passed to makeSubstringBold.
        // The bold range is therefore found by matching that same title text inside the formatted
        // body.
        String travelNoticeString = getResources().getString(R.string.CUBA_TRAVEL_NOTICE_BODY, boldTravelNoticeTitle);
        travelNoticeView.setText(SpannableTextUtils.makeSubstringBold(travelNoticeString, boldTravelNoticeTitle));
    }

    private void updateUi() {
        // GONE rather than INVISIBLE, so a card without a layover takes no space in the layout.
        setVisibility(cubaLayover ? VISIBLE : GONE);
    }

    public void configure(boolean cubaLayover) {
        this.cubaLayover = cubaLayover;
        updateUi();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            // Visibility itself is not part of the restored view state, so the flag is copied back
            // and updateUi reapplies it.
            cubaLayover = savedState.cubaLayover;

            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    private static class SavedState extends BaseSavedState {

        private final boolean cubaLayover;

        private SavedState(Parcelable superState, CubaDisclaimerCardView view) {
            super(superState);
            cubaLayover = view.cubaLayover;
        }

        private SavedState(Parcel source) {
            super(source);
            // Must read in the same order writeToParcel writes: base state first, then the flag.
            cubaLayover = ParcelUtils.readBoolean(source);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            ParcelUtils.writeBoolean(dest, cubaLayover);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
