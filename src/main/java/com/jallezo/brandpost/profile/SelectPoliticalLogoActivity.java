/*
 * Posts the party's id, passed as "categoryId", with data type "sticker" and pagination on, and
 * lists the returned items in a three-column grid. A tapped logo is downloaded through Glide as a
 * file, and that file's Uri is returned with RESULT_OK. A premium logo opens the purchase screen
 * for a user who has not bought. Any failure to parse the response shows the error panel with a
 * refresh button.
 */
package com.jallezo.brandpost.profile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jallezo.brandpost.adapter.StickerAdapter;
import com.jallezo.brandpost.binding.ActivityPoliticalLogoBinding;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener;
import com.jallezo.brandpost.model.BackgroundItem;
import com.jallezo.brandpost.model.CategoryPage;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The logos of one party ("categoryId"): the party's items as its sticker tab loads them. A picked
 * logo is fetched and handed back as a file Uri; a premium one needs a purchase first.
 */
public class SelectPoliticalLogoActivity extends AppCompatActivity implements ApiCallback {
    public ActivityPoliticalLogoBinding binding;
    /**
     * Holds the parsed items in adapter order; pickLogo finds the tapped logo by position.
     */
    public ArrayList<BackgroundItem> logos = new ArrayList<>();
    /**
     * The value of AppHelper.getEncryptedDeviceKey, put in front of every image_url.
     */
    public String baseUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPoliticalLogoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        baseUrl = AppHelper.getEncryptedDeviceKey(this);
        binding.imgBack.setOnClickListener(v -> finish());
        binding.error.btnRefresh.setOnClickListener(v -> loadLogos());
        AppHelper.showErrorState(binding.error.txtMail, binding.error.txtDescription, binding.error.btnExit, binding.error.imgWhatsapp);
        binding.rvBg.setLayoutManager(new GridLayoutManager(this, 3));
        // Taps in the grid arrive as adapter positions.
        binding.rvBg.addOnItemTouchListener(new ItemClickListener(this, (view, pos) -> pickLogo(pos)));
        loadLogos();
    }

    public void loadLogos() {
        binding.error.container.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", getIntent().getStringExtra("categoryId"));
        params.put("data_type", "sticker");
        params.put("is_pagination", "1");
        // Request code 1 is passed back as requestCode in onResponse.
        ApiClient.postRequest(this, this, "XOzqbxWU7XS9ZqXiEaOBrcuM013TqvwPsaN7MH7yclc=", params, 1);
    }

    @Override
    public void onResponse(JSONObject response, int requestCode) {
        binding.progressBar.setVisibility(View.GONE);
        try {
            // A null response, an unreadable body or a missing list all throw here and end up in
            // the catch, which shows the error panel. Each successful response appends to logos.
            logos.addAll(new Gson().fromJson(response.toString(), CategoryPage.class).getCategory_list());
            // The purchase state is handed to the adapter when it is built.
            binding.rvBg.setAdapter(new StickerAdapter(logos, baseUrl, AppHelper.isPurchased(this)));
        } catch (Exception e) {
            binding.error.container.setVisibility(View.VISIBLE);
        }
    }

    private void pickLogo(int pos) {
        // Only is_premium exactly 1 locks a logo.
        if (logos.get(pos).getIs_premium() == 1 && !AppHelper.isPurchased(this)) {
            startActivity(new Intent(this, PaymentActivity.class));
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // Glide stores the image in a file in its own cache, and the returned Uri points at that
        // file.
        Glide.with(this).asFile().load(baseUrl + logos.get(pos).getImage_url()).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                finish();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure the screen stays open with the progress hidden, so another logo can
                // be tapped.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
