// Stand-in for the taxi company's server: starts it on its own, on 127.0.0.1, ports 8080 (HTTP)
// and 9040 (socket.io) unless given as arguments, and runs until the process is stopped.
package stub.server;

public final class Main {

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : 9040;
        StubServer server = StubServer.start(httpPort, socketPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Taxi server stand-in running.");
        System.out.println("  -Dtaxi.baseUrl=" + server.baseUrl);
        System.out.println("  -Dtaxi.socketUrl=" + server.socketUrl);
        System.out.println("  dispatcher and client: POST " + server.controlUrl
                + "{new_order,order_on_order,cancel_by_client,cancel_by_dispatcher,reset}");
        Thread.currentThread().join();
    }
}
