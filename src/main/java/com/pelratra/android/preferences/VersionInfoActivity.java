/*
 * Lets the user view and edit three stored version values: a minimum version code, a newest
 * version code and a newest version name, each held in a LiveData obtained from PtcLimits. The
 * view model keeps one editable string draft per field; the draft is seeded from the stored value
 * the first time that value is delivered, and after that only the input's text watcher changes it.
 * Every change rechecks whether any draft differs from its stored value and posts that flag, which
 * the activity mirrors onto the save button. Saving converts the changed drafts back to Integer or
 * String, with empty text becoming null, posts them into the stored LiveData and finishes the
 * activity.
 */
package com.pelratra.android.preferences;

import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import appupdate.PtcLimits;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.AppResources.IdResources;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.common.view.KayakBaseActivity;
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher;
import com.pelratra.android.core.util.Logger;

public class VersionInfoActivity extends KayakBaseActivity {

    private TextInputEditText minimumVersionCodeInput;
    private TextInputEditText currentVersionCodeInput;
    private TextInputEditText currentVersionNameInput;
    private View saveButton;

    /**
     * Fetched in onCreate from ViewModelProviders, so the drafts it holds outlive a recreated
     * activity, and the new inputs get them back through the observers.
     */
    private VersionInfoViewModel model;

    public static class VersionInfoViewModel extends AndroidViewModel {

        /**
         * These are the LiveData objects returned by PtcLimits themselves rather than copies, so
         * posting to them in saveChanges is how edits get stored.
         */
        private final MutableLiveData<Integer> storedMinimumVersionCode;
        private final MutableLiveData<Integer> storedCurrentVersionCode;
        private final MutableLiveData<String> storedCurrentVersionName;
        private final MutableLiveData<Boolean> saveEnabled;

        /**
         * Null means the field has not been seeded yet; the on...Update methods fill it only while
         * it is still null.
         */
        private String minimumVersionCode;
        private String currentVersionCode;
        private String currentVersionName;

        public VersionInfoViewModel(@NonNull Application application) {

            super(application);

            PtcLimits ptcLimits = PtcLimits.getInstance(application);

            this.storedMinimumVersionCode = ptcLimits.getMinimumVersionCodeLiveData();
            this.storedCurrentVersionCode = ptcLimits.getNewestVersionCodeLiveData();
            this.storedCurrentVersionName = ptcLimits.getNewestVersionNameLiveData();
            this.saveEnabled = new MutableLiveData<>();

            this.minimumVersionCode = null;
            this.currentVersionCode = null;
            this.currentVersionName = null;

            // Starts false so the button begins disabled before any comparison has run.
            this.saveEnabled.setValue(false);
        }

