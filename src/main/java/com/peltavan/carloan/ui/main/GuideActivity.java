/*
 * Shows a full-screen, swipeable sequence of the images in guideImages with a row of dot
 * indicators, one per image, and leaves for the next screen from the last page. The app can be
 * entered in two ways: by tapping the last image, or by dragging past the end of the last page,
 * which onPageScrollStateChanged arms through pendingEnter and onPageScrolled acts on. Both paths
 * store FirstLogin as -1 and then finish. Before finishing, they open UrlSelectorActivity when the
 * config enables the URL selector and MainActivity otherwise.
 */
package com.peltavan.carloan.ui.main;

import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.library.common.utils.Tool;
import com.library.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends CommonBaseActivity {

  @BindView(R.id.viewpager) ViewPager mViewpager;
  /**
   * Its length sets the page count, the number of dots and the index of the last page, so adding
   * an image here adds a page and a dot.
   */
  int[] guideImages = {R.mipmap.icon_guide1, R.mipmap.icon_guide2, R.mipmap.icon_guide3};
  @BindView(R.id.guidelayout) LinearLayout mGuidelayout;
  private int currentPage;
  /**
   * True only while a drag that began on the last page is in progress.
   */
  boolean pendingEnter = false;
  GuidePagerAdapter pagerAdapter;

  @Override public boolean isSwipeBackEnabled() {
    return false;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_guide;
  }

  @Override public void initPresenter() {

  }

  @Override public void initView() {
    // On KitKat and below the window keeps its status bar.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(
          (WindowManager.LayoutParams.FLAG_FULLSCREEN));
    }
    setupGuidePages();
  }

  private void setupGuidePages() {
    for (int i = 0; i < guideImages.length; i++) {
      ImageView iv = new ImageView(this);
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);//设置引导页小圆点之间的间距
      // The first dot gets no left margin, so the 8 dp gap appears only between dots.
      if (i != 0) {
        params.setMargins(Tool.dpToPx(this, 8.0F), 0, 0, 0);
      }
      iv.setLayoutParams(params);
      iv.setPadding(Tool.dpToPx(this, 5.0F), 0, Tool.dpToPx(this, 5.0F), 0);
      iv.setImageResource(R.drawable.shape_aboutdot);
      mGuidelayout.addView(iv);//添加小圆点到布局文件
    }
    // The dot for the shown page is the disabled one. Page 0 is marked here because onPageSelected
    // is not called for the initial page.
    mGuidelayout.getChildAt(0).setEnabled(false);

    pagerAdapter = new GuidePagerAdapter();
    mViewpager.setAdapter(pagerAdapter);
    mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      // On the last page there is no next page, so dragging there leaves both offsets at zero;
      // with pendingEnter set, this means the user pulled past the end. Example with three images:
      // position 2, offset 0, pixels 0 and a drag begun on page 2 enters the app.
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
        //positionOffsetPixels==0即最后一个页面滑到了不能滑动的状态
        if (position == guideImages.length - 1
            && positionOffset == 0.0f
            && positionOffsetPixels == 0 && pendingEnter) {
          SpUtil.putInt("FirstLogin", -1);
          if (App.getConfig().isUrlSelectorEnabled()) {
            openActivity(UrlSelectorActivity.class);
          } else {
            openActivity(MainActivity.class);
          }
          // Cleared before finish so that further scroll callbacks while finishing do not open the
          // next screen again.
          pendingEnter = false;
          finish();
        }
      }

      @Override
      public void onPageSelected(int position) {
        currentPage = position;
        //设置引导页小圆点
        for (int i = 0; i < guideImages.length; i++) {
          if (i == position) {
            mGuidelayout.getChildAt(i).setEnabled(false);
          } else {
            mGuidelayout.getChildAt(i).setEnabled(true);
          }
        }
      }

      // Any state other than a drag, or a drag begun on another page, disarms the exit.
      // currentPage comes from the last onPageSelected, so with three images a drag begun on page
      // 2 arms it.
      @Override
      public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING
            && currentPage == guideImages.length - 1)//scrolling==1:正在拖动
        {
          pendingEnter = true;
        } else {
          pendingEnter = false;
        }
      }
    });
  }

  /**
   * Builds every page view up front and hands the same views back to the ViewPager, so each page
   * keeps its image between removal and re-adding.
   */
  class GuidePagerAdapter extends PagerAdapter {

    List<View> pageViews = new ArrayList<View>();

    public GuidePagerAdapter() {
      //存放引导页的图片(ImageView)
      for (int i = 0; i < guideImages.length; i++) {
        ImageView ima = new ImageView(GuideActivity.this);
        ima.setLayoutParams(
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        ima.setScaleType(ImageView.ScaleType.FIT_XY);
        ima.setImageResource(guideImages[i]);
        pageViews.add(ima);
        // Only the last page listens for taps; it runs the same exit steps as the drag-past-end
        // path but does not touch pendingEnter.
        if (i == guideImages.length - 1) {
          //点击最后一页进入应用
          ima.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
              SpUtil.putInt("FirstLogin", -1);
              if (App.getConfig().isUrlSelectorEnabled()) {
                openActivity(UrlSelectorActivity.class);
              } else {
                openActivity(MainActivity.class);
              }
              finish();
            }
          });
        }
      }
    }

    @Override
    public int getCount() {
      return guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      // The page view itself is the key returned by instantiateItem, so an identity comparison is
      // enough.
      return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // Adds the cached view for this position and returns that same view as its key.
      container.addView(pageViews.get(position), 0);
      return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(pageViews.get(position));
    }
  }
}
