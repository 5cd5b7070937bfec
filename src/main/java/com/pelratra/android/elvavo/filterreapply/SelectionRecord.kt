package com.pelratra.android.elvavo.filterreapply

import com.pelratra.android.core.util.CanonicalDateFormats
import org.json.JSONException
import org.json.JSONObject
import java.time.LocalDateTime

/** A data class holding timestamped selections that can be written to and read from JSON. */
data class SelectionRecord<SELECTIONS_TYPE>(
        /** The time the selections were made. */
        var timeStamp: LocalDateTime,
        /** The selections to be stored between searches. */
        val selections: SELECTIONS_TYPE,
        /** Reads and writes the selections as JSON. */
        val driver: JsonRecordDriver<SELECTIONS_TYPE>
) {
    companion object {
        private const val PROP_TIME_STAMP = "timeStamp"
        private const val PROP_SELECTIONS = "selections"
    }

    /**
     * Throws JSONException when either key is absent or has the wrong type.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject, driver: JsonRecordDriver<SELECTIONS_TYPE>): this(
            timeStamp = CanonicalDateFormats.fromDateTimeString(json.getString(PROP_TIME_STAMP)),
            selections = driver.read(json.getJSONObject(PROP_SELECTIONS)),
            driver = driver
    )

    @Throws(JSONException::class)
    fun toJson(): JSONObject = JSONObject().apply {
        // Stored as a canonical date-time string so the JSON constructor can parse it back with
        // the matching CanonicalDateFormats call.
        this.put(PROP_TIME_STAMP, CanonicalDateFormats.toDateTimeString(timeStamp))
        this.put(PROP_SELECTIONS, driver.write(selections))
    }
}
