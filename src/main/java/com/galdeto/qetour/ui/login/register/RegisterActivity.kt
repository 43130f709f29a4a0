package com.galdeto.qetour.ui.login.register

import android.content.Intent
import android.widget.Button
import android.widget.EditText

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.ui.main.MainActivity
import com.galdeto.qetour.utils.TextFormatUtils

/**
 * Register screen. On success the presenter signs in with the new account and stores the token;
 * closing the success dialog opens the main screen.
 */
class RegisterActivity : AbstractActivity(), RegisterContract.View {

    private lateinit var registerPresenter: RegisterPresenter

    override fun setLayoutView(): Int = R.layout.activity_register

    override fun setupView() {
        setTitle("สมัครสมาชิก")
        showActionBarTitleWithBack()
        registerPresenter = RegisterPresenter(this, this)
        findViewById<Button>(R.id.btnRegister).setOnClickListener {
            val email = text(R.id.edtEmail)
            if (email.isEmpty() || text(R.id.edtPassword).isEmpty()) {
                MessageDialog("ไม่พบข้อมูล")
                return@setOnClickListener
            }
            if (!TextFormatUtils.email(email)) {
                MessageDialog("อีเมล ไม่ถูกต้อง")
                return@setOnClickListener
            }
            // No picture is chosen on this screen, so the image is sent empty.
            registerPresenter.registerdata(text(R.id.edtFirstName), text(R.id.edtLastName), text(R.id.edtPhone),
                email, text(R.id.edtPassword), text(R.id.edtAddress), "")
        }
    }

    private fun text(id: Int): String = findViewById<EditText>(id).text.toString()

    override fun showSuccess(message: String) {
        MessageDialog(message).setOnDismissListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun showFail(message: String) {
        MessageDialog(message)
    }
}
