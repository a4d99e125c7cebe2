/*
 * Wires the six views of a Twitter list row into a TwitterAdapter.ViewHolder's fields by view id:
 * text, both usernames, time, icon and source. It sets them back to null on unbind.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class TwitterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TwitterAdapter.ViewHolder target;

  public TwitterAdapter$ViewHolder_ViewBinding(TwitterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    // The usernameRt field is bound to the rt_username id; field names and view ids need not
    // match.
    target.usernameRt = Utils.findRequiredViewAsType(source, R.id.rt_username, "field 'usernameRt'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    // All six lookups are required, so a missing id or a wrong view type throws an exception
    // naming the field when the row is bound.
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
  }

  @Override
  public void unbind() {
    TwitterAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target reference is cleared before its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.username = null;
    target.usernameRt = null;
    target.time = null;
    target.imageView = null;
    target.source = null;
  }
}
