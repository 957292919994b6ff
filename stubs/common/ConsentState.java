// Stand-in for the UMP consent SDK's request state: the pending flag, the last request and where requests queue.
package common;

import request.ConsentRequestParams;

public class ConsentState {
    public final Object lock = new Object();
    public boolean requestPending;
    public ConsentRequestParams requestParams;
    public final Repository repository;

    public ConsentState(Repository repository) {
        this.repository = repository;
    }
}
