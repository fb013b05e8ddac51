package it.dramenia.meetmeregme.company.activities;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.fragments.CodeScanner;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Badge;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.Dimensions;
import it.dramenia.meetmeregme.utilities.LocaleHelper;

public class MainActivity extends TSLBluetoothDeviceActivity {
    RealmResults<Participant> participants;
    Integer timestamper;
    Integer session;
    boolean inSearch;
    private boolean cameraSet;
    @Bind(R.id.editText_dumb)
    EditText editTextDumb;
    @Bind(R.id.buttonSearch)
    ImageView buttonSearch;
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    private IntentFilter[] intentFiltersArray;
    private RealmResults<Badge> badges;
    private boolean zxingBarcodeEnabled;
    private CodeScanner codeScanner;
    private LinearLayout fragmentContainer;
    private boolean skipInitSearch;
    Handler.Callback participantCallback;
    private Handler.Callback scannerCallback;
    private Handler.Callback callbackConnectionConnected;
    private Handler.Callback callbackConnectionDisconnected;
    private Handler.Callback callbackReadEpc;
    private Handler.Callback callbackReadCount;
    private Handler.Callback callbackPowerLevel;
    private Handler.Callback callbackError;
    private Handler.Callback callbackBarcode;
    private Handler.Callback callbackWrite;
    private Handler.Callback callbackBattery;

    private class NdefReaderTask extends AsyncTask<Intent, Void, String> {

