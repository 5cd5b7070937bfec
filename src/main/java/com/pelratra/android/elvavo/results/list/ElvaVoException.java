/*
 * Runtime exception for failed searches. Its message always starts with a fixed text naming
 * SearchFailedDialog and adds a detail after a colon when one is given. Detail built from a poll
 * response merges the response's error message, its message list and the error-details message in
 * first-seen order without duplicates, and adds the error id and code when error details exist.
 */
package com.pelratra.android.elvavo.results.list;

import androidx.annotation.Nullable;

import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.elvavo.model.StreamingPollResponse;

import java.util.LinkedHashSet;
import java.util.Set;

public class ElvaVoException extends RuntimeException {

    public ElvaVoException(StreamingPollResponse response, Throwable cause) {
        super(appendErrorMessage(buildMessageDetail(response)), cause);
    }

    public ElvaVoException(@Nullable String detail, @Nullable Throwable cause) {
        super(appendErrorMessage(detail), cause);
    }

    /**
     * A null detail leaves the fixed text alone, while an empty string still adds the colon.
     */
    private static String appendErrorMessage(@Nullable String detail) {
        return detail == null
                ? "SearchFailedDialog shown to user"
                : "SearchFailedDialog shown to user: " + detail;
    }

    public static String buildMessageDetail(@Nullable StreamingPollResponse response) {
        String messages = collectResponseMessages(response);
        // With error details present, the result is never null, because a null messages value is
        // formatted by %s as the text null.
        if (response != null && response.getErrorDetails() != null) {
            return String.format("id=%s, code=%s, messages=%s",
                    response.getErrorDetails().getId(),
                    response.getErrorDetails().getCode(),
                    messages);
        }
        return messages;
    }

    private static String collectResponseMessages(@Nullable StreamingPollResponse response) {
        final Set<String> messages = new LinkedHashSet<>();
        if (response != null) {
            if (response.getErrorMessage() != null) {
                messages.add(response.getErrorMessage());
            }
            if (response.getErrorMessages() != null) {
                messages.addAll(response.getErrorMessages());
            }
            if (response.getErrorDetails() != null) {
                messages.add(response.getErrorDetails().getMessage());
            }
        }
        // The LinkedHashSet drops repeated texts but keeps insertion order. For example, a message
        // A and a list [A, B] give "A;B". An empty set returns null, not an empty string.
        return messages.isEmpty() ? null : StringUtils.join(";", messages);
    }

}
