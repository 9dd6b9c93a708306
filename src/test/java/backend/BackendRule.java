package backend;

import org.junit.rules.ExternalResource;

/**
 * Test rule: the backend stand-in on a free port, keys.api.url pointing at it, and the seed state again before each
 * test. One server per class loader, because the app's Network keeps the base URL of its first call.
 */
public class BackendRule extends ExternalResource {
    private static BackendServer server;
    public Store store;

    @Override
    protected void before() throws Throwable {
        if (server == null) server = new BackendServer().start(0);
        System.setProperty("keys.api.url", "http://127.0.0.1:" + server.port() + "/");
        store = server.store;
        store.reset();
    }
}
