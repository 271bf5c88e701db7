/*
 * Drives a poster editor screen. It picks a business profile and template list for the current
 * frame type, loads a poster's JSON, fits the canvas to the poster's aspect ratio, and layers a
 * frame image and positioned text and image stickers over a background color or photo. It then
 * saves the composed result as a JPEG and a database draft. Startup runs onCreate,
 * applyPosterJson, setupCanvas, setupListeners, fitCanvasToPoster and layoutCanvasViews, whose
 * frame load ends in restoreState; switching templates runs onTabSelected, applyFrameFromJson,
 * loadFrameImage, loadStickersAndFonts and applyContent. Most handlers share selectedSticker,
 * posterData, the canvas size fields and isBackgroundMode.
 */
package com.jallezo.brandpost.activity;

import com.azeesoft.lib.colorpicker.ColorPickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.BackgroundStyle;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.FrameData;
import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.model.PosterListResponse;
import com.jallezo.brandpost.model.PosterSection;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.model.TemplateInfo;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.fonts.FontsActivity;
import com.jallezo.brandpost.poster.shapecrop.ShapeCropActivity;
import com.jallezo.brandpost.adapter.ColorAdapter;
import com.jallezo.brandpost.adapter.ColorAdapter2;
import com.jallezo.brandpost.adapter.FontListAdapter;
import com.jallezo.brandpost.adapter.SampleAdapter;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.editor.StickerEditor;
import com.jallezo.brandpost.fontpicker.FontFamily;
import com.jallezo.brandpost.fontpicker.FontItem;
import com.jallezo.brandpost.utils.CenterLayoutManager;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.binding.CustomPostBinding;
import com.jallezo.brandpost.fragments.EditFragment;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.google.android.gms.ads.AdView;
import com.jallezo.brandpost.poster.activity.StickerActivity;
import com.jallezo.brandpost.sticker.DrawableSticker;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.text.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * onClick serves the view ids listed in its switch, and onTouch is registered in setupViews for
 * the arrow, size and rotation buttons of the sticker editor; most other views get lambdas or
 * method references in setupViews.
 */
