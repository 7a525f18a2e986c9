package com.torrovo.circuit.addparticipants.model

import java.io.Serializable

/**
 * A participant that's being added through the participants search view.
 */
data class SearchParticipant(
    val id: String,
    val displayName: String,
    val jobTitle: String?,
    val department: String?,
    val hasNoSpaceLicense: Boolean,
    val hasNoExternalUserPermission: Boolean,
    val isMember: Boolean,
    val isExternal: Boolean
) : Serializable
