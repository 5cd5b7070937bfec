package com.pelratra.core.network.jsonadapters

import java.net.URL

/** A URL as its text. */
class UrlTypeAdapter : NullSafeTextAdapter<URL>() {

    override fun parse(text: String): URL = URL(text)

    override fun format(value: URL): String = value.toExternalForm()
}
