package unnamed;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Objects;

/**
 * Holds one media period of the queue with its sample streams and the track selections applied to
 * it. There is one stream slot per renderer.
 */
public final class MediaPeriodHolder {

  public final MediaPeriod mediaPeriod;
  public final MediaSource mediaSource;
  public final Object uid;
  public final SampleStream[] sampleStreams;
  public final boolean[] mayRetainStreamFlags;
  public final Renderer[] renderers;
  public final TrackSelector trackSelector;

  /** The track selector result whose selections are currently enabled. */
  public TrackSelectorResult appliedTrackSelectorResult;
  public MediaPeriodInfo info;
  /** The renderer time minus the start position of the period, in microseconds. */
  public long rendererPositionOffset;
  /** The next media period holder. */
  public MediaPeriodHolder next;
  public Timeline timeline;
  /** Whether the media period has prepared. */
  public boolean prepared;
  /** Whether any enabled renderers read media from this period. */
  public boolean hasEnabledRenderers;
  /** The result of the last call to {@link TrackSelector#selectTracks}. */
  public TrackSelectorResult trackSelectorResult;

  /**
   * Creates a new holder for a {@link MediaPeriod}.
   *
   * @param renderers The renderers.
   * @param rendererPositionOffsetUs The renderer time of the start of the period, in microseconds.
   * @param trackSelector The track selector.
   * @param allocator The allocator.
   * @param mediaSource The media source that produced the media period.
   * @param uid The unique id of the period.
   * @param info Information about this media period.
   */
  public MediaPeriodHolder(
      Renderer[] renderers,
      long rendererPositionOffsetUs,
      TrackSelector trackSelector,
      Allocator allocator,
      MediaSource mediaSource,
      Object uid,
      MediaPeriodInfo info) {
    this.renderers = renderers;
    // The offset is relative to the period start. For example, renderer time 10000000 with a
    // period start of 2000000 gives 8000000, so renderer time equals period time plus this offset.
    rendererPositionOffset = rendererPositionOffsetUs - info.startPositionUs;
    this.trackSelector = trackSelector;
    this.mediaSource = mediaSource;
    this.uid = Objects.requireNonNull(uid);
    this.info = info;
    // Both arrays are sized to the renderer count, so index i in each always refers to
    // renderers[i].
    sampleStreams = new SampleStream[renderers.length];
    mayRetainStreamFlags = new boolean[renderers.length];
    MediaPeriod mediaPeriod = mediaSource.createPeriod(info.id, allocator);
    long endUs = info.endPositionUs;
    // An end of Long.MIN_VALUE means unbounded. Any other end wraps the period so it stops at
    // endUs, and release() uses the same test to unwrap it.
    this.mediaPeriod =
        endUs != Long.MIN_VALUE
            ? new ClippingMediaPeriod(mediaPeriod, true, 0, endUs)
            : mediaPeriod;
  }

  /**
   * Returns the buffered position in microseconds. If the period isn't prepared, this is the start
   * position of the period. Otherwise the buffered position is returned from the media period.
   * @param convertEosToDuration Whether to return the period duration if the media period reports
   *     the end of source.
   */
  public long getBufferedPositionUs(boolean convertEosToDuration) {
    if (!prepared) {
      return info.startPositionUs;
    } else {
      long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
      // Long.MIN_VALUE from the media period signals end of source. It is replaced by the period
      // duration only when the caller asks for that.
      return bufferedPositionUs == Long.MIN_VALUE && convertEosToDuration
          ? info.durationUs
          : bufferedPositionUs;
    }
  }

  /**
   * Whether the period is fully buffered, that is, if it is prepared and either no enabled renderer
   * reads from it or its buffered position is the end of source.
   */
  public boolean isFullyBuffered() {
    // An unprepared period is never reported as fully buffered.
    return prepared && (!hasEnabledRenderers || mediaPeriod.getBufferedPositionUs() == Long.MIN_VALUE);
  }

  /**
   * Releases the media period.
   */
  public void release() {
    // The applied selections are disabled before the period itself is released.
    setTrackSelectorResult(null);
    try {
      // The cast holds only while info.endPositionUs gives the same answer as it did in the
      // constructor.
      if (info.endPositionUs != Long.MIN_VALUE) {
        mediaSource.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
      } else {
        mediaSource.releasePeriod(mediaPeriod);
      }
    } catch (RuntimeException e) {
      // There's nothing we can do.
      Log.e("MediaPeriodHolder", "Period release failed.", e);
    }
  }

