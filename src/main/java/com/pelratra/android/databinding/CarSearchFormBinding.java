/*
 * Holds typed references to the twenty views of a car search form so callers can reach them
 * without repeated lookups. inflate attaches the form layout directly into a caller-supplied
 * parent and then binds against that parent. bind looks up each view by id under the given root
 * and fails on the first one it cannot find, naming that view's resource. The stored root is
 * whatever view bind received, so after inflate it is the caller's parent, not a separate top view
 * of the form.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.R;
import com.pelratra.android.core.uicomponents.FitTextView;

public final class CarSearchFormBinding implements ViewBinding {
    /**
     * The view passed to bind; after inflate this is the caller's parent, because the form's views
     * are attached into it.
     */
    @NonNull
    private final View rootView;
    
    /**
     * Public fields are final and set once by the private constructor, so a binding reflects the
     * hierarchy as it was when bind ran.
     */
    @NonNull
    public final ImageView ageIcon;
    
    @NonNull
    public final ConstraintLayout ageRow;
    
    @NonNull
    public final FitTextView ageText;
    
    @NonNull
    public final ImageView calendarIcon;
    
    @NonNull
    public final TextView dash;
    
    @NonNull
    public final ConstraintLayout datesRow;
    
    @NonNull
    public final TextView dropoffCity;
    
    @NonNull
    public final TextView dropoffDateText;
    
    @NonNull
    public final ImageView dropoffIcon;
    
    @NonNull
    public final ConstraintLayout dropoffRow;
    
    @NonNull
    public final TextView dropoffTimeText;
    
    @NonNull
    public final TextView pickupCity;
    
    @NonNull
    public final LinearLayout pickupDateLayout;
    
    @NonNull
    public final TextView pickupDateText;
    
    @NonNull
    public final ImageView pickupIcon;
    
    @NonNull
    public final ConstraintLayout pickupRow;
    
    @NonNull
    public final TextView pickupTimeText;
    
    /**
     * Declared as a plain TextView, so only TextView methods are available without a cast.
     */
    @NonNull
    public final TextView searchButton;
    
    @NonNull
    public final AppCompatSpinner searchTypeSpinner;
    
    @NonNull
    public final ImageView swapBtn;
    
    /**
     * Private so that instances come only from bind, which has already confirmed that every view
     * exists.
     */
    private CarSearchFormBinding(@NonNull View rootView, @NonNull ImageView ageIcon,
            @NonNull ConstraintLayout ageRow, @NonNull FitTextView ageText,
            @NonNull ImageView calendarIcon, @NonNull TextView dash,
            @NonNull ConstraintLayout datesRow, @NonNull TextView dropoffCity,
            @NonNull TextView dropoffDateText, @NonNull ImageView dropoffIcon,
            @NonNull ConstraintLayout dropoffRow, @NonNull TextView dropoffTimeText,
            @NonNull TextView pickupCity, @NonNull LinearLayout pickupDateLayout,
            @NonNull TextView pickupDateText, @NonNull ImageView pickupIcon,
            @NonNull ConstraintLayout pickupRow, @NonNull TextView pickupTimeText,
            @NonNull TextView searchButton, @NonNull AppCompatSpinner searchTypeSpinner,
            @NonNull ImageView swapBtn) {
        this.rootView = rootView;
        this.ageIcon = ageIcon;
        this.ageRow = ageRow;
        this.ageText = ageText;
        this.calendarIcon = calendarIcon;
        this.dash = dash;
        this.datesRow = datesRow;
        this.dropoffCity = dropoffCity;
        this.dropoffDateText = dropoffDateText;
        this.dropoffIcon = dropoffIcon;
        this.dropoffRow = dropoffRow;
        this.dropoffTimeText = dropoffTimeText;
        this.pickupCity = pickupCity;
        this.pickupDateLayout = pickupDateLayout;
        this.pickupDateText = pickupDateText;
        this.pickupIcon = pickupIcon;
        this.pickupRow = pickupRow;
        this.pickupTimeText = pickupTimeText;
        this.searchButton = searchButton;
        this.searchTypeSpinner = searchTypeSpinner;
        this.swapBtn = swapBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view handed to bind, which after inflate is the parent rather than a view
        // created by this layout.
        return rootView;
    }

    @NonNull
    public static CarSearchFormBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is mandatory because the views are attached straight into it and bind then
        // searches under it. A null parent fails here, with the message "parent", before anything
        // is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate attaches the content to parent and
        // returns parent, so the returned view is not needed.
        inflater.inflate(R.layout.elvavo_inlinesearch_carsearch_contents, parent);
        // If parent already contains other views that use these ids, the first match found under
        // parent is the one that gets bound.
        return bind(parent);
    }

    /**
     * There is no partial binding: all twenty ids must resolve under rootView. The lookups run in
     * a fixed order, so when several views are missing the error names the earliest one. For
     * example, if both dash and swapBtn are absent, the message names dash.
     */
    @NonNull
    public static CarSearchFormBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first view that is missing.
        int id;
        // Each failed check jumps out of this labeled block past the constructor call, and id
        // still holds the id that failed.
        missingId: {
            id = R.id.ageIcon;
            // The lookup is typed. A view that exists under this id but is of another class fails
            // with ClassCastException on assignment, not with the missing-view error.
            ImageView ageIcon = ViewBindings.findChildViewById(rootView, id);
            if (ageIcon == null) {
                break missingId;
            }

            id = R.id.ageRow;
            ConstraintLayout ageRow = ViewBindings.findChildViewById(rootView, id);
            if (ageRow == null) {
                break missingId;
            }

            id = R.id.ageText;
            FitTextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.calendarIcon;
            ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
            if (calendarIcon == null) {
                break missingId;
            }

            id = R.id.dash;
            TextView dash = ViewBindings.findChildViewById(rootView, id);
            if (dash == null) {
                break missingId;
            }

            id = R.id.datesRow;
            ConstraintLayout datesRow = ViewBindings.findChildViewById(rootView, id);
            if (datesRow == null) {
                break missingId;
            }

            id = R.id.dropoffCity;
            TextView dropoffCity = ViewBindings.findChildViewById(rootView, id);
            if (dropoffCity == null) {
                break missingId;
            }

            id = R.id.dropoffDateText;
            TextView dropoffDateText = ViewBindings.findChildViewById(rootView, id);
            if (dropoffDateText == null) {
                break missingId;
            }

            id = R.id.dropoffIcon;
            ImageView dropoffIcon = ViewBindings.findChildViewById(rootView, id);
            if (dropoffIcon == null) {
                break missingId;
            }

            id = R.id.dropoffRow;
            ConstraintLayout dropoffRow = ViewBindings.findChildViewById(rootView, id);
            if (dropoffRow == null) {
                break missingId;
            }

            id = R.id.dropoffTimeText;
            TextView dropoffTimeText = ViewBindings.findChildViewById(rootView, id);
            if (dropoffTimeText == null) {
                break missingId;
            }

            id = R.id.pickupCity;
            TextView pickupCity = ViewBindings.findChildViewById(rootView, id);
            if (pickupCity == null) {
                break missingId;
            }

            id = R.id.pickupDateLayout;
            LinearLayout pickupDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (pickupDateLayout == null) {
                break missingId;
            }

            id = R.id.pickupDateText;
            TextView pickupDateText = ViewBindings.findChildViewById(rootView, id);
            if (pickupDateText == null) {
                break missingId;
            }

            id = R.id.pickupIcon;
            ImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
            if (pickupIcon == null) {
                break missingId;
            }

            id = R.id.pickupRow;
            ConstraintLayout pickupRow = ViewBindings.findChildViewById(rootView, id);
            if (pickupRow == null) {
                break missingId;
            }

            id = R.id.pickupTimeText;
            TextView pickupTimeText = ViewBindings.findChildViewById(rootView, id);
            if (pickupTimeText == null) {
                break missingId;
            }

            id = R.id.searchButton;
            TextView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.searchTypeSpinner;
            AppCompatSpinner searchTypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (searchTypeSpinner == null) {
                break missingId;
            }

            id = R.id.swapBtn;
            ImageView swapBtn = ViewBindings.findChildViewById(rootView, id);
            if (swapBtn == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. Several neighbouring parameters share a
            // type, so the arguments must stay in constructor order; a swap would still compile.
            return new CarSearchFormBinding(rootView, ageIcon, ageRow, ageText, calendarIcon, dash,
                    datesRow, dropoffCity, dropoffDateText, dropoffIcon, dropoffRow, dropoffTimeText,
                    pickupCity, pickupDateLayout, pickupDateText, pickupIcon, pickupRow,
                    pickupTimeText, searchButton, searchTypeSpinner, swapBtn);
        }
        // Reached only through a break. getResourceName turns the raw id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means any binding a caller holds has every field set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
