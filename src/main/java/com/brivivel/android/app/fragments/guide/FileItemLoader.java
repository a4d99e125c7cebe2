/*
 * Deferred work unit that captures one FileItem and runs DocumentsFragment.loadFileItem on it only
 * when call is invoked, on the invoking thread.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.model.features.items.FileItem;

import rx.functions.Func0;

final class FileItemLoader implements Func0<Object> {
    private final FileItem fileItem;

    private FileItemLoader(FileItem fileItem) {
        this.fileItem = fileItem;
    }

    public static Func0 create(FileItem fileItem) {
        return new FileItemLoader(fileItem);
    }

    @Override
    public Object call() {
        return DocumentsFragment.loadFileItem(fileItem);
    }
}
