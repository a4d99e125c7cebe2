/*
 * Shows a short "Checkout" toast on click. One stateless shared instance serves every checkout
 * view.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;
import android.widget.Toast;

final class CheckoutClickListener implements View.OnClickListener {

    private static final CheckoutClickListener INSTANCE = new CheckoutClickListener();

    private CheckoutClickListener() {
    }

    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View v) {
        // The toast uses the context of the view that was clicked.
        Toast.makeText(v.getContext(), "Checkout", Toast.LENGTH_SHORT).show();
    }
}
