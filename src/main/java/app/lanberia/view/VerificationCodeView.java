package app.lanberia.view;

import android.app.Activity;

import app.lanberia.model.User;

/**
 * Callbacks for the verification-code step of sign-up and password recovery: the header text,
 * the resend timer, the temporary token and moving on with the signed-in user.
 */
public interface VerificationCodeView {
    void showError(Integer code, String message);

    void showServerDialog();
    void showInternetDialog();

    Activity getActivityName();

    void showLoading(Boolean loading);
    void setHeader(String title);
    void startTimer();
    void upDateTempToken(String token);
    void goNextActivity(User user, int message);
}
