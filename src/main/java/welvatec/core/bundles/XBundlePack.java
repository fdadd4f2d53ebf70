package welvatec.core.bundles;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

import welvatec.core.utils.XILocaleBundle;
import welvatec.core.utils.XString;

/**
 * Generates a resource bundle with resources expressed as parameters to the
 * implementation-defined resource.
 * <p>
 * The XBundlePack can be contained in another XBundlePack as a parameter. At
 * formatForBundle() time, each XBundlePack contained as a parameter will be
 * formatted before passing to the resource string for the XBundlePack. This can
 * be used for building up complex strings such as "Cannot do action {0} because
 * of error: {1}".
 */
public class XBundlePack
{
    /**
     * Formats a list of XBundlePack and concatenates the results.
     */
    public static String formatForLocaleBundle(XILocaleBundle ilb, List<XBundlePack> list)
    {
        // The capacity is only a guess of 64 characters per pack. An empty list returns "".
        StringBuilder sb = new StringBuilder(list.size() * 64);
        for (XBundlePack pack : list)
        {
            sb.append(pack.formatForLocaleBundle(ilb));
        }
        return sb.toString();
    }

    protected String fResourceID;
    protected Object[] fParameters;

    /**
     * Creates a empty message.
     */
    public XBundlePack()
    {
        // Empty.
    }

    /**
     * Creates a bundle with the specified resource ID.
     */
    public XBundlePack(String resourceId, Object... args)
    {
        fResourceID = resourceId;
        // An empty varargs call is stored as null, so the format methods skip argument copying and
        // pass null to MessageFormat.
        fParameters = (args.length == 0) ? null : args;
    }

    /**
     * Formats the resource using the given bundle.
     */
    public String formatForBundle(XBundle bundle)
    {
        // Nested packs are formatted first, depth first, with the same bundle, and their resulting
        // strings become plain arguments. The stored array is never modified, so a pack can be
        // reused across locales.
        Object[] args = null;
        if (fParameters != null)
        {
            args = new Object[fParameters.length];
            for (int i = 0; i < fParameters.length; ++i)
            {
                if (fParameters[i] instanceof XBundlePack)
                {
                    args[i] = ((XBundlePack)fParameters[i]).formatForBundle(bundle);
                }
                else
                {
                    args[i] = fParameters[i];
                }
            }
        }
        // The bundle's locale drives number and date formatting inside the pattern.
        return new MessageFormat(getResource(bundle), bundle.getLocale()).format(args);
    }

    /**
     * Formats the resource using the bundle of the given locale.
     */
    public String formatForLocale(Locale locale)
    {
        Object[] args = null;
        if (fParameters != null)
        {
            args = new Object[fParameters.length];
            for (int i = 0; i < fParameters.length; ++i)
            {
                if (fParameters[i] instanceof XBundlePack)
                {
                    args[i] = ((XBundlePack)fParameters[i]).formatForLocale(locale);
                }
                else
                {
                    args[i] = fParameters[i];
                }
            }
        }
        // Every nested pack looks up its own bundle for the locale. The cache in XBundleManager
        // keeps that lookup cheap.
        return new MessageFormat(getResource(XBundleManager.getBundle(locale)), locale).format(args);
    }

    /**
     * Formats the resource using the given locale bundle.
     */
    public String formatForLocaleBundle(XILocaleBundle ilb)
    {
        Object[] args = null;
        if (fParameters != null)
        {
            args = new Object[fParameters.length];
            for (int i = 0; i < fParameters.length; ++i)
            {
                if (fParameters[i] instanceof XBundlePack)
                {
                    args[i] = ((XBundlePack)fParameters[i]).formatForLocaleBundle(ilb);
                }
                else
                {
                    args[i] = fParameters[i];
                }
            }
        }
        // Text comes from the supplied bundle, but formatting uses the language locale, which may
        // differ from the bundle's own locale.
        return new MessageFormat(getResource(ilb.getBundle()),
            ilb.getLanguageLocale()).format(args);
    }

    /**
     * Formats the resource using the given locale bundle, ellipsing every
     * parameter but the last.
     */
    public String formatForLocaleBundle(XILocaleBundle ilb, int ellipse)
    {
        Object[] args = null;
        if (fParameters != null)
        {
            args = new Object[fParameters.length];
            for (int i = 0; i < fParameters.length; ++i)
            {
                if (fParameters[i] instanceof XBundlePack)
                {
                    args[i] = ((XBundlePack)fParameters[i]).formatForLocaleBundle(ilb);
                }
                else
                {
                    args[i] = fParameters[i];
                }
                // Only the last argument keeps its full length. For example, with three parameters
                // and ellipse 20, arguments 0 and 1 are shortened to at most the ellipse limit and
                // argument 2 is left whole. A null non-pack parameter other than the last throws
                // NullPointerException at toString.
                if (i < (fParameters.length - 1))
                {
                    args[i] = XString.ellipse(args[i].toString(), ellipse);
                }
            }
        }
        return new MessageFormat(getResource(ilb.getBundle()),
            ilb.getLanguageLocale()).format(args);
    }

    /**
     * Returns the raw resource from the XBundle this object wraps.
     */
    protected String getResource(XBundle bundle)
    {
        return bundle.getResource(fResourceID);
    }
}
