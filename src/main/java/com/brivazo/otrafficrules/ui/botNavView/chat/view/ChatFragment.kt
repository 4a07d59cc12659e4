/*
 * A chat screen that keeps a sliding window of at most maxItemsSize messages in chatItems and
 * shows it through a CustomAdapter, with a ChatPresenter fetching pages and sending messages.
 * Paging is driven by the scroll listener: a gesture that ends against the top or bottom edge asks
 * for the previous or next countId messages. A polling coroutine asks for newer messages every 7
 * seconds, but only while the newest item is the one in view. The companion's startId is shared
 * state: paging anchors on it, polling compares against it and every list update scrolls back to
 * it. initView must create the presenter before onViewCreated calls viewIsReady, and the user
 * observer registered there is removed in onDestroy.
 */
package com.brivazo.otrafficrules.ui.botNavView.chat.view

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.danimahardhika.cafebar.CafeBar
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.ChatMainBinding
import com.brivazo.otrafficrules.objects.ChatItem
import com.brivazo.otrafficrules.objects.ChatRequestType
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.Util
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.stuff.recyclerView.CustomAdapter
import com.brivazo.otrafficrules.stuff.recyclerView.CustomRecyclerClickListener
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainActivity
import com.brivazo.otrafficrules.ui.botNavView.chat.model.ChatModel
import com.brivazo.otrafficrules.ui.botNavView.chat.presenter.ChatPresenter
import com.brivazo.otrafficrules.ui.botNavView.chat.stuff.ChatInterfaces
import com.brivazo.otrafficrules.ui.botNavView.chat.stuff.FileDownloads
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import com.vanniktech.emoji.EmojiPopup
import java.io.FileNotFoundException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's view, the pull-to-refresh handler, the click handler for the input menu
 * buttons, and an observer of user changes.
 */
class ChatFragment : BaseFragmentImpl(), ChatInterfaces.View, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, UserObserver {
	private var chatItems: ArrayList<ChatItem> = arrayListOf()
	private lateinit var customAdapter: CustomAdapter<ChatItem>
	private lateinit var presenter: ChatPresenter
	private lateinit var authSnackbar: CafeBar

