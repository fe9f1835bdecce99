package com.elmelin.utility.utils

import android.app.Application
import android.content.Context

/**
 * The application: holds the context that PreferencesStore and ApiHolder read.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        var context: Context? = null
    }
}
