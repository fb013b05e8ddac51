package it.dramenia.meetmeregme.company.activities;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.TSLLogic.TSLBluetoothDeviceActivity;
import it.dramenia.meetmeregme.application.MeetMe;
import it.dramenia.meetmeregme.models.Festivity;
import it.dramenia.meetmeregme.models.Participant;
import it.dramenia.meetmeregme.models.ParticipantListItem;
import it.dramenia.meetmeregme.models.ParticipantSession;
import it.dramenia.meetmeregme.models.Session;
import it.dramenia.meetmeregme.models.SessionTimes;
import it.dramenia.meetmeregme.models.Timestamper;
import it.dramenia.meetmeregme.utilities.DateConverter;
import java.util.Calendar;

public class MainActivity extends TSLBluetoothDeviceActivity {
    private MenuItem resetMenuItem;
    private MenuItem reconnectMenuItem;
    private MenuItem connectMenuItem;
    private MenuItem disconnectMenuItem;
    private LinearLayout fragmentContainer;

    TextView textEventName;
    TextView textLocation;

    CoordinatorLayout coordinatorLayout;

    /**
     * Null means no station is chosen. onCreateOptionsMenu resets both to null when the id is no
     * longer among the current timestampers.
     */
    Integer timestamper;
    Integer session;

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

}
