package app.stay

/** Smart tag for display. */
public data class SmartTag(val icon: CommentKind?, val localizedLabel: String?)
