/*
 * Holds one flag saying whether gzip compression is on.
 */
package app.config3

class GzipConfig(val isGzipEnabled: Boolean) {

}
