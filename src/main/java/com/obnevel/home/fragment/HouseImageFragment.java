/*
 * Shows one house picture and reports taps on it to an optional listener. The URL given to the
 * one-argument constructor is also stored in the arguments bundle, and onCreate reads it back from
 * there.
 */
package com.obnevel.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.one.android.R;

/**
 * 描述: 房屋图片
 */

public class HouseImageFragment extends LazyLoadFragment {

    @BindView(R.id.house_picture)
    ImageView housePicture;
    private String imageUrl;
    private OnItemClickListenter onItemClickListenter;

    public HouseImageFragment() {
    }

    /**
     * Keeps the URL both in the field and in the arguments under "imageUrl"; onCreate then
     * overwrites the field from the arguments.
     */
    public HouseImageFragment(String url) {
        imageUrl = url;
        Bundle args = new Bundle();
        args.putString("imageUrl", url);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates comes back through the no-arg constructor.
        imageUrl = getArguments().getString("imageUrl");
    }

    @Override
    public void requestData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_house_image, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        housePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until setOnItemClickListener has supplied a listener.
                if(onItemClickListenter!=null){
                    onItemClickListenter.OnItemClick();
                }
            }
        });
        return rootView;
    }

    public interface OnItemClickListenter {
        void OnItemClick();
    }

    public void setOnItemClickListener(OnItemClickListenter onItemClickListener){
        this.onItemClickListenter=onItemClickListener;
    }
}
