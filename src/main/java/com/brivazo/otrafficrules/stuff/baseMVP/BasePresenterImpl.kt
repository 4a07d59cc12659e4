/*
 * Holds the presenter's current view: attachView stores it, detachView clears it, and
 * isViewAttached reports whether one is present.
 */
package com.brivazo.otrafficrules.stuff.baseMVP

abstract class BasePresenterImpl<V : BaseView> : BasePresenter<V> {

    @JvmField
    var mView: V? = null

    fun getMView() = mView

    override val view: V?
        get() = mView


    override fun attachView(view: V) {
        this.mView = view
    }

    override fun detachView() {
        this.mView = null
    }

    override val isViewAttached: Boolean
        get() = mView != null

}
