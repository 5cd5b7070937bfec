/*
 * Lets a signed-in user choose a region from three lists (current, top and other) and save it.
 * onRegionSelected records a changed code in RegionManager, clears radio state in all three lists
 * and checks the tapped button. Apply saves through the manager and returns RESULT_OK, while up
 * navigation just finishes. For a signed-out user onCreate stops after setting the layout, so the
 * lists stay unset and regionManager stays null.
 */
package com.cf.flightsearch.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cf.flightsearch.CheapFlightsApplication;
import com.cf.flightsearch.R;
import com.cf.flightsearch.adapters.RegionListAdapter;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.RegionManager;
import com.cf.flightsearch.listeners.RegionSelectionListener;
import com.cf.flightsearch.models.apis.region.Region;

import java.util.ArrayList;

public class RegionSettingActivity extends BaseActivity implements RegionSelectionListener {

    /**
     * Null when the user is not signed in, which applyRegion checks before saving.
     */
    private RegionManager regionManager;

    private ListView currentRegionList;
    private ListView topRegionsList;
    private ListView otherRegionsList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_setting);

        final CheapFlightsApplication app = CheapFlightsApplication.getInstance();
        if (!app.isUserSignedIn()) {
            // A signed-out user sees only the layout; no views are found and no lists are filled.
            return;
        }

        regionManager = RegionManager.getInstance();
        initViews();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().trackScreen("settings - region");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.region_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_apply:
                applyRegion();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void applyRegion() {
        Analytics.getInstance().trackEvent("settings", "change region | apply");
        if (regionManager != null) {
            regionManager.save();
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Resets every list before one button is checked, so only one row across the three lists shows
     * as selected.
     */
    public synchronized void refreshSelections() {
        clearSelections(currentRegionList);
        clearSelections(topRegionsList);
        clearSelections(otherRegionsList);
    }

    /**
     * Only the row views that the list currently holds as children are visited; each is expected
     * to contain both radio views.
     */
    private void clearSelections(ListView listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View regionView = listView.getChildAt(i);
            RadioGroup regionSelectorGroup = (RadioGroup) regionView.findViewById(R.id.selectionRadioGroup);
            regionSelectorGroup.clearCheck();
            RadioButton selectedRadioButton = (RadioButton) regionView.findViewById(R.id.selectedRadioButton);
            if (selectedRadioButton.isChecked()) {
                selectedRadioButton.setChecked(false);
            }
        }
    }

    @Override
    protected void initViews() {
        initActionBar();

        currentRegionList = (ListView) findViewById(R.id.currentRegionListView);
        topRegionsList = (ListView) findViewById(R.id.topRegionsListView);
        otherRegionsList = (ListView) findViewById(R.id.otherRegionsListView);
    }

    @Override
    protected void setupViews() {
        populateList(currentRegionList, regionManager.getCurrentRegions());
        populateList(topRegionsList, regionManager.getTopRegions());
        populateList(otherRegionsList, regionManager.getOtherRegions());
    }

    protected void populateList(ListView listView, ArrayList<Region> regions) {
        // Marks the list as not a scroll container, so the window does not count it when resizing
        // for the soft keyboard.
        listView.setScrollContainer(false);
        listView.setAdapter(new RegionListAdapter(this, regions));
        listView.setOnItemClickListener(new RegionItemClickListener(this, regions));
    }

    @Override
    public void onRegionSelected(Region selectedRegion, RadioButton aRadioButton) {
        String selectedRegionCode = selectedRegion.getRegionCode();
        // compareTo returns 0 for the same code, so tapping the region that is already chosen
        // changes nothing and is not tracked.
        if (selectedRegionCode.compareTo(regionManager.getRegionCode()) != 0) {
            Analytics.getInstance().trackRegion(selectedRegion);
            regionManager.setRegionCode(selectedRegionCode);
            refreshSelections();
            // The button is checked after refreshSelections, so the clearing does not undo it.
            aRadioButton.setChecked(true);
        }
    }
}
