/*
 * Binds one user the trip is shared with: it shows the display name, then either an
 * edit-permission switch or a read-only can-edit/can-view label, chosen by canShowEditSwitch. A
 * remove icon is also wired up. Switch toggles and removals go to the listener with the user's
 * encoded uid.
 */
package com.pelratra.android.trips.share.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.share.items.SharedUserItem;

public class SharedUserViewHolder extends RecyclerView.ViewHolder implements Bindable<SharedUserItem> {

    private final TextView email;
    private final SwitchCompat canEditSwitch;
    private final TextView permissionStatus;
    private final ImageView removeUserIv;

    public SharedUserViewHolder(View view) {
        super(view);
        email = view.findViewById(AppResources.ViewIds.userEmail);
        canEditSwitch = view.findViewById(AppResources.ViewIds.canEditSwitch);
        permissionStatus = view.findViewById(AppResources.ViewIds.permissionStatusTextView);
        removeUserIv = view.findViewById(AppResources.ViewIds.removeUser);
    }

    @Override
    public void bindTo(SharedUserItem item) {
        email.setText(item.getDisplayName());

        if (item.canShowEditSwitch()) {
            // setChecked runs while a listener from an earlier bind may still be attached; the
            // isPressed check inside each listener stops this programmatic change from being
            // reported for another user.
            canEditSwitch.setChecked(item.isEditor());
            canEditSwitch.setVisibility(View.VISIBLE);
            permissionStatus.setVisibility(View.GONE);

            // Only react to changes made by the user, not to programmatic ones
            canEditSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (compoundButton.isPressed()) {
                    item.getListener().onTripEditPermissionChanged(isChecked, item.getEncodedUid());
                }
            });
        } else {
            // Without the switch, the label states the permission: editors get the can-edit string
            // and everyone else the can-view string.
            canEditSwitch.setVisibility(View.GONE);
            permissionStatus.setVisibility(View.VISIBLE);
            permissionStatus.setText(item.isEditor() ? AppResources.StringResources.TRIP_SHARE_COLLABORATOR_CAN_EDIT :
                    AppResources.StringResources.TRIP_SHARE_COLLABORATOR_CAN_VIEW);
        }
        // Set on every bind so that a recycled row removes the user it currently shows.
        removeUserIv.setOnClickListener(view -> item.getListener().onDeleteUserFromSharedList(item.getEncodedUid()));
    }
}
