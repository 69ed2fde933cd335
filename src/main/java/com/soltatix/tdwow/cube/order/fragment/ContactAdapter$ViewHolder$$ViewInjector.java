/*
 * Binds the five views of a contact row to ContactAdapter.ViewHolder fields by id through
 * ButterKnife's Finder, and reset nulls them again. source is the row View given to
 * ButterKnife.inject in the holder's constructor. Every lookup is required, so a layout lacking
 * one of these ids fails at inject time.
 */
package com.soltatix.tdwow.cube.order.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soltatix.tdwow.R;

public class ContactAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_catalog, "field 'catalogTv'");
    target.catalogTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_item, "field 'clickItem'");
    target.clickItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.contact_name, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'phoneTv'");
    target.phoneTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_btn, "field 'actionBtn'");
    target.actionBtn = (TextView) view;
  }

  public static void reset(ContactAdapter.ViewHolder target) {
    target.catalogTv = null;
    target.clickItem = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.actionBtn = null;
  }
}
