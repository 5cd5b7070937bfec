package com.pelratra.android.core.error;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.Logger;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Gson model of an error body whose errors sit under responseError.error. rawResponse holds the
 * body text when JSON parsing fails.
 */
public class ErrorResponse {

    private static final String ERROR_TAG = "ERROR_RESPONSE";

    @SerializedName("responseError")
    private ErrorsContainer responseError = null;

    private String rawResponse = null;

    private ErrorResponse() {
    }

    private ErrorResponse(final String rawResponse) {
        this.rawResponse = rawResponse;
    }

    /**
     * getErrorCode and getErrorMessage require exactly one error. A present list that is empty or
     * has several entries throws.
     */
    private void assertSingleError() {
        if (responseError != null && responseError.getErrors() != null && responseError.getErrors().size() != 1) {
            throw new IllegalStateException("# errors = " + responseError.getErrors().size());
        }
    }

    /**
     * Deserializes the given error body; falls back to keeping it as raw text if it cannot be parsed.
     *
     * @param errorBody the string content of the error body.
     * @return the {@link ErrorResponse} instance from the body.
     */
    public static ErrorResponse fromErrorBody(final String errorBody) {
        if (errorBody == null) {
            return null;
        }
        try {
            final Gson gson = new Gson();
            return gson.fromJson(errorBody, ErrorResponse.class);
        } catch (final Exception e) {
            Logger.warn(ERROR_TAG, "Error response could not be parsed", e);
            // On a parse failure the raw text is kept, so getErrorMessage still returns something
            // readable.
            return new ErrorResponse(errorBody);
        }
    }


    /**
     * Deserializes the given error body.
     *
     * @param rawBody the string content of the error body to parse.
     * @return the {@link ErrorResponse} instance from the body.
     */
    public static ErrorResponse fromRawBody(final String rawBody) {
        // Unlike fromErrorBody, parse errors propagate to the caller here.
        return new Gson().fromJson(rawBody, ErrorResponse.class);
    }


    public static ErrorResponse fromResponse(final Response<?> response) {
        final ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        String body;
        try {
            // If the body cannot be read, the failure is reported and null is returned, with no
            // raw fallback.
            body = errorBody.string();
        } catch (final Exception e) {
            Logger.crashlytics(e);
            return null;
        }
        try {
            final Gson gson = new Gson();
            // The error response is wrapped in a 'responseError' object
            return gson.fromJson(body, ErrorResponse.class);
        } catch (final Exception e) {
            Logger.warn(ERROR_TAG, "Error response could not be parsed", e);
            return new ErrorResponse(body);
        }
    }

    public boolean containsError(final String errorCode) {
        if (responseError != null && responseError.getErrors() != null) {
            for (final ErrorDetail error : responseError.getErrors()) {
                // errorCode must be non-null. Entries with a null code never match.
                if (errorCode.equals(error.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the error code of the single error body. Converters must ensure that only a single error body is produced.
     */
    public String getErrorCode() {
        assertSingleError();
        if (responseError != null && responseError.getErrors() != null) {
            // assertSingleError has run, so a non-null list has exactly one entry here.
            return responseError.getErrors().get(0).getCode();
        }
        return null;
    }


    /**
     * @return the error message of the deserialized response body; this may be the raw body as a string
     */
    public String getErrorMessage() {
        assertSingleError();
        // Raw text takes priority over any parsed error message.
        if (rawResponse != null) {
            return rawResponse;
        }
        if (responseError != null && responseError.getErrors() != null) {
            return responseError.getErrors().get(0).getMessage();
        }
        return null;
    }


    private static class ErrorsContainer {

        @SerializedName("error")
        private final List<ErrorDetail> errors = null;

        List<ErrorDetail> getErrors() {
            return errors;
        }

    }


    private static class ErrorDetail {

        @SerializedName("errorCode")
        private final String code = null;

        @SerializedName("errorMessage")
        private final String message = null;

        String getCode() {
            return code;
        }

        String getMessage() {
            return message;
        }

    }

}
