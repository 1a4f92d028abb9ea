package standin;

import android.app.Activity;

import com.wf.sdk.WFSDK;
import com.wf.sdk.itfaces.WFIPay;
import com.wf.sdk.obj.WFPayParams;

/**
 * Stand-in for the channel's billing SDK, which is outside code and not rebuilt here. The SDK
 * config names it for plugin type 2. No payment can be made through it: every order is answered
 * unpaid, with code 11. It keeps the last order it was handed, for runs to read.
 */
public class ChannelPay implements WFIPay {
    public static WFPayParams lastOrder;

    public ChannelPay(Activity activity) {
        // Created like every plugin, with the game's Activity; the stand-in has no use for it.
    }

    @Override
    public void pay(WFPayParams params) {
        lastOrder = params;
        System.out.println("channel pay <- product " + params.getWfProductId() + ", " + params.getCpPrice()
                + " fen, order " + params.getCpExtension());
        WFSDK.getInstance().onResult(11, "unpaid: no billing here");
    }
}
