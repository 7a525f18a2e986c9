/*
 * Orders typed events by ascending startTime when sorting the converted calendar events.
 */
package com.torrovo.circuit.ncm.calendar.domain

import unnamed.EventInfo.TypedEvent

internal class EventStartComparator<T : TypedEvent> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.startTime, o2.startTime)
    }
}
