/*
 * Renders the account screen from two sources: the pricing reply, which holds the plan list, and
 * the user record read back through AppHelper.getUserDetails2. onCreate sends the pricing request,
 * onResponse keeps its raw JSON in profileJson, and populateProfile then builds every section from
 * it. The Sync button posts a separate request with its own lambda callback. When that reply has
 * loginAction 1, it rewrites the stored login, purchase flags and profiles, downloading any
 * profile images first, and then calls populateProfile again. The frame preview dialog and its
 * next and previous handlers share currentFrameIndex and the dialog field, and onResume can
 * trigger a fresh render too.
 */
package com.jallezo.brandpost.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.adapters2.CustomFrameAdapter;
import com.jallezo.brandpost.adapters2.EmptyFrameAdapter;
import com.jallezo.brandpost.adapters2.FeatureGridAdapter;
import com.jallezo.brandpost.binding.ActivityProfileBinding;
import com.jallezo.brandpost.binding.ViewImageBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.ImageLoader;
import com.jallezo.brandpost.model.BusinessProfile;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.PlanResponse;
import com.jallezo.brandpost.model.SubscriptionPlan;
import com.jallezo.brandpost.model.TemplateInfo;
import com.welrovo.FreeTrailActivity;
import com.welrovo.PaymentActivity;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Profile screen. It shows the signed-in user, the current plan, custom frames and referral
 * points, and it can re-sync the account from the server. It is also the ApiCallback for its own
 * profile request (code 100100); any other request code that reaches onResponse is handled as a
 * forced sign-out.
 */
public class MyProfileActivity extends AppCompatActivity implements ApiCallback {

