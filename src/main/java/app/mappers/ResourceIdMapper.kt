/*
 * Maps an Android resource id to an android.resource ImageUri. It returns null when the id names
 * no resource in the request's context. The input must be a Number, or the cast throws
 * ClassCastException.
 */
package app.mappers

import android.content.Context
import android.content.res.Resources
import image.ImageUri
import image.parseImageUri
import request.RequestOptions

class ResourceIdMapper : Mapper<Any, ImageUri?> {

    override fun map(data: Any, options: RequestOptions): ImageUri? {
        return mapResourceId((data as Number).toInt(), options)
    }

    private fun hasResource(data: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(data) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    fun mapResourceId(data: Int, options: RequestOptions): ImageUri? {
        // Ensure the resource exists before creating a URI for it.
        if (!hasResource(data, options.context)) {
            return null
        }

        return parseImageUri("android.resource://${options.context.packageName}/$data")
    }

}
