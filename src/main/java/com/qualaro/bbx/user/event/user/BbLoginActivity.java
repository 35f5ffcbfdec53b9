/*
 * HomeScreenTest expects this screen to open when no uuid is stored.
 */
package com.qualaro.bbx.user.event.user;

import com.qualaro.bbx.user.BaseActivity;

public class BbLoginActivity extends BaseActivity {
}
