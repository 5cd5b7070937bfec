/*
 * Holds deeplink query parameter keys and an affiliate prefix, all private to this object.
 */
package search.deeplink

private object DeeplinkParams {
    private const val HC_AFFILIATE_PREFIX = "kan"

    private const val PLACEMENT_PARAMETER = "p"
    private const val AFFILIATE_PARAMETER = "a"

    private const val HC_AFFILIATE_PARAMETER = "a_aid"
    private const val HC_LABEL_PARAMETER = "label"
    private const val HC_BRAND_ID_PARAMETER = "brandId"
}
