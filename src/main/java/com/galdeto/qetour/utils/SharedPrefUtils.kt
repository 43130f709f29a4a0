/*
 * Wraps the private "qe" preference file with typed put and get pairs for strings, ints and
 * booleans; each put uses apply, which updates memory at once and writes to disk later, so a
 * following get sees the new value.
 */
package com.galdeto.qetour.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPrefUtils(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun get(key: String, defaultValue: String): String {
        // A missing key returns defaultValue, which is non-null here, so !! holds for keys written
        // only through put.
        return sharedPreferences.getString(key, defaultValue)!!
    }

    fun put(key: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun get(key: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    fun put(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun get(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun clear() {
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * clear wipes every key in the file, while this removes only the token key and keeps the other
     * settings.
     */
    fun clearData() {
        sharedPreferences.edit().remove(KEY_TOKEN_QE).apply()
    }

    companion object {

        val PREF_NAME = "qe"
        val KEY_TOKEN_QE = "key_token_qe"

        /**
         * Builds a new wrapper on each call rather than caching one.
         */
        fun getInstance(context: Context): SharedPrefUtils {
            return SharedPrefUtils(context)
        }
    }
}
