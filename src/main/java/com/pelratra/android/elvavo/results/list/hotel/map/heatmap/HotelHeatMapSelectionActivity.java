/*
 * A screen that hosts the heat map selection fragment and returns the chosen type as a result.
 * selectHeatMapType starts it for a result and passes in the current type. The fragment's done
 * calls returnHeatMapType, which puts the choice, possibly null for "off", into the result and
 * finishes.
 */
package com.pelratra.android.elvavo.results.list.hotel.map.heatmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cf.flightsearch.R;
import com.pelratra.android.common.view.BaseActivity;

public class HotelHeatMapSelectionActivity extends BaseActivity {

	public static final String EXTRA_HEAT_MAP_TYPE = "HotelHeatMapSelectionActivity.EXTRA_HEAT_MAP_TYPE";

	public static void selectHeatMapType(final Activity activity,
	                                     final int requestCode,
	                                     final HeatMapType heatMapType) {
		final Intent intent = new Intent(activity, HotelHeatMapSelectionActivity.class);
		intent.putExtra(EXTRA_HEAT_MAP_TYPE, heatMapType);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.elvavo_hotels_heat_map_type_selection);
		final HotelHeatMapSelectionFragment fragment = (HotelHeatMapSelectionFragment) getSupportFragmentManager()
				.findFragmentById(R.id.typeSelectionFragment);
		// The fragment must be declared in the layout under this id. On recreation, the fragment
		// restores its own saved type in onActivityCreated.
		fragment.setHeatMapType((HeatMapType) getIntent().getSerializableExtra(EXTRA_HEAT_MAP_TYPE));
	}

	/**
	 * Package-private; it is reached from the fragment's done when the fragment is hosted by this
	 * activity.
	 */
	void returnHeatMapType(final HeatMapType heatMapType) {
		final Intent intent = new Intent();
		intent.putExtra(EXTRA_HEAT_MAP_TYPE, heatMapType);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
