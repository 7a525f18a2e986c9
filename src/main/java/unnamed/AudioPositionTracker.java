package unnamed;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.lang.reflect.Method;

/**
 * Tracks the audio track's playback head in frames. It extends the 32-bit position past wraps and
 * holds the position through stalls and stops.
 */
public final class AudioPositionTracker {

  /**
   * Listener for audio position events.
   */
  public interface AudioPositionListener {
    void onSystemTimeUsMismatch(long audioTimestampPositionFrames, long audioTimestampSystemTimeUs,
        long systemTimeUs, long playbackPositionUs);
    void onInvalidLatency(long latencyUs);
    void onUnderrun(int bufferSize, long bufferSizeMs);
    void onPositionFramesMismatch(long audioTimestampPositionFrames, long audioTimestampSystemTimeUs,
        long systemTimeUs, long playbackPositionUs);
  }

  public int sampleRate;

  public AudioTrack audioTrack;
  public Method getLatencyMethod;
  public int nextOffsetIndex;
  public int offsetCount;
  public int bufferSize;
  public final long[] bufferSizeFrames;
  public boolean needsTimestampCheck;
  public long lastTimestampUs;
  public long lastPlaybackHeadUs;
  public long lastPlaybackHeadPosition;
  public long wrapCount;
  public long playbackHeadOffset;
  public AudioTrackConfig config;
  public boolean isPassthrough;
  public int frameSize;
  public long startTimestampUs;
  public long startTimeMs;
  public long lastLatencyUs;
  public boolean hasLatencyError;
  public long stallStartTimeMs;
  public long stopPlaybackHeadPosition;
  public long stopPlaybackPositionLimit;
  public long stopTimestampMs;

  public final AudioPositionListener listener;


  /**
   * @param listener an {@link AudioPositionListener}
   */
  public AudioPositionTracker(AudioPositionListener listener) {
    this.listener = listener;
    if (Util.SDK_INT >= 18) {
      try {
        getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
      } catch (NoSuchMethodException e) {
        // There's no guarantee this method exists. Do nothing.
      }
    }
    bufferSizeFrames = new long[10];
  }

  public final long getPlaybackHeadOffset() {
    // This sentinel means the track hasn't been stopped. Once stopped, the position is
    // extrapolated from elapsed time and capped at stopPlaybackPositionLimit.
    if (stopTimestampMs != -9223372036854775807L) {
      // Simulate the playback head up to the position expected now, given what was observed
      // when the track was stopped.
      long currentTimeMs = SystemClock.elapsedRealtime();
      long expectedElapsedTimeMs = (currentTimeMs * 1000 - stopTimestampMs) * sampleRate / 1000000;
      long expectedPlaybackHeadPosition = stopPlaybackHeadPosition + expectedElapsedTimeMs;
      return Math.min(stopPlaybackPositionLimit, expectedPlaybackHeadPosition);
    }
    int playstate = audioTrack.getPlayState();
    if (playstate == AudioTrack.PLAYSTATE_STOPPED) {
      // The audio track hasn't been started.
      return 0L;
    }
    // The mask reads the int as unsigned, so -1 becomes 4294967295.
    long rawPlaybackHeadPosition = 0xFFFFFFFFL & audioTrack.getPlaybackHeadPosition();
    if (isPassthrough) {
      // A paused passthrough track may report a playback head position of zero; keep the last
      // position as an offset in that case.
      if (playstate == AudioTrack.PLAYSTATE_PAUSED && rawPlaybackHeadPosition == 0) {
        playbackHeadOffset = lastPlaybackHeadPosition;
      }
      rawPlaybackHeadPosition += playbackHeadOffset;
    }
    // On API 28 and lower, a head stuck at zero while playing returns the last position.
    // stallStartTimeMs records when the stall began, and any other reading resets it.
    if (Util.SDK_INT <= 28) {
      if (rawPlaybackHeadPosition == 0 && lastPlaybackHeadPosition > 0
          && playstate == AudioTrack.PLAYSTATE_PLAYING) {
        // The playback head is stuck at zero while the track reports playing. Return the old
        // playback head position and remember when this started.
        if (stallStartTimeMs == -9223372036854775807L) {
          stallStartTimeMs = SystemClock.elapsedRealtime();
        }
        return lastPlaybackHeadPosition;
      } else {
        stallStartTimeMs = -9223372036854775807L;
      }
    }
    // Each wrap adds 2^32 frames. For example, a raw value of 5 after one wrap gives 4294967301.
    if (lastPlaybackHeadPosition > rawPlaybackHeadPosition) {
      // A backwards jump is treated as a wrap of the 32-bit position.
      wrapCount++;
    }
    lastPlaybackHeadPosition = rawPlaybackHeadPosition;
    return rawPlaybackHeadPosition + (wrapCount << 32);
  }

  public final long framesToDurationUs(long frameCount) {
    // For example, 44100 frames at 44100 Hz is 1000000 us. sampleRate must be non-zero.
    return (frameCount * 1000000) / sampleRate;
  }

  /**
   * Returns whether the given frame count is ahead of the playback head, or a paused passthrough
   * track reports a playback head position of zero.
   */
  public boolean isStalled(long writtenFrames) {
    // This may call getPlaybackHeadOffset twice, and each call updates the wrap and stall state.
    return writtenFrames > getPlaybackHeadOffset()
            || isPassthrough && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED
            && getPlaybackHeadOffset() == 0;
  }
}
