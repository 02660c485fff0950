/*
 * Broadcast receiver for incoming SMS that acts only while the static OnReceiveSms listener is
 * set. It scans the message parts for the first one from any of three fixed sender strings. It
 * then extracts a digit code from that part's body and passes it to the listener. Because the
 * listener is static, whoever sets it keeps receiving codes until it is set back to null.
 */
package app.lanberia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsListener extends BroadcastReceiver {

    public static OnReceiveSms listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {

            Log.i("robin", "onReceive sms: ");

            Bundle bundle = intent.getExtras();
            SmsMessage msgs = null;

            if (bundle != null) {
                // The intent must carry a "pdus" array, since its length is read without a null
                // check.
                Object[] pdusObj = (Object[]) bundle.get("pdus");
                Log.i("robin", "onReceive sms bundle: ");
                for (int i = 0; i < pdusObj.length; i++) {
                    SmsMessage currentMessage;
                    // From Android 6.0, the PDU is decoded with the format string sent in the same
                    // broadcast.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        String format = bundle.getString("format");
                        currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i], format);
                    } else {
                        currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    }

                    if (currentMessage.getOriginatingAddress().equals("9855501000000000") || currentMessage.getOriginatingAddress().equals("+9855501000000000") || currentMessage.getOriginatingAddress().equals("55501000000000")) {
                        Log.i("robin", "onReceive sms message: " + currentMessage);
                        msgs = currentMessage;
                        // Only the first matching part is kept, so for a message split into
                        // several parts, only that part's body is searched.
                        break;
                    }
                }
                if (msgs != null) {

                    // Needs a run of at least four digits, and hands on only those digits: "Code
                    // 12345 ok" yields "12345".
                    Pattern pattern = Pattern.compile(".*?(\\d{4,}).*");
                    Matcher matcher = pattern.matcher(msgs.getMessageBody());
                    // A body with no run of four or more digits passes nothing to the listener.
                    if (matcher.find()) {
                        String code = matcher.group(1);
                        Log.i("robin", "onReceive sms not null: ");

                        listener.onReceive(code);
                    }
                }
            }
        }
    }
}
