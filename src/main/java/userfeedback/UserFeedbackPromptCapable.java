package userfeedback;

/**
 * A screen on which user prompts (feedback, app rating, sign-in) may be shown.
 */
public interface UserFeedbackPromptCapable {

    /** The tracking name of the page the screen shows now. */
    String getPageType();

    boolean shouldHandleUserPrompts();
}
