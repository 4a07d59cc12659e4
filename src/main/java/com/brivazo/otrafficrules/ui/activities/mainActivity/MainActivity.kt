/*
 * Runs the app's main screen: a toolbar, a side drawer and a bottom navigation bar whose
 * selections are passed to the ShowFragmentsExt1/2/3, ShowStatFragments and UpdatorFragments
 * helpers. Those helpers get this activity at construction, so they can read and swap the fragment
 * fields and firstFragment kept here. Other parts of the app send commands as broadcasts with
 * action "Comand_MainActivity", and the receiver registered in onCreate hands each extra to the
 * matching helper. Changing language updates ConfigurationApp, saves it, applies the application
 * locale and restarts the activity. State from the shared MainRepo is observed so the toolbar
 * country image can be refreshed on request.
 */
package com.brivazo.otrafficrules.ui.activities.mainActivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.billing.BillingController
import com.brivazo.otrafficrules.databinding.ActivityMainBinding
import com.brivazo.otrafficrules.model.ControlCenter
import com.brivazo.otrafficrules.objects.Categories
import com.brivazo.otrafficrules.objects.Category
import com.brivazo.otrafficrules.objects.CategoryOfTests
import com.brivazo.otrafficrules.objects.Countries
import com.brivazo.otrafficrules.objects.TicketCard
import com.brivazo.otrafficrules.stuff.application.SharedPrefHelper
import com.brivazo.otrafficrules.stuff.baseMVP.BaseActivityImpl
import com.brivazo.otrafficrules.ui.activities.UpdatorFragments
import com.brivazo.otrafficrules.ui.botNavView.allCategoryOfTests.view.AllCategoryOfTestsFragment
import com.brivazo.otrafficrules.ui.botNavView.catalog.view.CatalogFragment
import com.brivazo.otrafficrules.ui.botNavView.chat.view.ChatFragment
import com.brivazo.otrafficrules.ui.botNavView.exams.view.ExamsFragment
import com.brivazo.otrafficrules.ui.botNavView.favouritesTickets.view.FavouritesTicketsFragment
import com.brivazo.otrafficrules.ui.botNavView.profile.view.ProfileFragment
import com.brivazo.otrafficrules.ui.botNavView.roadSigns.view.RoadSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.signs.view.SignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statExams.view.StatExamsFragment
import com.brivazo.otrafficrules.ui.botNavView.statExamsSigns.view.StatExamsSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statSigns.view.StatSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statTickets.view.StatTicketsFragment
import com.brivazo.otrafficrules.ui.botNavView.statTicketsSigns.view.StatTicketsSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.statTraining.view.StatTrainingFragment
import com.brivazo.otrafficrules.ui.botNavView.testsRoadSigns.view.TestsRoadSignsFragment
import com.brivazo.otrafficrules.ui.botNavView.trafficRulesTests.view.TrafficRulesTestsFragment
import com.brivazo.otrafficrules.ui.botNavView.trainingMaps.view.TrainingMapsFragment
import com.brivazo.otrafficrules.ui.bottomSheets.purchases.PurchasesViewModel
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The progress-dialog and restore hooks from BaseActivityImpl are overridden below with empty
 * bodies.
 */
class MainActivity: BaseActivityImpl<TicketCard>() {
    /**
     * Assigned in onCreate right after setContentView, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controlCenter: ControlCenter
    val mainViewModel by viewModel<MainViewModel>()
    /**
     * Koin resolves both view models lazily on first access. This one supplies the purchase
     * LiveData used by updatePaid.
     */
    private val viewModel by viewModel<PurchasesViewModel>()
    /**
     * Stays null until updatePaid builds it. While it is null, the purchase-token observer neither
     * shows a toast nor calls updatePaid.
     */
    private var billingController: BillingController? = null
    /**
     * Set in onMainReceiverCommands and unregistered in onDestroy, so those two calls must stay
     * paired.
     */
    private lateinit var mainReceiver: BroadcastReceiver

    /**
     * Shared singleton repository. Its viewModelState is observed in onCreate and drives
     * renderState.
     */
    val mainRepo: MainRepo<MainState> = MainRepo.instance

