/*
 * A closed set of main-screen states: None and FillImageViewMenu.
 */
package com.brivazo.otrafficrules.ui.activities.mainActivity

sealed class MainState {
    data object None : MainState()

    data object FillImageViewMenu : MainState()
}
