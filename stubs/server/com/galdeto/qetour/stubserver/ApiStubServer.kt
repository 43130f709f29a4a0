// A local working replacement for the tour company's REST API: it answers every path of api/APIService.kt from the JSON files in its data folder.
package com.galdeto.qetour.stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/**
 * Lists come back as {"code", "message": true, "data"}. A string in the data that starts with
 * "files/" is sent as a link to this server, which serves it from dataDir/files. Users are kept in
 * memory, seeded from users.json; a user's token goes in "Authorization: Bearer <token>".
 */
class ApiStubServer(private val dataDir: File) {

    private val gson = Gson()
    private val users = load("users").toMutableList()
    private var server: HttpServer? = null

    // Form field names of register and edit, mapped to the keys the user is stored and sent under.
    private val keys = mapOf("firstname" to "first_name", "lastname" to "last_name",
        "firstname_en" to "first_name_en", "lastname_en" to "last_name_en")
    private val infoKeys = listOf("id_cus", "sex", "first_name", "last_name", "first_name_en", "last_name_en",
        "phone", "tel", "email", "birthday", "address", "image")

    /** Starts on the given port (0 = a free one) and returns the base URL to give Retrofit. */
    fun start(port: Int = 0): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        return "http://localhost:${s.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/')
        val file = File(dataDir, path)
        if (path.startsWith("files/") && !path.contains("..") && file.isFile) {
            return send(ex, file.readBytes(), if (path.endsWith(".pdf")) "application/pdf" else "image/png")
        }
        val p = params(ex.requestURI.rawQuery) + params(String(ex.requestBody.readBytes(), Charsets.UTF_8))
        val answer: Any = when (path) {
            "main/bannerads" -> list(load("bannerads"))
            "main/bannerlist" -> list(load("bannerlist"))
            "tour/promotion" -> list(load("tours").filter { it.int("Discount") > 0 })
            "tour/new" -> list(load("tours").sortedByDescending { it.int("TourID") }.take(6))
            "tour/search" -> list(searchTours(p))
            "main/packagelist" -> list(byType("packages", p["Type"]))
            "main/railpasslist" -> list(byType("railpasses", p["Type"]))
            "main/promotionList" -> list(load("promotions"))
            "main/articlesList" -> list(load("articles"))
            "attraction/list" -> list(load("attractions"))
            "main/country" -> list(byType("countries", p["Type"]))
            "country" -> listOf("outbound", "inbound").map { list(byType("countries", it)) }
            "cruise/brand" -> list(load("cruise_companies"))
            "cruise/search" -> list(searchCruises(p))
            "User/Login" -> login(p)
            "User/register" -> register(p)
            "Account/info" -> info(user(ex))
            "Account/edit" -> edit(user(ex), p)
            else -> return send(ex, "Not found: $path".toByteArray(), "text/plain", 404)
        }
        val base = "http://${ex.requestHeaders.getFirst("Host")}/"
        send(ex, gson.toJson(answer).replace("\"files/", "\"${base}files/").toByteArray(), "application/json; charset=utf-8")
    }

    private fun searchTours(p: Map<String, String>): List<JsonObject> {
        val found = load("tours").filter {
            it.s("Title").contains(p["Keyword"].orEmpty(), true) && inDates(it, p) &&
                matches(p["CountryName"], it.s("CountryTH"), it.s("CountryEN")) &&
                matches(p["CityName"], it.s("CityTH"), it.s("CityEN"))
        }
        return when (p["Sort"]) {
            "min" -> found.sortedBy { it.int("Price") }
            "max" -> found.sortedByDescending { it.int("Price") }
            else -> found
        }
    }

    private fun searchCruises(p: Map<String, String>): List<JsonObject> = load("cruises").filter {
        (it.s("title").contains(p["Keyword"].orEmpty(), true) || it.s("cruise_name").contains(p["Keyword"].orEmpty(), true)) &&
            inDates(it, p) && matches(p["Country_id"], it.s("Country_id")) &&
            matches(p["Cruise_company_name"], it.s("company_name"))
    }

    private fun login(p: Map<String, String>): Map<String, Any> {
        val user = users.find { it.s("email").equals(p["email"], true) && it.s("password") == p["password"] }
            ?: return mapOf("code" to 401, "message" to "อีเมลหรือรหัสผ่านไม่ถูกต้อง", "Token" to "")
        return mapOf("code" to 200, "message" to "success", "Token" to user.s("token"))
    }

    private fun register(p: Map<String, String>): Map<String, Any> {
        if (users.any { it.s("email").equals(p["email"], true) }) return status(409, "อีเมลนี้ถูกใช้งานแล้ว")
        val user = JsonObject()
        infoKeys.forEach { user.addProperty(it, "") }
        user.addProperty("id_cus", (users.size + 1).toString())
        user.addProperty("token", UUID.randomUUID().toString())
        put(user, p, listOf("firstname", "lastname", "phone", "email", "password", "address", "image"))
        users += user
        return status(200, "success")
    }

    private fun info(user: JsonObject?): Map<String, Any> {
        user ?: return mapOf("code" to 401, "message" to "กรุณาเข้าสู่ระบบ", "data" to emptyList<Any>())
        val data = JsonObject()
        infoKeys.forEach { data.add(it, user.get(it)) }
        return mapOf("code" to 200, "message" to "success", "data" to listOf(data))
    }

    // A field sent empty keeps its stored value (the app always sends "tel" empty).
    private fun edit(user: JsonObject?, p: Map<String, String>): Map<String, Any> {
        user ?: return status(401, "กรุณาเข้าสู่ระบบ")
        put(user, p, listOf("firstname", "lastname", "firstname_en", "lastname_en", "phone", "address", "sex", "tel", "birthday", "image"))
        return status(200, "success")
    }

    private fun user(ex: HttpExchange): JsonObject? {
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: return null
        return users.find { it.s("token") == token }
    }

    private fun put(user: JsonObject, p: Map<String, String>, fields: List<String>) = fields.forEach { f ->
        p[f]?.takeIf { it.isNotEmpty() }?.let { user.addProperty(keys[f] ?: f, it) }
    }

    private fun status(code: Int, text: String) = mapOf("data" to mapOf("status" to code, "statusText" to text))

    private fun list(data: List<JsonObject>) = mapOf("code" to 200, "message" to true, "data" to data)

    private fun byType(name: String, type: String?) = load(name).filter { matches(type, it.s("type")) }

    private fun matches(asked: String?, vararg values: String) = asked.isNullOrEmpty() || values.any { it.equals(asked, true) }

    // The record's dateStart lies between DateStart and DateEnd; an empty bound is open.
    private fun inDates(o: JsonObject, p: Map<String, String>): Boolean {
        val day = day(o.s("dateStart")) ?: 0
        return day >= (day(p["DateStart"]) ?: day) && day <= (day(p["DateEnd"]) ?: day)
    }

    // "2027/3/1" and "2027-03-01" both give 20270301.
    private fun day(date: String?): Int? {
        val n = date.orEmpty().split(Regex("\\D+")).filter { it.isNotEmpty() }.map { it.toInt() }
        return if (n.size < 3) null else n[0] * 10000 + n[1] * 100 + n[2]
    }

    private fun load(name: String): List<JsonObject> =
        gson.fromJson(File(dataDir, "$name.json").readText(), JsonArray::class.java).map { it.asJsonObject }

    private fun params(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val kv = it.split('=', limit = 2)
        URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
    }

    private fun send(ex: HttpExchange, body: ByteArray, type: String, code: Int = 200) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private fun JsonObject.s(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private fun JsonObject.int(key: String): Int = s(key).toIntOrNull() ?: 0
}
