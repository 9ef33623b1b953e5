/*
 * Keeps one process-wide Socket.IO socket in a static field. get builds and connects it on first
 * use and adds log listeners for connect and disconnect. recreate replaces it with a new
 * connection, and reconect disconnects and reconnects the current one. Each created socket writes
 * the auth value and a transports list into every transport request's headers.
 */
package com.briritia.taxi10driver.socket;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.engineio.client.Transport;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SocketHolder {

    private static Socket socket;

    public static Socket get(String authHeader) {
        // The header is used only on the first call. Later calls return the existing socket even
        // if they pass a different header.
        if (socket == null) {
            socket = create(authHeader);
            socket.on(Socket.EVENT_DISCONNECT, args -> {
                Timber.e("Sockets DESTROY!");
            });
            socket.on(Socket.EVENT_CONNECT, args -> {
                Timber.i("Sockets connect!");
            });
        }
        return socket;
    }

    public static boolean isConnected() {
        if (socket == null) {
            return false;
        }
        return socket.connected();
    }

    private static Socket create(String authHeader) {
        try {
            IO.Options opts = new IO.Options();
            // forceNew makes IO.socket open its own Manager instead of reusing a cached one for
            // the same URL.
            opts.forceNew = true;
            opts.reconnection = true;
            Socket socket = IO.socket(SocketConstants.SOCKET_BASE_URL, opts);
            setupSocketHeaders(socket, authHeader);
            socket.connect();
            return socket;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // On a malformed URL this returns null. get would then throw NullPointerException when it
        // registers listeners.
        return null;
    }

    public static void recreate(String authHeader) {

        if (socket != null) {
            socket.disconnect();
        }

        // The replacement socket gets no log listeners, because those are added only in get.
        socket = create(authHeader);
    }

    public static void reconect() {

        if (socket != null) {
            socket.disconnect();
            socket.connect();
        }
    }

    private static void setupSocketHeaders(Socket socket, String authHeader) {
        socket.io().on(Manager.EVENT_TRANSPORT, args -> {
            Transport transport = (Transport) args[0];
            transport.on(Transport.EVENT_REQUEST_HEADERS, headers_args -> {
                @SuppressWarnings("unchecked")
                Map<String, List<String>> headers = (Map<String, List<String>>) headers_args[0];
                List<String> authList = new ArrayList<>();
                authList.add(authHeader);
                headers.put(SocketConstants.ACCESS_TOKEN, authList);
                List<String> list = new ArrayList<String>(2);
                list.add("websocket");
                list.add("polling");
                headers.put("transports", list);
            });
        });
    }
}
