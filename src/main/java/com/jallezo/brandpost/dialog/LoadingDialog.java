package com.jallezo.brandpost.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.jallezo.brandpost.binding.ProgressBinding;

/**
 * The app's one progress dialog. Every call may come from any thread; the work runs on the UI
 * thread, and dismissing when nothing is shown does nothing.
 */
public final class LoadingDialog {
    /**
     * One dialog for the whole app. It holds its activity until dismissNow drops it.
     */
    private static Dialog dialog;
    private static ProgressBinding binding;

    private static void onUi(Runnable r) {
        // On the main thread the work runs at once, so a show followed by a dismiss there keeps
        // its order.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public static void show(Activity activity, String message, boolean cancelable) {
        onUi(() -> {
            // Any earlier dialog goes first, so no more than one is ever shown.
            dismissNow();
            // A finishing activity gets no dialog, because adding a window to it would fail.
            if (activity.isFinishing()) return;
            binding = ProgressBinding.inflate(activity.getLayoutInflater());
            binding.loadingMsg.setText(message);
            dialog = new Dialog(activity);
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(cancelable);
            dialog.show();
        });
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void updateMessage(String message) {
        onUi(() -> {
            if (binding != null) binding.loadingMsg.setText(message);
        });
    }

    public static void dismiss() {
        onUi(LoadingDialog::dismissNow);
    }

    public static void hide() {
        dismiss();
    }

    private static void dismissNow() {
        try {
            if (isShowing()) dialog.dismiss();
        } catch (Exception ignored) {
            // the window went with its activity
        }
        // Cleared even when dismiss threw, so isShowing reads false afterwards.
        dialog = null;
        binding = null;
    }
}
