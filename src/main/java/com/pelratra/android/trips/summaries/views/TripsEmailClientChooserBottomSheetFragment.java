/*
 * Bottom sheet that copies the trips email address to the clipboard and shows messages containing
 * it when the dialog is set up. It lists installed apps that resolve a mailto: SENDTO intent,
 * except packages matching EMAIL_CLIENTS_BLACKLIST. setupDialog builds the content and feeds
 * getEmailClients into EmailClientsAdapter. Tapping a row launches that app through its launch
 * intent and always dismisses the sheet. The adapter and view holder are inner classes so they can
 * call the fragment's getContext, startActivity and dismiss.
 */
package com.pelratra.android.trips.summaries.views;

import clipboard.ClipboardHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelratra.android.R;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.StringUtils;

import locator.ServiceLocator;

import app.settings.ApplicationSettings;

import java.util.ArrayList;
import java.util.List;

public class TripsEmailClientChooserBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = "TripsEmailClientChooserBottomSheetFragment.TAG";
    /**
     * Matched by substring against package names, so any package whose name contains an entry is
     * excluded.
     */
    private static final String[] EMAIL_CLIENTS_BLACKLIST = {"com.android.fallback", "com.glympse.android", "com.paypal.android"};

    private List<ActivityInfo> getEmailClients(Context ctx) {
        final PackageManager packageManager = ctx.getPackageManager();
        // A SENDTO intent with a bare mailto: URI resolves to the apps that can compose email.
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));

        final List<ResolveInfo> availableClients = packageManager.queryIntentActivities(emailIntent, 0);
        List<ActivityInfo> supportedClients = new ArrayList<>();
        for (ResolveInfo emailClient : availableClients) {
            ActivityInfo activityInfo = emailClient.activityInfo;
            boolean shouldBeExcluded = false;
            for (String exclude : EMAIL_CLIENTS_BLACKLIST) {
                // contains rather than equals, so packages nested under an entry's name are
                // excluded too.
                if (activityInfo.packageName.contains(exclude)) {
                    shouldBeExcluded = true;
                    break;
                }
            }
            if (!shouldBeExcluded) {
                supportedClients.add(activityInfo);
            }
        }
        return supportedClients;
    }

    /**
     * Display the bottom sheet fragment.
     */
    public static void show(FragmentManager fragmentManager) {
        // Creates a fresh instance on each call and shows it under TAG.
        new TripsEmailClientChooserBottomSheetFragment().show(fragmentManager, TAG);
    }

    private class EmailClientsAdapter extends RecyclerView.Adapter<EmailClientViewHolder> {

        /**
         * Holds the filtered list from getEmailClients; its order is the order the package manager
         * returned.
         */
        private final List<ActivityInfo> emailClients;

        private EmailClientsAdapter(List<ActivityInfo> emailClients) {
            this.emailClients = emailClients;
        }

        @Override
        public EmailClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View inflate = LayoutInflater.from(getContext())
                    .inflate(R.layout.trips_email_client_list_item, parent, false);
            return new EmailClientViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(EmailClientViewHolder holder, int position) {
            holder.bindTo(emailClients.get(position));
        }

        @Override
        public int getItemCount() {
            return emailClients.size();
        }
    }

    private class EmailClientViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView label;

        private EmailClientViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
        }

        /**
         * The label and icon are loaded from the PackageManager each time a row is bound.
         */
        public void bindTo(ActivityInfo info) {
            final PackageManager packageManager = itemView.getContext().getPackageManager();
            final String labelText = info.loadLabel(packageManager).toString();
            final Drawable drawable = info.loadIcon(packageManager);

            label.setText(itemView.getContext().getString(R.string.TRIPS_OPEN_EMAILS_CLIENT_BUTTON, labelText));
            icon.setImageDrawable(drawable);

            itemView.setOnClickListener(v -> {

                try {
                    // Starts the app's launcher entry rather than a compose screen. Any failure to
                    // start it is logged with the app's label, and the sheet is dismissed in both
                    // cases.
                    startActivity(packageManager.getLaunchIntentForPackage(info.packageName));
                } catch (Exception e) {
                    Logger.error(null, "Can't start email client activity for: " + labelText, e);
                }
                dismiss();
            });
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.trips_email_client_chooser_bottom_sheet, null);
        dialog.setContentView(contentView);

        ApplicationSettings appSettings = ServiceLocator.get(ApplicationSettings.class);
        String tripsEmail = appSettings.getTripsEmailAddress();
        ClipboardHelper.pushToClipboard(contentView.getContext(), tripsEmail);

        TextView title = contentView.findViewById(R.id.title);
        title.setText(getString(R.string.TRIPS_EMAILS_IS_COPIED_TO_CLIPBOARD_MESSAGE, tripsEmail));

        TextView subtitle = contentView.findViewById(R.id.subtitle);
        // The promo string is passed through fromHtml so that markup in the resource is rendered.
        subtitle.setText(StringUtils.fromHtml(getString(R.string.TRIPS_FORWARD_CONFIRMATION_EMAIL_PROMO_MESSAGE, tripsEmail)));

        RecyclerView emailClientsList = contentView.findViewById(R.id.emailClientsList);
        // requireContext needs the fragment to be attached, which holds while its dialog is being
        // set up.
        emailClientsList.setAdapter(new EmailClientsAdapter(getEmailClients(requireContext())));

        contentView.findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }
}
