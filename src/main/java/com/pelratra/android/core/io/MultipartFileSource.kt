package com.pelratra.android.core.io

import okhttp3.MultipartBody
import java.io.File

/**
 * Reads a local file as a part for uploading in a MultiPart request.
 */
interface MultipartFileSource {

    /**
     * The default transformation keeps the name unchanged.
     */
    fun readAsMultipart(file: File, contentType: String, partName: String, multipartFileNameTransformation: (String) -> String = { it }): MultipartBody.Part
}
