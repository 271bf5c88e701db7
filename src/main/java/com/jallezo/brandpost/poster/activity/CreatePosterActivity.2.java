package com.jallezo.brandpost.poster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.TextLayer;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.google.gson.Gson;
import com.jallezo.brandpost.stickers.ImageSticker;
import com.jallezo.brandpost.stickers.TextSticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.DoneCallback;
import com.jallezo.brandpost.binding.AddTextPopupBinding;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class CreatePosterActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DoneCallback, View.OnTouchListener {
    public ActivityCreatePosterBinding binding;
    public StickerView stickerView;
    public boolean isEditing = false;
    public Bitmap previewBitmap;
    public boolean isEditing2 = false, isCropping, isTextMode;
    public boolean hasPendingChange = false;
    public float scaleX, scaleY;
    public float canvasWidth, canvasHeight2;
    public int selectedIndex = 0, lastSelectedPosition = 0, selectedTextIndex;

    public Sticker currentSticker;
    public BusinessProfile2 brandInfo;
    public File outputFile;
    public ArrayList<String> fontAssetPaths;
    public String exportFormat, exportQuality;
    public PosterTemplate2 posterData;
    public Drawable backgroundDrawable;
    public String bgOptionKey, backgroundFilePath;
    public ArrayList<FrameTheme> colorItems;

    private void onApplyClick(View view) {
        applyChanges();
    }

    public static void dismissDialog2(Dialog dialog, View view) {
        dialog.cancel();
    }

    private void onUndoClick(View view) {
        captureBitmap2();
    }

    private void confirmAndDismiss(Dialog dialog, View view) {
        openFontColorPicker();
        dialog.cancel();
    }

    private void onResetClick(View view) {
        showColorPicker();
    }

    private void openStickerPicker(Dialog layoutColorOptionsDialog, View view) {
        Intent sticker_intent = new Intent(getApplicationContext(), StickerActivity.class);
        sticker_intent.putExtra("data_type", "sticker");
        sticker_intent.putExtra("isreplace", true);
        // The current sticker's size goes to the picker so a replacement can match it.
        // currentSticker must not be null here, yet the touch handlers set it to null.
        sticker_intent.putExtra("width", currentSticker.getWidth());
        sticker_intent.putExtra("height", currentSticker.getHeight());
        startActivityIfNeeded(sticker_intent, 1011);
        layoutColorOptionsDialog.dismiss();
    }

    private void selectFrame(ArrayList dataList, View view, int position) {
        try {
            // Position 0 is the "no frame" entry: it restores the last sticker drawable and clears
            // the colour. Other entries parse a colour string, and a bad string is only logged.
            if (position == 0) {
                currentSticker.setDrawable(backgroundDrawable);
                currentSticker.setColor(0);
                stickerView.updateSticker(currentSticker);
            } else {
                setFrameColor(Color.parseColor(((FrameTheme) dataList.get(position)).getFramecolor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openShapePicker(Dialog layoutColorOptionsDialog, View view) {
        Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
        intent.putExtra("data_type", "shape");
        intent.putExtra("isreplace", true);
        intent.putExtra("width", currentSticker.getWidth());
        intent.putExtra("height", currentSticker.getHeight());
        startActivityIfNeeded(intent, 1011);
        layoutColorOptionsDialog.dismiss();
    }

    private void applyFrameColorAt(View view, int position) {
        try {
            setFrameColor(Color.parseColor(colorItems.get(position).getFramecolor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openTextArtPicker(Dialog dialog, View view) {
        Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
        intent.putExtra("data_type", "textart");
        intent.putExtra("isreplace", true);
        intent.putExtra("width", currentSticker.getWidth());
        intent.putExtra("height", currentSticker.getHeight());
        startActivityIfNeeded(intent, 1011);
        dialog.dismiss();
    }

    private void onDiscardClick(View view) {
        showColorPicker();
    }

    private void openBackgroundPicker(Dialog dialog, View view) {
        Intent intent1 = new Intent(getApplicationContext(), BackgroundActivity.class);
        intent1.putExtra("isreplace", true);
        // Unlike the other pickers, the background picker receives the size cast to int.
        intent1.putExtra("width", (int) currentSticker.getWidth());
        intent1.putExtra("height", (int) currentSticker.getHeight());
        startActivityIfNeeded(intent1, 1011);
        dialog.dismiss();
    }

    private void onAdjustClick(View view) {
        showAdjustPanel();
    }


    private void onLayerClick(View view) {
        showLayerPanel();
    }

    private void onAlignClick2(View view) {
        toggleEditorVisibility();
    }

    private boolean onTouchReset(View view, MotionEvent motionEvent) {
        this.binding.stickerLayout.setLocked(false);
        isEditing2 = false;
        isTextMode = false;
        binding.mainMenu.layoutMainMenu.setVisibility(View.VISIBLE);
        binding.textMenu.layoutTextMenu.setVisibility(View.GONE);
        binding.stickerMenu.layoutStickerMenu.setVisibility(View.GONE);
        binding.layoutOptionPanel.setVisibility(View.GONE);
        binding.imageMenu.layoutImageMenu.setVisibility(View.GONE);
        binding.layoutAdjustPanel.setVisibility(View.GONE);
        // Clearing currentSticker leaves the replace pickers with no size source until another
        // sticker is selected.
        this.currentSticker = null;
        return false;
    }

    private void onCropClick(View view) {
        copySticker();
    }

    private boolean onTouchRelease(View view, MotionEvent motionEvent) {
        this.binding.stickerLayout.setLocked(false);
        isEditing2 = false;
        isTextMode = false;
        binding.mainMenu.layoutMainMenu.setVisibility(View.VISIBLE);
        binding.textMenu.layoutTextMenu.setVisibility(View.GONE);
        binding.stickerMenu.layoutStickerMenu.setVisibility(View.GONE);
        binding.layoutOptionPanel.setVisibility(View.GONE);
        binding.imageMenu.layoutImageMenu.setVisibility(View.GONE);
        this.currentSticker = null;
        // This handler also clears the layout selection and, unlike onTouchReset, leaves the
        // adjust panel visibility unchanged.
        binding.stickerLayout.clearCurrentSelection();
        return false;
    }

    private void onFilterClick(View view) {
        copySticker();
    }

    private void launchStickerEditor(View view) {
        isCropping = false;
        Intent sticker_intent = new Intent(getApplicationContext(), StickerActivity.class);
        sticker_intent.putExtra("data_type", "sticker");
        startActivityIfNeeded(sticker_intent, 1011);
    }


    private void startExport(String requestedFormat, int quality) {
        this.exportFormat = requestedFormat;
        // Only quality 2 sets exportQuality to "hd"; other values leave the previous value in
        // place.
        if (quality == 2) {
            this.exportQuality = "hd";
        }
        // Without a purchase, PDF export or HD quality opens the payment screen (request code
        // 10101) and does not save.
        if (!AppHelper.isPurchased(this) && (this.exportFormat.equalsIgnoreCase("pdf") || quality == 2)) {
            startActivityIfNeeded(new Intent(this, PaymentActivity.class), 10101);
        } else {
            savePoster();
        }
    }

    private void launchShapeEditor(View view) {
        isCropping = false;
        Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
        intent.putExtra("data_type", "shape");
        startActivityIfNeeded(intent, 1011);
    }
    public Bitmap captureBitmap() {
        // The snapshot is made at the canvas size, not the view size, and the fractional part of
        // each dimension is truncated.
        previewBitmap = Bitmap.createBitmap((int) canvasWidth, (int) canvasHeight2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(previewBitmap);
        binding.posterLayout.draw(canvas);
        return previewBitmap;
    }

    public void addStickerFromData(StickerItem stickerItem) {
        try {
            String storageDir = AppHelper.getAppSubDirectory(this, ".Stickers");
            String fileName = URLUtil.guessFileName(stickerItem.getStickerImage(), null, null);
            outputFile = new File(storageDir, fileName);
            hasPendingChange = false;
            // For database posters the sticker image field is already a local path, so it replaces
            // the cache file name.
            if (posterData.isComeDb()) {
                outputFile = new File(stickerItem.getStickerImage());
            }

            // Template coordinates and sizes are scaled into canvas space. Sizes are rounded and
            // positions truncated. Example: width 150 with scaleX 0.5 gives 75, and x 101 gives
            // 50.
            int targetWidth = Math.round(stickerItem.getWidth() * scaleX);
            int targetHeight = Math.round(stickerItem.getHeight() * scaleY);
            int positionX = (int) (stickerItem.getXPos() * scaleX);
            int positionY = (int) (stickerItem.getYPos() * scaleY);

            // Codes 21, 22 and 23 mark slots that take business-profile content in place of the
            // template's own image. Which profile field is used depends on lastSelectedPosition,
            // and an empty or null field leaves the template file as it is.
            if (stickerItem.getIsSVG() == 21 || stickerItem.getIsSVG() == 22 || stickerItem.getIsSVG() == 23) {
                if (brandInfo != null && (lastSelectedPosition == 1 || lastSelectedPosition == 5)
                        && brandInfo.getFilepath() != null
                        && !brandInfo.getFilepath().equalsIgnoreCase("")) {
                    outputFile = new File(brandInfo.getFilepath());
                    hasPendingChange = true;
                } else if (lastSelectedPosition == 6) {
                    // Under positions 6 and 7, only code 21 takes the website or business id;
                    // codes 22 and 23, or an empty field, fall back to the profile file path.
                    if (stickerItem.getIsSVG() == 21 && brandInfo != null
                            && brandInfo.getWebsite() != null
                            && !brandInfo.getWebsite().equalsIgnoreCase("")) {
                        outputFile = new File(brandInfo.getWebsite());
                        hasPendingChange = true;
                    } else if (brandInfo != null && brandInfo.getFilepath() != null
                            && !brandInfo.getFilepath().equalsIgnoreCase("")) {
                        outputFile = new File(brandInfo.getFilepath());
                        hasPendingChange = true;
                    }
                } else if (lastSelectedPosition == 7) {
                    if (stickerItem.getIsSVG() == 21 && brandInfo != null
                            && brandInfo.getBusinessId() != null
                            && !brandInfo.getBusinessId().equalsIgnoreCase("")) {
                        outputFile = new File(brandInfo.getBusinessId());
                        hasPendingChange = true;
                    } else if (brandInfo != null && brandInfo.getFilepath() != null
                            && !brandInfo.getFilepath().equalsIgnoreCase("")) {
                        outputFile = new File(brandInfo.getFilepath());
                        hasPendingChange = true;
                    }
                }
            }

            // When no candidate file exists on disk, no sticker is added, but selectedTextIndex is
            // still incremented further down.
            if (outputFile.exists()) {
                previewBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(outputFile));
                // Code 23 is the only one that crops the image to a circle, and the crop happens
                // before any resizing or tinting.
                if (stickerItem.getIsSVG() == 23) {
                    previewBitmap = AppHelper.toCircleBitmap(previewBitmap);
                }
                try {
                    // A large file is re-encoded as WEBP at quality 80 over the same path, so
                    // later loads read the smaller file. The stream is not closed here.
                    if (AppHelper.isLargeFile(outputFile)) {
                        FileOutputStream outputStream = new FileOutputStream(outputFile.getAbsoluteFile());
                        previewBitmap.compress(Bitmap.CompressFormat.WEBP, 80, outputStream);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().sendUnsentReports();
                }

                Matrix transformMatrix = new Matrix();
                transformMatrix.postScale(1f, 1f, previewBitmap.getWidth() / 2f, previewBitmap.getHeight() / 2f);
                // The matrix scales by 1 on both axes, so this copy keeps the pixel size; the only
                // effect is that previewBitmap becomes a new bitmap and stops being the decoded or
                // circle-cropped one.
                previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0,
                        previewBitmap.getWidth(), previewBitmap.getHeight(), transformMatrix, true);

                boolean lockSticker = stickerItem.getIslock() == 1;
                if (hasPendingChange) {
                    // For profile images the template box is only a size budget: the image is
                    // fitted to the larger side of the box, then centred in it. Example: a 200x100
                    // box gives a budget of 200; if that yields 100x100, x moves by 50 and y stays
                    // the same.
                    int[] dimensions = AppHelper.computeScaledSize(previewBitmap,
                            Math.max(Math.round(targetWidth), Math.round(targetHeight)));
                    positionX += (targetWidth - dimensions[0]) / 2;
                    positionY += (targetHeight - dimensions[1]) / 2;
                    targetWidth = dimensions[0];
                    targetHeight = dimensions[1];
                }

                // Background-option overrides apply only when the sticker opts in and the current
                // key is not bg_option_1. A stored value holding "#" is a tint colour; a bare "#"
                // leaves the bitmap untouched.
                if (stickerItem.getColorOption() == 1 && !bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                    try {
                        JSONObject jsonObject = new JSONObject(stickerItem.getBgOption());
                        String bgOptionValue = jsonObject.getString(bgOptionKey);
                        if (bgOptionValue.contains("#")) {
                            if (!bgOptionValue.equals("#")) {
                                previewBitmap = AppHelper.tintBitmap(previewBitmap, Color.parseColor(bgOptionValue));
                            }
                        } else if (bgOptionValue.equalsIgnoreCase("|||")) {
                            // The "|||" value drops this sticker entirely. Returning here also
                            // skips the selectedTextIndex increment.
                            return;
                        } else {
                            try {
                                // Any other value is a JSON layer that supplies its own image,
                                // position, size and lock flag. If its file is missing, only the
                                // placement and lock are taken.
                                TextLayer textLayer = new Gson().fromJson(bgOptionValue, TextLayer.class);
                                String layerFileName = URLUtil.guessFileName(textLayer.getStickerImage(), null, null);
                                outputFile = new File(storageDir, layerFileName);
                                if (outputFile.exists()) {
                                    positionX = (int) (textLayer.getxPos() * scaleX);
                                    positionY = (int) (textLayer.getyPos() * scaleY);
                                    previewBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(outputFile));
                                    targetWidth = Math.round(textLayer.getWidth() * scaleX);
                                    targetHeight = Math.round(textLayer.getHeight() * scaleY);
                                    lockSticker = textLayer.getIsLock() == 1;
                                } else {
                                    // keep the current bitmap but take the layer's placement
                                    positionX = (int) (textLayer.getxPos() * scaleX);
                                    positionY = (int) (textLayer.getyPos() * scaleY);
                                    targetWidth = Math.round(textLayer.getWidth() * scaleX);
                                    targetHeight = Math.round(textLayer.getHeight() * scaleY);
                                    lockSticker = textLayer.getIsLock() == 1;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Colour type 3 applies the tint first and the hue filter second; types other than
                // 1 to 3 leave the colours as they are.
                if (stickerItem.getColorType() == 1) {
                    previewBitmap = AppHelper.tintBitmap(previewBitmap, stickerItem.getColor());
                } else if (stickerItem.getColorType() == 2) {
                    previewBitmap = AppHelper.colorFilterBitmap(previewBitmap, stickerItem.getHue());
                } else if (stickerItem.getColorType() == 3) {
                    previewBitmap = AppHelper.tintBitmap(previewBitmap, stickerItem.getColor());
                    previewBitmap = AppHelper.colorFilterBitmap(previewBitmap, stickerItem.getHue());
                }

                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), previewBitmap);
                // The last loaded sticker drawable is kept so that selectFrame position 0 can
                // restore it when a frame colour is removed.
                backgroundDrawable = stickerDrawable;
                ImageSticker imageSticker = new ImageSticker(stickerDrawable, targetWidth, targetHeight);
                imageSticker.setAngle(stickerItem.getAngle());
                imageSticker.setScale(1.0f);
                imageSticker.setXPos(positionX);
                imageSticker.setYPos(positionY);
                if (lockSticker) imageSticker.setLocked(true);
                // Posters loaded from the database carry a saved transform matrix and opacity,
                // which override the placement set above.
                if (posterData.isComeDb()) {
                    transformMatrix.setValues(stickerItem.getMatrix());
                    imageSticker.setMatrix(transformMatrix);
                    imageSticker.setOpacity(stickerItem.getOpacity());
                }
                imageSticker.setFilePath(outputFile.getAbsolutePath());
                binding.stickerLayout.addStickerOnTop(imageSticker);
            }
            selectedTextIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTextDialog(final TextSticker activeTextSticker) {
        AddTextPopupBinding dialogBinding = AddTextPopupBinding.inflate(getLayoutInflater());
        final Dialog addTextDialog = new Dialog(CreatePosterActivity.this, com.jallezo.brandpost.R.style.ThemeWithCorners);
        addTextDialog.setContentView(dialogBinding.getRoot());
        // The dialog can only be closed through its buttons. A null sticker starts with empty
        // text, for a new text sticker.
        addTextDialog.setCancelable(false);
        dialogBinding.autoFitEditText.setText(activeTextSticker != null ? activeTextSticker.getText() : "");
        dialogBinding.btnCancelDialog.setOnClickListener(v -> dismissDialog(addTextDialog, v));
        dialogBinding.btnAddTextSDialog.setOnClickListener(v -> onTextAddConfirm(dialogBinding, activeTextSticker, addTextDialog, v));
        addTextDialog.show();
    }
}
