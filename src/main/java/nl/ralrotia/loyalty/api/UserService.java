package nl.ralrotia.loyalty.api;

import kotlin.Unit;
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
    Object linkDigitalCard(@Body LinkDigitalCardRequest requestBody, Continuation<? super LinkCardResponse> $completion);

    @POST("customerlink")
    Object linkPhysicalCard(@Body LinkPhysicalCardRequest linkPhysicalCardRequest, Continuation<? super LinkCardResponse> $completion);

    @POST("customerinfo")
    Object getCustomerInfo(@Body CustomerRequest requestBody, Continuation<? super CustomerResponse> $completion);

    @POST("customercreate")
    Object registerCustomer(@Body RegisterRequest requestBody, Continuation<? super RegisterResponse> $completion);

    /**
     * Three methods post to customerupdate. They differ only in body type and in the result they
     * expect.
     */
    @POST("customerupdate")
    Object updateMailing(@Body EditMailingRequest requestBody, Continuation<? super CustomerResponse> $completion);

    @POST("customerupdate")
    Object updateLogo(@Body EditLogoRequest requestBody, Continuation<? super Unit> $completion);

    @POST("customerupdate")
    Object updatePassword(@Body EditPasswordRequest requestBody, Continuation<? super Unit> $completion);

    @POST("login")
    Object login(@Body LoginRequest requestBody, Continuation<? super LoginResponse> $completion);

    /**
     * No body is sent; the same holds for getCustomerFields.
     */
    @POST("logout")
    Object logout(Continuation<? super Boolean> $completion);

    @POST("requestautologin")
    Object requestAutoLogin(@Body ResetPasswordRequest requestBody, Continuation<? super ResetPasswordResponse> $completion);

    @POST("requestvalidate")
    Object validateRequest(@Body RequestValidateRequest requestBody, Continuation<? super Unit> $completion);

    @POST("customerdelete")
    Object deleteAccount(@Body DeleteAccountRequest requestBody, Continuation<? super DeleteAccountResponse> $completion);

    @POST("donatepoints")
    Object donatePoints(@Body DonateRequest requestBody, Continuation<? super DonateResponse> $completion);

    @POST("customerfields")
    Object getCustomerFields(Continuation<? super CustomerFieldsResponse> $completion);

    @POST("deviceregister")
    Object registerDevice(@Body DeviceRegisterRequest requestBody, Continuation<? super DeviceRegisterResponse> $completion);

    @POST("deviceunregister")
    Object unregisterDevice(@Body DeviceUnRegisterRequest requestBody, Continuation<? super DeviceUnRegisterResponse> $completion);
}
