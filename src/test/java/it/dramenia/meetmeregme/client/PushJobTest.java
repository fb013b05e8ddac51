/*
 * Tests for push handling: data messages handed straight to MyFirebaseMessagingService append task
 * names to a queue kept in preferences, and the company main screen's poller turns a queued task
 * into a sync request and takes it off the queue. A second test checks that the current event's
 * topic is subscribed while a screen is resumed and left when it pauses. The queue tests read the
 * preference string directly, so their expected values show its ';'-separated format.
 */
package it.dramenia.meetmeregme.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import it.dramenia.meetmeregme.AppTestBase;
import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.client.activities.ClientLoginActivity;
import it.dramenia.meetmeregme.company.activities.MainActivity;
import it.dramenia.meetmeregme.utilities.MyFirebaseMessagingService;

public class PushJobTest extends AppTestBase {

    private static void push(Map<String, String> data) {
        // The message is addressed to event 10's topic and delivered on the test thread with no
        // Firebase service running.
        new MyFirebaseMessagingService().onMessageReceived(
                new RemoteMessage.Builder("/topics/event_id-10").setData(data).build());
    }

    /** The main screen's poller checks the queue every 15 s (wall-clock time). */
    private static void waitForPoller() throws InterruptedException {
        // One second past the 15 s period makes sure at least one tick has fired; waitForWork then
        // lets the sync it started finish.
        Thread.sleep(16_000);
        waitForWork();
    }

    @Test
    public void b1ParticipantMessageQueuesATaskThatThePollerTurnsIntoAParticipantSync() throws Exception {
        MainActivity main = loginCompany("staff@example.com", "staff2024");
        // Another desk registers Paolo Neri (participant 2005) on the server
        for (JsonElement p : server.data().getAsJsonArray("participants")) {
            JsonObject participant = p.getAsJsonObject();
            if (participant.get("id").getAsInt() == 2005) {
                // Both times are in seconds, and a recent _updated lets the next sync pick up the
                // change.
                participant.addProperty("registration_time", System.currentTimeMillis() / 1000);
                participant.addProperty("_updated", System.currentTimeMillis() / 1000);
            }
        }
        // Baseline count, so the later check proves the poller made a new participant sync.
        int syncs = (int) server.requests().stream().filter(r -> r.contains("participant/index")).count();

        push(Collections.singletonMap("msgid", "participant"));
        // The task is queued at once, before any poll.
        assertTrue(MeetMe.getInstance().getPreferenceInterface().getTask().contains("participant"));
        waitForPoller();

        assertFalse(MeetMe.getInstance().getPreferenceInterface().getTask().contains("participant"));
        assertTrue(server.requests().stream().filter(r -> r.contains("participant/index")).count() > syncs);
        assertNotNull(MeetMe.getInstance().getParticipant(2005).getRegistration_time());
        // Leaving the screen stops its poller, which would go on ticking in the next tests
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
    }

    @Test
    public void b2TheResumedScreenSubscribesTheCurrentEventsTopicAndThePausedOneLeavesIt() {
        // MeetMe registers Foreground once per process; here each test has an application of its own
        Class<?> foreground = ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "it.dramenia.meetmeregme.application.Foreground");
        // Clearing the static instance lets init register again on this test's application.
        ReflectionHelpers.setStaticField(foreground, "instance", null);
        ReflectionHelpers.callStaticMethod(foreground, "init",
                ClassParameter.from(Application.class, RuntimeEnvironment.getApplication()));
        ActivityController<ClientLoginActivity> login = Robolectric.buildActivity(ClientLoginActivity.class).setup();
        // No current event yet: no topic
        assertTrue(FirebaseMessaging.getSubscribedTopics().isEmpty());
        ((EditText) login.get().findViewById(R.id.editTextUsername)).setText("anna.rossi@example.com");
        ((EditText) login.get().findViewById(R.id.editTextPassword)).setText("anna2024");
        login.get().findViewById(R.id.buttonLogin).performClick();
        waitForWork();

        login.pause();
        assertTrue(FirebaseMessaging.getSubscribedTopics().isEmpty());
        login.resume();
        // After login Anna's current event is 10, so resuming subscribes exactly its topic.
        assertEquals(Collections.singleton("event_id-10"), FirebaseMessaging.getSubscribedTopics());
    }

    @Test
    public void eachMessageQueuesTheFirstTaskItsIdNamesAndOnlyOnce() {
        push(Collections.singletonMap("msgid", "contact_form_option"));
        push(Collections.singletonMap("msgid", "option"));
        push(Collections.singletonMap("msgid", "option"));
        push(Collections.singletonMap("msgid", "participant"));
        push(Collections.singletonMap("event", "participant"));
        push(Collections.singletonMap("msgid", "badge"));

        // Each message adds at most one task: "contact_form_option" queues only contact_form, the
        // second "option" is a duplicate, the message keyed "event" has no msgid, and "badge"
        // names no task.
        assertEquals(";contact_form;option;participant", MeetMe.getInstance().getPreferenceInterface().getTask());
    }
}
