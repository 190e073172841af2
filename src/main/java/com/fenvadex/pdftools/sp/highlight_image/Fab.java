package com.fenvadex.pdftools.sp.highlight_image;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The fab controls the editor uses: the button itself, its visibility and its click listener.
 */
public interface Fab {

	FloatingActionButton getFloatingActionButton();

	boolean isVisible();

	void show();

	void hide();

	void setOnClickListener(View.OnClickListener clickListener);
}
