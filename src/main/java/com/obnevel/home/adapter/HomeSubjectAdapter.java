/*
 * Binds a list of subjects, each a title over a horizontal ViewPager of house cards. On every bind
 * it inflates one card per house, sizes the cards and the pager from the screen width, and
 * installs a fresh HomeBannerAdapter. A tap on a card reaches OnViewPagerItemClickListenter with
 * both the subject's row position and the card's page index.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import com.talnefen.one.android.R;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.response.GetSubjectListResponse;
import com.talnefen.listener.OnPageSelectListener;
import com.talnefen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeSubjectAdapter extends BaseAdapter<GetSubjectListResponse> {

    public interface OnViewPagerItemClickListenter {
        void OnItemClick(int item_position, int viewpager_position);
    }

    private OnViewPagerItemClickListenter onViewPagerItemClickListenter;

    public HomeSubjectAdapter(Context context, List<GetSubjectListResponse> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GetSubjectListResponse subject = data.get(position);
        // Cards are 80% of the screen width, the picture height is width / 1.3392857, and the
        // pager adds 80dp for the text below. For a 1080px screen: width 864, picture 645px, pager
        // 645 + dp2px(80).
        int width = (int) (Utils.screenWidth() * 0.8f);
        int height = (int) (width / 1.3392857f) + Utils.dp2px(80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        TextView title = (TextView) holder.getViewById(R.id.title);
        ViewPager subjectBanner = (ViewPager) holder.getViewById(R.id.subject_banner);
        subjectBanner.getLayoutParams().height = height;
        title.setText(subject.getName());
        List<View> list = new ArrayList<View>();

        List<GetSubjectListResponse.HouseInfo> houses = subject.getHouse_info();
        for (int i = 0; i < houses.size(); i++) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The card is inflated with no parent, so it gets the shared width-by-height
            // LayoutParams explicitly on the next line.
            RelativeLayout viewBanner = (RelativeLayout) vi.inflate(R.layout.item_home_house_banner, null);
            viewBanner.setLayoutParams(layoutParams);

            GetSubjectListResponse.HouseInfo houseInfo = houses.get(i);
            ImageView housePicture = (ImageView) viewBanner.findViewById(R.id.house_picture);
            TextView name = (TextView) viewBanner.findViewById(R.id.name);
            TextView type = (TextView) viewBanner.findViewById(R.id.type_and_max_guest_num);
            TextView price = (TextView) viewBanner.findViewById(R.id.price);
            // The picture loads with 3dp rounded corners, and its height is then fixed to the
            // computed picture height.
            Utils.loadUrlRadius(houses.get(i).getImage(), housePicture, Utils.dp2px(3));
            housePicture.getLayoutParams().height = (int) (width / 1.3392857f);
            name.setText(houseInfo.getName());
            price.setText("¥" + houseInfo.getPrice());
            type.setText(houseInfo.getTags());
            list.add(viewBanner);
        }

        subjectBanner.setPageMargin(Utils.dp2px(10));
        // A new adapter on each bind replaces whatever pages a recycled holder showed before.
        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(context, list);
        bannerAdapter.setOnPageSelectListener(new OnPageSelectListener() {
            @Override
            public void select(int itemPosition) {
                if (onViewPagerItemClickListenter != null) {
                    // position is the subject row captured for this bind, and itemPosition is the
                    // page index reported by HomeBannerAdapter.
                    onViewPagerItemClickListenter.OnItemClick(position, itemPosition);
                }
            }
        });
        subjectBanner.setAdapter(bannerAdapter);

    }

    public void setOnViewPagerItemClickListener(OnViewPagerItemClickListenter onViewPagerItemClickListener) {
        this.onViewPagerItemClickListenter = onViewPagerItemClickListener;
    }

}
