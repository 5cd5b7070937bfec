/*
 * Shows a traveler's loyalty programs as list rows, each with the program's name and number and a
 * delete button. The RecyclerView reads programs for the row count and binds rows by position. A
 * delete click hands the bound program's code to the hosting TravelerEditActivity.
 */
package com.pelratra.android.account.traveler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.RewardProgramListItemBinding

class RewardProgramAdapter : RecyclerView.Adapter<RewardProgramAdapter.RewardProgramViewHolder>() {

    /**
     * Replaced as a whole by callers; positions index it directly, so it must match the count last
     * reported.
     */
    var programs: List<TravelerLoyaltyProgram> = ArrayList()

    override fun onBindViewHolder(holder: RewardProgramViewHolder, position: Int) {
        val program = programs[position]
        holder.show(program)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardProgramViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(AppResources.LayoutIds.reward_program_list_item, parent, false)

        return RewardProgramViewHolder(view)
    }

    override fun getItemCount(): Int {
        return programs.size
    }

    class RewardProgramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RewardProgramListItemBinding = RewardProgramListItemBinding.bind(itemView)

        fun show(program: TravelerLoyaltyProgram) {
            binding.tvProgramName.text = program.name
            binding.tvProgramNumber.text = program.number
            // The listener is reset on every bind, so a recycled row deletes the program it shows
            // now and not an earlier one.
            binding.delete.setOnClickListener {
                // If the row's context is not that activity, the result is null and the click does
                // nothing.
                val activity = ContextUtils.castContextTo(itemView.context, TravelerEditActivity::class.java)
                activity?.onDeleteProgramPressed(program.code)
            }
        }
    }
}
