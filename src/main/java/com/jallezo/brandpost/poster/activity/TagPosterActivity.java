/*
 * Lists poster templates for one tag in a vertical list with endless scrolling. loadTagPosters
 * uses the first page cached in preferences under the tag name, or fetches it as request type 1;
 * onResponse caches type 1 replies and builds the list through setupList, while type 100 replies
 * append later pages. nextPage and isFinished, refreshed from each reply, decide whether the
 * scroll listener asks for another page, and isLoadingMore keeps only one page request in flight
 * at a time.
 */
package com.jallezo.brandpost.poster.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.adapters.CardImageAdapter;
import com.jallezo.brandpost.binding.BannerBinding;
import com.jallezo.brandpost.binding.LayoutErrorBinding;
import com.jallezo.brandpost.binding.TagPosterBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.ApiCallback;
import com.jallezo.brandpost.editor.ApiClient;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.EndlessScrollListener;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.google.gson.Gson;
import com.jallezo.brandpost.model.PagedResponse;
import com.jallezo.brandpost.model.TemplateInfo;
import com.google.android.gms.ads.AdView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class TagPosterActivity extends AppCompatActivity implements ApiCallback {

	public TemplateInfo currentItem;
	/**
	 * Paging cursor from the server; null stops further page requests.
	 */
	public String nextPage = "";
	public ArrayList<TemplateInfo> items = new ArrayList<>();
	public boolean isLoadingMore = false;
	/**
	 * 0 while more pages exist; the scroll listener loads only while it is 0.
	 */
	public int isFinished = 0;
	public AdView adView;
	public DatabaseHelper dbHelper;
	public String tagName;
	public boolean isNotification = false;
	public PagedResponse posterResponse;
	public String configKeyList;
	public String mergeTemplateType;
	public CardImageAdapter adapter;
	public TagPosterBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = TagPosterBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		dbHelper = new DatabaseHelper(this);
		FirebaseCrashlytics.getInstance().sendUnsentReports();
		initialize();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (adView != null) {
				adView.destroy();
			}
			// Late API replies check binding and return once it is null.
			binding = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initialize() {
		setupRetryButton();
		BannerBinding b = binding.banner;
		adView = AdHelper.loadBannerAd(TagPosterActivity.this, b.adView, b.txtAdload, b.contentLayout);
		tagName = getIntent().getStringExtra("name");
		configKeyList = getIntent().getStringExtra("config_key_list");
		mergeTemplateType = getIntent().getStringExtra("merge_template_type");
		isNotification = getIntent().getBooleanExtra("is_notification", false);
		ScreenTracker.logScreen(this, "Tag Poster Activity");
		// The title shows the tag with each word capitalised.
		binding.txtSearch.setText(capitalizeWords(tagName));
		binding.imgBack.setOnClickListener(this::onBackClick);
		loadTagPosters();
	}

	private void onBackClick(View v) {
		finish();
	}

	/**
	 * Example: "summer  SALE" splits into "summer", "" and "SALE"; the empty piece is skipped,
	 * giving "Summer Sale " with a trailing space.
	 */
	public String capitalizeWords(String str) {
		String[] words = str.split(" ");
		StringBuilder ret = new StringBuilder();
		for (String word : words) {
			if (word.isEmpty()) {
				continue;
			}
			ret.append(word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase());
			ret.append(" ");
		}
		return ret.toString();
	}

	public void loadTagPosters() {
		binding.loadmoreProgress.setVisibility(View.VISIBLE);
		binding.error.container.setVisibility(View.GONE);
		if (!AppHelper.isNetworkAvailable(TagPosterActivity.this)) {
			binding.loadmoreProgress.setVisibility(View.GONE);
			binding.error.container.setVisibility(View.VISIBLE);
		} else {
			// The cache key is the raw tag name and the value is the whole first-page reply.
			String response = AppHelper.getMainStringPref(this, tagName);
			if (response.equalsIgnoreCase("")) {
				fetchTagPosters();
			} else {
				posterResponse = new Gson().fromJson(response, PagedResponse.class);
				nextPage = posterResponse.getNext_page();
				// The handler thread only hops back to the UI thread to build the list, then
				// quits.
				HandlerThread thread = new HandlerThread("Create Fragment");
				thread.start();
				Handler handler = new Handler(thread.getLooper());
				handler.post(() -> {
					// Runs on the background thread, which posts setupList to the UI thread and
					// then quits.
					loadItemsOnUiThread();
					thread.quitSafely();
				});
			}
		}
	}

	private void loadItemsOnUiThread() {
		runOnUiThread(() -> {
			if (binding != null) setupList();
		});
	}

	public void fetchTagPosters() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("category_tag", tagName);
		try {
			JSONObject object = new JSONObject();
			// The template type goes inside a JSON object sent as config_key_list.
			object.put("db_prifix", AppHelper.templateType);
			params.put("config_key_list", object.toString());
			// Reply type 1 marks a first-page request in onResponse.
			ApiClient.postRequest(TagPosterActivity.this, this, "meHDUKF3uaM4uJXclyJM6POiuIuZq+806NUX3tYWwdMHxf0TwN1NUmtvpGVvx+ep", params, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void fetchNextPage() {
		// With no cursor there is nothing to fetch, so only the spinner shown by the scroll
		// listener is hidden.
		if (nextPage != null) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("f_next_page", nextPage);
			try {
				JSONObject object = new JSONObject();
				object.put("db_prifix", AppHelper.templateType);
				params.put("config_key_list", object.toString());
				// Reply type 100 marks a next-page request.
				ApiClient.postRequest(TagPosterActivity.this, this, "meHDUKF3uaM4uJXclyJM6OH5yBQB+pP5xlNXB1cr2vVVn3j5spQzMk62ZzpND4de", params, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			binding.loadmoreProgress.setVisibility(View.GONE);
		}

	}

	@Override
	public void onResponse(JSONObject response, int type) {
		if (binding == null) {
			return;
		}
		// Any page reply clears the loading flag before parsing, even on error, so a later scroll
		// can try again.
		if (type != 1) {
			isLoadingMore = false;
		}
		try {
			if (response != null) {
				if (response.getInt("status") == 1) {
					if (type == 1) {
						// Only the first page is cached, as the full reply string, which
						// loadTagPosters later parses into PagedResponse.
						AppHelper.saveStringPref(TagPosterActivity.this, tagName, response.toString());
						isFinished = response.getInt("is_finished");
						nextPage = response.getString("f_next_page");
						posterResponse = new Gson().fromJson(response.toString(), PagedResponse.class);
						// An empty first page does not call setupList, so no list or scroll
						// listener is set up.
						if (posterResponse.getEncdata_str() != null && posterResponse.getEncdata_str().size() > 0) {
							setupList();
						} else {
							binding.loadmoreProgress.setVisibility(View.GONE);
						}
					} else {
						isLoadingMore = false;
						isFinished = response.getInt("is_finished");
						posterResponse = new Gson().fromJson(response.toString(), PagedResponse.class);
						nextPage = posterResponse.getF_next_page();
						if (posterResponse.getEncdata_str() != null) {
							// lastSize is taken before the append; with 20 items and 10 new ones
							// the adapter gets 20 as the start of the new range along with the
							// full list.
							int lastSize = items.size();
							items.addAll(posterResponse.getEncdata_str());
							adapter.addItems(lastSize, items);
						}
						binding.loadmoreProgress.setVisibility(View.GONE);
					}
				} else {
					binding.loadmoreProgress.setVisibility(View.GONE);
					binding.error.container.setVisibility(View.VISIBLE);
				}
			} else {
				binding.loadmoreProgress.setVisibility(View.GONE);
				binding.error.container.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			binding.loadmoreProgress.setVisibility(View.GONE);
			binding.error.container.setVisibility(View.VISIBLE);
		}

	}

	public void setupList() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		binding.rvPoster.setLayoutManager(linearLayoutManager);
		// Clearing first keeps a single paging listener when setupList runs again.
		binding.rvPoster.clearOnScrollListeners();
		binding.rvPoster.addOnScrollListener(new EndlessScrollListener(2) {
			@Override
			public void onLoadMore() {
				if (!isLoadingMore && (isFinished == 0)) {
					binding.loadmoreProgress.setVisibility(View.VISIBLE);
					isLoadingMore = true;
					fetchNextPage();
				}
			}
		});
		if (posterResponse.getEncdata_str() != null && posterResponse.getEncdata_str().size() > 0) {
			// The list is rebuilt from the first page only, replacing any earlier items.
			items.clear();
			for (int i = 0; i < posterResponse.getEncdata_str().size(); i++) {
				currentItem = posterResponse.getEncdata_str().get(i);
				// An item is marked liked when either its id or its mongo id is in
				// AppHelper.tempUrls.
				currentItem.setLike(AppHelper.tempUrls.contains(currentItem.getId()) || AppHelper.tempUrls.contains(currentItem.getMongo_id()));
				// Ratio is height over width, e.g. 1080 wide by 1350 high gives 1.25.
				currentItem.setRatio((float) ((float) currentItem.getHeight() / currentItem.getWidth()));
				items.add(currentItem);
			}
			// A new adapter is created on each setupList, with the device key and database helper.
			adapter = new CardImageAdapter(items, AppHelper.getEncryptedDeviceKey(TagPosterActivity.this), dbHelper);
			binding.rvPoster.setAdapter(adapter);
			binding.rvPoster.setVisibility(View.VISIBLE);
			binding.loadmoreProgress.setVisibility(View.GONE);
		} else {
			// An empty cached page triggers a fresh fetch; an empty server response does not reach
			// here.
			fetchTagPosters();
		}
	}

	public void setupRetryButton() {
		// Retry reruns loadTagPosters, which checks the network and the cache again.
		binding.error.btnRefresh.setOnClickListener(this::onRetryClick);
		LayoutErrorBinding b = binding.error;
		AppHelper.showErrorState(b.txtMail, b.txtDescription, b.btnExit, b.imgWhatsapp);
	}

	private void onRetryClick(View v) {
		loadTagPosters();
	}
}
