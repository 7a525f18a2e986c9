package com.torrovo.circuit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.preference.Preference

import androidx.preference.PreferenceViewHolder

class TouchListenerPreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {
    /**
     * Holds the item view from the last onBindViewHolder call and stays null until one happens.
     */
    var holderView: View? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holderView = holder.itemView
    }
}
