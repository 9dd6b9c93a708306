/*
 * Renders an eight-group expandable preference form in which every group has exactly one child
 * view, and both headers and children read from one shared IWantBean. Each header sums up the
 * current choice for its group, and each child lays out that group's options. Clicking an option
 * writes a string code into the bean, or flips an item's selectedTag, and then calls
 * notifyDataSetChanged so that the list rebuilds headers and children from the bean. The
 * facilities and brand groups draw on two sources: the ArrayLists passed to the setters feed the
 * editable child grids, and the bean's arrays feed the collapsed header preview. The setters have
 * to be called before groups 5 and 6 are expanded, or those child grids are hidden.
 */
package com.melnenor.one.android.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.IWantBean;
import com.melnenor.one.android.bean.IWantItemBean;

import java.util.ArrayList;

/**
 * Extends BaseExpandableListAdapter, so the list asks it for group and child views by position and
 * redraws all of them after notifyDataSetChanged.
 */
public class IWantUIListViewAdapter extends BaseExpandableListAdapter {

	/**
	 * Taken from the activity in the constructor and used for every inflate, since no views are
	 * ever reused.
	 */
	private LayoutInflater inflater;

	/**
	 * Shared state for the whole form: the option codes iWant1 to iWant5, the free text "other",
	 * the facilities and brand arrays used by the headers, and the iWantNGroupExpand flags, which
	 * this adapter reads but never changes.
	 */
	private IWantBean iWantBean;

	/**
	 * Editable facilities items for the group 5 child; clicks toggle each item's selectedTag in
	 * place. When it is null or empty, the child grid is hidden.
	 */
	private ArrayList<IWantItemBean> facilitiesList;
	/**
	 * Editable brand items for the group 6 child, handled like facilitiesList but shown as icons
	 * only.
	 */
	private ArrayList<IWantItemBean> likeBrandList;

	private KeyOneBaseActivity activity;

	/**
	 * Stores the activity and the bean and takes the activity's LayoutInflater; the two item lists
	 * remain null until their setters are called.
	 */
	public IWantUIListViewAdapter(KeyOneBaseActivity activity, IWantBean iWantBean) {
		this.inflater = activity.getLayoutInflater();
		this.iWantBean = iWantBean;
		this.activity = activity;
	}

	/**
	 * Keeps the reference itself, so toggles made in the child grid change the caller's list
	 * objects directly; call notifyDataSetChanged afterwards if the list is replaced while shown.
	 */
	public void setFacilitiesList(ArrayList<IWantItemBean> facilitiesList) {
		this.facilitiesList = facilitiesList;
	}

	/**
	 * Keeps the reference itself, exactly as setFacilitiesList does; toggles in the brand grid
	 * change the caller's objects.
	 */
	public void setLikeBrandList(ArrayList<IWantItemBean> likeBrandList) {
		this.likeBrandList = likeBrandList;
	}

