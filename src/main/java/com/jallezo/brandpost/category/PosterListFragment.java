/*
 * Lists the posters stored as likes in the local database, in reverse of the order the database
 * returns, under a banner ad, or shows an empty panel that leads to the poster category screen.
 * onCreateView inflates the binding and calls setupFragment. setupFragment reads the
 * is_from_poster extra, opens DatabaseHelper and schedules loadPosters on the UI thread after a
 * 100 ms delay. loadPosters fills posters and chooses between the list with an ad and the empty
 * state, and onIndexSelected forces the empty state.
 */
package com.jallezo.brandpost.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallezo.brandpost.adapters.PosterCollectionAdapter;
import com.jallezo.brandpost.binding.FragmentMycollectionBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ItemClickListener2;
import com.jallezo.brandpost.model.TemplateInfo;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class PosterListFragment extends Fragment implements ItemClickListener2 {
    public ArrayList<TemplateInfo> posters = new ArrayList<>();
    /**
     * True when the host was opened with is_from_poster; tapping the empty panel then only closes
     * the host.
     */
    public boolean fromPoster = false;
    public PosterCollectionAdapter posterAdapter;
    public DatabaseHelper posterRepository;
    public FragmentMycollectionBinding binding;
    public AdView adView;

    /**
     * The host is finished either way; when not opened from a poster, the template type is first
     * set to "1" and the category activity started.
     */
    private void onCategoryClick(View view) {
        if (!fromPoster) {
            AppHelper.templateType = "1";
            startActivity(new Intent(getContext(), NewTabCategoryPosterActivity.class));
        }
        getActivity().finish();
    }

    /**
     * Returns quietly once the fragment is detached, so the delayed callback does not touch a
     * missing activity.
     */
    private void refreshPostersOnUi() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> loadPosters());
    }

    @Override
    public void onIndexSelected(int position) {
        // The adapter gets this fragment as its listener, and any index it reports switches to the
        // empty state, whatever the position.
        binding.rvBg.setVisibility(View.GONE);
        binding.lnrNoimage.setVisibility(View.VISIBLE);
        binding.banner.contentLayout.setVisibility(View.GONE);
    }

    public void setupFragment() {
        try {
            // Skips setup when the fragment is not attached, since the intent, database and layout
            // manager all need the activity.
            if (!isAdded() || getActivity() == null) {
                return;
            }
            fromPoster = getActivity().getIntent().getBooleanExtra("is_from_poster", false);
            posterRepository = new DatabaseHelper(getActivity());
            binding.rvBg.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.lnrNoimage.setOnClickListener(this::onCategoryClick);
            // load the liked posters off the main thread, then show them on the UI thread
            HandlerThread handlerThread = new HandlerThread("Create Fragment");
            handlerThread.start();
            new Handler(handlerThread.getLooper())
                    .postDelayed(() -> {
                        refreshPostersOnUi();
                        handlerThread.quitSafely();
                    }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentMycollectionBinding.inflate(layoutInflater, viewGroup, false);
        setupFragment();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (adView != null) {
                // adView is set only after loadPosters has shown a list, hence the null check.
                adView.destroy();
            }
            // The binding is released here in onDestroy, not in onDestroyView.
            binding = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPosters() {
        posters.clear();
        // Each row from getAllLikes is marked liked before display.
        for (TemplateInfo templateInfo : posterRepository.getAllLikes()) {
            templateInfo.setLike(true);
            // Height over width in float: 1080 wide by 1350 high gives 1.25, and a zero width
            // yields Infinity or NaN instead of an exception.
            templateInfo.setRatio((float) templateInfo.getHeight() / templateInfo.getWidth());
            posters.add(templateInfo);

        }
        // Reversed, so rows appear in the opposite order to the one getAllLikes returns.
        Collections.reverse(posters);
        if (posters.size() > 0) {
            binding.rvBg.setVisibility(View.VISIBLE);
            binding.lnrNoimage.setVisibility(View.GONE);
            posterAdapter = new PosterCollectionAdapter(AppHelper.getEncryptedDeviceKey(getActivity()), posters, this, posterRepository);
            binding.rvBg.setAdapter(posterAdapter);
            // The banner loads only when there is something to show, and its AdView is kept so
            // that onDestroy can destroy it.
            adView = AdHelper.loadBannerAd(getActivity(), binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
            return;
        }
        // No likes: hide the list and the banner, and show the panel that opens the categories.
        binding.rvBg.setVisibility(View.GONE);
        binding.lnrNoimage.setVisibility(View.VISIBLE);
        binding.banner.contentLayout.setVisibility(View.GONE);
    }
}
