/*
 * Robolectric tests for the shared widgets, each driving a widget through its public calls inside
 * a resumed Activity and checking the visible results. They cover the payment-code field with its
 * number keyboard, LoadingLayout statuses, SwipeToLoadLayout refreshing, BaseRecyclerAdapter rows
 * with a footer, and the animated BorderRadiusProgressBar. Posted work and animations only run
 * when a test idles the main looper, so each test idles it before reading layout results.
 */
package com.library.common.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.common.R;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;
import com.library.common.widgets.keyboard.PaymentCodeEditText;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {
    private Activity activity;
    /**
     * Callback log shared by a test's listeners; JUnit makes a new instance per test, so it always
     * starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views can be attached to
        // it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void press(ViewGroup root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text is the label; if no key shows that label, get(0) throws
        // and the test fails.
        found.get(0).performClick();
    }

    @Test
    public void sixthDigitReportsOnceAndClearTextEmpties() {
        PaymentCodeEditText edit = new PaymentCodeEditText(
                new ContextThemeWrapper(activity, com.peltavan.carloan.R.style.AppTheme));
        LinearLayout kb = new LinearLayout(activity);
        edit.setPaymentCodeResultListener(new PaymentCodeEditText.PaymentCodeResult() {
            @Override
            public void onResult(String code) {
                calls.add(code);
            }
        });
        KeyboardNumberUtil keyboard = new KeyboardNumberUtil(kb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, edit);
        keyboard.show();
        for (String d : new String[]{"1", "2", "3", "4", "5"}) {
            press(kb, d);
        }
        // Five digits are not a full code, so no result has been reported yet.
        assertTrue(calls.isEmpty());
        press(kb, "6");
        // A seventh digit is ignored: the text stays at six digits and the listener is not called
        // again.
        press(kb, "7");
        assertEquals(Arrays.asList("123456"), calls);
        assertEquals("123456", edit.getText().toString());
        edit.clearText();
        assertEquals("", edit.getText().toString());
        // The letter is dropped and the other six digits complete a code, so text set directly
        // also reports a result.
        edit.setText("98765x4");
        assertEquals(Arrays.asList("123456", "987654"), calls);
        keyboard.hide();
        assertFalse(keyboard.isShowing());
    }

    @Test
    public void loadingLayoutShowsEachStatusAndErrorClickReloads() {
        LoadingLayout layout = new LoadingLayout(activity);
        TextView content = new TextView(activity);
        layout.addView(content);
        // ids[0] is a placeholder so that ids[status] is the view shown for that status; status 0
        // shows the child content instead.
        int[] ids = {0, R.id.lib_loading_empty, R.id.lib_loading_error, R.id.lib_loading_no_network, R.id.lib_loading_progress};
        for (int status = 0; status < ids.length; status++) {
            layout.setStatus(status);
            assertEquals(status == 0, content.getVisibility() == View.VISIBLE);
            for (int i = 1; i < ids.length; i++) {
                assertEquals(i == status, layout.findViewById(ids[i]).getVisibility() == View.VISIBLE);
            }
        }
        layout.setStatus(2);
        TextView error = layout.findViewById(R.id.lib_loading_error);
        // setErrorText returns the layout, so the error view can be looked up on its result.
        assertEquals("oops", ((TextView) layout.setErrorText("oops").findViewById(R.id.lib_loading_error)).getText().toString());
        final List<View> reloaded = new ArrayList<>();
        layout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reloaded.add(v);
            }
        });
        error.performClick();
        assertEquals(1, reloaded.size());
        // The listener receives the clicked error view itself.
        assertSame(error, reloaded.get(0));
    }

    @Test
    public void swipeToLoadRefreshesOnSetRefreshingAndOnPull() {
        SwipeToLoadLayout refresh = new SwipeToLoadLayout(activity);
        View target = new View(activity);
        target.setId(R.id.swipe_target);
        refresh.addView(target);
        activity.setContentView(refresh);
        // Idling runs the pending layout, so the target has its first position before any refresh.
        shadowOf(Looper.getMainLooper()).idle();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }
        });
        refresh.setRefreshing(true);
        // A second call while refreshing must not call the listener again.
        refresh.setRefreshing(true);
        assertEquals(1, calls.size());
        assertTrue(refresh.isRefreshing());
        refresh.setRefreshing(false);
        assertFalse(refresh.isRefreshing());
        // Once refreshing ends, the target is back at the top.
        assertEquals(0, target.getTop());

        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 100, 400, 400};
        for (int i = 0; i < actions.length; i++) {
            // A press at y 10 dragged to 400 and released, 10 ms per event, is a 390 px pull that
            // the layout must take as a refresh gesture.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0));
        }
        assertEquals(2, calls.size());
        assertTrue(refresh.isRefreshing());
        // While refreshing, the target sits below its resting top.
        assertTrue(target.getTop() > 0);
    }

    @Test
    public void recyclerAdapterBindsEachRowItemAndShowsFooter() {
        BaseRecyclerAdapter<RecyclerView.ViewHolder, String> adapter = new BaseRecyclerAdapter<RecyclerView.ViewHolder, String>() {
            @Override
            public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(context)) {
                };
            }

            @Override
            public void onBindItemHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(position + ":" + item);
            }
        };
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        adapter.setData(Arrays.asList("a", "b"));
        adapter.addData(Arrays.asList("c"));
        TextView footer = new TextView(activity);
        footer.setText("footer");
        adapter.addFooterView(footer);
        adapter.setOnItemClick(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                calls.add(adapter.getData().get(position));
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Three item rows plus the footer make four children.
        assertEquals(4, rv.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Each row shows its position and item, for example 1:b.
            assertEquals(i + ":" + "abc".charAt(i), ((TextView) rv.getChildAt(i)).getText().toString());
        }
        assertSame(footer, rv.getChildAt(3));
        // Clicking row 1 reports position 1, which the listener maps to b.
        rv.getChildAt(1).performClick();
        assertEquals(Arrays.asList("b"), calls);
        adapter.removeAllFooterView();
        adapter.clearData();
        shadowOf(Looper.getMainLooper()).idle();
        // With the footer removed and the data cleared, nothing is left to show.
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void progressBarKeepsItsBarThroughLayoutAndRunsOneAnimation() throws Exception {
        BorderRadiusProgressBar bar = new BorderRadiusProgressBar(activity);
        for (String paint : new String[]{"backgroundPaint", "progressPaint"}) {
            Field field = BorderRadiusProgressBar.class.getDeclaredField(paint);
            field.setAccessible(true);
            // The top byte of a paint colour is its alpha, so 0xFF means the paint is fully opaque
            // by default.
            assertEquals(paint + " shows without a colour attribute", 0xFF, ((android.graphics.Paint) field.get(bar)).getColor() >>> 24);
        }
        activity.setContentView(bar, new ViewGroup.LayoutParams(400, 40));
        shadowOf(Looper.getMainLooper()).idle();
        bar.setProgress(50);
        // Two seconds of looper time let the progress animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Field rect = BorderRadiusProgressBar.class.getDeclaredField("progressRect");
        rect.setAccessible(true);
        // Progress 50 fills half of the 400 px width, so the bar's right edge is at 200.
        assertEquals(200, ((RectF) rect.get(bar)).right, 0.5);
        // a layout pass neither empties the bar nor animates it again
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.AT_MOST));
        assertEquals(200, ((RectF) rect.get(bar)).right, 0.5);
        assertEquals(0, ValueAnimator.getCurrentAnimationsCount());
        // a new progress during an animation replaces it
        bar.setProgress(80);
        bar.setProgress(60);
        // This counts every running ValueAnimator, so no other animation may run during the test.
        assertEquals(1, ValueAnimator.getCurrentAnimationsCount());
    }
}
