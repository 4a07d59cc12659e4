/*
 * Lets the user edit the argument user one field at a time, holding the edits in `values` and the
 * current index in `field`, both shared by every method. `initView` fills `values` from the user
 * and picks the starting index. `showField` draws the entry at `field`. `onClick` checks and
 * stores the typed text, then steps or calls `saveUser`. `saveUser` hands a copy to the
 * application's `userHelper` and broadcasts a collapse command to the enclosing sheet.
 */
package com.brivazo.otrafficrules.ui.bottomSheets.updateUser.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brivazo.otrafficrules.R
import com.brivazo.otrafficrules.databinding.EditMainBinding
import com.brivazo.otrafficrules.objects.ErrorText
import com.brivazo.otrafficrules.objects.User
import com.brivazo.otrafficrules.stuff.application.SubApplication
import com.brivazo.otrafficrules.stuff.baseMVP.BaseFragmentImpl
import com.brivazo.otrafficrules.ui.bottomSheets.BaseBottomSheet

/**
 * Edit screen of BaseBottomSheet (tag 3): the fields of the user in the arguments ("user"), one at
 * a time from "field" on, with previous and next; next on the last field keeps the change.
 * No Api declares a call to update a user, so the change is kept locally through UserHelperImpl.
 */
class UpdateUserView : BaseFragmentImpl(), View.OnClickListener {

    /**
     * Set between `onCreateView` and `onDestroyView` only, so every use goes through `binding?`
     * and does nothing once the view is gone.
     */
    private var _binding: EditMainBinding? = null
    private val binding get() = _binding
    /**
     * Stays null when the arguments carry no user; `saveUser` then refuses with a toast.
     */
    private var user: User? = null
    /**
     * Index into `values` and `hints`; next saves once it reaches `values.size - 1`, that is 2.
     */
    private var field = 0
    // login, name, e-mail
    private val values = arrayOf("", "", "")
    private val hints = intArrayOf(R.string.hint_login, R.string.hint_name, R.string.hint_email)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = EditMainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun initView(view: View) {
        super.initView(view)
        // Read again on each `initView`, so a recreated view starts from the argument user, not
        // from earlier edits.
        user = arguments?.getParcelable("user")
        user?.let {
            values[0] = it.login
            values[1] = it.name
            values[2] = it.email
        }
        // The `?: 0` covers a fragment created with no arguments at all.
        field = arguments?.getInt("field", 0) ?: 0
        binding?.apply {
            btnNext.setOnClickListener(this@UpdateUserView)
            btnPrevious.setOnClickListener(this@UpdateUserView)
        }
        showField()
    }

    private fun showField() {
        binding?.apply {
            // Clears an error left by an earlier blank entry before the next field is drawn.
            editLayout.error = null
            editLayout.hint = getString(hints[field])
            editText.setText(values[field])
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // between fields.
            btnPrevious.visibility = if (field == 0) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        binding?.apply {
            // A blank entry blocks both buttons, previous included; for example, clearing the name
            // at index 1 shows the error and `field` stays 1.
            val text = editText.text.toString().trim()
            if (text.isEmpty()) {
                editLayout.error = getString(R.string.error_user_field_null)
                return
            }
            // Stored before moving, so stepping back shows the edited text rather than the
            // original.
            values[field] = text
            when (v?.id) {
                R.id.btnPrevious -> if (field > 0) {
                    field--
                    showField()
                }
                // Starting at 1 (name), next goes to 2 (e-mail); the next press there saves.
                R.id.btnNext -> if (field < values.size - 1) {
                    field++
                    showField()
                } else {
                    saveUser()
                }
            }
        }
    }

    private fun saveUser() {
        // Local copy so the null check smart-casts it.
        val oldUser = user
        if (oldUser == null) {
            showToast(ErrorText.UserIsNullError, false)
            return
        }
        // `copy` keeps every other property of the user, such as its id.
        val newUser = oldUser.copy(login = values[0], name = values[1], email = values[2])
        (requireActivity().application as SubApplication).userHelper.updateUser(newUser)
        collapseBottomSheet()
    }

    private fun collapseBottomSheet() {
        // BaseBottomSheet hides itself on ACTION_BOTTOMSHEET 4 (STATE_COLLAPSED).
        val sendCommandBottomSheet = Intent(BaseBottomSheet.COMMAND_BOTTOMSHEET)
        sendCommandBottomSheet.putExtra(BaseBottomSheet.ACTION_BOTTOMSHEET,
                                        BottomSheetBehavior.STATE_COLLAPSED)
        // With no context, after detach, nothing is sent and the sheet stays open.
        context?.sendBroadcast(sendCommandBottomSheet)
    }

    /**
     * Nothing is restored here; `initView` rebuilds `values` from the arguments.
     */
    override fun onRestoreInstanceStateI(savedInstanceState: Bundle) {}
}
