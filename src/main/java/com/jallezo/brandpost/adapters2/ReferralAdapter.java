/*
 * Lists referred users by name with their profile picture. Each picture is loaded from the user's
 * profile_picture value through Glide. The rows come from an inflated row_referral_user layout
 * whose two views are looked up once per holder.
 */
package com.jallezo.brandpost.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.model.UserProfile;

import java.util.ArrayList;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder> {
    public ArrayList<UserProfile> users;

    public static class ReferralViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView profileImage;

        public ReferralViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_personname);
            profileImage = itemView.findViewById(R.id.img_profile);
        }
    }

    public ReferralAdapter(ArrayList<UserProfile> users) {
        this.users = users;
    }

    @Override
    public void onBindViewHolder(ReferralViewHolder holder, int position) {
        holder.nameView.setText(users.get(position).getName());
        // Glide scopes the request to the view's lifecycle. Calling into() on a recycled view
        // replaces any load still pending from the row's previous user.
        Glide.with(holder.profileImage)
                .load(users.get(position).getProfile_picture())
                .into(holder.profileImage);
    }

    @Override
    public ReferralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false gives the row its layout params without
        // adding it to the list early.
        return new ReferralViewHolder( layoutInflater.inflate(R.layout.row_referral_user, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null user list shows an empty list.
        if (users == null) return 0;
        else return users.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return users.get(position) == null ? 1 : 0;
    }

}
