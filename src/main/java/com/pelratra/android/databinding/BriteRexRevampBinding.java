/*
 * Binds the views of a car-result card layout. inflate loads the layout without attaching it, adds
 * it to the parent if asked, and then passes the root to bind. bind looks up each child view by id
 * and builds a holder of final public view references. The required views are checked one at a
 * time, and the id being looked up is kept in a shared variable so that the first missing view is
 * reported by its resource name. The barrier and the divider are looked up without a check and may
 * be null. The root itself must be a MaterialCardView and also fills the container field.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pelratra.android.AppResources;

/**
 * Holds only final references, so a binding stays tied to the one card view tree it was built
 * from.
 */
public final class BriteRexRevampBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialTextView adviceText;

    @Nullable
    public final Barrier bottomBarrier;

    @Nullable
    public final View divider;

    @NonNull
    public final ImageView loadingIcon;

    @NonNull
    public final MaterialTextView loadingText;

    @NonNull
    public final ImageView predictionIcon;

    @NonNull
    public final MaterialTextView predictionText;

    @NonNull
    public final MaterialTextView priceAlertInfo;

    @NonNull
    public final SwitchCompat priceAlertToggle;

    @NonNull
    public final MaterialCardView briteRexContainer;

    /**
     * Inflates with a null parent and no attaching, so the card comes back detached for the caller
     * to place.
     */
    @NonNull
    public static BriteRexRevampBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BriteRexRevampBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; attaching happens through addView instead.
        View root = inflater.inflate(AppResources.LayoutIds.elvavo_car_results_listitem_briterex_revamp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    private BriteRexRevampBinding(@NonNull MaterialCardView rootView,
                                         @NonNull MaterialTextView adviceText,
                                         @Nullable Barrier bottomBarrier, @Nullable View divider,
                                         @NonNull ImageView loadingIcon,
                                         @NonNull MaterialTextView loadingText,
                                         @NonNull ImageView predictionIcon,
                                         @NonNull MaterialTextView predictionText,
                                         @NonNull MaterialTextView priceAlertInfo,
                                         @NonNull SwitchCompat priceAlertToggle,
                                         @NonNull MaterialCardView briteRexContainer) {
        this.rootView = rootView;
        this.adviceText = adviceText;
        this.bottomBarrier = bottomBarrier;
        this.divider = divider;
        this.loadingIcon = loadingIcon;
        this.loadingText = loadingText;
        this.predictionIcon = predictionIcon;
        this.predictionText = predictionText;
        this.priceAlertInfo = priceAlertInfo;
        this.priceAlertToggle = priceAlertToggle;
        this.briteRexContainer = briteRexContainer;
    }

    @NonNull
    public static BriteRexRevampBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break the exception names
        // exactly the view that was missing. For example, if loadingText is absent, the message
        // ends with that view's resource name.
        int id;
        // Any failed lookup breaks out of this labeled block straight to the throw below; reaching
        // the return means every required view was found.
        missingId: {
            id = AppResources.ViewIds.adviceText;
            MaterialTextView adviceText = ViewBindings.findChildViewById(rootView, id);
            if (adviceText == null) {
                break missingId;
            }

            // Optional views: may be absent in some layout variants
            Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.bottomBarrier);

            // There is no null check here, so a layout without a divider leaves the nullable
            // divider field null.
            View divider = ViewBindings.findChildViewById(rootView, AppResources.ViewIds.divider);

            // From here on each required view follows the same pattern: record the id, look the
            // view up, and break on null.
            id = AppResources.ViewIds.loadingIcon;
            ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (loadingIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.loadingText;
            MaterialTextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.predictionIcon;
            ImageView predictionIcon = ViewBindings.findChildViewById(rootView, id);
            if (predictionIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.predictionText;
            MaterialTextView predictionText = ViewBindings.findChildViewById(rootView, id);
            if (predictionText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.priceAlertInfo;
            MaterialTextView priceAlertInfo = ViewBindings.findChildViewById(rootView, id);
            if (priceAlertInfo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.priceAlertToggle;
            SwitchCompat priceAlertToggle = ViewBindings.findChildViewById(rootView, id);
            if (priceAlertToggle == null) {
                break missingId;
            }

            // The container is the root view itself, so briteRexContainer and rootView are
            // the same object. A non-card root throws a ClassCastException.
            MaterialCardView briteRexContainer = (MaterialCardView) rootView;

            return new BriteRexRevampBinding((MaterialCardView) rootView, adviceText,
                    bottomBarrier, divider, loadingIcon, loadingText, predictionIcon,
                    predictionText, priceAlertInfo, priceAlertToggle, briteRexContainer);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
