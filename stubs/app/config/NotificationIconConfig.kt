// Stand-in for the MoEngage SDK's notification icon settings (no registry serves the SDK).
package app.config

class NotificationIconConfig(val smallIcon: Int, val largeIcon: Int)
