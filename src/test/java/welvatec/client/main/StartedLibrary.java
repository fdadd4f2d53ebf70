package welvatec.client.main;

/**
 * Starts the library in a temporary base path around a test, and stops it afterwards.
 */
public class StartedLibrary extends LibraryFolder
{
    @Override
    protected void before() throws Throwable
    {
        // The folder is made first, since initApp needs an existing base path.
        super.before();
        XClientMain.initApp(getRoot());
    }
}