    /**
     * Loads ConfigurationApp.imageCountryUrl into the toolbar menu icon with Glide. A gray
     * placeholder shows while loading and the accent colour shows on failure. The view is made
     * visible even before the load completes.
     */
    fun fillImageViewMenu(){
        binding?.toolBar?.apply {
            ConfigurationApp.run {
                Glide.with(imageViewMenu)
                    .load(imageCountryUrl)
                    .placeholder(R.color.gray_white)
                    .error(R.color.colorAccent)
                    .into(imageViewMenu)
                imageViewMenu.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Built during property initialisation, when binding is still null. View access through these
     * helpers only finds views after onCreate has inflated the layout.
     */
    val showFragmentsExt1 = ShowFragmentsExt1(this)
    val showFragmentsExt2 = ShowFragmentsExt2(this)
    val showFragmentsExt3 = ShowFragmentsExt3(this)
    val updatorFragments = UpdatorFragments(this)
    val showStatFragments = ShowStatFragments(this)

    /**
     * Null until onCreate inflates it. Every use goes through safe calls, so code that runs
     * earlier does nothing rather than crash.
     */
    internal var binding: ActivityMainBinding? = null

    /**
     * Cached fragment instances kept internal so the helper classes can reuse them. Each stays
     * null until its screen is first shown.
     */
    internal var catalogFragment: CatalogFragment? = null
    internal var allCategoryOfTestsFragment: AllCategoryOfTestsFragment? = null
    internal var testsRoadSignsFragment: TestsRoadSignsFragment? = null
    internal var trafficRulesTestsFragment: TrafficRulesTestsFragment? = null

    internal var roadSignsFragment: RoadSignsFragment? = null
    internal var signsFragment: SignsFragment? = null

    internal var chatFragment: ChatFragment? = null
    internal var examsFragment: ExamsFragment? = null
    internal var trainingMapsFragment: TrainingMapsFragment? = null

    internal var statTicketsFragment: StatTicketsFragment? = null
    internal var statTicketsSignsFragment: StatTicketsSignsFragment? = null
    internal var statExamsFragment: StatExamsFragment? = null
    internal var statExamsSignsFragment: StatExamsSignsFragment? = null
    internal var statSignsFragment: StatSignsFragment? = null
    internal var statTrainingFragment: StatTrainingFragment? = null

    internal var profileFragment: ProfileFragment? = null
    internal var favouritesTicketsFragment: FavouritesTicketsFragment? = null

    /**
     * Can hold null entries, because the firstFragment setter pushes whatever the previous value
     * was, including the initial null.
     */
    internal var stackFragment = ArrayList<Fragment?>()
    // Keeps up to the last 7 previous fragments for back navigation
    internal var firstFragment: Fragment? = null
        set(value) {
            // The old value is pushed before the new one is stored. For example, after eight
            // assignments the list briefly has 8 entries, the oldest is dropped, and 7 remain.
            stackFragment.add(field)
            if (stackFragment.size > 7) stackFragment.removeAt(0)
            field = value
        }

    //NAVIGATION
    internal var blockNavigationItemSelected = false

    /**
     * Built once in onCreate with the primary colour. The drawer's website item opens links with
     * it.
     */
    private lateinit var customTabsIntent: CustomTabsIntent
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Crash collection is switched on at every launch, whatever was configured before.
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        controlCenter = ControlCenter(this)

        EmojiManager.install(GoogleEmojiProvider())
        // The first-run configuration runs only while ConfigurationApp.firstLoadingApp is true.
        if (ConfigurationApp.firstLoadingApp) ConfigurationApp.firstLoadingConfiguration(baseContext, application)
        window.setBackgroundDrawable(null)

        binding?.let { setSupportActionBar(it.toolBar.toolbar) }
        // binding was assigned just above, so the toolbar has been set as the action bar and this
        // non-null assertion holds.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding?.let { binding ->
            binding.navView.setNavigationItemSelectedListener(mDrawerOnNavigationItemSelected)

            // The toggle links the toolbar navigation icon to the drawer. syncState sets the icon
            // to match the drawer's current open or closed state.
            val toggle = ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.toolBar.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
            )
            binding.drawerLayout.addDrawerListener(toggle)
            toggle.syncState()
            binding.botNav.setOnNavigationItemSelectedListener(mBottomOnNavigationItemSelectedListener)
        }

        binding?.let { binding ->
            binding.toolBar.imageViewMenu.setOnClickListener {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(GravityCompat.START)
                else binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }

        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
        customTabsIntent = builder.build()

        // Restore path. It reads the keys written by onSaveInstanceState, and the !! assertions
        // mean a tag no longer present in the fragment manager, or a missing category, throws
        // here.
        if (savedInstanceState != null) {
            val firstFragmentTAG = savedInstanceState.getString("firstFragmentTAG")
            // Going through the setter, this also pushes the previous value onto stackFragment.
            firstFragment = supportFragmentManager.findFragmentByTag(firstFragmentTAG)!!
            val selectedItemId = savedInstanceState.getInt("selectedItemId")
            val currentCategoryOfTests = savedInstanceState.getParcelable<CategoryOfTests>("CategoryOfTests")!!
            ConfigurationApp.categoryTrafficRulesTests = currentCategoryOfTests
            // Re-shows the saved bottom tab with null as the previous fragment. Any other id shows
            // nothing.
            when (selectedItemId) {
                R.id.bot_nav_catalog -> showFragmentsExt1.showCatalog(null)
                R.id.bot_nav_tests -> showFragmentsExt1.showAllCategoryOfTests(null)
                R.id.bot_nav_signs -> showFragmentsExt2.showRoadSigns(null)
                R.id.bot_nav_training -> showFragmentsExt2.showTrainingMaps(null)
                R.id.bot_nav_stats -> showFragmentsExt3.showStatSelect()
            }
            binding?.let { binding ->
                binding.botNav.selectedItemId = selectedItemId
                binding.navView.setCheckedItem(R.id.draw_nav_catalog)
            }
            // The toolbar title is reset to the catalog title whichever tab was restored.
            findViewById<TextView>(R.id.title_toolbar).text = resources.getString(R.string.title_catalog)
        } else {
            // Fresh start: the catalog is shown first. Then either the country chooser opens, or
            // ConfigurationApp.askUser picks between the rate-app and update-app prompts.
            showFragmentsExt1.showCatalog(null)
            if (ConfigurationApp.showChoosingCountry) showFragmentsExt3.showChoosingCountry()
            else ConfigurationApp.askUser({ showFragmentsExt3.showRateApp() },{showFragmentsExt3.showUpdateApp()
            })
        }

        // The receiver is registered before the language state loads. getLang must come after the
        // layout is inflated because showLang reads toolbar views.
        onMainReceiverCommands()
        getLang()

        binding?.toolBar?.btnLang?.setOnClickListener {
            nextLang()
        }

        // Back press closes an open drawer first. Otherwise it returns to the previous fragment.
        // The callback is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this) {
            binding?.let { binding ->
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(
                    GravityCompat.START
                )
                else showFragmentsExt1.showPreviousFragment()
            }
        }

        updatePaid()

        // Each new MainState from the shared repository is rendered while this activity is at
        // least started.
        mainRepo.viewModelState.observe(this) { renderState(it) }

    }

