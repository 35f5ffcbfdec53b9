/*
 * Every screen's onCreate points UserInfo at the application context, so UserInfo.get works in
 * subclasses. findViews and setListeners do nothing unless a subclass overrides them.
 */
package com.qualaro.bbx.user;

import android.app.Activity;
import android.os.Bundle;

import com.qualaro.bbx.user.util.UserInfo;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfo.init(getApplicationContext());
    }

    protected void findViews() {
    }

    protected void setListeners() {
    }
}
