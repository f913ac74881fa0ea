/*
 * Feeds banner pages to a ViewPager and keeps a row of indicator bars in step with the selected
 * page. setData builds one page view per banner up front, and one bar per banner when there are
 * two or more. It then attaches the adapter as the pager's adapter and page listener, and selects
 * the first page after a post. The pager only attaches and detaches those prebuilt views, while
 * onPageSelected moves the enabled state between bars and tells the optional page listener. Click
 * and indicator settings are remembered, so pages built by a later setData receive them too.
 */
package com.peltavan.carloan.ui.wanle.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peltavan.carloan.R;
import com.peltavan.carloan.ui.home.bean.HomeIndexResponseBean;
import com.library.common.utils.Tool;

import java.util.LinkedList;
import java.util.List;

/**
 * 首页 banner 的适配器，同时维护下方的指示器
 */
public class LoopViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private Context context;
    private List<HomeIndexResponseBean.BannerBean> bannerList;
    /**
     * Nothing in the class changes this, so the first page and the first bar are always where it
     * starts.
     */
    private int initialPosition = 1;
    /**
     * Starts at 0, which is the page that setCurrentItem(initialPosition - 1) selects.
     */
    private int currentPosition = 0;
    /**
     * Bars show selection only through setEnabled, so this drawable must differ by enabled state.
     */
    private int indicatorBackground = R.drawable.selector_banner_indicator;
    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    private OnPagerChangeListener pagerChangeListener;
    private int pageMargin;
    /**
     * One prebuilt view per banner, in list order; pager positions index straight into this list.
     */
    private LinkedList<View> pageViews = new LinkedList<>();
    /**
     * Remembered so setData can attach it to freshly built pages.
     */
    private ItemOnclickListener itemOnclickListener;

    /**
     * All views live in the pager's context; the pager and indicator container must both be
     * non-null.
     */
    public LoopViewPagerAdapter(final ViewPager viewPager, final LinearLayout indicatorContainer) {
        this.context = viewPager.getContext();
        this.viewPager = viewPager;
        this.indicatorContainer = indicatorContainer;
    }

    @Override
    public int getCount() {
        // Only the prebuilt page views count as pages, so nothing is shown until setData has
        // built them.
        return (pageViews == null) ? 0 : pageViews.size();
    }

    /**
     * 获取当前banner的数据集
     */
    public List<HomeIndexResponseBean.BannerBean> getBannerList() {
        return bannerList;
    }

    /**
     * 设置banner的data数据，从第 1 页开始
     */
    public void setData(final List<HomeIndexResponseBean.BannerBean> bannerList) {
        // A null or empty list changes nothing, and the old pages stay.
        if (null != bannerList && bannerList.size() > 0) {
            // Stored by reference, so getBannerList hands back the caller's own list.
            this.bannerList = bannerList;
            // Old pages, indicators and this adapter's page listener are dropped so repeated calls
            // don't stack duplicates.
            pageViews.clear();
            indicatorContainer.removeAllViews();
            viewPager.removeOnPageChangeListener(this);
            // Indicators are only built for two or more banners; one banner gets its page alone.
            if (bannerList.size() > 1) {
                for (int i = 0; i < bannerList.size(); i++) {
                    View pageView = createPageView(bannerList.get(i));
                    pageViews.add(pageView);
                    // Bars are plain ImageViews made in code; only their layout params, background
                    // and alpha style them.
                    ImageView indicatorView = new ImageView(context);

                    // Each indicator is a 20dp by 1dp bar, and every bar after the first gets a
                    // 5dp left gap.
                    LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(Tool.dpToPx(context, 20f), Tool.dpToPx(context, 1f));
                    if (i > 0) {
                        indicatorParams.setMargins(Tool.dpToPx(context, 5f), 0, 0, 0);
                    }
                    //初始页对应的指示器设为选中状态
                    if (initialPosition - 1 == i) {
                        indicatorView.setEnabled(true);
                    } else {
                        indicatorView.setEnabled(false);
                    }
                    indicatorView.setBackgroundResource(indicatorBackground);
                    // Same alpha that setIndicatorBackground reapplies.
                    indicatorView.setAlpha(0.6f);

                    indicatorView.setLayoutParams(indicatorParams);
                    indicatorContainer.addView(indicatorView);
                }
            } else {
                // A single banner still needs its page view, because getCount counts pageViews.
                pageViews.add(createPageView(bannerList.get(0)));
            }
            // Runs only after the new views exist, since the listener attaches to whatever is in
            // pageViews at call time.
            if (itemOnclickListener != null) {
                setItemOnclickListener(itemOnclickListener);
            }
            // Setting the adapter again makes the pager rebuild its pages from the new pageViews.
            viewPager.setAdapter(this);
            // The limit equals the page count, so every page stays attached and the same views are
            // reused.
            viewPager.setOffscreenPageLimit(pageViews.size());
            // Added after the earlier removal, so the adapter is registered once however often
            // setData runs.
            viewPager.addOnPageChangeListener(this);
            // Posted so the selection runs after the new adapter is attached; initialPosition is
            // 1-based, so 3 selects index 2.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(initialPosition - 1);
                }
            });


        }
    }

    /**
     * 创建banner的页面
     */
    private View createPageView(final HomeIndexResponseBean.BannerBean bannerBean) {
        // Inflated without a parent; the pager supplies layout params when the view is added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_pager, null);
        // The banner image becomes this layout's background instead of going into an ImageView.
        final LinearLayout backgroundLayout = (LinearLayout) view.findViewById(R.id.tv_banner_pager_bg);

        //加载banner图片作为页面背景
        Glide.with(context).load(bannerBean.getActImage()).placeholder(R.mipmap.icon_banner_default).error(R.mipmap.icon_banner_default).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The loaded drawable is sized to its own width and height before becoming the
                // background.
                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                backgroundLayout.setBackgroundDrawable(resource);
            }
        });
        return view;
    }

    /**
     * 记录页面间距（只保存数值）
     */
    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    /**
     * 设置indicator的背景图
     *
     * @param drawableId 背景资源 id
     */
    public void setIndicatorBackground(int drawableId) {
        // The id is kept for indicators built later, and existing ones are restyled now.
        indicatorBackground = drawableId;
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            indicatorContainer.getChildAt(i).setBackgroundResource(drawableId);
            indicatorContainer.getChildAt(i).setAlpha(0.6f);
        }
    }

    /**
     * 设置点击事件
     */
    public void setItemOnclickListener(final ItemOnclickListener listener) {
        // Kept so that pages built by a later setData get it too.
        itemOnclickListener = listener;
        // With no pages yet, only the stored listener remains, and setData applies it later.
        if (null != pageViews && pageViews.size() > 0) {
            for (int i = 0; i < pageViews.size(); i++) {
                // Copy of the loop index for the click listener to capture.
                final int position = i;
                pageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index reported is the page's place in pageViews, which matches its
                        // place in bannerList.
                        listener.onItemClick(pageViews.get(position), position);
                    }
                });
            }
        }

    }

    /**
     * 点击回调
     */
    public interface ItemOnclickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own view, matching what instantiateItem returns.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views come from pageViews rather than being created here, so position must be below
        // pageViews.size().
        View view = pageViews.get(position);
        // A view can have only one parent, so a page must have been removed by destroyItem before
        // it is added again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in pageViews for reuse.
        container.removeView((View) object);
    }

    /**
     * currentPosition starts at 0 while the initially enabled bar is initialPosition - 1, so that
     * bar is cleared explicitly on every change. All three indices must exist in the container.
     */
    private void updateIndicator(int oldPosition, int newPosition) {
        indicatorContainer.getChildAt(initialPosition - 1).setEnabled(false);
        indicatorContainer.getChildAt(oldPosition).setEnabled(false);
        // Example with three bars: moving from page 0 to page 2 disables bar 0 twice, then enables
        // bar 2.
        indicatorContainer.getChildAt(newPosition).setEnabled(true);
    }

    /**
     * Scroll progress is not used; only a completed selection moves the indicator.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the old currentPosition before it is overwritten.
        updateIndicator(currentPosition, position);
        currentPosition = position;
        if (null != pagerChangeListener) {
            // The listener gets the 0-based page index, the same kind that setCurrentItem takes.
            pagerChangeListener.onPagerChanged(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void OnBannerPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    /**
     * 页卡改变监听回调
     */
    public interface OnPagerChangeListener {
        void onPagerChanged(int position);
    }

}
