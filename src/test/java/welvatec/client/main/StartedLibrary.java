package welvatec.client.main;

import java.io.File;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the library in a temporary base path around a test, and stops it afterwards.
 */
public class StartedLibrary extends ExternalResource
{
    private final TemporaryFolder fFolder = new TemporaryFolder();

    public File getBasePath()
    {
        return fFolder.getRoot();
    }

    @Override
    protected void before() throws Throwable
    {
        fFolder.create();
        XClientMain.initApp(fFolder.getRoot());
    }

    @Override
    protected void after()
    {
        XClientMain.shutdown();
        fFolder.delete();
    }
}
