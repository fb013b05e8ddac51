package it.dramenia.meetmeregme.company.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import io.realm.RealmList;
import io.realm.RealmResults;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.interfaces.LogInterface;
import it.dramenia.meetmeregme.models.OfflineParticipant;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.Session;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.utilities.DateConverter;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends TSLBluetoothDeviceActivity{

    RealmResults<Participant> participants;
    /**
     * Holds the selected timestamper id, which is also stored in preferences when a location is
     * picked.
     */
    Integer timestamper;
    /**
     * Holds the selected session id. Null means no session is applied to the participant query.
     */
    Integer session;
    Handler.Callback participantCallback;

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
                        setupRecycler();
                        break;
                    case 2:
                        MeetMe.getInstance().getPreferenceInterface().setShowonlyconfirmed(!MeetMe.getInstance().getPreferenceInterface().getShowonlyconfirmed());
                        // ripristino il menu
                        ActivityCompat.invalidateOptionsMenu(MainActivity.this);
                        // ripristino la recyclerview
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
                Uri file = Uri.fromFile(outputFile);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("vnd.android.cursor.dir/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"android@company.example"});

                intent.putExtra(Intent.EXTRA_STREAM, file);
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
                Uri file = Uri.fromFile(outputFile);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("vnd.android.cursor.dir/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"android@company.example"});

                intent.putExtra(Intent.EXTRA_STREAM, file);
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
                Uri file = Uri.fromFile(outputFile);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("vnd.android.cursor.dir/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"android@company.example"});

                intent.putExtra(Intent.EXTRA_STREAM, file);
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
                        System.currentTimeMillis() < DateConverter.getLongFromString(session.getEnd_date(), "YYYY-MM-dd HH:mm:ss"))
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
                Integer locationId = SessionItems[which];
                // -2 and -1 are the sentinels set above, so session ids must never take these
                // values. -2 reopens the dialog with every session, and -1 clears the session
                // without changing the stored preference.
                if (locationId == -2) {
                    chooseSession(false);
                } else {
                    if (locationId == -1)
                        session = null;
                    else {
                        session = locationId;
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
                    Integer locationId = SessionItems[finalIndexNow];
                    // This mirrors the list handler for a chosen entry, so accepting the
                    // suggestion has the same effect as tapping the same row.
                    if (locationId == -1)
                        session = null;
                    else {
                        session = locationId;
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

    // sincronizzazione registrazioni offline
    private RealmResults<OfflineParticipant> offlineParticipantsNew;
    private Integer countReg;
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


}
