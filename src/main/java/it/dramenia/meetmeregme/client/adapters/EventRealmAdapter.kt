/*
 * Shows meeting events from a Realm-backed list as rows of a RecyclerView, with a name, a place
 * and address line, a colored time range and the current contact's registration status. Each bind
 * formats the event's start and end strings through DateConverter. It then opens a thread Realm to
 * look up the contact's participant record and session count, and closes that Realm before
 * coloring the time by whether the event is running, over or still to come. Row taps go to both
 * the OnItemClickListener and the onItemClick lambda, and both use the adapter's own items list.
 */
package it.dramenia.meetmeregme.client.adapters

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

import it.dramenia.meetmeregme.R
import it.dramenia.meetmeregme.application.MeetMe
import it.dramenia.meetmeregme.interfaces.LogInterface
import it.dramenia.meetmeregme.models.Event
import it.dramenia.meetmeregme.utilities.DateConverter

class EventRealmAdapter(
    private var contactId: Int?,
    items: OrderedRealmCollection<Event>,
    private val context: Context,
    private val callback: Handler.Callback
) : RealmRecyclerViewAdapter<Event, EventRealmAdapter.TableViewHolder>(items, true) {
    private val notYetRegistered: String?

    private var itemClickListener: OnItemClickListener? = null

    var onItemClick: ((Event) -> Unit)? = null

    /**
     * The adapter keeps its own list and does not use the superclass collection for counting or
     * binding. Assigning a new list triggers a full redraw through notifyDataSetChanged.
     */
    var items: List<Event>? = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var itemLongClickListener: OnItemLongClickListener? = null
    private var colorGreen: Int? = null
    private var colorRed: Int? = null
    private var colorBlue: Int? = null

    /**
     * Colors are resolved once here, so each bind only reads the cached ints.
     */
    init {
        notYetRegistered = MeetMe.getInstance().getLanguageInterface().getString("not_yet_registered", null)
        setHasStableIds(false)
        colorGreen = context.resources.getColor(R.color.colorGreen)
        colorRed = context.resources.getColor(R.color.colorRed)
        colorBlue = context.resources.getColor(R.color.colorBlue)
    }

    /**
     * A null list counts as empty, so no rows are bound until items is set again.
     */
    override fun getItemCount(): Int = if (items == null) 0 else items!!.size

    override fun onBindViewHolder(viewHolder: TableViewHolder, i: Int) {
        try {
            val name = items!![i].name
            viewHolder.title.setText(name)
            var subtitle: String
            // subtitle1 holds the place on one line and "address, city" on the next.
            subtitle = items!![i].place + "\n"
            subtitle += items!![i].address + ", "
            subtitle += items!![i].city
            viewHolder.subtitle1.setText(subtitle)
            // This raw "start - end" text is replaced below by the formatted version for the same
            // or different days.
            subtitle = items!![i].start_date + " - "
            subtitle += items!![i].end_date
            viewHolder.time.setText(subtitle)
            LogInterface.writeLog("EVENTLOG", " " + items!![i].start_date)
            LogInterface.writeLog("EVENTLOG", " " + items!![i].end_date)
            // Both timestamps become Unix seconds so they can be compared with the current time
            // further down and formatted by day.
            val startUnix = DateConverter.getLongFromString(items!![i].start_date, "yyyy-MM-dd HH:mm:ss") / 1000
            val endUnix = DateConverter.getLongFromString(items!![i].end_date, "yyyy-MM-dd HH:mm:ss") / 1000
            // Same calendar day: a 09:00:00 to 17:30:00 event shows the date once, then "09:00:00
            // - 17:30:00". Otherwise both ends show their full date and time.
            if (DateConverter.getFormattedDateFromInteger(startUnix.toInt(), "yyyy-MM-dd") == DateConverter.getFormattedDateFromInteger(endUnix.toInt(), "yyyy-MM-dd")) {
                subtitle = DateConverter.getFormattedDateFromString(items!![i].start_date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy") + " "
                subtitle += DateConverter.getFormattedDateFromString(items!![i].start_date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss") + " - "
                subtitle += DateConverter.getFormattedDateFromString(items!![i].end_date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss")
                viewHolder.time.setText(subtitle)
            } else {
                subtitle = DateConverter.getFormattedDateFromString(items!![i].start_date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm:ss") + " - "
                subtitle += DateConverter.getFormattedDateFromString(items!![i].end_date, "yyyy-MM-dd HH:mm:ss", "dd.MM.yyyy HH:mm:ss")
                viewHolder.time.setText(subtitle)
            }

            val realmInterface = MeetMe.getInstance().getRealmInterface()
            // A Realm is opened for every bind, and the finally block closes it even when a lookup
            // throws.
            val realmInThread = realmInterface.getRealmInThread()
            try {
                val participant = MeetMe.getInstance().getParticipantsForContactIdAndEventId(realmInThread, contactId, items!![i].id)
                if (participant != null) {
                    val sessions = MeetMe.getInstance().getParticipantSessionsForParticipantId(realmInThread, participant.id)
                    // The text is cleared first because a recycled holder may still show the
                    // previous row's values.
                    viewHolder.subtitle2.setText("")
                    if (sessions.size > 0) {
                        viewHolder.subtitle2.setText(MeetMe.getInstance().getLanguageInterface().getString("sessions_to_attend", null) + ": " + sessions.size)
                    }
                    // Missing registration times can be stored as null, an empty string, "null" or
                    // "<null>", and none of these shows a registered line.
                    if (participant.registration_time != null && participant.registration_time != "" && participant.registration_time != "null" && participant.registration_time != "<null>") {
                        var formattedRegistrationTime = ""
                        if (participant.registration_time != null) {
                            try {
                                // A numeric value is read as Unix seconds and formatted. Any other
                                // text is shown as it is. A decimal such as "12.5" passes
                                // isNumeric but fails parseInt, so the catch leaves the time
                                // empty.
                                formattedRegistrationTime = if (isNumeric(participant.registration_time!!)) DateConverter.getFormattedDateFromInteger(Integer.parseInt(participant.registration_time!!), "HH:mm:ss dd/MM/yyyy") else participant.registration_time!!
                            } catch (ignored: Exception) {
                            }
                        }

                        viewHolder.subtitle2.setText("${viewHolder.subtitle2.getText()}\n" + MeetMe.getInstance().getLanguageInterface().getString("registered_time", null) + ": ${formattedRegistrationTime}")
                    }
                } else {
                    viewHolder.subtitle2.setText("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                MeetMe.getInstance().getRealmInterface().closeRealmInThread(realmInThread)
            }
            // Green means the current second falls within start and end inclusive, red means the
            // end has passed, and blue means the event has not started yet.
            if (startUnix <= System.currentTimeMillis() / 1000 && endUnix >= System.currentTimeMillis() / 1000) {
                viewHolder.time.setTextColor(colorGreen!!)
            } else if (endUnix < System.currentTimeMillis() / 1000) {
                viewHolder.time.setTextColor(colorRed!!)
            } else {
                viewHolder.time.setTextColor(colorBlue!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                viewHolder.title.setText("")
                viewHolder.subtitle1.setText("")
                viewHolder.subtitle2.setText("")
                viewHolder.time.setText("")
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TableViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val inflatedView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_event, viewGroup, false)
        return TableViewHolder(inflatedView)
    }

    private fun isNumeric(str: String): Boolean {
        // This accepts an optional minus sign, then digits, then an optional fractional part.
        // Signs such as "+" and exponents do not match.
        return Regex("-?\\d+(\\.\\d+)?").matches(str)
    }

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener?) {
        itemClickListener = mItemClickListener
    }

    fun setOnItemLongClickListener(mItemLongClickListener: OnItemLongClickListener?) {
        itemLongClickListener = mItemLongClickListener
    }

    inner class TableViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var title: TextView = v.findViewById<View>(R.id.title) as TextView
        var subtitle1: TextView = v.findViewById<View>(R.id.subtitle1) as TextView
        var subtitle2: TextView = v.findViewById<View>(R.id.subtitle2) as TextView
        var time: TextView = v.findViewById<View>(R.id.time) as TextView
        override fun onClick(v: View) {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(v, adapterPosition)
            }
        }

        init {
            v.setOnClickListener(this)
            // This lambda replaces the listener set on the line above. It still calls onClick for
            // the interface listener, then passes the tapped Event to onItemClick.
            v.setOnClickListener { onClick(it); onItemClick?.invoke(items!![adapterPosition]) }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View?, position: Int)
    }
}
