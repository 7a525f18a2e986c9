package unnamed

/**
 * Posted when the user takes back the permission to capture the screen: a running screen share
 * stops and the video controls update.
 */
class ScreenSharePermissionRevokedEvent : UiResult.Empty()
