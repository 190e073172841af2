/*
 * Dialog for choosing a brush color with a color wheel, a saturation-value bar and an opacity bar,
 * showing the choice on a preview line. newInstance stores color and size in the arguments bundle,
 * onCreate reads them back, and onCreateDialog wires the widgets. The wheel reports changes
 * through onColorChanged, which repaints the preview. OK hands the preview's color and stroke
 * width to the registered listener before dismissing. The size seek bar and the preview line are
 * hidden, so the user changes only the color.
 */
package com.fenvadex.pdftools.sp.highlight_image;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.fenvadex.pdftools.sp.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerDialogBrush extends DialogFragment implements ColorPicker.OnColorChangedListener {

	private static final String TAG = "ColorPickerDialogBrush";

	public static final String BRUSH_COLOR = "BRUSH_COLOR";
	public static final String BRUSH_SIZE = "BRUSH_SIZE";

	private ColorPicker mPicker;

	private ColorPickerDialogListener mColorPickerDialogListener;

	private OpacityBar mOpacityBar;

	private SVBar mSvBar;

	private PreviewLineView mPreviewLine;

	private float mBrushSize;

	private SeekBar mSeekBar;

	private int mBrushColor;

	/**
	 * Offset added to seek bar progress to get a width; progress 10 gives 60.
	 */
	private static final int SEEK_BAR_MIN = 50;

	/** Default line color */
	private static final int DEFAULT_BRUSH_COLOR = 0xff00ff00;

	/** Default brush size **/
	private static final int DEFAULT_BRUSH_SIZE = 50;

	private static final int SEEK_BAR_MAX = 60;




	/**
	 * Returns mandatory new instance of new color picker dialog fragment.
	 */
	public static ColorPickerDialogBrush newInstance(int brushColor, float brushSize) {
		// Values go into the arguments bundle, which the fragment framework keeps when it
		// recreates the fragment.
		ColorPickerDialogBrush fragment = new ColorPickerDialogBrush();
		Bundle args = new Bundle();
		args.putInt(BRUSH_COLOR, brushColor);
		args.putFloat(BRUSH_SIZE, brushSize);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults apply only when a key is absent; newInstance always writes both keys.
		mBrushColor = getArguments().getInt(BRUSH_COLOR, DEFAULT_BRUSH_COLOR);
		mBrushSize = getArguments().getFloat(BRUSH_SIZE, DEFAULT_BRUSH_SIZE);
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
		// The preview starts at width 10 regardless of mBrushSize.
		mPreviewLine.setStrokeWidth(10f);
		mSeekBar = builder.findViewById(R.id.seekBar);
		mSeekBar.setVisibility(View.GONE);
		mPreviewLine.setVisibility(View.GONE);
		Button okButton = builder.findViewById(R.id.btn_ok);
		Button cancelButton = builder.findViewById(R.id.btn_cancel);


        // Set before the change listener is attached, so this call leaves the preview width
        // unchanged.
        mSeekBar.setProgress(100);

        mOpacityBar.setOpacity(90);

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
				// With no listener registered, OK just closes the dialog without reporting.
				if (mColorPickerDialogListener != null) {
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

		// The wheel's old-center half shows the starting color; the SV and opacity bars are linked
		// so their changes feed the wheel's color.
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
			// A transparent window background leaves only the layout's own drawing visible.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

	/**
	 * Implemented by the caller and registered through setColorPickerDialogListener; it is not
	 * stored in the arguments bundle.
	 */
	public interface ColorPickerDialogListener {
		void onFinishColorPickerDialog(int brushColor, float brushSize);
	}

}
