/*
 * Serves as the single entry point for the app's server requests. Most public methods wrap their
 * arguments and listener in an OnTokenGenerated handler and pass it to requestWithToken, which
 * asks TokenManager for a per-request token. The handler then builds the ConnectionService call
 * from this helper's retrofit, adds authHelper's auth token and the generated token, and enqueues
 * it. requestRate, requestServicesInfo, requestPaymentInfo and cancelOrder skip the token step and
 * enqueue directly. Results reach a WebHelperInterface as a ResultStatus plus the response, and
 * the callbacks shown route thrown failures through handleFailure.
 */
package app.lanberia.networker;

import app.lanberia.App;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.ExchangeQuote;
import app.lanberia.model.RateInfo;
import app.lanberia.model.Transaction2;
import app.lanberia.utils.NetworkUtils;

import com.google.gson.Gson;
import com.pazandish.tokengenerator.TokenManager;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import retrofit2.Call;

import static app.lanberia.response.ResultStatus.FAILURE;
import static app.lanberia.response.ResultStatus.INTERNET_CONNECTION_PROBLEM;

public class WebHelper {

    Gson gson;
    /**
     * Package-private so that token handlers in this package can create ConnectionService from it
     * for each request.
     */
    retrofit2.Retrofit retrofit;
    /**
     * Source of the auth token; the handlers shown read it at the moment their token arrives
     * rather than storing it themselves.
     */
    app.lanberia.authenticate.AuthenticatorActivity authHelper;
    Call<app.lanberia.model.ApiResponse<String>> pendingCall = null;
    ArrayList<Call> calls = new ArrayList<>();


    /**
     * Second half of every token request. onGenerated receives the generated token and, in the
     * handlers shown, creates and enqueues the ConnectionService call with it as the last
     * argument. onFailed is the path when no token is produced, so listeners must accept a null
     * response there.
     */
    public interface OnTokenGenerated {
        void onGenerated(String token);
        void onFailed();
    }

    /**
     * App.appContext must already be set, because AuthenticatorActivity is built from it here.
     * Every later request reads its auth token through that helper.
     */
    public WebHelper(retrofit2.Retrofit retrofit, Gson gson){
        this.retrofit = retrofit;
        this.gson = gson;
        this.authHelper = new app.lanberia.authenticate.AuthenticatorActivity(App.appContext);
    }


    public void forgetPassword(String phone, WebHelperInterface listener) {
        // Each token method returns at once, and nothing is sent until the token arrives. Retrofit
        // replies are later delivered on the main thread, because NetworkModule sets that callback
        // executor.
        requestWithToken(new ForgetPasswordTokenHandler(this, phone, listener));
    }

    public void checkNumber(String countryCode, String phoneNumber, WebHelperInterface listener) {
        requestWithToken(new CheckNumberRequest(this, countryCode, phoneNumber, listener));
    }

    public void getProductsServicesHistory(String type, WebHelperInterface listener) {
        requestWithToken(new ProductsServicesHistoryTokenHandler(this, type, listener));
    }

    public void login(String username, String password, WebHelperInterface listener) {
        requestWithToken(new LoginTokenHandler(this,username, password, listener));
    }

    public void verifyUser(String key, String code, WebHelperInterface listener) {
        // key and code reach VerifyUserTokenCallback in the same order and go out with the auth
        // token and the request token.
        requestWithToken(new VerifyUserTokenCallback(this, key, code, listener));
    }

    public void removeAvatar(WebHelperInterface listener) {
        requestWithToken(new RemoveAvatarTokenHandler(this, listener));
    }

    public void renewToken(WebHelperInterface listener) {
        // Renewal also waits for a request token; RenewTokenCallback later reports the AuthState
        // reply to this listener.
        requestWithToken(new RenewTokenRequest(this, listener));
    }


    public void resendConfirmationEmail(WebHelperInterface listener) {
        requestWithToken(new ResendEmailRequest(this, listener));
    }

    public void getTicketMessages(final String id, WebHelperInterface listener) {
        requestWithToken(new TokenTicketListener(this, id, listener));
    }

    public void removeAccount(final String accountId, WebHelperInterface listener) {
        requestWithToken(new RemoveAccountRequest(this, accountId, listener));
    }

    public void updateLocale(final String locale, WebHelperInterface listener) {
        requestWithToken(new UpdateLocaleRequest(this, locale, listener));
    }

    // Obtains a request token first, then hands it to the callback.
    public void requestWithToken(WebHelper.OnTokenGenerated callback){
        // Needs App.appContext. The handler is wrapped in a TokenListenerAdapter together with
        // this helper; in the handlers shown, onGenerated sends the request, while onFailed
        // reports FAILURE with a null response without sending anything.
        TokenManager.generateToken(App.appContext, new TokenListenerAdapter(this, callback));
    }

    public void signup(app.lanberia.model.AuthRequest profile, WebHelperInterface listener) {
        requestWithToken(new SignupTokenHandler(this, profile, listener));
    }

