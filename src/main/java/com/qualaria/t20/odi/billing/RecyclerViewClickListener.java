/*
 * Callback for a click on a list row, passing the view and its adapter position.
 */
package com.qualaria.t20.odi.billing;

import android.view.View;

public interface RecyclerViewClickListener {
    void recyclerViewListClicked(View v, int position);
}
