/*
 * Hotel location search screen. Each change to the search text shows or hides the clear button and
 * posts a HotelLocationSearchEvent carrying the current text on the shared EventBus. Results come
 * back from outside through setLocations, which refills the adapter, sets the empty-list message
 * and shows the default layout only while the search text is empty. showLoading and hideLoading
 * toggle the progress spinner. All of these need onCreateView to have run first, because they use
 * the views it looks up.
 */
package com.cf.flightsearch.fragments;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.adapters.HotelLocationAdapter;
import com.cf.flightsearch.events.EventBus;
import com.cf.flightsearch.events.HotelLocationSearchEvent;
import com.cf.flightsearch.models.apis.hotelselection.HotelLocationList;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class SelectHotelLocationFragment extends Fragment {

    // UI
    protected EditText      searchEditText;
    ListView                listView;
    private ProgressBar     loadingProgressBar;
    private HotelLocationAdapter     adapter;
    private TextView        emptyTextView;
    private ImageView       emptyIconView;
    private ImageButton     clearButton;
    /**
     * Shown when there is no search text and hidden once a search text exists; setLocations drives
     * it.
     */
    private View            defaultLayout;
    
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_hotel_location, container, false);
        
        // Create list view
        listView = (ListView) view.findViewById(R.id.hotelLocationListView);
        View emptyView = view.findViewById(R.id.empty_list_view);
        loadingProgressBar = (ProgressBar) view.findViewById(R.id.hotelLocationSearchLoadingProgressBar);
        emptyTextView = (TextView) view.findViewById(R.id.emptyListTextView);
        emptyIconView = (ImageView) view.findViewById(R.id.emtpyListIconImageView);
        clearButton = (ImageButton) view.findViewById(R.id.hotelLocationSearchClearButton);
        searchEditText = (EditText) view.findViewById(R.id.hotelLocationSearchEditText);
        defaultLayout = view.findViewById(R.id.defaultLayout);
        
        // The adapter starts with no locations; updateList replaces its contents on every result.
        adapter = new HotelLocationAdapter(getActivity(), new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener( new HotelLocationItemClickListener(this));
        // The list shows emptyView in its place whenever the adapter holds no items.
        listView.setEmptyView(emptyView);

        searchEditText.addTextChangedListener(new HotelLocationTextWatcher(this));
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
        
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        
        // Tints the spinner with the primary text colour by multiplying it over the drawable.
        loadingProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.primaryText), PorterDuff.Mode.MULTIPLY);
        
        // Visible from the start, before the user has typed anything.
        defaultLayout.setVisibility(View.VISIBLE);

        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this fragment instance, and so its fields, when the activity is recreated, for
        // example on rotation.
        setRetainInstance(true);
    }

    public void showLoading() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }
    
    public void hideLoading() {
        loadingProgressBar.setVisibility(View.GONE);
    }
    
    /**
     * Posts an event even for empty text, so clearing the field also sends a search event. For
     * example, typing "Par" shows the clear button and posts "Par"; deleting it hides the button
     * and posts "".
     */
    final void onSearchTextChanged() {
        String searchText = searchEditText.getText().toString();
        if (TextUtils.isEmpty(searchText))
            clearButton.setVisibility(View.GONE);
        else
            clearButton.setVisibility(View.VISIBLE);
        
        EventBus.getInstance().post(new HotelLocationSearchEvent(searchText));
    }
    
    /**
     * The caller says whether the search text is empty. That flag decides both the empty-state
     * message and whether the default layout is shown.
     */
    public void setLocations(HotelLocationList updatedList, boolean isSearchTextEmpty) {
        updateList(updatedList, isSearchTextEmpty);
        
        setDefaultLayoutVisible( isSearchTextEmpty);
    }
    
    private void updateList(HotelLocationList updatedList, boolean isSearchTextEmpty) {
        // Clears first so that the old results never mix with the new ones, even when the new list
        // is null.
        adapter.clearLocations();

        // A null list and an empty list both count as having no locations.
        boolean hasLocations = updatedList != null && !updatedList.isEmpty();
        if (hasLocations) {
            adapter.addLocations(updatedList);
        }
        
        // The no-results message appears only when a search text exists and nothing matched. With
        // empty text and no results, the message is blank and the icon is made INVISIBLE, which
        // keeps its space in the layout.
        if (hasLocations || isSearchTextEmpty) {
            emptyTextView.setText(null);
            emptyIconView.setVisibility(View.INVISIBLE);
        } else {
            emptyTextView.setText(R.string.hotel_destination_no_results);
            emptyIconView.setVisibility(View.VISIBLE);
        }

        // Tells the list to redraw after the clear and the optional add.
        adapter.notifyDataSetChanged();
    }
    
    private void setDefaultLayoutVisible(boolean  isVisible)
    {
        if(isVisible)
        {
            defaultLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            defaultLayout.setVisibility(View.GONE);
        }
    }
}
