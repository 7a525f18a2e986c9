/*
 * Builds the user-agent string each time it is invoked as a zero-argument function, reading the
 * app version, OS details, device model and telephony capability from the owner. Fields are
 * appended in a fixed order, and a missing version, OS name, OS version or hardware adds an empty
 * field, so each value keeps its position.
 */
package com.torrovo.circuit.common.util

import com.torrovo.circuit.util.version.Version
import unnamed.DefaultVersionManager
import unnamed.UserAgentInfoImpl

class UserAgentProvider constructor(private val owner: UserAgentInfoImpl) : kotlin.jvm.functions.Function0<String> {

    override fun invoke(): String {

        val version: Version? = (owner.versionManager as DefaultVersionManager).appVersion
        val userAgent = mutableListOf(
            "Unify",
            "MOBILE",
            "ANDROID",
            version?.baseString ?: "")

        owner.deviceInfo.osInfo.osName()?.let {
            userAgent.add(it)
        } ?: let {
            userAgent.add("")
        }

        owner.deviceInfo.osInfo.osVersion()?.let {
            osVersion -> userAgent.add(osVersion)
        } ?: let {
            userAgent.add("")
        }

        owner.deviceInfo.deviceModelInfo.hardware()?.let {
            hardware -> userAgent.add(owner.deviceInfo.deviceModelInfo.name + " " + hardware)
        } ?: let {
            userAgent.add("")
        }

        userAgent.add((if (owner.capabilities.isTelephonySupported) "PUSH,TEL" else "PUSH"))


        owner.deviceInfo.deviceModelInfo.name


        // Always eight fields, so the result reads "Unify ;; MOBILE ;; ANDROID ;; " followed by
        // the version and the rest.
        return userAgent.joinToString(" ;; ")
    }
}
