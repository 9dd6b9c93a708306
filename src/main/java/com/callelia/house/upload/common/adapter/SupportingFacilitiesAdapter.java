/*
 * Feeds a RecyclerView with facility rows mixed with group title rows, optionally wrapped by one
 * header view and one footer view. When a header exists, adapter positions map to data indexes by
 * subtracting one, and getItemViewType, onBindViewHolder and the click listener all rely on that
 * shift. If the attached RecyclerView uses a GridLayoutManager, a span lookup makes the header and
 * footer fill the whole row, while every other row takes one span. addHeaderView and addFooterView
 * each accept a single call and throw on a second one.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.listener.OnItemClickListener;
import com.talnefen.model.SupportingFacilities;
import com.talnefen.one.android.R;

import java.util.ArrayList;
import java.util.List;

public class SupportingFacilitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * One list entry is either a group title row (isGroupView true, GroupTitle used) or a facility
	 * row (supportingFacilities and isSelected used). Bind code reads only the fields for the
	 * matching kind.
	 */
	public static class SupportingFacilitiesItem {
		private boolean isGroupView = false;
		private boolean isSelected;
		private String GroupTitle;
		private SupportingFacilities supportingFacilities;

		public SupportingFacilitiesItem(boolean isGroupView, boolean isSelected, String
				groupTitle, SupportingFacilities supportingFacilities) {
			this.isGroupView = isGroupView;
			this.isSelected = isSelected;
			this.GroupTitle = groupTitle;
			this.supportingFacilities = supportingFacilities;
		}

		public boolean isGroupView() {
			return isGroupView;
		}

		public void setGroupView(boolean groupView) {
			isGroupView = groupView;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}

		public String getGroupTitle() {
			return GroupTitle;
		}

		public void setGroupTitle(String groupTitle) {
			GroupTitle = groupTitle;
		}

		public SupportingFacilities getSupportingFacilities() {
			return supportingFacilities;
		}

		public void setSupportingFacilities(SupportingFacilities supportingFacilities) {
			this.supportingFacilities = supportingFacilities;
		}
	}

	private List<SupportingFacilitiesItem> data = new ArrayList<>();
	private OnItemClickListener onItemClickListener;
	private RecyclerView mRecyclerView;
	private Context mContext;

	/**
	 * Header and footer are single View instances passed in by callers. A null value means the
	 * slot is absent, and getItemCount leaves it out.
	 */
	private View VIEW_HEADER;
	private View VIEW_FOOTER;
	private View VIEW_GROUP;
	/**
	 * View type codes returned by getItemViewType and matched in onCreateViewHolder.
	 */
	private int TYPE_NORMAL = 1000;
	private int TYPE_HEADER = 1001;
	private int TYPE_FOOTER = 1002;
	private int TYPE_GROUP = 1003;

	public SupportingFacilitiesAdapter(List<SupportingFacilitiesItem> data, Context mContext) {
		this.data = data;
		this.mContext = mContext;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Group rows get a freshly inflated gray header layout, header and footer reuse their
		// stored view instances, and every other type inflates a facility row.
		return viewType == TYPE_GROUP ?
				new SupportingFacilitiesGroupHolder(createGroupView()) :
				viewType == TYPE_FOOTER ? new SupportingFacilitiesItemHolder(VIEW_FOOTER) : viewType == TYPE_HEADER ? new
						SupportingFacilitiesItemHolder(VIEW_HEADER) :
						new SupportingFacilitiesItemHolder(getLayout(R.layout.item_supporting_facilities_add));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Nothing is bound into the header or footer; their content comes as given.
		if (isHeaderView(position) || isFooterView(position)) {
			return;
		}
		final int index;
		// Example: with a header and three data entries, adapter positions 1 to 3 map to indexes 0
		// to 2.
		if (haveHeaderView()) {
			index = position - 1;
		} else {
			index = position;
		}

		if (isGroupView(index)) {
			((SupportingFacilitiesGroupHolder) holder).groupViewTitle.setText(data
					.get(index).getGroupTitle() + "");
		} else {
			SupportingFacilitiesItemHolder supportingFacilitiesItemHolder = (
					SupportingFacilitiesItemHolder) holder;
			final SupportingFacilitiesItem supportingFacilities = data.get(index);
			RelativeLayout itemLayout = (RelativeLayout) supportingFacilitiesItemHolder.getViewById(R.id.item_layout);
			ImageView icon = (ImageView) supportingFacilitiesItemHolder.getViewById(R.id.icon);
			TextView text = (TextView) supportingFacilitiesItemHolder.getViewById(R.id.text);
			final ImageView checkBox = (ImageView) supportingFacilitiesItemHolder
					.getViewById(R.id.checkbox);
			// Facility rows need a non-null SupportingFacilities with a tag, because both the icon
			// and the name are read from it.
			icon.setImageResource(supportingFacilities.getSupportingFacilities().getRes());

			text.setText(supportingFacilities.getSupportingFacilities().getTag()
					.getName());
			itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						// The listener receives the data index, not the adapter position, so it
						// can be used on the list directly.
						onItemClickListener.onItemClick(v, index);
					}
				}
			});

			// Recycled rows need the tick cleared in the unselected case.
			if (supportingFacilities.isSelected()) {
				checkBox.setImageResource(R.drawable.icon_choose);
			} else {
				checkBox.setImageBitmap(null);
			}
		}
	}

	@Override
	public int getItemCount() {
		// Example: three entries plus a header and a footer give five; a null list counts as zero.
		int begin = data == null ? 0 : data.size();
		if (VIEW_FOOTER != null) {
			begin++;
		}
		if (VIEW_HEADER != null) {
			begin++;
		}
		return begin;
	}

	@Override
	public int getItemViewType(int position) {
		// header and footer are checked first; data positions are shifted by the header
		return isHeaderView(position) ? TYPE_HEADER : isFooterView(position) ? TYPE_FOOTER
				: isGroupView(haveHeaderView() ? position - 1 : position) ? TYPE_GROUP : TYPE_NORMAL;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		try {
			// Only the first attached RecyclerView is kept; later attachments do not replace it.
			if (mRecyclerView == null && mRecyclerView != recyclerView) {
				mRecyclerView = recyclerView;
			}
			// The span lookup is installed here and again whenever a header or footer is added, so
			// it takes effect whichever happens first.
			ifGridLayoutManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inflating without a parent drops the root's layout params, which is why callers set
	 * MATCH_PARENT width on the result themselves.
	 */
	private View getLayout(int layoutId) {
		return LayoutInflater.from(mContext).inflate(layoutId, null);
	}

	public View createGroupView() {
		ViewGroup viewGroup = (ViewGroup) getLayout(R.layout.item_tag_gray_header);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup
				.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		viewGroup.setLayoutParams(params);
		return viewGroup;
	}

	public void addHeaderView(View headerView) {
		// Only one header is supported; a second call throws IllegalStateException.
		if (haveHeaderView()) {
			throw new IllegalStateException("hearview has already exists!");
		} else {
			final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup
					.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			headerView.setLayoutParams(params);
			VIEW_HEADER = headerView;
			ifGridLayoutManager();
			// The header always occupies adapter position 0, so that slot is announced as
			// inserted.
			notifyItemInserted(0);
		}
	}

	public void addFooterView(View footerView) {
		if (haveFooterView()) {
			throw new IllegalStateException("footerView has already exists!");
		} else {
			final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup
					.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			footerView.setLayoutParams(params);
			VIEW_FOOTER = footerView;
			ifGridLayoutManager();
			// getItemCount already counts the new footer at this point, so this index is the last
			// position.
			notifyItemInserted(getItemCount() - 1);
		}
	}

	private void ifGridLayoutManager() {
		if (mRecyclerView == null) {
			return;
		}
		final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			((GridLayoutManager) layoutManager).getSpanSizeLookup();
			((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// Only the header and footer take getSpanCount spans; group rows and facility
					// rows both take one.
					return (isHeaderView(position) || isFooterView(position)) ?
							((GridLayoutManager) layoutManager).getSpanCount() : 1;
				}
			});
		}
	}

	private boolean haveHeaderView() {
		return VIEW_HEADER != null;
	}

	public boolean haveFooterView() {
		return VIEW_FOOTER != null;
	}

	private boolean isHeaderView(int position) {
		return haveHeaderView() && position == 0;
	}

	private boolean isFooterView(int position) {
		// Depends on getItemCount, which places the footer at the last position.
		return haveFooterView() && position == getItemCount() - 1;
	}

	/**
	 * Takes a data index, not an adapter position, so callers subtract the header offset first.
	 */
	public boolean isGroupView(int position) {
		return data.get(position).isGroupView();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public static class SupportingFacilitiesGroupHolder extends RecyclerView.ViewHolder {
		private TextView groupViewTitle;

		public SupportingFacilitiesGroupHolder(View view) {
			super(view);
			// The group layout must contain a TextView with id group_title.
			groupViewTitle = (TextView) view.findViewById(R.id.group_title);
		}
	}

	public static class SupportingFacilitiesItemHolder extends RecyclerView.ViewHolder {
		public SupportingFacilitiesItemHolder(View view) {
			super(view);
		}

		/**
		 * The view is looked up again on every call rather than cached.
		 */
		public View getViewById(int viewId) {
			return itemView.findViewById(viewId);
		}
	}
}
