/*
 * Declares the Retrofit service for the signed-in user's account on the mobile API: account
 * lifecycle (register, activate, delete), passwords, profile, favourites, enquiries and saved
 * alerts. Each method stands for one HTTP call and returns an RxJava Single, which sends nothing
 * until it is subscribed and then emits the parsed body once or an error. Retrofit generates the
 * implementation, so the path, query and body annotations are the whole contract with the server.
 * No parameter here carries a token or password header, so any authentication has to be attached
 * further down the client's call chain.
 */
package api

import com.seltazo.core.restservice.model.ActiveUserRequest
import com.seltazo.core.restservice.model.AddAlertResponse
import com.seltazo.core.restservice.model.AddFavouriteResponse
import com.seltazo.core.restservice.model.Comments
import com.seltazo.core.restservice.model.GoogleAnalyticsV4
import com.seltazo.core.restservice.model.PasswordChange
import com.seltazo.core.restservice.model.RegisterUser
import com.seltazo.core.restservice.model.ResetUserPassword
import com.seltazo.core.restservice.model.UserAlert
import com.seltazo.core.restservice.model.UserAlertsResponse
import com.seltazo.core.restservice.model.UserEnquiryDetailsResponse
import com.seltazo.core.restservice.model.UserFavouriteDetailsResponse
import com.seltazo.core.restservice.model.UserFavouritesResponse
import com.seltazo.core.restservice.model.UserPassword
import com.seltazo.core.restservice.model.UserProfileDetails
import com.seltazo.core.restservice.model.UserProfileDetailsResponse
import com.seltazo.core.restservice.model.UserResult
import com.seltazo.core.restservice.model.UserStatus
import com.seltazo.core.restservice.model.UserStatusRequest
import com.seltazo.core.restservice.model.UserUpdateResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    @DELETE("mobile/v21/users")
    fun deleteUser(): Single<GoogleAnalyticsV4>

    @POST("mobile/v21/users/activate")
    fun activateUser(@Body activeUserRequest: ActiveUserRequest?): Single<GoogleAnalyticsV4>

    @POST("mobile/v21/users/register")
    fun registerUser(@Body registerUser: RegisterUser?): Single<UserUpdateResult>

    @PUT("mobile/v21/users/reset-password")
    fun resetPassword(@Body resetUserPassword: ResetUserPassword?): Single<GoogleAnalyticsV4>

    @PUT("mobile/v21/users/change-password")
    fun changePassword(@Body passwordChange: PasswordChange?): Single<UserUpdateResult>

    /**
     * Status lookup is a POST, so its input travels in the request body rather than in the query
     * string.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @POST("mobile/v21/users/user-status")
    fun getUserStatus(@Body userStatusRequest: UserStatusRequest?): Single<UserStatus>

    @PUT("mobile/v21/users/profile/user-details")
    fun updateUserProfile(@Body userProfileDetails: UserProfileDetails?): Single<UserResult>

    @GET("mobile/v21/users/profile/user-details")
    fun getUserProfile(): Single<UserProfileDetailsResponse>

    @GET("mobile/v21/users/favourites")
    fun getFavourites(): Single<UserFavouritesResponse>


    @GET("mobile/v21/users/favourites/detail")
    fun getFavouriteDetails(@Query("page") page: Int?,
                            @Query("pageSize") pageSize: Int?): Single<UserFavouriteDetailsResponse>

    /**
     * listingNumber fills the path segment, and Retrofit rejects a null path value, so it must be
     * set. groupId defaults to null and is then dropped from the query.
     */
    @POST("mobile/v21/users/favourites/{listingNumber}")
    fun addFavourite(
        @Path("listingNumber") listingNumber: String?,
        @Query("groupId") groupId: Int? = null
    ): Single<AddFavouriteResponse>

    /**
     * Removal passes listingNumber as a query parameter, unlike addFavourite, which puts it in the
     * path.
     */
    @DELETE("mobile/v21/users/favourites")
    fun removeFavourite(
        @Query("listingNumber") listingNumber: String?,
        @Query("groupId") groupId: Int?
    ): Single<GoogleAnalyticsV4>

    @POST("mobile/v21/users/favourites/{favouriteId}/comment")
    fun addFavouriteComment(@Path("favouriteId") favouriteId: Int,
                    @Body comments: Comments?): Single<GoogleAnalyticsV4>

    @GET("mobile/v21/users/enquiries/detail")
    fun getEnquiryDetails(@Query("page") page: Int?,
                            @Query("pageSize") pageSize: Int?): Single<UserEnquiryDetailsResponse>

    @POST("mobile/v21/users/enquiry/{enquiryId}/comment")
    fun addEnquiryComment(@Path("enquiryId") enquiryId: Int,
                            @Body comments: Comments?): Single<GoogleAnalyticsV4>

    /**
     * The whole alert list goes up in one request body, and the response describes the alerts as a
     * whole.
     */
    @POST("mobile/v21/users/sync-alerts")
    fun syncUserAlerts(@Body userAlert: List<UserAlert?>?): Single<UserAlertsResponse>

    /**
     * Targets the alert collection, while deleteUserAlert targets one alert by id in the path.
     */
    @DELETE("mobile/v21/users/user-alerts")
    fun deleteAllUserAlerts(): Single<GoogleAnalyticsV4>

    @POST("mobile/v21/users/user-alerts")
    fun addUserAlert(@Body userAlert: UserAlert?): Single<AddAlertResponse>

    @DELETE("mobile/v21/users/user-alerts/{userAlertId}")
    fun deleteUserAlert(@Path("userAlertId") userAlertId: Int): Single<GoogleAnalyticsV4>

    /**
     * No id appears in the path, so the alert being changed can only be identified from the body.
     */
    @PUT("mobile/v21/users/user-alerts")
    fun updateUserAlert(@Body userAlert: UserAlert?): Single<GoogleAnalyticsV4>

    /**
     * Change profile password.
     */
    @PUT("mobile/v21/users/profile/password")
    fun updatePassword(@Body userPassword: UserPassword?): Single<UserUpdateResult>
}
