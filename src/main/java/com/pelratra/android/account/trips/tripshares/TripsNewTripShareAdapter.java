/*
 * Shows the trip-share list as RecyclerView rows, one per NewTripsShare, each with the email, a
 * can-edit toggle and a delete control. The list comes from TripsNewTripSharesActivity through
 * setNewTripShares. Row taps go back to that activity: delete opens its confirmation dialog, and
 * toggling can-edit asks it to update the share. The row's context is cast to
 * TripsNewTripSharesActivity, so rows must be inflated under that activity.
 */
package com.pelratra.android.account.trips.tripshares;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.business.features.BusinessFeatures;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.trips.models.preferences.NewTripsShare;

import java.util.Collections;
import java.util.List;

import locator.ServiceLocator;

public class TripsNewTripShareAdapter extends RecyclerView.Adapter<TripsNewTripShareAdapter.TripsNewTripShareViewHolder> {

    static class TripsNewTripShareViewHolder extends RecyclerView.ViewHolder {

        private final TextView emailAddress;
        private final CompoundButton canEdit;
        private final View delete;

        private TripsNewTripShareViewHolder(View itemView) {
            super(itemView);
            emailAddress = itemView.findViewById(ViewIds.email);
            canEdit = (CompoundButton) itemView.findViewById(ViewIds.canEdit);
            delete = itemView.findViewById(ViewIds.delete);

            // The feature check runs once per holder, so a recycled row keeps the visibility it
            // was created with.
            final BusinessFeatures businessFeatures = ServiceLocator.get(BusinessFeatures.class);
            if (businessFeatures.isPwCTripSharing()) {
                //hide the can-edit option; shares are read-only in this mode
                canEdit.setVisibility(View.GONE);
                canEdit.setChecked(false);
            }
        }

        private TripsNewTripSharesActivity getActivity() {
            return (TripsNewTripSharesActivity) itemView.getContext();
        }

        public void bindTo(final NewTripsShare newTripsShare) {
            final String emailAddress = newTripsShare.getEmailAddress();

            this.emailAddress.setText(emailAddress);

            // The email is captured on each bind, so a recycled row deletes the share it now
            // shows.
            delete.setOnClickListener(v -> getActivity().showDeleteNewShareDialog(emailAddress));

            // The old listener is removed first so that setting the checked state for a recycled
            // row fires no update for this share or the previous one; the listener is attached
            // again only once the toggle matches the model.
            canEdit.setOnCheckedChangeListener(null);
            canEdit.setChecked(newTripsShare.isEditor());
            canEdit.setOnCheckedChangeListener((buttonView, isChecked) -> getActivity().updateNewTripShare(emailAddress, isChecked));
        }
    }

    /**
     * Starts empty so getItemCount returns 0 before the first load; setNewTripShares keeps the
     * given list reference and does not copy it.
     */
    private List<NewTripsShare> newTripsShares = Collections.emptyList();

    @Override
    public TripsNewTripShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.trips_new_trip_share_row, parent, false);
        return new TripsNewTripShareViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(TripsNewTripShareViewHolder holder, int position) {
        holder.bindTo(newTripsShares.get(position));
    }

    @Override
    public int getItemCount() {
        return newTripsShares.size();
    }

    /**
     * Rebinds every row, because each server answer replaces the whole list rather than a single
     * item.
     */
    public void setNewTripShares(List<NewTripsShare> newTripsShares) {
        this.newTripsShares = newTripsShares;
        notifyDataSetChanged();
    }
}
