/*
 * Retrofit interface for the customer account calls: linking cards, reading and updating the
 * customer, registering, logging in and out, resetting the password, validating the e-mail
 * address, deleting the account, donating points, and registering or unregistering the push
 * device. Each method is a suspend function, and its return type is what the reply body is parsed
 * into. Methods that return Unit discard any body.
 */
package nl.ralrotia.loyalty.api

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Suspend-style Retrofit endpoints: each Continuation parameter carries the result, every call is
 * a POST, and paths are relative to the client's base URL.
 */
public interface UserService {

    /**
     * Digital and physical cards both post to customerlink, with different bodies and the same
     * response type.
     */
    @POST("customerlink")
    suspend fun linkDigitalCard(@Body requestBody: LinkDigitalCardRequest): LinkCardResponse

    @POST("customerlink")
    suspend fun linkPhysicalCard(@Body linkPhysicalCardRequest: LinkPhysicalCardRequest): LinkCardResponse

    @POST("customerinfo")
    suspend fun getCustomerInfo(@Body requestBody: CustomerRequest): CustomerResponse

    @POST("customercreate")
    suspend fun registerCustomer(@Body requestBody: RegisterRequest): LoginResponse

    /**
     * Three methods post to customerupdate. They differ only in body type and in the result they
     * expect.
     */
    @POST("customerupdate")
    suspend fun updateMailing(@Body requestBody: EditMailingRequest): CustomerResponse

    @POST("customerupdate")
    suspend fun updateLogo(@Body requestBody: EditLogoRequest): Unit

    @POST("customerupdate")
    suspend fun updatePassword(@Body requestBody: EditPasswordRequest): Unit

    /**
     * login and registerCustomer both return a LoginResponse, so a new registration gets the same
     * reply shape as a login.
     */
    @POST("login")
    suspend fun login(@Body requestBody: LoginRequest): LoginResponse

    /**
     * No body is sent; the same holds for getCustomerFields.
     */
    @POST("logout")
    suspend fun logout(): Boolean

    @POST("requestautologin")
    suspend fun requestAutoLogin(@Body requestBody: ResetPasswordRequest): ResetPasswordResponse

    /**
     * UserSendEmailTask sends the customer GUID and language here, and it emits its event only
     * after this returns.
     */
    @POST("requestvalidate")
    suspend fun validateRequest(@Body requestBody: RequestValidateRequest): Unit

    @POST("customerdelete")
    suspend fun deleteAccount(@Body requestBody: DeleteAccountRequest): DeleteAccountResponse

    @POST("donatepoints")
    suspend fun donatePoints(@Body requestBody: DonateRequest): DonateResponse

    @POST("customerfields")
    suspend fun getCustomerFields(): CustomerFieldsResponse

    @POST("deviceregister")
    suspend fun registerDevice(@Body requestBody: DeviceRegisterRequest): DeviceRegisterResponse

    /**
     * UserUnregisterDeviceTask calls this with the stored e-mail, the platform name Android and
     * the device token.
     */
    @POST("deviceunregister")
    suspend fun unregisterDevice(@Body requestBody: DeviceUnRegisterRequest): DeviceUnRegisterResponse
}
