/*
 * Vibrator extensions that use the richest vibrate call the API level offers: VibrationEffect from
 * API 26, attribute-aware patterns from API 21, and plain patterns below that.
 */
package unnamed

import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

fun Vibrator.vibrateOneShotCompat(
    milliseconds: Long,
    amplitude: Int = DEFAULT_AMPLITUDE,
    attributes: AudioAttributes? = null
) {
    // On API 26 and up, the one-shot effect carries the amplitude and is played with the given
    // attributes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(
            VibrationEffect.createOneShot(milliseconds, amplitude),
            attributes
        )
    } else {
        // Before API 26 a one-shot becomes a pattern of zero delay, then milliseconds of
        // vibration. Amplitude is dropped, and repeat -1 plays it once.
        val pattern = longArrayOf(0, milliseconds)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vibrate(pattern, -1, attributes)
        } else {
            vibrate(pattern, -1)
        }
    }
}

fun Vibrator.vibrateWaveformCompat(
    pattern: LongArray,
    repeat: Int = -1,
    attributes: AudioAttributes? =
        AudioAttributes.Builder()
            .setContentType(0)
            .setUsage(4)
            .build()
) {
    // A repeat of -1 plays the pattern once; a non-negative value is the index the pattern loops
    // back to.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(
            VibrationEffect.createWaveform(pattern, repeat),
            attributes
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        vibrate(pattern, repeat, attributes)
    } else {
        vibrate(pattern, repeat)
    }
}

const val DEFAULT_AMPLITUDE = -1
