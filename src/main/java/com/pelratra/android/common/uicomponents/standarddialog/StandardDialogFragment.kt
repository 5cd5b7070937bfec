/*
 * Renders a title, message and up to two buttons from StandardDialogParams into an inflated
 * StandardDialogBinding, hiding each part whose text is blank. The binding exists only between
 * onCreateView and onDestroyView, and every view update runs in onViewCreated inside that window.
 * Click handlers receive the fragment itself as the DialogInterface.
 */
package com.pelratra.android.common.uicomponents.standarddialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.pelratra.android.common.ui.UiResources

import com.pelratra.android.common.uicomponents.standarddialog.StandardDialogBinding

/**
 * Implements DialogInterface so button listeners get this fragment and can close it through
 * cancel() or dismiss(). The params' listeners cannot be saved, so a dialog that the system
 * re-creates, for example after a rotation, closes itself.
 */
abstract class StandardDialogFragment(private val params: StandardDialogParams = StandardDialogParams()) : DialogFragment(),
    DialogInterface {

    private var _binding: StandardDialogBinding? = null

    override fun getTheme(): Int = UiResources.theme.StandardDialogTheme

    /**
     * Both cancel and the inherited dismiss remove the fragment; allowing state loss lets a
     * listener close the dialog even after state has been saved.
     */
    override fun cancel() {
        dismissAllowingStateLoss()
    }

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh show, so only restored instances take this path.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StandardDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = params.title
        // Title and divider share one check, so a null or blank title hides both.
        val showTitle = !params.title.isNullOrBlank()
        binding.title.visibility = if (showTitle) View.VISIBLE else View.GONE
        binding.divider.visibility = if (showTitle) View.VISIBLE else View.GONE

        binding.message.text = params.message
        binding.message.visibility = if (params.message.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.positiveButton.text = params.positiveButtonTitle
        // A button appears only with a non-blank title and a listener. For example, a title of
        // "OK" with a null listener stays GONE, and a listener with a blank title also stays
        // hidden.
        binding.positiveButton.visibility =
            if (params.positiveButtonTitle.isNullOrBlank() || params.positiveButtonClickListener == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        params.positiveButtonClickListener?.let { listener ->
            binding.positiveButton.setOnClickListener { listener(this) }
        }

        binding.negativeButton.text = params.negativeButtonTitle
        binding.negativeButton.visibility =
            if (params.negativeButtonTitle.isNullOrBlank() || params.negativeButtonClickListener == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        params.negativeButtonClickListener?.let { listener ->
            binding.negativeButton.setOnClickListener { listener(this) }
        }
    }
}
