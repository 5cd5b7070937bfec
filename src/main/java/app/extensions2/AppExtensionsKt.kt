/*
 * Exposes ServicesApp.getInstance() on any Services value; the receiver itself is unused.
 */
package app.extensions2

val Services.app: ServicesApp
    get() {
        return ServicesApp.getInstance()
    }
