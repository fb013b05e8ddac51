/*
 * Shows a participant's disclaimers, each with its saved accept state, next to a signature pad,
 * and sends the signature and choices to the server. onCreate loads the participant and its
 * contact disclaimers from Realm and builds one item per disclaimer. It also restores a signature
 * saved earlier for this participant, then wires the buttons and the list. Sign sends the items as
 * they stand, while Deny unchecks them all first. Both encode the pad bitmap, which also saves it
 * to preferences, and then close the screen on success or show a server error toast on failure.
 */
package it.dramenia.meetmeregme.company.activities;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;

import io.realm.RealmList;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.company.adapters.DisclaimerAdapter;
import it.dramenia.meetmeregme.models.ContactDisclaimer;
import it.dramenia.meetmeregme.models.Disclaimer;
import it.dramenia.meetmeregme.models.DisclaimerItem;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.utilities.CustomToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class DisclaimerActivity extends AppCompatActivity {

    // Views are bound by DisclaimerActivity$$ViewBinder
    Button buttonSign;

    Button buttonClear;

    Button buttonDeny;

    SignaturePad signaturePad;

    RecyclerView recyclerDisclaimer;

    /**
     * Created in setupRecycler during onCreate, so onResume and the button handlers can rely on it
     * being set.
     */
    DisclaimerAdapter adapter;

    private RealmList<ContactDisclaimer> contactDisclaimers;
    private Participant participant;

    /**
     * Filled by setupDisclaimerItems and handed to the adapter, so it must be complete before
     * setupRecycler runs.
     */
    private ArrayList<DisclaimerItem> disclaimerItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_disclaimer);

        this.getSupportActionBar().hide();

        ButterKnife.bind(this);

        // When the intent has no participantId extra, id 0 is looked up.
        participant = MeetMe.getInstance().getParticipant(getIntent().getIntExtra("participantId", 0));
        contactDisclaimers = MeetMe.getInstance().getParticipantDisclaimers(participant.getId(), MeetMe.getInstance().getRealmInterface().getRealm());

        // The order matters: the items must exist before setupRecycler passes them to the adapter.
        // setupListeners only reads the adapter when a button is clicked, so it may run before the
        // adapter exists.
        setupDisclaimerItems();
        setupListeners();
        setupRecycler();
    }

    private void setupDisclaimerItems() {
        RealmList<Disclaimer> disclaimers = MeetMe.getInstance().getDisclaimers(MeetMe.getInstance().getRealmInterface().getRealm());

        for (Disclaimer disclaimer_aus : disclaimers) {
            // copyFromRealm returns an unmanaged copy, so the adapter can change items without a
            // Realm write transaction.
            Disclaimer disclaimer = MeetMe.getInstance().getRealmInterface().getRealm().copyFromRealm(disclaimer_aus);
            // Finds this participant's saved answer for the disclaimer, taking the first match by
            // disclaimer id.
            ContactDisclaimer aus = contactDisclaimers.where().equalTo("disclaimer_id", disclaimer.getId()).findFirst();

            DisclaimerItem item = new DisclaimerItem();
            ContactDisclaimer contactDisclaimer;

            // With no saved answer, a new record carrying only the disclaimer id is used. Its
            // status is null, so the item starts unchecked.
            if (aus == null) {
                contactDisclaimer = new ContactDisclaimer();
                contactDisclaimer.setDisclaimer_id(disclaimer.getId());
            } else {
                contactDisclaimer = MeetMe.getInstance().getRealmInterface().getRealm().copyFromRealm(aus);
            }

            // An item is checked only when the status is exactly 1. A null status, 0 or any other
            // value leaves it unchecked.
            item.setChecked((contactDisclaimer.getStatus() != null && contactDisclaimer.getStatus() == 1));
            item.setDisclaimer(disclaimer);
            item.setContactDisclaimer(contactDisclaimer);
            disclaimerItems.add(item);
        }

        // Restores the signature last encoded for this participant. decodeBase64 gives null when
        // nothing usable is stored, and the pad is then left empty.
        Bitmap b = DisclaimerActivity.decodeBase64(MeetMe.getInstance().getPreferenceInterface().getSign(participant.getId()));

        if (b != null) signaturePad.setSignatureBitmap(b);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Recomputed on every resume, so the height follows the current display size, for example
        // after rotation.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Each web view in the list gets half the screen height, for example 960 px on a 1920 px
        // tall display.
        adapter.setHeightOfWebView(height / 2);
    }

    private void setupRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerDisclaimer.setLayoutManager(mLayoutManager);
        recyclerDisclaimer.setLongClickable(true);

        adapter = new DisclaimerAdapter(disclaimerItems, DisclaimerActivity.this);

        // Set no-op click listeners for the DisclaimerAdapter
        adapter.setOnItemClickListener(new DisclaimerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos)
            {
            }
        });

        adapter.setOnItemLongClickListener(new DisclaimerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });

        recyclerDisclaimer.setAdapter(adapter);
        recyclerDisclaimer.setItemAnimator(null);
    }

    private void setupListeners() {

        // Only the pad is cleared. The stored signature in preferences is replaced only when a new
        // one is encoded on Sign or Deny.
        buttonClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signaturePad.clear();
            }
        });

        buttonSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This indeterminate dialog blocks the screen until one of the two callbacks
                // dismisses it.
                final ProgressDialog dialog = ProgressDialog.show(DisclaimerActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data", null), true);

                // The bitmap is taken even when the pad is empty. encodeToBase64 also saves it as
                // this participant's signature.
                Bitmap b = signaturePad.getSignatureBitmap();

                // The first callback runs on success and closes the screen. The second runs on
                // failure and keeps the screen open with a toast, so the user can try again.
                MeetMe.getInstance().getWebInterface().signDisclaimer(
                        participant.getContact_id(),
                        participant.getId(),
                        encodeToBase64(b),
                        adapter.getItems(),
                        new android.os.Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                dialog.dismiss();
                                DisclaimerActivity.this.finish();
                                return false;
                            }
                        }
                        , new android.os.Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                dialog.dismiss();
                                CustomToast.makeNegativeToast(DisclaimerActivity.this, getResources().getString(R.string.server_error));
                                return false;
                            }
                        }
                );
            }
        });


        buttonDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ProgressDialog dialog = ProgressDialog.show(DisclaimerActivity.this, "", MeetMe.getInstance().getLanguageInterface().getString("getting_data", null), true);

                Bitmap b = signaturePad.getSignatureBitmap();

                // The shared item objects are unchecked in place, so the server receives every
                // disclaimer as declined. The list still shows the old state until it is
                // refreshed.
                for (DisclaimerItem d : adapter.getItems()) {
                    d.setChecked(false);
                }

                MeetMe.getInstance().getWebInterface().signDisclaimer(
                        participant.getContact_id(),
                        participant.getId(),
                        encodeToBase64(b),
                        adapter.getItems(),
                        new android.os.Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                dialog.dismiss();
                                DisclaimerActivity.this.finish();
                                return false;
                            }
                        }
                        , new android.os.Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                dialog.dismiss();
                                // The items stay unchecked after a failed send, so the list is
                                // refreshed to show them as cleared.
                                adapter.notifyDataSetChanged();
                                CustomToast.makeNegativeToast(DisclaimerActivity.this, getResources().getString(R.string.server_error));
                                return false;
                            }
                        }
                );
            }
        });
    }

    /**
     * Android ignores the quality value for PNG, which is lossless. The default Base64 flag
     * inserts line breaks into the result. Besides returning the string, the method saves it to
     * preferences under the participant id, which is what setupDisclaimerItems restores next time.
     */
    public String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 80, baos);
        byte[] b = baos.toByteArray();
        String encode = android.util.Base64.encodeToString(b, Base64.DEFAULT);

        MeetMe.getInstance().getPreferenceInterface().setSign(participant.getId(), encode);

        return encode;
    }

    /**
     * Flag 0 is Base64.DEFAULT, which matches the encoder. Malformed Base64 or any other exception
     * yields null. decodeByteArray also returns null when the bytes are not an image.
     */
    public static Bitmap decodeBase64(String input) {
        try {
            byte[] decodedBytes = Base64.decode(input, 0);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
