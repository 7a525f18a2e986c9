/*
 * Maps MIME type strings to enum constants and answers whether a string names an image, video or
 * audio type the app supports. Lookups go through fromType, which scans all entries for an exact,
 * case-insensitive match. The category checks then test membership in three fixed lists. The
 * isSupported* and valueFor entry points simply delegate to those.
 */
package com.torrovo.circuit.common

/**
 * A collection of the different MIMES used within the app.
 *
 * Note: this collection is not exhaustive.
 */
@Suppress("KDocUnresolvedReference")
enum class MIME constructor(val type: String) {

    /**
     * Bare top-level prefixes; a lookup of exactly "image/" matches IMAGE, while "image" or
     * "image/foo" yields UNKNOWN.
     */
    IMAGE("image/"),
    VIDEO("video/"),
    AUDIO("audio/"),
    APPLICATION("application/"),
    TEXT("text/"),

    IMAGE_GIF("image/gif"),
    IMAGE_JPG("image/jpg"),
    IMAGE_JPEG("image/jpeg"),
    IMAGE_PJPEG("image/pjpeg"),
    IMAGE_JFIF("image/jfif"),
    IMAGE_PNG("image/png"),
    IMAGE_SVG("image/svg+xml"),
    IMAGE_TIFF("image/tiff"),
    IMAGE_ICO("image/vnd.microsoft.icon"),
    IMAGE_XICO("image/x-icon"),
    IMAGE_WBMP("image/vnd.wap.wbmp"),
    IMAGE_WEBP("image/webp"),

    APPLICATION_OCTET_STREAM("application/octet-stream"),

