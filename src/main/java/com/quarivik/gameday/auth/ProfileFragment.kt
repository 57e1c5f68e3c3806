/*
 * Lets a signed-in Firebase user view and edit their profile: name, birthday and avatar image.
 * onCreate sets up the auth, storage and database references that every later call uses, and
 * onCreateView fills the form from the current user and wires the buttons. Saving validates the
 * form, writes or removes the birthday in the Realtime Database, then updates the auth profile,
 * first resizing and uploading a newly picked image when one is pending. A picked image is only
 * held in imageUri and previewed until save, and decoding runs on an IO scope with results handed
 * back on a Main scope.
 */
package com.quarivik.gameday.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quarivik.gameday.R
import com.quarivik.gameday.databinding.FragmentEditProfileBinding
import com.quarivik.gameday.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.auth.ktx.auth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class ProfileFragment : Fragment() {

    private lateinit var binding: FragmentEditProfileBinding
    lateinit var auth: FirebaseAuth
    /**
     * Pending avatar set in onActivityResult; non-null means the next save uploads it, and it is
     * reset to null only after a save that included it succeeds.
     */
    var imageUri: Uri? = null
    val uiScope = CoroutineScope(Dispatchers.Main)
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Pixel bound for the avatar's longer side, used both for sampling while decoding and for the
     * explicit rescale on older API levels.
     */
    private val maxSize = 300

    /**
     * Points at the userdata node; each user's birthday is stored at userdata/<uid>/birthday.
     */
    private var userDataRef: DatabaseReference? = null

    lateinit var storage: FirebaseStorage
    var avatarsRef: StorageReference? = null

    companion object {
        const val TAG = "ProfileFragment"
        const val BIRTHDAY_KEY = "birthday"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        auth = Firebase.auth

        storage = Firebase.storage
        // Avatars are stored under this folder, one object per user named by getAvatarFileName.
        avatarsRef = storage.reference.child("avatars")

        val database = Firebase.database
        userDataRef = database.getReference("userdata")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)

        // The email is shown read-only; saveChanges never reads it back.
        binding.etEmail.isEnabled = false

        // Needs binding assigned just above, since it writes straight into the inflated views.
        displayUserInfo()

        // add onclick listeners
        binding.btnUploadPhoto.setOnClickListener {
            pickImage()
        }

        binding.btnDeletePhoto.setOnClickListener {
            deleteUserImage()
        }

        binding.btnSaveProfile.setOnClickListener {
            Utils.hideKeyboard(context, binding.etFirstName)
            Utils.hideKeyboard(context, binding.etLastName)
            Utils.hideKeyboard(context, binding.etEmail)
            Utils.hideKeyboard(context, binding.etBirthday)
            saveChanges()
        }
        return binding.root
    }

    fun displayUserInfo() {
        val user = auth.currentUser
        user?.let {

            // The delete button is offered only when the account already has a photo URL, matching
            // deleteUserImage, which does nothing without one.
            if (it.photoUrl != null)
                binding.btnDeletePhoto.visibility = View.VISIBLE
            else
                binding.btnDeletePhoto.visibility = View.GONE

            // A null photoUrl makes Glide show the fallback drawable instead.
            Glide.with(binding.ivProfilePhoto)
                .load(user.photoUrl)
                .placeholder(R.drawable.ic_profile_black)
                .fallback(R.drawable.ic_profile_black)
                .circleCrop()
                .into(binding.ivProfilePhoto)

            // The display name is split on single spaces: the first token becomes the first name
            // and the rest are rejoined as the last name, so "Ann Marie Lee" gives "Ann" and,
            // after trimming, "Marie Lee". A null display name leaves both fields empty.
            val name = user.displayName?.split(" ")
            val firstName: String = name?.firstOrNull() ?: ""
            var lastName = ""
            name?.let {
                for (i in 1 until name.size) {
                    lastName += " ${name.getOrNull(i) ?: ""}"
                }
            }

            binding.etFirstName.setText(firstName.trim())
            binding.etLastName.setText(lastName.trim())
            binding.etEmail.setText(user.email ?: "")

            // The birthday is not part of the auth profile, so it is fetched separately and filled
            // in when the database read completes.
            loadBirthdayFromFirebase()

        }
    }

    /**
     * Clears the photo in two steps: the auth profile is updated first, and only if that succeeds
     * is the stored file deleted, so a failed profile update leaves both the photo URL and its
     * file in place. The storage object is located from the photo URL itself, not from avatarsRef.
     */
    private fun deleteUserImage() {
        auth.currentUser?.let { user ->
            user.photoUrl?.let { url ->
                showLoading()

                // Passing an explicit null to setPhotoUri asks Firebase to clear the photo rather
                // than leave it unchanged.
                val emptyPhotoUri: Uri? = null
                val updates = UserProfileChangeRequest.Builder()
                    .setPhotoUri(emptyPhotoUri)
                    .build()

                auth.currentUser?.updateProfile(updates)?.addOnCompleteListener { resetImageTask ->
                        hideLoading()
                        if (resetImageTask.isSuccessful) {
                            // Reloads the user before redrawing so displayUserInfo sees the
                            // cleared photo and hides the delete button.
                            auth.currentUser?.reload()?.addOnCompleteListener {
                                displayUserInfo()
                            }
                            // Storage deletion runs alongside the reload and its outcome is only
                            // logged.
                            storage.getReferenceFromUrl(url.toString()).delete()
                                .addOnCompleteListener { deleteTask ->
                                    if (deleteTask.isSuccessful) {
                                        Log.d(TAG, "Delete img from storage")
                                    } else {
                                        Log.e(TAG, "Failed to delete img from storage: ${deleteTask.exception?.message}")
                                    }
                                }
                        } else {
                            resetImageTask.exception?.printStackTrace()
                            showError("Failed to delete, try again later")
                        }
                    }
            }
        }
    }

    private fun showBDError() {
        hideLoading()
        showError("Date of birth should be in format MM/dd/yyyy")
    }

    private fun showYearError() {
        hideLoading()
        // The accepted range ends at the current year and starts 150 years before it, the same
        // bounds saveChanges checks.
        val currentYear = LocalDate.now().year
        showError("Year of birth should be between ${currentYear - 150} and $currentYear")
    }

    /**
     * Validates, then saves in a fixed order: birthday first, then the auth profile. Any
     * validation failure hides the spinner, shows a toast and returns before anything is written;
     * once past validation the birthday write is started and is not undone if the profile update
     * later fails.
     */
    private fun saveChanges() {
        showLoading()
        hideError()
        // combine first and last name
        val firstName = binding.etFirstName.text.toString().trim()
        val lastName = binding.etLastName.text.toString().trim()
        // Joining before trimming means either name alone is enough; only both empty is rejected.
        val sum = "$firstName $lastName".trim()
        if (sum == "") {
            hideLoading()
            showError(getString(R.string.err_empty_username))
            return
        }

        // check bd format
        val birthday = binding.etBirthday.text.toString().trim()
        if (birthday != "") {
            // Expects month/day/year separated by slashes; a value like "5/17" has two parts and
            // is rejected before any number is parsed.
            val parts = birthday.split("/")
            if (parts.size != 3) {
                showBDError()
                return
            }
            // check month
            parts[0].trim().toIntOrNull()?.let { m ->
                if (1 > m || 12 < m) {
                    showBDError()
                    return
                }
            } ?: run {
                showBDError()
                return
            }
            // check day
            parts[1].trim().toIntOrNull()?.let { d ->
                if (1 > d || 31 < d) {
                    showBDError()
                    return
                }
            } ?: run {
                showBDError()
                return
            }
            // check year
            parts[2].trim().toIntOrNull()?.let { y ->
                val year = LocalDate.now().year
                // This accepts years from 150 before the current year up to the current year, as
                // the range message says. A rejected value under 100 gets the format message, and
                // any other rejected value gets the range message.
                if (year - 150 > y || year < y) {
                    if (y < 100)
                        showBDError()
                    else
                        showYearError()
                    return
                }
            } ?: run {
                showBDError()
                return
            }

            // data is correct, save
            saveBirthdayToFirebase(birthday)
        } else {
            // An empty birthday field removes any stored birthday rather than keeping the old one.
            saveBirthdayToFirebase(null)
        }

            // Copies the field into a local so the upload works on the URI picked at the moment of
            // saving; the success callback clears the field through this@ProfileFragment, not this
            // local.
            var imageUri = imageUri

        // With a pending image the chain is resizeAndUploadImage, then updateUserProfile with the
        // download URL; a failure at any step reaches showError with that step's message. imageUri
        // stays set on failure, so the next save tries the upload again.
        imageUri?.let { uri ->
            // resize and upload image set image and set it as user's avatar
            resizeAndUploadImage(uri,
                // onSucces
                { downloadUri ->
                    updateUserProfile(sum, downloadUri,
                        // onUsernameAndImageUploadSuccess
                        {
                            // clear imageUri
                            this@ProfileFragment.imageUri = null

                            hideLoading()

                            Utils.showToast(getString(R.string.update_profile_success), context)
                        },
                        // onUsernameOrImageUploadFail (we do not know where it failed)
                        { errorMessage ->
                            hideLoading()
                            showError(errorMessage)

                        })
                },
                // onFail
                { errorMessage ->
                    hideLoading()
                    showError(errorMessage)
                }
            )
        } ?: run {
            // Without a pending image only the display name is sent and the current photo is left
            // as it is.
            updateUserProfile(sum, null,
                // onSuccess
                {
                    hideLoading()

                    Utils.showToast(
                        getString(R.string.update_profile_success), context)
                },
                // onFail
                { errorMessage ->
                    hideLoading()
                    showError(errorMessage)

                })
        }
    }

    /**
     * Fills the birthday field from userdata/<uid>/birthday, falling back to an empty field when
     * the read fails or the value is missing. The stored value is read as a String.
     */
    private fun loadBirthdayFromFirebase() {
        auth.currentUser?.uid?.let { uid ->
            userDataRef?.let { reference ->
                reference.child(uid).child(BIRTHDAY_KEY).get().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val birthday = task.result?.value as String?
                        binding.etBirthday.setText(birthday ?: "")
                    } else {
                        binding.etBirthday.setText("")
                    }
                }
                // Returns once the read has started, so the clearing below runs only when there is
                // no signed-in user or no database reference.
                return
            }
        }
        binding.etBirthday.setText("")
    }

    private fun saveBirthdayToFirebase(birthday: String?) {
        auth.currentUser?.uid?.let { uid ->
            birthday?.let {
                // The write result is only logged; saveChanges carries on and reports success
                // based on the profile update alone.
                userDataRef?.child(uid)?.child(BIRTHDAY_KEY)?.setValue(birthday)?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.d(TAG, "Saved birthday successfully")
                    } else {
                        Log.d(TAG, "Cannot save birthday: ${task.exception?.message}")
                    }
                }
            } ?: run {
                Log.d(TAG, "Removing birthday info...")
                userDataRef?.child(uid)?.child(BIRTHDAY_KEY)?.removeValue()
            }
        } ?: run {
            Log.e(TAG, "Cannot save birthday for a user - not authenticated")
        }
    }

    private fun setImageToLogoImageView(uri: Uri) {
        uri?.let {
            Glide.with(binding.ivProfilePhoto)
                .load(uri)
                .fallback(R.drawable.ic_profile_black)
                .placeholder(R.drawable.ic_profile_black)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.ivProfilePhoto)
        }
    }

    fun showError(errorMsg: String) {
        // Errors appear as long toasts rather than in an inline view.
        Utils.showLongToast(errorMsg, context)
    }

    private fun hideError() {
    }

    private fun showLoading() {
        binding.progress.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.progress.visibility = View.GONE
    }

    /**
     * Sends one profile change request with the display name and, when given, the new photo URI.
     * On success it reloads the user before calling onSuccess, so auth.currentUser already holds
     * the new values when callers react. Both stages return early once the fragment is detached,
     * since getString and the callers' view updates need an attached fragment; then neither
     * callback runs.
     */
    fun updateUserProfile(
        username: String,
        avatarUri: Uri?,
        onSuccess: () -> Unit,
        onFail: (message: String) -> Unit
    ) {

        val builder = UserProfileChangeRequest.Builder()
        builder.displayName = username
        // Setting photoUri only when non-null keeps a name-only save from touching the existing
        // photo.
        avatarUri?.let {
            builder.photoUri = avatarUri
        }
        val updates = builder.build()

        auth.currentUser?.updateProfile(updates)?.addOnCompleteListener { task ->
            if (!isAdded) return@addOnCompleteListener
            if (task.isSuccessful) {
                auth.currentUser?.reload()?.addOnCompleteListener {
                    if (!isAdded) return@addOnCompleteListener
                    onSuccess()
                }
            } else {
                task.exception?.printStackTrace()
                onFail(getString(R.string.err_set_username_later))
            }
        }
    }

    /**
     * Runs the upload pipeline: get a per-user file name, decode and shrink the image off the main
     * thread, encode it as PNG, upload it to avatars/avatar_<uid>.png, then fetch its download URL
     * for onSuccess. A decode failure asks for another image, a signed-out user gets the
     * signed-out message, and upload or URL failures ask to try later.
     */
    private fun resizeAndUploadImage(
        uri: Uri,
        onSuccess: (downloadUri: Uri) -> Unit,
        onFail: (message: String) -> Unit
    ) {
        val avatarFileName: String? = getAvatarFileName()
        avatarFileName?.let { fileName ->
            resizeImage(
                uri,
                { bitmap ->
                    // Convert the bitmap to a ByteArray and upload it to Firebase Storage
                    val outputStream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    val imageData = outputStream.toByteArray()

                    // The file name is fixed per user, so each upload replaces that user's
                    // previous avatar object.
                    avatarsRef?.child(fileName)?.let { imgRef ->
                        imgRef.putBytes(imageData).addOnCompleteListener { uploadTask ->
                            if (uploadTask.isSuccessful) {
                                imgRef.downloadUrl.addOnCompleteListener { downloadTask ->
                                    if (downloadTask.isSuccessful) {
                                        downloadTask.result?.let { downloadUri ->
                                            onSuccess(downloadUri)
                                        } ?: run {
                                            if (isAdded) onFail(getString(R.string.err_set_avatar_later))
                                        }
                                    } else if (isAdded) {
                                        onFail(getString(R.string.err_set_avatar_later))
                                    }
                                }
                            } else if (isAdded) {
                                onFail(getString(R.string.err_set_avatar_later))
                            }
                        }
                    }
                },
                {
                    if (isAdded) onFail(getString(R.string.err_set_avatar_another_img))
                }
            )
        } ?: run {
            onFail(getString(R.string.err_set_avatar_signed_out))
        }
    }

    /**
     * Decoding runs on ioScope so large images do not block the main thread, and the result is
     * posted back on uiScope so the callbacks may touch views. A null bitmap from any decode
     * failure is reported through onFail.
     */
    private fun resizeImage(uri: Uri, onSuccess: (Bitmap) -> Unit, onFail: () -> Unit) {
        ioScope.launch {
            val resizedBitmap: Bitmap? = getBitmapFromUri(uri)
            uiScope.launch {
                resizedBitmap?.let { bitmap ->
                    onSuccess(bitmap)
                } ?: run {
                    onFail()
                }
            }
        }
    }

    /**
     * Returns a bitmap reduced toward maxSize, or null when the fragment has no activity or
     * decoding throws; exceptions are printed and swallowed. API 28 and above sample while
     * decoding; older versions decode the full image and then rescale it.
     */
    suspend fun getBitmapFromUri(uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null

        val contentResolver = activity?.contentResolver ?: return null

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(contentResolver, uri)
                bitmap = ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                    val width: Int = info.size.width
                    val height: Int = info.size.height

                    // downsample large images while decoding
                    if (width > maxSize || height > maxSize) {
                        // The factor is the longer side divided by maxSize, truncated to an
                        // integer: 1200 by 800 gives 1200 / 300 = 4 and decodes near 300 by 200,
                        // while 500 by 400 gives 1.67, truncated to 1, so it decodes at full size.
                        val sampleSize: Float =
                            if (width / height.toFloat() > 1) width / maxSize.toFloat() else height / maxSize.toFloat()
                        decoder.setTargetSampleSize(sampleSize.toInt())
                    }
                }
            } else {
                val input = MediaStore.Images.Media.getBitmap(contentResolver, uri)

                bitmap = getResizedBitmap(input, maxSize)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }

    /**
     * Scales to fit a maxSize square keeping the aspect ratio, the longer side becoming exactly
     * maxSize. For 600 by 400 the ratio is 1.5, so the output is 300 by 200; for 400 by 800 the
     * ratio is 0.5, giving 150 by 300. Smaller images are scaled up the same way, and a failed
     * scale returns null.
     */
    suspend fun getResizedBitmap(input: Bitmap, maxSize: Int): Bitmap? {
        var output: Bitmap? = null
        val inputWidth: Float = input.width.toFloat()
        val inputHeight: Float = input.height.toFloat()

        val ratioBitmap: Float = inputWidth / inputHeight
        var outputWidth: Int = maxSize
        var outputHeight: Int = maxSize

        if (ratioBitmap > 1)
            outputHeight = (maxSize / ratioBitmap).toInt()
        else
            outputWidth = (maxSize * ratioBitmap).toInt()
        try {
            output = Bitmap.createScaledBitmap(
                input, outputWidth,
                outputHeight, true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return output
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            type = "image/*"
        }
        // The request code passed here must equal the one checked in onActivityResult, or the
        // result is ignored.
        startActivityForResult(
            Intent.createChooser(intent, getString(R.string.avatar_chooser_title)),
            777
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks or other request codes leave any earlier pending image untouched.
        if (requestCode == 777 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                imageUri = uri
                // Only previews the image; nothing is uploaded until the save button is pressed.
                setImageToLogoImageView(uri)
            }
        }
    }

    /**
     * Returns null when signed out, which resizeAndUploadImage turns into the signed-out error.
     */
    private fun getAvatarFileName(): String? {
        val uid: String? = auth.currentUser?.uid
        return uid?.let {
            "avatar_${uid}.png"
        }
    }
}
