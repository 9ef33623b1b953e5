// Stand-in for Firebase's FirebaseApp (Firebase needs Google Play services, absent here): gives
// Firebase services the application context. The library initialises itself as the process starts;
// this stand-in takes the process's current application.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Throws IllegalStateException when the process has no application yet. */
    public static FirebaseApp getInstance() {
        Context application;
        try {
            application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (application == null) {
            throw new IllegalStateException("FirebaseApp is not initialized: no application");
        }
        return new FirebaseApp(application);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
