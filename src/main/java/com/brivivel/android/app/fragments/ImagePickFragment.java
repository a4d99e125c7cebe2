package com.brivivel.android.app.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Asks where a picture comes from: the device's photo library, the camera, or the account of a social network
 * the user signed in with. The parent fragment, which must implement {@link ImagePickListener},
 * picks from the library itself; a social network is asked to sign in first. Social networks are a
 * service that is not rebuilt: the stand-in manager offers none, and a sign-in reports that it is
 * not available.
 */
public class ImagePickFragment extends DialogFragment {

    /**
     * The fragment that gets the picture.
     */
    public interface ImagePickListener {

        void onPickFromGallery();

        void onTakePhoto();

        void onPickCanceled();
    }

    public static ImagePickFragment newInstance() {
        return new ImagePickFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SocialNetworkManager manager = ((BaseAppActivity) getActivity()).getSocialNetworkManager();
        // the networks by their row in the dialog; the library is the first row
        SparseArrayCompat<SocialNetwork> networks = new SparseArrayCompat<>();
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.pick_from_gallery));
        items.add(getString(R.string.take_photo));

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pick_picture)
                .setItems(items.toArray(new CharSequence[items.size()]),
                        ImagePickDialogClickListener.create(this, items, networks, manager))
                .create();
        dialog.setOnCancelListener(ImagePickCancelListener.create(this));
        return dialog;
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
        SocialNetwork network = (SocialNetwork) networks.get(which);
        ImagePickListener listener = fragment.getListener();
        if (network == null) {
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
                // The stand-in library reads no account, so there is no picture to offer.
                if (listener != null) {
                    listener.onPickCanceled();
                }
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(((Dialog) dialog).getContext(), errorMessage, Toast.LENGTH_LONG).show();
                if (listener != null) {
                    listener.onPickCanceled();
                }
            }
        });
    }

    // The members below read a signed-in account's pictures. The stand-in library's person and
    // network carry no data, so they find none.

    /**
     * The person's pictures, loaded when subscribed to.
     */
    static Observable<String> loadPersonPhotos(SocialPerson person) {
        return Observable.empty();
    }

    /**
     * How many pictures the person's account holds.
     */
    static Integer mapSocialPerson(SocialPerson person) {
        return 0;
    }

    /**
     * The address of the account's picture at the index, or null.
     */
    static String getIndexedImage(SocialNetwork network, Integer index) {
        return null;
    }

    private ImagePickListener getListener() {
        Fragment parent = getParentFragment();
        return parent instanceof ImagePickListener ? (ImagePickListener) parent : null;
    }
}
