/*
 * Gives access to a list of items, each of type Z.
 */
package com.brivivel.android.app.model.features;

import java.util.List;

public interface HasItems<Z> {
    List<Z> getItems();
}
