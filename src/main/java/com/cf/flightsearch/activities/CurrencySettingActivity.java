package com.cf.flightsearch.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cf.flightsearch.R;
import com.cf.flightsearch.adapters.CurrencyAdapter;
import com.cf.flightsearch.callbacks.ActivityCallbacks;
import com.cf.flightsearch.listeners.CurrencyPickerListener;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.CurrencyBundle;
import com.cf.flightsearch.managers.CurrencyManager;
import com.cf.flightsearch.models.apis.currency.Currency;
import com.cf.flightsearch.utilites.ErrorDialogs;
import com.cf.flightsearch.views.ProgressOverlay;

import java.util.ArrayList;

/**
 * Lets the user pick a currency from three lists: current, top and other. Apply saves it through
 * CurrencyManager and returns RESULT_OK.
 */
public class CurrencySettingActivity extends BaseActivity implements CurrencyPickerListener, ActivityCallbacks
{
	private ListView currentListView;
	private ListView topListView;
	private ListView otherListView;

	ProgressOverlay progressOverlay;

	private Currency selectedCurrency;

	private g.i.c_2 subscription;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_currency_setting);

		initViews();
		// Fills the lists from the cached bundle when there is one. Without a cache the lists stay
		// empty and onResume fetches them.
		loadData();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Analytics.getInstance().trackScreen("settings - currency");

		// A list with no adapter means no bundle has been shown yet. A cached or already loaded
		// bundle skips the fetch.
		if (currentListView.getAdapter() == null)
		{
			loadCurrencies();
		}
	}

	@Override
	protected void onPause()
	{
		if (subscription != null)
		{
			subscription.g_();
			// Cleared so that a later onPause never calls g_() on the same object twice.
			subscription = null;
		}

		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.currency_settings, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;

			case R.id.action_apply:
				applySelectedCurrency();
				break;

			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	/**
	 * Saves the selection and sets RESULT_OK so the caller sees the change, then closes.
	 */
	private void applySelectedCurrency()
	{
		Analytics.getInstance().trackEvent("settings", "change currency | apply");
		CurrencyManager.getInstance().setCurrency(selectedCurrency);
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Clears the radio buttons in all three lists before a new selection is stored, so only one
	 * row appears checked.
	 */
	public synchronized void clearAllChecks()
	{
		uncheckAll(currentListView);
		uncheckAll(topListView);
		uncheckAll(otherListView);
	}

	@Override
	public String getCurrencyCode()
	{
		// Needs selectedCurrency to be set, which showCurrencies does.
		return selectedCurrency.code;
	}

	@Override
	public boolean selectCurrency(Currency currency)
	{
		if (currency.code.compareTo(getCurrencyCode()) != 0)
		{
			Analytics.getInstance().trackCurrency(currency);

			clearAllChecks();
			selectedCurrency = currency;

			return true;
		}

		return false;
	}

	/**
	 * Walks only the row views currently attached to the ListView, not every adapter item. Every
	 * row must contain R.id.selectionRadioGroup.
	 */
	private void uncheckAll(ListView listView)
	{
		for (int i = 0; i < listView.getChildCount(); i ++)
		{
			RadioGroup radioGroup = (RadioGroup) listView.getChildAt(i).findViewById(R.id.selectionRadioGroup);
			radioGroup.clearCheck();
		}
	}

	@Override
	protected void initViews()
	{
		initToolbar();

		currentListView = (ListView) findViewById(R.id.currentCurrencyListView);
		topListView = (ListView) findViewById(R.id.topCurrenciesListView);
		otherListView = (ListView) findViewById(R.id.otherCurrenciesListView);

		progressOverlay = (ProgressOverlay) findViewById(R.id.currency_progress);
	}

	@Override
	protected void loadData()
	{
		CurrencyBundle currencyBundle = CurrencyManager.getInstance().getCachedCurrencies();
		if (currencyBundle != null)
		{
			showCurrencies(currencyBundle);
		}
	}

	/**
	 * showCheckBox is true only for the current-currency list. The adapter and the click listener
	 * share the same list instance.
	 */
	protected void setupList(ListView view, ArrayList<Currency> currencies, boolean showCheckBox)
	{
		view.setScrollContainer(false);
		view.setAdapter(new CurrencyAdapter(this, this, currencies, showCheckBox));
		view.setOnItemClickListener(new CurrencyItemClickListener(this, currencies));
	}

	private void loadCurrencies()
	{
		progressOverlay.show();
		// The result is wrapped and kept in a field so onPause can call g_() on it.
		g.ab subscription = CurrencyManager.getInstance()
				.loadCurrencies()
				.a(new CurrencySuccessAction(this), new CurrencyErrorAction(this));
		this.subscription = new g.i.c_2(subscription);
	}

	private void showCurrencies(CurrencyBundle currencyBundle)
	{
		ArrayList<Currency> selected = new ArrayList<>();
		selected.add(currencyBundle.currentCurrency);
		// Each bundle shown resets the selection to the bundle's current currency.
		selectedCurrency = currencyBundle.currentCurrency;

		setupList(currentListView, selected, true);
		setupList(topListView, currencyBundle.topCurrencies, false);
		setupList(otherListView, currencyBundle.otherCurrencies, false);
	}

	private void showError(Throwable error)
	{
		// Hides the overlay that loadCurrencies showed before reporting the error.
		progressOverlay.hide();
		ErrorDialogs.show(this, error);
	}

	@Override
	public void onClose()
	{
		finish();
	}
}
