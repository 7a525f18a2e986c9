/*
 * A FrameLayout that inflates the camera preview layout into itself and exposes its video view, so
 * callers can start it, mirror it or query it; the enlarged flag is only stored.
 */
package com.torrovo.circuit.ncm.call.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torrovo.circuit.R;
import com.torrovo.circuit.ui.widgets.LocalVideoView;

import unnamed.AppLogger;
import unnamed.MediaStreamVideoView;

public class CameraPreviewLayout extends FrameLayout {
  public boolean cameraPreviewEnlarged = false;
  public final MediaStreamVideoView localVideoView;

  public CameraPreviewLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    inflate(getContext(), R.layout.camera_preview_layout, this);
    // The layout's videoView must be a LocalVideoView, or this cast throws ClassCastException
    // during construction.
    localVideoView = (LocalVideoView) findViewById(R.id.videoView);


    // Skipped when the view is rendered by the layout editor.
    if (!isInEditMode()) {
      localVideoView.setZOrderMediaOverlay(true);
    }
  }

  public void playVideo() {
    AppLogger.info("MediaStreamVideoView", "playVideo");
    // Logs, then switches off frame-rate reduction on the local view.
    localVideoView.disableFpsReduction();
  }

  public MediaStreamVideoView getLocalVideoView() {
    return localVideoView;
  }

  public void setCameraPreviewEnlarged(boolean enlarged) {
    cameraPreviewEnlarged = enlarged;
  }

  public void setVideoViewMirroring(boolean mirror) {
    localVideoView.setMirror(mirror);
  }
}
