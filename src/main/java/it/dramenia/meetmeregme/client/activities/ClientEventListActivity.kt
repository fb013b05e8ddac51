/*
 * Shows a list of the events that the logged-in user's contact takes part in. Tapping an event
 * opens ClientEventDataActivity for it, tells the server that this is now the current event, and
 * closes the list. The contact id is read once in onCreate, and setupRecycler then uses it both to
 * filter the events and when an event is tapped.
 */
package it.dramenia.meetmeregme.client.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.realm.RealmResults

import it.dramenia.meetmeregme.R
import it.dramenia.meetmeregme.application.MeetMe
import it.dramenia.meetmeregme.client.adapters.EventRealmAdapter
import it.dramenia.meetmeregme.interfaces.LogInterface
import it.dramenia.meetmeregme.models.Event

class ClientEventListActivity : AppCompatActivity() {
    var contactId: Int? = null
    var events: RealmResults<Event>? = null
    var adapter: EventRealmAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_event_list)
        // setupRecycler reads this field, so it must be set before setupRecycler is called on the
        // next line.
        contactId = MeetMe.getInstance().getCurrentUser(MeetMe.getInstance().realmInterface.getRealm()).getContact_id()
        setupRecycler()
        title = MeetMe.getInstance().getLanguageInterface().getString("events", null)
    }

    private fun setupRecycler() {
        // Only the events the contact takes part in: Realm may still hold events of a user who
        // logged in before
        val contactEvents = MeetMe.getInstance().getAllEvents().where().equalTo("id", -1)
        // Each participant row for the contact adds an OR on its event_id. The seed condition on
        // id -1 gives the first or() something to join to. With no participant rows, the query
        // matches only events whose id is -1.
        for (participant in MeetMe.getInstance().getParticipantsForContactId(MeetMe.getInstance().realmInterface.realm, contactId)) {
            contactEvents.or().equalTo("id", participant.event_id)
        }
        // These are live Realm results, which the adapter is handed directly.
        events = contactEvents.findAll()
        val context: Context = this
        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler).setLayoutManager(layoutManager)
        // The returned Handler.Callback always answers false.
        adapter = EventRealmAdapter(MeetMe.getInstance().getCurrentUser(MeetMe.getInstance().getRealmInterface().getRealm()).getContact_id(), events!!, context, Handler.Callback { false })
        // The three extras are the event id, the participant id for this contact and event, and
        // the contact id, all converted to Int. The server call to change the current event starts
        // after the new activity, and this list then finishes.
        adapter!!.onItemClick = { event: Event ->
            LogInterface.writeLog("EVENTID", "" + event.getId())
            val intent = Intent(this, ClientEventDataActivity::class.java)
            intent.putExtra("event_id", event.getId()!!.toInt())
            intent.putExtra("participant_id", MeetMe.getInstance().getParticipantsForContactIdAndEventId(MeetMe.getInstance().getRealmInterface().getRealm(), contactId, event.getId())!!.getId()!!.toInt())
            intent.putExtra("contact_id", MeetMe.getInstance().getCurrentUser(MeetMe.getInstance().getRealmInterface().getRealm()).getContact_id()!!.toInt())
            startActivity(intent)
            MeetMe.getInstance().webInterface.changeCurrentEvent(event.getId(), { false }, MeetMe.getInstance().getErrorCallback(this@ClientEventListActivity, null))
            finish()
        }
        findViewById<RecyclerView>(R.id.recycler).setAdapter(adapter)
    }
}
