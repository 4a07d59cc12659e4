/*
 * Wraps the app's default SharedPreferences behind a process-wide singleton that stays inert until
 * init supplies a Context. Until then, writes are skipped, string reads return null, putObject
 * returns false and getObject returns its default. Objects are stored as JSON. putObject and
 * getObject share createGson's date pattern, while the user and countries accessors use a plain
 * Gson on fixed keys.
 */
package com.brivazo.otrafficrules.stuff.application

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.brivazo.otrafficrules.model.LoggerA
import com.brivazo.otrafficrules.objects.Countries
import com.brivazo.otrafficrules.objects.User

class SharedPrefHelper {
    /**
     * Null until init runs; every member either checks for null or tolerates it.
     */
    private var myPreferences: SharedPreferences? = null

    /**
     * Each call replaces the held preferences with the default preferences of the given context.
     */
    fun init(applicationContext: Context) {
        myPreferences = PreferenceManager.getDefaultSharedPreferences(
            applicationContext
        )
    }

    fun writePreferences(key: String, value: String) {
        // Before init the write is dropped without any error.
        if (myPreferences != null) {
            val editor = myPreferences!!.edit()
            editor.putString(key, value)
            editor.apply()
        }
    }

    fun getPrefString(key: String, defValue: String): String? {
        // Returns null before init; otherwise the stored string or defValue.
        return myPreferences?.getString(key, defValue)
    }

    /**
     * Parses the "user" string with a plain Gson. A missing entry becomes an empty string, which
     * Gson turns into null. Malformed JSON throws JsonSyntaxException, because nothing here
     * catches it.
     */
    val userObject: User?
        get() {
            val `object` = prefUser
            val gson = Gson()
            return gson.fromJson(`object`, User::class.java)
        }

    /**
     * Before init the string is null and fromJson returns null; a missing key gives an empty
     * string, which also parses to null.
     */
    val countries: Countries?
        get() {
            val `object` = myPreferences?.getString(
                "COUNTRIES_KEY",
                ""
            )
            val gson = Gson()
            return gson.fromJson(`object`, Countries::class.java)
        }

    fun writeCountries(countries: Countries) {
        // Stored under the same key and with the same plain Gson that the countries getter reads.
        writePreferences("COUNTRIES_KEY", Gson().toJson(countries).toString())
    }

    /**
     * Never null: a missing key and missing preferences both give an empty string.
     */
    private val prefUser: String
        get() = myPreferences?.getString("user", "") ?: ""

    /**
     * Saves object into the Preferences.
     *
     * @param obj The object to save to preferences.
     * @return True for success.
     */
    fun putObject(key: String, obj: Any?): Boolean {
        // Returning false tells the caller that nothing was stored because init has not run.
        if (myPreferences == null) return false
        val gson = createGson()
        log.d(
            "> putObject, storing "
                    + (if (obj == null) "null object" else obj.javaClass.simpleName)
                    + " with key \"" + key + "\""
        )
        // commit writes synchronously and returns its success flag.
        return myPreferences!!.edit()
            .putString(key, gson.toJson(obj))
            .commit()
    }

    /**
     * Loads T from preferences.
     *
     * @return A T object or default if failed.
     */
    fun <T> getObject(key: String, clazz: Class<T>?, defaultValue: T): T {
        // Uses the same date format as putObject so Date fields parse back.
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
        // Null preferences before init fail this check, so the !! on the next line is reached only
        // after init.
        if (!assertNotNull(myPreferences, key, clazz, gson)) return defaultValue
        val json = myPreferences!!.getString(key, null)
        if (json == null) {
            log.d("> getObject, json is null, returning defaultValue")
            return defaultValue
        }
        // Only JsonSyntaxException falls back to defaultValue.
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonSyntaxException) {
            defaultValue
        }
    }

    companion object {
        private var mInstance: SharedPrefHelper? = null
        private val log = LoggerA(javaClass)
        val instance: SharedPrefHelper
            get() {
                // The first access creates the helper; every later access returns that same
                // object, whose preferences come from init.
                if (mInstance == null) mInstance = SharedPrefHelper()
                return mInstance!!
            }

        /**
         * Check requierments for get
         */
        private fun <T> assertNotNull(
            prefs: SharedPreferences?,
            key: String?,
            obj: T,
            gson: Gson?
        ): Boolean {
            if (prefs == null) {
                log.d("> getObject, SharedPreferences must not be null")
                return false
            }
            if (key == null || key == "") {
                log.d("> getObject, Key must not be null or empty")
                return false
            }
            if (obj == null) {
                log.d("> getObject, Type or Object must not be null")
                return false
            }
            if (gson == null) {
                log.d("> getObject, Gson must not be null")
                return false
            }
            return true
        }

        /**
         * Creates a Gson instance with the date format used for stored objects.
         */
        fun createGson(): Gson {
            // Same pattern as the date format that putObject writes, so Date fields round-trip.
            return GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create()
        }
    }
}
