/*
 * Serves the content of files queued for upload from the pre-upload image handler: whether a file
 * is allowed, its size variants, and original, scaled, thumbnail or preview streams. Each method
 * that reads a file first requires a non-blank fileUri and raises FILE_READ_FAILED otherwise.
 * openPreview is the shared path for full content: it opens a direct or cached stream, then
 * rejects empty streams and streams at or above the upload limit.
 */
package com.torrovo.circuit.filecontent

import com.torrovo.circuit.data.ImageSize
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutionException
import unnamed.ImageCache
import unnamed.UploadFileStreamer
import unnamed.value

/**
 * Resolves upload file content through the pre-upload image handler and enforces the maximum upload size.
 */
class UploadFileContentResolverImpl(private val preUploadImageHandler: ImageCache, private val registrationSvc: RegularRegistrationSvc) : UploadFileStreamer {

    /**
     * Fetched from the registration service on first use only, then reused for the life of this
     * resolver.
     */
    private val maxUploadSize: Long by lazy {
        registrationSvc.getMaxUploadSize().value.toLong()
    }

    override fun isAllowed(file: UploadFile): Boolean {
        val fileUri = file.fileUri ?: throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
        if (fileUri.isBlank()) {
            throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
        }
        // A file without a MIME type is never allowed; with one, the answer is the handler's check
        // on the URI and type pair.
        file.mimeType?.let {
            return preUploadImageHandler.exists(fileUri, it)
        }
        return false
    }

    override fun onError(imageName: String) {
        preUploadImageHandler.remove(imageName)
    }

    @Throws(IOException::class)
    override fun openStream(file: UploadFile, imageSize: ImageSize): InputStream  {
        // The original size has no stored variant, so it always comes from the preview path at
        // quality 100.
        if (imageSize == ImageSize.ORIGINAL) {
            return openPreview(file, 100)!!
        }

        // Other sizes fall back to that same preview path when the handler has no stream for the
        // file name.
        return preUploadImageHandler.getStream(file.fileName, imageSize) ?: openPreview(file, 100)!!
    }

    @Throws(UploadFileException::class)
    override fun getSizeMap(uploadFile: UploadFile, size: ImageSize): MutableMap<ImageSize, Long?> {
        val fileUri = uploadFile.fileUri ?: throw UploadFileException(uploadFile, UploadFileException.ErrorType.FILE_READ_FAILED)
        if (fileUri.isBlank()) {
            throw UploadFileException(uploadFile, UploadFileException.ErrorType.FILE_READ_FAILED)
        }

        return preUploadImageHandler.getSizeMap(fileUri, uploadFile.fileName, size).toMutableMap<ImageSize, Long?>().apply {
            // The original entry always comes from the file's own size, replacing any value the
            // handler returned for it.
            put(ImageSize.ORIGINAL, uploadFile.size)
        }
    }

    @Throws(UploadFileException::class, InterruptedException::class, ExecutionException::class)
    override fun openThumbnailStream(file: UploadFile, size: Int, bound: Int, quality: Int): InputStream {
        val rawUri = file.fileUri ?: throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
        if (rawUri.isBlank()) {
            throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
        }

        // A null result from the handler becomes FILE_READ_FAILED rather than being returned.
        return preUploadImageHandler.getResizedStream(rawUri, size, bound, false, quality) ?: throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
    }

    @Throws(UploadFileException::class, IOException::class)
    override fun openPreview(file: UploadFile, quality: Int): InputStream? {
        val rawUri = file.fileUri ?: throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
        if (rawUri.isBlank()) {
            throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
        }

        // An IOException maps to 0, which selects the direct stream below; an unsupported URI
        // scheme is a read failure.
        val contentLen = try {
            preUploadImageHandler.contentLength(rawUri)
        } catch (e: IOException) {
            // Length unavailable: the content is opened directly
            0
        } catch (unknownScheme: UnsupportedOperationException) {
            throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
        }
        
        val inputStream: InputStream? = try {
            // A length of 0, whether reported or from the failed lookup, opens the raw content;
            // any other length goes through the cached stream at the requested quality.
            if (contentLen == 0) {
                preUploadImageHandler.openStream(rawUri)
            } else {
                preUploadImageHandler.openCachedStream(rawUri, quality) 
            }
        } catch (unknownScheme: UnsupportedOperationException) {
            throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
        } catch (noSuchFile: FileNotFoundException) {
            throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
        }

        if (inputStream == null) {
            throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED)
        }

        // available() on the opened stream is taken as its size, and the stream is closed before
        // each rejection.
        val contentLength = inputStream.available()
        if (contentLength == 0) {
            inputStream.close()
            throw UploadFileException(file, UploadFileException.ErrorType.FILE_READ_FAILED);
        }
        // The limit is inclusive: with maxUploadSize 1000, a stream reporting 1000 bytes fails
        // with FILE_SIZE_EXCEEDED, while 999 passes.
        if (contentLength >= maxUploadSize) {
            inputStream.close()
            throw UploadFileException(file, UploadFileException.ErrorType.FILE_SIZE_EXCEEDED, maxUploadSize);
        }
    
        return inputStream
    }
}
