/*
 * Shows the user's saved posters from the local database in a two-column staggered grid, or an
 * empty-state panel that leads to poster creation. onResume calls reloadDesigns, which runs
 * loadDesigns on a background HandlerThread. loadDesigns posts the query result to the UI thread
 * for showDesigns. The adapter's callback goes to updateEmptyState: -1 shows the empty panel, and
 * any other position triggers a reload.
 */
package com.jallezo.brandpost.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jallezo.brandpost.adapter.MyDesignAdapter;
import com.jallezo.brandpost.binding.MyPostFragmentBinding;
import com.jallezo.brandpost.database.DatabaseHelper;
import com.jallezo.brandpost.editor.AdHelper;
import com.jallezo.brandpost.editor.AppHelper;
import com.jallezo.brandpost.editor.ScreenTracker;
import com.jallezo.brandpost.poster.activity.NewTabCategoryPosterActivity;

import java.util.ArrayList;
import java.util.Collections;

public class MyDesignFragment extends Fragment {

    public MyPostFragmentBinding binding;
    /**
     * Created in onCreateView and queried off the UI thread by loadDesigns.
     */
    public DatabaseHelper designLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MyPostFragmentBinding.inflate(inflater);

        binding.txtTitle.setText(" + Create your Custom Post");

        designLoader = new DatabaseHelper(getActivity());
        ScreenTracker.logScreen(getActivity(), "MyDesignFragment");

        binding.lnrNoimage.setOnClickListener(this::onCreateClick);
        binding.rvMypost.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up posters saved while another screen was open.
        reloadDesigns();
    }

    public void reloadDesigns() {
        // Each reload starts a new HandlerThread that quits once the queued load has run.
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();

        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(this::loadDesigns);
        handlerThread.quitSafely();
    }

    private void loadDesigns() {
        // This database query runs on the HandlerThread, not on the UI thread.
        ArrayList designs = designLoader.getAllSavedPosters();
        // getActivity() is null if the fragment detached before the query ended, so the result
        // is dropped then.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> showDesigns(designs));
    }

    private void showDesigns(ArrayList designs) {
        binding.progressBar.setVisibility(View.GONE);

        // An empty result hides the grid and shows the panel, whose click starts creation.
        if (designs.size() > 0) {
            binding.lnrNoimage.setVisibility(View.GONE);
            binding.rvMypost.setVisibility(View.VISIBLE);

            // Reverses the query order in place, so the adapter shows the list back to front.
            Collections.reverse(designs);
            MyDesignAdapter myDesignAdapter = new MyDesignAdapter(designs, pos -> updateEmptyState(pos));
            binding.rvMypost.setAdapter(myDesignAdapter);
        } else {
            binding.rvMypost.setVisibility(View.GONE);
            binding.lnrNoimage.setVisibility(View.VISIBLE);
        }
    }

    private void onCreateClick(View view) {
        // The create screen opens from the ad helper's callback.
        AdHelper.loadInterstitialAd(getActivity(), this::openCreatePost);
    }

    private void openCreatePost() {
        // Sets the shared static templateType before the create screen starts.
        AppHelper.templateType = "1";
        Intent intent = new Intent(getActivity(), NewTabCategoryPosterActivity.class);
        startActivity(intent);
    }

    private void updateEmptyState(int pos) {
        // A pos of -1 shows the empty panel directly without a query; any other value runs a full
        // reload from the database.
        if (pos == -1) {
            binding.lnrNoimage.setVisibility(View.VISIBLE);
            binding.rvMypost.setVisibility(View.GONE);
        } else {
            reloadDesigns();
        }
    }
}
