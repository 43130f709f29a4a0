/*
 * Hosts the login screen. The skip and register buttons open other screens. The login button
 * checks that both fields are filled and that TextFormatUtils accepts the email, then hands both
 * values to a new LogiePresenter. This activity is the presenter's view: on success it stores the
 * token, copies it into Constants.token and replaces itself with MainActivity; any failure appears
 * through MessageDialog.
 */
package com.galdeto.qetour.ui.login

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.ui.login.register.RegisterActivity
import com.galdeto.qetour.ui.main.MainActivity
import com.galdeto.qetour.utils.Constants
import com.galdeto.qetour.utils.TextFormatUtils
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText

import com.galdeto.qetour.utils.SharedPrefUtils

class LoginActivity : AbstractActivity(), LoginContract.View {

    private lateinit var loginPresenter: LogiePresenter
    override fun setupView() {
        findViewById<TextView>(R.id.txtskip).setOnClickListener {
            startActivity(Intent (this, MainActivity::class.java))
        }
        findViewById<Button>(R.id.btn_register).setOnClickListener {
            startActivity(Intent (this, RegisterActivity::class.java))
        }
        findViewById<Button>(R.id.btn_login).setOnClickListener {
            if (findViewById<EditText>(R.id.edtemail).text.length > 0 && findViewById<ShowHidePasswordEditText>(R.id.edtpassword).text!!.length >0){

                if (!TextFormatUtils.email(findViewById<EditText>(R.id.edtemail).text.toString())){
                    MessageDialog("อีเมล ไม่ถูกต้อง")
                    return@setOnClickListener
                }
                // A fresh presenter replaces the field on every valid tap, so onDestroy disposes
                // only the most recent one.
                loginPresenter = LogiePresenter(this,this)
                loginPresenter.loginEmail(findViewById<EditText>(R.id.edtemail).text.toString(),findViewById<ShowHidePasswordEditText>(R.id.edtpassword).text.toString())
            }else{
                MessageDialog("ไม่พบข้อมูล")
            }
        }
    }
    override fun setLayoutView(): Int = R.layout.activity_login

    override fun onDestroy() {
        // The guard is needed because the lateinit field stays unset if the user never submits
        // valid input.
        if (::loginPresenter.isInitialized) loginPresenter.onDestroy()
        super.onDestroy()
    }

    override fun showSuccess(token: String) {
       SharedPrefUtils.getInstance(this).put(SharedPrefUtils.KEY_TOKEN_QE, token)
        // The token is read back from preferences, so Constants.token matches what was stored.
        Constants.token = (SharedPrefUtils.getInstance(this)).get(SharedPrefUtils.KEY_TOKEN_QE,"")
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun showFail(message: String) {
        MessageDialog(message)
    }
}
