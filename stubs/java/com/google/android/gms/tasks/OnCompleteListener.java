// Stand-in for Google Play services' OnCompleteListener (Google Play services are absent here):
// hears that a Task has finished.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
