package it.dramenia.meetmeregme.company.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.TSLModel.WeakHandler;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.adapters.CustomParticipantArrayAdapter;
import it.dramenia.meetmeregme.company.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.fragments.CodeScanner;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.CustomToast;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Main participant screen. It keeps the invited, accredited and confirmed counters and looks up
 * participants from camera QR, UHF tag and NFC scans, then either registers them directly or opens
 * their dialog.
 */
public class MainActivity extends TSLBluetoothDeviceActivity {
    private AlertDialog alertDialog;
    ImageView buttonSearch;
    private boolean changingEvent, cameraSet, recyclerSet, zxingBarcodeEnabled;
    private Long scannedTime = (long) 0;
    private String scannedText="";
    private ProgressDialog dialogSearch=null;
    private boolean inProgress=false;

    private boolean inEditMode=false;
    private boolean cancelSearch=false;

    private ParticipantRealmAdapter participantAdapter=null;
    private DialogInterface dialogInterfaceParticipant=null;

    Integer timestamper=null;
    Integer session=null;

    private boolean searchingInProgress=false;
    boolean inSearch=false;
    private boolean skipSearch=false;
    private boolean skipInitSearch=false;

    private Timer timerSearch = new Timer();
    CoordinatorLayout coordinatorLayout;
    private final int DELAY_SEARCH = 1200;

    private Timer timerScan = new Timer();
    private final int DELAY_SCAN = 200;

    private Timer timerAutoSession = new Timer();
    private final int DELAY_AUTO_SESSION = 500;
    /**
     * 20 * 1000 = 20000, twenty seconds written in milliseconds.
     */
    private final int PERIOD_AUTO_SESSION = 20 * 1000;

    private Boolean inSync=false;
    private Timer timerSync = new Timer();
    /**
     * 60 * 1000 = 60000, one minute written in milliseconds.
     */
    private final int DELAY_SYNC = 60 * 1000;
    private final int PERIOD_SYNC = 60 * 1000;

    private Timer timerFcm = new Timer();
    /**
     * 15 * 1000 = 15000, fifteen seconds written in milliseconds.
     */
    private final int DELAY_FCM = 15 * 1000;
    private final int PERIOD_FCM = 15 * 1000;

    private CodeScanner codeScanner;

    private Timer testSync = new Timer();
    private final int DELAY_TEST_SYNC = 5000;
    private final int PERIOD_TEST_SYNC = 5000;


    /**
     * Updates the title and landscape counters. With msg.obj null, all three counts are read from
     * Realm, excluding deleted participants. Otherwise arg1 is invited, arg2 is accredited and obj
     * (an Integer) is confirmed.
     */
    Handler.Callback participantCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The thread Realm is closed in finally on every path, including when the counts fail.
            Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();

