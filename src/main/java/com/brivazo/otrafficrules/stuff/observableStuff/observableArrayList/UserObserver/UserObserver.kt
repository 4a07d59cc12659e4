package com.brivazo.otrafficrules.stuff.observableStuff.observableArrayList.UserObserver

import com.brivazo.otrafficrules.objects.User

/**
 * Screens registered with UserHelperImpl hear about log-in (changeI), an edited profile (updateI)
 * and log-out (removeI).
 */
interface UserObserver {
    /**
     * changeI and updateI both pass the current user, and removeI passes none.
     */
    fun changeI(user: User)
    fun updateI(user: User)
    fun removeI()
}
