package com.jallezo.brandpost.poster.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.FrameData;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.google.gson.Gson;
import com.jallezo.brandpost.fragment.EditFragment;
import com.jallezo.brandpost.stickers.ImageSticker;
import com.jallezo.brandpost.stickers.TextSticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.DoneCallback;
import com.jallezo.brandpost.editor.FileUtils;
import com.jallezo.brandpost.view.CustomImageView;
import com.jallezo.brandpost.binding.AlertLeavePopupBinding;
import com.jallezo.brandpost.binding.AlertStickerReplaceDialogBinding;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.database.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;

/**
 * Poster editor screen. It places image and text stickers over a background and frame, keeps
 * undo/redo history through the sticker view, and exports the result to a file.
 */
public class CreatePosterActivity extends AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        DoneCallback,
        View.OnTouchListener {
    public ActivityCreatePosterBinding binding;

    public EditFragment fontListAdapter;
    public Sticker currentSticker;

    public String bgOptionKey;
    public int lastSelectedPosition;


    public String defaultText;
    public DatabaseHelper dbHelper;


    public String backgroundImagePath;
    public String backgroundFilePath;

    public Drawable backgroundDrawable;
    public boolean isEditing;
    public StickerView stickerView;


    public AppHelper imageUtils;
    public PosterTemplate2 posterData;
    public FrameData frameJson;

    public float canvasWidth, canvasHeight2;
    public int baseWidth;
    public int baseHeight;

    public Bitmap previewBitmap;

    public Bitmap backgroundBitmap;

    public File outputFile, cacheFile;


    public BusinessProfile2 brandInfo;

    public int selectedIndex, pendingStickerIndex;
    public String lastAction;
    public ImageLayer blurHelper;
    public List<TextSticker> layers;
    public String posterId;

    public List<EditText> textInputFields;
    public int selectedTextIndex, lastStickerIndex;


    public boolean isBackgroundPending;
    public boolean isModified;
    public boolean isFlipped, hasSavedMatrix;

    public final int requestCode;
    public int editMode;

    public String exportFormat;

    public void applyFont(String str) {
        try {
            // The value is either a font file path or the literal "default", which selects
            // Typeface.DEFAULT. It is stored on the sticker as given.
            this.defaultText = str;
            // History is recorded before the font changes, so undo restores the previous typeface.
            binding.centerRel.recordStickerHistory(this.currentSticker, this.stickerView);
            updateUndoRedoIcons();
            TextSticker textSticker = (TextSticker) currentSticker;
            Typeface typeface = Typeface.DEFAULT;
            if (!this.defaultText.equalsIgnoreCase("default")) {
                File file = new File(str);
                // A path that no longer exists falls back to the default typeface and does not
                // throw.
                if (file.exists()) {
                    typeface = Typeface.createFromFile(file);
                }
            }
            textSticker.setTypeface(typeface);

            // Style 3 is BOLD_ITALIC, 2 is ITALIC and 1 is BOLD. Bold and italic flags set on the
            // sticker are reapplied on top of the new family.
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
            textSticker.setFontPath(this.defaultText);
            textSticker.resizeText();
            textSticker.resizeText();
            binding.centerRel.updateSticker(textSticker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyOpacity(int progress) {
        // Maps alpha 0..255 to a percent label with integer division, so 128 shows 50 (12800 / 255
        // = 50.19) and 255 shows 100.
        int i2 = (progress * 100) / 255;
        binding.txtEdit.txtOpacity.setText("" + i2);

        // The sticker gets the raw 0..255 value. Only the label is shown as a percent.
        this.currentSticker.setAlpha(progress);
        this.binding.centerRel.updateSticker(this.currentSticker);
    }

    public final void showExitDialog() {
        Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setCancelable(true);
        AlertLeavePopupBinding popupBinding = AlertLeavePopupBinding.inflate(getLayoutInflater());
        dialog.setContentView(popupBinding.getRoot());

        popupBinding.btnYes.setOnClickListener(view -> onExitConfirm(dialog, view));

        popupBinding.btnNo.setOnClickListener(view -> dismissDialogStatic(dialog, view));

        dialog.show();
    }


    public void toggleSidePanel() {
        // 8 is View.GONE. When hidden, the panel is shown and slides in. Otherwise it slides out
        // to the left.
        if (this.binding.layContainer.getVisibility() == 8) {
            this.fontListAdapter.setTargetViews(false, this.binding.centerRel, this.binding.layContainer);
            this.binding.layContainer.setVisibility(View.VISIBLE);
            this.binding.layContainer.animate().translationX(((float) this.binding.layContainer.getLeft())).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
            return;
        }
        this.binding.layContainer.setVisibility(View.VISIBLE);
        this.binding.layContainer.animate().translationX(((float) (-this.binding.layContainer.getRight()))).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();


        // Matches the 200 ms slide-out duration, so the loader is hidden after the animation ends.
        new Handler().postDelayed(this::hideLoader, 200);


    }

    public final void showEditFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.u();
        // Any fragment already registered under the "fragment" tag is handed to the transaction
        // before the new one is added under the same tag.
        this.fontListAdapter = (EditFragment) supportFragmentManager.findFragmentByTag("fragment");
        EditFragment editFragment = this.fontListAdapter;
        if (editFragment != null) {
            transaction.B(editFragment);
        }
        EditFragment newFragment = EditFragment.newInstance(this.binding.centerRel, this.binding.layContainer);
        this.fontListAdapter = newFragment;
        transaction.g(R.id.lay_container, newFragment, "fragment");
        // A failed commit is only logged, and the screen keeps whatever fragment was already
        // shown.
        try {
            transaction.q();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideStickerControls() {
        if (this.stickerView != null) {
            if (!this.stickerView.isControlsHidden()) {
                this.stickerView.hideControls();
                this.stickerView.invalidate();
            }
        }
    }


    public final void showAddElementDialog() {
        Dialog dialog = new Dialog(this, R.style.ThemeWithCorners1);
        dialog.setCancelable(true);
        AlertStickerReplaceDialogBinding dialogBinding = AlertStickerReplaceDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());

        dialogBinding.imgClose.setOnClickListener(view -> dismissDialog2(dialog, view));

        dialogBinding.lnrGallery.setOnClickListener(view -> confirmAndDismiss(dialog, view));

        dialogBinding.lnrSticker.setOnClickListener(view -> openStickerPicker(dialog, view));

        dialogBinding.lnrShape.setOnClickListener(view -> openShapePicker(dialog, view));

        dialogBinding.lnrTextSticker.setOnClickListener(view -> openTextStickerPicker(dialog, view));

        dialogBinding.lnrBg.setOnClickListener(view -> openBackgroundOptionPicker(dialog, view));

        dialog.show();
    }


    public void initialize() {

        binding.lnrMain.lnrBlur.setOnClickListener(this);


        setupListeners();
        Intent intent = getIntent();
        // "isposter" selects editing a saved poster template. Otherwise a fresh canvas is built
        // from the intent's image URI.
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
            // bgOptionSize is a JSON object whose entry for bgOptionKey holds "W*H". For example,
            // "1080*1350" gives 1080 and 1350.
            if (!bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                String bgOptionSize = posterData.getBgOptionSize();
                if (bgOptionSize != null) {
                    try {
                        // "*" is a regex metacharacter, so it is escaped for split.
                        String[] split = new JSONObject(posterData.getBgOptionSize()).getString(bgOptionKey).split("\\*");
                        baseWidth = Integer.parseInt(split[0]);
                        baseHeight = Integer.parseInt(split[1]);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            ViewTreeObserver viewTreeObserver2 = binding.layScroll.getViewTreeObserver();
            if (viewTreeObserver2.isAlive()) {
                viewTreeObserver2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so it runs once. Before the first layout
                        // pass, the scroll area's size is 0, so the canvas is sized only here.
                        binding.layScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        canvasWidth = binding.layScroll.getWidth();
                        canvasHeight2 = binding.layScroll.getHeight();
                        CreatePosterActivity.this.layoutCanvas();
                    }
                });
            }
        } else {
            Uri imageUri = intent.getData();
            // Without size extras, the canvas defaults to 1500 x 2166.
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


        binding.lnrMain.lnrLayers.setOnClickListener(this::onLayerClick);

        binding.centerRel.setOnStickerOperationListener(new StickerView.StickerOperationListener() {

            @Override
            public void onBackgroundSelected(boolean isBackgroundSelected) {

            }


            @Override
            public void onStickerDeleted(Sticker sticker) {
                StickerView stickerView = binding.centerRel;
                stickerView.recordStickerHistory(currentSticker, stickerView);
                updateUndoRedoIcons();
                // selectedTextIndex counts image stickers and is used as the insertion index for
                // new images. It drops by one when one is removed.
                if (sticker instanceof ImageSticker) {
                    selectedTextIndex--;
                }

                currentSticker = null;
                binding.stickerEdit.layStickerEdit.setVisibility(View.GONE);
                binding.txtEdit.layTextEdit.setVisibility(View.GONE);

                binding.lnrMain.lnrTools.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                StickerView stickerView = binding.centerRel;
                stickerView.recordStickerHistory(currentSticker, stickerView);
                showStickerPanel(sticker, binding.centerRel);
                updateUndoRedoIcons();
                binding.centerRel.notifyStickerChanged();
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // isBackgroundPending swallows exactly one sticker selection and is then cleared,
                // whether or not it blocked the selection.
                if (!isBackgroundPending) {
                    currentSticker = sticker;
                    binding.stickerEdit.stickerScroll.smoothScrollTo(0, 0);
                    binding.txtEdit.textScroll.smoothScrollTo(0, 0);
                    if (sticker instanceof ImageSticker) {
                        ImageSticker imageSticker = (ImageSticker) sticker;
                        backgroundDrawable = sticker.getDrawable();
                        imageSticker.setActiveSticker(imageSticker);
                    } else {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.setActiveTextSticker(textSticker);
                    }
                    showStickerPanel(sticker, binding.centerRel);
                }
                isBackgroundPending = false;
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                StickerView stickerView2 = binding.centerRel;
                stickerView2.recordStickerHistory(currentSticker, stickerView2);

                updateUndoRedoIcons();
                showStickerPanel(sticker, binding.centerRel);
                binding.centerRel.notifyStickerChanged();
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                StickerView stickerView2 = binding.centerRel;
                stickerView2.recordStickerHistory(currentSticker, stickerView2);
                updateUndoRedoIcons();
                showStickerPanel(sticker, binding.centerRel);
                binding.centerRel.notifyStickerChanged();
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                currentSticker = sticker;

                if (!isBackgroundPending) {
                    // The untouched drawable is kept so later effects are computed from it and do
                    // not stack.
                    backgroundDrawable = sticker.getDrawable();
                    binding.stickerEdit.stickerScroll.smoothScrollTo(0, 0);
                    binding.txtEdit.textScroll.smoothScrollTo(0, 0);

                    if (sticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.setActiveTextSticker(textSticker);
                    } else {
                        ImageSticker imageSticker = (ImageSticker) sticker;
                        imageSticker.setActiveSticker(imageSticker);
                    }

                    showStickerPanel(sticker, binding.centerRel);
                }
                isBackgroundPending = false;
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                stickerView = binding.centerRel;
                currentSticker = sticker;
                if (sticker instanceof ImageSticker) {
                    // Double-tapping an image triggers the same flow as the Replace button.
                    // Double-tapping text opens the text editor.
                    binding.stickerEdit.lnrReplace.performClick();
                } else {
                    showTextDialog((TextSticker) sticker);
                }
            }

            @Override
            public void onStickerAdded(Sticker sticker) {
                updateUndoRedoIcons();
                showStickerPanel(sticker, binding.centerRel);
            }

            @Override
            public void onStickerMoved(Sticker sticker) {
                binding.centerRel.notifyStickerChanged();
                showStickerPanel(sticker, binding.centerRel);
            }
        });
        binding.frameImageView.setOnTouchListener(this::onTouchReset);
        binding.backgroundImg.setOnTouchListener(this::onTouchRelease);


        binding.lnrMain.lnrSticker.setOnClickListener(this::launchStickerEditor);
        binding.lnrMain.lnrShape.setOnClickListener(this::launchShapeEditor);
        binding.lnrMain.lnrTextArt.setOnClickListener(this::openTextArtPicker);
        binding.lnrMain.lnrBackground.setOnClickListener(this::openBackgroundPicker);
        binding.lnrMain.lnrAlign.setOnClickListener(this::onAlignClick);

        binding.btnRefresh.setOnClickListener(this::onDoneClick);

        // Pick the primary profile that matches the poster's profile type
        try {
            int i = this.lastSelectedPosition;
            if (i != 1 && i != 2) {
                if (i == 5) {
                    int primaryId = imageUtils.getInt("is_primary_personal", 0);
                    // A stored primary id of 0 means no primary was chosen, so the first profile
                    // of that type is used.
                    if (primaryId == 0) {
                        this.brandInfo = dbHelper.getProfilesByType(2).get(0);
                    } else {
                        this.brandInfo = dbHelper.getProfileById(primaryId);
                    }
                } else if (i == 6) {
                    int primaryId = imageUtils.getInt("is_primary_politics", 0);
                    if (primaryId == 0) {
                        if (dbHelper.getProfilesByType(3).size() <= 0) {
                            // With no profile of this type, brandInfo stays unset. These returns
                            // end the method, since this block is its last step.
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
                // Unlike the other keys, this one defaults to 1, so without a stored value profile
                // id 1 is loaded directly.
                int primaryId = imageUtils.getInt("is_primary", 1);
                if (primaryId == 0) {
                    if (dbHelper.getBusinessProfiles().size() <= 0) {
                        return;
                    }
                    this.brandInfo = dbHelper.getBusinessProfiles().get(0);
                } else {
                    this.brandInfo = dbHelper.getProfileById(primaryId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onSaveComplete() {
        LoadingDialog.dismiss();
        Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();

        Intent intent = new Intent(CreatePosterActivity.this, ImageSaveActivity.class);
        // finish() removes the editor, so back from the save screen does not return here.
        intent.putExtra("filepath", blurHelper.getMainPath());
        intent.putExtra("pdfFile", lastAction);
        startActivity(intent);
        finish();
    }


    public final void saveBitmapToFile(Bitmap bitmap) {
        this.cacheFile = createOutputFile();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(this.cacheFile);
            // PNG only when exportFormat is "png" in any case. Every other value writes JPEG at
            // quality 100.
            bitmap.compress(this.exportFormat.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreLayout() {
        showDefaultPanel();
        // The undo call also restores the background image and blur slider state.
        binding.centerRel.undo(binding.backgroundImg, binding.blur.skBlurOpacity, binding.blur.tvBlurOpacity);
        try {
            // 0 is View.VISIBLE. The blur control stays only while a background drawable exists,
            // and backgroundBitmap then tracks the restored image. Otherwise, or on error, the
            // control is hidden (8 is GONE).
            if (this.binding.backgroundImg.getDrawable() != null && this.binding.lnrMain.lnrBlur.getVisibility() == 0) {

                backgroundBitmap = AppHelper.drawableToBitmap(binding.backgroundImg.getDrawable());
            } else {
                this.binding.lnrMain.lnrBlur.setVisibility(8);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            this.binding.lnrMain.lnrBlur.setVisibility(8);
        }
        refreshView();
    }

    public void addBlankImageSticker() {
        // A plain 1000 x 500 white placeholder image sticker.
        Bitmap createBitmap = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
        createBitmap.eraseColor(ContextCompat.getColor(this, R.color.white));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), createBitmap);
        backgroundDrawable = bitmapDrawable;
        ImageSticker imageSticker = new ImageSticker(bitmapDrawable);
        // Counting image stickers gives the insertion index just after the last image sticker
        // already present.
        this.selectedTextIndex = 0;
        for (int i = 0; i < this.binding.centerRel.getStickerCount(); i++) {
            if (this.binding.centerRel.getStickers().get(i) instanceof ImageSticker) {
                this.selectedTextIndex++;
            }
        }

        imageSticker.setActiveSticker(imageSticker);
        this.binding.centerRel.addSticker(imageSticker, this.selectedTextIndex);
        imageSticker.setActiveSticker(imageSticker);
        StickerView stickerView = binding.centerRel;
        stickerView.recordStickerHistory(imageSticker, stickerView);
        updateUndoRedoIcons();
        // Keeps the count in step with the sticker just added.
        this.selectedTextIndex++;
    }

    public void applyImageEffect(int progress) {
        StickerView stickerAdd = this.binding.centerRel;
        // History is recorded before the effect is applied, so one undo reverts one slider change.
        stickerAdd.recordStickerHistory(this.currentSticker, this.stickerView);
        if (!(this.stickerView == null || this.stickerView == this.binding.centerRel)) {
            this.binding.layFrameStickerBorder.setVisibility(0);
        }
        updateUndoRedoIcons();
        Sticker sticker = this.currentSticker;
        if ((sticker instanceof ImageSticker) && this.backgroundDrawable != null) {
            Bitmap bitmap = null;
            // isFlipped selects the secondary effect. Otherwise the primary effect is applied.
            if (isFlipped) {
                sticker.setSecondaryEffectValue(progress);
                // Mode 3 keeps both effects once the primary one was applied
                if (this.currentSticker.getEffectMode() == 1 || this.currentSticker.getEffectMode() == 3) {
                    this.currentSticker.setEffectMode(3);
                } else {
                    this.currentSticker.setEffectMode(2);
                }
                // Both effects start from backgroundDrawable, the drawable captured on selection,
                // not from the sticker's current drawable. Repeated slider moves therefore replace
                // the effect instead of compounding it.
                bitmap = AppHelper.colorFilterBitmap(AppHelper.drawableToBitmap(backgroundDrawable), progress);
            } else {
                // Using the primary effect sets mode 1, so a later secondary effect moves it to
                // mode 3.
                sticker.setEffectMode(1);
                this.currentSticker.setPrimaryEffectValue(progress);
                bitmap = AppHelper.tintBitmap(AppHelper.drawableToBitmap(backgroundDrawable), progress);
            }
            previewBitmap = bitmap;

            Drawable bitmapDrawable = new BitmapDrawable(getResources(), this.previewBitmap);
            this.currentSticker.setDrawable(bitmapDrawable);
            stickerView.updateSticker(this.currentSticker);
            return;
        } else if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            // Empty or null text is left unchanged.
            if (textSticker.getText() != null && !textSticker.getText().isEmpty()) {
                // editMode 1 sets letter spacing and 2 sets line spacing. Any other value sets the
                // shadow.
                int i = this.editMode;
                if (i == 1) {
                    textSticker.setLetterSpacingProgress(progress);
                } else if (i == 2) {
                    textSticker.setLineSpacingProgress(progress);
                } else {
                    textSticker.setShadowProgress(progress);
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
        // Both lists are cleared on the UI thread before the background collection fills them
        // again.
        layers.clear();
        textInputFields.clear();
        LoadingDialog.show(this, "Please Wait...", false);
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        // collectTextStickers runs on a dedicated background looper. The loading dialog covers the
        // wait.
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(this::collectTextStickers);
    }

    public final void applyBackgroundUri(Uri uri) {
        try {
            // The old background and blur level are recorded first, so undo can restore them.
            this.binding.centerRel.recordImageHistory(this.binding.backgroundImg, this.binding.blur.skBlurOpacity.getProgress());
            updateUndoRedoIcons();
            this.binding.lnrMain.lnrBlur.setVisibility(0);
            // A new background starts unblurred, and the blur control is made visible for it.
            this.binding.blur.skBlurOpacity.setProgress(0);
            backgroundBitmap = AppHelper.decodeUriBitmap(this, uri);
            CustomImageView backgroundImageView = binding.backgroundImg;
            backgroundImageView.setFile(FileUtils.getPath(this, uri));
            backgroundImageView.setImageBitmap(backgroundBitmap);

        } catch (Exception e) {
            // On a decode or file failure, the user sees the error message. The history entry
            // recorded above remains.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please try again" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


}
