/*
 * Lists what can be shared, each with an internal string id.
 */
package com.torrovo.circuit.sdk.model

enum class ShareOption(internal val id: String) {
	SCREEN("screen"),
	VIDEO("video"),
}
