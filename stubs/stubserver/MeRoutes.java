/*
 * Stand-in for the app's back end (see StubServer): the endpoints of me tab: profile, settings and wallet.
 */
package stubserver;

import java.util.List;
import java.util.Map;

class MeRoutes implements StubServer.Routes {
    private final StubServer s;

    MeRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            default: return null;
        }
    }
}
