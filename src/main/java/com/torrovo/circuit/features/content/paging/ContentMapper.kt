/*
 * Turns a sort order into section labels for file items. The constructor chooses a date formatter
 * and a grouping function once for that order, and dateHeaderProvider applies the function to each
 * item. NAME groups by initial letter, DATE by elapsed-time divider text, TYPE by extension and
 * SIZE by size bucket.
 */
package com.torrovo.circuit.features.content.paging

import com.torrovo.circuit.R

import android.content.Context
import com.torrovo.circuit.common.TimestampFormatterFactory
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper.ContentSortingOptions
import java.util.Locale
import unnamed.FileFeedItem
import unnamed.TimeFormatter

class ContentMapper(
    sortOptions: ContentSortingOptions,
    private val context: Context) {
    private val groupingFunction: (FileFeedItem) -> String
    val dateFormatter: TimeFormatter
    private val dividerFormatter: TimeFormatter
    /**
     * Captured once at construction and used to lowercase extensions.
     */
    private val locale = Locale.getDefault()
    class ContextHolder(val context: Context)

    init {
        dividerFormatter = TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.TOPIC_LISTING_DIVIDER, context)
        // DATE ordering formats item dates in the CALL_SUMMARY style; every other order uses
        // CONVERSATION_SELECTOR.
        dateFormatter = when(sortOptions) {
            ContentSortingOptions.DATE -> TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.CALL_SUMMARY, context)
            else -> TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.CONVERSATION_SELECTOR, context)
        }
        // Under SIZE, 1048576 bytes lands in the second bucket, 10485761 in the third, and a
        // negative size in the last.
        groupingFunction = when(sortOptions) {
            // report.pdf maps to R; uppercasing puts lower- and upper-case initials in one
            // section.
            ContentSortingOptions.NAME -> { item: FileFeedItem -> item.fileName[0].uppercaseChar().toString() }
            ContentSortingOptions.DATE -> { item: FileFeedItem -> dividerFormatter.formatElapsed(item.creationTime) }
            ContentSortingOptions.TYPE -> { item: FileFeedItem ->
                if (item.fileName.indexOf('.') == -1) {
                    context.getString(R.string.res_NoExtension)
                } else {
                    // Keeps everything from the first dot, lowercased: archive.tar.GZ becomes
                    // .tar.gz.
                    item.fileName.substring(item.fileName.indexOf('.'), item.fileName.length).lowercase(locale)
                }
            }
            // Size buckets: < 1 MiB, up to 10 MiB, up to 100 MiB, up to 1 GiB, larger
            ContentSortingOptions.SIZE -> { item: FileFeedItem ->
                context.getString(
                    if (item.size in 0 until 1048576) R.string.res_SizeSectionLabel1
                    else if (item.size in 1048576..10485760) R.string.res_SizeSectionLabel2
                    else if (item.size in 10485761..104857600) R.string.res_SizeSectionLabel3
                    else if (item.size in 104857601..1073741824) R.string.res_SizeSectionLabel4
                    else R.string.res_SizeSectionLabel5
                )
            }
        }
    }

    /** The label of the section that [item] falls in under this sort order. */
    fun dateHeaderProvider(item: FileFeedItem): String = groupingFunction(item)

}
