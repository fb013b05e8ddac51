/*
 * Receives Firebase Cloud Messaging messages and turns a data payload's msgid into a task name,
 * appended to the task list of the MeetMe application's preference interface only if it is not
 * already there. Every data key and value is then logged, followed by the notification body when
 * there is one. A refreshed registration token is logged as received and passed to
 * sendRegistrationToServer.
 */
package it.dramenia.meetmeregme.utilities;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Set;

import it.dramenia.meetmeregme.application.MeetMe;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            // Queue the task named by the message id, unless it is already pending
            if (remoteMessage.getData().keySet().contains("msgid")) {

                // The msgid is matched by substring in this fixed order and only the first match
                // is queued, so a msgid such as "participant_session" queues "session" and not
                // "participant"; a msgid matching none of the six names queues nothing.
                if (remoteMessage.getData().get("msgid").toString().contains("contact_form")) {

                    // Checking the list first keeps each task name in it at most once, so repeated
                    // pushes of the same kind leave a single entry.
                    if (!MeetMe.getInstance().getPreferenceInterface().getTask().contains("contact_form")) {
                        MeetMe.getInstance().getPreferenceInterface().addTask("contact_form");
                    }
                } else if (remoteMessage.getData().get("msgid").toString().contains("timestamper")) {
                    if (!MeetMe.getInstance().getPreferenceInterface().getTask().contains("timestamper")) {
                        MeetMe.getInstance().getPreferenceInterface().addTask("timestamper");
                    }
                } else if (remoteMessage.getData().get("msgid").toString().contains("session")) {

                    if (!MeetMe.getInstance().getPreferenceInterface().getTask().contains("session")) {
                        MeetMe.getInstance().getPreferenceInterface().addTask("session");
                    }
                } else if (remoteMessage.getData().get("msgid").toString().contains("location")) {
                    if (!MeetMe.getInstance().getPreferenceInterface().getTask().contains("location")) {
                        MeetMe.getInstance().getPreferenceInterface().addTask("location");
                    }
                } else if (remoteMessage.getData().get("msgid").toString().contains("option")) {
                    if (!MeetMe.getInstance().getPreferenceInterface().getTask().contains("option")) {
                        MeetMe.getInstance().getPreferenceInterface().addTask("option");
                    }
                } else if (remoteMessage.getData().get("msgid").toString().contains("participant")) {
                    if (!MeetMe.getInstance().getPreferenceInterface().getTask().contains("participant")) {
                        MeetMe.getInstance().getPreferenceInterface().addTask("participant");
                    }
                }
            }

            // Runs for every data payload whether or not a task was queued, logging each key and
            // its value separately and then the whole map.
            Set<String> keys = remoteMessage.getData().keySet();
            for (String key : keys) {
                Log.d("Notifica", "Notifica Notification set: " + key);
                Log.d("Notifica",remoteMessage.getData().get(key).toString());
            }

            Log.d("Notifica", "Notifica data payload: " + remoteMessage.getData());
            if (remoteMessage.getData().keySet().contains("msgid"))
                Log.d(TAG, "Notifica data payload: " + remoteMessage.getData().get("msgid").toString());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A message may carry both a data and a notification payload; the two checks are
            // independent of each other.
            Log.d("Notifica", "Notifica Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Called when a new registration token is generated.
     */
    @Override
    public void onNewToken(String token) {
        // The token value itself is not logged, only the fact that one arrived.
        Log.d("Notifica", "Refreshed token received");

        sendRegistrationToServer(token);
    }



    private void handleNow(String messageBody) {
        Log.d("Notifica", "Short lived task is done.");

        sendNotification(messageBody);

    }

    private void sendRegistrationToServer(String token) {
    }

    private void sendNotification(String messageBody) {


    }
}
