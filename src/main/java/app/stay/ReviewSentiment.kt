package app.stay

/**
 * A metadata object that describes the sentiment within a review score.
 */
public data class ReviewSentiment(
    /** E.g. 'cleanliness' */
    val tag: kotlin.String,
    /**
     * E.g. if the original description is
     * 'The moxie tropical oasis is very clean', understood the tagBeginIndex with respect to the
     * displayed text ('Guests mention', excluding the '- ') to get the begin index for the tag in
     * the original description
     */
    val tagBeginIndex: kotlin.Int,
    val tagEndIndex: kotlin.Int,
    val localizedDescription: kotlin.String,
)
