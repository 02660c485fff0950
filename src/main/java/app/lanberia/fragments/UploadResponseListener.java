/*
 * Handles the server reply to an upload from the phone document screen. Every reply first restores
 * the submit button. On success, it stores the returned token in App.token and the auth helper
 * before calling submitPhoneNumber, so that step runs only after a successful upload. A 400 error
 * is decoded into a code: MISSING_PARAM, UPLOAD_BAD_FORMAT and UPLOAD_OVERSIZED each map to their
 * own message. Any other code, an undecodable body or a non-400 error gets the generic internet
 * message, and server failure and connectivity problems open dialogs.
 */
package app.lanberia.fragments;

import android.view.View;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.response.ResultStatus;
import app.lanberia.model.ApiResponse;
import app.lanberia.model.ApiResponse2;
import app.lanberia.model.AuthState;
import app.lanberia.networker.WebHelperInterface;

import java.io.IOException;

import retrofit2.Response;

class UploadResponseListener implements WebHelperInterface {
  final PhoneDocumentFragment fragment;

  UploadResponseListener(PhoneDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void responseListener(ResultStatus status, Response response) {
    fragment.submitProgressView.setVisibility(View.GONE);
    fragment.submitButton.setVisibility(View.VISIBLE);
    switch (status) {
      case SUCCESS:
        App.token = ((AuthState) ((ApiResponse) response.body()).getResult()).getToken();
        fragment.authHelper.setAuthToken(((AuthState) ((ApiResponse) response.body()).getResult()).getToken());
        fragment.submitPhoneNumber();
        break;
      case ERROR:
        if (response.code() == 400) {
          String errorJson;
          try {
            errorJson = response.errorBody().string();
          } catch (IOException e) {
            // Read failures of the error body propagate unchecked
            throw new RuntimeException(e);
          }
          ApiResponse2 apiResponse2 = fragment.errorCodeMapper.readError(errorJson);
          // A null from readError means the body could not be read as an error, so the generic
          // message is shown.
          if (apiResponse2 == null) {
            fragment.showError(R.string.fragment_internet_dialog_message, "");
            break;
          }
          switch (apiResponse2.getError().getCode()) {
            case "MISSING_PARAM":
              fragment.showError(R.string.fragment_phone_sms_document_lack, "");
              break;
            case "UPLOAD_BAD_FORMAT":
              fragment.showError(R.string.fragment_date_time_invalid_one, "");
              break;
            case "UPLOAD_OVERSIZED":
              fragment.showError(R.string.fragment_identity_size_max, "");
              break;
            default:
              fragment.showError(R.string.fragment_internet_dialog_message, "");
          }
        } else {
          fragment.showError(R.string.fragment_internet_dialog_message, "");
        }
        break;
      case FAILURE:
        fragment.showServerDialog();
        break;
      case INTERNET_CONNECTION_PROBLEM:
        fragment.showInternetDialog();
        break;
      default:
        break;
    }
  }
}
