/*
 * Shared, stateless mapper that turns each FileItem into whatever
 * DocumentsFragment.getDocumentTitle returns; because it has no fields, one instance can serve
 * every stream at once.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.items.FileItem;

import rx.functions.Func1;

final class DocumentTitleMapper implements Func1<FileItem, Object> {
    private static final DocumentTitleMapper INSTANCE = new DocumentTitleMapper();

    private DocumentTitleMapper() {
    }

    @Override
    public Object call(FileItem fileItem) {
        return DocumentsFragment.getDocumentTitle(fileItem);
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
