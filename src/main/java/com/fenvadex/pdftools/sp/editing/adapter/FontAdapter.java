package com.fenvadex.pdftools.sp.editing.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.editing.Interface.FontAdapterListener;

import java.io.IOException;

/**
 * Lists the font files of assets/font/, each shown in its own typeface. A tap reports the file
 * name, e.g. "DejaVuSans.ttf", which the listener opens as "font/" + name.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    Context context;
    String[] fontList;
    FontAdapterListener listener;

    public FontAdapter(Context context, FontAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        try {
            fontList = context.getAssets().list("font");
        } catch (IOException e) {
            fontList = new String[0];
        }
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.font_item, viewGroup, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        final String font = fontList[position];
        holder.txtFontName.setText(font);
        holder.txtFontDemo.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/" + font));
        holder.itemView.setOnClickListener(view -> listener.onFontSelected(font));
    }

    @Override
    public int getItemCount() {
        return fontList.length;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        TextView txtFontName, txtFontDemo;

        public FontViewHolder(View itemView) {
            super(itemView);
            txtFontName = itemView.findViewById(R.id.txt_font_name);
            txtFontDemo = itemView.findViewById(R.id.txt_font_demo);
        }
    }
}
