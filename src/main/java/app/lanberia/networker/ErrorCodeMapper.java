package app.lanberia.networker;

import app.lanberia.R;
import app.lanberia.model.ApiResponse2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

public class ErrorCodeMapper {

    // Server error code -> string resource shown to the user
    HashMap<String, Integer> errorCodes;

    /**
     * Keys must match the server code exactly, case included. Several codes share one message:
     * WHOIS_NORESULT and TRANSFER_BADRECEIVER both map to No_Result_Found, and both SMS codes map
     * to Cannot_send_the_SMS.
     */
    public ErrorCodeMapper() {
        this.errorCodes = new HashMap<>();
        errorCodes.put("MISSING_PARAM", R.string.custom_message_Missing_parameter);
        errorCodes.put("AUTH_SIGNIN_FAILD", R.string.custom_message_Password_or_Username_not_found);
        errorCodes.put("AUTH_SIGNUP_SMSFAILD", R.string.custom_message_Cannot_send_the_SMS);
        errorCodes.put("AUTH_SIGNUP_BADCODE", R.string.custom_message_Verification_code_dont_match);
        errorCodes.put("AUTH_RENEW_BADTOKEN", R.string.custom_message_No_seesion_Open);
        errorCodes.put("WHOIS_NORESULT", R.string.custom_message_No_Result_Found);
        errorCodes.put("TRANSFER_INSUFFICIENT", R.string.custom_message_Insufficient_balance_for_this_transfer);
        errorCodes.put("TRANSFER_BADRECEIVER", R.string.custom_message_No_Result_Found);
        errorCodes.put("ORDER_CUSTOMER_NOT_VERIFIED", R.string.custom_message_Customer_not_verified);
        errorCodes.put("UPLOAD_OVERSIZED", R.string.custom_message_File_Is_Too_Big);
        errorCodes.put("AUTH_RESEND_SMSFAILD", R.string.custom_message_Cannot_send_the_SMS);
        errorCodes.put("ORDER_AMOUNT_INVALID", R.string.custom_message_Amount_is_invalid);
        errorCodes.put("ORDER_INSUFFICIENT_FUNDS", R.string.custom_message_Insufficient_balance_of_red_to_perform_this_costs);
        errorCodes.put("UPLOAD_BAD_FORMAT", R.string.custom_message_Please_upload_image_file_type_png_gif_or_jpg);
        errorCodes.put("BAD_PASS", R.string.custom_message_Incorrect_current_password);
        errorCodes.put("RECEIVER_NOT_VERIFIED", R.string.custom_message_Receiver_of_the_transfer_is_not_verified);
        errorCodes.put("EMAIL_RESEND_FAILED", R.string.custom_message_distribution_check_please_try_again_);
    }

    /**
     * Never returns null. A missing error, a missing code, an unmapped code or malformed JSON all
     * yield Service_not_available, as does an error body that cannot be read. Only
     * JsonSyntaxException and IOException are caught, and anything else propagates.
     */
    public Integer getErrorResId(Response response){
        try {
            ApiResponse2 error = readError(response.errorBody().string());
            if(error != null && error.getError().getCode() != null){
                if(errorCodes.get(error.getError().getCode()) != null){
                    return errorCodes.get(error.getError().getCode());
                }else {
                    return R.string.custom_message_Service_not_available;
                }
            }
            return R.string.custom_message_Service_not_available;
        }catch (IOException e){
            return R.string.custom_message_Service_not_available;
        }
    }

    /**
     * The error reply in an error body, or null when the body is no JSON or holds no error.
     */
    public ApiResponse2 readError(String body) {
        try {
            // A plain Gson, not the injected one, so NetworkModule's date format does not apply here.
            ApiResponse2 reply = new Gson().fromJson(body, ApiResponse2.class);
            return reply != null && reply.getError() != null ? reply : null;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
