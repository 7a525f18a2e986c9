/*
 * Maps call states to a display string resource and a priority used for ordering, and sorts calls
 * into active or ended groups. A protobuf Call is mapped by the name of its state: a null state or
 * an empty name gives Idle, and an unknown name is logged and also gives Idle.
 */
package com.torrovo.circuit.common.util.call

import androidx.annotation.StringRes
import com.torrovo.circuit.R
import net.mirivio.protobuf.call.Call
import unnamed.AppLogger
import unnamed.getRootCauseMessage

/**
 * priority is kept only as order; a lower number sorts first in compare, so Ringing (10) precedes
 * Active (20), and Idle (Int.MAX_VALUE) comes after every other state.
 */
enum class CallStateEnum private constructor(priority: Int, @field:StringRes val stringResId: Int) {

    Idle(Int.MAX_VALUE, R.string.res_Idle),
    Initiated(40, R.string.res_Calling),
    Connecting(40, R.string.res_Connecting),
    Delivered(40, R.string.res_Calling),
    Busy(40, R.string.res_BusyCall),
    Failed(50, R.string.res_FailedCall),
    Missed(50, R.string.res_MissedCall),
    Declined(50, R.string.res_CallDeclined),
    NotAnswered(50, R.string.res_CallNotAnswered),
    Ringing(10, R.string.res_IncomingCall),
    Answering(10, R.string.res_AnsweringCall),
    Active(20, R.string.res_ActiveCall),
    Held(21, R.string.res_OnHold),
    Holding(21, R.string.res_Holding),
    HoldOnHold(21, R.string.res_Holding),
    Waiting(21, R.string.res_Waiting),
    Started(30, R.string.res_InProgress),
    ActiveRemote(30, R.string.res_RemoteCall),
    Terminated(60, R.string.res_Terminated);

    private val order: Int

    init {
        this.order = priority
    }

    /**
     * Returns a negative, zero or positive value like compareTo; states with equal priority, such
     * as Held and Holding at 21, compare as 0.
     */
    fun compare(another: CallStateEnum): Int {
        return order.compareTo(another.order)
    }

    companion object {
        @JvmField
        val activeStates = listOf(Active, Initiated, Delivered, Connecting, Answering, Held, Holding, HoldOnHold, Waiting)
        @JvmField
        val activeOrRingingStates = activeStates + Ringing

        @JvmField
        val endedStates = listOf(Terminated, Declined, Missed, Failed)

        /** A call is considered active if its state is one of [activeStates]  */
        fun isActiveCall(call: Call): Boolean {

            val result = fromCall(call)
            return result in activeStates

        }

        fun fromCall(call: Call): CallStateEnum {
            return if (call.state != null) {
                call.state.name.let { if (it.isNullOrEmpty()) Idle else fromName(it) }
            } else Idle
        }

        fun fromName(name: String): CallStateEnum {
            return try {
                // valueOf needs the exact constant name, so "active" is logged and returns Idle.
                CallStateEnum.valueOf(name)
            } catch (ex: IllegalArgumentException) {
                AppLogger.error("CallStateEnum", getRootCauseMessage(ex), arrayOf<Any>())
                Idle
            }

        }
    }

}
