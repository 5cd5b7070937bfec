/*
 * Fills an empty-state layout from an EmptyExplanationModel. bind finds the icon, title, subtitle
 * and button by id and throws if any of them is absent. setModel and invalidateAll raise one dirty
 * flag and ask for a rebind, and executeBindings clears the flag under the lock and redraws all
 * four views from the model. A null model leaves both texts empty and hides the icon and the
 * button.
 */
package com.pelratra.android.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.appbase.BR;
import com.pelratra.android.appbase.ui.component.EmptyExplanationModel;

import kotlin.Pair;

/**
 * Binding of the empty_explanation_layout_v2 layout: shows its {@link EmptyExplanationModel}'s icon,
 * title, subtitle and button; a missing icon or button is hidden.
 */
public class EmptyExplanationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emptyExplanationIcon;

    @NonNull
    public final TextView emptyExplanationTitle;

    @NonNull
    public final TextView emptyExplanationSubtitle;

    @NonNull
    public final Button emptyExplanationButton;

    @Nullable
    private EmptyExplanationModel mModel;

    /**
     * Starts true so the first pass runs; one flag is enough because every pass redraws every
     * view.
     */
    private boolean dirty = true;

    protected EmptyExplanationBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        emptyExplanationIcon = root.findViewById(AppResources.ViewIds.emptyExplanationIcon);
        emptyExplanationTitle = root.findViewById(AppResources.ViewIds.emptyExplanationTitle);
        emptyExplanationSubtitle = root.findViewById(AppResources.ViewIds.emptyExplanationSubtitle);
        emptyExplanationButton = root.findViewById(AppResources.ViewIds.emptyExplanationButton);
        // Any null means the view is not this layout, so construction fails before a binding is
        // tied to the view.
        if (emptyExplanationTitle == null || emptyExplanationSubtitle == null || emptyExplanationIcon == null || emptyExplanationButton == null) {
            throw new NullPointerException("Missing required view in " + root.getResources().getResourceName(AppResources.LayoutIds.empty_explanation_layout_v2));
        }
        // Tags the root with this binding, so DataBindingUtil can find the binding from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static EmptyExplanationBinding bind(View view) {
        return new EmptyExplanationBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @NonNull
    public static EmptyExplanationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the plain LayoutInflater, then finds the views in the result.
        return bind(inflater.inflate(AppResources.LayoutIds.empty_explanation_layout_v2, root, attachToRoot));
    }

    @Nullable
    public EmptyExplanationModel getModel() {
        return mModel;
    }

    public void setModel(@Nullable EmptyExplanationModel model) {
        mModel = model;
        synchronized (this) {
            dirty = true;
        }
        // Uses the same BR.model id that setVariable accepts.
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((EmptyExplanationModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass with nothing changed returns at once.
            if (!dirty) {
                return;
            }
            dirty = false;
        }
        // The model is read once into a local, so a whole pass works from one model.
        EmptyExplanationModel model = mModel;
        Integer icon = model != null ? model.getIcon() : null;
        // The image is set only when there is an icon, so a hidden icon keeps its previous
        // drawable.
        if (icon != null) {
            emptyExplanationIcon.setImageResource(icon);
        }
        emptyExplanationIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        emptyExplanationTitle.setText(model != null ? model.getTitle() : null);
        emptyExplanationSubtitle.setText(model != null ? model.getSubtitle() : null);
        // The first part is the label and the second the click listener; with no button both are
        // set to null, so a hidden button keeps no action from an earlier model.
        Pair<CharSequence, View.OnClickListener> button = model != null ? model.getButton() : null;
        emptyExplanationButton.setText(button != null ? button.getFirst() : null);
        emptyExplanationButton.setOnClickListener(button != null ? button.getSecond() : null);
        emptyExplanationButton.setVisibility(button != null ? View.VISIBLE : View.GONE);
    }
}
