// Stand-in for VK's auth callback (obfuscated name kept): a(reason) fails, 1 being a cancel; b(token) succeeds.
package c.c.a.a.r;

public interface b_2 {
    void a(int reason);

    void b(a_2 token);
}
