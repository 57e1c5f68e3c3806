/*
 * Reads the email and password fields, shows a string resource message if either is empty, and
 * otherwise sends them to Firebase email sign-in. The Login button and the keyboard Done action
 * both hide the keyboard and then run the same login(). The button is disabled and the spinner
 * shown while the request runs, and both are restored in the completion listener, which runs once
 * whether sign-in succeeds or fails.
 */
package com.quarivik.gameday.auth

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentLoginBinding
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

/**
 * Email and password sign-in. On success it goes back to Settings, which then shows the signed-in
 * block.
 */
class LoginFragment : Fragment() {
    private lateinit var binding : FragmentLoginBinding
    private lateinit var auth : FirebaseAuth
    companion object {
        const val TAG = "LoginFragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, which runs before onCreateView, so auth is ready by the time any
        // listener can call login().
        auth = Firebase.auth
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        binding.btnLogin.setOnClickListener {
            Utils.hideKeyboard(context, binding.etPassword)
            login()
        }
        // Returns true only for Done, which consumes the action; any other action returns false
        // and gets the default handling.
        binding.etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideKeyboard(context, binding.etPassword)
                login()
                true
            } else {
                false
            }
        }
        binding.btnResetPwd.setOnClickListener {
            findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToResetPwdFragment())
        }
        return binding.root
    }

    private fun login() {
        hideError()
        // Only the email is trimmed: a password typed as ' abc' is sent with its leading space.
        val email = (binding.etEmail.text?.toString() ?: "").trim()
        val password = binding.etPassword.text?.toString() ?: ""
        // The email is checked first, so with both fields empty only the email message shows.
        if (email.isEmpty()) {
            showError(R.string.err_empty_email)
            return
        }
        if (password.isEmpty()) {
            showError(R.string.err_empty_password)
            return
        }
        disableButtons()
        binding.progress.visibility = View.VISIBLE
        auth.signInWithEmailAndPassword(email, password)
            .addOnCompleteListener { task ->
                binding.progress.visibility = View.GONE
                enableButtons()
                if (task.isSuccessful) {
                    findNavController().popBackStack()
                } else {
                    Log.e(TAG, "Cannot sign in: ${task.exception?.message}")
                    // If a failed task has no exception, the log line is still written but tvError
                    // stays hidden, as hideError() left it.
                    task.exception?.apply {
                        showError(FormatUtils.getAuthUserFriendlyMessage(this, context))
                    }
                }
            }
    }

    /**
     * This overload takes a resource id for validation messages; the String overload below takes
     * text already mapped from an exception.
     */
    private fun showError(id: Int) {
        binding.tvError.setText(id)
        binding.tvError.visibility = View.VISIBLE
    }

    private fun showError(errorMsg: String) {
        binding.tvError.text = errorMsg
        binding.tvError.visibility = View.VISIBLE
    }

    private fun hideError() {
        binding.tvError.visibility = View.GONE
    }

    private fun enableButtons() {
        binding.btnLogin.isEnabled = true
    }

    private fun disableButtons() {
        binding.btnLogin.isEnabled = false
    }
}
