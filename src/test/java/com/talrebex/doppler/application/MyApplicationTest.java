/*
 * Checks that getInstance returns the running Robolectric application and that values stored with
 * setUserByObj come back with their type from getUserByObj. An int, a String and a boolean are
 * stored, and a key never stored returns its default.
 */
package com.talrebex.doppler.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsAsTheApplicationAndKeepsTypedValues() {
        MyApplication app = MyApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);

        app.setUserByObj("companyAccountId", 7);
        app.setUserByObj("companycode", "403949");
        app.setUserByObj("isguide", true);

        // The cast unboxes so the int overload of assertEquals is used.
        assertEquals(7, (int) app.getUserByObj("companyAccountId", 0));
        assertEquals("403949", app.getUserByObj("companycode", ""));
        assertEquals(true, app.getUserByObj("isguide", false));
        assertEquals(8, (int) app.getUserByObj("settime", 8));
    }
}
