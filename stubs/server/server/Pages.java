package server;

/** Pages outside /api/v1/: the public card pages and the links the app opens in a browser. */
final class Pages {

    static Object page(String path, StandInServer.Req req) {
        return "<html><body><h1>" + path.substring(1) + "</h1></body></html>";
    }
}
