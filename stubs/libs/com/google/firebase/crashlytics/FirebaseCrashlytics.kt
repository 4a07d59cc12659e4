// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), which no registry serves:
// keeps the collection flag and sends nothing anywhere.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    /**
     * False here; Crashlytics collects by default.
     */
    var isCrashlyticsCollectionEnabled: Boolean = false

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
