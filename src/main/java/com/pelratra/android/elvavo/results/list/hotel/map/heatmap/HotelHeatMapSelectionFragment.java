/*
 * Lets the user switch the heat map off, or pick one of four types through the AvuxiHeatMapRow
 * rows. The heatMapType field is the single source of truth, with null meaning off. setHeatMapType
 * stores the value and, once the views exist, syncs the switch and rows to it. done hands the
 * choice to a hosting HotelHeatMapSelectionActivity; under any other host, it sends a local
 * broadcast and dismisses.
 */
package com.pelratra.android.elvavo.results.list.hotel.map.heatmap;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import com.cf.flightsearch.R;

public class HotelHeatMapSelectionFragment extends DialogFragment implements AvuxiHeatMapRow.HeatMapListener {

	public static final String ACTION_BROADCAST_HEAT_MAP_TYPE = "HotelHeatMapSelectionFragment.ACTION_BROADCAST_HEAT_MAP_TYPE";
	public static final String EXTRA_HEAT_MAP_TYPE = "HotelHeatMapSelectionFragment.EXTRA_HEAT_MAP_TYPE";

	private static final String KEY_HEAT_MAP_TYPE = "HotelHeatMapSelectionFragment.KEY_HEAT_MAP_TYPE";

	/**
	 * Null means the heat map is off; this is also what is returned or broadcast in that case.
	 */
	private HeatMapType heatMapType = null;

	private CompoundButton heatMapSelectionSwitch;
	private AvuxiHeatMapRow eatingRow;
	private AvuxiHeatMapRow sightseeingRow;
	private AvuxiHeatMapRow shoppingRow;
	private AvuxiHeatMapRow nightlifeRow;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                         final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.elvavo_hotels_heat_map_type_selection_fragment,
				container, false);

		heatMapSelectionSwitch = (CompoundButton) view.findViewById(R.id.heatMapSelectionSwitch);
		// Turning the switch off stores null, so turning it back on always falls back to EATING.
		// When a row click turns the switch on through updateUi, this fires once more with the
		// same type and then settles.
		heatMapSelectionSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				setHeatMapType(heatMapType == null ? HeatMapType.EATING : heatMapType);
			} else {
				setHeatMapType(null);
			}
		});

		eatingRow = (AvuxiHeatMapRow) view.findViewById(R.id.heatMapSelectionEatingRow);
		sightseeingRow = (AvuxiHeatMapRow) view.findViewById(R.id.heatMapSelectionSightseeingRow);
		shoppingRow = (AvuxiHeatMapRow) view.findViewById(R.id.heatMapSelectionShoppingRow);
		nightlifeRow = (AvuxiHeatMapRow) view.findViewById(R.id.heatMapSelectionNightlifeRow);

		// This fragment is the listener for every row, so a row click goes straight to
		// setHeatMapType.
		eatingRow.setListener(this);
		sightseeingRow.setListener(this);
		shoppingRow.setListener(this);
		nightlifeRow.setListener(this);

		view.findViewById(R.id.heatMapSelectionDoneButton).setOnClickListener(v -> done());

		return view;
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Removes the title bar when the fragment is shown as a dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_HEAT_MAP_TYPE, heatMapType);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A fresh start shows the current field, which the host may already have set; a restore
		// applies the saved type instead.
		if (savedInstanceState == null) {
			updateUi();
		} else {
			setHeatMapType((HeatMapType) savedInstanceState.getSerializable(KEY_HEAT_MAP_TYPE));
		}
	}

	private void updateUi() {
		heatMapSelectionSwitch.setChecked(heatMapType != null);
		eatingRow.setSelectedIfMatching(heatMapType);
		sightseeingRow.setSelectedIfMatching(heatMapType);
		shoppingRow.setSelectedIfMatching(heatMapType);
		nightlifeRow.setSelectedIfMatching(heatMapType);
	}

	@Override
	public void setHeatMapType(final HeatMapType heatMapType) {
		this.heatMapType = heatMapType;
		// Before onCreateView the views are null, so a type set early is only stored;
		// onActivityCreated syncs the UI later.
		if (heatMapSelectionSwitch != null) {
			updateUi();
		}
	}

	private void done() {
		// Under its own activity the choice becomes the activity result; under any other host it
		// is broadcast with ACTION_BROADCAST_HEAT_MAP_TYPE and the dialog is dismissed.
		if (getActivity() instanceof HotelHeatMapSelectionActivity) {
			((HotelHeatMapSelectionActivity) getActivity()).returnHeatMapType(heatMapType);
		}
		else {
			final Intent intent = new Intent(ACTION_BROADCAST_HEAT_MAP_TYPE);
			intent.putExtra(EXTRA_HEAT_MAP_TYPE, heatMapType);
			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
			dismiss();
		}
	}
}
