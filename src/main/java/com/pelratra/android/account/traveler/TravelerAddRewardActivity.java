/*
 * Lets a traveler pick a loyalty program from a spinner and type a membership number, then returns
 * both to the caller as result extras. A caller starts it with buildIntent, passing the program
 * codes already on the profile to the view model's fetch. The caller reads the chosen program and
 * number back with getLoyaltyProgram and getLoyaltyProgramNumber. While the view model loads, its
 * LiveData switches between the loading view and the form, and fills the spinner. Back and the
 * toolbar Up button both go through confirmExit, which asks before discarding a typed number.
 */
package com.pelratra.android.account.traveler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.android.extensions.ActivityExtensionsKt;

import viewmodels.FragmentModels;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppResources;
import com.pelratra.android.account.AccountRemixActivity;
import com.pelratra.android.appbase.profile.travelers.datasource.LookupLoyaltyProgram;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.util.SpinnerAdapters;
import com.pelratra.android.errors.UnexpectedErrorDialog;

import java.util.ArrayList;
import java.util.List;

public class TravelerAddRewardActivity extends AccountRemixActivity {

    private static final String EXTRA_NUMBER = "TravelerAddRewardActivity.EXTRA_NUMBER";
    private static final String EXTRA_LOYALTY_PROGRAMS = "TravelerAddRewardActivity.EXTRA_LOYALTY_PROGRAMS";
    private static final String EXTRA_LOYALTY_PROGRAM = "TravelerAddRewardActivity.EXTRA_LOYALTY_PROGRAM";

    private LoadingLayout loading;
    private View rewardLayout;
    private Spinner rewardList;
    private EditText fidelityNumber;
    private TextInputLayout fidelityNumberWrapper;
    private Button save;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered before setContentView. LiveData delivers values only once the
        // activity is at least started, so the views found below exist by the time any callback
        // runs.
        RewardProgramListViewModel viewModel = FragmentModels.get(this, RewardProgramListViewModel.class);

        viewModel.getShowUnexpectedErrorDialogCommand().observe(this, ignored -> onRewardListError());

        viewModel.getLoadingVisible().observe(this, isLoading -> {
            // A null loading value is treated the same as false, so the form is shown.
            if(isLoading != null && isLoading) {
                showLoading();
            } else {
                showList();
            }
        });

        viewModel.getRewardProgramList().observe(this, this::setUpProgramSpinner);

        setContentView(AppResources.LayoutIds.account_travelers_rewardprogram_activity);
        addOnBackPressCallback();

        findViews();
        setInsets();

        List<LookupLoyaltyProgram> resultsInfo = viewModel.getRewardProgramList().getValue();
        // The list is fetched on a fresh start, or after recreation when the view model holds no
        // list or an empty one. Otherwise the held list is kept, and its observer repopulates the
        // spinner.
        if (savedInstanceState == null || resultsInfo == null || resultsInfo.isEmpty()) {
            viewModel.fetchRewardMap(getIntent().getStringArrayExtra(EXTRA_LOYALTY_PROGRAMS));
        }

