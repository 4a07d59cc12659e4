package com.brivazo.otrafficrules.base

/**
 * One renderer per state type turns each emitted state into view changes.
 */
abstract class BaseStateRender<State> {
    /**
     * Render the State
     */
    abstract fun render(state: State)
}