	/**
	 * Returns no data object, since every child view is built straight from the bean and the two
	 * lists, never from a child item.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	};

	/**
	 * Every child has id 0, which matches hasStableIds returning false.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	};

	boolean state = false;

	/**
	 * Builds the single child of a group: the groups 0 to 4 add option rows to
	 * iwantuilist_content, groups 5 and 6 swap in a grid layout, and group 7 adds a text field.
	 * convertView is never reused, so each call inflates new views with new listeners.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// Inflated with a null root, so the XML layout params of its root are dropped; cases 5 and
		// 6 replace this view entirely.
		View view = inflater.inflate(R.layout.iwantuilist_content, null);
		switch (groupPosition) {
		case 0:
			LinearLayout ll = (LinearLayout) view.findViewById(R.id.iwantuilist_content_ll);
			View child1 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			// The item was inflated with a null root, so it needs explicit params; a weight of 1.0
			// for each option makes the options share the container's space evenly.
			child1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) child1.findViewById(R.id.iwantcheckitem_txt)).setText("大床");
			// Group 0 is two-state: the code "1" marks the first option, and any other value, null
			// included, marks the second. A stored "2" and a null therefore look the same.
			if ("1".equals(iWantBean.getiWant1())) {
				((ImageView) child1.findViewById(R.id.iwantcheckitem_img))
						.setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) child1.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			// Each option writes its code into the bean and refreshes, so both this child and the
			// group's header summary are rebuilt from the new value.
			child1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant1("1");
					notifyDataSetChanged();
				}
			});
			ll.addView(child1);
			View child2 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			child2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) child2.findViewById(R.id.iwantcheckitem_txt)).setText("双床");
			// This is the exact negation of the first option's test, so exactly one of the two
			// dots is selected for any stored value.
			if (!"1".equals(iWantBean.getiWant1())) {
				((ImageView) child2.findViewById(R.id.iwantcheckitem_img))
						.setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) child2.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			child2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant1("2");
					notifyDataSetChanged();
				}
			});
			ll.addView(child2);
			break;
		// Group 1 follows the same two-state rule, on iWant2: "1" for the first option, anything
		// else for the second.
		case 1:
			LinearLayout iWant2LL = (LinearLayout) view.findViewById(R.id.iwantuilist_content_ll);
			View iWant2Child1 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant2Child1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant2Child1.findViewById(R.id.iwantcheckitem_txt)).setText("吸烟");
			if ("1".equals(iWantBean.getiWant2())) {
				((ImageView) iWant2Child1.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant2Child1.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant2Child1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant2("1");
					notifyDataSetChanged();
				}
			});
			iWant2LL.addView(iWant2Child1);
			View iWant2Child2 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant2Child2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant2Child2.findViewById(R.id.iwantcheckitem_txt)).setText("不吸烟");
			if (!"1".equals(iWantBean.getiWant2())) {
				((ImageView) iWant2Child2.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant2Child2.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant2Child2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant2("2");
					notifyDataSetChanged();
				}
			});
			iWant2LL.addView(iWant2Child2);

			break;
		// Group 2 follows the same two-state rule, on iWant3.
		case 2:
			LinearLayout iWant3LL = (LinearLayout) view.findViewById(R.id.iwantuilist_content_ll);
			View iWant3Child1 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant3Child1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant3Child1.findViewById(R.id.iwantcheckitem_txt)).setText("安静的房间");
			if ("1".equals(iWantBean.getiWant3())) {
				((ImageView) iWant3Child1.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant3Child1.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant3Child1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant3("1");
					notifyDataSetChanged();
				}
			});
			iWant3LL.addView(iWant3Child1);
			View iWant3Child2 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant3Child2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant3Child2.findViewById(R.id.iwantcheckitem_txt)).setText("靠近楼梯的房间");
			// A null or unknown iWant3 lights this second option, which agrees with the header's
			// else branch for group 2.
			if (!"1".equals(iWantBean.getiWant3())) {
				((ImageView) iWant3Child2.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant3Child2.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant3Child2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant3("2");
					notifyDataSetChanged();
				}
			});
			iWant3LL.addView(iWant3Child2);

			break;

		// Group 3 has four options, coded "1" to "4" in iWant4, and each is matched exactly.
		case 3:
			LinearLayout iWant4LL = (LinearLayout) view.findViewById(R.id.iwantuilist_content_ll);
			View iWant4Child1 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant4Child1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant4Child1.findViewById(R.id.iwantcheckitem_txt)).setText("乳胶");
			if ("1".equals(iWantBean.getiWant4())) {
				((ImageView) iWant4Child1.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant4Child1.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant4Child1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant4("1");
					notifyDataSetChanged();
				}
			});
			iWant4LL.addView(iWant4Child1);
			View iWant4Child2 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant4Child2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant4Child2.findViewById(R.id.iwantcheckitem_txt)).setText("荞麦");
			// Unlike groups 0 to 2 there is no catch-all case, so a null or unknown iWant4 lights
			// none of the four dots. The header, however, falls back to the fourth label in that
			// case.
			if ("2".equals(iWantBean.getiWant4())) {
				((ImageView) iWant4Child2.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant4Child2.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant4Child2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant4("2");
					notifyDataSetChanged();
				}
			});
			iWant4LL.addView(iWant4Child2);
			View iWant4Child3 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant4Child3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant4Child3.findViewById(R.id.iwantcheckitem_txt)).setText("七孔");
			if ("3".equals(iWantBean.getiWant4())) {
				((ImageView) iWant4Child3.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant4Child3.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant4Child3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant4("3");
					notifyDataSetChanged();
				}
			});
			iWant4LL.addView(iWant4Child3);
			View iWant4Child4 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant4Child4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant4Child4.findViewById(R.id.iwantcheckitem_txt)).setText("羽绒");
			if ("4".equals(iWantBean.getiWant4())) {
				((ImageView) iWant4Child4.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant4Child4.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant4Child4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant4("4");
					notifyDataSetChanged();
				}
			});
			iWant4LL.addView(iWant4Child4);

			break;
		// Group 4 has four options on iWant5 with the codes "1", "2", "-1" and "-2"; each is
		// matched exactly, so a null value lights no dot.
		case 4:
			LinearLayout iWant5LL = (LinearLayout) view.findViewById(R.id.iwantuilist_content_ll);
			// Group 4 closes the rounded block made by groups 0 to 4, so its child drops the
			// divider line and takes the bottom background. Its header switches to the center
			// background while it is expanded.
			view.findViewById(R.id.iwantuilist_content_line).setVisibility(View.GONE);
			iWant5LL.setBackgroundResource(R.anim.list_bottom_bg);
			View iWant5Child1 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant5Child1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant5Child1.findViewById(R.id.iwantcheckitem_txt)).setText("1瓶");
			if ("1".equals(iWantBean.getiWant5())) {
				((ImageView) iWant5Child1.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant5Child1.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant5Child1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant5("1");
					notifyDataSetChanged();
				}
			});
			iWant5LL.addView(iWant5Child1);
			View iWant5Child2 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant5Child2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant5Child2.findViewById(R.id.iwantcheckitem_txt)).setText("2瓶");
			if ("2".equals(iWantBean.getiWant5())) {
				((ImageView) iWant5Child2.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant5Child2.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant5Child2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant5("2");
					notifyDataSetChanged();
				}
			});
			iWant5LL.addView(iWant5Child2);
			View iWant5Child3 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant5Child3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant5Child3.findViewById(R.id.iwantcheckitem_txt)).setText("随意");
			// The third option is stored as "-1". The header shows the same label for "-1" and for
			// any unmatched value.
			if ("-1".equals(iWantBean.getiWant5())) {
				((ImageView) iWant5Child3.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant5Child3.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant5Child3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant5("-1");
					notifyDataSetChanged();
				}
			});
			iWant5LL.addView(iWant5Child3);
			View iWant5Child4 = inflater.inflate(R.layout.iwantuilist_checkitem, null);
			iWant5Child4.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
			((TextView) iWant5Child4.findViewById(R.id.iwantcheckitem_txt)).setText("尽量多");
			// The fourth option is stored as "-2", the only code that selects it.
			if ("-2".equals(iWantBean.getiWant5())) {
				((ImageView) iWant5Child4.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_selected);
			} else {
				((ImageView) iWant5Child4.findViewById(R.id.iwantcheckitem_img)).setImageResource(R.drawable.blue_point_normal);
			}
			iWant5Child4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					iWantBean.setiWant5("-2");
					notifyDataSetChanged();
				}
			});
			iWant5LL.addView(iWant5Child4);

			break;
		case 5:
			// Replaces the view inflated at the top with the facilities grid layout, so the
			// iwantuilist_content inflated earlier is dropped.
			view = inflater.inflate(R.layout.iwant_facilities_item_child, null);

			LinearLayout facilitiesLL = (LinearLayout) view.findViewById(R.id.iwantbrand_facilities_child_ll);
			// The grid is built only when the list has items; if it is null or empty, the
			// container is GONE and the child looks blank.
			if (facilitiesList != null && facilitiesList.size() > 0) {
				facilitiesLL.setVisibility(View.VISIBLE);

				// Clears any children the container brings from its layout XML before the rows are
				// added.
				facilitiesLL.removeAllViews();
				// The number of rows is size divided by 3, rounded up. For example, 7 items give 7
				// % 3 = 1, so 7 / 3 + 1 = 3 rows, while 6 items give exactly 2 rows.
				for (int i = 0; i < (facilitiesList.size() % 3 == 0 ? facilitiesList.size() / 3 : facilitiesList.size() / 3 + 1); i++) {
					LinearLayout item = (LinearLayout) inflater.inflate(R.layout.iwant_facilities_item, null);
					// Every cell starts INVISIBLE with an empty label, so the unused cells of a
					// short last row keep their space and the columns stay aligned.
					item.findViewById(R.id.iwant_facilities_item_ll1).setVisibility(View.INVISIBLE);
					item.findViewById(R.id.iwant_facilities_item_ll2).setVisibility(View.INVISIBLE);
					item.findViewById(R.id.iwant_facilities_item_ll3).setVisibility(View.INVISIBLE);

					((TextView) item.findViewById(R.id.iwant_facilities_item_txt1)).setText("");
					((TextView) item.findViewById(R.id.iwant_facilities_item_txt2)).setText("");
					((TextView) item.findViewById(R.id.iwant_facilities_item_txt3)).setText("");

					// The cells of row i cover indexes i*3 up to min((i+1)*3, size). With 7 items,
					// row 2 covers only j = 6, so only the first cell is filled.
					for (int j = i * 3; j < ((i + 1) * 3 < facilitiesList.size() ? (i + 1) * 3 : facilitiesList.size()); j++) {
						if (j == i * 3) {
							item.findViewById(R.id.iwant_facilities_item_ll1).setVisibility(View.VISIBLE);

							if (!facilitiesList.get(j).isSelectedTag()) {
								((ImageView) item.findViewById(R.id.iwant_facilities_item_img_hint1))
										.setImageResource(R.drawable.blue_point_normal);
							} else {
								((ImageView) item.findViewById(R.id.iwant_facilities_item_img_hint1))
										.setImageResource(R.drawable.blue_point_selected);
							}

							item.findViewById(R.id.iwant_facilities_item_ll1).setVisibility(View.VISIBLE);
							// The listener cannot capture j, because it changes in the loop and an
							// anonymous class only captures effectively final locals. The list
							// index is kept on the view as its tag and read back on click.
							item.findViewById(R.id.iwant_facilities_item_ll1).setTag(j);
							item.findViewById(R.id.iwant_facilities_item_ll1).setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Flips selectedTag on the list item that the tag points at,
									// then refreshes, so the dot image is redrawn from the new
									// flag.
									if (facilitiesList.get((int) v.getTag()).isSelectedTag()) {
										facilitiesList.get((int) v.getTag()).setSelectedTag(false);
									} else {
										facilitiesList.get((int) v.getTag()).setSelectedTag(true);
									}
									notifyDataSetChanged();
								}
							});
							((TextView) item.findViewById(R.id.iwant_facilities_item_txt1)).setText(facilitiesList.get(j).getName());

							// Hands the target view and the item's icon URL to the shared static
							// bitmapUtils of KeyOneBaseActivity.
							KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_facilities_item_img1), facilitiesList
									.get(j).getIconUrl());
						}
						// The second column, at offset 1 in the row, is handled the same way and
						// uses its own views ending in 2.
						if (j == i * 3 + 1) {
							if (!facilitiesList.get(j).isSelectedTag()) {
								((ImageView) item.findViewById(R.id.iwant_facilities_item_img_hint2))
										.setImageResource(R.drawable.blue_point_normal);
							} else {
								((ImageView) item.findViewById(R.id.iwant_facilities_item_img_hint2))
										.setImageResource(R.drawable.blue_point_selected);
							}
							item.findViewById(R.id.iwant_facilities_item_ll2).setVisibility(View.VISIBLE);

							item.findViewById(R.id.iwant_facilities_item_ll2).setTag(j);
							item.findViewById(R.id.iwant_facilities_item_ll2).setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (facilitiesList.get((int) v.getTag()).isSelectedTag()) {
										facilitiesList.get((int) v.getTag()).setSelectedTag(false);
									} else {
										facilitiesList.get((int) v.getTag()).setSelectedTag(true);
									}
									notifyDataSetChanged();
								}
							});
							((TextView) item.findViewById(R.id.iwant_facilities_item_txt2)).setText(facilitiesList.get(j).getName());
							KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_facilities_item_img2), facilitiesList
									.get(j).getIconUrl());
						}
						// The third column, at offset 2, is present only when the row holds all
						// three items.
						if (j == i * 3 + 2) {
							if (!facilitiesList.get(j).isSelectedTag()) {
								((ImageView) item.findViewById(R.id.iwant_facilities_item_img_hint3))
										.setImageResource(R.drawable.blue_point_normal);
							} else {
								((ImageView) item.findViewById(R.id.iwant_facilities_item_img_hint3))
										.setImageResource(R.drawable.blue_point_selected);
							}
							item.findViewById(R.id.iwant_facilities_item_ll3).setVisibility(View.VISIBLE);

							item.findViewById(R.id.iwant_facilities_item_ll3).setTag(j);
							item.findViewById(R.id.iwant_facilities_item_ll3).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (facilitiesList.get((int) v.getTag()).isSelectedTag()) {
										facilitiesList.get((int) v.getTag()).setSelectedTag(false);
									} else {
										facilitiesList.get((int) v.getTag()).setSelectedTag(true);
									}
									notifyDataSetChanged();
								}
							});
							((TextView) item.findViewById(R.id.iwant_facilities_item_txt3)).setText(facilitiesList.get(j).getName());
							KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_facilities_item_img3), facilitiesList
									.get(j).getIconUrl());
						}
					}
					// Each row is added when its cells are done, so the rows appear in list order.
					facilitiesLL.addView(item);
				}

			} else {
				facilitiesLL.setVisibility(View.GONE);
			}

			break;
		case 6:
			// The brand grid has the same shape as the facilities grid, uses likeBrandList and its
			// own layouts, and shows icons without name labels.
			view = inflater.inflate(R.layout.iwant_brand_item_child, null);

			LinearLayout brandLL = (LinearLayout) view.findViewById(R.id.iwantbrand_brand_child_ll);
			if (likeBrandList != null && likeBrandList.size() > 0) {
				brandLL.setVisibility(View.VISIBLE);

				// Clears the children from the layout XML before the rows are added, as the
				// facilities grid does.
				brandLL.removeAllViews();
				// The row count is again size divided by 3, rounded up; for example, 4 brands give
				// 2 rows.
				for (int i = 0; i < (likeBrandList.size() % 3 == 0 ? likeBrandList.size() / 3 : likeBrandList.size() / 3 + 1); i++) {
					LinearLayout item = (LinearLayout) inflater.inflate(R.layout.iwant_brand_item, null);
					// Only the visibility is reset, since the brand cells have no text to clear.
					item.findViewById(R.id.iwant_brand_item_ll1).setVisibility(View.INVISIBLE);
					item.findViewById(R.id.iwant_brand_item_ll2).setVisibility(View.INVISIBLE);
					item.findViewById(R.id.iwant_brand_item_ll3).setVisibility(View.INVISIBLE);
					// The index ranges and the fill order are the same as in the facilities grid.
					for (int j = i * 3; j < ((i + 1) * 3 < likeBrandList.size() ? (i + 1) * 3 : likeBrandList.size()); j++) {
						if (j == i * 3) {
							if (!likeBrandList.get(j).isSelectedTag()) {
								((ImageView) item.findViewById(R.id.iwant_brand_item_img_hint1)).setImageResource(R.drawable.blue_point_normal);
							} else {
								((ImageView) item.findViewById(R.id.iwant_brand_item_img_hint1))
										.setImageResource(R.drawable.blue_point_selected);
							}

							item.findViewById(R.id.iwant_brand_item_ll1).setVisibility(View.VISIBLE);
							// The index is stored in the tag for the same reason as in the
							// facilities grid: the loop variable j cannot be captured by the
							// listener.
							item.findViewById(R.id.iwant_brand_item_ll1).setTag(j);
							item.findViewById(R.id.iwant_brand_item_ll1).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Toggles the brand's selectedTag; the refresh then redraws
									// the hint dot from it.
									if (likeBrandList.get((int) v.getTag()).isSelectedTag()) {
										likeBrandList.get((int) v.getTag()).setSelectedTag(false);
									} else {
										likeBrandList.get((int) v.getTag()).setSelectedTag(true);
									}
									notifyDataSetChanged();
								}
							});

							KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_brand_item_img1), likeBrandList.get(j)
									.getIconUrl());
						}
						if (j == i * 3 + 1) {
							if (!likeBrandList.get(j).isSelectedTag()) {
								((ImageView) item.findViewById(R.id.iwant_brand_item_img_hint2)).setImageResource(R.drawable.blue_point_normal);
							} else {
								((ImageView) item.findViewById(R.id.iwant_brand_item_img_hint2))
										.setImageResource(R.drawable.blue_point_selected);
							}
							item.findViewById(R.id.iwant_brand_item_ll2).setVisibility(View.VISIBLE);
							item.findViewById(R.id.iwant_brand_item_ll2).setTag(j);
							item.findViewById(R.id.iwant_brand_item_ll2).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (likeBrandList.get((int) v.getTag()).isSelectedTag()) {
										likeBrandList.get((int) v.getTag()).setSelectedTag(false);
									} else {
										likeBrandList.get((int) v.getTag()).setSelectedTag(true);
									}
									notifyDataSetChanged();
								}
							});

							KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_brand_item_img2), likeBrandList.get(j)
									.getIconUrl());
						}
						if (j == i * 3 + 2) {
							if (!likeBrandList.get(j).isSelectedTag()) {
								((ImageView) item.findViewById(R.id.iwant_brand_item_img_hint3)).setImageResource(R.drawable.blue_point_normal);
							} else {
								((ImageView) item.findViewById(R.id.iwant_brand_item_img_hint3))
										.setImageResource(R.drawable.blue_point_selected);
							}

							item.findViewById(R.id.iwant_brand_item_ll3).setVisibility(View.VISIBLE);
							item.findViewById(R.id.iwant_brand_item_ll3).setTag(j);

							item.findViewById(R.id.iwant_brand_item_ll3).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (likeBrandList.get((int) v.getTag()).isSelectedTag()) {
										likeBrandList.get((int) v.getTag()).setSelectedTag(false);
									} else {
										likeBrandList.get((int) v.getTag()).setSelectedTag(true);
									}
									notifyDataSetChanged();
								}
							});
							KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_brand_item_img3), likeBrandList.get(j)
									.getIconUrl());
						}
					}
					// Each row is added when its up to three brand cells are set.
					brandLL.addView(item);
				}

			} else {
				brandLL.setVisibility(View.GONE);
			}

			break;
		case 7:
			// Group 7 is a standalone block: the padding is removed, it gets the bottom
			// background, and it has no divider.
			LinearLayout iWant8LL = (LinearLayout) view.findViewById(R.id.iwantuilist_content_ll);
			iWant8LL.setPadding(0, 0, 0, 0);
			iWant8LL.setBackgroundResource(R.anim.list_bottom_bg);
			view.findViewById(R.id.iwantuilist_content_line).setVisibility(View.GONE);
			// Holds the free-text field. Its text is set from bean.other before the watcher is
			// added, so filling it in does not trigger the write-back.
			View iWant8View = inflater.inflate(R.layout.iwantuilist_checkitem_other, null);
			iWant8View.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

			((EditText) iWant8View.findViewById(R.id.iwantuilist_checkitem_other_editTxt)).setText(iWantBean.getOther() != null
					&& !"".equals(iWantBean.getOther()) ? iWantBean.getOther() : "");
			((EditText) iWant8View.findViewById(R.id.iwantuilist_checkitem_other_editTxt)).addTextChangedListener(new TextWatcher() {

				// Copies every edit into bean.other at once. No refresh is called here, so the
				// group 7 header summary shows the new text only on the next rebuild.
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String txt = s.toString();
					// Empty input is stored as "", so the header then shows its placeholder.
					if (s == null || s.length() <= 0) {
						txt = "";
					}
					iWantBean.setOther(txt);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			// Adds the text field to the content container, as the option groups add their option
			// items.
			iWant8LL.addView(iWant8View);
			break;
		}

		// Positions outside 0 to 7 fall through and return the bare content layout, with nothing
		// added to it.
		return view;
	}

	/**
	 * Each group has exactly one child, which holds the whole editor for that group.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	/**
	 * Must match the cases 0 to 7 of both switch statements; a new group needs a case in
	 * getGroupView and in getChildView.
	 */
	@Override
	public int getGroupCount() {
		return 8;
	}

