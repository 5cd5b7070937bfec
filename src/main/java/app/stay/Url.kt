/*
 * Pairs an optional address string with an optional type saying how to treat it.
 */
package app.stay

data class Url(val url: String?, val urlType: UrlType?) {
    /**
     * True only for the two Picasso types; a null urlType gives false.
     */
    fun isPicasso() = urlType == UrlType.PICASSO_ABSOLUTE || urlType == UrlType.PICASSO_RELATIVE

    override fun toString(): String = "DynamicUrl(url=$url, urlType=$urlType)"
}
