/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds an implementation at runtime
 * when a caller runs retrofit.create(ConnectionService.class). Each method only builds a Call, and
 * nothing is sent until the caller enqueues or executes it. Most methods take the user's auth
 * token as the token header and a client key as the clientKey header; in the request classes, that
 * key is the string WebHelper passes to onGenerated. Paths are relative and resolve against the
 * Retrofit instance's base URL. Each reply is parsed into an ApiResponse of the declared type by
 * that instance's converter.
 */
package app.lanberia.networker;

import java.util.ArrayList;

import app.lanberia.model.AccountCredentials;
import app.lanberia.model.Account2;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.AuthRequest;
import app.lanberia.model.AuthState;
import app.lanberia.model.Balance;
import app.lanberia.model.CurrencyRates;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.GatewayInfo;
import app.lanberia.model.PagedResult;
import app.lanberia.model.PaymentGateway;
import app.lanberia.model.Payment;
import app.lanberia.model.RateInfo;
import app.lanberia.model.RemittanceRates;
import app.lanberia.model.ServiceOrder;
import app.lanberia.model.Ticket;
import app.lanberia.model.Transaction;
import app.lanberia.model.Transaction2;
import app.lanberia.model.Transfer;
import app.lanberia.model.Transfer2;
import app.lanberia.model.TransferRequest;
import app.lanberia.model.UserProfile;
import app.lanberia.model.VersionInfo;
import app.lanberia.model.Conversation;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This interface used for Retrofit API calls
 */

public interface ConnectionService {

    /**
     * The AuthRequest body is serialized by the Retrofit instance's converter; only the clientKey
     * header is sent, with no token header.
     */
    @POST("v1/auth/signup")
    Call<ApiResponse<AuthState>> signup(@Body AuthRequest req, @Header("clientKey") String clientKey);

    /**
     * Form-encoded, so phone and pass travel in the request body as
     * application/x-www-form-urlencoded fields rather than in the query string.
     */
    @FormUrlEncoded
    @POST("v1/auth/login")
    Call<ApiResponse<AuthState>> login(@Field("phone") String phone, @Field("pass") String pass, @Header("clientKey") String clientKey);

    /**
     * Has no body; the old token travels only in the token header.
     */
    @POST("v1/auth/renew-token")
    Call<ApiResponse<AuthState>> renewToken(@Header("token") String oldToken, @Header("clientKey") String clientKey);

    /**
     * Shares customer/auth with reSend and resetPassword, which differ in their query string and
     * send no token header.
     */
    @POST("customer/auth")
    Call<ApiResponse<AuthState>> auth(@Body AuthRequest req, @Header("token") String token, @Header("clientKey") String clientKey);

