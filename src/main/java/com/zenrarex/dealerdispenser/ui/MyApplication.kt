package com.zenrarex.dealerdispenser.ui

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate

class MyApplication : Application() {

    companion object {

        /**
         * Set in onCreate; calling getInstance before onCreate runs throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var instance: MyApplication

        fun getInstance(): MyApplication {
            return instance
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Forces light mode app-wide, so system dark mode never switches AppCompat resources.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)//for support dark theme  MODE_NIGHT_FOLLOW_SYSTEM  <= supports system theme , MODE_NIGHT_NO <== supports light theme , MODE_NIGHT_YES <=== supports dark theme

        instance = this
    }
}
