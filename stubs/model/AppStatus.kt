// Stand-in for the MoEngage SDK's app status (no registry serves the SDK).
package model

enum class AppStatus {
    INSTALL,
    UPDATE,
}
