package com.brivivel.android.app.ui.navigation.params;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.fragments.base.BaseFragment;

/**
 * What a content switch needs besides its content type: whether the switch goes on the back
 * stack and, for ContentTypes.FRAGMENT, the fragment itself. Subclasses add the data their screen
 * is built from; the screen reads them back from its arguments (BaseAppFragment.getParams).
 */
public class BaseFragmentParams implements Parcelable {

    /** The arguments key under which a screen's params are kept. */
    public static final String ARG_PARAMS = "com.brivivel.android.app.ui.navigation.params";

    private final boolean addToBackStack;

    /**
     * Only for ContentTypes.FRAGMENT; it is used at once and not parcelled.
     */
    private BaseFragment fragment;

    protected BaseFragmentParams(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
    }

    protected BaseFragmentParams(Parcel in) {
        // Reads the single byte writeToParcel writes; subclasses read their own fields after it.
        this.addToBackStack = in.readByte() != 0;
    }

    public static BaseFragmentParams create(BaseFragment fragment, boolean addToBackStack) {
        BaseFragmentParams params = new BaseFragmentParams(addToBackStack);
        // A copy recreated from a parcel has a null fragment, so FRAGMENT params only work on the
        // instance made here.
        params.fragment = fragment;
        return params;
    }

    public BaseFragment fragment() {
        return fragment;
    }

    public boolean addToBackStack() {
        return addToBackStack;
    }

    /**
     * Puts these params into the fragment's arguments, keeping the arguments it already has.
     */
    public <F extends Fragment> F applyTo(F target) {
        // The fragment's other arguments stay; an earlier ARG_PARAMS entry is replaced.
        Bundle args = target.getArguments() != null ? target.getArguments() : new Bundle();
        args.putParcelable(ARG_PARAMS, this);
        // Call this before the fragment is added: setArguments throws once the fragment's state is
        // saved.
        target.setArguments(args);
        return target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses write their own fields after this, in the order their Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 1 for true and 0 for false; the reader takes any nonzero byte as true.
        dest.writeByte((byte) (addToBackStack ? 1 : 0));
    }

    public static final Creator<BaseFragmentParams> CREATOR = new Creator<BaseFragmentParams>() {
        @Override
        public BaseFragmentParams createFromParcel(Parcel source) {
            return new BaseFragmentParams(source);
        }

        @Override
        public BaseFragmentParams[] newArray(int size) {
            return new BaseFragmentParams[size];
        }
    };
}
