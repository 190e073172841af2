/*
 * Shows rendered PDF page bitmaps as cards with a checkbox each, for picking pages. selectedList
 * holds the chosen positions and is shared with the caller. The adapter reads it on bind and
 * rewrites it only in selectAllItem and clearSelection. Taps on the card, box or frame are passed
 * to itemClick with the position, and long presses on a card go to itemClick.onLongClick.
 */
package com.fenvadex.pdftools.sp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.utils.RecycleViewItemClick;

import java.util.List;

public class PdfPageAdapter extends RecyclerView.Adapter<PdfPageAdapter.PageAdapter> {
    Context context;
    List<Bitmap> imageList;
    /**
     * Values are page positions stored as Integer, so code removing one must pass an Integer
     * object, since remove(int) removes by index instead.
     */
    List<Integer> selectedList;
    RecycleViewItemClick itemClick;

    public class PageAdapter extends RecyclerView.ViewHolder {
        ImageView image;
        CardView card;
        CheckBox checkbox;
        FrameLayout checkboxFrame;
        RelativeLayout relative;

        public PageAdapter(View v) {
            super(v);

            relative = v.findViewById(R.id.relative);
            card = v.findViewById(R.id.card);
            image = v.findViewById(R.id.image);
            checkbox = v.findViewById(R.id.checkbox);
            checkboxFrame = v.findViewById(R.id.checkboxFrame);
            // The listener changes only this box's look. Whether the position is added to or
            // removed from selectedList is left to itemClick. The box has already toggled itself
            // when this runs, so its new state picks the image.
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkbox.isChecked()) {
                        checkbox.setChecked(true);
                        checkbox.setBackground(context.getDrawable(R.drawable.ic_checked));
                    } else {
                        checkbox.setChecked(false);
                        checkbox.setBackground(context.getDrawable(R.drawable.ic_unchecked));
                    }
                    itemClick.onItemClick(v, getAdapterPosition());
                }
            });
            // A frame tap doesn't toggle the box itself, so its state is flipped here before the
            // click is reported, which is why the test is inverted compared with the box's own
            // listener. For example, an unchecked box becomes checked and gets the ic_checked
            // background.
            checkboxFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkbox.isChecked()) {
                        checkbox.setChecked(true);
                        checkbox.setBackground(context.getDrawable(R.drawable.ic_checked));
                    } else {
                        checkbox.setChecked(false);
                        checkbox.setBackground(context.getDrawable(R.drawable.ic_unchecked));
                    }
                    itemClick.onItemClick(v, getAdapterPosition());
                }
            });
            card.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemClick.onLongClick(v, getAdapterPosition());
                    // Returning true consumes the long press, so no ordinary click on the card
                    // follows it.
                    return true;
                }
            });
        }
    }

    public PdfPageAdapter(Context context, List<Bitmap> imageList, List<Integer> selectedList, RecycleViewItemClick click)
    {
        this.context = context;
        this.imageList = imageList;
        this.selectedList = selectedList;
        this.itemClick = click;

    }

    @NonNull
    @Override
    public PdfPageAdapter.PageAdapter onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        // Every row uses image_card, and viewType is not consulted.
        return new PdfPageAdapter.PageAdapter(LayoutInflater.from(context).inflate(R.layout.image_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PdfPageAdapter.PageAdapter holder, int position) {


        // selectedList is reapplied on every bind because recycled rows still carry the previous
        // page's check state. contains(position) boxes position, so it matches by value.
        if(selectedList.contains(position)){
            holder.checkbox.setChecked(true);
            holder.checkbox.setBackground(context.getDrawable(R.drawable.ic_checked));
        }else{
            holder.checkbox.setChecked(false);
            holder.checkbox.setBackground(context.getDrawable(R.drawable.ic_unchecked));
        }
        // Glide takes the Bitmap directly, and into() cancels any load still pending for this
        // recycled ImageView.
        Glide.with(holder.image).load(imageList.get(position)).into(holder.image);
        // This listener is set again on each bind and reads holder.getAdapterPosition at tap time,
        // so it reports the row's current index.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.onItemClick(view, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * For three pages this leaves selectedList holding 0, 1 and 2. notifyDataSetChanged then
     * rebinds every row, so onBindViewHolder checks each box.
     */
    public void selectAllItem(){
        selectedList.clear();
        for (int i = 0; i < imageList.size(); i++) {
            selectedList.add(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Emptying the list and rebinding every row turns each box's check state and background back
     * to unchecked.
     */
    public void clearSelection(){
        selectedList.clear();
        notifyDataSetChanged();
    }
}
