/*
 * A screen with no code of its own beyond BaseActivity's UserInfo setup.
 */
package com.qualaro.bbx.user.event.emergency;

import com.qualaro.bbx.user.BaseActivity;

public class EmergencyInfoSenActivity extends BaseActivity {
}
