package com.pelratra.android.core.map

/**
 * Why the camera started moving: a user gesture, an animation the map made on a user action, or
 * a move the app asked for.
 */
enum class CameraMoveReason {
    GESTURE,
    API_ANIMATION,
    DEVELOPER_ANIMATION
}
