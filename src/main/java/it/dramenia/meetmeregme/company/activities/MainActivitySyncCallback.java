/*
 * Finishes a participant sync on MainActivity: it saves the sync time, leaves search mode, reloads
 * the participant list and shows a snackbar. It reads and writes the activity's fields directly
 * and changes its views, so it has to run on the activity's UI thread.
 */
package it.dramenia.meetmeregme.company.activities;

import android.os.Handler;
import android.os.Message;

import it.dramenia.meetmeregme.R;
import it.dramenia.meetmeregme.application.MeetMe;

class MainActivitySyncCallback implements Handler.Callback {
    final MainActivity activity;
    final Long timeLastSyncParticipants;

    MainActivitySyncCallback(MainActivity activity, Long timeLastSyncParticipants) {
        this.activity = activity;
        this.timeLastSyncParticipants = timeLastSyncParticipants;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // The sync time is stored together with the current user's id, so the saved value belongs
        // to that user.
        MeetMe.getInstance().getPreferenceInterface().setLastSyncParticipant(timeLastSyncParticipants, MeetMe.getInstance().getCurrentUser().getId());
        activity.buttonSearch.setImageDrawable(activity.getResources().getDrawable(R.drawable.search));
        activity.inSearch = false;
        // participants is reassigned before setupRecycler, so the recycler is rebuilt from the
        // freshly loaded list.
        activity.participants = MeetMe.getInstance().getCurrentParticipants(MeetMe.getInstance().getRealmInterface().getRealm(), activity.timestamper, activity.session, activity.participantCallback);
        activity.setupRecycler();
        MeetMe.getInstance().showSnackbar(activity.coordinatorLayout, null, MeetMe.getInstance().getLanguageInterface().getString("all_sync", null));
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
