package com.quarivik.gameday.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.quarivik.gameday.databinding.DialogCollisionBinding

/**
 * Build only through getInstance: the four lateinit fields are set nowhere else, and onCreateView
 * reads method at once, or closes the dialog when it is unset.
 */
class CollisionDialogFragment : DialogFragment() {
    private lateinit var binding: DialogCollisionBinding
    private lateinit var method : String
    private lateinit var onSuccess : (String?) -> Unit
    private lateinit var onFailed : () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Re-created by the system (rotation, restored process), it has no callbacks, so it closes.
        if (!::method.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        binding = DialogCollisionBinding.inflate(inflater, container, false)
        // Window features take effect only before the window's content is set, so this runs while
        // the view is still being built.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Show password edit text if reauth method is password
        if (method == "password") {
            binding.etPassword.visibility = View.VISIBLE
        } else {
            binding.etPassword.visibility = View.GONE
        }

        binding.btnSignIn.setOnClickListener {
            // Pass in user password if method is password
            onSuccess(if (binding.etPassword.visibility == View.VISIBLE) {
                binding.etPassword.text.toString()
            } else {
                null
            })
            dialog?.dismiss()
        }
        binding.btnCancel.setOnClickListener {
            onFailed()
            dialog?.dismiss()
        }
        return binding.root
    }

    companion object {
        fun getInstance(method : String, onSuccess: (String?) -> Unit, onFailed : () -> Unit) : CollisionDialogFragment {
            val dialog = CollisionDialogFragment()
            dialog.onSuccess = onSuccess
            dialog.onFailed = onFailed
            dialog.method = method
            return dialog
        }
    }
}
