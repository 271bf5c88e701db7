/*
 * Gives typed access to the back image, progress bar, title text and web view in the
 * activity_terms layout, whose root must be a LinearLayout. Callers either use inflate, which
 * inflates the layout and passes its root to bind, or call bind directly on an existing view. bind
 * looks up the four children by id in a fixed order. It returns a binding only if all four are
 * found, and otherwise throws an exception naming the first absent id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class ActivityTermsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final CustomTextView title;

    @NonNull
    public final WebView webView;

    public ActivityTermsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView backImage, @NonNull ProgressBar progress,
            @NonNull CustomTextView title, @NonNull WebView webView) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.progress = progress;
        this.title = title;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; parent, if given, only supplies layout parameters.
        // addView does the attaching when attachToParent is true, so that case needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTermsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // Lookups run in the order img_back, progress, txt_title, webview, and the first null one
        // ends the search, so later ids are never checked. For example, if txt_title is absent,
        // img_back and progress succeed, webview is never looked up, and id still holds txt_title
        // when the throw is reached.
        missingId: {
            id = R.id.img_back;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.txt_title;
            CustomTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast requires the root of
            // activity_terms to be a LinearLayout, or ClassCastException is thrown.
            return new ActivityTermsBinding((LinearLayout) rootView, backImage, progress, title,
                    webView);
        }
        // getResourceName turns the numeric id into its full resource name (package:type/entry),
        // so the message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
