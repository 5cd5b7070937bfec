/*
 * Supplies the pixel size for user profile pictures.
 */
package app.user2

interface ProfilePictureConfig {
    val userProfilePictureSizeInPixels: Int
}
