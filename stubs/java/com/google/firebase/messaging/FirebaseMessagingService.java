// Stand-in for Firebase's FirebaseMessagingService (needs Google Play services, absent here): the
// Service an app extends to hear new tokens and push messages. Nothing delivers pushes here; a
// caller (e.g. a test) hands a message to onMessageReceived itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
