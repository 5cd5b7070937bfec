package com.pelratra.android.trips.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.datetime.DateTimeUtils;

import com.pelratra.android.R;
import com.pelratra.android.trips.details.items.timeline.TimelineItem2;
import com.pelratra.android.trips.notes.util.LinkStyledSpan;
import com.pelratra.android.trips.notes.util.PlaceStyledSpan;
import com.pelratra.android.trips.views.TripCopyableRow;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The red-eye label of a transit card: a trip that arrives on a later day than it leaves.
 */
public final class RedEyeLabelHelper {

    /** A note's place tag [~place:uiId|name] or link tag [~url:position|text]. */
    private static final Pattern NOTE_TAG = Pattern.compile("\\[~(place|url):(\\d+)\\|([^\\]]*)\\]");

    private RedEyeLabelHelper() {
    }

    /**
     * Writes the arrival label, marked as a red-eye arrival when the local arrival day is after the
     * local departure day, and shows the days it runs over ("+1") in the overnight view, which is
     * hidden otherwise. The item's times are wall-clock timestamps, each in its own place's zone.
     */
    public static void updateRedEyeLabelAndViewStatus(Context context, TextView arrivalLabel, TextView overnightView, TimelineItem2 item) {
        long daysLater = ChronoUnit.DAYS.between(
                DateTimeUtils.parseLocalDateTime(item.getDepartureTime()).toLocalDate(),
                DateTimeUtils.parseLocalDateTime(item.getArrivalTime()).toLocalDate());
        if (daysLater > 0) {
            arrivalLabel.setText(context.getString(R.string.TRIPS_TRANSIT_EVENT_RED_EYE_LABEL_UPPERCASE,
                    item.getEventEndAction(), context.getString(R.string.FLIGHT_SEGMENT_REDEYE_ARRIVAL)));
            overnightView.setText("+" + daysLater);
            overnightView.setVisibility(View.VISIBLE);
        } else {
            arrivalLabel.setText(item.getEventEndAction());
            overnightView.setVisibility(View.GONE);
        }
    }

    /** A long press on the text selects it, to be copied. */
    public static void makeTextCopyableOnLongPress(TextView textView) {
        textView.setTextIsSelectable(true);
    }

    /**
     * The shown rows of a card each have a divider beneath them but the last one, which ends the
     * card. Run after the rows are filled in, since a row shows only once it has a value.
     */
    public static void updateCardViewDividerVisibilities(ViewGroup card) {
        final List<TripCopyableRow> shownRows = new ArrayList<>();
        collectShownRows(card, shownRows);
        for (int i = 0; i < shownRows.size(); i++) {
            final View divider = shownRows.get(i).findViewById(R.id.divider);
            if (divider != null) {
                divider.setVisibility(i == shownRows.size() - 1 ? View.GONE : View.VISIBLE);
            }
        }
    }

    private static void collectShownRows(ViewGroup group, List<TripCopyableRow> shownRows) {
        for (int i = 0; i < group.getChildCount(); i++) {
            final View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof TripCopyableRow) {
                shownRows.add((TripCopyableRow) child);
            } else if (child instanceof ViewGroup) {
                collectShownRows((ViewGroup) child, shownRows);
            }
        }
    }

    /**
     * A note's text as shown: each place or link tag becomes its name or text, marked with a
     * PlaceStyledSpan (the place's uiId) or a LinkStyledSpan (the link's position). Null: empty.
     */
    public static SpannableStringBuilder extractTagsFromNote(String text) {
        SpannableStringBuilder shown = new SpannableStringBuilder();
        if (text == null) {
            return shown;
        }
        Matcher matcher = NOTE_TAG.matcher(text);
        int end = 0;
        while (matcher.find()) {
            shown.append(text, end, matcher.start());
            int start = shown.length();
            String title = matcher.group(3);
            int number = Integer.parseInt(matcher.group(2));
            shown.append(title);
            Object span = "place".equals(matcher.group(1)) ? new PlaceStyledSpan(number, title) : new LinkStyledSpan(number, title);
            shown.setSpan(span, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            end = matcher.end();
        }
        shown.append(text, end, text.length());
        return shown;
    }
}
