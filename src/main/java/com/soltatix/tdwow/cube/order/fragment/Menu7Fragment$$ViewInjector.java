/*
 * Binds Menu7Fragment's seven view fields from its inflated layout and hooks four of those views
 * to debounced click handlers that call the fragment's own methods. inject looks up each id in
 * source through the ButterKnife finder, casts the view to the field's type and stores it on
 * target. reset later sets the same seven fields back to null. The fragment runs inject on its
 * root view before it reads any of these fields.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soltatix.tdwow.R;
import com.soltatix.tdwow.base.widget.CircleImageView;

public class Menu7Fragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final Menu7Fragment target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field and method in that error.
        view = finder.findRequiredView(source, R.id.mine_main_login_btn, "field 'mLoginBtn'");
        target.mLoginBtn = (TextView) view;
        view = finder.findRequiredView(source, R.id.mine_main_user_icon_iv, "field 'mLoginHeadView'");
        target.mLoginHeadView = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.exitLoginBtn, "field 'exitLoginBtn' and method 'exitCurrentAccount'");
        target.exitLoginBtn = (Button) view;
        // Each listener captures the final target, so a click calls that fragment's method
        // directly; the debouncing base class drops a repeated click that arrives right after one
        // already handled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.exitCurrentAccount();
                    }
                });
        view = finder.findRequiredView(source, R.id.clearcache_item1, "field 'clearBtn' and method 'showClearDialog'");
        target.clearBtn = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.showClearDialog();
                    }
                });
        view = finder.findRequiredView(source, R.id.about_item2, "field 'aboutBtn' and method 'aboutThisApp'");
        target.aboutBtn = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.aboutThisApp();
                    }
                });
        view = finder.findRequiredView(source, R.id.menu_titlebar, "field 'titleBar' and method 'openLeftMenu'");
        target.titleBar = (ImageView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.openLeftMenu();
                    }
                });
        // topModel is bound as a field only, with no click handler.
        view = finder.findRequiredView(source, R.id.topmodel, "field 'topModel'");
        target.topModel = (LinearLayout) view;
    }

    /**
     * Clears exactly the fields that inject sets; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(Menu7Fragment target) {
        target.mLoginBtn = null;
        target.mLoginHeadView = null;
        target.exitLoginBtn = null;
        target.clearBtn = null;
        target.aboutBtn = null;
        target.titleBar = null;
        target.topModel = null;
    }
}
