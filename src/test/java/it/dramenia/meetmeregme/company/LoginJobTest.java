/*
 * Drives the company login screen end to end against the test's event server. A good login lands
 * on the main screen with the event and its tables loaded, and a wrong password stays on the login
 * screen with the server's message. A saved login with no network opens the main screen without a
 * server call, and a long press on the logo sends later requests to a second server. Each test
 * checks the screens, the server's request log and the app's stored state.
 */
package it.dramenia.meetmeregme.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import eventserver.EventServer;
import io.realm.Realm;
import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.activities.AlertActivity;
import it.dramenia.meetmeregme.company.activities.LoginActivity;
import it.dramenia.meetmeregme.company.activities.MainActivity;
import it.dramenia.meetmeregme.models.Festivity;
import it.dramenia.meetmeregme.models.SessionTimes;

/**
 * Relies on CompanyTestBase for the server, stored, open, follow, loginCompany and waitForWork
 * that the tests below call.
 */
public class LoginJobTest extends CompanyTestBase {

    @Test
    public void staffLogsInAndSeesTheEventWithItsParticipants() {
        // a user with no language of their own keeps the app's
        stored("users", 1).remove("language");
        // loginCompany returns the main screen reached after logging in, and the checks below read
        // its views directly.
        MainActivity main = loginCompany("staff@example.com", "staff2024");

        assertEquals("Spring Conference", ((TextView) main.findViewById(R.id.textEventName)).getText().toString());
        // The title is a count pair: in ReaderAndPrintJobTest, two accreditations change it from
        // this 1/6 to 3/6.
        assertEquals("1/6", main.getTitle().toString());
        // server.requests() holds one string per request, so a match on the path fragment shows
        // the login went over the network.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("user/login-api")));
        // The chain also brought the customer's festivities and the event's session slots, each into its own table
        Realm realm = MeetMe.getInstance().getRealmInterface().getRealm();
        // Each count is taken per table in the app's Realm: two festivities and four session slots
        // in the fixture.
        assertEquals(2, realm.where(Festivity.class).count());
        assertEquals(4, realm.where(SessionTimes.class).count());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnTheLoginScreen() {
        // A null intent opens the login screen as at app start, with empty fields.
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.initialEmailAddress)).setText("staff@example.com");
        ((EditText) login.findViewById(R.id.initialPassword)).setText("wrong");
        login.findViewById(R.id.button_login).performClick();
        waitForWork();

        // The error appears on a separate AlertActivity that the login screen starts, with the
        // server's text shown as sent.
        AlertActivity alert = follow(login, AlertActivity.class);
        assertEquals("Incorrect email or password.", ((TextView) alert.findViewById(R.id.textView)).getText().toString());
        // A failed login keeps the login screen, starts nothing after the alert and leaves the
        // stored password empty, so a wrong password is not there for the offline start tested
        // next.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", MeetMe.getInstance().getPreferenceInterface().getPassword());
    }

    @Test
    public void withoutInternetTheSavedLoginOpensTheMainScreenAtOnce() {
        loginCompany("staff@example.com", "staff2024");
        // Counts the logins seen so far, so the last check can show that the offline start added
        // none.
        long logins = server.requests().stream().filter(r -> r.contains("user/login-api")).count();
        // With no active network info the connectivity manager reports no connection to the app.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        LoginActivity login = open(LoginActivity.class, null);

        // With a saved login and no network, the login screen finishes itself while opening and
        // hands over to the main screen without any input.
        assertTrue(login.isFinishing());
        MainActivity main = follow(login, MainActivity.class);
        assertEquals("Spring Conference", ((TextView) main.findViewById(R.id.textEventName)).getText().toString());
        // The unchanged count shows that the offline start used only the saved session.
        assertEquals(logins, server.requests().stream().filter(r -> r.contains("user/login-api")).count());
    }

    @Test
    public void aLongPressOnTheLogoPointsTheAppAtAnotherServer() {
        // Port 0 gives the second server a free port. It is stopped in finally so that a failing
        // assertion does not leave it running.
        EventServer other = EventServer.start(0);
        try {
            LoginActivity login = open(LoginActivity.class, null);
            login.findViewById(R.id.logo).performLongClick();
            // The long press opens a dialog titled DOMAIN, and answerDialog enters the other
            // server's URL and confirms it.
            assertEquals("DOMAIN", String.valueOf(shadowOf(openDialog()).getTitle()));
            answerDialog(other.url());
            assertEquals(other.url(), MeetMe.getInstance().getDomain());

            ((EditText) login.findViewById(R.id.initialEmailAddress)).setText("staff@example.com");
            ((EditText) login.findViewById(R.id.initialPassword)).setText("staff2024");
            login.findViewById(R.id.button_login).performClick();
            waitForWork();

            follow(login, MainActivity.class);
            assertTrue(other.requests().stream().anyMatch(r -> r.contains("user/login-api")));
            // The default server saw no request at all, so the login went only to the new domain.
            assertTrue(server.requests().isEmpty());
        } finally {
            other.stop();
        }
    }
}
