/*
 * Runs the poster editor screen. It loads a stored template list for the current profile type and
 * picks a business profile from the local database. It then fetches the chosen template's JSON,
 * background and frame images, and rebuilds the template's image, placeholder and text layers as
 * stickers on the StickerView in binding.centerRel. Start-up is a chain of callbacks:
 * loadInitialPost, onPostsLoaded, prepareBackgroundLoad, loadBackgroundBitmap, onBackgroundReady,
 * fitCanvasToImage, layoutCanvasViews and restoreEditorState; later template switches go through
 * loadPostLayout, loadPosterFrame, loadStickerAssets and restoreStickers. Template pixel size
 * (canvasWidth, canvasHeight) is kept apart from on-screen size (canvasViewWidth,
 * canvasViewHeight), with scaleX and scaleY between them. currentSticker, updated by the
 * StickerView listener, is the shared target of the edit panel, crop, eraser and color actions,
 * and child screens return their results through request codes in onActivityResult.
 */
package com.jallezo.brandpost.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.azeesoft.lib.colorpicker.ColorPickerDialog;
import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.ColorAdapter;
import com.jallezo.brandpost.adapter.ColorAdapter2;
import com.jallezo.brandpost.adapter.FontListAdapter;
import com.jallezo.brandpost.adapter.SampleAdapter;
import com.jallezo.brandpost.adapter.ThumbnailAdapter2;
import com.jallezo.brandpost.binding.CustomPostBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.BackgroundTask;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.editor.PosterLoader;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.editor.StickerEditor;
import com.bumptech.glide.load.engine.GlideException;
import com.jallezo.brandpost.fontpicker.FontFamily;
import com.jallezo.brandpost.fontpicker.FontItem;
import com.jallezo.brandpost.fonts.FontsActivity;
import com.jallezo.brandpost.fragments.EditFragment;
import com.google.gson.Gson;
import com.bumptech.glide.load.DataSource;
import com.jallezo.brandpost.logging.ErrorLogger;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.poster.activity.StickerActivity;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.model.PosterListResponse;
import com.jallezo.brandpost.model.PosterSection;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.TemplateInfo;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.jallezo.brandpost.poster.shapecrop.ShapeCropActivity;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.request.RequestListener;
import com.jallezo.brandpost.sticker.DrawableSticker;
import com.jallezo.brandpost.text.TextSticker;
import com.bumptech.glide.request.target.Target;
import com.jallezo.brandpost.utils.CenterLayoutManager;
import com.google.android.gms.ads.AdView;
import com.welrovo.PaymentActivity;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as click listener for the edit-panel tabs and style buttons and as touch listener for the
 * repeatable nudge buttons. Most fields are filled in along the start-up chain, so they hold
 * nothing useful before their step has run. For example, currentPost stays null until
 * onPostsLoaded parses the first template, and onPosterItemClick sets it to null again while
 * another template is loading.
 */
