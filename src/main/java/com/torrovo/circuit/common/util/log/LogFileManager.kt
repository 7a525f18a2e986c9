/*
 * Keeps rolling text log files in app-internal storage, deleting the oldest once MAX_LOG_FILES is
 * reached, and packs them into a zip archive on request. All file work runs inside one actor
 * coroutine that handles DownloadState messages in send order. So the current stream, the current
 * file and the logFiles list are touched only from that coroutine, while log() and
 * createLogArchive() just enqueue messages. Construction enqueues Start, so initInternal reopens
 * or creates a file before any queued line is written. writeToLogFile rolls over through
 * openNewLogFile once a file reaches 2 MiB, and archiving sorts and deduplicates each file before
 * zipping it.
 */
package com.torrovo.circuit.common.util.log

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Process
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.notification.model.NotificationSettingsState
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import net.mirivio.protobuf.user.Settings
import net.mirivio.protobuf.user.User
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatterBuilder
import unnamed.AppFiles
import unnamed.AppModeTracker
import unnamed.AppResources
import unnamed.CollectionUtils
import unnamed.CoroutineDispatchers
import unnamed.DeviceDiagnostics
import unnamed.DownloadState
import kotlinx.coroutines.GlobalScope
import unnamed.FeatureChecker
import unnamed.FeatureDefaults
import unnamed.AppLogger
import unnamed.RxUtils
import unnamed.awaitSingle
import unnamed.toObservable
import unnamed.toSingle
import unnamed.UserSession
import unnamed.UserProfileService

/**
 * Manages log files and provides a simple interface for writing log messages.
 * Number of stored log files is limited to 5 at maximum.
 * Cached logs from application's internal storage can be accessed programmatically
 */
