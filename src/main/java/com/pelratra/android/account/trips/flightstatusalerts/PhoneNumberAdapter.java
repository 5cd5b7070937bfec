package com.pelratra.android.account.trips.flightstatusalerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.StringResources;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.trips.models.preferences.AlertPhoneNumber;

import java.util.Collections;
import java.util.List;

/**
 * The phones that get flight status texts: number, nickname and, for a phone not yet confirmed,
 * its state. A tap opens the phone (edit or verify), the delete control removes it; both go to
 * the host TripsFlightStatusAlertsSendersActivity.
 */
public class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberAdapter.PhoneNumberViewHolder> {

    private List<AlertPhoneNumber> phoneNumbers = Collections.emptyList();

    public void setPhoneNumbers(List<AlertPhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
        notifyDataSetChanged();
    }

    @Override
    public PhoneNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.trips_flight_alert_phone_row, parent, false);
        return new PhoneNumberViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PhoneNumberViewHolder holder, int position) {
        holder.bindTo(phoneNumbers.get(position));
    }

    @Override
    public int getItemCount() {
        return phoneNumbers.size();
    }

    static class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

        private final TextView phoneNumber;
        private final TextView nickname;
        private final TextView state;
        private final View delete;

        private PhoneNumberViewHolder(View itemView) {
            super(itemView);
            phoneNumber = itemView.findViewById(ViewIds.phoneNumber);
            nickname = itemView.findViewById(ViewIds.nickname);
            state = itemView.findViewById(ViewIds.state);
            delete = itemView.findViewById(ViewIds.delete);
        }

        private TripsFlightStatusAlertsSendersActivity getActivity() {
            return (TripsFlightStatusAlertsSendersActivity) itemView.getContext();
        }

        void bindTo(AlertPhoneNumber phone) {
            phoneNumber.setText(phone.getPhoneNumber());
            nickname.setText(phone.getNickname());
            nickname.setVisibility(phone.getNickname() == null || phone.getNickname().isEmpty() ? View.GONE : View.VISIBLE);
            if (!phone.isConfirmed()) {
                state.setText(StringResources.TRIPS_FLIGHT_ALERT_PHONE_UNCONFIRMED);
                state.setVisibility(View.VISIBLE);
            } else if (!phone.isEnabled()) {
                state.setText(StringResources.TRIPS_FLIGHT_ALERT_PHONE_DISABLED);
                state.setVisibility(View.VISIBLE);
            } else {
                state.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> getActivity().openPhone(phone));
            delete.setOnClickListener(v -> getActivity().deletePhone(phone));
        }
    }
}
