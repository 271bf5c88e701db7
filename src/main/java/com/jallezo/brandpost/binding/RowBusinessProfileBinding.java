/*
 * Gives typed access to the views in the row_business_profile layout, whose root must be a
 * CardView. Those views are five images, a LinearLayout and four CustomTextView texts. inflate
 * inflates the layout and passes its root to bind; bind can also be called on an existing view.
 * bind looks up ten children by id in a fixed order, and either returns the binding or throws
 * naming the first absent id.
 */
package com.jallezo.brandpost.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.jallezo.brandpost.R;
import com.jallezo.brandpost.viewbinding.ViewBinding;
import com.jallezo.brandpost.viewbinding.ViewBindings;
import com.jallezo.brandpost.view.CustomTextView;

public final class RowBusinessProfileBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * The field names differ from the ids: img_deactive, img_more, img_profile, img_select and
     * img_sync fill deactiveImage, moreImage, profileImage, selectImage and syncImage.
     * deactiveImage and syncImage are typed as plain ImageView, and the other three as
     * AppCompatImageView.
     */
    @NonNull
    public final ImageView deactiveImage;

    @NonNull
    public final AppCompatImageView moreImage;

    @NonNull
    public final AppCompatImageView profileImage;

    @NonNull
    public final AppCompatImageView selectImage;

    @NonNull
    public final ImageView syncImage;

    /**
     * The text fields come from different ids: lnr_primary fills primaryLayout, and
     * txt_business_cate, txt_name, txt_number and txt_personname fill businessCategory, name,
     * number and personName.
     */
    @NonNull
    public final LinearLayout primaryLayout;

    @NonNull
    public final CustomTextView businessCategory;

    @NonNull
    public final CustomTextView name;

    @NonNull
    public final CustomTextView number;

    @NonNull
    public final CustomTextView personName;

    public RowBusinessProfileBinding(@NonNull CardView rootView,
            @NonNull ImageView deactiveImage, @NonNull AppCompatImageView moreImage,
            @NonNull AppCompatImageView profileImage, @NonNull AppCompatImageView selectImage,
            @NonNull ImageView syncImage, @NonNull LinearLayout primaryLayout,
            @NonNull CustomTextView businessCategory, @NonNull CustomTextView name,
            @NonNull CustomTextView number, @NonNull CustomTextView personName) {
        this.rootView = rootView;
        this.deactiveImage = deactiveImage;
        this.moreImage = moreImage;
        this.profileImage = profileImage;
        this.selectImage = selectImage;
        this.syncImage = syncImage;
        this.primaryLayout = primaryLayout;
        this.businessCategory = businessCategory;
        this.name = name;
        this.number = number;
        this.personName = personName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowBusinessProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBusinessProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, and is attached by addView only when attachToParent
        // is true; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.row_business_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowBusinessProfileBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error below can name the missing one.
        int id;
        // There are ten lookups, five images and then the layout and the texts, and each null
        // result breaks out with id holding its resource id. For example, if img_sync is missing,
        // the four earlier images are found, the fifth lookup fails, and none of the texts are
        // looked up.
        missingId: {
            id = R.id.img_deactive;
            ImageView deactiveImage = ViewBindings.findChildViewById(rootView, id);
            if (deactiveImage == null) {
                break missingId;
            }

            id = R.id.img_more;
            AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.img_profile;
            AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.img_select;
            AppCompatImageView selectImage = ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }

            id = R.id.img_sync;
            ImageView syncImage = ViewBindings.findChildViewById(rootView, id);
            if (syncImage == null) {
                break missingId;
            }

            id = R.id.lnr_primary;
            LinearLayout primaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (primaryLayout == null) {
                break missingId;
            }

            id = R.id.txt_business_cate;
            CustomTextView businessCategory = ViewBindings.findChildViewById(rootView, id);
            if (businessCategory == null) {
                break missingId;
            }

            id = R.id.txt_name;
            CustomTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.txt_number;
            CustomTextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }

            id = R.id.txt_personname;
            CustomTextView personName = ViewBindings.findChildViewById(rootView, id);
            if (personName == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. The cast needs the layout root to be a
            // CardView, or ClassCastException is thrown.
            return new RowBusinessProfileBinding((CardView) rootView, deactiveImage, moreImage,
                    profileImage, selectImage, syncImage, primaryLayout, businessCategory, name,
                    number, personName);
        }
        // id still holds the lookup that failed, and getResourceName gives its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
