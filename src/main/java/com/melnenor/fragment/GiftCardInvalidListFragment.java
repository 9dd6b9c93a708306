/*
 * Shows a list of gift cards fetched from the server when the view is created, asking
 * findBindCards for type 2. The request runs on the IO scheduler and its result arrives on the
 * main thread, where each non-null list gets a new adapter. The inner adapter binds each card's
 * total, code, remaining amount and validity period into item_gift_card_invalid rows, rewriting
 * the dates from dashed to dotted form.
 */
package com.melnenor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.responsebean.GiftCardBean;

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

//失效礼品卡列表
public class GiftCardInvalidListFragment extends BaseRXAndroidFragment implements View.OnClickListener {


    private List<GiftCardBean> data = new ArrayList<>();

    private RecyclerView recyclerView;

    private MyRecyclerViewAdatper recyclerViewAdatper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_gift_card_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts the request every time the view is created, so recreating the view fetches the
        // list again.
        getGiftCardList(2);
        return view;
    }

    /**
     * Sends type as the "type" parameter, packed by RequestUtils.processData and sent with the
     * stored token; the resulting Subscription goes into the inherited subscription field,
     * replacing any earlier one.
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
                        // A null data list leaves the current adapter, if any, in place; a
                        // non-null list, even an empty one, replaces it.
                        if (baseResp.getData() != null)   {
                            recyclerViewAdatper = new MyRecyclerViewAdatper(getActivity(),
                                    baseResp.getData());
                            recyclerView.setAdapter(recyclerViewAdatper);
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Adapter that keeps the list reference it was given and reads it whenever rows are bound or
     * counted.
     */
    class MyRecyclerViewAdatper extends RecyclerView.Adapter<MyRecyclerViewAdatper.Holder> {

        /**
         * Parses server dates in yyyy-MM-dd form; simpleDateFormat2 writes the same digits with
         * dots, yyyy.MM.dd.
         */
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd");
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        private List<GiftCardBean> data;
        private GiftCardListFragment.OnItemClickListenter onItemClickListenter;

        public MyRecyclerViewAdatper(Context context, List<GiftCardBean> data) {
            this.data = data;
            mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(mLayoutInflater.inflate(R.layout.item_gift_card_invalid, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // RecyclerView passes positions below getItemCount, so the lookup stays within the
            // list.
            GiftCardBean card = data.get(position);
            holder.totalPrice.setText("总额：¥" + card.getAmount());
            holder.giftCardNum.setText("NO." + card.getCode());

            // The remaining amount is shown as given, without the ¥ prefix used for the total.
            holder.amountPrice.setText(card.getLeft_amount());

            String start = null;
            String end = null;
            // Both dates are parsed before either is formatted, so if either parse fails both
            // start and end stay null and the label shows null in their place.
            try {
                Date startDate = simpleDateFormat.parse(card.getStart_date());
                Date endDate = simpleDateFormat.parse(card.getEnd_date());
                start = simpleDateFormat2.format(startDate);
                end = simpleDateFormat2.format(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.validityPeriod.setText("有效期:" + start + "-" + end);
        }


        public void setOnItemClickListener(GiftCardListFragment.OnItemClickListenter onItemClickListener) {
            this.onItemClickListenter = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return data == null ? 0 : data.size();
        }


        /**
         * Holds the four TextViews looked up once per inflated row, so binding does not search the
         * view tree again.
         */
        public class Holder extends RecyclerView.ViewHolder {
            private TextView totalPrice;
            private TextView amountPrice;
            private TextView validityPeriod;
            private TextView giftCardNum;


            Holder(View view) {
                super(view);
                totalPrice = (TextView) view.findViewById(R.id.total_price);
                amountPrice = (TextView) view.findViewById(R.id.amount_price);
                validityPeriod = (TextView) view.findViewById(R.id.validity_period);
                giftCardNum = (TextView) view.findViewById(R.id.gift_card_num);
            }
        }
    }


}
