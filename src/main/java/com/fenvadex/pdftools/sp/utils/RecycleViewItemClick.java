package com.fenvadex.pdftools.sp.utils;

import android.view.View;

/**
 * Tap and long-press callbacks of a RecyclerView item, reported with its adapter position.
 */
public interface RecycleViewItemClick {

    void onItemClick(View view, int position);

    void onLongClick(View view, int position);
}
