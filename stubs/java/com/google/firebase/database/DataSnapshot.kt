// Stand-in for the Realtime Database's DataSnapshot: the value at a path when it was read.
package com.google.firebase.database

class DataSnapshot internal constructor(val value: Any?)
