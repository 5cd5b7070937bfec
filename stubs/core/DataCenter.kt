// Stand-in for the MoEngage SDK's data centre choice (no registry serves the SDK).
package core

enum class DataCenter {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3,
    DATA_CENTER_4,
}