    public void getRemittanceRates(WebHelperInterface listener) {
        requestWithToken(new RemittanceRatesRequest(this, listener));
    }

    public void getSettings(WebHelperInterface listener) {
        // The settings request carries only the generated token and no auth token.
        requestWithToken(new SettingTokenCallback(this, listener));
    }

    public void getRemittanceDetails(final String id, WebHelperInterface listener) {
        requestWithToken(new RemittanceDetailsTokenHandler(this, id, listener));
    }

    public void getRemittanceHistory(final String type, WebHelperInterface listener) {
        requestWithToken(new RemittanceHistoryTokenHandler(this, type, listener));
    }


    public void purchaseRemittance(final String orderId, WebHelperInterface listener) {
        requestWithToken(new RemittanceIpgRequest(this, orderId, listener));
    }

    public void getRemittanceRateInfo(final String orderId, WebHelperInterface listener) {
        requestWithToken(new RemittanceRateInfoRequest(this, orderId, listener));
    }

    public void getServicesHistory(final String type, WebHelperInterface listener) {
        requestWithToken(new ServicesHistoryTokenHandler(this, type, listener));
    }

    // Reports a connection problem when offline or the host cannot be resolved, otherwise a generic failure.
    void handleFailure(WebHelperInterface listener, Throwable t) {
        // Connectivity is checked first, so while offline any Throwable, even a timeout, is
        // reported as INTERNET_CONNECTION_PROBLEM.
        if(!NetworkUtils.isNetworkConnected()){
            listener.responseListener(INTERNET_CONNECTION_PROBLEM, null);
        }else if(t.getClass().getCanonicalName().equals("java.net.UnknownHostException")){
            // Reached only when online and when the Throwable's class is exactly
            // java.net.UnknownHostException; the name is compared rather than using instanceof, so
            // subclasses fall through to FAILURE.
            listener.responseListener(INTERNET_CONNECTION_PROBLEM, null);
        }else {
            // Example: online, with a read that exceeds the 60-second timeout set in
            // NetworkModule, the listener gets FAILURE and a null response.
            listener.responseListener(FAILURE, null);
        }
    }

    public void getRates(WebHelperInterface listener){
        requestWithToken(new RatesRequest(this, listener));
    }


    /**
     * limit and offset reach the handler as its two int arguments in this order. getInternalHistory and
     * getDepositHistory have the same shape but use other handlers.
     */
    public void getWithdrawHistory(final int limit, final int offset, WebHelperInterface listener){
        requestWithToken(new WithdrawHistoryTokenHandler(this, limit, offset, listener));
    }

    public void getTransactionDetails(final String orderType, final String orderId, WebHelperInterface listener) {
        requestWithToken(new TransactionDetailsRequest(this, orderType, orderId, listener));
    }

    public void getTickets(WebHelperInterface listener){
        requestWithToken(new TicketsRequest(this, listener));
    }


    public void getUnreadMessages(WebHelperInterface listener){
        requestWithToken(new UnreadMessagesRequest(this, listener));
    }

    /**
     * HistoryRangeTokenHandler passes limit and offset on in this order.
     */
    public void getInternalHistory(final int limit, final int offset, WebHelperInterface listener){
        // HistoryRangeTokenHandler sends the auth token, limit, offset and generated token, and
        // HistoryCallback reports the page.
        requestWithToken(new HistoryRangeTokenHandler(this, limit, offset, listener));
    }

    public void createTicket(final String title, String message, WebHelperInterface listener){
        requestWithToken(new SendTicketTokenCallback(this, title, message, listener));
    }

    public void closeTicket(final String ticketId, WebHelperInterface listener){
        requestWithToken(new CloseTicketTokenCallback(this, ticketId, listener));
    }

    public void submitAccount(final app.lanberia.model.Account2 account, WebHelperInterface listener){
        requestWithToken(new AddAccountRequest(this, account, listener));
    }

    public void resetPassword(final app.lanberia.model.AuthRequest request, WebHelperInterface listener){
        requestWithToken(new ResetPassTokenHandler(this, request, listener));
    }

    public void updateProfile(app.lanberia.model.UserProfile profile, WebHelperInterface listener){
        // ProfileUpdateTokenCallback sends the profile once the token arrives, and
        // ProfileUpdateCallback reports the AuthState reply.
        requestWithToken(new ProfileUpdateTokenCallback(this, profile, listener));
    }

    public void getBalance(WebHelperInterface listener){
        requestWithToken(new BalanceRequest(this, listener));
    }

    public void sendTransaction(String number, Transaction2 transaction, WebHelperInterface observer){
        requestWithToken(new TransactRequest(this, number, transaction, observer));
    }

    public void orderService(String service, String type, String recharge, Long amount, String password, WebHelperInterface observer){
        requestWithToken(new OrderServiceRequest(this, service, type, recharge, amount, password, observer));
    }

    public void orderBookPurchase(String service, String link, Integer quantity, WebHelperInterface listener){
        requestWithToken(new OrderBookPurchaseRequest(this, service, link, quantity, listener));
    }

