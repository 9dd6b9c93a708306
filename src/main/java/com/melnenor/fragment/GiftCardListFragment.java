/*
 * Shows the user's bound gift cards in a vertical list and, when the screen was opened from an
 * order, lets the user pick one and hand it back. onCreateView wires the views and starts
 * getGiftCardList, whose response builds the inner adapter on the main thread. The adapter and the
 * fragment share selectedPosition: the adapter sets it from the activity's stored card id and from
 * row taps, and the confirm handler reads it to pick the card to return.
 */
package com.melnenor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.responsebean.GiftCardBean;
import com.melnenor.activity.GiftCardListActivity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiftCardListFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private List<GiftCardBean> data = new ArrayList<>();
    private MyRecyclerViewAdatper recyclerViewAdatper;
    private TextView confirm;
    private LinearLayout noCardLayout;

    /**
     * Decides whether rows show a selection circle and are clickable, and whether the confirm
     * button can appear.
     */
    private boolean isFromOrder = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_gift_card_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        confirm = (TextView) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        noCardLayout = (LinearLayout) view.findViewById(R.id.no_card_layout);
        // Read from a static field on the activity once per view creation, so it must be set
        // before this fragment's view is built.
        isFromOrder = GiftCardListActivity.isFromOrder;
        getGiftCardList(1);
        return view;
    }

    /**
     * Sends the type as a string in a map, which RequestUtils.processData turns into the request
     * parameter sent with the user token. The network call runs on the io scheduler and the result
     * is delivered on the main thread, so onNext can touch views directly.
     */
    public void getGiftCardList(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        String pa = RequestUtils.processData(map);
        subscription = Network.getGiftCardApi().findBindCards(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<GiftCardBean>(getActivity()) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseListResponse<GiftCardBean> baseResp) {
                        super.onNext(baseResp);
                        // Only a null list shows the no-card layout; an empty list gets an empty
                        // adapter and leaves that layout as it is.
                        if (baseResp.getData() == null) {
                            noCardLayout.setVisibility(View.VISIBLE);
                        } else {
                            // The confirm button is shown only in order mode and only when at
                            // least one card came back.
                            if (isFromOrder && baseResp.getData().size() != 0)
                                confirm.setVisibility(View.VISIBLE);
                            recyclerViewAdatper = new MyRecyclerViewAdatper(getActivity(), baseResp.getData());
                            recyclerView.setAdapter(recyclerViewAdatper);

                            // The adapter records a tap only when a listener is set, so this
                            // listener, even with an empty body, is what makes rows selectable.
                            recyclerViewAdatper.setOnItemClickListener(new OnItemClickListenter() {
                                @Override
                                public void OnItemClick(View view, int position) {

                                }
                            });
                        }
                    }

                });
    }

    /**
     * Binds each card's amounts, code, validity range and, in order mode, a selection circle whose
     * colour follows the fragment's selectedPosition.
     */
    class MyRecyclerViewAdatper extends RecyclerView.Adapter<MyRecyclerViewAdatper.Holder> {

        private List<GiftCardBean> data;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        /**
         * Parses the server's dates, which are expected in year-month-day form with hyphens.
         */
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            Holder holder = new Holder(mLayoutInflater.inflate(R.layout.item_gift_card, parent, false));
            return holder;
        }

        /**
         * Re-formats parsed dates with dots instead of hyphens for display.
         */
        DateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd");
        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            GiftCardBean card = data.get(position);
            holder.totalPrice.setText("总额：¥" + card.getAmount());
            holder.giftCardNum.setText("NO." + card.getCode());
            holder.amountPrice.setText(card.getLeft_amount());
            String startString = null;
            String endString = null;
            // Both strings are set only after both dates parse, so a failure in either leaves both
            // null and the label shows null for each.
            try {
                Date startDate = simpleDateFormat.parse(card.getStart_date());
                Date endDate = simpleDateFormat.parse(card.getEnd_date());
                startString = simpleDateFormat2.format(startDate);
                endString = simpleDateFormat2.format(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.validityPeriod.setText("有效期:" + startString + "-" + endString);
            // Exactly one row, the one at selectedPosition, is drawn with the blue circle; every
            // other row gets the gray one.
            if (isFromOrder) {
                holder.selector.setVisibility(View.VISIBLE);
                if (selectedPosition == position){
                    holder.selector.setImageResource(R.drawable.shape_blue_circle);
                }else {
                    holder.selector.setImageResource(R.drawable.shape_gray_circle);
                }
            } else {
                holder.selector.setVisibility(View.GONE);
            }
            if (isFromOrder) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Updates the shared selection, then rebinds every row so the old choice
                        // turns gray and the new one blue, before telling the listener.
                        if (onItemClickListenter != null){
                            selectedPosition = position;
                            notifyDataSetChanged();
                            onItemClickListenter.OnItemClick(v, position);
                        }
                    }
                });
            }
        }

        /**
         * Presets the selection to the first card whose id equals the id stored on the activity;
         * with no match, selectedPosition keeps whatever value it already had.
         */
        public MyRecyclerViewAdatper(Context context, List<GiftCardBean> data) {
            this.data = data;
            mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
            for (int i = 0; i < data.size(); i++) {
                GiftCardBean giftCard = data.get(i);
                if (giftCard.getId().equals(GiftCardListActivity.selectedGiftCardId)) {
                    selectedPosition = i;
                    break;
                }
            }
        }

        private OnItemClickListenter onItemClickListenter;

        public void setOnItemClickListener(OnItemClickListenter onItemClickListener) {
            this.onItemClickListenter = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // Guards against a null list so the RecyclerView sees zero rows instead of failing.
            return data == null ? 0 : data.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            private TextView totalPrice;
            private TextView amountPrice;
            private TextView validityPeriod;
            private TextView giftCardNum;
            private ImageView selector;
            private LinearLayout itemLayout;

            Holder(View view) {
                super(view);
                itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
                totalPrice = (TextView) view.findViewById(R.id.total_price);
                amountPrice = (TextView) view.findViewById(R.id.amount_price);
                validityPeriod = (TextView) view.findViewById(R.id.validity_period);
                giftCardNum = (TextView) view.findViewById(R.id.gift_card_num);
                selector = (ImageView) view.findViewById(R.id.selector);
            }
        }

    }

    /**
     * Row tap callback that receives the tapped view and its adapter position.
     */
    public interface OnItemClickListenter {
        void OnItemClick(View view, int position);
    }

    /**
     * Index into the adapter's list of the chosen card; starts at 0 and is shared by the adapter
     * and the confirm handler.
     */
    private int selectedPosition = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Takes the card at selectedPosition from the adapter's own list and puts it under
                // the key giftCard, cast to Serializable.
                bundle.putSerializable("giftCard", (Serializable) recyclerViewAdatper.data.get(selectedPosition));
                intent.putExtras(bundle);
                // Returns the card to the launching activity with result code 9999 and closes it,
                // so the chosen card is handed back.
                getActivity().setResult(9999, intent);
                getActivity().finish();
                break;
        }
    }
}
