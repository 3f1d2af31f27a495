/*
 * Checks each store path (Google Play, Huawei, Catappult) for the answer it gives in this test
 * setup and where that answer lands: under the caller's id, under a global callback name, or
 * nowhere.
 */
package lanveria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanveria.catappultPay.CatappultPayManager;
import com.lanveria.huawei.HuaweiPayManager;

import org.junit.Test;

/** Each store answers unavailable, and Lua gets that answer under its id (or global). */
public class PaymentTest extends AppTest {
    /**
     * G is the answer the Google Play and Catappult paths give here and H is Huawei's; both carry
     * result 0 and empty data.
     */
    static final String G = "{\"result\":0,\"code\":3,\"data\":[]}", H = "{\"result\":0,\"code\":1,\"data\":[]}";
    static final String PID = "{\"pid\":\"gold_100\",\"orderId\":\"o1\"}", TOKEN = "{\"purchaseToken\":\"t1\"}";

    /**
     * Matches org.json's message for a missing key, passed back as error.
     */
    static String err(String key) {
        return "{\"result\":0,\"error\":\"No value for " + key + "\"}";
    }

    @Test public void queryProductAnswersGooglePlay() throws Exception {
        assertEquals(G, call("queryProduct", 1, "{\"pids\":[\"gold_100\",\"gold_500\"]}"));
    }

    @Test public void queryProductWithoutPidsQueriesNothing() throws Exception {
        // Without pids queryProduct answers nothing, while getProductDetails answers an error.
        assertNull(call("queryProduct", 2, "{}"));
    }

    @Test public void getProductDetailsAnswersHuawei() throws Exception {
        assertEquals(H, call("getProductDetails", 3, "{\"pids\":[\"gold_100\"]}"));
    }

    @Test public void getProductDetailsWithoutPidsAnswersError() throws Exception {
        assertEquals(err("pids"), call("getProductDetails", 4, "{}"));
    }

    @Test public void payGoesToGooglePlay() throws Exception {
        assertEquals(G, call("pay", 5, PID));
    }

    @Test public void payWithoutPidAnswersError() throws Exception {
        assertEquals(err("pid"), call("pay", 6, "{}"));
    }

    @Test public void huaweiProductpay() throws Exception {
        // Calling the managers directly skips call's own settle, so settle runs before answers are
        // read.
        HuaweiPayManager.getInstance().productpay(7, PID);
        HuaweiPayManager.getInstance().productpay(8, "{}");
        settle();
        assertEquals(H, answer("7"));
        assertEquals(err("pid"), answer("8"));
    }

    @Test public void catappultPay() throws Exception {
        CatappultPayManager.getInstance().pay(9, PID);
        CatappultPayManager.getInstance().pay(10, "{}");
        settle();
        assertEquals(G, answer("9"));
        assertEquals(err("pid"), answer("10"));
    }

    @Test public void checkUnDeliverGoodsTellsOnUndeliveredGoods() throws Exception {
        // Nothing comes under the id; the result goes to the global onUndeliveredGoods.
        assertNull(call("checkUnDeliverGoods", 11, "{}"));
        assertEquals(G, answer("onUndeliveredGoods"));
    }

    @Test public void delayDeliverGoodsAsksGooglePlayAgain() throws Exception {
        assertNull(call("delayDeliverGoods", 12, "{}"));
        assertEquals(G, answer("onUndeliveredGoods"));
    }

    @Test public void huaweiDelayDeliverGoodsChecksUndelivered() throws Exception {
        HuaweiPayManager.delayDeliverGoods();
        settle();
        assertEquals(H, answer("onUndeliveredGoods"));
    }

    @Test public void catappultDelayDeliverGoods() throws Exception {
        CatappultPayManager.getInstance().delayDeliverGoods();
        settle();
        assertEquals(G, answer("onUndeliveredGoods"));
    }

    @Test public void consumeOrderTellsOnConsumed() throws Exception {
        assertNull(call("consumeOrder", 13, TOKEN));
        // Consume results go to the global onConsumed, without data.
        assertEquals("{\"result\":0,\"code\":3}", answer("onConsumed"));
    }

    @Test public void consumeOrderWithoutTokenStillConsumes() throws Exception {
        // Even unparsable input still produces an onConsumed answer.
        call("consumeOrder", 14, "not json");
        assertEquals("{\"result\":0,\"code\":3}", answer("onConsumed"));
    }

    @Test public void huaweiConsumeOrder() throws Exception {
        HuaweiPayManager.consumeOrder(15, TOKEN);
        HuaweiPayManager.consumeOrder(16, "{}");
        settle();
        assertEquals(H, answer("15"));
        // Huawei answers a missing purchaseToken under the id with the key error.
        assertEquals(err("purchaseToken"), answer("16"));
    }

    @Test public void catappultConsumeOrder() throws Exception {
        CatappultPayManager.getInstance().consumeOrder(17, TOKEN);
        CatappultPayManager.getInstance().consumeOrder(18, "{}");
        settle();
        assertEquals(G, answer("17"));
        assertEquals(err("purchaseToken"), answer("18"));
    }
}
