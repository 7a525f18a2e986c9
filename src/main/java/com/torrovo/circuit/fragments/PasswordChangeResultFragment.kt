package com.torrovo.circuit.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torrovo.circuit.R

/**
 * The change password result screen (PasswordChangeResultFragmentDirections): that the password was
 * changed, or the failure's message, given as the key of a string resource; its button closes the
 * screen.
 */
class PasswordChangeResultFragment : Fragment(R.layout.fragment_password_change_result) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorMessage = arguments?.getString("errorMessage")
        view.findViewById<TextView>(R.id.password_change_result_text).text = if (errorMessage == null) {
            getString(R.string.res_PasswordChanged)
        } else {
            val id = resources.getIdentifier(errorMessage, "string", requireContext().packageName)
            if (id != 0) getString(id) else errorMessage
        }
        view.findViewById<View>(R.id.password_change_result_close).setOnClickListener { requireActivity().finish() }
    }
}
