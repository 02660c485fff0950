/*
 * Reads user details from the current login token rather than from stored data. Each method takes
 * App.token, or App.getAuthToken() when that is null, decodes its payload with JwtDecoder and
 * parses it with Gson into a User. Nothing is cached, so every call decodes the token again and
 * reflects whichever token is current. Most methods dereference the parsed User directly and throw
 * when no payload decodes; isPending and isVerified answer false instead. loadAvatar builds on
 * getUser to show the profile picture through Picasso.
 */
package app.lanberia.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import app.lanberia.App;
import app.lanberia.R;
import app.lanberia.model.Account2;
import app.lanberia.model.TransactionRecord;
import app.lanberia.model.UserProfile;
import app.lanberia.model.User;
import app.lanberia.networker.NetworkModule;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class UserRepository {

    public ArrayList<Account2> getAccounts() {
        String payload = JwtDecoder.decodeJwtPayload(App.token != null ? App.token : App.getAuthToken());

        Gson gson = new Gson();
        User user = gson.fromJson(payload, User.class);

        // Returns null, not an empty list, when the token carries no accounts.
        if (user.getAccounts() != null) {
            return user.getAccounts();
        }

        return null;
    }

    public String getDefaultCurrency() {
        String payload = JwtDecoder.decodeJwtPayload(App.token != null ? App.token : App.getAuthToken());

        Gson gson = new Gson();
        User user = gson.fromJson(payload, User.class);

        if (user.getProfile() != null && user.getProfile().getCurrency() != null) {
            return user.getProfile().getCurrency();
        }

        // "IRR" is the fallback when the profile or its currency is missing.
        return "IRR";
    }

    public UserProfile getProfile() {
        String payload = JwtDecoder.decodeJwtPayload(App.token != null ? App.token : App.getAuthToken());
        Gson gson = new Gson();
        User user = gson.fromJson(payload, User.class);
        if (user.getProfile() != null) {
            UserProfile userProfile = user.getProfile();
            // The phone is stored on the User, not on the profile, so it is copied onto the
            // returned profile object.
            userProfile.setPhone(user.getPhone());
            return userProfile;
        }

        return null;
    }

    public String getFullName() {
        String payload = JwtDecoder.decodeJwtPayload(App.token != null ? App.token : App.getAuthToken());
        Gson gson = new Gson();
        User user = gson.fromJson(payload, User.class);
        UserProfile userProfile = user.getProfile();

        String fullName = "";
        if (userProfile == null) {
            return fullName;
        }
        if (userProfile.getName() != null) {
            fullName += userProfile.getName();
        }
        if (userProfile.getFamily() != null) {
            // The family name is appended after a space even when the name is null, so name null
            // and family "X" give " X". A missing profile gives "".
            fullName += " " + userProfile.getFamily();
        }

        return fullName;
    }

    public User getUser() {
        String payload = JwtDecoder.decodeJwtPayload(App.token != null ? App.token : App.getAuthToken());
        Gson gson = new Gson();

        return gson.fromJson(payload, User.class);
    }

    public String getUserId()
    {
        String payload = JwtDecoder.decodeJwtPayload(App.token != null ? App.token : App.getAuthToken());
        Gson gson = new Gson();
        User user = gson.fromJson(payload, User.class);
        return user.get_id();
    }

    public String getWalletAddress()
    {
        String payload = JwtDecoder.decodeJwtPayload(App.token != null ? App.token : App.getAuthToken());
        Gson gson = new Gson();
        User user = gson.fromJson(payload, User.class);
        // Throws NullPointerException when the payload has no wallet.
        return user.getWallet().getAddress();
    }

    public boolean isPending() {
        String payload = null;
        // Decoding failures are caught here. Gson returns null for a null payload, so the check
        // below yields false instead of throwing.
        try {
            payload = JwtDecoder.decodeJwtPayload(App.token != null ? App.token : App.getAuthToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();

        User user = gson.fromJson(payload, User.class);

        // The boxed Boolean is null-checked before unboxing, so an absent field counts as false.
        return user != null && user.isPending() != null && user.isPending();
    }

    public boolean isVerified() {

        String payload = null;
        try {
            payload = JwtDecoder.decodeJwtPayload(App.token != null ? App.token : App.getAuthToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();

        User user = gson.fromJson(payload, User.class);

        return user != null && user.isVerified() != null && user.isVerified();
    }

    /**
     * Parses the given token, not the stored one, into a TransactionRecord; any parse exception
     * gives null.
     */
    public TransactionRecord parseProfile(String token) {
        String payload = JwtDecoder.decodeJwtPayload(token);
        Gson gson = new Gson();
        try {
            return gson.fromJson(payload, TransactionRecord.class);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public ArrayList<Account2> getAccountsByType(String type) {
        ArrayList<Account2> filteredAccounts = new ArrayList<>();

        String payload = JwtDecoder.decodeJwtPayload(App.token != null ? App.token : App.getAuthToken());
        Gson gson = new Gson();
        User user = gson.fromJson(payload, User.class);

        if (user.getAccounts() != null) {
            for (Account2 acc: user.getAccounts()) {
                // Keeps only accounts of the given type whose status is "VERIFIED"; an account
                // with a null type or status throws here.
                if (acc.getType().equals(type) && acc.getStatus().equals("VERIFIED")) {
                    filteredAccounts.add(acc);
                }
            }
        }
        return filteredAccounts;
    }

    public void loadAvatar(Activity context, ImageView imageView)
    {
        // Any exception, including a token that fails to parse, is swallowed and leaves the view
        // as it was.
        try {
            User userObj = getUser();

            // An avatar is requested only when the profile's getHasDoc1 flag is set; otherwise the
            // ImageView is left untouched.
            if (userObj != null && userObj.getProfile() != null && userObj.getProfile().getHasDoc1()) {
                String imageUrl = NetworkModule.baseUrl + "avatar/" + userObj.get_id() + ".jpg";
                // drop the cached avatar once so a changed image is fetched again
                if (App.avatarChanged) {
                    Picasso picasso = App.picasso;
                    Picasso.with(context).invalidate(Uri.parse(imageUrl));
                    // The flag is reset right after invalidating, so later loads use the cache
                    // again.
                    App.avatarChanged = false;
                }
                Picasso picasso = App.picasso;
                RequestCreator rq = Picasso.with(context).load(Uri.parse(imageUrl));
                // The person icon is shown while loading and when the load fails.
                rq.placeholder(R.drawable.ic_person_profile);
                rq.error(R.drawable.ic_person_profile);
                rq.into(imageView);
            }
        }
        catch (Exception e)
        {

        }
    }
}
