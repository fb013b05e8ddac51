/*
 * Runs the client login screen. It restores saved credentials, asks for write-storage permission
 * and, when the login button is pressed, calls loginApi. After a successful login it saves the
 * credentials and starts a chain of web requests: translations, participants for the user's
 * contact id, sessions per participant, each session, session times, then each event. Each stage
 * reads ids from the local Realm store, sends one request per id and counts the replies, successes
 * and errors alike. The next stage starts only when that count equals the number of ids. One
 * ProgressDialog is handed down the chain and dismissed in goToMain.
 */
package it.dramenia.meetmeregme.client.activities

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import it.dramenia.meetmeregme.R
import it.dramenia.meetmeregme.application.MeetMe
import it.dramenia.meetmeregme.company.activities.AlertActivity
import it.dramenia.meetmeregme.interfaces.LogInterface
import it.dramenia.meetmeregme.utilities.Constants

class ClientLoginActivity : AppCompatActivity() {

    /**
     * Null until onCreate sets it to false.
     */
    private var passVisible: Boolean? = null
    private var restart = false
    /**
     * Stays false unless the launching intent carries a "session_terminated" extra.
     */
    var sessionTerminated = false
    /**
     * Request code given to requestPermissions, so a permission result can be matched to this
     * request.
     */
    private val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_login)


        // The !! throws if the activity's theme provides no action bar.
        supportActionBar!!.hide()

        passVisible = false
        (findViewById<View>(R.id.editTextPassword) as EditText).transformationMethod = PasswordTransformationMethod()
        (findViewById<View>(R.id.editTextPassword) as EditText).inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        val intent = intent
        // The extra is read only when present, so a missing extra keeps the default false rather
        // than relying on getBooleanExtra's fallback.
        if (intent.hasExtra("session_terminated")) {
            sessionTerminated = intent.getBooleanExtra("session_terminated", false)
        }

        // setData and setupListeners must run after setContentView, because both look up views in
        // the inflated layout.
        checkForPermissions()
        setData()
        setupListeners()
    }

    /**
     * Requests the permission only when it is not granted and no rationale is due; when a
     * rationale should be shown, nothing is requested or displayed.
     */
    fun checkForPermissions() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    /**
     * Pre-fills the fields with the stored email and password, which login writes after a
     * successful call; empty stored values leave the fields untouched.
     */
    private fun setData() {
        if (MeetMe.getInstance().getPreferenceInterface().email.length > 0) {
            (findViewById<View>(R.id.editTextUsername) as EditText).setText(MeetMe.getInstance().getPreferenceInterface().email)
        }
        if (MeetMe.getInstance().getPreferenceInterface().password.length > 0) {
            (findViewById<View>(R.id.editTextPassword) as EditText).setText(MeetMe.getInstance().getPreferenceInterface().password)
        }
    }

    fun login() {
        // Returns silently when either field is empty, so no request is sent and no dialog
        // appears.
        if ((findViewById<View>(R.id.editTextUsername) as EditText).text.toString().length == 0 || (findViewById<View>(R.id.editTextPassword) as EditText).text.toString().length == 0) {
            return
        }

        // The progress text is the translated "authentication_in_progress" string with the typed
        // username appended.
        val dialog = ProgressDialog.show(this, "", MeetMe.getInstance().getLanguageInterface().getString("authentication_in_progress", null) + (findViewById<View>(R.id.editTextUsername) as EditText).text.toString(), true)

        MeetMe.getInstance().getWebInterface().loginApi(
            (findViewById<View>(R.id.editTextUsername) as EditText).text.toString(),
            (findViewById<View>(R.id.editTextPassword) as EditText).text.toString(),
            Handler.Callback {
                // Credentials are stored only in the success callback, so a failed login never
                // overwrites the previously saved values.
                MeetMe.getInstance().getPreferenceInterface().email =
                    (findViewById<View>(R.id.editTextUsername) as EditText).text.toString()
                MeetMe.getInstance().getPreferenceInterface().password =
                    (findViewById<View>(R.id.editTextPassword) as EditText).text.toString()

                // Handler() binds to the looper of the thread running this callback, and the block
                // runs 100 ms later on that thread.
                Handler().postDelayed({
                    try {
                        if (Constants.showLogs) {
                            LogInterface.writeLog("USER_DATA", MeetMe.getInstance().currentUser.toString())
                        }
                        try {
                            // The login dialog is dismissed before getData, which shows its own
                            // "getting_data" dialog.
                            dialog.dismiss()
                            getData()
                        } catch (e: Exception) {
                            // If getData throws, the dismissal is retried on its own guard, and
                            // then a generic alert screen is opened.
                            try {
                                dialog.dismiss()
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }

                            e.printStackTrace()

                            val errorIntent = Intent()
                            errorIntent.setClass(applicationContext, AlertActivity::class.java)
                            errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            errorIntent.putExtra("message", "Unknown error.")
                            startActivity(errorIntent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, 100)

                false
            },
            MeetMe.getInstance().getErrorCallback(this, dialog)
        )
    }

    /**
     * Starts the data chain only when the current user has a contact_id; otherwise it opens an
     * alert saying the user has no customer ID.
     */
    fun getData() {
        if (MeetMe.getInstance().currentUser.contact_id != null) {
            val dialog = ProgressDialog.show(
                this,
                "",
                MeetMe.getInstance().getLanguageInterface().getString("getting_data", null),
                true
            )

            MeetMe.getInstance().getWebInterface().translations(Handler.Callback {
                // eventIds is de-duplicated and participantIds is not, so each participant row
                // adds its own id.
                val eventIds = ArrayList<Int>()
                val participantIds = ArrayList<Int>()

                MeetMe.getInstance().getWebInterface()
                    .participantsForContactId(
                        true,
                        MeetMe.getInstance().currentUser.contact_id,
                        Handler.Callback {
                            for (participant in MeetMe.getInstance()
                                .getParticipantsForContactId(
                                    MeetMe.getInstance().realmInterface.realm,
                                    MeetMe.getInstance().currentUser.contact_id
                                )) {
                                // Example: participants with event_id 5, 5 and 7 give eventIds [5,
                                // 7] and three participant ids.
                                if (!eventIds.contains(participant.event_id)) {
                                    eventIds.add(participant.event_id)
                                }
                                participantIds.add(
                                    participant.id!!
                                )
                            }

                            // Continue once every participant's sessions request has finished, successfully or not
                            // (only the first request deletes the stored sessions: the requests run one after another)
                            var count = 0
                            // With no participants no callbacks would ever fire, so the next stage
                            // is called directly.
                            if (participantIds.size == 0) {
                                continueCollectingSessionData(dialog, eventIds, participantIds)
                            } else {
                                for (participantId in participantIds) {
                                    MeetMe.getInstance()
                                        .getWebInterface()
                                        .participantSessionsForParticipantId(
                                            participantId == participantIds[0],
                                            participantId,
                                            Handler.Callback {
                                                // count is shared by the success and error
                                                // callbacks. With three participants where one
                                                // request fails, the third reply of either kind
                                                // brings count to 3 and moves to the next stage.
                                                count++

                                                if (count == participantIds.size) {
                                                    continueCollectingSessionData(
                                                        dialog,
                                                        eventIds,
                                                        participantIds
                                                    )
                                                }
                                                false
                                            },
                                            Handler.Callback {
                                                count++

                                                if (count == participantIds.size) {
                                                    continueCollectingSessionData(
                                                        dialog,
                                                        eventIds,
                                                        participantIds
                                                    )
                                                }
                                                false
                                            }
                                        )
                                }
                            }

                            false
                        },
                        MeetMe.getInstance().getErrorCallback(this, dialog)
                    )

                false
            }, MeetMe.getInstance().getErrorCallback(this, dialog))
        } else {
            val errorIntent = Intent()
            errorIntent.setClass(applicationContext, AlertActivity::class.java)
            errorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            errorIntent.putExtra("message", "User has no customer ID.")
            startActivity(errorIntent)
        }
    }

    /**
     * Second stage. It reads the sessions stored for every participant and collects distinct
     * session_ids, then fetches each session and calls continueCollectingFinalData once all of
     * them have answered.
     */
    internal fun continueCollectingSessionData(
        dialog: ProgressDialog,
        eventIds: List<Int>,
        participantIds: List<Int>
    ) {
        val sessionIds = ArrayList<Int>()
        for (participantId in participantIds) {
            for (session in MeetMe.getInstance().getParticipantSessionsForParticipantId(
                MeetMe.getInstance().realmInterface.realm,
                participantId
            )) {
                // A session shared by several participants is requested only once.
                if (!sessionIds.contains(session.session_id)) {
                    sessionIds.add(session.session_id)
                }
            }
        }

        var count = 0
        // An empty session list skips the requests, because the counter would never reach a total.
        if (sessionIds.size == 0) {
            continueCollectingFinalData(dialog, eventIds, participantIds)
        } else {
            for (sessionId in sessionIds) {
                MeetMe.getInstance().getWebInterface()
                    .session(
                        sessionId,
                        Handler.Callback {
                            // Example: with session ids [4, 9], the stage continues on the second
                            // reply, whether that reply is a success or an error.
                            count++

                            if (count == sessionIds.size) {
                                continueCollectingFinalData(
                                    dialog,
                                    eventIds,
                                    participantIds
                                )
                            }
                            false
                        },
                        Handler.Callback {
                            count++

                            if (count == sessionIds.size) {
                                continueCollectingFinalData(
                                    dialog,
                                    eventIds,
                                    participantIds
                                )
                            }
                            false
                        })
            }
        }
    }

    /**
     * Last stage. It requests sessionTimes, then fetches each event and opens the event list once
     * every event request has answered. A failure in sessionTimes goes to the shared error
     * callback instead.
     */
    internal fun continueCollectingFinalData(
        dialog: ProgressDialog,
        eventIds: List<Int>,
        participantIds: List<Int>
    ) {
        MeetMe.getInstance().getWebInterface().sessionTimes(Handler.Callback {
            // With no events goToMain runs here, and the following loop has no iterations, so it
            // is not called a second time.
            if (eventIds.isEmpty()) {
                goToMain(dialog)
            }
            var count = 0
            for (eventId in eventIds) {
                MeetMe.getInstance().getWebInterface().event(
                    eventId,
                    Handler.Callback {
                        // Like the earlier stages, errors count toward completion, so one failing
                        // event does not block navigation.
                        count++
                        if (count == eventIds.size) {
                            goToMain(dialog)
                        }
                        false
                    },
                    Handler.Callback {
                        count++
                        if (count == eventIds.size) {
                            goToMain(dialog)
                        }
                        false
                    })
            }
            false
        }, MeetMe.getInstance().getErrorCallback(this, dialog))
    }

    /**
     * Opens ClientEventListActivity without finishing this activity, so the login screen stays in
     * the back stack.
     */
    internal fun goToMain(dialog: ProgressDialog) {
        startActivity(Intent(applicationContext, ClientEventListActivity::class.java))
        try {
            // Any exception from dismissing the dialog is swallowed, so a dismissal failure cannot
            // prevent navigation.
            dialog.dismiss()
        } catch (e: Exception) {

        }

    }

    fun setupListeners() {
        (findViewById<View>(R.id.textRegister) as TextView).setOnClickListener {
            val registerIntent = Intent()
            // The register screen is started with FLAG_ACTIVITY_NEW_TASK from the application
            // context.
            registerIntent.setClass(applicationContext, ClientRegisterActivity::class.java)
            registerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            registerIntent.putExtra("message", "Unknown error.")
            startActivity(registerIntent)
        }

        (findViewById<View>(R.id.buttonLogin) as Button).setOnClickListener {
            this@ClientLoginActivity.login()
        }
    }
}
