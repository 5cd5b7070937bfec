/*
 * Turns a string with inline ky tags into a CharSequence that carries color and text-appearance
 * spans. The input is wrapped in a root element and parsed as XML. The DOM is then walked
 * recursively, passing down the style inherited from enclosing ky tags, while any other element is
 * written back out as literal tag text. Neighbouring tokens with equal styles are merged, and each
 * token's spans are laid over one concatenated buffer. Style values are camelCase names that are
 * looked up at runtime as color and style resources. A name with no matching resource gets no
 * span.
 */
package com.pelratra.android.core.toolkit.text

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import java.io.ByteArrayInputStream
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Attr
import org.w3c.dom.CharacterData
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.w3c.dom.Text

/**
 * Stateless, so one instance can parse any number of strings.
 */
class KayakStyledTextParser : StyledTextParser {

    companion object {
        /**
         * Joined with the capitalized appearance name, for example "bodyLarge" becomes
         * "TextAppearanceSpan.Kayak.BodyLarge".
         */
        private const val KAYAK_TEXT_APPEARANCE_PREFIX = "TextAppearanceSpan.Kayak."

        private const val KAYAK_STYLE_TAG = "ky"
        private const val KAYAK_STYLE_TAG_COLOR_ATTR = "functionalColor"
        private const val KAYAK_STYLE_TAG_APPEARANCE_ATTR = "functionalFont"
    }

    override fun parseKayakStyledText(context: Context, text: String): CharSequence {
        return try {
            val tokens = tokenizeWithKayakStyles(text)
            // A single unstyled token comes back as a plain String with no span builder. An empty
            // input gives no tokens and ends up as an empty builder.
            if (tokens.size == 1 && tokens.first().style == null) {
                return tokens.first().text
            }
            return toSpannables(tokens, context)
        } catch (e: Exception) {
            Logger.errorWithExtras(message = "Invalid Kayak Styled text", throwable = e) {
                addExtra("offendingText", text)
            }
            text
        }
    }

    @VisibleForTesting
    internal fun tokenizeWithKayakStyles(original: String): List<KayakStyleToken> {
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        val documentBuilder = documentBuilderFactory.newDocumentBuilder()

        // The wrapper gives the XML parser a single root, so mixed text and several top-level tags
        // can be parsed.
        val text = "<styledText>$original</styledText>"
        val document = documentBuilder.parse(ByteArrayInputStream(text.toByteArray()))
        val rootElement = document.documentElement
        val kayakStyledTokens = tokenize(rootElement.childNodes)
        return kayakStyledTokens.joinSimilarTokens()
    }

    /**
     * Comments are dropped. Text and CDATA become tokens with the inherited style. Elements
     * recurse, and any other node type throws.
     */
    private fun tokenize(nodes: NodeList, style: KayakStyle? = null): List<KayakStyleToken> {
        val result = mutableListOf<KayakStyleToken>()
        for (i in 0 until nodes.length) {
            val node = nodes.item(i)
            when (node.nodeType) {
                Node.COMMENT_NODE -> continue
                Node.TEXT_NODE -> result.add(KayakStyleToken((node as Text).data, style))
                Node.CDATA_SECTION_NODE -> result.add(KayakStyleToken((node as CharacterData).data, style))
                Node.ELEMENT_NODE -> result.addAll(tokenize(node as Element, style))
                else -> throw IllegalArgumentException("Invalid node type: ${node.nodeType}")
            }
        }
        return result
    }

    private fun tokenize(element: Element, style: KayakStyle?): List<KayakStyleToken> {
        // Only the exact tag name ky applies styling. Every other element is kept as text.
        return if (element.tagName == KAYAK_STYLE_TAG) {
            parseWithKayakStyle(element, style)
        } else {
            reproduce(element, style)
        }
    }

    /**
     * Rebuilds a non-ky element as literal text in the inherited style. For example, an empty
     * element b with class x becomes the text <b class="x"/>. Only attributes written in the
     * source are kept, and a blank value is printed as the bare attribute name.
     */
    private fun reproduce(element: Element, style: KayakStyle?): List<KayakStyleToken> {
        val openingTag = mutableListOf("<${element.tagName}")
        for (i in 0 until element.attributes.length) {
            val attr = element.attributes.item(i) as Attr
            if (!attr.specified) continue
            openingTag.add(" ${attr.name}")
            attr.value?.takeIf { it.isNotBlank() }?.also { openingTag.add("=\"$it\"") }
        }
        // The same child-count test decides between a self-closing tag here and a separate closing
        // tag below, so the two tags always match.
        if (element.childNodes.length == 0) {
            openingTag.add("/")
        }
        openingTag.add(">")
        val tokens = mutableListOf(KayakStyleToken(openingTag.joinToString(""), style))

        tokens.addAll(tokenize(element.childNodes, style))

        if (element.childNodes.length > 0) {
            tokens.add(KayakStyleToken("</${element.tagName}>", style))
        }

        return tokens
    }

