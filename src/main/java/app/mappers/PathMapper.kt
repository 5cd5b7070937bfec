/*
 * Turns an okio Path into a "file" ImageUri from the path's string form; options are ignored.
 */
package app.mappers

import okio.Path
import image.ImageUri
import image.buildImageUri
import request.RequestOptions

class PathMapper : Mapper<Path, ImageUri> {

    override fun map(data: Path, options: RequestOptions): ImageUri {
        return buildImageUri(
            type = "file",
            url = data.toString()
        )
    }

}
