/*
 * Ties each stored preference value type to a fixed integer code and maps codes back to types.
 */
package ui

enum class PreferenceType(val code: Int) {
    STRING(0),
    STRING_SET(1),
    INT(2),
    FLOAT(3),
    LONG(4),
    BOOLEAN(5);

    companion object {
        /**
         * The map is built once from the entries. For example, fromCode(3) gives FLOAT, while any
         * code outside 0..5 gives null.
         */
        private val valuesById = entries.associateBy { it.code }

        /** Convenience lookup method */
        fun fromCode(value: Int): PreferenceType? = valuesById[value]
    }
}
