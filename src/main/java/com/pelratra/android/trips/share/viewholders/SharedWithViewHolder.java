/*
 * Binds the shared-with summary row. Each bind first clears the click listener and trailing
 * drawable left by an earlier bind. If there is recipient text, it builds a label followed by that
 * text in the brand colour, and expandable items also get a disclosure arrow and tap-to-expand.
 * Otherwise it shows the not-shared message with no divider. Divider visibility goes through
 * setDividerVisibility, which can force the divider visible for one app configuration.
 */
package com.pelratra.android.trips.share.viewholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppConfiguration;
import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.share.items.SharedWithItem;

import graphics.DrawableUtils;
import locator.ServiceLocator;
import resources.ContextColors;

public class SharedWithViewHolder extends RecyclerView.ViewHolder implements Bindable<SharedWithItem> {

    private final TextView sharedWith;
    private final View divider;

    public SharedWithViewHolder(View view) {
        super(view);
        sharedWith = view.findViewById(AppResources.ViewIds.sharedWith);
        divider = view.findViewById(AppResources.ViewIds.divider);
    }

    @Override
    public void bindTo(SharedWithItem item) {
        Context context = itemView.getContext();
        // A recycled holder may still carry an earlier row's listener and arrow; resetting them
        // here keeps a non-expandable row from staying clickable.
        sharedWith.setOnClickListener(null);
        sharedWith.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        if (!TextUtils.isEmpty(item.getSharedWithText())) {
            Resources resources = context.getResources();
            if (item.isSharedWithExpandable()) {
                // The arrow follows the divider flag: ic_blue_triangle when the divider shows and
                // the rotated triangle when it does not.
                Drawable disclosureArrowDrawable = ContextColors.getDrawable(context,
                        item.shouldShowDivider() ? AppResources.DrawableResources.ic_blue_triangle : AppResources.DrawableResources.ic_blue_triangle_rotated);
                if (disclosureArrowDrawable != null) {
                    sharedWith.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.wrap(disclosureArrowDrawable), null);
                }
                // Only expandable rows get a click listener; the reset at the top covers all other
                // rows.
                sharedWith.setOnClickListener(view -> item.getListener().onSharedWithTextViewPressed());
            }

            // setText replaces earlier content before the appends, so repeated binds never pile up
            // text.
            sharedWith.setText(AppResources.StringResources.TRIPS_SHARED_WITH_USERS);
            sharedWith.append(" ");

            Spannable sharedWithSpannable = new SpannableString(item.getSharedWithText());
            // The span runs from 0 to the recipient text's length, so only the recipient part is
            // coloured and the label before it keeps the default colour.
            sharedWithSpannable.setSpan(new ForegroundColorSpan(resources.getColor(AppResources.ColorResources.text_brand)), 0, sharedWithSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sharedWith.append(sharedWithSpannable);
            setDividerVisibility(item.shouldShowDivider() ? View.VISIBLE : View.GONE);
        } else {
            // With null or empty recipient text, the divider is hidden whatever shouldShowDivider
            // says, unless the configuration check in setDividerVisibility overrides it.
            sharedWith.setText(AppResources.StringResources.TRIP_SHARE_NOT_SHARED_WITH_ANYONE);
            setDividerVisibility(View.GONE);
        }
    }

    // Momondo always shows the divider
    private void setDividerVisibility(int visibility) {
        // Looked up on every call; when its brand check is true the requested visibility is
        // ignored and the divider is shown.
        AppConfiguration AppConfiguration = ServiceLocator.get(AppConfiguration.class);
        if (AppConfiguration.isMomondo()) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(visibility);
        }
    }
}
