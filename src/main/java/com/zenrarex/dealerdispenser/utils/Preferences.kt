/*
 * Stores session state in the app's default SharedPreferences: a JWT string, a logged-in flag and
 * the user record serialized to JSON with Gson. Every accessor looks up the preferences again from
 * the Context it is given. Writes use apply, so they show in memory at once and reach disk
 * asynchronously. setLoggedInUser writes the user JSON and then the flag, while logOutUser clears
 * only the flag.
 */
package com.zenrarex.dealerdispenser.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.zenrarex.dealerdispenser.model.LoginData

object Preferences {
    private const val JWT_TOKEN = "JWT_TOKEN"
    private const val LOGGED_IN_USER = "LOGGED_IN_USER"
    private const val USER_DETAILS = "USER_DETAILS"

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    private fun getString(context: Context, key: String): String {
        val prefs = getSharedPreferences(context)
        // A missing key reads as an empty string, never null, so callers test for emptiness
        // instead of null.
        return prefs.getString(key, "") ?: ""
    }

    private fun setString(context: Context, key: String, value: String) {
        val prefs = getSharedPreferences(context)
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    private fun getBoolean(context: Context, key: String): Boolean {
        val prefs = getSharedPreferences(context)
        // A missing flag reads as false, so an install that never logged in counts as logged out.
        return prefs.getBoolean(key, false)
    }

    private fun setBoolean(context: Context, key: String, value: Boolean) {
        val prefs = getSharedPreferences(context)
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun isLoggedInUser(context: Context): Boolean {
        return getBoolean(context, LOGGED_IN_USER)
    }

    fun setJWTToken(context: Context, value: String) {
        setString(context, JWT_TOKEN, value)
    }

    fun getJWTToken(context: Context): String {
        return getString(context, JWT_TOKEN)
    }

    fun logOutUser(context: Context) {
        val prefs = getSharedPreferences(context)
        val editor = prefs.edit()
        // Only the flag is removed, so getJWTToken and getLoggedInUser still return the stored
        // token and user after logout.
        editor.remove(LOGGED_IN_USER)
        editor.apply()
    }

    fun setLoggedInUser(context: Context, user: LoginData) {
        setString(context, USER_DETAILS, Gson().toJson(user))
        // The user JSON is stored before the flag is set to true.
        setBoolean(context, LOGGED_IN_USER, true)
    }

    fun getLoggedInUser(context: Context): LoginData? {
        val data = getString(context, USER_DETAILS)
        // An empty stored value maps to null. Any other value goes to Gson, which throws if the
        // stored JSON is malformed.
        return if (TextUtils.isEmpty(data)) null else Gson().fromJson(
            data,
            LoginData::class.java
        )
    }
}
