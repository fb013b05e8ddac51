/*
 * Shows the client calendar sessions layout as a plain Android screen, with no state, input
 * handling or logic of its own.
 */
package it.dramenia.meetmeregme.client.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import it.dramenia.meetmeregme.R

class ClientCalendarSessionsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_calendar_sessions)
    }
}
