/*
 * Shows the user's saved posters in the grid's card layout, each with the liked icon. As in
 * CardImageAdapter, color-option templates get a strip of background choices that updates the
 * chosen key and the sample image. Tapping a card stores that key in "bg_option", sets
 * AppHelper.templateType from the poster's own data-set flag and opens the template screen or the
 * editor. Tapping the like icon removes the poster from the database and from the list, then calls
 * the callback with 0 once the list is empty.
 */
package com.jallezo.brandpost.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.TemplateInfo;
import com.jallezo.brandpost.view.DynamicHeightImageView;
import com.jallezo.brandpost.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PosterCollectionAdapter extends RecyclerView.Adapter<PosterCollectionAdapter.CollectionViewHolder> {

    /**
     * Removals change this list in place, so the caller's list shrinks too.
     */
    public List<TemplateInfo> dataList;
    public DatabaseHelper listener;
    /**
     * Called with index 0 after the last poster is removed.
     */
    public ItemClickListener2 clickCallback;
    public String baseUrl;

    /**
     * Only the card views are looked up; removal feedback uses a Toast instead of an in-card
     * message.
     */
    public static class CollectionViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout frameLayout;
        public DynamicHeightImageView frontImage;
        public ImageView likeIcon, premiumBadge;
        public ProgressBar progressBar;
        public LinearLayout posterLayout;
        public RecyclerView bgColorList;


        public CollectionViewHolder(View itemView) {
            super(itemView);

            likeIcon = itemView.findViewById(R.id.img_like);
            frontImage = itemView.findViewById(R.id.frontCard);

            progressBar = itemView.findViewById(R.id.progressBar);
            posterLayout = itemView.findViewById(R.id.lnr_posterview);
            frameLayout = itemView.findViewById(R.id.frameLayout);
            premiumBadge = itemView.findViewById(R.id.img_premium);
            bgColorList = itemView.findViewById(R.id.rv_bg_color);

        }


    }

    public PosterCollectionAdapter(String baseUrl, List<TemplateInfo> dataList, ItemClickListener2 clickCallback, DatabaseHelper listener) {
        this.dataList = dataList;
        this.listener = listener;
        this.clickCallback = clickCallback;
        this.baseUrl = baseUrl;

    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card_cat_img, parent, false));
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {

        // The ratio gives the card its shape before the image loads.
        holder.frontImage.setHeightRatio(dataList.get(position).getRatio());


        com.jallezo.brandpost.editor.ImageLoader.loadImage(holder.frontImage, holder.progressBar, baseUrl + dataList.get(position).getSampleImage());


        // The premium badge follows the template alone, whatever the purchase state.
        if (dataList.get(position).getIs_premium() == 1) {
            holder.premiumBadge.setVisibility(View.VISIBLE);
        } else {
            holder.premiumBadge.setVisibility(View.GONE);
        }
        // Hidden first so a recycled holder drops a strip left from a different poster.
        holder.bgColorList.setVisibility(View.GONE);

        if (dataList.get(position).getColor_option() == 1) {
            holder.bgColorList.setVisibility(View.VISIBLE);
            holder.bgColorList.setLayoutManager(new LinearLayoutManager(holder.bgColorList.getContext(), LinearLayoutManager.HORIZONTAL, false));
            try {
                if (dataList.get(position).getBgOptionRatio() != null) {
                    JSONObject jb, jsb;
                    jb = new JSONObject(dataList.get(position).getBgOptionRatio());
                    jsb = new JSONObject(dataList.get(position).getBg_option_sample());


                    // Every bind resets the choice to "bg_option_1".
                    dataList.get(position).setBg_option("bg_option_1");

                    Iterator<?> keys = jb.keys();
                    ArrayList<String> bg_key = new ArrayList<>();
                    ArrayList<String> bg_values = new ArrayList<>();
                    ArrayList<String> sam_values = new ArrayList<>();

                    // Parallel lists in JSON key order; index i of each refers to the same option,
                    // and a key missing from the sample map throws.
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        bg_values.add(jb.getString(key));
                        sam_values.add(jsb.getString(key));
                        bg_key.add(key);

                    }


                    BgOptionRatioAdapter bgOptionRatioAdapter = new BgOptionRatioAdapter(bg_values, fabot ->
                            onRatioSelected(position, bg_key, holder, sam_values, fabot));

                    holder.bgColorList.setAdapter(bgOptionRatioAdapter);


                } else {


                    JSONObject jb, jsb;
                    jb = new JSONObject(dataList.get(position).getBg_option_color());

                    jsb = new JSONObject(dataList.get(position).getBg_option_sample());

                    dataList.get(position).setBg_option("bg_option_1");


                    Iterator<?> keys = jb.keys();
                    ArrayList<String> bg_key = new ArrayList<>();
                    ArrayList<String> bg_values = new ArrayList<>();
                    ArrayList<String> sam_values = new ArrayList<>();

                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        bg_values.add(jb.getString(key));
                        sam_values.add(jsb.getString(key));
                        bg_key.add(key);

                    }


                    // The strip style comes from the poster's own flag, so saved posters of
                    // different types each get their own swatch kind.
                    if ("8".equalsIgnoreCase(dataList.get(position).getPoster_data_set_flag())) {
                        BgOptionColorAdapter bgOptionColorAdapter = new BgOptionColorAdapter(bg_values
                                , fabot -> onColorSelected(holder, sam_values, position, bg_key, fabot));

                        holder.bgColorList.setAdapter(bgOptionColorAdapter);
                    } else {
                        BgOptionImageAdapter bgOptionImageAdapter = new BgOptionImageAdapter(bg_values
                                , fabot -> onImageSelected(holder, sam_values, position, bg_key, fabot));

                        holder.bgColorList.setAdapter(bgOptionImageAdapter);
                    }

                }

            } catch (JSONException e) {
                // Bad option JSON is only logged and leaves the strip visible.
                e.printStackTrace();
            }


        }


        holder.posterLayout.setOnClickListener(view -> onPosterClick(position, holder, view));

        // Every row is in the collection, so the icon always starts in the selected state.
        holder.likeIcon.setImageResource(R.drawable.ic_collection_select);

        holder.likeIcon.setOnClickListener(view -> removeFromCollection(holder, position, view));


    }

    /**
     * Each choice stores the tapped key for onPosterClick and loads the matching sample image.
     */
    private void onRatioSelected(int position, ArrayList<String> bg_key, CollectionViewHolder holder, ArrayList<String> sam_values, int fabot) {

        dataList.get(position).setBg_option(bg_key.get(fabot));
        com.jallezo.brandpost.editor.ImageLoader.loadImage(holder.frontImage, holder.progressBar, baseUrl + sam_values.get(fabot));

    }

    private void onColorSelected(CollectionViewHolder holder, ArrayList<String> sam_values, int position, ArrayList<String> bg_key, int fabot) {
        com.jallezo.brandpost.editor.ImageLoader.loadImage(holder.frontImage, holder.progressBar, baseUrl + sam_values.get(fabot));
        dataList.get(position).setBg_option(bg_key.get(fabot));
    }

    private void onImageSelected(CollectionViewHolder holder, ArrayList<String> sam_values, int position, ArrayList<String> bg_key, int fabot) {
        com.jallezo.brandpost.editor.ImageLoader.loadImage(holder.frontImage, holder.progressBar, baseUrl + sam_values.get(fabot));
        dataList.get(position).setBg_option(bg_key.get(fabot));
    }

    private void onPosterClick(int position, CollectionViewHolder holder, View view) {
        Gson jsonParser = new Gson();
        String json = jsonParser.toJson(dataList.get(position));


        // Reset to "bg_option_1" first and replaced only for color-option posters, so no earlier
        // card's choice carries over.
        AppHelper.saveStringPref((Activity) holder.posterLayout.getContext(), "bg_option", "bg_option_1");
        if (dataList.get(position).getColor_option() == 1) {

            AppHelper.saveStringPref((Activity) holder.posterLayout.getContext(), "bg_option", dataList.get(position).getBg_option());
        }

        // Saved posters carry their own template type; "4" is the default
        AppHelper.templateType = "4";

        // When the flag is null the default "4" is kept; otherwise the poster's flag becomes the
        // shared type for the editor.
        if (dataList.get(position).getPoster_data_set_flag() != null) {
            AppHelper.templateType = dataList.get(position).getPoster_data_set_flag();
        }

        // Unlike the grid, the third argument is the poster's own like value, not a fixed 1.
        if (dataList.get(position).getIs_premium() == 1) {
            AppHelper.openTemplate((Activity) view.getContext(), json, dataList.get(position).getIs_like());
        } else {
            AppHelper.openTemplateEditor((Activity) view.getContext(), json, dataList.get(position).getIs_like());
        }
    }

    private void removeFromCollection(CollectionViewHolder holder, int pos, View view) {
        // The bound position is discarded for the holder's current one, which stays right after
        // earlier removals shifted the rows.
        pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }


        Animation myFadeInAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_up);
        holder.likeIcon.startAnimation(myFadeInAnimation);
        // The database row is removed before the list entry, while dataList.get(pos) still refers
        // to this poster.
        listener.removeLike(dataList.get(pos).getId(), dataList.get(pos).getMongo_id());
        holder.likeIcon.setImageResource(R.drawable.ic_collection);
        Toast.makeText(view.getContext(), view.getContext().getString(R.string.remove_coll), Toast.LENGTH_SHORT).show();
        // The position is taken from the holder at tap time, so it stays current after earlier
        // removals without a rebind.
        dataList.remove(pos);
        // After the removal, rows from pos down are rebound so their click handlers capture
        // positions that match the shifted list.
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, dataList.size());

        // An empty collection is reported through the callback with index 0.
        if (dataList.size() == 0) {
            clickCallback.onIndexSelected(0);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public long getItemId(int position) {
        // Each row's id is its position.
        return position;
    }

}
