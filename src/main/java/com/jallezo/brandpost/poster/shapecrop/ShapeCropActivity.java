package com.jallezo.brandpost.poster.shapecrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.binding.ShapeCropBinding;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;

import java.io.File;

/**
 * Cuts the editors' sticker image (AppHelper.cachedBitmap) to a shape: the image is panned and
 * zoomed under the chosen shape, and the part inside it comes back as a PNG whose Uri is the
 * result's data.
 */
public class ShapeCropActivity extends AppCompatActivity {
    private ShapeCropBinding binding;
    private final Path[] shapes = {new Path(), new Path(), polygon(3, 1f), polygon(6, 1f), polygon(10, 0.45f)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShapeCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (AppHelper.cachedBitmap == null) {
            finish();
            return;
        }
        AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        binding.lnrMainBottombar.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.image.setImageBitmap(AppHelper.cachedBitmap);
        shapes[0].addOval(0, 0, 1, 1, Path.Direction.CW);
        shapes[1].addRoundRect(0, 0, 1, 1, 0.2f, 0.2f, Path.Direction.CW);
        binding.image.shape = shapes[0];
        binding.rvShapecrop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvShapecrop.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                int size = (int) (56 * getResources().getDisplayMetrics().density);
                ImageView view = new ImageView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                view.setPadding(size / 8, size / 8, size / 8, size / 8);
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ShapeDrawable drawable = new ShapeDrawable(new PathShape(shapes[position], 1, 1));
                drawable.getPaint().setColor(Color.GRAY);
                ((ImageView) holder.itemView).setImageDrawable(drawable);
                holder.itemView.setOnClickListener(v -> {
                    binding.image.shape = shapes[holder.getAdapterPosition()];
                    binding.image.invalidate();
                });
            }

            @Override
            public int getItemCount() {
                return shapes.length;
            }
        });
        binding.imgBack.setOnClickListener(v -> finish());
        binding.buttonDone.setOnClickListener(this::onDone);
    }

    /** A regular polygon in the unit square; with inner < 1 every second point is pulled in (a star). */
    private static Path polygon(int points, float inner) {
        Path path = new Path();
        for (int i = 0; i < points; i++) {
            double a = Math.PI * 2 * i / points - Math.PI / 2;
            float r = i % 2 == 1 ? inner / 2 : 0.5f;
            float x = (float) (0.5 + r * Math.cos(a)), y = (float) (0.5 + r * Math.sin(a));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    private void onDone(View v) {
        Bitmap out = binding.image.render();
        File file = new File(getCacheDir(), "shape_" + System.currentTimeMillis() + ".png");
        AppHelper.saveBitmapToFile(out, file);
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
