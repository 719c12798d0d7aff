/*
 * Stand-in for the app's back end (see StubServer): the endpoints of payments: the Alipay and WeChat charges, shared by every paid order.
 */
package stubserver;

import java.util.List;
import java.util.Map;

class PayRoutes implements StubServer.Routes {
    private final StubServer s;

    PayRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            default: return null;
        }
    }
}
