/*
 * Builds call media types: audioType turns on audio only, and videoType turns on audio plus video.
 * Neither one enables desktop sharing.
 */
package net.mirivio.protobuf.call

object MediaTypes {
    @JvmStatic
    fun audioType(): MediaType {
        return MediaType().apply {
            audio = true
            video = false
            desktop = false
        }
    }

    @JvmStatic
    fun videoType(): MediaType {
        return MediaType().apply {
            audio = true
            video = true
            desktop = false
        }
    }
}
