/*
 * Stand-in for the push messaging library's service: the app's subclass is told of each message that arrives.
 * There is no push service here to deliver one; a run or a test delivers a message by calling the app's service
 * itself, e.g. new MyFirebaseMessagingService().onMessageReceived(
 *         new RemoteMessage.Builder("/topics/event_id-12").setData(data).build()).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service
{
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
    }

    public void onNewToken(String token)
    {
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
