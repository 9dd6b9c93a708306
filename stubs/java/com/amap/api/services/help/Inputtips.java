// Small working replacement for AMap's input tips service (a server that can't be had): lists the places of the
// place data file (com.amap.api.services.core.PlaceData) whose name holds the typed text, in the query's city when
// the query is limited to it, later on the main thread. Both request styles that callers use are here.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        answer(query.keyword, query.cityLimit ? query.city : null);
    }

    public void requestInputtips(String keyword, String city) throws AMapException {
        answer(keyword, city);
    }

    private void answer(String keyword, String city) {
        final List<Tip> tips = new ArrayList<>();
        for (PlaceData.Place p : PlaceData.places(keyword, city)) tips.add(new Tip(p));
        final InputtipsListener l = listener;
        if (l != null) PlaceData.answer(() -> l.onGetInputtips(tips, PlaceData.OK));
    }
}
