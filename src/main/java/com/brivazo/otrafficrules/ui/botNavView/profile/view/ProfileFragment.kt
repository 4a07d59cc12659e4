/*
 * Shows the profile screen and keeps it in step with the logged-in user. initView builds the
 * ProfilePresenter. The fragment then registers with the application's userHelper and replays its
 * current user as changeI or removeI. Every observer callback goes to the presenter, which calls
 * back setUser, showView or hideView, and clicks are routed by view id to the presenter. The
 * observer and the presenter live until onDestroy, longer than the binding, so late callbacks
 * reach views that are already gone and do nothing.
 */
package com.brivazo.otrafficrules.ui.botNavView.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.ProfileMainBinding
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.objects.ViewType
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver.UserObserver
import com.brivazo.otrafficrules.ui.botNavView.profile.ProfileInterfaces
import com.brivazo.otrafficrules.ui.botNavView.profile.model.ProfileModel
import com.brivazo.otrafficrules.ui.botNavView.profile.presenter.ProfilePresenter

/**
 * Shows the logged-in user's card, or the not-auth view while nobody is logged in.
 */
class ProfileFragment : BaseFragmentImpl(), ProfileInterfaces.View, UserObserver {

    private var _binding: ProfileMainBinding? = null
    /**
     * Null outside the span from onCreateView to onDestroyView. Each use goes through ?., so calls
     * made in that gap are ignored.
     */
    private val binding get() = _binding
    internal lateinit var presenter: ProfilePresenter
    private lateinit var userHelper: UserHelperImpl

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ProfileMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because it creates the presenter that changeI and removeI below call
        // into.
        initView(view)
        userHelper = (requireActivity().application as SubApplication).userHelper
        userHelper.add(this)
        val user = userHelper.user
        // Sets the first state from the user held now: the profile card if someone is logged in,
        // the not-auth view otherwise.
        if (user != null) {
            changeI(user)
        } else {
            removeI()
        }
        presenter.viewIsReady()
    }

    override fun initView(view: View) {
        super.initView(view)
        binding?.apply {
            notAuth.btnLogin.setOnClickListener(mOnClickListener)
            profileView.btnLogout.setOnClickListener(mOnClickListener)
            profileView.profileCard.login.setOnClickListener(mOnClickListener)
            profileView.profileCard.name.setOnClickListener(mOnClickListener)
            profileView.profileCard.email.setOnClickListener(mOnClickListener)
        }
        // Uses childFragmentManager, so the sheets the model opens are children of this fragment.
        presenter = ProfilePresenter(ProfileModel(), childFragmentManager)
        presenter.attachView(this)
    }

    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.btnLogin -> presenter.auth()
            R.id.btnLogout -> presenter.logout(userHelper)
            // The numbers 0, 1 and 2 for login, name and e-mail are the field indices that
            // editUser passes on to the edit sheet.
            R.id.login -> presenter.editUser(0)
            R.id.name -> presenter.editUser(1)
            R.id.email -> presenter.editUser(2)
        }
    }

    override fun setUser(user: User) {
        binding?.profileView?.profileCard?.apply {
            loginView.text = user.login
            nameView.text = user.name
            emailView.text = user.email
            regView.text = user.reg
        }
    }

    override fun showView(viewType: ViewType) {
        binding?.apply {
            // Only AuthView is handled; any other type leaves the layout unchanged.
            if (viewType == ViewType.AuthView) {
                notAuth.root.visibility = View.VISIBLE
                profileView.root.visibility = View.GONE
            }
        }
    }

    override fun hideView(viewType: ViewType) {
        binding?.apply {
            if (viewType == ViewType.AuthView) {
                notAuth.root.visibility = View.GONE
                profileView.root.visibility = View.VISIBLE
            }
        }
    }

    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {}

    override fun changeI(user: User) {
        presenter.changeI(user)
    }

    override fun updateI(user: User) {
        presenter.updateI(user)
    }

    override fun removeI() {
        presenter.removeI()
    }

    override fun onDestroy() {
        // Unregistered here rather than in onDestroyView, so callbacks that come after the view is
        // destroyed still update the presenter's stored user.
        userHelper.remove(this)
        presenter.detachView()
        super.onDestroy()
    }
}
