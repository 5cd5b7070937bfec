/*
 * Lets the user pick a gender and, for non-binary or undisclosed, a male or female fallback, then
 * reports both to the hosting TravelerEditActivity. show() reads the fallback feature flag, maps
 * the current selection into arguments and shows at most one dialog per tag. onCreateDialog reads
 * those arguments back and calls setupUI, which checks the radios and wires the listeners. Every
 * radio change goes through setFallbackState, and OK runs applyGenderSelection.
 */
package com.pelratra.android.account.traveler

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.pelratra.android.AppResources
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.databinding.SelectGenderDialogBinding
import app.traveler.FallbackGender
import app.traveler.Gender
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SelectGenderDialog : DialogFragment() {

    /**
     * The fallback group shows only when non-binary or undisclosed is chosen, and OK stays
     * disabled until a fallback is picked in that case. For example, Undisclosed with no fallback
     * gives a visible group and a disabled OK. Male hides the group and enables OK whatever the
     * fallback radios hold.
     */
    private fun setFallbackState(isFallbackNecessary: Boolean, isFallbackSet: Boolean) {
        val visibility = if (isFallbackNecessary) View.VISIBLE else View.GONE
        binding.fallbackGenderTitle.visibility = visibility
        binding.fallbackGenderExplanation.visibility = visibility
        binding.fallbackGenderRadioGroup.visibility = visibility
        binding.okButton.isEnabled = !isFallbackNecessary || isFallbackSet
    }

    private fun setupUI(selectedGender: Gender?, selectedFallbackGender: FallbackGender?, isFallbackGenderAllowed: Boolean) {
        binding.rbMale.isChecked = selectedGender == Gender.MALE
        binding.rbFemale.isChecked = selectedGender == Gender.FEMALE
        binding.rbNonBinary.isChecked = selectedGender == Gender.NON_BINARY
        binding.rbUndisclosed.isChecked = selectedGender == Gender.UNDISCLOSED
        binding.rbFallbackMale.isChecked = selectedFallbackGender == FallbackGender.MALE
        binding.rbFallbackFemale.isChecked = selectedFallbackGender == FallbackGender.FEMALE

        binding.toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }

        // This explicit call is needed because the checks above were set before any listener
        // existed.
        setFallbackState(
            isFallbackNecessary = selectedGender == Gender.NON_BINARY || selectedGender == Gender.UNDISCLOSED,
            isFallbackSet = selectedFallbackGender != null
        )

        // checkedId is the newly checked gender radio. Fallback completeness is read from the
        // fallback radios' current state.
        binding.genderRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val isFallbackNecessary = checkedId == AppResources.ViewIds.rbNonBinary || checkedId == AppResources.ViewIds.rbUndisclosed
            setFallbackState(
                isFallbackNecessary = isFallbackNecessary,
                isFallbackSet = binding.rbFallbackFemale.isChecked || binding.rbFallbackMale.isChecked
            )
        }

        // Mirrors the listener above: the gender side is read from the radios, and the fallback
        // side from the new checkedId.
        binding.fallbackGenderRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            val isFallbackNecessary = binding.rbNonBinary.isChecked || binding.rbUndisclosed.isChecked
            setFallbackState(
                isFallbackNecessary = isFallbackNecessary,
                isFallbackSet = checkedId == AppResources.ViewIds.rbFallbackFemale || checkedId == AppResources.ViewIds.rbFallbackMale
            )
        }

        binding.okButton.setOnClickListener { applyGenderSelection() }

        // These radios are hidden after setup. onCreateDialog has already dropped a non-binary or
        // undisclosed selection in this case, so no hidden radio is checked.
        if (!isFallbackGenderAllowed) {
            binding.rbNonBinary.visibility = View.GONE
            binding.rbUndisclosed.visibility = View.GONE
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = SelectGenderDialogBinding.inflate(LayoutInflater.from(requireActivity()))
        // Missing arguments or a missing key default to allowing fallback genders.
        val isFallbackGenderAllowed = arguments?.getBoolean(KEY_FALLBACK_GENDER_ALLOWED, true) ?: true
        // valueOf throws IllegalArgumentException for a name that is not a Gender constant.
        // Without fallback support only MALE or FEMALE survive; NON_BINARY becomes null, leaving
        // every radio unchecked.
        val selectedGender = arguments?.getString(KEY_SELECTED_GENDER)?.let { Gender.valueOf(it) }?.takeIf {
            isFallbackGenderAllowed || (it == Gender.MALE || it == Gender.FEMALE)
        }
        val selectedFallbackGender = arguments?.getString(KEY_SELECTED_FALLBACK_GENDER)?.let { FallbackGender.valueOf(it) }?.takeIf {
            isFallbackGenderAllowed
        }
        setupUI(selectedGender, selectedFallbackGender, isFallbackGenderAllowed)

        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on the binding getter throws until onCreateDialog inflates again.
        _binding = null
    }

    /**
     * When the host is not a TravelerEditActivity, nothing is reported and the dialog stays open.
     */
    private fun applyGenderSelection() {
        (activity as? TravelerEditActivity)?.let {
            val selectedGender = when {
                binding.rbMale.isChecked -> Gender.MALE
                binding.rbFemale.isChecked -> Gender.FEMALE
                binding.rbNonBinary.isChecked -> Gender.NON_BINARY
                binding.rbUndisclosed.isChecked -> Gender.UNDISCLOSED
                else -> null
            }
            // A fallback is reported only alongside a non-binary or undisclosed gender. For
            // example, Male with the Female fallback radio still checked reports MALE and null.
            val selectedFallbackGender = when {
                (selectedGender == Gender.NON_BINARY || selectedGender == Gender.UNDISCLOSED) && binding.rbFallbackMale.isChecked -> FallbackGender.MALE
                (selectedGender == Gender.NON_BINARY || selectedGender == Gender.UNDISCLOSED) && binding.rbFallbackFemale.isChecked -> FallbackGender.FEMALE
                else -> null
            }
            it.onGenderSelected(selectedGender, selectedFallbackGender)
            dismissAllowingStateLoss()
        }
    }

    companion object : KoinComponent {

        private const val KEY_FALLBACK_GENDER_ALLOWED = "SelectGenderDialog.KEY_FALLBACK_GENDER_ALLOWED"
        private const val KEY_SELECTED_FALLBACK_GENDER = "SelectGenderDialog.KEY_SELECTED_FALLBACK_GENDER"
        private const val KEY_SELECTED_GENDER = "SelectGenderDialog.KEY_SELECTED_GENDER"
        private const val TAG = "SelectGenderDialog.TAG"

        private var _binding: SelectGenderDialogBinding? = null
        /**
         * Reading this before onCreateDialog sets _binding, or after onDestroyView clears it,
         * throws IllegalStateException.
         */
        private val binding: SelectGenderDialogBinding
            get() = _binding ?: throw IllegalStateException("Binding not set")

        @JvmStatic
        fun show(activity: BaseActivity, selectedGender: Gender?, selectedFallbackGender: FallbackGender?) {
            val fragmentManager = activity.supportFragmentManager
            // Skips showing when a fragment with this tag already exists, so repeated calls do not
            // stack dialogs.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                val dialog = SelectGenderDialog()
                val args = Bundle()
                val isFallbackGenderAllowed = get<AppFeatureConfig>().Feature_Fallback_Gender()
                // Without fallback gender support, a non-binary or undisclosed gender is passed as its fallback gender
                val gender = if (isFallbackGenderAllowed || (selectedGender != Gender.NON_BINARY &&
                            selectedGender != Gender.UNDISCLOSED)
                ) selectedGender?.name
                else selectedFallbackGender?.name
                // Example: with the flag off, NON_BINARY with fallback FEMALE stores the
                // fallback's name FEMALE as the gender, read back with Gender.valueOf, and no
                // fallback. With the flag on, both pass unchanged.
                val fallbackGender =
                    if (isFallbackGenderAllowed || (selectedGender != Gender.NON_BINARY &&
                                selectedGender != Gender.UNDISCLOSED)
                    ) selectedFallbackGender?.name
                    else null
                args.apply {
                    putBoolean(KEY_FALLBACK_GENDER_ALLOWED, isFallbackGenderAllowed)
                    // Null values are left out of the bundle, so onCreateDialog reads them back as
                    // null.
                    gender?.let {
                        putString(KEY_SELECTED_GENDER, it)
                    }
                    fallbackGender?.let {
                        putString(KEY_SELECTED_FALLBACK_GENDER, it)
                    }
                }
                dialog.arguments = args
                dialog.show(fragmentManager, TAG)
            }
        }
    }
}
