package filters;

/**
 * The traveller's first name filter: on top of dropping emoji, it keeps only letters, combining
 * marks, spaces, hyphens, apostrophes and periods.
 */
public class CarouselItemsPayload extends CarProvider2 {

    @Override
    protected boolean isKept(int codePoint) {
        return super.isKept(codePoint)
                && (Character.isLetter(codePoint)
                || Character.getType(codePoint) == Character.NON_SPACING_MARK
                || codePoint == ' ' || codePoint == '-' || codePoint == '\'' || codePoint == '.');
    }
}
