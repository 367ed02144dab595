// Stand-in for Firebase Auth KTX (not served): Firebase.auth on the served
// com.google.firebase.ktx.Firebase (firebase-common-ktx).
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