public class JalleZoActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Request code of the shape-crop screen. onShapeCropClick and onActivityResult use the literal
     * 1016, which has the same value.
     */
    public final int requestCodeCrop = 1016;
    /**
     * The sticker that every edit action applies to. The StickerView listener sets it on each
     * touch, selection, drag, zoom or update, and it is set to null by clearSelection,
     * toggleStickerGroup, saveStickersToPost and a delete. Handlers that cast or dereference it
     * need a sticker to be selected.
     */
    public Sticker currentSticker = null;
    public LayerSettings textModel;
    /**
     * The JPEG written by saveBitmapToFile. It is null after a failed write, and savePost checks
     * for that before it continues.
     */
    public File savedFile;
    public String backgroundsJson;
    public String nextPage;
    public String watermarkUrl;
    /**
     * True only while applyColor runs for a PickColorActivity result inside onActivityResult. The
     * last step of every onActivityResult call resets it to false.
     */
    public boolean returnedFromPicker = false;
    /**
     * Set by onCanvasColorClick before it hands the selection back to the canvas. The next
     * onStickerClicked or onStickerSelected callback then skips showEditPanel and clears the flag.
     */
    public boolean suppressEdit = false;
    public int selectedPostIndex = 0;
    public Bitmap backgroundBitmap;
    public Bitmap frameBitmap;
    /**
     * The last progress of the zoom seek bar. 50 means onZoomClick has just reset it. The seek bar
     * listener compares each new progress with this value to decide between zooming in and zooming
     * out.
     */
    public int zoomProgress = 50;
    public FontListAdapter stickerAdapter;
    public PosterListResponse postsResponse;
    public int imagePickerMaxSize = 1080;
    public FontListAdapter fontAdapter;
    public String darkWatermarkUrl;
    public SampleAdapter postAdapter;
    public int pickColorRequestCode = 10110;
    public DatabaseHelper dbHelper;
    public int profileType;
    public String backgroundUrl;
    /**
     * On-screen pixels per template pixel, set by fitCanvasToImage and loadPostLayout. For
     * example, a template 1080 px wide shown 1000 px wide gives about 0.926. The restore helpers
     * pass these factors along with each stored layer.
     */
    public float scaleY = 1.0F, scaleX = 1.0F;
    public boolean isLoadingPosts;
    public CustomPostBinding binding;
    public String nextBackgroundPage;
    public ThumbnailAdapter2 backgroundAdapter;
    public BusinessProfile2 businessProfile;
    public ArrayList<StickerData> imageStickerJson = new ArrayList<>();
    public ArrayList<StickerItem> stickerJson = new ArrayList<>();
    public ArrayList<LayerSettings> textJson = new ArrayList<>();
    public ArrayList<TemplateInfo> posterItems = new ArrayList<>();
    public PosterTemplate2 currentPost;
    public StickerEditor presenter;
    public int eraserRequestCode = 10220;
    public boolean isLoadingBackgrounds;
    /**
     * Template size in the template's own pixels, copied from currentPost. loadPostLayout compares
     * these values with the next template to decide whether to refit the canvas, and
     * renderPostBitmap renders the saved image at this size.
     */
    public int canvasWidth;
    public int canvasHeight;
    public float screenWidth;
    public float canvasMaxHeight;
    public BackgroundTask loadingCallback;
    /**
     * Size of the canvas views on screen. It starts as the measured size of layScroll and is then
     * narrowed to the template's aspect ratio. savePost divides canvasWidth by this width to scale
     * the stickers up to template pixels.
     */
    public float canvasViewWidth;
    public float canvasViewHeight;
    public Gson gson;
    public Type frameColorListType;
    public ArrayList<BackgroundItem> backgroundItems = new ArrayList<>();
    /**
     * Image URLs already in backgroundItems. onBackgroundsLoaded checks this list to drop entries
     * that a later page returns again.
     */
    public ArrayList<String> loadedImageUrls = new ArrayList<>();
    public int defaultTextSize = 25;
    public PosterSection postGroup;
    public AppHelper prefs;
    public String baseUrl;
    /**
     * Paging flags taken from the server's is_finished value. While a flag is 0, the endless
     * scroll listeners may request another page; 1 stops them. backgroundsFinished starts at 1
     * when no category id is stored, so backgrounds never page in that case.
     */
    public int postsFinished = 0;
    public int backgroundsFinished = 0;
    /**
     * Parallel lists built by loadStickerAssets: entry i of downloadDestinations is the directory
     * where URL i of downloadUrls is saved.
     */
    public ArrayList<String> downloadUrls = new ArrayList<>();
    public ArrayList<String> downloadDestinations = new ArrayList<>();
    public String categoryId;
    public String searchText = "";
    public ArrayList<BackgroundItem> pagedBackgrounds = new ArrayList<>();
    public File tempFile;
    public File tempFileLower;
    /**
     * Set by loadStickerAssets when a template font has to be downloaded. restoreStickers then
     * rebuilds the font list before it adds the text layers.
     */
    public boolean hasPendingFonts;
    public Bitmap frameOverlayBitmap = null;
    public String lightWatermark;
    /**
     * Turned on by showEditPanel and toggleStickerGroup. savePost stores the edited layers in the
     * database only when this flag is true.
     */
    public boolean isEditingSticker = false;
    /**
     * Starts as true, so the first failed background load retries once through reloadBackground,
     * which sets the flag to false. A second failure then shows an error instead of retrying.
     * onBackgroundReady sets the flag back to true.
     */
    public boolean isBackgroundReady = true;
    public boolean isProcessing;
    public String frameColorJson;
    /**
     * Frame color palette. onFrameColorToggle inserts a null entry at index 0, and selecting index
     * 0 brings back the template's own frame.
     */
    public ArrayList<FrameTheme> frameColors;
    public int position;
    public Bitmap watermarkBitmap;
    public Type postListType;
    public ColorAdapter frameColorAdapter;
    public EditFragment panelFragment;
    public Type backgroundListType;
    public String selectedFont;
    public AdView adView;

    /**
     * Dispatches the results of child screens by request code. resultCode != 0 means any result
     * except RESULT_CANCELED, while the image branches require RESULT_OK and a data URI. Only the
     * first matching branch runs. Every result, handled or not, is then also passed to
     * ImagePicker.handleActivityResult, which adds the first picked file as an image sticker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 0 && requestCode == 2000) {
            // Request code 2000 clicks the profile button, which opens the business picker through
            // onBusinessTabClick, and hides both watermark views.
            binding.btnProfile.performClick();
            binding.layoutIcon.lnrWatermark.setVisibility(View.GONE);
            binding.imgWatermark.setVisibility(View.GONE);
        } else if (resultCode != 0 && requestCode == 2001) {
            // 2001 is the payment screen opened from the watermark row. setupWatermark checks
            // premium state again and either hides the watermark or loads it again.
            setupWatermark();
        } else if (resultCode != 0 && requestCode == 1000000 && data != null && data.getData() != null) {
            // 1000000 is the fonts screen. The returned URI is turned into a file path so that it
            // can be matched against presenter.fontPaths.
            String path = FileUtils.getPath(this, data.getData());
            // When the fonts changed, the list is rebuilt and both adapters are attached again
            // first, because loadFonts creates new adapter instances each time it runs.
            if (AppHelper.fontsChanged) {
                loadFonts();
                binding.editorview.fontRecyclerView.setAdapter(fontAdapter);
                binding.rvFont.setAdapter(stickerAdapter);
                AppHelper.fontsChanged = false;
            }
            // The chosen font is highlighted in whichever font list is visible. The bottom list
            // rvFont is checked before the edit-panel list.
            if (stickerAdapter != null && presenter.fontPaths.contains(path)) {
                int index = presenter.fontPaths.indexOf(path);
                if (binding.lnrFonts.getVisibility() == View.VISIBLE) {
                    stickerAdapter.setSelectedPosition(index);
                    try {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvFont.getLayoutManager();
                        // The visible span counts items. For example, first visible 3 and last
                        // visible 9 give 6, and half of that is 3. The list scrolls so the font
                        // sits at the start edge, and the half span is then applied as a vertical
                        // scroll offset.
                        int layoutWidth = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                        int padding = layoutWidth / 2;
                        layoutManager.scrollToPositionWithOffset(index, 0);
                        binding.rvFont.setScrollY(padding);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (binding.editorview.fontsShowLayout.getVisibility() == View.VISIBLE) {
                    fontAdapter.setSelectedPosition(index);
                    try {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.editorview.fontRecyclerView.getLayoutManager();
                        int layoutWidth = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                        int padding = layoutWidth / 2;
                        layoutManager.scrollToPositionWithOffset(index, 0);
                        binding.editorview.fontRecyclerView.setScrollY(padding);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The font is applied to currentSticker even when it is not in the list.
            // onFontSelected turns the Get More path into another click on the add-font button.
            onFontSelected(path);
        } else if (resultCode != 0 && requestCode == 1000000) {
            // A fonts-screen result without a URI only rebuilds the list and attaches the new
            // adapters.
            loadFonts();
            binding.editorview.fontRecyclerView.setAdapter(fontAdapter);
            binding.rvFont.setAdapter(stickerAdapter);
        } else if (resultCode == RESULT_OK && requestCode == 79 && data != null && data.getData() != null) {
            // Request code 79 is used by both the sticker screen and the political sticker screen.
            // The returned image URI becomes a new image sticker.
            presenter.addImageFromUri(data.getData());
        } else if (resultCode == RESULT_OK && requestCode == pickColorRequestCode) {
            returnedFromPicker = true;
            // The picked color is read from AppHelper.pendingCount, not from the intent.
            applyColor(AppHelper.pendingCount);
        } else if (resultCode == RESULT_OK && requestCode == eraserRequestCode && data != null && data.getData() != null) {
            // The eraser result replaces the selected sticker's drawable in place, keeping its
            // matrix, size and position in the list. Both the current drawable and the original
            // drawable are replaced, so later edits start from the erased image.
            postBitmap = AppHelper.uriToBitmap(this, data.getData());
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), postBitmap);
            currentSticker.setDrawable(bitmapDrawable);
            DrawableSticker replacement = (DrawableSticker) currentSticker;
            replacement.setOriginalDrawable(bitmapDrawable);
            currentSticker = replacement;
            binding.centerRel.invalidate();
        } else if (resultCode == RESULT_OK && requestCode == 6900 && data != null && data.getData() != null) {
            // 6900 is the crop screen. AppHelper.cropReplaceSticker decides between building a new
            // sticker sized for the crop and swapping the drawable in place.
            Bitmap cropped = AppHelper.uriToBitmap(this, data.getData());
            BitmapDrawable croppedDrawable = new BitmapDrawable(getResources(), cropped);
            if (AppHelper.cropReplaceSticker) {
                int position = binding.centerRel.indexOfSticker(currentSticker);
                // The target size comes from AppHelper.computeScaledSize, given the larger rounded
                // side of the current sticker, e.g. 300 for a 300 x 200 sticker. The new sticker
                // takes over the old matrix, type and angle. It is added back at the old index
                // after the old sticker is removed, so the layer order stays the same.
                int[] bitmapSize = AppHelper.computeScaledSize(cropped, Math.max(Math.round(currentSticker.getWidth()), Math.round(currentSticker.getHeight())));
                DrawableSticker sticker = new DrawableSticker(croppedDrawable, bitmapSize[0], bitmapSize[1]);
                sticker.setMatrix(currentSticker.getMatrix());
                sticker.setDrawable(croppedDrawable);
                sticker.setOriginalDrawable(croppedDrawable);
                sticker.setStickerType(currentSticker.getStickerType());
                sticker.setAngle(currentSticker.getInitialAngle());
                binding.centerRel.removeSticker(currentSticker);
                binding.centerRel.setReplace(true);
                binding.centerRel.addStickerWhenLaidOut(sticker, 2, position);
            } else {
                DrawableSticker replacement = (DrawableSticker) currentSticker;
                replacement.setOriginalDrawable(croppedDrawable);
                currentSticker.setDrawable(croppedDrawable);
                currentSticker = replacement;
                binding.centerRel.invalidate();
            }
        } else if (requestCode == 1016 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // For a shape-crop result, a new sticker copies the old sticker's opacity, matrix,
            // angle and type, while x, y and scale are reset to 0, 0 and 1. It is then inserted at
            // the old sticker's index.
            postBitmap = AppHelper.uriToBitmap(this, data.getData());
            BitmapDrawable croppedDrawable = new BitmapDrawable(getResources(), postBitmap);
            int position = binding.centerRel.indexOfSticker(currentSticker);
            DrawableSticker originalSticker = (DrawableSticker) currentSticker;
            DrawableSticker updatedSticker = new DrawableSticker(croppedDrawable);
            updatedSticker.setAlpha(originalSticker.getOpacity());
            updatedSticker.setMatrix(originalSticker.getMatrix());
            updatedSticker.setX(0.0F);
            updatedSticker.setY(0.0F);
            updatedSticker.setAngle(originalSticker.getInitialAngle());
            updatedSticker.setScale(1.0F);
            updatedSticker.setStickerType(originalSticker.getStickerType());
            updatedSticker.setOriginalDrawable(croppedDrawable);
            binding.centerRel.removeSticker(currentSticker);
            binding.centerRel.addStickerWhenLaidOut(updatedSticker, 2, position);
        }
        // Runs after the branches above for every result, including the ones they already handled.
        // Picker errors are ignored.
        ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagePickerError(Exception e, ImagePicker.ImagePickerSource source, int type) {
            }

            @Override
            public void onImagesPicked(List<File> images, ImagePicker.ImagePickerSource source, int type) {
                try {
                    presenter.addImageFromUri(Uri.fromFile(images.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        returnedFromPicker = false;
    }

    /**
     * Bitmap reused across several steps. renderPostBitmap builds the poster to save in it, and
     * the eraser and shape-crop branches of onActivityResult also store their decoded results
     * here.
     */
    public Bitmap postBitmap;

    /**
     * Opens edit-panel tabs through presenter.showPanel, giving each tab's panel and label, and
     * forwards the text style buttons to the presenter. Any exception is caught and logged. For
     * example, on lay_fonts_control the TextSticker cast throws when an image sticker is selected,
     * so the font panel is not shown.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.lay_edit_control -> {
                    presenter.showPanel(binding.editorview.controlsLayout, binding.editorview.textControlsTextView);
                }
                case R.id.lay_colors_control -> {
                    presenter.showPanel(binding.editorview.colorShowLayout, binding.editorview.colorsControlTextView);
                }
                case R.id.lay_fonts_control -> {
                    // Before the font panel opens, the text sticker's current font is highlighted
                    // and scrolled into view, using the same offset steps as the fonts-screen
                    // result.
                    String fontPath = ((TextSticker) currentSticker).getFontFamily();
                    if (presenter.fontPaths.contains(fontPath) && fontAdapter != null) {
                        int index = presenter.fontPaths.indexOf(fontPath);
                        fontAdapter.setSelectedPosition(index);
                        try {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.editorview.fontRecyclerView.getLayoutManager();
                            int layoutWidth = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
                            int padding = layoutWidth / 2;
                            layoutManager.scrollToPositionWithOffset(index, 0);
                            binding.editorview.fontRecyclerView.setScrollY(padding);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    presenter.showPanel(binding.editorview.fontsShowLayout, binding.editorview.fontsControlTextView);
                }
                case R.id.lay_text_style_control -> {
                    presenter.showPanel(binding.editorview.textStyleLayout, binding.editorview.fontsStyleTextView);
                }
                case R.id.lay_opacity -> {
                    presenter.showPanel(binding.editorview.opacityOptionLayout, binding.editorview.opacityTextView);
                }
                case R.id.lay_flip -> {
                    presenter.showPanel(binding.editorview.flipControlLayout, binding.editorview.flipTextView);
                }
                case R.id.lay_eraser -> {
                    presenter.showPanel(binding.editorview.eraserLayout, binding.editorview.eraserTextView);
                }
                case R.id.btnItalicFont -> {
                    presenter.toggleItalic(currentSticker);
                }
                case R.id.btnAddText -> {
                    presenter.showTextDialog(null);
                }
                case R.id.btnUnderlineFont -> {
                    presenter.toggleUnderline(currentSticker);
                }
                case R.id.btnCenterFont -> {
                    // Alignment values passed to the presenter: the center button passes 1, the
                    // alignment button 2 and the right button 3.
                    presenter.setTextAlignment(currentSticker, 1);
                }
                case R.id.btnRightFont -> {
                    presenter.setTextAlignment(currentSticker, 3);
                }
                case R.id.btnAlignMentFont -> {
                    presenter.setTextAlignment(currentSticker, 2);
                }
                case R.id.btnBoldFont -> {
                    presenter.toggleBold(currentSticker);
                }
                case R.id.btnCapitalFont -> {
                    presenter.toggleLetterCase(currentSticker);
                }
                case R.id.btnFont -> {
                    // Each bottom tab first hides every panel through clearSelection, then tints
                    // its own button and shows its own panel. btnframe and btn_up_down1 both open
                    // the frame tab.
                    this.clearSelection();
                    this.binding.txtTitle.setText(getString(R.string.font));
                    resetToolTints(binding.bottom.txtFont, binding.bottom.imgFont);
                    this.binding.lnrFonts.setVisibility(View.VISIBLE);
                }
                case R.id.btnframe, R.id.btn_up_down1 -> {
                    this.clearSelection();
                    resetToolTints(binding.bottom.txtFrame, binding.bottom.imgFrame);
                    this.binding.txtTitle.setText(getString(R.string.frame));
                    this.binding.lnrFrame.setVisibility(View.VISIBLE);
                }
                default -> {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the binding and the presenter, reads the saved start-up state and starts loading the
     * first template. The Gson TypeTokens are built once here for list types that are parsed
     * later. loadFonts runs on its own thread while loadInitialPost continues on the main thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new StickerEditor(this, binding);
        gson = new Gson();
        postListType = new TypeToken<ArrayList<TemplateInfo>>() {
        }.getType();
        backgroundListType = new TypeToken<ArrayList<BackgroundItem>>() {
        }.getType();
        frameColorListType = new TypeToken<ArrayList<FrameTheme>>() {
        }.getType();
        // Frame color palette JSON from assets. setupColorLists, onFrameColorToggle and
        // restoreEditorState parse it later.
        frameColorJson = AppHelper.readAssetText("frame_color.json", this);
        binding.banner.contentLayout.setVisibility(View.GONE);
        binding.imgBack.setOnClickListener(this::onBackPressedClick);
        // The system back callback and the back arrow both end in hideOrCloseMenu.
        AppHelper.registerBackCallback(this, this::onPanelBackRequested);
        // The background view stays invisible until restoreEditorState has placed the layers.
        binding.backgroundImg.setVisibility(View.INVISIBLE);
        prefs = new AppHelper(this);
        // The first background URL, the background list JSON, the selected background index and
        // the search text are read from AppHelper preferences.
        backgroundUrl = prefs.getString("url");
        backgroundsJson = prefs.getString("data");
        position = prefs.getPrefInt("pos");
        searchText = prefs.getString("selectLang", "");
        // baseUrl is the prefix for every relative template, frame, sticker, font and background
        // path requested later.
        baseUrl = AppHelper.getEncryptedDeviceKey(this);
        // When the helper returns true, the window gets FLAG_SECURE, which keeps its content out
        // of screenshots and screen recordings.
        if (AppHelper.isScreenRecordingAllowed(this)) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        nextBackgroundPage = AppHelper.getStoredString(this, "f_next_page");
        categoryId = AppHelper.getStoredString(this, "categoryId");
        // Without a category id, backgroundsFinished = 1 keeps the background list's endless
        // scroll listener from requesting pages.
        if (categoryId.equalsIgnoreCase("")) {
            backgroundsFinished = 1;
        }
        dbHelper = new DatabaseHelper(this);
        // Fonts load off the main thread. loadFonts opens its own DatabaseHelper for this.
        new Thread(this::loadFonts).start();
        loadInitialPost();
    }

    /**
     * Picks the template list and business profile for the stored is_type, then asks the presenter
     * for the first template's JSON, with onPostsLoaded as the callback. Types 1, 2, 5, 6 and 7
     * each read their own stored list. Any other type gets an empty string, which Gson parses to
     * null, so the screen shows a toast, logs the error and finishes.
     */
    public void loadInitialPost() {
        int isType = prefs.getInt("is_type", 1);
        profileType = isType;
        String postersJson;
        if (isType == 1) {
            postersJson = prefs.getString("poster_details_frame");
        } else if (isType == 2) {
            postersJson = prefs.getString("poster_details_story");
        } else if (isType == 5) {
            postersJson = prefs.getString("poster_details_personal");
        } else if (isType == 6) {
            postersJson = prefs.getString("poster_details_political");
        } else if (isType != 7) {
            postersJson = "";
        } else {
            postersJson = prefs.getString("poster_details_ngo");
        }
        postsResponse = gson.fromJson(postersJson, PosterListResponse.class);
        if (postsResponse == null) {
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            ErrorLogger.log(this, "posters", "PosterNew null value",
                    "posters == null \n Profile type=" + profileType);
            finish();
            return;
        }
        nextPage = postsResponse.getfNextPage();
        // Types 1 and 2 use is_primary, which defaults to 1. Types 5, 6 and 7 use their own
        // primary-id key; when that id is 0, they take the first database profile of type 2, 3 or
        // 4.
        if (profileType != 1 && profileType != 2) {
            if (profileType == 5) {
                int primaryId = prefs.getInt("is_primary_personal", 0);
                businessProfile = primaryId == 0 ? dbHelper.getProfilesByType(2).get(0) : dbHelper.getProfileById(primaryId);
                binding.layoutIcon.lnrDesignation.setVisibility(View.VISIBLE);
            } else if (profileType == 6) {
                int primaryId = prefs.getInt("is_primary_politics", 0);
                if (primaryId == 0) {
                    ArrayList<BusinessProfile2> profiles = dbHelper.getProfilesByType(3);
                    businessProfile = profiles.get(0);
                } else {
                    businessProfile = dbHelper.getProfileById(primaryId);
                }
            } else if (profileType == 7) {
                int primaryId = prefs.getInt("is_primary_ngo", 0);
                businessProfile = primaryId == 0 ? dbHelper.getProfilesByType(4).get(0) : dbHelper.getProfileById(primaryId);
                binding.layoutIcon.lnrDesignation.setVisibility(View.VISIBLE);
            }
        } else {
            int primaryId = prefs.getInt("is_primary", 1);
            if (primaryId != 0) {
                businessProfile = dbHelper.getProfileById(primaryId);
            } else {
                ArrayList<BusinessProfile2> profiles = dbHelper.getAllProfiles();
                businessProfile = profiles.get(0);
            }
        }
        // Fallback when no profile was found. The database type is 1 for profile types 1 and 2,
        // the profile type itself for 3 and 4, and profileType − 3 from 5 upward, e.g. 6 → 3 and 7
        // → 4. The sorted query is tried first and then the plain one; if both fail, the screen
        // finishes.
        if (businessProfile == null) {
            int type = 1;
            if (profileType != 2) {
                type = profileType;
            }
            if (profileType >= 5) {
                type = profileType - 3;
            }
            try {
                businessProfile = (BusinessProfile2) dbHelper.getProfilesByTypeSorted(type).get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (businessProfile == null) {
                try {
                    businessProfile = (BusinessProfile2) dbHelper.getProfilesByType(type).get(0);
                } catch (Exception e) {
                    finish();
                    return;
                }
            }
        }
        dbHelper.loadPosterIds();
        loadPostData();
        // The first entry of posterItems is the template opened at start-up, so posterItems must
        // not be empty at this point.
        TemplateInfo post = posterItems.get(0);
        presenter.loadPoster(post, businessProfile.getServerId(), businessProfile.getBus_id(), dbHelper, this::onPostsLoaded);
    }

    /**
     * Rebuilds posterItems in order: saved templates from the database, then, for profile type 6
     * only, the party list for the current business, then the server section whose sequence_no
     * equals profileType. A server entry is skipped when its id or mongo id is already in
     * AppHelper.addedPosterIds. The set is cleared at the start of each call.
     */
    public void loadPostData() {
        AppHelper.addedPosterIds.clear();
        posterItems.clear();
        for (PosterSection poster : postsResponse.getData()) {
            // When several sections match, the last one wins.
            if (poster.getSequence_no() == profileType) {
                postGroup = poster;
            }
        }
        if (profileType != 6) {
            posterItems.addAll(dbHelper.getPostersByKeyTypeUnique(profileType));
        } else {
            posterItems.addAll(dbHelper.getPostersByKeyTypeAndFrame(profileType, businessProfile.getBusinessId()));
            // Accepted party entries are added to the id set as they are added, so a party entry
            // that repeats in the list appears once.
            if (postsResponse.getPartyDataList() != null && postsResponse.getPartyDataList().size() > 0) {
                for (TemplateInfo info : postsResponse.getPartyDataList()) {
                    if (!AppHelper.addedPosterIds.contains(info.getId()) && !AppHelper.addedPosterIds.contains(info.getMongo_id())) {
                        AppHelper.addedPosterIds.add(info.getId());
                        posterItems.add(info);
                    }
                }
            }
        }
        for (TemplateInfo post : postGroup.getData()) {
            if (!AppHelper.addedPosterIds.contains(post.getId()) && !AppHelper.addedPosterIds.contains(post.getMongo_id())) {
                posterItems.add(post);
            }
        }
    }

    /**
     * Records the template and display sizes and prepares the BackgroundTask that
     * loadBackgroundBitmap runs once the background bitmap arrives. Its background step posts
     * onBackgroundReady to the main thread, and its finish step hides the progress bar and the
     * loading dialog.
     */
    public void prepareBackgroundLoad() {
        canvasWidth = currentPost.getWidth();
        canvasHeight = currentPost.getHeight();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Display height minus 104 dp, converted by AppHelper.dpToPx.
        canvasMaxHeight = metrics.heightPixels - AppHelper.dpToPx(104.0F);
        loadingCallback = new BackgroundTask(this) {
            @Override
            public void doInBackground() {
                runOnUiThread(JalleZoActivity.this::onBackgroundReady);
            }

            @Override
            public void onFinished() {
                binding.progress.setVisibility(View.GONE);
                LoadingDialog.dismiss();
            }
        };
        loadBackgroundBitmap();
    }

    /**
     * Destroys the banner ad if one was loaded and releases the view binding.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null)
                adView.destroy();
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the banner on every resume once AppHelper reports the ads-free state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppHelper.isAdsFree(this)) {
            binding.banner.contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shrinks the measured canvas area to the template's aspect ratio by limiting whichever side
     * is too long. For example, a 1080 x 1350 template (0.8) in a 1000 x 1500 area (0.667) keeps
     * width 1000 and gets height 1250, so both scale factors are about 0.926. A 1080 x 1080
     * template in a 1000 x 800 area keeps height 800 and gets width 800.
     */
    public void fitCanvasToImage() {
        float canvasRatio = (float) currentPost.getWidth() / currentPost.getHeight();
        if (canvasRatio >= canvasViewWidth / canvasViewHeight) {
            canvasViewHeight = (int) (canvasViewWidth / canvasRatio);
        } else {
            canvasViewWidth = (int) (canvasViewHeight * canvasRatio);
        }
        scaleX = canvasViewWidth / currentPost.getWidth();
        scaleY = canvasViewHeight / currentPost.getHeight();

        // layScroll gets the fitted size first. The one-shot layout listener then reads back the
        // size layScroll was actually given, and only then does layoutCanvasViews size the inner
        // views, so they match the container.
        binding.layScroll.getLayoutParams().width = (int) canvasViewWidth;
        binding.layScroll.getLayoutParams().height = (int) canvasViewHeight;
        binding.layScroll.invalidate();
        binding.layScroll.requestLayout();
        ViewTreeObserver layoutWatcher = binding.layScroll.getViewTreeObserver();
        if (layoutWatcher.isAlive()) {
            layoutWatcher.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so that later layout passes do not resize the canvas views
                    // again.
                    layoutWatcher.removeOnGlobalLayoutListener(this);
                    canvasViewWidth = binding.layScroll.getWidth();
                    canvasViewHeight = binding.layScroll.getHeight();
                    layoutCanvasViews();
                }
            });
        }
    }

    /**
     * Handles back in three steps. An open side panel slides out; otherwise, if the frame tab is
     * not showing, it is shown; and only when the frame tab is already showing does the exit
     * dialog appear. Any exception finishes the activity.
     */
    public void hideOrCloseMenu() {
        try {
            if (binding.layContainer.getVisibility() == View.VISIBLE) {
                // The slide-out lasts 200 ms, and a post delayed by the same 200 ms sets the panel
                // GONE once the animation has run.
                binding.layContainer.animate().translationX(-binding.layContainer.getRight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
                new Handler().postDelayed(this::hideSidePanelNow, 200L);
            } else if (binding.lnrFrame.getVisibility() != View.VISIBLE) {
                this.clearSelection();
                this.binding.txtTitle.setText(getString(R.string.frame));
                resetToolTints(this.binding.bottom.txtFrame, this.binding.bottom.imgFrame);
                this.binding.lnrFrame.setVisibility(View.VISIBLE);
            } else {
                this.presenter.showExitDialog();
            }
        } catch (Exception e) {
            finish();
        }
    }

    private void hideSidePanelNow() {
        binding.layContainer.setVisibility(View.GONE);
    }

    private void onPanelBackRequested(int mediaSource) {
        hideOrCloseMenu();
    }

    /**
     * After storage permission is granted, onSourceSelected opens the gallery for source 1 and the
     * camera for any other value.
     */
    public void openStickerPicker() {
        AppHelper.requestStoragePermission(this, this::onSourceSelected);
    }

    /**
     * Clears Glide's request on the background view and loads the background again. Setting
     * isBackgroundReady to false marks this as the retry, so a further failure reports an error
     * instead of retrying again.
     */
    public void reloadBackground() {
        try {
            Glide.with(this).clear(binding.backgroundImg);
            isBackgroundReady = false;
            loadBackgroundBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the edited canvas as a saved template. A template that came from the database is
     * deleted first. Each visible sticker is then converted by its type into one of three layer
     * lists, and the template is inserted under the current is_type. Hidden stickers are left out,
     * so groups switched off with toggleStickerGroup are not saved.
     */
    public void saveStickersToPost() {
        currentSticker = null;
        if (currentPost.isComeDb()) {
            dbHelper.deletePoster(currentPost.getSaved_id());
        }
        currentPost.setProfileId(businessProfile.getServerId());
        List<Sticker> stickers = binding.centerRel.getStickers();
        for (int i = 0; i < stickers.size(); i++) {
            Sticker sticker = stickers.get(i);
            if (sticker instanceof DrawableSticker) {
                if (!sticker.isHidden()) {
                    // Drawable types 1 and 50 go to the placeholder list, type 1000 is dropped,
                    // and every other drawable type goes to the image list. Text stickers of types
                    // 1000 and 13 are dropped, and the other text stickers go to the text list.
                    if (sticker.getStickerType() != 1 && sticker.getStickerType() != 50) {
                        if (sticker.getStickerType() != 1000) {
                            addImageSticker((DrawableSticker) sticker);
                        }
                    } else {
                        addTextureSticker((DrawableSticker) sticker);
                    }
                }
            } else if (sticker instanceof TextSticker && !sticker.isHidden() && (sticker.getStickerType() != 1000 && sticker.getStickerType() != 13)) {
                addTextSticker((TextSticker) sticker);
            }
        }
        currentPost.setImageStickerJson(imageStickerJson);
        currentPost.setTextJson(textJson);
        currentPost.setStickerJson(stickerJson);
        dbHelper.insertPoster(currentPost, prefs.getInt("is_type", 1));
    }

    /**
     * Counts the save against the daily limit, renders the poster at template size and writes it
     * as a JPEG. When layers were edited, it stores them, and then it opens the result screen.
     * With the default limit 10, save_count 9 makes storage 10 and the save goes ahead. At
     * save_count 10, storage becomes 11 and only the limit message is shown.
     */
    public final void savePost() {
        int storage = AppHelper.getPrefInt(this, "save_count", 0) + 1;
        if (storage <= Integer.parseInt(AppHelper.getPrefString(this, "daily_download_limit", "10"))) {
            AppHelper.saveMainIntPref(this, "save_count", storage);
            AppHelper.setLifetimeInt(this, "save_count", AppHelper.getLifetimeInt(this, "save_count", 0) + 1);

            // The save button stays disabled until the file exists. If the write fails, the button
            // is enabled again.
            binding.btnSave.setEnabled(false);
            binding.btnSave.setClickable(false);

            LoadingDialog.show(this, "Saving Post...", false);
            binding.imgFrameColor.setVisibility(View.GONE);

            binding.centerRel.clearCurrentSelection();
            binding.imgFrameColor.setVisibility(View.GONE);

            AppHelper.onBeforeSave(this);
            AppHelper.onSaveStarted(this);
            // Stickers live in on-screen coordinates, and this factor scales them up to template
            // pixels, e.g. 1080 / 1000 = 1.08. canvasWidth is an int and canvasViewWidth a float,
            // so the division is done in floating point.
            float scaleFactor = canvasWidth / canvasViewWidth;
            try {
                renderPostBitmap(scaleFactor);
            } catch (Exception e) {
                // Fallback that captures layScroll itself at the same scale and template size.
                postBitmap = AppHelper.captureView(binding.layScroll, scaleFactor, canvasWidth, canvasHeight);
            }
            saveBitmapToFile(postBitmap);
            // saveBitmapToFile sets savedFile to null on any write error, and the save stops here
            // with a toast.
            if (savedFile == null) {
                LoadingDialog.dismiss();
                binding.btnSave.setEnabled(true);
                binding.btnSave.setClickable(true);
                Toast.makeText(this, "Please try again.", Toast.LENGTH_LONG).show();
                return;
            }

            // The background step only decides whether to store the layers. The conversion itself
            // is posted to the main thread because it reads the StickerView's stickers. onFinished
            // then calls onSaveSuccess, which opens the result screen.
            new BackgroundTask(this) {
                private void savePostData() {
                    saveStickersToPost();
                }

                @Override
                public void doInBackground() {
                    try {
                        if (isEditingSticker) {
                            PosterTemplate2 post = currentPost;
                            // A template already marked as saved (is_saved != 0), or a canvas
                            // where isEditingSticker is still false, is not stored again.
                            if (post != null && post.getIs_saved() == 0) {
                                runOnUiThread(this::savePostData);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                    onSaveSuccess();
                }
            }.execute();

        } else {
            AppHelper.showMessageDialog(this, "You have reached maximum download limits,Please download more posts tomorrow.\nOr contact whatsapp help line number.\nThanks");
        }
    }

    /**
     * Writes the bitmap as a maximum-quality JPEG and then asks the media scanner to index it. On
     * failure the error is logged and savedFile is set to null.
     */
    public final void saveBitmapToFile(Bitmap bitmap) {
        savedFile = StickerEditor.createImageFile(1);
        try {
            FileOutputStream outputStream = new FileOutputStream(savedFile);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            if (!written) {
                throw new Exception("Image could not be written");
            }
            AppHelper.scanImage(savedFile, this);
        } catch (Exception e) {
            e.printStackTrace();
            savedFile = null;
        }
    }

    /**
     * Builds the final image in layer order: a mutable ARGB copy of the background scaled to
     * template size, then the frame, then, for non-premium users with is_watermark "1", the
     * watermark scaled to template size, and last the stickers drawn at scaleFactor. Any failure,
     * including a watermark bitmap that has not loaded yet, falls back to capturing layScroll.
     */
    public void renderPostBitmap(float scaleFactor) {
        try {
            // A Canvas can only draw into a mutable bitmap, which is why the copy is made with the
            // mutable flag set.
            postBitmap = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
            postBitmap = AppHelper.scaleBitmap(
                    canvasWidth,
                    canvasHeight,
                    postBitmap
            );
            if (frameBitmap != null) {
                frameOverlayBitmap = frameBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            // In the watermark branch, the frame is merged first and frameOverlayBitmap is then
            // reused to hold the scaled watermark.
            if (!AppHelper.isPremium(this) &&
                    AppHelper.getPrefString(this, "is_watermark", "0").equalsIgnoreCase("1")) {
                if (frameOverlayBitmap != null) {
                    postBitmap = AppHelper.overlayBitmap(postBitmap, frameOverlayBitmap);
                }
                frameOverlayBitmap = watermarkBitmap.copy(Bitmap.Config.ARGB_8888, true);
                frameOverlayBitmap = AppHelper.scaleBitmap(
                        canvasWidth,
                        canvasHeight,
                        frameOverlayBitmap
                );
                postBitmap = AppHelper.overlayBitmap(postBitmap, frameOverlayBitmap);
                Canvas canvas = new Canvas(postBitmap);
                binding.centerRel.drawStickersScaled(canvas, scaleFactor);

            } else {
                if (frameOverlayBitmap != null) {
                    postBitmap = AppHelper.overlayBitmap(postBitmap, frameOverlayBitmap);
                }
                Canvas canvas = new Canvas(postBitmap);
                binding.centerRel.drawStickersScaled(canvas, scaleFactor);
            }
        } catch (Exception e) {
            postBitmap = AppHelper.captureView(
                    binding.layScroll,
                    scaleFactor,
                    canvasWidth,
                    canvasHeight
            );
        }
    }

    /**
     * Greys the five bottom-bar icons and labels, then tints the given label and icon with the
     * primary color. Passing null for both leaves the whole bar grey, as showEditPanel and the
     * frame color list do.
     */
    public void resetToolTints(TextView selectedText, ImageView selectedIcon) {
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
        if (selectedText != null) {
            selectedText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryPix));
        }
        if (selectedIcon != null) {
            selectedIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryPix), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Runs once the first background has loaded. It wires the listeners, loads a banner ad for
     * every profile type except 2, and sets layScroll to the template's aspect ratio. It then
     * waits for a layout pass before fitting the canvas, because getWidth and getHeight return
     * zero until the view has been laid out.
     */
    public void onBackgroundReady() {
        isBackgroundReady = true;
        ScreenTracker.logScreen(this, "CustomPostActivity");
        // Profile types 5 and 6 get their own labels from the presenter.
        if (profileType == 5 || profileType == 6) {
            presenter.updateBusinessLabels(profileType);
        }
        binding.editorview.horizontalFlipButton.setOnClickListener(this::onFlipHorizontalClick);
        binding.editorview.verticalFlipButton.setOnClickListener(this::onFlipVerticalClick);
        if (profileType != 2) {
            binding.banner.contentLayout.setVisibility(View.VISIBLE);
            adView = AdHelper.loadBannerAd(
                    this,
                    binding.banner.adView,
                    binding.banner.txtAdload,
                    binding.banner.contentLayout
            );
        }
        setupListeners();
        setupTransformControls();

        float aspectRatio = (float) canvasWidth / canvasHeight;
        binding.layScroll.setCollageViewRatio(aspectRatio);

        ViewTreeObserver observer = binding.layScroll.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.layScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    canvasViewWidth = binding.layScroll.getWidth();
                    canvasViewHeight = binding.layScroll.getHeight();
                    fitCanvasToImage();
                }
            });
        }
    }

    /**
     * The zoom and rotation tabs each reset their seek bar from the current state before opening
     * their panel.
     */
    public void setupTransformControls() {
        binding.editorview.textRotationLayout.setOnClickListener(this::onRotationClick);
        binding.editorview.textZoomLayout.setOnClickListener(this::onZoomClick);
    }

    /**
     * Gives the sticker, background and frame views the fitted size, fills the template strip,
     * parses the background list and loads the frame image. restoreEditorState runs from the
     * frame's load callback, so the layers are placed only after the frame has arrived.
     */
    public void layoutCanvasViews() {
        binding.centerRel.getLayoutParams().width = (int) canvasViewWidth;
        binding.centerRel.getLayoutParams().height = (int) canvasViewHeight;
        binding.centerRel.invalidate();
        binding.centerRel.requestLayout();

        binding.backgroundImg.getLayoutParams().width = (int) canvasViewWidth;
        binding.backgroundImg.getLayoutParams().height = (int) canvasViewHeight;
        binding.backgroundImg.invalidate();
        binding.backgroundImg.requestLayout();

        binding.frameImageView.getLayoutParams().width = (int) canvasViewWidth;
        binding.frameImageView.getLayoutParams().height = (int) canvasViewHeight;
        binding.frameImageView.invalidate();
        binding.frameImageView.requestLayout();

        // The template strip is rebuilt with the current selection, and ItemClickListener sends
        // taps to onPosterItemClick.
        postAdapter = new SampleAdapter(posterItems, selectedPostIndex, baseUrl);
        binding.rvFrame.setAdapter(postAdapter);
        binding.rvFrame.addOnItemTouchListener(new ItemClickListener(this, this::onPosterItemClick));

        try {
            // An empty background list hides the background panel. Otherwise the items are parsed
            // here, while the adapter is only created on the first click of the background tab.
            if (backgroundsJson.equalsIgnoreCase("")) {
                binding.lnrBg.setVisibility(View.GONE);
            } else {
                Type backgroundListType = new TypeToken<ArrayList<BackgroundItem>>() {
                }.getType();
                backgroundItems = (ArrayList) gson.fromJson(backgroundsJson, backgroundListType);
                for (BackgroundItem item : backgroundItems) {
                    loadedImageUrls.add(item.image_url);
                }
                // The selected background decides the text styling. View type 2 sets the
                // presenter's default color from theme_font_color and turns on the drop shadow. An
                // invalid color or an index outside the list falls back to white with the drop
                // shadow.
                try {
                    if (backgroundItems.get(position).getBg_view_type() == 2) {
                        presenter.defaultColor = Color.parseColor(backgroundItems.get(position).getTheme_font_color());
                        presenter.dropShadowEnabled = true;
                    }
                } catch (Exception exception) {
                    presenter.defaultColor = Color.WHITE;
                    presenter.dropShadowEnabled = true;
                }
                binding.rvBg.addOnItemTouchListener(new ItemClickListener(this, this::onBackgroundItemClick));
            }
            // Loads the frame image when the template has one, and the sample image otherwise.
            // Both paths store frameBitmap and then restore the layers on the main thread; when
            // the load fails, neither step runs and no layers are added.
            if (currentPost.getFrameJson() != null && currentPost.getFrameJson().getFrameImage() != null && !currentPost.getFrameJson().getFrameImage().equalsIgnoreCase("")) {
                Glide.with(this).asBitmap().load(baseUrl + currentPost.getFrameJson().getFrameImage()).override(canvasWidth, canvasHeight).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        frameBitmap = resource;
                        runOnUiThread(() -> {
                            try {
                                restoreEditorState();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        return false;
                    }
                }).into(binding.frameImageView);
            } else {
                Glide.with(this).asBitmap().load(
                                baseUrl + currentPost.getSampleImage())
                        .override(canvasWidth, canvasHeight).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        frameBitmap = resource;
                        runOnUiThread(() -> {
                            try {
                                restoreEditorState();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        return false;
                    }
                }).into(binding.frameImageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the editor to the current template. When the template size changes, the canvas is
     * refitted to the new aspect ratio. The canvas is then cleared, the frame is downloaded, and
     * layers come back through loadPosterFrame. With updateLayout 1 the frame tab is also shown.
     */
    public void loadPostLayout(int updateLayout) {

        if (canvasWidth != currentPost.getWidth() || canvasHeight != currentPost.getHeight()) {
            // The fit starts from the whole space the canvas may take, not from the last
            // template's fitted size, and the canvas views take the new size.
            View area = (View) binding.layScroll.getParent();
            canvasViewWidth = area.getWidth() - area.getPaddingLeft() - area.getPaddingRight();
            canvasViewHeight = area.getHeight() - area.getPaddingTop() - area.getPaddingBottom();
            float postRatio = (float) currentPost.getWidth() / currentPost.getHeight();
            if (postRatio >= canvasViewWidth / canvasViewHeight) {
                canvasViewHeight = (int) (canvasViewWidth / postRatio);
            } else {
                canvasViewWidth = (int) (canvasViewHeight * postRatio);
            }
            scaleX = canvasViewWidth / currentPost.getWidth();
            scaleY = canvasViewHeight / currentPost.getHeight();
            binding.layScroll.setCollageViewRatio(postRatio);
            for (View canvasView : new View[] {binding.layScroll, binding.centerRel, binding.backgroundImg, binding.frameImageView}) {
                canvasView.getLayoutParams().width = (int) canvasViewWidth;
                canvasView.getLayoutParams().height = (int) canvasViewHeight;
                canvasView.requestLayout();
            }
        }
        canvasWidth = currentPost.getWidth();
        canvasHeight = currentPost.getHeight();
        resetPanelColors();
        binding.layContainer.setVisibility(View.GONE);
        binding.centerRel.removeAllStickers();
        binding.frameImageView.setVisibility(View.INVISIBLE);
        if (frameColorAdapter != null) {
            frameColorAdapter.setSelectedPosition(-1);
        }
        binding.imgFrameColor.setVisibility(View.GONE);
        if (currentPost.getFrameJson().getFrameColor() != null && currentPost.getFrameJson().getFrameColor().equalsIgnoreCase("1")) {
            binding.imgFrameColor.setVisibility(View.VISIBLE);
        }

        FileDownloader.downloadFile(
                this,
                AppHelper.getAppSubDirectory(this, ".images"),
                baseUrl + currentPost.getFrameJson().getFrameImage(),
                this::loadPosterFrame
        );

        if (updateLayout == 1) {
            clearSelection();
            resetToolTints(binding.bottom.txtFrame, binding.bottom.imgFrame);
            binding.txtTitle.setText(getString(R.string.frame));
            binding.lnrFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads backgroundUrl at template size into the background view. On success, it keeps the
     * bitmap for rendering and runs loadingCallback, which leads on to onBackgroundReady. Both
     * callbacks post to the main thread before they touch any views.
     */
    public void loadBackgroundBitmap() {
        try {
            Glide.with(this).asBitmap().load(backgroundUrl)
                    .override(canvasWidth, canvasHeight).listener(new RequestListener<Bitmap>() {
                        private void showLoadError() {
                            if (isBackgroundReady) {
                                reloadBackground();
                            } else {
                                Toast.makeText(JalleZoActivity.this, "Please try again.", Toast.LENGTH_LONG).show();
                                ErrorLogger.log(
                                        JalleZoActivity.this,
                                        "BackgroundImage",
                                        backgroundUrl,
                                        "failed to load"
                                );
                            }
                        }

                        private void runBackgroundTask() {
                            loadingCallback.execute();
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            runOnUiThread(this::showLoadError);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            backgroundBitmap = resource;
                            runOnUiThread(this::runBackgroundTask);
                            return false;
                        }
                    })
                    .into(binding.backgroundImg);
        } catch (Exception e) {
            Toast.makeText(this, "Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wires every editor control, once per background-ready pass. Both endless scroll listeners
     * follow the same rule: a page is requested only when no request is in flight and the server
     * has not reported is_finished. The in-flight flag is set before the call and cleared in the
     * response handler.
     */
    public void setupListeners() {
        binding.rvBg.addOnScrollListener(new EndlessScrollListener(2) {
            @Override
            public void onLoadMore() {
                if (!isLoadingBackgrounds && backgroundsFinished == 0) {
                    binding.bgProgressBar.setVisibility(View.VISIBLE);
                    isLoadingBackgrounds = true;
                    fetchBackgrounds();
                }
            }
        });

        binding.rvFrame.addOnScrollListener(new EndlessScrollListener(2) {
            @Override
            public void onLoadMore() {
                if (!isLoadingPosts && postsFinished == 0) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    isLoadingPosts = true;
                    fetchFrames();
                }
            }
        });
        binding.btnLayer.setOnClickListener(this::onTogglePanelClick);
        if (profileType == 6) {
            binding.bottom.btnpolitics.setVisibility(View.VISIBLE);
            binding.bottom.imgPolitical.setColorFilter(ContextCompat.getColor(this, R.color.light_gray), PorterDuff.Mode.SRC_IN);
        }
        binding.bottom.btnpolitics.setOnClickListener(this::openPoliticalStickers);
        binding.editorview.eraserOptionLayout.setOnClickListener(this::onEraserClick);
        binding.editorview.controlsLayout.setOnClickListener(this::onPositionClick);
        binding.editorview.cropLayout.setOnClickListener(this::onCropClick);
        binding.editorview.shapeCropLayout.setOnClickListener(this::onShapeCropClick);
        attachPanelFragment();
        binding.btnProfile.setOnClickListener(this::onBusinessTabClick);
        // The seek bar progress goes straight to onOpacityChanged as alpha on every change,
        // whether the user or code made it. As a result, showEditPanel's setProgress also
        // reapplies the opacity whenever the value differs.
        binding.editorview.seekBarTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onOpacityChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.editorview.textZoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Each callback zooms the current sticker by 5 %: out when the progress fell, in
            // otherwise. The first change after onZoomClick reset the bar to 50 only records the
            // new value. For example, 50 → 51 is recorded, and 51 → 52 then zooms in by 1.05. The
            // total zoom therefore follows the number of callbacks a drag produces.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (zoomProgress != 50) {
                    if (zoomProgress > progress) {
                        binding.centerRel.setZoom(0.95f);
                    } else {
                        binding.centerRel.setZoom(1.05f);
                    }
                }
                zoomProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the stored value is taken again from the bar.
                zoomProgress = binding.editorview.textZoomSeekBar.getProgress();
            }
        });
        binding.editorview.pickColorTextButton.setOnClickListener(this::onCanvasColorClick);
        binding.editorview.editControlColorTextButton.setOnClickListener(this::onEyedropperClick);
        binding.editorview.editButton.setOnClickListener(this::onTextStickerEditClick);
        // The arrow, size and rotation buttons use onTouch instead of click listeners, so every
        // non-release touch event applies one step.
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 180 means no rotation. onRotationClick sets the bar to the rotation
                // plus 180, e.g. 30° becomes 210.
                binding.centerRel.setRotation(progress - 180);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.txtTitle.setText(getString(R.string.frame));
        binding.rvBg.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFrame.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvFont.setLayoutManager(new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.bottom.btnColor.setOnClickListener(this::onColorTabClick);
        binding.bottom.btnBackgroundcolor.setVisibility(View.GONE);

        binding.bottom.btnBackgroundImage.setOnClickListener(this::onBackgroundTabClick);
        binding.btnpickcolor.setOnClickListener(this::onBackgroundColorClick);
        binding.btnEditControlColor.setOnClickListener(this::onPaletteClick);
        binding.bottom.btnAddImage.setOnClickListener(this::onStickerPickClick);
        binding.bottom.btnSticker.setOnClickListener(this::openStickers);
        binding.btnSave.setOnClickListener(this::onSaveClick);
        binding.bottom.btnframe.setOnClickListener(this::onFrameTabClick);
        // Every sticker event updates currentSticker. Click and select events also open the edit
        // panel unless suppressEdit is set.
        binding.centerRel.setOnStickerOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onStickerAction(Sticker sticker) {
                currentSticker = sticker;
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                currentSticker = sticker;
                if (!suppressEdit) showEditPanel();
                suppressEdit = false;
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
                // After a delete, the frame tab is shown and highlightPanelButton greys the
                // business row for the deleted sticker's type.
                currentSticker = null;
                clearSelection();

                resetToolTints(binding.bottom.txtFrame, binding.bottom.imgFrame);
                binding.txtTitle.setText(getString(R.string.frame));
                binding.lnrFrame.setVisibility(View.VISIBLE);

                highlightPanelButton(sticker.getStickerType());
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                // A double tap on a text sticker opens the text dialog for it; stickers of other
                // kinds only become current.
                currentSticker = sticker;
                if (sticker instanceof TextSticker) {
                    presenter.showTextDialog((TextSticker) sticker);
                }
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                currentSticker = sticker;
            }

            @Override
            public void onStickerSelected(Sticker sticker) {
                currentSticker = sticker;
                if (!suppressEdit) {
                    showEditPanel();
                }
                suppressEdit = false;
            }

            @Override
            public void onStickerUpdated(Sticker sticker) {
                currentSticker = sticker;
            }

            @Override
            public void onMultiSelectChanged(boolean enabled) {
            }

        });
        binding.backgroundImg.setPadding(0, 0, 0, 0);
        // loadFonts creates new adapters each time it runs, so each rebuild is followed by
        // attaching them again, as in onActivityResult.
        setupColorLists();
        binding.editorview.fontRecyclerView.setAdapter(fontAdapter);
        binding.rvFont.setAdapter(stickerAdapter);
        // Each row of the business info strip switches one sticker type on or off through
        // toggleStickerGroup.
        binding.layoutIcon.lnrLogo.setOnClickListener(this::onCategory1Click);
        binding.layoutIcon.lnrDesignation.setOnClickListener(this::onCategory14Click);
        binding.layoutIcon.lnrName.setOnClickListener(this::onCategory2Click);
        binding.layoutIcon.lnrPersonName.setOnClickListener(this::onCategory12Click);
        binding.layoutIcon.lnrPersonLogo.setOnClickListener(this::onCategory50Click);
        binding.layoutIcon.lnrPhone.setOnClickListener(this::onCategory3Click);
        binding.layoutIcon.lnrPhoneSec.setOnClickListener(this::onCategory8Click);
        binding.layoutIcon.lnrCalender.setOnClickListener(this::onCategory13Click);
        binding.layoutIcon.lnrWebsite.setOnClickListener(this::onCategory5Click);
        binding.layoutIcon.lnrEmail.setOnClickListener(this::onCategory4Click);
        binding.layoutIcon.lnrLocation.setOnClickListener(this::onCategory6Click);
        binding.layoutIcon.lnrSocial.setOnClickListener(this::onCategory9Click);
        binding.layoutIcon.lnrSocialFb.setOnClickListener(this::onCategory10Click);
        binding.layoutIcon.lnrSocialTwitter.setOnClickListener(this::onCategory11Click);

        // frame color Adapter
        binding.imgFrameColor.setVisibility(View.GONE);
        // The frame color button is shown only for templates whose frame JSON has frameColor "1".
        if (currentPost.getFrameJson() != null && currentPost.getFrameJson().getFrameColor() != null && currentPost.getFrameJson().getFrameColor().equalsIgnoreCase("1")) {
            binding.imgFrameColor.setVisibility(View.VISIBLE);
        }
        binding.imgFrameColor.setOnClickListener(this::onFrameColorToggle);
        binding.rvFrameColor.addOnItemTouchListener(new ItemClickListener(this, this::onFrameColorItemSelected));
    }

    /**
     * The label shows progress as a percentage of 255 using integer division, e.g. 128 → 12800 /
     * 255 = 50. The alpha is set to the raw progress.
     */
    public void onOpacityChanged(int progress) {
        int opacity = progress * 100 / 255;
        binding.editorview.opacityTextView.setText("" + opacity);
        currentSticker.setAlpha(progress);
        if (currentSticker.getStickerType() != -1) {
            // Apply the same alpha to the first other sticker sharing this tag
            for (Sticker sticker : binding.centerRel.getStickers()) {
                if (currentSticker != sticker && currentSticker.getStickerType() == sticker.getStickerType()) {
                    sticker.setAlpha(progress);
                    break;
                }
            }
        }
        binding.centerRel.invalidate();
    }

    /**
     * Shows the frame tab, then opens or closes the EditFragment side panel. Before opening, the
     * fragment is given the sticker view and the container. The panel slides to its left edge when
     * opening; when closing, it slides off by its right edge and becomes GONE after the 200 ms
     * animation.
     */
    public void togglePanel() {
        clearSelection();
        resetToolTints(binding.bottom.txtFrame, binding.bottom.imgFrame);
        binding.txtTitle.setText(getString(R.string.frame));
        binding.lnrFrame.setVisibility(View.VISIBLE);
        if (binding.layContainer.getVisibility() == View.GONE) {
            panelFragment.setTargetViews(false, binding.centerRel, binding.layContainer);
            binding.layContainer.setVisibility(View.VISIBLE);
            binding.layContainer.animate().translationX(binding.layContainer.getLeft()).setDuration(200L).setInterpolator(new DecelerateInterpolator()).start();
            return;
        }
        binding.layContainer.animate().translationX(-binding.layContainer.getRight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
        new Handler().postDelayed(this::hideSidePanelView, 200L);
    }

    private void hideSidePanelView() {
        binding.layContainer.setVisibility(View.GONE);
    }

    /**
     * Builds presenter.fontPaths and presenter.fontNames as parallel lists. For each database font
     * and each member of its family, it adds the stored file and its lower-case variant when these
     * exist, then any other file in the fonts directory in name order. A trailing Get More entry
     * is added when any font was found, and both FontListAdapters are recreated over the same path
     * list.
     */
    public void loadFonts() {
        // Its own helper: onCreate's dbHelper.loadPosterIds closes the shared one while this thread reads.
        ArrayList<FontItem> fontFamilies = new DatabaseHelper(this).getAllFonts();
        String fontsRoot = AppHelper.getAppSubDirectory(this, "");
        presenter.fontPaths.clear();
        presenter.fontNames.clear();
        for (FontItem family : fontFamilies) {
            if ((tempFile = new File(fontsRoot, family.getFontFile())).exists()) {
                presenter.fontPaths.add(tempFile.getAbsolutePath());
                // Names are always stored as fonts/ followed by the lower-case file name, whatever
                // the path.
                presenter.fontNames.add("fonts/" + tempFile.getName().toLowerCase());
            }
            // The lower-case file name is added too when it points to another file
            if (!(tempFileLower = new File(fontsRoot, family.getFontFile().toLowerCase())).getAbsolutePath().equals(tempFile.getAbsolutePath()) && tempFileLower.exists()) {
                presenter.fontPaths.add(tempFileLower.getAbsolutePath());
                presenter.fontNames.add("fonts/" + tempFileLower.getName().toLowerCase());
            }
            if (family.getFamilyList() != null) {
                for (FontFamily item : family.getFamilyList()) {
                    if (item.getFontFile() != null) {
                        if ((tempFile = new File(fontsRoot, item.getFontFile())).exists()) {
                            presenter.fontPaths.add(tempFile.getAbsolutePath());
                            presenter.fontNames.add("fonts/" + tempFile.getName().toLowerCase());
                        }
                        if (!(tempFileLower = new File(fontsRoot, item.getFontFile().toLowerCase())).getAbsolutePath().equals(tempFile.getAbsolutePath())
                                && tempFileLower.exists()) {
                            presenter.fontPaths.add(tempFileLower.getAbsolutePath());
                            presenter.fontNames.add("fonts/" + tempFileLower.getName().toLowerCase());
                        }
                    }
                }
            }
        }
        // Files that are already listed are skipped, and one particular font file name is left out
        // by a case-insensitive match on the path.
        File[] files = new File(fontsRoot, "fonts").listFiles();
        if (files != null && files.length > 0) {
            Arrays.sort(files, Comparator.comparing(File::getName));
            for (File file : files) {
                if (!presenter.fontPaths.contains(file.getAbsolutePath())
                        && !file.getAbsolutePath().toUpperCase().contains("HelloValentina-Regular.ttf".toUpperCase())) {
                    presenter.fontPaths.add(file.getAbsolutePath());
                    presenter.fontNames.add("fonts/" + file.getName().toLowerCase());
                }
            }
        }
        // The pair of placeholder entries keeps both lists the same length. onFontSelected matches
        // the Get More path to open the fonts screen.
        if (presenter.fontPaths.size() > 0) {
            presenter.fontPaths.add("Get More");
            presenter.fontNames.add("fonts/");
        }
        binding.editorview.addFontButton.setOnClickListener(this::openFonts);
        binding.btnFont.setOnClickListener(this::openFontsFromList);
        stickerAdapter = new FontListAdapter(presenter.fontPaths, this::onFontSelected);
        fontAdapter = new FontListAdapter(presenter.fontPaths, this::onFontSelected);
    }

    /**
     * Requests the next page of backgrounds for the category. The page token and the search text
     * are sent only when they are not empty. The request path passed to ApiClient differs between
     * the first request and later pages.
     */
    public void fetchBackgrounds() {
        HashMap<String, String> params = new HashMap<>();
        if (!nextBackgroundPage.equalsIgnoreCase("")) {
            params.put("f_next_page", nextBackgroundPage);
        }
        params.put("is_pagination", "1");
        params.put("data_type", "background");
        params.put("category_id", categoryId);
        if (!searchText.equalsIgnoreCase("")) {
            params.put("lg_search_text", searchText);
        }
        String requestPath;
        if (nextBackgroundPage.equalsIgnoreCase("")) {
            requestPath = "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=";
        } else {
            requestPath = "tbeCOkE63n+iQaGQwPBlOqBZNCzAJZjfAlUNu6pX+U8QZuoTEodB38yGujZcjZ+U";
        }
        ApiClient.postRequest(this, this::onBackgroundsLoaded, requestPath, params, 10000);
    }

    /**
     * Appends one page to backgroundItems. It stores the next token and is_finished, drops entries
     * whose image URL is already known, and tells the adapter where the new entries start. When a
     * search runs out of pages, the token and search text are cleared and finished is reset to 0,
     * so the next scroll pages through the whole category from its start.
     */
    private void onBackgroundsLoaded(JSONObject json, int requestCode) {
        try {
            int currentSize = backgroundItems.size();
            // Cleared before parsing, so a malformed response still lets the next scroll request
            // again.
            isLoadingBackgrounds = false;
            if (json.has("f_next_page")) {
                nextBackgroundPage = json.getString("f_next_page");
            }
            backgroundsFinished = json.getInt("is_finished");
            if (backgroundsFinished == 1 && !searchText.equalsIgnoreCase("")) {
                nextBackgroundPage = "";
                searchText = "";
                backgroundsFinished = 0;
            }
            binding.bgProgressBar.setVisibility(View.GONE);
            String responseList = json.getString("data");
            pagedBackgrounds = (ArrayList) gson.fromJson(responseList, backgroundListType);
            for (BackgroundItem backgroundItem : pagedBackgrounds) {
                if (!loadedImageUrls.contains(backgroundItem.image_url)) {
                    backgroundItems.add(backgroundItem);
                    loadedImageUrls.add(backgroundItem.image_url);
                }
            }
            backgroundAdapter.addItems(currentSize, backgroundItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next template page for the current profile type, using the stored page token.
     */
    public void fetchFrames() {
        HashMap<String, String> params = new HashMap<>();
        params.put("f_next_page", nextPage);
        params.put("frame_type", "" + profileType);
        params.put("is_pagination", "1");
        ApiClient.postRequest(
                this,
                this::onFramesLoaded,
                AppHelper.framesEndpoint,
                params, 111
        );
    }

    /**
     * Appends one template page to posterItems without checking for duplicates, and tells the
     * adapter where the new entries start. The in-flight flag is cleared first, so a failed parse
     * still allows another request.
     */
    private void onFramesLoaded(JSONObject response, int requestCode) {
        try {
            int oldSize = posterItems.size();
            isLoadingPosts = false;
            if (response.has("f_next_page")) {
                nextPage = response.getString("f_next_page");
            }
            postsFinished = response.getInt("is_finished");
            binding.progressBar.setVisibility(View.GONE);
            String postsJson = response.getString("data");
            posterItems.addAll((Collection) gson.fromJson(postsJson, postListType));
            postAdapter.addItems(oldSize, posterItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the selected sticker to CropActivity. Its size goes into AppHelper.designWidth and
     * designHeight, and its drawable is saved as a temporary image whose file URI becomes the
     * intent data. The result comes back under 6900.
     */
    private void onCropClick(View view) {
        AppHelper.designHeight = currentSticker.getHeight();
        AppHelper.designWidth = currentSticker.getWidth();
        AppHelper.isBusy = true;
        String sampleImageName = AppHelper.saveTempImage(this, AppHelper.drawableToBitmap(currentSticker.getDrawable()));
        Intent intent = new Intent(getApplicationContext(), CropActivity.class);
        intent.setData(Uri.fromFile(new File(sampleImageName)));
        startActivityIfNeeded(intent, 6900);
    }

    private void openPoliticalStickers(View view) {
        startActivityIfNeeded(new Intent(this, PoliticalStickerActivity.class), 79);
    }

    /**
     * Opens the presenter's picker for the current business and profile type. The chosen id comes
     * back to onBusinessSelected.
     */
    private void onBusinessTabClick(View view) {
        presenter.showTemplatePicker(
                businessProfile.getBus_id(),
                profileType,
                this::onBusinessSelected
        );
    }

    /**
     * Choosing another business reloads the content. Political profiles (6) clear the canvas, load
     * the party template list for the new business and open its first template. Other types load
     * the selected template again with the new profile. Choosing the business already in use does
     * nothing.
     */
    private void onBusinessSelected(int selectedIndex) {
        BusinessProfile2 selectedProfile = dbHelper.getProfileById(selectedIndex);
        if (businessProfile.getBus_id() != selectedProfile.getBus_id()) {
            businessProfile = selectedProfile;
            if (profileType == 6) {
                binding.layContainer.setVisibility(View.GONE);
                binding.centerRel.removeAllStickers();
                resetPanelColors();
                LoadingDialog.show(
                        this,
                        "Processing...",
                        true
                );
                PosterLoader.loadPartyFlow(
                        this,
                        businessProfile.getBusinessId(),
                        this::loadBusinessPosts
                );
            } else {
                runOnUiThread(this::loadCurrentPost);
            }
        }
    }

    /**
     * Takes a snapshot of the canvas with no selection for PickColorActivity, then gives the
     * selection back to the canvas.
     */
    private void onCanvasColorClick(View view) {
        suppressEdit = true;
        binding.centerRel.clearCurrentSelection();
        AppHelper.cachedBitmap = createCanvasBitmap();
        binding.centerRel.setCurrentSticker(currentSticker);
        startActivityIfNeeded(new Intent(getApplicationContext(), PickColorActivity.class), pickColorRequestCode);
    }

    private void onEyedropperClick(View view) {
        openColorPicker();
    }

    /**
     * Loads the template selected in the strip again, for example after the business profile
     * changed.
     */
    private void loadCurrentPost() {
        presenter.loadPoster(
                posterItems.get(selectedPostIndex),
                businessProfile.getServerId(),
                businessProfile.getBus_id(),
                dbHelper,
                this::onTemplateJsonLoaded
        );
    }

    /**
     * Checks that currentSticker is a text sticker, then opens the text dialog for the sticker the
     * canvas reports as current.
     */
    private void onTextStickerEditClick(View view) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) binding.centerRel.getCurrentSticker();
            presenter.showTextDialog(textSticker);
        }
    }

    private void onColorTabClick(View view) {
        binding.txtTitle.setText(getString(R.string.color));
        resetToolTints(binding.bottom.txtTextColor, binding.bottom.imgTextColor);
        clearSelection();

        binding.lnrColorShow.setVisibility(View.VISIBLE);
    }

    /**
     * The adapter is created on the first open, starting at the stored index position, and reused
     * after that. The list scrolls to that stored index every time the tab opens.
     */
    private void onBackgroundTabClick(View view) {
        binding.txtTitle.setText(getString(R.string.background));
        binding.centerRel.clearCurrentSelection();
        clearSelection();
        resetToolTints(binding.bottom.txtBg, binding.bottom.imgBg);
        if (backgroundAdapter == null) {
            backgroundAdapter = new ThumbnailAdapter2(backgroundItems, position, baseUrl);
            binding.rvBg.setAdapter(backgroundAdapter);
        }
        binding.rvBg.scrollToPosition(position);
        binding.lnrBg.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a snapshot of the canvas with no selection for PickColorActivity. The result goes
     * through applyColor with whatever currentSticker holds at that moment.
     */
    private void onBackgroundColorClick(View view) {
        binding.centerRel.clearCurrentSelection();
        binding.centerRel.invalidate();
        AppHelper.cachedBitmap = createCanvasBitmap();
        startActivityIfNeeded(new Intent(getApplicationContext(), PickColorActivity.class), pickColorRequestCode);
    }

    private void onPaletteClick(View view) {
        openColorPicker();
    }

    private void onStickerPickClick(View view) {
        openStickerPicker();
    }

    private void openStickers(View view) {
        startActivityIfNeeded(new Intent(getApplicationContext(), StickerActivity.class), 79);
    }

    /**
     * savePost runs from the interstitial-ad helper's callback, after the storage permission
     * request has returned.
     */
    private void onSaveClick(View view) {
        AppHelper.requestStoragePermission(this, result -> onDownloadPermission(result));
    }

    private void onDownloadPermission(int result) {
        AdHelper.loadInterstitialAd(this, this::savePost);
    }

    private void onFrameTabClick(View view) {
        this.binding.txtTitle.setText(getString(R.string.frame));
        this.clearSelection();
        resetToolTints(binding.bottom.txtFrame, binding.bottom.imgFrame);
        this.binding.lnrFrame.setVisibility(View.VISIBLE);
    }

    private void onCategory1Click(View view) {
        toggleStickerGroup(1, binding.layoutIcon.lnrLogo);
    }

    private void onCategory14Click(View view) {
        toggleStickerGroup(14, binding.layoutIcon.lnrDesignation);
    }

    private void onCategory2Click(View view) {
        toggleStickerGroup(2, binding.layoutIcon.lnrName);
    }

    private void onCategory12Click(View view) {
        toggleStickerGroup(12, binding.layoutIcon.lnrPersonName);
    }

    private void onCategory50Click(View view) {
        toggleStickerGroup(50, binding.layoutIcon.lnrPersonLogo);
    }

    private void onCategory3Click(View view) {
        toggleStickerGroup(3, binding.layoutIcon.lnrPhone);
    }

    private void onCategory8Click(View view) {
        toggleStickerGroup(8, binding.layoutIcon.lnrPhoneSec);
    }

    private void onCategory13Click(View view) {
        toggleStickerGroup(13, binding.layoutIcon.lnrCalender);
    }

    private void onCategory5Click(View view) {
        toggleStickerGroup(5, binding.layoutIcon.lnrWebsite);
    }

    private void onCategory4Click(View view) {
        toggleStickerGroup(4, binding.layoutIcon.lnrEmail);
    }

    private void onCategory6Click(View view) {
        toggleStickerGroup(6, binding.layoutIcon.lnrLocation);
    }

    private void onCategory9Click(View view) {
        toggleStickerGroup(9, binding.layoutIcon.lnrSocial);
    }

    private void onCategory10Click(View view) {
        toggleStickerGroup(10, binding.layoutIcon.lnrSocialFb);
    }

    private void onCategory11Click(View view) {
        toggleStickerGroup(11, binding.layoutIcon.lnrSocialTwitter);
    }

    /**
     * Builds the palette the first time it is needed, with a null first entry standing for the
     * template's own frame. clearSelection hides rvFrameColor, so the visibility check that
     * follows finds it GONE and shows the list under the Frame Color title.
     */
    private void onFrameColorToggle(View view) {
        clearSelection();
        if (frameColorAdapter == null) {
            frameColors = (ArrayList) gson.fromJson(frameColorJson, frameColorListType);
            frameColors.add(0, null);
            frameColorAdapter = new ColorAdapter(frameColors);
            binding.rvFrameColor.setLayoutManager(new CenterLayoutManager(
                    this, LinearLayoutManager.HORIZONTAL, false
            ));
            binding.rvFrameColor.setAdapter(frameColorAdapter);
        }
        if (binding.rvFrameColor.getVisibility() == View.GONE) {
            resetToolTints(null, null);
            binding.txtTitle.setText("Frame Color");
            binding.rvFrameColor.setVisibility(View.VISIBLE);
        } else {
            resetToolTints(binding.bottom.txtFrame, binding.bottom.imgFrame);
            binding.txtTitle.setText(getString(R.string.frame));
            binding.lnrFrame.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Index 0 reloads the whole template through loadPostLayout(1), which downloads the original
     * frame again and adds the layers back. Any other index gives all stickers a glow from the
     * entry's icon field and tints frameBitmap with its framecolor field. Tapping the selected
     * index again does nothing.
     */
    private void onFrameColorItemSelected(View view, int position) {
        if (frameColorAdapter.getSelectedPosition() != position) {
            binding.rvFrameColor.smoothScrollToPosition(position);
            frameColorAdapter.setSelectedPosition(position);
            if (position == 0) {
                loadPostLayout(1);
            } else {
                binding.rvFrameColor.smoothScrollToPosition(position);
                frameColorAdapter.setSelectedPosition(position);
                presenter.applyGlowToAll(
                        Color.parseColor(frameColors.get(position).getIcon())
                );
                frameBitmap = AppHelper.tintBitmap(frameBitmap, Color.parseColor(frameColors.get(position).getFramecolor()));
                binding.frameImageView.setImageBitmap(frameBitmap);
            }
        }
    }

    /**
     * Both font buttons open the fonts screen under request code 1000000.
     */
    private void openFonts(View view) {
        startActivityIfNeeded(new Intent(this, FontsActivity.class), 1000000);
    }

    private void openFontsFromList(View view) {
        startActivityIfNeeded(new Intent(this, FontsActivity.class), 1000000);
    }

    private void onBackPressedClick(View view) {
        hideOrCloseMenu();
    }

    private void onSourceSelected(int mediaSource) {
        if (mediaSource == 1) {
            ImagePicker.openGallery(this, imagePickerMaxSize);
        } else {
            ImagePicker.openCamera(this, 0);
        }
    }

    /**
     * Restores the layers on first load, called from the frame image callback. Template stickers
     * are added first, then placeholder images, then text layers. Stored text layers with stroke
     * size 13 are skipped, and addWatermarkText builds a new one instead. The presenter's palette
     * and listeners are then set up and the canvas is shown.
     */
    public final void restoreEditorState() {
        for (int index = 0; index < currentPost.getStickerJson().size(); index++) {
            addSticker(
                    (StickerItem) currentPost.getStickerJson().get(index),
                    ((StickerItem) currentPost.getStickerJson().get(index)).getIsSVG()
            );
        }
        for (int index = 0; index < currentPost.getImageStickerJson().size(); index++) {
            addImageOverlay((StickerData) currentPost.getImageStickerJson().get(index));
        }

        for (int index = 0; index < currentPost.getTextJson().size(); index++) {
            textModel = (LayerSettings) currentPost.getTextJson().get(index);
            if (textModel.getStrokeSize() != 13) {
                applyTextStyle(textModel, textModel.getStrokeSize());
            }
        }
        addWatermarkText();
        presenter.frames = (ArrayList) gson.fromJson(frameColorJson, frameColorListType);
        presenter.setupProgressListeners();
        presenter.setupShadowListeners();
        presenter.setupControlListeners();
        binding.centerRel.setVisibility(View.VISIBLE);
        binding.backgroundImg.setVisibility(View.VISIBLE);
        binding.centerRel.invalidate();
        binding.centerRel.clearSelection();
        binding.progress.setVisibility(View.GONE);
    }

    /**
     * Receives the downloaded frame path from FileDownloader. A null path only closes the loading
     * dialog, so the frame view stays invisible and no layers are added. Otherwise the frame is
     * shown and loadStickerAssets restores the layers.
     */
    private void loadPosterFrame(String path) {
        if (path != null) {
            try {
                binding.frameImageView.setVisibility(View.VISIBLE);
                Glide.with(this).asBitmap().load(path).override(canvasWidth, canvasHeight).listener(new ImageLoadListener(this)).into(binding.frameImageView);
                loadStickerAssets();
            } catch (Exception e) {
                e.printStackTrace();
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
     * The payment screen returns under 2001, and onActivityResult then runs setupWatermark again.
     */
    private void openPayment(View view) {
        startActivityIfNeeded(new Intent(this, PaymentActivity.class), 2001);
    }

    private void onTogglePanelClick(View view) {
        togglePanel();
    }

    /**
     * A null JSON leaves the canvas as it is.
     */
    private void onTemplateJsonLoaded(String jsonString) {
        if (jsonString != null) {
            currentPost = gson.fromJson(jsonString, PosterTemplate2.class);
            loadPostLayout(1);
        }
    }

    /**
     * Builds a text layer from AppHelper.getWatermarkText with stroke size 13 and opacity 0, at
     * 1300, 240, or at 910, 160 when the template is 1080 wide. It is added with style −1.
     * saveStickersToPost leaves out text stickers of type 13, and restoreEditorState skips stored
     * layers with stroke size 13. setupWatermark then decides about the watermark image.
     */
    public void addWatermarkText() {
        textModel = new LayerSettings();
        textModel.setText(AppHelper.getWatermarkText());
        textModel.setxPos(1300);
        textModel.setyPos(240);
        if (canvasWidth == 1080) {
            textModel.setxPos(910);
            textModel.setyPos(160);
        }
        textModel.setFontPath("fonts/Poppins-ExtraBold.ttf");
        textModel.setOpacity(0);
        textModel.setStrokeSize(13);
        textModel.setSize(defaultTextSize);
        textModel.setInnerShadowDistance(1);
        textModel.setColor("#000000");
        textModel.setIsBold(1);
        applyTextStyle(textModel, -1);
        setupWatermark();
    }

    /**
     * Restores the layers after a template switch, once loadStickerAssets has finished
     * downloading. It reloads the fonts if new ones arrived, adds stickers with a non-empty image,
     * adds placeholder images and every text layer with its stroke size as style, then closes the
     * loading dialog. Unlike restoreEditorState, it adds no watermark text and does not set up the
     * presenter again.
     */
    public void restoreStickers() {
        if (hasPendingFonts) {
            loadFonts();
        }
        for (int index = 0; index < currentPost.getStickerJson().size(); index++) {
            if (!((StickerItem) currentPost.getStickerJson().get(index)).getStickerImage().equals("")) {
                addSticker(
                        (StickerItem) currentPost.getStickerJson().get(index),
                        ((StickerItem) currentPost.getStickerJson().get(index)).getIsSVG()
                );
            }
        }
        for (int index = 0; index < currentPost.getImageStickerJson().size(); index++) {
            addImageOverlay((StickerData) currentPost.getImageStickerJson().get(index));
        }

        for (int index = 0; index < currentPost.getTextJson().size(); index++) {
            applyTextStyle((LayerSettings) currentPost.getTextJson().get(index), ((LayerSettings) currentPost.getTextJson().get(index)).getStrokeSize());
        }
        if (LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        try {
            binding.centerRel.invalidate();
            binding.centerRel.clearSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the party flow for a political business. It reads that business's stored template
     * list, rebuilds posterItems and the template strip with selection 0, and opens the first
     * template. A missing list leaves the cleared canvas empty.
     */
    private void loadBusinessPosts(int result) {
        String jsonString = AppHelper.getStoredString(this, businessProfile.getBusinessId());
        postsResponse = gson.fromJson(jsonString, PosterListResponse.class);
        if (postsResponse != null) {
            nextPage = postsResponse.getfNextPage();
            loadPostData();
            selectedPostIndex = 0;
            binding.rvFrame.removeAllViews();
            postAdapter = new SampleAdapter(posterItems, selectedPostIndex, baseUrl);
            binding.rvFrame.setAdapter(postAdapter);
            TemplateInfo post = posterItems.get(selectedPostIndex);
            runOnUiThread(() -> loadPostFromBusiness(post));
        }
    }

    /**
     * Start-up callback: it parses the first template's JSON and starts loading the background. A
     * null JSON stops the chain here.
     */
    private void onPostsLoaded(String jsonString) {
        if (jsonString != null) {
            currentPost = gson.fromJson(jsonString, PosterTemplate2.class);
            prepareBackgroundLoad();
        }
    }

    private void loadPostFromBusiness(TemplateInfo post) {
        presenter.loadPoster(post, businessProfile.getServerId(), businessProfile.getBus_id(), dbHelper, this::onPostsJsonLoaded);
    }

    /**
     * After a business switch, the first template's JSON replaces currentPost and the layout is
     * rebuilt with the frame tab shown.
     */
    private void onPostsJsonLoaded(String jsonString) {
        if (jsonString != null) {
            currentPost = gson.fromJson(jsonString, PosterTemplate2.class);
            loadPostLayout(1);
        }
    }

    /**
     * selectedPostIndex changes at once, even when the tapped template is already selected. For a
     * different template, currentPost is cleared, a dialog is shown and the template is loaded.
     * The strip's highlight moves only after the JSON arrives.
     */
    private void onPosterItemClick(View view, int position) {
        try {
            selectedPostIndex = position;
            if (postAdapter.getSelectedPosition() != position) {
                currentPost = null;
                LoadingDialog.show(this, "Processing...", false);
                presenter.loadPoster(
                        posterItems.get(position),
                        businessProfile.getServerId(),
                        businessProfile.getBus_id(),
                        dbHelper,
                        jsonString -> onBusinessPostLoaded(position, jsonString)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog, applies the template and highlights it in the strip. A null JSON leaves
     * the dialog open.
     */
    private void onBusinessPostLoaded(int selectedIndex, String jsonString) {
        if (jsonString != null) {
            LoadingDialog.dismiss();
            currentPost = gson.fromJson(jsonString, PosterTemplate2.class);
            loadPostLayout(1);
            binding.progressBar.setVisibility(View.GONE);
            postAdapter.setSelectedPosition(selectedIndex);
        }
    }

    /**
     * A tap on the background that is already selected is ignored. Otherwise loadBackgroundAt
     * loads the new one and the list scrolls to it.
     */
    private void onBackgroundItemClick(View view, int index) {
        try {
            if (index != backgroundAdapter.getSelectedIndex()) {
                loadBackgroundAt(index);
                binding.rvBg.smoothScrollToPosition(index);
                backgroundAdapter.setSelectedIndex(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restoreStickersSafely() {
        try {
            restoreStickers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The restore is posted to the main thread, where it changes the views, and any exception is
     * logged there.
     */
    private void onStickersDownloaded(String result) {
        runOnUiThread(this::restoreStickersSafely);
    }

    /**
     * Collects the files a server template needs before its layers can be restored: every sticker
     * image, saved into .Stickers, and each non-default font once, saved into fonts. Templates
     * from the database download nothing. When there is nothing to fetch, restoreStickers runs at
     * once; otherwise onStickersDownloaded runs it once FileDownloader has finished.
     */
    public void loadStickerAssets() {
        hasPendingFonts = false;
        downloadUrls.clear();
        downloadDestinations.clear();
        String destPath = AppHelper.getAppSubDirectory(this, ".Stickers");

        if (!currentPost.isComeDb()) {
            for (int i = 0; i < currentPost.getStickerJson().size(); i++) {
                StickerItem sticker = (StickerItem) currentPost.getStickerJson().get(i);
                downloadUrls.add(baseUrl + sticker.getStickerImage());
                downloadDestinations.add(destPath);
            }
            String fontDirectory = AppHelper.getAppSubDirectory(this, "fonts");
            for (int i = 0; i < currentPost.getTextJson().size(); i++) {
                String fontPath = ((LayerSettings) currentPost.getTextJson().get(i)).getFontPath();
                // Fonts are compared and requested by their lower-case path, e.g. fonts/Abc.ttf
                // becomes baseUrl + fonts/abc.ttf, so two layers that differ only in case fetch
                // the file once.
                if (AppHelper.defaultFonts.contains(fontPath.toLowerCase())) {
                    continue;
                }
                if (!downloadUrls.contains(baseUrl + fontPath.toLowerCase())) {
                    downloadUrls.add(baseUrl + fontPath.toLowerCase());
                    downloadDestinations.add(fontDirectory);
                    hasPendingFonts = true;
                }
            }
            if (downloadUrls.size() > 0) {
                FileDownloader.downloadFiles(
                        this,
                        downloadUrls,
                        downloadDestinations,
                        this::onStickersDownloaded
                );
                return;
            }
        }
        restoreStickers();
    }

    /**
     * Drops the selection in both the activity and the canvas, and hides all bottom panels.
     */
    public void clearSelection() {
        currentSticker = null;
        binding.centerRel.clearCurrentSelection();
        hideEditControls();
    }

    /**
     * Hides the edit panel and every bottom tab panel, including the frame color list. Each tab
     * calls this and then shows its own panel.
     */
    public void hideEditControls() {
        binding.editorview.editControlLayout.setVisibility(View.GONE);
        binding.lnrColorShow.setVisibility(View.GONE);
        binding.lnrBg.setVisibility(View.GONE);
        binding.lnrFonts.setVisibility(View.GONE);
        binding.lnrFrame.setVisibility(View.GONE);
        binding.rvFrameColor.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the edit panel for currentSticker. Drawable stickers get the opacity, flip, eraser
     * and position tools, plus zoom and rotation for types −1, 1, 50 and 7. Text stickers get the
     * font, color, style and edit tools, plus zoom and rotation for −1 and 13. When currentSticker
     * is null, neither branch matches and only the controls panel opens.
     */
    public void showEditPanel() {
        hideEditControls();
        resetToolTints(null, null);
        this.binding.txtTitle.setText(getString(R.string.edit));
        binding.editorview.editControlLayout.setVisibility(View.VISIBLE);
        binding.editorview.textZoomLayout.setVisibility(View.GONE);
        binding.editorview.textRotationLayout.setVisibility(View.GONE);
        binding.editorview.flipLayout.setVisibility(View.GONE);
        binding.editorview.eraserLayout.setVisibility(View.GONE);
        binding.editorview.controlsLayout.setVisibility(View.GONE);
        isEditingSticker = true;
        if (currentSticker instanceof DrawableSticker) {
            DrawableSticker drawableSticker = (DrawableSticker) this.currentSticker;
            binding.editorview.seekBarTwo.setProgress(drawableSticker.getOpacity());
            binding.editorview.fontsControlLayout.setVisibility(View.GONE);
            binding.editorview.colorsControlLayout.setVisibility(View.GONE);
            binding.editorview.flipLayout.setVisibility(View.VISIBLE);
            binding.editorview.eraserLayout.setVisibility(View.VISIBLE);
            binding.editorview.controlsLayout.setVisibility(View.VISIBLE);
            binding.editorview.editButton.setVisibility(View.VISIBLE);
            binding.editorview.textStyleLayout.setVisibility(View.GONE);
            binding.editorview.textStyleControlLayout.setVisibility(View.GONE);
            binding.editorview.textStyleControlLayout.setVisibility(View.GONE);
            binding.editorview.fontsShowLayout.setVisibility(View.GONE);
            binding.editorview.editButton.setVisibility(View.GONE);

            if (currentSticker.getStickerType() == -1 || currentSticker.getStickerType() == 1 || currentSticker.getStickerType() == 50 || currentSticker.getStickerType() == 7) {
                binding.editorview.textZoomLayout.setVisibility(View.VISIBLE);
                binding.editorview.textRotationLayout.setVisibility(View.VISIBLE);
            }

        } else if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) this.currentSticker;
            presenter.selectedSticker = currentSticker;
            binding.editorview.seekBarTwo.setProgress(textSticker.getAlpha());
            binding.editorview.fontsControlLayout.setVisibility(View.VISIBLE);
            binding.editorview.colorsControlLayout.setVisibility(View.VISIBLE);
            binding.editorview.editButton.setVisibility(View.VISIBLE);
            binding.editorview.textStyleControlLayout.setVisibility(View.VISIBLE);
            binding.editorview.fontsShowLayout.setVisibility(View.VISIBLE);
            binding.editorview.editButton.setVisibility(View.VISIBLE);
            binding.editorview.textStyleLayout.setVisibility(View.VISIBLE);
            binding.editorview.textStyleControlLayout.setVisibility(View.VISIBLE);
            if (currentSticker.getStickerType() == -1 || currentSticker.getStickerType() == 13) {
                binding.editorview.textZoomLayout.setVisibility(View.VISIBLE);
                binding.editorview.textRotationLayout.setVisibility(View.VISIBLE);
            }
        }
        // Uses the same percentage rule as onOpacityChanged, e.g. 255 shows 100.
        int opacityProgress = binding.editorview.seekBarTwo.getProgress() * 100 / 255;
        binding.editorview.opacityTextView.setText("" + opacityProgress);
        presenter.showPanel(binding.editorview.controlsLayout, binding.editorview.textControlsTextView);
    }

    /**
     * The Get More entry clicks the add-font button, which opens the fonts screen. Any other path
     * is remembered and applied to currentSticker.
     */
    public void onFontSelected(String fontPath) {
        try {
            if (fontPath.equalsIgnoreCase("Get More")) {
                binding.editorview.addFontButton.performClick();
            } else {
                selectedFont = fontPath;
                presenter.setFontForSticker(fontPath, currentSticker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * style is passed on to addBusinessInfoSticker together with the current business profile and
     * template. The restore methods pass the layer's stroke size as style.
     */
    public void applyTextStyle(LayerSettings textLayer, int style) {
        presenter.addBusinessInfoSticker(textLayer, style, businessProfile, currentPost, scaleX, scaleX);
    }

    /**
     * Returns true for every event, so these buttons never receive click handling. Each
     * non-release event, such as the down event or each move event, performs one step.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Move or resize on every event except the release ones
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_BUTTON_RELEASE
                && action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_POINTER_UP) {
            switch (v.getId()) {
                case R.id.btnDown:
                    binding.centerRel.moveDown();
                    break;
                case R.id.btnLeft:
                    binding.centerRel.moveLeft();
                    break;
                case R.id.btnRight:
                    binding.centerRel.moveRight();
                    break;
                case R.id.btnUp:
                    binding.centerRel.moveUp();
                    break;
                case R.id.img_text_left:
                    binding.centerRel.nudgeRotateLeft();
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
                default:
                    break;
            }
        }
        return true;
    }

    private void onFlipHorizontalClick(View view) {
        presenter.flipSticker(currentSticker, true, false);
    }

    private void onFlipVerticalClick(View view) {
        presenter.flipSticker(currentSticker, false, true);
    }

    /**
     * Opens a color dialog without an opacity bar, starting at black. The picked color goes
     * through applyColor to currentSticker.
     */
    public void openColorPicker() {
        ColorPickerDialog colorPicker = ColorPickerDialog.createColorPickerDialog(this);
        colorPicker.hideOpacityBar();
        colorPicker.setInitialColor(Color.BLACK);
        colorPicker.setOnColorPickedListener(this::onColorPicked);
        colorPicker.show();
    }

    private void onColorPicked(int chosenColor, String newHex) {
        applyColor(chosenColor);
    }

    public void applyColor(int color) {
        presenter.applyColorToStickers(color, currentSticker);
    }

    /**
     * Passes the sticker's size and bitmap through AppHelper fields. The shaped result returns
     * under 1016 and replaces the sticker at the same index.
     */
    private void onShapeCropClick(View view) {
        AppHelper.designHeight = currentSticker.getHeight();
        AppHelper.designWidth = currentSticker.getWidth();
        AppHelper.cachedBitmap = AppHelper.drawableToBitmap(currentSticker.getDrawable());
        startActivityIfNeeded(new Intent(getApplicationContext(), ShapeCropActivity.class), 1016);
    }

    /**
     * Passes the sticker's bitmap through AppHelper.cachedBitmap, with is_editor set to true. The
     * erased image returns as a URI that the eraser branch of onActivityResult handles.
     */
    private void onEraserClick(View view) {
        AppHelper.cachedBitmap = AppHelper.drawableToBitmap(currentSticker.getDrawable());
        Intent intentErase = new Intent(getApplicationContext(), EraserActivity.class);
        intentErase.putExtra("is_editor", true);
        startActivityIfNeeded(intentErase, eraserRequestCode);
    }

    /**
     * Resets both the stored progress and the bar to 50, so the next bar change only records a
     * value and does not zoom.
     */
    private void onZoomClick(View view) {
        zoomProgress = 50;
        binding.editorview.textZoomSeekBar.setProgress(50);
        presenter.showPanel(binding.editorview.textZoomContainer, binding.editorview.controlZoomTextView);
    }

    /**
     * Starts the bar at the sticker's current rotation, using the +180 offset.
     */
    private void onRotationClick(View view) {
        binding.editorview.textRotationSeekBar.setProgress((int) currentSticker.getRotation() + 180);
        presenter.showPanel(binding.editorview.textRotationContainer, binding.editorview.controlRotationTextView);
    }

    private void onFramePaletteSelected(ArrayList<FrameTheme> colors, View view, int index) {
        applyColor(Color.parseColor(colors.get(index).getFramecolor()));
    }

    private void onEditorPaletteSelected(ArrayList<FrameTheme> colors, View view, int index) {
        applyColor(Color.parseColor(colors.get(index).getFramecolor()));
    }

    private void onPositionClick(View view) {
        presenter.showPanel(binding.editorview.controlsLayout, binding.editorview.textControls2TextView);
    }

    /**
     * Both text color lists show the same palette from frame_color.json, each with its own
     * adapter. A tap applies the entry's framecolor through applyColor.
     */
    public void setupColorLists() {
        ArrayList<FrameTheme> colors = (ArrayList) new Gson().fromJson(frameColorJson, frameColorListType);
        binding.rvTextColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter2 colorAdapter = new ColorAdapter2(colors);
        binding.rvTextColor.setAdapter(colorAdapter);
        binding.rvTextColor.addOnItemTouchListener(new ItemClickListener(this, (view, index) -> onFramePaletteSelected(colors, view, index)));
        binding.editorview.textColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ColorAdapter2 editorColorAdapter = new ColorAdapter2(colors);
        binding.editorview.textColorRecyclerView.setAdapter(editorColorAdapter);
        binding.editorview.textColorRecyclerView.addOnItemTouchListener(new ItemClickListener(this, (view, index) -> onEditorPaletteSelected(colors, view, index)));
    }

    /**
     * Greys the business info row that matches a deleted sticker's type. Types without a case,
     * such as 13 and 14, leave every row unchanged.
     */
    public void highlightPanelButton(int buttonId) {
        View targetView;
        switch (buttonId) {
            case 1:
                targetView = binding.layoutIcon.lnrLogo;
                break;
            case 2:
                targetView = binding.layoutIcon.lnrName;
                break;
            case 3:
                targetView = binding.layoutIcon.lnrPhone;
                break;
            case 4:
                targetView = binding.layoutIcon.lnrEmail;
                break;
            case 5:
                targetView = binding.layoutIcon.lnrWebsite;
                break;
            case 6:
                targetView = binding.layoutIcon.lnrLocation;
                break;
            case 8:
                targetView = binding.layoutIcon.lnrPhoneSec;
                break;
            case 9:
                targetView = binding.layoutIcon.lnrSocial;
                break;
            case 10:
                targetView = binding.layoutIcon.lnrSocialFb;
                break;
            case 11:
                targetView = binding.layoutIcon.lnrSocialTwitter;
                break;
            case 12:
                targetView = binding.layoutIcon.lnrPersonName;
                break;
            case 50:
                targetView = binding.layoutIcon.lnrPersonLogo;
                break;
            default:
                return;
        }
        targetView.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
    }

    /**
     * Switches every sticker of the given type between shown (alpha 255, row in the primary color)
     * and hidden (alpha 0, row grey). Each sticker switches based on its own state, so a group
     * with mixed states stays mixed. Afterwards the frame tab is shown and isEditingSticker is
     * set, so savePost stores the change.
     */
    public void toggleStickerGroup(int tag, LinearLayout layout) {
        for (Sticker sticker : binding.centerRel.getStickers()) {
            // Stickers tagged 100000 follow the visibility of group 50
            if (tag == 50 && sticker.getStickerType() == 100000) {
                if (sticker.isHidden()) {
                    sticker.setAlpha(255);
                    sticker.setHidden(false);
                } else {
                    sticker.setAlpha(0);
                    sticker.setHidden(true);
                }
            }
            if (sticker.getStickerType() == tag) {
                int colorRes;
                if (sticker.isHidden()) {
                    sticker.setAlpha(255);
                    sticker.setHidden(false);
                    colorRes = R.color.colorPrimary;
                } else {
                    sticker.setAlpha(0);
                    sticker.setHidden(true);
                    colorRes = R.color.grey_400;
                }
                layout.setBackgroundColor(ContextCompat.getColor(this, colorRes));
                binding.centerRel.clearCurrentSelection();
                binding.centerRel.invalidate();
            }
        }
        currentSticker = null;
        clearSelection();
        resetToolTints(binding.bottom.txtFrame, binding.bottom.imgFrame);
        isEditingSticker = true;
        binding.txtTitle.setText(getString(R.string.frame));
        binding.lnrFrame.setVisibility(View.VISIBLE);
    }

    /**
     * The adders give the presenter the template and the current scale factors for placing a
     * stored layer on the fitted canvas.
     */
    public void addSticker(StickerItem sticker, int isSvg) {
        presenter.addImageSticker(sticker, isSvg, currentPost, scaleX, scaleY);
    }

    public void addImageOverlay(StickerData imageSticker) {
        presenter.addPosterImageSticker(imageSticker, businessProfile, scaleX, scaleY, currentPost);
    }

    /**
     * The converters add only non-null presenter results to the lists that saveStickersToPost
     * stores.
     */
    public void addTextSticker(TextSticker textSticker) {
        LayerSettings layer = presenter.toSavedTextSticker(textSticker);
        if (layer != null) {
            textJson.add(layer);
        }
    }

    public void addImageSticker(DrawableSticker sticker) {
        StickerItem item = presenter.toSavedStickerWithType(sticker, 1);
        if (item != null) {
            stickerJson.add(item);
        }
    }

    public void addTextureSticker(DrawableSticker sticker) {
        StickerData data = presenter.toSavedPlaceholderSticker(sticker);
        if (data != null) {
            imageStickerJson.add(data);
        }
    }

    /**
     * Adds the EditFragment into lay_container with the tag "fragment", keeping it in
     * panelFragment for togglePanel. An exception from commit is logged.
     */
    public final void attachPanelFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.lay_container, panelFragment = EditFragment.newInstance(binding.centerRel, binding.layContainer),
                "fragment");
        try {
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys every business info row except the designation and calendar rows.
     */
    public void resetPanelColors() {
        this.binding.layoutIcon.lnrName.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrPhone.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrPersonLogo.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrWebsite.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrPhoneSec.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrEmail.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrPersonName.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrLocation.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrLogo.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrSocialFb.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrSocial.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
        this.binding.layoutIcon.lnrSocialTwitter.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_400));
    }

    /**
     * Hides both watermark views, then shows them again only for non-premium users with
     * is_watermark "1". The stored JSON holds light and dark image URLs. The dark one is used
     * unless the presenter's drop shadow is on, which loadBackgroundAt turns on for backgrounds of
     * view type 2.
     */
    public void setupWatermark() {
        try {
            binding.layoutIcon.lnrWatermark.setVisibility(View.GONE);
            binding.imgWatermark.setVisibility(View.GONE);
            if (!AppHelper.isPremium(this) && AppHelper.getPrefString(this, "is_watermark", "0").equalsIgnoreCase("1")) {
                binding.layoutIcon.lnrWatermark.setVisibility(View.VISIBLE);
                binding.layoutIcon.lnrWatermark.setOnClickListener(this::openPayment);
                binding.imgWatermark.setVisibility(View.VISIBLE);
                String watermarkPayload = AppHelper.getPrefString(this, "watermark_files", "");
                if (!watermarkPayload.equalsIgnoreCase("")) {
                    JSONObject watermarkJson = new JSONObject(watermarkPayload);
                    lightWatermark = watermarkJson.getString("light");
                    darkWatermarkUrl = watermarkJson.getString("dark");
                    watermarkUrl = darkWatermarkUrl;
                    if (presenter.dropShadowEnabled) {
                        watermarkUrl = lightWatermark;
                    }
                    loadWatermarkImage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the watermark at template size into its view and keeps the bitmap for
     * renderPostBitmap. After a failed load, watermarkBitmap keeps its previous value.
     */
    public void loadWatermarkImage() {
        Glide.with(this).asBitmap().load(watermarkUrl).override(canvasWidth, canvasHeight).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                watermarkBitmap = resource;
                return false;
            }
        }).into(binding.imgWatermark);
    }

    /**
     * Indices outside the list do nothing. The new URL always gets the baseUrl prefix.
     */
    public void loadBackgroundAt(int index) {
        if (backgroundItems.size() > index) {
            LoadingDialog.show(this, "Downloading Image...", false);
            backgroundUrl = baseUrl + backgroundItems.get(index).getImage_url();
            Glide.with(this).asBitmap().load(backgroundUrl).override(canvasWidth, canvasHeight).listener(new RequestListener<Bitmap>() {
                private void showLoadError() {
                    if (LoadingDialog.isShowing()) {
                        LoadingDialog.dismiss();
                    }
                    Toast.makeText(JalleZoActivity.this, "Please try again.", Toast.LENGTH_LONG).show();
                }

                private void applyBackground(Bitmap resource, int itemIndex) {
                    if (LoadingDialog.isShowing()) {
                        LoadingDialog.dismiss();
                    }
                    backgroundBitmap = resource;
                    // A type 2 background turns on the drop shadow with its theme color, switching
                    // to the light watermark only if the shadow was off. A different type coming
                    // after a type 2 background turns the shadow off, switches to the dark
                    // watermark, applies outlines and rebuilds the template without opening the
                    // frame tab. A different type while the shadow is already off only replaces
                    // the bitmap.
                    if (backgroundItems.get(itemIndex).getBg_view_type() == 2) {
                        if (!presenter.dropShadowEnabled && !AppHelper.isPremium(JalleZoActivity.this)) {
                            watermarkUrl = lightWatermark;
                            loadWatermarkImage();
                        }
                        presenter.dropShadowEnabled = true;
                        try {
                            presenter.defaultColor = Color.parseColor(backgroundItems.get(itemIndex).getTheme_font_color());
                        } catch (Exception e) {
                            presenter.defaultColor = Color.WHITE;
                        }
                        presenter.applyShadowToAll();
                    } else if (presenter.dropShadowEnabled) {
                        presenter.dropShadowEnabled = false;
                        if (!AppHelper.isPremium(JalleZoActivity.this)) {
                            watermarkUrl = darkWatermarkUrl;
                            loadWatermarkImage();
                        }
                        presenter.applyOutlineToAll();
                        loadPostLayout(0);
                    }
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    try {
                        runOnUiThread(this::showLoadError);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        runOnUiThread(() -> applyBackground(resource, index));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }).into(binding.backgroundImg);
        }
    }

    /**
     * Closes the dialog and opens the next screen with the saved path. When the watermark is
     * visible, it is hidden, a preview of the canvas without it is stored in
     * AppHelper.previewBitmap and the watermark removal screen opens. Otherwise the save screen
     * opens. The editor then finishes.
     */
    public void onSaveSuccess() {
        try {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();
            if (binding.imgWatermark.getVisibility() == View.VISIBLE) {
                binding.imgWatermark.setVisibility(View.GONE);
                AppHelper.previewBitmap = AppHelper.viewToBitmap(binding.layScroll);
                Intent intent = new Intent(getApplicationContext(), RemoveWaterMarkActivity.class);
                intent.putExtra("filepath", savedFile.getAbsolutePath());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), ImageSaveActivity.class);
                intent.putExtra("filepath", savedFile.getAbsolutePath());
                startActivity(intent);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws layScroll into a bitmap of its fitted on-screen size, not the template size. The color
     * picker gets this bitmap through AppHelper.cachedBitmap.
     */
    public Bitmap createCanvasBitmap() {
        Bitmap bitmap = Bitmap.createBitmap((int) canvasViewWidth, (int) canvasViewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        binding.layScroll.draw(canvas);
        return bitmap;
    }
}
