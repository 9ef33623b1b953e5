/*
 * Removes one socket event listener when an RxJava subscription is disposed, and records that
 * disposal so isDisposed reports it afterwards.
 */
package cysavio;

import io.reactivex.disposables.Disposable;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class SocketDisposable implements Disposable {
    /**
     * Stays false until dispose has finished removing the listener.
     */
    private boolean isDisposed;
    private String event;
    private Socket socket;
    private Emitter.Listener listener;

    public SocketDisposable(String event, Socket socket, Emitter.Listener listener) {
        this.event = event;
        this.socket = socket;
        this.listener = listener;
    }

    @Override
    public void dispose() {
        this.socket.off(this.event, this.listener);
        // Set only after off returns, so if off throws, isDisposed still reports false.
        this.isDisposed = true;
    }

    @Override
    public boolean isDisposed() {
        return this.isDisposed;
    }
}
