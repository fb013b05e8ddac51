/*
 * Tracks whether the app has an activity in the foreground through one lifecycle listener
 * registered on the Application: resume sets the state to true and pause sets it to false. On each
 * of these changes it also subscribes to or unsubscribes from the Firebase Cloud Messaging topic
 * for the stored event id, when that id is non-zero and the messaging flag is on. A callback set
 * with setCallback gets the state in Message.obj, but only 8 seconds later and only if it differs
 * from the last state seen. init must run before get returns anything but null.
 */
package it.dramenia.meetmeregme.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import it.dramenia.meetmeregme.utilities.Constants;

class Foreground implements Application.ActivityLifecycleCallbacks {

    /**
     * Single shared listener; stays null until init is called.
     */
    private static Foreground instance;

    private Foreground() {
    }

    /**
     * Only the first call creates and registers the listener, so calling init again never
     * registers a second one.
     */
    public static void init(Application app){
        if (instance == null) {
            instance = new Foreground();
            app.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static Foreground get() {
        return instance;
    }

    /**
     * state is the live value; lastState is what the last delayed check saw. For example, a pause
     * followed by a resume within 8 seconds leaves state true when the pause check runs, so
     * nothing is reported.
     */
    private Boolean state = false;
    private Boolean lastState = state;
    private Handler.Callback callback = null;

    @Override
    public void onActivityResumed(Activity activity) {
        this.state = true;

        try {

            // The topic is "event_id-" plus the id, for example "event_id-12"; an id of 0 means no
            // event and skips the subscription. Any exception is printed and swallowed so the
            // resume itself still completes.
            if(MeetMe.getInstance().getPreferenceInterface().getEventId() != 0 && Constants.useFirebaseCloudMessaging){
                FirebaseMessaging.getInstance().subscribeToTopic("event_id-" + MeetMe.getInstance().getPreferenceInterface().getEventId()).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {

                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // report a state change to the callback only after a delay
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The comparison uses the state at run time, not at posting time, and lastState is
                // updated whether or not a message was sent.
                if(callback != null && state != lastState){
                    Message m = new Message();
                    m.obj = state;
                    callback.handleMessage(m);
                }
                lastState = state;
            }
        },8000);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.state = false;

        try {
            // This mirrors the resume path: the same topic name is left when the activity pauses.
            if(Constants.useFirebaseCloudMessaging && MeetMe.getInstance().getPreferenceInterface().getEventId() != 0){
                FirebaseMessaging.getInstance().unsubscribeFromTopic("event_id-" + MeetMe.getInstance().getPreferenceInterface().getEventId());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // report a state change to the callback only after a delay
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if(callback != null && state != lastState){
                    Message m = new Message();
                    m.obj = state;
                    callback.handleMessage(m);
                }
                lastState = state;
            }
        },8000);

    }

    /**
     * The callback is invoked from the delayed runnables through a Handler created during the
     * lifecycle callback.
     */
    public void setCallback(Handler.Callback callback){
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
