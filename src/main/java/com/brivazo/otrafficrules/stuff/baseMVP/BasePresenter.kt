package com.brivazo.otrafficrules.stuff.baseMVP

/**
 * Presenter side of the MVP pair: holds its view between attachView and detachView.
 */
interface BasePresenter<V> {
    /**
     * Null while no view is attached: before attachView or after detachView.
     */
    val view: V?
    val isViewAttached: Boolean
    fun attachView(view: V)
    fun detachView()

    /**
     * Called when the view has what it needs to show data.
     */
    fun viewIsReady()
}
