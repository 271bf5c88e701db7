package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.jallezo.brandpost.adapter.FontListAdapter;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.DoneCallback;
import com.jallezo.brandpost.editor.FileUtils;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.TextLayer;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.stickers.ImageSticker;
import com.jallezo.brandpost.stickers.TextSticker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CreatePosterActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DoneCallback, View.OnTouchListener {

    public ActivityCreatePosterBinding binding;

    public final int requestCodeGallery = 1016;
    public AppHelper imageUtils;

    public float canvasWidth2;
    public float canvasHeight3;

    public String backgroundFilePath = "";
    public File outputFile;
    public Bitmap previewBitmap;
    public Drawable backgroundDrawable;


    public boolean fromDraft;

    public final Handler handler = new Handler();

    public int currentTab = 1308;

    public final int handlerDelayMin = 1010;
    public final int displayWidth = 1011;
    public final int displayHeight = 1012;


    public float scaleY = 1, scaleX = 1;

    public boolean isEditing = false;


    public int selectedIndex;
    public int selectedTextIndex = 0;

    public boolean isBold = false;
    public boolean isTextMode = false;

    public boolean isBusy = false;


    public boolean isEditing2 = false;

    public StickerData currentStickerLayout;
    public StickerView currentStickerView;

    public boolean hasBackground = false;

    public String overlayName = "";
    public String bgOptionKey2 = "";
    public int selectedColor;


    public ArrayList<FrameTheme> colorItems = new ArrayList<>();
    public ArrayList<String> colorHexes = new ArrayList<>();
    public ArrayList<String> fontNames = new ArrayList<>();
    public float lastStickerOpacity = 50.f;

    public float heightPercent = 50.f;

    public int colorIndex = 1020;
    public int frameOption = -1;
    public String exportFormat = "jpg";
    public String exportQuality = "small";



    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A nonzero result code on request 10101 goes straight to savePoster(); the returned
            // intent is not read, so it may be null here.
            if (resultCode != 0 && requestCode == 10101) {
                savePoster();
            } else if (resultCode != 0 && requestCode == 1000000 && data != null && data.getData() != null) {

                String path = FileUtils.getFilePath(this, data.getData());
                // When AppHelper.isSessionExpired is set, the font list and adapter are rebuilt
                // before the lookup, so fontAdapter is non-null and fontNames is current for the
                // contains() check. The flag is cleared so the rebuild runs only once per expiry.
                if (AppHelper.isSessionExpired) {
                    loadFonts();
                    final FontListAdapter fontSelectAdp = new FontListAdapter(fontNames, this::onFontSelected);
                    fontAdapter = fontSelectAdp;
                    binding.txtEdit.rvFonts.setAdapter(fontSelectAdp);
                    AppHelper.isSessionExpired = false;
                }
                // The scroll only runs when the returned path is already in fontNames; an unknown
                // font still reaches onFontSelected(path) below, just without moving the list
                // selection.
                if (fontAdapter != null && fontNames.contains(path)) {
                    int fontSelectedIndex = fontNames.indexOf(path);
                    fontAdapter.setSelectedPosition(fontSelectedIndex);
                    try {
                        // scroll the selected font towards the middle of the list
                        LinearLayoutManager lm = (LinearLayoutManager) binding.txtEdit.rvFonts.getLayoutManager();
                        // Half the count of visible rows, taken from the two visible-position
                        // calls, is used as the vertical offset so the selected font lands near
                        // the middle rather than at the top edge.
                        int distance = (lm.E2() - lm.B2()) / 2;
                        lm.h3(fontSelectedIndex, 0);
                        binding.txtEdit.rvFonts.setScrollY(distance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                onFontSelected(path);
            } else if (resultCode != 0 && requestCode == 1000000) {
                loadFonts();
                final FontListAdapter fontSelectAdp = new FontListAdapter(fontNames, this::onFontSelected);
                fontAdapter = fontSelectAdp;
                binding.txtEdit.rvFonts.setAdapter(fontSelectAdp);
            } else if (requestCode != 0 && data != null) {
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
                    applyCropResult(data.getData());
                } else if (requestCode == requestCodeGallery) {
                    replaceStickerImage(data.getData());
                } else if (requestCode != displayWidth) {
                    if (resultCode == -1 && requestCode == eraserRequestCode) {
                        try {
                            // The flag is cleared before replaceStickerImage, so that call takes
                            // the in-place branch (setDrawable on the current sticker) rather than
                            // the rebuild branch.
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

                // This is checked after the routing chain, so displayHeight (1012) also went
                // through the eraser branch above, which ignores it, before the pending frame is
                // applied.
                if (requestCode == displayHeight) {
                    isBackgroundPending = true;
                    applyPendingFrame(AppHelper.pendingCount);
                }
            }


            // Every result is also passed to ImagePicker, whatever branch ran above. Its callback
            // decides whether a picked file is cropped for a frame, sent to CropActivity, or set
            // directly.
            ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {

                @Override
                public void onImagesPicked(List<File> imageFiles, ImagePicker.ImagePickerSource source, int type) {
                    // frameOption equal to currentTab means the pick fills a frame slot. The crop
                    // must then match that slot's size, which is read from the sticker layout or
                    // its bg option below.
                    if (frameOption == currentTab) {
                        LoadingDialog.show(CreatePosterActivity.this, "Please Wait...", false);
                        // Each pick starts a new HandlerThread and never quits it, so every frame
                        // pick leaves one extra looper thread running.
                        HandlerThread backgroundThread = new HandlerThread("MyHandlerThread");
                        backgroundThread.start();
                        Handler backgroundHandler = new Handler(backgroundThread.getLooper());
                        // work out the crop size off the main thread, then start the crop on it
                        backgroundHandler.post(() -> {
                            String outputFileName = "scv" + AppHelper.randomString(32) + ".png";
                            final String FOLDER = AppHelper.getAppSubDirectory(CreatePosterActivity.this, ".Create");
                            File cropFile = new File(FOLDER, outputFileName);

                            // The layout's own size is the default. A non-default bg option with
                            // color_option 1 can override it with the width and height stored in
                            // that option's JSON; on any parse failure the default is kept.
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

                            // Rotation handling does file work, so it runs on the background
                            // thread. A null Uri is handled in startCrop with a retry toast.
                            Uri destination = AppHelper.getRotatedImageUri(getBaseContext(), imageFiles.get(0).getAbsolutePath());

                            runOnUiThread(() -> startCrop(destination, cropFile));
                        });

                    } else if (isCropping) {
                        AppHelper.isRecording = false;
                        // The original size of the sticker being replaced is handed through
                        // AppHelper statics, so CropActivity can crop to the same proportions.
                        AppHelper.designWidth = currentSticker.getOriginalWidth();
                        AppHelper.designHeight = currentSticker.getOriginalHeight();
                        AppHelper.isVerified = false;
                        AppHelper.isBusy = true;
                        Intent i = new Intent(getApplicationContext(), CropActivity.class);
                        i.setData(Uri.fromFile(imageFiles.get(0)));
                        startActivityIfNeeded(i, 6900);
                    } else {
                        setImageUri(CreatePosterActivity.this, Uri.fromFile(imageFiles.get(0)));
                    }
                }

                private void startCrop(Uri destination, File outputFile) {
                    LoadingDialog.hide();
                    if (destination != null) {
                        // Aspect ratio and maximum output size both come from the slot size. For
                        // example, 1080 x 1350 gives a 4:5 crop capped at 1080 x 1350 pixels, and
                        // fractional sizes are rounded for the cap.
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
            // The pending-background flag is cleared after every result, so it is only set during
            // a single pass with request displayHeight.
            isBackgroundPending = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCropping = false;


    public final void addImageSticker(Uri imagePath) {

        try {
            backgroundFilePath = FileUtils.getFilePath(this, imagePath);
            previewBitmap = AppHelper.decodeUriBitmap(this, imagePath);
            try {
                // A large source file is overwritten in place with WEBP at quality 80 of the
                // decoded bitmap. This changes the user's file at that path, while the sticker
                // keeps the same path.
                if (AppHelper.isLargeFile(new File(backgroundFilePath))) {
                    try (FileOutputStream fOut = new FileOutputStream(backgroundFilePath)) {
                        previewBitmap.compress(Bitmap.CompressFormat.WEBP, 80, fOut);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            backgroundDrawable = new BitmapDrawable(getResources(), previewBitmap);

            ImageSticker imageSticker = new ImageSticker(backgroundDrawable);
            // Counting existing ImageStickers gives the insert layer, so new images go above
            // earlier images. This assumes the image stickers are the lowest layers. The count is
            // kept one past the new sticker afterwards.
            selectedTextIndex = 0;
            for (int i = 0; i < binding.centerRel.getStickerCount(); i++) {
                if (binding.centerRel.getStickers().get(i) instanceof ImageSticker) {
                    selectedTextIndex += 1;
                }
            }
            imageSticker.setImagePath(backgroundFilePath);
            imageSticker.setOwner(imageSticker);
            binding.centerRel.addStickerWithLayer(imageSticker, selectedTextIndex);
            imageSticker.setOwner(imageSticker);
            StickerView centerRel = binding.centerRel;
            centerRel.recordUndo(imageSticker, centerRel);
            refreshView();
            selectedTextIndex += 1;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * isCropping is reset first, so a later result is not taken as a replace unless a new crop
     * sets it again.
     */
    public final void replaceStickerImage(Uri imagePath) {
        isCropping = false;

        try {
            backgroundFilePath = FileUtils.getFilePath(this, imagePath);
            previewBitmap = AppHelper.decodeUriBitmap(this, imagePath);
            try {
                if (AppHelper.isLargeFile(new File(backgroundFilePath))) {
                    try (FileOutputStream fOut = new FileOutputStream(backgroundFilePath)) {
                        previewBitmap.compress(Bitmap.CompressFormat.WEBP, 80, fOut);
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().sendUnsentReports();
            }

            backgroundDrawable = new BitmapDrawable(getResources(), previewBitmap);


            // With isDownloading set, a fresh sticker copies the old matrix, rotation, pivot and
            // layer order, with start and scale reset, and is swapped in. Otherwise the drawable
            // is changed in place on the existing sticker. Both paths record undo on centerRel
            // before changing anything.
            if (AppHelper.isDownloading) {
                try {
                    binding.centerRel.recordUndo(currentSticker, stickerView);
                    AppHelper.saveStringPref(this, "change_ratio", "false");
                    ImageSticker userSticker = (ImageSticker) currentSticker;
                    ImageSticker tempSticker = new ImageSticker(backgroundDrawable);
                    tempSticker.setMatrixValues(userSticker.getMatrixValues());
                    tempSticker.setRotation(userSticker.getRotation());
                    tempSticker.setStartX(0f);
                    tempSticker.setStartY(0f);
                    tempSticker.setPivotX(userSticker.getPivotX());
                    tempSticker.setPivotY(userSticker.getPivotY());
                    tempSticker.setScale(1f);
                    tempSticker.setImagePath(backgroundFilePath);
                    tempSticker.setLayerOrder(currentSticker.getLayerOrder());

                    // When the sticker lives in a frame view rather than centerRel, the border
                    // overlay is resized 4 px larger and offset 2 px so it frames the sticker on
                    // each side, and the edit options are hidden.
                    if (stickerView != binding.centerRel) {
                        binding.layFrameStickerBorder.getLayoutParams().width = currentSticker.getWidth() + 4;
                        binding.layFrameStickerBorder.getLayoutParams().height = currentSticker.getHeight() + 4;
                        binding.layFrameStickerBorder.animate().rotation(currentStickerLayout.getAngle()).setDuration(0L);
                        binding.layFrameStickerBorder.animate().x((int) currentSticker.getX() - 2).y((int) currentSticker.getY() - 2).setDuration(0L);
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
                    imageSticker.setMatrixValues(((ImageSticker) currentSticker).getMatrixValues());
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
        // The flag is cleared on every exit, including failures, so the next replace defaults to
        // the in-place path.
        AppHelper.isDownloading = false;
    }

    public int baseWidth = 0;
    public int baseHeight = 0;


    public HashMap<Integer, StickerData> imageStickerMap = new HashMap<>();
    public HashMap<Integer, StickerView> stickerViewMap = new HashMap<>();
    public StickerView stickerView;
    public Sticker currentSticker;

    public String bgOptionKey = "bg_option_1";

    public ArrayList<FrameTheme> frameColors = new ArrayList<>();
    public int eraserRequestCode = 10220;
    public ArrayList<String> fontAssetPaths = new ArrayList<>();
    public FontListAdapter fontAdapter;
    public String lastAction = "";
    public int lastSelectedPosition = -1;
    public ImageLayer blurHelper = new ImageLayer();
    public boolean hasTextStickers = true;
    public List<TextSticker> layers = new ArrayList<>();
    public List<EditText> textInputFields = new ArrayList<>();
    public BusinessProfile2 brandInfo;
    public boolean isFlipped = false;
    public int pendingStickerIndex;
    public int lastStickerIndex = 0;
    public boolean isBackgroundPending = false;
}
