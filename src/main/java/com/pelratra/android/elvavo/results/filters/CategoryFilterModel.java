package com.pelratra.android.elvavo.results.filters;

import app.functions.VoidAction;

/**
 * What one category filter row shows: whether it can be picked, its label, its formatted price,
 * whether it is checked, and what a click does. The no-argument form is a row with nothing to
 * pick (hidden).
 */
public class CategoryFilterModel {

    private final boolean enabled;
    private final String label;
    private final String price;
    private final boolean checked;
    private final VoidAction onClick;

    public CategoryFilterModel() {
        this(false, null, null, false, null);
    }

    public CategoryFilterModel(boolean enabled, String label, String price, boolean checked, VoidAction onClick) {
        this.enabled = enabled;
        this.label = label;
        this.price = price;
        this.checked = checked;
        this.onClick = onClick;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public boolean isChecked() {
        return checked;
    }

    public VoidAction getOnClick() {
        return onClick;
    }
}
