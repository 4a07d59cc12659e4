/*
 * Drives MainActivity's chat fragment against the chat server reached through RetrofitApi.
 * Messages from another user are posted straight through ChatApi, and the tests then wait for the
 * fragment's polling, paging, sending, attaching and downloading to show them. resetChat restores
 * ChatFragment's companion values before each test and closeChat removes the fragment afterwards,
 * because those values live for the whole JVM and would carry one test's paging and polling state
 * into the next. Helpers read the list through the CustomAdapter's items rather than its views,
 * and use later to advance the main looper's clock, since the chat scrolls on a delay. PickedFiles
 * answers only display-name queries, so the attach flow can name a picked file while its bytes
 * come from the resolver shadow.
 */
package com.brivazo.otrafficrules

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivazo.otrafficrules.objects.ChatItem
import com.brivazo.otrafficrules.retrofit.RetrofitApi
import com.brivazo.otrafficrules.retrofit.SendMessageBody
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.botNavView.chat.stuff.ChatApi
import com.brivazo.otrafficrules.ui.botNavView.chat.stuff.FileDownloader
import com.brivazo.otrafficrules.ui.botNavView.chat.view.ChatFragment
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.Duration

class ChatTest : AppTest() {

    /**
     * Set by openChat. It stays null in a test that never opens the chat, which the safe calls in
     * closeChat allow for.
     */
    private var main: MainActivity? = null

    @Before
    fun resetChat() {
        // These are the companion values the chat starts from; a previous test may have left its
        // own paging position or polling flag in them.
        ConfigurationApp.firstLoadingChat = true
        ChatFragment.startId = 0
        ChatFragment.deltaTimeDB = -100
        ChatFragment.isReceiveNewMessages = false
    }

