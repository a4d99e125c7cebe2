/*
 * Turns a click on a document row into a call to DocumentsAdapter.onDocumentClick, passing the
 * helper, file item and context captured when the listener was built, plus the clicked view.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.view.View;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.items.FileItem;

final class DocumentItemClickListener implements View.OnClickListener {
    private final KeenHelper keenHelper;
    private final FileItem item;
    private final Context context;

    private DocumentItemClickListener(KeenHelper keenHelper, FileItem item, Context context) {
        this.keenHelper = keenHelper;
        this.item = item;
        this.context = context;
    }

    /**
     * Factory that stands in for the private constructor; each call builds a new listener tied to
     * one item.
     */
    public static View.OnClickListener create(KeenHelper keenHelper, FileItem item, Context context) {
        return new DocumentItemClickListener(keenHelper, item, context);
    }

    @Override
    public void onClick(View v) {
        DocumentsAdapter.onDocumentClick(keenHelper, item, context, v);
    }
}
