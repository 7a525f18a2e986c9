package com.torrovo.circuit.fragments

import java.net.URLEncoder

/** The server's password reset request for an email, relative to the server's address. */
fun passwordResetPath(email: String): String = "rest/v2/requestPasswordReset?email=" + URLEncoder.encode(email, "UTF-8")
