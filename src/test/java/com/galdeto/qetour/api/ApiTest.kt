/*
 * Checks that each call of the app's API service decodes its reply into the models with the
 * expected values, using blocking reads so every assertion sees a finished reply. APIBase builds
 * three services: create() for the catalog, createlogin() for login and register, and createInfo()
 * for the account calls. Constants.token is shared between the tests: setUp empties it, and the
 * profile test sets it to pick whose profile getinfo and editprofile reach. That test depends on
 * its order: register, log in for the new token, then read, edit and read back the profile.
 */
package com.galdeto.qetour.api

import com.galdeto.qetour.StubApi
import com.galdeto.qetour.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** [api]: every APIService call made through APIBase against the running replacement (plain JUnit: nothing Android runs). */
class ApiTest {

    @Before
    fun setUp() {
        // The value is thrown away, so this line matters only for what evaluating StubApi.url
        // does.
        StubApi.url
        // Cleared before each test because loginRegisterAndProfileFollowTheirInput leaves a user's
        // token here, and JUnit doesn't fix the order of tests.
        Constants.token = ""
    }

    @Test
    fun everyCallDecodesItsModel() {
        val api = APIBase().create()
        api.bannerads().blockingFirst().let {
            assertTrue(it.message)
            assertEquals(2, it.data.size)
            // The regex allows any host and port, since the server's address is not fixed; the
            // first argument is the failure message, so a mismatch prints the URL.
            assertTrue(it.data[0].image, it.data[0].image.matches(Regex("http://[^/]+/files/ad\\.png")))
        }
        api.bannerlist().blockingFirst().data.let { list ->
            assertEquals(listOf("101", "105", "107"), list.map { it.tourID })
            assertEquals("ญี่ปุ่น Tokyo Fuji Sakura ลด 6,000 บาท", list[0].detail)
        }
        api.promotion().blockingFirst().data.let { list ->
            assertEquals(listOf("101", "103", "105", "107", "109"), list.map { it.tourID })
            with(list[0]) {
                // The three values are Ints and agree with each other: 35900 before discount minus
                // 6000 gives the price 29900.
                assertEquals(listOf(29900, 35900, 6000), listOf(price, preDiscountPrice, discount))
                assertEquals(listOf("Thai AirAsia X", "Tokyo", "2027-03-20"), listOf(airlineName, cityEN, dateStart))
            }
        }
        assertEquals(listOf("110", "109", "108", "107", "106", "105"), api.tourNew().blockingFirst().data.map { it.tourID })
        // Package calls give one reply, read with blockingGet rather than blockingFirst, and their
        // data is nullable, hence the !!.
        assertEquals(listOf("ตั๋วแพ็กเกจ ภูเก็ต พร้อมที่พัก"), api.getPackageList("inbound").blockingGet().data!!.map { it.detail })
        assertEquals(2, api.getPackageList("outbound").blockingGet().data!!.size)
        // An empty type filters nothing: the 1 inbound and 2 outbound packages make 3.
        assertEquals(3, api.getPackageList("").blockingGet().data!!.size)
        api.getPackageRailpass("raileurope").blockingGet().data!!.single().let {
            assertEquals("Eurail Global Pass", it.detail)
            assertTrue(it.pdf.endsWith("/files/eurail.pdf"))
        }
        assertEquals(listOf("JR Pass 7 วัน", "JR Pass 14 วัน"), api.getPackageRailpass("jrpass").blockingGet().data!!.map { it.detail })
        val companies = listOf("Ocean Star Cruises", "Royal Pearl Cruises", "Blue Lagoon Line", "Northern Light Cruises")
        assertEquals(companies, api.getBrandCruiseList().blockingGet().data!!.map { it.companyName })
        assertEquals(companies, api.getCruiseBrand().blockingFirst().data.map { it.companyName })
        assertEquals(listOf("Early Bird ญี่ปุ่น 2027", "เที่ยวในประเทศ จ่ายสบาย"), api.getPromotionList().blockingFirst().data.map { it.title })
        assertEquals(listOf("10 ที่เที่ยวโตเกียวช่วงซากุระ", "กินเที่ยวโซลฉบับมือใหม่", "ปารีสในหนึ่งวัน"),
            api.getArticlesList().blockingGet().data!!.map { it.title })
        api.getAttractionList().blockingGet().data!!.let { list ->
            assertEquals(listOf("Tokyo Skytree", "Lotte World", "Universal Studios Singapore"), list.map { it.nameAttraction })
            assertEquals("1,200", list[0].sell)
            assertEquals(1, list[0].gallery!!.size)
        }
        api.country("outbound").blockingFirst().data.let { list ->
            assertEquals(listOf("Japan", "South Korea", "France", "Singapore"), list.map { it.countryEN })
            assertEquals(listOf("Tokyo", "Osaka", "Hokkaido"), list[0].city.map { it.cityEN })
        }
        api.country("inbound").blockingFirst().data.single().let {
            assertEquals("66", it.countryId)
            assertEquals(listOf("เชียงใหม่", "ภูเก็ต", "กระบี่"), it.city.map { c -> c.cityTH })
        }
        // No type gives every country: 4 outbound plus 1 inbound make 5.
        assertEquals(5, api.country("").blockingFirst().data.size)
        // getCountry returns one response per type, outbound first, so the sizes match the two
        // calls above.
        assertEquals(listOf(4, 1), api.getCountry().blockingFirst().map { it.data.size })
        api.getCruiseList("bintan", "", "", "", "").blockingFirst().data.single().let {
            assertEquals(listOf("902", "12,900", "Ocean Star Cruises"), listOf(it.cruiseId, it.price, it.companyName))
        }
    }

