// Stand-in for VK's SDK utils (obfuscated name kept): asks the package manager.
package c.c.a.a.w;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class g {
    public static boolean f(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean g(Context context, String action) {
        return !context.getPackageManager().queryIntentActivities(new Intent(action), 0).isEmpty();
    }
}
