package com.jallezo.brandpost.editor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.ColorAdapter2;
import com.jallezo.brandpost.content.ContextColors;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.binding.AddTextPopupBinding;
import com.jallezo.brandpost.binding.AlertLeavePopupBinding;
import com.jallezo.brandpost.binding.AlertProfileBinding;
import com.jallezo.brandpost.binding.CustomPostBinding;
import com.jallezo.brandpost.binding.TextStickerEditBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.loader.LoadingDialog;
import com.jallezo.brandpost.logging.ErrorLogger;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.model.TemplateInfo;
import com.jallezo.brandpost.profiles.BusinessProfileAdapter;
import com.jallezo.brandpost.profiles.PersonalProfileAdapter;
import com.jallezo.brandpost.profiles.ProfileListAdapter;
import com.jallezo.brandpost.profiles.ProfileListAdapter2;
import com.jallezo.brandpost.sticker.DrawableSticker;
import com.jallezo.brandpost.text.TextSticker;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class StickerEditor {

    public AppHelper utils;
    public int mode;
    public boolean dropShadowEnabled = false;
    public boolean isHolding;
    public Runnable repeatRunnable;
    public int defaultColor = Color.BLACK;
    public Gson gson;
    public ColorAdapter2 adapter;
    public PosterTemplate2 posterDetails;
    public ArrayList<FrameTheme> frames;
    public ArrayList<BusinessProfile2> items;
    public int progressValue = 0;
    public com.xiaopo.flying.sticker.a selectedSticker;
    public boolean panelOpen;
    public Drawable drawable;
    public Bitmap bitmap;
    public static final int MAX_STEP = 10;
    public final Handler handler = new Handler();
    public ArrayList<String> fontNames = new ArrayList<>();
    public ArrayList<String> fontPaths = new ArrayList<>();
    public String storagePath;
    public Activity activity;
    public CustomPostBinding binding;

    //Sticker Editor Module
    public StickerEditor(Activity activity, CustomPostBinding binding) {
        this.activity = activity;
        utils = new AppHelper(activity);
        gson = new Gson();
        storagePath = AppHelper.getEncryptedDeviceKey(activity);
        this.binding = binding;
    }

    private boolean onNudgeRightTouch(View view, MotionEvent motionEvent) {
        // Press-and-hold repeat. The first non-UP event applies one step and posts the repeating
        // task; later MOVE events are ignored through isHolding. Only ACTION_UP stops the task, so
        // a CANCEL event leaves it running.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new NudgeRightTask(this);
            handler.post(repeatRunnable);
            ((TextSticker) selectedSticker).moveShadowBy(1, 0);
            binding.centerRel.invalidate();
        }
        return true;
    }

    private void onWidthTabClick(View view) {
        panelOpen = false;
        hideAllPanels();
        highlightTab(binding.editorView.shadowSizeTextView);
    }

    private void onStyleTabClick(View view) {
        panelOpen = false;
        hideAllPanels();
        (mode == 2 ?
                binding.editorView.strokeTypeLayout :
                binding.editorView.shadowPositionLayout).setVisibility(View.VISIBLE);
        highlightTab(binding.editorView.shadowPositionTextView);
    }

    private void onResetStrokeClick(View view) {
        ((TextSticker) selectedSticker).setSolidStroke();
        binding.centerRel.invalidate();
    }

    private void onDashedStrokeClick(View view) {
        float[] intervals = {5.0f, 2.0f};
        ((TextSticker) selectedSticker).setDashedStroke(intervals, 0.0f);
        binding.centerRel.invalidate();
    }

    private void onDottedStrokeClick(View view) {
        ((TextSticker) selectedSticker).setDottedStroke(2.0f, 0.0f);
        binding.centerRel.invalidate();
    }

    private void onBlurTabClick(View view) {
        panelOpen = false;
        hideAllPanels();
        binding.editorView.strokeSizeLayout.setVisibility(View.VISIBLE);
        TextSticker selectedTextSticker = (TextSticker) selectedSticker;
        if (mode == 1) {
            binding.editorView.strokeSizeTextView.setText("" + selectedTextSticker.getShadowBlur());
            binding.editorView.strokeSizeSeekBar.setProgress(selectedTextSticker.getShadowBlur());
        } else {
            binding.editorView.strokeSizeTextView.setText("" + selectedTextSticker.getStrokeSize());
            binding.editorView.strokeSizeSeekBar.setProgress(selectedTextSticker.getStrokeSize());
        }
        highlightTab(binding.editorView.shadowBlurTextView);
    }

    private void onOpacityTabClick(View view) {
        panelOpen = false;
        hideAllPanels();
        binding.editorView.strokeOpacityLayout.setVisibility(View.VISIBLE);
        TextSticker selectedTextSticker = (TextSticker) selectedSticker;
        if (mode == 1) {
            binding.editorView.strokeOpacityTextView.setText("" + selectedTextSticker.getShadowOpacity());
            binding.editorView.strokeOpacitySeekBar.setProgress(selectedTextSticker.getShadowOpacity());
        } else {
            binding.editorView.strokeOpacityTextView.setText("" + selectedTextSticker.getStrokeOpacity());
            binding.editorView.strokeOpacitySeekBar.setProgress(selectedTextSticker.getStrokeOpacity());
        }
        highlightTab(binding.editorView.shadowOpacityTextView);
    }

    private void onHidePanelClick(View view) {
        binding.editorView.shadowLayout.setVisibility(View.GONE);
        mode = 0;
    }

    private void onTextModeClick(View view) {
        binding.editorView.shadowLayout.setVisibility(View.VISIBLE);
        mode = 1;
        panelOpen = false;
        hideAllPanels();
        binding.editorView.shadowBlurTextView.setText("Blur");
        binding.editorView.shadowPositionTextView.setText("Position");
        // If the effect is already on, the colour tab is opened through its click handler;
        // otherwise only the "off" tab and the enable button are shown.
        if (((TextSticker) selectedSticker).isShadowEnabled()) {
            binding.editorView.shadowColorTextView.performClick();
        } else {
            highlightTab(binding.editorView.shadowOffTextView);
            binding.editorView.strokeEnableTextView.setVisibility(View.VISIBLE);
        }
    }

    private void onSizeModeClick(View view) {
        panelOpen = false;
        mode = 2;
        hideAllPanels();
        binding.editorView.shadowLayout.setVisibility(View.VISIBLE);
        binding.editorView.shadowBlurTextView.setText("Size");
        binding.editorView.shadowPositionTextView.setText("Type");
        if (((TextSticker) selectedSticker).isStrokeEnabled()) {
            binding.editorView.shadowColorTextView.performClick();
        } else {
            highlightTab(binding.editorView.shadowOffTextView);
            binding.editorView.strokeEnableTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables the effect currently being edited (shadow in mode 1, otherwise stroke), then closes
     * the panel and resets mode to 0.
     */
    private void onCloseOptionsClick(View view) {
        TextSticker selected = (TextSticker) selectedSticker;
        if (mode == 1) {
            selected.setShadowEnabled(false);
        } else {
            selected.setStrokeEnabled(false);
        }
        selected.resizeText();
        binding.centerRel.invalidate();
        binding.editorView.shadowLayout.setVisibility(View.GONE);
        mode = 0;
    }

    /**
     * frames supplies the colours. A bad index or colour string is caught, and the selection is
     * then ignored.
     */
    private void onFrameColorSelected(View view, int i) {
        try {
            setStickerColor((TextSticker) selectedSticker,
                    Color.parseColor(frames.get(i).getFramecolor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onExitConfirmClick(Dialog dialog, View view) {
        activity.finish();
        dialog.dismiss();
    }

    public static void dismissOnClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void cancelAlertListener(AlertDialog alertDialog, View view) {
        alertDialog.cancel();
    }

    public static void onAlertItemSelected(AlertDialog alertDialog,
                                           ItemClickListener2 itemClickListener2,
                                           int i) {
        alertDialog.dismiss();
        // -1 means nothing was selected; only a real index is forwarded.
        if (i != -1) {
            itemClickListener2.onIndexSelected(i);
        }
    }

    public static File createImageFile(int type) {
        File storageDir = new File(AppHelper.getSaveDir(type));
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        // File names use the millisecond timestamp, so two calls in the same millisecond give the
        // same name.
        String timeStamp = "" + System.currentTimeMillis();
        String imageFileName = "jallezo_" + timeStamp + ".jpg";
        return new File(storageDir.getPath() + File.separator + imageFileName);
    }

    public static File createDefaultImageFile() {
        File storageDir = new File(AppHelper.posterDcimDir);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        String timeStamp = "" + System.currentTimeMillis();
        String imageFileName = "jallezo_" + timeStamp + ".jpg";
        return new File(storageDir.getPath() + File.separator + imageFileName);
    }

    public static void dismissOnTap(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onTextDialogConfirm(AddTextPopupBinding dialogAddTextBinding,
                                     TextSticker textSticker, Dialog dialog,
                                     View view) {
        // Whitespace-only input is rejected, but accepted text is stored untrimmed.
        if (dialogAddTextBinding.autoFitEditText.getText().toString().trim().length() > 0) {
            String tet = dialogAddTextBinding.autoFitEditText.getText().toString();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(dialogAddTextBinding.autoFitEditText.getWindowToken(), 0);
            if (textSticker != null) {
                updateTextKeepPosition(tet, textSticker);
            } else addTextSticker(tet);
            dialog.dismiss();
        } else Toast.makeText(activity, "Please enter text.", Toast.LENGTH_SHORT).show();
    }

    private void onColorPicked(TextSticker textSticker, int color, String hex) {
        setStickerColor(textSticker, color);
    }

    private void onPosterLoadedFromCache(PathCallback pathCallback) {
        pathCallback.onResult(new Gson().toJson(posterDetails));
    }

    private void onPosterLoadedFromDb(PathCallback pathCallback) {
        pathCallback.onResult(new Gson().toJson(posterDetails));
    }

    private void onPosterLoadedFromServer(PathCallback pathCallback) {
        pathCallback.onResult(new Gson().toJson(posterDetails));
    }

    private void onPosterLoadedAsCustom(PathCallback pathCallback) {
        pathCallback.onResult(new Gson().toJson(posterDetails));
    }

    private void onPosterLoadedAfterSync(PathCallback callback) {
        callback.onResult(new Gson().toJson(posterDetails));
    }

    public static void onPosterLoadCancelled(PathCallback pathCallback) {
        pathCallback.onResult(null);
    }

    public static void onPosterFetchFailed(PathCallback pathCallback) {
        pathCallback.onResult(null);
    }

    private void fetchPosterDetails(DatabaseHelper databaseHelper, TemplateInfo templateInfo,
                                    final PathCallback pathCallback,
                                    final JSONObject jsonObject, int i) {
        try {
            // Only status 1 is treated as success. The poster is parsed, stored, and delivered on
            // the UI thread. Any other status, or a null response, returns null to the callback
            // and hides the loader.
            if (jsonObject != null && jsonObject.getInt("status") == 1) {
                final String data = jsonObject.getString("data");
                final PosterTemplate2 posterDetails1 = new Gson()
                        .fromJson(data, PosterTemplate2.class);
                posterDetails = posterDetails1;
                databaseHelper.insertPosterDetails(new Gson().toJson(posterDetails1),
                        templateInfo.getId());
                activity.runOnUiThread(() -> onPosterLoadedAfterSync(pathCallback));
            } else {
                ErrorLogger.log(activity, "posterDetails ", "response is null",
                        "imageId=" + templateInfo.getId());
                Toast.makeText(activity, "Please try again",
                        Toast.LENGTH_LONG).show();
                activity.runOnUiThread(() -> onPosterLoadCancelled(pathCallback));
                if (LoadingDialog.isShowing()) {
                    LoadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            // This Toast is shown from whatever thread called back, while the callback itself is
            // posted to the UI thread.
            Toast.makeText(activity, "Please try again",
                    Toast.LENGTH_LONG).show();
            ErrorLogger.log(activity, "posterDetails",
                    e.getMessage(), "imageId=" + templateInfo.getId());
            activity.runOnUiThread(() -> onPosterFetchFailed(pathCallback));
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
        }
    }

    private boolean onProgressUpTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new ProgressUpTask(this);
            handler.post(repeatRunnable);
            progressValue = binding.editorView.letterSpacingSeekBar.getProgress();
            // Letter spacing progress is clamped to 0..100 at the upper end.
            if (progressValue < 100) {
                binding.editorView.letterSpacingSeekBar.setProgress(progressValue + 1);
            }
            binding.centerRel.invalidate();
        }
        return true;
    }

    private boolean onProgressDownTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new ProgressDownTask(this);
            handler.post(repeatRunnable);
            progressValue = binding.editorView.letterSpacingSeekBar.getProgress();
            // Clamped at 0 so progress never goes negative.
            if (progressValue > 0) {
                binding.editorView.letterSpacingSeekBar.setProgress(progressValue - 1);
            }
            binding.centerRel.invalidate();
        }
        return true;
    }

    private void onCenterClick(View view) {
        TextStickerEditBinding editorView = this.binding.editorView;
        showPanel(editorView.letterSpacingLayout,
                editorView.letterSpacingTextView);
        // Inverse of the slider mapping: letter spacing 0.6 gives 60 / 2 = 30, so reopening the
        // panel shows the same position the slider had when the value was set.
        int spacePercent = (int) (((TextSticker) selectedSticker).getLetterSpacing() * 100.0F) / 2;
        binding.editorView.letterSpacingSeekBar.setProgress(spacePercent);
        binding.editorView.spaceTextView.setText("" + spacePercent);
    }

    private boolean onZoomUpTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new ZoomUpTask(this);
            handler.post(repeatRunnable);
            progressValue = binding.editorView.lineSpacingSeekBar.getProgress();
            if (progressValue < 100) {
                binding.editorView.lineSpacingSeekBar.setProgress(progressValue + 1);
            }
            binding.centerRel.invalidate();
        }
        return true;
    }

    private boolean onZoomDownTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new ZoomDownTask(this);
            handler.post(repeatRunnable);
            progressValue = binding.editorView.lineSpacingSeekBar.getProgress();
            if (progressValue > 0) {
                binding.editorView.lineSpacingSeekBar.setProgress(progressValue - 1);
            }
            binding.centerRel.invalidate();
        }
        return true;
    }

    private void onSpacingTabClick(View view) {
        TextStickerEditBinding editorView = this.binding.editorView;
        showPanel(editorView.lineSpacingLayout,
                editorView.lineSpacingTextView);
    }

    private void onFontTabClick(View view) {
        panelOpen = false;
        hideAllPanels();
        binding.editorView.strokeEnableTextView.setVisibility(View.GONE);
        binding.editorView.shadowColorLayout.setVisibility(View.VISIBLE);
        // The colour adapter and its click listener are created once, on first open, and then
        // reused.
        if (adapter == null) {
            adapter = new ColorAdapter2(frames);
            binding.editorView.textColorRecyclerView.setAdapter(adapter);
            binding.editorView.textColorRecyclerView.s(new ItemClickListener(activity,
                    (view2, n) -> onFrameColorSelected(view2, n)));
        }
        highlightTab(binding.editorView.shadowColorTextView);
    }

    private void onColorTabClick(View view) {
        showColorPicker(
                (TextSticker) selectedSticker);
    }

    /**
     * The enable button applies defaults: stroke width 2, or a shadow shifted by (-2, 2) in red.
     * It then opens the colour tab.
     */
    private void onResetStyleClick(View view) {
        if (mode == 2) {
            ((TextSticker) selectedSticker).setStrokeWidth(2);
            ((TextSticker) selectedSticker).refreshStroke();
        } else if (mode == 1) {
            ((TextSticker) selectedSticker).moveShadowBy(-2, 2);
            ((TextSticker) selectedSticker).setShadowColor(Color.RED);
        }
        binding.centerRel.invalidate();
        binding.editorView.shadowColorTextView.performClick();
    }

    private boolean onNudgeDownTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new NudgeDownTask(this);
            handler.post(repeatRunnable);
            ((TextSticker) selectedSticker).moveShadowBy(0, 1);
            binding.centerRel.invalidate();
        }
        return true;
    }

    private boolean onNudgeUpTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new NudgeUpTask(this);
            handler.post(repeatRunnable);
            ((TextSticker) selectedSticker).moveShadowBy(0, -1);
            binding.centerRel.invalidate();
        }
        return true;
    }

    private boolean onNudgeLeftTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new NudgeLeftTask(this);
            handler.post(repeatRunnable);
            ((TextSticker) selectedSticker).moveShadowBy(-1, 0);
            binding.centerRel.invalidate();
        }
        return true;
    }

    public void addImageSticker(StickerItem int_flip, int i,
                                PosterTemplate2 posterTemplate2,
                                float int_id,
                                float int_angle) {
        try {
            String string_footer1 = AppHelper.getAppSubDirectory(activity, ".Stickers");
            switch (i) {
                case 3:
                    setLayoutBackground(binding.layoutIcon.mobileLayout);
                    break;
                case 4:
                    setLayoutBackground(binding.layoutIcon.emailLayout);
                    break;
                case 5:
                    setLayoutBackground(binding.layoutIcon.websiteLayout);
                    break;
                case 6:
                    setLayoutBackground(binding.layoutIcon.addressLayout);
                    break;
                case 8:
                    setLayoutBackground(binding.layoutIcon.secondMobileLayout);
                    break;
                case 9:
                    setLayoutBackground(binding.layoutIcon.socialLayout);
                    break;
                case 10:
                    setLayoutBackground(binding.layoutIcon.facebookLayout);
                    break;
                case 11:
                    setLayoutBackground(binding.layoutIcon.twitterLayout);
                    break;
                case 12:
                    setLayoutBackground(binding.layoutIcon.personNameLayout);
                    break;
            }
            String string_migration = URLUtil.guessFileName(
                    int_flip.getStickerImage(), null, null);
            File file = new File(string_footer1, string_migration);

            if (posterTemplate2.isComeDb()) {
                file = new File(int_flip.getStickerImage());
            }
            if (file.exists()) {
                bitmap = loadBitmap(Uri.fromFile(file));
                // The template size is scaled by the horizontal and vertical factors; for example
                // a width of 200 with a factor of 1.5 becomes 300. Posters restored from the
                // database already hold final pixel sizes, so the factors are skipped for them.
                int i_flip = Math.round(int_flip.getWidth() *
                        int_id);
                int i_rotationangle = Math.round(int_flip.getHeight() *
                        int_angle);
                if (posterTemplate2.isComeDb()) {
                    i_flip = Math.round(int_flip.getWidth());
                    i_rotationangle = Math.round(int_flip.getHeight());
                }
                BitmapDrawable originalDrawable = new BitmapDrawable(
                        activity.getResources(), bitmap);
                drawable = originalDrawable;
                // The image is tinted with defaultColor only when both the template flag and
                // dropShadowEnabled are set. The untinted drawable is kept as the original.
                if (int_flip.getDropShadowDistance() == 1) {
                    if (dropShadowEnabled) {
                        drawable = utils.tintDrawable(
                                drawable, defaultColor);
                    }
                }
                DrawableSticker drawableSticker = new DrawableSticker(
                        drawable, i_flip, i_rotationangle);
                drawableSticker.setOriginalDrawable(originalDrawable);
                drawableSticker.W(i);
                if (i == 1 || i == 7) {
                    drawableSticker.R(false);
                    if (utils.getPrefInt("is_type", 1) == 5) {
                        if (int_flip.getIsSVG() == 1) {
                            // For "is_type" 5, an SVG image in slots 1 or 7 gets the special code
                            // 100000; the save path maps that code back to 1.
                            drawableSticker.W(100000);
                            drawableSticker.R(true);
                        }
                    }
                }
                drawableSticker.J(int_flip.getDropShadowDistance());
                drawableSticker.U(int_flip.getAngle());
                drawableSticker.setCornerRadius(int_flip.getCornerRadius());

                drawableSticker.O(file.getAbsolutePath());
                drawableSticker.setImagePath(file.getAbsolutePath());
                if (posterTemplate2.isComeDb()) {
                    Matrix saved_matrix = new Matrix();
                    float[] matrixValues = new float[9];
                    final String string_call = int_flip.getMatrixData();
                    // The saved matrix string is split on "xxx" into at most nine values. A string
                    // with more than nine parts would overflow matrixValues, and a non-numeric
                    // part throws; either case is caught by the outer handler and the sticker is
                    // skipped.
                    String string_math[] = string_call.split("xxx");
                    for (int i_field = 0; i_field < string_math.length; i_field++) {
                        matrixValues[i_field] = Float.parseFloat(
                                string_math[i_field]);
                    }
                    saved_matrix.setValues(matrixValues);
                    drawableSticker.S(saved_matrix);
                } else {
                    float int_i = (int_flip.getxPos() *
                            int_id);
                    float int_a = (int_flip.getyPos() *
                            int_angle);
                    drawableSticker.M((int) int_i);
                    drawableSticker.N((int) int_a);
                }
                drawableSticker.R(true);
                drawableSticker.K(gson.toJson(int_flip));
                // Slot -1 is added with g(); any other slot goes through T() with the restored
                // flag.
                if (i == -1) {
                    binding.centerRel.g(drawableSticker);
                } else {
                    binding.centerRel.T(
                            drawableSticker, posterTemplate2.isComeDb());
                }
            }

        } catch (Exception mixed) {
            mixed.printStackTrace();
        }
    }

    public void addTextSticker(String drawable) {
        TextSticker textSticker = new TextSticker(activity);
        textSticker.setText(drawable);
        textSticker.setTextColor(Color.BLACK);
        textSticker.setMaxTextSize(12.0F);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.setTypeface(Typeface.DEFAULT);
        textSticker.setFontPath("DEFAULT");
        try {
            File it = new File(fontPaths.get(0));
            Typeface createFromFile = Typeface.
                    createFromFile(it);
            textSticker.setTypeface(createFromFile);
            textSticker.setFontPath(it.
                    getAbsolutePath());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        textSticker.U(0.0F);
        textSticker.V(1.0F);
        // resizeText is called twice here and throughout this class. Keep the pairing when
        // changing text properties, because the shown code always measures twice before reading
        // E() and r().
        textSticker.resizeText();
        textSticker.resizeText();
        // A transparent rectangle sized to the measured text serves as the sticker's drawable,
        // giving the text sticker bounds for touch handling.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(textSticker.E());
        shapeDrawable.setIntrinsicHeight(textSticker.r());
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        textSticker.L(shapeDrawable);
        textSticker.W(-1);
        textSticker.resizeText();
        binding.centerRel.d(textSticker, -1);
    }

    public void showTextDialog(TextSticker textSticker) {
        try {
            AddTextPopupBinding dialogAddTextBinding =
                    AddTextPopupBinding.inflate(activity.getLayoutInflater());
            Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
            dialog.setContentView(dialogAddTextBinding.getRoot());
            dialog.setCancelable(false);
            if (textSticker != null) {
                dialogAddTextBinding.titleTextView.setText("Update Text");
                dialogAddTextBinding.addButton.setText("Update");
                dialogAddTextBinding.autoFitEditText.setText(textSticker.getText());
            } else {
                dialogAddTextBinding.autoFitEditText.setText("");
            }
            dialogAddTextBinding.cancelButton.setOnClickListener(view -> dismissOnTap(dialog, view));
            dialogAddTextBinding.addButton.setOnClickListener(
                    view -> onTextDialogConfirm(dialogAddTextBinding, textSticker, dialog, view));
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showColorPicker(TextSticker text_copyright) {
        com.azeesoft.lib.colorpicker.b colorPickerDialog = com.azeesoft.lib.colorpicker.b.m(activity);
        colorPickerDialog.q();
        colorPickerDialog.J(Color.BLACK);
        colorPickerDialog.M((i, string_object) ->
                onColorPicked(text_copyright, i, string_object));
        colorPickerDialog.show();
    }

    public void setTextAlignment(com.xiaopo.flying.sticker.a currentSticker, int alignment) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            if (alignment == 1) {
                textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            } else if (alignment == 2) {
                textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
            } else if (alignment == 3) {
                textSticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
            }
            textSticker.resizeText();
            textSticker.resizeText();
            binding.centerRel.invalidate();
        }
    }

    public void addBusinessInfoSticker(LayerSettings int_flip, int i,
                                       BusinessProfile2 businessProfile,
                                       PosterTemplate2 posterTemplate2,
                                       float int_id, float int_angle) {
        try {
            TextSticker copy_text = new TextSticker(activity);
            copy_text.W(int_flip.getStrokeSize());
            copy_text.setText(int_flip.getText());
            String string_footer;
            // The type code read from the stroke size picks which business profile field fills the
            // text. An empty or null field leaves the template's own text in place, and restored
            // posters always use the stored text.
            switch (int_flip.getStrokeSize()) {
                case 2:
                    copy_text.setText(businessProfile.getName());
                    setLayoutBackground(binding.layoutIcon.nameLayout);
                    break;
                case 3:
                    setLayoutBackground(binding.layoutIcon.mobileLayout);
                    if (businessProfile.getfMobile() != null &&
                            !businessProfile.getfMobile().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getfMobile();
                        copy_text.setText(string_footer);
                    }
                    break;
                case 4:
                    setLayoutBackground(binding.layoutIcon.emailLayout);
                    if (businessProfile.getEmail() != null &&
                            !businessProfile.getEmail().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getEmail();
                        copy_text.setText(string_footer);
                    }
                    break;
                case 5:
                    setLayoutBackground(binding.layoutIcon.websiteLayout);
                    if (businessProfile.getWebsite() != null &&
                            !businessProfile.getWebsite().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getWebsite();
                        copy_text.setText(string_footer);
                    }
                    break;
                case 6:
                    setLayoutBackground(binding.layoutIcon.addressLayout);
                    if (businessProfile.getAddress() != null &&
                            !businessProfile.getAddress().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getAddress().trim();
                        // Unless line mode is 2, line breaks in the address are collapsed to ", "
                        // so the address fits on one line.
                        if (int_flip.getInnerShadowAngle() != 2) {
                            if (AppHelper.hasLineBreak(string_footer)) {
                                string_footer = businessProfile.getAddress().trim()
                                        .replaceAll(System.lineSeparator(), ", ");
                            }
                        }
                        copy_text.setText(string_footer);
                    }
                    break;
                case 8:
                    setLayoutBackground(binding.layoutIcon.secondMobileLayout);
                    if (businessProfile.getsMobile() != null &&
                            !businessProfile.getsMobile().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getsMobile();
                        copy_text.setText(string_footer);
                    }
                    break;
                case 9:
                    setLayoutBackground(binding.layoutIcon.socialLayout);
                    if (businessProfile.getSocialeAccount() != null &&
                            !businessProfile.getSocialeAccount().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getSocialeAccount();
                        copy_text.setText(string_footer);
                    }
                    break;
                case 10:
                    setLayoutBackground(binding.layoutIcon.facebookLayout);
                    if (businessProfile.getSocialeAccountFB() != null &&
                            !businessProfile.getSocialeAccountFB().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getSocialeAccountFB();
                        copy_text.setText(string_footer);
                    }
                    break;
                case 11:
                    setLayoutBackground(binding.layoutIcon.twitterLayout);
                    if (businessProfile.getSocialeAccountTwitter() != null &&
                            !businessProfile.getSocialeAccountTwitter().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getSocialeAccountTwitter();
                        copy_text.setText(string_footer);
                    }
                    break;
                case 12:
                    setLayoutBackground(binding.layoutIcon.personNameLayout);
                    if (businessProfile.getPerson_name() != null &&
                            !businessProfile.getPerson_name().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getPerson_name();
                        copy_text.setText(string_footer);
                    }
                    break;
                case 14:
                    setLayoutBackground(binding.layoutIcon.businessNameLayout);
                    if (businessProfile.getBusinessName() != null &&
                            !businessProfile.getBusinessName().
                                    equalsIgnoreCase("")) {
                        string_footer = businessProfile.getBusinessName();
                        copy_text.setText(string_footer);
                    }
                    break;
                default:
                    string_footer = int_flip.getText();
                    copy_text.setText(string_footer);
            }
            if (posterTemplate2.isComeDb()) {
                copy_text.setText(int_flip.getText());
            }
            if (copy_text.getText() != null &&

                    !copy_text.getText().equalsIgnoreCase("")) {
                copy_text.J(2);
                copy_text.setLineMode(int_flip.getInnerShadowAngle());
                int x = ContextColors.getColor(activity, R.color.black);
                try {
                    x = Color.parseColor(int_flip.getColor());
                    copy_text.setTemplateColor(x);
                    // The saved template colour is stored before any override, so defaultColor
                    // only affects the colour shown on screen.
                    if (int_flip.getInnerShadowDistance() == 1 && dropShadowEnabled) {
                        x = defaultColor;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                copy_text.J(int_flip.getInnerShadowDistance());
                copy_text.setTextColor(x);

                float int_i = int_flip.getWidth() * int_id;
                float int_a = int_flip.getHeight() * int_angle;
                // Font size is scaled by the vertical factor only, so text height follows the
                // poster's height.
                float f69f = int_flip.getSize() * int_angle;
                if (posterTemplate2.isComeDb()) {
                    int_i = int_flip.getWidth();
                    int_a = int_flip.getHeight();
                    f69f = int_flip.getSize();

                    copy_text.setLetterSpacing(int_flip.getLetterSpacing());
                    // Rebuilds the same line spacing multiplier the slider produces: a stored
                    // progress of 40 becomes (40 + 20) * 5 / 100 = 3.0. The raw progress is kept
                    // too, so the slider can be restored later.
                    float spacing = (int_flip.getLineSpacing() + 20.0F) * 5.0F / 100.0F;

                    copy_text.setLineSpacingProgress(int_flip.getLineSpacing());
                    copy_text.setLineSpacing(spacing);
                }
                if (int_flip.getShadowEnable() == 1) {
                    copy_text.setShadowY(int_flip.getShadowYPos());
                    copy_text.setShadowX(int_flip.getShadowXPos());
                    copy_text.setShadowEnabled(true);
                    copy_text.setShadowRadius(int_flip.getShadowBlur());
                    copy_text.setShadowAlpha(int_flip.getShadowOpacity());
                    copy_text.setShadowColor(int_flip.getShadowColor());
                }
                if (int_flip.getStrokeEnable() == 1) {
                    copy_text.setStrokeEnabled(true);
                    copy_text.refreshStroke();
                    copy_text.setSolidStroke();
                    if (int_flip.getStrokeType() == 2) {
                        float[] intervals = {5.0f, 2.0f};
                        copy_text.setDashedStroke(intervals, 0.0f);
                    } else if (int_flip.getStrokeType() == 3) {
                        copy_text.setDottedStroke(2.0f, 0.0f);
                    }
                    copy_text.setStrokeColor(int_flip.getStrokecolor());
                    copy_text.setStrokeWidth(int_flip.getStrokesize());
                    copy_text.setStrokeOpacity(int_flip.getStrokeOpacity());
                }

                copy_text.setMaxTextSize(f69f);
                copy_text.setAlignmentType(int_flip.getAlignment());
                if (int_flip.getAlignment() == 1) {
                    copy_text.setTextAlign(
                            Layout.Alignment.ALIGN_NORMAL);
                } else if (int_flip.getAlignment() == 2) {
                    copy_text.setAlignmentType(2);
                    copy_text.setTextAlign(
                            Layout.Alignment.ALIGN_CENTER);
                } else if (int_flip.getAlignment() == 3) {
                    copy_text.setTextAlign(
                            Layout.Alignment.ALIGN_OPPOSITE);
                }
                copy_text.U(int_flip.getAngle());
                copy_text.setInnerShadowOpacity(int_flip.getInnerShadowOpacity());
                copy_text.V(1.0F);
                File isFile = new File(int_flip.getFontPath());
                copy_text.setTypeface(Typeface.DEFAULT);
                copy_text.setFontPath("default");
                copy_text.setUnderline(int_flip.getIsUnderLine() == 1);
                copy_text.setBold(int_flip.getIsBold() == 1);
                copy_text.setItalic(int_flip.getIsItalic() == 1);
                try {
                    // Font lookup is by lowercased name in fontNames, and the match gives the
                    // index into fontPaths, so the two lists must stay aligned. With no match, the
                    // stored path is tried directly.
                    if (fontNames.contains(AppHelper.getFontName(
                            int_flip.getFontPath().toLowerCase()))) {
                        int i_stack = fontNames.indexOf(AppHelper.getFontName(
                                int_flip.getFontPath().toLowerCase()));
                        isFile = new File(fontPaths.get(i_stack));
                    }
                    try {
                        if (isFile.exists()) {
                            Typeface typeface = Typeface.createFromFile(isFile);
                            // Style codes 3, 1 and 2 are Typeface BOLD_ITALIC, BOLD and ITALIC.
                            if (copy_text.isBold() && copy_text.isItalic()) {
                                typeface = Typeface.create(typeface, 3);
                            } else if (copy_text.isBold()) {
                                typeface = Typeface.create(typeface, 1);
                            } else if (copy_text.isItalic()) {
                                typeface = Typeface.create(typeface, 2);
                            }
                            copy_text.setTypeface(typeface);
                            copy_text.setFontPath(isFile.getAbsolutePath());
                        }
                    } catch (Exception mixed) {
                        mixed.printStackTrace();
                    }
                } catch (Exception mixed) {
                    mixed.printStackTrace();
                }

                copy_text.resizeText();
                copy_text.resizeText();
                ShapeDrawable shapeDrawable = new ShapeDrawable(
                        new RectShape());
                shapeDrawable.setIntrinsicWidth(copy_text.E());
                shapeDrawable.setIntrinsicHeight(copy_text.r());
                shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
                copy_text.L(shapeDrawable);
                copy_text.resizeText();
                // An opacity of 0 makes the layer invisible but keeps it on the canvas, positioned
                // from the template coordinates instead of the saved matrix.
                if (int_flip.getOpacity() == 0) {
                    copy_text.setTextAlpha(0);
                    copy_text.X(true);
                    float int_b = (int_flip.getxPos() *
                            int_id);
                    float int_c = (int_flip.getyPos() *
                            int_angle);
                    copy_text.M((int) int_b);
                    copy_text.N((int) int_c);
                } else if (posterTemplate2.isComeDb()) {
                    Matrix saved_matrix = new Matrix();
                    float[] matrixValues = new float[9];
                    final String string_with = int_flip.getMatrixData();
                    // Same "xxx" matrix format as toSavedTextSticker writes. A malformed value
                    // throws and the outer catch drops this text layer.
                    String string_flip[] = string_with.split("xxx");
                    for (int int_aspect = 0; int_aspect < string_flip.length; int_aspect++) {
                        matrixValues[int_aspect] = Float.parseFloat(string_flip[int_aspect]);
                    }
                    saved_matrix.setValues(matrixValues);
                    copy_text.S(saved_matrix);
                    // For restored centre-aligned text, the x translation is set to half the
                    // difference between the stored box width and the measured text width;
                    // otherwise it is reset to 0.
                    int int_aspect = 0;
                    if (int_flip.getAlignment() == 2) {
                        float width_scroll = int_flip.getWidth() - copy_text.E();
                        int_aspect = (int) width_scroll / 2;
                    }
                    copy_text.M(int_aspect);
                } else {
                    // Places text inside its template box. The y position is centred vertically
                    // using the leftover height; the x position gets a 2px inset and is then moved
                    // for alignment. Right alignment adds the full spare width, and centre
                    // alignment adds half of it. For example, a box 300 wide holding text 200 wide
                    // shifts the text by 50 when centred.
                    float width_text = int_i - copy_text.E();
                    float height_scroll = int_a - copy_text.r();
                    int font_normal = (int) (int_flip.getxPos() *
                            int_id + 2.0F);
                    int font_bold = (int) (int_flip.getyPos() *
                            int_angle + height_scroll / 2.0F);
                    if (int_flip.getAlignment() == 3) {
                        font_normal = (int) (int_flip.getxPos() *
                                int_id + width_text);
                    }
                    if (int_flip.getAlignment() == 2) {
                        font_normal += (int) (int_flip.getWidth() * int_id - copy_text.E()) / 2;
                    }
                    copy_text.M(font_normal);
                    copy_text.N(font_bold);
                }
                copy_text.K(gson.toJson(int_flip));
                if (i == -1) {
                    binding.centerRel.g(copy_text);
                } else {
                    binding.centerRel.T(copy_text,
                            posterTemplate2.isComeDb());
                }
            }
        } catch (Exception mixed) {
            mixed.printStackTrace();
        }
    }

    public void highlightTab(TextView textView) {
        binding.editorView.shadowOffTextView.setTextColor(
                ContextColors.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorView.shadowColorTextView.setTextColor(
                ContextColors.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorView.shadowSizeTextView.setTextColor(
                ContextColors.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorView.shadowPositionTextView.setTextColor(
                ContextColors.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorView.shadowBlurTextView.setTextColor(
                ContextColors.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorView.shadowOpacityTextView.setTextColor(
                ContextColors.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorView.shadowOffTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.shadowColorTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.shadowSizeTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.shadowPositionTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.shadowBlurTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.shadowOpacityTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        textView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_selected));
        textView.setBackgroundResource(R.drawable.bg_text_select);
    }

    public void toggleBold(com.xiaopo.flying.sticker.a currentSticker) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            Typeface typeFace = textSticker.getTypeface();
            Typeface boldTypeface;

            // Flips the bold flag while keeping italic. The typeface style is chosen from the
            // state before the flag is toggled.
            if (textSticker.isBold() && textSticker.isItalic()) {
                boldTypeface = Typeface.create(typeFace, Typeface.ITALIC);
            } else if (textSticker.isBold()) {
                boldTypeface = Typeface.create(typeFace, Typeface.NORMAL);
            } else if (!textSticker.isItalic()) {
                boldTypeface = Typeface.create(typeFace, Typeface.BOLD);
            } else
                boldTypeface = Typeface.create(typeFace, Typeface.BOLD_ITALIC);

            textSticker.setTypeface(boldTypeface);
            textSticker.setBold(!textSticker.isBold());
            textSticker.resizeText();
            textSticker.resizeText();
            binding.centerRel.invalidate();
        }
    }



    /**
     * Flips around the bitmap centre and replaces the sticker drawable with the flipped copy.
     */
    public void flipSticker(com.xiaopo.flying.sticker.a sticker, boolean flipHorizontally, boolean flipVertically) {
        drawable = sticker.n();

        bitmap = AppHelper.drawableToBitmap(drawable);

        Matrix matrix = new Matrix();
        matrix.postScale(flipHorizontally ? -1.0F : 1.0F, flipVertically ? -1.0F : 1.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        drawable = new BitmapDrawable(binding.centerRel.getContext().getResources(), bitmap);
        sticker.L(drawable);
        binding.centerRel.Q(sticker);
        binding.centerRel.invalidate();
    }

    public void toggleLetterCase(com.xiaopo.flying.sticker.a currentSticker) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            String getData = textSticker.getText();

            // Toggles between all-caps and Title Case. Splitting on a single space keeps each
            // extra space as an empty chunk, and every chunk gets a trailing space, so the result
            // ends with one extra space.
            if (textSticker.isUpperCase() && getData != null) {
                textSticker.setUpperCase(false);
                String[] chunks = getData.split(" ");
                StringBuilder clean = new StringBuilder();
                for (String single : chunks) {
                    // consecutive spaces produce empty words
                    if (single.isEmpty()) {
                        clean.append(" ");
                        continue;
                    }
                    String capital =
                            single.substring(0, 1).toUpperCase();
                    String rest = single.substring(1)
                            .toLowerCase();
                    clean.append(capital + rest).append(" ");
                }
                getData = clean.toString();
            } else if (getData != null) {
                getData = getData.toUpperCase();
                textSticker.setUpperCase(true);
            } else return;

            textSticker.setText(getData);
            textSticker.resizeText();
            textSticker.resizeText();
            binding.centerRel.invalidate();

        }
    }

    public StickerItem toSavedImageSticker(DrawableSticker drawableSticker) {
        try {
            // The bitmap is saved to a temporary file and its path is stored, so the saved item
            // does not depend on the sticker's original source. Returns null on any failure.
            Matrix finalMatrix = drawableSticker.x();
            float ALPHA = drawableSticker.Y();

            bitmap = AppHelper.drawableToBitmap(drawableSticker.n());
            StickerItem stickerItem = new StickerItem();
            stickerItem.setWidth(drawableSticker.E());
            stickerItem.setHeight(drawableSticker.r());
            stickerItem.setOpacity((int) (ALPHA));
            stickerItem.setIsSVG(drawableSticker.D());

            String galleryUrl = AppHelper.saveTempImage(activity, bitmap);

            stickerItem.setStickerImage(galleryUrl);

            float[] matrix = new float[9];
            finalMatrix.getValues(matrix);
            stickerItem.setMatrix(matrix);
            stickerItem.setIslock(0);
            if (drawableSticker.F()) {
                stickerItem.setIslock(1);
            }

            // Saved matrices are written as nine floats joined by "xxx". The loaders split on the
            // same token and fill a float[9], so the separator and the count of nine must stay in
            // step with them.
            String matrixData = "";
            for (int i = 0; i < 9; i++) {
                if (i == 0) {
                    matrixData = "" + matrix[i];
                } else {
                    matrixData = matrixData + "xxx" + matrix[i];
                }
            }
            stickerItem.setMatrixData(matrixData);
            return stickerItem;
        } catch (Exception mixed) {
            mixed.printStackTrace();
            return null;
        }
    }

    public void toggleItalic(com.xiaopo.flying.sticker.a currentSticker) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            Typeface copy_typeface = textSticker.getTypeface();
            Typeface italicTypeface;

            // Flips italic while keeping bold. Each branch sets the flag and picks the matching
            // typeface style.
            if (textSticker.isBold() && textSticker.isItalic()) {
                textSticker.setItalic(false);
                italicTypeface = Typeface.create(copy_typeface, Typeface.BOLD);
            } else if (textSticker.isItalic()) {
                textSticker.setItalic(false);
                italicTypeface = Typeface.create(copy_typeface, Typeface.NORMAL);
            } else {
                textSticker.setItalic(true);
                italicTypeface = Typeface.create(copy_typeface,
                        textSticker.isBold() ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
            }
            textSticker.setTypeface(italicTypeface);
            textSticker.resizeText();
            textSticker.resizeText();
            binding.centerRel.invalidate();
        }
    }


    public StickerItem toSavedStickerWithType(DrawableSticker drawableSticker, int stickerType) {
        try {
            Matrix finalMatrix = drawableSticker.x();
            float ALPHA = drawableSticker.Y();
            StickerItem stickerItem = new StickerItem();
            stickerItem.setWidth(drawableSticker.E());
            stickerItem.setHeight(drawableSticker.r());
            stickerItem.setOpacity((int) (ALPHA));
            stickerItem.setIsSVG(drawableSticker.D());
            // Sticker type codes are remapped for saving: -1 is written as 7 and 100000 as 1.
            // 100000 is the code addImageSticker assigns to SVG stickers in the "is_type" 5 case,
            // so this mapping undoes that.
            if (drawableSticker.D() == -1) {
                stickerItem.setIsSVG(7);
            } else if (drawableSticker.D() == 100000) {
                stickerItem.setIsSVG(1);
            }
            stickerItem.setDropShadowDistance(drawableSticker.i());
            stickerItem.setStickerImage(drawableSticker.q());


            float[] matrix = new float[9];
            finalMatrix.getValues(matrix);
            stickerItem.setMatrix(matrix);
            stickerItem.setIslock(0);
            if (drawableSticker.F()) {
                stickerItem.setIslock(1);
            }

            String matrixData = "";
            for (int i = 0; i < 9; i++) {
                if (i == 0) {
                    matrixData = "" + matrix[i];
                } else {
                    matrixData = matrixData + "xxx" + matrix[i];
                }
            }
            stickerItem.setMatrixData(matrixData);
            return stickerItem;
        } catch (Exception mixed) {
            mixed.printStackTrace();
            return null;
        }
    }

    public void setLayoutBackground(LinearLayout linearLayout) {
        linearLayout.setBackgroundColor(ContextColors.getColor(activity,
                R.color.colorPrimary));
    }

    public StickerData toSavedPlaceholderSticker(DrawableSticker sticker) {
        try {
            Matrix finalMatrix = sticker.x();
            float ALPHA = sticker.Y();
            StickerData stickerData = new StickerData();
            stickerData.setOpacity((int) (ALPHA));
            stickerData.setStickerImage(sticker.getImagePath());
            stickerData.setArea_height(sticker.getAreaHeight());
            stickerData.setArea_width(sticker.getAreaWidth()
            );
            stickerData.setWidth(sticker.getPlaceholderWidth());
            stickerData.setHeight(sticker.getPlaceholderHeight());
            stickerData.setHeight(sticker.getPlaceholderHeight());
            stickerData.setAngle(sticker.getPlaceholderType());

            float[] matrix = new float[9];
            finalMatrix.getValues(matrix);

            String matrixData = "";
            for (int i = 0; i < 9; i++) {
                if (i == 0) {
                    matrixData = "" + matrix[i];
                } else {
                    matrixData = matrixData + "xxx" + matrix[i];
                }
            }
            stickerData.setMatrixData(matrixData);
            return stickerData;
        } catch (Exception mixed) {
            mixed.printStackTrace();
            return null;
        }
    }

    public void setupTouchListeners() {
        binding.editorView.letterSpacePlusImage.setOnTouchListener(
                (view, motionEvent) -> onProgressUpTouch(view, motionEvent));
        binding.editorView.letterSpaceMinusImage.setOnTouchListener(
                (view, motionEvent) ->
                        onProgressDownTouch(view, motionEvent));
    }

    public void addPosterImageSticker(StickerData stickerData,
                                      BusinessProfile2 businessProfile,
                                      float int_id, float int_angle,
                                      PosterTemplate2 posterTemplate2) {
        String img_path = null;
        int imageError = 50;
        // The placeholder type picks the image source, and the code passed to W() depends on that
        // source.
        if (stickerData.getAngle() == 2) {
            img_path = businessProfile.getWebsite();
            imageError = 1;
        } else if (stickerData.getAngle() == 4) {
            img_path = businessProfile.getBusinessId();
            imageError = 1;
        } else if (stickerData.getAngle() == 6) {
            img_path = businessProfile.getProfilePhoto();
        } else {
            if (businessProfile.getProfile_type() == 1) {
                imageError = 1;
            }
            img_path = businessProfile.getFilepath();
        }
        if (img_path != null &&
                !img_path.equalsIgnoreCase("")) {
            try {

                final File file = new File(img_path);
                bitmap = loadBitmap(
                        Uri.fromFile(file));
                float width_scroll = stickerData.getWidth() * int_id;
                float width_panel = stickerData.getHeight() * int_angle;
                if (stickerData.getAngle() == 3) {
                    bitmap = AppHelper.toCircleBitmap(bitmap);
                }
                // The image is fitted using the larger of the two box sides, so computeScaledSize
                // gets a single target dimension.
                int i_status = Math.max(Math.round(width_scroll),
                        Math.round(width_panel));
                int[] sizes = AppHelper.computeScaledSize(bitmap, i_status);

                drawable = new BitmapDrawable(
                        activity.getResources(), bitmap);
                DrawableSticker drawableSticker = new DrawableSticker(drawable,
                        sizes[0], sizes[1]);
                drawableSticker.U(0.0F);
                drawableSticker.V(1.0F);

                drawableSticker.W(imageError);
                drawableSticker.R(false);
                drawableSticker.setPlaceholderWidth((int) stickerData.getWidth());
                drawableSticker.setPlaceholderHeight((int) stickerData.getHeight());
                drawableSticker.setPlaceholderType((int) stickerData.getAngle());

                drawableSticker.setImagePath(businessProfile.getFilepath());
                if (posterTemplate2.isComeDb()) {
                    Matrix saved_matrix = new Matrix();
                    float[] matrixValues = new float[9];
                    final String string_action = stickerData.getMatrixData();
                    // The placeholder matrix uses the same nine-value "xxx" encoding that
                    // toSavedPlaceholderSticker produces.
                    String string_record[] = string_action.split("xxx");
                    for (int i_key = 0; i_key < string_record.length; i_key++) {
                        matrixValues[i_key] = Float.parseFloat(
                                string_record[i_key]);
                    }
                    saved_matrix.setValues(matrixValues);
                    drawableSticker.S(saved_matrix);
                } else {
                    int int_i = (int) (stickerData.getxPos() *
                            int_id);
                    int int_a = (int) (stickerData.getyPos() *
                            int_angle);
                    drawableSticker.setAreaHeight(stickerData.getArea_height());
                    drawableSticker.setAreaWidth(stickerData.getArea_width());
                    if (stickerData.getStickerImage()
                            .equalsIgnoreCase("2")) {
                        if (stickerData.getArea_height() > 0 &&
                                stickerData.getArea_width() > 0) {
                            // For placeholder type "2", an image with a known area is centred
                            // inside that area. Without an area, the image is centred on the
                            // placeholder box, which corrects for the aspect-ratio rescale done by
                            // computeScaledSize.
                            int_i = (int) (((stickerData.getArea_width() *
                                    int_id) - sizes[0]) / 2.0F);
                            int_a += (int) ((stickerData.getArea_height() *
                                    int_angle) - sizes[1]) / 2;
                        } else {
                            int_i -= Math.round(sizes[0] - width_scroll) / 2;
                            int_a -= Math.round(sizes[1] - width_panel) / 2;
                        }
                    }
                    // For "is_type" 6 the image is bottom-aligned: it is moved down by the height
                    // the scaled image falls short of the box.
                    if (utils.getPrefInt("is_type", 0)
                            == 6) {
                        float height_diff = width_panel - sizes[1];
                        int_i -= Math.round(sizes[0] - width_scroll) / 2;
                        int_a += Math.round(height_diff);
                    }
                    drawableSticker.M(int_i);
                    drawableSticker.N(int_a);
                }

                // Highlights the logo row for "is_type" 5, for types 6 or 7 with placeholder 0,
                // and for placeholder 6; all other cases highlight the profile row.
                setLayoutBackground(utils.getPrefInt("is_type", 0) == 5 ? binding.layoutIcon.userLogoLayout
                        : utils.getPrefInt("is_type", 0) == 6 && stickerData.getAngle() == 0
                        || utils.getPrefInt("is_type", 0) == 7 && stickerData.getAngle() == 0
                        || stickerData.getAngle() == 6
                        || utils.getPrefInt("is_type", 0) == 5 ? binding.layoutIcon.userLogoLayout
                        : binding.layoutIcon.userProfileLayout);
                drawableSticker.K(gson.toJson(stickerData));
                binding.centerRel.T(drawableSticker, posterTemplate2.isComeDb());
            } catch (Exception mixed) {
                mixed.printStackTrace();
            }
        }
    }


    public void setLetterSpacing(float float_body) {
        try {
            if (selectedSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) selectedSticker;
                textSticker.setLetterSpacing(float_body);
                textSticker.resizeText();
                textSticker.resizeText();
                binding.centerRel.invalidate();
            }
        } catch (Exception mixed) {
            mixed.printStackTrace();
        }
    }

    public void setupProgressListeners() {
        binding.editorView.letterSpacingTextView.setOnClickListener(view -> onCenterClick(view));
        binding.editorView.letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
                // Slider progress maps to letter spacing as n*2/100, so progress 50 gives 1.0 and
                // 100 gives 2.0; onCenterClick applies the inverse when it loads a sticker into
                // the slider.
                float character_width = (n * 2) / 100f;
                try {
                    binding.editorView.spaceTextView.setText("" + n);
                    setLetterSpacing(character_width);
                } catch (Exception mixed) {
                    mixed.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        setupTouchListeners();
    }

    public void setupZoomListeners() {
        binding.editorView.lineSpacePlusImage.setOnTouchListener((view,
                                                                  motionEvent) ->
                onZoomUpTouch(view, motionEvent));// touch buttun plus

        binding.editorView.lineSpaceMinusImage.setOnTouchListener(
                (view, motionEvent) -> onZoomDownTouch(view, motionEvent));
    }

    public void loadPoster(TemplateInfo templateInfo, String string_templete,
                           int i, DatabaseHelper databaseHelper,
                           PathCallback pathCallback) {
        final TemplateInfo templateInfo1 = templateInfo;
        posterDetails = null;


        // Lookup order: custom template converted in memory, then the database by id and extra,
        // then stored details. Only when all of these miss or are stale is the poster fetched from
        // the server.
        if (templateInfo1.isCustom()) {
            String jsonStr = gson.toJson(templateInfo1);
            PosterTemplate2 posterTemplate2 =
                    gson.fromJson(jsonStr, PosterTemplate2.class);
            posterDetails = posterTemplate2;
        } else if (templateInfo1.isComeDb()) {
            posterDetails = databaseHelper.getPosterByIdAndExtra(
                    templateInfo.getId(), string_templete,
                    templateInfo.getMongo_id());
            if (posterDetails == null) {
                PosterTemplate2 posterTemplate2 = databaseHelper.
                        getPosterByIdAndExtra(
                                templateInfo.getId(),
                                "" + i, templateInfo1.getMongo_id());
                posterDetails = posterTemplate2;
            }
        }
        if (posterDetails != null) {
            activity.runOnUiThread(() -> onPosterLoadedFromCache(pathCallback));
        } else if ((posterDetails = databaseHelper.getPosterDetails(
                templateInfo.getId(), templateInfo1.getMongo_id())) != null
                && templateInfo.isComeDb()) {
            activity.runOnUiThread(() -> onPosterLoadedFromDb(pathCallback));
        } else if (posterDetails != null && posterDetails.getUpdatedAt()
                != null && templateInfo1.getUpdatedAt() != null
                && posterDetails.getUpdatedAt().
                equalsIgnoreCase(templateInfo1.getUpdatedAt())) {
            activity.runOnUiThread(() -> onPosterLoadedFromServer(pathCallback));
        } else if (posterDetails != null && posterDetails.
                getUpdated_at() != null && templateInfo1.getUpdated_at() != null
                && posterDetails.getUpdated_at().
                equalsIgnoreCase(templateInfo1.getUpdated_at())) {
            activity.runOnUiThread(() -> onPosterLoadedAsCustom(pathCallback));
        } else {
            String string_temp = templateInfo1.getId();
            // Stale cached details are deleted, and their id is used for the request.
            if (posterDetails != null) {
                string_temp = posterDetails.getId();
                databaseHelper.deletePosterDetails(templateInfo1.getId());
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("poster_id", string_temp);
            hashMap.put("custom_type_other", "10");
            ApiClient.postRequest(activity, (object, j) -> {
                fetchPosterDetails(databaseHelper, templateInfo1,
                        pathCallback, object, j);
            }, "lYUtlBhRcs7vFLR9Y1ygasNnRql70FqOXWWeJev2LPUAYpjJwBqoUS7ohXFEntn3",
                    hashMap, 1);
        }
    }

    public void setLineSpacing(float text_a) {
        try {
            if (selectedSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) selectedSticker;
                textSticker.setLineSpacing(text_a);
                textSticker.resizeText();
                textSticker.resizeText();
                binding.centerRel.invalidate();
            }
        } catch (Exception mixed) {
            mixed.printStackTrace();
        }
    }

    public LayerSettings toSavedTextSticker(TextSticker textSticker) {
        try {
            Matrix ls_finalMatrix = textSticker.x();
            float ls_ALPHA = textSticker.getTextAlpha();
            int ls_hexColor = textSticker.getTemplateColor();
            String text_text = textSticker.getText();
            String ls_fontPath = textSticker.getFontPath();
            float float_text_size = textSticker.getMaxTextSize();
            Layout.Alignment ls_alignment = textSticker.getTextAlign();
            // Alignment codes used in saved layers: 1 is normal, 2 is centre and 3 is opposite.
            // These match the codes read back in addBusinessInfoSticker.
            int ls_flipMode = 1;
            if (ls_alignment == Layout.
                    Alignment.ALIGN_OPPOSITE) {
                ls_flipMode = 3;
            } else if (textSticker.getTextAlign() == Layout.
                    Alignment.ALIGN_CENTER) {
                ls_flipMode = 2;
            }
            // Keeps only the RGB bits of the template colour, so alpha is dropped: 0x80FF0000 is
            // written as "#FF0000". Opacity is saved separately.
            String ls_hexString = String.format("#%06X", 0xFFFFFF & ls_hexColor);
            final LayerSettings layerSettings = new LayerSettings();
            layerSettings.setInnerShadowAngle(
                    textSticker.getLineMode());
            layerSettings.setWidth(textSticker.E());
            layerSettings.setHeight(textSticker.r());
            layerSettings.setOpacity((int) (ls_ALPHA));
            layerSettings.setInnerShadowDistance(textSticker.i());
            layerSettings.setInnerShadowOpacity(
                    textSticker.getInnerShadowOpacity());
            layerSettings.setFontPath(
                    ls_fontPath.replace(
                            AppHelper.getBaseDirectory(activity, ""), ""));
            layerSettings.setSize((int) float_text_size);
            layerSettings.setStrokeSize(
                    textSticker.D());
            // A type code of -1, used for text added by the user, is saved as 7.
            if (textSticker.D() == -1) {
                layerSettings.setStrokeSize(7);
            }
            layerSettings.setText(text_text);
            layerSettings.setColor(ls_hexString);
            layerSettings.setAlignment(ls_flipMode);
            layerSettings.setInnerShadowOpacity(
                    textSticker.getInnerShadowOpacity());


            layerSettings.setIsItalic(textSticker.isItalic() ? 1 : 0);
            layerSettings.setIsBold(textSticker.isBold() ? 1 : 0);
            layerSettings.setIsUnderLine(textSticker.isUnderline() ? 1 : 0);

            float[] ls_matrix = new float[9];
            ls_finalMatrix.getValues(ls_matrix);
            layerSettings.setMatrix(ls_matrix);
            String ls_matrixData = "";
            for (int ls_i = 0; ls_i < 9; ls_i++) {
                if (ls_i == 0) {
                    ls_matrixData = "" + ls_matrix[ls_i];
                } else {
                    ls_matrixData = ls_matrixData + "xxx" + ls_matrix[ls_i];
                }
            }
            layerSettings.setMatrixData(ls_matrixData);
            layerSettings.setShadowColor(textSticker.getShadowColor());
            layerSettings.setShadowYPos(textSticker.getShadowY());
            layerSettings.setShadowXPos(textSticker.getShadowX());
            layerSettings.setShadowBlur(
                    textSticker.getShadowBlur());
            layerSettings.setShadowEnable(
                    textSticker.isShadowEnabled() ? 1 : 0);
            layerSettings.setShadowOpacity(
                    textSticker.getShadowOpacity());
            layerSettings.setStrokecolor(
                    textSticker.getStrokeColor());
            layerSettings.setStrokesize(
                    textSticker.getStrokeWidth());
            layerSettings.setStrokeOpacity(
                    textSticker.getStrokeOpacity());
            layerSettings.setStrokeType(
                    textSticker.getStrokeType());
            layerSettings.setStrokeEnable(
                    textSticker.isStrokeEnabled() ? 1 : 0);
            layerSettings.setLetterSpacing(
                    textSticker.getLetterSpacing());
            // Stores the slider progress, not the multiplier, because the loader recomputes the
            // multiplier from the progress when the sticker is restored.
            layerSettings.setLineSpacing(textSticker.getLineSpacingProgress());

            return layerSettings;
        } catch (Exception mixed) {
            mixed.printStackTrace();
            return null;
        }
    }

    public void setupShadowListeners() {
        binding.editorView.lineSpacingTextView.setOnClickListener(
                (view) -> onSpacingTabClick(view));
        binding.editorView.lineSpacingSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int n,
                                                  boolean bl) {
                        // Line spacing is (n + 20) * 5 / 100, so progress 0 gives 1.0 and progress
                        // 100 gives 6.0; the +20 offset keeps the multiplier from reaching zero at
                        // the left end of the slider.
                        float spacing = ((n + 20) * 5) / 100f;
                        try {
                            if (spacing > 0.0f) {
                                setLineSpacing(spacing);
                            }
                            binding.editorView.spaceLineTextView.setText("" + n);
                            TextSticker textSticker = (TextSticker) selectedSticker;
                            textSticker.setLineSpacingProgress(n);
                            binding.centerRel.invalidate();
                        } catch (Exception mixed) {
                            mixed.printStackTrace();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        setupZoomListeners();
    }

    public void setupControlListeners() {
        binding.editorView.shadowTextView.setOnClickListener((view) -> onTextModeClick(view));
        binding.editorView.strokeTextView.setOnClickListener((view) -> onSizeModeClick(view));
        binding.editorView.shadowOffTextView.setOnClickListener((view) -> onCloseOptionsClick(view));

        binding.editorView.shadowColorTextView.setOnClickListener((view) -> onFontTabClick(view));
        binding.editorView.editButton.setOnClickListener((view) -> onColorTabClick(view));
        binding.editorView.strokeEnableTextView.setOnClickListener((view) -> onResetStyleClick(view));

        binding.editorView.shadowDownButton.setOnTouchListener(
                (view, motionEvent) -> onNudgeDownTouch(view, motionEvent));
        binding.editorView.shadowUpButton.setOnTouchListener((view, motionEvent) ->
                onNudgeUpTouch(view, motionEvent));
        binding.editorView.shadowLeftButton.setOnTouchListener(
                (view, motionEvent) -> onNudgeLeftTouch(view, motionEvent));
        binding.editorView.shadowRightButton.setOnTouchListener(
                (view, motionEvent) -> onNudgeRightTouch(view, motionEvent));

        binding.editorView.shadowSizeTextView.setOnClickListener((view) -> onWidthTabClick(view));
        binding.editorView.shadowPositionTextView.setOnClickListener((view) -> onStyleTabClick(view));

        binding.editorView.fillLayout.setOnClickListener((view) -> onResetStrokeClick(view));
        binding.editorView.strokeDashLayout.setOnClickListener((view) -> onDashedStrokeClick(view));
        binding.editorView.strokeDotLayout.setOnClickListener((view) -> onDottedStrokeClick(view));

        binding.editorView.shadowBlurTextView.setOnClickListener((view) -> onBlurTabClick(view));
        binding.editorView.shadowOpacityTextView.setOnClickListener((view) -> onOpacityTabClick(view));
        binding.editorView.shadowCloseButton.setOnClickListener((view) -> onHidePanelClick(view));

        binding.editorView.strokeOpacitySeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
                        // Progress 0 is ignored, so opacity and blur never drop to zero from these
                        // sliders.
                        if (n > 0) {
                            try {
                                if (mode == 1) {
                                    ((TextSticker) selectedSticker).setShadowOpacity(n);
                                    binding.centerRel.invalidate();
                                } else {
                                    ((TextSticker) selectedSticker).setStrokeOpacity(n);
                                    binding.centerRel.invalidate();
                                }
                                binding.editorView.strokeOpacityTextView.setText("" + n);
                            } catch (Exception mixed) {
                                mixed.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
        binding.editorView.strokeSizeSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
                        if (n > 0) {
                            try {
                                if (mode == 1) {
                                    ((TextSticker) selectedSticker).setShadowBlur(n);
                                    binding.centerRel.invalidate();
                                } else {
                                    ((TextSticker) selectedSticker).setStrokeWidth(n + 2);
                                    binding.centerRel.invalidate();
                                }
                                binding.editorView.strokeSizeTextView.setText("" + n);
                            } catch (Exception mixed) {
                                mixed.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        ((TextSticker) selectedSticker).refreshStroke();
                        binding.centerRel.invalidate();
                    }

                });


    }

    public void setStickerColor(TextSticker selected, int color) {
        // mode decides the target: 1 means shadow, and any other value colours the stroke.
        if (mode == 1) {
            selected.setShadowColor(color);
        } else {
            selected.applyStrokeColor(color);
        }
        selected.I(selected.getTextAlpha());
        selected.resizeText();
        selected.resizeText();
        binding.centerRel.Q(selected);
        binding.centerRel.invalidate();
    }

    public void hideAllPanels() {
        binding.editorView.strokeEnableTextView.setVisibility(View.GONE);
        binding.editorView.shadowColorLayout.setVisibility(View.GONE);
        binding.editorView.shadowPositionLayout.setVisibility(View.GONE);
        binding.editorView.strokeOpacityLayout.setVisibility(View.GONE);
        binding.editorView.strokeTypeLayout.setVisibility(View.GONE);
        binding.editorView.strokeSizeLayout.setVisibility(View.GONE);
    }

    public void showPanel(LinearLayout int_low, TextView text_copyright) {
        binding.editorView.textStyleLayout.setVisibility(View.GONE);
        binding.editorView.controlsLayout.setVisibility(View.GONE);
        binding.editorView.fontsShowLayout.setVisibility(View.GONE);
        binding.editorView.colorShowLayout.setVisibility(View.GONE);
        binding.editorView.opacityOptionLayout.setVisibility(View.GONE);
        binding.editorView.textZoomContainer.setVisibility(View.GONE);
        binding.editorView.textRotationContainer.setVisibility(View.GONE);
        binding.editorView.stickerFlipContainer.setVisibility(View.GONE);
        binding.editorView.stickerEraserContainer.setVisibility(View.GONE);
        binding.editorView.stickerCropContainer.setVisibility(View.GONE);
        binding.editorView.shadowLayout.setVisibility(View.GONE);
        binding.editorView.letterSpacingLayout.setVisibility(View.GONE);
        binding.editorView.lineSpacingLayout.setVisibility(View.GONE);
        int_low.setVisibility(View.VISIBLE);
        binding.editorView.fontsStyleTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.textControlsTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.textControls2TextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.fontsControlTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.colorsControlTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.controlZoomTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.controlRotationTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.eraserTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.flipTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.stickerCropTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.strokeTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.shadowTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.letterSpacingTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.lineSpacingTextView.setTextColor(ContextColors.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorView.fontsStyleTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.textControlsTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.textControls2TextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.fontsControlTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.colorsControlTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.controlZoomTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.controlRotationTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.eraserTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.flipTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.stickerCropTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.letterSpacingTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.lineSpacingTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.strokeTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorView.shadowTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        text_copyright.setTextColor(ContextColors.getColor(activity,
                R.color.tabtextcolor_selected));
        text_copyright.setBackgroundResource(R.drawable.bg_text_select);
    }

    public void setFontForSticker(String font_path, com.xiaopo.flying.sticker.a currentSticker) {
        try {

            if (currentSticker != null &&
                    currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                Typeface typeFace = Typeface.DEFAULT;

                int f_left = (int) textSticker.l();
                int f_top = (int) textSticker.k();
                // "default", or a path to a missing file, falls back to Typeface.DEFAULT.
                if (!font_path.equalsIgnoreCase("default") && new File(font_path).exists()) {
                    typeFace = Typeface.createFromFile(new File(font_path));
                }
                textSticker.setTypeface(typeFace);
                if (textSticker.isBold() && textSticker.isItalic()) {
                    textSticker.setTypeface(Typeface.create(typeFace, Typeface.BOLD_ITALIC));
                } else if (textSticker.isItalic()) {
                    textSticker.setTypeface(Typeface.create(typeFace, Typeface.ITALIC));
                } else if (textSticker.isBold()) {
                    textSticker.setTypeface(Typeface.create(typeFace, Typeface.BOLD));
                }
                textSticker.setFontPath(font_path);
                textSticker.resizeText();
                textSticker.resizeText();
                // Changing the font changes the text bounds. The saved left/top values let the
                // matrix absorb the shift: right-aligned text keeps its right edge, and other
                // alignments keep only their vertical position.
                int w_diff = (int) (f_left - textSticker.l());
                int h_diff = (int) (f_top - textSticker.k());
                Matrix matrix = textSticker.x();
                if (textSticker.
                        getAlignmentType() == 3) {
                    matrix.postTranslate(w_diff, h_diff);
                } else {
                    matrix.postTranslate(0, h_diff);
                }
                textSticker.S(matrix);
                textSticker.resizeText();
                textSticker.resizeText();
            } else {
                // With no text sticker selected, the font is applied to every text sticker on the
                // canvas.
                for (com.xiaopo.flying.sticker.a sticker : binding.centerRel.getStickers()) {
                    if (sticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) sticker;
                        Typeface typeFace = Typeface.DEFAULT;
                        int f_left = (int) textSticker.l();
                        int f_top = (int) textSticker.k();
                        if (!font_path.equalsIgnoreCase("default") && new File(font_path).exists()) {
                            typeFace = Typeface.createFromFile(new File(font_path));
                        }
                        textSticker.setTypeface(typeFace);
                        if (textSticker.isBold() && textSticker.isItalic()) {
                            textSticker.setTypeface(Typeface.create(typeFace,
                                    Typeface.BOLD_ITALIC));
                        } else if (textSticker.isItalic()) {
                            textSticker.setTypeface(Typeface.create(typeFace, Typeface.ITALIC));
                        } else if (textSticker.isBold()) {
                            textSticker.setTypeface(Typeface.create(typeFace, Typeface.BOLD));
                        }
                        textSticker.setFontPath(font_path);
                        textSticker.resizeText();
                        textSticker.resizeText();
                        int w_diff = (int) (f_left - textSticker.l());
                        int h_diff = (int) (f_top - textSticker.k());
                        Matrix matrix = textSticker.x();
                        if (textSticker.
                                getAlignmentType() == 3) {
                            matrix.postTranslate(w_diff, h_diff);
                        } else {
                            matrix.postTranslate(0, h_diff);
                        }
                        textSticker.S(matrix);
                        textSticker.resizeText();
                        textSticker.resizeText();
                    }
                }
            }
            binding.centerRel.invalidate();
        } catch (Exception mixed) {
            mixed.printStackTrace();
        }
    }

    public void toggleUnderline(com.xiaopo.flying.sticker.a currentSticker) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            textSticker.setUnderline(!textSticker.isUnderline());
            textSticker.resizeText();
            textSticker.resizeText();
            binding.centerRel.invalidate();
        }
    }

    public void updateBusinessLabels(int int_key) {
        binding.layoutIcon.websiteLayout.setVisibility(View.GONE);
        binding.layoutIcon.addressLayout.setVisibility(View.GONE);
        // Type 5 hides the email, name and profile rows; other types relabel the name and
        // designation rows.
        if (int_key == 5) {
            binding.layoutIcon.emailLayout.setVisibility(View.GONE);
            binding.layoutIcon.nameLayout.setVisibility(View.GONE);
            binding.layoutIcon.userProfileLayout.setVisibility(View.GONE);
        } else {
            binding.layoutIcon.nameTitleText.setText("Party Name");
            binding.layoutIcon.nameIcon.setImageResource(R.drawable.ic_party_name);
            binding.layoutIcon.nameIcon.setPadding(0, 0, 0, 0);
            binding.layoutIcon.designationTitleText.setText("Designation");
            binding.layoutIcon.designationIcon.setImageResource(R.drawable.ic_designation);
        }
    }

    public void showExitDialog() {
        final Dialog dialog_result = new Dialog(activity,
                R.style.ThemeWithCorners);
        dialog_result.setCancelable(true);
        final AlertLeavePopupBinding alertLeavePopupBinding =
                AlertLeavePopupBinding.inflate(
                        activity.getLayoutInflater());
        dialog_result.setContentView(alertLeavePopupBinding.getRoot());
        alertLeavePopupBinding.confirmButton.setOnClickListener(
                view -> onExitConfirmClick(dialog_result, view));
        alertLeavePopupBinding.cancelButton.setOnClickListener(
                (view) -> dismissOnClick(dialog_result, view));
        dialog_result.show();
    }

    public void showTemplatePicker(int type, int int_code,
                                   ItemClickListener2 itemClickListener2) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity, R.style.ThemeWithCorners);
        AlertProfileBinding alertProfileBinding =
                AlertProfileBinding.inflate(activity.getLayoutInflater());
        builder.setView(alertProfileBinding.getRoot());
        final AlertDialog alertDialog = builder.create();
        alertProfileBinding.closeButton.setOnClickListener(
                (view) -> cancelAlertListener(alertDialog, view));
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
        alertProfileBinding.profileRecyclerView.setLayoutManager(linearLayoutManager1);

        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        RecyclerView.Adapter recyclerAdapter;
        ItemClickListener2 itemClickListenerets = (i) -> onAlertItemSelected(alertDialog,
                itemClickListener2, i);

        // Each int_code opens its own profile list: codes 1 and 2 list all profiles, and codes 5,
        // 6 and 7 list profiles of types 2, 3 and 4. Any other code shows an empty dialog.
        if (int_code == 1 || int_code == 2) {
            items = databaseHelper.getAllProfiles();
            recyclerAdapter = new BusinessProfileAdapter(items,
                    type, itemClickListenerets, true, databaseHelper);
            alertProfileBinding.profileRecyclerView.setAdapter(recyclerAdapter);
        } else if (int_code == 5) {
            items = databaseHelper.getProfilesByTypeSorted(2);
            recyclerAdapter = new PersonalProfileAdapter(activity,
                    items, type, itemClickListenerets, true);
            alertProfileBinding.profileRecyclerView.setAdapter(recyclerAdapter);
        } else if (int_code == 6) {
            items = databaseHelper.getProfilesByTypeSorted(3);
            recyclerAdapter = new ProfileListAdapter(items,
                    type, itemClickListenerets, true, databaseHelper);
            alertProfileBinding.profileRecyclerView.setAdapter(recyclerAdapter);
        } else if (int_code == 7) {
            items = databaseHelper.getProfilesByTypeSorted(4);
            recyclerAdapter = new ProfileListAdapter2(items,
                    type, itemClickListenerets, true, databaseHelper);
            alertProfileBinding.profileRecyclerView.setAdapter(recyclerAdapter);
        }
        alertDialog.show();
    }

    public void applyShadowToAll() {
        for (com.xiaopo.flying.sticker.a sticker : binding.centerRel.getStickers()) {
            // Only stickers with i() == 1 and G() false are recoloured with defaultColor.
            if (sticker.i() == 1 && !sticker.G()) {
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setTextColor(defaultColor);
                    textSticker.I(defaultColor);
                } else {
                    sticker.L(utils.tintDrawable(
                            sticker.n(), defaultColor));
                }
            }
        }
        binding.centerRel.invalidate();
    }

    public void applyGlowToAll(int i) {
        for (com.xiaopo.flying.sticker.a sticker : binding.centerRel.getStickers()) {
            if (sticker.i() == 2) {
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setTextColor(i);
                } else {
                    sticker.L(utils.tintDrawable(sticker.n(), i));
                }
            }
        }
        binding.centerRel.invalidate();
    }

    public void applyColorToStickers(int i, com.xiaopo.flying.sticker.a sticker) {
        if (sticker != null) {
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                if (textSticker.getText() != null && !textSticker.getText().isEmpty()) {
                    textSticker.setTextColor(i);
                    textSticker.resizeText();
                    if (binding.centerRel.getStickers().contains(sticker)) {
                        binding.centerRel.Q(textSticker);
                    }
                }

                // For type codes other than 7, 0, -1 and 1000, this also tints the first drawable
                // sticker that shares the text's code and has i() == 1, then stops.
                if (sticker.D() != 7 && sticker.D() != 0 && sticker.D() != -1 && sticker.D() != 1000) {
                    // only the first matching drawable of the same type is recoloured
                    for (com.xiaopo.flying.sticker.a innersticker : binding.centerRel.getStickers()) {
                        if (sticker != innersticker &&
                                sticker.D() == innersticker.D() && innersticker.i() == 1) {
                            innersticker.L(utils.tintDrawable(innersticker.n(), i));
                            break;
                        }
                    }
                }
            } else {
                DrawableSticker drawableSticker = (DrawableSticker) sticker;
                drawableSticker.L(utils.tintDrawable(
                        drawableSticker.n(), i));
            }
        } else {
            // With no sticker given, this recolours every sticker except the type codes 7, 0, -1,
            // 1 and 1000; drawables are tinted only when i() == 1.
            for (com.xiaopo.flying.sticker.a eachSticker : binding.centerRel.getStickers()) {
                if (eachSticker.D() != -1) {
                    if (eachSticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) eachSticker;
                        if (textSticker.getText() != null && !textSticker.getText().isEmpty()) {
                            if (eachSticker.D() != 7 && eachSticker.D() != 0 && eachSticker.D() != -1 && eachSticker.D() != 1 && eachSticker.D() != 1000) {
                                textSticker.setTextColor(i);
                            }
                        }
                    } else {
                        if (eachSticker.D() != 7 && eachSticker.D() != 0 && eachSticker.D() != -1 && eachSticker.D() != 1 && eachSticker.D() != 1000) {
                            if (eachSticker.i() == 1) {
                                eachSticker.L(utils.tintDrawable(eachSticker.n(), i));
                            }
                        }
                    }

                    if (eachSticker.G()) {
                        eachSticker.I(0);
                    }
                }
            }
        }
        binding.centerRel.invalidate();
    }

    public void applyOutlineToAll() {
        for (com.xiaopo.flying.sticker.a sticker : binding.centerRel.getStickers()) {
            if (sticker.D() == 13 && !sticker.G()) {
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setTextColor(Color.BLACK);
                } else {
                    sticker.L(utils.tintDrawable(
                            sticker.n(), defaultColor));
                }
            }
        }
        this.binding.centerRel.invalidate();
    }

    /**
     * Re-anchors edited text. Centred text moves by half the width change and right-aligned text
     * by the full change, so the visible anchor edge stays in place.
     */
    public void updateTextKeepPosition(String text, TextSticker textSticker) {

        float before = textSticker.l();
        textSticker.setText(text);
        textSticker.resizeText();
        if (textSticker.getAlignmentType() == 2) {
            float after = textSticker.l();
            float diff = before - after;
            Matrix matrix = textSticker.x();
            matrix.postTranslate(diff / 2, 0);
            textSticker.S(matrix);
        } else if (textSticker.getAlignmentType() == 3) {
            float after = textSticker.l();
            float diff = before - after;
            Matrix matrix = textSticker.x();
            matrix.postTranslate(diff, 0);
            textSticker.S(matrix);
        }
        // The sticker's drawable is a transparent rectangle sized to the new text bounds, so
        // selection and hit-testing match the text after the edit.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(textSticker.E());
        shapeDrawable.setIntrinsicHeight(textSticker.r());
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        textSticker.L(shapeDrawable);
        textSticker.resizeText();
        binding.centerRel.invalidate();
    }

    /**
     * Returns null on any failure, and callers pass the result straight into a BitmapDrawable.
     */
    public Bitmap loadBitmap(Uri uri) {
        try {
            final ParcelFileDescriptor parcelFileDescriptor =
                    activity.getContentResolver().openFileDescriptor(uri, "r");
            final FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return bitmap;
        } catch (Exception mixed) {
            mixed.printStackTrace();
            return null;
        }
    }

    public void addImageFromUri(Uri uri){
        try {
            Bitmap bitmap = loadBitmap(uri);
            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            DrawableSticker icon = new DrawableSticker(drawable);
            icon.W(-1);
            icon.setOriginalDrawable(drawable);
            icon.O(FileUtils.getPath(activity, uri));
            binding.centerRel.d(icon, -1);
        }catch (Exception mixed){
            mixed.printStackTrace();
            Toast.makeText(activity, "Please try again", Toast.LENGTH_LONG).show();
        }
    }
}
