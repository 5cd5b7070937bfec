/*
 * Binds the row of suggested recipients by inflating one suggestion view per recipient into a
 * container. Each suggestion shows an upper-cased initial and the name, plus a picture loaded with
 * Picasso when a profile URL exists. Tapping a suggestion opens a confirmation dialog whose
 * message sets the name in a medium typeface. Confirming removes that suggestion from the
 * container and passes the recipient to the listener, while cancelling only closes the dialog.
 */
package com.pelratra.android.trips.share.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog;
import com.pelratra.android.core.toolkit.text.SpannableTextUtils;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.models.share.TripSharingRecipient;
import com.pelratra.android.trips.share.items.SharingRecipientsItem;
import com.squareup.picasso.Picasso;
import app.image.transform.ProfilePictureTransformation;
import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;

public class SharingRecipientsViewHolder extends RecyclerView.ViewHolder implements Bindable<SharingRecipientsItem> {

    private final ViewGroup container;
    private final Typeface mediumTypeface;

    public SharingRecipientsViewHolder(View view) {
        super(view);

        container = view.findViewById(AppResources.ViewIds.container);
        // Resolved once per holder and reused for every dialog this holder opens.
        mediumTypeface = ResourcesCompat.getFont(view.getContext(), AppResources.FontResources.font_family_medium);
    }

    @Override
    public void bindTo(SharingRecipientsItem item) {
        Context context = itemView.getContext();
        // Clears suggestions from an earlier bind so a recycled row does not show them twice.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (TripSharingRecipient recipient : item.getSharingRecipients()) {
            View shareSuggestion = inflateAndAddShareSuggestion(inflater, recipient);
            // Ask for confirmation before sharing with the suggested recipient
            shareSuggestion.setOnClickListener(view -> {
                // The formatted title contains the display name, and the same name is passed to
                // setSubstringTypeface as the part to set in the medium typeface.
                SpannableString title = SpannableTextUtils.setSubstringTypeface(
                        context.getString(AppResources.StringResources.TRIP_SHARE_CONFIRMATION_DIALOG_TITLE,
                        recipient.getDisplayName()), recipient.getDisplayName(), mediumTypeface);
                new BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(context)
                        .setMessage(title)
                        .setNegativeButton(AppResources.StringResources.CANCEL, null)
                        .setPositiveButton(AppResources.StringResources.TRIP_SHARE_CONFIRMATION_DIALOG_SHARE_BUTTON,
                                (dialogInterface, which) -> {
                                    // Only this suggestion's view is removed and the others stay;
                                    // the item's recipient list itself is not changed here.
                                    container.removeView(shareSuggestion);
                                    item.getListener().onShareSuggestionPressed(recipient);
                                })
                        .show();
            });
        }
    }

    private View inflateAndAddShareSuggestion(LayoutInflater inflater, TripSharingRecipient recipient) {
        // attachToRoot is false so the container's layout params are applied while the view is
        // still added explicitly further down.
        View shareSuggestionView = inflater.inflate(AppResources.LayoutIds.trip_share_suggestion_view, container, false);
        TextView initials = shareSuggestionView.findViewById(AppResources.ViewIds.initial);
        TextView name = shareSuggestionView.findViewById(AppResources.ViewIds.name);
        ImageView profileImage = shareSuggestionView.findViewById(AppResources.ViewIds.image);

        // Takes the first character of the display name, so the name must be non-empty because
        // substring(0, 1) throws on an empty string; for example, ana shows A.
        initials.setText(recipient.getDisplayName().substring(0, 1).toUpperCase(Locale.getDefault()));
        name.setText(recipient.getDisplayName());
        // Without a URL no image request is made, and the freshly inflated image view keeps its
        // layout default.
        if (!TextUtils.isEmpty(recipient.getProfileUrl())) {
            Picasso.get()
                    .load(recipient.getProfileUrl())
                    .transform(new ProfilePictureTransformation())
                    .into(profileImage);
        }

        // Added before returning so the caller attaches its click listener to a view already in
        // the container.
        container.addView(shareSuggestionView);
        return shareSuggestionView;
    }
}