        /**
         * Each watcher copies the whole text into its draft on every edit and then recomputes the
         * save flag; the two version-code watchers behave the same way.
         */
        private TextWatcher getMinimumVersionCodeTextWatcher() {

            return new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                    setMinimumVersionCode(s.toString());
                    refreshSaveEnabled();
                }
            };
        }

        private TextWatcher getCurrentVersionCodeTextWatcher() {

            return new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                    setCurrentVersionCode(s.toString());
                    refreshSaveEnabled();
                }
            };
        }

        private TextWatcher getCurrentVersionNameTextWatcher() {

            return new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                    setCurrentVersionName(s.toString());
                    refreshSaveEnabled();
                }
            };
        }

        private void setMinimumVersionCode(String minimumVersionCode) {

            this.minimumVersionCode = minimumVersionCode;
        }

        private void setCurrentVersionCode(String currentVersionCode) {

            this.currentVersionCode = currentVersionCode;
        }

        private void setCurrentVersionName(String currentVersionName) {

            this.currentVersionName = currentVersionName;
        }

        /**
         * Only delegates to setupSaveEnabled, so text edits and stored-value updates share one
         * recomputation.
         */
        private void refreshSaveEnabled() {

            setupSaveEnabled();
        }

        // Integer.MIN_VALUE marks a stored version code that is not set
        private void onMinimumVersionCodeUpdate(Integer value) {

            // Seeds the draft only once, so a later stored value never overwrites what the user
            // typed, and a recreated activity keeps the draft instead of reloading the stored
            // value.
            if (this.minimumVersionCode == null) {

                if (value == null || value == Integer.MIN_VALUE) {

                    this.minimumVersionCode = "";
                } else {

                    this.minimumVersionCode = value.toString();
                }
            }

            setupSaveEnabled();
        }

        private void onCurrentVersionCodeUpdate(Integer value) {

            if (this.currentVersionCode == null) {

                if (value == null || value == Integer.MIN_VALUE) {

                    this.currentVersionCode = "";
                } else {

                    this.currentVersionCode = value.toString();
                }
            }

            setupSaveEnabled();
        }

        private void onCurrentVersionNameUpdate(String value) {

            if (this.currentVersionName == null) {

                // A null stored name seeds an empty draft, the same as an unset version code.
                this.currentVersionName = value != null ? value : "";
            }

            setupSaveEnabled();
        }

        /**
         * Writes back only the fields that differ. An empty draft stores null, which clears the
         * value.
         */
        private void saveChanges() {

            if (isMinimumVersionCodeChanged()) {

                Integer result;

                if (minimumVersionCode == null || minimumVersionCode.isEmpty()) {

                    result = null;
                } else {

                    try {

                        result = Integer.parseInt(minimumVersionCode);
                    } catch (Exception e) {

                        // If the text cannot be parsed, for example "abc" or a number too large
                        // for an int, the stored value is posted back unchanged.
                        Logger.crashlytics(e);
                        result = storedMinimumVersionCode.getValue();
                    }
                }

                // postValue delivers on the main thread later, so the stored value is not yet
                // updated when the activity finishes right after this call.
                storedMinimumVersionCode.postValue(result);
            }

            if (isCurrentVersionCodeChanged()) {

                Integer result;

                if (currentVersionCode == null || currentVersionCode.isEmpty()) {

                    result = null;
                } else {

                    try {

                        result = Integer.parseInt(currentVersionCode);
                    } catch (Exception e) {

                        Logger.crashlytics(e);
                        result = storedCurrentVersionCode.getValue();
                    }
                }

                storedCurrentVersionCode.postValue(result);
            }

            if (isCurrentVersionNameChanged()) {

                String result;

                if (currentVersionName == null || currentVersionName.isEmpty()) {

                    result = null;
                } else {

                    result = currentVersionName;
                }

                storedCurrentVersionName.postValue(result);
            }
        }

        private void setupSaveEnabled() {

            // This uses postValue even on the main thread, so the button state changes on a later
            // main-loop pass, not during the text callback.
            saveEnabled.postValue(isMinimumVersionCodeChanged()
                    || isCurrentVersionCodeChanged()
                    || isCurrentVersionNameChanged()
            );
        }

        /**
         * A stored null or MIN_VALUE counts as unset, so only non-empty text is a change. With a
         * stored value, empty text counts as a change because it clears the value. Otherwise the
         * text is parsed and compared as numbers: stored 42 with draft "042" parses to 42, which
         * is unchanged.
         */
        private boolean isMinimumVersionCodeChanged() {

            Integer storedValue = storedMinimumVersionCode.getValue();

            if (storedValue == null || storedValue == Integer.MIN_VALUE) {

                return minimumVersionCode != null && !minimumVersionCode.isEmpty();
            }

            if (minimumVersionCode == null || minimumVersionCode.isEmpty()) {

                return true;
            }

            int currentValue;

            try {

                currentValue = Integer.parseInt(minimumVersionCode);
            } catch (Exception e) {

                // MIN_VALUE never equals a stored value at this point, because the check above
                // already returned for that case, so text that cannot be parsed always counts as a
                // change and enables save.
                currentValue = Integer.MIN_VALUE;

                Logger.crashlytics(e);
            }

            // currentValue is an int, so storedValue is unboxed and the two are compared by
            // numeric value, not by object identity.
            return currentValue != storedValue;
        }

        private boolean isCurrentVersionCodeChanged() {

            Integer storedValue = storedCurrentVersionCode.getValue();

            if (storedValue == null || storedValue == Integer.MIN_VALUE) {

                return currentVersionCode != null && !currentVersionCode.isEmpty();
            }

            if (currentVersionCode == null || currentVersionCode.isEmpty()) {

                return true;
            }

            int currentValue;

            try {

                currentValue = Integer.parseInt(currentVersionCode);
            } catch (Exception e) {

                currentValue = Integer.MIN_VALUE;

                Logger.crashlytics(e);
            }

            return currentValue != storedValue;
        }


        /**
         * Uses the same three cases as the code checks, but an empty stored string counts as unset
         * and the texts are compared exactly, so "1.0" and "1.0 " differ.
         */
        private boolean isCurrentVersionNameChanged() {

            String storedValue = storedCurrentVersionName.getValue();

            if (storedValue == null || storedValue.isEmpty()) {

                return currentVersionName != null && !currentVersionName.isEmpty();
            }

            if (currentVersionName == null || currentVersionName.isEmpty()) {

                return true;
            }

            return !currentVersionName.equals(storedValue);
        }
    }

    /**
     * saveEnabled is set to false in the constructor; the null check guards against a missing
     * value before the button is touched.
     */
    private void onSaveEnabledChange(Boolean enabled) {

        if (enabled != null) {

            saveButton.setEnabled(enabled);
        }
    }

    /**
     * Closes the screen right after queuing the writes, without waiting for them to be delivered.
     */
    private void saveChanges() {

        model.saveChanges();

        this.finish();
    }

    /**
     * LiveData sends values only once this activity is at least started, which is after onCreate
     * has attached the text watchers.
     */
    private void setupObservers() {

        model.storedMinimumVersionCode.observe(
                this,
                (minimumVersionCode) -> onMinimumVersionCodeUpdate(minimumVersionCode)
        );

        model.storedCurrentVersionCode.observe(
                this,
                (currentVersionCode) -> onCurrentVersionCodeUpdate(currentVersionCode)
        );

        model.storedCurrentVersionName.observe(
                this,
                (currentVersionName) -> onCurrentVersionNameUpdate(currentVersionName)
        );

        model.saveEnabled.observe(this, (enabled) -> onSaveEnabledChange(enabled));
    }

    private void setupTextWatchers() {

        minimumVersionCodeInput.addTextChangedListener(model.getMinimumVersionCodeTextWatcher());
        currentVersionCodeInput.addTextChangedListener(model.getCurrentVersionCodeTextWatcher());
        currentVersionNameInput.addTextChangedListener(model.getCurrentVersionNameTextWatcher());
    }

    /**
     * After seeding, writes the draft into the input. setText then fires that input's watcher,
     * which stores the same string and recomputes the save flag.
     */
    private void onMinimumVersionCodeUpdate(Integer value) {

        model.onMinimumVersionCodeUpdate(value);

        minimumVersionCodeInput.setText(model.minimumVersionCode);
    }

    private void onCurrentVersionCodeUpdate(Integer value) {

        model.onCurrentVersionCodeUpdate(value);

        currentVersionCodeInput.setText(model.currentVersionCode);
    }

    private void onCurrentVersionNameUpdate(String value) {

        model.onCurrentVersionNameUpdate(value);

        currentVersionNameInput.setText(model.currentVersionName);
    }

    private void findViews() {

        minimumVersionCodeInput = findViewById(IdResources.minimumVersionCodeInput);
        currentVersionCodeInput = findViewById(IdResources.currentVersionCodeInput);
        currentVersionNameInput = findViewById(IdResources.currentVersionNameInput);
        saveButton = findViewById(IdResources.saveButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.version_info_activity);

        // Gets the view model before the views are found and wired, because setupObservers and
        // setupTextWatchers both use model.
        model = ViewModelProviders.of(this).get(VersionInfoActivity.VersionInfoViewModel.class);

        findViews();

        // Both steps use the view fields filled in by findViews just above, so they must come
        // after it.
        setupObservers();
        setupTextWatchers();

        saveButton.setOnClickListener((v) -> saveChanges());
    }
}
