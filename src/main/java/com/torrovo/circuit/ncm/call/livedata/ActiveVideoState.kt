/*
 * Names which kind of video is active, including pinned local or remote video.
 */
package com.torrovo.circuit.ncm.call.livedata

enum class ActiveVideoState {
    NONE,
    WHITEBOARD,
    REMOTE_VIDEO,
    LOCAL_VIDEO_PINNED,
    REMOTE_VIDEO_PINNED
}
