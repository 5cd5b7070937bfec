package com.cf.flightsearch.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cf.flightsearch.CheapFlightsApplication;
import com.cf.flightsearch.R;
import com.cf.flightsearch.adapters.FeeAdapter;
import com.cf.flightsearch.callbacks.ActivityCallbacks;
import com.cf.flightsearch.managers.Analytics;
import com.cf.flightsearch.managers.CurrencyManager;
import com.cf.flightsearch.managers.FeeRepository;
import com.cf.flightsearch.models.AgentOffer;
import com.cf.flightsearch.models.apis.currency.Currency;
import com.cf.flightsearch.utilites.ListViewUtils;
import com.cf.flightsearch.views.ProgressOverlay;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the fees for one AgentOffer in four sections: checked-in baggage, cabin baggage, prebooked
 * seats and payment.
 */
public class FeesActivity extends BaseActivity implements ActivityCallbacks
{
	ProgressOverlay progressOverlay;

	private AgentOffer agentOffer;
	private FeeRepository feeRepository;

	private TextView noFeesText;
	private ScrollView scrollView;
	private ListView checkedInBaggageList;
	private ListView cabinBaggageList;
	private ListView prebookedSeatsList;
	private ListView paymentFeesList;
	private TextView checkedInBaggageTitle;
	private TextView cabinBaggageTitle;
	private TextView prebookedSeatsTitle;
	private View paymentFeesHeader;
	private TextView supplierText;

