// Stand-in for chatkit (not served): the chat list adapter. Written in Java because callers
// implement OnMessageClickListener with both nullable and non-null Kotlin parameter types, which
// only a Java (platform-typed) declaration accepts.
// Items run newest first (MessagesList lays them out reversed, newest at the bottom); a date
// header follows the oldest message of each day. Members: the ones friend/friend/FriendFragment.kt
// and multigame/lobby/MultiFriendLobbyFragment.kt call.
package com.stfalcon.chatkit.messages;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    /** Each entry is a MESSAGE or a Date (a day header). */
    private final List<Object> items = new ArrayList<>();
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private DateFormatter.Formatter dateHeadersFormatter;
    private RecyclerView.LayoutManager layoutManager;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this(senderId, new MessageHolders(), imageLoader);
    }

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.createViewHolder(parent, viewType, imageLoader);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object item = items.get(position);
        holders.bind(holder, item, dateHeadersFormatter);
        if (item instanceof Date) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (onMessageClickListener != null) onMessageClickListener.onMessageClick((MESSAGE) item);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position), senderId);
    }

    /** Adds the newest message (at the bottom); scroll brings it into view. */
    public void addToStart(MESSAGE message, boolean scroll) {
        boolean newDay = !(items.size() > 0 && items.get(0) instanceof IMessage
                && DateFormatter.isSameDay(((IMessage) items.get(0)).getCreatedAt(), message.getCreatedAt()));
        if (newDay) items.add(0, message.getCreatedAt());
        items.add(0, message);
        notifyItemRangeInserted(0, newDay ? 2 : 1);
        if (scroll && layoutManager != null) layoutManager.scrollToPosition(0);
    }

    /**
     * Adds older messages (above the ones shown). The list is expected newest first; reverse
     * turns an oldest-first list around first.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages.isEmpty()) return;
        List<MESSAGE> list = new ArrayList<>(messages);
        if (reverse) Collections.reverse(list);
        int oldSize = items.size();
        // The header closing the current oldest day goes if the added messages continue that day.
        if (oldSize > 0 && items.get(oldSize - 1) instanceof Date
                && DateFormatter.isSameDay((Date) items.get(oldSize - 1), list.get(0).getCreatedAt())) {
            items.remove(oldSize - 1);
            notifyItemRemoved(oldSize - 1);
            oldSize--;
        }
        for (int i = 0; i < list.size(); i++) {
            MESSAGE message = list.get(i);
            items.add(message);
            boolean last = i == list.size() - 1;
            if (last || !DateFormatter.isSameDay(message.getCreatedAt(), list.get(i + 1).getCreatedAt())) {
                items.add(message.getCreatedAt());
            }
        }
        notifyItemRangeInserted(oldSize, items.size() - oldSize);
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
        notifyDataSetChanged();
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
