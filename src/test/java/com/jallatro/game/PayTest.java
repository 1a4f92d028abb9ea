/*
 * Calls sdk().pay with a role JSON and an order JSON, then checks the result Lua gets on handler 8
 * and the order ChannelPay recorded. The default pay path ends in "fail". Naming PayingPlugin
 * under plugin.2 gives "success".
 */
package com.jallatro.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.wf.sdk.WFSDK;
import com.wf.sdk.itfaces.WFIPay;
import com.wf.sdk.obj.WFPayParams;
import com.wf.sdk.obj.WFPayResult;

import org.junit.Test;

import standin.ChannelPay;

public class PayTest extends GameTestBase {
    private static final String USER = "{\"roleName\":\"青云\"}";
    /**
     * These fields are checked below: nPayID comes back as product id "601", nPrice as price 650
     * and strOrderID as extension "ORDER-7".
     */
    private static final String ORDER = "{\"nID\":\"1\",\"nPayID\":\"601\",\"nPrice\":\"650\",\"strOrderID\":\"ORDER-7\"}";

    /** A pay plugin of the test's own that pays every order. */
    public static class PayingPlugin implements WFIPay {
        public PayingPlugin(Activity activity) {
        }

        @Override
        public void pay(WFPayParams params) {
            // Reports a new WFPayResult at once, which Lua then receives as "success".
            WFSDK.getInstance().onPayResult(new WFPayResult());
        }
    }

    @Test
    public void payThroughTheBillingStandInIsUnpaid() throws Exception {
        startGame();
        sdk().pay(USER, ORDER, 8);
        idle();
        assertEquals("fail", lastLua(8).getString("result"));
        assertEquals("601", ChannelPay.lastOrder.getWfProductId());
        assertEquals(650, ChannelPay.lastOrder.getCpPrice());
        assertEquals("ORDER-7", ChannelPay.lastOrder.getCpExtension());
    }

    @Test
    public void anOrderWithoutOrderIdGivesNoResult() throws Exception {
        startGame();
        // This is the same order without strOrderID: nothing reaches Lua and ChannelPay records no
        // order.
        sdk().pay(USER, "{\"nID\":\"1\",\"nPayID\":\"601\",\"nPrice\":\"650\"}", 8);
        idle();
        assertTrue(lua(8).isEmpty());
        assertEquals(null, ChannelPay.lastOrder);
    }

    @Test
    public void aPluginThatPaysGivesSuccess() throws Exception {
        setConfig("plugin.2", PayingPlugin.class.getName());
        startGame();
        sdk().pay(USER, ORDER, 8);
        idle();
        assertEquals("success", lastLua(8).getString("result"));
    }
}
