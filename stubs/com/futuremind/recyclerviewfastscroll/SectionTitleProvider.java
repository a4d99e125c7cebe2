// Stand-in for RecyclerViewFastScroll's SectionTitleProvider (com.futuremind:recyclerview-fastscroll,
// not served by any registry). It holds only the members the app calls.
package com.futuremind.recyclerviewfastscroll;

/**
 * Gives the title shown in the fast scroller's bubble for an adapter position.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
