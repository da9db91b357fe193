/*
 * A request-bearing call that can be started, cancelled and told of an IOException.
 */
package unnamed;

import java.io.IOException;

public interface HttpCall {

    HttpRequest getRequest();

    void startCall();

    void cancel();

    void notifyFailure(RealCall call, IOException e);

}
