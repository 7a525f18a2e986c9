/*
 * Inflates the good answer layout into itself as children at construction and adds nothing else.
 */
package com.torrovo.circuit.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import unnamed.Layouts

class GoodAnswerView(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs) {

    init {
        View.inflate(context, Layouts.good_answer_layout, this)
    }
}
