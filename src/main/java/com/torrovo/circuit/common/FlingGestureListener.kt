/*
 * Turns an upward fling into a server picker. Once the email field has text, each fling is
 * classified into one of four directions from its start and end points. An upward fling opens a
 * dialog listing the server domains that were loaded from resources at construction. Every fling
 * is reported as consumed.
 */
package com.torrovo.circuit.common

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import com.torrovo.circuit.R
import com.torrovo.circuit.ui.widgets.MaterialEditText
import androidx.appcompat.app.AlertDialog
import unnamed.RegionSelectListener
import kotlin.math.atan2

/**
 * [GestureDetector.SimpleOnGestureListener] for detecting flings
 */
class FlingGestureListener(
    private val context: Context,
    val emailField: MaterialEditText
) : GestureDetector.SimpleOnGestureListener() {

    enum class Direction {
        UP,
        LEFT,
        DOWN,
        RIGHT
    }

    /**
     * Returning true claims the gesture, so the later events, and with them onFling, still reach
     * this listener.
     */
    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    val regionList: Array<String>
    private val serverDomains: Array<String>
    init {
        val res = context.resources
        regionList = res.getStringArray(R.array.servers_for_quick_selector)
        serverDomains = res.getStringArray(R.array.server_domains_for_quick_selector)
    }

    override fun onFling(
        event1: MotionEvent,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        val email = emailField.text

        //if email not entered yet, no need to show server list.
        if (email.isNotEmpty()) {
            val edgeX = event1.x
            val edgeY = event1.y
            val currentX = event2.x
            val currentY = event2.y
            val direction: Direction
            // Y is flipped because screen y grows downward, so 0 degrees points right and 90
            // points up; e.g. start (100,300) to end (110,100) gives atan2(200, 10) ≈ 87°, which
            // is UP.
            val angle = Math.toDegrees(atan2(edgeY.toDouble() - currentY, currentX.toDouble() - edgeX))
            // An angle of exactly 135 meets the UP test first, so it counts as UP, not LEFT.
            direction = if (angle > 45 && angle <= 135) {
                Direction.UP
            } else if (angle >= 135 && angle < 180 || angle < -135 && angle > -180) {
                Direction.LEFT
            } else if (angle < -45 && angle >= -135) {
                Direction.DOWN
            } else {
                Direction.RIGHT
            }

            if (direction == Direction.UP) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle("Select a server")
                builder.setItems(serverDomains, RegionSelectListener(this))
                builder.show()
            }
        }

        return true
    }
}
