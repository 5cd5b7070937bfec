package com.cf.flightsearch.rooms;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.bus.EventBus;
import com.cf.flightsearch.models.RoomOccupantData;
import com.cf.flightsearch.rooms.events.RemoveRoomPickerEvent;
import com.cf.flightsearch.rooms.events.RoomsChangedEvent;
import com.cf.flightsearch.rooms.views.RoomPicker;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Room Fragment is where we show user room picker controls.
 */

public class RoomsFragment extends Fragment {
    private LinearLayout roomContainer;
    private TextView needMoreRoomText;
    private TextView addMoreText;
    ScrollView scrollView;
    private ArrayList<RoomPicker> roomPickers;
    ArrayList<RoomOccupantData> occupants;
    private int maxRooms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_hotel_room, container, false);

        // inflate views
        roomContainer = (LinearLayout) root.findViewById(R.id.room_picker_container);
        scrollView = (ScrollView) root.findViewById(R.id.scroll_view);
        needMoreRoomText = (TextView) root.findViewById(R.id.need_more_room_txt);
        addMoreText = (TextView) root.findViewById(R.id.room_text_add_more);
        maxRooms = getResources().getInteger(R.integer.max_room_limit);
        // The size is an initial capacity only. The list never grows past maxRooms because addRoom
        // checks the limit.
        roomPickers = new ArrayList<>(maxRooms);

        addMoreText.setOnClickListener(new AddRoomClickListener(this));
        // The screen always starts with one room, which addRoom makes non-removable and limits to
        // at least one adult.
        addRoom(false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is registered only while resumed, so remove events posted while it is
        // paused are not delivered here.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getInstance().unregister(this);
        super.onPause();
    }

    /**
     * Set occupant states for the room picker controls
     *
     * @param occupants list of requested occupants
     */
    public void setOccupants(ArrayList<RoomOccupantData> occupants) {
        this.occupants = occupants;
        // add more room picker if available
        for (int i = roomPickers.size(); i < this.occupants.size(); i++) {
            addRoom(false);
        }
        int i = 0;
        // occupants must hold at least as many entries as there are pickers, or get(i) throws.
        for (RoomPicker picker : roomPickers) {
            picker.setSelectedRoomData(this.occupants.get(i));
            i++;
        }
    }

    /**
     * Get the occupants entered by the user
     *
     * @return requested occupant list
     */
    public ArrayList<RoomOccupantData> getOccupants() {
        // This reuses the list passed to setOccupants, so setOccupants must have been called
        // first, and callers holding that list see it rewritten.
        occupants.clear();
        for (RoomPicker picker : roomPickers) {
            RoomOccupantData selectedRoomData = picker.getSelectedRoomData();
            // A room with zero adults and zero children yields null and is left out, so the result
            // can be shorter than the picker count.
            if (selectedRoomData != null) {
                occupants.add(selectedRoomData);
            }
        }
        return occupants;
    }

    /**
     * @return true if user didn't change rooms fragment
     */
    public boolean isDefaultRoom() {
        // Only a single room can be the default one, with the default adult count and no children.
        if (roomPickers.size() == 1) {
            RoomOccupantData roomOccupantData = roomPickers.get(0).getSelectedRoomData();
            if (roomOccupantData.getAdultCount() == getResources().getInteger(R.integer.default_adult_selection)
                    && roomOccupantData.getChildCount() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set the room picker UI state based on number of rooms
     */
    private void updateRoomControls() {
        if (roomPickers.size() == maxRooms) {
            addMoreText.setVisibility(View.GONE);
            needMoreRoomText.setText(R.string.room_add_limit_reached);
        } else {
            addMoreText.setVisibility(View.VISIBLE);
            needMoreRoomText.setText(R.string.room_need_more);
        }
    }

    /**
     * Update room picker titles, called each time room picker is removed
     */
    private void updateRoomTitles() {
        int i =1;
        for (RoomPicker picker : roomPickers) {
            picker.setRoomTitle(getString(R.string.room_title, i));
            i++;
        }
    }

    /**
     * Scroll to the newly added room picker UI
     */
    private final void scrollToNewRoom() {
        // scroll to view the newly added room
        int[] location = new int[2];
        needMoreRoomText.getLocationOnScreen(location);
        // The screen position is taken now, before the new picker is laid out. The scroll itself
        // is posted to run later on the main thread.
        new Handler().post(new ScrollToNewRoomRunnable(this, location));
    }

    /**
     * Handler for add more rooms text view
     * Adds a default room
     *
     * @param animate true if add request origin is user clicking and appears with an animation
     */
    public void addRoom(boolean animate) {
        if (roomPickers.size() < maxRooms) {
            RoomPicker newRoomPicker = new RoomPicker(this.getContext());
            newRoomPicker.setRoomTitle(getString(R.string.room_title, roomPickers.size() + 1));
            // The first room hides its remove control and needs at least one adult, so it can be
            // neither removed nor emptied with the minus button.
            if (roomPickers.size() == 0) {
                newRoomPicker.hideRemoveText();
                newRoomPicker.setMinSelection(1);
            }
            newRoomPicker.setAnimateRoomPicker(animate);
            roomPickers.add(newRoomPicker);
            roomContainer.addView(newRoomPicker);
            if (animate) { scrollToNewRoom(); }
            // notify that the rooms have changed
            EventBus.getInstance().post(new RoomsChangedEvent(true));
        }
        // This runs even when the limit blocked the add, so the add control stays hidden at
        // maxRooms.
        updateRoomControls();
    }

    /**
     * Handler for removing a room picker
     *
     * @param roomPicker room picker to remove
     */
    public void removeRoom(RoomPicker roomPicker) {
        roomContainer.removeView(roomPicker);
        // The remaining rooms are renumbered afterwards, e.g. removing room 2 of 3 turns room 3
        // into room 2.
        roomPickers.remove(roomPicker);
        updateRoomControls();
        // update room titles after remove
        updateRoomTitles();
    }

    /**
     * reset room picker controls
     */
    public void resetRooms() {
        for (RoomPicker roomPicker : roomPickers) {
            roomContainer.removeView(roomPicker);
        }
        roomPickers.clear();
        // The screen goes back to a single default first room.
        addRoom(false);

    }

    @Subscribe
    public void onUiEventRemoveRoomPicker(RemoveRoomPickerEvent event) {
        removeRoom(event.getPicker());
    }

}
