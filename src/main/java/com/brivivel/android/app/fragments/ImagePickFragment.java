package com.brivivel.android.app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Asks where a picture comes from: the device's photo library, the camera, or the account of a social network
 * the user signed in with. The parent fragment, which must implement {@link ImagePickListener},
 * picks from the library itself; a social network is asked to sign in first, then the account's
 * pictures are listed and the chosen one goes to the parent.
 */
public class ImagePickFragment extends DialogFragment {

    /**
     * The fragment that gets the picture.
     */
    public interface ImagePickListener {

        void onPickFromGallery();

        void onTakePhoto();

        void onPickCanceled();

        /**
         * A picture from a social network's account, by its address.
         */
        void onPicturePicked(Uri picture);
    }

    private Subscription mNetworksSubscription;

    public static ImagePickFragment newInstance() {
        return new ImagePickFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be a BaseAppActivity; any other activity throws ClassCastException.
        SocialNetworkManager manager = ((BaseAppActivity) getActivity()).getSocialNetworkManager();
        // the networks by their row in the dialog; the library is the first row
        SparseArrayCompat<SocialNetwork> networks = new SparseArrayCompat<>();
        // Row texts: the library at 0, the camera at 1, then the networks. onPickDialogClick reads
        // this same list by row.
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.pick_from_gallery));
        items.add(getString(R.string.take_photo));
        ArrayAdapter<String> rows = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item, items);
        // a row per network that the manager offers, once it has answered
        mNetworksSubscription = Observable.fromCallable(manager::getSocialNetworks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(offered -> {
                    // The key is taken before the name is added, so it is the network's row. For
                    // example, the first network gets 2.
                    for (SocialNetwork network : offered) {
                        networks.put(items.size(), network);
                        items.add(network.getName());
                    }
                    // The dialog's list shows the added rows only after this call.
                    rows.notifyDataSetChanged();
                }, error -> timber.log.Timber.e(error, "social networks not listed"));

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pick_picture)
                .setAdapter(rows, ImagePickDialogClickListener.create(this, items, networks, manager))
                .create();
        // Back or a touch outside the dialog reports onPickCanceled to the parent.
        dialog.setOnCancelListener(ImagePickCancelListener.create(this));
        return dialog;
    }

    @Override
    public void onDestroy() {
        // Stops a late list of networks from changing rows after the fragment is destroyed.
        mNetworksSubscription.unsubscribe();
        super.onDestroy();
    }

    static void onPickCancel(ImagePickFragment fragment, DialogInterface dialog) {
        ImagePickListener listener = fragment.getListener();
        if (listener != null) {
            listener.onPickCanceled();
        }
    }

    static void onPickDialogClick(ImagePickFragment fragment, List items,
                                  SparseArrayCompat networks, SocialNetworkManager manager,
                                  DialogInterface dialog, int which) {
        // Rows without a network, which are the library and the camera, give null here.
        SocialNetwork network = (SocialNetwork) networks.get(which);
        ImagePickListener listener = fragment.getListener();
        if (network == null) {
            // The camera row is told apart by its text; any other row without a network means the
            // library. Without a listener nothing happens.
            if (listener != null && fragment.getString(R.string.take_photo).equals(items.get(which))) {
                listener.onTakePhoto();
            } else if (listener != null) {
                listener.onPickFromGallery();
            }
            return;
        }
        // The account's pictures can be read only once the user has signed in to the network.
        network.requestLogin(new SocialNetwork.OnLoginCompleteListener() {
            @Override
            public void onLoginSuccess() {
                // Both the picture list and its row texts use the dialog's context.
                Context context = ((Dialog) dialog).getContext();
                SocialPerson person = network.getCurrentPerson();
                // Gathers all the person's picture addresses into one list, one row each.
                Observable.just(person)
                        .flatMap((Func1<SocialPerson, Observable<String>>) SocialPersonMapper.getInstance())
                        .toList()
                        .subscribe(photos -> {
                            CharSequence[] rows = new CharSequence[photos.size()];
                            for (int i = 0; i < rows.length; i++) {
                                // Rows are numbered from 1: the index plus one.
                                rows[i] = context.getString(R.string.picture_d, i + 1);
                            }
                            AlertDialog pictures = new AlertDialog.Builder(context)
                                    .setTitle(person.name)
                                    .setItems(rows, (picked, which) -> Observable.just(which)
                                            .map((Func1<Integer, String>) ImagePickIndexMapper.create(network))
                                            .subscribe(address -> {
                                                if (listener != null) {
                                                    listener.onPicturePicked(Uri.parse(address));
                                                }
                                            }))
                                    .create();
                            // Closing the picture list without a pick counts as a cancel.
                            pictures.setOnCancelListener(canceled -> {
                                if (listener != null) {
                                    listener.onPickCanceled();
                                }
                            });
                            pictures.show();
                        });
            }

            @Override
            public void onError(String errorMessage) {
                // A failed sign-in shows the network's message and counts as a cancel.
                Toast.makeText(((Dialog) dialog).getContext(), errorMessage, Toast.LENGTH_LONG).show();
                if (listener != null) {
                    listener.onPickCanceled();
                }
            }
        });
    }

    /**
     * The addresses of the person's pictures, in the account's order.
     */
    static Observable<String> loadPersonPhotos(SocialPerson person) {
        return Observable.from(person.photos);
    }

    /**
     * The person's pictures, read when subscribed to.
     */
    @SuppressWarnings("unchecked")
    static Observable<String> mapSocialPerson(SocialPerson person) {
        // defer calls the loader at each subscription, so the photos are read then and not here.
        return Observable.defer((Func0<Observable<String>>) SocialPersonLoader.create(person));
    }

    /**
     * The address of the picture at the index among those of the person signed in on the network.
     */
    static String getIndexedImage(SocialNetwork network, Integer index) {
        // Throws IndexOutOfBoundsException if the signed-in person now has fewer pictures than the
        // index.
        return network.getCurrentPerson().photos.get(index);
    }

    private ImagePickListener getListener() {
        Fragment parent = getParentFragment();
        // Null when there is no parent or it does not implement the listener; every caller then
        // skips the callback.
        return parent instanceof ImagePickListener ? (ImagePickListener) parent : null;
    }
}
