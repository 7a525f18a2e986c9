/*
 * Stand-in for the SDK's password services (see README): the password policy, the check of a new
 * password against the signed-in user's data, and the change of the password, all on the
 * ServerModel's users.
 */
package com.torrovo.circuit.standin

import com.google.gson.JsonElement
import com.torrovo.circuit.standin.StandInEngine.Call
import com.torrovo.circuit.standin.StandInEngine.Reply

object PasswordServices {

    /** The minimum length: settings.passwordMinLength of the data file, else 8. */
    private fun minLength(model: ServerModel): Int = model.settings["passwordMinLength"]?.asInt ?: 8

    private fun Call.me(): ServerModel.User =
        engine.localUserId?.let { model.users[it] } ?: throw IllegalStateException("not signed in")

    /** A password argument: the app sends it as a JSON string. */
    private fun JsonElement.password(): String = if (isJsonPrimitive) asString else asJsonObject["value"].asString

    /**
     * The rules a new password breaks, one flag each (true = broken), in this order: shorter than
     * the policy's minimum, contains the first or last name, (unused), contains the email's name,
     * lacks a lower-case letter, an upper-case letter or a digit, has a character three times in
     * a row, is the current password, contains a space.
     */
    fun brokenRules(model: ServerModel, user: ServerModel.User, password: String): List<Boolean> {
        val names = listOfNotNull(user.json["firstName"]?.asString, user.json["lastName"]?.asString).filter { it.length > 1 }
        val emailName = user.email.substringBefore('@')
        return listOf(
            password.length < minLength(model),
            names.any { password.contains(it, ignoreCase = true) },
            false,
            emailName.length > 1 && password.contains(emailName, ignoreCase = true),
            !(password.any { it.isLowerCase() } && password.any { it.isUpperCase() } && password.any { it.isDigit() }),
            Regex("(.)\\1\\1").containsMatchIn(password),
            password == user.password,
            password.any { it.isWhitespace() },
        )
    }

    val passwordMgmt: Map<String, (Call) -> Reply> = mapOf(
        "getPolicy" to { c -> Reply.Value("""{"minLength":${minLength(c.model)}}""") },
        // (password, userData): the flags of the rules the password breaks.
        "validate" to { c -> Reply.Value(ServerModel.gson.toJson(brokenRules(c.model, c.me(), c.args[0].password()))) },
    )

    val userProfile: Map<String, (Call) -> Reply> = mapOf(
        // (oldPassword, newPassword): OK, OLD_INVALID when the old one is wrong, NEW_INVALID when
        // the new one breaks a rule.
        "changePassword" to { c ->
            val user = c.me()
            val old = c.args[0].password()
            val new = c.args[1].password()
            val result = synchronized(c.model) {
                when {
                    old != user.password -> "OLD_INVALID"
                    brokenRules(c.model, user, new).any { it } -> "NEW_INVALID"
                    else -> {
                        user.password = new
                        "OK"
                    }
                }
            }
            Reply.Value("\"$result\"")
        },
    )
}
