/*
 * Binds each landlord listing row in a RecyclerView: it picks an icon and display name from the
 * house type, loads the picture, fills the text fields and builds one button per entry in the
 * house's action list. Row positions are shifted past an optional header so callbacks report the
 * index into data. Action buttons report through OnActionClickListener, while the price-calendar
 * and detail areas both report through the base adapter's item click listener, so a caller tells
 * them apart by the clicked view.
 */
package com.callelia.house.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.BaseHouse;
import com.talnefen.one.android.R;
import com.talnefen.utils.HouseUtils;
import com.talnefen.utils.Utils;
import com.velterio.FlowLayout;

import java.util.List;

public class LandlordHouseListAdapter extends BaseRecyclerViewAdapter<BaseHouse> {

    private OnActionClickListener actionListener;

    /**
     * The raw List is stored as data, which onBindViewHolder indexes after subtracting the header
     * offset.
     */
    public LandlordHouseListAdapter(Context context, List list, int itemLayoutId, int column) {
        super(context, list, itemLayoutId, column);
        this.data = list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (!isHeaderView(position) && !isFooterView(position)) {
            // With a header, adapter position 1 maps to data index 0. The final copy is captured
            // by every click listener created below.
            final int index = haveHeaderView() ? position - 1 : position;
            BaseHouse houseEntity = data.get(index);

            LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
            // Each row is forced to the full screen width from Utils.screenWidth() rather than the
            // width the item layout declares.
            itemLayout.getLayoutParams().width = Utils.screenWidth();
            LinearLayout priceCalendarLayout = (LinearLayout) holder.getViewById(R.id.price_calendar_layout);
            ImageView houseIcon = (ImageView) holder.getViewById(R.id.house_icon);
            TextView houseType = (TextView) holder.getViewById(R.id.house_type);
            TextView message = ((TextView) holder.getViewById(R.id.message));
            FlowLayout actionContainer = (FlowLayout) holder.getViewById(R.id.action_container);
            LinearLayout houseDetailLayout = (LinearLayout) holder.getViewById(R.id.house_detail_layout);
            ImageView housePicture = (ImageView) holder.getViewById(R.id.house_picture);
            TextView houseName = (TextView) holder.getViewById(R.id.house_name);
            TextView address = ((TextView) holder.getViewById(R.id.address));

            // Appending "" turns a null type into "null", which matches no case, so the icon and
            // name are then left as the recycled view last set them. Only the first case listed
            // uses getHouse_name; the other three use getHotel_name.
            switch (houseEntity.getHouse_type() + "") {
                case "酒店":
                    houseIcon.setImageResource(R.drawable.icon_hotel);
                    houseName.setText(houseEntity.getHotel_name() + "");
                    break;
                case "民宿":
                    houseIcon.setImageResource(R.drawable.icon_bnb);
                    houseName.setText(houseEntity.getHouse_name() + "");
                    break;
                case "客栈":
                    houseIcon.setImageResource(R.drawable.icon_inn);
                    houseName.setText(houseEntity.getHotel_name() + "");
                    break;
                case "公寓":
                    houseIcon.setImageResource(R.drawable.icon_apartment);
                    houseName.setText(houseEntity.getHotel_name() + "");
                    break;
            }
            Utils.loadUrl(houseEntity.getImages(), housePicture);

            houseType.setText(houseEntity.getHouse_type() + "");
            address.setText(houseEntity.getAddress() + "");

            // Rows are recycled, so the previous house's buttons must be cleared before adding
            // this house's, or they would pile up.
            actionContainer.removeAllViews();
            for (String action : houseEntity.getAction_list()) {
                final HouseUtils.HouseAction houseAction = HouseUtils.getHouseAction(action);

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Each button comes from inflating item_house_list_action with no parent, so the
                // FlowLayout lays it out when it is added.
                RelativeLayout actionView = (RelativeLayout) inflater.inflate(R.layout.item_house_list_action, null);
                TextView textView = (TextView) actionView.findViewById(R.id.text);
                textView.setText(houseAction.toString());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            // The listener is read when the click happens, so setting it after
                            // binding still takes effect.
                            actionListener.onActionClick(houseAction, index);
                        }
                    }
                });
                // The child count feeds the width set below, 90 dp per button minus 10 dp; three
                // actions give 3 × 90 − 10 = 260 dp.
                actionContainer.addView(actionView);
            }
            // Size the container to fit its action buttons
            actionContainer.getLayoutParams().width = Utils.dp2px(90) * actionContainer.getChildCount() - Utils.dp2px(10);

            message.setText(houseEntity.getStatus_msg());

            // Both this area and the detail area send the same index, differing only in the view
            // passed.
            priceCalendarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, index);
                    }
                }
            });
            houseDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, index);
                    }
                }
            });
        }
    }

    /**
     * May be called before or after binding; a null listener makes action clicks do nothing.
     */
    public void setOnActionClickListener(OnActionClickListener listener) {
        actionListener = listener;
    }

    public interface OnActionClickListener {
        /**
         * position is the data index with the header already removed, not the adapter position.
         */
        void onActionClick(HouseUtils.HouseAction action, int position);
    }

}
