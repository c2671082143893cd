package mobi.gartator.jobs;

import mobi.gartator.AppRun;
import mobi.gartator.stub.StubServer;

import org.junit.After;
import org.junit.Before;

/**
 * A job test's run: the stand-in server, started before each test with the app pointed at it; after
 * it, the app is ended and then the server stopped (AppRun.stop).
 */
public abstract class JobTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.server();
    }

    @After
    public void stopServer() throws Exception {
        AppRun.stop();
    }
}
