/*
 * Shows one MyCollectionVo item as a card. onCreate reads the item, with a position and size, from
 * the fragment arguments; onCreateView inflates the card and fills it through findView. A tap
 * anywhere on the card opens a detail screen chosen by the item's type code.
 */
package com.talnefen.one.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.activity.room.hotel.HotelDetailActivity;
import com.talnefen.one.android.network.model.MyCollectionVo;
import com.talnefen.one.android.util.NetImgUtil;
import com.melnenor.fragment.BaseRXAndroidFragment;

public class SearchMapFragment extends BaseRXAndroidFragment implements View.OnClickListener{
    private BaseActivity mActivity;
    private int mPosition;
    private int mViewPagerSize;
    private MyCollectionVo item;
    private ImageView mImg;
    private TextView mTvName;
    private TextView mTvNum;
    private TextView mTvCount;
    private TextView mTvPrice;
    private TextView mTvAddress;
    private TextView mTvType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, and the parcelable under "TYPE" must be present,
        // because findView and onClick read item without a null check.
        mPosition = getArguments().getInt("position", 0);
        mViewPagerSize = getArguments().getInt("size", 0);
        item = getArguments().getParcelable("TYPE");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = (BaseActivity) getActivity();
        View view=inflater.inflate(R.layout.fragment_search_map, null);
        mImg=((ImageView) view.findViewById(R.id.img));
        mTvName=((TextView) view.findViewById(R.id.name));
        mTvNum=((TextView) view.findViewById(R.id.num));
        mTvCount=((TextView) view.findViewById(R.id.count));
        mTvPrice=((TextView) view.findViewById(R.id.price));
        mTvAddress = ((TextView) view.findViewById(R.id.address));
        mTvType = ((TextView) view.findViewById(R.id.type));

        // The whole card is the click target; the child views have no listeners of their own.
        view.setOnClickListener(this);

        findView();
        return view;
    }

    private void findView() {
        mTvName.setText(item.getName());
        mTvAddress.setText(item.getAddress());
        // The price text wraps the raw value, e.g. price 199 gives "￥199/晚".
        mTvPrice.setText("￥"+item.getPrice()+"/晚");
        // Cleared first so that only type "00" shows a room count.
        mTvNum .setText("");
        NetImgUtil.displayImgByUrl(getActivity(), mImg, item.getImg_url(), R.drawable.ic_mytrack_head);
        //设置类型
        if ("00".equals(item.getType())){
            mTvType.setText("民宿");
            mTvNum .setText("1房");
        }else if ("01".equals(item.getType())){
            mTvType.setText("酒店");
        }else if ("02".equals(item.getType())){
            mTvType.setText("客栈");
        }else if ("03".equals(item.getType())){
            mTvType.setText("公寓");
        }
    }

    @Override
    public void onClick(View v) {
        // Code "00" opens RoomInfoActivity with INTENT_BB_ID. Every other code, unknown ones
        // included, opens HotelDetailActivity with INTENT_HOTEL_ID. Both pass the same hotelid.
        if ("00".equals(item.getType())){
            startActivity(new Intent(getActivity(), RoomInfoActivity.class).putExtra("INTENT_BB_ID",item.getHotelid()));
        }else {
            startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("INTENT_HOTEL_ID", item.getHotelid()));
        }
    }
}
