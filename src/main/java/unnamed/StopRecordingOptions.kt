package unnamed

/**
 * The options argument of mobileCallControlSvc.stopRecording; the app passes none (null), which
 * stops the whole call's recording.
 */
class StopRecordingOptions
