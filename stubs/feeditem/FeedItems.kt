// Stands in for the Engage SDK's entities (no registry here serves the SDK), under the names the
// app imports: the image, badge, sign-in card and featured items of the clusters that the app
// publishes, kept as given.
package feeditem

import android.net.Uri
import android.os.Bundle

/**
 * Builders that keep each given value as is, with no checks, so unset fields stay null, zero or
 * empty; lists are copied at build, so later adds leave built items unchanged, and only the image
 * and badge write their fields into a Bundle, under fixed keys.
 */
class EngageImage private constructor(val uri: Uri?, val width: Int, val height: Int) {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("uri", uri)
        putInt("width", width)
        putInt("height", height)
    }

    class Builder {
        private var uri: Uri? = null
        private var width = 0
        private var height = 0

        fun setUri(uri: Uri): Builder = apply { this.uri = uri }

        fun setWidth(width: Int): Builder = apply { this.width = width }

        fun setHeight(height: Int): Builder = apply { this.height = height }

        fun build(): EngageImage = EngageImage(uri, width, height)
    }
}

class Badge private constructor(val text: String?) {

    fun toBundle(): Bundle = Bundle().apply { putString("text", text) }

    class Builder {
        private var text: String? = null

        fun setText(text: String): Builder = apply { this.text = text }

        fun build(): Badge = Badge(text)
    }
}

class AccountManagementItem private constructor(
    val image: EngageImage?,
    val subtitle: String?,
    val actionText: String?,
    val uri: Uri?,
) {
    class Builder {
        private var image: EngageImage? = null
        private var subtitle: String? = null
        private var actionText: String? = null
        private var uri: Uri? = null

        fun setImage(image: EngageImage): Builder = apply { this.image = image }

        fun setSubtitle(subtitle: String): Builder = apply { this.subtitle = subtitle }

        fun setActionText(actionText: String): Builder = apply { this.actionText = actionText }

        fun setUri(uri: Uri): Builder = apply { this.uri = uri }

        fun build(): AccountManagementItem = AccountManagementItem(image, subtitle, actionText, uri)
    }
}

class FeaturedFeedItem private constructor(
    val images: List<EngageImage>,
    val uri: Uri?,
    val title: String?,
    val description: String?,
    val subtitles: List<String>,
    val priority: Int,
) {
    class Builder {
        private val images = mutableListOf<EngageImage>()
        private var uri: Uri? = null
        private var title: String? = null
        private var description: String? = null
        private val subtitles = mutableListOf<String>()
        private var priority = 0

        fun addImage(image: EngageImage): Builder = apply { images += image }

        fun setUri(uri: Uri): Builder = apply { this.uri = uri }

        fun setTitle(title: String): Builder = apply { this.title = title }

        fun setDescription(description: String): Builder = apply { this.description = description }

        fun addSubtitle(subtitle: String): Builder = apply { subtitles += subtitle }

        fun setPriority(priority: Int): Builder = apply { this.priority = priority }

        fun build(): FeaturedFeedItem = FeaturedFeedItem(images.toList(), uri, title, description, subtitles.toList(), priority)
    }
}

class FeaturedFeedItems private constructor(val items: List<FeaturedFeedItem>) {

    class Builder {
        private val items = mutableListOf<FeaturedFeedItem>()

        fun addItem(item: FeaturedFeedItem): Builder = apply { items += item }

        fun build(): FeaturedFeedItems = FeaturedFeedItems(items.toList())
    }
}
