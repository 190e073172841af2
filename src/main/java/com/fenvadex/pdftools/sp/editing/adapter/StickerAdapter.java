/*
 * Shows each string of a caller-supplied list as emoji text in a RecyclerView row and reports the
 * tapped string through StickerAdapterLister. The list is read by position both when binding and
 * when a tap arrives.
 */
package com.fenvadex.pdftools.sp.editing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    Context context;
    /**
     * Held by reference; later changes to the caller's list reach the rows only after the adapter
     * is notified.
     */
    List<String> stickerList;
    StickerAdapterLister lister;

    public StickerAdapter(Context context, List<String> stickerList, StickerAdapterLister lister) {
        this.context = context;
        this.stickerList = stickerList;
        this.lister = lister;
    }

    /**
     * Receives the exact string stored in stickerList at the tapped position.
     */
    public interface StickerAdapterLister{

        void  onEmojiItemSelected(String emoji);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sticker_layout,viewGroup,false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder stickerViewHolder, final int position) {

        // The string is shown as-is; one list entry is one row.
        stickerViewHolder.emojiTextview.setText(stickerList.get(position));
        // The click listener captures the bind position, so it is replaced on every bind to stay
        // matched to the recycled view.
        stickerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lister.onEmojiItemSelected(stickerList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        EmojiconTextView emojiTextview;
        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder so every later bind reuses the reference.
            emojiTextview = itemView.findViewById(R.id.emoji_textview);
        }
    }
}
