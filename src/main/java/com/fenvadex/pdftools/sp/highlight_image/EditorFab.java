package com.fenvadex.pdftools.sp.highlight_image;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * To use this fab pass in the usual fab view using findViewById into
 * the constructor. This class controls the visibility, icon and click
 * listener of the floating action button.
 */
public class EditorFab implements Fab {

	private FloatingActionButton mFloatingActionButton;

	/**
	 * Used to interface with the fab view with methods used on our own local
	 * fab interface. This class will control the fab.
	 *
	 * @param floatingActionButton The fab that will be controlled by the editor.
	 */
	public EditorFab(FloatingActionButton floatingActionButton) {
		mFloatingActionButton = floatingActionButton;
	}

	/**
	 * Gets the FloatingActionButton view being used for the fab view.
	 *
	 * @return Fab as FloatingActionButton
	 */
	@Override
	public FloatingActionButton getFloatingActionButton() {
		return mFloatingActionButton;
	}

	/**
	 * Checks if the fab view is visible to the user.
	 *
	 * @return boolean
	 */
	@Override
	public boolean isVisible() {
		// A null button counts as not visible, so show and hide stay no-ops without a view.
		return mFloatingActionButton != null && mFloatingActionButton.getVisibility() == View.VISIBLE;

	}

	/**
	 * Shows the fab view if it is not visible and not null.
	 */
	@Override
	public void show() {
		// A null drawable keeps the current icon.
		show(null);
	}

	/**
	 * Shows the fab view if it is not visible and not null.
	 *
	 * @param drawable The drawable that the fab view should be updated to, if not null.
	 */
	public void show(Drawable drawable) {
		if (mFloatingActionButton != null) {
			if (drawable != null) {
				mFloatingActionButton.setImageDrawable(drawable);
			}
			if (!isVisible()) {
				mFloatingActionButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Hides the fab view if its not null and visible.
	 */
	@Override
	public void hide() {
		if (mFloatingActionButton != null) {
			if (isVisible()) {
				// INVISIBLE keeps the button's layout space, unlike GONE, so the surrounding views
				// do not move.
				mFloatingActionButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Will call onClick from the parameter click listener each time the fab is
	 * clicked by the user.
	 *
	 * @param clickListener OnClickListener
	 */
	@Override
	public void setOnClickListener(View.OnClickListener clickListener) {
		if (mFloatingActionButton != null) {
			mFloatingActionButton.setOnClickListener(clickListener);
		}
	}

}
