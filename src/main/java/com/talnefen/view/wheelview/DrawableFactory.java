/*
 * Chooses the background drawable for a wheel from its skin. Common and Holo get drawables that
 * also use the wheel size and item height; any other skin gets a WheelDrawable built from size and
 * style only.
 */
package com.talnefen.view.wheelview;

import android.graphics.drawable.Drawable;

public class DrawableFactory{
  public static Drawable createDrawable(WheelView.Skin skins, int w, int h, WheelView.WheelViewStyle style,int wheelSize,int itemH){
    if(skins.equals(WheelView.Skin.Common)){
      return new CommonDrawable(w,h,style,wheelSize,itemH);
    }else if(skins.equals(WheelView.Skin.Holo)){
      return new HoloDrawable(w,h,style,wheelSize,itemH);
    }else{
      return new WheelDrawable(w,h,style);
    }
  }
}
