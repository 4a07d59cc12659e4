/*
 * Drives MainActivity under Robolectric to check the settings reached from the drawer and at
 * start: the country picker, cycling a country's languages, the rate and update sheets, sharing
 * and the website. Each test launches the main screen, taps a drawer item or a sheet button, then
 * checks the catalog texts, the intent the activity tried to start, or ConfigurationApp's state. A
 * setting counts as kept only if it survives coldStart, which resets the process and launches a
 * fresh MainActivity that must read what was saved. ConfigurationApp.latestVersion is shared
 * static state, so forgetLatestVersion clears it after every test.
 */
package com.brivazo.otrafficrules

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.Countries
import com.brivazo.otrafficrules.objects.Country
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.bottomSheets.countries.view.CountriesFragment
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Country, language, rate, update, share, website. */
class SettingsTest : AppTest() {

    /**
     * The rate sheet's and update sheet's "now" buttons and the share text are all expected to
     * carry this one value, so a change to the app's store link must be made here too.
     */
    private val storePage = "https://play.google.com/store/apps/details?id=com.brivazo.otrafficrules"

    /**
     * Runs after each test: two tests set latestVersion before launching, and a value left behind
     * would make later tests meet an update offer at start.
     */
    @After
    fun forgetLatestVersion() {
        ConfigurationApp.latestVersion.value = null
    }

    /** The process ends and the app starts again from what it saved. */
    private fun coldStart(): MainActivity {
        // The reset comes first so the launched activity cannot take its country, language or
        // rating answer from the previous activity, only from saved state.
        startServerAndResetProcess()
        return launchMain().get()
    }

    /** The open sheet that shows the text. */
    private fun sheet(main: MainActivity, text: String): View {
        var found: DialogFragment? = null
        waitUntil("a sheet with \"$text\"") {
            // Joining all texts of the window into one string turns this into a substring match,
            // so a short word such as "Оцените" finds a sheet whose text is longer.
            found = dialogs(main).firstOrNull { text in texts(it.dialog!!.window!!.decorView).joinToString() }
            found != null
        }
        // The decor view is returned instead of the fragment so callers can look up buttons by id,
        // as tap does.
        return found!!.dialog!!.window!!.decorView
    }

