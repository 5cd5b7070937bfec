/*
 * Hosts the hotel search form fragment and turns its events into other screens: the location
 * picker (request 1), the rooms picker (request 2) and the calendar (request 3). Each result is
 * written back into the fragment in onActivityResult. The event methods are reachable only while
 * the activity is registered with EventBus, between onResume and onPause. Starting a search hands
 * the fragment's searchData to HotelResultsWebViewActivity.
 */
package com.cf.flightsearch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.cf.flightsearch.R;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.dialogs.CalendarSelectionDialogFragment;
import com.cf.flightsearch.dialogs.CloseRequestListener;
import com.cf.flightsearch.events.DialogDismissEvent;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.HotelHomeShowCheckinCalendarDialogEvent;
import com.cf.flightsearch.events.HotelHomeShowCheckoutCalendarDialogEvent;
import com.cf.flightsearch.events.HotelHomeShowLocationSelectionScreenEvent;
import com.cf.flightsearch.events.HotelHomeShowRoomOccupantsSelectionDialogEvent;
import com.cf.flightsearch.events.HotelHomeStartSearchEvent;
import com.cf.flightsearch.events.TabFlightSearchSelectedEvent;
import com.cf.flightsearch.fragments.HotelHomeFragment;
import com.cf.flightsearch.listeners.NavigationListener;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.ImageLoader;
import com.cf.flightsearch.models.apis.hotelselection.HotelLocation;
import com.cf.flightsearch.utilites.DateUtils;
import com.squareup.a.l;

import java.util.Date;

