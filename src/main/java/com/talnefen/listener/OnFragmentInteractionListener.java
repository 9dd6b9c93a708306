/*
 * One callback, onFragmentInteraction, hands a Uri to whoever implements it.
 */
package com.talnefen.listener;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
}
