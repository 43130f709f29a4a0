package com.galdeto.qetour.utils

import android.content.Context
import com.galdeto.qetour.customs.MyContextWrapper

object LanguageHelper {

    /**
     * Wraps base in the saved language, which is Thai until another one is stored.
     */
    fun onAttach(base: Context): Context {
        return MyContextWrapper.wrap(base, LanguageUtil.getLanguageSetting(base))
    }
}
