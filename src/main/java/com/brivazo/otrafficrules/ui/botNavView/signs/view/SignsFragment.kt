/*
 * Shows two horizontal lists on the signs tab, one of road signs and one of sign tests, filled
 * through a presenter that loads them in turn. After the view is built, initView attaches a new
 * SignsPresenter and either reuses the lists it already holds or asks for the signs. The
 * presenter's signs callback then requests the tests when none are held. Both lists live in
 * fragment fields, are saved as parcelable arrays and are cleared on refresh. Item clicks open
 * detail activities with the chosen item passed as JSON, while the two "more" buttons send a
 * broadcast command.
 */
package com.brivazo.otrafficrules.ui.botNavView.signs.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.SignsMainBinding
import com.brivazo.otrafficrules.objects.RoadSigns
import com.brivazo.otrafficrules.objects.TestsRoadSigns
import com.brivazo.otrafficrules.objects.TrafficRulesTest
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.ui.activities.examSigns.view.ExamSignsActivityView
import com.brivazo.otrafficrules.ui.activities.roadSigns.view.RoadSignsActivityView
import com.brivazo.otrafficrules.ui.activities.ticketSigns.view.TicketSignsActivityView
import com.brivazo.otrafficrules.ui.botNavView.signs.model.SignsModel
import com.brivazo.otrafficrules.ui.botNavView.signs.stuff.SignsAdapter
import com.brivazo.otrafficrules.ui.botNavView.signs.stuff.SignsInterfaces
import com.brivazo.otrafficrules.ui.botNavView.signs.stuff.SignsTestsAdapter
import com.brivazo.otrafficrules.ui.configuration.ConfigurationApp
import unnamed.SignsPresenter

