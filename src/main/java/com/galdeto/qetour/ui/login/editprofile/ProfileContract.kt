/*
 * Defines the profile screen's contract. The presenter either loads the profile info or sends an
 * update of nine text fields. The view receives a status message, failure text or the info list.
 */
package com.galdeto.qetour.ui.login.editprofile

import com.galdeto.qetour.ui.login.editprofile.model.InfoData

class ProfileContract {
    interface Presenter{
        fun profile()
        fun updateProfile (
            firstname:String,lastname:String,firstname_en:String,lastname_en:String,
            phone:String,address:String,sex:String,birthday:String,img:String
        )

    }

    interface View{
        fun showSuccess(message:String)
        fun showFail(message:String)
        fun showSuccessInfo(infoList: MutableList<InfoData>)
    }
}
