/*
 * Picks an icon id, an Int from FileIconRes, from one of three inputs: an external storage type, a
 * file extension or a MIME type. An extension goes through the platform's MimeTypeMap to a MIME
 * type and then through the same table that iconForMimeType reads, so both paths share one set of
 * icons. Each function falls back to ic_file_unknown instead of returning null, so callers get a
 * usable id.
 */
package unnamed

import android.webkit.MimeTypeMap
import com.torrovo.circuit.common.MIME
import net.mirivio.protobuf.conversation.ConversationItem

object FileIconMapper {
    /**
     * Chooses by the constant's position in ConversationItem.ExternalAttachment.Type, not by its
     * name, so inserting or reordering constants there changes which icon each type gets.
     * Positions 0 to 4 have their own marker icon, e.g. ordinal 2 gives ic_marker_google_drive,
     * and any later constant gets ic_file_unknown.
     */
    fun iconForStorageType(storageType: ConversationItem.ExternalAttachment.Type): Int {
        // Mapped by the ordinal of the storage type
        return when (storageType.ordinal) {
            0 -> FileIconRes.ic_marker_box
            1 -> FileIconRes.ic_marker_open_xchange
            2 -> FileIconRes.ic_marker_google_drive
            3 -> FileIconRes.ic_marker_synplicity
            4 -> FileIconRes.ic_marker_one_drive
            else -> FileIconRes.ic_file_unknown
        }
    }

