// Stand-in for Firebase's ktx entry point: the receiver of the per-product extension properties.
package com.google.firebase.ktx

object Firebase
