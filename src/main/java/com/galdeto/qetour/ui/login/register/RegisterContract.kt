/*
 * Pairs the registration view's success and failure callbacks with the presenter call that submits
 * the sign-up fields.
 */
package com.galdeto.qetour.ui.login.register

class RegisterContract {

    interface View {

        fun showSuccess(message:String)
        fun showFail(message:String)

    }

    interface Presenter {
        

        fun registerdata(firstname:String,lastname:String,phone:String,email:String,password:String,address:String,image:String)

    }
}
