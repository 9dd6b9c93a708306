// Plain stand-in for AMap's input tips service (not rebuilt): a request never answers.
package com.amap.api.services.help;

import android.content.Context;

import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    public Inputtips(Context context, InputtipsQuery query) {
    }

    public void setInputtipsListener(InputtipsListener listener) {
    }

    public void requestInputtipsAsyn() {
    }
}
