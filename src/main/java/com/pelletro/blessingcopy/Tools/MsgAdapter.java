/*
 * Shows a list of Msg in a RecyclerView with one msg_item row each. Every row holds a left and a
 * right bubble, and only the one that matches the message type is visible. The list belongs to the
 * caller; after changing it, the caller calls updata, which redraws every row and scrolls to the
 * last one through the RecyclerView saved when the adapter was attached.
 */
package com.pelletro.blessingcopy.Tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.blessingcopy.Enity.Msg;
import com.pelletro.blessingcopy.R;

import java.util.List;

/**
 * Chat bubbles: received messages on the left, sent ones on the right.
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MyViewHolder> {
    /**
     * The caller's list itself, not a copy; its changes appear after updata.
     */
    private List<Msg> itemlists;
    /**
     * The RecyclerView this adapter was last attached to; null until then, and updata then only
     * refreshes.
     */
    private RecyclerView recyclerView;

    public MsgAdapter(List<Msg> itemlists) {
        this.itemlists = itemlists;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.msg_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Msg msg = itemlists.get(position);
        // Any type other than TYPE_SENT, including 0, is shown as received on the left.
        boolean sent = msg.getType() == Msg.TYPE_SENT;
        holder.mLeftLayout.setVisibility(sent ? View.GONE : View.VISIBLE);
        // Both visibilities are set on every bind because a recycled row may still show the
        // previous message's side.
        holder.mRightLayout.setVisibility(sent ? View.VISIBLE : View.GONE);
        (sent ? holder.mRightMsg : holder.mLeftMsg).setText(msg.getText());
    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    /**
     * Shows the list as it is now and scrolls to the newest message.
     */
    public void updata() {
        // Redraws every row, with no per-item change animation.
        notifyDataSetChanged();
        if (recyclerView != null) {
            // The newest message is the last element of the list.
            recyclerView.scrollToPosition(itemlists.size() - 1);
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLeftLayout;
        private LinearLayout mRightLayout;
        private TextView mLeftMsg;
        private TextView mRightMsg;

        public MyViewHolder(View itemView) {
            super(itemView);
            mLeftLayout = itemView.findViewById(R.id.left_layout);
            mRightLayout = itemView.findViewById(R.id.right_layout);
            mLeftMsg = itemView.findViewById(R.id.left_msg);
            mRightMsg = itemView.findViewById(R.id.right_msg);
        }
    }
}
