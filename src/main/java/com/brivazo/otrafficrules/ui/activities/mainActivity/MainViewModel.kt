/*
 * Ties BaseViewModel to MainState and adds no members of its own.
 */
package com.brivazo.otrafficrules.ui.activities.mainActivity

import com.brivazo.otrafficrules.base.BaseViewModel

class MainViewModel : BaseViewModel<MainState>()
