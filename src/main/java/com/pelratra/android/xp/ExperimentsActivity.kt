/*
 * Shows a searchable list of experiments loaded through ExperimentsController, and lets the user
 * assign experiments or unassign all of them. Each controller or session call runs on the io
 * scheduler, delivers on the main thread and is registered through addSubscription.
 * fetchExperiments feeds onSuccess, which stores the list, sets adapter.originalXpsList and
 * rebuilds adapter.sortedXPsList from the current search text. Assigning or unassigning leads to
 * refreshSessionAndServerProperties, which forces a session refresh and then fetches again,
 * whether the refresh succeeds or fails.
 */
package com.pelratra.android.xp

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.support.v7.app.AlertDialog
import com.cf.flightsearch.R
import com.pelratra.android.ResourceIds.ViewIds
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.text.SimpleTextWatcher
import com.pelratra.android.core.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Experiments screen
 */
class ExperimentsActivity : BaseActivity(), ExperimentClickListener {

    /**
     * Built in the init block, so it already exists before onCreate runs.
     */
    private val experimentsController: ExperimentsController
    private lateinit var adapter: ExperimentsAdapter

    init {
        this.experimentsController = ExperimentsController()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.experiments_activity)
        // Must follow setContentView, because init looks up views from that layout.
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.actionbar_experiments, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the new action opens the prompt, but super still sees every item.
        if (item.itemId == R.id.actionbar_new) {
            promptForExperiment()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun promptForExperiment() {
        val editText = EditText(this)
        // The typed text goes to assignXPs, which joins it with the names of the experiments that
        // are switched on.
        AlertDialog.Builder(this).setTitle(R.string.ENTER_EXPERIMENT_TO_ASSIGN).setView(editText)
            .setPositiveButton(R.string.OK, DialogInterface.OnClickListener { dialog, which -> assignXPs(editText.text.toString()) }).show()
    }

    private fun init() {
        adapter = ExperimentsAdapter(this)

        findViewById<Button>(ViewIds.btnUnassignAllXps).setOnClickListener { view -> onUnassignAllXpsPressed() }

        val experimentsList = findViewById<ListView>(ViewIds.experimentsList)
        experimentsList.adapter = adapter

        // The empty view starts hidden while the first fetch is still pending.
        findViewById<ListView>(ViewIds.experimentsList).setEmptyView(findViewById<TextView>(ViewIds.emptyText))
        findViewById<ListView>(ViewIds.experimentsList).emptyView.visibility = View.GONE
        fetchExperiments()

        findViewById<EditText>(ViewIds.etSearch).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(searchText: Editable) {
                // The cancel button is shown only while there is search text. The filter is
                // lowercased to match the lowercase comparisons in updateExperimentsList.
                findViewById<Button>(ViewIds.btnCancelSearch).visibility = if (searchText.length == 0) View.GONE else View.VISIBLE
                updateExperimentsList(searchText.toString().toLowerCase())
            }
        })
        findViewById<Button>(ViewIds.btnCancelSearch).setOnClickListener { view ->
            findViewById<Button>(ViewIds.btnCancelSearch).visibility = View.GONE
            // Clearing the text fires afterTextChanged again, which restores the unfiltered list.
            findViewById<EditText>(ViewIds.etSearch).setText("")
        }
    }

    /**
     * Keeps experiments whose lowercased name or description contains the filter. For example,
     * filter "pr" keeps a name of "Price_Test", because "price_test" contains "pr". An empty
     * filter keeps every item, and the caller must pass the filter already lowercased.
     */
    private fun updateExperimentsList(filter: String) {
        val originalList = adapter.originalXpsList

        val list = ArrayList<Experiment>()

        for (exp in originalList) {
            if ((filter.length == 0 || exp.name.toLowerCase().contains(filter) || exp.description
                    .toLowerCase().contains(filter))
            ) {

                list.add(exp)
            }
        }

        // Only the filtered list is replaced, so originalXpsList stays whole and the next filter
        // starts again from every experiment.
        adapter.sortedXPsList = list
    }

    private fun onUnassignAllXpsPressed() {
        // The list is emptied on screen and a progress bar is shown before the request is sent. On
        // success the session refresh reloads the list.
        findViewById<Button>(ViewIds.btnUnassignAllXps).visibility = View.GONE

        adapter.originalXpsList = ArrayList()
        updateExperimentsList(findViewById<EditText>(ViewIds.etSearch).text.toString().toLowerCase())

        findViewById<ListView>(ViewIds.experimentsList).emptyView.visibility = View.GONE

        findViewById<ProgressBar>(ViewIds.progress).visibility = View.VISIBLE
        findViewById<ListView>(ViewIds.experimentsList).visibility = View.GONE

        addSubscription(
            experimentsController
                .unassignAllXps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action { refreshSessionAndServerProperties() },
                    Consumer<Throwable> {
                        // After logging, the list is fetched again, so the screen does not stay on
                        // the progress bar.
                        Logger.crashlytics(it)

                        fetchExperiments()
                    })

        )
    }

    private fun fetchExperiments() {
        addSubscription(
            experimentsController
                .getExperiments()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer{ experiments ->  onSuccess(experiments) },
                    Consumer<Throwable> { this.onFailure(it) })
        )
    }

    /**
     * Also receives the result of assignXPs, which is handled as a fresh list of experiments.
     */
    private fun onSuccess(experiments: List<Experiment>) {
        ExperimentsStore.updateExperiments(this, experiments)

        adapter.originalXpsList = experiments
        updateExperimentsList(findViewById<EditText>(ViewIds.etSearch).text.toString().toLowerCase())

        findViewById<ProgressBar>(ViewIds.progress).visibility = View.GONE
        findViewById<ListView>(ViewIds.experimentsList).visibility = View.VISIBLE

        // The unassign button appears once at least one experiment is on, and the loop stops at
        // the first such experiment.
        for (experiment in experiments) {
            if (experiment.isExperimentOn) {
                findViewById<Button>(ViewIds.btnUnassignAllXps).visibility = View.VISIBLE
                break
            }
        }
    }

    /**
     * Only the progress bar is hidden here, and the list's visibility is left unchanged. The error
     * message is shown only in debug mode.
     */
    private fun onFailure(t: Throwable) {
        findViewById<ProgressBar>(ViewIds.progress).visibility = View.GONE

        if (applicationSettings.isDebugMode) {
            Toast.makeText(this, t.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both outcomes end in fetchExperiments, so the list reflects the server state after the
     * refresh attempt.
     */
    private fun refreshSessionAndServerProperties() {
        addSubscription(
            sessionManager
                .forceRefreshSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Action { fetchExperiments() },
                    Consumer<Throwable> { throwable ->
                        Logger.crashlytics(throwable)

                        fetchExperiments()
                    }
                )
        )
    }

    override fun onExperimentClicked(experiment: Experiment) {
        // Sends the adapter's currently switched-on experiments with no custom name.
        assignXPs(null)
    }

    /**
     * Builds a comma-separated string by walking the adapter's items by position. For example,
     * custom "A" with "B" and "C" on gives "A,B,C". When nothing is given and no experiment is on,
     * the string is empty. The length check keeps a leading comma out.
     */
    private fun assignXPs(customExperimentName: String?) {
        val sb = StringBuilder()
        if (customExperimentName != null) {
            sb.append(customExperimentName)
        }
        val count = adapter.count
        for (i in 0 until count) {
            val experiment = adapter.getItem(i)
            if (experiment.isExperimentOn) {
                if (sb.length > 0) {
                    sb.append(',')
                }
                sb.append(experiment.name)
            }
        }

        // doOnSuccess starts the session refresh before onSuccess handles the returned list.
        addSubscription(
            experimentsController
                .assign(sb.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { refreshSessionAndServerProperties() }
                .subscribe(
                    Consumer { this.onSuccess(it) },
                    Consumer { this.onFailure(it) })
        )
    }
}
