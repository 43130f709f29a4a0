package com.galdeto.qetour

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galdeto.qetour.stubserver.ApiStubServer
import com.galdeto.qetour.ui.web.WebActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Starts the API replacement once per Robolectric sandbox and points the app's setting at it. */
object StubApi {
    val url: String by lazy {
        ApiStubServer(File("stubs/server/data")).start().also { System.setProperty("qetour.api.url", it) }
    }
}

/** Idles the main looper until [done] holds: the app's Rx answers arrive on it. */
fun waitFor(what: String = "condition", timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The view of row [i] of this list, once it is laid out. */
fun RecyclerView.row(i: Int): View {
    idle()
    return findViewHolderForAdapterPosition(i)!!.itemView
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Asserts [intent] opens WebActivity on [url] under [title]. */
fun assertWebPage(intent: Intent?, url: String, title: String) {
    assertEquals(WebActivity::class.java.name, intent!!.component!!.className)
    assertEquals(url, intent.getStringExtra(WebActivity.KEY_URL))
    assertEquals(title, intent.getStringExtra(WebActivity.TITLE))
}

/** Runs [block] with the app's API setting pointed at a server that has stopped, so every request fails. */
fun <T> withApiDown(block: () -> T): T {
    System.setProperty("qetour.api.url", ApiStubServer(File("stubs/server/data")).run { start().also { stop() } })
    try {
        return block()
    } finally {
        System.setProperty("qetour.api.url", StubApi.url)
    }
}

/** Runs [block] with each API request held in the list it gets until the block runs it. */
fun heldRequests(block: (MutableList<Runnable>) -> Unit) {
    val held = mutableListOf<Runnable>()
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { held += it } }
    try { block(held) } finally { RxJavaPlugins.reset() }
}
