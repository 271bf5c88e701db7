/*
 * Binds the dialog_color_picker layout to twenty-four typed child views plus its RelativeLayout
 * root. The children include text labels, the hex EditText, preview boxes, edit icons and the
 * HuePicker, OpacityPicker and SatValPicker widgets from the color picker library. inflate creates
 * the layout and hands its root to bind, which does one child lookup per field in a fixed order
 * and nests each next lookup inside the previous success. Only when every lookup succeeds is the
 * constructor called; any miss ends in a NullPointerException naming that view. Every field is
 * final, so the references never change after construction.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.azeesoft.lib.colorpicker.HuePicker;
import com.azeesoft.lib.colorpicker.OpacityPicker;
import com.azeesoft.lib.colorpicker.SatValPicker;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;

public final class ColorPickerDialogBinding implements ViewBinding {
    /**
     * The same reference getRoot returns. It reaches the constructor through bind's cast, which
     * happens only after all twenty-four children were found.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under the id a rather than an id matching the field name, and it is the first lookup
     * bind performs. Renaming that id in the layout therefore breaks bind at its very first step.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView alpha;

    @NonNull
    public final TextView blue;

    @NonNull
    public final RelativeLayout colorComponents;

    @NonNull
    public final LinearLayout colorPreviewBox;

    @NonNull
    public final TextView green;

    @NonNull
    public final TextView hex;

    @NonNull
    public final RelativeLayout hexHolder;

    /**
     * Unlike the other hex-related fields this is an EditText. If the layout declares a plain
     * TextView under hexVal, bind's cast fails with ClassCastException instead of reporting a
     * missing view.
     */
    @NonNull
    public final EditText hexVal;

    @NonNull
    public final RelativeLayout hsv;

    @NonNull
    public final ImageView hsvEditIcon;

    @NonNull
    public final TextView hue;

    @NonNull
    public final HuePicker hueBar;

    /**
     * Named after its type rather than a role, and looked up under the id imageView. Renaming that
     * id in the layout requires the matching change in bind.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout oldColorPreviewBox;

    @NonNull
    public final OpacityPicker opacityBar;

    @NonNull
    public final RelativeLayout preview;

    @NonNull
    public final RelativeLayout previewWithHex;

    @NonNull
    public final TextView red;

    @NonNull
    public final RelativeLayout rgb;

    @NonNull
    public final ImageView rgbEditIcon;

    @NonNull
    public final TextView sat;

    @NonNull
    public final SatValPicker satValBox;

    @NonNull
    public final TextView val;

    /**
     * Assigns all twenty-five references in parameter order without checks, so bind is the path
     * that guarantees each argument was found. Many parameters share a type: eight TextViews,
     * seven RelativeLayouts besides the root, three ImageViews and two LinearLayouts. Swapping two
     * of the same type in a call still compiles but stores views under the wrong fields, so the
     * order must match bind's call exactly.
     */
    public ColorPickerDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout containerLayout, @NonNull TextView alpha, @NonNull TextView blue, @NonNull RelativeLayout colorComponents, @NonNull LinearLayout colorPreviewBox,
                                     @NonNull TextView green, @NonNull TextView hex, @NonNull RelativeLayout hexHolder, @NonNull EditText hexVal, @NonNull RelativeLayout hsv,
                                     @NonNull ImageView hsvEditIcon, @NonNull TextView hue, @NonNull HuePicker hueBar, @NonNull ImageView imageView, @NonNull LinearLayout oldColorPreviewBox,
                                     @NonNull OpacityPicker opacityBar, @NonNull RelativeLayout preview, @NonNull RelativeLayout previewWithHex, @NonNull TextView red, @NonNull RelativeLayout rgb,
                                     @NonNull ImageView rgbEditIcon, @NonNull TextView sat, @NonNull SatValPicker satValBox, @NonNull TextView val) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.alpha = alpha;
        this.blue = blue;
        this.colorComponents = colorComponents;
        this.colorPreviewBox = colorPreviewBox;
        this.green = green;
        this.hex = hex;
        this.hexHolder = hexHolder;
        this.hexVal = hexVal;
        this.hsv = hsv;
        this.hsvEditIcon = hsvEditIcon;
        this.hue = hue;
        this.hueBar = hueBar;
        this.imageView = imageView;
        this.oldColorPreviewBox = oldColorPreviewBox;
        this.opacityBar = opacityBar;
        this.preview = preview;
        this.previewWithHex = previewWithHex;
        this.red = red;
        this.rgb = rgb;
        this.rgbEditIcon = rgbEditIcon;
        this.sat = sat;
        this.satValBox = satValBox;
        this.val = val;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Accepts any view whose subtree holds all twenty-four ids. The lookups follow the
     * alphabetical order of the id names, so when several views are missing the error reports the
     * alphabetically first one. For example, with both hue and val absent, the message names hue.
     */
    @NonNull
    public static ColorPickerDialogBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported.
        int id = R.id.a;
        // Each found view is cast to its field type before the null check. A cast of null passes
        // silently, but a view of the wrong class throws ClassCastException at this step rather
        // than the NullPointerException at the end.
        RelativeLayout containerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        // Each success opens the next nested block, and only the innermost level can return.
        // Falling out at any depth therefore lands on the single throw after the nesting.
        if (containerLayout != null) {
            id = R.id.alpha;
            TextView alpha = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (alpha != null) {
                id = R.id.blue;
                TextView blue = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (blue != null) {
                    id = R.id.colorComponents;
                    RelativeLayout colorComponents = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (colorComponents != null) {
                        id = R.id.colorPreviewBox;
                        LinearLayout colorPreviewBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (colorPreviewBox != null) {
                            id = R.id.green;
                            TextView green = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (green != null) {
                                id = R.id.hex;
                                TextView hex = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (hex != null) {
                                    id = R.id.hexHolder;
                                    RelativeLayout hexHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (hexHolder != null) {
                                        id = R.id.hexVal;
                                        EditText hexVal = (EditText) ViewBindings.findChildViewById(rootView, id);
                                        if (hexVal != null) {
                                            id = R.id.hsv;
                                            RelativeLayout hsv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (hsv != null) {
                                                id = R.id.hsvEditIcon;
                                                ImageView hsvEditIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (hsvEditIcon != null) {
                                                    id = R.id.hue;
                                                    TextView hue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (hue != null) {
                                                        id = R.id.hueBar;
                                                        // The picker widgets are cast to the library
                                                        // classes. A layout that places some other view
                                                        // under hueBar, opacityBar or satValBox fails at
                                                        // these casts, not at the null tests.
                                                        HuePicker hueBar = (HuePicker) ViewBindings.findChildViewById(rootView, id);
                                                        if (hueBar != null) {
                                                            id = R.id.imageView;
                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (imageView != null) {
                                                                id = R.id.oldColorPreviewBox;
                                                                LinearLayout oldColorPreviewBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (oldColorPreviewBox != null) {
                                                                    id = R.id.opacityBar;
                                                                    OpacityPicker opacityBar = (OpacityPicker) ViewBindings.findChildViewById(rootView, id);
                                                                    if (opacityBar != null) {
                                                                        id = R.id.preview;
                                                                        RelativeLayout preview = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (preview != null) {
                                                                            id = R.id.previewWithHex;
                                                                            RelativeLayout previewWithHex = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (previewWithHex != null) {
                                                                                id = R.id.red;
                                                                                TextView red = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (red != null) {
                                                                                    id = R.id.rgb;
                                                                                    RelativeLayout rgb = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (rgb != null) {
                                                                                        id = R.id.rgbEditIcon;
                                                                                        ImageView rgbEditIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (rgbEditIcon != null) {
                                                                                            id = R.id.sat;
                                                                                            TextView sat = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (sat != null) {
                                                                                                id = R.id.satValBox;
                                                                                                SatValPicker satValBox = (SatValPicker) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (satValBox != null) {
                                                                                                    id = R.id.val;
                                                                                                    TextView val = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (val != null) {
                                                                                                        // Reached only after all twenty-four checks pass.
                                                                                                        // rootView is cast last, so a root that is not a
                                                                                                        // RelativeLayout throws ClassCastException even
                                                                                                        // though every child was found.
                                                                                                        return new ColorPickerDialogBinding((RelativeLayout) rootView, containerLayout, alpha, blue, colorComponents, colorPreviewBox, green, hex, hexHolder, hexVal, hsv,
                                                                                                                hsvEditIcon, hue, hueBar, imageView, oldColorPreviewBox, opacityBar, preview, previewWithHex, red, rgb, rgbEditIcon, sat, satValBox, val);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the value set just before the failing lookup, and getResourceName turns
        // it into the package:type/name form. For example, a missing satValBox yields a message
        // ending in id/satValBox.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. Without a parent, the layout_ attributes on the layout's root
        // element are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorPickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root receives layout params suited to that parent type.
        // Attachment happens below, because inflating with attach set to true returns the parent
        // instead of the inflated root that bind needs.
        View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
        if (attachToParent) {
            // parent is marked nullable, but with attachToParent true a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        // If bind throws because an id is missing, a root attached just above has already been
        // added to parent and stays there.
        return bind(root);
    }
}
