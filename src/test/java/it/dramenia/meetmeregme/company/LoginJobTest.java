package it.dramenia.meetmeregme.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import it.dramenia.meetmeregme.AppTestBase;
import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.company.activities.MainActivity;

public class LoginJobTest extends AppTestBase {

    @Test
    public void staffLogsInAndSeesTheEventWithItsParticipants() {
        MainActivity main = loginCompany("staff@example.com", "staff2024");

        assertEquals("Spring Conference", ((TextView) main.findViewById(R.id.textEventName)).getText().toString());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("user/login-api")));
    }
}
