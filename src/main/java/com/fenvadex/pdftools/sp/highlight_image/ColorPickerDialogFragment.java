package com.fenvadex.pdftools.sp.highlight_image;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.fenvadex.pdftools.sp.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

/**
 * Uses the same layout as ColorPickerDialogBrush, but the size seek bar stays visible. Color
 * starts from mBrushColor and width starts from mBrushSize.
 */
public class ColorPickerDialogFragment extends DialogFragment implements ColorPicker.OnColorChangedListener {

	private static final String TAG = "ColorPickerDialogFragment";

	private ColorPicker mPicker;

	private ColorPickerDialogListener mColorPickerDialogListener;

	private OpacityBar mOpacityBar;

	private SVBar mSvBar;

	private PreviewLineView mPreviewLine;

	private float mBrushSize;

	public static final String BRUSH_COLOR = "BRUSH_COLOR";
	public static final String BRUSH_SIZE = "BRUSH_SIZE";

	/**
	 * Color in ARGB when no BRUSH_COLOR is given; the alpha byte 0x6e makes the preview partly transparent.
	 */
	private int mBrushColor = 0x6e80ff00;

	private SeekBar mSeekBar;

	private static final int SEEK_BAR_MIN = 50;

	/**
	 * Returns mandatory new instance of new color picker dialog fragment.
	 */
	public static ColorPickerDialogFragment newInstance(int brushColor, float brushSize) {
		ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();
		Bundle args = new Bundle();
		args.putInt(BRUSH_COLOR, brushColor);
		args.putFloat(BRUSH_SIZE, brushSize);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBrushColor = getArguments().getInt(BRUSH_COLOR, mBrushColor);
		mBrushSize = getArguments().getFloat(BRUSH_SIZE, 50f);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog builder = new Dialog(getActivity());
		builder.setContentView(R.layout.dialog_brush_picker);

		mPicker = builder.findViewById(R.id.picker);
		mSvBar = builder.findViewById(R.id.svbar);
		mOpacityBar = builder.findViewById(R.id.opacityBar);
		mPreviewLine = builder.findViewById(R.id.previewLine);
		mPreviewLine.setLineColor(mBrushColor);
		// Initial width is the passed brush size. The first drag to progress p sets the width to
		// p + 50.
		mPreviewLine.setStrokeWidth(mBrushSize);
		mSeekBar = builder.findViewById(R.id.seekBar);
		Button okButton = builder.findViewById(R.id.btn_ok);
		Button cancelButton = builder.findViewById(R.id.btn_cancel);


		// Set before the listener, so the preview keeps the passed width until the user drags.
		// Dragging to 100 then gives 150.
		mSeekBar.setProgress(100);

		mOpacityBar.setOpacity(90);

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress p maps to width p + 50, e.g. 0 gives 50 and 40 gives 90.
				mPreviewLine.setStrokeWidth(progress + SEEK_BAR_MIN);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mColorPickerDialogListener != null) {
					// Reports whatever the preview shows at the moment OK is pressed.
					mColorPickerDialogListener.onFinishColorPickerDialog(mPreviewLine.getLineColor(), mPreviewLine.getStrokeWidth());
				}
				builder.dismiss();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				builder.dismiss();
			}
		});

		mPicker.setOldCenterColor(mBrushColor);
		mPicker.addSVBar(mSvBar);
		mPicker.addOpacityBar(mOpacityBar);
		mPicker.setOnColorChangedListener(this);

		builder.show();

		return builder;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.getWindow();
			// Clears the window background so only the layout's own drawing shows.
			dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		}
	}

	@Override
	public void onColorChanged(int color) {
		/*
		 * If onColorChanged is triggered, we need to get the color of the new
		 * selected color.
		 */
		mPreviewLine.setLineColor(color);
	}

	public void setColorPickerDialogListener(ColorPickerDialogListener listener) {
		mColorPickerDialogListener = listener;
	}

	public interface ColorPickerDialogListener {
		void onFinishColorPickerDialog(int brushColor, float brushSize);
	}

}
