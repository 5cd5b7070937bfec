/*
 * Holds direct references to the four text views of an inbox-connection card, whose root is a
 * LinearLayout. inflate creates the layout and hands the view to bind. bind looks up each child by
 * id and throws if any is absent, so a built instance always has all four fields set.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;

public final class TripsAdapterConnectYourInboxItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cardExplanationText;

    @NonNull
    public final MaterialTextView cardTitle;

    @NonNull
    public final TextView connectYourInbox;

    @NonNull
    public final TextView noThanks;

    @NonNull
    public static TripsAdapterConnectYourInboxItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripsAdapterConnectYourInboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so inflation can use its layout parameters; the view is then
        // added with addView when attachToParent is true, which requires a non-null parent.
        final View view = inflater.inflate(AppResources.LayoutIds.trips_adapter_connect_your_inbox_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private TripsAdapterConnectYourInboxItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cardExplanationText, @NonNull MaterialTextView cardTitle, @NonNull TextView connectYourInbox, @NonNull TextView noThanks) {
        this.rootView = rootView;
        this.cardExplanationText = cardExplanationText;
        this.cardTitle = cardTitle;
        this.connectYourInbox = connectYourInbox;
        this.noThanks = noThanks;
    }

    @NonNull
    public static TripsAdapterConnectYourInboxItemBinding bind(@NonNull View rootView) {
        // id2 is updated before each lookup, so when a lookup fails the exception names that first
        // missing view and no later lookups run.
        int id2 = AppResources.ViewIds.cardExplanationText;
        final TextView cardExplanationText = (TextView) ViewBindings.findChildViewById(rootView, id2);
        if (cardExplanationText != null) {
            id2 = AppResources.ViewIds.cardTitle;
            final MaterialTextView cardTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id2);
            if (cardTitle != null) {
                id2 = AppResources.ViewIds.connectYourInbox;
                final TextView connectYourInbox = (TextView) ViewBindings.findChildViewById(rootView, id2);
                if (connectYourInbox != null) {
                    id2 = AppResources.ViewIds.noThanks;
                    final TextView noThanks = (TextView) ViewBindings.findChildViewById(rootView, id2);
                    if (noThanks != null) {
                        // The root is cast to LinearLayout, so binding a view whose root is
                        // another type fails with a ClassCastException.
                        return new TripsAdapterConnectYourInboxItemBinding((LinearLayout) rootView, cardExplanationText, cardTitle, connectYourInbox, noThanks);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if cardTitle is missing, id2
        // still holds its id and the message ends with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }
}
