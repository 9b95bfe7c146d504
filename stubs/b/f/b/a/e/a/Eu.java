// Stand-in for an internal of the Google Mobile Ads SDK under its obfuscated name
// (b.f.b.a.e.a.Eu): a task that already has its result, as app.util.CommonUtils.createTask
// builds it. It only holds the result and the executor it was given.
package b.f.b.a.e.a;

import java.util.concurrent.Executor;

/**
 * A finished task.
 *
 * @param <T> the result type
 */
public class Eu<T> {

    public final T result;

    /** Where follow-up work on this task would run. */
    public final Executor executor;

    public Eu(T result, Executor executor) {
        this.result = result;
        this.executor = executor;
    }
}
