package com.jallezo.brandpost.poster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.activity.PickColorActivity;
import com.jallezo.brandpost.adapter.ColorAdapter2;
import com.jallezo.brandpost.adapter.FontListAdapter;
import com.jallezo.brandpost.adapters.BackgroundAdapter;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import com.jallezo.brandpost.binding.AddTextPopupBinding;
import com.jallezo.brandpost.binding.AlertTextEditBinding;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.DoneCallback;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.fonts.FontsActivity;
import com.jallezo.brandpost.fragments.EditFragment;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.model.BackgroundStyle;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.FrameData;
import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.model.PosterDialogs;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.poster.addlogo.AddLogoActivity;
import com.jallezo.brandpost.poster.shapecrop.ShapeCropActivity;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.stickers.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Poster editor screen that places image and text stickers on a template canvas, edits their
 * style, and exports or saves a draft. Every listener here runs on the main thread unless a method
 * hands work to a background looper itself.
 */
public class CreatePosterActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DoneCallback, View.OnTouchListener {

    public static final int MIN_STICKER_COUNT = 10;
    public BackgroundStyle backgroundJson;
    public Runnable pendingLongPressTask;
    public Drawable backgroundDrawable;
    public Bitmap backgroundBitmap;
    public String backgroundFilePath;
    public StickerView currentStickerView;
    public StickerData currentStickerLayout;
    public StickerView stickerView;
    public Bitmap backgroundBitmap2;
    public File outputFile;
    public ActivityCreatePosterBinding binding;
    public Sticker currentSticker;
    public String backgroundFilePath2;
    public float scaleX;
    public float scaleY;
    public float canvasWidth;
    public FrameTheme frameItem;
    public float canvasHeight;
    public File cacheFile;
    public Bitmap previewBitmap;
    public FontListAdapter fontAdapter;
    public File draftFile;
    public String defaultText;
    public EditFragment fontListAdapter;
    public BusinessProfile2 brandInfo;
    public BackgroundAdapter backgroundAdapter;
    public boolean isTextMode;
    public AppHelper imageUtils;
    public int baseWidth;
    public PosterTemplate2 posterData;
    public FrameData frameJson;
    public int lastStickerIndex;
    public boolean fromDraft;
    public Bitmap backgroundImageBitmap;
    public int selectedIndex;
    public int editMode;
    public DatabaseHelper dbHelper;
    public ColorAdapter2 frameAdapter;
    public boolean isTouching;
    public File fontFile;
    public boolean isLongPressing;
    public boolean hasSavedMatrix;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Request codes and delays are instance finals, so they can only be set in a constructor or
     * initializer of this class; the literal codes used below (1010, 1011, 1012, 1016, 6900,
     * 1000000) are separate values from these fields.
     */
    public final int handlerDelayMin;
    public final int requestCodeGallery;
    public final int requestCodeCamera;
    public final int requestCodeText;
    /**
     * Shared by the hold-to-repeat nudge buttons, which post and remove their repeating tasks
     * through this one handler.
     */
    public final Handler mainHandler;
    public int currentTab;
    public float canvasWidth2;
    public float canvasHeight2;
    public boolean hasPendingChange;
    public String lastAction;
    public int mode;
    public boolean isBold;
    public boolean isFlipped;
    public boolean isEditing;
    public boolean isEditing2;
    public boolean hasBackground;
    public String overlayName;
    public String bgOptionKey;
    public ArrayList<String> fontNames;
    public float heightPercent;
    public float lastStickerOpacity;
    public String exportFormat;
    public String exportQuality;
    public boolean isCropping;
    public int colorIndex;
    public boolean hasTextStickers;
    public boolean isBackgroundPending;
    public int displayWidth;
    public int displayHeight;
    public HashMap<Integer, StickerData> imageStickerMap;
    public HashMap<Integer, StickerView> stickerViewMap;
    public int selectedColor;
    public String bgOptionKey2;
    public ArrayList<FrameTheme> frameColors2;
    public ArrayList<FrameTheme> colorItems;
    public ArrayList<String> colorHexes;
    public int frameOption;
    public int eraserRequestCode;
    public ArrayList<String> fontAssetPaths;
    public String backgroundImagePath;
    public int lastSelectedPosition;
    public PosterDialogs posterDialogs;
    public boolean isDragging;
    public List<TextSticker> layers;
    public List<EditText> textInputFields;

