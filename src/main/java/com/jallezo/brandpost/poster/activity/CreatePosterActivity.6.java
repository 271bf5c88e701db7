package com.jallezo.brandpost.poster.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.ColorAdapter2;
import com.jallezo.brandpost.adapters.BackgroundAdapter;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.DoneCallback;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.StickerData;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.stickers.ImageSticker;
import com.jallezo.brandpost.stickers.TextSticker;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Poster editor screen; holds the template, background, frame and sticker state and wires the
 * text-style toolbar to the current sticker.
 */
public class CreatePosterActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DoneCallback, View.OnTouchListener {
    public PosterTemplate2 posterData;
    public Drawable backgroundDrawable;
    public Bitmap backgroundBitmap;
    public String backgroundImagePath;
    public StickerView currentStickerView;
    public StickerData currentStickerLayout;
    public StickerView stickerView;
    public Bitmap backgroundImageBitmap;
    public ActivityCreatePosterBinding binding;
    public Sticker currentSticker;
    public float lastTouchX;
    public float canvasWidth;
    public float canvasHeight2;
    public File outputFile;
    public Bitmap previewBitmap;
    public BusinessProfile2 brandInfo;
    public BackgroundAdapter backgroundAdapter;
    public AppHelper imageUtils;
    public boolean fromDraft;
    public Bitmap backgroundBitmap2;
    public int editMode;
    public DatabaseHelper dbHelper;
    public ColorAdapter2 frameAdapter;
    public File cacheFile;
    public boolean isEditing;
    public String backgroundFilePath;
    public String overlayName;
    public String exportFormat;
    public String exportQuality;
    public String exportPath;
    public int frameOption;
    public HashMap<Integer, StickerData> imageStickerMap;
    public HashMap<Integer, StickerView> stickerViewMap;
    public int selectedColor;
    public String bgOptionKey;
    public int baseHeight;
    public ImageLayer imageLayer;

