/*
 * Pairs the login presenter's single request with the two outcomes its view must handle.
 */
package com.galdeto.qetour.ui.login

class LoginContract {
    interface Presenter{
        fun loginEmail(email: String, password: String)
    }

    interface View{
        fun showSuccess(token:String)
        fun showFail(message:String)
    }
}
