// Stand-in for VK's SDK (obfuscated name kept): its login screen (282) answers a token from the extras user_id, access_token.
package c.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import c.c.a.a.r.a_2;
import c.c.a.a.r.b_2;

public class d_2 {
    private static final int APP_ID = 0;

    public static int f(Context context) {
        // Fixed here; the real SDK reads the app id from the app's resources.
        return APP_ID;
    }

    public static void j(Activity activity) {
        Intent intent = new Intent("com.vk.auth.LOGIN").putExtras(new c.c.a.a.r.d_2(f(activity)).e());
        activity.startActivityForResult(intent, 282);
    }

    public static void m() {
        Log.i("VK", "logout");
    }

    public static void n(int requestCode, int resultCode, Intent data, b_2 callback) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
            callback.b(new a_2(data));
        } else {
            callback.a(resultCode == Activity.RESULT_CANCELED ? 1 : 0);
        }
    }
}
