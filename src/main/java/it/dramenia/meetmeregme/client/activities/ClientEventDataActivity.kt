/*
 * Shows one event's details and a participant's registration state and sessions, and lets the user
 * register that participant's contact at the event. onCreate runs getData, setData, setupListeners
 * and setupRecycler in that order. getData reads the contact, event and participant ids from the
 * intent extras, loads the event, participant and sessions through MeetMe, and resolves the
 * colours that setData unwraps with !!, so it has to run first. setData fills the event views and
 * the registration line. The register success callback runs setData again once the returned
 * registration time is stored, which disables the register button.
 */
package it.dramenia.meetmeregme.client.activities

import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.realm.RealmResults
import it.dramenia.meetmeregme.R
import it.dramenia.meetmeregme.application.MeetMe
import it.dramenia.meetmeregme.client.adapters.ParticiantSessionRealmAdapter
import it.dramenia.meetmeregme.models.Event
import it.dramenia.meetmeregme.models.Participant
import it.dramenia.meetmeregme.models.ParticipantListItem
import it.dramenia.meetmeregme.models.ParticipantSession
import it.dramenia.meetmeregme.utilities.Constants
import it.dramenia.meetmeregme.utilities.CustomToast
import it.dramenia.meetmeregme.utilities.DateConverter
import org.json.JSONObject

class ClientEventDataActivity : AppCompatActivity() {