	private lateinit var emojiPopup: EmojiPopup
	/**
	 * onScrolled clears this and each unblocked state change sets it, so an IDLE state finds it
	 * true only when nothing moved since the previous state change, meaning the user pulled
	 * against an edge.
	 */
	private var endScroll = false
	/**
	 * Both counters are reset by onScrolled and after each request; with a threshold of zero,
	 * every qualifying stop at an edge sends a request.
	 */
	private var numberAttemptsUp = 0
	private var numberAttemptsDown = 0
	private var isRunReceiveNewMessages = false
	/**
	 * True for 100 ms around programmatic jumps, so those scrolls neither reset the edge state nor
	 * trigger paging.
	 */
	internal var blockRecyclerScrollListener = false
	private var _binding: ChatMainBinding? = null
	private val customRecyclerScrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			super.onScrolled(recyclerView, dx, dy)
			if (!blockRecyclerScrollListener) {
				endScroll = false
				numberAttemptsUp = 0
				numberAttemptsDown = 0
			}
		}

		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			if (!blockRecyclerScrollListener) {
				// если прокрутка остановилась
				if (newState == RecyclerView.SCROLL_STATE_IDLE && endScroll) {
					if (!recyclerView.canScrollVertically(1)) {
						// это самый низ списка
						numberAttemptsDown++
						if (numberAttemptsDown > 0) {
							numberAttemptsDown = 0
							// Loads after the newest item held, e.g. a last id of 140 with countId
							// 20 requests Next from 141, 20 items; an empty list starts from 1.
							startId = if (chatItems.isNotEmpty()) {
								chatItems[chatItems.size - 1].id
							} else {
								0
							}
							presenter.requestDataFromServer(ChatRequestType.Next, startId + 1, countId)
						}
					} else if (!recyclerView.canScrollVertically(-1)) {
						// это самый верх списка
						numberAttemptsUp++
						if (numberAttemptsUp > 0) {
							// Loads the block ending at the first item, clamped at 0: a first id
							// of 100 requests from 80, a first id of 15 requests from 0.
							startId = if (chatItems.isNotEmpty()) {
								chatItems[0].id
							} else {
								0
							}
							numberAttemptsUp = 0
							presenter.requestDataFromServer(ChatRequestType.Previous, if (startId - countId < 0) 0 else startId - countId, countId)
						}
					}
				}

				endScroll = true
			}

		}
	}
	/**
	 * Item taps and long presses do nothing; the adapter only needs a listener instance.
	 */
	private val customRecyclerClickListener = object : CustomRecyclerClickListener {
		override fun onClick(view: View, position: Int) {
		}

		override fun onLongClick(view: View, position: Int) {
		}
	}

	/**
	 * Null from onDestroyView until the next onCreateView, so every access goes through a safe
	 * call and delayed work finds null instead of a dead view.
	 */
	private val binding
		get() = _binding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = ChatMainBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// initView creates and attaches the presenter, so it has to run before viewIsReady.
		initView(view)
		presenter.viewIsReady()
	}

	override fun initView(view: View) {
		super.initView(view)
		binding?.let {
			val edtMessageMenu = it.chatContent.incChatMenu.edtMessageMenu
			emojiPopup = EmojiPopup(view, edtMessageMenu)

			it.chatContent.stateShowTxv.text = getString(R.string.title_chat)
			customAdapter = CustomAdapter(customRecyclerClickListener, page = true)
			val recyclerView = it.chatContent.recyclerView
			recyclerView.layoutManager = LinearLayoutManager(view.context)
			recyclerView.adapter = customAdapter
			recyclerView.setHasFixedSize(true)
			recyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
			it.chatContent.recyclerView.addOnScrollListener(customRecyclerScrollListener)

			val model = ChatModel()
			presenter = ChatPresenter(model)
			presenter.attachView(this)
			// A list restored from saved state is shown without a fetch; otherwise the first load
			// in the process fetches the newest messages and later loads start from the shared
			// startId.
			if (chatItems.isNotEmpty()) {
				customAdapter.setItems(chatItems)
			} else {
				if (ConfigurationApp.firstLoadingChat) {
					presenter.requestLastDataFromServer(countId)
					ConfigurationApp.firstLoadingChat = false
				} else {
					presenter.requestDataFromServer(ChatRequestType.Start, startId, countId)
				}
			}
			// With an empty list the target position is -1, so this scrolls nothing until data
			// arrives.
			scrollRecyclerToPosition(startId)

			it.chatContent.incChatMenu.btnSendMessage.setOnClickListener(this@ChatFragment)
			it.chatContent.incChatMenu.btnSmil.setOnClickListener(this@ChatFragment)
			it.chatContent.incChatMenu.btnAttach.setOnClickListener(this@ChatFragment)

			// Lets the download code open the system downloads screen through this fragment.
			FileDownloads.showDownloads = {showDownloadsFolder()}
		}

		// The sign-in prompt stays up until dismissed; its positive button hands sign-in to the
		// presenter.
		authSnackbar = CafeBar.builder(requireContext())
				.autoDismiss(false)
				.content(R.string.not_auth_content)
				.positiveText(R.string.sign_in)
				.positiveColor(Color.WHITE)
				.onPositive {
					it.dismiss()
					//запросить вход
					presenter.auth(requireActivity().supportFragmentManager)
				}
				.negativeText(R.string.ok)
				.onNegative { cafeBar: CafeBar -> cafeBar.dismiss() }
				.floating(true)
				.build()
		(activity?.application as SubApplication).userHelper.add(this)
	}

	/**
	 * Clears the input and reloads the newest page, which ends in setLastDataToRecyclerView.
	 */
	override fun getLastMessages() {
		binding?.chatContent?.incChatMenu?.edtMessageMenu?.text?.clear()
		hideKeyboard()
		presenter.requestLastDataFromServer(countId)
	}


	/**
	 * Replaces the whole list without moving startId or scrolling.
	 */
	override fun setDataToRecyclerView(chatItemArrayListA: List<ChatItem>) {
		chatItems.clear()
		chatItems.addAll(chatItemArrayListA)
		customAdapter.setItems(chatItems)
	}

	/**
	 * Requires a non-empty list: the newest id becomes startId, so polling resumes from it.
	 */
	override fun setLastDataToRecyclerView(chatItemArrayListA: List<ChatItem>) {
		chatItems.clear()
		chatItems.addAll(chatItemArrayListA)
		customAdapter.setItems(chatItems)
		startId = chatItems[chatItems.size - 1].id
		scrollRecyclerToPosition(startId)
	}

	/**
	 * Prepends an older page, e.g. held ids 80..99 and incoming 60..80 give 60..99 after the held
	 * 80 is dropped, then trims from the newest end down to maxItemsSize.
	 */
	override fun addPreviousDataToRecyclerView(chatItemArrayListA: List<ChatItem>) {
		//удалить дубли
		removeDuplicatePrevious(chatItemArrayListA)
		val interimArray = arrayListOf<ChatItem>()
		interimArray.addAll(chatItemArrayListA)
		interimArray.addAll(chatItems)
		// chatItems now refers to a new list object, not the one the adapter was given earlier.
		chatItems = interimArray
		// удалить сооющения если их стало позбыточно что бы не грузить
		// интерфейс сильно
		while (chatItems.size > maxItemsSize) {
			val lastIndex = chatItems.size - 1
			chatItems.removeAt(lastIndex)
		}

		customAdapter.setItems(chatItems)
		scrollRecyclerToPosition(startId)
	}

	/**
	 * Drops held items from the front while their id is at or below the last incoming id.
	 */
	private fun removeDuplicatePrevious(chatItemArrayListA: List<ChatItem>) {
		while (chatItems.isNotEmpty() && chatItemArrayListA.isNotEmpty() && chatItems[0].id <= chatItemArrayListA.last().id) {
			chatItems.removeAt(0)
		}
	}

	/**
	 * Drops held items from the end while their id is at or above the first incoming id, e.g. held
	 * 100..141 with incoming 140..159 loses 140 and 141.
	 */
	private fun removeDuplicateNext(chatItemArrayListA: List<ChatItem>) {
		while (chatItems.isNotEmpty() && chatItemArrayListA.isNotEmpty() && chatItems.last().id >= chatItemArrayListA[0].id) {
			chatItems.removeAt(chatItems.lastIndex)
		}
	}

	/**
	 * Appends a newer page and trims from the oldest end, leaving startId where it was.
	 */
	override fun addNextDataToRecyclerView(chatItemArrayListA: List<ChatItem>) {
		//удалить дубли
		removeDuplicateNext(chatItemArrayListA)
		chatItems.addAll(chatItemArrayListA)
		// удалить сообщения если их стало избыточно что бы не грузить
		// интерфейс сильно
// todo сделать чтоб мог и в start прыгать
		while (chatItems.size > maxItemsSize) {
			chatItems.removeAt(0)
		}

		customAdapter.setItems(chatItems)
		scrollRecyclerToPosition(startId)
	}

	override fun addNewDataToRecyclerView(chatItemArrayListA: List<ChatItem>) {
		//удалить дубли
		removeDuplicateNext(chatItemArrayListA)
		chatItems.addAll(chatItemArrayListA)
		// удалить сообщения если их стало избыточно что бы не грузить
		// интерфейс сильно
		while (chatItems.size > maxItemsSize) {
			chatItems.removeAt(0)
		}

		customAdapter.setItems(chatItems)
		// New messages always move the view to the newest item, which becomes startId, so polling goes on.
		startId = chatItems[chatItems.size - 1].id
		scrollRecyclerToPosition(startId)
	}


	/*
		 корутина получения новых сообщений

	 */
	private var jobReceivingNewMessages = GlobalScope.launch(Dispatchers.IO) {}

	private fun startReceivingNewMessages() {
		isRunReceiveNewMessages = true

		// Blocks a second loop when onStart and onResume both call this; a loop still sleeping
		// after onPause keeps running, because the flag is set true again.
		if (jobReceivingNewMessages.isCompleted) {
			jobReceivingNewMessages = GlobalScope.launch(Dispatchers.IO) {
				while (isRunReceiveNewMessages) {
					// Polls only when the flag is on and the view is at the newest item, e.g.
					// startId and last id both 200 requests New from 201, 20 items.
					if (isReceiveNewMessages && chatItems.size > 0 && startId == chatItems[chatItems.size - 1].id) {
						presenter.requestDataFromServer(ChatRequestType.New, startId + 1, countId)
						Log.d("chatdebug", "ReceivingNewMessages->" + (startId + 1) + "..." + countId)
					}
					// The run flag is checked only between sleeps, so a stop takes up to 7 seconds
					// to take effect.
					delay(7_000) //ms
				}
			}
		}
	}

	override fun onPause() {
		super.onPause()
		// Lets the polling loop end after its current sleep.
		isRunReceiveNewMessages = false
	}

	override fun onStart() {
		super.onStart()
		startReceivingNewMessages()
	}

	override fun onResume() {
		super.onResume()
		startReceivingNewMessages()
	}

	/**
	 * Merges the list returned after a send by skipping incoming items up to the one matching the
	 * held last id, e.g. last id 150 with incoming 148..152 appends 151 and 152; if no id matches,
	 * all incoming items are appended.
	 */
	override fun addMessageToChat(chatItemsA: List<ChatItem>) {
		binding?.chatContent?.incChatMenu?.edtMessageMenu?.text?.clear()

		var canAdd = chatItems.size == 0
		val lastIndex = if (!canAdd) chatItems.last().id else -1 //если размер 0 состовлять тру
		for (chatItem in chatItemsA) {
			if (canAdd) {
				chatItems.add(chatItem)
			} else {
				if (chatItem.id == lastIndex) canAdd = true
			}
		}
		if (!canAdd) {
			chatItems.addAll(chatItemsA)
		}

		//найти последнее сообщение моё и если никогда не было сообщений
		//указать текущее время (сервер)
		var firstScrollIndex = chatItems.size - 1
		// Looks from the end for the current user's latest message and scrolls there, falling back
		// to the last item; presenter.user must be set.
		for (i in chatItems.size - 1 downTo 0) {
			if (chatItems[i].userId == presenter.user!!.id) {
				// -100 marks the offset as not yet computed, so it is taken once, from this user's
				// newest dated message.
				if (deltaTimeDB == -100L && chatItems[i].date != null) {
					deltaTimeDB = getDeltaTime(chatItems[i].date!!)
				}
				firstScrollIndex = i
				break
			}
		}


		customAdapter.setItems(chatItems)
		hideKeyboard()
		// The list now ends with the newest messages, so polling goes on from there.
		startId = chatItems.last().id
		scrollRecyclerToPosition(chatItems[firstScrollIndex].id)
	}

	/**
	 * Returns device time minus the parsed server timestamp in milliseconds, e.g. now 12:00:05 and
	 * a message stamped 12:00:00 gives 5000; an unparseable date gives 0.
	 */
	private fun getDeltaTime(dateIn: String): Long {
		val dateCurrent = Date()
		val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
		var deltaTime: Long
		var dateDb: Date?
		try {
			dateDb = simpleDateFormat.parse(dateIn)
			deltaTime = dateCurrent.time - dateDb!!.time
		} catch (e: ParseException) {
			e.printStackTrace()
			deltaTime = 0L
		}
		return deltaTime
	}

	/**
	 * Linear search for chatId; a missing id falls back to the last index.
	 */
	private fun scrollRecyclerToPosition(chatId: Int) {
		//определить в какую позицию прыгнуть
		var position = chatItems.size - 1
		run {
			var i = 0
			val size = chatItems.size - 1
			while (i <= size) {
				if (chatItems[i].id == chatId) {
					position = i
					break
				}
				if (i == size) break
				i++
			}
		}

		//прыгнуть
		GlobalScope.launch(Dispatchers.Main) {
			// The position is applied 500 ms later, so it is clamped to the adapter's item count
			// at that moment.
			delay(500L)
			var positionScroll = position
			if (positionScroll >= customAdapter.itemCount) {
				positionScroll = customAdapter.itemCount - 1
			}
			if (positionScroll >= 0 && positionScroll < customAdapter.itemCount) {
				blockRecyclerScrollListener = true
				binding?.chatContent?.recyclerView?.scrollToPosition(positionScroll)
				//делаем снова активным через 100мс
				GlobalScope.launch(Dispatchers.Main) {
					delay(100L)
					blockRecyclerScrollListener = false
				}
			}
		}
	}

	override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
		// Expects the list saved by onSaveInstanceState; a missing key throws here.
		chatItems = savedInstanceState.getParcelableArrayList("ChatArrayList")!!
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putParcelableArrayList("ChatArrayList", chatItems)
		super.onSaveInstanceState(outState)
	}

	/**
	 * Re-requests a Start page from the current startId.
	 */
	override fun onRefresh() {
		binding?.let {
			it.chatContent.stateShowTxv.text = getString(R.string.title_chat)
			//отправляем запрос на сервер
			presenter.requestDataFromServer(ChatRequestType.Start, startId, countId)
		}
	}

	override fun onDestroy() {
		isRunReceiveNewMessages = false
		(activity?.application as SubApplication).userHelper.remove(this)
		// The presenter exists only if initView ran.
		if (::presenter.isInitialized) presenter.detachView()
		super.onDestroy()
	}


	private fun showKeyboard(editText: EditText) {
		editText.requestFocus()
		// Shows the keyboard 200 ms after focus is requested.
		editText.postDelayed({
			val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.showSoftInput(editText, 0)
			imm.inputMethodList
		}, 200)
	}

	private fun sendMessage() {
		binding?.let {
		// провереем есть ли данные от пользователя
		if (presenter.user == null) {
			// Falls back to the application-wide user. Without one, the sign-in prompt is shown
			// and the presenter sends nothing.
			presenter.user = (activity?.application as SubApplication).userHelper.user
			if (presenter.user != null) {
				changeI(presenter.user!!)
			} else showNotAuth()
		}
// todo сейчас гости могут отправлять сообщения без регистрации
		// если этот текст в фале не null то отправляем как файл, иначе отпраляем просто так
		if (presenter.file == null) {
			presenter.sendMessage(it.chatContent.incChatMenu.edtMessageMenu.text.toString())
		} else {
			presenter.sendFullMessage(it.chatContent.incChatMenu.edtMessageMenu.text.toString())
			presenter.file = null
		}
		}
	}

	/**
	 * Up to API 28 this appends the emoji from Util.getEmojiByUnicode; later versions toggle the
	 * emoji popup and give the keyboard back when it closes.
	 */
	private fun smilAdd() {
		binding?.let {
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
				it.chatContent.incChatMenu.edtMessageMenu.text.append(Util.getEmojiByUnicode(0x1F60A))
			} else {
				if (emojiPopup.isShowing) {
					emojiPopup.dismiss()
					showKeyboard(it.chatContent.incChatMenu.edtMessageMenu)
				} else {
					emojiPopup.show()
				}
			}
		}
	}

	private fun attachFile() {
		//запрашиваем разрешения, после чего открывается выбор файла
		val mainActivity = requireActivity() as MainActivity
		// The picker accepts any MIME type.
		mainActivity.controlCenter.action = {
			getContent.launch("*/*")
		}
		mainActivity.controlCenter.checkAndRequestPermissions()
	}

	override fun onClick(v: View?) {
		binding?.let {
			val menu = it.chatContent.incChatMenu
			when (v) {
				menu.btnSendMessage -> sendMessage()
				menu.btnSmil -> smilAdd()
				menu.btnAttach -> attachFile()
			}
		}
	}

	//получение файла из диалогового окна
	private val getContent = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
		uri?.let {
			//сразу получаем временный файл
			try {
				presenter.fileName = getNameFileFromURI(uri)
				presenter.file = Util.getTmpFile(requireContext(), uri)
			} catch (e: FileNotFoundException) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Reads DISPLAY_NAME from the first row; returns null without a cursor or without that column.
	 */
	private fun getNameFileFromURI(uri: Uri): String? {
		val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
		var name: String? = null
		cursor?.let {
			it.moveToFirst()
			val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
			if (nameIndex >= 0) {
				name = it.getString(nameIndex)
			}
		}
		cursor?.close()

		return name
	}

	private fun showDownloadsFolder() {
		startActivity(Intent().apply { action = DownloadManager.ACTION_VIEW_DOWNLOADS })
	}

	/**
	 * Shows the sign-in prompt after 2 seconds.
	 */
	fun showNotAuth() {
		GlobalScope.launch {
			delay(2_000)
			authSnackbar.show()
		}
	}

	fun hideNotAuth() {
		authSnackbar.dismiss()
	}

	/**
	 * Observer callback for a signed-in user: the presenter takes the user and the prompt is
	 * hidden.
	 */
	override fun changeI(user: User) {
		presenter.changeI(user)
		hideNotAuth()
	}

	override fun updateI(user: User) = changeI(user)

	override fun removeI() {
		presenter.removeI()
	}

	override fun hideEmptyView() {}

	override fun showEmptyView() {}

	/**
	 * Shared by every instance of this screen for the life of the process: startId anchors paging,
	 * polling and scrolling, countId is the page size, maxItemsSize caps the list, deltaTimeDB
	 * holds -100 until computed, and isReceiveNewMessages gates polling but is never set in this
	 * class.
	 */
	companion object {
		var startId = 0
		var countId = 20
		var maxItemsSize = 300
		var deltaTimeDB: Long = -100
		var isReceiveNewMessages = false
	}
}
