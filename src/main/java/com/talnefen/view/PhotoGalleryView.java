/*
 * Horizontal photo pager built on RecyclerView that moves one photo per swipe. Between ACTION_DOWN
 * and ACTION_UP, an OnScrollListener sums the horizontal scroll distance and keeps the latest
 * direction. On ACTION_UP the touch listener either steps startPosition by one and smooth-scrolls
 * there, or snaps back to the current photo. setAdapter(List, ...) must run before
 * setOnItemClickListener, because the latter casts the installed adapter. The touch and scroll
 * listeners share data, startPosition and the drag state.
 */
package com.talnefen.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.glide.GlideApp;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryView extends RecyclerView {

    public interface OnItemChangeListenter {
        void OnItemChange(int position);
    }

    private OnItemChangeListenter onItemChangeListenter;
    private List<String> data = new ArrayList<>();
    /**
     * Index of the photo currently shown; only setAdapter and a completed swipe change it.
     */
    private int startPosition = 0;
    /**
     * Horizontal pixels scrolled since the last ACTION_DOWN, positive toward later photos.
     */
    private int scrollX = 0;
    private PageScrollDirection pageScrollDirection = PageScrollDirection.NONE;
    private Context context;

    public static class PhotoGalleryAdapter extends BaseAdapter<String> {
        /**
         * Applied to every bound ImageView.
         */
        private ImageView.ScaleType scaleType;

        public PhotoGalleryAdapter(Context context, List<String> data, int itemLayoutId,
                                   int column, ImageView.ScaleType scaleType) {
            super(context, data, itemLayoutId, column);
            this.scaleType = scaleType;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String url = data.get(position);
            ImageView imageView = (ImageView) holder.getViewById(R.id.photo);
            // override(500) asks Glide for a 500x500 target size instead of the view's own size; a
            // failed load shows the placeholder drawable.
            GlideApp.with(KeysApplication.getInstance()).load(url).override(500).error(R.drawable.icon_image_placeholder_rect).into(imageView);
            imageView.setScaleType(scaleType);
            // The click listener captures the bind-time position; onItemClickListenter belongs to
            // BaseAdapter and is checked for null on each click.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(view, position);
                    }
                }
            });
        }
    }

    public PhotoGalleryView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PhotoGalleryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PhotoGalleryView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void initView() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean flag = false;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // A swipe counts once the accumulated scroll passes a quarter of the
                        // screen width. On a 1080-pixel screen the threshold is 270, so 300 pixels
                        // dragged toward later photos moves from photo 2 to photo 3, while 200
                        // pixels snaps back to photo 2. The bounds checks keep startPosition
                        // within 0 to data.size() - 1.
                        if (Math.abs(scrollX) > Utils.screenWidth() / 4 &&
                                pageScrollDirection != PageScrollDirection.NONE) {
                            if (pageScrollDirection == PageScrollDirection.LEFT_TO_RIGHT) {
                                if (startPosition < data.size() - 1) {
                                    smoothScrollToPosition(++startPosition);
                                }
                            } else {
                                if (startPosition > 0) {
                                    smoothScrollToPosition(--startPosition);
                                }
                            }
                            // The change listener is called even when the index stayed put at
                            // either end of the list.
                            if (onItemChangeListenter != null) {
                                onItemChangeListenter.OnItemChange(startPosition);
                            }
                            // Returning true keeps RecyclerView from handling this ACTION_UP
                            // itself, so its own fling does not compete with the smooth scroll;
                            // the snap-back branch returns false and lets it run.
                            flag = true;
                        } else {
                            smoothScrollToPosition(startPosition);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        scrollX = 0;
                        pageScrollDirection = PageScrollDirection.NONE;
                        break;
                    default:
                        break;
                }
                return flag;
            }
        });

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the sign of the latest dx is kept, and a dx of zero counts as
                // RIGHT_TO_LEFT.
                if (dx > 0) {
                    pageScrollDirection = PageScrollDirection.LEFT_TO_RIGHT;
                } else {
                    pageScrollDirection = PageScrollDirection.RIGHT_TO_LEFT;
                }
                scrollX += dx;
            }
        });
    }

    /**
     * Each call installs a new adapter and a horizontal LinearLayoutManager, then jumps without
     * animation to startPosition; the list reference is kept so that swipes check their bounds
     * against it.
     */
    public void setAdapter(List<String> data, int item_layout, int startPosition, ImageView.ScaleType scaleType) {
        this.data = data;
        this.startPosition = startPosition;
        PhotoGalleryAdapter adapter = new PhotoGalleryAdapter(context, data, item_layout, 0, scaleType);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
        scrollToPosition(startPosition);
    }

    public void setOnItemChangeListener(OnItemChangeListenter onItemChangeListenter) {
        this.onItemChangeListenter = onItemChangeListenter;
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListenter onItemClickListener) {
        // Throws if setAdapter(List, ...) has not yet installed a PhotoGalleryAdapter: no adapter
        // gives NullPointerException, any other adapter ClassCastException.
        PhotoGalleryAdapter adapter = (PhotoGalleryAdapter) getAdapter();
        adapter.setOnItemClickListener(onItemClickListener);
    }

    enum PageScrollDirection {
        NONE,
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT
    }
}
