/*
 * start launches this screen with the picture address as the url extra and a scale-up animation
 * from the tapped view; initView loads that address with Glide and closes the screen on a tap.
 */
package com.peltavan.carloan.ui.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltavan.carloan.R;
import com.peltavan.carloan.base.CommonBaseActivity;

/**
 * Shows one picture full screen, opening out of the thumbnail it was tapped on; a tap closes it.
 */
public class ShowSinglePictureActivity extends CommonBaseActivity {

    public static void start(Context context, ImageView view, String url) {
        Intent intent = new Intent(context, ShowSinglePictureActivity.class).putExtra("url", url);
        // The animation grows from the view's own bounds, origin 0,0 relative to the view at its
        // current width and height; a view not yet measured reports 0 and so starts it from a
        // point.
        ContextCompat.startActivity(context, intent,
                ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_single_picture;
    }

    /**
     * Left empty because this screen makes no requests.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ImageView picture = findViewById(R.id.iv_picture);
        // A missing extra gives a null address, which Glide answers with the default drawable.
        Glide.with(this).load(getIntent().getStringExtra("url")).placeholder(R.drawable.image_default).error(R.drawable.image_default).into(picture);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