    /**
     * Restores a poster from posterData: overlay effect first, then canvas size, then the
     * background, then the frame, then a template-type override, and finally restorePosterState().
     * Each step reads fields the earlier ones set, so keep the order.
     */
    public void applyPosterSettings() {
        File file;
        String backgroundPath = null;
        try {
            if (posterData.getOverlayname() != null && !posterData.getOverlayname().isEmpty()) {
                // Only overlay flags 1 and 100001 restore the overlay; any other value leaves the
                // effect seek bar and the adapter selection untouched.
                if ((posterData.getIsOverlay() == 1) || posterData.getIsOverlay() == 100001) {
                    binding.effect.effectSeekBar.setProgress(posterData.getOverlayOpcity());
                    overlayName = posterData.getOverlayname();

                    // An overlay name of "0" means no overlay, so it is neither applied nor
                    // selected in the adapter.
                    if (!overlayName.equalsIgnoreCase("0")) {
                        // Overlay names carry an "o" prefix; the number after it is the adapter position
                        if (!overlayName.contains("o")) {
                            overlayName = "o" + overlayName;
                        }
                        // applyBgEffect() runs while the name still has its prefix; the prefix is
                        // stripped only afterwards so the number can be parsed. For example "o12"
                        // is applied as-is, then becomes "12", which selects adapter position 12.
                        applyBgEffect();
                        overlayName = overlayName.replace("o", "");
                        // A name with letters other than the prefix fails parseInt; the catch
                        // below then skips only this selection and the layout steps still run.
                        backgroundAdapter.selectItem(Integer.parseInt(overlayName));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The canvas, background and frame views all get the same width and height so that the
        // layers line up. The float sizes are cut to int here.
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

        // With color_option 0, a saved background file takes priority over the template color. An
        // empty path counts the same as null.
        if (posterData.getColor_option() == 0) {
            if (backgroundFilePath == null || backgroundFilePath.equalsIgnoreCase("")) {
                if (posterData.getBackgroundJson().getBackgroundColor() != null
                        && !posterData.getBackgroundJson().getBackgroundColor().equalsIgnoreCase("")) {
                    try {
                        // An unparsable color string throws inside this try, so the view keeps its
                        // previous background and the overlay layout stays visible.
                        binding.backgroundImg.setBackgroundColor(Color.parseColor(posterData.getBackgroundJson().getBackgroundColor()));
                        binding.backgroundImg.setColor(posterData.getBackgroundJson().getBackgroundColor());
                        binding.lnrMain.lnrMainOverlay.setVisibility(View.GONE);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else {
                file = new File(backgroundFilePath);
                // The background file is loaded only if it still exists; otherwise the view keeps
                // whatever it had.
                if (file.exists()) {
                    file = new File(backgroundFilePath);
                    backgroundBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(file));
                    binding.backgroundImg.setImageBitmap(backgroundBitmap);
                    binding.backgroundImg.setFile(backgroundFilePath);
                }
            }
        } else {
            // With a color option set, a frame image means the background comes from the plain
            // template color, even if a background image option exists.
            if (posterData.getFrame_option_img() != null) {
                if (posterData.getBackgroundJson().getBackgroundColor() != null
                        && !posterData.getBackgroundJson().getBackgroundColor().equalsIgnoreCase("")) {
                    try {
                        binding.backgroundImg.setBackgroundColor(Color.parseColor(posterData.getBackgroundJson().getBackgroundColor()));
                        binding.backgroundImg.setColor(posterData.getBackgroundJson().getBackgroundColor());
                        binding.lnrMain.lnrMainOverlay.setVisibility(View.GONE);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else if (posterData.getBg_optionImage() != null) {
                // This branch does not check for a null path or a missing file, unlike the
                // color_option 0 branch.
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
                            binding.lnrMain.lnrMainOverlay.setVisibility(View.GONE);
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
                // The template color only acts as a gate here. The color actually drawn is looked
                // up in bg_option_color under bgOptionKey, while setColor still records the
                // template color.
                if (posterData.getBackgroundJson().getBackgroundColor() != null
                        && !posterData.getBackgroundJson().getBackgroundColor().equalsIgnoreCase("")) {
                    try {
                        JSONObject json = new JSONObject(posterData.getBg_option_color());

                        binding.backgroundImg.setBackgroundColor(Color.parseColor(json.getString(bgOptionKey)));
                        binding.backgroundImg.setColor(posterData.getBackgroundJson().getBackgroundColor());
                        binding.lnrMain.lnrMainOverlay.setVisibility(View.GONE);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }

        // A frame image path shows the frame layer; without one, the frame view is hidden.
        if ((backgroundImagePath != null) && !backgroundImagePath.equalsIgnoreCase("")) {
            file = new File(backgroundImagePath);
            backgroundImageBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(file));
            binding.frameImageView.setImageBitmap(backgroundImageBitmap);

            // When there are background image options, the value under bgOptionKey is parsed as a
            // color and painted behind the frame. A value that is not a color is skipped by the
            // catch.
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

        // Template type "8" with any key other than bg_option_1 forces the "bg_option_2" assets.
        // This overrides the frame and background chosen above and hides the frame view.
        if (AppHelper.templateType.equalsIgnoreCase("8")) {
            if (!bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                binding.frameImageView.setVisibility(View.GONE);

                String imagePath = AppHelper.getAppSubDirectory(this, ".Images");
                if (posterData.getColor_option() == 1) {
                    if (posterData.getFrame_option_img() != null) {
                        try {
                            JSONObject json = new JSONObject(posterData.getFrame_option_img());
                            String filename = json.getString("bg_option_2");
                            // Only the name guessed from the stored URL is used, looked up in the
                            // local ".Images" folder, so the file must already have been
                            // downloaded there.
                            String filename2 = URLUtil.guessFileName(filename, null, null);
                            File file1 = new File(imagePath, filename2);
                            backgroundImagePath = file1.getAbsolutePath();
                            // This path is parsed as a raw string, not built with Uri.fromFile as
                            // elsewhere.
                            backgroundImageBitmap = AppHelper.decodeUriBitmap(this, Uri.parse(backgroundImagePath));
                            binding.frameImageView.setImageBitmap(backgroundImageBitmap);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }

                // An image background applies only when the file exists locally and then replaces
                // backgroundFilePath. Otherwise the option-2 color from bg_option_color is used.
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

        // Runs after every background and frame step, so it sees the final state whether or not
        // any step above failed.
        restorePosterState();
    }

    /**
     * Loads an image into the background view and resizes the canvas to the decoded bitmap's size.
     * The image is kept out of the memory cache but may use the disk cache.
     */
    public void loadImageFromUri(Uri uri) {
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true);
            com.bumptech.glide.Glide.with(this).asBitmap().load(uri).apply(requestOptions).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object obj, Target<Bitmap> target, boolean x) {
                    // Returning false lets the normal failure handling continue; the canvas is not
                    // resized.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object obj, Target<Bitmap> target, DataSource dataSource, boolean x) {
                    resizeCanvas(resource);
                    // False still lets the target show the bitmap after resizeCanvas has run.
                    return false;
                }
            }).into(binding.backgroundImg);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void loadEffectImage(String str, String str2) {
        String substring = str.substring(str.lastIndexOf('/') + 1);
        File file = new File(str2, substring);
        if (file.exists()) {
            backgroundBitmap2 = AppHelper.decodeUriBitmap(this, Uri.fromFile(file));
            binding.transImg.setVisibility(View.VISIBLE);
            binding.transImg.setImageBitmap(backgroundBitmap2);
            // Seek bar progress 0..100 maps to alpha 0..1, so 40 gives 0.4.
            binding.transImg.setAlpha(((float) binding.effect.effectSeekBar.getProgress()) / 100.0f);
            return;
        }
        LoadingDialog.show(this, "Downloading Effect...", false);

        // On a cache miss, the loading dialog is shown and the file is downloaded into str2; the
        // result is handed to loadBlurredBackground.
        FileDownloader.downloadFile(this, str2, str, path -> loadBlurredBackground(path));
    }

    public void deselectSticker() {
        // A locked sticker view keeps its guides.
        if (!(stickerView == null || stickerView.isLocked())) {
            stickerView.clearGuides();
            stickerView.invalidate();
        }
    }

    /**
     * direction 1 flips horizontally and 2 vertically; any other value passes false for both.
     */
    public void flipSticker(int direction) {
        Sticker toFlip = currentSticker;
        // The undo entry is recorded before the drawable is replaced, so undo returns the
        // unflipped sticker.
        binding.centerRel.recordUndo(toFlip, stickerView);
        refreshView();
        // The flip starts from backgroundDrawable, which is also what the current sticker is given
        // afterwards.
        Bitmap mirrored = imageUtils.flipBitmap(AppHelper.drawableToBitmap(backgroundDrawable), direction == 1, direction == 2);
        backgroundDrawable = new BitmapDrawable(getResources(), mirrored);
        currentSticker.setDrawable(backgroundDrawable);
        stickerView.updateSticker(currentSticker);
    }

    /**
     * The undo and redo icons switch to their disabled images when their stacks are empty.
     */
    public void updateUndoRedoIcons() {
        binding.btnUndo.setImageResource(binding.centerRel.hasUndo() ? R.drawable.ic_editor_undo_arrow : R.drawable.ic_editor_undo_arrow_disable);
        binding.btnRedo.setImageResource(binding.centerRel.hasRedo() ? R.drawable.ic_editor_redo_arrow : R.drawable.ic_editor_redo_arrow_disable);
        try {
            if (currentSticker != null) {
                // Any sticker that is not a TextSticker is cast to ImageSticker. A different type
                // throws, and the catch only logs it.
                if (currentSticker instanceof TextSticker) {
                    ((TextSticker) currentSticker).recordChange((TextSticker) currentSticker);
                } else {
                    ((ImageSticker) currentSticker).recordChange((ImageSticker) currentSticker);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only text stickers take blur; for other sticker types the call does nothing.
     */
    public void setStickerBlur(float blurRadius) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            textSticker.setBlur(blurRadius);
            textSticker.refresh();
            textSticker.refresh();
            binding.centerRel.updateSticker(textSticker);
        }
    }

    @Override
    public void onDone() {
        finishEditing();
    }

    public final void setupBackgroundList() {
        backgroundAdapter = new BackgroundAdapter();
        // A horizontal list (orientation 0) that is not reversed.
        binding.effect.effectRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        binding.effect.effectRecyclerView.setHasFixedSize(true);
        binding.effect.effectRecyclerView.setAdapter(backgroundAdapter);
        binding.effect.effectRecyclerView.addOnItemTouchListener(new ItemClickListener(this, (view, position) -> onOpacityChanged(view, position)));
    }

    /**
     * Assumes the current sticker is a TextSticker; any other type, or null, makes the cast fail.
     */
    public void setStickerOpacity(float opacity) {
        TextSticker sticker = (TextSticker) currentSticker;
        sticker.setOpacity(opacity);
        sticker.refresh();
        sticker.refresh();
        binding.centerRel.invalidate();
    }

    /**
     * The listener names do not follow the view names (for example, shadowTextView opens the blur
     * tab), so check each pairing before moving a handler.
     */
    public void bindClickListeners() {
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

        binding.txtEdit.shadowBlurTextView.setOnClickListener(view -> onTextSizeTabClick(view));
        binding.txtEdit.shadowOpacityTextView.setOnClickListener(view -> onTextSpacingTabClick(view));
        binding.txtEdit.closeShadowButton.setOnClickListener(view -> onHideOptionsClick(view));
        binding.txtEdit.strokeOpacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is ignored, so the value cannot reach zero from the bar.
                if (progress > 0) {
                    TextSticker sticker = (TextSticker) currentSticker;
                    // In editMode 1 the bar sets stroke opacity; in any other mode it sets text
                    // opacity.
                    if (editMode == 1) {
                        sticker.setStrokeOpacity(progress);
                    } else {
                        sticker.setTextOpacity(progress);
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
                if (progress > 0) {
                    TextSticker sticker = (TextSticker) currentSticker;
                    if (editMode == 1) {
                        sticker.setStrokeWidth(progress);
                    } else {
                        // Outside stroke mode the outline is 2 larger than the progress, so
                        // progress 5 gives width 7.
                        sticker.setOutlineWidth(progress + 2);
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
                ((TextSticker) currentSticker).commitChanges();
                binding.centerRel.invalidate();
            }
        });
    }

    /**
     * Hides the stroke and shadow sub-panels so that only the selected one is shown later.
     */
    public void hideToolbarTabs() {
        binding.txtEdit.strokeEnableTextView.setVisibility(View.GONE);
        binding.txtEdit.shadowColorLayout.setVisibility(View.GONE);
        binding.txtEdit.shadowPositionLayout.setVisibility(View.GONE);
        binding.txtEdit.strokeOpacityLayout.setVisibility(View.GONE);
        binding.txtEdit.strokeTypeLayout.setVisibility(View.GONE);
        binding.txtEdit.strokeSizeLayout.setVisibility(View.GONE);
    }

    /**
     * Hides all text panels and resets every tab to unselected, then shows view and highlights
     * textView. The caller must pass a matching panel and tab.
     */
    public void showTab(LinearLayout view, TextView textView) {
        binding.txtEdit.textStyleLayout.setVisibility(View.GONE);
        binding.txtEdit.controlsLayout.setVisibility(View.GONE);
        binding.txtEdit.fontsShowLayout.setVisibility(View.GONE);
        binding.txtEdit.colorShowLayout.setVisibility(View.GONE);
        binding.txtEdit.lineSpacingLayout.setVisibility(View.GONE);
        binding.txtEdit.opacityControlLayout.setVisibility(View.GONE);
        binding.txtEdit.letterSpacingLayout.setVisibility(View.GONE);
        binding.txtEdit.linTextRotationLayout.setVisibility(View.GONE);
        binding.txtEdit.linTextZoomLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

        binding.txtEdit.fontsStyleTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.controlRotationTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.controlZoomTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));

        binding.txtEdit.textControlsTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.textControlsTextView2.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.fontsControlTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));

        binding.txtEdit.colorsControlTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.colorsControlTextView2.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.colorsControlTextView3.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));

        binding.txtEdit.strokeTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));
        binding.txtEdit.shadowTextView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_normal));

        binding.txtEdit.fontsStyleTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.controlRotationTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.controlZoomTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.textControlsTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.textControlsTextView2.setBackgroundResource(R.drawable.bg_text_unselect);

        binding.txtEdit.fontsControlTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.colorsControlTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.colorsControlTextView2.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.colorsControlTextView3.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.strokeTextView.setBackgroundResource(R.drawable.bg_text_unselect);
        binding.txtEdit.shadowTextView.setBackgroundResource(R.drawable.bg_text_unselect);

        textView.setTextColor(ContextCompat.getColor(this, R.color.tabtextcolor_selected));
        textView.setBackgroundResource(R.drawable.bg_text_select);
    }

}
