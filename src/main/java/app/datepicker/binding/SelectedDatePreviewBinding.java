/*
 * Binds the selected-date preview layout, a LinearLayout holding two chips, to typed fields.
 * DatePickerBinding.bind calls bind on its included view, and inflate can also build this layout
 * on its own. bind checks both chips and throws an exception naming the first one that is missing.
 */
package app.datepicker.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import datepicker.R;

public final class SelectedDatePreviewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Chip firstChip;

    @NonNull
    public final Chip secondChip;

    @NonNull
    public static SelectedDatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectedDatePreviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the returned root is this layout's view and not parent;
        // addView below attaches it when asked.
        View root = inflater.inflate(R.layout.layout_selected_date_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private SelectedDatePreviewBinding(
            @NonNull LinearLayout rootView,
            @NonNull Chip firstChip,
            @NonNull Chip secondChip
    ) {
        this.rootView = rootView;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
    }

    @NonNull
    public static SelectedDatePreviewBinding bind(@NonNull View rootView) {
        // id tracks the last lookup, so the throw names firstChip if it is absent and secondChip
        // otherwise. A root that is not a LinearLayout fails the cast in the constructor call with
        // ClassCastException.
        int id;
        id = R.id.firstChip;
        Chip firstChip = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (firstChip != null) {
            id = R.id.secondChip;
            Chip secondChip = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (secondChip != null) {
                return new SelectedDatePreviewBinding((LinearLayout) rootView, firstChip,
                        secondChip);
            }
        }
        // Reached only when a chip lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
