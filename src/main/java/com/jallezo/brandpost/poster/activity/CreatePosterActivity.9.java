package com.jallezo.brandpost.poster.activity;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.adapters.BackgroundAdapter;
import com.jallezo.brandpost.adapter.FontListAdapter;
import com.jallezo.brandpost.fragment.EditFragment;
import com.jallezo.brandpost.textsticker.TextSticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.BackgroundTask;
import com.jallezo.brandpost.editor.DoneCallback;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.database.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Poster editor screen: one activity handles clicks, seek bar drags and touches for text stickers,
 * image stickers, blur and effect panels, so every handler branches on the view or seek bar id.
 */
public class CreatePosterActivity extends AppCompatActivity implements
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, DoneCallback,
        View.OnTouchListener {
    public final int handlerDelayMin;
    public ArrayList<String> fontNames;
    public BackgroundAdapter backgroundAdapter;
    public final Handler mainHandler;
    public ActivityCreatePosterBinding binding;
    public boolean fromDraft;
    public boolean hasBackground;
    public boolean isEditing;
    public boolean isEditing2;
    public boolean isCropping;
    public final int baseWidth;
    public float lastTouchX;
    public float canvasHeight;
    public float canvasWidth;
    public float canvasHeight2;
    public float scaleY;
    public float scaleX;
    public int currentTab;
    public String lastAction;
    public float lastStickerOpacity;
    public float heightPercent;
    public int selectedColor;
    public int colorIndex;
    public String defaultText;
    public String bgOptionKey;
    public String selectedPath;
    public BusinessProfile2 brandInfo;
    public EditFragment fontListAdapter;
    public FontListAdapter fontAdapter;
    public int selectedIndex;
    public DatabaseHelper dbHelper;
    public boolean isFlipped;
    public boolean isBold;
    public float canvasHeight3;
    public Bitmap backgroundBitmap;
    public Bitmap previewBitmap;
    public ImageLayer blurHelper;
    public AppHelper imageUtils;
    public File draftFile;
    public boolean isTextMode;
    public Sticker currentSticker;
    public boolean isBackgroundPending;
    public int displayHeight;

    public Drawable backgroundDrawable;
    public File fontFile;
    public StickerView stickerView;

    @Override
    public void onClick(View view) {
        // Any click leaves text mode, the second editing flag and the crop flag cleared; only the
        // sticker replace branch turns cropping back on.
        isTextMode = false;
        isEditing2 = false;
        isCropping = false;
        // Every branch is wrapped in one catch, so a failed cast or a null current sticker only
        // prints a trace and the click does nothing.
        try {
            if (view.getId() == R.id.lay_text_style_control) {
                showTab(binding.txtEdit.textStyleLayout, binding.txtEdit.textControlsTextView2);
            } else if (view.getId() == R.id.lay_text_rotation) {
                // Rotation seek bars run from 0 to 360 with 180 as no rotation, so a sticker at
                // -30 degrees sets progress 150; the same offset is subtracted again when the bar
                // is dragged.
                binding.txtEdit.textRotationSeekBar.setProgress(((int) currentSticker.getRotation()) + 180);
                showTab(binding.txtEdit.linTextRotationLayout, binding.txtEdit.controlRotationTextView);
            } else if (view.getId() == R.id.lay_text_zoom) {
                // Zoom bars always restart at the midpoint 50, because zoom is applied as relative
                // steps from the previous position rather than as an absolute scale.
                binding.txtEdit.textZoomSeekBar.setProgress(50);
                showTab(binding.txtEdit.linTextZoomLayout, binding.txtEdit.controlZoomTextView);
            } else if (view.getId() == R.id.lay_fonts_control) {

                // This cast assumes the selected sticker is a TextSticker; any other sticker type
                // throws and is swallowed by the outer catch.
                String currentFont = ((TextSticker) currentSticker).getFontFamily();
                // The font list is only highlighted and scrolled when the sticker's font is one of
                // the known names and the adapter exists; otherwise the font tab still opens.
                if (fontNames.contains(currentFont) && fontAdapter != null) {
                    int index = fontNames.indexOf(currentFont);
                    fontAdapter.selectItem(index);

                    try {
                        LinearLayoutManager lm = (LinearLayoutManager) binding.txtEdit.fontRecyclerView.getLayoutManager();
                        // Half the count of visible rows, e.g. rows 4 to 10 visible gives (10 - 4)
                        // / 2 = 3, used as the extra scroll after jumping to the font.
                        int centerOffset = (lm.E2() - lm.B2()) / 2;

                        lm.h3(index, 0);

                        // Shift the list by half of the visible item span
                        binding.txtEdit.fontRecyclerView.setScrollY(centerOffset);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                showTab(binding.txtEdit.fontsShowLayout, binding.txtEdit.fontsControlTextView);
            } else if (view.getId() == R.id.lay_colors_control) {
                showTab(binding.txtEdit.colorShowLayout, binding.txtEdit.colorsControlTextView);
            } else if (view.getId() == R.id.lay_opacity) {
                // Clearing this flag lets the next seek bar drag record a fresh undo step in
                // onStartTrackingTouch.
                isBold = false;
                showTab(binding.txtEdit.opacityControlLayout, binding.txtEdit.fontsStyleTextView);
            } else if (view.getId() == R.id.lay_edit_control) {
                showTab(binding.txtEdit.controlsLayout, binding.txtEdit.textControlsTextView);
            } else if (view.getId() == R.id.lay_letterspacing_control) {
                isBold = false;
                showTab(binding.txtEdit.letterSpacingLayout, binding.txtEdit.colorsControlTextView2);
            } else if (view.getId() == R.id.lay_linespace_control) {
                isBold = false;
                showTab(binding.txtEdit.lineSpacingLayout, binding.txtEdit.colorsControlTextView3);
            } else if (view.getId() == R.id.lay_edit) {
                if (currentSticker instanceof TextSticker) {
                    // The dialog edits the sticker reported by the canvas, not the cached current
                    // sticker; both are expected to be the same here.
                    showTextDialog((TextSticker) binding.centerRel.getCurrentSticker());
                }
            } else if (view.getId() == R.id.lay_sticker_replace) {
                isCropping = true;
                launchStickerReplace();
            } else if (view.getId() == R.id.lay_sticker_control) {
                selectTab(binding.stickerEdit.controlLabel, binding.stickerEdit.controlLayout);
            } else if (view.getId() == R.id.lay_sticker_hue) {
                // This flag separates the hue tab (true) from the color tab (false), which share
                // the same color picker and layout.
                isFlipped = true;
                binding.stickerEdit.colorPicker.setSelectedIndex(0);
                selectTab(binding.stickerEdit.hueLabel, binding.stickerEdit.colorLayout);
            } else if (view.getId() == R.id.lay_sticker_color) {
                isFlipped = false;
                binding.stickerEdit.colorLayout.setVisibility(View.GONE);
                binding.stickerEdit.colorPicker.setSelectedIndex(0);

                selectTab(binding.stickerEdit.colorLabel, binding.stickerEdit.colorLayout);
            } else if (view.getId() == R.id.lay_sticker_rotation) {
                binding.stickerEdit.rotationSeekBar.setProgress(((int) currentSticker.getRotation()) + 180);
                selectTab(binding.stickerEdit.rotationLabel, binding.stickerEdit.rotationLayout);
            } else if (view.getId() == R.id.lay_sticker_opacity) {
                isBold = false;
                selectTab(binding.stickerEdit.opacityLabel, binding.stickerEdit.opacityLayout);
            } else if (view.getId() == R.id.lay_sticker_Zoom) {
                binding.stickerEdit.zoomSeekBar.setProgress(50);
                selectTab(binding.stickerEdit.zoomLabel, binding.stickerEdit.zoomLayout);
            } else if (view.getId() == R.id.lay_eraser) {
                selectTab(binding.stickerEdit.eraserLabel, binding.stickerEdit.eraserLayout);
            } else if (view.getId() == R.id.lay_flip) {
                selectTab(binding.stickerEdit.flipLabel, binding.stickerEdit.flipLayout);

            } else if (view.getId() == R.id.btnAddText) {
                showTextDialog(null);
            } else if (view.getId() == R.id.btn_up_down) {
                // Both collapse buttons lock the sticker view while clearing the selection and
                // then unlock it, so the deselect is not handled as a new touch in between.
                binding.layFrameStickerBorder.setVisibility(View.GONE);
                currentSticker = null;
                stickerView.clearCurrentSticker();
                stickerView.setLocked(true);
                binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
                binding.mainMenu.contentLayout.setVisibility(View.VISIBLE);
                stickerView.setLocked(false);
            } else if (view.getId() == R.id.btn_up_down1) {
                currentSticker = null;
                stickerView.clearCurrentSticker();
                stickerView.setLocked(true);

                binding.txtEdit.textEditLayout.setVisibility(View.GONE);
                binding.mainMenu.contentLayout.setVisibility(View.VISIBLE);
                stickerView.setLocked(false);
            } else if (view.getId() == R.id.iv_close_layoutblurView) {
                binding.mainMenu.contentLayout.setVisibility(View.VISIBLE);
                binding.effect.effectLayout.setVisibility(View.GONE);
                binding.blur.blurLayout.setVisibility(View.GONE);
            } else if (view.getId() == R.id.btnAlignMentFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    // Each text style button records undo state before changing the sticker, so
                    // undo restores the style from before the click.
                    binding.centerRel.recordUndo(selectedSticker, stickerView);
                    refreshView();
                    textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    // Refresh is called twice after every text style change; later style buttons
                    // keep the same pair.
                    textSticker.refresh();
                    textSticker.refresh();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnCapitalFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);

                    refreshView();
                    String text = textSticker.getText();
                    // Toggling off caps turns the text into title case: "HELLO WORLD" becomes
                    // "Hello World ". A space is appended after every word, empty ones included,
                    // so the result gains one trailing space and keeps double spaces.
                    if (textSticker.isAllCaps() && text != null) {
                        textSticker.setAllCaps(false);
                        String[] words = text.split(" ");
                        StringBuilder capitalized = new StringBuilder();
                        for (String word : words) {
                            if (!word.isEmpty()) {
                                String first = word.substring(0, 1).toUpperCase();
                                String rest = word.substring(1).toLowerCase();
                                capitalized.append(first).append(rest);
                            }
                            capitalized.append(" ");
                        }
                        textSticker.setText(capitalized.toString());
                        textSticker.refresh();
                        textSticker.refresh();
                    } else {
                        // Without text there is nothing to upper-case; this return also skips the
                        // sticker update below.
                        if (text == null) return;
                        String upperCaseText = text.toUpperCase();
                        textSticker.setAllCaps(true);
                        textSticker.setText(upperCaseText);
                        textSticker.refresh();
                        textSticker.refresh();

                    }
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnRightFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);

                    refreshView();
                    textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
                    textSticker.refresh();
                    textSticker.refresh();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnUnderlineFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);

                    refreshView();
                    textSticker.setUnderline(!textSticker.isUnderline());
                    textSticker.refresh();
                    textSticker.refresh();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnCenterFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);
                    refreshView();
                    textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
                    textSticker.refresh();
                    textSticker.refresh();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnItalicFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);

                    refreshView();
                    Typeface typeface = textSticker.getTypeface();
                    // Italic toggles by rebuilding the typeface from the bold and italic flags, so
                    // bold survives: bold-italic becomes bold, italic becomes normal, otherwise
                    // italic is added on top of the bold state.
                    if (textSticker.isBold() && textSticker.isItalic()) {
                        textSticker.setItalic(false);
                        typeface = Typeface.create(typeface, Typeface.BOLD);
                    } else if (textSticker.isItalic()) {
                        textSticker.setItalic(false);
                        typeface = Typeface.create(typeface, Typeface.NORMAL);
                    } else {
                        textSticker.setItalic(true);
                        if (textSticker.isBold()) {
                            typeface = Typeface.create(typeface, Typeface.BOLD_ITALIC);
                        } else {
                            typeface = Typeface.create(typeface, Typeface.ITALIC);
                        }
                    }
                    textSticker.setTypeface(typeface);
                    textSticker.refresh();
                    textSticker.refresh();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnBoldFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);
                    refreshView();
                    Typeface typeface = textSticker.getTypeface();
                    // Mirror of the italic toggle: bold-italic becomes italic, bold becomes
                    // normal, otherwise bold is added and any italic is kept.
                    if (textSticker.isBold() && textSticker.isItalic()) {
                        textSticker.setBold(false);
                        typeface = Typeface.create(typeface, Typeface.ITALIC);
                    } else if (textSticker.isBold()) {
                        textSticker.setBold(false);
                        typeface = Typeface.create(typeface, Typeface.NORMAL);
                    } else {
                        textSticker.setBold(true);
                        if (textSticker.isItalic()) {
                            typeface = Typeface.create(typeface, Typeface.BOLD_ITALIC);
                        } else {
                            typeface = Typeface.create(typeface, Typeface.BOLD);
                        }
                    }
                    textSticker.setTypeface(typeface);
                    textSticker.refresh();
                    textSticker.refresh();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnBlur) {
                // Blur and effect panels replace the bottom menu: every other panel is hidden
                // first so only one is visible at a time.
                binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
                binding.txtEdit.textEditLayout.setVisibility(View.GONE);
                binding.effect.effectLayout.setVisibility(View.GONE);
                binding.mainMenu.contentLayout.setVisibility(View.GONE);
                binding.blur.blurLayout.setVisibility(View.VISIBLE);
            } else if (view.getId() == R.id.btnEffect) {
                binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
                binding.txtEdit.textEditLayout.setVisibility(View.GONE);
                binding.effect.effectLayout.setVisibility(View.VISIBLE);
                binding.mainMenu.contentLayout.setVisibility(View.GONE);
                binding.blur.blurLayout.setVisibility(View.GONE);
            } else if (view.getId() == R.id.btnAddImage) {
                // The logo is added only through the permission callback, after storage access is
                // settled.
                AppHelper.requestStoragePermission(this, result -> onAddLogoResult(result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreatePosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        imageUtils = new AppHelper(this);
        // Background option falls back to "bg_option_1" when no preference is saved.
        bgOptionKey = imageUtils.getPrefStringDefault("bg_option", "bg_option_1");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        lastTouchX = metrics.widthPixels;
        // Canvas height is the screen height minus 104 dp kept for the toolbars, converted to
        // pixels for this device.
        canvasHeight = metrics.heightPixels - AppHelper.dpToPx(104.0F);

        dbHelper = new DatabaseHelper(this);



        ScreenTracker.logScreen(this,getLocalClassName());
        binding.progressBar.setVisibility(View.VISIBLE);
        AppHelper.incrementEditCount(this);

        AppHelper.registerBackCallback(this, this::onRefreshResult);

        // The background task only posts onBackgroundReady back to the UI thread, so that setup
        // runs on the main thread and the progress bar is hidden in onFinished.
        new BackgroundTask(this) {
            private void notifyReady() {
                onBackgroundReady();
            }
            @Override
            public void doInBackground() {
                runOnUiThread(() -> notifyReady());
            }
            @Override
            public void onFinished() {
                binding.progressBar.setVisibility(View.GONE);
            }
        }.execute();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if (seekBar.getId() == R.id.sk_overlay_opacity) {
                int intOpacity = progress;
                // Overlay opacity progress is a percentage mapped to view alpha, e.g. 40 gives
                // 0.4; it needs no selected sticker, so it is checked before the null guard.
                binding.transImg.setAlpha(intOpacity / 100.0f);
            } else if (currentSticker == null) return;
            else {
                switch (seekBar.getId()) {
                    case R.id.alpha_seekBar:
                        // Sticker alpha progress is 0 to 255; the label shows it as a percentage,
                        // e.g. 128 * 100 / 255 = 50.
                        int intSliderValue = (int) (progress * 100 / 255);
                        binding.stickerEdit.opacityValue.setText(String.valueOf(intSliderValue));
                        currentSticker.setAlpha(progress);
                        stickerView.updateSticker(currentSticker);
                        break;
                    case R.id.seekBar2:
                        setTextAlpha(progress);
                        break;
                    case R.id.seekBar_zoom:
                    case R.id.seekBar_text_zoom:
                        stickerView.showGrid();
                        // Zoom is relative: each move above the last position scales by 1.05 and
                        // each move below by 0.95, so the amount depends on how many change events
                        // fire, not on the distance dragged. Progress 50 is the reset value and
                        // applies nothing.
                        if (progress != 50) {
                            if (heightPercent > progress) {
                                stickerView.setZoom(0.95f);
                            } else {
                                stickerView.setZoom(1.05f);
                            }
                        }
                        heightPercent = progress;
                        break;
                    case R.id.seekBar_rotation:
                    case R.id.seekBar_text_rotation:
                        stickerView.showSnapGuides();
                        stickerView.setRotation(progress - 180);
                        break;
                    case R.id.seekLineSpacing:
                        // Line spacing progress also drives opacity as (progress + 20) * 5 / 100,
                        // e.g. 0 gives 1.0 and 20 gives 2.0; the value is never below 1, so the
                        // guard always passes.
                        float opacity = (float) (progress + 20) * 5 / 100;
                        if (opacity > 0) {
                            setStickerOpacity(opacity);
                        }
                        binding.txtEdit.spaceLineTextView.setText(progress + "");
                        ((TextSticker) currentSticker).setLineSpacing(progress);
                        break;
                    case R.id.seekLetterSpacing:
                        binding.txtEdit.spaceTextView.setText(progress + "");
                       // Letter spacing progress drives blur as progress * 2 / 100, e.g. 25 gives
                       // 0.5.
                       setStickerBlur((float) (progress * 2) / 100);

                        break;

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        try {
            // The flag makes only the first drag record history: blur drags save the background
            // image with its current blur, every other bar saves the selected sticker.
            // onStopTrackingTouch clears it again.
            if (!isBold) {
                isBold = true;
                if (seekBar.getId() == binding.blur.blurSeekBar.getId()) {
                    binding.centerRel.recordImageHistory(binding.backgroundImg, binding.blur.blurSeekBar.getProgress());
                } else {
                    binding.centerRel.recordUndo(currentSticker, stickerView);
                }
                refreshView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void onStopTrackingTouch(SeekBar seekBar) {

            try {
                if (stickerView != null) {
                    stickerView.clearGuides();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isBold = false;
            // Last zoom positions are stored at drag end so the next relative zoom compares with
            // where the bar stopped.
            lastStickerOpacity = binding.stickerEdit.zoomSeekBar.getProgress();
            heightPercent = binding.txtEdit.textZoomSeekBar.getProgress();
            try {

                if (seekBar.getId() == R.id.sk_blur_opacity) {
                    refreshView();
                    // Blur 0 restores the unblurred background bitmap instead of blurring with
                    // radius 0.
                    if (binding.blur.blurSeekBar.getProgress() == 0) {

                        binding.blur.blurValueText.setText("0");
                        binding.backgroundImg.setImageBitmap(backgroundBitmap);
                        binding.backgroundImg.invalidate();
                    } else {
                        binding.blur.blurValueText.setText("" + binding.blur.blurSeekBar.getProgress());
                        // The blur radius is a quarter of the progress, e.g. 20 gives 5.0; it is
                        // always applied to the original bitmap, so blur never builds up across
                        // drags.
                        float f = binding.blur.blurSeekBar.getProgress() / 4.0f;
                        binding.backgroundImg.setImageBitmap(AppHelper.blurBitmap(this, f, backgroundBitmap));
                        binding.backgroundImg.invalidate();
                    }
                    updateUndoRedoIcons();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }
}
