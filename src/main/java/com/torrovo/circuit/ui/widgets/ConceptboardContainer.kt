/*
 * Replaces its children with one inflated card per ConceptboardItem. Each card shows the board
 * title, gets margins from dimension resources, and gets a ConceptboardClickListener built from
 * this container and that item.
 */
package com.torrovo.circuit.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.conceptboard.ConceptboardItem
import unnamed.ConceptboardClickListener

class ConceptboardContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    fun setConceptboards(conceptboards: List<ConceptboardItem>) {
        // Clearing first means repeated calls show only the latest list, and an empty list leaves
        // the container empty.
        this.removeAllViews()
        for (conceptboard in conceptboards) {
            // The card is inflated without a parent, so the LayoutParams below are set by hand
            // before addView.
            val view = LayoutInflater.from(context).inflate(R.layout.conceptboard_view, null)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            val marginTop = context.resources.getDimension(R.dimen.m_4).toInt()
            val marginLeft = context.resources.getDimension(R.dimen.comment_header_margin_left).toInt()

            params.setMargins(marginLeft, marginTop, marginLeft, marginTop)

            val title = view.findViewById<TextView>(R.id.conceptboard_title)
            title.text = conceptboard.boardTitle

            view.layoutParams = params
            view.setOnClickListener(ConceptboardClickListener(this, conceptboard))


            addView(view)
        }
    }


}
