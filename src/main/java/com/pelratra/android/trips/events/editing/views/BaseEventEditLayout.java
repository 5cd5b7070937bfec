package com.pelratra.android.trips.events.editing.views;

import android.content.Context;
import android.util.AttributeSet;

import java.time.ZonedDateTime;

/**
 * Base of the event edit forms: a vertical layout that keeps the start and end date-times the
 * form's pickers open on and its setters replace.
 */
public abstract class BaseEventEditLayout extends VerticalLinearLayout {

    protected ZonedDateTime startDateTime;
    protected ZonedDateTime endDateTime;

    public BaseEventEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Told of each time or time zone the user picks in a form.
     */
    public interface TimeChangeListener {

        void setStartTime(int hourOfDay, int minute);

        void setEndTime(int hourOfDay, int minute);

        void setStartTimeZone(String timeZoneId);

        void setEndTimeZone(String timeZoneId);
    }
}
