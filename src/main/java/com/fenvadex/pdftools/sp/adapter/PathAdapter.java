/*
 * Displays a grid of images from a List<Image>, loading each one with Glide. Card taps are
 * reported to a RecycleViewItemClick callback along with the tapped position.
 */
package com.fenvadex.pdftools.sp.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.model.Image;
import com.fenvadex.pdftools.sp.utils.RecycleViewItemClick;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PathAdapter extends RecyclerView.Adapter<PathAdapter.DataHolder> {
    public static ArrayList arrayList = new ArrayList();
    Context context;
    List<Image> imageList;
    RecycleViewItemClick itemClick;


    public class DataHolder extends RecyclerView.ViewHolder {
        ImageView image;
        MaterialCardView card;

        public DataHolder(View v) {
            super(v);

            image = v.findViewById(R.id.image);

            card = v.findViewById(R.id.card);
            // The listener is set once per holder and reads getAdapterPosition at tap time, so it
            // follows the row after moves. It can be NO_POSITION (-1) when the row has no current
            // adapter position.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onItemClick(v, getAdapterPosition());
                }
            });

        }
    }

    public PathAdapter(Context context, List<Image> imageList, RecycleViewItemClick click) {
        this.context = context;
        this.imageList = imageList;
        this.itemClick = click;

    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, final int viewType) {
        // Inflates from the adapter's own context with attachToRoot false, leaving RecyclerView to
        // attach the card.
        return new DataHolder(LayoutInflater.from(context).inflate(R.layout.resultimagecard, viewGroup, false));

    }


    @Override
    public void onBindViewHolder(@NonNull final DataHolder dataHolder, int position) {
        // From API 29 (Q) the stored path is parsed as a Uri string, and below that it is opened
        // as a file system path. Image paths must therefore be in the form that matches the
        // device's version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // Glide.with(view) ties the load to that view's lifecycle, and into() cancels any
            // earlier load on the recycled ImageView.
            Glide.with(dataHolder.image).load(Uri.parse(imageList.get(position).getPath())).into(dataHolder.image);
        }
        else
        {
            Glide.with(dataHolder.image).load(new File(imageList.get(position).getPath())).into(dataHolder.image);
        }


    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }


}
