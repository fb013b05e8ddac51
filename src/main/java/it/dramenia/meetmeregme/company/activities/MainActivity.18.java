package it.dramenia.meetmeregme.company.activities;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;
import com.uk.tsl.rfid.asciiprotocol.DeviceProperties;
import io.realm.Realm;
import io.realm.RealmResults;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.models.TimestamperAndSession;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends TSLBluetoothDeviceActivity {
    RealmResults<Participant> participants;
    SeekBar powerSeekBar;
    private boolean changingEvent = false;
    /**
     * id timestamper scelto
     */
    Integer timestamper;
    /**
     * id sessione scelta
     */
    Integer session;
    private boolean searchingInProgress = false;
    private Timer timerAutoSession;
    private Timer timerFcm;
    private Timer testSync;
    private boolean inScan = false;
    private int powerLevel;
    Handler.Callback participantCallback;

    int QR;
    int NFC;
    private Handler.Callback scannerCallback;
    Timer timerStop;

    /**
     * Marks a scan as in progress for 7000 ms. Cancelling the previous timer restarts the window,
     * so repeated scans keep participant syncing paused until 7 s after the last one.
     */
    private void stopSyncingForFewSeconds() {
        inScan = true;
        if (timerStop != null) {
            timerStop.cancel();
        }

        timerStop = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                inScan = false;
            }
        };
        timerStop.schedule(timerTask, 7000);
    }

    private void startFcm() {
        try {
            if (!Constants.useFirebaseCloudMessaging) {
                return;
            }
            syncOnlyParticipants();
            if (timerFcm != null) {
                timerFcm.cancel();
            }
            timerFcm = new Timer();

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The whole tick is skipped while a search or event change is running. Queued
                    // tasks stay in place for the next tick.
                    if (searchingInProgress || changingEvent) {
                        return;
                    }
                    if (!MeetMe.getInstance().hasInternet()) {
                        return;
                    }
                    if (MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                        return;
                    }
                    if (MeetMe.getInstance().getPreferenceInterface().getTask().contains("contact_form")) {
                        // The task is removed before the request is sent, and the error callback
                        // does nothing, so a failed request is not queued again.
                        MeetMe.getInstance().getPreferenceInterface().removeTask("contact_form");
                        MeetMe.getInstance().getWebInterface().eventOptions(
                                null, true, new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        invalidateOptionsMenu();
                                        // A contact form id that does not parse as an Integer ends
                                        // in the ignored exception, so no contact form is
                                        // requested.
                                        if (MeetMe.getInstance().getPreferenceInterface().getContactFormId().length() > 0) {
                                            try {
                                                Integer id = Integer.parseInt(MeetMe.getInstance().getPreferenceInterface().getContactFormId());
                                                MeetMe.getInstance().getWebInterface().contactForm(true,
                                                        id, new Handler.Callback() {
                                                            @Override
                                                            public boolean handleMessage(Message msg) {
                                                                invalidateOptionsMenu();
                                                                return false;
                                                            }
                                                        }, new Handler.Callback() {
                                                            @Override
                                                            public boolean handleMessage(Message msg) {
                                                                return false;
                                                            }
                                                        });
                                            } catch (Exception ignored) {

                                            }
                                        }
                                        return false;
                                    }
                                }, new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        return false;
                                    }
                                });
                    }
                    if (MeetMe.getInstance().getPreferenceInterface().getTask().contains("option")) {
                        MeetMe.getInstance().getPreferenceInterface().removeTask("option");
                        MeetMe.getInstance().getWebInterface().eventOptions(
                                null, true, new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        invalidateOptionsMenu();
                                        return false;
                                    }
                                }, new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        return false;
                                    }
                                });
                    }

                    if (MeetMe.getInstance().getPreferenceInterface().getTask().contains("participant")) {
                        // While a scan window is open, the "participant" task stays queued and is
                        // picked up on a later 15 s tick once inScan is false again.
                        if (!inScan) {
                            MeetMe.getInstance().getPreferenceInterface().removeTask("participant");
                            syncOnlyParticipants();
                        }
                    }
                }
            };
            // The first run is 15 s after start, then every 15 s on the Timer's own thread. The
            // immediate sync above covers the start.
            timerFcm.scheduleAtFixedRate(timerTask, 15000, 15000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAutoSession() {
        try {
            if (timerAutoSession != null) {
                timerAutoSession.cancel();
            }
            timerAutoSession = new Timer();

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (!MeetMe.getInstance().getPreferenceInterface().getSessionAutoSelect()) {
                        return;
                    }
                    TimestamperAndSession tas = MeetMe.getInstance().getAutoSelectTimestamperAndSession();
                    if (tas != null) {
                        // Objects.equals also handles null ids. The list is reloaded only when the
                        // timestamper or session actually changes, not on every tick.
                        if (!Objects.equals(timestamper, tas.getTimestamperId()) ||
                                !Objects.equals(session, tas.getSessionId())) {
                            timestamper = tas.getTimestamperId();
                            session = tas.getSessionId();
                            MeetMe.getInstance().getPreferenceInterface().setSession(session);
                            MeetMe.getInstance().getPreferenceInterface().setTimestamper(timestamper);
                            participants = MeetMe.getInstance().getCurrentParticipants(
                                    MeetMe.getInstance().getRealmInterface().getRealm(),
                                    timestamper,
                                    session,
                                    participantCallback);
                            setupRecycler();
                            invalidateOptionsMenu();
                        }
                    } else {
                        // With no automatic choice, the selection is cleared only if both ids were
                        // set. The list is then reloaded with null ids.
                        if (timestamper != null && session != null) {
                            timestamper = null;
                            session = null;
                            participants = MeetMe.getInstance().getCurrentParticipants(
                                    MeetMe.getInstance().getRealmInterface().getRealm(),
                                    timestamper,
                                    session,
                                    participantCallback);
                            setupRecycler();
                            invalidateOptionsMenu();
                        }
                    }
                }
            };
            // The first check runs after 500 ms and then every 20 s.
            timerAutoSession.scheduleAtFixedRate(timerTask, 500, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncOnlyParticipants() {
        // Seconds since the epoch, taken before the request starts. The stored last-sync time
        // therefore never falls after the moment the request was issued.
        final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000L;
        MeetMe.getInstance().getWebInterface().participant(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The sync time is stored and the list reloaded only when arg2 is positive.
                // Otherwise the previous last-sync time is kept.
                if (msg.arg2 > 0) {
                    MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants,
                            MeetMe.getInstance().getPreferenceInterface().getUserId());
                    participants = MeetMe.getInstance().getCurrentParticipants(
                            MeetMe.getInstance().getRealmInterface().getRealm(),
                            timestamper,
                            session,
                            participantCallback);
                    setupRecycler();
                }
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return false;
            }
        });
    }

    private void stopFcm() {
        // When messaging is disabled, startFcm never creates the timer, so there is nothing to
        // cancel.
        if (!Constants.useFirebaseCloudMessaging) {
            return;
        }
        try {
            if (timerFcm != null) {
                timerFcm.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches integers or decimals with an optional leading minus, such as "-12" or "3.5". "+1",
     * ".5" and "1." do not match, and a null str throws.
     */
    private static boolean isNumeric(String str) {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }
    /**
     * Every 5 s, simulates a QR scan of a random participant. Restarting cancels any running test
     * timer first.
     */
    private void startTest() {
        try {
            if ( testSync != null) {
                testSync.cancel();
            }
            testSync = new Timer();

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        testAction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            testSync.scheduleAtFixedRate(timerTask, 5000, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopTest() {
        try {
            if ( testSync != null) {
                testSync.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void testAction() {
        String value = "";
        // This Realm is opened for the timer thread and is closed in the finally block even when
        // the lookup fails.
        final Realm realm2 = MeetMe.getInstance().getRealmInterface().getRealmInThread();
        try {
            Participant randomParticipant = MeetMe.getInstance().getRandomParticipantForTest(realm2);
            String field = MeetMe.getInstance().getPreferenceInterface().getScanSearchField();
            // An empty preference falls back to the last register field that is not empty, name,
            // surname or company. If none qualifies, field stays empty.
            if (field.equals("")) {
                for (RegisterQueryField rqf : MeetMe.getInstance().getCurrentEvent().getRegister_fields()) {
                    if (
                            !rqf.getField().getValue().equals("") &&
                                    !rqf.getField().getValue().equals("contact.name") &&
                                    !rqf.getField().getValue().equals("contact.surname") &&
                                    !rqf.getField().getValue().equals("contact.company")
                    ) {
                        field = rqf.getField().getValue();
                    }
                }
            }
            // A "contact." field is read from the participant's contact with the prefix stripped.
            // A "badge." field leaves value empty.
            if (field != null && field.toLowerCase().contains("contact.")) {
                value = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(
                        randomParticipant.getContact(),
                        field.replace("contact.", "")).toLowerCase();
            } else if (field != null && !field.toLowerCase().contains("badge.")) {
                value = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(
                        randomParticipant, field).toLowerCase();
            }
            if (Constants.showLogs) {
                LogInterface.writeLog("QRCODE", "participant=" + randomParticipant.toString());
            }
            if (Constants.showLogs) {
                LogInterface.writeLog("QRCODE", "contact=" + randomParticipant.getContact().toString());
            }
            if (Constants.showLogs) {
                LogInterface.writeLog("QRCODE", "field=" + field);
            }
            if (Constants.showLogs) {
                LogInterface.writeLog("QRCODE", "value=" + value);
            }
            // Delivered on the UI thread exactly as a real QR scan would be, with arg1 set to QR.
            final Message message = new Message();
            message.obj = value;
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        message.arg1 = QR;
                        scannerCallback.handleMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            ));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm2);
        }
    }

    private void setPowerBarLimits()
    {
        try {
            DeviceProperties props = getCommander().getDeviceProperties();
            // The seek bar runs from 0 to max minus min, so progress is the power offset from the
            // minimum. For example, with min 10 and max 30, setMax(20) is called, and a power of
            // 25 gives progress 15.
            powerSeekBar.setMax(props.getMaximumCarrierPower() - props.getMinimumCarrierPower());

            // Clamp the power level to the reader's carrier power range
            if (powerLevel > props.getMaximumCarrierPower()) {
                powerLevel = props.getMaximumCarrierPower();
            } else if (powerLevel < props.getMinimumCarrierPower()) {
                powerLevel = props.getMinimumCarrierPower();
            }
            powerSeekBar.setProgress(powerLevel - props.getMinimumCarrierPower());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUI() {
        displayReaderState();
    }

    private void displayReaderState() {
        try {
            getCommander().isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkValueFromReader(String value) {
        value.equals(getIntent().getStringExtra("epc"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        MeetMe.getInstance();

        // Result of the Bluetooth device selection
        if (requestCode == 54321 && resultCode == RESULT_OK) {
            MeetMe.getInstance().connectToDevice(data, false);
        }
    }
    /**
     * Turns the tag ID from an NFC intent into a hex string off the UI thread, then passes it to
     * the scanner callback as an NFC scan.
     */
    private class NdefReaderTask extends AsyncTask<Intent, Void, String> {

        @Override
        protected String doInBackground(Intent... params) {
            Intent intent = params[0];
            byte[] nfcId = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);

            return uidByteToHexString(nfcId);
        }

        @Override
        protected void onPostExecute(String result) {
            final Message message = new Message();
            // Trimmed so that the value matches the same way as scanned QR text.
            message.obj = result.trim();
            message.arg1 = NFC;
            scannerCallback.handleMessage(message);
        }
    }
}
