package com.brivazo.otrafficrules

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.Country
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ZygoteUser
import com.brivazo.otrafficrules.retrofit.LoginBody
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.bottomSheets.auth.AuthApi
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesRepository
import com.brivazo.otrafficrules.ui.bottomSheets.registration.RegistrationApi
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.util.concurrent.atomic.AtomicInteger

/** What every job test shares: the stub server, a fresh process state, and waiting for the app. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun startServerAndResetProcess() {
        StubServer.start()
        // Process-wide objects keep their state between tests: give each test a first start.
        ConfigurationApp.firstLoadingApp = true
        ConfigurationApp.currentCountry = Country(-1, -1)
        ConfigurationApp.categoryTrafficRulesTests = CategoryOfTests(-1, "", "")
        // The items are overwritten, not the list, because holders keep the list object.
        for (i in ConfigurationApp.localCategories.indices) ConfigurationApp.localCategories[i] = Category("", -1)
        // Each test starts unpaid.
        PurchasesRepository.instance.isPaid.value = false
    }

    val app get() = RuntimeEnvironment.getApplication() as SubApplication

    fun launchMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /** Starts the app and picks a country in the picker of the first start; gives the restarted activity. */
    fun launchMainIn(countryId: Int = 0): MainActivity {
        val main = launchMain().get()
        val list = recyclerIn(main) { it.adapter is CustomAdapter<*> && (it.adapter as CustomAdapter<*>).getItem(0) is Country }
        // first throws when no country with that id is listed.
        val position = (0 until list.adapter!!.itemCount).first { ((list.adapter as CustomAdapter<*>).getItem(it) as Country).id == countryId }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Picking a country finishes the activity as it restarts in that country.
        waitUntil("the restart in the new country") { main.isFinishing }
        return started(main, MainActivity::class.java).get()
    }

    /** Waits for a list, in the activity or one of its sheets, that the condition picks and that has items. */
    fun recyclerIn(activity: androidx.fragment.app.FragmentActivity, which: (RecyclerView) -> Boolean): RecyclerView {
        var found: RecyclerView? = null
        waitUntil("a list with items") {
            val roots = listOf(activity.window.decorView) + dialogs(activity).mapNotNull { it.dialog?.window?.decorView }
            found = roots.flatMap { views(it) }.filterIsInstance<RecyclerView>()
                .firstOrNull { which(it) && (it.adapter?.itemCount ?: 0) > 0 && it.childCount > 0 }
            found != null
        }
        return found!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds, while the app's network calls go on. */
    fun waitUntil(what: String, timeoutMs: Long = 10000, condition: () -> Boolean) {
        // Wall-clock deadline, 10 s by default, since network calls run on other threads.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            // A condition that throws, such as on a view not there yet, counts as not yet.
            if (runCatching(condition).getOrDefault(false)) return
            // Lets the app's background threads move on between loops.
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Taps a drawer item, as the user does. */
    fun drawer(main: MainActivity, itemId: Int) {
        main.binding!!.navView.menu.performIdentifierAction(itemId, 0)
        idle()
    }

    /** Taps a bottom-bar item, as the user does. */
    fun bottomBar(main: MainActivity, itemId: Int) {
        main.binding!!.botNav.selectedItemId = itemId
        idle()
    }

    /** The activity the app started last, brought up the way the system would. */
    fun <T : Activity> started(from: Activity, type: Class<T>): ActivityController<T> {
        // nextStartedActivity takes the intent from the queue; a second call gives the next one or
        // null.
        val intent: Intent = shadowOf(from).nextStartedActivity
            ?: error("${from.javaClass.simpleName} started no activity")
        // Fails when another activity was started than the one expected.
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /** The open bottom sheets and dialogs of an activity. */
    fun dialogs(activity: androidx.fragment.app.FragmentActivity): List<DialogFragment> =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    /** Registers a new user on the stub server through the app's own Api and logs them in as AuthView does. */
    fun loginNewUser(): User {
        // The counter keeps logins apart even when nanoTime repeats.
        val login = "user${System.nanoTime()}_${counter.incrementAndGet()}"
        val retrofit = RetrofitApi.getInstance()
        retrofit.create(RegistrationApi::class.java).singUp(ZygoteUser("Иван", login, "$login@mail.example", "secret")).execute()
        val user = retrofit.create(AuthApi::class.java).authWithPass(LoginBody(login, "secret")).execute().body()!!.user!!
        // Setting the user notifies the observers, as a login does.
        app.userHelper.user = user
        idle()
        return user
    }

    companion object {
        private val counter = AtomicInteger()

        /** The texts shown under a view, in layout order. */
        fun texts(view: View): List<String> = when {
            // INVISIBLE and GONE views are skipped with everything under them.
            view.visibility != View.VISIBLE -> emptyList()
            // Blank texts are left out.
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

        fun texts(activity: Activity): List<String> = texts(activity.window.decorView)
    }
}
