package cysavio;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

public class CysaVio {

    /**
     * Adds a listener to an event, very similar to Socket#on
     *
     * @param socket The socket you want to listen to
     * @param event  The event you want to listen to
     * @return A @link {@link Observable} which will emit arguments with the event passed on
     */
    public static Observable<Object[]> on(final Socket socket, final String event) {
        return Observable.create(new ObservableOnSubscribe<Object[]>() {
            @Override
            public void subscribe(final ObservableEmitter<Object[]> emitter) throws Exception {
                // Each subscriber gets its own listener, so disposing one subscription leaves
                // other listeners on the same event registered.
                Emitter.Listener l = new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        emitter.onNext(args);
                    }
                };
                // Disposing unsubscribes this listener from the socket; the stream itself never
                // completes or errors.
                emitter.setDisposable(new SocketDisposable(event, socket, l));
                socket.on(event, l);
            }
        });
    }
}
