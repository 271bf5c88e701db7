/*
 * Runs the poster editor. A template (read from the "poster" preference when the "isposter" extra
 * is set) or a plain image Uri becomes an editable canvas of image slots, free stickers and text,
 * and is saved as an image or PDF plus a database record. Startup goes onCreate, onBackgroundReady
 * and initialize, then layout callbacks into layoutCanvas, applyPosterSettings and
 * restorePosterState, which size the canvas and rebuild every layer. Sticker listeners set the
 * shared stickerView, currentSticker and backgroundDrawable, which the panels, seek bars and hold
 * buttons then edit, mostly after recording undo on centerRel. Saving renders in savePoster,
 * writes the record on a worker thread, and ends through saveDraftAndFinish and onSaveComplete.
 */
package com.jallezo.brandpost.poster.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.pdf.PdfDocument;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.ImageSaveActivity;
import com.jallezo.brandpost.activity.PickColorActivity;
import com.jallezo.brandpost.adapter.ColorAdapter2;
import com.jallezo.brandpost.adapter.FontListAdapter;
import com.jallezo.brandpost.adapters.BackgroundAdapter;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import com.jallezo.brandpost.binding.AddTextPopupBinding;
import com.jallezo.brandpost.binding.AlertLeavePopupBinding;
import com.jallezo.brandpost.binding.AlertStickerReplaceDialogBinding;
import com.jallezo.brandpost.binding.AlertTextEditBinding;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.cutout.EraserActivity;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.BackgroundTask;
import com.jallezo.brandpost.editor.DoneCallback;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.fontpicker.FontFamily;
import com.jallezo.brandpost.fontpicker.FontItem;
import com.jallezo.brandpost.fonts.FontsActivity;
import com.jallezo.brandpost.fragments.EditFragment;
import com.azeesoft.lib.colorpicker.ColorPickerDialog;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BackgroundStyle;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.FrameData;
import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.model.PosterDialogs;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.model.TextLayer;
import com.jallezo.brandpost.poster.addlogo.AddLogoActivity;
import com.jallezo.brandpost.poster.shapecrop.ShapeCropActivity;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.stickers.ImageSticker;
import com.jallezo.brandpost.text.TextSticker;
import com.jallezo.brandpost.view.CustomImageView;
import com.welrovo.PaymentActivity;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Besides being the screen, the activity is its own click, seek bar, touch and DoneCallback
 * listener. onClick dispatches the main-menu and panel buttons by view id, onProgressChanged and
 * the tracking callbacks serve most seek bars, onTouch serves the hold-to-repeat move, rotate,
 * zoom and spacing buttons, and onDone is the callback handed to AdHelper.showInterstitialAd after
 * a save, which leads to onSaveComplete.
 */
public class CreatePosterActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DoneCallback, View.OnTouchListener {

    public static final int MIN_STICKER_COUNT = 10;
    /**
     * Rebuilt from backgroundImg on every buildPosterJson call. It holds the blur value and either
     * a color string or an image path, with the other field set to an empty string.
     */
    public BackgroundStyle backgroundJson;
    /**
     * The repeating shadow-nudge Runnable of the button being held. It is kept so that release can
     * pass the same instance to mainHandler.removeCallbacks, which is the only thing that stops
     * the loop.
     */
    public Runnable pendingLongPressTask;
    /**
     * Base drawable of the selected image sticker. setFrameColor, applyImageEffect and flipSticker
     * build their new bitmap from it instead of from the sticker's current drawable, so a second
     * color pick replaces the first tint instead of tinting an already tinted image.
     */
    public Drawable backgroundDrawable;
    /**
     * Unblurred background bitmap. The blur seek bar always blurs from this copy and a blur of 0
     * shows it again, so it has to follow every background change; resizeCanvas,
     * applyBackgroundUri and the undo/redo handlers set it.
     */
    public Bitmap backgroundBitmap;
    /**
     * Starts as the template background path from the "filepath" extra, but addImageSticker and
     * replaceStickerImage overwrite it with the path of the picked image. The background-loading
     * code in applyPosterSettings and restorePosterState reads it only during the initial load.
     */
    public String backgroundFilePath = "";
    /**
     * Slot StickerView last chosen for an image; the UCrop result is loaded into this view.
     */
    public StickerView currentStickerView;
    /**
     * StickerData of the chosen slot. Its template size sets the UCrop aspect ratio, and its
     * stickerImage receives the path of the cropped file.
     */
    public StickerData currentStickerLayout;
    /**
     * View whose sticker the panels edit: centerRel for free stickers, or one slot view.
     * onStickerSelected and the touch-down and double-tap listeners set it.
     */
    public StickerView stickerView;
    public Bitmap backgroundBitmap2;
    public File outputFile;
    public ActivityCreatePosterBinding binding;
    /**
     * Sticker that every edit panel changes; null when nothing is selected. Text-panel handlers
     * cast it to TextSticker and image tools cast it to ImageSticker, so each panel must be
     * reachable only while a sticker of its own type is selected.
     */
    public Sticker currentSticker;
    public String backgroundFilePath2;
    /**
     * Canvas pixels per template unit on each axis, set in layoutCanvas. Template positions and
     * sizes are multiplied by these values, and restorePosterState forces both to 1 for posters
     * restored from the database.
     */
    public float scaleY = 1, scaleX = 1;
    /**
     * On-screen canvas width. It is read from layScroll after layout and then kept or reduced by
     * layoutCanvas so that the canvas has the template's aspect ratio.
     */
    public float canvasWidth;
    public FrameTheme frameItem;
    /**
     * Screen height minus 104 dp, set in onCreate. The fitted canvas height lives in
     * canvasHeight2. This value is only sent to the background picker and used when
     * savePosterToDatabase has no base size.
     */
    public float canvasHeight;
    public File cacheFile;
    /**
     * Shared scratch bitmap reused by most image operations. After savePoster it holds the
     * rendered poster, which savePosterToDatabase later writes on a worker thread, so nothing may
     * replace it between those two steps.
     */
    public Bitmap previewBitmap;
    public FontListAdapter fontAdapter;
    public File draftFile;
    public String defaultText;
    /**
     * Layer-panel fragment created in showEditFragment; toggleSidePanel hands it the canvas and
     * container before sliding the panel in.
     */
    public EditFragment fontListAdapter;
    /**
     * Profile whose name, contact fields and image replace template placeholders. The end of
     * initialize chooses it from lastSelectedPosition, and it stays null when no profile of that
     * type exists.
     */
    public BusinessProfile2 brandInfo;
    public BackgroundAdapter backgroundAdapter;
    public boolean isTextMode = false;
    public AppHelper imageUtils;
    /**
     * Full-size template width. The save renders at baseWidth by baseHeight, and layoutCanvas fits
     * the screen canvas to their ratio.
     */
    public int baseWidth = 0;
    /**
     * Template being edited. It stays null for a plain image until buildPosterJson creates one.
     */
    public PosterTemplate2 posterData;
    public FrameData frameJson;
    /**
     * Insertion index for copied image stickers, recounted in copySticker.
     */
    public int lastStickerIndex = 0;
    /**
     * When set, a save writes no image or PDF file and leaves the editor with finish instead of
     * showing the ad; the loading text also reads "Saving draft...".
     */
    public boolean fromDraft;
    public Bitmap backgroundImageBitmap;
    /**
     * From the "selectType" extra. A value of 1 names the template "Logo" in the missing-image
     * message, the value is passed to the reset dialog, and openFontColorPicker uses it as the
     * gallery request code.
     */
    public int selectedIndex;
    /**
     * 0 when no sub-panel is open, 1 while the text shadow options are open, 2 while the stroke
     * options are open. The shared color, size and opacity controls choose their target from this
     * value.
     */
    public int editMode;
    public DatabaseHelper dbHelper;
    public ColorAdapter2 frameAdapter;
    public boolean isTouching;
    public File fontFile;
    /**
     * True from the first touch on a shadow nudge button until release. All four buttons share it,
     * so while one is held, touching another starts no second loop.
     */
    public boolean isLongPressing;
    /**
     * From the "isComeDb" extra. When set, slot images take their saved matrix and
     * restorePosterState skips the option filter for template type "8".
     */
    public boolean hasSavedMatrix;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Request codes that onActivityResult compares results with; the screens are started with the
     * same codes written as literals (1010, 1011, 1012, 1016, 6900, 1000000).
     */
    public final int handlerDelayMin = 1010;
    public final int requestCodeGallery = 1016;
    public int requestCodeCamera;
    public int requestCodeText;
    /**
     * Main-thread handler that runs the shadow nudge loop and its 10 ms repeats.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Marker value. onStoragePermissionResult copies it into frameOption, and onImagesPicked
     * compares the two to know that the picked image belongs to a slot.
     */
    public int currentTab = 1308;
    /**
     * Target crop size of a slot. It is written on the worker thread in onImagesPicked and read by
     * startCrop on the UI thread.
     */
    public float canvasWidth2;
    public float canvasHeight2;
    /**
     * Set in addStickerFromData when a profile image takes the template image's place, so that
     * image is fitted into the template box instead of taking the box size as it is.
     */
    public boolean hasPendingChange;
    public String lastAction = "";
    public int mode;
    public boolean isBold = false;
    public boolean isFlipped = false;
    public boolean isEditing = false;
    public boolean isEditing2 = false;
    public boolean hasBackground = false;
    public String overlayName = "";
    public String bgOptionKey = "bg_option_1";
    public ArrayList<String> fontNames = new ArrayList<>();
    /**
     * Previous progress of the zoom bar. Each change is compared with it to choose zooming in or
     * out, and onStopTrackingTouch reloads it from the text zoom bar.
     */
    public float heightPercent = 50.f;
    /**
     * Sticker zoom bar progress saved when a drag ends.
     */
    public float lastStickerOpacity = 50.f;
    /**
     * Export type chosen in the format dialog. "pdf" goes through exportPdf, "png" writes a PNG,
     * and any other value writes a JPEG.
     */
    public String exportFormat = "jpg";
    /**
     * Either "hd", which doubles the render size in savePoster for the duration of the render, or
     * "small".
     */
    public String exportQuality = "small";
    /**
     * True when the next picked or cropped image should replace currentSticker instead of being
     * added as a new sticker. onClick clears it on every click, and the replace button sets it
     * again.
     */
    public boolean isCropping = false;
    /**
     * Request code handed to ImagePicker.openGallery; openFontColorPicker overwrites it with
     * selectedIndex.
     */
    public int colorIndex = 1020;
    /**
     * True while the initial restore runs, so loadStickerImage does not make each restored slot
     * image the current sticker. restorePosterState clears it at its end.
     */
    public boolean hasTextStickers = true;
    /**
     * Set before leaving for PickColorActivity and when its color comes back. The sticker
     * listeners skip onStickerSelected once while it is set and then clear it, so the re-selection
     * around a color pick does not reopen the panels.
     */
    public boolean isBackgroundPending = false;
    public final int displayWidth = 1011;
    public final int displayHeight = 1012;
    /**
     * Slot id to its template StickerData. The id is the slot's index in imageStickerJson and is
     * also the id of its placeholder view and its StickerView.
     */
    public HashMap<Integer, StickerData> imageStickerMap = new HashMap<>();
    /**
     * Slot id to the StickerView that addSticker created for it; buildPosterJson, renderPoster and
     * the save check walk this map.
     */
    public HashMap<Integer, StickerView> stickerViewMap = new HashMap<>();
    public int selectedColor;
    public String bgOptionKey2 = "";
    public ArrayList<FrameTheme> frameColors2;
    /**
     * Color list shared by the text color list and the shadow/stroke color list. setupListeners
     * fills it from frame_color.json, and applyTextSticker then inserts each new template text
     * color in front of those entries, in first-seen order.
     */
    public ArrayList<FrameTheme> colorItems = new ArrayList<>();
    /**
     * Hex strings already inserted into colorItems, so a color used by several text layers appears
     * only once. Its size is also the insertion index for the next new color.
     */
    public ArrayList<String> colorHexes = new ArrayList<>();
    /**
     * -1 normally; equal to currentTab while the image pick for a slot is pending.
     */
    public int frameOption = -1;
    public int eraserRequestCode = 10220;
    /**
     * Parallel to fontNames: entry i is "fonts/" plus the lower-case file name of fontNames entry
     * i. applyTextSticker looks template font paths up in this list and reads the file at the same
     * index of fontNames.
     */
    public ArrayList<String> fontAssetPaths = new ArrayList<>();
    public String backgroundImagePath;
    public int lastSelectedPosition = -1;
    public PosterDialogs posterDialogs;
    public boolean isDragging;
    /**
     * Text stickers gathered for the edit-all-texts dialog; entry i pairs with textInputFields
     * entry i.
     */
    public List<TextSticker> layers = new ArrayList<>();
    public List<EditText> textInputFields = new ArrayList<>();
    /**
     * Number of image stickers on centerRel, used as the layer index at which the next image
     * sticker is inserted. It is recounted before each insert.
     */
    public int selectedTextIndex = 0;
    /**
     * From the "posterType" extra; a value of 3 makes restorePosterState load the background image
     * named in backgroundJson.
     */
    public int pendingStickerIndex;
    public float matrixScaleX;
    public int selectedBackgroundOption;
    public int baseHeight = 0;
    /**
     * Record inserted into the saved-posters table: order, exported path, preview path and
     * template JSON.
     */
    public ImageLayer blurHelper = new ImageLayer();
    public FrameData frameData;
    /**
     * Row id returned by insertSavedPoster; a positive value means the save succeeded.
     */
    public int savedPosterId;
    public int selectedPosition;
    public float scaleFactor;
    public boolean isBusy = false;
    public ArrayList<FrameTheme> frameColors = new ArrayList<>();
    public boolean hasCurrentSticker;
    public String currentFileName;
    public ImageLayer imageLayer;
    public int maxMarginOffset;
    public int bottomMarginOffset;
    public String exportPath;
    public String posterId;
    public boolean isModified;
    public int requestCode;
    public float canvasHeight3;
    public String selectedPath;

    public static Handler getHandler(CreatePosterActivity activity) {
        // Static access to mainHandler, which the nudge Runnable uses to post itself again.
        return activity.mainHandler;
    }

    /**
     * Records the current sticker for undo and centers it horizontally
     */
    private void onLayerBackClick(View view) {
        // Undo is recorded before the move, so undo puts the sticker back where it was, and
        // refreshView then enables the undo icon. The centering acts on stickerView, the view that
        // holds the sticker being edited.
        binding.centerRel.recordUndo(currentSticker, stickerView);
        refreshView();
        stickerView.centerHorizontally();
    }

    /**
     * Records the current sticker for undo and centers it vertically
     */
    private void onLayerForwardClick(View view) {
        // Same order as onLayerBackClick: record undo, update the icons, then move on stickerView,
        // here centering vertically.
        binding.centerRel.recordUndo(currentSticker, stickerView);
        refreshView();
        stickerView.centerVertically();
    }

    private void onTextLayerBackClick(View view) {
        // Text-panel twin of onLayerBackClick, bound to the text center button: undo first, then
        // horizontal centering.
        binding.centerRel.recordUndo(currentSticker, stickerView);
        refreshView();
        stickerView.centerHorizontally();
    }

    private void onTextLayerForwardClick(View view) {
        // Text-panel twin of onLayerForwardClick: undo first, then vertical centering on the same
        // view.
        binding.centerRel.recordUndo(currentSticker, stickerView);
        refreshView();
        stickerView.centerVertically();
    }

    private void onAlignClick(View view) {
        // Opens the reset dialog of PosterDialogs with the template's selectType value.
        PosterDialogs.showResetDialog(this, selectedIndex);
    }

