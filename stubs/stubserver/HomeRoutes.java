/*
 * Stand-in for the app's back end (see StubServer): the endpoints of home tab, news favourites and the QR scanner's check-in and doctor codes.
 */
package stubserver;

import java.util.List;
import java.util.Map;

class HomeRoutes implements StubServer.Routes {
    private final StubServer s;

    HomeRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            default: return null;
        }
    }
}