	private Currency currency;
	private g.ab pendingRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fees);

		agentOffer = getIntent().getParcelableExtra("agent_offer");
		feeRepository = CheapFlightsApplication.getInstance().getSessionStore();

		// Views are bound only when the repository has fee data. Every later use of the view
		// fields assumes this.
		if (feeRepository.getFeeData() != null)
		{
			initViews();
		}
		else
		{
			// Without fee data there is nothing to show, so the screen closes.
			finish();
			return;
		}

		Currency cachedValue = CurrencyManager.getInstance().getCachedCurrency();
		if (cachedValue != null)
		{
			// A cached currency renders the fees at once. Otherwise currency stays null and
			// onResume fetches it.
			setCurrency(cachedValue);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Analytics.getInstance().trackScreen("flight search - results - fees");

		// The check is on currency, not on the request. A pause that cancels an unfinished load
		// makes the next resume request it again.
		if (currency == null)
		{
			loadFees();
		}
	}

	@Override
	protected void onPause()
	{
		if (pendingRequest != null)
		{
			pendingRequest.g_();
			// Cleared so that a later onPause never calls g_() on the same object twice.
			pendingRequest = null;
		}

		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				break;

			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	protected void loadData()
	{
		// The offer comes from the "agent_offer" extra. The four lists are sorted in place below.
		ArrayList baggageFees = feeRepository.getCheckedInBaggageFees(agentOffer.offer);
		ArrayList cabinFees = feeRepository.getCabinBaggageFees(agentOffer.offer);
		ArrayList seatFees = feeRepository.getPrebookedSeatFees(agentOffer.offer);
		ArrayList paymentFees = feeRepository.getPaymentFees(agentOffer.offer);

		int count = baggageFees.size() + cabinFees.size() + seatFees.size() + paymentFees.size();

		// When all four lists are empty, only the no-fees text is shown and the whole scroll view
		// is hidden.
		if (count == 0)
		{
			noFeesText.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
		}
		else
		{
			FeeSortComparator feeComparator = new FeeSortComparator(this);
			SupplierFeeComparator supplierComparator = new SupplierFeeComparator(this);

			// Each section sets its title and list visibility in both branches, so it is shown
			// only when its list has entries.
			if (baggageFees.size() == 0)
			{
				checkedInBaggageTitle.setVisibility(View.GONE);
				checkedInBaggageList.setVisibility(View.GONE);
			}
			else
			{
				checkedInBaggageTitle.setVisibility(View.VISIBLE);
				checkedInBaggageList.setVisibility(View.VISIBLE);

				Collections.sort(baggageFees, feeComparator);

				checkedInBaggageList.setAdapter(new FeeAdapter(this, currency, baggageFees, R.layout.list_item_airline_fee));
				// Called after setAdapter so it works on the adapter just set.
				ListViewUtils.expandToContent(checkedInBaggageList);
			}

			if (cabinFees.size() == 0)
			{
				cabinBaggageTitle.setVisibility(View.GONE);
				cabinBaggageList.setVisibility(View.GONE);
			}
			else
			{
				cabinBaggageTitle.setVisibility(View.VISIBLE);
				cabinBaggageList.setVisibility(View.VISIBLE);

				Collections.sort(cabinFees, feeComparator);

				cabinBaggageList.setAdapter(new FeeAdapter(this, currency, cabinFees, R.layout.list_item_airline_fee));
				ListViewUtils.expandToContent(cabinBaggageList);
			}

			if (seatFees.size() == 0)
			{
				prebookedSeatsTitle.setVisibility(View.GONE);
				prebookedSeatsList.setVisibility(View.GONE);
			}
			else
			{
				prebookedSeatsTitle.setVisibility(View.VISIBLE);
				prebookedSeatsList.setVisibility(View.VISIBLE);

				Collections.sort(seatFees, feeComparator);

				prebookedSeatsList.setAdapter(new FeeAdapter(this, currency, seatFees, R.layout.list_item_airline_fee));
				ListViewUtils.expandToContent(prebookedSeatsList);
			}

			if (paymentFees.size() == 0)
			{
				paymentFeesHeader.setVisibility(View.GONE);
				paymentFeesList.setVisibility(View.GONE);
			}
			else
			{
				paymentFeesHeader.setVisibility(View.VISIBLE);
				paymentFeesList.setVisibility(View.VISIBLE);

				final String supplierHeading = getString(R.string.fees_heading_supplier);
				// The heading format receives the supplier's display name.
				supplierText.setText(String.format(supplierHeading, agentOffer.supplier.displayName));

				// Payment fees use the supplier comparator and their own row layout, unlike the
				// three fee sections above.
				Collections.sort(paymentFees, supplierComparator);

				paymentFeesList.setAdapter(new FeeAdapter(this, currency, paymentFees, R.layout.list_item_payment_fee));
				ListViewUtils.expandToContent(paymentFeesList);
			}
		}
	}

	@Override
	protected void initViews()
	{
		initToolbar();

		noFeesText = (TextView) findViewById(R.id.noFeesAvailableTextView);
		scrollView = (ScrollView) findViewById(R.id.feeScrollView);
		checkedInBaggageList = (ListView) findViewById(R.id.checkedInBaggageListView);
		cabinBaggageList = (ListView) findViewById(R.id.cabinBaggageListView);
		prebookedSeatsList = (ListView) findViewById(R.id.prebookedSeatsListView);
		paymentFeesList = (ListView) findViewById(R.id.paymentFeesListView);
		checkedInBaggageTitle = (TextView) findViewById(R.id.checkedInBaggageTextView);
		cabinBaggageTitle = (TextView) findViewById(R.id.cabinBaggageTextView);
		prebookedSeatsTitle = (TextView) findViewById(R.id.prebookedSeatsTextView);
		paymentFeesHeader = findViewById(R.id.paymentFeesHeaderView);
		supplierText = (TextView) findViewById(R.id.supplierTextView);

		progressOverlay = (ProgressOverlay) findViewById(R.id.fees_progress);
	}

	@Override
	public void onClose()
	{
		finish();
	}

	private void setCurrency(Currency currency)
	{
		this.currency = currency;
		loadData();
	}

	private void loadFees()
	{
		// Only the currency is fetched here. The fee lists themselves come from feeRepository.
		progressOverlay.show();

		pendingRequest = CurrencyManager.getInstance()
				.loadCurrency()
				.a(new FeesSuccessAction(this), new FeesErrorAction(this));
	}
}
