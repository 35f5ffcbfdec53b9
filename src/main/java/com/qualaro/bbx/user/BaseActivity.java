package com.qualaro.bbx.user;

import android.app.Activity;
import android.os.Bundle;

import com.qualaro.bbx.user.util.w_2;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        w_2.a(getApplicationContext());
    }

    protected void findViews() {
    }

    protected void setListeners() {
    }
}
