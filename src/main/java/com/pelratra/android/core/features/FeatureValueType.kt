/*
 * Value kinds a flag can hold; each selects an override call and cast.
 */
package com.pelratra.android.core.features

enum class FeatureValueType {
    STRING, INT, BOOL
}
