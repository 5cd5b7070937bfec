/*
 * Wraps a file as a multipart form-data part for upload, with the file as the body and a
 * caller-supplied function that maps the file's name to the name sent in the part.
 */
package app.multipart

import com.pelratra.android.core.io.MultipartFileSource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class FileMultipartReader: MultipartFileSource {
    override fun readAsMultipart(
        file: File,
        contentType: String,
        partName: String,
        multipartFileNameTransformation: (String) -> String
    ): MultipartBody.Part {
        // A content type that cannot be parsed gives a null media type, so the body is sent
        // without one.
        val requestBody = file.asRequestBody(contentType.toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, multipartFileNameTransformation(file.name), requestBody)
    }
}
