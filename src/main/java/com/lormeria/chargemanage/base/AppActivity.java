package com.lormeria.chargemanage.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

/**
 *    desc   : 业务 Activity 基类
 *
 * onCreate sets getLayoutId()'s layout (each screen binds its own views), then runs initView, initOnClik and
 * initData in that order. The screen is also the listener handed to every HttpCallback: a failed
 * request shows its message.
 */
public abstract class AppActivity extends AppCompatActivity implements OnHttpListener<Object> {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initTitleBar();
        initView();
        initOnClik();
        initData();
    }

    /**
     * 获取布局 ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化点击事件
     */
    protected abstract void initOnClik();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * A TitleBar in the layout goes back on its left item. The listener is set before initView, so
     * a screen that sets its own listener later replaces it.
     */
    private void initTitleBar() {
        TitleBar titleBar = findView(findViewById(android.R.id.content), TitleBar.class);
        if (titleBar == null) {
            return;
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 获取上下文对象
     */
    public Context getContext() {
        return this;
    }

    /**
     * 获取当前 Activity 对象
     */
    public AppActivity getActivity() {
        return this;
    }

    /**
     * 跳转 Activity
     */
    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 延迟执行
     */
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 显示吐司
     */
    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    /**
     * 列表为空时显示的布局，text 显示在布局中的第一个 TextView 上
     */
    public View getEmptyView(Context context, @LayoutRes int layout, String text) {
        View view = LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
        TextView textView = findView(view, TextView.class);
        if (textView != null) {
            textView.setText(text);
        }
        return view;
    }

    /**
     * 请求失败时显示错误信息
     */
    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    /**
     * 深度优先查找第一个指定类型的 View
     */
    @Nullable
    private static <V extends View> V findView(View view, Class<V> clazz) {
        if (clazz.isInstance(view)) {
            return clazz.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V child = findView(group.getChildAt(i), clazz);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
