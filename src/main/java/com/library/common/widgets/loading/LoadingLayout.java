/*
 * Wraps content children in a FrameLayout and adds four full-size state views of its own (empty,
 * error, no network and loading), all hidden at first. setStatus shows one state view and hides
 * the content; for SUCCESS it hides every state view and shows every other child. Clicks on the
 * error and no-network views reach whichever reload listener is set at that moment.
 */
package com.library.common.widgets.loading;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.common.R;
import com.library.common.widgets.RotateProgressBar;

/**
 * 加载状态布局：包住内容View，按状态显示内容(0)、空数据(1)、出错(2)、无网络(3)或加载中(4)。
 * 点击出错和无网络的View时回调 OnReloadListener。
 */
public class LoadingLayout extends FrameLayout {
    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int NO_NETWORK = 3;
    public static final int LOADING = 4;

    private final TextView emptyView;
    private final TextView errorView;
    private final TextView noNetworkView;
    private final LinearLayout loadingView;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each state view gets a fixed id, centered grey text and a white background.
        emptyView = stateText(R.id.lib_loading_empty, R.string.lib_loading_empty);
        errorView = stateText(R.id.lib_loading_error, R.string.lib_loading_error);
        noNetworkView = stateText(R.id.lib_loading_no_network, R.string.lib_loading_no_network);
        // One listener is shared by both views. It reads onReloadListener on each click, so a
        // listener set later still works, and with none set the click does nothing.
        OnClickListener reload = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        };
        errorView.setOnClickListener(reload);
        noNetworkView.setOnClickListener(reload);

        // The ring is 36dp square, for example 108px at density 3.
        int ring = Math.round(36 * getResources().getDisplayMetrics().density);
        loadingView = new LinearLayout(context);
        loadingView.setId(R.id.lib_loading_progress);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setBackgroundColor(ContextCompat.getColor(context, R.color.lib_white));
        loadingView.addView(new RotateProgressBar(context), new LinearLayout.LayoutParams(ring, ring));
        TextView loadingText = new TextView(context);
        loadingText.setText(R.string.lib_loading_text);
        loadingText.setTextColor(ContextCompat.getColor(context, R.color.lib_text_grey));
        loadingView.addView(loadingText);

        for (View v : new View[]{emptyView, errorView, noNetworkView, loadingView}) {
            v.setVisibility(GONE);
            // These are added in the constructor, so children inflated from XML come after them in
            // child order; setStatus tells the two groups apart by identity, not by index.
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private TextView stateText(int id, int text) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.lib_text_grey));
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.lib_white));
        return view;
    }

    /** Shows the view of the status: 0 content, 1 empty, 2 error, 3 no network, 4 loading. */
    public void setStatus(int status) {
        // Any value outside 1 to 4 leaves shown null, so no state view shows.
        View shown = status == EMPTY ? emptyView : status == ERROR ? errorView
                : status == NO_NETWORK ? noNetworkView : status == LOADING ? loadingView : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean stateView = child == emptyView || child == errorView || child == noNetworkView || child == loadingView;
            // Content children show only for exactly SUCCESS. A status of 7 hides the state views
            // and the content alike, leaving the layout blank.
            boolean visible = stateView ? child == shown : status == SUCCESS;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public LoadingLayout setErrorText(String text) {
        errorView.setText(text);
        // Returns this so calls can be chained.
        return this;
    }

    public LoadingLayout setEmptyText(String text) {
        emptyView.setText(text);
        return this;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
