/*
 * Lets the user choose a sticker, text art or shape image for a poster, either from server
 * categories shown as tabs or from the device gallery, and returns the chosen image as the result
 * Uri. Categories are cached in a preference keyed by a prefix taken from AppHelper.templateType
 * plus the data type, and requested through ApiClient only when that cache is empty; onResponse
 * saves and shows them. Every chosen file, whether downloaded directly, downloaded after a
 * purchase or picked from the gallery, ends in processSelectedUri, which either sends it through
 * CropActivity when replacing or returns it straight away, with an interstitial on every third
 * return.
 */
package com.jallezo.brandpost.poster.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.adapters.CategoryPagerAdapter;
import com.jallezo.brandpost.binding.ActivityStickerBinding;
import com.jallezo.brandpost.binding.BannerBinding;
import com.jallezo.brandpost.binding.LayoutErrorBinding;
import com.jallezo.brandpost.crop.CropActivity;
import com.jallezo.brandpost.dialog.LoadingDialog;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.FileDownloader;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallezo.brandpost.model.Category;
import com.jallezo.brandpost.imagepicker.ImagePicker;
import com.jallezo.brandpost.imagepicker.ImagePickerCallback;
import com.google.android.gms.ads.AdView;
import com.welrovo.PaymentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class StickerActivity extends AppCompatActivity implements ApiCallback {

	
	public ActivityStickerBinding binding;
	/**
	 * Poster size from the caller, zero when the extras are missing; handed to CropActivity
	 * through AppHelper.designWidth and designHeight.
	 */
	public float posterWidth, posterHeight;
	/**
	 * Passed to ImagePicker.openGallery so the gallery result can be recognised by the picker in
	 * onActivityResult.
	 */
	public int pickerRequestCode = 1000;
	/**
	 * When true, the chosen image goes through CropActivity before it is returned.
	 */
	public boolean isReplace;
	public ArrayList<Category> categories = new ArrayList<>();
	public String categoryJson;
	public Handler handler;
	public Runnable delayedRunnable;
	/**
	 * Default cache key prefix, replaced in onCreate for template types 6, 8 and 9.
	 */
	public String prefix = "poster_";
	public String dataType = "sticker";
	public AdView adView;
	/**
	 * Remembered by startImageSelection for the post-purchase download; imageName holds the
	 * directory passed to FileDownloader, not a file name.
	 */
	public String imageUrl, imageName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityStickerBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		ScreenTracker.logScreen(this, "StickerActivity");
		BannerBinding b = binding.banner;
		adView = AdHelper.loadBannerAd(StickerActivity.this, b.adView, b.txtAdload, b.contentLayout);
		binding.imgBack.setOnClickListener(this::onBackClick);
		isReplace = getIntent().getBooleanExtra("isreplace", false);
		posterWidth = getIntent().getFloatExtra("width", 0);
		posterHeight = getIntent().getFloatExtra("height", 0);
		// The data_type extra overrides the "sticker" default and also selects the cache key and
		// the request's dataType.
		if (getIntent().hasExtra("data_type")) dataType = getIntent().getStringExtra("data_type");
		// Any template type other than 6, 9 or 8 keeps "poster_"; for example type "9" with data
		// type "shape" reads the cache key "job_shape_category".
		if (AppHelper.templateType.equalsIgnoreCase("6")) {
			prefix = "invitation_";
		} else if (AppHelper.templateType.equalsIgnoreCase("9")) {
			prefix = "job_";
		} else if (AppHelper.templateType.equalsIgnoreCase("8")) {
			prefix = "visiting_";
		}
		// Only textart and shape change the title; sticker keeps the layout's own title.
		if (dataType != null && dataType.equalsIgnoreCase("textart")) {
			binding.txtTitle.setText(getString(R.string.text_art));
		} else if (dataType != null && dataType.equalsIgnoreCase("shape")) {
			binding.txtTitle.setText(getString(R.string.shape));
		}
		binding.btnGallery.setOnClickListener(this::onPickImageClick);
		setupViews();
		loadCategories();
	}

	private void onPickImageClick(View v) {
		openPicker();
	}

	private void onBackClick(View v) {
		finish();
	}

	public void openPicker() {
		// The callback's value 1 opens the gallery; any other value shows the permission dialog
		// instead.
		AppHelper.requestStoragePermission(StickerActivity.this, this::onPickerSourceChosen);
	}

	private void onPickerSourceChosen(int source) {
		if (source == 1) {
			ImagePicker.openGallery(StickerActivity.this, pickerRequestCode);
		} else {
			AppHelper.showPermissionDialog(StickerActivity.this);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1200 is the payment screen opened by startImageSelection; on success the remembered URL
		// is downloaded and handled as an edited file.
		if (resultCode == RESULT_OK && data != null && requestCode == 1200) {
			LoadingDialog.show(StickerActivity.this, "Please Wait...", false);
			FileDownloader.downloadFile(this, imageName, imageUrl, this::handleEditedFile);
		} else if (resultCode == RESULT_OK && data != null && requestCode == 69) {
			// every third selection shows an interstitial before returning
			AppHelper.lastSelection = AppHelper.lastSelection + 1;
			// lastSelection is a global counter shared with processSelectedUri: counts 1 and 2
			// return the crop result at once, while the third resets it to 0 and returns from the
			// interstitial's callback.
			if (AppHelper.lastSelection == 3) {
				AppHelper.lastSelection = 0;
				AdHelper.loadInterstitialAd(StickerActivity.this, () -> returnEditedData(data));
			} else {
				Intent intent = new Intent();
				intent.setData(data.getData());
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		// Runs for every result, whatever the branches above did; a picked list delivers only its
		// first file to processSelectedUri.
		ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
			@Override
			public void onImagesPicked(List<File> imageFiles, ImagePicker.ImagePickerSource source, int type) {
				try {
					deliverResult(StickerActivity.this, Uri.fromFile(imageFiles.get(0)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A picker error is ignored and the screen stays open.
			@Override
			public void onImagePickerError(Exception ex, ImagePicker.ImagePickerSource source, int type) {

			}
		});
	}


	/**
	 * Static entry that forwards to the instance's processSelectedUri.
	 */
	public static void deliverResult(StickerActivity activity, Uri uri) {
		activity.processSelectedUri(uri);
	}

	/**
	 * Used for a direct download: the saved path becomes a file Uri for the common handling.
	 */
	private void handleSelectedFile(String path) {
		Uri uri = Uri.fromFile(new File(path));
		processSelectedUri(uri);
	}

	/**
	 * Used for the download that follows a purchase; handled the same way as a direct download.
	 */
	private void handleEditedFile(String imagePath) {
		Uri uri = Uri.fromFile(new File(imagePath));
		processSelectedUri(uri);
	}

	/**
	 * Common end point for every chosen image, from download, purchase or gallery.
	 */
	public final void processSelectedUri(Uri uri1) {
		try {
			// Closes the wait dialog shown before a download; a gallery pick arrives without one.
			if (LoadingDialog.isShowing()) {
				LoadingDialog.dismiss();
			}
			if (isReplace) {
				// CropActivity gets the poster size and busy flag through AppHelper globals rather
				// than extras, and its result comes back as request code 69.
				AppHelper.designHeight = posterHeight;
				AppHelper.designWidth = posterWidth;
				AppHelper.isBusy = true;
				Intent intent = new Intent(getApplicationContext(), CropActivity.class);
				intent.setData(uri1);
				startActivityIfNeeded(intent, 69);
			} else {
				// every third selection shows an interstitial before returning
				AppHelper.lastSelection = AppHelper.lastSelection + 1;
				if (AppHelper.lastSelection == 3) {
					AppHelper.lastSelection = 0;
					AdHelper.loadInterstitialAd(StickerActivity.this, () -> finishWithUri(uri1));
				} else {
					Intent intent = new Intent();
					intent.setData(uri1);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards the cropped image's Uri as this screen's result.
	 */
	private void returnEditedData(Intent data) {
		Intent intent = new Intent();
		intent.setData(data.getData());
		setResult(RESULT_OK, intent);
		finish();
	}

	private void finishWithUri(Uri uri1) {
		Intent intent = new Intent();
		intent.setData(uri1);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void setupViews() {
		binding.error.btnRefresh.setOnClickListener(this::onRetryClick);
		LayoutErrorBinding b = binding.error;
		// Fills in the error layout that loadCategories and onResponse reveal on failure.
		AppHelper.showErrorState(b.txtMail, b.txtDescription, b.btnExit, b.imgWhatsapp);
	}

	private void onRetryClick(View v) {
		loadCategories();
	}

	public void loadCategories() {
		// With no network the error view shows even when a cached list exists, since the cache is
		// read only in the online branch.
		if (!AppHelper.isNetworkAvailable(StickerActivity.this)) {
			binding.progressBar.setVisibility(View.GONE);
			binding.error.container.setVisibility(View.VISIBLE);
		} else {
			binding.progressBar.setVisibility(View.VISIBLE);
			categoryJson = AppHelper.getMainStringPref(this, prefix + dataType + "_category");
			// An empty string means nothing is cached; a cached but empty list also falls through
			// to requestCategories.
			if (!categoryJson.equals("")) {
				categories = (ArrayList<Category>) new Gson().fromJson(categoryJson, new TypeToken<List<Category>>() {
				}.getType());
				if (categories != null && categories.size() > 0) {
					scheduleShowCategories();
					return;
				}
			}
			requestCategories();
		}
	}

	public void requestCategories() {
		binding.progressBar.setVisibility(View.VISIBLE);
		binding.error.container.setVisibility(View.GONE);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("data_set_flag", AppHelper.templateType);
		params.put("dataType", dataType);
		// Reply type 1 is passed back to onResponse, which does not branch on type.
		ApiClient.postRequest(StickerActivity.this, this, "jUp+hrkJOy9U4uBcrihyWHJgbFoigPmj9ZwQ0r8/eGA=", params, 1);
		
	}

	public void scheduleShowCategories() {
		try {
			// The 100 ms delay runs showCategories after the current UI work; handler and runnable
			// are kept so onDestroy can cancel a pending run.
			handler = new Handler();
			delayedRunnable = () -> postShowCategories();
			handler.postDelayed(delayedRunnable, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void postShowCategories() {
		runOnUiThread(() -> showCategories());
	}

	private void showCategories() {
		if (categories != null && binding != null) {
			Category category = new Category();
			category.setName("Search");

			// A "Search" entry is inserted at index 0, so the first tab is search and server
			// categories start at tab 1.
			categories.add(0, category);
			// The adapter also gets dataType, so its pages know which kind of item they list.
			CategoryPagerAdapter categoryPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories, dataType);
			binding.viewpager.setAdapter(categoryPagerAdapter);
			binding.tabCategory.setupWithViewPager(binding.viewpager, false);
			binding.tabCategory.setVisibility(View.VISIBLE);
			binding.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResponse(JSONObject response, int type) {
		// binding is nulled in onDestroy, so a reply that arrives after the screen is gone is
		// dropped.
		if (binding == null) return;
		try {
			if (response != null) {
				if (response.getInt("status") == 1) {
					// On status 1, the "data" string is a JSON list of categories, cached before
					// it is parsed so the next visit skips the request.
					categoryJson = response.getString("data");
					AppHelper.saveStringPref(this, prefix + dataType + "_category", categoryJson);
					categories = (ArrayList<Category>) new Gson().fromJson(categoryJson, new TypeToken<List<Category>>() {
					}.getType());
					scheduleShowCategories();
				} else {
					binding.progressBar.setVisibility(View.GONE);
					binding.error.container.setVisibility(View.VISIBLE);
				}
			} else {
				binding.progressBar.setVisibility(View.GONE);
				binding.error.container.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			binding.progressBar.setVisibility(View.GONE);
			binding.error.container.setVisibility(View.VISIBLE);
		}
	}

	public void selectTab(int position) {
		// Scrolls the pager smoothly; positions count the Search tab as 0.
		binding.viewpager.setCurrentItem(position, true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (adView != null) {
				adView.destroy();
			}
			if (handler != null && delayedRunnable != null) {
				// Cancels a pending showCategories so it cannot run against a destroyed screen.
				handler.removeCallbacks(delayedRunnable);
			}
			binding = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startImageSelection(String url, String dir, int premium) {
		imageUrl = url;
		imageName = dir;
		// Only a premium item needs a purchase; the URL and folder are kept so the download can run
		// after the purchase result.
		if (!AppHelper.isPurchased(this) && (premium != 0)) {
			// Without a purchase the result returns with code 1200, and onActivityResult runs the
			// download only on RESULT_OK.
			Intent in = new Intent(this, PaymentActivity.class);
			in.putExtra("isErase", true);
			startActivityIfNeeded(in, 1200);
		} else {
			LoadingDialog.show(StickerActivity.this, "Please Wait...", false);
			// A free item, or any item for a purchased user, downloads straight away and continues
			// in handleSelectedFile.
			FileDownloader.downloadFile(this, dir, url, this::handleSelectedFile);
		}
	}
}
