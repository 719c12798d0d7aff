package com.my.baby.sicker.hx.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 环信页面的基类: a FragmentActivity, so screens built on it (ChatActivity, GestationManageActivity)
 * have the support fragment manager.
 */
public class EasemobBaseActivity extends FragmentActivity {
}
