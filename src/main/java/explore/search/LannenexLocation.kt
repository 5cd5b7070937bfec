package explore.search

import java.io.Serializable

/**
 * A search form's origin or destination as tracking reports it: the location id and its type key.
 */
data class LannenexLocation(
    val location: String,
    val locationType: String,
) : Serializable
