package checkin;

import com.pelratra.android.trips.details.items.timeline.TimelineItem2;

/**
 * A screen that runs assisted check-in for the flight cards it shows: it fetches the check-in forms
 * of a flight's leg ahead of time, and starts check-in when the card's button is tapped.
 */
public interface AssistedCheckInListener {

    void fetchCheckInTemplates(String tripId, int tripEventId, int legNum);

    void onCheckInButtonPressed(TimelineItem2 timelineItem, int legNum, int segNum);
}
