/*
 * Turns a File into a "file" ImageUri whose url is the file's path as given; options are ignored.
 */
package app.mappers

import java.io.File
import image.ImageUri
import image.buildImageUri
import request.RequestOptions

class FileMapper : Mapper<File, ImageUri> {

    override fun map(data: File, options: RequestOptions): ImageUri {
        return buildImageUri(
            type = "file",
            url = data.path
        )
    }

}
