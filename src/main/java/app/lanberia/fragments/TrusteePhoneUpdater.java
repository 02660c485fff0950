/*
 * Reveals the card layout and prefills the phone field with the trustee number taken from the
 * decoded payload of App.token, parsed into a User with Gson. A trustee starting with 98 has that
 * leading 98 removed, so "98123" becomes "123". Any exception during decoding or parsing is
 * printed and the field is left as it was. The progress view is hidden either way.
 */
package app.lanberia.fragments;

import android.text.TextUtils;
import android.view.View;

import app.lanberia.App;
import app.lanberia.model.User;
import app.lanberia.model.UserProfile;
import app.lanberia.utils.JwtDecoder;

import com.google.gson.Gson;

class TrusteePhoneUpdater implements Runnable {
  final PhoneDocumentFragment fragment;

  TrusteePhoneUpdater(PhoneDocumentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    try {
      fragment.submitProgressView.setVisibility(View.GONE);
      fragment.cardLayout.setVisibility(View.VISIBLE);
      String token = JwtDecoder.decodeJwtPayload(App.token);
      Gson gson = new Gson();
      User user = gson.fromJson(token, User.class);
      if (user.getProfile() != null) {
        UserProfile profile = user.getProfile();
        if (!TextUtils.isEmpty(profile.getTrustee())) {
          fragment.phoneNumberView.setPhoneNumber(profile.getTrustee().startsWith("98") ?
            profile.getTrustee().replaceFirst("98", "") : profile.getTrustee());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    fragment.submitProgressView.setVisibility(View.GONE);
  }
}
