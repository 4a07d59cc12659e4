/*
 * Base ViewModel holding one LiveData state per screen plus a reference to MainRepo.instance,
 * whose state BaseFragment also observes. setState and updateState both post the value through a
 * coroutine on the main dispatcher, so they can be called from IO work started by launchIO.
 */
package com.brivazo.otrafficrules.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainRepo
import com.brivazo.otrafficrules.ui.activities.mainActivity.MainState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class BaseViewModel<State> : ViewModel() {
    val logger: Logger = Logger(javaClass)
    private val state = MutableLiveData<State>()
    val mainRepo: MainRepo<MainState> = MainRepo.instance
    val viewModelState: LiveData<State>
        get() = state

    fun setState(newState: State) {
        MainScope().launch {
            state.value = newState
        }
    }

    fun updateState(newState: State) {
        MainScope().launch {
            state.value = newState
        }
    }

    fun ViewModel.launchIO(block: suspend () -> Unit): Job {
        // Runs on the IO dispatcher inside viewModelScope, so the job is cancelled when the
        // ViewModel is cleared.
        return viewModelScope.launch(Dispatchers.IO) {
            block()
        }
    }
}
