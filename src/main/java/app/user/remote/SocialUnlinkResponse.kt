package app.user.remote

/**
 * The answer to unlinking a social account. Its body is not read: the profile is downloaded again
 * after a successful call.
 */
class SocialUnlinkResponse
