/*
 * Describes whether a server's native app is supported on one platform, and how to reach it.
 */
package welvatec.common.modules.cs.infos;

import welvatec.core.info.XDTO;

public class XCSServerNativeAppInfo extends XDTO {
    public String Platform; //Android, iPadOS, iPhoneOS, macOS, windows
    public boolean Supported;
    public String ApplicationScheme; //ex slack://
    public String ApplicationLocator; //ex bundle identifier or package name

    /**
     * Leaves every field at its default, so Supported is false and the strings are null.
     */
    public XCSServerNativeAppInfo() {
    }

    /**
     * Derives Supported from the locator: null, empty or whitespace-only gives false. For example,
     * " " yields false and "com.example.app" yields true. ApplicationScheme stays null.
     */
    public XCSServerNativeAppInfo(String platform, String applicationLocator) {
        this.Platform = platform;
        this.Supported = (applicationLocator != null) && (!applicationLocator.trim().isEmpty());
        this.ApplicationLocator = applicationLocator;
    }
    
    public XCSServerNativeAppInfo(String platform, boolean supported, String applicationScheme, String applicationLocator) {
        this.Platform = platform;
        this.Supported = supported;
        this.ApplicationScheme = applicationScheme;
        this.ApplicationLocator = applicationLocator;
    }

}
