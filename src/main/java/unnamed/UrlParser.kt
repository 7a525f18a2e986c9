package unnamed

import android.net.MailTo
import android.net.Uri
import android.util.Patterns
import java.util.Locale
import unnamed.ServerTarget.CallLinkTarget
import unnamed.ServerTarget.ChatLinkTarget
import unnamed.ServerTarget.EmailCallTarget
import unnamed.ServerTarget.EmailTarget
import unnamed.ServerTarget.ExternalLinkTarget
import unnamed.ServerTarget.FileLinkTarget
import unnamed.ServerTarget.HostTarget
import unnamed.ServerTarget.ProfileLinkTarget
import unnamed.ServerTarget.SpaceTarget
import unnamed.ServerTarget.TokenTarget

class UrlParser {

    fun parse(rawUrl: String): ServerTarget {
        return when {
            rawUrl.run { startsWith("circuit:") && !regionMatches(8, "//", 0, 2) } ->
                StringBuilder("circuit://").append(rawUrl.substring(8)).toString()
            else -> rawUrl
        }.trim()
                .replace("^/+".toRegex(), "")
                .replace("/+$".toRegex(), "")
                .replace("(?<!:)(/)+".toRegex(), "/")
                // Only the first '?' starts the query; any later ones become parameter separators
                .let { it.substring(0, it.indexOf("?", 0, false) + 1) + it.substring(it.indexOf("?", 0, false) + 1, it.length).replace("?", "&") }
                .run { Uri.parse(this) }
                .run {
                    val fragment = this.fragment
                    // with its port when the link names one, as the server setting keeps it (host:port)
                    val url = (this.host ?: "") + if (this.port != -1) ":" + this.port else ""
                    if (fragment.isNullOrEmpty().not()) {
                        // Drops the first fragment character and splits on '/'. For example,
                        // "#/space/abc?x=1" gives ["space", "abc?x=1"] and query {x=1}.
                        val path = fragment!!.substring(1).run { this.split("/") }
                        val query = this.fragment!!.substring(1).run { Uri.parse(this) }.run { getQueryParams(this) }
                        // A single segment may carry its own query, as in "call?user=u". Three or
                        // more segments give an empty id, which becomes ExternalLinkTarget.
                        val targetId = when {
                            path.size == 2 -> path.first()
                            path.size == 1 -> this.fragment!!.substring(1).split("?").first()
                            else -> ""
                        }.lowercase(Locale.ROOT)

                        when {
                            targetId == "call" ->
                                EmailCallTarget(this.toString(), query["user"] ?: "", "audio")
                            targetId == "email" ->
                                EmailTarget(this.toString(), if (path.size == 2) path[1] else "")
                            targetId == "space" ->
                                SpaceTarget(this.toString(), path.getFirstQueryValue(), query)
                            targetId == "conversation" ->
                                HostTarget(this.toString(), url, path.getFirstQueryValue(), query["item"])
                            else -> ExternalLinkTarget(this.toString())
                        }
                    } else {
                        // Without a fragment, the first path segment is matched
                        // case-insensitively. A "circuit" URL with no path falls back to its host.
                        val path = this.pathSegments

                        if (path.isNotEmpty()) {
                            when (path[0].lowercase(Locale.ROOT)) {
                                "oauth" ->
                                    CallLinkTarget(toString())
                                "guest" ->
                                    TokenTarget(toString(), url, getQueryParams(this)["token"] ?: "")
                                else ->
                                    classify(toString())
                            }
                        } else if (scheme.equals("circuit", true)) {
                            when (host?.lowercase(Locale.ROOT)) {
                                "conversation" -> {
                                    val queryMap = getQueryParams(this)
                                    val email = queryMap["email"]
                                    val call = queryMap["call"]
                                    when {
                                        email != null && call != null ->
                                            EmailCallTarget(this.toString(), email, call)
                                        else ->
                                            EmailTarget(this.toString(), email ?: "")
                                    }
                                }
                                "user" ->
                                    EmailTarget(this.toString(), getQueryParams(this)["email"] ?: "")
                                else -> classify(this.toString())
                            }
                        } else classify(rawUrl)
                    }
                }
    }

    /**
     * Checks run in order, so a mailto string never reaches the web or phone checks. The tel check
     * must match the whole string.
     */
    fun classify(rawUrl: String): ServerTarget = when {
        MailTo.isMailTo(rawUrl) -> FileLinkTarget(rawUrl)
        Patterns.WEB_URL.matcher(rawUrl).matches() -> ChatLinkTarget(rawUrl)
        rawUrl matches phonePattern -> ProfileLinkTarget(rawUrl)
        else -> ExternalLinkTarget(rawUrl)
    }

    /**
     * Takes the second path element up to its first '?'. With fewer than two elements it returns
     * "".
     */
    fun List<String>.getFirstQueryValue() =
            when {
                size > 1 -> this[1].split("?").first()
                else -> ""
            }

    /**
     * Keys are lowercased, so keys differing only in case collapse and the last one wins. A key
     * with no value maps to "".
     */
    fun getQueryParams(uri: Uri): Map<String, String> =
            uri.queryParameterNames
                    .toList()
                    .map { key -> key.lowercase(Locale.ROOT) to (uri.getQueryParameter(key) ?: "") }
                    .toMap()

    companion object {
        private val phonePattern = "tel:${Patterns.PHONE}".toRegex()
    }
}