    @Test
    fun searchesFollowTheirInput() {
        val api = APIBase().create()
        // Every filter defaults to empty, meaning unused, so each assertion names only the filters
        // it tests.
        fun tours(keyword: String = "", start: String = "", end: String = "", country: String = "", city: String = "", sort: String = "") =
            api.getTourList(keyword, start, end, country, city, sort).blockingFirst().tourDetailList.map { it.tourID }
        assertEquals(listOf("101"), tours("sakura"))
        // The keyword match ignores case: TOKYO finds three tours.
        assertEquals(listOf("101", "104", "110"), tours("TOKYO"))
        assertEquals(emptyList<String>(), tours("zzz"))
        assertEquals(listOf("110", "101", "104"), tours(country = "ญี่ปุ่น", city = "โตเกียว", sort = "min"))
        assertEquals(listOf("104", "101", "110"), tours(country = "ญี่ปุ่น", city = "โตเกียว", sort = "max"))
        // Dates go in as year/month/day without padding; tour 110, first in the sorted lists
        // above, falls outside March 2027.
        assertEquals(listOf("101", "104"), tours(start = "2027/3/01", end = "2027/3/31", country = "ญี่ปุ่น", city = "โตเกียว"))
        assertEquals(listOf("109"), tours(city = "ภูเก็ต"))
        fun cruises(start: String = "", end: String = "", countryId: String = "", company: String = "") =
            api.getCruiseList("", start, end, countryId, company).blockingFirst().data.map { it.cruiseId }
        assertEquals(listOf("901", "903"), cruises("2027-3-01", "2027-3-31"))
        assertEquals(listOf("901", "902"), cruises(countryId = "4"))
        assertEquals(listOf("903"), cruises(company = "Royal Pearl Cruises"))
        assertEquals(emptyList<String>(), cruises(company = "Northern Light Cruises"))
    }

    @Test
    fun loginRegisterAndProfileFollowTheirInput() {
        val login = APIBase().createlogin()
        // The address differs from the stored one only in case and still logs in.
        login.login("SOMCHAI@example.com", "secret123").blockingFirst().let {
            assertEquals("success", it.message)
            assertEquals("token-somchai-1", it.token)
        }
        // A failed login still decodes as a normal reply: code 401, a message and an empty token.
        login.login("somchai@example.com", "wrong").blockingFirst().let {
            assertEquals(401, it.code)
            assertEquals("อีเมลหรือรหัสผ่านไม่ถูกต้อง", it.message)
            assertEquals("", it.token)
        }
        // nanoTime gives an address not used before, so the first register() is not refused as a
        // duplicate.
        val email = "api${System.nanoTime()}@example.com"
        fun register() = login.register("มานี", "มีนา", "0899999999", email, "pass1234", "เชียงใหม่", "").blockingFirst().regisdata
        assertEquals(Pair(200, "success"), register().let { Pair(it.status, it.statusText) })
        // Registering the same address again is refused with 409.
        assertEquals(Pair(409, "อีเมลนี้ถูกใช้งานแล้ว"), register().let { Pair(it.status, it.statusText) })
        val token = login.login(email, "pass1234").blockingFirst().token
        assertTrue(token.isNotEmpty() && token != "token-somchai-1")

        val info = APIBase().createInfo()
        // setUp emptied the token, so this call is made as nobody and gets a message with no data.
        info.getinfo().blockingFirst().let {
            assertEquals("กรุณาเข้าสู่ระบบ", it.message)
            assertTrue(it.datainfo.isEmpty())
        }
        // The same info service is reused, so whose profile comes back depends on the token read
        // at each call.
        Constants.token = "token-somchai-1"
        info.getinfo().blockingFirst().datainfo.single().let {
            assertEquals(listOf("สมชาย", "ใจดี", "somchai@example.com", "1990-01-15"), listOf(it.first_name, it.last_name, it.email, it.birthday))
        }
        Constants.token = token
        assertEquals(listOf("มานี", "มีนา", "0899999999", email), info.getinfo().blockingFirst().datainfo.single().let {
            listOf(it.first_name, it.last_name, it.phone, it.email) })
        // Empty arguments leave the stored value alone: the read-back keeps the last name, phone
        // and address while the given fields change.
        assertEquals("success", info.editprofile("มานะ", "", "Mana", "Meena", "", "", "ชาย", "", "2000-02-02", "").blockingFirst().regisdata.statusText)
        info.getinfo().blockingFirst().datainfo.single().let {
            assertEquals(listOf("มานะ", "มีนา", "Mana", "Meena", "0899999999", "เชียงใหม่", "ชาย", "2000-02-02"),
                listOf(it.first_name, it.last_name, it.first_name_en, it.last_name_en, it.phone, it.address, it.sex, it.birthday))
        }
    }
}