  /**
   * Selects tracks again and, if the selection changed, stores it and passes the given
   * {@code playbackSpeed} to each of its track selections.
   *
   * @param playbackSpeed The playback speed.
   * @return Whether the track selection changed.
   * @throws ExoPlaybackException When an error occur in the track selector.
   */
  public boolean updatePlaybackSpeed(float playbackSpeed) throws ExoPlaybackException {
    TrackSelectorResult newTrackSelectorResult =
        trackSelector.selectTracks(renderers, timeline);
    TrackSelectorResult appliedTrackSelectorResult = this.appliedTrackSelectorResult;
    Objects.requireNonNull(newTrackSelectorResult);
    // The result is unchanged only when the lengths match and every index is equivalent. A null
    // applied result always counts as changed.
    boolean areEquivalentAndCompatible =
        appliedTrackSelectorResult != null
            && appliedTrackSelectorResult.selections.length == newTrackSelectorResult.selections.length;
      if (areEquivalentAndCompatible) {
        for (int i = 0; i < newTrackSelectorResult.selections.length; i++) {
          if (!newTrackSelectorResult.isEquivalent(appliedTrackSelectorResult, i)) {
            areEquivalentAndCompatible = false;
            break;
          }
        }
      }
      if (areEquivalentAndCompatible) {
        return false;
      }
    // The new result is only stored here. selectTracks later applies it through
    // setTrackSelectorResult.
    this.trackSelectorResult = newTrackSelectorResult;
    for (TrackSelection trackSelection : trackSelectorResult.selections.getAll()) {
      if (trackSelection != null) {
        trackSelection.setPlaybackSpeed(playbackSpeed);
      }
    }
    return true;
  }

  /** Sets a new track selector result and enables all required renderers, disabling others. */
  public final void setTrackSelectorResult(TrackSelectorResult trackSelectorResult) {
    // Old selections are disabled before new ones are enabled. Passing null only disables.
    if (appliedTrackSelectorResult != null) {
      disableTrackSelectionsInResult(appliedTrackSelectorResult);
    }
    appliedTrackSelectorResult = trackSelectorResult;
    if (appliedTrackSelectorResult != null) {
      enableTrackSelectionsInResult(appliedTrackSelectorResult);
    }
  }

  /**
   * Only selections whose renderer is enabled are touched. The disable method mirrors this test,
   * so each enable is paired with one disable.
   */
  private void enableTrackSelectionsInResult(TrackSelectorResult trackSelectorResult) {
    for (int i = 0; i < trackSelectorResult.length; i++) {
      boolean rendererEnabled = trackSelectorResult.isRendererEnabled(i);
      TrackSelection trackSelection = trackSelectorResult.selections.trackSelections[i];
      if (rendererEnabled && trackSelection != null) {
        trackSelection.enable();
      }
    }
  }

  private void disableTrackSelectionsInResult(TrackSelectorResult trackSelectorResult) {
    for (int i = 0; i < trackSelectorResult.length; i++) {
      boolean rendererEnabled = trackSelectorResult.isRendererEnabled(i);
      TrackSelection trackSelection = trackSelectorResult.selections.trackSelections[i];
      if (rendererEnabled && trackSelection != null) {
        trackSelection.disable();
      }
    }
  }

  /**
   * Applies the current track selector result to the media period and returns the position it
   * reports. Renderers of track type 5 get an empty stream and don't count as enabled renderers.
   */
public long selectTracks(long positionUs, boolean forceRecreateStreams, boolean[] streamRecreationResults)  {
      // A stream may be kept only when recreation isn't forced and the selection at i matches the
      // applied one. This must run before setTrackSelectorResult replaces the applied result.
      for (int i = 0; i < trackSelectorResult.length; i++) {
        mayRetainStreamFlags[i] =
            !forceRecreateStreams && trackSelectorResult.isEquivalent(appliedTrackSelectorResult, i);
      }
    Renderer[] renderers = this.renderers;
    for (int i = 0; i < renderers.length; i++) {
      // Type 5 renderers get no stream from the media period. Their slots are cleared here and
      // filled with an empty stream after selection.
      if (renderers[i].trackType == 5) {
        sampleStreams[i] = null;
      }
    }
    setTrackSelectorResult(trackSelectorResult);
    TrackSelectionArray trackSelections = trackSelectorResult.selections;
    long positionUs2 =
        mediaPeriod.selectTracks(
            trackSelections.getAll(),
            mayRetainStreamFlags,
            sampleStreams,
            streamRecreationResults,
            positionUs);
    renderers = this.renderers;
    for (int i = 0; i < renderers.length; i++) {
      if (renderers[i].trackType == 5
          && trackSelectorResult.isRendererEnabled(i)) {
        sampleStreams[i] = new EmptySampleStream();
      }
    }
    // A stream must exist only for an enabled renderer, and an empty slot must have no selection.
    // Type 5 streams don't count toward hasEnabledRenderers.
    hasEnabledRenderers = false;
    for (int i = 0; i < sampleStreams.length; i++) {
      if (sampleStreams[i] != null) {
        Utils.checkState(trackSelectorResult.isRendererEnabled(i));
        if (renderers[i].trackType != 5) {
          hasEnabledRenderers = true;
        }
      } else {
        Utils.checkState(trackSelections.trackSelections[i] == null);
      }
    }
    return positionUs2;
    }
  }
