/*
 * Builds a one-line typing notice from a TypingUsers value and shows it beside an animated icon.
 * setTypingUsers picks a trailing phrase by entry count and joins up to three names with commas
 * and the localized "and". It runs the animation and shows the view only when there is text;
 * otherwise it stops the animation and hides the view.
 */
package com.torrovo.circuit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.widgets.AnimatedVectorView
import unnamed.TypingUsers
import unnamed.bindView

class TypingIndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    init {
        // animView and text refer to ids in this layout, so it is inflated here, before
        // setTypingUsers can use them.
        inflate(context, R.layout.texttype_layout, this)
        orientation = HORIZONTAL
    }

    private val animView by bindView<AnimatedVectorView>(R.id.type_indicator)
    val text by bindView<TextView>(R.id.typing_text)

    fun setTypingUsers(users: TypingUsers) {
        val context = context
        val andStr = " " + context.getString(R.string.res_and) + " "
        // The trailing phrase depends on the count: one entry gets res_IsTyping, two or three get
        // res_AreTyping, exactly four get res_OneOtherAreTyping, five or more get
        // res_OthersAreTyping, and none gets an empty string.
        val ret = when {
            users.entries.size > 4 -> " " + context.getString(R.string.res_OthersAreTyping)
            users.entries.size == 4 -> " " + context.getString(R.string.res_OneOtherAreTyping)
            users.entries.size > 1 -> " " + context.getString(R.string.res_AreTyping)
            users.entries.size == 1 -> " " + context.getString(R.string.res_IsTyping)
            else -> ""
        }

        var ffronte = ""
        val tempArr = ArrayList(users.entries)
        if (tempArr.size >= 1) {
            val builder = StringBuilder(tempArr.get(0).name)
            if (tempArr.size == 1) {
                ffronte = tempArr.get(0).name
            } else if (tempArr.size >= 2) {
                val secondPersonBuilder = StringBuilder(tempArr.get(1).name)
                // When matchesPair holds for the first two entries, both names get their suffixAt
                // text appended.
                if (users.matchesPair(tempArr, 0, 1)) {
                    builder.append(users.suffixAt(tempArr, 0))
                    secondPersonBuilder.append(users.suffixAt(tempArr, 1))
                }
                if (tempArr.size == 2) {
                    ffronte = "$builder$andStr$secondPersonBuilder"
                } else if (tempArr.size >= 3) {
                    val thirdPersonBuilder = StringBuilder(tempArr.get(2).name)
                    if (users.matchesPair(tempArr, 0, 2)) {
                        // The length check appends the first name's suffix only if the 0–1 match
                        // has not already added it, so no name is suffixed twice.
                        if (builder.length == tempArr.get(0).name.length) builder.append(users.suffixAt(tempArr, 0))
                        thirdPersonBuilder.append(users.suffixAt(tempArr, 2))
                    }
                    if (users.matchesPair(tempArr, 1, 2)) {
                        if (secondPersonBuilder.length == tempArr.get(1).name.length) secondPersonBuilder.append(users.suffixAt(tempArr, 1))
                        if (thirdPersonBuilder.length == tempArr.get(2).name.length) thirdPersonBuilder.append(users.suffixAt(tempArr, 2))
                    }
                    if (tempArr.size == 3) {
                        ffronte = "$builder, $secondPersonBuilder$andStr$thirdPersonBuilder"
                    } else if (tempArr.size >= 4) {
                        // With four entries only the first three names are listed. With more, the
                        // count of the rest follows "and": six entries give "A, B, C and 3" plus
                        // res_OthersAreTyping.
                        ffronte = when {
                            tempArr.size == 4 -> "$builder, $secondPersonBuilder, $thirdPersonBuilder"
                            else -> "$builder, $secondPersonBuilder, $thirdPersonBuilder${andStr}${tempArr.size - 3}"
                        }
                    }
                }
            }
        }

        val message = ffronte + ret
        // INVISIBLE rather than GONE keeps the indicator's space, so nearby views do not shift as
        // typing starts and stops.
        if (users.entries.size > 0 && !message.isNullOrEmpty()) {
            animView.setAnimating(true)
            text.text = message
            visibility = View.VISIBLE
        } else {
            animView.setAnimating(false)
            visibility = View.INVISIBLE
        }
    }

}
