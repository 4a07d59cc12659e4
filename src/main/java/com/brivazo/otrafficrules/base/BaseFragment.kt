/*
 * Base fragment that reflectively inflates its subclass's view binding and creates its ViewModel
 * from the generic arguments. In onViewCreated it builds a progress dialog, calls initUI and
 * observes two LiveData sources. States from viewModelState go to stateRender, and states from
 * mainRepo go to mainStateRender, both only while the view lifecycle is alive. Subclasses must
 * directly extend this class with concrete binding and ViewModel classes, and resetState runs on
 * every onStop.
 */
package com.brivazo.otrafficrules.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import cn.pedant.SweetAlert.SweetAlertDialog
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainState
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel<State>, State> : Fragment(),
    View.OnClickListener {
    private var _binding: VB? = null
    val binding: VB? get() = _binding

    lateinit var viewModel: VM
    open val logger: Logger = Logger(javaClass)
    private var progressDialog: SweetAlertDialog? = null

    abstract val stateRender: BaseStateRender<State>

    abstract val mainStateRender: BaseStateRender<MainState>

    // Reflectively read the ViewModel class of the subclass
    private fun getViewModelClass(): Class<VM> {
        // Assumes the runtime class directly extends BaseFragment with concrete type arguments; an
        // extra generic layer in between makes these casts throw ClassCastException. Index 1 is
        // VM.
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        return genericSuperclass.actualTypeArguments[1] as Class<VM>
    }

    // Reflectively read the ViewBinding class of the subclass
    private fun getBindingClass(): Class<VB> {
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        // Index 0 is the binding class, under the same precondition as getViewModelClass.
        return genericSuperclass.actualTypeArguments[0] as Class<VB>
    }

    abstract fun resetState()

    private fun <T : ViewBinding> bindView(
        bindingClass: Class<T>,
        inflater: LayoutInflater,
        container: ViewGroup?
    ): T {
        // Looks up the static inflate(LayoutInflater, ViewGroup?, boolean) that generated binding
        // classes carry. Invoke gets a null receiver because the method is static, and false
        // leaves attaching the root to the fragment framework.
        val inflateMethod = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        @Suppress("UNCHECKED_CAST")
        return inflateMethod.invoke(null, inflater, container, false) as T
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Use reflection to get ViewBinding
        val bindingClass = getBindingClass()
        _binding = bindView(bindingClass, layoutInflater, container)

        // Initialize ViewModel
        viewModel = ViewModelProvider(this)[getViewModelClass()]

        return binding?.root
    }

    override fun onStop() {
        super.onStop()
        resetState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view tree be collected; binding reads null from
        // here until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is built before initUI so that initUI may already call showProgress.
        initProgressDialog()
        initUI(savedInstanceState)
        // Listen to ViewModel state changes
        viewModel.viewModelState.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
        // Here the MainState overload of renderState is chosen, so these states reach
        // mainStateRender.
        viewModel.mainRepo.viewModelState.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    private fun initProgressDialog() {
        progressDialog = SweetAlertDialog(context).apply {
            changeAlertType(SweetAlertDialog.PROGRESS_TYPE)
            setTitleText(getString(R.string.please_wait))
            // Non-cancelable, so a back press or an outside tap cannot dismiss it; within this
            // class only hideProgress closes it.
            setCancelable(false)
        }
    }

    /**
     * Initialize UI components
     */
    protected abstract fun initUI(savedInstanceState: Bundle?)

    private fun renderState(state: State) {
        stateRender.render(state)
    }

    private fun renderState(state: MainState) {
        mainStateRender.render(state)
    }

    fun showProgress() {
        // Does nothing before onViewCreated, when no dialog exists yet; the isShowing check keeps
        // repeated calls from showing it twice.
        progressDialog?.let { dialog ->
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    fun hideProgress() {
        progressDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    abstract fun getContentView(): View?
    abstract fun getEmptyView(): View?
    open fun hideEmptyView() {
        getEmptyView()?.visibility = View.GONE
        getContentView()?.visibility = View.VISIBLE
    }

    open fun showEmptyView() {
        getEmptyView()?.visibility = View.VISIBLE
        getContentView()?.visibility = View.GONE
    }
}
