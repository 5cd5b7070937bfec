/*
 * Keeps the filter selections of recent flight, stay and car searches, as one JSON file per search
 * type under the app cache directory, so they can be found again when the same locations are
 * searched. Every write is a read-modify-write in doOnDatabase: getDatabase loads the file, a
 * lambda edits the in-memory SelectionDatabase, and the whole file is rewritten. Both methods hold
 * this instance's monitor, so reads and writes never interleave. The *SearchExecuted calls launch
 * on externalScope and return at once, store calls suspend on the IO dispatcher until written, and
 * get calls read on the caller's thread. Records older than 30 days are ignored on lookup and
 * replaced when their locations are searched again.
 */
package com.pelratra.android.elvavo.filterreapply

import android.content.Context
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.filter.CarsLocationParams
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysLocationParams
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * externalScope runs the *SearchExecuted writes, so their completion is not tied to the caller.
 * coroutineDispatchers.io is used for every write but not for the get* reads.
 */
internal class StoreToReapplyFiltersRepositoryImpl(
    private val applicationContext: Context,
    private val externalScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers
) : FilterReapplyRepository {

    companion object {
        /**
         * Folder under Context.cacheDir, which Android may clear when storage runs low, so any
         * record can vanish at any time.
         */
        private const val STORAGE_PATH = "filterSelections"

        /**
         * One file per search type, each holding a single serialized SelectionDatabase.
         */
        private const val STORAGE_FLIGHTS_FILE = "flights"
        private const val STORAGE_STAYS_FILE = "stays"
        private const val STORAGE_CARS_FILE = "cars"

        // filter selections are kept for a maximum of 30 days
        private const val MAXIMUM_FILE_STORAGE_TIME_IN_DAYS = 30L

        /**
         * Adapters between each selections type and JSON; getDatabase catches a JSONException
         * thrown while reading.
         */
        private val STAYS_SELECTIONS_JSON_DRIVER = object : JsonRecordDriver<StaysFilterSelections> {
            @Throws(JSONException::class)
            override fun read(jsonObject: JSONObject) = StaysFilterSelections(jsonObject)
            @Throws(JSONException::class)
            override fun write(record: StaysFilterSelections) = record.toJson()
        }

        private val CARS_SELECTIONS_JSON_DRIVER = object : JsonRecordDriver<CarsFilterSelections> {
            @Throws(JSONException::class)
            override fun read(jsonObject: JSONObject) = CarsFilterSelections(jsonObject)
            @Throws(JSONException::class)
            override fun write(record: CarsFilterSelections) = record.toJson()
        }

        private val FLIGHTS_SELECTIONS_JSON_DRIVER = object : JsonRecordDriver<FlightsFilterSelections> {
            @Throws(JSONException::class)
            override fun read(jsonObject: JSONObject) = FlightsFilterSelections(jsonObject)
            @Throws(JSONException::class)
            override fun write(record: FlightsFilterSelections) = record.toJson()
        }
    }

    /**
     * Returns at once. If a record for these locations is at most 30 days old, only its time stamp
     * is refreshed and its filters are kept. Otherwise a record holding only the location params,
     * with no filters, takes its place. Failures go to handleException().
     */
    override fun carsSearchExecuted(pickUpLocationParams: CarSearchLocationParams, dropOffLocationParams: CarSearchLocationParams) {
        externalScope.launch(handleException() + coroutineDispatchers.io) {
            doOnDatabase(carsFile, CARS_SELECTIONS_JSON_DRIVER) { searchDatabase ->
                val carsLocationParams = CarsLocationParams.toCarsLocationParams(pickUpLocationParams, dropOffLocationParams)
                // Only the first record whose location params are equal is considered, so the
                // match depends on CarsLocationParams equality.
                val selectionRecord = searchDatabase.records.find { it.selections.locationParams == carsLocationParams }
                // A record exactly at the cutoff counts as fresh, which is the same boundary the
                // getters use. Example: a record stamped 31 days ago fails this test, so it is
                // removed and rebuilt with empty filters.
                if (selectionRecord != null && !selectionRecord.timeStamp.isBefore(getOldestPossibleTimeStamp())) {
                    // update time stamp so we keep this search recorded as a recent one
                    selectionRecord.timeStamp = LocalDateTime.now()
                } else {
                    if (selectionRecord != null) {
                        searchDatabase.records.remove(selectionRecord)
                    }
                    // Makes room before the add, so the new record is not the one evicted.
                    searchDatabase.removeOldestRecordIfFull()
                    // add the new search to database
                    searchDatabase.records.add(
                        SelectionRecord(
                            LocalDateTime.now(),
                            CarsFilterSelections(carsLocationParams),
                            CARS_SELECTIONS_JSON_DRIVER
                        )
                    )
                }
            }
        }
    }

    /**
     * Same flow as carsSearchExecuted. The key is built from the whole list of legs, so a
     * different leg list is a different key.
     */
    override fun flightsSearchExecuted(legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>) {
        externalScope.launch(handleException() + coroutineDispatchers.io) {
            doOnDatabase(flightsFile, FLIGHTS_SELECTIONS_JSON_DRIVER) { selectionsDatabase ->
                val flightsLocationParams = FlightsLocationParams.toFlightsLocationParams(legs)
                val selectionRecord = selectionsDatabase.records.find { it.selections.locationParams == flightsLocationParams }
                // Same 30-day boundary as in the cars branch.
                if (selectionRecord != null && !selectionRecord.timeStamp.isBefore(getOldestPossibleTimeStamp())) {
                    // update time stamp so we keep this search recorded as a recent one
                    selectionRecord.timeStamp = LocalDateTime.now()
                } else {
                    if (selectionRecord != null) {
                        selectionsDatabase.records.remove(selectionRecord)
                    }
                    selectionsDatabase.removeOldestRecordIfFull()
                    // add the new search to database
                    selectionsDatabase.records.add(
                        SelectionRecord(
                            LocalDateTime.now(),
                            FlightsFilterSelections(flightsLocationParams),
                            FLIGHTS_SELECTIONS_JSON_DRIVER
                        )
                    )
                }
            }
        }
    }

    /**
     * Same flow as carsSearchExecuted, keyed by the stay location.
     */
    override fun staysSearchExecuted(locationParams: StaysSearchRequestLocation) {
        externalScope.launch(handleException() + coroutineDispatchers.io) {
            doOnDatabase(staysFile, STAYS_SELECTIONS_JSON_DRIVER) { selectionsDatabase ->
                val staysLocationParams = StaysLocationParams.toStaysLocationParams(locationParams)
                val selectionRecord = selectionsDatabase.records.find { it.selections.locationParams == staysLocationParams }
                if (selectionRecord != null && !selectionRecord.timeStamp.isBefore(getOldestPossibleTimeStamp())) {
                    // update time stamp so we keep this search recorded as a recent one
                    selectionRecord.timeStamp = LocalDateTime.now()
                } else {
                    if (selectionRecord != null) {
                        selectionsDatabase.records.remove(selectionRecord)
                    }
                    selectionsDatabase.removeOldestRecordIfFull()
                    // add the new search to database
                    selectionsDatabase.records.add(
                        SelectionRecord(
                            LocalDateTime.now(),
                            StaysFilterSelections(staysLocationParams),
                            STAYS_SELECTIONS_JSON_DRIVER
                        )
                    )
                }
            }
        }
    }

    /**
     * Blocks the calling thread on file I/O and waits for the lock while a write is in progress.
     * Returns null when the file is missing or corrupt, or when no fresh record matches. Stale
     * records are skipped here but not removed.
     */
    override fun getCarsFilterSelections(pickUpLocationParams: CarSearchLocationParams, dropOffLocationParams: CarSearchLocationParams): CarsFilterSelections? {
        val searchDatabase = getDatabase(carsFile, CARS_SELECTIONS_JSON_DRIVER)
        val carsLocationParams = CarsLocationParams.toCarsLocationParams(pickUpLocationParams, dropOffLocationParams)
        // The cutoff is recomputed for each comparison. isEqual || isAfter is the same test as
        // !isBefore in the write path.
        return searchDatabase.records.find { (it.timeStamp.isEqual(getOldestPossibleTimeStamp()) || it.timeStamp.isAfter(getOldestPossibleTimeStamp())) && it.selections.locationParams == carsLocationParams }?.selections
    }

    /**
     * Same lookup as getCarsFilterSelections, against the flights file.
     */
    override fun getFlightsFilterSelections(legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>): FlightsFilterSelections? {
        val selectionsDatabase = getDatabase(flightsFile, FLIGHTS_SELECTIONS_JSON_DRIVER)
        val flightLocationParams = FlightsLocationParams.toFlightsLocationParams(legs)
        return selectionsDatabase.records.find { (it.timeStamp.isEqual(getOldestPossibleTimeStamp()) || it.timeStamp.isAfter(getOldestPossibleTimeStamp())) && it.selections.locationParams == flightLocationParams }?.selections
    }

    /**
     * Same lookup as getCarsFilterSelections, against the stays file.
     */
    override fun getStaysFilterSelections(locationParams: StaysSearchRequestLocation): StaysFilterSelections? {
        val selectionsDatabase = getDatabase(staysFile, STAYS_SELECTIONS_JSON_DRIVER)
        val staysLocationsParams = StaysLocationParams.toStaysLocationParams(locationParams)
        return selectionsDatabase.records.find { (it.timeStamp.isEqual(getOldestPossibleTimeStamp()) || it.timeStamp.isAfter(getOldestPossibleTimeStamp())) && it.selections.locationParams == staysLocationsParams }?.selections
    }

    /**
     * Location params are the key, so selections without them are dropped and nothing is written.
     * The record is stamped now, which keeps it findable for 30 days. Suspends until the file is
     * written.
     */
    override suspend fun storeStaysFilterSelections(selections: StaysFilterSelections?) {
        if (selections == null || selections.locationParams == null) {
            return
        }
        withContext(coroutineDispatchers.io) {
            val file = staysFile
            doOnDatabase(file, STAYS_SELECTIONS_JSON_DRIVER) {
                // Removes every record with the same key, not just the first, so afterwards
                // exactly one record exists for these locations.
                it.records.removeAll { it.selections.locationParams == selections.locationParams }
                // Evicts only after the duplicates are gone, so a full database that already held
                // this key does not lose another record.
                it.removeOldestRecordIfFull()
                it.records.add(
                    SelectionRecord(
                        LocalDateTime.now(),
                        selections,
                        STAYS_SELECTIONS_JSON_DRIVER
                    )
                )
            }
        }
    }

    /**
     * Same as storeStaysFilterSelections, against the cars file.
     */
    override suspend fun storeCarsFilterSelections(selections: CarsFilterSelections?) {
        if (selections == null || selections.locationParams == null) {
            return
        }
        withContext(coroutineDispatchers.io) {
            val file = carsFile
            doOnDatabase(file, CARS_SELECTIONS_JSON_DRIVER) {
                it.records.removeAll { it.selections.locationParams == selections.locationParams }
                it.removeOldestRecordIfFull()
                it.records.add(
                    SelectionRecord(
                        LocalDateTime.now(),
                        selections,
                        CARS_SELECTIONS_JSON_DRIVER
                    )
                )
            }
        }
    }

    /**
     * Same as storeStaysFilterSelections, against the flights file.
     */
    override suspend fun storeFlightsFilterSelections(selections: FlightsFilterSelections?) {
        if (selections == null || selections.locationParams == null) {
            return
        }
        withContext(coroutineDispatchers.io) {
            val file = flightsFile
            doOnDatabase(file, FLIGHTS_SELECTIONS_JSON_DRIVER) {
                it.records.removeAll { it.selections.locationParams == selections.locationParams }
                it.removeOldestRecordIfFull()
                it.records.add(
                    SelectionRecord(
                        LocalDateTime.now(),
                        selections,
                        FLIGHTS_SELECTIONS_JSON_DRIVER
                    )
                )
            }
        }
    }

    /**
     * Read-modify-write of the whole file, under the lock that [getDatabase] reads under, so that no
     * other store or read comes between the read and the write. The result of work is persisted only
     * if work returns normally.
     */
    private inline fun <SELECTIONS_TYPE> doOnDatabase(
        databaseFile: File,
        record: JsonRecordDriver<SELECTIONS_TYPE>,
        work: (SelectionDatabase<SELECTIONS_TYPE>) -> Unit
    ) = synchronized(this) {
        // getDatabase is also synchronized on this. JVM monitors are reentrant, so taking the lock
        // a second time here does not deadlock.
        val searchDatabase = getDatabase(databaseFile, record)
        work.invoke(searchDatabase)
        // Replaces the whole file content and creates the file if it is missing. The databaseFile
        // getter has already recreated the folder.
        databaseFile.writeText(searchDatabase.toJson().toString())
    }

    /**
     * A missing file, a non-regular file, blank content or malformed JSON all give an empty
     * database. JSON errors are logged, not thrown, so a corrupt file is overwritten on the next
     * write. Reads under the lock that [doOnDatabase] writes under, so a file is never read half written.
     */
    @Synchronized
    private fun <SELECTIONS_TYPE> getDatabase(file: File, recordDriver: JsonRecordDriver<SELECTIONS_TYPE>): SelectionDatabase<SELECTIONS_TYPE> {
        // Anything that is not a regular file at this path is read as an empty database.
        if (file.exists() && file.isFile) {
            val jsonBuffer = file.readText()
            if (jsonBuffer.isNotBlank()) {
                return try {
                    // Only JSONException is caught. An I/O error from readText propagates to the
                    // caller.
                    SelectionDatabase(JSONObject(jsonBuffer), recordDriver)
                } catch (exception: JSONException) {
                    Logger.error(throwable = exception)
                    SelectionDatabase()
                }
            }
        }
        return SelectionDatabase()
    }

    /**
     * A new File is built on every access, and going through storageFolder recreates the folder if
     * the cache was cleared.
     */
    private val carsFile: File
        get() = File(storageFolder, STORAGE_CARS_FILE)

    private val staysFile: File
        get() = File(storageFolder, STORAGE_STAYS_FILE)

    private val flightsFile: File
        get() = File(storageFolder, STORAGE_FLIGHTS_FILE)

    /**
     * Cutoff for freshness. Example: if now is day 40 at noon, records stamped before day 10 at
     * noon are stale.
     */
    private fun getOldestPossibleTimeStamp() = LocalDateTime.now().minus(MAXIMUM_FILE_STORAGE_TIME_IN_DAYS, ChronoUnit.DAYS)


    private val storageFolder: File
        get() {
            val storageDirectory = File(applicationContext.cacheDir, STORAGE_PATH)
            // The result of mkdirs is ignored. It is a no-op when the directory already exists.
            storageDirectory.mkdirs()

            return storageDirectory
        }
}
