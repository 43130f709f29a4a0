/*
 * Declares the Retrofit endpoints for the backend's home, package, cruise, tour, promotion,
 * article, attraction, country and account calls. Paths are relative to the base URL supplied by
 * whatever code builds the service; some come from ApiPath constants and others are written
 * inline. GET calls pass filters as query parameters, while search, login, register and profile
 * edits send form-encoded fields. Profile edits decode into the same RegisterStatus model as
 * registration. Every call returns an RxJava Observable or Single, so no request is sent until a
 * caller subscribes.
 */
package com.galdeto.qetour.api

import com.galdeto.qetour.ui.article.model.ArticleModel
import com.galdeto.qetour.ui.cruise.cruiseall.model.CruiseModel
import com.galdeto.qetour.ui.cruise.model.brand.CruiseBrandModel
import com.galdeto.qetour.ui.cruise.model.detail.CruiseDetailModel
import com.galdeto.qetour.ui.home.model.banner.BannerModel
import com.galdeto.qetour.ui.home.model.bannerlist.BannerListModel
import com.galdeto.qetour.ui.home.model.promotion.PromotionModel
import com.galdeto.qetour.ui.home.model.tournew.TourNewModel
import com.galdeto.qetour.ui.login.editprofile.model.InfoStatus
import com.galdeto.qetour.ui.login.model.LoginStatus
import com.galdeto.qetour.ui.login.model.RegisterStatus
import com.galdeto.qetour.ui.promotion.model.PromotionListModel
import com.galdeto.qetour.ui.ticket.packageticket.model.PackageModel
import com.galdeto.qetour.ui.ticket.tickets.model.AttractionListModel
import com.galdeto.qetour.ui.ticket.trainticket.model.RailpassModel
import com.galdeto.qetour.ui.tour.model.CountryModel
import com.galdeto.qetour.ui.tour.outbound.detail.subdetail.model.TourDetailList
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every parameter has a non-null String type, so Kotlin callers cannot leave a field out. Each
 * query or form field is therefore always sent, even when its value is empty.
 */
interface APIService {

    //Home
    @GET("main/bannerads")
    fun bannerads():Observable<BannerModel>
    @GET("main/bannerlist")
    fun bannerlist():Observable<BannerListModel>
    /**
     * This is a different endpoint and model from getPromotionList, which reads main/promotionList
     * into PromotionListModel.
     */
    @GET("tour/promotion")
    fun promotion():Observable<PromotionModel>
    @GET("tour/new")
    fun tourNew():Observable<TourNewModel>
    //Package
    @GET(ApiPath.API_GET_PACKAGE_LIST)
    fun getPackageList(@Query("Type") type: String): Single<PackageModel>
    /**
     * This uses the same Type query name as getPackageList but a different path and response
     * model.
     */
    @GET(ApiPath.API_GET_PACKAGE_RAILPASS)
    fun getPackageRailpass(@Query("Type") type: String): Single<RailpassModel>
    //Cruise
    @GET(ApiPath.API_GET_BRAND_CRUISE_LIST)
    fun getBrandCruiseList(): Single<CruiseModel>
    //Tourlist
    @FormUrlEncoded
    @POST(ApiPath.API_POST_TOUR_LIST)
    fun getTourList(@Field("Keyword") keywords: String,
                         @Field("DateStart") dateStart: String,
                         @Field("DateEnd") dateEnd: String,
                         @Field("CountryName") countryName: String,
                         @Field("CityName") cityName: String,
                         @Field("Sort") sort: String):Observable<TourDetailList>
    //Promotion
    @GET(ApiPath.API_GET_PROMOTION_LIST)
    fun getPromotionList():Observable<PromotionListModel>

    //Article
    @GET(ApiPath.API_GET_ARTICLES_LIST)
    fun getArticlesList():Single<ArticleModel>

    //Attraction
    @GET(ApiPath.API_GET_ATTRACTION_LIST)
    fun getAttractionList():Single<AttractionListModel>

    //Country
    @GET("main/country")
    fun country(@Query("Type") type: String):Observable<CountryModel>

    //Login
    @FormUrlEncoded
    @POST("User/Login")
    fun login(@Field("email") email: String,@Field("password") password: String):Observable<LoginStatus>
    //Register
    @FormUrlEncoded
    @POST("User/register")
    fun register(@Field("firstname") firstname: String,
                 @Field("lastname") lastname: String,
                 @Field("phone") phone: String,
                 @Field("email") email: String,
                 @Field("password") password: String,
                 @Field("address") address: String,
                 @Field("image") image: String):Observable<RegisterStatus>

    //editprofile
    @FormUrlEncoded
    @POST("Account/edit")
    fun editprofile(@Field("firstname") firstname: String,
                 @Field("lastname") lastname: String,
                 @Field("firstname_en") firstname_en: String,
                 @Field("lastname_en") lastname_en: String,
                 @Field("phone") phone: String,
                 @Field("address") address: String,
                 @Field("sex") sex: String,
                 @Field("tel") tel: String,
                 @Field("birthday") birthday: String,
                 @Field("image") image: String):Observable<RegisterStatus>

    @POST("Account/info")
    fun getinfo():Observable<InfoStatus>

    /**
     * The inline path "country" differs from "main/country" used by country(). The response is
     * decoded as a JSON array of CountryModel rather than a single object.
     */
    @GET("country")
    fun getCountry():Observable<List<CountryModel>>

    /**
     * Same path as getBrandCruiseList, decoded as CruiseBrandModel instead of CruiseModel.
     */
    @GET(ApiPath.API_GET_BRAND_CRUISE_LIST)
    fun getCruiseBrand():Observable<CruiseBrandModel>

    /**
     * Cruise search filters by Country_id and cruise company name, whereas tour search sends
     * CountryName, CityName and Sort. The response arrives as one CruiseDetailModel emission.
     */
    @FormUrlEncoded
    @POST("cruise/search")
    fun getCruiseList(@Field("Keyword") keyword: String,
                      @Field("DateStart") dateStart: String,
                      @Field("DateEnd") dateEnd: String,
                      @Field("Country_id") countryId: String,
                      @Field("Cruise_company_name") cruiseCompanyName: String):Observable<CruiseDetailModel>
}
