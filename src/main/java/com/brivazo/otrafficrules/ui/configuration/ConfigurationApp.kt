package com.brivazo.otrafficrules.ui.configuration

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.Countries
import com.brivazo.otrafficrules.objects.Country
import com.brivazo.otrafficrules.objects.PositionRecycler
import com.brivazo.otrafficrules.stuff.application.PreferencesMain
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.ui.bottomSheets.updateApp.view.ReceiverLatestVersion
import org.jsoup.Jsoup

/**
 * Process-wide settings of the app: the chosen country and its categories, the chosen test
 * category and the saved list positions. They are kept as one Parameters object in preferences,
 * so a restart brings the choices back.
 */
object ConfigurationApp {

    private const val PARAMETERS_KEY = "parameters"

    // id -1: no country chosen yet
    var currentCountry = Country(-1, -1)
    var countries = Countries()
    // Index meaning: 0 traffic-rules tests, 1 road-sign groups, 2 training maps, 3 road-sign
    // tickets, 4 signs hub; the list object is kept, callers hold it and overwrite its items.
    val localCategories = ArrayList(List(5) { Category("", -1) })
    // id -1: no test category chosen yet
    var categoryTrafficRulesTests = CategoryOfTests(-1, "", "")
    @JvmField
    val positionRecycler = PositionRecycler()
    var imageCountryUrl = ""

    lateinit var preferences: SharedPreferences
    var putRating = false
    var putUpdating = false

    var firstLoadingApp = true
    var firstLoadingChat = true
    val showChoosingCountry: Boolean
        get() = currentCountry.id == -1

    // Number of languages of the current country
    var countLang = 1

    // Filled by ReceiverLatestVersion with the version the store page shows
    val latestVersion = MutableLiveData<String>()
    private var versionName = ""

    fun getPositionRecycler() = positionRecycler

    fun firstLoadingConfiguration(context: Context, application: Application? = null) {
        // Cleared before anything can fail, so a later start does not run the first-start path
        // again.
        firstLoadingApp = false
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        putRating = preferences.getBoolean("putRating", false)
        putUpdating = preferences.getBoolean("putUpdating", false)
        versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        // A daemon thread, so the version lookup never holds the process open.
        ReceiverLatestVersion(context.packageName, latestVersion).apply { isDaemon = true }.start()

        // Read with the same Gson (date format) that PreferencesMain.putObject writes with
        val parameters = PreferencesMain.createGson().fromJson(
            PreferencesMain(context).loadString(PARAMETERS_KEY), Parameters::class.java
        ) ?: return
        // writeTo copies into the existing object, so holders of currentCountry see the saved
        // country.
        parameters.country?.writeTo(currentCountry)
        imageCountryUrl = parameters.imageCountryUrl
        parameters.categoryTrafficRulesTests?.let { categoryTrafficRulesTests = it }
        parameters.categoriesArrayList?.let {
            localCategories.clear()
            localCategories.addAll(it)
        }
        parameters.positionRecycler?.writeTo(positionRecycler)
    }

    fun saveConfiguration(context: Context, application: Application? = null) {
        // Null when nobody is logged in or no SubApplication is passed.
        val user = (application as? SubApplication)?.userHelper?.user
        PreferencesMain(context).putObject(
            PARAMETERS_KEY,
            Parameters(currentCountry, imageCountryUrl, categoryTrafficRulesTests, localCategories,
                positionRecycler, user)
        )
    }

    /**
     * Offers the update sheet when the store reports another version than the installed one and
     * the user has not gone to update yet, else the rate sheet until the user has rated.
     */
    fun askUser(showRateApp: () -> Unit, showUpdateApp: () -> Unit) {
        val latest = latestVersion.value
        // Any difference counts, even a store version older than the installed one.
        if (!putUpdating && !latest.isNullOrBlank() && latest != versionName) showUpdateApp()
        else if (!putRating) showRateApp()
    }

    // Language variants of the current country: the countries sharing its parent
    private fun languages(): List<Country> = countries.list.filter {
        // A parentId of -1 means no variants: only the country itself matches, so countLang is 1.
        it.id == currentCountry.id || (currentCountry.parentId != -1 && it.parentId == currentCountry.parentId)
    }

    fun setCountLang() {
        countLang = languages().size
    }

    /**
     * Switches currentCountry, in place, to the next language variant of the same country.
     */
    fun nextLang() {
        val languages = languages()
        if (languages.size > 1) {
            val index = languages.indexOfFirst { it.id == currentCountry.id }
            // Wraps round: with 3 variants, index 2 goes to 0. A current id missing from the list
            // gives -1, so the first variant.
            languages[(index + 1) % languages.size].writeTo(currentCountry)
        }
    }

    /**
     * Null becomes an empty text; tags are dropped and entities decoded.
     */
    fun deHtmlTagText(text: String?): String = Jsoup.parse(text ?: "").text()
}
