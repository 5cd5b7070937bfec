/*
 * Edits the room occupants for a hotel search inside RoomsFragment and shows a reset menu item
 * only while the rooms differ from the default. The rooms arrive in a bundle under
 * "roomSelectionData"/"roomOccupantList", the same keys HotelHomeActivity reads from the result.
 * The reset flag is updated from RoomsChangedEvent while the activity is registered with EventBus.
 */
package com.cf.flightsearch.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.cf.flightsearch.R;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.models.RoomOccupantData;
import com.cf.flightsearch.rooms.RoomsFragment;
import com.cf.flightsearch.rooms.events.RoomsChangedEvent;
import com.squareup.a.l;

import java.util.ArrayList;

public class HotelRoomsActivity extends BaseActivity {

  RoomsFragment roomsFragment;

  private boolean resetEnabled;

  /**
   * Packs the rooms into a nested bundle and starts this activity for a result with the caller's
   * request code, using a slide-up animation.
   */
  public static void launch(Activity activity, int request_code, ArrayList<RoomOccupantData> rooms) {
    Intent intent = new Intent(activity, HotelRoomsActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("roomOccupantList", rooms);
    intent.putExtra("roomSelectionData", bundle);
    activity.startActivityForResult(intent, request_code);
    activity.overridePendingTransition(R.anim.pull_up_from_bottom_anim, R.anim.fade_out_anim);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hotel_rooms);
    // initViews must run first, because it sets roomsFragment, which the occupants are handed to
    // below.
    initViews();

    Bundle bundle = getIntent().getBundleExtra("roomSelectionData");
    ArrayList<RoomOccupantData> rooms = bundle.getParcelableArrayList("roomOccupantList");

    roomsFragment.setOccupants(rooms);

    //If the rooms are not the default ones
    //then enable reset menu
    if(!roomsFragment.isDefaultRoom()){
      resetEnabled = true;
      invalidateOptionsMenu();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    EventBus.getInstance().register(this);
  }

  @Override
  protected void onPause() {
    EventBus.getInstance().unregister(this);
    super.onPause();
  }

  @Override
  @SuppressLint("InflateParams")
  protected void initViews() {
    setupToolbar();

    // Resets the flag before onCreate decides whether the starting rooms warrant a reset item.
    resetEnabled = false;
    roomsFragment =
      (RoomsFragment) getSupportFragmentManager().findFragmentById(R.id.room_fragment);

    findViewById(R.id.button_cancel).setOnClickListener(new RoomsCancelClickListener(this));

    findViewById(R.id.button_done).setOnClickListener(new RoomsDoneClickListener(this));

  }

  @Override
  protected void setupListeners() {
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.hotel_room, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Shows and enables the reset item only while resetEnabled is true; invalidateOptionsMenu
    // calls elsewhere make this run again.
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      switch (item.getItemId()) {
        case R.id.action_reset:
          item.setEnabled(resetEnabled);
          item.setVisible(resetEnabled);
          break;
      }
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    boolean rc = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.action_reset:
        // After restoring the defaults there is nothing left to reset, so the item is hidden.
        roomsFragment.resetRooms();
        resetEnabled = false;
        invalidateOptionsMenu();
        break;
      default:
        rc = super.onOptionsItemSelected(item);
        break;
    }
    return rc;
  }

  @l
  public void onUiEventRoomPickerChanged(RoomsChangedEvent event) {
    // The flag follows hasChanges when they differ. When they already agree but the rooms are back
    // to default, the item is hidden. Example: resetEnabled is true, hasChanges is true and the
    // user restores the default rooms, so the first test fails and the second sets it to false.
    if (resetEnabled != event.hasChanges()) {
      resetEnabled = event.hasChanges();
      invalidateOptionsMenu();
    } else if (roomsFragment.isDefaultRoom()) {
      resetEnabled = false;
      invalidateOptionsMenu();
    }
  }

}
