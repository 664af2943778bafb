// Stand-in for Play services' OnCompleteListener (obfuscated name kept).
package c.b.b.d.i;

public interface d_2<TResult> {
    void a(i<TResult> task);
}
