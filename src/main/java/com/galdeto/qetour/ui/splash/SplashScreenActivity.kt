/*
 * Shows the splash layout, then after 2500 milliseconds opens MainActivity, copies the saved token
 * from SharedPrefUtils into Constants.token and finishes itself, so Back from MainActivity does
 * not return here.
 */
package com.galdeto.qetour.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.galdeto.qetour.R
import com.galdeto.qetour.ui.main.MainActivity
import com.galdeto.qetour.utils.Constants
import com.galdeto.qetour.utils.SharedPrefUtils

class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        // A Handler built with no arguments uses the looper of the thread that creates it, which
        // is the main thread in onCreate, so the runnable can start activities and call finish
        // directly.
        val handler = Handler()
        handler.postDelayed(object : Runnable{
            override fun run() {
                startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
                Constants.token = SharedPrefUtils.getInstance(this@SplashScreenActivity).get(SharedPrefUtils.KEY_TOKEN_QE,"")
                finish()
            }
        } , 2500)

    }
}
