/*
 * Lets the user request a password-reset email through Firebase Authentication. The reset button
 * and the keyboard's done action both hide the keyboard and call resetPwd. resetPwd checks the
 * field, disables the button and shows progress while the request is pending, then shows either
 * success or the error in the same text view and enables the button again. The binding from
 * onCreateView and auth from onCreate are both read later by the listeners.
 */
package com.quarivik.gameday.auth

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentResetPwdBinding
import com.quarivik.gameday.utils.FormatUtils
import com.quarivik.gameday.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

class ResetPwdFragment : Fragment() {
    private lateinit var binding : FragmentResetPwdBinding
    private lateinit var auth : FirebaseAuth
    companion object {
        const val TAG = "ResetPwdFragment"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // auth is set here, before onCreateView, so it is already assigned when the listeners set
        // up there run.
        auth = Firebase.auth
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResetPwdBinding.inflate(inflater, container, false)
        binding.btnReset.setOnClickListener {
            Utils.hideKeyboard(context, binding.etEmail)
            resetPwd()
        }
        // Returning true consumes only IME_ACTION_DONE; every other action falls through to the
        // default handling.
        binding.etEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideKeyboard(context, binding.etEmail)
                resetPwd()
                true
            } else {
                false
            }
        }
        return binding.root
    }

    private fun resetPwd() {
        hideError()
        // Trimming makes an entry of only spaces count as empty: "  " becomes "", which shows
        // err_empty_email and sends no request.
        val email = (binding.etEmail.text?.toString() ?: "" ).trim()
        if (email.isEmpty()) {
            showError(R.string.err_empty_email)
            return
        }
        // The button stays disabled until the completion listener calls enableButtons, which it
        // does after both success and failure.
        disableButtons()
        binding.progress.visibility = View.VISIBLE
        auth.sendPasswordResetEmail(email)
            .addOnCompleteListener { task ->
                binding.progress.visibility = View.GONE
                if (task.isSuccessful) {
                    // The success message reuses the error view, because showError only sets the
                    // text and makes the view visible.
                    showError(R.string.success_reset_pwd)
                } else {
                    Log.e(TAG, "Cannot reset pwd: ${task.exception?.message}")
                    task.exception?.apply {
                        showError(FormatUtils.getAuthUserFriendlyMessage(this, context))
                    }
                }
                enableButtons()
            }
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

    private fun enableButtons() {
        binding.btnReset.isEnabled = true
    }

    private fun disableButtons() {
        binding.btnReset.isEnabled = false
    }
}
