/*
 * setupView creates the ProfilePresenter, wires Save to send every form field plus the kept image,
 * and then asks the presenter for the profile. Results come back through showSuccessInfo,
 * showSuccess and showFail. Only the first InfoData fills the form, and its image string is held
 * so that a save sends it back. The presenter is released in onDestroy before the activity's own
 * teardown.
 */
package com.galdeto.qetour.ui.login.editprofile

import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.galdeto.qetour.R
import com.galdeto.qetour.customs.AbstractActivity
import com.galdeto.qetour.ui.login.editprofile.model.InfoData

/**
 * Profile screen of the signed-in user: loads the account info into the form and saves the edits.
 */
class ProfileActivity : AbstractActivity(), ProfileContract.View {

    /**
     * Set in setupView, which has to run before onDestroy reads it.
     */
    private lateinit var profilePresenter: ProfilePresenter
    // No picture is chosen on this screen, so the loaded image is sent back unchanged.
    private var image = ""

    override fun setLayoutView(): Int = R.layout.activity_profile

    override fun setupView() {
        setTitle("แก้ไขข้อมูลส่วนตัว")
        showActionBarTitleWithBack()
        profilePresenter = ProfilePresenter(this, this)
        findViewById<Button>(R.id.btnSave).setOnClickListener {
            profilePresenter.updateProfile(text(R.id.edtFirstName), text(R.id.edtLastName), text(R.id.edtFirstNameEn),
                text(R.id.edtLastNameEn), text(R.id.edtPhone), text(R.id.edtAddress), text(R.id.edtSex),
                text(R.id.edtBirthday), image)
        }
        // Loading starts only after the Save listener is attached, and the form stays empty until
        // showSuccessInfo fills it.
        profilePresenter.profile()
    }

    override fun onDestroy() {
        profilePresenter.onDestroy()
        super.onDestroy()
    }

    private fun text(id: Int): String = findViewById<EditText>(id).text.toString()

    /**
     * A missing value clears the field instead of leaving its old text.
     */
    private fun setText(id: Int, value: String?) {
        findViewById<TextView>(id).text = value ?: ""
    }

    override fun showSuccessInfo(infoList: MutableList<InfoData>) {
        // An empty list leaves both the form and image unchanged.
        val info = infoList.firstOrNull() ?: return
        setText(R.id.edtFirstName, info.first_name)
        setText(R.id.edtLastName, info.last_name)
        setText(R.id.edtFirstNameEn, info.first_name_en)
        setText(R.id.edtLastNameEn, info.last_name_en)
        setText(R.id.edtPhone, info.phone)
        // The email is only shown here; it is not among the fields Save sends.
        setText(R.id.tvEmail, info.email)
        setText(R.id.edtAddress, info.address)
        setText(R.id.edtSex, info.sex)
        setText(R.id.edtBirthday, info.birthday)
        image = info.image ?: ""
    }

    override fun showSuccess(message: String) {
        MessageDialog(message)
    }

    override fun showFail(message: String) {
        MessageDialog(message)
    }
}
