/*
 * Gson model that pairs an optional feed unit with its source, and both default to null.
 */
package app.feed

import com.google.gson.annotations.SerializedName

data class UnitWrapper(
  @SerializedName("unit")
  val unit: DynamicUnit? = null,
  @SerializedName("source")
  val source: UnitSource? = null
)
