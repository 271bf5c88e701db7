package com.jallezo.brandpost.poster.activity;

import com.jallezo.brandpost.binding.ActivityPostereditviewBinding;
import com.jallezo.brandpost.editor.AdHelper;

/** PosterEditViewActivity on the card layout (poster type 2): the same template and edit button. */
public class NewPosterEditViewActivity extends PosterEditViewActivity {
    @Override
    protected void bind() {
        // Runs from the parent's onCreate, so the template has already parsed. This layout has no
        // native ad and no premium badge.
        ActivityPostereditviewBinding binding = ActivityPostereditviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdHelper.loadBannerAd(this, binding.banner.adView, binding.banner.txtAdload, binding.banner.contentLayout);
        setup(binding.imgBack, binding.relBottom, binding.pBar);
    }
}
