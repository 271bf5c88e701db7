package com.welrovo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.activity.DashBroadActivity;
import com.jallezo.brandpost.binding.ActivityPaymentBinding;
import com.jallezo.brandpost.binding.AlertFailedPaymentBinding;
import com.jallezo.brandpost.binding.AlertRedeemPointBinding;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.google.gson.Gson;
import androidx.annotation.Nullable;
import com.jallezo.brandpost.login.LoginActivity;
import com.jallezo.brandpost.model.LoginResponse;
import com.jallezo.brandpost.model.LoginResponse2;
import com.jallezo.brandpost.model.PlanInfo;
import com.jallezo.brandpost.model.PlanResponse;
import com.jallezo.brandpost.model.PurchaseOrder;
import com.jallezo.brandpost.model.SubscriptionPlan;
import com.jallezo.brandpost.payment.PlanPagerAdapter;
import com.jallezo.brandpost.payment.PlanTypeAdapter;
import com.jallezo.brandpost.poster.activity.NewPosterEditViewActivity;
import com.jallezo.brandpost.poster.activity.PosterEditViewActivity;
import com.jallezo.brandpost.profile.AddBusinessProfileActivity;
import com.jallezo.brandpost.profile.AddNGOProfileActivity;
import com.jallezo.brandpost.profile.AddPersonalProfileActivity;
import com.jallezo.brandpost.profile.AddPoliticalProfileActivity;
import com.onesignal.OneSignal;
import com.razorpay.Checkout;
import com.razorpay.ExternalWalletListener;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity implements PaymentResultWithDataListener, ExternalWalletListener, ApiCallback {

    public ActivityPaymentBinding binding;
    // Intent Data Variables
    public boolean isFirst = false;
    public boolean isDashboard = false;
    public boolean isReward = false;
    public int posterType;
    public int profileType;
    public PlanInfo planType;
    public boolean isExplore;

    public ArrayList<SubscriptionPlan> filteredPlans = new ArrayList<>();

    public PlanResponse pricingResponse;
    public Checkout checkout;
    public LoginResponse2 userResponse;
    public ArrayList<PlanInfo> planTypes = new ArrayList<>();
    public HashMap<String, String> orderIds = new HashMap<>();
    public SubscriptionPlan selectedPlan;
    public int pointsUsed = 0, payableAmount;
    public int pointsDeducted = 0;

    public int pointsPerRupee = 1, pointsUsePercentage = 100;
    public ArrayList<PurchaseOrder> list;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preloading lets the payment screen open faster on the first checkout.
        Checkout.preload(getApplicationContext());

        binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String custompref = AppHelper.getUserDetails2(PaymentActivity.this);
        userResponse = new Gson().fromJson(custompref, LoginResponse2.class);

        // get the data from intent
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        isDashboard = getIntent().getBooleanExtra("isDashbroad", false);
        isExplore = getIntent().getBooleanExtra("isExplore", false);
        isReward = getIntent().getBooleanExtra("isReward", false);
        posterType = getIntent().getIntExtra("type", 0);
        profileType = getIntent().getIntExtra("profile_type", 0);

        // Listeners
        binding.imgBack.setOnClickListener(this::onClickBack);

        // Callback that leaves this screen
        AppHelper.registerBackCallback(this, this::onResultBack);

        // for Explore Plan Page count
        if (isExplore) {
            // Separate open counters for explore visits and regular visits.
            AppHelper.putPrefInt(this, "planlist_pro", AppHelper.getPrefInt(this, "planlist_pro", 0) + 1);
        } else {
            AppHelper.putPrefInt(this, "planlist_free", AppHelper.getPrefInt(this, "planlist_free", 0) + 1);
        }
        // for fetch points per rupee and points use percentage
        try {
            // If the config is missing or malformed, the defaults stay: 1 point per rupee and 100
            // percent usable.
            JSONObject jsonObject = new JSONObject(AppHelper.getMainStringPref(this, "referral_config"));
            pointsPerRupee = jsonObject.getInt("p_to_r");
            pointsUsePercentage = jsonObject.getInt("p_use_percentage");
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadPricingPlans();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-cancelled return from login restarts the purchase, using the plan chosen
        // before login.
        if (resultCode != RESULT_CANCELED && requestCode == 1000) {
            String custompref = AppHelper.getUserDetails2(PaymentActivity.this);
            userResponse = new Gson().fromJson(custompref, LoginResponse2.class);
            startPurchase(selectedPlan, false);
        }
    }

    // Listeners
    private void onClickBack(View v) {
        navigateBack();
    }

    private void onResultBack(int o) {
        navigateBack();
    }


    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {
        submitPaymentResult(paymentData);
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        // The loader is hidden before the failure dialog appears.
        LoadingDialog.hide();
        showPurchaseDialog();
    }

    @Override
    public void onExternalWalletSelected(String s, PaymentData paymentData) {

    }

    /**
     * Builds the plan tabs and pages from the stored pricing
     */
    public void loadPricing() {
        try {
            OneSignal.getUser().addTag("premium_status", AppHelper.premiumStatus);

            String json = AppHelper.getMainStringPref(this, "getPricing");
            filteredPlans.clear();
            pricingResponse = new Gson().fromJson(json, PlanResponse.class);
            planType = new PlanInfo();
            planType.setPlantype(-1);
            planType.setName("All");
            // The "All" tab, with plan type -1, always comes first. It stays even if parsing below
            // fails.
            planTypes.add(planType);

            // Plans are filtered only when previous orders exist. Repeatable plans are always
            // kept. A one-time plan is kept if any previous order's total differs from that plan's
            // discounted price.
            if (list != null && list.size() > 0) {
                for (SubscriptionPlan plan : pricingResponse.getData()) {
                    if (plan.getIs_repeat() == 1) filteredPlans.add(plan);
                    else {
                        for (PurchaseOrder reward : list) {
                            // Check reward price with current plan discount price
                            if (reward.getTotalAmount() != plan.getDiscountAmount() && !filteredPlans.contains(plan))
                                filteredPlans.add(plan);
                        }
                    }
                }
                // The filtered list replaces the response data, and the next lines store it back
                // under the same key.
                pricingResponse.setData(filteredPlans);
            }
            String pricingList = new Gson().toJson(pricingResponse);
            AppHelper.putPref(this, "getPricing", pricingList);
            JSONObject obj = new JSONObject(pricingResponse.getPlanType());
            Iterator<String> keys = obj.keys();

            // next() runs before hasNext(). An empty plan type object throws here and is caught,
            // which leaves only the "All" tab.
            do {
                String key = keys.next();
                planType = new PlanInfo();
                // Keys must be integer strings; a non-numeric key ends the loop through the catch.
                planType.setPlantype(Integer.parseInt(key));
                planType.setName(obj.getString(key));
                planTypes.add(planType);
            } while (keys.hasNext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PlanPagerAdapter adapter = new PlanPagerAdapter(getSupportFragmentManager(), planTypes, isExplore);
        binding.viewpager.setAdapter(adapter);
        PlanTypeAdapter planTypeAdapter = new PlanTypeAdapter(planTypes, this::selectPlanPage);
        binding.rvTab.setAdapter(planTypeAdapter);

        binding.viewpager.c(new ViewPager.i() {
            @Override
            public void b(int i, float v, int i1) {
            }

            @Override
            public void c(int i) {
            }

            // Keeps the tab strip selected and scrolled in step with the swiped page.
            @Override
            public void d(int i) {
                planTypeAdapter.setSelectedPosition(i);
                binding.rvTab.I1(i);
            }
        });

        // The progress bar is hidden even when loading the pricing failed.
        binding.progressBar.setVisibility(View.GONE);
    }

    private void selectPlanPage(int position) {
        binding.viewpager.setCurrentItem(position);
    }

    /**
     * Here Redirect User To WhatsApp Chat For Help
     */
    public void openWhatsAppHelp() {
        Intent sendIntent = new Intent("android.intent.action.VIEW");
        try {
            String url = "https://api.whatsapp.com/send?phone=9000000000&text=" + URLEncoder.encode("Help me, Go with Premium.", "UTF-8");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        } catch (Exception ex) {
            try {
                // If the first app cannot handle the link, the same link is tried with the
                // business app package.
                String url = "https://api.whatsapp.com/send?phone=9000000000&text=" + URLEncoder.encode("Help me, Go with Premium.", "UTF-8");
                sendIntent.setPackage("com.whatsapp.w4b");
                sendIntent.setData(Uri.parse(url));
                startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method Initiates The Purchase Flow
     *
     * @param plan        Selected Plan, Its Id Is Sent To The Backend To Create An Order Id
     * @param isUsePoints true to skip the points dialog
     * @apiNote If The User Is Not Logged In Yet, The Login Flow Starts First, Otherwise The Purchase Order Starts
     */
    public void startPurchase(SubscriptionPlan plan, boolean isUsePoints) {
        // Does nothing in explore mode or when the user is already premium.
        if (isExplore || AppHelper.isPremium(this)) return;
        this.selectedPlan = plan;
        if (!AppHelper.isLoggedIn(this)) { // -> user not valid
            Intent i = new Intent(this, LoginActivity.class);
            i.putExtra("isFirst", false);
            // Request code 1000 is picked up in onActivityResult, which reloads the user and
            // resumes this purchase.
            startActivityIfNeeded(i, 1000);

        } else {
            // The points dialog runs only on the first pass and only when the user has a point
            // balance. Its buttons call back here with isUsePoints true, so it is not shown twice.
            if (!isUsePoints && userResponse.getUserData().getUserDetails().getRemaining_point() > 0) {
                showPointsDialog();
            } else {
                LoadingDialog.show(PaymentActivity.this, "Please Wait...", false);
                // When the rupee discount covers the whole discounted price, no checkout is
                // opened. The plan is bought with points alone.
                if (selectedPlan.getDiscountAmount() <= pointsUsed) {
                    purchaseWithPoints();
                } else {
                    // Example: a plan at 499 with a discount of 25 gives 474, which is passed on
                    // as 47400 in paise.
                    payableAmount = selectedPlan.getDiscountAmount() - pointsUsed;
                    JSONObject webOption = new JSONObject();
                    // An order id is cached per plan id. Paying again for the same plan reuses
                    // that order instead of creating a new one on the backend.
                    if (orderIds.containsKey(selectedPlan.getId())) {
                        try {
                            webOption.put("name", userResponse.getUserData().getUserDetails().getName());
                            webOption.put("image", "https://play-lh.googleusercontent.com/7_qMMl4PT1guj8pNbyLsBvApBkdGfWPlc7xj4QpFNqw0n8CoSnFrehzbeBHTbGB85KJt=w300-h300-rw");
                            webOption.put("description", selectedPlan.getName() + " " + selectedPlan.getDurationName());
                            webOption.put("theme.color", "#000000");
                            webOption.put("currency", "INR");
                            webOption.put("amount", payableAmount * 100);
                            webOption.put("prefill.contact", userResponse.getUserData().getUserDetails().getMobile());
                            webOption.put("order_id", orderIds.get(selectedPlan.getId()));
                            webOption.put("prefill.email", userResponse.getUserData().getUserDetails().getEmail());
                            webOption.put("currency", "INR");
                            if (checkout == null) {
                                checkout = new Checkout();
                                checkout.setKeyID(AppHelper.decryptWithFix(this, "IkEZMZJ5g880bf9i8xMAiOk2ssUyYL8Zqyl9DOcfvuo="));
                            }
                            runOnUiThread(() -> openExistingOrderCheckout(webOption));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            HashMap<String, String> param = new HashMap<>();
                            // The amount is sent in paise, as a string.
                            param.put("amount", payableAmount * 100 + "");
                            param.put("currency", "INR");
                            param.put("partial_payment", "false");
                            // A timestamp makes each receipt value distinct.
                            param.put("receipt", "order_" + System.currentTimeMillis());
                            param.put("payment_capture", "1");
                            JSONObject obj = new JSONObject();
                            obj.put("name", userResponse.getUserData().getUserDetails().getName());
                            obj.put("planId", selectedPlan.getId());
                            obj.put("userId", userResponse.getUserData().getUserDetails().getId());
                            // The rupee value of the redeemed points travels with the order notes.
                            obj.put("points", pointsUsed);

                            param.put("notes", obj.toString());
                            ApiClient.postBasicAuth(this, param, (m, i) -> this.onOrderCreated(webOption, m, i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    // Open Checkout for existing order id
    private void openExistingOrderCheckout(JSONObject webOption) {
        checkout.open(this, webOption);
    }

    // Open Checkout for new order id
    private void openCheckout(JSONObject webOption) {
        checkout.open(this, webOption);
    }

    private void onOrderCreated(JSONObject webOption, JSONObject m, int i) {
        String orderPlanId = null;
        // With a null response or unparsable fields, orderPlanId stays null, which leads to the
        // retry message below.
        if (m != null) {
            try {
                String orderid = m.getString("id");
                webOption.put("order_id", orderid);

                JSONObject note = m.getJSONObject("notes");
                orderPlanId = note.getString("planId");
                // The order id is cached only after the response parsed, so a later retry for this
                // plan reuses it.
                orderIds.put(selectedPlan.getId(), orderid);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception v) {
                    v.printStackTrace();
                    return;
                }
            }
        }
        try {
            // Checkout opens only when the plan id echoed back in the order notes matches the plan
            // still selected. Otherwise the loader closes and the user is asked to retry.
            if (orderPlanId != null && orderPlanId.equalsIgnoreCase(selectedPlan.getId())) {

                webOption.put("name", userResponse.getUserData().getUserDetails().getName());
                webOption.put("image", "https://play-lh.googleusercontent.com/7_qMMl4PT1guj8pNbyLsBvApBkdGfWPlc7xj4QpFNqw0n8CoSnFrehzbeBHTbGB85KJt=w300-h300-rw");
                webOption.put("description", selectedPlan.getName() + " " + selectedPlan.getDurationName());
                webOption.put("theme.color", "");
                webOption.put("currency", "INR");
                webOption.put("amount", payableAmount * 100);
                webOption.put("theme.color", "#000000");
                webOption.put("prefill.contact", userResponse.getUserData().getUserDetails().getMobile());
                webOption.put("prefill.email", userResponse.getUserData().getUserDetails().getEmail());
                if (checkout == null) {
                    checkout = new Checkout();
                    checkout.setKeyID(AppHelper.decryptWithFix(this, "IkEZMZJ5g880bf9i8xMAiOk2ssUyYL8Zqyl9DOcfvuo="));
                }
                runOnUiThread(() -> openCheckout(webOption));
            } else {
                LoadingDialog.hide();
                Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here Open Error Dialog , If Purchase Failed
     */
    public void showPurchaseDialog() {
        AlertFailedPaymentBinding binding = AlertFailedPaymentBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both buttons only close the dialog; the user can then pick a plan again.
        binding.paymentButton.setOnClickListener(v -> onDismissPurchaseDialog(dialog, v));
        binding.closeImage.setOnClickListener(v -> onDismissRewardDialog(dialog, v));
        binding.whatsappLayout.setOnClickListener(v -> onSupportClicked(dialog, v));

        // The dialog cannot be cancelled from outside, so it closes only through its own buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void onDismissPurchaseDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    public static void onDismissRewardDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onSupportClicked(AlertDialog dialog, View v) {
        openWhatsAppHelp();
        dialog.dismiss();
    }

    /**
     * After A Successful Purchase, Saves The Updated User Info
     */
    public void onPurchaseSuccess() {
        Toast.makeText(PaymentActivity.this, "Your Premium Activated Successfully!", Toast.LENGTH_LONG).show();
        AppHelper.setPurchased(this, true);
        // Plan features are reset first, then set again from the plan details when they exist.
        AppHelper.saveUserFlags(this, false, false, 0);

        AppHelper.setScreenRecording(this, userResponse.getUserData().getUserDetails().getIs_screen_recording());
        // The custom frame is cleared first, so it is filled only when the new user data includes
        // frames.
        AppHelper.putPref(this, "custom_frame", "");
        AppHelper.setUiState(this, userResponse.getUserData().getUserDetails().getUstate());
        if (userResponse.getUserData().getUserDetails().getIsPremium() == 1) {
            AppHelper.putPref(this, "expiryDate", userResponse.getUserData().getUserDetails().getExpiryDate());

            if (userResponse.getUserData().getUserDetails().getUser_frame() != null && userResponse.getUserData().getUserDetails().getUser_frame().size() > 0) {
                AppHelper.putPref(PaymentActivity.this, "custom_frame", new Gson().toJson(userResponse.getUserData().getUserDetails().getUser_frame()));
            }
            if (userResponse.getUserData().getUserDetails().getPlanDetails() != null && userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList() != null) {
                AppHelper.saveLogin(this,
                        userResponse.getUserData().getUserDetails().getEmail(), userResponse.getUserData().getUserDetails().getId(), userResponse.getUserData().getUserDetails().getGlToken(), userResponse.getUserData().getUserDetails().getSessionId(), new Gson().toJson(userResponse), userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());
                AppHelper.saveUserFlags(this, userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getAds_free() == 1, userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getWatermark() == 1, userResponse.getUserData().getUserDetails().getPlanDetails().getFeaturedList().getMultipleProfile());
            } else {
                AppHelper.saveLogin(this, userResponse.getUserData().getUserDetails().getEmail(), userResponse.getUserData().getUserDetails().getId(), userResponse.getUserData().getUserDetails().getGlToken(), userResponse.getUserData().getUserDetails().getSessionId(), new Gson().toJson(userResponse), 0);
            }
        } else AppHelper.saveLogin(this, userResponse.getUserData().getUserDetails().getEmail(), userResponse.getUserData().getUserDetails().getId(), userResponse.getUserData().getUserDetails().getGlToken(), userResponse.getUserData().getUserDetails().getSessionId(), new Gson().toJson(userResponse), 0);

        AppHelper.putPref(this, "newly_purchase", "1");
        navigateAfterPurchase();

    }

    /**
     * Here Navigate The User As Per Intent Data
     */
    public void navigateAfterPurchase() {
        Intent i;
        LoadingDialog.hide();
        // Entry from the dashboard or first launch clears the back stack and restarts at the
        // dashboard, or at login if the user is logged out.
        if (isDashboard || isFirst) {
            if (AppHelper.isLoggedIn(PaymentActivity.this)) {
                i = new Intent(PaymentActivity.this, DashBroadActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else {
                i = new Intent(PaymentActivity.this, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("isFirst", true);
                startActivity(i);
            }
        } else if (isReward) {
            i = new Intent(this, PosterEditViewActivity.class);
            // Poster type 2 opens the newer editor; every other value opens the older one.
            if (posterType == 2) {
                i = new Intent(this, NewPosterEditViewActivity.class);
            }
            startActivity(i);
        } else {
            switch (profileType) {
                case 1:
                    i = new Intent(this, AddBusinessProfileActivity.class);
                    startActivity(i);
                    break;
                case 2:
                    i = new Intent(this, AddPersonalProfileActivity.class);
                    startActivity(i);
                    break;
                case 3:
                    i = new Intent(this, AddPoliticalProfileActivity.class);
                    startActivity(i);
                    break;
                case 4:
                    i = new Intent(this, AddNGOProfileActivity.class);
                    startActivity(i);
                    break;
                // An unknown profile type just reports success to the caller.
                default:
                    setResult(RESULT_OK, new Intent());
            }

        }
        finish();
    }

    @Override
    public void onResponse(JSONObject jsonObject, int requestCode) {
        try {
            // 100 is the pricing list, 100001 is the previous orders, and any other code is a
            // purchase result.
            if (requestCode == 100) {
                AppHelper.putPref(this, "getPricing", jsonObject.toString());
                // Previous orders are fetched only for users with a positive total amount.
                // Otherwise the plans are shown unfiltered.
                if (userResponse != null && userResponse.getUserData().getUserDetails().getTotal_amount() > 0)
                    requestRewardPoints();
                else loadPricing();
            } else if (requestCode == 100001) {
                Type type = new com.google.gson.reflect.TypeToken<ArrayList<PurchaseOrder>>() {
                }.getType();
                list = new Gson().fromJson(jsonObject.getString("data"), type);
                loadPricing();
            } else {
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    LoginResponse response = new Gson().fromJson(jsonObject.toString(), LoginResponse.class);
                    // Only the login action and user data are replaced, so the rest of the stored
                    // user object is kept.
                    userResponse.setLoginAction(response.getLoginAction());
                    userResponse.setUserData(response.getUserData());
                    onPurchaseSuccess();
                } else {
                    LoadingDialog.hide();
                    Toast.makeText(PaymentActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fetches the user's previous orders
    public void requestRewardPoints() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userResponse.getUserData().getUserDetails().getId());
        ApiClient.postRequest(this, this, AppHelper.REWARD_ORDERS_API, params, 100001);
    }

    public void loadPricingPlans() {
        ApiClient.postRequest(this, this, AppHelper.PRICING_API, null, 100);
    }

    public void navigateBack() {
        // On first launch there is no screen below this one, so a start screen is opened before
        // finishing.
        if (isFirst) {
            Intent i;
            if (AppHelper.isLoggedIn(this)) {
                i = new Intent(this, DashBroadActivity.class);
            } else {
                i = new Intent(this, LoginActivity.class);
                i.putExtra("isFirst", true);
            }
            startActivity(i);
        }
        finish();
    }

    public void purchaseWithPoints() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppHelper.getUserId(this));
        params.put("pricing_id", selectedPlan.getId());
        params.put("is_purchase_type", "3");
        // A points-only purchase sends the plan's discounted price as the point value.
        params.put("points", selectedPlan.getDiscountAmount() + "");
        params.put("purchase_parameter", "");
        ApiClient.postRequest(this, this, AppHelper.PURCHASE_API, params, 10000);
    }


    public void submitPaymentResult(PaymentData paymentData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppHelper.getUserId(this));
        params.put("pricing_id", selectedPlan.getId());
        JSONObject pObj = new JSONObject();
        try {
            pObj.put("orderId", "" + paymentData.getOrderId());
            pObj.put("paymentId", paymentData.getPaymentId());
            pObj.put("signature", "" + paymentData.getSignature());
            pObj.put("externalWallet", "" + paymentData.getExternalWallet());
            pObj.put("paid_amount", "" + payableAmount);
            if (paymentData.getUserContact() != null) pObj.put("userContact", paymentData.getUserContact());
            if (paymentData.getUserEmail() != null) pObj.put("useremail", paymentData.getUserEmail());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sends the raw point count, not the rupee value in pointsUsed. With the example
        // above, 250 is sent, not 25.
        params.put("points", pointsDeducted + "");
        params.put("is_purchase_type", "1");
        params.put("purchase_parameter", pObj.toString());
        ApiClient.postRequest(this, this, AppHelper.PURCHASE_API, params, 10000);
    }

    public void showPointsDialog() {

        AlertRedeemPointBinding binding = AlertRedeemPointBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(binding.getRoot());

        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Converts the user's remaining points into a rupee discount. First take
        // pointsUsePercentage of the balance, then round down to a whole multiple of
        // pointsPerRupee, then divide. Example: 257 points, 100 percent, 10 points per rupee gives
        // 257, which rounds down to 250 and yields a discount of 25.
        pointsDeducted = userResponse.getUserData().getUserDetails().getRemaining_point() * pointsUsePercentage / 100;
        // Dropping the remainder keeps pointsDeducted an exact multiple of pointsPerRupee. The
        // points sent with the payment then match the whole-rupee discount exactly.
        if (pointsDeducted % pointsPerRupee != 0) pointsDeducted = pointsDeducted - (pointsDeducted % pointsPerRupee);
        pointsUsed = pointsDeducted / pointsPerRupee;

        binding.txtDiscounts.setText(getString(R.string.rs) + pointsUsed);
        binding.txtPlanAmount.setText(getString(R.string.rs) + selectedPlan.getDiscountAmount());

        // This can go to zero or below when the discount covers the plan. The label below then
        // keeps showing 0 rather than a negative amount.
        payableAmount = selectedPlan.getDiscountAmount() - pointsUsed;
        binding.txtPayAmount.setText(getString(R.string.rs) + "0");
        if (payableAmount > 0) binding.txtPayAmount.setText(getString(R.string.rs) + payableAmount);

        String points = "<b>Note : </b>" + pointsPerRupee + " points = " + getString(R.string.rs) + "1";
        binding.txtDetails.setText(Html.fromHtml(points, Html.FROM_HTML_MODE_LEGACY));
        binding.btnBuy.setOnClickListener(v -> onPointsDialogConfirm(dialog, v));
        binding.imgClose.setOnClickListener(v -> onDismissPointsDialog(dialog, v));
        binding.btnCancel.setOnClickListener(v -> onSkipPointsClicked(dialog, v));

        dialog.setCancelable(false);
        dialog.show();
    }

    private void onPointsDialogConfirm(AlertDialog dialog, View v) {
        dialog.dismiss();
        startPurchase(selectedPlan, true);
    }

    public static void onDismissPointsDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Skipping clears the computed discount, so the full price is charged and no points are sent.
     */
    private void onSkipPointsClicked(AlertDialog dialog, View v) {
        pointsUsed = 0;
        pointsDeducted = 0;
        startPurchase(selectedPlan, true);
        dialog.dismiss();
    }
}
