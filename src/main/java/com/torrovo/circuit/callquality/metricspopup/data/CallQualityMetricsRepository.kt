/*
 * Turns the active call's network-quality readings into display-ready text, each paired with the
 * mapper's isBad flag. A cold flow looks up the active call, asks the call-control service for
 * that call's quality info, emits it, waits five seconds and repeats. A map step formats each
 * video and audio figure into a NamedFlag and bundles the eleven results into a CallStatsReport.
 * Each collector starts its own polling loop, and that loop has no exit condition of its own. Any
 * figure missing from a reading stays as an empty, unflagged NamedFlag.
 */
package com.torrovo.circuit.callquality.metricspopup.data

import com.torrovo.circuit.sdk.model.GetNetworkQualityInfo
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.AppLogger
import unnamed.CallStatsReport
import unnamed.NamedFlag
import unnamed.NetworkQualityInfoMapper
import unnamed.awaitResultCall

class CallQualityMetricsRepository(
    private val callControlSvc: CallControlSvc,
    private val getNetworkQualityInfoMapper: NetworkQualityInfoMapper
) {
    companion object {
        private const val TAG = "CallQualityMetricsRepository"
        /**
         * The wait runs after each attempt finishes, so the time between readings is five seconds
         * plus however long the two service calls take.
         */
        private const val METRICS_REPETITION_DELAY_MS = 5_000L
    }

    // Polls the network quality of the call forever; failures are logged and the next poll still runs.
    val callQualityMetricsFlow: Flow<CallStatsReport> = flow<GetNetworkQualityInfo?> {
        while (true) {
            try {
                // The active call's id feeds the quality query, so both calls must succeed. If
                // either throws, nothing is emitted that round, and collectors keep the previous
                // report rather than receiving a blank one.
                emit(callControlSvc.getNetworkQualityInfo(callControlSvc.getActiveCall().awaitResultCall().callId).awaitResultCall())
            } catch (e: Exception) {
                // The error is only logged, so one failed round does not end the polling loop.
                AppLogger.errorWithThrowable(TAG, e)
            }
            delay(METRICS_REPETITION_DELAY_MS)
        }
    }.map { networkQualityInfo ->
        val empty = NamedFlag("", false)
        // A null reading still produces a report, with all eleven slots empty.
        if (networkQualityInfo == null) {
            CallStatsReport(empty, empty, empty, empty, empty, empty, empty, empty, empty, empty, empty)
        } else {
            // Each slot starts empty and is replaced only when its source field is present. The
            // trailing "?: slot" in each assignment below keeps the empty value otherwise.
            var resolution = empty
            var fps = empty
            var videoSendBitrate = empty
            var videoTxBitrate = empty
            var videoSendPacketLoss = empty
            var videoReceivePacketLoss = empty
            var videoRoundTripTime = empty

            networkQualityInfo.video?.let {video ->
                resolution = video.frameWidthSent?.let {width ->
                    video.frameHeightSent?.let { height ->
                        val widthValue = width.value.toInt()
                        val heightValue = height.value.toInt()

                        // A zero width or height is treated as having no sent video, so the slot
                        // stays empty. Values are truncated, for example 1280.9 and 720 give "1280
                        // x 720". Because "or" is not short-circuiting, isBad runs on both
                        // dimensions, and either one can set the flag.
                        if (widthValue != 0 && heightValue != 0) {
                            NamedFlag(
                                name = "$widthValue x $heightValue",
                                enabled = getNetworkQualityInfoMapper.isBad(width) or
                                        getNetworkQualityInfoMapper.isBad(height)
                            )
                        } else {
                            empty
                        }
                    }
                } ?: resolution

                // The frame rate is truncated, not rounded, so 29.97 shows as "29 fps".
                fps = video.frameRateSent?.let {
                    NamedFlag(
                        buildString {
                            this.append(it.value.toInt())
                            this.append(" fps")
                        },
                        getNetworkQualityInfoMapper.isBad(it)
                    )
                } ?: fps

                videoSendBitrate = video.bandWidthSent?.let {
                    NamedFlag(buildString {
                        // The value is divided by 1000 and then truncated, so 1_534_900 shows as
                        // "1534 Kbps".
                        append((it.value / 1000).toInt())
                        append(" Kbps")
                    }, getNetworkQualityInfoMapper.isBad(it))
                } ?: videoSendBitrate

                // This uses the same formatting as the send bandwidth, but reads trxBitrate. It
                // lands in usedSendBandwidth in the report.
                videoTxBitrate = video.trxBitrate?.let {
                    NamedFlag(
                        buildString {
                            append((it.value / 1000).toInt())
                            append(" Kbps")
                        }, getNetworkQualityInfoMapper.isBad(it)
                    )
                } ?: videoTxBitrate

                videoSendPacketLoss = video.packetLostSent?.let {
                    NamedFlag(
                        buildString {
                            // The value is read as a fraction and scaled to a whole percent,
                            // truncating the result. For example, 0.057 becomes 5.7 and shows as
                            // "5 %".
                            append((it.value * 100).toInt())
                            append(" %")
                        }, getNetworkQualityInfoMapper.isBad(it)
                    )
                } ?: videoSendPacketLoss

                videoReceivePacketLoss = video.packetLostReceived?.let {
                    NamedFlag(
                        buildString {
                            append((it.value * 100).toInt())
                            append(" %")
                        }, getNetworkQualityInfoMapper.isBad(it)
                    )
                } ?: videoReceivePacketLoss

                videoRoundTripTime = video.roundTripTime?.let {
                    NamedFlag(
                        buildString {
                            // The round-trip time is shown in whole milliseconds, truncated.
                            append(it.value.toInt())
                            append(" ms")
                        }, getNetworkQualityInfoMapper.isBad(it)
                    )
                } ?: videoRoundTripTime
            }

            var audioJitter = empty
            var audioRoundTripTime = empty
            var audioSendPacketLoss = empty
            var audioReceivePacketLoss = empty

            // Audio contributes only four figures: jitter, round-trip time and packet loss in each
            // direction. If audio is absent, all four stay empty.
            networkQualityInfo.audio?.let { audio ->
                audioJitter = audio.jitter?.let {
                    NamedFlag(
                        buildString {
                            append(it.value.toInt())
                            append(" ms")
                        }, getNetworkQualityInfoMapper.isBad(it)
                    )
                } ?: audioJitter

                audioRoundTripTime = audio.roundTripTime?.let {
                    NamedFlag(
                        buildString {
                            append(it.value.toInt())
                            append(" ms")
                        }, getNetworkQualityInfoMapper.isBad(it)
                    )
                } ?: audioRoundTripTime

                // The send-side loss field on audio is named packetLostSend, unlike packetLostSent
                // on video.
                audioSendPacketLoss = audio.packetLostSend?.let {
                    NamedFlag(
                        buildString {
                            append((it.value * 100).toInt())
                            append(" %")
                        }, getNetworkQualityInfoMapper.isBad(it)
                    )
                } ?: audioSendPacketLoss

                audioReceivePacketLoss = audio.packetLostReceived?.let {
                    NamedFlag(
                        buildString {
                            append((it.value * 100).toInt())
                            append(" %")
                        }, getNetworkQualityInfoMapper.isBad(it)
                    )
                } ?: audioReceivePacketLoss
            }

            // Named arguments pair each formatted value with its report slot. Note that the video
            // send bitrate fills availableSendBandwidth.
            CallStatsReport(
                videoResolution = resolution,
                frameRate = fps,
                availableSendBandwidth = videoSendBitrate,
                usedSendBandwidth = videoTxBitrate,
                videoSendPacketLoss = videoSendPacketLoss,
                videoReceivePacketLoss = videoReceivePacketLoss,
                videoRoundTripTime = videoRoundTripTime,
                jitter = audioJitter,
                audioRoundTripTime = audioRoundTripTime,
                audioSendPacketLoss = audioSendPacketLoss,
                audioReceivePacketLoss = audioReceivePacketLoss,
            )
        }
    }
}