        @Override
        protected String doInBackground(Intent... params) {
            byte[] currentPostTagId = params[0].getByteArrayExtra(NfcAdapter.EXTRA_ID);
            return uidByteToHexString(currentPostTagId);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread. The hex UID is passed to the scanner callback with arg1 =
            // NFC, so NFC reads take the same path as other scans.
            Message m = new Message();
            m.obj = result.trim();
            m.arg1 = NFC;
            scannerCallback.handleMessage(m);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constants.showLogs) {
            LogInterface.writeLog("onCreate", "1");
        }
        // The orientation is requested before setContentView so that the layout matches the device
        // type.
        if (Dimensions.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_main_tablet);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_main_phone);
        }


        if (Constants.showLogs) {
            LogInterface.writeLog("&&&&&&", "getLanguage=" + LocaleHelper.getLanguage(this));
        }


        fragmentContainer = (LinearLayout) findViewById(R.id.zxingScannerLayout);

        if (MeetMe.getInstance().isDeviceZebraTc()) {
            zxingBarcodeEnabled = false;
        } else {
            zxingBarcodeEnabled = getResources().getString(R.string.open_camera_by_default).equals("true");
        }
        // Set before any search listener is installed.
        skipInitSearch = true;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        setTitle("");
        badges = MeetMe.getInstance().getCurrentBadges();
        timestamper = MeetMe.getInstance().getPreferenceInterface().getTimestamper();
        session = MeetMe.getInstance().getPreferenceInterface().getSession();
        // A tablet not yet in landscape will be recreated after the orientation request above, so
        // the list is only loaded once the final orientation is in place.
        if (!Dimensions.isTablet(this) || Dimensions.isTablet(this) && getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {
            participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
            setupRecycler();
        }
        if (Constants.showLogs) {
            LogInterface.writeLog("####", "timestamper" + timestamper);
        }
        // A stored timestamper id that no longer matches any current timestamper is dropped
        // together with its session, so the list below is not filtered by a stale id.
        if (MeetMe.getInstance().getCurrentTimestampers() != null && MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id", timestamper).findAll() != null && MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id", timestamper).findAll().size() == 0) {
            timestamper = null;
            session = null;
            if (Constants.showLogs) {
                LogInterface.writeLog("####", "timestamper" + timestamper);
            }
        }
        // Reloads the participants with the timestamper and session that survived the check above.
        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
        setupRecycler();
        setSearchListeners();
        setNfcListener();
        if (MeetMe.getInstance().isExhibitor()) {

            chooseLocation(false);
            // The success callback reloads the list and resets the search button and flag. Errors
            // are ignored.
            MeetMe.getInstance().getWebInterface().participant_account(null,  new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                    setupRecycler();
                    buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                    inSearch = false;
                    return false;
                }
            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    return false;
                }
            });
        }
        if (Constants.useFirebaseCloudMessaging) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            // Without a token nothing is registered or subscribed, and the failure
                            // is not reported.
                            if (!task.isSuccessful()) {
                                return;
                            }
                            String token = task.getResult().getToken();
                            MeetMe.getInstance().getWebInterface().registerFirebase(token,new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    if (Constants.showLogs) {
                                        LogInterface.writeLog("API useFirebaseCloudMessaging", "subscribeToTopic event_id-" + MeetMe.getInstance().getPreferenceInterface().getEventId());
                                    }
                                    // Subscribes to the event topic only after the token has been
                                    // registered with the server.
                                    FirebaseMessaging.getInstance().subscribeToTopic("event_id-" + MeetMe.getInstance().getPreferenceInterface().getEventId()).addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            if (Constants.showLogs) {
                                                LogInterface.writeLog("API subscribeToTopic", "subscribeToTopic event_id-" + MeetMe.getInstance().getPreferenceInterface().getEventId());
                                            }
                                        }
                                    });

                                    return false;
                                }
                            }, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    return false;
                                }
                            });

                        }
                    });
        }
        startAutoSession();
    }

    /**
     * The Realm counts are taken here on the calling thread and copied into finals, because
     * RealmResults may not be read from another thread. The spawned thread only posts the UI
     * update.
     */
    private void setGraph() {
        if (participants == null) return;
        final int invited = participants.size();
        int returnedNumber = (int) participants.where().isNotNull("registration_time").count();
        final int accredited = returnedNumber;
        returnedNumber = (int) participants.where().isNotNull("confirmation_code").count();
        final int confirmed = returnedNumber;

        final int finalMaxCapacity;
        int maxCapacity = 0;
        // Without a session the accredited count is shown; with one, the session's presents
        int sessionPresents = accredited;
        if (session != null) {
            try {
                maxCapacity = MeetMe.getInstance().getSession(session, MeetMe.getInstance().getRealmInterface().getRealm()).getMax_capacity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                sessionPresents = (int) participants.where().equalTo("participantSessions.session_id", session).equalTo("participantSessions.present", 1).count();
            } catch (Exception e) {
                e.printStackTrace();
                sessionPresents = 0;
            }


        }
        finalMaxCapacity = maxCapacity;
        final int finalSessionPresents = sessionPresents;
        new Thread(new Runnable() {

            public void run() {
                try {
                    runOnUiThread(new Thread(new Runnable() {
                        public void run() {
                            try {
                                if (!MeetMe.getInstance().isExhibitor()) {
                                    if (finalMaxCapacity > 0) {
                                        // Example: 12 present in the session, 40 participants and
                                        // capacity 50 give "12/40 max:50". Exhibitors get no
                                        // counter title.
                                        setTitle("" + finalSessionPresents + "/" + invited + " max:" + finalMaxCapacity);
                                    } else {

                                        setTitle("" + finalSessionPresents + "/" + invited);
                                    }
                                }
                                // The three counter views are only updated under a landscape
                                // request, which onCreate makes only for tablets.
                                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                    ((TextView) findViewById(R.id.numberAccredited)).setText("" + finalSessionPresents);
                                    ((TextView) findViewById(R.id.numberConfirmed)).setText("" + confirmed);
                                    ((TextView) findViewById(R.id.numberInvited)).setText("" + invited);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    private void setCameraScanner() {
        try {
            // Zebra TC devices never use the camera scanner, whatever the resource setting says.
            if (MeetMe.getInstance().isDeviceZebraTc()) {
                zxingBarcodeEnabled = false;
            }
            if (zxingBarcodeEnabled) {
                fragmentContainer.setVisibility(View.VISIBLE);
                // An existing scanner is resumed and reused. A new one gets the scanner callback
                // before it is attached.
                if (codeScanner != null) {
                    codeScanner.barcodeView.resume();
                } else {
                    codeScanner = new CodeScanner();
                    codeScanner.setScannerCallback(scannerCallback);
                }
                FragmentTransaction fragmentTransaction = getFragmentManager()
                        .beginTransaction();
                // replace, not add, so repeated calls keep one scanner fragment in the container.
                fragmentTransaction.replace(R.id.zxingScannerLayout, codeScanner);
                fragmentTransaction.commit();
            } else {
                fragmentContainer.setVisibility(View.GONE);
                if (codeScanner != null) {
                    codeScanner.barcodeView.pause();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Visibility is set again after the try, so it still follows zxingBarcodeEnabled if
        // something above threw.
        if (zxingBarcodeEnabled) {
            fragmentContainer.setVisibility(View.VISIBLE);
        } else {
            fragmentContainer.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the reader callbacks that onResume registers, so reader events are not
        // delivered to a paused activity.
        MeetMe.getInstance().removeCallbacksForReader();
        if (codeScanner != null) {
            codeScanner.barcodeView.pause();
        }
        try {
            // Foreground dispatch must be turned off before the activity leaves the foreground,
            // matching the enable call in onResume.
            if (nfcAdapter != null)
                nfcAdapter.disableForegroundDispatch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSync();
        stopFcm();
        if (Constants.stress_test) stopTest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MeetMe.getInstance().isDeviceZebraTc()) {
            editTextDumb.requestFocus();
        }
        // Registered on every resume because onPause removes them.
        MeetMe.getInstance().setCallbacksForReader(callbackConnectionConnected, callbackConnectionDisconnected, callbackReadEpc, callbackReadCount, callbackPowerLevel, callbackError, callbackBarcode, callbackWrite, callbackBattery);

        MeetMe.getInstance().showNoReaderConnectedAlert(this);
        MeetMe.getInstance().getPreferenceInterface().setInvitedParentCheck(MeetMe.getInstance().hasParticipantParent());
        if (Constants.showLogs) {
            LogInterface.writeLog("codeScanner", "1 " + cameraSet);
        }
        // An existing scanner with the camera enabled is only resumed. Otherwise setCameraScanner
        // creates it or hides the container.
        if (codeScanner != null && zxingBarcodeEnabled) {
            codeScanner.barcodeView.resume();
        } else {
            setCameraScanner();
        }
        refreshEventName();
        recheckOffline();
        try {
            if (nfcAdapter != null) {
                if (!nfcAdapter.isEnabled()) {
                    showWirelessSettingsDialog();
                }
                // Foreground dispatch must be enabled while the activity is in the foreground. It
                // is still enabled when the settings dialog is shown, so scanning works once NFC
                // is turned on.
                nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, intentFiltersArray, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        startSync();
        startFcm();
        if (Constants.stress_test) startTest();
    }


    private void setNfcListener() {
        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            // With no NFC hardware the adapter stays null, and every later NFC call checks for
            // null.
            if (nfcAdapter == null) {
                return;
            }
            // SINGLE_TOP makes tag intents reach this instance through onNewIntent instead of
            // starting a new activity.
            nfcPendingIntent = PendingIntent.getActivity(
                    this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            intentFiltersArray = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED), new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED), new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),};

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showWirelessSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.NFC_disabled);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent wireless = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(wireless);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.create().show();
    }

    /**
     * Turns a tag UID into uppercase hex, two digits per byte, high nibble first. data must not be
     * null; an empty array gives "".
     */
    public String uidByteToHexString(byte[] data) {
        String[] hexDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        String outDigits = "";
        for (int i = 0; i < data.length; i++) {
            // Bytes are signed, so the shift sign-extends; the 0xf mask keeps only the high
            // nibble. Example: 0xA5 (-91) >> 4 is -6, masked to 10, giving "A", then "5", so "A5".
            outDigits += hexDigits[(data[i] >> 4) & 0xf];
            outDigits += hexDigits[data[i] & 0xf];
        }
        return outDigits;
    }

    private void resolveIntent(Intent intent) {
        String action = intent.getAction();
        // All three NFC actions are treated alike: only the tag UID is read and no NDEF payload is
        // used.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            new NdefReaderTask().execute(intent);

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the tag intent so that getIntent returns the latest one and not the launching
        // intent.
        setIntent(intent);
        resolveIntent(intent);
    }


}
