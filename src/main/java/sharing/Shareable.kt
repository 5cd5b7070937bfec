package sharing

/**
 * Something that can be shared as a link: the path of its page on the site, or null when it has none.
 */
interface Shareable {
    val sharingPath: String?
}