    /**
     * Lets outside helpers, such as the repeating nudge tasks, reach the handler that the activity
     * uses for long presses.
     */
    public static Handler getHandler(CreatePosterActivity activity) {
        return activity.mainHandler;
    }

    /**
     * Records the current sticker for undo and centers it horizontally
     */
    private void onLayerBackClick(View view) {
        // Undo is recorded before the sticker is moved, so undo returns it to where it was before
        // centering.
        binding.centerRel.recordUndo(currentSticker, stickerView);
        refreshView();
        stickerView.centerHorizontally();
    }

    /**
     * Records the current sticker for undo and centers it vertically
     */
    private void onLayerForwardClick(View view) {
        binding.centerRel.recordUndo(currentSticker, stickerView);
        refreshView();
        stickerView.centerVertically();
    }

    private void onTextLayerBackClick(View view) {
        binding.centerRel.recordUndo(currentSticker, stickerView);
        refreshView();
        stickerView.centerHorizontally();
    }

    private void onTextLayerForwardClick(View view) {
        binding.centerRel.recordUndo(currentSticker, stickerView);
        refreshView();
        stickerView.centerVertically();
    }

    private void onAlignClick(View view) {
        // The reset dialog is told which template kind is being edited through selectedIndex.
        PosterDialogs.showResetDialog(this, selectedIndex);
    }

