package com.pelratra.android.account.trips.flightstatusalerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratra.android.trips.models.preferences.AlertNotificationType;

import alerttypes.NotificationTypeDetails;

import java.util.List;

/**
 * The spinner of a phone's notification type: the enabled types, in the order of
 * AlertNotificationType.getEnabledTypes, each shown by its title.
 */
public class FlightAlertTypeAdapter extends BaseAdapter {

    private final List<AlertNotificationType> types = AlertNotificationType.getEnabledTypes();

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public AlertNotificationType getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View bind(int layout, int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        view.setText(NotificationTypeDetails.valueOf(getItem(position).name()).getTitle());
        return view;
    }
}
