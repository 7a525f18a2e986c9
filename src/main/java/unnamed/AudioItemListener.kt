/*
 * Callback that receives an AudioItem, which may be null.
 */
package unnamed

import com.torrovo.circuit.attachments.AudioItem

interface AudioItemListener {
  fun onAudioItem(attachment: AudioItem?)
}
