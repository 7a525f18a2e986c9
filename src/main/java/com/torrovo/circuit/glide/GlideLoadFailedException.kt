package com.torrovo.circuit.glide

/**
 * A Glide image load that failed, handed to the caller that waits for the bitmap.
 */
class GlideLoadFailedException : Exception("The image could not be loaded")
