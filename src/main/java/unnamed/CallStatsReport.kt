package unnamed

/**
 * One snapshot of call statistics, each metric its own CallStat. All eleven are required.
 */
class CallStatsReport
(val videoResolution: CallStat, val frameRate: CallStat, val availableSendBandwidth: CallStat, val usedSendBandwidth: CallStat, val videoSendPacketLoss: CallStat, val videoReceivePacketLoss: CallStat, val videoRoundTripTime: CallStat, val jitter: CallStat, val audioRoundTripTime: CallStat, val audioSendPacketLoss: CallStat, val audioReceivePacketLoss: CallStat)
