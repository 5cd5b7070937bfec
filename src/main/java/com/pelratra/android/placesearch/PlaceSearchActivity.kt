/*
 * Lays out a search field above a result list in code, queries place predictions as the user
 * types, and returns the tapped prediction as RESULT_OK. The lazily built repository fixes the
 * language, the server country, the intent's coordinates and one random session token for this
 * activity instance, so every query it sends shares them. Each text change disposes the previous
 * request before starting another, and onDestroy disposes the last one.
 */
package com.pelratra.android.placesearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import com.pelratra.android.core.util.RxErrorHandlers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import java.util.Locale
import java.util.UUID

/**
 * Finds a place by name (ranked around the point the intent names, if any) and hands the chosen
 * prediction back as the result (EXTRA_PLACE_PREDICTION).
 */
class PlaceSearchActivity : BaseActivity() {

    private val service: PlaceSearchRetrofitService by inject()
    private val serverMonitor: ServerConfigProvider by inject()
    private val schedulers: SchedulersProvider by inject()

    private var search: Disposable? = null

    /**
     * Lazy so the intent is read only after the activity exists; missing coordinate extras default
     * to Double.MAX_VALUE, which the repository sends as no location.
     */
    private val repository: PlaceSearch.PlaceSearchRepository by lazy {
        PlaceSearch.PlaceSearchRepository(
            service,
            Locale.getDefault().language,
            serverMonitor.selectedServer().countryCode.uppercase(),
            intent.getDoubleExtra(EXTRA_LATITUDE, Double.MAX_VALUE),
            intent.getDoubleExtra(EXTRA_LONGITUDE, Double.MAX_VALUE),
            UUID.randomUUID().toString()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rows show each prediction's description instead of its toString(); a null description
        // leaves the row blank.
        val adapter = object : ArrayAdapter<PlaceSearch.Prediction>(this, android.R.layout.simple_list_item_1) {
            override fun getView(position: Int, convertView: android.view.View?, parent: android.view.ViewGroup): android.view.View =
                super.getView(position, convertView, parent).also {
                    (it as android.widget.TextView).text = getItem(position)?.description
                }
        }
        val query = EditText(this).apply { id = android.R.id.edit }
        val results = ListView(this).apply {
            id = android.R.id.list
            this.adapter = adapter
            // The prediction is read at tap time from the list currently shown and sent back as a
            // Parcelable extra.
            setOnItemClickListener { _, _, position, _ ->
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PLACE_PREDICTION, adapter.getItem(position)))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(query)
            addView(results)
        })
        query.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val text = editable?.toString().orEmpty().trim()
                // Disposing first keeps an older, slower response from replacing the results for
                // newer text, and also drops it when the text becomes too short.
                search?.dispose()
                // Example: " pa " trims to "pa", two characters, so the list empties and nothing
                // is sent; "par" starts a query.
                if (text.length < MIN_CHARS_FOR_SEARCH) {
                    adapter.clear()
                    return
                }
                // Fetched on the io scheduler and delivered on main, where the adapter may be
                // touched; an error is only logged and the previous results stay.
                search = repository.queryPlaces(text)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe({ places ->
                        adapter.clear()
                        adapter.addAll(places)
                    }, RxErrorHandlers.rx3LogExceptions())
            }
        })
    }

    override fun onDestroy() {
        // Stops a pending result from reaching the adapter after the activity is gone.
        search?.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PLACE_PREDICTION = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_PLACE_PREDICTION"
        private const val EXTRA_LATITUDE = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_LATITUDE"
        private const val EXTRA_LONGITUDE = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_LONGITUDE"
        private const val MIN_CHARS_FOR_SEARCH = 3

        /**
         * Passing Double.MAX_VALUE for either coordinate searches without a point to rank around.
         */
        fun createIntent(context: Context, latitude: Double, longitude: Double): Intent =
            Intent(context, PlaceSearchActivity::class.java)
                .putExtra(EXTRA_LATITUDE, latitude)
                .putExtra(EXTRA_LONGITUDE, longitude)
    }
}
