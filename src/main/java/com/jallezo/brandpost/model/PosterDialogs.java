package com.jallezo.brandpost.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.AlertSaveDialogBinding;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FormatCallback;

/** The poster editor's dialogs: the save format/quality choice and the reset confirmation. */
public final class PosterDialogs {

    /**
     * JPG, PNG or PDF, original (1) or HD (2); Save hands (format, quality) to the callback. PDF and
     * HD carry the premium badge until a purchase (the editor gates them).
     */
    public static void showFormatDialog(Activity activity, FormatCallback callback, boolean cancelable) {
        Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
        dialog.setCancelable(cancelable);
        AlertSaveDialogBinding b = AlertSaveDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(b.getRoot());
        // One purchase check sets both badges. The dialog itself lets PDF and HD be chosen either
        // way.
        int badge = AppHelper.isPurchased(activity) ? View.GONE : View.VISIBLE;
        b.imgPremium.setVisibility(badge);
        b.imgHdPremium.setVisibility(badge);
        // Single-element arrays let the click lambdas change the choice. They start at the
        // preselected jpg and original.
        String[] format = {"jpg"};
        int[] quality = {1};
        View[] formats = {b.txtJpg, b.txtPng, b.lnrPdf};
        View[] qualities = {b.txtOriginal, b.lnrHd};
        for (int i = 0; i < formats.length; i++) {
            // These names must stay in the same order as the views in formats.
            String name = new String[]{"jpg", "png", "pdf"}[i];
            formats[i].setOnClickListener(v -> {
                format[0] = name;
                for (View f : formats) f.setSelected(f == v);
            });
        }
        for (int i = 0; i < qualities.length; i++) {
            // Quality is the 1-based position: original is 1, HD is 2.
            int q = i + 1;
            qualities[i].setOnClickListener(v -> {
                quality[0] = q;
                for (View f : qualities) f.setSelected(f == v);
            });
        }
        b.txtJpg.setSelected(true);
        b.txtOriginal.setSelected(true);
        // The dialog is dismissed before the callback runs, so the callback works with it already
        // closed.
        b.btnSubmit.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onStringIndex(format[0], quality[0]);
        });
        dialog.show();
    }

    /** Asks before starting the poster over: the editor is recreated from its intent. */
    public static void showResetDialog(Activity activity, int selectType) {
        // selectType 1 shows the logo message, and any other value the poster one. Reset restarts
        // the activity from its intent.
        new AlertDialog.Builder(activity)
                .setMessage(selectType == 1 ? "Reset the logo to its start?" : "Reset the poster to its start?")
                .setPositiveButton("Reset", (d, w) -> activity.recreate())
                .setNegativeButton("Cancel", null)
                .show();
    }
}
