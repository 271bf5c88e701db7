/*
 * Lists locally stored personal profiles, marks one as primary, and sends taps to editing,
 * syncing, switching primary, deleting or a payment screen. Binding decides for each row whether
 * it carries the primary badge, looks dimmed or shows a sync icon, and it remembers the last
 * badged profile in selectedProfile. A primary switch runs setPrimaryProfile, switchPrimary,
 * runSetPrimary and setPrimaryAccount in that order across sync callbacks. primaryBusId changes
 * first and is restored from preferences if the sync does not return 1. Deletion removes the
 * profile from both the database and the list, and an emptied list is reported through
 * listener.onIndexSelected(0).
 */
package com.jallezo.brandpost.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.bumptech.glide.RequestBuilder;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.ProfileResponse;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.appcompat.widget.PopupMenu;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.welrovo.PaymentActivity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class PersonalProfileAdapter extends RecyclerView.Adapter<PersonalProfileAdapter.ProfileViewHolder> {
    public List<BusinessProfile2> profiles;
    public DatabaseHelper database;
    public Activity activity;
    /**
     * Set during binding to the last profile that received the primary badge; switchPrimary clears
     * its default flag before the new primary is synced, and setPrimaryProfile syncs it first when
     * it is not null.
     */
    public BusinessProfile2 selectedProfile;
    public ItemClickListener2 listener;
    /**
     * Bus id of the profile treated as primary; it drives the badge in binding, hides delete and
     * make-primary in the menu, and is written to the is_primary_personal preference once a switch
     * succeeds.
     */
    public int primaryBusId;
    /**
     * When true, taps on an active row report its bus id to the listener instead of opening the
     * editor, and the more button is hidden.
     */
    public boolean selectionMode;

    // If caller uses this constructor, selectionMode defaults to false.
    public PersonalProfileAdapter(Activity activity, List<BusinessProfile2> profiles, int primaryId, ItemClickListener2 listener) {
        this(activity, profiles, primaryId, listener, false);
    }

    // Constructor with an explicit selection-mode flag.
    public PersonalProfileAdapter(Activity activity, List<BusinessProfile2> profiles, int primaryId, ItemClickListener2 listener, boolean selectionMode) {
        this.activity = activity;
        this.profiles = profiles;
        this.database = new DatabaseHelper(activity);
        this.listener = listener;
        this.primaryBusId = primaryId;
        this.selectionMode = selectionMode;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int getViewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_personal_profile, parent, false);
        return new ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        BusinessProfile2 profile = profiles.get(position);

        // These resets come before any condition because holders are recycled; without them a row
        // could keep the badge, the inactive icon or the 0.5 alpha of a profile bound earlier.
        holder.selectIcon.setVisibility(View.INVISIBLE);
        // Only a profile with issync 0 shows the sync icon.
        if (profile.getIssync() == 0)
            holder.syncIcon.setVisibility(View.VISIBLE);
        else
            holder.syncIcon.setVisibility(View.GONE);
        holder.deactiveIcon.setVisibility(View.GONE);
        holder.primaryLayout.setAlpha(1f);

        // Primary badge logic:
        // - The main primary profile always gets the badge.
        // - Outside selection mode, any profile with isdefault == 1 gets it too.
        // - Other profiles are shown as inactive when the plan allows only one profile.
        if ((!selectionMode && profile.getIsdefault() == 1) ||
                (primaryBusId == profiles.get(position).getBus_id())) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            // Binding writes the default flag into the model, so a profile matched only by
            // primaryBusId also reads as default afterwards in showPopupMenu and
            // onMenuItemClicked.
            profile.setIsdefault(1);
            // If several rows match, whichever binds last becomes selectedProfile.
            selectedProfile = profile;
        } else if (!AppHelper.isMultipleProfile(holder.itemView.getContext())) {
            holder.selectIcon.setVisibility(View.GONE);
            holder.moreIcon.setVisibility(View.GONE);
            holder.deactiveIcon.setVisibility(View.VISIBLE);
            holder.primaryLayout.setAlpha(0.5f);
        }
        holder.numberText.setText(profile.getfMobile());
        if (profile.getPerson_name() == null) {
            holder.nameText.setVisibility(View.GONE);
        } else {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(profile.getPerson_name());
        }
        RequestBuilder request;
        // An empty path counts the same as a missing one and shows the nophoto drawable with 20 px
        // padding.
        if (profile.getFilepath() != null && !profile.getFilepath().equalsIgnoreCase("")) {
            // Disk and memory caching are both off, so every bind loads the image from the file
            // again.
            request = com.bumptech.glide.Glide.with(holder.profileImage).load(profile.getFilepath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
        } else {
            holder.profileImage.setPadding(20, 20, 20, 20);
            request = com.bumptech.glide.Glide.with(holder.profileImage).load(R.drawable.nophoto);
        }
        request.into(holder.profileImage);
        // Hide more menu in selection mode
        if (selectionMode) {
            holder.moreIcon.setVisibility(View.GONE);
        }
        // The position is read from the holder at click time, so it stays current after removals.
        holder.moreIcon.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) onMoreClicked(pos, v);
        });
        // The primary-row and sync listeners capture the bound profile object, so they act on that
        // model even if its list index shifts.
        holder.primaryLayout.setOnClickListener(v -> onPrimaryClicked(holder,profile,v));

        holder.syncIcon.setOnClickListener(v -> onSyncClicked(holder,profile,v));
    }

    private void onSyncClicked(PersonalProfileAdapter.ProfileViewHolder holder,BusinessProfile2 profile,View v) {
        // Badge visibility doubles as the default flag sent to the server: 1 when the select icon
        // is shown, otherwise 0.
        int isDefault = holder.selectIcon.getVisibility() == View.VISIBLE ? 1 : 0;
        uploadProfile(profile, holder.syncIcon.getContext(),isDefault);
    }

    private void onPrimaryClicked(PersonalProfileAdapter.ProfileViewHolder holder,BusinessProfile2 profile,View v) {
        // Full alpha marks an active row; only rows dimmed in binding reach the else branch.
        if (holder.primaryLayout.getAlpha() == 1) {
            if (this.selectionMode) {
                listener.onIndexSelected(profile.getBus_id());
            } else {
                openEditProfile(v, profile);
            }
        } else {
            // A user for whom AppHelper.isPurchased is false is sent to PaymentActivity with
            // request code 2000, and in selection mode the listener first gets -1; otherwise only
            // a toast is shown.
            if (!AppHelper.isPurchased(v.getContext())) {
                if (this.selectionMode) listener.onIndexSelected(-1);
                Intent in = new Intent(v.getContext(), PaymentActivity.class);
                ((Activity) v.getContext()).startActivityIfNeeded(in, 2000);

            } else {
                Toast.makeText(v.getContext(), "Multiple profile access is not allowed in your current plan.", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void onMoreClicked(int position,View view) {
        showPopupMenu(position, view);

    }

    /**
     * Sends the profile as RequestParams to the save-profile endpoint. On a parseable response it
     * copies the default flag, active flag and server id into the model, marks it synced and saves
     * it. Any exception, while building the request or while handling the response, ends the call
     * with no change and no message.
     */
    public void uploadProfile(BusinessProfile2 profile, Context context,int isDefault) {
        try {
            RequestParams params = new RequestParams();
            params.put("category_id", profile.getBusinessId());
            params.put("name", profile.getPerson_name());
            params.put("email", profile.getEmail());
            params.put("user_id", AppHelper.getUserId(context));
            params.put("website", profile.getWebsite());
            params.put("business_name", profile.getName());
            params.put("business_category", profile.getBusinessName());

            // A profile without an image path is uploaded without a logo.
            File imgFile = profile.getFilepath() != null ? new File(profile.getFilepath()) : null;
            if (imgFile != null && imgFile.exists()) {
                // A logo that AppHelper.isLargeFile flags is decoded, passed to
                // AppHelper.scaleBitmapKeepRatio with 720 and written back over the same file
                // before it is attached, so the file on disk changes too.
                if (AppHelper.isLargeFile(imgFile))
                    AppHelper.saveBitmapToFile(AppHelper.scaleBitmapKeepRatio(AppHelper.decodeUriBitmap(context, Uri.fromFile(imgFile)), 720), imgFile);

                params.put("business_logo", imgFile);

            }
            params.put("address", profile.getAddress());
            params.put("mobile1", profile.getfMobile());
            params.put("mobile2", profile.getsMobile());
            // The "" prefix sends these numeric and social fields as their string form.
            params.put("profile_type", "" + profile.getProfile_type());
            params.put("insta_id", "" + profile.getSocialeAccount());
            params.put("fb_id", "" + profile.getSocialeAccountFB());
            params.put("twitter_id", "" + profile.getSocialeAccountTwitter());
            params.put("designation", profile.getEmail());
            // is_default is first put as 0 and then replaced with 1 when isDefault is nonzero, so
            // the request carries exactly one of those two values.
            params.put("is_default", 0);
            if (isDefault != 0)
                params.put("is_default", 1);

            ApiClient.postRequestParams((Activity) context, (result, status) -> {
                try {
                    ProfileResponse response = new Gson().fromJson(result.toString(), ProfileResponse.class);
                    profile.setIsdefault(response.getProfileDetails().getIsDefault());
                    profile.setIsActive(response.getProfileDetails().getIsActive());
                    // Setting issync to 1 and refreshing makes binding hide this row's sync icon.
                    profile.setIssync(1);
                    profile.setServerId(response.getProfileDetails().getId());
                    database.updateProfile(profile);
                    notifyDataSetChanged();
                } catch (Exception ignored) {
                }
            }, AppHelper.saveProfileKey, params, 1000);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        BusinessProfile2 item = profiles.get(position);
        return item == null ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setPrimaryProfile(BusinessProfile2 profile, Activity activity) {
        // Choosing the profile that is already primary does nothing. Otherwise primaryBusId moves
        // at once, and the loading dialog shown here is hidden in either branch of runSetPrimary.
        if (this.primaryBusId != profile.getBus_id()) {
            this.primaryBusId = profile.getBus_id();
            LoadingDialog.show(activity, "Please Wait...", false);
            // With no earlier primary bound, the switch starts directly; otherwise the old primary
            // is synced first and switchPrimary runs from its callback.
            if (selectedProfile == null) switchPrimary(profile, activity, 0);
            else AppHelper.syncProfile(selectedProfile, activity, false, profileId -> switchPrimary(profile, activity, profileId));
        }
    }

    /**
     * Display popup menu on more button click
     */
    public void showPopupMenu(int position, View view) {
        // inflate menu
        BusinessProfile2 profile = profiles.get(position);
        PopupMenu popup = new PopupMenu(activity, view);
        Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(R.menu.main_more, menu);
        MenuItem itemDelete = menu.findItem(R.id.delete);
        MenuItem itemPrimary = menu.findItem(R.id.primary);
        itemDelete.setVisible(true);
        itemPrimary.setVisible(true);
        // For the primary or a default profile, delete and make-primary are hidden and only the
        // remaining items can be chosen.
        if (profile.getBus_id() == primaryBusId || profile.getIsdefault() == 1) {
            itemDelete.setVisible(false);
            itemPrimary.setVisible(false);
        }
        // The listener captures the position from when the menu opened, and delete uses that
        // index.
        popup.setOnMenuItemClickListener(menuItem -> onMenuItemClicked(profile,view,position,menuItem));
        popup.show();
    }

    private boolean onMenuItemClicked(BusinessProfile2 profile,View view,int position,MenuItem menuItem) {
        // Editing the primary or a default profile skips the purchase and plan checks that every
        // other action goes through.
        if ((profile.getBus_id() == primaryBusId || profile.getIsdefault() == 1) && menuItem.getItemId() == R.id.edit) {
            openEditProfile(view, profile);
            return true;
        }
        if (!AppHelper.isPurchased(view.getContext())) {
            Intent in = new Intent(view.getContext(), PaymentActivity.class);
            ((Activity) view.getContext()).startActivityIfNeeded(in, 2000);
        } else if (!AppHelper.isMultipleProfile(view.getContext())) {
            Toast.makeText(view.getContext(), "Multiple profile access is not allowed in your current plan.", Toast.LENGTH_LONG).show();
        } else {
            if (menuItem.getItemId() == R.id.primary) {
                setPrimaryProfile(profile, (Activity) view.getContext());
            } else if (menuItem.getItemId() == R.id.edit) {
                openEditProfile(view, profile);
            } else if (menuItem.getItemId() == R.id.delete) {
                showDeleteDialog(position);
            }
        }
        // Returning true for every item marks the click as handled, including when it only opened
        // payment or showed a toast.
        return true;
    }

    public void openEditProfile(View view, BusinessProfile2 profile) {
        // The editor receives the whole profile as Gson JSON under "data" and the current primary
        // bus id under "primary".
        String profileData = new Gson().toJson(profile);
        Intent mainIn = new Intent(view.getContext(), AddPersonalProfileActivity.class);
        mainIn.putExtra("data", profileData);
        mainIn.putExtra("primary", primaryBusId);
        view.getContext().startActivity(mainIn);
    }

    private void switchPrimary(BusinessProfile2 profile, Activity activity, int profileId) {
        // The old primary loses its default flag in the database before the new one is synced.
        if (selectedProfile != null) {
            this.selectedProfile.setIsdefault(0);
            database.updateProfile(selectedProfile);
        }
        AppHelper.syncProfile(profile, activity, false, profileId1 -> runSetPrimary(activity, profile, profileId1));
    }

    private void runSetPrimary(Activity activity, BusinessProfile2 profile, int profileId) {
        try {
            // The outcome is applied on the UI thread because it hides a dialog, shows a toast and
            // notifies the adapter.
            activity.runOnUiThread(() -> {
                // A callback value of 1 takes the success path; any other value takes the retry
                // path below.
                if (profileId == 1) {
                    setPrimaryAccount(activity, profile);
                    return;
                }
                // The new primary did not reach the server: nothing is stored, and it can be
                // chosen again.
                LoadingDialog.hide();
                // Reading the preference undoes the early change made in setPrimaryProfile, with 0
                // when no primary has been saved.
                primaryBusId = AppHelper.getMainIntPref(activity, "is_primary_personal", 0);
                notifyDataSetChanged();
                Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPrimaryAccount(Activity activity, BusinessProfile2 profile) {
        LoadingDialog.hide();
        // This stores the bus id set in setPrimaryProfile, which must already hold the new primary
        // when this runs.
        AppHelper.saveMainIntPref(activity, "is_primary_personal",
                primaryBusId);
        Toast.makeText(activity, "Change primary account successfully", Toast.LENGTH_SHORT).show();
        profile.setIsdefault(1);
        database.updateProfile(profile);
        // The list is replaced by a fresh sorted read from the database, so rows follow database
        // order; the listener then gets 1.
        profiles = database.getProfilesByTypeSorted(2);
        notifyDataSetChanged();
        listener.onIndexSelected(1);
    }

    public void showDeleteDialog(int position) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.alert_delete_profile_popup, null);
        builder.setView(view);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        Button btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener((view2) -> dismissDialog(alertDialog, view2));
        Button btnConfirm = view.findViewById(R.id.btnDelete);
        btnConfirm.setOnClickListener((view2) -> onDeleteClicked(alertDialog, position, view2));
        alertDialog.show();
    }

    private void onDeleteClicked(androidx.appcompat.app.AlertDialog dialog, int position, View view1) {
        dialog.dismiss();
        // A profile with a server id is deleted only after AppHelper.requestProfileDetail answers
        // 1; a profile never synced is removed straight away.
        if (profiles.get(position).getServerId() != null) {
            AppHelper.requestProfileDetail(activity, profiles.get(position).getServerId(), back -> onDeleteConfirmed(position, back));
        } else {
            activity.runOnUiThread(() -> removeProfile(position));
        }
    }

    private void removeProfile(int position) {
        // The database row is deleted by bus id before the list entry goes, since the id is read
        // from the list at that index.
        database.deleteProfile(profiles.get(position).getBus_id());
        profiles.remove(position);
        notifyItemRemoved(position);
        // After the removal, the payload call refreshes the row that moved into the freed slot.
        // When the last profile goes, the listener gets 0 so the host can show its empty state.
        notifyItemChanged(position, profiles);
        if (profiles.size() == 0) {
            listener.onIndexSelected(0);
        }
    }

    public static void dismissDialog(androidx.appcompat.app.AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    private void onDeleteConfirmed(int position, int back) {
        // Any other answer keeps the profile in both the list and the database.
        if (back == 1) {
            database.deleteProfile(profiles.get(position).getBus_id());
            profiles.remove(position);
            notifyItemRemoved(position);
            notifyItemChanged(position, profiles);
            if (profiles.size() == 0) {
                listener.onIndexSelected(0);
            }
        }
    }

    public static class ProfileViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage, selectIcon, moreIcon, deactiveIcon,syncIcon;
        public LinearLayout primaryLayout;
        public TextView numberText, nameText;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            profileImage = itemView.findViewById(R.id.img_profile);
            selectIcon = itemView.findViewById(R.id.img_select);
            primaryLayout = itemView.findViewById(R.id.lnr_primary);
            moreIcon = itemView.findViewById(R.id.img_more);
            numberText = itemView.findViewById(R.id.txt_number);
            nameText = itemView.findViewById(R.id.txt_personname);
            deactiveIcon = itemView.findViewById(R.id.img_deactive);
            syncIcon = itemView.findViewById(R.id.img_sync);
        }
    }
}
