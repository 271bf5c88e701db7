package com.jallezo.brandpost.poster.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.TextLayer;
import com.google.gson.Gson;
import com.jallezo.brandpost.stickers.ImageSticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.DoneCallback;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import com.jallezo.brandpost.fontpicker.FontFamily;
import com.jallezo.brandpost.fontpicker.FontItem;
import com.jallezo.brandpost.stickers.TextSticker;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.database.DatabaseHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class CreatePosterActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DoneCallback, View.OnTouchListener {
    public float canvasWidth, canvasHeight2;

    public ActivityCreatePosterBinding binding;
    public int baseWidth, baseHeight;
    public ArrayList<String> fontNames;
    public ArrayList<String> fontAssetPaths;
    public String exportFormat, overlayName;
    public Bitmap previewBitmap;
    public int selectedTextIndex;
    public int lastStickerIndex;
    public DatabaseHelper dbHelper;
    public Sticker currentSticker;
    public int selectedColor;
    public boolean hasBackground;
    public boolean hasTextStickers;
    public boolean isBackgroundPending;
    public String backgroundFilePath;
    public boolean hasCurrentSticker;
    public String currentFileName;
    public String bgOptionKey;
    public HashMap<Integer, StickerView> stickerViewMap;
    public HashMap<Integer, StickerData> imageStickerMap;
    public ImageLayer imageLayer;
    public StickerView currentStickerView;
    public StickerView stickerView;
    public final int maxMarginOffset;
    public final int bottomMarginOffset;
    public BusinessProfile2 brandInfo;
    public File outputFile;
    public Drawable backgroundDrawable;
    public Bitmap backgroundBitmap;
    public float scaleX, scaleY;
    public boolean isEditing;
    public boolean hasSavedMatrix;

    public void loadFonts() {

        ArrayList<FontItem> localFonts = dbHelper.getAllFonts();
        String downloadPath = AppHelper.getGraphicsDir(this, "");

        fontNames.clear();
        fontAssetPaths.clear();

        for (FontItem fontItem : localFonts) {

            // Each font file is checked both as stored and in lowercase. The lowercase path is
            // added only when it differs, so one file is never listed twice.
            File mainTTF = new File(downloadPath, fontItem.getFontFile());
            if (mainTTF.exists()) {
                fontNames.add(mainTTF.getAbsolutePath());
                // fontAssetPaths stays index-aligned with fontNames. Every add to one list is
                // paired with an add to the other.
                fontAssetPaths.add("fonts/" + mainTTF.getName().toLowerCase());
            }

            File mainTTFLower = new File(downloadPath, fontItem.getFontFile().toLowerCase());
            if (!mainTTFLower.getAbsolutePath().equals(mainTTF.getAbsolutePath())) {
                if (mainTTFLower.exists()) {
                    fontNames.add(mainTTFLower.getAbsolutePath());
                    fontAssetPaths.add("fonts/" + mainTTFLower.getName().toLowerCase());
                }
            }

            List<FontFamily> familyList = fontItem.getFamilyList();
            if (familyList == null) continue;

            for (FontFamily font : familyList) {

                if (font.getFontFile() == null) continue;

                File ttfFile = new File(downloadPath, font.getFontFile());
                if (ttfFile.exists()) {
                    fontNames.add(ttfFile.getAbsolutePath());
                    fontAssetPaths.add("fonts/" + ttfFile.getName().toLowerCase());
                }

                File ttfFileLower = new File(downloadPath, font.getFontFile().toLowerCase());
                if (!ttfFileLower.getAbsolutePath().equals(ttfFile.getAbsolutePath())) {
                    if (ttfFileLower.exists()) {
                        fontNames.add(ttfFileLower.getAbsolutePath());
                        fontAssetPaths.add("fonts/" + ttfFileLower.getName().toLowerCase());
                    }
                }
            }
        }

        File fontsDir = new File(downloadPath, "fonts");
        File[] fontFiles = fontsDir.listFiles();

        // The directory scan runs only for more than one file. A single file there is skipped
        // unless the database already listed it.
        if (fontFiles != null && fontFiles.length > 1) {
            Arrays.sort(fontFiles, CreatePosterActivity::compareFilesByName);

            for (File file : fontFiles) {
                String absolutePath = file.getAbsolutePath();
                // Files already added from the database are not added again.
                if (!fontNames.contains(absolutePath)) {
                    fontNames.add(absolutePath);
                    fontAssetPaths.add("fonts/" + file.getName().toLowerCase());
                }
            }
        }

        // The "Get More" entry is appended last, and only when at least one font was found.
        if (fontNames.size() > 0) {
            fontNames.add("Get More");
            fontAssetPaths.add("fonts/");
        }
        binding.txtEdit.btnFontList.setOnClickListener(
                (v) -> openFontsPicker(v)
        );

    }

    public void showDefaultPanel() {
        if (stickerView != null) {
            stickerView.clearSelection();
            // Locking and then unlocking resets the sticker view to unlocked after the selection
            // is cleared.
            stickerView.setLocked(true);
            stickerView.setLocked(false);
        }

        binding.stickerEdit.layStickerOptions.setVisibility(GONE);
        binding.txtEdit.layTextOptions.setVisibility(GONE);
        binding.blur.layPanel.setVisibility(GONE);
        binding.effect.layPanel.setVisibility(GONE);
        binding.lnrMain.layMainOptions.setVisibility(VISIBLE);

    }

    public void addSticker(StickerData stickerData, int id) {
        stickerData.setId(id);
        imageStickerMap.put(id, stickerData);
        StickerView stickerView = new StickerView(CreatePosterActivity.this);
        stickerView.setId(id);

        stickerView.setOnStickerOperationListener(new StickerView.StickerOperationListener() {

            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                currentSticker = sticker; //setting current sticker
                currentStickerView = stickerView;
                // While a background load is pending, the selection panel is skipped once. The
                // flag is then cleared, so the next sticker event shows the panel again.
                if (!isBackgroundPending)
                    onStickerSelected(sticker, stickerView);

                if (sticker instanceof ImageSticker) {
                    backgroundDrawable = sticker.getDrawable();
                    ((ImageSticker) sticker).setSource(((ImageSticker) sticker));
                    currentFileName = ((ImageSticker) sticker).getFilePath();
                }

                isBackgroundPending = false;

                selectedColor = sticker.getColor();
                // The border frame is 4px larger than the sticker and shifted by -2, so it
                // surrounds the sticker by 2px on each side. It uses the stickerData angle, not
                // the live sticker angle.
                binding.layFrameStickerBorder.getLayoutParams().width = sticker.getWidth() + 4;
                binding.layFrameStickerBorder.getLayoutParams().height = sticker.getHeight() + 4;
                binding.layFrameStickerBorder.animate().rotation(stickerData.getAngle()).setDuration(0);
                binding.layFrameStickerBorder.animate().x((int) sticker.getPosX() - 2).y((int) sticker.getPosY() - 2).setDuration(0);
                binding.layFrameStickerBorder.setVisibility(VISIBLE);
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                currentSticker = sticker; //setting current sticker
                if (!isBackgroundPending)
                    onStickerSelected(sticker, stickerView);

                currentStickerView = stickerView;
                if (sticker instanceof ImageSticker) {
                    backgroundDrawable = sticker.getDrawable();
                    ((ImageSticker) sticker).setSource(((ImageSticker) sticker));
                    currentFileName = ((ImageSticker) sticker).getFilePath();
                }
                isBackgroundPending = false;
                selectedColor = sticker.getColor();
                binding.layFrameStickerBorder.getLayoutParams().width = sticker.getWidth() + 4;
                binding.layFrameStickerBorder.getLayoutParams().height = sticker.getHeight() + 4;
                binding.layFrameStickerBorder.animate().rotation(stickerData.getAngle()).setDuration(0);
                binding.layFrameStickerBorder.animate().x((int) sticker.getPosX() - 2).y((int) sticker.getPosY() - 2).setDuration(0);
                binding.layFrameStickerBorder.setVisibility(VISIBLE);
            }

            @Override
            public void onStickerDragEnd(@NonNull Sticker sticker) {
                binding.centerRel.updateSelection(currentSticker, stickerView);
                currentStickerView = stickerView;
                refreshView();
                onStickerSelected(sticker, stickerView);

            }

            @Override
            public void onStickerTouchUp(@NonNull Sticker sticker) {
                binding.centerRel.updateSelection(currentSticker, stickerView);
                refreshView();
                onStickerSelected(sticker, stickerView);
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                refreshView();
                onStickerSelected(sticker, stickerView);
            }

            @Override
            public void onStickerMoved(@NonNull Sticker sticker) {
                refreshView();
                onStickerSelected(sticker, stickerView);
            }

            @Override
            public void onStickerEdited(@NonNull Sticker sticker) {
                binding.centerRel.updateSelection(currentSticker, stickerView);
                refreshView();
                onStickerSelected(sticker, stickerView);
            }

            @Override
            public void onSelectionCleared(boolean removed) {
            }

            @Override
            public void onStickerRemoved(@NonNull Sticker sticker) {
                if (sticker instanceof ImageSticker) {
                    // Only ImageSticker removals decrement selectedTextIndex. Text stickers leave
                    // it unchanged.
                    selectedTextIndex--;
                }
                binding.centerRel.updateSelection(currentSticker, stickerView);
                refreshView();
                currentSticker = null;
                binding.stickerEdit.layStickerOptions.setVisibility(GONE);
                binding.txtEdit.layTextOptions.setVisibility(GONE);
                binding.lnrMain.layMainOptions.setVisibility(VISIBLE);
            }

            @Override
            public void onStickerTouched(@NonNull Sticker sticker) {
                // A touch records which StickerView is active. Image stickers then reuse the
                // replace button flow, and any other sticker is cast to TextSticker for the text
                // dialog.
                CreatePosterActivity.this.stickerView = stickerView;
                currentSticker = sticker;
                if (sticker instanceof ImageSticker) {
                    binding.stickerEdit.btnReplace.performClick();
                } else {
                    showTextDialog((TextSticker) sticker);
                }
            }
        });
        int w, h, x, y;
        // Converts base-space geometry to canvas pixels. The +2 in the size pairs with the -2 on
        // the position below, giving a 1px margin on each side. Example: a width of 300 at scaleX
        // 0.5 gives 152.
        w = Math.round(stickerData.getWidth() * scaleX) + 2;
        h = Math.round(stickerData.getHeight() * scaleY) + 2;
        x = Math.round(stickerData.getXPos() * scaleX);
        y = Math.round(stickerData.getYPos() * scaleY);

        // For color option 1 with a background variant other than bg_option_1, the geometry is
        // taken from the bgOption JSON entry under bgOptionKey. If that entry is missing or cannot
        // be parsed, the exception is only logged and the default geometry stays.
        if (stickerData.getColor_option() == 1) {
            if (!bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                try {
                    if (stickerData.getBgOption() != null) {
                        JSONObject optionJson = new JSONObject(stickerData.getBgOption());
                        String option = optionJson.getString(bgOptionKey);
                        TextLayer textLayer = new Gson().fromJson(option, TextLayer.class);
                        if (textLayer != null) {
                            x = Math.round(textLayer.getxPos() * scaleX);
                            y = Math.round(textLayer.getyPos() * scaleY);
                            w = Math.round(textLayer.getWidth() * scaleX) + 2;
                            h = Math.round(textLayer.getHeight() * scaleY) + 2;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        AppCompatImageView frameIcon = new AppCompatImageView(CreatePosterActivity.this);
        frameIcon.setId(id);
        frameIcon.setMaxWidth(w);
        frameIcon.setMaxHeight(h);
        // Padding centres a roughly 60px "add" icon inside the placeholder. When w or h is below
        // 60 the padding goes negative.
        int padding = ((w / 2) - 30);
        frameIcon.setPadding(padding, (h / 2) - 30, padding, (h / 2) - 30);
        frameIcon.postInvalidate();
        frameIcon.requestLayout();
        frameIcon.setBackgroundColor(Color.GRAY);
        frameIcon.setImageResource(R.drawable.ic_baseline_add);
        frameIcon.setVisibility(VISIBLE);
        stickerView.addView(frameIcon);

        frameIcon.setOnClickListener((v) -> {
            onFrameClick(stickerData, v);
        });
        // This listener is reassigned on every addSticker call, so the close button always acts
        // through the last registered listener.
        binding.btnFrameClose.setOnClickListener(v -> onStickerRemoveClick(v));

        // The stickerView is moved by -2 to offset the +2 added to its size, which keeps the
        // content aligned with x and y.
        stickerView.animate().x(x - 2).y(y - 2).setDuration(0);
        stickerViewMap.put(id, stickerView);
        stickerView.animate().rotation(stickerData.getAngle()).setDuration(0);
        binding.relMainImage.addView(stickerView, w, h);

        // The image is loaded only when a non-empty path is set and the file exists. Otherwise the
        // grey placeholder stays visible.
        if (stickerData.getStickerImage() != null &&
                !stickerData.getStickerImage().equalsIgnoreCase("")) {
            if (new File(stickerData.getStickerImage()).exists()) {
                loadStickerImage(stickerData, id, stickerView);
            }
        }
    }

    public void selectTab(TextView view) {

        binding.txtEdit.tabFont.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.tabColor.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.tabShadow.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.tabSpacing.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.tabAlign.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.tabOpacity.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));

        binding.txtEdit.tabFont.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.tabColor.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.tabShadow.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.tabSpacing.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.tabAlign.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.tabOpacity.setBackgroundResource(R.drawable.bg_text_unselect);

        view.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_selected));
        view.setBackgroundResource(R.drawable.bg_text_select);
    }

    /**
     * Replaces the placeholder in stickerView with the decoded image as an ImageSticker, using the
     * same geometry rules as addSticker.
     */
    public void loadStickerImage(StickerData stickerData, int id, StickerView stickerView) {
        previewBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(new File(stickerData.getStickerImage())));
        int w, h, x, y;
        w = (int) (stickerData.getWidth() * scaleX) + 2;
        h = (int) (stickerData.getHeight() * scaleY) + 2;
        x = (int) (stickerData.getXPos() * scaleX);
        y = (int) (stickerData.getYPos() * scaleY);

        // This branch always runs because callers check for a non-empty path first. The rounded
        // values therefore replace the truncated ones computed above.
        if (stickerData.getStickerImage() != null &&
                !stickerData.getStickerImage().equalsIgnoreCase("")) {
            w = Math.round(stickerData.getWidth() * scaleX) + 2;
            h = Math.round(stickerData.getHeight() * scaleY) + 2;
            x = Math.round(stickerData.getXPos() * scaleX);
            y = Math.round(stickerData.getYPos() * scaleY);
        }


        if (stickerData.getColor_option() == 1) {
            if (!bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                try {
                    if (stickerData.getBgOption() != null) {
                        JSONObject optionJson = new JSONObject(stickerData.getBgOption());
                        String option = optionJson.getString(bgOptionKey);
                        TextLayer textLayer = new Gson().fromJson(option, TextLayer.class);
                        if (textLayer != null) {
                            x = Math.round(textLayer.getxPos() * scaleX);
                            y = Math.round(textLayer.getyPos() * scaleY);
                            w = Math.round(textLayer.getWidth() * scaleX) + 2;
                            h = Math.round(textLayer.getHeight() * scaleY) + 2;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Any existing sticker is removed first, so each StickerView holds at most one image. A
        // failure here is only logged.
        try {
            if (stickerView.getStickers().size() > 0)
                stickerView.removeSticker(stickerView.getCurrentSticker());
        } catch (Exception e) {
            e.printStackTrace();
        }

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), previewBitmap);
        // The sticker gets one extra pixel beyond the already padded w and h.
        ImageSticker imageSticker = new ImageSticker(bitmapDrawable, w + 1, h + 1);
        imageSticker.setAngle(0);
        imageSticker.setScale(1.0f);
        imageSticker.setOffsetX(0);
        imageSticker.setOffsetY(0);
        imageSticker.setPosX(x);
        imageSticker.setPosY(y);
        imageSticker.setStickerId(id);

        Matrix matrix = new Matrix();

        // The matrix is built here but is not applied to imageSticker below. Only the saved matrix
        // is applied when hasSavedMatrix is set.
        matrix.postScale(1f, 1f, previewBitmap.getWidth() / 2f,
                previewBitmap.getHeight() / 2f);

        if (stickerData.isxFlip() && stickerData.isyFlip()) {
            matrix.postScale(-1, -1, previewBitmap.getWidth() / 2f,
                    previewBitmap.getHeight() / 2f);
        } else if (stickerData.isxFlip()) {
            matrix.postScale(-1f, 1f, previewBitmap.getWidth() / 2f,
                    previewBitmap.getHeight() / 2f);
        } else if (stickerData.isyFlip()) {
            matrix.postScale(1f, -1, previewBitmap.getWidth() / 2f,
                    previewBitmap.getHeight() / 2f);
        }
        // The saved matrix values from stickerData fully define the sticker transform, taking the
        // place of the position set above.
        if (hasSavedMatrix) {
            Matrix savedMatrix = new Matrix();
            savedMatrix.setValues(stickerData.getValues());
            imageSticker.setMatrix(savedMatrix);
        }
        imageSticker.setFilePath(stickerData.getStickerImage());

        try {
            // Child 0 is the grey placeholder icon added in addSticker, and it is hidden once an
            // image is present.
            stickerView.getChildAt(0).setVisibility(GONE);
            // While a download is in progress, the sticker is added through replace mode at index
            // 2. The catch block repeats the same add, so a failure while hiding the placeholder
            // does not lose the sticker.
            if (AppHelper.isDownloading) {
                stickerView.setReplace(true);
                stickerView.addStickerAt(imageSticker, 2, -1);
            } else {
                stickerView.addSticker(imageSticker);
            }
        } catch (Exception e) {
            if (AppHelper.isDownloading) {
                stickerView.setReplace(true);
                stickerView.addStickerAt(imageSticker, 2, -1);
            } else {
                stickerView.addSticker(imageSticker);
            }
        }

        // When text stickers exist, the current selection is left unchanged.
        if (!hasTextStickers)
            stickerView.setCurrentSticker(imageSticker);
        stickerView.postInvalidate();

    }


    /**
     * The canvas takes the bitmap's exact pixel size. The bitmap is kept as backgroundBitmap, and
     * the scale factors are not recomputed.
     */
    public void resizeCanvas(Bitmap bitmap) {
        canvasWidth = bitmap.getWidth();
        canvasHeight2 = bitmap.getHeight();
        binding.centerRel.getLayoutParams().width = (int) canvasWidth;
        binding.centerRel.getLayoutParams().height = (int) canvasHeight2;
        binding.centerRel.postInvalidate();
        binding.centerRel.requestLayout();

        binding.layScroll.getLayoutParams().width = (int) canvasWidth;
        binding.layScroll.getLayoutParams().height = (int) canvasHeight2;
        binding.layScroll.postInvalidate();
        binding.layScroll.requestLayout();

        binding.backgroundImg.getLayoutParams().width = (int) canvasWidth;
        binding.backgroundImg.getLayoutParams().height = (int) canvasHeight2;
        binding.backgroundImg.postInvalidate();
        binding.backgroundImg.requestLayout();
        backgroundBitmap = bitmap;
    }

    public final File createOutputFile() {
        File originalFilePath = new File(AppHelper.posterDcimDir);

        if (!originalFilePath.exists()) {
            originalFilePath.mkdirs();
        }

        // Second-resolution timestamps mean two exports within the same second map to the same
        // file name. Any format other than png gets a .jpeg extension.
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String postername = "BusinessPost_" + s.format(new Date()) + ((exportFormat.equalsIgnoreCase("png")) ? ".png" : ".jpeg");

        return new File(originalFilePath.getPath() + File.separator + postername);
    }


    public void applyBgEffect() {
        hasBackground = true;

        String encryptionKey = AppHelper.getEncryptedDeviceKey(this);
        String filepath = AppHelper.getAppSubDirectory(this, "bgeffects");
        // The asset path is built by prefixing the key-derived string directly to the effect name.
        loadEffectImage(encryptionKey + "bgeffect/" + overlayName + ".jpg", filepath);
    }

    public void layoutCanvas() {
        // Fits the base aspect ratio inside the current canvas. If the base is relatively wider,
        // the width is kept and the height shrinks, otherwise the height is kept and the width
        // shrinks. Example: base 1080x1350 in a 1000x1000 canvas gives a ratio of 0.8 against 1.0,
        // so the width becomes 800 and the height stays 1000. A baseHeight of zero makes the ratio
        // infinite or NaN.
        if ((float) baseWidth / (float) baseHeight >= canvasWidth / canvasHeight2) {
            canvasHeight2 = (int) (canvasWidth / ((float) baseWidth / (float) baseHeight));
        } else {
            canvasWidth = (int) (canvasHeight2 * ((float) baseWidth / (float) baseHeight));
        }

        // These factors map base-space coordinates to canvas pixels and must be set before
        // addSticker or loadStickerImage run. In the 1080x1350 to 800x1000 example both factors
        // are about 0.74.
        scaleX = canvasWidth / baseWidth;
        scaleY = canvasHeight2 / baseHeight;

        binding.layScroll.getLayoutParams().width = (int) canvasWidth;
        binding.layScroll.getLayoutParams().height = (int) canvasHeight2;
        binding.layScroll.postInvalidate();
        binding.layScroll.requestLayout();

        // The real size is only known after layout, so applyPosterSettings waits for the first
        // global layout pass and reads the measured width and height from layScroll.
        ViewTreeObserver canvasLayout = binding.layScroll.getViewTreeObserver();
        if (canvasLayout.isAlive())
            canvasLayout.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so that later layout passes do not call
                    // applyPosterSettings again.
                    binding.layScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    canvasWidth = binding.layScroll.getWidth();
                    canvasHeight2 = binding.layScroll.getHeight();

                    applyPosterSettings();
                }
            });

    }
}
