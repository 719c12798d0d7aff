/*
 * Stand-in for the app's back end (see StubServer): the endpoints of the gestation calendar, records and temperatures.
 */
package stubserver;

import java.util.List;
import java.util.Map;

class GestationRoutes implements StubServer.Routes {
    private final StubServer s;

    GestationRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            default: return null;
        }
    }
}
