package com.milaza.partner.android.yzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class LoginTest {
    @Test
    public void newDeviceRegistersAndOpensMainScreen() throws Exception {
        AppTests.login();
        assertNotNull(TestServer.get().findUser(AppTests.userId()));
        assertEquals("0", AppTests.app().getSetting("user.accountBalance"));
    }
}
