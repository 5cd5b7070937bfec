package app.config

/**
 * This class holds the common configuration related to the javascript.
 *
 * Use [Companion.createDefault] to get default config.
 */
class JavascriptConfig internal constructor(
    val isJavaScriptEnabled: Boolean
) {

    override fun toString(): String = "JavascriptConfig(isJavascriptEnabled=${isJavaScriptEnabled})"

    /**
     * Instances can be created only within this module, since both the constructor and
     * createDefault are internal.
     */
    companion object {

        /**
         * provides the default configuration.
         */
        internal fun createDefault(): JavascriptConfig = JavascriptConfig(
            isJavaScriptEnabled = true
        )
    }
}