    /**
     * The ky tag itself adds no text. Only its two known attributes are read, and other attributes
     * are ignored.
     */
    private fun parseWithKayakStyle(element: Element, style: KayakStyle?): List<KayakStyleToken> {
        val tokens = mutableListOf<KayakStyleToken>()
        var color: String? = null
        var appearance: String? = null
        for (i in 0 until element.attributes.length) {
            val attr = element.attributes.item(i) as Attr
            when (attr.name) {
                KAYAK_STYLE_TAG_COLOR_ATTR -> color = attr.value
                KAYAK_STYLE_TAG_APPEARANCE_ATTR -> appearance = attr.value
                else -> continue
            }
        }
        val kayakStyle = style.combinedWith(color, appearance)
        tokens.addAll(tokenize(element.childNodes, kayakStyle))
        return tokens
    }

    /**
     * Merges runs of tokens whose styles are equal by data-class equality. For example, ("a",
     * null), ("b", null), ("c", S) becomes ("ab", null), ("c", S). Tokens with empty text never
     * reach the result.
     */
    private fun List<KayakStyleToken>.joinSimilarTokens(): List<KayakStyleToken> {
        val result = mutableListOf<KayakStyleToken>()
        var currentStyle: KayakStyle? = null
        var currentText = ""
        for (token in this) {
            if (token.style == currentStyle) {
                currentText += token.text
            } else {
                if (currentText.isNotEmpty()) {
                    result.add(KayakStyleToken(currentText, currentStyle))
                }
                currentStyle = token.style
                currentText = token.text
            }
        }

        if (currentText.isNotEmpty()) {
            result.add(KayakStyleToken(currentText, currentStyle))
        }

        return result
    }

    /**
     * Blank values count as absent. With outer (color=a) and inner color="" and appearance="b",
     * the result is (a, b). When neither value is given, the inherited style object is returned as
     * is.
     */
    private fun KayakStyle?.combinedWith(color: String?, appearance: String?): KayakStyle? {
        if (color.isNullOrBlank() && appearance.isNullOrBlank()) return this
        return (this ?: KayakStyle()).copy(
            color = color?.takeIf { it.isNotBlank() } ?: this?.color,
            appearance = appearance?.takeIf { it.isNotBlank() } ?: this?.appearance
        )
    }

    /**
     * Span offsets add up token lengths in the same order as the concatenation. For example, "ab"
     * then "c" puts the second token's spans on [2, 3).
     */
    private fun toSpannables(tokens: List<KayakStyleToken>, context: Context): CharSequence {
        val stringBuilder = SpannableStringBuilder(tokens.joinToString(separator = "") { it.text })
        var start = 0
        for (token in tokens) {
            val text = token.text
            val style = token.style
            val end = start + text.length
            val appearanceSpan = style?.toTextAppearanceSpannable(context)
            if (appearanceSpan != null) {
                stringBuilder.setSpan(appearanceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val colorSpan = style?.toColorSpannable(context)
            if (colorSpan != null) {
                stringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            start = end
        }
        return stringBuilder
    }

    /**
     * Null when there is no appearance or no matching style resource.
     */
    private fun KayakStyle.toTextAppearanceSpannable(context: Context): Any? {
        return appearance
            ?.toTextAppearanceResId(context)
            ?.let { TextAppearanceSpan(context, it) }
    }

    private fun KayakStyle.toColorSpannable(context: Context): Any? {
        return color?.toFunctionalColorList(context)
            ?.let { ForegroundColorSpan(it) }
    }

    @SuppressLint("DiscouragedApi")
    @ColorInt
    private fun String.toFunctionalColorList(context: Context): Int? {
        // camelCase identifier -> snake_case color resource name
        val colorResName = buildString {
            // Converts camelCase to snake_case, for example "textPrimary" becomes "text_primary".
            // Each capital gets its own underscore, so "bgURL" becomes "bg_u_r_l".
            this@toFunctionalColorList.forEachIndexed { index, char ->
                if (index > 0 && char.isUpperCase()) {
                    append('_')
                }
                append(char.lowercaseChar())
            }
        }

        // getIdentifier returns 0 for an unknown name, which becomes null here so that no color
        // span is made.
        val colorListResId = context.resources.getIdentifier(colorResName, "color", context.packageName)
            .takeIf { it != 0 }

        if (colorListResId == null) {
            return null
        }

        // Resolved against the given context. For a color state list this yields its default
        // color.
        return ContextCompat.getColor(context, colorListResId)
    }

    @SuppressLint("DiscouragedApi")
    @StyleRes
    private fun String.toTextAppearanceResId(context: Context): Int? {
        // Only the first character is uppercased, with Locale.ROOT, so the resource name does not
        // depend on the device locale.
        val styleName = replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }

        val textAppearanceResId = context.resources.getIdentifier(
            KAYAK_TEXT_APPEARANCE_PREFIX + styleName,
            "style",
            context.packageName
        ).takeIf { it != 0 }

        return textAppearanceResId
    }
}
