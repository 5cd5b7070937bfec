package app.util

/**
 * A small map from long keys to values, with the keys kept in sorted order.
 */
class SparseLongMap(private val size: Int, private val keys: LongArray, private val values: Array<Any?>) {

    @Suppress("ComplexMethod")
    private fun indexOfKey(key: Long): Int {
        if (size == 0) {
            return -1
        } else if (size == 1) {
            // single entry
            return if (keys[0] == key) 0 else if (keys[0] > key) -2 else -1
        }
        var low = 0
        var high = size - 1

        while (low <= high) {
            // Infix ushr binds looser than +, so this is (low + high) ushr 1; the unsigned shift
            // keeps an overflowed sum positive.
            val middle = low + high ushr 1
            val middleVal = keys[middle]
            val d = middleVal - key
            if (d < 0) {
                low = middle + 1
            } else if (d > 0) {
                high = middle - 1
            } else {
                return middle // key found
            }
        }
        // Encodes the insertion point as a negative: keys [10, 20] and key 15 give low 1, so -2.
        return -(low + 1) // key not found
    }

    /**
     * Returns null both for a missing key and for a key whose value was cleared.
     */
    operator fun get(key: Long): Any? {
        val index = indexOfKey(key)
        return if (index >= 0) values[index] else null
    }

    /**
     * Returns a new map holding this map's entries with non-null values plus the given key/value pair.
     */
    fun put(key: Long, value: Any): SparseLongMap {
        // Entries whose value is null are dropped, so the new size is the non-null count plus one.
        val size = values.count { it != null } + 1
        val keys = LongArray(size)
        val values = Array<Any?>(size) { null }
        if (size > 1) {
            var index = 0
            var d = 0
            // Copies non-null entries in key order until the first larger key, where the new pair
            // is placed.
            while (index < size && d < this.size) {
                val key2 = this.keys[d]
                val value2 = this.values[d]

                if (key2 > key) {
                    keys[index] = key
                    values[index] = value
                    index++
                    break
                } else {
                    if (value2 != null) {
                        keys[index] = key2
                        values[index] = value2
                        index++
                    }
                }
                d++
            }
            // No larger key was found, so the new pair goes last.
            if (d == this.size) {
                // Put the new key/value at the end
                keys[size - 1] = key
                values[size - 1] = value
            } else {
                // Copies the remaining non-null entries after the inserted pair.
                while (index < size) {
                    val key2 = this.keys[d]
                    val value2 = this.values[d]
                    if (value2 != null) {
                        keys[index] = key2
                        values[index] = value2
                        index++
                    }
                    d++
                }
            }
        } else {
            // No non-null entries remained, so the new pair is the only entry.
            keys[0] = key
            values[0] = value
        }
        return SparseLongMap(size, keys, values)
    }

    /**
     * Replaces a value for an existing key in this map.
     * If the key doesn't exist, the value is not replaced.
     */
    fun replace(key: Long, value: Any?): Boolean {
        val index = indexOfKey(key)
        if (index < 0) return false
        // Changes this map in place, unlike put; a null here is dropped by the next put.
        values[index] = value
        return true
    }
}
