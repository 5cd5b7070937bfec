/*
 * Holds one flag saying whether accessibility support is on.
 */
package app.config3

class AccessibilityConfig(
    val isAccessibilityEnabled: Boolean
)
