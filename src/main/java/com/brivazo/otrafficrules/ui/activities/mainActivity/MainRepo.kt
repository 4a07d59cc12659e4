/*
 * Holds screen state in LiveData along with a map of queued follow-up states keyed by string. Each
 * write is launched on MainScope, so the value is set on the main thread asynchronously, not
 * during the call.
 */
package com.brivazo.otrafficrules.ui.activities.mainActivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MainRepo<MainState> {

    var nextStates = hashMapOf<String, MainState>()
    private val mainState: MutableLiveData<MainState> = MutableLiveData()

    val viewModelState: LiveData<MainState>
        get() = mainState

    companion object {
        val instance = MainRepo<MainState>()
    }

    fun setState(newState: MainState) {
        MainScope().launch {
            mainState.value = newState
        }
    }

    fun updateState(newState: MainState) {
        MainScope().launch {
            mainState.value = newState
        }
    }

    /**
     * Does nothing when the map is empty or lacks the key. A found entry is removed before it is
     * published, so it fires only once.
     */
    fun setStateNext(currentState: String) {
        if (!nextStates.isNullOrEmpty()) {
            nextStates[currentState]?.let { nextState ->
                nextStates.remove(currentState)
                setState(nextState)
            }
        }
    }
}
