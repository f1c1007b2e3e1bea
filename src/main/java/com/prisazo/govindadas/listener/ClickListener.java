/*
 * Callback contract for item taps and long presses, reporting the view and its list position.
 */
package com.prisazo.govindadas.listener;

import android.view.View;

public interface ClickListener {
    void onClick(View v, int position);

    void onLongClick(View v, int position);
}
