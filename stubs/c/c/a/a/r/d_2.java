// Stand-in for VK's auth params (obfuscated name kept): the extras of an auth request.
package c.c.a.a.r;

import android.os.Bundle;

public class d_2 {
    private final int appId;

    public d_2(int appId) {
        this.appId = appId;
    }

    public Bundle e() {
        Bundle extras = new Bundle();
        extras.putInt("client_id", appId);
        return extras;
    }
}
