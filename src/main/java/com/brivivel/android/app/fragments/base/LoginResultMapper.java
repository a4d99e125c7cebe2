/*
 * Func1 bound to one BaseLoginFragment. Each input value is passed uncast, together with that
 * fragment, to BaseLoginFragment.reloadUserData, and whatever that returns becomes the mapped
 * result.
 */
package com.brivivel.android.app.fragments.base;

final class LoginResultMapper implements rx.functions.Func1 {

    private final BaseLoginFragment fragment;

    private LoginResultMapper(
        BaseLoginFragment fragment
    ) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(BaseLoginFragment fragment) {
        return new LoginResultMapper(fragment);
    }

    @Override
    public Object call(Object obj) {
        return BaseLoginFragment.reloadUserData(fragment, obj);
    }
}
