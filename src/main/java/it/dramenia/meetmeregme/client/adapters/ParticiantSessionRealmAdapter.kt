/*
 * Shows a scrolling list of participant sessions, one row per ParticipantSession, each titled with
 * the description of the Session found by its session_id in the app's shared Realm.
 * onCreateViewHolder inflates item_event rows into TableViewHolder, and onBindViewHolder fills
 * them from the items list. A tap first reaches any OnItemClickListener with the view and
 * position, then the onItemClick lambda with that row's ParticipantSession. Assigning items
 * redraws the whole list.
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
import it.dramenia.meetmeregme.models.ParticipantSession
import it.dramenia.meetmeregme.models.Session

/**
 * The collection is also handed to RealmRecyclerViewAdapter with auto-update on, but the count and
 * binding here read the items property instead.
 */
class ParticiantSessionRealmAdapter(
        contactId: Int?,
        items: OrderedRealmCollection<ParticipantSession>,
        private val context: Context,
        private val callback: Handler.Callback
) : RealmRecyclerViewAdapter<ParticipantSession, ParticiantSessionRealmAdapter.TableViewHolder>(items, true) {

    private val notYetRegistered: String?
    private var contactId: Int? = null
    private var itemClickListener: OnItemClickListener? = null
    private var itemLongClickListener: OnItemLongClickListener? = null
    var onItemClick : ((ParticipantSession) -> Unit)? = null

    /**
     * Starts as the constructor collection; each assignment calls notifyDataSetChanged so every
     * visible row rebinds, and a null list yields a count of zero.
     */
    var items: List<ParticipantSession>? = items
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

    inner class TableViewHolder : RecyclerView.ViewHolder, View.OnClickListener
    {

        var title: TextView
        var subtitle1: TextView
        var subtitle2: TextView
        var time: TextView

        constructor(v: View) : super(v) {
            title = v.findViewById<View>(R.id.title) as TextView
            subtitle1 = v.findViewById<View>(R.id.subtitle1) as TextView
            subtitle2 = v.findViewById<View>(R.id.subtitle2) as TextView
            time = v.findViewById<View>(R.id.time) as TextView
            v.setOnClickListener(this)
            // replaces the listener set just above
            v.setOnClickListener(View.OnClickListener {
                // Still forwards to itemClickListener through onClick, so both listener styles
                // fire, interface first.
                onClick(it)
                val f = onItemClick
                // adapterPosition is read at tap time, so a row that moved since binding maps to
                // its current item; NO_POSITION means the holder is detached or pending, and the
                // lambda is then skipped.
                val pos = adapterPosition
                if(f != null && pos != RecyclerView.NO_POSITION)
                    f(items!!.get(pos))
            })

        }

        override fun onClick(v: View) {
            itemClickListener?.onItemClick(v, adapterPosition)
        }

    }


    private var colorGreen: Int? = null
    private var colorRed: Int? = null
    private var colorBlue: Int? = null


    init {
        this.setHasStableIds(false)
        this.colorGreen = context.getResources().getColor(R.color.colorGreen)
        this.colorRed=context.getResources().getColor(R.color.colorRed)
        this.colorBlue=context.getResources().getColor(R.color.colorBlue)
        this.contactId=contactId
        // Looked up once, so a later language change is not seen by this adapter.
        this.notYetRegistered = MeetMe.getInstance().languageInterface.getString("not_yet_registered", null)
    }

    override fun getItemCount(): Int {
        return this.items?.size?:0
    }

    override fun onBindViewHolder(viewHolder: ParticiantSessionRealmAdapter.TableViewHolder, i: Int) {
        // Any failure here, such as a null items list, an index out of range or a missing Session
        // making session!! throw, falls to the catch, which blanks all four fields so a recycled
        // view does not keep a previous row's text.
        try {
            val session_id = this.items!!.get(i).session_id;
            val session: Session? = MeetMe.getInstance().getSession( session_id,MeetMe.getInstance().realmInterface.realm);
            viewHolder.title.setText(session!!.description)
            viewHolder.subtitle1.setText("");
            viewHolder.time.text = "";

        } catch (e: Exception) {
            e.printStackTrace()
            try {
                viewHolder.title.setText("")
                viewHolder.subtitle1.setText("")
                viewHolder.subtitle2.setText("")
                viewHolder.time.text = ""

            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ParticiantSessionRealmAdapter.TableViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies layout params.
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_event, viewGroup, false)
        val vh = TableViewHolder(v)
        return vh
    }

    private fun isNumeric(str: String): Boolean {
        val regex = "-?\\d+(\\.\\d+)?"
        return str.matches(regex.toRegex())
    }

    fun setOnItemClickListener(mItemClickListener: ParticiantSessionRealmAdapter.OnItemClickListener?) {
        this.itemClickListener = mItemClickListener
    }

    fun setOnItemLongClickListener(mItemLongClickListener: ParticiantSessionRealmAdapter.OnItemLongClickListener?) {
        this.itemLongClickListener = mItemLongClickListener
    }

}
