/*
 * Stand-in for the app's back end (see StubServer): the endpoints of paid specialist answers.
 */
package stubserver;

import java.util.List;
import java.util.Map;

class AnswerRoutes implements StubServer.Routes {
    private final StubServer s;

    AnswerRoutes(StubServer s) {
        this.s = s;
    }

    @Override
    public String answer(String route, Map<String, String> p, Map<String, List<byte[]>> files) {
        switch (route) {
            default: return null;
        }
    }
}
