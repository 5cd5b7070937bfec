/*
 * Enumerates three parameter value kinds: string, integer and boolean.
 */
package com.pelratra.android.core

enum class ParameterType {
    STRING, INT, BOOL
}
