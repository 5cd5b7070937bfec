/*
 * Wraps an Android Uri as an ImageUri through toImageUri; options are unused.
 */
package app.mappers

import android.net.Uri
import image.ImageUri
import image.toImageUri
import request.RequestOptions

class UriMapper : Mapper<Uri, ImageUri> {

    override fun map(data: Uri, options: RequestOptions): ImageUri {
        return toImageUri(data)
    }

}
