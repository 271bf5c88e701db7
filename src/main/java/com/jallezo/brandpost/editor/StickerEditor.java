/*
 * Builds and edits the stickers of a poster editor and keeps the text-effect panel in step with
 * them. Template layers (LayerSettings, StickerItem, StickerData) become TextSticker or
 * DrawableSticker objects on binding.centerRel. Their sizes and positions come from scaleX/scaleY,
 * or, for templates that came from the local database, from a saved 3x3 matrix written as nine
 * numbers joined by "xxx". The toSaved... methods turn stickers back into those models in the same
 * matrix format. The shadow/stroke sub-panel shares the mode field, which decides whether the
 * color, size and opacity controls act on the shadow (1) or the outline (any other value), and
 * most of its handlers cast selectedSticker to TextSticker. loadPoster resolves a PosterTemplate2
 * and hands its JSON to a PathCallback on the UI thread.
 */
package com.jallezo.brandpost.editor;

import com.azeesoft.lib.colorpicker.ColorPickerDialog;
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
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.binding.AddTextPopupBinding;
import com.jallezo.brandpost.binding.AlertLeavePopupBinding;
import com.jallezo.brandpost.binding.AlertProfileBinding;
import com.jallezo.brandpost.binding.CustomPostBinding;
import com.jallezo.brandpost.binding.TextStickerEditBinding;
import com.google.gson.Gson;
import com.jallezo.brandpost.dialog.LoadingDialog;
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
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.text.TextSticker;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Works on the layout views reached through binding and on one shared selectedSticker, so callers
 * must set selectedSticker to a TextSticker before the shadow, stroke or spacing controls are
 * used.
 */
public class StickerEditor {

    /**
     * Helper used for preference reads (the "is_type" key) and for drawable tinting.
     */
    public AppHelper utils;
    /**
     * Effect sub-panel mode: 1 after the shadow tab is opened, 2 after the stroke tab, 0 after the
     * panel is closed; the handlers treat every value other than 1 as stroke.
     */
    public int mode;
    /**
     * When true, layers whose drop-shadow distance flag is 1 are drawn in defaultColor as they are
     * loaded.
     */
    public boolean dropShadowEnabled = false;
    /**
     * True from the first touch event of a press-and-hold button until its ACTION_UP; it stops
     * later move events from posting a second repeating task.
     */
    public boolean isHolding;
    /**
     * The single repeating task currently posted on handler; ACTION_UP removes it by this
     * reference, so only one hold can be active at a time.
     */
    public Runnable repeatRunnable;
    /**
     * Colour used to recolour flagged stickers in the load methods and in applyShadowToAll and
     * applyOutlineToAll.
     */
    public int defaultColor = Color.BLACK;
    public Gson gson;
    /**
     * Colour list adapter; onFontTabClick creates it once, the first time the colour tab opens.
     */
    public ColorAdapter2 adapter;
    /**
     * Last template resolved by loadPoster; the delivery callbacks read it when they run on the UI
     * thread, not when they are posted.
     */
    public PosterTemplate2 posterDetails;
    /**
     * Frame colours shown in the colour list; each one's getFramecolor() string must parse with
     * Color.parseColor to have any effect.
     */
    public ArrayList<FrameTheme> frames;
    /**
     * Profiles loaded by the most recent showTemplatePicker call.
     */
    public ArrayList<BusinessProfile2> items;
    /**
     * Seekbar progress read by the most recent hold button press.
     */
    public int progressValue = 0;
    /**
     * Sticker that the panel controls act on.
     */
    public Sticker selectedSticker;
    public boolean panelOpen;
    /**
     * Scratch drawable overwritten by the add and flip methods.
     */
    public Drawable drawable;
    /**
     * Scratch bitmap overwritten by the load, flip and save methods.
     */
    public Bitmap bitmap;
    public static final int MAX_STEP = 10;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the editor, so repeat
     * tasks run on that thread.
     */
    public final Handler handler = new Handler();

    /**
     * Static accessor so code that only holds an editor reference can post to or cancel on its
     * handler.
     */
    public static Handler getHandler(StickerEditor editor) {
        return editor.handler;
    }
    /**
     * Font names matched index by index with fontPaths: the position of a name in fontNames is the
     * index of its file in fontPaths.
     */
    public ArrayList<String> fontNames = new ArrayList<>();
    /**
     * Font file paths; entry 0 is the typeface given to new text stickers in addTextSticker.
     */
    public ArrayList<String> fontPaths = new ArrayList<>();
    public String storagePath;
    public Activity activity;
    public CustomPostBinding binding;

    //Sticker Editor Module
    public StickerEditor(Activity activity, CustomPostBinding binding) {
        // The binding must reach the editorview, centerRel and layoutIcon views, since nearly
        // every method touches them.
        this.activity = activity;
        utils = new AppHelper(activity);
        gson = new Gson();
        storagePath = AppHelper.getEncryptedDeviceKey(activity);
        this.binding = binding;
    }

    /**
     * Press-and-hold handler that moves the shadow right. The first non-UP event sets isHolding,
     * posts the repeating task and applies one immediate step of (1, 0). Later events are ignored
     * until ACTION_UP clears the flag and cancels the task. It returns true so the listener keeps
     * getting the stream through to ACTION_UP.
     */
    private boolean onNudgeRightTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new ScrollRightTask(this);
            handler.post(repeatRunnable);
            ((TextSticker) selectedSticker).shiftShadow(1, 0);
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Clears every sub-panel and only highlights the size tab; no panel is made visible here.
     */
    private void onWidthTabClick(View view) {
        panelOpen = false;
        hideAllPanels();
        highlightTab(binding.editorview.shadowSizeTextView);
    }

    /**
     * One tab serves both modes: in stroke mode it shows the fill/dash/dot choices, otherwise the
     * four shadow-position arrows.
     */
    private void onStyleTabClick(View view) {
        panelOpen = false;
        hideAllPanels();
        (mode == 2 ?
                binding.editorview.strokeTypeLayout :
                binding.editorview.shadowPositionLayout).setVisibility(View.VISIBLE);
        highlightTab(binding.editorview.shadowPositionTextView);
    }

    /**
     * Removes any dash or dot effect so the outline is drawn solid again; LayerSettings stroke
     * type 2 or 3 then no longer applies.
     */
    private void onResetStrokeClick(View view) {
        ((TextSticker) selectedSticker).resetPathEffect();
        binding.centerRel.invalidate();
    }

    /**
     * Dash pattern of 5 px drawn and 2 px gap, starting at phase 0; addBusinessInfoSticker uses
     * the same pattern for stroke type 2.
     */
    private void onDashedStrokeClick(View view) {
        float[] intervals = {5.0f, 2.0f};
        ((TextSticker) selectedSticker).setDashedPath(intervals, 0.0f);
        binding.centerRel.invalidate();
    }

    /**
     * Dotted outline with the same 2.0f/0.0f arguments that addBusinessInfoSticker uses for stroke
     * type 3.
     */
    private void onDottedStrokeClick(View view) {
        ((TextSticker) selectedSticker).setDottedPath(2.0f, 0.0f);
        binding.centerRel.invalidate();
    }

    /**
     * Shares one seekbar between shadow radius (mode 1) and stroke width (other modes) and loads
     * the current value into it first. setProgress fires the strokeSizeSeekBar listener, which
     * applies the same value back when it is above 0.
     */
    private void onBlurTabClick(View view) {
        panelOpen = false;
        hideAllPanels();
        binding.editorview.strokeSizeLayout.setVisibility(View.VISIBLE);
        TextSticker selectedTextSticker = (TextSticker) selectedSticker;
        if (mode == 1) {
            binding.editorview.strokeSizeTextView.setText("" + selectedTextSticker.getShadowRadius());
            binding.editorview.strokeSizeSeekBar.setProgress(selectedTextSticker.getShadowRadius());
        } else {
            binding.editorview.strokeSizeTextView.setText("" + selectedTextSticker.getStrokeWidth());
            binding.editorview.strokeSizeSeekBar.setProgress(selectedTextSticker.getStrokeWidth());
        }
        highlightTab(binding.editorview.shadowBlurTextView);
    }

    /**
     * Shares one seekbar between shadow alpha (mode 1) and outline paint alpha; as with blur,
     * setProgress triggers the opacity listener, which reapplies the value when it is above 0.
     */
    private void onOpacityTabClick(View view) {
        panelOpen = false;
        hideAllPanels();
        binding.editorview.strokeOpacityLayout.setVisibility(View.VISIBLE);
        TextSticker selectedTextSticker = (TextSticker) selectedSticker;
        if (mode == 1) {
            binding.editorview.strokeOpacityTextView.setText("" + selectedTextSticker.getShadowAlpha());
            binding.editorview.strokeOpacitySeekBar.setProgress(selectedTextSticker.getShadowAlpha());
        } else {
            binding.editorview.strokeOpacityTextView.setText("" + selectedTextSticker.getPaintAlpha());
            binding.editorview.strokeOpacitySeekBar.setProgress(selectedTextSticker.getPaintAlpha());
        }
        highlightTab(binding.editorview.shadowOpacityTextView);
    }

    /**
     * Hides the effect panel and resets mode to 0 without changing the sticker, unlike
     * onCloseOptionsClick, which also turns the effect off.
     */
    private void onHidePanelClick(View view) {
        binding.editorview.shadowLayout.setVisibility(View.GONE);
        mode = 0;
    }

