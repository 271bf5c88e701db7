/*
 * Binds profile rows for a RecyclerView and handles their clicks. It manages primary selection,
 * upload, edit and delete against the DatabaseHelper and the server, and the primary logic works
 * on type-3 profiles and the "is_primary_politics" preference. Binding marks the primary row,
 * greys out the other rows when the plan has no multiple-profile access, and shows a sync icon for
 * rows not yet uploaded. Changing the primary is an async chain that syncs the old default,
 * demotes it, syncs the new one, and then saves the preference and reloads the list on the UI
 * thread. primaryBusId and selectedProfile are shared across these steps. countListener receives
 * the picked bus_id, -1, 1 or 0 depending on the action.
 */
package com.jallezo.brandpost.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.BusinessProfile2;
import com.jallezo.brandpost.model.ProfileResponse;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.appcompat.widget.PopupMenu;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.welrovo.PaymentActivity;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ProfileViewHolder> {
    /**
     * Holds the caller's list itself, so removals here also change the caller's list until
     * applyPrimaryChange swaps in a fresh database query.
     */
    public List<BusinessProfile2> profiles;
    /**
     * bus_id of the primary row. setPrimary updates it before the server confirms, and a failed
     * change restores it from the preference.
     */
    public int primaryBusId;
    /**
     * Receives the picked bus_id in select mode, -1 when a greyed row sends the user to payment, 1
     * after a primary change, and 0 when the list empties.
     */
    public ItemClickListener2 countListener;
    public DatabaseHelper database;
    /**
     * The row most recently bound as primary. setPrimary treats it as the old default that must be
     * demoted.
     */
    public BusinessProfile2 selectedProfile;
    /**
     * Picker mode: it hides the overflow button, makes a row tap report the bus_id, and ignores
     * the stored isdefault flag when deciding which row is primary.
     */
    public boolean selectOnly;

    public ProfileListAdapter(List<BusinessProfile2> arrayList, int primaryBusId, ItemClickListener2 countListener, DatabaseHelper database) {
        this.profiles = arrayList;
        this.database = database;
        this.countListener = countListener;
        this.primaryBusId = primaryBusId;
    }

    public ProfileListAdapter(List<BusinessProfile2> arrayList, int primaryBusId, ItemClickListener2 countListener, boolean selectOnly, DatabaseHelper database) {
        this.profiles = arrayList;
        this.database = database;
        this.countListener = countListener;
        this.primaryBusId = primaryBusId;
        this.selectOnly = selectOnly;
    }

    @Override
    public int getItemCount() {
        return this.profiles.size();
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        return this.profiles.get(i) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final ProfileViewHolder profileViewHolder, final int i) {
        // Holders are recycled, so icons and alpha are reset before this row's state is applied.
        profileViewHolder.selectedIcon.setVisibility(View.INVISIBLE);
        profileViewHolder.inactiveIcon.setVisibility(View.GONE);
        profileViewHolder.primaryLayout.setAlpha(1.0f);
        // Non-primary profiles are greyed out when the plan allows only one profile
        if (primaryBusId == profiles.get(i).getBus_id() || (!selectOnly && profiles.get(i).getIsdefault() == 1)) {
            profileViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            profiles.get(i).setIsdefault(1);
            selectedProfile = profiles.get(i);
        } else if (!AppHelper.isMultipleProfile(profileViewHolder.itemView.getContext())) {
            profileViewHolder.selectedIcon.setVisibility(View.GONE);
            profileViewHolder.inactiveIcon.setVisibility(View.VISIBLE);
            profileViewHolder.primaryLayout.setAlpha(0.5f);
        }
        // issync 0 marks a profile that has not been uploaded; tapping the icon uploads it.
        if (profiles.get(i).getIssync() == 0) {
            profileViewHolder.syncIcon.setVisibility(View.VISIBLE);
        } else {
            profileViewHolder.syncIcon.setVisibility(View.GONE);
        }
        profileViewHolder.numberText.setText(profiles.get(i).getBusinessName());
        if (profiles.get(i).getPerson_name() == null) {
            profileViewHolder.personNameText.setVisibility(View.GONE);
        } else {
            profileViewHolder.personNameText.setVisibility(View.VISIBLE);
            profileViewHolder.personNameText.setText(profiles.get(i).getPerson_name());
        }

        // The website field holds the logo image, which Glide loads while skipping the memory
        // cache and caching on disk. A null or empty value shows the nophoto placeholder with 20
        // px padding.
        if (profiles.get(i).getWebsite() != null && !profiles.get(i).getWebsite().equalsIgnoreCase("")) {
            Glide.with(profileViewHolder.profileImage).load(profiles.get(i).getWebsite()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(profileViewHolder.profileImage);
        } else {
            profileViewHolder.profileImage.setPadding(20, 20, 20, 20);
            Glide.with(profileViewHolder.profileImage).load(R.drawable.nophoto).into(profileViewHolder.profileImage);
        }
        if (selectOnly) {
            profileViewHolder.moreButton.setVisibility(View.GONE);
        }
        // Each listener reads the holder's current adapter position at click time, so a row that
        // moved after a removal still acts on its own profile.
        profileViewHolder.moreButton.setOnClickListener(view -> { int pos = profileViewHolder.getAdapterPosition(); if (pos != RecyclerView.NO_POSITION) onMoreClick(pos, view); });
        profileViewHolder.primaryLayout.setOnClickListener(view -> { int pos = profileViewHolder.getAdapterPosition(); if (pos != RecyclerView.NO_POSITION) onPrimaryClick(profileViewHolder, pos, view); });
        profileViewHolder.syncIcon.setOnClickListener(view -> { int pos = profileViewHolder.getAdapterPosition(); if (pos != RecyclerView.NO_POSITION) onSyncClick(profileViewHolder, pos, view); });
    }

    private void onSyncClick(ProfileViewHolder profileViewHolder, int i, View view) {
        // A row currently showing the check mark is uploaded with is_default 1, and any other row
        // with 0.
        int syncFlag = profileViewHolder.selectedIcon.getVisibility() == View.VISIBLE ? 1 : 0;
        uploadProfile(profiles.get(i), profileViewHolder.syncIcon.getContext(), syncFlag);
    }

    private void onPrimaryClick(ProfileViewHolder profileViewHolder, int i, View view) {
        // Alpha 1.0 means the row is usable, either because it is primary or because the plan
        // allows multiple profiles. In select mode the tap reports its bus_id; otherwise it opens
        // the editor.
        if (profileViewHolder.primaryLayout.getAlpha() == 1.0f) {
            if (selectOnly) {
                countListener.onIndexSelected(profiles.get(i).getBus_id());
                return;
            } else {
                openEditor(view, i);
                return;
            }
        }
        // On a locked row, purchased users only see the plan message. Unpurchased users get -1
        // sent in select mode, then PaymentActivity with request code 2000, which requires the
        // view's context to be an Activity.
        if (AppHelper.isPurchased(view.getContext())) {
            Toast.makeText(view.getContext(), "Multiple profile access is not allowed in your current plan.", Toast.LENGTH_LONG).show();
            return;
        }
        if (selectOnly) {
            countListener.onIndexSelected(-1);
        }
        Intent intent = new Intent(view.getContext(), PaymentActivity.class);
        ((Activity) view.getContext()).startActivityIfNeeded(intent, 2000);
    }

    private void onMoreClick(int i, View view) {
        showOverflowMenu(i, view, view.getContext());
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ProfileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_personal_profile, viewGroup, false));
    }

    public void setPrimary(final BusinessProfile2 profile, final Activity activity) {
        // Choosing the row that is already primary does nothing. Otherwise primaryBusId moves at
        // once, and the preference is saved only when the chain succeeds.
        if (primaryBusId != profile.getBus_id()) {
            primaryBusId = profile.getBus_id();
            LoadingDialog.show(activity, "Please Wait...", false);
            // The chain runs in this order: sync the old default, demote it locally, sync the new
            // one, then apply on the UI thread. With no old default bound, only the new one is
            // synced.
            if (selectedProfile == null) {
                sendPrimaryToServer(profile, activity, 0);
            } else {
                AppHelper.syncProfile(selectedProfile, activity, true, response -> sendPrimaryToServer(profile, activity, response));
            }
        }
    }

    /**
     * The old default is demoted locally, with isdefault 0 written to the database, before the new
     * profile is synced.
     */
    private void sendPrimaryToServer(final BusinessProfile2 profile, final Activity activity, int response) {
        if (selectedProfile != null) {
            selectedProfile.setIsdefault(0);
            database.updateProfile(selectedProfile);
        }
        // The sync callback value is passed on unchanged; tryApplyPrimary treats 1 as success.
        AppHelper.syncProfile(profile, activity, true, val -> tryApplyPrimary(activity, profile, val));
    }

    private void tryApplyPrimary(final Activity activity, final BusinessProfile2 profile, int response) {
        try {
            // The sync result can arrive off the main thread, so dialog, toast and adapter updates
            // are posted to the UI thread.
            activity.runOnUiThread(() -> {
                if (response == 1) {
                    applyPrimaryChange(activity, profile);
                    return;
                }
                // The new primary did not reach the server: nothing is stored, and it can be
                // chosen again.
                LoadingDialog.hide();
                // Falls back to the id stored at the last successful change, or 0 if none, and the
                // rebind marks rows by that id and their isdefault flags.
                primaryBusId = AppHelper.getMainIntPref(activity, "is_primary_politics", 0);
                notifyDataSetChanged();
                Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the preference is saved from primaryBusId and the new profile is written as
     * default before the list is re-queried as sorted type-3 rows, so the rebind sees the stored
     * flags. Only then is 1 sent to the listener.
     */
    private void applyPrimaryChange(Activity activity, BusinessProfile2 profile) {
        LoadingDialog.hide();
        AppHelper.saveMainIntPref(activity, "is_primary_politics", primaryBusId);
        Toast.makeText(activity, "Change primary account successfully", Toast.LENGTH_SHORT).show();
        profile.setIsdefault(1);
        database.updateProfile(profile);
        profiles = database.getProfilesByTypeSorted(3);
        notifyDataSetChanged();
        countListener.onIndexSelected(1);
    }

    /**
     * Builds a multipart request from the profile. Person name goes to name, email to designation,
     * name to business_name and businessName to business_category, while website and email are
     * sent empty. Failures, including a non-Activity context, are caught and printed.
     */
    public void uploadProfile(final BusinessProfile2 businessProfile, final Context context, final int isDefault) {
        try {
            RequestParams params = new RequestParams();
            params.put("category_id", businessProfile.getBusinessId());
            params.put("name", businessProfile.getPerson_name());
            params.put("website", "");
            params.put("email", "");
            params.put("designation", businessProfile.getEmail());
            params.put("user_id", AppHelper.getUserId(context));
            params.put("business_name", businessProfile.getName());
            params.put("business_category", businessProfile.getBusinessName());
            // A null filepath or a path with no file behind it sends no profile_photo.
            File file = businessProfile.getFilepath() == null ? null : new File(businessProfile.getFilepath());
            if (file != null && file.exists()) {
                // Large images are decoded and rescaled with scaleBitmapKeepRatio at 720, then
                // written back over the same file before being attached.
                if (AppHelper.isLargeFile(file)) {
                    Bitmap decodeUriBitmap = AppHelper.decodeUriBitmap(context, Uri.fromFile(file));
                    AppHelper.saveBitmapToFile(AppHelper.scaleBitmapKeepRatio(decodeUriBitmap, 720), file);
                }
                params.put("profile_photo", file);
            }
            // The website field is treated as the logo file path and attached as business_logo
            // under the same existence and size rules.
            File file2 = businessProfile.getWebsite() == null ? null : new File(businessProfile.getWebsite());
            if (file2 != null && file2.exists()) {
                if (AppHelper.isLargeFile(file2)) {
                    Bitmap decodeUriBitmap2 = AppHelper.decodeUriBitmap(context, Uri.fromFile(file2));
                    AppHelper.saveBitmapToFile(AppHelper.scaleBitmapKeepRatio(decodeUriBitmap2, 720), file2);
                }
                params.put("business_logo", file2);
            }
            params.put("address", businessProfile.getAddress());
            params.put("mobile1", businessProfile.getfMobile());
            params.put("mobile2", businessProfile.getsMobile());
            // String concatenation sends these values as text; a null social account id becomes
            // the text "null".
            params.put("profile_type", "" + businessProfile.getProfile_type());
            params.put("insta_id", "" + businessProfile.getSocialeAccount());
            params.put("fb_id", "" + businessProfile.getSocialeAccountFB());
            params.put("twitter_id", "" + businessProfile.getSocialeAccountTwitter());
            // Any nonzero isDefault sends 1. The sync icon passes 1 for the primary row and 0 for
            // the others.
            params.put("is_default", 0);
            if (isDefault != 0) {
                params.put("is_default", 1);
            }
            // The context must be an Activity for ApiClient.postRequestParams, otherwise the cast throws and is
            // caught below. The result is marked synced in saveServerProfile.
            ApiClient.postRequestParams((Activity) context, (jSONObject, i) -> saveServerProfile(businessProfile, jSONObject, i), AppHelper.saveProfileKey, params, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson maps the response onto ProfileResponse. The default and active flags and the server id
     * are copied from its details, the profile is marked synced, stored, and the rows are rebound
     * so the sync icon disappears. A response without details throws at the first read, before any
     * field changes.
     */
    private void saveServerProfile(BusinessProfile2 businessProfile, JSONObject jSONObject, int i) {
        try {
            ProfileResponse profileResponse = new Gson().fromJson(jSONObject.toString(), ProfileResponse.class);
            businessProfile.setIsdefault(profileResponse.getProfileDetails().getIsDefault());
            businessProfile.setIsActive(profileResponse.getProfileDetails().getIsActive());
            businessProfile.setIssync(1);
            businessProfile.setServerId(profileResponse.getProfileDetails().getId());
            database.updateProfile(businessProfile);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The primary row, matched by bus_id or isdefault 1, loses the delete and make-primary items,
     * leaving only the other menu entries. The position i is captured when the menu opens.
     */
    public void showOverflowMenu(final int i, final View view, final Context context) {
        PopupMenu overflowMenu = new PopupMenu(context, view);
        Menu menu = overflowMenu.getMenu();
        overflowMenu.getMenuInflater().inflate(R.menu.main_more, menu);
        MenuItem findItem = menu.findItem(R.id.delete);
        MenuItem findItem2 = menu.findItem(R.id.primary);
        findItem.setVisible(true);
        findItem2.setVisible(true);
        if (profiles.get(i).getBus_id() == primaryBusId || profiles.get(i).getIsdefault() == 1) {
            findItem.setVisible(false);
            findItem2.setVisible(false);
        }
        overflowMenu.setOnMenuItemClickListener(item -> ProfileListAdapter.this.onMenuItemClick(i, view, item));
        overflowMenu.show();
    }

    private boolean onMenuItemClick(int i, View view, MenuItem menuItem) {
        // Editing the primary row skips every plan check and opens the editor. Any other choice
        // first needs a purchase, which otherwise opens PaymentActivity, and then multiple-profile
        // access, which otherwise shows the plan message. For example, editing a non-primary row
        // while unpurchased leads to payment.
        if ((profiles.get(i).getBus_id() != primaryBusId && profiles.get(i).getIsdefault() != 1) || menuItem.getItemId() != R.id.edit) {
            if (!AppHelper.isPurchased(view.getContext())) {
                Intent intent = new Intent(view.getContext(), PaymentActivity.class);
                ((Activity) view.getContext()).startActivityIfNeeded(intent, 2000);
                return true;
            } else if (!AppHelper.isMultipleProfile(view.getContext())) {
                Toast.makeText(view.getContext(), "Multiple profile access is not allowed in your current plan.", Toast.LENGTH_LONG).show();
                return true;
            } else {
                if (menuItem.getItemId() == R.id.primary) {
                    setPrimary(profiles.get(i), (Activity) view.getContext());
                    return true;
                } else if (menuItem.getItemId() == R.id.edit) {
                    openEditor(view, i);
                    return true;
                } else if (menuItem.getItemId() == R.id.delete) {
                    showDeleteDialog(i, (Activity) view.getContext());
                    return true;
                } else {
                    // Menu items other than primary, edit and delete are consumed without action.
                    return true;
                }
            }
        }
        openEditor(view, i);
        return true;
    }

    public void openEditor(View view, int i) {
        // The whole profile travels as Gson JSON in "data", with the current primary id in
        // "primary".
        String json = new Gson().toJson(profiles.get(i));
        Intent intent = new Intent(view.getContext(), AddPoliticalProfileActivity.class);
        intent.putExtra("data", json);
        intent.putExtra("primary", primaryBusId);
        view.getContext().startActivity(intent);
    }

    public void showDeleteDialog(final int i, final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated without a parent because the dialog supplies its own window; cancel only
        // dismisses, and delete goes to confirmDelete.
        View inflate = activity.getLayoutInflater().inflate(R.layout.alert_delete_profile_popup, (ViewGroup) null);
        builder.setView(inflate);
        final AlertDialog create = builder.create();
        ((Button) inflate.findViewById(R.id.btnCancel)).setOnClickListener(view -> dismissDialog(create, view));
        ((Button) inflate.findViewById(R.id.btnDelete)).setOnClickListener(view -> confirmDelete(create, i, activity, view));
        create.show();
    }

    private void confirmDelete(AlertDialog alertDialog, int i, Activity activity, View view) {
        alertDialog.dismiss();
        // A profile known to the server is removed only after requestProfileDetail calls back. One
        // that was never uploaded is deleted locally at once on the UI thread.
        if (profiles.get(i).getServerId() != null) {
            AppHelper.requestProfileDetail(activity, profiles.get(i).getServerId(), val -> deleteProfileAt(i, val));
            return;
        }
        activity.runOnUiThread(() -> deleteLocalProfile(i));
    }

    /**
     * The database row goes first, then the list entry, then the notifications. Emptying the list
     * sends 0 so the fragment shows its empty prompt.
     */
    private void deleteLocalProfile(int i) {
        database.deleteProfile(profiles.get(i).getBus_id());
        profiles.remove(i);
        notifyItemRemoved(i);
        // The list passed as a payload is not read by this adapter's bind, so the row now at i is
        // fully rebound.
        notifyItemChanged(i, profiles);
        if (profiles.size() == 0) {
            countListener.onIndexSelected(0);
        }
    }

    /**
     * Only a callback value of 1 removes the profile; any other value leaves the list and database
     * unchanged with no message.
     */
    private void deleteProfileAt(int i, int response) {
        if (response == 1) {
            database.deleteProfile(profiles.get(i).getBus_id());
            profiles.remove(i);
            notifyItemRemoved(i);
            notifyItemChanged(i, profiles);
            if (profiles.size() == 0) {
                countListener.onIndexSelected(0);
            }
        }
    }

    /**
     * Caches the row_personal_profile views once per holder so onBindViewHolder does no lookups;
     * numberText shows the business name.
     */
    public static class ProfileViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage;
        public ImageView selectedIcon;
        public ImageView moreButton;
        public TextView numberText;
        public TextView personNameText;
        public LinearLayout primaryLayout;
        public ImageView inactiveIcon;
        public ImageView syncIcon;

        public ProfileViewHolder(View view) {
            super(view);
            this.profileImage = (ImageView) view.findViewById(R.id.img_profile);
            this.selectedIcon = (ImageView) view.findViewById(R.id.img_select);
            this.primaryLayout = (LinearLayout) view.findViewById(R.id.lnr_primary);
            this.moreButton = (ImageView) view.findViewById(R.id.img_more);
            this.numberText = (TextView) view.findViewById(R.id.txt_number);
            this.personNameText = (TextView) view.findViewById(R.id.txt_personname);
            this.inactiveIcon = (ImageView) view.findViewById(R.id.img_deactive);
            this.syncIcon = (ImageView) view.findViewById(R.id.img_sync);
        }
    }

    /**
     * Static helper for the cancel button; the clicked view is not used.
     */
    public static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }
}