    /**
     * The observer is attached before BillingController exists. It acts only once
     * billingController is non-null, showing a toast and then calling updatePaid. The controller
     * gets the view model's productDetailsListM and purchaseTokenM.
     */
    private fun updatePaid() {
        viewModel.purchaseToken.observe(this) {
            billingController?.let {
                Toast.makeText(this, this.getText(R.string.purchase_paid), Toast.LENGTH_LONG).show()
                viewModel.updatePaid()
            }

        }
        billingController = BillingController(
            this, viewModel.productDetailsListM, viewModel.purchaseTokenM
        )
    }

    // Builds a random 64-character product code from digits, lowercase letters, '_' and '.'
    private fun codeProduct() {
        val chars = mutableListOf<String>()
        val charPool: List<CharRange> = listOf('0'..'9',  'a'..'z')
        for (i in charPool[0]){chars.add(i.toString())}
        for (i in charPool[1]){chars.add(i.toString())}
        // The first character is drawn before '_' and '.' are added, so it is always a digit or a
        // letter. The loop over 0..62 adds 63 more characters, giving 64 in total. The code is
        // only logged.
        var code = chars.random()
        chars.add("_")
        chars.add(".")
        for (i in 0..62){ code += chars.random().toString()}
        Log.d("codeProduct", code)

    }


    /**
     * Runs only when the language button is fully opaque, which showLang sets only when countLang
     * > 1; a hidden button at alpha 0 still receives taps. Configuration is saved before setLocal,
     * because setLocal restarts the activity.
     */
    private fun nextLang() {
        if (binding?.toolBar?.btnLang?.alpha == 1F) ConfigurationApp.run {
            nextLang()
            initCategoriesArrayList()
            // The country image URL is rebuilt from the fixed site base plus the new country's
            // imgRek value.
            imageCountryUrl = "https://www.drivetests.example/"+currentCountry.imgRek
            showLang()
            saveConfiguration(this@MainActivity, application)
            setLocal()
        }
    }

    /**
     * Finishes this activity and starts a new one with the same intent, so the new locale takes
     * effect on recreation.
     */
    fun restartApp() {
        val intent = intent
        finish()
        startActivity(intent)
    }

