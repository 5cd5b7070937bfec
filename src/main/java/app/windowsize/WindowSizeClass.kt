package app.windowsize

/**
 * Size class of a window, made of a width size class and a height size class.
 */
class WindowSizeClass private constructor(
    val windowWidthSizeClass: WindowWidthSizeClass,
    private val windowHeightSizeClass: WindowHeightSizeClass,
) {

    /**
     * The constructor is private, so a is the only way to build an instance.
     */
    companion object {

        /**
         * Returns the [WindowSizeClass] for the window's size. [dpWidth] and [dpHeight]
         * must represent the DP dimensions of the window.
         */
        fun a(dpWidth: Float, dpHeight: Float): WindowSizeClass {
            val widthSizeClass = WindowWidthSizeClass.a(dpWidth)
            val heightSizeClass = WindowHeightSizeClass.a(dpHeight)
            return WindowSizeClass(widthSizeClass, heightSizeClass)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so an instance of another class never equals this one.
        if (other?.javaClass != javaClass) return false

        other as WindowSizeClass

        if (windowWidthSizeClass != other.windowWidthSizeClass) return false
        if (windowHeightSizeClass != other.windowHeightSizeClass) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = windowWidthSizeClass.hashCode()
        result = 31 * result + windowHeightSizeClass.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowSizeClass {windowWidthSizeClass=$windowWidthSizeClass, windowHeightSizeClass=$windowHeightSizeClass }"
    }
}