    /**
     * Ids come from the intent extras and are -1 when an extra is absent; that value is passed to
     * the MeetMe lookups unchanged.
     */
    var contactId: Int = -1
    var eventId: Int = -1
    var participantId: Int = -1
    var event: Event? = null
    var participant: Participant? = null
    var sessions: RealmResults<ParticipantSession>? = null
    /**
     * These stay null until getData resolves them; setData force-unwraps green, red and white, so
     * calling it before getData throws.
     */
    private var colorGreen: Int? = null
    private var colorRed: Int? = null
    private var colorBlue: Int? = null
    private var colorWhite: Int? = null
    var adapter: ParticiantSessionRealmAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_event_data)
        getData()
        setData()
        setupListeners()
        // setupRecycler runs last because it force-unwraps sessions, which getData fills.
        setupRecycler()
    }

    private fun setupRecycler() {
        val llm = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler).layoutManager = llm

        // The adapter gets the current user's contact_id alongside this participant's sessions;
        // its callback always returns false.
        adapter =  ParticiantSessionRealmAdapter(MeetMe.getInstance().getCurrentUser(MeetMe.getInstance().realmInterface.realm).contact_id, sessions!!, this, Handler.Callback {
            false
        })
        adapter!!.onItemClick = {

        }
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    private fun setupListeners(){

        findViewById<Button>(R.id.buttonRegister).setOnClickListener {
            // An indeterminate dialog with localized text, dismissed by whichever of the two
            // callbacks runs.
            val progressDialog = ProgressDialog.show(this, "", MeetMe.getInstance().languageInterface.getString("accreditation_in_progress", null), true)

            // Registers direction IN against the app's current event, not the event loaded from
            // the intent extras, for the contact of the extras: the event change made by the list
            // deletes the stored participants.
            MeetMe.getInstance().webInterface.register(MeetMe.getInstance().currentEvent.id, null, null, Constants.DIRECTION_IN, contactId, null, null, null, Handler.Callback {

                progressDialog?.dismiss()

                // The participant as the server returned it, stored again by register
                this.participant = MeetMe.getInstance().getParticipant(this.participantId)

                // Store the registration time returned by the server, retrying the transaction once
                MeetMe.getInstance().realmInterface.realm.beginTransaction()

                if(MeetMe.getInstance().realmInterface.realm.isInTransaction){
                    // The cast expects the success message to carry a ParticipantListItem; if
                    // participant is null, the transaction is still committed with no change.
                    this.participant?.registration_time = (it.obj as ParticipantListItem).registration_time
                    MeetMe.getInstance().realmInterface.realm.commitTransaction()
                }
                else{
                    MeetMe.getInstance().realmInterface.realm.beginTransaction()
                    if(MeetMe.getInstance().realmInterface.realm.isInTransaction){
                        this.participant?.registration_time = (it.obj as ParticipantListItem).registration_time
                        MeetMe.getInstance().realmInterface.realm.commitTransaction()
                    }
                }

                // Rerunning setData shows the new time and, since registration_time is now set,
                // disables the register button.
                setData()
                false
            }, Handler.Callback {
                try{
                    progressDialog?.dismiss()

                    // The generic server error is the default. A 403 code replaces it with the
                    // localized session-terminated text; otherwise an HTML body replaces it only
                    // when Constants.showHtmlErrors is on and obj is a String starting with
                    // <!doctype html> in any letter case.
                    var errorMessage = getString(R.string.server_error)

                    if(it.what == 403){
                        errorMessage = MeetMe.getInstance().languageInterface.getString(getString(R.string.session_terminated), null)
                    }
                    else{
                        if(it.obj !is JSONObject && Constants.showHtmlErrors &&
                            it.obj is String && (it.obj as String).lowercase().startsWith("<!doctype html>")){
                            errorMessage = it.obj as String
                        }
                    }

                    CustomToast.makeNegativeToast(this, errorMessage)
                }
                catch (e: Exception){
                    e.printStackTrace()
                }
                false
            })

        }
    }

    fun setData(){

            // Dividing the parsed millisecond value by 1000 gives seconds, which is what the
            // checks below compare with System.currentTimeMillis()/1000.
            val startDate = DateConverter.getLongFromString(this.event?.start_date, "yyyy-MM-dd HH:mm:ss")/1000
            val endDate = DateConverter.getLongFromString(this.event?.end_date, "yyyy-MM-dd HH:mm:ss")/1000

            title = this.event?.name

            findViewById<TextView>(R.id.textEventPlace).text = this.event?.place

            findViewById<TextView>(R.id.textEventAddress).text = this.event?.address + ", " + this.event?.city

            // When start and end fall on the same calendar day, the date appears once followed by
            // the start and end times (dd.MM.yyyy HH:mm:ss - HH:mm:ss); otherwise both full
            // date-times are shown.
            if(DateConverter.getFormattedDateFromInteger(startDate.toInt(), "yyyy-MM-dd")== DateConverter.getFormattedDateFromInteger(endDate.toInt(),
                    "yyyy-MM-dd")){
                findViewById<TextView>(R.id.textEventDate).text = DateConverter.getFormattedDateFromString(this.event?.start_date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy") + " " +
                        DateConverter.getFormattedDateFromString(this.event?.start_date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss") + " - " +
                        DateConverter.getFormattedDateFromString(this.event?.end_date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss")
            }
            else {
                findViewById<TextView>(R.id.textEventDate).text = DateConverter.getFormattedDateFromString(this.event?.start_date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm:ss") + " - " +
                        DateConverter.getFormattedDateFromString(this.event?.end_date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm:ss")
            }

            // The colour marks the phase: green while now lies between start and end inclusive,
            // red once end has passed, and white when the event has not started yet.
            if(startDate <= System.currentTimeMillis()/1000 && endDate >= System.currentTimeMillis()/1000){
                findViewById<TextView>(R.id.textEventDate).setTextColor(this.colorGreen!!)
            }
            else{
                if(endDate < System.currentTimeMillis()/1000){
                    findViewById<TextView>(R.id.textEventDate).setTextColor(this.colorRed!!)
                }
                else{
                    findViewById<TextView>(R.id.textEventDate).setTextColor(this.colorWhite!!)
                }
            }

            // A registration counts as present unless it is null, empty, or the literal text null
            // or <null>.
            if(this.participant?.registration_time != null &&
                !this.participant?.registration_time.equals("") &&
                !this.participant?.registration_time.equals("null") &&
                !this.participant?.registration_time.equals("<null>")){

                var result: String? = ""
                try {
                    if(this.participant?.registration_time != null){

                        // A numeric value is formatted with the same seconds-based formatter used
                        // for the event dates; any other text is shown unchanged. A decimal such
                        // as 12.5 passes isNumeric, but toInt throws on it, and the catch then
                        // leaves result empty.
                        result = if(isNumeric(this.participant!!.registration_time)){
                            DateConverter.getFormattedDateFromInteger(this.participant!!.registration_time.toInt(), "HH:mm:ss dd/MM/yyyy")
                        } else{
                            this.participant?.registration_time
                        }
                    }
                } catch (ex: Exception){
                    //do nothing
                }
                findViewById<TextView>(R.id.textEventRegistered).text = result

                // Once a registration is shown the button is disabled; nothing in this activity
                // enables it again.
                findViewById<Button>(R.id.buttonRegister).isEnabled = false
            }
    }

    private fun getData() {
        this.contactId = intent.getIntExtra("contact_id", -1)
        this.eventId = intent.getIntExtra("event_id", -1)
        this.participantId = intent.getIntExtra("participant_id", -1)
        this.event = MeetMe.getInstance().getEvent(this.eventId)
        this.participant = MeetMe.getInstance().getParticipant(this.participantId)
        // Sessions are read from the shared realm for the participant id; setupRecycler relies on
        // this value being non-null.
        this.sessions = MeetMe.getInstance().getParticipantSessionsForParticipantId(MeetMe.getInstance().realmInterface.realm, this.participantId)
        this.colorGreen = resources.getColor(R.color.colorGreen)
        this.colorRed = resources.getColor(R.color.colorRed)
        this.colorBlue = resources.getColor(R.color.colorBlue)
        this.colorWhite = resources.getColor(R.color.colorWhite)
    }

    private fun isNumeric(s: String): Boolean{
        // Accepts an optional minus sign, digits and an optional fraction: -42 and 3.5 match,
        // while 1e5 and an empty string do not.
        return s.matches("-?\\d+(\\.\\d+)?".toRegex())
    }
}
