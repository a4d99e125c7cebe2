/*
 * Shows downloadable documents in a list built by ImmutableListCustomViewAdapter from
 * adapter_item_document. Each row gets an icon chosen by file extension, the file name, and a
 * formatted size when one is known. Its click reports the view to KeenHelper and then starts
 * Utils.downloadFileItem. The binding logic is a public static method that takes its context and
 * helper as arguments, so other lists can render a FileItem row the same way without this adapter.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

public class DocumentsAdapter extends ImmutableListCustomViewAdapter<FileItem, DocumentsAdapter.DocumentViewHolder> {

    private final Context mContext;
    /**
     * Held only to pass on to each row's click handler.
     */
    private final KeenHelper keenHelper;

    public DocumentsAdapter(Context context, List<FileItem> documents, KeenHelper keenHelper) {
        super(context, R.layout.adapter_item_document, documents, DocumentViewHolder.class);
        this.keenHelper = keenHelper;
        mContext = context;
    }

    @Override
    protected void bindView(DocumentViewHolder viewHolder, FileItem item, int index,
                                      View convertView, ViewGroup parent) {
        // Delegates to the static binder with the adapter's own context and helper; index,
        // convertView and parent are not needed.
        bindDocumentView(viewHolder, item, mContext, keenHelper);
    }

    public static void bindDocumentView(DocumentViewHolder viewHolder, FileItem item, Context context, KeenHelper keenHelper) {
        // Extensions are matched case-insensitively: "Slides.PPTX" lowers to "slides.pptx" and
        // gets ic_pptx. Because each test is endsWith, ".doc" never matches "x.docx". A name with
        // none of these endings leaves the icon as it was.
        if (item.name.toLowerCase().endsWith(".pdf")) {
            viewHolder.icon.setImageResource(R.drawable.ic_pdf);
        } else if (item.name.toLowerCase().endsWith(".ppt")) {
            viewHolder.icon.setImageResource(R.drawable.ic_ppt);
        } else if (item.name.toLowerCase().endsWith(".doc")) {
            viewHolder.icon.setImageResource(R.drawable.ic_doc);
        } else if (item.name.toLowerCase().endsWith(".docx")) {
            viewHolder.icon.setImageResource(R.drawable.ic_docx);
        } else if (item.name.toLowerCase().endsWith(".xls")) {
            viewHolder.icon.setImageResource(R.drawable.ic_xls);
        } else if (item.name.toLowerCase().endsWith(".xlsx")) {
            viewHolder.icon.setImageResource(R.drawable.ic_xlsx);
        } else if (item.name.toLowerCase().endsWith(".pptx")) {
            viewHolder.icon.setImageResource(R.drawable.ic_pptx);
        }
        viewHolder.nameTextView.setText(item.name);

        // A size of 0 or less counts as unknown and hides the size line. Otherwise Formatter
        // renders the byte count in a unit suited to its magnitude.
        if (item.size > 0) {
            viewHolder.sizeTextView.setVisibility(View.VISIBLE);

            String s = Formatter.formatFileSize(context, item.size);
            viewHolder.sizeTextView.setText(s);
        } else {
            viewHolder.sizeTextView.setVisibility(View.GONE);
        }

        // The lambda captures item, context and helper, so the report and the download both use
        // the item bound here. The report is sent before the download starts.
        View.OnClickListener listener = view -> {
            keenHelper.reportFileView(item.id);
            Utils.downloadFileItem(item, context);
        };
        viewHolder.rootView.setOnClickListener(listener);
    }

    // Body of DocumentItemClickListener; does the same as the click lambda in bindDocumentView
    static void onDocumentClick(KeenHelper keenHelper, FileItem item, Context context, View view) {
        keenHelper.reportFileView(item.id);
        Utils.downloadFileItem(item, context);
    }

    /**
     * A plain holder with no constructor logic; DocumentsAdapter$DocumentViewHolder_ViewBinding
     * fills its fields.
     */
    public static class DocumentViewHolder {

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.name_text_view)
        TextView nameTextView;

        @BindView(R.id.size_text_view)
        TextView sizeTextView;

        @BindView(R.id.root_container)
        View rootView;
    }
}
