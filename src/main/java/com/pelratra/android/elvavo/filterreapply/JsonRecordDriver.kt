package com.pelratra.android.elvavo.filterreapply

import org.json.JSONException
import org.json.JSONObject

/** Reads and writes the selections of a SelectionRecord as JSON. */
interface JsonRecordDriver<RECORD_TYPE> {

    @Throws(JSONException::class)
    fun read(jsonObject: JSONObject): RECORD_TYPE

    @Throws(JSONException::class)
    fun write(record: RECORD_TYPE): JSONObject
}