            try {
                int invitedCount = 0;
                int accreditedCount = 0;
                int confirmedCount = 0;

                if (msg.obj == null) {
                    invitedCount = (int) MeetMe.getInstance().getCurrentParticipants(realm, null, null, null).size();
                } else {
                    invitedCount = (int) msg.arg1;
                }

                if (msg.obj == null) {
                    accreditedCount = (int) realm.where(Participant.class).notEqualTo("deleted", 1).isNotNull("registration_time").count();
                } else {
                    accreditedCount = (int) msg.arg2;
                }

                if (msg.obj == null) {
                    confirmedCount = (int) realm.where(Participant.class).notEqualTo("deleted", 1).isNotNull("confirmation_code").count();
                } else {
                    confirmedCount = (int) ((Integer) msg.obj).intValue();
                }

                // The title reads accredited/invited, such as "12/40", and exhibitors never get
                // it.
                if (!MeetMe.getInstance().isExhibitor())
                    setTitle(accreditedCount + "/" + (invitedCount));

                try {
                    // The counter views are written only in landscape. A failure here is caught on
                    // its own, so the title update still stands.
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        ((TextView) MainActivity.this.findViewById(R.id.numberAccredited)).setText("" + accreditedCount);
                        ((TextView) MainActivity.this.findViewById(R.id.numberConfirmed)).setText("" + confirmedCount);
                        ((TextView) MainActivity.this.findViewById(R.id.numberInvited)).setText("" + (invitedCount));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
            }

            return false;
        }
    };

    /**
     * Source codes carried in Message.arg1 to scannerCallback.
     */
    int QR = 0;
    int UHF = 1;
    int NFC = 2;

    /**
     * Receives scans while inEditMode is set. When null, edit-mode scans are dropped.
     */
    private Handler.Callback editCallback = null;

    /**
     * Handles one scanned code. arg1 gives the source (QR, UHF or NFC) and obj must be a String.
     * It always returns false and dismisses the search progress dialog on the paths that end the
     * search.
     */
    private Handler.Callback scannerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message messageOriginal) {
            int tipo = messageOriginal.arg1;

            try {
                // A scan ends any active search mode first, restoring the list and the search
                // icon.
                if (inSearch) {
                    setupRecycler();
                    buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                    inSearch = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Lookups use the lowercased code. The query is case-insensitive anyway.
            String message = ((String) messageOriginal.obj).toLowerCase();

            try {
                ArrayList<String> fields = new ArrayList<String>();

                if (messageOriginal.arg1 == QR) {
                    // With no scan-search-field preference, QR searches every non-empty register
                    // field except contact name, surname and company. Otherwise it searches only
                    // the preferred field.
                    if (MeetMe.getInstance().getPreferenceInterface().getScanSearchField().equals("")) {
                        for (RegisterQueryField field : MeetMe.getInstance().getCurrentEvent().getRegister_fields()) {
                            if (!field.getField().getValue().equals("") &&
                                    !field.getField().getValue().equals("contact.name") &&
                                    !field.getField().getValue().equals("contact.surname") &&
                                    !field.getField().getValue().equals("contact.company")) {
                                fields.add(field.getField().getValue());
                            }
                        }
                    } else {
                        fields.add(MeetMe.getInstance().getPreferenceInterface().getScanSearchField());
                    }

                    try {
                        dialogSearch = ProgressDialog.show(MainActivity.this,
                                "",
                                MeetMe.getInstance().getLanguageInterface().getString("search_in_progress", null),
                                true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (messageOriginal.arg1 == UHF) {
                    // UHF and NFC search only their default-field preference. When that is empty
                    // no field is added and no progress dialog is shown.
                    String interno = "";
                    if (!MeetMe.getInstance().getPreferenceInterface().getUhfDefaultField().equals("")) {
                        interno = MeetMe.getInstance().getPreferenceInterface().getUhfDefaultField();
                        fields.add(interno);

                        try {
                            dialogSearch = ProgressDialog.show(MainActivity.this,
                                    "",
                                    MeetMe.getInstance().getLanguageInterface().getString("search_in_progress", null),
                                    true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (messageOriginal.arg1 == NFC) {
                    String interno = "";
                    if (!MeetMe.getInstance().getPreferenceInterface().getNfcDefaultField().equals("")) {
                        interno = MeetMe.getInstance().getPreferenceInterface().getNfcDefaultField();
                        fields.add(interno);

                        try {
                            dialogSearch = ProgressDialog.show(MainActivity.this,
                                    "",
                                    MeetMe.getInstance().getLanguageInterface().getString("search_in_progress", null),
                                    true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Outside edit mode a scan needs at least one search field. A single field "0"
                // counts as none. The progress dialog may not exist on this path, which is why
                // dismiss sits inside try.
                if (!inEditMode && (fields.size() == 0 || (fields.size() == 1 && fields.get(0).equals("0")))) {
                    try {
                        dialogSearch.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    CustomToast.makeNegativeToast(MainActivity.this, "NO QR/NFC/UHF CODE FIELD ASSIGNED");

                    return false;
                }

                // Edit mode is one-shot and is cleared before anything else. The scan is passed on
                // only for UHF or NFC with a default field set and non-empty text, so a QR scan in
                // edit mode is consumed without effect.
                if (inEditMode) {
                    try {
                        dialogSearch.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    inEditMode = false;

                    String interno = null;
                    if (messageOriginal.arg1 == UHF && !MeetMe.getInstance().getPreferenceInterface().getUhfDefaultField().equals(""))
                        interno = MeetMe.getInstance().getPreferenceInterface().getUhfDefaultField();
                    else if (messageOriginal.arg1 == NFC && !MeetMe.getInstance().getPreferenceInterface().getNfcDefaultField().equals(""))
                        interno = MeetMe.getInstance().getPreferenceInterface().getNfcDefaultField();

                    if (interno != null && message.length() > 0 && editCallback != null) {
                        // The original message is passed on, not the lowercased text, so
                        // editCallback sees the code as the reader sent it.
                        editCallback.handleMessage(messageOriginal);
                    }

                    return false;
                }

                for (String field : fields) {
                    LogInterface.writeLog("SCANNED_FIELD", field);
                }

                try {
                    try {
                        String[] keys = {"local_sort", "id"};
                        Sort[] values = {Sort.ASCENDING, Sort.ASCENDING};

                        RealmQuery<Participant> query = MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class).notEqualTo("deleted", 1);
                        // The first participant is used only to check which field names resolve
                        // through getters. No data is read from it.
                        Participant dummy = MeetMe.getInstance().getFirstParticipant();

                        boolean first = true;
                        // Every usable field is joined with OR inside one group. The first flag
                        // stops the first condition from being preceded by or(). Matching is
                        // case-insensitive equality on the whole scanned text.
                        query.beginGroup();
                        for (String field : fields) {
                            // A "contact." field is checked against the contact object with the
                            // prefix removed. Fields containing "badge." are never queried. A
                            // field is added only if the sample participant exposes a getter for
                            // it.
                            if (field != null && field.toLowerCase().contains("contact.")) {
                                if (RealmReflectionUtil.hasFieldThroughGetterAsStringTransform(dummy.getContact(), field.replace("contact.", "")) == true) {
                                    if (first) {
                                        first = false;

                                        query.equalTo(field, message, Case.INSENSITIVE);
                                    } else {
                                        query.or().equalTo(field, message, Case.INSENSITIVE);
                                    }
                                }
                            } else if (field != null && !field.toLowerCase().contains("badge.")) {
                                if (RealmReflectionUtil.hasFieldThroughGetterAsStringTransform(dummy, field) == true) {
                                    if (first) {
                                        first = false;

                                        query.equalTo(field, message, Case.INSENSITIVE);
                                    } else {
                                        query.or().equalTo(field, message, Case.INSENSITIVE);
                                    }
                                }
                            }
                        }
                        query.endGroup().findAll();

                        final boolean invitedParentCheck = MeetMe.getInstance().getPreferenceInterface().getInvitedParentCheck().booleanValue();

                        // Matches are deleted-filtered again and ordered by local_sort, then id.
                        for (Participant participant : query.notEqualTo("deleted", 1).sort(keys, values).findAll()) {
                            if (codeScanner != null) {
                                codeScanner.barcodeView.setStatusText("");

                                showPositiveFound(new ParticipantListItem(participant));
                            }

                            // position is the participant's index in the shown list, or null when
                            // it is not listed. Auto-registration inside the list depends on it.
                            Integer position = null;
                            for (int i=0;i<getItems().size();i++) {
                                if (getItems().get(i).getId().equals(participant.getId())) {
                                    position = i;
                                    break;
                                }
                            }

                            // With the daily/week timeslot preference "1", timestamper and session
                            // are set from the participant before any registration below.
                            if (MeetMe.getInstance().getPreferenceInterface().getTimeslotDailyWeek().equals("1")) {
                                setTimestamperAndSessionForParticipant(participant);
                            }

                            Realm _realm;
                            RealmResults<Participant> parentList = null;
                            // With the parent check on, a participant that has parent participants
                            // is never auto-registered and the dialog opens instead. With the
                            // check off, parentList stays null and does not block.
                            if (invitedParentCheck) {
                                _realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                try {
                                    parentList = MeetMe.getInstance().getParentParticipants(_realm, participant.getId(), false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    MeetMe.getInstance().getRealmInterface().closeRealmInThread(_realm);
                                }
                            }

                            // A contact with active == -1 is reported as blacklisted and ends
                            // processing of this scan before any registration.
                            if (participant.getContact().getActive() != null && participant.getContact().getActive().equals(-1)) {
                                CustomToast.makeNegativeToast(MainActivity.this, participant.getLocal_sort() + "\n(BLACKLISTED)");

                                try {
                                    if (dialogSearch != null) {
                                        dialogSearch.dismiss();
                                        dialogSearch = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                return false;
                            }

                            if (position != null) {
                                if (timestamper != null) {
                                    if (participantAdapter.getItemCount() > position) {
                                        try {
                                            if (participantAdapter.getItemCount() > position) {
                                                Timestamper timestamperObject = MeetMe.getInstance().getTimestamper(timestamper);
                                                // With a timestamper selected, auto-registration
                                                // also needs a Timestamper with a direction, and
                                                // that direction is used for the registration.
                                                if (timestamperObject != null && timestamperObject.getDirection() != null && !MeetMe.getInstance().isExhibitor() && MeetMe.getInstance().getPreferenceInterface().getAutoAccreditation() && (parentList == null || parentList.size() == 0))
                                                    registerParticipant(null, false, null, participant, position, timestamperObject.getDirection());
                                                else
                                                    openParticipantDialog(participant);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    if (participantAdapter.getItemCount() > position) {
                                        if (!MeetMe.getInstance().isExhibitor() && MeetMe.getInstance().getPreferenceInterface().getAutoAccreditation() && (parentList == null || parentList.size() == 0))
                                            registerParticipant(null, false, null, participant, position, null);
                                        else
                                            openParticipantDialog(participant);
                                    }
                                }

                                dialogSearch.dismiss();
                                return false;
                            }

                            try {
                                // A participant that is not in the shown list is auto-registered
                                // only when show-only-search is on and no timestamper is selected.
                                // Otherwise the dialog is opened.
                                if (MeetMe.getInstance().getPreferenceInterface().getShowonlysearch() && timestamper == null && !MeetMe.getInstance().isExhibitor() && MeetMe.getInstance().getPreferenceInterface().getAutoAccreditation() && (parentList == null || parentList.size() == 0)) {
                                    registerParticipant(null, false, null, participant, position, null);

                                    dialogSearch.dismiss();
                                    return false;
                                } else {
                                    openParticipantDialog(participant);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                    throw e;
                }

                if (codeScanner != null)
                    codeScanner.barcodeView.setStatusText("");

                // In this build, not-found is shown as a dismissible red dialog. Otherwise it
                // appears as a snackbar.
                if (MeetMe.getInstance().isBuildPrada()) {
                    LayoutInflater li = LayoutInflater.from(MainActivity.this);
                    View promptsView = li.inflate(R.layout.alert_red, null);

                    final AlertDialog deleteDialog = new AlertDialog.Builder(MainActivity.this).create();
                    deleteDialog.setView(promptsView);

                    Button button = (Button) promptsView.findViewById(R.id.button);
                    button.setText(getResources().getString(android.R.string.cancel));

                    TextView text = (TextView) promptsView.findViewById(R.id.text);

                    text.setText(MeetMe.getInstance().getLanguageInterface().getString("cant_find_participant", null) + " " + message);

                    promptsView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteDialog.dismiss();
                        }
                    });
                    deleteDialog.show();
                } else {
                    MeetMe.getInstance().showSnackbar(coordinatorLayout, true, MeetMe.getInstance().getLanguageInterface().getString("cant_find_participant", null) + " " + message);
                }

                try {
                    // Not-found scans are logged with epoch seconds (1700000000123 ms becomes
                    // "1700000000") together with the event, timestamper, session and scanned
                    // text.
                    writeNotFoundToTodayFile(String.valueOf(Long.valueOf(System.currentTimeMillis()).longValue() / 1000), MeetMe.getInstance().getCurrentEvent().getId(), timestamper, session, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                if (codeScanner != null)
                    codeScanner.barcodeView.setStatusText("");

                MeetMe.getInstance().showSnackbar(coordinatorLayout, true, MeetMe.getInstance().getLanguageInterface().getString("error_qr", null));

                e.printStackTrace();
            }

            try {
                dialogSearch.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    };

    private Integer countSeen = 0;
    private boolean firstCountFalseAlarm = true;
    private boolean inScan = false;
    private Long lastScanTime = 0L;
    /**
     * Minimum gap in ms between two tag reads that trigger a lookup.
     */
    private Long lastScanMinTreshold = 300L;
    private int powerLevel = 30;
    private Integer countReg=0;
    private Integer countAdd=0;

    private EditText requestEdittext = null;


    Timer timerStop = new Timer();

    private final WeakHandler<Activity> genericModelHandler = new WeakHandler<Activity>((Activity) this) {
        @Override
        public void
        handleMessage(Message msg, Activity activity) {
            try {
                switch (msg.what) {
                    case 1:
                        break;
                    case 2:
                        Long now = System.currentTimeMillis();

                        // Only messages that start with "EPC:", hold a newline and are longer than
                        // 24 characters count as a tag read. Anything else skips both the lookup
                        // and updateUI.
                        if (((String) msg.obj).startsWith("EPC:") &&
                                ((String) msg.obj).contains("\n") &&
                                ((String) msg.obj).length() > 24) {
                            // Debounce: a read is looked up only if more than lastScanMinTreshold
                            // ms have passed since the last accepted read. Rejected reads do not
                            // move lastScanTime, so with reads every 200 ms, those at 0 and 400
                            // are accepted and the one at 200 is only shown.
                            if (now > lastScanTime + lastScanMinTreshold) {
                                lastScanTime = now;

                                if (((String) msg.obj).startsWith("EPC:") &&
                                        ((String) msg.obj).contains("\n") &&
                                        ((String) msg.obj).length() > 24) {
                                    // Index 5 skips the four characters of "EPC:" plus the one
                                    // after them, and the code ends at the first newline. "EPC:
                                    // 3000ABCD\n..." gives "3000ABCD".
                                    String keyCode = ((String) msg.obj).substring(5, ((String) msg.obj).indexOf("\n"));

                                    MeetMe.getInstance().showSnackBar(coordinatorLayout, "epc " + keyCode);

                                    checkValueFromReader(keyCode);
                                }
                            } else {
                                if (((String) msg.obj).startsWith("EPC:") &&
                                        ((String) msg.obj).contains("\n") &&
                                        ((String) msg.obj).length() > 24) {
                                    String keyCode = ((String) msg.obj).substring(5, ((String) msg.obj).indexOf("\n"));

                                    MeetMe.getInstance().showSnackBar(coordinatorLayout, "epc " + keyCode);
                                }
                            }

                            updateUI();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private Handler.Callback callbackConnectionConnected = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (Constants.showLogs) LogInterface.writeLog("###################################");
            if (Constants.showLogs) LogInterface.writeLog("### callbackConnectionConnected ###");
            if (Constants.showLogs) LogInterface.writeLog("###################################");

            updateUI();

            return false;
        }
    };

    private Handler.Callback callbackConnectionDisconnected = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (Constants.showLogs)
                LogInterface.writeLog("######################################");
            if (Constants.showLogs) LogInterface.writeLog("### callbackConnectionDisconnected ###");
            if (Constants.showLogs)
                LogInterface.writeLog("######################################");

            updateUI();

            return false;
        }
    };

    private ArrayList<String> epcIdsReadList = new ArrayList<String>();

    private Handler.Callback callbackReadEpc = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (Constants.showLogs) LogInterface.writeLog("#######################");
            if (Constants.showLogs) LogInterface.writeLog("### callbackReadEpc ###");
            if (Constants.showLogs) LogInterface.writeLog("#######################");

            String epcId = (String) msg.obj;

            // Ids build up until the next read-count message processes and clears them.
            epcIdsReadList.add(epcId);

            // Sync is paused while tags are being read.
            stopSyncingForFewSeconds();

            return false;
        }
    };

    private Handler.Callback callbackReadCount = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (Constants.showLogs) LogInterface.writeLog("#########################");
            if (Constants.showLogs) LogInterface.writeLog("### callbackReadCount ###");
            if (Constants.showLogs) LogInterface.writeLog("#########################");

            countSeen = (Integer) msg.obj;

            // In edit mode a count of exactly one tag passes the first collected id to
            // scannerCallback as a UHF scan, which then goes to editCallback.
            if (inEditMode && countSeen == 1) {
                if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();

                Message message = new Message();
                message.obj = epcIdsReadList.get(0);
                message.arg1 = UHF;

                scannerCallback.handleMessage(message);

                epcIdsReadList.clear();

                return false;
            }

            if (countSeen == 0) {
                // the first zero count after start is ignored
                if (firstCountFalseAlarm) {
                    firstCountFalseAlarm = false;
                    return false;
                }

                MeetMe.getInstance().showSnackBar(coordinatorLayout, getString(R.string.cannot_find_tag));

                return false;
            }
            // Tags were counted but no id was collected.
            if (epcIdsReadList.size() == 0) {
                MeetMe.getInstance().showSnackBar(coordinatorLayout, getString(R.string.not_found));
                return false;
            }

            // Ids that resolve to no participant are dropped. If none resolve, not-found is shown.
            List<Participant> participants = new ArrayList<Participant>();
            for (int i=0;i<epcIdsReadList.size();i++) {
                Participant participant = MeetMe.getInstance().getParticipantCopyFromCode(epcIdsReadList.get(i), MainActivity.this, UHF);
                if (participant != null) {
                    participants.add(participant);
                }
            }

            if (participants.size() == 0) {
                MeetMe.getInstance().showSnackBar(coordinatorLayout, getString(R.string.not_found));

                return false;
            }

            if (epcIdsReadList.size() >= 1) {
                // Any earlier selection dialog is closed so only one list is on screen.
                if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();

                final CustomParticipantArrayAdapter adapter = new CustomParticipantArrayAdapter(
                        MainActivity.this,
                        R.layout.item_participant_with_photo,
                        participants,
                        timestamper,
                        session,
                        new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                // Row actions: arg2 1 opens the participant with id arg1, and arg2
                                // 2 registers them with the signal direction.
                                if (msg.arg2 == 1) {
                                    openParticipantDialog(MeetMe.getInstance().getParticipant(msg.arg1));
                                } else if (msg.arg2 == 2) {
                                    registerParticipant(null, false, null, MeetMe.getInstance().getParticipant(msg.arg1), null, Constants.DIRECTION_SIGNAL);
                                }

                                return false;
                            }
                        });

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                builder.setAdapter(
                        adapter,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                builder.setCancelable(true);
                // With both timestamper and session selected, the dialog offers exit and entrance
                // for the checked participants. Otherwise it offers a single accredit-all that
                // registers them as entering.
                if (timestamper != null && session != null) {
                    builder.setNegativeButton(getString(R.string.exit),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    List<Participant> pp = adapter.getCheckedParticipants();
                                    for (Participant p : pp) {
                                        registerParticipant(null, false, null, MeetMe.getInstance().getParticipant(p.getId()), null, Constants.DIRECTION_OUT, null, true);
                                    }

                                    dialog.dismiss();
                                }
                            });

                    builder.setPositiveButton(getString(R.string.entrance),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    List<Participant> pp = adapter.getCheckedParticipants();
                                    for (Participant p : pp) {
                                        registerParticipant(null, false, null, MeetMe.getInstance().getParticipant(p.getId()), null, Constants.DIRECTION_IN, null, true);
                                    }

                                    dialog.dismiss();
                                }
                            });
                } else {
                    builder.setPositiveButton(getString(R.string.accredit_all),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    List<Participant> pp = adapter.getCheckedParticipants();
                                    for (Participant p : pp) {
                                        registerParticipant(null, false, null, MeetMe.getInstance().getParticipant(p.getId()), null, Constants.DIRECTION_IN, null, true, true);
                                    }

                                    dialog.dismiss();
                                }
                            });
                }

                builder.setNeutralButton(getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alertDialog = builder.create();
                alertDialog.show();
            } else if (epcIdsReadList.size() == 1) {
                Message message = new Message();
                message.obj = epcIdsReadList.get(0);
                message.arg1 = UHF;

                scannerCallback.handleMessage(message);
            }

            // Collected ids are cleared after each count, so every count works only on the tags
            // read since the previous one.
            epcIdsReadList.clear();

            updateUI();

            return false;
        }
    };

    private Handler.Callback callbackPowerLevel = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (Constants.showLogs) LogInterface.writeLog("##########################");
            if (Constants.showLogs) LogInterface.writeLog("### callbackPowerLevel ###");
            if (Constants.showLogs) LogInterface.writeLog("##########################");

            return false;
        }
    };

    private Handler.Callback callbackError = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (Constants.showLogs) LogInterface.writeLog("#####################");
            if (Constants.showLogs) LogInterface.writeLog("### callbackError ###");
            if (Constants.showLogs) LogInterface.writeLog("#####################");

            MeetMe.getInstance().showSnackBar(coordinatorLayout, msg.obj.toString());

            return false;
        }
    };

    private Handler.Callback callbackBarcode = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (Constants.showLogs) LogInterface.writeLog("#####################");
            if (Constants.showLogs) LogInterface.writeLog("###callbackBarcode###");
            if (Constants.showLogs) LogInterface.writeLog("#####################");

            String barcode = (String) msg.obj;
            // Pending tag ids are dropped so a barcode scan is not mixed with them at the next
            // count.
            epcIdsReadList.clear();

            Message message = new Message();
            message.obj = barcode;
            // A reader barcode goes through the same lookup as a camera QR scan.
            message.arg1 = QR;

            scannerCallback.handleMessage(message);

            updateUI();

            return false;
        }
    };

    private Handler.Callback callbackWrite = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (Constants.showLogs) LogInterface.writeLog("#####################");
            if (Constants.showLogs) LogInterface.writeLog("### callbackWrite ###");
            if (Constants.showLogs) LogInterface.writeLog("#####################");

            return false;
        }
    };

    private Handler.Callback callbackBattery = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (Constants.showLogs) LogInterface.writeLog("#####################");
            if (Constants.showLogs) LogInterface.writeLog("### callbackBattery ###");
            if (Constants.showLogs) LogInterface.writeLog("#####################");

            Toast.makeText(MainActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();

            return false;
        }
    };
}
