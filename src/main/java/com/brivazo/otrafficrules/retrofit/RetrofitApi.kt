package com.brivazo.otrafficrules.retrofit

import android.content.Context
import androidx.core.content.ContextCompat
import com.brivazo.otrafficrules.R
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit every model builds its Api from. The base URL (folder of the server scripts,
 * ending in "/") is the string resource server_url; JSON goes through Gson. Callbacks run on the main
 * thread, as Retrofit does by itself on a device (off it, e.g. under Robolectric, it would not).
 */
object RetrofitApi {

    private var retrofit: Retrofit? = null

    fun getInstance(): Retrofit {
        // Koin must already hold a Context. server_url must end in "/", or baseUrl throws
        // IllegalArgumentException.
        return retrofit ?: Retrofit.Builder()
            .baseUrl(GlobalContext.get().get<Context>().getString(R.string.server_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(GlobalContext.get().get<Context>()))
            .build()
            .also { retrofit = it }
    }
}
