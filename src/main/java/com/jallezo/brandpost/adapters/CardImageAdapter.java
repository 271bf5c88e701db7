/*
 * Shows a grid of poster template cards, each with a sample image built from baseUrl plus the
 * template's sample path, a like toggle, a premium badge and, for color-option templates, a
 * horizontal strip of background choices. Choosing a strip entry records that option's key on the
 * TemplateInfo and reloads the card with the option's sample image. Tapping the card turns the
 * TemplateInfo into JSON, stores the chosen key in the "bg_option" preference and opens the
 * template screen or the editor. Likes are written through the DatabaseHelper and confirmed in the
 * card's own toast layout. The shared AppHelper.templateType picks the strip style and tags each
 * inserted like.
 */
package com.jallezo.brandpost.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.AppHelper;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.TemplateInfo;
import com.jallezo.brandpost.poster.activity.CategoryPosterActivity;
import com.jallezo.brandpost.poster.activity.MyCollectionActivity;
import com.jallezo.brandpost.view.DynamicHeightImageView;
import com.jallezo.brandpost.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardImageAdapter extends RecyclerView.Adapter<CardImageAdapter.CardViewHolder> {

    /**
     * Templates in display order. addItems replaces this reference, so the list passed there must
     * already hold the earlier pages.
     */
    public List<TemplateInfo> items;


    /**
     * Joined directly to each sample path, with no separator added, to form the URL given to the
     * image loader.
     */
    public String baseUrl;
    /**
     * Database that receives like inserts and removals.
     */
    public DatabaseHelper listener;

    /**
     * Views of one row_card_cat_img row. toastLayout, messageText, buttonText and collectionIcon
     * make up the in-card confirmation shown after a like toggle.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {


        public RelativeLayout frameLayout;
        public DynamicHeightImageView frontImage;
        public ImageView likeIcon, premiumBadge, collectionIcon;
        public ProgressBar progressBar;
        public LinearLayout posterLayout;
        public LinearLayout toastLayout;
        public RecyclerView bgColorList;
        public TextView messageText, buttonText;

        public CardViewHolder(View itemView) {
            super(itemView);
            frontImage = itemView.findViewById(R.id.frontCard);

            progressBar = itemView.findViewById(R.id.progressBar);

            posterLayout = itemView.findViewById(R.id.lnr_posterview);
            frameLayout = itemView.findViewById(R.id.frameLayout);
            premiumBadge = itemView.findViewById(R.id.img_premium);
            likeIcon = itemView.findViewById(R.id.img_like);
            toastLayout = itemView.findViewById(R.id.lnr_toast);
            messageText = itemView.findViewById(R.id.txt_msg);
            buttonText = itemView.findViewById(R.id.txt_button);
            collectionIcon = itemView.findViewById(R.id.img_collection);

            bgColorList = itemView.findViewById(R.id.rv_bg_color);

        }

    }


    public CardImageAdapter(List<TemplateInfo> items, String baseUrl, DatabaseHelper listener) {
        this.items = items;
        this.baseUrl = baseUrl;
        this.listener = listener;


    }

    /**
     * The caller has already appended the next page to its list; start is the old size.
     */
    public void addItems(int start, ArrayList<TemplateInfo> list) {
        // The list reference is swapped and only the new tail is announced. For example, start 20
        // with a 30-item list notifies 10 insertions at positions 20 to 29.
        items = list;
        notifyItemRangeInserted(start, list.size() - start);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives view type 1 and any other entry type 0. onCreateViewHolder inflates
        // the same layout for both.
        return (items.get(position) == null) ? 1 : 0;

    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_card_cat_img, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // The card takes the template's ratio so the grid keeps each poster's shape before the
        // image arrives.
        holder.frontImage.setHeightRatio(items.get(position).getRatio());
        if (items.get(position).isLike()) {
            holder.likeIcon.setImageResource(R.drawable.ic_collection_select);
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_collection);
        }

        // Hidden first so a recycled holder that showed a strip for an earlier template does not
        // keep it.
        holder.bgColorList.setVisibility(View.GONE);

        if (items.get(position).getColor_option() == 1) {
            holder.bgColorList.setVisibility(View.VISIBLE);
            holder.bgColorList.setLayoutManager(new LinearLayoutManager(holder.bgColorList.getContext(), LinearLayoutManager.HORIZONTAL, false));
            try {
                // A non-null ratio map selects the ratio strip. Otherwise the color map feeds
                // either a color strip or an image strip.
                if (items.get(position).getBgOptionRatio() != null) {
                    JSONObject jb, jsb;
                    jb = new JSONObject(items.get(position).getBgOptionRatio());
                    jsb = new JSONObject(items.get(position).getBg_option_sample());


                    // Each bind resets the choice to "bg_option_1", so an option picked earlier is
                    // replaced whenever the row is bound again.
                    items.get(position).setBg_option("bg_option_1");

                    Iterator<?> keys = jb.keys();
                    ArrayList<String> bg_key = new ArrayList<>();
                    ArrayList<String> bg_values = new ArrayList<>();
                    ArrayList<String> sam_values = new ArrayList<>();

                    // Three parallel lists are filled in the iterator's key order, so index i of
                    // each describes the same option. The sample map needs every key of the option
                    // map, or getString throws before the strip gets an adapter.
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        bg_values.add(jb.getString(key));
                        sam_values.add(jsb.getString(key));
                        bg_key.add(key);

                    }

                    // The strip reports the tapped index (fabot), which is used to index both
                    // bg_key and sam_values.
                    BgOptionRatioAdapter bgOptionRatioAdapter = new BgOptionRatioAdapter(bg_values, fabot ->
                            onRatioSelected(position, bg_key, holder, sam_values, fabot));

                    holder.bgColorList.setAdapter(bgOptionRatioAdapter);


                } else {


                    JSONObject jb, jsb;
                    jb = new JSONObject(items.get(position).getBg_option_color());

                    jsb = new JSONObject(items.get(position).getBg_option_sample());

                    items.get(position).setBg_option("bg_option_1");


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


                    // Type "8" shows color swatches and any other type shows image swatches. The
                    // type is read from shared AppHelper state, not from this template.
                    if (AppHelper.templateType.equalsIgnoreCase("8")) {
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
                // A malformed or incomplete option map is only logged. The strip stays visible,
                // possibly with no adapter.
                e.printStackTrace();
            }


        }


        holder.likeIcon.setOnClickListener(view -> onLikeClick(holder, position, view));

        com.jallezo.brandpost.editor.ImageLoader.loadImage(holder.frontImage, holder.progressBar, baseUrl + items.get(position).getSampleImage());

        // Hidden first, then shown only when the user has not purchased and the template is
        // premium.
        holder.premiumBadge.setVisibility(View.GONE);
        if (!AppHelper.isPurchased(holder.premiumBadge.getContext())) {
            if (items.get(position).getIs_premium() == 1) {
                holder.premiumBadge.setVisibility(View.VISIBLE);
            }
        }


        holder.posterLayout.setOnClickListener(view -> {
            openCard(position, holder, view);
        });
    }

    /**
     * Ratio, color and image choices all take the same two steps. They store the chosen key on the
     * template so openCard passes it on, and they load that option's sample into the card.
     */
    private void onRatioSelected(int position, ArrayList<String> bg_key, CardViewHolder holder, ArrayList<String> sam_values, int fabot) {

        items.get(position).setBg_option(bg_key.get(fabot));
        com.jallezo.brandpost.editor.ImageLoader.loadImage(holder.frontImage, holder.progressBar, baseUrl + sam_values.get(fabot));

    }

    private void onColorSelected(CardViewHolder holder, ArrayList<String> sam_values, int position, ArrayList<String> bg_key, int fabot) {
        com.jallezo.brandpost.editor.ImageLoader.loadImage(holder.frontImage, holder.progressBar, baseUrl + sam_values.get(fabot));
        items.get(position).setBg_option(bg_key.get(fabot));
    }

    private void onImageSelected(CardViewHolder holder, ArrayList<String> sam_values, int position, ArrayList<String> bg_key, int fabot) {
        com.jallezo.brandpost.editor.ImageLoader.loadImage(holder.frontImage, holder.progressBar, baseUrl + sam_values.get(fabot));
        items.get(position).setBg_option(bg_key.get(fabot));
    }

    private void onLikeClick(CardViewHolder holder, int position, View view) {


        Animation myFadeInAnimation = AnimationUtils.loadAnimation(holder.likeIcon.getContext(), R.anim.scale_up);
        holder.likeIcon.startAnimation(myFadeInAnimation);

        // Fills collectionIcon, the thumbnail inside the toast layout, with this card's sample.
        Glide.with(holder.likeIcon.getContext()).load(baseUrl + items.get(position).getSampleImage()).into(holder.collectionIcon);

        // The flag is flipped first, so the branch below reads the new state: a now-unliked
        // template is removed and a now-liked one is inserted.
        items.get(position).setLike(!items.get(position).isLike());
        if (!items.get(position).isLike()) {

            // The removal is keyed by both the template id and its mongo id.
            listener.removeLike(items.get(position).getId(), items.get(position).getMongo_id());
            holder.likeIcon.setImageResource(R.drawable.ic_collection);
            holder.buttonText.setVisibility(View.GONE);
            holder.messageText.setText(holder.itemView.getContext().getString(R.string.remove_coll));


        } else {
            // Type 1 is the default. A like made from CategoryPosterActivity is stored with type
            // 2.
            int type = 1;
            if (holder.likeIcon.getContext() instanceof CategoryPosterActivity) {
                type = 2;
            }


            listener.insertLike(items.get(position), type, AppHelper.templateType);

            holder.likeIcon.setImageResource(R.drawable.ic_collection_select);
            holder.buttonText.setVisibility(View.VISIBLE);
            // Only the "added" message shows the button that opens the collection.
            holder.buttonText.setOnClickListener(view1 -> {
                openMyCollection(holder, view1);
            });
            holder.messageText.setText(holder.messageText.getContext().getString(R.string.add_coll));

        }


        AppHelper.clearViewCache(holder.toastLayout);

    }

    private void openCard(int position, CardViewHolder holder, View view) {
        Gson jsonParser = new Gson();
        String json = jsonParser.toJson(items.get(position));


        // The preference is reset to "bg_option_1" and overwritten only for color-option
        // templates, so a plain template never inherits a previous card's choice.
        AppHelper.saveStringPref(view.getContext(), "bg_option", "bg_option_1");
        if (items.get(position).getColor_option() == 1) {

            AppHelper.saveStringPref(view.getContext(), "bg_option", items.get(position).getBg_option());
        }

        // Premium templates go through openTemplate and the rest go straight to
        // openTemplateEditor. Both receive the JSON and 1, and both need the context to be an
        // Activity.
        if (items.get(position).getIs_premium() == 1) {
            AppHelper.openTemplate((Activity) holder.likeIcon.getContext(), json, 1);
        } else {
            AppHelper.openTemplateEditor((Activity) holder.likeIcon.getContext(), json, 1);
        }

    }

    /**
     * The toast is hidden before MyCollectionActivity starts with "is_from_poster" set to true.
     */
    public static void openMyCollection(CardViewHolder holder, View view) {
        holder.toastLayout.setVisibility(View.GONE);
        holder.likeIcon.getContext().startActivity(new Intent(holder.likeIcon.getContext(), MyCollectionActivity.class).putExtra("is_from_poster", true));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int position) {
        // Each row's id is its position.
        return position;
    }

}
