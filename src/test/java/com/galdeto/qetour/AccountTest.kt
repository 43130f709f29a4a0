/*
 * Drives the real account screens under Robolectric against StubApi, clicking views and reading
 * text rather than calling presenters. The signed-in state lives in two places, the KEY_TOKEN_QE
 * preference and Constants.token, and the tests check that both agree after login, register and
 * logout. Requests complete outside the test's own flow, so their results are awaited through
 * waitFor with a condition instead of asserted at once. Messages are read from the title view of
 * the latest showing AlertDialog, and opened screens from the intents each activity records.
 */
package com.galdeto.qetour

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import com.galdeto.qetour.api.APIBase
import com.galdeto.qetour.dialog.AlertDialog
import com.galdeto.qetour.ui.login.LoginActivity
import com.galdeto.qetour.ui.login.editprofile.ProfileActivity
import com.galdeto.qetour.ui.login.register.RegisterActivity
import com.galdeto.qetour.ui.main.MainActivity
import com.galdeto.qetour.ui.web.WebActivity
import com.galdeto.qetour.utils.Constants
import com.galdeto.qetour.utils.NotificationUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.galdeto.qetour.utils.SharedPrefUtils

/** [account]: More tab, login, register, profile, history and logout on the stub server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun setUp() {
        // StubApi.url is read at the start of every test, before any screen sends a request.
        StubApi.url
        // Each test starts with Constants.token empty, so it begins signed out unless it stores a
        // token itself.
        Constants.token = ""
    }

    /**
     * A getter, so each use fetches the instance for the current test's application.
     */
    private val prefs get() = SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication())
    /**
     * Returns "" when no token is stored; the tests treat "" as signed out.
     */
    private fun storedToken() = prefs.get(SharedPrefUtils.KEY_TOKEN_QE, "")

    private fun openMore(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_more
        // Idling the main looper runs the queued main-thread work from the tab switch before any
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Each call takes the next recorded Intent off the queue, so the calls must follow the order
     * of the clicks.
     */
    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

    /**
     * Null when the latest dialog is not an AlertDialog or is no longer showing, so a closed
     * dialog never counts as the current message.
     */
    private fun dialogText(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.textViewTitleAlertDialog)?.text?.toString()

    private fun waitForDialog(text: String) = waitFor("dialog \"$text\"") { dialogText() == text }

    /** Waits for a failure dialog and closes it. */
    private fun closeFailure(what: String) {
        // Any showing dialog ends the wait; its text is not checked.
        waitFor(what) { dialogText() != null }
        // Dismissing the dialog stops it from ending the next closeFailure wait, because
        // dialogText ignores dialogs that are not showing.
        ShadowDialog.getLatestDialog().dismiss()
    }

    /** Registers a fresh user through the API and signs it in as the login screen does. */
    private fun signInNewUser(): String {
        // nanoTime makes the address new on every run, so registration is not refused as a taken
        // email.
        val email = "u${System.nanoTime()}@example.com"
        val api = APIBase().createlogin()
        // blockingFirst waits on this thread for the first item, so the account exists before
        // login.
        api.register("มานี", "มีนา", "0899999999", email, "pass1234", "เชียงใหม่", "").blockingFirst()
        // The token is copied into Constants.token, which is where createInfo's Authorization
        // header reads it from.
        prefs.put(SharedPrefUtils.KEY_TOKEN_QE, api.login(email, "pass1234").blockingFirst().token)
        Constants.token = storedToken()
        return email
    }

    @Test
    fun moreTabOpensPagesShowsVersionAndTogglesNotifications() {
        val main = openMore()
        // Each entry gives the view to click and the URL and title that the opened page is checked
        // against.
        listOf(
            Triple(R.id.tvContact, "https://www.travel-agency.example/page/contactus", "ติดต่อเรา"),
            Triple(R.id.tvPolicy, "https://www.travel-agency.example/page/contactus", "นโยบายความเป็นส่วนตัว"),
            Triple(R.id.tvvisa, "http://tour-backend.example/program/visa", "ติดต่อขอวีซ่า"),
            Triple(R.id.tvcall, "http://tour-backend.example/program/branch", "สาขา")
        ).forEach { (id, url, title) ->
            main.click(id)
            assertWebPage(main.next(), url, title)
        }
        // The version label shows the app's version text.
        assertEquals("1.0.10", main.text(R.id.tvVersions))

        @Suppress("UNCHECKED_CAST")
        val topics = FirebaseMessaging::class.java.getDeclaredField("topics")
            .apply { isAccessible = true }.get(FirebaseMessaging.getInstance()) as Set<String>
        val toggle = main.findViewById<ToggleButton>(R.id.toggleNoti)
        assertTrue(toggle.isChecked)
        toggle.performClick()
        // The setting flips at once on click.
        assertFalse(NotificationUtils.isActive(main))
        // The topic removal completes later than the setting, so only the removal is waited for.
        waitFor("unsubscribed") { "News" !in topics }
        toggle.performClick()
        assertTrue(NotificationUtils.isActive(main))
        assertTrue("News" in topics)
    }

    @Test
    fun loginChecksInputShowsServerMessageAndSignsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Skip opens MainActivity without signing in.
        login.click(R.id.txtskip)
        assertEquals(MainActivity::class.java.name, login.next().component!!.className)

        // With both fields empty the check fails before any request, so the dialog is already
        // there.
        login.click(R.id.btn_login)
        assertEquals("ไม่พบข้อมูล", dialogText())
        // The address has no dot after the @, so it fails the email pattern.
        login.type(R.id.edtemail, "somchai@example")
        login.type(R.id.edtpassword, "secret123")
        login.click(R.id.btn_login)
        assertEquals("อีเมล ไม่ถูกต้อง", dialogText())
        login.type(R.id.edtemail, "somchai@example.com")
        // A wrong password reaches the server; its refusal is shown and no token is stored.
        login.type(R.id.edtpassword, "wrong")
        login.click(R.id.btn_login)
        waitForDialog("อีเมลหรือรหัสผ่านไม่ถูกต้อง")
        assertEquals("", storedToken())

        // Only the password changes; the email field still holds the valid address.
        login.type(R.id.edtpassword, "secret123")
        login.click(R.id.btn_login)
        waitFor("main screen") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, login.next().component!!.className)
        // token-somchai-1 is the token the stub server returns for this account, and it lands in
        // both stores.
        assertEquals("token-somchai-1", storedToken())
        assertEquals("token-somchai-1", Constants.token)
    }

    @Test
    fun registerSignsInNewAccountAndRefusesTakenEmail() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.click(R.id.btn_register)
        val open = login.next()
        assertEquals(RegisterActivity::class.java.name, open.component!!.className)

        // The intent recorded from the login screen is reused, so RegisterActivity starts as it
        // would from that click.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, open).setup().get()
        // This address already has an account on the stub server, so registration is refused with
        // the taken-email message.
        register.type(R.id.edtEmail, "somchai@example.com")
        register.type(R.id.edtPassword, "pass1234")
        register.click(R.id.btnRegister)
        waitForDialog("อีเมลนี้ถูกใช้งานแล้ว")
        assertEquals("", storedToken())

        register.type(R.id.edtFirstName, "ใหม่")
        register.type(R.id.edtEmail, "new${System.nanoTime()}@example.com")
        register.click(R.id.btnRegister)
        waitForDialog("success")
        // The sign-in that follows registration completes after the success dialog appears, so the
        // token is awaited on its own.
        waitFor("token stored") { storedToken().isNotEmpty() }
        // The new account must get a token different from the existing user's.
        assertTrue(storedToken() != "token-somchai-1")
        assertEquals(storedToken(), Constants.token)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewConfirmAlertDialog).performClick()
        // Tapping confirm closes the dialog, and idling the looper delivers its dismiss listener,
        // which opens MainActivity.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, register.next().component!!.className)
    }

    @Test
    fun profileShowsSignedInUserAndSavesEdits() {
        val email = signInNewUser()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // The form fills only after the info request returns, so the first name is awaited.
        waitFor("profile loaded") { profile.text(R.id.edtFirstName) == "มานี" }
        assertEquals(listOf("มีนา", "0899999999", email, "เชียงใหม่"),
            listOf(R.id.edtLastName, R.id.edtPhone, R.id.tvEmail, R.id.edtAddress).map { profile.text(it) })

        profile.type(R.id.edtFirstName, "มานะ")
        profile.type(R.id.edtFirstNameEn, "Mana")
        profile.type(R.id.edtAddress, "ขอนแก่น")
        profile.click(R.id.btnSave)
        waitForDialog("success")

        // A fresh ProfileActivity loads from the server again, so the checks prove the edits were
        // stored there.
        val again = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitFor("edits loaded") { again.text(R.id.edtFirstName) == "มานะ" }
        // Fields left untouched keep their loaded values, because Save sends every field.
        assertEquals(listOf("Mana", "ขอนแก่น", "มีนา"), listOf(R.id.edtFirstNameEn, R.id.edtAddress, R.id.edtLastName).map { again.text(it) })
    }

    @Test
    fun loginRegisterAndProfileShowTheFailureWhenTheServerIsDown() {
        // All requests inside this block fail, and each screen's failure dialog is closed before
        // the next step.
        withApiDown {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.type(R.id.edtemail, "somchai@example.com")
            login.type(R.id.edtpassword, "secret123")
            login.click(R.id.btn_login)
            closeFailure("login failure")

            val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
            register.type(R.id.edtEmail, "new@example.com")
            register.type(R.id.edtPassword, "pass1234")
            register.click(R.id.btnRegister)
            closeFailure("register failure")

            val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
            // The profile load fails on its own at start. Save then sends the empty form and fails
            // as well.
            closeFailure("profile load failure")
            profile.click(R.id.btnSave)
            closeFailure("profile save failure")
        }
    }

    @Test
    fun signedInMoreShowsProfileHistoryAndLogout() {
        // The test signs in by writing the token to both places directly, with no login request.
        prefs.put(SharedPrefUtils.KEY_TOKEN_QE, "token-somchai-1")
        Constants.token = "token-somchai-1"
        val main = openMore()
        // When signed in, the login row shows the same title the profile screen sets.
        assertEquals("แก้ไขข้อมูลส่วนตัว", main.text(R.id.tvlogin))
        main.click(R.id.tvlogin)
        assertEquals(ProfileActivity::class.java.name, main.next().component!!.className)
        main.click(R.id.tvhistory)
        val history = main.next()
        assertEquals(WebActivity::class.java.name, history.component!!.className)
        // The history page is chosen by the token at the end of its URL.
        assertTrue(history.getStringExtra(WebActivity.KEY_URL)!!.endsWith("/order_history/token-somchai-1"))

        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.logout).visibility)
        // Logout clears both token stores and opens LoginActivity.
        main.click(R.id.logout)
        assertEquals("", storedToken())
        assertEquals("", Constants.token)
        assertEquals(LoginActivity::class.java.name, main.next().component!!.className)
    }

    @Test
    fun signedOutMoreHidesHistoryAndLogout() {
        val main = openMore()
        // Without a token, history and logout are hidden and the login row opens LoginActivity.
        assertEquals(View.GONE, main.findViewById<View>(R.id.tvhistory).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.logout).visibility)
        main.click(R.id.tvlogin)
        assertEquals(LoginActivity::class.java.name, main.next().component!!.className)
    }
}
