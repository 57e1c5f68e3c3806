// Stand-in for Firebase Cloud Storage (a cloud service): files are kept on this machine under the
// app's files dir (firebase-storage/), and a download URL is the file: Uri of the stored file.
package com.google.firebase.storage

import android.net.Uri
import com.quarivik.gameday.stubs.AppScoped
import java.io.File

class FirebaseStorage private constructor(internal val dir: File) {

    val reference: StorageReference
        get() = StorageReference(this, "")

    /** The reference of a download URL that this storage gave out. */
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val file = File(Uri.parse(fullUrl).path ?: "").canonicalFile
        require(file.path.startsWith(dir.canonicalPath + File.separator)) { "Not a URL of this storage: $fullUrl" }
        return StorageReference(this, file.relativeTo(dir.canonicalFile).path)
    }

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseStorage(File(AppScoped.application()!!.filesDir, "firebase-storage"))
    }
}
