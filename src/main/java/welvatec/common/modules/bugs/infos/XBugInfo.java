/*
 * Bug report made only of strings: summary, description, stack trace, component, version,
 * environment details, session and user.
 */
package welvatec.common.modules.bugs.infos;

import welvatec.core.info.XDTO;

@SuppressWarnings("ucd")
public class XBugInfo extends XDTO {

    public String Summary;
    public String Description;
    public String StackTrace;
    public String Component;
    public String Version;

    public String OS;
    public String Platform;
    public String Severity;
    public String Session;

    public String User;

}
