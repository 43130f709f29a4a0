/*
 * Stores settings in a private SharedPreferences file named after this class's fully qualified
 * name, always opened through the application context. Language is saved and read as an int, and
 * clearPrefs wipes every key in the file. getInstance caches a second SharedPrefs on this object,
 * so each new SharedPrefs starts with an empty cache.
 */
package com.galdeto.qetour.customs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.galdeto.qetour.utils.Constants

class SharedPrefs (context: Context?) {

    private val TAG = SharedPrefs::class.java.simpleName

    lateinit private var context: Context
    private var prefs: SharedPreferences? = null
    /**
     * Per-object cache filled lazily by getInstance, not shared across instances.
     */
    private var instances: SharedPrefs? = null

    companion object {
        const val Language = "language"
        const val Tutorial_Routes = "Tutorial_Routes"
        const val Notification = "notification"
    }

    init {
        // An Application is kept as is, and any other context is replaced by its application
        // context. A null context, or one whose application context is null, throws
        // NullPointerException.
        this.context =
        if (context is Application) {
            context
        } else if (context?.getApplicationContext() == null) {
            throw  NullPointerException()
        } else {
            context.getApplicationContext()
        }
        // Uses the constructor parameter, which is non-null by this point because the branches
        // above throw otherwise. prefs is therefore never null after init.
        prefs = context?.getSharedPreferences(SharedPrefs::class.java.name, Context.MODE_PRIVATE)
    }
    fun getInstance(): SharedPrefs {
        if (instances == null) {
            instances = SharedPrefs(context)
        }
        return instances!!
    }
    fun clearPrefs() {
        val edit = prefs?.edit()
        edit?.clear()
        // apply updates memory at once and writes to disk in the background.
        edit?.apply()
    }
    fun setLanguage(typeLanguage: Int) {
        val edit = prefs?.edit()
        edit?.putInt(Language, typeLanguage)
        edit?.apply()
    }
    /**
     * prefs is set in init, so the !! does not fail here.
     */
    fun getLanguage(): Int {
        // Returns Constants.LanguageTH when no language has been saved.
        return prefs?.getInt(Language, Constants.LanguageTH)!!
    }
}
