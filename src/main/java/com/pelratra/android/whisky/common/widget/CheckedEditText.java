/*
 * Composite text field: it inflates an edit box, a hint and error layout and a checkmark, checks
 * the text against emptiness, an exact length or digit count and a regex, then shows a checkmark
 * or an error. Configuration comes from XML attributes during init, or from setters later.
 * Validation runs on each text change while the field is required, and also on focus loss and
 * explicit isValid calls. Focus flags, text changes and validation results are each pushed to a
 * subject and handed out as a stream. State saving freezes only this view, storing the text and
 * the optional flag.
 */
package com.pelratra.android.whisky.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cf.flightsearch.R;
import com.pelratra.android.ResourceIds;
import com.pelratra.android.core.util.ImageDrawableUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;

import io.c.q;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class CheckedEditText extends RelativeLayout {

    protected String hint;
    protected String errorText;
    protected int inputType;
    /**
     * -1 means no maximum; setMaxLengthFilter treats it as "remove every LengthFilter".
     */
    protected int maxLength = -1;
    protected boolean disableAutofill;
    protected boolean optional;
    protected Pattern regexPattern;
    protected boolean latinCharacters;

    /**
     * -1 disables each check; when requiredLength is set it takes precedence over
     * requiredNumericalLength in matchesRequirements.
     */
    protected int requiredLength = -1;
    protected int requiredNumericalLength = -1;

    /**
     * Stays false until isValid first runs; until then an invalid field shows an empty error, so
     * untouched fields are not flagged red.
     */
    protected boolean startShowingFieldValidation = false;

    protected AppCompatEditText editText;
    protected ImageView checkmark;
    protected TextInputLayout optionalHint;
    protected TextWatcher textWatcher;

    /**
     * The one custom filter owned through setInputFilter; it is kept so the next call can find and
     * replace it by identity.
     */
    protected InputFilter inputFilter;

    /**
     * Shared by setMaxLengthFilter and setRequiredLength; it holds whichever LengthFilter was
     * installed last.
     */
    protected InputFilter.LengthFilter lengthFilter;

    /**
     * Values are pushed from the focus listener, the text watcher and setValid respectively, and
     * read through the three getters below.
     */
    private io.c.k.d_2<Boolean> focusChangedSubject = io.c.k.b_2.a();
    private io.c.k.d_2<String> textChangedSubject = io.c.k.b_2.a();
    private io.c.k.d_2<Boolean> validationChangedSubject = io.c.k.b_2.a();

    public CheckedEditText(Context context) {
        super(context);
        init(null);
    }

    public CheckedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CheckedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Order matters: the layout must be inflated before lookupBaseFields, attributes must be
     * parsed before input type and filters are applied, and the watcher must exist before
     * configureIsOptional attaches it.
     */
    protected void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.checked_edittext, this, true);
        lookupBaseFields();

        // clear the hint before the attributes are read, then apply the configured one
        optionalHint.setHint(null);
        parseAttributes(attrs);
        if (hint != null) {
            optionalHint.setHint(hint);
        }

        // inputType stays 0 when no attributes were given or the attribute is absent.
        setInputType(inputType);

        // When a maximum is configured, setMaxLengthFilter adds or replaces the LengthFilter for
        // it.
        if (maxLength != -1) {
            setMaxLengthFilter();
        }

        textWatcher = buildTextWatcher();

        configureIsOptional();
        configurePadding();

        initFocusChanges();
    }

    /**
     * With maxLength -1, every LengthFilter is removed. Kept filters are packed to the front and
     * copyOf trims the unused slots: [A, Length(5), B] becomes [A, B]. Otherwise the first
     * LengthFilter is replaced in place, or a new one is appended, so [A, Length(5)] with
     * maxLength 10 becomes [A, Length(10)].
     */
    private void setMaxLengthFilter() {
        if (maxLength == -1) {
            if (editText.getFilters().length > 0) {
                InputFilter[] filters = new InputFilter[editText.getFilters().length];
                int j = 0;
                for (InputFilter filter : editText.getFilters()) {
                    if (!(filter instanceof InputFilter.LengthFilter)) {
                        filters[j] = filter;
                        j++;
                    }
                }
                editText.setFilters(Arrays.copyOf(filters, j));
            }
            return;
        }

        lengthFilter = new InputFilter.LengthFilter(maxLength);
        for (int i = 0; i < editText.getFilters().length; i++) {
            InputFilter filter = editText.getFilters()[i];
            if (filter instanceof InputFilter.LengthFilter) {
                InputFilter[] replaced = Arrays.copyOf(editText.getFilters(), editText.getFilters().length);
                replaced[i] = lengthFilter;
                editText.setFilters(replaced);
                return;
            }
        }
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = lengthFilter;
        editText.setFilters(filters);
    }

    protected void initFocusChanges() {
        // Layout previews skip listener wiring.
        if (isInEditMode()) {
            return;
        }
        // The existing listener is chained so one set before init still runs. A listener set
        // afterwards through setOnFocusChangeListener replaces this wrapper, and then no
        // validation or focus events occur.
        OnFocusChangeListener existing = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // Leaving the field validates it through isValid, which also turns on error display
            // from then on.
            if (!hasFocus) {
                this.isValid();
            }
            focusChangedSubject.onNext(hasFocus);
            if (existing != null) {
                existing.onFocusChange(v, hasFocus);
            }
        });
    }

    public q<Boolean> getFocusChanges() {
        return focusChangedSubject.p();
    }

    public q<String> getTextChanges() {
        return textChangedSubject.p();
    }

    public q<Boolean> getValidatedFieldChanges() {
        return validationChangedSubject.p();
    }

    protected void lookupBaseFields() {
        editText = (AppCompatEditText) findViewById(R.id.edittext);
        checkmark = (ImageView) findViewById(R.id.checkmark);
        optionalHint = (TextInputLayout) findViewById(R.id.edittext_layout);
    }

    protected void parseAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // The numeric indices below are positions within ResourceIds.Styleables.CheckedEditText
        // and must follow its attribute order.
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, ResourceIds.Styleables.CheckedEditText, 0, 0);
        try {
            hint = attributes.getString(4);
            inputType = attributes.getInt(1, 0);
            maxLength = attributes.getInt(0, -1);
            errorText = attributes.getString(3);
            optional = attributes.getBoolean(6, false);
            disableAutofill = attributes.getBoolean(2, false);
            latinCharacters = attributes.getBoolean(5, false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editText.setImportantForAutofill(disableAutofill ? View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS : View.IMPORTANT_FOR_AUTOFILL_AUTO);
            }
            // Latin input forces an ASCII keyboard and, on API 24 and up, hints the English locale
            // to the input method.
            if (latinCharacters) {
                editText.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    editText.setImeHintLocales(LocaleList.forLanguageTags("en"));
                }
            }
        } finally {
            // The TypedArray is recycled even if reading an attribute throws.
            attributes.recycle();
        }
    }

    protected void configureIsOptional() {
        // Optional fields get no watcher, so typing neither validates nor emits text changes.
        if (optional) {
            optionalHint.setVisibility(VISIBLE);
            editText.removeTextChangedListener(textWatcher);
        } else {
            if (textWatcher != null) {
                // Removing before adding keeps the watcher from being attached twice when this
                // runs again.
                editText.removeTextChangedListener(textWatcher);
                editText.addTextChangedListener(textWatcher);
            }
        }
    }

    /**
     * Measuring with 0 (UNSPECIFIED) gives the natural width. That width becomes the right padding
     * of the edit box, taken from the checkmark for required fields or from optionalHint for
     * optional ones.
     */
    private void configurePadding() {
        int totalWidth;
        if (optional) {
            optionalHint.measure(0, 0);
            totalWidth = optionalHint.getMeasuredWidth();
        } else {
            checkmark.measure(0, 0);
            totalWidth = checkmark.getMeasuredWidth();
        }
        editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), totalWidth, editText.getPaddingBottom());
    }

    /**
     * Runs isValid, so the error shows. On failure it throws with errorText and, if asked, moves
     * focus to the field first.
     */
    public void check(boolean withFocusChange) throws WhiskyValidationException {
        if (!isValid()) {
            if (withFocusChange) {
                editText.requestFocus();
            }
            throw new WhiskyValidationException(editText, errorText);
        }
    }

    public boolean isValid() {
        startShowingFieldValidation = true;
        String errorMessage = validateAndReturnErrorMessage();
        boolean valid = StringUtils.isEmpty(errorMessage);

        setValid(valid, errorMessage);

        return valid;
    }

    /**
     * Same check as isValid, but it leaves the checkmark, the error and the event stream
     * untouched.
     */
    public boolean isValidNoChangeFieldValidationDisplay() {
        String errorMessage = validateAndReturnErrorMessage();
        return StringUtils.isEmpty(errorMessage);
    }

    public String validateAndReturnErrorMessage() {
        // Returns "" when the text passes and errorText otherwise.
        return matchesRequirements(editText.getText()) ? "" : errorText;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setValid(boolean valid, String message) {
        // The checkmark animates only when it goes from GONE to shown; staying valid keeps it as
        // it is.
        boolean wasInvisible = checkmark.getVisibility() == GONE;
        if (valid) {
            optionalHint.setError("");
            showCheckmark(true);
            if (wasInvisible) {
                // On API 23 and up an animated vector draws the check; older devices get a static
                // icon tinted with brand_primary.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) ContextCompat.getDrawable(getContext(), R.drawable.animated_checkmark_green);

                    checkmark.setImageDrawable(drawable);
                    drawable.start();
                } else {
                    ImageDrawableUtils.setTintedImage(getContext(), checkmark, R.drawable.ic_check_black_24dp, R.color.brand_primary);
                }
            }
        } else {
            optionalHint.setError((!startShowingFieldValidation) ? "" : message);
            showCheckmark(false);
        }
        // Emitted on every call, even when the result has not changed.
        validationChangedSubject.onNext(valid);
    }

    public void showCheckmark(boolean show) {
        checkmark.setVisibility(show ? VISIBLE : GONE);
    }

    protected TextWatcher buildTextWatcher() {
        return new TextChangedWatcher();
    }

    public void setHint(String hint) {
        optionalHint.setHint(hint);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getTrimmedText() {
        return editText.getText().toString().trim();
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        // The watcher is detached so programmatic text neither validates nor emits; it is
        // reattached only for required fields.
        editText.removeTextChangedListener(textWatcher);
        editText.setText(text);
        if (!optional) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    public void setInputType(int inputType) {
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editText.setInputType(inputType);
    }

    /**
     * Resets text, error and checkmark without running validation.
     */
    public void clear() {
        setText("");
        optionalHint.setError("");
        checkmark.setVisibility(GONE);
    }

    public void setIsOptional(boolean isOptional) {
        optional = isOptional;
        configureIsOptional();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only the text and optional flag are saved; startShowingFieldValidation is not, so after
        // restore errors stay hidden until isValid runs again.
        return new SavedState(superState, editText.getText().toString(), optional);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast throws ClassCastException if given any state not made by onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        optional = savedState.isOptional();
        configureIsOptional();
        configurePadding();
        // For required fields the watcher is attached at this point, so restoring text validates
        // and emits a text change.
        editText.setText(savedState.getText());
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Every instance inflates children with the same ids, so saving the children would make
        // instances overwrite each other in the container; the text travels in SavedState instead.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    /**
     * -1 removes the filter this method installed. Otherwise addInputFilter replaces any existing
     * LengthFilter, including one set for maxLength. For example, requiredLength 4 with the text
     * "12" hides the checkmark, but no error is shown.
     */
    public void setRequiredLength(int requiredLength) {
        this.requiredLength = requiredLength;

        if (requiredLength != -1) {
            lengthFilter = new InputFilter.LengthFilter(requiredLength);
            addInputFilter(lengthFilter);
        } else if (lengthFilter != null) {
            removeInputFilter(lengthFilter);
            lengthFilter = null;
        }
        if (!optional && requiredLength != -1 && getTrimmedText().length() != requiredLength) {
            checkmark.setVisibility(GONE);
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setMaxLengthFilter();
    }

    /**
     * No input filter is added; this only feeds matchesRequirements, and it is ignored while
     * requiredLength is set.
     */
    public void setRequiredNumericLength(int requiredNumericalLength) {
        this.requiredNumericalLength = requiredNumericalLength;
    }

    public void setValidationRegex(String regex) {
        // An empty regex clears the check. matches() must cover the whole text, ignoring case.
        this.regexPattern = StringUtils.isEmpty(regex) ? null : Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
    }

    /**
     * The previous custom filter is dropped by identity and the new one is appended; passing null
     * just removes the old one.
     */
    public void setInputFilter(InputFilter inputFilter) {
        List<InputFilter> newFilters = new ArrayList<>();

        for (InputFilter oldFilter : editText.getFilters()) {
            if (oldFilter != this.inputFilter) {
                newFilters.add(oldFilter);
            }
        }

        if (inputFilter != null) {
            newFilters.add(inputFilter);
        }
        editText.setFilters(newFilters.toArray(new InputFilter[newFilters.size()]));
        this.inputFilter = inputFilter;
    }

    /**
     * Drops every existing filter that the new filter is an instance of, so adding LengthFilter(4)
     * removes a LengthFilter(10), then appends the new filter.
     */
    public <T extends InputFilter> void addInputFilter(T inputFilter) {
        List<InputFilter> newFilters = new ArrayList<>();

        for (InputFilter oldFilter : editText.getFilters()) {
            if (!oldFilter.getClass().isInstance(inputFilter)) {
                newFilters.add(oldFilter);
            }
        }

        if (inputFilter != null) {
            newFilters.add(inputFilter);
        }
        editText.setFilters(newFilters.toArray(new InputFilter[newFilters.size()]));
    }

    /**
     * Removes only this exact instance, compared by identity, not other filters of the same class.
     */
    public <T extends InputFilter> void removeInputFilter(T inputFilter) {
        List<InputFilter> newFilters = new ArrayList<>();

        for (InputFilter oldFilter : editText.getFilters()) {
            if (oldFilter != inputFilter) {
                newFilters.add(oldFilter);
            }
        }
        editText.setFilters(newFilters.toArray(new InputFilter[newFilters.size()]));
    }

    /**
     * Empty text passes only when optional. Non-empty text must pass the exact-length check or, if
     * that is unset, the digit-count check, and then the regex. Example: optional with
     * requiredLength 4 and text "12" gives matches = true, then the length check sets it to false.
     */
    protected boolean matchesRequirements(CharSequence s) {
        boolean matches = optional || StringUtils.hasText(s);

        if (matches && StringUtils.hasText(s)) {
            if (requiredLength != -1) {
                matches = matchesRequiredLength(s);
            } else if (requiredNumericalLength != -1) {
                matches = matchesRequiredNumericalLength(s);
            }

            if (matches && regexPattern != null) {
                matches = matchesRegex(s);
            }
        }

        return matches;
    }

    /**
     * s is ignored; the field's trimmed text is measured, so " 1234 " passes a requiredLength of
     * 4.
     */
    protected boolean matchesRequiredLength(CharSequence s) {
        return getTrimmedText().length() == requiredLength;
    }

    protected boolean matchesRequiredNumericalLength(CharSequence s) {
        return StringUtils.retainDigits(s).length() == requiredNumericalLength;
    }

    protected boolean matchesRegex(CharSequence s) {
        return regexPattern.matcher(s.toString()).matches();
    }

    /**
     * Validates the new text and then emits it as a string. It is attached only while the field is
     * required.
     */
    protected class TextChangedWatcher extends BaseTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setValid(matchesRequirements(s), errorText);
            textChangedSubject.onNext(s.toString());
        }
    }

    protected static class SavedState extends View.BaseSavedState {

        private final String text;
        private final boolean optional;

        private SavedState(Parcelable superState, String text, boolean optional) {
            super(superState);
            this.text = text;
            this.optional = optional;
        }

        private SavedState(Parcel in) {
            super(in);
            text = in.readString();
            optional = ParcelUtils.readBoolean(in);
        }

        public String getText() {
            return text;
        }

        public boolean isOptional() {
            return optional;
        }

        /**
         * The superclass data is written first, then the text and then the flag; the parcel
         * constructor reads them back in that same order.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(text);
            ParcelUtils.writeBoolean(out, optional);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
