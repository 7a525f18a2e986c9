/*
 * Shows hunt groups as a list of switches and reports each toggle to the caller. onBindViewHolder
 * stores the row's HuntGroupData in the holder and styles the switch. On a click, the holder
 * writes the new checked state into that same data object, which is the entry in items, and then
 * passes it to listener.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import net.mirivio.protobuf.call.HuntGroupData

class HuntGroupAdapter(val items: MutableList<HuntGroupData>, val listener: Function2<HuntGroupData, Boolean, Unit>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	override fun getItemCount(): Int = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val view = inflater.inflate(R.layout.hunt_group_item, parent, false)
		// Throws with the resource name when the inflated layout has no switch.
		val switchButton = view.findViewById<SwitchCompat>(R.id.switchButton)
				?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.switchButton))
		val binding = HuntGroupItemBinding(view as ConstraintLayout, switchButton)
		return HuntGroupViewHolder(binding)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val h = (holder as HuntGroupViewHolder?)!!
		val data = items[position]
		h.huntGroupData = data
		h.binding.switchButton.text = data.name
		h.binding.switchButton.isChecked = data.available
		// Entries without a pilotDn are bold with 16dp bottom padding, and the rest are regular
		// with 10dp. Both branches set the typeface and padding because recycled holders keep the
		// previous row's values.
		if(data.pilotDn == null) {
			h.binding.switchButton.typeface = Typeface.DEFAULT_BOLD
			val paddingBottom = ConversationUtils.dpToPx(16).toInt()
			h.binding.switchButton.setPadding(h.binding.switchButton.paddingLeft, h.binding.switchButton.paddingTop, h.binding.switchButton.paddingRight, paddingBottom)
			return
		}
		h.binding.switchButton.typeface = Typeface.DEFAULT
		val paddingBottom = ConversationUtils.dpToPx(10).toInt()
		h.binding.switchButton.setPadding(h.binding.switchButton.paddingLeft, h.binding.switchButton.paddingTop, h.binding.switchButton.paddingRight, paddingBottom)
	}

	@SuppressLint("ClickableViewAccessibility")
	inner class HuntGroupViewHolder(val binding: HuntGroupItemBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
		var huntGroupData: HuntGroupData? = null

		init {
			binding.switchButton.setOnClickListener(this)
			binding.switchButton.setOnTouchListener(HuntGroupTouchListener)
		}

		/**
		 * The switch toggles itself before its click listener runs, so isChecked already holds the
		 * new state.
		 */
		override fun onClick(v: View) {
			val checked = binding.switchButton.isChecked
			huntGroupData?.let {
				it.available = checked
				listener(it, checked)
			}
		}
	}

	object HuntGroupTouchListener: View.OnTouchListener {
		override fun onTouch(view: View, event: MotionEvent): Boolean {
			// Consuming ACTION_MOVE keeps the switch from being dragged. Down and up still reach
			// it, so a tap still toggles it and fires onClick.
			return event.actionMasked == MotionEvent.ACTION_MOVE
		}
	}

	companion object
}
