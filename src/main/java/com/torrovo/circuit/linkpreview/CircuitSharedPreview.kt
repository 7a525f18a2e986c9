package com.torrovo.circuit.linkpreview

import java.io.Serializable

import net.mirivio.protobuf.user.User

/**
 * Circuit Link Preview
 */
class CircuitSharedPreview(
        val containerType: ContainerType? = null,
        val containerId: String? = null,
        val itemId: String? = null,
        val containerName: String? = null,
        val subType: SubType? = null,
        val creatorId: String? = null,
        val parentTopicId: String? = null,
        val creationTime: Long? = null,
        val topicSubject: String? = null,
        val smallPictureId: String? = null,
        val largePictureId: String? = null,
        val srcURL: String? = null,
        val creator: User? = null
) : Serializable
