/*
 * Merges two sources into one RecyclerView list of connected email accounts: active synced emails
 * and inbox subscriptions, which are built as expired entries. setAccounts clears and rebuilds the
 * items, putting active entries first and inbox subscriptions after them, then refreshes every
 * row. Each row shows the address, a red warning icon for expired entries and a platform icon
 * chosen by email type. Its disable control asks AccountTripsSettingsActivity to show the removal
 * dialog for that item.
 */
package com.pelratra.android.account.trips.emailsync;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fullstory.FS;
import com.pelratra.android.AppResources.DrawableResources;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.account.trips.AccountTripsSettingsActivity;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.trips.models.preferences.InboxSubscription;
import com.pelratra.android.trips.models.preferences.SyncedEmail;

import java.util.ArrayList;
import java.util.List;

public class EmailSyncAdapter extends RecyclerView.Adapter<EmailSyncAdapter.EmailSyncViewHolder> {

    /**
     * Reused and rebuilt in place by setAccounts, so row positions follow insertion order.
     */
    private List<EmailSyncAdapterItem> items = new ArrayList<>();

    @Override
    public EmailSyncViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View v = from.inflate(LayoutIds.account_trips_email_sync_list_item, parent, false);
        return new EmailSyncViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EmailSyncViewHolder holder, int position) {
        holder.bindTo(items.get(position));
    }

    /**
     * Synced emails have no id here, so they get an empty id string. They pass false for the
     * fourth argument, where inbox subscriptions pass true. The last argument is fixed at true
     * here, while inbox subscriptions take it from isUnsubscribable.
     */
    private void addActiveSubscriptions(List<SyncedEmail> syncedEmails) {
        for (SyncedEmail email : syncedEmails) {
            EmailSyncAdapterItem item = new EmailSyncAdapterItem("",
                    email.getEmail(),
                    email.getType(),
                    false, true);
            items.add(item);
        }
    }

    private void addExpiredSubscriptions(List<InboxSubscription> inboxSubscriptions) {
        for (InboxSubscription subscription : inboxSubscriptions) {
            EmailSyncAdapterItem item = new EmailSyncAdapterItem(subscription.getId(),
                    subscription.getEmail(),
                    subscription.getType(),
                    true, subscription.isUnsubscribable());
            items.add(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing first keeps repeated calls from duplicating entries. For example, two synced emails
     * and one inbox subscription give three rows: positions 0 and 1 are synced and position 2 is
     * the subscription.
     */
    public void setAccounts(List<SyncedEmail> syncedEmails, List<InboxSubscription> inboxSubscriptions) {
        items.clear();
        addActiveSubscriptions(syncedEmails);
        addExpiredSubscriptions(inboxSubscriptions);
        notifyDataSetChanged();
    }

    static class EmailSyncViewHolder extends RecyclerView.ViewHolder {

        private final TextView emailAddress;
        private final View disable;
        private final ImageView platformIcon;

        EmailSyncViewHolder(View itemView) {
            super(itemView);
            emailAddress = itemView.findViewById(ViewIds.email);
            disable = itemView.findViewById(ViewIds.disable);
            platformIcon = itemView.findViewById(ViewIds.platformIcon);
        }

        private AccountTripsSettingsActivity getActivity() {
            // The result is used without a null check when disable is clicked, so the row's
            // context must resolve to AccountTripsSettingsActivity.
            return ContextUtils.castContextTo(itemView.getContext(), AccountTripsSettingsActivity.class);
        }

        public void bindTo(EmailSyncAdapterItem item) {

            // Expired rows get the warning icon at the end of the address text. Other rows clear
            // it, so a recycled row does not keep an icon from an earlier expired item.
            if (item.isExpired()) {
                Drawable warningCircle = androidx.appcompat.content.res.AppCompatResources.getDrawable(emailAddress.getContext(),
                        DrawableResources.ic_warning_circle_brand_red);
                // If the drawable cannot be loaded, the row shows no icon instead of failing.
                if (warningCircle != null) {
                    emailAddress.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            androidx.core.graphics.drawable.DrawableCompat.wrap(warningCircle), null);
                }
            } else {
                //clear the drawable
                emailAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            emailAddress.setText(item.getEmail());
            // Every row, active or expired, gets the disable action, and it passes the whole item
            // to the dialog.
            disable.setOnClickListener(v -> getActivity().showRemoveSubscriptionDialog(item));

            // Only GMAIL and OUTLOOK have icons. Any other type is reported to Crashlytics, and
            // platformIcon keeps whatever image the recycled view last had.
            switch (item.getType()) {
                case GMAIL:
                    FS.Resources_setImageResource(platformIcon, DrawableResources.ic_login_type_google);
                    break;
                case OUTLOOK:
                    FS.Resources_setImageResource(platformIcon, DrawableResources.ic_connect_outlook);
                    break;
                default:
                    Logger.crashlytics(new IllegalStateException("Unknown email type"));
                    break;
            }

        }
    }
}
