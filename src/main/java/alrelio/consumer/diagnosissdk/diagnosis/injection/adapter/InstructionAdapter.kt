/*
 * Lists instruction checks in a RecyclerView, one row per InstructionItem, showing its text, a
 * green check or a red cross for passed, and a switch for optional items that have not passed.
 * Toggling a row's switch invokes the callback with that row's adapter position.
 */
package alrelio.consumer.diagnosissdk.diagnosis.injection.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import alrelio.consumer.diagnosissdk.R

class InstructionAdapter(
        val items: ArrayList<InstructionItem>,
        val callback: (Int) -> Unit
) : RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): InstructionViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.serv_item_battery_draining_instructions_check, parent, false)
        return InstructionViewHolder(itemView, callback)
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        val item = items[position]
        holder.instructionText.text = item.text
        holder.statusImage.setImageResource(if (item.passed) R.drawable.ic_check_green_24dp else R.drawable.ic_cross_red_24dp)
        // For example, optional = true and passed = false shows the switch, while any passed or
        // non-optional item hides it.
        holder.doItSwitch.visibility = if (item.optional && !item.passed) View.VISIBLE else View.GONE
        // A recycled holder gets a fresh listener on every bind, so the callback receives the
        // position of the item now shown rather than an earlier one.
        holder.doItSwitch.setOnClickListener(null)
        holder.doItSwitch.setOnCheckedChangeListener { _, _ ->
            callback.invoke(position)
        }
    }

    override fun getItemCount() = items.size

    class InstructionItem(
            val text: String?,
            val passed: Boolean,
            val optional: Boolean = false
    )


    class InstructionViewHolder(view: View, private val callback: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

        val instructionText: TextView = view.findViewById(R.id.instruction_tv)!!
        val statusImage: ImageView = view.findViewById(R.id.status_iv)!!
        val doItSwitch: Switch = view.findViewById(R.id.do_it_button)!!
    }
}
