package com.jallezo.brandpost.poster.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.jallezo.brandpost.adapter.ColorAdapter2;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.DoneCallback;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.model.FrameData;
import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.model.PosterTemplate;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.stickers.ImageSticker;
import com.jallezo.brandpost.stickers.TextSticker;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CreatePosterActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DoneCallback, View.OnTouchListener {


    public PosterTemplate posterData;
    public Bitmap backgroundBitmap;
    public String backgroundImagePath;
    public StickerView currentStickerView;
    public StickerView stickerView;
    public File draftFile;
    public ActivityCreatePosterBinding binding;
    public Sticker currentSticker;
    public float canvasWidth;
    public float canvasHeight;
    public File outputFile;
    public Bitmap previewBitmap;
    public String defaultText;
    public FrameData frameData;
    public int savedPosterId;
    public boolean fromDraft;
    public Bitmap backgroundBitmap2;
    public int selectedPosition;
    public File cacheFile;
    public float scaleFactor;
    public final int displayWidth;
    public final int displayHeight;
    public final Handler mainHandler;
    public int currentTab;
    public boolean isBusy;
    public boolean isTextMode;
    public boolean isEditing;
    public boolean isEditing2;
    public boolean hasBackground;
    public int baseWidth;
    public int baseHeight;
    public HashMap<Integer, StickerView> stickerViewMap;
    public ArrayList<FrameTheme> frameColors;
    public ArrayList<FrameTheme> colorItems;
    public String lastAction;
    public ImageLayer blurHelper;


    /**
     * Refreshes the background after a redo, and copies its drawable into backgroundBitmap only
     * while the preview progress is visible; otherwise or on error the progress is hidden.
     */
    public void captureBitmap2() {
        showDefaultPanel();
        binding.centerRel.redo(binding.backgroundImg, binding.blur.skBlurOpacity, binding.blur.tvBlurOpacity);
        try {
            if (binding.backgroundImg.getDrawable() != null && binding.lnrMain.previewProgress.getVisibility() == View.VISIBLE) {
                backgroundBitmap = AppHelper.drawableToBitmap(binding.backgroundImg.getDrawable());
            } else {
                binding.lnrMain.previewProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.lnrMain.previewProgress.setVisibility(View.GONE);
        }

        updateUndoRedoIcons();

    }

    /**
     * Writes the bitmap as a single-page PDF of the same pixel size onto a white page; on failure
     * the exception is only printed, and draftFile may already point at an unwritten path.
     */
    public final void exportPdf(Bitmap bitmap) {
        try {
            PdfDocument document = new PdfDocument();
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);

            Canvas canvas = page.getCanvas();
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#ffffff"));

            canvas.drawPaint(paint);
            File pdfDir = new File(AppHelper.posterDocsDir);
            if (!pdfDir.exists()) {
                pdfDir.mkdirs();
            }

            // The timestamp to the second keeps file names distinct unless two exports happen
            // within the same second; Locale.US keeps digits ASCII.
            String pdfFileName = "BusinessPost_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".pdf";
            draftFile = new File(pdfDir.getPath() + File.separator + pdfFileName);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            paint.setColor(Color.BLUE);
            canvas.drawBitmap(scaledBitmap, 0, 0, null);
            document.finishPage(page);

            // The output stream is not closed here.
            FileOutputStream outputStream;
            outputStream = new FileOutputStream(draftFile);

            document.writeTo(outputStream);
            document.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void refreshView() {

        updateUndoRedoIcons();
    }

    public String exportFormat, exportQuality;

    /**
     * Duplicates the selected sticker with a 10 unit offset and scale reset to 1; anything that is
     * not a TextSticker is cast to ImageSticker.
     */
    public void copySticker() {

        try {

            if (currentSticker != null) {
                if (currentSticker instanceof TextSticker) {
                    TextSticker stickerToCopy = ((TextSticker) currentSticker);
                    TextSticker copiedSticker = new TextSticker(
                            this,
                            stickerToCopy.getBitmap(),
                            stickerToCopy.getSize()
                    );
                    copiedSticker.setTextColor(stickerToCopy.getTextColor());
                    copiedSticker.setFontName(stickerToCopy.getFontName());
                    copiedSticker.setAlpha(stickerToCopy.getAlpha());
                    copiedSticker.setShadowColor(stickerToCopy.getShadowColor());
                    copiedSticker.setOpacity(stickerToCopy.getOpacity());
                    copiedSticker.setRotation(stickerToCopy.getRotation());
                    float copyOffset = 10.0f;
                    copiedSticker.setTranslateX(copyOffset);
                    copiedSticker.setTranslateY(copyOffset);
                    copiedSticker.setBold(stickerToCopy.isBold());
                    copiedSticker.setItalic(stickerToCopy.isItalic());
                    copiedSticker.setUnderline(stickerToCopy.isUnderline());
                    copiedSticker.setFlipped(stickerToCopy.isFlipped());
                    copiedSticker.setContext(stickerToCopy.getContext());
                    copiedSticker.setScale(1.0f);
                    try {
                        copiedSticker.refreshBitmap();
                        copiedSticker.refreshBitmap();
                        // Each copy takes the next value of the shared counter as its layer, so
                        // later copies get higher layers.
                        copiedSticker.setLayer(AppHelper.retryCount++);
                        // Index -1 is passed for text copies, unlike the counted index used for
                        // image copies.
                        binding.centerRel.addSticker(copiedSticker, -1);

                        refreshView();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    ImageSticker stickerToCopy = (ImageSticker) currentSticker;
                    ImageSticker copiedSticker = new ImageSticker(
                            stickerToCopy.getContext(),
                            stickerToCopy.getBitmap(),
                            stickerToCopy.getSize()
                    );
                    copiedSticker.setOpacity(stickerToCopy.getOpacity());
                    copiedSticker.setRotation(stickerToCopy.getRotation());
                    copiedSticker.setTranslateX(10.0f);
                    copiedSticker.setTranslateY(10.0f);
                    copiedSticker.setFlipped(stickerToCopy.isFlipped());
                    copiedSticker.setScale(1.0f);
                    lastStickerIndex = 0;
                    // Image copies are inserted after the last image sticker counted, keeping them
                    // below text stickers, e.g. three image stickers put the copy at index 3.
                    for (int i = 0; i < binding.centerRel.getStickerCount(); i++) {
                        Sticker currentSticker1 = binding.centerRel.getStickers().get(i);

                        if (currentSticker1 instanceof ImageSticker)
                            lastStickerIndex++;
                    }

                    copiedSticker.setLayer(AppHelper.retryCount++);
                    binding.centerRel.addSticker(copiedSticker, lastStickerIndex);
                    refreshView();

                    lastStickerIndex++;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DatabaseHelper dbHelper;
    public AppHelper imageUtils;
    public int lastStickerIndex;

    /**
     * Hides borders and clears every selection before rendering so the output contains no editing
     * decorations.
     */
    public final void savePoster() {
        LoadingDialog.show(this, fromDraft ? "Saving draft..." : "Saving post...", false);
        binding.layFrameStickerBorder.setVisibility(View.GONE);
        binding.centerRel.clearCurrentSelection();
        for (Integer layerIndex : stickerViewMap.keySet()) {

            // Map entries may be null and are skipped here, while renderPoster dereferences every
            // entry without that check.
            if (stickerViewMap.get(layerIndex) != null) {
                stickerViewMap.get(layerIndex).clearCurrentSelection();
            }
        }
        // HD doubles the output size before rendering, e.g. 1080 by 1080 becomes 2160 by 2160; the
        // halving after rendering is unconditional, so it matches this only when the HD branch
        // ran.
        if (exportQuality.equalsIgnoreCase("hd")) {
            baseWidth = baseWidth * 2;
            baseHeight = baseHeight * 2;
        }
        // The scale maps on-screen canvas units to output pixels, e.g. a 1080 base on a 540-wide
        // canvas gives 2.0, so sticker positions and sizes are multiplied by it when drawn into
        // the output bitmap.
        float scaledValue = (float) baseWidth / (float) canvasWidth;
        try {

            // If direct rendering fails or returns false, the preview falls back to a scaled
            // capture of the scroll layout at the same size.
            if (!renderPoster(scaledValue))
                previewBitmap = AppHelper.captureScaledViewBitmap(binding.layScroll, scaledValue, baseWidth, baseHeight);
        } catch (Exception e) {
            previewBitmap = AppHelper.captureScaledViewBitmap(binding.layScroll, scaledValue, baseWidth, baseHeight);

        }
        // This halving runs for every quality, so a non-HD save leaves baseWidth and baseHeight at
        // half their previous values for the next save.
        baseWidth = baseWidth / 2;
        baseHeight = baseHeight / 2;
        // Discarding the draft runs on a new background thread so the UI thread is not blocked;
        // the thread is started here and never quit in this method.
        HandlerThread thread = new HandlerThread("MyHandlerThread");
        thread.start();
        new Handler(thread.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                discardDraft();
            }
        });

    }

    public void setupListeners() {

        binding.stickerEdit.spacingTabButton.setOnClickListener((View v) -> onSpacingTabClick(v));
        binding.stickerEdit.spacingOptionButton.setOnClickListener((View v) -> onSpacingOptionClick(v));
        binding.stickerEdit.eraserButton.setOnClickListener((View v) -> onEraserClick(v));
        binding.btnReplace.setOnClickListener((View v) -> onStickerTapSelect(v));
        binding.effect.opacityTabButton.setOnClickListener((View v) -> onOpacityTabClick(v));
        binding.stickerEdit.skewButton.setOnClickListener((View v) -> onSkewClick(v));
        binding.stickerEdit.saveStickerButton.setOnClickListener((View v) -> onSaveStickerClick(v));
        binding.stickerEdit.shapeCropButton.setOnClickListener((View v) -> onShapeCropClick(v));
        binding.stickerEdit.shadowSeekBar.setOnSeekBarChangeListener(this);
        binding.stickerEdit.opacitySeekBar.setOnSeekBarChangeListener(this);
        binding.effect.opacitySeekBar.setOnSeekBarChangeListener(this);
        binding.stickerEdit.rotationSeekBar.setOnSeekBarChangeListener(this);
        binding.stickerEdit.zoomSeekBar.setOnSeekBarChangeListener(this);
        binding.txtEdit.textZoomSeekBar.setOnSeekBarChangeListener(this);
        binding.txtEdit.textRotationSeekBar.setOnSeekBarChangeListener(this);
        binding.txtEdit.letterSpacingSeekBar.setOnSeekBarChangeListener(this);
        binding.txtEdit.lineSpacingSeekBar.setOnSeekBarChangeListener(this);
        binding.txtEdit.secondarySeekBar.setOnSeekBarChangeListener(this);
        binding.blur.skBlurOpacity.setOnSeekBarChangeListener(this);
        binding.stickerEdit.pickColorButton.setOnClickListener((View v) -> onPickColorClick(v));
        binding.btnUndo.setOnClickListener((View v) -> onApplyClick(v));
        binding.btnRedo.setOnClickListener((View v) -> onUndoClick(v));
        setupViews();
        binding.txtEdit.editControlColorButton.setOnClickListener((View v) -> onResetClick(v));
        setupTextControls();
        setupBackgroundList();

        // The same JSON is parsed three times so each list is a separate instance; only dataList
        // gets a leading null entry for the adapter's first slot.
        Type dataType = new TypeToken<ArrayList<FrameTheme>>() {
        }.getType();
        String jsonData = AppHelper.readAssetText("frame_color.json", this);
        ArrayList<FrameTheme> dataList = new Gson().fromJson(jsonData, dataType);
        frameColors = new Gson().fromJson(jsonData, dataType);
        colorItems = new Gson().fromJson(jsonData, dataType);
        dataList.add(0, null);
        binding.stickerEdit.frameColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.txtEdit.textColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter2 adapter = new ColorAdapter2(dataList);
        binding.stickerEdit.frameColorRecyclerView.setAdapter(adapter);
        binding.stickerEdit.frameColorRecyclerView.addOnItemTouchListener(new ItemClickListener(this, (View itemView, int position) -> {
            selectFrame(dataList, itemView, position);

        }));
        binding.txtEdit.textColorRecyclerView.addOnItemTouchListener(new ItemClickListener(this, (View itemView, int position) -> {
            applyFrameColorAt(itemView, position);

        }));

        binding.stickerEdit.discardButton.setOnClickListener((View v) -> onDiscardClick(v));
        binding.btnAction.setOnClickListener((View v) -> onActionClick(v));
        binding.btnFrameClose.setOnClickListener((View v) -> onAdjustClick(v));
        binding.txtEdit.duplicateTextButton.setOnClickListener((View v) -> onCropClick(v));
        binding.stickerEdit.filterButton.setOnClickListener((View v) -> onFilterClick(v));
        binding.btnLayer.setOnClickListener((View v) -> onAlignClick2(v));

        binding.stickerEdit.rightNudgeTouchArea.setOnTouchListener(this);
        binding.stickerEdit.leftNudgeTouchArea.setOnTouchListener(this);
        binding.stickerEdit.upNudgeTouchArea.setOnTouchListener(this);
        binding.stickerEdit.downNudgeTouchArea.setOnTouchListener(this);
        binding.stickerEdit.rotateTouchArea.setOnTouchListener(this);
        binding.stickerEdit.zoomInTouchArea.setOnTouchListener(this);
        binding.stickerEdit.zoomOutTouchArea.setOnTouchListener(this);
        binding.stickerEdit.rotateRightTouchArea.setOnTouchListener(this);
        binding.txtEdit.upButton.setOnTouchListener(this);
        binding.txtEdit.downButton.setOnTouchListener(this);
        binding.txtEdit.leftButton.setOnTouchListener(this);
        binding.txtEdit.rightButton.setOnTouchListener(this);
        binding.txtEdit.textMinusImage.setOnTouchListener(this);
        binding.txtEdit.textPlusImage.setOnTouchListener(this);
        binding.txtEdit.textLeftImage.setOnTouchListener(this);
        binding.txtEdit.textRightImage.setOnTouchListener(this);
        binding.txtEdit.letterSpaceMinusImage.setOnTouchListener(this);
        binding.txtEdit.letterSpacePlusImage.setOnTouchListener(this);
        binding.txtEdit.lineSpaceMinusImage.setOnTouchListener(this);
        binding.txtEdit.lineSpacePlusImage.setOnTouchListener(this);


        binding.txtEdit.pickColorButton.setOnClickListener(this::requestStickerCheck);

        binding.txtEdit.centerButton.setOnClickListener(this::onLayerBackClick);
        binding.txtEdit.verticalCenterButton.setOnClickListener(this::onLayerFrontClick);
        binding.stickerEdit.layerBackwardButton.setOnClickListener(this::onLayerBackwardClick);
        binding.stickerEdit.layerForwardButton.setOnClickListener(this::onLayerForwardClick);
    }

    /**
     * Builds the output bitmap directly at baseWidth by baseHeight; returns false when any step
     * throws so the caller can fall back to a view capture.
     */
    public boolean renderPoster(float scaledValue) {
        try {

            // For a color fill the background file string holds a color, so a blank bitmap is
            // created and filled with it; otherwise the file is decoded at the output size.
            previewBitmap = binding.backgroundImg.isColorFill() ? Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888) : AppHelper.loadScaledBitmapMatrix(this, Uri.fromFile(new File(binding.backgroundImg.getFile())), baseWidth, baseHeight);
            if (binding.backgroundImg.isColorFill())
                previewBitmap.eraseColor(Color.parseColor(binding.backgroundImg.getFile()));

            // A mutable copy is needed because the Canvas below draws into this bitmap.
            previewBitmap = previewBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (binding.blur.skBlurOpacity.getProgress() != 0) {
                // Blur radius is a quarter of the seek bar progress, e.g. progress 40 gives radius
                // 10; progress 0 skips blurring.
                float blurRadius = binding.blur.skBlurOpacity.getProgress() / 4.0f;
                previewBitmap = AppHelper.blurBitmap(this, blurRadius, previewBitmap);
            }
            if (hasBackground) {
                Bitmap bitmap1 = backgroundBitmap2;
                // The overlay is faded by the effect opacity, captured at output scale, merged
                // onto the background, and then the unfaded bitmap is put back on the view so
                // on-screen display is unchanged.
                Bitmap bitmap2 = imageUtils.applyAlpha(bitmap1, binding.effect.opacitySeekBar.getProgress());
                binding.transImg.setImageBitmap(bitmap2);
                Bitmap bgBitmap = AppHelper.captureScaledViewBitmap(binding.transImg, scaledValue, baseWidth, baseHeight);
                previewBitmap = AppHelper.mergeBitmaps(previewBitmap, bgBitmap);
                binding.transImg.setImageBitmap(backgroundBitmap2);
            }
            Canvas canvas = new Canvas(previewBitmap);

            // Layer sticker views are drawn first, in map key order, so the main image and
            // centerRel stickers drawn afterwards end up on top of them.
            for (Integer layerIndex : stickerViewMap.keySet()) {
                // Selection is cleared before drawing so selection handles do not appear in the
                // saved image.
                stickerViewMap.get(layerIndex).clearCurrentSelection();
                for (int i = 0; i < stickerViewMap.get(layerIndex).getStickers().size(); i++) {
                    Sticker sticker = stickerViewMap.get(layerIndex).getStickers().get(i);
                    if (sticker != null) {
                        stickerViewMap.get(layerIndex).drawStickerTransformed(canvas, sticker, scaledValue, sticker.getX() * scaledValue, sticker.getY() * scaledValue);

                    }
                }
            }
            if (backgroundImagePath != null && !backgroundImagePath.equalsIgnoreCase("")) {

                Uri mainImageUri = Uri.fromFile(new File(backgroundImagePath));
                Bitmap mainBitmap = AppHelper.loadScaledBitmapMatrix(this, mainImageUri, baseWidth, baseHeight);

                canvas.drawBitmap(mainBitmap, 0, 0, null);
            }

            binding.centerRel.drawStickersScaled(canvas, scaledValue);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void scanMediaFile(File photo) {
        // The PDF MIME type is passed so the media scanner indexes the file as a document.
        MediaScannerConnection.scanFile(this, new String[]{photo.getAbsolutePath()}, new String[]{"application/pdf"}, null);
    }

    /**
     * Resets every tab to its unselected look and hides all panels before showing the chosen one,
     * so exactly one tab appears selected.
     */
    public void selectTab(TextView selectedText, LinearLayout correspondingPanel) {
        binding.stickerEdit.spacingTabText.setTextColor(ContextCompat.getColor(this, (int) R.color.tabtextcolor_normal));
        binding.stickerEdit.opacityTabText.setTextColor(ContextCompat.getColor(this, (int) R.color.tabtextcolor_normal));
        binding.stickerEdit.adjustTabText.setTextColor(ContextCompat.getColor(this, (int) R.color.tabtextcolor_normal));
        binding.stickerEdit.shadowTabText.setTextColor(ContextCompat.getColor(this, (int) R.color.tabtextcolor_normal));
        binding.stickerEdit.skewTabText.setTextColor(ContextCompat.getColor(this, (int) R.color.tabtextcolor_normal));
        binding.stickerEdit.filterTabText.setTextColor(ContextCompat.getColor(this, (int) R.color.tabtextcolor_normal));
        binding.stickerEdit.cropTabText.setTextColor(ContextCompat.getColor(this, (int) R.color.tabtextcolor_normal));
        binding.stickerEdit.blurTabText.setTextColor(ContextCompat.getColor(this, (int) R.color.tabtextcolor_normal));
        binding.stickerEdit.effectTabText.setTextColor(ContextCompat.getColor(this, (int) R.color.tabtextcolor_normal));


        binding.stickerEdit.spacingTabText.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.stickerEdit.opacityTabText.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.stickerEdit.adjustTabText.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.stickerEdit.shadowTabText.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.stickerEdit.skewTabText.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.stickerEdit.filterTabText.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.stickerEdit.cropTabText.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.stickerEdit.blurTabText.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.stickerEdit.effectTabText.setBackgroundResource(R.drawable.bg_text_unselect);


        binding.stickerEdit.spacingPanel.setVisibility(View.GONE);
        binding.stickerEdit.opacityPanel.setVisibility(View.GONE);
        binding.stickerEdit.shadowPanel.setVisibility(View.GONE);
        binding.stickerEdit.skewPanel.setVisibility(View.GONE);
        binding.stickerEdit.filterPanel.setVisibility(View.GONE);
        binding.stickerEdit.filterPanel.setVisibility(View.GONE);
        binding.stickerEdit.cropPanel.setVisibility(View.GONE);
        binding.stickerEdit.blurPanel.setVisibility(View.GONE);
        binding.stickerEdit.layerPanel.setVisibility(View.GONE);
        binding.stickerEdit.adjustPanel.setVisibility(View.GONE);

        selectedText.setTextColor(ContextCompat.getColor(this, (int) R.color.tabtextcolor_selected));
        selectedText.setBackgroundResource(R.drawable.bg_text_select);

        correspondingPanel.setVisibility(View.VISIBLE);
    }

    public void savePosterToDatabase() {
        // A zero base size falls back to the canvas size so the output bitmap is never zero-sized.
        if (baseWidth == 0 || baseHeight == 0) {
            baseWidth = (int) canvasWidth;
            baseHeight = (int) canvasHeight;
        }
        buildPosterJson();
        {

            // The stored order counter defaults to "0"; an unparsable value restarts at 0, and the
            // next value is stored before this poster takes the current one.
            String str = imageUtils.getPrefStringDefault("order", "0");
            int orderValue = 0;
            try {
                orderValue = Integer.parseInt(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppHelper.saveStringPref(this, "order", (orderValue + 1) + "");
            blurHelper.setOrder(orderValue);
            // Drafts skip file export; only the temp image, JSON data and database row are
            // written.
            if (!fromDraft) {
                if (exportFormat.equalsIgnoreCase("pdf")) {
                    exportPdf(previewBitmap);
                    // When the PDF could not be written, draftFile stays null and the poster is
                    // saved as an image instead.
                    if (draftFile != null) {

                        lastAction = draftFile.getAbsolutePath();
                        blurHelper.setImagePath(draftFile.getAbsolutePath());

                        scanMediaFile(draftFile);
                    } else {
                        saveImageFile(previewBitmap);

                        lastAction = cacheFile.getAbsolutePath();
                        blurHelper.setImagePath(cacheFile.getAbsolutePath());

                        AppHelper.scanImage(cacheFile, this);
                    }
                } else {
                    saveImageFile(previewBitmap);

                    lastAction = cacheFile.getAbsolutePath();
                    blurHelper.setImagePath(cacheFile.getAbsolutePath());

                    AppHelper.scanImage(cacheFile, this);
                }
            }
            try {

                // The template type flag must be set before serializing, since posterData is
                // converted to JSON just below.
                posterData.setPoster_data_set_flag(AppHelper.templateType);

                String path = AppHelper.saveTempImage(this, previewBitmap);
                blurHelper.setMainPath(path);
                blurHelper.setData(new Gson().toJson(posterData));

                // The new row is inserted before the old one is deleted, so a failed insert leaves
                // the earlier copy in place.
                savedPosterId = dbHelper.insertSavedPoster(blurHelper);
                // Remove the earlier copy when an existing poster or a draft is saved again
                if (posterData != null && posterData.getDbid() != -1 && !fromDraft) {

                    dbHelper.deleteSavedPoster(posterData.getDbid());

                } else if (posterData != null && posterData.getDraft() == 1) {

                    dbHelper.deleteSavedPoster(posterData.getDbid());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onStickerSelected(Sticker sticker, StickerView selectedView) {
        isTextMode = false;
        isEditing2 = false;
        stickerView = selectedView;
        binding.stickerEdit.lockPanel.setVisibility(View.GONE);
        binding.stickerEdit.toolsPanel.setVisibility(View.GONE);
        binding.stickerEdit.skewButton.setVisibility(View.GONE);
        binding.stickerEdit.skewButton.setVisibility(View.GONE);
        // Stickers on a layer view other than centerRel become currentStickerView and have the
        // filter button hidden; the lock and tools panels are shown only for centerRel.
        if (selectedView != binding.centerRel) {
            currentStickerView = selectedView;
            binding.stickerEdit.filterButton.setVisibility(View.GONE);
        }
        // A locked sticker is deselected and ignored; the view is locked only around the clear and
        // then unlocked again.
        if (sticker != null && sticker.isLocked()) {
            stickerView.setLocked(true);
            stickerView.clearCurrentSelection();
            stickerView.setLocked(false);
            currentSticker = null;
            return;
        }

        if (sticker != null) {
            if (stickerView == binding.centerRel) {
                binding.stickerEdit.lockPanel.setVisibility(View.VISIBLE);
                binding.stickerEdit.toolsPanel.setVisibility(View.VISIBLE);
                binding.stickerEdit.skewButton.setVisibility(View.VISIBLE);
                binding.stickerEdit.filterButton.setVisibility(View.VISIBLE);
                binding.layFrameStickerBorder.setVisibility(View.GONE);

            }
            currentSticker = ((Sticker) stickerView.getCurrentSticker());
            binding.effect.effectPanel.setVisibility(View.GONE);
            binding.lnrMain.stickerHint.setVisibility(View.INVISIBLE);
            if ((sticker instanceof ImageSticker)) {
                ImageSticker imageSticker = (ImageSticker) sticker;
                imageSticker.refreshFrom(imageSticker);
                binding.stickerEdit.opacitySeekBar.setProgress(imageSticker.getOpacity());
                // Opacity progress runs 0 to 255 and is shown as a percent, e.g. 128 shows 50.
                int percent = binding.stickerEdit.opacitySeekBar.getProgress() * 100 / 255;
                binding.stickerEdit.opacityValueText.setText(percent + "");
                if (binding.txtEdit.textRelativeLayout.getVisibility() == View.VISIBLE) {
                    binding.txtEdit.textRelativeLayout.setVisibility(View.GONE);
                }
                binding.stickerEdit.scrollView.smoothScrollTo(0, 0);
                selectTab(binding.stickerEdit.adjustTabText, binding.stickerEdit.filterPanel);
                if (binding.stickerEdit.optionsPanel.getVisibility() == View.VISIBLE)
                    return;
                binding.stickerEdit.optionsPanel.setVisibility(View.VISIBLE);
                return;
            }
            TextSticker textSticker = (TextSticker) sticker;
            binding.txtEdit.secondarySeekBar.setProgress(textSticker.getSecondaryValue());
            binding.txtEdit.horizontalScrollView.smoothScrollTo(0, 0);
            textSticker.refreshFrom(textSticker);
            int percent = binding.txtEdit.secondarySeekBar.getProgress() * 100 / 255;
            binding.txtEdit.opacityTextView.setText(percent + "");
            // Letter spacing ratio is shown as percent halved, e.g. a ratio of 0.5 gives 25.
            percent = (int) (textSticker.getLetterSpacingRatio() * 100.0f) / 2;
            binding.txtEdit.letterSpacingSeekBar.setProgress(percent);
            binding.txtEdit.spaceTextView.setText(percent + "");
            percent = (int) textSticker.getLineSpacingValue();
            binding.txtEdit.spaceLineTextView.setText(percent + "");
            binding.txtEdit.lineSpacingSeekBar.setProgress(percent);
            if (binding.stickerEdit.optionsPanel.getVisibility() == View.VISIBLE) {
                binding.stickerEdit.optionsPanel.setVisibility(View.GONE);
            }


            if ((binding.txtEdit.textEditLayout.getVisibility() == View.INVISIBLE || binding.txtEdit.textEditLayout.getVisibility() == View.GONE)) {
                binding.txtEdit.textEditLayout.setVisibility(View.VISIBLE);
            }

            showTab(binding.txtEdit.controlsLayout, binding.txtEdit.textControlsTextView);
            if (binding.txtEdit.textRelativeLayout.getVisibility() == View.VISIBLE)
                return;
            binding.txtEdit.textRelativeLayout.setVisibility(View.VISIBLE);
        }
    }
}
