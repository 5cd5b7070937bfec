/*
 * A row view bound to one HeatMapType, taken from an XML attribute when it is constructed. It
 * inflates its layout into itself and sets its icon and label from that type. A click on the row
 * or its radio button reports the type to the listener. The owner calls setSelectedIfMatching to
 * mark the row and its radio button.
 */
package com.pelratra.android.elvavo.results.list.hotel.map.heatmap;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.BrandConfig;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.core.util.ImageDrawableUtils;

public class AvuxiHeatMapRow extends LinearLayout {

	private RadioButton radioButton;

	/**
	 * Fixed at construction from the layout attribute and never changed afterwards.
	 */
	private final HeatMapType type;
	private HeatMapListener listener;

	public AvuxiHeatMapRow(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.elvavo_hotels_heat_map_type_selection_row, this);
		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(HORIZONTAL);
		type = parseAttributes(context, attrs);
		initViews();
		setListeners();
	}

	public void setListener(final HeatMapListener listener) {
		this.listener = listener;
	}

	private static HeatMapType parseAttributes(final Context context, final AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.AvuxiHeatMapRow);
		// The string at index 0 must match a HeatMapType constant name exactly; otherwise valueOf
		// throws IllegalArgumentException, or NullPointerException if the attribute is absent.
		final String heatMapTypeString = typedArray.getString(0);
		typedArray.recycle();
		return HeatMapType.valueOf(heatMapTypeString);
	}

	private void initViews() {
		final ImageView icon = (ImageView) findViewById(R.id.image);
		radioButton = (RadioButton) findViewById(R.id.radio);
		// For that brand only the regular icon is set; otherwise both the selected and regular
		// icons go to ImageDrawableUtils to build a state-list drawable.
		if (BrandConfig.isMomondo()) {
			icon.setImageResource(type.getRegularIconResId());
		}
		else {
			ImageDrawableUtils.setImageVectorStateListDrawable(getContext(), icon,
					type.getSelectedIconResId(), type.getRegularIconResId());
		}

		final TextView label = (TextView) findViewById(R.id.label);
		label.setText(type.getLabelStringId());
	}

	private void setListeners() {
		// One listener serves both the row and the radio button, so tapping either reports this
		// row's type; without a listener the click is ignored.
		final OnClickListener onClickListener = v -> {
			if (listener != null) {
				listener.setHeatMapType(type);
			}
		};
		setOnClickListener(onClickListener);
		radioButton.setOnClickListener(onClickListener);
	}

	/**
	 * With a null currentType every row is deselected and unchecked; this is what happens when the
	 * heat map is switched off.
	 */
	public void setSelectedIfMatching(final HeatMapType currentType) {
		setSelected(type == currentType);
		radioButton.setChecked(type == currentType);
	}

	public interface HeatMapListener {
		void setHeatMapType(HeatMapType type);
	}
}
