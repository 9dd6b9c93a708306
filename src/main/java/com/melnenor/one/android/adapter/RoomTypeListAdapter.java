/*
 * Builds each row of a room type list: an editable type name above a grid of images laid out three
 * per row, each image with a delete button and an add slot just after the last image. getView
 * rebuilds every row from scratch and passes user actions to ManagerSetRoomTypeActivity through
 * changeRoomTypeName, deleteRoomTypeImg and showTakePhotoDialog. Each handler finds its room type
 * and image from string tags that getView writes onto the clicked or edited view. Types with an
 * empty id show the bitmaps held in the bean, while the others load image urls through the
 * activity's static bitmapUtils.
 */
package com.melnenor.one.android.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerSetRoomTypeActivity;
import com.melnenor.one.android.bean.RoomTypeItemBean;
import com.melnenor.one.android.common.Utils;

import java.util.ArrayList;

/**
 * Cells are sized from the activity's display metrics, so the activity must have mDisplayMetrics
 * set before this adapter is built.
 */
public class RoomTypeListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself rather than a copy, so getCount and getView read whatever the
     * list holds at the moment they run.
     */
    ArrayList<RoomTypeItemBean> listData;
    /**
     * Replaced on every getView call and never stored as a view tag, so it only ever points at the
     * views of the last row built.
     */
    private ViewHolder viewHolder;
    private int ImgViewHeight = 0;
    private ManagerSetRoomTypeActivity activity;

    public RoomTypeListAdapter(
            ArrayList<RoomTypeItemBean> listData, ManagerSetRoomTypeActivity activity) {
        this.listData = listData;
        inflater = activity.getLayoutInflater();
        this.activity = activity;
       // Takes 40dp off the screen width and splits the rest into three cell heights; for example
       // 1080 px wide at density 3 gives (1080 - 120) / 3 = 320 px, and the int cast truncates any
       // fraction.
       this. ImgViewHeight = (int) ((this.activity.mDisplayMetrics.widthPixels - 40
                * this.activity.mDisplayMetrics.density) / 3);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once items move or are removed.
        return position;
    }

    /**
     * Groups the three views getView fills in for one row: the name field, the separator line and
     * the container for the image rows.
     */
    private class ViewHolder {
        private EditText typeName;
        private ImageView line;
        private LinearLayout imgsLL;
    }

    /**
     * Sends each edit of a type name to the activity, with the room type index read once from the
     * field's tag.
     */
    private class MyRoomTypeNameTextWatcher implements TextWatcher {
        private View view;
        private int position = 0;

        public MyRoomTypeNameTextWatcher(View view) {
            this.view = view;
            // The tag must already hold the row position as a decimal string when the watcher is
            // built, or parseInt throws NumberFormatException.
            this.position = Integer.parseInt(this.view.getTag().toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change, including each keystroke, and passes the full current text
            // rather than just the changed part.
            activity.changeRoomTypeName(position,s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private View.OnClickListener myOnDelImgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // tag is "<room type position>,<image index>"
            String[] posArray = v.getTag().toString().trim().split(",");
            // For example a tag of "2,4" gives typeIndex 2 and imgIndex 4, which is the fifth
            // image of the third room type.
            int typeIndex = Integer.parseInt(posArray[0]);
            int imgIndex = Integer.parseInt(posArray[1]);
            activity.deleteRoomTypeImg(typeIndex,imgIndex);
        }
    };
    /**
     * Opens the photo dialog for the room type whose position is stored as the tag of the tapped
     * add area.
     */
    private View.OnClickListener myOnImgAddClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = Integer.parseInt(v.getTag().toString());
            activity.showTakePhotoDialog(index);
        }
    };

    /**
     * Ignores convertView and inflates a fresh row on every call, so no listeners or visibility
     * states carry over from an earlier row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_roomtypelist, null);
        viewHolder = new ViewHolder();
        viewHolder.typeName =(EditText)
                view.findViewById(R.id.roomtypeitem_typeName);
        viewHolder.line = (ImageView) view
                .findViewById(R.id.roomtypeitem_line);
        viewHolder.imgsLL = (LinearLayout) view
                .findViewById(R.id.roomtypeitem_imgs_ll);
        // The separator under the last row is made INVISIBLE rather than GONE, so that row keeps
        // the same height as the others.
        if (position == listData.size() - 1) {
            viewHolder.line.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        // The text is set before any TextWatcher is attached, so filling in the saved name does
        // not call changeRoomTypeName.
        viewHolder.typeName.setText(listData.get(position).getName());
        // A type equal to "0" makes the name read-only and attaches no watcher; the isEmpty check
        // runs first, so equals is only reached when isEmpty returns false.
        if (!Utils.isEmpty(listData.get(position).getType()) && listData.get(position).getType()
                .equals("0")) {
            viewHolder.typeName.setFocusable(false);
        } else {
            viewHolder.typeName.setFocusable(true);
            // The watcher built on the next line reads this tag to learn which room type it edits.
            viewHolder.typeName.setTag(position + "");
            viewHolder.typeName.addTextChangedListener(new MyRoomTypeNameTextWatcher(viewHolder.typeName));
        }
        // Clears the image container so the grid is built only from the rows added below.
        viewHolder.imgsLL.removeAllViews();
        // room types without an id show locally picked bitmaps, the others show image urls
        if(Utils.isEmpty(listData.get(position).getId())){
            // Row count is the image count divided by three and rounded up: 7 bitmaps gives 7 / 3
            // + 1 = 3 rows, 6 gives 2, and 0 gives none.
            for (int i = 0; i < ((listData.get(position).getImgBitmap().size()%3 > 0) ? listData.get(position).getImgBitmap().size()/3+1 : listData.get(position).getImgBitmap().size()/3); i++) {
                LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_roomtype_imgs, null);

                RelativeLayout view1 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img1_rl);
                RelativeLayout view2 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img2_rl);
                RelativeLayout view3 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img3_rl);
                ImageView img1 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img1);
                ImageView img2 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img2);
                ImageView img3 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img3);

                // One params object is shared by all three cells; FILL_PARENT width with weight 1
                // gives each cell a third of the row, the height is ImgViewHeight, and each side
                // gets a 2.5dp margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, ImgViewHeight);
                lp.weight = 1;
                lp.setMargins((int) (2.5 * activity.mDisplayMetrics.density), 0,
                        (int) (2.5 * activity.mDisplayMetrics.density), 0);
                view1.setLayoutParams(lp);
                view2.setLayoutParams(lp);
                view3.setLayoutParams(lp);

                ImageView del1 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img1_del);
                ImageView del2 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img2_del);
                ImageView del3 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img3_del);
                // Every slot and delete button starts INVISIBLE and is shown only when filled, and
                // INVISIBLE keeps empty slots taking space so the cells stay aligned in thirds.
                del1.setVisibility(View.INVISIBLE);
                del2.setVisibility(View.INVISIBLE);
                del3.setVisibility(View.INVISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                // Slot j of row i holds image i * 3 + j; for example row 1, slot 2 shows image 5.
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        if (i * 3 + j < listData.get(position).getImgBitmap().size()) {
                            view1.setVisibility(View.VISIBLE);
                            img1.setBackgroundDrawable(new BitmapDrawable(listData
                                    .get(position).getImgBitmap().get(i * 3 + j)));
                            // The delete tag is "position,imageIndex", which
                            // myOnDelImgClickListener splits back into the two indexes.
                            del1.setTag(position + "," + (i * 3 + j));
                            del1.setVisibility(View.VISIBLE);
                            del1.setOnClickListener(myOnDelImgClickListener);
                            // When this is the last image, the next slot becomes the add button:
                            // it is shown with no image, its add area gets the row position, and
                            // its delete stays hidden. With 4 bitmaps, image 3 sits in row 1 slot
                            // 0, so slot 1 of that row becomes the add slot.
                            if (i * 3 + j == listData.get(position).getImgBitmap().size() - 1) {
                                view2.setVisibility(View.VISIBLE);
                                ll.findViewById(R.id.roomtype_imgs_img2_addHotArea)
                                        .setTag(position + "");
                                ll.findViewById(R.id.roomtype_imgs_img2_addHotArea)
                                        .setOnClickListener(myOnImgAddClickedListener);
                                del2.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    if (j == 1) {
                        if (i * 3 + j < listData.get(position).getImgBitmap().size()) {
                            view2.setVisibility(View.VISIBLE);
                            img2.setBackgroundDrawable(new BitmapDrawable(listData
                                    .get(position).getImgBitmap().get(i * 3 + j)));
                            del2.setTag(position + "," + (i * 3 + j));
                            del2.setVisibility(View.VISIBLE);
                            del2.setOnClickListener(myOnDelImgClickListener);
                            // Same rule one slot later: with 5 bitmaps the last image is in slot 1
                            // of row 1, so slot 2 holds the add button.
                            if (i * 3 + j == listData.get(position).getImgBitmap().size() - 1) {
                                view3.setVisibility(View.VISIBLE);
                                ll.findViewById(R.id.roomtype_imgs_img3_addHotArea)
                                        .setTag(position + "");
                                ll.findViewById(R.id.roomtype_imgs_img3_addHotArea)
                                        .setOnClickListener(myOnImgAddClickedListener);
                                del3.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // The third slot has no add case, because a last image there means the count
                    // is a multiple of three and the add button goes on an extra row below.
                    if (j == 2) {
                        if (i * 3 + j < listData.get(position).getImgBitmap().size()) {
                            view3.setVisibility(View.VISIBLE);
                            img3.setBackgroundDrawable(new BitmapDrawable(listData
                                    .get(position).getImgBitmap().get(i * 3 + j)));
                            del3.setTag(position + "," + (i * 3 + j));
                            del3.setVisibility(View.VISIBLE);
                            del3.setOnClickListener(myOnDelImgClickListener);
                        }
                    }
                }
                viewHolder.imgsLL.addView(ll);
            }

            // a full last row leaves no slot for the add button, so add a row holding only it
            if (listData.get(position).getImgBitmap().size()%3 == 0) {
                // With zero bitmaps the loop above builds no rows, so this single row with the add
                // button is all an empty room type shows.
                LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_roomtype_imgs, null);

                RelativeLayout view1 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img1_rl);
                RelativeLayout view2 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img2_rl);
                RelativeLayout view3 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img3_rl);
                ImageView view4 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img1);
                ImageView view5 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img2);
                ImageView view6 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img3);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, ImgViewHeight);
                lp.weight = 1;
                // Margins here are a fixed 5 pixels each side and are not scaled by density as in
                // the image rows.
                lp.setMargins(5, 0, 5, 0);
                view1.setLayoutParams(lp);
                view2.setLayoutParams(lp);
                view3.setLayoutParams(lp);

                ImageView del1 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img1_del);
                ImageView del2 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img2_del);
                ImageView del3 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img3_del);
                del1.setVisibility(View.INVISIBLE);
                del2.setVisibility(View.INVISIBLE);
                del3.setVisibility(View.INVISIBLE);
                // Only the first slot is shown, as the add button; its add area gets the row
                // position so the photo dialog opens for this room type.
                view1.setVisibility(View.VISIBLE);
                ll.findViewById(R.id.roomtype_imgs_img1_addHotArea)
                        .setTag(position + "");
                ll.findViewById(R.id.roomtype_imgs_img1_addHotArea)
                        .setOnClickListener(myOnImgAddClickedListener);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);

                viewHolder.imgsLL.addView(ll);
            }
        }else{
            // Same layout as the bitmap branch, counted over the url array length; for example 3
            // urls gives exactly 1 full row, and the extra add row below follows it.
            for (int i = 0; i < (listData.get(position).getImgUrl().length%3 > 0 ? listData.get(position).getImgUrl().length/3+1 : listData.get(position).getImgUrl().length/3); i++) {
                LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_roomtype_imgs, null);

                RelativeLayout view1 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img1_rl);
                RelativeLayout view2 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img2_rl);
                RelativeLayout view3 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img3_rl);
                ImageView img1 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img1);
                ImageView img2 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img2);
                ImageView img3 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img3);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, ImgViewHeight);
                lp.weight = 1;
                lp.setMargins((int) (2.5 * activity.mDisplayMetrics.density), 0,
                        (int) (2.5 * activity.mDisplayMetrics.density), 0);
                view1.setLayoutParams(lp);
                view2.setLayoutParams(lp);
                view3.setLayoutParams(lp);

                ImageView del1 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img1_del);
                ImageView del2 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img2_del);
                ImageView del3 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img3_del);
                del1.setVisibility(View.INVISIBLE);
                del2.setVisibility(View.INVISIBLE);
                del3.setVisibility(View.INVISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                for (int j = 0; j < 3; j++) {
                    if (j == 0) {
                        if (i * 3 + j < listData.get(position).getImgUrl().length) {
                            view1.setVisibility(View.VISIBLE);
                            // Images here are loaded from the url through the activity's static
                            // bitmapUtils instead of being set from a bitmap in memory.
                            ManagerSetRoomTypeActivity.bitmapUtils.display(img1,listData
                                    .get(position).getImgUrl()[i * 3 + j]);
                            // Delete tags use the same "position,imageIndex" format, with the
                            // index pointing into the url array.
                            del1.setTag(position + "," + (i * 3 + j));
                            del1.setVisibility(View.VISIBLE);
                            del1.setOnClickListener(myOnDelImgClickListener);
                            // When the last url lands in the first slot, the second slot becomes
                            // the add button in the same way as for bitmaps.
                            if (i * 3 + j == listData.get(position).getImgUrl().length - 1) {
                                view2.setVisibility(View.VISIBLE);
                                ll.findViewById(R.id.roomtype_imgs_img2_addHotArea)
                                        .setTag(position + "");
                                ll.findViewById(R.id.roomtype_imgs_img2_addHotArea)
                                        .setOnClickListener(myOnImgAddClickedListener);
                                del2.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    if (j == 1) {
                        if (i * 3 + j < listData.get(position).getImgUrl().length) {
                            view2.setVisibility(View.VISIBLE);
                            ManagerSetRoomTypeActivity.bitmapUtils.display(img2,listData
                                    .get(position).getImgUrl()[i * 3 + j]);
                            del2.setTag(position + "," + (i * 3 + j));
                            del2.setVisibility(View.VISIBLE);
                            del2.setOnClickListener(myOnDelImgClickListener);
                            // When the last url lands in the second slot, the third slot becomes
                            // the add button.
                            if (i * 3 + j == listData.get(position).getImgUrl().length - 1) {
                                view3.setVisibility(View.VISIBLE);
                                ll.findViewById(R.id.roomtype_imgs_img3_addHotArea)
                                        .setTag(position + "");
                                ll.findViewById(R.id.roomtype_imgs_img3_addHotArea)
                                        .setOnClickListener(myOnImgAddClickedListener);
                                del3.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // As in the bitmap branch, a last url in the third slot leaves no room on this
                    // row, and the add button goes on the extra row below.
                    if (j == 2) {
                        if (i * 3 + j < listData.get(position).getImgUrl().length) {
                            view3.setVisibility(View.VISIBLE);
                            ManagerSetRoomTypeActivity.bitmapUtils.display(img3,listData
                                    .get(position).getImgUrl()[i * 3 + j]);
                            del3.setTag(position + "," + (i * 3 + j));
                            del3.setVisibility(View.VISIBLE);
                            del3.setOnClickListener(myOnDelImgClickListener);
                        }
                    }
                }
                viewHolder.imgsLL.addView(ll);
            }

            // a full last row leaves no slot for the add button, so add a row holding only it
            if (listData.get(position).getImgUrl().length%3 == 0) {
                // An empty url array builds no rows in the loop above, so this add-only row is
                // then the whole grid.
                LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.item_roomtype_imgs, null);

                RelativeLayout view1 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img1_rl);
                RelativeLayout view2 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img2_rl);
                RelativeLayout view3 = (RelativeLayout) ll
                        .findViewById(R.id.roomtype_imgs_img3_rl);
                ImageView view4 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img1);
                ImageView view5 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img2);
                ImageView view6 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img3);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, ImgViewHeight);
                lp.weight = 1;
                lp.setMargins(5, 0, 5, 0);
                view1.setLayoutParams(lp);
                view2.setLayoutParams(lp);
                view3.setLayoutParams(lp);

                ImageView del1 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img1_del);
                ImageView del2 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img2_del);
                ImageView del3 = (ImageView) ll
                        .findViewById(R.id.roomtype_imgs_img3_del);
                del1.setVisibility(View.INVISIBLE);
                del2.setVisibility(View.INVISIBLE);
                del3.setVisibility(View.INVISIBLE);
                // Only the first slot is made visible, as the add button tagged with the row
                // position.
                view1.setVisibility(View.VISIBLE);
                ll.findViewById(R.id.roomtype_imgs_img1_addHotArea)
                        .setTag(position + "");
                ll.findViewById(R.id.roomtype_imgs_img1_addHotArea)
                        .setOnClickListener(myOnImgAddClickedListener);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);

                viewHolder.imgsLL.addView(ll);
            }
        }

        // The returned row carries no tag with its holder, so every later call for this position
        // inflates and fills a new row again.
        return view;

    }

}
