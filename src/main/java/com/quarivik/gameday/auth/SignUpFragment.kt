/*
 * Checks four fields, creates a Firebase account from the email and password, then sets the
 * username as the display name before leaving the screen. The loading state (button disabled,
 * spinner shown) is switched on once before the request. It is switched off at the end of each
 * path: after the profile update, after a failed creation, or after the follow-up sign-in. A
 * collision failure hands off to a dialog instead of showing the error text directly.
 */
package com.quarivik.gameday.auth

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentSignUpBinding
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

/**
 * Account creation with email and password; the username becomes the display name. An email that
 * already has an account offers to sign in to it with its password (CollisionDialogFragment).
 */
class SignUpFragment : Fragment() {
    private lateinit var binding : FragmentSignUpBinding
    private lateinit var auth : FirebaseAuth
    companion object {
        const val TAG = "SignUpFragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auth = Firebase.auth
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        binding.btnRegister.setOnClickListener {
            // The keyboard is hidden before validation, even when validation then fails.
            Utils.hideKeyboard(context, binding.etPasswordConfirmation)
            register()
        }
        return binding.root
    }

    private fun register() {
        hideError()
        // Username and email are trimmed, but password and confirmation are compared as typed, so
        // 'abc' and 'abc ' count as different.
        val username = (binding.etUsername.text?.toString() ?: "").trim()
        val email = (binding.etEmail.text?.toString() ?: "").trim()
        val password = binding.etPassword.text?.toString() ?: ""
        val confirmation = binding.etPasswordConfirmation.text?.toString() ?: ""
        // Checks stop at the first failure, in the order username, email, password, match.
        if (username.isEmpty()) {
            showError(R.string.err_empty_username)
            return
        }
        if (email.isEmpty()) {
            showError(R.string.err_empty_email)
            return
        }
        if (password.isEmpty()) {
            showError(R.string.err_empty_password)
            return
        }
        if (password != confirmation) {
            showError(R.string.err_passwords_differ)
            return
        }
        showLoading()
        auth.createUserWithEmailAndPassword(email, password)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val updates = UserProfileChangeRequest.Builder()
                        .setDisplayName(username)
                        .build()
                    // Navigation waits for the profile update and happens whether that update
                    // succeeded or failed.
                    task.result?.user?.updateProfile(updates)?.addOnCompleteListener {
                        hideLoading()
                        findNavController().popBackStack()
                    }
                } else {
                    hideLoading()
                    Log.e(TAG, "Cannot sign up: ${task.exception?.message}")
                    task.exception?.apply {
                        // The message is built before the type check so that the dialog's second
                        // callback can show the same text.
                        val message = FormatUtils.getAuthUserFriendlyMessage(this, context)
                        if (this is FirebaseAuthUserCollisionException) {
                            askToSignIn(email, message)
                        } else {
                            showError(message)
                        }
                    }
                }
            }
    }

    private fun askToSignIn(email: String, message: String) {
        // The confirm callback may receive a null password, which is sent as an empty string; the
        // other callback only shows the collision message.
        CollisionDialogFragment.getInstance("password", { password ->
            showLoading()
            // email is the trimmed address from the registration form, captured when the creation
            // failed.
            auth.signInWithEmailAndPassword(email, password ?: "").addOnCompleteListener { task ->
                hideLoading()
                if (task.isSuccessful) {
                    findNavController().popBackStack()
                } else {
                    // A failed sign-in shows its own mapped error, not the collision message.
                    task.exception?.apply {
                        showError(FormatUtils.getAuthUserFriendlyMessage(this, context))
                    }
                }
            }
        }, {
            showError(message)
        }).show(childFragmentManager, TAG)
    }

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

    /**
     * Paired with hideLoading(): the register button is the only control disabled while a request
     * runs.
     */
    private fun showLoading() {
        binding.btnRegister.isEnabled = false
        binding.progress.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.btnRegister.isEnabled = true
        binding.progress.visibility = View.GONE
    }
}
