package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.DocumentsAdapter;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.FileItem;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The documents of an item ("documents" argument, a list of FileItems) under a title ("title"
 * argument). A tap downloads the document; documents whose size the server left out get it from
 * the file's own headers.
 */
public class DocumentsFragment extends BaseAppFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_DOCUMENTS = "documents";

    private List<FileItem> documents;
    private DocumentsAdapter mDocumentsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list argument may be missing; it then becomes an empty list, so the adapter and the
        // size lookup below always get a list.
        ArrayList<FileItem> items = getArguments().getParcelableArrayList(ARG_DOCUMENTS);
        documents = items != null ? items : new ArrayList<>();
        // The size lookup writes its sizes into these same items and then only tells the adapter
        // to redraw.
        mDocumentsAdapter = new DocumentsAdapter(getActivity(), documents, getBaseActivity().getKeenHelper());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(mDocumentsAdapter);

        // Sizes are looked up one document at a time, off the main thread; a failed lookup keeps
        // the size hidden.
        addSubscription(Observable.from(documents)
                .filter(item -> item.size <= 0 && item.url != null)
                .concatMap(item -> Observable.fromCallable((rx.functions.Func0<Object>) FileItemLoader.create(item))
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(error -> {
                            // A failed lookup is logged and swallowed, so the documents after it
                            // are still looked up.
                            timber.log.Timber.w(error, "no size for %s", getDocumentTitle(item));
                            return Observable.empty();
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> mDocumentsAdapter.notifyDataSetChanged(),
                        error -> timber.log.Timber.e(error, "documents error")));
    }

    /**
     * The name a document is listed and reported under.
     */
    static Object getDocumentTitle(FileItem fileItem) {
        return fileItem.name;
    }

    /**
     * Reads the document's size from the headers of its url into the item and returns the item.
     * It does network work, so it runs off the main thread.
     */
    static Object loadFileItem(FileItem fileItem) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(fileItem.url).openConnection();
            // HEAD asks for the headers only, so the document itself is not downloaded.
            connection.setRequestMethod("HEAD");
            // This is -1 when the server sends no length, or one beyond the int range; the size
            // then stays at zero or below and remains hidden.
            long length = connection.getContentLength();
            if (length > 0) {
                fileItem.size = length;
            }
            return fileItem;
        } catch (IOException e) {
            // The IOException is wrapped unchecked so it can leave the callable and reach
            // onErrorResumeNext.
            throw rx.exceptions.Exceptions.propagate(e);
        } finally {
            // The connection is closed on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public String getTitle(Context context) {
        String title = getArguments().getString(ARG_TITLE);
        // Without a title argument the generic documents title is used.
        return title != null ? title : context.getString(R.string.documents);
    }
}
