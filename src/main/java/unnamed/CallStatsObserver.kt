/*
 * Turns a call statistics report into what the quality metrics screen shows, through the
 * presenter's binding. The presenter's hasValue checks decide whether any video or audio metric is
 * present. The result picks one of two states: a progress bar only, or the scroll view with
 * section headers and metric rows. Each metric row is then handed to the presenter's
 * bindMetricRow, together with its value and warning views.
 */
package unnamed

import android.view.View

class CallStatsObserver<T>(private val presenter: CallQualityMetricsPresenter) : Consumer<T?> {

    override fun accept(value: T?) {
        // The cast throws if the value is null or is not a CallStatsReport, so this observer may
        // only be subscribed to a stream of reports.
        val stats = value as CallStatsReport
        // There are seven video metrics and four audio metrics. A single present metric is enough
        // to show its section.
        val hasVideo = presenter.hasValue(stats.videoResolution)
            || presenter.hasValue(stats.frameRate)
            || presenter.hasValue(stats.availableSendBandwidth)
            || presenter.hasValue(stats.usedSendBandwidth)
            || presenter.hasValue(stats.videoSendPacketLoss)
            || presenter.hasValue(stats.videoReceivePacketLoss)
            || presenter.hasValue(stats.videoRoundTripTime)
        val hasAudio = presenter.hasValue(stats.jitter)
            || presenter.hasValue(stats.audioRoundTripTime)
            || presenter.hasValue(stats.audioSendPacketLoss)
            || presenter.hasValue(stats.audioReceivePacketLoss)
        val binding = presenter.binding
        // When no metric has a value yet, only the progress bar shows. This acts as the waiting
        // state until the first useful report arrives.
        if (!hasVideo && !hasAudio) {
            binding.progressBar.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            // Each section header is hidden on its own, so an audio-only report shows just the
            // audio header. The rows are still bound for both sections.
            binding.videoSectionHeader.visibility = if (hasVideo) View.VISIBLE else View.GONE
            binding.audioSectionHeader.visibility = if (hasAudio) View.VISIBLE else View.GONE
            // Each bindMetricRow call gets the row, the report value, the text view and the
            // warning view for one metric. Every row is bound on every report, present or not. How
            // an absent value is shown is left to bindMetricRow.
            presenter.bindMetricRow(
                binding.videoResolutionRow,
                stats.videoResolution,
                binding.videoResolutionValue,
                binding.videoResolutionWarning
            )
            presenter.bindMetricRow(
                binding.frameRateRow,
                stats.frameRate,
                binding.frameRateValue,
                binding.frameRateWarning
            )
            presenter.bindMetricRow(
                binding.availableSendBandwidthRow,
                stats.availableSendBandwidth,
                binding.availableSendBandwidthValue,
                binding.availableSendBandwidthWarning
            )
            presenter.bindMetricRow(
                binding.usedSendBandwidthRow,
                stats.usedSendBandwidth,
                binding.usedSendBandwidthValue,
                binding.usedSendBandwidthWarning
            )
            presenter.bindMetricRow(
                binding.videoSendPacketLossRow,
                stats.videoSendPacketLoss,
                binding.videoSendPacketLossValue,
                binding.videoSendPacketLossWarning
            )
            presenter.bindMetricRow(
                binding.videoReceivePacketLossRow,
                stats.videoReceivePacketLoss,
                binding.videoReceivePacketLossValue,
                binding.videoReceivePacketLossWarning
            )
            presenter.bindMetricRow(
                binding.videoRoundTripTimeRow,
                stats.videoRoundTripTime,
                binding.videoRoundTripTimeValue,
                binding.videoRoundTripTimeWarning
            )
            // The jitter row is the first of the audio rows.
            presenter.bindMetricRow(binding.jitterRow, stats.jitter, binding.jitterValue, binding.jitterWarning)
            presenter.bindMetricRow(
                binding.audioRoundTripTimeRow,
                stats.audioRoundTripTime,
                binding.audioRoundTripTimeValue,
                binding.audioRoundTripTimeWarning
            )
            presenter.bindMetricRow(
                binding.audioSendPacketLossRow,
                stats.audioSendPacketLoss,
                binding.audioSendPacketLossValue,
                binding.audioSendPacketLossWarning
            )
            presenter.bindMetricRow(
                binding.audioReceivePacketLossRow,
                stats.audioReceivePacketLoss,
                binding.audioReceivePacketLossValue,
                binding.audioReceivePacketLossWarning
            )
        }
    }
}
