/*
 * Declares two boolean feature switches on top of BaseAppConfig, each tagged with an override name
 * and an explanation. Cars search defaults to true; package search sets no default in its
 * annotation.
 */
package com.pelratra.android.common;

import com.pelratra.android.core.features.BooleanFeature;

public interface AppFeatureConfig extends BaseAppConfig {

    @Override
    @BooleanFeature(
            explanation = "Enables cars search vertical",
            overrideName = "feature.cars-search",
            defaultValue = true)
    boolean Feature_Cars_Search();

    @Override
    @BooleanFeature(
            explanation = "Enables package search",
            overrideName = "feature.android-kpack")
    boolean Feature_Package_Search();

}
