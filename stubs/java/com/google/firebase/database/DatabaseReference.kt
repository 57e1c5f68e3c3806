// Stand-in for the Realtime Database's DatabaseReference: a path in the FirebaseDatabase stand-in's
// tree. A null value removes a node, and parents left empty go with it.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(private val db: FirebaseDatabase, private val path: List<String>) {

    fun child(path: String) = DatabaseReference(db, this.path + split(path))

    fun setValue(value: Any?): Task<Void> {
        synchronized(db.root) { put(db.root, 0, value) }
        return Tasks.forResult(null)
    }

    fun removeValue(): Task<Void> = setValue(null)

    fun get(): Task<DataSnapshot> {
        val value = synchronized(db.root) {
            path.fold(db.root as Any?) { node, key -> (node as? Map<*, *>)?.get(key) }?.let(::copy)
        }
        return Tasks.forResult(DataSnapshot(value))
    }

    @Suppress("UNCHECKED_CAST")
    private fun put(node: HashMap<String, Any>, depth: Int, value: Any?) {
        val key = path[depth]
        if (depth == path.size - 1) {
            val stored = value?.let(::copy)
            if (stored == null) node.remove(key) else node[key] = stored
            return
        }
        val child = node[key] as? HashMap<String, Any> ?: HashMap()
        put(child, depth + 1, value)
        if (child.isEmpty()) node.remove(key) else node[key] = child
    }

    /** Maps are copied, so the tree never shares a node with the caller. */
    private fun copy(value: Any): Any? =
        if (value is Map<*, *>) HashMap<String, Any>().also { map ->
            value.forEach { (k, v) -> v?.let(::copy)?.let { map[k.toString()] = it } }
        }.takeIf { it.isNotEmpty() } else value

    internal companion object {
        fun split(path: String) = path.split('/').filter { it.isNotEmpty() }
    }
}