    /**
     * Parsed again from profileJson on every populateProfile call; its getData() list is searched
     * for the stored in_app_id.
     */
    public PlanResponse planListResponse;
    /**
     * Plan chosen in populateProfile; both WhatsApp message builders read its name and duration.
     */
    public SubscriptionPlan selectedPlan;
    public ActivityProfileBinding binding;
    public RequestOptions options;
    /**
     * Raw text of the 100100 reply, kept so that later populateProfile calls after a sync or on
     * resume can parse it again without refetching.
     */
    public String profileJson;
    /**
     * Replaced by each sync reply's "data" array; onImagesCached reads it once the downloads
     * finish.
     */
    public ArrayList<BusinessProfile> profiles = new ArrayList<>();
    public LoginResponse2 userResponse;
    /**
     * currentFrameIndex has no initializer and starts at the int default 0, since "= 0" applies
     * only to customFrameLimit. The limit comes from the plan and is raised to the number of
     * frames the user already has when that number is larger.
     */
    public int currentFrameIndex, customFrameLimit = 0;
    /**
     * Holds the most recently created preview dialog, which is the one the close button dismisses.
     */
    public AlertDialog dialog;
    /**
     * Download list for sync, where each entry is the AppHelper.getEncryptedDeviceKey value
     * followed by a logo or photo path.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Directory from getAppSubDirectory(..., "profile"); it is both the download target and the
     * location passed to saveProfile.
     */
    public String profileCacheKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(this::onBackClick);
        // The horizontal layout manager is set once here, while populateProfile only swaps in new
        // adapters on each render.
        binding.rvCustom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Shared by the profile picture load: a circular crop with the user drawable as both
        // placeholder and error image, cached on disk for every variant.
        options = new RequestOptions().circleCrop().placeholder(R.drawable.user).error(R.drawable.user).
                diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        // The fetch starts before the click listeners are wired. Its result arrives through
        // onResponse, which calls populateProfile.
        fetchUserProfile();
        // The handler names do not match what they do: lnrLogout shows the logout dialog,
        // lnrDeleteAccount shows the delete-account dialog, and cvChangePlan sends a WhatsApp
        // message.
        binding.lnrLogout.setOnClickListener(this::onShareProfileClick);
        binding.lnrDeleteAccount.setOnClickListener(this::onEditProfileClick);
        binding.lnrPlanHistory.setOnClickListener(this::onPlanHistoryClick);
        binding.lnrReferralHistory.setOnClickListener(this::onReferralClick);
        binding.cvReferEarn.setOnClickListener(this::onReferAndEarnClick);
        binding.cvChangePlan.setOnClickListener(this::onSharePlanOnWhatsApp);
        binding.lnrExplorePlan.setOnClickListener(this::onPaymentClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Runs after the first reply, after a successful sync and on resume. Each run replaces
     * listeners and adapters rather than adding to them, so calling it repeatedly leaves one of
     * each.
     */
    public void populateProfile() {
        // Closes the dialog that onSyncClick opened; when no dialog is showing, this call comes
        // first in the render.
        LoadingDialog.hide();
        // profileJson must already be set by onResponse. If it is null here, the plan loop below has
        // nothing to iterate.
        planListResponse = new Gson().fromJson(profileJson, PlanResponse.class);
        binding.pbGetprice.setVisibility(View.GONE);
        binding.lnrData.setVisibility(View.VISIBLE);
        // Reads the user from stored details rather than from a reply, so a render after sync
        // shows whatever AppHelper now returns.
        userResponse = new Gson().fromJson(AppHelper.getUserDetails2(this), LoginResponse2.class);
        Glide.with(binding.imgUser).load(userResponse.getUserData().getUserDetails().getProfilePicture()).apply(options).into(binding.imgUser);

        // Produces two lines, for example "Name" followed by "(mobile)" beneath it.
        binding.txtName.setText(userResponse.getUserData().getUserDetails().getName() + "\n(" + userResponse.getUserData().getUserDetails().getMobile() + ")");
        binding.txtEmail.setText(userResponse.getUserData().getUserDetails().getEmail());
        binding.txtRefferalCode.setText(userResponse.getUserData().getUserDetails().getUser_code());
        // The plan block starts hidden and is shown again only in the purchased branch below.
        binding.lnrPlan.setVisibility(View.GONE);
        binding.cvCode.setOnClickListener(this::onCopyReferralCodeClick);

        Glide.with(this).load(R.raw.new_reward).into(binding.imgReward);
        // Appending "" passes a String; passing a bare int to setText would be read as a string
        // resource id.
        binding.txtRemainPoint.setText(userResponse.getUserData().getUserDetails().getRemaining_point() + "");
        binding.btnSync.setOnClickListener(this::onSyncClick);
        // Feature icons are laid out in a 4-column grid.
        binding.rvProfile.setLayoutManager(new GridLayoutManager(this, 4));
        FeatureGridAdapter featureGridAdapter = new FeatureGridAdapter();
        binding.rvProfile.setAdapter(featureGridAdapter);
        // totalDays stays 0 unless a plan is selected below, and it feeds both the days label and
        // the progress maximum.
        int totalDays = 0;
        if (AppHelper.isPurchased(this)) {
            binding.lnrPlan.setVisibility(View.VISIBLE);
            binding.cvChangePlan.setVisibility(View.VISIBLE);
            binding.rvPurchase.setLayoutManager(new GridLayoutManager(this, 4));

            // A stored in_app_id takes precedence over the plan details inside the user record.
            // The details are used only when that preference is empty or matches no plan.
            selectedPlan = null;
            if (!AppHelper.getMainStringPrefDefault(this, "in_app_id", "").equalsIgnoreCase("")) {
                for (SubscriptionPlan plan : planListResponse.getData()) {
                    if (plan.getId().equalsIgnoreCase(AppHelper.getMainStringPrefDefault(this, "in_app_id", ""))) {
                        selectedPlan = plan;
                        binding.txtAmount.setText(getString(R.string.rs) + plan.getDiscountAmount());
                        totalDays = plan.getDays();
                        customFrameLimit = plan.getCustomFrame();
                        break;
                    }
                }
            }
            if (selectedPlan == null && userResponse.getUserData().getUserDetails().getPlanDetails() != null) {
                selectedPlan = userResponse.getUserData().getUserDetails().getPlanDetails();
                binding.txtAmount.setText(getString(R.string.rs) + selectedPlan.getDiscountAmount());
                totalDays = selectedPlan.getDays();
                customFrameLimit = selectedPlan.getCustomFrame();
            }

            // selectedPlan stays unset only when in_app_id matches no plan and the plan details are
            // null. This line and the WhatsApp handlers depend on it.
            binding.txtPlanName.setText(selectedPlan.getName());
            // For a plan whose discount amount is 0, the amount slot shows the plan name instead
            // of a currency-prefixed price, and the separate name label is hidden.
            if(selectedPlan.getDiscountAmount()==0){
                binding.txtPlanName.setVisibility(View.GONE);
                binding.txtAmount.setText(selectedPlan.getName());
            }
            String mainExipryDate = AppHelper.getMainStringPref(this, "expiryDate");
            binding.txtExipryDate.setText(AppHelper.formatDateLong(mainExipryDate));
            // Progress falls back to 1 when the days text lacks " Days" or does not parse as a
            // number.
            int currentDays = 1;
            // Example: if daysUntil returns "12 Days" and the plan has 30 days, the label reads
            // "12 Days left of 30 Days". " Days" is then stripped, "12" parses, and the bar shows
            // 12 of 30.
            String value = AppHelper.daysUntil(mainExipryDate);
            binding.txtDaysLeft.setText(value + " left of " + totalDays + " Days");
            if (value.contains(" Days")) {
                value = value.replace(" Days", "");
                try {
                    currentDays = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With no selected plan days, the maximum becomes 0.
            binding.pbDays.setMax(totalDays);
            binding.pbDays.setProgress(currentDays);
            binding.imgPlan.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);

            // The custom-frame section appears when the plan grants frame slots or the user
            // already owns frames, even if the plan grants none.
            if (customFrameLimit > 0 || (userResponse.getUserData().getUserDetails().getUser_frame() != null && userResponse.getUserData().getUserDetails().getUser_frame().size() > 0)) {
                binding.lnrCustomFrame.setVisibility(View.VISIBLE);
                // The WhatsApp request button starts hidden each render and is shown only when
                // free slots remain or no frames exist yet.
                binding.lnrWhatsapp.setVisibility(View.GONE);
                binding.lnrWhatsapp.setOnClickListener(this::onCustomFrameQueryClick);
                CustomFrameAdapter customFrameAdapter = null;
                if (userResponse.getUserData().getUserDetails().getUser_frame() != null && userResponse.getUserData().getUserDetails().getUser_frame().size() > 0) {
                    // Example: a limit of 3 with 5 owned frames raises the limit to 5 and keeps
                    // the button hidden, while a limit of 5 with 2 frames shows it.
                    if (customFrameLimit <= userResponse.getUserData().getUserDetails().getUser_frame().size()) {
                        customFrameLimit = userResponse.getUserData().getUserDetails().getUser_frame().size();
                    } else {
                        binding.lnrWhatsapp.setVisibility(View.VISIBLE);
                    }
                    // The cast succeeds only if the stored frame list is an ArrayList at runtime.
                    // Taps on items go to onFrameSelected.
                    customFrameAdapter = new CustomFrameAdapter((ArrayList<TemplateInfo>) userResponse.getUserData().getUserDetails().getUser_frame(), this::onFrameSelected, AppHelper.getEncryptedDeviceKey(this), customFrameLimit);
                } else {
                    binding.lnrWhatsapp.setVisibility(View.VISIBLE);
                    // With no owned frames, the adapter is built from the slot count alone.
                    customFrameAdapter = new CustomFrameAdapter(customFrameLimit, null, "");
                }
                binding.rvCustom.setAdapter(customFrameAdapter);
            }

            // Receives the final limit, which may have been raised above to the owned-frame count.
            EmptyFrameAdapter adapterShimmer = new EmptyFrameAdapter(customFrameLimit, this);
            binding.rvPurchase.setAdapter(adapterShimmer);
        } else {
            // The free-trial banner needs the pref is_free_trial_show to equal "1" and
            // is_free_plan to be 0 or 1; any other value leaves it hidden.
            if (AppHelper.getMainStringPrefDefault(this, "is_free_trial_show", "0").equalsIgnoreCase("1") && (userResponse.getUserData().getUserDetails().getIs_free_plan() == 0 || userResponse.getUserData().getUserDetails().getIs_free_plan() == 1)) {
                binding.imgFreePlan.setVisibility(View.VISIBLE);
                binding.imgFreePlan.setOnClickListener(this::onFreeTrialClick);
            }
        }
    }


    /**
     * Records the tapped position first, because showFrameDialog and the arrow handlers all work
     * from currentFrameIndex.
     */
    private void onFrameSelected(int position) {
        currentFrameIndex = position;
        showFrameDialog(AppHelper.getEncryptedDeviceKey(this), userResponse.getUserData().getUserDetails().getUser_frame().get(currentFrameIndex).getSampleImage());
    }

    /**
     * Builds a new dialog on each call and stores it in the dialog field. path is the prefix and
     * item is the frame's sample image, and the image URL is the two joined.
     */
    public void showFrameDialog(final String path, String item) {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);

        ViewImageBinding view2 = ViewImageBinding.inflate(getLayoutInflater());
        ab.setView(view2.getRoot());
        dialog = ab.create();
        if (dialog.getWindow() != null) {
            // A transparent window background means only the inflated layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        view2.imgClose.setOnClickListener(this::onDismissDialogClick);

        ImageLoader.loadImage(view2.imgPoster, view2.progressBar, path + item);

        // Forces a square preview.
        view2.imgPoster.setHeightRatio(1.0);
        view2.imgNext.setVisibility(View.GONE);
        view2.imgPre.setVisibility(View.GONE);

        // Arrows appear only when there is more than one frame, and then each is hidden at its
        // end. Example: with 3 frames at index 2, next is hidden and previous is shown.
        if (userResponse.getUserData().getUserDetails().getUser_frame() != null && userResponse.getUserData().getUserDetails().getUser_frame().size() > 1) {
            view2.imgNext.setVisibility(View.VISIBLE);
            view2.imgPre.setVisibility(View.VISIBLE);
        }

        if (userResponse.getUserData().getUserDetails().getUser_frame().size() - 1 == currentFrameIndex) {
            view2.imgNext.setVisibility(View.GONE);
        }
        if (currentFrameIndex == 0) {
            view2.imgPre.setVisibility(View.GONE);
        }

        // The lambdas capture view2 and path, so the arrows reload the image in this same dialog.
        view2.imgNext.setOnClickListener(view -> onNextFrameClick(view2, path, view));
        view2.imgPre.setOnClickListener(view -> onPreviousFrameClick(view2, path, view));
        view2.txtNext.setVisibility(View.GONE);
        dialog.show();
    }

    private void onDismissDialogClick(View view) {
        dialog.dismiss();
    }

    /**
     * The index is incremented before the range check, and the image loads only while it is still
     * below the frame count. Example: with 3 frames, moving from index 1 to 2 loads the last frame
     * and hides next.
     */
    private void onNextFrameClick(ViewImageBinding view2, String path, View view) {
        currentFrameIndex++;
        if (userResponse.getUserData().getUserDetails().getUser_frame().size() > currentFrameIndex) {
            if (userResponse.getUserData().getUserDetails().getUser_frame().size() - 1 == currentFrameIndex) {
                view2.imgNext.setVisibility(View.GONE);
            }
            view2.imgPre.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(view2.imgPoster, view2.progressBar, path + userResponse.getUserData().getUserDetails().getUser_frame().get(currentFrameIndex).getSampleImage());
        }
    }

    /**
     * Mirror of the next handler: the index is decremented, the image loads only while it is 0 or
     * more, and previous is hidden on reaching 0.
     */
    private void onPreviousFrameClick(ViewImageBinding view2, String path, View view) {
        currentFrameIndex--;
        if (currentFrameIndex >= 0) {
            if (currentFrameIndex == 0) {
                view2.imgPre.setVisibility(View.GONE);
            }
            view2.imgNext.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(view2.imgPoster, view2.progressBar, path + userResponse.getUserData().getUserDetails().getUser_frame().get(currentFrameIndex).getSampleImage());
        }
    }

    private void onShareProfileClick(View view) {
        AppHelper.showLogoutDialog(this);
    }

    private void onEditProfileClick(View view) {
        AppHelper.showDeleteAccountDialog(this);
    }

    private void onPlanHistoryClick(View view) {
        startActivity(new Intent(getBaseContext(), PlanHistoryActivity.class));
    }

    private void onReferralClick(View view) {
        startActivity(new Intent(getBaseContext(), MyReferralActivity.class));
    }

    private void onReferAndEarnClick(View view) {
        startActivity(new Intent(getBaseContext(), ReferAndEarnActivity.class));
    }

    /**
     * The message is built from selectedPlan, and the mobile and email lines are added only for
     * purchased accounts.
     */
    private void onSharePlanOnWhatsApp(View view) {
        String text = "Change my current plan from \n*" + selectedPlan.getName() + " " + selectedPlan.getDurationName() + "*\n";
        if (AppHelper.isPurchased(this)) {
            text += "Mobile no : *" + userResponse.getUserData().getUserDetails().getMobile() + "*\n";
            text += "Email : *" + userResponse.getUserData().getUserDetails().getEmail() + "*\n";
        }
        try {
            // "android.intent.action.VIEW" is the value of Intent.ACTION_VIEW. The text is
            // URL-encoded with the charset named by R.string.utf.
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            String url = "https://api.whatsapp.com/send?phone=5550100100&text=" + URLEncoder.encode(text, getString(R.string.utf));
            // startActivity throws when the WhatsApp package is not installed, and the inner catch
            // then retries with WhatsApp Business. If that also fails, the outer catch only logs.
            try {
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);
            } catch (Exception e) {
                // fall back to WhatsApp Business
                sendIntent.setPackage("com.whatsapp.w4b");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPaymentClick(View view) {
        Intent intent = new Intent(getBaseContext(), PaymentActivity.class);
        // The current purchase flag is passed to the payment screen as isExplore.
        intent.putExtra("isExplore", AppHelper.isPurchased(this));
        startActivity(intent);
    }

    /**
     * Passes this activity both as the Context and as the ApiCallback, so the reply arrives in
     * onResponse.
     */
    public void fetchUserProfile() {
        // The parameters are null and the request code is 100100, which onResponse uses to tell this
        // profile fetch from any other reply.
        ApiClient.postRequest(this, this, AppHelper.PRICING_API, null, 100100);
    }

    /**
     * The reply goes to the inline lambda, not to onResponse, so a failed sync never triggers the
     * sign-out branch. The loading dialog stays up until populateProfile or a hide call closes it.
     */
    private void onSyncClick(View view) {
        LoadingDialog.show(this, "Syncing...", false);
        HashMap<String, String> params = new HashMap();
        params.put("user_id", AppHelper.getUserId(MyProfileActivity.this));
        params.put("gl_token", AppHelper.getGlToken2(this));
        params.put("session_id", AppHelper.getUserAppId(this));
        // Created before the request so the download completion callback can reuse the same
        // helper.
        DatabaseHelper dbHelper = new DatabaseHelper(MyProfileActivity.this);
        ApiClient.postRequest(this, (jsonResult, requestCode) -> {
            try {
                // The reply is parsed twice, once whole as LoginResponse2 and once with its "data"
                // array as profiles. Any exception, such as a missing "data" key, only hides the
                // dialog.
                LoginResponse2 response = new Gson().fromJson(jsonResult.toString(), LoginResponse2.class);
                Type listType = new MyProfileActivity$ProfileListType(this).getType();
                profiles = (new Gson().fromJson(jsonResult.getString("data"), listType));
                // Local state is updated only when loginAction is 1. Any other value leaves
                // everything unchanged and only closes the loading dialog.
                if (response.getUserData().getLoginAction() == 1) {
                    // Purchase and feature flags are cleared before being reapplied from the
                    // reply, so an account that is no longer premium ends up with purchase off.
                    AppHelper.setPurchased(MyProfileActivity.this, false);
                    AppHelper.saveUserFlags(MyProfileActivity.this, false, false, 0);
                    AppHelper.setScreenRecording(MyProfileActivity.this, response.getUserData().getUserDetails().getIs_screen_recording());
                    // Login data is saved with 0 as its last argument. It is saved again below
                    // with the plan's multiple-profile value only when the plan and its feature
                    // list are present.
                    AppHelper.saveLoginData(this, response.getUserData().getUserDetails().getEmail(), response.getUserData().getUserDetails().getId(), response.getUserData().getUserDetails().getGlToken(), response.getUserData().getUserDetails().getSessionId(), jsonResult.toString(), 0);
                    if (response.getUserData().getUserDetails().getIsPremium() == 1) {
                        // populateProfile reads this expiryDate for its date and days-left labels.
                        AppHelper.saveStringPref(MyProfileActivity.this, "expiryDate", response.getUserData().getUserDetails().getExpiryDate());
                        AppHelper.setPurchased(MyProfileActivity.this, true);
                        if (response.getUserData().getUserDetails().getPlanDetails() != null && response.getUserData().getUserDetails().getPlanDetails().getFeaturedList() != null) {
                            AppHelper.saveLoginData(this, response.getUserData().getUserDetails().getEmail(), response.getUserData().getUserDetails().getId(), response.getUserData().getUserDetails().getGlToken(), response.getUserData().getUserDetails().getSessionId(), jsonResult.toString(), response.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());
                            if (response.getUserData().getUserDetails().getUser_frame() != null && response.getUserData().getUserDetails().getUser_frame().size() > 0) {
                                AppHelper.saveStringPref(MyProfileActivity.this, "custom_frame", new Gson().toJson(response.getUserData().getUserDetails().getUser_frame()));
                            }
                            AppHelper.saveUserFlags(MyProfileActivity.this, response.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getAds_free() == 1, response.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getWatermark() == 1, response.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());
                        }
                    }
                    if (profiles != null && profiles.size() > 0) {
                        // All four is_primary prefs are reset to 0 before the stored profiles are
                        // rewritten.
                        profileCacheKey = AppHelper.getAppSubDirectory(MyProfileActivity.this, "profile");
                        AppHelper.saveMainIntPref(this, "is_primary", 0);
                        AppHelper.saveMainIntPref(this, "is_primary_personal", 0);
                        AppHelper.saveMainIntPref(this, "is_primary_politics", 0);
                        AppHelper.saveMainIntPref(this, "is_primary_ngo", 0);
                        for (BusinessProfile profile : profiles) {
                            // A logo and a photo are each queued only when non-null.
                            if (profile.getBusinessLogo() != null) {
                                imageUrls.add(AppHelper.getEncryptedDeviceKey(this) + profile.getBusinessLogo());
                            }
                            if (profile.getProfilePhoto() != null) {
                                imageUrls.add(AppHelper.getEncryptedDeviceKey(this) + profile.getProfilePhoto());
                            }
                        }

                        // Both paths end the same way: clear stored profiles, save each profile,
                        // show a toast and render again. They differ only in whether images are
                        // downloaded first.
                        if (imageUrls.size() > 0) {
                            FileDownloader.downloadFiles(this, imageUrls, profileCacheKey, localImagePath -> onImagesCached(dbHelper, localImagePath));
                        } else {
                            dbHelper.clearProfiles();
                            for (BusinessProfile profile : profiles) {
                                AppHelper.saveProfile(profile, profileCacheKey, dbHelper, this);
                            }
                            Toast.makeText(getBaseContext(), "Refresh profile successfully.", Toast.LENGTH_LONG).show();
                            populateProfile();
                        }
                    } else {
                        // When the reply has no profiles, the stored profiles are left as they
                        // were.
                        Toast.makeText(getBaseContext(), "Refresh profile successfully.", Toast.LENGTH_LONG).show();
                        populateProfile();
                    }
                } else {
                    LoadingDialog.hide();
                }
            } catch (Exception e) {
                LoadingDialog.hide();
            }
        }, AppHelper.apiKeyT, params, 1);
    }

    /**
     * Download completion callback. It does not use localImagePath; it rewrites all profiles using
     * profileCacheKey as their directory.
     */
    private void onImagesCached(DatabaseHelper dbHelper, String localImagePath) {
        dbHelper.clearProfiles();
        for (BusinessProfile profile : profiles) {
            AppHelper.saveProfile(profile, profileCacheKey, dbHelper, this);
        }
        Toast.makeText(getBaseContext(), "Refresh profile successfully.", Toast.LENGTH_LONG).show();
        populateProfile();
    }

    @Override
    public void onResponse(JSONObject jsonResult, int requestCode) {
        try {
            // Hides any loading dialog before either branch runs.
            LoadingDialog.hide();
            if (requestCode == 100100) {
                profileJson = jsonResult.toString();
                populateProfile();
            } else {
                // Any request code other than 100100 is treated as a forced sign-out. If "msg" is
                // missing, getString throws, the outer catch only logs, and no sign-out happens.
                Toast.makeText(MyProfileActivity.this, jsonResult.getString("msg"), Toast.LENGTH_LONG).show();
                // Database errors are logged and swallowed so that the user data is still cleared
                // and the dashboard still opens.
                try {
                    DatabaseHelper localDB = new DatabaseHelper(this);
                    localDB.clearProfiles();
                    localDB.clearPosters();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppHelper.clearUserData(this);
                Intent intent = new Intent(getBaseContext(), DashBroadActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
                // Together they clear the back stack so the user cannot return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCustomFrameQueryClick(View view) {
        // The user's name is trimmed before it is inserted into the message.
        String text = "Hello Team,\nName : *" + userResponse.getUserData().getUserDetails().getName().trim() + "*\n";
        text += "Plan : *" + selectedPlan.getName() + " " + selectedPlan.getDurationName() + "*\n";
        text += "Mobile no : *" + userResponse.getUserData().getUserDetails().getMobile() + "*\n";
        text += "Email : *" + userResponse.getUserData().getUserDetails().getEmail();
        // Frames left is the limit minus the owned frames, with null counted as 0. Example: a
        // limit of 5 with 2 frames gives "Custom frame left *3* of 5".
        text += "*\nQuery :  Custom frame left *" + (customFrameLimit - (userResponse.getUserData().getUserDetails().getUser_frame() == null ? 0 : userResponse.getUserData().getUserDetails().getUser_frame().size())) + "* of " + customFrameLimit;
        try {
            Intent sendIntent = new Intent("android.intent.action.VIEW");
            String url = "https://api.whatsapp.com/send?phone=5550100100&text=" + URLEncoder.encode(text, getString(R.string.utf));
            try {
                sendIntent.setPackage("com.whatsapp");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);
            } catch (Exception e) {
                // fall back to WhatsApp Business
                sendIntent.setPackage("com.whatsapp.w4b");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFreeTrialClick(View view) {
        startActivity(new Intent(this, FreeTrailActivity.class));
    }

    private void onCopyReferralCodeClick(View view) {
        // From API 33 the system shows its own clipboard confirmation, so the app's toast is
        // limited to 32 and below.
        if(Build.VERSION.SDK_INT<=32){
            Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_LONG).show();
        }

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip =
                ClipData.newPlainText("referral code", binding.txtRefferalCode.getText().toString());
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Renders again on each resume while the pref newly_purchase reads "1"; this method only
        // reads the pref and does not change it.
        if (AppHelper.getMainStringPrefDefault(this, "newly_purchase", "0").equalsIgnoreCase("1")) {
            populateProfile();
        }
    }
}
