/*
 * Shows a list of business profiles in a RecyclerView and lets the user edit, delete, sync or make
 * one of them primary. onBindViewHolder marks each row as primary/default, dimmed or unsynced, and
 * wires its clicks to the private handlers further down. The more-menu and the dimmed-row clicks
 * check the purchase and multi-profile plan flags in AppHelper before anything runs. Changing the
 * primary syncs the old default, clears its flag, syncs the new one, then saves the new id to a
 * preference and reloads the list from DatabaseHelper. The fields profiles, primaryBusId and
 * defaultProfile are shared by binding, the menu handlers and the network callbacks.
 */
package com.jallezo.brandpost.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.ProfileResponse;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.appcompat.widget.PopupMenu;
import com.welrovo.PaymentActivity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ProfileListAdapter2 extends RecyclerView.Adapter<ProfileListAdapter2.ViewHolder> {

    /**
     * Backing rows. Deletes remove entries from this list in place, and onPrimarySet replaces it
     * with a fresh list read from the database.
     */
    public List<BusinessProfile2> profiles;

    /**
     * Bus id of the primary profile. changePrimary sets it before the server answers;
     * handleSetPrimaryResult restores it from the "is_primary_ngo" preference if the sync fails.
     */
    public int primaryBusId;

    /**
     * Last row that onBindViewHolder treated as primary or default; changePrimary syncs it and
     * handlePrimaryRequest clears its flag.
     */
    public BusinessProfile2 defaultProfile;

    public ItemClickListener2 actionListener;

    /**
     * When true, the more button is hidden, stored default flags are ignored in binding, and
     * tapping a usable row reports its bus id to actionListener instead of opening the editor.
     */
    public boolean readOnly;

    public DatabaseHelper profileDao;

    /**
     * readOnly is left false here.
     */
    public ProfileListAdapter2(List<BusinessProfile2> myDataset, int primaryBusId, ItemClickListener2 actionListener, DatabaseHelper profileDao) {
        this.profiles = myDataset;
        this.profileDao = profileDao;
        this.actionListener = actionListener;
        this.primaryBusId = primaryBusId;
    }
    public ProfileListAdapter2(List<BusinessProfile2> myDataset, int primaryBusId, ItemClickListener2 actionListener, boolean readOnly, DatabaseHelper profileDao) {
        this.profiles = myDataset;
        this.profileDao = profileDao;
        this.actionListener = actionListener;
        this.primaryBusId = primaryBusId;
        this.readOnly = readOnly;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgProfile, imgSelect, imgMore, imgDeactive,imgSync;
        public TextView txtNumber, txtPersonName;
        public LinearLayout layoutPrimary;

        public ViewHolder(View view) {
            super(view);
            imgProfile = view.findViewById(R.id.img_profile);
            imgSelect = view.findViewById(R.id.img_select);
            layoutPrimary = view.findViewById(R.id.lnr_primary);
            imgMore = view.findViewById(R.id.img_more);
            txtNumber = view.findViewById(R.id.txt_number);
            txtPersonName = view.findViewById(R.id.txt_personname);
            imgDeactive = view.findViewById(R.id.img_deactive);
            imgSync = view.findViewById(R.id.img_sync);

        }
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        if (profiles.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final BusinessProfile2 profile = profiles.get(position);
        // Held views are reused, so the tick, sync icon, deactivated icon and alpha are reset on
        // every bind before this row's state is applied.
        holder.imgSelect.setVisibility(View.INVISIBLE);
        // issync 0 marks a profile not yet pushed to the server; applyServerResponse sets it to 1,
        // which hides this icon on the next bind.
        if(profile.getIssync()==0){
            holder.imgSync.setVisibility(View.VISIBLE);
        } else {
            holder.imgSync.setVisibility(View.GONE);
        }
        holder.imgDeactive.setVisibility(View.GONE);
        holder.layoutPrimary.setAlpha(1f);
        // the primary profile is always usable; the others need a plan with multiple profiles
        if (primaryBusId == profiles.get(position).getBus_id() || (!readOnly && profiles.get(position).getIsdefault() == 1)) {
            holder.imgSelect.setVisibility(View.VISIBLE);
            // The flag is forced to 1 in memory even if the stored value was 0. When several rows
            // match, the one bound last ends up in defaultProfile.
            this.defaultProfile = profile;
            defaultProfile.setIsdefault(1);
        } else {
            if (!AppHelper.isMultipleProfile(holder.itemView.getContext())) {
                holder.imgSelect.setVisibility(View.GONE);
                holder.imgDeactive.setVisibility(View.VISIBLE);
                // The 0.5 alpha is the signal onProfileClicked reads to decide whether the row is
                // usable.
                holder.layoutPrimary.setAlpha(0.5f);
            }
        }

        holder.txtNumber.setText(profile.getBusinessName());
        holder.txtPersonName.setText(profile.getName());

        // The business id field holds an image location; Glide caching is off so an image file
        // re-saved at the same path is shown fresh. pushProfile uploads the same value as the
        // business logo file.
        if (profile.getBusinessId() != null && !profile.getBusinessId().equalsIgnoreCase("")) {
            Glide.with(holder.imgProfile)
                    .load(profile.getBusinessId())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.imgProfile);
        } else {
            holder.imgProfile.setPadding(20, 20, 20, 20);
            Glide.with(holder.imgProfile).load(R.drawable.nophoto).into(holder.imgProfile);
        }

        if (readOnly) {
            holder.imgMore.setVisibility(View.GONE);
        }

        // Handlers capture the bind-time position; notifyItemRangeChanged after a delete rebinds
        // later rows so their captured positions move down with them.
        holder.imgMore.setOnClickListener(v -> onMoreClicked(position, v));

        holder.layoutPrimary.setOnClickListener(v -> onProfileClicked(holder, profile, v));

        holder.imgSync.setOnClickListener(v -> onSyncClicked(holder, profile, v));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_personal_profile, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Does nothing if the profile is already primary. primaryBusId is set before any network call,
     * so a second tap on the same profile while the request is running returns early.
     */
    public void changePrimary(final BusinessProfile2 profile2, final Activity activity) {

        if (primaryBusId != profile2.getBus_id()) {
            primaryBusId = profile2.getBus_id();

            LoadingDialog.show(activity, "Please Wait...", false);

            // defaultProfile is whichever row onBindViewHolder last marked as default. If no such
            // row has been bound, it is still null here and only the new profile is synced.
            if (defaultProfile == null) {
                handlePrimaryRequest(profile2, activity, 0);
            } else {
                // The old default's sync result is passed on, but handlePrimaryRequest syncs the
                // new profile whatever that result was.
                AppHelper.syncProfile(defaultProfile, activity, false, ex -> {
                    handlePrimaryRequest(profile2, activity, ex);
                });
            }

        }

    }

    /**
     * Builds the more-menu for one row. The primary or default row keeps only the edit entry, so
     * it can be neither deleted nor made primary again.
     */
    public void showPopupMenu(int position, View view, Context context) {

        BusinessProfile2 profile = profiles.get(position);
        PopupMenu popup = new PopupMenu(context, view);
        Menu menu = popup.getMenu();
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main_more, menu);
        MenuItem delete = menu.findItem(R.id.delete);
        MenuItem primary = menu.findItem(R.id.primary);
        delete.setVisible(true);
        primary.setVisible(true);
        if (profile.getBus_id() == primaryBusId || profile.getIsdefault() == 1) {
            delete.setVisible(false);
            primary.setVisible(false);
        }


        popup.setOnMenuItemClickListener(item -> onPopupMenuItemClicked(profile, view, position, item));

        popup.show();
    }

    /**
     * Sends a profile as multipart form fields. Note the mapping: getName goes to business_name
     * and getBusinessName to business_category. Any exception, including a context that is not an
     * Activity at the cast below, is only printed.
     */
    public void pushProfile(BusinessProfile2 profile2, Context context, int isDefault) {
        try {
            RequestParams params = new RequestParams();
            params.put("name", profile2.getPerson_name());
            params.put("email", profile2.getEmail());
            params.put("user_id", AppHelper.getUserId(context));
            params.put("website", profile2.getWebsite());
            params.put("business_name", profile2.getName());
            params.put("business_category", profile2.getBusinessName());

            File file = profile2.getFilepath() != null ? new File(profile2.getFilepath()) : null;
            if (file != null && file.exists()) {
                // Image files over AppHelper's size limit are scaled down to 720, keeping their
                // aspect ratio, and written back over the original file before upload.
                if (AppHelper.isLargeFile(file)) {
                    Uri uri = Uri.fromFile(file);
                    Bitmap bitmap = AppHelper.decodeUriBitmap(context, uri);
                    AppHelper.saveBitmapToFile(AppHelper.scaleBitmapKeepRatio(bitmap, 720), file);
                }
                params.put("profile_photo", file);
            }
            File file1 = profile2.getBusinessId() != null ? new File(profile2.getBusinessId()) : null;

            if (file1 != null && file1.exists()) {
                if (AppHelper.isLargeFile(file1)) {
                    Uri uri = Uri.fromFile(file1);
                    Bitmap bitmap = AppHelper.decodeUriBitmap(context, uri);
                    AppHelper.saveBitmapToFile(AppHelper.scaleBitmapKeepRatio(bitmap, 720), file1);
                }
                params.put("business_logo", file1);
            }
            params.put("address", profile2.getAddress());
            params.put("mobile1", profile2.getfMobile());
            params.put("mobile2", profile2.getsMobile());
            params.put("profile_type", "" + profile2.getProfile_type());
            params.put("insta_id", "" + profile2.getSocialeAccount());
            params.put("fb_id", "" + profile2.getSocialeAccountFB());
            params.put("twitter_id", "" + profile2.getSocialeAccountTwitter());
            // Starts at 0; any nonzero isDefault, e.g. 1 from onSyncClicked on the ticked row,
            // overwrites it with 1.
            params.put("is_default", 0);
            if (isDefault != 0) {
                params.put("is_default", 1);
            }
            ApiClient.postRequestParams((Activity) context, (response, ex) -> {
                applyServerResponse(profile2, response, ex);
            }, AppHelper.saveProfileKey, params, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the server's default and active flags and its id onto the profile, marks it synced,
     * saves it and redraws. The ex argument is not read; a null response or missing profile
     * details throws, is printed, and the profile stays unsynced.
     */
    private void applyServerResponse(BusinessProfile2 profile2, JSONObject response, int ex) {

        try {
            ProfileResponse profileResponse = new Gson().fromJson(response.toString(), ProfileResponse.class);
            profile2.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
            profile2.setIsActive(profileResponse.getProfileDetails().getIsActive());
            profile2.setIssync(1);
            profile2.setServerId(profileResponse.getProfileDetails().getId());

            DatabaseHelper profileDao = this.profileDao;

            profileDao.updateProfile(profile2);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation dialog built from a custom layout: Cancel only dismisses, Delete goes to
     * onDeleteConfirmed with the row position.
     */
    public void showDeleteDialog(int position, Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_delete_profile_popup, null);

        dialogBuilder.setView(dialogView);


        AlertDialog alert = dialogBuilder.create();


        Button btndel = dialogView.findViewById(R.id.btnDelete);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(v -> dismissDialog(alert, v));

        btndel.setOnClickListener(v -> onDeleteConfirmed(alert, position, activity, v));

        alert.show();
    }

    /**
     * Edit on the primary or default row opens the editor with no plan check. Every other choice
     * first needs a purchase (otherwise PaymentActivity opens with request code 2000) and the
     * multi-profile plan (otherwise a toast). Always returns true, so the click is consumed.
     */
    private boolean onPopupMenuItemClicked(BusinessProfile2 profile, View view, int position, MenuItem item) {
        if ((profile.getBus_id() == primaryBusId || profile.getIsdefault() == 1) && item.getItemId() == R.id.edit) {
            String profileJson = new Gson().toJson(profile);
            Intent i = new Intent(view.getContext(), AddNGOProfileActivity.class);
            i.putExtra("data", profileJson);
            i.putExtra("primary", primaryBusId);
            view.getContext().startActivity(i);
        } else {
            if (!AppHelper.isPurchased(view.getContext())) {
                Intent i = new Intent(view.getContext(), PaymentActivity.class);
                ((Activity) view.getContext()).startActivityIfNeeded(i, 2000);
                return true;
            } else if (!AppHelper.isMultipleProfile(view.getContext())) {
                Toast.makeText(view.getContext(), "Multiple profile access is not allowed in your current plan.", Toast.LENGTH_LONG).show();
                return true;
            }
            if (item.getItemId() == R.id.primary) {
                changePrimary(profile, (Activity) view.getContext());
            } else if (item.getItemId() == R.id.edit) {
                String profileJson = new Gson().toJson(profile);
                Intent i = new Intent(view.getContext(), AddNGOProfileActivity.class);
                i.putExtra("data", profileJson);
                i.putExtra("primary", primaryBusId);
                view.getContext().startActivity(i);
            } else if (item.getItemId() == R.id.delete) {
                showDeleteDialog(position, (Activity) view.getContext());
            }
        }
        return true;
    }

    public static void dismissDialog(AlertDialog alert, View v) {
        alert.dismiss();
    }

    /**
     * Runs only when the server check reports 1; any other result leaves the row and the database
     * untouched. An emptied list is reported to actionListener as index 0.
     */
    private void deleteProfileAfterConfirm(int position, int ex) {
        if (ex == 1) {
            profileDao.deleteProfile(profiles.get(position).getBus_id());
            profiles.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, profiles.size());
            if (profiles.size() == 0) {
                actionListener.onIndexSelected(0);
            }
        }
    }

    /**
     * Profiles with a server id are checked on the server through AppHelper.requestProfileDetail
     * before removal; profiles never synced are removed locally at once on the UI thread.
     */
    private void onDeleteConfirmed(AlertDialog alert, int position, Activity activity, View view) {
        alert.dismiss();
        if (profiles.get(position).getServerId() != null) {
            AppHelper.requestProfileDetail(activity, profiles.get(position).getServerId(), ex -> {
                deleteProfileAfterConfirm(position, ex);
            });
        } else {
            activity.runOnUiThread(() -> {
                deleteLocalProfile(position);
            });
        }
    }

    /**
     * Removes the row from the database, the list and the view in that order, using the same
     * position for all three; index 0 is sent to the listener when nothing is left.
     */
    private void deleteLocalProfile(int position) {
        profileDao.deleteProfile(profiles.get(position).getBus_id());
        profiles.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, profiles.size());
        if (profiles.size() == 0) {
            actionListener.onIndexSelected(0);
        }
    }

    private void onMoreClicked(int position, View v) {
        showPopupMenu(position, v, v.getContext());
    }

    /**
     * Clears the default flag on the old default in memory and in the database before syncing the
     * new primary. The ex value from the previous sync is not used.
     */
    private void handlePrimaryRequest(BusinessProfile2 profile2, Activity activity, int ex) {
        if (defaultProfile != null) {
            defaultProfile.setIsdefault(0);
            profileDao.updateProfile(defaultProfile);
        }
        AppHelper.syncProfile(profile2, activity, false, ex2 -> {
            handleSetPrimaryResult(activity, profile2, ex2);
        });
    }

    /**
     * The sync callback may run off the main thread, so all UI work is posted with runOnUiThread;
     * 1 means the new primary was accepted.
     */
    private void handleSetPrimaryResult(Activity activity, BusinessProfile2 profile2, int ex2) {
        try {
            activity.runOnUiThread(() -> {
                if (ex2 == 1) {
                    onPrimarySet(activity, profile2);
                    return;
                }
                // The new primary did not reach the server: nothing is stored, and it can be
                // chosen again.
                LoadingDialog.hide();
                // Falls back to 0 when no primary has ever been saved.
                primaryBusId = AppHelper.getMainIntPref(activity, "is_primary_ngo", 0);
                notifyDataSetChanged();
                Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the new primary id, stores the new default flag, then replaces profiles with the
     * database's sorted list of type 4, so the list passed to the constructor is no longer the
     * adapter's list. The listener then gets index 1.
     */
    private void onPrimarySet(Activity activity, BusinessProfile2 profile2) {
        LoadingDialog.hide();
        AppHelper.saveMainIntPref(activity, "is_primary_ngo", primaryBusId);
        Toast.makeText(activity, "Change primary account successfully", Toast.LENGTH_SHORT).show();
        profile2.setIsdefault(1);

        profileDao.updateProfile(profile2);
        profiles = profileDao.getProfilesByTypeSorted(4);
        notifyDataSetChanged();
        actionListener.onIndexSelected(1);
    }

    private void onProfileClicked(ViewHolder holder, BusinessProfile2 profile, View v) {
        // Alpha 1 is set by onBindViewHolder for rows that are primary, default, or usable under a
        // multi-profile plan.
        if (holder.layoutPrimary.getAlpha() == 1f) {
            if (readOnly) {
                actionListener.onIndexSelected(profile.getBus_id());
            } else {
                String profileJson = new Gson().toJson(profile);
                Intent i = new Intent(holder.layoutPrimary.getContext(), AddNGOProfileActivity.class);
                i.putExtra("data", profileJson);
                i.putExtra("primary", primaryBusId);
                holder.layoutPrimary.getContext().startActivity(i);
            }
        } else {
            if (!AppHelper.isPurchased(v.getContext())) {
                // In read-only mode the listener first gets -1 before the payment screen opens
                // with request code 2000.
                if(readOnly){
                    actionListener.onIndexSelected(-1);
                }
                Intent i = new Intent(v.getContext(), PaymentActivity.class);
                ((Activity) v.getContext()).startActivityIfNeeded(i, 2000);
            } else {
                Toast.makeText(v.getContext(), "Multiple profile access is not allowed in your current plan.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A visible tick means the row was bound as primary or default, so it is pushed with
     * is_default 1; every other row sends 0.
     */
    private void onSyncClicked(ViewHolder holder, BusinessProfile2 profile, View v) {
        int isDefaultSync = 0;
        if (holder.imgSelect.getVisibility() == View.VISIBLE) {
            isDefaultSync = 1;
        }
        pushProfile(profile, holder.imgSync.getContext(), isDefaultSync);
    }
}
