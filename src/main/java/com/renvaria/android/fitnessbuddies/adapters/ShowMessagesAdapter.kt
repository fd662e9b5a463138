/*
 * Lists buddies' messages in a RecyclerView, one fb_message_item row per Messages entry in list
 * order, showing sender, text and date exactly as the model gives them, with no formatting. The
 * list is read at each bind, so a change to it shows only after the adapter is notified.
 */
package com.renvaria.android.fitnessbuddies.adapters

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvaria.android.fitnessbuddies.R
import com.renvaria.coveaccess.fitnessbuddies.model.common.Messages

/**
 * One row a buddy's message: who sent it, the text and when.
 */
class ShowMessagesAdapter(private val activity: FragmentActivity?, private val messages: ArrayList<Messages>) :
    RecyclerView.Adapter<ShowMessagesAdapter.ViewHolder>() {

    /**
     * activity may be null, so the parent's context inflates the row instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(activity ?: parent.context).inflate(R.layout.fb_message_item, parent, false))

    override fun getItemCount() = messages.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        holder.sender.text = message.senderUserName
        holder.text.text = message.message
        holder.date.text = message.messageDate
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sender: TextView = itemView.findViewById(R.id.fb_sender)
        val text: TextView = itemView.findViewById(R.id.fb_message)
        val date: TextView = itemView.findViewById(R.id.fb_date)
    }
}