    /**
     * Waits 200 ms in a background coroutine, then applies the locale and restarts on the main
     * thread through a new MainScope. The language code is lowercased first, so "EN" becomes the
     * tag "en".
     */
    fun setLocal(isExite: Boolean = false) {
            GlobalScope.launch {
                delay(200)
                MainScope().launch {
                    val languageCode = ConfigurationApp.currentCountry.lang.lowercase()
                    val locale: LocaleListCompat = LocaleListCompat.forLanguageTags(languageCode)
                    AppCompatDelegate.setApplicationLocales(locale)
                    restartApp()
                }
            }
    }

    /**
     * Skipped when the country has an empty categories string. Otherwise the JSON is parsed and
     * slot i of localCategories gets nameList[i] with idList[i] as an Int. For example, idList [3,
     * 5] writes slots 0 and 1 only. An id that is not numeric throws NumberFormatException.
     */
    private fun initCategoriesArrayList() {
            if (ConfigurationApp.currentCountry.categories != "") {
                val categoriesStr = ConfigurationApp.currentCountry.categories
                val categories = Gson().fromJson(categoriesStr, Categories::class.java)
                for (index in categories.idList.indices) {
                    ConfigurationApp.localCategories[index] = Category(
                        categories.nameList[index].toString(),
                        categories.idList[index].toString()
                            .toInt()
                    )
                }
            }
    }

    /**
     * Alpha switches the toolbar between the language button, shown when more than one language
     * exists, and the link image.
     */
    fun showLang() {
        val btnLang = findViewById<Button>(R.id.btnLang)
        binding?.toolBar?.apply {
            ConfigurationApp.run {
                if (countLang > 1) {
                    btnLang.alpha = 1F
                    imageViewLink.alpha = 0F
                    btnLang.text = currentCountry.lang
                } else {
                    btnLang.alpha = 0F
                    imageViewLink.alpha = 1F
                }
            }
        }

    }

    /**
     * Uses the stored countries if present; otherwise a one-entry list holding only the current
     * country. setCountLang must run before showLang, which reads countLang.
     */
    private fun getLang(){
        SharedPrefHelper.instance.countries?.let {
                ConfigurationApp.countries = it
            } ?: run{
                val countries = listOf(ConfigurationApp.currentCountry)
                ConfigurationApp.countries = Countries(countries.toMutableList())
            }
        ConfigurationApp.setCountLang()
        showLang()
    }


