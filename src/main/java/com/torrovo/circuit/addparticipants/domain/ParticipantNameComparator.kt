/*
 * Orders Participant values by first or last name, chosen by the constructor key; sortParticipants
 * uses it.
 */
package com.torrovo.circuit.addparticipants.domain

import net.mirivio.protobuf.space.SpaceArea.Result.AddParticipantsSearchResult.Participant

// key 0 compares by first name, key 1 by last name
internal class ParticipantNameComparator<T>(val key: Int) : Comparator<T> {
    /**
     * The name comparison is case-sensitive, so "Zoe" sorts before "adam".
     */
    override fun compare(o1: T, o2: T): Int {
        return when (key) {
            0 -> (o1 as Participant).firstName.compareTo((o2 as Participant).firstName)
            1 -> (o1 as Participant).lastName.compareTo((o2 as Participant).lastName)
            else -> throw NullPointerException()
        }
    }
}
