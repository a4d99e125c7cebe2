/*
 * Runs one image load for a photo page as an action that can be repeated. call() hides the retry
 * holder and resets and shows the progress view. It then subscribes to a bitmap load for the URI
 * and adds that subscription to the shared CompositeSubscription, so clearing that composite
 * cancels the load. A loaded bitmap goes into the zoomable view. A failure hides progress, shows
 * the retry holder and makes a click on the retry view run call() again.
 */
package com.brivivel.android.app.fragments;

import android.net.Uri;
import android.view.View;

import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

class ImageLoadAction implements Action0 {

    final PhotoDetailsFragment.PhotoPagerAdapter pagerAdapter;
    final View retryView;
    final View retryHolder;
    final MaterialProgressView progressView;
    final CompositeSubscription tag;
    final SubsamplingScaleImageView imageView;
    final Uri uri;

    ImageLoadAction(PhotoDetailsFragment.PhotoPagerAdapter pagerAdapter,
                    View retryView,
                    View retryHolder,
                    MaterialProgressView progressView,
                    CompositeSubscription tag,
                    SubsamplingScaleImageView imageView,
                    Uri uri) {
            this.pagerAdapter = pagerAdapter;
            this.retryView = retryView;
            this.retryHolder = retryHolder;
            this.progressView = progressView;
            this.tag = tag;
            this.imageView = imageView;
            this.uri = uri;
        }

    @Override
    public void call() {
        // Clicks stay off while a load runs, so a retry cannot start a second load;
        // setOnClickListener in the error path makes the view clickable again.
        retryView.setClickable(false);
        retryHolder.setVisibility(View.GONE);

        // Reset to zero so a retry does not start from the failed attempt's value.
        progressView.setProgressValue(0);
        progressView.show();

        tag.add(RxUtils.loadImageBitmapObservable(imageView.getContext(), uri)
                .subscribe(bitmap -> {
                    imageView.setImage(ImageSource.bitmap(bitmap));
                    progressView.hide();
                }, e -> {
                    progressView.hide();
                    retryHolder.setVisibility(View.VISIBLE);
                    // a click on the retry view loads the image again
                    retryView.setOnClickListener(v -> call());
                }));
    }
}
