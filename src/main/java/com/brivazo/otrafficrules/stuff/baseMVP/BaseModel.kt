package com.brivazo.otrafficrules.stuff.baseMVP

interface BaseModel {
    // used for pass results from Model to Presenter
    interface OnFinishedListener {
        fun onFinished()
        fun onFailure(t: Throwable)
    }
}
