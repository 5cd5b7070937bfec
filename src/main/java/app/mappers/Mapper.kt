/*
 * Converts one input of type T into a V, using the request's options.
 */
package app.mappers

import request.RequestOptions

interface Mapper<T : Any, out V> {

    fun map(data: T, options: RequestOptions): V

}