    private fun tap(sheet: View, id: Int) {
        // Fails with a null pointer if the sheet has no view with this id.
        sheet.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * requireView throws while the catalog fragment has no view, which is why most callers read
     * the catalog inside waitUntil.
     */
    private fun catalog(main: MainActivity) = texts(main.catalogFragment!!.requireView())

    @Test
    fun choosingACountryInTheDrawerBringsTheAppBackInIt() {
        val main = launchMainIn(0)
        // catalog returns a list, so `in` needs an exact element: Belarus's "'B'" title never
        // matches Russia's "'AB'" one.
        waitUntil("Russia's catalog") { "Тесты ПДД 'AB'" in catalog(main) }
        drawer(main, R.id.draw_nav_choosing_country)
        // The country list is found as the recycler whose adapter's first item is a Country.
        val list = recyclerIn(main) { (it.adapter as? CustomAdapter<*>)?.getItem(0) is Country }
        // a refresh shows the same countries again, not twice
        val shown = list.adapter!!.itemCount
        val loaded = ConfigurationApp.countries
        FragmentManager.findFragment<CountriesFragment>(list).onRefresh()
        // Waits for a new Countries object by identity, so the count is compared only once the
        // refresh has replaced the list loaded before.
        waitUntil("the refreshed countries") { ConfigurationApp.countries !== loaded }
        assertEquals(shown, list.adapter!!.itemCount)
        // Belarus is looked up by id 1 in the refreshed list rather than by a fixed position.
        val belarus = (0 until list.adapter!!.itemCount).first { ((list.adapter as CustomAdapter<*>).getItem(it) as Country).id == 1 }
        list.findViewHolderForAdapterPosition(belarus)!!.itemView.performClick()
        // Picking a country finishes this activity; the test then continues in the MainActivity it
        // started.
        waitUntil("the restart") { main.isFinishing }

        val again = started(main, MainActivity::class.java).get()
        waitUntil("Belarus' catalog") { "Тесты ПДД 'B'" in catalog(again) }
        assertFalse("Тесты ПДД 'AB'" in catalog(again))
        // kept: the next start comes back in Belarus, without the picker
        val cold = coldStart()
        waitUntil("Belarus' catalog after a cold start") { "Тесты ПДД 'B'" in catalog(cold) }
        // Checks a field besides the catalog, so the restored currentCountry holds more than the
        // country's title.
        assertEquals(4, ConfigurationApp.currentCountry.timeExam)
        // No dialog containing "Беларусь" means the country picker is not shown again at this
        // start.
        assertTrue(dialogs(cold).none { "Беларусь" in texts(it.dialog!!.window!!.decorView) })
    }

    @Test
    fun aCountryPickerOpenWhenTheAppIsRecreatedClosesAndTheDrawerOpensItAgain() {
        val main = launchMain()
        sheet(main.get(), "Беларусь")
        // Recreating with the picker open must drop it rather than restore it; after idle no
        // dialog may remain.
        main.recreate()
        idle()
        assertTrue(dialogs(main.get()).isEmpty())
        // The drawer must still be able to open a fresh picker after the recreation.
        drawer(main.get(), R.id.draw_nav_choosing_country)
        sheet(main.get(), "Беларусь")
    }

    @Test
    fun theLanguageButtonCyclesTheLanguagesOfTheCountry() {
        var main = launchMainIn(1)
        // Each tap restarts the activity, so main is replaced by the newly started one before its
        // button is read; the labels show the order BE, then RU.
        for (lang in listOf("BE", "RU")) {
            main.findViewById<Button>(R.id.btnLang).performClick()
            waitUntil("the restart in $lang") { main.isFinishing }
            main = started(main, MainActivity::class.java).get()
            assertEquals(lang, main.findViewById<Button>(R.id.btnLang).text)
        }
        waitUntil("the catalog in Russian") { "Тесты ПДД" in catalog(main) }
        // Switching to RU must also set the app-wide locale, not only the country data.
        assertEquals("ru", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // kept after BE: the next start comes back in Belarusian
        main.findViewById<Button>(R.id.btnLang).performClick()
        waitUntil("the restart in BE") { main.isFinishing }
        val cold = coldStart()
        assertEquals("BE", cold.findViewById<Button>(R.id.btnLang).text)
        waitUntil("the catalog in Belarusian") { "Тэсты ПДР" in catalog(cold) }
        // After the switch to BE, currentCountry.id is 2, so each language is its own country
        // entry.
        assertEquals(2, ConfigurationApp.currentCountry.id)
    }

    @Test
    fun nextLangStaysInOneCountryAndAOneLanguageCountryHasNoButton() {
        val main = launchMainIn(0)
        // Alpha 0 hides the button for a one-language country, but performClick still reaches it,
        // so the next lines check that a click neither restarts the activity nor changes id or
        // language.
        assertEquals(0f, main.findViewById<Button>(R.id.btnLang).alpha)
        main.findViewById<Button>(R.id.btnLang).performClick()
        idle()
        assertFalse(main.isFinishing)
        assertEquals("0 RU", "${ConfigurationApp.currentCountry.id} ${ConfigurationApp.currentCountry.lang}")

        // Replaces the list with Russia and three Kazakhstan entries whose second argument is 3,
        // and makes id 4 (RU) the current one.
        ConfigurationApp.countries = Countries(mutableListOf(Country(0, -1, "RU", "Россия"),
            Country(3, 3, "KK", "Казахстан"), Country(4, 3, "RU", "Казахстан"), Country(5, 3, "EN", "Казахстан")))
        Country(4, 3, "RU", "Казахстан").writeTo(ConfigurationApp.currentCountry)
        ConfigurationApp.setCountLang()
        // countLang must equal the three Kazakhstan entries.
        assertEquals(3, ConfigurationApp.countLang)
        // Starting at id 4 (RU), nextLang moves to 5 (EN), wraps to 3 (KK) and comes back to 4, so
        // it walks the entries in list order and wraps among them without reaching Russia's id 0.
        val seen = (1..3).map { ConfigurationApp.nextLang(); ConfigurationApp.currentCountry.run { "$id $lang $title" } }
        assertEquals(listOf("5 EN Казахстан", "3 KK Казахстан", "4 RU Казахстан"), seen)
    }

    @Test
    fun rateNowInTheDrawerOpensTheStorePageAndIsNotAskedAgain() {
        val main = launchMainIn(0)
        // The rate sheet opens by itself at start; "later" dismisses it so the drawer can open it
        // again.
        tap(sheet(main, "Оцените"), R.id.button_later) // asked at start
        waitUntil("the sheet closed") { dialogs(main).isEmpty() }
        drawer(main, R.id.draw_nav_rate_app)
        tap(sheet(main, "Оцените"), R.id.button_now)
        // nextStartedActivity reads the intent the activity tried to start, since under
        // Robolectric no store app opens.
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(Uri.parse(storePage), page.data)
        waitUntil("the sheet closed") { dialogs(main).isEmpty() }
        // kept: the next start asks nothing
        val cold = coldStart()
        assertTrue(dialogs(cold).isEmpty())
    }

    @Test
    fun aNewerVersionIsOfferedAtStartUntilTheUserGoesToUpdate() {
        // Set before launch so the check at start sees a version newer than the installed one.
        ConfigurationApp.latestVersion.value = "1.1"
        val main = launchMainIn(0)
        tap(sheet(main, "новая версия"), R.id.button_now)
        assertEquals(Uri.parse(storePage), shadowOf(main).nextStartedActivity.data)
        waitUntil("the sheet closed") { dialogs(main).isEmpty() }
        // kept: the next start asks to rate instead
        sheet(coldStart(), "Оцените")
    }

    @Test
    fun atStartTheAppAsksAgainAfterLaterAndOffersNoUpdateForTheInstalledVersion() {
        // With "1.0", no update sheet may appear, and the rate sheet comes instead.
        ConfigurationApp.latestVersion.value = "1.0"
        val main = launchMainIn(0)
        assertTrue(dialogs(main).none { "новая версия" in texts(it.dialog!!.window!!.decorView).joinToString() })
        tap(sheet(main, "Оцените"), R.id.button_later)
        waitUntil("the sheet closed") { dialogs(main).isEmpty() }
        // "Later" must start no activity.
        assertNull(shadowOf(main).nextStartedActivity)
        // "Later" is not a final answer, so the rate sheet comes back on the next cold start.
        sheet(coldStart(), "Оцените")
    }

    @Test
    fun shareInTheDrawerSendsTheStoreLink() {
        val main = launchMainIn(0)
        drawer(main, R.id.draw_nav_share)
        val chooser = shadowOf(main).nextStartedActivity
        // Share wraps an ACTION_SEND intent in a chooser; the inner intent is read from
        // EXTRA_INTENT and must carry the store link as its text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Поделиться", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(storePage, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun websiteInTheDrawerOpensTheSiteInACustomTab() {
        val main = launchMainIn(0)
        drawer(main, R.id.draw_nav_website)
        val tab = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(Uri.parse("https://www.drivetests.example/"), tab.data)
        // The custom tabs session extra marks this view intent as a custom tab rather than a plain
        // browser view.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"))
    }
}
