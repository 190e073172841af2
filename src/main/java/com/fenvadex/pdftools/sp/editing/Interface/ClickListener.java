/*
 * Callback contract for a tap or long press on the view at a list position.
 */
package com.fenvadex.pdftools.sp.editing.Interface;

import android.view.View;

public interface ClickListener {
    public void onClick(View view,int position);
    public void onLongClick(View view,int position);
}
