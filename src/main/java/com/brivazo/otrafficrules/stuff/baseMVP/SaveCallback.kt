package com.brivazo.otrafficrules.stuff.baseMVP

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Hands a save's answer to its listener. An HTTP error code means nothing was stored, so it is
 * reported as a failure.
 */
class SaveCallback(private val onFinishedListener: BaseModel.OnFinishedListener?) : Callback<Void> {
    /**
     * With a null listener both outcomes are dropped.
     */
    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) onFinishedListener?.onFinished()
        else onFinishedListener?.onFailure(HttpException(response))
    }

    /**
     * Only transport errors, with no reply at all, arrive here. Error codes come through
     * onResponse.
     */
    override fun onFailure(call: Call<Void>, t: Throwable) {
        onFinishedListener?.onFailure(t)
    }
}
