package com.torrovo.circuit.util

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * A link to a conversation (`https://<host>/#/conversation/<id>`) or a guest link
 * (`https://<host>/guest?token=<token>`) of the app's server. Groups: 2 the whole link, 3 the
 * scheme, 5 the host (with its port).
 */
private const val CIRCUIT_LINK =
    "(^|[\\s\"'>(])((https?)://(www\\.)?([\\w.-]+(?::\\d+)?)/(?:#/conversation/[\\w-]+|guest\\?token=[^\\s\"'<&]+)[^\\s\"'<]*)"

/** A whole text (a title or description) that holds at least one link of the app's server. */
@JvmField
val CIRCUIT_PATTERN: Pattern = Pattern.compile("(?s).*?$CIRCUIT_LINK.*")

/** A conversation link; group 4 is the conversation id. */
@JvmField
val CIRCUIT_CONVERSATION_LINK_PATTERN: Pattern =
    Pattern.compile("(https?)://([\\w.-]+(?::\\d+)?)/(#/conversation/)([\\w-]+)")

/** A guest link; group 4 is the invite token. */
@JvmField
val CIRCUIT_GUEST_LINK_PATTERN: Pattern =
    Pattern.compile("(https?)://([\\w.-]+(?::\\d+)?)/(guest\\?token=)([^\\s\"'<&]+)")

private val CIRCUIT_LINK_PATTERN: Pattern = Pattern.compile(CIRCUIT_LINK)

/** Finds the links of the app's server in [text], one per find() (see CIRCUIT_LINK's groups). */
fun circuitMatcher(text: String): Matcher = CIRCUIT_LINK_PATTERN.matcher(text)

/** A guest link in the app's own scheme, `circuit:<host>/guest?token=<token>`: "https://" in place of "circuit:" makes it the server's link. */
@JvmField
val circuitSchemeUriPattern: Pattern = Pattern.compile("circuit:(?!//)\\S+")
