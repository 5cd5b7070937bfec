package featurefilter

/**
 * The kinds of admin feature the feature lists can show: switched on, switched off, broken.
 */
enum class FeatureFilterType {
    ACTIVE,
    INACTIVE,
    BROKEN,
}
