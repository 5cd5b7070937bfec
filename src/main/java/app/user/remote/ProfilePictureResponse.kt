package app.user.remote

/**
 * The answer to a profile picture upload. Its body is not read: the profile is downloaded again
 * after a successful upload.
 */
class ProfilePictureResponse
