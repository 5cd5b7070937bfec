/*
 * Read-only shape for a named link with a URL and optional tags.
 */
package com.pelratra.android.search.hotels.model

interface NamedTaggedLink {
    val name: String
    val url: String
    val tagList: List<String>?
}
