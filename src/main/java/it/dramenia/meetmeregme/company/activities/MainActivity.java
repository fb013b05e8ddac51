package it.dramenia.meetmeregme.company.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import io.realm.RealmResults;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.TSLModel.MeetMeModel;
import it.dramenia.meetmeregme.TSLModel.WeakHandler;
import it.dramenia.meetmeregme.company.adapters.ParticipantRealmAdapter;
import it.dramenia.meetmeregme.fragments.CodeScanner;
import it.dramenia.meetmeregme.models.Badge;
import it.dramenia.meetmeregme.models.Event;
import it.dramenia.meetmeregme.models.OfflineParticipant;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantAccount;
import java.util.ArrayList;
import java.util.Timer;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.adapters.CustomParticipantArrayAdapter;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.models.RegisterQueryField;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.utilities.Constants;
import it.dramenia.meetmeregme.utilities.CustomToast;
import it.dramenia.meetmeregme.utilities.RealmReflectionUtil;
import java.util.List;
import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import butterknife.Bind;
import butterknife.ButterKnife;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import it.dramenia.meetmeregme.utilities.Dimensions;
import it.dramenia.meetmeregme.utilities.LocaleHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import java.util.TimerTask;
import android.view.Menu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import io.realm.RealmList;
import it.dramenia.meetmeregme.models.Festivity;
import it.dramenia.meetmeregme.models.ParticipantSession;
import it.dramenia.meetmeregme.models.Session;
import it.dramenia.meetmeregme.models.SessionTimes;
import it.dramenia.meetmeregme.utilities.DateConverter;
import java.util.Calendar;
import android.net.Uri;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import it.dramenia.meetmeregme.models.Contact;
import it.dramenia.meetmeregme.models.Location;
import android.view.Gravity;
import android.widget.ScrollView;
import com.bumptech.glide.Glide;
import it.dramenia.meetmeregme.models.ContactFormField;
import it.dramenia.meetmeregme.models.DataField;
import it.dramenia.meetmeregme.models.ParticipantCovid;
import it.dramenia.meetmeregme.models.Tags;
import java.util.Iterator;
import org.json.JSONException;
import io.realm.RealmChangeListener;
import android.graphics.Color;
import android.text.Html;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import it.dramenia.meetmeregme.models.ParticipantSessionTimes;
import it.dramenia.meetmeregme.models.leafLet.LeafLetCanvas;
import it.dramenia.meetmeregme.models.leafLet.LeafLetFeature;
import org.json.JSONArray;
import it.dramenia.meetmeregme.models.OtherSession;
import android.media.MediaScannerConnection;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import it.dramenia.meetmeregme.widgets.FormFieldCheckbox;
import it.dramenia.meetmeregme.widgets.FormFieldDate;
import it.dramenia.meetmeregme.widgets.FormFieldDropdown;
import it.dramenia.meetmeregme.widgets.FormFieldDropdownMultiselect;
import it.dramenia.meetmeregme.widgets.FormFieldEditText;
import it.dramenia.meetmeregme.widgets.FormFieldEditTextMultiline;
import it.dramenia.meetmeregme.models.Param;
import com.uk.tsl.rfid.asciiprotocol.DeviceProperties;
import it.dramenia.meetmeregme.models.TimestamperAndSession;
import java.util.Objects;

public class MainActivity extends TSLBluetoothDeviceActivity {
    RecyclerView recycler;
    TextView textEventName;
    Spinner spinnerFields;
    @Bind(R.id.buttonSearch)
    ImageView buttonSearch;
    TextView textLocation;

    /**
     * Root layout, used to show snackbars.
     */
    CoordinatorLayout coordinatorLayout;
    @Bind(R.id.editText_dumb)
    EditText editTextDumb;
    EditText edittexSearch;
    SeekBar powerSeekBar;
    private ArrayAdapter<String> spinnerArrayAdapter;

    // Sistemi di lettura
    /**
     * Source codes carried in Message.arg1 to scannerCallback.
     */
    int QR = 0;

    /**
     * These are compared with the arg1 of a scan message to tell which reader produced the code.
     */
    int UHF = 1;

    /**
     * These are compared with the arg1 of a scan message to tell which reader produced the code.
     */
    int NFC = 2;

    /**
     * RealmResults are live and tied to the thread of the Realm that produced them, so read them
     * only on that thread.
     */
    private RealmResults<Event> events;

    /**
     * List of the found participants.
     */
    /* Recycler */
    RealmResults<Participant> participants;
    private RealmResults<Participant> participantsNew;
    private RealmResults<Participant> participantsEdited;

    // sincronizzazione registrazioni offline
    private RealmResults<OfflineParticipant> offlineParticipantsNew;
    private RealmResults<Badge> badges;
    private RealmResults<ParticipantAccount> participantsRequest;

    /**
     * While true, a forced refresh from the menu is refused.
     */
    /**
     * This is true from the moment an event is picked until its participant download succeeds.
     */
    private boolean changingEvent;

    //reader configuration
    private MeetMeModel inventoryModel;
    private MenuItem connectMenuItem;
    private MenuItem disconnectMenuItem;
    private MenuItem reconnectMenuItem;
    private MenuItem resetMenuItem;

    // Zxing
    private CodeScanner codeScanner;
    private LinearLayout fragmentContainer;
    private boolean cameraSet;
    private boolean recyclerSet;

    /**
     * Flag to activate the Bar Code scanner for the camera.
     */
    private boolean zxingBarcodeEnabled;

    //barcode
    /**
     * Time of the last change to the search text in ms, compared with the next change to tell
     * scanner bursts from typing.
     */
    private Long scannedTime = (long) 0;
    private String scannedText="";
    private AlertDialog alertDialog;

    /**
     * Set back to null after dismissal so later checks do not dismiss it a second time.
     */
    private ProgressDialog dialogSearch=null;

    /**
     * This guards setupRecycler against building the adapter twice at once.
     */
    private boolean inProgress=false;
    private boolean inEditMode=false;
    private boolean cancelSearch=false;
    private ParticipantRealmAdapter participantAdapter=null;

    /**
	 * This is the participant dialog currently open; it is dismissed before another is opened so
	 * that only one is showing.
	 */
    /**
     * Read when the accredit-and-print button is clicked, not when the button is built, so it must
     * hold the open participant dialog by then.
     */
    /**
     * Last error dialog shown after a failed registration. It is dismissed before a new one
     * replaces it.
     */
    private DialogInterface dialogInterfaceParticipant=null;

    /**
     * Both boxed, so they stay null until assigned.
     */
    /**
     * Null means no station is chosen. onCreateOptionsMenu resets both to null when the id is no
     * longer among the current timestampers.
     */
    /**
     * Filter passed with session to every participant query. Setting it to null together with
     * session removes that filter.
     */
    /**
     * Holds the selected timestamper id, which is also stored in preferences when a location is
     * picked.
     */
    /**
     * timestamper and session are passed to getCurrentParticipants and are both null after an
     * event switch.
     */
    /**
	 * When this is non-null, guest rows show entrance and exit buttons and registrations pass
	 * DIRECTION_IN or DIRECTION_OUT; when it is null, the direction passed is null.
	 */
    /**
     * Stays null when no timestamper is selected; when null, the map button is never added and
     * accredit-and-print passes no direction.
     */
    /**
     * Current timestamper and session. When either is null, the enrolment gate in
     * accreditParticipantLogic is skipped.
     */
    /**
     * id timestamper scelto
     */
    Integer timestamper=null;

    /**
     * The session chosen.
     */
    /**
     * Holds the selected session id. Null means no session is applied to the participant query.
     */
    /**
     * Session id used to filter the participant's sessions and time slots in the access-denied
     * text.
     */
    /**
     * id sessione scelta
     */
    Integer session=null;

    //Seaches
    /**
     * Flag to check if a researching or selecting operation is already in progress.
     */
    /* Modulo ricerca */
    private boolean searchingInProgress=false;

    /**
     * True while the list shows search results. The button then shows the back icon, and a click
     * with text restores the unfiltered list instead of searching.
     */
    boolean inSearch=false;

    /**
     * One-shot flags: when set, the next change to the search text is consumed without scheduling
     * an auto search, and the flag clears itself.
     */
    private boolean skipSearch=false;
    private boolean skipInitSearch=false;

    /**
     * A java.util.Timer runs its tasks on its own background thread, so any view change from these
     * tasks has to be posted back to the UI thread. A cancelled Timer takes no new tasks, so
     * rescheduling needs a new Timer.
     */
    /**
     * Each timer is replaced rather than reused on every reschedule, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Timer timerSearch = new Timer();

    /**
     * The delays and periods are final, so each is assigned once per instance and stays fixed for
     * the activity's lifetime.
     */
    private final int DELAY_SEARCH = 1200;

    //scan
    private Timer timerScan = new Timer();
    private final int DELAY_SCAN = 200;

    //autosession
    private Timer timerAutoSession = new Timer();
    private final int DELAY_AUTO_SESSION = 500;

    /**
     * 20 * 1000 = 20000, twenty seconds written in milliseconds.
     */
    private final int PERIOD_AUTO_SESSION = 20 * 1000;

    //sync
    /**
     * Flag to check if a sync is already in progress.
     */
    private Boolean inSync=false;
    private Timer timerSync = new Timer();

    /**
     * 60 * 1000 = 60000, one minute written in milliseconds.
     */
    private final int DELAY_SYNC = 60 * 1000;
    private final int PERIOD_SYNC = 60 * 1000;

    //fcm
    private Timer timerFcm = new Timer();

    /**
     * 15 * 1000 = 15000, fifteen seconds written in milliseconds.
     */
    private final int DELAY_FCM = 15 * 1000;
    private final int PERIOD_FCM = 15 * 1000;

    //test sync
    private Timer testSync = new Timer();
    private final int DELAY_TEST_SYNC = 5000;
    private final int PERIOD_TEST_SYNC = 5000;

    //UHF
    private ArrayList<String> epcIdsReadList = new ArrayList<String>();

    /**
     * A boxed counter is null until assigned, unlike a primitive int that starts at 0.
     */
    private Integer countSeen = 0;
    private boolean firstCountFalseAlarm = true;
    private boolean inScan = false;
    private Long lastScanTime = 0L;

    /**
     * Minimum gap in ms between two tag reads that trigger a lookup.
     */
    private Long lastScanMinTreshold = 300L;
    private int powerLevel = 30;

    /**
     * Updates the title and landscape counters. With msg.obj null, all three counts are read from
     * Realm, excluding deleted participants. Otherwise arg1 is invited, arg2 is accredited and obj
     * (an Integer) is confirmed.
     */
    /**
     * Passed to every participant query made from the menu, so reloaded lists report back the same
     * way as the first one.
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
                    invitedCount = MeetMe.getInstance().getCurrentParticipants(realm, null, null, null).size();
                } else {
                    invitedCount = msg.arg1;
                }

                if (msg.obj == null) {
                    accreditedCount = (int) realm.where(Participant.class).notEqualTo("deleted", 1).isNotNull("registration_time").count();
                } else {
                    accreditedCount = msg.arg2;
                }

                if (msg.obj == null) {
                    confirmedCount = (int) realm.where(Participant.class).notEqualTo("deleted", 1).isNotNull("confirmation_code").count();
                } else {
                    confirmedCount = ((Integer) msg.obj).intValue();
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

    //NFC
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    private IntentFilter[] intentFiltersArray;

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
                    edittexSearch.setText("");
                    participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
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

                            if (codeScanner != null)
                                showPositiveFound(new ParticipantListItem(participant));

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

                                if (dialogSearch != null) dialogSearch.dismiss();
                                return false;
                            }

                            try {
                                // A participant that is not in the shown list is auto-registered
                                // only when show-only-search is on and no timestamper is selected.
                                // Otherwise the dialog is opened.
                                if (MeetMe.getInstance().getPreferenceInterface().getShowonlysearch() && timestamper == null && !MeetMe.getInstance().isExhibitor() && MeetMe.getInstance().getPreferenceInterface().getAutoAccreditation() && (parentList == null || parentList.size() == 0)) {
                                    registerParticipant(null, false, null, participant, position, null);

                                    if (dialogSearch != null) dialogSearch.dismiss();
                                    return false;
                                } else {
                                    openParticipantDialog(participant);
                                    if (dialogSearch != null) dialogSearch.dismiss();
                                    return false;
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

    /**
     * Offline registrations still outstanding in the current pass. Every finished record (success,
     * failure or missing participant) decrements it once, and syncParticipants starts when it hits
     * 0. It must be set before the first syncSingleRegistration call, because decrementing an
     * Integer unboxes it.
     */
    private Integer countReg=0;

    /**
     * Shared by the participant, edited-participant and request stages. Each stage overwrites it
     * with its own list size on entry, so only one of those stages should be running at a time.
     */
    private Integer countAdd=0;
    private EditText requestEdittext = null;
    Timer timerStop = new Timer();

    /**
     * Final, so each activity instance keeps one handler that is never replaced.
     */
    private final WeakHandler<Activity> genericModelHandler = new WeakHandler<Activity>(this) {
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

    // reader model callbacks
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

    /*
 * Main participant screen. It keeps the invited, accredited and confirmed counters and looks up
 * participants from camera QR, UHF tag and NFC scans, then either registers them directly or opens
 * their dialog.
 */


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
        // A session never stored reads -1 (the one-offset scheme), which is no session.
        session = MeetMe.getInstance().getPreferenceInterface().getSession() >= 0 ? MeetMe.getInstance().getPreferenceInterface().getSession() : null;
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
        final int accredited = (int) participants.where().isNotNull("registration_time").count();
        final int confirmed = (int) participants.where().isNotNull("confirmation_code").count();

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
    protected void onDestroy() {
        timerSearch.cancel();
        timerScan.cancel();
        timerAutoSession.cancel();
        timerSync.cancel();
        timerFcm.cancel();
        testSync.cancel();
        timerStop.cancel();
        super.onDestroy();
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

    /*
 * Participant list screen with a text search over register fields, a hidden field that collects
 * scanner input, and a spinner that picks the QR field.
 */

    private void setSearchListeners(){
    buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edittexSearch.getText().toString().length()>0) {
                    // Non-empty text while results are shown: the click acts as back, clearing the
                    // text and reloading the unfiltered list.
                    if(inSearch){

                        edittexSearch.setText("");

                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);

                        setupRecycler();
                        buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                        inSearch = false;
                        View view1 = getCurrentFocus();
                        if (view1 != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        }
                  // dismiss can throw once the activity window is gone. Nulling the field turns
                  // later dismiss calls into no-ops.
                  try {
                        if (dialogSearch != null) {
                            dialogSearch.dismiss();
                            dialogSearch = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    }else {
                        searchingInProgress = true;
                        searchForFields(edittexSearch.getText().toString(), true, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                searchingInProgress = false;
                                if (Constants.showLogs) {
                                    LogInterface.writeLog("SEARCH###"
                                            , "START setup recycler");
                                }

                                setupRecycler();

                                if (Constants.showLogs) {
                                    LogInterface.writeLog("SEARCH###"
                                            , "STOP setup recycler");
                                }
                                buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_back));
                                inSearch = true;

                                try {
                                    if (dialogSearch != null) {
                                        dialogSearch.dismiss();
                                        dialogSearch = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                View view = getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }


                                return false;
                            }
                        });
                    }
                }else{
                    participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);