    APPLICATION_RTF("application/rtf"),
    APPLICATION_VND_MS_WORD("application/vnd.ms-word"),
    APPLICATION_MSWORD("application/msword"),
    APPLICATION_WORDPROCESSINGML("application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    APPLICATION_OPENDOCUMENT("application/vnd.oasis.opendocument.text"),

    APPLICATION_PDF("application/pdf"),

    APPLICATION_MS_EXCEL("application/vnd.ms-excel"),
    APPLICATION_MSEXCEL("application/msexcel"),
    APPLICATION_SPREADSHEETML("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    APPLICATION_SPREADSHEET("application/vnd.oasis.opendocument.spreadsheet"),

    APPLICATION_MSPOWERPOINT("application/mspowerpoint"),
    APPLICATION_VND_MS_POWERPOINT("application/vnd.ms-powerpoint"),
    APPLICATION_PRESENTATIONML("application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    APPLICATION_PRESENTATION("application/vnd.oasis.opendocument.presentation"),

    APPLICATION_ZIP("application/zip"),
    APPLICATION_ZIP_COMPRESSED("application/x-zip-compressed"),
    APPLICATION_GTAR("application/x-gtar"),
    APPLICATION_TAR("application/x-tar"),
    APPLICATION_GZIP("application/x-gzip"),
    APPLICATION_RAR("application/rar"),
    APPLICATION_RAR_COMPRESSED("application/x-rar-compressed"),

    TEXT_RTF("text/rtf"),
    TEXT_HTML("text/html"),
    TEXT_XML("text/xml"),
    TEXT_CSS("text/css"),
    TEXT_CSV("text/csv"),
    TEXT_X_LOG("text/x-log"),
    TEXT_PLAIN("text/plain"),

    AUDIO_AAC("audio/aac"),
    AUDIO_MPEG("audio/mpeg"),
    AUDIO_FLAC("audio/flac"),
    AUDIO_X_FLAC("audio/x-flac"),
    AUDIO_MP3("audio/mp3"),
    AUDIO_MP4("audio/mp4"),
    AUDIO_MID("audio/mid"),
    AUDIO_MIDI("audio/midi"),
    AUDIO_X_MID("audio/x-mid"),
    AUDIO_X_MIDI("audio/x-midi"),
    AUDIO_X_MATROSKA("audio/x-matroska"),
    AUDIO_WAV("audio/wav"),
    AUDIO_WAVE("audio/wave"),
    AUDIO_X_WAV("audio/x-wav"),

    VIDEO_AVI("video/avi"),
    VIDEO_VNDAVI("video/vnd.avi"),
    VIDEO_MSVIDEO("video/msvideo"),
    VIDEO_X_MSVIDEO("video/x-msvideo"),
    VIDEO_X_MS_WMV("video/x-ms-wmv"),
    VIDEO_X_MS_WMA("video/x-ms-wma"),
    VIDEO_MPEG("video/mpeg"),
    VIDEO_MPEG2("video/mpeg2"),
    VIDEO_MP4("video/mp4"),
    VIDEO_3GPP("video/3gpp"),
    VIDEO_3GPP2("video/3gpp2"),
    VIDEO_QUICKTIME("video/quicktime"),
    VIDEO_X_FLV("video/x-flv"),
    VIDEO_X_F4V("video/x-f4v"),
    VIDEO_FLV("video/flv"),
    VIDEO_X_MATROSKA("video/x-matroska"),
    VIDEO_WEBM("video/webm"),
    VIDEO_X_PN_REALVIDEO("video/x-pn-realvideo"),

    /**
     * Fallback returned by fromType; the string "unknown" also maps to it directly.
     */
    UNKNOWN("unknown");

    companion object {

        /**
         * Supported image types; IMAGE_SVG, IMAGE_TIFF and the bare IMAGE prefix are absent, so
         * isImage("image/svg+xml") is false.
         */
        private val imageMimes = listOf(
            IMAGE_GIF, IMAGE_JPG, IMAGE_JPEG,
            IMAGE_PJPEG, IMAGE_JFIF, IMAGE_PNG,
            IMAGE_ICO, IMAGE_XICO, IMAGE_WBMP, IMAGE_WEBP
        )

        /**
         * VIDEO_AVI, the WMV/WMA, X_FLV and X_F4V entries and the realvideo type are left out, so
         * "video/avi", for example, is not a video here.
         */
        private val videoMimes = listOf(
            VIDEO_MPEG, VIDEO_MPEG2, VIDEO_MP4, VIDEO_3GPP, VIDEO_3GPP2,
            VIDEO_QUICKTIME, VIDEO_FLV, VIDEO_X_MATROSKA, VIDEO_WEBM
        )

        /**
         * FLAC and MIDI entries are left out, so isAudio("audio/flac") is false.
         */
        private val audioMimes = listOf(
            AUDIO_AAC, AUDIO_MPEG, AUDIO_MP3, AUDIO_MP4,
            AUDIO_X_MATROSKA, AUDIO_WAV, AUDIO_WAVE, AUDIO_X_WAV
        )

        @JvmStatic
        fun isSupportedAudioFormat(mimeType: String) : Boolean {
            return isAudio(mimeType)
        }

        @JvmStatic
        fun isSupportedImageFormat(mimeType: String) : Boolean {
            return isImage(mimeType)
        }

        @JvmStatic
        fun isSupportedVideoFormat(mimeType: String) : Boolean {
            return isVideo(mimeType)
        }

        /**
         * Equivalent to fromType, exposed as a static for Java callers.
         */
        @JvmStatic
        fun valueFor(mimeType: String) : MIME {
            return fromType(mimeType)
        }

        @JvmStatic
        fun isAudio(mimeType: String): Boolean {
            // An unmatched string becomes UNKNOWN, which is in no list, so the answer is false
            // rather than an error.
            return audioMimes.contains(fromType(mimeType))
        }

        @JvmStatic
        fun isImage(mimeType: String): Boolean {
            return imageMimes.contains(fromType(mimeType))
        }

        @JvmStatic
        fun isVideo(mimeType: String): Boolean {
            return videoMimes.contains(fromType(mimeType))
        }

        /**
         * Returns the instance that matches the given [type], or UNKNOWN if the given [type] doesn't match.
         * **NOTE**: In the case that the given [type] is only a partial, this function will return
         * [MIME.UNKNOWN], in order to get an instance of the partial, [MIME.valueOf] can be used instead.
         */
        fun fromType(type: String): MIME {
            // Type strings are distinct, so at most one entry matches, and the whole enum is
            // walked on each call. Matching is exact apart from case: "IMAGE/PNG" gives IMAGE_PNG,
            // but "image/png; charset=x" or a padded string gives UNKNOWN.
            values().filter {
                it.type.equals(type, ignoreCase = true)
            }.let {
                listType ->
                if (listType.isNotEmpty()) return listType[0]
            }
            // Empty input also ends here, since no entry has an empty type string.
            return MIME.UNKNOWN
        }
    }
}
