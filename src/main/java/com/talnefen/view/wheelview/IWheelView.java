/*
 * Declares the setup calls for a wheel picker of items of type T: adapter, visible size,
 * clickability, data, looping and linking wheels. Its fields are implicitly public static final
 * defaults.
 */
package com.talnefen.view.wheelview;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("all")
public interface IWheelView<T>{
  int WHEEL_SIZE=3;
  boolean CLICKABLE=false;
  boolean LOOP=false;

  void setWheelAdapter(BaseWheelAdapter<T> adapter);

  void setWheelSize(int size);

  void setWheelClickable(boolean flag);

  void setWheelData(List<T> list);

  void join(WheelView wheelview);

  void joinDatas(HashMap<String,List<T>> map);

  /**
   * loop set data.
   **/
  void setLoop(boolean flag);
}
