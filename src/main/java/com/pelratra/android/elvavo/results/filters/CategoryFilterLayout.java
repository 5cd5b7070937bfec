/*
 * Every filled row goes through show: both configure overloads call it, then set their own click
 * handling. Because show always makes the row visible, a row hidden by one configure call comes
 * back on the next call that has data. toggleCheckbox and isChecked let a caller flip and read the
 * shown check without configuring the row again.
 */
package com.pelratra.android.elvavo.results.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.search.filters.model.CategoryFilter;

/**
 * One checkable filter row (label, price, checkbox, divider), filled from a CategoryFilter with a
 * listener or from a ready CategoryFilterModel. A filter that is missing or has no choices hides
 * the row; a disabled one shows greyed out and takes no clicks.
 */
public class CategoryFilterLayout extends FrameLayout {

    /**
     * The host formats prices and receives each click together with the row and its filter, so it
     * can toggle this row or configure it again.
     */
    public interface Listener {
        String getFormattedAdjustedPrice(int adjustedPrice);

        void onCategoryFilterLayoutClick(CategoryFilterLayout layout, CategoryFilter item);
    }

    private final CheckBox checkbox;
    private final TextView label;
    private final TextView price;
    private final View divider;

    public CategoryFilterLayout(Context context) {
        this(context, null);
    }

    public CategoryFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout's views under this frame, so the
        // lookups on root find them.
        View root = LayoutInflater.from(context).inflate(R.layout.elvavo_filters_optionsitem, this, true);
        checkbox = root.findViewById(R.id.checkbox);
        label = root.findViewById(R.id.label);
        price = root.findViewById(R.id.price);
        divider = root.findViewById(R.id.divider);
    }

    public void configure(final CategoryFilter filter, final Listener listener) {
        if (filter == null) {
            setVisibility(View.GONE);
            return;
        }
        Integer adjustedPrice = filter.getPrice();
        // A price text is only made when the filter has a price and there is a listener to format
        // it; otherwise the price view is set to null text.
        String formattedPrice = adjustedPrice == null || listener == null ? null : listener.getFormattedAdjustedPrice(adjustedPrice);
        show(filter.isEnabled(), filter.getLabel(), formattedPrice, filter.isSelected());
        // A click handler and clickability both need an enabled filter and a listener. If either
        // is missing, the handler is set to null, so a reused row keeps no earlier handler.
        setOnClickListener(filter.isEnabled() && listener != null ? v -> listener.onCategoryFilterLayoutClick(this, filter) : null);
        setClickable(filter.isEnabled() && listener != null);
    }

    public void configure(final CategoryFilterModel model) {
        // The no-argument CategoryFilterModel has a null label, so it always lands here and hides
        // the row.
        if (model == null || model.getLabel() == null) {
            setVisibility(View.GONE);
            return;
        }
        show(model.isEnabled(), model.getLabel(), model.getPrice(), model.isChecked());
        // The lambda reads getOnClick at tap time; the check above has already seen it non-null,
        // and the model's field is final.
        setOnClickListener(model.isEnabled() && model.getOnClick() != null ? v -> model.getOnClick().call() : null);
        setClickable(model.isEnabled() && model.getOnClick() != null);
    }

    private void show(boolean enabled, String labelText, String priceText, boolean checked) {
        setVisibility(View.VISIBLE);
        // A null label is shown as empty text, so the label from an earlier configure call is
        // cleared.
        label.setText(labelText == null ? "" : labelText);
        label.setEnabled(enabled);
        price.setText(priceText);
        checkbox.setChecked(checked);
        checkbox.setEnabled(enabled);
        // The row handles the click: the checkbox itself only shows the state.
        checkbox.setClickable(false);
    }

    /**
     * Flips only the checkbox on screen; the filter or model behind the row keeps its state, so
     * the caller must update that itself.
     */
    public void toggleCheckbox() {
        checkbox.toggle();
    }

    public boolean isChecked() {
        return checkbox.isChecked();
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }
}