        save.setOnClickListener(v -> onSaveClicked());
    }

    private void addOnBackPressCallback() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmExit();
            }
        });
    }

    /**
     * The list is copied into a String[] because the extra is stored as a string array; an empty
     * list yields an empty array.
     */
    public static Intent buildIntent(Context context, List<String> existingPrograms) {
        String[] programList = new String[existingPrograms.size()];
        existingPrograms.toArray(programList);
        Intent intent = new Intent(context, TravelerAddRewardActivity.class);
        intent.putExtra(EXTRA_LOYALTY_PROGRAMS, programList);
        return intent;
    }

    private void confirmExit() {
        // The keyboard is hidden before the dialog when a view has focus. Choosing Discard
        // finishes without a result; Cancel only closes the dialog and keeps the form.
        if(isFormModified()) {
            if (getCurrentFocus() != null) {
                ActivityExtensionsKt.hideKeyboard(this);
            }
            addPendingAction(() -> new AlertDialog.Builder(this)
                    .setMessage(AppResources.StringResources.CONFIRM_DISCARD_CHANGES)
                    .setPositiveButton(AppResources.StringResources.DISCARD, (dialog, which) -> finish())
                    .setNegativeButton(AppResources.StringResources.CANCEL, null).show());
        } else {
            finish();
        }
    }

    private void findViews() {
        loading = findViewById(AppResources.ViewIds.loading);
        rewardLayout = findViewById(AppResources.ViewIds.rewardLayout);
        rewardList = findViewById(AppResources.ViewIds.rewardProgramList);
        fidelityNumber = findViewById(AppResources.ViewIds.fidelityCode);
        fidelityNumberWrapper = findViewById(AppResources.ViewIds.fidelityCodeWrapper);
        save = findViewById(AppResources.ViewIds.save);
    }

    /**
     * Reads the parcelable program that onSaveClicked placed in the result intent.
     */
    public static LookupLoyaltyProgram getLoyaltyProgram(Intent intent) {
        return intent.getParcelableExtra(EXTRA_LOYALTY_PROGRAM);
    }

    /**
     * Reads the number onSaveClicked stored as a string; it is not trimmed.
     */
    public static String getLoyaltyProgramNumber(Intent intent) {
        return intent.getStringExtra(EXTRA_NUMBER);
    }

    /**
     * Any non-empty text passes, including text of only spaces. The field's error is cleared on
     * success and set on failure, so this method also updates the UI.
     */
    private boolean isRewardProgramNumberValid() {
        if(fidelityNumber.getText().length() > 0) {
            fidelityNumberWrapper.setError(null);
            return true;
        }
        fidelityNumberWrapper.setError(getString(AppResources.StringResources.ACCOUNT_TRAVELERS_ERROR_REWARD_FIDELITY_NUMBER));
        return false;
    }

    private void onRewardListError() {
        new UnexpectedErrorDialog.Builder(this)
                .setFinishActivityOnClose(true)
                .showWithPendingAction();
    }

    /**
     * The result is set only when the number passes validation and the spinner has a selected
     * item; with an empty program list, tapping save does nothing.
     */
    private void onSaveClicked() {
        if(isRewardProgramNumberValid()) {
            LookupLoyaltyProgram selectedProgram = (LookupLoyaltyProgram)rewardList.getSelectedItem();
            if(selectedProgram != null) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_LOYALTY_PROGRAM, selectedProgram);
                intent.putExtra(EXTRA_NUMBER, fidelityNumber.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    private void setInsets() {
        // The container's bottom margin is set to the system bar's bottom inset so the content
        // sits above the navigation bar. Returning CONSUMED stops child views from applying the
        // same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(AppResources.ViewIds.containerLayout), (container, insets) -> {
            Insets windowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            mlp.bottomMargin = windowInsets.bottom;
            container.setLayoutParams(mlp);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    private void setUpProgramSpinner(List<LookupLoyaltyProgram> resultInfos) {
        // A null list becomes an empty adapter rather than failing, and the form is then shown
        // whatever the loading state was.
        final ArrayAdapter adapter = SpinnerAdapters.createNoLeftPaddingAdapter(this,
                resultInfos == null ? new ArrayList<>() : resultInfos);

        rewardList.setAdapter(adapter);
        showList();
    }

    public boolean isFormModified() {
        // Only non-blank text counts as a change, so a field holding "  " lets the user leave
        // without the discard prompt.
        return !fidelityNumber.getText().toString().trim().isEmpty();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuItemId = item.getItemId();
        // The toolbar Up arrow follows the same confirm-before-exit path as the back button.
        if (menuItemId == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void showLoading() {
        loading.setVisibility(View.VISIBLE);
        rewardLayout.setVisibility(View.GONE);
    }

    public void showList() {
        loading.setVisibility(View.GONE);
        rewardLayout.setVisibility(View.VISIBLE);
    }
}
