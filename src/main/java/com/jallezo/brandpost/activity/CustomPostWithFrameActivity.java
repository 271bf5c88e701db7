package com.jallezo.brandpost.activity;

import com.azeesoft.lib.colorpicker.ColorPickerDialog;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.PosterListResponse;
import com.jallezo.brandpost.model.PosterSection;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.model.FrameData;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.TemplateInfo;
import com.jallezo.brandpost.model.BackgroundStyle;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.fonts.FontsActivity;
import com.jallezo.brandpost.fontpicker.FontFamily;
import com.google.gson.Gson;
import com.jallezo.brandpost.poster.shapecrop.ShapeCropActivity;
import com.bumptech.glide.load.engine.GlideException;
import com.jallezo.brandpost.adapter.FontListAdapter;
import com.jallezo.brandpost.adapter.SampleAdapter;
import com.jallezo.brandpost.adapter.ColorAdapter;
import com.jallezo.brandpost.adapter.ColorAdapter2;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.editor.StickerEditor;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.utils.CenterLayoutManager;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.binding.CustomPostBinding;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.jallezo.brandpost.fragments.EditFragment;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jallezo.brandpost.sticker.DrawableSticker;
import com.jallezo.brandpost.text.TextSticker;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.load.DataSource;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jallezo.brandpost.fontpicker.FontItem;
import com.jallezo.brandpost.poster.activity.StickerActivity;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CustomPostWithFrameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Request code for ShapeCropActivity; its result replaces the current sticker in
     * selectedStickerView with the cropped bitmap at the same stacking index.
     */
    public final int requestCodeCrop = 1016;
    public CustomPostBinding binding;
    public StickerEditor editor;
    /**
     * Server response parsed from the type-specific preference; its groups, party list and
     * next-page cursor feed loadFrameList and pagination.
     */
    public PosterListResponse frameInfo;
    /**
     * Template of the frame picked from the list; stickers and text are built from it, and
     * buildSaveData fills and serializes it as the saved record's data.
     */
    public PosterTemplate2 frameData;
    /**
     * Base template read from the "birthday_frame" preference; it fixes the design size,
     * background and the draft stickers, text and image slots shown before any frame is picked.
     */
    public PosterTemplate2 frameTemplate;
    /**
     * Post type read from the "is_type" preference (default 1). The values 1, 2, 5, 6 and 7 choose
     * the preference key, the profile source and some visible controls.
     */
    public int frameType;
    /**
     * Design size in pixels. It comes from the template and is reset to 1080x1080, or 1080x1920
     * for type 2, when the empty frame entry is picked; saving renders at this size.
     */
    public int canvasWidth;
    public int canvasHeight;
    /**
     * On-screen size of layScroll after the design ratio has been fitted inside the space
     * available.
     */
    public float frameWidth;
    public float frameHeight;
    /**
     * Screen pixels per design pixel, set in updateCanvasLayout and used to place the base
     * template's stickers, text and slots.
     */
    public float scaleY = 1.0f, scaleX = 1.0f;
    public float screenWidth;
    public float screenHeight;
    /**
     * Scale for the picked frame's stickers. It equals scaleX/scaleY unless the frame's width
     * differs from canvasWidth, in which case loadFrameSticker refits the frame ratio.
     */
    public float stickerScaleY = 1.0f;
    public float stickerScaleX = 1.0f;
    public Bitmap viewBitmap;
    public Bitmap canvasBitmap;
    /**
     * Tinted copy of the frame image after a frame colour is chosen, or null when the frame is
     * untinted; fitBitmapToCanvas merges it over the background.
     */
    public Bitmap colorBitmap;
    public Bitmap overlayBitmap;
    public AppHelper prefs;
    /**
     * baseUrl holds the value from AppHelper.getEncryptedDeviceKey and is put in front of every
     * relative path that is downloaded or shown in the frame list.
     */
    public String baseUrl, dataPath;
    public String frameUrl;
    public DatabaseHelper frameDatabase;
    public Gson jsonParser;
    public AdView adView;
    public SampleAdapter frameListAdapter;
    public EditFragment fragment;
    public StickerView selectedStickerView;
    /**
     * Slot data for the image slot being filled; its size sets the uCrop aspect ratio and its path
     * is replaced by the crop result.
     */
    public StickerData selectedImageSticker;
    public Sticker currentSticker = null;

    /**
     * Id of the image slot last touched. Slot ids equal the index given in createStickerView, and
     * the slot handlers use it as a child index of relMainImage.
     */
    public int selectedPos;
    public int defaultWidth = 1080;
    public String nextPage;
    public int pickColorRequest = 10110;
    /**
     * Set to true only while a picked colour is being applied in onActivityResult; it is cleared
     * at the end of every result.
     */
    public boolean isReplacing = false;
    public int selectedFrameIndex = 0;
    /**
     * True while a slot or the background is the target: gallery picks then go to uCrop for the
     * slot, and colours go to the background instead of a sticker.
     */
    public boolean isFrameEditing = false;
    public int backgroundColor = Color.WHITE;
    public BusinessProfile2 businessItem;
    public ColorAdapter frameAdapter;
    /**
     * Set before leaving for the colour picker so the next sticker selection does not open the
     * edit panel; the selection callbacks clear it.
     */
    public boolean isPickingColor = false;
    /**
     * Filled during buildSaveData with the state of every sticker inside the image slots; it is
     * cleared before each fill.
     */
    public ArrayList<StickerData> imageStickerList = new ArrayList<>();
    /**
     * Receives serialized free stickers and text from addStickerToJson and addTextToJson during a
     * save, and is then stored in frameData.
     */
    public ArrayList<StickerItem> stickerList = new ArrayList<>();
    public ArrayList<LayerSettings> textStickerList = new ArrayList<>();
    public String lastFontName;
    public Type listType;
    /**
     * Entries shown in the frame strip. Index 0 is always a null placeholder that stands for "no
     * frame", so real frames start at 1.
     */
    public ArrayList<TemplateInfo> frameList = new ArrayList<>();
    /**
     * Last zoom seek bar value; 50 is the centre, and a change from the centre only records the
     * new value without zooming.
     */
    public int seekProgress = 50;
    public boolean isPaginating;
    public int eraserRequest = 10220;
    /**
     * Server flag from pagination; any value other than 0 stops onLoadMore from asking for more
     * pages.
     */
    public int isFinished = 0;
    public Bitmap backgroundBitmap;
    /**
     * Parallel lists of download URLs and target folders; entry i of fontDirs is the folder for
     * entry i of fontUrls. Sticker images are queued here along with fonts.
     */
    public ArrayList<String> fontUrls = new ArrayList<>();
    public ArrayList<String> fontDirs = new ArrayList<>();
    /**
     * Maps slot id to its slot data; stickerContainers maps the same id to the StickerView that
     * holds the slot's image.
     */
    public HashMap<Integer, StickerData> stickerViewsById = new HashMap<>();
    public boolean hasFontsToDownload;
    public HashMap<Integer, StickerView> stickerContainers = new HashMap<>();
    /**
     * Saved record type: 3 when the canvas has no image slots and the background is stored
     * separately, 0 when the merged overlay is stored as the frame image.
     */
    public int backgroundType = 0;
    public PosterSection currentFrameGroup;
    public String wishFrames;
    public BackgroundStyle backgroundJson;
    public String frameColorJson;
    /**
     * Frame colour choices with a null at index 0, which stands for the original, untinted frame.
     */
    public ArrayList<FrameTheme> frameColors;
    public FrameData frameJson;
    public boolean isSaving = false;
    public ArrayList<TemplateInfo> customFrames;
    /**
     * Output JPEG of the last save; null means writing failed and stops the save.
     */
    public File savedFile;
    public Type colorListType;
    public BitmapDrawable frameDrawable;
    public FontListAdapter fontAdapter;
    public FontListAdapter fontAdapterEdit;
    public ImageLayer saveRecord;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Any exception raised inside a branch is printed and swallowed, so a failing button does
        // nothing visible.
        try {
            switch (v.getId()) {
                case R.id.btnAddText:
                    editor.showTextDialog(null);
                    break;
                case R.id.lay_edit_control:
                    editor.showPanel(binding.editorview.editControlLayout, binding.editorview.textControlsTextView);
                    break;
                case R.id.lay_opacity:
                    editor.showPanel(binding.editorview.opacityLayout, binding.editorview.textControls2TextView);
                    break;
                case R.id.lay_text_style_control:
                    editor.showPanel(binding.editorview.textStyleControlLayout, binding.editorview.fontsStyleTextView);
                    break;
                case R.id.lay_colors_control:
                    editor.showPanel(binding.editorview.colorsControlLayout, binding.editorview.colorsControlTextView);
                    break;
                case R.id.lay_fonts_control:
                    // The cast requires a TextSticker to be selected; with any other sticker, or
                    // none, the outer catch ends the click before the font panel opens.
                    String path = ((TextSticker) currentSticker).getFontFamily();
                    if (editor.fontPaths.contains(path)) {
                        int index = editor.fontPaths.indexOf(path);
                        if (fontAdapterEdit != null) {
                            fontAdapterEdit.setSelectedPosition(index);
                            try {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.editorview.fontRecyclerView.getLayoutManager();
                                // Half the number of visible rows, e.g. rows 3 to 9 visible gives
                                // (9 - 3) / 2 = 3, which is then applied as a scroll offset after
                                // jumping to the font.
                                int offset = (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()) / 2;
                                layoutManager.scrollToPositionWithOffset(index, 0);
                                binding.editorview.fontRecyclerView.setScrollY(offset);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    editor.showPanel(binding.editorview.fontsControlLayout, binding.editorview.fontsControlTextView);
                    break;
                case R.id.lay_eraser:
                    editor.showPanel(binding.editorview.eraserLayout, binding.editorview.eraserTextView);
                    break;
                case R.id.lay_flip:
                    editor.showPanel(binding.editorview.flipLayout, binding.editorview.flipTextView);
                    break;
                case R.id.btnFont:
                    clearSelection();
                    binding.txtTitle.setText("Font");
                    highlightTab(binding.bottom.txtFont, binding.bottom.imgFont);
                    binding.lnrFonts.setVisibility(View.VISIBLE);
                    break;
                case R.id.btnframe:
                // Both the frame tab and the up/down handle open the frame panel.
                case R.id.btn_up_down1:
                    clearSelection();
                    highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
                    binding.txtTitle.setText("Frame");
                    binding.lnrFrame.setVisibility(View.VISIBLE);
                    break;

                case R.id.btnBoldFont:
                    editor.toggleBold(currentSticker);
                    break;
                case R.id.btnItalicFont:
                    editor.toggleItalic(currentSticker);
                    break;
                case R.id.btnCapitalFont:
                    editor.toggleLetterCase(currentSticker);
                    break;
                case R.id.btnUnderlineFont:
                    editor.toggleUnderline(currentSticker);
                    break;
                case R.id.btnCenterFont:
                    editor.setTextAlignment(currentSticker, 1);
                    break;
                case R.id.btnAlignMentFont:
                    editor.setTextAlignment(currentSticker, 2);
                    break;
                case R.id.btnRightFont:
                    editor.setTextAlignment(currentSticker, 3);
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything else, because every view, the editor helper and
        // the ad are reached through it.
        binding = CustomPostBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        editor = new StickerEditor(this, binding);
        jsonParser = new Gson();
        // The colour list JSON is read from assets once here and parsed again wherever a fresh
        // list is needed.
        frameColorJson = AppHelper.readAssetText("frame_color.json", this);

        binding.banner.contentLayout.setVisibility(View.GONE);
        if (frameType != 2) {
            binding.banner.contentLayout.setVisibility(View.VISIBLE);
            adView = AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        }
        // Gson needs this reflected type to parse the colour JSON into a typed ArrayList of
        // FrameTheme.
        colorListType = new TypeToken<ArrayList<FrameTheme>>() { }.getType();
        binding.imgBack.setOnClickListener(this::onBackClick);
        AppHelper.registerBackCallback(this, (requestCode) -> onBackRequested(requestCode));

        // Counts how many times this screen has been opened, in the "custom_post_frame_edit"
        // preference.
        int editCount = AppHelper.getPrefInt(this, "custom_post_frame_edit", 0);
        AppHelper.putPrefInt(this, "custom_post_frame_edit", editCount + 1);

        prefs = new AppHelper(this);
        baseUrl = AppHelper.getEncryptedDeviceKey(this);
        // When the helper returns true, FLAG_SECURE keeps the window's content out of screenshots
        // and screen recordings.
        if (AppHelper.isScreenRecordingAllowed(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        frameType = prefs.getInt("is_type", 1);

        // Each supported type reads its own stored response. Type 2 also fixes the design size at
        // 1080x1920, and types 5 and 7 show the designation toggle.
        String data = "";
        if (frameType == 1) {
            data = prefs.getString("poster_details_frame");
        } else if (frameType == 2) {
            data = prefs.getString("poster_details_story");
            canvasWidth = 1080;
            canvasHeight = 1920;
        } else if (frameType == 5) {
            data = prefs.getString("poster_details_personal");
            binding.layoutIcon.lnrDesignation.setVisibility(View.VISIBLE);
        } else if (frameType == 6) {
            data = prefs.getString("poster_details_political");
        } else if (frameType == 7) {
            data = prefs.getString("poster_details_ngo");
            binding.layoutIcon.lnrDesignation.setVisibility(View.VISIBLE);
        }
        frameInfo = jsonParser.fromJson(data, PosterListResponse.class);
        nextPage = frameInfo.getfNextPage();
        frameDatabase = new DatabaseHelper(this);

        // A stored profile id of 0 means none is chosen, so the first profile of the matching kind
        // is used: kind 1 (sorted) for types 1 and 2, then kinds 2, 3 and 4 for types 5, 6 and 7.
        if (frameType == 1 || frameType == 2) {
            int mainId = prefs.getInt("is_primary", 1);
            if (mainId != 0) {
                businessItem = frameDatabase.getProfileById(mainId);
            } else {
                ArrayList<BusinessProfile2> mainProfiles = frameDatabase.getProfilesByTypeSorted(1);
                businessItem = mainProfiles.get(0);
            }
        } else if (frameType == 5) {
            int mainId = prefs.getInt("is_primary_personal", 0);
            if (mainId != 0) {
                businessItem = frameDatabase.getProfileById(mainId);
            } else {
                ArrayList<BusinessProfile2> mainProfiles = frameDatabase.getProfilesByType(2);
                businessItem = mainProfiles.get(0);
            }
        } else if (frameType == 6) {
            int mainId = prefs.getInt("is_primary_politics", 0);
            if (mainId != 0) {
                businessItem = frameDatabase.getProfileById(mainId);
            } else {
                ArrayList<BusinessProfile2> mainProfiles = frameDatabase.getProfilesByType(3);
                businessItem = mainProfiles.get(0);
            }
        } else if (frameType == 7) {
            int mainId = prefs.getInt("is_primary_ngo", 0);
            if (mainId != 0) {
                businessItem = frameDatabase.getProfileById(mainId);
            } else {
                ArrayList<BusinessProfile2> mainProfiles = frameDatabase.getProfilesByType(4);
                businessItem = mainProfiles.get(0);
            }
        }
        // Fallback when no profile was found: the post type is mapped to a profile kind, 2 becomes
        // 1, and 5, 6 and 7 become 2, 3 and 4 (for example 7 - 3 = 4). If the list is still empty,
        // get(0) throws and the screen closes.
        if (businessItem == null) {
            int type = frameType == 2 ? 1 : frameType;
            if (type >= 5) {
                type -= 3;
            }
            try {
                businessItem = (BusinessProfile2) frameDatabase.getProfilesByType(type).get(0);
            } catch (Exception ez) {
                ez.printStackTrace();
            }
            if (businessItem == null) {
                try {
                    businessItem = frameDatabase.getProfilesByType(type).get(0);
                } catch (Exception ez) {
                    finish();
                    return;
                }
            }
        }
        frameDatabase.loadPosterIds();
        loadFrameList();
        // frameList always begins with the null placeholder, so with index 0 this check passes
        // whenever loadFrameList returns normally.
        if (frameList.size() > selectedFrameIndex) {
            setupFrameView();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                adView.destroy();
            }
            // Dropping the binding releases the view tree held by this activity once it is
            // destroyed.
            this.binding = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the banner once a purchase is recorded, including a purchase made on another
        // screen.
        if (AppHelper.isPurchased(this)) {
            binding.banner.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event that is not a release or cancel, meaning each down and each move event,
        // nudges the sticker one step. Holding a finger and moving it repeats the step. Returning
        // true consumes the touch, so these buttons get no click.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_BUTTON_RELEASE
                && event.getAction() != MotionEvent.ACTION_CANCEL
                && event.getAction() != MotionEvent.ACTION_POINTER_UP) {
            int id = v.getId();
            if (id == R.id.btnUp) {
                selectedStickerView.moveUp();
            } else if (id == R.id.btnDown) {
                selectedStickerView.moveDown();
            } else if (id == R.id.btnLeft) {
                selectedStickerView.moveLeft();
            } else if (id == R.id.btnRight) {
                selectedStickerView.moveRight();
            } else if (id == R.id.img_text_minus) {
                selectedStickerView.shrink();
            } else if (id == R.id.img_text_plus) {
                selectedStickerView.enlarge();
            } else if (id == R.id.img_text_right) {
                selectedStickerView.nudgeRotateRight();
            } else if (id == R.id.img_text_left) {
                selectedStickerView.nudgeRotateLeft();
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2000: saves again by clicking the profile button, and removes the watermark from
        // the layout and the canvas.
        if (resultCode != RESULT_CANCELED && requestCode == 2000) {
            binding.btnProfile.performClick();
            binding.layoutIcon.lnrWatermark.setVisibility(View.GONE);
            binding.imgWatermark.setVisibility(View.GONE);
        } else if (resultCode != RESULT_CANCELED
                && requestCode == 1000000 && data != null
                && data.getData() != null) {
            String filePath = FileUtils.getPath(this, data.getData());
            if (AppHelper.fontsUpdated) {
                loadFonts();
                fontAdapter = new FontListAdapter(editor.fontPaths, this::onFontSelected);
                fontAdapterEdit = new FontListAdapter(editor.fontPaths, this::onFontSelected);
                binding.editorview.fontRecyclerView.setAdapter(fontAdapterEdit);
                binding.rvFont.setAdapter(fontAdapter);
                AppHelper.fontsUpdated = false;
            }
            if (fontAdapter != null && editor.fontPaths.contains(filePath)) {
                int index = editor.fontPaths.indexOf(filePath);
                if (binding.lnrFonts.getVisibility() == View.VISIBLE) {
                    fontAdapter.setSelectedPosition(index);
                    try {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvFont.getLayoutManager();
                        int offset = (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()) / 2;
                        layoutManager.scrollToPositionWithOffset(index, 0);
                        binding.rvFont.setScrollY(offset);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (binding.editorview.fontsControlLayout.getVisibility() == View.VISIBLE) {
                    fontAdapterEdit.setSelectedPosition(index);
                    try {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.editorview.fontRecyclerView.getLayoutManager();
                        int offset = (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()) / 2;
                        layoutManager.scrollToPositionWithOffset(index, 0);
                        binding.editorview.fontRecyclerView.setScrollY(offset);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            onFontSelected(filePath);
        } else if (resultCode != RESULT_CANCELED && requestCode == 1000000) {
            loadFonts();
            fontAdapter = new FontListAdapter(editor.fontPaths, this::onFontSelected);
            fontAdapterEdit = new FontListAdapter(editor.fontPaths, this::onFontSelected);
            binding.editorview.fontRecyclerView.setAdapter(fontAdapterEdit);
            binding.rvFont.setAdapter(fontAdapter);
        } else if (resultCode == RESULT_OK && requestCode == 89 && data != null
                && data.getData() != null) {
            replaceStickerImage(data.getData());
        } else if (resultCode == RESULT_OK && requestCode == 79 && data != null
                && data.getData() != null) {
            editor.addImageFromUri(data.getData());
        } else if (resultCode == RESULT_OK && requestCode == pickColorRequest) {
            isReplacing = true;
            applyColorToSticker(AppHelper.pendingCount);

        } else if (resultCode == RESULT_OK && requestCode == eraserRequest && data != null
                && data.getData() != null) {
            Bitmap bitmap = AppHelper.loadBitmap(this, data.getData());
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            currentSticker.setDrawable(bitmapDrawable);
            DrawableSticker tmpSticker = (DrawableSticker) currentSticker;
            tmpSticker.setOriginalDrawable(bitmapDrawable);
            tmpSticker.setImagePath(FileUtils.getPath(this, data.getData()));
            currentSticker = tmpSticker;
            selectedStickerView.updateSticker(tmpSticker);
        } else if (resultCode == RESULT_OK && requestCode == 6900 && data != null
                && data.getData() != null) {
            Bitmap bitmap = AppHelper.loadBitmap(this, data.getData());
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

            if (AppHelper.isDownloading) {
                int pos = binding.centerRel.indexOfSticker(currentSticker);
                int[] size = AppHelper.computeScaledSize(bitmap, Math.max(Math.round(currentSticker.getWidth()), Math.round(currentSticker.getHeight())));
                DrawableSticker newSticker = new DrawableSticker(bitmapDrawable, size[0], size[1]);
                newSticker.setMatrix(currentSticker.getMatrix());
                newSticker.setDrawable(bitmapDrawable);
                newSticker.setOriginalDrawable(bitmapDrawable);
                newSticker.setStickerType(currentSticker.getStickerType());
                newSticker.setAngle(currentSticker.getInitialAngle());
                binding.centerRel.removeSticker(currentSticker);
                binding.centerRel.setReplace(true);
                binding.centerRel.addStickerWhenLaidOut(newSticker, 2, pos);
            } else {
                DrawableSticker tmpSticker = (DrawableSticker) currentSticker;
                tmpSticker.setOriginalDrawable(bitmapDrawable);
                currentSticker.setDrawable(bitmapDrawable);
                currentSticker = tmpSticker;
                binding.centerRel.updateSticker(tmpSticker);
            }

        } else if (requestCode == requestCodeCrop && resultCode == RESULT_OK && data != null
                && data.getData() != null) {
            Bitmap bitmap = AppHelper.loadBitmap(this, data.getData());
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

            int pos = selectedStickerView.indexOfSticker(currentSticker);
            DrawableSticker tmpSticker = (DrawableSticker) currentSticker;
            DrawableSticker tmp = new DrawableSticker(bitmapDrawable);
            tmp.setAlpha(tmpSticker.getOpacity());
            tmp.setMatrix(tmpSticker.getMatrix());
            tmp.setX(0.0f);
            tmp.setY(0.0f);
            tmp.setAngle(tmpSticker.getInitialAngle());
            tmp.setScale(1.0f);
            tmpSticker.setImagePath(FileUtils.getPath(this, data.getData()));
            tmp.setStickerType(currentSticker.getStickerType());
            tmp.setOriginalDrawable(bitmapDrawable);
            selectedStickerView.removeSticker(currentSticker);
            selectedStickerView.addStickerWhenLaidOut(tmp, 2, pos);
        } else if (resultCode == RESULT_OK && data != null && requestCode == 69) {
            String resultUri = FileUtils.getPath(this, UCrop.getOutput(data));
            selectedImageSticker.setStickerImage(resultUri);
            addImageSticker(selectedImageSticker, selectedImageSticker.getId(), selectedStickerView);
        }
        // This runs after every result so that gallery picks are handled as well. The first picked
        // file goes to CropActivity (request 6900) when replacing from the replace button, to
        // uCrop with the slot's aspect ratio when a slot is being filled, and otherwise to
        // CropActivity (request 79) to become a new sticker.
        ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> list, ImagePicker.ImagePickerSource imageSource, int type) {
                try {
                    if (isSaving) {
                        AppHelper.designHeight = currentSticker.getHeight();
                        AppHelper.designWidth = currentSticker.getWidth();
                        AppHelper.isBusy = true;
                        Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                        intent.setData(Uri.fromFile(list.get(0)));
                        startActivityIfNeeded(intent, 6900);
                    } else {
                        if (isFrameEditing) {
                            // A random 32-character name in the ".Create" folder keeps each crop
                            // output separate.
                            String targetName = "scv" + AppHelper.randomString(32) + ".png";
                            String path = AppHelper.getDirectory(CustomPostWithFrameActivity.this, ".Create");
                            File targetFile = new File(path, targetName);
                            UCrop.of(Uri.fromFile(list.get(0)), Uri.fromFile(targetFile))
                                    .withAspectRatio(selectedImageSticker.getWidth(), selectedImageSticker.getHeight())
                                    .withMaxResultSize((int) screenWidth, (int) screenHeight)
                                    .start(CustomPostWithFrameActivity.this);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), CropActivity.class);
                            intent.setData(Uri.fromFile(list.get(0)));
                            startActivityIfNeeded(intent, 79);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onImagePickerError(Exception e, ImagePicker.ImagePickerSource imageSource, int type) {

            }
        });
        isReplacing = false;
    }

    /**
     * Loads the picked image into the current sticker. When the "change_ratio" preference is
     * "true", a new sticker replaces the current one, keeping its opacity, matrix and angle.
     * Otherwise only the drawable and path change. Any failure shows a retry toast, and
     * AppHelper.isDownloading is cleared at the end in every case.
     */
    public final void replaceStickerImage(Uri uri) {
        try {
            String path = FileUtils.getPath(this, uri);
            canvasBitmap = AppHelper.loadBitmap(this, uri);
            try {
                // Large picked files are copied as WEBP at quality 80 into the app's own folder,
                // and the copy is used; the picked file is kept. A failure here is ignored and the
                // loaded bitmap is kept.
                if (AppHelper.isLargeFile(new File(path))) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    if (canvasBitmap.compress(Bitmap.CompressFormat.WEBP, 80, buffer)) {
                        File copy = new File(AppHelper.getDirectory(this, ".Create"), "Image_" + AppHelper.randomString(16) + ".webp");
                        try (FileOutputStream outputStream = new FileOutputStream(copy)) {
                            buffer.writeTo(outputStream);
                        }
                        path = copy.getPath();
                    }
                }
            } catch (Exception ignored) {
                FirebaseCrashlytics.getInstance().sendUnsentReports();
            }
            frameDrawable = new BitmapDrawable(getResources(), canvasBitmap);
            if (AppHelper.getPrefString(this, "change_ratio",
                    "false").equalsIgnoreCase("true")) {
                try {
                    DrawableSticker tmpSticker = (DrawableSticker) currentSticker;
                    DrawableSticker tmp = new DrawableSticker(frameDrawable);
                    tmp.setAlpha(tmpSticker.getOpacity());
                    tmp.setMatrix(tmpSticker.getMatrix());
                    tmp.setX(0.0f);
                    tmp.setY(0.0f);
                    tmp.setAngle(tmpSticker.getInitialAngle());
                    tmp.setScale(1.0f);
                    tmp.setImagePath(path);
                    selectedStickerView.setReplace(true);
                    currentSticker = tmp;
                    selectedStickerView.replaceCurrentSticker(tmp, true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    currentSticker.setDrawable(frameDrawable);
                    DrawableSticker tmp = (DrawableSticker) currentSticker;
                    tmp.setImagePath(path);
                    tmp.setAlpha(((DrawableSticker) currentSticker).getOpacity());
                    selectedStickerView.updateSticker(tmp);
                    currentSticker = tmp;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
        }
        AppHelper.isDownloading = false;
    }

    /**
     * Stickers that the editor cannot convert come back null and are left out of the save.
     */
    public void addStickerToJson(DrawableSticker drawableSticker) {
        StickerItem stickerItem = editor.toSavedImageSticker(drawableSticker);
        if (stickerItem != null) {
            stickerList.add(stickerItem);
        }
    }

    /**
     * Draws a template sticker only if its image is already in the ".Stickers" folder, named after
     * the last part of its URL; a missing file skips the sticker without notice. Size and position
     * go from design to screen pixels, e.g. width 200 at scaleX 0.5 gives 100 px.
     */
    public void addStickerFromJson(StickerItem stickerMyItem) {
        String filePath = AppHelper.getDirectory(this, ".Stickers");
        String stickerName = URLUtil.guessFileName(stickerMyItem.getStickerImage(), null, null);
        File tempName = new File(filePath, stickerName);
        if (tempName.exists()) {
            Bitmap bm = AppHelper.loadBitmap(this, Uri.fromFile(tempName));
            int stickerWidth = Math.round(stickerMyItem.getWidth() * scaleX);
            int stickerHeight = Math.round(stickerMyItem.getHeight() * scaleY);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
            DrawableSticker drawableSticker = new DrawableSticker(drawable, stickerWidth, stickerHeight);
            drawableSticker.setAngle(stickerMyItem.getAngle());
            drawableSticker.setScale(1.0f);
            // Type 1000 marks stickers that come from the base template.
            drawableSticker.setStickerType(1000);
            drawableSticker.setCornerRadius(stickerMyItem.getCornerRadius());
            drawableSticker.setImagePath(tempName.getAbsolutePath());
            int xPos = (int) (stickerMyItem.getxPos() * scaleX);
            int yPos = (int) (stickerMyItem.getyPos() * scaleY);
            drawableSticker.setX(xPos);
            drawableSticker.setY(yPos);
            drawableSticker.setLocked(false);
            // An islock value of 1 locks the sticker; any other value leaves it movable.
            if (stickerMyItem.getIslock() == 1) {
                drawableSticker.setLocked(true);
            }
            binding.centerRel.addSticker(drawableSticker, -1);
        }
    }

    /**
     * The frame's own scale is passed, which may differ from scaleX/scaleY when the frame has a
     * different width.
     */
    public void addImageStickerJson(StickerData jsonItem) {
        editor.addPosterImageSticker(jsonItem, businessItem, stickerScaleX, stickerScaleY, frameData);
    }

    /**
     * Fills one image slot with a bitmap. The size is first truncated with +1, then, when an image
     * path is set, rounded with +2, and the constructor adds 1 more. For example, width 300 at
     * scale 0.9 gives 270, then 272, then a sticker 273 px wide.
     */
    public void addImageSticker(StickerData layerSettingImage, int id, StickerView stickerView) {
        Bitmap bm = AppHelper.loadBitmap(this, Uri.fromFile(new File(layerSettingImage.getStickerImage())));
        int stickerWidth1 = (int) (layerSettingImage.getWidth() * scaleX) + 1;
        int stickerHeight1 = (int) (layerSettingImage.getHeight() * scaleY) + 1;
        int xPos1 = (int) (layerSettingImage.getXPos() * scaleX);
        int yPos1 = (int) (layerSettingImage.getYPos() * scaleY);
        if (layerSettingImage.getStickerImage() != null && !layerSettingImage.getStickerImage().equalsIgnoreCase("")) {
            stickerWidth1 = Math.round(layerSettingImage.getWidth() * scaleX) + 2;
            stickerHeight1 = Math.round(layerSettingImage.getHeight() * scaleY) + 2;
            xPos1 = Math.round(layerSettingImage.getXPos() * scaleX);
            yPos1 = Math.round(layerSettingImage.getYPos() * scaleY);
        }
        try {
            // Removes the slot's current image so that each slot shows at most one picture.
            if (stickerView.getStickers().size() > 0) {
                stickerView.removeSticker(stickerView.getCurrentSticker());
            }
        } catch (Exception ez) {
            ez.printStackTrace();
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
        DrawableSticker drawableSticker = new DrawableSticker(drawable, stickerWidth1 + 1, stickerHeight1 + 1);
        drawableSticker.setAngle(0.0f);
        drawableSticker.setScale(1.0f);
        drawableSticker.setX(0.0f);
        drawableSticker.setY(0.0f);
        // The sticker is drawn at its slot's origin (X and Y are 0), while the scaled design
        // position is kept on it in XPos and YPos.
        drawableSticker.setXPos(xPos1);
        drawableSticker.setYPos(yPos1);
        drawableSticker.setStickerId(id);
        // Child 0 is the grey "+" placeholder added in createStickerView; it is hidden once the
        // slot has an image.
        stickerView.getChildAt(0).setVisibility(View.GONE);
        drawableSticker.setImagePath(layerSettingImage.getStickerImage());
        try {
            // While a download replacement is active, the sticker is added once the slot view is
            // laid out; otherwise it goes straight on top. The catch tries the same choice a
            // second time.
            if (AppHelper.isDownloading) {
                stickerView.setReplace(true);
                stickerView.addStickerWhenLaidOut(drawableSticker, 2, -1);
            } else {
                stickerView.addStickerOnTop(drawableSticker);
            }
        } catch (Exception e) {
            if (AppHelper.isDownloading) {
                stickerView.setReplace(true);
                stickerView.addStickerWhenLaidOut(drawableSticker, 2, -1);
            } else {
                stickerView.addStickerOnTop(drawableSticker);
            }
        }
        stickerView.setCurrentSticker(drawableSticker);
        stickerView.postInvalidate();
    }

    public void addTextToJson(TextSticker textSticker) {

        LayerSettings layerSettings = editor.toSavedTextSticker(textSticker);
        if (layerSettings != null) {
            textStickerList.add(layerSettings);
        }
    }

    public void addTextSticker(LayerSettings layerSettingText) {
        TextSticker textSticker = new TextSticker(this);
        textSticker.setStickerType(1000);
        textSticker.setText(layerSettingText.getText());
        // Black is used when the stored colour string cannot be parsed.
        int textColor = ContextCompat.getColor(this, R.color.black);
        try {
            textColor = Color.parseColor(layerSettingText.getColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
        textSticker.setTextColor(textColor);
        // The text size is scaled only by scaleY, so it follows the canvas height.
        textSticker.setTextSize2((int) (layerSettingText.getSize() * scaleY));

        if (layerSettingText.getAlignment() == 1) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        } else if (layerSettingText.getAlignment() == 2) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
        } else if (layerSettingText.getAlignment() == 3) {
            textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
        }

        textSticker.setAngle(layerSettingText.getAngle());
        textSticker.setScale(1.0f);

        // Fonts are looked up first by the stored relative path under app storage, and then by
        // matching the lower-cased path against editor.fontNames, whose entries look like
        // "fonts/name.ttf" and share their index with editor.fontPaths.
        File fontFile = new File(AppHelper.getStoragePath(this, ""), layerSettingText.getFontPath());

        // The default typeface is set first, so the text still renders if the font file is missing
        // or fails to load.
        textSticker.setTypeface(Typeface.DEFAULT);
        textSticker.setFontFamily("default");

        if (layerSettingText.getIsUnderLine() == 1) {
            textSticker.setUnderline(true);
        }

        if (editor.fontNames.contains(layerSettingText.getFontPath().toLowerCase())) {
            int index = editor.fontNames.indexOf(layerSettingText.getFontPath().toLowerCase());
            fontFile = new File(editor.fontPaths.get(index));
        }

        if (fontFile.exists()) {
            try {
                textSticker.setTypeface(Typeface.createFromFile(fontFile));
                textSticker.setFontFamily(fontFile.getAbsolutePath());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // The text is measured, a transparent rectangle of that size becomes the drawable, and it
        // is measured again so the sticker bounds match the text.
        textSticker.fitTextToBounds();
        ShapeDrawable background = new ShapeDrawable(new RectShape());
        background.setIntrinsicWidth(textSticker.getWidth());
        background.setIntrinsicHeight(textSticker.getHeight());
        background.getPaint().setColor(Color.TRANSPARENT);
        textSticker.setDrawable(background);
        textSticker.fitTextToBounds();
        float xPos = (int) (layerSettingText.getxPos() * scaleX);
        // Centres the text vertically in its design box. Example: box height 100, scaleY 0.5, text
        // height 20 and y 40 give (50 - 20) / 2 + 20 = 35.
        float yPos = (layerSettingText.getHeight() * scaleY - textSticker.getTextHeight()) / 2 + (int) (layerSettingText.getyPos() * scaleY);
        if (layerSettingText.getAlignment() == 2) {
            // Centre alignment moves x by half of the spare width, e.g. box 400 at scale 0.5 with
            // text 120 gives (200 - 120) / 2 = 40. Right alignment (3) moves it by all of the
            // spare width.
            xPos = (layerSettingText.getWidth() * scaleX - textSticker.measureTextWidth()) / 2 + xPos;
        } else if (layerSettingText.getAlignment() == 3) {
            xPos = layerSettingText.getWidth() * scaleX - textSticker.measureTextWidth() + xPos;
        }
        textSticker.setX(xPos);
        textSticker.setY(yPos);

        binding.centerRel.addSticker(textSticker, -1);
        // Clears the selection so that the last added text is not shown as selected.
        binding.centerRel.clearSelection();
    }

    public void setupFrameView() {
        String data1 = prefs.getString("birthday_frame");
        frameTemplate = jsonParser.fromJson(data1, PosterTemplate2.class);

        frameUrl = prefs.getString("url");
        dataPath = prefs.getString("data");
        selectedPos = prefs.getPrefInt("pos");

        canvasWidth = frameTemplate.getWidth();
        canvasHeight = frameTemplate.getHeight();
        DisplayMetrics matrix = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(matrix);
        screenWidth = matrix.widthPixels;
        // The usable height leaves out 104 dp for the top and bottom bars; uCrop uses the result
        // as its largest output size.
        screenHeight = matrix.heightPixels - AppHelper.dpToPx(104.0f);
        wishFrames = prefs.getString("wish_frames", "");
        // The replace button sets isSaving, so the next gallery pick goes to CropActivity with
        // request 6900 and replaces the current sticker.
        binding.editorview.replaceImage.setOnClickListener(v -> onMoreFramesClick());
        setupCanvas();
    }

    private void onMoreFramesClick() {
        isSaving = true;
        showPickerOrSave();
    }

    public void setupCanvas() {
        // The sticker layer stays hidden until loadDraftStickers has placed the template items.
        binding.centerRel.setVisibility(View.INVISIBLE);
        setupListeners();
        setupSeekListeners();
        if (frameType == 5 || frameType == 6) {
            editor.updateBusinessLabels(frameType);
        }
        binding.editorview.horizontalFlipButton.setOnClickListener(v -> onEditClick());
        binding.editorview.verticalFlipButton.setOnClickListener(v -> onEditClick2());
        float ratioc = canvasWidth / (float) canvasHeight;
        binding.layScroll.setCollageViewRatio(ratioc);
        ViewTreeObserver vto = binding.layScroll.getViewTreeObserver();
        if (vto.isAlive()) {
            // The listener removes itself, so the measured size is read once, after layScroll has
            // applied its ratio.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.layScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    frameWidth = binding.layScroll.getWidth();
                    frameHeight = binding.layScroll.getHeight();
                    updateCanvasLayout();
                }
            });
        }
    }

    /**
     * Fits the design inside the measured area. Example: design 1080x1350 (ratio 0.8) in a
     * 1000x1400 view (ratio 0.714) keeps width 1000 and height 1000 / 0.8 = 1250, so both scales
     * are about 0.926.
     */
    public void updateCanvasLayout() {
        canvasWidth = frameTemplate.getWidth();
        canvasHeight = frameTemplate.getHeight();
        float canvasRatio = frameTemplate.getWidth() / (float) frameTemplate.getHeight();
        float viewRatio = frameWidth / frameHeight;
        if (canvasRatio >= viewRatio) {
            frameHeight = (int) (frameWidth / canvasRatio);
        } else {
            frameWidth = (int) (frameHeight * canvasRatio);
        }
        scaleX = frameWidth / frameTemplate.getWidth();
        scaleY = frameHeight / frameTemplate.getHeight();
        binding.layScroll.getLayoutParams().width = (int) frameWidth;
        binding.layScroll.getLayoutParams().height = (int) frameHeight;
        binding.layScroll.invalidate();
        binding.layScroll.requestLayout();
        final ViewTreeObserver observer = binding.layScroll.getViewTreeObserver();
        if (observer.isAlive()) {
            // A second one-time layout pass reads the size after the resize, clears any frame and
            // stickers, and then builds the canvas views.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    observer.removeOnGlobalLayoutListener(this);
                    frameWidth = binding.layScroll.getWidth();
                    frameHeight = binding.layScroll.getHeight();
                    binding.frameImageView.setImageBitmap(null);
                    binding.centerRel.removeAllStickers();
                    binding.imgFrameColor.setVisibility(View.GONE);
                    setupCanvasViews();
                }
            });
        }
    }

    public void setupCanvasViews() {
        ScreenTracker.logScreen(this, "CustomPostWithFrameActivity");
        // The sticker layer and the frame image get exactly the canvas size so that their
        // coordinates line up with the background.
        binding.centerRel.getLayoutParams().width = (int) frameWidth;
        binding.centerRel.getLayoutParams().height = (int) frameHeight;
        binding.centerRel.invalidate();
        binding.centerRel.requestLayout();
        binding.centerRel.setVisibility(View.INVISIBLE);
        binding.strokeImg.setVisibility(View.INVISIBLE);
        binding.frameImageView.getLayoutParams().width = (int) frameWidth;
        binding.frameImageView.getLayoutParams().height = (int) frameHeight;
        binding.frameImageView.invalidate();
        binding.frameImageView.requestLayout();

        // The adapter starts with position 0, the placeholder, selected.
        frameListAdapter = new SampleAdapter(frameList, 0, baseUrl);
        binding.rvFrame.setAdapter(frameListAdapter);
        binding.rvFrame.addOnItemTouchListener(new ItemClickListener(CustomPostWithFrameActivity.this,
                (v, position) -> onFrameItemClick(v, position)));
        loadBackground();

    }

    /**
     * Called with the loaded frame JSON; a null result leaves the loading dialog open. Custom
     * frames show only their sample image, while other frames build their stickers and text.
     */
    private void onFontItemClick(int position, String s) {
        if (s != null) {
            LoadingDialog.dismiss();
            frameData = jsonParser.fromJson(s, PosterTemplate2.class);
            if (frameList.get(position).isCustom()) {
                loadSampleFrame();
            } else {
                loadFrameSticker();
            }
            binding.progressBar.setVisibility(View.GONE);
            frameListAdapter.setSelectedPosition(position);
        }

    }

    private void onFrameItemClick(View v, int position) {
        try {

            selectedFrameIndex = position;
            // Tapping the frame that is already selected does nothing.
            if (frameListAdapter.getSelectedPosition() != position) {
                // The placeholder clears the frame and restores the default design size of
                // 1080x1080, or 1080x1920 for stories.
                if (position == 0) {
                    canvasWidth = 1080;
                    canvasHeight = 1080;
                    if (frameType == 2) {
                        canvasHeight = 1920;
                    }
                    resetTabColors();
                    colorBitmap = null;
                    binding.frameImageView.setImageBitmap(null);
                    binding.centerRel.removeAllStickers();
                    binding.imgFrameColor.setVisibility(View.GONE);

                } else {
                    LoadingDialog.show(this, "Processing...", false);
                    // The poster is loaded for the current business profile, and the JSON arrives
                    // in onFontItemClick.
                    editor.loadPoster(frameList.get(position), businessItem.getServerId(), businessItem.getBus_id(), frameDatabase, (s) -> {
                        onFontItemClick(position, s);
                    });

                }
                binding.rvFrame.smoothScrollToPosition(position);
                frameListAdapter.setSelectedPosition(position);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onEditClick() {
        editor.flipSticker(currentSticker, true, false);
    }

    private void onEditClick2() {
        editor.flipSticker(currentSticker, false, true);
    }

    /**
     * Turns every bottom tab grey and then highlights the given one; passing nulls leaves all tabs
     * grey.
     */
    public void highlightTab(TextView text, ImageView img) {
        binding.bottom.imgFrame.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        binding.bottom.imgBg.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        binding.bottom.imgBg.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        binding.bottom.imgTextColor.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        binding.bottom.imgFont.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);

        binding.bottom.txtFrame.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        binding.bottom.txtBg.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        binding.bottom.txtBg.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        binding.bottom.txtTextColor.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        binding.bottom.txtFont.setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        if (text != null) {
            text.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryPix));
        }
        if (img != null) {
            img.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryPix), PorterDuff.Mode.SRC_IN);
        }
    }

    public final void addFrameFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Any fragment already under the "fragment" tag is removed first, so only one EditFragment
        // sits in the container.
        fragment = (EditFragment) fragmentManager.findFragmentByTag("fragment");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.add(R.id.lay_container, fragment = EditFragment.newInstance(binding.centerRel, binding.layContainer), "fragment");
        try {
            // A commit after state has been saved throws; it is caught here and the fragment is
            // simply not added.
            fragmentTransaction.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the base template with the scales from updateCanvasLayout, so it must run after that
     * layout pass: free stickers, then one slot view per image entry (the index becomes the slot
     * id), then text, before the editor's listeners are wired and the layer is shown.
     */
    public void loadDraftStickers() {
        for (int i = 0; i < frameTemplate.getStickerJson().size(); i++) {
            StickerItem nw = frameTemplate.getStickerJson().get(i);
            // An isSVG value of -1 is stored on each base sticker before it is drawn.
            nw.setIsSVG(-1);
            addStickerFromJson(nw);
        }


        for (int i = 0; i < frameTemplate.getImageStickerJson().size(); i++) {
            createStickerView(frameTemplate.getImageStickerJson().get(i), i);
        }

        for (int i = 0; i < frameTemplate.getTextJson().size(); i++) {
            // A stroke size of -1 is stored on each base text before it is drawn.
            frameTemplate.getTextJson().get(i).setStrokeSize(-1);
            addTextSticker(frameTemplate.getTextJson().get(i));
        }
        ArrayList<FrameTheme> colorTempItems = (ArrayList<FrameTheme>) jsonParser.fromJson(frameColorJson, colorListType);
        editor.frames = colorTempItems;
        editor.setupProgressListeners();
        editor.setupShadowListeners();
        editor.setupControlListeners();
        binding.centerRel.invalidate();
        binding.centerRel.clearSelection();
        binding.progress.setVisibility(View.GONE);
        binding.centerRel.setVisibility(View.VISIBLE);
    }

    public void setupSeekListeners() {
        binding.editorview.textRotationContainer.setOnClickListener(v -> onRotateClick());
        binding.editorview.textZoomContainer.setOnClickListener(v -> onResetZoom());

    }

    private void onResetZoom() {
        // Putting the bar back at its centre, 50, means the next movement is measured from the
        // middle.
        seekProgress = 50;
        binding.editorview.textZoomSeekBar.setProgress(50);
        editor.showPanel(binding.editorview.textZoomLayout, binding.editorview.controlZoomTextView);
    }

    private void onRotateClick() {
        // The seek bar holds the rotation plus 180, so an angle of -30 shows as 150; the rotation
        // listener subtracts 180 again.
        int progress = (int) currentSticker.getRotation();
        progress = progress + 180;
        binding.editorview.textRotationSeekBar.setProgress(progress);
        editor.showPanel(binding.editorview.textRotationLayout, binding.editorview.controlRotationTextView);
    }

    public void loadFrameSticker() {
        stickerScaleY = scaleY;
        stickerScaleX = scaleX;
        // A frame with a different width keeps its own ratio. Example: a 1080x1920 frame in a
        // 1000x1000 area has ratio 0.5625 < 1, so frameWidth becomes 562 and the frame's stickers
        // scale by 562 / 1080.
        if (canvasWidth != frameData.getWidth()) {
            float ratioc = frameData.getWidth() / (float) frameData.getHeight();
            float ratiod = frameWidth / frameHeight;
            if (ratioc >= ratiod) {
                frameHeight = (int) (frameWidth / ratioc);
            } else {
                frameWidth = (int) (frameHeight * ratioc);
            }
            stickerScaleX = frameWidth / frameData.getWidth();
            stickerScaleY = frameHeight / frameData.getHeight();
        }
        resetTabColors();
        colorBitmap = null;
        binding.layContainer.setVisibility(View.GONE);
        binding.centerRel.removeAllStickers();
        binding.frameImageView.setVisibility(View.INVISIBLE);
        if (frameAdapter != null) {
            frameAdapter.setSelectedPosition(-1);
        }
        binding.imgFrameColor.setVisibility(View.GONE);
        // The frame colour button appears only when the frame JSON has frameColor "1".
        if (frameData.getFrameJson().getFrameColor() != null && frameData.getFrameJson().getFrameColor().equalsIgnoreCase("1")) {
            binding.imgFrameColor.setVisibility(View.VISIBLE);
        }

        // The frame image is downloaded into ".images", and then loadFrameImage shows it and loads
        // the frame's stickers, fonts and text.
        FileDownloader.downloadFile(this, AppHelper.getDirectory(this, ".images"), baseUrl + frameData.getFrameJson().getFrameImage(), (filePath) -> {
            loadFrameImage(filePath);
        });
        clearSelection();
        highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.txtTitle.setText(getString(R.string.frame));
        binding.lnrFrame.setVisibility(View.VISIBLE);

    }

    /**
     * Custom frames have only a sample image, so nothing is built as stickers and the canvas shows
     * that image alone.
     */
    public void loadSampleFrame() {
        resetTabColors();
        colorBitmap = null;
        binding.layContainer.setVisibility(View.GONE);
        binding.centerRel.removeAllStickers();
        binding.frameImageView.setVisibility(View.INVISIBLE);
        binding.imgFrameColor.setVisibility(View.GONE);
        FileDownloader.downloadFile(this, AppHelper.getDirectory(this, ".images"), baseUrl + frameData.getSampleImage(), (filePath) -> {
            loadSampleImage(filePath);
        });
        clearSelection();
        highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.txtTitle.setText(getString(R.string.frame));
        binding.lnrFrame.setVisibility(View.VISIBLE);

    }


    /**
     * The bottom colour strip and the editor colour strip share one parsed list; both send the
     * chosen colour to applyColorToSticker.
     */
    public void setupColorList() {
        ArrayList<FrameTheme> colorTempItems = (ArrayList<FrameTheme>) jsonParser.fromJson(frameColorJson, colorListType);
        binding.rvTextColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTextColor.setAdapter(new ColorAdapter2(colorTempItems));
        binding.rvTextColor.addOnItemTouchListener(new ItemClickListener(this, (v, position) -> onColorItemClick(colorTempItems, v, position)));

        LinearLayoutManager linearLayoutManagerCustomTextColor = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.editorview.textColorRecyclerView.setLayoutManager(linearLayoutManagerCustomTextColor);

        binding.editorview.textColorRecyclerView.setAdapter(new ColorAdapter2(colorTempItems));
        binding.editorview.textColorRecyclerView.addOnItemTouchListener(new ItemClickListener(this, (v, position) -> onColorItemClick2(colorTempItems, v, position)));

    }

    private void onColorItemClick2(ArrayList<FrameTheme> colorTempItems, View v, int position) {
        applyColorToSticker(Color.parseColor(colorTempItems.get(position).getFramecolor()));
    }

    private void onColorItemClick(ArrayList<FrameTheme> colorTempItems, View v, int position) {
        applyColorToSticker(Color.parseColor(colorTempItems.get(position).getFramecolor()));
    }


    /**
     * Snapshot of the canvas at on-screen size, handed to the colour picker as the image to
     * sample.
     */
    public Bitmap captureCanvas() {
        Bitmap bitmap = Bitmap.createBitmap((int) frameWidth, (int) frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.layScroll.draw(canvas);
        return bitmap;
    }

    /**
     * Drops the sticker selection and closes every bottom panel; callers reopen the panel they
     * need.
     */
    public void clearSelection() {
        currentSticker = null;
        if (selectedStickerView != null) {
            selectedStickerView.clearCurrentSelection();
        }
        binding.layFrameStickerBorder.setVisibility(View.GONE);
        hideEditControls();
    }

    public void showEditMode() {
        hideEditControls();
        highlightTab(null, null);
        binding.txtTitle.setText("Edit");
        binding.editorview.mainLayout.setVisibility(View.VISIBLE);
        binding.editorview.textZoomContainer.setVisibility(View.GONE);
        binding.editorview.textRotationContainer.setVisibility(View.GONE);
        binding.editorview.stickerEraserContainer.setVisibility(View.GONE);
        binding.editorview.flipControlLayout.setVisibility(View.GONE);
        binding.editorview.stickerCropContainer.setVisibility(View.GONE);
        binding.editorview.replaceImage.setVisibility(View.GONE);
        binding.editorview.controlsLayout.setVisibility(View.VISIBLE);
        // Image stickers get the opacity, eraser, flip and crop tools, and replace only when
        // getIsReplace() is 1. Zoom and rotation appear for types -1, 1 and 50.
        if (currentSticker instanceof DrawableSticker) {
            DrawableSticker drawableSticker = (DrawableSticker) currentSticker;
            binding.editorview.seekBarTwo.setProgress(drawableSticker.getOpacity());
            binding.editorview.textStyleLayout.setVisibility(View.GONE);
            binding.editorview.colorShowLayout.setVisibility(View.GONE);
            binding.editorview.editButton.setVisibility(View.GONE);
            binding.editorview.fontsShowLayout.setVisibility(View.GONE);
            binding.editorview.shadowTextView.setVisibility(View.GONE);
            binding.editorview.letterSpacingTextView.setVisibility(View.GONE);
            binding.editorview.strokeTextView.setVisibility(View.GONE);
            if (drawableSticker.getIsReplace() == 1) {
                binding.editorview.replaceImage.setVisibility(View.VISIBLE);
            }
            binding.editorview.stickerEraserContainer.setVisibility(View.VISIBLE);
            binding.editorview.flipControlLayout.setVisibility(View.VISIBLE);
            binding.editorview.stickerCropContainer.setVisibility(View.VISIBLE);
            if (currentSticker.getStickerType() == -1 || currentSticker.getStickerType() == 1 || currentSticker.getStickerType() == 50) {
                binding.editorview.textZoomContainer.setVisibility(View.VISIBLE);
                binding.editorview.textRotationContainer.setVisibility(View.VISIBLE);
            }
            // Stickers inside an image slot can only be moved, zoomed or rotated.
            if (binding.centerRel != selectedStickerView) {
                binding.editorview.textZoomContainer.setVisibility(View.VISIBLE);
                binding.editorview.textRotationContainer.setVisibility(View.VISIBLE);
                binding.editorview.stickerCropContainer.setVisibility(View.GONE);
                binding.editorview.controlsLayout.setVisibility(View.GONE);
            }

        } else if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            editor.selectedSticker = currentSticker;
            binding.editorview.seekBarTwo.setProgress(textSticker.getAlpha());
            binding.editorview.textStyleLayout.setVisibility(View.VISIBLE);
            binding.editorview.colorShowLayout.setVisibility(View.VISIBLE);
            binding.editorview.editButton.setVisibility(View.VISIBLE);
            binding.editorview.fontsShowLayout.setVisibility(View.VISIBLE);
            binding.editorview.shadowTextView.setVisibility(View.VISIBLE);
            binding.editorview.letterSpacingTextView.setVisibility(View.VISIBLE);
            binding.editorview.strokeTextView.setVisibility(View.VISIBLE);
            if (currentSticker.getStickerType() == -1) {
                binding.editorview.textZoomContainer.setVisibility(View.VISIBLE);
                binding.editorview.textRotationContainer.setVisibility(View.VISIBLE);
            }
        }

        // Converts the 0-255 alpha to a percentage with integer division, e.g. 128 * 100 / 255 =
        // 50.
        int progress = (binding.editorview.seekBarTwo.getProgress() * 100) / 255;
        String str = progress + "";
        binding.editorview.opacityTextView.setText(str);
        editor.showPanel(binding.editorview.editControlLayout, binding.editorview.textControlsTextView);
    }

    public void hideEditControls() {
        binding.editorview.mainLayout.setVisibility(View.GONE);
        binding.lnrColorShow.setVisibility(View.GONE);
        binding.rvBg.setVisibility(View.GONE);
        binding.lnrFonts.setVisibility(View.GONE);
        binding.lnrFrame.setVisibility(View.GONE);
        binding.rvFrameColor.setVisibility(View.GONE);
    }

    public void setOpacity(int progress) {
        // Same percentage rule as in showEditMode, e.g. 191 gives 74.
        int p = (progress * 100) / 255;
        binding.editorview.opacityTextView.setText(p + "");
        currentSticker.setAlpha(progress);
        if (currentSticker.getStickerType() != -1) {
            // Only the first other sticker of the same group follows the new opacity.
            for (Sticker item : selectedStickerView.getStickers()) {
                if (currentSticker != item && currentSticker.getStickerType() == item.getStickerType()) {
                    item.setAlpha(progress);
                    break;
                }
            }
        }
        selectedStickerView.invalidate();
    }


    /**
     * Shows or hides every free sticker of one type by setting alpha 255 or 0 together with the
     * hidden flag; hidden stickers are left out of a save. The tab colour ends up showing the
     * state of the last sticker that matched.
     */
    public void selectStickerTab(int id, LinearLayout imgView) {
        for (Sticker item : binding.centerRel.getStickers()) {
            // Toggling type 50 also toggles the stickers of type 100000.
            if (id == 50) {
                if (item.getStickerType() == 100000) {
                    if (item.isHidden()) {
                        item.setAlpha(255);
                        item.setHidden(false);
                    } else {
                        item.setAlpha(0);
                        item.setHidden(true);
                    }
                }
            }
            if (item.getStickerType() == id) {
                if (item.isHidden()) {
                    item.setAlpha(255);
                    item.setHidden(false);
                    imgView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                } else {
                    item.setAlpha(0);
                    item.setHidden(true);
                    imgView.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
                }
                binding.centerRel.clearCurrentSelection();
                binding.centerRel.invalidate();
            }
        }
        currentSticker = null;
        clearSelection();
        highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.txtTitle.setText(getString(R.string.frame));
        binding.lnrFrame.setVisibility(View.VISIBLE);

    }

    /**
     * Creates one image slot: a StickerView at the scaled slot position and angle, added to
     * relMainImage, holding a grey "+" placeholder until an image is chosen. The index passed in
     * becomes the slot id, the view id and the key in both slot maps.
     */
    public void createStickerView(StickerData data, int index) {
        data.setId(index);
        stickerViewsById.put(index, data);
        StickerView stickerView = new StickerView(this);
        stickerView.setId(index);
        stickerView.setOnStickerOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onStickerAction(Sticker sticker) {

                selectedStickerView = stickerView;
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                currentSticker = sticker;
                selectedStickerView = stickerView;
                isFrameEditing = false;
                if (!isPickingColor) {
                    showEditMode();
                }
                isPickingColor = false;
                // The selection border is 4 px larger than the sticker and shifted 2 px up and
                // left, so it surrounds the sticker with 2 px on each side.
                binding.layFrameStickerBorder.getLayoutParams().width = sticker.getWidth() + 4;
                binding.layFrameStickerBorder.getLayoutParams().height = sticker.getHeight() + 4;
                binding.layFrameStickerBorder.animate().rotation(data.getAngle()).setDuration(0);
                binding.layFrameStickerBorder.animate().x((int) sticker.getPosX() - 2).y((int) sticker.getPosY() - 2).setDuration(0);
                binding.layFrameStickerBorder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                clearSelection();
                highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
                binding.txtTitle.setText("Frame");
                binding.lnrFrame.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

            }

            @Override
            public void onStickerSelected(Sticker sticker) {
                currentSticker = sticker;
                isFrameEditing = false;
                if (!isPickingColor) {
                    showEditMode();
                }
                isReplacing = false;
                // The sticker id set in addImageSticker names the slot that the replace and delete
                // buttons will act on.
                selectedPos = ((DrawableSticker) sticker).getStickerId();
                binding.layFrameStickerBorder.getLayoutParams().width = sticker.getWidth() + 4;
                binding.layFrameStickerBorder.getLayoutParams().height = sticker.getHeight() + 4;
                binding.layFrameStickerBorder.animate().rotation(data.getAngle()).setDuration(0);
                binding.layFrameStickerBorder.animate().x((int) sticker.getPosX() - 2).y((int) sticker.getPosY() - 2).setDuration(0);
                binding.layFrameStickerBorder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerUpdated(Sticker sticker) {
                currentSticker = sticker;
            }

            @Override
            public void onMultiSelectChanged(boolean enabled) {
            }
        });
        // Example: a 400x300 slot at scale 0.5 gives a 202x152 view placed at x 50 - 2 = 48, so
        // the 2 extra pixels are split around the picture.
        int stickerWidth1 = Math.round(data.getWidth() * scaleX) + 2;
        int stickerHeight1 = Math.round(data.getHeight() * scaleY) + 2;
        int xPos1 = Math.round(data.getXPos() * scaleX);
        int yPos1 = Math.round(data.getYPos() * scaleY);
        AppCompatImageView imageView = new AppCompatImageView(this);
        imageView.setId(index);
        imageView.setMaxWidth(stickerWidth1);
        imageView.setMaxHeight(stickerHeight1);
        // The padding leaves a 60x60 area for the "+" icon in the middle; with 202x152 it is 71 on
        // the sides and 46 on top and bottom.
        imageView.setPadding(stickerWidth1 / 2 - 30, stickerHeight1 / 2 - 30, stickerWidth1 / 2 - 30, stickerHeight1 / 2 - 30);
        imageView.postInvalidate();
        imageView.requestLayout();
        imageView.setBackgroundColor(Color.GRAY);
        imageView.setImageResource(R.drawable.ic_baseline_add);
        imageView.setVisibility(View.VISIBLE);
        stickerView.addView(imageView);
        imageView.setOnClickListener(v -> onImageSlotClick(data, v));
        // The replace and close buttons act on selectedPos, so assigning them again for each slot
        // keeps the same behaviour.
        binding.btnReplace.setOnClickListener(v -> onImageSlotEdit(v));
        // A second click listener replaces the first, so a tap on the placeholder runs
        // onImageSlotClickAlt.
        imageView.setOnClickListener(v -> onImageSlotClickAlt(data, v));
        binding.btnFrameClose.setOnClickListener(v -> onStickerDeleteClick(v));
        stickerView.animate().x(xPos1 - 2).y(yPos1 - 2).setDuration(0);
        stickerContainers.put(index, stickerView);
        stickerView.animate().rotation(data.getAngle()).setDuration(0);
        binding.relMainImage.addView(stickerView, stickerWidth1, stickerHeight1);
    }

    /**
     * Removes the selected slot's image and shows its "+" placeholder again, so the slot counts as
     * empty on save.
     */
    private void onStickerDeleteClick(View v) {
        try {
            selectedImageSticker = stickerViewsById.get(selectedPos);
            Sticker deleteSticker = selectedStickerView.getCurrentSticker();
            selectedStickerView.removeSticker(deleteSticker);
            selectedStickerView.getChildAt(0).setVisibility(View.VISIBLE);
            binding.layFrameStickerBorder.setVisibility(View.GONE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void onImageSlotEdit(View v) {
        selectedImageSticker = stickerViewsById.get(selectedPos);
        // Looks up the slot view by child index, which equals the slot id only while
        // relMainImage's children keep the order in which the slots were added.
        StickerView stickerView = (StickerView) binding.relMainImage.getChildAt(selectedPos);
        selectedStickerView = stickerView;
        Sticker deleteSticker = selectedStickerView.getCurrentSticker();
        currentSticker = deleteSticker;
        isFrameEditing = true;
        isSaving = false;
        showPickerOrSave();
    }

    private void onImageSlotClickAlt(StickerData data, View v) {
        selectedPos = v.getId();
        selectedImageSticker = stickerViewsById.get(selectedPos);
        StickerView stickerView = (StickerView) binding.relMainImage.getChildAt(selectedPos);
        selectedStickerView = stickerView;
        data.setId(selectedPos);
        isFrameEditing = true;
        isSaving = false;
        showPickerOrSave();
    }

    private void onImageSlotClick(StickerData data, View v) {

        selectedPos = v.getId();
        selectedImageSticker = stickerViewsById.get(selectedPos);

        StickerView stickerView = (StickerView) binding.relMainImage.getChildAt(selectedPos);
        selectedStickerView = stickerView;
        data.setId(selectedPos);
        isFrameEditing = true;
        isSaving = false;
        showPickerOrSave();

    }

    /**
     * Collects the visible free stickers and text, renders the canvas at design size, collects the
     * slot images, writes the JPEG and stores a database record. The selection is cleared first so
     * that handles are not drawn into the image.
     */
    public void buildSaveData() {
        currentSticker = null;
        binding.centerRel.clearCurrentSelection();
        List<Sticker> stickers = binding.centerRel.getStickers();
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (!sticker.isHidden()) {
                if (sticker instanceof DrawableSticker) {
                    addStickerToJson((DrawableSticker) sticker);
                } else if (sticker instanceof TextSticker) {
                    addTextToJson((TextSticker) sticker);
                }
            }
        }

        binding.imgFrameColor.setVisibility(View.GONE);
        if (frameData == null) {
            frameData = new PosterTemplate2();
        }
        frameData.setWidth(canvasWidth);
        frameData.setHeight(canvasHeight);
        // Ratio from screen to design pixels, e.g. 1080 / 1000 = 1.08, used to draw the stickers
        // at full size.
        float tmpScaleX = (canvasWidth / (float) frameWidth);
        try {
            // When the layered render fails, a plain capture of the whole layScroll view at design
            // size is used instead.
            if (!fitBitmapToCanvas(tmpScaleX)) {
                canvasBitmap = AppHelper.captureView(binding.layScroll, tmpScaleX, canvasWidth, canvasHeight);
            }
        } catch (Exception ignored) {
            canvasBitmap = AppHelper.captureView(binding.layScroll, tmpScaleX, canvasWidth, canvasHeight);
        }

        imageStickerList.clear();
        for (Integer key : stickerContainers.keySet()) {
            StickerView tmpView = stickerContainers.get(key);
            List<Sticker> array = tmpView.getStickers();
            if (array.size() > 0) {
                for (int j = 0; j < array.size(); j++) {
                    imageStickerList.add(prefs.buildElementStateFromSticker((DrawableSticker) array.get(j)));
                }
            }
        }
        frameData.setTextJson(textStickerList);
        frameData.setStickerJson(stickerList);
        frameData.setImageStickerJson(imageStickerList);
        frameData.setBackgroundJson(backgroundJson);
        frameData.setFrameJson(frameJson);
        saveJpegToFile(canvasBitmap);
        // A failed write stops here, before anything goes into the database; finishSave then shows
        // a retry message.
        if (savedFile == null) {
            return;
        }

        String ms = AppHelper.saveTempImage(this, canvasBitmap);

        saveRecord = new ImageLayer();
        saveRecord.setImagePath(savedFile.getAbsolutePath());
        saveRecord.setData(jsonParser.toJson(frameData));
        saveRecord.setMainPath(ms);
        saveRecord.setType(backgroundType);

        // The "order" preference is a running counter: a stored "4" gives this record order 4 and
        // stores "5". An unreadable value counts as 0.
        String id = prefs.getString("order", "0");
        int index = 0;
        try {
            index = Integer.parseInt(id);
        } catch (Exception ez) {
            ez.printStackTrace();
        }
        AppHelper.putPrefString(this, "order", "" + (index + 1));
        saveRecord.setOrder(index);
        saveRecord.setDraft(0);
        frameDatabase.insertSavedPoster(saveRecord);
    }

    /**
     * Captures layScroll at design width, merges the tinted frame (if any) over the background,
     * saves the layers as temp images for the record, lays that overlay onto the capture and draws
     * the free stickers scaled on top. It returns false on any exception so the caller can fall
     * back.
     */
    public boolean fitBitmapToCanvas(float scale) {
        boolean done = false;
        try {
            viewBitmap = AppHelper.captureScaledView(canvasWidth, binding.layScroll);
            canvasBitmap = viewBitmap.copy(Bitmap.Config.ARGB_8888, true);
            backgroundJson = new BackgroundStyle();
            frameJson = new FrameData();
            // Merge the coloured frame over the background before drawing the stickers.
            Bitmap merged;
            if (colorBitmap != null) {
                Bitmap scaled = overlayBitmap = AppHelper.scaleBitmap(canvasWidth, canvasHeight, colorBitmap);
                merged = AppHelper.mergeBitmaps(backgroundBitmap, scaled, canvasWidth, canvasHeight);
            } else {
                merged = backgroundBitmap;
            }
            overlayBitmap = merged;
            // With no image slots, the background and the coloured frame are stored separately
            // (type 3); with slots, the merged overlay is stored as the frame image (type 0).
            if (stickerContainers.size() == 0) {
                backgroundType = 3;
                String backgroundPath = AppHelper.saveTempImage(this, backgroundBitmap);
                backgroundJson.setBackgroundImage(backgroundPath);
                if (colorBitmap != null) {
                    frameJson.setFrameImage(AppHelper.saveTempImage(this, colorBitmap));
                }
            } else {
                backgroundType = 0;
                frameJson.setFrameImage(AppHelper.saveTempImage(this, overlayBitmap));
            }
            if (overlayBitmap != null) {
                canvasBitmap = AppHelper.mergeBitmaps(canvasBitmap, overlayBitmap);
            }
            Canvas canvas = new Canvas(canvasBitmap);
            binding.centerRel.drawStickersScaled(canvas, scale);
            done = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return done;
    }

    public final void saveJpegToFile(Bitmap bitmap) {
        savedFile = StickerEditor.createDefaultImageFile();
        try {
            FileOutputStream fileStream = new FileOutputStream(savedFile);
            // Quality 100 JPEG. A false return from compress is turned into an exception, so every
            // failure path sets savedFile to null.
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream);
            fileStream.close();
            if (!written) {
                throw new Exception("Image could not be written");
            }
            // Asks the media scanner to index the file so that it appears in the gallery.
            AppHelper.scanImage(savedFile, this);
        } catch (Exception exception) {
            exception.printStackTrace();
            savedFile = null;
        }

    }

    /**
     * Opens the gallery only after storage permission is granted, and otherwise opens the app
     * settings. What happens to the picked image depends on isSaving and isFrameEditing at the
     * time of the pick.
     */
    public void showPickerOrSave() {
        AppHelper.requestStoragePermission(this, (requestCode) -> {
            if (requestCode == 1) {
                ImagePicker.openGallery(this, defaultWidth);
            } else {
                AppHelper.openAppSettings(this);
            }
        });
    }

    public void showColorPicker() {
        final ColorPickerDialog colorPickerDialog = ColorPickerDialog.createColorPickerDialog(CustomPostWithFrameActivity.this);
        colorPickerDialog.hideOpacityBar();
        // The dialog starts on opaque black and hides its opacity bar, so only opaque colours are
        // returned.
        colorPickerDialog.setInitialColor(Color.parseColor("#ff000000"));
        colorPickerDialog.setOnColorPickedListener(this::onColorPicked);
        colorPickerDialog.show();
    }

    private void onColorPicked(int color, String hexVal) {
        applyColorToSticker(color);
    }

    private void onColorPickerClick(View v) {
        showColorPicker();
    }

    private void hideFrameDrawer() {
        binding.layContainer.setVisibility(View.GONE);
    }

    private void onShapeCropClick(View v) {
        // ShapeCropActivity gets the sticker's size and bitmap through static AppHelper fields,
        // not through the intent.
        AppHelper.designHeight = currentSticker.getHeight();
        AppHelper.designWidth = currentSticker.getWidth();
        AppHelper.cachedBitmap = AppHelper.drawableToBitmap(currentSticker.getDrawable());
        this.startActivityIfNeeded(new Intent(getApplicationContext(), ShapeCropActivity.class), requestCodeCrop);
    }

    private void onCropClick(View v) {
        AppHelper.designHeight = currentSticker.getHeight();
        AppHelper.designWidth = currentSticker.getWidth();
        AppHelper.isBusy = true;
        // The sticker bitmap is written to a temp file so that CropActivity can open it from a
        // file URI; its result comes back as request 6900.
        String cropPath = AppHelper.saveTempImage(this, AppHelper.drawableToBitmap(currentSticker.getDrawable()));
        Intent intent = new Intent(getApplicationContext(), CropActivity.class);
        intent.setData(Uri.fromFile(new File(cropPath)));
        this.startActivityIfNeeded(intent, 6900);
    }

    private void onEraserOpen(View v) {
        AppHelper.cachedBitmap = AppHelper.drawableToBitmap(currentSticker.getDrawable());
        Intent intent = new Intent(getApplicationContext(), EraserActivity.class);
        // The eraser gets the bitmap through AppHelper.cachedBitmap and the "is_editor" flag; the
        // result comes back as eraserRequest.
        intent.putExtra("is_editor", true);
        this.startActivityIfNeeded(intent, eraserRequest);
    }

    private void onEraseClick(View v) {

        editor.showPanel(binding.editorview.stickerCropLayout, binding.editorview.stickerCropTextView);

    }

    private void onPickColor(View v) {
        isPickingColor = true;
        // The selection is cleared so that its handles do not appear in the capture, and it is
        // restored right after.
        if (selectedStickerView != null) {
            selectedStickerView.clearCurrentSelection();
        }
        // The capture is handed to PickColorActivity through a static field. The picked colour
        // comes back through AppHelper.pendingCount.
        AppHelper.cachedBitmap = captureCanvas();
        selectedStickerView.setCurrentSticker(currentSticker);
        Intent intent = new Intent(getApplicationContext(), PickColorActivity.class);
        this.startActivityIfNeeded(intent, pickColorRequest);
    }

    private void onMoreFontsClick(View v) {
        startActivityIfNeeded(new Intent(this, FontsActivity.class), 1000000);
    }

    private void onAddFontClick(View v) {
        startActivityIfNeeded(new Intent(this, FontsActivity.class), 1000000);
    }

    /**
     * Rebuilds two parallel lists, where entry i of fontNames names the file at entry i of
     * fontPaths. Database fonts and their variants are checked under both the stored and the
     * lower-cased name, then any other file in the fonts folder is added in name order, except one
     * named file.
     */
    public void loadFonts() {
        ArrayList<FontItem> fonts = frameDatabase.getAllFonts();
        String basePath = AppHelper.getStoragePath(this, "");
        editor.fontPaths.clear();
        editor.fontNames.clear();
        for (FontItem font : fonts) {
            File file = new File(basePath, font.getFontFile());
            if (file.exists()) {
                editor.fontPaths.add(file.getAbsolutePath());
                editor.fontNames.add("fonts/" + file.getName().toLowerCase());
            }
            File lowerFile = new File(basePath, font.getFontFile().toLowerCase());
            if (!lowerFile.getAbsolutePath().equals(file.getAbsolutePath()) && lowerFile.exists()) {
                editor.fontPaths.add(lowerFile.getAbsolutePath());
                editor.fontNames.add("fonts/" + lowerFile.getName().toLowerCase());
            }
            if (font.getFamilyList() != null) {
                for (FontFamily variant : font.getFamilyList()) {
                    if (variant.getFontFile() != null) {
                        File variantFile = new File(basePath, variant.getFontFile());
                        if (variantFile.exists()) {
                            editor.fontPaths.add(variantFile.getAbsolutePath());
                            editor.fontNames.add("fonts/" + variantFile.getName().toLowerCase());
                        }
                        File lowerVariantFile = new File(basePath, variant.getFontFile().toLowerCase());
                        if (!lowerVariantFile.getAbsolutePath().equals(variantFile.getAbsolutePath()) && lowerVariantFile.exists()) {
                            editor.fontPaths.add(lowerVariantFile.getAbsolutePath());
                            editor.fontNames.add("fonts/" + lowerVariantFile.getName().toLowerCase());
                        }
                    }
                }
            }
        }
        File[] files = new File(basePath, "fonts").listFiles();
        if (files != null && files.length > 0) {
            Arrays.sort(files, Comparator.comparing(File::getName));
            for (File file : files) {
                if (!editor.fontPaths.contains(file.getAbsolutePath())
                        && !file.getAbsolutePath().toUpperCase().contains("HelloValentina-Regular.ttf".toUpperCase())) {
                    editor.fontPaths.add(file.getAbsolutePath());
                    editor.fontNames.add("fonts/" + file.getName().toLowerCase());
                }
            }
        }
        // A final "Get More" entry, paired with the name "fonts/" to keep the lists aligned, lets
        // the font strip open FontsActivity.
        if (editor.fontPaths.size() > 0) {
            editor.fontPaths.add("Get More");
            editor.fontNames.add("fonts/");
        }
        binding.editorview.addFontButton.setOnClickListener(this::onMoreFontsClick);
        binding.btnFont.setOnClickListener(this::onAddFontClick);
        // New adapters are created here; callers must attach them to the two font lists.
        fontAdapter = new FontListAdapter(editor.fontPaths, this::onFontSelected);
        fontAdapterEdit = new FontListAdapter(editor.fontPaths, this::onFontSelected);
    }

    public void onFontSelected(String fontPath) {
        try {
            // Choosing the "Get More" entry opens FontsActivity instead of setting a font.
            if (fontPath.equalsIgnoreCase("Get More")) {
                binding.editorview.addFontButton.performClick();
            } else {
                lastFontName = fontPath;
                editor.setFontForSticker(fontPath, currentSticker);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the picked frame from frameData with the frame scale: images, then slot images, then
     * business text. Fonts are reloaded first when new ones were just downloaded, so the text can
     * find them. Stickers with an empty image path are skipped.
     */
    public void applyTemplate() {
        if (hasFontsToDownload) {
            loadFonts();
        }
        for (StickerItem item : frameData.getStickerJson()) {
            if (!item.getStickerImage().equals("")) {
                addStickerWithSize(item, item.getIsSVG());
            }
        }
        for (int i = 0; i < frameData.getImageStickerJson().size(); i++) {
            addImageStickerJson(frameData.getImageStickerJson().get(i));
        }
        for (LayerSettings textItem : frameData.getTextJson()) {
            addTextStickerWithStroke(textItem, textItem.getStrokeSize());
        }
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        try {
            binding.centerRel.invalidate();
            binding.centerRel.clearSelection();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Frames not loaded from the database first queue their sticker images and any font not
     * downloaded yet. A font used by several texts is queued once, by its lower-cased URL. When
     * nothing is queued, or the frame came from the database, the template is applied at once.
     */
    public void downloadTemplateAssets() {
        int i = 0;
        hasFontsToDownload = false;
        fontUrls.clear();
        fontDirs.clear();
        String stickerDir = AppHelper.getDirectory(this, ".Stickers");
        if (!frameData.isComeDb()) {
            for (int j = 0; j < frameData.getStickerJson().size(); j++) {
                StickerItem item = frameData.getStickerJson().get(j);
                fontUrls.add(baseUrl + item.getStickerImage());
                fontDirs.add(stickerDir);
            }
            String fontDir = AppHelper.getStoragePath(this, "fonts");
            for (; i < frameData.getTextJson().size(); i++) {
                String fontPath = frameData.getTextJson().get(i).getFontPath();
                if (!AppHelper.downloadedFonts.contains(fontPath.toLowerCase()) && !fontUrls.contains(baseUrl + fontPath.toLowerCase())) {
                    fontUrls.add(baseUrl + fontPath.toLowerCase());
                    fontDirs.add(fontDir);
                    hasFontsToDownload = true;
                }
            }
            if (fontUrls.size() > 0) {
                FileDownloader.downloadFiles(this, fontUrls, fontDirs, (result) -> onFontsDownloaded(result));
                // Applying waits for the downloads; the callback moves it onto the UI thread.
                return;
            }
        }
        applyTemplate();
    }

    private void onFontsDownloaded(String result) {
        runOnUiThread(() -> applyTemplateSafely());
    }

    /**
     * An error while building the frame is printed so that the download callback does not crash
     * the screen.
     */
    private void applyTemplateSafely() {
        try {
            applyTemplate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order of the strip: the null placeholder, then custom frames from the "custom_frame"
     * preference, then database posters, then the current group's items whose ids are not in
     * AppHelper.loadedFrameIds. For type 6, database posters are filtered by business id and the
     * party list is added without repeated ids.
     */
    public void loadFrameList() {
        frameList.clear();
        AppHelper.loadedFrameIds.clear();
        frameList.add(null);
        for (PosterSection group : frameInfo.getData()) {
            // The group whose sequence number equals the post type supplies the server frames; if
            // several match, the last one is used.
            if (group.getSequence_no() == frameType) {
                currentFrameGroup = group;
            }
        }
        String json = AppHelper.getPrefString(this, "custom_frame", "");
        if (!json.equalsIgnoreCase("")) {
            Type customFramesType = new TypeToken<ArrayList<TemplateInfo>>() {
            }.getType();
            customFrames = (ArrayList<TemplateInfo>) jsonParser.fromJson(json, customFramesType);
            for (TemplateInfo item : customFrames) {
                // Custom frames are marked so that picking them shows only their sample image.
                item.setCustom(true);
                frameList.add(item);
            }
        }
        if (frameType != 6) {
            frameList.addAll(frameDatabase.getPostersByKeyTypeUnique(frameType));
        } else {

            ArrayList<TemplateInfo> frameTemps = (ArrayList<TemplateInfo>) frameDatabase.getPostersByKeyTypeAndFrame(frameType, businessItem.getBusinessId());
            frameList.addAll(frameTemps);

            if (frameInfo.getPartyDataList() != null && frameInfo.getPartyDataList().size() > 0) {
                for (TemplateInfo itemData : frameInfo.getPartyDataList()) {
                    if (!AppHelper.loadedFrameIds.contains(itemData.getId())) {
                        AppHelper.loadedFrameIds.add(itemData.getId());
                        frameList.add(itemData);
                    }
                }
            }
        }
        for (TemplateInfo itemData : currentFrameGroup.getData()) {
            if (!AppHelper.loadedFrameIds.contains(itemData.getId())) {
                frameList.add(itemData);
            }
        }
    }


    /**
     * Asks the server for the next page of frames of this type, using the cursor from the last
     * response.
     */
    public void loadMoreFrames() {
        HashMap<String, String> params = new HashMap<>();
        params.put("f_next_page", nextPage);
        params.put("frame_type", "" + frameType);
        params.put("is_pagination", "1");
        ApiClient.postRequest(this, (object, status) -> {
            appendFrames(object, status);
        }, AppHelper.framesUrl, params, 10000);
    }

    private void appendFrames(JSONObject object, int status) {
        try {
            // The old size is passed to the adapter so that it can add only the new rows.
            int start = frameList.size();
            // The flag is cleared before parsing, so a bad response still allows the next scroll
            // to try again.
            isPaginating = false;
            // The cursor changes only when the response has one; otherwise the old cursor is sent
            // again.
            if (object.has("f_next_page")) {
                nextPage = object.getString("f_next_page");
            }
            isFinished = object.getInt("is_finished");
            binding.progressBar.setVisibility(View.GONE);
            String framesJson = object.getString("data");
            ArrayList<TemplateInfo> items = jsonParser.fromJson(framesJson, listType);
            frameList.addAll(items);
            frameListAdapter.addItems(start, frameList);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setupListeners() {

        listType = new TypeToken<ArrayList<TemplateInfo>>() {
        }.getType();
        binding.rvFrame.addOnScrollListener(new EndlessScrollListener(2) {
            @Override
            public void onLoadMore() {
                // Only one page request runs at a time, and none runs once the server has marked
                // the list finished.
                if (!isPaginating && isFinished == 0) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    isPaginating = true;
                    loadMoreFrames();
                }
            }
        });

        binding.btnLayer.setOnClickListener(v -> onMenuClick());
        binding.layoutIcon.lnrCalender.setVisibility(View.GONE);
        if (frameType == 6) {
            binding.bottom.btnpolitics.setVisibility(View.VISIBLE);
            binding.bottom.imgPolitical.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        }
        binding.bottom.btnpolitics.setOnClickListener(this::onPoliticalClick);
        binding.editorview.eraserOptionLayout.setOnClickListener(this::onEraserOpen);
        binding.editorview.stickerCropContainer.setOnClickListener(this::onEraseClick);
        binding.editorview.cropLayout.setOnClickListener(this::onCropClick);
        binding.editorview.shapeCropLayout.setOnClickListener(this::onShapeCropClick);
        addFrameFragment();
        binding.btnProfile.setOnClickListener(v -> onSaveClick());
        binding.frameImageView.setVisibility(View.VISIBLE);
        binding.transImg.setVisibility(View.VISIBLE);
        binding.imgWishesBg.setVisibility(View.VISIBLE);
        binding.bottom.txtBg.setText("Image");
        binding.editorview.seekBarTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress,
                                          boolean fromUser) {
                setOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
            }
        });

        binding.editorview.textZoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress,
                                          boolean fromUser) {
                // Each change zooms one step, by 0.95 when the value went down and by 1.05 when it
                // went up, compared with the last value. A change while the stored value is 50
                // only records the value, e.g. 50 to 52 does nothing and 52 to 55 zooms in once.
                if (seekProgress != 50) {
                    if (seekProgress > progress) {
                        selectedStickerView.setZoom(0.95f);
                    } else {
                        selectedStickerView.setZoom(1.05f);
                    }
                }
                seekProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                seekProgress = binding.editorview.textZoomSeekBar.getProgress();
            }
        });
        binding.editorview.pickColorTextButton.setOnClickListener(this::onPickColor);
        binding.editorview.editControlColorTextButton.setOnClickListener(this::onUndoClick);
        binding.editorview.editButton.setOnClickListener(this::onTextStickerEditClick);

        binding.editorview.upButton.setOnTouchListener(this);
        binding.editorview.downButton.setOnTouchListener(this);
        binding.editorview.leftButton.setOnTouchListener(this);
        binding.editorview.rightButton.setOnTouchListener(this);

        binding.editorview.textLeftImage.setOnTouchListener(this);
        binding.editorview.textRightImage.setOnTouchListener(this);
        binding.editorview.textMinusImage.setOnTouchListener(this);
        binding.editorview.textPlusImage.setOnTouchListener(this);

        binding.editorview.textRotationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress,
                                          boolean fromUser) {
                // Turns the 0-based bar value back into an angle by subtracting 180, the reverse
                // of onRotateClick.
                selectedStickerView.setRotation(progress - 180);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
            }
        });
        binding.txtTitle.setText("Frame");

        binding.rvBg.setLayoutManager(new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvFrame.setLayoutManager(new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvFont.setLayoutManager(new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false));

        binding.bottom.btnColor.setOnClickListener(this::onColorTabClick);
        binding.bottom.btnBackgroundImage.setOnClickListener(this::onFrameAdClick);
        binding.bottom.btnBackgroundImage.setVisibility(View.GONE);
        binding.btnpickcolor.setOnClickListener(this::onPickColorClick);
        binding.btnEditControlColor.setOnClickListener(this::onColorPickerClick);
        binding.transImg.setMinScale(1.0f);
        binding.transImg.setMaxScale(5.0f);
        binding.transImg.setVisibility(View.VISIBLE
        );
        binding.transImg.setBackgroundColor(Color.WHITE);
        binding.strokeImg.setOnClickListener(this::onAdGatedClick);
        binding.bottom.btnAddImage.setOnClickListener(this::onEditStickerTabClick);
        binding.bottom.btnSticker.setOnClickListener(this::onStickerTabClick);
        binding.btnSave.setOnClickListener(this::onSaveRequested);
        binding.lnrBg.setOnClickListener(this::onFrameTabClick);
        // Listener for the free sticker layer: every callback keeps currentSticker up to date, and
        // a selection makes centerRel the target of the edit tools.
        binding.centerRel.setOnStickerOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onStickerAction(Sticker sticker) {
                currentSticker = sticker;
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                currentSticker = sticker;
                isFrameEditing = false;
                selectedStickerView = binding.centerRel;
                if (!isPickingColor) {
                    showEditMode();
                }
                isPickingColor = false;
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                currentSticker = sticker;
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                currentSticker = sticker;
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                currentSticker = null;
                clearSelection();
                highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
                binding.txtTitle.setText("Frame");
                binding.lnrFrame.setVisibility(View.VISIBLE);
                // After a delete, the toggle tab for the deleted sticker's type is turned grey.
                highlightStickerTab(sticker.getStickerType());
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                currentSticker = sticker;
                if (sticker instanceof TextSticker) {
                    editor.showTextDialog((TextSticker) sticker);
                }
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                currentSticker = sticker;
            }

            @Override
            public void onStickerSelected(Sticker sticker) {
                currentSticker = sticker;
                selectedStickerView = binding.centerRel;
                isFrameEditing = false;
                if (!isPickingColor) {
                    showEditMode();
                }
                isPickingColor = false;
            }

            @Override
            public void onStickerUpdated(Sticker sticker) {
                currentSticker = sticker;
            }

            @Override
            public void onMultiSelectChanged(boolean enabled) {
            }
        });

        setupColorList();
        // loadFonts creates the adapters, so they are attached only after it has run.
        loadFonts();
        binding.editorview.fontRecyclerView.setAdapter(fontAdapterEdit);
        binding.rvFont.setAdapter(fontAdapter);
        binding.layoutIcon.lnrLogo.setOnClickListener(this::onCategory1Click);
        binding.layoutIcon.lnrDesignation.setOnClickListener(this::onCategory14Click);
        binding.layoutIcon.lnrName.setOnClickListener(this::onCategory2Click);
        binding.layoutIcon.lnrPersonName.setOnClickListener(this::onCategory12Click);
        binding.layoutIcon.lnrPersonLogo.setOnClickListener(this::onCategory50Click);
        binding.layoutIcon.lnrPhoneSec.setOnClickListener(this::onCategory8Click);
        binding.layoutIcon.lnrPhone.setOnClickListener(this::onCategory3Click);
        binding.layoutIcon.lnrWebsite.setOnClickListener(this::onCategory5Click);
        binding.layoutIcon.lnrEmail.setOnClickListener(this::onCategory4Click);
        binding.layoutIcon.lnrLocation.setOnClickListener(this::onCategory6Click);
        binding.layoutIcon.lnrSocial.setOnClickListener(this::onCategory9Click);
        binding.layoutIcon.lnrSocialFb.setOnClickListener(this::onCategory10Click);
        binding.layoutIcon.lnrSocialTwitter.setOnClickListener(this::onCategory11Click);
        binding.imgFrameColor.setVisibility(View.GONE);
        // Shows the frame colour button when a frame with frameColor "1" is already loaded.
        if (frameData != null && frameData.getFrameJson().getFrameColor() != null && frameData.getFrameJson().getFrameColor().equalsIgnoreCase("1")) {
            binding.imgFrameColor.setVisibility(View.VISIBLE);
        }
        binding.imgFrameColor.setOnClickListener(this::onFrameColorTabClick);
        binding.rvFrameColor.addOnItemTouchListener(new ItemClickListener(this, (v, position) -> onFrameColorSelected(v, position)));

    }

    private void onFrameColorSelected(View v, int position) {
        binding.rvFrameColor.smoothScrollToPosition(position);
        frameAdapter.setSelectedPosition(position);
        // Entry 0 is the null "original" choice and reloads the frame untinted. The other entries
        // tint the frame image now on screen and send the entry's icon colour to every sticker
        // through applyGlowToAll.
        if (position == 0) {
            loadFrameSticker();
        } else {

            editor.applyGlowToAll(Color.parseColor(frameColors.get(position).getIcon()));
            colorBitmap = AppHelper.drawableToBitmap(binding.frameImageView.getDrawable());
            colorBitmap = AppHelper.tintBitmap(colorBitmap, Color.parseColor(frameColors.get(position).getFramecolor()));
            binding.frameImageView.setImageBitmap(colorBitmap);
        }
    }

    private void onFrameColorTabClick(View v) {
        clearSelection();
        // The colour list is built the first time only, with a null entry in front for the
        // original frame.
        if (frameAdapter == null) {
            frameColors = (ArrayList<FrameTheme>) jsonParser.fromJson(frameColorJson, colorListType);
            frameColors.add(0, null);
            frameAdapter = new ColorAdapter(frameColors);
            binding.rvFrameColor.setLayoutManager(new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.rvFrameColor.setAdapter(frameAdapter);
        }
        View panel;
        // The button toggles between the frame colour strip and the frame panel.
        if (binding.rvFrameColor.getVisibility() == View.GONE) {
            highlightTab(null, null);
            binding.txtTitle.setText("Frame Color");
            panel = binding.rvFrameColor;
        } else {
            highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
            binding.txtTitle.setText("Frame");
            panel = binding.lnrFrame;
        }
        panel.setVisibility(View.VISIBLE);
    }

    private void onStickerTabClick(View v) {
        startActivityIfNeeded(new Intent(getApplicationContext(), StickerActivity.class), 79);
    }

    private void onAdGatedClick(View v) {
        // The background picker opens only after the interstitial callback.
        AdHelper.loadInterstitialAd(this, () -> pickBackgroundImage());
    }

    private void pickBackgroundImage() {
        isFrameEditing = true;
        isSaving = false;
        showPickerOrSave();
    }

    private void onSaveRequested(View v) {
        // Saving requires every image slot to hold at least one image; the first empty slot stops
        // the check.
        boolean isAllFilled = true;
        for (Integer key : stickerContainers.keySet()) {
            StickerView tmpView = stickerContainers.get(key);
            if (tmpView != null) {
                List<Sticker> array = tmpView.getStickers();
                if (array.size() == 0) {
                    isAllFilled = false;
                    break;
                }
            }
        }

        if (isAllFilled) {
            AppHelper.requestStoragePermission(this, (requestCode) -> {
                if (requestCode == 1) {
                    AdHelper.loadInterstitialAd(this, () -> startSaving());
                } else {
                    AppHelper.openAppSettings(this);
                }
            });
        } else {
            Toast.makeText(getBaseContext(), "Please add image to make custom post", Toast.LENGTH_LONG).show();
        }
    }

    public final void startSaving() {
        binding.btnSave.setEnabled(false);
        binding.btnSave.setClickable(false);
        LoadingDialog.show(this, "Saving Post...", false);

        // Counts save attempts in the "custom_post_frame" preference.
        int saveIndex = AppHelper.getPrefInt(this, "custom_post_frame", 0);
        AppHelper.putPrefInt(this, "custom_post_frame", saveIndex + 1);

        // The background thread only posts finishSave back to the UI thread, so the render runs on
        // the main thread after the loading dialog has appeared.
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(this::saveOnBackground);
    }

    private void saveOnBackground() {
        try {
            runOnUiThread(this::finishSave);
        } catch (Exception ez) {
            ez.printStackTrace();
        }
    }

    /**
     * Hides the frame colour button so that it is not captured, then builds and stores the post. A
     * failed write restores the save button and asks the user to try again.
     */
    private void finishSave() {
        binding.imgFrameColor.setVisibility(View.GONE);
        buildSaveData();
        if (savedFile == null) {
            LoadingDialog.dismiss();
            binding.btnSave.setEnabled(true);
            binding.btnSave.setClickable(true);
            Toast.makeText(this, "Please try again.", Toast.LENGTH_LONG).show();
            return;
        }
        showSavedAndOpen();
    }

    private void onSaveClick() {
        editor.showTemplatePicker(businessItem.getBus_id(), frameType, (busId) -> onBusinessSelected(busId));
    }

    /**
     * Switches the business whose details fill the frame. With the empty frame selected, only type
     * 6 reloads its party frames. Picking the same business does nothing. Type 6 reloads its frame
     * list, custom frames show their sample again, and other frames reload the selected frame for
     * the new business.
     */
    private void onBusinessSelected(int busId) {
        BusinessProfile2 businessItem1 = frameDatabase.getProfileById(busId);

        if (frameListAdapter.getSelectedPosition() == 0) {
            if (frameType == 6) {
                binding.layContainer.setVisibility(View.GONE);
                binding.centerRel.removeAllStickers();
                resetTabColors();
                PosterLoader.loadPartyFlow(this, businessItem1.getBusinessId(), (result) -> onBusinessFramesLoaded(businessItem1, result));
            }

            return;
        }

        if (businessItem.getBus_id() == businessItem1.getBus_id()) {
            return;
        }

        int type = frameType;
        businessItem = businessItem1;

        if (type == 6) {
            binding.layContainer.setVisibility(View.GONE);
            binding.centerRel.removeAllStickers();

            resetTabColors();
            LoadingDialog.show(this, "Processing...", false);
            PosterLoader.loadPartyFlow(this, businessItem.getBusinessId(), (result) -> onFrameLoaded(result));

        } else if (frameData.isCustom()) {
            loadSampleFrame();
        } else {
            businessItem = businessItem1;
            runOnUiThread(() -> reloadFramesForBusiness());
        }
    }

    private void reloadFramesForBusiness() {
        editor.loadPoster(frameList.get(selectedFrameIndex), businessItem.getServerId(), businessItem.getBus_id(), frameDatabase, (s) -> {
            onFrameLoaded2(s);
        });
    }

    /**
     * Re-reads the stored response for the new business's party, rebuilds the strip and loads
     * entry 1, the first real frame after the placeholder.
     */
    private void onFrameLoaded(int result) {

        String data = AppHelper.getMainStringPref(this, businessItem.getBusinessId());
        PosterListResponse partyInfo = jsonParser.fromJson(data, PosterListResponse.class);
        frameInfo = partyInfo;
        if (partyInfo != null) {
            nextPage = frameInfo.getfNextPage();
            loadFrameList();
            selectedFrameIndex = 1;
            binding.rvFrame.removeAllViews();
            frameListAdapter = new SampleAdapter(frameList, selectedFrameIndex, baseUrl);
            binding.rvFrame.setAdapter(frameListAdapter);
            TemplateInfo templateInfo = frameList.get(selectedFrameIndex);
            editor.loadPoster(templateInfo, businessItem.getServerId(), businessItem.getBus_id(), frameDatabase, (s) -> {
                onPartyFrameLoaded(s);
            });


        }
    }

    private void onPartyFrameLoaded(String postInformation) {
        if (postInformation != null) {
            frameData = jsonParser.fromJson(postInformation, PosterTemplate2.class);
            if (frameData.isCustom()) {
                loadSampleFrame();
            } else {
                loadFrameSticker();
            }
        }
    }

    /**
     * The strip is rebuilt for the chosen business's party with the placeholder selected, and the
     * canvas is left empty.
     */
    private void onBusinessFramesLoaded(BusinessProfile2 businessItem1, int result) {
        String data = AppHelper.getMainStringPref(this, businessItem1.getBusinessId());
        frameInfo = jsonParser.fromJson(data, PosterListResponse.class);
        nextPage = frameInfo.getfNextPage();
        loadFrameList();
        selectedFrameIndex = 0;
        binding.rvFrame.removeAllViews();
        frameListAdapter = new SampleAdapter(frameList, selectedFrameIndex, baseUrl);
        binding.rvFrame.setAdapter(frameListAdapter);
        resetTabColors();
        binding.frameImageView.setImageBitmap(null);
        binding.centerRel.removeAllStickers();
        binding.imgFrameColor.setVisibility(View.GONE);
    }


    private void onFrameLoaded2(String postInformation) {
        if (postInformation != null) {
            frameData = jsonParser.fromJson(postInformation, PosterTemplate2.class);
            loadFrameSticker();
        }
    }

    private void onBackClick(View v) {
        handleBack();
    }

    private void onBackRequested(int value) {
        handleBack();
    }

    /**
     * Back closes the frame drawer first, then returns from any other panel to the frame panel,
     * and only then asks to exit; an error closes the screen.
     */
    public void handleBack() {
        try {
            if (binding.layContainer.getVisibility() == View.VISIBLE) {
                binding.layContainer.animate()
                        .translationX(-binding.layContainer.getRight())
                        .setDuration(200)
                        .setInterpolator(new AccelerateInterpolator())
                        .start();
                // The drawer is hidden after the 200 ms slide ends, so the animation stays
                // visible.
                new Handler().postDelayed(() -> hideFrameDrawer(), 200);
            } else if (binding.lnrFrame.getVisibility() != View.VISIBLE) {
                clearSelection();
                binding.txtTitle.setText("Frame");
                highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
                binding.lnrFrame.setVisibility(View.VISIBLE);
            } else {
                editor.showExitDialog();
            }
        } catch (Exception ex) {
            finish();
        }
    }

    private void onEditStickerTabClick(View v) {
        isFrameEditing = false;
        isSaving = false;
        showPickerOrSave();
    }

    private void onPickColorClick(View v) {

        if (selectedStickerView != null) {
            selectedStickerView.clearCurrentSelection();
            selectedStickerView.invalidate();
        }
        AppHelper.cachedBitmap = captureCanvas();
        Intent intent = new Intent(getApplicationContext(), PickColorActivity.class);

        this.startActivityIfNeeded(intent, pickColorRequest);
    }

    private void onFrameAdClick(View v) {
        AdHelper.loadInterstitialAd(this, () -> pickStickerImage());
    }

    private void pickStickerImage() {
        isFrameEditing = false;
        isSaving = false;
        showPickerOrSave();
    }

    private void onColorTabClick(View v) {
        binding.txtTitle.setText("Color");
        highlightTab(binding.bottom.txtTextColor, binding.bottom.imgTextColor);
        clearSelection();
        isFrameEditing = false;
        binding.lnrColorShow.setVisibility(View.VISIBLE);
    }

    private void onPoliticalClick(View v) {
        startActivityIfNeeded(new Intent(this, PoliticalStickerActivity.class), 79);
    }

    private void onFrameTabClick(View v) {
        binding.txtTitle.setText("Frame");
        clearSelection();
        highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.lnrFrame.setVisibility(View.VISIBLE);
    }

    private void onTextStickerEditClick(View v) {

        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            editor.showTextDialog(textSticker);
        }
    }

    private void onUndoClick(View v) {
        showColorPicker();
    }

    private void onMenuClick() {
        toggleFrameDrawer();
    }

    public void toggleFrameDrawer() {
        clearSelection();
        highlightTab(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.txtTitle.setText("Frame");
        binding.lnrFrame.setVisibility(View.VISIBLE);
        if (binding.layContainer.getVisibility() == View.GONE) {
            // The fragment is pointed at the current sticker layer and container before the drawer
            // slides in from the left.
            fragment.setTargetViews(false, binding.centerRel, binding.layContainer);
            binding.layContainer.setVisibility(View.VISIBLE);
            binding.layContainer.animate()
                    .translationX(binding.layContainer.getLeft())
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        } else {
            binding.layContainer.animate()
                    .translationX(-binding.layContainer.getRight())
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
            new Handler().postDelayed(() -> hideToolsPanel(), 200);
        }
    }

    private void hideToolsPanel() {
        binding.layContainer.setVisibility(View.GONE);
    }

    /**
     * Puts every detail toggle back to the grey "off" colour after the canvas has been cleared.
     */
    public void resetTabColors() {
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


    public void addTextStickerWithStroke(LayerSettings textContent, int position) {
        // Text from a picked frame is filled from the current business profile and placed with the
        // frame's own scale.
        editor.addBusinessInfoSticker(textContent, position, businessItem, frameData, stickerScaleX, stickerScaleY);
    }

    public void addStickerWithSize(StickerItem imgSticker, int position) {
        editor.addImageSticker(imgSticker, position, frameData, stickerScaleX, stickerScaleY);
    }

    /**
     * Turns grey the toggle tab for one sticker type after a sticker of that type has been
     * deleted.
     */
    public void highlightStickerTab(int position) {
        if (position == 12) {
            binding.layoutIcon.lnrPersonName.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 2) {
            binding.layoutIcon.lnrName.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 1) {
            binding.layoutIcon.lnrLogo.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 50) {
            binding.layoutIcon.lnrPersonLogo.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 8) {
            binding.layoutIcon.lnrPhoneSec.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 3) {
            binding.layoutIcon.lnrPhone.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 4) {
            binding.layoutIcon.lnrEmail.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 5) {
            binding.layoutIcon.lnrWebsite.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 6) {
            binding.layoutIcon.lnrLocation.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 9) {
            binding.layoutIcon.lnrSocial.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 10) {
            binding.layoutIcon.lnrSocialFb.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        } else if (position == 11) {
            binding.layoutIcon.lnrSocialTwitter.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        }
    }

    private void onCategory11Click(View v) {
        selectStickerTab(11, binding.layoutIcon.lnrSocialTwitter);
    }

    private void onCategory10Click(View v) {
        selectStickerTab(10, binding.layoutIcon.lnrSocialFb);
    }

    private void onCategory9Click(View v) {
        selectStickerTab(9, binding.layoutIcon.lnrSocial);
    }

    private void onCategory6Click(View v) {
        selectStickerTab(6, binding.layoutIcon.lnrLocation);
    }

    private void onCategory4Click(View v) {
        selectStickerTab(4, binding.layoutIcon.lnrEmail);
    }

    private void onCategory5Click(View v) {
        selectStickerTab(5, binding.layoutIcon.lnrWebsite);
    }

    private void onCategory3Click(View v) {
        selectStickerTab(3, binding.layoutIcon.lnrPhone);
    }

    private void onCategory8Click(View v) {
        selectStickerTab(8, binding.layoutIcon.lnrPhoneSec);
    }

    private void onCategory50Click(View v) {
        selectStickerTab(50, binding.layoutIcon.lnrPersonLogo);
    }

    private void onCategory12Click(View v) {
        selectStickerTab(12, binding.layoutIcon.lnrPersonName);
    }

    private void onCategory2Click(View v) {
        selectStickerTab(2, binding.layoutIcon.lnrName);
    }

    private void onCategory14Click(View v) {
        selectStickerTab(14, binding.layoutIcon.lnrDesignation);
    }

    private void onCategory1Click(View v) {
        selectStickerTab(1, binding.layoutIcon.lnrLogo);
    }

    /**
     * The colour goes to the background when a slot or the background is the target, and otherwise
     * to the selected sticker through the editor.
     */
    public void applyColorToSticker(int color) {
        if (isFrameEditing) {
            backgroundColor = color;
            binding.transImg.setBackgroundColor(color);
        } else {
            editor.applyColorToStickers(color, currentSticker);
        }
    }

    public final void loadBackground() {
        binding.imgWishesBg.setVisibility(View.VISIBLE);
        // A wish frame URL is loaded as the background at design size. The bitmap is copied as a
        // mutable ARGB_8888 copy for saving, and the draft stickers are built once it is ready.
        // Without a URL, the template's colour is used, with white when it cannot be parsed.
        if (!(wishFrames == null || wishFrames.equalsIgnoreCase(""))) {
            binding.transImg.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(this)
                    .asBitmap()
                    .load(wishFrames)
                    .override(canvasWidth, canvasHeight)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            backgroundBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                            runOnUiThread(() -> onBackgroundReady());
                            // Returning false lets Glide still put the image into imgWishesBg.
                            return false;
                        }

                        private void onBackgroundReady() {
                            loadDraftStickers();
                        }
                    })
                    .into(binding.imgWishesBg);
        } else if (!(frameTemplate.getBackgroundJson().getBackgroundColor() == null || frameTemplate.getBackgroundJson().getBackgroundColor().equalsIgnoreCase(""))) {
            try {
                binding.transImg.setBackgroundColor(Color.parseColor(frameTemplate.getBackgroundJson().getBackgroundColor()));
            } catch (Exception ignored) {
                binding.transImg.setBackgroundColor(Color.WHITE);
            }
            loadDraftStickers();
        }
    }

    private void loadFrameImage(String filePath) {

        if (filePath != null) {
            try {
                binding.frameImageView.setVisibility(View.VISIBLE);

                com.bumptech.glide.Glide.with(this)
                        .asBitmap()
                        .load(filePath)
                        .override(canvasWidth, canvasHeight)
                        .listener(null).into(binding.frameImageView);
                // The frame's stickers and fonts are loaded right after the frame image request
                // starts; a failure only closes the loading dialog.
                downloadTemplateAssets();


            } catch (Exception ex) {
                ex.printStackTrace();
                if (LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss();
                }
            }
        } else {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }
    }

    /**
     * Closes the dialog, opens ImageSaveActivity with the saved JPEG path and finishes this
     * screen.
     */
    public void showSavedAndOpen() {
        try {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), ImageSaveActivity.class);
        intent.putExtra("filepath", savedFile.getAbsolutePath());
        startActivity(intent);
        finish();

    }

    /**
     * Same display as loadFrameImage, but custom frames have nothing else to load, so the dialog
     * closes here.
     */
    private void loadSampleImage(String filePath) {
        if (filePath != null) {
            try {
                binding.frameImageView.setVisibility(View.VISIBLE);

                com.bumptech.glide.Glide.with(this)
                        .asBitmap()
                        .load(filePath)
                        .override(canvasWidth, canvasHeight)
                        .listener(null).into(binding.frameImageView);
                if (LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss();
                }


            } catch (Exception ex) {
                ex.printStackTrace();
                if (LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss();
                }
            }
        } else {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }
    }


}
