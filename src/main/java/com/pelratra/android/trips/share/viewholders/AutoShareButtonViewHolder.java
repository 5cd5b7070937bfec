/*
 * Binds the auto-share form row, which has an e-mail field, a can-edit switch and a share button.
 * Each bind disables the button and installs a fresh text watcher that enables it only while the
 * input passes a rough e-mail check. Pressing the button hands the typed address and the switch
 * state to the item's listener. When the business feature check is on, the constructor hides the
 * switch and forces it off, so the listener then receives false for edit permission.
 */
package com.pelratra.android.trips.share.viewholders;

import app.business.features.BusinessFeatures;
import locator.ServiceLocator;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.share.items.AutoShareButtonItem;

public class AutoShareButtonViewHolder extends RecyclerView.ViewHolder implements Bindable<AutoShareButtonItem> {

    private final SwitchCompat canEditSwitch;
    private final EditText email;
    private final Button shareButton;
    private TextWatcher emailWatcher;

    public AutoShareButtonViewHolder(View view) {
        super(view);

        canEditSwitch = view.findViewById(AppResources.ViewIds.canEditSwitch);
        email = view.findViewById(AppResources.ViewIds.userEmail);
        shareButton = view.findViewById(AppResources.ViewIds.shareButton);

        // Checked once per holder, so the hidden switch stays hidden through every rebind of this
        // holder.
        BusinessFeatures businessFeatures = ServiceLocator.get(BusinessFeatures.class);
        if (businessFeatures.isPwCTripSharing()) {
            canEditSwitch.setVisibility(View.GONE);
            canEditSwitch.setChecked(false);
        }
    }

    @Override
    public void bindTo(AutoShareButtonItem item) {
        // The button starts disabled and is enabled only when the watcher sees a change, so text
        // left over from an earlier bind does not enable it on its own.
        shareButton.setEnabled(false);
        // Recycled holders are bound many times; removing the previous watcher stops watchers
        // piling up on the same field.
        if (emailWatcher != null) {
            email.removeTextChangedListener(emailWatcher);
        }
        emailWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Rough check that the input looks like an e-mail address
                boolean isEmailValid = editable.length() > 5 && editable.toString().contains("@");
                shareButton.setEnabled(isEmailValid);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Do nothing
            }
        };
        email.addTextChangedListener(emailWatcher);
        // The text and switch are read when the button is clicked, not when the row is bound.
        shareButton.setOnClickListener(view -> item.getListener().onAutoShareTripsButtonPressed(email.getText().toString(), canEditSwitch.isChecked()));
    }
}
