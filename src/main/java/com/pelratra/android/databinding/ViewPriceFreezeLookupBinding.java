/*
 * Connects the lookup form's views to a PriceFreezeLookupViewModel in both directions. bind finds
 * the three child views and throws NullPointerException if any is absent. The constructor then
 * attaches the text watchers and the click listener once; each reads the current view model when
 * it fires, so they do nothing until one is set. Updates from the view model back to the fields
 * start only once both a view model and a lifecycle owner are given, in either order, because each
 * setter calls observe. Both directions compare before writing, so a typed change echoed back by
 * LiveData does not reset the text or loop.
 */
package com.pelratra.android.databinding;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelratra.android.AppResources;
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher;
import com.pelratra.android.pricefreeze.PriceFreezeLookupViewModel;

import java.util.Objects;

/**
 * Binding of the price freeze lookup form (view_price_freeze_lookup): the freeze id and email
 * fields, two-way with the view model's values (the fields follow the values once an owner is
 * set), and the button that looks the freeze up.
 */
public final class ViewPriceFreezeLookupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText priceFreezeLookupId;
    public final EditText priceFreezeLookupEmail;
    public final Button priceFreezeLookupButton;
    @Nullable
    private PriceFreezeLookupViewModel viewModel;
    @Nullable
    private LifecycleOwner lifecycleOwner;

    private ViewPriceFreezeLookupBinding(LinearLayout rootView, EditText priceFreezeLookupId, EditText priceFreezeLookupEmail, Button priceFreezeLookupButton) {
        this.rootView = rootView;
        this.priceFreezeLookupId = priceFreezeLookupId;
        this.priceFreezeLookupEmail = priceFreezeLookupEmail;
        this.priceFreezeLookupButton = priceFreezeLookupButton;
        // The lambda reads the viewModel field at each text change instead of capturing it, so a
        // view model set or cleared later is used without binding again.
        bindText(priceFreezeLookupId, () -> viewModel == null ? null : viewModel.getPriceFreezeId());
        bindText(priceFreezeLookupEmail, () -> viewModel == null ? null : viewModel.getEmail());
        // With no view model set, a click is ignored.
        priceFreezeLookupButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.onLookUpClicked();
            }
        });
    }

    public static ViewPriceFreezeLookupBinding inflate(LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent as false means the root is added by hand only when asked, while
        // the parent still supplies its layout params.
        View root = layoutInflater.inflate(AppResources.LayoutIds.view_price_freeze_lookup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPriceFreezeLookupBinding bind(View view) {
        EditText id = ViewBindings.findChildViewById(view, AppResources.ViewIds.priceFreezeLookupId);
        EditText email = ViewBindings.findChildViewById(view, AppResources.ViewIds.priceFreezeLookupEmail);
        Button button = ViewBindings.findChildViewById(view, AppResources.ViewIds.priceFreezeLookupButton);
        if (id == null || email == null || button == null) {
            throw new NullPointerException("Missing required view in view_price_freeze_lookup");
        }
        // The root of the layout must be a LinearLayout, or this cast throws.
        return new ViewPriceFreezeLookupBinding((LinearLayout) view, id, email, button);
    }

    private interface Value {
        @Nullable
        MutableLiveData<String> get();
    }

    /** Typed text goes to the view model's value. */
    private static void bindText(EditText field, Value value) {
        field.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                MutableLiveData<String> target = value.get();
                // Skipping equal text keeps a value just pushed in by setText from being written
                // back into the same LiveData, which would notify the observers again.
                if (target != null && !Objects.equals(target.getValue(), s.toString())) {
                    target.setValue(s.toString());
                }
            }
        });
    }

    /** The view model's values go to the fields while the owner is active. */
    private void observe() {
        // Returns until both have been set; whichever setter runs second starts the observing.
        if (viewModel == null || lifecycleOwner == null) {
            return;
        }
        viewModel.getPriceFreezeId().observe(lifecycleOwner, text -> setText(priceFreezeLookupId, text));
        viewModel.getEmail().observe(lifecycleOwner, text -> setText(priceFreezeLookupEmail, text));
    }

    private static void setText(EditText field, @Nullable String text) {
        // A null value counts as empty text, so an empty field with a null value is left alone
        // rather than set again, which would fire the text watcher.
        if (!Objects.equals(field.getText().toString(), text == null ? "" : text)) {
            field.setText(text);
        }
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public PriceFreezeLookupViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable PriceFreezeLookupViewModel viewModel) {
        this.viewModel = viewModel;
        observe();
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        observe();
    }
}
