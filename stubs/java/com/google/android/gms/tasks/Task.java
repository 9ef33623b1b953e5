// Stand-in for Google Play services' Task (Google Play services are absent here): an already
// finished piece of work, holding either its result or the exception it failed with.
package com.google.android.gms.tasks;

public final class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The task is finished already, so the listener is called at once. */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** Null when the task failed. */
    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
