/*
 * Binds the four views of one address row onto an AddressAdapter.ViewHolder and clears them again:
 * inject looks up each id in the source through the finder, casts the view and stores it, and
 * reset nulls the same fields.
 */
package com.soltatix.tdwow.cube.address.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;

public class AddressAdapter$ViewHolder$$ViewInjector {
  /**
   * ButterKnife's findRequiredView throws when an id is absent. The description string names the
   * holder field in that error, so a layout missing any of these four ids fails here rather than
   * later.
   */
  public static void inject(ButterKnife.Finder finder, final AddressAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receiver_name, "field 'receiveNameTv'");
    target.receiveNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.receiver_phone, "field 'receivePhoneTv'");
    target.receivePhoneTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.receiver_address, "field 'receiveAddressTv'");
    target.receiveAddressTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.clickitem, "field 'clickItem'");
    target.clickItem = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields inject set, so the holder stops referencing the row's views.
   */
  public static void reset(AddressAdapter.ViewHolder target) {
    target.receiveNameTv = null;
    target.receivePhoneTv = null;
    target.receiveAddressTv = null;
    target.clickItem = null;
  }
}