	/**
	 * Every group has id 0, so the ids cannot tell groups apart; hasStableIds returns false to
	 * match.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	/**
	 * Builds each header from the bean: the arrow and the divider follow the group's expand flag,
	 * the background gives the rounded-card position, and the center text sums up the current
	 * choice. Positions outside 0 to 7 return the convertView that was passed in.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		switch (groupPosition) {
		case 0:
			// A new header is inflated on every call, so no state from an earlier view carries
			// over.
			convertView = inflater.inflate(R.layout.iwantuilist_normalitem, null);
			// The arrow points up while the group's flag says it is expanded; the flag comes from
			// the bean, not from isExpanded.
			if (iWantBean.iWant1GroupExpand) {
				((ImageView) convertView.findViewById(R.id.iwantheader_arrow)).setImageResource(R.drawable.iwant_arrow_up);
			} else {
				((ImageView) convertView.findViewById(R.id.iwantheader_arrow)).setImageResource(R.drawable.iwant_arrow_down);
			}
			// Group 0 has the top background of the card formed by groups 0 to 4.
			convertView.findViewById(R.id.iwantheader_rl).setBackgroundResource(R.anim.list_top_bg);
			// The divider is hidden while the group is expanded, so the header joins its child
			// without a line between them.
			if (iWantBean.iWant1GroupExpand) {
				convertView.findViewById(R.id.iwantheader_line).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.iwantheader_line).setVisibility(View.VISIBLE);
			}
			((TextView) convertView.findViewById(R.id.iwantheader_type)).setText("房        型");

			// Uses the same two-state rule as the child: "1" shows the first label, and any other
			// value, null included, shows the second.
			if ("1".equals(iWantBean.getiWant1())) {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("大床");
			} else {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("双床");
			}
			((ImageView) convertView.findViewById(R.id.iwantheader_centerImgLeft)).setImageResource(R.drawable.icon_bigbed);

			break;
		case 1:
			convertView = inflater.inflate(R.layout.iwantuilist_normalitem, null);
			if (iWantBean.iWant2GroupExpand) {
				((ImageView) convertView.findViewById(R.id.iwantheader_arrow)).setImageResource(R.drawable.iwant_arrow_up);
			} else {
				((ImageView) convertView.findViewById(R.id.iwantheader_arrow)).setImageResource(R.drawable.iwant_arrow_down);
			}
			// Groups 1 to 3 sit in the middle of the card, so they take the center background.
			convertView.findViewById(R.id.iwantheader_rl).setBackgroundResource(R.anim.list_center_bg);
			((TextView) convertView.findViewById(R.id.iwantheader_type)).setText("是否吸烟");
			if (iWantBean.iWant2GroupExpand) {
				convertView.findViewById(R.id.iwantheader_line).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.iwantheader_line).setVisibility(View.VISIBLE);
			}
			if ("1".equals(iWantBean.getiWant2())) {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("吸烟");
			} else {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("不吸烟");
			}
			((ImageView) convertView.findViewById(R.id.iwantheader_centerImgLeft)).setImageResource(R.drawable.icon_smoke);
			break;
		case 2:
			convertView = inflater.inflate(R.layout.iwantuilist_normalitem, null);
			if (iWantBean.iWant3GroupExpand) {
				((ImageView) convertView.findViewById(R.id.iwantheader_arrow)).setImageResource(R.drawable.iwant_arrow_up);
			} else {
				((ImageView) convertView.findViewById(R.id.iwantheader_arrow)).setImageResource(R.drawable.iwant_arrow_down);
			}
			if (iWantBean.iWant3GroupExpand) {
				convertView.findViewById(R.id.iwantheader_line).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.iwantheader_line).setVisibility(View.VISIBLE);
			}
			convertView.findViewById(R.id.iwantheader_rl).setBackgroundResource(R.anim.list_center_bg);
			// Group 2 hides both side icons, so only its text summary appears.
			convertView.findViewById(R.id.iwantheader_centerImgLeft).setVisibility(View.GONE);
			convertView.findViewById(R.id.iwantheader_centerImgRight).setVisibility(View.GONE);
			((TextView) convertView.findViewById(R.id.iwantheader_type)).setText("房间位置");
			if ("1".equals(iWantBean.getiWant3())) {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("安静的房间");
			} else {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("靠近楼梯的房间");
			}
			break;
		case 3:
			convertView = inflater.inflate(R.layout.iwantuilist_normalitem, null);
			if (iWantBean.iWant4GroupExpand) {
				((ImageView) convertView.findViewById(R.id.iwantheader_arrow)).setImageResource(R.drawable.iwant_arrow_up);
			} else {
				((ImageView) convertView.findViewById(R.id.iwantheader_arrow)).setImageResource(R.drawable.iwant_arrow_down);
			}
			if (iWantBean.iWant4GroupExpand) {
				convertView.findViewById(R.id.iwantheader_line).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.iwantheader_line).setVisibility(View.VISIBLE);
			}
			convertView.findViewById(R.id.iwantheader_rl).setBackgroundResource(R.anim.list_center_bg);
			convertView.findViewById(R.id.iwantheader_centerImgLeft).setVisibility(View.GONE);
			convertView.findViewById(R.id.iwantheader_centerImgRight).setVisibility(View.VISIBLE);
			((TextView) convertView.findViewById(R.id.iwantheader_type)).setText("枕        头");
			// The codes "1" to "3" map to their labels, and the else branch shows the fourth. A
			// null iWant4 therefore reads as the fourth choice here, while the child lights no
			// dot.
			if ("1".equals(iWantBean.getiWant4())) {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("乳胶");
			} else if ("2".equals(iWantBean.getiWant4())) {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("荞麦");
			} else if ("3".equals(iWantBean.getiWant4())) {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("七孔");
			} else {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("羽绒");
			}

			break;
		case 4:
			convertView = inflater.inflate(R.layout.iwantuilist_normalitem, null);
			// Group 4 ends the card: when collapsed it takes the bottom background itself, and
			// when expanded it takes the center background and hands the bottom background to its
			// child.
			if (iWantBean.iWant5GroupExpand) {
				convertView.findViewById(R.id.iwantheader_rl).setBackgroundResource(R.anim.list_center_bg);
				((ImageView) convertView.findViewById(R.id.iwantheader_arrow)).setImageResource(R.drawable.iwant_arrow_up);
			} else {
				convertView.findViewById(R.id.iwantheader_rl).setBackgroundResource(R.anim.list_bottom_bg);
				((ImageView) convertView.findViewById(R.id.iwantheader_arrow)).setImageResource(R.drawable.iwant_arrow_down);
			}
			convertView.findViewById(R.id.iwantheader_centerImgLeft).setVisibility(View.GONE);
			convertView.findViewById(R.id.iwantheader_centerImgRight).setVisibility(View.VISIBLE);
			// The divider is always hidden, because either the card ends here or the child below
			// draws its bottom edge.
			convertView.findViewById(R.id.iwantheader_line).setVisibility(View.GONE);
			((TextView) convertView.findViewById(R.id.iwantheader_type)).setText("矿泉水数量");
			// Unknown or null codes fall to the last else branch and show the same label as "-1".
			if ("-2".equals(iWantBean.getiWant5())) {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("尽量多");
			} else if ("-1".equals(iWantBean.getiWant5())) {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("随意");
			} else if ("1".equals(iWantBean.getiWant5())) {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("1瓶");
			} else if ("2".equals(iWantBean.getiWant5())) {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("2瓶");
			} else {
				((TextView) convertView.findViewById(R.id.iwantheader_centerTxt)).setText("随意");
			}

			break;
		case 5:
			// The facilities header is a separate card: collapsed it is one piece, and expanded it
			// becomes the top of a card whose rest is the child grid.
			convertView = inflater.inflate(R.layout.iwantuilist_equipments, null);
			if (iWantBean.iWant6GroupExpand) {
				convertView.findViewById(R.id.iwantequipments_title_ll).setBackgroundResource(R.anim.list_top_bg);
				((ImageView) convertView.findViewById(R.id.iwantequipments_arrow)).setImageResource(R.drawable.iwant_arrow_up);

			} else {
				convertView.findViewById(R.id.iwantequipments_title_ll).setBackgroundResource(R.anim.list_one_bg);
				((ImageView) convertView.findViewById(R.id.iwantequipments_arrow)).setImageResource(R.drawable.iwant_arrow_down);
			}

			LinearLayout facilitiesLL = (LinearLayout) convertView.findViewById(R.id.iwantequipments_equipments_ll);
			// The read-only preview of the bean's facilities array appears only while the group is
			// collapsed; when expanded, the child grid shows the editable list instead.
			if (!iWantBean.iWant6GroupExpand) {
				if (iWantBean.getFacilities() != null && iWantBean.getFacilities().length > 0) {
					facilitiesLL.setVisibility(View.VISIBLE);
					facilitiesLL.removeAllViews();
					// The row count is the array length divided by 3, rounded up; for example, 5
					// items give 2 rows.
					for (int i = 0; i < (iWantBean.getFacilities().length % 3 == 0 ? iWantBean.getFacilities().length / 3
							: iWantBean.getFacilities().length / 3 + 1); i++) {
						LinearLayout item = (LinearLayout) inflater.inflate(R.layout.iwant_facilities_item, null);
						// With fewer than 3 items, the unused cells are GONE so they take no
						// space. For example, a length of 2 fills cells 1 and 2 and leaves cell 3
						// GONE. From 3 items on, the unused cells are INVISIBLE so the columns
						// stay aligned.
						if (iWantBean.getFacilities().length < 3) {
							item.findViewById(R.id.iwant_facilities_item_ll1).setVisibility(View.GONE);
							item.findViewById(R.id.iwant_facilities_item_ll2).setVisibility(View.GONE);
							item.findViewById(R.id.iwant_facilities_item_ll3).setVisibility(View.GONE);
						} else {
							item.findViewById(R.id.iwant_facilities_item_ll1).setVisibility(View.INVISIBLE);
							item.findViewById(R.id.iwant_facilities_item_ll2).setVisibility(View.INVISIBLE);
							item.findViewById(R.id.iwant_facilities_item_ll3).setVisibility(View.INVISIBLE);
						}
						// The preview is read-only, so the selection dots are hidden in every
						// cell.
						item.findViewById(R.id.iwant_facilities_item_img_hint1).setVisibility(View.GONE);
						item.findViewById(R.id.iwant_facilities_item_img_hint2).setVisibility(View.GONE);
						item.findViewById(R.id.iwant_facilities_item_img_hint3).setVisibility(View.GONE);
						((TextView) item.findViewById(R.id.iwant_facilities_item_txt1)).setText("");
						((TextView) item.findViewById(R.id.iwant_facilities_item_txt2)).setText("");
						((TextView) item.findViewById(R.id.iwant_facilities_item_txt3)).setText("");
						// The index ranges are the same as in the child grid; here cells are only
						// filled, and no listeners or tags are set.
						for (int j = i * 3; j < ((i + 1) * 3 < iWantBean.getFacilities().length ? (i + 1) * 3 : iWantBean
								.getFacilities().length); j++) {
							if (j == i * 3) {
								item.findViewById(R.id.iwant_facilities_item_ll1).setVisibility(View.VISIBLE);
								((TextView) item.findViewById(R.id.iwant_facilities_item_txt1)).setText(iWantBean.getFacilities()[j]
										.getName());

								KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_facilities_item_img1),
										iWantBean.getFacilities()[j].getIconUrl());
							}
							if (j == i * 3 + 1) {
								item.findViewById(R.id.iwant_facilities_item_ll2).setVisibility(View.VISIBLE);
								((TextView) item.findViewById(R.id.iwant_facilities_item_txt2)).setText(iWantBean.getFacilities()[j]
										.getName());
								KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_facilities_item_img2),
										iWantBean.getFacilities()[j].getIconUrl());
							}
							if (j == i * 3 + 2) {
								item.findViewById(R.id.iwant_facilities_item_ll3).setVisibility(View.VISIBLE);
								((TextView) item.findViewById(R.id.iwant_facilities_item_txt3)).setText(iWantBean.getFacilities()[j]
										.getName());
								KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_facilities_item_img3),
										iWantBean.getFacilities()[j].getIconUrl());
							}
						}
						facilitiesLL.addView(item);
					}

				} else {
					// A null or empty array hides the preview, leaving just the title bar.
					facilitiesLL.setVisibility(View.GONE);
				}
			} else {
				facilitiesLL.setVisibility(View.GONE);
			}
			break;
		case 6:
			// The brand header follows the facilities header but uses the bean's likeBrand array
			// and shows icons only.
			convertView = inflater.inflate(R.layout.iwantuilist_brand, null);
			// When expanded, the title becomes the top of a card only if brands exist; otherwise
			// it stays a single piece.
			if (iWantBean.iWant7GroupExpand) {
				if (iWantBean.getLikeBrand() != null && iWantBean.getLikeBrand().length > 0) {
					convertView.findViewById(R.id.iwantbrand_title_ll).setBackgroundResource(R.anim.list_top_bg);
				} else {
					convertView.findViewById(R.id.iwantbrand_title_ll).setBackgroundResource(R.anim.list_one_bg);
				}
				((ImageView) convertView.findViewById(R.id.iwantbrand_arrow)).setImageResource(R.drawable.iwant_arrow_up);
			} else {
				convertView.findViewById(R.id.iwantbrand_title_ll).setBackgroundResource(R.anim.list_one_bg);
				((ImageView) convertView.findViewById(R.id.iwantbrand_arrow)).setImageResource(R.drawable.iwant_arrow_down);
			}

			LinearLayout brandLL = (LinearLayout) convertView.findViewById(R.id.iwantbrand_brand_ll);
			// As for facilities, the icon preview is built only while the group is collapsed and
			// the array is not empty.
			if (!iWantBean.iWant7GroupExpand) {
				if (iWantBean.getLikeBrand() != null && iWantBean.getLikeBrand().length > 0) {
					brandLL.setVisibility(View.VISIBLE);

					brandLL.removeAllViews();
					for (int i = 0; i < (iWantBean.getLikeBrand().length % 3 == 0 ? iWantBean.getLikeBrand().length / 3 : iWantBean
							.getLikeBrand().length / 3 + 1); i++) {
						LinearLayout item = (LinearLayout) inflater.inflate(R.layout.iwant_brand_item, null);
						// Fewer than 3 brands make the empty cells GONE; otherwise they are
						// INVISIBLE, as in the facilities preview.
						if (iWantBean.getLikeBrand().length < 3) {
							item.findViewById(R.id.iwant_brand_item_ll1).setVisibility(View.GONE);
							item.findViewById(R.id.iwant_brand_item_ll2).setVisibility(View.GONE);
							item.findViewById(R.id.iwant_brand_item_ll3).setVisibility(View.GONE);
						} else {
							item.findViewById(R.id.iwant_brand_item_ll1).setVisibility(View.INVISIBLE);
							item.findViewById(R.id.iwant_brand_item_ll2).setVisibility(View.INVISIBLE);
							item.findViewById(R.id.iwant_brand_item_ll3).setVisibility(View.INVISIBLE);
						}

						// The selection dots are hidden, since the header preview cannot be
						// edited.
						item.findViewById(R.id.iwant_brand_item_img_hint1).setVisibility(View.GONE);
						item.findViewById(R.id.iwant_brand_item_img_hint2).setVisibility(View.GONE);
						item.findViewById(R.id.iwant_brand_item_img_hint3).setVisibility(View.GONE);
						// Each cell loads its icon from the likeBrand array entry at index j.
						for (int j = i * 3; j < ((i + 1) * 3 < iWantBean.getLikeBrand().length ? (i + 1) * 3 : iWantBean
								.getLikeBrand().length); j++) {
							if (j == i * 3) {
								item.findViewById(R.id.iwant_brand_item_ll1).setVisibility(View.VISIBLE);
								KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_brand_item_img1), iWantBean
										.getLikeBrand()[j].getIconUrl());
							}
							if (j == i * 3 + 1) {
								item.findViewById(R.id.iwant_brand_item_ll2).setVisibility(View.VISIBLE);
								KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_brand_item_img2), iWantBean
										.getLikeBrand()[j].getIconUrl());
							}
							if (j == i * 3 + 2) {
								item.findViewById(R.id.iwant_brand_item_ll3).setVisibility(View.VISIBLE);
								KeyOneBaseActivity.bitmapUtils.display(item.findViewById(R.id.iwant_brand_item_img3), iWantBean
										.getLikeBrand()[j].getIconUrl());
							}
						}
						brandLL.addView(item);
					}

				} else {
					brandLL.setVisibility(View.GONE);
				}
			} else {
				brandLL.setVisibility(View.GONE);
			}
			break;
		case 7:
			// The last group uses its own bottom-item layout, whose background tracks the expand
			// flag in the same way as the facilities title.
			convertView = inflater.inflate(R.layout.iwantuilist_bottomlitem, null);

			if (iWantBean.iWant8GroupExpand) {
				convertView.findViewById(R.id.iwantbottom_rl).setBackgroundResource(R.anim.list_top_bg);
				((ImageView) convertView.findViewById(R.id.iwantbottom_arrow)).setImageResource(R.drawable.iwant_arrow_up);

			} else {
				convertView.findViewById(R.id.iwantbottom_rl).setBackgroundResource(R.anim.list_one_bg);
				((ImageView) convertView.findViewById(R.id.iwantbottom_arrow)).setImageResource(R.drawable.iwant_arrow_down);
			}
			convertView.findViewById(R.id.iwantbottom_centerImgLeft).setVisibility(View.GONE);
			// The summary shows bean.other, which the group 7 child's EditText writes, or the
			// placeholder "无" when it is null or empty.
			convertView.findViewById(R.id.iwantbottom_centerImgRight).setVisibility(View.VISIBLE);
			((TextView) convertView.findViewById(R.id.iwantbottom_type)).setText("其他需求");
			((TextView) convertView.findViewById(R.id.iwantbottom_centerTxt)).setText(iWantBean.getOther() != null
					&& !"".equals(iWantBean.getOther()) ? iWantBean.getOther() : "无");
			break;
		}
		return convertView;
	}

	/**
	 * The ids are all 0 and every view is rebuilt on each call, so there are no stable ids to
	 * report.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are not selectable as list items; all input goes through the listeners and the
	 * watcher attached to views inside each child.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

}
