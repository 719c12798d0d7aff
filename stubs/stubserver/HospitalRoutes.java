/*
 * Stand-in for the app's back end (see StubServer): the endpoints of hospital appointments.
 */
package stubserver;

import java.util.List;
import java.util.Map;

class HospitalRoutes implements StubServer.Routes {
    private final StubServer s;

    HospitalRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            default: return null;
        }
    }
}
