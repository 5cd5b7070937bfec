/*
 * Parses a string directly into an ImageUri with parseImageUri; options are ignored.
 */
package app.mappers

import image.ImageUri
import image.parseImageUri
import request.RequestOptions

class StringMapper : Mapper<String, ImageUri> {

    override fun map(data: String, options: RequestOptions): ImageUri {
        return parseImageUri(data)
    }

}
