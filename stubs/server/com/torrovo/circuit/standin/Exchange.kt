/*
 * Stand-in for Microsoft Graph, the Exchange Online side of the calendar, the contacts and the
 * profiles (see README): the /v1.0/... requests the Graph SDK sends for the app (OutlookDataClient,
 * MsalSessionProviderImpl), answered on the loopback HTTPS stand-in from the data file's `exchange`
 * part. Each account has its events (times in minutes from when the data was read), contacts,
 * people and automatic replies; calendar views, schedules and mail tips are computed from them for
 * the time range, zone and addresses asked for. /me is the account of the bearer token that the
 * MSAL stand-in (MsalStandIn) got from [signIn].
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLEncoder
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class Exchange(data: JsonObject) {

    private val loaded = System.currentTimeMillis()
    private val accounts: Map<String, JsonObject> = data.getAsJsonArray("accounts")?.map { it.asJsonObject }
        ?.associateBy { it["email"].asString.lowercase() }.orEmpty()
    private val tokens = ConcurrentHashMap<String, String>()

    /** A new access token for the tenant's account [email]; null when there is none. */
    fun signIn(email: String): String? = email.lowercase().takeIf { it in accounts }
        ?.let { account -> UUID.randomUUID().toString().also { tokens[it] = account } }

    /**
     * The answer (status, JSON) to a Graph request: [path] after /v1.0, [query] decoded, [prefer]
     * the Prefer headers, [self] the https address of this server (for next-page links).
     */
    fun answer(method: String, path: String, query: Map<String, String>, authorization: String?, prefer: List<String>,
               body: String, self: String): Pair<Int, JsonObject> {
        val me = tokens[authorization.orEmpty().removePrefix("Bearer ")]?.let { accounts[it] }
            ?: return 401 to error("InvalidAuthenticationToken", "Access token is empty or invalid.")
        val zone = prefer.firstNotNullOfOrNull { Regex("outlook.timezone=\"([^\"]+)\"").find(it)?.groupValues?.get(1) }
            ?.let { ZoneId.of(it) } ?: ZoneOffset.UTC
        // Actions are named with their namespace or without (the SDK: microsoft.graph.getMailTips)
        val parts = path.trim('/').split('/').map { it.removePrefix("microsoft.graph.") }
        val list = { items: List<JsonObject> -> page(items, query, "$self/v1.0$path") }
        val byId = { items: List<JsonObject>, id: String -> items.firstOrNull { it["id"].asString == id }?.let { 200 to it }
            ?: (404 to error("ErrorItemNotFound", "The specified object was not found in the store.")) }
        return when {
            method == "GET" && parts == listOf("me", "calendarView") -> list(calendarView(me, query, zone, prefer))
            method == "GET" && parts == listOf("me", "contacts") -> list(me.items("contacts").map(::contact))
            method == "GET" && parts.size == 3 && parts[1] == "contacts" -> byId(me.items("contacts").map(::contact), parts[2])
            method == "GET" && parts == listOf("me", "contactFolders") -> list(me.items("contactFolders")
                .map { JsonObject().apply { add("id", it["id"]); add("displayName", it["displayName"]) } })
            method == "GET" && parts.size == 4 && parts[1] == "contactFolders" && parts[3] == "contacts" ->
                list(me.items("contactFolders").firstOrNull { it["id"].asString == parts[2] }?.items("contacts").orEmpty().map(::contact))
            method == "GET" && parts == listOf("me", "people") -> list(me.items("people").map(::person))
            method == "GET" && parts.size == 3 && parts[1] == "people" -> byId(me.items("people").map(::person), parts[2])
            method == "POST" && parts == listOf("me", "getMailTips") -> 200 to values(mailTips(JsonParser.parseString(body).asJsonObject, zone))
            method == "POST" && parts == listOf("me", "calendar", "getSchedule") ->
                list(schedules(JsonParser.parseString(body).asJsonObject, zone))
            else -> 400 to error("BadRequest", "Unsupported request: $method $path")
        }
    }

    /**
     * The events of [me] that overlap the query's range, not cancelled or cancelled alike (as Graph
     * lists them), earliest first. A date-time without an offset is read as UTC, as Graph does.
     */
    private fun calendarView(me: JsonObject, query: Map<String, String>, zone: ZoneId, prefer: List<String>): List<JsonObject> {
        val from = instant(query["startDateTime"] ?: return emptyList())
        val to = instant(query["endDateTime"] ?: return emptyList())
        val text = prefer.any { "outlook.body-content-type=\"text\"" in it || "outlook.body-content-type=text" in it }
        return me.items("events").filter { start(it) < to && end(it) > from }.sortedBy { start(it) }.map { e ->
            JsonObject().apply {
                add("id", e["id"])
                addProperty("subject", e["subject"]?.asString.orEmpty())
                add("body", JsonObject().apply {
                    addProperty("contentType", if (text) "text" else "html")
                    e["body"]?.asString.orEmpty().let { addProperty("content", if (text) it else "<html><body>$it</body></html>") }
                })
                add("start", dateTime(start(e), zone))
                add("end", dateTime(end(e), zone))
                addProperty("isCancelled", e["isCancelled"]?.asBoolean ?: false)
                add("location", JsonObject().apply { addProperty("displayName", e["location"]?.asString.orEmpty()) })
            }
        }
    }

    /**
     * The free/busy of each address asked for, from its account's events in the range: the items
     * (busy unless the event says showAs) and the availability view, one digit per interval
     * (0 free, 1 tentative, 2 busy, 3 out of office, 4 working elsewhere).
     */
    private fun schedules(request: JsonObject, zone: ZoneId): List<JsonObject> {
        val from = instant(request.getAsJsonObject("startTime"))
        val to = instant(request.getAsJsonObject("endTime"))
        val interval = (request["availabilityViewInterval"]?.asLong ?: 30L) * 60_000
        val codes = listOf("free", "tentative", "busy", "oof", "workingElsewhere")
        return request.getAsJsonArray("schedules").map { it.asString }.map { address ->
            val account = accounts[address.lowercase()] ?: return@map JsonObject().apply {
                addProperty("scheduleId", address)
                add("error", JsonObject().apply {
                    addProperty("message", "The specified mailbox was not found.")
                    addProperty("responseCode", "ErrorMailRecipientNotFound")
                })
            }
            val busy = account.items("events").filter { it["isCancelled"]?.asBoolean != true && start(it) < to && end(it) > from }
                .sortedBy { start(it) }
            JsonObject().apply {
                addProperty("scheduleId", address)
                addProperty("availabilityView", generateSequence(from) { it + interval }.takeWhile { it < to }.joinToString("") { slot ->
                    (busy.filter { start(it) < slot + interval && end(it) > slot }.maxOfOrNull { codes.indexOf(showAs(it)) } ?: 0).toString()
                })
                add("scheduleItems", JsonArray().apply {
                    busy.forEach { e ->
                        add(JsonObject().apply {
                            addProperty("isPrivate", false)
                            addProperty("status", showAs(e))
                            addProperty("subject", e["subject"]?.asString.orEmpty())
                            addProperty("location", e["location"]?.asString.orEmpty())
                            add("start", dateTime(start(e), zone))
                            add("end", dateTime(end(e), zone))
                        })
                    }
                })
            }
        }
    }

    /**
     * The mail tips of the addresses asked for: the automatic reply that is on now for each (its
     * message, with the scheduled times when it is scheduled; an empty message when it is off or
     * outside them); an error for an address the tenant doesn't know.
     */
    private fun mailTips(request: JsonObject, zone: ZoneId): List<JsonObject> =
        request.getAsJsonArray("emailAddresses").map { it.asString }.map { address ->
            JsonObject().apply {
                add("emailAddress", JsonObject().apply { addProperty("address", address) })
                val account = accounts[address.lowercase()]
                if (account == null) {
                    add("error", JsonObject().apply {
                        addProperty("message", "The recipient was not found.")
                        addProperty("code", "UnknownRecipient")
                    })
                } else if ("automaticReplies" in request["mailTipsOptions"]?.asString.orEmpty()) {
                    val reply = account.getAsJsonObject("automaticReplies") ?: JsonObject()
                    val status = reply["status"]?.asString ?: "disabled"
                    val now = System.currentTimeMillis()
                    val on = status == "alwaysEnabled" || status == "scheduled" && start(reply) <= now && now < end(reply)
                    add("automaticReplies", JsonObject().apply {
                        addProperty("message", if (on) reply["message"]?.asString.orEmpty() else "")
                        if (status == "scheduled") {
                            add("scheduledStartTime", dateTime(start(reply), zone))
                            add("scheduledEndTime", dateTime(end(reply), zone))
                        }
                    })
                }
            }
        }

    /** A contact as Graph gives it: its display name from its names where the data has none, empty lists for absent phones. */
    private fun contact(c: JsonObject): JsonObject = c.deepCopy().apply {
        if (!has("displayName")) addProperty("displayName", names(c))
        listOf("businessPhones", "homePhones", "emailAddresses").forEach { if (!has(it)) add(it, JsonArray()) }
    }

    /** A person as Graph gives it: always with its phones, addresses and scored email addresses. */
    private fun person(p: JsonObject): JsonObject = p.deepCopy().apply {
        if (!has("displayName")) addProperty("displayName", names(p))
        listOf("phones", "postalAddresses", "scoredEmailAddresses").forEach { if (!has(it)) add(it, JsonArray()) }
    }

    private fun showAs(e: JsonObject) = e["showAs"]?.asString ?: "busy"

    private fun names(o: JsonObject) = listOfNotNull(o["givenName"]?.asString, o["surname"]?.asString).joinToString(" ")

    /** One page of [items] as [top] and skip ask (top or $top, skip or $skip), with the link to the next one. */
    private fun page(items: List<JsonObject>, query: Map<String, String>, url: String): Pair<Int, JsonObject> {
        val top = (query["\$top"] ?: query["top"])?.toInt() ?: items.size.coerceAtLeast(1)
        val skip = (query["\$skip"] ?: query["skip"])?.toInt() ?: 0
        return 200 to values(items.drop(skip).take(top)).apply {
            if (skip + top < items.size) {
                val next = query.filterKeys { it != "skip" && it != "\$skip" } + ("\$skip" to (skip + top).toString())
                addProperty("@odata.nextLink", url + "?" + next.entries.joinToString("&") { (k, v) -> enc(k) + "=" + enc(v) })
            }
        }
    }

    private fun values(items: List<JsonObject>) = JsonObject().apply { add("value", JsonArray().apply { items.forEach { add(it) } }) }

    private fun error(code: String, message: String) = JsonObject().apply {
        add("error", JsonObject().apply { addProperty("code", code); addProperty("message", message) })
    }

    private fun JsonObject.items(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

    /** An event's or reply's start and end: the data's minutes from when the data was read. */
    private fun start(o: JsonObject): Long = loaded + o["startMinutes"].asLong * 60_000
    private fun end(o: JsonObject): Long = loaded + o["endMinutes"].asLong * 60_000

    private fun dateTime(millis: Long, zone: ZoneId) = JsonObject().apply {
        addProperty("dateTime", LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone).format(GRAPH_TIME))
        addProperty("timeZone", zone.id)
    }

    private fun instant(text: String): Long = runCatching { OffsetDateTime.parse(text).toInstant().toEpochMilli() }
        .getOrElse { LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli() }

    private fun instant(o: JsonObject): Long =
        LocalDateTime.parse(o["dateTime"].asString).atZone(ZoneId.of(o["timeZone"]?.asString ?: "UTC")).toInstant().toEpochMilli()

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    private companion object {
        val GRAPH_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS")
    }
}
