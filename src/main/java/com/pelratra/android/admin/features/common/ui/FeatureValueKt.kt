/*
 * Maps each FeatureValue variant to its FeatureValueType constant. The when has no else branch, so
 * every new variant must get a case here.
 */
package com.pelratra.android.admin.features.common.ui

import com.pelratra.android.core.features.FeatureValueType

val FeatureValue.valueType: FeatureValueType
    get() = when (this) {
        is FeatureValue.IntValue -> FeatureValueType.INT
        is FeatureValue.StringValue -> FeatureValueType.STRING
        is FeatureValue.BoolValue -> FeatureValueType.BOOL
    }