public class HotelHomeActivity extends ToolbarActivity implements ActivityCallbacks,
  CloseRequestListener, NavigationListener {

  /**
   * Set in initViews from the inflated layout. Every event method and result branch reads or
   * writes searchData through it, so initViews must run before any of them.
   */
  HotelHomeFragment hotelHomeFragment;

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean rc;
    switch (item.getItemId()) {
      // The home button opens the navigation drawer rather than navigating up.
      case android.R.id.home:
        navigationDrawer.openDrawer();
        rc = true;
        break;
      default:
        rc = super.onOptionsItemSelected(item);
        break;
    }
    return rc;
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    // Every launch made through this activity carries its request code as an extra. This includes
    // HotelRoomsActivity.launch, because it calls startActivityForResult on this instance and
    // virtual dispatch lands here.
    intent.putExtra("request_code", requestCode);
    super.startActivityForResult(intent, requestCode);
  }

  @Override
  public void onCloseRequested() {
    finish();
  }

  @Override
  public void onCancelRequested() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Paired with the unregister in onPause, so events are not handled while the activity is in
    // the background.
    EventBus.getInstance().register(this);
    Analytics.getInstance().trackHotelHome();
  }

  @Override
  protected void onPause() {
    EventBus.getInstance().unregister(this);

    super.onPause();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // These codes match the ones passed at launch: 1 for location, 2 for rooms, 3 for calendar.
    // Any result other than RESULT_OK leaves the form unchanged.
    switch (requestCode) {
      case 1:
        if (resultCode == RESULT_OK) {
          HotelLocation location = data.getParcelableExtra("selected_hotel_location");
          hotelHomeFragment.setLocation(location);
        }
        break;
      case 2:
        if (resultCode == RESULT_OK) {
          Bundle bundle = data.getBundleExtra("roomSelectionData");
          // The keys mirror the ones HotelRoomsActivity.launch packs. The room list is replaced
          // wholesale, then updateOccupants refreshes the form.
          hotelHomeFragment.searchData.rooms = bundle.getParcelableArrayList("roomOccupantList");
          hotelHomeFragment.updateOccupants();
        }
        break;
      case 3:
        if (resultCode == RESULT_OK) {
          Date startDate = (Date) data.getSerializableExtra("KEY_SELECTED_START");
          Date endDate = (Date) data.getSerializableExtra("KEY_SELECTED_END");
          // The calendar returns both dates, and both are written back even when only one of them
          // was being edited.
          hotelHomeFragment.setCheckinDate(startDate);
          hotelHomeFragment.setCheckoutDate(endDate);
        }
        break;
    }
  }

  @Override
  protected void initViews() {
    android.support.v7.a.a_2 actionBar = b();
    actionBar.a("");
    actionBar.a(true);

    // The content is inflated into contentFrame before the lookup, because the fragment with
    // R.id.fragment is declared in that layout.
    getLayoutInflater().inflate(R.layout.activity_hotel_home_content, contentFrame);
    hotelHomeFragment = (HotelHomeFragment) getSupportFragmentManager().findFragmentById(
      R.id.fragment);
  }

  @Override
  protected void setupListeners() {

  }

  /**
   * The flag passed down is inverted for the dialog. A check-out request (false) shows the dialog
   * with the one-week button (true), and a check-in request hides it.
   */
  private void showCalendarDialog(boolean isCheckIn) {
    if ((Boolean) ImageLoader.getInstance().get()) {
      //Full screen strategy
      launchHotelCalendar(isCheckIn);
    } else {
      //Dialog strategy
      showCalendarSelectionDialog(!isCheckIn);
    }
  }

  private void launchHotelCalendar(boolean isCheckIn) {
    Date inDate = null;
    Date outDate = null;
    // When searchData is null, both dates go to the calendar as null.
    if (hotelHomeFragment.searchData != null) {
      inDate = hotelHomeFragment.searchData.checkInDate;
      outDate = hotelHomeFragment.searchData.checkOutDate;
    }
    // Request code 3 routes the chosen dates back to onActivityResult.
    HotelCalendarActivity.launch(this, 3, isCheckIn, false, inDate, outDate);
  }

  private void showCalendarSelectionDialog(boolean isOneWeekBtnVisible) {
    // No dialog is shown while isActive is false.
    if (isActive) {
      CalendarSelectionDialogFragment dialog = CalendarSelectionDialogFragment.newInstance(
        true,
        isOneWeekBtnVisible,
        hotelHomeFragment.searchData.checkInDate,
        hotelHomeFragment.searchData.checkOutDate);
      dialog.setListener(new HotelCalendarDialogListener(this, dialog, isOneWeekBtnVisible));
      // When choosing check-out with a known check-in, the check-in date is the earliest allowed
      // day; otherwise the minimum is today. Example: check-in on the 10th makes the 9th
      // unselectable for check-out.
      if (isOneWeekBtnVisible && hotelHomeFragment.searchData.checkInDate != null) {
        dialog.setMinDate(hotelHomeFragment.searchData.checkInDate);
      } else {
        dialog.setMinDate(DateUtils.getToday());
      }
      dialog.setMaxDate(DateUtils.getMaxDate());
      dialog.show(getSupportFragmentManager(), "CalendarSelectionDialogFragment");
    }
  }

  @l
  public void onUiEventHotelHomeShowRoomOccupantsSelectionDialog(HotelHomeShowRoomOccupantsSelectionDialogEvent e) {
    if (isActive) {
      Analytics.getInstance().trackHotelSearchEvent("hotel search", "guests");
      // Request code 2 brings the edited rooms back into searchData.rooms.
      HotelRoomsActivity.launch(this, 2, hotelHomeFragment.searchData.rooms);
    }
  }

  @l
  public void onUiEventHotelHomeShowLocationSelectionScreen(HotelHomeShowLocationSelectionScreenEvent e) {
    // Click Location field
    Analytics.getInstance().trackHotelSearchEvent("hotel search", "destination");
    final Intent intent = new Intent(this, SelectHotelLocationActivity.class);
    // This goes through the overridden startActivityForResult, so the picker also receives
    // request_code 1 as an extra.
    startActivityForResult(intent, 1);
    overridePendingTransition(R.anim.pull_up_from_bottom_anim, R.anim.fade_out_anim);
  }

  @l
  public void onUiEventHotelHomeShowCheckoutCalendarDialog(HotelHomeShowCheckoutCalendarDialogEvent e) {
    showCalendarDialog(false);
  }

  @l
  public void onUiEventHotelHomeShowCheckinCalendarDialog(HotelHomeShowCheckinCalendarDialogEvent e) {
    showCalendarDialog(true);
  }

  @l
  public void onUiEventHotelHomeStartSearch(HotelHomeStartSearchEvent e) {
    Analytics.getInstance().trackHotelSearch(hotelHomeFragment.searchData);

    Bundle bundle = new Bundle();
    // HotelResultsWebViewActivity.onCreate reads the whole form back from this same key.
    bundle.putParcelable("hotel_search_form_data_key", hotelHomeFragment.searchData);

    Intent intent = new Intent(this, HotelResultsWebViewActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @l
  public void onUiEventTabFlightSearchSelected(TabFlightSearchSelectedEvent e) {
    Analytics.getInstance().trackTabSelected("search", "flights");
    showFlightSearch(false);
  }

  @l
  public void onDialogDismissEvent(DialogDismissEvent e) {
  }

  @Override
  public void onDialogClosed() {

  }
}
