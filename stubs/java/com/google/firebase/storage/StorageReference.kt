// Stand-in for Cloud Storage's StorageReference: a path of a file kept by the FirebaseStorage
// stand-in.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {

    private val file: File
        get() = File(storage.dir, path)

    fun child(pathString: String) =
        StorageReference(storage, (path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /**
     * Gives a Task that is already finished, unlike the library's UploadTask, which completes
     * later and reports progress.
     */
    fun putBytes(bytes: ByteArray): Task<Void> = try {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file)) else Tasks.forException(notFound())

    fun delete(): Task<Void> = if (file.isFile && file.delete()) Tasks.forResult(null) else Tasks.forException(notFound())

    private fun notFound() = FileNotFoundException("Object does not exist at location: $path")
}
