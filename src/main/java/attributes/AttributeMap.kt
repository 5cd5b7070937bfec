/*
 * Holds attributes in a mutable map seeded from the constructor; equality checks contents against
 * any Attributes.
 */
package attributes

import attributes.api.Attributes

class AttributeMap(initialData: Map<String, Any> = emptyMap()) : Attributes {
  private val data: MutableMap<String, Any> = mutableMapOf()
  override fun put(key: String, value: Any) {
    data[key] = value
  }

  override fun equals(other: Any?): Boolean {
    if (other !is Attributes) return false
    return data == other.all
  }

  override fun hashCode(): Int = data.hashCode()

  /**
   * Hands out the backing map itself, so later puts show through.
   */
  override fun getAll(): Map<String, Any?> = data

  override fun toString(): String = data.toString()

  init {
    data.putAll(initialData)
  }
}
