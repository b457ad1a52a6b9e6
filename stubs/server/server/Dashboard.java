package server;

import java.util.Map;

/** The stand-in's endpoints for one part of the app (see StandInServer). */
final class Dashboard {

    static void register(Map<String, StandInServer.Endpoint> m) {
    }
}
