/*
 * Checks that ErrorCodeMapper turns a Retrofit error response into a string resource: a known code
 * in the JSON error body maps to its own message, while an unknown code or a body that is not JSON
 * falls back to the service-unavailable message.
 */
package app.lanberia.networker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lanberia.R;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** Server error codes become the message the user sees. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodeMapperTest {

    /**
     * Builds a Retrofit error Response with the given HTTP status and a JSON-typed body, whatever
     * the body holds.
     */
    static Response<?> error(int code, String body) {
        return Response.error(code, ResponseBody.create(MediaType.parse("application/json"), body));
    }

    @Test
    public void mapsKnownCodesAndFallsBackForTheRest() {
        ErrorCodeMapper mapper = new ErrorCodeMapper();
        // The code nested in Error.code decides the message; here a bad-token code maps to the
        // no-session message.
        assertEquals(R.string.custom_message_No_seesion_Open,
                (int) mapper.getErrorResId(error(403, "{\"Success\":false,\"Error\":{\"code\":\"AUTH_RENEW_BADTOKEN\"}}")));
        // A code the mapper does not know falls back to service-unavailable.
        assertEquals(R.string.custom_message_Service_not_available,
                (int) mapper.getErrorResId(error(400, "{\"Success\":false,\"Error\":{\"code\":\"SOMETHING_NEW\"}}")));
        // An HTML body cannot be parsed as JSON, and the mapper still returns the fallback rather
        // than failing.
        assertEquals(R.string.custom_message_Service_not_available,
                (int) mapper.getErrorResId(error(502, "<html>Bad gateway</html>")));
    }
}
