/*
 * Lists eight home services in a ListView of thumbnail images and opens ServiceActivity for the
 * tapped row, passing a Service object that holds its details. The data sits in parallel arrays:
 * index i in imgRes, imgResDetail, titles, descs, standards and tips describes the same service,
 * so reordering one array means reordering all of them. initViews looks up the list before
 * initData fills it, and each row position equals the index of its Service because both lists are
 * built in the same loop.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.BaseFragment;
import com.talnefen.one.android.news.entity.Service;
import com.talnefen.one.android.news.ui.adapter.ServiceAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements View.OnClickListener {

	private ListView service_list;
	/**
	 * Row thumbnails; only these go to the adapter, while the larger detail image is stored in
	 * each Service.
	 */
	private Integer[] imgRes = {
			R.drawable.home_service4,R.drawable.home_service5,R.drawable.home_service6,
			R.drawable.home_service1,R.drawable.home_service2,R.drawable.home_service3,
			R.drawable.home_service7,R.drawable.home_service8};
	
	private Integer[] imgResDetail = {
			R.drawable.service4,R.drawable.service5,R.drawable.service6,
			R.drawable.service1,R.drawable.service2,R.drawable.service3,
			R.drawable.service7,R.drawable.service8};

	private String[] titles = {
			"五星换洗","空间保洁","行李寄存","城市指南","智能CJECK IN","专车接送","全景拍摄","智能之家"};
	
	private String[] descs = {
			"我们提供五星级的品质布草，以及配套的换洗服务。从洗涤、柔顺，到烫平、烘干，我们把专供高星酒店的床品悉心送抵您面前。",
			"经过高星酒店标准服务的培训及管理，我们为您提供专属的管家服务，让绅士淑女，服务淑女绅士。",
			"行李寄存分为按小时寄存和按天寄存。按小时寄存使用智能密码柜，可方便您安全地存取小件物品； 按天寄存使用货架柜，可保证您的大件行李也能从容栖身。",
			"我们为您提供本地旅行攻略，寻找城市里各种好玩有趣的去处，并策划专属于您的主题活动:盗梦空间，深夜食堂，独立影院等等。 ",
			"我们用智能门锁取代传统钥匙，通过后台生成开门密码。您不再需要担心忘带钥匙，而是通过APP，便可一键入住。",
			"我们为您规划专属出行路线，并上门接载。通过具备资质的合作伙伴，让您随心选择符合风格和预算的旅程。 ",
			"我们组建了无人机摄影团队，并为每一个具有个性气质的住宿提供720度的全景拍摄服务。当然，无人机摄影\\摄像服务也能够全景记录您的旅程。",
			"我们提供专属的智能安防系统，打造最酷的智能之家。为您带来最具极客气质的住宿体验。"};
	
	private String[] standards = {
			"50元/次","70元 普通清洁 / 120元 深度清洁","50元/天","按需服务","按需服务","按需服务","按需服务","按需服务"};
	
	/**
	 * All eight tips are the same text but are kept per index so any single entry can change.
	 */
	private String[] tips = {
			"· 该项服务只提供于KEYS精选房源\n· 不接受当天服务，请至少提前1天预约\n· 接受预订时间 9：00-18：00",
			"· 该项服务只提供于KEYS精选房源\n· 不接受当天服务，请至少提前1天预约\n· 接受预订时间 9：00-18：00",
			"· 该项服务只提供于KEYS精选房源\n· 不接受当天服务，请至少提前1天预约\n· 接受预订时间 9：00-18：00",
			"· 该项服务只提供于KEYS精选房源\n· 不接受当天服务，请至少提前1天预约\n· 接受预订时间 9：00-18：00",
			"· 该项服务只提供于KEYS精选房源\n· 不接受当天服务，请至少提前1天预约\n· 接受预订时间 9：00-18：00",
			"· 该项服务只提供于KEYS精选房源\n· 不接受当天服务，请至少提前1天预约\n· 接受预订时间 9：00-18：00",
			"· 该项服务只提供于KEYS精选房源\n· 不接受当天服务，请至少提前1天预约\n· 接受预订时间 9：00-18：00",
			"· 该项服务只提供于KEYS精选房源\n· 不接受当天服务，请至少提前1天预约\n· 接受预订时间 9：00-18：00"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return View.inflate(mBaseActivity, R.layout.fragment_service, null);
	}

	@Override
	protected void initViews() {
		service_list = (ListView) findViewById(R.id.service_list);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		List<Integer> list = new ArrayList<Integer>();
		final List<Service> servicelist = new ArrayList<Service>();
		// The bound is fixed at 8, so every array needs at least eight entries or this loop throws
		// ArrayIndexOutOfBoundsException; any extra entries are ignored.
		for(int i = 0;i < 8;i ++){
			list.add(imgRes[i]);
			Service service = new Service();
			service.setServiceRes(imgResDetail[i]);
			service.setService_desc(descs[i]);
			service.setService_standard(standards[i]);
			service.setService_tip(tips[i]);
			service.setService_title(titles[i]);
			servicelist.add(service);
		}
		// The adapter only gets the thumbnail list; tap handling reads servicelist by the same
		// position.
		service_list.setAdapter(new ServiceAdapter(mBaseActivity, list));
		service_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mBaseActivity, ServiceActivity.class);
				// The Service is sent under the literal key "EXTRA_SERVICE"; the cast throws
				// ClassCastException at runtime unless Service implements Serializable.
				intent.putExtra("EXTRA_SERVICE", (Serializable)servicelist.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}

	}

}
