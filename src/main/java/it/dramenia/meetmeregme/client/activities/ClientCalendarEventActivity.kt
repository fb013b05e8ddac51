/*
 * Shows the client calendar event layout as a plain Android screen, with no state, input handling
 * or logic of its own.
 */
package it.dramenia.meetmeregme.client.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import it.dramenia.meetmeregme.R

class ClientCalendarEventActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_calendar_event)
    }
}
