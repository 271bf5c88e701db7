package com.jallezo.brandpost.poster.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapter.ColorAdapter2;
import com.jallezo.brandpost.adapter.FontListAdapter;
import com.jallezo.brandpost.binding.ActivityCreatePosterBinding;
import androidx.core.content.ContextCompat;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.DoneCallback;
import com.jallezo.brandpost.elements.ImageSticker;
import com.jallezo.brandpost.elements.TextSticker;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BackgroundStyle;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.FrameData;
import com.jallezo.brandpost.model.FrameTheme;
import com.jallezo.brandpost.model.ImageLayer;
import com.jallezo.brandpost.model.LayerSettings;
import com.jallezo.brandpost.model.PosterTemplate2;
import com.jallezo.brandpost.model.StickerData;
import com.jallezo.brandpost.model.StickerItem;
import com.jallezo.brandpost.model.TextLayer;
import com.jallezo.brandpost.sticker.Sticker;
import com.jallezo.brandpost.sticker.StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CreatePosterActivity extends AppCompatActivity
        implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        DoneCallback, View.OnTouchListener {

    public PosterTemplate2 posterData;
    public Bitmap backgroundBitmap;
    public StickerView stickerView;
    public ActivityCreatePosterBinding binding;
    public float canvasWidth;
    public FrameTheme frameItem;
    public float canvasHeight2;
    public Bitmap previewBitmap;
    public FontListAdapter fontAdapter;
    public File fontFile;
    public BusinessProfile2 brandInfo;
    public AppHelper imageUtils;
    public int pendingStickerIndex;
    public BackgroundStyle backgroundJson;
    public FrameData frameJson;
    public boolean isEditing;
    public int selectedTextIndex;
    public boolean hasSavedMatrix;
    public float matrixScaleX;
    public float scaleY;
    public float scaleX;
    public boolean fromDraft;
    public String backgroundFilePath;
    public int selectedBackgroundOption;
    public boolean hasBackground;
    public String overlayName;
    public ArrayList<String> fontNames;
    public int selectedIndex;
    public int baseWidth;
    public int baseHeight;
    public HashMap<Integer, StickerData> imageStickerMap;
    public HashMap<Integer, StickerView> stickerViewMap;
    public String bgOptionKey;
    public ArrayList<FrameTheme> colorItems;
    public ArrayList<String> colorHexes;
    public int colorIndex;
    public ArrayList<String> fontAssetPaths;
    public ImageLayer blurHelper;
    public boolean hasTextStickers;

    /**
     * Builds a TextSticker from one LayerSettings entry and adds it to the sticker canvas.
     */
    public void applyTextSticker(LayerSettings layerSettings) {
        try {
            TextSticker textSticker = new TextSticker(this);

            // Layers in certain slots (by stroke size) show a field of the brand profile instead of the template text.
            String str = layerSettings.getText();
            // Without a brand profile, every layer keeps its template text.
            if (brandInfo != null) {
                switch (layerSettings.getStrokeSize()) {
                    case 2:
                        str = brandInfo.getName();
                        break;
                    case 3:
                        // Each brand field replaces the template text only when it is non-empty;
                        // otherwise the template text stays. The name in slot 2 is used even when
                        // it is empty.
                        if (brandInfo.getfMobile() != null && !brandInfo.getfMobile().equalsIgnoreCase(""))
                            str = brandInfo.getfMobile();
                        break;
                    case 4:
                        if (brandInfo.getEmail() != null && !brandInfo.getEmail().equalsIgnoreCase(""))
                            str = brandInfo.getEmail();
                        break;
                    case 5:
                        if (brandInfo.getWebsite() != null && !brandInfo.getWebsite().equalsIgnoreCase(""))
                            str = brandInfo.getWebsite();
                        break;
                    case 6:
                        if (brandInfo.getAddress() != null && !brandInfo.getAddress().equalsIgnoreCase("")) {

                            String addressText = brandInfo.getAddress().trim();

                            // A multi-line address is joined into one line with ", " unless the
                            // layer's inner shadow angle is 2, which keeps the line breaks.
                            if (layerSettings.getInnerShadowAngle() != 2 &&
                                    AppHelper.hasLineBreak(addressText)) {
                                str = brandInfo.getAddress().trim().replaceAll(System.lineSeparator(), ", ");
                            } else {
                                str = addressText;
                            }
                        }

                        break;
                    case 8:
                        if (brandInfo.getsMobile() != null && !brandInfo.getsMobile().equalsIgnoreCase(""))
                            str = brandInfo.getsMobile();
                        break;
                    case 9:
                        if (brandInfo.getSocialeAccount() != null && !brandInfo.getSocialeAccount().equalsIgnoreCase(""))
                            str = brandInfo.getSocialeAccount();
                        break;
                    case 10:
                        if (brandInfo.getSocialeAccountFB() != null && !brandInfo.getSocialeAccountFB().equalsIgnoreCase(""))
                            str = brandInfo.getSocialeAccountFB();
                        break;
                    case 11:
                        if (brandInfo.getSocialeAccountTwitter() != null && !brandInfo.getSocialeAccountTwitter().equalsIgnoreCase(""))
                            str = brandInfo.getSocialeAccountTwitter();
                        break;
                    case 12:
                        if (brandInfo.getPerson_name() != null && !brandInfo.getPerson_name().equalsIgnoreCase(""))
                            str = brandInfo.getPerson_name();
                        break;
                    case 14:
                        if (brandInfo.getBusinessName() != null && !brandInfo.getBusinessName().equalsIgnoreCase(""))
                            str = brandInfo.getBusinessName();
                        break;
                    default:
                        str = layerSettings.getText();
                        break;
                }
            }

            textSticker.setText(str);

            // Black is the fallback when the layer colour is missing or cannot be parsed.
            int color = ContextCompat.getColor(this, R.color.black);
            try {
                color = Color.parseColor(layerSettings.getColor());
            } catch (Exception e) {
                e.printStackTrace();
            }

            float width = layerSettings.getWidth();
            float height = layerSettings.getHeight();
            textSticker.setAngle(layerSettings.getAngle());
            int isBoldBackup = layerSettings.getIsBold();
            int isItalicBackup = layerSettings.getIsItalic();
            int alignment = layerSettings.getAlignment();
            int isUnderLine = layerSettings.getIsUnderLine();
            float fontSize = layerSettings.getSize() * this.scaleY;
            float floatValue2 = layerSettings.getxPos() * this.scaleX;
            float floatValue = layerSettings.getyPos() * this.scaleY;
            textSticker.setAngle(layerSettings.getAngle());
            int isLock = layerSettings.getIsLock();
            // Layers may carry per-background overrides, stored as JSON keyed by the background option.
            if (layerSettings.getColorOption() == 1 && !bgOptionKey.equalsIgnoreCase("bg_option_1")) {
                try {
                    String string = new JSONObject(layerSettings.getBgOption()).getString(bgOptionKey);
                    int isArcFlipped = layerSettings.getIsArcFlipped();
                    // With the arc-flipped flag set, the override is a whole TextLayer that
                    // replaces size, position, style, lock, angle, text and colour; otherwise the
                    // stored string is only a colour, used when it contains "#".
                    if (isArcFlipped == 1) {
                        // The marker "|||" means the layer is hidden on this background, so the
                        // method returns before any sticker is added and before the option panels
                        // are hidden.
                        if (string.equalsIgnoreCase("|||")) {
                            return;
                        }
                        TextLayer textLayer = new Gson().fromJson(string, TextLayer.class);
                        width = textLayer.getWidth();
                        height = textLayer.getHeight();
                        isBoldBackup = textLayer.getIsBold();
                        isItalicBackup = textLayer.getIsItalic();
                        // Override sizes and positions are in template units and get the same
                        // scaleX/scaleY as the base values, so both paths land on the same canvas
                        // scale.
                        fontSize = textLayer.getSize() * this.scaleY;
                        floatValue2 = textLayer.getxPos() * this.scaleX;
                        floatValue = textLayer.getyPos() * this.scaleY;
                        alignment = textLayer.getAlignment();
                        isUnderLine = textLayer.getIsUnderLine();
                        isLock = textLayer.getIsLock();
                        textSticker.setAngle(textLayer.getAngle());
                        try {
                            if (textLayer.getText() != null && !textLayer.getText().equalsIgnoreCase("")) {
                                textSticker.setText(textLayer.getText());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (textLayer.getColor() != null && !textLayer.getColor().equalsIgnoreCase("")
                                    && textLayer.getColor().contains("#")) {
                                color = Color.parseColor(textLayer.getColor());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (textLayer.getIsUnderLine() == 1) {
                            textSticker.setUnderline(true);
                        }
                    } else if (string.contains("#")) {
                        color = Color.parseColor(string);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The overlay colour's alpha is masked off, so e.g. 0x80FF0000 becomes "#FF0000"; the
            // palette gains each distinct hex only once, appended at the end of both lists so
            // colorItems and colorHexes stay index-aligned.
            String str5 = String.format("#%06X", 0xFFFFFF & color);
            if (!this.colorHexes.contains(str5)) {
                this.frameItem = new FrameTheme();
                this.frameItem.setFramecolor(str5);
                this.colorItems.add(this.colorHexes.size(), this.frameItem);
                this.colorHexes.add(str5);
            }
            textSticker.setTextColor(color);
            textSticker.setLocked(layerSettings.getIsLock() == 1);
            AppHelper.retryCount++;
            textSticker.setTextSize(Math.round(fontSize));
            if (isLock == 1)
                textSticker.setLocked(true);
            textSticker.setTextColor(color);
            textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
            if (alignment == 2)
                textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            else if (alignment == 3)
                textSticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
            textSticker.setAlignment(alignment);
            if (isUnderLine == 1)
                textSticker.setUnderline(true);
            textSticker.setTextSize(Math.round(fontSize));
            textSticker.setScaleFactor(1.0f);
            textSticker.setTypeface(Typeface.DEFAULT);
            textSticker.setFontPath("default");
            if (layerSettings.getIsUnderLine() == 1)
                textSticker.setUnderline(true);

            // The font is looked up by its lower-cased asset path, and fontAssetPaths and
            // fontNames are read as parallel lists. When no match is found, fontFile keeps
            // whatever the previous layer set, or stays null, in which case the catch keeps the
            // default typeface.
            if (this.fontAssetPaths.contains(AppHelper.getFontAssetPath(layerSettings.getFontPath().toLowerCase()))) {
                int indexOf = this.fontAssetPaths.indexOf(AppHelper.getFontAssetPath(layerSettings.getFontPath().toLowerCase()));
                this.fontFile = new File(fontNames.get(indexOf));
            }
            try {
                if (this.fontFile.exists()) {
                    Typeface createFromFile = Typeface.createFromFile(this.fontFile);
                    textSticker.setFontPath(this.fontFile.getAbsolutePath());
                    // The bold and italic flags both set the sticker state and derive a styled
                    // typeface, so a later save records the same style that is drawn.
                    if (isBoldBackup == 1 && isItalicBackup == 1) {
                        textSticker.setBold(true);
                        textSticker.setItalic(true);
                        createFromFile = Typeface.create(createFromFile, Typeface.BOLD_ITALIC);
                    } else if (isBoldBackup == 1) {
                        textSticker.setBold(true);
                        createFromFile = Typeface.create(createFromFile, Typeface.BOLD);
                    } else if (isItalicBackup == 1) {
                        textSticker.setItalic(true);
                        createFromFile = Typeface.create(createFromFile, Typeface.ITALIC);
                    }

                    textSticker.setTypeface(createFromFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posters restored from the database carry a full saved matrix, which already holds
            // the position; the x offset is zeroed so only the alignment shift below adds to it.
            // Line spacing maps to a multiplier as (s + 20) * 5 / 100, so s = 0 gives 1.0 and s =
            // 10 gives 1.5.
            if (posterData.isComeDb()) {
                Matrix localMatrix = new Matrix();
                localMatrix.setValues(layerSettings.getMatrix());
                textSticker.setMatrix(localMatrix);
                textSticker.setOpacity(layerSettings.getOpacity());
                textSticker.setLetterSpacing(layerSettings.getLetterSpacing());
                float lineSpacingMultiplier = (layerSettings.getLineSpacing() + 20.0f) * 5.0f / 100.0f;
                textSticker.setLineSpacing(layerSettings.getLineSpacing());
                textSticker.setLineSpacingMultiplier(lineSpacingMultiplier);
                floatValue2 = 0.0f;
            }
            textSticker.setShadowEnabled(false);
            textSticker.setStrokeEnabled(false);
            if (layerSettings.getShadowEnable() == 1) {
                textSticker.setShadowY(layerSettings.getShadowYPos());
                textSticker.setShadowX(layerSettings.getShadowXPos());
                textSticker.setShadowEnabled(true);
                textSticker.setShadowBlur(layerSettings.getShadowBlur());
                textSticker.setShadowOpacity(layerSettings.getShadowOpacity());
                textSticker.setShadowColor(layerSettings.getShadowColor());
            }
            if (layerSettings.getStrokeEnable() == 1) {
                textSticker.setStrokeEnabled(true);
                textSticker.resetStrokeEffect();
                textSticker.refreshStroke();
                if (layerSettings.getStrokeType() == 2) {
                    textSticker.setDashedStroke(new float[]{5.0f, 2.0f}, 0.0f);
                } else if (layerSettings.getStrokeType() == 3) {
                    textSticker.setDottedStroke(2.0f, 0.0f);
                }
                textSticker.setStrokeColor(layerSettings.getStrokecolor());
                textSticker.setStrokeWidth(layerSettings.getStrokesize());
                textSticker.setStrokeOpacity(layerSettings.getStrokeOpacity());
            }
            // Text is measured before the transparent drawable is sized from its content, then
            // measured again so the sticker bounds match the drawable.
            textSticker.resizeText();
            textSticker.resizeText();
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.setIntrinsicWidth(textSticker.getContentWidth());
            shapeDrawable.setIntrinsicHeight(textSticker.getContentHeight());
            shapeDrawable.getPaint().setColor(0);
            textSticker.setDrawable(shapeDrawable);
            textSticker.resizeText();
            // Alignment shifts x inside the layer box: centre adds half the spare width, right
            // adds all of it. For a box 300 wide at scale 1 and text 200 wide, centre adds 50 and
            // right adds 100. The y value always centres the text vertically in the box.
            if (layerSettings.getAlignment() == 2) {
                floatValue2 += (width * this.scaleX - textSticker.getWidth()) / 2.0f;
            } else if (layerSettings.getAlignment() == 3) {
                floatValue2 += width * this.scaleX - textSticker.getWidth();
            }
            float centeredY = (height * this.scaleY - textSticker.getHeight()) / 2.0f + floatValue;
            textSticker.setPositionX(floatValue2);
            textSticker.setPositionY(centeredY);
            this.binding.stickerCanvas.addSticker(textSticker);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.binding.stickerOptions.optionsLayout.setVisibility(View.GONE);
        this.binding.textOptions.optionsLayout.setVisibility(View.GONE);
    }

    public void toggleEditorVisibility() {
        try {
            if (LoadingDialog.isShowing()) {
                LoadingDialog.dismiss();
            }
            this.binding.progressLayout.setVisibility(8);
            // Back first closes any open option panel and restores the bottom menu; only when no
            // panel is open does it leave the editor. Any failure also leaves the editor, so Back
            // can never get stuck.
            if (this.binding.textOptions.optionsLayout.getVisibility() == View.VISIBLE
                    || this.binding.stickerOptions.optionsLayout.getVisibility() == View.VISIBLE
                    || this.binding.backgroundOptions.optionsLayout.getVisibility() == View.VISIBLE
                    || this.binding.overlayOptions.optionsLayout.getVisibility() == View.VISIBLE) {
                // The canvas is locked while the panels close and unlocked again afterwards.
                this.stickerView.clearCurrentSticker();
                this.stickerView.setLocked(true);
                this.binding.stickerOptions.optionsLayout.setVisibility(8);
                this.binding.textOptions.optionsLayout.setVisibility(8);
                this.binding.backgroundOptions.optionsLayout.setVisibility(8);
                this.binding.overlayOptions.optionsLayout.setVisibility(8);
                this.binding.bottomMenu.menuLayout.setVisibility(0);
                this.stickerView.setLocked(false);
                return;
            }
            exitEditor();
        } catch (Exception e) {
            exitEditor();
        }
    }

    public void buildPosterJson() {
        try {
            // A poster built from scratch takes the canvas size, rounded; a non-zero base size
            // overrides each dimension on its own.
            if (posterData == null) {
                posterData = new PosterTemplate2();
                posterData.setWidth(Math.round(canvasWidth));
                posterData.setHeight(Math.round(canvasHeight2));
                if (baseWidth != 0) {
                    posterData.setWidth(baseWidth);
                }
                if (baseHeight != 0) {
                    posterData.setHeight(baseHeight);
                }
            }
            posterData.setIsOverlay(0);
            // The overlay name and opacity are saved only when hasBackground is set; otherwise the
            // overlay flag stays 0.
            if (hasBackground) {
                posterData.setOverlayOpcity(binding.overlayOptions.opacitySeekBar.getProgress());
                posterData.setOverlayname(overlayName);
                posterData.setIsOverlay(1);
            }
            backgroundJson = new BackgroundStyle();
            backgroundJson.setBlur(binding.backgroundView.getBlur());
            // Exactly one of background colour and background image is filled; the other is stored
            // as an empty string.
            if (binding.backgroundView.isColor()) {
                backgroundJson.setBackgroundImage("");
                backgroundJson.setBackgroundColor(binding.backgroundView.getFile());
            } else {
                backgroundJson.setBackgroundColor("");
                backgroundJson.setBackgroundImage(binding.backgroundView.getFile());
            }
            posterData.setBackgroundJson(backgroundJson);
            posterData.setFrameJson(frameJson);
            int i = 0;
            ArrayList<StickerData> arrayList = new ArrayList<>();
            ArrayList<StickerItem> stickerItems = new ArrayList<>();
            ArrayList<LayerSettings> layerSettings = new ArrayList<>();
            // Each keyed sticker view adds all its image stickers. An empty view adds its stored
            // StickerData instead, which may be null when the key has none.
            Iterator<Integer> it = stickerViewMap.keySet().iterator();
            while (it.hasNext()) {
                Integer key = it.next();
                StickerView value = stickerViewMap.get(key);
                List<Sticker> stickers1 = value.getStickers();
                if (stickers1.size() > 0) {
                    for (int i2 = 0; i2 < stickers1.size(); i2++) {
                        arrayList.add(imageUtils.buildElementStateFromSticker((ImageSticker) stickers1.get(i2)));
                    }
                } else {
                    arrayList.add(isEditing ? imageStickerMap.get(key) : imageStickerMap.get(key));
                }
            }
            // Canvas stickers are split by type in z-order. Anything that is not an ImageSticker
            // is cast to TextSticker, so a third sticker type would throw and the save would stop
            // here.
            while (true) {
                int index = i;
                if (index < binding.stickerCanvas.getStickerCount()) {
                    Sticker sticker = (Sticker) binding.stickerCanvas.getStickers().get(index);
                    if (sticker instanceof ImageSticker) {
                        stickerItems.add(AppHelper.buildStickerState((ImageSticker) sticker));
                    } else {
                        layerSettings.add(AppHelper.buildTextSettings((TextSticker) sticker));
                    }
                    i = index + 1;
                } else {
                    posterData.setStickerJson(stickerItems);
                    posterData.setTextJson(layerSettings);
                    posterData.setImageStickerJson(arrayList);
                    posterData.setBg_option(bgOptionKey);
                    this.binding.savingLayout.setVisibility(8);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openFontColorPicker() {
        colorIndex = selectedIndex;
        AppHelper.requestStoragePermission(this, this::onCameraPermissionResult);
    }

    public void showColorPicker() {
        com.azeesoft.lib.colorpicker.b colorPickerDialog = com.azeesoft.lib.colorpicker.b.m(this);
        colorPickerDialog.q();
        colorPickerDialog.J(-16777216);
        colorPickerDialog.M(this::applyColorResult);
        colorPickerDialog.show();
    }

    public void openBackgroundColorPicker() {
        AppHelper.requestStoragePermission(this, this::onStoragePermissionResult);
    }

    /**
     * Restore order matters: image stickers first, then plain stickers, then text, so text is
     * added last and drawn on top.
     */
    public final void restorePosterState() {
        boolean hasJson = posterData.getImageStickerJson() != null
                && posterData.getImageStickerJson().size() > 0;
        if (hasJson) {
            binding.bottomMenu.imageOption.setVisibility(View.GONE);
            binding.bottomMenu.frameOption.setVisibility(View.GONE);
            binding.bottomMenu.logoOption.setVisibility(View.GONE);
        }

        // Pending index 3 reloads the saved background image from its file path before the layers
        // are added.
        if (pendingStickerIndex == 3) {
            if (posterData.getBackgroundJson() != null) {
                if (posterData.getBackgroundJson().getBackgroundImage() != null) {
                    backgroundFilePath = posterData.getBackgroundJson().getBackgroundImage();
                    this.backgroundBitmap = AppHelper.decodeUriBitmap(this, Uri.fromFile(new File(backgroundFilePath)));
                    binding.backgroundView.setImageBitmap(this.backgroundBitmap);
                    binding.backgroundView.setFile(backgroundFilePath);
                }
            }
        }

        // Saved drafts store canvas coordinates, so scaling is turned off for them.
        if (posterData.isComeDb()) {
            scaleY = 1.0f;
            scaleX = 1.0f;
        }

        try {
            if (posterData.getImageStickerJson() != null) {
                for (int i = 0; i < posterData.getImageStickerJson().size(); i++) {
                    // Template type "8" without a saved matrix shows only elements whose tag
                    // matches the current background option; elements tagged 0 are skipped as
                    // well.
                    if (AppHelper.templateType.equalsIgnoreCase("8") && !hasSavedMatrix) {
                        if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getImageStickerJson().get(i).getDropShadowDistance())) {
                            addSticker(posterData.getImageStickerJson().get(i), i);
                        }
                        continue;
                    }
                    // Otherwise an element is shown when its tag matches the current option, and
                    // elements tagged 0 are shared across all options. The tag field differs by
                    // list: drop shadow distance for image stickers, stroke size for stickers and
                    // arc radius for text.
                    if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getImageStickerJson().get(i).getDropShadowDistance())) {
                        addSticker(posterData.getImageStickerJson().get(i), i);
                    } else {
                        if (posterData.getImageStickerJson().get(i).getDropShadowDistance() == 0) {
                            addSticker(posterData.getImageStickerJson().get(i), i);
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            for (int i = 0; i < posterData.getStickerJson().size(); i++) {
                if (AppHelper.templateType.equalsIgnoreCase("8") && !hasSavedMatrix) {
                    if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getStickerJson().get(i).getDropShadowDistance())) {
                        addStickerFromData(posterData.getStickerJson().get(i));
                    }
                    continue;
                }
                if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getStickerJson().get(i).getStrokeSize())) {
                    addStickerFromData(posterData.getStickerJson().get(i));
                } else {
                    if (posterData.getStickerJson().get(i).getStrokeSize() == 0) {
                        addStickerFromData(posterData.getStickerJson().get(i));
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            for (int i = 0; i < posterData.getTextJson().size(); i++) {
                if (AppHelper.templateType.equalsIgnoreCase("8") && !hasSavedMatrix) {
                    if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getTextJson().get(i).getDropShadowDistance())) {
                        applyTextSticker(posterData.getTextJson().get(i));
                    }
                    continue;
                }
                if (bgOptionKey.equalsIgnoreCase("bg_option_" + posterData.getTextJson().get(i).getArcRadius())) {
                    applyTextSticker(posterData.getTextJson().get(i));
                } else {
                    if (posterData.getTextJson().get(i).getArcRadius() == 0) {
                        applyTextSticker(posterData.getTextJson().get(i));
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        bindClickListeners();
        binding.bottomMenu.menuLayout.setVisibility(View.VISIBLE);

        fontAdapter = new FontListAdapter(fontNames, this::onFontSelected);
        binding.textOptions.fontList.setAdapter(fontAdapter);
        binding.textOptions.colorList.setAdapter(new ColorAdapter2(colorItems));

        hasTextStickers = false;
    }
}
