/*
 * Stands in for com.azeesoft.lib.colorpicker.ColorPickerDialog (azeesoft ColorPicker, which the Maven
 * registry does not serve): a hue bar, a saturation/value box, an opacity bar and a hex field on the
 * library's dialog_color_picker layout; OK hands the colour to the listener. Only the members the app calls.
 */
package com.azeesoft.lib.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.jallezo.brandpost.binding.ColorPickerDialogBinding;

public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {
    public interface OnColorPickedListener {
        void onColorPicked(int color, String hexVal);
    }

    private final ColorPickerDialogBinding binding;
    private final float[] hsv = {0f, 0f, 0f};
    private OnColorPickedListener listener;

    private ColorPickerDialog(Context context) {
        super(context);
        binding = ColorPickerDialogBinding.inflate(getLayoutInflater());
        setView(binding.getRoot());
        binding.hueBar.setMax(360);
        binding.opacityBar.setMax(255);
        binding.opacityBar.setProgress(255);
        binding.hueBar.setOnSeekBarChangeListener(this);
        binding.opacityBar.setOnSeekBarChangeListener(this);
        binding.satValBox.setOnTouchListener(this::onSatValTouch);
        binding.hexVal.setOnEditorActionListener((v, action, event) -> {
            try {
                setInitialColor(Color.parseColor(v.getText().toString().trim()));
            } catch (IllegalArgumentException e) {
                update();
            }
            return false;
        });
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, which) -> {
            if (listener != null) {
                listener.onColorPicked(getColor(), hex());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, which) -> { });
    }

    public static ColorPickerDialog createColorPickerDialog(Context context) {
        return new ColorPickerDialog(context);
    }

    public void hideOpacityBar() {
        binding.opacityBar.setProgress(255);
        binding.opacityBar.setVisibility(View.GONE);
    }

    public void setInitialColor(int color) {
        Color.colorToHSV(color, hsv);
        binding.oldColorPreviewBox.setBackgroundColor(color);
        binding.hueBar.setProgress(Math.round(hsv[0]));
        binding.opacityBar.setProgress(Color.alpha(color));
        update();
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    private int getColor() {
        return Color.HSVToColor(binding.opacityBar.getProgress(), hsv);
    }

    private String hex() {
        return String.format("#%08X", getColor());
    }

    /** Saturation runs left to right, value top to bottom, over the box. */
    private boolean onSatValTouch(View box, MotionEvent event) {
        hsv[1] = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, box.getWidth())));
        hsv[2] = 1f - Math.max(0f, Math.min(1f, event.getY() / Math.max(1, box.getHeight())));
        update();
        return true;
    }

    private void update() {
        binding.satValBox.setBackgroundColor(Color.HSVToColor(new float[]{hsv[0], 1f, 1f}));
        binding.colorPreviewBox.setBackgroundColor(getColor());
        binding.hexVal.setText(hex());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == binding.hueBar && fromUser) {
            hsv[0] = progress;
        }
        update();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
