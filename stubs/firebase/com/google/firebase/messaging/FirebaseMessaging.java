/*
 * Stand-in for the push messaging library's topic subscriptions. The push service is not reached: the topics this
 * app install is subscribed to are kept in the app's own preferences (file "firebase_messaging"), so they last as
 * long as the install's data. Its tasks are complete at once, successfully; their listeners run on the main looper.
 *
 * For a run or a test: FirebaseMessaging.getSubscribedTopics() gives the topics subscribed now,
 * e.g. "event_id-12".
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging
{
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging()
    {
    }

    public static FirebaseMessaging getInstance()
    {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic)
    {
        synchronized (FirebaseMessaging.class) {
            Set<String> topics = getSubscribedTopics();
            topics.add(topic);
            store().edit().putStringSet("topics", topics).apply();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic)
    {
        synchronized (FirebaseMessaging.class) {
            Set<String> topics = getSubscribedTopics();
            topics.remove(topic);
            store().edit().putStringSet("topics", topics).apply();
        }
        return Tasks.forResult(null);
    }

    /**
     * A copy of the topics subscribed now
     */
    public static synchronized Set<String> getSubscribedTopics()
    {
        return new HashSet<String>(store().getStringSet("topics", new HashSet<String>()));
    }

    private static SharedPreferences store()
    {
        return ActivityThread.currentApplication().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
    }
}
