/*
 * Drives phone verification in two flows chosen by flowType: "signup", and any other value,
 * including the empty default. submitCode asks for a code (checkNumber or forgetPassword), and
 * submitRequest sends the entered request (signup or resetPassword), each with its own listener.
 * On success those listeners call back into saveLogin and loginWithToken. startVerification must
 * run first, because it creates the authenticator those methods use.
 */
package app.lanberia.presenter;

import app.lanberia.App;
import app.lanberia.authenticate.AuthenticatorActivity;
import app.lanberia.model.AuthRequest;
import app.lanberia.networker.WebHelper;
import app.lanberia.view.VerificationCodeView;

public class VerificationCodePresenter extends BasePresenter {
    
    private AuthenticatorActivity authenticator;
    public String flowType = "";
    VerificationCodeView view;
    WebHelper webHelper;
    
    public VerificationCodePresenter(
            VerificationCodeView view, WebHelper webHelper
    ) {
        this.view = view;
        this.webHelper = webHelper;
    }
    
    private void requestToken(String phone) {
        // Maps App.language to a locale tag: "fa" gives "fa-IR", "ar" gives "ar-SA", and any other
        // value, such as "de", keeps "en-US". App.language must not be null.
        String stringCode = "en-US";
        if (App.language.equals("fa")) {
            stringCode = "fa-IR";
        } else if (App.language.equals("ar")) {
            stringCode = "ar-SA";
        }
        webHelper.checkNumber(
                phone, 
                stringCode, 
                new TempTokenResponseListener(this)
        );
    }
    
    void loginWithToken(String token) {
        authenticator.setAuthToken(token);
    }

    private void verifyCode(AuthRequest request) {
        webHelper.signup(request, new LoginResponseListener(this, request));
    }
    
    public void startVerification() {
        view.startTimer();
        authenticator = new AuthenticatorActivity(view.getActivityName());
    }
    
    public void submitCode() {
        // Both branches read App.phoneNumber, so it must hold the number before this call.
        if (flowType.equals("signup")) {
            requestToken(App.phoneNumber);
        } else {
            sendCode(App.phoneNumber);
        }
    }
    
    /**
     * The phone is saved to preferences and to App.phoneNumber before the account is created with it.
     */
    final void saveLogin(String number, String token) {
        App.preferences.setPhoneNumber(number);
        App.phoneNumber = number;
        // Throws NullPointerException if startVerification has not yet created the authenticator.
        authenticator.createAccount(App.phoneNumber, token);
    }
    
    private void signUp(AuthRequest request) {
        webHelper.resetPassword(request, new SignUpResponseListener(this, request));
    }
    
    private void sendCode(String phone) {
        webHelper.forgetPassword(
                phone, 
                new ResendCodeResponseListener(this)
        );
    }
    
    public void submitRequest(AuthRequest request) {
        if (flowType.equals("signup")) {
            verifyCode(request);
        } else {
            signUp(request);
        }
    }
    
}
