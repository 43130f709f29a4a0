/*
 * Activities that extend this attach a context wrapped by LanguageHelper.onAttach, so their
 * resources resolve through that returned context.
 */
package com.galdeto.qetour.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.galdeto.qetour.utils.LanguageHelper

open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguageHelper.onAttach(base))
    }

}