    @POST("customer/bank-account")
    Call<ApiResponse<AccountCredentials>> addAccount(@Body Account2 req, @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Retrofit URL-encodes the id before placing it in the path, so an id containing a slash stays
     * one segment instead of splitting into two.
     */
    @DELETE("customer/bank-account/{bankAccountId}")
    Call<ApiResponse<AuthState>> removeAccount(@Path("bankAccountId") String accountId, @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Sends a Transaction2 body plus give as a query parameter; Retrofit leaves the parameter out
     * entirely when give is null.
     */
    @POST("order/deposit")
    Call<ApiResponse<PaymentGateway>> getHtml(@Body Transaction2 req, @Header("token") String token, @Query("give") String give, @Header("clientKey") String clientKey);

    @POST("customer/confirm-email")
    Call<ApiResponse<Void>> resendEmail(@Header("token") String oldToken, @Header("clientKey") String clientKey);

    /**
     * The resend flag is fixed in the URL, giving customer/auth?resend=true; resetPassword reaches
     * the same path but lets the caller choose the flag.
     */
    @POST("customer/auth?resend=true")
    Call<ApiResponse<AuthState>> reSend(@Body AuthRequest req, @Header("clientKey") String clientKey);

    @FormUrlEncoded
    @POST("v1/auth/check")
    Call<ApiResponse<AuthState>> checkNumber(@Field("phone") String phone, @Field("locale") String langTag, @Header("clientKey") String clientKey);

    /**
     * A primitive boolean cannot be null, so the flag is always added, as ?resend=true or
     * ?resend=false.
     */
    @POST("customer/auth")
    Call<ApiResponse<AuthState>> resetPassword(@Query("resend") boolean resend, @Body AuthRequest req, @Header("clientKey") String clientKey);

    @POST("v1/auth/reset-pass")
    Call<ApiResponse<AuthState>> resetPass(@Body AuthRequest req, @Header("clientKey") String clientKey);

    /**
     * Only the token header is attached here, with no clientKey; deleteOrder builds the same URL
     * shape with both headers.
     */
    @POST("order/service/{order}/cancel")
    Call<ApiResponse<ServiceOrder>> cancelOrder(@Path("order") String order, @Header("token") String token);

    /**
     * The phone form field is the only body content, and no token header is sent.
     */
    @FormUrlEncoded
    @POST("v1/auth/forget-pass")
    Call<ApiResponse<AuthState>> forgetPassword(@Field("phone") String phone, @Header("clientKey") String clientKey);

    @Multipart
    @POST("customer/profile/upload")
    Call<ApiResponse<AuthState>> uploadProfilePic(
            @Part MultipartBody.Part pic,
            @Part MultipartBody.Part info,
            @Header("token") String token
            , @Header("clientKey") String clientKey);

    /**
     * The type value is URL-encoded into a single segment, so a type of a/b would be sent as
     * order/a%2Fb.
     */
    @POST("order/{type}")
    Call<ApiResponse<Transaction2>> transact(@Path("type") String type, @Body Transaction2 transaction2Request, @Header("token") String token, @Header("clientKey") String clientKey);

    @POST("order/service/remittance")
    Call<ApiResponse<Transaction>> orderRemittance(@Body Transfer req, @Header("token") String token, @Header("clientKey") String clientKey);

    @POST("transfer")
    Call<ApiResponse<Transfer2>> transfer(@Body TransferRequest req, @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Both ids go as form fields; Retrofit omits a field whose value is null, so a null oldId
     * sends only newPushId.
     */
    @FormUrlEncoded
    @POST("customer/pusheId")
    Call<ApiResponse<Void>> setPusheId(@Header("token") String token, @Field("oldPushId") String oldId, @Field("newPushId") String newId, @Header("clientKey") String clientKey);

    /**
     * PUT with a form body rather than a serialized object, carrying just the locale field.
     */
    @PUT("customer")
    @FormUrlEncoded
    Call<ApiResponse<AuthState>> updateLocale(@Field("locale") String locale, @Header("token") String token, @Header("clientKey") String clientKey);

    @DELETE("customer/avatar")
    Call<ApiResponse<AuthState>> removeAvatar(@Header("token") String token, @Header("clientKey") String clientKey);

    @PUT("customer/profile")
    Call<ApiResponse<AuthState>> updateProfile(@Body UserProfile req, @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Null field values are omitted from the form, so a null amount or pass sends no such key at
     * all; a non-null Long is written in decimal, so 50000 becomes amount=50000.
     */
    @FormUrlEncoded
    @POST("order/service/{service}")
    Call<ApiResponse<Payment>> orderService(@Path("service") String service,
                                            @Field("type") String type,
                                            @Field("recharge") String recharge,
                                            @Field("amount") Long amount,
                                            @Field("pass") String pass,
                                            @Header("token") String token, @Header("clientKey") String clientKey);

    @FormUrlEncoded
    @POST("ticket")
    Call<ApiResponse<Ticket>> sendTicket(@Field("title") String title, @Field("message") String message, @Header("token") String token, @Header("clientKey") String clientKey);

    @FormUrlEncoded
    @POST("ticket/{ticketId}")
    Call<ApiResponse<Ticket>> sendMessages(@Path("ticketId") String ticketId, @Field("message") String message, @Header("token") String token, @Header("clientKey") String clientKey);

    @PUT("ticket/{ticketId}/close")
    Call<ApiResponse<Ticket>> closeTicket(@Path("ticketId") String ticketId, @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Same URL template as cancelOrder, order/service/{id}/cancel, but this one also sends the
     * clientKey header.
     */
    @POST("order/service/{orderId}/cancel")
    Call<ApiResponse<ServiceOrder>> deleteOrder(@Path("orderId") String orderId, @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Same URL template as orderService, but with link and quantity fields; a null quantity is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("order/service/{service}")
    Call<ApiResponse<Payment>> orderBookPurchase(@Path("service") String service,
                                                 @Field("link") String link,
                                                 @Field("quantity") Integer quantity,
                                                 @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Both path values are URL-encoded separately, and logisticOption is the only form field.
     */
    @FormUrlEncoded
    @POST("order/service/{serviceName}/{orderId}/purchase")
    Call<ApiResponse<ServiceOrder>> submitProductOrder(@Path("serviceName") String serviceName,
                                                       @Path("orderId") String orderId,
                                                       @Field("logisticOption") Integer logisticOption,
                                                       @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * encoded = true makes Retrofit insert type without escaping, so a slash spans segments: type
     * a/b, order 7 and field f give order/a/b/7/attachments/f. The caller must pre-encode any
     * other reserved characters in type.
     */
    @Multipart
    @POST("order/{type}/{orderId}/attachments/{field}")
    Call<ApiResponse<Void>> addAttachmentToOrder(@Part MultipartBody.Part attachment,
                                                 @Path(value = "type", encoded = true) String type,
                                                 @Path("orderId") String orderId,
                                                 @Path("field") String field,
                                                 @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Needs no user token; the language code and content name are both path segments, and the
     * reply is parsed as a plain String inside ApiResponse.
     */
    @GET("content/{lan}/{content}")
    Call<ApiResponse<String>> getContent(@Path("lan") String lang,
                                         @Path("content") String content
            , @Header("clientKey") String clientKey);

    @GET("balance")
    Call<ApiResponse<Balance>> getBalance(@Header("token") String token, @Header("clientKey") String clientKey);

    @GET("rates")
    Call<ApiResponse<CurrencyRates>> getRates(@Header("token") String token, @Header("clientKey") String clientKey);

    @GET("remittance-rates")
    Call<ApiResponse<ArrayList<RemittanceRates>>> getRemittanceRates(@Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Sent with only the clientKey header, so it needs no user token.
     */
    @GET("settings")
    Call<ApiResponse<VersionInfo>> getSetting(@Header("clientKey") String clientKey);

    @GET("ticket/unreadMessages")
    Call<ApiResponse<Integer>> getUnreadMessages(@Header("token") String token, @Header("clientKey") String clientKey);

    @GET("ticket")
    Call<ApiResponse<ArrayList<Conversation>>> getTickets(@Header("token") String token, @Header("clientKey") String clientKey);
    /**
     * Same path as sendMessages but a GET, fetching the Ticket rather than posting a message to
     * it.
     */
    @GET("ticket/{ticketId}")
    Call<ApiResponse<Ticket>> getTicketMessages(@Path("ticketId") String ticketId, @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Retrofit omits a null query value, so a null address sends whois?phone=... alone, and
     * likewise for a null phone.
     */
    @GET("whois")
    Call<ApiResponse<UserProfile>> verifyUser(@Query("phone") String phone, @Query("address") String addresss, @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Amounts are passed as Strings, so the caller controls their formatting; any null argument
     * drops that parameter, so a null dstAmount yields a URL without dstAmount.
     */
    @GET("order/rate-info")
    Call<ApiResponse<ExchangeQuote>> getRate(@Query("type") String type,
                                             @Query("by") String by,
                                             @Query("srcCurrency") String srcCurrency,
                                             @Query("srcAmount") String srcAmount,
                                             @Query("dstCurrency") String dstCurrency,
                                             @Query("dstAmount") String dstAmount,
                                             @Header("token") String token, @Header("clientKey") String clientKey);

    @GET("order/service-rate-info")
    Call<ApiResponse<RateInfo>> getServicesRateInfo(@Query("service") String service,
                                             @Query("type") String type,
                                             @Query("amount") String amount,
                                             @Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * limit and offset are ints and are always sent; limit 20 with offset 40 produces
     * order/withdraw?limit=20&offset=40.
     */
    @GET("order/withdraw")
    Call<ApiResponse<PagedResult<ArrayList<Transaction2>>>> getWithdrawHistory(@Header("token") String token,@Query("limit") int limit, @Query("offset") int offset, @Header("clientKey") String clientKey);

    @GET("order/service/{type}/mycards")
    Call<ApiResponse<PagedResult<ArrayList<Payment>>>> getServicesMyCards(@Path("type") String type,@Header("token") String token, @Header("clientKey") String clientKey);

    @GET("order/deposit")
    Call<ApiResponse<PagedResult<ArrayList<Transaction2>>>> getDepositHistory(@Header("token") String token,@Query("limit") int limit, @Query("offset") int offset, @Header("clientKey") String clientKey);

    /**
     * Same GET order/deposit as getDepositHistory, but this variant sends id instead of limit and
     * offset and expects a single Transaction2 rather than a paged list.
     */
    @GET("order/deposit")
    Call<ApiResponse<Transaction2>> getTransactionDetailsById(@Header("token") String token,@Query("id") String id, @Header("clientKey") String clientKey);

    @GET("order/{type}/{orderId}")
    Call<ApiResponse<Transaction2>> getTransactionDetails(@Path("type") String type,@Path("orderId") String orderId,@Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * getServicesHistory, getRemittanceHistory and getProductsServicesHistory share this URL and
     * differ only in the element type the converter parses into, so the caller must pick the
     * method whose type matches the service named.
     */
    @GET("order/service/{type}")
    Call<ApiResponse<PagedResult<ArrayList<Payment>>>> getServicesHistory(@Path("type") String type,@Header("token") String token, @Header("clientKey") String clientKey);

    @GET("order/service/{type}")
    Call<ApiResponse<PagedResult<ArrayList<Transaction>>>> getRemittanceHistory(@Path("type") String type,@Header("token") String token, @Header("clientKey") String clientKey);

    @GET("order/service/remittance/{orderId}/rate-info")
    Call<ApiResponse<RateInfo>> getRemittanceRateInfo(@Path("orderId") String orderId,@Header("token") String token, @Header("clientKey") String clientKey);

    @GET("order/service/{type}")
    Call<ApiResponse<PagedResult<ArrayList<ServiceOrder>>>> getProductsServicesHistory(@Path("type") String type,@Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Fills the same single segment after order/service/ as the history calls, here with an order
     * id instead of a type.
     */
    @GET("order/service/{orderId}")
    Call<ApiResponse<Transaction>> getRemittanceDetailsById(@Path("orderId") String orderId,@Header("token") String token, @Header("clientKey") String clientKey);

    @GET("transactions")
    Call<ApiResponse<PagedResult<ArrayList<Transfer2>>>> getInternalHistory(@Header("token") String token,@Query("limit") int limit, @Query("offset") int offset, @Header("clientKey") String clientKey);

    @GET("payment-info")
    Call<ApiResponse<String>> getPaymentInfo(@Query("amount") String amount,@Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * The service type is a path segment, while type, recharge and amount are query parameters,
     * each dropped when null.
     */
    @GET("order/service/{serviceType}/rate-info")
    Call<ApiResponse<RateInfo>> getServicesInfo(@Path("serviceType") String serviceType,@Query("type") String type,@Query("recharge") String recharge,@Query("amount") String amount,@Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * POST without a body; give is a query parameter, as in getHtml.
     */
    @POST("order/service/remittance/{orderId}/purchase")
    Call<ApiResponse<GatewayInfo>> getRemittanceIpg(@Path("orderId") String orderId,@Header("token") String token, @Query("give") String give, @Header("clientKey") String clientKey);


    /**
     * Same unnamed-part rule as uploadProfilePic.
     */
    @Multipart
    @POST("customer/bank-account/{bankAccountId}/attach")
    Call<ApiResponse<AccountCredentials>> bankAccoubntAttach(@Part MultipartBody.Part pic, @Path("bankAccountId") String bankAccountId,@Header("token") String token, @Header("clientKey") String clientKey);

    /**
     * Unlike addAttachmentToOrder, type is URL-encoded here, so it must be a single path segment.
     */
    @Multipart
    @POST("order/{type}/{orderId}/attach")
    Call<ApiResponse<Void>> attach(@Part MultipartBody.Part pic, @Path("type") String type, @Path("orderId") String orderId,@Header("token") String token, @Header("clientKey") String clientKey);


}
