package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import com.milaza.partner.android.yzhuan.ui.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void opens() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("what", (byte) 2)).setup().get();
        assertNotNull(a.findViewById(R.id.next_button));
    }
}