public class CustomPostActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Instance helper for preferences and EXIF rotation, created in onCreate and used from then
     * on.
     */
    public AppHelper utils;

    /**
     * Request code for ShapeCropActivity; its result replaces the selected sticker at the same
     * stacking index in onActivityResult.
     */
    public final int cropRequestCode = 1016;

    /**
     * Rebuilt on every renderCanvas call with the temp path of the frame overlay, then stored into
     * posterData by saveDraft.
     */
    public FrameData frameJson;
    /**
     * Frame layer as last delivered by Glide or tinted by onFrameColorIndexSelected; set to null
     * when tab 0 clears the frame, and copied into the export by renderCanvas when present.
     */
    public Bitmap frameBitmap;
    /**
     * Written by every StickerView callback and cleared by resetSelection, sticker deletion,
     * toggleCategory and saveDraft; crop, eraser, flip, opacity and rotation handlers read it
     * without a null check, so they expect a sticker to be selected.
     */
    public Sticker selectedSticker = null;

    /**
     * Set just before the color picker result is applied and reset to false at the end of every
     * onActivityResult call.
     */
    public boolean returnedFromPicker = false;

    /**
     * One-shot flag: openStickerColorPicker sets it so the next onStickerClicked or
     * onStickerSelected skips showStickerEditPanel, and that callback clears it again.
     */
    public boolean suppressEdit = false;
    /**
     * Read from the "is_type" preference (default 1); it selects the cached poster list, the
     * profile lookup, the template sources, whether the banner loads (not for 2) and the political
     * button (6).
     */
    public int frameType;
    public ColorAdapter frameAdapter;
    /**
     * Index into templateList; index 0 is the null "blank" entry, so the default 1 is the first
     * real template.
     */
    public int selectedTab = 1;
    /**
     * Size passed to ImagePicker.openGallery for picked images.
     */
    public int defaultSize = 1080;
    public CustomPostBinding binding;
    public BusinessProfile2 currentBusiness;
    public Type templateType;
    public Type frameListType;
    public com.google.gson.Gson jsonParser;
    public EditFragment editFragment;
    /**
     * scaleX and scaleY are view pixels per poster pixel, set by fitCanvasToPoster and
     * applyFrameFromJson and passed to every sticker-adding call so poster coordinates land on the
     * scaled canvas; screenWidth and availableHeight come from setupCanvas.
     */
    public float scaleX = 1f, scaleY = 1f, availableHeight, screenWidth;
    /**
     * canvasWidthPx and canvasHeightPx are the poster-space size used for export and Glide
     * overrides; isLastPage holds the server's "is_finished" value, and any non-zero value stops
     * further paging.
     */
    public int canvasWidthPx = 1080, canvasHeightPx = 1080, isLastPage = 0;
    public SampleAdapter frameMenuAdapter;
    public PosterListResponse posterDetails;
    /**
     * nextPageToken is sent as "f_next_page" when paging; frameColorJson is the frame_color.json
     * asset text; basePath is prefixed to every relative image, sticker and font path taken from
     * poster JSON.
     */
    public String nextPageToken, frameColorJson, basePath;
    /**
     * Parallel lists: the file at downloadUrls index i is downloaded into the directory at
     * downloadPaths index i.
     */
    public ArrayList<String> downloadUrls = new ArrayList<>(), downloadPaths = new ArrayList<>();
    /**
     * Set when loadStickersAndFonts queues at least one font, so applyContent reloads the font
     * list before adding text stickers.
     */
    public boolean hasFontsToDownload;
    public AdView adView;
    public DatabaseHelper databaseHelper;
    public FontListAdapter fontAdapter, stickerFontAdapter;
    public ArrayList<FrameTheme> frameList;
    /**
     * On-screen canvas size in view pixels, first measured from layScroll and then shrunk by the
     * aspect fit.
     */
    public float canvasWidth, canvasHeight;

    /**
     * isPaginating keeps only one page request in flight; isBackgroundMode routes picked images
     * and colors to the background instead of the selected sticker.
     */
    public boolean isPaginating, isBackgroundMode = false;
    public ArrayList<TemplateInfo> customTemplates = new ArrayList<>();
    public ArrayList<String> fontNames = new ArrayList<>();
    /**
     * textJsonList and stickerJsonList are filled by collectTextSticker and collectSvgSticker
     * during saveDraft and then assigned to posterData.
     */
    public ArrayList<LayerSettings> textJsonList = new ArrayList<>();
    public ArrayList<StickerItem> stickerJsonList = new ArrayList<>();
    /**
     * Built by loadTemplates with a null placeholder at index 0, followed by custom, database,
     * party and section templates, and extended by onMoreTemplatesLoaded.
     */
    public ArrayList<TemplateInfo> templateList = new ArrayList<>();
    public PosterTemplate2 posterData;
    /**
     * Painted on transImg and recorded as a hex string by renderCanvas when no background photo is
     * set.
     */
    public int backgroundColor = Color.WHITE;
    public BackgroundStyle backgroundJson;
    public String selectedFontPath;
    public ImageLayer draftJson;
    /**
     * canvasBitmap is the final composite; sourceBitmap is the capture of transImg;
     * frameOverlayBitmap is a mutable copy of the frame; userImageBitmap is the chosen background
     * photo.
     */
    public Bitmap canvasBitmap, sourceBitmap, frameOverlayBitmap, userImageBitmap;
    /**
     * JPEG written by saveBitmapToFile; it stays null after a failed write, which saveDraft and
     * saveAndFinish check.
     */
    public File outputFile;
    public PosterSection currentSection;
    public int pickColorRequestCode = 10110;
    public int eraserRequestCode = 10220;
    public StickerEditor editorHelper;
    /**
     * Last position of the zoom seek bar; 50 is the neutral value at which the first change only
     * records the position and does not scale.
     */
    public int zoomProgress = 50;
    public LayerSettings currentText;
    public StickerItem currentStickerJson;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 2000, any non-cancel result clicks the profile button and hides both
        // watermark views.
        if (resultCode != 0 && requestCode == 2000) {
            binding.btnProfile.performClick();
            binding.layoutIcon.lnrWatermark.setVisibility(View.GONE);
            binding.imgWatermark.setVisibility(View.GONE);
        } else if (resultCode != 0 && requestCode == 1000000 && data != null && data.getData() != null) {
            String str = FileUtils.getPath(this, data.getData());
            // When AppHelper.isSessionExpired is set, the font list and both adapters are rebuilt
            // first so the returned path can be found, and then the flag is cleared.
            if (AppHelper.isSessionExpired) {
                loadFonts();
                fontAdapter = new FontListAdapter(editorHelper.fontPaths, this::onFontSelected);
                stickerFontAdapter = new FontListAdapter(editorHelper.fontPaths, this::onFontSelected);
                binding.editorview.fontRecyclerView.setAdapter(stickerFontAdapter);
                binding.rvFont.setAdapter(fontAdapter);
                AppHelper.isSessionExpired = false;
            }
            // Selection and scrolling happen only if the path is already in fontPaths;
            // onFontSelected below runs either way.
            if (fontAdapter != null && editorHelper.fontPaths.contains(str)) {
                int index = editorHelper.fontPaths.indexOf(str);
                // The bottom-bar list (rvFont) and the sticker editor list (fontRecyclerView)
                // share fontPaths, so the same index is valid in both; only the visible one is
                // updated.
                if (binding.lnrFonts.getVisibility() == View.VISIBLE) {
                    fontAdapter.setSelectedPosition(index);
                    try {
                        int scrolloffset;
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rvFont.getLayoutManager();
                        // The offset is half the number of visible rows, e.g. first visible 3 and
                        // last 9 give 3. The font is scrolled to the start and the list's scrollY
                        // is then set to that value. Any failure here is only logged.
                        scrolloffset = (linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition()) / 2;
                        linearLayoutManager.scrollToPositionWithOffset(index, 0);
                        binding.rvFont.setScrollY(scrolloffset);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (binding.editorview.fontsShowLayout.getVisibility() == View.VISIBLE) {
                    stickerFontAdapter.setSelectedPosition(index);
                    try {
                        int scrolloffset;
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.editorview.fontRecyclerView.getLayoutManager();
                        scrolloffset = (linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition()) / 2;
                        linearLayoutManager.scrollToPositionWithOffset(index, 0);
                        binding.editorview.fontRecyclerView.setScrollY(scrolloffset);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            onFontSelected(str);
        } else if (resultCode != 0 && requestCode == 1000000) {
            loadFonts();
            fontAdapter = new FontListAdapter(editorHelper.fontPaths, this::onFontSelected);
            stickerFontAdapter = new FontListAdapter(editorHelper.fontPaths, this::onFontSelected);
            binding.editorview.fontRecyclerView.setAdapter(stickerFontAdapter);
            binding.rvFont.setAdapter(fontAdapter);
        } else if (resultCode == RESULT_OK && requestCode == 79 && data != null && data.getData() != null) {
            editorHelper.addImageFromUri(data.getData());
        } else if (resultCode == RESULT_OK && requestCode == pickColorRequestCode) {
            returnedFromPicker = true;
            onBackgroundColorPicked(AppHelper.pendingCount);
        } else if (resultCode == RESULT_OK && requestCode == eraserRequestCode && data != null && data.getData() != null) {
            Bitmap bitmap = AppHelper.decodeUriBitmap(this, data.getData());
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            selectedSticker.setDrawable(drawable);
            binding.centerRel.updateSticker(selectedSticker);
        } else if (resultCode == RESULT_OK && requestCode == 6900 && data != null && data.getData() != null) {
            Bitmap bitmap = AppHelper.decodeUriBitmap(this, data.getData());
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            if (AppHelper.replaceSticker) {
                int index = binding.centerRel.indexOfSticker(selectedSticker);
                // The fit size is the longer side of the old sticker, rounded, e.g. 300.4 by 180.7
                // gives max(300, 181) = 300.
                int[] siz = AppHelper.computeScaledSize(bitmap, Math.max(Math.round(selectedSticker.getWidth()), Math.round(selectedSticker.getHeight())));
                DrawableSticker drawableSticker = new DrawableSticker(drawable, siz[0], siz[1]);
                drawableSticker.setMatrix(selectedSticker.getMatrix());
                drawableSticker.setDrawable(drawable);
                drawableSticker.setOriginalDrawable(drawable);
                drawableSticker.setStickerType(selectedSticker.getStickerType());
                drawableSticker.setAngle(selectedSticker.getInitialAngle());
                binding.centerRel.removeSticker(selectedSticker);
                binding.centerRel.setReplace(true);
                binding.centerRel.addStickerWhenLaidOut(drawableSticker, 2, index);
            } else {
                DrawableSticker drawableSticker = ((DrawableSticker) selectedSticker);
                drawableSticker.setOriginalDrawable(drawable);
                selectedSticker.setDrawable(drawable);
                selectedSticker = drawableSticker;
                binding.centerRel.updateSticker(drawableSticker);
            }
        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK && data.getData() != null) {
            Bitmap bitmap = AppHelper.decodeUriBitmap(this, data.getData());
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            final int index = binding.centerRel.indexOfSticker(selectedSticker);
            DrawableSticker drawableSticker = (DrawableSticker) selectedSticker;
            DrawableSticker drawableSticker1 = new DrawableSticker(drawable);
            drawableSticker1.setAlpha(drawableSticker.getOpacity());
            drawableSticker1.setMatrix(drawableSticker.getMatrix());
            drawableSticker1.setX(0);
            drawableSticker1.setY(0);
            drawableSticker1.setAngle(drawableSticker.getInitialAngle());
            drawableSticker1.setScale(1);
            drawableSticker1.setStickerType(drawableSticker.getStickerType());
            drawableSticker1.setOriginalDrawable(drawable);

            binding.centerRel.removeSticker(selectedSticker);
            binding.centerRel.addStickerWhenLaidOut(drawableSticker1, 2, index);
        }
        com.jallezo.brandpost.imagepicker.ImagePicker.handleActivityResult(requestCode, resultCode, data, CustomPostActivity.this, new com.jallezo.brandpost.imagepicker.ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, com.jallezo.brandpost.imagepicker.ImagePicker.ImagePickerSource source, int type) {
                try {
                    // In background mode the placeholder is hidden, transImg keeps the current
                    // color behind the photo, and the first picked file is decoded, rotated from
                    // its EXIF data and shown. The flag is cleared after success, so the next pick
                    // becomes a sticker.
                    if (isBackgroundMode) {
                        try {
                            binding.backgroundImg.setVisibility(View.GONE);
                            binding.transImg.setBackgroundColor(backgroundColor);
                            binding.transImg.setVisibility(View.VISIBLE);
                            userImageBitmap = AppHelper.decodeUriBitmap(CustomPostActivity.this, Uri.fromFile(imageFiles.get(0)));
                            userImageBitmap = utils.rotateFromExif(imageFiles.get(0), userImageBitmap);
                            binding.transImg.setImage(ImageSource.bitmap(userImageBitmap));
                            // The frame panel is brought back only when it is not already showing,
                            // so an open panel is not reset for nothing.
                            if (binding.lnrFrame.getVisibility() != View.VISIBLE) {
                                resetSelection();
                                binding.lnrFrame.setVisibility(View.VISIBLE);
                            }
                            isBackgroundMode = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // In sticker mode the first picked file goes to CropActivity under request
                        // 79, and the cropped result is added as a sticker by the branch above.
                        Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                        intent.setData(Uri.fromFile(imageFiles.get(0)));
                        startActivityIfNeeded(intent, 79);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onImagePickerError(Exception error, com.jallezo.brandpost.imagepicker.ImagePicker.ImagePickerSource source, int type) {

            }

            @Override
            public void onCanceled(com.jallezo.brandpost.imagepicker.ImagePicker.ImagePickerSource source, int type) {
                super.onCanceled(source, type);
            }
        });
        returnedFromPicker = false;
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_up_down1:
                case R.id.btnframe:
                    resetSelection();
                    highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
                    binding.txtTitle.setText("Frame");
                    binding.lnrFrame.setVisibility(View.VISIBLE);
                    break;
                case R.id.btnAddText:
                    editorHelper.showTextDialog(null);
                    break;
                case R.id.btnBoldFont:
                    editorHelper.toggleBold(selectedSticker);
                    break;
                case R.id.btnItalicFont:
                    editorHelper.toggleItalic(selectedSticker);
                    break;
                case R.id.btnCapitalFont:
                    editorHelper.toggleLetterCase(selectedSticker);
                    break;
                case R.id.btnUnderlineFont:
                    editorHelper.toggleUnderline(selectedSticker);
                    break;
                case R.id.btnCenterFont:
                    editorHelper.setTextAlignment(selectedSticker, 1);
                    break;
                case R.id.btnRightFont:
                    editorHelper.setTextAlignment(selectedSticker, 3);
                    break;
                case R.id.btnAlignMentFont:
                    editorHelper.setTextAlignment(selectedSticker, 2);
                    break;
                case R.id.lay_colors_control:
                    editorHelper.showPanel(binding.editorview.colorShowLayout, binding.editorview.colorsControlTextView);
                    break;
                case R.id.lay_edit_control:
                    editorHelper.showPanel(binding.editorview.controlsLayout, binding.editorview.textControlsTextView);
                    break;
                case R.id.lay_eraser:
                    editorHelper.showPanel(binding.editorview.stickerEraserContainer, binding.editorview.eraserTextView);
                    break;
                case R.id.lay_flip:
                    editorHelper.showPanel(binding.editorview.flipControlLayout, binding.editorview.flipTextView);
                    break;
                case R.id.lay_fonts_control:
                    // The selected sticker's font family is looked up in the activity's fontNames
                    // list and, when found, that index is selected and scrolled to in
                    // stickerFontAdapter, as in onActivityResult. A non-text selection makes the
                    // cast throw, and the outer catch then skips the panel.
                    String fontFile = ((TextSticker) selectedSticker).getFontFamily();
                    if (fontNames.contains(fontFile) && stickerFontAdapter != null) {
                        int index = fontNames.indexOf(fontFile);
                        stickerFontAdapter.setSelectedPosition(index);
                        try {
                            int scrolloffset;
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.editorview.fontRecyclerView.getLayoutManager();
                            scrolloffset = (linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition()) / 2;
                            linearLayoutManager.scrollToPositionWithOffset(index, 0);
                            binding.editorview.fontRecyclerView.setScrollY(scrolloffset);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    editorHelper.showPanel(binding.editorview.fontsShowLayout, binding.editorview.fontsControlTextView);
                    break;
                case R.id.lay_opacity:
                    editorHelper.showPanel(binding.editorview.opacityOptionLayout, binding.editorview.fontsStyleTextView);
                    break;
                case R.id.lay_text_style_control:
                    editorHelper.showPanel(binding.editorview.textStyleLayout, binding.editorview.textControls2TextView);
                    break;
                case R.id.btnFont:
                    resetSelection();
                    binding.txtTitle.setText("Font");
                    highlightTab(binding.bottom.txtFont, binding.bottom.imgFont);
                    binding.lnrFonts.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        editorHelper = new StickerEditor(this, binding);
        jsonParser = new com.google.gson.Gson();
        // The asset JSON is parsed later into FrameTheme lists by setupFrameList,
        // toggleFrameColorPanel and restoreState.
        frameColorJson = AppHelper.readAssetText("frame_color.json", this);
        templateType = new com.google.gson.reflect.TypeToken<ArrayList<TemplateInfo>>() {}.getType();
        frameListType = new com.google.gson.reflect.TypeToken<ArrayList<FrameTheme>>() {}.getType();
        binding.banner.contentLayout.setVisibility(View.GONE);
        // Counts how often this editor was opened, in the "design_your_own_edit" preference.
        AppHelper.saveIntPref(this, "design_your_own_edit", AppHelper.getIntPref(this, "design_your_own_edit", 0) + 1);
        binding.imgBack.setOnClickListener(view -> onFrameButtonClick(view));
        AppHelper.registerBackCallback(this, panel -> onPanelRequested(panel));
        utils = new AppHelper(this);
        basePath = AppHelper.getEncryptedDeviceKey(this);
        // FLAG_SECURE is set when AppHelper.isScreenRecordingAllowed returns true; the flag keeps
        // the window out of screenshots and non-secure displays.
        if (AppHelper.isScreenRecordingAllowed(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        frameType = utils.getPrefIntDefault("is_type", 1);

        String poster_details = "";
        // Frame types 5 and 7 show the designation row.
        if (frameType == 5)
            binding.layoutIcon.lnrDesignation.setVisibility(View.VISIBLE);
        if (frameType == 7)
            binding.layoutIcon.lnrDesignation.setVisibility(View.VISIBLE);
        // Each frame type reads its own cached poster list JSON from preferences; for example type
        // 6 reads "poster_details_political".
        if (frameType == 1)
            poster_details = utils.getPrefString("poster_details_frame");
        if (frameType == 2) poster_details = utils.getPrefString("poster_details_story");
        if (frameType == 6)
            poster_details = utils.getPrefString("poster_details_political");
        if (frameType == 5)
            poster_details = utils.getPrefString("poster_details_personal");
        if (frameType == 7) poster_details = utils.getPrefString("poster_details_ngo");


        posterDetails = jsonParser.fromJson(poster_details, PosterListResponse.class);
        nextPageToken = posterDetails.getfNextPage();
        databaseHelper = new DatabaseHelper(this);

        // The profile id comes from a type-specific preference. If it is 0, the first profile of
        // the matching kind is used: all profiles for types 1 and 2, and profile type 2, 3 or 4
        // for frame types 5, 6 and 7.
        if (frameType == 1 || frameType == 2) {
            int bus_id = utils.getPrefIntDefault("is_primary", 1);
            if (bus_id != 0) {
                currentBusiness = databaseHelper.getProfileById(bus_id);
            } else {
                ArrayList<BusinessProfile2> bus = databaseHelper.getAllProfiles();
                currentBusiness = bus.get(0);
            }
        } else if (frameType == 5) {
            int bus_id = utils.getPrefIntDefault("is_primary_personal", 0);
            if (bus_id != 0) {
                currentBusiness = databaseHelper.getProfileById(bus_id);
            } else {
                ArrayList<BusinessProfile2> bus = databaseHelper.getProfilesByType(2);
                currentBusiness = bus.get(0);
            }
        } else if (frameType == 6) {
            int bus_id = utils.getPrefIntDefault("is_primary_politics", 0);
            if (bus_id != 0) {
                currentBusiness = databaseHelper.getProfileById(bus_id);
            } else {
                ArrayList<BusinessProfile2> bus = databaseHelper.getProfilesByType(3);
                currentBusiness = bus.get(0);
            }
        } else if (frameType == 7) {
            int bus_id = utils.getPrefIntDefault("is_primary_ngo", 0);
            if (bus_id != 0) {
                currentBusiness = databaseHelper.getProfileById(bus_id);
            } else {
                ArrayList<BusinessProfile2> bus = databaseHelper.getProfilesByType(4);
                currentBusiness = bus.get(0);
            }
        }

        // Fallback when the lookup gave no profile: the frame type is mapped to a profile type (2
        // gives 1, 5 gives 2, 6 gives 3, 7 gives 4, 1 stays 1). The sorted list is tried first,
        // then the plain one, and if both fail the activity finishes.
        if (currentBusiness == null) {
            int type = frameType;
            if (type == 2)
                type = 1;

            if (type >= 5)
                type = type - 3;
            try {
                currentBusiness = databaseHelper.getProfilesByTypeSorted(type).get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (currentBusiness == null)
                    currentBusiness = databaseHelper.getProfilesByType(type).get(0);
            } catch (Exception e) {
                finish();
                return;
            }
        }

        databaseHelper.loadPosterIds();
        loadTemplates();
        // Index 1 is the first real template because loadTemplates puts a null placeholder at
        // index 0.
        TemplateInfo poster = templateList.get(1);

        // The poster JSON string is delivered to applyPosterJson, which parses it and starts
        // canvas setup.
        editorHelper.loadPoster(poster, currentBusiness.getServerId(), currentBusiness.getBus_id(), databaseHelper, s -> applyPosterJson(s));
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed only if setupListeners loaded one (frame types other than 2),
        // and then the binding reference is dropped.
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Hides the banner again when the user is ads-free, since setupListeners shows it for
        // every frame type except 2.
        super.onResume();
        if (AppHelper.isAdsFree(this)) {
            binding.banner.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_POINTER_UP)
            return true;
        switch (v.getId()) {
            case R.id.btnLeft:
                binding.centerRel.moveLeft();
                break;
            case R.id.btnRight:
                binding.centerRel.moveRight();
                break;
            case R.id.btnUp:
                binding.centerRel.moveUp();
                break;
            case R.id.btnDown:
                binding.centerRel.moveDown();
                break;
            case R.id.img_text_minus:
                binding.centerRel.shrink();
                break;
            case R.id.img_text_plus:
                binding.centerRel.enlarge();
                break;
            case R.id.img_text_right:
                binding.centerRel.nudgeRotateRight();
                break;
            case R.id.img_text_left:
                binding.centerRel.nudgeRotateLeft();
                break;

        }
        return true;
    }

    public void highlightTab(TextView textView, ImageView imageView) {
        // All five bottom tabs are greyed first and then only the given text and icon are tinted
        // with the primary color; passing nulls leaves every tab grey.
        binding.bottom.imgFrame.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        binding.bottom.imgBg.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        binding.bottom.imgBgColor.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        binding.bottom.imgTextColor.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        binding.bottom.imgFont.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        binding.bottom.txtFrame.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        binding.bottom.txtBg.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        binding.bottom.txtBgColor.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        binding.bottom.txtTextColor.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        binding.bottom.txtFont.setTextColor(ContextCompat.getColor(this, R.color.light_gray));

        if (textView != null)
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryPix));
        if (imageView != null)
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryPix), PorterDuff.Mode.SRC_IN);
    }

    public void setupListeners() {
        // Runs once the poster JSON is parsed. It wires the views and then waits for layScroll's
        // first layout to learn its size, since the fit in fitCanvasToPoster needs the measured
        // width and height.
        ScreenTracker.logScreen(this, "CustomPostActivity");
        if (frameType == 5 || frameType == 6) {
            editorHelper.updateBusinessLabels(frameType);
        }
        binding.editorview.verticalFlipButton.setOnClickListener(view -> flipStickerHorizontally(view));
        binding.editorview.horizontalFlipButton.setOnClickListener(view -> flipStickerVertically(view));
        if (frameType != 2) {
            binding.banner.contentLayout.setVisibility(View.VISIBLE);
            adView = AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        }
        setupViews();
        setupStickerHandlers();

        // Poster aspect ratio in poster pixels, e.g. 1080 by 1920 gives 0.5625.
        float ratio = (float) canvasWidthPx / canvasHeightPx;
        binding.layScroll.setCollageViewRatio(ratio);

        ViewTreeObserver vto = binding.layScroll.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first callback, so the canvas is measured
                    // and fitted only once here.
                    binding.layScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    canvasWidth = binding.layScroll.getWidth();
                    canvasHeight = binding.layScroll.getHeight();
                    fitCanvasToPoster();
                }
            });
        }
    }

    public void highlightCategory(int catID) {
        // Called when a sticker is deleted: the category row for that sticker type is set back to
        // grey_400, the same color toggleCategory uses for a hidden category. Types not listed,
        // such as 7 or 14, return without change.
        View layout = null;

        switch (catID) {
            case 1:
                layout = binding.layoutIcon.lnrLogo;
                break;
            case 2:
                layout = binding.layoutIcon.lnrName;
                break;
            case 3:
                layout = binding.layoutIcon.lnrPhone;
                break;
            case 4:
                layout = binding.layoutIcon.lnrEmail;
                break;
            case 5:
                layout = binding.layoutIcon.lnrWebsite;
                break;
            case 6:
                layout = binding.layoutIcon.lnrLocation;
                break;
            case 8:
                layout = binding.layoutIcon.lnrPhoneSec;
                break;
            case 9:
                layout = binding.layoutIcon.lnrSocial;
                break;
            case 10:
                layout = binding.layoutIcon.lnrSocialFb;
                break;
            case 11:
                layout = binding.layoutIcon.lnrSocialTwitter;
                break;
            case 12:
                layout = binding.layoutIcon.lnrPersonName;
                break;
            case 50:
                layout = binding.layoutIcon.lnrPersonLogo;
                break;
            default:
                return;
        }
        if (layout != null) {
            layout.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        }
    }

    private void showFrameTab(View view) {
        binding.txtTitle.setText("Frame");
        resetSelection();
        highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.lnrFrame.setVisibility(View.VISIBLE);
    }

    private void onColorDialogClick(View view) {
        openColorPicker();
    }

    private void showColorTab(View view) {
        binding.txtTitle.setText("Color");
        highlightTab(binding.bottom.txtTextColor, binding.bottom.imgTextColor);
        resetSelection();
        isBackgroundMode = false;
        binding.lnrColorShow.setVisibility(View.VISIBLE);
    }

    private void showBgColorTab(View view) {
        // Background color mode: swatches and the color picker now paint the background instead of
        // the selected sticker.
        binding.txtTitle.setText("Select BGColor");
        highlightTab(binding.bottom.txtBgColor, binding.bottom.imgBgColor);
        binding.centerRel.clearCurrentSelection();
        resetSelection();
        isBackgroundMode = true;
        binding.lnrColorShow.setVisibility(View.VISIBLE);
    }

    private void openBgColorPicker(View view) {
        // Selection handles are cleared before the snapshot so they do not appear in the preview
        // bitmap handed to PickColorActivity through AppHelper.cachedBitmap.
        binding.centerRel.clearCurrentSelection();
        binding.centerRel.invalidate();
        AppHelper.cachedBitmap = captureCanvas();
        startActivityIfNeeded(new Intent(getApplicationContext(), PickColorActivity.class), pickColorRequestCode);
    }

    public void addTextSticker(LayerSettings layerSettings, int textSize) {
        // The scale factors convert the layer's poster coordinates into view coordinates on the
        // fitted canvas.
        editorHelper.addBusinessInfoSticker(layerSettings, textSize, currentBusiness, posterData, scaleX, scaleY);
    }

    private void openColorDialog(View view) {
        openColorPicker();
    }

    private void openPoliticalStickers(View view) {
        // Uses request 79, so the chosen political sticker is added through the same branch as
        // gallery images.
        Intent intent = new Intent(this, PoliticalStickerActivity.class);
        startActivityIfNeeded(intent, 79);
    }

    private void openFontPicker(View view) {
        // Both font buttons open FontsActivity under request 1000000, handled in onActivityResult.
        Intent intent = new Intent(this, FontsActivity.class);
        startActivityIfNeeded(intent, 1000000);
    }

    private void openFontsFromGallery(View view) {
        Intent intent = new Intent(this, FontsActivity.class);
        startActivityIfNeeded(intent, 1000000);
    }

    private void openEraser(View view) {
        // The sticker's bitmap is handed over through the static AppHelper.cachedBitmap; the
        // result comes back under eraserRequestCode.
        AppHelper.cachedBitmap = AppHelper.drawableToBitmap(selectedSticker.getDrawable());
        Intent intent = new Intent(getApplicationContext(), EraserActivity.class);
        intent.putExtra("is_editor", true);
        startActivityIfNeeded(intent, eraserRequestCode);
    }

    private void showRotatePanel(View view) {
        editorHelper.showPanel(binding.editorview.stickerCropContainer, binding.editorview.stickerCropTextView);
    }

    private void openCrop(View view) {
        // The sticker's size is stored in AppHelper before launching, and its drawable is written
        // to a temp file that CropActivity opens; the result returns under request 6900.
        AppHelper.designHeight = selectedSticker.getHeight();
        AppHelper.designWidth = selectedSticker.getWidth();
        AppHelper.isBusy = true;
        String path = AppHelper.saveTempImage(this, AppHelper.drawableToBitmap(selectedSticker.getDrawable()));

        Intent intent = new Intent(getApplicationContext(), CropActivity.class);
        intent.setData(Uri.fromFile(new File(path)));
        startActivityIfNeeded(intent, 6900);
    }

    private void flipStickerHorizontally(View view) {
        // Handler of verticalFlipButton; it passes true for the first flip flag and false for the
        // second.
        editorHelper.flipSticker(selectedSticker, true, false);
    }

    private void flipStickerVertically(View view) {
        // Handler of horizontalFlipButton; it passes false for the first flip flag and true for
        // the second.
        editorHelper.flipSticker(selectedSticker, false, true);
    }

    private void onStickerImageClick(View view) {
        // Clearing background mode makes the picked image go through CropActivity and become a
        // sticker.
        isBackgroundMode = false;
        pickImageSource();
    }

    private void openStickers(View view) {
        Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
        startActivityIfNeeded(intent, 79);
    }

    private void onBackgroundImageClick(View view) {
        isBackgroundMode = true;
        pickImageSource();
    }

    private void openShapeCrop(View view) {
        // Same hand-off as openCrop, but the bitmap travels through AppHelper.cachedBitmap and the
        // result returns under cropRequestCode.
        AppHelper.designHeight = selectedSticker.getHeight();
        AppHelper.designWidth = selectedSticker.getWidth();
        AppHelper.cachedBitmap = AppHelper.drawableToBitmap(selectedSticker.getDrawable());
        startActivityIfNeeded(new Intent(getApplicationContext(), ShapeCropActivity.class), cropRequestCode);
    }

    private void onEditStickerClick(View view) {
        // The type check uses selectedSticker, but the dialog edits the sticker StickerView
        // reports as current.
        if (selectedSticker instanceof TextSticker) {
            TextSticker textSticker = ((TextSticker) binding.centerRel.getCurrentSticker());
            editorHelper.showTextDialog(textSticker);
        }
    }

    private void onBackgroundClick(View view) {
        // An interstitial ad is shown first, and the background image picker opens in its
        // callback.
        AdHelper.loadInterstitialAd(this, () -> {
            isBackgroundMode = true;
            pickImageSource();
        });
    }

    private void onBgSwatchPicked(ArrayList<FrameTheme> list, View anchor, int position) {
        // Swatch colors come from the theme's framecolor hex string; onBackgroundColorPicked
        // decides whether the background or the selected sticker gets it.
        onBackgroundColorPicked(Color.parseColor(list.get(position).getFramecolor()));
    }

    private void onColorPicked(int color, String colorHex) {
        onBackgroundColorPicked(color);
    }

    private void openStickerColorPicker(View view) {
        // suppressEdit keeps the re-selection below from opening the edit panel, and the sticker
        // is re-selected after the snapshot so the color result still targets it.
        suppressEdit = true;
        binding.centerRel.clearCurrentSelection();
        AppHelper.cachedBitmap = captureCanvas();
        binding.centerRel.setCurrentSticker(selectedSticker);
        startActivityIfNeeded(new Intent(getApplicationContext(), PickColorActivity.class), pickColorRequestCode);
    }

    private void resetZoom(View view) {
        // zoomProgress is set to 50 before the seek bar moves, so the resulting onProgressChanged
        // sees the neutral value and does not scale the sticker.
        zoomProgress = 50;
        binding.editorview.textZoomSeekBar.setProgress(50);
        editorHelper.showPanel(binding.editorview.textZoomContainer, binding.editorview.controlZoomTextView);
    }

    private void resetRotation(View view) {
        // Seek position is rotation plus 180, e.g. a sticker at -30 degrees sets progress 150,
        // matching the progress - 180 mapping in setupViews.
        binding.editorview.textRotationSeekBar.setProgress((int) selectedSticker.getRotation() + 180);
        editorHelper.showPanel(binding.editorview.textRotationContainer, binding.editorview.controlRotationTextView);
    }

    /**
     * Applies the chosen font to the selected sticker, or opens the font store for "Get More".
     *
     * @param fontName path of the selected font in the list
     */
    public void onFontSelected(String fontName) {
        // "Get More" is the entry that loadFonts appends to the list; it clicks addFontButton,
        // which opens FontsActivity, instead of applying a font.
        try {
            if (fontName.equalsIgnoreCase("Get More"))
                binding.editorview.addFontButton.performClick();
            else {
                selectedFontPath = fontName;
                editorHelper.setFontForSticker(fontName, selectedSticker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onTabSelected(View v, int p) {
        // p indexes templateList, and nothing happens when p is already selected. Index 0 clears
        // the canvas to a blank 1080 by 1080 (1080 by 1920 for frame type 2); any other index
        // loads that template and applies it as a custom sample or a frame.
        try {
            selectedTab = p;
            if (frameMenuAdapter.getSelectedPosition() != p) {
                if (p == 0) {
                    canvasWidthPx = 1080;
                    canvasHeightPx = 1080;
                    if (frameType == 2) {
                        canvasHeightPx = 1920;
                    }
                    resetCategoryColors();
                    frameBitmap = null;
                    binding.frameImageView.setImageBitmap(null);
                    binding.centerRel.removeAllStickers();
                    binding.imgFrameColor.setVisibility(View.GONE);
                } else {
                    LoadingDialog.show(this, "Processing...", false);
                    int pos = p;
                    // The selection is set right away below and again when the JSON arrives; the
                    // loading dialog is dismissed only on a non-null result.
                    editorHelper.loadPoster(templateList.get(pos), currentBusiness.getServerId(), currentBusiness.getBus_id(), databaseHelper, s -> {
                        if (s != null) {
                            LoadingDialog.dismiss();
                            posterData = jsonParser.fromJson(s, PosterTemplate2.class);
                            if (templateList.get(pos).isCustom()) applyCustomSample();
                            else applyFrameFromJson();
                            binding.progressBar.setVisibility(View.GONE);
                            frameMenuAdapter.setSelectedPosition(pos);
                        }
                    });
                }
                binding.rvFrame.smoothScrollToPosition(p);
                frameMenuAdapter.setSelectedPosition(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBusinessList(View v) {

        // The chosen profile id from the picker goes to onBusinessSelected.
        editorHelper.showTemplatePicker(currentBusiness.getBus_id(), frameType, p -> onBusinessSelected(p));
    }

    public void applyCustomSample() {
        // A custom template is a single sample image: stickers are removed, and frameImageView
        // stays invisible until Glide delivers the bitmap. A failed load only dismisses the
        // dialog.
        resetCategoryColors();
        binding.layContainer.setVisibility(View.GONE);
        binding.centerRel.removeAllStickers();
        binding.frameImageView.setVisibility(View.INVISIBLE);
        binding.imgFrameColor.setVisibility(View.GONE);
        String path = basePath + posterData.getSampleImage();
        ((com.bumptech.glide.RequestBuilder<Bitmap>) com.bumptech.glide.Glide.with(this).asBitmap().load(path).override(canvasWidthPx, canvasHeightPx)).listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                if (LoadingDialog.isShowing())
                    LoadingDialog.dismiss();
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                runOnUiThread(() -> applyBitmap(resource));
                // Returning false lets Glide still place the image into frameImageView after this
                // listener runs.
                return false;
            }

            private void applyBitmap(Bitmap bitmap) {
                try {
                    frameBitmap = bitmap;
                    binding.frameImageView.setVisibility(View.VISIBLE);
                    if (LoadingDialog.isShowing())
                        LoadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).into(binding.frameImageView);
        resetSelection();
        highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.txtTitle.setText(getString(R.string.frame));
        binding.lnrFrame.setVisibility(View.VISIBLE);
    }

    private void onFrameColorIndexSelected(View v, int position) {
        // Position 0 is the null entry toggleFrameColorPanel inserts; it reloads the original
        // frame through applyFrameFromJson. Other positions apply the theme's icon color as a glow
        // to all stickers and tint the currently shown frame drawable with the theme's framecolor.
        if (frameAdapter.getSelectedPosition() != position) {
            binding.rvFrameColor.smoothScrollToPosition(position);
            frameAdapter.setSelectedPosition(position);
            if (position == 0) {
                applyFrameFromJson();
            } else {
                editorHelper.applyGlowToAll(Color.parseColor(frameList.get(position).getIcon()));
                frameBitmap = AppHelper.drawableToBitmap(binding.frameImageView.getDrawable());
                frameBitmap = AppHelper.tintBitmap(frameBitmap, Color.parseColor(frameList.get(position).getFramecolor()));
                binding.frameImageView.setImageBitmap(frameBitmap);
            }
        }
    }

    public void applyFrameFromJson() {
        // The on-screen size is refitted only when the poster width differs from canvasWidthPx,
        // using the same fit as fitCanvasToPoster. For example a 675 by 1200 view and a 1200 by
        // 1200 poster give ratios 1 and 0.5625, so the height becomes 675 and both scales become
        // 675 / 1200 = 0.5625.
        if (canvasWidthPx != posterData.getWidth()) {
            float ratioPoster = (float) posterData.getWidth() / posterData.getHeight();
            float ratioCanvas = canvasWidth / canvasHeight;

            if (ratioPoster >= ratioCanvas) {
                canvasHeight = (int) (canvasWidth / ratioPoster);
            } else {
                canvasWidth = (int) (canvasHeight * ratioPoster);
            }
            scaleX = (float) canvasWidth / (float) posterData.getWidth();
            scaleY = (float) canvasHeight / (float) posterData.getHeight();
        }

        // The poster size is stored after the comparison above, which needs the previous value.
        this.canvasWidthPx = posterData.getWidth();
        this.canvasHeightPx = posterData.getHeight();
        resetCategoryColors();
        binding.layContainer.setVisibility(View.GONE);
        binding.centerRel.removeAllStickers();
        binding.frameImageView.setVisibility(View.INVISIBLE);
        // -1 clears any frame color selection, since a new frame arrives untinted.
        if (frameAdapter != null) frameAdapter.setSelectedPosition(-1);
        binding.imgFrameColor.setVisibility(View.GONE);
        // The frame color button is shown only when the poster's frame color field equals "1",
        // ignoring case.
        if (posterData.getFrameJson().getFrameColor() != null && posterData.getFrameJson().getFrameColor().equalsIgnoreCase("1"))
            binding.imgFrameColor.setVisibility(View.VISIBLE);
        binding.frameImageView.setVisibility(View.VISIBLE);
        // The frame image is downloaded into the ".images" directory and loadFrameImage continues
        // with the local path; that method treats a null path as a failure.
        FileDownloader.downloadFile(this, AppHelper.getAppSubDirectory(this, ".images"), basePath + posterData.getFrameJson().getFrameImage(), s -> loadFrameImage(s));
        resetSelection();
        highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.txtTitle.setText(getString(R.string.frame));
        binding.lnrFrame.setVisibility(View.VISIBLE);
    }

    public void setupStickerHandlers() {
        binding.editorview.textRotationLayout.setOnClickListener(view -> resetRotation(view));
        binding.editorview.textZoomLayout.setOnClickListener(view -> resetZoom(view));
    }

    public void setupFrameList() {
        // Both swatch lists use the same parsed themes, and both route the chosen framecolor
        // through onBackgroundColorPicked.
        ArrayList<FrameTheme> themes = jsonParser.fromJson(frameColorJson, frameListType);
        binding.rvTextColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter2 textColorAdapter = new ColorAdapter2(themes);
        binding.rvTextColor.setAdapter(textColorAdapter);
        binding.rvTextColor.addOnItemTouchListener(new ItemClickListener(this, (View view, int position) -> onBgSwatchPicked(themes, view, position)));


        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.editorview.textColorRecyclerView.setLayoutManager(manager);
        ColorAdapter2 stickerColorAdapter = new ColorAdapter2(themes);
        binding.editorview.textColorRecyclerView.setAdapter(stickerColorAdapter);
        binding.editorview.textColorRecyclerView.addOnItemTouchListener(new ItemClickListener(this, (View view, int position) -> onFrameColorPicked(themes, view, position)));

    }

    private void onFrameColorPicked(ArrayList<FrameTheme> list, View anchor, int position) {
        onBackgroundColorPicked(Color.parseColor(list.get(position).getFramecolor()));
    }

    public void layoutCanvasViews() {
        // The sticker view, background and frame views get the same fitted size so stickers,
        // background and frame line up pixel for pixel.
        binding.centerRel.getLayoutParams().width = (int) canvasWidth;
        binding.centerRel.getLayoutParams().height = (int) canvasHeight;
        binding.centerRel.invalidate();
        binding.centerRel.requestLayout();

        binding.backgroundImg.getLayoutParams().width = (int) canvasWidth;
        binding.backgroundImg.getLayoutParams().height = (int) canvasHeight;
        binding.backgroundImg.invalidate();
        binding.backgroundImg.requestLayout();

        binding.frameImageView.getLayoutParams().width = (int) canvasWidth;
        binding.frameImageView.getLayoutParams().height = (int) canvasHeight;
        binding.frameImageView.invalidate();
        binding.frameImageView.requestLayout();
        // The template strip is built here with selectedTab highlighted.
        frameMenuAdapter = new SampleAdapter(templateList, selectedTab, basePath);
        binding.rvFrame.setAdapter(frameMenuAdapter);
        binding.rvFrame.addOnItemTouchListener(new ItemClickListener(this, (v, p) -> onTabSelected(v, p)));
        // If the poster has a frame image, it is loaded into frameImageView; otherwise the sample
        // image is. In both cases restoreState adds the poster's stickers once the bitmap is
        // ready.
        if (posterData.getFrameJson() != null && posterData.getFrameJson().getFrameImage() != null && !posterData.getFrameJson().getFrameImage().equalsIgnoreCase("")) {
            ((com.bumptech.glide.RequestBuilder<Bitmap>) com.bumptech.glide.Glide.with(this).asBitmap().load(basePath + posterData.getFrameJson().getFrameImage()).override(canvasWidthPx, canvasHeightPx)).listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    runOnUiThread(() -> applyBitmap(resource));
                    return false;
                }

                private void applyBitmap(Bitmap bitmap) {
                    try {
                        frameBitmap = bitmap;
                        restoreState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).into(binding.frameImageView);
        } else {
            ((com.bumptech.glide.RequestBuilder<Bitmap>) com.bumptech.glide.Glide.with(this).asBitmap().load(basePath + posterData.getSampleImage()).override(canvasWidthPx, canvasHeightPx)).listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    runOnUiThread(() -> applyBitmap(resource));
                    return false;
                }

                private void applyBitmap(Bitmap bitmap) {
                    try {
                        frameBitmap = bitmap;
                        restoreState();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).into(binding.frameImageView);
        }
    }

    private void onFrameButtonClick(View view) {
        togglePanelsOrExit();
    }

    private void onPanelRequested(int panel) {
        togglePanelsOrExit();
    }

    public void fitCanvasToPoster() {
        // Fits the poster's aspect into the measured area. For example a 1080 by 1920 poster in a
        // 1000 by 1200 area: 0.5625 is below 0.833, so the width becomes 1200 * 0.5625 = 675 and
        // both scales come out at 0.625.
        float ratioPoster = (float) posterData.getWidth() / posterData.getHeight();
        float ratioCanvas = canvasWidth / canvasHeight;

        if (ratioPoster >= ratioCanvas) {
            canvasHeight = (int) (canvasWidth / ratioPoster);
        } else {
            canvasWidth = (int) (canvasHeight * ratioPoster);
        }

        // update scale factors
        scaleX = canvasWidth / posterData.getWidth();
        scaleY = canvasHeight / posterData.getHeight();

        // layout view
        binding.layScroll.getLayoutParams().width = (int) canvasWidth;
        binding.layScroll.getLayoutParams().height = (int) canvasHeight;
        binding.layScroll.invalidate();
        binding.layScroll.requestLayout();

        // After the resize, a second one-time layout pass reads the size layScroll actually got,
        // which can differ from the request, before the child views are sized.
        ViewTreeObserver vto = binding.layScroll.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    vto.removeOnGlobalLayoutListener(this);
                    canvasWidth = binding.layScroll.getWidth();
                    canvasHeight = binding.layScroll.getHeight();
                    layoutCanvasViews();
                }
            });
        }
    }

    public void setupCanvas() {
        // Poster-space size comes from the parsed poster, and the available height leaves 104dp
        // for the surrounding bars.
        canvasWidthPx = posterData.getWidth();
        canvasHeightPx = posterData.getHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        availableHeight = metrics.heightPixels - AppHelper.dpToPx(104.0F);
        // runOnUiThread runs the call at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(this::setupListeners);
    }

    public void togglePanelsOrExit() {
        // Back handling has three states: an open side panel slides out and is hidden after 200
        // ms, matching the animation; if the frame panel is not showing it is brought back;
        // otherwise the exit dialog appears. Any exception finishes the activity.
        try {
            if (binding.layContainer.getVisibility() == View.VISIBLE) {
                binding.layContainer.animate().translationX(-binding.layContainer.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                new Handler().postDelayed(this::hideSidePanelDelayed, 200);
            } else if (binding.lnrFrame.getVisibility() != View.VISIBLE) {
                resetSelection();
                binding.txtTitle.setText("Frame");
                highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
                binding.lnrFrame.setVisibility(View.VISIBLE);
            } else {
                editorHelper.showExitDialog();
            }
        } catch (Exception e) {
            finish();
        }
    }

    private void hideSidePanelDelayed() {
        binding.layContainer.setVisibility(View.GONE);
    }

    public void pickImageSource() {
        // A permission result of 1 opens the gallery; any other value shows the permission dialog.
        AppHelper.requestStoragePermission(this, type -> handleImagePick(type));
    }

    public void saveDraft() {
        // Selection is cleared first so no handles are drawn into the export. Only visible
        // stickers are collected, so categories hidden by toggleCategory are left out of both the
        // image and the saved JSON.
        selectedSticker = null;
        binding.centerRel.clearCurrentSelection();
        List<Sticker> stickers = binding.centerRel.getStickers();
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker.isHidden())
                continue;
            if (sticker instanceof DrawableSticker)
                collectSvgSticker(((DrawableSticker) sticker));
            else if (sticker instanceof TextSticker)
                collectTextSticker(((TextSticker) sticker));
        }

        // Without a loaded poster, a new one takes the current canvas size; otherwise the canvas
        // size is reset to the poster's own size.
        if (posterData == null) {
            posterData = new PosterTemplate2();
            posterData.setWidth(canvasWidthPx);
            posterData.setHeight(canvasHeightPx);
        } else {
            canvasWidthPx = posterData.getWidth();
            canvasHeightPx = posterData.getHeight();
        }

        posterData.setTextJson(textJsonList);
        posterData.setStickerJson(stickerJsonList);
        posterData.setImageStickerJson(null);
        binding.imgFrameColor.setVisibility(View.GONE);
        // Export scale from view to poster pixels, e.g. 1080 / 675 = 1.6. If renderCanvas returns
        // false or throws, the composite is captured from the view at that scale instead.
        float desiredScaleFactor = canvasWidthPx / canvasWidth;
        try {
            if (!renderCanvas(desiredScaleFactor)) canvasBitmap = AppHelper.captureScaledViewBitmap(binding.layScroll, desiredScaleFactor, canvasWidthPx, canvasHeightPx);
        } catch (Exception e) {
            canvasBitmap = AppHelper.captureScaledViewBitmap(binding.layScroll, desiredScaleFactor, canvasWidthPx, canvasHeightPx);
        }

        posterData.setBackgroundJson(backgroundJson);
        posterData.setFrameJson(frameJson);
        saveBitmapToFile(canvasBitmap);
        // A failed JPEG write leaves outputFile null, and then no draft is stored; saveAndFinish
        // reports the failure.
        if (outputFile == null) return;
        String mainPath = AppHelper.saveTempImage(this, canvasBitmap);
        draftJson = new ImageLayer();
        draftJson.setImagePath(outputFile.getAbsolutePath());
        draftJson.setData(jsonParser.toJson(posterData));
        draftJson.setMainPath(mainPath);
        draftJson.setType(3);
        // The "order" preference numbers drafts: a value of "4" gives this draft order 4 and
        // stores "5"; an unparsable value counts as 0.
        String order = utils.getPrefStringDefault("order", "0");
        int orderAdded = 0;
        try {
            orderAdded = Integer.parseInt(order);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppHelper.saveStringPref(this, "order", "" + (orderAdded + 1));
        draftJson.setOrder(orderAdded);
        draftJson.setDraft(0);
        databaseHelper.insertSavedPoster(draftJson);
    }

    private void saveAndFinish() {
        // On a failed write the dialog is dismissed, the save button is enabled again and a retry
        // toast is shown; on success the saved-image screen opens.
        try {
            binding.imgFrameColor.setVisibility(View.GONE);
            saveDraft();
            if (outputFile == null) {
                LoadingDialog.dismiss();
                binding.btnSave.setEnabled(true);
                binding.btnSave.setClickable(true);
                Toast.makeText(this, "Please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            showSavedAndOpen();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void saveWithBackgroundThread() {
        // The save button is disabled so a second tap cannot start another save while this one
        // runs.
        binding.btnSave.setEnabled(false);
        binding.btnSave.setClickable(false);
        LoadingDialog.show(this, "Saving Post...", false);
        // The handler thread only posts back to the main thread, so the save itself runs on the UI
        // thread in a later message, after this click handler has returned.
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        AppHelper.incrementSelectionCount(this);
        // Counts completed designs in the "design_your_own" preference.
        AppHelper.saveIntPref(this, "design_your_own", AppHelper.getIntPref(this, "design_your_own", 0) + 1);
        handler.post(this::saveOnUiThread);
    }

    private void saveOnUiThread() {
        runOnUiThread(this::saveAndFinish);
    }

    public boolean renderCanvas(float scaleFactor) {
        // Composes the export in poster pixels: transImg (color or photo) is captured at
        // canvasWidthPx, the frame is merged on top and the stickers are drawn scaled. Any
        // exception returns false so saveDraft falls back to a view capture.
        boolean run = false;
        try {
            sourceBitmap = AppHelper.captureScaledView(canvasWidthPx, binding.transImg);
            canvasBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            backgroundJson = new BackgroundStyle();
            frameJson = new FrameData();
            if (userImageBitmap == null) {
                // Only the RGB part is kept, e.g. 0xFFFF0000 becomes "#FF0000"; with a photo, the
                // temp file path of the background capture is recorded instead.
                backgroundJson.setBackgroundColor(String.format("#%06X", 0xFFFFFF & backgroundColor));
            } else {
                String path = AppHelper.saveTempImage(this, canvasBitmap);
                backgroundJson.setBackgroundImage(path);
            }
            if (frameBitmap != null) {
                frameOverlayBitmap = frameBitmap.copy(Bitmap.Config.ARGB_8888, true);
                String path = AppHelper.saveTempImage(this, frameOverlayBitmap);
                frameJson.setFrameImage(path);
            }
            if (frameOverlayBitmap != null) {
                canvasBitmap = AppHelper.mergeBitmaps(canvasBitmap, frameOverlayBitmap);
            }
            Canvas canvas = new Canvas(canvasBitmap);
            binding.centerRel.drawStickersScaled(canvas, scaleFactor);
            run = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return run;
    }

    private void loadCurrentPoster() {
        // Reloads the selected template for the newly chosen business, and onPosterResolved
        // applies it as a frame.
        editorHelper.loadPoster(templateList.get(selectedTab), currentBusiness.getServerId(), currentBusiness.getBus_id(), databaseHelper, posterJson -> onPosterResolved(posterJson));
    }

    private void applyLoadedPoster(String posterJson) {
        // A null result leaves the current poster as it is.
        if (posterJson != null) {
            posterData = jsonParser.fromJson(posterJson, PosterTemplate2.class);
            if (posterData.isCustom())
                applyCustomSample();
            else
                applyFrameFromJson();
        }
    }

    public void resetCategoryColors() {
        // Resets every category row except designation to the grey_400 background.
        binding.layoutIcon.lnrName.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrPersonName.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrPersonLogo.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrPhone.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrPhoneSec.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrEmail.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrWebsite.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrLocation.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrLogo.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrSocial.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrSocialTwitter.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        binding.layoutIcon.lnrSocialFb.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));

    }

    private void switchBusiness(BusinessProfile2 business, int type) {
        // Used for frame type 6 while the blank tab is selected: the business's cached poster list
        // is reloaded, the template strip is rebuilt with tab 0 selected and the canvas is
        // cleared.
        String poster_details_personal = AppHelper.getMainStringPref(this, business.getBusinessId());
        posterDetails = jsonParser.fromJson(poster_details_personal, PosterListResponse.class);
        nextPageToken = posterDetails.getfNextPage();
        loadTemplates();
        selectedTab = 0;
        binding.rvFrame.removeAllViews();
        frameMenuAdapter = new SampleAdapter(templateList, selectedTab, basePath);
        binding.rvFrame.setAdapter(frameMenuAdapter);
        resetCategoryColors();
        binding.frameImageView.setImageBitmap(null);
        binding.centerRel.removeAllStickers();
        binding.imgFrameColor.setVisibility(View.GONE);
    }

    private void onBusinessSelected(int businessId) {
        // Nothing changes when the same business is picked again. On a template tab, type 6
        // reloads the party flow and its templates; other types reapply the current custom sample
        // or reload the current template. On the blank tab only type 6 acts.
        BusinessProfile2 business = databaseHelper.getProfileById(businessId);
        if (frameMenuAdapter.getSelectedPosition() != 0) {
            if (currentBusiness.getBus_id() != business.getBus_id()) {
                int type = frameType;
                currentBusiness = business;
                if (type == 6) {
                    binding.layContainer.setVisibility(View.GONE);
                    binding.centerRel.removeAllStickers();
                    resetCategoryColors();
                    LoadingDialog.show(this, "Processing...", false);
                    PosterLoader.loadPartyFlow(this, currentBusiness.getBusinessId(), result -> reloadBusinessTemplates(result));
                } else {
                    if (posterData.isCustom()) {
                        applyCustomSample();
                    } else {
                        currentBusiness = business;
                        runOnUiThread(() -> loadCurrentPoster());
                    }
                }
            }
        } else {
            if (frameType == 6) {
                binding.layContainer.setVisibility(View.GONE);
                binding.centerRel.removeAllStickers();
                resetCategoryColors();
                BusinessProfile2 finalBusiness1 = business;
                PosterLoader.loadPartyFlow(this, business.getBusinessId(), type -> switchBusiness(finalBusiness1, type));
            }
        }
    }

    private void reloadBusinessTemplates(int type) {
        // After the party flow, the business's cached list is reparsed, tab 1 is selected and its
        // poster is loaded and applied; a missing preference leaves posterDetails null and nothing
        // happens.
        String poster_details_business = AppHelper.getMainStringPref(this, currentBusiness.getBusinessId());
        posterDetails = jsonParser.fromJson(poster_details_business, PosterListResponse.class);
        if (posterDetails != null) {
            nextPageToken = posterDetails.getfNextPage();
            loadTemplates();
            selectedTab = 1;
            binding.rvFrame.removeAllViews();
            frameMenuAdapter = new SampleAdapter(templateList, selectedTab, basePath);
            binding.rvFrame.setAdapter(frameMenuAdapter);
            TemplateInfo finalPoster = templateList.get(selectedTab);
            editorHelper.loadPoster(finalPoster, currentBusiness.getServerId(), currentBusiness.getBus_id(), databaseHelper, bstring -> applyLoadedPoster(bstring));
        }
    }

    public void loadStickersAndFonts() {
        // Posters from the database skip downloading. Otherwise every sticker image is queued, and
        // fonts are queued only when absent from AppHelper.fontNames and not already queued; the
        // path is lowercased, so two layers using "fonts/Abc.ttf" queue one download of basePath +
        // "fonts/abc.ttf".
        hasFontsToDownload = false;
        downloadUrls.clear();
        downloadPaths.clear();

        String graphicsPath = AppHelper.getAppSubDirectory(this, ".Stickers");
        if (!posterData.isComeDb()) {
            for (int i = 0; i < posterData.getStickerJson().size(); i++) {
                StickerItem stickerItem = posterData.getStickerJson().get(i);
                downloadUrls.add(basePath + stickerItem.getStickerImage());
                downloadPaths.add(graphicsPath);
            }
            String fontSubDirectory = AppHelper.getGraphicsDir(this, "fonts");
            for (int i = 0; i < posterData.getTextJson().size(); i++) {
                LayerSettings textJson = posterData.getTextJson().get(i);
                String fontPath = textJson.getFontPath();

                if (!AppHelper.fontNames.contains(fontPath.toLowerCase()) && !downloadUrls.contains(basePath + fontPath.toLowerCase())) {
                    downloadUrls.add(basePath + fontPath.toLowerCase());
                    downloadPaths.add(fontSubDirectory);
                    hasFontsToDownload = true;
                }
            }

            // With anything queued, applyContent waits for the downloads; with nothing queued it
            // runs at once.
            if (downloadUrls.size() > 0) {
                FileDownloader.downloadFiles(this, downloadUrls, downloadPaths, s -> onFontsDownloaded(s));
                return;
            }
        }
        applyContent();
    }

    private void onFontsDownloaded(String str) {
        // The downloader's string is not used; content is applied on the main thread and any
        // failure is logged.
        runOnUiThread(this::applyContentSafely);
    }

    private void applyContentSafely() {
        try {
            applyContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadFrameImage(String s1) {
        // A null path means the frame download failed, and only the dialog is dismissed. Otherwise
        // Glide loads the frame, and stickers and fonts start loading at once without waiting for
        // the bitmap.
        if (s1 != null) {
            try {
                binding.frameImageView.setVisibility(View.VISIBLE);
                ((com.bumptech.glide.RequestBuilder<Bitmap>) com.bumptech.glide.Glide.with(this).asBitmap().load(s1).override(canvasWidthPx, canvasHeightPx)).listener(new com.bumptech.glide.request.RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        runOnUiThread(() -> applyBitmap(resource));
                        return false;
                    }

                    private void applyBitmap(Bitmap bitmap) {
                        try {
                            frameBitmap = bitmap;
                            binding.progress.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).into(binding.frameImageView);
                loadStickersAndFonts();
            } catch (Exception e) {
                e.printStackTrace();
                if (LoadingDialog.isShowing())
                    LoadingDialog.dismiss();
            }
        } else if (LoadingDialog.isShowing())
            LoadingDialog.dismiss();
    }

    private void applyPosterJson(String s) {
        // Startup path: a null result is ignored and leaves the canvas unset.
        if (s != null) {
            posterData = jsonParser.fromJson(s, PosterTemplate2.class);
            setupCanvas();
        }
    }

    private void onPosterResolved(String s) {
        // Template-switch path for a new business; the parsed poster is always treated as a frame,
        // not as a custom sample.
        if (s != null) {
            posterData = jsonParser.fromJson(s, PosterTemplate2.class);
            applyFrameFromJson();
        }
    }

    private void handleImagePick(int s) {
        if (s == 1) {
            com.jallezo.brandpost.imagepicker.ImagePicker.openGallery(this, defaultSize);
        } else
            AppHelper.showPermissionDialog(this);
    }

    private void onCategory12Click(View view) {
        // Each category row toggles the stickers whose type equals its id; see toggleCategory.
        toggleCategory(12, binding.layoutIcon.lnrPersonName);
    }

    private void onCategory1Click(View view) {
        toggleCategory(1, binding.layoutIcon.lnrLogo);
    }

    private void onCategory14Click(View view) {
        toggleCategory(14, binding.layoutIcon.lnrDesignation);
    }

    private void onCategory2Click(View view) {
        toggleCategory(2, binding.layoutIcon.lnrName);
    }

    private void onCategory3Click(View view) {
        toggleCategory(3, binding.layoutIcon.lnrPhone);
    }

    private void onCategory50Click(View view) {
        toggleCategory(50, binding.layoutIcon.lnrPersonLogo);
    }

    private void onCategory4Click(View view) {
        toggleCategory(4, binding.layoutIcon.lnrEmail);
    }

    private void onCategory5Click(View view) {
        toggleCategory(5, binding.layoutIcon.lnrWebsite);
    }

    private void onCategory6Click(View view) {
        toggleCategory(6, binding.layoutIcon.lnrLocation);
    }

    private void onCategory8Click(View view) {
        toggleCategory(8, binding.layoutIcon.lnrPhoneSec);
    }

    private void onCategory9Click(View view) {
        toggleCategory(9, binding.layoutIcon.lnrSocial);
    }

    private void onCategory10Click(View view) {
        toggleCategory(10, binding.layoutIcon.lnrSocialFb);
    }

    private void onCategory11Click(View view) {
        toggleCategory(11, binding.layoutIcon.lnrSocialTwitter);
    }

    public void showStickerEditPanel() {
        // All panels are hidden and no tab is highlighted. Image stickers get crop, eraser and
        // replace controls, text stickers get font, color, edit and style controls; zoom and
        // rotation appear for image types -1, 1 and 50 but only for text type -1. Opacity is shown
        // as a percent, e.g. 128 gives 50.
        hideEditControls();
        highlightTab(null, null);
        isBackgroundMode = false;
        binding.txtTitle.setText("Edit");
        binding.editorview.mainLayout.setVisibility(View.VISIBLE);
        binding.editorview.textZoomLayout.setVisibility(View.GONE);
        binding.editorview.textRotationLayout.setVisibility(View.GONE);
        binding.editorview.stickerCropContainer.setVisibility(View.GONE);
        binding.editorview.stickerEraserContainer.setVisibility(View.GONE);
        binding.editorview.replaceImage.setVisibility(View.GONE);
        if (selectedSticker instanceof DrawableSticker) {
            DrawableSticker drawableSticker = (DrawableSticker) selectedSticker;
            binding.editorview.seekBarTwo.setProgress(drawableSticker.getOpacity());
            binding.editorview.fontsControlTextView.setVisibility(View.GONE);
            binding.editorview.colorsControlTextView.setVisibility(View.GONE);
            binding.editorview.editButton.setVisibility(View.GONE);
            binding.editorview.stickerCropContainer.setVisibility(View.VISIBLE);
            binding.editorview.stickerEraserContainer.setVisibility(View.VISIBLE);
            binding.editorview.replaceImage.setVisibility(View.VISIBLE);
            binding.editorview.fontsStyleTextView.setVisibility(View.GONE);
            binding.editorview.letterSpacingTextView.setVisibility(View.GONE);
            binding.editorview.strokeTextView.setVisibility(View.GONE);
            binding.editorview.shadowTextView.setVisibility(View.GONE);
            if (selectedSticker.getStickerType() == -1 || selectedSticker.getStickerType() == 1 || selectedSticker.getStickerType() == 50) {
                binding.editorview.textZoomLayout.setVisibility(View.VISIBLE);
                binding.editorview.textRotationLayout.setVisibility(View.VISIBLE);
            }
        } else if (selectedSticker instanceof TextSticker) {
            // Only text stickers are handed to editorHelper here, so its text-style tools act on
            // this sticker.
            editorHelper.selectedSticker = selectedSticker;
            TextSticker textSticker = (TextSticker) selectedSticker;
            binding.editorview.seekBarTwo.setProgress(textSticker.getAlpha());
            binding.editorview.fontsControlTextView.setVisibility(View.VISIBLE);
            binding.editorview.colorsControlTextView.setVisibility(View.VISIBLE);
            binding.editorview.editButton.setVisibility(View.VISIBLE);
            binding.editorview.fontsStyleTextView.setVisibility(View.VISIBLE);
            binding.editorview.letterSpacingTextView.setVisibility(View.VISIBLE);
            binding.editorview.strokeTextView.setVisibility(View.VISIBLE);
            binding.editorview.shadowTextView.setVisibility(View.VISIBLE);
            if (selectedSticker.getStickerType() == -1) {
                binding.editorview.textZoomLayout.setVisibility(View.VISIBLE);
                binding.editorview.textRotationLayout.setVisibility(View.VISIBLE);
            }
        }
        int percent = binding.editorview.seekBarTwo.getProgress() * 100 / 255;
        binding.editorview.opacityTextView.setText("" + percent);
        editorHelper.showPanel(binding.editorview.controlsLayout, binding.editorview.textControlsTextView);
    }

    public void loadFonts() {
        // fontPaths and fontNames are built as parallel lists. Each database font and family
        // member is tried under its stored file name and under a lowercase name, and the lowercase
        // one is added only when it is a different path that exists. Leftover files from the
        // "fonts" folder follow, except one excluded file.
        ArrayList<FontItem> fontFamiliesList = databaseHelper.getAllFonts();
        String fontsDirectory = AppHelper.getGraphicsDir(this, "");
        editorHelper.fontPaths.clear();
        editorHelper.fontNames.clear();
        for (FontItem fontItem : fontFamiliesList) {
            File fontFile = new File(fontsDirectory, fontItem.getFontFile());
            if (fontFile.exists()) {
                editorHelper.fontPaths.add(fontFile.getAbsolutePath());
                editorHelper.fontNames.add("fonts/" + fontFile.getName().toLowerCase());
            }

            File lowerCaseFontFile = new File(fontsDirectory, fontItem.getFontFile().toLowerCase());
            // Skips the lowercase variant when the stored name is already lowercase, so the same
            // file is not listed twice.
            boolean isSameFileExist = lowerCaseFontFile.getAbsolutePath().equals(fontFile.getAbsolutePath());

            if (!isSameFileExist && lowerCaseFontFile.exists()) {
                editorHelper.fontPaths.add(lowerCaseFontFile.getAbsolutePath());
                editorHelper.fontNames.add("fonts/" + lowerCaseFontFile.getName().toLowerCase());
            }

            if (fontItem.getFamilyList() != null) {
                for (FontFamily fontFamily : fontItem.getFamilyList()) {
                    if (fontFamily.getFontFile() != null) {
                        File lowerBoldCaseFontFile = new File(fontsDirectory, fontFamily.getFontFile());
                        if (lowerBoldCaseFontFile.exists()) {
                            editorHelper.fontPaths.add(lowerBoldCaseFontFile.getAbsolutePath());
                            editorHelper.fontNames.add("fonts/" + lowerBoldCaseFontFile.getName().toLowerCase());
                        }

                        lowerCaseFontFile = new File(fontsDirectory, fontFamily.getFontFile().toLowerCase());
                        isSameFileExist = lowerCaseFontFile.getAbsolutePath().equals(lowerBoldCaseFontFile.getAbsolutePath());

                        if (!isSameFileExist && lowerCaseFontFile.exists()) {
                            editorHelper.fontPaths.add(lowerCaseFontFile.getAbsolutePath());
                            editorHelper.fontNames.add("fonts/" + lowerCaseFontFile.getName().toLowerCase());
                        }
                    }
                }
            }
        }

        File fontSubDirectoryFile = new File(fontsDirectory, "fonts");
        File[] files = fontSubDirectoryFile.listFiles();
        // Files in the fonts folder are sorted by name so the order stays the same.
        if (files != null && files.length > 0) {
            Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
            for (File file : files) {
                if (!editorHelper.fontPaths.contains(file.getAbsolutePath())) {
                    if (!file.getAbsolutePath().toUpperCase().contains("HelloValentina-Regular.ttf".toUpperCase())) {
                        editorHelper.fontPaths.add(file.getAbsolutePath());
                        editorHelper.fontNames.add("/fonts/" + file.getName().toLowerCase());
                    }
                }

            }
        }
        // The "Get More" entry is added only when at least one font was found, paired with
        // "fonts/" so both lists keep the same length.
        if (editorHelper.fontPaths.size() > 0) {
            editorHelper.fontPaths.add("Get More");
            editorHelper.fontNames.add("fonts/");

        }
        binding.editorview.addFontButton.setOnClickListener(view -> this.openFontPicker(view));
        binding.btnFont.setOnClickListener(view -> openFontsFromGallery(view));
        // New adapters are created on every call; callers must attach them to the lists again, as
        // onActivityResult and setupViews do.
        fontAdapter = new FontListAdapter(editorHelper.fontPaths, this::onFontSelected);
        stickerFontAdapter = new FontListAdapter(editorHelper.fontPaths, this::onFontSelected);

    }

    private void onAddBackgroundClick(View view) {
        // Save gate: while the backgroundImg placeholder is visible the user is asked to add a
        // background; otherwise storage permission, then an interstitial, then the save.
        if (binding.backgroundImg.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, "Please add background image", Toast.LENGTH_SHORT).show();
        } else {
            AppHelper.requestStoragePermission(this, type -> onImagePickerResult(type));
        }
    }

    private void onImagePickerResult(int type) {
        if (type == 1) {
            // The save starts only after the interstitial callback, and only when permission was
            // granted.
            AdHelper.loadInterstitialAd(this, CustomPostActivity.this::saveWithBackgroundThread);
        }
        else AppHelper.showPermissionDialog(this);
    }


    public void collectSvgSticker(DrawableSticker drawableSticker) {
        // A null conversion result is skipped, so that sticker is missing from the saved JSON.
        StickerItem stickerItem = editorHelper.toSavedImageSticker(drawableSticker);
        if (stickerItem != null)
            stickerJsonList.add(stickerItem);
    }

    private void toggleSidePanel(View view) {
        toggleSidePanelAnimated();
    }


    public void toggleCategory(int e, LinearLayout imageView) {

        for (Sticker sticker : binding.centerRel.getStickers()) {
            if (e == 50 && sticker.getStickerType() == 100000) {
                if (sticker.isHidden()) {
                    sticker.setAlpha(255);
                    sticker.setHidden(false);
                } else {
                    sticker.setAlpha(0);
                    sticker.setHidden(true);
                }
            }
            if (sticker.getStickerType() == e) {
                if (sticker.isHidden()) {
                    sticker.setAlpha(255);
                    sticker.setHidden(false);
                    imageView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    sticker.setAlpha(0);
                    sticker.setHidden(true);
                    imageView.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
                }
                binding.centerRel.clearCurrentSelection();
                binding.centerRel.invalidate();
            }
        }
        selectedSticker = null;
        resetSelection();
        highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.txtTitle.setText(getString(R.string.frame));
        binding.lnrFrame.setVisibility(View.VISIBLE);
    }

    public final void attachFragment() {
        // Any fragment already tagged "fragment" is removed before a new one is added, so
        // lay_container holds only one; a failing commit is logged only.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        editFragment = (EditFragment) fragmentManager.findFragmentByTag("fragment");
        if (editFragment != null) {
            fragmentTransaction.remove(editFragment);
        }
        editFragment = EditFragment.newInstance(binding.centerRel, binding.layContainer);
        fragmentTransaction.add(R.id.lay_container, editFragment, "fragment");
        try {
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideSidePanel() {
        binding.layContainer.setVisibility(View.GONE);
    }

    public void showSavedAndOpen() {
        // The saved file's path goes to ImageSaveActivity, and this editor finishes.
        try {
            if (LoadingDialog.isShowing())
                LoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), ImageSaveActivity.class);
        intent.putExtra("filepath", outputFile.getAbsolutePath());
        startActivity(intent);
        finish();
    }

    /**
     * Written as JPEG at quality 100 and then scanned so it appears in the gallery. If writing
     * fails, outputFile is set to null.
     */
    public final void saveBitmapToFile(Bitmap bitmap) {
        // outputFile is assigned before writing, so the catch below can set it back to null to
        // signal the failure.
        outputFile = StickerEditor.createDefaultImageFile();
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            // compress returns false when encoding fails; throwing sends that case to the same
            // catch as an I/O error.
            if (!written) {
                throw new Exception("Image could not be written");
            }
            AppHelper.scanImage(outputFile, this);
        } catch (Exception e) {
            e.printStackTrace();
            outputFile = null;
        }
    }

    public Bitmap captureCanvas() {
        // Draws layScroll at its on-screen size, not poster size, as the preview passed to
        // PickColorActivity.
        Bitmap b = Bitmap.createBitmap((int) canvasWidth, (int) canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        binding.layScroll.draw(canvas);
        return b;
    }

    public void toggleSidePanelAnimated() {
        // The panel slides in from the left with deceleration after setTargetViews points the
        // fragment at the sticker view; closing slides it out and hides it after 200 ms, matching
        // the animation time.
        resetSelection();
        highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.txtTitle.setText("Frame");
        binding.lnrFrame.setVisibility(View.VISIBLE);
        if (binding.layContainer.getVisibility() == View.GONE) {
            editFragment.setTargetViews(false, binding.centerRel, binding.layContainer);
            binding.layContainer.setVisibility(View.VISIBLE);
            binding.layContainer.animate().translationX(binding.layContainer.getLeft()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();

        } else {
            binding.layContainer.animate().translationX(-binding.layContainer.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
            new Handler().postDelayed(this::hideSidePanel, 200);
        }
    }

    public void hideEditControls() {
        // Hides every bottom panel; callers then show the one they need.
        binding.editorview.mainLayout.setVisibility(View.GONE);
        binding.lnrColorShow.setVisibility(View.GONE);
        binding.rvBg.setVisibility(View.GONE);
        binding.lnrFonts.setVisibility(View.GONE);
        binding.lnrFrame.setVisibility(View.GONE);
        binding.rvFrameColor.setVisibility(View.GONE);
    }

    public void onBackgroundColorPicked(int color) {
        // In background mode the color is stored, painted on transImg and the placeholder image is
        // hidden; otherwise editorHelper applies it to the selected sticker.
        if (isBackgroundMode) {
            backgroundColor = color;
            binding.transImg.setBackgroundColor(color);
            binding.backgroundImg.setVisibility(View.GONE);
        } else {
            editorHelper.applyColorToStickers(color, selectedSticker);
        }
    }

    public void openColorPicker() {
        // The dialog opens at black without an opacity bar, and its result goes to
        // onBackgroundColorPicked through onColorPicked.
        ColorPickerDialog picker = ColorPickerDialog.createColorPickerDialog(this);
        picker.hideOpacityBar();
        picker.setInitialColor(Color.BLACK);
        picker.setOnColorPickedListener((color, colorHex) -> onColorPicked(color, colorHex));
        picker.show();
    }

    public void setupViews() {
        // The scroll listener pages only when no request is in flight and the server has not
        // reported the last page.
        binding.rvFrame.addOnScrollListener(new EndlessScrollListener(2) {
            @Override
            public void onLoadMore() {
                if (!(isPaginating || isLastPage != 0)) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    isPaginating = true;
                    loadMoreTemplates();
                }
            }
        });
        binding.btnLayer.setOnClickListener(view -> toggleSidePanel(view));
        binding.layoutIcon.lnrCalender.setVisibility(View.GONE);
        // The political stickers button is shown only for frame type 6.
        if (frameType == 6) {

            binding.bottom.btnpolitics.setVisibility(View.VISIBLE);
            binding.bottom.imgPolitical.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        }

        binding.bottom.btnpolitics.setOnClickListener(this::openPoliticalStickers);
        binding.editorview.eraserOptionLayout.setOnClickListener(this::openEraser);
        binding.editorview.replaceImage.setOnClickListener(this::showRotatePanel);
        binding.editorview.cropLayout.setOnClickListener(this::openCrop);
        binding.editorview.shapeCropLayout.setOnClickListener(this::openShapeCrop);
        // The fragment must exist before the layer button is usable, since toggleSidePanelAnimated
        // calls editFragment.setTargetViews.
        attachFragment();


        binding.btnProfile.setOnClickListener(view -> showBusinessList(view));

        binding.editorview.seekBarTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                onStickerOpacityChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.editorview.textZoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Each change after the first scales by a fixed step: 0.95 when moving toward
                // lower values and 1.05 when moving higher, so the amount of zoom depends on how
                // many change events arrive, not on the distance moved.
                if (zoomProgress != 50)
                    binding.centerRel.setZoom(zoomProgress > progress ? 0.95f : 1.05f);
                zoomProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                zoomProgress = binding.editorview.textZoomSeekBar.getProgress();
            }
        });
        binding.editorview.pickColorTextButton.setOnClickListener(view -> openStickerColorPicker(view));
        binding.editorview.editControlColorTextButton.setOnClickListener(view -> openColorDialog(view));
        binding.editorview.editButton.setOnClickListener(view -> onEditStickerClick(view));
        binding.editorview.downButton.setOnTouchListener(this);
        binding.editorview.upButton.setOnTouchListener(this);
        binding.editorview.leftButton.setOnTouchListener(this);
        binding.editorview.rightButton.setOnTouchListener(this);
        binding.editorview.textMinusImage.setOnTouchListener(this);
        binding.editorview.textPlusImage.setOnTouchListener(this);
        binding.editorview.textLeftImage.setOnTouchListener(this);
        binding.editorview.textRightImage.setOnTouchListener(this);
        binding.editorview.textRotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Progress 180 is 0 degrees; resetRotation uses the same offset.
                binding.centerRel.setRotation(progress - 180);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.txtTitle.setText("Frame");
        binding.rvFrame.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFont.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.bottom.btnColor.setOnClickListener(view -> showColorTab(view));
        binding.bottom.btnBackgroundImage.setVisibility(View.VISIBLE);
        binding.bottom.btnBackgroundcolor.setOnClickListener(view -> showBgColorTab(view));
        binding.bottom.btnBackgroundImage.setOnClickListener(view -> onBackgroundClick(view));
        binding.btnpickcolor.setOnClickListener(view -> openBgColorPicker(view));
        binding.btnEditControlColor.setOnClickListener(view -> onColorDialogClick(view));
        binding.transImg.setVisibility(View.VISIBLE);
        binding.transImg.setBackgroundColor(Color.WHITE);
        binding.backgroundImg.setOnClickListener(view -> onBackgroundImageClick(view));

        binding.bottom.btnAddImage.setOnClickListener(view -> onStickerImageClick(view));
        binding.bottom.btnSticker.setOnClickListener(view -> openStickers(view));
        binding.btnSave.setOnClickListener(view -> onAddBackgroundClick(view));
        binding.lnrMain.setOnClickListener(view -> showFrameTab(view));
        // Every callback records the sticker as selectedSticker; click and select also open the
        // edit panel unless suppressEdit is set.
        binding.centerRel.setOnStickerOperationListener(new StickerView.StickerOperationListener() {

            @Override
            public void onStickerAction(Sticker sticker) {
                selectedSticker = sticker;
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                selectedSticker = sticker;
                isBackgroundMode = false;
                if (!suppressEdit)
                    showStickerEditPanel();
                suppressEdit = false;

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                selectedSticker = sticker;
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                selectedSticker = sticker;
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                selectedSticker = null;
                resetSelection();
                highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
                binding.txtTitle.setText("Frame");
                binding.lnrFrame.setVisibility(View.VISIBLE);
                highlightCategory(sticker.getStickerType());
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                selectedSticker = sticker;
                if (sticker instanceof TextSticker)
                    editorHelper.showTextDialog((TextSticker) sticker);
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                selectedSticker = sticker;
            }

            @Override
            public void onStickerSelected(Sticker sticker) {
                selectedSticker = sticker;
                if (!suppressEdit)
                    showStickerEditPanel();
                suppressEdit = false;
            }

            @Override
            public void onStickerUpdated(Sticker sticker) {
                selectedSticker = sticker;
            }

            @Override
            public void onMultiSelectChanged(boolean enabled) {
            }

        });
        // loadFonts creates both font adapters, so it must run before they are attached below.
        setupFrameList();
        loadFonts();
        binding.editorview.fontRecyclerView.setAdapter(stickerFontAdapter);
        binding.rvFont.setAdapter(fontAdapter);
        binding.layoutIcon.lnrLogo.setOnClickListener(this::onCategory1Click);
        binding.layoutIcon.lnrDesignation.setOnClickListener(this::onCategory14Click);
        binding.layoutIcon.lnrName.setOnClickListener(this::onCategory2Click);
        binding.layoutIcon.lnrPersonName.setOnClickListener(this::onCategory12Click);
        binding.layoutIcon.lnrPersonLogo.setOnClickListener(this::onCategory50Click);
        binding.layoutIcon.lnrPhone.setOnClickListener(this::onCategory3Click);
        binding.layoutIcon.lnrPhoneSec.setOnClickListener(this::onCategory8Click);
        binding.layoutIcon.lnrWebsite.setOnClickListener(this::onCategory5Click);
        binding.layoutIcon.lnrEmail.setOnClickListener(this::onCategory4Click);
        binding.layoutIcon.lnrLocation.setOnClickListener(this::onCategory6Click);
        binding.layoutIcon.lnrSocial.setOnClickListener(this::onCategory9Click);
        binding.layoutIcon.lnrSocialFb.setOnClickListener(this::onCategory10Click);
        binding.layoutIcon.lnrSocialTwitter.setOnClickListener(this::onCategory11Click);
        binding.imgFrameColor.setVisibility(View.GONE);
        // Shows the frame color button only when the poster's frame JSON flags it with "1".
        if (posterData.getFrameJson() != null && posterData.getFrameJson().getFrameColor() != null && posterData.getFrameJson().getFrameColor().equalsIgnoreCase("1"))
            binding.imgFrameColor.setVisibility(View.VISIBLE);
        binding.imgFrameColor.setOnClickListener(view -> toggleFrameColorPanel(view));
        binding.rvFrameColor.addOnItemTouchListener(new ItemClickListener(this, (v, p) -> onFrameColorIndexSelected(v, p)));


    }

    public void onStickerOpacityChanged(int progress) {

        // Progress runs 0 to 255 and is shown as a percent, e.g. 128 gives 12800 / 255 = 50.
        // Stickers of type -1 change alone.
        int precent = progress * 100 / 255;
        binding.editorview.opacityTextView.setText("" + precent);
        selectedSticker.setAlpha(progress);
        if (selectedSticker.getStickerType() != -1) {
            // only the first other sticker of the same group takes the new opacity
            for (Sticker s : binding.centerRel.getStickers())
                if ((selectedSticker != s) && (selectedSticker.getStickerType() == s.getStickerType())) {
                    s.setAlpha(progress);
                    break;
                }
        }
        binding.centerRel.invalidate();
    }

    private void toggleFrameColorPanel(View view) {
        // The color list is built once, with a null entry at index 0 that
        // onFrameColorIndexSelected treats as the original frame; later calls only toggle between
        // the color strip and the frame panel.
        resetSelection();
        if (frameAdapter == null) {
            frameList = jsonParser.fromJson(frameColorJson, frameListType);
            frameList.add(0, null);
            frameAdapter = new ColorAdapter(frameList);
            binding.rvFrameColor.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.rvFrameColor.setAdapter(frameAdapter);
        }
        if (binding.rvFrameColor.getVisibility() == View.GONE) {
            highlightTab(null, null);
            binding.txtTitle.setText("Frame Color");
            binding.rvFrameColor.setVisibility(View.VISIBLE);
        } else {
            highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
            binding.txtTitle.setText("Frame");
            binding.lnrFrame.setVisibility(View.VISIBLE);
        }
    }

    public void collectTextSticker(TextSticker textSticker) {
        LayerSettings item = editorHelper.toSavedTextSticker(textSticker);
        if (item != null)
            textJsonList.add(item);
    }

    public void addImageSticker(StickerData s) {
        editorHelper.addPosterImageSticker(s, currentBusiness, scaleX, scaleY, posterData);
    }

    public void resetSelection() {
        selectedSticker = null;
        binding.centerRel.clearCurrentSelection();
        hideEditControls();
    }

    public final void restoreState() {
        // Image stickers, image sticker data and text layers are added in that order with the
        // current scale factors, and the editor's listeners are set up. The progress bar and
        // dialog are hidden afterwards even when adding failed.
        try {
            if (posterData != null) {
                if (posterData.getStickerJson() != null) {
                    for (int i = 0; i < posterData.getStickerJson().size(); i++) {
                        addStickerFromJson(posterData.getStickerJson().get(i), posterData.getStickerJson().get(i).getIsSVG());
                    }
                }
                if (posterData.getImageStickerJson() != null) {
                    for (int i = 0; i < posterData.getImageStickerJson().size(); i++) {
                        addImageSticker(posterData.getImageStickerJson().get(i));
                    }
                }
                if (posterData.getTextJson() != null) {
                    for (int i = 0; i < posterData.getTextJson().size(); i++) {
                        addTextSticker(posterData.getTextJson().get(i), posterData.getTextJson().get(i).getStrokeSize());
                    }
                }
                binding.centerRel.setVisibility(View.VISIBLE);
                editorHelper.frames = jsonParser.fromJson(frameColorJson, frameListType);
                editorHelper.setupProgressListeners();
                editorHelper.setupShadowListeners();
                editorHelper.setupControlListeners();
                binding.centerRel.invalidate();
                binding.centerRel.clearSelection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.progress.setVisibility(View.GONE);
        LoadingDialog.dismiss();
    }

    public void loadTemplates() {
        // The list starts with a null blank entry, then custom templates from the "custom_frame"
        // preference, then database templates, then for type 6 party templates, then the section
        // whose sequence number equals frameType (the last match wins).
        templateList.clear();
        // The id set is cleared here and filled only from party templates, so section templates
        // that repeat a party template are skipped.
        AppHelper.addedTemplateIds.clear();
        templateList.add(null);
        for (PosterSection sampleSection : posterDetails.getData()) {
            if (sampleSection.getSequence_no() == frameType) {
                currentSection = sampleSection;
            }
        }
        String customFrame = AppHelper.getMainStringPrefDefault(this, "custom_frame", "");
        if (!customFrame.equalsIgnoreCase("")) {
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<TemplateInfo>>() {}.getType();
            customTemplates = jsonParser.fromJson(customFrame, type);
            for (TemplateInfo s : customTemplates) {
                s.setCustom(true);
                templateList.add(s);
            }
        }
        if (frameType != 6) {
            ArrayList<TemplateInfo> customList = databaseHelper.getPostersByKeyTypeUnique(frameType);
            for (TemplateInfo s : customList) {
                templateList.add(s);
            }
        } else {
            ArrayList<TemplateInfo> customList = databaseHelper.getPostersByKeyTypeAndFrame(frameType, currentBusiness.getBusinessId());
            for (TemplateInfo s : customList) {
                templateList.add(s);
            }

            if (posterDetails.getPartyDataList() != null && posterDetails.getPartyDataList().size() > 0) {
                for (TemplateInfo partyData : posterDetails.getPartyDataList()) {
                    if (!AppHelper.addedTemplateIds.contains(partyData.getId())) {
                        AppHelper.addedTemplateIds.add(partyData.getId());
                        templateList.add(partyData);
                    }
                }
            }
        }
        List<TemplateInfo> posterList = currentSection.getData();
        for (TemplateInfo s : posterList) {
            if (!AppHelper.addedTemplateIds.contains(s.getId())) {
                templateList.add(s);
            }
        }

    }

    public void loadMoreTemplates() {
        // The saved page token and frame type are posted with is_pagination set to "1"; the reply
        // goes to onMoreTemplatesLoaded.
        HashMap map = new HashMap<>();
        map.put("f_next_page", nextPageToken);
        map.put("frame_type", "" + frameType);
        map.put("is_pagination", "1");
        ApiClient.postRequest(this, (response, type) -> onMoreTemplatesLoaded(response, type), AppHelper.frameApiUrl, map, 10000);
    }

    private void onMoreTemplatesLoaded(JSONObject response, int apiType) {
        try {
            // New items start at the old list size, e.g. 25 items plus 10 new ones gives position
            // 25.
            int position = templateList.size();
            // Cleared before parsing, so a failed reply still allows another page request.
            isPaginating = false;
            if (response.has("f_next_page"))
                nextPageToken = response.getString("f_next_page");
            isLastPage = response.getInt("is_finished");
            binding.progressBar.setVisibility(View.GONE);
            templateList.addAll(jsonParser.fromJson(response.getString("data"), templateType));
            frameMenuAdapter.addItems(position, templateList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyContent() {
        // Fonts are reloaded first when any were downloaded, so text stickers can find them.
        if (hasFontsToDownload)
            loadFonts();

        // Stickers with no image path are skipped; image stickers and text layers are added next,
        // then the selection is cleared so nothing shows as selected.
        for (int i = 0; i < posterData.getStickerJson().size(); i++) {
            currentStickerJson = posterData.getStickerJson().get(i);
            if (!currentStickerJson.getStickerImage().equals(""))
                addStickerFromJson(currentStickerJson, currentStickerJson.getIsSVG());
        }
        for (int i = 0; i < posterData.getImageStickerJson().size(); i++) {
            addImageSticker(posterData.getImageStickerJson().get(i));
        }
        for (int i = 0; i < posterData.getTextJson().size(); i++) {
            currentText = posterData.getTextJson().get(i);
            addTextSticker(currentText, currentText.getStrokeSize());
        }
        if (LoadingDialog.isShowing())
            LoadingDialog.dismiss();
        try {
            binding.centerRel.invalidate();
            binding.centerRel.clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addStickerFromJson(StickerItem stickerItem, int s) {
        // s is the SVG flag from the sticker JSON; the helper places the sticker using the current
        // scale factors.
        editorHelper.addImageSticker(stickerItem, s, posterData, scaleX, scaleY);

    }
}
