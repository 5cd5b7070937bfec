/*
 * Builds the page in code: a ScrollView holds a vertical LinearLayout, which gets one inflated
 * profile_item row for each of the view model's LiveData. Each row rebinds a new ProfileItemModel
 * whenever its LiveData emits, so the refresh on resume reaches the rows through these observers
 * with no further wiring.
 */
package com.pelratra.android.profile.preferences

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import com.pelratra.android.R
import com.pelratra.android.appbase.databinding.ProfileItemBinding
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.profile.ProfileItemModel
import com.pelratra.android.profile.ProfileMenuItem
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile's preferences page (opened from ProfileFragment): one profile_item row for each of
 * PreferencesViewModel's rows, each opening its own screen; the row descriptions load on resume.
 */
class PreferencesActivity : BaseActivity() {

    private val viewModel: PreferencesViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(rows) })

        // The order of this list is the on-screen order, top to bottom, because each addRow
        // appends to the end of rows.
        listOf(
            viewModel.airportModel,
            viewModel.airlinesModel,
            viewModel.bookingSitesModel,
            viewModel.propertyChainsModel,
            viewModel.placesModel,
            viewModel.travelersModel,
            viewModel.paymentMethodsModel,
        ).forEach { addRow(rows, it) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateUI()
    }

    private fun addRow(rows: LinearLayout, model: LiveData<ProfileMenuItem>) {
        // attachToRoot is true, so the inflated row is appended to rows at once and needs no
        // addView.
        val row: ProfileItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.profile_item, rows, true)
        row.lifecycleOwner = this
        // The activity is the lifecycle owner, so values arrive only while it is started; a
        // description flagged as hidden is passed on as null, not as its text.
        model.observe(this) { item ->
            row.setModel(ProfileItemModel(
                isVisible = item.isVisible,
                rowLabel = item.title,
                rowDescription = item.description.takeIf { item.isDescriptionVisible },
                isClickable = true,
                onRowClick = item::onClicked,
            ))
        }
    }
}
