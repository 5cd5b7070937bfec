/*
 * View binding for the badge layout: inflate creates the layout and passes it to bind, which looks
 * up the badge text child and wraps both in an instance. The root must be a FrameLayout, because
 * bind casts it to one.
 */
package app.badge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelratra.android.R;

/**
 * View binding for badge: the badge's text, shown or hidden with it.
 */
public final class BadgeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView badgeText;

    private BadgeBinding(@NonNull final FrameLayout rootView, @NonNull final TextView badgeText) {
        this.rootView = rootView;
        this.badgeText = badgeText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BadgeBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated with attach false even when attachToParent is true and then added
        // by hand, so the returned root is always the inflated view; attaching needs a non-null
        // parent.
        final View root = inflater.inflate(R.layout.badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BadgeBinding bind(@NonNull final View rootView) {
        final TextView badgeText = ViewBindings.findChildViewById(rootView, R.id.badgeText);
        if (badgeText == null) {
            // A layout without the badge text view fails at once, naming the missing id.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.badgeText)));
        }
        return new BadgeBinding((FrameLayout) rootView, badgeText);
    }
}
