/*
 * Builds a three-column grid of selectable house tags, lets the user toggle them, and returns the
 * chosen ones to the caller. The tags come from three pairs of parallel name/code arrays, and each
 * pair forms one section under a header row. A tag starts out selected when the Facility list
 * passed in the extras contains an entry with both the same code and the same name. Tapping an
 * item flips its flag. Clicking the right title-bar text gathers every selected item into Facility
 * objects, puts them back on the launching intent and finishes with result code 1000.
 */
package com.callelia.house.upload.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.Facility;
import com.talnefen.model.Tag;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.adapter.HouseTagAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectHouseTagActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Adapter over `data`; the click listener refreshes it after each toggle.
     */
    private HouseTagAdapter homeTagAdapter;
    private BnbHouse bnbHouse;
    /**
     * Extra key used both to receive the preselected Facility list and to return the chosen one.
     */
    public static final String HOUSE_TAG_LIST = "HOTEL_TAG_LIST";
    public static final String HOUSE_TAG_TITLE = "HOUSE_TAG_TITLE";
    /**
     * Display names paired by index with `decorationCode`; the loops walk the name array and index
     * the code array, so both arrays must have the same length (8 here).
     */
    public String[] decorationStyleName = new String[] {"复式LOFT", "东南亚风格", "地中海风格", "美式田园风", "北欧极简风", "日式简约风", "欧式宫廷风", "现代中式风"};
    public String[] decorationCode = new String[] {"tag_decoration_loft", "tag_decoration_southeast_asia", "tag_decoration_mediterranean", "tag_decoration_rurality",
            "tag_decoration_northernEurope", "tag_decoration_japanese", "tag_decoration_palace", "tag_decoration_chinese"};
    /**
     * Display names paired by index with `exoticCode` (6 entries each).
     */
    public String[] exoticName = new String[] {"温馨", "情怀", "清新", "浪漫", "复古", "摩登"};
    public String[] exoticCode = new String[] {"tag_sentiment_warmth", "tag_sentiment_feelings", "tag_sentiment_fresh", "tag_sentiment_romantic", "tag_sentiment_ancient",
            "tag_sentiment_modern"};
    /**
     * Display names paired by index with `functionCode` (10 entries each).
     */
    public String[] functionName = new String[] {"出差会议", "设计感", "豪华影音", "轰趴聚会", "全智能", "私人露台", "休闲度假", "天井花园", "商务会客", "海景江景"};
    public String[] functionCode = new String[] {"tag_func_meeting", "tag_func_design", "tag_func_video", "tag_func_party", "tag_func_intelligence", "tag_func_terrace", "tag_func_holiday",
            "tag_func_garden", "tag_func_business", "tag_func_scenery"};
    /**
     * Flat display list of header rows and tag rows in screen order; positions here are the
     * adapter positions used by the span lookup and the click listener.
     */
    private List<HouseTagAdapter.HouseTagItem> data = new ArrayList<>();
    /**
     * Filled only when saving, with every item from `data` whose flag is set.
     */
    private List<HouseTagAdapter.HouseTagItem> selectedData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_house_tag);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity(((SelectHouseTagActivity) context));
        // The caller must supply extras, since `getExtras()` is read without a null check; the
        // title is optional and only replaces the default title when present.
        String title = getIntent().getExtras().getString(HOUSE_TAG_TITLE);
        initTitleBar();
        if (Utils.isNotNull(title)) {
            setTitle(title);
        }
        setRightText("保存");

        bnbHouse = KeysApplication.getBnbHouse();
        // Preselected tags from the caller; this list is iterated below, so it must be non-null,
        // though it may be empty.
        @SuppressWarnings("unchecked") List<Facility> tags = ((List<Facility>) getIntent().getExtras().getSerializable(HOUSE_TAG_LIST));
        boolean isContained = false;
        // Header row: a title and a null tag, which makes the span lookup give it a whole row.
        data.add(new HouseTagAdapter.HouseTagItem(true, "装修风格", false, null));
        for (int i = 0; i < decorationStyleName.length; i++) {
            String code = decorationCode[i];
            String name = decorationStyleName[i];
            isContained = false;
            for (Facility facility : tags) {
                // Both fields must match, so a facility with a known code but a different name
                // leaves the tag unselected.
                if (code.equals(facility.getCode()) && name.equals(facility.getName())) {
                    isContained = true;
                    break;
                }
            }
            if (isContained) {
                data.add(new HouseTagAdapter.HouseTagItem(false, null, true, new Tag(code, name)));
            } else {
                data.add(new HouseTagAdapter.HouseTagItem(false, null, false, new Tag(code, name)));
            }
        }

        // The second section repeats the same header-then-tags pattern with the exotic arrays.
        data.add(new HouseTagAdapter.HouseTagItem(true, "情调", false, null));
        for (int i = 0; i < exoticName.length; i++) {
            String code = exoticCode[i];
            String name = exoticName[i];
            isContained = false;
            for (Facility facility : tags) {
                if (code.equals(facility.getCode()) && name.equals(facility.getName())) {
                    isContained = true;
                    break;
                }
            }
            if (isContained) {
                data.add(new HouseTagAdapter.HouseTagItem(false, null, true, new Tag(code, name)));
            } else {
                data.add(new HouseTagAdapter.HouseTagItem(false, null, false, new Tag(code, name)));
            }
        }

        // The third section does the same with the function arrays.
        data.add(new HouseTagAdapter.HouseTagItem(true, "功能", false, null));
        for (int i = 0; i < functionName.length; i++) {
            String code = functionCode[i];
            String name = functionName[i];
            isContained = false;
            for (Facility facility : tags) {
                if (code.equals(facility.getCode()) && name.equals(facility.getName())) {
                    isContained = true;
                    break;
                }
            }
            if (isContained) {
                data.add(new HouseTagAdapter.HouseTagItem(false, null, true, new Tag(code, name)));
            } else {
                data.add(new HouseTagAdapter.HouseTagItem(false, null, false, new Tag(code, name)));
            }
        }

        // With three columns, header 0 fills row one and the 8 decoration tags (positions 1–8)
        // fill rows of 3, 3 and 2. Header 9 then starts a fresh row because it spans all 3
        // columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Section headers (no tag) take the full row
                return (data.get(position).getTag() == null) ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        homeTagAdapter = new HouseTagAdapter(this, data, R.layout.item_house_tag, 3);
        homeTagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int pos) {
                // Flips the flag stored on the item itself, so the state survives the full redraw
                // that `notifyDataSetChanged` triggers.
                boolean isSelected = data.get(pos).isSelected();
                data.get(pos).setSelected(!isSelected);
                homeTagAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(homeTagAdapter);
    }

    @OnClick(R.id.right_text)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                // Walks `data` in display order, so the returned list keeps section order rather
                // than tap order.
                for (HouseTagAdapter.HouseTagItem tag : data) {
                    if (tag.isSelected()) {
                        selectedData.add(tag);
                    }
                }
                List<Facility> facilityInfo = new ArrayList<>();
                for (HouseTagAdapter.HouseTagItem item : selectedData) {
                    // Each Facility is built from the Tag's id and name.
                    facilityInfo.add(new Facility(item.getTag().getId(), item.getTag().getName()));
                }
                // Reusing the launching intent sends its original extras back, with
                // `HOUSE_TAG_LIST` replaced by the new selection.
                Intent intent = getIntent();
                intent.putExtra(HOUSE_TAG_LIST, (Serializable) facilityInfo);
                // The caller must expect result code 1000 to pick up the list.
                setResult(1000, intent);
                finish(0);
                break;
            default:
                break;
        }
    }
}
