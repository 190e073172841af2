package com.fenvadex.pdftools.sp.editing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvadex.pdftools.sp.R;
import com.fenvadex.pdftools.sp.editing.ThumbnailItem;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Shows each thumbnail with its filter applied and its name. A tap reports the item's filter.
 * The caller's list is kept, so refilling it and calling notifyDataSetChanged updates the row.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ThumbnailViewHolder> {

    public interface ThumbnailsAdapterListener {
        void onFilterSelected(GPUImageFilter filter);
    }

    Context context;
    List<ThumbnailItem> thumbnailItemList;
    ThumbnailsAdapterListener listener;

    public ThumbnailsAdapter(Context context, List<ThumbnailItem> thumbnailItemList, ThumbnailsAdapterListener listener) {
        this.context = context;
        this.thumbnailItemList = thumbnailItemList;
        this.listener = listener;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.thumbnail_list_item, viewGroup, false);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, final int position) {
        final ThumbnailItem item = thumbnailItemList.get(position);
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setFilter(item.filter);
        gpuImage.setImage(item.image);
        holder.thumbnail.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
        holder.filterName.setText(item.filterName);
        holder.itemView.setOnClickListener(view -> listener.onFilterSelected(item.filter));
    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView filterName;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            filterName = itemView.findViewById(R.id.title);
        }
    }
}
