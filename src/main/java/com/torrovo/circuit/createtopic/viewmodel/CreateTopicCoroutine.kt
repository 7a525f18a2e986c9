/*
 * Builds a topic-creation request from the composer's subject, styled content, attachments and
 * tags, then submits it through the view model's repository. It posts the result to the view
 * model's result live data, null when creation failed.
 */
package com.torrovo.circuit.createtopic.viewmodel

import android.text.Editable
import com.torrovo.circuit.sdk.model.CreateTopicData
import kotlinx.coroutines.delay
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import unnamed.BadgeSpan
import unnamed.toHtml

class CreateTopicCoroutine(
    private val vm: SpaceCreateTopicVM,
    private val subject: String,
    private val content: Editable,
    private val spaceAttachments: List<SpaceAttachment>,
    private val tags: Set<String>,
    private val contentTags: List<String>
) {

    suspend fun invoke() {
        val resultLiveData = vm.createResultLiveData
        val repo = vm.repo
        val spaceId = vm.spaceId
        // Newlines still left in the HTML become <br> tags.
        val htmlContent = content.toHtml().replace("\n", "<br>")
        // Collects the tag of every BadgeSpan anywhere in the content.
        val classifications =
            content.getSpans(0, content.length, BadgeSpan::class.java).map { it.tag }
        val attachments = vm.attachmentsMapper.toSpaceAttachments(spaceAttachments)

        val createData = CreateTopicData(
            spaceId,
            subject,
            htmlContent,
            classifications,
            tags = tags,
            contentTags = contentTags,
            attachments = attachments
        )

        val result = repo.createTopic(createData)
        // postValue allows posting from a background thread.
        resultLiveData.postValue(result)
        delay(200L)
    }

}
