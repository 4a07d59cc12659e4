/*
 * Drives the account flows through the real UI against the stub server, as a user would. Each test
 * starts logged out, opens screens through `AppTest` helpers, and then polls with `waitUntil`
 * until network results reach the main looper. Sheets are found by a view they contain, searched
 * across the whole fragment tree. The last test skips the UI and checks the order in which
 * `userHelper` notifies its observers.
 */
package com.brivazo.otrafficrules

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ZygoteUser
import com.brivazo.otrafficrules.retrofit.LoginBody
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet
import com.brivazo.otrafficrules.ui.bottomSheets.auth.AuthApi
import com.brivazo.otrafficrules.ui.bottomSheets.registration.RegistrationApi
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Log in, register, profile and log-out, edit; the user observers. */
class AccountTest : AppTest() {

    @Before
    fun loggedOut() {
        app.userHelper.logout()
        ShadowToast.reset()
    }

    @Test
    fun logInChecksFieldsAndPasswordThenKeepsUserAndReloadsObservers() {
        // A nanoTime login keeps each registration distinct on the stub server.
        val login = newLogin()
        // Registers through the Api directly, so only the log-in path goes through the UI.
        RetrofitApi.getInstance().create(RegistrationApi::class.java)
            .singUp(ZygoteUser("Пётр", login, "$login@mail.example", "secret")).execute()
        // Picks country id 0 in the first-start picker and returns the restarted activity.
        val main = launchMainIn(0)
        drawer(main, R.id.draw_nav_profile)
        // This view reference is kept and checked again after log-in, so the profile must update
        // in place.
        val profile = main.profileFragment!!.requireView()
        assertTrue(profile.findViewById<View>(R.id.not_auth).isShown)
        profile.findViewById<View>(R.id.not_auth).findViewById<View>(R.id.btnLogin).performClick()

        // An empty password is refused on the spot.
        val sheet = sheetWith(main, R.id.loginView)
        sheet.field(R.id.loginView).setText(login)
        sheet.click(R.id.btnLogin)
        // The refusal is expected with no network call, so there is nothing to poll for; the pause
        // gives any stray call time to surface before asserting that no toast came.
        Thread.sleep(300); idle()
        assertEquals(main.getString(R.string.error_user_field_null), sheet.layout(R.id.passwordLayout).error)
        assertNull(ShadowToast.getLatestToast())

        // A wrong password: the server's message.
        sheet.field(R.id.passwordView).setText("wrong")
        sheet.click(R.id.btnLogin)
        // Matches the stub server's text literally.
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Неверный логин или пароль" }
        // A refused log-in must leave no user set.
        assertNull(app.userHelper.user)

        sheet.field(R.id.passwordView).setText("secret")
        sheet.click(R.id.btnLogin)
        // The sheet closing marks a successful log-in.
        waitUntil("the sheet to close") { openSheet(main, R.id.loginView) == null }
        val user = app.userHelper.user!!
        assertEquals(login, user.login)
        assertTrue(profile.findViewById<View>(R.id.profile_view).isShown)
        assertTrue(texts(profile).containsAll(listOf(login, "Пётр", "$login@mail.example")))
        // A restart reads the kept user back.
        assertTrue(user.compare(UserHelperImpl().user))
    }

