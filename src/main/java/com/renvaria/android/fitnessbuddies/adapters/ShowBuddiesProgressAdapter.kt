/*
 * Lists buddies' goals in a RecyclerView, one fb_goal_item row per BuddiesGoal in list order, with
 * the name, a progress bar and a "progress / target" text such as "4200 / 10000". Rows are
 * recycled, so each bind sets every view afresh.
 */
package com.renvaria.android.fitnessbuddies.adapters

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.renvaria.android.fitnessbuddies.R
import com.renvaria.coveaccess.fitnessbuddies.model.common.BuddiesGoal

/**
 * One row a buddy's goal: the buddy's name and the steps done against the target.
 */
class ShowBuddiesProgressAdapter(private val activity: FragmentActivity, private val goals: List<BuddiesGoal>) :
    RecyclerView.Adapter<ShowBuddiesProgressAdapter.ViewHolder>() {

    /**
     * Attaching is left false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.fb_goal_item, parent, false))

    override fun getItemCount() = goals.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goal = goals[position]
        holder.name.text = goal.userName
        // Max is set before progress because ProgressBar clamps progress to its current max, which
        // a recycled row may hold lower.
        holder.progress.max = goal.target
        holder.progress.progress = goal.progress
        holder.text.text = "${goal.progress} / ${goal.target}"
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.fb_buddy_name)
        val progress: ProgressBar = itemView.findViewById(R.id.fb_goal_progress)
        val text: TextView = itemView.findViewById(R.id.fb_goal_text)
    }
}
