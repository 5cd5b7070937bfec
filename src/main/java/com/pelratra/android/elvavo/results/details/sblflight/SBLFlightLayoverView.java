/*
 * Shows one layover line as styled text. The duration, airport code and city come either from
 * readDetailSegment or from restored instance state. updateUi turns them into a formatted string,
 * with the duration part set in a medium sans-serif typeface. SavedState carries the three fields
 * across a save and restore, so the text can be rebuilt without the segment object.
 */
package com.pelratra.android.elvavo.results.details.sblflight;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import com.cf.flightsearch.R;
import com.pelratra.android.elvavo.model.sblflight.SBLMergedFlightSearchResultSegment;
import com.pelratra.android.trips.util.DurationFormatter;

public class SBLFlightLayoverView extends AppCompatTextView {

    /**
     * The Parcel holds the int duration, then the airport code, then the city. The Parcel
     * constructor must read in the same order that writeToParcel writes, or the fields receive
     * each other's values.
     */
    private static class SavedState extends BaseSavedState {

        private final int durationMinutes;

        private final String airportCode;

        private final String city;

        private SavedState(Parcelable superState, SBLFlightLayoverView view) {
            super(superState);
            this.durationMinutes = view.durationMinutes;
            this.airportCode = view.airportCode;
            this.city = view.city;
        }

        private SavedState(Parcel in) {
            super(in);
            this.durationMinutes = in.readInt();
            this.airportCode = in.readString();
            this.city = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(durationMinutes);
            out.writeString(airportCode);
            out.writeString(city);
        }

        /**
         * Required by the Parcelable contract so the framework can rebuild this state from a
         * Parcel during restore.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private int durationMinutes;

    private String airportCode;

    private String city;

    public SBLFlightLayoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.durationMinutes = savedState.durationMinutes;
            this.airportCode = savedState.airportCode;
            this.city = savedState.city;
            // Rebuilds the styled text from the restored fields rather than relying on any saved
            // text.
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Takes the segment that arrives at the layover airport, so its destination code and city name
     * the layover. The long duration is narrowed to int for storage and parceling.
     */
    public void readDetailSegment(SBLMergedFlightSearchResultSegment segment, long durationMinutes) {
        this.durationMinutes = (int) durationMinutes;
        this.airportCode = segment.getDestinationAirportCode();
        this.city = segment.getDestinationCity();
        updateUi();
    }

    private void updateUi() {
        // A zero or negative duration, or a missing airport code, clears the text instead of
        // showing a partial line. The city is not checked and goes into the format as it is.
        if (durationMinutes <= 0 || airportCode == null) {
            setText("");
            return;
        }

        String smartDuration = DurationFormatter.smartDuration(durationMinutes);
        String text = getContext().getString(R.string.LAYOVER_DURATION_AND_AIRPORT_AND_CITY, smartDuration, airportCode, city);
        // The span covers the first place the duration string appears in the formatted text, so
        // the typeface lands on it wherever the localized format puts it.
        int durationTextStart = text.indexOf(smartDuration);
        int durationTextEnd = durationTextStart + smartDuration.length();

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TypefaceSpan("sans-serif-medium"), durationTextStart, durationTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString);
    }

}
