/*
 * Assigns DocumentViewHolder's icon, name, size and root views from an inflated row by id, and
 * nulls them on unbind. Each lookup throws an exception naming the field when its id is absent or
 * the view has the wrong type. A layout that drops one of these ids therefore fails as soon as a
 * row is bound.
 */
package com.brivivel.android.app.adapters.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class DocumentsAdapter$DocumentViewHolder_ViewBinding implements Unbinder {
  private DocumentsAdapter.DocumentViewHolder target;

  public DocumentsAdapter$DocumentViewHolder_ViewBinding(DocumentsAdapter.DocumentViewHolder target,
      View view) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(view, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.sizeTextView = Utils.findRequiredViewAsType(view, R.id.size_text_view, "field 'sizeTextView'", TextView.class);
    // The root container is taken as a plain View, because only a click listener is set on it.
    target.rootView = Utils.findRequiredView(view, R.id.root_container, "field 'rootView'");
  }

  @Override
  public void unbind() {
    DocumentsAdapter.DocumentViewHolder target = this.target;
    // Clearing target makes any further unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.nameTextView = null;
    target.sizeTextView = null;
    target.rootView = null;
  }
}
