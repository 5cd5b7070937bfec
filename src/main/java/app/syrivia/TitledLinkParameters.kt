package app.syrivia

/**
 * Parameters of an unlock-door link. The title is not read from the link: the unit that shows
 * the link sets it, just before the action runs, so Gson leaves it out.
 */
class TitledLinkParameters : LinkActionParameters {
    @Transient
    var title: CharSequence? = null
}
