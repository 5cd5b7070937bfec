/*
 * Runs a two-tab date range picker: the left tab holds the start date, the right tab the end date,
 * and startSelected says which one is active. Callers set titles, range and selection through the
 * public methods, and refresh() pushes the state into the tabs and the list view. While the
 * fragment is resumed, cell clicks arrive over the event bus, update the range, hide the popups
 * and post a CalendarSelectionEvent. refresh() and setSelection() use the list's adapter, which
 * setFirstDayAndRange() creates, so that call comes first. The selection and fallback subtitles
 * are carried across recreation in the saved-instance bundle.
 */
package com.cf.flightsearch.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cf.flightsearch.R;
import com.cf.flightsearch.bus.EventBus;
import com.cf.flightsearch.calendar.events.CalendarDoneMessageEvent;
import com.cf.flightsearch.calendar.events.CalendarSelectionEvent;
import com.cf.flightsearch.calendar.events.CellClickedEvent;
import com.cf.flightsearch.calendar.events.PopupShownEvent;
import com.cf.flightsearch.calendar.views.CalendarListView;
import com.cf.flightsearch.calendar.views.CalendarPopup;
import com.cf.flightsearch.calendar.views.CalendarTab;
import com.cf.flightsearch.views.CustomButton;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarFragment extends Fragment {
    private CalendarPopup leftPopup;
    private CalendarPopup rightPopup;
    private CalendarPopup donePopup;
    private CalendarTab leftTab;
    private CalendarTab rightTab;
    private CalendarListView calendarView;
    private CustomButton doneButton;
    private String leftSubTitle;
    private String rightSubTitle;
    private SimpleDateFormat subTitleFormat;
    /**
     * True means the left tab is active and a clicked cell sets startDate; false means it sets
     * endDate.
     */
    private boolean startSelected;
    /**
     * Either date may be null when it has not been chosen yet or was cleared by a click that made
     * the range inverted.
     */
    Calendar startDate;
    Calendar endDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);

        calendarView = (CalendarListView) view.findViewById(R.id.calendar_cal_view);

        leftTab = (CalendarTab) view.findViewById(R.id.calendar_tab_left);
        leftPopup = (CalendarPopup) view.findViewById(R.id.calendar_popup_left);
        rightTab = (CalendarTab) view.findViewById(R.id.calendar_tab_right);
        rightPopup = (CalendarPopup) view.findViewById(R.id.calendar_popup_right);
        donePopup = (CalendarPopup) view.findViewById(R.id.calendar_popup_done);

        doneButton = (CustomButton) view.findViewById(R.id.calendar_button_done);
        doneButton.setOnClickListener(new DoneButtonClickListener(this));

        // These keys must match the ones written in onSaveInstanceState, or the restored values
        // come back null or false.
        if (savedInstanceState != null) {
            startSelected = savedInstanceState.getBoolean("KEY_SELECTED");
            startDate = (Calendar) savedInstanceState.getSerializable("KEY_SELECTED_START");
            endDate = (Calendar) savedInstanceState.getSerializable("KEY_SELECTED_END");
            leftSubTitle = savedInstanceState.getString("KEY_SUB_TITLE_LEFT");
            rightSubTitle = savedInstanceState.getString("KEY_SUB_TITLE_RIGHT");
        } else {
            // A new fragment opens with the start tab active and no dates chosen.
            startSelected = true;
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means the @Subscribe methods run only
        // while the fragment is resumed.
        EventBus.getInstance().register(this);
        refresh();
    }

    @Override
    public void onPause() {
        EventBus.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("KEY_SELECTED", startSelected);
        // Calendar is Serializable, so it can go into the bundle as it is; a null date is stored
        // as null.
        outState.putSerializable("KEY_SELECTED_START", startDate);
        outState.putSerializable("KEY_SELECTED_END", endDate);
        outState.putString("KEY_SUB_TITLE_LEFT", leftSubTitle);
        outState.putString("KEY_SUB_TITLE_RIGHT", rightSubTitle);
    }

    public void setSelection(boolean startIsSelected, Calendar startCal, Calendar endCal) {
        this.startDate = startCal;
        this.endDate = endCal;
        this.startSelected = startIsSelected;

        // Scrolls to the start date, or to the end date if there is no start; when both are null,
        // scrollToDate does nothing.
        calendarView.scrollToDate(startCal != null ? startCal : endCal);

        refresh();
    }

    /**
     * Only stores the flag; the tabs change on the next refresh().
     */
    public void setStartSelected(boolean startSelected) {
        this.startSelected = startSelected;
    }

    public void setLeftTitle(String leftTitle) {
        leftTab.setTitleText(leftTitle);
    }

    /**
     * This text is a fallback, shown by refresh() only while the left tab is active and has no
     * start date.
     */
    public void setLeftSubTitle(String subTitle) {
        this.leftSubTitle = subTitle;
    }

    public void setRightTitle(String rightTitle) {
        rightTab.setTitleText(rightTitle);
    }

    public void setRightSubTitle(String subTitle) {
        this.rightSubTitle = subTitle;
    }

    /**
     * Only sets the text; nothing is animated until showActivePopup() runs.
     */
    public void showLeftPopup(String textDate, String textDateBold) {
        leftPopup.setText(textDate, textDateBold);
    }

    public void showRightPopup(String textDate, String textDateBold) {
        rightPopup.setText(textDate, textDateBold);
    }

    public void setFirstDayAndRange(int firstDay, Calendar min, Calendar max) {
        calendarView.setFirstDayOfWeek(firstDay);
        calendarView.setDateRange(min, max);
    }

    public boolean isDoneButtonVisible() {
        return doneButton.getVisibility() == View.VISIBLE;
    }

    public void showDoneButton() {
        doneButton.setVisibility(View.VISIBLE);
    }

    /**
     * Animates the popup above whichever tab is active, so setStartSelected or setSelection should
     * run first.
     */
    public void showActivePopup() {
        if (startSelected) {
            leftPopup.startAnimation();
        } else {
            rightPopup.startAnimation();
        }
    }

    public void showDonePopup(String textDate, String textDateBold) {
        donePopup.showMessage(textDate,  textDateBold);
    }

    public void refresh() {
        // A chosen date always wins over the fallback subtitle. With no dates, if the start tab is
        // active the left tab shows leftSubTitle and the right tab is cleared; if the end tab is
        // active it is the other way round.
        if (startDate != null) {
            leftTab.setSubTitleText(formatDate(startDate));
        } else {
            leftTab.setSubTitleText(startSelected ? leftSubTitle : null);
        }

        if (endDate != null) {
            rightTab.setSubTitleText(formatDate(endDate));
        } else {
            rightTab.setSubTitleText(startSelected ? null : rightSubTitle);
        }

        leftTab.setActive(startSelected);
        rightTab.setActive(!startSelected);

        // The list view casts its adapter here, so setFirstDayAndRange must already have run.
        calendarView.refreshSelection(startDate, endDate);
    }

    @Subscribe
    public void onEventCalendarCellClicked(CellClickedEvent event) {
        Calendar requestedDate = event.getCalendar();
        // Start tab active with end 10 June: a click on 12 June sets the start to 12 June and
        // clears the end, because the start would come after it.
        if (startSelected) {
            startDate = requestedDate;
            if (endDate != null && startDate.compareTo(endDate) > 0) {
                endDate = null;

            }
        } else {
            // End tab active with start 12 June: a click on 10 June clears the start and sets the
            // end to 10 June. Equal dates are kept.
            if (startDate != null && startDate.compareTo(requestedDate) > 0) {
                startDate = null;
            }
            endDate = requestedDate;
        }

        // Every click hides all three popups and puts them back off screen.
        leftPopup.cancelAndHide();
        rightPopup.cancelAndHide();
        donePopup.cancelAndHide();

        // Tabs are not refreshed here; subscribers get the new state and may call setSelection or
        // refresh.
        EventBus.getInstance().post(new CalendarSelectionEvent(startSelected, startDate, endDate));
    }

    @Subscribe
    public void onUiEventPopupShown(PopupShownEvent popupShownEvent) {
        // Compared by identity, so only the done popup posts the done message.
        if (popupShownEvent.getPopup() == donePopup) {
            EventBus.getInstance().post(new CalendarDoneMessageEvent(startSelected, startDate, endDate));
        }
    }

    private String formatDate(Calendar cal) {
        // The format is built from a string resource the first time a date is formatted, then
        // reused.
        if (subTitleFormat == null) {
            subTitleFormat = new SimpleDateFormat(getString(R.string.calendar_flight_tab_subtitle_date), Locale.getDefault());
        }
        return subTitleFormat.format(cal.getTime());
    }
}