    private fun onMainReceiverCommands() {
        // Each extra is checked independently, so one broadcast can carry several commands,
        // handled in this order: update, stats, chat, show fragment. Any exception is caught and
        // printed, so a bad command does not crash the activity.
        mainReceiver =  object:BroadcastReceiver(){
            override fun onReceive(context: Context, intent:Intent) {
                try {
                    when (intent.action) {
                        "Comand_MainActivity" -> {
                            var comand = intent.getStringExtra("ACTION_UPDATE_FRAGMENT")
                            if (!comand.isNullOrEmpty()) updatorFragments.updateFragment(comand, intent)

                            val typeStat = intent.getIntExtra("ACTION_SHOW_STAT", 0)
                            // Zero, the default when the extra is absent, means no stats screen.
                            if (typeStat > 0) showStatFragments.showStats(firstFragment, typeStat)

                            val chatComand = intent.getIntExtra("ACTION_SHOW_CHAT", 0)
                            // Only the value 5 opens chat. It opens after a 1000 ms delay in a
                            // coroutine on Dispatchers.IO, using the firstFragment value read when
                            // the delay ends.
                            if (chatComand == 5) GlobalScope.launch(Dispatchers.IO) {delay(1000);showFragmentsExt2.showChat(firstFragment)}

                            comand = intent.getStringExtra("ACTION_SHOW_FRAGMENT")
                            if (!comand.isNullOrEmpty()) showFragmentsExt1.showFragment(comand, intent)
                        }
                    }
                } catch (e:Exception){e.printStackTrace()}
            }
        }
        val filter = IntentFilter("Comand_MainActivity")
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app's own process and UID.
        ContextCompat.registerReceiver(this, mainReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Sends only ACTION_UPDATE_FRAGMENT, so the receiver routes it to
     * updatorFragments.updateFragment. Delivery is asynchronous.
     */
    internal fun sendingCommandToMainActivity(command: String) {
        Intent("Comand_MainActivity").apply {
            putExtra("ACTION_UPDATE_FRAGMENT", command)
        }.also { sendBroadcast(it) }
    }

    /**
     * While blockNavigationItemSelected is true, no fragment is switched, but returning true still
     * marks the tapped item as selected.
     */
    private val mBottomOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item: MenuItem ->
            if (!blockNavigationItemSelected) {
                when (item.itemId) {
                    R.id.bot_nav_catalog -> showFragmentsExt1.showCatalog(firstFragment)
                    R.id.bot_nav_signs -> showFragmentsExt2.showSigns(firstFragment)
                    R.id.bot_nav_tests -> showFragmentsExt1.showAllCategoryOfTests(firstFragment)
                    R.id.bot_nav_stats -> showFragmentsExt3.showStatSelect()
                    R.id.bot_nav_training -> showFragmentsExt2.showTrainingMaps(firstFragment)
                }
            }
            true
        }

    /**
     * When not blocked, any item first clears ChatFragment.isReceiveNewMessages. The drawer is
     * closed afterwards even when navigation is blocked.
     */
    private val mDrawerOnNavigationItemSelected =
        NavigationView.OnNavigationItemSelectedListener { item ->
            if (!blockNavigationItemSelected) {
                ChatFragment.isReceiveNewMessages = false
                when (item.itemId) {
                    R.id.draw_nav_catalog -> showFragmentsExt1.showCatalog(firstFragment)
                    R.id.draw_nav_chat -> showFragmentsExt2.showChat(firstFragment)
                    R.id.draw_nav_traffic_tickets -> showFragmentsExt2.showTrafficRulesTestsFragment(firstFragment)
                    R.id.draw_nav_tests_road_signs -> showFragmentsExt2.showTestsRoadSigns(firstFragment)
                    R.id.draw_nav_profile -> showFragmentsExt3.showProfile(firstFragment)
                    R.id.draw_nav_favourites -> showStatFragments.showFavourites(firstFragment)
                    R.id.draw_nav_choosing_country -> showFragmentsExt3.showChoosingCountry()
                    R.id.draw_nav_road_sign -> showFragmentsExt2.showSigns(firstFragment)
                    R.id.draw_nav_training -> showFragmentsExt2.showTrainingMaps(firstFragment)
                    R.id.draw_nav_exams -> showFragmentsExt2.showExams(firstFragment)
                    R.id.draw_nav_exams_signs -> showFragmentsExt2.showExamsSigns()
                    R.id.draw_nav_stats -> showFragmentsExt3.showStatSelect()
                    // Opens the website in a custom tab styled in onCreate.
                    R.id.draw_nav_website -> customTabsIntent.launchUrl(
                        this@MainActivity, Uri.parse("https://www.drivetests.example/")
                    )
                    R.id.draw_nav_rate_app -> showFragmentsExt3.showRateApp()
                    R.id.draw_nav_share -> showFragmentsExt3.showShare()
                }
            }
            binding?.drawerLayout?.closeDrawer(GravityCompat.START)
            true
        }

    /**
     * The keys here must match those read in the restore branch of onCreate. selectedItemId falls
     * back to 0 without a binding, and the tag may be null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val firstFragmentTAG = firstFragment?.tag
        val selectedItemId = binding?.botNav?.selectedItemId ?: 0
        val currentCategoryOfTests = ConfigurationApp.categoryTrafficRulesTests
        outState.run {
            putString("firstFragmentTAG", firstFragmentTAG)
            putInt("selectedItemId", selectedItemId)
            putParcelable("CategoryOfTests", currentCategoryOfTests)
        }
    }

    override fun onStop() {
        // Configuration is saved each time the activity stops, before the superclass call.
        ConfigurationApp.saveConfiguration(baseContext, application)
        super.onStop()
    }

    override fun onDestroy() {
        // The receiver registered in onCreate is released. Glide's memory cache is cleared, and
        // the billing connection ends if one was created.
        unregisterReceiver (mainReceiver)
        Glide.get(this).clearMemory()
        billingController?.terminateBillingConnection()
        super.onDestroy()
    }

    override fun hideProgressDialog() {}

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {}

    override fun showProgressDialog() {}

    companion object {
        /**
         * Returns the colour for the resource id from the given context.
         */
        fun getColorWrapper(context: Context, id: Int): Int {
            return context.getColor(id)
        }
    }

    /**
     * Exhaustive when over MainState. None does nothing; FillImageViewMenu reloads the toolbar
     * country image.
     */
    fun renderState(state: MainState) = when(state) {
        MainState.None -> {}
        MainState.FillImageViewMenu -> { fillImageViewMenu()}
    }


}
