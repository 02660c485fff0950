/*
 * Takes the middle (payload) segment of a dot-separated token and decodes it from URL-safe Base64
 * into a UTF-8 string; no other segment is read.
 */
package app.lanberia.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class JwtDecoder {

    public static String decodeJwtPayload(String jwtToken) {
        // split takes a regex, hence the escaped dot; a token without any dot makes split[1]
        // throw, and that is not caught here.
        String[] split = jwtToken.split("\\.");
        try {
            return decodeBase64(split[1]);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private static String decodeBase64(String str) throws UnsupportedEncodingException {
        byte[] data = Base64.decode(str, Base64.URL_SAFE);
        String text = new String(data, "UTF-8");
        return text;
    }

}
