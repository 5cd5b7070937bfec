/*
 * Binds the share-by-e-mail row. Each bind starts the share button disabled, and a text watcher
 * enables it while the input looks like an address. A click passes the current text to the
 * listener's share callback. It works like AutoShareButtonViewHolder without the edit switch.
 */
package com.pelratra.android.trips.share.viewholders;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable;
import com.pelratra.android.trips.share.items.ShareEmailItem;

public class ShareEmailViewHolder extends RecyclerView.ViewHolder implements Bindable<ShareEmailItem> {

    private final EditText email;
    private final Button shareButton;
    private TextWatcher emailWatcher;

    public ShareEmailViewHolder(View view) {
        super(view);

        email = view.findViewById(AppResources.ViewIds.userEmail);
        shareButton = view.findViewById(AppResources.ViewIds.shareButton);
    }

    @Override
    public void bindTo(ShareEmailItem item) {
        shareButton.setEnabled(false);
        // Removes the watcher from an earlier bind, so only one watcher drives the button on this
        // recycled holder.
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
        // The address is read when the button is clicked, so it reflects whatever the user typed
        // last.
        shareButton.setOnClickListener(view -> item.getListener().onShareButtonPressed(email.getText().toString()));
    }
}
