package com.talsabex.clothesdesigner.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.talsabex.clothesdesigner.R;

/**
 * Base of every screen: sets the content view from getLayoutId(), then calls initView() and
 * initData(). The title bar's left and right views (tvLeft, tvRight) fire onLeftClick and
 * onRightClick.
 */
public abstract class AppActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first: the listener setup below and the subclass's initView look
        // their views up in it.
        setContentView(getLayoutId());
        setOnClickListener(R.id.tvLeft, R.id.tvRight);
        // initView runs before initData, so data code can rely on views that initView prepared.
        initView();
        initData();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Makes this activity the click listener of the views with these ids; ids the layout lacks
     * are skipped.
     */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only tvLeft and tvRight are handled here; other ids passed to setOnClickListener do
        // nothing unless a subclass overrides onClick.
        if (view.getId() == R.id.tvLeft) {
            onLeftClick(view);
        } else if (view.getId() == R.id.tvRight) {
            onRightClick(view);
        }
    }

    /**
     * By default the left action closes the screen, and the right action does nothing.
     */
    public void onLeftClick(View view) {
        finish();
    }

    public void onRightClick(View view) {
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }
}
