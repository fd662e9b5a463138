/*
 * Binds a list of message records to the rows of a RecyclerView. Each row is inflated from the
 * message list layout, and its holder finds the three text views once. Binding then copies the
 * sender name, received date and text of the record at that position into them. The image field is
 * never shown.
 */
package com.renvaria.android.fhscore.buddies.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.buddies.data.MessageData;

import java.util.List;

public class AdapterMessage extends RecyclerView.Adapter<AdapterMessage.MyViewHolder> {

    private List<MessageData> messages;

    /**
     * Finds the views once per inflated row, so rebinding a recycled row skips repeated view
     * searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sender_name, message_date,message;
        public MyViewHolder(View view) {
            super(view);
            sender_name = (TextView) view.findViewById(R.id.sender_name);
            message_date = (TextView) view.findViewById(R.id.message_date);
            message = (TextView) view.findViewById(R.id.message_text);
        }
    }

    public AdapterMessage(List<MessageData> messages) {
    // Keeps the caller's list itself. It must be non-null, since the item count calls size on it.
    this.messages=messages;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MessageData message=messages.get(position);
        holder.sender_name.setText(message.getName());
        holder.message_date.setText(message.getRecevied_date());
        holder.message.setText(message.getMessage());

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
