/*
 * Keeps a participant list in step with the web service and sends scanned values to one callback.
 * A sync timer fires every minute and, when allowed, asks the web interface for participants; on
 * success it stores the sync time and reloads the list. A five-second test timer builds a scan
 * value from a random participant, and an NFC task turns a tag id into text. Both scan paths put a
 * string in message.obj and call scannerCallback.handleMessage on the UI thread.
 */
package it.dramenia.meetmeregme.activities;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import io.realm.Realm;
import io.realm.RealmResults;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Replaced on each startSync and cancelled by stopSync, so repeated starts do not stack sync
     * timers.
     */
    private Timer timerSync;
    private Timer testSync;
    /**
     * While either this flag or changingEvent is true, each sync tick is skipped, not delayed.
     */
    private boolean searchingInProgress;
    private boolean changingEvent;
    /**
     * Reloaded from timestamper and session after each successful sync, then shown through
     * setupRecycler.
     */
    RealmResults<Participant> participants;
    Integer timestamper;
    Integer session;
    /**
     * Receives every scanned value, from the test timer and from NFC, as a Message whose obj is a
     * String.
     */
    private Handler.Callback scannerCallback;

    private void startSync() {
        try {
            if (timerSync != null) {
                timerSync.cancel();
            }
            timerSync = new Timer();
            // The first run comes after 60000 ms and then every 60000 ms, on the timer's own
            // thread rather than the UI thread.
            timerSync.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (!searchingInProgress && !changingEvent && MeetMe.getInstance().hasInternet() && !MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                        // Taken in seconds before the request starts, e.g. 123456789 ms becomes
                        // 123456 s.
                        final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000L;
                        MeetMe.getInstance().getWebInterface().participant(
                                new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        // Only when arg2 is above zero are the per-user sync time
                                        // saved and the list reloaded; otherwise nothing changes.
                                        if (message.arg2 > 0) {
                                            MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getPreferenceInterface().getUserId());
                                            participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session);
                                            setupRecycler();
                                        }
                                        return false;
                                    }
                                },
                                new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        return false;
                                    }
                                }
                        );
                    }
                }
            }, 60000L, 60000L);
        } catch (Exception e) {
            // Errors from creating or scheduling the timer are printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * The timer is cancelled but the field keeps it; a later startSync cancels it again before
     * replacing it.
     */
    private void stopSync() {
        try {
            if (timerSync != null) {
                timerSync.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole string must match, e.g. "-12.5" and "7" pass, while "12." and ".5" fail.
     */
    private static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

    private void startTest() {
        try {
            if (testSync != null) {
                testSync.cancel();
            }
            testSync = new Timer();
            // Runs every 5000 ms after a first delay of 5000 ms.
            testSync.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Caught here so one failing run does not end the Timer thread and stop later
                    // runs.
                    try {
                        testAction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 5000, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopTest() {
        try {
            if (testSync != null) {
                testSync.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void testAction() {
        // The Realm belongs to this timer thread and is closed in the finally block even when a
        // step throws.
        final Realm realmInThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
        try {
            Participant participant = MeetMe.getInstance().getRandomParticipantForTest(realmInThread);
            String field = MeetMe.getInstance().getPreferenceInterface().getScanSearchField();
            String value = "";
            // With no configured field, the loop keeps the last register field that is non-empty
            // and not name, surname or company; if none qualifies, field stays empty.
            if (field.equals("")) {
                for (RegisterQueryField rqf : MeetMe.getInstance().getCurrentEvent().getRegister_fields()) {
                    if (!rqf.getField().getValue().equals("") && !rqf.getField().getValue().equals("contact.name") && !rqf.getField().getValue().equals("contact.surname") && !rqf.getField().getValue().equals("contact.company")) {
                        field = rqf.getField().getValue();
                    }
                }
            }
            // A "contact." field is read from the contact with the prefix removed, e.g.
            // "contact.email" becomes "email"; a field containing "badge." leaves value empty.
            if (field != null && field.toLowerCase().contains("contact.")) {
                value = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), field.replace("contact.", "")).toLowerCase();
            } else if (field != null && !field.toLowerCase().contains("badge.")) {
                value = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant, field).toLowerCase();
            }
            if (Constants.showLogs)
                LogInterface.writeLog("QRCODE", "participant=" + participant.toString());
            if (Constants.showLogs)
                LogInterface.writeLog("QRCODE", "contact=" + participant.getContact().toString());
            if (Constants.showLogs) LogInterface.writeLog("QRCODE", "field=" + field);
            if (Constants.showLogs) LogInterface.writeLog("QRCODE", "value=" + value);
            final Message message = new Message();
            message.obj = value;
            // The Thread only serves as a Runnable: runOnUiThread calls its run on the main thread
            // and never starts it.
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        scannerCallback.handleMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmInThread);
        }
    }

    private class NdefReaderTask extends AsyncTask<Intent, Void, String> {
        @Override
        protected String doInBackground(Intent... params) {
            // Reads the tag id bytes off the UI thread; onPostExecute then delivers the text on
            // the UI thread.
            byte[] byteArrayExtra = params[0].getByteArrayExtra(NfcAdapter.EXTRA_ID);
            return uidByteToHexString(byteArrayExtra);
        }

        @Override
        protected void onPostExecute(String result) {
            Message message = new Message();
            // Trimmed before delivery, so the callback gets the same text form as the test path.
            message.obj = result.trim();
            scannerCallback.handleMessage(message);
        }
    }

}
