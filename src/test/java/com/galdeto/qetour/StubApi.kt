package com.galdeto.qetour

import android.os.Looper
import com.galdeto.qetour.stubserver.ApiStubServer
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