    /**
     * Enters shadow mode and relabels the shared tabs to Blur and Position. If the shadow is
     * already on, a simulated click on the colour tab opens the colour list. Otherwise the Off tab
     * is highlighted and the enable button is shown.
     */
    private void onTextModeClick(View view) {
        binding.editorview.shadowLayout.setVisibility(View.VISIBLE);
        mode = 1;
        panelOpen = false;
        hideAllPanels();
        binding.editorview.shadowBlurTextView.setText("Blur");
        binding.editorview.shadowPositionTextView.setText("Position");
        if (((TextSticker) selectedSticker).isShadowEnabled()) {
            binding.editorview.shadowColorTextView.performClick();
        } else {
            highlightTab(binding.editorview.shadowOffTextView);
            binding.editorview.strokeEnableTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enters stroke mode, relabelling the shared tabs to Size and Type. The rest matches
     * onTextModeClick, with the outline flag in place of the shadow flag.
     */
    private void onSizeModeClick(View view) {
        panelOpen = false;
        mode = 2;
        hideAllPanels();
        binding.editorview.shadowLayout.setVisibility(View.VISIBLE);
        binding.editorview.shadowBlurTextView.setText("Size");
        binding.editorview.shadowPositionTextView.setText("Type");
        if (((TextSticker) selectedSticker).isOutlineEnabled()) {
            binding.editorview.shadowColorTextView.performClick();
        } else {
            highlightTab(binding.editorview.shadowOffTextView);
            binding.editorview.strokeEnableTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns off the effect that belongs to the current mode, refits the text, then hides the panel
     * and resets mode to 0.
     */
    private void onCloseOptionsClick(View view) {
        TextSticker selected = (TextSticker) selectedSticker;
        if (mode == 1) {
            selected.setShadowEnabled(false);
        } else {
            selected.setOutlineEnabled(false);
        }
        selected.fitTextToBounds();
        binding.centerRel.invalidate();
        binding.editorview.shadowLayout.setVisibility(View.GONE);
        mode = 0;
    }

    /**
     * Applies the frame colour at list position i to the shadow or stroke, by mode; a colour
     * string that fails to parse is caught, so the tap does nothing.
     */
    private void onFrameColorSelected(View view, int i) {
        try {
            setStickerColor((TextSticker) selectedSticker,
                    Color.parseColor(frames.get(i).getFramecolor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the host activity and then dismisses the exit dialog.
     */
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

    /**
     * The dialog always closes; the listener is called only for a real position, since -1 means
     * nothing was chosen.
     */
    public static void onAlertItemSelected(AlertDialog alertDialog,
                                           ItemClickListener2 itemClickListener2,
                                           int i) {
        alertDialog.dismiss();
        if (i != -1) {
            itemClickListener2.onIndexSelected(i);
        }
    }

    /**
     * Returns a path in AppHelper.posterDcimDir named with a fixed prefix and the current
     * milliseconds, creating the folder but not the file; two calls in the same millisecond give
     * the same path.
     */
    public static File createImageFile(int type) {
        File storageDir = new File(AppHelper.posterDcimDir);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        String timeStamp = "" + System.currentTimeMillis();
        String imageFileName = "jallezo_" + timeStamp + ".jpg";
        return new File(storageDir.getPath() + File.separator + imageFileName);
    }

    /**
     * Builds the same kind of timestamped path as createImageFile, in the same folder.
     */
    public static File createDefaultImageFile() {
        File storageDir = new File(AppHelper.posterDcimDir);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        String timeStamp = "" + System.currentTimeMillis();
        String imageFileName = "jallezo_" + timeStamp + ".jpg";
        return new File(storageDir.getPath() + File.separator + imageFileName);
    }

    /**
     * Click target that closes the given dialog.
     */
    public static void dismissOnTap(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Text made only of whitespace is refused with a toast, but accepted text is used untrimmed.
     * After hiding the keyboard it either replaces an existing sticker's text, keeping its aligned
     * edge in place, or adds a new sticker, and only then closes the dialog.
     */
    private void onTextDialogConfirm(AddTextPopupBinding dialogAddTextBinding,
                                     TextSticker textSticker, Dialog dialog,
                                     View view) {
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

    /**
     * The picker's hex string is not used; only the int colour goes to setStickerColor.
     */
    private void onColorPicked(TextSticker textSticker, int color, String hex) {
        setStickerColor(textSticker, color);
    }

    /**
     * Sends the current posterDetails as JSON; this runs on the UI thread after loadPoster has
     * found the template in its first lookup.
     */
    private void onPosterLoadedFromCache(PathCallback pathCallback) {
        pathCallback.onResult(new Gson().toJson(posterDetails));
    }

    /**
     * Same JSON delivery, used when the fallback getPosterDetails lookup hit for a
     * database-sourced template.
     */
    private void onPosterLoadedFromDb(PathCallback pathCallback) {
        pathCallback.onResult(new Gson().toJson(posterDetails));
    }

    /**
     * Same JSON delivery, used when the cached copy's updatedAt matches the template's.
     */
    private void onPosterLoadedFromServer(PathCallback pathCallback) {
        pathCallback.onResult(new Gson().toJson(posterDetails));
    }

    /**
     * Same JSON delivery, used when the cached copy's updated_at matches the template's.
     */
    private void onPosterLoadedAsCustom(PathCallback pathCallback) {
        pathCallback.onResult(new Gson().toJson(posterDetails));
    }

    /**
     * Same JSON delivery, used after a server response has been parsed and cached.
     */
    private void onPosterLoadedAfterSync(PathCallback callback) {
        callback.onResult(new Gson().toJson(posterDetails));
    }

    /**
     * A null result tells the caller that the server reply carried no usable template.
     */
    public static void onPosterLoadCancelled(PathCallback pathCallback) {
        pathCallback.onResult(null);
    }

    /**
     * A null result tells the caller that handling the server reply threw.
     */
    public static void onPosterFetchFailed(PathCallback pathCallback) {
        pathCallback.onResult(null);
    }

    /**
     * Handles the server reply. Only status 1 counts as success: the "data" string is parsed into
     * PosterTemplate2, stored as posterDetails, saved in the database under the template id, and
     * sent on. Any other status, a null reply or any exception while parsing or saving logs the
     * error, shows a toast, sends null and closes the loading dialog if it is showing.
     */
    private void fetchPosterDetails(DatabaseHelper databaseHelper, TemplateInfo templateInfo,
                                    final PathCallback pathCallback,
                                    final JSONObject jsonObject, int i) {
        try {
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

    /**
     * Hold handler that raises letter spacing one step, stopping at 100. setProgress fires the
     * letter-spacing seekbar listener, which applies the new spacing to the sticker.
     */
    private boolean onProgressUpTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new ProgressIncrementer(this);
            handler.post(repeatRunnable);
            progressValue = binding.editorview.letterSpacingSeekBar.getProgress();
            if (progressValue < 100) {
                binding.editorview.letterSpacingSeekBar.setProgress(progressValue + 1);
            }
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Hold handler that lowers letter spacing one step, never below 0, using the same mechanism as
     * onProgressUpTouch.
     */
    private boolean onProgressDownTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new ProgressDecrementer(this);
            handler.post(repeatRunnable);
            progressValue = binding.editorview.letterSpacingSeekBar.getProgress();
            if (progressValue > 0) {
                binding.editorview.letterSpacingSeekBar.setProgress(progressValue - 1);
            }
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Opens the letter-spacing panel and maps the sticker's spacing back to seekbar progress, the
     * inverse of the listener's n*2/100. For example 0.3 gives (int)30/2 = 15, and 15 maps back to
     * 0.3. An odd product is floored: 0.25 gives 12, which maps back to 0.24.
     */
    private void onCenterClick(View view) {
        TextStickerEditBinding editorView = this.binding.editorview;
        showPanel(editorView.letterSpacingLayout,
                editorView.letterSpacingTextView);
        int spacePercent = (int) (((TextSticker) selectedSticker).getLetterSpacing() * 100.0F) / 2;
        binding.editorview.letterSpacingSeekBar.setProgress(spacePercent);
        binding.editorview.spaceTextView.setText("" + spacePercent);
    }

    /**
     * Hold handler that raises line-spacing progress one step, stopping at 100; the line-spacing
     * seekbar listener turns the new progress into spacing.
     */
    private boolean onZoomUpTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new SecondaryProgressIncrementer(this);
            handler.post(repeatRunnable);
            progressValue = binding.editorview.lineSpacingSeekBar.getProgress();
            if (progressValue < 100) {
                binding.editorview.lineSpacingSeekBar.setProgress(progressValue + 1);
            }
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Hold handler that lowers line-spacing progress one step, never below 0.
     */
    private boolean onZoomDownTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new SecondaryProgressDecrementer(this);
            handler.post(repeatRunnable);
            progressValue = binding.editorview.lineSpacingSeekBar.getProgress();
            if (progressValue > 0) {
                binding.editorview.lineSpacingSeekBar.setProgress(progressValue - 1);
            }
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Shows only the line-spacing panel and highlights its tab through showPanel.
     */
    private void onSpacingTabClick(View view) {
        TextStickerEditBinding editorView = this.binding.editorview;
        showPanel(editorView.lineSpacingLayout,
                editorView.lineSpacingTextView);
    }

    /**
     * Colour tab of the effect panel. The adapter and its touch listener are attached only when
     * adapter is null, so repeated opens do not stack listeners. frames must be set before the
     * first open.
     */
    private void onFontTabClick(View view) {
        panelOpen = false;
        hideAllPanels();
        binding.editorview.strokeEnableTextView.setVisibility(View.GONE);
        binding.editorview.shadowColorLayout.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new ColorAdapter2(frames);
            binding.editorview.textColorRecyclerView.setAdapter(adapter);
            binding.editorview.textColorRecyclerView.addOnItemTouchListener(new ItemClickListener(activity,
                    (view2, n) -> onFrameColorSelected(view2, n)));
        }
        highlightTab(binding.editorview.shadowColorTextView);
    }

    /**
     * Opens the free colour picker; the result is routed by mode to the shadow or the stroke.
     */
    private void onColorTabClick(View view) {
        showColorPicker(
                (TextSticker) selectedSticker);
    }

    /**
     * Enable button. In stroke mode it sets the width to 2 and refreshes the paint. In shadow mode
     * it applies shiftShadow(-2, 2) and a red shadow colour. Either way it then opens the colour
     * tab through a simulated click.
     */
    private void onResetStyleClick(View view) {
        if (mode == 2) {
            ((TextSticker) selectedSticker).setStrokeWidth(2);
            ((TextSticker) selectedSticker).refreshPaint();
        } else if (mode == 1) {
            ((TextSticker) selectedSticker).shiftShadow(-2, 2);
            ((TextSticker) selectedSticker).setShadowColor(Color.RED);
        }
        binding.centerRel.invalidate();
        binding.editorview.shadowColorTextView.performClick();
    }

    /**
     * Hold handler that moves the shadow down, with an immediate step of (0, 1).
     */
    private boolean onNudgeDownTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new ScrollDownTask(this);
            handler.post(repeatRunnable);
            ((TextSticker) selectedSticker).shiftShadow(0, 1);
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Hold handler that moves the shadow up, with an immediate step of (0, -1).
     */
    private boolean onNudgeUpTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new ScrollUpTask(this);
            handler.post(repeatRunnable);
            ((TextSticker) selectedSticker).shiftShadow(0, -1);
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Hold handler that moves the shadow left, with an immediate step of (-1, 0).
     */
    private boolean onNudgeLeftTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            isHolding = false;
            handler.removeCallbacks(repeatRunnable);
        } else if (!isHolding) {
            isHolding = true;
            repeatRunnable = new ScrollLeftTask(this);
            handler.post(repeatRunnable);
            ((TextSticker) selectedSticker).shiftShadow(-1, 0);
            binding.centerRel.invalidate();
        }
        return true;
    }

    /**
     * Adds one image layer. i is the layer type code: codes 3-12 mark the matching icon row, -1
     * adds on top of the others, and anything else goes through setReplace plus addSticker. The
     * whole body is in a try, so any failure means no sticker.
     */
    public void addImageSticker(StickerItem stickerItem, int i,
                                PosterTemplate2 posterTemplate2,
                                float scaleX,
                                float scaleY) {
        try {
            // The image file is looked up in the .Stickers app folder under the name guessed from
            // the sticker URL.
            String string_footer1 = AppHelper.getAppSubDirectory(activity, ".Stickers");
            switch (i) {
                case 3:
                    setLayoutBackground(binding.layoutIcon.lnrPhone);
                    break;
                case 4:
                    setLayoutBackground(binding.layoutIcon.lnrEmail);
                    break;
                case 5:
                    setLayoutBackground(binding.layoutIcon.lnrWebsite);
                    break;
                case 6:
                    setLayoutBackground(binding.layoutIcon.lnrLocation);
                    break;
                case 8:
                    setLayoutBackground(binding.layoutIcon.lnrPhoneSec);
                    break;
                case 9:
                    setLayoutBackground(binding.layoutIcon.lnrSocial);
                    break;
                case 10:
                    setLayoutBackground(binding.layoutIcon.lnrSocialFb);
                    break;
                case 11:
                    setLayoutBackground(binding.layoutIcon.lnrSocialTwitter);
                    break;
                case 12:
                    setLayoutBackground(binding.layoutIcon.lnrPersonName);
                    break;
            }
            String string_migration = URLUtil.guessFileName(
                    stickerItem.getStickerImage(), null, null);
            File file = new File(string_footer1, string_migration);

            // Database-sourced templates store a local file path instead of a URL, so that path is
            // used as is.
            if (posterTemplate2.isComeDb()) {
                file = new File(stickerItem.getStickerImage());
            }
            // A missing file quietly adds nothing.
            if (file.exists()) {
                bitmap = loadBitmap(Uri.fromFile(file));
                // Sizes scale by axis unless the template came from the database, where stored
                // sizes are already in canvas pixels; e.g. width 300 with scaleX 0.5 becomes 150.
                int width = Math.round(stickerItem.getWidth() *
                        scaleX);
                int height = Math.round(stickerItem.getHeight() *
                        scaleY);
                if (posterTemplate2.isComeDb()) {
                    width = Math.round(stickerItem.getWidth());
                    height = Math.round(stickerItem.getHeight());
                }
                BitmapDrawable originalDrawable = new BitmapDrawable(
                        activity.getResources(), bitmap);
                // The untinted drawable is kept as the original even when a tinted copy is what
                // gets drawn.
                drawable = originalDrawable;
                if (stickerItem.getDropShadowDistance() == 1) {
                    if (dropShadowEnabled) {
                        drawable = utils.tintDrawable(
                                drawable, defaultColor);
                    }
                }
                DrawableSticker drawableSticker = new DrawableSticker(
                        drawable, width, height);
                drawableSticker.setOriginalDrawable(originalDrawable);
                drawableSticker.setStickerType(i);
                // With the "is_type" preference at 5, an SVG layer of type 1 or 7 is given type
                // 100000; toSavedStickerWithType maps 100000 back to 1 when saving.
                if (i == 1 || i == 7) {
                    drawableSticker.setLocked(false);
                    if (utils.getPrefInt("is_type", 1) == 5) {
                        if (stickerItem.getIsSVG() == 1) {
                            drawableSticker.setStickerType(100000);
                            drawableSticker.setLocked(true);
                        }
                    }
                }
                drawableSticker.setDropShadowDistance(stickerItem.getDropShadowDistance());
                drawableSticker.setAngle(stickerItem.getAngle());
                drawableSticker.setCornerRadius(stickerItem.getCornerRadius());

                drawableSticker.setImagePath(file.getAbsolutePath());
                drawableSticker.setImagePath(file.getAbsolutePath());
                // The saved matrix string is split on "xxx" into at most nine floats. A tenth
                // value overflows the array and a bad number fails to parse; both are caught, so
                // the sticker is skipped, while fewer values leave the rest at 0.
                if (posterTemplate2.isComeDb()) {
                    Matrix saved_matrix = new Matrix();
                    float[] matrixValues = new float[9];
                    final String string_call = stickerItem.getMatrixData();
                    String string_math[] = string_call.split("xxx");
                    for (int i_field = 0; i_field < string_math.length; i_field++) {
                        matrixValues[i_field] = Float.parseFloat(
                                string_math[i_field]);
                    }
                    saved_matrix.setValues(matrixValues);
                    drawableSticker.setMatrix(saved_matrix);
                } else {
                    // Without a saved matrix the position is the template position times the
                    // scale, truncated; xPos 101 with scaleX 0.5 gives x 50.
                    float x = (stickerItem.getxPos() *
                            scaleX);
                    float y = (stickerItem.getyPos() *
                            scaleY);
                    drawableSticker.setX((int) x);
                    drawableSticker.setY((int) y);
                }
                drawableSticker.setLocked(true);
                // The source layer is kept as JSON in the tag.
                drawableSticker.setTag(gson.toJson(stickerItem));
                if (i == -1) {
                    binding.centerRel.addStickerOnTop(drawableSticker);
                } else {
                    binding.centerRel.setReplace(posterTemplate2.isComeDb());
                    binding.centerRel.addSticker(drawableSticker, -1);
                }
            }

        } catch (Exception mixed) {
            mixed.printStackTrace();
        }
    }

    /**
     * Adds a user text sticker: black, size 12, centred, in fontPaths[0] when it loads, otherwise
     * Typeface.DEFAULT with family "DEFAULT".
     */
    public void addTextSticker(String drawable) {
        TextSticker textSticker = new TextSticker(activity);
        textSticker.setText(drawable);
        textSticker.setTextColor(Color.BLACK);
        textSticker.setTextSize2(12);
        textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
        textSticker.setTypeface(Typeface.DEFAULT);
        textSticker.setFontFamily("DEFAULT");
        try {
            // An empty font list or an unreadable font file throws here and is caught, leaving the
            // default typeface.
            File it = new File(fontPaths.get(0));
            Typeface createFromFile = Typeface.
                    createFromFile(it);
            textSticker.setTypeface(createFromFile);
            textSticker.setFontFamily(it.
                    getAbsolutePath());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        textSticker.setAngle(0.0F);
        textSticker.setScale(1.0F);
        textSticker.fitTextToBounds();
        textSticker.fitTextToBounds();
        // A transparent rectangle the size of the text gives the sticker a drawable whose bounds
        // match the text.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(textSticker.getWidth());
        shapeDrawable.setIntrinsicHeight(textSticker.getHeight());
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        textSticker.setDrawable(shapeDrawable);
        // Type -1 marks text the user added; toSavedTextSticker saves it as type 7.
        textSticker.setStickerType(-1);
        textSticker.fitTextToBounds();
        binding.centerRel.addSticker(textSticker, -1);
    }

    /**
     * A null sticker opens the dialog in add mode with an empty field. Otherwise it opens in
     * update mode, filled with the sticker's text. The dialog cannot be cancelled, so only its two
     * buttons close it.
     */
    public void showTextDialog(TextSticker textSticker) {
        try {
            AddTextPopupBinding dialogAddTextBinding =
                    AddTextPopupBinding.inflate(activity.getLayoutInflater());
            Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
            dialog.setContentView(dialogAddTextBinding.getRoot());
            dialog.setCancelable(false);
            if (textSticker != null) {
                dialogAddTextBinding.txtTitle.setText("Update Text");
                dialogAddTextBinding.btnAddTextSDialog.setText("Update");
                dialogAddTextBinding.autoFitEditText.setText(textSticker.getText());
            } else {
                dialogAddTextBinding.autoFitEditText.setText("");
            }
            dialogAddTextBinding.btnCancelDialog.setOnClickListener(view -> dismissOnTap(dialog, view));
            dialogAddTextBinding.btnAddTextSDialog.setOnClickListener(
                    view -> onTextDialogConfirm(dialogAddTextBinding, textSticker, dialog, view));
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens a picker with no opacity bar that always starts at black, whatever the sticker's
     * colour.
     */
    public void showColorPicker(TextSticker text_copyright) {
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.createColorPickerDialog(activity);
        colorPickerDialog.hideOpacityBar();
        colorPickerDialog.setInitialColor(Color.BLACK);
        colorPickerDialog.setOnColorPickedListener((i, string_object) ->
                onColorPicked(text_copyright, i, string_object));
        colorPickerDialog.show();
    }

    /**
     * Alignment codes here are 1 centre, 2 normal and 3 opposite, not the LayerSettings codes (1
     * normal, 2 centre, 3 opposite). Any other code only refits the text. Non-text stickers are
     * ignored.
     */
    public void setTextAlignment(Sticker currentSticker, int alignment) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            if (alignment == 1) {
                textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
            } else if (alignment == 2) {
                textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            } else if (alignment == 3) {
                textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
            }
            textSticker.fitTextToBounds();
            textSticker.fitTextToBounds();
            binding.centerRel.invalidate();
        }
    }

    /**
     * Builds a text layer. layerSettings.getStrokeSize() is the field code; it picks which profile
     * value replaces the template text and is also stored as the sticker type. A profile value
     * that is null or empty leaves the template text in place. Layers that end up with no text are
     * not added. Any exception drops the whole layer.
     */
    public void addBusinessInfoSticker(LayerSettings layerSettings, int i,
                                       BusinessProfile2 businessProfile,
                                       PosterTemplate2 posterTemplate2,
                                       float scaleX, float scaleY) {
        try {
            TextSticker textSticker = new TextSticker(activity);
            textSticker.setStickerType(layerSettings.getStrokeSize());
            textSticker.setText(layerSettings.getText());
            String string_footer;
            switch (layerSettings.getStrokeSize()) {
                case 2:
                    textSticker.setText(businessProfile.getName());
                    setLayoutBackground(binding.layoutIcon.lnrName);
                    break;
                case 3:
                    setLayoutBackground(binding.layoutIcon.lnrPhone);
                    if (businessProfile.getfMobile() != null &&
                            !businessProfile.getfMobile().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getfMobile();
                        textSticker.setText(string_footer);
                    }
                    break;
                case 4:
                    setLayoutBackground(binding.layoutIcon.lnrEmail);
                    if (businessProfile.getEmail() != null &&
                            !businessProfile.getEmail().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getEmail();
                        textSticker.setText(string_footer);
                    }
                    break;
                case 5:
                    setLayoutBackground(binding.layoutIcon.lnrWebsite);
                    if (businessProfile.getWebsite() != null &&
                            !businessProfile.getWebsite().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getWebsite();
                        textSticker.setText(string_footer);
                    }
                    break;
                case 6:
                    setLayoutBackground(binding.layoutIcon.lnrLocation);
                    if (businessProfile.getAddress() != null &&
                            !businessProfile.getAddress().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getAddress().trim();
                        // Unless the layer's line mode is 2, a multi-line address is joined into
                        // one line with ", ", e.g. "Shop 4\nMain Rd" becomes "Shop 4, Main Rd".
                        if (layerSettings.getInnerShadowAngle() != 2) {
                            if (AppHelper.hasLineBreak(string_footer)) {
                                string_footer = businessProfile.getAddress().trim()
                                        .replaceAll(System.lineSeparator(), ", ");
                            }
                        }
                        textSticker.setText(string_footer);
                    }
                    break;
                case 8:
                    setLayoutBackground(binding.layoutIcon.lnrPhoneSec);
                    if (businessProfile.getsMobile() != null &&
                            !businessProfile.getsMobile().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getsMobile();
                        textSticker.setText(string_footer);
                    }
                    break;
                case 9:
                    setLayoutBackground(binding.layoutIcon.lnrSocial);
                    if (businessProfile.getSocialeAccount() != null &&
                            !businessProfile.getSocialeAccount().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getSocialeAccount();
                        textSticker.setText(string_footer);
                    }
                    break;
                case 10:
                    setLayoutBackground(binding.layoutIcon.lnrSocialFb);
                    if (businessProfile.getSocialeAccountFB() != null &&
                            !businessProfile.getSocialeAccountFB().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getSocialeAccountFB();
                        textSticker.setText(string_footer);
                    }
                    break;
                case 11:
                    setLayoutBackground(binding.layoutIcon.lnrSocialTwitter);
                    if (businessProfile.getSocialeAccountTwitter() != null &&
                            !businessProfile.getSocialeAccountTwitter().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getSocialeAccountTwitter();
                        textSticker.setText(string_footer);
                    }
                    break;
                case 12:
                    setLayoutBackground(binding.layoutIcon.lnrPersonName);
                    if (businessProfile.getPerson_name() != null &&
                            !businessProfile.getPerson_name().equalsIgnoreCase("")) {
                        string_footer = businessProfile.getPerson_name();
                        textSticker.setText(string_footer);
                    }
                    break;
                case 14:
                    setLayoutBackground(binding.layoutIcon.lnrDesignation);
                    if (businessProfile.getBusinessName() != null &&
                            !businessProfile.getBusinessName().
                                    equalsIgnoreCase("")) {
                        string_footer = businessProfile.getBusinessName();
                        textSticker.setText(string_footer);
                    }
                    break;
                // Codes with no case, such as 7 for user text, keep the layer's own text.
                default:
                    string_footer = layerSettings.getText();
                    textSticker.setText(string_footer);
            }
            // Database-sourced templates hold the text as the user last edited it, so the layer
            // text wins over every profile value.
            if (posterTemplate2.isComeDb()) {
                textSticker.setText(layerSettings.getText());
            }
            if (textSticker.getText() != null &&

                    !textSticker.getText().equalsIgnoreCase("")) {
                textSticker.setDropShadowDistance(2);
                textSticker.setLineMode(layerSettings.getInnerShadowAngle());
                // Text colour starts as black. A parsable layer colour replaces it and is also
                // recorded as the template colour. A layer flagged with drop-shadow distance 1 is
                // then drawn in defaultColor while dropShadowEnabled is true.
                int x = ContextCompat.getColor(activity, R.color.black);
                try {
                    x = Color.parseColor(layerSettings.getColor());
                    textSticker.setTemplateColor(x);
                    if (layerSettings.getInnerShadowDistance() == 1 && dropShadowEnabled) {
                        x = defaultColor;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                textSticker.setDropShadowDistance(layerSettings.getInnerShadowDistance());
                textSticker.setTextColor(x);

                float boxWidth = layerSettings.getWidth() * scaleX;
                float boxHeight = layerSettings.getHeight() * scaleY;
                // Font size scales with scaleY alone; size 40 at scaleY 0.5 becomes 20 after the
                // int cast.
                float f69f = layerSettings.getSize() * scaleY;
                if (posterTemplate2.isComeDb()) {
                    boxWidth = layerSettings.getWidth();
                    boxHeight = layerSettings.getHeight();
                    f69f = layerSettings.getSize();

                    textSticker.setLetterSpacing(layerSettings.getLetterSpacing());
                    // Line spacing uses the same mapping as the line-spacing seekbar, (progress +
                    // 20) * 5 / 100, so progress 0 gives 1.0 and 20 gives 2.0.
                    float spacing = (layerSettings.getLineSpacing() + 20.0F) * 5.0F / 100.0F;

                    textSticker.setLineSpacingProgress(layerSettings.getLineSpacing());
                    textSticker.setLineSpacing(spacing);
                }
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
                    textSticker.refreshPaint();
                    textSticker.resetPathEffect();
                    // Stroke type 2 is dashed, 3 is dotted, and any other type keeps the solid
                    // outline set by resetPathEffect.
                    if (layerSettings.getStrokeType() == 2) {
                        float[] intervals = {5.0f, 2.0f};
                        textSticker.setDashedPath(intervals, 0.0f);
                    } else if (layerSettings.getStrokeType() == 3) {
                        textSticker.setDottedPath(2.0f, 0.0f);
                    }
                    textSticker.setStrokeColor(layerSettings.getStrokecolor());
                    textSticker.setStrokeWidth(layerSettings.getStrokesize());
                    textSticker.setPaintAlpha(layerSettings.getStrokeOpacity());
                }

                textSticker.setTextSize2((int) f69f);
                if (layerSettings.getAlignment() == 1) {
                    textSticker.setAlignment(
                            Layout.Alignment.ALIGN_NORMAL);
                } else if (layerSettings.getAlignment() == 2) {
                    textSticker.setAlignment(
                            Layout.Alignment.ALIGN_CENTER);
                } else if (layerSettings.getAlignment() == 3) {
                    textSticker.setAlignment(
                            Layout.Alignment.ALIGN_OPPOSITE);
                }
                textSticker.setAngle(layerSettings.getAngle());
                textSticker.setInnerShadowOpacity(layerSettings.getInnerShadowOpacity());
                textSticker.setScale(1.0F);
                // The stored font path is first looked up by its asset name in fontNames; a hit
                // swaps in the matching local file from fontPaths, otherwise the stored path is
                // tried directly as a file.
                File isFile = new File(layerSettings.getFontPath());
                textSticker.setTypeface(Typeface.DEFAULT);
                textSticker.setFontFamily("default");
                textSticker.setUnderline(layerSettings.getIsUnderLine() == 1);
                textSticker.setBold(layerSettings.getIsBold() == 1);
                textSticker.setItalic(layerSettings.getIsItalic() == 1);
                try {
                    if (fontNames.contains(AppHelper.getFontAssetPath(
                            layerSettings.getFontPath().toLowerCase()))) {
                        int i_stack = fontNames.indexOf(AppHelper.getFontAssetPath(
                                layerSettings.getFontPath().toLowerCase()));
                        isFile = new File(fontPaths.get(i_stack));
                    }
                    try {
                        if (isFile.exists()) {
                            Typeface typeface = Typeface.createFromFile(isFile);
                            // Typeface style ints: 3 is BOLD_ITALIC, 1 BOLD and 2 ITALIC. A font
                            // file that does not exist leaves Typeface.DEFAULT with family
                            // "default".
                            if (textSticker.isBold() && textSticker.isItalic()) {
                                typeface = Typeface.create(typeface, 3);
                            } else if (textSticker.isBold()) {
                                typeface = Typeface.create(typeface, 1);
                            } else if (textSticker.isItalic()) {
                                typeface = Typeface.create(typeface, 2);
                            }
                            textSticker.setTypeface(typeface);
                            textSticker.setFontFamily(isFile.getAbsolutePath());
                        }
                    } catch (Exception mixed) {
                        mixed.printStackTrace();
                    }
                } catch (Exception mixed) {
                    mixed.printStackTrace();
                }

                textSticker.fitTextToBounds();
                textSticker.fitTextToBounds();
                ShapeDrawable shapeDrawable = new ShapeDrawable(
                        new RectShape());
                shapeDrawable.setIntrinsicWidth(textSticker.getWidth());
                shapeDrawable.setIntrinsicHeight(textSticker.getHeight());
                shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
                textSticker.setDrawable(shapeDrawable);
                textSticker.fitTextToBounds();
                // A layer with opacity 0 is added hidden at its scaled template position, ignoring
                // any saved matrix.
                if (layerSettings.getOpacity() == 0) {
                    textSticker.setAlpha(0);
                    textSticker.setHidden(true);
                    float left = (layerSettings.getxPos() *
                            scaleX);
                    float top = (layerSettings.getyPos() *
                            scaleY);
                    textSticker.setX((int) left);
                    textSticker.setY((int) top);
                } else if (posterTemplate2.isComeDb()) {
                    Matrix saved_matrix = new Matrix();
                    float[] matrixValues = new float[9];
                    final String string_with = layerSettings.getMatrixData();
                    String string_flip[] = string_with.split("xxx");
                    for (int int_aspect = 0; int_aspect < string_flip.length; int_aspect++) {
                        matrixValues[int_aspect] = Float.parseFloat(string_flip[int_aspect]);
                    }
                    saved_matrix.setValues(matrixValues);
                    textSticker.setMatrix(saved_matrix);
                    // For centred database layers, x is set to half the difference between the
                    // stored box width and the fitted text width, after the matrix is applied.
                    int int_aspect = 0;
                    if (layerSettings.getAlignment() == 2) {
                        float width_scroll = layerSettings.getWidth() - textSticker.getWidth();
                        int_aspect = (int) width_scroll / 2;
                    }
                    textSticker.setX(int_aspect);
                } else {
                    // Fresh placement inside the scaled box. x is the scaled left edge plus 2, and
                    // y is centred vertically by half the spare height. Right-aligned text moves
                    // to the box's right edge, and centred text moves right by half the spare
                    // width. Example: xPos 100, scaleX 0.5, box 200 wide, text 120 wide gives left
                    // 52, centre 92, right 130.
                    float width_text = boxWidth - textSticker.getWidth();
                    float height_scroll = boxHeight - textSticker.getHeight();
                    int font_normal = (int) (layerSettings.getxPos() *
                            scaleX + 2.0F);
                    int font_bold = (int) (layerSettings.getyPos() *
                            scaleY + height_scroll / 2.0F);
                    if (layerSettings.getAlignment() == 3) {
                        font_normal = (int) (layerSettings.getxPos() *
                                scaleX + width_text);
                    }
                    if (layerSettings.getAlignment() == 2) {
                        font_normal += (int) (layerSettings.getWidth() * scaleX - textSticker.getWidth()) / 2;
                    }
                    textSticker.setX(font_normal);
                    textSticker.setY(font_bold);
                }
                textSticker.setTag(gson.toJson(layerSettings));
                if (i == -1) {
                    binding.centerRel.addStickerOnTop(textSticker);
                } else {
                    binding.centerRel.setReplace(posterTemplate2.isComeDb());
                    binding.centerRel.addSticker(textSticker, -1);
                }
            }
        } catch (Exception mixed) {
            mixed.printStackTrace();
        }
    }

    /**
     * Resets the six effect-panel tabs to the unselected look, then marks the given view as
     * selected.
     */
    public void highlightTab(TextView textView) {
        binding.editorview.shadowOffTextView.setTextColor(
                ContextCompat.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorview.shadowColorTextView.setTextColor(
                ContextCompat.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorview.shadowSizeTextView.setTextColor(
                ContextCompat.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorview.shadowPositionTextView.setTextColor(
                ContextCompat.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorview.shadowBlurTextView.setTextColor(
                ContextCompat.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorview.shadowOpacityTextView.setTextColor(
                ContextCompat.getColor(activity, R.color.tabtextcolor_normal));
        binding.editorview.shadowOffTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.shadowColorTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.shadowSizeTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.shadowPositionTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.shadowBlurTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.shadowOpacityTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        textView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_selected));
        textView.setBackgroundResource(R.drawable.bg_text_select);
    }

    /**
     * Picks the new style from the flags before they change, then flips bold. Bold+italic becomes
     * ITALIC, bold alone NORMAL, neither BOLD, and italic alone BOLD_ITALIC. The style is applied
     * to the sticker's current typeface.
     */
    public void toggleBold(Sticker currentSticker) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            Typeface typeFace = textSticker.getTypeface();
            Typeface boldTypeface;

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
            textSticker.fitTextToBounds();
            textSticker.fitTextToBounds();
            binding.centerRel.invalidate();
        }
    }



    /**
     * Renders the sticker's drawable to a bitmap and mirrors it about its centre; flipping both
     * axes turns it 180 degrees. The mirrored copy replaces the drawable, and the canvas is told
     * about the change.
     */
    public void flipSticker(Sticker sticker, boolean flipHorizontally, boolean flipVertically) {
        drawable = sticker.getDrawable();

        bitmap = AppHelper.drawableToBitmap(drawable);

        Matrix matrix = new Matrix();
        matrix.postScale(flipHorizontally ? -1.0F : 1.0F, flipVertically ? -1.0F : 1.0F, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        drawable = new BitmapDrawable(binding.centerRel.getContext().getResources(), bitmap);
        sticker.setDrawable(drawable);
        binding.centerRel.updateSticker(sticker);
        binding.centerRel.invalidate();
    }

    /**
     * Null text is left unchanged. All-caps text becomes title case. Any other text is upper-cased
     * and flagged all caps, so repeated calls alternate between the two.
     */
    public void toggleLetterCase(Sticker currentSticker) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            String getData = textSticker.getText();

            if (textSticker.isAllCaps() && getData != null) {
                textSticker.setAllCaps(false);
                // Each word gets one space after it, so the result ends with a space. split(" ")
                // also drops trailing empty strings, so trailing spaces in the input disappear:
                // "HELLO  WORLD" becomes "Hello  World ".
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
                textSticker.setAllCaps(true);
            } else return;

            textSticker.setText(getData);
            textSticker.fitTextToBounds();
            textSticker.fitTextToBounds();
            binding.centerRel.invalidate();

        }
    }

    /**
     * Saves an image sticker by rendering its current drawable to a temporary image, so tints and
     * flips are kept in the saved file. The sticker type goes into the isSVG field. Opacity is
     * truncated to int. Any exception returns null.
     */
    public StickerItem toSavedImageSticker(DrawableSticker drawableSticker) {
        try {
            Matrix finalMatrix = drawableSticker.getMatrix();
            float ALPHA = drawableSticker.getOpacity();

            bitmap = AppHelper.drawableToBitmap(drawableSticker.getDrawable());
            StickerItem stickerItem = new StickerItem();
            stickerItem.setWidth(drawableSticker.getWidth());
            stickerItem.setHeight(drawableSticker.getHeight());
            stickerItem.setOpacity((int) (ALPHA));
            stickerItem.setIsSVG(drawableSticker.getStickerType());

            String galleryUrl = AppHelper.saveTempImage(activity, bitmap);

            stickerItem.setStickerImage(galleryUrl);

            float[] matrix = new float[9];
            finalMatrix.getValues(matrix);
            stickerItem.setMatrix(matrix);
            stickerItem.setIslock(0);
            if (drawableSticker.isLocked()) {
                stickerItem.setIslock(1);
            }

            // The nine matrix values are joined with "xxx", the format the add methods split;
            // identity becomes "1.0xxx0.0xxx0.0xxx0.0xxx1.0xxx0.0xxx0.0xxx0.0xxx1.0".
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

    /**
     * Flips the italic flag first and builds the style from the result. Bold+italic becomes BOLD,
     * italic alone NORMAL, and non-italic becomes BOLD_ITALIC or ITALIC depending on bold.
     */
    public void toggleItalic(Sticker currentSticker) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            Typeface copy_typeface = textSticker.getTypeface();
            Typeface italicTypeface;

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
            textSticker.fitTextToBounds();
            textSticker.fitTextToBounds();
            binding.centerRel.invalidate();
        }
    }


    /**
     * Saves an image sticker by reference to its existing file, not by rendering. Type -1 (user
     * image) is saved as 7 and 100000 as 1, which reverses the type change made in
     * addImageSticker. Any exception returns null.
     */
    public StickerItem toSavedStickerWithType(DrawableSticker drawableSticker, int stickerType) {
        try {
            Matrix finalMatrix = drawableSticker.getMatrix();
            float ALPHA = drawableSticker.getOpacity();
            StickerItem stickerItem = new StickerItem();
            stickerItem.setWidth(drawableSticker.getWidth());
            stickerItem.setHeight(drawableSticker.getHeight());
            stickerItem.setOpacity((int) (ALPHA));
            stickerItem.setIsSVG(drawableSticker.getStickerType());
            if (drawableSticker.getStickerType() == -1) {
                stickerItem.setIsSVG(7);
            } else if (drawableSticker.getStickerType() == 100000) {
                stickerItem.setIsSVG(1);
            }
            stickerItem.setDropShadowDistance(drawableSticker.getDropShadowDistance());
            stickerItem.setStickerImage(drawableSticker.getFilePath());


            float[] matrix = new float[9];
            finalMatrix.getValues(matrix);
            stickerItem.setMatrix(matrix);
            stickerItem.setIslock(0);
            if (drawableSticker.isLocked()) {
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

    /**
     * Marks an icon row with the primary colour; nothing in the editor resets it.
     */
    public void setLayoutBackground(LinearLayout linearLayout) {
        linearLayout.setBackgroundColor(ContextCompat.getColor(activity,
                R.color.colorPrimary));
    }

    /**
     * Saves a profile-image placeholder. The box size comes from the placeholder fields, not the
     * drawn size, and the placeholder type goes into the angle field, which addPosterImageSticker
     * reads back as the source selector.
     */
    public StickerData toSavedPlaceholderSticker(DrawableSticker sticker) {
        try {
            Matrix finalMatrix = sticker.getMatrix();
            float ALPHA = sticker.getOpacity();
            StickerData stickerData = new StickerData();
            stickerData.setOpacity((int) (ALPHA));
            stickerData.setStickerImage(sticker.getFilePath());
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

    /**
     * Attaches the letter-spacing plus and minus hold handlers.
     */
    public void setupTouchListeners() {
        binding.editorview.letterSpacePlusImage.setOnTouchListener(
                (view, motionEvent) -> onProgressUpTouch(view, motionEvent));
        binding.editorview.letterSpaceMinusImage.setOnTouchListener(
                (view, motionEvent) ->
                        onProgressDownTouch(view, motionEvent));
    }

    /**
     * Adds a profile image in a placeholder, with the placeholder type stored in
     * stickerData.getAngle(). Type 2 takes the image path from the profile's website field and
     * type 4 from its business id. Type 6 uses the profile photo, and anything else the profile
     * file path. Type 3 is also cropped to a circle. A null or empty path adds nothing.
     */
    public void addPosterImageSticker(StickerData stickerData,
                                      BusinessProfile2 businessProfile,
                                      float scaleX, float scaleY,
                                      PosterTemplate2 posterTemplate2) {
        String img_path = null;
        int stickerType = 50;
        // The placeholder type picks the image source, and the code passed to setStickerType
        // depends on that source.
        if (stickerData.getAngle() == 2) {
            img_path = businessProfile.getWebsite();
            stickerType = 1;
        } else if (stickerData.getAngle() == 4) {
            img_path = businessProfile.getBusinessId();
            stickerType = 1;
        } else if (stickerData.getAngle() == 6) {
            img_path = businessProfile.getProfilePhoto();
        } else {
            if (businessProfile.getProfile_type() == 1) {
                stickerType = 1;
            }
            img_path = businessProfile.getFilepath();
        }
        if (img_path != null &&
                !img_path.equalsIgnoreCase("")) {
            try {

                final File file = new File(img_path);
                bitmap = loadBitmap(
                        Uri.fromFile(file));
                float boxWidth = stickerData.getWidth() * scaleX;
                float boxHeight = stickerData.getHeight() * scaleY;
                if (stickerData.getAngle() == 3) {
                    bitmap = AppHelper.toCircleBitmap(bitmap);
                }
                // The longer scaled box side is the target size handed to computeScaledSize, whose
                // two results become the sticker's width and height.
                int i_status = Math.max(Math.round(boxWidth),
                        Math.round(boxHeight));
                int[] sizes = AppHelper.computeScaledSize(bitmap, i_status);

                drawable = new BitmapDrawable(
                        activity.getResources(), bitmap);
                DrawableSticker drawableSticker = new DrawableSticker(drawable,
                        sizes[0], sizes[1]);
                drawableSticker.setAngle(0.0F);
                drawableSticker.setScale(1.0F);

                drawableSticker.setStickerType(stickerType);
                drawableSticker.setLocked(false);
                drawableSticker.setPlaceholderWidth((int) stickerData.getWidth());
                drawableSticker.setPlaceholderHeight((int) stickerData.getHeight());
                drawableSticker.setPlaceholderType((int) stickerData.getAngle());

                drawableSticker.setImagePath(businessProfile.getFilepath());
                if (posterTemplate2.isComeDb()) {
                    Matrix saved_matrix = new Matrix();
                    float[] matrixValues = new float[9];
                    final String string_action = stickerData.getMatrixData();
                    String string_record[] = string_action.split("xxx");
                    for (int i_key = 0; i_key < string_record.length; i_key++) {
                        matrixValues[i_key] = Float.parseFloat(
                                string_record[i_key]);
                    }
                    saved_matrix.setValues(matrixValues);
                    drawableSticker.setMatrix(saved_matrix);
                } else {
                    int x = (int) (stickerData.getxPos() *
                            scaleX);
                    int y = (int) (stickerData.getyPos() *
                            scaleY);
                    drawableSticker.setAreaHeight(stickerData.getArea_height());
                    drawableSticker.setAreaWidth(stickerData.getArea_width());
                    // A placeholder whose image field is "2" is centred in the scaled area when
                    // both area sizes are positive, else in the scaled box. Example: a 100x100 box
                    // and a 100x60 image move y down by 20, since (60-100)/2 is subtracted.
                    if (stickerData.getStickerImage()
                            .equalsIgnoreCase("2")) {
                        if (stickerData.getArea_height() > 0 &&
                                stickerData.getArea_width() > 0) {
                            x += (int) (((stickerData.getArea_width() *
                                    scaleX) - sizes[0]) / 2.0F);
                            y += (int) ((stickerData.getArea_height() *
                                    scaleY) - sizes[1]) / 2;
                        } else {
                            x -= Math.round(sizes[0] - boxWidth) / 2;
                            y -= Math.round(sizes[1] - boxHeight) / 2;
                        }
                    }
                    // With the "is_type" preference at 6, the image is also centred across the box
                    // and aligned to its bottom edge, on top of any centring above.
                    if (utils.getPrefInt("is_type", 0)
                            == 6) {
                        float height_diff = boxHeight - sizes[1];
                        x -= Math.round(sizes[0] - boxWidth) / 2;
                        y += Math.round(height_diff);
                    }
                    drawableSticker.setX(x);
                    drawableSticker.setY(y);
                }

                // Because ?: binds last, the row is lnrLogo when "is_type" is 5, or when it is 6
                // or 7 and the type is 0, or when the type is 6; otherwise lnrPersonLogo.
                setLayoutBackground(utils.getPrefInt("is_type", 0) == 5 ? binding.layoutIcon.lnrLogo
                        : utils.getPrefInt("is_type", 0) == 6 && stickerData.getAngle() == 0
                        || utils.getPrefInt("is_type", 0) == 7 && stickerData.getAngle() == 0
                        || stickerData.getAngle() == 6
                        || utils.getPrefInt("is_type", 0) == 5 ? binding.layoutIcon.lnrLogo
                        : binding.layoutIcon.lnrPersonLogo);
                drawableSticker.setTag(gson.toJson(stickerData));
                binding.centerRel.setReplace(posterTemplate2.isComeDb());
                binding.centerRel.addSticker(drawableSticker, -1);
            } catch (Exception mixed) {
                mixed.printStackTrace();
            }
        }
    }


    /**
     * Applies letter spacing to the selected sticker only when it is a text sticker; errors are
     * caught.
     */
    public void setLetterSpacing(float float_body) {
        try {
            if (selectedSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) selectedSticker;
                textSticker.setLetterSpacing(float_body);
                textSticker.fitTextToBounds();
                textSticker.fitTextToBounds();
                binding.centerRel.invalidate();
            }
        } catch (Exception mixed) {
            mixed.printStackTrace();
        }
    }

    /**
     * Letter-spacing seekbar progress n becomes spacing n*2/100, so 50 gives 1.0 and 100 gives
     * 2.0. Setting up the seekbar also attaches the plus and minus hold buttons.
     */
    public void setupProgressListeners() {
        binding.editorview.letterSpacingTextView.setOnClickListener(view -> onCenterClick(view));
        binding.editorview.letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
                float character_width = (n * 2) / 100f;
                try {
                    binding.editorview.spaceTextView.setText("" + n);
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

    /**
     * Attaches the line-spacing plus and minus hold handlers.
     */
    public void setupZoomListeners() {
        binding.editorview.lineSpacePlusImage.setOnTouchListener((view,
                                                                  motionEvent) ->
                onZoomUpTouch(view, motionEvent));// touch buttun plus

        binding.editorview.lineSpaceMinusImage.setOnTouchListener(
                (view, motionEvent) -> onZoomDownTouch(view, motionEvent));
    }

    /**
     * Resolves the template in order. A custom template is converted by a JSON round trip. A
     * database template is looked up by extra string_templete, then by i as text. Next comes the
     * cached row when the template is database-sourced, then a cached row whose updatedAt or
     * updated_at matches. Only when none of these delivers does it ask the server. Each result
     * reaches pathCallback on the UI thread.
     */
    public void loadPoster(TemplateInfo templateInfo, String string_templete,
                           int i, DatabaseHelper databaseHelper,
                           PathCallback pathCallback) {
        final TemplateInfo templateInfo1 = templateInfo;
        posterDetails = null;


        if (templateInfo1.isCustom()) {
            // TemplateInfo goes through Gson into PosterTemplate2, so only fields whose JSON names
            // match carry over.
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
            // The request asks for the cached row's own id when one exists, after deleting that
            // row, else for the template id; the reply goes to fetchPosterDetails.
            String string_temp = templateInfo1.getId();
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

    /**
     * Applies line spacing to the selected sticker only when it is a text sticker; errors are
     * caught.
     */
    public void setLineSpacing(float text_a) {
        try {
            if (selectedSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) selectedSticker;
                textSticker.setLineSpacing(text_a);
                textSticker.fitTextToBounds();
                textSticker.fitTextToBounds();
                binding.centerRel.invalidate();
            }
        } catch (Exception mixed) {
            mixed.printStackTrace();
        }
    }

    /**
     * Saves a text sticker into a LayerSettings using the encodings addBusinessInfoSticker reads
     * back. Alignment is 1 normal, 2 centre, 3 opposite. The type code goes in strokeSize, with -1
     * saved as 7. The matrix is saved as the "xxx" string. Any exception, such as a null font
     * family, returns null.
     */
    public LayerSettings toSavedTextSticker(TextSticker textSticker) {
        try {
            Matrix ls_finalMatrix = textSticker.getMatrix();
            float ls_ALPHA = textSticker.getAlpha();
            int ls_hexColor = textSticker.getTemplateColor();
            String text_text = textSticker.getText();
            String ls_fontPath = textSticker.getFontFamily();
            float float_text_size = textSticker.getTextSize();
            Layout.Alignment ls_alignment = textSticker.getAlignment();
            int ls_flipMode = 1;
            if (ls_alignment == Layout.
                    Alignment.ALIGN_OPPOSITE) {
                ls_flipMode = 3;
            } else if (textSticker.getAlignment() == Layout.
                    Alignment.ALIGN_CENTER) {
                ls_flipMode = 2;
            }
            // The saved colour is the template colour, not the drawn colour, as "#RRGGBB" with
            // alpha dropped; 0xFF336699 becomes "#336699".
            String ls_hexString = String.format("#%06X", 0xFFFFFF & ls_hexColor);
            final LayerSettings layerSettings = new LayerSettings();
            layerSettings.setInnerShadowAngle(
                    textSticker.getLineMode());
            layerSettings.setWidth(textSticker.getWidth());
            layerSettings.setHeight(textSticker.getHeight());
            layerSettings.setOpacity((int) (ls_ALPHA));
            layerSettings.setInnerShadowDistance(textSticker.getDropShadowDistance());
            layerSettings.setInnerShadowOpacity(
                    textSticker.getInnerShadowOpacity());
            // The app folder prefix is removed so the saved font path is relative to it.
            layerSettings.setFontPath(
                    ls_fontPath.replace(
                            AppHelper.getAppSubDirectory(activity, ""), ""));
            layerSettings.setSize((int) float_text_size);
            layerSettings.setStrokeSize(
                    textSticker.getStickerType());
            if (textSticker.getStickerType() == -1) {
                layerSettings.setStrokeSize(7);
            }
            layerSettings.setText(text_text);
            layerSettings.setColor(ls_hexString);
            layerSettings.setAlignment(ls_flipMode);
            layerSettings.setInnerShadowOpacity(
                    textSticker.getInnerShadowOpacity());


            layerSettings.setIsItalic(textSticker.isItalic() ? 1 : 0);
            layerSettings.setIsBold(textSticker.isBold() ? 1 : 0);
            layerSettings.setIsUnderLine(textSticker.isUnderlined() ? 1 : 0);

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
            layerSettings.setShadowYPos(textSticker.getShadowDy());
            layerSettings.setShadowXPos(textSticker.getShadowDx());
            layerSettings.setShadowBlur(
                    textSticker.getShadowRadius());
            layerSettings.setShadowEnable(
                    textSticker.isShadowEnabled() ? 1 : 0);
            layerSettings.setShadowOpacity(
                    textSticker.getShadowAlpha());
            layerSettings.setStrokecolor(
                    textSticker.getStrokeColor());
            layerSettings.setStrokesize(
                    textSticker.getStrokeWidth());
            layerSettings.setStrokeOpacity(
                    textSticker.getPaintAlpha());
            layerSettings.setStrokeType(
                    textSticker.getPathEffectType());
            layerSettings.setStrokeEnable(
                    textSticker.isOutlineEnabled() ? 1 : 0);
            layerSettings.setLetterSpacing(
                    textSticker.getLetterSpacing());
            // addBusinessInfoSticker feeds this value back through setLineSpacingProgress and the
            // (value + 20) * 5 / 100 mapping.
            layerSettings.setLineSpacing(textSticker.getLineSpacingPx());

            return layerSettings;
        } catch (Exception mixed) {
            mixed.printStackTrace();
            return null;
        }
    }

    /**
     * Line-spacing seekbar progress n becomes (n + 20) * 5 / 100, so 0 gives 1.0 and 100 gives
     * 6.0. The raw progress is also kept on the sticker, and a non-text selection is caught by the
     * try.
     */
    public void setupShadowListeners() {
        binding.editorview.lineSpacingTextView.setOnClickListener(
                (view) -> onSpacingTabClick(view));
        binding.editorview.lineSpacingSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int n,
                                                  boolean bl) {
                        float spacing = ((n + 20) * 5) / 100f;
                        try {
                            if (spacing > 0.0f) {
                                setLineSpacing(spacing);
                            }
                            binding.editorview.spaceLineTextView.setText("" + n);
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

    /**
     * Wires the shadow/stroke sub-panel. Mode tabs set the mode. The other tabs, the four nudge
     * arrows and the fill/dash/dot choices act on selectedSticker. The two seekbars are also
     * shared between modes.
     */
    public void setupControlListeners() {
        binding.editorview.shadowTextView.setOnClickListener((view) -> onTextModeClick(view));
        binding.editorview.strokeTextView.setOnClickListener((view) -> onSizeModeClick(view));
        binding.editorview.shadowOffTextView.setOnClickListener((view) -> onCloseOptionsClick(view));

        binding.editorview.shadowColorTextView.setOnClickListener((view) -> onFontTabClick(view));
        binding.editorview.editButton.setOnClickListener((view) -> onColorTabClick(view));
        binding.editorview.strokeEnableTextView.setOnClickListener((view) -> onResetStyleClick(view));

        binding.editorview.shadowDownButton.setOnTouchListener(
                (view, motionEvent) -> onNudgeDownTouch(view, motionEvent));
        binding.editorview.shadowUpButton.setOnTouchListener((view, motionEvent) ->
                onNudgeUpTouch(view, motionEvent));
        binding.editorview.shadowLeftButton.setOnTouchListener(
                (view, motionEvent) -> onNudgeLeftTouch(view, motionEvent));
        binding.editorview.shadowRightButton.setOnTouchListener(
                (view, motionEvent) -> onNudgeRightTouch(view, motionEvent));

        binding.editorview.shadowSizeTextView.setOnClickListener((view) -> onWidthTabClick(view));
        binding.editorview.shadowPositionTextView.setOnClickListener((view) -> onStyleTabClick(view));

        binding.editorview.fillLayout.setOnClickListener((view) -> onResetStrokeClick(view));
        binding.editorview.strokeDashLayout.setOnClickListener((view) -> onDashedStrokeClick(view));
        binding.editorview.strokeDotLayout.setOnClickListener((view) -> onDottedStrokeClick(view));

        binding.editorview.shadowBlurTextView.setOnClickListener((view) -> onBlurTabClick(view));
        binding.editorview.shadowOpacityTextView.setOnClickListener((view) -> onOpacityTabClick(view));
        binding.editorview.closeShadowButton.setOnClickListener((view) -> onHidePanelClick(view));

        binding.editorview.strokeOpacitySeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
                        // Progress 0 is ignored, so the slider never sets opacity to zero. Mode 1
                        // changes shadow alpha and other modes change outline alpha.
                        if (n > 0) {
                            try {
                                if (mode == 1) {
                                    ((TextSticker) selectedSticker).applyShadowAlpha(n);
                                    binding.centerRel.invalidate();
                                } else {
                                    ((TextSticker) selectedSticker).setPaintAlpha(n);
                                    binding.centerRel.invalidate();
                                }
                                binding.editorview.strokeOpacityTextView.setText("" + n);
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
        binding.editorview.strokeSizeSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
                        // Progress 0 is ignored. Mode 1 changes shadow radius and other modes
                        // change stroke width. The paint is refreshed once the drag ends.
                        if (n > 0) {
                            try {
                                if (mode == 1) {
                                    ((TextSticker) selectedSticker).applyShadowRadius(n);
                                    binding.centerRel.invalidate();
                                } else {
                                    ((TextSticker) selectedSticker).setStrokeWidth(n);
                                    binding.centerRel.invalidate();
                                }
                                binding.editorview.strokeSizeTextView.setText("" + n);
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
                        ((TextSticker) selectedSticker).refreshPaint();
                        binding.centerRel.invalidate();
                    }

                });


    }

    /**
     * Sends a picked colour to the shadow in mode 1 and to the outline otherwise, then refits the
     * text and updates it on the canvas.
     */
    public void setStickerColor(TextSticker selected, int color) {
        if (mode == 1) {
            selected.setShadowColor(color);
        } else {
            selected.setStrokeColor(color);
        }
        selected.setAlpha(selected.getAlpha());
        selected.fitTextToBounds();
        selected.fitTextToBounds();
        binding.centerRel.updateSticker(selected);
        binding.centerRel.invalidate();
    }

    /**
     * Hides every effect sub-panel and the enable button; callers then show the one they need.
     */
    public void hideAllPanels() {
        binding.editorview.strokeEnableTextView.setVisibility(View.GONE);
        binding.editorview.shadowColorLayout.setVisibility(View.GONE);
        binding.editorview.shadowPositionLayout.setVisibility(View.GONE);
        binding.editorview.strokeOpacityLayout.setVisibility(View.GONE);
        binding.editorview.strokeTypeLayout.setVisibility(View.GONE);
        binding.editorview.strokeSizeLayout.setVisibility(View.GONE);
    }

    /**
     * Hides every top-level tool panel, including the effect panel, and shows only the given one.
     * All tabs are reset to unselected before the given tab is marked selected.
     */
    public void showPanel(LinearLayout int_low, TextView text_copyright) {
        binding.editorview.textStyleLayout.setVisibility(View.GONE);
        binding.editorview.controlsLayout.setVisibility(View.GONE);
        binding.editorview.fontsShowLayout.setVisibility(View.GONE);
        binding.editorview.colorShowLayout.setVisibility(View.GONE);
        binding.editorview.opacityOptionLayout.setVisibility(View.GONE);
        binding.editorview.textZoomContainer.setVisibility(View.GONE);
        binding.editorview.textRotationContainer.setVisibility(View.GONE);
        binding.editorview.flipControlLayout.setVisibility(View.GONE);
        binding.editorview.stickerEraserContainer.setVisibility(View.GONE);
        binding.editorview.stickerCropContainer.setVisibility(View.GONE);
        binding.editorview.shadowLayout.setVisibility(View.GONE);
        binding.editorview.letterSpacingLayout.setVisibility(View.GONE);
        binding.editorview.lineSpacingLayout.setVisibility(View.GONE);
        int_low.setVisibility(View.VISIBLE);
        binding.editorview.fontsStyleTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.textControlsTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.textControls2TextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.fontsControlTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.colorsControlTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.controlZoomTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.controlRotationTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.eraserTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.flipTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.stickerCropTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.strokeTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.shadowTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.letterSpacingTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.lineSpacingTextView.setTextColor(ContextCompat.getColor(
                activity, R.color.tabtextcolor_normal));
        binding.editorview.fontsStyleTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.textControlsTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.textControls2TextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.fontsControlTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.colorsControlTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.controlZoomTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.controlRotationTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.eraserTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.flipTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.stickerCropTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.letterSpacingTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.lineSpacingTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.strokeTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        binding.editorview.shadowTextView.setBackgroundResource(R.
                drawable.bg_text_unselect);
        text_copyright.setTextColor(ContextCompat.getColor(activity,
                R.color.tabtextcolor_selected));
        text_copyright.setBackgroundResource(R.drawable.bg_text_select);
    }

    /**
     * Applies a font file to one text sticker, or to every text sticker when none is given.
     * "default" or a missing file means Typeface.DEFAULT. The sticker's bold/italic style is
     * reapplied on top.
     */
    public void setFontForSticker(String font_path, Sticker currentSticker) {
        try {

            if (currentSticker != null &&
                    currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                Typeface typeFace = Typeface.DEFAULT;

                int f_left = (int) textSticker.getCurrentWidth();
                int f_top = (int) textSticker.getCurrentHeight();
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
                textSticker.setFontFamily(font_path);
                textSticker.fitTextToBounds();
                textSticker.fitTextToBounds();
                // The height change moves the sticker so its bottom edge stays put, and align mode
                // 3 also keeps the right edge. Text that grows 10 px taller is shifted up 10 px.
                int w_diff = (int) (f_left - textSticker.getCurrentWidth());
                int h_diff = (int) (f_top - textSticker.getCurrentHeight());
                Matrix matrix = textSticker.getMatrix();
                if (textSticker.getAlignMode() == 3) {
                    matrix.postTranslate(w_diff, h_diff);
                } else {
                    matrix.postTranslate(0, h_diff);
                }
                textSticker.setMatrix(matrix);
                textSticker.fitTextToBounds();
                textSticker.fitTextToBounds();
            } else {
                for (Sticker sticker : binding.centerRel.getStickers()) {
                    if (sticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) sticker;
                        Typeface typeFace = Typeface.DEFAULT;
                        int f_left = (int) textSticker.getCurrentWidth();
                        int f_top = (int) textSticker.getCurrentHeight();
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
                        textSticker.setFontFamily(font_path);
                        textSticker.fitTextToBounds();
                        textSticker.fitTextToBounds();
                        int w_diff = (int) (f_left - textSticker.getCurrentWidth());
                        int h_diff = (int) (f_top - textSticker.getCurrentHeight());
                        Matrix matrix = textSticker.getMatrix();
                        if (textSticker.getAlignMode() == 3) {
                            matrix.postTranslate(w_diff, h_diff);
                        } else {
                            matrix.postTranslate(0, h_diff);
                        }
                        textSticker.setMatrix(matrix);
                        textSticker.fitTextToBounds();
                        textSticker.fitTextToBounds();
                    }
                }
            }
            binding.centerRel.invalidate();
        } catch (Exception mixed) {
            mixed.printStackTrace();
        }
    }

    /**
     * Flips the underline flag and refits the text.
     */
    public void toggleUnderline(Sticker currentSticker) {
        if (currentSticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) currentSticker;
            textSticker.setUnderline(!textSticker.isUnderlined());
            textSticker.fitTextToBounds();
            textSticker.fitTextToBounds();
            binding.centerRel.invalidate();
        }
    }

    /**
     * Website and location rows are always hidden. Key 5 also hides the email, name and
     * person-logo rows. Other keys relabel the business and email rows to "Party Name" and
     * "Designation".
     */
    public void updateBusinessLabels(int int_key) {
        binding.layoutIcon.lnrWebsite.setVisibility(View.GONE);
        binding.layoutIcon.lnrLocation.setVisibility(View.GONE);
        if (int_key == 5) {
            binding.layoutIcon.lnrEmail.setVisibility(View.GONE);
            binding.layoutIcon.lnrName.setVisibility(View.GONE);
            binding.layoutIcon.lnrPersonLogo.setVisibility(View.GONE);
        } else {
            binding.layoutIcon.txtBusiness.setText("Party Name");
            binding.layoutIcon.imgBusiness.setImageResource(R.drawable.ic_party_name);
            binding.layoutIcon.imgBusiness.setPadding(0, 0, 0, 0);
            binding.layoutIcon.txtEmail.setText("Designation");
            binding.layoutIcon.imgParty.setImageResource(R.drawable.ic_designation);
        }
    }

    /**
     * Asks before leaving; Yes finishes the activity and No only closes the dialog.
     */
    public void showExitDialog() {
        final Dialog dialog_result = new Dialog(activity,
                R.style.ThemeWithCorners);
        dialog_result.setCancelable(true);
        final AlertLeavePopupBinding alertLeavePopupBinding =
                AlertLeavePopupBinding.inflate(
                        activity.getLayoutInflater());
        dialog_result.setContentView(alertLeavePopupBinding.getRoot());
        alertLeavePopupBinding.btnYes.setOnClickListener(
                view -> onExitConfirmClick(dialog_result, view));
        alertLeavePopupBinding.btnNo.setOnClickListener(
                (view) -> dismissOnClick(dialog_result, view));
        dialog_result.show();
    }

    /**
     * int_code picks the profile list: 1 or 2 all profiles, 5 type 2, 6 type 3, 7 type 4. Any
     * other code shows the dialog with no list. A chosen row closes the dialog and then passes its
     * position on.
     */
    public void showTemplatePicker(int type, int int_code,
                                   ItemClickListener2 itemClickListener2) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                activity, R.style.ThemeWithCorners);
        AlertProfileBinding alertProfileBinding =
                AlertProfileBinding.inflate(activity.getLayoutInflater());
        builder.setView(alertProfileBinding.getRoot());
        final AlertDialog alertDialog = builder.create();
        alertProfileBinding.imgClose.setOnClickListener(
                (view) -> cancelAlertListener(alertDialog, view));
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(activity);
        alertProfileBinding.rvProfile.setLayoutManager(linearLayoutManager1);

        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        RecyclerView.Adapter recyclerAdapter;
        ItemClickListener2 itemClickListenerets = (i) -> onAlertItemSelected(alertDialog,
                itemClickListener2, i);

        if (int_code == 1 || int_code == 2) {
            items = databaseHelper.getAllProfiles();
            recyclerAdapter = new BusinessProfileAdapter(items,
                    type, itemClickListenerets, true, databaseHelper);
            alertProfileBinding.rvProfile.setAdapter(recyclerAdapter);
        } else if (int_code == 5) {
            items = databaseHelper.getProfilesByTypeSorted(2);
            recyclerAdapter = new PersonalProfileAdapter(activity,
                    items, type, itemClickListenerets, true);
            alertProfileBinding.rvProfile.setAdapter(recyclerAdapter);
        } else if (int_code == 6) {
            items = databaseHelper.getProfilesByTypeSorted(3);
            recyclerAdapter = new ProfileListAdapter(items,
                    type, itemClickListenerets, true, databaseHelper);
            alertProfileBinding.rvProfile.setAdapter(recyclerAdapter);
        } else if (int_code == 7) {
            items = databaseHelper.getProfilesByTypeSorted(4);
            recyclerAdapter = new ProfileListAdapter2(items,
                    type, itemClickListenerets, true, databaseHelper);
            alertProfileBinding.rvProfile.setAdapter(recyclerAdapter);
        }
        alertDialog.show();
    }

    /**
     * Flagged text takes defaultColor as both colour and alpha. Flagged drawables are tinted from
     * their current drawable, so the tints build on each other.
     */
    public void applyShadowToAll() {
        for (Sticker sticker : binding.centerRel.getStickers()) {
            // Only stickers with getDropShadowDistance() == 1 that are not hidden are recoloured
            // with defaultColor.
            if (sticker.getDropShadowDistance() == 1 && !sticker.isHidden()) {
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setTextColor(defaultColor);
                    textSticker.setAlpha(Color.alpha(defaultColor));
                } else {
                    sticker.setDrawable(utils.tintDrawable(
                            sticker.getDrawable(), defaultColor));
                }
            }
        }
        binding.centerRel.invalidate();
    }

    /**
     * Unlike applyShadowToAll, this includes hidden stickers and only changes text colour, not
     * alpha.
     */
    public void applyGlowToAll(int i) {
        for (Sticker sticker : binding.centerRel.getStickers()) {
            if (sticker.getDropShadowDistance() == 2) {
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setTextColor(i);
                } else {
                    sticker.setDrawable(utils.tintDrawable(sticker.getDrawable(), i));
                }
            }
        }
        binding.centerRel.invalidate();
    }

    /**
     * With one sticker, non-empty text is recoloured and refitted, and updated on the canvas only
     * when the canvas holds it. Any non-text sticker is cast to DrawableSticker and tinted.
     */
    public void applyColorToStickers(int i, Sticker sticker) {
        if (sticker != null) {
            if (sticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) sticker;
                if (textSticker.getText() != null && !textSticker.getText().isEmpty()) {
                    textSticker.setTextColor(i);
                    textSticker.fitTextToBounds();
                    if (binding.centerRel.getStickers().contains(sticker)) {
                        binding.centerRel.updateSticker(textSticker);
                    }
                }

                // For type codes other than 7, 0, -1 and 1000, this also tints the first drawable
                // sticker that shares the text's code and has getDropShadowDistance() == 1, then
                // stops.
                if (sticker.getStickerType() != 7 && sticker.getStickerType() != 0 && sticker.getStickerType() != -1 && sticker.getStickerType() != 1000) {
                    // only the first matching drawable of the same type is recoloured
                    for (Sticker innersticker : binding.centerRel.getStickers()) {
                        if (sticker != innersticker &&
                                sticker.getStickerType() == innersticker.getStickerType() && innersticker.getDropShadowDistance() == 1) {
                            innersticker.setDrawable(utils.tintDrawable(innersticker.getDrawable(), i));
                            break;
                        }
                    }
                }
            } else {
                DrawableSticker drawableSticker = (DrawableSticker) sticker;
                drawableSticker.setDrawable(utils.tintDrawable(
                        drawableSticker.getDrawable(), i));
            }
        } else {
            // With no sticker given, this recolours every sticker except the type codes 7, 0, -1,
            // 1 and 1000; drawables are tinted only when getDropShadowDistance() == 1.
            for (Sticker eachSticker : binding.centerRel.getStickers()) {
                if (eachSticker.getStickerType() != -1) {
                    if (eachSticker instanceof TextSticker) {
                        TextSticker textSticker = (TextSticker) eachSticker;
                        if (textSticker.getText() != null && !textSticker.getText().isEmpty()) {
                            if (eachSticker.getStickerType() != 7 && eachSticker.getStickerType() != 0 && eachSticker.getStickerType() != -1 && eachSticker.getStickerType() != 1 && eachSticker.getStickerType() != 1000) {
                                textSticker.setTextColor(i);
                            }
                        }
                    } else {
                        if (eachSticker.getStickerType() != 7 && eachSticker.getStickerType() != 0 && eachSticker.getStickerType() != -1 && eachSticker.getStickerType() != 1 && eachSticker.getStickerType() != 1000) {
                            if (eachSticker.getDropShadowDistance() == 1) {
                                eachSticker.setDrawable(utils.tintDrawable(eachSticker.getDrawable(), i));
                            }
                        }
                    }

                    // Hidden stickers whose type is not -1 are set back to alpha 0 here, whether
                    // or not they were recoloured.
                    if (eachSticker.isHidden()) {
                        eachSticker.setAlpha(0);
                    }
                }
            }
        }
        binding.centerRel.invalidate();
    }

    /**
     * Type 13 text turns black while type 13 drawables take defaultColor; hidden stickers are
     * skipped.
     */
    public void applyOutlineToAll() {
        for (Sticker sticker : binding.centerRel.getStickers()) {
            if (sticker.getStickerType() == 13 && !sticker.isHidden()) {
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setTextColor(Color.BLACK);
                } else {
                    sticker.setDrawable(utils.tintDrawable(
                            sticker.getDrawable(), defaultColor));
                }
            }
        }
        this.binding.centerRel.invalidate();
    }

    /**
     * Replaces the text while keeping the aligned edge fixed. Align mode 2 shifts by half the
     * width change and mode 3 by all of it, while other modes keep the left edge. Centred text
     * going from 200 to 160 wide moves right by 20. The transparent drawable is then rebuilt at
     * the new size.
     */
    public void updateTextKeepPosition(String text, TextSticker textSticker) {

        float before = textSticker.getCurrentWidth();
        textSticker.setText(text);
        textSticker.fitTextToBounds();
        if (textSticker.getAlignMode() == 2) {
            float after = textSticker.getCurrentWidth();
            float diff = before - after;
            Matrix matrix = textSticker.getMatrix();
            matrix.postTranslate(diff / 2, 0);
            textSticker.setMatrix(matrix);
        } else if (textSticker.getAlignMode() == 3) {
            float after = textSticker.getCurrentWidth();
            float diff = before - after;
            Matrix matrix = textSticker.getMatrix();
            matrix.postTranslate(diff, 0);
            textSticker.setMatrix(matrix);
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(textSticker.getWidth());
        shapeDrawable.setIntrinsicHeight(textSticker.getHeight());
        shapeDrawable.getPaint().setColor(Color.TRANSPARENT);
        textSticker.setDrawable(shapeDrawable);
        textSticker.fitTextToBounds();
        binding.centerRel.invalidate();
    }

    /**
     * Opens the Uri through the content resolver, so both file and content Uris work. It decodes
     * the full-size image and closes the descriptor. It returns null on any exception or when the
     * data cannot be decoded.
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

    /**
     * Adds a user-picked image as type -1, keeping the same drawable as its original and the path
     * resolved from the Uri; any failure shows a retry toast.
     */
    public void addImageFromUri(Uri uri){
        try {
            Bitmap bitmap = loadBitmap(uri);
            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            DrawableSticker icon = new DrawableSticker(drawable);
            icon.setStickerType(-1);
            icon.setOriginalDrawable(drawable);
            icon.setImagePath(FileUtils.getPath(activity, uri));
            binding.centerRel.addSticker(icon, -1);
        }catch (Exception mixed){
            mixed.printStackTrace();
            Toast.makeText(activity, "Please try again", Toast.LENGTH_LONG).show();
        }
    }
}
