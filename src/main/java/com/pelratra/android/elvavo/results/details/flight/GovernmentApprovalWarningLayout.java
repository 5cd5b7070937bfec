/*
 * Shows a collapsible government-approval warning for a flight: a trip-level message, plus one row
 * for each segment that requires approval when expanded. readDetailsResponse collects segment
 * messages across all legs, and showError clears them. updateUi hides the view whenever that list
 * is empty and otherwise rebuilds the rows. Tapping the header, or the whole view when the layout
 * has no header, toggles expansion with a transition and rotates the arrow. A styled attribute
 * selects revamp or standard layouts; messages, expansion and that flag are saved and restored
 * with instance state.
 */
package com.pelratra.android.elvavo.results.details.flight;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.pelratra.android.R;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.elvavo.model.flight.FlightDetailLeg;
import com.pelratra.android.elvavo.model.flight.FlightDetailSegment;
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse;

import java.util.ArrayList;
import java.util.List;

public class GovernmentApprovalWarningLayout extends FrameLayout {
    private final TextView warningMessage;
    private final View expandCollapseArrow;
    private final ViewGroup expandedGovernmentApproval;

    private boolean isRevampEnabled;

    private String tripWarningMessage;
    private List<String> segmentWarningMessages;

    private boolean expanded;

    /**
     * Arrow rotation in degrees: 180 points it up when expanded and 0 points it down when
     * collapsed.
     */
    private static final float ROTATION_UP = 180.0f;
    private static final float ROTATION_DOWN = 0.0f;

    private static class SavedState extends BaseSavedState {
        private String tripWarningMessage;
        private List<String> segmentWarningMessages;
        private boolean expanded;
        private boolean isRevampEnabled;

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

        private SavedState(Parcelable superState, GovernmentApprovalWarningLayout layout) {
            super(superState);

            tripWarningMessage = layout.tripWarningMessage;
            segmentWarningMessages = layout.segmentWarningMessages;
            expanded = layout.expanded;
            isRevampEnabled = layout.isRevampEnabled;
        }

        /**
         * Must read in the same order writeToParcel writes: the string, then the list, then
         * expanded, then the revamp flag.
         */
        private SavedState(Parcel in) {
            super(in);

            tripWarningMessage = in.readString();
            segmentWarningMessages = in.createStringArrayList();
            expanded = ParcelUtils.readBoolean(in);
            isRevampEnabled = ParcelUtils.readBoolean(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeString(tripWarningMessage);
            out.writeStringList(segmentWarningMessages);
            ParcelUtils.writeBoolean(out, expanded);
            ParcelUtils.writeBoolean(out, isRevampEnabled);
        }
    }

    /*
        Private interface
     */

    private void addWarning(ViewGroup layout, String warningMessage) {
        // Inflates with attachToRoot false so the parent supplies layout params, then adds the row
        // explicitly.
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(
                isRevampEnabled ?
                        R.layout.elvavo_flights_details_government_approval_warning_row_revamp :
                        R.layout.elvavo_flights_details_government_approval_warning_row,
                layout,
                false
        );
        view.setText(warningMessage);
        layout.addView(view);
    }

    /**
     * Updates only the flag and the arrow; callers must call updateUi afterwards to show or hide
     * the rows.
     */
    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        expandCollapseArrow.setRotation(expanded ? ROTATION_UP : ROTATION_DOWN);
    }

    private void updateUi() {
        // A trip message alone does not make the view visible; at least one segment message is
        // required.
        if (!segmentWarningMessages.isEmpty()) {
            warningMessage.setText(tripWarningMessage);
            // Clears old rows first so repeated updates do not duplicate them.
            expandedGovernmentApproval.removeAllViews();
            for (String segmentWarningMessage : segmentWarningMessages) {
                addWarning(expandedGovernmentApproval, segmentWarningMessage);
            }
            expandedGovernmentApproval.setVisibility(expanded ? View.VISIBLE : View.GONE);
            // Only some layout variants contain a divider, hence the null check.
            View divider = findViewById(R.id.divider);
            if (divider != null) {
                divider.setVisibility(expanded ? View.VISIBLE : View.GONE);
            }
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /*
        Public interface
     */

    public GovernmentApprovalWarningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The revamp flag defaults to false and is read before inflation because it chooses the
        // layout; the TypedArray is recycled once the value is read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GovernmentApprovalWarningLayout);
        isRevampEnabled = a.getBoolean(R.styleable.GovernmentApprovalWarningLayout_warningRevamp, false);
        a.recycle();

        inflate(context, isRevampEnabled ? R.layout.elvavo_flights_details_government_approval_warning_revamp : R.layout.elvavo_flights_details_government_approval_warning, this);

        warningMessage = findViewById(R.id.warningMessage);
        expandedGovernmentApproval = findViewById(R.id.expandedGovernmentApproval);
        expandCollapseArrow = findViewById(R.id.expanderCollapser);
        segmentWarningMessages = new ArrayList<>();
        expanded = false;

        View header = findViewById(R.id.header);
        if (header != null) {
            header.setOnClickListener((view) -> {
                // The transition begins before the state changes so the show or hide of the rows
                // is animated.
                TransitionManager.beginDelayedTransition(this, new FlightDetailsTransitionSet());
                setExpanded(!expanded);
                updateUi();
            });
        }
        else {
            setOnClickListener((view) -> {
                TransitionManager.beginDelayedTransition(this, new FlightDetailsTransitionSet());
                setExpanded(!expanded);
                updateUi();
            });
        }

        setClipToOutline(true);
    }

    public void readDetailsResponse(FlightDetailsResponse flightDetailsResponse) {
        // When no approval is required, the messages collected earlier are kept, so the view shows
        // whatever was there before; a fresh view has an empty list and stays hidden.
        if (flightDetailsResponse.requiresGovernmentApproval()) {
            tripWarningMessage = flightDetailsResponse.getGovernmentApprovalWarning();
            segmentWarningMessages.clear();
            for (FlightDetailLeg leg : flightDetailsResponse.getLegs()) {
                for (FlightDetailSegment segment : leg.getSegments()) {
                    // Only flagged segments add rows. Example: two legs with one flagged segment
                    // each give two rows under the trip message.
                    if (segment.requiresGovernmentApproval()) {
                        segmentWarningMessages.add(segment.getGovernmentApprovalMessage());
                    }
                }
            }
        }

        updateUi();
    }

    /**
     * Emptying the segment list is enough to hide the whole view.
     */
    public void showError() {
        segmentWarningMessages.clear();
        updateUi();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());

            tripWarningMessage = savedState.tripWarningMessage;
            segmentWarningMessages = savedState.segmentWarningMessages;
            setExpanded(savedState.expanded);
            // Restored before updateUi, so the rebuilt rows use the saved revamp choice; the outer
            // layout inflated in the constructor is not changed.
            isRevampEnabled = savedState.isRevampEnabled;

            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState, this);
        return ss;
    }
}