    /**
     * Keys are exact MIME strings, matched whole and case-sensitively by the map lookup, so a type
     * carrying parameters or different casing falls through to ic_file_unknown in iconForMimeType.
     * Several types share one icon: every word-processing variant gives ic_file_doc, and
     * TEXT_PLAIN gives ic_file_log alongside TEXT_X_LOG. The table is built once, when the object
     * is first used.
     */
    val iconsByMimeType = mapOf(
            MIME.APPLICATION_RTF.type to FileIconRes.ic_file_doc,
            MIME.TEXT_RTF.type to FileIconRes.ic_file_doc,
            MIME.APPLICATION_VND_MS_WORD.type to FileIconRes.ic_file_doc,
            MIME.APPLICATION_MSWORD.type to FileIconRes.ic_file_doc,
            MIME.APPLICATION_WORDPROCESSINGML.type to FileIconRes.ic_file_doc,
            MIME.APPLICATION_OPENDOCUMENT.type to FileIconRes.ic_file_doc,
            MIME.APPLICATION_PDF.type to FileIconRes.ic_file_pdf,
            MIME.APPLICATION_MS_EXCEL.type to FileIconRes.ic_file_xls,
            MIME.APPLICATION_MSEXCEL.type to FileIconRes.ic_file_xls,
            MIME.APPLICATION_SPREADSHEETML.type to FileIconRes.ic_file_xls,
            MIME.APPLICATION_SPREADSHEET.type to FileIconRes.ic_file_xls,
            MIME.APPLICATION_MSPOWERPOINT.type to FileIconRes.ic_file_ppt,
            MIME.APPLICATION_VND_MS_POWERPOINT.type to FileIconRes.ic_file_ppt,
            MIME.APPLICATION_PRESENTATIONML.type to FileIconRes.ic_file_ppt,
            MIME.APPLICATION_PRESENTATION.type to FileIconRes.ic_file_ppt,
            MIME.TEXT_HTML.type to FileIconRes.ic_file_code,
            MIME.TEXT_XML.type to FileIconRes.ic_file_code,
            MIME.TEXT_CSS.type to FileIconRes.ic_file_code,
            MIME.TEXT_CSV.type to FileIconRes.ic_file_csv,
            MIME.IMAGE_JPEG.type to FileIconRes.ic_file_image,
            MIME.IMAGE_JPG.type to FileIconRes.ic_file_image,
            MIME.IMAGE_PJPEG.type to FileIconRes.ic_file_image,
            MIME.IMAGE_PNG.type to FileIconRes.ic_file_image,
            MIME.IMAGE_JFIF.type to FileIconRes.ic_file_image,
            MIME.IMAGE_ICO.type to FileIconRes.ic_file_image,
            MIME.IMAGE_XICO.type to FileIconRes.ic_file_image,
            MIME.IMAGE_WBMP.type to FileIconRes.ic_file_image,
            MIME.IMAGE_WEBP.type to FileIconRes.ic_file_image,
            MIME.IMAGE_TIFF.type to FileIconRes.ic_file_image,
            MIME.IMAGE_GIF.type to FileIconRes.ic_file_image,
            MIME.IMAGE_SVG.type to FileIconRes.ic_file_image,
            MIME.APPLICATION_ZIP.type to FileIconRes.ic_file_archive,
            MIME.APPLICATION_ZIP_COMPRESSED.type to FileIconRes.ic_file_archive,
            MIME.APPLICATION_GTAR.type to FileIconRes.ic_file_archive,
            MIME.APPLICATION_TAR.type to FileIconRes.ic_file_archive,
            MIME.APPLICATION_GZIP.type to FileIconRes.ic_file_archive,
            MIME.APPLICATION_RAR.type to FileIconRes.ic_file_archive,
            MIME.APPLICATION_RAR_COMPRESSED.type to FileIconRes.ic_file_archive,
            MIME.AUDIO_AAC.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_MPEG.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_FLAC.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_MP3.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_MP4.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_MID.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_MIDI.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_X_MID.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_X_MIDI.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_X_MATROSKA.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_WAV.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_WAVE.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_X_WAV.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_FLAC.type to FileIconRes.ic_file_sound,
            MIME.AUDIO_X_FLAC.type to FileIconRes.ic_file_sound,
            MIME.VIDEO_AVI.type to FileIconRes.ic_file_video,
            MIME.VIDEO_VNDAVI.type to FileIconRes.ic_file_video,
            MIME.VIDEO_MSVIDEO.type to FileIconRes.ic_file_video,
            MIME.VIDEO_X_MSVIDEO.type to FileIconRes.ic_file_video,
            MIME.VIDEO_X_MS_WMV.type to FileIconRes.ic_file_video,
            MIME.VIDEO_X_MS_WMA.type to FileIconRes.ic_file_video,
            MIME.VIDEO_MPEG.type to FileIconRes.ic_file_video,
            MIME.VIDEO_MPEG2.type to FileIconRes.ic_file_video,
            MIME.VIDEO_MP4.type to FileIconRes.ic_file_video,
            MIME.VIDEO_3GPP.type to FileIconRes.ic_file_video,
            MIME.VIDEO_3GPP2.type to FileIconRes.ic_file_video,
            MIME.VIDEO_QUICKTIME.type to FileIconRes.ic_file_video,
            MIME.VIDEO_X_FLV.type to FileIconRes.ic_file_video,
            MIME.VIDEO_X_F4V.type to FileIconRes.ic_file_video,
            MIME.VIDEO_FLV.type to FileIconRes.ic_file_video,
            MIME.VIDEO_X_MATROSKA.type to FileIconRes.ic_file_video,
            MIME.VIDEO_WEBM.type to FileIconRes.ic_file_video,
            MIME.VIDEO_X_PN_REALVIDEO.type to FileIconRes.ic_file_video,
            MIME.TEXT_X_LOG.type to FileIconRes.ic_file_log,
            MIME.TEXT_PLAIN.type to FileIconRes.ic_file_log
    )

    /**
     * The words "audio" and "video" are checked before any platform lookup and return the sound
     * and video icons directly.
     */
    fun iconForExtension(extension: String): Int {
        when (extension) {
            "audio" -> return FileIconRes.ic_file_sound
            "video" -> return FileIconRes.ic_file_video
            else -> {
                // The extension is passed as given, with no dot stripped and no case changed; an
                // extension the platform does not know yields null.
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                // Two fallbacks meet here. A null MIME type goes straight to ic_file_unknown. A
                // known MIME type missing from iconsByMimeType also gets ic_file_unknown, returned
                // by iconForMimeType itself.
                return mimeType?.let { iconForMimeType(it) } ?: FileIconRes.ic_file_unknown
            }
        }
    }

    /**
     * Can be called on its own with a MIME type already in hand; an unlisted type returns
     * ic_file_unknown rather than null.
     */
    fun iconForMimeType(mimeType: String) = iconsByMimeType[mimeType] ?: FileIconRes.ic_file_unknown
}
