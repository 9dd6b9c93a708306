/*
 * Declares how callers read and replace a shared BbAllModel, two jump flags and a photo list, and
 * request a temporary save whose result comes back through an OnSaveTemporaryCallBack.
 */
package com.talnefen.one.android.listener;

import com.talnefen.one.android.model.landlord.minsu.BbAllModel;

import java.util.ArrayList;

public interface OnAddMinsuListener {

    public BbAllModel getBbAllModel();

    public BbAllModel setBbAllModel(BbAllModel bbAllModel);

    public boolean isFirstJumped();

    public void setFirstJumped(boolean isFirstJumped);

    public boolean isSecJumped();

    public void setSecJumped(boolean isSecJumped);

    public void setBbPhotos(ArrayList<String> photoList);

    public ArrayList<String> getBbPhotos();

    void saveTemporary(String homeFlag,OnSaveTemporaryCallBack onSaveTemporaryCallBack);

    String getTempId();

    String getOrderBy();
}
