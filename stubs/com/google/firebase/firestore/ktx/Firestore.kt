// Stand-in for the Kotlin extensions of Cloud Firestore (com.google.firebase:firebase-firestore-ktx),
// not served by the registry: only the members this app calls.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

val Firebase.firestore: FirebaseFirestore get() = FirebaseFirestore.instance
