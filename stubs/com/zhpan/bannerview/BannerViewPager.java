// Stand-in for the zhpan BannerViewPager library (not served here): a banner container that follows a lifecycle.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time: setCurrentItem clamps the index, inflates the adapter's layout for
 * view type 0 afresh and binds it, with none of the swiping or auto-looping of the library's
 * ViewPager2 banner; the observed lifecycle drives nothing here.
 */
public class BannerViewPager<T> extends RelativeLayout implements LifecycleObserver {
    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private BaseBannerAdapter<T> adapter;
    private final List<T> pages = new ArrayList<>();
    private OnPageClickListener pageClickListener;
    private int currentItem;

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        return this;
    }

    /** Shows the pages, starting at the first. */
    public void create(List<T> data) {
        pages.clear();
        pages.addAll(data);
        setCurrentItem(0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows one page: the adapter's layout for it, bound to its data. */
    public void setCurrentItem(int item) {
        if (adapter == null || pages.isEmpty()) return;
        currentItem = Math.max(0, Math.min(item, pages.size() - 1));
        removeAllViews();
        View page = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(0), this, false);
        final int position = currentItem;
        page.setOnClickListener(v -> {
            if (pageClickListener != null) pageClickListener.onPageClick(v, position);
        });
        addView(page);
        adapter.bindData(new BaseViewHolder<>(page), pages.get(position), position, pages.size());
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