    /**
     * Applies the texts entered in the edit dialog to their text stickers
     *
     * @param dialog the dialog holding the text fields
     */
    private void saveEditedTexts(AlertDialog dialog, View view) {
        // The dialog closes before the texts are applied, so a failure in the loop cannot leave it
        // open.
        dialog.dismiss();
        // layers and textInputFields were filled in the same order in showTextEditDialog, so index
        // i pairs a sticker with its own field.
        for (int i = 0; i < layers.size(); i++) {
            try {
                // Only changed texts are replaced, so untouched stickers keep their layout. The
                // new text is trimmed before replaceTextSticker, and a failure for one sticker is
                // logged while the loop goes on with the next.
                if (!layers.get(i).getText().equals(textInputFields.get(i).getText().toString())) {
                    binding.centerRel.replaceTextSticker(textInputFields.get(i).getText().toString().trim(), layers.get(i));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One redraw once all replacements are done.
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
        // Runs on the UI thread, posted by collectTextStickers once layers is filled.
        AlertDialog.Builder builder = new AlertDialog.Builder(CreatePosterActivity.this);

        final AlertTextEditBinding alertDialogBinding = AlertTextEditBinding.inflate(getLayoutInflater());

        builder.setView(alertDialogBinding.getRoot());
        AlertDialog dialog = builder.create();

        // One multi-line field per text sticker, in layers order. Each shows the sticker's text in
        // the sticker's own typeface and is added to textInputFields so saveEditedTexts can pair
        // it back by index.
        for (TextSticker t : layers) {
            EditText et = new EditText(CreatePosterActivity.this);
            et.setInputType(131073);
            et.setText(t.getText());
            et.setTextSize(20.0f);

            et.setTypeface(t.getTypeface());
            et.setSingleLine(false);
            et.setImeOptions(1073741824);
            alertDialogBinding.lnrText.addView(et);
            textInputFields.add(et);
        }

        alertDialogBinding.btnSubmit.setOnClickListener(view -> saveEditedTexts(dialog, view));
        alertDialogBinding.imgClose.setOnClickListener(view -> dismissTextDialog(dialog, view));
        // Closes the loading dialog opened by collectTextStickersAsync just before this dialog
        // appears.
        LoadingDialog.hide();
        dialog.show();
    }

    /**
     * Orders files by their names
     */
    public static int compareFilesByName(File f1, File f2) {
        // String.compareTo is case-sensitive, so upper-case names sort before lower-case ones.
        // loadFonts uses this order for the extra files of the fonts folder.
        return f1.getName().compareTo(f2.getName());
    }

    /**
     * Tells the user that there's no text in the template
     */
    private void showNoTextMessage() {
        // Also closes the loading dialog from collectTextStickersAsync, which would otherwise stay
        // on screen.
        LoadingDialog.hide();
        Toast.makeText(CreatePosterActivity.this, "There is no TEXT in this template.", Toast.LENGTH_LONG).show();
    }

    private void openFontsPicker(View view) {
        // Fonts screen with request code 1000000. onActivityResult reloads the font list and
        // applies the returned font path. applyFont calls this with a null view, which is never
        // read.
        startActivityIfNeeded(new Intent(this, FontsActivity.class), 1000000);
    }

    /**
     * Collects the text stickers and shows the edit dialog, or a message when there are none
     */
    private void collectTextStickers() {
        // Runs on the HandlerThread from collectTextStickersAsync. layers was cleared there, so
        // each run starts empty and a repeated refresh does not list stickers twice. Stickers keep
        // their centerRel order.
        for (Sticker sticker : binding.centerRel.getStickers()) {
            if (sticker instanceof TextSticker) {
                layers.add((TextSticker) sticker);
            }
        }

        // The dialog and the toast are UI work, so both are posted back to the main thread.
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
        // The placeholder's view id is the slot id, because addSticker gives both the same id, and
        // selectedColor carries that id on to later steps.
        selectedColor = view.getId();
        currentStickerLayout = imageStickerMap.get(selectedColor);
        // The slot view is read from relMainImage by a child index equal to the slot id.
        currentStickerView = (StickerView) binding.relMainImage.getChildAt(selectedColor);
        selectedSticker.setId(selectedColor);
        // Requests storage permission and opens the gallery with the slot marked, so the picked
        // image goes to the slot crop in onImagesPicked.
        openBackgroundColorPicker();
    }

    /**
     * Removes the current image sticker
     */
    private void onStickerRemoveClick(View view) {
        // Removes the selected sticker from stickerView, the slot view being edited. Child 0 of a
        // slot view is the grey placeholder from addSticker, so showing it again marks the slot as
        // empty, and the frame border is hidden. Any failure, such as there being no sticker view
        // yet, is only logged.
        try {
            currentStickerLayout = imageStickerMap.get(selectedColor);
            Sticker currentSticker = stickerView.getCurrentSticker();
            stickerView.removeSticker(currentSticker);
            binding.centerRel.recordUndo(currentSticker, stickerView);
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
        // Item clicks of the overlay list arrive here with the adapter position as progress.
        // Position 0 hides the overlay and clears hasBackground, so it is neither rendered nor
        // saved. Position 3, for example, sets overlayName to "o3", which applyBgEffect loads as
        // bgeffect/o3.jpg.
        if (progress == 0) {
            hasBackground = false;
            binding.transImg.setVisibility(View.GONE);
        } else {
            overlayName = "o" + progress;
            applyBgEffect();
        }
    }

    /**
     * Opens the logo screen once permission is granted
     */
    private void onAddLogoResult(int status) {
        // Status 1 means permission was granted. Request 1011 reaches the last branch of
        // onActivityResult, which adds the returned image as a new sticker, or replaces the
        // current one while isCropping is set.
        if (status == 1) {
            startActivityIfNeeded(new Intent(this, AddLogoActivity.class), 1011);
        } else {
            AppHelper.showPermissionDialog(this);
        }
    }

    private void onRefreshResult(int window) {
        // Back-press callback registered in onCreate; the argument is not read.
        toggleEditorVisibility();
    }

    /**
     * Opens the image picker once permission is granted
     */
    private void onCameraPermissionResult(int permission) {
        if (permission == 1) {
            // colorIndex serves as the request code. The picked file comes back through
            // ImagePicker in onActivityResult and, with frameOption unset, is added or replaced
            // according to isCropping.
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
            // Marks the pick as a slot pick. onImagesPicked sees frameOption equal to currentTab,
            // resets it to -1 and starts the slot crop.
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
            // Runs on the UI thread after savePosterToDatabase. The loading dialog is closed
            // first, whatever the outcome of the save.
            if (LoadingDialog.isShowing()) {
                LoadingDialog.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A positive savedPosterId (the inserted row) is a successful save. Only then are the three draft
        // prefs emptied, so a failed save keeps the draft for next time.
        if (savedPosterId > 0) {
            AppHelper.saveStringPref(this, "poster_draft_time", "");
            AppHelper.saveStringPref(this, "poster_draft", "");
            AppHelper.saveStringPref(this, "poster_draft_bg_option", "");
            // A draft save leaves at once. Otherwise the interstitial ad gets this activity as its
            // DoneCallback, whose onDone opens ImageSaveActivity through onSaveComplete.
            if (fromDraft) {
                finish();
            } else {
                AdHelper.showInterstitialAd(this, this);
            }
        } else {
            // Failed insert: the editor stays open and the draft preferences are kept.
            Toast.makeText(getBaseContext(), "Please try again", Toast.LENGTH_SHORT).show();
        }

    }


    private void discardDraft() {
        // Runs on the worker thread that savePoster starts. Export and database insert stay off
        // the main thread, and only the handling of the result goes back to the UI thread.
        savePosterToDatabase();
        runOnUiThread(() -> saveDraftAndFinish());
    }

    /**
     * Shows the image at the given path as the transparent overlay
     */
    private void loadBlurredBackground(String path) {
        try {
            // Callback of FileDownloader with the downloaded overlay file; it hides the dialog
            // that loadEffectImage showed before the download.
            LoadingDialog.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        backgroundBitmap2 = AppHelper.decodeUriBitmap(this, Uri.fromFile(new File(path)));
        binding.transImg.setVisibility(View.VISIBLE);
        binding.transImg.setImageBitmap(backgroundBitmap2);
        // The overlay opacity bar runs from 0 to 100, so 40 gives an alpha of 0.4. applyBgEffect
        // already set hasBackground before the download started.
        float opacity = (float) binding.effect.skOverlayOpacity.getProgress() / 100;
        binding.transImg.setAlpha(opacity);
    }

    /**
     * Opens the shadow options of the text
     */
    private void onBlurTabClick(View view) {
        // Shadow panel: editMode 1 routes the shared color, size, position and opacity controls to
        // the shadow, and the tab labels are renamed to fit. With the shadow off, the Off tab is
        // highlighted and the enable button is shown. With it on, the color tab opens through a
        // simulated click.
        binding.txtEdit.shadowLayout.setVisibility(View.VISIBLE);
        editMode = 1;
        isTouching = false;
        hideToolbarTabs();
        binding.txtEdit.shadowBlurTextView.setText("Blur");
        binding.txtEdit.shadowPositionTextView.setText("Position");
        if (!((TextSticker) currentSticker).isShadowEnabled()) {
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
        // Stroke panel, the editMode 2 counterpart of onBlurTabClick, with the tabs relabelled
        // Size and Type.
        isTouching = false;
        editMode = 2;
        hideToolbarTabs();

        binding.txtEdit.shadowLayout.setVisibility(View.VISIBLE);
        binding.txtEdit.shadowBlurTextView.setText("Size");
        binding.txtEdit.shadowPositionTextView.setText("Type");
        if (!((TextSticker) currentSticker).isOutlineEnabled()) {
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
        // Bound to the Off tab. It switches off whichever effect the open panel edits (the shadow
        // for editMode 1, the stroke otherwise), re-fits the text, and closes the panel.
        TextSticker textSticker = (TextSticker) currentSticker;
        if (editMode == 1) {
            textSticker.setShadowEnabled(false);
        } else {
            textSticker.setOutlineEnabled(false);
        }
        textSticker.fitTextToBounds();
        binding.centerRel.invalidate();
        binding.txtEdit.shadowLayout.setVisibility(View.GONE);
        // Back to 0, so a later color pick colors the text itself again.
        editMode = 0;
    }

    /**
     * Applies the color of the clicked item
     */
    private void onFrameColorSelected(View view, int position) {
        try {
            // The position indexes colorItems, the list the adapter shows. An unparsable color
            // string is logged and nothing changes.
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
        // Adapter and item listener are created only once. Reopening the tab therefore does not
        // stack a second touch listener that would apply each pick twice.
        if (frameAdapter == null) {
            frameAdapter = new ColorAdapter2(colorItems);
            binding.txtEdit.shadowColorRecyclerView.setAdapter(frameAdapter);
            binding.txtEdit.shadowColorRecyclerView.addOnItemTouchListener(new ItemClickListener(this, (view1, position) -> onFrameColorSelected(view1, position)));
        }
        selectTab(binding.txtEdit.shadowColorTextView);
    }

    private void onBackClick(View view) {
        // Opens the free color picker. Its color goes through onColorPicked to setFrameColor,
        // which follows editMode.
        showColorPicker();
    }

    /**
     * Resets the stroke or the shadow to its default values
     */
    private void onShadowReset(View view) {
        // Bound to the enable button of the shadow/stroke panel. In stroke mode it sets width 2
        // and a plain path effect; in shadow mode it shifts the shadow by (-2, 2) and sets its
        // color. In editMode 0 only the redraw and the tab click happen. Clicking the color tab
        // then shows the color list.
        if (editMode == 2) {
            ((TextSticker) currentSticker).setStrokeWidth(2);
            ((TextSticker) currentSticker).resetPathEffect();
        } else if (editMode == 1) {
            ((TextSticker) currentSticker).shiftShadow(-2, 2);
            ((TextSticker) currentSticker).setShadowColor(-65536);
        }
        binding.centerRel.invalidate();
        binding.txtEdit.shadowColorTextView.performClick();
    }

    /**
     * Nudges by (0, 1) and keeps repeating while the button is held
     */
    private boolean onLeftNudgeTouch(View view, MotionEvent event) {
        // ACTION_UP or a cancelled gesture, such as a finger sliding off the button, stops the
        // repeat and clears isLongPressing.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release: clear the flag and drop the pending loop, so the shadow stops moving at
            // once.
            isLongPressing = false;
            mainHandler.removeCallbacks(pendingLongPressTask);
        } else if (!isLongPressing) {
            // First non-release event: one step now, then the repeating task. While the flag is
            // set, further move events do nothing, so only one loop ever runs. Returning true
            // keeps the later events of the gesture, including the release, coming to this
            // listener.
            isLongPressing = true;
            pendingLongPressTask = shadowNudgeTask(0, 1);
            mainHandler.post(pendingLongPressTask);
            ((TextSticker) currentSticker).shiftShadow(0, 1);
            binding.centerRel.invalidate();
        }

        return true;
    }

    /** While a nudge button is held: moves the text shadow one step every 10 ms. */
    private Runnable shadowNudgeTask(int dx, int dy) {
        return new Runnable() {
            // Each run moves one step, redraws, and posts itself again 10 ms later. Only
            // removeCallbacks with this same instance ends the loop.
            public void run() {
                ((TextSticker) currentSticker).shiftShadow(dx, dy);
                binding.centerRel.invalidate();
                getHandler(CreatePosterActivity.this).postDelayed(this, 10);
            }
        };
    }

    public static void dismissDialog(Dialog t, View dlg) {
        // Used by the cancel button of the add-text dialog.
        t.dismiss();
    }

    /**
     * Nudges by (0, -1) and keeps repeating while the button is held
     */
    private boolean onRightNudgeTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release handling as in onLeftNudgeTouch.
            isLongPressing = false;
            mainHandler.removeCallbacks(pendingLongPressTask);
        } else if (!isLongPressing) {
            // Starts the (0, -1) loop unless one is already running.
            isLongPressing = true;
            pendingLongPressTask = shadowNudgeTask(0, -1);
            mainHandler.post(pendingLongPressTask);
            ((TextSticker) currentSticker).shiftShadow(0, -1);
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Updates the given text sticker, or adds a new one with the first font, from the popup's text
     */
    private void onTextAddConfirm(AddTextPopupBinding popupBinding, TextSticker popupSticker, Dialog dialog, View view) {
        // Blank or whitespace-only input keeps the dialog open and shows a toast.
        if (popupBinding.autoFitEditText.getText().toString().trim().length() > 0) {
            String text = popupBinding.autoFitEditText.getText().toString().trim();
            // A passed sticker is edited in place. Without one, a new text is added with the first
            // font path in fontNames; if fontNames is empty, defaultText keeps whatever applyFont
            // last set.
            if (popupSticker != null) {
                binding.centerRel.updateTextSticker(text, popupSticker);
            } else {
                if (fontNames.size() > 0) {
                    defaultText = fontNames.get(0);
                }
                binding.centerRel.addTextSticker(text, defaultText);
            }
            // The dialog closes only after a successful add or update.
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
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release handling shared with the other nudge buttons.
            isLongPressing = false;
            mainHandler.removeCallbacks(pendingLongPressTask);
        } else if (!isLongPressing) {
            // Starts the (-1, 0) loop unless one is already running.
            isLongPressing = true;
            pendingLongPressTask = shadowNudgeTask(-1, 0);
            mainHandler.post(pendingLongPressTask);
            ((TextSticker) currentSticker).shiftShadow(-1, 0);
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Nudges by (1, 0) and keeps repeating while the button is held
     */
    private boolean onDownNudgeTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release stops the (1, 0) loop.
            isLongPressing = false;
            mainHandler.removeCallbacks(pendingLongPressTask);
        } else if (!isLongPressing) {
            // Starts the (1, 0) loop unless one is already running.
            isLongPressing = true;
            pendingLongPressTask = shadowNudgeTask(1, 0);
            mainHandler.post(pendingLongPressTask);
            ((TextSticker) currentSticker).shiftShadow(1, 0);
            binding.centerRel.invalidate();
        }
        return true;
    }

    private void onColorPicked(int color, String hex) {
        // The hex string is not needed here; the int color goes straight to setFrameColor.
        setFrameColor(color);
    }

    /**
     * Colours the selected sticker: a text sticker takes it as its shadow or stroke colour while that
     * panel is open (editMode 1, 2), else as its text colour; an image is tinted from its untinted
     * drawable (backgroundDrawable). Recorded for undo.
     */
    private void setFrameColor(int color) {
        // With nothing selected, the color is dropped. Undo is recorded before the change.
        if (currentSticker == null) return;
        binding.centerRel.recordUndo(currentSticker, stickerView);
        if (currentSticker instanceof TextSticker) {
            TextSticker text = (TextSticker) currentSticker;
            if (editMode == 1) text.setShadowColor(color);
            else if (editMode == 2) text.setStrokeColor(color);
            else text.applyTextColor(color);
        } else if (backgroundDrawable != null) {
            // The tint starts from backgroundDrawable, the untinted base, so picking red and then
            // blue gives blue, not a mix of both. When backgroundDrawable is null, the image keeps
            // its look but is still passed to the view again.
            currentSticker.setDrawable(new BitmapDrawable(getResources(), AppHelper.tintBitmap(AppHelper.drawableToBitmap(backgroundDrawable), color)));
            currentSticker.setColor(color);
        }
        // updateSticker redraws the change; the icons then show the new undo step.
        stickerView.updateSticker(currentSticker);
        updateUndoRedoIcons();
    }

    private void onSpacingTabClick(View view) {
        // Direction 1 mirrors the image and toggles its xFlip.
        flipSticker(1);
    }

    private void onSpacingOptionClick(View view) {
        // Direction 2 mirrors the image and toggles its yFlip.
        flipSticker(2);
    }

    private void onEffectTabClick(View view) {
        // Only hides the sub-panels and highlights this tab.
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
        // The bitmap reaches the eraser through the static AppHelper.cachedBitmap, not through the
        // intent. A result with eraserRequestCode and OK replaces the sticker's image in place.
        AppHelper.cachedBitmap = AppHelper.drawableToBitmap(currentSticker.getDrawable());
        Intent intent = new Intent(getApplicationContext(), EraserActivity.class);
        intent.putExtra("is_editor", true);
        startActivityIfNeeded(intent, eraserRequestCode);
    }

    private void onFlipStickerClick(View view) {
        ((TextSticker) currentSticker).setFlipped(!((TextSticker) currentSticker).isFlipped());
        binding.centerRel.invalidate();
    }

    /**
     * Selects the current sticker of the selected sticker view
     */
    private void onStickerTapSelect(View view) {
        // selectedColor is used as the slot key. The slot's current sticker becomes currentSticker
        // before the gallery opens for it.
        currentStickerLayout = imageStickerMap.get(selectedColor);
        currentStickerView = stickerViewMap.get(selectedColor);
        currentSticker = currentStickerView.getCurrentSticker();
        openBackgroundColorPicker();
    }

    /**
     * Gives the text a dashed pattern
     */
    private void onDashedBorderClick(View view) {
        // Dash pattern of 5 then 2 with phase 0, the same pattern that applyTextSticker uses for
        // stroke type 2.
        float[] intervals = {5, 2};
        ((TextSticker) currentSticker).setDashedPath(intervals, 0);
        binding.centerRel.invalidate();
    }

    private void onOpacityTabClick(View view) {
        // Swaps the overlay list for the overlay opacity bar.
        binding.effect.skOverlayOpacity.setVisibility(View.VISIBLE);
        binding.effect.layoutEffectView.setVisibility(View.GONE);
    }

    private void onShadowClick(View view) {
        ((TextSticker) currentSticker).shiftShadow(2, 0);
        binding.centerRel.invalidate();
    }

    private void onSkewClick(View view) {
        // Highlights the skew tab and shows the skew panel through the tab switcher of the sticker
        // panel.
        selectTab(binding.stickerEdit.skewTextView, binding.stickerEdit.skewLayout);
    }

    /**
     * Shows the shadow blur or the stroke size of the current text
     */
    private void onBlurSizeTabClick(View view) {
        // One seek bar serves both shadow blur and stroke width. It is preset from the property
        // that editMode selects, and its listener in bindClickListeners writes back to that same
        // property.
        isTouching = false;
        hideToolbarTabs();

        binding.txtEdit.strokeSizeLayout.setVisibility(View.VISIBLE);

        TextSticker textSticker = (TextSticker) currentSticker;
        if (editMode == 1) {
            binding.txtEdit.strokeSizeTextView.setText("" + textSticker.getShadowRadius());

            binding.txtEdit.strokeSizeSeekBar.setProgress(textSticker.getShadowRadius());
        } else {
            binding.txtEdit.strokeSizeTextView.setText("" + textSticker.getStrokeWidth());

            binding.txtEdit.strokeSizeSeekBar.setProgress(textSticker.getStrokeWidth());
        }

        selectTab(binding.txtEdit.shadowBlurTextView);
    }

    private void openCropActivity(String path) {
        // Runs on the UI thread after the temp file is written. Result 6900 replaces the sticker
        // image, because prepareAndCropSticker set isCropping.
        if (LoadingDialog.isShowing()) {
            LoadingDialog.hide();
        }
        Intent intent = new Intent(getBaseContext(), CropActivity.class);
        intent.setData(Uri.fromFile(new File(path)));
        startActivityIfNeeded(intent, 6900);
    }

    /**
     * Shows the opacity of the shadow or of the stroke
     */
    private void onTextSpacingTabClick(View view) {
        // One opacity bar serves both shadow alpha and stroke alpha, preset from the property that
        // editMode selects.
        isTouching = false;
        hideToolbarTabs();

        binding.txtEdit.strokeOpacityLayout.setVisibility(View.VISIBLE);

        TextSticker textSticker = (TextSticker) currentSticker;
        if (editMode == 1) {
            binding.txtEdit.strokeOpacityTextView.setText("" + textSticker.getShadowAlpha());

            binding.txtEdit.strokeOpacitySeekBar.setProgress(textSticker.getShadowAlpha());
        } else {
            binding.txtEdit.strokeOpacityTextView.setText("" + textSticker.getPaintAlpha());

            binding.txtEdit.strokeOpacitySeekBar.setProgress(textSticker.getPaintAlpha());
        }

        selectTab(binding.txtEdit.shadowOpacityTextView);
    }

    /**
     * Saves the current sticker's image to a temp file and opens the crop screen with it
     */
    private void prepareAndCropSticker() {
        // Runs on a worker thread. The sticker size is left in AppHelper statics for the crop
        // screen, and isCropping makes the crop result replace the sticker rather than add one.
        AppHelper.designHeight = currentSticker.getHeight();
        AppHelper.designWidth = currentSticker.getWidth();
        AppHelper.isBusy = true;
        isCropping = true;
        previewBitmap = AppHelper.drawableToBitmap(currentSticker.getDrawable());
        // The temp file is written here, off the main thread; the crop screen receives its Uri.
        String path = AppHelper.saveTempImage(this, previewBitmap);


        runOnUiThread(() -> openCropActivity(path));

    }

    /**
     * Hides the shadow/stroke options
     */
    private void onHideOptionsClick(View view) {
        // Closes the shadow/stroke panel; with editMode back at 0, color picks color the text
        // again.
        binding.txtEdit.shadowLayout.setVisibility(View.GONE);
        editMode = 0;
    }

    /**
     * Prepares the sticker for cropping on a background thread
     */
    private void onSaveStickerClick(View view) {
        // The loading dialog stays until openCropActivity hides it. Each click starts its own
        // HandlerThread to run prepareAndCropSticker.
        LoadingDialog.show(this, "Please wait...", false);

        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();


        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(() -> prepareAndCropSticker());
    }

    /**
     * Closes the editor and the dialog
     */
    private void onExitConfirm(Dialog dialog, View view) {
        // Leaves the editor and closes the exit dialog.
        finish();
        dialog.dismiss();
    }

    /**
     * Opens the shape crop screen with the current sticker's image
     */
    private void onShapeCropClick(View view) {
        // Request 1016 is requestCodeGallery, so the shaped result replaces the sticker image.
        AppHelper.designHeight = currentSticker.getHeight();
        AppHelper.designWidth = currentSticker.getWidth();
        AppHelper.cachedBitmap = AppHelper.drawableToBitmap(currentSticker.getDrawable());
        startActivityIfNeeded(new Intent(getApplicationContext(), ShapeCropActivity.class), 1016);
    }


    public static void dismissDialogStatic(Dialog alertDialog, View h) {
        alertDialog.dismiss();
    }

    private void onPickColorClick(View view) {
        // Selection and frame border are cleared so the capture handed to PickColorActivity shows
        // no handles. The sticker is selected again afterwards, and isBackgroundPending keeps that
        // from reopening panels. The color comes back with request 1012 and setFrameColor applies
        // it.
        isBackgroundPending = true;
        stickerView.clearCurrentSelection();
        binding.layFrameStickerBorder.setVisibility(View.GONE);
        AppHelper.cachedBitmap = captureBitmap();
        stickerView.setCurrentSticker(currentSticker);
        startActivityIfNeeded(new Intent(getApplicationContext(), PickColorActivity.class), 1012);
    }

    private void onStickerPickColorClick(View view) {
        // Text-panel twin of onPickColorClick. The returned color goes to setFrameColor, which
        // colors the text while editMode is 0.
        isBackgroundPending = true;
        stickerView.clearCurrentSelection();
        binding.layFrameStickerBorder.setVisibility(View.GONE);
        AppHelper.cachedBitmap = captureBitmap();
        stickerView.setCurrentSticker(currentSticker);
        startActivityIfNeeded(new Intent(getApplicationContext(), PickColorActivity.class), 1012);
    }

    //open the background screen
    private void openBackgroundPicker(View view) {
        // The picked background comes back with request 1010, and applyBackgroundUri applies it.
        Intent intent = new Intent(getApplicationContext(), BackgroundActivity.class);
        intent.putExtra("height", (int) canvasHeight);
        intent.putExtra("width", (int) canvasWidth);
        startActivityIfNeeded(intent, 1010);
    }

    private void openTextArtPicker(View view) {
        // isCropping is cleared, so the returned text art is added as a new sticker.
        isCropping = false;
        Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
        intent.putExtra("data_type", "textart");
        startActivityIfNeeded(intent, 1011);
    }

    private void onMoreOptionsClick(View view) {
        // Opens the add/replace element dialog.
        showAddElementDialog();
    }

    private void requestStickerCheck(View view) {
        // Save button: permission first, then the check that every slot has an image.
        AppHelper.requestStoragePermission(this, result -> checkStickersBeforeSave(result));

    }

    private void hideLoader() {
        // Runs 200 ms after the slide-out starts, the length of the animation, so the panel goes
        // away only once it is off screen.
        binding.layContainer.setVisibility(View.GONE);
    }

    /**
     * With permission granted, shows the export dialog when every sticker view holds a sticker,
     * otherwise asks the user to add an image.
     */
    private void checkStickersBeforeSave(int result) {
        if (result == 1) {
            // A slot view with no sticker blocks the export. Null entries are skipped, and with no
            // slots at all the export goes ahead.
            boolean allFilled = true;
            for (Integer key : stickerViewMap.keySet()) {
                StickerView stickerView = stickerViewMap.get(key);
                if (stickerView != null && stickerView.getStickers().size() == 0) {
                    allFilled = false;
                    break;
                }
            }
            if (allFilled) {
                // The choice in the format dialog goes to startExport.
                PosterDialogs.showFormatDialog(this, (format, quality) -> startExport(format, quality), false);
            } else {
                // Name used in the message: selectType 1 gives Logo, template types 6, 8 and 9
                // give their names, and any other case says poster.
                String templateName = "poster";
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

    private void onApplyClick(View view) {
        // Undo button: restoreLayout performs the undo.
        restoreLayout();
    }

    public static void dismissDialog2(Dialog dialog, View view) {
        // Uses cancel rather than dismiss, so an attached cancel listener would also run.
        dialog.cancel();
    }

    private void onUndoClick(View view) {
        // Redo button: captureBitmap2 performs the redo.
        captureBitmap2();
    }

    private void confirmAndDismiss(Dialog dialog, View view) {
        // Gallery option of the element dialog: it asks for permission and opens the gallery with
        // selectedIndex as the request code.
        openFontColorPicker();
        dialog.cancel();
    }

    private void onResetClick(View view) {
        // Text color button: opens the free color picker.
        showColorPicker();
    }

    private void openStickerPicker(Dialog layoutColorOptionsDialog, View view) {
        // Sticker picker in replace mode, with the current sticker's size as float extras. When
        // isCropping is set (the replace button sets it), the 1011 result replaces the current
        // sticker.
        Intent sticker_intent = new Intent(getApplicationContext(), StickerActivity.class);
        sticker_intent.putExtra("data_type", "sticker");
        sticker_intent.putExtra("isreplace", true);
        sticker_intent.putExtra("width", (float) currentSticker.getWidth());
        sticker_intent.putExtra("height", (float) currentSticker.getHeight());
        startActivityIfNeeded(sticker_intent, 1011);
        layoutColorOptionsDialog.dismiss();
    }

    private void selectFrame(ArrayList dataList, View view, int position) {
        try {
            // Position 0 is the null entry that setupListeners puts in front of the palette. It
            // restores the untinted base drawable and clears the stored color.
            if (position == 0) {
                currentSticker.setDrawable(backgroundDrawable);
                currentSticker.setColor(0);
                stickerView.updateSticker(currentSticker);
            } else {
                // Any other position tints through setFrameColor, which records undo first.
                setFrameColor(Color.parseColor(((FrameTheme) dataList.get(position)).getFramecolor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openShapePicker(Dialog layoutColorOptionsDialog, View view) {
        // Shape picker in replace mode, with the same extras and request code as
        // openStickerPicker.
        Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
        intent.putExtra("data_type", "shape");
        intent.putExtra("isreplace", true);
        intent.putExtra("width", (float) currentSticker.getWidth());
        intent.putExtra("height", (float) currentSticker.getHeight());
        startActivityIfNeeded(intent, 1011);
        layoutColorOptionsDialog.dismiss();
    }

    private void applyFrameColorAt(View view, int position) {
        try {
            // Index into colorItems, the list behind the text color adapter; parse errors are
            // logged.
            setFrameColor(Color.parseColor(colorItems.get(position).getFramecolor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openTextArtPicker(Dialog dialog, View view) {
        // Text art picker in replace mode, sized like the current sticker.
        Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
        intent.putExtra("data_type", "textart");
        intent.putExtra("isreplace", true);
        intent.putExtra("width", (float) currentSticker.getWidth());
        intent.putExtra("height", (float) currentSticker.getHeight());
        startActivityIfNeeded(intent, 1011);
        dialog.dismiss();
    }

    private void onDiscardClick(View view) {
        // Discard button of the sticker panel: opens the free color picker.
        showColorPicker();
    }

    private void openBackgroundPicker(Dialog dialog, View view) {
        // Background picker started for a sticker. The sizes go as int extras, and request 1011
        // means the result becomes or replaces a sticker, rather than the canvas background as
        // with 1010.
        Intent intent1 = new Intent(getApplicationContext(), BackgroundActivity.class);
        intent1.putExtra("isreplace", true);
        intent1.putExtra("width", (int) currentSticker.getWidth());
        intent1.putExtra("height", (int) currentSticker.getHeight());
        startActivityIfNeeded(intent1, 1011);
        dialog.dismiss();
    }

    private void onAdjustClick(View view) {
        // Bound to btnFrameClose in setupListeners; addSticker later rebinds that button to
        // onStickerRemoveClick.
        showDefaultPanel();
    }


    private void onLayerClick(View view) {
        // Slides the layer panel in or out.
        toggleSidePanel();
    }

    private void onAlignClick2(View view) {
        // Layer button: closes an open edit panel, or shows the exit dialog when none is open.
        toggleEditorVisibility();
    }

    private boolean onTouchReset(View view, MotionEvent motionEvent) {
        // Touching the frame image deselects: the canvas is unlocked, the hold flags reset, every
        // edit panel hidden and the main menu shown. Returning false does not consume the event.
        this.binding.centerRel.setLocked(false);
        isEditing2 = false;
        isTextMode = false;
        binding.lnrMain.getRoot().setVisibility(View.VISIBLE);
        binding.txtEdit.mainLayout.setVisibility(View.GONE);
        binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
        binding.blur.main.setVisibility(View.GONE);
        binding.effect.layoutEffectContainer.setVisibility(View.GONE);
        this.currentSticker = null;
        return false;
    }

    private void onCropClick(View view) {
        // Duplicate button of the text panel.
        copySticker();
    }

    private boolean onTouchRelease(View view, MotionEvent motionEvent) {
        // Background touch: like onTouchReset, but it also clears centerRel's selection and leaves
        // the effect panel as it is.
        this.binding.centerRel.setLocked(false);
        isEditing2 = false;
        isTextMode = false;
        binding.lnrMain.getRoot().setVisibility(View.VISIBLE);
        binding.txtEdit.mainLayout.setVisibility(View.GONE);
        binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
        binding.blur.main.setVisibility(View.GONE);
        this.currentSticker = null;
        binding.centerRel.clearCurrentSelection();
        return false;
    }

    private void onFilterClick(View view) {
        // Filter button of the sticker panel: duplicates the sticker.
        copySticker();
    }

    private void launchStickerEditor(View view) {
        // New sticker: isCropping is cleared so the 1011 result is added.
        isCropping = false;
        Intent sticker_intent = new Intent(getApplicationContext(), StickerActivity.class);
        sticker_intent.putExtra("data_type", "sticker");
        startActivityIfNeeded(sticker_intent, 1011);
    }


    private void startExport(String requestedFormat, int quality) {
        // PDF or quality 2 needs a purchase. A user without one goes to the payment screen, and a
        // non-cancelled result with request 10101 calls savePoster. PDF at quality 1 needs it; JPG
        // at quality 1 saves at once.
        this.exportFormat = requestedFormat;
        // Quality 2 is "hd"; any other is the normal size.
        this.exportQuality = quality == 2 ? "hd" : "small";
        if (!AppHelper.isPurchased(this) && (this.exportFormat.equalsIgnoreCase("pdf") || quality == 2)) {
            startActivityIfNeeded(new Intent(this, PaymentActivity.class), 10101);
        } else {
            savePoster();
        }
    }

    private void launchShapeEditor(View view) {
        // Shape picker for a new sticker, with isCropping cleared.
        isCropping = false;
        Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
        intent.putExtra("data_type", "shape");
        startActivityIfNeeded(intent, 1011);
    }
    public Bitmap captureBitmap() {
        // Draws layScroll at its on-screen size (canvasWidth by canvasHeight2), so the result has
        // screen resolution, unlike the full-size output of renderPoster.
        previewBitmap = Bitmap.createBitmap((int) canvasWidth, (int) canvasHeight2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(previewBitmap);
        binding.layScroll.draw(canvas);
        return previewBitmap;
    }

    public void addStickerFromData(StickerItem stickerItem) {
        try {
            // By default the sticker file is the URL's guessed file name inside .Stickers. Posters
            // restored from the database store a local path instead.
            String storageDir = AppHelper.getAppSubDirectory(this, ".Stickers");
            String fileName = URLUtil.guessFileName(stickerItem.getStickerImage(), null, null);
            outputFile = new File(storageDir, fileName);
            // Reset for each sticker; it is set only when a profile image takes the sticker's
            // place.
            hasPendingChange = false;
            if (posterData.isComeDb()) {
                outputFile = new File(stickerItem.getStickerImage());
            }

            // Template units to canvas pixels: width 300 at scaleX 0.5 gives 150. Sizes are
            // rounded and positions truncated.
            int targetWidth = Math.round(stickerItem.getWidth() * scaleX);
            int targetHeight = Math.round(stickerItem.getHeight() * scaleY);
            int positionX = (int) (stickerItem.getXPos() * scaleX);
            int positionY = (int) (stickerItem.getYPos() * scaleY);

            // isSVG 21, 22 and 23 mark images that a profile file can replace, chosen by profile
            // type (lastSelectedPosition). Types 1 and 5 use the profile's filepath. Types 6 and 7
            // read the website or business id field as a path for 21, and filepath otherwise. Null
            // or empty fields keep the template image.
            if (stickerItem.getIsSVG() == 21 || stickerItem.getIsSVG() == 22 || stickerItem.getIsSVG() == 23) {
                if (brandInfo != null && (lastSelectedPosition == 1 || lastSelectedPosition == 5)
                        && brandInfo.getFilepath() != null
                        && !brandInfo.getFilepath().equalsIgnoreCase("")) {
                    outputFile = new File(brandInfo.getFilepath());
                    hasPendingChange = true;
                } else if (lastSelectedPosition == 6) {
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

            // A missing file skips the sticker, though selectedTextIndex still advances.
            if (outputFile.exists()) {
                previewBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(outputFile));
                // isSVG 23 is cropped to a circle.
                if (stickerItem.getIsSVG() == 23) {
                    previewBitmap = AppHelper.toCircleBitmap(previewBitmap);
                }
                try {
                    // A large file is re-encoded as WEBP at quality 80 over the same path, so
                    // later loads read the smaller file.
                    if (AppHelper.isLargeFile(outputFile)) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        if (previewBitmap.compress(Bitmap.CompressFormat.WEBP, 80, buffer)) {
                            try (FileOutputStream outputStream = new FileOutputStream(outputFile.getAbsoluteFile())) {
                                buffer.writeTo(outputStream);
                            }
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().sendUnsentReports();
                }

                Matrix transformMatrix = new Matrix();
                transformMatrix.postScale(1f, 1f, previewBitmap.getWidth() / 2f, previewBitmap.getHeight() / 2f);
                previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0,
                        previewBitmap.getWidth(), previewBitmap.getHeight(), transformMatrix, true);

                // Template lock flag; a background-option override below may replace it.
                boolean lockSticker = stickerItem.getIslock() == 1;
                if (hasPendingChange) {
                    // The profile image keeps its aspect ratio inside the template box and is
                    // centered there. For a 200 by 100 box, computeScaledSize gets 200; if it
                    // returns 100 by 100, x moves by (200 - 100) / 2 = 50 and y stays.
                    int[] dimensions = AppHelper.computeScaledSize(previewBitmap,
                            Math.max(Math.round(targetWidth), Math.round(targetHeight)));
                    positionX += (targetWidth - dimensions[0]) / 2;
                    positionY += (targetHeight - dimensions[1]) / 2;
                    targetWidth = dimensions[0];
                    targetHeight = dimensions[1];
                }

                // Per-option overrides apply only for background options other than bg_option_1. A
                // value with "#" tints (a bare "#" keeps the colors), "|||" drops the sticker for
                // this option, and anything else is read as a TextLayer that gives another image
                // and placement.
                if (stickerItem.getColorOption() == 1 && !bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                    try {
                        JSONObject jsonObject = new JSONObject(stickerItem.getBgOption());
                        String bgOptionValue = jsonObject.getString(bgOptionKey);
                        if (bgOptionValue.contains("#")) {
                            if (!bgOptionValue.equals("#")) {
                                previewBitmap = AppHelper.tintBitmap(previewBitmap, Color.parseColor(bgOptionValue));
                            }
                        } else if (bgOptionValue.equalsIgnoreCase("|||")) {
                            // Dropped: returns before the sticker is added and before
                            // selectedTextIndex advances.
                            return;
                        } else {
                            try {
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

                // colorType 1 tints, 2 applies the hue filter, and 3 does both, tint first.
                if (stickerItem.getColorType() == 1) {
                    previewBitmap = AppHelper.tintBitmap(previewBitmap, stickerItem.getColor());
                } else if (stickerItem.getColorType() == 2) {
                    previewBitmap = AppHelper.colorFilterBitmap(previewBitmap, stickerItem.getHue());
                } else if (stickerItem.getColorType() == 3) {
                    previewBitmap = AppHelper.tintBitmap(previewBitmap, stickerItem.getColor());
                    previewBitmap = AppHelper.colorFilterBitmap(previewBitmap, stickerItem.getHue());
                }

                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), previewBitmap);
                // The final image becomes the base drawable that later color changes start from.
                backgroundDrawable = stickerDrawable;
                ImageSticker imageSticker = new ImageSticker(stickerDrawable, targetWidth, targetHeight);
                imageSticker.setAngle(stickerItem.getAngle());
                imageSticker.setScale(1.0f);
                imageSticker.setX(positionX);
                imageSticker.setY(positionY);
                if (lockSticker) imageSticker.setLocked(true);
                // Posters loaded from the database carry a saved transform matrix and opacity,
                // which override the placement set above: the canvas adds no angle or offset.
                if (posterData.isComeDb()) {
                    transformMatrix.setValues(stickerItem.getMatrix());
                    imageSticker.setMatrix(transformMatrix);
                    imageSticker.setOpacity(stickerItem.getOpacity());
                    imageSticker.setAngle(0);
                    imageSticker.setX(0);
                    imageSticker.setY(0);
                }
                // The path is kept on the sticker so that a save can store where its image lives.
                imageSticker.setImagePath(outputFile.getAbsolutePath());
                // addStickerOnTop keeps template order: later entries end up above earlier ones.
                binding.centerRel.addStickerOnTop(imageSticker);
            }
            selectedTextIndex++;
        } catch (Exception e) {
            // Any failure drops only this sticker.
            e.printStackTrace();
        }
    }

    public void showTextDialog(final TextSticker activeTextSticker) {
        AddTextPopupBinding dialogBinding = AddTextPopupBinding.inflate(getLayoutInflater());
        // Not cancelable, so only Cancel or Add closes it.
        final Dialog addTextDialog = new Dialog(CreatePosterActivity.this, com.jallezo.brandpost.R.style.ThemeWithCorners);
        addTextDialog.setContentView(dialogBinding.getRoot());
        addTextDialog.setCancelable(false);
        // A null sticker opens the dialog empty, in add mode; otherwise the dialog is prefilled
        // for editing.
        dialogBinding.autoFitEditText.setText(activeTextSticker != null ? activeTextSticker.getText() : "");
        dialogBinding.btnCancelDialog.setOnClickListener(v -> dismissDialog(addTextDialog, v));
        dialogBinding.btnAddTextSDialog.setOnClickListener(v -> onTextAddConfirm(dialogBinding, activeTextSticker, addTextDialog, v));
        addTextDialog.show();
    }

    /**
     * Builds a TextSticker from one LayerSettings entry and adds it to the sticker canvas.
     */
    public void applyTextSticker(LayerSettings layerSettings) {
        try {
            // Runs once per template text layer during restorePosterState.
            TextSticker textSticker = new TextSticker(this);

            // Layers in certain slots (by stroke size) show a field of the brand profile instead of the template text.
            String str = layerSettings.getText();
            if (brandInfo != null) {
                // Case 2 takes the profile name with no empty check. The other cases keep the
                // template text when the profile field is null or empty, and unlisted values keep
                // it too.
                switch (layerSettings.getStrokeSize()) {
                    case 2:
                        str = brandInfo.getName();
                        break;
                    case 3:
                        if (brandInfo.getfMobile() != null && !brandInfo.getfMobile().equalsIgnoreCase(""))
                            str = brandInfo.getfMobile();
                        break;
                    case 4:
                        if (brandInfo.getEmail() != null && !brandInfo.getEmail().equalsIgnoreCase(""))
                            str = brandInfo.getEmail();
                        break;
                    case 5:
                        if (brandInfo.getWebsite() != null && !brandInfo.getWebsite().equalsIgnoreCase(""))
                            str = brandInfo.getWebsite();
                        break;
                    case 6:
                        if (brandInfo.getAddress() != null && !brandInfo.getAddress().equalsIgnoreCase("")) {

                            String addressText = brandInfo.getAddress().trim();

                            // Unless innerShadowAngle is 2, a multi-line address becomes one line:
                            // "Line A" newline "Line B" turns into "Line A, Line B".
                            if (layerSettings.getInnerShadowAngle() != 2 &&
                                    AppHelper.hasLineBreak(addressText)) {
                                str = brandInfo.getAddress().trim().replaceAll(System.lineSeparator(), ", ");
                            } else {
                                str = addressText;
                            }
                        }

                        break;
                    case 8:
                        if (brandInfo.getsMobile() != null && !brandInfo.getsMobile().equalsIgnoreCase(""))
                            str = brandInfo.getsMobile();
                        break;
                    case 9:
                        if (brandInfo.getSocialeAccount() != null && !brandInfo.getSocialeAccount().equalsIgnoreCase(""))
                            str = brandInfo.getSocialeAccount();
                        break;
                    case 10:
                        if (brandInfo.getSocialeAccountFB() != null && !brandInfo.getSocialeAccountFB().equalsIgnoreCase(""))
                            str = brandInfo.getSocialeAccountFB();
                        break;
                    case 11:
                        if (brandInfo.getSocialeAccountTwitter() != null && !brandInfo.getSocialeAccountTwitter().equalsIgnoreCase(""))
                            str = brandInfo.getSocialeAccountTwitter();
                        break;
                    case 12:
                        if (brandInfo.getPerson_name() != null && !brandInfo.getPerson_name().equalsIgnoreCase(""))
                            str = brandInfo.getPerson_name();
                        break;
                    case 14:
                        if (brandInfo.getBusinessName() != null && !brandInfo.getBusinessName().equalsIgnoreCase(""))
                            str = brandInfo.getBusinessName();
                        break;
                    default:
                        str = layerSettings.getText();
                        break;
                }
            }

            textSticker.setText(str);

            // Black unless the layer's color string parses.
            int color = ContextCompat.getColor(this, R.color.black);
            try {
                color = Color.parseColor(layerSettings.getColor());
            } catch (Exception e) {
                e.printStackTrace();
            }

            float width = layerSettings.getWidth();
            float height = layerSettings.getHeight();
            textSticker.setAngle(layerSettings.getAngle());
            int isBoldBackup = layerSettings.getIsBold();
            int isItalicBackup = layerSettings.getIsItalic();
            int alignment = layerSettings.getAlignment();
            int isUnderLine = layerSettings.getIsUnderLine();
            // Font size follows the vertical scale; x and y follow their own axes.
            float fontSize = layerSettings.getSize() * this.scaleY;
            float floatValue2 = layerSettings.getxPos() * this.scaleX;
            float floatValue = layerSettings.getyPos() * this.scaleY;
            textSticker.setAngle(layerSettings.getAngle());
            int isLock = layerSettings.getIsLock();
            // Layers may carry per-background overrides, stored as JSON keyed by the background option.
            if (layerSettings.getColorOption() == 1 && !bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                try {
                    String string = new JSONObject(layerSettings.getBgOption()).getString(bgOptionKey);
                    // isArcFlipped 1 marks a full TextLayer override for this option, where "|||"
                    // hides the layer. Otherwise, a value containing "#" replaces only the color.
                    int isArcFlipped = layerSettings.getIsArcFlipped();
                    if (isArcFlipped == 1) {
                        if (string.equalsIgnoreCase("|||")) {
                            // Hidden for this option: returns before the sticker is added, and the
                            // panels below are left as they are.
                            return;
                        }
                        TextLayer textLayer = new Gson().fromJson(string, TextLayer.class);
                        width = textLayer.getWidth();
                        height = textLayer.getHeight();
                        isBoldBackup = textLayer.getIsBold();
                        isItalicBackup = textLayer.getIsItalic();
                        fontSize = textLayer.getSize() * this.scaleY;
                        floatValue2 = textLayer.getxPos() * this.scaleX;
                        floatValue = textLayer.getyPos() * this.scaleY;
                        alignment = textLayer.getAlignment();
                        isUnderLine = textLayer.getIsUnderLine();
                        isLock = textLayer.getIsLock();
                        textSticker.setAngle(textLayer.getAngle());
                        try {
                            if (textLayer.getText() != null && !textLayer.getText().equalsIgnoreCase("")) {
                                textSticker.setText(textLayer.getText());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (textLayer.getColor() != null && !textLayer.getColor().equalsIgnoreCase("")
                                    && textLayer.getColor().contains("#")) {
                                color = Color.parseColor(textLayer.getColor());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (textLayer.getIsUnderLine() == 1) {
                            textSticker.setUnderline(true);
                        }
                    } else if (string.contains("#")) {
                        color = Color.parseColor(string);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only the RGB part is kept: color 0xFF336699 gives "#336699". A new color goes in at
            // index colorHexes.size(), after the template colors seen before it and ahead of the
            // palette from the file.
            String colorHex = String.format("#%06X", 0xFFFFFF & color);
            if (!this.colorHexes.contains(colorHex)) {
                this.frameItem = new FrameTheme();
                this.frameItem.setFramecolor(colorHex);
                this.colorItems.add(this.colorHexes.size(), this.frameItem);
                this.colorHexes.add(colorHex);
            }
            textSticker.setTextColor(color);
            // Locked by the template flag, and again below when the override's lock is set.
            textSticker.setLocked(layerSettings.getIsLock() == 1);
            AppHelper.retryCount++;
            textSticker.setTextSize2(Math.round(fontSize));
            if (isLock == 1)
                textSticker.setLocked(true);
            textSticker.setTextColor(color);
            // Alignment 2 centers and 3 aligns opposite; any other value stays normal. The raw
            // value also goes to setGravity.
            textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            if (alignment == 2)
                textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
            else if (alignment == 3)
                textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            textSticker.setGravity(alignment);
            if (isUnderLine == 1)
                textSticker.setUnderline(true);
            textSticker.setTextSize2(Math.round(fontSize));
            textSticker.setScale(1.0f);
            // Default typeface and family are set first, so a font that cannot be found or loaded
            // leaves these in place.
            textSticker.setTypeface(Typeface.DEFAULT);
            textSticker.setFontFamily("default");
            if (layerSettings.getIsUnderLine() == 1)
                textSticker.setUnderline(true);

            // The font is looked up by its lower-cased asset path, and fontAssetPaths and
            // fontNames are read as parallel lists. When no match is found, fontFile stays null,
            // in which case the catch keeps the default typeface.
            this.fontFile = null;
            if (this.fontAssetPaths.contains(AppHelper.getFontAssetPath(layerSettings.getFontPath().toLowerCase()))) {
                int indexOf = this.fontAssetPaths.indexOf(AppHelper.getFontAssetPath(layerSettings.getFontPath().toLowerCase()));
                this.fontFile = new File(fontNames.get(indexOf));
            }
            try {
                if (this.fontFile.exists()) {
                    Typeface createFromFile = Typeface.createFromFile(this.fontFile);
                    textSticker.setFontFamily(this.fontFile.getAbsolutePath());
                    // The template's bold and italic flags choose the style applied on top of the
                    // loaded font file, and are also stored on the sticker.
                    if (isBoldBackup == 1 && isItalicBackup == 1) {
                        textSticker.setBold(true);
                        textSticker.setItalic(true);
                        createFromFile = Typeface.create(createFromFile, Typeface.BOLD_ITALIC);
                    } else if (isBoldBackup == 1) {
                        textSticker.setBold(true);
                        createFromFile = Typeface.create(createFromFile, Typeface.BOLD);
                    } else if (isItalicBackup == 1) {
                        textSticker.setItalic(true);
                        createFromFile = Typeface.create(createFromFile, Typeface.ITALIC);
                    }

                    textSticker.setTypeface(createFromFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posters restored from the database carry a full saved matrix, which already holds
            // the position and angle, so the canvas adds no angle and no x/y offset to it.
            // Line spacing maps to a multiplier as (s + 20) * 5 / 100, so s = 0 gives 1.0 and s =
            // 10 gives 1.5.
            if (posterData.isComeDb()) {
                Matrix localMatrix = new Matrix();
                localMatrix.setValues(layerSettings.getMatrix());
                textSticker.setMatrix(localMatrix);
                textSticker.setAlpha(layerSettings.getOpacity());
                textSticker.setLetterSpacing(layerSettings.getLetterSpacing());
                float lineSpacingMultiplier = (layerSettings.getLineSpacing() + 20.0f) * 5.0f / 100.0f;
                textSticker.setLineSpacing(layerSettings.getLineSpacing());
                textSticker.setLineSpacingMultiplier(lineSpacingMultiplier);
                textSticker.setAngle(0.0f);
            }
            // Both effects start off, so only the ones the layer enables are drawn.
            textSticker.setShadowEnabled(false);
            textSticker.setOutlineEnabled(false);
            if (layerSettings.getShadowEnable() == 1) {
                textSticker.setShadowDy(layerSettings.getShadowYPos());
                textSticker.setShadowDx(layerSettings.getShadowXPos());
                textSticker.setShadowEnabled(true);
                textSticker.setShadowRadius(layerSettings.getShadowBlur());
                textSticker.setShadowAlpha(layerSettings.getShadowOpacity());
                textSticker.setShadowColor(layerSettings.getShadowColor());
            }
            if (layerSettings.getStrokeEnable() == 1) {
                textSticker.setOutlineEnabled(true);
                // Stroke type 2 is dashed, 3 is dotted, and any other value is solid.
                textSticker.resetPathEffect();
                textSticker.resetPathEffect();
                if (layerSettings.getStrokeType() == 2) {
                    textSticker.setDashedPath(new float[]{5.0f, 2.0f}, 0.0f);
                } else if (layerSettings.getStrokeType() == 3) {
                    textSticker.setDottedPath(2.0f, 0.0f);
                }
                textSticker.setStrokeColor(layerSettings.getStrokecolor());
                textSticker.setStrokeWidth(layerSettings.getStrokesize());
                textSticker.setPaintAlpha(layerSettings.getStrokeOpacity());
            }
            // Text is measured before the transparent drawable is sized from its content (a saved
            // poster's text at the size it was saved at), then measured again so the sticker
            // bounds match the drawable.
            textSticker.fitTextToBounds();
            textSticker.fitTextToBounds();
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            // A template text gets a transparent rectangle sized to its measured text; a database
            // poster uses its saved width and height.
            shapeDrawable.setIntrinsicWidth(posterData.isComeDb() ? Math.round(width) : textSticker.measureTextWidth());
            shapeDrawable.setIntrinsicHeight(posterData.isComeDb() ? Math.round(height) : textSticker.getTextHeight());
            shapeDrawable.getPaint().setColor(0);
            textSticker.setDrawable(shapeDrawable);
            textSticker.fitTextToBounds();
            // Alignment shifts x inside the template box: for a box 200 px wide and a 120 px
            // sticker, centering adds 40 and opposite alignment adds 80.
            if (layerSettings.getAlignment() == 2) {
                floatValue2 += (width * this.scaleX - textSticker.getWidth()) / 2.0f;
            } else if (layerSettings.getAlignment() == 3) {
                floatValue2 += width * this.scaleX - textSticker.getWidth();
            }
            // Vertically centered in the box: a 60 px box and a 40 px sticker give y + 10.
            float centeredY = (height * this.scaleY - textSticker.getHeight()) / 2.0f + floatValue;
            // Database posters keep x and y at 0, because their matrix carries the position.
            textSticker.setX(posterData.isComeDb() ? 0.0f : floatValue2);
            textSticker.setY(posterData.isComeDb() ? 0.0f : centeredY);
            this.binding.centerRel.addStickerOnTop(textSticker);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after success or after a caught failure, but not after the "|||" return.
        this.binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
        this.binding.txtEdit.mainLayout.setVisibility(View.GONE);
    }

    public void toggleEditorVisibility() {
        try {
            // Back-press handler, reached through onRefreshResult and onAlignClick2.
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            // In this method, 8 is View.GONE and 0 is View.VISIBLE.
            this.binding.progressBar.setVisibility(8);
            // If any edit panel is open, it is closed and the main menu shown, and the back press
            // ends there. The sticker view is locked while its sticker is cleared and unlocked
            // afterwards.
            if (this.binding.txtEdit.mainLayout.getVisibility() == View.VISIBLE
                    || this.binding.stickerEdit.stickerEditLayout.getVisibility() == View.VISIBLE
                    || this.binding.blur.main.getVisibility() == View.VISIBLE
                    || this.binding.effect.layoutEffectContainer.getVisibility() == View.VISIBLE) {
                this.stickerView.clearCurrentSticker();
                this.stickerView.setLocked(true);
                this.binding.stickerEdit.stickerEditLayout.setVisibility(8);
                this.binding.txtEdit.mainLayout.setVisibility(8);
                this.binding.blur.main.setVisibility(8);
                this.binding.effect.layoutEffectContainer.setVisibility(8);
                this.binding.lnrMain.getRoot().setVisibility(0);
                this.stickerView.setLocked(false);
                return;
            }
            // Nothing was open, so the user is asked before leaving. A failure above also ends
            // here.
            showExitDialog();
        } catch (Exception e) {
            showExitDialog();
        }
    }

    public void buildPosterJson() {
        try {
            // A plain-image poster has no template yet. One is made with the canvas size, which
            // the base size replaces when known.
            if (posterData == null) {
                posterData = new PosterTemplate2();
                posterData.setWidth(Math.round(canvasWidth));
                posterData.setHeight(Math.round(canvasHeight2));
                if (baseWidth != 0) {
                    posterData.setWidth(baseWidth);
                }
                if (baseHeight != 0) {
                    posterData.setHeight(baseHeight);
                }
            }
            // Overlay fields are written only while an overlay is applied.
            posterData.setIsOverlay(0);
            if (hasBackground) {
                posterData.setOverlayOpcity(binding.effect.skOverlayOpacity.getProgress());
                posterData.setOverlayname(overlayName);
                posterData.setIsOverlay(1);
            }
            backgroundJson = new BackgroundStyle();
            backgroundJson.setBlur(binding.backgroundImg.getBlur());
            // The background is stored as either a color string or an image path, the other field
            // empty.
            if (binding.backgroundImg.isColor()) {
                backgroundJson.setBackgroundImage("");
                backgroundJson.setBackgroundColor(binding.backgroundImg.getFile());
            } else {
                backgroundJson.setBackgroundColor("");
                backgroundJson.setBackgroundImage(binding.backgroundImg.getFile());
            }
            posterData.setBackgroundJson(backgroundJson);
            posterData.setFrameJson(frameJson);
            int i = 0;
            ArrayList<StickerData> arrayList = new ArrayList<>();
            ArrayList<StickerItem> stickerItems = new ArrayList<>();
            ArrayList<LayerSettings> layerSettings = new ArrayList<>();
            Iterator<Integer> it = stickerViewMap.keySet().iterator();
            // Slots: a filled slot contributes one StickerData per sticker it holds, built from
            // that sticker. An empty slot keeps its template data, so the slot is still saved.
            while (it.hasNext()) {
                Integer key = it.next();
                StickerView value = stickerViewMap.get(key);
                List<Sticker> stickers1 = value.getStickers();
                if (stickers1.size() > 0) {
                    for (int i2 = 0; i2 < stickers1.size(); i2++) {
                        arrayList.add(imageUtils.buildElementStateFromSticker((ImageSticker) stickers1.get(i2)));
                    }
                } else {
                    arrayList.add(isEditing ? imageStickerMap.get(key) : imageStickerMap.get(key));
                }
            }
            // Stickers on centerRel are split by type, keeping their order: images go to
            // stickerJson, and every other sticker is taken as text for textJson.
            while (true) {
                int index = i;
                if (index < binding.centerRel.getStickerCount()) {
                    Sticker sticker = (Sticker) binding.centerRel.getStickers().get(index);
                    if (sticker instanceof ImageSticker) {
                        stickerItems.add(AppHelper.buildStickerState((ImageSticker) sticker));
                    } else {
                        layerSettings.add(AppHelper.buildTextSettings((TextSticker) sticker));
                    }
                    i = index + 1;
                } else {
                    // Written together once the loop ends, along with the current background
                    // option.
                    posterData.setStickerJson(stickerItems);
                    posterData.setTextJson(layerSettings);
                    posterData.setImageStickerJson(arrayList);
                    posterData.setBg_option(bgOptionKey);
                    this.binding.progressBar.setVisibility(8);
                    return;
                }
            }
        } catch (Exception e) {
            // A failure leaves posterData partly updated and the progress bar as it was.
            e.printStackTrace();
        }
    }

    public void openFontColorPicker() {
        // Opens the gallery with selectedIndex as the request code, once storage permission is
        // granted.
        colorIndex = selectedIndex;
        AppHelper.requestStoragePermission(this, this::onCameraPermissionResult);
    }

    public void showColorPicker() {
        // Opacity bar hidden; the picked color goes to onColorPicked.
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.createColorPickerDialog(this);
        colorPickerDialog.hideOpacityBar();
        colorPickerDialog.setInitialColor(-16777216);
        colorPickerDialog.setOnColorPickedListener(this::onColorPicked);
        colorPickerDialog.show();
    }

    public void openBackgroundColorPicker() {
        // Gallery for a slot image: permission first, then onStoragePermissionResult marks the
        // pick as a slot pick.
        AppHelper.requestStoragePermission(this, this::onStoragePermissionResult);
    }

    public final void restorePosterState() {
        // Templates with slots hide the add-image, image and frame buttons.
        boolean hasJson = posterData.getImageStickerJson() != null
                && posterData.getImageStickerJson().size() > 0;
        if (hasJson) {
            binding.lnrMain.imageOption.setVisibility(View.GONE);
            binding.lnrMain.frameOption.setVisibility(View.GONE);
            binding.lnrMain.btnAddImage.setVisibility(View.GONE);
        }

        // posterType 3 loads the background image named in the template.
        if (pendingStickerIndex == 3) {
            if (posterData.getBackgroundJson() != null) {
                if (posterData.getBackgroundJson().getBackgroundImage() != null) {
                    backgroundFilePath = posterData.getBackgroundJson().getBackgroundImage();
                    this.backgroundBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(new File(backgroundFilePath)));
                    binding.backgroundImg.setImageBitmap(this.backgroundBitmap);
                    binding.backgroundImg.setFile(backgroundFilePath);
                }
            }
        }

        if (posterData.isComeDb()) {
            // Database posters are placed by their saved values as stored, so a scale of 1 leaves
            // them unchanged.
            scaleY = 1.0f;
            scaleX = 1.0f;
        }

        // Each of the three loops has its own try, so a failure stops only that group of layers.
        try {
            if (posterData.getImageStickerJson() != null) {
                for (int i = 0; i < posterData.getImageStickerJson().size(); i++) {
                    // Template type 8 without saved matrices loads only the items for the current
                    // option, read from dropShadowDistance: with bg_option_2, only items whose
                    // value is 2.
                    if (AppHelper.templateType.equalsIgnoreCase("8") && !hasSavedMatrix) {
                        if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getImageStickerJson().get(i).getDropShadowDistance())) {
                            addSticker(posterData.getImageStickerJson().get(i), i);
                        }
                        continue;
                    }
                    // Otherwise the items for the current option load, plus those with 0, which
                    // all options share.
                    if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getImageStickerJson().get(i).getDropShadowDistance())) {
                        addSticker(posterData.getImageStickerJson().get(i), i);
                    } else {
                        if (posterData.getImageStickerJson().get(i).getDropShadowDistance() == 0) {
                            addSticker(posterData.getImageStickerJson().get(i), i);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            for (int i = 0; i < posterData.getStickerJson().size(); i++) {
                if (AppHelper.templateType.equalsIgnoreCase("8") && !hasSavedMatrix) {
                    if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getStickerJson().get(i).getDropShadowDistance())) {
                        addStickerFromData(posterData.getStickerJson().get(i));
                    }
                    continue;
                }
                // Free image stickers carry their option number in strokeSize.
                if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getStickerJson().get(i).getStrokeSize())) {
                    addStickerFromData(posterData.getStickerJson().get(i));
                } else {
                    if (posterData.getStickerJson().get(i).getStrokeSize() == 0) {
                        addStickerFromData(posterData.getStickerJson().get(i));
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            for (int i = 0; i < posterData.getTextJson().size(); i++) {
                if (AppHelper.templateType.equalsIgnoreCase("8") && !hasSavedMatrix) {
                    if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getTextJson().get(i).getDropShadowDistance())) {
                        applyTextSticker(posterData.getTextJson().get(i));
                    }
                    continue;
                }
                // Text layers carry their option number in arcRadius.
                if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getTextJson().get(i).getArcRadius())) {
                    applyTextSticker(posterData.getTextJson().get(i));
                } else {
                    if (posterData.getTextJson().get(i).getArcRadius() == 0) {
                        applyTextSticker(posterData.getTextJson().get(i));
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Panel listeners and lists are bound after all layers exist, so the text color list now
        // includes the template's text colors.
        bindClickListeners();
        binding.lnrMain.getRoot().setVisibility(View.VISIBLE);

        fontAdapter = new FontListAdapter(fontNames, this::applyFont);
        binding.txtEdit.fontRecyclerView.setAdapter(fontAdapter);
        binding.txtEdit.textColorRecyclerView.setAdapter(new ColorAdapter2(colorItems));

        // Restore is done: slot images loaded from now on become the current sticker.
        hasTextStickers = false;
    }

    /**
     * Refreshes the background after a redo, and copies its drawable into backgroundBitmap only
     * while the blur button is visible; otherwise or on error the blur button is hidden.
     */
    public void captureBitmap2() {
        // Panels close before the redo, so none keeps showing values of a sticker the redo
        // changes.
        showDefaultPanel();
        binding.centerRel.redo(binding.backgroundImg, binding.blur.skBlurOpacity, binding.blur.tvBlurOpacity);
        try {
            // backgroundBitmap must follow the redone background, since blurring starts from it.
            // Without a drawable, or while the blur button is hidden, the blur button is hidden.
            if (binding.backgroundImg.getDrawable() != null && binding.lnrMain.btnBlur.getVisibility() == View.VISIBLE) {
                backgroundBitmap = AppHelper.drawableToBitmap(binding.backgroundImg.getDrawable());
            } else {
                binding.lnrMain.btnBlur.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.lnrMain.btnBlur.setVisibility(View.GONE);
        }

        updateUndoRedoIcons();

    }

    public final void exportPdf(Bitmap bitmap) {
        try {
            // One page the size of the bitmap, filled white, with the bitmap drawn at its corner.
            // The file is BusinessPost_ plus a yyyyMMddHHmmss timestamp in posterDocsDir, and is
            // recorded in draftFile.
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

            String pdfFileName = "BusinessPost_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".pdf";
            draftFile = new File(pdfDir.getPath() + File.separator + pdfFileName);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
            paint.setColor(Color.BLUE);
            canvas.drawBitmap(scaledBitmap, 0, 0, null);
            document.finishPage(page);

            FileOutputStream outputStream;
            outputStream = new FileOutputStream(draftFile);

            document.writeTo(outputStream);
            document.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void refreshView() {

        // Refreshes only the undo/redo icons and the current sticker's info; the canvas is not
        // redrawn here.
        updateUndoRedoIcons();
    }

    public void copySticker() {

        try {

            // Copies go to (10, 10) at scale 1, with the next layer order taken from
            // AppHelper.retryCount.
            if (currentSticker != null) {
                if (currentSticker instanceof TextSticker) {
                    TextSticker stickerToCopy = ((TextSticker) currentSticker);
                    // The text copy shares the drawable and takes text, color, font, alpha, shadow
                    // color, opacity, angle and the style flags.
                    TextSticker copiedSticker = new TextSticker(
                            this,
                            stickerToCopy.getDrawable()
                    ).setText(stickerToCopy.getText());
                    copiedSticker.setTextColor(stickerToCopy.getTextColor());
                    copiedSticker.setFontFamily(stickerToCopy.getFontFamily());
                    copiedSticker.setAlpha(stickerToCopy.getAlpha());
                    copiedSticker.setShadowColor(stickerToCopy.getShadowColor());
                    copiedSticker.setOpacity(stickerToCopy.getOpacity());
                    copiedSticker.setAngle(stickerToCopy.getRotation());
                    float copyOffset = 10.0f;
                    copiedSticker.setX(copyOffset);
                    copiedSticker.setY(copyOffset);
                    copiedSticker.setBold(stickerToCopy.isBold());
                    copiedSticker.setItalic(stickerToCopy.isItalic());
                    copiedSticker.setUnderline(stickerToCopy.isUnderlined());
                    copiedSticker.setFlipped(stickerToCopy.isFlipped());
                    copiedSticker.setScale(1.0f);
                    try {
                        copiedSticker.fitTextToBounds();
                        copiedSticker.fitTextToBounds();
                        copiedSticker.setLayerOrder(AppHelper.retryCount++);
                        // Index -1 is passed for text copies.
                        binding.centerRel.addSticker(copiedSticker, -1);

                        refreshView();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    ImageSticker stickerToCopy = (ImageSticker) currentSticker;
                    // The image copy keeps drawable, size, path, opacity, angle and x flip.
                    ImageSticker copiedSticker = new ImageSticker(
                            stickerToCopy.getDrawable(),
                            stickerToCopy.getWidth(),
                            stickerToCopy.getHeight()
                    );
                    copiedSticker.setImagePath(stickerToCopy.getFilePath());
                    copiedSticker.setOpacity(stickerToCopy.getOpacity());
                    copiedSticker.setAngle(stickerToCopy.getRotation());
                    copiedSticker.setX(10.0f);
                    copiedSticker.setY(10.0f);
                    copiedSticker.setXFlip(stickerToCopy.isXFlip());
                    copiedSticker.setScale(1.0f);
                    lastStickerIndex = 0;
                    // Inserted at the index equal to the number of image stickers on centerRel.
                    for (int i = 0; i < binding.centerRel.getStickerCount(); i++) {
                        Sticker currentSticker1 = binding.centerRel.getStickers().get(i);

                        if (currentSticker1 instanceof ImageSticker)
                            lastStickerIndex++;
                    }

                    copiedSticker.setLayerOrder(AppHelper.retryCount++);
                    binding.centerRel.addSticker(copiedSticker, lastStickerIndex);
                    refreshView();

                    lastStickerIndex++;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void savePoster() {
        // Runs on the UI thread. It shows the dialog and clears every selection, so no handles or
        // frame border end up in the render.
        LoadingDialog.show(this, fromDraft ? "Saving draft..." : "Saving post...", false);
        binding.layFrameStickerBorder.setVisibility(View.GONE);
        binding.centerRel.clearCurrentSelection();
        for (Integer layerIndex : stickerViewMap.keySet()) {

            if (stickerViewMap.get(layerIndex) != null) {
                stickerViewMap.get(layerIndex).clearCurrentSelection();
            }
        }
        // HD doubles the output size before rendering, e.g. 1080 by 1080 becomes 2160 by 2160; it
        // is halved again after rendering.
        if (exportQuality.equalsIgnoreCase("hd")) {
            baseWidth = baseWidth * 2;
            baseHeight = baseHeight * 2;
        }
        // Scale from screen canvas to output: base 1080 on a 360 px canvas gives 3.0, or 6.0 in
        // HD.
        float scaledValue = (float) baseWidth / (float) canvasWidth;
        try {

            // renderPoster returns false on any caught failure, and then the layout is drawn
            // scaled instead. An exception that escapes is handled the same way.
            if (!renderPoster(scaledValue))
                previewBitmap = AppHelper.captureScaledViewBitmap(binding.layScroll, scaledValue, baseWidth, baseHeight);
        } catch (Exception e) {
            previewBitmap = AppHelper.captureScaledViewBitmap(binding.layScroll, scaledValue, baseWidth, baseHeight);

        }
        // The HD doubling above is undone, so the next save starts from the same base size.
        if (exportQuality.equalsIgnoreCase("hd")) {
            baseWidth = baseWidth / 2;
            baseHeight = baseHeight / 2;
        }
        // Database work runs on a new worker thread through discardDraft, which posts the ending
        // back to the UI thread.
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

        // Buttons of the sticker panel.
        binding.stickerEdit.spacingTabButton.setOnClickListener((View v) -> onSpacingTabClick(v));
        binding.stickerEdit.spacingOptionButton.setOnClickListener((View v) -> onSpacingOptionClick(v));
        binding.stickerEdit.eraserButton.setOnClickListener((View v) -> onEraserClick(v));
        binding.btnReplace.setOnClickListener((View v) -> onStickerTapSelect(v));
        binding.effect.txtEffect.setOnClickListener((View v) -> onOpacityTabClick(v));
        binding.stickerEdit.skewButton.setOnClickListener((View v) -> onSkewClick(v));
        binding.stickerEdit.saveStickerButton.setOnClickListener((View v) -> onSaveStickerClick(v));
        binding.stickerEdit.shapeCropButton.setOnClickListener((View v) -> onShapeCropClick(v));
        // These seek bars share this activity's listener and are told apart by id in
        // onProgressChanged.
        binding.stickerEdit.shadowSeekBar.setOnSeekBarChangeListener(this);
        binding.stickerEdit.opacitySeekBar.setOnSeekBarChangeListener(this);
        binding.effect.skOverlayOpacity.setOnSeekBarChangeListener(this);
        binding.stickerEdit.rotationSeekBar.setOnSeekBarChangeListener(this);
        binding.stickerEdit.zoomSeekBar.setOnSeekBarChangeListener(this);
        binding.txtEdit.textZoomSeekBar.setOnSeekBarChangeListener(this);
        binding.txtEdit.textRotationSeekBar.setOnSeekBarChangeListener(this);
        binding.txtEdit.letterSpacingSeekBar.setOnSeekBarChangeListener(this);
        binding.txtEdit.lineSpacingSeekBar.setOnSeekBarChangeListener(this);
        binding.txtEdit.seekBarTwo.setOnSeekBarChangeListener(this);
        binding.blur.skBlurOpacity.setOnSeekBarChangeListener(this);
        binding.stickerEdit.pickColorButton.setOnClickListener((View v) -> onPickColorClick(v));
        binding.btnUndo.setOnClickListener((View v) -> onApplyClick(v));
        binding.btnRedo.setOnClickListener((View v) -> onUndoClick(v));
        // setupViews and setupTextControls route the remaining panel buttons to onClick.
        setupViews();
        binding.txtEdit.editControlColorTextButton.setOnClickListener((View v) -> onResetClick(v));
        setupTextControls();
        setupBackgroundList();

        Type dataType = new TypeToken<ArrayList<FrameTheme>>() {
        }.getType();
        // frame_color.json is parsed three times, so each list is its own instance: the null added
        // to dataList below reaches neither colorItems nor frameColors.
        String jsonData = AppHelper.readAssetText("frame_color.json", this);
        ArrayList<FrameTheme> dataList = new Gson().fromJson(jsonData, dataType);
        frameColors = new Gson().fromJson(jsonData, dataType);
        colorItems = new Gson().fromJson(jsonData, dataType);
        // The null at index 0 is the untinted item that selectFrame handles.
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
        binding.btnSave.setOnClickListener((View v) -> requestStickerCheck(v));
        binding.btnFrameClose.setOnClickListener((View v) -> onAdjustClick(v));
        binding.txtEdit.duplicateTextButton.setOnClickListener((View v) -> onCropClick(v));
        binding.stickerEdit.filterButton.setOnClickListener((View v) -> onFilterClick(v));
        binding.btnLayer.setOnClickListener((View v) -> onAlignClick2(v));

        // Hold buttons for moving, rotating, zooming and spacing go to onTouch.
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


        binding.txtEdit.pickColorTextButton.setOnClickListener(this::onStickerPickColorClick);

        binding.txtEdit.centerButton.setOnClickListener(this::onTextLayerBackClick);
        binding.txtEdit.verticalCenterButton.setOnClickListener(this::onTextLayerForwardClick);
        binding.stickerEdit.layerBackwardButton.setOnClickListener(this::onLayerBackClick);
        binding.stickerEdit.layerForwardButton.setOnClickListener(this::onLayerForwardClick);
    }

    public boolean renderPoster(float scaledValue) {
        try {

            // Color backgrounds: a blank bitmap at output size is filled with the color stored in
            // the file field. Image backgrounds are loaded scaled to the output size.
            previewBitmap = binding.backgroundImg.isColorFill() ? Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888) : AppHelper.loadScaledBitmapMatrix(this, Uri.fromFile(new File(binding.backgroundImg.getFile())), baseWidth, baseHeight);
            if (binding.backgroundImg.isColorFill())
                previewBitmap.eraseColor(Color.parseColor(binding.backgroundImg.getFile()));

            // Canvas needs a mutable bitmap, hence the copy.
            previewBitmap = previewBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (binding.blur.skBlurOpacity.getProgress() != 0) {
                // Blur radius is progress / 4, so 40 gives 10, matching the on-screen blur.
                float blurRadius = binding.blur.skBlurOpacity.getProgress() / 4.0f;
                previewBitmap = AppHelper.blurBitmap(this, blurRadius, previewBitmap);
            }
            if (hasBackground) {
                // The overlay with its opacity is put into transImg, captured at output scale and
                // merged; transImg then gets its plain bitmap back.
                Bitmap bitmap1 = backgroundBitmap2;
                Bitmap bitmap2 = imageUtils.applyAlpha(bitmap1, binding.effect.skOverlayOpacity.getProgress());
                binding.transImg.setImageBitmap(bitmap2);
                Bitmap bgBitmap = AppHelper.captureScaledViewBitmap(binding.transImg, scaledValue, baseWidth, baseHeight);
                previewBitmap = AppHelper.mergeBitmaps(previewBitmap, bgBitmap);
                binding.transImg.setImageBitmap(backgroundBitmap2);
            }
            Canvas canvas = new Canvas(previewBitmap);

            // Layer order in the output: background, overlay, slot images, frame image, then the
            // stickers of centerRel.
            for (Integer layerIndex : stickerViewMap.keySet()) {
                stickerViewMap.get(layerIndex).clearCurrentSelection();
                for (int i = 0; i < stickerViewMap.get(layerIndex).getStickers().size(); i++) {
                    Sticker sticker = stickerViewMap.get(layerIndex).getStickers().get(i);
                    if (sticker != null) {
                        // Slot stickers are drawn at their stored positions times the scale.
                        stickerViewMap.get(layerIndex).drawStickerTransformed(canvas, sticker, scaledValue, sticker.getPosX() * scaledValue, sticker.getPosY() * scaledValue);

                    }
                }
            }
            if (backgroundImagePath != null && !backgroundImagePath.equalsIgnoreCase("")) {

                Uri mainImageUri = Uri.fromFile(new File(backgroundImagePath));
                Bitmap mainBitmap = AppHelper.loadScaledBitmapMatrix(this, mainImageUri, baseWidth, baseHeight);

                // The frame image covers the slots. It is loaded at output size and drawn at the
                // origin.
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
        // Registers the file with the media store as a PDF.
        MediaScannerConnection.scanFile(this, new String[]{photo.getAbsolutePath()}, new String[]{"application/pdf"}, null);
    }

    public void selectTab(TextView selectedText, LinearLayout correspondingPanel) {
        // Resets every tab label of the sticker panel and hides the listed panels, then highlights
        // the given label and shows its panel.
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
        // No base size, as for a plain-image poster: the screen canvas size is used.
        if (baseWidth == 0 || baseHeight == 0) {
            baseWidth = (int) canvasWidth;
            baseHeight = (int) canvasHeight;
        }
        buildPosterJson();
        {

            // Order counter: the stored value goes on the record and the preference gets value +
            // 1, so "4" gives order 4 and stores "5". An unparsable value counts as 0.
            String str = imageUtils.getPrefStringDefault("order", "0");
            int orderValue = 0;
            try {
                orderValue = Integer.parseInt(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppHelper.saveStringPref(this, "order", (orderValue + 1) + "");
            blurHelper.setOrder(orderValue);
            // Drafts skip the export. Otherwise PDF goes through exportPdf, falling back to an
            // image file if draftFile is null, and other formats are written as images. lastAction
            // holds the exported path for ImageSaveActivity.
            if (!fromDraft) {
                if (exportFormat.equalsIgnoreCase("pdf")) {
                    exportPdf(previewBitmap);
                    if (draftFile != null) {

                        lastAction = draftFile.getAbsolutePath();
                        blurHelper.setImagePath(draftFile.getAbsolutePath());

                        scanMediaFile(draftFile);
                    } else {
                        saveBitmapToFile(previewBitmap);

                        lastAction = cacheFile.getAbsolutePath();
                        blurHelper.setImagePath(cacheFile.getAbsolutePath());

                        AppHelper.scanImage(cacheFile, this);
                    }
                } else {
                    saveBitmapToFile(previewBitmap);

                    lastAction = cacheFile.getAbsolutePath();
                    blurHelper.setImagePath(cacheFile.getAbsolutePath());

                    AppHelper.scanImage(cacheFile, this);
                }
            }
            try {

                // Template type, a preview image as main path and the template JSON make up the
                // record.
                posterData.setPoster_data_set_flag(AppHelper.templateType);

                String path = AppHelper.saveTempImage(this, previewBitmap);
                blurHelper.setMainPath(path);
                blurHelper.setData(new Gson().toJson(posterData));

                savedPosterId = dbHelper.insertSavedPoster(blurHelper);
                // Remove the earlier copy when an existing poster or a draft is saved again
                if (savedPosterId > 0 && posterData != null && posterData.getDbid() != -1 && !fromDraft) {

                    dbHelper.deleteSavedPoster(posterData.getDbid());

                } else if (savedPosterId > 0 && posterData != null && posterData.getDraft() == 1) {

                    dbHelper.deleteSavedPoster(posterData.getDbid());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Selection handler for both centerRel and slot views: it sets stickerView and shows the
     * matching panel.
     */
    public void onStickerSelected(Sticker sticker, StickerView selectedView) {
        isTextMode = false;
        isEditing2 = false;
        stickerView = selectedView;
        // Free-sticker tools start hidden and are shown below only for centerRel; slot views also
        // hide the filter button.
        binding.stickerEdit.lockPanel.setVisibility(View.GONE);
        binding.stickerEdit.toolsPanel.setVisibility(View.GONE);
        binding.stickerEdit.skewButton.setVisibility(View.GONE);
        binding.stickerEdit.skewButton.setVisibility(View.GONE);
        if (selectedView != binding.centerRel) {
            currentStickerView = selectedView;
            binding.stickerEdit.filterButton.setVisibility(View.GONE);
        }
        // Locked stickers cannot be edited: the selection is cleared and currentSticker emptied.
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
            // Takes the view's current sticker rather than the argument.
            currentSticker = ((Sticker) stickerView.getCurrentSticker());
            binding.effect.layoutEffectContainer.setVisibility(View.GONE);
            binding.lnrMain.stickerHint.setVisibility(View.INVISIBLE);
            if ((sticker instanceof ImageSticker)) {
                ImageSticker imageSticker = (ImageSticker) sticker;
                imageSticker.loadStickerInfoFrom(imageSticker);
                binding.stickerEdit.opacitySeekBar.setProgress(imageSticker.getOpacity());
                // Opacity 0 to 255 shown as a percent: 128 gives 50.
                int percent = binding.stickerEdit.opacitySeekBar.getProgress() * 100 / 255;
                binding.stickerEdit.opacityValueText.setText(percent + "");
                if (binding.txtEdit.mainLayout.getVisibility() == View.VISIBLE) {
                    binding.txtEdit.mainLayout.setVisibility(View.GONE);
                }
                binding.stickerEdit.stickerScroll.smoothScrollTo(0, 0);
                // Image stickers open on the adjust tab with the filter panel.
                selectTab(binding.stickerEdit.adjustTabText, binding.stickerEdit.filterPanel);
                if (binding.stickerEdit.stickerEditLayout.getVisibility() == View.VISIBLE)
                    return;
                binding.stickerEdit.stickerEditLayout.setVisibility(View.VISIBLE);
                return;
            }
            TextSticker textSticker = (TextSticker) sticker;
            binding.txtEdit.seekBarTwo.setProgress(textSticker.getAlpha());
            binding.txtEdit.horizontalScrollView.smoothScrollTo(0, 0);
            textSticker.loadStickerInfoFrom(textSticker);
            int percent = binding.txtEdit.seekBarTwo.getProgress() * 100 / 255;
            binding.txtEdit.opacityTextView.setText(percent + "");
            // Letter spacing in ems to bar progress: 0.5 gives 25, the inverse of the mapping in
            // onProgressChanged.
            percent = (int) (textSticker.getLetterSpacing() * 100.0f) / 2;
            binding.txtEdit.letterSpacingSeekBar.setProgress(percent);
            binding.txtEdit.spaceTextView.setText(percent + "");
            percent = (int) textSticker.getLineSpacingPx();
            binding.txtEdit.spaceLineTextView.setText(percent + "");
            binding.txtEdit.lineSpacingSeekBar.setProgress(percent);
            if (binding.stickerEdit.stickerEditLayout.getVisibility() == View.VISIBLE) {
                binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
            }


            if ((binding.txtEdit.mainLayout.getVisibility() == View.INVISIBLE || binding.txtEdit.mainLayout.getVisibility() == View.GONE)) {
                binding.txtEdit.mainLayout.setVisibility(View.VISIBLE);
            }

            // Text stickers open on the controls tab.
            showTab(binding.txtEdit.controlsLayout, binding.txtEdit.textControlsTextView);
            if (binding.txtEdit.mainLayout.getVisibility() == View.VISIBLE)
                return;
            binding.txtEdit.mainLayout.setVisibility(View.VISIBLE);
        }
    }

    public void loadFonts() {

        // Builds fontNames (absolute paths) and fontAssetPaths (lookup keys) in step; every add
        // goes to both lists, so equal indexes stay paired.
        ArrayList<FontItem> localFonts = dbHelper.getAllFonts();
        String downloadPath = AppHelper.getGraphicsDir(this, "");

        fontNames.clear();
        fontAssetPaths.clear();

        for (FontItem fontItem : localFonts) {

            // A font file may exist under its stored name and under its lower-case name; both are
            // listed when they are different files.
            File mainTTF = new File(downloadPath, fontItem.getFontFile());
            if (mainTTF.exists()) {
                fontNames.add(mainTTF.getAbsolutePath());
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

        // Files in the fonts folder that are not listed yet are added in name order, so fonts
        // missing from the database still show.
        File fontsDir = new File(downloadPath, "fonts");
        File[] fontFiles = fontsDir.listFiles();

        if (fontFiles != null && fontFiles.length > 0) {
            Arrays.sort(fontFiles, CreatePosterActivity::compareFilesByName);

            for (File file : fontFiles) {
                String absolutePath = file.getAbsolutePath();
                if (!fontNames.contains(absolutePath)) {
                    fontNames.add(absolutePath);
                    fontAssetPaths.add("fonts/" + file.getName().toLowerCase());
                }
            }
        }

        // The "Get More" entry, with key "fonts/", goes last and only when fonts exist; applyFont
        // opens the fonts screen for it.
        if (fontNames.size() > 0) {
            fontNames.add("Get More");
            fontAssetPaths.add("fonts/");
        }
        binding.txtEdit.addFontButton.setOnClickListener(
                (v) -> openFontsPicker(v)
        );

    }

    public void showDefaultPanel() {
        // Clears the selection and locks then unlocks the view, then returns to the main menu with
        // all panels hidden.
        if (stickerView != null) {
            stickerView.clearSelection();
            stickerView.setLocked(true);
            stickerView.setLocked(false);
        }

        binding.stickerEdit.stickerEditLayout.setVisibility(GONE);
        binding.txtEdit.mainLayout.setVisibility(GONE);
        binding.blur.main.setVisibility(GONE);
        binding.effect.layoutEffectContainer.setVisibility(GONE);
        binding.lnrMain.getRoot().setVisibility(VISIBLE);

    }

    public void addSticker(StickerData stickerData, int id) {
        // The slot id is the template index. It keys both maps and is the id of the view and of
        // its placeholder.
        stickerData.setId(id);
        imageStickerMap.put(id, stickerData);
        StickerView stickerView = new StickerView(CreatePosterActivity.this);
        stickerView.setId(id);

        stickerView.setOnStickerOperationListener(new StickerView.StickerOperationListener() {

            @Override
            public void onStickerSelected(@NonNull Sticker sticker) {
                // Select and click behave alike: they set the current sticker, open its panel
                // unless a color pick is returning, keep an image's drawable as the base for
                // tints, and show the frame border around it.
                currentSticker = sticker; //setting current sticker
                currentStickerView = stickerView;
                if (!isBackgroundPending)
                    CreatePosterActivity.this.onStickerSelected(sticker, stickerView);

                if (sticker instanceof ImageSticker) {
                    backgroundDrawable = sticker.getDrawable();
                    ((ImageSticker) sticker).loadStickerInfoFrom(((ImageSticker) sticker));
                    currentFileName = ((ImageSticker) sticker).getFilePath();
                }

                isBackgroundPending = false;

                selectedColor = sticker.getColor();
                // The border is 4 px larger and placed 2 px up and left, so it clears the sticker
                // by 2 px on each side; it is rotated by the slot's template angle.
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
                    CreatePosterActivity.this.onStickerSelected(sticker, stickerView);

                currentStickerView = stickerView;
                if (sticker instanceof ImageSticker) {
                    backgroundDrawable = sticker.getDrawable();
                    ((ImageSticker) sticker).loadStickerInfoFrom(((ImageSticker) sticker));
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
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                // Slot gestures record undo in centerRel's history, together with this slot view.
                binding.centerRel.recordUndo(currentSticker, stickerView);
                currentStickerView = stickerView;
                refreshView();
                CreatePosterActivity.this.onStickerSelected(sticker, stickerView);

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                binding.centerRel.recordUndo(currentSticker, stickerView);
                refreshView();
                CreatePosterActivity.this.onStickerSelected(sticker, stickerView);
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                refreshView();
                CreatePosterActivity.this.onStickerSelected(sticker, stickerView);
            }

            @Override
            public void onStickerUpdated(@NonNull Sticker sticker) {
                refreshView();
                CreatePosterActivity.this.onStickerSelected(sticker, stickerView);
            }

            @Override
            public void onStickerAction(@NonNull Sticker sticker) {
                binding.centerRel.recordUndo(currentSticker, stickerView);
                refreshView();
                CreatePosterActivity.this.onStickerSelected(sticker, stickerView);
            }

            @Override
            public void onMultiSelectChanged(boolean removed) {
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // A removed image lowers the image count used as insert index.
                if (sticker instanceof ImageSticker) {
                    selectedTextIndex--;
                }
                binding.centerRel.recordUndo(currentSticker, stickerView);
                refreshView();
                currentSticker = null;
                binding.stickerEdit.stickerEditLayout.setVisibility(GONE);
                binding.txtEdit.mainLayout.setVisibility(GONE);
                binding.lnrMain.getRoot().setVisibility(VISIBLE);
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                CreatePosterActivity.this.stickerView = stickerView;
                currentSticker = sticker;
                // A touch-down on an image opens the replace flow; on text, it opens the edit
                // dialog.
                if (sticker instanceof ImageSticker) {
                    binding.stickerEdit.lnrReplace.performClick();
                } else {
                    showTextDialog((TextSticker) sticker);
                }
            }
        });
        int w, h, x, y;
        // Slot box in canvas pixels with 2 px extra: width 300 at scale 0.5 gives 152.
        w = Math.round(stickerData.getWidth() * scaleX) + 2;
        h = Math.round(stickerData.getHeight() * scaleY) + 2;
        x = Math.round(stickerData.getXPos() * scaleX);
        y = Math.round(stickerData.getYPos() * scaleY);

        // Another background option may move and resize the box through its TextLayer.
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
        // The padding leaves a 60 px middle for the add icon: w 152 gives 46 on each side.
        int padding = ((w / 2) - 30);
        frameIcon.setPadding(padding, (h / 2) - 30, padding, (h / 2) - 30);
        frameIcon.postInvalidate();
        frameIcon.requestLayout();
        frameIcon.setBackgroundColor(Color.GRAY);
        frameIcon.setImageResource(R.drawable.ic_baseline_add);
        frameIcon.setVisibility(VISIBLE);
        stickerView.addView(frameIcon);

        frameIcon.setOnClickListener((v) -> {
            onStickerSelected(stickerData, v);
        });
        // Each slot rebinds the close button to remove the selected slot sticker; the binding made
        // last wins.
        binding.btnFrameClose.setOnClickListener(v -> onStickerRemoveClick(v));

        // Placed 2 px up and left of the template position and rotated by its angle.
        stickerView.animate().x(x - 2).y(y - 2).setDuration(0);
        stickerViewMap.put(id, stickerView);
        stickerView.animate().rotation(stickerData.getAngle()).setDuration(0);
        // Added to relMainImage with the box size.
        binding.relMainImage.addView(stickerView, w, h);

        // The image loads only if its file exists; otherwise the grey placeholder stays.
        if (stickerData.getStickerImage() != null &&
                !stickerData.getStickerImage().equalsIgnoreCase("")) {
            if (new File(stickerData.getStickerImage()).exists()) {
                loadStickerImage(stickerData, id, stickerView);
            }
        }
    }

    public void selectTab(TextView view) {

        // Tab highlight of the shadow/stroke panel only; the callers switch the panels themselves.
        binding.txtEdit.shadowOffTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.shadowColorTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.shadowBlurTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.shadowSizeTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.shadowPositionTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.shadowOpacityTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));

        binding.txtEdit.shadowOffTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.shadowColorTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.shadowBlurTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.shadowSizeTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.shadowPositionTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.shadowOpacityTextView.setBackgroundResource(R.drawable.bg_text_unselect);

        view.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_selected));
        view.setBackgroundResource(R.drawable.bg_text_select);
    }

    public void loadStickerImage(StickerData stickerData, int id, StickerView stickerView) {
        // Decodes the slot image, then works out its box the same way addSticker does.
        previewBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(new File(stickerData.getStickerImage())));
        int w, h, x, y;
        w = (int) (stickerData.getWidth() * scaleX) + 2;
        h = (int) (stickerData.getHeight() * scaleY) + 2;
        x = (int) (stickerData.getXPos() * scaleX);
        y = (int) (stickerData.getYPos() * scaleY);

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
        try {
            // A slot holds one image, so the current one is removed first.
            if (stickerView.getStickers().size() > 0)
                stickerView.removeSticker(stickerView.getCurrentSticker());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Matrix matrix = new Matrix();

        // The stored flips are applied to the bitmap itself. The saved matrix, when
        // hasSavedMatrix is set, is applied to imageSticker below.
        matrix.postScale(1f, 1f, previewBitmap.getWidth() / 2f,
                previewBitmap.getHeight() / 2f);

        // Saved flips are applied to the bitmap itself, around its center.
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
        previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), previewBitmap);
        // The sticker sits at (0, 0) in its slot view. XPos and YPos keep the slot's canvas
        // position, which renderPoster scales.
        ImageSticker imageSticker = new ImageSticker(bitmapDrawable, w + 1, h + 1);
        imageSticker.setAngle(0);
        imageSticker.setScale(1.0f);
        imageSticker.setX(0);
        imageSticker.setY(0);
        imageSticker.setXPos(x);
        imageSticker.setYPos(y);
        imageSticker.setStickerId(id);
        if (hasSavedMatrix) {
            Matrix savedMatrix = new Matrix();
            savedMatrix.setValues(stickerData.getValues());
            imageSticker.setMatrix(savedMatrix);
        }
        imageSticker.setImagePath(stickerData.getStickerImage());

        try {
            // Child 0 is the placeholder, hidden once an image exists.
            stickerView.getChildAt(0).setVisibility(GONE);
            // While a download is marked, the sticker is added in replace mode once the view is
            // laid out. If adding throws, the same path is tried again.
            if (AppHelper.isDownloading) {
                stickerView.setReplace(true);
                stickerView.addStickerWhenLaidOut(imageSticker, 2, -1);
            } else {
                stickerView.addStickerOnTop(imageSticker);
            }
        } catch (Exception e) {
            if (AppHelper.isDownloading) {
                stickerView.setReplace(true);
                stickerView.addStickerWhenLaidOut(imageSticker, 2, -1);
            } else {
                stickerView.addStickerOnTop(imageSticker);
            }
        }

        if (!hasTextStickers)
            stickerView.setCurrentSticker(imageSticker);
        stickerView.postInvalidate();

    }


    public void resizeCanvas(Bitmap bitmap) {
        // The canvas takes the bitmap's pixel size, such as 1080 by 1350, and the bitmap is kept
        // unblurred for the blur tool.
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
        // The export folder is created if missing. Names are BusinessPost_ plus a yyyyMMddHHmmss
        // timestamp, with ".png" for png and ".jpeg" for any other format.
        File originalFilePath = new File(AppHelper.posterDcimDir);

        if (!originalFilePath.exists()) {
            originalFilePath.mkdirs();
        }

        SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String postername = "BusinessPost_" + s.format(new Date()) + ((exportFormat.equalsIgnoreCase("png")) ? ".png" : ".jpeg");

        return new File(originalFilePath.getPath() + File.separator + postername);
    }


    public void applyBgEffect() {
        // hasBackground is set before loading, so a save records the overlay.
        hasBackground = true;

        String encryptionKey = AppHelper.getEncryptedDeviceKey(this);
        String filepath = AppHelper.getAppSubDirectory(this, "bgeffects");
        // The remote name is built from the key, bgeffect/, overlayName and .jpg; the file is
        // cached under bgeffects.
        loadEffectImage(encryptionKey + "bgeffect/" + overlayName + ".jpg", filepath);
    }

    public void layoutCanvas() {
        // Fits the template ratio into the available canvas. Example: base 1500 by 2166 (ratio
        // about 0.6925) in 1080 by 1800 (0.6). The template is relatively wider, so the width
        // stays 1080 and the height becomes 1080 / 0.6925, truncated to 1559; scaleX is 0.72 and
        // scaleY about 0.7198.
        if ((float) baseWidth / (float) baseHeight >= canvasWidth / canvasHeight2) {
            canvasHeight2 = (int) (canvasWidth / ((float) baseWidth / (float) baseHeight));
        } else {
            canvasWidth = (int) (canvasHeight2 * ((float) baseWidth / (float) baseHeight));
        }

        scaleX = canvasWidth / baseWidth;
        scaleY = canvasHeight2 / baseHeight;

        binding.layScroll.getLayoutParams().width = (int) canvasWidth;
        binding.layScroll.getLayoutParams().height = (int) canvasHeight2;
        binding.layScroll.postInvalidate();
        binding.layScroll.requestLayout();

        // After the resize is laid out, the real size is read once (the listener removes itself)
        // and the poster is built.
        ViewTreeObserver canvasLayout = binding.layScroll.getViewTreeObserver();
        if (canvasLayout.isAlive())
            canvasLayout.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.layScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    canvasWidth = binding.layScroll.getWidth();
                    canvasHeight2 = binding.layScroll.getHeight();

                    applyPosterSettings();
                }
            });

    }

    public void applyPosterSettings() {
        File file;
        String backgroundPath = null;
        try {
            // Overlay restore: isOverlay 1 or 100001 with a name, where "0" means none. Names get
            // an "o" prefix for loading, which is then stripped to select the list item: "3" loads
            // o3 and selects item 3.
            if (posterData.getOverlayname() != null && !posterData.getOverlayname().isEmpty()) {
                if ((posterData.getIsOverlay() == 1) || posterData.getIsOverlay() == 100001) {
                    binding.effect.skOverlayOpacity.setProgress(posterData.getOverlayOpcity());
                    overlayName = posterData.getOverlayname();

                    if (!overlayName.equalsIgnoreCase("0")) {
                        // Overlay names carry an "o" prefix; the number after it is the adapter position
                        if (!overlayName.contains("o")) {
                            overlayName = "o" + overlayName;
                        }
                        applyBgEffect();
                        overlayName = overlayName.replace("o", "");
                        backgroundAdapter.selectItem(Integer.parseInt(overlayName));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The canvas, background and frame views take the fitted size.
        binding.centerRel.getLayoutParams().width = (int) canvasWidth;
        binding.centerRel.getLayoutParams().height = (int) canvasHeight2;
        binding.centerRel.invalidate();
        binding.centerRel.requestLayout();

        binding.backgroundImg.getLayoutParams().width = (int) canvasWidth;
        binding.backgroundImg.getLayoutParams().height = (int) canvasHeight2;
        binding.backgroundImg.invalidate();
        binding.backgroundImg.requestLayout();

        binding.frameImageView.getLayoutParams().width = (int) canvasWidth;
        binding.frameImageView.getLayoutParams().height = (int) canvasHeight2;
        binding.frameImageView.invalidate();
        binding.frameImageView.requestLayout();

        // color_option 0: a color background when no image path is known, else the image if its
        // file exists.
        if (posterData.getColor_option() == 0) {
            if (backgroundFilePath == null || backgroundFilePath.equalsIgnoreCase("")) {
                if (posterData.getBackgroundJson().getBackgroundColor() != null
                        && !posterData.getBackgroundJson().getBackgroundColor().equalsIgnoreCase("")) {
                    try {
                        // An unparsable color string throws inside this try, so the view keeps its
                        // previous background and the blur button stays visible.
                        binding.backgroundImg.setBackgroundColor(Color.parseColor(posterData.getBackgroundJson().getBackgroundColor()));
                        binding.backgroundImg.setColor(posterData.getBackgroundJson().getBackgroundColor());
                        binding.lnrMain.btnBlur.setVisibility(View.GONE);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else {
                file = new File(backgroundFilePath);
                if (file.exists()) {
                    file = new File(backgroundFilePath);
                    backgroundBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(file));
                    binding.backgroundImg.setImageBitmap(backgroundBitmap);
                    binding.backgroundImg.setFile(backgroundFilePath);
                }
            }
        } else {
            // Other color options: frame_option_img present means a color background;
            // bg_optionImage means the image at backgroundFilePath; bg_option_1 picks between
            // color and image as color_option 0 does; any other option parses its color from
            // bg_option_color by the option key.
            if (posterData.getFrame_option_img() != null) {
                if (posterData.getBackgroundJson().getBackgroundColor() != null
                        && !posterData.getBackgroundJson().getBackgroundColor().equalsIgnoreCase("")) {
                    try {
                        binding.backgroundImg.setBackgroundColor(Color.parseColor(posterData.getBackgroundJson().getBackgroundColor()));
                        binding.backgroundImg.setColor(posterData.getBackgroundJson().getBackgroundColor());
                        binding.lnrMain.btnBlur.setVisibility(View.GONE);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else if (posterData.getBg_optionImage() != null) {
                file = new File(backgroundFilePath);
                backgroundBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(file));
                binding.backgroundImg.setImageBitmap(backgroundBitmap);
                binding.backgroundImg.setFile(backgroundFilePath);
            } else if (bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                if (backgroundFilePath == null || backgroundFilePath.equalsIgnoreCase("")) {
                    if (posterData.getBackgroundJson().getBackgroundColor() != null
                            && !posterData.getBackgroundJson().getBackgroundColor().equalsIgnoreCase("")) {
                        try {
                            binding.backgroundImg.setBackgroundColor(Color.parseColor(posterData.getBackgroundJson().getBackgroundColor()));
                            binding.backgroundImg.setColor(posterData.getBackgroundJson().getBackgroundColor());
                            binding.lnrMain.btnBlur.setVisibility(View.GONE);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    file = new File(backgroundFilePath);
                    backgroundBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(file));
                    binding.backgroundImg.setImageBitmap(backgroundBitmap);
                    binding.backgroundImg.setFile(backgroundFilePath);
                }
            } else {
                if (posterData.getBackgroundJson().getBackgroundColor() != null
                        && !posterData.getBackgroundJson().getBackgroundColor().equalsIgnoreCase("")) {
                    try {
                        JSONObject json = new JSONObject(posterData.getBg_option_color());

                        binding.backgroundImg.setBackgroundColor(Color.parseColor(json.getString(bgOptionKey)));
                        binding.backgroundImg.setColor(posterData.getBackgroundJson().getBackgroundColor());
                        binding.lnrMain.btnBlur.setVisibility(View.GONE);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }

        // Frame image from the "frameImage" extra; bg_optionImage may also give a background color
        // for this option. Without a path, the frame view hides.
        if ((backgroundImagePath != null) && !backgroundImagePath.equalsIgnoreCase("")) {
            file = new File(backgroundImagePath);
            backgroundImageBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(file));
            binding.frameImageView.setImageBitmap(backgroundImageBitmap);

            if (posterData.getBg_optionImage() != null) {
                try {
                    JSONObject json = new JSONObject(posterData.getBg_optionImage());
                    backgroundPath = json.getString(bgOptionKey);
                    binding.backgroundImg.setBackgroundColor(Color.parseColor(backgroundPath));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else {
            binding.frameImageView.setVisibility(View.GONE);
        }

        // Template type 8 with another option reads the fixed key bg_option_2 for the frame image,
        // the background image or the color.
        if (AppHelper.templateType.equalsIgnoreCase("8")) {
            if (!bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                binding.frameImageView.setVisibility(View.GONE);

                String imagePath = AppHelper.getAppSubDirectory(this, ".Images");
                if (posterData.getColor_option() == 1) {
                    if (posterData.getFrame_option_img() != null) {
                        try {
                            JSONObject json = new JSONObject(posterData.getFrame_option_img());
                            String filename = json.getString("bg_option_2");
                            String filename2 = URLUtil.guessFileName(filename, null, null);
                            File file1 = new File(imagePath, filename2);
                            backgroundImagePath = file1.getAbsolutePath();
                            backgroundImageBitmap = AppHelper.decodeUriBitmap(this, Uri.parse(backgroundImagePath));
                            binding.frameImageView.setImageBitmap(backgroundImageBitmap);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }

                if (posterData.getColor_option() == 1 && posterData.getBg_optionImage() != null) {
                    try {
                        JSONObject json = new JSONObject(posterData.getBg_optionImage());
                        String filename = json.getString("bg_option_2");
                        String filename2 = URLUtil.guessFileName(filename, null, null);
                        file = new File(imagePath, filename2);

                        if (file.exists()) {
                            backgroundFilePath = file.getAbsolutePath();
                            backgroundBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(file));
                            binding.backgroundImg.setImageBitmap(backgroundBitmap);
                            binding.backgroundImg.setFile(backgroundFilePath);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject(posterData.getBg_option_color());
                        backgroundPath = json.getString("bg_option_2");
                        binding.backgroundImg.setBackgroundColor(Color.parseColor(backgroundPath));
                        binding.backgroundImg.setColor(backgroundPath);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }

        // Layers are rebuilt only once the canvas and background are set.
        restorePosterState();
    }

    public void loadImageFromUri(Uri uri) {
        try {
            // Glide loads without the memory cache. onResourceReady resizes the canvas to the
            // bitmap first, and returning false lets Glide then set it into backgroundImg.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true);
            Glide.with(this).asBitmap().load(uri).apply(requestOptions).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object obj, Target<Bitmap> target, boolean x) {
                    // On failure nothing more is done here; returning false leaves the failure to
                    // Glide's own handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object obj, Target<Bitmap> target, DataSource dataSource, boolean x) {
                    resizeCanvas(resource);
                    return false;
                }
            }).into(binding.backgroundImg);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void loadEffectImage(String url, String dir) {
        // The local name is the URL's last segment: .../bgeffect/o3.jpg gives o3.jpg. A cached
        // file is shown at once, with the bar's opacity.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        File file = new File(dir, fileName);
        if (file.exists()) {
            backgroundBitmap2 = AppHelper.decodeUriBitmap(this, Uri.fromFile(file));
            binding.transImg.setVisibility(View.VISIBLE);
            binding.transImg.setImageBitmap(backgroundBitmap2);
            binding.transImg.setAlpha(((float) binding.effect.skOverlayOpacity.getProgress()) / 100.0f);
            return;
        }
        LoadingDialog.show(this, "Downloading Effect...", false);

        // On a cache miss, the loading dialog is shown and the file is downloaded into dir; the
        // result is handed to loadBlurredBackground.
        FileDownloader.downloadFile(this, dir, url, path -> loadBlurredBackground(path));
    }

    public void deselectSticker() {
        // Guides are cleared only on an unlocked view.
        if (!(stickerView == null || stickerView.isLocked())) {
            stickerView.clearGuides();
            stickerView.invalidate();
        }
    }

    public void flipSticker(int direction) {
        Sticker toFlip = currentSticker;
        // Undo is recorded before the flip.
        binding.centerRel.recordUndo(toFlip, stickerView);
        refreshView();
        // The flipped bitmap becomes the new base drawable, so later tints keep the flip.
        Bitmap mirrored = imageUtils.flipBitmap(AppHelper.drawableToBitmap(backgroundDrawable), direction == 1, direction == 2);
        backgroundDrawable = new BitmapDrawable(getResources(), mirrored);
        currentSticker.setDrawable(backgroundDrawable);
        // The flip is kept in the image's state, which redo reapplies.
        ImageSticker image = (ImageSticker) currentSticker;
        // The flags are toggled by comparing with the direction: xFlip true and direction 1 gives
        // false. The cast requires an image sticker.
        image.setXFlip(image.isXFlip() != (direction == 1));
        image.setYFlip(image.isYFlip() != (direction == 2));
        stickerView.updateSticker(currentSticker);
        updateUndoRedoIcons();
    }

    public void updateUndoRedoIcons() {
        // The icons follow centerRel's history; the current sticker then reloads its info from
        // itself.
        binding.btnUndo.setImageResource(binding.centerRel.hasUndo() ? R.drawable.ic_editor_undo_arrow : R.drawable.ic_editor_undo_arrow_disable);
        binding.btnRedo.setImageResource(binding.centerRel.hasRedo() ? R.drawable.ic_editor_redo_arrow : R.drawable.ic_editor_redo_arrow_disable);
        try {
            if (currentSticker != null) {
                if (currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).loadStickerInfoFrom((TextSticker) currentSticker);
                } else {
                    ((ImageSticker) currentSticker).loadStickerInfoFrom((ImageSticker) currentSticker);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The letter spacing bar's value in ems; only text stickers take it.
     */
    public void setStickerBlur(float blurRadius) {
        // Only text stickers change; on an image, the bar does nothing.
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            textSticker.setLetterSpacing(blurRadius);
            textSticker.fitTextToBounds();
            textSticker.fitTextToBounds();
            binding.centerRel.updateSticker(textSticker);
        }
    }

    @Override
    public void onDone() {
        // Called through AdHelper after the ad that follows a save.
        onSaveComplete();
    }

    public final void setupBackgroundList() {
        // Overlay list: horizontal (orientation 0) and of fixed size; clicks go to
        // onOpacityChanged with the position.
        backgroundAdapter = new BackgroundAdapter();
        binding.effect.overlayRecycle.setLayoutManager(new LinearLayoutManager(this, 0, false));
        binding.effect.overlayRecycle.setHasFixedSize(true);
        binding.effect.overlayRecycle.setAdapter(backgroundAdapter);
        binding.effect.overlayRecycle.addOnItemTouchListener(new ItemClickListener(this, (view, position) -> onOpacityChanged(view, position)));
    }

    public void setStickerOpacity(float opacity) {
        // Sets the line spacing multiplier from the line spacing bar; the sticker has to be text.
        TextSticker sticker = (TextSticker) currentSticker;
        sticker.setLineSpacingMultiplier(opacity);
        sticker.fitTextToBounds();
        sticker.fitTextToBounds();
        binding.centerRel.invalidate();
    }

    public void bindClickListeners() {
        // Shadow and stroke tabs, nudge buttons and bars of the text panel.
        binding.txtEdit.shadowTextView.setOnClickListener(view -> onBlurTabClick(view));
        binding.txtEdit.strokeTextView.setOnClickListener(view -> onSizeTabClick(view));

        binding.txtEdit.shadowOffTextView.setOnClickListener(view -> onTextStyleDone(view));
        binding.txtEdit.shadowColorTextView.setOnClickListener(view -> onFrameTabClick(view));
        binding.txtEdit.shadowColorImage.setOnClickListener(view -> onBackClick(view));

        binding.txtEdit.strokeEnableTextView.setOnClickListener(view -> onShadowReset(view));
        binding.txtEdit.shadowDownButton.setOnTouchListener((v, event) -> onLeftNudgeTouch(v, event));
        binding.txtEdit.shadowUpButton.setOnTouchListener((v, event) -> onRightNudgeTouch(v, event));
        binding.txtEdit.shadowLeftButton.setOnTouchListener((v, event) -> onUpNudgeTouch(v, event));
        binding.txtEdit.shadowRightButton.setOnTouchListener((v, event) -> onDownNudgeTouch(v, event));

        binding.txtEdit.shadowSizeTextView.setOnClickListener(view -> onEffectTabClick(view));
        binding.txtEdit.shadowPositionTextView.setOnClickListener(view -> onSizeOptionClick(view));

        binding.txtEdit.fillLayout.setOnClickListener(view -> onFlipStickerClick(view));
        binding.txtEdit.strokeDashLayout.setOnClickListener(view -> onDashedBorderClick(view));
        binding.txtEdit.strokeDotLayout.setOnClickListener(view -> onShadowClick(view));

        binding.txtEdit.shadowBlurTextView.setOnClickListener(view -> onBlurSizeTabClick(view));
        binding.txtEdit.shadowOpacityTextView.setOnClickListener(view -> onTextSpacingTabClick(view));
        binding.txtEdit.closeShadowButton.setOnClickListener(view -> onHideOptionsClick(view));
        binding.txtEdit.strokeOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is ignored, so the smallest value ever set is 1.
                if (progress > 0) {
                    TextSticker sticker = (TextSticker) currentSticker;
                    // In editMode 1 the bar sets shadow opacity; in any other mode it sets stroke
                    // opacity.
                    if (editMode == 1) {
                        sticker.setShadowAlpha(progress);
                    } else {
                        sticker.setPaintAlpha(progress);
                    }
                    binding.centerRel.invalidate();
                    binding.txtEdit.strokeOpacityTextView.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.txtEdit.strokeSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shadow radius or stroke width, by editMode; progress 0 is ignored.
                if (progress > 0) {
                    TextSticker sticker = (TextSticker) currentSticker;
                    if (editMode == 1) {
                        sticker.applyShadowRadius(progress);
                    } else {
                        sticker.setStrokeWidth(progress);
                    }
                    binding.centerRel.invalidate();
                    binding.txtEdit.strokeSizeTextView.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((TextSticker) currentSticker).fitTextToBounds();
                binding.centerRel.invalidate();
            }
        });
    }

    public void hideToolbarTabs() {
        // Hides every sub-panel of the shadow/stroke area before a tab shows its own.
        binding.txtEdit.strokeEnableTextView.setVisibility(View.GONE);
        binding.txtEdit.shadowColorLayout.setVisibility(View.GONE);
        binding.txtEdit.shadowPositionLayout.setVisibility(View.GONE);
        binding.txtEdit.strokeOpacityLayout.setVisibility(View.GONE);
        binding.txtEdit.strokeTypeLayout.setVisibility(View.GONE);
        binding.txtEdit.strokeSizeLayout.setVisibility(View.GONE);
    }

    public void showTab(LinearLayout view, TextView textView) {
        // Hides all text sub-panels and resets all text tab labels, then shows the given panel and
        // highlights its label.
        binding.txtEdit.textStyleLayout.setVisibility(View.GONE);
        binding.txtEdit.controlsLayout.setVisibility(View.GONE);
        binding.txtEdit.fontsShowLayout.setVisibility(View.GONE);
        binding.txtEdit.colorShowLayout.setVisibility(View.GONE);
        binding.txtEdit.lineSpacingLayout.setVisibility(View.GONE);
        binding.txtEdit.opacityOptionLayout.setVisibility(View.GONE);
        binding.txtEdit.letterSpacingLayout.setVisibility(View.GONE);
        binding.txtEdit.textRotationContainer.setVisibility(View.GONE);
        binding.txtEdit.textZoomContainer.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

        binding.txtEdit.fontsStyleTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.controlRotationTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.controlZoomTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));

        binding.txtEdit.textControlsTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.textControls2TextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.fontsControlTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));

        binding.txtEdit.colorsControlTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.letterSpacingTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.lineSpacingTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));

        binding.txtEdit.strokeTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.shadowTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));

        binding.txtEdit.fontsStyleTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.controlRotationTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.controlZoomTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.textControlsTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.textControls2TextView.setBackgroundResource(R.drawable.bg_text_unselect);

        binding.txtEdit.fontsControlTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.colorsControlTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.letterSpacingTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.lineSpacingTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.strokeTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.shadowTextView.setBackgroundResource(R.drawable.bg_text_unselect);

        textView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_selected));
        textView.setBackgroundResource(R.drawable.bg_text_select);
    }

    public void applyFont(String str) {
        // The list's last entry, "Get More", is no font: it opens the fonts screen.
        if (str.equalsIgnoreCase("Get More")) {
            openFontsPicker(null);
            return;
        }
        try {
            // defaultText remembers the font for new texts.
            this.defaultText = str;
            // Undo is recorded before the font changes.
            binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
            updateUndoRedoIcons();
            TextSticker textSticker = (TextSticker) currentSticker;
            Typeface typeface = Typeface.DEFAULT;
            // "default" and a missing file both give Typeface.DEFAULT; the family still records
            // the given name.
            if (!this.defaultText.equalsIgnoreCase("default")) {
                File file = new File(str);
                if (file.exists()) {
                    typeface = Typeface.createFromFile(file);
                }
            }
            textSticker.setTypeface(typeface);

            // Bold and italic are reapplied on the new font: style 3 for both, 2 for italic, 1 for
            // bold.
            if (textSticker.isBold() && textSticker.isItalic()) {

                Typeface create = Typeface.create(typeface, 3);
                textSticker.setTypeface(create);
            } else {
                if (textSticker.isItalic()) {
                    Typeface create2 = Typeface.create(typeface, 2);
                    textSticker.setTypeface(create2);
                } else {
                    if (textSticker.isBold()) {
                        Typeface create3 = Typeface.create(typeface, 1);
                        textSticker.setTypeface(create3);
                    }
                }
            }
            textSticker.setFontFamily(this.defaultText);
            textSticker.fitTextToBounds();
            textSticker.fitTextToBounds();
            binding.centerRel.updateSticker(textSticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyOpacity(int progress) {
        // Alpha 0 to 255 shown as a percent: 191 gives 74 after integer division.
        int i2 = (progress * 100) / 255;
        binding.txtEdit.opacityTextView.setText("" + i2);

        this.currentSticker.setAlpha(progress);
        this.binding.centerRel.updateSticker(this.currentSticker);
    }

    public final void showExitDialog() {
        // Yes closes the editor; No only closes the dialog.
        Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setCancelable(true);
        AlertLeavePopupBinding popupBinding = AlertLeavePopupBinding.inflate(getLayoutInflater());
        dialog.setContentView(popupBinding.getRoot());

        popupBinding.btnYes.setOnClickListener(view -> onExitConfirm(dialog, view));

        popupBinding.btnNo.setOnClickListener(view -> dismissDialogStatic(dialog, view));

        dialog.show();
    }


    public void toggleSidePanel() {
        // 8 is View.GONE. A hidden panel gets the canvas and container, is shown, and animates
        // translationX to its left coordinate. A visible one animates to minus its right
        // coordinate and is hidden 200 ms later.
        if (this.binding.layContainer.getVisibility() == 8) {
            this.fontListAdapter.setTargetViews(false, this.binding.centerRel, this.binding.layContainer);
            this.binding.layContainer.setVisibility(View.VISIBLE);
            this.binding.layContainer.animate().translationX(((float) this.binding.layContainer.getLeft())).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
            return;
        }
        this.binding.layContainer.setVisibility(View.VISIBLE);
        this.binding.layContainer.animate().translationX(((float) (-this.binding.layContainer.getRight()))).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();


        new Handler().postDelayed(this::hideLoader, 200);


    }

    public final void showEditFragment() {
        // A fragment already tagged "fragment" is removed in the same transaction, so only one
        // stays.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        this.fontListAdapter = (EditFragment) supportFragmentManager.findFragmentByTag("fragment");
        EditFragment editFragment = this.fontListAdapter;
        if (editFragment != null) {
            transaction.remove(editFragment);
        }
        EditFragment newFragment = EditFragment.newInstance(this.binding.centerRel, this.binding.layContainer);
        this.fontListAdapter = newFragment;
        transaction.add(R.id.lay_container, newFragment, "fragment");
        try {
            // A commit that throws, such as one after the state is saved, is only logged.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideStickerControls() {
        // Clears the selection only when a sticker is selected.
        if (this.stickerView != null) {
            if (this.stickerView.getCurrentSticker() != null) {
                this.stickerView.clearCurrentSelection();
                this.stickerView.invalidate();
            }
        }
    }


    public final void showAddElementDialog() {
        // Element dialog: gallery, sticker, shape, text art or background; each option closes it.
        Dialog dialog = new Dialog(this, R.style.ThemeWithCorners1);
        dialog.setCancelable(true);
        AlertStickerReplaceDialogBinding dialogBinding = AlertStickerReplaceDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());

        dialogBinding.imgClose.setOnClickListener(view -> dismissDialog2(dialog, view));

        dialogBinding.lnrGallery.setOnClickListener(view -> confirmAndDismiss(dialog, view));

        dialogBinding.lnrSticker.setOnClickListener(view -> openStickerPicker(dialog, view));

        dialogBinding.lnrShape.setOnClickListener(view -> openShapePicker(dialog, view));

        dialogBinding.lnrTextsticker.setOnClickListener(view -> openTextArtPicker(dialog, view));

        dialogBinding.lnrBg.setOnClickListener(view -> openBackgroundPicker(dialog, view));

        dialog.show();
    }


    /** Runs on the UI thread once the background task is done: fonts, the poster, the layer panel. */
    public void onBackgroundReady() {
        // Fonts load first, so fontAssetPaths is ready when the text layers later look up their
        // fonts.
        loadFonts();
        initialize();
        showEditFragment();
    }

    /** The main menu's, blur panel's and sticker panel's buttons go to onClick. */
    public void setupViews() {
        listenForClicks(R.id.btnAddText, R.id.btnAddImage, R.id.btnBlur, R.id.btnEffect, R.id.iv_close_layoutblurView,
                R.id.lay_sticker_replace, R.id.lay_sticker_control, R.id.lay_sticker_hue, R.id.lay_sticker_color,
                R.id.lay_sticker_rotation, R.id.lay_sticker_opacity, R.id.lay_sticker_Zoom, R.id.btn_up_down);
    }

    /** The text panel's tabs and style buttons go to onClick. */
    public void setupTextControls() {
        listenForClicks(R.id.lay_text_style_control, R.id.lay_text_rotation, R.id.lay_text_zoom, R.id.lay_fonts_control,
                R.id.lay_colors_control, R.id.lay_opacity, R.id.lay_edit_control, R.id.lay_letterspacing_control,
                R.id.lay_linespace_control, R.id.lay_edit, R.id.lay_eraser, R.id.lay_flip, R.id.btn_up_down1,
                R.id.btnAlignMentFont, R.id.btnCapitalFont, R.id.btnRightFont, R.id.btnUnderlineFont, R.id.btnCenterFont,
                R.id.btnItalicFont, R.id.btnBoldFont);
    }

    private void listenForClicks(int... ids) {
        // Ids missing from the layout are skipped.
        for (int id : ids) {
            View v = findViewById(id);
            if (v != null) v.setOnClickListener(this);
        }
    }

    public void initialize() {

        // The blur button goes to onClick.
        binding.lnrMain.btnBlur.setOnClickListener(this);


        setupListeners();
        Intent intent = getIntent();
        // With isposter, the template comes from the "poster" preference; otherwise a plain image
        // comes from the intent data.
        this.isEditing = intent.getBooleanExtra("isposter", false);

        if (isEditing) {
            String posterJson = imageUtils.getString("poster");
            posterData = new Gson().fromJson(posterJson, PosterTemplate2.class);
            posterId = getIntent().getStringExtra("posterId");
            this.backgroundFilePath = getIntent().getStringExtra("filepath");
            this.backgroundImagePath = getIntent().getStringExtra("frameImage");
            this.hasSavedMatrix = getIntent().getBooleanExtra("isComeDb", false);
            frameJson = new FrameData();
            frameJson.setFrameImage(this.backgroundImagePath);
            this.lastSelectedPosition = posterData.getProfile_type();
            baseWidth = posterData.getWidth();
            baseHeight = posterData.getHeight();
            pendingStickerIndex = getIntent().getIntExtra("posterType", 0);
            this.selectedIndex = getIntent().getIntExtra("selectType", 0);
            // Another option may have its own size, stored as "W*H": "1080*1920" gives 1080 by
            // 1920. The * is escaped because split takes a regex.
            if (!bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                String bgOptionSize = posterData.getBgOptionSize();
                if (bgOptionSize != null) {
                    try {
                        String[] split = new JSONObject(posterData.getBgOptionSize()).getString(bgOptionKey).split("\\*");
                        baseWidth = Integer.parseInt(split[0]);
                        baseHeight = Integer.parseInt(split[1]);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            // One-shot layout listener: the canvas size is read after the first layout, then
            // layoutCanvas fits the template.
            ViewTreeObserver viewTreeObserver2 = binding.layScroll.getViewTreeObserver();
            if (viewTreeObserver2.isAlive()) {
                viewTreeObserver2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.layScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        canvasWidth = binding.layScroll.getWidth();
                        canvasHeight2 = binding.layScroll.getHeight();
                        CreatePosterActivity.this.layoutCanvas();
                    }
                });
            }
        } else {
            Uri imageUri = intent.getData();
            // Plain image: base 1500 by 2166 unless extras say otherwise; the image loads after
            // the first layout.
            baseWidth = getIntent().getIntExtra("width", 1500);
            baseHeight = getIntent().getIntExtra("height", 2166);
            ViewTreeObserver viewTreeObserver = binding.layScroll.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.layScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        canvasWidth = binding.layScroll.getWidth();
                        canvasHeight2 = binding.layScroll.getHeight();
                        CreatePosterActivity.this.loadImageFromUri(imageUri);
                    }
                });
            }
        }


        binding.lnrMain.btnLayers.setOnClickListener(this::onLayerClick);

        // Listener for the free stickers of centerRel; gestures record undo, then select and
        // refresh the icons.
        binding.centerRel.setOnStickerOperationListener(new StickerView.StickerOperationListener() {

            @Override
            public void onMultiSelectChanged(boolean isBackgroundSelected) {

            }


            @Override
            public void onStickerDeleted(Sticker sticker) {
                StickerView stickerView = binding.centerRel;
                stickerView.recordUndo(currentSticker, stickerView);
                updateUndoRedoIcons();
                if (sticker instanceof ImageSticker) {
                    selectedTextIndex--;
                }

                currentSticker = null;
                binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
                binding.txtEdit.mainLayout.setVisibility(View.GONE);

                binding.lnrMain.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                StickerView stickerView = binding.centerRel;
                stickerView.recordUndo(currentSticker, stickerView);
                CreatePosterActivity.this.onStickerSelected(sticker, binding.centerRel);
                updateUndoRedoIcons();
                binding.centerRel.refreshSelected();
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // While a color pick is returning, the click is swallowed once.
                if (!isBackgroundPending) {
                    currentSticker = sticker;
                    binding.stickerEdit.stickerScroll.smoothScrollTo(0, 0);
                    binding.txtEdit.horizontalScrollView.smoothScrollTo(0, 0);
                    if (sticker instanceof ImageSticker) {
                        ImageSticker imageSticker = (ImageSticker) sticker;
                        backgroundDrawable = sticker.getDrawable();
                        imageSticker.loadStickerInfoFrom(imageSticker);
                    } else {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.loadStickerInfoFrom(textSticker);
                    }
                    CreatePosterActivity.this.onStickerSelected(sticker, binding.centerRel);
                }
                isBackgroundPending = false;
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                StickerView stickerView2 = binding.centerRel;
                stickerView2.recordUndo(currentSticker, stickerView2);

                updateUndoRedoIcons();
                CreatePosterActivity.this.onStickerSelected(sticker, binding.centerRel);
                binding.centerRel.refreshSelected();
            }

            @Override
            public void onStickerAction(Sticker sticker) {
                StickerView stickerView2 = binding.centerRel;
                stickerView2.recordUndo(currentSticker, stickerView2);
                updateUndoRedoIcons();
                CreatePosterActivity.this.onStickerSelected(sticker, binding.centerRel);
                binding.centerRel.refreshSelected();
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                currentSticker = sticker;

                if (!isBackgroundPending) {
                    backgroundDrawable = sticker.getDrawable();
                    binding.stickerEdit.stickerScroll.smoothScrollTo(0, 0);
                    binding.txtEdit.horizontalScrollView.smoothScrollTo(0, 0);

                    if (sticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.loadStickerInfoFrom(textSticker);
                    } else {
                        ImageSticker imageSticker = (ImageSticker) sticker;
                        imageSticker.loadStickerInfoFrom(imageSticker);
                    }

                    CreatePosterActivity.this.onStickerSelected(sticker, binding.centerRel);
                }
                isBackgroundPending = false;
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                stickerView = binding.centerRel;
                currentSticker = sticker;
                if (sticker instanceof ImageSticker) {
                    binding.stickerEdit.lnrReplace.performClick();
                } else {
                    showTextDialog((TextSticker) sticker);
                }
            }

            @Override
            public void onStickerSelected(Sticker sticker) {
                updateUndoRedoIcons();
                CreatePosterActivity.this.onStickerSelected(sticker, binding.centerRel);
            }

            @Override
            public void onStickerUpdated(Sticker sticker) {
                binding.centerRel.refreshSelected();
                CreatePosterActivity.this.onStickerSelected(sticker, binding.centerRel);
            }
        });
        // Touching the frame or the background deselects.
        binding.frameImageView.setOnTouchListener(this::onTouchReset);
        binding.backgroundImg.setOnTouchListener(this::onTouchRelease);


        binding.lnrMain.btnSticker.setOnClickListener(this::launchStickerEditor);
        binding.lnrMain.btnShapes.setOnClickListener(this::launchShapeEditor);
        binding.lnrMain.btnTextArt.setOnClickListener(this::openTextArtPicker);
        binding.lnrMain.btnBackgroundImage.setOnClickListener(this::openBackgroundPicker);
        binding.lnrMain.lnrAlign.setOnClickListener(this::onAlignClick);

        // The refresh button opens the edit-all-texts dialog.
        binding.btnRefresh.setOnClickListener(v -> collectTextStickersAsync());

        // Pick the primary profile that matches the poster's profile type
        try {
            // Profile by profile type: 1 or 2 read is_primary (default 1) with type 1, 5 reads
            // is_primary_personal with type 2, 6 the politics key with type 3, 7 the ngo key with
            // type 4. A stored 0 takes the first profile of that type; for 1, 2, 6 and 7 an empty
            // list returns early.
            int i = this.lastSelectedPosition;
            if (i != 1 && i != 2) {
                if (i == 5) {
                    int primaryId = imageUtils.getInt("is_primary_personal", 0);
                    if (primaryId == 0) {
                        this.brandInfo = dbHelper.getProfilesByType(2).get(0);
                    } else {
                        this.brandInfo = dbHelper.getProfileById(primaryId);
                    }
                } else if (i == 6) {
                    int primaryId = imageUtils.getInt("is_primary_politics", 0);
                    if (primaryId == 0) {
                        if (dbHelper.getProfilesByType(3).size() <= 0) {
                            return;
                        }
                        this.brandInfo = dbHelper.getProfilesByType(3).get(0);
                    } else {
                        this.brandInfo = dbHelper.getProfileById(primaryId);
                    }
                } else if (i == 7) {
                    int primaryId = imageUtils.getInt("is_primary_ngo", 0);
                    if (primaryId == 0) {
                        if (dbHelper.getProfilesByType(4).size() <= 0) {
                            return;
                        }
                        this.brandInfo = dbHelper.getProfilesByType(4).get(0);
                    } else {
                        this.brandInfo = dbHelper.getProfileById(primaryId);
                    }
                }
            } else {
                int primaryId = imageUtils.getInt("is_primary", 1);
                if (primaryId == 0) {
                    if (dbHelper.getProfilesByType(1).size() <= 0) {
                        return;
                    }
                    this.brandInfo = dbHelper.getProfilesByType(1).get(0);
                } else {
                    this.brandInfo = dbHelper.getProfileById(primaryId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onSaveComplete() {
        // Opens the result screen with the preview path and the exported file path, then leaves
        // the editor.
        LoadingDialog.dismiss();
        Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(CreatePosterActivity.this, ImageSaveActivity.class);
        intent.putExtra("filepath", blurHelper.getMainPath());
        intent.putExtra("pdfFile", lastAction);
        startActivity(intent);
        finish();
    }


    public final void saveBitmapToFile(Bitmap bitmap) {
        // Full quality: PNG only for png, JPEG otherwise. Failures are logged.
        this.cacheFile = createOutputFile();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(this.cacheFile);
            bitmap.compress(this.exportFormat.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreLayout() {
        // Undo counterpart of captureBitmap2.
        showDefaultPanel();
        binding.centerRel.undo(binding.backgroundImg, binding.blur.skBlurOpacity, binding.blur.tvBlurOpacity);
        try {
            if (this.binding.backgroundImg.getDrawable() != null && this.binding.lnrMain.btnBlur.getVisibility() == 0) {

                backgroundBitmap = AppHelper.drawableToBitmap(binding.backgroundImg.getDrawable());
            } else {
                this.binding.lnrMain.btnBlur.setVisibility(8);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.binding.lnrMain.btnBlur.setVisibility(8);
        }
        refreshView();
    }

    public void addBlankImageSticker() {
        // A 1000 by 500 white image, inserted above the existing image stickers.
        Bitmap createBitmap = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        createBitmap.eraseColor(ContextCompat.getColor(this, R.color.white));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), createBitmap);
        backgroundDrawable = bitmapDrawable;
        ImageSticker imageSticker = new ImageSticker(bitmapDrawable);
        this.selectedTextIndex = 0;
        for (int i = 0; i < this.binding.centerRel.getStickerCount(); i++) {
            if (this.binding.centerRel.getStickers().get(i) instanceof ImageSticker) {
                this.selectedTextIndex++;
            }
        }

        imageSticker.loadStickerInfoFrom(imageSticker);
        this.binding.centerRel.addSticker(imageSticker, this.selectedTextIndex);
        imageSticker.loadStickerInfoFrom(imageSticker);
        updateUndoRedoIcons();
        this.selectedTextIndex++;
    }

    public void applyImageEffect(int progress) {
        // Undo first; slot views show the frame border.
        StickerView stickerAdd = this.binding.centerRel;
        stickerAdd.recordUndo(this.currentSticker, this.stickerView);
        if (!(this.stickerView == null || this.stickerView == this.binding.centerRel)) {
            this.binding.layFrameStickerBorder.setVisibility(0);
        }
        updateUndoRedoIcons();
        Sticker sticker = this.currentSticker;
        if ((sticker instanceof ImageSticker) && this.backgroundDrawable != null) {
            Bitmap bitmap = null;
            // isFlipped is the hue mode (the hue tab sets it, the color tab clears it): hue from
            // the base image, with colorType 3 when a tint was already there, else 2. Otherwise a
            // tint with colorType 1.
            if (isFlipped) {
                sticker.setHue(progress);
                // Mode 3 keeps both effects once the primary one was applied
                if (this.currentSticker.getColorType() == 1 || this.currentSticker.getColorType() == 3) {
                    this.currentSticker.setColorType(3);
                } else {
                    this.currentSticker.setColorType(2);
                }
                bitmap = AppHelper.colorFilterBitmap(AppHelper.drawableToBitmap(backgroundDrawable), progress);
            } else {
                sticker.setColorType(1);
                this.currentSticker.setColor(progress);
                bitmap = AppHelper.tintBitmap(AppHelper.drawableToBitmap(backgroundDrawable), progress);
            }
            previewBitmap = bitmap;

            Drawable bitmapDrawable = new BitmapDrawable(getResources(), this.previewBitmap);
            this.currentSticker.setDrawable(bitmapDrawable);
            stickerView.updateSticker(this.currentSticker);
            return;
        } else if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            if (textSticker.getText() != null && !textSticker.getText().isEmpty()) {
                int i = this.editMode;
                // Text: editMode 1 sets letter spacing to progress / 50, so 25 gives 0.5; editMode
                // 2 sets line spacing; any other mode sets the shadow radius.
                if (i == 1) {
                    textSticker.setLetterSpacing(progress / 50f);
                } else if (i == 2) {
                    textSticker.setLineSpacingProgress(progress);
                } else {
                    textSticker.applyShadowRadius(progress);
                }
                StickerView stickerView = this.stickerView;
                stickerView.invalidate();
                return;
            } else {
                return;
            }
        } else {
            return;
        }
    }


    public void collectTextStickersAsync() {
        // Lists are cleared so the dialog is built fresh; the collection runs on a worker thread.
        layers.clear();
        textInputFields.clear();
        LoadingDialog.show(this, "Please Wait...", false);
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(this::collectTextStickers);
    }

    public final void applyBackgroundUri(Uri uri) {
        try {
            // History records the old background and blur first, so undo can restore both; the
            // blur then resets to 0.
            this.binding.centerRel.recordImageHistory(this.binding.backgroundImg, this.binding.blur.skBlurOpacity.getProgress());
            updateUndoRedoIcons();
            this.binding.lnrMain.btnBlur.setVisibility(0);
            this.binding.blur.skBlurOpacity.setProgress(0);
            backgroundBitmap = AppHelper.decodeUriBitmap(this, uri);
            CustomImageView backgroundImageView = binding.backgroundImg;
            backgroundImageView.setFile(FileUtils.getFilePath(this, uri));
            backgroundImageView.setImageBitmap(backgroundBitmap);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please try again" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Routing by request code: 10101 is payment and 1000000 fonts. Then, with data: the
            // UCrop crop goes to the slot, 6900 is the crop screen, 1010 background, 1016 shape
            // crop, 1011 stickers, and then the eraser and the 1012 color.
            if (resultCode != 0 && requestCode == 10101) {
                savePoster();
            } else if (resultCode != 0 && requestCode == 1000000 && data != null && data.getData() != null) {

                String path = FileUtils.getFilePath(this, data.getData());
                // The font list is rebuilt first when flagged.
                if (AppHelper.isSessionExpired) {
                    loadFonts();
                    final FontListAdapter fontSelectAdp = new FontListAdapter(fontNames, this::applyFont);
                    fontAdapter = fontSelectAdp;
                    binding.txtEdit.fontRecyclerView.setAdapter(fontSelectAdp);
                    AppHelper.isSessionExpired = false;
                }
                // The scroll only runs when the returned path is already in fontNames; an unknown
                // font still reaches applyFont(path) below, just without moving the list
                // selection.
                if (fontAdapter != null && fontNames.contains(path)) {
                    int fontSelectedIndex = fontNames.indexOf(path);
                    fontAdapter.setSelectedPosition(fontSelectedIndex);
                    try {
                        // scroll the selected font towards the middle of the list
                        LinearLayoutManager lm = (LinearLayoutManager) binding.txtEdit.fontRecyclerView.getLayoutManager();
                        int distance = (lm.findLastVisibleItemPosition() - lm.findFirstVisibleItemPosition()) / 2;
                        lm.scrollToPositionWithOffset(fontSelectedIndex, 0);
                        binding.txtEdit.fontRecyclerView.setScrollY(distance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                applyFont(path);
            } else if (resultCode != 0 && requestCode == 1000000) {
                loadFonts();
                final FontListAdapter fontSelectAdp = new FontListAdapter(fontNames, this::applyFont);
                fontAdapter = fontSelectAdp;
                binding.txtEdit.fontRecyclerView.setAdapter(fontSelectAdp);
            } else if (requestCode != 0 && data != null) {
                // Slot crop: the file becomes the slot image and is loaded into the slot view
                // again.
                if (resultCode == -1 && requestCode == UCrop.REQUEST_CROP) {
                    currentStickerLayout.setStickerImage(FileUtils.getFilePath(this, UCrop.getOutput(data)));
                    loadStickerImage(currentStickerLayout, currentStickerLayout.getId(), currentStickerView);
                } else if (requestCode == 6900) {
                    if (!isCropping) {
                        addImageSticker(data.getData());
                    } else {
                        replaceStickerImage(data.getData());
                    }
                } else if (requestCode == handlerDelayMin) {
                    applyBackgroundUri(data.getData());
                } else if (requestCode == requestCodeGallery) {
                    replaceStickerImage(data.getData());
                } else if (requestCode != displayWidth) {
                    if (resultCode == -1 && requestCode == eraserRequestCode) {
                        try {
                            AppHelper.isDownloading = false;

                            replaceStickerImage(data.getData());
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                } else {
                    if (!isCropping) {
                        addImageSticker(data.getData());
                    } else {
                        replaceStickerImage(data.getData());
                    }
                }

                // Color returning from PickColorActivity; isBackgroundPending keeps the
                // re-selection from opening panels.
                if (requestCode == displayHeight) {
                    isBackgroundPending = true;
                    setFrameColor(AppHelper.pendingCount);
                }
            }


            // Images from ImagePicker are handled for every result.
            ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {

                @Override
                public void onImagesPicked(List<File> imageFiles, ImagePicker.ImagePickerSource source, int type) {
                    // Slot pick: frameOption is reset, the crop size worked out on a worker
                    // thread, then UCrop started on the UI thread.
                    if (frameOption == currentTab) {
                        frameOption = -1;
                        LoadingDialog.show(CreatePosterActivity.this, "Please Wait...", false);
                        HandlerThread backgroundThread = new HandlerThread("MyHandlerThread");
                        backgroundThread.start();
                        Handler backgroundHandler = new Handler(backgroundThread.getLooper());
                        // work out the crop size off the main thread, then start the crop on it
                        backgroundHandler.post(() -> {
                            // Crop output named scv plus 32 random characters and .png, in
                            // .Create.
                            String outputFileName = "scv" + AppHelper.randomString(32) + ".png";
                            final String FOLDER = AppHelper.getAppSubDirectory(CreatePosterActivity.this, ".Create");
                            File cropFile = new File(FOLDER, outputFileName);

                            // The crop size is the slot's template size, or the size of its option
                            // TextLayer.
                            canvasWidth2 = currentStickerLayout.getWidth();
                            canvasHeight3 = currentStickerLayout.getHeight();

                            if (currentStickerLayout.getColor_option() == 1
                                    && !bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                                try {
                                    if (currentStickerLayout.getBgOption() != null) {
                                        JSONObject jsonObject = new JSONObject(currentStickerLayout.getBgOption());
                                        String keystring = jsonObject.getString(bgOptionKey);
                                        TextLayer layer =
                                                new Gson().fromJson(keystring, TextLayer.class);

                                        if (layer != null) {
                                            canvasWidth2 = layer.getWidth();
                                            canvasHeight3 = layer.getHeight();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            Uri destination = AppHelper.getRotatedImageUri(getBaseContext(), imageFiles.get(0).getAbsolutePath());

                            runOnUiThread(() -> startCrop(destination, cropFile));
                        });

                    } else if (isCropping) {
                        // Replace: the crop screen gets the sticker size, and its 6900 result
                        // replaces the sticker.
                        AppHelper.isRecording = false;
                        AppHelper.designWidth = currentSticker.getWidth();
                        AppHelper.designHeight = currentSticker.getHeight();
                        AppHelper.isVerified = false;
                        AppHelper.isBusy = true;
                        Intent i = new Intent(getApplicationContext(), CropActivity.class);
                        i.setData(Uri.fromFile(imageFiles.get(0)));
                        startActivityIfNeeded(i, 6900);
                    } else {
                        // Otherwise a new image sticker.
                        setImageUri(CreatePosterActivity.this, Uri.fromFile(imageFiles.get(0)));
                    }
                }

                private void startCrop(Uri destination, File outputFile) {
                    LoadingDialog.hide();
                    if (destination != null) {
                        // Aspect ratio of the slot, capped at its size: 300 by 200 gives 3:2 up to
                        // 300 by 200.
                        UCrop.of(destination, Uri.fromFile(outputFile))
                                .withAspectRatio(canvasWidth2, canvasHeight3)
                                .withMaxResultSize(Math.round(canvasWidth2), Math.round(canvasHeight3))
                                .start(CreatePosterActivity.this);
                    } else {
                        Toast.makeText(getBaseContext(), "Please try again", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onImagePickerError(Exception e, ImagePicker.ImagePickerSource imagePickerSource, int i) {
                }
            });
            // Cleared after any result.
            isBackgroundPending = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addImageSticker(Uri imagePath) {

        try {
            // Path of the picked image; the image is decoded for the sticker.
            backgroundFilePath = FileUtils.getFilePath(this, imagePath);
            previewBitmap = AppHelper.decodeUriBitmap(this, imagePath);
            try {
                // A large source file is copied as WEBP at quality 80 of the decoded bitmap into
                // the app's own folder, and the sticker takes the copy; the user's file is kept.
                if (AppHelper.isLargeFile(new File(backgroundFilePath))) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    if (previewBitmap.compress(Bitmap.CompressFormat.WEBP, 80, buffer)) {
                        File copy = new File(AppHelper.getAppSubDirectory(this, ".Create"), "Image_" + AppHelper.randomString(16) + ".webp");
                        try (FileOutputStream fOut = new FileOutputStream(copy)) {
                            buffer.writeTo(fOut);
                        }
                        backgroundFilePath = copy.getPath();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            backgroundDrawable = new BitmapDrawable(getResources(), previewBitmap);

            // Inserted at the image-count index, above the existing images.
            ImageSticker imageSticker = new ImageSticker(backgroundDrawable);
            selectedTextIndex = 0;
            for (int i = 0; i < binding.centerRel.getStickerCount(); i++) {
                if (binding.centerRel.getStickers().get(i) instanceof ImageSticker) {
                    selectedTextIndex += 1;
                }
            }
            imageSticker.setImagePath(backgroundFilePath);
            imageSticker.loadStickerInfoFrom(imageSticker);
            binding.centerRel.addStickerWithLayer(imageSticker, selectedTextIndex);
            imageSticker.loadStickerInfoFrom(imageSticker);
            refreshView();
            selectedTextIndex += 1;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    public final void replaceStickerImage(Uri imagePath) {
        // Reset at once, so the next pick adds by default.
        isCropping = false;

        try {
            backgroundFilePath = FileUtils.getFilePath(this, imagePath);
            previewBitmap = AppHelper.decodeUriBitmap(this, imagePath);
            try {
                // As in addImageSticker, a large file is copied, not overwritten.
                if (AppHelper.isLargeFile(new File(backgroundFilePath))) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    if (previewBitmap.compress(Bitmap.CompressFormat.WEBP, 80, buffer)) {
                        File copy = new File(AppHelper.getAppSubDirectory(this, ".Create"), "Image_" + AppHelper.randomString(16) + ".webp");
                        try (FileOutputStream fOut = new FileOutputStream(copy)) {
                            buffer.writeTo(fOut);
                        }
                        backgroundFilePath = copy.getPath();
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().sendUnsentReports();
            }

            backgroundDrawable = new BitmapDrawable(getResources(), previewBitmap);


            // With isDownloading, a new sticker takes the old one's matrix, rotation, pivot and
            // layer order and replaces it, and for slot views the frame border is shown. Otherwise
            // the drawable is swapped inside the same sticker.
            if (AppHelper.isDownloading) {
                try {
                    binding.centerRel.recordUndo(currentSticker, stickerView);
                    AppHelper.saveStringPref(this, "change_ratio", "false");
                    ImageSticker userSticker = (ImageSticker) currentSticker;
                    ImageSticker tempSticker = new ImageSticker(backgroundDrawable);
                    tempSticker.setMatrix(userSticker.getMatrix());
                    tempSticker.setAngle(userSticker.getRotation());
                    tempSticker.setX(0f);
                    tempSticker.setY(0f);
                    tempSticker.setPivotX(userSticker.getPivotX());
                    tempSticker.setPivotY(userSticker.getPivotY());
                    tempSticker.setScale(1f);
                    tempSticker.setImagePath(backgroundFilePath);
                    tempSticker.setLayerOrder(currentSticker.getLayerOrder());

                    if (stickerView != binding.centerRel) {
                        binding.layFrameStickerBorder.getLayoutParams().width = currentSticker.getWidth() + 4;
                        binding.layFrameStickerBorder.getLayoutParams().height = currentSticker.getHeight() + 4;
                        binding.layFrameStickerBorder.animate().rotation(currentStickerLayout.getAngle()).setDuration(0L);
                        binding.layFrameStickerBorder.animate().x((int) currentSticker.getPosX() - 2).y((int) currentSticker.getPosY() - 2).setDuration(0L);
                        binding.layFrameStickerBorder.setVisibility(View.VISIBLE);
                        binding.stickerEdit.editOptions.setVisibility(View.GONE);
                    }

                    stickerView.setReplace(true);
                    currentSticker = tempSticker;
                    stickerView.replaceCurrentSticker(tempSticker, true);
                    refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    binding.centerRel.recordUndo(currentSticker, stickerView);
                    currentSticker.setDrawable(backgroundDrawable);
                    ImageSticker imageSticker = (ImageSticker) currentSticker;
                    imageSticker.setImagePath(backgroundFilePath);
                    imageSticker.setMatrix(currentSticker.getMatrix());
                    imageSticker.setLayerOrder(currentSticker.getLayerOrder());
                    stickerView.updateSticker(imageSticker);
                    currentSticker = imageSticker;
                    refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
        }
        // Flag cleared after either path.
        AppHelper.isDownloading = false;
    }

    @Override
    public void onClick(View view) {
        // Flags reset on any click.
        isTextMode = false;
        isEditing2 = false;
        isCropping = false;
        try {
            if (view.getId() == R.id.lay_text_style_control) {
                showTab(binding.txtEdit.textStyleLayout, binding.txtEdit.textControls2TextView);
            } else if (view.getId() == R.id.lay_text_rotation) {
                // Rotation to bar progress, plus 180: -30 gives 150.
                binding.txtEdit.textRotationSeekBar.setProgress(((int) currentSticker.getRotation()) + 180);
                showTab(binding.txtEdit.textRotationContainer, binding.txtEdit.controlRotationTextView);
            } else if (view.getId() == R.id.lay_text_zoom) {
                // Zoom bar back to its middle, 50.
                binding.txtEdit.textZoomSeekBar.setProgress(50);
                showTab(binding.txtEdit.textZoomContainer, binding.txtEdit.controlZoomTextView);
            } else if (view.getId() == R.id.lay_fonts_control) {

                String currentFont = ((TextSticker) currentSticker).getFontFamily();
                // The current font is highlighted and scrolled into view.
                if (fontNames.contains(currentFont) && fontAdapter != null) {
                    int index = fontNames.indexOf(currentFont);
                    fontAdapter.setSelectedPosition(index);

                    try {
                        LinearLayoutManager lm = (LinearLayoutManager) binding.txtEdit.fontRecyclerView.getLayoutManager();
                        int centerOffset = (lm.findLastVisibleItemPosition() - lm.findFirstVisibleItemPosition()) / 2;

                        lm.scrollToPositionWithOffset(index, 0);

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
                isBold = false;
                showTab(binding.txtEdit.opacityOptionLayout, binding.txtEdit.fontsStyleTextView);
            } else if (view.getId() == R.id.lay_edit_control) {
                showTab(binding.txtEdit.controlsLayout, binding.txtEdit.textControlsTextView);
            } else if (view.getId() == R.id.lay_letterspacing_control) {
                isBold = false;
                showTab(binding.txtEdit.letterSpacingLayout, binding.txtEdit.letterSpacingTextView);
            } else if (view.getId() == R.id.lay_linespace_control) {
                isBold = false;
                showTab(binding.txtEdit.lineSpacingLayout, binding.txtEdit.lineSpacingTextView);
            } else if (view.getId() == R.id.lay_edit) {
                if (currentSticker instanceof TextSticker) {
                    showTextDialog((TextSticker) binding.centerRel.getCurrentSticker());
                }
            } else if (view.getId() == R.id.lay_sticker_replace) {
                isCropping = true;
                showAddElementDialog();
            } else if (view.getId() == R.id.lay_sticker_control) {
                selectTab(binding.stickerEdit.controlLabel, binding.stickerEdit.controlLayout);
            } else if (view.getId() == R.id.lay_sticker_hue) {
                // Hue mode for the color list, with position 0 selected.
                isFlipped = true;
                ((ColorAdapter2) binding.stickerEdit.frameColorRecyclerView.getAdapter()).setSelectedPosition(0);
                selectTab(binding.stickerEdit.hueLabel, binding.stickerEdit.colorLayout);
            } else if (view.getId() == R.id.lay_sticker_color) {
                isFlipped = false;
                binding.stickerEdit.colorLayout.setVisibility(View.GONE);
                ((ColorAdapter2) binding.stickerEdit.frameColorRecyclerView.getAdapter()).setSelectedPosition(0);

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
                // Closes the sticker panel and deselects.
                binding.layFrameStickerBorder.setVisibility(View.GONE);
                currentSticker = null;
                stickerView.clearCurrentSticker();
                stickerView.setLocked(true);
                binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
                binding.lnrMain.getRoot().setVisibility(View.VISIBLE);
                stickerView.setLocked(false);
            } else if (view.getId() == R.id.btn_up_down1) {
                currentSticker = null;
                stickerView.clearCurrentSticker();
                stickerView.setLocked(true);

                binding.txtEdit.mainLayout.setVisibility(View.GONE);
                binding.lnrMain.getRoot().setVisibility(View.VISIBLE);
                stickerView.setLocked(false);
            } else if (view.getId() == R.id.iv_close_layoutblurView) {
                binding.lnrMain.getRoot().setVisibility(View.VISIBLE);
                binding.effect.layoutEffectContainer.setVisibility(View.GONE);
                binding.blur.main.setVisibility(View.GONE);
            } else if (view.getId() == R.id.btnAlignMentFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);
                    refreshView();
                    textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                    textSticker.fitTextToBounds();
                    textSticker.fitTextToBounds();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnCapitalFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);

                    refreshView();
                    String text = textSticker.getText();
                    // With all caps on, they are turned off and each word title-cased: HELLO WORLD
                    // gives Hello World, with a space after each word. Otherwise the text is
                    // upper-cased.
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
                        textSticker.fitTextToBounds();
                        textSticker.fitTextToBounds();
                    } else {
                        if (text == null) return;
                        String upperCaseText = text.toUpperCase();
                        textSticker.setAllCaps(true);
                        textSticker.setText(upperCaseText);
                        textSticker.fitTextToBounds();
                        textSticker.fitTextToBounds();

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
                    textSticker.fitTextToBounds();
                    textSticker.fitTextToBounds();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnUnderlineFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);

                    refreshView();
                    textSticker.setUnderline(!textSticker.isUnderlined());
                    textSticker.fitTextToBounds();
                    textSticker.fitTextToBounds();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnCenterFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);
                    refreshView();
                    textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
                    textSticker.fitTextToBounds();
                    textSticker.fitTextToBounds();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnItalicFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);

                    refreshView();
                    Typeface typeface = textSticker.getTypeface();
                    // Italic is toggled while bold is kept.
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
                    textSticker.fitTextToBounds();
                    textSticker.fitTextToBounds();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnBoldFont) {
                Sticker selectedSticker = currentSticker;
                if (selectedSticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) selectedSticker;
                    binding.centerRel.recordUndo(selectedSticker, stickerView);
                    refreshView();
                    Typeface typeface = textSticker.getTypeface();
                    // Bold is toggled while italic is kept.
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
                    textSticker.fitTextToBounds();
                    textSticker.fitTextToBounds();
                    stickerView.updateSticker(textSticker);
                }
            } else if (view.getId() == R.id.btnBlur) {
                // The blur panel takes the main menu's place.
                binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
                binding.txtEdit.mainLayout.setVisibility(View.GONE);
                binding.effect.layoutEffectContainer.setVisibility(View.GONE);
                binding.lnrMain.getRoot().setVisibility(View.GONE);
                binding.blur.main.setVisibility(View.VISIBLE);
            } else if (view.getId() == R.id.btnEffect) {
                binding.stickerEdit.stickerEditLayout.setVisibility(View.GONE);
                binding.txtEdit.mainLayout.setVisibility(View.GONE);
                binding.effect.layoutEffectContainer.setVisibility(View.VISIBLE);
                binding.lnrMain.getRoot().setVisibility(View.GONE);
                binding.blur.main.setVisibility(View.GONE);
            } else if (view.getId() == R.id.btnAddImage) {
                // Add image: permission first, then the logo screen.
                AppHelper.requestStoragePermission(this, result -> onAddLogoResult(result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding comes first, because the rest reads views.
        binding = ActivityCreatePosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        imageUtils = new AppHelper(this);
        // Background option from preferences, bg_option_1 by default.
        bgOptionKey = imageUtils.getPrefStringDefault("bg_option", "bg_option_1");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        lastTouchX = metrics.widthPixels;
        // Available height: screen height minus 104 dp.
        canvasHeight = metrics.heightPixels - AppHelper.dpToPx(104.0F);

        dbHelper = new DatabaseHelper(this);



        ScreenTracker.logScreen(this,getLocalClassName());
        binding.progressBar.setVisibility(View.VISIBLE);
        AppHelper.incrementEditCount(this);

        // Back press routes to onRefreshResult.
        AppHelper.registerBackCallback(this, this::onRefreshResult);

        // doInBackground only posts onBackgroundReady to the UI thread; onFinished hides the
        // progress bar.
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
            // Overlay opacity is handled even with no sticker; the other bars need one.
            if (seekBar.getId() == R.id.sk_overlay_opacity) {
                int intOpacity = progress;
                binding.transImg.setAlpha(intOpacity / 100.0f);
            } else if (currentSticker == null) return;
            else {
                switch (seekBar.getId()) {
                    case R.id.alpha_seekBar:
                        // Alpha as a percent: 255 gives 100.
                        int intSliderValue = (int) (progress * 100 / 255);
                        binding.stickerEdit.opacityValue.setText(String.valueOf(intSliderValue));
                        currentSticker.setAlpha(progress);
                        stickerView.updateSticker(currentSticker);
                        break;
                    case R.id.seekBar2:
                        applyOpacity(progress);
                        break;
                    case R.id.seekBar_zoom:
                    case R.id.seekBar_text_zoom:
                        stickerView.showGrid();
                        // Zoom steps of 5 percent per change: in when above the previous progress,
                        // out when below; progress 50 does nothing.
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
                        // Rotation is progress minus 180: 150 gives -30 degrees.
                        stickerView.setRotation(progress - 180);
                        break;
                    case R.id.seekLineSpacing:
                        // Line spacing progress gives the multiplier (progress + 20) * 5 / 100,
                        // e.g. 0 gives 1.0 and 20 gives 2.0; the value is never below 1, so the
                        // guard always passes.
                        float opacity = (float) (progress + 20) * 5 / 100;
                        if (opacity > 0) {
                            setStickerOpacity(opacity);
                        }
                        binding.txtEdit.spaceLineTextView.setText(progress + "");
                        ((TextSticker) currentSticker).setLineSpacingPx(progress);
                        break;
                    case R.id.seekLetterSpacing:
                        binding.txtEdit.spaceTextView.setText(progress + "");
                       // Letter spacing progress gives progress * 2 / 100 ems, e.g. 25 gives 0.5.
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
            // isBold limits undo to one step per drag; the blur bar records background history
            // instead.
            if (!isBold) {
                isBold = true;
                if (seekBar.getId() == binding.blur.skBlurOpacity.getId()) {
                    binding.centerRel.recordImageHistory(binding.backgroundImg, binding.blur.skBlurOpacity.getProgress());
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
                // Guides cleared, guard reset and zoom positions saved.
                if (stickerView != null) {
                    stickerView.clearGuides();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isBold = false;
            lastStickerOpacity = binding.stickerEdit.zoomSeekBar.getProgress();
            heightPercent = binding.txtEdit.textZoomSeekBar.getProgress();
            try {

                // Blur is applied only on release, from the unblurred backgroundBitmap; 0 restores
                // it.
                if (seekBar.getId() == R.id.sk_blur_opacity) {
                    refreshView();
                    if (binding.blur.skBlurOpacity.getProgress() == 0) {

                        binding.blur.tvBlurOpacity.setText("0");
                        binding.backgroundImg.setImageBitmap(backgroundBitmap);
                        binding.backgroundImg.invalidate();
                    } else {
                        binding.blur.tvBlurOpacity.setText("" + binding.blur.skBlurOpacity.getProgress());
                        // Radius is progress / 4: 40 gives 10.
                        float f = binding.blur.skBlurOpacity.getProgress() / 4.0f;
                        binding.backgroundImg.setImageBitmap(AppHelper.blurBitmap(this, f, backgroundBitmap));
                        binding.backgroundImg.invalidate();
                    }
                    updateUndoRedoIcons();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 1 = ACTION_UP, 12 = ACTION_BUTTON_RELEASE, 3 = ACTION_CANCEL, 6 = ACTION_POINTER_UP
        if (event.getAction() == 1 || event.getAction() == 12 || event.getAction() == 3 || event.getAction() == 6) {
            // Release: guides cleared and every once-per-press flag reset.
            this.deselectSticker();
            this.isEditing2 = false;
            this.isTextMode = false;
            this.isBusy = false;
            return true;
        } else {
            // Any other event hides the controls, then does one step.
            this.hideStickerControls();
            switch (v.getId()) {
                case R.id.btnDown:
                case R.id.btnDownS:
                    // Each flag gives one undo per press: isEditing2 for up and down, isTextMode
                    // for left and right, isBusy for the rest.
                    if (!isEditing2) {
                        isEditing2 = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.moveDown();
                    break;
                case R.id.btnLeft:
                case R.id.btnLeftS:
                    if (!this.isTextMode) {
                        this.isTextMode = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.moveLeft();
                    break;
                case R.id.btnRight:
                case R.id.btnRightS:
                    if (!this.isTextMode) {
                        this.isTextMode = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.moveRight();
                    break;
                case R.id.btnUp:
                case R.id.btnUpS:
                    if (!isEditing2) {
                        isEditing2 = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.moveUp();
                    break;
                case R.id.img_letterspace_minus:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    // Bar steps stay within 0 to 100; setProgress fires onProgressChanged, which
                    // applies the spacing.
                    if (this.binding.txtEdit.letterSpacingSeekBar.getProgress() > 0) {
                        ProgressBar bar = this.binding.txtEdit.letterSpacingSeekBar;
                        bar.setProgress(bar.getProgress() - 1);
                    }
                    break;
                case R.id.img_letterspace_plus:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    if (this.binding.txtEdit.letterSpacingSeekBar.getProgress() < 100) {
                        ProgressBar bar = this.binding.txtEdit.letterSpacingSeekBar;
                        bar.setProgress(bar.getProgress() + 1);
                    }
                    break;
                case R.id.img_linespace_minus:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    if (this.binding.txtEdit.lineSpacingSeekBar.getProgress() > 0) {
                        ProgressBar bar = this.binding.txtEdit.lineSpacingSeekBar;
                        bar.setProgress(bar.getProgress() - 1);
                    }
                    break;
                case R.id.img_linespace_plus:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    if (this.binding.txtEdit.lineSpacingSeekBar.getProgress() < 100) {
                        ProgressBar bar = this.binding.txtEdit.lineSpacingSeekBar;
                        bar.setProgress(bar.getProgress() + 1);
                    }
                    break;
                case R.id.img_sticker_left:
                case R.id.img_text_left:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.deselectSticker();
                    this.stickerView.showSnapGuides();
                    this.stickerView.nudgeRotateLeft();
                    break;
                case R.id.img_sticker_minus:
                case R.id.img_text_minus:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.shrink();
                    break;
                case R.id.img_sticker_plus:
                case R.id.img_text_plus:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.enlarge();
                    break;
                case R.id.img_sticker_right:
                case R.id.img_text_right:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.recordUndo(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.deselectSticker();
                    this.stickerView.showSnapGuides();
                    this.stickerView.nudgeRotateRight();
                    break;
                // Any other view still triggers hideStickerControls and returns true, but performs no
                // step and saves no state.
                default:
                    break;
            }

            return true;
        }
    }
}
