/*
 * Encodes, per list position, whether an entry of an earlier ordered list of string keys sits
 * elsewhere in a newer list. The newer list is first turned into a key-to-index map, and each
 * earlier position is then checked against that map.
 */
package com.pelratra.android.search.common.performance

import androidx.collection.MutableObjectIntMap
import androidx.collection.ObjectIntMap

class ResultShiftCalculator {
    companion object {
        private fun existingValueShifted(
            indexMap: ObjectIntMap<String>,
            newValues: List<String>,
            value: String,
            index: Int
        ): Boolean {
            val newIndex = indexMap.getOrDefault(value, -1)
            // A key that is gone from the new list counts as shifted only while its old position
            // still exists there; past the new list's end it gives false.
            if (index < newValues.size || newIndex != -1) {
                return newIndex != index
            }
            return false
        }
    }

    private fun toIndexMap(list: List<String>): ObjectIntMap<String> {
        val map = MutableObjectIntMap<String>(list.size)
        val size = list.size
        for (i in 0..<size) {
            // Duplicate keys keep their last index.
            map[list[i]] = i
        }
        return map
    }

    // Builds a string of '0'/'1' flags, one per position, where '1' marks a previous entry whose position changed.
    fun buildShiftVector(previous: List<String>, current: List<String>): String {
        val indexMap = toIndexMap(current)
        val length = previous.size.coerceAtLeast(current.size)
        val digits = CharArray(length)
        for (i in 0..<length) {
            // Example: previous [a,b,c] and current [b,a] give "110": a and b swapped, and c is
            // gone past the end; positions beyond previous stay '0'.
            val shifted = i < previous.size && existingValueShifted(
                indexMap,
                current,
                previous[i],
                i
            )
            digits[i] = (if (shifted) '1' else '0')
        }
        return String(digits)
    }
}
