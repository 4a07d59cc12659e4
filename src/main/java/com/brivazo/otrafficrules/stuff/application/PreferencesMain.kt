/*
 * Persists auth tokens, a token expiry timestamp, flags, a last price and JSON-encoded objects in
 * the private "PREFERENCES_MAIN" preferences file. The token and expiry accessors keep a cached
 * copy in a field after the first read and write through to storage on each set, so the cache and
 * the stored value agree after a set. putObject and getObject both build their Gson through
 * createGson, so the date pattern matches when writing and when reading. The typed load and save
 * helpers pass keys straight to SharedPreferences and return fixed defaults for absent keys.
 * Writes are queued with apply, except putObject, which commits synchronously and reports success.
 */
package com.brivazo.otrafficrules.stuff.application

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import java.util.Calendar

/**
 * The Context is used only to open the preferences file; all other state lives in that file and in
 * the cached token and expiry fields.
 */
class PreferencesMain
/**
 * Construst class
 */
(context: Context) {
    // Assigned once in init; every accessor reads and writes through it.
    private val sharedPreferences: SharedPreferences

    // Lazily loaded: the first get while the field is null reads ACCESS_TOKEN_KEY, and later gets
    // return the cached field without touching storage.
    var accessToken: String? = null
        get() {
            if (field == null)
                field = sharedPreferences.getString(ACCESS_TOKEN_KEY, null)
            return field
        }
        set(token) {
            // A null token returns early, so neither storage nor the cache changes; this setter
            // cannot clear a stored token.
            if (token == null)
                return

            sharedPreferences
                .edit()
                .putString(ACCESS_TOKEN_KEY, token)
                .apply()
            // The cache is updated right after apply is queued, so the getter returns the new
            // token even before the disk write finishes.
            field = token
        }

    // Follows the same caching and null-ignoring rules as accessToken, under REFRESH_TOKEN_KEY.
    var refreshToken: String? = null
        get() {
            if (field == null)
                field = sharedPreferences.getString(REFRESH_TOKEN_KEY, null)
            return field
        }
        set(token) {
            if (token == null)
                return

            sharedPreferences
                .edit()
                .putString(REFRESH_TOKEN_KEY, token)
                .apply()
            field = token
        }

    // Cache for the expiry; both null and 0 are treated as not yet loaded.
    private var expireToken: Long? = null

    private var calendar: Calendar? = null

    val eventsCount: Int
        get() = sharedPreferences.getInt(EVENTS_COUNT, 0)


    init {
        sharedPreferences = context.getSharedPreferences("PREFERENCES_MAIN", Context.MODE_PRIVATE)
    }

    fun getExpireToken(): Long? {
        // Because 0 counts as unloaded, a stored 0 or a missing key (which also reads as 0) is
        // re-read from storage on every call, while a non-zero cached value is returned directly.
        if (expireToken == null || expireToken == 0L)
            expireToken = sharedPreferences.getLong(EXPIRE_TOKEN_KEY, 0)

        return expireToken
    }

    fun setExpireToken(timestamp: Long?) {
        val editor = sharedPreferences.edit()
        // timestamp must be non-null; the !! throws NullPointerException before anything is
        // written or cached.
        editor.putLong(EXPIRE_TOKEN_KEY, timestamp!!).apply()
        expireToken = timestamp
    }

    /**
     * Saves object into the Preferences.
     *
     * @param obj The object to save to preferences.
     * @return True for success.
     */
    fun putObject(key: String, obj: Any?): Boolean {
        val gson = createGson()
        Log.i(PREFTAG, "> putObject, storing "
                + (if (obj == null) "null object" else obj.javaClass.simpleName)
                + " with key \"" + key + "\"")
        // commit writes synchronously and returns whether it succeeded; a null obj is stored as
        // the JSON text null.
        return sharedPreferences
            .edit()
            .putString(key, gson.toJson(obj))
            .commit()
    }

    /**
     * Loads T from preferences.
     *
     * @return A T object or default if failed.
     */
    fun <T> getObject(key: String, clazz: Class<T>?, defaultValue: T): T {
        // Uses the same date format as putObject, so Date fields saved there parse back.
        val gson = createGson()
        return getObject(key, clazz, defaultValue, gson)
    }

    /**
     * Loads T from preferences.
     *
     * @return A T object or default if failed.
     */
    private fun <T> getObject(
        key: String,
        clazz: Class<T>?,
        defaultValue: T,
        gson: Gson
    ): T {
        // Fails soft: an empty key or a null clazz logs a warning and returns defaultValue instead
        // of throwing.
        if (!assertNotNull(sharedPreferences, key, clazz, gson))
            return defaultValue

        val json = sharedPreferences.getString(key, null)
        if (json == null) {
            Log.w(PREFTAG, "> getObject, json is null, returning defaultValue")
            return defaultValue

        }

        // Only JsonSyntaxException maps to defaultValue; a stored JSON null parses to null, which
        // is returned as is.
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            defaultValue
        }


    }

    fun loadBoolean(key: String?): Boolean {
        val prefs = sharedPreferences
        // An absent key yields false, so a missing key looks the same as a stored false;
        // isKeyExist tells them apart.
        return prefs.getBoolean(key, false)
    }

    fun saveBoolean(key: String?, value: Boolean) {
        val prefsEditor = sharedPreferences.edit()
        prefsEditor.putBoolean(key, value)
        prefsEditor.apply()
    }

    fun loadInt(key: String?): Int {
        val prefs = sharedPreferences
        // An absent key yields -1, which cannot be told apart from a stored -1.
        return prefs.getInt(key, -1)
    }

    fun saveInt(key: String?, value: Int) {
        val prefsEditor = sharedPreferences.edit()
        prefsEditor.putInt(key, value)
        prefsEditor.apply()
    }

    fun loadLong(key: String?): Long {
        val prefs = sharedPreferences
        // An absent key yields -1, as in loadInt.
        return prefs.getLong(key, -1)
    }

    fun saveLong(key: String?, value: Long) {
        val prefsEditor = sharedPreferences.edit()
        prefsEditor.putLong(key, value)
        prefsEditor.apply()
    }

    fun loadString(key: String?): String? {
        val prefs = sharedPreferences
        // An absent key yields an empty string rather than null.
        return prefs.getString(key, "")
    }

    fun saveString(key: String?, value: String?) {
        val prefsEditor = sharedPreferences.edit()
        // A null value makes SharedPreferences remove the key instead of storing anything.
        prefsEditor.putString(key, value)
        prefsEditor.apply()
    }

    fun isKeyExist(key: String?): Boolean {
        return sharedPreferences.contains(key)
    }


    fun removeKey(key: String?) {
        val prefsEditor = sharedPreferences.edit()
        prefsEditor.remove(key)
        prefsEditor.apply()
    }

    fun saveReferrerComplete() {
        sharedPreferences
            .edit()
            .putBoolean(REFERRER, true)
            .apply()
    }

    fun getReferrerComplete(): Boolean {
        return sharedPreferences.getBoolean(REFERRER, false)
    }

    fun saveLastPrice(price: String?) {
        sharedPreferences.edit().putString(LAST_PRICE, price).apply()
    }

    fun getLastPrice(): String? {
        // Returns null until saveLastPrice has stored a value.
        return sharedPreferences.getString(LAST_PRICE, null)
    }

    companion object {

        private val ACCESS_TOKEN_KEY = "access_token"
        private val REFRESH_TOKEN_KEY = "refresh_token"
        private val EXPIRE_TOKEN_KEY = "expire_token"
        private val LAST_PRICE = "last_price"
        private val REFERRER = "referrer"
        private val EVENTS_COUNT = "eventscount"

        private val PREFTAG = "PreferencesMain"
        private val GOTO_LOGIN = "goto_login"

        private val PUSH_ID_LIST = "push_id_list"
        private val FINGERPRINT_KEY = "fingerprint"

        /**
         * Check requierments for get()
         */
        private fun assertNotNull(prefs: SharedPreferences?, key: String?, obj: Any?, gson: Gson?): Boolean {
            if (prefs == null) {
                Log.w(PREFTAG, "> getObject, SharedPreferences must not be null")
                return false
            }

            if (key == null || key == "") {
                Log.w(PREFTAG, "> getObject, Key must not be null or empty")
                return false
            }

            if (obj == null) {
                Log.w(PREFTAG, "> getObject, Type or Object must not be null")
                return false
            }

            if (gson == null) {
                Log.w(PREFTAG, "> getObject, Gson must not be null")
                return false
            }
            return true
        }

        /**
         * Creates a Gson instance with the date format used for stored objects.
         */
        fun createGson(): Gson {
            // Date fields are written as text in this pattern and parsed back with the same
            // pattern.
            return GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()
        }
    }
}
