/*
 * Holds the optional fields of a preview for an ordinary web link; it is Serializable so it can be
 * passed where Java serialization is needed.
 */
package com.torrovo.circuit.linkpreview

import java.io.Serializable

class InternetSharedPreview(
        val srcURL: String? = null,
        val type: String? = null,
        val title: String? = null,
        val description: String? = null,
        val imageURI: String? = null,
        val html: String? = null,
        val provider: String? = null
) : Serializable
