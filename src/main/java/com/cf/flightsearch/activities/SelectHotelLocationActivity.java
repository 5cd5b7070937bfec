/*
 * Lets the user pick a hotel location by typing. Text-change events from the bus start a remote
 * lookup once the text reaches three characters. A location-selected event returns the choice to
 * the caller as a RESULT_OK extra under "selected_hotel_location". Each lookup observable is
 * stored in HotelSearchManager's request cache under key 1 before it is subscribed, so onResume
 * can resubscribe to a search that was pending when onPause released searchSubscription. The
 * fragment found in setupViews shows the results and the loading state, and it is set before
 * onResume registers for events.
 */
package com.cf.flightsearch.activities;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.dialogs.ActivityCallbacks;
import com.cf.flightsearch.dialogs.ErrorDialogs;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.HotelLocationSearchEvent;
import com.cf.flightsearch.events.HotelLocationSelectedEvent;
import com.cf.flightsearch.fragments.SelectHotelLocationFragment;
import com.cf.flightsearch.utils.MessageHelper;
import com.cf.flightsearch.utils.api.HotelSearchManager;
import com.cf.flightsearch.models.apis.hotelselection.HotelLocationList;
import com.squareup.otto.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SelectHotelLocationActivity extends BaseActivity2 implements ActivityCallbacks
{
	SelectHotelLocationFragment locationFragment;

	/**
	 * Handle returned by the most recent subscribeToSearch call. A new text-change event resets it
	 * to null before starting another lookup.
	 */
	g.ab searchSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_hotel_location);

		setupViews();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		EventBus.getInstance().register(this);

		// restoreSearchIfPending returns true only when a cached request exists and was
		// resubscribed.
		if (restoreSearchIfPending())
			locationFragment.showLoading();
	}

	@Override
	protected void onPause()
	{
		EventBus.getInstance().unregister(this);

		if (searchSubscription != null)
			searchSubscription.g_();

		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				finish();
				break;
			}
			default:
			{
				result = super.onOptionsItemSelected(item);
				break;
			}
		}

		return result;
	}

	@Override
	protected void setupViews()
	{
		locationFragment = (SelectHotelLocationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customActionView = inflater.inflate(R.layout.title_custom_action_bar, null);

		TextView titleText = (TextView) customActionView.findViewById(R.id.actionBarTitleTextView);
		titleText.setText(getString(R.string.title_activity_hotel_location));

		android.support.v7.a.a_2 actionBar = b();
		actionBar.a(true);
		actionBar.c(true);
		actionBar.b(false);
		actionBar.a(customActionView);
	}

	@Override
	protected void setupDefaults()
	{
	}

	/**
	 * Encodes the search text as UTF-8 URL form before building the lookup URL, so "new york"
	 * becomes the query parameter search=new+york. If encoding throws, the text is used as given.
	 */
	private String buildSearchUrl(String search)
	{
		String encodedSearch = search;

		try
		{
			encodedSearch = URLEncoder.encode(search, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			// Encoding failed: show the offline message.
			showOfflineMessage();
		}

		return String.format("%s/%s?search=%s", "http://www.hotelscombined.com",
				"autouniversal.ashx", encodedSearch);
	}

	protected void showOfflineMessage()
	{
		// Returns early when the activity is finishing or isInForeground is false, so no dialog is
		// shown in those states.
		if (isFinishing() || isInForeground == false)
		{
			return;
		}

		String errorMessage = MessageHelper.getOfflineMessage(this, null, true);
		DialogFragment dialog = new ErrorDialogs();
		Bundle args = new Bundle();
		args.putString("message", errorMessage);
		dialog.setArguments(args);
		dialog.show(getFragmentManager(), "OfflineMessageDialogFragment");
	}
	
	@Subscribe
	public void onUiEventHotelLocationSelected(HotelLocationSelectedEvent event)
	{
		Intent resultIntent = new Intent();

		resultIntent.putExtra("selected_hotel_location", event.getLocation());

		setResult(Activity.RESULT_OK, resultIntent);
		// finish comes after setResult so the caller receives the chosen location with RESULT_OK.
		finish();
	}

	@Subscribe
	public void onUiEventHotelLocationSearchTextChange(HotelLocationSearchEvent event)
	{
		// Cancel a search that is still running
		if (searchSubscription != null)
		{
			// Loading is hidden only when an earlier subscription exists; a new lookup shows it
			// again in subscribeToSearch.
			locationFragment.hideLoading();
			searchSubscription.g_();
			searchSubscription = null;
		}

		String searchText = event.getSearchText();

		// isEmpty also covers null. For example, "Pa" (2 characters) clears the list, while "Par"
		// starts a lookup.
		if (!TextUtils.isEmpty(searchText) && searchText.length() >= 3)
		{
			g.c_2<HotelLocationList> searchObservable = HotelSearchManager
					.searchLocations(buildSearchUrl(searchText));

			// Key 1 here must match the key read back in restoreSearchIfPending, or a search begun
			// before a pause is not resumed.
			HotelSearchManager.getInstance().cacheRequest(this, 1,
					searchObservable);
			subscribeToSearch(searchObservable);
		}
		else
		{
			// Clear the list while the text is shorter than three characters.
			locationFragment.setLocations(null, true);
		}
	}

	private void subscribeToSearch(g.c_2<HotelLocationList> observable)
	{
		locationFragment.showLoading();

		searchSubscription = observable.a(new HotelSearchSuccessAction(this),
				new HotelSearchErrorAction(this));
	}

	@Override
	public void onClose()
	{
	}

	/**
	 * Looks up a request cached under key 1 for this activity and, if one is found, resubscribes
	 * through subscribeToSearch. Returns false when nothing is cached.
	 */
	private boolean restoreSearchIfPending()
	{
		boolean result = false;

		g.c_2<HotelLocationList> pendingObservable = HotelSearchManager.getInstance().getCachedRequest(this,
				1);
		if (pendingObservable != null)
		{
			result = true;
			subscribeToSearch(pendingObservable);
		}

		return result;
	}
}