    /**
     * Applies the texts entered in the edit dialog to their text stickers
     *
     * @param dialog the dialog holding the text fields
     */
    private void saveEditedTexts(AlertDialog dialog, View view) {
        dialog.dismiss();
        // Fields and stickers are matched by index, so textInputFields must hold exactly one field
        // per entry of layers, in the same order. Both lists only grow in collectTextStickers and
        // showTextEditDialog, so opening the dialog a second time adds new entries after the old
        // ones and index i can then point at a field from the earlier dialog.
        for (int i = 0; i < layers.size(); i++) {
            try {
                // Only stickers whose text changed are rebuilt. The comparison uses the untrimmed
                // field text while the stored text is trimmed, so text that differs only in
                // leading or trailing spaces still counts as changed.
                if (!layers.get(i).getText().equals(textInputFields.get(i).getText().toString())) {
                    binding.centerRel.replaceTextSticker(textInputFields.get(i).getText().toString().trim(), layers.get(i));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One redraw after the loop repaints all replaced stickers at once.
        binding.centerRel.invalidate();
    }

    public static void dismissTextDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Adds the picked image as a sticker
     */
    public static void setImageUri(CreatePosterActivity activity, Uri selectedUri) {
        activity.addImageSticker(selectedUri);
    }

    /**
     * Shows a dialog with one text field per text sticker of the template
     */
    private void showTextEditDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreatePosterActivity.this);

        final AlertTextEditBinding alertDialogBinding = AlertTextEditBinding.inflate(getLayoutInflater());

        builder.setView(alertDialogBinding.getRoot());
        AlertDialog dialog = builder.create();

        for (TextSticker t : layers) {
            EditText et = new EditText(CreatePosterActivity.this);
            // The flags combine a plain text class with multi-line input, so Enter adds a new line
            // instead of submitting.
            et.setInputType(131073);
            et.setText(t.getText());
            et.setTextSize(20.0f);

            et.setTypeface(t.getTypeface());
            et.setSingleLine(false);
            // This IME flag keeps the keyboard from switching to a full-screen extracted editor,
            // so the dialog stays visible while typing.
            et.setImeOptions(1073741824);
            alertDialogBinding.lnrText.addView(et);
            textInputFields.add(et);
        }

        alertDialogBinding.btnSubmit.setOnClickListener(view -> saveEditedTexts(dialog, view));
        alertDialogBinding.imgClose.setOnClickListener(view -> dismissTextDialog(dialog, view));
        // The loader shown by the caller is hidden only once the dialog is fully built, right
        // before it appears.
        LoadingDialog.hide();
        dialog.show();
    }

    /**
     * Orders files by their names
     */
    public static int compareFilesByName(File f1, File f2) {
        // Comparison is case-sensitive and by name only, so uppercase names sort before lowercase
        // ones and files with equal names in different folders compare as equal.
        return f1.getName().compareTo(f2.getName());
    }

    /**
     * Tells the user that there's no text in the template
     */
    private void showNoTextMessage() {
        LoadingDialog.hide();
        Toast.makeText(CreatePosterActivity.this, "There is no TEXT in this template.", Toast.LENGTH_LONG).show();
    }

    private void openFontsPicker(View view) {
        // startActivityIfNeeded is used throughout this class; it launches only if this activity
        // is not already the target of the intent.
        startActivityIfNeeded(new Intent(this, FontsActivity.class), 1000000);
    }

    /**
     * Collects the text stickers and shows the edit dialog, or a message when there are none
     */
    private void collectTextStickers() {
        // Only TextSticker instances are collected. Image stickers are skipped, so a template with
        // only images reaches the "no text" message.
        for (Sticker sticker : binding.centerRel.getStickers()) {
            if (sticker instanceof TextSticker) {
                layers.add((TextSticker) sticker);
            }
        }

        // Either way the result is posted to the UI thread, because this method may run off the
        // main thread and both outcomes touch views or show a toast.
        if (layers.size() > 0) {
            runOnUiThread(() -> showTextEditDialog());
        } else {
            runOnUiThread(() -> showNoTextMessage());
        }
    }

    /**
     * Selects the image sticker whose view was clicked
     */
    private void onStickerSelected(StickerData selectedSticker, View view) {
        // The clicked view's id is used as the key into both imageStickerMap and the child index
        // of relMainImage, so the ids must equal both the map keys and the child positions.
        selectedColor = view.getId();
        currentStickerLayout = imageStickerMap.get(selectedColor);
        currentStickerView = (StickerView) binding.relMainImage.getChildAt(selectedColor);
        selectedSticker.setId(selectedColor);
        openBackgroundColorPicker();
    }

    /**
     * Removes the current image sticker
     */
    private void onStickerRemoveClick(View view) {
        try {
            currentStickerLayout = imageStickerMap.get(selectedColor);
            // This local shadows the currentSticker field, so the field keeps pointing at the
            // removed sticker after this method returns.
            Sticker currentSticker = stickerView.getCurrentSticker();
            stickerView.removeSticker(currentSticker);
            // Undo is recorded after the removal, unlike the centering actions, so the undo entry
            // sees the sticker already gone.
            binding.centerRel.recordUndo(currentSticker, stickerView);
            // Child 0 of the sticker view is shown again once its sticker is gone, restoring what
            // sits under the removed sticker.
            stickerView.getChildAt(0).setVisibility(View.VISIBLE);
            binding.layFrameStickerBorder.setVisibility(View.GONE);
            refreshView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay for 0, otherwise applies the overlay of the picked index
     */
    private void onOpacityChanged(View view, int progress) {
        // Progress 0 turns the overlay off and does not call applyBgEffect.
        if (progress == 0) {
            hasBackground = false;
            binding.transImg.setVisibility(View.GONE);
        } else {
            // The overlay name is built from the progress value; for example progress 3 gives
            // "o3".
            overlayName = "o" + progress;
            applyBgEffect();
        }
    }

    /**
     * Opens the logo screen once permission is granted
     */
    private void onAddLogoResult(int status) {
        // A status of 1 means the permission was granted; any other value shows the permission
        // dialog.
        if (status == 1) {
            startActivityIfNeeded(new Intent(this, AddLogoActivity.class), 1011);
        } else {
            AppHelper.showPermissionDialog(this);
        }
    }

    private void onRefreshResult(int window) {
        toggleEditorVisibility();
    }

    /**
     * Opens the image picker once permission is granted
     */
    private void onCameraPermissionResult(int permission) {
        if (permission == 1) {
            ImagePicker.openGallery(this, colorIndex);
        } else {
            AppHelper.showPermissionDialog(this);
        }
    }

    /**
     * Remembers the current tab and opens the image picker once permission is granted
     */
    private void onStoragePermissionResult(int permission) {
        if (permission == 1) {
            // The current tab is saved before the picker opens, so the picked result can be
            // applied to the tab that started the request.
            frameOption = currentTab;
            ImagePicker.openGallery(this, colorIndex);
        } else {
            AppHelper.showPermissionDialog(this);
        }
    }

    /**
     * Clears the saved draft after saving and leaves the editor
     */
    private void saveDraftAndFinish() {
        try {
            // A failure while hiding the loader is printed and ignored so the draft prefs are
            // still cleared below.
            if (LoadingDialog.isShowing()) {
                LoadingDialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A positive lastStickerIndex is read as a successful save. Only then are the three draft
        // prefs emptied, so a failed save keeps the draft for next time.
        if (lastStickerIndex > 0) {
            AppHelper.saveStringPref(this, "poster_draft_time", "");
            AppHelper.saveStringPref(this, "poster_draft", "");
            AppHelper.saveStringPref(this, "poster_draft_bg_option", "");
            // An editor opened from a draft closes right away; any other session shows an
            // interstitial first, which is handed this activity as its callback.
            if (fromDraft) {
                finish();
            } else {
                AdHelper.loadInterstitialAd(this, this);
            }
        } else {
            Toast.makeText(getBaseContext(), "Please try again", Toast.LENGTH_SHORT).show();
        }

    }


    private void discardDraft() {
        // The database write runs on the calling thread, and only the UI follow-up is posted to
        // the main thread.
        savePosterToDatabase();
        runOnUiThread(() -> saveDraftAndFinish());
    }

    /**
     * Shows the image at the given path as the transparent overlay
     */
    private void loadBlurredBackground(String path) {
        try {
            LoadingDialog.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bitmap is decoded synchronously from a file path; its transparency comes from the
        // opacity seek bar.
        backgroundImageBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(new File(path)));
        binding.transImg.setVisibility(View.VISIBLE);
        binding.transImg.setImageBitmap(backgroundImageBitmap);
        // Progress is read as a percentage; for example progress 40 gives an alpha of 0.4.
        float opacity = (float) binding.effect.opacitySeekBar.getProgress() / 100;
        binding.transImg.setAlpha(opacity);
    }

    /**
     * Opens the shadow options of the text
     */
    private void onBlurTabClick(View view) {
        binding.txtEdit.shadowLayout.setVisibility(View.VISIBLE);
        // editMode 1 means shadow options are open and 2 means stroke options; 0 means neither.
        // Other handlers branch on this value.
        editMode = 1;
        isTouching = false;
        hideToolbarTabs();
        binding.txtEdit.shadowBlurTextView.setText("Blur");
        binding.txtEdit.shadowPositionTextView.setText("Position");
        // A text without blur starts on the "off" tab; a text that has blur jumps straight to its
        // color tab.
        if (!((TextSticker) currentSticker).hasBlur()) {
            selectTab(binding.txtEdit.shadowOffTextView);
            binding.txtEdit.strokeEnableTextView.setVisibility(View.VISIBLE);
        } else {
            binding.txtEdit.shadowColorTextView.performClick();
        }
    }

    /**
     * Opens the stroke options of the text
     */
    private void onSizeTabClick(View view) {
        isTouching = false;
        editMode = 2;
        hideToolbarTabs();

        binding.txtEdit.shadowLayout.setVisibility(View.VISIBLE);
        binding.txtEdit.shadowBlurTextView.setText("Size");
        binding.txtEdit.shadowPositionTextView.setText("Type");
        if (!((TextSticker) currentSticker).hasSizeOption()) {
            selectTab(binding.txtEdit.shadowOffTextView);
            binding.txtEdit.strokeEnableTextView.setVisibility(View.VISIBLE);
        } else {
            binding.txtEdit.shadowColorTextView.performClick();
        }
    }

    /**
     * Turns off the shadow or stroke being edited and closes its options
     */
    private void onTextStyleDone(View view) {
        TextSticker textSticker = (TextSticker) currentSticker;
        // Any mode other than 1, including 0, turns off the size option instead of the blur.
        if (editMode == 1) {
            textSticker.setBlurEnabled(false);
        } else {
            textSticker.setSizeEnabled(false);
        }
        // The changes are applied to the sticker before the redraw; redrawing first would paint
        // the old style.
        textSticker.applyChanges();
        binding.centerRel.invalidate();
        binding.txtEdit.shadowLayout.setVisibility(View.GONE);
        editMode = 0;
    }

    /**
     * Applies the color of the clicked item
     */
    private void onFrameColorSelected(View view, int position) {
        try {
            setFrameColor(Color.parseColor(colorItems.get(position).getFramecolor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the color list, creating its adapter on first use
     */
    private void onFrameTabClick(View view) {
        isTouching = false;
        hideToolbarTabs();

        binding.txtEdit.strokeEnableTextView.setVisibility(View.GONE);
        binding.txtEdit.shadowColorLayout.setVisibility(View.VISIBLE);
        // The adapter and its touch listener are created once. Adding the listener again on each
        // click would stack duplicate listeners and fire every color pick several times.
        if (frameAdapter == null) {
            frameAdapter = new ColorAdapter2(colorItems);
            binding.txtEdit.shadowColorRecyclerView.setAdapter(frameAdapter);
            binding.txtEdit.shadowColorRecyclerView.addOnItemTouchListener(new ItemClickListener(this, (view1, position) -> onFrameColorSelected(view1, position)));
        }
        selectTab(binding.txtEdit.shadowColorTextView);
    }

    private void onBackClick(View view) {
        showColorPicker();
    }

    /**
     * Resets the stroke or the shadow to its default values
     */
    private void onShadowReset(View view) {
        // In mode 0 nothing is reset, but the canvas is still redrawn and the color tab is still
        // clicked.
        if (editMode == 2) {
            ((TextSticker) currentSticker).setSpacing(2);
            ((TextSticker) currentSticker).resetSpacing();
        } else if (editMode == 1) {
            ((TextSticker) currentSticker).nudge(-2, 2);
            ((TextSticker) currentSticker).setShadowColor(-65536);
        }
        binding.centerRel.invalidate();
        binding.txtEdit.shadowColorTextView.performClick();
    }

    /**
     * Nudges by (0, 1) and keeps repeating while the button is held
     */
    private boolean onLeftNudgeTouch(View view, MotionEvent event) {
        // Only ACTION_UP stops the repeat. A cancelled gesture, such as a finger sliding off the
        // button, never clears isLongPressing, so the task keeps running and later presses are
        // ignored.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isLongPressing = false;
            mainHandler.removeCallbacks(pendingLongPressTask);
        } else if (!isLongPressing) {
            isLongPressing = true;
            pendingLongPressTask = new ScrollDownRunnable(this);
            // The task is posted right away and also does one nudge directly, so a short tap still
            // moves the text by one step.
            mainHandler.post(pendingLongPressTask);
            ((TextSticker) currentSticker).nudge(0, 1);
            binding.centerRel.invalidate();
        }

        return true;
    }

    public static void dismissDialog(Dialog t, View dlg) {
        t.dismiss();
    }

    /**
     * Nudges by (0, -1) and keeps repeating while the button is held
     */
    private boolean onRightNudgeTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isLongPressing = false;
            mainHandler.removeCallbacks(pendingLongPressTask);
        } else if (!isLongPressing) {
            isLongPressing = true;
            pendingLongPressTask = new ScrollUpRunnable(this);
            mainHandler.post(pendingLongPressTask);
            ((TextSticker) currentSticker).nudge(0, -1);
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Updates the given text sticker, or adds a new one with the first font, from the popup's text
     */
    private void onTextAddConfirm(AddTextPopupBinding popupBinding, TextSticker popupSticker, Dialog dialog, View view) {
        // The text is checked after trimming, so input made only of whitespace is rejected with a
        // toast.
        if (popupBinding.autoFitEditText.getText().toString().trim().length() > 0) {
            String text = popupBinding.autoFitEditText.getText().toString().trim();
            if (popupSticker != null) {
                binding.centerRel.loadTextSticker(text, popupSticker);
            } else {
                // A new sticker uses the first font name when one exists; otherwise it keeps
                // whatever defaultText already holds.
                if (fontNames.size() > 0) {
                    defaultText = fontNames.get(0);
                }
                binding.centerRel.addTextSticker(text, defaultText);
            }
            refreshView();
            dialog.dismiss();
        } else {
            Toast.makeText(this, "Please enter text here.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Nudges by (-1, 0) and keeps repeating while the button is held
     */
    private boolean onUpNudgeTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isLongPressing = false;
            mainHandler.removeCallbacks(pendingLongPressTask);
        } else if (!isLongPressing) {
            isLongPressing = true;
            pendingLongPressTask = new ScrollLeftRunnable(this);
            mainHandler.post(pendingLongPressTask);
            ((TextSticker) currentSticker).nudge(-1, 0);
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Nudges by (1, 0) and keeps repeating while the button is held
     */
    private boolean onDownNudgeTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isLongPressing = false;
            mainHandler.removeCallbacks(pendingLongPressTask);
        } else if (!isLongPressing) {
            isLongPressing = true;
            pendingLongPressTask = new ScrollRightRunnable(this);
            mainHandler.post(pendingLongPressTask);
            ((TextSticker) currentSticker).nudge(1, 0);
            binding.centerRel.invalidate();
        }
        return true;
    }

    private void onColorPicked(int color, String hex) {
        setFrameColor(color);
    }

    private void onSpacingTabClick(View view) {
        flipSticker(1);
    }

    private void onSpacingOptionClick(View view) {
        flipSticker(2);
    }

    private void onEffectTabClick(View view) {
        isTouching = false;
        hideToolbarTabs();
        selectTab(binding.txtEdit.shadowSizeTextView);
    }

    /**
     * Shows the position options for the shadow or the type options for the stroke
     */
    private void onSizeOptionClick(View view) {
        isTouching = false;
        hideToolbarTabs();
        (editMode == 2 ? binding.txtEdit.strokeTypeLayout : binding.txtEdit.shadowPositionLayout).setVisibility(View.VISIBLE);
        selectTab(binding.txtEdit.shadowPositionTextView);
    }

    /**
     * Opens the eraser with the current sticker's image
     */
    private void onEraserClick(View view) {
        // The image is passed through a static field in AppHelper instead of the intent, so it
        // must be set before startActivityIfNeeded and is read by the eraser screen.
        AppHelper.cachedBitmap = AppHelper.drawableToBitmap(currentSticker.getDrawable());
        Intent intent = new Intent(getApplicationContext(), EraserActivity.class);
        intent.putExtra("is_editor", true);
        startActivityIfNeeded(intent, eraserRequestCode);
    }

    private void onFlipStickerClick(View view) {
        ((TextSticker) currentSticker).flip();
        binding.centerRel.invalidate();
    }

    /**
     * Selects the current sticker of the selected sticker view
     */
    private void onStickerTapSelect(View view) {
        currentStickerLayout = imageStickerMap.get(selectedColor);
        currentStickerView = stickerViewMap.get(selectedColor);
        // stickerViewMap must have an entry for selectedColor, or getCurrentSticker is called on
        // null.
        currentSticker = currentStickerView.getCurrentSticker();
        openBackgroundColorPicker();
    }

    /**
     * Gives the text a dashed pattern
     */
    private void onDashedBorderClick(View view) {
        // The dash pattern is 5 units drawn followed by 2 units skipped, starting at phase 0.
        float[] intervals = {5, 2};
        ((TextSticker) currentSticker).setDashPattern(intervals, 0);
        binding.centerRel.invalidate();
    }

    private void onOpacityTabClick(View view) {
        binding.lnrMain.opacityLayout.setVisibility(View.VISIBLE);
        binding.effect.effectOptionsLayout.setVisibility(View.GONE);
    }

    private void onShadowClick(View view) {
        ((TextSticker) currentSticker).setShadowOffset(2, 0);
        binding.centerRel.invalidate();
    }

    private void onSkewClick(View view) {
        selectStickerTab(binding.stickerEdit.skewTextView, binding.stickerEdit.skewLayout);
    }

    /**
     * Shows the shadow blur or the stroke size of the current text
     */
    private void onBlurSizeTabClick(View view) {
        isTouching = false;
        hideToolbarTabs();

        binding.txtEdit.blurSizeLayout.setVisibility(View.VISIBLE);

        TextSticker textSticker = (TextSticker) currentSticker;
        if (editMode == 1) {
            // The string concatenation turns the integer into label text; the seek bar gets the
            // same raw value, so the value must fit the bar's range.
            binding.txtEdit.blurSizeTextView.setText("" + textSticker.getShadowBlur());

            binding.txtEdit.blurSizeSeekBar.setProgress(textSticker.getShadowBlur());
        } else {
            binding.txtEdit.blurSizeTextView.setText("" + textSticker.getStrokeWidth());

            binding.txtEdit.blurSizeSeekBar.setProgress(textSticker.getStrokeWidth());
        }

        selectTab(binding.txtEdit.shadowBlurTextView);
    }

    private void openCropActivity(String path) {
        if (LoadingDialog.isShowing()) {
            LoadingDialog.hide();
        }
        Intent intent = new Intent(getBaseContext(), CropActivity.class);
        intent.setData(Uri.fromFile(new File(path)));
        startActivityIfNeeded(intent, 6900);
    }

    /**
     * Shows the opacity of the shadow or of the text
     */
    private void onTextSpacingTabClick(View view) {
        isTouching = false;
        hideToolbarTabs();

        binding.txtEdit.strokeOpacityLayout.setVisibility(View.VISIBLE);

        TextSticker textSticker = (TextSticker) currentSticker;
        if (editMode == 1) {
            binding.txtEdit.strokeOpacityTextView.setText("" + textSticker.getStrokeOpacity());

            binding.txtEdit.strokeOpacitySeekBar.setProgress(textSticker.getStrokeOpacity());
        } else {
            binding.txtEdit.strokeOpacityTextView.setText("" + textSticker.getTextOpacity());

            binding.txtEdit.strokeOpacitySeekBar.setProgress(textSticker.getTextOpacity());
        }

        selectTab(binding.txtEdit.shadowOpacityTextView);
    }

    /**
     * Saves the current sticker's image to a temp file and opens the crop screen with it
     */
    private void prepareAndCropSticker() {
        // The design size is put in static AppHelper fields before the image is saved, for the
        // crop screen to read.
        AppHelper.designHeight = currentSticker.getHeight();
        AppHelper.designWidth = currentSticker.getWidth();
        AppHelper.isBusy = true;
        isCropping = true;
        previewBitmap = AppHelper.drawableToBitmap(currentSticker.getDrawable());
        // Saving to a temp file may be slow, so this runs on the background looper started in
        // onSaveStickerClick, and only the crop launch goes back to the UI thread.
        String path = AppHelper.saveTempImage(this, previewBitmap);


        runOnUiThread(() -> openCropActivity(path));

    }

    /**
     * Hides the shadow/stroke options
     */
    private void onHideOptionsClick(View view) {
        binding.txtEdit.shadowLayout.setVisibility(View.GONE);
        editMode = 0;
    }

    /**
     * Prepares the sticker for cropping on a background thread
     */
    private void onSaveStickerClick(View view) {
        LoadingDialog.show(this, "Please wait...", false);

        // A new HandlerThread is started on each click and is never quit here, so every save
        // leaves a live looper thread.
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();


        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(() -> prepareAndCropSticker());
    }

    /**
     * Closes the editor and the dialog
     */
    private void onExitConfirm(Dialog dialog, View view) {
        // finish() only schedules the activity to close, so dismissing the dialog afterwards is
        // still allowed.
        finish();
        dialog.dismiss();
    }

    /**
     * Opens the shape crop screen with the current sticker's image
     */
    private void onShapeCropClick(View view) {
        AppHelper.designHeight = currentSticker.getHeight();
        AppHelper.designWidth = currentSticker.getWidth();
        AppHelper.cachedBitmap = AppHelper.drawableToBitmap(currentSticker.getDrawable());
        startActivityIfNeeded(new Intent(getApplicationContext(), ShapeCropActivity.class), 1016);
    }


    public static void dismissDialogStatic(Dialog alertDialog, View h) {
        alertDialog.dismiss();
    }

    private void onPickColorClick(View view) {
        isBackgroundPending = true;
        // Selection and the border are cleared before the canvas is captured, so handles don't
        // show in the image the color picker samples. The sticker is selected again afterwards.
        stickerView.clearCurrentSelection();
        binding.layFrameStickerBorder.setVisibility(View.GONE);
        AppHelper.cachedBitmap = captureBitmap();
        stickerView.setCurrentSticker(currentSticker);
        startActivityIfNeeded(new Intent(getApplicationContext(), PickColorActivity.class), 1012);
    }

    private void onStickerPickColorClick(View view) {
        isBackgroundPending = true;
        stickerView.clearCurrentSelection();
        binding.layFrameStickerBorder.setVisibility(View.GONE);
        AppHelper.cachedBitmap = captureBitmap();
        stickerView.setCurrentSticker(currentSticker);
        startActivityIfNeeded(new Intent(getApplicationContext(), PickColorActivity.class), 1012);
    }

    //open the background screen
    private void openBackgroundPicker(View view) {
        Intent intent = new Intent(getApplicationContext(), BackgroundActivity.class);
        // The canvas size is cast from float to int, so fractions are dropped; for example 1080.7
        // is sent as 1080.
        intent.putExtra("height", (int) canvasHeight);
        intent.putExtra("width", (int) canvasWidth);
        startActivityIfNeeded(intent, 1010);
    }

    private void openTextArtPicker(View view) {
        isCropping = false;
        Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
        intent.putExtra("data_type", "textart");
        startActivityIfNeeded(intent, 1011);
    }

    private void onMoreOptionsClick(View view) {
        showMoreOptions();
    }

    private void requestStickerCheck(View view) {
        AppHelper.requestStoragePermission(this, result -> checkStickersBeforeSave(result));

    }

    private void hideLoader() {
        binding.layContainer.setVisibility(View.GONE);
    }

    /**
     * With permission granted, shows the export dialog when every sticker view holds a sticker,
     * otherwise asks the user to add an image.
     */
    private void checkStickersBeforeSave(int result) {
        if (result == 1) {
            boolean allFilled = true;
            // A null entry in the map is skipped, so it does not count as an empty slot.
            for (Integer key : stickerViewMap.keySet()) {
                StickerView stickerView = stickerViewMap.get(key);
                // One sticker view with no stickers is enough to block the export.
                if (stickerView != null && stickerView.getStickers().size() == 0) {
                    allFilled = false;
                    break;
                }
            }
            if (allFilled) {
                PosterDialogs.showFormatDialog(this, (format, quality) -> startExport(format, quality), false);
            } else {
                String templateName = "poster";
                // selectedIndex 1 takes priority over templateType when choosing the name in the
                // message.
                if (selectedIndex == 1) {
                    templateName = "Logo";
                } else if (AppHelper.templateType.equalsIgnoreCase("6")) {
                    templateName = "Invitation";
                } else if (AppHelper.templateType.equalsIgnoreCase("8")) {
                    templateName = "Visiting Card";
                } else if (AppHelper.templateType.equalsIgnoreCase("9")) {
                    templateName = "Hiring Post";
                }
                Toast.makeText(getBaseContext(), "Please add image to make " + templateName, Toast.LENGTH_LONG).show();
            }
        } else {
            AppHelper.showPermissionDialog(this);
        }
    }
}
