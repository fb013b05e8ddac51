/*
 * An empty screen that only sets its layout for the sessions list and shows no sessions.
 */
package it.dramenia.meetmeregme.client.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import it.dramenia.meetmeregme.R

class ClientSessionsListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_sessions_list)
    }

}
