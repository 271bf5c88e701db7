package com.jallezo.brandpost.profiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.PathCallback;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.BannerCategory;

import java.util.List;

/**
 * Lists party banners; each name is reformatted from its dash-separated parts and the tapped item
 * is passed on as JSON.
 */
public class PoliticalPartyAdapter extends RecyclerView.Adapter<PoliticalPartyAdapter.PartyViewHolder> {
    public PathCallback listener;
    public String[] res;
    public String bannerUrl = "";
    public List<BannerCategory> parties;
    public String validPartyName = "";
    public int selectedIndex = 0;

    public PoliticalPartyAdapter(List<BannerCategory> parties, PathCallback listener, String bannerUrl) {
        this.parties = parties;
        this.listener = listener;
        this.bannerUrl = bannerUrl;
    }

    @Override
    public PartyViewHolder onCreateViewHolder(ViewGroup parent, int getViewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_polittical, parent, false);
        return new PartyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartyViewHolder holder, int position) {
        // res and validPartyName are fields reused for every bind, so they only hold the last
        // bound row.
        res = parties.get(position).getName().split("-");
        validPartyName = "";
        // Parts are joined last to first, with earlier parts in brackets: "A-B" gives "B (A)" and
        // "A-B-C" gives "C (B) (A)".
        for (int i = res.length - 1; i >= 0; i--) {
            // Only bracketed parts are trimmed; the first part used keeps its spaces, so "X - Y"
            // shows " Y (X)".
            validPartyName = validPartyName.equalsIgnoreCase("") ? res[i] : validPartyName + " (" + res[i].trim() + ")";
        }
        holder.nameText.setText(validPartyName);
        // The image URL is bannerUrl with the item's banner image name appended directly, with no
        // separator added.
        com.bumptech.glide.Glide.with(holder.logoImage).load(bannerUrl + parties.get(position).getBannerImage()).into(holder.logoImage);
        holder.itemView.setOnClickListener(v -> onItemClicked(position,v));
    }

    private void onItemClicked(int position,View v) {
        selectedIndex = position;
        String path = new Gson().toJson(parties.get(position));
        listener.onResult(path);
    }

    @Override
    public int getItemCount() {
        return parties.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get view type 1, all others 0.
        Object item = parties.get(position);
        return item == null ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setParties(List<BannerCategory> parties) {
        this.parties = parties;
        notifyDataSetChanged();
    }

    public static class PartyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView nameText;
        public ImageView logoImage;

        public PartyViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_party_name);
            itemLayout = itemView.findViewById(R.id.layItem);
            logoImage = itemView.findViewById(R.id.img_party_logo);
        }
    }
}
