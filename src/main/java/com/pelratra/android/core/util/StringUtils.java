package com.pelratra.android.core.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannedString;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Null-safe string checks, joins and conversions used across the app.
 */
public final class StringUtils {

    /** HTML line break, for texts shown through {@link #fromHtml(String)}. */
    private static final String HTML_LINE_BREAK = "<br/>";

    /** Digits with optional spaces, dots, dashes and brackets, and an optional leading plus. */
    private static final Pattern PHONE_NUMBER = Pattern.compile("\\+?[0-9 ().\\-]+");

    private static final int MIN_PHONE_DIGITS = 7;

    private static final int MAX_PHONE_DIGITS = 15;

    private static final int MIN_CARD_DIGITS = 12;

    private static final int MAX_CARD_DIGITS = 19;

    private StringUtils() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text has at least one character that is not whitespace. */
    public static boolean hasText(@Nullable CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** True when every one of the texts is null or empty. */
    public static boolean isAllStringsNullOrEmpty(@Nullable String... texts) {
        if (texts == null) {
            return true;
        }
        for (String text : texts) {
            if (!isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    /** Equal contents, where two nulls are equal and null differs from any text. */
    public static boolean eq(@Nullable CharSequence a, @Nullable CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.toString().contentEquals(b);
    }

    @NonNull
    public static String emptyIfNull(@Nullable String text) {
        return text == null ? "" : text;
    }

    /** The text without leading and trailing whitespace, or null if nothing is left. */
    @Nullable
    public static String trimToNull(@Nullable String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** The text without its trailing whitespace; a Spanned keeps its spans. */
    @Nullable
    public static CharSequence trimTrailingWhitespace(@Nullable CharSequence text) {
        if (text == null) {
            return null;
        }
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    /** Only the digits of the text, in order; "" for null. */
    @NonNull
    public static String retainDigits(@Nullable CharSequence text) {
        if (text == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /** The items' strings with the separator between them; "" for null or no items. */
    @NonNull
    public static String join(@NonNull CharSequence separator, @Nullable Iterable<?> items) {
        StringBuilder joined = new StringBuilder();
        if (items != null) {
            Iterator<?> iterator = items.iterator();
            while (iterator.hasNext()) {
                joined.append(iterator.next());
                if (iterator.hasNext()) {
                    joined.append(separator);
                }
            }
        }
        return joined.toString();
    }

    /** The text repeated count times; "" when count is zero or less. */
    @NonNull
    public static String repeat(@Nullable String text, int count) {
        if (text == null || count <= 0) {
            return "";
        }
        StringBuilder repeated = new StringBuilder(text.length() * count);
        for (int i = 0; i < count; i++) {
            repeated.append(text);
        }
        return repeated.toString();
    }

    /**
     * The lines as one HTML text, one item a line, for {@link #fromHtml(String)}; null for a null
     * list.
     */
    public static String asLines(@Nullable List<String> lines) {
        if (lines == null) {
            return null;
        }
        return join(HTML_LINE_BREAK, lines);
    }

    /** The lines rendered as HTML, one item a line. */
    @NonNull
    public static Spanned asHtmlLines(@Nullable List<String> lines) {
        return fromHtml(asLines(lines));
    }

    /** The HTML text rendered as styled text; an empty text for null. */
    @NonNull
    public static Spanned fromHtml(@Nullable String html) {
        if (html == null) {
            return new SpannedString("");
        }
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** The number in the digits of the device's locale, ungrouped (a year reads 2026), as its readers parse it back. */
    @NonNull
    public static String formatIntForDisplay(int value) {
        return String.format(Locale.getDefault(), "%d", value);
    }

    /** The text encoded for a URL query, in UTF-8; "" for null. */
    @NonNull
    public static String urlEncodeUtf8(@Nullable String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException("UTF-8 is always supported", e);
        }
    }

    /** The upper-case first letter of the text, used as the heading of its section in a list. */
    @NonNull
    public static String getListSectionHeading(@Nullable String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        int firstCodePointEnd = trimmed.offsetByCodePoints(0, 1);
        return trimmed.substring(0, firstCodePointEnd).toUpperCase(Locale.getDefault());
    }

    public static boolean isValidEmailAddress(@Nullable CharSequence email) {
        return email != null && EmailPatternKt.emailPattern().matcher(email).matches();
    }

    /** A plausible phone number: digits and separators only, with 7 to 15 digits. */
    public static boolean isValidPhoneNumber(@Nullable String number) {
        if (number == null || !PHONE_NUMBER.matcher(number.trim()).matches()) {
            return false;
        }
        int digits = retainDigits(number).length();
        return digits >= MIN_PHONE_DIGITS && digits <= MAX_PHONE_DIGITS;
    }

    /**
     * Whether the text can be a card number: 12 to 19 digits, spaces and dashes aside, passing the
     * Luhn check. The card network is not checked.
     */
    public static boolean isMostlyValidCreditCard(@Nullable CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!(c >= '0' && c <= '9') && c != ' ' && c != '-') {
                return false;
            }
        }
        String digits = retainDigits(text);
        if (digits.length() < MIN_CARD_DIGITS || digits.length() > MAX_CARD_DIGITS) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /** The intent's action, data, flags and extras, for log messages. */
    @NonNull
    public static String intentToString(@Nullable Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder(intent.toString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            text.append(" extras: {");
            boolean first = true;
            for (String key : extras.keySet()) {
                if (!first) {
                    text.append(", ");
                }
                first = false;
                text.append(key).append('=').append(extras.get(key));
            }
            text.append('}');
        }
        return text.toString();
    }

    /** The object as gzip-compressed JSON, to pass a large value in an Intent or a Parcel. */
    @Nullable
    public static byte[] gzipGsonObject(@NonNull Gson gson, @Nullable Object value) {
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (Writer writer = new OutputStreamWriter(new GZIPOutputStream(bytes), StandardCharsets.UTF_8)) {
            gson.toJson(value, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Could not compress " + value.getClass().getName(), e);
        }
        return bytes.toByteArray();
    }

    /** Reads back what {@link #gzipGsonObject(Gson, Object)} wrote; null for null bytes. */
    @Nullable
    public static <T> T gunzipGsonObject(@NonNull Gson gson, @Nullable byte[] bytes, @NonNull Class<T> type) {
        if (bytes == null) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(bytes)), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("Could not decompress " + type.getName(), e);
        }
    }
}
