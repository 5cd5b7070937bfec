/*
 * Shows the booking receipt sender email addresses in a RecyclerView, with one row per sender. The
 * hosting TripsBookingReceiptSendersActivity supplies the list through setSenders. Each row's
 * holder compares the sender with the logged-in user's email from LoginController to decide
 * whether to show the state label and the delete control. Row clicks go back to that activity:
 * delete calls deleteSender, and tapping a pending row calls resendConfirmationEmail.
 */
package com.pelratra.android.account.trips.bookingreceiptsenders;

import kotlin.Unit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.user2.CurrentUser;

import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.core.user.login.LoginController;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.models.preferences.BookingReceiptSender;
import com.pelratra.android.trips.models.preferences.ReceiptSenderState;

import receipts.ReceiptSenderStateLabel;

import java.util.Collections;
import java.util.List;

import locator.ServiceLocator;

public class BookingReceiptSendersAdapter extends RecyclerView.Adapter<BookingReceiptSendersAdapter.BookingReceiptSenderViewHolder> {

    /**
     * Starts empty so that getItemCount returns 0 until setSenders is first called.
     */
    private List<BookingReceiptSender> senders = Collections.emptyList();

    /**
     * Stores the caller's list by reference and rebinds every row through notifyDataSetChanged.
     */
    public void setSenders(List<BookingReceiptSender> senders) {
        this.senders = senders;
        notifyDataSetChanged();
    }

    @Override
    public BookingReceiptSenderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, which requires
        // an unattached view.
        View v = from.inflate(LayoutIds.trips_booking_receipt_sender_row, parent, false);
        return new BookingReceiptSenderViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BookingReceiptSenderViewHolder holder, int position) {
        BookingReceiptSender sender = senders.get(position);
        holder.bindTo(sender);
    }

    @Override
    public int getItemCount() {
        return senders.size();
    }

    static class BookingReceiptSenderViewHolder extends RecyclerView.ViewHolder {

        private final TextView emailAddress;
        private final TextView state;
        private final View delete;

        private BookingReceiptSenderViewHolder(View itemView) {
            super(itemView);
            emailAddress = itemView.findViewById(ViewIds.email);
            state = itemView.findViewById(ViewIds.state);
            delete = itemView.findViewById(ViewIds.delete);
        }

        private TripsBookingReceiptSendersActivity getActivity() {
            // The row's context must be TripsBookingReceiptSendersActivity, or this cast throws
            // ClassCastException when a click arrives.
            return (TripsBookingReceiptSendersActivity) itemView.getContext();
        }

        public void bindTo(BookingReceiptSender sender) {

            LoginController loginController = ServiceLocator.get(LoginController.class);
            CurrentUser currentUser = loginController.getCurrentUser();
            // A missing user or email becomes an empty string, so the own-address check below
            // matches only a sender whose address is also empty.
            final String loggedInEmailAddress = currentUser == null ? "" : StringUtils.emptyIfNull(currentUser.getEmail());
            // A null address is logged with the sender as an extra, and the state and delete views
            // are left untouched, so they keep the visibility from this holder's previous binding.
            if (sender.getEmailAddress() == null) {
                LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Sender email should not be null", null, builder -> {
                    builder.addExtra("sender", sender);
                    return Unit.INSTANCE;
                });
            } else if (sender.getEmailAddress().equals(loggedInEmailAddress)) {
                // The user's own address gets neither a state label nor a delete control.
                state.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            } else {
                // Looks up the ReceiptSenderStateLabel constant with the same name as the sender's
                // state, so each ReceiptSenderState needs a matching label or valueOf throws
                // IllegalArgumentException.
                state.setText(ReceiptSenderStateLabel.valueOf(sender.getState().name()).getNameResId());
                delete.setOnClickListener(view -> getActivity().deleteSender(sender.getEmailAddress()));
                state.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            }

            emailAddress.setText(sender.getEmailAddress());
            // Only pending senders make the row tappable. Other rows clear both the listener and
            // clickability, so a recycled row does not keep the resend action of a pending sender
            // it showed before.
            if (sender.getState() == ReceiptSenderState.PENDING) {
                itemView.setOnClickListener(view -> getActivity().resendConfirmationEmail(sender.getEmailAddress()));
            } else {
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
            }
        }
    }

}
