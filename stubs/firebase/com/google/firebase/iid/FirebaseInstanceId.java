/*
 * Stand-in for the push messaging library's instance id: the token the push service knows this app install by.
 * It is made once per install, at the first request, and kept in the app's own preferences (file
 * "firebase_instance_id"). Its tasks are complete at once, successfully; their listeners run on the main looper.
 */
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId
{
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId()
    {
    }

    public static FirebaseInstanceId getInstance()
    {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId()
    {
        SharedPreferences store = ActivityThread.currentApplication().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        if (!store.contains("token")) {
            store.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        final String token = store.getString("token", null);
        return Tasks.forResult((InstanceIdResult) new InstanceIdResult() {
            public String getToken() {
                return token;
            }
        });
    }
}
