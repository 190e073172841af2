/*
 * Shows a fixed palette of thirteen colors as card backgrounds in a RecyclerView and reports the
 * tapped color to a listener. The palette is built once in the constructor. Each view holder
 * attaches its click handler once and looks up the color by the holder's adapter position at tap
 * time.
 */
package com.fenvadex.pdftools.sp.editing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.R;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {


    /**
     * Receives the color int of the tapped swatch, as produced by Color.parseColor.
     */
    public interface ColorAdapterLister{
        void onColorSelected(int color);
    }

    Context context;
    List<Integer> colorList;
    ColorAdapterLister lister;

    public ColorAdapter(Context context, ColorAdapterLister lister) {
        this.context = context;
        // The palette is fixed for the adapter's life; no shown code adds or removes entries, so
        // the item count stays at thirteen.
        this.colorList = getColorList();
        this.lister = lister;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.color_item,viewGroup,false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder,final int position) {

        colorViewHolder.colorSection.setCardBackgroundColor(colorList.get(position));
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        CardView colorSection;
        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorSection = itemView.findViewById(R.id.img_font_color);
            // Set once per holder, not per bind; since the position is read when the tap happens,
            // a recycled holder reports the color it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lister.onColorSelected(colorList.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Entries keep insertion order, which is display order; parseColor turns each six-digit hex
     * string into an opaque color int.
     */
    private List<Integer> getColorList(){

        List<Integer> colorList = new ArrayList<>();
        colorList.add(Color.parseColor("#005500"));
        colorList.add(Color.parseColor("#E6B0AA"));
        colorList.add(Color.parseColor("#F5B7B1"));
        colorList.add(Color.parseColor("#D7BDE2"));
        colorList.add(Color.parseColor("#A9CCE3"));
        colorList.add(Color.parseColor("#16A085"));
        colorList.add(Color.parseColor("#F4D03F"));
        colorList.add(Color.parseColor("#F39C12"));
        colorList.add(Color.parseColor("#ECF0F1"));
        colorList.add(Color.parseColor("#BDC3C7"));
        colorList.add(Color.parseColor("#CACFD2"));
        colorList.add(Color.parseColor("#283747"));
        colorList.add(Color.parseColor("#000000"));

        return colorList;
    }
}
