/*
 * Starts Koin with DI_MODULES and the application context, then prepares the app-wide helpers
 * before any screen runs.
 */
package com.brivazo.otrafficrules.stuff.application

import android.app.Application
import com.brivazo.otrafficrules.di.DI_MODULES
import com.brivazo.otrafficrules.stuff.UserHelperImpl
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class SubApplication : Application() {
    lateinit var userHelper: UserHelperImpl
        private set

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger()
            androidContext(this@SubApplication)
            modules(DI_MODULES)
        }
        userHelper = UserHelperImpl()
        // Must run here so that SharedPrefHelper.instance holds preferences before any read; until
        // then its reads return null or defaults.
        SharedPrefHelper.instance.init(applicationContext)
    }

    override fun onTerminate() {
        super.onTerminate()
        stopKoin()
    }
}
