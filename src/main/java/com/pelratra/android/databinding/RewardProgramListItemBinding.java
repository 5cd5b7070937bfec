/*
 * Holds direct references to a reward-program row: a ConstraintLayout root, a delete image and two
 * text views. inflate creates the row and hands it to bind, which finds each child by id and
 * builds the holder, or throws naming the first id it could not find.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.AppResources;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the {@code reward_program_list_item} layout file.
 */
public final class RewardProgramListItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final TextView tvProgramName;

    @NonNull
    public final TextView tvProgramNumber;

    /**
     * Inflates with no parent, so the row is not attached and no parent supplies its layout
     * params.
     */
    @NonNull
    public static RewardProgramListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardProgramListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // attachToRoot is false so the inflated row, not the parent, is returned. With
        // attachParent true and a null parent, addView throws NullPointerException.
        View view = inflater.inflate(AppResources.LayoutIds.reward_program_list_item, parent, false);
        if (attachParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private RewardProgramListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete, @NonNull TextView tvProgramName, @NonNull TextView tvProgramNumber) {
        this.rootView = rootView;
        this.delete = delete;
        this.tvProgramName = tvProgramName;
        this.tvProgramNumber = tvProgramNumber;
    }

    @NonNull
    public static RewardProgramListItemBinding bind(@NonNull View rootView) {
        // id keeps the last id looked up, so the exception after a break names the first child
        // that was not found. A root that is not a ConstraintLayout fails the cast when the holder
        // is built.
        int id;
        missingId: {
            id = AppResources.ViewIds.delete;
            ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvProgramName;
            TextView tvProgramName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgramName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvProgramNumber;
            TextView tvProgramNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProgramNumber == null) {
                break missingId;
            }

            return new RewardProgramListItemBinding((ConstraintLayout) rootView, delete, tvProgramName, tvProgramNumber);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
