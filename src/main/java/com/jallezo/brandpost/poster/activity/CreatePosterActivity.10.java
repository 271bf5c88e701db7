package com.jallezo.brandpost.poster.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.sticker.StickerView;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.editor.DoneCallback;

/**
 * Handles press-and-hold controls: every non-release touch event performs one step, so holding a
 * button repeats the step for each event the view delivers.
 */
public class CreatePosterActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DoneCallback, View.OnTouchListener {

    public StickerView stickerView;

    public BusinessProfile2 brandInfo;

    public boolean isTextMode;
    public boolean isEditing;
    public boolean isBusy;
    public boolean isEditing2;

    public ActivityCreatePosterBinding binding;
    public Sticker currentSticker;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 1 = ACTION_UP, 12 = ACTION_BUTTON_RELEASE, 3 = ACTION_CANCEL, 6 = ACTION_POINTER_UP
        if (event.getAction() == 1 || event.getAction() == 12 || event.getAction() == 3 || event.getAction() == 6) {
            // Any release or cancel ends the gesture and clears all three once-per-gesture flags,
            // so the next press records a fresh state before its first step.
            this.deselectSticker();
            this.isEditing2 = false;
            this.isTextMode = false;
            this.isBusy = false;
            // Returning true consumes the whole gesture, so these views never receive a separate
            // click for the same touch.
            return true;
        } else {
            // Runs on every non-release event, before the step for the pressed control.
            this.onControlPressed();
            switch (v.getId()) {
                case R.id.btnDown:
                case R.id.btnDownS:
                    // Vertical moves are guarded by isEditing2 and horizontal moves by isTextMode,
                    // so within one gesture only the first step saves state and later repeats just
                    // move.
                    if (!isEditing2) {
                        isEditing2 = true;
                        // State is saved before the first move so the whole held gesture can be
                        // restored as a single step.
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.moveDown();
                    break;
                case R.id.btnLeft:
                case R.id.btnLeftS:
                    // Left and right share isTextMode, so isEditing2 does not guard them; a
                    // vertical gesture does not suppress the save for a horizontal one.
                    if (!this.isTextMode) {
                        this.isTextMode = true;
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.moveLeft();
                    break;
                case R.id.btnRight:
                case R.id.btnRightS:
                    if (!this.isTextMode) {
                        this.isTextMode = true;
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.moveRight();
                    break;
                case R.id.btnUp:
                case R.id.btnUpS:
                    if (!isEditing2) {
                        isEditing2 = true;
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.moveUp();
                    break;
                case R.id.img_letterspace_minus:
                    // Spacing, size and rotation controls all share isBusy, so only the first step
                    // of a gesture on any of them saves state.
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    // Progress stops at 0, so holding minus at the lower end leaves the bar
                    // unchanged.
                    if (this.binding.txtEdit.letterSpacingSeekBar.getProgress() > 0) {
                        ProgressBar bar = this.binding.txtEdit.letterSpacingSeekBar;
                        bar.setProgress(bar.getProgress() - 1);
                    }
                    break;
                case R.id.img_letterspace_plus:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    // Progress stops at 100, so holding plus at the upper end leaves the bar
                    // unchanged.
                    if (this.binding.txtEdit.letterSpacingSeekBar.getProgress() < 100) {
                        ProgressBar bar = this.binding.txtEdit.letterSpacingSeekBar;
                        bar.setProgress(bar.getProgress() + 1);
                    }
                    break;
                case R.id.img_linespace_minus:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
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
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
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
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    // The sticker is deselected before showing guides and rotating, so each
                    // rotation step happens with nothing selected.
                    this.deselectSticker();
                    this.stickerView.showSnapGuides();
                    this.stickerView.nudgeRotateLeft();
                    break;
                case R.id.img_sticker_minus:
                case R.id.img_text_minus:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    // Size changes apply to the current sticker, and the same handling serves both
                    // the sticker and text toolbars.
                    this.stickerView.shrinkCurrent();
                    break;
                case R.id.img_sticker_plus:
                case R.id.img_text_plus:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.stickerView.enlargeCurrent();
                    break;
                case R.id.img_sticker_right:
                case R.id.img_text_right:
                    if (!this.isBusy) {
                        this.isBusy = true;
                        this.binding.centerRel.saveState(this.currentSticker, this.stickerView);
                        this.refreshView();
                    }

                    this.deselectSticker();
                    this.stickerView.showSnapGuides();
                    this.stickerView.nudgeRotateRight();
                    break;
                // Any other view still triggers onControlPressed and returns true, but performs no
                // step and saves no state.
                default:
                    break;
            }

            return true;
        }
    }
}
