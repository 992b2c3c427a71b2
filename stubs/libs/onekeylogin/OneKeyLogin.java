// Stand-in for a carrier "one-key login" SDK (sign-in with this device's own phone number), a
// sign-in service that is not rebuilt. It hands back a token for the number of this device's SIM
// (TelephonyManager line 1) in the form the stand-in server takes: "onekey-" + number.
package onekeylogin;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class OneKeyLogin {

    public interface TokenListener {
        void onToken(String token);

        void onError(String message);
    }

    private OneKeyLogin() {
    }

    public static void getToken(Context context, TokenListener listener) {
        String number = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            number = null;
        }
        if (TextUtils.isEmpty(number)) {
            listener.onError("无法获取本机号码");
        } else {
            listener.onToken("onekey-" + (number.startsWith("+86") ? number.substring(3) : number));
        }
    }
}
