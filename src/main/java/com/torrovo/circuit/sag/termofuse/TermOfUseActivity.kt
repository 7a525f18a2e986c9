/*
 * Shows the terms of service as a paged PDF and closes when the user taps the agree button. On
 * creation, a raw PDF resource chosen by the default locale is copied to a temp file in the cache
 * directory. That file is opened read-only and wrapped in a PdfRenderer and a PdfPageAdapter on
 * the I/O scheduler, then attached to the pager on the main scheduler. The previous/next buttons
 * and the page-change listener share the pager and adapter to keep the "n/total" indicator and
 * arrow visibility in step. The temp file, descriptor and adapter are kept in fields so onDestroy
 * can release them after cancelling the pipeline.
 */
package com.torrovo.circuit.sag.termofuse

import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.widgets.viewpager.PreviewImagesViewPager

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.Random
import java.util.concurrent.Callable

import net.mirivio.protobuf.user.User

import unnamed.AppLogger
import unnamed.BaseActivity
import unnamed.Callback
import rx.internal.operators.OnSubscribeFromCallable
import rx.functions.Func1
import rx.Observable
import rx.Subscription
import unnamed.PdfPageAdapter
import unnamed.SchedulerProvider
import unnamed.DefaultSchedulerProvider
import unnamed.UserSession
import unnamed.bindView

class TermOfUseActivity : BaseActivity() {
    private val pageIndicator by bindView<TextView>(R.id.pageIndicator)

    val pdfViewPager by bindView<PreviewImagesViewPager>(R.id.pdfViewPager)
    private val prevButton by bindView<ImageView>(R.id.prevButton)

    private val nextButton by bindView<ImageView>(R.id.nextButton)

    private val okButton by bindView<TextView>(R.id.terms_agreed)

    private val availableLanguagesLink by bindView<TextView>(R.id.available_languages)

    /**
     * Set by the pipeline as soon as the copy finishes, so onDestroy can delete the temp file even
     * if a later step fails.
     */
    private var pdfFile: File? = null

    /**
     * Kept so onDestroy can close it after the renderer that reads from it.
     */
    private var pdfDescriptor: ParcelFileDescriptor? = null

    private var pdfAdapter: PdfPageAdapter? = null

    /**
     * Cancelled in onDestroy so a late result does not reach the views of a destroyed activity.
     */
    private var pdfSubscription: Subscription? = null

    private lateinit var circuitSchedulers: SchedulerProvider
    private lateinit var userProfileRepository: UserSession

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_term_of_use)

        // Throws with both the expected and the actual class names when the application context is
        // not a CircuitApplication.
        val application = applicationContext as? CircuitApplication
                ?: throw ClassCastException("Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${applicationContext?.javaClass?.canonicalName}")
        val appComponent = application.appComponent
        circuitSchedulers = DefaultSchedulerProvider()
        userProfileRepository = appComponent.getUserSession()

        prevButton.setOnClickListener(NavigationClickListener(NavigationClickListener.PREV, this))
        nextButton.setOnClickListener(NavigationClickListener(NavigationClickListener.NEXT, this))
        pdfViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Skipped until the adapter arrives; with count 5 and position 4, it shows "5/5",
                // hides next (4 < 4 is false) and shows prev.
                pdfAdapter?.run {
                    pageIndicator.text = String.format("%d/%d", position + 1, count)
                    prevButton.visibility = if (position <= 0) View.INVISIBLE else View.VISIBLE
                    nextButton.visibility = if (position < count - 1) View.VISIBLE else View.INVISIBLE
                }
            }
        })
        okButton.setOnClickListener(NavigationClickListener(NavigationClickListener.OK, this))
        availableLanguagesLink.setOnClickListener {
            userProfileRepository.observeUser()
                    .subscribe({ user: User -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(user.helpUrl))) }, ThrowableLogger)
        }

        var c = Callable<File> {
            val locale = Locale.getDefault()
            // Only the "de" language, compared case-insensitively, picks the German file; every
            // other locale gets the English one.
            val sourceResId = if ("DE".equals(locale.language, ignoreCase = true)) R.raw.circuit_sag_terms_of_service_de else R.raw.circuit_sag_terms_of_service_eng
            val tempFile = File.createTempFile(Random().nextInt().toString(), "pdf", cacheDir)
            BufferedInputStream(resources.openRawResourceFd(sourceResId).createInputStream()).use { input ->
                BufferedOutputStream(FileOutputStream(tempFile)).use { output ->
                    val buffer = ByteArray(1024 * 4)
                    // Copies in 4 KB chunks until read returns -1, writing only the bytes actually
                    // read, so a short final chunk is not padded.
                    var count = input.read(buffer)
                    while (count != -1) {
                        output.write(buffer, 0, count)
                        count = input.read(buffer)
                    }
                    output.flush()
                }
            }
            return@Callable tempFile
        }
        // Each doOnNext stores a resource as soon as it is created, before the next step runs, so
        // cleanup still has it if a later map throws.
        pdfSubscription = Observable.create(OnSubscribeFromCallable(c))
                .doOnNext { pdfFile = it }
                .map(FileDescriptorOpener)
                .doOnNext { pdfDescriptor = it as ParcelFileDescriptor }
                .map { PdfRenderer(it) }
                .map { PdfPageAdapter(it) }
                .observeOn(circuitSchedulers.mainScheduler)
                .subscribeOn(circuitSchedulers.ioScheduler)
                .subscribe({
                    pdfAdapter = it
                    pdfViewPager.setAdapter(it)
                    // Starts on the first page and sets the "1/count" indicator directly here
                    // rather than through the page-change listener.
                    pdfViewPager.setCurrentItem(0, false)
                    pageIndicator.text = String.format("1/%d", it.count)
                    pdfViewPager.invalidate()
                }, ErrorLogger)
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
        // Unsubscribes first so no result arrives during teardown, then closes the renderer before
        // the descriptor it reads from, then deletes the copy; fields that are still null are
        // skipped.
        pdfSubscription?.unsubscribe()
        pdfAdapter?.pdfRenderer?.close()
        pdfDescriptor?.close()
        pdfFile?.delete()
    }

    private class NavigationClickListener(private val action: Int, private val target: TermOfUseActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            val activity = target
            val pager = activity.pdfViewPager
            when (action) {
                // Moves one page back or forward from the current item, without animation.
                PREV -> pager.setCurrentItem(pager.getCurrentItem() - 1, false)

                NEXT -> pager.setCurrentItem(pager.getCurrentItem() + 1, false)

                // Agreeing only finishes the activity; nothing is recorded here.
                OK -> activity.finish()
            }
        }

        companion object {
            val PREV = 0
            val NEXT = 1
            val OK = 2
        }


    }

    companion object {

        private const val TAG = "TermOfUseActivity"

        /**
         * Opens the file as a read-only ParcelFileDescriptor
         */
        private val FileDescriptorOpener = Func1<Any?, ParcelFileDescriptor> {
            // Expects the File emitted by the copy step and casts it before opening.
            return@Func1 ParcelFileDescriptor.open(it as File, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        private val ErrorLogger = Callback<Throwable> { AppLogger.errorWithThrowable(TAG, it as Throwable) }
        private val ThrowableLogger = Callback<Throwable> { AppLogger.errorWithThrowable(TAG, it as Throwable) }
    }
}
