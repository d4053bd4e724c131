/*
 * Gives typed references to the views of the activity_main layout, so callers avoid repeated
 * lookups. inflate builds the view tree and passes its root to bind. bind finds six required child
 * views by ID and returns a binding holding them with the ScrollView root, or throws naming the
 * first ID it could not find. All fields are final and set once in the private constructor, so a
 * binding always refers to one fixed tree.
 */
package com.example.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.keyboard.R;
import com.google.android.gms.ads.AdView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AdView adViewTop;

    @NonNull
    public final Button btnEnable;

    @NonNull
    public final Button btnSelect;

    @NonNull
    public final CheckBox checkUpdates;

    @NonNull
    public final ImageView ivEnableSs;

    @NonNull
    public final ImageView ivSwitchSs;

    private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull AdView adViewTop,
            @NonNull Button btnEnable, @NonNull Button btnSelect, @NonNull CheckBox checkUpdates,
            @NonNull ImageView ivEnableSs, @NonNull ImageView ivSwitchSs) {
        this.rootView = rootView;
        this.adViewTop = adViewTop;
        this.btnEnable = btnEnable;
        this.btnSelect = btnSelect;
        this.checkUpdates = checkUpdates;
        this.ivEnableSs = ivEnableSs;
        this.ivSwitchSs = ivSwitchSs;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attachToRoot false so that it returns the layout's own root,
     * which bind needs, rather than the parent. The parent is still passed so the root gets layout
     * parameters built for it. Attaching is then done by hand, which requires a non-null parent
     * whenever attachToParent is true.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be the ScrollView at the top of activity_main, since it is cast to that
     * type once every child has been found.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block straight to the throw, with id still
        // holding the ID just tried, so the message names the first missing view in lookup order.
        missingId: {
            id = R.id.adViewTop;
            AdView adViewTop = ViewBindings.findChildViewById(rootView, id);
            if (adViewTop == null) {
                break missingId;
            }

            id = R.id.btn_enable;
            Button btnEnable = ViewBindings.findChildViewById(rootView, id);
            if (btnEnable == null) {
                break missingId;
            }

            id = R.id.btn_select;
            Button btnSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnSelect == null) {
                break missingId;
            }

            id = R.id.check_updates;
            CheckBox checkUpdates = ViewBindings.findChildViewById(rootView, id);
            if (checkUpdates == null) {
                break missingId;
            }

            id = R.id.iv_enable_ss;
            ImageView ivEnableSs = ViewBindings.findChildViewById(rootView, id);
            if (ivEnableSs == null) {
                break missingId;
            }

            id = R.id.iv_switch_ss;
            ImageView ivSwitchSs = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitchSs == null) {
                break missingId;
            }

            return new ActivityMainBinding((ScrollView) rootView, adViewTop, btnEnable, btnSelect, checkUpdates, ivEnableSs, ivSwitchSs);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