    @Test
    fun registerNeedsThePolicyThenLogsTheNewUserIn() {
        val login = newLogin()
        val main = launchMainIn(0)
        drawer(main, R.id.draw_nav_profile)
        main.profileFragment!!.requireView().findViewById<View>(R.id.not_auth).findViewById<View>(R.id.btnLogin).performClick()
        // The registration sheet is reached from the log-in sheet.
        sheetWith(main, R.id.passwordView).click(R.id.btnRegist)
        val sheet = sheetWith(main, R.id.cbxIAgree)
        sheet.field(R.id.nameView).setText("Анна")
        sheet.field(R.id.loginView).setText(login)
        sheet.field(R.id.emailView).setText("$login@mail.example")
        sheet.field(R.id.passwordView).setText("pass1")
        sheet.click(R.id.btnRegist)
        waitUntil("the policy refusal") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.error_policy_not_accepted) }
        // A null here shows the refused attempt created no account on the stub server.
        assertNull(authOnStub(login, "pass1"))

        sheet.findViewById<CheckBox>(R.id.cbxIAgree).isChecked = true
        sheet.click(R.id.btnRegist)
        waitUntil("the sheet to close") { openSheet(main, R.id.cbxIAgree) == null }
        val user = app.userHelper.user!!
        // The app's user must carry the id the server gives for that login.
        assertEquals(authOnStub(login, "pass1")!!.id, user.id)
        assertTrue(texts(main.profileFragment!!.requireView()).containsAll(listOf(login, "Анна")))
    }

    @Test
    fun profileShowsTheUserAndLogOutShowsNotAuthViews() {
        // The user is set before launch, so the profile opens in its logged-in state.
        val user = loginNewUser()
        val main = launchMainIn(0)
        // Opening favourites first makes its fragment exist for the check after log-out.
        drawer(main, R.id.draw_nav_favourites)
        drawer(main, R.id.draw_nav_profile)
        val profile = main.profileFragment!!.requireView()
        assertTrue(texts(profile).containsAll(listOf(user.login, user.name, user.email, user.reg)))

        profile.findViewById<View>(R.id.btnLogout).performClick()
        idle()
        assertNull(app.userHelper.user)
        // A fresh `UserHelperImpl` also reading null shows log-out cleared the kept copy, not just
        // the in-memory one.
        assertNull(UserHelperImpl().user)
        assertTrue(profile.findViewById<View>(R.id.not_auth).isShown)
        assertTrue(main.favouritesTicketsFragment!!.requireView().findViewById<View>(R.id.favourites_tickets_not_auth).visibility == View.VISIBLE)
    }

    @Test
    fun editedFieldShowsInTheProfile() {
        val user = loginNewUser()
        val main = launchMainIn(0)
        drawer(main, R.id.draw_nav_profile)
        val profile = main.profileFragment!!.requireView()
        // Tapping the name row opens the edit sheet at the name field (index 1), so next reaches
        // the e-mail and then saves.
        profile.findViewById<View>(R.id.name).performClick()
        val sheet = sheetWith(main, R.id.editText)
        assertEquals(user.name, sheet.field(R.id.editText).text.toString())
        sheet.field(R.id.editText).setText("Мария")
        sheet.click(R.id.btnNext)
        assertEquals(user.email, sheet.field(R.id.editText).text.toString())
        sheet.click(R.id.btnNext)
        waitUntil("the sheet to close") { openSheet(main, R.id.editText) == null }
        // The profile shows the new name after the sheet closes, without the profile being
        // reopened.
        assertEquals("Мария", profile.findViewById<TextView>(R.id.name_view).text.toString())
        assertEquals("Мария", UserHelperImpl().user!!.name)
    }

    @Test
    fun logInAndLogOutReachEveryObserver() {
        val heard = ArrayList<String>()
        val observers = (1..2).map { n ->
            object : UserObserver {
                override fun changeI(user: User) { heard += "$n in ${user.login}" }
                override fun updateI(user: User) { heard += "$n update" }
                override fun removeI() { heard += "$n out" }
            }
        }
        observers.forEach { app.userHelper.add(it) }
        app.userHelper.user = User(7, "ann")
        app.userHelper.logout()
        // Unregisters the anonymous observers once the calls are recorded.
        observers.forEach { app.userHelper.remove(it) }
        assertEquals(listOf("1 in ann", "2 in ann", "1 out", "2 out"), heard)
    }

    private fun newLogin() = "acc${System.nanoTime()}"

    /**
     * Null when the stub server refuses the pair or returns no user.
     */
    private fun authOnStub(login: String, password: String): User? =
        RetrofitApi.getInstance().create(AuthApi::class.java).authWithPass(LoginBody(login, password)).execute().body()?.user

    companion object {
        /**
         * Flattens the fragment tree, descending only into added fragments.
         */
        private fun all(fm: FragmentManager): List<Fragment> =
            fm.fragments.flatMap { listOf(it) + if (it.isAdded) all(it.childFragmentManager) else emptyList() }

        /** The shown BaseBottomSheet holding the view, wherever in the fragment tree it was opened from. */
        fun openSheet(activity: FragmentActivity, viewId: Int): View? =
            all(activity.supportFragmentManager).filterIsInstance<BaseBottomSheet>()
                .mapNotNull { if (it.dialog?.isShowing == true) it.dialog?.window?.decorView else null }
                .firstOrNull { it.findViewById<View>(viewId) != null }

        private fun View.field(id: Int) = findViewById<EditText>(id)
        /**
         * Gives the `TextInputLayout`, where field errors are shown.
         */
        private fun View.layout(id: Int) = findViewById<TextInputLayout>(id)
        private fun View.click(id: Int) { findViewById<View>(id).performClick() }
    }

    /** Waits for a sheet showing the view. */
    fun sheetWith(activity: FragmentActivity, viewId: Int): View {
        // The entry name makes the timeout message readable.
        waitUntil("a sheet with ${activity.resources.getResourceEntryName(viewId)}") { openSheet(activity, viewId) != null }
        // Looked up again, because `waitUntil` only reports that the condition held.
        return openSheet(activity, viewId)!!
    }
}
