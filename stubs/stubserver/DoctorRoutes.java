/*
 * Stand-in for the app's back end (see StubServer): the endpoints of my doctors, doctor search and the prepare-centre orders.
 */
package stubserver;

import java.util.List;
import java.util.Map;

class DoctorRoutes implements StubServer.Routes {
    private final StubServer s;

    DoctorRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            default: return null;
        }
    }
}