                    setupRecycler();
                    buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                    inSearch = false;
                    View focus = getCurrentFocus();
                    if (focus != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                    try {
                        if (dialogSearch != null) {
                            dialogSearch.dismiss();
                            dialogSearch = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }
        });
        edittexSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                boolean done = false;
                // Only the IME search action is consumed; other actions return false so default
                // handling runs. Unlike a click, non-empty text always searches, even while
                // results are shown.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edittexSearch.getText().toString().length() > 0) {
                        searchingInProgress = true;
                        searchForFields(edittexSearch.getText().toString(), true, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                searchingInProgress = false;
                                if (Constants.showLogs) {
                                    LogInterface.writeLog("SEARCH###"
                                            , "START setup recycler");
                                }

                                setupRecycler();

                                if (Constants.showLogs) {
                                    LogInterface.writeLog("SEARCH###"
                                            , "STOP setup recycler");
                                }

                                buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_back));
                                inSearch = true;


                                try {
                                    if (dialogSearch != null) {
                                        dialogSearch.dismiss();
                                        dialogSearch = null;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                View view = getCurrentFocus();
                                if (view != null) {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }


                                return false;
                            }
                        });
                    } else {
                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                        setupRecycler();
                        buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                        inSearch = false;
                        View view = getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        try {
                            if (dialogSearch != null) {
                                dialogSearch.dismiss();
                                dialogSearch = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    done = true;
                }
                return done;
            }
        });

        edittexSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    stopSyncingForFewSeconds();

                    // Text arriving within 50 ms of the previous change comes from a scanner: move it to the hidden field
                    if (!(scannedTime == 0) && System.currentTimeMillis() < (scannedTime + 50) && editable.toString().length() > 0) {
                        scannedText = editable.toString();
                        editTextDumb.requestFocus();
                        // Clearing re-enters this watcher with empty text, which then fails the
                        // length check above.
                        edittexSearch.setText("");
                    }
                    // Updated after the check so that each change is compared with the one before
                    // it. A change at 1000 ms followed by one at 1030 ms counts as scanner input.
                    scannedTime = System.currentTimeMillis();
                    if (skipSearch) {
                        skipSearch = false;
                    }else{
                        if(skipInitSearch){
                            skipInitSearch = false;
                        }else{
                            if(MeetMe.getInstance().getPreferenceInterface().getAutoSearch()) {
                                // Debounce: every change restarts a 1200 ms wait, so an auto
                                // search runs only after typing pauses.
                                timerSearch.cancel();
                                timerSearch = new Timer();
                                timerSearch.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // TimerTask runs on the timer's own thread, so view work
                                        // is posted to the UI thread. The Thread object is only
                                        // used as a Runnable and is never started.
                                        MainActivity.this.runOnUiThread((new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // Resetting inSearch sends the click into its search
                                                    // branch, or into the reset branch when the text is
                                                    // empty, instead of acting as back.
                                                    inSearch = false;
                                                    buttonSearch.callOnClick();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        })));
                                    }
                                }, DELAY_SEARCH);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        editTextDumb.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    LogInterface.writeLog("BARCODE", "BARCODE " + editable.toString());
                    // Scanner characters arrive as separate changes. Each one restarts the 200 ms
                    // wait, so the callback fires once per scanned code.
                    timerScan.cancel();
                    timerScan = new Timer();
                    timerScan.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            MainActivity.this.runOnUiThread((new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (editTextDumb.getText().toString().length() > 0) {
                                            Message message = new Message();
                                            message.obj = editable.toString();
                                            message.arg1 = QR;
                                            scannerCallback.handleMessage(message);
                                            // Clearing re-enters this watcher and schedules one
                                            // more run, which finds the field empty and does
                                            // nothing.
                                            editTextDumb.setText("");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            })));
                        }
                    }, DELAY_SCAN);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Fills the spinner with the current event's register field names in their configured order.
     * If reading them fails, the list holds whatever was read before the failure.
     */
    private void setupSpinner(){
        List<String> stringList = new ArrayList<>();
        try {
            for (RegisterQueryField registerQueryField : MeetMe.getInstance().getCurrentEvent().getRegister_fields()) {
                String text = registerQueryField.getField().getValue();
                stringList.add(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String[] spinnerArray = new String[stringList.size()];
        spinnerArray = stringList.toArray(spinnerArray);

        this.spinnerArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, spinnerArray);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFields.setAdapter(spinnerArrayAdapter);

        try {
            // The stored index is kept only while it fits the field list; for example, index 3
            // with 2 fields resets to 0. Any error also resets it to 0.
            if (spinnerFields.getCount() > MeetMe.getInstance().getPreferenceInterface().getQrField()) {
                spinnerFields.setSelection(MeetMe.getInstance().getPreferenceInterface().getQrField());
            }else{
                MeetMe.getInstance().getPreferenceInterface().setQrField(0);
            }

        } catch (Exception e) {
            MeetMe.getInstance().getPreferenceInterface().setQrField(0);
        }
        spinnerFields.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (Constants.showLogs)
                    LogInterface.writeLog("##########", "i"+i+" l"+l);
                // The chosen position is stored as the QR field index.
                MeetMe.getInstance().getPreferenceInterface().setQrField(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
    /**
     * Optionally shows a blocking progress dialog, then searches the web or the local database as
     * the preferences say. The local path is synchronous and calls callback before returning, with
     * arg1 SEARCH_ON_DB. The web path calls it later with arg1 SEARCH_ON_WEB.
     */
    private void searchForFields(String value, Boolean showDailog, final Handler.Callback callback) {

        try {
            cancelSearch = false;
            if (showDailog) {

                dialogSearch = new ProgressDialog(this);
                dialogSearch.setMessage(MeetMe.getInstance().getLanguageInterface().getString("search_in_progress", null));
                // Back and outside touches do not close the dialog; the negative button is the
                // only manual way out.
                dialogSearch.setCancelable(false);

                dialogSearch.setButton(DialogInterface.BUTTON_NEGATIVE, MeetMe.getInstance().getLanguageInterface().getString("cancel", null), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        cancelSearch = true;
                        if (inSearch) {
                            buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                            inSearch = false;
                        }

                        dialog.dismiss();

                    }
                });

                dialogSearch.show();
            } else {

                try {
                    if (dialogSearch != null) {
                        dialogSearch.dismiss();
                        dialogSearch = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (MeetMe.getInstance().getPreferenceInterface().getSearchFromWeb())
            useWebForSearch(value, callback);
        else {
            // If the local query fails, participants keeps its previous results, but the callback
            // still runs so the dialog closes and the list is rebuilt.
            useRealmForSearch(value);
            Message message = new Message();
            message.arg1 = Constants.SEARCH_ON_DB;
            callback.handleMessage(message);
        }

    }


    /**
     * Sends the lowercased text to the server. On success participants is replaced by the returned
     * results; on error it is left unchanged. Either way callback gets arg1 SEARCH_ON_WEB so the
     * caller can close its dialog.
     */
    private void useWebForSearch(String value, final Handler.Callback callback) {

        LogInterface.writeLog("SEARCH###"
                , "START " + value);
        try {
            final String valueForSearch = value.toLowerCase();

            valueForSearch.split(" ");
            MeetMe.getInstance().getWebInterface().getParticipantFromSearch(MeetMe.getInstance().getCurrentEvent().getId(), valueForSearch, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    message.arg1 = Constants.SEARCH_ON_WEB;
                    // The web layer hands over the ids of the participants it found and stored.
                    // No row has a null id, so with no ids found the list is empty.
                    RealmQuery<Participant> found = MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class).beginGroup().isNull("id");
                    for (Integer id : (ArrayList<Integer>) message.obj) {
                        found.or().equalTo("id", id);
                    }
                    participants = found.endGroup().notEqualTo("deleted", 1).sort(new String[]{"local_sort", "id"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING}).findAll();
                    callback.handleMessage(message);
                    return false;
                }
            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    message.arg1 = Constants.SEARCH_ON_WEB;
                    callback.handleMessage(message);
                    LogInterface.writeLog("SEARCH###"
                            , "STOP NOK");
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (dialogSearch != null) {
                    dialogSearch.dismiss();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // A failure before the request is sent still reports through callback, so the caller's
            // UI resets.
            Message message1 = new Message();
            message1.arg1 = Constants.SEARCH_ON_WEB;
            callback.handleMessage(message1);
        }
    }


    /**
     * Builds a case-insensitive local query from the configured register fields and stores the
     * result in participants. With fields name and surname and the text "anna", the shape is
     * ((name contains anna OR surname contains anna)) AND deleted != 1. On any exception
     * participants keeps its previous results.
     */
    private void useRealmForSearch(String value) {
        Realm realm;
        try {

            realm = MeetMe.getInstance().getRealmInterface().getRealm();

            RealmQuery<Participant> realmQuery = realm.where(Participant.class);
            LogInterface.writeLog("###", "WHERE");
            String valueForSearch = value.toLowerCase();
            // Splits on single spaces only, so repeated spaces give empty terms: "anna  rossi"
            // becomes ["anna", "", "rossi"].
            String[] queryForSearch = valueForSearch.split(" ");

            String[] orderBy = new String[2];
            orderBy[0] = "local_sort";
            orderBy[1] = "id";

            Sort[] orderType = new Sort[2];
            orderType[0] = Sort.ASCENDING;
            orderType[1] = Sort.ASCENDING;

            // A sample participant, used only to check by reflection which configured field names
            // exist on the model, because Realm rejects a query on an unknown field name.
            Participant participant2 = MeetMe.getInstance().getFirstParticipant(MeetMe.getInstance().getRealmInterface().getRealm());


            realmQuery.beginGroup();
            LogInterface.writeLog("###", "(");
            // first is set again for each term, so the first condition of every term group skips
            // or() and the groups are joined by AND.
            boolean first = true;
            for (String param : queryForSearch) {

                realmQuery.beginGroup();
                first = true;
                LogInterface.writeLog("###", "(");


                for (RegisterQueryField registerQueryField : MeetMe.getInstance().getCurrentEvent(MeetMe.getInstance().getRealmInterface().getRealm()).getRegister_fields()) {

                    String value1 = registerQueryField.getField().getValue();
                    if (value1 != null) {
                        // contact. fields are link paths into the participant's contact, so the
                        // prefix is stripped only for the existence check; badge. fields are never
                        // searched.
                        if (value1.toLowerCase().contains("contact.")) {
                            if (RealmReflectionUtil.hasFieldThroughGetterAsStringTransform(participant2.getContact(), value1.replace("contact.", ""))) {
                                if (first) {
                                    first = false;
                                    realmQuery.contains(value1, param, Case.INSENSITIVE);
                                    LogInterface.writeLog("###", value1 + "='" + param + "'");
                                } else {
                                    realmQuery.or();
                                    realmQuery.contains(value1, param, Case.INSENSITIVE);
                                    LogInterface.writeLog("###", "OR " + value1 + "='" + param + "'");
                                }
                            }
                        } else if (!value1.toLowerCase().contains("badge.")) {
                            if (RealmReflectionUtil.hasFieldThroughGetterAsStringTransform(participant2, value1)) {
                                if (first) {
                                    first = false;
                                    realmQuery.contains(value1, param, Case.INSENSITIVE);
                                    LogInterface.writeLog("###", value1 + "='" + param + "'");
                                } else {
                                    realmQuery.or();
                                    realmQuery.contains(value1, param, Case.INSENSITIVE);
                                    LogInterface.writeLog("###", "OR " + value1 + "='" + param + "'");
                                }

                            }
                        }
                    }
                }

                realmQuery.endGroup();
                LogInterface.writeLog("###", ")");

            }

            // Exhibitors see only participants linked to their account. This id group sits inside
            // the outer group next to the term groups, so it is ANDed with them. For example,
            // linked ids 7 and 12 add (id == 7 OR id == 12); with no linked rows no restriction is
            // added.
            if (MeetMe.getInstance().isExhibitor()) {
                RealmResults<ParticipantAccount> participantAccounts = MeetMe.getInstance().getRealmInterface().getRealm().where(ParticipantAccount.class).notEqualTo("deleted", 1).equalTo("account_id", Integer.valueOf(MeetMe.getInstance().getPreferenceInterface().getAccountId())).findAll();
                if (participantAccounts.size() > 0) {
                    realmQuery = realmQuery.beginGroup().equalTo("id", participantAccounts.get(0).getParticipant_id());
                    for (int i = 1; i < participantAccounts.size(); i++) {
                        realmQuery = realmQuery.or().equalTo("id", participantAccounts.get(i).getParticipant_id());
                    }
                    realmQuery = realmQuery.endGroup();
                }
            }
            LogInterface.writeLog("###", ")");

            LogInterface.writeLog("###", "AND DELETED!=1");
            // Closing the outer group here makes deleted != 1 apply to every match. Sorting by
            // local_sort and then id gives a fixed order when local_sort values tie.
            participants = realmQuery.endGroup().notEqualTo("deleted", 1).sort(orderBy, orderType).findAll();


        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (dialogSearch != null) {
                    dialogSearch.dismiss();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }


    }

    // Picks the timestamper and session whose time slot covers the current time; on a festivity
    // the slots with daily_week 7 are used. Falls back to the first current timestamper.
    private void setTimestamperAndSessionForParticipant(Participant participant) {
        Realm timeRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
        try {
            for (ParticipantSession sessionParticipant : participant.getParticipantSessions()) {

                // Sessions flagged deleted take no part in the time match.
                if (sessionParticipant.getDeleted() == 1) {
                    continue;
                }

                int daily_week;
                int dayMeeting;
                int monthMeeting;
                int yearMeeting;

                Calendar nowCalendar = Calendar.getInstance();
                int i = nowCalendar.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so daily_week is 0 to 6 with
                // Sunday as 0. The value 7 is never a weekday here, which leaves it free for the
                // festivity slots.
                daily_week = i - 1 ;
                dayMeeting = nowCalendar.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, so January gives 0 and becomes 1 to match the
                // stored month.
                monthMeeting = nowCalendar.get(Calendar.MONTH) + 1;
                yearMeeting = nowCalendar.get(Calendar.YEAR);
                int nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY);
                int nowMinutes = nowCalendar.get(Calendar.MINUTE);

                RealmQuery<Festivity> query = timeRealm.where(Festivity.class);
                // A festivity matches on today's day and month, and either this year or a null
                // year, so a row with no year applies every year. Only active, non-deleted rows
                // count.
                Festivity item = query
                        .equalTo("deleted", 0)
                        .equalTo("active", 1)
                        .equalTo("day", dayMeeting)
                        .equalTo("month", monthMeeting)
                        .beginGroup()
                        .equalTo("year", yearMeeting)
                        .or()
                        .isNull("year")
                        .endGroup()
                        .findFirst();

                if (item == null) {
                    for (SessionTimes time : timeRealm.where(SessionTimes.class)
                            .equalTo("daily_week", daily_week)
                            .equalTo("session_id", sessionParticipant.getSession_id())
                            .findAll()) {

                        try {
                            // Builds today's date plus the stored start time, e.g. today's date
                            // followed by " 09:00:00". The stored times must parse as HH:mm:ss or
                            // the slot is skipped through the catch below.
                            String strTime = DateConverter.getFormattedDateFromInteger((int) (System.currentTimeMillis() / 1000), "yyyy-MM-dd") + " " + time.getStart_time();
                            String strTimeEnd = DateConverter.getFormattedDateFromInteger((int) (System.currentTimeMillis() / 1000), "yyyy-MM-dd") + " " + time.getEnd_time();

                            Long timeInMilliseconds = DateConverter.getLongFromString(strTime, "yyyy-MM-dd HH:mm:ss");
                            Long timeInMillisecondsEnd = DateConverter.getLongFromString(strTimeEnd, "yyyy-MM-dd HH:mm:ss");

                            // Both ends are excluded, so a slot only matches strictly between
                            // start and end. A slot whose end is earlier than its start never
                            // matches, because both times fall on the same date.
                            if (System.currentTimeMillis() >= timeInMillisecondsEnd || System.currentTimeMillis() <= timeInMilliseconds) {

                            } else {

                                // The first matching slot, in participant-session order, wins. The
                                // return skips the fallback, but the finally block still runs.
                                session = sessionParticipant.getSession_id();
                                // This takes the first timestamper whose location holds the
                                // session. If there is none, getId throws, the catch below logs
                                // it, and the search goes on with the next slot.
                                Timestamper timestamperObj = timeRealm.where(Timestamper.class).equalTo("location.sessions.id", sessionParticipant.getSession_id()).findFirst();
                                timestamper = timestamperObj.getId();

                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (SessionTimes time : timeRealm.where(SessionTimes.class)
                            .equalTo("daily_week", 7)
                            .equalTo("session_id", sessionParticipant.getSession_id())
                            .findAll()) {

                        try {
                            String strTime = DateConverter.getFormattedDateFromInteger((int) (System.currentTimeMillis() / 1000), "yyyy-MM-dd") + " " + time.getStart_time();
                            String strTimeEnd = DateConverter.getFormattedDateFromInteger((int) (System.currentTimeMillis() / 1000), "yyyy-MM-dd") + " " + time.getEnd_time();

                            Long timeInMilliseconds = DateConverter.getLongFromString(strTime, "yyyy-MM-dd HH:mm:ss");
                            Long timeInMillisecondsEnd = DateConverter.getLongFromString(strTimeEnd, "yyyy-MM-dd HH:mm:ss");

                            if (System.currentTimeMillis() >= timeInMillisecondsEnd || System.currentTimeMillis() <= timeInMilliseconds) {

                            } else {

                                session = sessionParticipant.getSession_id();
                                Timestamper timestamperObj = timeRealm.where(Timestamper.class).equalTo("location.sessions.id", sessionParticipant.getSession_id()).findFirst();
                                timestamper = timestamperObj.getId();

                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Reached only when no slot covers the current time. It uses the first current
            // timestamper and the first session of its location, or -1 when that location has no
            // sessions.
            timestamper = MeetMe.getInstance().getCurrentTimestampers().first().getId();
            MeetMe.getInstance().getCurrentTimestampers().first().getLocation();
            RealmList<Session> sess = MeetMe.getInstance().getCurrentTimestampers().first().getLocation().getSessions();
            if (sess.size() > 0) {
                session = sess.first().getId();
            } else {
                session = -1;
            }

        } catch (Exception e) {
            session = -1;
            e.printStackTrace();
        } finally {
            // The thread realm is closed on every path, including the early returns. Invalidating
            // the menu makes onCreateOptionsMenu run again, which rebuilds the location label from
            // the new ids.
            MeetMe.getInstance().getRealmInterface().closeRealmInThread(timeRealm);
            ActivityCompat.invalidateOptionsMenu(MainActivity.this);
        }
    }


    private void showPositiveFound(final ParticipantListItem partObj) {
        try {

            // The snackbar only appears in online mode. Any failure is logged and never reaches
            // the caller.
            if (!MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                MeetMe.getInstance().showSnackbar(coordinatorLayout, false, partObj.getLocal_sort());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void refreshEventName() {
        try {
            textEventName.setText(MeetMe.getInstance().getCurrentEvent().getName());
        } catch (Exception e) {
            e.printStackTrace();
            // Clears the label when there is no current event, or when it cannot be read.
            textEventName.setText("");
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This stays false when there is no commander or the check throws. In that case only
        // connect and reconnect are enabled.
        boolean connected = false;
        try{
            if(getCommander() != null) connected = getCommander().isConnected();
        }catch(Exception e){e.printStackTrace();}
        // These fields are assigned in onCreateOptionsMenu, which has to run before this method.
        resetMenuItem.setEnabled(connected);
        disconnectMenuItem.setEnabled(connected);
        reconnectMenuItem.setEnabled(!connected);
        connectMenuItem.setEnabled(!connected);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        boolean retValue = super.onCreateOptionsMenu(menu);

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        retValue |= super.onCreateOptionsMenu(menu);

        resetMenuItem = menu.findItem(R.id.reset_reader_menu_item);
        reconnectMenuItem = menu.findItem(R.id.reconnect_reader_menu_item);
        connectMenuItem = menu.findItem(R.id.insecure_connect_reader_menu_item);
        disconnectMenuItem = menu.findItem(R.id.disconnect_reader_menu_item);

        // Timestamper and session are cleared together, so a stale session is never shown without
        // its station.
        if (MeetMe.getInstance().getCurrentTimestampers() == null || MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id", timestamper).findFirst() == null) {
            timestamper = null;
            session = null;
        }

        // When the daily-week preference is "1", both location items are hidden whatever the
        // timestamper is.
        if (MeetMe.getInstance().getPreferenceInterface().getTimeslotDailyWeek().equals("1")) {
            MenuItem menuItemLoc = menu.findItem(R.id.menu_location_enable);
            menuItemLoc.setVisible(false);
            menuItemLoc = menu.findItem(R.id.menu_location_disable);
            menuItemLoc.setVisible(false);
            textLocation.setText("");
        }

        else if (timestamper == null) {
            MenuItem menuItemLoc = menu.findItem(R.id.menu_location_enable);
            // Enabling a location is offered only when at least one current timestamper exists.
            menuItemLoc.setVisible(MeetMe.getInstance().getCurrentTimestampers() != null && MeetMe.getInstance().getCurrentTimestampers().size() > 0);
            menuItemLoc = menu.findItem(R.id.menu_location_disable);
            menuItemLoc.setVisible(false);
            textLocation.setText("");
        } else {
            MenuItem menuItemLoc = menu.findItem(R.id.menu_location_enable);
            menuItemLoc.setVisible(false);
            menuItemLoc = menu.findItem(R.id.menu_location_disable);
            menuItemLoc.setVisible(true);
            if (session != null) {
                // If the session is not found in the timestamper's location, the lookup throws.
                // The label then falls back to the station name alone.
                try {
                    textLocation.setText(MeetMe.getInstance().getLanguageInterface().getString("timestamper_station", null) + " " + MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id", timestamper).findFirst().getName() + " - " + MeetMe.getInstance().getTimestamper(timestamper).getLocation().getSessions().where().equalTo("id", session).findFirst().getTitle() + " ");
                } catch (Exception e) {
                    e.printStackTrace();
                    textLocation.setText(MeetMe.getInstance().getLanguageInterface().getString("timestamper_station", null) + " " + MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id", timestamper).findFirst().getName() + "   ");
                }
            } else {
                textLocation.setText(MeetMe.getInstance().getLanguageInterface().getString("timestamper_station", null) + " " + MeetMe.getInstance().getCurrentTimestampers().where().equalTo("id", timestamper).findFirst().getName() + "   ");
            }
        }

        if (MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            MenuItem menuItemOnline = menu.findItem(R.id.menu_go_online);
            menuItemOnline.setVisible(true);
            MenuItem menuItemOffline = menu.findItem(R.id.menu_go_offline);
            menuItemOffline.setVisible(false);
        } else {
            MenuItem menuItemOnline = menu.findItem(R.id.menu_go_online);
            menuItemOnline.setVisible(false);
            MenuItem menuItemOffline = menu.findItem(R.id.menu_go_offline);
            menuItemOffline.setVisible(true);
        }

        if (MeetMe.getInstance().getPreferenceInterface().getDoNotCheckSessionTime()) {
            MenuItem menuItemOn = menu.findItem(R.id.menu_check_session_time_off);
            menuItemOn.setVisible(false);
            MenuItem menuItemOff = menu.findItem(R.id.menu_check_session_time_on);
            menuItemOff.setVisible(true);
        } else {
            MenuItem menuItemOn = menu.findItem(R.id.menu_check_session_time_off);
            menuItemOn.setVisible(true);
            MenuItem menuItemOff = menu.findItem(R.id.menu_check_session_time_on);
            menuItemOff.setVisible(false);
        }

        if (fragmentContainer != null && fragmentContainer.getVisibility() == View.VISIBLE) {
            MenuItem menuItemBarcode = menu.findItem(R.id.menu_show_scanner);
            menuItemBarcode.setVisible(false);
            menuItemBarcode = menu.findItem(R.id.menu_hide_scanner);
            menuItemBarcode.setVisible(true);
        } else {
            MenuItem menuItemBarcode = menu.findItem(R.id.menu_show_scanner);
            menuItemBarcode.setVisible(true);
            menuItemBarcode = menu.findItem(R.id.menu_hide_scanner);
            menuItemBarcode.setVisible(false);
        }

         // This has to come after the scanner block above, because it overrides that block. On a
         // Zebra TC device both scanner items are always hidden.
         if( MeetMe.isDeviceZebraTc()) {
            MenuItem menuItemBarcode = menu.findItem(R.id.menu_show_scanner);
            menuItemBarcode.setVisible(false);
            menuItemBarcode = menu.findItem(R.id.menu_hide_scanner);
            menuItemBarcode.setVisible(false);
        }

        // In offline mode with anything pending, only menu_sync_needed is shown. The later
        // branches cover online mode with pending data, where only menu_sync is shown. With
        // nothing pending, both are hidden.
        if (MeetMe.getInstance().getPreferenceInterface().getOffline() && (
            (MeetMe.getInstance().getNewRequests() != null && MeetMe.getInstance().getNewRequests().size() > 0) ||
                (MeetMe.getInstance().getNewParticipants() != null && MeetMe.getInstance().getNewParticipants().size() > 0) ||
                (MeetMe.getInstance().getNewRegistrations() != null && MeetMe.getInstance().getNewRegistrations().size() > 0) ||
                (MeetMe.getInstance().getEditedParticipants() != null && MeetMe.getInstance().getEditedParticipants().size() > 0))) {
            MenuItem menuItemOn = menu.findItem(R.id.menu_sync_needed);
            menuItemOn.setVisible(true);
            MenuItem menuItemOff = menu.findItem(R.id.menu_sync);
            menuItemOff.setVisible(false);
        } else if (MeetMe.getInstance().getNewRegistrations() != null && MeetMe.getInstance().getNewRegistrations().size() > 0) {
            MenuItem menuItemOn = menu.findItem(R.id.menu_sync_needed);
            menuItemOn.setVisible(false);
            MenuItem menuItemOff = menu.findItem(R.id.menu_sync);
            menuItemOff.setVisible(true);
        } else if (MeetMe.getInstance().getNewParticipants() != null && MeetMe.getInstance().getNewParticipants().size() > 0) {
            MenuItem menuItemOn = menu.findItem(R.id.menu_sync_needed);
            menuItemOn.setVisible(false);
            MenuItem menuItemOff = menu.findItem(R.id.menu_sync);
            menuItemOff.setVisible(true);
        } else if (MeetMe.getInstance().getEditedParticipants() != null && MeetMe.getInstance().getEditedParticipants().size() > 0) {
            MenuItem menuItemOn = menu.findItem(R.id.menu_sync_needed);
            menuItemOn.setVisible(false);
            MenuItem menuItemOff = menu.findItem(R.id.menu_sync);
            menuItemOff.setVisible(true);
        } else if (MeetMe.getInstance().getNewRequests() != null && MeetMe.getInstance().getNewRequests().size() > 0) {
            MenuItem menuItemOn = menu.findItem(R.id.menu_sync_needed);
            menuItemOn.setVisible(false);
            MenuItem menuItemOff = menu.findItem(R.id.menu_sync);
            menuItemOff.setVisible(true);
        } else {
            MenuItem menuItemOn = menu.findItem(R.id.menu_sync_needed);
            menuItemOn.setVisible(false);
            MenuItem menuItemOff = menu.findItem(R.id.menu_sync);
            menuItemOff.setVisible(false);
        }

        // Exhibitors never get the change-event item.
        if (MeetMe.getInstance().isExhibitor()) {
            MenuItem menuItemOn = menu.findItem(R.id.menu_change_event);
            menuItemOn.setVisible(false);
        } else {
            MenuItem menuItemOn = menu.findItem(R.id.menu_change_event);
            menuItemOn.setVisible(true);
        }

        // Each toggle shows the item for the opposite state, so the user can switch the
        // preference. For example, with the disclaimer enabled, only disclaimer_off is visible.
        if (MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
            MenuItem menuItemOn = menu.findItem(R.id.disclaimer_on);
            menuItemOn.setVisible(false);
            MenuItem menuItemOff = menu.findItem(R.id.disclaimer_off);
            menuItemOff.setVisible(true);
        } else {
            MenuItem menuItemOn = menu.findItem(R.id.disclaimer_on);
            menuItemOn.setVisible(true);
            MenuItem menuItemOff = menu.findItem(R.id.disclaimer_off);
            menuItemOff.setVisible(false);
        }

        if (MeetMe.getInstance().getPreferenceInterface().getSignalIfDenied()) {
            MenuItem menuItemOn = menu.findItem(R.id.signal_on);
            menuItemOn.setVisible(false);
            MenuItem menuItemOff = menu.findItem(R.id.signal_off);
            menuItemOff.setVisible(true);
        } else {
            MenuItem menuItemOn = menu.findItem(R.id.signal_on);
            menuItemOn.setVisible(true);
            MenuItem menuItemOff = menu.findItem(R.id.signal_off);
            menuItemOff.setVisible(false);
        }

        if (MeetMe.getInstance().getPreferenceInterface().getPinToModify()) {
            MenuItem menuItemOn = menu.findItem(R.id.menu_ask_pin_on);
            menuItemOn.setVisible(false);
            MenuItem menuItemOff = menu.findItem(R.id.menu_ask_pin_off);
            menuItemOff.setVisible(false);
        } else {
            MenuItem menuItemOn = menu.findItem(R.id.menu_ask_pin_on);
            menuItemOn.setVisible(false);
            MenuItem menuItemOff = menu.findItem(R.id.menu_ask_pin_off);
            menuItemOff.setVisible(false);
        }

        return  retValue;
    }

    /*
 * Main screen with the participant list, a reader device connection and an options menu whose
 * actions change preferences, filters and sync state. Many actions sit behind a PIN check when the
 * current user has a PIN.
 */

    /**
     * Handles every options menu action. Returning true marks the item as consumed; false lets
     * normal menu processing continue.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Declared final so the anonymous sync callback can capture the start time.
        final Long timeLastSyncParticipants;
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.force_refresh:
                // A forced refresh is refused while a sync, search or event change runs, with no
                // internet, or in offline mode. Returning false here leaves the item unconsumed.
                if (inSync || searchingInProgress || changingEvent || !MeetMe.getInstance().hasInternet() || (MeetMe.getInstance().getPreferenceInterface().getOffline())) {
                    return false;
                }
                // The flag is set before the request starts, so a second tap is rejected at once.
                // Both callbacks clear it; if neither runs, refresh stays blocked.
                inSync = true;
                CustomToast.makePositiveToast(this, getResources().getString(R.string.init_sync));
                // Start time of the sync in whole seconds, taken before the request is sent, not
                // when it ends. Example: 5,432,999 ms becomes 5,432 s.
                timeLastSyncParticipants = System.currentTimeMillis() / 1000L;
                MeetMe.getInstance()
                        .getWebInterface()
                        .participant(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                // Cleared first so a refresh is allowed again whatever the result.
                                inSync = false;
                                // The last-sync time and the list change only when arg2 is
                                // positive; otherwise both stay as they were.
                                if (msg.arg2 > 0) {
                                    // The last-sync time is stored per user id.
                                    MeetMe.getInstance()
                                            .getPreferenceInterface()
                                            .setLastSyncParticipant(
                                                    timeLastSyncParticipants,
                                                    MeetMe.getInstance().getPreferenceInterface().getUserId()
                                            );
                                    // The list is queried again with the current timestamper and
                                    // session filters and then bound to the recycler.
                                    participants = MeetMe.getInstance().getCurrentParticipants(
                                            MeetMe.getInstance().getRealmInterface().getRealm(),
                                            timestamper,
                                            session,
                                            participantCallback
                                    );
                                    setupRecycler();
                                }
                                return false;
                            }
                        }, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                // This callback only releases the sync flag. It shows no message
                                // and leaves the list and the last-sync time unchanged.
                                inSync = false;
                                return false;
                            }
                        });
                // Returns at once; the result comes later through the callbacks.
                return true;
            case R.id.insecure_connect_reader_menu_item:
                MeetMe.getInstance().selectDevice(this);
                return true;
            case R.id.reconnect_reader_menu_item:
                MeetMe.getInstance().showSnackBar(coordinatorLayout, getString(R.string.reconnect));
                MeetMe.getInstance().reconnectDevice();
                // Refreshes the screen to match the device state right after the request.
                updateUI();
                return true;
            case R.id.reset_reader_menu_item:
                MeetMe.getInstance().resetDevice();
                updateUI();
                return true;
            case R.id.disclaimer_off:
                MeetMe.getInstance().getPreferenceInterface().setDisclaimer(false);
                // Rebuilds the options menu so the on/off pair shows the new value. The other
                // toggles below do the same.
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.disclaimer_on:
                MeetMe.getInstance().getPreferenceInterface().setDisclaimer(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.disconnect_reader_menu_item:
                MeetMe.getInstance().showSnackBar(coordinatorLayout, getString(R.string.disconnect_in_progress));
                MeetMe.getInstance().disconnectDevice();
                updateUI();
                return true;
            case R.id.menu_ask_pin_off:
                MeetMe.getInstance().getPreferenceInterface().setPinToModify(false);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_ask_pin_on:
                MeetMe.getInstance().getPreferenceInterface().setPinToModify(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_autosearch_off:
                MeetMe.getInstance().getPreferenceInterface().setAutoSearch(false);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_autosearch_on:
                MeetMe.getInstance().getPreferenceInterface().setAutoSearch(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_change_event:
                // A null PIN and an empty PIN count the same: the action runs at once without a
                // dialog.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The typed text must match the PIN exactly, case included. On
                                    // a mismatch only a toast is shown and the action does not
                                    // run.
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        selectEvent();
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        // Does nothing beyond the dialog's own dismissal.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .create();
                    // Shows the soft keyboard as soon as the PIN field gets focus, so the PIN can
                    // be typed without tapping again. getWindow() is read after create(), when the
                    // dialog has a window.
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    // Non-blocking. The action runs later in the OK handler, not after this line.
                    dialog.show();
                } else {
                    selectEvent();
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                return true;
            case R.id.menu_check_session_time_off:
                // The flag is inverted: turning the check off stores true for
                // doNotCheckSessionTime.
                MeetMe.getInstance().getPreferenceInterface().setDoNotCheckSessionTime(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_check_session_time_on:
                MeetMe.getInstance().getPreferenceInterface().setDoNotCheckSessionTime(false);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_export_errors:
                exportErrors();
                return true;
            case R.id.menu_export_not_found:
                exportNotFound();
                return true;
            case R.id.menu_export_registrations:
                exportRegistrations();
                return true;
            case R.id.menu_go_offline:
                // Going offline uses the same PIN rule as changing event.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .create();
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                return true;
            case R.id.menu_go_online:
                // Going online is also guarded by the PIN when one is set.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        // Online mode is only set with internet available.
                                        // Otherwise offline stays true and the user is told there
                                        // is no connection.
                                        if (MeetMe.getInstance().hasInternet()) {
                                            MeetMe.getInstance().getPreferenceInterface().setOffline(false);
                                        } else {
                                            MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                                            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
                                        }
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .create();
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    // Same rule as the PIN branch: without internet the app stays offline.
                    if (MeetMe.getInstance().hasInternet()) {
                        MeetMe.getInstance().getPreferenceInterface().setOffline(false);
                    } else {
                        MeetMe.getInstance().getPreferenceInterface().setOffline(true);
                        Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
                    }
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                return true;
            case R.id.menu_hidden:
                // The hidden menu opens only after the PIN when one is set.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        showMenu();
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .create();
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    showMenu();
                }
                return true;
            case R.id.menu_hide_scanner:
                zxingBarcodeEnabled = false;
                setCameraScanner();
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_location_disable:
                if (MeetMe.getInstance().isExhibitor()) {
                    chooseLocation(false);
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                else {
                    if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                        final EditText editText = new EditText(this);
                        final AlertDialog dialog = new AlertDialog.Builder(this)
                                .setTitle("PIN")
                                .setView(editText)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        MeetMe.getInstance().getCurrentUser().getPin();
                                        if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                            // Both filters are cleared before the query, which
                                            // reads the fields, so the full unfiltered list is
                                            // loaded.
                                            timestamper = null;
                                            session = null;
                                            // Stored as -1, which reads back as none.
                                            MeetMe.getInstance().getPreferenceInterface().setTimestamper(-1);
                                            MeetMe.getInstance().getPreferenceInterface().setSession(-1);
                                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                            participants = MeetMe.getInstance().getCurrentParticipants(
                                                    MeetMe.getInstance().getRealmInterface().getRealm(),
                                                    timestamper,
                                                    session,
                                                    participantCallback
                                            );
                                            // Rebinds the recycler to the new results; without
                                            // this it keeps showing the old filtered list.
                                            setupRecycler();
                                        } else {
                                            CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                        }
                                    }
                                })
                                .setNegativeButton(
                                        MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        }
                                )
                                .create();
                        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    dialog.getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                    );
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        // Same reset as in the PIN branch, done at once when the user has no PIN.
                        timestamper = null;
                        session = null;
                        MeetMe.getInstance().getPreferenceInterface().setTimestamper(-1);
                        MeetMe.getInstance().getPreferenceInterface().setSession(-1);
                        ActivityCompat.invalidateOptionsMenu(this);
                        participants = MeetMe.getInstance().getCurrentParticipants(
                                MeetMe.getInstance().getRealmInterface().getRealm(),
                                timestamper,
                                session,
                                participantCallback
                        );
                        setupRecycler();
                    }
                }
                return true;
            case R.id.menu_location_enable:
                // Enabling a location asks for the PIN when one is set.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        chooseLocation(false);
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .setCancelable(false)
                            .create();
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    chooseLocation(false);
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                return true;
            case R.id.menu_new_user:
                // Adding a participant asks for the PIN only when the pinToModify preference is on
                // and the user has a non-empty PIN. Other PIN-guarded actions ignore that
                // preference.
                if (MeetMe.getInstance().getPreferenceInterface().getPinToModify() && MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText editText = new EditText(this);
                    final AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("PIN")
                            .setView(editText)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (editText.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        // A null argument is passed when the participant is
                                        // started from the menu.
                                        addNewParticipant(null);
                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            })
                            .setNegativeButton(
                                    MeetMe.getInstance().getLanguageInterface().getString("close", null),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            )
                            .create();
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                                );
                            }
                        }
                    });
                    dialog.show();
                } else {
                    addNewParticipant(null);
                    ActivityCompat.invalidateOptionsMenu(this);
                }
                return true;

            case R.id.menu_searchfromweb_off:
                MeetMe.getInstance().getPreferenceInterface().setSearchFromWeb(false);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_searchfromweb_on:
                MeetMe.getInstance().getPreferenceInterface().setSearchFromWeb(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_show_scanner:
                // Sets the flag before setCameraScanner() reads it, so the scanner is shown for
                // the new value.
                zxingBarcodeEnabled = true;
                setCameraScanner();
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_showonlyconfirmed_off:
                MeetMe.getInstance().getPreferenceInterface().setShowonlyconfirmed(false);
                ActivityCompat.invalidateOptionsMenu(this);
                // These filters change which participants are listed, so the recycler is rebuilt
                // at once.
                setupRecycler();
                return true;
            case R.id.menu_showonlyconfirmed_on:
                MeetMe.getInstance().getPreferenceInterface().setShowonlyconfirmed(true);
                ActivityCompat.invalidateOptionsMenu(this);
                setupRecycler();
                return true;
            case R.id.menu_showonlysearch_off:
                MeetMe.getInstance().getPreferenceInterface().setShowonlysearch(false);
                ActivityCompat.invalidateOptionsMenu(this);
                setupRecycler();
                return true;
            case R.id.menu_showonlysearch_on:
                MeetMe.getInstance().getPreferenceInterface().setShowonlysearch(true);
                ActivityCompat.invalidateOptionsMenu(this);
                setupRecycler();
                return true;
            case R.id.menu_sync:
                // The snackbar appears before the sync starts. The menu is rebuilt afterwards to
                // match the new sync state.
                MeetMe.getInstance().showSnackbar(coordinatorLayout, null, MeetMe.getInstance().getLanguageInterface().getString("init_sync", null));
                syncRegistrations();
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.menu_sync_needed:
                // This item only tells the user there is no internet; it starts no sync.
                Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.signal_off:
                MeetMe.getInstance().getPreferenceInterface().setSignalIfDenied(false);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            case R.id.signal_on:
                MeetMe.getInstance().getPreferenceInterface().setSignalIfDenied(true);
                ActivityCompat.invalidateOptionsMenu(this);
                return true;
            // Unknown items stay unconsumed so other handlers can process them.
            default:
                return false;
        }
    }

    private void showMenu(){
        // The array order must match the switch cases below. Toggle labels take a "no_" or
        // "do_not_" prefix while the option is on, so each label names the action a tap will
        // perform.
        String[] items = new String[12];
        items[0]= MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getAutoSearch()?"no_":"")+"auto_search",null);
        items[1]= MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getShowonlysearch()?"no_":"")+"showonlysearch",null);
        items[2]= MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getShowonlyconfirmed()?"no_":"")+"showonlyconfirmed",null);
        items[3]= MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getSearchFromWeb()?"no_":"")+"searchfromweb",null);
        items[4]= MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getPinToModify()?"do_not_":"")+"ask_pin_to_modify",null);
        items[5]= MeetMe.getInstance().getLanguageInterface().getString("send_registrations_to_mail",null);
        items[6]= MeetMe.getInstance().getLanguageInterface().getString("send_error_to_mail",null);
        items[7] = MeetMe.getInstance().getLanguageInterface().getString("send_not_found_to_mail", null);
        items[8]= MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getSessionAutoSelect() ? "no_" : "") + "autoselect_session", null);
        items[9]= MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getCovidMode()?"no_":"")+"covid_mode",null);
        items[10]= MeetMe.getInstance().getLanguageInterface().getString((MeetMe.getInstance().getPreferenceInterface().getCovidDateMode()?"no_":"")+"covid_date_mode",null);
        items[11] = MeetMe.getInstance().getLanguageInterface().getString(((MeetMe.getInstance().getPreferenceInterface().getHideNames()?"no_":""))+"hide_names", null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Menu");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // preference dialog
                switch (which){
                    case 0:
                        MeetMe.getInstance().getPreferenceInterface().setAutoSearch(!MeetMe.getInstance().getPreferenceInterface().getAutoSearch());
                        // ripristino il menu
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        break;
                    case 1:
                        // This option changes which participants are shown, so the list is rebuilt
                        // as well as the menu.
                        MeetMe.getInstance().getPreferenceInterface().setShowonlysearch(!MeetMe.getInstance().getPreferenceInterface().getShowonlysearch());
                        // ripristino il menu
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        // ripristino la recyclerview
                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                        setupRecycler();
                        break;
                    case 2:
                        MeetMe.getInstance().getPreferenceInterface().setShowonlyconfirmed(!MeetMe.getInstance().getPreferenceInterface().getShowonlyconfirmed());
                        // ripristino il menu
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        // ripristino la recyclerview
                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                        setupRecycler();
                        break;
                    case 3:
                        MeetMe.getInstance().getPreferenceInterface().setSearchFromWeb(!MeetMe.getInstance().getPreferenceInterface().getSearchFromWeb());
                        // ripristino il menu
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        break;
                    case 4:
                        MeetMe.getInstance().getPreferenceInterface().setPinToModify(!MeetMe.getInstance().getPreferenceInterface().getPinToModify());
                        // ripristino il menu
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        break;
                    case 5:
                        exportRegistrations();
                        break;
                    case 6:
                        exportErrors();
                        break;
                    case 7:
                        exportNotFound();
                        break;
                    case 8:
                        MeetMe.getInstance().getPreferenceInterface().setSessionAutoSelect(!MeetMe.getInstance().getPreferenceInterface().getSessionAutoSelect());
                        // Turning auto-select on starts auto session selection straight away.
                        // Turning it off only changes the preference.
                        if (MeetMe.getInstance().getPreferenceInterface().getSessionAutoSelect())
                            startAutoSession();

                        // ripristino il menu
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        break;
                    case 9:
                        MeetMe.getInstance().getPreferenceInterface().setCovidMode(!MeetMe.getInstance().getPreferenceInterface().getCovidMode());
                        // Covid mode and covid date mode never stay on together. Turning one on
                        // switches the other off, and turning one off leaves the other as it is.
                        if(MeetMe.getInstance().getPreferenceInterface().getCovidMode())
                            MeetMe.getInstance().getPreferenceInterface().setCovidDateMode(false);
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        break;
                    case 10:
                        MeetMe.getInstance().getPreferenceInterface().setCovidDateMode(!MeetMe.getInstance().getPreferenceInterface().getCovidDateMode());
                        // This is the mirror of case 9 and keeps the two covid modes exclusive.
                        if(MeetMe.getInstance().getPreferenceInterface().getCovidDateMode())
                            MeetMe.getInstance().getPreferenceInterface().setCovidMode(false);
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        break;
                    case 11:
                        MeetMe.getInstance().getPreferenceInterface().setHideNames(!MeetMe.getInstance().getPreferenceInterface().getHideNames());
                        // ripristino il menu
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        break;
                }
            }
        });
        builder.create().show();
    }


    private void exportRegistrations() {
        try {
            // Only today's file is sent, because the name carries the local date, such as
            // regme_registrations_ followed by yyyyMMdd. Files from earlier days are never
            // attached from here.
            String date_name = new SimpleDateFormat("yyyyMMdd").format(new Date());
            File outputFile = new File(getExternalFilesDir(null), "regme_registrations_" + date_name + ".txt");
            if (!outputFile.exists())
                Toast.makeText(this, R.string.nothing_to_send, Toast.LENGTH_LONG).show();
            else {
                // A content URI of the app's FileProvider: since targetSdkVersion 24 a file:// URI may not
                // leave the app, and startActivity throws.
                Uri file = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputFile);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("vnd.android.cursor.dir/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"android@company.example"});

                intent.putExtra(Intent.EXTRA_STREAM, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Meetme registrations");
                startActivity(Intent.createChooser(intent, "Send email..."));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void exportErrors() {
        try {
            String date_name = new SimpleDateFormat("yyyyMMdd").format(new Date());
            File outputFile = new File(getExternalFilesDir(null), "regme_errors_" + date_name + ".txt");
            if (!outputFile.exists())
                Toast.makeText(this, R.string.nothing_to_send, Toast.LENGTH_LONG).show();
            else {
                Uri file = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputFile);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("vnd.android.cursor.dir/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"android@company.example"});

                intent.putExtra(Intent.EXTRA_STREAM, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Meetme errors of registrations");
                startActivity(Intent.createChooser(intent, "Send email..."));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void exportNotFound() {
        try {
            String date_name = new SimpleDateFormat("yyyyMMdd").format(new Date());
            File outputFile = new File(getExternalFilesDir(null), "regme_not_found_" + date_name + ".txt");
            if (!outputFile.exists())
                Toast.makeText(this, R.string.nothing_to_send, Toast.LENGTH_LONG).show();
            else {
                Uri file = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputFile);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("vnd.android.cursor.dir/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"android@company.example"});

                intent.putExtra(Intent.EXTRA_STREAM, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Meetme not found scans");
                startActivity(Intent.createChooser(intent, "Send email..."));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // scelta location
    private void chooseLocation(final Boolean chooseSession) {
        RealmResults<Timestamper> timestampers = MeetMe.getInstance().getCurrentTimestampers();
        String[] LocationList = new String[timestampers.size()];
        final Integer[] LocationItems = new Integer[timestampers.size()];
        int i = 0;
        // LocationList and LocationItems are parallel arrays, so the tapped index selects the
        // matching timestamper id.
        for (Timestamper timestamper : timestampers) {
            String name = timestamper.getName();
            // The replacement changes only the text shown to exhibitors. The id stored alongside
            // it stays the same.
            if (MeetMe.getInstance().isExhibitor())
                name = name.replace("Timestamper", "Espositore");
            LocationList[i] = name;
            LocationItems[i] = timestamper.getId();
            LogInterface.writeLog("TimestamperLog", LocationItems[i] + " - " + LocationList[i]);
            i++;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("location_list", null));
        builder.setItems(LocationList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Integer locationId = LocationItems[which];
                timestamper = locationId;
                // A new location clears the session, because session ids belong to the previous
                // location.
                session = null;
                MeetMe.getInstance().getPreferenceInterface().setTimestamper(timestamper);
                // ripristino il menu
                ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback); // null = no sessione
                setupRecycler();
                // When chooseLocation is called with false, the session dialog follows at once and
                // is limited to today's sessions. When it is called with true, only the location
                // is picked.
                if (!chooseSession)
                    // scelgo la sessione
                    chooseSession(true);
            }
        });
        // The dialog cannot be dismissed, so a location is always chosen.
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    // scelta session
    private void chooseSession(final Boolean onlyInThisTime) {
        Timestamper currentTimestamper = MeetMe.getInstance().getTimestamper(timestamper);
        // With no matching timestamper there are no sessions to offer. The participant list is
        // reloaded with the current ids and no dialog is shown.
        if (currentTimestamper == null) {
            participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
            setupRecycler();

            return;
        }
        RealmList<Session> sessions = currentTimestamper.getLocation().getSessions();
        RealmResults<Session> results = sessions.where().findAll();
        if (onlyInThisTime)
            results = sessions.where().beginsWith("start_date", DateConverter.getFormattedDateFromInteger((int) (System.currentTimeMillis() / 1000), "yyyy-MM-dd")).findAll();
        // Each slot holds a session, then one "without" entry for non-exhibitors, then one "show
        // all" entry when the list is limited to today. For example, 3 sessions, a non-exhibitor
        // and onlyInThisTime give 5 slots: 0 to 2 are sessions, 3 is "without" and 4 is "show
        // all".
        String[] SessionList = new String[results.size() + (MeetMe.getInstance().isExhibitor() ? 0 : 1) + (onlyInThisTime ? 1 : 0)];
        final Integer[] SessionItems = new Integer[results.size() + (MeetMe.getInstance().isExhibitor() ? 0 : 1) + (onlyInThisTime ? 1 : 0)];
        int i = 0;
        Integer indexNow = null;
        for (Session session : results) {
            try {
                // indexNow ends on the last listed session whose start and end enclose the current
                // time. If a date fails to parse, that session is still listed but is never
                // suggested.
                if (System.currentTimeMillis() > DateConverter.getLongFromString(session.getStart_date(), "yyyy-MM-dd HH:mm:ss") &&
                        System.currentTimeMillis() < DateConverter.getLongFromString(session.getEnd_date(), "yyyy-MM-dd HH:mm:ss"))
                    indexNow = i;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            SessionList[i] = session.getTitle() + "\n" + session.getStart_date();
            SessionItems[i] = session.getId();
            LogInterface.writeLog("TimestamperLogSession", SessionItems[i] + " - " + SessionList[i]);
            i++;
        }
        if (!MeetMe.getInstance().isExhibitor()) {
            // The "without" slot sits just before the "show all" slot when that slot exists,
            // otherwise it is last. With 5 slots and onlyInThisTime, that is index 5 - 1 - 1 = 3.
            SessionList[SessionList.length - (onlyInThisTime ? 1 : 0) - 1] = MeetMe.getInstance().getLanguageInterface().getString("without", null);
            SessionItems[SessionItems.length - (onlyInThisTime ? 1 : 0) - 1] = -1;
        }
        if (onlyInThisTime) {
            SessionList[SessionList.length - 1] = MeetMe.getInstance().getLanguageInterface().getString("show_all_sessions", null);
            SessionItems[SessionItems.length - 1] = -2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("session_list", null));
        builder.setItems(SessionList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Integer sessionId = SessionItems[which];
                // -2 and -1 are the sentinels set above, so session ids must never take these
                // values. -2 reopens the dialog with every session, and -1 clears the session
                // without changing the stored preference.
                if (sessionId == -2) {
                    chooseSession(false);
                } else {
                    if (sessionId == -1)
                        session = null;
                    else {
                        session = sessionId;
                        MeetMe.getInstance().getPreferenceInterface().setSession(session);
                        // ripristino il menu
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                    }
                }
                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                setupRecycler();
            }
        });
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        // When a session is running now, a non-cancelable suggestion dialog comes first. OK picks
        // that session, and "show_all" opens the full list, so the user must make a choice either
        // way.
        if (indexNow != null) {
            final Integer finalIndexNow = indexNow;
            AlertDialog.Builder suggestdialog = new AlertDialog.Builder(this);
            suggestdialog.setMessage(SessionList[indexNow]);
            suggestdialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Integer sessionId = SessionItems[finalIndexNow];
                    // This mirrors the list handler for a chosen entry, so accepting the
                    // suggestion has the same effect as tapping the same row.
                    if (sessionId == -1)
                        session = null;
                    else {
                        session = sessionId;
                        MeetMe.getInstance().getPreferenceInterface().setSession(session);
                        // ripristino il menu
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                    }
                    participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                    setupRecycler();
                }
            });
            suggestdialog.setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("show_all", null), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alert.show();
                }
            });
            suggestdialog.setCancelable(false);
            AlertDialog suggest = suggestdialog.create();
            suggest.show();
        } else
            alert.show();
    }
    /**
     * With no new offline registrations, this goes straight to syncParticipants. Otherwise the
     * sync starts with the first registration, and the total is kept in countReg.
     */
    private void syncRegistrations() {
        offlineParticipantsNew = MeetMe.getInstance().getNewRegistrations();
        countReg = offlineParticipantsNew.size();
        if (countReg>0){
            syncSingleRegistration(offlineParticipantsNew.get(0));
        } else {
            syncParticipants();
        }
    }

    /*
 * Main screen that pushes locally stored changes to the server in a fixed chain. The order is
 * offline registrations, then new participants, then edited participants, then access requests,
 * then, for exhibitors only, a reload from the web. Each stage sends one record at a time and
 * starts the next stage when its counter reaches zero.
 */


    /**
     * Sends one offline registration, then re-reads the pending list and continues with its first
     * entry. Success, failure and a missing participant all count toward countReg.
     */
    private void syncSingleRegistration(final OfflineParticipant participantNew) {

        final Integer id = participantNew.getId();
        final String idTime = participantNew.getId_time();

        // Looked up in the UI realm before the post and captured for the callbacks, which read its
        // contact and local sort. A null result means no local participant has this id.
        final Participant participant = MeetMe
                .getInstance()
                .getRealmInterface()
                .getRealm()
                .where(Participant.class)
                .equalTo("id", id)
                .findFirst();

        // Handler() binds to the calling thread's looper, so run() executes on that same thread
        // after 80 ms.
        new Handler().postDelayed(
            new Runnable() {

                @Override
                public void run() {
                    try {
                        // With no local participant there is no contact id to send. The offline
                        // record is flagged deleted and counted as done with the same bookkeeping
                        // as a server reply, and the web call is skipped.
                        if (participant == null) {
                            Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            // The realm is closed in finally, so it is released even when
                            // findFirst returns null and setDeleted throws.
                            try {
                                mRealm.beginTransaction();
                                OfflineParticipant offlineParticipant = mRealm
                                        .where(OfflineParticipant.class)
                                        .equalTo("id_time", idTime)
                                        .findFirst();
                                offlineParticipant.setDeleted(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                            }
                            // The decrement comes before the zero check, so the last record of the
                            // pass is the one that starts the next stage.
                            countReg--;
                            if (countReg == 0) {
                                syncParticipants();
                            }
                            invalidateOptionsMenu();
                            // The list is re-read after the flag is set. The next record is
                            // whatever is first at that point, not an index into the earlier
                            // results.
                            offlineParticipantsNew = MeetMe.getInstance().getNewRegistrations();
                            if (offlineParticipantsNew.size() > 0) {
                                syncSingleRegistration(offlineParticipantsNew.get(0));
                            }
                            return;
                        }
                        MeetMe.getInstance().getWebInterface().register(
                                MeetMe.getInstance().getCurrentEvent().getId(),
                                participantNew.getTimestamper_id(),
                                participantNew.getSession_id(),
                                participantNew.getDirection(),
                                participant.getContact().getId(),
                                participantNew.getRegistration_time(),
                                participantNew.getRequest(),
                                participantNew.getCovidTestTime(),
                                new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        // Success path: count the record, refresh the list and
                                        // menu, then flag the offline record deleted by its
                                        // id_time.
                                        countReg--;
                                        if (countReg == 0) {
                                            syncParticipants();
                                        }
                                        setupRecycler();
                                        invalidateOptionsMenu();
                                        Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                        try {
                                            mRealm.beginTransaction();
                                            OfflineParticipant offlineParticipant = mRealm
                                                    .where(OfflineParticipant.class)
                                                    .equalTo("id_time", idTime)
                                                    .findFirst();
                                            offlineParticipant.setDeleted(1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                        }
                                        offlineParticipantsNew = MeetMe.getInstance().getNewRegistrations();
                                        if (offlineParticipantsNew.size() > 0) {
                                            syncSingleRegistration(offlineParticipantsNew.get(0));
                                        }
                                        return false;
                                    }
                                },
                                new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        // Failure still counts toward the pass. The record is
                                        // written to today's error file while it is read back by
                                        // id_time, and only after that is it flagged deleted.
                                        countReg--;
                                        try {
                                            Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                            try {
                                                writeErrorRegistrationsToTodayFile(mRealm.where(OfflineParticipant.class).equalTo("id_time", idTime).findFirst());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The zero check runs after the error-file write, so that
                                        // write happens before the next stage is started.
                                        if (countReg == 0) {
                                            syncParticipants();
                                        }
                                        try {
                                            Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                            try {
                                                mRealm.beginTransaction();
                                                OfflineParticipant offlineParticipant = mRealm
                                                        .where(OfflineParticipant.class)
                                                        .equalTo("id_time", idTime)
                                                        .findFirst();
                                                offlineParticipant.setDeleted(1);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            } finally {
                                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                            }
                                            // A JSONObject reply carrying "message" replaces the
                                            // localized "server_error" text; any other reply keeps
                                            // the default. The participant's local sort is
                                            // appended, so a reply message "Closed" with local
                                            // sort 42 shows "Closed - 42".
                                            String errmsg = MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                            if (message.obj instanceof JSONObject
                                                    && ((JSONObject) message.obj).has("message")) {
                                                JSONObject jsonObj = (JSONObject) message.obj;
                                                errmsg = jsonObj.getString("message");
                                            }
                                            MeetMe.getInstance().showSnackbar(coordinatorLayout, null, errmsg + " - " + participant.getLocal_sort());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        invalidateOptionsMenu();
                                        offlineParticipantsNew = MeetMe.getInstance().getNewRegistrations();
                                        if (offlineParticipantsNew.size() > 0) {
                                            syncSingleRegistration(offlineParticipantsNew.get(0));
                                        }
                                        return false;
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 80);
    }

    /**
     * Last stage, run only for exhibitors. On success it reloads participants from the UI realm
     * using the current timestamper and session, redraws the list, restores the search icon and
     * clears inSearch. Errors are ignored.
     */
    private void getParticipantsFromWeb() {
        if (MeetMe.getInstance().isExhibitor()) {
            MeetMe.getInstance().getWebInterface().participant_account(
                    null,
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            participants = MeetMe
                                    .getInstance()
                                    .getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                            setupRecycler();
                            buttonSearch.setImageDrawable(getResources().getDrawable(R.drawable.search));
                            inSearch = false;
                            return false;
                        }
                    },
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            return false;
                        }
                    });
        }
    }

    /**
     * Edited-participant stage. With nothing to send it moves straight on to requests, so the
     * chain continues even on an empty list.
     */
    private void syncEditedParticipants() {
        participantsEdited = MeetMe.getInstance().getEditedParticipants();
        countAdd = participantsEdited.size();
        if (countAdd > 0) {
            syncSingleEditedParticipant(participantsEdited.get(0));
        } else {
            syncRequests();
        }
    }

    /**
     * Request stage. With nothing to send it goes directly to the web reload.
     */
    private void syncRequests() {
        participantsRequest = MeetMe.getInstance().getNewRequests();
        countAdd = participantsRequest.size();
        if (countAdd > 0) {
            syncSingleRequest(participantsRequest.get(0));
        } else {
            getParticipantsFromWeb();
        }
    }

    /**
     * Sends one edited participant's contact. When the preferences say offline, nothing is posted
     * and countAdd is not decremented, so the chain stops here until a stage is started again.
     */
    private void syncSingleEditedParticipant(final Participant participantEdited) {
        if (!MeetMe
                .getInstance()
                .getPreferenceInterface()
                .getOffline()) {
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                MeetMe.getInstance().getWebInterface().editContact(
                                        participantEdited.getContact_id(),
                                        participantEdited.getId(),
                                        new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(final Message message) {
                                                // The counter is checked before the list is re-read.
                                                // When it reaches 0 the request stage starts from
                                                // this callback.
                                                countAdd--;
                                                if (countAdd == 0) {
                                                    syncRequests();
                                                }
                                                setupRecycler();
                                                invalidateOptionsMenu();
                                                // A failed participant stays edited, ahead of those
                                                // not tried yet, which are the last countAdd.
                                                participantsEdited = MeetMe.getInstance().getEditedParticipants();
                                                if (countAdd > 0 && participantsEdited.size() >= countAdd) {
                                                    syncSingleEditedParticipant(participantsEdited.get(participantsEdited.size() - countAdd));
                                                }
                                                return false;
                                            }
                                        },
                                        new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(final Message message) {
                                                // Failure counts toward the stage in the same way as
                                                // success, so one rejected edit does not hold back
                                                // the request stage.
                                                countAdd--;
                                                if (countAdd == 0) {
                                                    syncRequests();
                                                }
                                                try {
                                                    String errmsg = MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                                    if (message.obj instanceof JSONObject
                                                            && ((JSONObject) message.obj).has("message")) {
                                                        JSONObject jsonObj = (JSONObject) message.obj;
                                                        errmsg = jsonObj.getString("message");
                                                    }
                                                    MeetMe.getInstance().showSnackbar(coordinatorLayout, null, errmsg);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                invalidateOptionsMenu();
                                                participantsEdited = MeetMe.getInstance().getEditedParticipants();
                                                if (countAdd > 0 && participantsEdited.size() >= countAdd) {
                                                    syncSingleEditedParticipant(participantsEdited.get(participantsEdited.size() - countAdd));
                                                }
                                                return false;
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 80);
        }
    }

    /**
     * Sends one access request as an inbound registration. As with the other stages, nothing
     * happens while offline.
     */
    private void syncSingleRequest(final ParticipantAccount request) {
        if (!MeetMe
                .getInstance()
                .getPreferenceInterface()
                .getOffline()) {
            new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Stays null if the local participant lookup throws. register is still
                            // called with it.
                            Integer contactId = null;
                            Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                            try {
                                contactId = MeetMe.getInstance().getParticipant(request.getParticipant_id(), mRealm).getContact_id();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                            }
                            // Uses this activity's current timestamper and session with direction
                            // IN. No registration time or covid test time is sent.
                            MeetMe.getInstance().getWebInterface().register(
                                MeetMe
                                        .getInstance()
                                        .getPreferenceInterface()
                                        .getEventId(),
                                timestamper,
                                session,
                                Constants.DIRECTION_IN,
                                contactId,
                                null,
                                request.getRequest(),
                                null,
                                new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        // Both outcomes flag the account deleted before the
                                        // counter check. A refused request therefore gets the same
                                        // bookkeeping as an accepted one.
                                        countAdd--;
                                        Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                        try {
                                            mRealm.beginTransaction();
                                            MeetMe.getInstance().getParticipantAccount(request.getId(), mRealm).setDeleted(1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                        }
                                        if (countAdd == 0) {
                                            getParticipantsFromWeb();
                                        }
                                        setupRecycler();
                                        invalidateOptionsMenu();
                                        participantsRequest = MeetMe.getInstance().getNewRequests();
                                        if (participantsRequest.size() > 0) {
                                            syncSingleRequest(participantsRequest.get(0));
                                        }
                                        return false;
                                    }
                                },
                                new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(final Message message) {
                                        // Same bookkeeping as the success path. The only addition
                                        // is the error snackbar.
                                        countAdd--;
                                        Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                        try {
                                            mRealm.beginTransaction();
                                            MeetMe.getInstance().getParticipantAccount(request.getId(), mRealm).setDeleted(1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                        }
                                        if (countAdd == 0) {
                                            getParticipantsFromWeb();
                                        }
                                        try {
                                            String errmsg = MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                            if (message.obj instanceof JSONObject
                                                    && ((JSONObject) message.obj).has("message")) {
                                                JSONObject jsonObj = (JSONObject) message.obj;
                                                errmsg = jsonObj.getString("message");
                                            }
                                            MeetMe.getInstance().showSnackbar(coordinatorLayout, null, errmsg);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        invalidateOptionsMenu();
                                        participantsRequest = MeetMe.getInstance().getNewRequests();
                                        if (participantsRequest.size() > 0) {
                                            syncSingleRequest(participantsRequest.get(0));
                                        }
                                        return false;
                                    }
                                });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 80);
        }
    }

    /**
     * New-participant stage, entered when countReg reaches 0. An empty list goes directly to the
     * edited-participant stage.
     */
    private void syncParticipants() {
        participantsNew = MeetMe.getInstance().getNewParticipants();
        countAdd = participantsNew.size();
        if (countAdd > 0) {
            syncSingleParticipant(participantsNew.get(0));
        } else {
            syncEditedParticipants();
        }
    }

    /**
     * Uploads one locally added participant along with its offline timestamper, session, direction
     * and registration time. Nothing is posted while offline.
     */
    private void syncSingleParticipant(final Participant participantNew) {
        if (!MeetMe
                .getInstance()
                .getPreferenceInterface()
                .getOffline()) {
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The string resource is compared with "true" exactly, so any
                                // other value, including "TRUE", passes false.
                                MeetMe.getInstance().getWebInterface().registerAddContact(
                                        getResources().getString(R.string.accredit_after_add).equals("true"),
                                        MeetMe.getInstance().getCurrentEvent().getId(),
                                        participantNew.getOfflineTimestamperId(),
                                        participantNew.getOfflineSessionId(),
                                        participantNew.getOfflineDirection(),
                                        participantNew.getId(),
                                        participantNew.getRegistration_time(),
                                        new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(final Message message) {
                                                // Success leaves the local participant as it is.
                                                // Only the counter and the re-read list move the
                                                // chain on.
                                                countAdd--;
                                                if (countAdd == 0) {
                                                    syncEditedParticipants();
                                                }
                                                setupRecycler();
                                                invalidateOptionsMenu();
                                                participantsNew = MeetMe.getInstance().getNewParticipants();
                                                if (participantsNew.size() > 0) {
                                                    syncSingleParticipant(participantsNew.get(0));
                                                }
                                                return false;
                                            }
                                        },
                                        new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(final Message message) {
                                                // On failure the local participant is flagged
                                                // deleted before the error is shown. Success does
                                                // not do this.
                                                countAdd--;
                                                if (countAdd == 0) {
                                                    syncEditedParticipants();
                                                }
                                                try {
                                                    Realm mRealm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                                                    try {
                                                        mRealm.beginTransaction();
                                                        // Looked up again by id in the thread realm. The
                                                        // Participant passed in belongs to the realm that
                                                        // produced the list.
                                                        Participant participant = mRealm.where(Participant.class).equalTo("id", participantNew.getId()).findFirst();
                                                        participant.setDeleted(1);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    } finally {
                                                        MeetMe.getInstance().getRealmInterface().closeRealmInThread(mRealm);
                                                    }
                                                    String errmsg = MeetMe.getInstance().getLanguageInterface().getString("server_error", null);
                                                    if (message.obj instanceof JSONObject
                                                            && ((JSONObject) message.obj).has("message")) {
                                                        JSONObject jsonObj = (JSONObject) message.obj;
                                                        errmsg = jsonObj.getString("message");
                                                    }
                                                    MeetMe.getInstance().showSnackbar(coordinatorLayout, null, errmsg);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                invalidateOptionsMenu();
                                                participantsNew = MeetMe.getInstance().getNewParticipants();
                                                if (participantsNew.size() > 0) {
                                                    syncSingleParticipant(participantsNew.get(0));
                                                }
                                                return false;
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 80);
        }
    }

    /*
 * Shows the participants of the current event and lets the user switch event. A switch wipes local
 * data and downloads the new event's data in a fixed order.
 */



    /*
     * Permette di scegliere l'evento al quale vogliamo associare l'utente tra quelli
     * a cui è stato abilitato.
     */
    private void selectEvent() {
        // The offline state is refreshed first because every later step needs the server.
        recheckOffline();
        if (MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("no_internet", null), Toast.LENGTH_LONG).show();
            return;
        }

        // Switching is refused while local participants or registrations are not yet synced,
        // because the switch deletes every local Participant before loading the new event.
        if (MeetMe.getInstance().getNewParticipants() != null && MeetMe.getInstance().getNewParticipants().size() > 0) {
            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("sync_needed", null), Toast.LENGTH_LONG).show();
            return;
        }
        if (MeetMe.getInstance().getNewRegistrations() != null && MeetMe.getInstance().getNewRegistrations().size() > 0) {
            Toast.makeText(getApplicationContext(), MeetMe.getInstance().getLanguageInterface().getString("sync_needed", null), Toast.LENGTH_LONG).show();
            return;
        }

        events = MeetMe.getInstance().getAllEvents();
        // items and itemsId are parallel, so the index the dialog reports maps to the event id.
        final String[] items = new String[events.size()];
        final Integer[] itemsId = new Integer[events.size()];
        int count = 0;
        for (Event e : events) {
            // The label is the name, " (city)" when a city exists, then a line break and the start
            // date. Without a start date only the line break is added.
            items[count] = e.getName() + (e.getCity() != null ? " (" + e.getCity() + ")" : "") + (e.getStart_date() != null ? "\n" + getString(R.string.start) + " " + e.getStart_date() : "\n");
            itemsId[count] = e.getId();
            count = count + 1;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("events_list", null));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int item) {
                final Integer i = itemsId[item];
                // Only exhibitors are stopped from choosing an event whose end date has passed.
                // The dialog only informs, and nothing is changed.
                if (MeetMe.getInstance().isExhibitor()) {
                    Event e = MeetMe.getInstance().getEvent(i);
                    if (DateConverter.getLongFromString(e.getEnd_date()) < System.currentTimeMillis()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle(MeetMe.getInstance().getLanguageInterface().getString("expired", null));
                        builder.setMessage(e.getName() + "\n" + e.getEnd_date());
                        builder.setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                        return;
                    }
                }
                // Both stored last-sync values, the one per user and the one per user and chosen
                // event, go back to 0. goToNewEvent later stores the time of the new download.
                MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(Long.valueOf(0), MeetMe.getInstance().getPreferenceInterface().getUserId());
                MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(Long.valueOf(0), MeetMe.getInstance().getPreferenceInterface().getUserId(), i);
                changingEvent = true;
                final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("change_event", null), true);
                // Each download starts only inside the previous one's success callback: customer,
                // event options, contact form, location, timestamper, hall, badge, list, mailing,
                // then sessions per location. Any failure goes to the shared error callback with
                // the progress dialog.
                MeetMe.getInstance().getWebInterface().changeCurrentEvent(i, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // The thread's Realm is closed in finally, even when a delete throws.
                        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();
                        try {
                            realm.beginTransaction();
                            RealmResults<Timestamper> results0 = realm.where(Timestamper.class).findAll();
                            results0.deleteAllFromRealm();

                            RealmResults<Contact> results2 = realm.where(Contact.class).findAll();
                            results2.deleteAllFromRealm();

                            RealmResults<Participant> results3 = realm.where(Participant.class).findAll();
                            results3.deleteAllFromRealm();

                            RealmResults<Badge> results1 = realm.where(Badge.class).findAll();
                            results1.deleteAllFromRealm();

                            // Between the wipe and the full download, the list shows what
                            // getZeroParticipants returns.
                            participants = MeetMe.getInstance().getZeroParticipants(MeetMe.getInstance().getRealmInterface().getRealm());
                            setupRecycler();
                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
                        }

                        MeetMe.getInstance().getWebInterface().customer(MeetMe.getInstance().getCurrentUser().getCustomer_id(), new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                MeetMe.getInstance().getWebInterface().eventOptions(new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message msg) {
                                        // A non-empty, numeric stored contact form id wins. An
                                        // empty or non-numeric one falls back to the customer's
                                        // form.
                                        Integer contactFormId = null;
                                        if (MeetMe.getInstance().getPreferenceInterface().getContactFormId().length() > 0) {
                                            try {
                                                contactFormId = Integer.parseInt(MeetMe.getInstance().getPreferenceInterface().getContactFormId());
                                            } catch (Exception e) {
                                                // not a number: fall back to the customer's form below
                                            }
                                        }
                                        if (contactFormId == null) {
                                            contactFormId = MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_id();
                                        }
                                        MeetMe.getInstance().getWebInterface().contactForm(contactFormId, new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(Message msg) {
                                                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                                                setupRecycler();
                                                refreshEventName();
                                                try {
                                                    MeetMe.getInstance().getPreferenceInterface().setInvitedParentCheck(
                                                            MeetMe.getInstance().hasParticipantParent()
                                                    );
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                MeetMe.getInstance().getWebInterface().location(new Handler.Callback() {
                                                    @Override
                                                    public boolean handleMessage(Message msg) {
                                                        MeetMe.getInstance().getWebInterface().timestamper(new Handler.Callback() {
                                                            @Override
                                                            public boolean handleMessage(Message msg) {
                                                                MeetMe.getInstance().getWebInterface().hall(new Handler.Callback() {
                                                                    @Override
                                                                    public boolean handleMessage(Message msg) {
                                                                        MeetMe.getInstance().getWebInterface().badge(true, new Handler.Callback() {
                                                                            @Override
                                                                            public boolean handleMessage(Message msg) {
                                                                                MeetMe.getInstance().getWebInterface().list(new Handler.Callback() {
                                                                                    @Override
                                                                                    public boolean handleMessage(Message msg) {
                                                                                        MeetMe.getInstance().getWebInterface().mailing(new Handler.Callback() {
                                                                                            @Override
                                                                                            public boolean handleMessage(Message msg) {
                                                                                                // A one-element array lets the session callbacks
                                                                                                // below share one mutable counter. It holds the
                                                                                                // number of locations still pending, and
                                                                                                // goToNewEvent runs once, when it reaches 0. For
                                                                                                // example, with 3 locations where one lacks a hall
                                                                                                // id, it drops to 2 at once, and the two session
                                                                                                // replies bring it to 0.
                                                                                                final Integer[] locationSize = {MeetMe.getInstance().getCurrentLocations().size()};
                                                                                                // With no locations the loop below would never call
                                                                                                // goToNewEvent, so that case is handled here.
                                                                                                if (locationSize[0] == 0) {
                                                                                                    goToNewEvent(dialog);
                                                                                                } else {
                                                                                                    for (Location locationInterface : MeetMe.getInstance().getCurrentLocations()) {
                                                                                                        // A location with no id or hall id gets no session
                                                                                                        // request and counts as done at once.
                                                                                                        if (locationInterface.getId() == null || locationInterface.getHall_id() == null) {
                                                                                                            locationSize[0]--;
                                                                                                            if (locationSize[0] == 0) {
                                                                                                                goToNewEvent(dialog);
                                                                                                            }
                                                                                                        } else {
                                                                                                            MeetMe.getInstance().getWebInterface().session(locationInterface.getId(), locationInterface.getHall_id(), new Handler.Callback() {
                                                                                                                @Override
                                                                                                                public boolean handleMessage(Message msg) {
                                                                                                                    locationSize[0]--;
                                                                                                                    if (locationSize[0] == 0) {
                                                                                                                        goToNewEvent(dialog);
                                                                                                                    }
                                                                                                                    return false;
                                                                                                                }
                                                                                                            }, new Handler.Callback() {
                                                                                                                @Override
                                                                                                                public boolean handleMessage(Message msg) {
                                                                                                                    locationSize[0]--;
                                                                                                                    if (locationSize[0] == 0) {
                                                                                                                        goToNewEvent(dialog);
                                                                                                                    }
                                                                                                                    return false;
                                                                                                                }
                                                                                                            });
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                return false;
                                                                                            }
                                                                                        }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                                                        return false;
                                                                                    }
                                                                                }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                                                return false;
                                                                            }
                                                                        }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                                        return false;
                                                                    }
                                                                }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                                return false;
                                                            }
                                                        }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                        return false;
                                                    }
                                                }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                                return false;
                                            }
                                        }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                        return false;
                                    }
                                }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                                return false;
                            }
                        }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
                        return false;
                    }
                }, MeetMe.getInstance().getErrorCallback(MainActivity.this, dialog));
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Last step of an event switch: it downloads participants, stores the sync time, resets
     * filters and the QR field, rebuilds the list and closes the progress dialog.
     */
    private void goToNewEvent(final ProgressDialog dialog) {
        // The festivity and sessionTimes requests are not awaited, and both of their callbacks do
        // nothing, so their outcome never holds up the participant download.
        MeetMe.getInstance().getWebInterface().festivity(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                MeetMe.getInstance().getWebInterface().sessionTimes(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        return false;
                    }
                }, new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        return false;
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

        // The time is taken in seconds before the request starts, so the stored value is not later
        // than the data fetched (1234567 ms gives 1234).
        final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000;
        MeetMe.getInstance().getWebInterface().participant(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser().getId());
                try {
                    // This selects the spinner entry equal to the default QR field and stores its
                    // index. Any exception is logged so the switch still completes.
                    for (int i = 0; i < spinnerFields.getAdapter().getCount(); i++) {
                        if (spinnerFields.getAdapter().getItem(i).equals(MeetMe.getInstance().getPreferenceInterface().getQrDefaultField())) {
                            MeetMe.getInstance().getPreferenceInterface().setQrField(
                                    i
                            );
                            spinnerFields.setSelection(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // changingEvent is set back to false only here, in the participant success
                // callback.
                changingEvent = false;
                // The filters are cleared so the new event's list starts unfiltered.
                timestamper = null;
                session = null;
                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                setupRecycler();
                setGraph();
                // dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached, for example after the activity was left.
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                // Exhibitors also download participant accounts. On success the list is rebuilt
                // and the search button returns to its idle state.
                if (MeetMe.getInstance().isExhibitor()) {
                    try {
                        MeetMe.getInstance().getWebInterface().participant_account(null, new Handler.Callback() {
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        }, MeetMe.getInstance().getErrorCallback(this, dialog));
        // This runs as soon as the participant request is issued. The callback above may later
        // replace it with the index of the default QR field.
        MeetMe.getInstance().getPreferenceInterface().setQrField(
                0
        );
    }

    private RealmResults<Participant> getItems() {
        return participants;
    }

    /**
     * This builds the participant list on the first call and afterwards only refreshes its items.
     * It returns early without touching the graph while a build is in progress.
     */
    final void setupRecycler() {
        setupSpinner();
        System.gc();
        recheckOffline();
        // This blocks re-entry while the adapter is being built, since building it shows a dialog
        // and can call back into this method.
        if (inProgress) {
            return;
        }
        // Once an adapter exists, only its items are swapped; the layout manager and click
        // listener are kept.
        if (participantAdapter != null) {
            participantAdapter.setItems(participants);
            participantAdapter.notifyDataSetChanged();
        } else {
            inProgress = true;
            try {
                dialogSearch = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("search_in_progress", null), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The list is reloaded with the current timestamper and session filters, replacing
                // whatever the caller stored in participants.
                participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                participantAdapter = new ParticipantRealmAdapter(getItems(), this, null);
                participantAdapter.setOnItemClickListener(new ParticipantRealmAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The results can shrink after the row was drawn, so a stale position is
                        // ignored.
                        if (position < getItems().size()) {
                            openParticipantDialog(getItems().get(position));
                        }
                    }
                });
                try {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    recycler.setLayoutManager(mLayoutManager);
                    recycler.setAdapter(participantAdapter);
                    try {
                        // dialogSearch stays null when showing it failed above.
                        if (dialogSearch != null) {
                            dialogSearch.dismiss();
                        }
                        dialogSearch = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // inProgress is cleared in every outcome: here for the inner block, and in the
                    // outer catch for failures before it.
                    inProgress = false;
                }
            } catch (Exception e) {
                inProgress = false;
                e.printStackTrace();
            }
        }
        setGraph();
    }

    /*
 * Activity that builds and shows the participant detail dialog. Its sections depend on the COVID
 * mode, hidden-names, exhibitor and session settings.
 */


    private void openParticipantDialog(Participant participant){
        // timestamper and session are fields that this method never clears, so when this condition
        // is false they keep whatever they held before.
        if (!MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() && MeetMe.getInstance().getPreferenceInterface().getTimeslotDailyWeek().equals("1")) {
            setTimestamperAndSessionForParticipant(participant);
        }

        // Stays empty when there is no registration time or it cannot be converted.
        String tmpStampToTimeString="";
        // Registration time may arrive as an integer timestamp or as an already formatted string.
        // A parse failure, including a number beyond int range, leaves the text empty.
        if (participant.getRegistration_time() != null) {
            try {
                if (isNumeric(participant.getRegistration_time()))
                tmpStampToTimeString = DateConverter.getFormattedDateFromInteger(Integer.parseInt(participant.getRegistration_time()), "HH:mm:ss dd/MM/yyyy");
                else
                tmpStampToTimeString = participant.getRegistration_time();
            } catch (Exception e) {}    
        }

        // Build the dialog content
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(lp);

        // The same lp object is already set on scrollView and is also used by layout and the
        // helper methods, so these margins apply to all of them.
        lp.setMargins((int) this.getResources().getDimension(R.dimen.view_margin_x), (int) this.getResources().getDimension(R.dimen.view_margin_y),(int) this.getResources().getDimension(R.dimen.view_margin_x), (int) this.getResources().getDimension(R.dimen.view_margin_y));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.LEFT);
        layout.setLayoutParams(lp);

        // An active value of -1 adds the blacklist notice. The null check keeps the Integer from
        // being unboxed when it is absent.
        if(participant.getContact().getActive() != null && participant.getContact().getActive() == -1){
            addBlackListedToPopup(layout);
        }

        // Missing required disclaimers add them to the popup and open DisclaimerActivity on top.
        // The participant dialog is still built and shown afterwards.
        if(MeetMe.getInstance().hasDisclaimers()) {
            if(!MeetMe.getInstance().hasRequiredParticipantDisclaimers(participant.getId(), MeetMe.getInstance().getRealmInterface().getRealm())) {
                addRequiredDisclaimersToPopup(participant.getId(), lp, layout);
                Intent intent = new Intent(this, DisclaimerActivity.class);
                intent.putExtra("participantId", participant.getId());
                this.startActivity(intent);
            } else {
                addDisclaimersToPopup(participant.getId(), lp, layout);
            }
        }

        // The no-access notice needs both timestamper and session to be known. It is never shown
        // in either COVID mode or when names are hidden.
        if (!MeetMe.getInstance().getPreferenceInterface().getHideNames() && !MeetMe.getInstance().getPreferenceInterface().getCovidMode() && !MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() && timestamper != null && session != null && !MeetMe.getInstance().isParticipantInSession(participant.getId(), session, timestamper)) {
            addNoAccessToPopup(participant.getId(), layout);
        }

        Boolean hasCovidTest = false;
        Long minExpire = null;
        if(MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() || MeetMe.getInstance().getPreferenceInterface().getCovidMode()) {
            try {
                String tagsToShow = "";
                // Tag names are joined with ", ", so tags A and B give "A, B". The line is added
                // only when at least one tag exists.
                for(Tags tag : participant.getContact().getTags()) {
                    if(tagsToShow.length() !=0 ) {
                        tagsToShow += ", ";
                    }
                    tagsToShow += tag.getName();
                }
                if(tagsToShow.length() > 0) {
                    addTagsToPopup("Centro tamponale: ", "686868", tagsToShow, "686868", layout);
                }
                String expireToShow = null;
                // Stops at the first test whose expiry is still in the future. If none is valid,
                // expireToShow ends up as the last parsed expiry in list order, not necessarily
                // the latest one.
                for(ParticipantCovid pCovid : participant.getParticipantCovids()) {
                    // a failure on one test only skips that test
                    try {
                        if(pCovid.getExpire_datetime() != null) {
                            minExpire = DateConverter.getLongFromString(pCovid.getExpire_datetime(), "yyyy-MM-dd HH:mm:ss");
                            expireToShow = pCovid.getExpire_datetime();
                            if (minExpire > System.currentTimeMillis()) {
                                addCovidTestToPopup("Scadenza test COVID: ", "", DateConverter.getFormattedDateFromString(pCovid.getExpire_datetime(), "yyyy-MM-dd HH:mm:ss", "dd-MM HH:mm"), "66CBA3", layout);
                                hasCovidTest = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Three outcomes: a valid test shown in green, an expired one shown in red, or a
                // red "not valid" line when no test had a readable expiry.
                if(!hasCovidTest && expireToShow != null) {
                    addCovidTestToPopup("Scadenza test COVID: ", "686868", DateConverter.getFormattedDateFromString(expireToShow, "yyyy-MM-dd HH:mm:ss", "dd-MM HH:mm"), "AA0000", layout);
                } else if(!hasCovidTest) {
                    addCovidTestToPopup("TEST COVID NON VALIDO", "AA0000", "", "AA0000", layout);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        if (!MeetMe.getInstance().getPreferenceInterface().getHideNames()) {
            addParticipantImage(participant, lp, layout);
        }

        addNoteButtonToParticipantDialog(participant, lp, layout);

        // In date mode the test-date accreditation button replaces the plain one when there is no
        // valid test, or when the valid test expires within two hours (2 * 60 * 60 * 1000 =
        // 7,200,000 ms). The short-circuit on !hasCovidTest keeps the null minExpire from being
        // unboxed, since minExpire is only guaranteed set once a valid test was found.
        if(MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() && (!hasCovidTest || (hasCovidTest && System.currentTimeMillis() + (2 * 60 * 60 * 1000) > minExpire))) {
            addAccreditationButtonWithCovidTestDateToParticipantDialog(participant, lp, layout);
        } else if (!MeetMe.getInstance().isExhibitor()) {
            addAccreditationButtonToParticipantDialog(participant, lp, layout);
        }

        // Personal details and the edit and print actions are hidden when names are hidden or the
        // session shows only name and image.
        if(!MeetMe.getInstance().getPreferenceInterface().getHideNames() && !MeetMe.getInstance().showOnlyNameAndImageInSession(timestamper, session)){
            //NAME --------------------------
            if(MeetMe.getInstance().isExhibitor()){
                addExhibitorsDataToParticipantDialog(participant, tmpStampToTimeString, layout);
            }
            else if (MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields() == null || MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().size() == 0) {
                addDefaultDataToParticipantDialog(participant, tmpStampToTimeString, layout);
            } else {
                addContactFormDataToParticipantDialog(participant, tmpStampToTimeString, layout);
            }
            //------------------------

            //EDIT CONTACT -----------------
            if(!MeetMe.getInstance().isExhibitor()){
                addEditContactToParticipantDialog(participant, lp, layout);
            }
            //------------------------------

            //EDIT BADGE --------------------------
            if(!MeetMe.getInstance().isExhibitor()){
                addParticipantEditBadge(participant, lp, layout);
            }
            //------------------------------

            //PRINT BADGE --------------------------
            if(timestamper == null){
                addPrintBadgeToParticipantDialog(participant, lp, layout);
            }
            //------------------------------
        }


        // Invited people, map and unregister are never shown in COVID date mode or when names are
        // hidden.
        if (!MeetMe.getInstance().getPreferenceInterface().getHideNames() && !MeetMe.getInstance().getPreferenceInterface().getCovidDateMode()) {
            //INVITED --------------------------
            addInvitedPeopleToParticipantDialog(participant, lp, layout);
            //------------------------------------

            //MAP --------------------------
            if(!MeetMe.getInstance().isExhibitor()){
                addMapToParticipantDialog(participant, lp, layout);
            }
            //------------------------------------

            //UNREGISTER --------------------------
            if(!MeetMe.getInstance().showOnlyNameAndImageInSession(timestamper, session) && !MeetMe.getInstance().isExhibitor() ){
                addUnregisterButtonToParticipantDialog(participant, lp, layout);
            }
            //------------------------
        }

        scrollView.addView(layout);

        // In every branch, any previous participant dialog is dismissed before the new one is
        // shown, so at most one is open through this field. Exhibitors get a single cancel button.
        if (!MeetMe.getInstance().getPreferenceInterface().getHideNames() && MeetMe.getInstance().isExhibitor()) {
            String title = participant.getLocal_sort();
            if (this.dialogInterfaceParticipant != null)
                this.dialogInterfaceParticipant.dismiss();
            this.dialogInterfaceParticipant = new AlertDialog.Builder(this).setTitle(title).setView(scrollView).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("cancel", null), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).show();
        } else if (!MeetMe.getInstance().getPreferenceInterface().getHideNames() && timestamper != null) {
            String title = participant.getLocal_sort();
            if (this.dialogInterfaceParticipant != null)
                this.dialogInterfaceParticipant.dismiss();
            this.dialogInterfaceParticipant = new AlertDialog.Builder(this).setTitle(title).setView(scrollView).setNeutralButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).show();
        } else if (MeetMe.getInstance().getPreferenceInterface().getHideNames()) {
            if (this.dialogInterfaceParticipant != null)
                this.dialogInterfaceParticipant.dismiss();
            this.dialogInterfaceParticipant = new AlertDialog.Builder(this).setTitle("PARTECIPANTE").setView(scrollView).setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            }).show();
        } else {
            String title = participant.getLocal_sort();

            // The ok button is positive when a registration time exists and negative otherwise.
            // Both only close the dialog.
            if (participant.getRegistration_time() != null) {
                if (this.dialogInterfaceParticipant != null)
                    this.dialogInterfaceParticipant.dismiss();
                this.dialogInterfaceParticipant = new AlertDialog.Builder(this).setTitle(title).setView(scrollView).setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
            } else {
                if (this.dialogInterfaceParticipant != null)
                    this.dialogInterfaceParticipant.dismiss();
                this.dialogInterfaceParticipant = new AlertDialog.Builder(this).setTitle(title).setView(scrollView).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
            }
        }

    }

    private void addContactFormDataToParticipantDialog(Participant participant, String tmpStampToTimeString, LinearLayout layout) {
        if(participant.getRegistration_time() != null)
            addTextViewToPopup(layout, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + tmpStampToTimeString);
        // Fields are shown in ascending order of their "order" property.
        for(ContactFormField contactFormField : MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().sort("order")){
        	if (Constants.showLogs) LogInterface.writeLog("contactFormField:" + contactFormField.getNome());
            try {
                // Colour lookup: the contact's value is compared, ignoring spaces, with each data
                // entry's value. The first match's name is then matched against the colour
                // entries' names, again ignoring spaces, and the matching colour value is used.
                // For example, "Gold Pass" matches a data entry valued "GoldPass".
                String valore = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                String nome = MeetMe.getInstance().getTranslations(contactFormField.getNome(), "Contact") + ": " + valore;
                String colore = null;

                // A null value makes replace throw here. The colour then stays null, and the row
                // is skipped below.
                try {
                    if (contactFormField.getColors() != null && contactFormField.getColors().size() > 0) {
                        for (DataField value : contactFormField.getData()) {
              if (Constants.showLogs)         LogInterface.writeLog("dataField.getValore() -> ", value.getValore());
              if (Constants.showLogs)         LogInterface.writeLog("value.getValore() -----> ", valore);
                            String s1 = value.getValore().replace(" ", "");
                            String s2 = valore.replace(" ", "");
              if (Constants.showLogs)         LogInterface.writeLog("s1 -> ", s1);
              if (Constants.showLogs)         LogInterface.writeLog("s2 -> ", s2);
                            if (s1.equals(s2)) {
                                for (DataField color : contactFormField.getColors()) {
                                    String s3 = color.getNome().replace(" ", "");
                                    String s4 = value.getNome().replace(" ", "");
              if (Constants.showLogs)         LogInterface.writeLog("s3 -> ", s3);
              if (Constants.showLogs)         LogInterface.writeLog("s4 -> ", s4);
                                    if (s3.equals(s4)) {
                                        colore = color.getValore();
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Fields whose value is null or empty add no row.
                if (valore != null && valore.length() > 0) {
                    addTextViewToPopup(layout, nome, colore);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addDefaultDataToParticipantDialog(Participant participant, String tmpStampToTimeString, LinearLayout layout) {
        if(participant.getRegistration_time() != null)
            addTextViewToPopup(layout, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + tmpStampToTimeString);
        // Each contact field adds a row only when it is non-null and non-empty.
        if(participant.getContact().getName() != null && participant.getContact().getName().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("name", "Contact") + ": " + participant.getContact().getName());
        }
        if(participant.getContact().getSurname() != null && participant.getContact().getSurname().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("surname", "Contact") + ": " + participant.getContact().getSurname());
        }
        if(participant.getContact().getTitle() != null && participant.getContact().getTitle().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("title", "Contact") + ": " + participant.getContact().getTitle());
        }
        if(participant.getContact().getCompany() != null && participant.getContact().getCompany().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("company", "Contact") + ": " + participant.getContact().getCompany());
        }
        if(participant.getContact().getLevel() != null && participant.getContact().getLevel().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("level", "Contact") + ": " + participant.getContact().getLevel());
        }
        if(participant.getContact().getRole() != null && participant.getContact().getRole().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("role", "Contact") + ": " + participant.getContact().getRole());
        }
        if(participant.getContact().getEmail() != null && participant.getContact().getEmail().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("email", "Contact") + ": " + participant.getContact().getEmail());
        }
        if(participant.getContact().getMobile() != null && participant.getContact().getMobile().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("mobile", "Contact") + ": " + participant.getContact().getMobile());
        }
        if(participant.getContact().getTelephone() != null && participant.getContact().getTelephone().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("telephone", "Contact") + ": " + participant.getContact().getTelephone());
        }
        if(participant.getContact().getNote() != null && participant.getContact().getNote().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("note", "Contact") + ": " + participant.getContact().getNote());
        }
        if(participant.getContact().getAddress() != null && participant.getContact().getAddress().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("address", "Contact") + ": " + participant.getContact().getAddress());
        }
        if(participant.getContact().getCity() != null && participant.getContact().getCity().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("city", "Contact") + ": " + participant.getContact().getCity());
        }
        if(participant.getContact().getZip_code() != null && participant.getContact().getZip_code().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("zip_code", "Contact") + ": " + participant.getContact().getZip_code());
        }
        if(participant.getContact().getCountry() != null && participant.getContact().getCountry().length() > 0) {
            addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("country", "Contact") + ": " + participant.getContact().getCountry());
        }
    }

    private void addExhibitorsDataToParticipantDialog(Participant participant, String tmpStampToTimeString, LinearLayout layout) {
        if(participant.getRegistration_time() != null)
            addTextViewToPopup(layout, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + tmpStampToTimeString);
        // Unlike the default view, these three lines are added even when the value is null or
        // empty. String concatenation renders null as "null".
        addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("name", "Contact") + ": " + participant.getContact().getName());
        addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("surname", "Contact") + ": " + participant.getContact().getSurname());
        addTextViewToPopup(layout, MeetMe.getInstance().getTranslations("company", "Contact") + ": " + participant.getContact().getCompany());
    }

    private void addParticipantImage(Participant participant, LinearLayout.LayoutParams lp, LinearLayout layout) {
        if (participant.getContact() != null) {
            if (participant.getContact().getPhoto() != null && participant.getContact().getPhoto().length() > 0) {
                LinearLayout layoutPhoto = new LinearLayout(this);
                layoutPhoto.setOrientation(LinearLayout.VERTICAL);
                layoutPhoto.setGravity(Gravity.CENTER);
                layoutPhoto.setLayoutParams(lp);
                // Reassigning the local lp gives the image its own 450x450 pixel size. The
                // caller's shared params and layoutPhoto's params stay unchanged.
                lp = new LinearLayout.LayoutParams(
                        450,
                        450
                );
                ImageView image = new ImageView(this);
                image.setLayoutParams(lp);
                // Photo URL is the domain followed by "uploads/contact/<contact_id>/<photo>".
                // Contact 42 with photo "a.jpg" gives domain + "uploads/contact/42/a.jpg".
                Glide.with(this).load(MeetMe.getInstance().getDomain() + "uploads/contact/" + participant.getContact_id() + "/" + participant.getContact().getPhoto()).into(image);
                layoutPhoto.addView(image);
                layout.addView(layoutPhoto);
            }
        }
    }

    /*
 * Each add...ToParticipantDialog method appends its button, or nothing, to the participant popup
 * layout. Clicks act through dialogInterfaceParticipant, the popup's current dialog.
 */


    private void addParticipantEditBadge(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        // The button is offered only when online and when at least one of the UHF or NFC default
        // fields is set. Without either, a scanned code would have no field to be written to.
        if (!MeetMe.getInstance().getPreferenceInterface().getOffline() && (!MeetMe.getInstance().getPreferenceInterface().getUhfDefaultField().equals("") || !MeetMe.getInstance().getPreferenceInterface().getNfcDefaultField().equals(""))) {
            Button editSeriale = new Button(this);
            editSeriale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nfc, 0, 0, 0);
            editSeriale.setLayoutParams(params);
            editSeriale.setText(getString(R.string.edit_serial));
            editSeriale.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A PIN is asked only when the pin-to-modify preference is on and the current
                    // user has a non-empty PIN. Otherwise the edit starts at once.
                    if (MeetMe.getInstance().getPreferenceInterface().getPinToModify() && MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                        final EditText inputServer = new EditText(MainActivity.this);
                        final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle("PIN")
                                .setView(inputServer).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputServer.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                            editSeriale(participant);
                                        } else {
                                            CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                        }
                                    }
                                })
                                .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                        inputServer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    // This forces the keyboard open as soon as the PIN field gains
                                    // focus, so the user can type without tapping again.
                                    dialog.getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        editSeriale(participant);
                    }
                }
            });
            participantLinear.addView(editSeriale);
        }
    }

    private void editSeriale(final Participant participant) {
        // Dismissing the search dialog first keeps a single prompt on screen while a new code is
        // read.
        inEditMode = true;
        if (dialogSearch != null && dialogSearch.isShowing())
            dialogSearch.dismiss();
        final ProgressDialog dialogEdit = new ProgressDialog(this);
        dialogEdit.setMessage(getString(R.string.read_new_code));
        dialogEdit.setCancelable(false);
        dialogEdit.setButton(DialogInterface.BUTTON_NEGATIVE,
                MeetMe.getInstance().getLanguageInterface().getString("cancel", null),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Cancel clears inEditMode here.
                        inEditMode = false;
                        dialogEdit.dismiss();
                    }
                });
        dialogEdit.show();

        // This only installs editCallback; nothing in this method reads a tag. The callback runs
        // once a code is delivered to it while in edit mode.
        editCallback = new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                try {
                    // The dismiss is guarded so that a failure to close the dialog does not stop
                    // the scanned code from being handled.
                    dialogEdit.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The message carries the scanned code in obj as a String, and a reader identifier
                // in arg1 that is compared with UHF and NFC.
                String code = (String) message.obj;
                String field = null;
                // The arg1 identifier picks the target contact field, and only if that reader's
                // default field is configured. If neither matches, finalField stays null and
                // nothing is saved, though the progress dialog is already gone.
                if (message.arg1 == UHF && !MeetMe.getInstance().getPreferenceInterface().getUhfDefaultField().equals(""))
                    field = MeetMe.getInstance().getPreferenceInterface().getUhfDefaultField();
                else if (message.arg1 == NFC && !MeetMe.getInstance().getPreferenceInterface().getNfcDefaultField().equals(""))
                    field = MeetMe.getInstance().getPreferenceInterface().getNfcDefaultField();
                final String finalField = field;

                // Empty codes are ignored, so no confirmation appears for an empty read.
                if (finalField != null && code.length() > 0) {
                    LogInterface.writeLog("CONTACTEDIT", participant.getId() + " " + participant.getContact_id() + " " + field + " " + code);
                    AlertDialog.Builder adb = new AlertDialog.Builder(MainActivity.this);
                    adb.setMessage(getString(R.string.save_code) + " " + code + "?");
                    // This local shadows the scannedText field, so confirming a save never changes
                    // the field.
                    final String scannedText = code;
                    adb.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // The code is lower-cased before sending, so the stored value can
                            // differ in case from the one shown in the confirmation.
                            MeetMe.getInstance().getWebInterface().editContactSingleField(finalField, scannedText.toLowerCase(), participant.getContact_id(), participant.getId(), new Handler.Callback() {

                                @Override
                                public boolean handleMessage(Message msg) {
                                    // Only a toast is shown on success. The participant object in
                                    // memory is not updated here.
                                    CustomToast.makePositiveToast(MainActivity.this, getString(R.string.code_saved));
                                    return false;
                                }
                            }, new Handler.Callback() {

                                @Override
                                public boolean handleMessage(Message msg) {
                                    CustomToast.makeNegativeToast(MainActivity.this, getString(R.string.error_not_saved));
                                    return false;
                                }
                            });
                        }
                    });
                    adb.setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing
                        }
                    });
                    adb.create().show();
                }
                return false;
            }
        };
    }

    private void addUnregisterButtonToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        // Unregister is offered only to participants who already have a registration time.
        if (participant.getRegistration_time() != null) {
            Button unregister = new Button(this);
            unregister.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unregister, 0, 0, 0);
            unregister.setLayoutParams(params);
            unregister.setText(R.string.unregister);

            unregister.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (MeetMe.getInstance().getPreferenceInterface().getPinToModify() && MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                        final EditText inputServer = new EditText(MainActivity.this);
                        final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle("PIN")
                                .setView(inputServer).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (inputServer.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                            // The list position comes from getItems().indexOf,
                                            // which gives -1 when the participant is not in the
                                            // current list.
                                            unregisterParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant));
                                        } else {
                                            CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                        }
                                    }
                                }).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).create();
                        inputServer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    dialog.getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        unregisterParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant));
                    }
                }
            });
            participantLinear.addView(unregister);
        }
    }

    private void addNoteButtonToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        if (MeetMe.getInstance().isExhibitor()) {
            if (MeetMe.getInstance().getParticipantAccounts(participant.getId()) != null) {
                String accReqString = "";
                for (ParticipantAccount acc : MeetMe.getInstance().getParticipantAccounts(participant.getId())) {
                    // This joins the non-empty requests with newlines, with no leading newline.
                    // For example, requests "a", "" and "b" give "a\nb". Null or empty requests
                    // are skipped.
                    accReqString += (acc.getRequest() != null && acc.getRequest().length() > 0 ? (((accReqString.length() == 0) ? "" : "\n") + acc.getRequest()) : "");
                }
                // The old-requests header and text are added only when at least one earlier
                // request is non-empty.
                if (accReqString.length() > 0) {
                    addTextViewToPopup(participantLinear, MeetMe.getInstance().getLanguageInterface().getString("request_old", null));
                    addTextViewToPopup(participantLinear, accReqString);
                }
            }

            requestEdittext = addEditTextViewToPopup(participantLinear, MeetMe.getInstance().getLanguageInterface().getString("request", null));
            Button noteButton = new Button(this);
            noteButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.note, 0, 0, 0);
            noteButton.setLayoutParams(params);
            noteButton.setText(R.string.save);

            noteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The note is saved through a registration call. The direction is IN only in
                    // timestamper mode and null otherwise, and the typed text is passed as the
                    // request.
                    registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_IN : null), requestEdittext.getText().toString());
                }
            });
            participantLinear.addView(noteButton);
        }
    }

    private void addAccreditationButtonWithCovidTestDateToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        Button accButton = new Button(this);
        accButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accreditation, 0, 0, 0);
        accButton.setLayoutParams(params);
        accButton.setText(R.string.accreditation_add_covid_test_date);

        accButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MainActivity.this).setTitle("CONFERMA AGGIUNTA?").setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming does nothing unless the covid date mode preference is on.
                        if (MeetMe.getInstance().getPreferenceInterface().getCovidDateMode()) {
                            try {
                                // The participant popup is closed before the request is sent. The
                                // error path below tries again, because dismissing can fail here.
                                if (dialogInterfaceParticipant != null)
                                    dialogInterfaceParticipant.dismiss();
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            Long longdate = null;
                            String datestring = null;
                            Boolean possibleExpireDetected = false;
                            try {
                                // Look for the first covid test that has not expired yet
                                for (ParticipantCovid participantCovid : participant.getParticipantCovids()) {
                                    try {
                                        if (participantCovid.getExpire_datetime() != null) {
                                            // longdate ends up holding the expiry of the first
                                            // test still valid, or else the last one that parsed.
                                            // A test whose date fails to parse leaves longdate at
                                            // its previous value.
                                            longdate = DateConverter.getLongFromString(participantCovid.getExpire_datetime(), "yyyy-MM-dd HH:mm:ss");
                                            datestring = participantCovid.getExpire_datetime();
                                            if (longdate > System.currentTimeMillis()) {
                                                possibleExpireDetected = true;
                                                break;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (datestring == null || !possibleExpireDetected);
                                {
                                    if (possibleExpireDetected);
                                    {
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Taken with the branch below, a future expiry never survives: it is
                            // replaced by now, whether it falls within 2 hours (7200000 ms) or
                            // later. The parsed date is kept only when no test is still valid and
                            // the last expiry parsed lies within the past 24 hours (86400000 ms).
                            // With no expiry at all, now is used.
                            if (longdate == null || (possibleExpireDetected && System.currentTimeMillis() + 7200000 > longdate) || (!possibleExpireDetected && System.currentTimeMillis() - 86400000 > longdate)) {
                                longdate = System.currentTimeMillis();
                            } else if (longdate == null || possibleExpireDetected || System.currentTimeMillis() - 86400000 > longdate) {
                                longdate = System.currentTimeMillis();
                            }
                            final ProgressDialog progressDialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("accreditation_added_covid_test_date", null), true);
                            // The millisecond value is cut to whole seconds and cast to int before
                            // formatting, e.g. 1234567890123 ms becomes 1234567 ... 1234567890 s.
                            // An int holds at most 2147483647 seconds.
                            MeetMe.getInstance().getWebInterface().registerCovidTest(MeetMe.getInstance().getCurrentEvent().getId(), participant.getContact().getId(), DateConverter.getFormattedDateFromInteger((int) (longdate / 1000), "yyyy-MM-dd HH:mm:ss"), new Handler.Callback() {

                                @Override
                                public boolean handleMessage(Message message) {
                                    try {
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        // On success the snackbar reuses the same text shown while
                                        // waiting.
                                        MeetMe.getInstance().showSnackbar(coordinatorLayout, false, MeetMe.getInstance().getLanguageInterface().getString("accreditation_added_covid_test_date", null));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            }, new Handler.Callback() {

                                @Override
                                public boolean handleMessage(Message message) {
                                    try {
                                        if (progressDialog != null)
                                            progressDialog.dismiss();
                                        String errorMessage = getString(R.string.server_error);
                                        // 403 maps to the session-terminated text. A JSON body
                                        // supplies its "message" if present. A raw HTML page is
                                        // shown only when Constants.showHtmlErrors is set and the
                                        // body starts with a doctype. Anything else keeps the
                                        // generic server error.
                                        if (message.what == 403)
                                            errorMessage = MeetMe.getInstance().getLanguageInterface().getString(MainActivity.this.getString(R.string.session_terminated), null);
                                        else if (message.obj instanceof JSONObject) {
                                            if (((JSONObject) message.obj).has("message")) {
                                                try {
                                                    errorMessage = ((JSONObject) message.obj).getString("message");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else if (Constants.showHtmlErrors)
                                            if (message.obj instanceof String)
                                                if (((String) message.obj).toLowerCase().startsWith("<!doctype html>"))
                                                    errorMessage = (String) message.obj;
                                        if (dialogInterfaceParticipant != null)
                                            dialogInterfaceParticipant.dismiss();
                                        CustomToast.makeNegativeToast(MainActivity.this, errorMessage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            });
                        }
                    }
                }).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
            }
        });
        participantLinear.addView(accButton);
    }

    private void addAccreditationButtonToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        // Buttons appear when the participant is not yet registered, or always in timestamper
        // mode. Timestamper mode gives separate entrance and exit buttons instead of a single
        // accreditation button.
        if (participant.getRegistration_time() == null || timestamper != null) {
            if (timestamper != null) {
                Button accButtonIn = new Button(this);
                accButtonIn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.in, 0, 0, 0);
                accButtonIn.setLayoutParams(params);
                accButtonIn.setText(MeetMe.getInstance().getLanguageInterface().getString("entrance", null));
                accButtonIn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The direction argument is IN here and OUT on the exit button. The
                        // ternary cannot yield null inside this branch unless timestamper is
                        // cleared before the click.
                        registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_IN : null));
                    }
                });
                participantLinear.addView(accButtonIn);
                Button accButtonOut = new Button(this);
                accButtonOut.setCompoundDrawablesWithIntrinsicBounds(R.drawable.out, 0, 0, 0);
                accButtonOut.setLayoutParams(params);
                accButtonOut.setText(MeetMe.getInstance().getLanguageInterface().getString("exit", null));
                accButtonOut.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_OUT : null));
                    }
                });
                participantLinear.addView(accButtonOut);
            } else {
                if (participant.getRegistration_time() == null) {
                    Button accButton = new Button(this);
                    accButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accreditation, 0, 0, 0);
                    accButton.setLayoutParams(params);
                    accButton.setText(R.string.accreditation);

                    accButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), (timestamper != null ? Constants.DIRECTION_IN : null));
                        }
                    });
                    participantLinear.addView(accButton);
                }
            }
        }
    }

    private void addEditContactToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout participantLinear) {
        Button editButton = new Button(this);
        editButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.edit, 0, 0, 0);
        editButton.setLayoutParams(params);
        editButton.setText(R.string.edit_contact);

        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the serial and unregister buttons, this asks for the PIN whenever the
                // user has a non-empty one, whatever the pin-to-modify preference says.
                if (MeetMe.getInstance().getCurrentUser().getPin() != null && MeetMe.getInstance().getCurrentUser().getPin().length() > 0) {
                    final EditText inputServer = new EditText(MainActivity.this);
                    final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle("PIN")
                            .setView(inputServer).setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (inputServer.getText().toString().equals(MeetMe.getInstance().getCurrentUser().getPin())) {
                                        addNewParticipant(participant);
                                    } else {
                                        CustomToast.makeNegativeToast(MainActivity.this, "Wrong PIN");
                                    }
                                }
                            }).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create();
                    inputServer.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                dialog.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    addNewParticipant(participant);
                }
            }
        });
        participantLinear.addView(editButton);
    }

	/**
	 * Adds the guest counter controls and one row per invited guest to the participant dialog.
	 */
	private void addInvitedPeopleToParticipantDialog(final Participant participant, LinearLayout.LayoutParams params, LinearLayout layout){
		if (MeetMe.getInstance().getPreferenceInterface().getInvitedParentCheck()) {
			// This Realm is closed in the finally block at the end, so the guest results read from
			// it are iterated before that close.
			final Realm realmIntoThread = MeetMe.getInstance().getRealmInterface().getRealmInThread();
			try {
				// The plus and minus controls call the web service, so they are only added when
				// the preference enables them and the app is not offline.
				if (MeetMe.getInstance().getPreferenceInterface().getShowPlusButtonForGuests() && !MeetMe.getInstance().getPreferenceInterface().getOffline()) {
					LinearLayout l = new LinearLayout(this);
					l.setOrientation(LinearLayout.HORIZONTAL);
					l.setGravity(Gravity.LEFT);
					l.setLayoutParams(params);
					// Weights of 3 for the text and 1 for each button split the row 3/5, 1/5 and
					// 1/5; with a width of 0 the space is shared by weight alone.
					LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(0, 100, 3f);
					LinearLayout.LayoutParams parametersGuest = new LinearLayout.LayoutParams(0, 100, 1f);
					parametersGuest.setMargins(0, (int) getResources().getDimension(R.dimen.view_margin_y), 0, (int) getResources().getDimension(R.dimen.view_margin_y));
					parameters.setMargins((int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y), (int) getResources().getDimension(R.dimen.view_margin_x), (int) getResources().getDimension(R.dimen.view_margin_y));
					TextView text = new TextView(this);
					text.setText(getString(R.string.total_guests) + " " + participant.getContact().getNum_guests());
					text.setLayoutParams(parameters);
					text.setTextSize(12f);
					text.setGravity(Gravity.LEFT);
					l.addView(text);
					//bottoni
					Button button = new Button(this);
					button.setLayoutParams(parametersGuest);
					button.setText("+");
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data", null), true);
							MeetMe.getInstance().getWebInterface().editContactPlusMinusGuest(true, participant.getContact_id(), participant.getId(), new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									try {
										Thread.sleep(100);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									Realm realmtoClose = MeetMe.getInstance().getRealmInterface().getRealmInThread();
									try {
										RealmResults<Participant> invitedGuests = MeetMe.getInstance().getParentParticipants(realmtoClose, participant.getId(), true);
										LogInterface.writeLog("Api GUESTS","PRE1 NUMERO:"+invitedGuests.size());
										// A one-element array lets the anonymous listener change
										// the flag, so across several change events only the first
										// unregistered guest found is ever registered.
										final Boolean[] found = {false};
										// This listener fires when the guest results change, for
										// example when the page sync below stores the newly added
										// guest.
										invitedGuests.addChangeListener(new RealmChangeListener() {
											@Override
											public void onChange(Object element) {
												try {
													RealmResults<Participant> invitedGuests = MeetMe.getInstance().getParentParticipants(participant.getId(), true);
													LogInterface.writeLog("Api GUESTS", "ONCHANGE NUMERO:" + invitedGuests.size());
													dialog.dismiss();
													setupRecycler();
													for (final Participant participantInvited : invitedGuests) {
														LogInterface.writeLog("Api GUESTS", "PARTECIPANTE:" + participantInvited.toString());
														// Both null and the literal string "<null>" mean
														// "not registered"; the other guest checks in this
														// dialog use the same rule.
														if (participantInvited.getRegistration_time() == null || participantInvited.getRegistration_time().equals("<null>")) {
															if (!found[0]) {
																found[0] = true;
																LogInterface.writeLog("Api GUESTS", "REGISTER:" + participantInvited.toString());
																registerParticipant(participant, true, dialogInterfaceParticipant, participantInvited, null, timestamper != null ? Constants.DIRECTION_IN : null);
															}
															// Returning on any unregistered guest means the
															// dialog below reopens only once every guest has a
															// registration time, even after the flag is set.
															return;
														}
													}
													openParticipantDialog(participant);
												}catch (Exception e){e.printStackTrace();}
											}
										});
									} catch (Exception e) {
										e.printStackTrace();
									} finally {
										MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmtoClose);
									}

									// Taken before the request, so the stored sync time is when
									// the sync started, in whole seconds; for example 12,345,678
									// ms becomes 12345.
									final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000;
									MeetMe.getInstance().getWebInterface().participantForPage(1, new Handler.Callback() {
										@Override
										public boolean handleMessage(Message msg) {
											MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser().getId());
											// Waits 5000 ms after the sync callback before
											// dismissing the progress dialog and refreshing the
											// list.
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													runOnUiThread(new Thread(new Runnable() {
														@Override
														public void run() {
															try{
																// The listener may already have dismissed the
																// progress dialog, so the participant dialog is
																// reopened only if it is still showing.
																if (dialog != null && dialog.isShowing()) {
																	dialog.dismiss();
																	openParticipantDialog(participant);
																}
																setupRecycler();
															}catch (Exception e){
																e.printStackTrace();
															}
														}
													}));
												}
											}, 5000);
											// Returning false from a Handler.Callback tells the
											// Handler that the message was not consumed.
											return false;
										}
									}, new Handler.Callback() {
										@Override
										public boolean handleMessage(Message msg) {
											dialog.dismiss();
											setupRecycler();
											if (dialogInterfaceParticipant != null)
												dialogInterfaceParticipant.dismiss();
											Realm realmtoClose = MeetMe.getInstance().getRealmInterface().getRealmInThread();
											try {
												RealmResults<Participant> invitedGuestsResults = MeetMe.getInstance().getParentParticipants(realmtoClose, participant.getId(), true);
												for (final Participant participantInvited : invitedGuestsResults) {
													if (participantInvited.getRegistration_time() == null || participantInvited.getRegistration_time().equals("<null>")) {
														registerParticipant(participant, true, dialogInterfaceParticipant, participantInvited, null, timestamper != null ? Constants.DIRECTION_IN : null);
														return false;
													}
												}
												if (dialogInterfaceParticipant != null)
													dialogInterfaceParticipant.dismiss();
												openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
											} catch (Exception e) {
												e.printStackTrace();
											} finally {
												MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmtoClose);
											}
											return false;
										}
									});
									return false;
								}
							}, new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									// In this second callback of the edit call, only the progress
									// dialog is closed; the list and the participant dialog are
									// left as they were.
									dialog.dismiss();
									return false;
								}
							});
						}
					});
					l.addView(button);
					// The variable is reused for the minus button; the plus button already has its
					// listener and has been added to the row.
					button = new Button(this);
					// The minus button is disabled when the guest count is null or zero, so the UI
					// cannot lower it below zero.
					if (participant.getContact().getNum_guests() != null && !participant.getContact().getNum_guests().equals(0)) {
						button.setEnabled(true);
					} else {
						button.setEnabled(false);
					}
					button.setLayoutParams(parametersGuest);
					button.setText("-");
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data", null), true);
							MeetMe.getInstance().getWebInterface().editContactPlusMinusGuest(false, participant.getContact_id(), participant.getId(), new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									try {
										Thread.sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000;
									MeetMe.getInstance().getWebInterface().participantForPage(1, new Handler.Callback() {
										@Override
										public boolean handleMessage(Message msg) {
											MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser().getId());
											dialog.dismiss();
											setupRecycler();
											if (dialogInterfaceParticipant != null)
												dialogInterfaceParticipant.dismiss();
											openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
											return false;
										}
									}, new Handler.Callback() {
										@Override
										public boolean handleMessage(Message msg) {
											dialog.dismiss();
											setupRecycler();
											if (dialogInterfaceParticipant != null)
												dialogInterfaceParticipant.dismiss();
											openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
											return false;
										}
									});
									return false;
								}
							}, new Handler.Callback() {
								@Override
								public boolean handleMessage(Message msg) {
									dialog.dismiss();
									return false;
								}
							});
						}
					});
					l.addView(button);
					layout.addView(l);
				}
				RealmResults<Participant> invitedGuests = MeetMe.getInstance().getParentParticipants(realmIntoThread, participant.getId(), true);
				// The "register guests" button appears only when the contact has a positive guest
				// count.
				if (participant.getContact().getNum_guests() != null && participant.getContact().getNum_guests() > 0) {
					Button button = new Button(this);
					button.setLayoutParams(params);
					button.setText(MeetMe.getInstance().getLanguageInterface().getString("guest_register", null) + " " + participant.getContact().getNum_guests());
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data", null), true);
							Realm realmtoClose = MeetMe.getInstance().getRealmInterface().getRealmInThread();
							try {
								RealmResults<Participant> invitedGuestsResults = MeetMe.getInstance().getParentParticipants(realmtoClose, participant.getId(), true);
								for (final Participant participantInvited : invitedGuestsResults) {
									if (participantInvited.getRegistration_time() == null || participantInvited.getRegistration_time().equals("<null>")) {
										// Each unregistered guest is registered with no parent and
										// no dialog, so nothing is reopened per guest.
										registerParticipant(null, false, null, participantInvited, null, timestamper != null ? Constants.DIRECTION_IN : null);
									}
								}
								// The 2000 ms wait runs on a background thread, so the UI thread
								// is not blocked; the result is then posted back to it.
								Thread thread = new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											Thread.sleep(2000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
										runOnUiThread(new Thread(new Runnable() {
											@Override
											public void run() {
												dialog.dismiss();
												if (participant.getRegistration_time() == null || participant.getRegistration_time().equals("<null>")) {
													// indexOf returns -1 when the participant is not
													// among the adapter items.
													registerParticipant(participant, true, dialogInterfaceParticipant, participant, getItems().indexOf(participant), timestamper != null ? Constants.DIRECTION_IN : null);
												} else {
													openParticipantDialog(MeetMe.getInstance().getParticipant(participant.getId()));
												}
											}
										}));
									}
								});
								thread.start();
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmtoClose);
							}
						}
					});
					layout.addView(button);
				}

				for (final Participant participantInvited : invitedGuests) {
					LinearLayout l = new LinearLayout(this);
					l.setOrientation(LinearLayout.VERTICAL);
					l.setGravity(Gravity.LEFT);
					l.setLayoutParams(params);
					l.setBackgroundColor(getResources().getColor(R.color.colorBlue));
					addTextViewToPopup(l, participantInvited.getLocal_sort());
					// Each guest row gets one of three actions: unregister if the guest is
					// registered, entrance and exit if the timestamper is set, or accreditation
					// otherwise.
					if (participantInvited.getRegistration_time() != null) {
						String registration_time = "";
						if (participantInvited.getRegistration_time() != null) {
							try {
								// A numeric time is parsed as an int and formatted; any other text
								// is shown as stored, and a parse failure leaves the time empty.
								registration_time = isNumeric(participantInvited.getRegistration_time()) ? DateConverter.getFormattedDateFromInteger(Integer.parseInt(participantInvited.getRegistration_time()), "HH:mm:ss dd/MM/yyyy") : participantInvited.getRegistration_time();
							} catch (Exception e) {
							}
						}
						addTextViewToPopup(l, MeetMe.getInstance().getLanguageInterface().getString("accreditation_time", null) + " " + registration_time);
						Button button = new Button(this);
						button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unregister, 0, 0, 0);
						button.setLayoutParams(params);
						button.setText(R.string.unregister);
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The position stays -1 when the guest is not in the adapter's
								// list; the search compares ids.
								Integer position = -1;
								for (int pos = 0; pos < MainActivity.this.participantAdapter.getItems().size(); pos++) {
									if (MainActivity.this.participantAdapter.getItems().get(pos).getId().equals(participantInvited.getId())) {
										position = pos;
										break;
									}
								}
								MainActivity.this.unregisterParticipant(participant, true, null, participantInvited, position);
							}
						});
						l.addView(button);
					} else if (timestamper != null) {
						Button button = new Button(this);
						button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.in, 0, 0, 0);
						button.setLayoutParams(params);
						button.setText(MeetMe.getInstance().getLanguageInterface().getString("entrance", null));
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Integer position = -1;
								for (int pos = 0; pos < MainActivity.this.participantAdapter.getItems().size(); pos++) {
									if (MainActivity.this.participantAdapter.getItems().get(pos).getId().equals(participantInvited.getId())) {
										position = pos;
										break;
									}
								}
								MainActivity.this.registerParticipant(participant, true, null, participantInvited, position, timestamper != null ? Constants.DIRECTION_IN : null);
							}
						});
						l.addView(button);

						button = new Button(this);
						button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.out, 0, 0, 0);
						button.setLayoutParams(params);
						button.setText(MeetMe.getInstance().getLanguageInterface().getString("exit", null));
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Integer position = -1;
								for (int pos = 0; pos < MainActivity.this.participantAdapter.getItems().size(); pos++) {
									if (MainActivity.this.participantAdapter.getItems().get(pos).getId().equals(participantInvited.getId())) {
										position = pos;
										break;
									}
								}
								MainActivity.this.registerParticipant(participant, true, null, participantInvited, position, timestamper != null ? Constants.DIRECTION_OUT : null);
							}
						});
						l.addView(button);
					} else {
						Button button = new Button(this);
						button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.accreditation, 0, 0, 0);
						button.setLayoutParams(params);
						button.setText(R.string.accreditation);
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Integer position = -1;
								for (int pos = 0; pos < MainActivity.this.participantAdapter.getItems().size(); pos++) {
									if (MainActivity.this.participantAdapter.getItems().get(pos).getId().equals(participantInvited.getId())) {
										position = pos;
										break;
									}
								}
								MainActivity.this.registerParticipant(participant, true, null, participantInvited, position, timestamper != null ? Constants.DIRECTION_IN : null);
							}
						});
						l.addView(button);
					}
					// A string resource equal to "true" acts as a switch for the "open profile"
					// button.
					if (getResources().getString(R.string.open_invited_profile_button).equals("true")) {
						Button button = new Button(this);
						button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dialog, 0, 0, 0);
						button.setLayoutParams(params);
						button.setText(R.string.open_dialog);
						button.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The current dialog is closed first so that the guest's dialog
								// replaces it.
								if (dialogInterfaceParticipant != null)
									dialogInterfaceParticipant.dismiss();
								openParticipantDialog(participantInvited);
							}
						});
						l.addView(button);
					}
					layout.addView(l);
				}


			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmIntoThread);
			}
		}
	}

    /*
 * Activity that builds the participant popup views (print, map, disclaimer, tag and access-denied
 * rows) and runs the blacklist and COVID checks before accreditation.
 */


    private void addPrintBadgeToParticipantDialog(Participant participant, LinearLayout.LayoutParams params ,LinearLayout linearLayout)
    {
        // Print buttons appear only when the preference is exactly the string "1".
        if(MeetMe.getInstance().getPreferenceInterface().getRegistrationPrintBadge().equals("1"))
        {
            Button buttonPrint = new Button(this);
            buttonPrint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.print,0,0,0);
            buttonPrint.setLayoutParams(params);
            buttonPrint.setText(R.string.print_ticket);
            buttonPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPrinterActivity(participant);
                }
            });

            linearLayout.addView(buttonPrint);

            // The accredit-and-print button is offered only to participants with no registration
            // time yet.
            if(participant.getRegistration_time() == null)
            {
                Button buttonAccreditAndPrint = new Button(this);
                buttonAccreditAndPrint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.print,0,0,0);
                buttonAccreditAndPrint.setLayoutParams(params);
                buttonAccreditAndPrint.setText(R.string.print_ticket_and_accredit);
                buttonAccreditAndPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same object is passed as both participant and original. The
                        // direction is IN only when a timestamper is set. Registration is started
                        // before the print screen opens.
                        registerParticipant(participant, Boolean.TRUE, dialogInterfaceParticipant, participant, getItems().indexOf(participant), timestamper != null ? Constants.DIRECTION_IN:null);
                        openPrinterActivity(participant);

                    }
                });

                linearLayout.addView(buttonAccreditAndPrint);
            }
        }
    }

    private void openPrinterActivity(Participant participant)
    {
        // Opens the badge print screen for the participant
        Intent i = new Intent(getApplicationContext(), PrintUsbActivity.class);
        i.putExtra("participantId", participant.getId());
        // Any failure while deriving the barcode still opens the print screen, with an empty
        // barcode.
        try {

            String barcodeInfo = MeetMe.getInstance().getPreferenceInterface().getScanSearchField();
            // With no scan search field set, the last non-empty register field that is not name,
            // surname or company is used. For example, fields "contact.name", "contact.email",
            // "code" give "code".
            if(barcodeInfo.equals(""))
            {
                for(RegisterQueryField registerQueryField : MeetMe.getInstance().getCurrentEvent().getRegister_fields())
                {
                    if(!registerQueryField.getField().getValue().equals(""))
                    {
                        if(!registerQueryField.getField().getValue().equals("contact.name") && !registerQueryField.getField().getValue().equals("contact.surname") && !registerQueryField.getField().getValue().equals("contact.company"))
                            barcodeInfo = registerQueryField.getField().getValue();
                    }
                }
            }
            // "contact." fields are read from the contact without the prefix, "badge." fields give
            // an empty barcode, and anything else is read from the participant. The result is
            // always lower-cased.
            String barcode = (barcodeInfo != null && barcodeInfo.toLowerCase().contains("contact.")) ? RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), barcodeInfo.replace("contact.", "")).toLowerCase() : ((barcodeInfo != null && !barcodeInfo.toLowerCase().contains("badge.")) ? RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant, barcodeInfo).toLowerCase() : "");
            i.putExtra("barcode",barcode);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            i.putExtra("barcode","");
        }
        String company = participant.getContact().getCompany();
        String role = participant.getContact().getRole();
        i.putExtra("text1", participant.getLocal_sort());
        // Company "ABC" with role "Dev" gives "ABC (Dev)". With no company it gives " (Dev)", and
        // with neither it gives "".
        String text2 =(company != null && company.length() > 0 ? company : "") + (role != null && role.length() > 0 ? (" ("+role+")") : "");
        i.putExtra("text2", text2);
        startActivity(i);
    }

    private void addMapToParticipantDialog(Participant participant, LinearLayout.LayoutParams params ,LinearLayout linearLayout)
    {
        if(timestamper != null && MeetMe.getInstance().getTimestamper(timestamper) != null && MeetMe.getInstance().getTimestamper(timestamper).getLocation() != null)
        {

            Location location = MeetMe.getInstance().getTimestamper(timestamper).getLocation();
            String canvasString = location.getCanvas();

            // Gson returns null for a null canvas string, which the next check handles.
            LeafLetCanvas canvas = new Gson().fromJson(canvasString, new TypeToken<LeafLetCanvas>(){}.getType());

            if(canvas != null)
            {
                // The map button is shown only when the canvas has at least one feature.
                if(canvas.getFeatures() != null && canvas.getFeatures().size() > 0)
                {
                    Button buttonPrint = new Button(this);
                    buttonPrint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.map,0,0,0);
                    buttonPrint.setLayoutParams(params);
                    buttonPrint.setText(R.string.show_map);
                    buttonPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try
                            {
                                // Opens the area map for the participant at this timestamper
                                Intent i = new Intent(getApplicationContext(), AreaMapActivity.class);
                                i.putExtra("participant_id", participant.getId());
                                i.putExtra("timestamper_id", timestamper);
                                startActivity(i);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    });
                    linearLayout.addView(buttonPrint);
                    // Appends the participant's seat, with its group label if any, to the map button
                    try {
                        for(LeafLetFeature feature: canvas.getFeatures())
                        {
                            // The feature's participant id is a string, so it is compared with the
                            // participant id's toString. Features without a seat number are
                            // skipped.
                            if(feature.getProperties().getSeat_number() != null && feature.getProperties().getParticipant_id() != null && feature.getProperties().getParticipant_id().equals(participant.getId().toString()))
                            {
                                // If the group list fails to parse, this feature is skipped and
                                // the loop moves on to the next matching feature.
                                try
                                {
                                    JSONArray groups = new JSONArray(location.getLeaflet_info_group());
                                    String label = null;
                                    // A failed group lookup, including a null group id, leaves the
                                    // label null, and the seat is still shown without it.
                                    try
                                    {
                                        for (int i = 0; i < groups.length(); i++) {
                                            if(groups.getJSONObject(i).has("label") && groups.getJSONObject(i).has("group_id") && feature.getProperties().getGroup_id().equals(groups.getJSONObject(i).getInt("group_id"))) {
                                                label = groups.getJSONObject(i).getString("label");
                                                break;
                                            }
                                        }
                                    }
                                    catch (Exception ex1)
                                    {
                                        ex1.printStackTrace();
                                    }
                                    // The result looks like "<map text>\n<seat_number>: \n<label>
                                    // - <seat>". Only the first matching feature is shown.
                                    buttonPrint.setText(buttonPrint.getText().toString()+"\n"+MeetMe.getInstance().getLanguageInterface().getString("seat_number", null)+": \n"+((label != null) ? label+" - " : "")+feature.getProperties().getSeat_number());
                                    break;
                                }
                                catch (Exception ex)
                                {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private EditText addEditTextViewToPopup(LinearLayout linearLayout, String text)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        EditText editText = new EditText(this);
        editText.setHint(text);
        editText.setLayoutParams(params);
        editText.setTextSize(17);
        editText.setGravity(Gravity.LEFT);
        linearLayout.addView(editText);
        return  editText;
    }

    private void addTextViewToPopup(LinearLayout linearLayout, String text)
    {
        addTextViewToPopup(linearLayout, text, null);
    }
    private void addTextViewToPopup(LinearLayout linearLayout, String text, String color)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        TextView textView = new TextView(this);
        // Removes every " null" left by concatenating null values, e.g. "Name null" becomes
        // "Name".
        textView.setText(text.replace(" null", ""));
        if(color != null)
        {
            // An unparsable color leaves the default text color instead of failing.
            try
            {
                textView.setTextColor(Color.parseColor(color) );
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        textView.setLayoutParams(params);
        textView.setTextSize(17);
        textView.setGravity(Gravity.LEFT);
        linearLayout.addView(textView);
    }

    /**
     * Same as addDisclaimersToPopup except the button text is red, marking the disclaimers as
     * required.
     */
    private void addRequiredDisclaimersToPopup(final Integer participantId, LinearLayout.LayoutParams params, LinearLayout linearLayoutTexts)
    {
        Button buttonDisclaimer = new Button(this);
        buttonDisclaimer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.disclaimer,0,0,0);
        buttonDisclaimer.setLayoutParams(params);
        buttonDisclaimer.setText(R.string.disclaimers);
        buttonDisclaimer.setTextColor(getResources().getColor(R.color.colorRed));
        buttonDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, DisclaimerActivity.class);
                i.putExtra("participantId", participantId);
                startActivity(i);
            }
        });

        linearLayoutTexts.addView(buttonDisclaimer);
    }

    private void addDisclaimersToPopup(final Integer participantId, LinearLayout.LayoutParams params, LinearLayout linearLayoutTexts)
    {
        Button buttonDisclaimer = new Button(this);
        buttonDisclaimer.setCompoundDrawablesWithIntrinsicBounds(R.drawable.disclaimer,0,0,0);
        buttonDisclaimer.setLayoutParams(params);
        buttonDisclaimer.setText(R.string.disclaimers);
        buttonDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, DisclaimerActivity.class);
                i.putExtra("participantId", participantId);
                startActivity(i);
            }
        });

        linearLayoutTexts.addView(buttonDisclaimer);
    }

    private void addBlackListedToPopup(LinearLayout linearLayout)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        TextView textView = new TextView(this);
        textView.setText("BLACKLISTED");
        textView.setTextColor(getResources().getColor(R.color.colorRed));

        textView.setLayoutParams(params);
        textView.setTextSize(22);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
    }

    private void addTagsToPopup(String title, String color, String text, String colorText, LinearLayout linearLayout)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        TextView textView = new TextView(this);
        // Colors are hex digits without '#', which is added here. Title and text are inserted into
        // the HTML as they are.
        textView.setText(Html.fromHtml("<font color=#"+color+">"+title+"</font> " +"<b><font color=#"+colorText+">"+text+"</font></b>"));

        textView.setLayoutParams(params);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
    }

    private void addCovidTestToPopup(String title, String color, String text, String colorText, LinearLayout linearLayout)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        TextView textView = new TextView(this);
        textView.setText(Html.fromHtml("<font color=#"+color+">"+title+"</font> " +"<b><font color=#"+colorText+">"+text+"</font></b>"));

        textView.setLayoutParams(params);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
    }

    private void addNoAccessToPopup(Integer participantId, LinearLayout linearLayout)
    {


        // This thread's Realm instance is closed in the finally block, whatever the query outcome.
        Realm realm = MeetMe.getInstance().getRealmInterface().getRealmInThread();


        String dateTime30 = "";

        try
        {
            Participant participant = realm.where(Participant.class).equalTo("id", participantId).equalTo("participantSessions.deleted", 0).equalTo("participantSessions.session_id", session).findFirst();
            if(participant != null)
            {
                RealmResults<ParticipantSession> participantSessions = participant.getParticipantSessions().where().equalTo("session_id", session).equalTo("deleted", 0).findAll();
                if(participantSessions.size() > 0)
                {
                    // This loop variable shadows the session field. Inside the loop, "session" is
                    // the ParticipantSession.
                    for(ParticipantSession session : participantSessions)
                    {
                        RealmResults<ParticipantSessionTimes> times = participant.getParticipantSessionTimes().where().equalTo("participant_session_id", session.getId()).equalTo("deleted", 0).findAll();

                        if(times != null)
                        {
                            for(ParticipantSessionTimes time : times)
                            {
                                String startDateTime = "";
                                startDateTime = time.getStart_date()+" "+time.getStart_time();

                                String endDateTime = "";
                                endDateTime = time.getEnd_date()+" "+time.getEnd_time();

                                // Date and time are stored separately and joined into one
                                // "yyyy-MM-dd HH:mm:ss" string before parsing.
                                Long startDateTimeL = DateConverter.getLongFromString(startDateTime, "yyyy-MM-dd HH:mm:ss");
                                Long endDateTimeL = DateConverter.getLongFromString(endDateTime, "yyyy-MM-dd HH:mm:ss");

                                // Milliseconds are divided by 1000 and cast to int because the
                                // formatter takes seconds. The first slot is preceded by a blank
                                // line and later slots by a newline, each as "dd MMM HH:mm -
                                // HH:mm".
                                dateTime30 += (dateTime30.length() == 0 ? "\n\n" : "\n") +DateConverter.getFormattedDateFromInteger((int) (startDateTimeL / 1000), "dd MMM HH:mm")+" - "+DateConverter.getFormattedDateFromInteger((int) (endDateTimeL / 1000), "HH:mm");
                            }
                        }
                    }
                }
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally {
            MeetMe.getInstance().getRealmInterface().closeRealmInThread(realm);
        }



        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y),(int) getResources().getDimension(R.dimen.view_margin_x),(int) getResources().getDimension(R.dimen.view_margin_y));

        TextView textView = new TextView(this);
        // With the timeslot-error preference set, the other start times for this participant
        // replace the slot list built above.
        String timeSlotErr = MeetMe.getInstance().getPreferenceInterface().getTimeslotError() ? MeetMe.getInstance().getOtherStartTimeSessionsForParticipant(participantId, session, timestamper) : dateTime30;
        // In either COVID mode, no time detail follows the denial message.
        String covidText = MeetMe.getInstance().getPreferenceInterface().getCovidMode() || MeetMe.getInstance().getPreferenceInterface().getCovidDateMode() ? "" : timeSlotErr;
        textView.setText(MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) +covidText);

        textView.setTextColor(getResources().getColor(R.color.colorRed));
        textView.setLayoutParams(params);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
    }

    private void registerParticipant(final Participant participant, final Boolean printBadge, final DialogInterface dialogInterface, final Participant participantOrig, final Integer pos, Integer direction)
    {
        registerParticipant(participant, printBadge, dialogInterface, participantOrig, pos, direction, null);
    }

    private void registerParticipant(final Participant participant, final Boolean printBadge, final DialogInterface dialogInterface, final Participant participantOrig, final Integer pos, Integer direction, String hash)
    {
        registerParticipant(participant, printBadge, dialogInterface, participantOrig, pos, direction, hash, false);
    }

    private void registerParticipant(final Participant participant, final Boolean printBadge, final DialogInterface dialogInterface, final Participant participantOrig, final Integer pos, Integer direction, String hash, Boolean forceAccredit)
    {
        registerParticipant(participant, printBadge, dialogInterface, participantOrig, pos, direction, hash, forceAccredit, false);
    }
    private void registerParticipant(final Participant participant, final Boolean printBadge, final DialogInterface dialogInterface, final Participant participantOrig, final Integer pos, Integer direction, String hash, Boolean forceAccredit, Boolean ignoreCovid)
    {
        // A contact whose active value is -1 is blacklisted. Open dialogs are closed, a toast is
        // shown, and accreditation never runs.
        if(participantOrig.getContact().getActive() != null && participantOrig.getContact().getActive().equals(-1))
        {
            // If dismissing the participant dialog throws, the search dialog is not dismissed
            // either.
            try
            {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                try
                {
                    if(dialogSearch != null)
                    {
                        dialogSearch.dismiss();
                        dialogSearch = null;
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            CustomToast.makeNegativeToast(this, participantOrig.getLocal_sort()+"\n"+"(BLACKLISTED)");
        }
        else {
            // The COVID check is skipped for DIRECTION_SIGNAL and when ignoreCovid is true. In
            // every other case, dialogs are closed before the outcome is known.
            if (MeetMe.getInstance().getPreferenceInterface().getCovidMode() && ( direction == null || !direction.equals(Constants.DIRECTION_SIGNAL) ) && !ignoreCovid)
            {
                try
                {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                    try
                    {
                        if(dialogSearch != null)
                        {
                            dialogSearch.dismiss();
                            dialogSearch = null;
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }

                // Ends up holding the last non-null expiry seen, shown in the rejection toast.
                String dateTime30 = null;


                // The first record that is still valid, or expired within the grace window,
                // accredits and returns. Records that fail to parse are skipped.
                for(ParticipantCovid participantCovid : participantOrig.getParticipantCovids())
                {
                    try
                    {
                        if(participantCovid.getExpire_datetime() != null)
                        {
                            Long endDateTimeL = DateConverter.getLongFromString(participantCovid.getExpire_datetime(), "yyyy-MM-dd HH:mm:ss");
                            dateTime30 = participantCovid.getExpire_datetime();
                            // A test counts as valid while its expiry is later than now.
                            if(endDateTimeL > System.currentTimeMillis())
                            {
                                accreditParticipantLogic(participant, printBadge, dialogInterface, participantOrig, pos, direction, hash, forceAccredit, participantOrig, null);
                                return;
                            }
                            else
                            if(endDateTimeL > (System.currentTimeMillis() - (1000 * 3600 * 5)))
                            {
                                // Tests expired less than five hours ago are still accepted, with a warning
                                CustomToast.makeNegativeToast(this, "Accesso autorizzato.\nTest COVID scaduto: "+dateTime30);
                                accreditParticipantLogic(participant, printBadge, dialogInterface, participantOrig, pos, direction, hash, forceAccredit, participantOrig, null);
                                return;
                            }
                        }

                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                // If no record has an expiry, the rejection toast carries no date.
                if(dateTime30 != null)
                    CustomToast.makeNegativeToast(this, participantOrig.getLocal_sort()+"\n"+"(COVID TEST NOT VALID)"+"\n"+"EXPIRED: "+dateTime30);
                else
                    CustomToast.makeNegativeToast(this, participantOrig.getLocal_sort()+"\n"+"(COVID TEST NOT VALID)");
            }
            else
            {
                // Outside COVID mode, or for signal and ignoreCovid calls, accreditation runs
                // without this method closing any dialog.
                accreditParticipantLogic(participant, printBadge, dialogInterface, participantOrig, pos, direction, hash, forceAccredit, participantOrig, null);
            }
        }
    }

    /*
 * Accreditation screen. It checks a scanned or selected participant against the current session
 * and timestamper, then registers the entry online or offline.
 */


    /**
     * Decides whether an entry may proceed, shows a confirmation or denial dialog when needed, and
     * otherwise calls accreditParticipant. Dialog confirmations call accreditParticipant later,
     * after this method has returned.
     */
    private void accreditParticipantLogic(final Participant thisParticipant,
                                          final Boolean openDialogAfter,
                                          final DialogInterface closeDialogInterface,
                                          final Participant participant,
                                          final Integer position,
                                          final Integer direction,
                                          final String request,
                                          final Boolean bypassControl, final Participant finalThisParticipant,final String temperature) {
        // Looked up before any gate because the dialogs below read the alternative session and
        // timestamper ids from it. It is dereferenced without a null check at every use.
        final OtherSession otherSession = MeetMe.getInstance().hasParticipantSomeSessionToEnter(finalThisParticipant.getId(), session, timestamper);

        // This block runs only when a session and timestamper are both selected, the participant
        // is not enrolled in them, and the action is not a signal. Every branch inside ends with a
        // return, except when bypassControl is true and the build flag is off, in which case the
        // checks below still run.
        if(!MeetMe.getInstance().isParticipantInSession(finalThisParticipant.getId(), session, timestamper) &&
                session!=null && timestamper!=null && direction!=Constants.DIRECTION_SIGNAL) {

            String allowed = "";

            Realm r = MeetMe.getInstance().getRealmInterface().getRealmInThread();
            try {
                // The link query only decides whether the participant has any undeleted enrolment
                // in this session. The lists are filtered again below because a parent match does
                // not narrow its linked lists.
                Participant p = r.where(Participant.class)
                        .equalTo("id", finalThisParticipant.getId())
                        .equalTo("participantSessions.deleted", 0)
                        .equalTo("participantSessions.session_id", session).findFirst();
                if (p != null) {
                    RealmResults<ParticipantSession> sessions = p.getParticipantSessions().where().equalTo("session_id", session).equalTo("deleted", 0).findAll();
                    if (sessions.size() > 0) {
                        for (ParticipantSession ps : sessions) {
                            RealmResults<ParticipantSessionTimes> participantSessionTimes = p.getParticipantSessionTimes().where().equalTo("participant_session_id", ps.getId()).equalTo("deleted", 0).findAll();
                            if (participantSessionTimes != null) {
                                for (ParticipantSessionTimes pst : participantSessionTimes) {
                                    String startString = pst.getStart_date() + " " + pst.getStart_time();
                                    String endString = pst.getEnd_date() + " " + pst.getEnd_time();
                                    Long start = DateConverter.getLongFromString(startString, "yyyy-MM-dd HH:mm:ss");
                                    DateConverter.getLongFromString(endString, "yyyy-MM-dd HH:mm:ss");
                                    // Each slot start is converted from milliseconds to whole
                                    // seconds before formatting. The first entry is prefixed with
                                    // two newlines and later ones with one, so two slots give
                                    // "\n\n05 Mar\n06 Mar".
                                    allowed += (allowed.length() == 0 ? "\n\n" : "\n") + DateConverter.getFormattedDateFromInteger((int) (start / 1000), "dd MMM");
                                }
                            }
                        }
                    }
                }
            } catch(Exception ex) {
                // A failure leaves allowed holding whatever dates were appended before it, and the
                // dialogs below are still shown with that partial text.
                ex.printStackTrace();
            } finally {
                // A Realm opened for this thread is closed here even when the query throws.
                // Objects read from it must not be used after this point.
                MeetMe.getInstance().getRealmInterface().closeRealmInThread(r);
            }

            // VIP with another enterable session: confirming enters the current session and
            // timestamper, not the alternative ones.
            if(MeetMe.getInstance().isParticipantVip(participant.getId()) && otherSession.isHasOtherSession() && MeetMe.getInstance().isBuildPrada()) {
                new AlertDialog.Builder(this)
                        .setTitle(MeetMe.getInstance().getLanguageInterface().getString("vip", null))
                        .setMessage(MeetMe.getInstance().getLanguageInterface().getString("vip_click_to_enter", null))

                        .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("enter", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                accreditParticipant(thisParticipant, temperature, openDialogAfter, closeDialogInterface, participant, timestamper, session, position, direction, request, bypassControl, finalThisParticipant);
                            }
                        })
                        .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // User cancelled the dialog
                            }
                        }).show();
                return;
            } else if(otherSession.isHasOtherSession() && MeetMe.getInstance().isBuildPrada()) {
                // Non-VIP with another enterable session: confirming enters the alternative
                // session and timestamper from otherSession, and the message lists the allowed
                // dates.
                new AlertDialog.Builder(this)
                        .setTitle(MeetMe.getInstance().getLanguageInterface().getString("session_today", null))
                        .setMessage(MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) + "\n" + allowed + "\n" + MeetMe.getInstance().getLanguageInterface().getString("session_today_click_to_enter", null))

                        .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("enter", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                accreditParticipant(thisParticipant, temperature, openDialogAfter, closeDialogInterface, participant, otherSession.getTimestamperId(), otherSession.getSessionId(), position, direction, request, bypassControl, finalThisParticipant);
                            }
                        })
                        .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // User cancelled the dialog
                            }
                        }).show();
                return;
            } else if(!otherSession.isHasOtherSession() && MeetMe.getInstance().isBuildPrada()) {
                // Under the build flag, having no other session ends the attempt with a toast
                // listing the allowed dates.
                CustomToast.makeNegativeToast(this, MeetMe.getInstance().getLanguageInterface().getString("no_more_entrances", null) + allowed);
                return;
            } else if (!bypassControl) {
                // With the timeslot error preference set, the list of other start times replaces
                // the allowed dates.
                String otherDayLabel = allowed;
                if(MeetMe.getInstance().getPreferenceInterface().getTimeslotError())
                    otherDayLabel = MeetMe.getInstance().getOtherStartTimeSessionsForParticipant(finalThisParticipant.getId(),session, timestamper);

                if(MeetMe.getInstance().getPreferenceInterface().getSignalIfDenied()) {
                    new AlertDialog.Builder(this)
                        .setMessage(MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) + otherDayLabel)

                        .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("signal", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // A denied entry can be reported as a signal. The signal direction
                                // skips both gates in this method when it comes back through.
                                registerParticipant(null, false, null, participant, null, Constants.DIRECTION_SIGNAL);
                            }
                        })
                        .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // User cancelled the dialog
                            }
                        }).show();
                } else
                    CustomToast.makeNegativeToast(this, MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) + otherDayLabel);

                return;
            }
        }

        // An inactive session stops every direction except signal. bypassControl only suppresses
        // the message; it still returns.
        if(!isSessionActive() && direction != Constants.DIRECTION_SIGNAL) {
            if (!bypassControl) {
                if(MeetMe.getInstance().getPreferenceInterface().getSignalIfDenied()) {
                    new AlertDialog.Builder(this)
                            .setMessage(MeetMe.getInstance().getLanguageInterface().getString("denied", null))

                            .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("signal", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    registerParticipant(null, false, null, participant, null, Constants.DIRECTION_SIGNAL);
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // User cancelled the dialog
                                }
                            }).show();
                } else
                    CustomToast.makeNegativeToast(this, MeetMe.getInstance().getLanguageInterface().getString("denied", null));
            }

            return;
        }

        // An enrolled participant needs an explicit confirmation under the build flag. Otherwise a
        // positive toast is shown and registration goes ahead directly.
        if(timestamper != null && session != null && finalThisParticipant != null && MeetMe.getInstance().isParticipantInSession(finalThisParticipant.getId(), session, timestamper)) {
            if(MeetMe.getInstance().isBuildPrada()) {
                if(MeetMe.getInstance().isParticipantVip(participant.getId())) {
                    new AlertDialog.Builder(this)
                            .setTitle(MeetMe.getInstance().getLanguageInterface().getString("vip", null))
                            .setMessage(MeetMe.getInstance().getLanguageInterface().getString("vip_click_to_enter", null))

                            .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("enter", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    accreditParticipant(thisParticipant, temperature, openDialogAfter, closeDialogInterface, participant, timestamper, session, position, direction, request, bypassControl, finalThisParticipant);
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // User cancelled the dialog
                                }
                            }).show();
                    return;
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle(MeetMe.getInstance().getLanguageInterface().getString("session_today", null))
                            .setMessage(MeetMe.getInstance().getLanguageInterface().getString("session_today_click_to_enter", null))

                            .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("enter", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Confirming here passes the ids from otherSession rather than
                                    // the current session and timestamper.
                                    accreditParticipant(thisParticipant, temperature, openDialogAfter, closeDialogInterface, participant, otherSession.getTimestamperId(), otherSession.getSessionId(), position, direction, request, bypassControl, finalThisParticipant);
                                }
                            })
                            .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // User cancelled the dialog
                                }
                            }).show();

                    return;
                }
            } else {
                CustomToast.makePositiveToast(this, MeetMe.getInstance().getLanguageInterface().getString("allowed", null));
            }
        }

        Participant realParticipant = finalThisParticipant;
        // With no participant given, the list row at position is used. position must be within the
        // bounds of getItems().
        if(realParticipant == null && position != null && position >=0) {
            RealmResults<Participant> any = getItems();
            realParticipant = any.get(position);
        }

        accreditParticipant(thisParticipant, temperature, openDialogAfter, closeDialogInterface, participant, timestamper, session, position, direction, request, bypassControl, realParticipant);
    }

    /**
     * Registers one entry with the given ids. Offline mode stores it locally; online mode writes
     * the day file and then calls the server.
     */
    private void accreditParticipant(final Participant thisParticipant, final String temperature, final Boolean openDialogAfter, final DialogInterface closeDialogInterface, final Participant participant, final Integer timestamper, final Integer session, final Integer position, final Integer direction, final String request, final Boolean bypassControl, final Participant finalThisParticipant) {

        // Offline mode records the registration locally and refreshes the graph without calling
        // the server. closeDialogInterface is not cancelled on this path.
        if(MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            registerParticipantOffline(finalThisParticipant.getId(), position, direction, request, temperature);
            if ((Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer())) {
                if (!bypassControl)
                    openParticipantDialog(thisParticipant != null ? thisParticipant : participant);
            }
            setGraph();
        } else {

            // Whole seconds since the epoch as text, so 1700000000123 ms becomes "1700000000".
            String registrationTime = String.valueOf(System.currentTimeMillis() / 1000);
            // The entry is written to the day file before the request, so it exists whatever the
            // server answers.
            writeRegistrationToTodayFile(registrationTime,MeetMe.getInstance().getCurrentEvent().getId(), timestamper, session, direction, finalThisParticipant.getContact().getId(), finalThisParticipant.getId(),request);
            // The progress dialog is dismissed in the error callback, or handed to
            // handlePositiveRegister on success.
            final ProgressDialog dialog = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress", null), true);

            // The first callback handles success and the second handles failure.
            MeetMe.getInstance().getWebInterface().register(MeetMe.getInstance().getCurrentEvent().getId(), timestamper, session, direction, finalThisParticipant.getContact().getId(), null, request, temperature, new Handler.Callback() {

                @Override
                public boolean handleMessage(final Message message) {

                    // For exhibitors, the account is refreshed first. The register reply is then
                    // handled the same way whether the refresh succeeds or fails, and the
                    // refresh's own message is ignored.
                    if (MeetMe.getInstance().isExhibitor()) {
                        MeetMe.getInstance().getWebInterface().participant_account(participant.getId(), new Handler.Callback() {
                            @Override
                            public boolean handleMessage(android.os.Message msg) {
                                handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog);

                                return false;
                            }
                        }, new Handler.Callback() {
                            @Override
                            public boolean handleMessage(android.os.Message msg) {
                                handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog);

                                return false;
                            }
                        });
                    } else
                        handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog);

                    return false;
                }


            }, new Handler.Callback() {
                @Override
                public boolean handleMessage(final Message message) {
                    try {
                        if (dialog != null)
                            dialog.dismiss();

                        String errorMessage = getString(R.string.server_error);

                        // The language key for the session-terminated text is itself read from a
                        // string resource.
                        if (message.what == 403) {//code == 403
                            errorMessage = MeetMe.getInstance().getLanguageInterface().getString(getString(R.string.session_terminated), null);
                        } else if (message.obj instanceof JSONObject) {
                            // For an exhibitor request, a JSON error reply is handled like a
                            // success after the account refresh. The early return skips the error
                            // dialogs below, even though the progress dialog has already been
                            // dismissed.
                            if (MeetMe.getInstance().isExhibitor() && request != null) {
                                MeetMe.getInstance().getWebInterface().participant_account(participant.getId(), new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(android.os.Message msg) {
                                        handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog);

                                        return false;
                                    }
                                }, new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(android.os.Message msg) {
                                        handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog);

                                        return false;
                                    }
                                });

                                return false;
                            } else if (((JSONObject) message.obj).has("message")) {
                                try {
                                    errorMessage = ((JSONObject) message.obj).getString("message");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (Constants.showHtmlErrors && message.obj instanceof String && ((String) message.obj).toLowerCase().startsWith("<!doctype html>")) {
                            errorMessage = (String) message.obj;
                        }

                        // Only one error dialog is kept open at a time. The field always holds the
                        // latest one.
                        if (dialogInterfaceParticipant != null)
                            dialogInterfaceParticipant.dismiss();

                        // bypassControl hides all error feedback, although the progress dialog is
                        // still dismissed.
                        if (!bypassControl) {
                            if (!MeetMe.getInstance().isBuildPrada()) {
                                // A reply containing this text, matched case-insensitively, counts
                                // as a positive outcome and is shown as a toast instead of a
                                // dialog.
                                if (errorMessage.toLowerCase().contains("aggiunta presenza")) {
                                    CustomToast.makePositiveToast(MainActivity.this, errorMessage);
                                } else {

                                    dialogInterfaceParticipant =
                                            new AlertDialog.Builder(MainActivity.this)
                                                    .setMessage(errorMessage)
                                                    .setNeutralButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            dialog.cancel();
                                                        }
                                                    })
                                                    .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("open_dialog", null), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            openParticipantDialog(participant);
                                                        }
                                                    }).show();

                                }

                                // Even after an error, the participant dialog opens when
                                // disclaimers are enabled and the participant lacks a required
                                // one.
                                if (MeetMe.getInstance().getPreferenceInterface().getDisclaimer() && MeetMe.getInstance().hasDisclaimers() && !MeetMe.getInstance().hasRequiredParticipantDisclaimers(participant.getId(), MeetMe.getInstance().getRealmInterface().getRealm()))
                                    openParticipantDialog(participant);
                            } else {
                                // Under the build flag, errors use the red alert layout, which has
                                // a single cancel button.
                                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                                View v = inflater.inflate(R.layout.alert_red, null);

                                final AlertDialog deleteDialog = new AlertDialog.Builder(MainActivity.this).create();
                                deleteDialog.setView(v);

                                ((Button)v.findViewById(R.id.button)).setText(getResources().getString(android.R.string.cancel));
                                ((TextView)v.findViewById(R.id.text)).setText(errorMessage);

                                v.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteDialog.dismiss();
                                    }
                                });

                                deleteDialog.show();
                            }
                        }
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                    return false;
                }
            });

            // Cancelled as soon as the request is sent, without waiting for the reply.
            if (closeDialogInterface != null)
                closeDialogInterface.cancel();
        }
    }

    /**
     * Overload that passes false for the final flag of the full handler.
     */
    private void handlePositiveRegister(Message message, Participant finalThisParticipant, Integer position, Boolean openDialogAfter, Participant thisParticipant, Participant participant, ProgressDialog dialog) {
        handlePositiveRegister(message, finalThisParticipant, position, openDialogAfter, thisParticipant, participant, dialog, false);
    }

    /*
 * Main screen activity. The timestamper and session ids select which session window
 * isSessionActive checks, and timestamper also picks the snackbar wording.
 */


    /**
     * Applies a successful registration response. A position of 0 or more updates that row of
     * getItems(). A position of -1 with a participant updates that participant and rebuilds the
     * list. A null position with both participants updates participant and opens
     * openOtherParticipant. Any other mix only rebuilds the list. Every branch then refreshes the
     * graph and closes the progress dialog.
     */
    private void handlePositiveRegister(Message msg, final Participant thisParticipant, final Integer position, final Boolean openDialogAfter, final Participant openOtherParticipant, final Participant participant, final ProgressDialog dialog, final Boolean skipResult){
        MeetMe.getInstance().showSnackbar(coordinatorLayout, false, MeetMe.getInstance().getLanguageInterface().getString(timestamper == null ? "accreditation_in_progress_1" : "accreditation_in_progress_1_with_timestamper", null)+ " " + thisParticipant.getLocal_sort() + " " + MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_2", null));
        // The cast works as a type check. If the response object is not a ParticipantListItem, the
        // method returns before any Realm write, graph refresh or dialog dismissal.
        try {
            // bail out if the response does not carry a participant item
            final ParticipantListItem participantListItem = (ParticipantListItem) msg.obj;
        }catch (Exception exc){
            exc.printStackTrace();
            return;
        }


        if(position != null && position>=0) {
            // Both the data list and the adapter must contain the position. Otherwise the Realm
            // write is skipped, but the dialog below can still be scheduled.
            if(getItems().size() > position && participantAdapter.getItems().size() > position) {
                MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                // The write and the commit run only when the Realm reports an open transaction. If
                // it does not, a second begin is attempted and the write is dropped if that also
                // fails.
                if(MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                    getItems().get(position).setRegistration_time(((ParticipantListItem) msg.obj).getRegistration_time());
                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                }else{
                    MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                    if(MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                        getItems().get(position).setRegistration_time(((ParticipantListItem) msg.obj).getRegistration_time());
                        MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                    }
                }
                // Redraws rows only after the commit, so the adapter shows the stored registration
                // time.
                participantAdapter.notifyDataSetChanged();
            }

            // The follow-up dialog opens if any one of three things holds: the global constant,
            // the caller's flag, or the disclaimer preference.
            if (Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
                // Posted to the calling thread's looper 75 ms later. It therefore runs after the
                // list refresh, graph update and dialog dismissal that follow in this method.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // skipResult suppresses only the dialog. The registration time has
                            // already been stored.
                            if(!skipResult)
                                openParticipantDialog(openOtherParticipant != null ? openOtherParticipant : getItems().get(position));
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                }, 75);
            }
        }else if(position != null && position.equals(-1) && participant != null){
            // Position -1 means the participant is not tied to a visible row, so the list is
            // rebuilt instead of notified.
            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();

            participant.setRegistration_time(((ParticipantListItem) msg.obj).getRegistration_time());

            MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();

            if (Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The catch absorbs any failure to find the participant to show, including
                        // a position outside the list. No dialog opens in that case.
                        try {
                            if(!skipResult)
                                openParticipantDialog(openOtherParticipant != null ? openOtherParticipant : getItems().get(position));
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                }, 75);
            }
            setupRecycler();
        }else if(position == null && participant != null && openOtherParticipant != null){
            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
            if(MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                participant.setRegistration_time(((ParticipantListItem) msg.obj).getRegistration_time());
                MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
            }else{
                MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                if(MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                    participant.setRegistration_time(((ParticipantListItem) msg.obj).getRegistration_time());
                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                }
            }

            if (Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(!skipResult)
                                openParticipantDialog(openOtherParticipant);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }
                    }
                }, 75);
            }
            setupRecycler();
        }else{
            setupRecycler();
        }

        // Runs on every branch once the type check has passed.
        setGraph();

        // Dismissing a dialog whose window has already gone throws. The catch keeps that from
        // propagating out of the response handling.
        if(dialog != null){
            try{
                if(dialog.isShowing())
                    dialog.dismiss();
            }catch (Exception exc){
                exc.printStackTrace();
            }
        }

    }

    /**
     * Sends an unregister request for a participant, or for the row at position when participant
     * is null. One of the two must resolve, or the request line dereferences null. On success the
     * registration time is cleared. On failure an error dialog replaces any earlier one.
     */
    private void unregisterParticipant(final Participant openOtherParticipant, final Boolean openDialogAfter, final DialogInterface di, final Participant participant, final Integer position){
        Participant thisParticipant = participant;
        if(participant == null && position != null && position >= 0) {
            thisParticipant = getItems().get(position);
        }
        // In offline mode this returns silently. No progress dialog is shown, and di is left open.
        if(MeetMe.getInstance().getPreferenceInterface().getOffline()){
            return;
        }
        final ProgressDialog dialog = ProgressDialog.show(this, "", MeetMe.getInstance().getLanguageInterface().getString("unregister_in_progress", null), true);
        // The anonymous callbacks can only capture a final reference.
        final Participant finalThisParticipant = thisParticipant;

        MeetMe.getInstance().getWebInterface().unregister(MeetMe.getInstance().getCurrentEvent().getId(), thisParticipant.getContact().getId(), thisParticipant.getId(), new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                MeetMe.getInstance().showSnackbar(coordinatorLayout, false, MeetMe.getInstance().getLanguageInterface().getString("unregister_in_progress_1", null)+ " " + finalThisParticipant.getLocal_sort() + " " + MeetMe.getInstance().getLanguageInterface().getString("unregister_in_progress_2", null));
                if(position != null && position >= 0) {
                    if(getItems().size() > position && participantAdapter.getItems().size() > position) {
                        MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                        // If begin did not leave a transaction open, the Realm is refreshed and a
                        // transaction begun again before the write.
                        if(!MeetMe.getInstance().getRealmInterface().getRealm().isInTransaction()) {
                            MeetMe.getInstance().getRealmInterface().getRealm().refresh();
                            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                        }
                        // A null registration time marks the participant as not registered.
                        getItems().get(position).setRegistration_time(null);
                        MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                        participantAdapter.notifyDataSetChanged();
                    }

                    if (Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Unlike registration, there is no skipResult here. The dialog
                                    // always opens when the condition holds.
                                    openParticipantDialog(openOtherParticipant != null ? openOtherParticipant : getItems().get(position));
                                } catch (Exception exc) {
                                    exc.printStackTrace();
                                }
                            }
                        }, 75);
                    }
                }else if(position != null && position.equals(-1) && participant != null){
                    MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();

                    participant.setRegistration_time(null);

                    MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();

                    if (Constants.show_participant_dialog_after_found || openDialogAfter || MeetMe.getInstance().getPreferenceInterface().getDisclaimer()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    openParticipantDialog(openOtherParticipant != null ? openOtherParticipant : getItems().get(position));
                                } catch (Exception exc) {
                                    exc.printStackTrace();
                                }
                            }
                        }, 75);
                    }
                    setupRecycler();
                }else{
                    setupRecycler();
                }
                setGraph();
                dialog.dismiss();
                return false;
            }
        }, new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                try {
                    if(dialog != null)
                        dialog.dismiss();

                    // Error text order: a generic server error by default, replaced by
                    // session-terminated on 403, otherwise by a JSON "message" field, otherwise by
                    // a raw HTML page when showHtmlErrors is set.
                    String error = getString(R.string.server_error);
                    if (msg.what == 403)
                        error = MeetMe.getInstance().getLanguageInterface().getString(getString(R.string.session_terminated), null);
                    else if (msg.obj instanceof JSONObject) {
                        if (((JSONObject) msg.obj).has("message")) {
                            try {
                                error = ((JSONObject) msg.obj).getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (Constants.showHtmlErrors && msg.obj instanceof String) {
                        final String htmlMessage = ((String) msg.obj);

                        // Only a body that starts as a full HTML document replaces the generic
                        // text. The prefix check ignores case.
                        if (htmlMessage.toLowerCase().startsWith("<!doctype html>")) {
                            error = htmlMessage;
                        }
                    }

                    // Keeps at most one error dialog on screen by closing the previous one first.
                    if (dialogInterfaceParticipant != null) {
                        dialogInterfaceParticipant.dismiss();
                    }

                    dialogInterfaceParticipant = new AlertDialog.Builder(MainActivity.this).setMessage(error).setNeutralButton(MeetMe.getInstance().getLanguageInterface().getString("ok", null), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
                }catch (Exception exception){
                    exception.printStackTrace();
                }

                return false;
            }
        });

        // The calling dialog is cancelled as soon as the request is sent, before any response
        // arrives.
        if(di != null)
            di.cancel();
    }

    /**
     * Appends one line per unmatched scan to regme_not_found_<yyyyMMdd>.txt in the app's external
     * files folder. Null arguments are left out of the line rather than written empty.
     */
    private void writeNotFoundToTodayFile(final String registrationTime, final Integer eventId, final Integer rid, final Integer sid, final String scannedCode){
        try {
            final HashMap<String, String> params = new HashMap<>();

            if (eventId != null)
                params.put("event_id", eventId.toString());

            if (registrationTime != null)
                params.put("registration_time", registrationTime.toString());

            if (rid != null)
                params.put("timestamper_id", rid.toString());

            if (sid != null)
                params.put("session_id", sid.toString());

            if (scannedCode != null)
                params.put("scanned_code", scannedCode.toString());

            final String postDataString = MeetMe.getInstance().getWebInterface().getPostDataString(params);
            // Uses the device's default time zone, so a new file starts at local midnight.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            final String todayDate = sdf.format(new Date());

            try {
                final File tableFile = new File(getExternalFilesDir(null), "regme_not_found_" + todayDate + ".txt");

                if (!tableFile.exists())
                    tableFile.createNewFile();

                // Append mode keeps earlier lines from the same day.
                final BufferedWriter bw = new BufferedWriter(new FileWriter(tableFile, true));
                try {
                    bw.write(postDataString + "\n");
                } finally {
                    bw.close();
                }
                // Registers the file with the media store so it is listed to other apps and over
                // USB.
                MediaScannerConnection.scanFile(MainActivity.this, new String[]{tableFile.toString()}, null, null);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }catch (final Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * Same scheme as the not-found log, written to regme_registrations_<yyyyMMdd>.txt with
     * direction, contact, participant and request fields added.
     */
    private void writeRegistrationToTodayFile(final String registrationTime, final Integer eventId, final Integer rid, final Integer sid, final Integer direction, final Integer contactId, final Integer participantId, final String request){
        try {
            final HashMap<String, String> params = new HashMap<>();

            if (eventId != null)
                params.put("event_id", eventId.toString());

            if (registrationTime != null)
                params.put("registration_time", registrationTime.toString());

            if (rid != null)
                params.put("timestamper_id", rid.toString());

            if (sid != null)
                params.put("session_id", sid.toString());

            if (direction != null)
                params.put("direction", direction.toString());

            if (contactId != null)
                params.put("contact_id", contactId.toString());

            if (participantId != null)
                params.put("participant_id", participantId.toString());

            if (request != null)
                params.put("request", request.toString());

            final String postDataString = MeetMe.getInstance().getWebInterface().getPostDataString(params);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            final String todayDate = sdf.format(new Date());

            try {
                final File tableFile = new File(getExternalFilesDir(null), "regme_registrations_" + todayDate + ".txt");

                if (!tableFile.exists())
                    tableFile.createNewFile();

                final BufferedWriter bw = new BufferedWriter(new FileWriter(tableFile, true));
                try {
                    bw.write(postDataString + "\n");
                } finally {
                    bw.close();
                }
                MediaScannerConnection.scanFile(MainActivity.this, new String[]{tableFile.toString()}, null, null);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }catch (final Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * Same daily-file scheme for failed offline registrations. The fields come from the offline
     * participant record.
     */
    private void writeErrorRegistrationsToTodayFile(final OfflineParticipant offlineParticipant){
        try {
            final HashMap<String, String> params = new HashMap<>();

            MeetMe.getInstance().extractOfflineParticipantToPostDataParams(offlineParticipant, params);

            final String postDataString = MeetMe.getInstance().getWebInterface().getPostDataString(params);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            final String todayDate = sdf.format(new Date());

            try {
                final File tableFile = new File(getExternalFilesDir(null), "regme_errors_" + todayDate + ".txt");

                if (!tableFile.exists())
                    tableFile.createNewFile();

                final BufferedWriter bw = new BufferedWriter(new FileWriter(tableFile, true));
                try {
                    bw.write(postDataString + "\n");
                } finally {
                    bw.close();
                }
                MediaScannerConnection.scanFile(MainActivity.this, new String[]{tableFile.toString()}, null, null);
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }catch (final Exception exc){
            exc.printStackTrace();
        }
    }

    /**
     * Reports whether registration is inside the selected session's time window. It returns true
     * when the preference disables the check, when session or timestamper is unset, when the
     * session lacks either date, or when the lookup or date parsing throws.
     */
    public boolean isSessionActive(){
        if(MeetMe.getInstance().getPreferenceInterface().getDoNotCheckSessionTime())
            return true;

        if(session != null && timestamper != null){
            final Session sessionRT;

            try {
                // A missing session or timestamper throws here. The exception is caught and the
                // method falls through to true.
                sessionRT = MeetMe.getInstance().getTimestamper(timestamper).getLocation().getSessions().where().equalTo("id", session).findFirst();
                if(sessionRT.getStart_date() != null && sessionRT.getEnd_date() != null){
                    final Long currentDate = System.currentTimeMillis();
                    final Long startDate = DateConverter.getLongFromString(sessionRT.getStart_date(), DateConverter.inputFormatDateAndTime);
                    final Long endDate = DateConverter.getLongFromString(sessionRT.getEnd_date(), DateConverter.inputFormatDateAndTime);
                    // Both bounds are inclusive and compared in epoch milliseconds.
                    return currentDate >= startDate && currentDate <= endDate;
                }
            }catch (final Exception exc){
                exc.printStackTrace();
            }

        }

        return true;
    }

    /*
 * Extends TSLBluetoothDeviceActivity; timestamper and session select the timeslot the
 * registrations below are checked against and stored with, and null in either disables the check.
 */


    /**
     * Records a registration locally inside a single Realm transaction and appends it to the TODAY
     * file. Does nothing unless the offline preference is set. position is the row in the visible
     * list to refresh, and is ignored if either list is too short.
     */
    public void registerParticipantOffline(final Integer participantId,
                                           final Integer position,
                                           final Integer direction,
                                           final String request,
                                           final String id_time
    ) {

        // Proceeding only in offline mode
        if (MeetMe.getInstance().getPreferenceInterface().getOffline()){
        // Every path out of this try, including the early return on a denied timeslot, passes
        // through the finally block, which commits the transaction.
        try {

            // Setting registration time
            final String registration_time =  String.valueOf(System.currentTimeMillis()/1000);

            // Starting a new transaction
            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();

            // Retrieving the participant
            final Participant participant = MeetMe.getInstance().getRealmInterface().getRealm().where(Participant.class)
                    .equalTo("id", participantId)
                    .findFirst();

            // Retrieving the offline participant
            OfflineParticipant offlineParticipant = MeetMe.getInstance().getRealmInterface()
                    .getRealm()
                    .where(OfflineParticipant.class)
                    .equalTo("id_time",participantId+"_"+registration_time)
                    .findFirst();

            // Created before the timeslot check, so the account row is still committed when the
            // registration is later denied and the method returns.
            if (MeetMe.getInstance().isExhibitor() && request != null) {
                ParticipantAccount pa = MeetMe.getInstance().getRealmInterface().getRealm().createObject(ParticipantAccount.class, MeetMe.getInstance().getNextNewParticipantAccountId());
                pa.setDeleted(0);
                pa.setAccount_id(Integer.parseInt(MeetMe.getInstance().getPreferenceInterface().getAccountId()));
                pa.setActive(1);
                pa.setParticipant_id(participantId);
                pa.setRequest(request);
            }

            //check timeslot.
            if (this.session!=null && this.timestamper!=null && direction!= Constants.DIRECTION_SIGNAL) {
                try {
                    // Any exception from the check is swallowed and the registration proceeds as
                    // if allowed.
                    if (!MeetMe.getInstance().isParticipantInSession(participantId, this.session, this.timestamper)) {

                        String sessionInfo = "";
                        // Alternative start times are added to the message only when the
                        // timeslot-error preference is on; otherwise the message ends after the
                        // base text.
                        if (MeetMe.getInstance().getPreferenceInterface().getTimeslotError()) {
                            sessionInfo = MeetMe.getInstance().getOtherStartTimeSessionsForParticipant(participantId, this.session, this.timestamper);
                        }

                        if (MeetMe.getInstance().getPreferenceInterface().getSignalIfDenied()) {
                            new AlertDialog.Builder(this)
                                    .setMessage(MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) + sessionInfo)
                                    .setPositiveButton(MeetMe.getInstance().getLanguageInterface().getString("signal", null), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            registerParticipant(
                                                    null,
                                                    false,
                                                    null,
                                                    participant,
                                                    null,
                                                    Constants.DIRECTION_SIGNAL
                                            );
                                        }
                                    }).setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("close", null), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User cancelled the dialog
                                }
                            }).show();
                        } else {
                            CustomToast.makeNegativeToast(this, MeetMe.getInstance().getLanguageInterface().getString("denied_at_this_time", null) + sessionInfo);
                        }

                        // Leaves without writing an offline record or a TODAY file line.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // If the offline participant does not exis yet
            if(offlineParticipant == null){
                // Inserting into DB
                Realm db = MeetMe.getInstance().getRealmInterface().getRealm();
                // The primary key is participantId + "_" + seconds, e.g. 42 and "1700000000" give
                // "42_1700000000". The lookup above finds an existing record only for the same
                // participant in the same second, and this branch runs otherwise.
                OfflineParticipant op = db.createObject(OfflineParticipant.class,participantId+"_"+registration_time);
                op.setId(participantId);
                op.setRegistration_time(registration_time);
                op.setDeleted(0);
                op.setTimestamper_id(timestamper);
                op.setSession_id(session);
                op.setDirection(direction);
                op.setRequest(request);

                Participant p = MeetMe.getInstance()
                        .getRealmInterface()
                        .getRealm()
                        .where(Participant.class)
                        .equalTo("id",participantId)
                        .findFirst();
                // Keeps the participant's own registration time the same as the offline record's.
                p.setRegistration_time(op.getRegistration_time());

                // The opening text depends on whether a timestamper is set.
                MeetMe.getInstance().showSnackbar(coordinatorLayout, false, (timestamper==null?MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1", null):MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1_with_timestamper", null))+" "+participant.getLocal_sort()+" "+MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_2", null)+"\n"+MeetMe.getInstance().getLanguageInterface().getString("accreditation_offline", null));

                try {
                    // Both the activity's list and the adapter's list must have more than position
                    // items before the row is touched. Errors here are swallowed so a stale list
                    // cannot undo the registration.
                    if (getItems().size()>position && participantAdapter.getItems().size()>position){
                        getItems().get(position).setRegistration_time(op.getRegistration_time());
                        participantAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Rebuilds the options menu after the registration changes.
                ActivityCompat.invalidateOptionsMenu(this);
            }
            // Otherwise we have to overwrite the existing offline participant
            else {

                // Editing fileds
                offlineParticipant.setRegistration_time(registration_time);
                offlineParticipant.setDeleted(0);
                offlineParticipant.setTimestamper_id(timestamper);
                offlineParticipant.setSession_id(session);
                offlineParticipant.setDirection(direction);
                offlineParticipant.setRequest(request);

                Participant p = MeetMe.getInstance()
                        .getRealmInterface()
                        .getRealm()
                        .where(Participant.class)
                        .equalTo("id",participantId)
                        .findFirst();
                p.setRegistration_time(offlineParticipant.getRegistration_time());

                MeetMe.getInstance().showSnackbar(coordinatorLayout, false, (timestamper==null?MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1", null):MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_1_with_timestamper", null))+" "+participant.getLocal_sort()+" "+MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress_2", null)+"\n"+MeetMe.getInstance().getLanguageInterface().getString("accreditation_offline", null));

                try {
                    if (getItems().size()>position && participantAdapter.getItems().size()>position){
                        getItems().get(position).setRegistration_time(offlineParticipant.getRegistration_time());
                        participantAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ActivityCompat.invalidateOptionsMenu(this);
            }

            //do the insertion into TODAY file
            try {
                // The participant is re-read so the TODAY line uses the stored contact and id. A
                // missing participant writes nothing.
                Participant p = MeetMe.getInstance().getRealmInterface()
                .getRealm()
                .where(Participant.class)
                .equalTo("id",participantId)
                .findFirst();
                if (p!=null) {
                    // The event id is -1 when there is no current event. Failures here are
                    // swallowed so they do not cancel the database writes.
                    this.writeRegistrationToTodayFile(
                            registration_time,
                            MeetMe.getInstance().getCurrentEvent()!=null?MeetMe.getInstance().getCurrentEvent().getId():-1,
                            timestamper,
                            session,
                            direction,
                            p.getContact().getId(),
                            p.getId(),
                            request
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e){
            // Any failure above shows this toast and discards the transaction before the finally
            // block runs.
            CustomToast.makeNegativeToast(this,"ERROR REGISTERING OFFLINE");
            e.printStackTrace();
            MeetMe.getInstance().getRealmInterface().getRealm().cancelTransaction();
        }
        finally {
            try {
                MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        }
    }

    /**
     * Appends a plain text field. Its order equals its index: the first field added to an empty
     * list gets 0.
     */
    private void addContactFormField(RealmList<ContactFormField> list, String nome, boolean required) {
        ContactFormField contactFormField = new ContactFormField();
        contactFormField.setType("text");
        contactFormField.setRequired(required);
        contactFormField.setNome(nome);
        contactFormField.setOrder(list.size());
        list.add(contactFormField);
    }

    /**
     * Builds one input widget from the field definition, adds it to the layout and records it in
     * formFields in the same order. A type not listed below adds nothing. When participant is not
     * null, its contact is read through the getter named by the field's name to prefill the
     * widget.
     */
    private void addContactFieldToLayout(ArrayList<View> formFields, LinearLayout linearLayoutModalView, ContactFormField contactFormField, Participant participant) {

        switch (contactFormField.getType()) {

            case "text":
            // Email fields use the same single-line text widget as text fields.
            case "email":

                FormFieldEditText formFieldEditText = new FormFieldEditText(
                        MainActivity.this,
                        MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                        contactFormField.getNome(),
                        true,
                        contactFormField.getRequired(),
                        participant != null ? RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome()) : "",
                        null
                );

                linearLayoutModalView.addView(formFieldEditText);
                formFields.add(formFieldEditText);

                break;
            case "textarea":

                FormFieldEditTextMultiline formFieldEditTextMultiline = new FormFieldEditTextMultiline(
                        MainActivity.this,
                        MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                        contactFormField.getNome(),
                        true,
                        contactFormField.getRequired(),
                        participant != null ? RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome()) : "",
                        null
                );

                linearLayoutModalView.addView(formFieldEditTextMultiline);
                formFields.add(formFieldEditTextMultiline);

                break;
            case "dropdown":

                ArrayList<DataField> dataFields = null;

                // With no participant, dataFields stays null and the widget starts with no
                // selection.
                if (participant != null) {

                    dataFields = new ArrayList<>();
                    // Holds a single entry, the stored value, so position in the loop below is
                    // always 0.
                    dataFields.add(new DataField());

                    String fieldThroughGetString = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());

                    // Stripping the surrounding brackets
                    if (fieldThroughGetString.startsWith("[") && fieldThroughGetString.endsWith("]")) {
                        // Removes exactly one trailing "]" and then one leading "[", e.g. "[abc]"
                        // becomes "abc". A value such as "[a,b]" stays one value here, "a,b".
                        fieldThroughGetString = fieldThroughGetString.substring(0, fieldThroughGetString.length() - 1);
                        fieldThroughGetString = fieldThroughGetString.substring(1, fieldThroughGetString.length());
                    }


                    dataFields.get(0).setValore(fieldThroughGetString);

                    boolean contained = false;

                    for (DataField dataField : contactFormField.getDataArrayList()) {
                        int position = dataFields.size() - 1;

                        // If an option's value equals the stored value, the entry takes that
                        // option's label. If several match, the last one wins.
                        if (dataField.getValore().equals(dataFields.get(position).getValore())) {
                            dataFields.get(position).setNome(dataField.getNome());
                            contained = true;
                        }
                    }

                    // With no matching option, the label falls back to the raw getter value,
                    // brackets included.
                    if (!contained) {
                        dataFields.get(0).setNome(RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome()));
                    }

                    // A multiple choice holds instead the option of each stored value, "a,b" giving a and b.
                    if (contactFormField.getMultiple() != null && contactFormField.getMultiple()) {
                        dataFields.clear();
                        for (String storedValue : fieldThroughGetString.split(","))
                            for (DataField dataField : contactFormField.getDataArrayList())
                                if (dataField.getValore().equals(storedValue)) dataFields.add(dataField);
                    }
                }

                // A null multiple flag is treated as single-select.
                if (contactFormField.getMultiple() != null && contactFormField.getMultiple()) {

                    FormFieldDropdownMultiselect formFieldDropdownMultiselect = new FormFieldDropdownMultiselect(
                            MainActivity.this,
                            MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                            contactFormField.getNome(),
                            true,
                            contactFormField.getRequired(),
                            dataFields,
                            contactFormField.getDataArrayList(),
                            null
                    );

                    linearLayoutModalView.addView(formFieldDropdownMultiselect);
                    formFields.add(formFieldDropdownMultiselect);

                } else {

                    FormFieldDropdown formFieldDropdown = new FormFieldDropdown(
                            MainActivity.this,
                            MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                            contactFormField.getNome(),
                            true,
                            contactFormField.getRequired(),
                            dataFields != null && dataFields.size() != 0 ? dataFields.get(0) : null,
                            contactFormField.getDataArrayList(),
                            null
                    );

                    linearLayoutModalView.addView(formFieldDropdown);
                    formFields.add(formFieldDropdown);

                }

                break;
            case "date":

                Calendar calendar = null;

                if (participant != null) {

                    String unknownData = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                    // A stored value that cannot be parsed (or none) leaves the date unset, as for
                    // a new participant: the widget shows now but sends no date until one is picked.
                    calendar = Calendar.getInstance();
                    try {
                        calendar.setTimeInMillis(DateConverter.getLongFromString(unknownData));
                    } catch (Exception e) {
                        calendar = null;
                        e.printStackTrace();
                    }
                }


                FormFieldDate formFieldDate = new FormFieldDate(
                        MainActivity.this,
                        MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                        contactFormField.getNome(),
                        true,
                        contactFormField.getRequired(),
                        calendar,
                        contactFormField.getFrom(),
                        contactFormField.getTo(),
                        null
                );

                linearLayoutModalView.addView(formFieldDate);
                formFields.add(formFieldDate);

                break;
            case "checkbox":

                // Stays null when there is no participant or the getter returns null, which leaves
                // the checkbox value unset instead of false.
                Boolean fieldThroughValue = null;

                if(participant!=null) {
                    String fieldThroughGetString = RealmReflectionUtil.getFieldThroughGetterAsStringTransform(participant.getContact(), contactFormField.getNome());
                    if (fieldThroughGetString!=null) {
                        // Only the exact string "1" counts as checked; any other value, such as
                        // "true", is false.
                        fieldThroughValue = fieldThroughGetString.equals("1");
                    }
                }

                FormFieldCheckbox formFieldCheckbox = new FormFieldCheckbox(
                        MainActivity.this,
                        MeetMe.getInstance().getLanguageInterface().getString(contactFormField.getNome(), "Contact"),
                        contactFormField.getNome(),
                        true,
                        contactFormField.getRequired(),
                        fieldThroughValue,
                        null
                );

                linearLayoutModalView.addView(formFieldCheckbox);
                formFields.add(formFieldCheckbox);

                break;
        }
    }

    /**
     * Polls the participant list once a minute, but only when Firebase Cloud Messaging is off. Any
     * earlier timer is cancelled first, so repeated calls never leave two timers polling at once.
     * The first run comes 60 s after the call, then every 60 s at a fixed rate.
     */
    private void startSync() {
        if (Constants.useFirebaseCloudMessaging)
            return;
        else {
            try {
                if (this.timerSync != null)
                    this.timerSync.cancel();
                this.timerSync = new Timer();
                this.timerSync.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread. A tick is skipped while a request is still in
                        // flight, while a search or an event change is under way, without
                        // internet, or when the user has chosen offline mode. Skipped ticks are
                        // not queued; the next chance is the next minute.
                        if (!inSync && !searchingInProgress && !changingEvent &&
                                MeetMe.getInstance().hasInternet() &&
                                !MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                            inSync = true;
                            // Taken before the request goes out, so the stored last-sync time is
                            // when the request started, in seconds, not when it finished.
                            final Long timeLastSyncParticipants = System.currentTimeMillis() / 1000L;
                            MeetMe.getInstance().getWebInterface().participant(new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message message) {
                                    // Cleared in both the success and the error callback. If
                                    // either path left it set, every later tick would be skipped.
                                    inSync = false;
                                    // When arg2 is zero or less, the stored sync time and the
                                    // shown list stay as they were.
                                    if (message.arg2 > 0) {
                                        MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getPreferenceInterface().getUserId());
                                        participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), timestamper, session, participantCallback);
                                        setupRecycler();
                                    }
                                    return false;
                                }
                            }, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message message) {
                                    inSync = false;
                                    return false;
                                }
                            });
                        }
                    }
                }, DELAY_SYNC, PERIOD_SYNC);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * The counterpart of startSync. With Firebase Cloud Messaging on, no timer was ever started,
     * so there is nothing to cancel.
     */
    private void stopSync() {
        if (Constants.useFirebaseCloudMessaging)
            return;
        else {
            try {
                if (this.timerSync != null)
                    this.timerSync.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Opens the contact form. A null participant means create a new one; a non-null one means edit
     * that participant. Views collects every field widget in display order so the save handler can
     * read them back.
     */
    public void addNewParticipant(final Participant participant) {
        final ArrayList<View> views = new ArrayList<>();
        ScrollView scroll = new ScrollView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        // When the customer has no form fields configured, a fixed default set is used. In it only
        // name and surname are required. Configured fields are shown sorted by their "order"
        // value.
        if (MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields() == null || MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().size() == 0) {
            RealmList<ContactFormField> fields = new RealmList<>();
            addContactFormField(fields, "name", true);
            addContactFormField(fields, "surname", true);
            addContactFormField(fields, "title", false);
            addContactFormField(fields, "company", false);
            addContactFormField(fields, "role", false);
            addContactFormField(fields, "email", false);
            addContactFormField(fields, "mobile", false);
            addContactFormField(fields, "telephone", false);
            addContactFormField(fields, "country", false);
            addContactFormField(fields, "city", false);
            addContactFormField(fields, "zip_code", false);
            addContactFormField(fields, "address", false);
            for (ContactFormField f : fields) {
                addContactFieldToLayout(views, root, f, participant);
            }
        } else {
            for (ContactFormField f : MeetMe.getInstance().getCurrentUser().getCustomer().getContact_form_fields().sort("order")) {
                addContactFieldToLayout(views, root, f, participant);
            }
        }
        scroll.addView(root);

        // Runs before the dialog is built. It may switch the app to offline, which later decides
        // whether saving goes to the server or stays local.
        recheckOffline();

        // The positive button gets a null listener here; the real one is set in onShow. A listener
        // given through the builder would dismiss the dialog on every click, and then a failed
        // required-field check could not keep it open.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(MeetMe.getInstance().getLanguageInterface().getString(participant != null ? "edit_contact" : "new_participant", null))
                .setView(scroll)
                .setPositiveButton(participant == null ? MeetMe.getInstance().getLanguageInterface().getString("create", null) : MeetMe.getInstance().getLanguageInterface().getString("edit_contact", null), null)
                .setNegativeButton(MeetMe.getInstance().getLanguageInterface().getString("cancel", null), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {

                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Required fields must be filled before saving
                        for (View v : views) {
                            Boolean required = false;
                            String field_lbl_edt = "";
                            String edt_txt = "";
                            if (v instanceof FormFieldEditText) {
                                field_lbl_edt = ((FormFieldEditText) v).getField();
                                edt_txt = ((FormFieldEditText) v).getValue();
                                required = ((FormFieldEditText) v).getRequired();
                            } else if (v instanceof FormFieldDropdown) {
                                field_lbl_edt = ((FormFieldDropdown) v).getField();
                                edt_txt = ((FormFieldDropdown) v).getValueString();
                                required = ((FormFieldDropdown) v).getRequired();
                            } else if (v instanceof FormFieldDropdownMultiselect) {
                                field_lbl_edt = ((FormFieldDropdownMultiselect) v).getField();
                                edt_txt = ((FormFieldDropdownMultiselect) v).getValueString();
                                required = ((FormFieldDropdownMultiselect) v).getRequired();
                            } else if (v instanceof FormFieldEditTextMultiline) {
                                field_lbl_edt = ((FormFieldEditTextMultiline) v).getField();
                                edt_txt = ((FormFieldEditTextMultiline) v).getValue();
                                required = ((FormFieldEditTextMultiline) v).getRequired();
                            } else if (v instanceof FormFieldDate) {
                                field_lbl_edt = ((FormFieldDate) v).getField();
                                edt_txt = ((FormFieldDate) v).getValueString();
                                required = ((FormFieldDate) v).getRequired();
                            } else if (v instanceof FormFieldCheckbox) {
                                field_lbl_edt = ((FormFieldCheckbox) v).getField();
                                edt_txt = ((FormFieldCheckbox) v).getValueString();
                                required = ((FormFieldCheckbox) v).getRequired();
                            }
                            // A missing value is null, an empty string, or "[]" (what an empty
                            // multiselect can give as a string). Only the first missing required
                            // field is reported, and nothing is saved.
                            if (required && (edt_txt == null || edt_txt.equals("") || edt_txt.equals("[]"))) {
                                Toast.makeText(MainActivity.this, MeetMe.getInstance().getLanguageInterface().getString(field_lbl_edt, "Contact") + " " + MeetMe.getInstance().getLanguageInterface().getString("required", null), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        final Integer contact_id = null;
                        Long timestamp = System.currentTimeMillis() / 1000L;
                        Participant p = null;
                        Integer participant_id = null;
                        try {
                            MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                            // New participants get their id from getNextNewParticipantId. The same
                            // id is the key of both the Participant and its Contact. When editing,
                            // the existing objects are loaded and no id is generated.
                            participant_id = participant == null ? MeetMe.getInstance().getNextNewParticipantId() : null;
                            p = participant == null ? MeetMe.getInstance().getRealmInterface().getRealm().createObject(Participant.class, participant_id) : MeetMe.getInstance().getParticipant(participant.getId());
                            Contact c = participant == null ? MeetMe.getInstance().getRealmInterface().getRealm().createObject(Contact.class, participant_id) : p.getContact();

                            for (View v : views) {
                                String field_lbl_edt = "";
                                String edt_txt = "";

                                if (v instanceof FormFieldEditText) {
                                    field_lbl_edt = ((FormFieldEditText) v).getField();
                                    edt_txt = ((FormFieldEditText) v).getValue();
                                } else if (v instanceof FormFieldDropdown) {
                                    field_lbl_edt = ((FormFieldDropdown) v).getField();
                                    edt_txt = ((FormFieldDropdown) v).getValueString();
                                } else if (v instanceof FormFieldDropdownMultiselect) {
                                    field_lbl_edt = ((FormFieldDropdownMultiselect) v).getField();
                                    edt_txt = ((FormFieldDropdownMultiselect) v).getValueString();
                                } else if (v instanceof FormFieldEditTextMultiline) {
                                    field_lbl_edt = ((FormFieldEditTextMultiline) v).getField();
                                    edt_txt = ((FormFieldEditTextMultiline) v).getValue();
                                } else if (v instanceof FormFieldDate) {
                                    field_lbl_edt = ((FormFieldDate) v).getField();
                                    edt_txt = ((FormFieldDate) v).getValueString();
                                } else if (v instanceof FormFieldCheckbox) {
                                    field_lbl_edt = ((FormFieldCheckbox) v).getField();
                                    edt_txt = ((FormFieldCheckbox) v).getValueString();
                                }
                                // Every field is stored as a name/value Param. Only the twelve
                                // known names below are also copied onto the Contact; any other
                                // field lives only in the params.
                                if (p.getParams() == null)
                                    p.setParams(new RealmList<Param>());
                                // A field saved before and not sent yet keeps its one Param.
                                Param param = null;
                                for (Param existing : p.getParams())
                                    if (field_lbl_edt.equals(existing.getName())) param = existing;
                                if (param == null) {
                                    param = MeetMe.getInstance().getRealmInterface().getRealm().createObject(Param.class);
                                    p.getParams().add(param);
                                }
                                param.setName(field_lbl_edt);
                                param.setValue(edt_txt);
                                if (field_lbl_edt.equals("name"))
                                    c.setName(edt_txt);
                                else if (field_lbl_edt.equals("surname"))
                                    c.setSurname(edt_txt);
                                else if (field_lbl_edt.equals("title"))
                                    c.setTitle(edt_txt);
                                else if (field_lbl_edt.equals("company"))
                                    c.setCompany(edt_txt);
                                else if (field_lbl_edt.equals("role"))
                                    c.setRole(edt_txt);
                                else if (field_lbl_edt.equals("email"))
                                    c.setEmail(edt_txt);
                                else if (field_lbl_edt.equals("mobile"))
                                    c.setMobile(edt_txt);
                                else if (field_lbl_edt.equals("telephone"))
                                    c.setTelephone(edt_txt);
                                else if (field_lbl_edt.equals("country"))
                                    c.setCountry(edt_txt);
                                else if (field_lbl_edt.equals("city"))
                                    c.setCity(edt_txt);
                                else if (field_lbl_edt.equals("zip_code"))
                                    c.setZip_code(edt_txt);
                                else if (field_lbl_edt.equals("address"))
                                    c.setAddress(edt_txt);
                            }
                            p.setContact(c);
                            // Offline timestamper, session and direction are set only when
                            // creating. Direction is DIRECTION_IN when a timestamper is present,
                            // otherwise null.
                            if (participant == null) {
                                p.setOfflineTimestamperId(timestamper);
                                p.setOfflineSessionId(session);
                                p.setOfflineDirection(timestamper != null ? Integer.valueOf(Constants.DIRECTION_IN) : null);
                            }
                            try {
                                // Sort key is "surname name", with a null part written as "".
                                // Example: surname "Rossi", name "Mario" gives "Rossi Mario"; with
                                // no surname it gives " Mario".
                                p.setLocal_sort(new StringBuilder().append(c.getSurname() != null ? c.getSurname() : "").append(" ").append(c.getName() != null ? c.getName() : "").toString());
                            } catch (Exception ex) {
                                p.setLocal_sort("");
                            }
                            try {
                                String s_company = p.getContact().getCompany();
                                String s_role = p.getContact().getRole();
                                // Example: company "Shop" and role "Sales" give "Shop (Sales)";
                                // company only gives "Shop"; role only gives " (Sales)".
                                p.setLocal_company(new StringBuilder()
                                        .append(s_company != null && s_company.length() > 0 ? s_company : "")
                                        .append(s_role != null && s_role.length() > 0 ? " (" + s_role + ")" : "")
                                        .toString());
                            } catch (Exception ex) {
                                p.setLocal_company("");
                            }
                            // Registration time, in epoch seconds, is stored locally only for a
                            // new participant created while offline. Online creation sends the
                            // same timestamp to the server instead.
                            if (participant == null) {
                                if (MeetMe.getInstance().getPreferenceInterface().getOffline())
                                    p.setRegistration_time(String.valueOf(timestamp));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // After a cancel no transaction is open, so the commit in finally
                            // throws. The catch around the commit absorbs that. Nothing is sent
                            // or opened for the participant that was not saved.
                            MeetMe.getInstance().getRealmInterface().getRealm().cancelTransaction();
                            p = null;
                            return;
                        } finally {
                            try {
                                MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                            } catch (Exception commitNE) {
                                commitNE.printStackTrace();
                            }
                        }
                        // Three outcomes follow. An edit while online goes to the server. A new
                        // participant while online is registered on the server. Anything else,
                        // including any offline save, only refreshes the local view and opens the
                        // participant.
                        if (participant != null) {
                            if (!MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                                final ProgressDialog pd = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("edit_contact", null), true);
                                MeetMe.getInstance().getWebInterface().editContact(participant.getContact_id(), participant.getId(), new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        // The list refresh and the follow-up participant download
                                        // start one second after the edit succeeds. The progress
                                        // dialog is closed only when that download ends, whether
                                        // it succeeds or fails.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    setupRecycler();
                                                    ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                                    MeetMe.getInstance().getWebInterface().participant(new Handler.Callback() {
                                                        @Override
                                                        public boolean handleMessage(Message message) {
                                                            try {
                                                                pd.dismiss();
                                                                dialogInterfaceParticipant.dismiss();
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            return false;
                                                        }
                                                    }, new Handler.Callback() {
                                                        @Override
                                                        public boolean handleMessage(Message message) {
                                                            try {
                                                                pd.dismiss();
                                                                dialogInterfaceParticipant.dismiss();
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            return false;
                                                        }
                                                    });
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        }, 1000L);
                                        return false;
                                    }
                                }, new Handler.Callback() {
                                    @Override
                                    public boolean handleMessage(Message message) {
                                        try {
                                            try {
                                                // On a failed edit, the participant's params are
                                                // cleared in a transaction of their own before the
                                                // error is shown.
                                                MeetMe.getInstance().getRealmInterface().getRealm().beginTransaction();
                                                participant.getParams().clear();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            } finally {
                                                MeetMe.getInstance().getRealmInterface().getRealm().commitTransaction();
                                            }
                                            if (pd != null)
                                                pd.dismiss();
                                            Intent intent = new Intent();
                                            intent.setClass(MainActivity.this, AlertActivity.class);
                                            // NEW_TASK is added because the alert is started from
                                            // a callback with the activity as context.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            String msg = getString(R.string.server_error);
                                            // A 403 always shows the session-terminated text and
                                            // sets the flag. Otherwise a JSON body's "message"
                                            // wins. A raw HTML page is shown only when
                                            // showHtmlErrors is on and the body starts with an
                                            // HTML doctype. In every other case the generic server
                                            // error stays.
                                            if (message.what == 403) {
                                                msg = MeetMe.getInstance().getLanguageInterface().getString(getString(R.string.session_terminated), null);
                                                intent.putExtra("session_terminated", true);
                                            } else if (message.obj instanceof JSONObject) {
                                                if (((JSONObject) message.obj).has("message"))
                                                    msg = ((JSONObject) message.obj).getString("message");
                                            } else if (Constants.showHtmlErrors && message.obj instanceof String) {
                                                if (((String) message.obj).toLowerCase().startsWith("<!doctype html>"))
                                                    msg = (String) message.obj;
                                            }
                                            intent.putExtra("message", msg);
                                            startActivity(intent);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        return false;
                                    }
                                });
                            } else {
                                openParticipantDialog(p);
                                setupRecycler();
                                ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                            }
                        } else if (participant_id != null && !MeetMe.getInstance().getPreferenceInterface().getOffline()) {
                            final ProgressDialog pd = ProgressDialog.show(MainActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("accreditation_in_progress", null), true);
                            // The first argument is true only when the accredit_after_add resource
                            // is exactly the string "true". Direction is DIRECTION_IN when a
                            // timestamper is present, otherwise contact_id, which is always null
                            // here.
                            MeetMe.getInstance().getWebInterface().registerAddContact(
                                    getResources().getString(R.string.accredit_after_add).equals("true"),
                                    MeetMe.getInstance().getCurrentEvent().getId(),
                                    timestamper,
                                    session,
                                    timestamper != null ? Integer.valueOf(Constants.DIRECTION_IN) : contact_id,
                                    participant_id,
                                    String.valueOf(timestamp),
                                    new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(final Message message) {
                                            // message.obj must hold the participant id as an
                                            // Integer; if the lookup or cast fails, only opening
                                            // the dialog is skipped, not the refresh.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        setupRecycler();
                                                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                                                        pd.dismiss();
                                                        try {
                                                            openParticipantDialog(MeetMe.getInstance().getParticipant((Integer) message.obj));
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            }, 1000L);
                                            return false;
                                        }
                                    },
                                    MeetMe.getInstance().getErrorCallback(MainActivity.this, pd)
                            );
                        } else {
                            openParticipantDialog(p);
                            setupRecycler();
                            ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        }
                        // Closes the form right after the save, on every path except a failed
                        // required-field check. Any server request started above finishes after
                        // the form is gone.
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Only ever switches from online to offline, when there is no internet. Once offline, it
     * leaves the setting alone. The options menu is rebuilt so it shows the new state.
     */
    private void recheckOffline() {
        if (!MeetMe.getInstance().getPreferenceInterface().getOffline()) {
            MeetMe.getInstance().getPreferenceInterface().setOffline(!MeetMe.getInstance().hasInternet());
            ActivityCompat.invalidateOptionsMenu(this);
        }
    }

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
            timerFcm.scheduleAtFixedRate(timerTask, DELAY_FCM, PERIOD_FCM);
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
                    // The timer thread only hands the check to the UI thread, which owns the list,
                    // the menu and the Realm the list is read from.
                    if (Thread.currentThread() != getMainLooper().getThread()) {
                        runOnUiThread(this);
                        return;
                    }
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
            timerAutoSession.scheduleAtFixedRate(timerTask, DELAY_AUTO_SESSION, PERIOD_AUTO_SESSION);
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
            testSync.scheduleAtFixedRate(timerTask, DELAY_TEST_SYNC, PERIOD_TEST_SYNC);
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
}