class LogFileManager(
    private val context: Context,
    private val deviceStateInfoProvider: DeviceDiagnostics,
    private val featureChecker: FeatureChecker,
    private val userProfileSvc: UserProfileService,
    private val myUserProfileRepository: UserSession,
    private val appModeTracker: AppModeTracker,
    private val appResources: AppResources,
    private val appFiles: AppFiles,
    coroutineDispatchers: CoroutineDispatchers
) {
    /**
     * Used for archives only below Android Q when isCached is true; Pause deletes zips from here.
     */
    private val publicLogDir = File(Environment.getExternalStorageDirectory(), "Circuit")
    /**
     * The directory that openFileOutput writes into, so listing it finds the log files; Resume
     * deletes zips from here.
     */
    private val internalLogDir = context.filesDir

    /**
     * Prefix for lines from log(), 18 characters long, which isLogLine and TimestampLineComparator
     * rely on; SimpleDateFormat is not thread-safe, one reason log() is synchronized.
     */
    private val lineTimestampFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT)

    /**
     * Newest first: openNewLogFile adds at the front and deletes from the back, matching
     * listLogFiles order; refilled from disk whenever it is empty.
     */
    private val logFiles = LinkedList<File>()
    /**
     * The file being appended to and its stream; writeToLogFile skips writing while the stream is
     * null.
     */
    private var currentLogFile: File? = null
    private var currentStream: OutputStream? = null
    /**
     * Names new log files as Circuit_<MMddHHmmss>.log; with one-second resolution, two files
     * opened in the same second share a name and MODE_APPEND reuses it.
     */
    private val fileNameTimestampFormat = SimpleDateFormat("MMddHHmmss", Locale.ROOT)
    /**
     * Built on first archive naming; uses the same pattern as fileNameTimestampFormat.
     */
    private val timestampFormatter = lazy(LogArchiveTimestampFormatFactory)

    /**
     * Single consumer: messages are handled one at a time in send order on the default dispatcher;
     * UNLIMITED capacity means trySend fails only once the channel is closed.
     */
    val operationChannel = GlobalScope.actor<DownloadState>(coroutineDispatchers.defaultDispatcher, capacity = Channel.UNLIMITED) {
        for (sp in channel) {
            when (sp) {
                is DownloadState.Error -> {
                    // Error carries one preformatted line from log(); appending it may trigger a
                    // rollover.
                    writeToLogFile(sp.msg)
                }

                is DownloadState.Start -> {
                    // Handled first because init enqueues it before any other message can be sent.
                    initInternal()
                }

                is DownloadState.Stop -> {
                    // Ends the current file with the feature footer, then starts a fresh file
                    // whose header includes user details.
                    try {
                        currentStream?.let { stream ->
                            stream.write(createLogFooter().toByteArray())
                            stream.flush()
                            stream.close()
                        }
                    } catch (e: IOException) {
                        AppLogger.errorWithThrowable(TAG, e)
                    }
                    openNewLogFile(true)
                }

                is DownloadState.Success -> {
                    // Success comes from createLogArchive below Android Q, NamedSuccess from Q
                    // onward with the target uri; both complete the carried deferred.
                    createLogArchiveLocally(sp.isCached, sp.isFresh, sp.response, null)
                }

                is DownloadState.NamedSuccess -> {
                    createLogArchiveLocally(sp.isCached, sp.isFresh, sp.response, sp.fileName)
                }

                is DownloadState.Pause -> {
                    AppLogger.info(TAG, "deletePublicLogArchives")
                    // Pause removes zips from publicLogDir, Resume from internalLogDir.
                    deleteLogArchives(true)
                }

                is DownloadState.Resume -> {
                    AppLogger.info(TAG, "deleteInternalLogArchives")
                    deleteLogArchives(false)
                }
            }
        }
    }

    init {
        // The channel is new, open and unlimited, so this becomes the first queued job.
        operationChannel.trySend(DownloadState.Start)
    }

    /**
     * Creates an archive of the log files in either the public or the internal directory
     * @param isFresh true to include the user details in the log header
     * @param isCached true to write the archive to the public directory, false to write it to internal storage
     * @param uri Uri for which to open output stream
     *
     * @return log archive file
     */
    suspend fun createLogArchive(isFresh: Boolean, isCached: Boolean, uri: String?): File {
        // Completed by the actor with the archive file, or completed exceptionally on failure;
        // await then rethrows that exception to the caller.
        val deferred = CompletableDeferred<File>()

        // From Q the destination is a uri resolved through appFiles; earlier releases write to a
        // path chosen by openArchive.
        val msg = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            DownloadState.NamedSuccess(isCached, isFresh, deferred, uri)
        } else {
            DownloadState.Success(isCached, isFresh, deferred)
        }

        // Queued behind every earlier message, so lines logged before this call are written before
        // archiving starts.
        operationChannel.send(msg)
        return deferred.await()
    }

    /**
     * Guarded method
     * Keeps line written to log file in memory before writing to log to file is triggered
     * @param rawMessage log line to write
     * @param withTimestamp True to prefix line to log with timestamp
     * @param withPidTid True to prefix line to log with Pid and Tid (of application and current thread respectively)
     */
    @Synchronized
    fun log(
        rawMessage: String,
        withTimestamp: Boolean,
        withPidTid: Boolean
    ) {
        // Replace the text after "TextView:" with *
        var l = rawMessage
        // Everything after the marker is cut, e.g. "x TextView: hello" becomes "x TextView:*"; 9
        // is the marker's length.
        l = if (l.contains("TextView:")) {
            val i = l.indexOf("TextView:")
            if (i == -1) l else l.replaceRange(i + 9, l.length, "*")
        } else l

        val sb = StringBuilder()
        if (withTimestamp) {
            // Adds the 18-character MM-dd HH:mm:ss.SSS prefix that isLogLine and sorting expect.
            sb.append(lineTimestampFormat.format(Calendar.getInstance().time))
        }

        if (withPidTid) {
            // Pid and tid follow a space; without a timestamp the line starts with that space, so
            // isLogLine treats it as an ordinary line.
            sb.append(" ").append(Process.myPid()).append(" ").append(Process.myTid()).append(" ").append(l)
        } else {
            sb.append(l)
        }
        // Non-suspending hand-off to the actor; the send result is ignored.
        operationChannel.trySend(DownloadState.Error(sb.toString()))
    }

    /**
     * Not Guarded method currently, this should be called only when current thread is logging thread
     * @return <code>true</code> if opening new log file is successful
     */
    /*
     * Closes active log file
     * Deletes the oldest log file if the number of log files reaches [MAX_LOG_FILES]
     * Opens new log file
     */
    private suspend fun openNewLogFile(isFresh: Boolean): Boolean {

        try {
            // An empty list means initInternal did not reuse a file or nothing is cached yet, so
            // it is rebuilt from disk, newest first.
            if (logFiles.isEmpty()) {
                logFiles.addAll(listLogFiles())
            }

            // Deletes the oldest before adding the new file, e.g. with 5 files the oldest goes and
            // the new one brings the count back to 5.
            if (logFiles.size == MAX_LOG_FILES) {
                logFiles.removeLast().delete()
            }

            try {
                // A close failure is only logged, so a new file can still be opened.
                currentStream?.close()
            } catch (e: IOException) {
                AppLogger.errorWithThrowable(TAG, e)
            }

            val name = String.format(Locale.US, "Circuit_%s.log", fileNameTimestampFormat.format(Calendar.getInstance().time))
            AppLogger.info(TAG, "openNewLogFile: $name")

            // openFileOutput creates the file in filesDir; MODE_APPEND keeps existing content if
            // the name already exists.
            currentStream = context.openFileOutput(name, Context.MODE_APPEND)

            // Finds the File object through the log filter; a null directory listing throws at !!
            // and is caught below, returning false.
            val file = context.filesDir.listFiles(FILTER_APP_LOG)!!.firstOrNull{ it.name == name }

            if (file == null) {
                AppLogger.warning(TAG, "openNewLogFile: unable to create log file")
                return false
            } else {
                currentLogFile = file
            }

            // The front of the list is the current file.
            logFiles.addFirst(file)

            // These writes go through writeToLogFile, so each gets a CRLF and counts toward the
            // size limit.
            writeToLogFile("Log file: " + currentLogFile?.absolutePath)
            writeToLogFile(createLogHeader(isFresh))
            writeToLogFile(deviceStateInfoProvider.getGrantedPermissions())
            writeToLogFile("----START OF LOG FILE----")
        } catch (e: Exception) {
            // Every shown caller ignores the returned value.
            AppLogger.errorWithThrowable(TAG, e)
            return false
        }

        return true
    }

    /**
     * Not Guarded method currently, this should be called only when current thread is logging thread
     *
     * @param message Formatted log line
     */
    private suspend fun writeToLogFile(message: String) {

        // Happens when initialization failed before any stream was opened; the line is then not
        // written.
        if (currentStream == null) {
            AppLogger.warning(TAG, "File Output Stream is null")
            return
        }

        try {
            // Each message becomes one line ending in CRLF; the stream is unbuffered, so length()
            // below reflects these writes.
            currentStream!!.write(message.toByteArray())
            currentStream!!.write(LINE_BREAK_BYTES)

            // Stays on the current file while it is under 2,097,152 bytes; a null currentLogFile
            // also forces a rollover.
            if (currentLogFile != null && MAX_LOG_FILE_SIZE > currentLogFile!!.length()) {
                return
            }

            // Rollover: footer, flush, close, then openNewLogFile writes the next file's header
            // through this method; that file is small, so it does not roll over again.
            val footer = createLogFooter()
            currentStream!!.write(footer.toByteArray())
            currentStream!!.flush()
            currentStream!!.close()
        } catch (e: IOException) {
            AppLogger.errorWithThrowable(TAG, e)
        }

        // Also reached after a write or close failure, so an IOException moves logging to a new
        // file.
        openNewLogFile(true)
    }

    @TargetApi(Build.VERSION_CODES.Q)
    @Throws(FileNotFoundException::class)
    private fun openPublicArchive(isCached: Boolean, name: String, uri: String?): Pair<File, OutputStream>? {
        // isCached false means an internal archive even on Q; true needs a uri whose path and
        // stream come from appFiles.
        return if (!isCached) {
            openInternalArchive(name)
        } else if (uri.isNullOrEmpty()) {
            AppLogger.warning(TAG, "Get archive from public dir: archive path is null or empty")
            // createLogArchiveLocally turns this null into an IOException.
            null
        } else {
            val file = File(appFiles.getFilePath(uri) ?: "")
            val os = appFiles.openOutputStream(uri)
            Pair(file, os)
        }
    }

    fun createArchiveName(logFiles: List<File>): String {
        // An empty argument falls back to disk; if that is empty too, files[0] throws
        // IndexOutOfBoundsException, which createLogArchiveLocally passes on through the deferred.
        val files = if (logFiles.isEmpty()) listLogFiles() else logFiles
        // Lists are newest first, so the name carries the newest log's modification time, giving
        // Circuit_<MMddHHmmss>.zip.
        val firstFileTime = files[0].lastModified()
        return String.format(Locale.US, "Circuit_%s.zip", timestampFormatter.value.format(Date(firstFileTime)))
    }

    @Throws(FileNotFoundException::class)
    private fun openInternalArchive(name: String): Pair<File, OutputStream> {
        val file = File(context.filesDir, name)
        // MODE_PRIVATE truncates an existing archive of the same name.
        val os = context.openFileOutput(name, Context.MODE_PRIVATE)
        return Pair(file, os)
    }

    @Throws(IOException::class)
    private fun openArchive(isCached: Boolean, name: String): Pair<File, OutputStream> {
        return if (!isCached) {
            openInternalArchive(name)
        } else {
            val file = File(publicLogDir, name)
            // FileOutputStream overwrites an existing regular file; a directory with that name
            // aborts archiving.
            if (file.exists()) {
                if (file.isDirectory) {
                    throw IOException("Archive file is directory")
                }
            } else {
                // Creates publicLogDir if it is missing; createNewFile returning false counts as
                // failure.
                file.parentFile?.let { f ->
                    if (!f.exists()) {
                        if (!f.mkdirs()) {
                            throw IOException("Can't create the directory to store logs")
                        }
                    }
                }
                if (!file.createNewFile()) {
                    throw IOException("Can't create the log file")
                }
            }
            val os = FileOutputStream(file)
            Pair(file, os)
        }
    }

    /**
     * Not Guarded method currently, this should be called only when current thread is logging thread
     * Composes and writes archive of all log files managed by this class
     */
    private suspend fun createLogArchiveLocally(isCached: Boolean, isFresh: Boolean, callback: CompletableDeferred<File>, uri: String?) {
        var archiveStream: OutputStream? = null
        try {
            // Taken before the footer and header below are written; the current file is first in
            // this list, so those lines end up in the archive.
            val logFiles = listLogFiles()
            val archiveName = createArchiveName(logFiles)
            val pair = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                openPublicArchive(isCached, archiveName, uri) ?: throw IOException("Archive path is null or empty")
            } else {
                openArchive(isCached, archiveName)
            }
            val file = pair.first
            val outputStream = pair.second
            // Kept so the catch block can close it; on success writeArchive closes it through the
            // zip stream.
            archiveStream = outputStream
            // Marks the archiving point inside the current file with the feature footer and a
            // fresh header.
            writeToLogFile(createLogFooter())
            writeToLogFile(createLogHeader(isFresh))
            // Goes through the channel, so this line is written only after the current message
            // finishes and is not in this archive.
            log(deviceStateInfoProvider.getGrantedPermissions(), false, false)
            for (f in logFiles) {
                // Each file is rewritten in place before zipping.
                sortLines(f)
            }
            writeArchive(outputStream, logFiles, archiveName)

            // Completes the deferred awaited by createLogArchive.
            callback.complete(file)

        } catch (e: Exception) {
            AppLogger.warning(TAG, "createLogArchiveLocally: ${RxUtils.getRootCauseMessage(e)}")
            // Closes the stream, ignoring close errors, and hands the exception to the awaiting
            // caller.
            try { archiveStream?.close() } catch (ignored: IOException) { }
            callback.completeExceptionally(e)
        }
    }

    /**
     * Sorts the timestamped lines between two other lines by their timestamp,
     * drops lines starting with "-----" and repeated timestamped lines, and rewrites the file
     */
    @Throws(FileNotFoundException::class)
    private fun sortLines(file: File) {
        // tempList gathers a run of timestamped lines; resultList holds the rebuilt file.
        val tempList = ArrayList<String>()
        val resultList = ArrayList<String>()
        // The reader decodes UTF-8 and strips line breaks; every kept line gets CRLF back.
        FileInputStream(file).reader().forEachLine { line ->
            if (isLogLine(line)) {
                tempList.add(line + LINE_BREAK)
            } else if (!line.startsWith("-----")) {
                tempList.sortWith(TimestampLineComparator)
                resultList.addAll(tempList)
                resultList.add(line + LINE_BREAK)
                tempList.clear()
            }
        }
        // Emits the final run, which has no closing line.
        tempList.sortWith(TimestampLineComparator)
        resultList.addAll(tempList)
        val distinctLines = ArrayList<String>()
        for (line in resultList) {
            // Only timestamped lines are deduplicated: one equal, CRLF included, to any earlier
            // kept line is skipped, while repeated plain lines stay.
            if (isLogLine(line) && distinctLines.contains(line)) {
                continue
            }
            distinctLines.add(line)
        }
        // FileOutputStream truncates the file before the rebuilt lines are written; use closes the
        // writer.
        PrintWriter(FileOutputStream(file).bufferedWriter()).use { writer ->
            for (line in distinctLines) {
                writer.print(line)
            }
        }
    }

    @Throws(IOException::class)
    private fun writeArchive(stream: OutputStream, list: List<File>, archiveName: String) {
        // Closing the writer also closes the zip stream and the archive stream beneath it.
        ZipOutputStream(stream).use { zipOutputStream ->
            OutputStreamWriter(BufferedOutputStream(zipOutputStream, BUFFER_SIZE), Charsets.UTF_8).use { writer ->
                for (file in list) {
                    // One zip entry per log file, in list order.
                    addFileToArchive(file, archiveName, zipOutputStream, writer)
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun addFileToArchive(
        file: File, archiveName: String, zipOutputStream: ZipOutputStream,
        writer: OutputStreamWriter
    ) {
        FileInputStream(file).bufferedReader().use { reader ->
            try {
                val fileName = file.name
                AppLogger.info(TAG, "createLogArchive: adding %s to %s", fileName, archiveName)

                // The entry is named by the bare file name, with no directory part.
                zipOutputStream.putNextEntry(ZipEntry(fileName))

                // Text goes through the shared UTF-8 writer, whose buffer sits above the zip
                // stream.
                reader.copyTo(writer)
            } finally {
                // Flushing before closeEntry pushes this file's buffered text into its own entry;
                // otherwise the bytes would land in the next entry or after the last one.
                writer.flush()

                zipOutputStream.closeEntry()
            }
        }
    }

    private fun createLogFooter(): String {
        val flags = FeatureDefaults.alphaFeatures + FeatureDefaults.labsFeatures + FeatureDefaults.betaFeatures
        // With features a (on) and b (off) this yields "ALPHA, BETA AND LABS FEATURES: {", "   a:
        // true,", "   b: false", "}", "----END OF LOG FILE----", joined by CRLF.
        return flags.joinToString(
            separator = ",${LINE_BREAK}",
            prefix = "ALPHA, BETA AND LABS FEATURES: {$LINE_BREAK",
            postfix = "${LINE_BREAK}}"
        ) { f -> "   $f: ${featureChecker.isEnabled(f)}" } + "${LINE_BREAK}----END OF LOG FILE----"
    }

    /**
     * Retrieve the notification configuration for the log header.
     *
     * @return "Notification configuration: " followed by the configured notification setting or "unknown"
     */
    private suspend fun getNotificationStatus(): String {
        try {
            // Takes the first value of the enhanced notification setting and reads its numeric
            // value.
            val mNumber = awaitSingle(
                userProfileSvc.getSetting(Settings.SettingKeys.ENHANCED_MOBILE_MESSAGE_NOTIFICATION).toSingle()
                    .toObservable()
                    .first()
            ).numberValue

            // A null result makes the when below fall through to "unknown".
            val mNotifyState = NotificationSettingsState.findByIntValue(mNumber)
            val all = appResources.getString(R.string.res_NotificationSetting_ALL)
            val direct = appResources.getString(R.string.res_NotificationSetting_DIRECT)
            val mention = appResources.getString(R.string.res_NotificationSetting_MENTION)
            val favorite = appResources.getString(R.string.res_NotificationSetting_FAVORITE)

            // Maps by the enum's ordinal, so reordering NotificationSettingsState constants
            // changes the text; any ordinal outside 0 to 8 gives "unknown".
            val result = when (mNotifyState?.ordinal) {
                0 -> {
                    all
                }

                1 -> {
                    "None"
                }

                2 -> {
                    direct
                }

                3 -> {
                    mention
                }

                4 -> {
                    favorite
                }

                5 -> {
                    "$direct, $mention"
                }

                6 -> {
                    "$direct, $favorite"
                }

                7 -> {
                    "$mention, $favorite"
                }

                8 -> {
                    "$direct, $mention, $favorite"
                }

                else -> {
                    "unknown"
                }
            }

            return "Notification configuration: $result"
        } catch (exception: RuntimeException) {
            throw exception
        } catch (exception: Exception) {
            AppLogger.errorWithThrowable(TAG, exception)
            return "Notification configuration: unknown"
        }
    }

    /**
     * Creates log file header
     * @return created header
     */
    @SuppressLint("HardwareIds")
    private suspend fun createLogHeader(isFresh: Boolean): String {
        // longVersionCode exists from Android P; earlier releases use the int versionCode.
        val appVersion = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            deviceStateInfoProvider.packageInfo.longVersionCode
        } else {
            deviceStateInfoProvider.packageInfo.versionCode
        }

        //@formatter:off
        val deviceInfo = """

            Device model: ${Build.MANUFACTURER} ${Build.MODEL} ${Build.ID}
            OS version: Android ${Build.VERSION.RELEASE}, SDK Version: ${Build.VERSION.SDK_INT}
            Application version: $appVersion
            Number of CPU cores: ${deviceStateInfoProvider.processorCount}
            """.trimIndent()

        // User details are fetched only when isFresh and not in guest mode; initInternal's
        // fallback file passes false and gets the unknown placeholders.
        val userData = if (isFresh && !appModeTracker.isGuest) {
            try {
                // Also stores the fetched user in myUserProfileRepository.currentUser as a side
                // effect.
                val user: User = awaitSingle(
                    userProfileSvc.getLocalUser().toObservable()
                        .doOnNext { user: User -> myUserProfileRepository.currentUser = user }
                        .first()
                )
                """
                |${deviceStateInfoProvider.buildDiagnosticsReport()}
                |Tenant Name: ${user.domainName}
                |Tenant ID: ${user.tenantId}
                |Short Tenant ID: ${user.secId}
                |License LogLevel: ${user.accountPackageName}
                |User Account: ${user.emailAddress}
                |${getNotificationStatus()}
                """.trimMargin()
            } catch (e: Exception) {
                // On failure the header still has the diagnostics report plus the exception text.
                AppLogger.errorWithThrowable(TAG, e)

                """
                |${deviceStateInfoProvider.buildDiagnosticsReport()}
                |Failed to retrieve additional header info:[$e]
                """.trimMargin()
            }
        } else {
            """
            |${deviceStateInfoProvider.buildDiagnosticsReport()}
            |Tenant Name: unknown
            |Tenant ID: unknown
            |Short Tenant ID: unknown
            |License LogLevel: unknown
            |User Account: unknown
            |Notification configuration: unknown
            """.trimMargin()
        }
        // The zzz pattern renders the short zone name in the default locale.
        val timeZoneFormatter = DateTimeFormatterBuilder().appendPattern("zzz").toFormatter(Locale.getDefault())
        // The result is deviceInfo, which trimIndent leaves starting with an empty line, then
        // userData, then the timezone on its own line.
        val clientTimezone = "Client Timezone: ${ZonedDateTime.now(ZoneId.systemDefault()).format(timeZoneFormatter)}"
        //@formatter:on
        return deviceInfo + userData + """
            |
            |$clientTimezone""".trimMargin()
    }

    private fun listLogFiles(): LinkedList<File> {
        // Sorted newest first by modification time; a null listing fails at !!, and that or any
        // other error yields an empty list.
        return try {
            LinkedList(
                context.filesDir.listFiles(FILTER_APP_LOG)!!.toList().sortedWith(ModifiedTimeComparator())
            )
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
            LinkedList()
        }
    }

    private fun deleteLogArchives(public: Boolean) {
        try {
            // Removes only files named Circuit*.zip in the chosen directory; a null listing
            // returns quietly and delete results are not checked.
            val archives = (if (public) publicLogDir else internalLogDir).listFiles(FILTER_LOG_ARCHIVE) ?: return
            for (archive in archives) {
                AppLogger.info(TAG, "deleteLogArchives: ${archive.name}")
                archive.delete()
            }
        } catch (ex: Exception) {
            AppLogger.errorWithThrowable(TAG, ex)
        }
    }

    private suspend fun initInternal() {
        // The mkdirs result is ignored; openArchive creates the directory again when it needs it.
        publicLogDir.mkdirs()

        var success = false

        try {
            val files = listLogFiles()

            // Exactly 5 files drop the oldest to make room for a new file; more than 5 lose the
            // oldest extras, e.g. 7 files lose two and keep 5.
            if (files.size == MAX_LOG_FILES) {
                if (files.isNotEmpty()) {
                    files.removeLast().delete()
                }
            } else if (files.size > MAX_LOG_FILES) {
                for (file in files.takeLast(files.size - MAX_LOG_FILES)) {
                    file.delete()
                    files.remove(file)
                }
            }

            if (files.isNotEmpty()) {
                val file = files.first
                // The newest file is reused only while under 2 MiB, opened in append mode so
                // earlier content stays.
                if (file.length() < MAX_LOG_FILE_SIZE) {
                    logFiles.run {
                        clear()
                        addAll(files)
                    }
                    currentLogFile = file
                    currentStream = context.openFileOutput(currentLogFile!!.name, Context.MODE_APPEND)
                    success = true
                } else if (files.size == MAX_LOG_FILES) {
                    files.last.delete()
                }
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
        }

        // With no reusable file or after an error, starts a new file whose header has no user
        // details.
        if (!success) {
            openNewLogFile(false)
        }
    }

    companion object {
        private const val TAG = "LogFileManager"

        /**
         * CRLF ends every written line and joins footer lines.
         */
        private const val LINE_BREAK = "\r\n"

        /**
         * Maximum size of one separate log file
         */
        const val MAX_LOG_FILE_SIZE = 2 * 1024 * 1024L
        /**
         * Maximum number of log files managed by LogFileManager
         */
        const val MAX_LOG_FILES = 5

        /**
         * Encoded once; String.toByteArray uses UTF-8.
         */
        private val LINE_BREAK_BYTES = LINE_BREAK.toByteArray()

        private val FILTER_APP_LOG = LogFileFilter.LOG_FILTER

        private val FILTER_LOG_ARCHIVE = LogFileFilter.ZIP_FILTER

        /**
         * 8 KiB buffer between the writer and the zip stream.
         */
        private const val BUFFER_SIZE = 8192 * 1

        // line always starts with MM-dd
        private val DATE_PATTERN_REGEX = "\\d{2}-\\d{2}".toRegex()

        /**
         * True for lines longer than the 18-character timestamp whose first five characters are
         * two digits, a dash and two digits, as log() writes them when withTimestamp is set.
         */
        private fun isLogLine(it: String): Boolean {
            return it.length > 18 && DATE_PATTERN_REGEX.matches(it.take(5))
        }
    }
}
