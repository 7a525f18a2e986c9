package unnamed;

/**
 * Callbacks for play, pause, stop and mute-state changes.
 */
public interface PlaybackControls
{
    void onPlay();
    
    void onPause();
    
    void onStop();
    
    void onMuteChanged(final boolean p0);
}
