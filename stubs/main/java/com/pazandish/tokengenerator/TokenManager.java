// Stand-in (stubs/) for the library client token generator (com.pazandish.tokengenerator),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package com.pazandish.tokengenerator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

/**
 * Stand-in for the client-token generator library (no public artifact could be had). Each
 * request gets a fresh random client token, handed to its listener on the main thread.
 */
public class TokenManager {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Receives the outcome of one generateToken call: exactly one of the two methods is called.
     */
    public interface TokenManagerListener {
        void onTokenFailed();

        void onTokenReceived(String token);
    }

    /**
     * Makes a new 128-bit random token for this request and posts it to the listener on the main
     * Looper. A token that cannot be made is reported through onTokenFailed.
     */
    public static void generateToken(Context context, final TokenManagerListener listener) {
        String token;
        try {
            byte[] bytes = new byte[16];
            RANDOM.nextBytes(bytes);
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
                chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
            }
            token = new String(chars);
        } catch (RuntimeException e) {
            token = null;
        }
        final String result = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onTokenReceived(result);
                } else {
                    listener.onTokenFailed();
                }
            }
        });
    }
}
