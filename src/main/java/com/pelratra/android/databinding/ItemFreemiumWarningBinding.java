/*
 * View binding holding a root view and its warning message TextView; bind looks the TextView up by
 * id and returns a binding only when it is found.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for the timeline's banner of a trip saved without an account: its warning message.
 */
public final class ItemFreemiumWarningBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView warningMessage;

    private ItemFreemiumWarningBinding(@NonNull View rootView, @NonNull TextView warningMessage) {
        this.rootView = rootView;
        this.warningMessage = warningMessage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFreemiumWarningBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches only below the root, so a root that itself
        // carries this id does not count.
        TextView warningMessage = ViewBindings.findChildViewById(rootView, R.id.warningMessage);
        if (warningMessage == null) {
            // Throws instead of returning a binding with a null field; the message ends in the
            // resource name of R.id.warningMessage.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.warningMessage)));
        }
        return new ItemFreemiumWarningBinding(rootView, warningMessage);
    }
}