    /**
     * Quote request without a token step. The caller passes in the call returned last time, or
     * null at first, and gets the new call back.
     */
    public Call<ApiResponse<ExchangeQuote>> requestRate(Call<app.lanberia.model.ApiResponse<ExchangeQuote>> call, final String serviceId, String price_symbol, String price_amount, String fee_symbol, String fee_amount, String service, String commission, WebHelperInterface listener) {
        ConnectionService service2 = retrofit.create(ConnectionService.class);
        // Cancelling the previous call keeps only the newest quote request live while inputs
        // change.
        if (call != null) call.cancel();
        // serviceId goes in the last argument, where token requests carry the generated token.
        call = service2.getRate(price_symbol, price_amount, fee_symbol, fee_amount, service, commission, this.authHelper.getAuthToken(), serviceId);
        call.enqueue(new HelperResponseCallback(this, listener));
        // Callers must keep this and pass it to the next call; otherwise earlier requests are
        // never cancelled.
        return call;
    }

    /**
     * Same cancel-and-replace pattern as requestRate, replying through HelperMessageCallback; no
     * price amount is sent.
     */
    public Call<ApiResponse<RateInfo>> requestServicesInfo(Call<ApiResponse<RateInfo>> call, String serviceId, String price_symbol, String fee_amount, String fee_symbol, String commission, WebHelperInterface listener) {
        ConnectionService service2 = retrofit.create(ConnectionService.class);
        if (call != null) call.cancel();
        // The arguments go out as price_symbol, fee_amount, fee_symbol, commission, then the auth
        // token and serviceId.
        call = service2.getServicesInfo(price_symbol, fee_amount, fee_symbol, commission, this.authHelper.getAuthToken(), serviceId);
        call.enqueue(new HelperMessageCallback(this, listener));
        return call;
    }

    /**
     * Cancel-and-replace like requestRate, replying through StringResponseCallback.
     */
    public Call<ApiResponse<String>> requestPaymentInfo(Call<ApiResponse<String>> call, String uuid, String currency, WebHelperInterface listener) {
        ConnectionService service = retrofit.create(ConnectionService.class);
        if (call != null) call.cancel();
        // currency goes before the auth token and uuid goes last, the reverse of this method's
        // parameter order.
        call = service.getPaymentInfo(currency, this.authHelper.getAuthToken(), uuid);
        call.enqueue(new StringResponseCallback(this, listener));
        return call;
    }

    public void transfer(final app.lanberia.model.TransferRequest request, WebHelperInterface listener){
        requestWithToken(new TransferTokenCallback(this, request, listener));
    }

    public void getDepositHistory(final int limit, final int offset, WebHelperInterface listener){
        requestWithToken(new DepositHistoryTokenHandler(this, limit, offset, listener));
    }

    public void submitRemittance(final app.lanberia.model.Transfer transfer, WebHelperInterface listener){
        // RemittanceTokenCallback gets the token and posts the Transfer, and RemittanceCallback
        // reports the Transaction reply.
        requestWithToken(new RemittanceTokenCallback(this, transfer, listener));
    }

    public void uploadProfilePic(MultipartBody.Part large, MultipartBody.Part thumb, WebHelperInterface listener){
        // large is the file part and thumb the thumbnail part; both are held until the token
        // arrives and are sent in one call.
        requestWithToken(new UploadPicTokenCallback(this, large, thumb, listener));
    }

    public void cancelOrder(String serviceId, WebHelperInterface listener) {
        // There is no token step: the call is enqueued at once with only the auth token, read now,
        // and CancelOrderCallback reports to the listener.
        retrofit.create(ConnectionService.class).cancelOrder(serviceId, this.authHelper.getAuthToken()).enqueue(new CancelOrderCallback(this, listener));
    }

    /**
     * tag is passed to AddAttachmentRequest after the listener, unlike the parameter order
     * here. The listener is an UploadHelperInterface, not a WebHelperInterface.
     */
    public void addAttachmentToOrder(MultipartBody.Part part, String orderType, String orderId, String attachmentField, String tag, UploadHelperInterface listener ){
        requestWithToken(new AddAttachmentRequest(this, part, orderType, orderId, attachmentField, listener, tag));
    }

    public void attachToBankAccount(MultipartBody.Part part, String accountId, WebHelperInterface listener ){
        requestWithToken(new BankAccountAttachRequest(this, part, accountId, listener));
    }

    public void requestDeposit(final app.lanberia.model.Transaction2 payload, WebHelperInterface listener){
        requestWithToken(new HtmlRequest(this, payload, listener));
    }

    public void sendTicketMessage(String ticketId, String message, WebHelperInterface listener){
        requestWithToken(new SendMessageRequest(this, ticketId, message, listener));
    }

    public void submitProductOrder(final String service, final String orderId, int logisticOption, WebHelperInterface listener){
        requestWithToken(new SubmitProductOrderTokenHandler(this, service, orderId, logisticOption, listener));
    }



}
