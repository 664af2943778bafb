// Stand-in for VK's access token (obfuscated name kept), built from the login screen's result extras.
package c.c.a.a.r;

import android.content.Intent;

public class a_2 {
    private final Intent data;
    private final long created = System.currentTimeMillis();

    public a_2(Intent data) {
        this.data = data;
    }

    public int h() {
        return Integer.parseInt(data.getStringExtra("user_id"));
    }

    public String b() {
        return data.getStringExtra("access_token");
    }

    public long c() {
        return created;
    }

    public String d() {
        return data.getStringExtra("email");
    }

    public String e() {
        return data.getStringExtra("phone");
    }
}
