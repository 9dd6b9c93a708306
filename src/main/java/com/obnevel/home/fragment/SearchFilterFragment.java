/*
 * Collects search filter choices from a panel: house type, price range, guest count, and pet and
 * child flags. The house type grid and the two-sided price seek bar write the filter fields from
 * their listeners. The click handler changes the guest count and flags, confirms, or resets.
 * Nothing leaves the fragment until filterCompletion runs, and then only if a listener was set
 * through setOnCompletionListenter.
 */
package com.obnevel.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.one.android.R;
import com.talnefen.view.TwoSideSeekBar;
import com.obnevel.home.adapter.SearchHouseTypeAdapter;
import com.obnevel.home.adapter.SearchHouseTypeAdapter.SearchHouseTypeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表筛选
 */

public class SearchFilterFragment extends LazyLoadFragment {
    /**
     * Labels in grid order; a tapped position indexes this array, and index 0 is the option for
     * every type.
     */
    private String[] houseTypes = {"全部", "民宿", "客栈", "公寓", "酒店"};
    private List<SearchHouseTypeItem> houseTypeData=new ArrayList<>();
    private boolean isAllowPet=false;
    private boolean isFitKids=false;
    /**
     * An empty string means no house type filter.
     */
    private String houseType="";
    /**
     * An empty maxPrice means no upper limit; minPrice stays empty until the seek bar moves or a
     * reset sets it to "0".
     */
    private String maxPrice="";
    private String minPrice="";
    /**
     * The click handler never lets this drop below 1.
     */
    private int guestNum=1;

    private OnCompletionListenter onCompletionListenter;
    private SearchHouseTypeAdapter searchHouseTypeAdapter;


    @BindView(R.id.allow_kid_checkbox)
    ImageView allowKidCheckbox;
    @BindView(R.id.allow_pet_checkbox)
    ImageView allowPetCheckbox;
    @BindView(R.id.house_type_recycler_view)
    RecyclerView houseTypeRecyclerView;
    @BindView(R.id.price_area_seekbar)
    TwoSideSeekBar priceAreaSeekBar;
    @BindView(R.id.price_area)
    TextView priceArea;
    @BindView(R.id.guest_num)
    TextView guestNumText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_filter, container, false);
        context=getActivity();
        ButterKnife.bind(this, rootView);
        rootView.setOnTouchListener(this);
        initHouseTypes();
        // Five columns, so all five type labels share one row.
        houseTypeRecyclerView.setLayoutManager(new GridLayoutManager(context,5));
        searchHouseTypeAdapter=new SearchHouseTypeAdapter(context ,houseTypeData, R.layout.item_house_type, 5);
        houseTypeRecyclerView.setAdapter(searchHouseTypeAdapter);
        searchHouseTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                // Keeps exactly one type selected: the tapped one is marked and every other one
                // cleared before the grid redraws.
                if (position!=0) {
                    houseType = houseTypes[position];
                }else {
                    houseType="";
                }
                for (int i=0;i<houseTypeData.size();i++){
                    if (i==position){
                        houseTypeData.get(i).setSelected(true);
                    }else {
                        houseTypeData.get(i).setSelected(false);
                    }
                }
                searchHouseTypeAdapter.notifyDataSetChanged();
            }
        });

        priceAreaSeekBar.setOnSeekBarChangeListener(new TwoSideSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(TwoSideSeekBar seekBar, double progressLow, double progressHigh) {
                // Progress runs from 0 to 100 and maps linearly onto 0 to 1500, truncated by the
                // int cast; e.g. progressLow 33.3 gives 499.5, sent as "499".
                minPrice=((int)((progressLow/100)*1500)+"");
                // A high thumb at the very end means no upper bound: maxPrice is emptied and the
                // label ends in 不限.
                if (progressHigh==100){
                    maxPrice="";
                    priceArea.setText(minPrice+"-不限");
                }else {
                    maxPrice=((int)((progressHigh/100)*1500)+"");
                    priceArea.setText(minPrice+"-"+maxPrice);
                }
            }
        });


        return rootView;
    }

    @OnClick({R.id.guest_num_add,R.id.guest_num_subtract,R.id.allow_pet_checkbox,R.id.allow_kid_checkbox,R.id.confirm,R.id.reset})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.guest_num_add:
                guestNum++;
                guestNumText.setText(guestNum+"");
                break;
            case R.id.guest_num_subtract:
                // Decrements only above 1, so the count and its label stay at 1 or more.
                if (guestNum>1){
                    guestNum--;
                    guestNumText.setText(guestNum+"");
                }
                break;
            case R.id.allow_pet_checkbox:
                updateAllowPetCheckbox();
                break;
            case R.id.allow_kid_checkbox:
                updateFitKidsCheckbox();
                break;
            case R.id.confirm:
                filterCompletion();
                break;
            case R.id.reset:
                resetFilterData();
                break;
        }
    }

    /**
     * Adds one unselected item per label and then selects the first, matching the empty houseType
     * the fragment starts with.
     */
    public void initHouseTypes(){
        houseTypeData.clear();
        for (String houseType:houseTypes){
            houseTypeData.add(new SearchHouseTypeItem(false,houseType));
        }
        houseTypeData.get(0).setSelected(true);
    }

    public void updateAllowPetCheckbox(){
        // The test reads the old flag: the check image is drawn when the flag is turning on and
        // cleared when it is turning off, and the flag flips afterwards.
        if (!isAllowPet){
            allowPetCheckbox.setImageResource(R.drawable.icon_choose_white);
        }else {
            allowPetCheckbox.setImageBitmap(null);
        }
        isAllowPet=!isAllowPet;
    }

    public void updateFitKidsCheckbox(){
        // Same toggle pattern as the pet checkbox, reading isFitKids before flipping it.
        if (!isFitKids){
            allowKidCheckbox.setImageResource(R.drawable.icon_choose_white);
        }else {
            allowKidCheckbox.setImageBitmap(null);
        }
        isFitKids=!isFitKids;
    }

    public void filterCompletion(){
        if (onCompletionListenter!=null) {
            // maxPrice is passed before minPrice, in the order OnCompletion declares them.
            onCompletionListenter.OnCompletion(houseType,maxPrice,minPrice,guestNum,isAllowPet,isFitKids);
        }
    }

    public void resetFilterData(){
        // the first entry ("all") means no house type filter
        houseType="";
        // The reset sets minPrice to "0", where the fragment starts with an empty string.
        minPrice="0";
        maxPrice="";
        guestNum=1;
        // Clears every item first so that only the first one ends up selected.
        for (int i=0;i<houseTypeData.size();i++){
            houseTypeData.get(i).setSelected(false);
        }
        houseTypeData.get(0).setSelected(true);
        searchHouseTypeAdapter.notifyDataSetChanged();
        // Moves both thumbs back to the full range.
        priceAreaSeekBar.setProgressLow(0);
        priceAreaSeekBar.setProgressHigh(100);
        guestNumText.setText(guestNum+"");

    }

    /**
     * Replaces any earlier listener; with null, confirming sends nothing.
     */
    public void setOnCompletionListenter(OnCompletionListenter onCompletionListenter) {
        this.onCompletionListenter = onCompletionListenter;
    }

    @Override
    public void requestData() {

    }

    /**
     * Receives the chosen filter; empty houseType and maxPrice mean no limit on type or top price.
     */
    public interface OnCompletionListenter{
        void OnCompletion(String houseType,String maxPrice,String minPrice,int guestNum,boolean isAllowPet,boolean isFitKids);
    }
}
