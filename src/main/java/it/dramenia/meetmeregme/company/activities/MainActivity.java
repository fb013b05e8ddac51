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

public class MainActivity extends TSLBluetoothDeviceActivity {
    RecyclerView recycler;
    TextView textEventName;
    Spinner spinnerFields;
    ImageView buttonSearch;
    TextView textLocation;
    CoordinatorLayout coordinatorLayout;
    EditText editTextDumb;
    EditText edittexSearch;
    SeekBar powerSeekBar;

    private ArrayAdapter<String> spinnerArrayAdapter;

    // Sistemi di lettura
    int QR;
    int UHF;
    int NFC;

    /**
     * RealmResults are live and tied to the thread of the Realm that produced them, so read them
     * only on that thread.
     */
    private RealmResults<Event> events;
    RealmResults<Participant> participants;
    private RealmResults<Participant> participantsNew;
    private RealmResults<Participant> participantsEdited;
    private RealmResults<OfflineParticipant> offlineParticipantsNew;
    private RealmResults<Badge> badges;
    private RealmResults<ParticipantAccount> participantsRequest;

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
    private boolean zxingBarcodeEnabled;

    //barcode
    private Long scannedTime;
    private String scannedText;
    private AlertDialog alertDialog;
    private ProgressDialog dialogSearch;
    private boolean inProgress;
    private boolean inEditMode;
    private boolean cancelSearch;
    private ParticipantRealmAdapter participantAdapter;
    private DialogInterface dialogInterfaceParticipant;

    /**
     * Both boxed, so they stay null until assigned.
     */
    Integer timestamper;
    Integer session;

    //Seaches
    private boolean searchingInProgress;
    boolean inSearch;
    private boolean skipSearch;
    private boolean skipInitSearch;

    /**
     * A java.util.Timer runs its tasks on its own background thread, so any view change from these
     * tasks has to be posted back to the UI thread. A cancelled Timer takes no new tasks, so
     * rescheduling needs a new Timer.
     */
    private Timer timerSearch;
    /**
     * The delays and periods are final, so each is assigned once per instance and stays fixed for
     * the activity's lifetime.
     */
    private final int DELAY_SEARCH;

    //scan
    private Timer timerScan;
    private final int DELAY_SCAN;

    //autosession
    private Timer timerAutoSession;
    private final int DELAY_AUTO_SESSION;
    private final int PERIOD_AUTO_SESSION;

    //sync
    private Boolean inSync;
    private Timer timerSync;
    private final int DELAY_SYNC;
    private final int PERIOD_SYNC;

    //fcm
    private Timer timerFcm;
    private final int DELAY_FCM;
    private final int PERIOD_FCM;

    //test sync
    private Timer testSync;
    private final int DELAY_TEST_SYNC;
    private final int PERIOD_TEST_SYNC;

    //UHF
    private ArrayList<String> epcIdsReadList;
    /**
     * A boxed counter is null until assigned, unlike a primitive int that starts at 0.
     */
    private Integer countSeen;
    private boolean firstCountFalseAlarm;
    private boolean inScan;
    private Long lastScanTime;
    private Long lastScanMinTreshold;
    private int powerLevel;
    Handler.Callback participantCallback;

    //NFC
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    private IntentFilter[] intentFiltersArray;

    private Handler.Callback editCallback;
    private Handler.Callback scannerCallback;

    private Integer countReg;
    private Integer countAdd;

    private EditText requestEdittext;

    Timer timerStop;

    /**
     * Final, so each activity instance keeps one handler that is never replaced.
     */
    private final WeakHandler<Activity> genericModelHandler;

    // reader model callbacks
    private Handler.Callback callbackConnectionConnected;
    private Handler.Callback callbackConnectionDisconnected;
    private Handler.Callback callbackReadEpc;
    private Handler.Callback callbackReadCount;
    private Handler.Callback callbackPowerLevel;
    private Handler.Callback callbackError;
    private Handler.Callback callbackBarcode;
    private Handler.Callback callbackWrite;
    private Handler.Callback callbackBattery;

}