class SignsFragment : BaseFragmentImpl(), SignsInterfaces.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView and nulled in onDestroyView; every use goes through binding?.let, so a
     * callback that arrives after the view is gone does nothing.
     */
    private var _binding: SignsMainBinding? = null
    private val binding get() = _binding

    /**
     * Created in initView, so onViewCreated must run initView before viewIsReady; onDestroy checks
     * isInitialized before detaching.
     */
    private lateinit var presenter: SignsPresenter
    private var signsAdapter: SignsAdapter? = null
    private var signsTestsAdapter: SignsTestsAdapter? = null
    private var userHelper: UserHelperImpl? = null
    /**
     * Kept across view recreation and saved state; the adapters are built on these same lists, so
     * a click position maps straight to an element.
     */
    private var signs: ArrayList<RoadSigns> = arrayListOf()
    private var signsTests: ArrayList<TestsRoadSigns> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SignsMainBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        presenter.viewIsReady()
    }

    override fun initView(view: View) {
        super.initView(view)
        binding?.let { binding ->
            binding.signsContent.stateShowTxv.text =  ConfigurationApp.localCategories[4].title
            binding.signsEmpty.btnRefresh.setOnClickListener { onRefresh() }
            userHelper = ((activity?.application) as SubApplication).userHelper
            presenter = SignsPresenter(SignsModel(ConfigurationApp.localCategories))
            presenter.attachView(this)
            // Lists already held skip the network and only rebuild the adapter; an empty signs
            // list starts the request chain that later fetches the tests too.
            if (signs.isNotEmpty()) {
                initList()
                hideEmptyView()
            } else {
                presenter.requestDataFromServer()
            }
            if (signsTests.isNotEmpty()) {
                initListTests()
                hideEmptyView()
            }

            //region [ Установка слушателей клика на элементы экрана ]
            binding.signsContent.btnSignsExam.setOnClickListener(this)
            binding.signsContent.btnMoreSigns.setOnClickListener(this)
            binding.signsContent.btnMoreSignsTests.setOnClickListener(this)
            //endregion
        }
    }

    private fun initList() {
        binding?.let { binding ->
            binding.signsContent.titleSigns.text = ConfigurationApp.localCategories[1].title
            if (signs.isNotEmpty()) {
                hideEmptyView()
                // The click lambda passes the tapped position on, and showRoadSignsActivity uses
                // it as an index into signs.
                signsAdapter = SignsAdapter(signs) { position -> onItemClick(position) }
                with(binding.signsContent.recyclerSigns) {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    setHasFixedSize(true)
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    adapter = signsAdapter
                }
            } else {
                showEmptyView()
            }
        }
    }

    private fun initListTests() {
        binding?.let { binding ->
            binding.signsContent.titleSignsTests.text = ConfigurationApp.localCategories[3].title
            if (signsTests.isNotEmpty()) {
                hideEmptyView()
                signsTestsAdapter = SignsTestsAdapter(signsTests) { position -> onItemTestClick(position) }
                with(binding.signsContent.recyclerSignsTests) {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = signsTestsAdapter
                }
            } else {
                showEmptyView()
            }
        }
    }

    private fun showRoadSignsTestsActivity(position: Int) {
        val intent = Intent(context, TicketSignsActivityView::class.java)
        val bundle = Bundle()
        // The whole item goes as a JSON string under the key "TestsRoadSigns", so the receiving
        // activity must parse it into the same class.
        bundle.putString("TestsRoadSigns", Gson().toJson(signsTests[position]))
        intent.putExtras(bundle)
        requireContext().startActivity(intent)
    }

    private fun showRoadSignsActivity(position: Int) {
        val intent = Intent(context, RoadSignsActivityView::class.java)
        val bundle = Bundle()
        bundle.putString("RoadSigns", Gson().toJson(signs[position]))
        intent.putExtras(bundle)
        requireContext().startActivity(intent)
    }

    private fun onItemClick(position: Int) { // Показ дорожного знака
        showRoadSignsActivity(position)
    }

    private fun onItemTestClick(position: Int) { // Показ теста по дорожным знакам
        showRoadSignsTestsActivity(position)
    }

    private fun sendingCommandToMainActivity(command: String) { // Переход на фрагмент сообщив об этом MainActivity
        // Switching fragments is left to whatever receives this broadcast action; the extra names
        // the fragment to show.
        val intent = Intent("Comand_MainActivity")
        intent.putExtra("ACTION_SHOW_FRAGMENT", command)
        context?.sendBroadcast(intent)
    }

    override fun setDataToRecyclerSigns(data: List<RoadSigns>?) {
        // Null input becomes an empty list and null entries are dropped; the new ArrayList keeps
        // the field mutable for clear() in onRefresh and usable with putParcelableArrayList.
        signs = ArrayList(data?.filterNotNull() ?: emptyList())
        initList()
        // Tests are requested only after signs arrive and only when none are held; for example,
        // after a refresh both lists are empty, so the signs reply triggers the tests request.
        if (signsTests.isNotEmpty()) {
            initListTests()
            hideEmptyView()
        } else {
            presenter.requestDataTestsFromServer()
        }
    }

    override fun setDataToRecyclerSignsTests(data: List<TestsRoadSigns>?) {
        signsTests = ArrayList(data?.filterNotNull() ?: emptyList())
        initListTests()
    }

    override fun hideEmptyView() {
        binding?.let { binding ->
            binding.signsContent.root.visibility = View.VISIBLE
            binding.signsEmpty.root.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        binding?.let { binding ->
            binding.signsEmpty.root.visibility = View.VISIBLE
            binding.signsContent.root.visibility = View.GONE
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {
        // A missing key gives an empty list, which makes initView fall back to a server request.
        signs = savedInstanceState.getParcelableArrayList("signsList") ?: arrayListOf()
        signsTests = savedInstanceState.getParcelableArrayList("signsTestsList") ?: arrayListOf()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("signsList", signs)
        outState.putParcelableArrayList("signsTestsList", signsTests)
        super.onSaveInstanceState(outState)
    }

    //region [ - Обновление данных с сервера - ]
    override fun onRefresh() {
        // Both lists must be cleared: setDataToRecyclerSigns fetches tests only when signsTests is
        // empty, so without this a refresh would reload signs but keep the old tests.
        signs.clear()
        signsTests.clear()
        presenter.requestDataFromServer()
    }
    //endregion [ - Обновление данных с сервера - ]

    //region [ - Блок системных методов - ]
    override fun onDestroy() {
        // Reading a lateinit property before initView has set it would throw, hence the check.
        if (::presenter.isInitialized) presenter.detachView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    //endregion [ - Блок системных методов - ]

    //region [ - Блок слушателей нажатий - ]
    private fun showExamSigns() {
        val intent = Intent(context, ExamSignsActivityView::class.java)
        val bundle = Bundle()
        // The exam uses the category at index 3, the same one whose title heads the tests list,
        // passed as id and title in a TrafficRulesTest serialized under "Ticket".
        val test = TrafficRulesTest(
            ConfigurationApp.localCategories[3].idCategory,
            ConfigurationApp.localCategories[3].title
        )
        bundle.putString("Ticket", Gson().toJson(test))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed here matches no branch and is ignored.
        when (v?.id) {
            R.id.btnSignsExam -> showExamSigns()
            R.id.btnMoreSigns -> sendingCommandToMainActivity("RoadSignsFragment")
            R.id.btnMoreSignsTests -> sendingCommandToMainActivity("TestsRoadSignsFragment")
        }
    }
    //endregion [ - Блок слушателей нажатий - ]
}
