// Stand-in for Firebase Auth's AuthResult: the account a sign-in or sign-up signed in.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser?)
