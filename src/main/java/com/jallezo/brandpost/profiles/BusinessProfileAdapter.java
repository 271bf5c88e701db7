/*
 * Lists business profiles as rows, marking one as primary and dimming the rest when the plan does
 * not allow more than one profile. Row taps, the sync icon and an overflow menu lead to editing a
 * profile, choosing one for the host, uploading it, making it primary or deleting it. The list,
 * primaryProfileId and defaultProfile are shared by these paths: binding sets defaultProfile,
 * setPrimary reads it and reloads the list from the database, and server replies are written back
 * into both the list and the database. Results reach the host through listener.onIndexSelected as
 * a profile id or a code such as 0 for an emptied list, 1 after a primary change and -1 for a
 * locked pick.
 */
package com.jallezo.brandpost.profiles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.binding.AlertDeleteProfilePopupBinding;
import com.jallezo.brandpost.binding.RowBusinessProfileBinding;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.ProfileResponse;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.appcompat.widget.PopupMenu;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.welrovo.PaymentActivity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class BusinessProfileAdapter extends RecyclerView.Adapter<BusinessProfileAdapter.BusinessProfileViewHolder> {

    /**
     * The constructor keeps the list it is given by reference, so removals here change the
     * caller's list too, until setPrimary swaps in a fresh list from the database.
     */
    public List<BusinessProfile2> profiles;
    public ItemClickListener2 listener;
    /**
     * Set during binding to the last bound row that qualifies as primary, or found by setPrimary's
     * scan; it is the profile whose default flag is cleared when another one becomes primary.
     */
    public BusinessProfile2 defaultProfile;
    /**
     * When true, rows send the chosen bus id to the listener instead of opening the editor, the
     * overflow icon is hidden, and only primaryProfileId decides which row is ticked.
     */
    public boolean selectMode = false;
    public int primaryProfileId;
    public DatabaseHelper database;

    public static class BusinessProfileViewHolder extends RecyclerView.ViewHolder {

        public RowBusinessProfileBinding binding;

        public BusinessProfileViewHolder(RowBusinessProfileBinding view) {
            super(view.getRoot());
            binding = view;
        }


    }

    /**
     * Leaves selectMode false, so tapping an unlocked row opens the editor.
     */
    public BusinessProfileAdapter(List<BusinessProfile2> data, int primaryProfileId, ItemClickListener2 listener, DatabaseHelper database) {
        profiles = data;
        this.database = database;
        this.listener = listener;
        this.primaryProfileId = primaryProfileId;
    }

    public BusinessProfileAdapter(List<BusinessProfile2> data, int primary, ItemClickListener2 listener, boolean selectMode, DatabaseHelper database) {
        profiles = data;
        this.database = database;
        this.listener = listener;
        this.primaryProfileId = primary;
        this.selectMode = selectMode;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get type 1 and all others 0, but onCreateViewHolder inflates the same row
        // layout for both.
        return profiles.get(position) == null ? 1 : 0;
    }

    @Override
    public BusinessProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RowBusinessProfileBinding view = RowBusinessProfileBinding.inflate(inflater, parent, false);
        return new BusinessProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusinessProfileViewHolder holder, int position) {

        BusinessProfile2 item = profiles.get(position);
        // The tick, lock icon and dimming are reset before the checks below because holders are
        // recycled and would otherwise keep an earlier row's state.
        holder.binding.selectImage.setVisibility(View.INVISIBLE);

        if (item.getIssync()==0) {//0 not synced 1  synced
            holder.binding.syncImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.syncImage.setVisibility(View.GONE);
        }

        holder.binding.deactiveImage.setVisibility(View.GONE);

        holder.binding.primaryLayout.setAlpha(1f);
        // A row counts as primary when its bus id equals primaryProfileId or, outside select mode,
        // when its stored default flag is 1; with primaryProfileId 7, a row with id 3 and
        // isdefault 1 is ticked in the normal list but not in select mode. The flag is forced to 1
        // and the row becomes defaultProfile, so when several rows qualify the last one bound
        // wins.
        if (primaryProfileId == profiles.get(position).getBus_id() || (!selectMode && profiles.get(position).getIsdefault() == 1)) {
            holder.binding.selectImage.setVisibility(View.VISIBLE);
            item.setIsdefault(1);
            defaultProfile = item;

        } else {
            //show lock button
            if (!AppHelper.isMultipleProfile(holder.itemView.getContext())) {
                // Non-primary rows are locked only when multiple profiles are not allowed: they
                // lose the tick, show the lock icon and drop to half alpha, which onProfileClicked
                // later reads to tell locked rows apart.
                holder.binding.selectImage.setVisibility(View.GONE);
                holder.binding.deactiveImage.setVisibility(View.VISIBLE);
                holder.binding.primaryLayout.setAlpha(0.5f);
            }

        }
        holder.binding.name.setText(item.getName());
        holder.binding.businessCategory.setText(item.getBusinessName());
        holder.binding.number.setText(item.getfMobile());

        if (item.getPerson_name()==null) {
            holder.binding.personName.setVisibility(View.GONE);
        }else{
            holder.binding.personName.setVisibility(View.VISIBLE);
            holder.binding.personName.setText(item.getPerson_name());
        }
        // A null or empty path falls back to the bundled placeholder, drawn with padding.
        if (item.getFilepath()==null || item.getFilepath().equalsIgnoreCase("")) {
            holder.binding.profileImage.setPadding(20,20,20,20);
            Glide.with(holder.binding.profileImage).load(R.drawable.nophoto).into(holder.binding.profileImage);
        } else{
            // Disk and memory caching are both turned off, so a logo rewritten at the same path is
            // read again on every bind.
            Glide.with(holder.binding.profileImage).load(item.getFilepath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.binding.profileImage);

        }


        if (selectMode) {holder.binding.moreImage.setVisibility(View.GONE);}

        holder.binding.moreImage.setOnClickListener(v -> {
            // The position is read when the click happens, so it stays correct after rows above
            // are removed; a holder that is no longer bound reports NO_POSITION and the click is
            // ignored.
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                onMoreClicked(currentPosition,v);
            }
        });
        // Unlike the overflow icon, these two handlers capture the item bound now instead of
        // looking it up when clicked.
        holder.binding.primaryLayout.setOnClickListener(v -> {
            onProfileClicked(holder, item, v);
        });

        holder.binding.syncImage.setOnClickListener(v -> {
            onSyncClicked(holder, item, v);

        });

    }

    private void onMoreClicked(int position,View v) {
        showPopupMenu(position,v);
    }

    private void onProfileClicked(BusinessProfileViewHolder holder, BusinessProfile2 item, View v) {
        // onBindViewHolder only ever sets the alpha to exactly 1f or 0.5f, so this equality test
        // separates unlocked rows from locked ones.
        if (holder.binding.primaryLayout.getAlpha() == 1f) {

            if (selectMode) {
                listener.onIndexSelected(item.getBus_id());

            } else {
                // The editor receives the whole profile as a Gson JSON string under "data", plus
                // the current primary id.
                Gson jobj = new Gson();
                String data = jobj.toJson(item);

                Intent intent = new Intent(v.getContext(), AddBusinessProfileActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("primary", primaryProfileId);

                v.getContext().startActivity(intent);
            }
        } else {
            // On a locked row, a purchased plan means the plan itself lacks multiple profiles, so
            // only a message is shown; without a purchase, a select-mode host first gets -1 and
            // the payment screen opens with request code 2000.
            if (AppHelper.isPurchased(v.getContext())) {
                Toast.makeText(v.getContext(), "Multiple profile access is not allowed in your current plan.", Toast.LENGTH_LONG).show();

            } else {
                if (selectMode) {listener.onIndexSelected(-1);}

                Intent intent = new Intent(v.getContext(), PaymentActivity.class);
                ((Activity) v.getContext()).startActivityIfNeeded(intent, 2000);


            }
        }


    }

    private void onSyncClicked(BusinessProfileViewHolder holder, BusinessProfile2 item, View v) {
        int tempPrimary=0;
        // The tick is visible only on rows bound as primary, so its visibility decides whether the
        // upload sends is_default as 1.
        if (holder.binding.selectImage.getVisibility() == View.VISIBLE) {
            tempPrimary = 1;
        }
        uploadProfile(item,(Activity) v.getContext(), tempPrimary);

    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    public void setPrimary(BusinessProfile2 item, Activity activity) {
        // Choosing the profile that is already primary does nothing.
        if (primaryProfileId != item.getBus_id()) {
            // When no row has been bound as primary yet, the first non-null profile that matches
            // the primary id or carries the default flag is used.
            if (defaultProfile == null) {
                for (BusinessProfile2 p : profiles) {
                    if (p != null && (p.getBus_id() == primaryProfileId || p.getIsdefault() == 1)) {
                        defaultProfile = p;
                        break;
                    }
                }
            }
            // The id changes before the server calls so that later binds see the new primary; on
            // failure it is read back from the "is_primary" preference, which defaults to 0.
            primaryProfileId = item.getBus_id();
            // The dialog cannot be cancelled and is dismissed on both outcomes of the second sync.
            LoadingDialog.show(activity, "Please Wait...", false);

            // sync the current default profile first, then the newly chosen one
            AppHelper.syncProfile(defaultProfile, activity, false, previousResult -> {
                // This runs even when previousResult reports failure; defaultProfile comes from a
                // bind or from the list lookup above, and stays null when neither finds one.
                if (defaultProfile != null) {
                    defaultProfile.setIsdefault(0);
                    database.updateProfile(defaultProfile);
                }

                // Only a result of exactly 1 counts as success.
                AppHelper.syncProfile(item, activity, false, success -> {
                    try {
                        activity.runOnUiThread(() -> {
                            if (success != 1) {
                                // The new primary did not reach the server: nothing is stored,
                                // and it can be chosen again.
                                LoadingDialog.dismiss();
                                primaryProfileId = AppHelper.getMainIntPref(activity, "is_primary", 0);
                                notifyDataSetChanged();
                                Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            LoadingDialog.dismiss();

                            // On success the new id is stored in "is_primary", the same preference
                            // a later failure falls back to, and the profile is saved as the
                            // primary business.
                            AppHelper.saveMainIntPref(activity, "is_primary", primaryProfileId);
                            AppHelper.savePrimaryBusiness(activity, item);

                            Toast.makeText(activity, "Change primary account successfully", Toast.LENGTH_SHORT).show();
                            item.setIsdefault(1);

                            database.updateProfile(item);

                            // Reloading from the database shows both the old default's cleared
                            // flag and the new one's set flag; the listener then receives 1.
                            profiles = database.getAllProfiles();
                            notifyDataSetChanged();
                            listener.onIndexSelected(1);

                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
            });
        }

    }

    public void uploadProfile(BusinessProfile2 item, Activity activity, int tempPrimary) {
        try {
            LoadingDialog.show(activity, "Please Wait...", false);
            // The index is taken before the request so that the reply can replace the same slot.
            int itemIndex = profiles.indexOf(item);

            RequestParams params = new RequestParams();
            // Form keys are filled from getters whose names do not match them, such as
            // business_name from getName and business_category from getBusinessName.
            params.put("category_id", item.getBusinessId());

            params.put("name", item.getPerson_name());
            params.put("email", item.getEmail());
            params.put("user_id", AppHelper.getUserId(activity));
            params.put("website", item.getWebsite());
            params.put("business_name", item.getName());
            params.put("business_category", item.getBusinessName());

            // A null file path means there is no logo to send.
            File file = item.getFilepath() == null ? null : new File(item.getFilepath());

            if (file != null && file.exists()) {

                // Large logos are decoded, scaled to 720 with their aspect ratio kept, and saved
                // back over the same file before it is attached, so an upload changes the file on
                // disk.
                if (AppHelper.isLargeFile(file)) {
                    Bitmap myBitmap = AppHelper.decodeUriBitmap(activity, Uri.fromFile(file));
                    myBitmap = AppHelper.scaleBitmapKeepRatio(myBitmap, 720);
                    AppHelper.saveBitmapToFile(myBitmap, file);
                }
                params.put("business_logo", file);
            }

            params.put("address", item.getAddress());
            params.put("mobile1", item.getfMobile());
            params.put("mobile2", item.getsMobile());
            // These values become strings by concatenation with "", so a null value is sent as the
            // text "null".
            params.put("profile_type", "" + item.getProfile_type());
            params.put("insta_id", "" + item.getSocialeAccount());
            params.put("fb_id", "" + item.getSocialeAccountFB());
            params.put("twitter_id", "" + item.getSocialeAccountTwitter());
            // is_default starts at 0, and the second put with the same key replaces it with 1 when
            // tempPrimary is non-zero.
            params.put("is_default", 0);
            if (tempPrimary != 0) {params.put("is_default", 1);}

            // The reply is handled on the UI thread, and an exception while posting it shows a
            // short error toast.
            ApiClient.postRequestParams(activity, (success, responseCode) -> {
                try {
                    activity.runOnUiThread(() -> {
                        updateProfileFromServer(success, item, itemIndex);
                    });

                } catch (Exception e) {
                    Toast.makeText(activity, "error", Toast.LENGTH_LONG).show();

                }

            }, AppHelper.saveProfileKey, params,1000);

        } catch (Exception e) {
            // If building the request throws, for example while reading or scaling the logo, the
            // dialog is closed here; otherwise updateProfileFromServer closes it.
            e.printStackTrace();
            LoadingDialog.dismiss();
        }


    }

    private void updateProfileFromServer(JSONObject success, BusinessProfile2 item, int itemIndex) {
        // The dialog is dismissed before any check, so it also closes when the reply is null or
        // has no profile_details object.
        LoadingDialog.dismiss();
        if (success == null || success.optJSONObject("profile_details") == null) {
            return;
        }
        Gson jsonParser = new Gson();
        // The whole reply is parsed with Gson; the server's default flag, active flag and id
        // overwrite the local ones, and issync becomes 1, which hides the sync icon on the next
        // bind.
        ProfileResponse profileResponse = jsonParser.fromJson(success.toString(), ProfileResponse.class);

        item.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
        item.setIsActive(profileResponse.getProfileDetails().getIsActive());
        item.setIssync(1);
        item.setServerId(profileResponse.getProfileDetails().getId());

        // The list slot is replaced only while the item is still in the list, and the database row
        // is updated in either case.
        if (profiles.contains(item)) {
            profiles.set(itemIndex, item);
        }

        database.updateProfile(item);
        notifyDataSetChanged();
    }


    public void showDeleteDialog(int position, Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDeleteProfilePopupBinding binding = AlertDeleteProfilePopupBinding.inflate(activity.getLayoutInflater());

        builder.setView(binding.getRoot());
        final AlertDialog dialog = builder.create();

        binding.btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        binding.btnDelete.setOnClickListener(v -> {
            dialog.dismiss();
            // A profile with a server id is deleted only after requestProfileDetail calls back
            // with 1; one that never reached the server is removed at once on the UI thread.
            if (profiles.get(position).getServerId()!=null) {
                AppHelper.requestProfileDetail(activity, profiles.get(position).getServerId(), i -> {
                    deleteProfileIfConfirmed(position,i);

                });
            }else{
                activity.runOnUiThread(() -> {
                    deleteProfileLocally(position);

                });

            }
        });

        dialog.show();

    }

    private void deleteProfileIfConfirmed(int position, int i) {
        if (i!=1) {
            return;
        }
        // Both delete paths drop the database row by bus id, remove the list entry and notify the
        // removal, and the host gets 0 once the list is empty.
        database.deleteProfile(profiles.get(position).getBus_id());

        profiles.remove(position);
        notifyItemRemoved(position);
        // The list is passed as a change payload for the row that now sits at the removed
        // position.
        notifyItemChanged(position, profiles);
        if (profiles.size()==0){
            listener.onIndexSelected(0);
        }


    }

    private void deleteProfileLocally(int position) {
        database.deleteProfile(profiles.get(position).getBus_id());

        profiles.remove(position);
        notifyItemRemoved(position);
        notifyItemChanged(position, profiles);
        if (profiles.size()==0){
            listener.onIndexSelected(0);
        }
    }
    public void showPopupMenu(int position, View v) {
        BusinessProfile2 profile = profiles.get(position);

        PopupMenu popup = new PopupMenu(v.getContext(), v);
        Menu menu = popup.getMenu();
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main_more, menu);

        MenuItem delete = menu.findItem(R.id.delete);
        MenuItem primary = menu.findItem(R.id.primary);

        delete.setVisible(true);
        primary.setVisible(true);

        // Delete and make-primary are hidden for the primary or default profile, so neither can be
        // done to it from this menu.
        if (profile.getBus_id() == primaryProfileId || profile.getIsdefault() == 1) {
            delete.setVisible(false);
            primary.setVisible(false);
        }

        popup.setOnMenuItemClickListener(item -> {
            return onMenuItemClicked(profile,v,position,item);
        });

        popup.show();
    }

    private boolean onMenuItemClicked(BusinessProfile2 profile, View v, int position, MenuItem item) {
        Intent intent;
        String data;
        // the primary profile can always be edited; everything else needs a plan check
        if ((profile.getBus_id() == primaryProfileId || profile.getIsdefault() == 1) && item.getItemId() == R.id.edit) {

            Gson jobj = new Gson();
             data = jobj.toJson(profile);

             intent = new Intent(v.getContext(), AddBusinessProfileActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("primary", primaryProfileId);

            v.getContext().startActivity(intent);

        } else {
                // Every other choice first checks the purchase, which opens the payment screen,
                // and then the plan, which shows a message, before the item id is looked at; an
                // unpurchased user therefore never reaches delete or make-primary.
                if (!AppHelper.isPurchased(v.getContext())) {
                    intent = new Intent(v.getContext(), PaymentActivity.class);
                    ((Activity) v.getContext()).startActivityIfNeeded(intent, 2000);
                    return true;
                }
                if (!AppHelper.isMultipleProfile(v.getContext())) {
                    Toast.makeText(v.getContext(), "Multiple profile access is not allowed in your current plan.", Toast.LENGTH_LONG).show();
                    return true;
                }
                if (item.getItemId() == R.id.primary) {
                    setPrimary(profile, (Activity) v.getContext());
                    return true;
                } else if (item.getItemId() == R.id.edit) {

                    Gson jobj = new Gson();
                    data = jobj.toJson(profile);

                    intent = new Intent(v.getContext(), AddBusinessProfileActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("primary", primaryProfileId);
                    v.getContext().startActivity(intent);
                    return true;

                } else if (item.getItemId() == R.id.delete) {
                    showDeleteDialog(position, (Activity) v.getContext());
                    return true;

                }
            }
        // Every path reports the click as handled, including item ids that this method does not
        // act on.
        return true;
    }


}