    /** The chat goes away with the test, so its polling loop ends (onPause) and its presenter lets go. */
    @After
    fun closeChat() {
        // commitNowAllowingStateLoss removes the fragment synchronously, even if the activity's
        // state was already saved.
        main?.chatFragment?.let { main!!.supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        // Cleared again after removal, so the next test starts with the flag off whatever the
        // pause did.
        ChatFragment.isReceiveNewMessages = false
    }

    @Test
    fun chatShowsNewestMessagesPollsAndLoadsOlderAndNewerAtTheEdges() {
        (1..45).forEach { post("r$it") }
        val list = openChat()
        // The first load shows the newest 20: 45 − 20 + 1 = 26, hence r26 through r45.
        waitUntil("the newest 20 messages") { shown(list) == (26..45).map { "r$it" } }
        later(700)
        // later lets the delayed scroll run so the rows are bound. The texts include the sender
        // name, a one-letter text, the last message and an elapsed-time text built from the min
        // string.
        assertTrue(texts(list).containsAll(listOf("Пётр", "П", "r45", "0 " + app.getString(R.string.min))))

        post("r46")
        // The 15-second limit leaves room for the fragment's polling interval. A second post shows
        // that polling goes on after its first pickup.
        waitUntil("the polled message", 15000) { shown(list).last() == "r46" }
        post("r47")
        waitUntil("the next polled message", 15000) { shown(list).last() == "r47" }

        pullAtEdge(list, top = true)
        // Before the pull the list held r26–r47 (22 messages); the older page puts r6–r25 (20
        // more) in front of them.
        waitUntil("the older page at the top") { shown(list) == (6..47).map { "r$it" } }
        post("r48")
        // A pull at the bottom is expected to fetch r48, which was posted after the last check.
        pullAtEdge(list, top = false)
        waitUntil("the newer page at the bottom") { shown(list).last() == "r48" }
    }

    @Test
    fun loggedInUserSendsAMessageThatShowsWithTheirName() {
        // Logging in before the chat opens means the fragment starts with a signed-in user.
        val user = loginNewUser()
        val list = openChat()
        send("Всем привет")
        // Both the text and the user id must match, so the same text from another sender cannot
        // satisfy the wait.
        waitUntil("the own message") { items(list).last().let { it.message == "Всем привет" && it.userId == user.id } }
        later(700)
        assertTrue(texts(list).containsAll(listOf(user.name, "Всем привет")))
        assertEquals("", field(R.id.edtMessageMenu).text.toString())
        // The server stores the message under the signed-in user's name.
        assertEquals(user.name, newest().name)

        post("И тебе")
        // Polling keeps running after the user's own send.
        waitUntil("the answer, polled after sending", 15000) { shown(list).last() == "И тебе" }

        // log-out in the profile reaches the chat; the next message asks to sign in and is not sent
        drawer(main!!, R.id.draw_nav_profile)
        // Logging out happens in the profile fragment; the chat is reached again through the
        // drawer.
        main!!.profileFragment!!.requireView().findViewById<View>(R.id.btnLogout).performClick()
        drawer(main!!, R.id.draw_nav_chat)
        // newestId taken before and after the attempt shows that nothing reached the server.
        val before = newestId()
        send("уже не Иван")
        waitUntil("the sign-in bar") { texts(main!!).contains(app.getString(R.string.not_auth_content)) }
        assertEquals(before, newestId())
        // A second login in the same activity lets sending work again, under the new user's id.
        val next = loginNewUser()
        send("новый пользователь")
        waitUntil("the new user's message") { newest().let { it.message == "новый пользователь" && it.userId == next.id } }
    }

    @Test
    fun guestGetsTheSignInBarAndEmptyTextSendsNothing() {
        // Read before the chat opens, so any message the guest might send would change it.
        val before = newestId()
        openChat()
        send("от гостя")
        waitUntil("the sign-in bar") { texts(main!!).contains(app.getString(R.string.not_auth_content)) }
        assertEquals(before, newestId())
        // The sign-in button is found by its text anywhere in the window's decor view.
        views(main!!.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == app.getString(R.string.sign_in) }.performClick()
        waitUntil("the log-in sheet") { dialogs(main!!).isNotEmpty() }

        loginNewUser()
        // Empty text; the 500 ms sleep and idle give any background send time to finish before the
        // id is compared.
        send("")
        Thread.sleep(500); idle()
        assertEquals(before, newestId())
    }

    @Test
    fun chatPollsOnlyWhileShown() {
        val list = openChat()
        post("пока в чате")
        waitUntil("the polled message", 15000) { shown(list).last() == "пока в чате" }

        // Switching to the catalog pauses the chat.
        drawer(main!!, R.id.draw_nav_catalog)
        post("пока в каталоге")
        // Eight seconds of real time pass, yet the list still ends with the earlier message, so no
        // poll ran while the chat was hidden.
        Thread.sleep(8000); idle()
        assertEquals("пока в чате", shown(list).last())

        drawer(main!!, R.id.draw_nav_chat)
        // Returning to the chat restarts polling, which picks up the message posted while it was
        // away.
        waitUntil("the message polled on return", 15000) { shown(list).last() == "пока в каталоге" }
    }

    @Test
    fun attachAsksForPermissionsPicksAFileAndSendsItWithTheText() {
        // Registers PickedFiles under the FILES authority, so content URIs with that authority
        // resolve to it.
        Robolectric.setupContentProvider(PickedFiles::class.java, FILES)
        val user = loginNewUser()
        val list = openChat()
        val picked = Uri.parse("content://$FILES/notes.txt")
        // The bytes come from the resolver shadow; the provider only supplies the name.
        shadowOf(app.contentResolver).registerInputStream(picked, "знаки и разметка".byteInputStream())
        button(R.id.btnAttach).performClick()
        val asked = shadowOf(main).lastRequestedPermission
        // The first tap asks only for CAMERA, and no picker may open before the answer.
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        assertNull("no picker before the permissions", picker())

        // The permissions are granted in the application shadow, then the result is delivered to
        // the activity by hand with the same request code.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.INTERNET)
        main!!.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // The picker's result carries the picked URI as its data.
        shadowOf(main).receiveResult(picker()!!, Activity.RESULT_OK, Intent().setData(picked))
        idle()

        send("см. файл")
        // notes.txt is the display name PickedFiles derives from the URI's last segment.
        waitUntil("the message with the file") { items(list).last().let { it.message == "см. файл" && it.file == "notes.txt" } }
        later(700)
        assertTrue(texts(list).containsAll(listOf(user.name, "см. файл", "notes.txt")))
        assertEquals(user.id, newest().userId)
        // The stored file is fetched from server_url plus urlFile and must hold the registered
        // bytes.
        assertEquals("знаки и разметка", URL(app.getString(R.string.server_url) + newest().urlFile).readText())
    }

    @Test
    fun tappingAFileDownloadsItIntoDownloadsAndOpensTheDownloadsView() {
        // A name built from nanoTime keeps earlier runs' files in Downloads from colliding with
        // this one.
        val name = "plan${System.nanoTime()}.txt"
        val bytes = "схема перекрёстка".toByteArray()
        // Uploaded before the chat opens, so the message is among the newest loaded.
        upload(name, bytes)
        val list = openChat()
        waitUntil("the message with the file") { items(list).last().file == name }
        later(700)
        lastRow(list).findViewById<View>(R.id.txvFile).performClick()

        // The download ends by starting the system downloads view.
        waitUntil("the downloads view") { shadowOf(main).nextStartedActivity?.action == DownloadManager.ACTION_VIEW_DOWNLOADS }
        // The file lands in the public Downloads directory under its own name.
        assertArrayEquals(bytes, File(downloads(), name).readBytes())
    }

    @Test
    fun tappingAnImageOverAndOverKeepsEveryDownload() {
        val base = "sign${System.nanoTime()}"
        // A .png name makes the row show the image view that is tapped below.
        upload("$base.png", byteArrayOf(1, 2, 3))
        val list = openChat()
        waitUntil("the image message") { items(list).last().file == "$base.png" }
        later(700)
        val image = lastRow(list).findViewById<View>(R.id.imgMessage)
        assertEquals(View.VISIBLE, image.visibility)
        repeat(12) { n ->
            image.performClick() // the downloader starts here; once it has ended, the next tap may start another
            // Each wait requires that no FileDownloader thread is alive and that the downloads
            // view was started, so taps never overlap.
            waitUntil("download ${n + 1}") { Thread.getAllStackTraces().keys.none { it is FileDownloader && it.isAlive } && shadowOf(main).nextStartedActivity?.action == DownloadManager.ACTION_VIEW_DOWNLOADS }
        }
        // Twelve taps yield the plain name and then suffixes (1) to (11): tap 2 writes base(1) and
        // tap 12 writes base(11).
        assertArrayEquals(byteArrayOf(1, 2, 3), File(downloads(), "$base.png").readBytes())
        assertArrayEquals(byteArrayOf(1, 2, 3), File(downloads(), "$base(1).png").readBytes())
        assertArrayEquals(byteArrayOf(1, 2, 3), File(downloads(), "$base(11).png").readBytes())
    }

    // ---- helpers ----

    private val chatApi get() = RetrofitApi.getInstance().create(ChatApi::class.java)

    /** Another user writes to the chat. */
    private fun post(text: String): ChatItem =
        chatApi.sendMessageChat(SendMessageBody(text, 7, "Пётр", "", "")).execute().body()!!.last { it.message == text }

    /**
     * single fails unless exactly one message comes back.
     */
    private fun newest(): ChatItem = chatApi.getLastMessages(1).execute().body()!!.single()

    /**
     * 0 when the chat has no messages.
     */
    private fun newestId() = chatApi.getLastMessages(1).execute().body()!!.lastOrNull()?.id ?: 0

    /** A message with a file, sent the way ChatModel sends it. */
    private fun upload(name: String, bytes: ByteArray) {
        // Sent as a JSON part plus a multipart part named "file" that holds the bytes.
        val body = Gson().toJson(SendMessageBody("файл", 7, "Пётр", name, "")).toRequestBody("application/json".toMediaType())
        chatApi.sendFullMessage(body, MultipartBody.Part.createFormData("file", name, bytes.toRequestBody())).execute()
    }

    /**
     * Throws if the chat fragment or its view does not exist yet.
     */
    private fun button(id: Int): View = main!!.chatFragment!!.requireView().findViewById(id)

    private fun field(id: Int): EditText = main!!.chatFragment!!.requireView().findViewById(id)

    /** The user types the text and taps send. */
    private fun send(text: String) {
        // The field is filled directly, with no key events.
        field(R.id.edtMessageMenu).setText(text)
        button(R.id.btnSendMessage).performClick()
        idle()
    }

    /** The file picker the app opened, if any. */
    private fun picker(): Intent? = generateSequence { shadowOf(main).nextStartedActivityForResult?.intent }
        .firstOrNull { it.action == Intent.ACTION_GET_CONTENT }

    private fun lastRow(list: RecyclerView): View {
        // The last row is scrolled into view, and the clock advances 200 ms so layout gives it a
        // holder.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        later(200)
        return list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView
    }

    /**
     * The shared public Downloads directory, where the download tests look for files.
     */
    private fun downloads() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    private fun openChat(): RecyclerView {
        // Also stored in the field, for closeChat and the other helpers.
        val main = launchMainIn(0).also { main = it }
        drawer(main, R.id.draw_nav_chat)
        return main.chatFragment!!.requireView().findViewById(R.id.recyclerView)
    }

    /**
     * Casts every item to ChatItem; any other item type in the adapter would throw here.
     */
    private fun items(list: RecyclerView) = (list.adapter as CustomAdapter<*>).items.map { it as ChatItem }

    private fun shown(list: RecyclerView) = items(list).map { it.message }

    /** Lets the main looper's clock run on (the chat scrolls after 500 ms). */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The user scrolls the list to an edge and drags it on there, slowly enough not to fling. */
    private fun pullAtEdge(list: RecyclerView, top: Boolean) {
        // Lets the pending delayed scroll finish first, so it cannot undo the scroll to the edge.
        later(700)
        // The huge offset is clamped by the list, so it simply reaches the edge.
        list.scrollBy(0, if (top) -1_000_000 else 1_000_000)
        later(200)
        val down = SystemClock.uptimeMillis()
        val x = list.width / 2f
        val y = list.height / 2f
        // At the top the finger moves down (+60 px steps) and at the bottom it moves up, dragging
        // 120 px past the edge.
        val step = if (top) 60f else -60f
        // All events share one down time; each is recycled right after dispatch.
        fun touch(action: Int, at: Long, dy: Float) =
            MotionEvent.obtain(down, at, action, x, y + dy, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, down, 0f)
        touch(MotionEvent.ACTION_MOVE, down + 300, step)
        touch(MotionEvent.ACTION_MOVE, down + 600, 2 * step)
        // The finger lifts 1400 ms after its last move at the same spot, so the velocity is near
        // zero and no fling starts.
        touch(MotionEvent.ACTION_UP, down + 2000, 2 * step)
        later(200)
    }

    /** Names the files a picker hands over (content://FILES/<display name>); their bytes are registered with the resolver. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * The authority both setupContentProvider and the picked URI use.
         */
        const val FILES = "com.brivazo.otrafficrules.test.files"
    }
}
