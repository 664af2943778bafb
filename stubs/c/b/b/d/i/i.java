// Stand-in for Play services' Task (obfuscated name kept): a task that is already finished.
package c.b.b.d.i;

public class i<TResult> {
    private final TResult result;
    private final Exception exception;

    public i(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public void b(d_2<TResult> listener) {
        listener.a(this);
    }

    public boolean p() {
        return exception == null;
    }

    public Exception k() {
        return exception;
    }

    public TResult l() {
        return result;
    }
}
